/*
 * Shows one level of the contact directory and lets the user open, pick, star, move and invite
 * contacts. Depending on mType the level is a department's members and sub-departments, a star
 * list, matched contacts, starred robots or a single tip row. Every load starts in
 * loadDepartmentContacts, and its callbacks end in handleContactResult. That method filters rows,
 * builds the A–Z index, adds folder rows, stores contactItems and calls refreshView, which pushes
 * that state into the adapter, top bar, footer, empty page and index bar. A main-looper Handler
 * debounces reloads (message 102 runs updateData), and service observers, a department observer
 * and event-bus topics feed changes back into the same path. initData registers all listeners and
 * onRelease removes them through unregisterObservers, so the two must stay in step.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant.SelectResultBooleanAdapter;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetHttpUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.HttpUser;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.MemberInviteMenuActivity_Params;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.ICustomerManager$_CC;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.namecard.api.INameCard$_CC;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.ChooseItem;
import unnamed.ConfigFactory;
import unnamed.ContactItemChooseDataProvider;
import unnamed.ContactDetailHelper;
import unnamed.ContactHost;
import unnamed.NonactivatedContactItem;
import unnamed.ContactItemChooseDataProvider;
import unnamed.DepartmentContactListAdapter;
import unnamed.ContactListSorter;
import unnamed.ContactLoadCallback;
import unnamed.ContactNode;
import unnamed.ContactPageCallbacks;
import unnamed.ContactPicker;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.DialogUtil.Params;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.EnterpriseEntity;
import com.tencent.wework.msg.api.IMsg;
import unnamed.InputDialog;
import unnamed.InputDialog.InputDialogCallback;
import unnamed.InputDialog.InputDialogListener;
import unnamed.ChatIntentFactory;
import unnamed.ListCallbacks;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.ListLoader;
import unnamed.ListResultCallback;
import unnamed.Logger;
import unnamed.MatchedContactListener;
import unnamed.MovableDataLoader;
import unnamed.PermissionCallback;
import unnamed.RedEnvelopeCallback;
import unnamed.RedenvelopeUpdateCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.ActionSheetBuilder;

/**
 * Contact list page for a department, star list or matched contacts, chosen by mType. It handles
 * handler messages, clicks, top bar taps and service observer callbacks.
 * <p>
 * Contact list screen for a department. It also hosts the batch "move to department" chooser and
 * the import-contacts flow, and it keeps separate item lists for circle-corp and group-corp
 * departments.
 * <p>
 * Lists one department's contacts and sub-departments and handles picking, starring and department
 * edits. A null currentDepartment stands for the top level.
 */
public class ContactListFragment extends SuperFragment
        implements
        Handler.Callback,
        View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener,
        TopBarView.OnTopBarDoubleClickListener,
        ContactPageCallbacks {

    /**
     * Registered on currentDepartment by updateDepartmentObserver(true) and removed before the
     * department changes, so its callbacks always concern the department on screen. Member changes
     * rebuild the list through updateMembers. Child department changes are fetched again by id and
     * merged by refreshDepartments. Property changes are ignored.
     */
    class DepartmentObserver implements IDepartmentObserver {
        public DepartmentObserver() {
        }

        public void onMembersChanged(User[] users) {
            ContactListFragment.this.updateMembers(users);
        }

        /**
         * The id array may be null. Its size is used only for the log line, and the array is
         * passed to getDepartmentsByIds unchanged.
         */
        public void onChildsDepartmentChanged(long[] departmentIDs) {
            int size = 0;
            if (departmentIDs != null) {
                size = departmentIDs.length;
            }
            Logger.d("ContactListFragment", new Object[] { "onChildsDepartmentChanged()", Integer.valueOf(size) });
            DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIDs,
                    new IGetChildDepartmentsCallback() {
                        // Only a zero error merges the fetched departments into the list. The log
                        // line runs for every result, including success.
                        public void onResult(int error, Department[] departments) {
                            if (error == 0) {
                                ContactListFragment.this.refreshDepartments(departments);
                            }
                            Logger.d("ContactListFragment", new Object[] { "onChildsDepartmentChanged Error: ",
                                    Integer.valueOf(error) });
                        }
                    });
        }

        public void onPropertyChanged(Department department) {
        }
    }

    /**
     * Posted 200 ms after the finger leaves the index bar, to hide the floating letter hint.
     * onTouchDown removes any pending post, so a new touch keeps the hint visible.
     */
    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {}

        @Override
        public void run() {
            ContactListFragment.this.hideIndexHint();
        }
    }

    /**
     * Topics registered in initData through addTopicListener and unregistered in
     * unregisterObservers. onTPFEvent dispatches on these same strings.
     */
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
    /**
     * How this page was reached, set by setFromType and copied into the adapter.
     * navigateToDepartment gives a child 3 for department sub type 3, 4 for virtual groups or sub
     * type 10, and otherwise the parent's value with 0 turned into 1. openDepartmentPage gives 2.
     * isRootDepartment, isDisplayLimited, the partner filters, the folder rows and the back
     * handling all branch on this value.
     */
    int fromType;
    /**
     * True when the last full result had at least 1000 rows, which means the first page was full.
     * Together with the 5000-row cap in isSmallEnoughToLoad, it decides whether over-scroll loads
     * another page.
     */
    private boolean isInitialized;
    private final int indexDelayMs;
    /**
     * Section letters built by buildAzIndex for the fast-scroll bar. The value is null when fewer
     * than 20 users are listed, and refreshView clears it during enterprise start login.
     * updateIndexTitleView hides the bar when it is empty.
     */
    protected String[] indexTitles;
    // ##### controls about contact list #####
    private SuperListView listView;
    protected TextView indexHintText;
    protected ContactIndexTitleView indexTitleView;
    /**
     * Guards checkExtraData, so one result triggers at most one next-page load. Every new result
     * in handleContactResult or handleDepartmentContacts resets it to false.
     */
    private boolean hasLoadedExtra;
    protected TextView countTextView;
    private CollectionFileListLoadMoreView loadMoreView;
    private ContactIndexTitleView.IndexTouchListener indexTitleListener;
    /**
     * Selection mode. 0 browses. 1 toggles users and shows a selected count. 2 is the department
     * editing mode, where the bottom bar adds departments. 3 picks department leaders.
     * isEditableMode, the bottom bar and onItemClick branch on it.
     */
    protected int listMode;
    /**
     * Department shown by this page. Null stands for the top level. Switch it through
     * onDepartmentChanged so the department observer moves along with it.
     */
    protected Department currentDepartment;
    private ArrayList<String> excludeUserIds;
    /**
     * Depth handed in through setDisplayMode. The partner rules stop filtering at level 4 and
     * above, and goToParentDepartment lowers it by one.
     */
    private int currentDepartmentLevel;
    private IContactServiceObserver contactServiceObserver;
    protected ContactHost host;
    /**
     * Set to -1 until the first result arrives, and isTopLevel tests for exactly that value. After
     * a result it holds the number of rows kept by handleContactResult, or 0 when display is
     * limited. getCurrentDepartmentUserCount starts from it when there is no current department.
     */
    private int cachedUserCount;
    /**
     * Last title shown in the top bar. updateTopBar reuses it when a pass computes no title, so
     * the title does not go blank between modes.
     */
    private String emptyHint;
    /**
     * True until the first onResume, which uses it once to schedule the inner customer folder
     * check (message 104) three seconds later.
     */
    private boolean isShowCheckbox;
    /**
     * Set when the star folder row is added or when hasStarListNewCached finds a stored list. Once
     * it is true, hasStarListNewCached returns false, so the root reload that method triggers in
     * showFragmentContent happens only until a star list is known.
     */
    private boolean hasStarList;
    private boolean isShowLoadMore;
    private WeworkNotificationListener notificationListener;
    private INotificationObserver notificationObserver;
    /**
     * Adapter row listener. A check-box tap is routed to the same onItemClick as a row tap, so
     * selection works the same from either target.
     */
    DepartmentContactListAdapter.ContactItemListener itemClickListener;
    ///////////////////////////////////////////////// property //////////////////////////////////////////////////////

    MatchedContactListener matchCallback;
    private RefreshRunnable refreshRunnable;
    private CommonBottomActionBar.OnActionClickListener bottomActionBarListener;
    /**
     * Written through setSkipRefresh. While it is true, scheduleRefresh drops every refresh
     * request instead of posting message 102.
     */
    boolean isSelectAll;
    IDepartmentObserver departmentObserver;
    private IGroupCorpServiceObserverObserver groupCorpObserver;
    private ICircleCorpServiceObserverObserver circleCorpObserver;
    /**
     * Number of user rows kept by the last handleContactResult. showDepartmentActionMenu offers
     * the leader item only when this is positive.
     */
    private int memberCount;
    /**
     * Makes updateDataForInit start the first department load at most once for each instance.
     */
    private boolean hasInitialized = false;
    private EnterpriseEntity enterpriseEntity;
    private View footViewContainer;
    protected DepartmentContactListAdapter adapter;
    private View emptyStateView;
    private View emptyActionViewFirst;
    private View emptyActionContainer;
    private ImageView avatarView;
    private TextView emptyMessageText;
    private TextView emptyButtonText;
    private TextView statusView;
    protected CommonBottomActionBar bottomActionBar;
    private boolean isTouching;
    /**
     * Rows currently shown, after filtering, sorting and folder rows. Each handleContactResult
     * builds a new list. Partial updates read it back through filterContactItems, which strips
     * folder rows, and rerun handleContactResult so the folder rows are rebuilt rather than
     * duplicated.
     */
    private List<ContactItem> contactItems;
    /**
     * Root-level rows built from the circle root departments. handleCircleCorpFolder appends them
     * at the end of the type 0 root list.
     */
    private List<ContactItem> circleCorpItems;
    /**
     * Root-level rows built from the cached group root list of CorpGroupService.
     * handleGroupCorpFolder appends them at the type 0 root, before the circle rows.
     */
    private List<ContactItem> circleCorpSubItems;
    private ContactItem headerItemFirst;
    private ContactItem headerItemSecond;
    private ContactItem headerItemThird;
    /**
     * Number of starred robots reported by loadStarRobots. A value above zero makes
     * refreshContactList create selectedItem, the robot folder row.
     */
    private int extraItemCount;
    protected Context mContext = null;
    /**
     * Closed by afterItemClick whenever a row in browsing mode is tapped.
     */
    private DropdownMenu mDropdownMenu;
    /**
     * Main-looper handler with this fragment as its Handler.Callback, so message codes land in
     * handleMessage. It is created in the constructor, so refreshes can be queued before the view
     * exists. unregisterObservers clears it.
     */
    private Handler mHandler;
    private int mType;

    /**
     * Static time of the last department tap, used only for the performance log. It is reset to 0
     * once logged, so only the first result after a tap is timed.
     */
    private static long lastClickTime;

    /**
     * Same value as message 101 in handleMessage, which opens the member invite menu.
     */
    private final static int MSG_START_REFRESH = 101;

    private static final String TAG = "ContactListFragment";
    /**
     * Folder row with id -200023 and type 4. updateInnerCustomerFolder creates it when the inner
     * customer list has at least one entry. A null value keeps the folder out of
     * handleInnerCustomerListFolder.
     */
    private ContactItem innerCustomerItem; //内部客户列表
    /**
     * Names of the departments above this one, filled by setExcludeUserIds. navigateToDepartment
     * appends the current department's name before handing the list to a child page, and the
     * footer's non-activated invite flow passes it on.
     */
    private ArrayList<String> currentDepartmentNames;
    /**
     * Robot folder row with id -1119 and type 4, created by refreshContactList when extraItemCount
     * is positive and added at the root by handleStarRobotFolder.
     */
    private ContactItem selectedItem;
    /**
     * Invite row with id -200024, which calls onInviteMemberClick when tapped. handleAdminFolder
     * reuses the object across rebuilds and sets it to null wherever the row must not appear.
     */
    private ContactItem adminItem;

    /**
     * Both constructors set the same defaults and build the same listener objects. This one leaves
     * host null. The listeners are only created here and are registered later, in initData and
     * initView.
     */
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
        // Added in initData for department-like types and in reloadFromRoot, and removed in
        // unregisterObservers.
        contactServiceObserver = new IContactServiceObserver() {
            public void OnApplyUnReadCountChanged(int unreadCount) {
                if (ContactListFragment.this.adapter != null) {
                    ContactListFragment.this.adapter.notifyDataSetChanged();
                }
            }

            public void OnContactListUnradCountChanged(int previousCount, int listId, int orgType) {
                Logger.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnContactListUnradCountChanged()", Integer.valueOf(previousCount), Integer.valueOf(listId), Integer.valueOf(orgType)});
                // Only this exact combination reloads the list: a first argument of 7, list id 0
                // and a positive org type. Other unread count changes leave the list alone.
                if (previousCount == 7 && listId == 0 && orgType > 0) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }

            public void OnSyncContactFinish(int errorCode, boolean hasUpdate) {
                Logger.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnSyncContactFinish()", Integer.valueOf(errorCode), Boolean.valueOf(hasUpdate)});
                // A finished sync reloads only when it reports an update. The error code is only
                // logged.
                if (hasUpdate) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }
        };
        itemClickListener = new DepartmentContactListAdapter.ContactItemListener() {
            public void onItemClick(View view, int position, ContactItem contactItem) {
                ContactListFragment.this.onItemClick(view, position, contactItem);
            }

            // Types 3 and 7 return false, so the long press is not consumed. Other types consume
            // it even for rows without a user, and showRemoveStarDialog still ignores types 0, 3
            // and 7, so no sheet appears for them.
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
        matchCallback = new MatchedContactListener() {
            // Only a zero error shows the list. handleContactResult receives a null department,
            // which it accepts only while this page counts as root.
            public void onGetMatchedContactList(int errorCode, String keyword, List<IContactItem> items, int all, String orders, boolean hasMore) {
                Logger.t("ContactListFragment", new Object[]{"mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(errorCode), Integer.valueOf(all), Integer.valueOf(items.size())});
                if (errorCode == 0) {
                    handleContactResult(null, ContactItem.toContactItems(items), null);
                }
            }
        };
        mHandler = new Handler(Looper.getMainLooper(), this);
        indexTitleListener = new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, String title) {
                // The '%' entry scrolls without showing the floating hint. Every other letter
                // first shows the hint and then scrolls through setTitle.
                if ("%".equals(title)) {
                    setTitle("%");
                } else {
                    showIndexHint();
                    setTitle(title);
                }
            }

            @Override
            public void onTouchDown() {
                // Cancels a pending hide, so the hint stays up while the finger is on the bar.
                mHandler.removeCallbacks(refreshRunnable);
                isTouching = true;
            }

            @Override
            public void onTouchUp() {
                // Hides the hint 200 ms after the last touch. Removing first keeps only one
                // pending runnable.
                isTouching = false;
                mHandler.removeCallbacks(refreshRunnable);
                mHandler.postDelayed(refreshRunnable, 200L);
            }
        };
        this.refreshRunnable = new RefreshRunnable();
        // The left button opens the invite menu. The right button adds a department in editable
        // mode or listMode 2, or saves the leaders in listMode 3. The center button opens the
        // department action list.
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
        // Moved between departments by updateDepartmentObserver, never registered on more than one
        // department at a time.
        departmentObserver = new DepartmentObserver();
        // Reloads the group rows when the group root list changes. loadGroupCorpList itself
        // refreshes the root only when there are rows.
        groupCorpObserver = new IGroupCorpServiceObserverObserver() {
            public void OnCorpGroupRootListChanged() {
                Logger.d("ContactListFragment", new Object[]{"mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()"});
                ContactListFragment.this.loadGroupCorpList();
            }
        };
        // Only a change of the circle root list reloads rows. Sync-finished and user-info events
        // are only logged.
        circleCorpObserver = new ICircleCorpServiceObserverObserver() {
            public void OnCircleDataSyncFinished(long circleId, boolean hasChange) {
                Logger.d("ContactListFragment", new Object[]{"OnCircleDataSyncFinished()", circleId, Boolean.valueOf(hasChange)});
            }

            public void OnCircleRootDepartmentListChanged() {
                Logger.d("ContactListFragment", new Object[]{"mICircleCorpServiceObserver --> OnCircleRootDepartmentListChanged()"});
                ContactListFragment.this.loadCircleCorpList();
            }

            public void OnCircleUserInfoListChanged() {
                Logger.d("ContactListFragment", new Object[]{"OnCircleUserInfoListChanged()"});
            }
        };
    }

    /**
     * Used for child pages, so that selection changes reach the host through onSelectionChanged
     * and resetSelection.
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
        // host is cleared here like the other defaults and set at the end through setHost(host).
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
                Logger.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnContactListUnradCountChanged()", Integer.valueOf(previousCount), Integer.valueOf(listId), Integer.valueOf(orgType)});
                if (previousCount == 7 && listId == 0 && orgType > 0) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }

            public void OnSyncContactFinish(int errorCode, boolean hasUpdate) {
                Logger.t("ContactListFragment", new Object[]{"mContactServiceObserver->OnSyncContactFinish()", Integer.valueOf(errorCode), Boolean.valueOf(hasUpdate)});
                if (hasUpdate) {
                    ContactListFragment.this.scheduleRefreshData();
                }
            }
        };
        itemClickListener = new DepartmentContactListAdapter.ContactItemListener() {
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
        matchCallback = new MatchedContactListener() {
            public void onGetMatchedContactList(int errorCode, String keyword, List<IContactItem> items, int all, String orders, boolean hasMore) {
                Logger.t("ContactListFragment", new Object[]{"mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(errorCode), Integer.valueOf(all), Integer.valueOf(items.size())});
                if (errorCode == 0) {
                    handleContactResult(null, ContactItem.toContactItems(items), null);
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
                Logger.d("ContactListFragment", new Object[]{"mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()"});
                ContactListFragment.this.loadGroupCorpList();
            }
        };
        circleCorpObserver = new ICircleCorpServiceObserverObserver() {
            public void OnCircleDataSyncFinished(long circleId, boolean hasChange) {
                Logger.d("ContactListFragment", new Object[]{"OnCircleDataSyncFinished()", circleId, Boolean.valueOf(hasChange)});
            }

            public void OnCircleRootDepartmentListChanged() {
                Logger.d("ContactListFragment", new Object[]{"mICircleCorpServiceObserver --> OnCircleRootDepartmentListChanged()"});
                ContactListFragment.this.loadCircleCorpList();
            }

            public void OnCircleUserInfoListChanged() {
                Logger.d("ContactListFragment", new Object[]{"OnCircleUserInfoListChanged()"});
            }
        };
        // The host is stored last, after every listener exists.
        setHost(host);
    }

    /**
     * Opens one user from the department list. VIP users get the VIP info page, group robots open
     * nothing, and everyone else gets the contact detail page when buildIntent returns an intent.
     * The department id is -1 at the top level.
     */
    private void openUserDetail(User user) {
        Department department = currentDepartment;
        long departmentRemoteId = department == null ? -1 : department.getInfo().remoteId;
        if (user.isVipUser()) {
            IMsg$_CC.get().startVipMemberInfoActivity(getActivity(), user, departmentRemoteId, getUserSceneType(user));
        } else if (!user.isGroupRobot()) {
            Intent intent = ContactDetailActivity.buildIntent(getActivity(), user, departmentRemoteId, getUserSceneType(user));
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * A true result makes handleContactResult and handleDepartmentContacts drop the department
     * row. That happens only with the corp check and partner flow on, for a department row, on a
     * page opened through openDepartmentPage (fromType 2), for a partner login, below depth 4, and
     * when the department is not in the logic-user department map. Every other case returns false
     * and keeps the row.
     */
    private boolean canShowPartnerDepartment(ContactItem contactItem) {
        if (IEnterpriseMgr$_CC.get().isTencent() && AppConfig.partnerFlowEnabled) {
            if (contactItem.mType != 2) {
                return false;
            }
            if (this.fromType == 2) {
                if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                    if (this.currentDepartmentLevel >= 4) {
                        return false;
                    }
                    if (!isInLogicUserDeptMap(contactItem.getDepartment())) {
                        return true;
                    }
                }
            } else {
                MK.service(IAccount.class).isCurrentLoginUserTencentPartner();
            }
            return false;
        }
        return false;
    }

    /**
     * A true result drops the user row. It needs the corp check and partner flow, fromType 2, a
     * user row, a partner login and a depth below 4. Example: a partner at level 2 on an
     * openDepartmentPage page loses every user row, while at level 4 the rows are kept.
     */
    private boolean canShowPartnerUser(ContactItem contactItem) {
        if (IEnterpriseMgr$_CC.get().isTencent() && AppConfig.partnerFlowEnabled) {
            if (this.fromType != 2) {
                return false;
            }
            if (contactItem.mType != 1) {
                return false;
            }
            if (!MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                return false;
            }
            if (this.fromType != 2 || this.currentDepartmentLevel >= 4) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Used in listMode 2. Opens the detail page through ContactDetailHelper with source 6 and an
     * empty extra string. The department id is -1 at the top level.
     */
    private void openUserCard(ContactItem item) {
        long departmentRemoteId = -1;
        FragmentActivity activity = getActivity();
        UserInfo userInfo = UserInfo.fromUser(item.getUser());
        if (this.currentDepartment != null) {
            departmentRemoteId = this.currentDepartment.getRemoteId();
        }
        ContactDetailHelper.openContactDetail(activity, userInfo, 6, departmentRemoteId, getUserSceneType(item.getUser()), "");
    }

    /**
     * Builds a User for a robot profile, so robots can be listed and opened like members. Corp id
     * and remote id come from the profile, the name and avatar are converted to text, gender is
     * set to 1, and the profile is kept in extras. setInfo replaces whatever info the User from
     * User.getTemp held.
     */
    private User createRobotUser(Common.RobotProfile robotProfile) {
        WwUser.User user = new WwUser.User();
        user.corpid = robotProfile.corpid;
        user.remoteId = robotProfile.robotId;
        user.name = StringUtil.convertText(robotProfile.robotName);
        user.gender = 1;
        user.avatorUrl = StringUtil.convertText(robotProfile.robotHeadUrl);
        WwUser.UserExtras userExtras = new WwUser.UserExtras();
        userExtras.robotProfile = robotProfile;
        user.extras = userExtras;
        User temp = User.getTemp(user.remoteId);
        temp.setInfo(user);
        return temp;
    }

    /**
     * Pushes a page for the given department, or null from the partner folder row. The new page
     * gets fromType 2, an empty name path and the same listMode. The host is passed only when the
     * activity implements ContactHost.
     */
    private void openDepartmentPage(Department department, boolean animation) {
        ContactHost contactHost = null;
        if (getActivity() instanceof ContactHost) {
            contactHost = (ContactHost) getActivity();
        }
        ContactListFragment depFragment = new ContactListFragment(contactHost);
        depFragment.setFromType(2);
        depFragment.setDepartment(department);
        depFragment.setExcludeUserIds(new ArrayList<String>());
        depFragment.setPickMode(this.listMode);
        replaceFragment((SuperActivity) getActivity(), depFragment, 2131299884, animation);
    }

    /**
     * Single entry point for every reload. Non-department types go to their own loaders, which end
     * in handleContactResult or adapter.updateStars. Everything else loads the department through
     * ContactListSorter. isNewMember only controls the page size below.
     */
    private void loadDepartmentContacts(Department department, boolean isRefresh, boolean isNewMember) {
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
            SS.beginEvent("Show_Organization");
            // Page size. It is 1000 by default, but a refresh of a list already above 1000 rows
            // asks for as many rows as are shown, so pages loaded earlier are kept. Example: with
            // 2400 rows shown and isNewMember false, first is 2400; with isNewMember true it stays
            // 1000.
            int first = 1000;
            if (!isNewMember && this.adapter != null && this.adapter.getDataList() != null && this.adapter.getDataList().size() > 1000) {
                first = this.adapter.getDataList().size();
            }
            IAccount$_CC.get().getCorpId();
            if (!(department == null || department.getInfo() == null)) {
                department.getRemoteId();
            }
            System.currentTimeMillis();
            // Loaded rows go through handleContactResult, and the row count ends the
            // Show_Organization timing event begun above. In listMode 2 the progress dialog opened
            // by an earlier action is closed here.
            ContactListSorter.loadContacts(department, new ContactLoadCallback() {
                public void onContactsLoaded(Department department, List<IContactItem> list, long[] departmentRelations) {
                    int contactCount = 0;
                    if (list != null) {
                        contactCount = list.size();
                    }
                    SS.endEvent("Show_Organization", contactCount);
                    handleContactResult(department, ContactItem.toContactItems(list), departmentRelations);
                    if (ContactListFragment.this.listMode == 2) {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                    }
                }
            }, 0L, first, true, isPartnerContactVisible());
        }
    }

    // Bit 2 of mode keeps users (their ids go into set), bit 1 keeps departments.
    private static void filterGeneralData(List<ContactItem> list, List<ContactItem> result, Set<Long> set, int mode) {
        if (list == null || result == null) {
            Logger.t("ContactListFragment", new Object[]{"filterGeneralData args invalid"});
            return;
        }
        // Folder and special rows never pass: other row types, users of sub type 5 or 11, and
        // departments of sub type 3 or 10. The output can therefore be fed back into
        // handleContactResult without duplicating folder rows. Example: mode 3 keeps users and
        // departments, mode 2 only users, mode 1 only departments.
        for (ContactItem item : list) {
            if (item.mType == 1 && item.getSubType() != 5 && item.getSubType() != 11 && (mode & 2) > 0) {
                result.add(item);
                if (set != null) {
                    set.add(Long.valueOf(item.getItemId()));
                }
            } else if (item.mType == 2 && item.getSubType() != 3 && item.getSubType() != 10 && (mode & 1) > 0) {
                result.add(item);
            }
        }
    }

    /**
     * Sends one batch move request. Users become member pairs of user id and source department.
     * Departments become party pairs re-parented under a target. Nothing happens when either list
     * is empty, and isMoveIn only selects the statistic that is reported.
     */
    private void batchMoveMembers(List<ContactNode> outTargetSelectedList, long[] dstDeptIds, final boolean isMoveIn) {
        if (ResourceUtil.getSize(outTargetSelectedList) > 0 && ResourceUtil.getLength(dstDeptIds) > 0) {
            // Offline, it shows a confirm dialog and sends nothing.
            if (!NetworkUtil.isNetworkConnected()) {
                Logger.t("ContactListFragment", "doBatchMoveMemberPair true: no network");
                DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
                return;
            }
            List<WwUser.MemberPair> memberPairs = new ArrayList<>();
            List<WwUser.PartyPair> partyPairs = new ArrayList<>();
            for (ContactNode groupItem : outTargetSelectedList) {
                if (groupItem.getDataType() == 1) {
                    WwUser.MemberPair pair = new WwUser.MemberPair();
                    pair.fromVid = groupItem.getNodeId();
                    pair.fromPid = groupItem.getDepartmentId();
                    memberPairs.add(pair);
                } else if (groupItem.getDataType() == 2) {
                    WwUser.PartyPair partyPair = new WwUser.PartyPair();
                    partyPair.partyid = groupItem.getNodeId();
                    // Departments use only the first target as their new parent. The whole
                    // dstDeptIds array is passed to batchMoveMemberPair along with both pair
                    // lists.
                    partyPair.dstParentid = dstDeptIds[0];
                    partyPairs.add(partyPair);
                }
            }
            // The node dump is logged only in non-publish builds.
            if (!AppConfig.IS_PUBLISH) {
                Logger.d("ContactListFragment", "doBatchMoveMemberPair() from:", dumpContactItems(outTargetSelectedList));
                Logger.d("ContactListFragment", "doBatchMoveMemberPair() to:", dstDeptIds);
            }
            Logger.d("ContactListFragment", "doBatchMoveMemberPair():", Boolean.valueOf(isMoveIn), Integer.valueOf(ResourceUtil.getSize(memberPairs)), Integer.valueOf(ResourceUtil.getSize(partyPairs)), Integer.valueOf(dstDeptIds.length));
            DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131830960));
            DepartmentService.getDepartmentService().batchMoveMemberPair(memberPairs.toArray(new WwUser.MemberPair[ResourceUtil.getSize(memberPairs)]), partyPairs.toArray(new WwUser.PartyPair[ResourceUtil.getSize(partyPairs)]), dstDeptIds, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String errMsg) {
                    Logger.d("ContactListFragment", "doBatchMoveMemberPair() --> onResult()", Integer.valueOf(errCode), errMsg);
                    if (errCode == 0) {
                        if (isMoveIn) {
                            SS.reportCount(SS.EmCountReportItem.MOVE_IN, 1);
                        } else if (!isMoveIn) {
                            SS.reportCount(SS.EmCountReportItem.MOVE_OUT, 1);
                        }
                        // On success it leaves selection mode through onSelectAllClick, then shows
                        // the toast and closes the progress after a 2 s delay.
                        ContactListFragment.this.onSelectAllClick();
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(2131822697);
                                DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                            }
                        }, 2000);
                    } else if (!StringUtil.isEmpty(errMsg)) {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                        ToastUtil.showToastText(errMsg);
                    } else {
                        DialogUtil.dismissProgress(ContactListFragment.this.getActivity());
                        ToastUtil.showToast(2131822696);
                    }
                }
            });
        }
    }

    /**
     * Turns the chooser's picked targets into an id array and moves selectedDeptList there as a
     * move out. Exceptions are logged, not rethrown, so a bad item cannot break the chooser
     * callback.
     */
    private void handleSelectedDepartments(List<ContactNode> selectedDeptList, IContactItem[] targetSelectedList) {
        if (ResourceUtil.isEmpty(targetSelectedList)) {
            Logger.t("ContactListFragment", "onSelectDepartmentResult null");
            return;
        }
        try {
            Logger.t("ContactListFragment", "onSelectDepartmentResult size=", Integer.valueOf(ResourceUtil.getSize(selectedDeptList)), Integer.valueOf(ResourceUtil.getArrayLength(targetSelectedList)));
            if (targetSelectedList != null) {
                if (targetSelectedList.length != 0) {
                    long[] dstDeptIds = new long[targetSelectedList.length];
                    for (int i = 0; i < targetSelectedList.length; i++) {
                        dstDeptIds[i] = targetSelectedList[i].getItemId();
                    }
                    batchMoveMembers(selectedDeptList, dstDeptIds, false);
                }
            }
        } catch (Exception e) {
            Logger.t("ContactListFragment", "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * Rebuilds the list after child departments change. It keeps the current user rows (mode 2,
     * collecting their ids), drops the old department rows, appends one row for each fresh
     * department and reruns handleContactResult. A null array leaves only the users.
     */
    private void refreshDepartments(Department[] departments) {
        int length;
        if (departments == null) {
            length = 0;
        } else {
            length = departments.length;
        }
        Logger.d("ContactListFragment", "onDepartmentListUpdated()", Integer.valueOf(length));
        List<ContactItem> items = new ArrayList<>();
        HashSet<Long> depts = new HashSet<>();
        if (this.contactItems != null) {
            Object[] logArgs = new Object[2];
            logArgs[0] = "onDepartmentListUpdated() contactSize=";
            List<ContactItem> list = this.contactItems;
            logArgs[1] = list == null ? "null" : Integer.valueOf(list.size());
            Logger.d("ContactListFragment", logArgs);
            List<ContactItem> filterContactItems = new ArrayList<>();
            filterContactItems(this.contactItems, filterContactItems, depts, 2);
            items.addAll(filterContactItems);
        }
        if (departments != null) {
            for (Department dept : departments) {
                items.add(new ContactItem(2, dept, false));
            }
        }
        handleContactResult(this.currentDepartment, items, ResourceUtil.toLongArray(depts));
    }

    /**
     * Used when there is exactly one circle root. Its contents are shown flat under one header
     * instead of a single folder row. departments[0] is read, so the array must not be empty. The
     * page size follows the same 1000-or-current rule as loadDepartmentContacts.
     */
    private void fetchCircleCorpSubDepartments(Department[] departments, final boolean isGroupCorp) {
        final Department rootDepartment;
        int limit;
        Object[] logArgs = new Object[3];
        logArgs[0] = "asyncFetchCircleCorpSubDepartment()";
        logArgs[1] = Boolean.valueOf(isGroupCorp);
        logArgs[2] = departments == null ? "null" : Integer.valueOf(departments.length);
        Logger.d("ContactListFragment", logArgs);
        DepartmentContactListAdapter contactListAdapter = this.adapter;
        if (contactListAdapter == null || contactListAdapter.getDataList() == null || this.adapter.getDataList().size() <= 1000) {
            limit = 1000;
        } else {
            limit = this.adapter.getDataList().size();
        }
        rootDepartment = departments[0];
        try {
            ContactListSorter.getCircleCorpDataList(rootDepartment, new ContactLoadCallback() {
                @Override
                public void onContactAndDepartmentsLoaded(Department dept, List<IContactItem> items, long[] uids) {
                    Logger.d("ContactListFragment", "asyncFetchCircleCorpSubDepartment()-->getCircleCorpDataList()-->onGetContactAndDepartments()", Integer.valueOf(ResourceUtil.getSize(ContactListFragment.this.circleCorpItems)), Integer.valueOf(ResourceUtil.getSize(ContactListFragment.this.circleCorpSubItems)));
                    // The result is dropped when the target list already holds more than one row,
                    // so a multi-root list loaded meanwhile is not overwritten by this single-root
                    // fetch.
                    if (isGroupCorp || ResourceUtil.getSize(ContactListFragment.this.circleCorpItems) <= 1) {
                        if (!isGroupCorp || ResourceUtil.getSize(ContactListFragment.this.circleCorpSubItems) <= 1) {
                            List<ContactItem> circleCorpItems = new ArrayList<>();
                            if (items != null && items.size() > 0) {
                                for (IContactItem item : items) {
                                    // Department rows get recommend source 10 for group corps and
                                    // 3 for circle corps, the same values loadGroupCorpList and
                                    // loadCircleCorpList set.
                                    if (item.getType() == 2) {
                                        if (isGroupCorp) {
                                            item.setRecommendSource(10);
                                        } else {
                                            item.setRecommendSource(3);
                                        }
                                    }
                                    circleCorpItems.add(ContactItem.fromInterface(item));
                                }
                            }
                            // Only the first row carries the section header. It uses the root's
                            // display name when that is not empty, else a fixed group or circle
                            // title.
                            if (circleCorpItems.size() > 0) {
                                String title = isGroupCorp ? ResourceUtil.getString(2131824278) : ResourceUtil.getString(2131824263);
                                if (!(rootDepartment == null || rootDepartment.getInfo() == null || StringUtil.isEmpty(ContactUtil.getDepartmentDisplayName(rootDepartment)))) {
                                    title = ContactUtil.getDepartmentDisplayName(rootDepartment);
                                }
                                circleCorpItems.get(0).headerTitle = title;
                            }
                            // The list is stored and then the root is rebuilt through the matching
                            // update method, which appends it in handleGroupCorpFolder or
                            // handleCircleCorpFolder.
                            if (isGroupCorp) {
                                ContactListFragment.this.circleCorpSubItems = circleCorpItems;
                                ContactListFragment.this.onGroupCorpListUpdated();
                                return;
                            }
                            ContactListFragment.this.circleCorpItems = circleCorpItems;
                            ContactListFragment.this.onCircleCorpListUpdated();
                        }
                    }
                }
            }, 0, limit, true, isPartnerContactVisible());
        } catch (Throwable t) {
        }
    }

    /**
     * Second step of a batch move. The user has already picked the nodes to move, and now a
     * chooser picks the target departments. The method returns true once it has handled the
     * request, including the empty and offline cases. When any departments are being moved, only
     * one department can be picked as the target, and the moved departments are excluded as
     * targets.
     */
    private boolean moveTo(final Activity activity, final List<ContactNode> contactNodes) {
        Logger.t("ContactListFragment", "doMoveTo2()", Integer.valueOf(ResourceUtil.getSize(contactNodes)));
        if (ResourceUtil.getSize(contactNodes) <= 0) {
            ToastUtil.showToast(2131830398);
            return true;
        }
        // One-element array, so the anonymous provider below can read the count after the loop has
        // filled it.
        final int[] departmentCount = {0};
        final Set<Long> departmentIds = new HashSet<>();
        Iterator<ContactNode> iterator = contactNodes.iterator();
        // The loop first counts the picked departments. When the iterator is exhausted, it checks
        // the network and then opens the chooser, returning from inside the loop.
        while (true) {
            if (iterator.hasNext()) {
                ContactNode chooseData = iterator.next();
                if (chooseData.getDataType() == 2) {
                    departmentCount[0] = departmentCount[0] + 1;
                    departmentIds.add(chooseData.getNodeId());
                }
            } else if (!NetworkUtil.isNetworkConnected()) {
                Logger.t("ContactListFragment", "doMoveTo2() true: no network");
                DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
                return true;
            } else {
                final CommonChooseParams chooseParams = new CommonChooseParams();
                chooseParams.title = ResourceUtil.getString(2131832010);
                chooseParams.multiSelect = true;
                chooseParams.showSelectAll = false;
                chooseParams.allowEmptySelection = false;
                chooseParams.animationType = 1;
                if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
                    chooseParams.searchHint = IMsg.get().getTextWatermark();
                }
                new HashSet<Long>();
                ContactItemChooseDataProvider_Params provider_params = new ContactItemChooseDataProvider_Params();
                provider_params.chooseParams = chooseParams;
                provider_params.showTags = false;
                // Departments being moved cannot be picked as their own target.
                provider_params.excludedIds = ResourceUtil.toLongArray(departmentIds);
                startActivity(MK.service(ICommonChoose.class).obtainIntent(myActivity(), chooseParams, new ContactItemChooseDataProvider(myActivity(), provider_params, null) {

                    @Override
                    public void loadNodeData(ContactNode parentNode, List<ContactNode> dataList, List<ContactNode> selectedDataList, int startIndex, final ChooseHolder<ContactNode> outerCallback) {
                        // Each loaded page goes to onMovableDataListLoaded and also straight to
                        // the outer callback. onMovableDataListLoaded in this class only logs and
                        // never calls its callback, so here only the direct call below delivers
                        // the page.
                        super.loadNodeData(parentNode, dataList, selectedDataList, startIndex, new ChooseHolder<ContactNode>() {
                            @Override
                            public void onChosen(int errCode, final ContactNode curDataNode, List<ContactNode> nodeList, final List<ContactNode> hasSelectedDataList, final boolean isMaxSelected, final boolean cancelled, final List<String> ids) {
                                long curDeptId = ContactListFragment.getCurDeptId(curDataNode);
                                Logger.d("ContactListFragment", "doMoveTo2 curDeptId", Long.valueOf(curDeptId));
                                ContactListFragment.this.onMovableDataListLoaded(curDeptId, nodeList, new ListLoader.ListResultCallback<ContactNode>() {
                                    @Override
                                    public void onResult(int resultCode, List<ContactNode> loadedNodes) {
                                        if (resultCode == 0 && outerCallback != null) {
                                            outerCallback.onChosen(resultCode, curDataNode, loadedNodes, hasSelectedDataList, isMaxSelected, cancelled, ids);
                                        }
                                    }
                                });
                                ChooseHolder<ContactNode> chooseHolder = outerCallback;
                                if (chooseHolder != null) {
                                    chooseHolder.onChosen(errCode, curDataNode, nodeList, hasSelectedDataList, isMaxSelected, cancelled, ids);
                                }
                            }
                        });
                    }

                    // While departments are being moved, as soon as one department is selected
                    // every other department is disabled. At most one department can therefore be
                    // the target. Users and the already selected department stay enabled, and null
                    // nodes are disabled.
                    public boolean isNodeDisabled(Activity context, ContactNode item, List<ContactNode> selectedList) {
                        if (item == null) {
                            return true;
                        }
                        boolean hasSelectedDepartMent = false;
                        if (item.getDataType() == 2 && ResourceUtil.getSize(selectedList) > 0 && departmentCount[0] > 0) {
                            Iterator<ContactNode> it = selectedList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (it.next().getDataType() == 2) {
                                    hasSelectedDepartMent = true;
                                    break;
                                }
                            }
                            if (hasSelectedDepartMent && !selectedList.contains(item)) {
                                return true;
                            }
                        }
                        return super.isItemDisabled(context, item, selectedList);
                    }

                    // Locked nodes cannot be toggled. While departments are being moved, checking
                    // a department when anything is already selected shows a confirm dialog and
                    // blocks the selection.
                    public boolean isNodeSelectBlocked(Activity context, ContactNode dep, boolean chooseSelect, List<ContactNode> list) {
                        if (dep == null) {
                            return false;
                        }
                        if (dep.isLocked()) {
                            return true;
                        }
                        if (departmentCount[0] <= 0) {
                            return false;
                        }
                        if (!chooseSelect || ResourceUtil.getSize(list) <= 0 || dep.getDataType() != 2) {
                            return false;
                        }
                        DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(2131822699), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        return true;
                    }

                    // The raw chooser methods below cast the generic items and delegate to the
                    // typed helpers above.
                    @Override
                    public boolean isItemDisabled(Activity chooserActivity, ChooseItem dataNode, List selectedList) {
                        return isNodeDisabled(chooserActivity, (ContactNode) dataNode, selectedList);
                    }

                    @Override
                    public void loadDataList(ChooseItem parentDataNode, List dataList, List selectedDataList, int startIndex, ChooseHolder callback) {
                        loadNodeData((ContactNode) parentDataNode, dataList, selectedDataList, startIndex, callback);
                    }

                    @Override
                    public boolean onPreItemSelected(Activity context, ChooseItem dataNode, boolean willCheck, List selectedList) {
                        return isNodeSelectBlocked(context, (ContactNode) dataNode, willCheck, selectedList);
                    }

                    // With multiSelect the move starts at once and the activity passed to moveTo
                    // is finished. Otherwise the user confirms in a dialog first. Every path
                    // returns false.
                    @Override
                    public boolean onSelectReulst(Activity chooseActivity, boolean cancelled, boolean isMaxSelected, final List<ContactNode> selectedList) {
                        Logger.d("ContactListFragment", "doMoveTo2()-->onSelectReulst", Boolean.valueOf(cancelled), Boolean.valueOf(isMaxSelected), Integer.valueOf(ResourceUtil.getSize(selectedList)));
                        if (!cancelled && ResourceUtil.getSize(selectedList) > 0) {
                            final List<IContactItem> selectedItems = new ArrayList<>();
                            for (ContactNode selectedDataNode : selectedList) {
                                selectedItems.add(ContactItem.fromInterface(selectedDataNode.getContactItem()));
                            }
                            if (chooseParams.multiSelect) {
                                ContactListFragment.this.handleSelectedDepartments(contactNodes, (IContactItem[]) selectedItems.toArray(new ContactItem[ResourceUtil.getSize(selectedList)]));
                                activity.finish();
                                return false;
                            }
                            String msg = ResourceUtil.getString(2131822698);
                            DialogUtil.showConfirmDialog(ContactListFragment.this.getActivity(), null, msg, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ContactListFragment.this.handleSelectedDepartments(contactNodes, (IContactItem[]) selectedItems.toArray(new ContactItem[ResourceUtil.getSize(selectedList)]));
                                        activity.finish();
                                    }
                                }
                            });
                            return false;
                        }
                        return false;
                    }
                }));
                return true;
            }
        }
    }

    /**
     * Adds imported people to the current department. It returns false without any request when
     * there is no department or no items, and true once a request is sent. When the red envelope
     * rule needs verification and isInvitedVerify is set, only items with a union id go to the
     * verification call. Otherwise all items go to ImportContactsToDepartment.
     */
    private boolean importContactsToDepartment(final Activity activity, Common.ImportMemberItem[] items, final boolean isSendInvite, final boolean isInvitedVerify) {
        final long remoteId;
        Department department = this.currentDepartment;
        if (department == null || items == null || items.length <= 0) {
            return false;
        }
        remoteId = department.getRemoteId();
        SS.reportKeyValue(78502730, "contact_batchInvite_addMember_manage", 1);
        SS.reportKeyValue(78502730, "contact_batchInvite_addMember", ResourceUtil.getCount(items));
        Object[] logArgs = new Object[3];
        logArgs[0] = "doImportContactToDepartment():";
        logArgs[1] = Long.valueOf(remoteId);
        logArgs[2] = items == null ? "null" : Integer.valueOf(items.length);
        Logger.t("ContactListFragment", logArgs);
        DialogUtil.showProgress(activity, ContactListSorter.getInvitedWording(true, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
        if (IRedenvelope.get().IsNormalUserNeedVerify() && isInvitedVerify) {
            ArrayList<WwRedenvelopes.ItilHBInviteMember> inviteidlist = new ArrayList<>();
            for (Common.ImportMemberItem item : items) {
                // Items without a union id are skipped for verification.
                if (!(item == null || item.unionid == null || item.unionid.length <= 0)) {
                    WwRedenvelopes.ItilHBInviteMember member = new WwRedenvelopes.ItilHBInviteMember();
                    member.memberType = 1;
                    member.unionid = item.unionid;
                    inviteidlist.add(member);
                }
            }
            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(inviteidlist, new ICommonCallback() {
                @Override
                public void call(int errCode, long subErrorCode, long reserved, byte[] data) {
                    // Success here needs both errCode 0 and subErrorCode 0.
                    DialogUtil.dismissProgress(activity);
                    if (errCode == 0 && subErrorCode == 0) {
                        ToastUtil.showToastText(ContactListSorter.getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        IRedenvelope.get().ItilSetInvitedMemberList(true);
                    } else {
                        ToastUtil.showToast(2131830936);
                    }
                }
            });
        } else {
            ContactService.getService().ImportContactsToDepartment(remoteId, items, new IGetUserIdsCallback() {
                @Override
                public void onResult(int errCode, long[] userIds, String errMsg) {
                    Object[] logArgs = new Object[5];
                    logArgs[0] = "ImportContactsToDepartment()-->onResult():";
                    logArgs[1] = Integer.valueOf(errCode);
                    logArgs[2] = Long.valueOf(remoteId);
                    logArgs[3] = userIds == null ? "null" : Integer.valueOf(userIds.length);
                    logArgs[4] = errMsg;
                    Logger.t("ContactListFragment", logArgs);
                    DialogUtil.dismissProgress(activity);
                    // On success, notifications are sent only when isSendInvite. The red envelope
                    // case records the invited flag and keeps the activity open, while the normal
                    // case toasts and finishes it.
                    if (errCode == 0) {
                        if (isSendInvite) {
                            ContactListFragment.this.sendImportInviteNotify(userIds);
                        }
                        if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                            IRedenvelope.get().ItilSetInvitedMemberList(isInvitedVerify);
                            ToastUtil.showToastText(ContactListSorter.getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                            return;
                        }
                        ToastUtil.showToast(2131820797);
                        Activity hostActivity = activity;
                        if (hostActivity != null) {
                            hostActivity.finish();
                        }
                    } else if (!StringUtil.isEmpty(errMsg)) {
                        // A server message is shown in an alert. Without one, a generic toast
                        // appears.
                        DialogUtil.showAlertDialog(activity, null, errMsg, ResourceUtil.getString(2131823994), null);
                    } else {
                        ToastUtil.showToast(2131830936);
                    }
                }
            });
        }
        return true;
    }

    /**
     * True only after a full first page (isInitialized) and while at most 5000 rows are shown,
     * which caps over-scroll paging. Example: 1000 rows may load more, but 5200 rows stop.
     */
    private boolean isSmallEnoughToLoad() {
        if (!this.isInitialized) {
            return false;
        }
        if (this.adapter == null || this.adapter.getDataList() == null || this.adapter.getDataList().size() > 5000) {
            return false;
        }
        return true;
    }

    /**
     * Swaps the count footer for the loading footer while the next page is fetched.
     * updateFooterVisibility reverses it on the next refresh.
     */
    private void showCollectionFileList() {
        TextView textView = this.countTextView;
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        CollectionFileListLoadMoreView collectionFileListLoadMoreView = this.loadMoreView;
        if (collectionFileListLoadMoreView != null) {
            collectionFileListLoadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles back from the top bar and after a delete, in this order. A root activity that is not
     * a home page pops the fragment stack. Types 3 and 7 below the root pop a pushed page or, with
     * none, climb to the parent in place. Editable mode leaves normally. Any selection mode
     * returns to browsing. Errors are logged so back never crashes.
     */
    private void handleBackClicked() {
        try {
            if (isRootActivity() && !isHomeOnBackClicked()) {
                getFragmentManager().popBackStack();
                return;
            }
            if (!isRootDepartment() && (this.mType == 3 || this.mType == 7)) {
                int backStackEntryCount = 0;
                if (getFragmentManager() != null) {
                    backStackEntryCount = getFragmentManager().getBackStackEntryCount();
                }
                if (backStackEntryCount > 0) {
                    getFragmentManager().popBackStack();
                } else if (!isRootDepartment()) {
                    goToParentDepartment();
                } else {
                    super.onBackClick();
                }
            } else if (isEditableMode()) {
                super.onBackClick();
            } else {
                onSelectAllClick();
            }
        } catch (Throwable t) {
            Logger.t("ContactListFragment", "onBackClicked ", t);
        }
    }

    /**
     * Asks the department service for the parent of the current department. When there is one,
     * this same page moves one level up and reloads. A null parent or an error leaves the page as
     * it is.
     */
    private void goToParentDepartment() {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetParentDepartment(currentDepartment, new IGetParentDepartmentCallback() {
                    @Override
                    public void onResult(int errorCode, Department department) {
                        boolean isRoot = false;
                        if (department == null) {
                            isRoot = true;
                        }
                        Logger.debug(TAG, "errorCode", errorCode, "isRoot", isRoot);
                        if (errorCode == 0 && department != null) {
                            setDisplayMode(currentDepartmentLevel - 1);
                            // onDepartmentChanged must run before the load, because the load and
                            // its result check both use currentDepartment.
                            onDepartmentChanged(department);
                            loadDepartmentContacts(currentDepartment, true, false);
                        }
                    }
                });
    }

    /**
     * Stores the picked users as the new star list for type 8, or the older star list for type 2.
     * Other types ignore the result. The report uses the picked count, not the number of ids
     * filled.
     */
    private void saveStarContacts(Intent data) {
        if (data == null) {
            return;
        }

        IContactItem[] selectedItems = ContactPicker.getSelectedResultFromIntent(data);
        if (selectedItems == null || selectedItems.length <= 0) {
            return;
        }

        // Unfilled trailing slots stay 0
        long[] ids = new long[selectedItems.length];
        int count = 0;
        for (IContactItem item : selectedItems) {
            if (item != null && item.getUser() != null) {
                ids[count++] = item.getUser().getRemoteId();
            }
        }

        if (mType == 8) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStarsNew(ids);
            SS.report(78503225, "set_star_people", selectedItems.length);
        } else if (mType == 2) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStars(ids);
            SS.report(78502137, "add_keyman", selectedItems.length);
        }
    }

    /**
     * Used by loadOrganization for paged loads. It merges the new page with the rows already shown
     * instead of replacing them. Only results for currentDepartment are taken, and a top-level
     * result with one department jumps into it as handleContactResult does.
     */
    private void handleDepartmentContacts(Department department, List<ContactItem> newItems, long[] newIds) {
        try {

            boolean isDisplayLimited = isDisplayLimited();

            // A page of 1000 rows or more means another page may follow.
            isInitialized = (newItems != null && newItems.size() >= 1000);
            hasLoadedExtra = false;

            if (department == currentDepartment) {
                if (currentDepartment == null && newItems != null && newItems.size() == 1) {
                    for (ContactItem item : newItems) {
                        if (item == null || item.mDepartment == null) {
                            continue;
                        }

                        onDepartmentChanged(item.mDepartment);
                        loadDepartmentContacts(currentDepartment, true, true);
                        return;
                    }
                }

                // Starts from the adapter's department rows minus folder rows (mode 3), then
                // appends the new page.
                List<ContactItem> cachedPartnerMembers = new ArrayList<>();
                filterContactItems(adapter.getDepartmentItems(),
                        cachedPartnerMembers, null, 3);

                // number of users added from newItems
                int cachedPartnerCount = 0;
                if (!isDisplayLimited) {
                    for (ContactItem item : newItems) {
                        // Dropped rows are skipped before counting, so only kept users raise the
                        // count.
                        if (item.mType == 1) {
                            if (canShowPartnerUser(item)) {
                                continue;
                            }
                            cachedPartnerCount++;
                        } else if (item.mType == 2) {
                            if (canShowPartnerDepartment(item)) {
                                continue;
                            }
                        }
                        cachedPartnerMembers.add(item);
                    }
                }

                // cachedUserCount grows by the size of the whole merged list, old rows included.
                // memberCount grows by the new users only when ids were passed.
                cachedUserCount += (isDisplayLimited ? 0 : cachedPartnerMembers.size());
                if (newIds != null) {
                    memberCount += cachedPartnerCount;
                }

                // After sorting, the index and folder rows are built in the same order as in
                // handleContactResult.
                List<ContactItem> items = ContactListSorter.sortAndGroup(cachedPartnerMembers, true);
                buildAzIndex(items);
                handleSpecialFolders(items);

                handleInnerCustomerListFolder(items);
                handleAdminFolder(items);
                handleTencentPartnerFolder(items);
                handleGroupCorpFolder(items);
                handleCircleCorpFolder(items);

                contactItems = items;

                onDataFiltered(ResourceUtil.copyItems(contactItems));

                refreshView();

                if (AppConfig.isPerfLogEnabled && lastClickTime != 0) {
                    String deptName = "";
                    if (currentDepartment != null && currentDepartment.getInfo() != null) {
                        deptName = ContactUtil.getDepartmentDisplayName(currentDepartment);
                    }

                    Logger.debug(TAG, "PERFORMANCE open department time: ", System.currentTimeMillis() - lastClickTime, " deptName: ", deptName);
                    lastClickTime = 0;
                }
            }
        } catch (Throwable tr) {
            Logger.error(TAG, "handleContactAndDepartmentGot: ", tr);
        }
    }

    /**
     * Returns true when the name is invalid, so callers stop, after telling the user by toast or,
     * with showToast false, by an alert. Rules in order: not empty, at most 32 characters, and
     * with isAdd no department row shown already has the same name. Example: a unique 33-character
     * name still fails the length rule.
     */
    private boolean checkDepartmentName(String departName, boolean showToast, boolean isAdd) {
        if (StringUtil.isEmpty(departName)) {
            Logger.error(TAG, "checkDepartmentNameInvalid Warning: empty name!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_invalid_empty);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_invalid_empty),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }

        if (departName.length() > 32) {
            Logger.error(TAG, "checkDepartmentNameInvalid Warning: name out length!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_invalid_out_length);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_invalid_out_length),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }

        if (isAdd && hasDuplicateChildName(departName)) {
            Logger.error(TAG, "checkDepartmentNameInvalid Warning: name Duplicate!");

            if (showToast) {
                ToastUtil.showToast(R.string.department_name_contains_duplicate);
            } else {
                DialogUtil.showAlertDialog(getActivity(), null,
                        ResourceUtil.getString(R.string.department_name_contains_duplicate),
                        ResourceUtil.getString(R.string.i_know), null);
            }
            return true;
        }


        return false;
    }

    /**
     * Renames the current department with operation 2. This check skips the duplicate rule. No
     * progress dialog is shown and nothing is reloaded here; the result only shows a toast.
     */
    private void modifyDepartmentName(String departName, String departExtra) {
        if (currentDepartment == null) {
            return;
        }

        if (checkDepartmentName(departName, false, false)) {
            return;
        }

        // Offline, it stops with a confirm dialog before any request.
        if (!NetworkUtil.isNetworkConnected()) {
            Logger.error(TAG, "doModifyDepartmentName Exception: no network");

            DialogUtil.showConfirmDialog(getActivity(), null,
                    ResourceUtil.getString(R.string.network_error_tips),
                    ResourceUtil.getString(R.string.i_know),
                    null, null);

            return;
        }
        DepartmentService.getDepartmentService().managerDepartment(
                2,
                currentDepartment.getInfo().remoteId,
                departName, departExtra, 0L,
                new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.debug(TAG, "doModifyDepartmentName() --> onResult()", errorCode);

                        if (errorCode != 0) {
                            ToastUtil.showToast(R.string.modify_party_fail);
                        } else {
                            SS.report(78502577, "contact_editParty_save", 1);

                            ToastUtil.showToast(R.string.modify_party_success);
                        }
                    }
                });
    }

    private void openFriendAddMenu() {
        FriendAddMenu3rdActivity_Params params = new FriendAddMenu3rdActivity_Params();
        params.fromType = 2;
        params.pageTitle = ResourceUtil.getString(R.string.add_contact_to_department);
        startActivity(IFriends.get().obtainIntent_FriendAddMenu3rdActivity(getActivity(), params));
    }

    /**
     * Creates a department with operation 1 under the current department, or under parent 0 at the
     * top level. The progress stays up until the result. On success, onPrepareView runs and the
     * progress closes after 2 s; on failure the progress closes at once.
     */
    private void addDepartment(String departName, String departExtra) {
        if (checkDepartmentName(departName, false, true)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            Logger.error(TAG, "doAddDepartment Exception: no network");

            DialogUtil.showConfirmDialog(getActivity(), null,
                    ResourceUtil.getString(R.string.network_error_tips),
                    ResourceUtil.getString(R.string.i_know),
                    null, null);

            return;
        }

        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(R.string.save_to_server));
        final long parentId = (currentDepartment == null ? 0L : currentDepartment.getInfo().remoteId);
        DepartmentService.getDepartmentService().managerDepartment(
                1,
                0L, departName, departExtra, parentId,
                new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.debug(TAG, "doAddDepartment() --> onResult()", errorCode);

                        if (errorCode != 0) {
                            DialogUtil.dismissProgress(getActivity());
                            ToastUtil.showToast(R.string.add_department_fail);
                        } else {
                            SS.report(78502577, "contact_addParty_save", 1);
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onPrepareView();

                                    DialogUtil.dismissProgress(getActivity());
                                }
                            }, 2000L);
                        }
                    }
                });
    }

    /**
     * Largest headID among user rows that have extras, or 0 when there are none.
     */
    private long getMaxHeadId() {
        long maxId = 0;
        if (contactItems != null) {
            for (ContactItem item : contactItems) {
                if (item == null || item.mType != 1) {
                    continue;
                }

                if (item.getUserExtras() == null) {
                    continue;
                }

                long headId = item.getUserExtras().headID;
                if (headId > maxId) {
                    maxId = headId;
                }
            }
        }

        return maxId;
    }

    /**
     * Type 8. Fetches the stored star users with scene 12 and hands them to adapter.updateStars in
     * the order the service returns them. Rows already in contactItems are reused by remote id,
     * and new rows are built for the rest. A failure or an empty result leaves the list unchanged.
     */
    private void loadStarContacts() {
        long[] users = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarListNew();

        final List<ContactItem> existItems = new ArrayList<>();
        ContactUtil.getUserByIdWithScene(users, 12, 0L, new IGetHttpUserByIdCallback() {
            @Override
            public void onResult(boolean success, int errCode, int lastErrCode, int exceedCount, HttpUser[] httpUsers) {

                if (success && httpUsers != null && httpUsers.length > 0) {
                    Map<Long, ContactItem> existUserItems = new HashMap<>();
                    if (contactItems != null) {
                        for (ContactItem ci : contactItems) {
                            if (1 != ci.getType() || ci.getUser() == null) {
                                continue;
                            }
                            existUserItems.put(ci.getUser().getRemoteId(), ci);
                        }
                    }

                    for (HttpUser httpUser : httpUsers) {
                        if (existUserItems.containsKey(httpUser.userID)) {
                            existItems.add(existUserItems.get(httpUser.userID));
                        } else {
                            ContactItem ci = ContactUtil.createContactItem(httpUser, null, null, 12);
                            existItems.add(ci);
                        }
                    }

                    adapter.updateStars(existItems);
                }
            }
        });

    }

    /**
     * Flag passed to the sorter loads. It is off unless the partner feature and the corp check are
     * both on. Then a partner user sees partner contacts everywhere except on openDepartmentPage
     * pages, and a non-partner only on those pages. Example: a partner at fromType 1 gets true,
     * and a non-partner at fromType 2 gets true.
     */
    private boolean isPartnerContactVisible() {

        if (!AppConfig.isPartnerFeatureEnabled) {
            return false;
        }

        if (!IEnterpriseMgr.get().isTencent()) {
            return false;
        }

        if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
            if (fromType == 2) {
                return false;
            } else {
                return true;
            }
        } else {
            if (fromType == 2) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Looks for currentDepartment in every list of the logic-user department map and returns its
     * distance from the end of that list (size minus index). The last matching list wins, and -1
     * means absent or no map. Example: a list of 5 with the department at index 1 gives 4.
     */
    private int findDepartmentIndex() {

        Map<Long, List<Department>> map = IEnterpriseMgr.get().getLogicUserDeptMapCache(false);

        int result = -1;
        if (map != null) {
            for (Long key : map.keySet()) {
                List<Department> departments = map.get(key);
                int index = departments.indexOf(currentDepartment);
                if (index >= 0) {
                    result = departments.size() - index;
                }
            }
        }

        return result;
    }

    /**
     * Level handed to a child page. It is the found index plus 1, else the current level plus 1,
     * or 0 from level 0. Example: level 2 not in the map gives 3, and an index result of 4 gives
     * 5.
     */
    private int getDepartmentPosition() {
        int result;
        int idx = findDepartmentIndex();

        if (idx < 0) {
            result = currentDepartmentLevel > 0 ? (currentDepartmentLevel + 1) : 0;
        } else {
            result = idx + 1;
        }

        return result;
    }

    /**
     * Display name of the current department, or an empty string at the top level.
     */
    private String getDepartmentTitle() {
        String title = "";
        if (currentDepartment != null) {
            title = ContactUtil.getDepartmentDisplayName(currentDepartment);
        }

        if (IEnterpriseMgr.get().isTencent() && AppConfig.isTencentDisplayEnabled) {
            return title;
        }

        return title;
    }

    /**
     * True when the department is flagged virtual, or when it has users and all of them are
     * virtual users. Example: 8 users with 8 virtual gives true, and 8 with 3 gives false.
     */
    private boolean isVirtualDepartment() {
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            return false;
        }

        boolean isVirtualDepartment = currentDepartment.getInfo().isVirtualDepartment;
        int virtualCount = currentDepartment.getInfo().virtualDepartmentUserCount;
        int departmentCount = currentDepartment.getInfo().userCount;
        if (isVirtualDepartment) {
            return true;
        } else if (departmentCount > 0 && virtualCount == departmentCount) {
            return true;
        } else {
            return currentDepartment.getInfo().isVirtualDepartment;
        }
    }

    /**
     * Virtual user count of the current department, or 0 at the top level.
     */
    private long getVirtualDepartmentUserCount() {
        return (currentDepartment != null ? currentDepartment.getInfo().virtualDepartmentUserCount : 0);
    }

    /**
     * The watermark needs the corp setting and applies only to types 0, 3 and 7. refreshView
     * passes the result to the adapter and updateWaterMask passes it to the list.
     */
    private boolean shouldShowWatermark() {
        if (!IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            return false;
        }

        if (0 == mType || 7 == mType || 3 == mType) {
            return true;
        }

        return false;
    }

    /**
     * Root status depends on both context and data. Pages with fromType 1, 3 or 4 are never root
     * unless the type is 3 or 7, and fromType 4 with a department is never root. Otherwise the
     * page is root with no department, with no positive parent id, or at the account's root
     * department, which is the partner root for partner users when the partner feature is on.
     */
    private boolean isRootDepartment() {
        if (fromType > 0 && fromType != 2 && 3 != mType && 7 != mType) {
            return false;
        }

        if (null != currentDepartment && fromType == 4) {
            return false;
        }

        boolean isRoot = false;
        final long departmentId = currentDepartment == null ? -1L : currentDepartment.getInfo().parentDepartmentRemoteId;
        long tencentRootId = MK.service(IAccount.class).getRootDepartmentId();
        if (IEnterpriseMgr.get().isTencent() && AppConfig.isPartnerFeatureEnabled) {
            if (MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                tencentRootId = MK.service(IAccount.class).getTencentPartnerRootDepartmentId();
            }
        }

        if (null == currentDepartment || departmentId <= 0 || currentDepartment.getRemoteId() == tencentRootId) {
            isRoot = true;
        } else {
            isRoot = false;
        }
        return isRoot;
    }

    /**
     * Administrators on pages reached from the root (fromType 0 or 1) may manage. Sub-admins also
     * need authorization for this department.
     */
    private boolean canManageDepartment() {
        if (!IEnterpriseMgr.get().isAdministrator()) {
            return false;
        }

        if (fromType != 0 && fromType != 1) {
            return false;
        }

        if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            return IEnterpriseMgr.get().hasAuthorizationForSubAdmin(ContactUtil.toAuthorizationDepartment(currentDepartment));
        }

        return true;
    }

    /**
     * The circle entry button appears only for users who are not admins and cannot manage the
     * department, outside the corp check, and only at the root.
     */
    private boolean shouldShowCircleEntry() {
        boolean ishow = false;
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            return false;
        }

        if (IAccount.get().isCurrentUserEnterpriseSubAdmin() && canManageDepartment()) {
            return false;
        }

        if (IEnterpriseMgr.get().isTencent()) {
            ishow = false;
            return ishow;
        }

        if (isRootDepartment()) {
            ishow = true;
        } else {
            ishow = false;
        }

        return ishow;
    }

    /**
     * True on root pages not opened through openDepartmentPage when any of the three external
     * group or friend features is enabled.
     */
    private boolean canShowWechatGroup() {
        if (fromType == 2 || !isRootDepartment()) {
            return false;
        }

        if (IMsg.get().isWechatGroupSupported() || IEnterpriseMgr.get().isWechatInterflowEnabled() || IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            return true;
        }

        return false;
    }

    /**
     * At the type 0 root, reloads the circle and group rows from cache every time, but asks the
     * server for fresh data at most once per 24 hours per account. The time is kept in
     * ConfigFactory. Example: a refresh 23 h ago uses the cache only, while 25 h ago or never (0)
     * saves the current time and refreshes.
     */
    private void refreshCorpDataIfNeeded() {
        long lastRefreshTime = ConfigFactory.getLastRefreshTime(IAccount.get().getVid());

        Logger.debug(TAG, "refreshGroupAndCircleCorpList()", isRootDepartment(), lastRefreshTime);
        if (mType != 0 || !isRootDepartment()) {
            return;
        }

        loadCircleCorpList();

        loadGroupCorpList();

        long curTime = System.currentTimeMillis();
        // 24 hours in milliseconds: 86,400,000.
        long refreshTime = 1000 * 60 * 60 * 24;
        if (lastRefreshTime > 0 && (curTime - lastRefreshTime) <= refreshTime) {
            Logger.debug(TAG, "refreshGroupAndCircleCorpList() out of time", curTime);
            return;
        }

        ConfigFactory.saveLastRefreshTime(curTime, IAccount.get().getVid());

        CorpService.getService().RefreshCircleListAndDepartmentData();
    }

    /**
     * Called from initData before the view exists. It seeds the adapter with mode, rows and
     * department and starts the first load once, unless shouldLoadMore leaves the root load to
     * showFragmentContent. It subscribes to customer updates when that service is open and queues
     * a refresh.
     */
    private void updateDataForInit() {
        long whenStart = System.currentTimeMillis();

        adapter.setPickMode(listMode);
        adapter.setItems(contactItems);
        adapter.setCurrentDepartment(currentDepartment);
        if (!shouldLoadMore() && !hasInitialized) {
            loadDepartmentContacts(currentDepartment, true, true);
            hasInitialized = true;
        }

        if (ICustomerManager.get().isInnerCustomerServiceOpen()) {
            ICustomerManager.get().addObserver(this);
        }

        scheduleRefresh();

        long whenEnd = System.currentTimeMillis();
        Logger.debug(TAG, "updateDataForInit cost", (whenEnd - whenStart));
    }

    /**
     * Debounces reloads. Each call replaces the pending message 102, so a burst of calls within
     * 200 ms produces one updateData. Nothing is queued while isSelectAll is set through
     * setSkipRefresh.
     */
    public void scheduleRefresh() {
        if (isSelectAll) {
            return;
        }

        isSelectAll = false;
        mHandler.removeMessages(102);
        mHandler.sendEmptyMessageDelayed(102, 200);
    }

    /**
     * Sets the list watermark text, or an empty string when shouldShowWatermark is false. Called
     * from onResume and on every refreshView.
     */
    private void updateWaterMask() {
        boolean hasWaterMask = shouldShowWatermark();
        Logger.debug(TAG, "updateWaterMask", "hasWaterMask", hasWaterMask);
        if (hasWaterMask) {
            String text = IMsg.get().getTextWatermark();
            Logger.debug(TAG, "updateWaterMask", "getTextWatermark", text);
            listView.setWaterMask(text);
        } else {
            listView.setWaterMask("");
        }
    }

    /**
     * Triggered by over-scroll or by scrolling past the last row. Loads the next page at most once
     * per result, switching the footer to the loading view first.
     */
    private void checkExtraData() {
        if (!isSmallEnoughToLoad() || hasLoadedExtra) {
            return;
        }

        hasLoadedExtra = true;

        showCollectionFileList();
        loadOrganization();
    }

    private void openInnerCustomerServiceList() {
        InnerCustomerServiceContactListFragment fragment = new InnerCustomerServiceContactListFragment();
        replaceFragment((SuperActivity) getActivity(), fragment, 2131299884, true);
    }

    /**
     * Only a type 0 root page shows the organization. With a profile, a limited display hides it;
     * without a profile it stays true.
     */
    private boolean shouldShowOrganization() {
        boolean show = true;
        if (mType == 0 && isRootDepartment()) {
            if (MK.service(IAccount.class).isProfileExist()) {
                show = !DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
            }
        } else {
            show = false;
        }
        return show;
    }

    /**
     * True when either the organization or the inner customer folder row is available.
     */
    private boolean hasTopEntries() {
        boolean hasEntries;
        if (!shouldShowOrganization() && innerCustomerItem == null) {
            hasEntries = false;
        } else {
            hasEntries = true;
        }
        return hasEntries;
    }


    /**
     * Reports the click and refreshes the red envelope remainder, redrawing the list a second
     * later when it changes. Admins then get the member invite menu and everyone else the invite
     * dialog.
     */
    private void onInviteMemberClick() {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            SS.e(78502730, "contact_addMember_click", 1);
        } else {
            SS.e(78502868, "invite_addrlist_bottom_click", 1);
        }

        IRedenvelope$_CC.get().updateRedEnvelopeCorpRemainOnce(true, new RedEnvelopeCallback() {
            public void onRemainUpdated() {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        notifyDataSetChanged();
                    }
                }, 1000);
            }
        });

        Intent intent;
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            MemberInviteMenuActivity_Params params = new MemberInviteMenuActivity_Params();
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                params.pageTitle = ResourceUtil.getString(2131827335);
            } else {
                params.pageTitle = ResourceUtil.getString(2131827336);
            }
            intent = IFriends$_CC.get()
                    .obtainIntent_MemberInviteMenuActivity(this.getActivity(), params, this.currentDepartment);
            this.getActivity().startActivity(intent);
        } else {
            showInviteDialog();
        }
    }

    /**
     * Uses invite type 11 while the corp has red envelopes left, else 2, with source 9. Does
     * nothing without an enterprise entity.
     */
    private void showInviteDialog() {
        EnterpriseEntity currentEnterpriseEntity = MK.service(IAccount.class)
                .getCurrentEnterpriseEntity();
        if (currentEnterpriseEntity == null) {
            return;
        }
        int inviteType;
        boolean useRedEnvelope = false;

        if (IRedenvelope$_CC.get().getRedEnvelopeCorpRemain() > 0) {
            useRedEnvelope = true;
        }

        if (useRedEnvelope) {
            inviteType = 11;
        } else {
            inviteType = 2;
        }
        IEnterpriseMgr$_CC.get().showInviteDialog(currentEnterpriseEntity,
                getActivity(), inviteType, 9);
    }

    /**
     * Reruns handleContactResult on the current rows minus folder rows, so folder rows are rebuilt
     * from current state after customer or conversation changes.
     */
    private void updateListHeaderItems() {
        Logger.d("ContactListFragment", new Object[] { "updateListHeaderItems()" });
        HashSet<Long> deps = new HashSet<Long>();
        List<ContactItem> sortedContactList = new ArrayList<ContactItem>();

        filterContactItems(contactItems,
                sortedContactList,
                deps,
                3);
        handleContactResult(currentDepartment, sortedContactList, ResourceUtil.toLongArray(deps));

    }

    /**
     * Decides whether the inner customer folder exists and rebuilds the folder rows. A cached list
     * size of at least one creates innerCustomerItem (id -200023, type 4), and anything smaller
     * removes it. Non-root pages return at once.
     */
    private void updateInnerCustomerFolder() {
        if (!shouldShowOrganization()) {
            return;
        }
        HashSet<Long> deps = new HashSet<Long>();
        List<ContactItem> sortedContactList = new ArrayList<ContactItem>();

        filterContactItems(contactItems,
                sortedContactList,
                deps,
                3);
        int innerCsize = ICustomerManager$_CC.get().refreshInnerCustomerList(false);

        Logger.d("ContactListFragment", new Object[] { "updateInnerCustomerFolder innerCustomerList size", innerCsize });
        if (innerCsize < 1) {
            innerCustomerItem = null;
        } else {
            innerCustomerItem = new ContactItem(-200023, 1);
            innerCustomerItem.mType = 4;
        }
        handleContactResult(currentDepartment, sortedContactList, ResourceUtil.toLongArray(deps));

    }

    /**
     * Runs only at the organization root while the inner customer service is open. When the size
     * read with false is below one, it calls refreshInnerCustomerList(true) before rebuilding the
     * folder.
     */
    private void updateInnerCustomerServiceList() {
        if (!shouldShowOrganization()) {
            return;
        }
        if (!ICustomerManager$_CC.get().isInnerCustomerServiceOpen()) {
            return;
        }

        int innerCsize = ICustomerManager$_CC.get().refreshInnerCustomerList(false);
        if (innerCsize < 1) {
            Logger.d("ContactListFragment", new Object[] { "updateInnerCustomerServiceList refreshInnerCustomerList" });
            ICustomerManager$_CC.get().refreshInnerCustomerList(true);
        }
        updateInnerCustomerFolder();
    }

    /**
     * Counts starred robots, up to 2000 from offset 0, to decide whether the robot folder row
     * appears. A parse failure counts as zero. refreshContactList then rebuilds the folder rows.
     */
    private void loadStarRobots() {
        if (!enableStarRobot()) {
            return;
        }

        OpenApiService.getService().GetBotList(2, 0, 2000, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                WwOpenapi.GetRobotListRsp rsp = null;
                try {
                    rsp = WwOpenapi.GetRobotListRsp.parseFrom(data);

                } catch (Exception e) {
                    Logger.t("ContactListFragment", new Object[] { "StarBot onResult", e });
                }

                if (rsp != null) {
                    extraItemCount = rsp.list.length;
                } else {
                    extraItemCount = 0;
                }
                refreshContactList();
            }
        });
    }

    /**
     * Reports the open and starts the saved group list page.
     */
    private void openGroupSavedList() {
        SS.reportCount(SS.EmCountReportItem.CONVERSATION_COLLECTION_GROUP_CHAT_LIST_MOBILE, 1);
        Intent intent = IMsg$_CC.get().obtainIntent_GroupSavedListActivity(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * Opens the multi picker with request code 108, preselecting the new star list.
     */
    private void openStarContactEditor() {
        SS.e(78503225, "multi_set_star_people", 1);
        ContactPicker.openImportantContactMultiSelFromFragment(this, 108,
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                        .getContactStarListNew(),
                null, true);
    }

    /**
     * Same picker and request code as the editor, preselecting the older star list.
     */
    private void openStarContactViewer() {
        SS.reportCount(SS.EmCountReportItem.REST_FOR_ADDS, 1);
        ContactPicker.openImportantContactMultiSelFromFragment(this, 108,
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarList(),
                null, false);
    }

    /**
     * True in plain browsing (listMode 0) and in type 3 with listMode 2. In selection and leader
     * modes (1, 3) back and the select action leave the mode instead of the page.
     */
    private boolean isEditableMode() {
        if (this.mType == 3 && this.listMode == 2) {
            return true;
        }
        if (this.listMode == 0) {
            return true;
        }
        return false;
    }

    /**
     * Redraws the rows from the data already in the adapter without reloading.
     */
    private void onDataListRefreshed() {
        Logger.d("ContactListFragment", new Object[] { "onDataListRefreshed()" });
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the add-friend red point first. The add menu page depends on whether the interflow
     * feature is on.
     */
    private void openAddExternalContact() {
        IEnterpriseMgr$_CC.get().clearShowAddFriendRedPoint();

        Intent intent;
        if (IEnterpriseMgr$_CC.get().isWechatInterflowEnabled()) {
            FriendAddMenuNewActivity_Params friendAddMenuNewActivity_Params = new FriendAddMenuNewActivity_Params();
            friendAddMenuNewActivity_Params.fromType = 0;
            intent = IFriends$_CC.get()
                    .obtainIntent_FriendAddMenuNewActivity(getActivity(), friendAddMenuNewActivity_Params);
            getActivity().startActivity(intent);
        } else {
            intent = new Intent(getActivity(), IFriends$_CC.get().getFriendsAddMenuActivityClass());
            getActivity().startActivity(intent);
        }

        SS.e(78502730, "ExternalContact_add_enter", 1);
    }

    /**
     * The department travels through the static cache, because the intent carries none.
     */
    private void openAddMemberPage() {
        Department.setCacheDepartment(this.currentDepartment);
        startActivity(new Intent(this.getActivity(), IFriends$_CC.get().getMemberAddActivityClass()));
    }

    private boolean isNewMemberAllowed() {
        return IEnterpriseMgr$_CC.get().isCurrentCorpAllowNewMember();
    }

    /**
     * Action ids 1000 to 1003 are local to this menu. The leader item needs at least one user row,
     * and the delete item, in a warning color, appears only when the adapter has no rows.
     */
    private void showDepartmentActionMenu() {
        List<ListItem> actions = new ArrayList<ListItem>();
        actions.add(new ListItem(ResourceUtil.getString(2131826426), 1000));
        if (this.memberCount > 0) {
            actions.add(new ListItem(ResourceUtil.getString(2131826433), 1003));
        }
        actions.add(new ListItem(ResourceUtil.getString(2131826432), 1001));
        if (checkShowDeleteDepartmentItem()) {
            actions.add(new ListItem(ResourceUtil.getString(2131826428),
                    1002,
                    0,
                    ResourceUtil.getColor(2131101498)));
        }
        DialogUtil.showListDialog(getActivity(),
                null,
                actions,
                new ListItemClickListener() {
                    public void onListItemClick(ListItem item) {
                        switch (item.actionId) {
                            case 1000:
                                handleBatchMoveMember();
                                break;
                            case 1001:
                                handleModifyDepartmentName();
                                break;
                            case 1002:
                                handleDeleteDepartment();
                                break;
                            case 1003:
                                handleDepartmentLeaderSetting();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Sends the selected users as the complete leader list for the current department (id 0 at the
     * top level), so an empty selection sends an empty array. It stops offline. Success leaves
     * leader mode through onSelectAllClick.
     */
    private void doDepartmentLeaderSetting2() {
        List<ContactItem> leader_list = this.adapter.getSelectedList();

        if (!NetworkUtil.isNetworkConnected()) {
            Logger.t("ContactListFragment", new Object[] { "doDepartmentLeaderSetting() no network" });
            DialogUtil.showAlertDialog(getActivity(),
                    null,
                    ResourceUtil.getString(2131834023),
                    ResourceUtil.getString(2131823994),
                    null,
                    null);
            return;
        }
        List<Long> userVidList = new ArrayList<Long>();

        if (leader_list != null && leader_list.size() > 0) {
            for (ContactItem item : leader_list) {
                userVidList.add(Long.valueOf(item.getItemId()));
            }
        }

        long[] userVidArray = ResourceUtil.toLongArray(userVidList);

        long departmentRemoteId = 0;
        if (this.currentDepartment != null) {
            departmentRemoteId = this.currentDepartment.getRemoteId();
        }
        Logger.d("ContactListFragment", new Object[] { "doDepartmentLeaderSetting()", Long.valueOf(departmentRemoteId),
                ResourceUtil.getSize(userVidList) });
        DialogUtil.showProgress(this.getActivity(), "");
        DepartmentService.getDepartmentService().SetDepartmentLeader(departmentRemoteId,
                userVidArray,
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        DialogUtil.dismissProgress(getActivity());
                        Logger.t("ContactListFragment",
                                new Object[] { "doDepartmentLeaderSetting()-->SetDepartmentLeader()-->onResult:",
                                errCode });
                        if (errCode == 0) {
                            onSelectAllClick();
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(2131823869));
                        }
                    }
                });
    }

    private void doDepartmentLeaderSetting() { doDepartmentLeaderSetting2(); }

    /**
     * Delete is offered only for an empty department, meaning the adapter has no rows at all.
     * Without an adapter it is not offered.
     */
    private boolean checkShowDeleteDepartmentItem() {
        if (this.adapter == null) {
            return false;
        }
        Logger.d("ContactListFragment", new Object[] { "checkShowDeleteDepartmentItem()", this.adapter.getCount() });
        if (this.adapter.getCount() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the chain of parent departments as expandable nodes and opens the move chooser with
     * them as excluded items. Without a current department it opens with null. A failed chain
     * lookup shows a toast.
     */
    private void handleBatchMoveMember() {
        if (this.currentDepartment != null) {
            DepartmentService.getDepartmentService().GetParentDepartmentsChain(this.currentDepartment,
                    new IGetParentDepartmentsChainCallback() {
                        @Override
                        public void onResult(int errCode, Department[] departments) {
                            Logger.t("ContactListFragment",
                                    new Object[] { "handleBatchMoveMember() -> GetParentDepartmentsChainUseCache() -> onResult()",
                                    errCode, ResourceUtil.getLength(departments) });
                            if (errCode == 0) {
                                List<ContactNode> nodes = new ArrayList<ContactNode>();
                                if (ResourceUtil.getLength(departments) > 0) {
                                    int length = departments.length;
                                    for (int i = 0; i < length; i++) {
                                        ContactItem item = new ContactItem(2, departments[i], false);
                                        ContactNode node = new ContactNode(item);

                                        node.setItemId(item.getItemId());
                                        if (node.getDataType() == 2) {
                                            node.setExpandable(true);
                                        }
                                        // Inserting at index 0 reverses the order the service
                                        // returned.
                                        nodes.add(0, node);
                                    }
                                }
                                moveMembersInBatch(nodes);
                                return;
                            }
                            ToastUtil.showText(ResourceUtil.getString(2131823869));
                        }
                    });
        } else {
            moveMembersInBatch(null);
        }
    }

    /**
     * Enters leader mode (listMode 3) with the current leaders preselected, then redraws.
     */
    private void handleDepartmentLeaderSetting() {
        Logger.d("ContactListFragment", new Object[] { "handleDepartmentLeaderSetting()" });
        SS.reportCount(SS.EmCountReportItem.LEADER_SETTING, 1);
        this.listMode = 3;
        this.adapter.setListMode(this.listMode);
        this.adapter.setSelectedList(getDepartmentLeaderList());
        setHeaderHidden(false);
        refreshView();
    }

    /**
     * Users in contactItems whom UserInfo marks as leaders of the current department. The list is
     * empty at the top level.
     */
    private List<ContactItem> getDepartmentLeaderList() {
        List<ContactItem> leaderList = new ArrayList<ContactItem>();
        if (this.currentDepartment == null) {
            return leaderList;
        }
        if (ResourceUtil.getSize(contactItems) > 0) {
            for (ContactItem item : contactItems) {
                if (UserInfo.isDepartmentLeader(item.mUser, this.currentDepartment.getRemoteId())) {
                    leaderList.add(item);
                }
            }
        }
        Logger.d("ContactListFragment", new Object[] { "getDepartmentLeaderList() size=", ResourceUtil.getSize(leaderList) });
        return leaderList;
    }

    /**
     * Rename dialog prefilled with the primary and secondary names. When the corp enables
     * languages, the hint changes, autoValidate is on, and a watcher enables the confirm button
     * only while the field has text.
     */
    private void handleModifyDepartmentName() {
        Logger.d("ContactListFragment", new Object[] { "handleModifyDepartmentName()" });
        SS.e(78502577, "contact_editParty_click", 1);

        boolean unlockSpec = false;
        Corpinfo.CorpConfig config = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();
        if (config != null) {
            if (config.enableLanguages == 1) {
                unlockSpec = true;
            }
        }

        // Holds the dialog so the text watcher can reach it once it is shown
        final InputDialog[] inputDialogHolder = new InputDialog[] { null };

        Params options = new Params();
        options.title = ResourceUtil.getString(2131826432);
        options.positiveBtnText = ResourceUtil.getString(2131823994);
        options.negativeBtnText = ResourceUtil.getString(2131823783);
        options.rangeSpec = ContactUtil.getDepartmentName(currentDepartment, 0);
        options.rangeSpecAlt = ContactUtil.getDepartmentName(currentDepartment, 1);
        options.inputHint = unlockSpec ? ResourceUtil
                .getString(2131826410) : ResourceUtil.getString(2131826412);
        options.validationHint = ResourceUtil.getString(2131826411);
        options.allowEmpty = false;
        options.cancelable = false;
        options.autoValidate = unlockSpec;
        options.inputType = InputType.TYPE_CLASS_TEXT;
        options.maxLines = 1;
        options.callback = new InputDialogCallback() {

            // Returning false keeps the dialog open after an invalid name; checkDepartmentName has
            // already shown a toast. The duplicate rule applies here too, so a name a sibling
            // already shows is refused.
            public boolean onDialogResult(boolean isCanceled, String name, String secondaryName) {
                if (isCanceled) {
                    return true;
                } else if (checkDepartmentName(name, true, true)) {
                    return false;
                } else {
                    modifyDepartmentName(name, secondaryName);
                    return true;
                }
            }

            public boolean onViewClick(View view) {
                return false;
            }
        };
        if (unlockSpec) {
            options.textWatcher = new InputDialogListener() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void onFinishInflate() {
                }

                public void afterTextChanged(Editable s) {

                    if ((inputDialogHolder == null) || (inputDialogHolder.length) <= 0)
                        return;

                    if (inputDialogHolder[0] == null)
                        return;

                    if (!StringUtil.isEmpty(inputDialogHolder[0].getInputText())) {
                        inputDialogHolder[0].setPositiveButtonEnabled(true);
                    } else {
                        inputDialogHolder[0].setPositiveButtonEnabled(false);
                    }
                }

            };
        }
        // Assigned only after showInputDialog returns. The watcher checks for null in case text
        // changes before then.
        inputDialogHolder[0] = DialogUtil.showInputDialog(getActivity(), options);
    }


    /**
     * Sub-admins get their own invite menu intent, and others the standard one. Both are scoped to
     * the current department.
     */
    private void openMemberInviteMenu() {
        MemberInviteMenuActivity_Params params = new MemberInviteMenuActivity_Params();
        params.pageTitle = ResourceUtil.getString(2131827335);
        Intent intent;
        if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
            intent = IFriends$_CC.get()
                    .obtainIntent_SubAdminMemberInviteMenuActivity(getContext(), params, this.currentDepartment);
        } else {
            intent = IFriends$_CC.get()
                    .obtainIntent_MemberInviteMenuActivity(this.getActivity(), params, this.currentDepartment);
        }
        getActivity().startActivity(intent);
    }

    /**
     * Opens the friend picker when the account is bound. Otherwise it asks to bind first, and a
     * successful bind reopens the picker.
     */
    private void handleAddMemberFromWechat2() {
        Logger.d("ContactListFragment", new Object[] { "handleAddMemberFromWechat()" });
        SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_CLICK, 1);
        SS.e(78502730,
                "contact_addMember_fromWX_click",
                1);

        if (IEnterpriseMgr$_CC.get().isBindWeixin()) {
            openWechatFriendSelector();
        } else {
            DialogUtil.showConfirmDialog(getActivity(),
                    null,
                    ResourceUtil.getString(2131827267),
                    ResourceUtil.getString(2131822824),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    bindWeixinAccount();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Both branches import the picked people through onAddMemeberFromWechatFriend. The red
     * envelope branch also fixes the invited members, caps the count and passes the verification
     * and admin flags.
     */
    private void openWechatFriendSelector() {
        if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
            // Red-envelope invite: open the picker with the already invited members fixed
            long[] authMembersVid = IRedenvelope$_CC.get().getInvitedMembersForUnionId();
            ContactPicker.openWechatFriendSelectPageWithFixedMembers(this.getActivity(),
                    0,
                    new SelectResultBooleanAdapter() {
                        @Override
                        public boolean onSelectFilter(Activity act,
                                                      boolean isSearchSelect,
                                                      boolean canAddNewFriend,
                                                      IContactItem[] selectItems) {
                            Logger.t("ContactListFragment", new Object[] { (selectItems == null ? 0 : selectItems.length) });
                            if (selectItems != null && selectItems.length > 0) {
                                SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_DONE, 1);
                                SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_WX_ADDLIST_MEMBER_ALL,
                                        selectItems.length);
                                SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                onAddMemeberFromWechatFriend(getActivity(), selectItems, canAddNewFriend);
                                return false;
                            }
                            return false;
                        }
                    },
                    authMembersVid,
                    !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                    !IRedenvelope$_CC.get().IsNormalUserNeedVerify(),
                    IRedenvelope$_CC.get().getInviteMaxNumForRedEnv(),
                    IRedenvelope$_CC.get().getInvitedFixedIcon(),
                    MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                    true,
                    true);
        } else {
            ContactPicker.openWechatFriendSelectPage(this.getActivity(),
                    0,
                    new SelectResultBooleanAdapter() {
                        @Override
                        public boolean onSelectFilter(Activity act,
                                                      boolean isSearchSelect, boolean canAddNewFriend,
                                                      IContactItem[] selectItems) {
                            Logger.t("ContactListFragment",
                                    new Object[] { "handleAddMemberFromWechat()->onSelectReulst:", isSearchSelect,
                                    canAddNewFriend, selectItems });
                            // Selections made from search are ignored. The import result decides
                            // the return value.
                            if (!isSearchSelect) {
                                if (selectItems != null) {
                                    SS.reportCount(SS.EmCountReportItem.ORGTAB_INVITE_SUCC, 1);
                                    return onAddMemeberFromWechatFriend(act, selectItems, canAddNewFriend);
                                }
                            }
                            return false;
                        }
                    });
        }

    }

    /**
     * Binding success toasts and reopens the friend picker, and failure only toasts.
     */
    private void bindWeixinAccount() {
        IEnterpriseMgr$_CC.get().doBindWeixin(this.getActivity(), false, new ILoginCallback() {
            public void onLogin(int value, int responseCode, int responseType) {
                if (value == 0) {
                    ToastUtil.showResText(2131822820, 2);
                    openWechatFriendSelector();
                } else {
                    ToastUtil.showResText(2131822706, 2);
                }
            }
        });
    }

    /**
     * Add dialog. An invalid name keeps it open, because onDialogResult returns
     * checkDepartmentName's negation. With languages enabled, a watcher keeps the confirm button
     * in step with the field and focuses it once inflated.
     */
    private void handleAddDepartment() {

        Logger.d("ContactListFragment", "handleAddDepartment()");

        // reporting
        SS.reportEvent(78502577, "contact_addParty_click", 1);

        Corpinfo.CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        boolean languagesEnable = (corpConfig != null && corpConfig.enableLanguages == 1);

        final InputDialog[] dialogs = new InputDialog[1];
        dialogs[0] = null;

        DialogUtil.Params builder = new DialogUtil.Params();
        builder.title = ResourceUtil.getString(2131826417);
        builder.positiveBtnText = ResourceUtil.getString(2131823994);
        builder.negativeBtnText = ResourceUtil.getString(2131823783);
        builder.editTextHint = languagesEnable ? ResourceUtil.getString(2131826410) : ResourceUtil.getString(2131826412);
        builder.contentTextHint = ResourceUtil.getString(2131826411);
        builder.editTextReadOnly = false;
        builder.checkBoxIsChecked = false;
        builder.showLanguageCheckBox = languagesEnable;
        builder.inputType = InputType.TYPE_CLASS_TEXT;
        builder.style = 1;
        builder.callback = new InputDialog.InputDialogCallback() {

            @Override
            public boolean onViewClick(View v) {
                return false;
            }

            @Override
            public boolean onDialogResult(boolean isCancel, String inputTxt, String contentTxt) {
                if (isCancel) {
                    return true;
                }

                boolean isInputValid = !ContactListFragment.this.checkDepartmentName(inputTxt, true, true);

                if (isInputValid) {
                    ContactListFragment.this.addDepartment(inputTxt, contentTxt);
                }
                return isInputValid;
            }
        };

        if (languagesEnable) {
            builder.listener = new InputDialog.InputDialogListener() {

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (dialogs == null || dialogs.length <= 0) {
                        return;
                    }

                    if (dialogs[0] == null) {
                        return;
                    }

                    if (!StringUtil.isEmpty(dialogs[0].getInputText())) {
                        dialogs[0].setConfirmEnabled(true);
                    } else {
                        dialogs[0].setConfirmEnabled(false);
                    }
                }

                // The dialog reference is set only after showInputDialog returns, so the null
                // checks cover an early callback.
                @Override
                public void onFinishInflate() {
                    if (dialogs == null || dialogs.length <= 0) {
                        return;
                    }

                    if (dialogs[0] == null) {
                        return;
                    }

                    dialogs[0].getEditText().requestFocus();
                }
            };
        }

        InputDialog dialog = DialogUtil.showInputDialog(getActivity(), builder);

        dialogs[0] = dialog;
    }

    private void handleAddDepartment2() { handleAddDepartment(); }

    /**
     * Confirms before deleting by remote id, with the department name filling the message. Without
     * department info it only logs.
     */
    private void handleDeleteDepartment() {
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            Logger.w("ContactListFragment", "Exception handleDeleteDepartment(). mCurrentDept == null!");
            return;
        }
        // reporting
        SS.reportEvent(78502577, "contact_deletParty_click", 1);

        final long remoteId = currentDepartment.getInfo().remoteId;
        String deptName = ContactUtil.getDepartmentDisplayName(currentDepartment);

        Logger.d("ContactListFragment", "handleDeleteDepartment()", remoteId, deptName);

        String title = ResourceUtil.getString(2131825351);
        String tips = ResourceUtil.getString(2131825350, deptName);

        String ok = ResourceUtil.getString(2131823994);
        String cancel = ResourceUtil.getString(2131823783);

        DialogUtil.show(getActivity(), title, tips, ok, cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    doDeleteDepartment(remoteId);
                }
            }
        });
    }

    /**
     * User count for the footer and the admin row. Without a department it is cachedUserCount.
     * With one, it is userCount minus virtual users, unless the department is virtual or all of
     * its positive count is virtual. Example: 50 users with 5 virtual gives 45, and 5 with 5 gives
     * 5.
     */
    private long getCurrentDepartmentUserCount() {
        long totalCount = cachedUserCount;
        int val = 0;
        boolean isVirtualDept = false;
        if (currentDepartment != null) {
            if (currentDepartment.getInfo() != null) {
                val = currentDepartment.getInfo().virtualDepartmentUserCount;
                isVirtualDept = currentDepartment.getInfo().isVirtualDepartment;
            }
            totalCount = currentDepartment.getInfo().userCount;
            if (!isVirtualDept && (totalCount <= 0 || val != totalCount)) {
                totalCount = totalCount - val;
            }
        }
        Logger.d("ContactListFragment", "getCurrentDepartmentUserCount()", currentDepartmentLevel, totalCount,
                val, isVirtualDept, getRedlistUserCount(currentDepartment),
                currentDepartmentNames);
        // Partner users on openDepartmentPage pages get a different count. Depth 4 or more
        // subtracts the red-list count, and shallower levels sum over the cached logic-user parent
        // departments.
        if (IEnterpriseMgr.get().isTencent() && AppConfig.tencentPartnerEnabled) {
            if (!MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                return totalCount;
            }
            if (fromType != 2) {
                return totalCount;
            }
            if (currentDepartmentLevel >= 4) {
                totalCount -= getRedlistUserCount(currentDepartment);
                return totalCount;
            }
            // count over the cached parent departments of the logic users
            int departmentTotalCount = 0;
            int virtualUserCount = 0;
            int who = 0;
            Map<?, Department> logicParentDeptMap = IEnterpriseMgr.get().getLogicUserParentDeptMapCache(false);
            if (logicParentDeptMap != null) {
                for (Department tmpDept : logicParentDeptMap.values()) {
                    departmentTotalCount += tmpDept.getTotalUserCount();
                    virtualUserCount += tmpDept.getInfo().virtualDepartmentUserCount;
                    who += getRedlistUserCount(tmpDept);
                }
            }

            // Example: totals 120 and 30, virtual 10 and 0, red-list 5 give 120 + 30 - 10 - 5 =
            // 135. Negative results are clamped to 0.
            totalCount = departmentTotalCount - virtualUserCount - who;

            if (totalCount <= 0)
                totalCount = 0L;
        }
        return totalCount;
    }

    /**
     * Root only. Reloads the top level when the root list is small or a star list has just
     * appeared, refreshes the enterprise entity and hides the tip views.
     */
    private void showFragmentContent() {
        if (isRootDepartment()) {

            int size = contactItems == null ? 0 : contactItems.size();
            Logger.d("ContactListFragment", "showFragment mContactList size: ", size);

            if (shouldLoadMore() || hasStarListNewCached()) {
                loadDepartmentContacts(null, true, true);
            }

            enterpriseEntity = MK.service(IAccount.class).getCurrentEnterpriseEntity();
            hideTipView();
        }
    }

    /**
     * Next-page load. The key is the number of rows already shown and the page size is 1000;
     * handleDepartmentContacts merges the rows instead of replacing them.
     */
    private void loadOrganization() {
        long loadKey = getContactLoadKey();
        ContactListSorter.loadContacts(currentDepartment, new ContactLoadCallback() {
            @Override
            public void onLoaded(Department department, List<IContactItem> items, long[] ids) {
                int count = items == null ? 0 : items.size();
                SS.reportCount("Show_Organization", count);
                ContactListFragment.this.handleDepartmentContacts(department, ContactItem.toContactItems(items), ids);
            }
        }, loadKey, 1000);
    }

    /**
     * Type 5. Fetches matched contacts of kind 11, sorts them A–Z and shows them as a result with
     * no department. Failures leave the list unchanged.
     */
    private void loadMatchedContacts() {
        final ArrayList<ContactItem> matchedItems = new ArrayList<>();
        ContactService.getService().GetMatchedContactList(11, new IGetUserByIdCallback() {
            @Override
            public void onResult(int code, User[] users) {
                if (code == 0) {
                    if (users != null) {
                        for (User user : users) {
                            matchedItems.add(new ContactItem(1, user, false, false));
                        }
                    }
                    ContactManager.sortByAZComparator(matchedItems);
                    ContactListFragment.this.handleContactResult(null, matchedItems, null);
                }
            }
        });
    }

    /**
     * Type 9 uses one callback for two requests, the cached list and the server list. Each result
     * replaces the whole list, so whichever arrives last stays on screen. A parse failure shows an
     * empty list.
     */
    private void loadStarBots() {
        ICommonResultDataCallback callback = new ICommonResultDataCallback() {
            @Override
            public void onResult(int key, byte[] value) {
                WwOpenapi.GetRobotListRsp rsp = null;

                try {
                    rsp = WwOpenapi.GetRobotListRsp.parseFrom(value);
                } catch (Exception e) {
                    Logger.e("ContactListFragment", "StarBot onResult", e);
                }

                List<ContactItem> items = new ArrayList<>();

                if (rsp != null) {
                    for (WwOpenapi.GetRobotItem item : rsp.list) {
                        items.add(new ContactItem(1, createRobotUser(item.profile), false, true));
                    }
                }
                ContactManager.sortByAZComparator(items);
                ContactListFragment.this.handleContactResult(null, items, null);
            }
        };

        OpenApiService.getService().GetCachedStarBotList(callback);

        OpenApiService.getService().GetBotList(2, 0, 2000, callback);
    }

    /**
     * Adds two footers once per view: the count text, which can be clicked, and a loading view
     * that cannot be selected, each wrapped in a layout with a background. clearFooterViews in
     * onDestroyView drops the references, so a new view gets new footers.
     */
    private void initFooterViews() {
        if (countTextView == null) {
            countTextView = new ConfigurableTextView(mContext);
            countTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            countTextView.setGravity(Gravity.CENTER);
            countTextView.setPadding(0, ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F));
            countTextView.setTextColor(ResourceUtil.getColor(2131100803));
            // The dimension is applied in raw pixels.
            countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131165956));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setBackgroundResource(2131231825);
            layout.addView(countTextView);
            listView.addFooterView(layout);
        }
        if (loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131166539));
            loadMoreView.setProgress(true);
            loadMoreView.setTextContent(2131823701);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.addView(loadMoreView);
            layout.setBackgroundResource(2131231825);
            // Passing false for isSelectable keeps the loading row from taking clicks.
            listView.addFooterView(layout, null, false);
        }
        updateFooterVisibility();
    }

    /**
     * The loading footer is hidden on every refresh; only showCollectionFileList shows it again.
     */
    private void updateFooterVisibility() {
        if (countTextView != null) {
            updateFootView();
        }

        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the footer references so the next initFooterViews adds fresh footers to the new list
     * view.
     */
    private void clearFooterViews() {
        if (countTextView != null) {
            countTextView = null;
        }
        if (loadMoreView != null) {
            loadMoreView = null;
        }
    }

    /**
     * Only at the root: true with no department, no rows yet, or fewer than 100 rows. Example: a
     * root department with 99 rows gives true, and with 100 gives false.
     */
    private boolean shouldLoadMore() {
        if (isRootDepartment()) {
            boolean should = true;

            if (currentDepartment != null) {
                if (contactItems != null) {
                    should = contactItems == null || contactItems.size() < 100;
                }
            }

            return should;
        } else {
            return false;
        }
    }

    /**
     * Chooses what the empty page shows. The row count comes from the adapter for type 0 and from
     * contactItems otherwise. Offline always hides the list. An empty list after the first result
     * shows a type-specific image and text, and because isTopLevel stays true until a result
     * arrives, nothing empty shows before the first load.
     */
    private void updateEmptyState() {
        int itemCount;

        if (adapter != null && mType == 0) {
            List<?> items = adapter.getDataList();

            itemCount = items == null ? 0 : items.size();

        } else {
            itemCount = contactItems == null ? 0 : contactItems.size();
        }

        if (emptyStateView != null) {
            if (listView != null) {
                listView.setVisibility(View.VISIBLE);
            }

            if (ILaunch.get().isOffline()) {
                if (listView != null) {
                    listView.setVisibility(View.GONE);
                }

                emptyActionViewFirst.setVisibility(View.GONE);
                emptyActionContainer.setVisibility(View.GONE);
                emptyMessageText.setText(2131830693);
                avatarView.setImageResource(2131233945);
                avatarView.setVisibility(View.VISIBLE);
                emptyStateView.setVisibility(View.VISIBLE);

            } else if (itemCount <= 0 && !isTopLevel()) {
                emptyActionViewFirst.setVisibility(View.GONE);
                emptyActionContainer.setVisibility(View.GONE);

                // A department whose group access is forbidden shows its own message on special
                // department pages (fromType 4).
                if (fromType == 4
                        && currentDepartment != null && currentDepartment.getInfo().isGroupForbidAccess) {
                    emptyActionViewFirst.setVisibility(View.GONE);
                    emptyActionContainer.setVisibility(View.GONE);
                    emptyMessageText.setText(2131824267);
                    avatarView.setImageResource(2131234272);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyStateView.setVisibility(View.VISIBLE);
                } else if (isDisplayLimited() && (mType == 0)) {
                    emptyActionViewFirst.setVisibility(View.VISIBLE);
                    emptyActionContainer.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131824266);
                    avatarView.setVisibility(View.GONE);
                    emptyStateView.setVisibility(View.VISIBLE);
                } else if (mType == 2) {
                    avatarView.setImageResource(2131234289);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131828953);
                } else if (mType == 1) {
                    avatarView.setImageResource(2131234320);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131830814);
                } else if (mType == 8) {
                    avatarView.setImageResource(2131234362);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131830640);
                } else if (mType == 9 || mType == 10) {
                    avatarView.setImageResource(2131234363);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131830641);
                } else {
                    // 如果部门没有用户
                    avatarView.setImageResource(2131234191);
                    avatarView.setVisibility(View.VISIBLE);
                    emptyMessageText.setText(2131824269);
                    // In listMode 2 the empty department offers a button that imports members
                    // through showParentDepartmentChain, and the list is hidden. The button text
                    // is replaced only for users allowed to manage this department.
                    if (listMode == 2) {
                        // 如果已经登录账号不为子管理员，或者为其管理的部门
                        if (!IAccount.get().isCurrentUserEnterpriseSubAdmin()
                                || IEnterpriseMgr.get().isDepartmentManagableForSubAdmin(ContactUtil.getDeptId(currentDepartment))) {
                            emptyButtonText.setText(ResourceUtil.getString(2131824268));
                        }

                        emptyButtonText.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                showParentDepartmentChain();
                            }
                        });
                        emptyButtonText.setVisibility(View.VISIBLE);
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        emptyButtonText.setVisibility(View.GONE);
                    }
                }
                emptyStateView.setVisibility(View.VISIBLE);
            } else {
                emptyStateView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the parent chain as highlighted nodes, each keyed by getDepartmentKey and in reversed
     * order, and opens the import chooser with them. A failed lookup shows a toast, and without a
     * department the chooser opens with null.
     */
    private void showParentDepartmentChain() {
        if (currentDepartment != null) {
            DepartmentService.getDepartmentService().GetParentDepartmentsChain(
                    currentDepartment, new IGetParentDepartmentsChainCallback() {

                        @Override
                        public void onResult(int errType, Department[] deps) {
                            Logger.w("ContactListFragment",
                                    "handleBatchMoveMember() -> "
                                            + "GetParentDepartmentsChainUseCache() -> onResult()",
                                    errType, ResourceUtil.size(deps));

                            boolean success = (errType == 0);

                            if (success) {
                                List<ContactNode> list = new ArrayList<>();

                                if (ResourceUtil.size(deps) > 0) {
                                    for (Department dept : deps) {
                                        ContactNode node = new ContactNode(new ContactItem(2, dept, false));
                                        node.setRemoteDeptId(getDepartmentKey(dept));

                                        if (node.getDataType() == 2) {
                                            node.setHighlighted(true);
                                        }
                                        list.add(0, node);
                                    }
                                }

                                openSelectPageForImportMember(list);
                            } else {
                                ToastUtil.show(ResourceUtil.getString(2131823869));
                            }
                        }
                    });
        } else {
            openSelectPageForImportMember(null);
        }
    }

    /**
     * Pages from special departments (fromType 3 or 4) are never limited. Otherwise the service
     * flag applies only to types 0, 3 and 7. When limited, handleContactResult keeps no rows.
     */
    private boolean isDisplayLimited() {
        if (fromType == 3 || fromType == 4) {
            return false;
        }
        boolean isLimited = DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
        isLimited = isLimited && (mType == 0 || mType == 3 || mType == 7);
        Logger.w("ContactListFragment", "checkIsLimitDisplayOrganization()", isLimited);
        return isLimited;
    }

    /**
     * Counterpart of initData. Pending handler messages and runnables go first, so no delayed
     * refresh runs after release. Service observers are removed only when a profile exists,
     * matching how they were added, and then the department observer and the event topics.
     */
    private void unregisterObservers() {
        Logger.d("ContactListFragment", "doDestroy");
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        ICustomerManager.get().removeObserver(this);

        if (MK.service(IAccount.class).isProfileExist()) {
            CorpService.getService().removeObserver(circleCorpObserver);
            CorpGroupService.getService().removeObserver(groupCorpObserver);
            ContactService.getService().removeContactServiceObserver(contactServiceObserver);

            updateDepartmentObserver(false);
        }

        ResourceUtil.getEventBus().unregister(EVENT_TOPICS, this);

    }

    /**
     * Opens the contact editor in mode 3 and scene 2 with the department in the static cache.
     * Sub-admins get the sub-admin activity class. Nothing opens when enterprise changes are
     * blocked.
     */
    private void handleManageDepartment() {
        if (IEnterpriseMgr.get().shouldInterruptEnterpriseModify(getActivity())) {
            return;
        }


        SS.reportEvent(78502868, "contact_manage_click", 1);

        Department.setCacheDepartment(currentDepartment);

        // 进入部门管理模式
        EnterpriseContactActivity_Params params = new EnterpriseContactActivity_Params();
        params.mode = 3;
        params.scene = 2;

        final Intent intent = EnterpriseContactActivity.createIntent(this.getActivity(), params);

        IAccount accountManager = MK.service(IAccount.class);
        if (accountManager.isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(this.getContext(), SubAdminEnterpriseContactActivity.class);
            SS.report(SS.EmCountReportItem.SUBADMIN_DEPART_EDIT, 1);
        }

        startActivity(intent);
    }

    /**
     * Rebuilds the folder rows after the robot count changes. It creates or clears the robot
     * folder row (-1119) and reruns handleContactResult on the rows that are not folders.
     */
    private void refreshContactList() {
        HashSet<Long> userIds = new HashSet<>();
        List<ContactItem> filteredItems = new ArrayList<>();
        filterContactItems(this.contactItems, filteredItems, userIds, 3);

        if (this.extraItemCount < 1) {
            selectedItem = null;
        } else {
            selectedItem = new ContactItem(-1119, 1);
            selectedItem.mType = 4;
        }

        long[] ids = ResourceUtil.toLongArray(userIds);
        handleContactResult(this.currentDepartment, filteredItems, ids);
    }

    // Builds a tip item that is not added to any list
    private void createTipItem() {
      new ContactItem(-1108, 4, ResourceUtil.getString(2131827979));
    }

    /**
     * Same debounce as scheduleRefresh but with 500 ms, and it does not check isSelectAll.
     */
    private void asyncRefreshData() {
      Logger.e("ContactListFragment", "asyncRefreshData");
      mHandler.removeMessages(102);
      mHandler.sendEmptyMessageDelayed(102, 500L);
    }

    /**
     * The offline check shows its own message and stops. Otherwise ContactListActivity opens in
     * mode 2.
     */
    private void openRecentContacts() {
      if (ILaunch.get().checkOffline(getActivity(), 2131830696)) {
        return;
      }

      ContactListActivity_Params params = new ContactListActivity_Params();
      params.mode = 2;
      params.scene = 0;

      startActivity(ContactListActivity.newIntent(getActivity(), null, params));
    }

    /**
     * Same pattern as openRecentContacts with mode 8, plus a report.
     */
    private void openStarFolder() {
      if (ILaunch.get().checkOffline(getActivity(), 2131830697)) {
        return;
      }

      SS.e(78503225, "open_star_people_folder", 1);

      ContactListActivity_Params params = new ContactListActivity_Params();
      params.mode = 8;
      params.scene = 0;

      startActivity(ContactListActivity.newIntent(getActivity(), null, params));
    }

    /**
     * Same pattern as openRecentContacts with mode 9.
     */
    private void openSpecialList() {
      if (ILaunch.get().checkOffline(getActivity(), 2131830695)) {
        return;
      }

      ContactListActivity_Params params = new ContactListActivity_Params();
      params.mode = 9;
      params.scene = 0;

      startActivity(ContactListActivity.newIntent(getActivity(), null, params));
    }

    /**
     * Replaces this page with a type 5 list in the same container. No host is passed.
     */
    private void openSubFragment() {
      if (ILaunch.get().checkOffline(getActivity(), 2131830698)) {
        return;
      }

      ContactListFragment fragment = new ContactListFragment();
      fragment.setType(5);

      replaceFragment((SuperActivity) getActivity(), fragment, 2131299884, true);
    }

    /**
     * Opens the friends-add page with source type 7 and reports the entry.
     */
    private void openMyColleague() {
      SS.e(78502730, "ExternalContact_myColleague_enter", 1);
      FriendsAddActivity_Params params = new FriendsAddActivity_Params();
      params.sourceType = 7;
      Intent intent = IFriends.get().obtainIntent_FriendsAddActivity(
          getActivity(), params);
      getActivity().startActivity(intent);
    }

    private void navWechatNewFriends() {
      Logger.d("ContactListFragment", "navWechatNewFriendFolder");
      IFriends.get().seeWxFriend(getActivity(), false, 2);
    }

    /**
     * Empties both corp row lists in place, clears ConfigFactory cache entry 1 for this account
     * and reloads the corp rows through refreshCorpDataIfNeeded.
     */
    private void clearCorpLists() {
      isShowLoadMore = false;
      List<ContactItem> circleCorpItems = this.circleCorpItems;
      if (circleCorpItems != null)
        circleCorpItems.clear();
      List<ContactItem> circleCorpSubItems = this.circleCorpSubItems;
      if (circleCorpSubItems != null)
        circleCorpSubItems.clear();

      ConfigFactory.clearCache(1L, IAccount.get().getVid());

      refreshCorpDataIfNeeded();
    }

    /**
     * After the login user info updates, the list reloads through the 500 ms debounce.
     */
    private void refreshCurrentUserInfo() {
      MK.service(IAccount.class).getLoginUserInfo(new UserInfoCallback() {
        public void onUserInfoUpdate(User user, UserInfo userInfo) {
          Logger.d("ContactListFragment",
              "updateCurrentUserInfo()->onUserInfoUpdate()");

          asyncRefreshData();
        }
      }, true);
    }

    /**
     * Fetches the department object again by id and swaps it in through onDepartmentChanged, which
     * moves the observer, before a debounced reload. Nothing happens at the top level.
     */
    private void refreshCurrentDepartment() {
      Logger.d("ContactListFragment",
          "updateCurrentDepartment()", currentDepartment != null);

      if (currentDepartment != null) {
        long deptId = currentDepartment.getInfo().remoteId;

        DepartmentService deptService = DepartmentService.getDepartmentService();
        deptService.getDepartmentsByIds(new long[] { deptId },
            new IGetChildDepartmentsCallback() {
              @Override
              public void onResult(int result, Department[] resultList) {
                Logger.d("ContactListFragment",
                    "updateCurrentDepartment()->getDepartmentsByIds():",
                    result, (resultList != null ? resultList.length : 0));

                if (result == 0 && resultList != null && resultList.length > 0) {
                  onDepartmentChanged(resultList[0]);
                  asyncRefreshData();
                }
              }
            });
      }
    }

    private void noop() {
    }

    /**
     * True when either the cached group root list or the circle root list has entries.
     * updateFootView then adds a prefix to the root count.
     */
    private boolean hasCorpData() {
      IAccount userService = MK.service(IAccount.class);
      if (!userService.isProfileExist()) {
        return false;
      }

      Department[] grouplist = CorpGroupService.getService()
          .GetCachedGroupRootList();
      Department[] list = CorpService.getService().GetCircleRootDepartmentList();

      return ResourceUtil.count(grouplist) > 0 || ResourceUtil.count(list) > 0;
    }

    /**
     * Several circle roots become one folder row each under a shared header and are shown at once.
     * A single root is first stored as a placeholder row and then expanded by
     * fetchCircleCorpSubDepartments, which replaces it when data arrives. No roots clears the
     * list. Example: 3 roots give 3 rows with the first one titled.
     */
    private void loadCircleCorpList() {
      IAccount userService = MK.service(IAccount.class);
      if (!userService.isProfileExist()) {
        return;
      }

      Department[] list = CorpService.getService().GetCircleRootDepartmentList();
      Logger.d("ContactListFragment",
          "getCircleCorpDataList()", (list == null ? "null" : list.length));

      if (list != null && list.length > 1) {
        List<ContactItem> itemList = new ArrayList<ContactItem>();
        for (Department department : list) {
          ContactItem item = new ContactItem(2, department, false);
          item.setRecommendSource(3);
          itemList.add(item);
        }

        if (itemList.size() > 0) {
          itemList.get(0).headerTitle = ResourceUtil.getString(2131824263);
        }

        circleCorpItems = itemList;
        onCircleCorpListUpdated();
      } else if (list != null && list.length == 1) {
        List<ContactItem> itemList = new ArrayList<ContactItem>();
        ContactItem item = new ContactItem(2, list[0], false);
        item.setRecommendSource(3);
        itemList.add(item);

        circleCorpItems = itemList;

        // The single-root path does not call onCircleCorpListUpdated here.
        fetchCircleCorpSubDepartments(list, false);
      } else {
        circleCorpItems = null;
      }
    }

    /**
     * Unlike the circle list, even one group root is shown as a folder row. The rows land in
     * circleCorpSubItems, and an empty list sets it to null without a rebuild.
     */
    private void loadGroupCorpList() {
      IAccount userService = MK.service(IAccount.class);
      if (!userService.isProfileExist()) {
        return;
      }

      Department[] list = CorpGroupService.getService()
          .GetCachedGroupRootList();
      Logger.d("ContactListFragment",
          "getGroupCorpDataList()", (list == null ? "null" : list.length));

      if (list != null && list.length > 0) {
        List<ContactItem> itemList = new ArrayList<ContactItem>();
        for (Department department : list) {
          ContactItem item = new ContactItem(2, department, false);
          item.setRecommendSource(10);
          itemList.add(item);
        }

        if (itemList.size() > 0) {
          itemList.get(0).headerTitle = ResourceUtil.getString(2131824278);
        }

        circleCorpSubItems = itemList;
        onGroupCorpListUpdated();
      } else {
        circleCorpSubItems = null;
      }
    }

    /**
     * Only the type 0 root shows corp rows. It rebuilds from the rows that are not folders, so
     * handleCircleCorpFolder appends the new rows fresh.
     */
    private void onCircleCorpListUpdated() {
      boolean isRoot = isRootDepartment();
      Logger.d("ContactListFragment",
          "onCircleCorpListUpdated()", mType, isRoot,
          (circleCorpItems == null ? "null" : circleCorpItems.size()));

      if (mType == 0 && isRootDepartment()) {
        HashSet<Long> deptIdSet = new HashSet<Long>();
        List<ContactItem> dataList = new ArrayList<ContactItem>();

        filterContactItems(contactItems, dataList, deptIdSet, 3);
        handleContactResult(currentDepartment, dataList,
            ResourceUtil.toLongArray(deptIdSet));
      }
    }

    /**
     * Same rebuild as onCircleCorpListUpdated, triggered by the group rows.
     */
    private void onGroupCorpListUpdated() {
      Logger.d("ContactListFragment",
          "onGroupCorpListUpdated()", mType, isRootDepartment(),
          ResourceUtil.sizeOf(circleCorpSubItems));

      if (mType == 0 && isRootDepartment()) {
        HashSet<Long> deptIdSet = new HashSet<Long>();
        List<ContactItem> dataList = new ArrayList<ContactItem>();

        filterContactItems(contactItems, dataList, deptIdSet, 3);
        handleContactResult(currentDepartment, dataList,
            ResourceUtil.toLongArray(deptIdSet));
      }
    }

    /**
     * Two choices. Type 1 adds an external contact. Type 2 invites members, labelled with a red
     * tag while red envelopes remain and a plain tag otherwise.
     */
    private void showAddMemberMenu() {
      final List<ListItem> listItems = new ArrayList<ListItem>();

      listItems.add(new ListItem(ResourceUtil.getString(2131829007), 1));

      SpannableStringBuilder ssb = new SpannableStringBuilder();
      ssb.append(ResourceUtil.getString(2131829039));
      ssb.append(ResourceUtil.getString(2131822837));
      if (IRedenvelope.get().getRedEnvelopeCorpRemain() > 0) {
        ssb.append(StringUtil.formatSmallTag(2131233870, "RED", 1));
      } else {
        ssb.append(StringUtil.formatSmallTag(2131234296, "WX", 0));
      }

      listItems.add(new ListItem(ssb, 2));

      if (listItems.size() <= 0) {
        return;
      }

      DialogUtil.showListDialog(getActivity(), null, listItems,
          new ListItemClickListener() {
            public void onListItemClick(ListItem item) {
              switch (item.type) {
              case 1: {
                openAddExternalContact();
              }
                break;
              case 2: {
                // When enterprise changes are blocked, the invite does nothing.
                if (IEnterpriseMgr.get()
                    .shouldInterruptEnterpriseModify(getActivity())) {
                  return;
                }

                boolean isRedenvelopeFlag = IRedenvelope.get()
                    .IsAddMemSpecailForRedEnvInvite();

                if (isRedenvelopeFlag) {
                  SS.reportCount(SS.EmCountReportItem.ITIL_RED_ENVELOPE_CONTACT_ADDMEMBER_CLICK_WX, 1);
                  handleAddMemberFromWechat2();
                } else {
                  inviteExternalMember();
                }
              }
                break;
              default:
                break;
              }
            }
          });
    }

    private void inviteExternalMember() {
      IEnterpriseMgr.get().inviteFromThirdPlatform(0, 2, 2, getActivity(),
          MK.service(IAccount.class).getCurrentEnterpriseEntity());
    }

    /**
     * Choice tree for the add button. Under the corp check it opens a newer add menu or the
     * external contact page. Otherwise it opens the member add page when group or interflow
     * features are on, the external contact page for admins, and the two-item menu for everyone
     * else.
     */
    private void onAddMemberClick() {
      SS.e(79503252, "addressbook_add", 1);
      if (IEnterpriseMgr.get().isTencent()) {
        if (IMsg.get().isWechatAddMemberV3Enable()) {
          openFriendAddMenu();
        } else {
          openAddExternalContact();
        }
      } else {
        if (IMsg.get().isWechatGroupSupported()) {
          openAddMemberPage();
        } else if (IEnterpriseMgr.get().isWechatInterflowEnabled()) {
          openAddMemberPage();
        } else if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
          openAddExternalContact();
        } else {
          showAddMemberMenu();
        }
      }
    }

    /**
     * Central sink for every load. It accepts results for the current department, or results with
     * no department while at the root. It drops partner rows, keeps nothing when display is
     * limited, records counts, builds the index, adds folder rows, stores the list and refreshes
     * the view. Errors are logged, never thrown.
     */
    final void handleContactResult(Department refDepartment,
        List<ContactItem> resultList, long[] changedDeptIdList) {
      try {
        // Only the current department, or the root view with no department, is handled
        if (refDepartment != currentDepartment) {
          if (!isRootDepartment())
            return;

          if (refDepartment != null)
            return;
        }

        // Department info is refreshed before its counts are read below and in the footer.
        if (refDepartment != null)
          refDepartment.forceRefreshInfo();

        long startTime = System.currentTimeMillis();

        final boolean limitOrganization = isDisplayLimited();
        hasLoadedExtra = false;
        isInitialized = (resultList != null && resultList.size() >= 1000);

        // A root list holding a single department opens that department directly
        if (refDepartment == null && resultList != null
            && resultList.size() == 1) {
          Logger.d("ContactListFragment",
              "testContact handleContactAndDepartmentGot resultList.size(): ",
              resultList.size());
          // The first row with a department is taken; rows without one are skipped.
          for (ContactItem theItem : resultList) {
            if (theItem == null || theItem.mDepartment == null) {
              continue;
            }

            onDepartmentChanged(theItem.mDepartment);
            loadDepartmentContacts(currentDepartment, true, true);
            return;
          }
        }

        List<ContactItem> tempList = new ArrayList<ContactItem>();
        int partnerUserCount = 0;

        // With limited display the whole result is dropped. Counts become 0 and updateEmptyState
        // shows the limited message.
        if (!limitOrganization) {
          for (ContactItem contactItem : resultList) {
            if (contactItem.mType == 1) {
              if (canShowPartnerUser(contactItem)) {
                continue;
              }
              partnerUserCount++;
            } else if (contactItem.mType == 2) {
              if (canShowPartnerDepartment(contactItem)) {
                continue;
              }
            }

            tempList.add(contactItem);
          }
        }

        // memberCount counts only the users that survived the filter.
        memberCount = partnerUserCount;
        // Any value here, even 0, ends the isTopLevel state.
        cachedUserCount = (limitOrganization ? 0 : tempList.size());

        // The index is built before folder rows are added, so folder rows never get letters.
        buildAzIndex(tempList);
        // Fixed order: special folders go to the front, then the inner customer, admin, partner,
        // group corp and circle corp rows are appended at the end.
        handleSpecialFolders(tempList);
        handleInnerCustomerListFolder(tempList);
        handleAdminFolder(tempList);
        handleTencentPartnerFolder(tempList);
        handleGroupCorpFolder(tempList);
        handleCircleCorpFolder(tempList);

        contactItems = tempList;

        // Subclasses get a copy, so changes they make to the list do not alter the shown rows.
        onDataFiltered(ResourceUtil.copyList(contactItems));

        refreshView();

        if (AppConfig.perfLogEnabled && lastClickTime != 0L) {
          String ddn = "";
          if (refDepartment != null && refDepartment.getInfo() != null) {
            ddn = ContactUtil.getDepartmentDisplayName(refDepartment);
          }

          Logger.d("ContactListFragment",
              "PERFORMANCE open department time: ",
              System.currentTimeMillis() - lastClickTime, " deptName: ",
              ddn);

          lastClickTime = 0L;
        }

        // These values are read only for the log line below.
        int virtualCount = -1;
        boolean isVirtual = false;
        int userCount = -1;
        if (refDepartment != null && refDepartment.getInfo() != null) {
          virtualCount = refDepartment.getInfo().virtualDepartmentUserCount;
        }
        if (refDepartment != null && refDepartment.getInfo() != null) {
          isVirtual = refDepartment.getInfo().isVirtualDepartment;
        }
        if (refDepartment != null && refDepartment.getInfo() != null) {
          userCount = refDepartment.getInfo().userCount;
        }

        long endTime = System.currentTimeMillis();
        Logger.d(
            "ContactListFragment",
            "testContact handleContactAndDepartmentGot usetime",
            endTime - startTime,
            " isLimitDisplayOrganization: ",
            limitOrganization,
            " deptName: ",
            (refDepartment == null || refDepartment.getInfo() == null ? ""
                : ContactUtil.getDepartmentDisplayName(refDepartment)),
            " deptId: ",
            (refDepartment == null || refDepartment.getInfo() == null ? ""
                : (Object) refDepartment.getInfo().remoteId),
            " resultList size: ", (resultList == null ? 0 : resultList.size()),
            " mContactList size: ", (contactItems == null ? 0 : contactItems
                .size()), " userCount: ", userCount, " virtualCount: ",
            virtualCount, " isVirtualDept: ", isVirtual
        );
      } catch (Throwable tr) {
        Logger.t("ContactListFragment", "handleContactAndDepartmentGot: ",
            tr);
      }
    }

    /**
     * Adds the star folder row (-1113) when the new star list is not empty and remembers that a
     * star list exists.
     */
    private void addStarListItem(List<ContactItem> tempList) {
      if (tempList == null)
        return;

      long[] starId = Application.getInstance().GetProfileManager().GetCurrentProfile()
          .getSettings().getContactStarListNew();

      if (starId != null && starId.length > 0) {
        tempList.add(new ContactItem(-1113, 0));
        hasStarList = true;
      }
    }

    /**
     * First step of a batch move. A multi-select chooser over the organization, with select all,
     * excludes the parent chain and starts at the current department when it has users.
     * Confirmation goes on to moveTo to choose the target.
     */
    private void moveMembersInBatch(List<ContactNode> currentSelectItems) {
      Logger.d("ContactListFragment",
          "handleBatchMoveMember()", ResourceUtil.sizeOf(currentSelectItems));

      SS.e(78502577, "contact_moveMember_click", 1);

      CommonChooseParams chooseParams = new CommonChooseParams();
      chooseParams.title = ResourceUtil.getString(2131826427);
      chooseParams.multiSelect = true;
      chooseParams.showSelectAll = true;
      chooseParams.allowEmptySelection = false;
      chooseParams.confirmButtonVisibility = 0;
      chooseParams.confirmBtnTextResId = 2131830399;
      chooseParams.confirmBtnCountTextResId = 2131830400;
      chooseParams.animationType = 1;

      if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
        chooseParams.searchHint = IMsg.get().getTextWatermark();
      }

      HashSet<Long> selectIds = new HashSet<Long>();
      ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
      providerParams.chooseParams = chooseParams;
      providerParams.showTags = false;
      providerParams.selectedIds = selectIds;
      // The chooser starts inside the current department only when it has at least one counted
      // user.
      if (cachedUserCount > 0) {
        providerParams.department = currentDepartment;
      }
      // The node list is passed through raw casts as the excluded items.
      providerParams.excludedItems = (List<ChooseItem>) (List) currentSelectItems;

      startActivity(MK.service(ICommonChoose.class).obtainIntent(myActivity(), chooseParams,
          new ContactItemChooseDataProvider(myActivity(), providerParams, null) {

            @Override
            public void handleSelect(ContactNode node,
                List<ContactNode> unSelectedIds,
                List<ContactNode> selectedIds,
                int pageSize,
                final ChooseHolder<ContactNode> callback) {
              // Each page goes to onMovableDataListLoaded and directly to the chooser, as in
              // moveTo.
              super.handleSelect(node, unSelectedIds, selectedIds, pageSize,
                  new ChooseHolder<ContactNode>() {
                    @Override
                    public void onChoose(int pageSize,
                        final ContactNode node,
                        List<ContactNode> selectedIds, final List<ContactNode> unSelectedIds,
                        final boolean asConfirm, final boolean isSelectAll,
                        final List<String> choosedIds) {
                      long curDeptId = getCurDeptId(node);
                      Logger.d("ContactListFragment",
                          "handleBatchMoveMember curDeptId", curDeptId);
                      onMovableDataListLoaded(curDeptId, selectedIds,
                          new ListResultCallback<ContactNode>() {
                            @Override
                            public void onResult(int errorCode,
                                List<ContactNode> resultList) {
                              if (errorCode == 0 && callback != null) {
                                callback.onChoose(errorCode, node,
                                    resultList, unSelectedIds,
                                    asConfirm, isSelectAll,
                                    choosedIds);
                              }
                            }

                          });

                      if (callback != null) {
                        callback.onChoose(pageSize, node, selectedIds,
                            unSelectedIds, asConfirm,
                            isSelectAll, choosedIds);
                      }
                    }
                  });
            }

            @Override
            public void loadDataList(ChooseItem node,
                List unSelectedIds,
                List selectedIds, int pageSize,
                ChooseHolder callback) {
              handleSelect((ContactNode) node,
                  unSelectedIds, selectedIds, pageSize, callback);
            }

            @Override
            public boolean onSelectReulst(Activity activity,
                boolean isSelectAll,
                boolean asConfirm, List<ContactNode> choosedItems) {
              // When the first flag is set, the position moveTo treats as cancelled, nothing
              // moves.
              if (isSelectAll) {
                return false;
              }

              moveTo(activity, choosedItems);
              return true;
            }

          }));
    }

    /**
     * 传递进来的ResultList是经过排序的
     * 不用在这边再排了
     * <p>
     * 排完序就需要构建字母索引了
     *
     * @param resultList 区域内排好序的联系人
     * @return 顺序不符合索引时返回false，否则返回true
     */
    private boolean buildAZIndexWithoutSort(List<ContactItem> resultList) {
        if(resultList == null || resultList.size() == 0) {
            Logger.d("ContactListFragment", "noSortBuildAZIndex resultList is null or empty");
            return true;
        }
        
        List<String> patternList = new ArrayList<String>();
        List<ContactItem> finalResultList = new ArrayList<ContactItem>();
        
        // Starting with a space means the first real letter always opens a section.
        char compareToChar = ' ';
        for (int i = 0; i < resultList.size(); i++) {
            ContactItem contactItem = resultList.get(i);
            if (contactItem == null) {
                continue;
            }

            char temp;
            // 类型为2的条目跟#号分到一个组
            if (contactItem.mType == 2) {
                temp = '#';
            } else { // 其他情况取首字母

                // Rows with a logic-user weight are skipped, leaving their sectionTitle untouched.
                boolean hasLogicUserWeight = ContactListSorter.getLogicUserWeight(contactItem, currentDepartment) > 0;
                if (!hasLogicUserWeight) {
                    temp = ContactListSorter.getIndexLetter(contactItem);
                } else {
                    continue;
                }
            }

            String curLetter = null;
            // Example: A, A, B, # gives titles A, null, B, # and letters [A, B, #]. A, C, B
            // returns false at B because 'C' - 'B' > 0. #, A returns false because a letter
            // follows a symbol.
            if (temp != compareToChar) {
                // 过滤如果遇到了*和#，之后的都直接扔到分组里面
                if (temp != '\uff0a' && temp != '#') {
                    if ((compareToChar == '\uff0a' || compareToChar == '#')) {
                        return false;
                    } else if (compareToChar - temp > 0) {
                        // 乱序时,按索引重新组织列表联系人排序
                        return false;
                    }
                }

                curLetter = String.valueOf(temp);
                compareToChar = temp;
            }

            contactItem.sectionTitle = curLetter;
            finalResultList.add(contactItem);

            if (curLetter != null) {
                patternList.add(curLetter);
            }
        }
        setIndexTitles(patternList.toArray(new String[patternList.size()]));
        return true;
    }


    /**
     * Fallback when the order does not fit the index. It puts weighted rows first in their order,
     * then buckets the rest into A–Z, the full-width asterisk and '#', keeping input order inside
     * each bucket. resultList is rewritten in place, and each bucket's first row gets the section
     * title.
     */
    private void sortAndBuildAZIndex(List<ContactItem> resultList) {
        if (resultList == null || resultList.size() == 0) {
            Logger.d("ContactListFragment", "sortAndBuildAZIndex resultList is null or empty");
            return;
        }

        List<String> patternList = new ArrayList<String>();
        List<ContactItem> finalResultList = new ArrayList<ContactItem>();

        // 0-25对应A-Z，26对应＊，27对应#
        List<List<ContactItem>> tempResultList = new ArrayList<List<ContactItem>>();
        for (int i = 0; i < 28; ++i) {
            tempResultList.add(new ArrayList<ContactItem>());
        }

        // 先做一次字母分组
        for (int i = 0; i < resultList.size(); ++i) {
            ContactItem contactItem = resultList.get(i);
            boolean hasLogicUserWeight = ContactListSorter.getLogicUserWeight(contactItem, currentDepartment) > 0;
            if (hasLogicUserWeight) {
                finalResultList.add(contactItem);
            } else {
                char temp = ContactListSorter.getIndexLetter(contactItem);
                if (temp == '#') {
                    tempResultList.get(27).add(contactItem);
                } else if (temp == '\uff0a') {
                    tempResultList.get(26).add(contactItem);
                } else {
                    // Relies on getIndexLetter returning A–Z or one of the two symbols. temp - 'A'
                    // picks the bucket, for example 'C' gives 2.
                    tempResultList.get(temp - 'A').add(contactItem);
                }
            }
        }

        resultList.clear();
        resultList.addAll(finalResultList);

        for (int i = 0; i < 28; ++i) {
            List<ContactItem> sorted = tempResultList.get(i);

            if (sorted.isEmpty()) {
                continue;
            }

            String curLetter = null;
            // 对应的字母
            if (i < 26) {
                curLetter = String.valueOf((char) ('A' + i));
                sorted.get(0).sectionTitle = curLetter;
            } else if (i == 26) {
                curLetter = String.valueOf('\uff0a');
                sorted.get(0).sectionTitle = curLetter;
            } else {
                curLetter = String.valueOf('#');
                sorted.get(0).sectionTitle = curLetter;
            }
            patternList.add(curLetter);

            resultList.addAll(sorted);
        }
        setIndexTitles(patternList.toArray(new String[patternList.size()]));
    }


    /**
     * Adds the saved group folder row (-200015) when there is at least one collected conversation.
     */
    private void configGroupConvFolder(List<ContactItem> resultList) {
        if (resultList == null) {
            return;
        }
        final int collectionConvSize = IConversation.get().getCollectionConvSize();
        Logger.d("ContactListFragment", "configGroupConvFolder()", Integer.valueOf(collectionConvSize));
        if (collectionConvSize <= 0) {
            return;
        } else {

            final ContactItem item = new ContactItem(-200015, 0);
            resultList.add(item);

        }
    }

    /**
     * Appends the circle corp rows on the type 0 root only.
     */
    private void handleCircleCorpFolder(List<ContactItem> resultList) {
        if (mType != 0 || !isRootDepartment()) {
            return;
        }
        Logger.d("ContactListFragment", "handleCircleCorpFolder()", resultList == null ? "null" : Integer.valueOf(resultList.size()), circleCorpItems == null ? "null" : Integer.valueOf(circleCorpItems.size()));
        if (circleCorpItems != null && circleCorpItems.size() > 0) {
            if (resultList != null) {
                resultList.addAll(circleCorpItems);
            }
        }
    }

    /**
     * Appends the group corp rows on the type 0 root only, before the circle rows.
     */
    private void handleGroupCorpFolder(List<ContactItem> resultList) {
        if (mType != 0 || !isRootDepartment()) {
            return;
        }
        Logger.d("ContactListFragment", "handleGroupCorpFolder()", resultList == null ? "null" : Integer.valueOf(resultList.size()), circleCorpSubItems == null ? "null" : Integer.valueOf(circleCorpSubItems.size()));
        if (circleCorpSubItems != null && circleCorpSubItems.size() > 0) {
            if (resultList != null) {
                resultList.addAll(circleCorpSubItems);
            }
        }
    }

    /**
     * The invite row (-200024) appears only on the type 0 root in browsing mode, after the first
     * result and while new members are allowed. For non-admins it also needs a department count
     * below 20. In every other case adminItem is cleared.
     */
    private void handleAdminFolder(List<ContactItem> resultList) {
        if (!isRootDepartment()) {
            adminItem = null;
            return;
        }
        if (mType == 3) {
            adminItem = null;
            return;
        }
        
        if (mType == 7) {
            adminItem = null;
            return;
        }

        // Example: a non-admin with 25 counted users gets no row, while an admin with 25 does.
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && getCurrentDepartmentUserCount() >= 20L) {
            adminItem = null;
            return;
        }

        if (listMode != 0 || mType != 0 || isTopLevel() ||
                !isNewMemberAllowed() || !isRootDepartment()) {
            adminItem = null;
            return;
        }

        if (adminItem == null) {
            adminItem = new ContactItem(-200024, 1);
        }

        // The caption is stored in the phone field; the admin and non-admin wording differ.
        adminItem.setSubType(2131231958);
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            adminItem.setPhone(ResourceUtil.getString(2131829803));
        } else {
            adminItem.setPhone(ResourceUtil.getString(2131834315));
        }

        resultList.add(adminItem);
    }

    /**
     * Adds the partner folder row (-200019, type 4) on root pages not opened through
     * openDepartmentPage, for type 0, when the config flag and the manager allow it. A tap opens a
     * partner department page.
     */
    private void handleTencentPartnerFolder(List<ContactItem> resultList) {
        if (resultList == null || !isRootDepartment() || fromType == 2) {
            Logger.t("ContactListFragment", "handleTencentPartnerFolder no need item");
            return;
        }
        if (mType == 0 && AppConfig.partnerFolderEnabled && IEnterpriseMgr.get().isShowPartnerFolder()) {
            ContactItem tencentPartnerItem = new ContactItem(-200019, 0);
            tencentPartnerItem.mType = 4;
            tencentPartnerItem.sectionTitle = ResourceUtil.getString(2131824333);
            resultList.add(tencentPartnerItem);
        }
    }

    /**
     * Adds innerCustomerItem only while it exists and the organization is shown.
     */
    private void handleInnerCustomerListFolder(List<ContactItem> resultList) {
        if (resultList == null || innerCustomerItem == null || !shouldShowOrganization()) {
            Logger.t("ContactListFragment", "handleInnerCustomerListFolder no inner customer service");
            return;
        }
        resultList.add(innerCustomerItem);
    }

    /**
     * Adds the robot folder row only while it exists and star robots are enabled.
     */
    private void handleStarRobotFolder(List<ContactItem> resultList) {
        if (resultList == null || selectedItem == null || !enableStarRobot()) {
            Logger.t("ContactListFragment", "handleStarRobotFolder disable starrobot");
            return;
        }
        resultList.add(selectedItem);
    }

    /**
     * Chooser that fills an empty department. The tip set holds the current department's key and
     * the parent chain ids. Picked nodes move into the current department (id 0 at the top level)
     * as a move in.
     */
    private void openSelectPageForImportMember(final List<ContactNode> selectedMembers) {
        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131826427);
        chooseParams.multiSelect = true;
        chooseParams.showSelectAll = true;
        chooseParams.allowEmptySelection = false;
        chooseParams.selectMode = 1;
        chooseParams.bottomBarTextResId = 2131824166;
        chooseParams.animationType = 1;
        if (IEnterpriseMgr.get().isContactWatermarkEnabled()) {
            chooseParams.searchHint = IMsg.get().getTextWatermark();
        }
        Set tipSet = new HashSet();
        if (currentDepartment != null) {
            tipSet.add(getDepartmentKey(currentDepartment));

            if (ResourceUtil.sizeOf(selectedMembers) > 0) {
                for (ContactNode member : selectedMembers) {
                    tipSet.add(member.getNodeId());
                }
            }

        }
        ContactItemChooseDataProvider_Params params = new ContactItemChooseDataProvider_Params();
        params.chooseParams = chooseParams;
        params.showTags = false;

        Intent intent = MK.service(ICommonChoose.class).obtainIntent(myActivity(), chooseParams,
                new ContactItemChooseDataProvider(myActivity(), params, tipSet) {
                    @Override
                    public void loadContactList(ContactNode node, List<ContactNode> foldCandidates, List<ContactNode> initSelectedNodes, int depth, final ChooseHolder<ContactNode> callback) {
                        // Pages go through onMovableDataListLoaded and directly to the chooser, as
                        // in the other choosers.
                        super.loadContactList(node, foldCandidates, initSelectedNodes, depth, new ChooseHolder<ContactNode>() {

                            @Override
                            public void onLoaded(int result, ContactNode node, List<ContactNode> selectedNodes, List<ContactNode> candidateNodes, boolean isSearch, boolean isRefresh, List<String> tip) {
                                long curDeptId = ContactListFragment.getCurDeptId(node);
                                Logger.d("ContactListFragment", "openSelectPageForImportMember curDeptId", curDeptId);
                                ContactListFragment.this.onMovableDataListLoaded(curDeptId, selectedNodes, new ListCallbacks.ResultCallback<ContactNode>() {
                                    @Override
                                    public void onResult(int finalResut, List<ContactNode> result) {
                                        if (finalResut == 0 && callback != null) {
                                            callback.onLoaded(finalResut, node, result, candidateNodes, isSearch, isRefresh, tip);
                                        }
                                    }
                                });

                                if (callback != null) {
                                    callback.onLoaded(result, node, selectedNodes, candidateNodes, isSearch, isRefresh, tip);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean onSelectReulst(Activity activity, boolean cancel, boolean needRedstar, List<ContactNode> result) {
                        if (cancel) {
                            return false;
                        }

                        Logger.d("ContactListFragment", "openSelectPageForImportMember()-->onSelectReulst:", cancel, needRedstar, ResourceUtil.sizeOf(result));

                        final long fromDeptId = ContactListFragment.this.currentDepartment == null ? 0L : ContactListFragment.this.currentDepartment.getRemoteId();
                        ContactListFragment.this.batchMoveMembers(result, new long[]{fromDeptId}, true);
                        return false;
                    }

                    @Override
                    public void loadDataList(ChooseItem parentNode, List foldCandidates, List defaultSelected, int depth, ChooseHolder callback) {
                        loadContactList((ContactNode) parentNode, foldCandidates, defaultSelected, depth, callback);
                    }
                });
        startActivity(intent);
    }

    /**
     * Remote id of a department node. Users, nulls and nodes without a department give 0.
     */
    private static long getCurDeptId(ContactNode node) {
        if (node != null && node.getItem() != null && 2 == node.getItem().getType() && node.getItem().getDepartment() != null) {
            return node.getItem().getDepartment().getRemoteId();
        }
        return 0L;
    }

    /**
     * Debug text of the form [title, parent title, check state, status] for each node, or null for
     * an empty list.
     */
    private String dumpContactItems(List<ContactNode> result) {
        if (ResourceUtil.sizeOf(result) <= 0) {
            return null;
        }

        StringBuilder msg = new StringBuilder();

        for (ContactNode node : result) {

            msg.append("[" + node.getTitle());
            msg.append(", ");

            msg.append(ResourceUtil.peek(node.getParents())!=null?ResourceUtil.peek(node.getParents()).getTitle():"null");
            msg.append(", ");
            msg.append(String.valueOf(node.getCheckState()));
            msg.append(", ");
            msg.append(String.valueOf(node.getStatus()));
            msg.append("]");

        }

        return msg.toString();
    }


    /**
     * Collects the root folder rows in a fixed order and puts them at the front: star, star robot,
     * colleagues, saved groups, VIP, new contacts and external friends. Pages from
     * openDepartmentPage and pages below the root get none.
     */
    private void handleSpecialFolders(List<ContactItem> resultList) {
        if (resultList == null || !isRootDepartment() || fromType == 2) {
            return;
        }
        final List<ContactItem> navItems = new ArrayList<ContactItem>();

        if (mType == 0) {
            addStarListItem(navItems);
        }

        if (mType == 0) {
            handleStarRobotFolder(navItems);
        }

        if (mType == 0 && IEnterpriseMgr.get().isShowWorkmate()) {
            ContactItem newPeopleItem = new ContactItem(-200009, 0);
            navItems.add(newPeopleItem);
        }

        if (mType == 0) {
            configGroupConvFolder(navItems);
        }

        if (mType == 0 && IEnterpriseMgr.get().hasVipMember()) {
            ContactItem vipContactItem = new ContactItem(-200021, 0);
            navItems.add(vipContactItem);
        }


        // Customer stat 2 switches the new contact and external friend rows to the alternate ids
        // -200030 and -200031, which open different pages in onItemClick.
        int myCustomerStat = CustomerServiceToolService.getService().GetMyCustomerStat();
        boolean isM6 = myCustomerStat == 2;

        boolean showedNewContactItem = false;
        if (mType == 0 && (IEnterpriseMgr.get().isShowNewContact(isM6) || IFriends.get().isSupportRecommendedCustomer())) {
            final ContactItem item = new ContactItem(isM6 ? -200030 : -200006, 0);
            if (isM6) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    item.sectionTitle = ResourceUtil.getString(2131824323);
                } else {
                    item.sectionTitle = ResourceUtil.getString(2131824288);
                }
            } else {
                item.sectionTitle = ResourceUtil.getString(2131824323);
            }

            navItems.add(item);
            showedNewContactItem = true;
        }

        if (mType == 0 && IEnterpriseMgr.get().isShowOutFriendFolder()) {
            final ContactItem item = new ContactItem(isM6 ? -200031 : -200007, 0);
            if (!showedNewContactItem) { //如果未出现新联系人，需要显示文字部分
                if (isM6) {
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        item.sectionTitle = ResourceUtil.getString(2131824323);
                    } else {
                        item.sectionTitle = ResourceUtil.getString(2131824288);
                    }
                } else {
                    item.sectionTitle = ResourceUtil.getString(2131824323);
                }
            }
            // Only the first of these two rows carries the section title, so both share one
            // header.
            navItems.add(item);
        }

        resultList.addAll(0, navItems);
    }

    /**
     * Same styling as the count footer, for callers that need a matching text row.
     */
    public static TextView createSectionHeaderView(Context context) {
        final ConfigurableTextView textView = new ConfigurableTextView(context);
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT
        );

        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F));
        textView.setTextColor(ResourceUtil.getColor(2131100803));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131165956));

        return textView;
    }

    /**
     * Forced on by config. Otherwise it needs group robots enabled and the system key
     * 'enable_star_robot' equal to 1. A failed lookup counts as off.
     */
    public static boolean enableStarRobot() {
        if (AppConfig.starRobotForceEnabled) {
            return true;
        }

        boolean enterpriseRobotEnable = IEnterpriseMgr.get().isGroupRobotOpen();
        if (!enterpriseRobotEnable) {
            return false;
        }

        final int ts;
        try {
            ts = Profile.getInstance().GetSystemInfoIntValueByKey("enable_star_robot");
        } catch (Exception e) {
            return false;
        }

        return (ts == 1);
    }

    /**
     * Red-list user count from the department extras, or 0 when any part is missing.
     */
    private long getRedlistUserCount(Department department) {
        if (department == null || department.getInfo() == null || department.getInfo().extras == null) {
            return 0L;
        }

        return department.getInfo().extras.redlistUserCount;
    }

    /**
     * Scene passed to detail pages, checked in order: self 7, same corp 4, partner 3, circle
     * friend 21 or group friend 26, and 11 otherwise.
     */
    private UserSceneType getUserSceneType(User user) {
        //S: fallback case
        UserSceneType type = new UserSceneType(11, 0L);

        if (user == null) {
            return type;
        }

        if (IConversation.get().isSelf(user)) {
            type = new UserSceneType(7, 0L);
        } else if (IConversation.get().isSameCorp(user)) {
            type = new UserSceneType(4, 0L);
        } else if (UserInfo.isPartnerContact(user)) {
            type = new UserSceneType(3, 0L);
        } else if (ContactManager.isCircleCorpFriend(user)) {
            type = new UserSceneType(user.isGroupCorpFriend() ? 26 :
                    21, 0L);
        }
        //E: normal case

        return type;
    }

    /**
     * 打开添加好友列表页
     */
    private void openAddFriendsPage(long actionFrom) {
        final FriendsAddActivity_Params addParams = new FriendsAddActivity_Params();
        addParams.sourceType = 5;

        int oper = 5;
        String title = "";
        if (actionFrom == -200030L) {
            oper = 4;
            title = ResourceUtil.getString(2131824294);

            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                title = ResourceUtil.getString(2131824295);
            }
        }

        addParams.addType = oper;
        addParams.greeting = title;

        Intent intent = IFriends.get().obtainIntent_FriendsAddActivity(getActivity(), addParams);
        getActivity().startActivity(intent);

        SS.e(78502730, "ExternalContact_new_enter", 1);

        SS.e(79503252, "new_apply", 1);
    }

    /**
     * Operation 3 deletes by id, and ids of 0 or less stop early. Result 171 shows a specific
     * alert and other failures a toast. Success leaves the page through handleBackClicked.
     */
    private void doDeleteDepartment(long deptId) {
        Logger.d("ContactListFragment", "doDeleteDepartment()", deptId);

        if (deptId <= 0) {
            Logger.t("ContactListFragment", "Exception handleDeleteDepartment(). departmentId <= 0!", deptId);
            return;
        }

        //网络断开就提示网络
        if (!NetworkUtil.isNetworkConnected()) {
            Logger.t("ContactListFragment", "doDeleteDepartment Exception: no network");
            DialogUtil.showMessage(getActivity(), null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
            return;
        }

        DepartmentService.getDepartmentService().managerDepartment(3, deptId, null, null, 0L, new IDepartmentManagerCallback() {
            @Override
            public void onResult(int result) {
                Logger.d("ContactListFragment", "doDeleteDepartment() --> onResult()", result);
                if (result != 0) {
                    if (result == 171) {
                        try {
                            DialogUtil.showAlert(getActivity(), null, ResourceUtil.getString(2131825344),
                                    ResourceUtil.getString(2131825345), null);
                        } catch (Throwable ignore) { }
                    } else {
                        ToastUtil.show(2131825343);
                    }
                } else {
                    SS.e(78502577, "contact_deletParty_save", 1);

                    ToastUtil.show(2131825346);
                    handleBackClicked();
                }
            }
        });
    }




    /**
     * 部门是否在逻辑用户部门映射中
     *
     */
    private boolean isInLogicUserDeptMap(final Department logicDep) {
        final Map<Long, List<Department>> logicUserDeptMap = IEnterpriseMgr.get().getLogicUserDeptMapCache(false);
        if (logicUserDeptMap == null || logicDep==null) {
            return false;
        }
        Set<Long> logicDeptList = logicUserDeptMap.keySet();

        for (final Long aLong : logicDeptList) {
            if (logicUserDeptMap.get(aLong).contains(logicDep)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With the grouped flag, opens the external friend list activity with page type 2 including
     * sub departments or 1 without. Otherwise it replaces this page with a type 1 list. Offline it
     * stops with its own message.
     */
    private void openExternalContacts(boolean containSubDepartment) {
        if(ILaunch.get().checkOffline(getActivity(), 2131830694)) {
            return ;
        }

        ConfigFactory.setNotShowExternalFolderTenantNotice(false, IAccount.get().getVid());

        IEnterpriseMgr.get().syncFriendContactList();
        SS.reportKv(79503252, "external_contact", 1);

        boolean isIndustryEducationFilterOn = IEnterpriseMgr.get().isDebugIsOutFriendGrouped();
        if (isIndustryEducationFilterOn) {
            if (containSubDepartment) {
                SS.reportKv(79505336, "customer_folder", 1);
            }
            OutFriendListActivityKey.Params param = new OutFriendListActivityKey.Params();
            param.launchType = 1;
            param.pageType = containSubDepartment ? 2 : 1;
            String pageTitle = ResourceUtil.getString(2131824323);
            if(containSubDepartment) {
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    pageTitle = ResourceUtil.getString(2131824323);
                } else {
                    pageTitle = ResourceUtil.getString(2131824288);
                }
            }
            param.pageTitle = pageTitle;
            Intent intent = IFriends.get().obtainIntent_OutFriendListActivity(getActivity(), param);
            ResourceUtil.startActivity(getActivity(), intent);
            return ;
        }

        ContactListFragment fragment = new ContactListFragment();
        fragment.setType(1);

        replaceFragment((SuperActivity) getActivity(), fragment, R.id.root_container, true);
        SS.reportKv(78502730, "ExternalContact_enter", 1);
    }

    /**
     * When the corp allows external friends, it clears the red point on button 8 and opens the
     * list. Otherwise it shows the invite dialog with source 2 or 3.
     */
    private void showExternalInvite(boolean containSubDepartment) {
        int source = containSubDepartment ? 2 : 3;

        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            getTopBar().showButtonRedPoint(8, false);
            openExternalContacts(containSubDepartment);
        } else {
            IEnterpriseMgr.get().showInviteDialog(MK.service(IAccount.class).getCurrentEnterpriseEntity(), getActivity(), 2, source);
        }
    }

    /**
     * Removing before adding means a repeated add never registers the observer twice.
     */
    private void updateDepartmentObserver(boolean isAdd) {
        Logger.d("ContactListFragment", "setDepartmentObserver()", (currentDepartment != null), isAdd);
        if (currentDepartment != null) {
            if (isAdd) {
                currentDepartment.RemoveObserver(departmentObserver);
                currentDepartment.AddObserver(departmentObserver);
            } else {
                currentDepartment.RemoveObserver(departmentObserver);
            }
        }
    }

    /**
     * Opens a child department as a new page. Tapping the current department does nothing, except
     * that virtual groups in type 7 and sub type 10 are always entered after the authentication
     * gate. The child gets the name path plus this department's name, the computed level, the same
     * listMode, and type 3 or 7 or else 0.
     */
    private void navigateToDepartment(final ContactItem item, boolean addToStack) {
        if (item == null || item.mType != 2) {
            return;
        }

        Department department = item.getDepartment();
        long departmentRemoteId = department == null ? -1 : department.getInfo().remoteId;
        long currentDepartmentRemoteId = currentDepartment == null ? -1 : currentDepartment.getInfo().remoteId;
        boolean isVirtual = mType == 7 && currentDepartment != null && currentDepartment.getInfo() != null && currentDepartment.getInfo().isVirtualGroupDepartment;

        {       // virtual groups and sub type 10 are always entered, after the corp authentication check
            if (!isVirtual && item.getSubType() != 10) {
                if (departmentRemoteId == currentDepartmentRemoteId) {
                    return;
                }
            } else {
                if (IEnterpriseMgr.get().isForbiddenToEnterDepartmentForNotCorpAuthed(getActivity())) {
                    return;
                }
            }
        }

        ContactListFragment fragment = createFragment(getActivity() instanceof ContactHost ? (ContactHost) getActivity() : null);
        if (item.getSubType() == 3) {
            fragment.setFromType(3);
        } else if (isVirtual || item.getSubType() == 10) {
            fragment.setFromType(4);
        } else {
            fragment.setFromType(fromType == 0 ? 1 : fromType);
        }
        fragment.onDepartmentChanged(department);

        List<String> departmentNames = new ArrayList<>();
        if (currentDepartmentNames != null) {
            departmentNames.addAll(currentDepartmentNames);
        }

        if (currentDepartment != null && currentDepartment.getInfo() != null) {
            departmentNames.add(ContactUtil.getDepartmentDisplayName(currentDepartment));
        }

        Logger.t("ContactListFragment", "navDepartment departmentPath", departmentNames);
        // setExcludeUserIds stores this name path in currentDepartmentNames.
        fragment.setExcludeUserIds(departmentNames);
        fragment.setDisplayMode(getDepartmentPosition());
        fragment.setPickMode(listMode);
        int type = (mType == 3 || mType == 7)? mType : 0;
        fragment.setType(type);

        replaceFragment((SuperActivity) getActivity(), fragment, R.id.root_container, addToStack);
    }

    /**
     * Sends notify type 2 to the imported users; the result is only logged. Nothing is sent for an
     * empty list.
     */
    private void sendImportInviteNotify(long[] userList) {
        if (userList == null || userList.length <= 0) {
            return;
        }

        ContactService.getService().SendNotifyToContacts(userList, 2, new ISuccessCallback() {
            @Override
            public void onResult(int errCode) {
                Logger.t("ContactListFragment", "doSendImportInviteNotify()-->onResult():", errCode);
            }
        });
    }

    /**
     * Chooser key for a department: the long hash of "remoteId", or "remoteId_parentId" when the
     * parent is positive. Example: department 12 under 3 hashes the string "12_3". Null gives 0.
     */
    private long getDepartmentKey(Department department) {
        if (department == null) {
            return 0;
        }
        StringBuilder keyBuilder = new StringBuilder();

        keyBuilder.append(department.getRemoteId());
        if ((department.getInfo() != null) && (department.getInfo().parentDepartmentRemoteId > 0)) {
            keyBuilder.append("_");
            keyBuilder.append(department.getInfo().parentDepartmentRemoteId);
        }

        return keyBuilder.toString().hashCode();
    }

    /**
     * Turns picked contacts into import items. The display hint is the name, the search key the
     * head image and the contact key the union id, empty when missing; gender is copied when
     * known, and all text is sent as bytes. The picker's flag becomes isSendInvite, and
     * verification is always requested.
     */
    private boolean onAddMemeberFromWechatFriend(Activity activity, IContactItem[] contactItems, boolean closeDetailPage) {
        if (contactItems == null) return false;

        if (contactItems != null && contactItems.length > 0) {
            Common.ImportMemberItem[] items = new Common.ImportMemberItem[contactItems.length];
            for (int i = 0; i < contactItems.length; i++) {
                IContactItem contactItem = contactItems[i];
                Common.ImportMemberItem item = new Common.ImportMemberItem();

                CharSequence name = contactItem.getDisplayHint(false);
                String headImage = contactItem.getSearchKey();
                String unionid = contactItem.getUserExtras() != null ? contactItem.getUserExtras().contactKey : "";
                if (StringUtil.isEmpty(unionid)) {
                    unionid = "";
                }
                item.unionid = StringUtil.toBytes(unionid);
                if (StringUtil.isEmpty(headImage)) {
                    headImage = "";
                }
                item.headImage = StringUtil.toBytes(headImage);
                String text = StringUtil.isEmptyText(name) ? "" : name.toString();
                item.name = StringUtil.toBytes(text);
                if (contactItem.getUser() != null && contactItem.getUser().getInfo() != null) {
                    item.sex = contactItem.getUser().getInfo().gender;
                }
                items[i] = item;
            }
            if (IRedenvelope.get().IsAddMemSpecailForRedEnvInvite()) {
                IRedenvelope.get().setTempInvitedIds(contactItems);
            }
            return importContactsToDepartment(activity, items, closeDetailPage, true);
        } else {
            return false;
        }
    }

    /**
     * Type 1 opens external search, type 9 robot search with the current rows, and every other
     * type department search. All open with the popup animation.
     */
    private void onSearchClicked() {
        Intent intent = new Intent();

        if (mType == 1) {
            intent.setClass(getActivity(), ExternalContactSearchActivity.class);
        } else if (mType == 9) {
            GroupRobotSearchActivity.Param param = new GroupRobotSearchActivity.Param();
            param.setItems(contactItems);
            intent = GroupRobotSearchActivity.createIntent(getActivity(), param);
        } else {
            SS.reportCount(SS.EmCountReportItem.ENTER_SEARCH_FROMCONTACT, 1);
            intent.setClass(getActivity(), DepartmentSearchActivity.class);
        }

        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * Compares the new name with the display names of department rows currently shown, using exact
     * equality.
     */
    private boolean hasDuplicateChildName(String newName) {
        if (contactItems == null) {
            return false;
        }

        Logger.d("ContactListFragment", "checkChildrenDuplicateName() contactSize=", contactItems.size());
        for (ContactItem contactItem : contactItems) {
            if (contactItem.mType != 2) {
                continue;
            }
            if (contactItem.getDisplayName() == null || !StringUtil.isEqual(newName, contactItem.getDisplayName().toString())) {
                continue;
            }
            return true;
        }

        return false;
    }

    /**
     * The positive button deletes the friend with operation 4. Success also clears the important
     * and star flags and reloads, and failure shows a toast.
     */
    private void confirmDeleteFriend(final User user) {
        String msg = String.format(ResourceUtil.getString(2131827381), user.getDisplayName());
        String forbiddenBtnTxt = ResourceUtil.getString(2131827382);
        String allowBtnTxt = ResourceUtil.getString(2131823783);

        DialogUtil.showDialog(getContext(), msg, null, forbiddenBtnTxt, allowBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                if (!MK.service(IAccount.class).isProfileExist()) {
                    return;
                }

                ContactManager.operateContact(4, "", user, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg) {
                        if (errCode != 0) {
                            ToastUtil.show(2131827380, 1);
                        } else {
                            SS.reportKv(78502730, "ExternalContact_delete", 1);
                            IFriends.get().setImportantContact(user.getRemoteId(), false);
                            IFriends.get().setStarContact(user.getRemoteId(), false);
                            scheduleRefreshData();
                        }
                        Logger.e("ContactListFragment", "do delete friend->onResult:", errCode, errMsg);
                    }
                });
            }
        });
    }

    /**
     * Used by the star and robot lists. The validity check comes first, and robots go to the robot
     * detail page. Others open for result with request 2 for type 2 and 5 otherwise, so
     * onActivityResult can check the star list again.
     */
    private void openUserDetail2(User user) {
        if (user == null) {
            return;
        }

        long currentRemoteId = currentDepartment == null ? -1 : currentDepartment.getInfo().remoteId;

        if (!IFriends.get().checkUserValidity(getActivity(), user, null)) {
            return;
        }

        if (user.isGroupRobot()) {
            MK.service(IMsg.class).goGroupRobotDetail(getActivity(), -1, user.getRobotProfile(), 3, 7);
            return;
        }

        Intent intent = ContactDetailActivity.buildIntent(getActivity(), user, currentRemoteId, getUserSceneType(user));

        if (intent != null) {
            startActivityForResult(intent, mType == 2 ? 2 : 5);
        }
    }

    private void loadMatchedContacts(int type) {
        IFriends.get().getMatchedContactList(type, matchCallback);
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise it updates the adapter, tells the host
     * whether the header is hidden based on the bottom bar, and redraws.
     */
    private void changeListMode(int mode) {
        if (listMode == mode) {
            return;
        }

        listMode = mode;

        adapter.setPickMode(listMode);
        setHeaderHidden(!shouldShowBottomBar());

        refreshView();
    }

    public void setIndexTitles(String[] list) {
        indexTitles = list;
    }

    /**
     * Hook for the choosers. In this class it only logs and never calls movableDataCallback.
     */
    protected void onMovableDataListLoaded(long curDeptId, List<ContactNode> dataList, MovableDataLoader.MovableDataCallback movableDataCallback) {
        Logger.d("ContactListFragment", "onLoadMovableDataList curDeptId", curDeptId, "dataList size", ResourceUtil.sizeOf(dataList));
    }

    public void setHost(ContactHost host){
        this.host = host;
    }

    /**
     * Hides the index bar offline or without letters; otherwise it hands over the letters and
     * shows it.
     */
    public void updateIndexTitleView() {
        if (indexTitleView == null) {
            return;
        }
        if (ILaunch.get().isOffline() || indexTitles == null || indexTitles.length <= 0) {
            indexTitleView.setVisibility(View.GONE);
        } else {
            indexTitleView.setIndexTitles(indexTitles);
            indexTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the top bar on every call, clearing buttons 8, 16, 32 and 64 first and then setting
     * them by listMode and then by type. onTopBarViewButtonClicked uses the same ids: 1 back, 8 or
     * 128 add or finish, 16 manage, 32 text actions, 64 search.
     */
    protected void updateTopBar() {
        TopBarView topBar = getTopBar();
        if (topBar == null) {
            return;
        }

        topBar.setButton(8, 0, 0);
        topBar.setButton(16, 0, 0);
        topBar.setButton(32, 0, 0);
        topBar.setButton(64, 0, 0);

        String title = null;
        String subTitle = null;
        if (listMode == 2) {
            if (!isRootDepartment()) {
                topBar.setButton(1, 2131236417, 0);
            } else {
                topBar.setButton(1, 0, 0);
            }

            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 2131236456, 0);
            topBar.setButton(64, 0, 0);
            title = ResourceUtil.getString(2131826380);
            if (currentDepartment != null) {
                subTitle = ContactUtil.getDepartmentDisplayName(currentDepartment);
            }
        } else if (listMode == 1) {
            title = ResourceUtil.getString(2131826427);
            if (adapter != null && adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                title = ResourceUtil.getString(2131824359, adapter.getSelectedList().size());
            }
            topBar.setButton(1, 0, 0);
            topBar.setButton(32, 0, 2131823783);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else if (mType == 7) {
            if (currentDepartment != null) {
                title = ContactUtil.getDepartmentDisplayName(currentDepartment);
            }

            if (!isRootDepartment()) {
                topBar.setButton(1, 2131236417, 0);
            } else {
                topBar.setButton(1, 0, 0);
            }

            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 2131236456, 0);
            topBar.setButton(64, 0, 0);
        } else if (mType == 3) {
            if (listMode == 3) {
                title = ResourceUtil.getString(2131826433);
                subTitle = ContactUtil.getDepartmentDisplayName(currentDepartment);
            } else {
                title = ResourceUtil.getString(2131824352);
                if (currentDepartment != null) {
                    title = ContactUtil.getDepartmentDisplayName(currentDepartment);
                    subTitle = null;
                }
            }
            topBar.setButton(1, 2131236417, null);
            topBar.setButton(32, 0, 0);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else if (listMode == 3) {
            title = ResourceUtil.getString(2131824352);
            if (adapter != null && adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                title = ResourceUtil.getString(2131824359, adapter.getSelectedList().size());
            }
            topBar.setButton(1, 0, 0);
            topBar.setButton(32, 0, 2131823783);
            topBar.setButton(8, 0, 0);
            topBar.setButton(64, 0, 0);
        } else {
            topBar.setButton(32, 0, 0);

            // The back icon is hidden only on a true root list of a department type.
            boolean isRootList = isRootDepartment() && fromType != 2 && (mType != 2) && mType != 8 && mType != 1 && mType != 5 && mType != 9 && mType != 10;

            int leftIconId = isRootList ? 0 : 2131236417;
            topBar.setButton(1, leftIconId, null);

            if (currentDepartment != null) {
                title = getDepartmentTitle();
            } else {
                if (mType == 2) {
                    title = ResourceUtil.getString(2131830036);
                } else if (mType == 8) {
                    title = ResourceUtil.getString(2131832716);
                } else if (mType == 1) {
                    title = ResourceUtil.getString(2131824323);
                } else if (mType == 5) {
                    title = ResourceUtil.getString(2131824305);
                } else {
                    if (AppConfig.partnerEnabled && MK.service(IAccount.class).isCurrentLoginUserTencentPartner()) {
                        title = getDepartmentTitle();
                    } else if (mType == 9) {
                        title = ResourceUtil.getString(2131827977);
                    } else if (mType == 10) {
                        title = ResourceUtil.getString(2131827978);
                    }
                }
            }

            // Star lists get no search button.
            if (mType != 2 && mType != 8) {
                topBar.setButton(64, 2131236457, null);
            }

            if (mType != 2 && mType != 8) {
                if (mType == 1) {
                    topBar.setButton(128, 0, ResourceUtil.getString(2131823749));
                    topBar.setButton(32, 0, null);
                } else if (mType == 5) {
                    topBar.setButton(64, 0, null);
                    topBar.setButton(32, 0, null);
                } else if (mType == 9) {
                    topBar.setButton(8, 0, 0);
                } else if (shouldShowCircleEntry()) {
                    topBar.setButton(8, 2131234385, -1);
                } else if (canManageDepartment()) {
                    topBar.setButton(16, 2131234111, -1);
                } else if (!canShowWechatGroup()) {
                    topBar.setButton(8, 0, 0);
                }
            } else {
                topBar.setButton(8, 0, 0);
                topBar.setButton(32, 0, ResourceUtil.getString(2131820673));
            }
        }

        // keep the last title when no new one was found
        if (title == null) {
            title = emptyHint;
        }
        emptyHint = title;
        topBar.setButton(2, -1, emptyHint);

        // A virtual department in browsing mode shows a fixed subtitle instead of subTitle.
        if (listMode == 0 && isVirtualDepartment()) {
            topBar.setSubTitleButton(0, ResourceUtil.getString(2131833353));
        } else if (!StringUtil.isEmpty(subTitle)) {
            topBar.setSubTitleButton(0, subTitle);
        } else {
            topBar.setSubTitleButton(0, "");
        }

        // Status bar padding is added only when the host is the main activity. Any failure is
        // ignored.
        try {
            if(ChatIntentFactory.getMainIntent(false).getComponent().getClassName().equals(getActivity().getClass().getName())) {
                topBar.setStatusBarPadding();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The hint appears only while the index bar itself is visible.
     */
    protected void showIndexHint() {
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (indexHintText != null) {
            indexHintText.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexHint() {
        indexHintText.setVisibility(View.GONE);
    }

    /**
     * The listener is set on every call. Leader mode (3) shows only the right button, and other
     * visible modes show all three buttons with their texts.
     */
    protected void updateBottomActionBar() {
      if (this.bottomActionBar == null) {
        return;
      }
      if (!shouldShowBottomBar()) {
          bottomActionBar.setVisibility(View.GONE);
          return;
      }

      if (this.listMode == 1) {
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, false);
        bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
            ResourceUtil.getString(2131826409));
        bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      } else if (this.listMode == 3) {
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, false);
        bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
            ResourceUtil.getString(2131826407));
        bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
      } else {
        bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdLeft,
            ResourceUtil.getString(2131826406));
        bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdLeft, true);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, true);
        bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
            ResourceUtil.getString(2131826405));
        bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, true);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
        bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdCenter,
            ResourceUtil.getString(2131826408));
        bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
        bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, true);
      }
      bottomActionBar.setOnActionClickListener(this.bottomActionBarListener);
      bottomActionBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a copy, so callers cannot change the shown rows.
     */
    protected final List<ContactItem> getContactItems() {
      return ResourceUtil.copyList(this.contactItems);
    }

    protected ContactListFragment createFragment(ContactHost host) {
      return new ContactListFragment(host);
    }

    /**
     * Finds the views of the inflated layout. initView then wires them, so this must run first.
     */
    @Override
    public void bindView() {
      super.bindView();
      setTopBar((TopBarView) this.mRootView.findViewById(2131304652));
      getTopBar().setOnButtonClickedListener(this);
      this.footViewContainer = this.mRootView.findViewById(2131300625);
      this.listView = (SuperListView) this.mRootView.findViewById(2131298092);
      this.indexTitleView = (ContactIndexTitleView) this.mRootView.findViewById(2131300492);
      this.indexHintText = (TextView) this.mRootView.findViewById(2131300491);
      this.emptyStateView = this.mRootView.findViewById(2131302090);
      this.emptyActionViewFirst = (TextView) this.mRootView.findViewById(2131302092);
      this.emptyActionContainer = this.mRootView.findViewById(2131302093);
      this.avatarView = (ImageView) this.mRootView.findViewById(2131302091);
      this.emptyMessageText = (TextView) this.mRootView.findViewById(2131302095);
      this.emptyButtonText = (TextView) this.mRootView.findViewById(2131302094);
      this.bottomActionBar = (CommonBottomActionBar) this.mRootView.findViewById(2131297175);
    }

    protected DepartmentContactListAdapter createAdapter() {
        return new DepartmentContactListAdapter(getActivity());
    }


    /**
     * Leaves a selection mode. It publishes topic_refresh_select with event 0, which listening
     * pages map to mode 0, and switches this page to 2 for type 3 or 0 otherwise. It does nothing
     * when already editable.
     */
    public void onSelectAllClick() {
      if (isEditableMode()) {
        return;
      }
      ResourceUtil.getEventCenter().publish("topic_refresh_select", 0, 0, 0, null);
      if (this.mType == 3) {
        changeListMode(2);
      } else {
        changeListMode(0);
      }
    }

    /**
     * The bottom bar shows only for type 3, or for type 0 outside browsing. In leader mode it
     * needs a selection, and listMode 1 never shows it. Any exception, such as a missing adapter,
     * means hidden.
     */
    protected boolean shouldShowBottomBar() {
      try {
        if (this.mType == 3 || (this.mType == 0 && this.listMode != 0)) {
          if (this.listMode == 3) {
            return ResourceUtil.sizeOf(this.adapter.getSelectedList()) > 0;
          }
          if (this.listMode != 1) {
            return true;
          }
        }
      } catch (Throwable unused) {
        return false;
      }
      return false;
    }

    protected void onPrepareView() {
    }

    public void hideTipView() {
      if (this.footViewContainer != null) {
        this.footViewContainer.setVisibility(View.GONE);
      }
      if (this.mRootView != null) {
        this.mRootView.findViewById(R.id.en).setVisibility(View.GONE);
      }
    }

    /**
     * True only before any result: cachedUserCount is -1 from construction until
     * handleContactResult sets it.
     */
    public boolean isTopLevel() {
      return this.cachedUserCount == -1;
    }

    /**
     * Footer count text. Type 7 never shows it, and type 9 shows a robot count of at least 1.
     * Otherwise it is hidden when limited, at one user or fewer, or before the first result.
     * Example: a count of 1 is hidden and 2 is shown.
     */
    protected void updateFootView() {
      TextView countView = this.countTextView;
      if (countView == null) {
        return;
      }
      if (this.mType != 7) {
        boolean isDispalyLimited = isDisplayLimited();
        long currentDepartUserCount = getCurrentDepartmentUserCount();
        if (this.mType == 9) {
          if (currentDepartUserCount >= 1) {
            this.countTextView.setVisibility(View.VISIBLE);
            TextView footerCountView = this.countTextView;
            String countText = ResourceUtil.getString(2131827981, currentDepartUserCount);
            footerCountView.setText(countText);
          } else {
            countView.setVisibility(View.GONE);
          }
        } else if (isDispalyLimited || currentDepartUserCount <= 1 || isTopLevel()) {
          countView.setVisibility(View.GONE);
        } else {
          countView.setVisibility(View.VISIBLE);
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
          if (this.fromType == 0) {
            if (isRootDepartment() && hasCorpData() && this.mType == 0) {
              spannableStringBuilder.append(ResourceUtil.getString(2131824368));
            }
          }

          // A department with some virtual users, but not all, uses a different count wording.
          int countResId = 2131824171;
          if (!isVirtualDepartment() && getVirtualDepartmentUserCount() > 0) {
            countResId = 2131824170;
          }
          spannableStringBuilder.append(ResourceUtil.getString(countResId, currentDepartUserCount));
          long nonactivatedContactCount = ContactManager.getNonactivatedContactCount(this.currentDepartment);
          Logger.d("ContactListFragment", "doUpdateFootView userCount: ", currentDepartUserCount, "isRootDepartment",
              isRootDepartment(), "nonactivatedContactCount", nonactivatedContactCount);
          // Captured now, so the click handler below uses the department that was shown when the
          // footer was built.
          long remoteId = this.currentDepartment == null ? 0 : this.currentDepartment.getRemoteId();
          // The clickable non-activated count is added for enterprise contacts or admins when
          // positive. Otherwise the old click listener is removed.
          if ((ContactManager.enterpriseContactFlag || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) && nonactivatedContactCount > 0) {
            spannableStringBuilder.append(ResourceUtil.getString(2131823800));
            spannableStringBuilder.append(StringUtil.colorize(ResourceUtil.getString(2131826472, nonactivatedContactCount), ResourceUtil.getColor(2131100862)));
            this.countTextView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Logger.d("ContactListFragment", "doUpdateFootView onClick nonactivatedContactCount", Long.valueOf(nonactivatedContactCount), "mCurrentDept", ContactListFragment.this.currentDepartment);
                SS.f(78502730, "contact_noJoin_click", 1);
                if (ContactListFragment.this.currentDepartment != null) {
                  ContactManager.startNonactivatedMemberInvitation(ContactListFragment.this, ContactListFragment.this.currentDepartment, ContactListFragment.this.currentDepartmentNames, new View.OnClickListener(){
                    @Override
                    public void onClick(View view)
                    {
                      SS.f(78502730, "contact_noJoin_click", 1);
                      SS.f(78502730, "contact_alert_invite_click", 1);
                      showProgress(null);
                      SS.f(78502730, "contact_noJoin_invite", 1);
                      // Loads the non-activated users of the department and notifies them all,
                      // then shows success or failure.
                      ContactManager.getNonactivatedContact(remoteId, new ContactManagerDefine.ContactsCallback() {
                        @Override
                        public void onContactsLoaded(List<NonactivatedContactItem> list) {
                          SS.f(78502730, "contact_batchInvite_notJoin_manage", 1);
                          SS.f(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));
                          ContactManager.notifyNonactivatedMember(ContactUtil.toUserIds(NonactivatedContactItem.getUsers(list)), new ISuccessCallback() {
                            @Override
                            public void onResult(final int result) {
                              ContactListFragment.this.dismissProgress();
                              if (result != 0) {
                                ToastUtil.showToast(2131826455);
                              } else {
                                ToastUtil.showToast(2131827302);
                              }
                            }
                          });
                        }
                      });
                    }
                  });
                }
              }
            });
          }
          else {
            this.countTextView.setOnClickListener(null);
          }
          this.countTextView.setText(spannableStringBuilder);
          DepartmentContactListAdapter adapter = this.adapter;
          // Over 5000 rows, a second line is appended and the text is set again with two lines
          // allowed.
          if (adapter != null && adapter.getContactList() != null && this.adapter.getContactList().size() > 5000) {
            spannableStringBuilder.append(ResourceUtil.getString(2131829203));
            this.countTextView.setMaxLines(2);
            this.countTextView.setText(spannableStringBuilder);
          }
        }
      } else {
        countView.setVisibility(View.GONE);
      }
    }

    /**
     * Adds the contact observer again, then resets to the top level and reloads through
     * showFragmentContent.
     */
    @Override
    public void reloadFromRoot() {
      if (MK.service(IAccount.class).isProfileExist()) {
        ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
      }
      this.currentDepartment = null;
      showFragmentContent();
    }

    /**
     * After a detail page returns (request 2), leaves the type 2 page when its star list has
     * become empty, returning true in that case.
     */
    public boolean needInitStarList() {
      boolean result = false;
      if (this.mType == 2) {
        long[] starList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
            .getContactStarList();
        if (starList == null || starList.length <= 0) {
          handleBackClicked();
          return true;
        }
      }
      return result;
    }

    /**
     * Same as needInitStarList for type 8 and the new star list. It also runs after a star is
     * removed.
     */
    public boolean needInitStarListNew() {
      boolean result = false;
      if (this.mType == 8) {
        long[] starList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
            .getContactStarListNew();
        if (starList == null || starList.length <= 0) {
          handleBackClicked();
          return true;
        }
      }
      return result;
    }

    /**
     * True only the first time a stored new star list is found. Once hasStarList is set, every
     * later call returns false.
     */
    public boolean hasStarListNewCached() {
      if (this.hasStarList) {
        return false;
      }
      long[] cachedStarList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
          .getContactStarListNew();
      if (cachedStarList != null && cachedStarList.length > 0) {
        this.hasStarList = true;
      }
      else {
        this.hasStarList = false;
      }
      return this.hasStarList;
    }

    public void refreshData() {
      updateInnerCustomerFolder();
    }

    /**
     * Hook called with a copy of the final rows after each rebuild. It does nothing in this class.
     */
    protected void onDataFiltered(List<ContactItem> list) {
    }

    /**
     * The index is built only for at least 20 user rows when the account does not disable A–Z. It
     * keeps the given order when that already fits, else re-sorts in place. Example: 15 users give
     * indexTitles null.
     */
    protected void buildAzIndex(List<ContactItem> list) {
      if (list != null && list.size() > 0) {
        int contactCount = 0;
        for (ContactItem contactItem : list) {
          if (contactItem != null && contactItem.mType == 1) {
            contactCount++;
          }
        }
        try {
          if (contactCount >= 20 && !MK.service(IAccount.class).isFrameworkSortNoAZ()) {
            if (!buildAZIndexWithoutSort(list)) {
              sortAndBuildAZIndex(list);
            }
          } else {
            Logger.t("ContactListFragment", "no need to buildAzIndex. userCount < 20!",
                Integer.valueOf(contactCount));
            setIndexTitles((String[]) null);
          }
        } catch (Exception e) {
          Logger.d("rio", e);
          if ((list.size() > 0 && contactCount < 20
              || ContactListSorter
              .getSortKey(list.get(0), this.currentDepartment) > 0L)
              && isRootDepartment()) {
            String tag = "";
            if (this.mType != 3) {
              switch (this.mType) {
                case 0:
                  tag = ResourceUtil.getString(2131824169);
                  break;
                case 1:
                  tag = ResourceUtil.getString(2131824323);
                  break;
              }
            }
            list.get(0).headTagText = tag;
          }
        } catch (Throwable t) {
          if ((list.size() > 0 && contactCount < 20
              || ContactListSorter
              .getSortKey(list.get(0), this.currentDepartment) > 0L)
              && isRootDepartment()) {
            String tag = "";
            if (this.mType != 3) {
              switch (this.mType) {
                case 0:
                  tag = ResourceUtil.getString(2131824169);
                  break;
                case 1:
                  tag = ResourceUtil.getString(2131824323);
                  break;
              }
            }
            list.get(0).headTagText = tag;
          }
          throw t;
        }
        // At the root, the first row gets a head tag when there are fewer than 20 users or the
        // first row has a sort key: organization text for type 0, external text for type 1, empty
        // otherwise.
        if ((list.size() > 0 && contactCount < 20
            || ContactListSorter.getSortKey(list.get(0), this.currentDepartment) > 0L)
            && isRootDepartment()) {
          String tag = "";
          if (this.mType != 3) {
            switch (this.mType) {
              case 0:
                tag = ResourceUtil.getString(2131824169);
                break;
              case 1:
                tag = ResourceUtil.getString(2131824323);
                break;
            }
          }
          list.get(0).headTagText = tag;
        }
      }
    }

    /**
     * Replaces the stored department name path with a copy of ids. Null leaves it unchanged.
     */
    public void setExcludeUserIds(List<String> ids) {
      if (ids != null) {
        if (this.currentDepartmentNames == null) {
          this.currentDepartmentNames = new ArrayList<>();
        }
        this.currentDepartmentNames.clear();
        this.currentDepartmentNames.addAll(ids);
      }
    }

    public void onMembersUpdated(User[] users) {
      long[] remoteIds;

      Logger.d("ContactListFragment", "onContactListUpdated()", users == null ? 0 : users.length);
      // Items built from the incoming users come first. Existing items that pass filterContactItems
      // with type 1 are appended after them. remoteIds parallels the new users' remote ids, and is null
      // when users is null.
      List<ContactItem> list = new ArrayList<ContactItem>();
      if (users != null) {
        long[] tempIds = new long[users.length];
        int index = 0;
        for (User user : users) {
          list.add(new ContactItem(1, user, false));
          tempIds[index++] = user.getInfo().remoteId;
        }
        remoteIds = tempIds;
      }
      else {
        remoteIds = null;
      }
      if (this.contactItems != null) {
        Logger.d("ContactListFragment", "onContactListUpdated() contactSize=", this.contactItems == null ? "null" : Integer.valueOf(this.contactItems.size()));
        List<ContactItem> filteredItems = new ArrayList<ContactItem>();
        filterContactItems(this.contactItems, filteredItems, null, 1);
        list.addAll(filteredItems);
      }
      handleContactResult(this.currentDepartment, list, remoteIds);
    }

    public void updateMembers(User[] users) { onMembersUpdated(users); }

    /**
     * dataIndex takes away the header views before the selection toggles. In modes 1 and 3 only
     * users toggle, and then the top bar, bottom bar and host are updated. Otherwise users open
     * details by type, departments navigate and record the tap time, and type 4 folder rows
     * dispatch by their fixed ids.
     */
    @Override
    public void onItemClick(View view, int position, ContactItem item) {
      int dataIndex = position - this.listView.getHeaderViewsCount();
      if (item == null) {
        Logger.e("ContactListFragment", "data null in pos:", dataIndex);
        return;
      }
      if (this.listMode == 1) {
        if (item.mType != 1) {
          return;
        }
        boolean isSelected = this.adapter.isItemSelected(dataIndex);
        this.adapter.setItemSelected(dataIndex, !isSelected);
        updateTopBar();
        updateBottomActionBar();
        if (this.host != null) {
          this.host.onSelectionChanged(this, item, !isSelected);
        }
      } else if (this.listMode == 3) {
        if (item.mType != 1) {
          return;
        }
        boolean isSelected = this.adapter.isItemSelected(dataIndex);
        this.adapter.setItemSelected(dataIndex, !isSelected);
        updateTopBar();
        updateBottomActionBar();
        if (this.host != null) {
          this.host.onSelectionChanged(this, item, !isSelected);
        }
      } else {
        if (item.mType == 1) {
          if (this.mType == 2 || this.mType == 8 || this.mType == 9) {
            openUserDetail2(item.mUser);
          } else if (this.listMode == 2) {
            openUserCard(item);
          } else {
            openUserDetail(item.mUser);
          }
        } else if (item.mType == 2) {
          lastClickTime = System.currentTimeMillis();
          // The inner customer row (-200023) also arrives as a department row, and then opens its
          // own list.
          if (-200023L == item.getItemId()) {
            openInnerCustomerServiceList();
          } else {
            navigateToDepartment(item, true);
          }
        } else if (item.mType == 4 && item.getItemId() == -200004L) {
          showExternalInvite(false);
        } else if (item.mType == 4 && item.getItemId() == -1110L) {
          openRecentContacts();
        } else if (item.mType == 4 && item.getItemId() == -1113L) {
          openStarFolder();
        } else if (item.mType == 4 && item.getItemId() == -1119L) {
          openSpecialList();
        } else if (item.mType == 4 && item.getItemId() == -200006L) {
          openAddFriendsPage(item.getItemId());
        } else if (item.mType == 4 && item.getItemId() == -200007L) {
          openExternalContacts(false);
        } else if (item.mType == 4 && item.getItemId() == -200030L) {
          openAddFriendsPage(item.getItemId());
        } else if (item.mType == 4 && item.getItemId() == -200031L) {
          openExternalContacts(true);
        } else if (item.mType == 4 && item.getItemId() == -200021L) {
          openSubFragment();
        } else if (item.mType == 4 && item.getItemId() == -200009L) {
          openMyColleague();
        } else if (item.mType == 4 && item.getItemId() == -200013L) {
          Intent namecardIntent = INameCard$_CC.get().getNameCardListIntent();
          getActivity().startActivity(namecardIntent);
        } else if (item.mType == 4 && item.getItemId() == -200015L) {
          openGroupSavedList();
        } else if (item.mType == 4 && item.getItemId() == -200012L) {
          navWechatNewFriends();
        } else if (item.mType == 4 && item.getItemId() == -200019L) {
          openDepartmentPage((Department) null, true);
        } else if (item.mType == 4 && item.getItemId() == -200023L) {
          openInnerCustomerServiceList();
        } else if (item.mType == 4 && item.getItemId() == -200024L) {
          onInviteMemberClick();
        }
        afterItemClick();
      }
    }

    /**
     * Moves the department observer to the new department. When the id differs, it requests
     * sub-admin permission for that department and redraws the top bar on success, because
     * canManageDepartment decides the manage button.
     */
    public void onDepartmentChanged(Department department) {
      updateDepartmentObserver(false);
      if (ContactUtil.getDepartmentId(department) != ContactUtil.getDepartmentId(this.currentDepartment)) {
        IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(java.util.Collections.singletonList(ContactUtil.getDepartmentId(department)), new PermissionCallback() {
          @Override
          public void onResult(int errorCode, LongSparseArray<Integer> permittedIds) {
            if (errorCode == 0) {
              ContactListFragment.this.updateTopBar();
            }
          }
        });
      }
      this.currentDepartment = department;
      updateDepartmentObserver(true);
    }

    @Override
    public boolean fragmentAnimateEnable() {
        return true;
    }

    /**
     * Remote id of the current department, or 0 without one.
     */
    public long getReportId() {
        long reportId = 0;
        long remoteId;
        if (this.currentDepartment == null || this.currentDepartment.getInfo() == null) {
            remoteId = 0;
        } else {
            remoteId = this.currentDepartment.getInfo().remoteId;
        }
        reportId = remoteId;
        return reportId;
    }

    /**
     * Returns true, consuming back here, only for types 3 and 7 outside openDepartmentPage pages,
     * and only when in a selection mode or below the root.
     */
    @Override
    public boolean handleBackKeyClicked() {
        if (this.fromType == 2) {
            return false;
        }
        if (this.mType != 3 && this.mType != 7) {
            return false;
        }
        if (!isEditableMode() || !isRootDepartment()) {
            return true;
        }
        return false;
    }

    /**
     * Message codes: 100 does nothing, 101 opens the invite menu, 102 reloads after the debounce,
     * 103 fetches online status and holiday info for the shown users, 104 updates the inner
     * customer folder, and 105 redraws special department pages after a corp name change.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                return true;
            case 101:
                openMemberInviteMenu();
                return true;
            case 102:
                updateData();
                return true;
            case 103:
                Collection<User> usersOnline = ContactUtil.toUsers(this.adapter.getContactItems());
                com.tencent.wework.contact.api.IUserManager.get().requestOnlineStatus(usersOnline);
                IRelaxMode.get().batchFetchHolidayInfo(usersOnline);
                return true;
            case 104:
                Logger.d("ContactListFragment", new Object[] { "MSG_UPDATE_CUSTOMER_FOLDER isInnerCustomerServiceOpen",
                        Boolean.valueOf(ICustomerManager.get().isInnerCustomerServiceOpen()) });
                updateInnerCustomerServiceList();
                return true;
            case 105:
                if (this.fromType == 4 || this.fromType == 3) {
                    onDataListRefreshed();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The host receives the inverse of the argument.
     */
    protected void setHeaderHidden(boolean show) {
        if (this.host != null) {
            this.host.resetSelection(!show);
        }
    }

    public void setSkipRefresh(boolean skipRefresh) {
        this.isSelectAll = skipRefresh;
    }

    /**
     * Runs before the view. It creates the adapter, subscribes to topics and starts loading. The
     * contact observer is added for department-like types and the corp observers only at the type
     * 0 root, so unregisterObservers must mirror these conditions.
     */
    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        this.mContext = context;
        this.enterpriseEntity = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        this.adapter = createAdapter();
        this.adapter.setFromType(this.fromType);
        ResourceUtil.getEventListener().addTopicListener(this, EVENT_TOPICS);
        updateDataForInit();
        if (MK.service(IAccount.class).isProfileExist() && this.mType != 2 && this.mType != 8
                && this.mType != 9 && this.mType != 10) {
            ContactService.getService().addContactServiceObserver(this.contactServiceObserver);
        }
        if (MK.service(IAccount.class).isProfileExist() && this.mType == 0
                && isRootDepartment()) {
            CorpService.getService().addObserver(this.circleCorpObserver);
            CorpGroupService.getService().addObserver(this.groupCorpObserver);
        }
        refreshCorpDataIfNeeded();
    }

    @Override
    public View initLayout(LayoutInflater factory) {
        super.initLayout(factory);
        this.mRootView = factory.inflate(R.layout.fragment_contact_list, null);
        return this.mRootView;
    }

    /**
     * Wires the adapter, listeners, footers and a notification 15 observer that redraws the page.
     * Over-scroll loads the next page.
     */
    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(2, 0, R.string.contact_bottom_left_text);
        getTopBar().setOnButtonClickedListener(this);
        initFooterViews();
        this.listView.setAdapter(this.adapter);
        this.adapter.setItemListener(this.itemClickListener);
        getTopBar().setOnDoubleClickedListener(this);
        this.footViewContainer.setOnClickListener(this);
        this.indexTitleView.setOnIndexTouchLisener(this.indexTitleListener);
        this.indexTitleView.setIndexTitles(this.indexTitles);
        hideTipView();
        this.notificationListener = new WeworkNotificationListener();
        this.notificationObserver = new INotificationObserver() {
            public void onObserve(int what, NotificationInfo info) {
                if (what == 15) {
                    ContactListFragment.this.refreshView();
                }
            }
        };
        this.notificationListener.addObserver(15, this.notificationObserver);
        this.listView.setOnOverScrolledListener(new SuperListView.OverScrollListener() {
            @Override
            public void onOverScrolled(int deltaX, int deltaY, boolean scrollX, boolean scrollY) {
                ContactListFragment.this.checkExtraData();
            }
        });
    }

    // Fragment的回退
    @Override
    public boolean isHomeOnBackClicked() {
        if (this.fromType == 2) {
            return false;
        }
        boolean isHomeOnBackClicked = false;
        if (isRootDepartment()) {
            if (this.mType == 0 || this.mType == 3) {
                isHomeOnBackClicked = true;
            } else if (this.mType == 7) {
                isHomeOnBackClicked = true;
            }
        }
        return isHomeOnBackClicked;
    }

    /**
     * Shows the letter in the hint and jumps to the first row with that section title.
     */
    protected void setTitle(String title) {
        if (this.listView != null) {
            if (this.indexHintText != null) {
                this.indexHintText.setText(title);
            }
            scrollToPosition(this.adapter.findPositionByTitle(title));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests 2 and 5 come from openUserDetail2. Requests 108 and 6 fetch the department again on
     * OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            needInitStarList();
        } else if (requestCode == 5) {
            needInitStarListNew();
        } else if (requestCode == 108) {
            // Any other result for requests 108 and 6 is ignored.
            if (resultCode != Activity.RESULT_OK) {
            } else {
                refreshCurrentDepartment();
            }
        } else if (requestCode == 6) {
            if (resultCode != Activity.RESULT_OK) {
            } else {
                refreshCurrentDepartment();
            }
        }
    }

    /**
     * Outside editable mode, back leaves the selection mode first; only then does it leave the
     * page.
     */
    @Override
    public void onBackKeyEvent() {

        if (!isEditableMode()) {
            onSelectAllClick();
        } else {
            handleBackClicked();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_invite_external_contact) {
            showExternalInvite(false);
        }
    }

    @Override
    public void onConfigChanged() {
        onDataListRefreshed();
    }

    /**
     * Detaches from the department and drops the footers; they are added again with the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateDepartmentObserver(false);
        clearFooterViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Release is the counterpart of initData and removes every observer and pending message.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        unregisterObservers();
    }

    /**
     * The first resume schedules message 104 after 3 s. Every resume refreshes the watermark, the
     * root content and the view, and type 0 also refreshes the robot count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isShowCheckbox) {
            this.mHandler.removeMessages(104);
            this.mHandler.sendEmptyMessageDelayed(104, 3000);
            this.isShowCheckbox = false;
        }
        updateWaterMask();
        showFragmentContent();
        refreshView();
        if (this.mType == 0) {
            loadStarRobots();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshView();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        String departmentNameString;
        if (this.currentDepartment != null) {
            departmentNameString = ContactUtil.getDepartmentDisplayName(this.currentDepartment);
        } else {
            departmentNameString = "null";
        }
        Logger.d("ContactListFragment", new Object[] { "onTPFEvent()",
                topic, Integer.valueOf(event), departmentNameString });
        // Only event 110 with arg1 and arg2 both 3 refreshes the current user and department.
        if (TextUtils.equals(topic, "event_topic_department_updata")) {
            if (event == 110) {
                if (arg1 == 3 && arg2 == 3) {
                    refreshCurrentUserInfo();
                    refreshCurrentDepartment();
                }
            }
        } else if (TextUtils.equals(topic, "topic_refresh_root_force")) {
            if (this.currentDepartment == null) {
                reloadFromRoot();
            }
        } else if (TextUtils.equals(topic, "topic_refresh_select")) {
            // event 1 switches to list mode 2; any other value returns to mode 0.
            if (event == 1) {
                changeListMode(2);
            } else {
                changeListMode(0);
            }
        } else if (TextUtils.equals(topic, "event_topic_data_change")) {
            updateData();
        } else if (TextUtils.equals(topic, "event_topic_user_status_changed")) {
            switch (event) {
                case 101:
                case 102:
                    onDataListRefreshed();
                    break;
            }
        } else if (TextUtils.equals(topic, "event_topic_relax_mode")) {
            if (event == 100) {
                onDataListRefreshed();
            }
        } else if (TextUtils.equals(topic, "enterprise_customer_update")) {
            if (event == 102) {
                updateListHeaderItems();
            }
        } else if (TextUtils.equals(topic, "event_topic_conversation_list_updata")) {
            if (event == 100) {
                updateListHeaderItems();
            }
        } else if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            // Corp name changes are debounced 500 ms through message 105.
            if (event == 100) {
                this.mHandler.removeMessages(105);
                this.mHandler.sendEmptyMessageDelayed(105, 500);
            }
        } else if (TextUtils.equals(topic, "tpf_robot_updated")) {
            scheduleRefreshData();
        } else if ("wework.login.event".equals(topic)) {
            if (event == 1) {
                this.isShowLoadMore = true;
            }
        } else if ("EVENT_ROTATEH_END".equals(topic)) {
            switch (event) {
                case 100:
                    refreshView();
                    break;
                case 101:
                    scheduleRefreshData();
                    // The idle handler returns false, so the folder update runs once when the
                    // queue next goes idle.
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        public boolean queueIdle() {
                            updateInnerCustomerFolder();
                            return false;
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onTopBarDoubleClicked() {
        scheduleRefreshData();
    }

    /**
     * Button 8 or 128 adds contacts or invites. Type 3 in listMode 2 and type 7 finish their
     * activity, with a transition when it is their own activity class.
     */
    @Override
    public void onTopBarViewButtonClicked(View listeningTopBar, int resID) {
        switch (resID) {
            case 1:
                onBackKeyEvent();
                return;
            case 8:
            case 128:
                if (this.mType == 1) {
                    showExternalInvite(true);
                } else if (this.mType == 3) {
                    if (this.listMode == 2) {
                        if (getActivity() instanceof EnterpriseContactActivity) {
                            ((EnterpriseContactActivity) getActivity()).finishActivity(true);
                        } else {
                            finish();
                        }
                    }
                } else if (this.mType == 7) {
                    if (getActivity() instanceof ContactListActivity) {
                        ((ContactListActivity) getActivity()).finishWithTransition(true);
                    } else {
                        finish();
                    }
                } else {
                    if (shouldShowCircleEntry()) {
                        onInviteMemberClick();
                        return;
                    }
                    onAddMemberClick();
                }
                return;
            case 16:
                if (this.mType == 9) {
                    return;
                }
                if (IEnterpriseMgr.get().isAdministrator()) {
                    handleManageDepartment();
                    return;
                }
                return;
            case 32:
                if (this.mType == 2) {
                    openStarContactViewer();
                    return;
                } else if (this.mType == 8) {
                    openStarContactEditor();
                    return;
                } else {
                    if (!isEditableMode()) {
                        onSelectAllClick();
                    }
                    return;
                }
            case 64:
                onSearchClicked();
                return;
            default:
                return;
        }
    }

    @Override
    public void preLoadData() {
        loadDepartmentContacts(this.currentDepartment, true, true);
    }

    /**
     * Pushes state into the adapter and widgets, only while the fragment is attached. During
     * enterprise start login all data is wiped first. Online status is requested again 1.2 s after
     * the latest redraw when a request is pending or the feature is supported.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (isAdded()) {
            updateTopBar();
            if (this.adapter != null) {
                if (IAccount.get().isEnterpriseStartLogin()) {
                    this.cachedUserCount = 0;
                    this.currentDepartment = null;
                    this.indexTitles = null;
                    if (this.contactItems != null) {
                        this.contactItems.clear();
                    }
                }
                this.adapter.setSectionTitles(this.indexTitles);
                this.adapter.setContacts(this.contactItems);
                this.adapter.setDepartment(this.currentDepartment);
                this.adapter.setType(this.mType);
                this.adapter.setShowWatermark(shouldShowWatermark());
                updateWaterMask();
                if (this.mHandler.hasMessages(103)) {
                    this.mHandler.removeMessages(103);
                    this.mHandler.sendEmptyMessageDelayed(103, 1200);
                } else if (ContactUtil.isSupportOnlineStatus()) {
                    this.mHandler.removeMessages(103);
                    this.mHandler.sendEmptyMessageDelayed(103, 1200);
                }
            }
            updateEmptyState();
            updateFooterVisibility();
            updateIndexTitleView();
            updateBottomActionBar();
        }
    }

    /**
     * Forwarded to the adapter when it already exists. initData copies it over otherwise.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
        if (this.adapter != null) {
            this.adapter.setFromType(this.fromType);
        }
    }

    /**
     * Clears and reloads the corp rows, shows the root content, and redraws on the main handler
     * when the red envelope config updates.
     */
    @Override
    public void showFragment() {
        clearCorpLists();
        super.showFragment();
        showFragmentContent();
        updateTopBar();
        IRedenvelope.get().updateRedEnvelopeCorpRemainOnce(false, new RedenvelopeUpdateCallback() {
            @Override
            public void onRedenvelopeUpdated() {
                if (ContactListFragment.this.mHandler != null) {
                    ContactListFragment.this.mHandler.post(new Runnable() {
                        public void run() {
                            Logger.d("ContactListFragment", new Object[] { "redenvelope new config showFragment" });
                            ContactListFragment.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Jumping to or past the last loaded row loads the next page.
     */
    protected void scrollToPosition(int position) {
        if (this.listView != null) {
            this.listView.setSelection(position);
            if (this.adapter == null || this.adapter.getContactItems() == null) {
                return;
            }
            if (this.listView.getLastVisiblePosition() >= this.adapter.getContactItems().size()) {
                checkExtraData();
            }
        }
    }

    /**
     * Reloads the current view with isNewMember false, so a list above 1000 rows keeps its size.
     */
    @Override
    public void updateData() {
        long startTime = System.currentTimeMillis();
        loadDepartmentContacts(this.currentDepartment, true, false);
        Logger.d("ContactListFragment", new Object[] { "asyncRefreshData updateData cost",
                Long.valueOf(System.currentTimeMillis() - startTime) });
    }

    /**
     * One action for each type: type 2 unstars from the old list, 8 from the new list and leaves
     * the page when it empties, 9 unstars the robot, and others delete the friend. Types 0, 3 and
     * 7 show nothing.
     */
    protected void showRemoveStarDialog(final User user) {
        if (this.mType == 0 || this.mType == 3 || this.mType == 7) {
            return;
        }
        ActionSheetBuilder option = new ActionSheetBuilder();
        if (this.mType == 2) {
            option.addOption(ResourceUtil.getString(R.string.delete), new Runnable() {
                public void run() {
                    SS.report(SS.EmCountReportItem.REST_FOR_LEFT_DELETE, 1);
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .setContactUnStar(user.getRemoteId());
                    ContactListFragment.this.scheduleRefreshData();
                }
            });
        } else if (this.mType == 8) {
            option.addOption(ResourceUtil.getString(R.string.phone_live_star_delete), new Runnable() {
                public void run() {
                    SS.reportWithKey(78503225, "remover_star_people", 1);
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .setContactUnStarNew(user.getRemoteId());
                    ContactListFragment.this.scheduleRefreshData();
                    ContactListFragment.this.needInitStarListNew();
                }
            });
        } else if (this.mType == 9) {
            option.addOption(ResourceUtil.getString(R.string.moment_feed_set_display_cancel), new Runnable() {
                public void run() {
                    OpenApiService.getService().StarBot(false, user.getRemoteId(), new ICommonResultDataCallback() {
                        public void onResult(int resultCode, byte[] resultData) {
                            if (resultCode == 0) {
                                ContactListFragment.this.scheduleRefreshData();
                                return;
                            }
                            ToastUtil.show(R.string.handling_cancle_failed, 0);
                        }
                    });
                }
            });
        } else {
            option.addOption(ResourceUtil.getString(R.string.delete_from_friends), new Runnable() {
                public void run() {
                    ContactListFragment.this.confirmDeleteFriend(user);
                }
            });
        }
        final ActionSheetBuilder optionAction = option;
        DialogUtil.show(this.mContext, null, option.build(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                optionAction.onOptionSelected(which);
            }
        });
    }

    /**
     * Depth used by the partner rules and by getDepartmentPosition.
     */
    public void setDisplayMode(int level) {
        this.currentDepartmentLevel = level;

    }

    public void setPickMode(int mode) {
        this.listMode = mode;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void scheduleRefreshData() {
        scheduleRefresh();
    }

    /**
     * Sets the department without moving the observer, unlike onDepartmentChanged.
     */
    public void setDepartment(Department department) {
        this.currentDepartment = department;
    }

    private void filterContactItems(List<ContactItem> list, List<ContactItem> result, Set<Long> set, int mode) {
        filterGeneralData(list, result, set, mode);
    }

    /** Offset of the next page: the number of rows already shown. */
    private long getContactLoadKey() {
        return (adapter == null || adapter.getDataList() == null) ? 0L : adapter.getDataList().size();
    }

    /** mType 10 shows only the tip row. */
    private void makeHeaderItem() {
        List<ContactItem> items = new ArrayList<>();
        items.add(new ContactItem(-1108, 4, ResourceUtil.getString(2131827979)));
        handleContactResult(null, items, null);
    }

    /** mType 2: the stored star list, shown in its stored order. */
    private void loadContactStarList() {
        long[] ids = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarList();
        // An empty list returns before any request. An error, no users or no adapter leave the
        // rows as they are.
        if (ResourceUtil.getLength(ids) <= 0) {
            return;
        }
        com.tencent.wework.contact.api.IUserManager.get().getUserByIdWithScene(ids, 12, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode != 0 || users == null || adapter == null) {
                    return;
                }
                List<ContactItem> items = new ArrayList<>();
                for (User user : users) {
                    items.add(new ContactItem(1, user, false));
                }
                adapter.updateStars(items);
            }
        });
    }

    /**
     * Closes the dropdown after a tap handled in browsing mode.
     */
    private void afterItemClick() {
        if (mDropdownMenu != null && mDropdownMenu.isShowing()) {
            mDropdownMenu.dismiss();
        }
    }
}

