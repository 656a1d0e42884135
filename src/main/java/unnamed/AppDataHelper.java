package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The items of the corp's built-in apps, by business id, made ready before the lists need them. */
public final class AppDataHelper {

    public static final AppDataHelper instance = new AppDataHelper();

    private static final String MAIL_EDIT_ACTIVITY = "com.tencent.wework.setting.controller.EnterpriseMailEditActivity";

    private final Map<String, AppItemData> items = new ConcurrentHashMap<>();

    private AppDataHelper() {
    }

    /** Reads the built-in apps of the corp config again into the items. */
    public void prepareAppData() {
        Corpinfo.CorpConfig config = AppItemHelper.getCorpInfo(false);
        items.clear();
        if (config == null || config.defaultApp == null) {
            return;
        }
        for (Corpinfo.DefaultApplication app : config.defaultApp) {
            AppItemData item = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(app);
            if (item != null) {
                items.put(String.valueOf(app.businessId), item);
            }
        }
    }

    AppItemData get(String key) {
        return key == null ? null : items.get(key);
    }

    /** Opens the page that binds the corp mailbox, when the corp has one. */
    public static void checkAndJumpBindMailCard(Context context) {
        Corpinfo.CorpConfig config = AppItemHelper.getCorpInfo(false);
        if (config == null || !config.hasBizmail) {
            Logger.w("AppDataHelper", "checkAndJumpBindMailCard", "no corp mail");
            return;
        }
        Intent intent = new Intent().setClassName(context, MAIL_EDIT_ACTIVITY);
        ResourceUtil.startActivity(context, intent);
    }
}
