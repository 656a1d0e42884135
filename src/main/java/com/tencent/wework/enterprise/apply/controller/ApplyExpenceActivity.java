/*
 * Shows the user's expense records fetched from WorkflowApplyService and opens web pages for them.
 * onCreate registers the activity as a service observer and wires up the list. onResume asks for
 * all expenses until a reply has supplied the I-will-do link. OnAllExpensesInfoDataChanged parses
 * the reply, swaps in the new list and posts message 1 so the Handler refreshes the adapter and
 * empty view. List rows and the ask link open pages through openWebLink's three-second guard, the
 * top-bar menu's single item opens ApplyAuditActivity, and onDestroy unregisters the observer.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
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
import com.tencent.wework.foundation.model.pb.WwWorkflow.ExpensesInfo;
import com.tencent.wework.foundation.model.pb.WwWorkflow.ScExpensesInfo;
import com.tencent.wework.foundation.observer.IWorkflowServiceObserver;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.IconTextUtil;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ExpenseListAdapter;
import unnamed.DropdownMenuItem;

public class ApplyExpenceActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, IWorkflowServiceObserver {
    private ScrollListView listView = null;
    /**
     * Null until the first parsed reply; the Handler reads it only after
     * OnAllExpensesInfoDataChanged has assigned it and sent message 1.
     */
    private ArrayList<ScExpensesInfo> expenseInfos = null;
    private TopBarView topBarView = null;
    private EmptyView emptyView = null;
    private TextView askLinkView = null;
    private ExpenseListAdapter adapter = null;
    /**
     * Stays empty until a reply arrives; while it is empty each onResume requests the expenses
     * again, and once it is set later resumes skip the request.
     */
    private String iWillDoLink = "";
    private DropdownMenu mDropdownMenu = null;

    /**
     * Must run before initUI, which attaches this adapter to the list; the observer registered
     * here is removed in onDestroy.
     */
    private void setupAdapter() {
        WorkflowApplyService.getService().AddWorkflowServiceObserver(this);

        adapter = new ExpenseListAdapter(this);
        // Starts the adapter on an empty list so the list view has data before the first reply.
        adapter.setData(new ArrayList());
    }

    public static Intent createIntent(Activity act) {
        return new Intent(act, ApplyExpenceActivity.class);
    }

    private void showDropdownMenu(View anchor) {
        initDropdownMenuOnce();
        mDropdownMenu.show(anchor);
    }

    /**
     * The menu and its click listener are built only on first use, but the item list is rebuilt
     * and set again on every call.
     */
    private void initDropdownMenuOnce() {
        if (null == mDropdownMenu) {
            int anchorMargeRight = this.getResources().getDimensionPixelSize(
                    R.dimen.mn);
            mDropdownMenu = new DropdownMenu(this, anchorMargeRight);
            mDropdownMenu
                    .setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapterview, View aview,
                                                int index, long id) {
                            int itemtag = (int) id;
                            // The single menu item below is created with 1 as its last argument,
                            // and id 1 is the only case handled here; other ids do nothing.
                            switch (itemtag) {
                                case 1:
                                    openAuditPage();
                                    break;
                            }
                        }
                    });
        }

        List<DropdownMenuItem> list = new ArrayList<DropdownMenuItem>();
        list.add(new DropdownMenuItem(R.drawable.bur, ResourceUtil
                .getString(R.string.czv), 1));
        mDropdownMenu.setData(list);
    }

    private void initUI() {
        listView = (ScrollListView) findViewById(R.id.aci);
        topBarView = (TopBarView) findViewById(R.id.az3);
        topBarView.setButton(1, R.drawable.c8n, 0);
        topBarView.setButton(2, 0, R.string.cz_);
        topBarView.setOnButtonClickedListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // the list position is shifted by one against the adapter
                int index = position - 1;
                // Negative indexes are dropped; for example, position 0 gives index -1 and the
                // click is ignored.
                if (index > adapter.getCount() || index < 0) {
                    return;
                }

                ScExpensesInfo itemInfo = (ScExpensesInfo) adapter.getItem(index);

                if (itemInfo == null) {
                    return;
                }

                Logger.d("ApplyExpenceActivity",
                        new Object[]{"setOnItemClickListener itemlink",
                                itemInfo.exLink});

                // The click is counted once for statistics before the link opens, even if
                // openWebLink then drops it.
                SS.report(SS.EmCountReportItem.AskExpenseRecordClickCnt, 1);

                openWebLink(itemInfo.exLink);
            }
        });
        listView.setOverScrollMode(ScrollListView.OVER_SCROLL_NEVER);
        emptyView = (EmptyView) findViewById(R.id.b1x);
        emptyView.setDescText(ResourceUtil.getString(R.string.czu));
        emptyView.setEmptyImage(ResourceUtil.getDrawable(R.drawable.bnx));
        askLinkView = (TextView) findViewById(R.id.ack);
        // The ask link starts hidden; its click handler opens iWillDoLink, which is empty until
        // the first reply.
        askLinkView.setVisibility(View.GONE);
        CharSequence text = IconTextUtil.buildIconText(true, DisplayUtil.dp2px(this,
                12), getResources().getString(R.string.czy),
                ContextCompat.getDrawable(this, R.drawable.ape));
        askLinkView.setText(text);
        askLinkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SS.report(SS.EmCountReportItem.AskExpenseClickCnt, 1);

                openWebLink(iWillDoLink);
            }
        });
    }

    /**
     * Type 2 is positive, so ApplyAuditActivity stays open instead of finishing.
     */
    protected void openAuditPage() {
        ApplyAuditActivity.startAuditActivity(this, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ahx);
        setupAdapter();
        initUI();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops the service from calling back into a destroyed activity.
        WorkflowApplyService.getService().RemoveWorkflowServiceObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (TextUtils.isEmpty(iWillDoLink)) {
            WorkflowApplyService.getService().GetAllExpensesInfo();
        }
        // Clearing the guard lets the first click after returning to the screen open a link at
        // once.
        lastClickTime = 0L;
    }

    /**
     * Created with no looper argument, so it runs on the thread that constructs the activity; the
     * reply posts message 1 here so the adapter and empty view change on that thread, whatever
     * thread the callback ran on.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (adapter == null) {
                        return;
                    }

                    // The empty view is shown only when the list has no records; with one or more
                    // it stays hidden.
                    int visibility = View.GONE;
                    if (expenseInfos.size() > 0) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }

                    ViewUtils.setVisibility(emptyView, visibility);
                    adapter.setData(expenseInfos);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    /**
     * Holds the uptime before which clicks are ignored, not the time of the last click.
     */
    private long lastClickTime = 0;

    private void openWebLink(String url) {
        // ignores repeated clicks within three seconds
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime < lastClickTime) {
            return;
        }
        // For example, a click at uptime 10000 sets the guard to 13000, so a click at 12000 is
        // dropped and one at 13000 goes through.
        lastClickTime = currentTime + 3000;
        JsWebLauncher.launch(null, url, 0, null);
    }

    /**
     * A parse failure or a null result only logs and returns, leaving the previous list and link
     * in place.
     */
    public void OnAllExpensesInfoDataChanged(boolean succ, byte[] data, int ver, String iwilldo_link, String myapply_link) {
        Logger.d("ApplyExpenceActivity",
                new Object[]{"OnAllExpensesInfoDataChanged datasize",
                        data == null ? "null" : data.length, "version", ver,
                        "iwilldo_link", iwilldo_link, "myapply_link", myapply_link});

        ExpensesInfo allinfo = null;
        try {
            allinfo = ExpensesInfo.parseFrom(data);
        } catch (Exception ex) {
            Logger.error("ApplyExpenceActivity",
                    new Object[]{"OnAllLeaveInfoDataChanged parse allinfo failed", ex});
        }

        if (allinfo == null) {
            Logger.error("ApplyExpenceActivity",
                    new Object[]{"OnAllLeaveInfoDataChanged parse allinfo null"});
            return;
        }

        // The list is rebuilt from scratch, so each callback replaces the previous records rather
        // than appending to them.
        ArrayList<ScExpensesInfo> newInfos = new ArrayList<>();

        for (ScExpensesInfo eachInfo : allinfo.expensesInfo) {
            newInfos.add(eachInfo);
        }
        expenseInfos = newInfos;

        mHandler.sendEmptyMessage(1);
        this.iWillDoLink = iwilldo_link;
    }

    /**
     * Leave-info replies are ignored on this screen.
     */
    public void OnAllLeaveInfoDataChanged(boolean succ, byte[] data, int ver, String iwilldo_link, String myapply_link) {

    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 closes the screen and button 8 opens the menu anchored at the clicked view; any
        // other id is ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                showDropdownMenu(view);
                break;
        }
    }
}
