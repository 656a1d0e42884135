package unnamed;

/**
 * The list of a mail's recipients (see IMsg.initMailRecvListAdapter).
 */
public interface MailRecvListAdapter {
}
