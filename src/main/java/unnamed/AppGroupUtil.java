package unnamed;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The workbench's app groups as the admin edits them: read from and written to the group list
 * the server keeps, and changed as a whole (apps moved between groups, groups ordered or
 * deleted).
 */
public final class AppGroupUtil {

    private static final String TAG = "AppGroupUtil";

    private AppGroupUtil() {
    }

    /** The groups of the list; a group that does not parse is left out. Null for a null list. */
    public static List<AppGroup> toAppGroupList(WwOpenapi.WSNewCorpAppGroupInfoList list) {
        if (list == null) {
            return null;
        }
        List<AppGroup> groups = new ArrayList<>();
        if (list.groups != null) {
            for (byte[] bytes : list.groups) {
                try {
                    groups.add(new AppGroup(WwOpenapi.WSNewCorpAppGroupInfo.parseFrom(bytes)));
                } catch (Exception e) {
                    Logger.w(TAG, "toAppGroupList parse", e);
                }
            }
        }
        return groups;
    }

    /** As toAppGroupList, but an empty list for a null one. */
    public static List<AppGroup> parseGroups(WwOpenapi.WSNewCorpAppGroupInfoList list) {
        List<AppGroup> groups = toAppGroupList(list);
        return groups == null ? new ArrayList<AppGroup>() : groups;
    }

    /** The list as it is sent to the server: every group, with its apps. */
    public static WwOpenapi.WSNewCorpAppGroupInfoList toGroupInfoList(List<AppGroup> groups) {
        WwOpenapi.WSNewCorpAppGroupInfoList list = new WwOpenapi.WSNewCorpAppGroupInfoList();
        List<byte[]> bytes = new ArrayList<>();
        if (groups != null) {
            for (AppGroup group : groups) {
                bytes.add(MessageNano.toByteArray(group.toGroupInfo()));
            }
        }
        list.groups = bytes.toArray(new byte[bytes.size()][]);
        return list;
    }

    private static AppGroup find(List<AppGroup> groups, long groupId) {
        if (groups != null) {
            for (AppGroup group : groups) {
                if (group.getId() == groupId) {
                    return group;
                }
            }
        }
        return null;
    }

    private static AppGroup findUngrouped(List<AppGroup> groups) {
        if (groups != null) {
            for (AppGroup group : groups) {
                if (group.isUngrouped()) {
                    return group;
                }
            }
        }
        return null;
    }

    /** Takes the apps out of every group. */
    public static void detachAppsFromGroups(List<AppGroup> groups, List<AppInfo> apps) {
        if (groups == null || apps == null) {
            return;
        }
        for (AppGroup group : groups) {
            group.getAppList().removeAll(apps);
        }
    }

    /** Moves the apps into the group groupId, out of the groups they were in. */
    public static void addAppsToGroup(List<AppGroup> groups, long groupId, List<AppInfo> apps) {
        AppGroup target = find(groups, groupId);
        if (target == null || apps == null) {
            return;
        }
        detachAppsFromGroups(groups, apps);
        target.getAppList().addAll(apps);
    }

    /** Takes the apps out of the group groupId; they go to the group of ungrouped apps. */
    public static void removeAppsFromGroup(List<AppGroup> groups, long groupId, List<AppInfo> apps) {
        AppGroup group = find(groups, groupId);
        if (group == null || apps == null) {
            return;
        }
        group.getAppList().removeAll(apps);
        AppGroup ungrouped = findUngrouped(groups);
        if (ungrouped != null && ungrouped != group) {
            ungrouped.getAppList().removeAll(apps);
            ungrouped.getAppList().addAll(apps);
        }
    }

    /** The groups without the group groupId; its apps go to the group of ungrouped apps. */
    public static List<AppGroup> deleteGroup(List<AppGroup> groups, long groupId) {
        List<AppGroup> rest = new ArrayList<>();
        if (groups == null) {
            return rest;
        }
        AppGroup deleted = find(groups, groupId);
        for (AppGroup group : groups) {
            if (group != deleted) {
                rest.add(group);
            }
        }
        AppGroup ungrouped = findUngrouped(rest);
        if (deleted != null && ungrouped != null) {
            ungrouped.getAppList().addAll(deleted.getAppList());
        }
        normalizeOrder(rest);
        return rest;
    }

    /** Orders the groups by their order. */
    public static void sort(List<AppGroup> groups) {
        if (groups == null) {
            return;
        }
        Collections.sort(groups, new Comparator<AppGroup>() {
            @Override
            public int compare(AppGroup left, AppGroup right) {
                return Long.compare(left.getOrder(), right.getOrder());
            }
        });
        normalizeOrder(groups);
    }

    /** Numbers the groups 1, 2, 3... in list order. */
    public static void normalizeOrder(List<AppGroup> groups) {
        if (groups == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setOrder(i + 1);
        }
    }

    /** Another group (not groupId) has the non-empty name in the language. */
    public static boolean isNameDuplicated(String name, long groupId, int lang, List<AppGroup> groups) {
        if (TextUtils.isEmpty(name) || groups == null) {
            return false;
        }
        for (AppGroup group : groups) {
            if (group.getId() != groupId && name.equals(group.getLangName(lang))) {
                return true;
            }
        }
        return false;
    }

    /** How many groups the list holds; 0 for a null list. */
    public static int getGroupCount(WwOpenapi.WSNewCorpAppGroupInfoList list) {
        return parseGroups(list).size();
    }

    /** The corp's customer service app, as the customer service screens name it. */
    private static final int CUSTOMER_SERVICE_APP_ID = 10067;

    /**
     * The customer service apps among the corp's cached apps; with none the caller hides the
     * item.
     */
    public static List<AppInfo> getCustomerServiceAppList() {
        List<AppInfo> apps = new ArrayList<>();
        List<WwOpenapi.WSNewCorpAppDetail> cached = IOpenApi.get().GetCachedCorpAppsGroups();
        if (cached != null) {
            for (WwOpenapi.WSNewCorpAppDetail app : cached) {
                if (app != null && app.id == CUSTOMER_SERVICE_APP_ID) {
                    apps.add(new AppInfo(app));
                }
            }
        }
        return apps;
    }

    /** The app ids of the customer service apps (see getCustomerServiceAppList). */
    public static List<Long> getCustomerServiceAppIds() {
        List<Long> ids = new ArrayList<>();
        for (AppInfo app : getCustomerServiceAppList()) {
            ids.add(app.getRawData().appId);
        }
        return ids;
    }

    /** What members see of the workbench's apps beyond their own: the customer service apps. */
    public static List<AppInfo> getMemberDisplayList() {
        return getCustomerServiceAppList();
    }

    /** The names of the groups or apps, joined; with byId the items are app ids, named from the cache. */
    public static String joinNames(List<?> items, boolean byId) {
        return joinAppNames(items, byId);
    }

    /** The names of the apps, joined; with byId the items are app ids, named from the cached apps. */
    public static String joinAppNames(List<?> items, boolean byId) {
        StringBuilder names = new StringBuilder();
        if (items == null) {
            return "";
        }
        List<WwOpenapi.WSNewCorpAppDetail> cached = byId ? IOpenApi.get().GetCachedCorpAppsGroups() : null;
        for (Object item : items) {
            String name = byId ? nameOfId(cached, item) : nameOf(item);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (names.length() > 0) {
                names.append("\u3001");
            }
            names.append(name);
        }
        return names.toString();
    }

    private static String nameOf(Object item) {
        if (item instanceof AppGroup) {
            return ((AppGroup) item).getName();
        }
        if (item instanceof AppInfo) {
            CharSequence title = ((AppInfo) item).getTitle();
            return title == null ? null : title.toString();
        }
        if (item instanceof WwOpenapi.WSNewCorpAppDetail) {
            byte[] name = ((WwOpenapi.WSNewCorpAppDetail) item).name;
            return name == null ? null : new String(name, java.nio.charset.StandardCharsets.UTF_8);
        }
        return item == null ? null : item.toString();
    }

    private static String nameOfId(List<WwOpenapi.WSNewCorpAppDetail> cached, Object id) {
        if (cached != null && id instanceof Number) {
            for (WwOpenapi.WSNewCorpAppDetail app : cached) {
                if (app != null && app.appId == ((Number) id).longValue()) {
                    return nameOf(app);
                }
            }
        }
        return null;
    }

    /** The groups were saved: the workbench's apps are fetched again. */
    public static void notifyGroupsSaved() {
        IOpenApi.get().doForceRefreshAllCorpAppDetailListFromServer();
    }
}
