package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.Invoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the corp's invoice titles: each shows the title and the tax number. Subclasses add
 * what the right side of a row shows.
 */
public class BaseInvoiceAdapter extends BaseAdapter {

    protected final Context mContext;
    private List<Invoice> mInvoices = new ArrayList<>();

    public BaseInvoiceAdapter(Context context) {
        mContext = context;
    }

    /** Shows the given invoices in place of the current ones; null shows none. */
    public void updateData(List<Invoice> invoices) {
        mInvoices = invoices == null ? new ArrayList<Invoice>() : new ArrayList<>(invoices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInvoices.size();
    }

    @Override
    public Invoice getItem(int position) {
        return position >= 0 && position < mInvoices.size() ? mInvoices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonItemView view = convertView instanceof CommonItemView ? (CommonItemView) convertView
                : new CommonItemView(mContext);
        Invoice invoice = getItem(position);
        if (invoice != null && invoice.getInfo() != null) {
            view.setBlackTitle(StringUtil.asString(invoice.getInfo().title));
            view.setContentSubInfo(StringUtil.asString(invoice.getInfo().invoiceNo));
        }
        bindRight(view, invoice);
        return view;
    }

    /** The right side of a row; nothing by default. */
    protected void bindRight(CommonItemView view, Invoice invoice) {
    }
}
