/*
 * Gathers the static helpers the message screens use for enterprise apps and group robots. Detail,
 * list and link calls go to IOpenApi.get(), while events, robot operations and the robot-add
 * privilege go to OpenApiService. Sticky and location-report flags live in the shared preferences,
 * under keys that end in the app id. Each robot result is parsed into an OperateRoomRobotRsp,
 * which is null on any error or unreadable body, and then handed to the caller's callback on the
 * UI thread. The single INSTANCE backs the few instance methods that the static helpers call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.controller.OpenApiDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the message screens for enterprise apps (details, links, events, location reporting)
 * and for group robots (add, edit, share, remove, favour). App calls go to the open API service,
 * robot calls to the open API engine of the native core.
 */
public final class BusinessUtils {

    private static final String TAG = "BusinessUtils";
    /**
     * The one instance. openCardDetail and the second reportAppEvent reach the instance methods
     * through it.
     */
    private static final BusinessUtils INSTANCE = new BusinessUtils();

    /** Scene of a user opened from a conversation. */
    private static final int SCENE_CONVERSATION = 1;
    /** From-type of an app detail opened from a conversation. */
    private static final int FROM_CONVERSATION = 103;

    /** Result of a robot operation; rsp is null on failure. */
    public interface OperateCallback {
        /**
         * errCode is passed on as the service gave it. rsp is also null when the code is 0 but the
         * body is missing or fails to parse.
         */
        void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp rsp);
    }

    /** Result of removing a robot from a room, with the server's message on failure. */
    public interface RobotRemoveCallback {
        /**
         * errCode and errMsg come straight from the service. rsp follows the same parse rule as
         * the other robot calls.
         */
        void onResult(int errCode, String errMsg, WwOpenapi.OperateRoomRobotRsp rsp);
    }

    private BusinessUtils() {
    }

    public static BusinessUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched anew on each call; this class holds no reference to the service.
     */
    private static OpenApiService service() {
        return OpenApiService.getService();
    }

    // ---- app details ----

    public static boolean getOneCorpAppDetail(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        return IOpenApi.get().getOneCorpAppDetail(appId, callback);
    }

    public static void getOneCorpAppDetailByAppId(long appId, OpenApiEngineKey.CorpAppDetailCallback callback) {
        IOpenApi.get().getOneCorpAppDetailByAppId(appId, callback);
    }

    public static WwOpenapi.WSNewCorpAppDetail getCachedOneCorpAppDetail(long appId) {
        return IOpenApi.get().getCachedOneCorpAppDetail(appId);
    }

    public static void requestCorpAppList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        IOpenApi.get().getCorpAppGroupList(callback);
    }

    public static void getCorpAppGroupList(OpenApiEngineKey.CorpAppDetailListCallback callback) {
        IOpenApi.get().getCorpAppGroupList(callback);
    }

    public static void getEnterpriseManageAppList(EnterpriseManageAppListCallback callback) {
        IOpenApi.get().getEnterpriseManageAppList(callback);
    }

    public static void doForceGetAllCorpAppDetailList() {
        IOpenApi.get().doForceGetAllCorpAppDetailList();
    }

    public static List<WwOpenapi.WSNewCorpAppDetail> GetCachedWeappAppList(boolean includeHidden) {
        List<WwOpenapi.WSNewCorpAppDetail> list = IOpenApi.get().GetCachedWeappAppList(includeHidden);
        // A null cached list becomes a new empty list, so callers can loop over the result without
        // a null check.
        return list != null ? list : new ArrayList<WwOpenapi.WSNewCorpAppDetail>();
    }

    public static int getDefaultAppIconRes() {
        return IOpenApi.get().getDefaultAppIconRes();
    }

    public static boolean isAppAvailable(long appId) {
        return IOpenApi.get().isAppAvailable(appId);
    }

    /** A detail the server sent no app in. */
    public static boolean isInvalid(WwOpenapi.WSNewCorpAppDetail detail) {
        // An appId of 0 counts as no app, so a detail the server left empty is invalid as well as
        // a null one.
        return detail == null || detail.appId == 0;
    }

    /** Whether the user may send for the app; with needOpen also whether the app is open. */
    public static boolean checkAppDetail(WwOpenapi.WSNewCorpAppDetail detail, boolean needOpen) {
        // Example: a valid detail with bAppCanSendmsg true and appOpen false passes with needOpen
        // false but fails with needOpen true.
        return !isInvalid(detail) && detail.bAppCanSendmsg && (!needOpen || detail.appOpen);
    }

    public static boolean isAppDetailVisible(WwOpenapi.WSNewCorpAppDetail detail) {
        // Invalid or closed apps are hidden without asking the service.
        if (isInvalid(detail) || !detail.appOpen) {
            return false;
        }
        try {
            return service().isShouldShowApp(detail.appId);
        } catch (Throwable t) {
            Logger.w(TAG, "isAppDetailVisible", t);
            // If the service throws, the error is logged and the app is shown rather than hidden.
            return true;
        }
    }

    public static boolean isAppItemVisible(AppItemData item) {
        if (item == null) {
            return false;
        }
        // An item carrying report info is judged by the full detail rule; otherwise only its own
        // isOpen flag counts.
        if (item.reportInfo != null) {
            return isAppDetailVisible(item.reportInfo);
        }
        return item.isOpen;
    }

    /** Two ids name the same business when they are equal and set. */
    public static boolean isBusinessEqual(long id, long otherId) {
        // Zero means unset, so isBusinessEqual(0, 0) is false while isBusinessEqual(7, 7) is true.
        return id != 0 && id == otherId;
    }

    public static boolean isNoRecvApiMsgTimeInternalTimeShot() {
        return IOpenApi.get().isNoRecvApiMsgTimeInternalTimeShot();
    }

    public static void setNoRecvApiMsgTimeInternalTimeShot(boolean enabled) {
        IOpenApi.get().setNoRecvApiMsgTimeInternalTimeShot(enabled);
    }

    public static void setAppSticky(long appId, boolean sticky) {
        // The key carries the app id; app 42, for example, writes "app_sticky_42".
        ConfigFactory.getInstance().getPreferences().setBoolean("app_sticky_" + appId, sticky);
    }

    // ---- opening apps, links and profiles ----

    public static void startOpenApiUrl(String title, String url, long appId) {
        // This overload takes the title first but passes the url first, so mind the argument order
        // when calling through it.
        IOpenApi.get().startOpenApiUrl(url, title, appId);
    }

    public static void startOpenApiUrl(Context context, String url, String appId, String title, boolean withTitle, long corpId) {
        // The title is passed before appId here, the reverse of this method's own parameter order.
        IOpenApi.get().startOpenApiUrl(context, url, title, appId, withTitle, corpId);
    }

    public static void startAnnouncementCollect(Context context) {
        IOpenApi.get().startAnnouncementCollect(context);
    }

    public static void selectContactAndDepartmentFromH5(Context context, int requestCode, OpenApiEngineKey.VisualRange visualRange,
                                                        OpenApiEngineKey.SelectContactAndDepartmentCallback callback) {
        IOpenApi.get().selectContactAndDepartmentFromH5(context, requestCode, visualRange, callback);
    }

    public static void openAppDetail(Context context, WwOpenapi.WSNewCorpAppDetail detail) {
        // Always opened with from-type 103, the conversation source.
        OpenApiDetailActivity.startFromDetail(context, FROM_CONVERSATION, detail);
    }

    public static void openAppDetail(Context context, WwOpenapi.WSNewCorpAppDetail detail, long conversationId) {
        // The conversation id is only logged; the detail opens the same way as in the two-argument
        // overload.
        Logger.d(TAG, "openAppDetail", conversationId);
        openAppDetail(context, detail);
    }

    /** Opens the detail of the app the conversation talks to; false when the app is not known. */
    public boolean tryOpenAppProfile(Context context, long conversationLocalId) {
        // The conversation's remote id is used as the app id for the lookup.
        long appId = IConversation.get().localIdToRemoteId(conversationLocalId);
        WwOpenapi.WSNewCorpAppDetail detail = getCachedOneCorpAppDetail(appId);
        // Only the cached detail is consulted. A conversation with no cached detail under that id
        // gives false and nothing opens.
        if (isInvalid(detail)) {
            return false;
        }
        openAppDetail(context, detail, conversationLocalId);
        return true;
    }

    public static void showUserProfile(Context context, long userId, long conversationLocalId) {
        // Opens the contact detail with scene 1 and 0 as the third argument; the conversation id
        // is not passed on.
        IContact.get().startContactDetailActivity(context, SCENE_CONVERSATION, 0, userId);
    }

    public static void openSenderProfile(Context context, long senderId, long conversationLocalId) {
        showUserProfile(context, senderId, conversationLocalId);
    }

    public static void openAvatarDetail(Context context, User sender, long conversationLocalId) {
        // A null sender opens nothing.
        if (sender != null) {
            showUserProfile(context, sender.getRemoteId(), conversationLocalId);
        }
    }

    /** A card's sender is the app of the conversation: opens the app's detail. */
    public static void openCardDetail(Context context, long messageId, long conversationLocalId) {
        // Goes through INSTANCE because tryOpenAppProfile is an instance method. A card whose
        // conversation has no cached app is only logged.
        if (!INSTANCE.tryOpenAppProfile(context, conversationLocalId)) {
            Logger.w(TAG, "openCardDetail no app", messageId, conversationLocalId);
        }
    }

    // ---- events ----

    public static void reportAppEvent(long appId, long vid, String event, int type, Object extra, ReportAppEventCallback callback) {
        IOpenApi.get().reportAppEvent(appId, vid, event, type, extra, callback);
    }

    /** Reports an event of the app; a survey answer or attachment click goes into the request. */
    public static void reportAppEvent(long appId, String event, int type, Object extra, ReportAppEventCallback callback) {
        // The event name only goes to the log. The request carries the app id, the type and at
        // most one extra.
        WwOpenapi.ReportAppEventReq req = new WwOpenapi.ReportAppEventReq();
        req.appid = appId;
        req.type = type;
        // Any other kind of extra, null included, leaves both extra fields unset.
        if (extra instanceof WwOpenapi.SurveyInfo) {
            req.surveyinfo = (WwOpenapi.SurveyInfo) extra;
        } else if (extra instanceof WwOpenapi.AttachmentClick) {
            req.attachClick = (WwOpenapi.AttachmentClick) extra;
        }
        Logger.d(TAG, "reportAppEvent", appId, event, type, extra);
        INSTANCE.reportAppEvent(req, callback);
    }

    public void reportAppEvent(WwOpenapi.ReportAppEventReq req, ReportAppEventCallback callback) {
        service().ReportAppEvent(req, callback);
    }

    // ---- mini programs ----

    /** Whether a cached mini program of the enterprise has the user name. */
    public boolean hasContact(String userName) {
        // A null or empty name never matches.
        if (userName == null || userName.isEmpty()) {
            return false;
        }
        // Hidden apps are included (true), and entries without mini-program info are skipped. The
        // match is exact and case-sensitive.
        for (WwOpenapi.WSNewCorpAppDetail app : GetCachedWeappAppList(true)) {
            if (app != null && app.wxaInfo != null && userName.equals(StringUtil.asString(app.wxaInfo.userName))) {
                return true;
            }
        }
        return false;
    }

    // ---- location reporting ----

    /** Whether the app reports the location; null when the device has no location service on. */
    public static Boolean isLocationReportEnabled(long appId) {
        LocationManager manager = (LocationManager) ResourceUtil.appContext.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as location on. With neither, or
        // with no manager, the result is null, which callers can tell apart from a stored false.
        if (manager == null || !(manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return null;
        }
        // An app that was never set reads as false; app 42, for example, uses the key
        // "app_location_report_42".
        return ConfigFactory.getInstance().getPreferences().getBoolean("app_location_report_" + appId, false);
    }

    public void setLocationReportEnabled(long appId, boolean enabled) {
        // Written under the same key that isLocationReportEnabled reads.
        ConfigFactory.getInstance().getPreferences().setBoolean("app_location_report_" + appId, enabled);
    }

    public static void showLocationReportConfirmDialog(Activity activity, String appName, DialogInterface.OnClickListener listener) {
        DialogUtil.showConfirmDialog(activity, appName, null, activity.getString(android.R.string.ok),
                activity.getString(android.R.string.cancel), listener);
    }

    // ---- group robots ----

    private static ICommonResultDataCallback robotCallback(final OperateCallback callback) {
        // Used by every robot operation except removal, which needs the server's message and
        // builds its own callback.
        return new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                final int code = errCode;
                // The body is parsed before switching threads, so only the finished response is
                // posted to the UI thread.
                final WwOpenapi.OperateRoomRobotRsp rsp = parseRobotRsp(errCode, bytes);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the operation still runs and its result is
                        // dropped.
                        if (callback != null) {
                            callback.onResult(code, rsp);
                        }
                    }
                });
            }
        };
    }

    private static WwOpenapi.OperateRoomRobotRsp parseRobotRsp(int errCode, byte[] bytes) {
        // A non-zero code or a missing body gives null without attempting to parse.
        if (errCode != 0 || bytes == null) {
            return null;
        }
        try {
            // A body that fails to parse is logged and gives null, so a caller can see errCode 0
            // together with a null rsp.
            return MessageNano.mergeFrom(new WwOpenapi.OperateRoomRobotRsp(), bytes);
        } catch (Exception e) {
            Logger.w(TAG, "parseRobotRsp", e);
            return null;
        }
    }

    public static void addRoomRobot(LocalJNI.ConversationKey room, String name, String avatarUrl, OperateCallback callback) {
        // Creates a new robot in the room from the given name and avatar URL.
        service().AddGroupBot(room, name, avatarUrl, robotCallback(callback));
    }

    public static void addRobotToRoom(LocalJNI.ConversationKey room, long robotId, OperateCallback callback) {
        // Adds an existing robot, identified by id, to the room instead of creating one.
        service().InviteGroupBot(room, robotId, robotCallback(callback));
    }

    /** Changes the robot's name or avatar; an empty value stays as it is. */
    public static void modifyRobot(LocalJNI.ConversationKey room, long robotId, String name, String avatarUrl, OperateCallback callback) {
        service().EditGroupBot(room, robotId, name, avatarUrl, robotCallback(callback));
    }

    public static void setRobotShareable(LocalJNI.ConversationKey room, long robotId, boolean shareable, OperateCallback callback) {
        service().SetGroupBotCanBeShared(room, robotId, shareable, robotCallback(callback));
    }

    public static void setRobotShared(LocalJNI.ConversationKey room, long robotId, boolean shareable, OperateCallback callback) {
        // Makes the same call as setRobotShareable.
        setRobotShareable(room, robotId, shareable, callback);
    }

    public static void setRobotFavor(boolean favor, long robotId, OperateCallback callback) {
        // Starring uses the robot id alone; no room is involved.
        service().StarBot(favor, robotId, robotCallback(callback));
    }

    public static void removeRobot(LocalJNI.ConversationKey room, long robotId, final RobotRemoveCallback callback) {
        service().DeleteGroupBot(room, robotId, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(final int errCode, final String errMsg, byte[] bodyData) {
                // Same parse rule as the other robot calls; errMsg is passed through as received.
                final WwOpenapi.OperateRoomRobotRsp rsp = parseRobotRsp(errCode, bodyData);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errCode, errMsg, rsp);
                        }
                    }
                });
            }
        });
    }

    /** Whether the user may add robots to groups. */
    public static void checkRobotManagePermission(final ICommonBooleanCallback callback) {
        // Only the error code matters: 0 means permitted, any other code means not, and the body
        // is ignored.
        service().CheckAddGroupBotPrivilege(new ICommonResultDataCallback() {
            @Override
            public void onResult(final int errCode, byte[] bytes) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errCode == 0);
                        }
                    }
                });
            }
        });
    }

    /** Whether robots can be starred: the system value "enable_star_robot" is 1. */
    public static void queryRobotEnabled(final ICommonBooleanCallback callback) {
        boolean enabled;
        try {
            // Read on the calling thread. Any throwable counts as disabled, so the callback still
            // receives false.
            enabled = Profile.getInstance().GetSystemInfoIntValueByKey("enable_star_robot") == 1;
        } catch (Throwable t) {
            enabled = false;
        }
        final boolean result = enabled;
        // The answer is known at once but is still handed over through the UI thread, like the
        // service-backed checks.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /** Tells the conversation screens that a robot of the conversation changed. */
    public static void updateConversationRobot(long robotId, long conversationId) {
        Logger.d(TAG, "updateConversationRobot", robotId, conversationId);
        // The payload is a two-element array with the robot id first and the three numeric
        // arguments set to 0. For robot 5 in conversation 9 it is {5, 9}.
        EventCenter.getInstance().publish("topic_conversation_robot_changed", 0, 0, 0, new long[]{robotId, conversationId});
    }

    public static void refreshRobotList(long robotId, long conversationId) {
        // refreshRobotList, refreshRobot and syncRobotProfile all publish this same event.
        updateConversationRobot(robotId, conversationId);
    }

    public static void refreshRobot(long robotId, long conversationId) {
        updateConversationRobot(robotId, conversationId);
    }

    public static void syncRobotProfile(long robotId, long conversationId) {
        updateConversationRobot(robotId, conversationId);
    }
}
