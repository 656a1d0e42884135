/*
 * Acts as a single process-wide gateway to the native OpenApiService for the corp's apps. It wraps
 * the service's calls, parses the protobuf bytes the service returns into WwOpenapi messages, and
 * silently drops any entry that fails to parse. Most asynchronous wrappers parse on the core's
 * thread and then post the result to the main thread through ThreadUtil.runOnUiThread. The
 * pass-through methods hand their callbacks straight to the service instead. Shared state lives on
 * INSTANCE: the kept app list, the change listeners, a counter and the corp-wide hidden ids.
 * Per-user settings such as hidden apps, the receive type and the installed ids are stored in the
 * program's key-value preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.callback.GetAuthSDKCallback;
import com.tencent.wework.foundation.callback.GetCorpAppGroupsCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserAnalysisContentCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open API's work behind IOpenApi: the corp's apps as the native core keeps them (details,
 * groups, visible ranges), app messages and their drafts, the JS API and OAuth checks, and the
 * user's local settings of the apps. Results of the core reach the callers on the main thread.
 */
public class AppMethod {

    private static final String TAG = "AppMethod";
    /**
     * Created when the class loads; the static methods reach the shared state through this one
     * object.
     */
    private static final AppMethod INSTANCE = new AppMethod();

    /** The business ids of the apps the program handles itself. */
    private static final long ANNOUNCEMENT_APP_ID = 10001L;
    /**
     * isMail compares against this id; isPstn accepts either this id or PSTN_MULTI_APP_ID.
     */
    private static final long MAIL_APP_ID = 10004L;
    private static final long PSTN_APP_ID = 10007L;
    private static final long PSTN_MULTI_APP_ID = 10012L;

    /** Op code the listeners get when the app list changed: reload it. */
    private static final int OP_APPS_CHANGED = 100;

    /**
     * A prefix: each app gets its own boolean key, e.g. "open_api_hidden_app_42" for app 42.
     */
    private static final String KEY_HIDDEN_APP = "open_api_hidden_app_";
    /**
     * Stores the corp-wide hidden ids as one comma-separated string, parsed by
     * prepareGlobalAppHideId.
     */
    private static final String KEY_GLOBAL_HIDE_IDS = "open_api_global_hide_ids";
    /**
     * Written with System.currentTimeMillis() by doForceRefreshAllCorpAppDetailListFromServer.
     */
    private static final String KEY_LAST_FORCE_SYNC = "open_api_last_force_sync_time";
    private static final String KEY_RECEIVE_TYPE = "open_api_message_receive_type";
    private static final String KEY_WX_PLUGIN_BLOCK = "open_api_wx_plugin_block_chat_msg";
    /**
     * Comma-separated app ids, written by markInstalledAppIds and read by fetchInstalledAppIds.
     */
    private static final String KEY_INSTALLED_IDS = "open_api_installed_app_ids";

    /**
     * Copy-on-write, so notifyAppsChanged can iterate while listeners are added or removed on
     * other threads without a ConcurrentModificationException.
     */
    private final List<CommonCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile and always replaced with a new list, never changed in place, so a reader that took
     * the reference keeps a stable list.
     */
    private volatile List<WwOpenapi.WSNewCorpAppDetail> detailList = new ArrayList<>();
    private volatile int memberAnalysisUseType;
    /** The time the member analysis page shows, as last picked. */
    private volatile long currentFragmentTime;
    /**
     * Guarded by INSTANCE's monitor: both increaseConversationHasLoadCount and clear lock that
     * same object.
     */
    private int conversationLoadCount;
    /** The app ids hidden for the whole corp, read by prepareGlobalAppHideId. */
    private final Set<Long> globalHideIds = new LinkedHashSet<>();

    private AppMethod() {
    }

    public static AppMethod getInstance() {
        return INSTANCE;
    }

    public static OpenApiService getOpenApiService() {
        return OpenApiService.getService();
    }

    /**
     * The store behind every local setting of this class.
     */
    private static KeyValueStore prefs() {
        return ConfigFactory.getInstance().getPreferences();
    }

    // ---- listeners and the instance's state

    public void addCallback(CommonCallback callback) {
        // Null and duplicate listeners (by equals) are ignored, so a listener added twice is
        // called once.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeCallback(CommonCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Posts to the main thread, where each listener gets OP_APPS_CHANGED, the error code, 0 and
     * two nulls.
     */
    private void notifyAppsChanged(final int errorCode) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The loop walks a snapshot, so a listener removed during the loop still gets this
                // call.
                for (CommonCallback callback : callbacks) {
                    callback.commonCallback(OP_APPS_CHANGED, errorCode, 0, null, null);
                }
            }
        });
    }

    /** Forgets the apps and the state kept for the account. */
    public void clear() {
        // Only in-memory state is reset; preference entries such as the hidden-app flags and the
        // installed ids stay.
        detailList = new ArrayList<>();
        memberAnalysisUseType = 0;
        currentFragmentTime = 0L;
        synchronized (this) {
            conversationLoadCount = 0;
        }
        // Locks the set itself, as isAppItemHidden and prepareGlobalAppHideId do, so a reader
        // never sees it half cleared.
        synchronized (globalHideIds) {
            globalHideIds.clear();
        }
    }

    public void setWsNewCorpAppDetailList(List<WwOpenapi.WSNewCorpAppDetail> list) {
        // Takes a copy, so the caller's list can change afterwards without touching the kept one;
        // null becomes an empty list.
        detailList = list == null ? new ArrayList<WwOpenapi.WSNewCorpAppDetail>() : new ArrayList<>(list);
    }

    public int getmMemberAnalysisUseType() {
        return memberAnalysisUseType;
    }

    public void setmMemberAnalysisUseType(int type) {
        memberAnalysisUseType = type;
    }

    public void setmCurrentFragmentTime(long time) {
        currentFragmentTime = time;
    }

    /** The apps that were installed when markInstalledAppIds last ran. */
    public Collection<Long> fetchInstalledAppIds() {
        // Splits the stored string on commas; blank pieces are skipped and unparsable ones logged
        // and skipped. For example, "3,,x,3" gives {3}. The LinkedHashSet keeps the first-seen
        // order and drops duplicates.
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : StringUtil.nullToEmpty(prefs().getString(KEY_INSTALLED_IDS, "")).split(",")) {
            if (!id.isEmpty()) {
                try {
                    ids.add(Long.parseLong(id));
                } catch (NumberFormatException e) {
                    Logger.w(TAG, "fetchInstalledAppIds", id);
                }
            }
        }
        return ids;
    }

    /** Remembers the apps of the kept list as installed. */
    public void markInstalledAppIds() {
        // Joins the kept app ids with commas, e.g. apps 3 and 7 give "3,7". An empty list stores
        // "", which fetchInstalledAppIds reads back as an empty set.
        StringBuilder ids = new StringBuilder();
        for (WwOpenapi.WSNewCorpAppDetail detail : detailList) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(detail.appId);
        }
        prefs().setString(KEY_INSTALLED_IDS, ids.toString());
    }

    /**
     * Returns the count after the increment, so the first call after clear returns 1.
     */
    public static int increaseConversationHasLoadCount() {
        synchronized (INSTANCE) {
            return ++INSTANCE.conversationLoadCount;
        }
    }

    // ---- app details

    private static WwOpenapi.WSNewCorpAppDetail parseDetail(byte[] data) {
        // Null or empty bytes and any parse failure all give null, so callers treat unreadable
        // data the same as a missing app.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return WwOpenapi.WSNewCorpAppDetail.parseFrom(data);
        } catch (Exception e) {
            Logger.w(TAG, "parseDetail", e);
            return null;
        }
    }

    private static List<WwOpenapi.WSNewCorpAppDetail> parseDetails(byte[][] data) {
        // Unreadable entries are dropped, so the list can be shorter than the input; null input
        // gives an empty list.
        List<WwOpenapi.WSNewCorpAppDetail> list = new ArrayList<>();
        if (data != null) {
            for (byte[] bytes : data) {
                WwOpenapi.WSNewCorpAppDetail detail = parseDetail(bytes);
                if (detail != null) {
                    list.add(detail);
                }
            }
        }
        return list;
    }

    /** A core callback of app lists that hands the parsed list to the callback on the main thread. */
    private static GetAppDetailListCallback listCallback(final OpenApiEngineKey.CorpAppDetailListCallback callback) {
        return new GetAppDetailListCallback() {
            @Override
            public void onResult(final int errorCode, byte[][] appDetails) {
                // Parsing is done on the core's thread before the post; the main thread only
                // receives the finished list.
                final List<WwOpenapi.WSNewCorpAppDetail> list = parseDetails(appDetails);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errorCode, list);
                        }
                    }
                });
            }
        };
    }

    /**
     * Converts the details with ISetting's transformData and passes them to onAppsUpdated. It runs
     * on whatever thread calls it, which is the main thread when it is wrapped by listCallback.
     */
    private static OpenApiEngineKey.CorpAppDetailListCallback toAppList(final EnterpriseManageAppListCallback callback) {
        return new OpenApiEngineKey.CorpAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, List<WwOpenapi.WSNewCorpAppDetail> details) {
                if (callback != null) {
                    callback.onAppsUpdated(errorCode, ISetting.get().transformData(details));
                }
            }
        };
    }

    /**
     * The core supplies no error code here, so one is derived: 0 when the bytes parse to a detail,
     * -1 when they are empty or unreadable.
     */
    private static ICommonDataCallback detailCallback(final OpenApiEngineKey.CorpAppDetailCallback callback) {
        return new ICommonDataCallback() {
            @Override
            public void onResult(byte[] bytes) {
                final WwOpenapi.WSNewCorpAppDetail detail = parseDetail(bytes);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(detail == null ? -1 : 0, detail);
                        }
                    }
                });
            }
        };
    }

    /** Hands the kept detail at once (true); else asks the core and the callback hears later (false). */
    public static boolean getOneCorpAppDetail(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        // On a cache hit the callback runs at once on the caller's thread, not posted; on a miss
        // it runs later on the main thread.
        WwOpenapi.WSNewCorpAppDetail cached = getCachedOneCorpAppDetail(appId);
        if (cached != null) {
            if (callback != null) {
                callback.onResult(0, cached);
            }
            return true;
        }
        getOpenApiService().GetOneCorpAppDetail(appId, detailCallback(callback));
        return false;
    }

    public static void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        // Always goes to the core, without checking the cache first.
        getOpenApiService().GetNewOneCorpAppDetailByAppId(appId, detailCallback(callback));
    }

    public static WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        // Null when the core has no bytes for this id or they do not parse.
        return parseDetail(getOpenApiService().GetCachedOneCorpAppDetail(appId));
    }

    public static WwOpenapi.WSNewCorpAppDetail SyncGetCachedAppDetailByOpenAppID(long openAppId) {
        return parseDetail(getOpenApiService().SyncGetCachedAppDetailByOpenAppID(openAppId));
    }

    /** The apps of all the corp's groups, as kept, in group order. */
    public static List<WwOpenapi.WSNewCorpAppDetail> GetCachedCorpAppsGroups() {
        // The group boundaries are lost: group 1's apps come first, then group 2's, and so on.
        List<WwOpenapi.WSNewCorpAppDetail> list = new ArrayList<>();
        byte[][][] groups = getOpenApiService().GetCachedCorpAppsGroups();
        if (groups != null) {
            for (byte[][] group : groups) {
                list.addAll(parseDetails(group));
            }
        }
        return list;
    }

    public static List<WwOpenapi.WSNewCorpAppDetail> GetCachedWeappAppList(boolean thirdApp) {
        return parseDetails(getOpenApiService().GetCachedWeAppList(thirdApp));
    }

    public static void getCorpAppGroupList(final OpenApiEngineKey.CorpAppDetailListCallback callback) {
        getOpenApiService().GetCorpAppsGroups(new GetCorpAppGroupsCallback() {
            @Override
            public void onResult(int errorCode, byte[][][] groups) {
                // A zero-length array used only as the type for toArray, which allocates an array
                // of the right size.
                byte[][] all = new byte[0][];
                List<byte[]> flat = new ArrayList<>();
                if (groups != null) {
                    for (byte[][] group : groups) {
                        // A null group is skipped; parsing and the post to the main thread are
                        // left to listCallback.
                        if (group != null) {
                            for (byte[] detail : group) {
                                flat.add(detail);
                            }
                        }
                    }
                }
                listCallback(callback).onResult(errorCode, flat.toArray(all));
            }
        });
    }

    /**
     * A pass-through: no parsing and no change of thread, so the callback gets raw bytes wherever
     * the core calls it.
     */
    public static void ForceGetNewSystemCorpAppDetailListFromServer(GetAppDetailListCallback callback) {
        getOpenApiService().ForceGetNewSystemCorpAppDetailListFromServer(callback);
    }

    /** Reads all the corp's apps again; the listeners are told to reload. */
    public static void doForceGetAllCorpAppDetailList() {
        getOpenApiService().GetAllCorpAppDetailList(new GetAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, byte[][] appDetails) {
                // On failure the old kept list stays, but the listeners are still told, with the
                // error code.
                if (errorCode == 0) {
                    INSTANCE.setWsNewCorpAppDetailList(parseDetails(appDetails));
                }
                INSTANCE.notifyAppsChanged(errorCode);
            }
        });
    }

    public static void doForceRefreshAllCorpAppDetailListFromServer() {
        // The time is recorded before the request is made, whether or not the request later
        // succeeds.
        prefs().setLong(KEY_LAST_FORCE_SYNC, System.currentTimeMillis());
        getOpenApiService().GetNewAllCorpAppDetailListFromServer();
    }

    public static void syncCorpAppDetail() {
        // The same server request, without recording the time.
        getOpenApiService().GetNewAllCorpAppDetailListFromServer();
    }

    public static void clearLastForceSyncTime() {
        prefs().remove(KEY_LAST_FORCE_SYNC);
    }

    /** Loads the apps the user manages into the kept list. */
    public static void buildEnterpriseAppManagerCache() {
        getOpenApiService().FetchAdminAllCorpAppDetailListFromDBToCache(new GetAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, byte[][] appDetails) {
                // A failed load leaves the previously kept list in place.
                if (errorCode == 0) {
                    INSTANCE.setWsNewCorpAppDetailList(parseDetails(appDetails));
                }
            }
        });
    }

    /** The apps the user manages, as stored. */
    public static void getEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        // The same core call as buildEnterpriseAppManagerCache, but the result goes to the
        // callback and is not kept.
        getOpenApiService().FetchAdminAllCorpAppDetailListFromDBToCache(listCallback(callback));
    }

    public static void getEnterpriseManageAppList(EnterpriseManageAppListCallback callback) {
        getEnterpriseManageAppList(toAppList(callback));
    }

    /** The apps the user manages, asked of the server. */
    public static void fetchEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        getOpenApiService().GetAdminAllCorpAppDetailList(listCallback(callback));
    }

    public static void fetchEnterpriseManageAppList(EnterpriseManageAppListCallback callback) {
        fetchEnterpriseManageAppList(toAppList(callback));
    }

    public static void syncEnterpriseManageAppList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        // Makes the same core call as fetchEnterpriseManageAppList.
        getOpenApiService().GetAdminAllCorpAppDetailList(listCallback(callback));
    }

    public static void syncEnterpriseManageAppList(EnterpriseManageAppListCallback callback) {
        syncEnterpriseManageAppList(toAppList(callback));
    }

    public static void searchWebAppName(String key, OpenApiEngineKey.CorpAppDetailListCallback callback) {
        getOpenApiService().SearchWebAppName(key, listCallback(callback));
    }

    public static void operateCorpApp(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            final OpenApiEngineKey.CorpAppDetailCallback callback) {
        // The detail is sent serialized. The core's error code reaches the callback unchanged,
        // while the returned detail is null if its bytes do not parse.
        getOpenApiService().OperateCorpApp(MessageNano.toByteArray(detail), operation, new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, byte[] bytes) {
                final WwOpenapi.WSNewCorpAppDetail result = parseDetail(bytes);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errCode, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * String.valueOf turns a null detail into "null" instead of throwing.
     */
    public static String debug(WwOpenapi.WSNewCorpAppDetail detail) {
        return String.valueOf(detail);
    }

    // ---- what the user may do with an app

    public static boolean isAppAvailable(long appId) {
        // Reads only the cache; an app the core has not cached counts as unavailable.
        WwOpenapi.WSNewCorpAppDetail detail = getCachedOneCorpAppDetail(appId);
        return detail != null && detail.appOpen;
    }

    public static boolean canEnterpriseAppSendMessage(WwOpenapi.WSNewCorpAppDetail detail) {
        return detail != null && detail.bAppCanSendmsg;
    }

    public static boolean isSupportApplicationMessageSend(WwOpenapi.WSNewCorpAppDetail detail) {
        // The null check inside canEnterpriseAppSendMessage runs first, so reading appOpen here
        // cannot throw.
        return canEnterpriseAppSendMessage(detail) && detail.appOpen;
    }

    /** The corp's admins may change every app; a sub admin the apps given to it. */
    public static boolean canModifyApp(WwOpenapi.WSNewCorpAppDetail detail) {
        if (detail == null) {
            return false;
        }
        // A corp admin passes without the list lookup.
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            return true;
        }
        // A linear search of the sub-admin's app ids; a null array means no apps are managed.
        long[] managed = getOpenApiService().getSubManageAppIDs();
        if (managed != null) {
            for (long appId : managed) {
                if (appId == detail.appId) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A user who may not add members is stopped before allowing new ones. */
    public static boolean shouldInterruptAllowNewMemeber() {
        return !getOpenApiService().HasManageAddPermission();
    }

    public static boolean isAppDetailVisible(WwOpenapi.WSNewCorpAppDetail detail) {
        // The app must exist, be open and be shown by the core; any one failing hides it.
        return detail != null && detail.appOpen && getOpenApiService().isShouldShowApp(detail.appId);
    }

    public static boolean isAppItemVisible(AppItemData item) {
        if (item == null) {
            return false;
        }
        // An item with reportInfo follows its detail's visibility; one without it falls back to
        // the local and corp-wide hide flags.
        return item.reportInfo != null ? isAppDetailVisible(item.reportInfo) : !isAppItemHidden(item);
    }

    public static boolean isAppItemHidden(AppItemData item) {
        if (item == null) {
            return false;
        }
        // The corp-wide set is checked first, under its lock; the user's own flag defaults to
        // false when it was never set.
        synchronized (INSTANCE.globalHideIds) {
            if (INSTANCE.globalHideIds.contains(item.appId)) {
                return true;
            }
        }
        return prefs().getBoolean(KEY_HIDDEN_APP + item.appId, false);
    }

    /** Hides (or shows) the app in the user's list; type is how it is listed. */
    public static void setHiddenApp(long appId, int type, boolean hidden) {
        // The local flag is written first, then the core is told to show or hide the app; type is
        // only logged.
        prefs().setBoolean(KEY_HIDDEN_APP + appId, hidden);
        getOpenApiService().ShowOrHideApp(appId, !hidden);
        Logger.d(TAG, "setHiddenApp", appId, type, hidden);
    }

    public static boolean hasAppHideConfig() {
        // Scans every preference key, and a prefixed key that holds false does not count.
        for (String key : prefs().getSharedPreferences().getAll().keySet()) {
            if (key.startsWith(KEY_HIDDEN_APP) && prefs().getBoolean(key, false)) {
                return true;
            }
        }
        return false;
    }

    public static void clearHiddenConfig() {
        // Iterates a copy of the key set, because entries are removed during the loop.
        for (String key : new ArrayList<>(prefs().getSharedPreferences().getAll().keySet())) {
            if (key.startsWith(KEY_HIDDEN_APP)) {
                prefs().remove(key);
            }
        }
    }

    /** Reads the app ids hidden for the whole corp. */
    public static void prepareGlobalAppHideId() {
        // Clearing and reloading happen under one lock, so isAppItemHidden never sees a
        // half-loaded set.
        synchronized (INSTANCE.globalHideIds) {
            INSTANCE.globalHideIds.clear();
            for (String id : StringUtil.nullToEmpty(prefs().getString(KEY_GLOBAL_HIDE_IDS, "")).split(",")) {
                if (!id.isEmpty()) {
                    try {
                        INSTANCE.globalHideIds.add(Long.parseLong(id));
                    } catch (NumberFormatException e) {
                        Logger.w(TAG, "prepareGlobalAppHideId", id);
                    }
                }
            }
        }
    }

    /**
     * Clears both the in-memory set and the stored string, so the next prepareGlobalAppHideId
     * loads nothing.
     */
    public static void clearGlobalAppHideId() {
        synchronized (INSTANCE.globalHideIds) {
            INSTANCE.globalHideIds.clear();
        }
        prefs().remove(KEY_GLOBAL_HIDE_IDS);
    }

    public static boolean isAnnouncement(long appId) {
        return appId == ANNOUNCEMENT_APP_ID;
    }

    /** Announcements may be collected while the announcement app is open. */
    public static boolean isAnnouncementSupportCollect() {
        // Depends on the cached announcement detail being present and open.
        return isAppAvailable(ANNOUNCEMENT_APP_ID);
    }

    public static boolean isMail(long appId) {
        return appId == MAIL_APP_ID;
    }

    public static boolean isPstn(long appId) {
        return appId == PSTN_APP_ID || appId == PSTN_MULTI_APP_ID;
    }

    public static boolean isQYHBind() {
        return IEnterpriseMgr.get().isBindCorpQYH();
    }

    public static boolean hasFollowWxPlugin() {
        return IEnterpriseMgr.get().isBindCorpQYH();
    }

    public static int getEnterpriseMessageReceiveType() {
        // 0 when the type was never set.
        return prefs().getInt(KEY_RECEIVE_TYPE, 0);
    }

    public static void setEnterpriseMessageReceiveType(int type) {
        prefs().setInt(KEY_RECEIVE_TYPE, type);
    }

    public static boolean isEnterpriseWxPlguinBlockChatMsg() {
        // false when never set.
        return prefs().getBoolean(KEY_WX_PLUGIN_BLOCK, false);
    }

    public static void setEnterpriseWxPlguinBlockChatMsg(boolean block) {
        prefs().setBoolean(KEY_WX_PLUGIN_BLOCK, block);
    }

    public static boolean isNoRecvApiMsgTimeInternalTimeShot() {
        return getOpenApiService().isNoRecvApiMsgTimeInternalTimeShot();
    }

    public static void setNoRecvApiMsgTimeInternalTimeShot(boolean set) {
        getOpenApiService().setNoRecvApiMsgTimeInternalTimeShot(set);
    }

    public static boolean MdCheckCorpOpenPayBillFromCache() {
        return getOpenApiService().MdCheckCorpOpenPayBillFromCache();
    }

    public static boolean MdCheckEmployeeFromCache() {
        return getOpenApiService().MdCheckEmployeeFromCache();
    }

    public static boolean IsWeappDisableConfigChatPannel(WwOpenapi.WSNewCorpAppDetail detail) {
        // A null detail returns false before it is serialized.
        return detail != null && getOpenApiService().IsWeappDisableConfigChatPannel(MessageNano.toByteArray(detail));
    }

    // ---- icons

    public static int getDefaultAppIconRes() {
        // Asks ISetting for the icon of business id 0.
        return ISetting.get().getDefaultAppIconResFromBusinessId(0);
    }

    public static int getDefaultAppBigIconResFromBusinessId(int businessId) {
        return ISetting.get().getDefaultAppIconResFromBusinessId(businessId);
    }

    public static int getWorkbenchAppIconResFromBusinessId(int businessId) {
        return ISetting.get().getWorkbenchAppIconResFromBusinessId(businessId);
    }

    /** The id the web pages know the user by: a hash of the corp and the user. */
    public static long getWebHashId() {
        // Worked example: corp id 2 and user id 5 give 31*2+5 = 67; the long arithmetic wraps
        // silently on overflow.
        return 31L * IAccount.get().getCorpId() + IAccount.get().getLoginUserId();
    }

    // ---- JS API, OAuth and media

    public static void CheckJSAPI(WwOpenapi.CheckJsAPIReq req, CheckJSAPICallback callback) {
        // These pass-throughs give the callback straight to the core, so unlike the wrappers above
        // it is not moved to the main thread.
        getOpenApiService().CheckJSAPI(req, callback);
    }

    public static void CheckJSAgentAPI(WwOpenapi.CheckAgentJsAPIReq req, CheckJSAPICallback callback) {
        getOpenApiService().CheckJSAgentAPI(req, callback);
    }

    public static void CheckOAuth2URL(String url, String uid, long time, long suiteId, long authCorpId, boolean silent,
            CheckUriOAuth2Callback2 callback) {
        getOpenApiService().CheckOAuth2URL(url, uid, time, suiteId, authCorpId, silent, callback);
    }

    public static void GetOAuthCode(String appId, String scope, String state, ICommonStringCallback callback) {
        getOpenApiService().GetOAuthCode(appId, scope, state, callback);
    }

    public static void GetSDKAuth(WwOpenapi.GetSdkAuthReq req, GetAuthSDKCallback callback) {
        getOpenApiService().GetSDKAuth(req, callback);
    }

    public static boolean IsOpenAPIRedirectURL(String url) {
        // A null URL returns false without calling the core.
        return url != null && getOpenApiService().IsOpenAPIRedirectURL(url);
    }

    public static boolean IsOpenAPIRedirectURLXXX(String url) {
        return IsOpenAPIRedirectURL(url);
    }

    /** A redirect address with nothing but its own query: no fragment after it. */
    public static boolean IsPureOpenAPIRedirectURL(String url) {
        // For example, a redirect URL ending in "#x" has the fragment "x" and gives false.
        return IsOpenAPIRedirectURL(url) && Uri.parse(url).getFragment() == null;
    }

    /** scanMode is the scan mode as text (a number); anything else counts as 0. */
    public static void GetUrlActionCode(String action, String scanMode,
            final OpenApiEngineKey.UrlActionCodeCallback callback) {
        // "2" gives mode 2; null becomes "" and, like "abc", fails to parse, so the mode stays 0.
        int mode = 0;
        try {
            mode = Integer.parseInt(StringUtil.nullToEmpty(scanMode));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "GetUrlActionCode", scanMode);
        }
        getOpenApiService().GetUrlActionCode(action, mode, new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, byte[] bytes) {
                // Starts from an empty response so that resp is never null; if the bytes are
                // missing or unreadable the callback gets its default fields.
                WwOpenapi.GetUrlActionCodeResp parsed = new WwOpenapi.GetUrlActionCodeResp();
                try {
                    if (bytes != null) {
                        parsed = WwOpenapi.GetUrlActionCodeResp.parseFrom(bytes);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "GetUrlActionCode", e);
                }
                final WwOpenapi.GetUrlActionCodeResp resp = parsed;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onGetUrlActionCodeCallback(errCode, resp.actionCode, resp.expiredData, resp);
                        }
                    }
                });
            }
        });
    }

    public static void GetUserAnalysisContent(long startTime, long endTime, long interval,
            final OpenApiEngineKey.CorpUserLogCallback callback) {
        getOpenApiService().GetUserAnalysisContent(startTime, endTime, interval, new IGetUserAnalysisContentCallback() {
            @Override
            public void onResult(final int errorCode, byte[][] logs) {
                // Logs that do not parse are dropped, so the list may be shorter than the core's
                // array.
                final List<WwOpenapi.CorpUserLog> list = new ArrayList<>();
                if (logs != null) {
                    for (byte[] bytes : logs) {
                        try {
                            list.add(WwOpenapi.CorpUserLog.parseFrom(bytes));
                        } catch (Exception e) {
                            Logger.w(TAG, "GetUserAnalysisContent", e);
                        }
                    }
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errorCode, list);
                        }
                    }
                });
            }
        });
    }

    public static void GetWeAppByAppId(String appId, ICommonDataCallback callback) {
        getOpenApiService().GetWeAppByAppId(appId, callback);
    }

    public static void UploadMedia(WwOpenapi.JsApiUploadMediaReq req, UploadMediaCallback callback) {
        getOpenApiService().UploadMedia(req, callback);
    }

    public static void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq req, DownloadMediaCallback callback) {
        getOpenApiService().DownloadMedia(req, callback);
    }

    /** Downloads the media of an app message; the listener hears the local path. */
    public static void downloadMediaData(final String mediaId, String fileName, final MediaDataListener listener) {
        // The requested mediaId is passed back with the path, so one listener can tell several
        // downloads apart.
        getOpenApiService().DownloadMediaData(mediaId, fileName, new ICommonStringCallback() {
            @Override
            public void onResult(final int errorCode, final String path) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadResult(errorCode, mediaId, path);
                        }
                    }
                });
            }
        });
    }

    public static void showMediaTooLargeWarning(Context context) {
        EnterpriseAppMessageManager.showMediaTooLargeWarning(context);
    }

    // ---- the org chart as apps see it

    public static void TransferAppArchNodes2QYHArchNodes(long[] types, long[] ids, long[] locations, ArchTransferParam param,
            ICommonCallback callback) {
        // A null param sends an empty corp id and a corp vid of 0.
        getOpenApiService().TransferAppArchNodes2QYHArchNodes(types, ids, locations,
                param == null ? "" : param.corpId, param == null ? 0L : param.corpVid, callback);
    }

    public static void TransferQYHArchNodes2AppArchNodes(String[] ids, String[] names, String[] nicknames, ArchTransferParam param,
            ICommonCallback callback) {
        getOpenApiService().TransferQYHArchNodes2AppArchNodes(ids, names, nicknames,
                param == null ? "" : param.corpId, param == null ? 0L : param.corpVid, callback);
    }

    /** The open id of the external user; the callback gets null when there is none. */
    public static void TransferExternalVidToOpenId(long vid, ArchTransferParam param, final Callback3<String> callback) {
        getOpenApiService().TransferExternalVidToOpenId(vid, param == null ? "" : param.corpId,
                param == null ? 0L : param.corpVid, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, final String openId) {
                        // Any nonzero error code yields null, whatever openId the core passed.
                        final String result = errorCode == 0 ? openId : null;
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.call(result);
                                }
                            }
                        });
                    }
                });
    }

    // ---- who sees an app

    public static void GetAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail,
            final OpenApiEngineKey.AppVisibleRangeCallback callback) {
        getOpenApiService().GetAppVisibleRange(MessageNano.toByteArray(detail), new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, byte[] bytes) {
                // Stays null when the bytes are missing or unreadable; errCode still comes from
                // the core.
                WwOpenapi.AppVisibleRangeData parsed = null;
                try {
                    parsed = bytes == null ? null : WwOpenapi.AppVisibleRangeData.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "GetAppVisibleRange", e);
                }
                final WwOpenapi.AppVisibleRangeData data = parsed;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errCode, data);
                        }
                    }
                });
            }
        });
    }

    public static void GetCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail,
            final OpenApiEngineKey.CircleVisibleCallback callback) {
        getOpenApiService().GetCircleAppVisibleRange(MessageNano.toByteArray(detail), new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(final int errorCode, byte[][] bytes) {
                // Unreadable circles are dropped.
                final List<WwOpenapi.CircleVisibleMetaData> list = new ArrayList<>();
                if (bytes != null) {
                    for (byte[] data : bytes) {
                        try {
                            list.add(WwOpenapi.CircleVisibleMetaData.parseFrom(data));
                        } catch (Exception e) {
                            Logger.w(TAG, "GetCircleAppVisibleRange", e);
                        }
                    }
                }
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errorCode, list);
                        }
                    }
                });
            }
        });
    }

    public static void operateAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            WwOpenapi.AppVisibleRangeData data, ICommonResultCallback callback) {
        // A null range is sent as null bytes.
        getOpenApiService().OperateAppVisibleRange(MessageNano.toByteArray(detail), operation,
                data == null ? null : MessageNano.toByteArray(data), callback);
    }

    public static void operateCircleAppVisibleRange(WwOpenapi.WSNewCorpAppDetail detail, int operation,
            WwOpenapi.CircleVisibleMetaDataList data, ICommonResultCallback callback) {
        getOpenApiService().OperateCircleAppVisibleRange(MessageNano.toByteArray(detail), operation,
                data == null ? null : MessageNano.toByteArray(data), callback);
    }

    private static final String TYPE_USER = "user";
    private static final String TYPE_PARTY = "party";

    /**
     * A null name becomes "".
     */
    private static OpenApiEngineKey.VisualRange.InternalData entry(long id, String type, long circleId, String name) {
        OpenApiEngineKey.VisualRange.InternalData data = new OpenApiEngineKey.VisualRange.InternalData();
        data.id = id;
        data.type = type;
        data.circleId = circleId;
        data.name = StringUtil.nullToEmpty(name);
        return data;
    }

    /** The users and departments of the range, as the picker shows them. */
    public static OpenApiEngineKey.VisualRange transformData(WwOpenapi.AppVisibleRangeData data) {
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        // A null input gives a range with only its default values.
        if (data == null) {
            return range;
        }
        range.selectAll = data.selectAll;
        List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
        // Users are listed first, then departments, each with circle id 0 and no name.
        for (long vid : data.vids) {
            list.add(entry(vid, TYPE_USER, 0L, null));
        }
        for (long partyId : data.partyIds) {
            list.add(entry(partyId, TYPE_PARTY, 0L, null));
        }
        range.selectList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[list.size()]);
        return range;
    }

    /** The circles (corps of the circle) of the range. */
    public static OpenApiEngineKey.VisualRange transformData(List<WwOpenapi.CircleVisibleMetaData> circles) {
        // Each circle's id is used as both id and circleId, with an empty type.
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        List<OpenApiEngineKey.VisualRange.InternalData> list = new ArrayList<>();
        if (circles != null) {
            for (WwOpenapi.CircleVisibleMetaData circle : circles) {
                list.add(entry(circle.circleId, "", circle.circleId, circle.name));
            }
        }
        range.selectCircleList = list.toArray(new OpenApiEngineKey.VisualRange.InternalData[list.size()]);
        return range;
    }

    /**
     * The reverse of the first transformData: entries typed "party" go to partyIds, and every
     * other entry goes to vids. For example, {9,"party"} and {4,"user"} give partyIds [9] and vids
     * [4]. Null entries are skipped.
     */
    public static WwOpenapi.AppVisibleRangeData transformData(OpenApiEngineKey.VisualRange range) {
        WwOpenapi.AppVisibleRangeData data = new WwOpenapi.AppVisibleRangeData();
        if (range == null) {
            return data;
        }
        data.selectAll = range.selectAll;
        List<Long> vids = new ArrayList<>();
        List<Long> parties = new ArrayList<>();
        if (range.selectList != null) {
            for (OpenApiEngineKey.VisualRange.InternalData entry : range.selectList) {
                if (entry != null) {
                    (TYPE_PARTY.equals(entry.type) ? parties : vids).add(entry.id);
                }
            }
        }
        data.vids = toArray(vids);
        data.partyIds = toArray(parties);
        return data;
    }

    /**
     * The circle id is taken from circleId, or from id when circleId is 0, so entries built by the
     * list form of transformData round-trip.
     */
    public static WwOpenapi.CircleVisibleMetaDataList transformCircleData(OpenApiEngineKey.VisualRange range) {
        WwOpenapi.CircleVisibleMetaDataList data = new WwOpenapi.CircleVisibleMetaDataList();
        List<WwOpenapi.CircleVisibleMetaData> list = new ArrayList<>();
        if (range != null && range.selectCircleList != null) {
            for (OpenApiEngineKey.VisualRange.InternalData entry : range.selectCircleList) {
                if (entry != null) {
                    WwOpenapi.CircleVisibleMetaData circle = new WwOpenapi.CircleVisibleMetaData();
                    circle.circleId = entry.circleId != 0L ? entry.circleId : entry.id;
                    circle.name = StringUtil.nullToEmpty(entry.name);
                    list.add(circle);
                }
            }
        }
        data.list = list.toArray(new WwOpenapi.CircleVisibleMetaData[list.size()]);
        return data;
    }

    private static long[] toArray(List<Long> list) {
        long[] array = new long[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    /** How many people, departments and circles the range names, as one line. */
    public static CharSequence toDescription(WwOpenapi.AppVisibleRangeData data, List<WwOpenapi.CircleVisibleMetaData> circles) {
        // Only entries with a non-empty name are joined, with ", ": names "A" and "B" give "A, B".
        OpenApiEngineKey.VisualRange range = transformData(data);
        List<String> names = new ArrayList<>();
        for (OpenApiEngineKey.VisualRange.InternalData entry : range.selectList) {
            if (!StringUtil.nullToEmpty(entry.name).isEmpty()) {
                names.add(entry.name);
            }
        }
        if (circles != null) {
            for (WwOpenapi.CircleVisibleMetaData circle : circles) {
                if (!StringUtil.nullToEmpty(circle.name).isEmpty()) {
                    names.add(circle.name);
                }
            }
        }
        return android.text.TextUtils.join(", ", names);
    }

    /** The receiver of an app message carries no names of its own: its text form. */
    public static String toDescription(WwWebmsg.MsgReceiver receiver) {
        // A null receiver gives "".
        return receiver == null ? "" : receiver.toString();
    }

    // ---- app messages

    /** A message of the app to everyone of the range (selectAll) or to its members. */
    public static WwOpenapi.SendAppMsg generateBaseAppMessage(int type, long appId, OpenApiEngineKey.VisualRange range) {
        // selectAll becomes 1 only for a non-null range with selectAll set; the author is the
        // login user's name, encoded with the platform's default charset.
        WwOpenapi.SendAppMsg msg = new WwOpenapi.SendAppMsg();
        msg.selectAll = range != null && range.selectAll ? 1 : 0;
        msg.author = StringUtil.nullToEmpty(IAccount.get().getLoginUserName()).getBytes();
        return msg;
    }

    public static OpenApiEngineKey.VisualRange extractVisualRange(WwOpenapi.SendAppMsg msg) {
        OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
        // Any nonzero selectAll counts as true.
        range.selectAll = msg != null && msg.selectAll != 0;
        return range;
    }

    public static void doSendApplicationMessage(WwOpenapi.SendAppMsg msg, ICommonResultCallback callback) {
        getOpenApiService().sendApplicationMessage(MessageNano.toByteArray(msg), callback);
    }

    /** Sends the message; the context is where the user waits (its title names the app). */
    public static void sendApplicationMessage(Context context, String title, WwOpenapi.SendAppMsg msg, ICommonResultCallback callback) {
        Logger.d(TAG, "sendApplicationMessage", title);
        doSendApplicationMessage(msg, callback);
    }

    /**
     * The app id as decimal text bytes, e.g. 42 becomes "42".
     */
    private static byte[] draftKey(long appId) {
        return String.valueOf(appId).getBytes();
    }

    public static void writeApplicationMessageDraft(WwOpenapi.SendAppMsg msg) {
        getOpenApiService().WriteApplicationMessageDraft(MessageNano.toByteArray(msg));
    }

    public static void deleteApplicationMessageDraft(WwOpenapi.SendAppMsg msg) {
        getOpenApiService().DeleteApplicationMessageDraft(MessageNano.toByteArray(msg));
    }

    public static void readApplicationMessageDraft(WwOpenapi.WSNewCorpAppDetail detail,
            final OpenApiEngineKey.SendAppMsgCallback callback) {
        // A null detail reads the draft stored under app id 0.
        getOpenApiService().ReadApplicationMessageDraft(draftKey(detail == null ? 0L : detail.appId), new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, byte[] bytes) {
                // msg is null when there is no draft or its bytes do not parse.
                WwOpenapi.SendAppMsg parsed = null;
                try {
                    parsed = bytes == null ? null : WwOpenapi.SendAppMsg.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "readApplicationMessageDraft", e);
                }
                final WwOpenapi.SendAppMsg msg = parsed;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errCode, msg);
                        }
                    }
                });
            }
        });
    }

    public static void fetchUserCorpAppCustomInfo(int type, ICommonResultDataISBsCallback callback) {
        // Only the type is set on the request.
        WwOpenapi.GetUserCorpAppCustomInfoReq req = new WwOpenapi.GetUserCorpAppCustomInfoReq();
        req.type = type;
        getOpenApiService().GetUserCorpAppCustomInfo(req, callback);
    }

    /** The custom info of the type to preview the workbench with, before the user's own is loaded. */
    public static WwOpenapi.UserCorpAppCustomInfo getMockUserCorpAppCustomInfo(int type, int count) {
        WwOpenapi.UserCorpAppCustomInfo info = new WwOpenapi.UserCorpAppCustomInfo();
        info.type = type;
        return info;
    }

    /** The label of the announcement's share mode, as the mode picker lists it (2, 0, 1). */
    public static String getAnnounceShareInfo(int type) {
        // Types other than 1 and 2 get the label of the default branch.
        switch (type) {
            case 2:
                return ResourceUtil.getString(2131825977);
            case 1:
                return ResourceUtil.getString(2131825975);
            default:
                return ResourceUtil.getString(2131825976);
        }
    }

    public static void reportAppEvent(long appId, long vid, String event, int type, Object extra, ReportAppEventCallback callback) {
        Logger.d(TAG, "reportAppEvent", appId, vid);
        BusinessUtils.reportAppEvent(appId, event, type, extra, callback);
    }

    public static void reportAppEvent(long appId, String event, int type, ReportAppEventCallback callback) {
        // The same report with no extra data.
        BusinessUtils.reportAppEvent(appId, event, type, null, callback);
    }

    // ---- opening apps and pickers

    public static void startOpenApiUrl(Context context, String url, String title, String appId, boolean withTitle, long corpId) {
        // Source 0.
        startOpenApiUrl(context, url, title, appId, withTitle, corpId, 0);
    }

    /** Opens the app's page in the program's browser. */
    public static void startOpenApiUrl(Context context, String url, String title, String appId, boolean withTitle, long corpId,
            int source) {
        Logger.d(TAG, "startOpenApiUrl", appId, corpId, source);
        // A null context falls back to the application context; the title is shown only when
        // withTitle is set.
        com.tencent.wework.common.web.JsWebLauncher.open(context == null ? ResourceUtil.appContext : context,
                withTitle ? StringUtil.nullToEmpty(title) : "", url);
    }

    public static void startOpenApiUrl(String url, String title, long appId) {
        // Opens with the application context, the title shown and corp id 0.
        startOpenApiUrl(null, url, title, String.valueOf(appId), true, 0L, 0);
    }

    public static void startAnnouncementCollect(Context context) {
        Intent intent = new Intent(context, com.tencent.wework.setting.controller.AnnouncementListActivity.class);
        ResourceUtil.startActivitySafely(context, intent);
    }

    private static void startSelect(Context context, int requestCode, OpenApiEngineKey.VisualRange range, String extraKey,
            String extraValue) {
        com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams params =
                new com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams();
        // A multi-select picker in which departments can be picked too.
        params.multiSelect = true;
        params.departmentCanBeSelected = true;
        Intent intent = com.tencent.wework.contact.api.ISelectFactory.get().obtainIntent(context, params);
        // orDefault gives the picker a range even when none is passed.
        intent.putExtra("extra_key_visual_range", OpenApiEngineKey.VisualRange.orDefault(range));
        if (extraKey != null) {
            intent.putExtra(extraKey, extraValue);
        }
        // Only an Activity can receive the picked range back through requestCode; any other
        // context just starts the picker.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ResourceUtil.startActivitySafely(context, intent);
        }
    }

    public static void selectContactAndDepartmentFromH5(Context context, int requestCode, long appId, OpenApiEngineKey.VisualRange range) {
        // The app id travels as text under "extra_key_app_id".
        startSelect(context, requestCode, range, "extra_key_app_id", String.valueOf(appId));
    }

    /** Opens the picker; the callback hears the range picked when the page returns it. */
    public static void selectContactAndDepartmentFromH5(Context context, int requestCode, OpenApiEngineKey.VisualRange range,
            OpenApiEngineKey.SelectContactAndDepartmentCallback callback) {
        startSelect(context, requestCode, range, null, null);
    }

    public static void selectContactAndDepartmentFromH5WithAppId(Context context, int requestCode, long appId,
            OpenApiEngineKey.VisualRange range, String title) {
        startSelect(context, requestCode, range, "extra_key_app_id", String.valueOf(appId));
    }

    public static void selectContactAndDepartmentFromH5WithTempId(Context context, int requestCode, String tempId,
            OpenApiEngineKey.VisualRange range, String title) {
        // The temp id travels under "extra_key_temp_id".
        startSelect(context, requestCode, range, "extra_key_temp_id", tempId);
    }

    // ---- JSON

    public static String toJSON(Object object) {
        // Serializes with fastjson's defaults.
        return JSON.toJSONString(object);
    }

    public static <T> T parseObject(String text, Class<T> type) {
        // Parses with fastjson into the given class.
        return JSON.parseObject(text, type);
    }
}
