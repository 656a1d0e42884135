package unnamed;

import android.content.Context;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.observer.IAnnouncementServiceObserver;
import com.tencent.wework.setting.api.IAnnounceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The corp's announcements, kept by the native AnnouncementService: the list it holds, then the
 * ones its add, update and delete events bring, filed by data type (sent by this user, received,
 * drafts; the conversation's list holds the sent and received ones, oldest first).
 */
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
        synchronized (announceData) {
            announceData.clear();
        }
    }

    /** An announcement of the service, as the lists show it. */
    static final class AnnounceItem implements IAnnounceItem {
        private final Announcement announcement;
        private final WwAnnouncement.AnnouncementInfo info;

        AnnounceItem(Announcement announcement, WwAnnouncement.AnnouncementInfo info) {
            this.announcement = announcement;
            this.info = info;
        }

        @Override
        public int getDataType() {
            if (info.type == WwAnnouncement.AnnouncementInfo.Draft) {
                return AnnounceDataType.ANNOUNCE_DATA_DRAFT.value();
            }
            return info.senderid != 0 && info.senderid == ProfileHelper.getVid()
                    ? AnnounceDataType.ANNOUNCE_DATA_TYPE_SEND.value() : AnnounceDataType.ANNOUNCE_DATA_RECEIVED.value();
        }

        @Override
        public long getItemId() {
            return info.storeid;
        }

        @Override
        public long getSortKey() {
            return info.createtime;
        }

        @Override
        public boolean isDeleted() {
            return info.type == WwAnnouncement.AnnouncementInfo.Deleted;
        }

        @Override
        public String getContent() {
            return StringUtil.bytesToString(info.content);
        }

        @Override
        public String getTitle() {
            return StringUtil.bytesToString(info.subject);
        }

        @Override
        public String getSummary() {
            return StringUtil.bytesToString(info.abstract_);
        }

        @Override
        public int getAttachmentCount() {
            return info.attachList == null ? 0 : info.attachList.length;
        }

        @Override
        public String getPicUrl() {
            return StringUtil.bytesToString(info.picUrl);
        }

        @Override
        public String getDetailUrl() {
            return StringUtil.bytesToString(info.url);
        }

        @Override
        public String getAuthorName() {
            return StringUtil.bytesToString(info.sendername);
        }

        /** The announcement's id, as the manager's members that delete or open one by id take it. */
        @Override
        public String getAuthorAvatarUrl() {
            return String.valueOf(getItemId());
        }

        /** The announcement carries no read count. */
        @Override
        public int getReadCount() {
            return 0;
        }

        @Override
        public long getCreateTime() {
            return info.createtime;
        }

        /** The service's announcement, which GetHistoryAnnouncement pages from. */
        @Override
        public Object getExtra() {
            return announcement;
        }
    }

    /** The last callback of each list, told again when the service's events change it. */
    private final Map<IAnnounceItem.AnnounceDataType, AnnounceDataCallback> callbacks =
            new EnumMap<IAnnounceItem.AnnounceDataType, AnnounceDataCallback>(IAnnounceItem.AnnounceDataType.class);
    private boolean observing;

    private final IAnnouncementServiceObserver observer = new IAnnouncementServiceObserver() {
        @Override
        public void onAddAnnouncements(Announcement[] announcements) {
            hold(announcements, false);
            notifyLists(false);
        }

        @Override
        public void onUpdateAnnouncements(Announcement[] announcements) {
            hold(announcements, false);
            notifyLists(false);
        }

        @Override
        public void onDeleteAnnouncements(Announcement[] announcements) {
            hold(announcements, true);
            notifyLists(false);
        }

        @Override
        public void onNotifySyncStateChanged(boolean finished) {
        }
    };

    /** Files the announcements under their lists (or drops them, when removed), newest first. */
    private void hold(Announcement[] announcements, boolean removed) {
        if (announcements == null) {
            return;
        }
        synchronized (announceData) {
            for (Announcement announcement : announcements) {
                WwAnnouncement.AnnouncementInfo info = announcement == null ? null : announcement.getInfo();
                if (info == null) {
                    continue;
                }
                AnnounceItem item = new AnnounceItem(announcement, info);
                for (List<IAnnounceItem> list : announceData.values()) {
                    for (Iterator<IAnnounceItem> it = list.iterator(); it.hasNext(); ) {
                        if (it.next().getItemId() == item.getItemId()) {
                            it.remove();
                        }
                    }
                }
                if (removed || item.isDeleted()) {
                    continue;
                }
                add(IAnnounceItem.AnnounceDataType.valueOf(item.getDataType()), item);
                if (item.getDataType() != IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_DRAFT.value()) {
                    add(IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST, item);
                }
            }
            for (Map.Entry<IAnnounceItem.AnnounceDataType, List<IAnnounceItem>> entry : announceData.entrySet()) {
                final boolean oldestFirst = entry.getKey() == IAnnounceItem.AnnounceDataType.ANNOUNCE_DATA_TYPE_CONVER_LIST;
                Collections.sort(entry.getValue(), new Comparator<IAnnounceItem>() {
                    @Override
                    public int compare(IAnnounceItem a, IAnnounceItem b) {
                        int order = Long.compare(a.getSortKey(), b.getSortKey());
                        return oldestFirst ? order : -order;
                    }
                });
            }
        }
    }

    private void add(IAnnounceItem.AnnounceDataType type, IAnnounceItem item) {
        List<IAnnounceItem> list = announceData.get(type);
        if (list == null) {
            list = new ArrayList<IAnnounceItem>();
            announceData.put(type, list);
        }
        list.add(item);
    }

    private void notifyLists(boolean fromLocalDb) {
        for (Map.Entry<IAnnounceItem.AnnounceDataType, AnnounceDataCallback> entry
                : new ArrayList<Map.Entry<IAnnounceItem.AnnounceDataType, AnnounceDataCallback>>(callbacks.entrySet())) {
            entry.getValue().onDataLoadFinish(entry.getKey(), fromLocalDb, false);
        }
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
                if (errorCode == 0) {
                    ResourceUtil.getEventCenter().dispatch("topic_annoucement_update", 100, 0, 0, String.valueOf(id));
                }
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

    /**
     * Without lastItem: reads the announcements the service keeps (the callback hears when they are
     * held) and asks it for newer ones; with lastItem: asks for those before it. What the service
     * then adds or changes comes through its events, and each list's callback hears it.
     */
    public void getMoreAnnounceData(final IAnnounceItem.AnnounceDataType type, long currentUserVid,
                                    IAnnounceItem lastItem, final AnnounceDataCallback callback) {
        Logger.d(TAG, "getMoreAnnounceData", type, currentUserVid, lastItem == null ? 0 : lastItem.getItemId());
        if (callback != null) {
            callbacks.put(type, callback);
        }
        AnnouncementService service = service();
        if (!observing) {
            observing = true;
            service.AddObserver(observer);
        }
        if (lastItem != null && lastItem.getExtra() instanceof Announcement) {
            service.GetHistoryAnnouncement((Announcement) lastItem.getExtra());
            return;
        }
        service.GetAnnouncementList(new IGetAnnouncementListCallback() {
            @Override
            public void onResult(int errorCode, Announcement[] announcements) {
                Logger.d(TAG, "GetAnnouncementList", errorCode, announcements == null ? 0 : announcements.length);
                if (errorCode == 0) {
                    hold(announcements, false);
                }
                if (callback != null) {
                    callback.onDataLoadFinish(type, true, false);
                }
            }
        });
        service.GetFreshAnnouncement();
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
