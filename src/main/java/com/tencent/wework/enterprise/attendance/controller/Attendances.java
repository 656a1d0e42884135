/*
 * Static helpers shared by the attendance screens, grouped into nested classes. Many read either
 * the ManageInfo from AttendanceService or a SharedPreferences file named after the current
 * account's vid, so the same call can answer differently per logged-in user. Name lookups go
 * through IUserManager and DepartmentService asynchronously; they meet at a countdown, and then a
 * single callback runs on the UI thread. Supply applications open the corp's approval URL with the
 * record in its query. The page's JSON notification is folded into a copy of the record, which
 * reaches the caller through the default chain of SupplyApplyCallback.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;

import org.wwchromium.base.Callback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ActionSheetBuilder;
import unnamed.BitmapUtil;
import unnamed.ChooseItem;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Helpers shared by the attendance screens: the meaning of check-in types and exception bits,
 * log formatting of the attendance protos, item styling, dialogs, local preferences and the
 * lookups that turn ids into names.
 *
 * checkinType values, as the record views group them: 1 and 6 are on-duty check-ins (group one),
 * 2 and 7 off-duty (group two), 8 and 9 overtime start and end, 3 an outside check-in, 4 and 5
 * check-ins of an unrestrained rule. exceptionType is a bit set: 1 time, 2 location, 4 missed,
 * 8 Wi-Fi (no location match); 128 and 256 only add prefixes to the record text.
 */
public final class Attendances {
    private static final String TAG = "Attendances";

    /**
     * Bits of CheckinData.exceptionType. They can combine, so a record can be late and out of
     * place at once (1 | 2 = 3). hasAnyLimitFlag tests all four together.
     */
    static final int FLAG_TIME = 1;
    static final int FLAG_LOCATION = 2;
    static final int FLAG_MISSED = 4;
    static final int FLAG_WIFI = 8;

    /** Retries of a failed photo check-in before the button says it gave up. */
    static final int MAX_RETRY = 3;

    /** Accuracy bounds (metres) used while the settings hold none (min_accuracy, max_accuracy). */
    static final float MIN_ACCURACY = 30.0f;
    static final float MAX_ACCURACY = 500.0f;

    /** The same instance under the lower-case names the screens use. */
    public static final Prefs prefs = new Prefs();
    public static final ItemStyler itemViewStyler = new ItemStyler();

    /**
     * Never instantiated; every member is static or a nested type.
     */
    private Attendances() {
    }

    // ---- check-in types and exception bits

    public static boolean isGroupOneType(int checkinType) {
        // Only these two values count as on-duty. For example, 6 gives true, while 2 and 8 give
        // false.
        return checkinType == 1 || checkinType == 6;
    }

    public static boolean isGroupTwoType(int checkinType) {
        return checkinType == 2 || checkinType == 7;
    }

    public static boolean isAnyGroupType(int checkinType) {
        // True for 1, 2, 6 and 7. Overtime, outside and unrestrained types are excluded.
        return isGroupOneType(checkinType) || isGroupTwoType(checkinType);
    }

    public static boolean isOvertimeType(int checkinType) {
        return checkinType == 8 || checkinType == 9;
    }

    /** An outside check-in. */
    public static boolean isGeneralType(int checkinType) {
        return checkinType == 3;
    }

    /** Check-ins of an unrestrained rule keep their own time; the others sort by the corrected time. */
    public static boolean isUnrestrainCheckinType(int checkinType) {
        return checkinType == 4 || checkinType == 5;
    }

    public static boolean isTimeFlagSet(int exceptionType) {
        return (exceptionType & FLAG_TIME) != 0;
    }

    public static boolean isLocationFlagSet(int exceptionType) {
        return (exceptionType & FLAG_LOCATION) != 0;
    }

    public static boolean isWifiFlagSet(int exceptionType) {
        return (exceptionType & FLAG_WIFI) != 0;
    }

    public static boolean isTimeException(int exceptionType) {
        return isTimeFlagSet(exceptionType);
    }

    public static boolean isLocationException(int exceptionType) {
        return isLocationFlagSet(exceptionType);
    }

    /** Out of place without a location match: the Wi-Fi bit. */
    public static boolean isNoLocationException(int exceptionType) {
        return isWifiFlagSet(exceptionType);
    }

    public static boolean hasAnyLimitFlag(int exceptionType) {
        // The mask is 15. A value carrying only prefix bits, such as 128 or 256, gives false.
        return (exceptionType & (FLAG_TIME | FLAG_LOCATION | FLAG_MISSED | FLAG_WIFI)) != 0;
    }

    /** A late, early or missed check-in can be fixed by a supply application. */
    public static boolean canApplySupply(int exceptionType) {
        // Location and Wi-Fi bits alone don't qualify. For example, 2 gives false, and 5 (time and
        // missed) gives true.
        return (exceptionType & (FLAG_TIME | FLAG_MISSED)) != 0;
    }

    /** Leaving early can still be avoided by waiting, so the off-duty check-in asks first. */
    public static boolean shouldShowTimeExceptionDialog(int checkinType) {
        return isGroupTwoType(checkinType);
    }

    /** Arriving late can't be undone, so the on-duty and overtime check-ins go ahead. */
    public static boolean shouldIgnoreTimeException(int checkinType) {
        return isGroupOneType(checkinType) || isOvertimeType(checkinType);
    }

    /** An off-duty check-in before today's off-work time (seconds of the day in ManageInfo). */
    public static boolean isBeforeDeadline(int checkinType, int timeSeconds) {
        // ManageInfo is read fresh on each call. Without it, or for any type other than 1 or 7,
        // nothing counts as early.
        WwAttendance.ManageInfo info = AttendanceService.getManageInfo();
        if (info == null || !isGroupTwoType(checkinType)) {
            return false;
        }
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // The long literal makes the product long, so large second counts don't overflow int
        // before the conversion to milliseconds.
        calendar.setTimeInMillis(timeSeconds * 1000L);
        // Second of the day in the device's time zone. For example, 17:30:00 gives 17*3600 + 30*60
        // = 63000, which is then compared with offWorkSec.
        int secondOfDay = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 3600
                + calendar.get(java.util.Calendar.MINUTE) * 60 + calendar.get(java.util.Calendar.SECOND);
        // Strictly before: a check-in exactly at offWorkSec is not early.
        return secondOfDay < info.offWorkSec;
    }

    public static boolean isRetrying(int retryCount) {
        // With MAX_RETRY 3, a count of 0 has not retried yet, 1 and 2 are retrying, and 3 or more
        // have given up. isRetrying and isRetryExceeded are therefore never both true.
        return retryCount > 0 && retryCount < MAX_RETRY;
    }

    public static boolean isRetryExceeded(int retryCount) {
        return retryCount >= MAX_RETRY;
    }

    /** The status names of the JS bridge, in the order of CheckinData.checknormaldetail. */
    private static final String[] STATUS_NAMES = {"normal", "late", "early", "missed", "outside"};

    public static int stringStatus2intStatus(String status) {
        if (status == null) {
            return -1;
        }
        for (int i = 0; i < STATUS_NAMES.length; i++) {
            // Names match case-insensitively after trimming. For example, " Late " gives 1, its
            // index in STATUS_NAMES.
            if (STATUS_NAMES[i].equalsIgnoreCase(status.trim())) {
                return i;
            }
        }
        // Otherwise a numeric string is taken as it is: "4" gives 4 and "-2" gives -2. Text that
        // is neither a name nor a number gives -1.
        try {
            return Integer.parseInt(status.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- manage info and switches

    private static WwAttendance.ManageInfo manageInfo() {
        return AttendanceService.getManageInfo();
    }

    public static boolean isSupplyEnabled(WwAttendance.ManageInfo info) {
        // Needs both the check-in switch and an approval page address. A null ManageInfo or an
        // empty URL disables supply, which the start methods below check before opening anything.
        return info != null && info.openCheckin && !TextUtils.isEmpty(info.offworkApplyCreateurl);
    }

    public static boolean isOpenFaceDetect() {
        WwAttendance.ManageInfo info = manageInfo();
        // Either the top-level switch or the one in generalSetting turns face detection on. A null
        // generalSetting only drops the second source.
        return info != null && (info.useFaceDetect || (info.generalSetting != null && info.generalSetting.useFaceDetect));
    }

    public static boolean isAutoOffworkEnable() {
        WwAttendance.ManageInfo info = manageInfo();
        // Requires workCheckin and that off-work checks are not marked as unneeded. A null
        // ManageInfo gives false.
        return info != null && info.workCheckin && !info.noneedOffWorkCheck;
    }

    public static boolean isAutoOffCheckinEnabled() {
        // The local switch defaults to on. Only a stored false turns it off, and only while the
        // corp allows auto off-work at all.
        return isAutoOffworkEnable() && Prefs.get().getBoolean("auto_off_checkin", true);
    }

    /** No rule to check in against: the rule list offers to create one. */
    public static boolean isNotCheckinRuleMode() {
        WwAttendance.ManageInfo info = manageInfo();
        // A null ManageInfo counts as having no rule, like a closed check-in switch.
        return info == null || !info.openCheckin;
    }

    /** The corp manages rules on the web (entrance type 2), which the rule list then remembers. */
    public static boolean hasWebRule(int entranceType) {
        // The result is written on every call, so the stored flag always follows the last entrance
        // type seen. For example, 2 stores true and 1 stores false.
        boolean web = entranceType == 2;
        Prefs.get().edit().putBoolean("has_web_rule", web).apply();
        return web;
    }

    public static boolean isGeocoderEnable() {
        return Prefs.get().getBoolean("geocoder_enabled", false);
    }

    /** Accounts that must use the system camera instead of the in-app one. */
    public static boolean isSpecialAccount() {
        return Prefs.get().getBoolean("use_system_camera", false);
    }

    public static float getMinAccuracy() {
        return Prefs.get().getFloat("min_accuracy", MIN_ACCURACY);
    }

    public static float getMaxAccuracy() {
        return Prefs.get().getFloat("max_accuracy", MAX_ACCURACY);
    }

    public static float clampLocationThreshold(float threshold) {
        // Clamps into [min, max]. With the defaults 30 and 500, a threshold of 10 becomes 30 and
        // 800 becomes 500. If the stored min exceeds the stored max, the result is the min.
        return Math.max(getMinAccuracy(), Math.min(getMaxAccuracy(), threshold));
    }

    /** The invite entry shows until the invite guide was dismissed (scene 0 statistics, 1 check-in). */
    public static boolean canShowCheckinEntry(int scene) {
        // The guide flag defaults to true until setNeedShowInviteGuider clears it. Scene 0 ignores
        // the rule mode; any other scene also needs a check-in rule.
        return Prefs.get().getBoolean("need_show_invite_guider", true) && (scene == 0 || !isNotCheckinRuleMode());
    }

    public static boolean isFirstGuide() {
        return Prefs.get().getBoolean("is_first_guide", false);
    }

    public static void setIsFirstGuide(boolean value) {
        Prefs.get().edit().putBoolean("is_first_guide", value).apply();
    }

    public static boolean isFirstGuideLaunchedActivity() {
        return Prefs.get().getBoolean("is_first_guide_launched", false);
    }

    public static void setIsFirstGuideLaunchedActivity(boolean value) {
        Prefs.get().edit().putBoolean("is_first_guide_launched", value).apply();
    }

    /** The device tab's buy page: an address is set only when the corp configured one. */
    public static boolean hasConfigBuyDevice() {
        // A stored empty string counts the same as no address.
        return !TextUtils.isEmpty(Prefs.get().getString("device_buy_url", null));
    }

    public static String getTabWording() {
        return Prefs.get().getString("device_tab_wording", "");
    }

    /** The device tab's icon, decoded off the main thread; the callback gets null without one. */
    public static void loadTabDrawable(final Callback<Drawable> callback) {
        final String path = Prefs.get().getString("device_tab_icon", null);
        // The file check and the decode run on the background executor. The result, null or not,
        // is always posted back to the UI thread.
        ThreadUtil.BACKGROUND_EXECUTOR.execute(() -> {
            Drawable drawable = null;
            // An unset path or a missing file leaves the drawable null.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                drawable = Drawable.createFromPath(path);
            }
            final Drawable result = drawable;
            ThreadUtil.runOnUiThread(() -> callback.onResult(result));
        });
    }

    public static void startMiniProgramOrWeb(FragmentActivity activity) {
        String url = Prefs.get().getString("device_buy_url", null);
        // A null activity or an unset address does nothing and shows no message, unlike
        // startHelpCenter.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        openUrl(activity, url);
    }

    /** The help page configured for the check-in rules, if any. */
    public static void startHelpCenter(FragmentActivity activity) {
        String url = Prefs.get().getString("help_center_url", null);
        if (activity == null) {
            return;
        }
        // Without a configured address the user gets a toast instead of a page.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(ResourceUtil.getString(2131822057), 0);
            return;
        }
        openUrl(activity, url);
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Opened in the in-app web view that JsWebLauncher builds, with an empty title.
        activity.startActivity(JsWebLauncher.createWebIntent(activity, "", url));
    }

    // ---- login state

    private static final AtomicInteger sSession = new AtomicInteger();

    /** A new account: the face and token photo caches of the last one go. */
    public static void onLogin() {
        // Clearing the photo store deletes the file the camera last wrote and forgets its path.
        sSession.incrementAndGet();
        TokenPhotoStore.clear();
    }

    public static void onLogout() {
        // Logout clears the same way as login, so a photo taken before logging out is deleted.
        sSession.incrementAndGet();
        TokenPhotoStore.clear();
    }

    // ---- reports

    public enum Scene {
        AppStart, CreateCheckIn
    }

    /** Whether Bluetooth (needed for attendance machines) is on, per scene. */
    public static void reportBluetooth(Scene scene) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // The state is 0 with no adapter, 1 for off and 2 for on. It becomes part of the event
        // key, for example checkin_bluetooth_AppStart_2.
        int state = adapter == null ? 0 : (adapter.isEnabled() ? 2 : 1);
        SS.report(78502610, "checkin_bluetooth_" + scene.name() + "_" + state, 1);
    }

    public static void reportScene(Scene scene) {
        // The key names the scene, for example checkin_scene_CreateCheckIn, and each call counts
        // 1.
        SS.report(78502610, "checkin_scene_" + scene.name(), 1);
    }

    public static final class NetworkGpsStateReporter {
        public static String getNetworkState() {
            return "net:" + NetworkUtil.getNetworkInfo() + " wifi:" + NetworkUtil.isWifiConnected();
        }

        public static String getGpsState() {
            LocationManager manager = (LocationManager) ResourceUtil.appContext.getSystemService(Context.LOCATION_SERVICE);
            // Without a LocationManager the state is reported as unknown instead of throwing.
            if (manager == null) {
                return "gps:unknown";
            }
            return "gps:" + manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    + " network:" + manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    // ---- conversations and messages

    /**
     * The attendance app (10011): the remote id of its conversation, as the check-in page creates
     * and marks it read, and as its menu screen reports it.
     */
    static final long ATTENDANCE_APP_VID = 10011L;

    public static ConversationItem getConversationItem() {
        // Looked up by the remote id on every call; nothing is cached here.
        return IConversation.get().getConversationItemByRemoteId(ATTENDANCE_APP_VID);
    }

    /** Whether the message's sender (its vid, as the message views pass it) is the attendance app. */
    public static boolean isAttendanceMessage(long senderId) {
        return senderId == ATTENDANCE_APP_VID;
    }

    public static boolean isAttendanceMessage(Message message) {
        return message != null && isAttendanceMessage(message.getInfo());
    }

    public static boolean isAttendanceMessage(WwMessage.Message message) {
        // The conversation is looked up only for a non-null message. A message matches either by
        // its sender or by belonging to the attendance conversation's local id.
        ConversationItem item = message == null ? null : getConversationItem();
        return message != null && (isAttendanceMessage(message.sender) || (item != null && item.getLocalId() == message.conversationId));
    }

    /** The share card of a check-in result links to the check-in share page. */
    public static boolean isCheckInResultShareLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null) {
            return false;
        }
        String url = StringUtil.bytesToString(linkMessage.linkUrl);
        // Both substrings must appear somewhere in the URL, in either order, and the match is
        // case-sensitive. A null URL gives false.
        return url != null && url.contains("checkin") && url.contains("share");
    }

    /** A WeChat text share of the invite; without WeChat a toast says so. */
    public static void shareInviteViaWx(int scene) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Restricted to the WeChat package. When it isn't installed, startActivity throws
        // ActivityNotFoundException, which the catch below turns into a toast.
        intent.setPackage("com.tencent.mm");
        intent.putExtra(Intent.EXTRA_TEXT, ResourceUtil.getString(2131822283));
        // Needed because the start goes through the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ResourceUtil.appContext.startActivity(intent);
            // Reported only after the start succeeded; the failure path reports nothing.
            SS.report(78502610, "checkin_invite_share_" + scene, 1);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(ResourceUtil.getString(2131822057), 0);
        }
    }

    public interface ShareResultCallback {
        /** The card is ready; the default hands it to onMessageReady. */
        default void onMessageBuilt(MessageItem messageItem) {
            // By default the built card is forwarded to onMessageReady, so a caller can override
            // either step.
            onMessageReady(messageItem);
        }

        default void onMessageReady(MessageItem messageItem) {
        }
    }

    /** A link card to the record's detail page, or the record's text when it has none. */
    public static void buildShareMessage(WwAttendance.CheckinData data, ShareResultCallback callback) {
        if (data == null || callback == null) {
            return;
        }
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        // The card's title is the record's notes and its description is the place title. Both can
        // be empty strings.
        link.title = StringUtil.getUTF8Bytes(CheckinDataUtils.getText(data));
        link.description = StringUtil.getUTF8Bytes(CheckinDataUtils.getLocationName(data));
        link.linkUrl = data.bkDetailurl;
        String[] images = ImageHelper.getImageUrls(data);
        // Only the first image becomes the card's picture; a record without images gets none.
        if (images.length > 0) {
            link.imageUrl = StringUtil.getUTF8Bytes(images[0]);
        }
        // The link is built as message type 13 and then wrapped by buildTemp before the callback
        // receives it.
        MessageItem item = com.tencent.wework.msg.api.IMsg.get().buildTemp(com.tencent.wework.msg.api.IMsg.get().buildMessage(13, link));
        callback.onMessageBuilt(item);
    }

    // ---- supply applications

    /** Told how a supply application for a record went. Each caller overrides the forms it needs. */
    public interface SupplyApplyCallback {
        default void onCheckinData(WwAttendance.CheckinData data) {
            // The defaults form a chain: onCheckinData, then onCheckinDataChanged, then
            // onCheckinDataUpdated. An implementer overrides whichever level it needs, and
            // overriding an upper one stops the calls below it.
            onCheckinDataChanged(data);
        }

        default void onCheckinDataChanged(WwAttendance.CheckinData data) {
            onCheckinDataUpdated(data);
        }

        default void onCheckinDataUpdated(WwAttendance.CheckinData data) {
        }

        default void onUnchanged() {
        }

        default void onFailure() {
            // Forwards to onFailed with a null corp id, so one override covers both forms.
            onFailed(null);
        }

        default void onFailed(String corpId) {
        }

        default void onRangeUpdated(String checkinRange) {
        }

        /** The shown record should be drawn again. */
        default void onRefresh() {
        }
    }

    public static boolean hasSupplyDetailUrl(WwAttendance.CheckinData data) {
        // An empty detail URL counts as none.
        return data != null && data.bkDetailurl != null && data.bkDetailurl.length > 0;
    }

    /** The record already carries a supply application. */
    public static boolean hasSupplyApply(WwAttendance.CheckinData data) {
        // True with a detail URL or a non-empty buka buffer. A null record gives false.
        return hasSupplyDetailUrl(data) || (data != null && data.bukaBuffer != null && data.bukaBuffer.length > 0);
    }

    /** A record made by an approved supply application. */
    public static boolean isSupplyCheckinApply(WwAttendance.CheckinData data) {
        return data != null && data.isNewBk;
    }

    /** Scene of a supply application: 1 missed, 2 late or early, 3 out of place; 0 other. */
    public static int calcSupplyScene(WwAttendance.CheckinData data, int supplyMode) {
        if (data == null) {
            return 0;
        }
        int scene;
        // The bits are tested in the order missed, time, place, so a record with several takes the
        // first. For example, exceptionType 5 (time and missed) gives scene 1, and 10 (location
        // and Wi-Fi) gives 3.
        if ((data.exceptionType & FLAG_MISSED) != 0) {
            scene = 1;
        } else if (isTimeFlagSet(data.exceptionType)) {
            scene = 2;
        } else if ((data.exceptionType & (FLAG_LOCATION | FLAG_WIFI)) != 0) {
            scene = 3;
        } else {
            scene = 0;
        }
        // The mode goes in the tens. For example, mode 2 with a late record gives 22.
        return supplyMode * 10 + scene;
    }

    /** The supply form of the corp's approval page, with the record's time and kind in the query. */
    public static void startSupplyCheckin(Activity activity, WwAttendance.CheckinData data, WwAttendance.ManageInfo info,
            int scene, int usedCount, int limitCount) {
        // Nothing opens for a missing activity or record, or while supply is disabled.
        if (activity == null || data == null || !isSupplyEnabled(info)) {
            return;
        }
        // A limit of 0 or below means unlimited. For example, a limit of 3 with 3 already used
        // shows the toast and opens nothing.
        if (limitCount > 0 && usedCount >= limitCount) {
            ToastUtil.show(ResourceUtil.getString(2131822057), 0);
            return;
        }
        // The record's time and type and the scene are appended to the configured approval address
        // as query parameters.
        Uri uri = Uri.parse(info.offworkApplyCreateurl).buildUpon()
                .appendQueryParameter("checkin_time", String.valueOf(data.checkinTime))
                .appendQueryParameter("checkin_type", String.valueOf(data.checkinType))
                .appendQueryParameter("scene", String.valueOf(scene))
                .build();
        openUrl(activity, uri.toString());
    }

    public static void startSupply(AttendanceRecordDetailActivity activity, WwAttendance.CheckinData data, WwAttendance.ManageInfo info,
            int correctCheckinTime, int onWorkTime, int offWorkTime) {
        if (activity == null || data == null || !isSupplyEnabled(info)) {
            return;
        }
        // The work_time parameter joins the two bounds with a dash, for example 32400-64800. The
        // corrected time replaces the record's own.
        Uri uri = Uri.parse(info.offworkApplyCreateurl).buildUpon()
                .appendQueryParameter("checkin_time", String.valueOf(correctCheckinTime))
                .appendQueryParameter("checkin_type", String.valueOf(data.checkinType))
                .appendQueryParameter("work_time", onWorkTime + "-" + offWorkTime)
                .build();
        openUrl(activity, uri.toString());
    }

    /**
     * The approval page's JS notification: a JSON object whose "status" names the application's
     * state and whose "checkin_time" names the record.
     */
    public static void handleJsApiNotify(String json, WwAttendance.CheckinData data, SupplyApplyCallback callback) {
        // handleJsApiNotify and handleSupplyApplyStatus both delegate here unchanged.
        handleSupplyStatusChanged(json, data, callback);
    }

    public static void handleSupplyApplyStatus(String json, WwAttendance.CheckinData data, SupplyApplyCallback callback) {
        handleSupplyStatusChanged(json, data, callback);
    }

    public static void handleSupplyStatusChanged(String json, WwAttendance.CheckinData data, SupplyApplyCallback callback) {
        if (callback == null) {
            return;
        }
        // An empty message or a missing record is reported as unchanged, not as a failure.
        if (TextUtils.isEmpty(json) || data == null) {
            callback.onUnchanged();
            return;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            // A missing status comes back from optString as an empty string. It is neither a name
            // nor a number, so it becomes -1 and the record is reported unchanged.
            int status = stringStatus2intStatus(object.optString("status"));
            // A missing checkin_time defaults to the record's own time, so a notification without
            // it still applies to this record.
            long time = object.optLong("checkin_time", data.checkinTime);
            // A notification for another record's time, or with an unknown status, leaves this
            // record alone.
            if (time != data.checkinTime || status < 0) {
                callback.onUnchanged();
                return;
            }
            // A serialize-and-parse round trip gives an independent copy, so the caller's record
            // stays as it was until the callback decides.
            WwAttendance.CheckinData updated = WwAttendance.CheckinData.parseFrom(MessageNano.toByteArray(data));
            updated.checknormaldetail = status;
            // Only a normal status (0) clears every exception bit; any other status keeps them.
            if (status == 0) {
                updated.exceptionType = 0;
            }
            String url = object.optString("detail_url", null);
            // The detail address is replaced only when the notification carries a non-empty one.
            if (!TextUtils.isEmpty(url)) {
                updated.bkDetailurl = StringUtil.getUTF8Bytes(url);
            }
            callback.onCheckinData(updated);
        } catch (Exception e) {
            Logger.e(TAG, "handleSupplyStatusChanged", e);
            callback.onFailure();
        }
    }

    /** Asks the service for the check-in range of the address and reports its description. */
    public static void requestCheckinRange(String address, WwAttendance.CheckinData data, SupplyApplyCallback callback) {
        if (callback == null) {
            return;
        }
        // Without a range from the service, the callback hears onFailure and no lookup starts.
        WwAttendanceCommon.CheckinRange range = AttendanceService.getService().getCheckinResponsibleRange();
        if (range == null) {
            callback.onFailure();
            return;
        }
        VisualRangeUtils.loadVisualRange(range.vid, range.partyId, range.tagid, range.tags, new Callback<OpenApiEngineKey.VisualRange>() {
            @Override
            public void onResult(OpenApiEngineKey.VisualRange visualRange) {
                String text = VisualRangeUtils.formatRange(visualRange);
                // With an address, the text is the address, a space, and then the joined names.
                // Without one, it is the names alone.
                callback.onRangeUpdated(TextUtils.isEmpty(address) ? text : address + " " + text);
            }
        });
    }

    // ---- check-in data

    /** The face photo of the record, or the first image. */
    public static final class CheckinDataUtils {
        public static String getText(WwAttendance.CheckinData data) {
            // A null record gives an empty string rather than null.
            return data == null ? "" : StringUtil.bytesToString(data.notes);
        }

        public static String getCheckinText(WwAttendance.CheckinData data) {
            return getText(data);
        }

        public static List<String> getItemList(WwAttendance.CheckinData data) {
            return getImageUrls(data);
        }

        public static List<String> getCheckinItems(WwAttendance.CheckinData data) {
            return getItemList(data);
        }

        public static List<String> getImageUrls(WwAttendance.CheckinData data) {
            // Copied into an ArrayList, so the caller may add to or remove from the result.
            return new ArrayList<>(Arrays.asList(ImageHelper.getImageUrls(data)));
        }

        public static String getPhotoUrl(WwAttendance.CheckinData data) {
            // The face cell's file id wins over the images. With neither, the result is an empty
            // string.
            if (data != null && data.facecell != null && data.facecell.fileid != null && data.facecell.fileid.length > 0) {
                return StringUtil.bytesToString(data.facecell.fileid);
            }
            String[] urls = ImageHelper.getImageUrls(data);
            return urls.length > 0 ? urls[0] : "";
        }

        public static String getLocationName(WwAttendance.CheckinData data) {
            if (data == null || data.location == null) {
                return "";
            }
            return StringUtil.bytesToString(data.location.locationTitle);
        }

        /** The location's detail, or its title, or the fallback. */
        public static String getLocationText(WwAttendance.CheckinData data, String fallback) {
            if (data != null && data.location != null) {
                // The detail is preferred, then the title, and the fallback is used only when both
                // are empty or the record has no location.
                String detail = StringUtil.bytesToString(data.location.locationDetail);
                if (!TextUtils.isEmpty(detail)) {
                    return detail;
                }
                String title = StringUtil.bytesToString(data.location.locationTitle);
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
            return fallback;
        }

        public static boolean isLocationUnknown(WwAttendance.CheckinData data) {
            // Either coordinate being exactly 0 makes the place unknown, as does a missing record
            // or location.
            return data == null || data.location == null || data.location.latitude == 0 || data.location.longitude == 0;
        }

        /** checknormaldetail 0 is a normal record. */
        public static boolean isNormal(int checkNormalDetail) {
            return checkNormalDetail == 0;
        }

        /** A location without a type that has a position is marked as taken from the map (1). */
        public static boolean shouldSetLocationType(WwAttendance.CheckinData data) {
            return data != null && data.location != null && data.location.type == 0 && !isLocationUnknown(data);
        }

        /** The texts under the record: time, place and note, empty ones left out. */
        public static String[] buildStatusTexts(WwAttendance.CheckinData data) {
            if (data == null) {
                return new String[0];
            }
            List<String> texts = new ArrayList<>();
            // The time always comes first, as hours and minutes in the device's time zone, even
            // when place and note are empty.
            texts.add(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(data.checkinTime * 1000L)));
            String place = getLocationName(data);
            if (!TextUtils.isEmpty(place)) {
                texts.add(place);
            }
            String note = getText(data);
            if (!TextUtils.isEmpty(note)) {
                texts.add(note);
            }
            return texts.toArray(new String[0]);
        }
    }

    public static final class CheckinDataHelper {
        public static ArrayList<String> getAttachments(WwAttendance.CheckinData data) {
            // Same content as CheckinDataUtils.getImageUrls, typed as ArrayList.
            return new ArrayList<>(Arrays.asList(ImageHelper.getImageUrls(data)));
        }
    }

    public static final class ImageHelper {
        /** The record's images: the cell list when present, else the plain image list. */
        public static String[] getImageUrls(WwAttendance.CheckinData data) {
            if (data == null) {
                return new String[0];
            }
            List<String> urls = new ArrayList<>();
            // A non-empty celllist replaces imagelist entirely, even if every cell has an empty
            // URL. Empty entries are skipped in both lists.
            if (data.celllist != null && data.celllist.length > 0) {
                for (WwAttendance.ImageCell cell : data.celllist) {
                    if (cell != null && cell.imageurl != null && cell.imageurl.length > 0) {
                        urls.add(StringUtil.bytesToString(cell.imageurl));
                    }
                }
            } else if (data.imagelist != null) {
                for (byte[] image : data.imagelist) {
                    if (image != null && image.length > 0) {
                        urls.add(StringUtil.bytesToString(image));
                    }
                }
            }
            return urls.toArray(new String[0]);
        }
    }

    /** A copy with the record's empty strings set and its time aligned to the minute when it had seconds. */
    public static WwAttendance.CheckinData normalizeCheckinData(WwAttendance.CheckinData data) {
        if (data == null) {
            return null;
        }
        // Fills null notes and location strings with empty arrays on the object passed in and
        // returns that same object. checkinTime is not changed.
        if (data.notes == null) {
            data.notes = new byte[0];
        }
        if (data.location != null) {
            if (data.location.locationTitle == null) {
                data.location.locationTitle = new byte[0];
            }
            if (data.location.locationDetail == null) {
                data.location.locationDetail = new byte[0];
            }
        }
        return data;
    }

    /** The map position of a picked place, in micro-degrees, with the check-in flag as its type. */
    public static WwAttendance.LocationInfo toLocationInfo(LocationDataItem item, int checkinFlag) {
        WwAttendance.LocationInfo info = new WwAttendance.LocationInfo();
        // A null item still yields a non-null LocationInfo with default fields.
        if (item == null) {
            return info;
        }
        info.locationTitle = StringUtil.getUTF8Bytes(item.name);
        info.locationDetail = StringUtil.getUTF8Bytes(item.address);
        // Degrees become rounded micro-degrees, for example 22.5430964 gives 22543096.
        info.latitude = coordinateToMicro(item.latitude);
        info.longitude = coordinateToMicro(item.longitude);
        // The accuracy is truncated to whole metres, for example 12.9 gives 12.
        info.accuracy = (long) item.accuracy;
        info.type = checkinFlag;
        return info;
    }

    /** The place of a check-in with the check-in time kept as its distance-free stamp. */
    public static WwAttendance.LocationInfo resolveCheckinTime(LocationDataItem item, int checkinTime) {
        // The type is 0, and the check-in time only reaches the log.
        WwAttendance.LocationInfo info = toLocationInfo(item, 0);
        Logger.d(TAG, "resolveCheckinTime", checkinTime);
        return info;
    }

    public static double microToCoordinate(long micro) {
        // The inverse of coordinateToMicro, for example 22543096 gives 22.543096.
        return micro / 1000000.0;
    }

    static long coordinateToMicro(double coordinate) {
        // Rounded to the nearest micro-degree rather than truncated, so a value just below an
        // integer step doesn't lose one.
        return Math.round(coordinate * 1000000.0);
    }

    public static WwAttendanceModel.RamdonCheckLocationItem toRandomCheckLocationItem(LocationDataItem item) {
        if (item == null) {
            return null;
        }
        WwAttendanceModel.RamdonCheckLocationItem result = new WwAttendanceModel.RamdonCheckLocationItem();
        result.uiLocationMainTitle = StringUtil.getUTF8Bytes(item.name);
        result.uiLocationSubTitle = StringUtil.getUTF8Bytes(item.address);
        // Narrowed to int. Any valid latitude or longitude (at most 180000000 micro-degrees) fits.
        result.lat = (int) coordinateToMicro(item.latitude);
        result.lgn = (int) coordinateToMicro(item.longitude);
        return result;
    }

    public static WwAttendanceModel.RamdonCheckLocationItem toCheckLocationItem(LocationDataItem item) {
        return toRandomCheckLocationItem(item);
    }

    public static LocationDataItem toLocationDataItem(WwAttendanceModel.RamdonCheckLocationItem item) {
        if (item == null) {
            return null;
        }
        LocationDataItem result = new LocationDataItem();
        result.name = StringUtil.bytesToString(item.uiLocationMainTitle);
        result.address = StringUtil.bytesToString(item.uiLocationSubTitle);
        // Only the name, address and position come back; accuracy stays at its default.
        result.latitude = microToCoordinate(item.lat);
        result.longitude = microToCoordinate(item.lgn);
        return result;
    }

    public static ArrayList<LocationDataItem> toArrayList(List<LocationDataItem> list) {
        // Always a new list, so the caller can change it without touching the input.
        return list == null ? new ArrayList<LocationDataItem>() : new ArrayList<>(list);
    }

    /** Applies the holiday range: a check-in outside the range is not visible to the leaders. */
    public static WwAttendance.CheckinData applyVisualRange(WwAttendance.CheckinData data, OpenApiEngineKey.VisualRange range, boolean visible) {
        // A missing record, a missing range or selectAll returns the record unchanged.
        if (data == null || range == null || range.selectAll) {
            return data;
        }
        long vid = IAccount.get().getVid();
        // If the current account's vid is listed, the record is also returned as it is. Otherwise
        // notVisible is set on the same object from the flag.
        for (OpenApiEngineKey.VisualRange.InternalData item : range.selectList) {
            if (item.id == vid) {
                return data;
            }
        }
        data.notVisible = !visible;
        return data;
    }

    // ---- Wi-Fi

    public static String getWifiMac() {
        String bssid = NetworkUtil.getBSSID();
        // Lower-cased with Locale.ROOT so the result doesn't depend on the device language. A null
        // BSSID gives an empty string.
        return bssid == null ? "" : bssid.toLowerCase(Locale.ROOT);
    }

    /** The connected Wi-Fi as the service expects it, or an empty one when not on Wi-Fi. */
    public static WwAttendance.WifiInfo buildWifiInfo() {
        WwAttendance.WifiInfo info = new WwAttendance.WifiInfo();
        // Off Wi-Fi, every field stays at its default.
        if (!NetworkUtil.isWifiConnected()) {
            return info;
        }
        info.wifiname = StringUtil.getUTF8Bytes(NetworkUtil.getWifiName(""));
        info.wifimac = StringUtil.getUTF8Bytes(getWifiMac());
        // bssid points to the same byte array as wifimac.
        info.bssid = info.wifimac;
        // Seconds since the epoch, narrowed to int.
        info.time = (int) (System.currentTimeMillis() / 1000L);
        return info;
    }

    public static List<WwAttendance.WifiInfo> toWifiList(WwAttendance.WifiInfo[] infos) {
        // A null array gives an empty list; otherwise a mutable copy.
        return infos == null ? new ArrayList<WwAttendance.WifiInfo>() : new ArrayList<>(Arrays.asList(infos));
    }

    /** The rule's Wi-Fi list in the form of the check-in protos. */
    public static List<WwAttendance.WifiInfo> toWifiList(WwAdminAttendance.WifiInfo[] infos) {
        List<WwAttendance.WifiInfo> result = new ArrayList<>();
        if (infos != null) {
            // Only name, MAC and BSSID are carried over; other fields of the target stay at their
            // defaults.
            for (WwAdminAttendance.WifiInfo info : infos) {
                WwAttendance.WifiInfo item = new WwAttendance.WifiInfo();
                item.wifiname = info.wifiname;
                item.wifimac = info.wifimac;
                item.bssid = info.bssid;
                result.add(item);
            }
        }
        return result;
    }

    public static List<WwAttendance.WifiInfo> fromWifiInfoList(WwAttendance.WifiInfoList list) {
        // A null holder gives an empty list; a null inner array is handled by toWifiList.
        return list == null ? new ArrayList<WwAttendance.WifiInfo>() : toWifiList(list.wifiList);
    }

    public static WwAttendance.WifiInfoList toWifiInfoList(List<WwAttendance.WifiInfo> list) {
        WwAttendance.WifiInfoList result = new WwAttendance.WifiInfoList();
        // A null list gives an empty array rather than null, so the proto field is never null
        // here.
        result.wifiList = list == null ? new WwAttendance.WifiInfo[0] : list.toArray(new WwAttendance.WifiInfo[0]);
        return result;
    }

    // ---- rules, reporters, devices

    public static List<WwAttendanceModel.CheckinReporter> toReporterList(WwAttendanceModel.CheckinReporter[] reporters) {
        return reporters == null ? new ArrayList<WwAttendanceModel.CheckinReporter>() : new ArrayList<>(Arrays.asList(reporters));
    }

    public static List<Rule> toRuleList(WwAdminAttendance.CheckinRule[] rules) {
        List<Rule> result = new ArrayList<>();
        if (rules != null) {
            for (WwAdminAttendance.CheckinRule rule : rules) {
                // Each raw rule is wrapped in turn, keeping the input order.
                result.add(Rule.wrapRawRule(rule));
            }
        }
        return result;
    }

    /** The form's content as bytes, so two forms compare by their digest. */
    public static byte[] serialize(AttendanceRuleSettingTimeActivity.Param param) {
        // Taken from the Parcel pool. The finally block returns it even when writeToParcel throws.
        Parcel parcel = Parcel.obtain();
        try {
            param.writeToParcel(parcel, 0);
            // The marshalled bytes are copied out before the recycle, so they stay valid after it.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** Tag names seen in the rule pages, so the range text can name tags offline. */
    public static void cacheTagName(long tagId, String name) {
        // Tag id 0 and null names are not stored, but an empty name is.
        if (tagId != 0 && name != null) {
            Prefs.get().edit().putString("tag_name_" + tagId, name).apply();
        }
    }

    static String cachedTagName(long tagId) {
        // An unknown tag reads as an empty string, which formatRange then skips.
        return Prefs.get().getString("tag_name_" + tagId, "");
    }

    public static final class DeviceLookupResult {
        /** A device of the hardware store (deviceType not 0), whose detail the store serves. */
        public boolean isNew;
        public unnamed.Hardware hardwareId;
    }

    public static DeviceLookupResult lookupDevice(WwAttendanceModel.OpenDeviceInfo info) {
        DeviceLookupResult result = new DeviceLookupResult();
        // isNew is false for a null info or a deviceType of 0.
        result.isNew = info != null && info.deviceType != 0;
        if (info != null) {
            unnamed.Hardware hardware = new unnamed.Hardware();
            hardware.deviceid = info.deviceid;
            // Both id fields get the same value. With a null info, hardwareId stays null.
            hardware.deviceId = info.deviceid;
            hardware.sn = info.sn;
            hardware.deviceName = info.deviceName;
            hardware.deviceModel = info.deviceModel;
            result.hardwareId = hardware;
        }
        return result;
    }

    public static DeviceLookupResult getDeviceFlags(WwAttendanceModel.OpenDeviceInfo info) {
        return lookupDevice(info);
    }

    // ---- photos

    /** Shrinks a photo in place (or into the target) to at most 1280 px at quality 80. */
    public static void compressPhoto(String source, String target) {
        if (TextUtils.isEmpty(source) || !new File(source).exists()) {
            return;
        }
        // A false result is only logged; the caller isn't told, and the source is left as it was.
        if (!BitmapUtil.compressImage(source, target, 80, 1280)) {
            Logger.w(TAG, "compressPhoto failed", source);
        }
    }

    public static String getFileLogInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return "path empty";
        }
        File file = new File(path);
        // For a missing file, File reports length 0 and lastModified 0, so the text still forms.
        return "exists:" + file.exists() + " size:" + file.length() + " modified:" + file.lastModified();
    }

    /** The system camera, writing into a file of the app's cache; null without a camera app. */
    public static Intent startCamera(Activity activity) {
        if (activity == null) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checked before the file is named, so no path is stored when no camera app can take the
        // intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.show(ResourceUtil.getString(2131822057), 0);
            return null;
        }
        // Named by the current milliseconds, so each call gets a new file.
        File file = new File(activity.getExternalCacheDir(), "checkin_" + System.currentTimeMillis() + ".jpg");
        // The path is stored before the camera runs, so it survives the activity being recreated
        // and TokenPhotoStore.clear can delete it later.
        TokenPhotoStore.put(file.getAbsolutePath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    public static void takePhoto(AttendanceFragment fragment, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = startCamera(fragment.getActivity());
        if (intent != null) {
            // A null intent means the toast was already shown, so nothing starts.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The path of the photo the camera was last asked to write. */
    public static final class TokenPhotoStore {
        private static final String KEY = "token_photo_path";

        public static String getKey() {
            return KEY;
        }

        static void put(String path) {
            Prefs.get().edit().putString(KEY, path).apply();
        }

        /** Forgets the photo under the key and deletes its file. */
        public static void delete(String key) {
            // Works with any preference key; clear passes the store's own key.
            String path = Prefs.get().getString(key, null);
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
            // The key is removed even when there was no file to delete.
            Prefs.get().edit().remove(key).apply();
        }

        static void clear() {
            delete(KEY);
        }
    }

    public static final class ManageInfoUtils {
        public static boolean isGroupPhotoRequired(WwAttendance.ManageInfo info) {
            // A null ManageInfo means no photo is required.
            return info != null && info.needPhoto;
        }

        public static boolean isGeneralPhotoRequired(WwAttendance.ManageInfo info) {
            return info != null && info.generalSetting != null && info.generalSetting.needPhoto;
        }

        /** Attendance machines to look for over Bluetooth, by their ids. */
        public static List<String> toScanConfig(WwAttendance.ManageInfo info) {
            List<String> ids = new ArrayList<>();
            if (info != null && info.matchKjqIds != null) {
                for (WwAttendance.kjqInfo kjq : info.matchKjqIds) {
                    // Device ids are read in list order; a null kjq entry would fail here.
                    ids.add(StringUtil.bytesToString(kjq.deviceId));
                }
            }
            return ids;
        }
    }

    // ---- screens

    public static void overridePageTransition(Activity activity, boolean entering) {
        if (activity != null) {
            // On entering, the new page slides in from the left and the old one fades. On leaving,
            // the new page fades in and the old one slides out to the right.
            activity.overridePendingTransition(entering ? android.R.anim.slide_in_left : android.R.anim.fade_in,
                    entering ? android.R.anim.fade_out : android.R.anim.slide_out_right);
        }
    }

    /** The fragment's activity slides; type 4 fades. */
    public static void overridePageTransition(AttendanceFragment fragment, int type) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Type 4 fades both ways; any other type takes the entering slide.
        if (type == 4) {
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePageTransition(fragment.getActivity(), true);
        }
    }

    public static void showNoAuthToast(FragmentActivity activity, int type) {
        if (activity != null) {
            // Type 1 picks one string and any other type the other.
            ToastUtil.show(ResourceUtil.getString(type == 1 ? 2131822057 : 2131822283), 0);
        }
    }

    public static void showNoAuthDialog(FragmentActivity activity) {
        if (activity != null) {
            DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131822057), ResourceUtil.getString(2131824024), null);
        }
    }

    public static void showNoticeDialog(Activity activity) {
        if (activity != null) {
            DialogUtil.showAlert(activity, null, ResourceUtil.getString(2131822283), ResourceUtil.getString(2131824024), null);
        }
    }

    public static void showActionSheet(Activity activity, ActionSheetBuilder builder) {
        DialogUtil.showActionSheet(activity, null, builder);
    }

    /** A confirm dialog whose positive button runs the listener (with a null view). */
    public static void showConfirmDialog(Activity activity, final View.OnClickListener listener) {
        DialogUtil.showDialog(activity, null, ResourceUtil.getString(2131822283), ResourceUtil.getString(2131824024),
                ResourceUtil.getString(2131823783), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
                        listener.onClick(null);
                    }
                });
    }

    public static void showDeleteConfirm(Activity activity, View.OnClickListener listener) {
        showConfirmDialog(activity, listener);
    }

    public static void showDeleteDialog(Activity activity, View.OnClickListener listener) {
        showConfirmDialog(activity, listener);
    }

    /** A one-item action sheet whose item deletes. */
    public static void showDeleteMenu(Activity activity, final View.OnClickListener listener) {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        // The action runs the listener with a null view, as in showConfirmDialog.
        builder.addItem(ResourceUtil.getString(2131825339), () -> {
            if (listener != null) {
                listener.onClick(null);
            }
        });
        DialogUtil.showActionSheet(activity, null, builder);
    }

    /** The item's right text turns red while it has an error. */
    public static void showItemError(CommonItemView item, boolean error) {
        if (item != null) {
            item.setRightTextColor(error ? 2131100012 : 2131099678);
        }
    }

    /**
     * Asks whether to check in by face; the choice (1 yes, 0 no) goes to the callback and the
     * dismiss listener hears the dialog close.
     */
    public static void showFaceCheckDialog(FragmentActivity activity, DialogInterface.OnDismissListener dismissListener,
            Function1<Integer, Unit> faceDetectCallback) {
        if (activity == null) {
            return;
        }
        android.app.Dialog dialog = DialogUtil.showDialog(activity, null, ResourceUtil.getString(2131822283),
                ResourceUtil.getString(2131824024), ResourceUtil.getString(2131823783),
                new _$$Lambda$Attendances$hOdlPoEfbIb8Thn3xQLl_jcRY60(activity, faceDetectCallback));
        // The dismiss listener is set only when DialogUtil returned a dialog.
        if (dialog != null && dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    static void onFaceDetectDialogClick(FragmentActivity activity, Function1 faceDetectCallback, DialogInterface dialog, int which) {
        if (faceDetectCallback != null) {
            // The positive button gives 1 and any other button 0. Without a callback the click
            // does nothing.
            faceDetectCallback.invoke(which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
        }
    }

    public static final class Dialogs {
        public static void showMessage(Activity activity, String title, String message) {
            DialogUtil.showAlert(activity, title, message, ResourceUtil.getString(2131824024), null);
        }
    }

    public static final class Colors {
        /** Selected tab text in blue, the others grey. */
        public static final android.content.res.ColorStateList tabTextColor = new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{Color.rgb(0x1C, 0x7E, 0xEE), Color.rgb(0x88, 0x88, 0x88)});
    }

    // ---- item styling

    public static final class ItemViewStyler {
        /** Enabled and styled alike. */
        public static void apply(CommonItemView item, boolean enabled) {
            setEnabled(item, enabled);
            setEnabledStyle(item, enabled);
        }

        public static void setEnabled(CommonItemView item, boolean enabled) {
            if (item != null) {
                // Both enabled and clickable follow the flag, so a disabled item ignores taps.
                item.setEnabled(enabled);
                item.setClickable(enabled);
            }
        }

        /** Dimmed when disabled; touch still works. */
        public static void setEnabledStyle(CommonItemView item, boolean enabled) {
            if (item != null) {
                item.setEnabledStyle(enabled);
            }
        }

        public static void applyEnabledStyle(CommonItemView item, boolean enabled) {
            setEnabledStyle(item, enabled);
        }

        /** An editable item shows its arrow and takes taps; the others are dimmed and inert. */
        public static void setEditable(CommonItemView item, boolean editable) {
            if (item == null) {
                return;
            }
            // The arrow, taps and dimming all follow one flag. setEnabled is left as it was.
            item.setRightArrowShown(editable);
            item.setClickable(editable);
            item.setEnabledStyle(editable);
        }

        public static void applyEditableStyle(CommonItemView item, boolean editable) {
            setEditable(item, editable);
        }
    }

    /** ItemViewStyler for callers that hold an instance (Kotlin sees no statics through one). */
    public static final class ItemStyler {
        /**
         * Delegates to the static method so callers holding an instance can reach it.
         */
        public void setEnabledStyle(CommonItemView item, boolean enabled) {
            ItemViewStyler.setEnabledStyle(item, enabled);
        }
    }

    public static final class ItemViewHelper {
        public static void applyEditable(CommonItemView item, boolean editable) {
            if (item != null) {
                // applyEditable sets enabled and style but leaves the arrow. applyClickable below
                // sets taps and the arrow but leaves the style.
                item.setEnabled(editable);
                item.setEnabledStyle(editable);
            }
        }

        public static void applyClickable(CommonItemView item, boolean clickable) {
            if (item != null) {
                item.setClickable(clickable);
                item.setRightArrowShown(clickable);
            }
        }
    }

    // ---- preferences

    /** Local attendance preferences of the current account. */
    public static final class Prefs {
        static SharedPreferences get() {
            // The file name includes the account's vid, so each account has its own store. It is
            // resolved on every access, so switching accounts switches files.
            return ResourceUtil.appContext.getSharedPreferences("attendance_" + IAccount.get().getVid(), Context.MODE_PRIVATE);
        }

        public static boolean hasShownStatisticsBubble() {
            return get().getBoolean("statistics_bubble_shown", false);
        }

        public static void setHaveShowStatisticsBubble(boolean shown) {
            get().edit().putBoolean("statistics_bubble_shown", shown).apply();
        }

        public static void setNeedShowInviteGuider(boolean need) {
            get().edit().putBoolean("need_show_invite_guider", need).apply();
        }
    }

    public static final class AttendancePrefs {
        /** True the first time only. */
        public static boolean shouldShowCalendarGuide() {
            SharedPreferences prefs = Prefs.get();
            // Checks and marks in one call, so the next call returns false even if the guide was
            // never actually shown.
            if (prefs.getBoolean("calendar_guide_shown", false)) {
                return false;
            }
            prefs.edit().putBoolean("calendar_guide_shown", true).apply();
            return true;
        }
    }

    // ---- ranges and names

    public static final class IdArrayUtils {
        /**
         * A null list gives an empty array. Each element is unboxed, so elements must be non-null.
         */
        public static long[] convertIds(List<Long> ids) {
            if (ids == null) {
                return new long[0];
            }
            long[] result = new long[ids.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ids.get(i);
            }
            return result;
        }

        public static Set<Long> toIdSet(long[] ids) {
            // Keeps first-seen order and drops repeats, for example [3, 1, 3] gives {3, 1}.
            Set<Long> set = new LinkedHashSet<>();
            if (ids != null) {
                for (long id : ids) {
                    set.add(id);
                }
            }
            return set;
        }
    }

    public static final class VisualRangeUtils {
        static final String TYPE_CONTACT = "contact";
        static final String TYPE_PARTY = "party";
        static final String TYPE_TAG = "tag";

        /** Names the users, departments and tags of a range, in that order, into a VisualRange. */
        public static void loadVisualRange(long[] vids, long[] partyIds, long[] tagIds, WwAttendanceCommon.CheckinRangeTag[] tags,
                final Callback<OpenApiEngineKey.VisualRange> callback) {
            // users and parties are filled from the service callbacks, which may run on other
            // threads, so they are synchronized lists. tagItems is complete before either lookup
            // starts.
            final List<OpenApiEngineKey.VisualRange.InternalData> users = Collections.synchronizedList(new ArrayList<>());
            final List<OpenApiEngineKey.VisualRange.InternalData> parties = Collections.synchronizedList(new ArrayList<>());
            final List<OpenApiEngineKey.VisualRange.InternalData> tagItems = new ArrayList<>();
            // Tags given with a name win. A tag id without one falls back to the cached name and
            // then to an empty string.
            Set<Long> namedTags = new HashSet<>();
            if (tags != null) {
                for (WwAttendanceCommon.CheckinRangeTag tag : tags) {
                    tagItems.add(data(tag.tagid, StringUtil.bytesToString(tag.name), TYPE_TAG));
                    namedTags.add(tag.tagid);
                }
            }
            if (tagIds != null) {
                for (long tagId : tagIds) {
                    if (!namedTags.contains(tagId)) {
                        tagItems.add(data(tagId, cachedTagName(tagId), TYPE_TAG));
                    }
                }
            }
            // Counts down two sources, users and departments. Each source calls done exactly once,
            // and only the call that reaches zero builds the range.
            final AtomicInteger pending = new AtomicInteger(2);
            final Runnable done = () -> {
                // Earlier calls return here; so does the last one when there is no callback.
                if (pending.decrementAndGet() != 0 || callback == null) {
                    return;
                }
                OpenApiEngineKey.VisualRange range = new OpenApiEngineKey.VisualRange();
                // The list is always ordered users, departments, tags, whichever lookup finished
                // first.
                List<OpenApiEngineKey.VisualRange.InternalData> all = new ArrayList<>(users);
                all.addAll(parties);
                all.addAll(tagItems);
                range.selectList = all.toArray(new OpenApiEngineKey.VisualRange.InternalData[0]);
                ThreadUtil.runOnUiThread(() -> callback.onResult(range));
            };
            if (vids == null || vids.length == 0) {
                // Empty ids count down at once, so the counter still reaches zero. With neither
                // list, the range holds only tags.
                done.run();
            } else {
                IUserManager.get().getUserByIdWithScene(vids, 4, 0L, (code, result) -> {
                    if (result != null) {
                        for (User user : result) {
                            OpenApiEngineKey.VisualRange.InternalData item = data(user.getRemoteId(), user.getDisplayName(), TYPE_CONTACT);
                            item.avatar = user.getHeadUrl();
                            users.add(item);
                        }
                    }
                    done.run();
                });
            }
            if (partyIds == null || partyIds.length == 0) {
                done.run();
            } else {
                DepartmentService.getDepartmentService().getDepartmentsByIds(partyIds, (code, departments) -> {
                    // Departments are used only when the code is 0, while users are used whenever
                    // the result is non-null.
                    if (code == 0 && departments != null) {
                        for (Department department : departments) {
                            parties.add(data(department.getRemoteId(), department.getInfo().name, TYPE_PARTY));
                        }
                    }
                    done.run();
                });
            }
        }

        private static OpenApiEngineKey.VisualRange.InternalData data(long id, String name, String type) {
            OpenApiEngineKey.VisualRange.InternalData item = new OpenApiEngineKey.VisualRange.InternalData();
            item.id = id;
            // A null name becomes empty, which formatRange later skips.
            item.name = name == null ? "" : name;
            item.type = type;
            return item;
        }

        /** Names joined with "、". */
        public static String formatRange(OpenApiEngineKey.VisualRange range) {
            if (range == null || range.selectList == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (OpenApiEngineKey.VisualRange.InternalData item : range.selectList) {
                // Empty names are skipped, so no doubled separators appear. For example, the names
                // A, "", B give A、B.
                if (TextUtils.isEmpty(item.name)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append("、");
                }
                builder.append(item.name);
            }
            return builder.toString();
        }

        /** The ids of the range's users. */
        public static long[] getItemIds(OpenApiEngineKey.VisualRange range) {
            return extractVids(range);
        }

        public static long[] extractVids(OpenApiEngineKey.VisualRange range) {
            List<Long> ids = new ArrayList<>();
            if (range != null && range.selectList != null) {
                for (OpenApiEngineKey.VisualRange.InternalData item : range.selectList) {
                    // Only contact entries are taken; departments and tags are ignored.
                    if (TYPE_CONTACT.equals(item.type)) {
                        ids.add(item.id);
                    }
                }
            }
            return IdArrayUtils.convertIds(ids);
        }

        /** The users as contact items, in the order of the ids. */
        public static void loadContactItems(long[] vids, final Callback<List<IContactItem>> callback) {
            if (vids == null || vids.length == 0) {
                // Empty ids answer at once on the caller's thread, while the lookup path posts its
                // answer to the UI thread.
                callback.onResult(new ArrayList<IContactItem>());
                return;
            }
            IUserManager.get().getUserByIdWithScene(vids, 4, 0L, (code, users) -> {
                List<IContactItem> items = new ArrayList<>();
                if (users != null) {
                    for (User user : users) {
                        items.add(IContact.get().initContactItem(1, user, false));
                    }
                }
                ThreadUtil.runOnUiThread(() -> callback.onResult(items));
            });
        }

        public static void loadManagerNames(long[] vids, final Callback<String> callback) {
            // Only users are named, so the text lists managers in the order the lookup returns
            // them.
            loadVisualRange(vids, null, null, null, new Callback<OpenApiEngineKey.VisualRange>() {
                @Override
                public void onResult(OpenApiEngineKey.VisualRange range) {
                    if (callback != null) {
                        callback.onResult(formatRange(range));
                    }
                }
            });
        }

        /** The range with the picked items added (users and departments), without repeats. */
        public static OpenApiEngineKey.VisualRange addToVisualRange(OpenApiEngineKey.VisualRange range, List<ChooseItem> items) {
            return merge(range, items);
        }

        public static OpenApiEngineKey.VisualRange merge(OpenApiEngineKey.VisualRange range, List<ChooseItem> items) {
            // Existing entries are indexed by a type and id key, for example party:12, so a user
            // and a department with the same id stay separate.
            OpenApiEngineKey.VisualRange result = OpenApiEngineKey.VisualRange.orDefault(range);
            List<OpenApiEngineKey.VisualRange.InternalData> all = new ArrayList<>(Arrays.asList(result.selectList));
            Set<String> keys = new HashSet<>();
            for (OpenApiEngineKey.VisualRange.InternalData item : all) {
                keys.add(item.type + ":" + item.id);
            }
            if (items != null) {
                for (ChooseItem item : items) {
                    // A dataType of 2 is a department; any other value is a user.
                    String type = item.dataType == 2 ? TYPE_PARTY : TYPE_CONTACT;
                    // Set.add returns false for a key already present, so an item already in the
                    // range, or picked twice, is skipped.
                    if (keys.add(type + ":" + item.id)) {
                        OpenApiEngineKey.VisualRange.InternalData data = data(item.id, item.title, type);
                        data.avatar = item.imageUrl == null ? "" : item.imageUrl;
                        all.add(data);
                    }
                }
            }
            result.selectList = all.toArray(new OpenApiEngineKey.VisualRange.InternalData[0]);
            return result;
        }

        public static long[] toVids(List<User> users) {
            if (users == null) {
                return new long[0];
            }
            long[] vids = new long[users.size()];
            // Same order as the list; a null list gives an empty array.
            for (int i = 0; i < vids.length; i++) {
                vids[i] = users.get(i).getRemoteId();
            }
            return vids;
        }

        public static long[] toUserArray(List<User> users) {
            return toVids(users);
        }

        /** The reporters whose vid is among the ids, as contact items of the locally known users. */
        public static IContactItem[] filterByVids(List<WwAttendanceModel.CheckinReporter> reporters, long[] vids) {
            List<IContactItem> result = new ArrayList<>();
            if (reporters == null) {
                return new IContactItem[0];
            }
            // A null or empty vid array keeps nobody.
            Set<Long> keep = IdArrayUtils.toIdSet(vids);
            for (WwAttendanceModel.CheckinReporter reporter : reporters) {
                if (!keep.contains(reporter.vid)) {
                    continue;
                }
                // Only users already known locally become items; the others are dropped without a
                // lookup.
                User user = IConversation.get().getUserWithoutUpate(reporter.vid);
                if (user != null) {
                    result.add(IContact.get().initContactItem(1, user, false));
                }
            }
            return result.toArray(new IContactItem[0]);
        }
    }

    public static final class RangeHelper {
        /** The range of users, departments and tags; message ids add their senders. */
        public static void getRangeAsVisualRange(long[] vids, long[] rangeIds, long[] msgIds, WwAttendanceCommon.CheckinRangeTag[] tags,
                Callback<OpenApiEngineKey.VisualRange> callback) {
            // Tag ids are taken from the tags themselves, so every tag keeps its own name and the
            // cache is not consulted.
            long[] tagIds = null;
            if (tags != null) {
                tagIds = new long[tags.length];
                for (int i = 0; i < tags.length; i++) {
                    tagIds[i] = tags[i].tagid;
                }
            }
            // rangeIds are passed on as department ids.
            VisualRangeUtils.loadVisualRange(vids, rangeIds, tagIds, tags, callback);
        }
    }

    // ---- log formatting

    /** Text forms of the attendance protos for the logs and the debug panels. */
    public static final class CheckinLogFormatter {
        public static String format(MessageNano message) {
            return message == null ? "null" : message.toString();
        }

        public static String format(Object value) {
            return String.valueOf(value);
        }

        /** An exception bit set as its names. */
        public static String format(int exceptionType) {
            return exceptionTypeName(exceptionType);
        }

        public static String exceptionTypeName(int exceptionType) {
            // Zero is shown as "none" rather than an empty string.
            if (exceptionType == 0) {
                return "none";
            }
            List<String> names = new ArrayList<>();
            if ((exceptionType & FLAG_TIME) != 0) {
                names.add("time");
            }
            if ((exceptionType & FLAG_LOCATION) != 0) {
                names.add("location");
            }
            if ((exceptionType & FLAG_MISSED) != 0) {
                names.add("missed");
            }
            if ((exceptionType & FLAG_WIFI) != 0) {
                names.add("wifi");
            }
            // Bits outside the four named ones are shown in hex. For example, 129 gives time|0x80.
            int rest = exceptionType & ~(FLAG_TIME | FLAG_LOCATION | FLAG_MISSED | FLAG_WIFI);
            if (rest != 0) {
                names.add("0x" + Integer.toHexString(rest));
            }
            return TextUtils.join("|", names);
        }

        public static String checkinTypeToString(int checkinType) {
            // The first matching group wins; a value in none of them is shown as a bare number.
            if (isGroupOneType(checkinType)) {
                return "onDuty(" + checkinType + ")";
            }
            if (isGroupTwoType(checkinType)) {
                return "offDuty(" + checkinType + ")";
            }
            if (isOvertimeType(checkinType)) {
                return "overtime(" + checkinType + ")";
            }
            if (isGeneralType(checkinType)) {
                return "outside(" + checkinType + ")";
            }
            if (isUnrestrainCheckinType(checkinType)) {
                return "unrestrained(" + checkinType + ")";
            }
            return String.valueOf(checkinType);
        }

        public static String formatCheckinData(WwAttendance.CheckinData data) {
            if (data == null) {
                return "null";
            }
            // A single line with the time as local date and time, and exception and type as names.
            return "id:" + data.checkinId + " vid:" + data.vid + " time:" + formatTime(data.checkinTime)
                    + " type:" + checkinTypeToString(data.checkinType) + " exception:" + exceptionTypeName(data.exceptionType)
                    + " location:" + Printer.locationToString(data.location);
        }

        public static String toLogString(WwAttendance.CheckinData data) {
            return formatCheckinData(data);
        }

        public static String toLogString(WwAttendanceModel.OpenDeviceInfo info) {
            return format(info);
        }

        public static String formatManageInfo(WwAttendance.ManageInfo info) {
            return format(info);
        }

        public static String formatNextCheckState(WwAttendanceModel.NextCheckState state) {
            return format(state);
        }

        public static String formatLocationResult(MessageNano result) {
            return format(result);
        }

        public static String formatRule(WwAdminAttendance.CheckinRule rule) {
            return format(rule);
        }

        public static String formatSpecialDays(WwAdminAttendance.SpecialDay[] days) {
            if (days == null) {
                return "[]";
            }
            StringBuilder builder = new StringBuilder("[");
            for (WwAdminAttendance.SpecialDay day : days) {
                builder.append(format(day)).append(';');
            }
            return builder.append(']').toString();
        }

        public static String formatTime(MessageNano time) {
            return format(time);
        }

        /** Seconds since the epoch as local date and time. */
        public static String formatTime(int seconds) {
            // The long literal keeps the milliseconds from overflowing int.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000L));
        }

        public static String formatDate(WwAdminAttendance.CheckinDate date) {
            return format(date);
        }

        /** month is 0-based, as in Calendar. */
        public static String formatDate(int year, int month, int day) {
            // The month is shifted to 1-based. For example, (7, 11, 3) gives 0007-12-03.
            return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day);
        }

        public static String toString_FreeCheckinRuleExtra(MessageNano extra) {
            return format(extra);
        }
    }

    public static final class Printer {
        public static String checkinDataToString(WwAttendance.CheckinData data) {
            return CheckinLogFormatter.formatCheckinData(data);
        }

        public static String exceptionToString(int exceptionType) {
            return CheckinLogFormatter.exceptionTypeName(exceptionType);
        }

        public static String locationToString(WwAttendance.LocationInfo info) {
            if (info == null) {
                return "null";
            }
            // Micro-degrees are shown as degrees.
            return StringUtil.bytesToString(info.locationTitle) + "(" + microToCoordinate(info.latitude) + ","
                    + microToCoordinate(info.longitude) + " acc:" + info.accuracy + " type:" + info.type + ")";
        }

        public static String locationCheckResultToString(MessageNano result) {
            return CheckinLogFormatter.format(result);
        }

        public static String manageInfoToString(WwAttendance.ManageInfo info) {
            return CheckinLogFormatter.format(info);
        }

        public static String toString_ManageInfo(WwAttendance.ManageInfo info) {
            return CheckinLogFormatter.format(info);
        }

        public static String nextCheckStateToString(WwAttendanceModel.NextCheckState state) {
            return CheckinLogFormatter.format(state);
        }

        public static String toString_CheckinReminderRule(WwAttendance.CheckinReminderRule rule) {
            if (rule == null) {
                return "null";
            }
            // The reminder timestamp is read as seconds since the epoch.
            return rule.localtext + " " + CheckinLogFormatter.formatTime(rule.remindertimestamp) + " type:" + rule.remindtype;
        }

        public static String toString_FreeCheckinRuleExtra(MessageNano extra) {
            return CheckinLogFormatter.format(extra);
        }
    }

    public static final class RuleFormatter {
        public static String format(WwAdminAttendance.CheckinRule rule) {
            return CheckinLogFormatter.format(rule);
        }
    }

    // ---- listeners

    /** Told when the check-in state should be read again (timer ticks) or has been loaded. */
    public interface OnRefreshListener {
        default void onAttendanceChanged() {
        }

        default void onDataLoaded() {
        }
    }

    /**
     * A new check-in record. The comment and the images are set only when asked for; the
     * location and Wi-Fi exception flags become the record's exception bits.
     */
    public static WwAttendance.CheckinData buildCheckinData(boolean needSetComment, boolean needSetImage, int mode,
            LocationDataItem item, int checkinType, String[] mediaIds, int checkinFlag, byte[] comment, String[] photos,
            WwAttendance.WifiInfo wifiInfo, AttendanceDataManager manager, WwAttendance.kjqInfo btInfo,
            boolean locationException, boolean wifiException, int checkNormal, int checkinTime) {
        WwAttendance.CheckinData data = new WwAttendance.CheckinData();
        data.vid = IAccount.get().getVid();
        data.checkinTime = checkinTime;
        data.checkinType = checkinType;
        data.location = toLocationInfo(item, checkinFlag);
        if (wifiInfo != null) {
            data.wifiInfo = wifiInfo;
        }
        if (btInfo != null) {
            data.matchKjqInfo = new WwAttendance.kjqInfo[] {btInfo};
        }
        if (needSetComment && comment != null) {
            data.notes = comment;
        }
        // Media ids win over local photo paths whenever at least one exists.
        String[] images = mediaIds != null && mediaIds.length > 0 ? mediaIds : photos;
        // With needSetImage false, imagelist stays unset even when images were given.
        if (needSetImage && images != null) {
            data.imagelist = new byte[images.length][];
            for (int i = 0; i < images.length; i++) {
                data.imagelist[i] = StringUtil.getUTF8Bytes(images[i]);
            }
        }
        // Only the location and Wi-Fi bits come from the flags; time and missed bits are never set
        // here. For example, both flags true give 2 | 8 = 10.
        data.exceptionType = (locationException ? FLAG_LOCATION : 0) | (wifiException ? FLAG_WIFI : 0);
        data.checknormaldetail = checkNormal;
        // The manager is only read for the log line.
        Logger.d(TAG, "buildCheckinData", "mode", mode, "type", checkinType, "prepared", manager != null && manager.isPrepared());
        // Fills empty notes and location strings on the new record before it is returned.
        return normalizeCheckinData(data);
    }

    /** The rule location closest to the item, with the distance to it in metres. */
    public static NearestLocationResult findNearestCorp(AttendanceDataManager manager, LocationDataItem item) {
        NearestLocationResult result = new NearestLocationResult();
        WwAttendance.LocationInfo[] corps = manager == null ? null : manager.getRuleLocations();
        if (item == null || corps == null) {
            return result;
        }
        // distanceBetween writes its result into index 0; the same array is reused for every
        // location.
        float[] distance = new float[1];
        for (WwAttendance.LocationInfo corp : corps) {
            if (corp == null) {
                continue;
            }
            // The item is in degrees, while each rule location is converted back from
            // micro-degrees.
            android.location.Location.distanceBetween(item.latitude, item.longitude,
                    microToCoordinate(corp.latitude), microToCoordinate(corp.longitude), distance);
            // Strict less-than keeps the first of several equally near locations.
            if (result.corp == null || distance[0] < result.distance) {
                result.corp = corp;
                result.distance = distance[0];
            }
        }
        return result;
    }

    /** The nearest corp location of a check-in and the distance to it in metres. */
    public static final class NearestLocationResult {
        public WwAttendance.LocationInfo corp;
        /**
         * A distance of -1 with a null corp means no location was compared.
         */
        public double distance = -1;
    }
}
