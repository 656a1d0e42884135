package unnamed;

import com.tencent.wework.foundation.logic.WxFileBackupService;

/**
 * Whether WeChat file backup can be used: the current profile has its backup service.
 */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    public static boolean isSupported() {
        return WxFileBackupService.getService() != null;
    }
}
