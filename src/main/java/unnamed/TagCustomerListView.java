package unnamed;

import android.content.Context;

/** The login user's customers of the chosen tags, as a list to pick from. */
public class TagCustomerListView extends ContactCustomerListView {

    public TagCustomerListView(Context context) {
        super(context);
    }
}
