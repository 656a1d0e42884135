package unnamed;

import android.content.Context;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListItemView;

/**
 * The member list of an inner customer service group: the rows of the service accounts show no
 * colleague detail under their name.
 */
public class InnerGroupMemberAdapter extends GroupMemberListAdapter {

    public InnerGroupMemberAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(CommonListItemView view, IContactItem item) {
        super.bindView(view, item);
        if (item != null && item.getUser() != null && item.getUser().isInnerCustomerServer()) {
            view.setDetailInfo("");
        }
    }
}
