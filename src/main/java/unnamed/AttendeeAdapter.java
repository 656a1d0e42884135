/*
 * Backs a list with an array of attendees that setAttendees swaps in, one TextView row per
 * attendee showing the name IConversation returns for the attendee's vid. Row ids are the attendee
 * vids, and isEnabled returns the selectable flag for every row, so rows count as tappable only
 * after setSelectable(true). The multi-select flag and the start time are only stored and read
 * back; building the rows does not use them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.msg.api.IConversation;

/** The attendees of a calendar event, one row each with the attendee's name. */
public class AttendeeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty array rather than null, so getCount and getItem work before setAttendees
     * is called.
     */
    private CalendarCgi.Attendees[] attendees = new CalendarCgi.Attendees[0];
    private boolean selectable;
    private boolean multiSelect;
    /** The event's start (milliseconds). */
    private long startTime;

    public AttendeeAdapter(Context context) {
        this.context = context;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /** A null array shows no rows. */
    public void setAttendees(CalendarCgi.Attendees[] attendees) {
        // Keeps the caller's array itself; null becomes an empty array, so the count is 0.
        this.attendees = attendees == null ? new CalendarCgi.Attendees[0] : attendees;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int getCount() {
        return attendees.length;
    }

    @Override
    public CalendarCgi.Attendees getItem(int position) {
        return attendees[position];
    }

    @Override
    public long getItemId(int position) {
        // The attendee's vid is the row id, so two rows with the same vid share an id.
        return attendees[position].vid;
    }

    @Override
    public boolean isEnabled(int position) {
        return selectable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other view is replaced by a new
        // TextView. The 16 dp padding is set again on every bind, on all four sides.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        // The name is looked up from the vid each time the row is bound, not cached here.
        row.setText(IConversation.get().getUserName(getItem(position).vid, 0L, false));
        return row;
    }
}
