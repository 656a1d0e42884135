package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.friends.controller.QRCodeVisitingCardActivity;
import com.tencent.wework.friends.views.FriendsAddItem;

/**
 * Helpers of the add-friend screens: whether the WeChat friend-application guides (dialog, bar,
 * list row) are still to be shown (kept in preferences), the banner and card-share rows, and the
 * guide video. No banner or guide video is offered by this build, so those stay hidden.
 */
public final class FriendsAddHelper {

    private static final String PREFS = "friends_add_helper";
    private static final String KEY_GUIDE_DIALOG = "accept_guide_dialog";
    private static final String KEY_GUIDE_BAR = "accept_guide_bar";
    private static final String KEY_GUIDE_ITEM = "accept_guide_item";

    private FriendsAddHelper() {
    }

    private static SharedPreferences prefs() {
        return ResourceUtil.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAcceptGuideDialogVisible() {
        return prefs().getBoolean(KEY_GUIDE_DIALOG, true);
    }

    public static boolean isAcceptGuideBarVisible() {
        return prefs().getBoolean(KEY_GUIDE_BAR, true);
    }

    public static void setWechatFriendApplicationAcceptGuideDialogVisible(boolean visible) {
        prefs().edit().putBoolean(KEY_GUIDE_DIALOG, visible).apply();
    }

    public static void setWechatFriendApplicationAcceptGuideViewVisible(boolean visible) {
        prefs().edit().putBoolean(KEY_GUIDE_BAR, visible).apply();
    }

    public static void setWechatFriendApplicationAcceptItemViewVisible(boolean visible) {
        prefs().edit().putBoolean(KEY_GUIDE_ITEM, visible).apply();
    }

    /** Starts the screen class; the source code is only logged, the screens read no extra. */
    public static void launch(Context context, Class<?> screen, int source) {
        Logger.d("FriendsAddHelper", "launch", screen, source);
        IntentUtil.startActivity(context, new Intent(context, screen));
    }

    public static void startForResult(Activity activity, Class<?> screen, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
    }

    /** No banner is offered, so the banner row stays hidden. */
    public static void refreshBanner(FriendsAddItem bannerItem) {
        if (bannerItem != null) {
            bannerItem.setVisibility(View.GONE);
        }
    }

    public static void openBannerPage(Context context, int requestCode) {
        Logger.d("FriendsAddHelper", "openBannerPage: no banner", requestCode);
    }

    /** The card-share row is shown; it opens the user's visiting card. */
    public static void refreshBusinessCardItem(FriendsAddItem item) {
        if (item != null) {
            item.setVisibility(View.VISIBLE);
        }
    }

    public static void openBusinessCardShare(Context context, int requestCode) {
        QRCodeVisitingCardActivity.showQRCodeCard(context);
    }

    /** No guide video is offered: the container is hidden and the callback hears -1. */
    public static void processVideoResource(Context context, View container, JZVideoPlayerStandard2 player,
            VideoResourceCallback callback) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (callback != null) {
            callback.onBitmapLoaded(-1, null);
        }
    }
}
