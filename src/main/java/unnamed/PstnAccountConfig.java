package unnamed;

import com.tencent.wework.setting.api.ISetting;

/**
 * What the phone-call account screens show for one phone-call app (by its business id): its
 * name, description and icon, and the layout of its guide page.
 */
public class PstnAccountConfig {

    /** The layout of an app's introduction page, with its top bar and footer. */
    private static final int GUIDE_LAYOUT = 2131495704;

    private final long bizId;

    private PstnAccountConfig(long bizId) {
        this.bizId = bizId;
    }

    public static PstnAccountConfig forBizId(long bizId) {
        return new PstnAccountConfig(bizId);
    }

    public int getLayoutId() {
        return GUIDE_LAYOUT;
    }

    public String getTitle() {
        return StringUtil.nullToEmpty(ISetting.get().getDefaultName(bizId));
    }

    /** The app's description: none is kept apart from its name. */
    public String getDescription() {
        return "";
    }

    public int getIcon() {
        return ISetting.get().getDefaultAppIconResFromBusinessId((int) bizId);
    }
}
