/*
 * Edits the list of Wi-Fi entries used by an attendance rule. The starting list comes in through a
 * shared data store and the flags through intent extras; the result goes back through the same
 * store. PageState holds the entries and the rows built from them, and PageView owns the top bar,
 * the RecyclerView and the clicks. Every change to the entries is followed by buildList and then
 * refreshAdapter, so the rows are always rebuilt from wifiInfos and never edited in place. New
 * entries come from AttendanceWifiInfoActivity, launched with request code 1 and merged in
 * onActivityResult without duplicates.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.wifitool.AttendanceWifiInfoActivity;
import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExtraDataStore;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.WifiInfoParam;
import unnamed.WifiListAdapter;
import unnamed.HeaderItem;
import unnamed.WifiInfoItem;
import unnamed.TipItem;

public class AttendanceRuleSettingWifiListActivity extends SuperActivity {
    /**
     * These three start as defaults; params is replaced in PageState.init, which onCreate calls
     * first.
     */
    private PageView pageView = new PageView();
    private PageState pageState = new PageState();
    private ActivityParams params = new ActivityParams();

    /**
     * The Wi-Fi list is not put in the intent: putToIntent writes it to the shared store, so the
     * intent is only valid for the most recent call.
     */
    public static Intent newIntent(Context context, ActivityParams params) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRuleSettingWifiListActivity.class);
        return ActivityParams.putToIntent(intent, params);
    }

    /**
     * Each incoming entry is checked against wifiInfos as it grows, so repeats inside one incoming
     * list are caught too. For example, with an empty list and incoming A, A' (A' matching A
     * except for case) and B, A and B are added, skipCount is 1, and one toast reports it. A null
     * list adds nothing and shows no toast.
     */
    private void addWifiInfos(WwAttendance.WifiInfo[] list) {
        int skipCount = 0;
        if (list != null) {
            for (WwAttendance.WifiInfo wifiInfo : list) {
                if (isDuplicate(wifiInfo)) {
                    skipCount++;
                } else {
                    pageState.wifiInfos.add(wifiInfo);
                }
            }
        }
        if (skipCount > 0) {
            ToastUtil.show(ResourceUtil.getString(2131822424, skipCount), 0);
        }
    }

    /**
     * Two entries match only when the MAC, name and BSSID strings are all equal, ignoring case;
     * two of the three equal is not a match. This is a linear scan, so a full merge costs existing
     * × incoming comparisons.
     */
    private boolean isDuplicate(WwAttendance.WifiInfo wifiInfo) {
        for (WwAttendance.WifiInfo existing : pageState.wifiInfos) {
            boolean wifimac = StringUtil.bytesToString(existing.wifimac).equalsIgnoreCase(StringUtil.bytesToString(wifiInfo.wifimac));
            boolean wifiname = StringUtil.bytesToString(existing.wifiname).equalsIgnoreCase(StringUtil.bytesToString(wifiInfo.wifiname));
            boolean bssid = StringUtil.bytesToString(existing.bssid).equalsIgnoreCase(StringUtil.bytesToString(wifiInfo.bssid));
            if(wifimac && wifiname && bssid){
                return true;
            }
        }
        return false;
    }

    // The list is handed back through the shared data store, not through the intent extras.
    private Intent buildResult() {
        Intent intent = new Intent();
        WwAttendance.WifiInfoList wifiList = Attendances.toWifiInfoList(pageState.wifiInfos);
        ExtraDataStore.getInstance().put("AttendanceRuleSettingWifiListActivity_OUTPUT", MessageNano.toByteArray(wifiList));

        return intent;
    }

    /**
     * The intent argument is not read; the list comes from the store key set by buildResult. It
     * returns an empty list if nothing was stored or if parsing throws.
     */
    public static WwAttendance.WifiInfoList getResultFromIntent(Intent intent) {
        WwAttendance.WifiInfoList wifiList = new WwAttendance.WifiInfoList();
        byte[] data = (byte[]) ExtraDataStore.getInstance().get("AttendanceRuleSettingWifiListActivity_OUTPUT");
        try {
            if (data != null) {
                wifiList = WwAttendance.WifiInfoList.parseFrom(data);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return wifiList;
    }

    /**
     * The header is always row 0, so wifiInfos[i] is at adapter position i + 1 (entry 0 at
     * position 1). The tip row is added last, only without permission. Items are reused and
     * cleared, not replaced.
     */
    private void buildList() {
        if (pageState.items == null) {
            pageState.items = new ArrayList<>();
        } else {
            pageState.items.clear();
        }
        pageState.headerItem.enable = this.params.hasPermission;
        pageState.items.add(pageState.headerItem);
        for (int i = 0; i < pageState.wifiInfos.size(); i++) {
            pageState.items.add(new WifiInfoItem(pageState.wifiInfos.get(i), pageState.editMode, i));
        }

        if (!this.params.hasPermission) {
            pageState.items.add(new TipItem(ResourceUtil.getString(2131822297)));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the picker launched from onCreate and from onItemClick.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                WwAttendance.WifiInfoList list = AttendanceWifiInfoActivity.getDataFromIntent(data);
                if (list != null) {
                    addWifiInfos(list.wifiList);
                }
                buildList();
                pageView.refreshAdapter();
                // When the page was opened only to pick, it closes with the merged list right
                // after the first pick returns.
                if (params.needLaunchSelect) {
                    setResult(RESULT_OK, buildResult());
                    finish();
                }
            } else if (pageState.wifiInfos == null || pageState.wifiInfos.size() == 0) {
                setResult(RESULT_OK, buildResult());
                finish();
            }
        }
    }

    @Override
    public void onBackClick() {
        setResult(RESULT_OK, buildResult());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it replaces params, which buildList reads for the header state and
        // the tip row. pageView.init creates the adapter that refreshAdapter uses.
        pageState.init();
        pageView.init();
        pageView.refreshAdapter();
        buildList();
        pageView.refreshAdapter();

        // In this mode the picker opens straight away; its result is handled in onActivityResult.
        if (this.params.needLaunchSelect) {
            WifiInfoParam param = new WifiInfoParam();
            param.scene = 2;
            startActivityForResult(AttendanceWifiInfoActivity.newIntent(this, param), 1);
        }
    }

    /**
     * Mutable page data. wifiInfos is the result list; items is rebuilt from it by buildList and
     * stays null until the first build.
     */
    class PageState {
        boolean editMode = false;
        List<WwAttendance.WifiInfo> wifiInfos = new ArrayList<>();
        HeaderItem headerItem = new HeaderItem();
        List<ListItem> items;

        /**
         * Besides filling wifiInfos, this also replaces the activity's params field. Entries from
         * the incoming list are added as they are, without the duplicate check.
         */
        void init() {
            params = ActivityParams.fromIntent(getIntent());

            if (params.wifiList != null) {
                for (WwAttendance.WifiInfo wifiInfo : params.wifiList.wifiList) {
                    pageState.wifiInfos.add(wifiInfo);
                }
            }
        }
    }

    /**
     * The two flags default to no direct picking and permission granted when an extra is absent.
     */
    public static class ActivityParams {
        public boolean needLaunchSelect = false;
        public WwAttendance.WifiInfoList wifiList;
        public boolean hasPermission = true;

        public static Intent putToIntent(Intent intent, ActivityParams params) {
            intent.putExtra("KEY_needLaunchSelect", params.needLaunchSelect);
            // A null is written when there is no list, so fromIntent does not read a list left
            // over from an earlier launch.
            if(params.wifiList != null) {
                ExtraDataStore.getInstance().put("KEY_WIFI_LIST", MessageNano.toByteArray(params.wifiList));
            } else {
                ExtraDataStore.getInstance().put("KEY_WIFI_LIST", (byte[]) null);
            }
            intent.putExtra("KEY_HAS_PERMISSION", params.hasPermission);
            return intent;
        }

        /**
         * A parse failure is printed and leaves wifiList null, so the page starts empty.
         */
        public static ActivityParams fromIntent(Intent intent) {
            ActivityParams activityParams = new ActivityParams();
            activityParams.needLaunchSelect = intent.getBooleanExtra("KEY_needLaunchSelect", activityParams.needLaunchSelect);
            byte[] data = (byte[]) ExtraDataStore.getInstance().get("KEY_WIFI_LIST");
            if (data != null) {
                try {
                    activityParams.wifiList = WwAttendance.WifiInfoList.parseFrom(data);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            activityParams.hasPermission = intent.getBooleanExtra("KEY_HAS_PERMISSION", activityParams.hasPermission);
            return activityParams;
        }
    }

    class PageView implements TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        WifiListAdapter adapter;

        /**
         * Without permission all taps are ignored. Only rows of type 2 open the picker, and only
         * while fewer than 2000 entries exist. At 2000 an alert is shown instead.
         */
        @Override
        public void onItemClick(int position, View convertView, View v) {
            if (!params.hasPermission) {
                return;
            }

            if (pageState.items.get(position).type == 2) {
                if (pageState.wifiInfos.size() >= 2000) {
                    DialogUtil.showAlert(AttendanceRuleSettingWifiListActivity.this, "", ResourceUtil.getString(2131822484), ResourceUtil.getString(2131823994), "");
                    return;
                } else {
                    WifiInfoParam param = new WifiInfoParam();
                    param.scene = 2;
                    startActivityForResult(AttendanceWifiInfoActivity.newIntent(AttendanceRuleSettingWifiListActivity.this, param), 1);
                }
            }
        }

        void refreshAdapter() {
            adapter.bindData(pageState.items);
            adapter.notifyDataSetChanged();
        }

        /**
         * Only rows of type 1 offer deletion, and they are cast to WifiInfoItem. The method
         * returns false in every case.
         */
        @Override
        public boolean onItemLongClick(int position, View convertView, View v) {
            if (!params.hasPermission) {
                return false;
            }
            if (pageState.items.get(position).type == 1) {
                Attendances.showDeleteMenu(AttendanceRuleSettingWifiListActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.showConfirm(AttendanceRuleSettingWifiListActivity.this, null, ResourceUtil.getString(2131822106), 2, ResourceUtil.getString(2131821166), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // position is captured when the long press happens; rows are
                                    // rebuilt only after this removal, so it still names the same
                                    // row here.
                                    WifiInfoItem wifiItem = (WifiInfoItem) pageState.items.get(position);
                                    pageState.wifiInfos.remove(wifiItem.getWifiInfo());
                                    // Emptying the list also leaves edit mode, so an empty page
                                    // does not stay in that mode.
                                    if (pageState.wifiInfos.size() == 0) {
                                        pageState.editMode = false;
                                    }
                                    buildList();
                                    pageView.refreshAdapter();
                                }
                            }
                        });
                    }
                });
            }
            return false;
        }

        void init() {
            AttendanceRuleSettingWifiListActivity.this.setContentView(2131492934);
            topBarView = (TopBarView) findViewById(2131304652);
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131821946);
            topBarView.setOnButtonClickedListener(this);
            topBarView.setOnDoubleClickedListener(new TopBarView.OnTopBarDoubleClickListener() {
                @Override
                public void onTopBarDoubleClicked() {
                    // Outside release builds, fills the list up to the maximum with sample entries.
                    if (AppConfig.isRelease()) {
                        return;
                    }
                    // This count gives the number to add, so the list ends at exactly 2000. For
                    // example, with 1990 entries the loop adds 10 identical entries; these are not
                    // checked for duplicates.
                    int exgeredCount = pageState.wifiInfos == null ? 0 : pageState.wifiInfos.size();
                    for (int i = 0; i < 2000 - exgeredCount; i++) {
                        WwAttendance.WifiInfo wifiInfo = new WwAttendance.WifiInfo();
                        wifiInfo.bssid = StringUtil.utf8Bytes("dfdsfdsfdsfdsf");
                        wifiInfo.wifimac = StringUtil.utf8Bytes("mmmmaaaaaccccc");
                        wifiInfo.wifiname = StringUtil.utf8Bytes("打奥德赛阿萨德啊");
                        pageState.wifiInfos.add(wifiInfo);
                    }
                    buildList();
                    refreshAdapter();
                }
            });
            adapter = new WifiListAdapter();
            adapter.setListener(this);
            recyclerView = (RecyclerView) findViewById(2131300982);
            recyclerView.setLayoutManager(new LinearLayoutManager(AttendanceRuleSettingWifiListActivity.this));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int id) {
            // Button 1 first leaves edit mode; only when not editing does it return the result and
            // close, like onBackClick.
            if (id == 1) {
                if (pageState.editMode) {
                    pageState.editMode = false;
                    buildList();
                    pageView.refreshAdapter();
                } else {
                    setResult(RESULT_OK, buildResult());
                    finish();
                }
            } else if (id == 8) {
                if (pageState.editMode) {
                    pageState.editMode = false;
                    buildList();
                    pageView.refreshAdapter();
                } else {
                    pageState.editMode = true;
                    buildList();
                    pageView.refreshAdapter();
                }
            }
        }
    }
}
