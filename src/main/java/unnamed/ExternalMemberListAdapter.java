package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

/** The member list of an external group: each member's row also names its corp. */
public class ExternalMemberListAdapter extends GroupMemberListAdapter {

    public ExternalMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(CommonListItemView view, IContactItem item) {
        super.bindView(view, item);
        if (item != null && !TextUtils.isEmpty(item.getCorpName())) {
            view.setDetailInfo(item.getCorpName());
        }
    }
}
