package unnamed;

import android.content.Context;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.moments.api.IMoments;
import com.tencent.wework.setting.api.ISetting;

/** The moments engine's state: whether the beta moments are used (kept per user). */
public final class MomentsManagerEngine {

    private static final MomentsManagerEngine INSTANCE = new MomentsManagerEngine();

    private MomentsManagerEngine() {
    }

    public static MomentsManagerEngine getInstance() {
        return INSTANCE;
    }

    /** The engine runs no request of its own, so it is never busy. */
    public boolean isBusy() {
        return false;
    }

    private static String betaKey() {
        return "moments_use_beta_" + IAccount.get().getVid();
    }

    public boolean isBetaMoment() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(betaKey(), false);
    }

    public void setBetaMoment(boolean useBeta) {
        ConfigFactory.getInstance().getPreferences().setBoolean(betaKey(), useBeta);
    }

    /** Moments run as a trial until the corp's moments test is finished. */
    public boolean isTrialVersion() {
        return !ISetting.get().isMomentsTestFinish();
    }

    public boolean isTrialEnabled() { return isTrialVersion(); }

    public boolean isTrialMode() { return isTrialVersion(); }

    public boolean isTrial() { return isTrialVersion(); }

    /**
     * True when the corp uses moments (timelineUseStatus 1). Otherwise opens the page the moments
     * entry leads to (the apply page) and returns false.
     */
    public boolean checkMomentsAvailable(Context context) {
        Corpinfo.CorpConfig corpConfig = ISetting.get().getCorpInfo(false);
        if (corpConfig != null && corpConfig.timelineUseStatus == 1) {
            return true;
        }
        ResourceUtil.startActivity(context, IMoments.get().obtainEnterMomentsIntentWithCheck(context));
        return false;
    }

    public boolean checkLogin(Context context) { return checkMomentsAvailable(context); }

    public boolean checkCanSend(Context context) { return checkMomentsAvailable(context); }

    public boolean checkAvailable(Context context) { return checkMomentsAvailable(context); }

    /** Tells the user that the trial's sending limit is reached; canSendCnt goes to the log. */
    public void showTrialSendLimitDialog(Context context, int canSendCnt) {
        Logger.i("MomentsManagerEngine", "showTrialSendLimitDialog", canSendCnt);
        DialogUtil.showAlertDialog(context, "", ResourceUtil.getString(R.string.moments_no_permit),
                ResourceUtil.getString(2131823745), null);
    }

    public void showTrialLimit(Context context, int canSendCnt) { showTrialSendLimitDialog(context, canSendCnt); }

    public void showTrialLimitDialog(Context context, int canSendCnt) { showTrialSendLimitDialog(context, canSendCnt); }

    public void showLimitDialog(Context context, int canSendCnt) { showTrialSendLimitDialog(context, canSendCnt); }
}
