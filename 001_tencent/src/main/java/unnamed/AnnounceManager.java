package unnamed;

import android.content.Context;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.api.IAnnounceItem;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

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

    private final Map<IAnnounceItem.AnnounceDataType, List<IAnnounceItem>> announceData =
            new EnumMap<IAnnounceItem.AnnounceDataType, List<IAnnounceItem>>(IAnnounceItem.AnnounceDataType.class);

    /** Deletes the stored announcement of that id; the user's vid is only logged. */
    public void doDeleteAnnouncement(long currentUserVid, String announcementId) {
        Logger.i(TAG, "doDeleteAnnouncement", currentUserVid, announcementId);
        doDeleteAnnouncement(announcementId);
    }

    /** The announcements of that type held so far (a copy; empty when none). */
    public List<IAnnounceItem> getAnnounceData(IAnnounceItem.AnnounceDataType type) {
        synchronized (announceData) {
            List<IAnnounceItem> list = announceData.get(type);
            return list == null ? new ArrayList<IAnnounceItem>() : new ArrayList<IAnnounceItem>(list);
        }
    }

    /** Asks the service for newer announcements, then tells the callback the held ones are ready. */
    public void getMoreAnnounceData(IAnnounceItem.AnnounceDataType type, long currentUserVid,
                                    IAnnounceItem lastItem, AnnounceDataCallback callback) {
        Logger.d(TAG, "getMoreAnnounceData", type, currentUserVid, lastItem == null ? 0 : lastItem.getItemId());
        service().GetFreshAnnouncement();
        if (callback != null) {
            callback.onDataLoadFinish(type, true, false);
        }
    }

    public static boolean hasMoreData() {
        return service().HasMoreAnnouncement();
    }

    /** Opens the announcement's detail page. */
    public static void openAnnounceDetail(Context context, IAnnounceItem item) {
        if (context == null || item == null) {
            return;
        }
        JsWebLauncher.startWebActivityDefault(context, item.getTitle(), item.getDetailUrl());
    }
}
