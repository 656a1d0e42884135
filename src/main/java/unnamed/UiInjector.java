package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * What the info card takes from the message part of the program, which hands it in through
 * CommonInfoCardView.setCommonInfoCardInjector: status icons, the new like-card count and
 * icon-and-text spans.
 */
public interface UiInjector {

    /** The icon URL of a user status icon type. */
    String getIconUrl(int iconType);

    /** How many like cards the current user has not seen yet. */
    int getNewLikeCardCount();

    /** prefix, the icon (at textSizeDp) and suffix as one span in textColor. */
    CharSequence buildSpan(Context context, String prefix, Drawable icon, String suffix, int textSizeDp, int textColor);

    /** Offered a tap on a contact's photo first; true when it handled the tap itself. */
    boolean handlePhotoClick(Activity activity, String contactId, String photoExtraId);

    /** Shows the avatar at url full size; title may be empty. */
    void openAvatar(Context context, String url, String title);
}
