/*
 * Wraps one CaseInfo as a list row built from a padded plain TextView, which shows the case's
 * title and description on two lines.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.AppStoreProtos.CaseInfo;

/** A row of search results: a solution case, its title and description. */
public class CaseItem extends ListItem<CaseInfo> {

    public final CaseInfo caseInfo;

    public CaseItem(CaseInfo caseInfo) {
        super(caseInfo);
        this.caseInfo = caseInfo;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        // 16 dp is turned into pixels for the screen's density and applied on all four sides.
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        return new ViewHolder(row);
    }

    @Override
    public void bind(ViewHolder holder) {
        ((TextView) holder.itemView).setText(caseInfo == null ? "" : caseInfo.title + "\n" + caseInfo.desc);
    }
}
