package unnamed;

import android.content.Context;

/** The list of the recipients of one mail. */
public class MailRecvListAdapterImpl implements MailRecvListAdapter {

    private final Context context;
    private final long mailId;

    public MailRecvListAdapterImpl(Context context, long mailId) {
        this.context = context;
        this.mailId = mailId;
    }
}
