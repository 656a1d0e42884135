package unnamed;

import android.view.View;

import com.tencent.wework.foundation.model.pb.WwMail;

/** The calendar-invitation card of a mail: shown, and tappable, only when the mail has an invitation. */
public class CalendarHolder {
    private final View view;

    public CalendarHolder(View view, View.OnClickListener listener) {
        this.view = view;
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Shows the card for this invitation; hides it when there is none. */
    public void setCalendar(WwMail.Calendar calendar) {
        if (view != null) {
            view.setVisibility(calendar != null ? View.VISIBLE : View.GONE);
        }
    }
}
