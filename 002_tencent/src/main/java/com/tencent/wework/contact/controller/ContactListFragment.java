package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.ContactDetailHelper;
import unnamed.ContactHost;
import unnamed.ContactListAdapter2;
import unnamed.ContactListSorter;
import unnamed.ContactLoadCallback;
import unnamed.ContactPageCallbacks;
import unnamed.ContactUserInfo;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.EnterpriseEntity;
import unnamed.Logger3;
import unnamed.MatchedContactCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil2;

/**
 * Contact list page for a department, star list or matched contacts, chosen by mType. It handles
 * handler messages, clicks, top bar taps and service observer callbacks.
 */
public class ContactListFragment extends SuperFragment
        implements
        Handler.Callback,
        View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener,
        TopBarView.OnTopBarDoubleClickListener,
        ContactPageCallbacks {

    /**
     * Reacts to department changes by reloading the changed child departments and pushing member
     * updates into the list. Property changes are ignored.
     */
    class DepartmentObserver implements IDepartmentObserver {
        public DepartmentObserver() {}

        public void onChildsDepartmentChanged(long[] departmentIds) {
            int count = 0;
            // A null id array is logged as a count of 0.
            if (departmentIds != null) {
                count = departmentIds.length;
            }
            Logger3.d("ContactListFragment", new Object[]{"onChildsDepartmentChanged()", Integer.valueOf(count)});
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errorCode, Department[] departments) {
                    // Child departments are replaced only on errorCode 0; on failure the current
                    // list stays as it is.
                    if (errorCode == 0) {
                        ContactListFragment.this.updateChildDepartments(departments);
                    }
                    Logger3.d("ContactListFragment", new Object[]{"onChildsDepartmentChanged Error: ", Integer.valueOf(errorCode)});
                }
            });
        }

        public void onMembersChanged(User[] users) {
            ContactListFragment.this.updateMembers(users);
        }

        public void onPropertyChanged(Department department) {}
    }

    /**
     * Hides the index hint. It is posted from the index touch listener 200 ms after the finger is
     * lifted.
     */
    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {}

        @Override
        public void run() {
            ContactListFragment.this.hideIndexHint();
        }
    }

    private static final String[] EVENT_TOPICS = new String[]{
            "event_topic_department_updata",
            "topic_refresh_root_force",
            "topic_refresh_select",
            "event_topic_data_change",
            "event_topic_user_status_changed",
            "event_topic_relax_mode",
            "enterprise_customer_update",
            "event_topic_corp_name_update",
            "tpf_robot_updated",
            "wework.login.event",
            "EVENT_ROTATEH_END"
    };

    private static long lastRefreshTime;
    int fromType;
    private boolean isInitialized;
    private final int indexDelayMs;
    protected String[] indexTitles;
    private SuperListView listView;
    protected TextView indexHintText;
    protected ContactIndexTitleView indexTitleView;
    private boolean hasLoadedExtra;
    protected TextView countTextView;
    private CollectionFileListLoadMoreView loadMoreView;
    private ContactIndexTitleView.IndexTouchListener indexTitleListener;
    protected int listMode;
    protected Department currentDepartment;
    private ArrayList<String> excludeUserIds;
    private int currentDepartmentLevel;
    private IContactServiceObserver contactServiceObserver;
    protected ContactHost host;
    private int cachedUserCount;
    private String emptyHint;
    private boolean isShowCheckbox;
    private boolean hasStarList;
    private boolean isShowLoadMore;
    private WeworkNotificationListener notificationListener;
    private INotificationObserver notificationObserver;
    ContactListAdapter2.ContactItemListener itemClickListener;
    MatchedContactCallback matchCallback;
    private RefreshRunnable refreshRunnable;
    private CommonBottomActionBar.OnActionClickListener bottomActionBarListener;
    boolean isSelectAll;
    IDepartmentObserver departmentObserver;
    private IGroupCorpServiceObserverObserver groupCorpObserver;
    private ICircleCorpServiceObserverObserver circleCorpObserver;
    private int memberCount;
    private boolean hasInitialized = false;
    private EnterpriseEntity enterpriseEntity;
    private View footViewContainer;
    protected ContactListAdapter2 adapter;
    private View emptyStateView;
    private View emptyActionViewFirst;
    private View emptyActionContainer;
    private ImageView avatarView;
    private TextView emptyMessageText;
    private TextView emptyButtonText;
    private TextView statusView;
    protected CommonBottomActionBar bottomActionBar;
    private boolean isTouching;
    private List<ContactItem> contactItems;
    private List<ContactItem> circleCorpItems;
    private List<ContactItem> circleCorpSubItems;
    private ContactItem headerItemFirst;
    private ContactItem headerItemSecond;
    private ContactItem headerItemThird;
    private int extraItemCount;
    protected Context mContext = null;
    private DropdownMenu mDropdownMenu;
    private Handler mHandler;
    private int mType;

    public ContactListFragment() {
        enterpriseEntity = null;
        footViewContainer = null;
        listView = null;
        adapter = null;
        currentDepartment = null;
        currentDepartmentLevel = 0;
        emptyStateView = null;
        emptyActionViewFirst = null;
        emptyActionContainer = null;
        avatarView = null;
        emptyMessageText = null;
        emptyButtonText = null;
        countTextView = null;
        statusView = null;
        loadMoreView = null;
        indexTitleView = null;
        indexHintText = null;
        bottomActionBar = null;
        indexTitles = null;
        indexDelayMs = 200;
        isTouching = false;
        contactItems = null;
        circleCorpItems = null;
        circleCorpSubItems = null;
        extraItemCount = 0;
        memberCount = 0;
        mDropdownMenu = null;
        host = null;
        cachedUserCount = -1;
        mType = 0;
        emptyHint = ResourceUtil.getString(2131829746);
        isInitialized = false;
        hasLoadedExtra = false;
        isShowCheckbox = true;
        hasStarList = false;
        isShowLoadMore = false;
        notificationListener = null;
        notificationObserver = null;
        contactServiceObserver = new IContactServiceObserver() {
            public void OnApplyUnReadCountChanged(int unreadCount) {
                if (ContactListFragment.this.adapter != null) {
                    ContactListFragment.this.adapter.notifyDataSetChanged();
                }
            }

            public void OnContactListUnradCountChanged(int previousCount, int listId, int orgType) {
                Logger3.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnContactListUnradCountChanged()", Integer.valueOf(previousCount), Integer.valueOf(listId), Integer.valueOf(orgType)});
                // Refreshes only for this exact combination of values; any other change in the
                // unread count is only logged.
                if (previousCount == 7 && listId == 0 && orgType > 0) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }

            public void OnSyncContactFinish(int errorCode, boolean hasUpdate) {
                Logger3.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnSyncContactFinish()", Integer.valueOf(errorCode), Boolean.valueOf(hasUpdate)});
                // Refreshes whenever the sync reports an update, whatever errorCode says.
                if (hasUpdate) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }
        };
        itemClickListener = new ContactListAdapter2.ContactItemListener() {
            public void onItemClick(View view, int position, ContactItem contactItem) {
                ContactListFragment.this.onItemClick(view, position, contactItem);
            }

            // Returns false for mType 3 and 7, so the long press is not consumed there. In every
            // other type it is consumed even when the item has no user, and only items with a user
            // get the remove-star dialog.
            public boolean onItemLongClick(View view, int position, ContactItem contactItem) {
                if (mType == 3 || mType == 7) {
                    return false;
                }
                if (contactItem == null || contactItem.getUser() == null) {
                    return true;
                }
                showRemoveStarDialog(contactItem.getUser());
                return true;
            }

            public void onItemCheckClick(View view, int position, ContactItem contactItem) {
                ContactListFragment.this.onItemClick(view, position, contactItem);
            }
        };
        matchCallback = new MatchedContactCallback() {
            public void onGetMatchedContactList(int errorCode, String keyword, List<IContactItem> items, int all, String orders, boolean hasMore) {
                Logger3.t("ContactListFragment", new Object[]{"mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(errorCode), Integer.valueOf(all), Integer.valueOf(items.size())});
                // Matches are shown only on errorCode 0, with no department and no relation ids.
                if (errorCode == 0) {
                    handleContactResult(null, ContactItem.fromList(items), null);
                }
            }
        };
        // Bound to the main looper, so refreshRunnable and any handled messages run on the UI
        // thread whichever thread posts them.
        mHandler = new Handler(Looper.getMainLooper(), this);
        indexTitleListener = new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, String title) {
                // The "%" entry sets the title without showing the index hint; every other letter
                // shows it first.
                if ("%".equals(title)) {
                    setTitle("%");
                } else {
                    showIndexHint();
                    setTitle(title);
                }
            }

            // Pressing the index bar cancels any pending hide, so the hint stays visible for as
            // long as the finger is down.
            @Override
            public void onTouchDown() {
                mHandler.removeCallbacks(refreshRunnable);
                isTouching = true;
            }

            // Releasing the index bar reposts the hide 200 ms later, so the hint lingers briefly.
            // Removing first keeps only one pending hide, so quick repeated touches restart the
            // delay instead of stacking hides.
            @Override
            public void onTouchUp() {
                isTouching = false;
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, 200L);
            }
        };
        this.refreshRunnable = new RefreshRunnable();
        bottomActionBarListener = new CommonBottomActionBar.OnActionClickListener() {
            @Override
            public void onActionClick(CommonBottomActionBar commonBottomActionBar, int actionId) {
                if (actionId == CommonBottomActionBar.ActionIds.buttonIdLeft) {
                    ContactListFragment.this.openMemberInviteMenu();
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdRight) {
                    // The right button adds a department in editable mode or listMode 2 and opens
                    // leader settings in listMode 3. In any other mode it does nothing.
                    if (ContactListFragment.this.isEditableMode() || ContactListFragment.this.listMode == 2) {
                        ContactListFragment.this.handleAddDepartment2();
                    } else if (ContactListFragment.this.listMode == 3) {
                        ContactListFragment.this.doDepartmentLeaderSetting();
                    }
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdCenter) {
                    ContactListFragment.this.showDepartmentActionMenu();
                }
            }
        };
        listMode = 0;
        isSelectAll = false;
        departmentObserver = new DepartmentObserver();
        groupCorpObserver = new IGroupCorpServiceObserverObserver() {
            public void OnCorpGroupRootListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()"});
                ContactListFragment.this.loadGroupCorpList();
            }
        };
        circleCorpObserver = new ICircleCorpServiceObserverObserver() {
            public void OnCircleDataSyncFinished(long circleId, boolean hasChange) {
                Logger3.d("ContactListFragment", new Object[]{"OnCircleDataSyncFinished()", circleId, Boolean.valueOf(hasChange)});
            }

            public void OnCircleRootDepartmentListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"mICircleCorpServiceObserver --> OnCircleRootDepartmentListChanged()"});
                ContactListFragment.this.loadCircleCorpList();
            }

            public void OnCircleUserInfoListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"OnCircleUserInfoListChanged()"});
            }
        };
    }

    /**
     * The platform recreates fragments through the no-argument constructor, so a host passed here
     * is not restored on recreation. The lint annotation silences the warning for this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public ContactListFragment(ContactHost host) {
        enterpriseEntity = null;
        footViewContainer = null;
        listView = null;
        adapter = null;
        currentDepartment = null;
        currentDepartmentLevel = 0;
        emptyStateView = null;
        emptyActionViewFirst = null;
        emptyActionContainer = null;
        avatarView = null;
        emptyMessageText = null;
        emptyButtonText = null;
        countTextView = null;
        statusView = null;
        loadMoreView = null;
        indexTitleView = null;
        indexHintText = null;
        bottomActionBar = null;
        indexTitles = null;
        indexDelayMs = 200;
        isTouching = false;
        contactItems = null;
        circleCorpItems = null;
        circleCorpSubItems = null;
        extraItemCount = 0;
        memberCount = 0;
        mDropdownMenu = null;
        this.host = null;
        cachedUserCount = -1;
        mType = 0;
        emptyHint = ResourceUtil.getString(2131829746);
        isInitialized = false;
        hasLoadedExtra = false;
        isShowCheckbox = true;
        hasStarList = false;
        isShowLoadMore = false;
        notificationListener = null;
        notificationObserver = null;
        contactServiceObserver = new IContactServiceObserver() {
            public void OnApplyUnReadCountChanged(int unreadCount) {
                if (ContactListFragment.this.adapter != null) {
                    ContactListFragment.this.adapter.notifyDataSetChanged();
                }
            }

            public void OnContactListUnradCountChanged(int previousCount, int listId, int orgType) {
                Logger3.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnContactListUnradCountChanged()", Integer.valueOf(previousCount), Integer.valueOf(listId), Integer.valueOf(orgType)});
                if (previousCount == 7 && listId == 0 && orgType > 0) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }

            public void OnSyncContactFinish(int errorCode, boolean hasUpdate) {
                Logger3.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnSyncContactFinish()", Integer.valueOf(errorCode), Boolean.valueOf(hasUpdate)});
                if (hasUpdate) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }
        };
        itemClickListener = new ContactListAdapter2.ContactItemListener() {
            public void onItemClick(View view, int position, ContactItem contactItem) {
                ContactListFragment.this.onItemClick(view, position, contactItem);
            }

            public boolean onItemLongClick(View view, int position, ContactItem contactItem) {
                if (mType == 3 || mType == 7) {
                    return false;
                }
                if (contactItem == null || contactItem.getUser() == null) {
                    return true;
                }
                showRemoveStarDialog(contactItem.getUser());
                return true;
            }

            public void onItemCheckClick(View view, int position, ContactItem contactItem) {
                ContactListFragment.this.onItemClick(view, position, contactItem);
            }
        };
        matchCallback = new MatchedContactCallback() {
            public void onGetMatchedContactList(int errorCode, String keyword, List<IContactItem> items, int all, String orders, boolean hasMore) {
                Logger3.t("ContactListFragment", new Object[]{"mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(errorCode), Integer.valueOf(all), Integer.valueOf(items.size())});
                if (errorCode == 0) {
                    handleContactResult(null, ContactItem.fromList(items), null);
                }
            }
        };
        mHandler = new Handler(Looper.getMainLooper(), this);
        indexTitleListener = new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, String title) {
                if ("%".equals(title)) {
                    setTitle("%");
                } else {
                    showIndexHint();
                    setTitle(title);
                }
            }

            @Override
            public void onTouchDown() {
                mHandler.removeCallbacks(refreshRunnable);
                isTouching = true;
            }

            @Override
            public void onTouchUp() {
                isTouching = false;
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, 200L);
            }
        };
        this.refreshRunnable = new RefreshRunnable();
        bottomActionBarListener = new CommonBottomActionBar.OnActionClickListener() {
            @Override
            public void onActionClick(CommonBottomActionBar commonBottomActionBar, int actionId) {
                if (actionId == CommonBottomActionBar.ActionIds.buttonIdLeft) {
                    ContactListFragment.this.openMemberInviteMenu();
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdRight) {
                    if (ContactListFragment.this.isEditableMode() || ContactListFragment.this.listMode == 2) {
                        ContactListFragment.this.handleAddDepartment2();
                    } else if (ContactListFragment.this.listMode == 3) {
                        ContactListFragment.this.doDepartmentLeaderSetting();
                    }
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdCenter) {
                    ContactListFragment.this.showDepartmentActionMenu();
                }
            }
        };
        listMode = 0;
        isSelectAll = false;
        departmentObserver = new DepartmentObserver();
        groupCorpObserver = new IGroupCorpServiceObserverObserver() {
            public void OnCorpGroupRootListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()"});
                ContactListFragment.this.loadGroupCorpList();
            }
        };
        circleCorpObserver = new ICircleCorpServiceObserverObserver() {
            public void OnCircleDataSyncFinished(long circleId, boolean hasChange) {
                Logger3.d("ContactListFragment", new Object[]{"OnCircleDataSyncFinished()", circleId, Boolean.valueOf(hasChange)});
            }

            public void OnCircleRootDepartmentListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"mICircleCorpServiceObserver --> OnCircleRootDepartmentListChanged()"});
                ContactListFragment.this.loadCircleCorpList();
            }

            public void OnCircleUserInfoListChanged() {
                Logger3.d("ContactListFragment", new Object[]{"OnCircleUserInfoListChanged()"});
            }
        };
        // Runs last so that it overrides the null host assigned earlier in this constructor.
        setHost(host);
    }

    private void openUserDetail(User user) {
        Department department = currentDepartment;
        // A missing current department is passed on as remote id -1.
        long departmentRemoteId = department == null ? -1 : department.getInfo().remoteId;
        // VIP users open the VIP member page and group robots open nothing. Everyone else opens
        // the detail intent, which is started only when it is non-null.
        if (user.isVipUser()) {
            IMsg$_CC.get().startVipMemberInfoActivity(getActivity(), user, departmentRemoteId, getUserSceneType(user));
        } else if (!user.isGroupRobot()) {
            Intent i = ContactDetailActivity.createIntent(getActivity(), user, departmentRemoteId, getUserSceneType(user));
            if (i != null) {
                startActivity(i);
            }
        }
    }

    private boolean canShowPartnerDepartment(ContactItem contactItem) {
        // True only for a department item on a page opened with fromType 2, when the login user is
        // a partner, the page is shallower than level 4 and the department is not in the logic
        // user department map. For example, level 3 can pass while level 4 never does. Every other
        // path returns false.
        if (IEnterpriseMgr$_CC.get().isTencent() && AppConfig.partnerFlowEnabled) {
            if (contactItem.mType != 2) {
                return false;
            }
            if (this.fromType == 2) {
                if (((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
                    if (this.currentDepartmentLevel >= 4) {
                        return false;
                    }
                    if (!isInLogicUserDeptMap(contactItem.getDepartment())) {
                        return true;
                    }
                }
            } else {
                ((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner();
            }
            return false;
        }
        return false;
    }

    private boolean canShowPartnerUser(ContactItem contactItem) {
        // True only for a user item on a fromType 2 page, when the login user is a partner and the
        // page is shallower than level 4. It is the user-side counterpart of
        // canShowPartnerDepartment, without the department map check.
        if (IEnterpriseMgr$_CC.get().isTencent() && AppConfig.partnerFlowEnabled) {
            if (this.fromType != 2) {
                return false;
            }
            if (contactItem.mType != 1) {
                return false;
            }
            if (!((IAccount) ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
                return false;
            }
            if (this.fromType != 2 || this.currentDepartmentLevel >= 4) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void openUserCard(ContactItem item) {
        // Stays -1 when no current department is set.
        long departmentRemoteId = -1;
        FragmentActivity activity = getActivity();
        ContactUserInfo userInfo = ContactUserInfo.fromUser(item.getUser());
        if (this.currentDepartment != null) {
            departmentRemoteId = this.currentDepartment.getRemoteId();
        }
        ContactDetailHelper.openContactDetail(activity, userInfo, 6, departmentRemoteId, getUserSceneType(item.getUser()), "");
    }

    /**
     * Builds a temporary User keyed by the robot id, with gender fixed at 1. The robot profile is
     * kept in the extras so it stays reachable from the returned user.
     */
    private User createRobotUser(Common.RobotProfile robotProfile) {
        WwUser.User user = new WwUser.User();
        user.corpid = robotProfile.corpid;
        user.remoteId = robotProfile.robotId;
        user.name = StringUtil2.convertText(robotProfile.robotName);
        user.gender = 1;
        user.avatorUrl = StringUtil2.convertText(robotProfile.robotHeadUrl);
        WwUser.UserExtras userExtras = new WwUser.UserExtras();
        userExtras.robotProfile = robotProfile;
        user.extras = userExtras;
        User temp = User.getTemp(user.remoteId);
        temp.setInfo(user);
        return temp;
    }

    /**
     * Child pages get fromType 2, which is the only fromType the partner checks accept. They also
     * inherit this page's listMode, so a pick flow continues into sub-departments. Each child
     * starts with an empty exclusion list.
     */
    private void openDepartmentPage(Department department, boolean animation) {
        ContactHost h = null;
        // The host is taken from the activity only when it implements ContactHost; otherwise the
        // child gets null.
        if (getActivity() instanceof ContactHost) {
            h = (ContactHost) getActivity();
        }
        ContactListFragment depFragment = new ContactListFragment(h);
        depFragment.setFromType(2);
        depFragment.setDepartment(department);
        depFragment.setExcludeUserIds(new ArrayList<String>());
        depFragment.setPickMode(this.listMode);
        replaceFragment((SuperActivity) getActivity(), depFragment, 2131299884, animation);
    }

    private void loadDepartmentContacts(Department department, boolean isRefresh, boolean isNewMember) {
        // mType alone selects the loader. Department, isRefresh and isNewMember matter only in the
        // final branch.
        if (mType == 2) {
            loadContactStarList();
        } else if (mType == 8) {
            loadStarContacts();
        } else if (mType == 1) {
            loadMatchedContacts(4);
        } else if (mType == 5) {
            loadMatchedContacts();
        } else if (mType == 9) {
            loadStarBots();
        } else if (mType == 10) {
            makeHeaderItem();
        } else {
            StatisticsReporter.beginEvent("Show_Organization");
            // Requests at least 1000 contacts. When the adapter already holds more than that and
            // this is not a new-member load, it asks for the current size instead, so a refresh
            // does not shrink what has been loaded. For example, 1500 loaded items means 1500 are
            // requested, 800 means 1000, and isNewMember always falls back to 1000.
            int first = 1000;
            if (!isNewMember && this.adapter != null && this.adapter.getDataList() != null && this.adapter.getDataList().size() > 1000) {
                first = this.adapter.getDataList().size();
            }
            IAccount$_CC.get().getCorpId();
            if (!(department == null || department.getInfo() == null)) {
                department.getRemoteId();
            }
            System.currentTimeMillis();
            ContactListSorter.loadContacts(department, new ContactLoadCallback() {
                public void onContactsLoaded(Department department, List<IContactItem> list, long[] departmentRelations) {
                    int contactCount = 0;
                    if (list != null) {
                        contactCount = list.size();
                    }
                    // Pairs with beginEvent in the default branch; a null list is reported as 0
                    // contacts.
                    StatisticsReporter.endEvent("Show_Organization", contactCount);
                    handleContactResult(department, ContactItem.fromList(list), departmentRelations);
                    // The progress dialog is dismissed here only in listMode 2.
                    if (ContactListFragment.this.listMode == 2) {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                    }
                }
            }, 0L, first, true, isPartnerContactVisible());
        }
    }

    // Bit 2 of mode keeps users (their ids go into set), bit 1 keeps departments.
    private static void filterGeneralData(List<ContactItem> list, List<ContactItem> result, Set<Long> set, int mode) {
        // A null source or target is logged and ignored, leaving result as it was.
        if (list == null || result == null) {
            Logger3.t("ContactListFragment", new Object[]{"filterGeneralData args invalid"});
            return;
        }
        for (ContactItem item : list) {
            // A user is kept only if bit 2 is set and its subtype is neither 5 nor 11. A
            // department is kept only if bit 1 is set and its subtype is neither 3 nor 10. Any
            // other mType is dropped. With mode 3 both kinds pass, and with mode 0 result is left
            // unchanged.
            if (item.mType == 1 && item.getSubType() != 5 && item.getSubType() != 11 && (mode & 2) > 0) {
                result.add(item);
                // The set is optional and only ever receives ids of users that were kept.
                // Duplicates collapse in the set, while result keeps every matching item in list
                // order.
                if (set != null) {
                    set.add(Long.valueOf(item.getItemId()));
                }
            } else if (item.mType == 2 && item.getSubType() != 3 && item.getSubType() != 10 && (mode & 1) > 0) {
                result.add(item);
            }
        }
    }
}
