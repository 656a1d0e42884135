package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Routes a tapped link message to the face-upload flow when it belongs to it. */
public final class AttendanceFaceRouter {

    public static final AttendanceFaceRouter INSTANCE = new AttendanceFaceRouter();

    private AttendanceFaceRouter() {
    }

    /** No link form is known to lead to face upload, so the link is left to the other handlers. */
    public boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage linkMessage) {
        return false;
    }
}
