package unnamed;

import android.content.Context;

/**
 * The add-member confirmation grid of an external group: a member of another corp shows the
 * corp's name under the name.
 */
public class ExternalGroupMemberConfirmAdapter extends MemberConfirmAdapter {

    public ExternalGroupMemberConfirmAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence getSubTitle(ConversationInfo info) {
        return info == null ? "" : info.getExternalCorpName();
    }
}
