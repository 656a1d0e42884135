package unnamed;

import android.app.Activity;

import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Routes a tapped link message to the face-upload flow when it belongs to it. */
public final class AttendanceFaceRouter {

    public static final AttendanceFaceRouter INSTANCE = new AttendanceFaceRouter();

    private AttendanceFaceRouter() {
    }

    /**
     * Asks the user (after a confirming dialog) to send the colleague a link card that leads to
     * the face upload page. The callback hears whether it was sent.
     */
    public static void sendNotification(IContactItem item, Activity activity, String title, String description,
            String url, String dialogTitle, String dialogMessage, String iconUrl, ResultCallback2<Boolean> callback) {
        Logger.v("AttendanceFaceRouter", "sendNotification", dialogTitle, dialogMessage);
        IAppStore.get().sendLinkMessageWithDialog(item, activity, title, description, url, iconUrl, callback);
    }

    /** No link form is known to lead to face upload, so the link is left to the other handlers. */
    public boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage linkMessage) {
        return false;
    }
}
