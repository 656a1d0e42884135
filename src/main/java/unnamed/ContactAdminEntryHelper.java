package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/** The "contact the administrator" entry on contact pages: its text and what a tap opens. */
public class ContactAdminEntryHelper {
    private static final String TAG = "ContactAdminEntryHelper";

    /** A tap opens the entry's link through the scheme launcher; false when it has none. */
    public static boolean onContactAdminiatratorEntryClicked(Context context, int entityType, int position, String mailListId, String linkUrl) {
        Logger.d(TAG, "onContactAdminiatratorEntryClicked", entityType, position, mailListId);
        if (TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        return SchemeHandlers.handleSchemeJumpTo(context, linkUrl);
    }

    public static void setContactAdminiatratorEntry(TextView textView, int entityType, String mailListId, String entityLab, CharSequence text) {
        setContactAdminiatratorEntry(textView, 0, entityType, mailListId, entityLab, text);
    }

    /** Shows the entry's text, or hides the entry when there is none. */
    public static void setContactAdminiatratorEntry(TextView textView, int position, int entityType, String mailListId, String entityLab, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
