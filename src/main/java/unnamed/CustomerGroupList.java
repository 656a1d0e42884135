package unnamed;

import android.content.Context;

/** The corp's customers in customer group chats, as a list to pick from. */
public class CustomerGroupList extends CustomerSelectList {

    public CustomerGroupList(Context context) {
        super(context);
    }
}
