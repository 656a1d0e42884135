package unnamed;

import com.tencent.wework.R;

/** The notice that members wait to be confirmed before they join the group. */
public class GroupSession extends MessageItem {

    /** The link after the text that opens the confirmation. */
    public CharSequence getConfirmActionText() {
        return TextFormatter.toLinkText(ResourceUtil.getString(R.string.common_check_detail));
    }

    /** Who invited the members: the notice's sender. */
    public long getInviterId() {
        return getSenderId();
    }

    /** The icon before the text; 0 for none. */
    public int getLeftInfoIcon() {
        return 0;
    }
}
