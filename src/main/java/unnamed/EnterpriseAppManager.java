package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The corp's apps as the app manager screens list them: made from the server's details, kept by
 * id, filtered for the message screens and grouped by kind.
 */
public final class EnterpriseAppManager {

    private static final EnterpriseAppManager INSTANCE = new EnterpriseAppManager();
    private static final String KEY_FIRST_USER = "enterprise_app_manager_first_user";

    private final Map<Long, AppDetail> cache = new ConcurrentHashMap<>();

    private EnterpriseAppManager() {
    }

    public static EnterpriseAppManager getInstance() {
        return INSTANCE;
    }

    /** The app of that id as last transformed, or null. */
    public AppDetail getCachedApp(long id) {
        return cache.get(id);
    }

    public AppDetail getById(long id) { return getCachedApp(id); }

    /** The details as apps; each is kept by its id. */
    public List<AppDetail> transformData(List<WwOpenapi.WSNewCorpAppDetail> details) {
        List<AppDetail> list = new ArrayList<>();
        if (details == null) {
            return list;
        }
        for (WwOpenapi.WSNewCorpAppDetail detail : details) {
            if (detail == null) {
                continue;
            }
            AppDetail app = new EnterpriseAppManagerData(detail);
            cache.put(app.getId(), app);
            list.add(app);
        }
        return list;
    }

    /**
     * The held apps the range selects (all of them when it selects all), as display rows; only the
     * ones that send messages when onlyMsgList. The callback is told 0 once the list is made;
     * supportExternalContact is not looked at.
     */
    public static List<AppDisplayData> transformData(com.tencent.wework.common.model.OpenApiEngineKey.VisualRange range,
            boolean supportExternalContact, boolean onlyMsgList, com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        List<AppDetail> apps = new ArrayList<>();
        if (range != null && range.selectAll) {
            apps.addAll(INSTANCE.cache.values());
        } else if (range != null && range.selectList != null) {
            for (com.tencent.wework.common.model.OpenApiEngineKey.VisualRange.InternalData data : range.selectList) {
                AppDetail app = data == null ? null : INSTANCE.cache.get(data.id);
                if (app != null) {
                    apps.add(app);
                }
            }
        }
        if (onlyMsgList) {
            apps = filterMessageFilterAppList(apps);
        }
        List<AppDisplayData> out = new ArrayList<>();
        for (AppDetail app : apps) {
            out.add(new AppDisplayData(app));
        }
        if (callback != null) {
            callback.onResult(0);
        }
        return out;
    }

    /** As transformData, but only the apps that are open, for the external app select screen. */
    public List<AppDetail> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> details) {
        return filterInVisibleAppList(transformData(details));
    }

    /** The apps that are shown: closed ones are left out. */
    public static List<AppDetail> filterInVisibleAppList(List<AppDetail> list) {
        List<AppDetail> out = new ArrayList<>();
        if (list != null) {
            for (AppDetail app : list) {
                if (app != null && app.isEnabled()) {
                    out.add(app);
                }
            }
        }
        return out;
    }

    /** The apps that send messages, for the message filter. */
    public static List<AppDetail> filterMessageFilterAppList(List<AppDetail> list) {
        List<AppDetail> out = new ArrayList<>();
        if (list != null) {
            for (AppDetail app : list) {
                if (app != null && app.getDetail() != null && app.getDetail().bAppCanSendmsg) {
                    out.add(app);
                }
            }
        }
        return out;
    }

    /** The open apps that may send messages. */
    public static List<AppDetail> filterSendMessageAppList(List<AppDetail> list) {
        return filterMessageFilterAppList(filterInVisibleAppList(list));
    }

    public static AppDetail findData(long id, Collection<AppDetail> collection) {
        if (collection != null) {
            for (AppDetail app : collection) {
                if (app != null && app.getId() == id) {
                    return app;
                }
            }
        }
        return null;
    }

    public static AppDetail findDataByAppId(long appId, Collection<AppDetail> collection) {
        if (collection != null) {
            for (AppDetail app : collection) {
                if (app != null && app.getAppId() == appId) {
                    return app;
                }
            }
        }
        return null;
    }

    /** The apps in groups: system apps, then the corp's own, then WeChat's, then third parties. */
    public static List<AppDetail> groupData(List<AppDetail> list) {
        List<AppDetail> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (AppDetail app : list) {
            if (app != null) {
                out.add(app);
            }
        }
        Collections.sort(out, new Comparator<AppDetail>() {
            @Override
            public int compare(AppDetail a, AppDetail b) {
                return Integer.compare(groupOf(a), groupOf(b));
            }
        });
        return out;
    }

    private static int groupOf(AppDetail app) {
        if (app.isSystem()) {
            return 0;
        }
        if (app.isCustomApp()) {
            return 1;
        }
        return app.isWechatApp() ? 2 : 3;
    }

    /** True until setEnterpriseManagerFirstUser is called once. */
    public static boolean isEnterpriseManagerFirstUser() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_FIRST_USER, true);
    }

    public static void setEnterpriseManagerFirstUser() {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_FIRST_USER, false);
    }
}
