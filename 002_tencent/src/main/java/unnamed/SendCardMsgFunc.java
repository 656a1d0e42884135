package unnamed;

public class SendCardMsgFunc {
}
