package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * The contact's rows with a summary row (the name and details the page sums up) on top.
 */
public class ContactSummaryAdapter extends ContactAdapter {

    private String mSummaryText;

    public ContactSummaryAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }

    public void setSummaryText(String text) {
        mSummaryText = text;
        rebuild();
    }

    @Override
    protected void buildRows(UserInfo info, List<ContactDetailItem> rows) {
        if (!TextUtils.isEmpty(mSummaryText)) {
            rows.add(row(TYPE_REAL_NAME, 0, "", mSummaryText));
        }
        super.buildRows(info, rows);
    }
}
