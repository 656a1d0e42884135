/*
 * Shows a list of members whose rows come from a PermDelegate. A tap changes a member's permission
 * through a value picker, and a long press removes a member through an action sheet. Top bar add
 * and right-text taps go to a Listener. Set-up runs in order: newInstance stores the options,
 * onCreateView finds the list, onActivityCreated builds the adapters and top bar, and every
 * onResume rebinds from the delegate. When sortMode is 1, GroupBuilder wraps the list adapter in
 * an ordered adapter that groups rows by permission and lifts the current user, or else the
 * departments nearest to the user's own departments, into the first group.
 */
package com.tencent.wework.clouddisk.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionSheetBuilder;
import unnamed.MemberAdapter;
import unnamed.OrderedAdapter;
import unnamed.SortableAdapter;
import unnamed.StringUtil;
import unnamed.ZoneMember;
import unnamed.DialogUtil;
import unnamed.ResultCallback2;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class CloudDiskPermGroupFragment extends SuperFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Labels shown by the permission picker; entry i pairs with permValues[i], so both arrays must
     * keep the same length and order. They are resolved once, when the class loads.
     */
    static String[] permOptions = new String[] {
            ResourceUtil.getString(R.string.y5),
            ResourceUtil.getString(R.string.y8),
            ResourceUtil.getString(R.string.y2)
    };
    /**
     * Values written to ZoneMember.info.permissionType when picked; in sort mode 1 the same
     * numbers double as group ids, matching the adapter's READER, WORKS and GUEST constants.
     */
    static int[] permValues = new int[] {
            1,
            2,
            3
    };
    private String mTitle = "";
    /**
     * Text for the top bar's right button; an empty string leaves that button unset.
     */
    private String rightText = "";

    private boolean showAddButton = false;
    private boolean allowLongClick = false;
    private boolean allowClick = false;
    /**
     * Only 1 selects the grouped ordering; any other value leaves orderedAdapter null, and rows
     * are bound straight to the list adapter.
     */
    private int sortMode = 0;

    private ListView mListView;
    private TopBarView mTopBarView;
    private MemberAdapter adapter;
    private OrderedAdapter<ZoneMember> orderedAdapter;

    private PermDelegate permDelegate;
    private Listener listener;

    /**
     * Sets fields directly on the new instance. The groupBuilder field has already started its
     * department queries during construction, while sortMode is only read later in
     * onActivityCreated.
     */
    public static CloudDiskPermGroupFragment newInstance(String title, String rightText, boolean showAddButton, boolean allowLongClick, boolean allowClick, int sortMode, PermDelegate delegate, Listener listener) {
        CloudDiskPermGroupFragment fragment = new CloudDiskPermGroupFragment();
        fragment.permDelegate = delegate;
        fragment.listener = listener;
        fragment.mTitle = title;
        fragment.rightText = rightText;
        fragment.showAddButton = showAddButton;
        fragment.allowLongClick = allowLongClick;
        fragment.allowClick = allowClick;
        fragment.sortMode = sortMode;
        return fragment;
    }

    private void initAdapter() {
        adapter = new MemberAdapter();
        // The list view always shows adapter; orderedAdapter wraps it as its target in sort mode 1
        // and is null otherwise.
        orderedAdapter = groupBuilder.createAdapter(adapter);
        adapter.setItemClickable(allowClick);
        mListView.setAdapter(adapter);
    }

    private void notifyAddRequested() {
        if (listener != null) {
            listener.onAddRequested(this, permDelegate);
        }
    }

    private void notifyManageRequested() {
        if (listener != null) {
            listener.onManageRequested(this, permDelegate);
        }
    }

    /**
     * Runs from onCreateView, before onActivityCreated, so mListView exists when initAdapter sets
     * its adapter. Listeners are attached only when the matching flag is set; with a flag off,
     * that gesture does nothing here.
     */
    private void initViews(View top) {
        mTopBarView = (TopBarView) top.findViewById(R.id.dx5);
        mListView = (ListView) top.findViewById(R.id.dc7);

        if (allowClick) {
            mListView.setOnItemClickListener(this);
        }
        if (allowLongClick) {
            mListView.setOnItemLongClickListener(this);
        }
    }

    /**
     * Every rebind goes through here, so the sort mode 1 grouping is applied whenever the ordered
     * adapter exists.
     */
    private void bindItems(List<ZoneMember> members) {
        if (orderedAdapter == null) {
            adapter.bind(members);
        } else {
            orderedAdapter.bind(members);
        }
    }

    /**
     * Button ids 1, 8 and 128 are the ones onTopBarViewButtonClicked handles; id 2 only carries
     * the title.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.b1f, null);
        mTopBarView.setButton(2, -1, mTitle);
        if (showAddButton) {
            mTopBarView.setButton(8, R.drawable.add_input, -1);
        }
        if (!StringUtil.isEmpty(rightText)) {
            mTopBarView.setButton(128, 0, rightText);
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initTopBarView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View top = inflater.inflate(R.layout.fu, null);
        initViews(top);
        return top;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ZoneMember item = adapter.getItemAt(position);
        if (item == null) {
            return;
        }
        // The picker opens with the member's current permissionType as the selected value.
        ISetting.get().showValuePicker_SettingCommonPickerActivity(ResourceUtil.getString(R.string.y7),
                permOptions, permValues, item.info.permissionType, "",
                new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(final Integer cmd) {
                        // A null cmd returns false and leaves the member unchanged.
                        if (item != null && cmd != null) {
                            // The member object is changed in place before the delegate is told,
                            // and the list is rebound only when addItem returns true.
                            item.info.permissionType = cmd.intValue();
                            if (permDelegate.addItem(item)) {
                                bindItems(permDelegate.getItems());
                            }
                            // Returns true once a value was applied, whatever addItem returned.
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Always returns true, consuming the long press so no item click follows it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ZoneMember item = adapter.getItemAt(position);
        if (item == null) {
            return true;
        }
        // Locked members get no menu at all.
        if (permDelegate.isLocked(item)) {
            return true; // 不可删除
        }
        ActionSheetBuilder.MenuItems menuItems = new ActionSheetBuilder.MenuItems();
        // The single menu entry removes the member through the delegate and rebinds only if
        // removeItem reports success.
        menuItems.addItem(ResourceUtil.getString(R.string.y1), new Runnable() {
            @Override
            public void run() {
                if (permDelegate.removeItem(item)) {
                    bindItems(permDelegate.getItems());
                }
            }
        });
        DialogUtil.showActionSheet(getActivity(), null, menuItems);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume picks up changes made while other screens handled the
        // listener's add or manage requests.
        updateView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 1:
                onBackClick();
                break;
            case 8:
                notifyAddRequested();
                break;
            case 128:
                notifyManageRequested();
            // Other ids, including the title button 2, are ignored.
            break;
        }
    }

    /**
     * Public so a holder of the fragment, for example a Listener, which receives it in each
     * callback, can refresh it after changing the delegate's data. Does nothing without a
     * delegate.
     */
    public void updateView() {
        if (permDelegate != null) {
            bindItems(permDelegate.getItems());
        }
    }

    /**
     * Data source the fragment reads and writes; the boolean results of removeItem and addItem
     * decide whether the list is rebound.
     */
    public interface PermDelegate {
        /**
         * 删除成员
         * */
        boolean removeItem(ZoneMember item);

        /**
         * 成员是否不可删除
         * */
        boolean isLocked(ZoneMember item);

        /**
         * 成员权限变更后调用
         * */
        boolean addItem(ZoneMember item);

        /**
         * 获取数据
         * @return 用户列表
         * */
        List<ZoneMember> getItems();
    }

    public interface Listener {
        /**
         * 请求添加成员
         * @param delegate 数据源代理
         * */
        void onAddRequested(CloudDiskPermGroupFragment groupFragment, PermDelegate delegate);
        /**
         * 请求整理成员
         * @param delegate 数据源代理
         * */
        void onManageRequested(CloudDiskPermGroupFragment groupFragment, PermDelegate delegate);
    }

    /**
     * Created as a field initializer, so its department lookups start as soon as the fragment
     * object is constructed, before any view exists.
     */
    GroupBuilder groupBuilder = new GroupBuilder();
    class GroupBuilder {

        /**
         * Keyed by department remoteId; filled by the service callbacks and read by filterNearest
         * on each bind. A bind before the callbacks arrive finds no distances and so no nearest
         * departments.
         */
        Map<Long, DepartmentStat> distances;

        public GroupBuilder() {
            distances = new HashMap<>();
            // The login user's own departments are recorded at distance 1, and each one's parent
            // chain is then requested and recorded.
            DepartmentService.getDepartmentService().GetUserDepartments(MK
                    .service(IAccount.class).getLoginUser(), new IGetUserDepartmentsCallback() {
                @Override
                public void onResult(int errorcode, final Department[] departments) {
                    if (errorcode == 0 && departments != null && departments.length != 0) {
                        for (Department department : departments) {
                            recordDistance(department, 1);
                            DepartmentService.getDepartmentService().GetParentDepartmentsChain(department, new IGetParentDepartmentsChainCallback() {
                                @Override
                                public void onResult(int errorcode, Department[] departments) {
                                    if (errorcode == 0 && departments != null && departments.length != 0) {
                                        // The chain entry at index i gets distance i + 2, so index
                                        // 0 gets 2, index 1 gets 3, and so on.
                                        for (int i = departments.length - 1; i >= 0; i--) {
                                            recordDistance(departments[i], i + 2);
                                        }
                                    }else {
                                        Logger.log("CloudDiskPermGroupFragment", "DataOrderedGroupBuilder init IGetParentDepartmentsChainCallback errorcode=", errorcode, " departments=", (departments == null ? "null" : departments.length));
                                    }
                                }
                            });
                        }
                    } else {
                        Logger.log("CloudDiskPermGroupFragment", "DataOrderedGroupBuilder init IGetUserDepartmentsCallback errorcode=", errorcode, " departments=", (departments == null ? "null" : departments.length));
                    }
                }
            });
        }

        /**
         * Repeat records for one id are merged: count goes up and distance becomes (previous +
         * new) / count. Example: a first record of 1 gives count 1, distance 1; a second record of
         * 3 gives count 2, distance (1 + 3) / 2 = 2.0. Any exception, such as one from a
         * department without info, drops that record.
         */
        private void recordDistance(Department department, int distance) {
            try {
                long id = department.getInfo().remoteId;
                DepartmentStat stat = distances.get(id);
                if (stat == null) {
                    stat = new DepartmentStat();
                    distances.put(id, stat);
                }
                stat.count++;
                stat.distance = (stat.distance + distance) / stat.count;
                distances.put(id, stat);
            } catch (Exception e) {
            }
        }

        // 只保留与当前用户所在部门距离最近的部门
        private List<ZoneMember> filterNearest(List<ZoneMember> items) {
            // Returns every department member tied at the smallest recorded distance.
            // Non-department members and departments with no record are skipped, so an empty or
            // unmatched list gives an empty result. Example: distances 2, 1, 1 keep the last two.
            // Lookups use item.info.id against the remoteId keys.
            List<ZoneMember> minItems = new ArrayList<>();
            float minDistance = Float.POSITIVE_INFINITY;
            for (ZoneMember item : items) {
                if (item.isDepartment()) {
                    DepartmentStat stat = distances.get(item.info.id);
                    if (stat == null) {
                        continue;
                    }
                    // A larger distance is skipped, an equal one joins the result, and a smaller
                    // one clears it and becomes the new minimum.
                    if (stat.distance > minDistance) {
                        continue;
                    }
                    if (stat.distance < minDistance) {
                        minItems.clear();
                        minDistance = stat.distance;
                    }
                    minItems.add(item);
                }
            }
            return minItems;
        }

        /**
         * Returns null unless sortMode is 1, which makes bindItems bind straight to target.
         */
        public OrderedAdapter<ZoneMember> createAdapter(SortableAdapter<ZoneMember> target) {
            if (sortMode == 1) {
                return new OrderedAdapter<ZoneMember>(target) {

                    List<ZoneMember> nearestMembers = null;
                    // Group ids; READER, WORKS and GUEST equal permission values 1 to 3, so
                    // getGroup can return permissionType itself.
                    final int ADMINISTRATOR = 0;
                    final int USER = 4;
                    final int GUEST = 3;
                    final int WORKS = 2;
                    final int READER = 1;
                    final long selfVid = MK.service(IAccount.class)
                            .getVid();

                    // Display order of groups: administrator group first, then guest, works,
                    // reader, and members with permission 0 last.
                    private int[] sortOrder = {
                            ADMINISTRATOR,

                            GUEST,
                            WORKS,
                            READER,

                            USER,
                    };

                    public int[] getGroupOrder() {
                        return sortOrder;
                    }

                    @Override
                    protected int getGroup(ZoneMember e) {
                        try {
                            // The current user is a member whose id equals the login vid and whose
                            // type is 1.
                            boolean self = (e.info.id == selfVid && e.info.type == 1);
                            boolean nears = nearestMembers != null && nearestMembers.contains(e);

                            if (self || nears) {
                                return ADMINISTRATOR;
                            }

                            // Permission 0 goes to the USER group, shown last; any exception while
                            // reading the fields also lands there.
                            if (e.info.permissionType == 0) {
                                return USER;
                            }
                            return e.info.permissionType;
                        } catch (Exception ex) {
                            return USER;
                        }
                    }
                    @Override
                    public Comparator<ZoneMember> getComparator(int ref) {
                        // No comparator for the USER group, nor for the ADMINISTRATOR group while
                        // nearestMembers is null, when that group holds only members matching the
                        // current user. Other groups use comparator.
                        if ((nearestMembers == null && ref == ADMINISTRATOR) || ref == USER) {
                            return null;
                        }
                        return comparator;
                    }

                    @Override
                    public void bind(List<ZoneMember> items) {

                        // Scans for the current user. If present, nearest departments are not
                        // lifted; otherwise they are computed. Either way nearestMembers is set
                        // before super.bind runs.
                        boolean contains = false;
                        for (ZoneMember member : items) {
                            contains = (member.info.id == selfVid && member.info.type == 1);
                            if (contains) {
                                break;
                            }
                        }
                        if (contains) {
                            nearestMembers = null;
                        } else {
                            nearestMembers = filterNearest(items);
                        }
                        super.bind(items);
                    }

                    // Departments sort before other members, and members of the same kind sort by
                    // sortKey. For example, a department lhs against a non-department rhs gives 0
                    // - 1 = -1. Any exception, including one from a single null side, gives 0.
                    Comparator<ZoneMember> comparator = new Comparator<ZoneMember>() {
                        @Override
                        public int compare(ZoneMember lhs, ZoneMember rhs) {
                            if (lhs == rhs) {
                                return 0;
                            }
                            if (lhs == null && rhs == null) {
                                return 0;
                            }
                            try {
                                int lhsKind = lhs.isDepartment() ? 1 : 0;
                                int rhsKind = rhs.isDepartment() ? 1 : 0;
                                if (lhsKind == rhsKind) {
                                    return lhs.sortKey.compareTo(rhs.sortKey);
                                }
                                return rhsKind - lhsKind;
                            } catch (Throwable t) {
                                return 0;
                            }
                        }
                    };
                };
            }
            return null;
        }
    }
    /**
     * Per-department record of how many times it was seen and the merged distance kept by
     * recordDistance.
     */
    static class DepartmentStat {
        float distance = 0;
        int count = 0;
    }
}
