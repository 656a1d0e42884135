package unnamed;

import android.content.Context;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.Invoice;

/** Invoice rows that each open the invoice's details: every row carries an arrow. */
public class InvoiceListAdapter extends BaseInvoiceAdapter {

    public InvoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindRight(CommonItemView view, Invoice invoice) {
        view.setRightArrowShown(true);
    }
}
