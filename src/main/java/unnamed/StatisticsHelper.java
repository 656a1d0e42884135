package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.foundation.callback.IGetHolidayInfoListCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;

import java.util.List;

/**
 * Work status helpers of the setting screens: status icons (by index and url), the status row
 * text with its icon, the likes of the own status, and the switches of the newer status page.
 */
public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";

    /** Status icons are numbered 1..ICON_COUNT. */
    private static final int ICON_COUNT = 36;
    private static final String ICON_URL_PREFIX = "wwstatus://icon/";
    private static final String HOLIDAY_URL_PREFIX = "wwstatus://holiday/";

    private static boolean sDebugEnableNewWorkStatus;
    private static boolean sEnableNewWorkStatus = true;
    private static boolean sShowWorkStatusGuide = true;
    private static boolean sFirstEnterRestModeDialogShown;
    private static int sNewLikeCount;
    private static long sLikesReadTime;

    public static boolean isEnableNewWorkStatus_InVersion_2_5() {
        return sEnableNewWorkStatus || sDebugEnableNewWorkStatus;
    }

    public static boolean isDebugEnableNewWorkStatus_InVersion_2_5() {
        return sDebugEnableNewWorkStatus;
    }

    public static void setDebugEnableNewWorkStatus(boolean enable) {
        sDebugEnableNewWorkStatus = enable;
    }

    public static boolean isStatusInteractionEnabled() {
        return isEnableNewWorkStatus_InVersion_2_5();
    }

    public static boolean isShowWorkStatusGuide() {
        return sShowWorkStatusGuide;
    }

    public static void setIsShowWorkStatusGuide(boolean show) {
        sShowWorkStatusGuide = show;
    }

    /** True the first time only. */
    public static boolean isNeedShowFirstEnterRestModeDialog() {
        boolean need = !sFirstEnterRestModeDialogShown;
        sFirstEnterRestModeDialogShown = true;
        return need;
    }

    public static String getIconUrl(int index) {
        return index > 0 ? ICON_URL_PREFIX + index : "";
    }

    public static String getHolidayImageUrl(int index) {
        return index > 0 ? HOLIDAY_URL_PREFIX + index : "";
    }

    /** The index in an icon url, 0 for none. */
    public static int getIconIndex(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        int slash = url.lastIndexOf('/');
        try {
            return Integer.parseInt(url.substring(slash + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int[] getIndexArray() {
        int[] indexes = new int[ICON_COUNT];
        for (int i = 0; i < ICON_COUNT; i++) {
            indexes[i] = i + 1;
        }
        return indexes;
    }

    public static int getDefaultIconRes() {
        return R.drawable.relax_mode_work_status_default;
    }

    /** The icon of a preset status; this build has one picture for all. */
    public static int GetStatusRes(int status) {
        return getDefaultIconRes();
    }

    public static int workConditionToListIcon(int condition) {
        return condition > 0 ? GetStatusRes(condition) : 0;
    }

    /** The text of a preset status: the own status text when it is that status, else empty. */
    public static String getStatusText(int status) {
        User self = IAccount.get() == null ? null : IAccount.get().getLoginUser();
        Common.HolidayInfo info = self == null ? null : self.getHolidayInfo();
        if (info != null && info.holidayStatus == status && info.holidayDesc != null) {
            return new String(info.holidayDesc);
        }
        return "";
    }

    /** The user's status icon; loads async and tells the callback when the picture arrives. */
    public static Drawable getWorkStatusIcon(User user, ImageLoadCallback callback) {
        Common.HolidayInfo info = user == null ? null : user.getHolidayInfo();
        if (info == null || info.holidayIconIndex <= 0) {
            return null;
        }
        return ImageLoader2.getInstance().loadImage(getIconUrl(info.holidayIconIndex), null, callback);
    }

    /** "prefix [icon] text": the icon sized to the text, the text in color and size (dp). */
    public static CharSequence buildSpan(Context context, CharSequence prefix, Drawable icon, CharSequence text, int textSizeDp, int color) {
        return buildSpan(context.getResources(), prefix, icon, text, textSizeDp, color);
    }

    public static CharSequence buildSpan(Resources res, CharSequence prefix, Drawable icon, CharSequence text, int textSizeDp, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, res.getDisplayMetrics());
        if (icon != null) {
            Drawable d = icon.mutate();
            d.setBounds(0, 0, px, px);
            int start = sb.length();
            sb.append(" ");
            sb.setSpan(new ImageSpan(d), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(text)) {
            int start = sb.length();
            sb.append(text);
            sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(px), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /** A short pulse of the view's alpha, to point at it. */
    public static void animateHighlight(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f, 1f);
        a.setDuration(600);
        a.setRepeatCount(1);
        a.start();
    }

    public static String formatTimestamp(long millis) {
        return DateFormat.format("MM-dd HH:mm", millis).toString();
    }

    /** Likes of the own status that came after the list was last read. */
    public static int getNewLikeCardCount() {
        return sNewLikeCount;
    }

    public static int getStatusConfig() {
        return getNewLikeCardCount();
    }

    /** Fetches the likes of the own status and counts the unread ones. */
    public static void UpdateHolidayClickInfo() {
        User self = IAccount.get() == null ? null : IAccount.get().getLoginUser();
        if (self == null) {
            return;
        }
        DepartmentService.getDepartmentService().getHolidayClickInfoList(self.getUserHolidayId(), new IGetHolidayInfoListCallback() {
            @Override
            public void onResult(int retCode, byte[][] infos) {
                if (retCode != 0 || infos == null) {
                    return;
                }
                int count = 0;
                for (byte[] data : infos) {
                    try {
                        if (Common.HolidayClickInfo.parseFrom(data).clickTime > sLikesReadTime) {
                            count++;
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "UpdateHolidayClickInfo", e);
                    }
                }
                sNewLikeCount = count;
            }
        });
    }

    public static void onMainSettingResume() {
        UpdateHolidayClickInfo();
    }

    /** Opening the own info marks the likes read. */
    public static void onMineInfoClick() {
        List<Common.HolidayClickInfo> cached = DepartmentService.getDepartmentService().getCacheHolidayClickList();
        long last = sLikesReadTime;
        if (cached != null) {
            for (Common.HolidayClickInfo info : cached) {
                last = Math.max(last, info.clickTime);
            }
        }
        sLikesReadTime = last;
        sNewLikeCount = 0;
    }
}
