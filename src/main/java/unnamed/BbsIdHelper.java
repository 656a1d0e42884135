package unnamed;

import android.app.Activity;

import com.tencent.wework.colleague.controller.ColleagueBbsManager;

/** The colleague board id of the current corp. */
public class BbsIdHelper {

    /** Hears a request for the corp's board id: before it is sent, when it completes, or its error. */
    public interface GetOwnBBSIdCallback {
        void beforeRequest();

        void onComplete();

        void onError(int errorType, int errorCode);
    }

    /**
     * The corp's board changed: the cached posts of the old board are dropped; then onDone (may be
     * null) runs.
     */
    public static void handleCorpChanged(Activity activity, Runnable onDone) {
        ColleagueBbsManager.INSTANCE.clearCache();
        if (onDone != null) {
            onDone.run();
        }
    }
}
