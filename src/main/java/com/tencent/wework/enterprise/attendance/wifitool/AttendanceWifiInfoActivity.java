/*
 * Lets the user check saved and currently connected Wi-Fi networks, then either submits the
 * checked ones through AttendanceService (scene 1) or hands them back to the caller as a
 * serialized WifiInfoList (scene 2). WifiState holds the data: dataList is loaded from config in
 * onCreate and saved back in onDestroy, and items are the adapter rows built from it. PageViews
 * owns the views and clicks and calls update after each change. Network-change events run
 * refreshList, which merges the current network into dataList and rebuilds the rows.
 */
package com.tencent.wework.enterprise.attendance.wifitool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ISubmitWifiInfoCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;
import unnamed.WifiInfoParam;
import unnamed.WifiItem;
import unnamed.WifiListAdapter;
import unnamed.WifiListAdapter.WifiListItem;
import unnamed.WifiListAdapter.WifiSelectableItem;

public class AttendanceWifiInfoActivity extends SuperActivity implements TpfEventListener {
    /**
     * dataList holds the known networks, items holds the adapter rows derived from it, and
     * selectedWifi is the network fetchWifiInformation detected as current; it starts null and
     * clear does not reset it.
     */
    class WifiState {
        List<WifiItem> dataList = new ArrayList<WifiItem>();
        List<WifiListItem> items = new ArrayList<WifiListItem>();
        WifiItem selectedWifi = null;

        private WifiState() {
        }
    }

    /**
     * Reads launchParams.scene and the outer state directly, so init must run after launchParams
     * is set and before anything touches adapter.
     */
    class PageViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
        RecyclerView.LayoutManager layoutManager;
        RecyclerView listView = null;
        WifiListAdapter adapter = null;
        View clearButton = null;
        TextView actionButton = null;
        TopBarView topBarView = null;
        View clearBar;
        TextView subtitleText;
        TextView hintText;
        private PageViews() {
        }

        @Override
        public void onItemClick(final int position, final View parent, final View child) {
            // Only rows of type 0 are cast to WifiSelectableItem and toggled; taps on any other
            // row are ignored. update then refreshes the count on the action button.
            if (state.items.get(position).type == 0) {
                WifiSelectableItem item = (WifiSelectableItem) state.items.get(position);
                item.checked = !item.checked;
                views.adapter.notifyDataSetChanged();
                views.update();
            }
        }

        @Override
        public boolean onItemLongClick(final int position, final View parent, final View child) {
            return false;
        }

        /**
         * Scene 1 labels the right top-bar button and subtitle for submitting, scene 2 for
         * completing a bind; for any other scene the right button is not set and the texts keep
         * the layout's values.
         */
        void init() {
            AttendanceWifiInfoActivity.this.setContentView(R.layout.attendance_wifi_info_activity);

            topBarView = (TopBarView) findViewById(R.id.top_bar_view);
            topBarView.setButton(1, R.drawable.topbar_lefticon_style1, 0);

            switch (launchParams.scene) {
            case 1:
                topBarView.setButton(2, 0, R.string.wifi_info_submit);
                break;
            case 2:
                topBarView.setButton(2, 0, R.string.complete);
                break;

            }
            topBarView.setOnButtonClickedListener(this);

            listView = (RecyclerView) findViewById(R.id.list);
            layoutManager = new LinearLayoutManager(AttendanceWifiInfoActivity.this);
            listView.setLayoutManager(layoutManager);

            adapter = new WifiListAdapter();
            adapter.setListener(this);
            listView.setAdapter(adapter);

            clearButton = findViewById(R.id.wifi_info_clear_button);
            clearButton.setOnClickListener(this);
            actionButton = (TextView) findViewById(R.id.wifi_info_action_button);
            actionButton.setOnClickListener(this);
            clearBar = findViewById(R.id.attendance_wifi_info_clear_bar);

            subtitleText = (TextView)findViewById(R.id.attendance_wifi_info_subtitle_text);
            switch (launchParams.scene) {
            case 1:
                subtitleText.setText(R.string.attendance_wifi_info_subtitle_hint_create);
                break;
            case 2:
                subtitleText.setText(R.string.attendance_wifi_info_subtitle_hint_bind);
                break;
            }

            hintText = (TextView)findViewById(R.id.attendance_wifi_info_hint_text);
            switch (launchParams.scene) {
            case 1:
                hintText.setText(R.string.attendance_wifi_info_hint_text);
                break;
            case 2:
                hintText.setText(R.string.attendance_wifi_info_hint_text);
                break;
            }
        }

        @Override
        public void onClick(View view) {
            final int viewId = view.getId();
            // Only the dialog's positive button runs clear, which also wipes the saved list.
            if (viewId == R.id.wifi_info_clear_button) {
                DialogUtil.showConfirmDialog(AttendanceWifiInfoActivity.this, null,
                        ResourceUtil.getString(R.string.wifi_info_clear_hint),
                        ResourceUtil.getString(R.string.confirm_clear_desc),
                        ResourceUtil.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                    final int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    clear();
                                }
                            }
                        });
            } else if (viewId == R.id.wifi_info_action_button) {
                // Scene 1 submits to the server and stays open; scene 2 returns the selection to
                // the caller and finishes.
                switch (launchParams.scene) {
                    case 1:
                        submitWifiInfo();
                        break;
                    case 2:
                        returnWifiList();
                        break;
                }
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int which) {
            // Button 1 is the back icon set in init; clicks on the right button are not handled
            // here.
            if (which == 1) {
                AttendanceWifiInfoActivity.this.finish();
            }
        }

        /**
         * The action button shows the checked count and is disabled at zero, e.g. two checked rows
         * give a count of 2 and an enabled button; the clear bar shows only while dataList has
         * entries.
         */
        public void update() {
            int selectedWifiCount = getSelectedCount();
            switch (launchParams.scene) {
                case 1:
                    actionButton.setText(
                            ResourceUtil.getString(R.string.wifi_info_submit_with_count,
                                    String.valueOf(selectedWifiCount)));
                    break;
                case 2:
                    actionButton.setText(
                            ResourceUtil.getString(R.string.wifi_info_bind_with_count,
                                    String.valueOf(selectedWifiCount)));
                    break;
            }
            if (selectedWifiCount <= 0) {
                actionButton.setEnabled(false);
            } else {
                actionButton.setEnabled(true);
            }

            if (state.dataList != null && !state.dataList.isEmpty()) {
                clearBar.setVisibility(View.VISIBLE);
            } else {
                clearBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Subscribed in onCreate and matched in onTPFEvent, so the string must be identical in both
     * places.
     */
    final static String[] TOPICS;
    static {
        TOPICS = new String[] {
                "topic_network_change",
        };
    }
    private PageViews views = new PageViews();
    private WifiState state = new WifiState();
    /**
     * Replaced in onCreate by the parameters read from the launch intent, before views.init reads
     * scene.
     */
    private WifiInfoParam launchParams = new WifiInfoParam();

    BroadcastReceiver wifiChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "network status changed", Toast.LENGTH_SHORT).show();
            refreshList();
        }
    };

    /**
     * onCreate reads these parameters back with WifiInfoParam.fromIntent.
     */
    public static Intent newIntent(final Context context, final WifiInfoParam param) {
        final Intent i = new Intent();
        i.setClass(context, AttendanceWifiInfoActivity.class);
        return WifiInfoParam.putInto(i, param);
    }

    /**
     * On the callback, progress is dismissed and the success toast shows only for error code 0;
     * the list and the activity stay as they are either way.
     */
    private void submitWifiInfo() {
        showProgress(ResourceUtil.getString(R.string.wifi_info_loading));
        WwAttendance.WifiInfoList wifiList = buildWifiInfoList();
        AttendanceService.getService().SubmitWifiInfo(wifiList, new ISubmitWifiInfoCallback() {
            @Override
            public void onResult(final int errorCode) {
                Logger.v("AttendanceWifiInfoActivity", new Object[]{"ISubmitWifiInfoCallback.onResult", "errorCode:", errorCode});
                AttendanceWifiInfoActivity.this.dismissProgress();
                if (errorCode == 0) {
                    ToastUtil.show(R.string.wifi_info_submit_success, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(R.string.wifi_info_submit_failed, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * The checked networks go back as protobuf bytes under the extra "data", which
     * getDataFromIntent decodes.
     */
    private void returnWifiList() {
        WwAttendance.WifiInfoList wifiList = buildWifiInfoList();
        final Intent data = new Intent();
        data.putExtra("data", MessageNano.toByteArray(wifiList));
        setResult(Activity.RESULT_OK, data);
        this.finish();
    }

    /**
     * Collects checked rows of type 0 in display order and converts each WifiItem with toProto.
     * With nothing checked the result holds an empty array; if items is null the wifiList field is
     * not assigned.
     */
    private WwAttendance.WifiInfoList buildWifiInfoList() {
        WwAttendance.WifiInfoList wifiList = new WwAttendance.WifiInfoList();
        if (null != state.items) {
            List<WifiItem> selectedList = new ArrayList<>();
            for (WifiListItem item : state.items) {
                if (item.type == 0) {
                    WifiSelectableItem realItem = (WifiSelectableItem) item;
                    if (realItem.checked) {
                        selectedList.add(realItem.wifiItem);
                    }
                }
            }
            WwAttendance.WifiInfo wifiInfos[] = new WwAttendance.WifiInfo[selectedList.size()];
            for (int i = 0; i < selectedList.size(); i++) {
                wifiInfos[i] = selectedList.get(i).toProto();
            }
            wifiList.wifiList = wifiInfos;
        }
        return wifiList;
    }

    /**
     * Off Wi-Fi it only marks rows as not connected and returns, so the rows and their check marks
     * are not rebuilt.
     */
    private void fetchWifiInformation() {
        if (!NetworkUtil.isWifi(this)) {
            for (WifiListItem item : state.items) {
                if (item.type == 0) {
                    ((WifiSelectableItem) item).connected = false;
                }
            }
            return;
        }

        // The current network is recorded once by its BSSID and once by its MAC address.
        WifiItem bssidWifiItem = WifiItem.of(NetworkUtil.getSsid(), NetworkUtil.getBSSID(), NetworkUtil.getBSSID());
        WifiItem macWifiItem = WifiItem.of(NetworkUtil.getSsid(), NetworkUtil.getMacAddress(), NetworkUtil.getMacAddress());
        // If neither item could be built, dataList, selectedWifi and the rows are left untouched.
        if (null == bssidWifiItem && null == macWifiItem) {
            return;
        }

        // The BSSID form is preferred; the MAC form is selected only when the BSSID one is null.
        state.selectedWifi = bssidWifiItem == null ? macWifiItem : bssidWifiItem;

        boolean bssIdExist = false;
        boolean macExist = false;
        for (WifiItem item : state.dataList) {
            if (bssidWifiItem != null && item.equals(bssidWifiItem)) {
                bssIdExist = true;
            }
            if (macWifiItem != null && item.equals(macWifiItem)) {
                macExist = true;
            }
        }
        // Each missing form goes to the front, MAC after BSSID, so with both missing [A, B]
        // becomes [mac, bssid, A, B].
        if (!bssIdExist && bssidWifiItem != null) {
            state.dataList.add(0, bssidWifiItem);
        }
        if (!macExist && macWifiItem != null) {
            state.dataList.add(0, macWifiItem);
        }

        if (state.dataList != null) {
            for (WifiItem item : state.dataList) {
                Logger.v("AttendanceWifiInfoActivity", new Object[]{"AttendanceWifiInfoActivity.getWifiInformation", "name", item.getName(), "bssid", item.getBSSID(), "macAddr", item.getMacAddr()});
            }
        }

        rebuildItemList();
    }

    /**
     * A row equal to selectedWifi goes to the top checked; every other row starts unchecked, so
     * checks made before a rebuild are not kept.
     */
    private void rebuildItemList() {
        if (state.items == null) {
            state.items = new ArrayList<>();
        } else {
            state.items.clear();
        }

        if (state.dataList != null) {
            for (WifiItem wifiItem : state.dataList) {
                if (wifiItem.equals(state.selectedWifi)) {
                    state.items.add(0, new WifiSelectableItem(wifiItem, true));
                } else {
                    state.items.add(new WifiSelectableItem(wifiItem, false));
                }
            }
        }
    }

    /**
     * Any Throwable while reading or parsing is logged and null is returned, so callers must check
     * for null.
     */
    public static WwAttendance.WifiInfoList getDataFromIntent(final Intent intent) {
        try {
            return WwAttendance.WifiInfoList.parseFrom(intent.getByteArrayExtra("data"));
        } catch (Throwable e) {
            Logger.t("AttendanceWifiInfoActivity", new Object[]{"AttendanceWifiInfoActivity.getDataFromIntent", e});
        }
        return null;
    }

    /**
     * Wipes the stored config value and the in-memory lists, then refreshes the adapter and
     * buttons; the empty dataList also makes onDestroy save an empty value.
     */
    private void clear() {
        ConfigFactory.getInstance().getConfig().setString("attendance_wifi_info_data", "");
        if (state.dataList == null) {
            state.dataList = new ArrayList<WifiItem>();
        } else {
            state.dataList.clear();
        }
        state.items.clear();
        views.adapter.setData(state.items);
        views.adapter.notifyDataSetChanged();
        views.update();
    }

    /**
     * A null items list counts as zero.
     */
    private int getSelectedCount() {
        if (state.items == null) {
            return 0;
        }
        int result = 0;
        for (WifiListItem item : state.items) {
            if (item.type == 0) {
                if (((WifiSelectableItem) item).checked) {
                    result += 1;
                }
            }
        }
        return result;
    }

    /**
     * Keeps each '#'-separated entry that WifiItem.parse turns into an item, dropping nulls, e.g.
     * "a#b" with an unparsable b yields one network. Every row starts unchecked; an empty value
     * gives empty lists.
     */
    private void load() {
        String text = ConfigFactory.getInstance().getConfig().getString("attendance_wifi_info_data", "");
        List<WifiItem> result = new ArrayList<>();
        if (text != null && !text.equals("")) {
            String data[] = text.split("#");
            for (String entry : data) {
                WifiItem item = WifiItem.parse(entry);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        Logger.v("AttendanceWifiInfoActivity", new Object[]{"AttendanceWifiInfoActivity.load", "result:", result.size()});
        state.dataList = result;
        state.items = new ArrayList<>();
        for (WifiItem item : state.dataList) {
            state.items.add(new WifiSelectableItem(item, false));
        }
    }

    /**
     * Must run after views.init, since it hands the rows to the adapter created there.
     */
    private void refreshList() {
        fetchWifiInformation();
        views.adapter.setData(state.items);
        views.adapter.notifyDataSetChanged();
        views.update();
    }

    // Stored as the entries' string forms joined by '#'.
    private void save() {
        // An empty list writes the empty string, which load reads as no networks. Otherwise three
        // entries give "a#b#c" with no trailing separator; for load to restore them, string forms
        // must not contain '#' and must be readable by WifiItem.parse.
        if (state.dataList == null || state.dataList.isEmpty()) {
            ConfigFactory.getInstance().getConfig().setString("attendance_wifi_info_data", "");
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < state.dataList.size(); i++) {
                sb.append(state.dataList.get(i).toString());
                if (i != state.dataList.size() - 1) {
                    sb.append("#");
                }
            }
            ConfigFactory.getInstance().getConfig().setString("attendance_wifi_info_data", sb.toString());
        }
    }

    /**
     * launchParams must be set before views.init reads scene, and init must create the adapter
     * before refreshList uses it; the saved list is read before the current network is merged in.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchParams = WifiInfoParam.fromIntent(getIntent());
        load();
        views.init();
        refreshList();
        views.update();

        ResourceUtil.getEventManager().subscribe(this, TOPICS);

        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {

        } else if (MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin()) {

        } else {

        }

        switch (launchParams.scene) {
            case 1:

                break;
            case 2:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        save();
        ResourceUtil.getEventManager().unsubscribe(this, TOPICS);
    }

    @Override
    public void onTPFEvent(final String topic, final int what, final int arg1, final int arg2, final Object data) {
        super.onTPFEvent(topic, what, arg1, arg2, data);
        // Re-detects the current network and rebuilds the rows.
        if (topic.equals("topic_network_change")) {
            refreshList();
        }
    }
}
