package unnamed;

import com.tencent.wework.hardwaremgr.api.IHardware;

/** The hardware part's checks, as the launch service asks them. */
public final class HardwareManager {

    private HardwareManager() {
    }

    /** The device management entry shows to those who manage the corp's devices. */
    public static boolean shouldShowManageHardware() {
        return IHardware.get().needShowHardwareManage();
    }
}
