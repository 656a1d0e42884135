package unnamed;

/**
 * A chat message picked for forwarding to WeChat through the open SDK; see
 * IConversation.convertToWXOpenSDKForwardMsg, which turns it into a message item.
 */
public class WxForwardMessage {
}
