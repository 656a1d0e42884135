/*
 * Shows the contacts who have not yet activated their accounts, lets the user select them and
 * sends them an invitation. There are two modes. If the intent carries an id array and an identity
 * of 0, 1 or 2, the list is loaded from those ids. Otherwise the department id is looked up first,
 * and its remote id is used to fetch the contacts. Both paths end in onContactsLoaded, which fills
 * the adapter, may preselect every row and calls refreshView; refreshView redraws the title, top
 * bar, bottom buttons and empty view from the adapter's selection state. Closing runs an exit
 * animation and only then finishes the activity for real.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.BottomButton;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.contact.views.ContactNonactivatedListTitleView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.AppConfig;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.NonactivatedContactItem;
import unnamed.DepartmentContactAdapter;
import unnamed.NonactivatedContactListAdapter;
import unnamed.ListHeaderItem;
import unnamed.ContactUtil;

/**
 * The activity is itself the handler callback, click listener, animation listener and data
 * callback, so it passes `this` to the loaders, the main-thread handler and the exit animation.
 */
public abstract class ContactNonactivatedListActivity extends CommonActivity
        implements Handler.Callback, View.OnClickListener, Animation.AnimationListener, ContactManagerDefine.ContactsCallback,
        ContactNonactivatedListTitleView.ActionCallback, IGetChildDepartmentsCallback {
    /**
     * Read from the intent in initData and defaults to 0. It selects the department to load and is
     * sent with the identity-2 batch invite.
     */
    private long departmentId;
    /**
     * Names of the ancestor departments, which refreshTopBarInfo joins with '/'. initData replaces
     * a missing extra with an empty list, so this is never null after initData.
     */
    private List<String> departmentPath;
    private ListView mListView;
    /**
     * Bound to the main looper, so work posted from load callbacks runs on the UI thread.
     */
    protected Handler mHandler;
    private Department mDepartment;
    private NonactivatedContactListAdapter adapter;
    private CommonListItemView headerItemView;
    private ContactNonactivatedListTitleView titleView;
    private View animatedView;
    private BottomButton bottomButton;
    private Button inviteButton;
    /**
     * Set by the first finish() call, so later calls do not restart the exit animation.
     */
    private boolean finishing;


    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * Flips one row's selection. The caller must call refreshView afterwards to update the header,
     * counts and buttons.
     */
    protected static void toggleItemChecked(NonactivatedContactListAdapter adapter, NonactivatedContactItem item) {
        if (adapter.isSelected(item)) {
            adapter.unselect(item);
        } else {
            adapter.select(item);
        }
    }

    /**
     * Sends invitations to the selected rows by one of three routes. Identity 2 in nonactivated
     * mode uses a batch call that includes departmentId. Other nonactivated identities use a call
     * that also takes the identity. Normal mode uses a plain notify call. In every route, only a
     * zero error code closes the screen; any failure leaves it open with an error toast.
     */
    private void onInvite() {
        Logger.info(TAG, "onInvite");
        SS.addCount(78502730, "contact_noJoin_invite", 1);
        SS.addCount(78502730, "contact_invitelist_invite_click", 1);
        SS.addCount(78502730, "contact_batchInvite_notJoin_manage", 1);
        // The selected count is added to the counter, so inviting 7 rows adds 7.
        SS.addCount(78502730, "contact_batchInvite_notJoin", adapter.getSelectedCount());
        if (fromPage == 1) {
            SS.report(SS.EmCountReportItem.BMHB_CARD_INVITELIST_SUCC, 1);
        } else if (fromPage == 2) {
            SS.report(SS.EmCountReportItem.BMHB_HBDETAIL_INVITELIST_SUCC, 1);
        }
        // The progress view stays up until one of the callbacks below dismisses it.
        showProgress(null, 500);
        if ((isNonactivatedMode())) {
            // Identity 0 is counted under one report item; 1 and 2 are counted under the other.
            if (identity == 0) {
                SS.report(SS.EmCountReportItem.YZXJ_SENT_INVITE_ADMIN, 1);
            } else {
                SS.report(SS.EmCountReportItem.YZXJ_SENT_INVITE_LEADER, 1);
            }
            // This route shows its own success toast instead of calling showInviteResult.
            if (identity == 2) {
                RedEnvelopesService.getService().ItilBatchInvitePartyHB(departmentId,
                        ContactUtil.toUserIdList(NonactivatedContactItem.toUsers(adapter.getSelectedItems())),
                        new ICommonCallback() {
                            @Override
                            public void call(int errorCode, long contextCode, long operatorId, byte[] data) {
                                dismissProgress();
                                if (errorCode == 0) {
                                    ToastUtil.showSuccess(ResourceUtil.getString(2131826456));
                                    finish();
                                } else {
                                    ToastUtil.showError(ResourceUtil.getString(2131826455));
                                }
                            }
                        }
                );
            } else {
                ContactManager.notifyNoJoinedAndNoUseRecentMember(ContactUtil.toUserIds(NonactivatedContactItem.toUsers(adapter.getSelectedItems())),
                        identity, new ISuccessCallback() {
                            @Override
                            public void onResult(int errorCode) {
                                dismissProgress();
                                if (errorCode != 0) {
                                    ToastUtil.show(2131826455);
                                } else {
                                    showInviteResult();
                                    finish();
                                }
                            }
                        });
            }

        } else {
            ContactManager.notifyNonactivatedMember(ContactUtil.toUserIds(NonactivatedContactItem.toUsers(adapter.getSelectedItems())),
                    new ISuccessCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            dismissProgress();
                            if (errorCode != 0) {
                                ToastUtil.show(2131826455);
                            } else {
                                showInviteResult();
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Identities 0 and 1 get one success message, and every other identity gets another. This
     * includes -1 in normal mode.
     */
    private void showInviteResult() {
        if (identity == 0 || identity == 1) {
            ToastUtil.show(2131826457);
        } else {
            ToastUtil.show(2131827302);
        }
    }

    /**
     * Fills the title view. In nonactivated mode it uses the title and subtitle passed in the
     * intent. In normal mode it shows the contact count and the department path.
     */
    private void refreshTopBarInfo() {
        if (isNonactivatedMode()) {
            if (!StringUtil.isEmpty(mTitleStr)) {
                titleView.setMemberCountText(mTitleStr);
            }
            titleView.setSwitchVisible(false);
            if (!StringUtil.isEmpty(subTitle)) {
                titleView.setDepartmentText(subTitle);
            }
            // For identity 2, the passed title is replaced by a fixed string. The subtitle is
            // replaced by the department's display name once loadDepartment has delivered
            // mDepartment; until then the passed subtitle remains.
            if (identity == 2) {
                titleView.setMemberCountText(ResourceUtil.getString(2131829006));
                if (mDepartment != null && mDepartment.getInfo() != null) {
                    subTitle = ContactUtil.getDepartmentDisplayName(mDepartment);
                }
                titleView.setDepartmentText(subTitle);
            }
        } else {
            titleView.setMemberCountText(ResourceUtil.getString(2131826454, adapter.getContactCount(true)));
            titleView.setSwitchVisible(false);
            // The path is drawn only after the department lookup has succeeded.
            if (mDepartment != null && mDepartment.getInfo() != null) {
                StringBuilder path = new StringBuilder();
                for (String p : departmentPath) {
                    if (path.length() > 0) {
                        path.append('/');
                    }
                    path.append(p);
                }
                // Example: path ["A","B"] with display name "C" gives "A/B/C". An empty path gives
                // just "C", because the '/' is only added when something precedes the name.
                if (path.length() > 0) {
                    path.append('/');
                }
                path.append(ContactUtil.getDepartmentDisplayName(mDepartment));
                titleView.setDepartmentText(path);
            }
        }
        // Keeps the list header's checkbox in step with the adapter, so that selecting every row
        // one by one also checks the header.
        headerItemView.setItemChecked(adapter.isAllSelected());
    }

    /**
     * Chooses between the two buttons by identity. Identities 0 and 1 show only inviteButton, and
     * everyone else sees only bottomButton. The label changes when at least one row is selected,
     * and the selected count is passed as a format argument.
     */
    private void updateBottomButton() {
        int count = adapter.getSelectedCount();
        boolean hasChecked = count > 0;
        Logger.info(TAG, "updateBottomButton", count);
        bottomButton.setVisibility(View.VISIBLE);
        inviteButton.setVisibility(View.GONE);
        if (identity == 2) {
            bottomButton.setText(ResourceUtil.getString(
                    hasChecked ? 2131826414 : 2131826430, count
            ));
        } else if (identity == 0 || identity == 1) {
            inviteButton.setVisibility(View.VISIBLE);
            inviteButton.setText(ResourceUtil.getString(
                    hasChecked ? 2131826415 : 2131826416, count
            ));
            bottomButton.setVisibility(View.GONE);
        } else {
            bottomButton.setText(ResourceUtil.getString(
                    hasChecked ? 2131826413 : 2131826429, count
            ));
        }
        // Only bottomButton is enabled or disabled here. inviteButton stays clickable even when
        // nothing is selected.
        ViewUtils.setEnabled(bottomButton, hasChecked);
    }

    /**
     * Select-all works as a toggle: if every row is already selected, this clears them all.
     */
    private void toggleSelectAll() {
        adapter.setAllSelected(!adapter.isAllSelected());
        refreshView();
    }


    /**
     * In nonactivated mode the list uses a DepartmentContactAdapter, which is a subtype of
     * NonactivatedContactListAdapter.
     */
    private NonactivatedContactListAdapter createAdapter() {
        return isNonactivatedMode() ? new DepartmentContactAdapter(this) : new NonactivatedContactListAdapter(this);
    }

    /**
     * Runs only for identity 2. It fetches the department so that refreshTopBarInfo can show the
     * department's display name as the subtitle. Errors and empty results are ignored.
     */
    private void loadDepartment() {
        if (identity == 2) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId}, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errorCode, Department[] departments) {
                    if (errorCode == 0) {
                        mDepartment = ResourceUtil.firstOf(departments);
                        if (mDepartment != null) {
                            refreshView();
                        }
                    }
                }
            });
        }
    }

    // Ids were passed in explicitly together with a known identity (0, 1 or 2).
    private boolean isNonactivatedMode() {
        return nonactivatedIds != null && (identity == 0 || identity == 1 || identity == 2);
    }


    /**
     * In nonactivated mode it returns the ids passed in the intent rather than the loaded rows.
     * Otherwise it copies each row's id in list order. It returns null for a null or empty list,
     * and the caller skips the refresh in that case.
     */
    private long[] extractUserIds(List<NonactivatedContactItem> list) {
        if (isNonactivatedMode()) {
            return nonactivatedIds;
        }
        if (list != null && list.size() > 0) {
            long[] userIds = new long[list.size()];
            int i = 0;
            for (NonactivatedContactItem item : list) {
                userIds[i] = item.getId();
                i++;
            }
            return userIds;
        }
        return null;
    }

    private EmptyView emptyView;

    /**
     * Does nothing before bindView has found the empty view. The count is taken from the adapter
     * itself, so the header row does not stop an empty list from showing the empty view.
     */
    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        if (adapter != null && adapter.getCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (mListView != null) {
                mListView.setVisibility(View.GONE);
            }
            int nowTextResId = 2131832801;
            // Identity 0 with a current user who is not an enterprise admin gets a different
            // description.
            if (identity == 0 && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                nowTextResId = 2131832804;
            }
            emptyView.setEmptyImage(getResources().getDrawable(2131236188));
            if (nowTextResId > 0) {
                emptyView.setDescTextShow(true);
                emptyView.setDescText(ResourceUtil.getString(nowTextResId));
            } else {
                emptyView.setDescText("");
            }
            // An empty list also disables bottomButton, even though updateBottomButton has already
            // set it for zero selections.
            if (bottomButton != null) {
                bottomButton.setEnabled(false);
            }
            emptyView.hideLinkText();
        } else {
            emptyView.setVisibility(View.GONE);
            if (mListView != null) {
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * -1 means no identity was passed, which keeps isNonactivatedMode false.
     */
    private int identity = -1;
    private String mTitleStr = "";
    private String subTitle = "";
    private long[] nonactivatedIds;

    protected final List<NonactivatedContactItem> getSelectedContacts() {
        return adapter.getSelectedList();
    }

    /**
     * Top bar button 8 shows one icon when every row is selected and another otherwise. Both
     * buttons are skipped while the top bar is in search mode.
     */
    protected final void updateTopBarButtons() {
        getTopBar().setDefaultStyle("");
        if (!getTopBar().isSearchMode()) {
            getTopBar().setButton(8, adapter.isAllSelected() ?
                    2131234348 : 2131234350, 0);
            getTopBar().setButton(16, 2131236457, 0);
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131493921;
    }

    @Override
    public void bindView() {
        super.bindView();
        animatedView = findViewById(2131298101);
        titleView = ((ContactNonactivatedListTitleView) findViewById(2131298110));
        mListView = (ListView) findViewById(2131298106);
        bottomButton = (BottomButton) findViewById(2131298104);
        inviteButton = (Button) findViewById(2131298105);
        emptyView = (EmptyView) findViewById(2131299163);
    }

    @Override
    public void onCallbackClick() {
        finish();
    }

    private static final int MSG_SHOW_LOADING_POP = 100;
    private static final int MSG_UPDATE_LIST = 103;

    protected final ListView getListView() {
        return mListView;
    }

    /**
     * Returns false for unknown messages so the handler can deal with them itself.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_SHOW_LOADING_POP:
                showProgress(ResourceUtil.getString(2131824120));
                break;
            case MSG_UPDATE_LIST:
                adapter.notifyDataSetChanged();
                break;

            default:
                return false;
        }
        return true;
    }

    protected final NonactivatedContactListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onContactsLoaded(List<NonactivatedContactItem> list) {
        if (list == null) {
            return;
        }
        mHandler.removeMessages(MSG_SHOW_LOADING_POP);
        dismissProgress();
        adapter.setData(list);
        int total = adapter.getContactCount(true);
        // In a release build outside nonactivated mode, 60 contacts take the first branch and
        // nothing is preselected, while 30 contacts are all preselected. In a debug build the
        // cut-off is more than 5.
        if (AppConfig.isDebug ? (total > 5) : (total > 50) && !isNonactivatedMode()) {
            SS.addCount(78502730, "contact_invitelist", 1);
        } else {
            adapter.setAllSelected(true);
            SS.addCount(78502730, "contact_invitelist_all", 1);
        }
        refreshView();

        long[] unactivatedIds = extractUserIds(list);
        if (unactivatedIds != null && unactivatedIds.length > 0) {
            // The callback only posts MSG_UPDATE_LIST, so the adapter is redrawn on the main
            // looper once the extra info has been refreshed.
            ContactManager.getInstance().refreshWxInfoForUnActivitedVids(unactivatedIds, new ICommonCallback() {
                @Override
                public void call(int errorCode, long contextCode, long operatorId, byte[] data) {
                    if (errorCode == 0) {
                        mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                    }
                }
            });
        }
    }

    private int fromPage = 0;

    /**
     * Overrides the normal close: it starts the exit animation, and onAnimationEnd calls
     * super.finish. This includes closes triggered after a successful invite or from
     * onCallbackClick.
     */
    @Override
    public void finish() {
        if (!finishing) {
            Animation animation = AnimationUtils.loadAnimation(this, 2130772012);
            animation.setAnimationListener(this);
            animatedView.startAnimation(animation);
        }
        finishing = true;
    }

    /**
     * Hides or shows the list view.
     */
    protected void setListHidden(boolean hidden) {
        ViewUtils.setVisible(mListView, !hidden);
    }

    /**
     * Reads every intent extra and creates the adapter and header view. initView depends on all of
     * these, and on the views from bindView, being set already.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The current field value, 0, is the default when the extra is absent.
        departmentId = getIntent().getLongExtra("extra_key_department_id", departmentId);
        departmentPath = getIntent().getStringArrayListExtra("extra_key_department_path");
        if (departmentPath == null) {
            departmentPath = new ArrayList<String>();
        }
        mHandler = new Handler(Looper.getMainLooper(), this);
        nonactivatedIds = getIntent().getLongArrayExtra("extra_key_nonactivited_ids");
        identity = getIntent().getIntExtra("extra_key_nonactivitied_indentity", -1);
        mTitleStr = getIntent().getStringExtra("extra_key_nonactivitied_title");
        subTitle = getIntent().getStringExtra("extra_key_nonactivitied_sub_title");
        fromPage = getIntent().getIntExtra("extra_key_nonactivited_from_page", fromPage);
        Logger.info(TAG, "initData mDepartmentId", departmentId, "mParentDepartmentPath", departmentPath);

        adapter = createAdapter();

        headerItemView = new CommonListItemView(this);

        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in the ListView's own adapter, which includes the
                // header row. That lets the header resolve to its ListHeaderItem instead of being
                // offset against the contact adapter.
                final Object item = mListView.getAdapter().getItem(position);
                if (item instanceof ListHeaderItem) {
                    adapter.setAllSelected(!adapter.isAllSelected());
                } else if (item instanceof NonactivatedContactItem) {
                    toggleItemChecked(adapter, (NonactivatedContactItem) item);
                }
                refreshView();
            }
        };
        if (fromPage == 1) {
            SS.report(SS.EmCountReportItem.BMHB_CARD_INVITELIST, 1);
        } else if (fromPage == 2) {
            SS.report(SS.EmCountReportItem.BMHB_HBDETAIL_INVITELIST, 1);
        }
    }

    /**
     * Starts the enter animation, wires up the buttons and the list, then starts the mode-specific
     * load. It also schedules the loading popup, which only appears if no contacts arrive within
     * 500 ms.
     */
    @Override
    public void initView() {
        super.initView();
        animatedView.clearAnimation();
        animatedView.startAnimation(AnimationUtils.loadAnimation(this, 2130772011));
        bottomButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        // A result of 0 means auto-notify is on, and the switch starts checked. Each click flips
        // the switch and then saves its new state.
        IEnterpriseMgr.get().getAutoNotifyNonactivatedMember(new ICommonResultCallback() {
            @Override
            public void onResult(int ret) {
                titleView.setAutoNotify(ret == 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        titleView.setAutoNotify(!titleView.isSwitchChecked(), null);
                        IEnterpriseMgr.get().setAutoNotifyNonactivatedMember(titleView.isSwitchChecked());
                    }
                });
            }
        });
        adjustSystemStatusBar(false, ResourceUtil.getColor(2131100843), false);
        final ListHeaderItem item = new ListHeaderItem();
        item.setTitle(ResourceUtil.getString(2131824059));
        headerItemView.setMainInfo(item.getTitle());
        headerItemView.setDetailInfo("");
        headerItemView.setItemCheckEnable(true);
        headerItemView.setHeadPhotoVisibility(View.GONE);
        headerItemView.setBottomDividerNoMargin(true);
        headerItemView.setBodyViewMiniHeight(ResourceUtil.dp2px(58.0F));
        headerItemView.setBodyDividerShortStyleEnabled(true , false);
        // The header is registered with a ListHeaderItem as its data so the click listener can
        // tell it apart from NonactivatedContactItem rows. It is added before setAdapter.
        mListView.addHeaderView(headerItemView, item, true);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_LOADING_POP, 500);
        titleView.setCallback(this);
        Logger.info(TAG, "initView");
        // Nonactivated mode loads straight from the passed ids. Normal mode first fetches the
        // department; onResult then requests its contacts.
        if (isNonactivatedMode()) {
            ContactManager.getNoJoinedAndNoUserdRecentContact(departmentId, nonactivatedIds, this, identity);
        } else {
            DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId}, this);
        }
        // Runs in both modes but does something only for identity 2, which gets a second
        // department fetch used just for the title.
        loadDepartment();
        // Shows the empty view immediately, because the adapter has no rows until loading
        // completes.
        updateEmptyView();
    }

    @Override
    public String logTag() {
        return "ContactNonactivatedListActivity";
    }

    /**
     * Completes the close once the exit animation ends and replaces the default transition with a
     * custom one.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        super.finish();
        overridePendingTransition(2130772055, 2130772055);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Both the bottom button and the invite button send the same invitation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131298104:
            case 2131298105:
                onInvite();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the department lookup from initView in normal mode. An error only dismisses the
     * progress view. An empty result shows nothing and does not load any contacts.
     */
    @Override
    public void onResult(int errorCode, Department[] departments) {
        Logger.info(TAG, "onResult errorCode", errorCode, "departments size", ResourceUtil.lengthOf(departments));
        if (errorCode != 0) {
            dismissProgress();
        } else {
            mDepartment = ResourceUtil.firstOf(departments);
            if (mDepartment != null) {
                refreshView();
                ContactManager.getNonactivatedContact(mDepartment.getRemoteId(), this);
            }
        }
    }


    /**
     * Type 8 toggles select-all. Type 16 hides the list.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int type) {
        super.onTopBarViewButtonClicked(v, type);
        switch (type) {
            case 8:
                toggleSelectAll();
                break;
            case 16:
                setListHidden(true);
            default:
                break;
        }
    }

    /**
     * Redraws all dependent views in one place. Every selection change and every data load calls
     * this.
     */
    @Override
    public void refreshView() {
        refreshTopBarInfo();
        updateTopBarButtons();
        updateBottomButton();
        updateEmptyView();
    }
}
