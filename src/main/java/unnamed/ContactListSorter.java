package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/** Orders contact rows A-Z by their sort keys and tells the index letter of each. */
public final class ContactListSorter {

    /** Index letter of the names that do not start with A-Z. */
    public static final char OTHER_INDEX = '#';

    private ContactListSorter() {
    }

    /** The upper-case first letter of the row's sort key, or '#' when it is not A-Z. */
    public static char getIndexLetter(ContactItem item) {
        String key = item == null ? null : item.getSortKey();
        if (key == null || key.isEmpty()) {
            return OTHER_INDEX;
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : OTHER_INDEX;
    }

    public static char getIndexChar(ContactItem item) { return getIndexLetter(item); }

    /**
     * A copy of the rows sorted A-Z; with group set, the rows of each index letter are put
     * together, A-Z first and '#' last.
     */
    public static List<ContactItem> sortAndGroup(List<ContactItem> items, boolean group) {
        List<ContactItem> sorted = items == null ? new ArrayList<ContactItem>() : new ArrayList<>(items);
        ContactItemHelper.sortByAZComparator(sorted);
        if (!group) {
            return sorted;
        }
        List<ContactItem> grouped = new ArrayList<>(sorted.size());
        List<ContactItem> others = new ArrayList<>();
        for (ContactItem item : sorted) {
            if (getIndexLetter(item) == OTHER_INDEX) {
                others.add(item);
            } else {
                grouped.add(item);
            }
        }
        grouped.addAll(others);
        return grouped;
    }

    /** Weight of the row inside its department (its sort value); rows above 0 keep that order. */
    public static long getLogicUserWeight(ContactItem item, Department department) {
        return item == null ? 0L : item.getSortValue();
    }

    public static long getSortKey(ContactItem item, Department department) {
        return getLogicUserWeight(item, department);
    }

    /** Wording of an import: while it runs (inProgress), or when done. */
    public static String getInvitedWording(boolean inProgress, boolean isAdmin) {
        return ResourceUtil.getString(inProgress ? 2131830960 : 2131820797);
    }

    /** All the rows of a department (null: the top level): its child departments, then its users. */
    public static void loadDepartmentChildren(Department department, boolean withPartners, ContactLoadCallback callback) {
        loadContacts(department, callback, 0, Integer.MAX_VALUE, true, withPartners);
    }

    public static void loadContacts(Department department, ContactLoadCallback callback, long start, int limit) {
        loadContacts(department, callback, start, limit, true, false);
    }

    public static void getSubDepartmentUsers(Department department, ContactLoadCallback callback, long start, int limit) { loadContacts(department, callback, start, limit); }

    /** The sub-departments of a circle or group corp root, and its users. */
    public static void getCircleCorpDataList(Department root, ContactLoadCallback callback, int start, int limit,
            boolean withDepartments, boolean withPartners) {
        loadContacts(root, callback, start, limit, withDepartments, withPartners);
    }

    public static void fetchDepartmentContacts(Department root, ContactLoadCallback callback, int start, int limit, boolean withDepartments, boolean withPartners) { getCircleCorpDataList(root, callback, start, limit, withDepartments, withPartners); }

    /**
     * Loads a department's rows (null: the top level): its child departments first when
     * withDepartments is set, then its users from start on, at most limit of them. The callback
     * gets the rows and the ids of the users in them.
     */
    public static void loadContacts(final Department department, final ContactLoadCallback callback, final long start,
            final int limit, final boolean withDepartments, final boolean withPartners) {
        final long deptId = department == null ? 0L : department.getRemoteId();
        final DepartmentService service = DepartmentService.getDepartmentService();
        service.GetDepartmentUserMap(new long[] {deptId}, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, final User[] users) {
                if (!withDepartments) {
                    deliver(department, callback, null, users, start, limit);
                    return;
                }
                service.GetChildrenDepartsIdChain(new long[] {deptId}, new ICommonLongArrayCallback() {
                    @Override
                    public void onResult(int err, String errMsg, long cookie, long[] childIds) {
                        if (childIds == null || childIds.length == 0) {
                            deliver(department, callback, null, users, start, limit);
                            return;
                        }
                        service.getDepartmentsByIds(childIds, new IGetChildDepartmentsCallback() {
                            @Override
                            public void onResult(int code, Department[] departments) {
                                deliver(department, callback, departments, users, start, limit);
                            }
                        });
                    }
                });
            }
        });
    }

    public static void loadDepartmentContacts(final Department department, final ContactLoadCallback callback, final long start, final int limit, final boolean withDepartments, final boolean withPartners) { loadContacts(department, callback, start, limit, withDepartments, withPartners); }

    public static void loadDepartmentContacts(Department department, ContactLoadCallback callback, long start, int limit, boolean withPartners) { loadContacts(department, callback, start, limit, true, withPartners); }

    private static void deliver(Department department, ContactLoadCallback callback, Department[] departments,
            User[] users, long start, int limit) {
        List<IContactItem> items = new ArrayList<>();
        if (departments != null && start == 0) {
            for (Department child : departments) {
                if (child != null && child.getRemoteId() != (department == null ? 0L : department.getRemoteId())) {
                    items.add(new ContactItem(2, child, false));
                }
            }
        }
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (int i = (int) Math.max(0, start); i < users.length && ids.size() < limit; i++) {
                if (users[i] != null) {
                    items.add(new ContactItem(1, users[i], false));
                    ids.add(users[i].getRemoteId());
                }
            }
        }
        if (callback != null) {
            callback.onLoaded(department, items, ResourceUtil.toLongArray(ids));
        }
    }

    /** The child departments of a department (null: the top level); an empty array when it has none. */
    public static void getChildDepartments(Department department, final IGetChildDepartmentsCallback callback) {
        final long deptId = department == null ? 0L : department.getRemoteId();
        final DepartmentService service = DepartmentService.getDepartmentService();
        service.GetChildrenDepartsIdChain(new long[] {deptId}, new ICommonLongArrayCallback() {
            @Override
            public void onResult(int err, String errMsg, long cookie, long[] childIds) {
                if (childIds == null || childIds.length == 0) {
                    if (callback != null) {
                        callback.onResult(err, new Department[0]);
                    }
                    return;
                }
                service.getDepartmentsByIds(childIds, callback);
            }
        });
    }

    /**
     * Loads the users and the departments of the ids (either may be null or empty): the callback
     * gets the department rows first, then the user rows, and the ids of the users found.
     */
    public static void loadUsersAndDepartments(final long[] userIds, final long[] deptIds, final ContactLoadCallback callback) {
        final List<IContactItem> items = new ArrayList<>();
        final Runnable loadUsers = new Runnable() {
            @Override
            public void run() {
                if (userIds == null || userIds.length == 0) {
                    deliverLoaded(callback, items, new ArrayList<Long>());
                    return;
                }
                com.tencent.wework.contact.api.IUserManager.get().getUserByIdWithScene(userIds,
                        new com.tencent.wework.common.model.UserSceneType(0, 0L), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        List<Long> ids = new ArrayList<>();
                        if (users != null) {
                            for (User user : users) {
                                if (user != null) {
                                    items.add(new ContactItem(1, user, false));
                                    ids.add(user.getRemoteId());
                                }
                            }
                        }
                        deliverLoaded(callback, items, ids);
                    }
                });
            }
        };
        if (deptIds == null || deptIds.length == 0) {
            loadUsers.run();
            return;
        }
        DepartmentService.getDepartmentService().getDepartmentsByIds(deptIds, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int code, Department[] departments) {
                if (departments != null) {
                    for (Department department : departments) {
                        if (department != null) {
                            items.add(new ContactItem(2, department, false));
                        }
                    }
                }
                loadUsers.run();
            }
        });
    }

    private static void deliverLoaded(ContactLoadCallback callback, List<IContactItem> items, List<Long> ids) {
        if (callback != null) {
            callback.onLoaded(null, items, ResourceUtil.toLongArray(ids));
        }
    }

    /** Whether the login user leads a department. */
    public static boolean isSelfLeader() {
        User self = com.tencent.wework.login.api.IAccount.get().getLoginUser();
        return self != null && !UserInfo.get(self).getLeaderDepartmentIds().isEmpty();
    }

    /**
     * Imports the members into the department behind a progress dialog; needNotify has the core
     * send them the invite notice. False, with nothing sent, when there are no members.
     * syncExternal and the last two flags change nothing here.
     */
    public static boolean doImportContactToDepartment(final android.app.Activity activity, long deptId,
            com.tencent.wework.foundation.model.pb.Common.ImportMemberItem[] items, boolean syncExternal,
            boolean needNotify, boolean showProgress, boolean finishOnDone) {
        if (items == null || items.length == 0) {
            return false;
        }
        final boolean isAdmin = com.tencent.wework.login.api.IAccount.get().isCurrentUserEnterpriseAdmin();
        DialogUtil.showProgress(activity, getInvitedWording(true, isAdmin));
        com.tencent.wework.foundation.logic.ContactService.getService().ImportContactsToDepartment(deptId, 0, items,
                needNotify ? 1 : 0, null, new com.tencent.wework.foundation.callback.IGetUserIdsCallback() {
            @Override
            public void onResult(int errCode, long[] userIds, String errMsg) {
                Logger.i("ContactListSorter", "doImportContactToDepartment", errCode, errMsg);
                DialogUtil.dismissProgress(activity);
                if (errCode == 0) {
                    ToastUtil.showToastText(getInvitedWording(false, isAdmin));
                } else if (!StringUtil.isEmpty(errMsg)) {
                    ToastUtil.showToastText(errMsg);
                }
            }
        });
        return true;
    }
}
