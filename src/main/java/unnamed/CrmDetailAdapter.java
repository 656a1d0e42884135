package unnamed;

import android.content.Context;

/**
 * The detail rows of a customer (a WeChat or external contact with CRM data): the contact's rows
 * and, once set, the school parties the customer belongs to.
 */
public class CrmDetailAdapter extends ContactAdapter {

    public CrmDetailAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }
}
