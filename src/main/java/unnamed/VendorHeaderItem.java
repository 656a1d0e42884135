/*
 * Builds the vertical two-line view that heads a vendor's page and fills it from the VendorInfo
 * held as the item's data. createViewHolder tags its two text views with android.R.id.title and
 * android.R.id.summary, and bind finds them by those same ids, so the ids must stay in step.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppStoreProtos.VendorInfo;

/** The head of a vendor's page: the vendor's brand (or name) and what it says of its apps. */
public class VendorHeaderItem extends ListItem<VendorInfo> {

    public VendorHeaderItem(VendorInfo info) {
        super(info);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, applied on all four sides.
        int padding = ResourceUtil.dip2px(16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        name.setId(android.R.id.title);
        layout.addView(name);
        TextView desc = new TextView(context);
        desc.setId(android.R.id.summary);
        layout.addView(desc);
        return new ViewHolder(layout);
    }

    @Override
    public void bind(ViewHolder holder) {
        VendorInfo info = getData();
        TextView name = holder.getView(android.R.id.title);
        TextView desc = holder.getView(android.R.id.summary);
        // Without data both texts are cleared, so nothing from an earlier bind remains.
        if (info == null) {
            name.setText("");
            desc.setText("");
            return;
        }
        // The brand name wins unless it is null or empty: brandName "" with name "Shop" shows
        // "Shop".
        name.setText(android.text.TextUtils.isEmpty(info.brandName) ? info.name : info.brandName);
        desc.setText(info.appDesc);
    }
}
