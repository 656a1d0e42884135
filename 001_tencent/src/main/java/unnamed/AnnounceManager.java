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

    /** Scope bits of an announcement: shown inside the corp, shareable outside it, secret. */
    public static final int SCOPE_SHARE_IN_CORP = 1;
    public static final int SCOPE_SHARE_EXTERNAL = 2;
    public static final int SCOPE_SECRET = 4;

    public static boolean isShareInCorp(int scope) {
        return (scope & SCOPE_SHARE_IN_CORP) != 0;
    }

    public static boolean isShareExternal(int scope) {
        return (scope & SCOPE_SHARE_EXTERNAL) != 0;
    }

    public static boolean isSecret(int scope) {
        return (scope & SCOPE_SECRET) != 0;
    }

    /** The held announcement of that id, or null. */
    private IAnnounceItem findHeld(String announceId) {
        synchronized (announceData) {
            for (List<IAnnounceItem> list : announceData.values()) {
                for (IAnnounceItem item : list) {
                    if (item != null && String.valueOf(item.getItemId()).equals(announceId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /** Deletes the held announcement whose page is detailUrl; an unknown page is logged and left. */
    public void deleteAnnouncement(Context context, String detailUrl) {
        synchronized (announceData) {
            for (List<IAnnounceItem> list : announceData.values()) {
                for (IAnnounceItem item : list) {
                    if (item != null && detailUrl != null && detailUrl.equals(item.getDetailUrl())) {
                        doDeleteAnnouncement(String.valueOf(item.getItemId()));
                        return;
                    }
                }
            }
        }
        Logger.w(TAG, "deleteAnnouncement", "not held", detailUrl);
    }

    /** The page of the held announcement of that id; "" when it is not held. */
    public static String formatAnnouncementUrlById(String announceId) {
        IAnnounceItem item = INSTANCE.findHeld(announceId);
        return item == null || item.getDetailUrl() == null ? "" : item.getDetailUrl();
    }

    /** Opens the page of the announcement of that id, when its page is known. */
    public static void openAnnounceDetail(String announceId) {
        String url = formatAnnouncementUrlById(announceId);
        if (url.length() == 0) {
            Logger.w(TAG, "openAnnounceDetail", "no page for", announceId);
            return;
        }
        openAnnounceDetailByUrl(null, url);
    }

    public static void openAnnounceDetailByUrl(Context context, String url) {
        openAnnounceDetailByUrl(context, url, 0);
    }

    /** Opens the announcement page; offset is only logged. */
    public static void openAnnounceDetailByUrl(Context context, String url, int offset) {
        Logger.d(TAG, "openAnnounceDetailByUrl", url, offset);
        Context ctx = context != null ? context : ResourceUtil.appContext;
        ResourceUtil.startActivity(context, com.tencent.wework.common.web.JsAnnouncementWebActivity.createIntent(ctx, "", url));
    }

    /** Opens a restricted announcement's page, its title bar hidden. */
    public static void openRestrictedAnnounceDetailByUrl(Context context, String url, int offset) {
        Logger.d(TAG, "openRestrictedAnnounceDetailByUrl", url, offset);
        Context ctx = context != null ? context : ResourceUtil.appContext;
        android.content.Intent intent = com.tencent.wework.common.web.JsAnnouncementWebActivity.createIntent(ctx, "", url);
        com.tencent.wework.common.web.JsAnnouncementWebActivity.Params params = new com.tencent.wework.common.web.JsAnnouncementWebActivity.Params();
        params.hideTitle = true;
        intent.putExtra("extra_key_param", params);
        ResourceUtil.startActivity(context, intent);
    }
}
