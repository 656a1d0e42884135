package unnamed;

import com.tencent.wework.setting.api.ISetting;

/** Whether the corp has a business app open, as the settings screens ask it. */
public final class AppSwitch {

    private AppSwitch() {
    }

    /** The settings part answers from the corp's app switches. */
    public static boolean isAppOpen(int businessId) {
        return ISetting.get().isAppOpen(businessId);
    }
}
