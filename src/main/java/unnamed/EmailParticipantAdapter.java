/*
 * Shows each email participant of a calendar event as one padded text row. setDataList copies the
 * given list into the adapter's own list, and getCount, getItem and getView all read from that
 * copy. Each row shows the participant's name, or the address when the name is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.util.ArrayList;
import java.util.List;

/** The email participants of a calendar event, one row each with the name (or address). */
public class EmailParticipantAdapter extends BaseAdapter {

    private final Context context;
    private final List<CalendarCgi.ScheduleSourceInfo.EmailParam> dataList = new ArrayList<>();

    public EmailParticipantAdapter(Context context) {
        this.context = context;
    }

    /** A null list shows no rows. */
    public void setDataList(List<CalendarCgi.ScheduleSourceInfo.EmailParam> list) {
        // Clearing first means a new list replaces the old rows instead of being appended to them.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public CalendarCgi.ScheduleSourceInfo.EmailParam getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView, and its padding (16dp converted to
        // px) is set again each time.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        CalendarCgi.ScheduleSourceInfo.EmailParam param = getItem(position);
        String name = StringUtil.utf8String(param.name);
        // When the decoded name is empty, the decoded email address is shown instead.
        row.setText(TextUtils.isEmpty(name) ? StringUtil.utf8String(param.email) : name);
        return row;
    }
}
