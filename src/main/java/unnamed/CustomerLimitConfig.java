package unnamed;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.Corpinfo;

/** The corp's customer limit: from how many customers on the pages warn that it is near. */
public final class CustomerLimitConfig {

    /** Warn from this share (percent) of the corp's customer limit on. */
    private static final int WARNING_PERCENT = 90;

    private CustomerLimitConfig() {
    }

    public static int getWarningCount() {
        Corpinfo.CorpConfig config = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (config == null || config.customerMaxCount <= 0) {
            return Integer.MAX_VALUE;
        }
        return (int) ((long) config.customerMaxCount * WARNING_PERCENT / 100);
    }

    public static int getThreshold() { return getWarningCount(); }
}
