package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;

import java.util.Locale;

/**
 * Text and call helpers: link markup for tip texts, call durations, and the checks made before a
 * voice or video call is dialed (call state, overlay permission, invite type).
 */
public class TextFormatter {

    private static final String TAG = "TextFormatter";

    /** Members shown at most in one call grid. */
    private static final int VOIP_MAX_SIZE = 9;

    /** Invite type bits: group call, video call, remote control offered. */
    public static final int INVITE_MULTI = 1;
    public static final int INVITE_VIDEO = 2;
    public static final int INVITE_REMOTE_CTRL = 4;

    /** Set while the no-network dialog of an outgoing call has been shown. */
    public static boolean netDialogNotified = false;

    /** Wraps text as a link; the text view turns it into a tappable span. */
    public static String toLinkText(String text) {
        return "<a href=\"intent:\">" + (text == null ? "" : TextUtils.htmlEncode(text)) + "</a>";
    }

    public static String getNickname(String text) { return toLinkText(text); }

    public static String buildLinkText(String text) { return toLinkText(text); }

    public static String buildSpanText(String text) { return toLinkText(text); }

    public static String toClickableSpan(String text) { return toLinkText(text); }

    public static String toLinkSpan(String text) { return toLinkText(text); }

    public static String wrap(String text) { return toLinkText(text); }

    public static String buildActionLink(String text) { return toLinkText(text); }

    public static String makeLinkText(String text) { return toLinkText(text); }

    public static String formatNickname(String text) { return toLinkText(text); }

    public static String highlight(String text) { return toLinkText(text); }

    public static String makeLinkSpan(String text) { return toLinkText(text); }

    public static String getDisplayName(String text) { return toLinkText(text); }

    public static String toIntentLink(String text) {
        return toLinkText(text);
    }

    public static String wrapLink(String text) {
        return toLinkText(text);
    }

    public static String wrapAsLink(String text) {
        return toLinkText(text);
    }

    public static String formatLink(String text) {
        return toLinkText(text);
    }

    public static String formatTip(String text) {
        return toLinkText(text);
    }

    public static String format(String text) {
        return toLinkText(text);
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A float dimension resource, or def when it can't be read. */
    public static float getFloat(int resId, float def) {
        try {
            TypedValue value = new TypedValue();
            ResourceUtil.appContext.getResources().getValue(resId, value, true);
            return value.type == TypedValue.TYPE_FLOAT ? value.getFloat() : def;
        } catch (Exception e) {
            return def;
        }
    }

    public static int getVoipMaxSize() {
        return VOIP_MAX_SIZE;
    }

    public static boolean belowApi21AndroidL() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static int genInviteType(boolean isMultiChat, boolean isVideo, VoipUtil_EmRemoteCtrl remoteCtrl) {
        int type = 0;
        if (isMultiChat) {
            type |= INVITE_MULTI;
        }
        if (isVideo) {
            type |= INVITE_VIDEO;
        }
        if (remoteCtrl == VoipUtil_EmRemoteCtrl.OFFER_HELP) {
            type |= INVITE_REMOTE_CTRL;
        }
        return type;
    }

    /** True while the phone is in a call, which keeps the camera, scanner and calls from starting. */
    public static boolean checkVoip(boolean showDialog) {
        if (isInPhoneCall(ResourceUtil.appContext)) {
            Logger.t(TAG, "checkVoip: in phone call, showDialog ", showDialog);
            return true;
        }
        return false;
    }

    /** True when a phone call in progress stops an outgoing call. */
    public static boolean shouldExceptionInterruptOutCall(Activity activity) {
        return checkVoip(true);
    }

    private static boolean isInPhoneCall(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasWindowOverlayPerm(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(activity != null ? activity : ResourceUtil.appContext);
    }

    /** Opens the system page that grants the overlay permission, unless it is granted already. */
    public static void requestWindowOverlayPerm(Activity activity, int requestCode, boolean force) {
        if (activity == null || (!force && hasWindowOverlayPerm(activity)) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.t(TAG, "requestWindowOverlayPerm", e);
        }
    }

    /** An external contact whose card hides the mobile number. */
    public static boolean isExtContactHideMobile(UserAbstract user) {
        User u = user == null ? null : user.getUser();
        return u != null && u.isOutFriend() && TextUtils.isEmpty(u.getMobilePhone());
    }

    /** Answers whether a phone call to an external contact goes as a call with the number hidden. */
    public static void pstnToVoipCallHideNumberForExtUser(Activity activity, long vid, Callback3<Boolean> callback) {
        if (callback != null) {
            callback.call(checkVoip(true));
        }
    }

    public static void pstnToVoipCallHideNumberForUser(Activity activity, long vid, Callback3<Boolean> callback) {
        if (callback != null) {
            callback.call(checkVoip(true));
        }
    }

    /** Stops a call to a member who left the corp. */
    public static ConversationMemberRef buildOnCheckOtherMemberDeletedCallback(final Context context, final int type) {
        return new ConversationMemberRef() {
            @Override
            public boolean onCheck(UserAbstract user, boolean isOutFriend) {
                User u = user == null ? null : user.getUser();
                if (u != null && !isOutFriend && u.isUserResignation()) {
                    Logger.t(TAG, "member deleted, type ", type);
                    return true;
                }
                return false;
            }
        };
    }
}
