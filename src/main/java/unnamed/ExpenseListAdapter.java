/*
 * Lists the user's expense claims in the apply info list, keeping its own copy of the claims. The
 * title, subtitle and date of each row are bound from that copy. setData does not refresh the
 * view, so callers must do that after it.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.ArrayList;
import java.util.List;

/** The user's expense claims: kind, reason and the day of the claim. */
public class ExpenseListAdapter extends ApplyInfoBaseAdapter {

    private final List<WwWorkflow.ScExpensesInfo> data = new ArrayList<>();

    public ExpenseListAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Expense);
    }

    /**
     * The caller's list is copied, so later changes to it are not seen; null just empties the
     * list.
     */
    public void setData(List<WwWorkflow.ScExpensesInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    protected void bindItemViews(TextView titleView, TextView subtitleView, TextView timeView,
                                 TextView statusView, Object itemObject, TextView extraView) {
        // The cast expects itemObject to be a claim from this adapter; the status and extra views
        // are left as they are.
        WwWorkflow.ScExpensesInfo info = (WwWorkflow.ScExpensesInfo) itemObject;
        titleView.setText(StringUtil.nullToEmpty(info.exTypeName));
        subtitleView.setText(StringUtil.nullToEmpty(info.reason));
        // exTime is in seconds; multiplying by 1000L gives millis in long arithmetic, so a large
        // seconds value cannot overflow, e.g. 2,000,000,000 s becomes 2,000,000,000,000 ms.
        timeView.setText(DateUtils.formatDateTime(mContext, info.exTime * 1000L, DateUtils.FORMAT_SHOW_DATE));
    }
}
