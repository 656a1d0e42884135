package com.tencent.wework.contact.controller;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.observer.ICircleCorpServiceObserverObserver;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.InputDialog;
import unnamed.ContactLoadCallback;
import unnamed.ContactNode;
import unnamed.ContactListAdapter2;
import unnamed.ContactListSorter;
import unnamed.ContactUtil;
import unnamed.ContactPageCallbacks;
import unnamed.ContactFilter;
import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class ContactListFragment extends SuperFragment
        implements Handler.Callback,
        View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener,
        TopBarView.OnTopBarDoubleClickListener,
        ContactPageCallbacks {

    protected Context mContext = null;
    private Handler mHandler;

    protected int listMode;
    private int mType;
    private CollectionFileListLoadMoreView loadMoreView;
    protected TextView countTextView;
    // ##### controls about contact list #####
    private SuperListView listView;
    int fromType;
    private View emptyActionViewFirst;
    private View emptyActionContainer;
    private View emptyStateView;
    private TextView emptyMessageText;
    private TextView emptyButtonText;
    private ImageView avatarView;
    private ArrayList<String> currentDepartmentNames;
    protected Department currentDepartment;
    private int currentDepartmentLevel;

    private int cachedUserCount;

    private IContactServiceObserver contactServiceObserver;
    private ICircleCorpServiceObserverObserver circleCorpObserver;
    private IGroupCorpServiceObserverObserver groupCorpObserver;

    protected ContactListAdapter2 adapter;
    private List<ContactItem> contactItems;
    private ContactFilter enterpriseEntity;
    private ContactItem selectedItem;
    private int extraItemCount;

    private void handleAddDepartment() {

        Logger.d("ContactListFragment", "handleAddDepartment()");

        // reporting
        SS.reportEvent(78502577, "contact_addParty_click", 1);

        Corpinfo.CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        // Languages count as enabled only when the corp info exists and the flag is exactly 1.
        boolean languagesEnable = (corpConfig != null && corpConfig.enableLanguages == 1);

        // One-element holder so the listeners below can reach the dialog that only exists once
        // showInputDialog returns. Until then dialogs[0] is null, and any listener callback that
        // arrives earlier returns without doing anything.
        final InputDialog[] dialogs = new InputDialog[1];
        dialogs[0] = null;

        DialogUtil.DialogConfig builder = new DialogUtil.DialogConfig();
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

                // checkDepartmentName returns true for a rejected name, hence the negation. The
                // department is added only for an accepted name, and that same flag is returned,
                // while cancel always returns true.
                boolean isInputValid = !ContactListFragment.this.checkDepartmentName(inputTxt, true, true);

                if (isInputValid) {
                    ContactListFragment.this.addDepartment(inputTxt, contentTxt);
                }
                return isInputValid;
            }
        };

        // The text listener is attached only when languages are enabled. Without it, the confirm
        // button is not tied to the input being non-empty.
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

                    if (!StringUtil3.isEmpty(dialogs[0].getInputText())) {
                        dialogs[0].setConfirmEnabled(true);
                    } else {
                        dialogs[0].setConfirmEnabled(false);
                    }
                }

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

    private void handleDeleteDepartment() {
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            Logger.w("ContactListFragment", "Exception handleDeleteDepartment(). mCurrentDept == null!");
            return;
        }
        // reporting
        SS.reportEvent(78502577, "contact_deletParty_click", 1);

        // The id is captured before the dialog opens, so the deletion targets the department shown
        // now even if currentDepartment changes while the dialog is open.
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
                    // Only the positive button deletes. Cancel or dismiss does nothing.
                    doDeleteDepartment(remoteId);
                }
            }
        });
    }

    private long getCurrentDepartmentUserCount() {
        // With no current department the cached count is returned unchanged. Otherwise
        // virtual-department users are subtracted unless the department is itself virtual, and the
        // subtraction is skipped when the virtual count equals a positive total. For example, 50
        // users with 5 virtual gives 45, while 5 users with 5 virtual stays 5.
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
        // The partner adjustment applies only when the corp is Tencent, the flag is on, the login
        // user is a partner and fromType is 2. In every other case the value computed above is
        // returned.
        if (IEnterpriseMgr.get().isTencent() && AppConfig.tencentPartnerEnabled) {
            if (!((IAccount) MK.service(IAccount.class)).isCurrentLoginUserTencentPartner()) {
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

            totalCount = departmentTotalCount - virtualUserCount - who;

            if (totalCount <= 0)
                totalCount = 0L;
        }
        return totalCount;
    }

    private void showFragmentContent() {
        if (isRootDepartment()) {

            int size = contactItems == null ? 0 : contactItems.size();
            Logger.d("ContactListFragment", "showFragment mContactList size: ", size);

            // At the root the list is reloaded when too few items are held or when the cached star
            // list is newer.
            if (shouldLoadMore() || hasStarListNewCached()) {
                loadDepartmentContacts(null, true, true);
            }

            enterpriseEntity = ((IAccount) MK.service(IAccount.class)).getCurrentEnterpriseEntity();
            hideTipView();
        }
    }

    class DepartmentObserver implements IDepartmentObserver {

        public DepartmentObserver() {
        }

        @Override
        public void onPropertyChanged(Department dept) {
        }

        @Override
        public void onChildsDepartmentChanged(long[] ids) {
            Logger.d("ContactListFragment", "onChildsDepartmentChanged()", ids == null ? 0 : ids.length);

            DepartmentService.getDepartmentService().getDepartmentsByIds(ids, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int code, Department[] depts) {
                    // Departments are refreshed only on code 0. The log line below runs for every
                    // code, including success.
                    if (code == 0) {
                        refreshDepartments(depts);
                    }
                    Logger.d("ContactListFragment", "onChildsDepartmentChanged Error: ", code);
                }
            });
        }

        @Override
        public void onMembersChanged(User[] members) {
            ContactListFragment.this.onMembersUpdated(members);
        }

    }

    private void loadOrganization() {
        long loadKey = getContactLoadKey();
        ContactListSorter.loadContacts(currentDepartment, new ContactLoadCallback() {
            @Override
            public void onLoaded(Department department, List<IContactItem> items, long[] ids) {
                int count = items == null ? 0 : items.size();
                SS.reportCount("Show_Organization", count);
                ContactListFragment.this.onDepartmentContactsLoaded(department, ContactItem.toContactItems(items), ids);
            }
        }, loadKey, 1000);
    }

    private void loadStarContacts() {
        long[] contactStarList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getContactStarList();
        final ArrayList<ContactItem> starItems = new ArrayList<>();
        ContactUtil.getUserByIdWithScene(contactStarList, 12, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int code, User[] users) {
                // On a non-zero code nothing is delivered and the current list stays. Star
                // contacts keep the service's order, unlike the A-Z sort used for matched contacts
                // and bots.
                if (code == 0) {
                    if (users != null) {
                        for (User user : users) {
                            starItems.add(new ContactItem(1, user, false, false));
                        }
                    }
                    ContactListFragment.this.handleContactResult(null, starItems, null);
                }
            }
        });
    }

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

    private void loadStarBots() {
        ICommonResultDataCallback callback = new ICommonResultDataCallback() {
            @Override
            public void onResult(int key, byte[] value) {
                WwOpenapi.GetRobotListRsp rsp = null;

                try {
                    // A parse failure is only logged. rsp stays null, so an empty list is still
                    // delivered and replaces whatever was shown before.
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

        // The same callback serves both requests, so handleContactResult can run twice: once with
        // the cached list and once with the fetched one. The later call replaces the earlier
        // result.
        OpenApiService.getService().GetCachedStarBotList(callback);

        OpenApiService.getService().GetBotList(2, 0, 2000, callback);
    }

    /**
     * Each footer is created and added only while its field is null. The load-more footer is added
     * as non-selectable, and the count footer is not.
     */
    private void initFooterViews() {
        if (countTextView == null) {
            countTextView = new ConfigurableTextView(mContext);
            // -1/-2 are MATCH_PARENT/WRAP_CONTENT, and gravity 17 is Gravity.CENTER.
            countTextView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            countTextView.setGravity(17);
            countTextView.setPadding(0, ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F));
            countTextView.setTextColor(ResourceUtil.getColor(2131100803));
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied in raw pixels.
            countTextView.setTextSize(0, ResourceUtil.getDimension(2131165956));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setBackgroundResource(2131231825);
            layout.addView(countTextView);
            listView.addFooterView(layout);
        }
        if (loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setTextSize(0, ResourceUtil.getDimension(2131166539));
            loadMoreView.setProgress(true);
            loadMoreView.setTextContent(2131823701);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.addView(loadMoreView);
            layout.setBackgroundResource(2131231825);
            listView.addFooterView(layout, null, false);
        }
        updateFooterVisibility();
    }

    private void updateFooterVisibility() {
        if (countTextView != null) {
            updateFootView();
        }

        if (loadMoreView != null) {
            // The load-more footer ends up hidden after every call, whatever its earlier state.
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * This only drops the references; the footer layouts stay attached to listView. Calling
     * initFooterViews afterwards adds a second pair of footers.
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
     * This is true only at the root department. It stays true while no department or no item list
     * is loaded, or while fewer than 100 items are held.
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

    private void updateEmptyState() {
        int itemCount;

        // For mType 0 with an adapter, emptiness is judged by the adapter's data rather than
        // contactItems. The two can differ, since the adapter may hold filtered items.
        if (adapter != null && mType == 0) {
            List<?> items = adapter.getDataList();

            itemCount = items == null ? 0 : items.size();

        } else {
            itemCount = contactItems == null ? 0 : contactItems.size();
        }

        if (emptyStateView != null) {
            if (listView != null) {
                // The list is made visible first so each branch below only has to hide it. When
                // emptyStateView is set, the other empty-state views are dereferenced without null
                // checks.
                listView.setVisibility(View.VISIBLE);
            }

            // Offline takes priority over every other state and hides the list even when items
            // exist.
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
                                        // Inserting at index 0 reverses the chain returned by the
                                        // service.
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
            // With no current department the select page opens with a null list instead of a
            // chain.
            openSelectPageForImportMember(null);
        }
    }

    private boolean isDisplayLimited() {
        // fromType 3 and 4 are never limited. Otherwise the service flag counts only for mType 0,
        // 3 and 7.
        if (fromType == 3 || fromType == 4) {
            return false;
        }
        boolean isLimited = DepartmentService.getDepartmentService().IsLimitDisplayOrganization();
        isLimited = isLimited && (mType == 0 || mType == 3 || mType == 7);
        Logger.w("ContactListFragment", "checkIsLimitDisplayOrganization()", isLimited);
        return isLimited;
    }

    final class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            ContactListFragment.this.hideIndexHint();
        }
    }

    private void unregisterObservers() {
        Logger.d("ContactListFragment", "doDestroy");
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        ICustomerManager.get().removeObserver(this);

        // Service observers are removed only while a profile exists. The event bus is unregistered
        // in every case.
        if (((IAccount) MK.service(IAccount.class)).isProfileExist()) {
            CorpService.getService().removeObserver(circleCorpObserver);
            CorpGroupService.getService().removeObserver(groupCorpObserver);
            ContactService.getService().removeContactServiceObserver(contactServiceObserver);

            cleanupObservers();
        }

        ResourceUtil.getEventBus().unregister(EVENT_TOPICS, this);

    }

    private void handleManageDepartment() {
        // Stops here when the enterprise manager interrupts the modify flow, so neither the report
        // nor the navigation happens.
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

        IAccount accountManager = (IAccount) MK.service(IAccount.class);
        // Sub-admins get the same parameters but a different target activity, plus a separate
        // count report.
        if (accountManager.isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(this.getContext(), SubAdminEnterpriseContactActivity.class);
            SS.report(SS.EmCountReportItem.SUBADMIN_DEPART_EDIT, 1);
        }

        startActivity(intent);
    }

    private void refreshContactList() {
        HashSet<Long> userIds = new HashSet<>();
        List<ContactItem> filteredItems = new ArrayList<>();
        filterContactItems(this.contactItems, filteredItems, userIds, 3);

        // A placeholder selected item exists only when at least one extra item is counted.
        // Otherwise any previous selection is cleared.
        if (this.extraItemCount < 1) {
            selectedItem = null;
        } else {
            selectedItem = new ContactItem(-1119, 1);
            selectedItem.mType = 4;
        }

        long[] ids = ResourceUtil.toLongArray(userIds);
        // The ids passed along come from the set filled during filtering, so duplicates collapse
        // to one.
        handleContactResult(this.currentDepartment, filteredItems, ids);
    }

}
