package unnamed;

import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.logic.Application;

/** The corp's announcements, kept by the native AnnouncementService. */
public final class AnnounceManager {

    private static final String TAG = "AnnounceManager";
    private static final AnnounceManager INSTANCE = new AnnounceManager();

    private AnnounceManager() {
    }

    public static AnnounceManager getInstance() {
        return INSTANCE;
    }

    private static AnnouncementService service() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetAnnouncementService();
    }

    /** Drops the announcements kept locally. */
    public void clearCache() {
        service().clear();
    }

    /** Deletes the stored announcement of that id (a number); any other id is logged and left. */
    public void doDeleteAnnouncement(String announcementId) {
        final long id;
        try {
            id = Long.parseLong(announcementId);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "doDeleteAnnouncement", "bad id", announcementId);
            return;
        }
        service().DeleteStoreAnnounceById(id, System.currentTimeMillis() / 1000L, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.i(TAG, "doDeleteAnnouncement", id, errorCode);
            }
        });
    }
}
