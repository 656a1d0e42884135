package unnamed;

/** The notice that members confirmed they read a document: its content is a DocReadMsgConfirmMsg. */
public class DocConfirmAckMessageItem extends MessageItem {
}
