/*
 * Holds its own copy of the logs given to setItems and shows each one as a plain TextView with the
 * member's vid and the log time. setItems replaces the whole list, with a null list clearing it,
 * and then refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

/** Rows of member use logs: one row per log, showing the member and the time. */
public class LogAdapter extends BaseAdapter {

    /**
     * Wraps one log entry; getView reads only its vid and time.
     */
    public static class LogItem {
        public final WwOpenapi.CorpUserLog log;

        public LogItem(WwOpenapi.CorpUserLog log) {
            this.log = log;
        }
    }

    public interface OnLogItemListener {
        void onLogItemClick(View view, int position);
    }

    private final Context context;
    private final List<LogItem> items = new ArrayList<>();
    private OnLogItemListener listener;

    public LogAdapter(Context context) {
        this.context = context;
    }

    /** Row taps reach the list's own OnItemClickListener; this listener is kept for the caller. */
    public void setOnLogItemListener(OnLogItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<LogItem> list) {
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

    @Override
    public LogItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, the only kind of view this adapter
        // makes.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        WwOpenapi.CorpUserLog log = items.get(position).log;
        // time is taken as seconds and turned into milliseconds. The 1000L makes the product long,
        // so 60 becomes 60000 ms and large values do not overflow int.
        view.setText(log.vid + " " + DateFormatter.format("yyyy-MM-dd HH:mm", log.time * 1000L));
        return view;
    }
}
