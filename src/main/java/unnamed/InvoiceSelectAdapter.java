/*
 * Marks at most one invoice row as chosen: bindRight compares each row's invoice id with the
 * stored selected id.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.Invoice;

/** Invoice rows to pick one from: the selected invoice carries a check mark. */
public class InvoiceSelectAdapter extends BaseInvoiceAdapter {

    /**
     * Starts at 0, so until it is set, only an invoice with id 0 matches.
     */
    private long mSelectedInvoiceId;

    public InvoiceSelectAdapter(Context context) {
        super(context);
    }

    public void setSelectedInvoiceId(long invoiceId) {
        mSelectedInvoiceId = invoiceId;
    }

    @Override
    protected void bindRight(CommonItemView view, Invoice invoice) {
        // A null invoice or missing info counts as unselected, and unselected rows get a null
        // drawable.
        boolean selected = invoice != null && invoice.getInfo() != null
                && invoice.getInfo().id == mSelectedInvoiceId;
        view.setButtonOne(selected ? ResourceUtil.getDrawable(R.drawable.icon_check) : null);
    }
}
