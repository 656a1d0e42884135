package unnamed;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppStoreProtos.VendorInfo;

/** A row of search results: a service corp (vendor) by its brand, else its name. */
public class VendorItem extends ListItem<VendorInfo> {

    public final VendorInfo serviceCorp;

    public VendorItem(VendorInfo serviceCorp) {
        super(serviceCorp);
        this.serviceCorp = serviceCorp;
    }

    /** The vendor row of an app's detail page (view type 7). */
    public static final int TYPE_DETAIL = 7;

    /** The vendor as the detail page shows it; null for a search result row. */
    public ServiceCorpHolder holder;

    public VendorItem(ServiceCorpHolder holder) {
        this(holder == null ? null : holder.getRawInfo());
        this.holder = holder;
        this.type = TYPE_DETAIL;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        String text = serviceCorp == null ? "" : TextUtils.isEmpty(serviceCorp.brandName) ? serviceCorp.name : serviceCorp.brandName;
        ((TextView) holder.itemView).setText(text);
    }
}
