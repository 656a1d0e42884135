/*
 * Scans the local network for hardware devices, turns the scan results into device records through
 * AppStoreService, and lists them below rows naming the current Wi-Fi network. onCreate registers
 * for network change events, builds the views, starts a scan and draws the header rows at once. A
 * successful scan is handed on the UI thread to a matching query whose list replaces state.devices
 * before the rows are rebuilt. Losing Wi-Fi or moving to another network clears the devices and
 * starts a new scan, and onDestroy unregisters and stops the scanner. Tapping a device opens
 * either Wi-Fi selection or the detail screen, depending on the device's detail.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.primitives.UnsignedLong;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.hardwaremgr.view.HardwareDeviceView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareMatchingItem;
import unnamed.ListItem;
import unnamed.AttachmentViewHolder;
import unnamed.OnAttachmentItemListener;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.HardwareUtil;
import unnamed.LanScanner;

public class HardwareLANScanActivity extends SuperActivity {

    /**
     * Topics registered in onCreate and unregistered in onDestroy; onTPFEvent acts only on the
     * network change topic.
     */
    static final String[] TOPICS = {"topic_network_change",};

    ListPresenter listPresenter = new ListPresenter();

    /**
     * SSID taken when the last scan started; network events compare it with the live SSID to
     * decide whether to rescan.
     */
    private String currentSsid = NetworkUtil.getWifiSsid();

    ListState state = new ListState();

    /**
     * Always produces three fixed rows (a header, the current SSID, and a header with a divider)
     * followed by one row per device; two devices give five rows, with device rows at indexes 3
     * and 4.
     */
    private void buildList() {
        state.items.clear();

        state.items.add(new TextItem(ResourceUtil.getString(R.string.current_wifi), false));
        // Reads the live SSID rather than currentSsid, so this row follows the network even before
        // a rescan starts.
        state.items.add(new WifiItem(NetworkUtil.getWifiSsid()));
        state.items.add(new TextItem(ResourceUtil.getString(R.string.device_available), true));

        if (state.devices != null && state.devices.size() > 0) {
            for (Hardware device : state.devices) {
                state.items.add(new DeviceItem(device));
            }
        }
    }

    /**
     * 开始扫描设备
     */
    private void loadScanResults() {
        // Updated before the scan starts, so later network events compare against the network
        // being scanned.
        currentSsid = NetworkUtil.getWifiSsid();

        // Stopping first keeps a single scan running when a rescan is started from a network
        // event.
        LanScanner.getInstance().stopScan();
        LanScanner.getInstance().startScan(new LanScanner.ScanCallback() {
            @Override
            public void onResult(int retCode, final List<HardwareMatchingItem> devices) {

                Logger.v("HardwareLANScanActivity",
                        "HardwareLANScanActivity.onResult",
                        retCode,
                        "devices",
                        devices == null ? "null" : devices.size());
                // A failed or empty scan leaves the current devices and rows as they were.
                if (retCode == 0 && devices != null && devices.size() > 0) {
                    // 开启时将扫描到的设备 uid 替换为固定值
                    if (HardwareUtil.fakeIdEnabled) {
                        for (HardwareMatchingItem device : devices) {
                            // Parsing through UnsignedLong accepts the constant as an unsigned
                            // decimal; longValue keeps the same 64 bits, which may read as
                            // negative in a signed long.
                            device.uid = UnsignedLong.valueOf("14535649273720286730").longValue();
                        }
                    }

                    // The matching query is started on the UI thread; its result replaces the
                    // device list wholesale, so devices missing from a new scan disappear from the
                    // rows.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AppStoreService.getService().QueryHardwareMatchingInfo(2, devices, new AppStoreService.QueryHardwareMatchingInfoCallback() {
                                @Override
                                public void onResult(int errorcode, List<Hardware> list) {

                                    Logger.v("HardwareLANScanActivity",
                                            "QueryHardwareMatchingInfo.onResult",
                                            errorcode,
                                            (list == null?"null":list.size()));
                                    // A nonzero error code is only logged, and the rows keep the
                                    // previous devices.
                                    if (errorcode == 0) {

                                        state.devices = list;
                                        listPresenter.refreshList();
                                    }

                                }
                            });
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister in onDestroy; without it onTPFEvent would receive no network
        // changes.
        ResourceUtil.getEventCenter().register(this, TOPICS);

        listPresenter.init();
        listPresenter.update();

        // The scan is asynchronous, so the refresh below shows just the header rows until matching
        // results arrive.
        loadScanResults();

        listPresenter.refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);

        // Stops the scanner shared through getInstance so the scan does not keep running once this
        // screen is gone.
        LanScanner.getInstance().stopScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks Wi-Fi and redraws on every return, such as after the system Wi-Fi settings this
        // screen opens, so the empty view and the SSID row match the current network.
        listPresenter.update();
        listPresenter.refreshList();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);

        if (topic.equals("topic_network_change")) {
            Logger.d("HardwareLANScanActivity",
                    "onTPFEvent",
                    currentSsid,
                    NetworkUtil.getWifiSsid(),
                    NetworkUtil.isWifiConnected());

            // Rescans when Wi-Fi is down or the SSID differs from the scanned one; moving from
            // network A to B clears the device rows, toggles the views and starts a scan on B,
            // while an event with the same SSID and Wi-Fi still up does nothing.
            if (!NetworkUtil.isWifiConnected() || !TextUtils.equals(currentSsid, NetworkUtil.getWifiSsid())) {
                // A new empty list rather than null, so the rebuild shows only the three header
                // rows until the new scan finishes.
                state.devices = new ArrayList<>();
                listPresenter.update();
                listPresenter.refreshList();

                loadScanResults();
            }
        }
    }

    /**
     * Type 2 row holding the SSID; a click on it opens the system Wi-Fi settings.
     */
    static class WifiItem extends ListItem<String> {
        public WifiItem(String data) {
            super(data);
            this.type = 2;
        }
    }

    /**
     * Type 3 row wrapping one matched device; the adapter binds it to a HardwareDeviceView.
     */
    static class DeviceItem extends ListItem<Hardware> {
        public DeviceItem(Hardware data) {
            this.data = data;
            this.type = 3;
        }
    }

    /**
     * Type 1 header row; showDivider decides whether the line under the text is visible.
     */
    static class TextItem extends ListItem<String> {
        public boolean showDivider = false;

        public TextItem(String data, boolean showDivider) {
            super(data);
            this.showDivider = showDivider;
            this.type = 1;
        }
    }

    class ListPresenter implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {
        ItemAdapter adapter;
        RecyclerView recyclerView;
        TopBarView topBarView;
        View emptyView;
        Button settingsButton;

        void init() {
            setContentView(R.layout.hardware_rest_select_view);
            topBarView = (TopBarView) findViewById(R.id.title_bar);
            topBarView.setButton(1, R.drawable.icon_nav_back, 0);
            topBarView.setButton(2, 0, R.string.select_device_title);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.down_list_view);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(HardwareLANScanActivity.this);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new ItemAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            // Shown in place of the list when Wi-Fi is not connected; its button opens the system
            // Wi-Fi settings.
            emptyView = findViewById(R.id.no_list_rl);
            settingsButton = (Button) findViewById(R.id.join_button);
            settingsButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.join_button) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        }

        void refreshList() {
            buildList();
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
        }

        /**
         * Only switches between the list and the empty view by Wi-Fi state; callers rebuild the
         * rows separately through refreshList.
         */
        void update() {

            if (NetworkUtil.isWifiConnected()) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int button) {
            if (button == 1) {
                finish();
            }
        }

        @Override
        public void onItemClick(int groupPos, int childPos, View view, View dragedView, AttachmentViewHolder holder) {
            // childPos is matched against the row types: 2 is the SSID row and 3 a device row, and
            // header rows do nothing.
            switch (childPos) {
                case 2:
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    break;
                case 3:
                    // groupPos indexes state.items, which starts with the three header rows, so
                    // position 3 is the first device.
                    DeviceItem item = (DeviceItem) (state.items.get(groupPos));

                    AppStoreService.getService().GetHardwareDetailInfo(5, item.getData(), "", new AppStoreService.GetHardwareDetailInfoCallback() {
                        @Override
                        public void onResult(int errorcode,
                                             String errormsg,
                                             boolean cancel,
                                             HardwareDetail deviceDetail) {

                            Logger.v("HardwareLANScanActivity",
                                    "GetHardwareDetailInfo.onResult",
                                    errorcode,
                                    errormsg,
                                    cancel);

                            if (cancel) {

                            } else if (errorcode == 0) {
                                // Wi-Fi selection opens only when the device has a Wi-Fi config,
                                // HardwareUtil says it needs configuring, and no SSID is set yet;
                                // every other success opens the detail screen with method 3.
                                if ((deviceDetail.deviceInfo.wifiConfig != null)
                                        && HardwareUtil.isNeedConfigWifi(deviceDetail)
                                        && (deviceDetail.deviceInfo.wifiConfig.ssid == null)) {
                                    HardwareWifiSelectActivity.Param param = new HardwareWifiSelectActivity.Param();
                                    param.scene = 2;
                                    param.device = deviceDetail;
                                    param.showMenu = true;

                                    startActivity(obtainIntent(HardwareLANScanActivity.this, HardwareWifiSelectActivity.class, param));
                                } else {
                                    HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
                                    param.deviceDetail = deviceDetail;
                                    param.method = 3;

                                    startActivity(obtainIntent(HardwareLANScanActivity.this, HardwareDetailActivity.class, param));
                                }

                            } else {
                                // Unlike the device list screen, the service's own error message
                                // is shown to the user.
                                ToastUtil.showToast(errormsg, 0);
                            }
                        }

                    });
            }
        }

        @Override
        public boolean onItemLongClick(int groupPos, int childPos, View view, View dragedView, AttachmentViewHolder holder) {
            return false;
        }

    }

    /**
     * Builds each row's view in code by type: 1 a header tip, 2 the current Wi-Fi view, 3 a device
     * view.
     */
    static class ItemAdapter extends BaseItemAdapter {
        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1: {
                    View view = new View_TextTip(parent.getContext());
                    return new ItemViewHolder(view, this, viewType);
                }
                case 2: {
                    View view = new View_CurrentWifi(parent.getContext());
                    return new ItemViewHolder(view, this, viewType);
                }
                case 3: {
                    View view = new HardwareDeviceView(parent.getContext());
                    return new ItemViewHolder(view, this, viewType);
                }
            }
            return null;
        }

        static class ItemViewHolder extends AttachmentViewHolder {
            public ItemViewHolder(View itemView, BaseItemAdapter adapter, int type) {
                super(itemView, adapter, type);

                switch (type) {
                    case 2:
                        installView(R.id.wifi_ssid_tip);
                        break;
                    case 3:
                        // Only device rows register the holder itself as the click listener on the
                        // whole row.
                        itemView.setOnClickListener(this);
                        break;
                }
            }

            @Override
            public void setData(ListItem<?> prev, ListItem<?> current, ListItem<?> next) {
                super.setData(prev, current, next);

                // The cast in each case relies on the row type matching the item class set in its
                // constructor.
                switch (current.type) {
                    case 1: {
                        View_TextTip tipView = (View_TextTip) itemView;
                        tipView.setData(((TextItem) current).getData(), ((TextItem) current).showDivider);
                    }
                    break;
                    case 2:
                        View_CurrentWifi wifiView = (View_CurrentWifi) itemView;
                        wifiView.setSsid(((WifiItem) current).getData());
                        break;
                    case 3:
                        final Hardware device = ((DeviceItem) current).getData();
                        HardwareDeviceView deviceView = (HardwareDeviceView) itemView;
                        deviceView.setText(HardwareUtil.getDeviceDisplayName(device));
                        // Turns off the loading state on every bind, so a reused view never
                        // carries one over.
                        deviceView.setShowLoading(false);
                        // Every device row gets a top divider, with its second flag set whenever a
                        // previous row exists, and only the last row gets a bottom divider; with
                        // two devices the first gets top (true, true) and no bottom, the second
                        // gets top (true, true) and bottom (true, false).
                        if (prev == null) {
                            if (next == null) {
                                deviceView.setTopDiv(true, false);
                                deviceView.setBottomDiv(true, false);
                            } else {
                                deviceView.setTopDiv(true, false);
                                deviceView.setBottomDiv(false, false);
                            }
                        } else {
                            if (next == null) {
                                deviceView.setTopDiv(true, true);
                                deviceView.setBottomDiv(true, false);
                            } else {
                                deviceView.setTopDiv(true, true);
                                deviceView.setBottomDiv(false, false);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Header row view that inflates its layout into itself; all three constructors call init, so
     * the child views exist however the view is created.
     */
    static class View_TextTip extends FrameLayoutForRecyclerItemView {
        TextView tipText;
        View divider;

        public View_TextTip(Context context) {
            super(context);
            init();
        }

        public View_TextTip(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_TextTip(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.hardware_rest_select_tip_view, this, true);
            tipText = (TextView) findViewById(R.id.reelect_tip_txt);
            divider = findViewById(R.id.btm_divider_line);
        }

        /**
         * Sets the text and hides the divider with GONE, which also frees the space it would take.
         */
        void setData(String text, boolean showDivider) {
            tipText.setText(text);
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the current SSID above a fixed hint set once in init; only the SSID changes per bind.
     */
    static class View_CurrentWifi extends FrameLayoutForRecyclerItemView {
        TextView ssidText;
        TextView hintText;

        public View_CurrentWifi(Context context) {
            super(context);
            init();
        }

        public View_CurrentWifi(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_CurrentWifi(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.hardware_reset_wifi_ssid_view, this, true);
            ssidText = (TextView) findViewById(R.id.wifi_ssid_txt);
            hintText = (TextView) findViewById(R.id.wifi_ssid_tip);

            hintText.setText(ResourceUtil.getString(R.string.device_lan_scan_tip));
        }

        public void setSsid(String ssid) {
            ssidText.setText(ssid);
        }
    }

    /**
     * devices starts as an empty list, so the first refresh in onCreate builds just the three
     * header rows without a null check failing.
     */
    class ListState {
        List<ListItem> items;
        List<Hardware> devices = new ArrayList<>();

        ListState() {
            this.items = new ArrayList<>();
        }
    }
}
