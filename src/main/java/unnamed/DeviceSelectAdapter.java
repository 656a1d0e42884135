/*
 * Backs a ListView of attendance devices shown with check marks. setData copies the given
 * DeviceItem list and redraws. getView reuses or inflates the platform multiple-choice row, sets
 * its text to the device name converted from bytes by StringUtil.bytesToString, and ticks it from
 * the item's isSelected.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;

/** The attendance machines a rule can use, each row ticked when the rule uses it. */
public class DeviceSelectAdapter extends BaseAdapter {

    public static class DeviceItem {
        public final WwAttendanceModel.OpenDeviceInfo deviceInfo;
        /**
         * Fixed at construction. To change a tick, pass setData a list holding a new DeviceItem.
         */
        public final boolean isSelected;

        public DeviceItem(WwAttendanceModel.OpenDeviceInfo deviceInfo, boolean isSelected) {
            this.deviceInfo = deviceInfo;
            this.isSelected = isSelected;
        }
    }

    private final Context context;
    private final List<DeviceItem> items = new ArrayList<>();

    public DeviceSelectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DeviceItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** Null outside the list (a header or footer position). */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a place in the current list, not a device. It
        // shifts when setData brings a different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because convertView is a row this method made earlier, and the root of
        // the platform simple_list_item_multiple_choice layout is a CheckedTextView.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        DeviceItem item = items.get(position);
        view.setText(StringUtil.bytesToString(item.deviceInfo.deviceName));
        view.setChecked(item.isSelected);
        return view;
    }
}
