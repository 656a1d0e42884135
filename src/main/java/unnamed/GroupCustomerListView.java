package unnamed;

import android.content.Context;

/** The login user's customers in customer group chats, as a list to pick from. */
public class GroupCustomerListView extends ContactCustomerListView {

    public GroupCustomerListView(Context context) {
        super(context);
    }
}
