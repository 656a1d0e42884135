package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.fuli.api.FuliActivity_Param;
import com.tencent.wework.fuli.controller.FuliActivity;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

/**
 * The welfare (fuli) page's helper: the feature switch and entry info of the native FuLiService,
 * the app items of the page, the day flow list handed to the rule page, and the time the user
 * spends on the page.
 */
public final class FuliManager {

    private static final String TAG = "FuliManager";
    private static final FuliManager INSTANCE = new FuliManager();

    private WwFuli.DayflowInfo[] dayflowInfos;

    /** When the current use began (elapsed ms), 0 when none runs. */
    private long useStartTime;
    /** Use time (ms) and conversation entries counted since the last flush. */
    private long useDuration;
    private int convEntryCount;

    private FuliManager() {
    }

    public static FuliManager getInstance() {
        return INSTANCE;
    }

    public boolean isFuliFeatureEnable() {
        return FuLiService.getService().IsFuliFeatureEnable();
    }

    public void updateFuliEntryInfo(IFuLiDataCallback callback) {
        FuLiService.getService().UpdateFuliEntryInfo(callback);
    }

    /** Reads the corp's app config again, so the page's app items are current. */
    public void prepareAppData() {
        AppItemHelper.getCorpInfo(true);
    }

    /** The app item of that container, as the setting part keeps it. */
    public Object queryAppItemData(String containerId) {
        return ISetting.get().queryAppItemData(containerId);
    }

    public void setDayflowInfos(WwFuli.DayflowInfo[] infos) {
        dayflowInfos = infos;
    }

    public WwFuli.DayflowInfo[] getDayflowInfos() {
        return dayflowInfos;
    }

    public synchronized void markFuliUseStartTime() {
        useStartTime = SystemClock.elapsedRealtime();
    }

    /** Adds the time since markFuliUseStartTime to the use time; nothing when no use runs. */
    public synchronized void markFuliUseEndTime() {
        if (useStartTime != 0) {
            useDuration += SystemClock.elapsedRealtime() - useStartTime;
            useStartTime = 0;
        }
    }

    public synchronized void markAccuConvEntry() {
        convEntryCount++;
    }

    /** Closes the running use, so the counted time includes it. */
    public synchronized void forceFlushFGUse() {
        markFuliUseEndTime();
        Logger.i(TAG, "forceFlushFGUse", useDuration, convEntryCount);
    }

    /**
     * The counted use is logged and cleared. The native service offers no upload of it, so the
     * callback is not called.
     */
    public synchronized void markFGUseFlushUpload(IFuLiDataCallback callback) {
        forceFlushFGUse();
        Logger.i(TAG, "markFGUseFlushUpload", useDuration, convEntryCount);
        useDuration = 0;
        convEntryCount = 0;
    }

    /** As markFGUseFlushUpload; timestamp is only logged. */
    public void markFGUseReportUpload(long timestamp, IFuLiDataCallback callback) {
        Logger.i(TAG, "markFGUseReportUpload", timestamp);
        markFGUseFlushUpload(callback);
    }

    /** Opens the welfare page, where the flow card is. */
    public static void gotoFuliFlowPage(Context context) {
        ResourceUtil.startActivity(context, FuliActivity.createIntent(context != null ? context : ResourceUtil.appContext, new FuliActivity_Param()));
    }

    /** The invite dialog without the red envelope mode: 5 when the corp allows outside friends, else 2. */
    public static void showMemberInviteDialog(Activity activity) {
        EnterpriseEntity entity = IAccount.get().getCurrentEnterpriseEntity();
        if (entity == null) {
            return;
        }
        IEnterpriseMgr.get().showInviteDialog(entity, activity,
                EnterpriseSelectionManager.isCorpAllowOutFriend() ? 5 : 2, 11);
    }

    public static void startMemberInvite(Activity activity) { showMemberInviteDialog(activity); }

    public static void startHongBaoInvite(Activity activity) {
        IEnterpriseMgr.get().startHongBaoInvite(activity);
    }
}
