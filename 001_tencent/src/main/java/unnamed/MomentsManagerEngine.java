package unnamed;

import com.tencent.wework.login.api.IAccount;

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
}
