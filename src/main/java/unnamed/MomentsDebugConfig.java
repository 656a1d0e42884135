package unnamed;

import android.text.TextUtils;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.setting.api.ISetting;

/**
 * The moments switches: whether the corp is sent to the apply page first, the user's own
 * permit, and two debug switches (album cover, web pages and places) kept for the process.
 */
public final class MomentsDebugConfig {

    public static final MomentsDebugConfig INSTANCE = new MomentsDebugConfig();

    private volatile boolean debugEnableAlbumCover;
    private volatile boolean debugEnableH5AndPOI;

    private MomentsDebugConfig() {
    }

    /** True when the config names an apply page for the corp's moments. */
    public boolean isMomentsNeedShowTencentApplyH5() {
        return !TextUtils.isEmpty(ISetting.get().getConfigOption("tencent_apply_for_customer_sns_h5"));
    }

    /** The user's own moments permit. */
    public boolean checkMomentsPermitAuth() {
        return WxTimelineService.getWxTimelineService().GetSelfSnsPermit();
    }

    /** Web pages and places in moments follow their debug switch. */
    public boolean enableH5AndLocation() {
        return debugEnableH5AndPOI;
    }

    public boolean isDebugEnableAlbumCover() {
        return debugEnableAlbumCover;
    }

    public void setDebugEnableAlbumCover(boolean enable) {
        debugEnableAlbumCover = enable;
    }

    public boolean isDebugEnableH5AndPOI() {
        return debugEnableH5AndPOI;
    }

    public void setDebugEnableH5AndPOI(boolean enable) {
        debugEnableH5AndPOI = enable;
    }

    /** The moments debug rows show in debug mode. */
    public boolean isEnabled() {
        return AppConfig.isDebugMode();
    }

    /**
     * Whether the moments content is shown: the user has the permit, moments are in their trial or
     * the user has customers (customer stat 2), and the corp allows outside friends.
     */
    public static boolean shouldShow(boolean permit) {
        return permit
                && (MomentsManagerEngine.getInstance().isTrialVersion()
                        || CustomerServiceToolService.getService().GetMyCustomerStat() == 2)
                && IEnterpriseMgr.get().isCorpAllowOutFriend();
    }

    public static boolean checkPermit(boolean permit) { return shouldShow(permit); }

    /** A refresh of the moments list starts at its first post (seq 0). */
    public static long getRefreshParam() {
        return 0L;
    }
}
