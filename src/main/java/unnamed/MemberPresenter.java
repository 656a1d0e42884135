/*
 * Keeps the corp's customer service staff as a sorted list of MemberDataItem and hands copies to
 * its DataRefreshListener. refresh fetches the vid and department id arrays from
 * CustomerServiceToolService, resolves them through loadMembers and resets the pending changes.
 * addMembers and removeMember edit the list locally and record colleague vids in the inserted and
 * deleted sets. saveChanges sends those sets as one update: at once outside edit mode, or on
 * request in edit mode. The observer reloads on a staff change only while autoRefresh is on and no
 * edit is in progress.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.R;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IEnterpriseCustomerServiceObserver;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The corp's customer service staff (colleagues and departments) as a list of MemberDataItem for
 * its DataRefreshListener: loaded from CustomerServiceToolService, changed locally while editing
 * and saved as one update. The statics load and convert such member lists for other screens, and
 * show the customer-limit dialogs.
 */
public class MemberPresenter implements CustomerServerManageHelper {

    private static final String TAG = "MemberPresenter";
    /** Row kinds of MemberDataItem: a colleague, a department. */
    private static final int VIEW_TYPE_USER = 2;
    private static final int VIEW_TYPE_DEPARTMENT = 3;
    /**
     * The caller's from value is appended to this URL: 2 from the add dialog, 3 from the operate
     * dialog.
     */
    private static final String EXPANSION_URL = "https://portal.example/admin/customer/expansion/customer?from=";

    private final DataRefreshListener listener;
    /**
     * Replaced by a new list on each reload; listeners get copies, never this list.
     */
    private List<MemberDataItem> members = new ArrayList<>();
    /**
     * Pending colleague vids not yet saved. The linked sets drop duplicates and keep insertion
     * order for the arrays sent, and an add and a remove of one vid cancel each other.
     */
    private final Set<Long> inserted = new LinkedHashSet<>();
    private final Set<Long> deleted = new LinkedHashSet<>();
    private boolean editMode;
    /**
     * Mirrors whether the observer is registered, so it is added or removed only once.
     */
    private boolean autoRefresh;

    private final IEnterpriseCustomerServiceObserver observer = new IEnterpriseCustomerServiceObserver() {
        @Override
        public void OnCustomerListChange() {
        }

        @Override
        public void OnCustomerStaffListChange() {
            // In edit mode the reload is skipped: refresh clears the pending sets, which would
            // lose the user's unsaved edits.
            if (!editMode) {
                refresh(false);
            }
        }

        @Override
        public void OnMyAdminServiceGroupsChanged() {
        }

        @Override
        public void OnMyCustomerStatChange(int toWaitReply, int toReadNum) {
        }

        @Override
        public void OnQuickReplyListChange(String[] words, boolean isCurOrg) {
        }

        @Override
        public void OnQuickReplyV2ListChange(boolean onlyBasicReply) {
        }

        @Override
        public void OnServiceGroupListChanged() {
        }
    };

    public MemberPresenter(DataRefreshListener listener) {
        this.listener = listener;
        // The first load asks the server, not the cache.
        refresh(true);
    }

    // ---- the staff list

    @Override
    public void refresh(boolean fromServer) {
        // The server and cached paths share this callback: it resolves the vids and department ids
        // without a department cache.
        ITwoLongArrCallback callback = new ITwoLongArrCallback() {
            @Override
            public void onResult(long[] vids, long[] ids) {
                loadMembers(vids, ids, null, new DataRefreshListener() {
                    @Override
                    public void onRefresh(List<MemberDataItem> items) {
                        // A completed reload replaces the list and drops any pending changes.
                        members = new ArrayList<>(items);
                        inserted.clear();
                        deleted.clear();
                        publish();
                    }
                });
            }
        };
        if (fromServer) {
            CustomerServiceToolService.getService().RequestCustomerServerList(callback);
        } else {
            CustomerServiceToolService.getService().GetCustomerServerList(callback);
        }
    }

    public void refreshMembers(boolean fromServer) {
        refresh(fromServer);
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
        // Repeating the current setting does nothing, so the observer is never registered twice.
        if (this.autoRefresh == autoRefresh) {
            return;
        }
        this.autoRefresh = autoRefresh;
        if (autoRefresh) {
            CustomerServiceToolService.getService().addObserver(observer);
        } else {
            CustomerServiceToolService.getService().removeObserver(observer);
        }
    }

    private void publish() {
        if (listener != null) {
            listener.onRefresh(new ArrayList<>(members));
        }
    }

    /** Leaving edit mode without saving drops the changes. */
    public void setEditMode(boolean editMode) {
        // Only leaving edit mode with pending changes reloads the cached list, which restores the
        // saved state and clears the sets.
        boolean dropChanges = this.editMode && !editMode && (!inserted.isEmpty() || !deleted.isEmpty());
        this.editMode = editMode;
        if (dropChanges) {
            refresh(false);
        }
    }

    public void addMembers(List<MemberDataItem> items) {
        if (items == null) {
            return;
        }
        for (MemberDataItem item : items) {
            // Rows already present (same view type and id) are skipped entirely.
            if (indexOf(item) < 0) {
                members.add(item);
                // Only colleagues are tracked for saving. Re-adding a vid that is pending deletion
                // cancels the delete: removing vid 42 and then adding it back leaves both sets
                // empty, so saveChanges sends nothing. Added departments appear in the list but
                // are never sent.
                if (item.getViewType() == VIEW_TYPE_USER && !deleted.remove(item.getId())) {
                    inserted.add(item.getId());
                }
            }
        }
        // Sorting puts pinned rows first, then orders by title and then id; removal needs no
        // re-sort because it keeps the order.
        Collections.sort(members);
        publish();
        // Outside edit mode every change is saved at once with scene 0.
        if (!editMode) {
            saveChanges(0);
        }
    }

    public void removeMember(List<MemberDataItem> items) {
        if (items == null) {
            return;
        }
        for (MemberDataItem item : items) {
            int index = indexOf(item);
            if (index >= 0) {
                members.remove(index);
                // Mirrors addMembers: removing a vid that was added but not yet saved cancels the
                // insert instead of recording a delete.
                if (item.getViewType() == VIEW_TYPE_USER && !inserted.remove(item.getId())) {
                    deleted.add(item.getId());
                }
            }
        }
        publish();
        if (!editMode) {
            saveChanges(0);
        }
    }

    /**
     * Sends the colleagues added and removed (the update takes vids only); the list is loaded again
     * from the server afterwards.
     */
    public void saveChanges(int scene) {
        // With nothing pending no request is made.
        if (inserted.isEmpty() && deleted.isEmpty()) {
            return;
        }
        long[] delete = toArray(deleted);
        long[] insert = toArray(inserted);
        CustomerServiceToolService.getService().UpdateCustomerServerList(delete, insert, scene,
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d(TAG, "UpdateCustomerServerList", errorCode);
                        if (errorCode != 0) {
                            ToastUtil.showToast(ResourceUtil.getString(R.string.default_operator_failed_msg));
                        }
                        // Success or failure, the list is reloaded from the server, so on failure
                        // the local edits disappear and the server's list is shown.
                        refresh(true);
                    }
                });
        // The sets are cleared as soon as the request is sent, before its answer, so edits made
        // meanwhile start a fresh change set.
        inserted.clear();
        deleted.clear();
    }

    private int indexOf(MemberDataItem item) {
        for (int i = 0; i < members.size(); i++) {
            MemberDataItem m = members.get(i);
            // View type is compared as well as id, so a colleague and a department with equal ids
            // stay distinct.
            if (m.getViewType() == item.getViewType() && m.getId() == item.getId()) {
                return i;
            }
        }
        return -1;
    }

    private static long[] toArray(Set<Long> ids) {
        long[] out = new long[ids.size()];
        int i = 0;
        // Arrays follow the sets' insertion order.
        for (Long id : ids) {
            out[i++] = id;
        }
        return out;
    }

    public static List<MemberDataItem> convertToMembers(List<IContactItem> items, DepartmentCache<Department> departments) {
        return convertContacts(items, departments);
    }

    public List<MemberDataItem> convertToMembers(List<IContactItem> items) {
        return convertContacts(items, null);
    }

    public List<MemberDataItem> toMemberItems(List<IContactItem> items) {
        return convertContacts(items, null);
    }

    // ---- member lists

    private static MemberDataItem fromUser(User user) {
        MemberDataItem item = new MemberDataItem();
        item.setUser(user);
        // Colleague rows use the user's remote id as row id and get view type 2; department rows
        // below get type 3 and no image.
        item.setId(user.getRemoteId());
        item.setViewType(VIEW_TYPE_USER);
        item.setTitle(user.getDisplayName());
        item.setImage(user.getHeadUrl(), 0);
        item.setData(user);
        return item;
    }

    private static MemberDataItem fromDepartment(Department department) {
        MemberDataItem item = new MemberDataItem();
        item.setDepartment(department);
        item.setId(department.getRemoteId());
        item.setViewType(VIEW_TYPE_DEPARTMENT);
        // A department without info gets an empty title, which sorts before named rows among
        // unpinned ones.
        item.setTitle(department.getInfo() != null ? department.getInfo().name : "");
        item.setData(department);
        return item;
    }

    /** The picked colleagues and departments as rows; departments also go into the cache. */
    public static List<MemberDataItem> convertContacts(List<IContactItem> items, DepartmentCache<Department> departments) {
        List<MemberDataItem> out = new ArrayList<>();
        if (items == null) {
            return out;
        }
        for (IContactItem item : items) {
            if (item == null) {
                continue;
            }
            // A contact with a user becomes a colleague row even if it also has a department; null
            // contacts and those with neither are skipped.
            if (item.getUser() != null) {
                out.add(fromUser(item.getUser()));
            } else if (item.getDepartment() != null) {
                Department department = item.getDepartment();
                if (departments != null) {
                    // Caching picked departments by remote id lets a later loadMembers with the
                    // same cache skip the lookup for them.
                    departments.put(department.getRemoteId(), department);
                }
                out.add(fromDepartment(department));
            }
        }
        return out;
    }

    public static List<MemberDataItem> toContactItems(List<IContactItem> items, DepartmentCache<Department> departments) { return convertContacts(items, departments); }

    /** Loads the colleagues and departments by id; the listener gets the sorted rows. */
    public static void loadMembers(long[] vids, final long[] departmentIds, final DepartmentCache<Department> departments,
            final DataRefreshListener listener) {
        // Users are resolved first, then departments, all appended to this one list, and the
        // listener is called once with everything sorted. Departments found in the cache are used
        // directly; only the rest are fetched, in a single request.
        final List<MemberDataItem> out = new ArrayList<>();
        final Runnable loadDepartments = new Runnable() {
            @Override
            public void run() {
                List<Long> missing = new ArrayList<>();
                if (departmentIds != null) {
                    for (long id : departmentIds) {
                        Department known = departments != null ? departments.get(id) : null;
                        if (known != null) {
                            out.add(fromDepartment(known));
                        } else {
                            missing.add(id);
                        }
                    }
                }
                DepartmentService service = DepartmentService.getDepartmentService();
                // With nothing missing or no department service, the rows found so far are
                // delivered and missing ids are dropped.
                if (missing.isEmpty() || service == null) {
                    deliver(out, listener);
                    return;
                }
                // Duplicate ids are removed before the request.
                service.getDepartmentsByIds(toArray(new LinkedHashSet<>(missing)), new IGetChildDepartmentsCallback() {
                    @Override
                    public void onResult(int errorCode, Department[] result) {
                        // The error code is not checked: whatever departments came back are used,
                        // and none means an empty department part.
                        if (result != null) {
                            for (Department department : result) {
                                if (department != null) {
                                    if (departments != null) {
                                        departments.put(department.getRemoteId(), department);
                                    }
                                    out.add(fromDepartment(department));
                                }
                            }
                        }
                        deliver(out, listener);
                    }
                });
            }
        };
        // Without vids the user lookup is skipped and the department step runs straight away on
        // the calling thread.
        if (vids == null || vids.length == 0) {
            loadDepartments.run();
            return;
        }
        IUserManager.get().getUserByIdWithScene(vids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (users != null) {
                    for (User user : users) {
                        if (user != null) {
                            out.add(fromUser(user));
                        }
                    }
                }
                // The department step runs inside the user callback, so the two requests never
                // overlap.
                loadDepartments.run();
            }
        });
    }

    public static void resolveMembers(long[] vids, final long[] departmentIds, final DepartmentCache<Department> departments, final DataRefreshListener listener) { loadMembers(vids, departmentIds, departments, listener); }

    public static void loadContactItems(long[] vids, final long[] departmentIds, final DepartmentCache<Department> departments, final DataRefreshListener listener) { loadMembers(vids, departmentIds, departments, listener); }

    private static void deliver(final List<MemberDataItem> items, final DataRefreshListener listener) {
        // Sorting happens on the calling thread; only the listener call moves to the main thread,
        // and it receives this list, not a copy.
        Collections.sort(items);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRefresh(items);
                }
            }
        });
    }

    /** Fills out[0] with the colleagues' vids and out[1] with the departments' ids. */
    public static void splitMembers(long[][] out, List<MemberDataItem> items) {
        // Anything that is not a department row counts as a colleague, and duplicates are dropped:
        // rows user 5, department 9, user 5 give out[0] = {5} and out[1] = {9}.
        Set<Long> vids = new LinkedHashSet<>();
        Set<Long> departmentIds = new LinkedHashSet<>();
        if (items != null) {
            for (MemberDataItem item : items) {
                if (item.getViewType() == VIEW_TYPE_DEPARTMENT) {
                    departmentIds.add(item.getId());
                } else {
                    vids.add(item.getId());
                }
            }
        }
        // The caller must pass an out array with at least two slots.
        out[0] = toArray(vids);
        out[1] = toArray(departmentIds);
    }

    public static void fillPermitIds(long[][] out, List<MemberDataItem> items) { splitMembers(out, items); }

    public static void splitIds(long[][] out, List<MemberDataItem> items) { splitMembers(out, items); }

    // ---- customer limit

    /** Opens the admin page where the corp applies for a larger customer limit. */
    public static void goToExpansion(Context context, int from) {
        JsWebLauncher.open(context, "", EXPANSION_URL + from);
    }

    /** Adding is refused at the limit: an admin may go on to the expansion page. */
    public static void showCustomerAtTheLimitToAddDialog(Context context, String message, Callback3<Boolean> callback) {
        showLimitDialog(context, message, callback, 2);
    }

    /** An operation is refused at the limit: an admin may go on to the expansion page. */
    public static void showCustomerAtTheLimitToOperateDialog(Context context, String message, Callback3<Boolean> callback) {
        showLimitDialog(context, message, callback, 3);
    }

    private static void showLimitDialog(final Context context, String message, final Callback3<Boolean> callback,
            final int from) {
        String text = StringUtil.nullToEmpty(message);
        // Only an enterprise admin gets the second button and the chance to open the expansion
        // page; others see a single button.
        final boolean admin = IAccount.get().isCurrentUserEnterpriseAdmin();
        DialogUtil.showDialog(context, null, text,
                ResourceUtil.getString(admin ? 2131832128 : 2131823994),
                admin ? ResourceUtil.getString(2131823783) : null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback gets true only when an admin taps the positive button; any
                        // other tap, including a non-admin's only button, gives false.
                        boolean expand = admin && which == DialogInterface.BUTTON_POSITIVE;
                        if (expand) {
                            goToExpansion(context, from);
                        }
                        if (callback != null) {
                            callback.call(expand);
                        }
                    }
                });
    }
}
