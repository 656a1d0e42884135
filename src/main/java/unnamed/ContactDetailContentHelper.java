package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

/**
 * The content of a contact detail screen variant: builds the detail layout as the activity's
 * content view and answers the info card's background (0 keeps the card's default).
 */
public class ContactDetailContentHelper {

    protected final Activity activity;

    public ContactDetailContentHelper(Activity activity) {
        this.activity = activity;
    }

    /** Inflates the contact detail layout, sets it as the activity's content and returns it. */
    public View createContentView() {
        View content = LayoutInflater.from(activity).inflate(R.layout.activity_contact_detail, null);
        activity.setContentView(content);
        return content;
    }

    /** The info card's background resource; 0 means the card's default. */
    public int getExtraItemCount() {
        return 0;
    }

    /** Runs after the screen's own summary update; the variant shows nothing more on the card. */
    public void updateSummaryView2() {
    }
}
