/*
 * Shows one row per customer of a personal group send. ListAdapterBase holds the
 * GroupSendMessageItem list, createItemView makes a plain CommonListItemView, and bindItemView
 * looks up each row's customer by the item's key and shows that customer's picture and name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;

import java.util.ArrayList;
import java.util.List;

/** The customers of a personal group send, one row each (the customer's picture and name). */
public class GroupSendMessageAdapter extends ListAdapterBase<GroupSendMessageItem> {

    public GroupSendMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int position, ViewGroup parent, int viewType) {
        return new CommonListItemView(mContext);
    }

    @Override
    public void bindItemView(View view, int position, int viewType) {
        GroupSendMessageItem item = getDataItem(position);
        if (item == null) {
            return;
        }
        CommonListItemView row = (CommonListItemView) view;
        // The lookup goes through the CustomerServiceManager singleton on every bind; when no
        // customer is found, the picture slot and the name are left empty.
        CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(item.getCustomerInfo());
        List<String> photos = new ArrayList<>();
        photos.add(customer == null ? "" : customer.getImage());
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(customer == null ? "" : customer.getTitle());
    }
}
