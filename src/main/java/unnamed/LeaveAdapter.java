/*
 * Feeds the user's leave requests to the apply-info list. setData fills the adapter's own list.
 * getCount and getItem read from that list, and bindItemViews turns one request into a row's
 * title, period and request date.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.tencent.wework.enterprise.apply.controller.ApplyInfoBaseAdapter;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.ArrayList;
import java.util.List;

/** The user's leave requests: kind, period and the day it was asked for. */
public class LeaveAdapter extends ApplyInfoBaseAdapter {

    private final List<WwWorkflow.ScLeaveInfo> data = new ArrayList<>();

    public LeaveAdapter(Context context) {
        super(context, ApplyInfoType.EApply_Vocation);
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list; null
     * leaves the list empty.
     */
    public void setData(List<WwWorkflow.ScLeaveInfo> list) {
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
        // A position outside the list gives null rather than an exception.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    private String date(int seconds) {
        // The times are in seconds, and multiplying by 1000L works in long: 1,700,000,000 s × 1000
        // is far beyond the int range. Only the date is shown, not the time of day.
        return DateUtils.formatDateTime(mContext, seconds * 1000L, DateUtils.FORMAT_SHOW_DATE);
    }

    @Override
    protected void bindItemViews(TextView titleView, TextView subtitleView, TextView timeView,
                                 TextView statusView, Object itemObject, TextView extraView) {
        // statusView and extraView are left as they are.
        WwWorkflow.ScLeaveInfo info = (WwWorkflow.ScLeaveInfo) itemObject;
        titleView.setText(StringUtil.nullToEmpty(info.leaveTypeName));
        subtitleView.setText(date(info.leaveStartTime) + " - " + date(info.leaveEndTime));
        timeView.setText(date(info.applyTime));
    }
}
