/*
 * Adapts a mixed list of reminders and message alerts to reminder rows. setItems (or its alias
 * setData) copies the given list, and every position gets a ReminderListItemView. bindView then
 * fills the row according to the item's class. The current time is read on each bind, so a
 * reminder's upcoming flag follows the clock at binding.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.setting.views.ReminderListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the reminder lists: reminders (RemindItem) or message alerts and their separator
 * (RemindUiItem), each shown in a reminder row.
 */
public class AlertListAdapter extends BaseListAdapter<Object> {

    private final List<Object> items = new ArrayList<>();

    public AlertListAdapter(Context context) {
        super(context);
    }

    public void setItems(List<?> list) {
        items.clear();
        // A null list leaves the adapter empty but still refreshes the view.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<?> list) {
        setItems(list);
    }

    public void removeItem(Object item) {
        // remove uses equals and drops only the first match; the view is refreshed only when
        // something was removed.
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        return new ReminderListItemView(mContext);
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        ReminderListItemView row = (ReminderListItemView) view;
        Object item = getItem(position);
        // "now" is read once per bind. A reminder counts as upcoming when its time is now or
        // later.
        long now = System.currentTimeMillis();
        if (item instanceof RemindItem) {
            RemindItem remind = (RemindItem) item;
            long time = remind.getRemindTime();
            // The fourth argument is true for every row except the last.
            row.setData(DateFormat.format("yyyy-MM-dd", time).toString(), DateFormat.format("HH:mm", time).toString(),
                    remind.getContent(), position < getCount() - 1, time >= now);
        } else if (item instanceof RemindUiItem) {
            RemindUiItem uiItem = (RemindUiItem) item;
            WwRemind.Alert alert = uiItem.getAlert();
            if (alert == null) {
                // An item without an alert is shown as a separator: its title in the time slot,
                // empty content, and both flags false.
                row.setData(null, uiItem.getTitle(), "", false, false);
            } else {
                // alertStamp is in seconds and DateFormat wants milliseconds, so 90 becomes 90000.
                long time = alert.alertStamp * 1000L;
                row.setData(null, DateFormat.format("yyyy-MM-dd HH:mm", time).toString(), StringUtil.orEmpty(alert.content),
                        position < getCount() - 1, !alert.hasReached);
            }
        }
    }
}
