/*
 * Shows the approval entry screen: a RecyclerView of request templates loaded from the workflow
 * service, plus a guide banner and an admin entry that are shown only under certain conditions.
 * initData registers the activity as a workflow observer and creates the item lists and a linear
 * adapter. initView wires the views and requests the template list; its callback rebuilds
 * applyItems and calls refreshList. The observer callbacks cache the leave and expense URLs that
 * onItemClick later opens through openWebUrl, and onResume requests again whichever URL is still
 * empty. A banner tap sends a demo request guarded by a three-second timeout posted on mHandler,
 * and onDestroy removes both the observer and that pending timeout.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyMockService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyAdapter;
import unnamed.ApplyDebugConfig;
import unnamed.ApplyEntryItem;
import unnamed.ApplyGridAdapter;
import unnamed.ApplyLinearAdapter;
import unnamed.ApplyListItem;
import unnamed.ApprovalParams;
import unnamed.CommAppItem;
import unnamed.ConversationItem;
import unnamed.ConversationCallback;
import unnamed.DialogUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnApplyItemClickListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ApplyManager;

public class ApprovalGroupActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, IWorkflowServiceObserver, OnApplyItemClickListener {
    private ApprovalViews views = new ApprovalViews();
    private ApprovalData data = new ApprovalData();
    /**
     * Created during construction, so it posts to the thread that builds the activity; it is used
     * only to post and cancel demoTimeoutTask.
     */
    private Handler mHandler = new Handler();
    /**
     * Handles the GetApplyList result. Results are dropped when the activity is finishing or
     * destroyed, when the call failed, or when the bytes do not parse; in each of these cases the
     * list already on screen stays as it is.
     */
    private IGetApplyListCallback applyListCallback = new IGetApplyListCallback() {

        public void onResult(boolean success, byte[] data) {
            Logger.d("ApprovalGroupActivity", "mGetApplyListCallback", Boolean.valueOf(success));
            try {
                if (ApprovalGroupActivity.this.isFinishing() || ApprovalGroupActivity.this.isDestroyed()) {
                    return;
                }
                if (!success) {
                    return;
                }
                WwWorkflow.CommAppListRsp rsp;
                try {
                    rsp = WwWorkflow.CommAppListRsp.parseFrom(data);
                } catch (Exception e) {
                    Logger.e("ApprovalGroupActivity", e);
                    return;
                }
                ApprovalGroupActivity.this.data.commLink = rsp.createCommLink;
                ApprovalGroupActivity.this.data.commAppList = rsp.list;
                Logger.d("ApprovalGroupActivity", "mGetApplyListCallback", ApprovalGroupActivity.this.data.commLink, Integer.valueOf(ApprovalGroupActivity.this.data.commAppList == null ? 0 : ApprovalGroupActivity.this.data.commAppList.length));
                // Cleared before refilling, so a repeated load replaces the list instead of
                // appending to it. Null entries are skipped, so an array of three with one null
                // yields two items.
                ApprovalGroupActivity.this.data.applyItems.clear();
                if (ApprovalGroupActivity.this.data.commAppList != null) {
                    for (WwWorkflow.CommAppList commAppList : ApprovalGroupActivity.this.data.commAppList) {
                        if (commAppList != null) {
                            ApprovalGroupActivity.this.data.applyItems.add(new CommAppItem(commAppList));
                        }
                    }
                }
                // Rebuilds displayItems from headerItems, the fresh applyItems and the optional
                // create-link tile, then rebinds the adapter.
                ApprovalGroupActivity.this.refreshList();
            } catch (Exception e) {
                // failures while updating the list are silently ignored
            }
        }
    };
    private View.OnClickListener bannerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            SS.report(SS.EmCountReportItem.SPGuideBannerClick, 3);
            ApprovalGroupActivity.this.requestDemoExperience();
        }
    };
    /**
     * Fires 3000 ms after requestDemoExperience posts it, unless the result callback removes it
     * first. It shows the same alert as the offline case in requestDemoExperience.
     */
    private Runnable demoTimeoutTask = new Runnable() {

        @Override
        public void run() {
            ApprovalGroupActivity.this.dismissProgress();
            DialogUtil.showAlert(ApprovalGroupActivity.this, ResourceUtil.getString(2131834295), null, ResourceUtil.getString(2131824089), null);
            // a late result of the request is ignored once this has fired
            ApprovalGroupActivity.this.data.demoTimedOut = true;
        }
    };
    /**
     * Uptime in milliseconds before which openWebUrl refuses to launch. It holds the end of the
     * blocking window, not the time of the last launch. Zero means no window, and onResume sets it
     * back to zero so a launch works right after returning to this screen.
     */
    private long lastLaunchTime = 0;

    /**
     * Observer callback from the workflow service. Only strURL is used: it is logged and cached
     * for the expense entry.
     */
    public void OnAllExpensesInfoDataChanged(boolean success, byte[] dataBytes, int ret, String strURL, String strCorpName) {
        Logger.d("ApprovalGroupActivity", "OnAllExpensesInfoDataChanged", strURL);
        this.data.expenseUrl = strURL;
    }

    public void OnAllLeaveInfoDataChanged(boolean success, byte[] dataBytes, int ret, String strURL, String strCorpName) {
        Logger.d("ApprovalGroupActivity", "OnAllLeaveInfoDataChanged", strURL);
        this.data.leaveUrl = strURL;
    }

    /**
     * Dispatches by groupType: 0 is a built-in entry chosen by entryId (10018 opens the leave URL,
     * 10019 the expense URL, any other id does nothing), 2 is a template item from the server, and
     * 1 opens the add guide. Any other group is ignored.
     */
    public void onItemClick(int groupType, int itemType, View clickView, View clickedView, ApplyListItem data) {
        Logger.d("ApprovalGroupActivity", "onItemClick", Integer.valueOf(groupType), Integer.valueOf(itemType));
        if (groupType == 0) {
            if (data instanceof ApplyEntryItem) {
                switch (((ApplyEntryItem) data).entryId) {
                    case 10018:
                        // The URL arrives only through the observer callback. Until it has
                        // arrived, the click is logged and dropped, and onResume requests the URL
                        // again.
                        if (StringUtil.isNullOrEmpty(this.data.leaveUrl)) {
                            Logger.e("ApprovalGroupActivity", "onItemClick", "mData.mApplyLeaveUrl isNullOrEmpty");
                            break;
                        } else {
                            SS.report(SS.EmCountReportItem.AskLeaveEntryCnt, 1);
                            openWebUrl(this.data.leaveUrl, 1, null);
                            break;
                        }
                    case 10019:
                        if (StringUtil.isNullOrEmpty(this.data.expenseUrl)) {
                            Logger.e("ApprovalGroupActivity", "onItemClick", "mData.mApplyExpenceUrl isNullOrEmpty");
                            break;
                        } else {
                            SS.report(SS.EmCountReportItem.AskExpenseEntryCnt, 1);
                            openWebUrl(this.data.expenseUrl, 2, null);
                            break;
                        }
                }
            }
        } else if (groupType == 2) {
            if (data instanceof CommAppItem) {
                CommAppItem applyData = (CommAppItem) data;
                // eventType only selects which statistic is reported; the page opened depends on
                // createUrl alone. Types 1 and 2 count as leave and expense, 101 to 9999999 count
                // as other, and anything else, such as 100, reports nothing.
                if (applyData.commApp.eventType == 1) {
                    SS.report(SS.EmCountReportItem.AskLeaveEntryCnt, 1);
                } else if (applyData.commApp.eventType == 2) {
                    SS.report(SS.EmCountReportItem.AskExpenseEntryCnt, 1);
                } else if (applyData.commApp.eventType > 100 && applyData.commApp.eventType < 10000000) {
                    SS.report(SS.EmCountReportItem.SPOtherEnter, 1);
                }
                Logger.d("ApprovalGroupActivity", "onItemClick", "create", applyData.commApp.createUrl, "history", applyData.commApp.myapplylistUrl);
                // An item without a createUrl reports its statistic but opens nothing;
                // myapplylistUrl is passed on as the extension id under jump scene 3.
                if (!StringUtil.isNullOrEmpty(applyData.commApp.createUrl)) {
                    openWebUrl(applyData.commApp.createUrl, 3, applyData.commApp.myapplylistUrl);
                }
            }
        } else if (groupType == 1) {
            showAddGuide();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131492903);
        return null;
    }

    @Override
    public void initData(Context activityContext, AttributeSet attrs) {
        super.initData(activityContext, attrs);
        if (getIntent() != null) {
            // When the extra is absent, the type keeps its current value. The key matches the one
            // written by createIntent.
            this.data.type = getIntent().getIntExtra("extra_key_type", this.data.type);
        }
        // The lists and the adapter must exist before initView, because initRecyclerView attaches
        // the adapter and refreshList fills these lists.
        this.data.adapter = new ApplyLinearAdapter(this);
        this.data.headerItems = new ArrayList();
        this.data.applyItems = new ArrayList();
        this.data.displayItems = new ArrayList();
        // Paired with the removal in onDestroy. Through this registration the leave and expense
        // URL callbacks reach this activity.
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);
    }

    @Override
    public void bindView() {
        this.views.topBarView = (TopBarView) findViewById(2131304619);
        this.views.recyclerView = (RecyclerView) findViewById(2131302909);
        this.views.emptyView = (EmptyViewStub) findViewById(2131299151);
        this.views.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        this.views.emptyView.setImageResource(EmptyViewStub.IMAGE_ID, 2131234121).setTextResource(EmptyViewStub.TEXT_ID, 2131834276);
        this.views.guideBanner = (RelativeLayout) findViewById(2131300145);
        this.views.guideText = (TextView) findViewById(2131299386);
        this.views.adminEntry = (TextView) findViewById(2131305563);
    }

    @Override
    public void initView() {
        // initRecyclerView runs before loadApplyList so the callback binds into an attached
        // adapter. initEmptyView shows the empty state until the first result arrives.
        initTopBarView();
        initRecyclerView();
        initEmptyView();
        setupGuideBanner();
        updateAdminEntry();
        loadApplyList();
    }

    @Override
    public void onDestroy() {
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        // Cancels a pending demo timeout so its alert is not shown after the activity is gone.
        this.mHandler.removeCallbacks(this.demoTimeoutTask);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests only the URLs not yet received; the answers come back through the two observer
        // methods.
        if (TextUtils.isEmpty(this.data.expenseUrl)) {
            WorkflowApplyService.getService().GetAllExpensesInfo();
        }
        if (TextUtils.isEmpty(this.data.leaveUrl)) {
            WorkflowApplyService.getService().GetAllLeaveInfo();
        }
        this.lastLaunchTime = 0;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 closes the screen and button 8 opens the layout-choice dialog; other ids do
        // nothing.
        if (buttonId == 1) {
            finish();
        } else if (buttonId == 8) {
            showCreateTypeDialog();
        }
    }

    private void setupGuideBanner() {
        // Marks the guide as entered every time the view is initialised, whether or not the banner
        // becomes visible.
        ApplyManager.getInstance().setGuideEntered(true);
        this.views.guideBanner.setOnClickListener(this.bannerClickListener);
        // The banner shows only when all three hold: the current user created the enterprise, demo
        // flag 1 is still 0, and the banner is enabled. The show statistic is reported only in
        // that case. The debug flag below forces the banner visible without reporting.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() && ApplyManager.getInstance().GetAppDemoExperienceFlag(1) == 0 && ApplyManager.getInstance().isGuideBannerEnabled()) {
            this.views.guideBanner.setVisibility(View.VISIBLE);
            SS.report(SS.EmCountReportItem.SPGuideBannerShow, 3);
        } else {
            this.views.guideBanner.setVisibility(View.GONE);
        }
        if (ApplyDebugConfig.forceShowGuideBanner) {
            this.views.guideBanner.setVisibility(View.VISIBLE);
        }
    }

    private void updateAdminEntry() {
        if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            this.views.adminEntry.setVisibility(View.VISIBLE);
        } else {
            this.views.adminEntry.setVisibility(View.GONE);
        }
    }

    /**
     * displayItems is ordered as headers, then templates, then a create-link tile. The tile is
     * added only when commLink is non-empty and the current user is an enterprise admin.
     */
    private void refreshList() {
        this.data.displayItems.clear();
        this.data.displayItems.addAll(this.data.headerItems);
        this.data.displayItems.addAll(this.data.applyItems);
        if (!StringUtil.isNullOrEmpty(this.data.commLink) && IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
            this.data.displayItems.add(new ApplyAdapter.CreateLinkItem(ResourceUtil.getDrawable(2131231076)));
        }
        // With nothing to show, the recycler is hidden and the empty view shown. bindData still
        // runs with the empty list, so stale rows are dropped.
        if (this.data.displayItems == null || this.data.displayItems.size() == 0) {
            this.views.recyclerView.setVisibility(View.GONE);
            this.views.emptyView.show();
        } else {
            this.views.recyclerView.setVisibility(View.VISIBLE);
            this.views.emptyView.hide();
        }
        this.data.adapter.bindData(this.data.displayItems);
    }

    private void requestDemoExperience() {
        // When offline, only the alert is shown; no timeout is posted and no request is sent.
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834295), null, ResourceUtil.getString(2131824089), null);
            return;
        }
        // The flag is cleared before the timeout is posted, so a flag left over from an earlier
        // timed-out attempt cannot block this result.
        this.data.demoTimedOut = false;
        this.mHandler.postDelayed(this.demoTimeoutTask, 3000);
        WorkflowApplyService.getService().SendAppDemoExperience(1, new SendAppDemoExperienceCallback() {

            @Override
            public void onResult(boolean success) {
                Logger.d("ApprovalGroupActivity", "doExpericen", Boolean.valueOf(success));
                ApprovalGroupActivity.this.dismissProgress();
                ApprovalGroupActivity.this.mHandler.removeCallbacks(ApprovalGroupActivity.this.demoTimeoutTask);
                // A result that arrives after the timeout fired leaves the flag and the banner
                // untouched. On success, flag 1 is set to 1, which keeps setupGuideBanner from
                // showing the banner again, and the conversation opens. On failure, flag 1 is
                // reset to 0.
                if (!ApprovalGroupActivity.this.data.demoTimedOut) {
                    if (success) {
                        ApplyManager.getInstance().SetAppDemoExperienceFlag(1, 1);
                        ApprovalGroupActivity.this.views.guideBanner.setVisibility(View.GONE);
                        ApprovalGroupActivity.this.openApplyConversation();
                        return;
                    }
                    ApplyManager.getInstance().SetAppDemoExperienceFlag(1, 0);
                }
            }
        });
    }

    private void openApplyConversation() {
        // The conversation with remote id 10017 is opened directly when it exists. Otherwise a
        // special conversation of type 3 is created, and the message list opens from the creation
        // callback.
        ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10017L);
        if (conversationItem != null) {
            IMsg.get().startActivityByConversation_MessageListActivity(this, conversationItem.getLocalId(), true);
            return;
        }
        Logger.e("ApprovalGroupActivity", "doSeeApply", "conversationItem == null");
        IConversation.get().createSpecialConversation(3, 10017L, new ConversationCallback() {

            @Override
            public void onConversationCreated(int conversationType, long conversationId) {
                IMsg.get().startActivityByConversation_MessageListActivity(ApprovalGroupActivity.this, conversationId, false);
            }
        });
    }

    private void loadApplyList() {
        // The debug flag switches to the mock service; both paths deliver to the same
        // applyListCallback.
        if (ApplyDebugConfig.useMockService) {
            WorkflowApplyMockService.getService().GetApplyList(this.applyListCallback);
        } else {
            WorkflowApplyService.getService().GetApplyList(1, this.applyListCallback);
        }
    }

    private void showAddGuide() {
        SS.report(SS.EmCountReportItem.SPOtherAdd, 1);
        ResourceUtil.startActivity(this, CommonGuideActivity.createIntent(this, 4, buildGuideHolder()));
    }

    private CommonGuideActivity.InitDataHolder buildGuideHolder() {
        CommonGuideActivity.InitDataHolder dataHolder = new CommonGuideActivity.InitDataHolder();
        dataHolder.mTopbarTitle = ResourceUtil.getString(2131834278);
        dataHolder.mIconResId = 2131231743;
        dataHolder.mTipsWording = ResourceUtil.getString(2131834282);
        dataHolder.mUrlStr = ResourceUtil.getString(2131826560);
        // Three detail rows, each pairing an icon resource with its text.
        dataHolder.mItems = new CommonGuideActivity.DetailItem[]{new CommonGuideActivity.DetailItem(2131231740, ResourceUtil.getString(2131834279)), new CommonGuideActivity.DetailItem(2131231741, ResourceUtil.getString(2131834280)), new CommonGuideActivity.DetailItem(2131231742, ResourceUtil.getString(2131834281))};
        return dataHolder;
    }

    private void initTopBarView() {
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setButton(2, 0, 2131834275);
        this.views.topBarView.setOnButtonClickedListener(this);
    }

    private void initEmptyView() {
        this.views.recyclerView.setVisibility(View.GONE);
        this.views.emptyView.show();
    }

    private void initRecyclerView() {
        // A vertical list is the default, matching the ApplyLinearAdapter created in initData.
        this.views.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.views.recyclerView.setAdapter((RecyclerView.Adapter) this.data.adapter);
        this.data.adapter.setOnItemClickListener(this);
    }

    private void showCreateTypeDialog() {
        List<ListItem> listItems = new ArrayList<>();
        listItems.add(new ListItem(ResourceUtil.getString(2131825284), 1));
        listItems.add(new ListItem(ResourceUtil.getString(2131825260), 2));
        // Item 1 switches to a three-column grid and item 2 back to a vertical list.
        DialogUtil.showListDialog(this, null, listItems, new ListDialog.ListItemClickListener() {

            @Override
            public void onListItemClick(ListItem item) {
                if (item != null) {
                    switch (item.itemId) {
                        case 1:
                            ApprovalGroupActivity.this.data.adapter = new ApplyGridAdapter(ApprovalGroupActivity.this);
                            ApprovalGroupActivity.this.views.recyclerView.setLayoutManager(new GridLayoutManager(ApprovalGroupActivity.this, 3));
                            break;
                        case 2:
                            ApprovalGroupActivity.this.data.adapter = new ApplyLinearAdapter(ApprovalGroupActivity.this);
                            ApprovalGroupActivity.this.views.recyclerView.setLayoutManager(new LinearLayoutManager(ApprovalGroupActivity.this, LinearLayoutManager.VERTICAL, false));
                            break;
                    }
                    // Each choice creates a new adapter, so the click listener must be set again
                    // and refreshList rebinds the current displayItems. An unknown itemId keeps
                    // the current adapter but still re-attaches it, while a null item does
                    // nothing.
                    ApprovalGroupActivity.this.views.recyclerView.setAdapter((RecyclerView.Adapter) ApprovalGroupActivity.this.data.adapter);
                    ApprovalGroupActivity.this.data.adapter.setOnItemClickListener(ApprovalGroupActivity.this);
                    ApprovalGroupActivity.this.refreshList();
                }
            }
        });
    }

    private void openWebUrl(String url, int jumpScene, String extensionId) {
        // ignore repeated launches within three seconds
        long now = SystemClock.uptimeMillis();
        // Example: a launch at uptime 10000 sets lastLaunchTime to 13000. A click at 12000 is then
        // dropped, and a click at 13000 goes through because 13000 is not less than 13000.
        if (now < this.lastLaunchTime) {
            return;
        }
        this.lastLaunchTime = now + 3000;
        JsWebLauncher.launch(null, url, jumpScene, extensionId);
    }

    /**
     * Only params.type is carried, under the key that initData reads. With null params, the
     * activity keeps its default type.
     */
    public static Intent createIntent(Context context, ApprovalParams params) {
        Intent intent = new Intent(context, ApprovalGroupActivity.class);
        if (params != null) {
            intent.putExtra("extra_key_type", params.type);
        }
        return intent;
    }

    /**
     * Extends ApprovalParams, so type is inherited. The state here is shared by the callbacks, the
     * click handler and refreshList. The lists stay null until initData creates them.
     */
    static class ApprovalData extends ApprovalParams {
        ApplyAdapter adapter = null;
        WwWorkflow.CommAppList[] commAppList = null;
        String commLink = null;
        List<ApplyListItem> applyItems = null;
        /**
         * Set by demoTimeoutTask and cleared at the start of each demo request.
         */
        boolean demoTimedOut = false;
        List<ApplyListItem> displayItems = null;
        String expenseUrl = null;
        List<ApplyListItem> headerItems = null;
        String leaveUrl = null;

        ApprovalData() {
        }
    }

    static class ApprovalViews {
        EmptyViewStub emptyView;
        RelativeLayout guideBanner;
        TextView guideText;
        TextView adminEntry;
        RecyclerView recyclerView;
        TopBarView topBarView;

        ApprovalViews() {
        }
    }
}
