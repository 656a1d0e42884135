/*
 * Shows the user's leave records, fetched from the workflow service, with an empty-state view and
 * a footer link for asking for leave. initAdapter registers the activity as a service observer,
 * and onResume asks for data while no link is stored. OnAllLeaveInfoDataChanged parses the
 * returned bytes into a fresh list and posts message 1 to mHandler, which hands the list to the
 * adapter and toggles the empty view. Record taps and the footer both open pages through openLink,
 * which throttles repeated opens.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.DrawableUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.LeaveAdapter;
import unnamed.LinkTextUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class ApplyVocationActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, IWorkflowServiceObserver {
    // UI
    private ScrollListView leaveListView = null;
    private TopBarView topBarView = null;
    private EmptyView emptyView = null;

    private LeaveAdapter leaveAdapter = null;
    private DropdownMenu mDropdownMenu = null;
    /**
     * Stays null until the first successful parse, then is replaced as a whole on each callback
     * instead of being edited in place.
     */
    private ArrayList<WwWorkflow.ScLeaveInfo> leaveInfos = null;
    private TextView footerLinkView = null;
    /**
     * Empty until a leave callback has run; onResume reads it to decide whether data still needs
     * fetching.
     */
    private String iWillDoLink = "";
    /**
     * Callback results reach the list and the empty view only through this handler, and only for
     * message 1.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {


            if (msg.what == 1) {
                if (leaveAdapter != null) {
                    // A zero-length list shows the empty view; any record hides it.
                    ViewUtils.setVisibility(emptyView, leaveInfos.size() > 0 ? View.GONE : View.VISIBLE);
                    leaveAdapter.setData(leaveInfos);
                    leaveAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    public static Intent createIntent(Activity act) {
        Intent intent = new Intent(act, ApplyVocationActivity.class);
        return intent;
    }

    /**
     * Registers the observer before onResume can request data, and seeds the adapter with an empty
     * list so initUI can attach it before any data arrives.
     */
    private void initAdapter() {
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);
        leaveAdapter = new LeaveAdapter(this);
        ArrayList<WwWorkflow.ScLeaveInfo> infoarrarray = new ArrayList<>();
        leaveAdapter.setData(infoarrarray);
    }

    private void showDropdownMenu(final View fromView) {
        initDropdownMenuOnce();
        mDropdownMenu.show(fromView);
    }

    /**
     * The menu object is built once, but its item list is rebuilt and set again on every call.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(R.dimen.apply_approve_dropdown_menu_width));
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only id 1 is handled; the single item below is built with 1 as its last
                    // argument.
                    final int assignItemID = (int) id;
                    if (assignItemID == 1) {
                        openAuditPage();
                    }
                }
            });
        }

        final List<DropdownMenuItem> menuItems = new ArrayList<DropdownMenuItem>();
        menuItems.add(new DropdownMenuItem(R.drawable.apply_expenses_more_record, ResourceUtil.getString(R.string.approve_input_i_should_do_workflow), 1));

        mDropdownMenu.setData(menuItems);
    }

    private void initUI() {
        leaveListView = (ScrollListView) findViewById(R.id.leave_listview);

        topBarView = (TopBarView) findViewById(R.id.leave_topbar);
        topBarView.setButton(1, R.drawable.icon_top_bar_return, 0);
        topBarView.setButton(2, 0, R.string.apply_leave_title);

        topBarView.setOnButtonClickedListener(this);

        leaveListView.setAdapter(leaveAdapter);
        leaveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header rows, so the header count is subtracted; with one
                // header, a tap on position 0 gives -1 and is ignored.
                if ((position - leaveListView.getHeaderViewsCount()) > leaveAdapter.getCount() || (position - leaveListView.getHeaderViewsCount()) < 0) {
                    return;
                }

                final WwWorkflow.ScLeaveInfo item = (WwWorkflow.ScLeaveInfo) leaveAdapter.getItem(position - leaveListView.getHeaderViewsCount());
                if (item == null) {
                    return;
                }
                Logger.d("ApplyVocationActivity", "setOnItemClickListener itemlink", item.link);
                SS.reportCount(SS.EmCountReportItem.AskLeaveRecordClickCnt, 1);
                openLink(item.link);
            }
        });

        leaveListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        emptyView = (EmptyView) findViewById(R.id.leave_empty_view);
        emptyView.setDescText(ResourceUtil.getString(R.string.leave_record_zero));
        emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.apply_expenses_no_card));
        footerLinkView = (TextView) findViewById(R.id.leave_link);
        footerLinkView.setVisibility(View.GONE);
        // 12 dp converted to pixels for the current screen density.
        final int PADDING = DensityUtil.dp2px(this, 12);
        CharSequence inputContent = LinkTextUtil.buildIconText(true, PADDING, getResources().getString(R.string.apply_leave_askleave), DrawableUtil.getDrawable(this, R.drawable.apply_vecation_ask));
        footerLinkView.setText(inputContent);
        footerLinkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SS.reportCount(SS.EmCountReportItem.AskLeaveClickCnt, 1);
                openLink(iWillDoLink);
            }
        });

    }

    /**
     * Holds the earliest uptime at which another link may open, not the time of the last open.
     */
    private long lastLinkOpenTime = 0;

    // ignores repeated opens within 3 seconds of the last one
    private void openLink(String itemlink) {
        long currentTime = SystemClock.uptimeMillis();
        // Example: an open at uptime 10000 sets the limit to 13000, so a tap at 12000 returns here
        // and a tap at 13000 opens the link.
        if(currentTime < lastLinkOpenTime){
            return;
        }

        lastLinkOpenTime = currentTime + 3000;

        JsWebLauncher.startWorkflowWebActivity(null, itemlink, 0, null);
    }

    /**
     * Only logs the payload size and links; the expense payload is not parsed and no state
     * changes.
     */
    @Override
    public void OnAllExpensesInfoDataChanged(boolean success, byte allInfo[], int iVersion, String iwilldo_link, String myapply_link) {

        // not parse message
        String datastr = "null";
        if (allInfo != null) {
            datastr = String.valueOf(allInfo.length);
        }

        Logger.d("ApplyVocationActivity", "OnAllLeaveInfoDataChanged datasize", datastr, "version", iVersion, "iwilldo_link", iwilldo_link, "myapply_link", myapply_link);
    }

    @Override
    public void OnAllLeaveInfoDataChanged(boolean success, byte allInfo[], int iVersion, String iwilldo_link, String myapply_link) {

        String datastr = "null";
        if (allInfo != null) {
            datastr = String.valueOf(allInfo.length);
        }

        Logger.d("ApplyVocationActivity", "OnAllLeaveInfoDataChanged datasize", datastr, "version", iVersion, "iwilldo_link", iwilldo_link, "myapply_link", myapply_link);

        WwWorkflow.LeaveInfo leaveinfos = null;
        try {
            // A parse exception is logged and leaves leaveinfos null, so the null check below
            // returns with the list and link unchanged.
            leaveinfos = WwWorkflow.LeaveInfo.parseFrom(allInfo);

        } catch (Exception e) {
            Logger.t("ApplyVocationActivity", "OnAllLeaveInfoDataChanged parse allinfo failed", e);
        }

        if (leaveinfos == null) {
            Logger.t("ApplyVocationActivity", "OnAllLeaveInfoDataChanged parse allinfo null");
            return;
        }

        // Records are copied into a new list and swapped in with one assignment, so the handler
        // never sees a half-filled list.
        ArrayList<WwWorkflow.ScLeaveInfo> newInfos = new ArrayList<>();

        for (WwWorkflow.ScLeaveInfo item : leaveinfos.leaveInfo) {
            newInfos.add(item);
        }
        leaveInfos = newInfos;

        mHandler.sendEmptyMessage(1);

        // Once this holds a non-empty link, onResume stops requesting data; a null or empty link
        // keeps the fetch happening on every resume.
        this.iWillDoLink = iwilldo_link;
    }

    protected void openAuditPage() {
        ApplyAuditActivity.startAuditActivity(ApplyVocationActivity.this, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up views, and initAdapter runs first because
        // initUI attaches leaveAdapter to the list.
        setContentView(R.layout.activity_apply_leave);
        initAdapter();
        initUI();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initAdapter so the service stops calling back into a
        // destroyed activity.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is requested on every resume until a callback stores a non-empty link.
        if (TextUtils.isEmpty(iWillDoLink)) {
            WorkflowApplyService.getService().GetAllLeaveInfo();

        }

        // Clears the throttle so a link can be opened straight away after returning, for example
        // from a web page opened earlier.
        lastLinkOpenTime = 0;
    }

    @Override
    public void onTopBarViewButtonClicked(View fromView, int buttonID) {
        // Button 1 is the back arrow set in initUI; button 8 opens the dropdown menu under the
        // tapped view.
        if (buttonID == 1) {
            finish();
        } else if (buttonID == 8) {
            showDropdownMenu(fromView);
        }
    }

}
