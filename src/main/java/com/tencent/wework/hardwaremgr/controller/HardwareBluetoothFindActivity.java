/*
 * Lists nearby Bluetooth hardware, lets one be picked, and sends the pick on to either a Wi-Fi
 * setup screen or a detail screen. While the screen is started, HardwareMatcher scans and reports
 * through onResult. The matches go to AppStoreService.QueryHardwareMatchingInfo, whose answer
 * onScanResult filters into scanState.devices, and buildList then turns those into DeviceItem rows
 * for DeviceAdapter. A row tap makes the ViewController hand-shake with that device, fetch its
 * detail and choose the next screen, with selectedDeviceId marking the row that shows a spinner.
 * Hardware events on TOPIC_HARDWARE can close the screen.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.hardwaremgr.view.HardwareDeviceView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ArrayUtil;
import unnamed.AttachmentAdapter;
import unnamed.AttachmentViewHolder;
import unnamed.HardwareUtil;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareMatcher;
import unnamed.HardwareMatchingItem;
import unnamed.HandShakeCallback;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MatchCallback;
import unnamed.OnAttachmentItemListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class HardwareBluetoothFindActivity extends SuperActivity implements MatchCallback {
    /**
     * Topics this screen listens on. They are added to the event center in onCreate and removed in
     * onDestroy, and onTPFEvent only acts on this one topic.
     */
    public static final String[] TOPICS = {"TOPIC_HARDWARE"};

    /**
     * Launch options, read once in onCreate. When the intent carries none, a default instance is
     * used, so every flag starts false, deviceIds starts empty and the strings start null.
     */
    public static class Param extends AbsIntentParam {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel parcel) {
                return new Param(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        /**
         * Filter for scan results. When it is null or empty, onScanResult keeps every scanned
         * device; otherwise it keeps only the devices whose deviceid is in this array.
         */
        public long[] deviceIds = new long[0];
        /**
         * When set, back broadcasts event 1006 on TOPIC_HARDWARE, and a chosen device goes to the
         * Wi-Fi page even after an error-free detail query, with that page's skipDetail set to
         * true.
         */
        public boolean finishOnBack = false;
        /**
         * Only whether it is empty is checked: when it is non-empty, event 1003 on TOPIC_HARDWARE
         * finishes this screen.
         */
        public String finishTopic;
        /**
         * Combined with finishOnBack in startConfigNetworkPage to set the Wi-Fi page's menu and
         * skipDetail flags.
         */
        public boolean skipDetail;
        /** The model of device to look for. */
        public String hardwareId;
        public boolean needFilter;
        /** Opened as the new find screen. */
        public boolean isNewUi;

        public Param() {
        }

        // Booleans are stored inverted: 0 stands for true.
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Fields are written in a fixed order, and the Parcel constructor reads them back in
            // the same order. A field added on one side must be added at the same position on the
            // other, or every later value lands in the wrong field.
            parcel.writeLongArray(this.deviceIds);
            parcel.writeInt(this.finishOnBack ? 0 : 1);
            parcel.writeString(this.finishTopic);
            parcel.writeInt(this.skipDetail ? 0 : 1);
            parcel.writeString(this.hardwareId);
            parcel.writeInt(this.needFilter ? 0 : 1);
            parcel.writeInt(this.isNewUi ? 0 : 1);
        }

        public Param(Parcel parcel) {
            this.deviceIds = parcel.createLongArray();
            this.finishOnBack = parcel.readInt() == 0;
            this.finishTopic = parcel.readString();
            this.skipDetail = parcel.readInt() == 0;
            this.hardwareId = parcel.readString();
            this.needFilter = parcel.readInt() == 0;
            this.isNewUi = parcel.readInt() == 0;
        }
    }

    /**
     * Holds the scan data. devices is the filtered list from the latest error-free query, and
     * items is rebuilt from it by buildList as the rows the adapter shows.
     */
    class ScanState {
        List<ListItem> items = new ArrayList();
        List<Hardware> devices = new ArrayList();

        ScanState() {
        }
    }

    /**
     * Owns the views and handles taps on the top bar, the settings button and the device rows.
     * init must run before update, refreshList or refreshAdapter, because those use the views and
     * the adapter it creates.
     */
    class ViewController implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {
        DeviceAdapter adapter;
        View bluetoothOffView;
        RecyclerView recyclerView;
        View settingsButton;
        TopBarView topBarView;

        ViewController() {
        }

        /**
         * Opens the Wi-Fi selection page in scene 2, passing the chosen detail and any BSSID the
         * hand-shake reported. skipDetail is passed as true unless finishOnBack and skipDetail are
         * both false. The menu follows permissions only when skipDetail is set and the detail has
         * deviceInfo; otherwise it shows exactly when finishOnBack is false. Example: finishOnBack
         * true with skipDetail false gives showMenu false and skipDetail true, and both false give
         * showMenu true and skipDetail false.
         */
        final void startConfigNetworkPage(HardwareDetail hardwareDetail, String presetBssid) {
            HardwareWifiSelectActivity.Param param = new HardwareWifiSelectActivity.Param();
            param.scene = 2;
            param.device = hardwareDetail;
            boolean skipDetail = true;
            if (HardwareBluetoothFindActivity.this.param.skipDetail && hardwareDetail != null && hardwareDetail.deviceInfo != null) {
                // Either the device's manage permission or the account being an enterprise admin
                // is enough to show the menu.
                boolean isCurrentUserEnterpriseAdmin = IAccount.get().isCurrentUserEnterpriseAdmin();
                Logger.d("HardwareBluetoothFindActivity", "startConfigNetworkPage,hasManagePermission", Boolean.valueOf(hardwareDetail.deviceInfo.hasManagePermission), "isCurrentUserEnterpriseAdmin", Boolean.valueOf(isCurrentUserEnterpriseAdmin));
                if (hardwareDetail.deviceInfo.hasManagePermission || isCurrentUserEnterpriseAdmin) {
                    param.showMenu = true;
                } else {
                    param.showMenu = false;
                }
            } else {
                param.showMenu = !HardwareBluetoothFindActivity.this.param.finishOnBack;
            }
            if (!HardwareBluetoothFindActivity.this.param.finishOnBack && !HardwareBluetoothFindActivity.this.param.skipDetail) {
                skipDetail = false;
            }
            param.skipDetail = skipDetail;
            param.presetBssid = presetBssid;
            HardwareBluetoothFindActivity.this.startActivity(SuperActivity.obtainIntent(HardwareBluetoothFindActivity.this, HardwareWifiSelectActivity.class, param));
        }

        /**
         * Recomputes each row's spinner from selectedDeviceId before rebinding. Setting
         * selectedDeviceId to 0 therefore clears every spinner, and a row whose bluetoothId is 0
         * never spins. Rows that are not DeviceItem are left as they are.
         */
        void refreshAdapter() {
            if (HardwareBluetoothFindActivity.this.scanState.items != null && HardwareBluetoothFindActivity.this.scanState.items.size() > 0) {
                Iterator it = HardwareBluetoothFindActivity.this.scanState.items.iterator();
                while (it.hasNext()) {
                    ListItem next = (ListItem) it.next();
                    if (next instanceof DeviceItem) {
                        DeviceItem deviceItem = (DeviceItem) next;
                        boolean showLoading = false;
                        if (deviceItem.getData() != null && deviceItem.getData().bluetoothId != 0 && deviceItem.getData().bluetoothId == HardwareBluetoothFindActivity.this.selectedDeviceId) {
                            showLoading = true;
                        }
                        deviceItem.showLoading = showLoading;
                    }
                }
            }
            // The adapter is rebound and fully redrawn on every call, even when items is empty, so
            // an emptied list also empties the screen.
            this.adapter.bindData(HardwareBluetoothFindActivity.this.scanState.items);
            this.adapter.notifyDataSetChanged();
        }

        void init() {
            // The settings button id looked up here is matched again in onClick.
            HardwareBluetoothFindActivity.this.setContentView(2131493050);
            this.topBarView = (TopBarView) HardwareBluetoothFindActivity.this.findViewById(2131304652);
            // Slot 1 is the button that onTopBarViewButtonClicked routes to onBackClick; slot 2
            // only carries a title string.
            this.topBarView.setButton(1, 2131236417, 0);
            this.topBarView.setButton(2, 0, ResourceUtil.getString(2131828041));
            this.topBarView.setOnButtonClickedListener(this);
            this.settingsButton = HardwareBluetoothFindActivity.this.findViewById(2131299997);
            this.settingsButton.setOnClickListener(this);
            this.bluetoothOffView = HardwareBluetoothFindActivity.this.findViewById(2131299151);
            this.recyclerView = (RecyclerView) HardwareBluetoothFindActivity.this.findViewById(2131300982);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(HardwareBluetoothFindActivity.this));
            this.adapter = new DeviceAdapter();
            this.recyclerView.setAdapter(this.adapter);
            // The controller itself receives row clicks, so onItemClick gets the adapter position,
            // which indexes scanState.items directly.
            this.adapter.setListener(this);
        }

        /**
         * Only the settings button is registered here. It opens the system Bluetooth settings, and
         * onResume later refreshes the Bluetooth-off banner through update.
         */
        public void onClick(View view) {
            if (view.getId() == 2131299997) {
                HardwareBluetoothFindActivity.openBluetoothSettings(HardwareBluetoothFindActivity.this);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            if (buttonId == 1) {
                HardwareBluetoothFindActivity.this.onBackClick();
            }
        }

        @Override
        public void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
            if (itemViewType == 1) {
                // The position comes from the adapter bound to scanState.items, so it indexes the
                // same list. The cast holds because buildList adds only DeviceItem rows.
                DeviceItem deviceItem = (DeviceItem) HardwareBluetoothFindActivity.this.scanState.items.get(position);
                if (deviceItem != null && deviceItem.getData() != null) {
                    if (!HardwareBluetoothFindActivity.this.onItemClick(deviceItem.getData())) {
                        Logger.v("HardwareBluetoothFindActivity", "ViewHolder.onItemClick", Integer.valueOf(position), deviceItem.getDeviceName(), Long.valueOf(deviceItem.getData().bluetoothId), Long.valueOf(HardwareBluetoothFindActivity.this.selectedDeviceId));
                        if (deviceItem.getData().bluetoothId != HardwareBluetoothFindActivity.this.selectedDeviceId) {
                            HardwareMatcher.getInstance().cancelHandShake(HardwareBluetoothFindActivity.this.selectedDeviceId);
                            deviceItem.showLoading = true;
                            HardwareBluetoothFindActivity.this.selectedDeviceId = deviceItem.getData().bluetoothId;
                            refreshAdapter();
                            HardwareMatcher matcher = HardwareMatcher.getInstance();
                            long bluetoothId = deviceItem.getData().bluetoothId;
                            HardwareBluetoothFindActivity.this.selectedDeviceId = bluetoothId;
                            // Holds the value reported by the handshake before the detail query
                            final String[] handShakeBssid = {null};
                            matcher.handShake(bluetoothId, new HandShakeCallback() {
                                @Override
                                public void onHandShakeResult(int errorCode, int subCode, int cmdId, byte[] data) {
                                    Logger.d("HardwareBluetoothFindActivity", "handShake onResult", Integer.valueOf(errorCode), Integer.valueOf(cmdId));
                                    if (errorCode >= 0) {
                                        // A one-element final array is used because the anonymous
                                        // callback cannot assign a captured local. After code 8
                                        // the call returns without querying, so the detail query
                                        // reads whatever BSSID is stored at that point, or null if
                                        // none has been stored.
                                        if (errorCode == 8) {
                                            handShakeBssid[0] = HardwareMatcher.parseHandShakeData(data);
                                            return;
                                        }
                                        // Asks for the device detail with scene value 3 and an
                                        // empty string argument; the answer arrives on the
                                        // callback below.
                                        AppStoreService.getService().GetHardwareDetailInfo(3, deviceItem.getData(), "", new AppStoreService.GetHardwareDetailInfoCallback() {
                                            @Override
                                            public void onResult(int error, String errorMsg, boolean bGetData, HardwareDetail hardwareDetail) {
                                                Logger.v("HardwareBluetoothFindActivity", "GetHardwareDetailInfo.onResult", Integer.valueOf(error), errorMsg, Boolean.valueOf(bGetData), "allowUserConfigWifi", Boolean.valueOf(deviceItem.getData().allowUserConfigWifi));
                                                Logger.v("HardwareBluetoothFindActivity", "GetHardwareDetailInfo.onResult", "hwDeviceDetailInfo", HardwareUtil.detailToString(hardwareDetail));
                                                // The callback acts only when bGetData is false. It
                                                // first resets the spinner and the selection, then
                                                // picks one next step. Error -7100025 with
                                                // allowUserConfigWifi goes to Wi-Fi setup, while any
                                                // other nonzero error, or -7100025 without that
                                                // flag, shows errorMsg. With error 0, the Wi-Fi page
                                                // opens when finishOnBack is set, or when the detail
                                                // needs Wi-Fi and has no wifiInfo; otherwise the
                                                // detail page opens. Example: error 0, finishOnBack
                                                // false and wifiInfo present open
                                                // HardwareDetailActivity with method 1.
                                                if (!bGetData) {
                                                    deviceItem.showLoading = false;
                                                    HardwareBluetoothFindActivity.this.selectedDeviceId = 0;
                                                    ViewController.this.refreshAdapter();
                                                    if (error != 0 && (error != -7100025 || !deviceItem.getData().allowUserConfigWifi)) {
                                                        ToastUtil.show(errorMsg);
                                                    } else if (deviceItem.getData().allowUserConfigWifi && error == -7100025) {
                                                        ViewController.this.startConfigNetworkPage(hardwareDetail, handShakeBssid[0]);
                                                    } else if (HardwareBluetoothFindActivity.this.param.finishOnBack) {
                                                        ViewController.this.startConfigNetworkPage(hardwareDetail, handShakeBssid[0]);
                                                    } else if (hardwareDetail.deviceInfo != null && HardwareUtil.isNeedConfigWifi(hardwareDetail) && hardwareDetail.deviceInfo.wifiInfo == null) {
                                                        ViewController.this.startConfigNetworkPage(hardwareDetail, handShakeBssid[0]);
                                                    } else {
                                                        HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
                                                        param.deviceDetail = hardwareDetail;
                                                        param.method = 1;
                                                        HardwareBluetoothFindActivity.this.startActivity(SuperActivity.obtainIntent(HardwareBluetoothFindActivity.this, HardwareDetailActivity.class, param));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // A negative hand-shake code undoes the selection, so the
                                        // row can be tapped again, and then shows a fixed error
                                        // string.
                                        deviceItem.showLoading = false;
                                        HardwareBluetoothFindActivity.this.selectedDeviceId = 0;
                                        ViewController.this.refreshAdapter();
                                        ToastUtil.show(ResourceUtil.getString(2131828086));
                                    }
                                }
                            });
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        public boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
            // Long presses are never consumed.
            return false;
        }

        /**
         * Rebuilds the rows from scanState.devices and then redraws them. buildList already sets
         * each spinner, and refreshAdapter recomputes it by the same rule.
         */
        void refreshList() {
            HardwareBluetoothFindActivity.this.buildList();
            refreshAdapter();
        }

        /**
         * Shows the Bluetooth-off banner whenever Bluetooth is disabled. It is called at creation
         * and on every resume, so the banner is updated after a return from system settings.
         */
        void update() {
            if (BlueToothUtil.isBlueToothEnabled()) {
                this.bluetoothOffView.setVisibility(View.GONE);
            } else {
                this.bluetoothOffView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only view type 1 gets a holder, and onCreateViewHolder returns null for any other type, so
     * every row placed in the list must be a DeviceItem.
     */
    static class DeviceAdapter extends AttachmentAdapter {

        static class DeviceViewHolder extends AttachmentViewHolder {
            public DeviceViewHolder(View itemView, AttachmentAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);
                itemView.setOnClickListener(this);
            }

            @Override
            public void setData(ListItem<?> prev, ListItem<?> current, ListItem<?> next) {
                super.setData(prev, current, next);
                // Only rows of type 1 are filled in; the base setData runs first for every type.
                if (current.type == 1) {
                    HardwareDeviceView hardwareDeviceView = (HardwareDeviceView) this.itemView;
                    DeviceItem deviceItem = (DeviceItem) current;
                    hardwareDeviceView.setText(deviceItem.getDeviceName());
                    // A null or empty serial number hides the SN line. Otherwise StringUtil
                    // converts the bytes, and the result is shown after an "SN:" prefix.
                    if (deviceItem.getData().sn == null || deviceItem.getData().sn.length <= 0) {
                        hardwareDeviceView.setSn(null);
                    } else {
                        hardwareDeviceView.setSn("SN:" + StringUtil.bytesToString(((Hardware) current.getData()).sn));
                    }
                    hardwareDeviceView.setShowLoading(deviceItem.showLoading);
                    // The divider settings depend only on whether the previous and next items are
                    // null.
                    if (prev == null) {
                        // With three rows, the first gets top (true, false) and bottom (false,
                        // false), the middle gets top (true, true) and bottom (false, false), and
                        // the last gets top (true, true) and bottom (true, false). A single row
                        // returns early with both set to (true, false).
                        if (next == null) {
                            hardwareDeviceView.setTopDiv(true, false);
                            hardwareDeviceView.setBottomDiv(true, false);
                            return;
                        }
                        hardwareDeviceView.setTopDiv(true, false);
                        hardwareDeviceView.setBottomDiv(false, false);
                    } else if (next == null) {
                        hardwareDeviceView.setTopDiv(true, true);
                        hardwareDeviceView.setBottomDiv(true, false);
                    } else {
                        hardwareDeviceView.setTopDiv(true, true);
                        hardwareDeviceView.setBottomDiv(false, false);
                    }
                }
            }
        }

        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 1) {
                return null;
            }
            return new DeviceViewHolder(new HardwareDeviceView(parent.getContext()), this, viewType);
        }
    }

    /**
     * Opens the system Bluetooth settings screen in a new task. A missing settings activity, or
     * any other launch failure, is only printed as a stack trace, so the caller gets no signal.
     */
    public static void openBluetoothSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.BLUETOOTH_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One row per scanned device, with view type 1. showLoading is the row's spinner flag, set by
     * buildList and refreshAdapter.
     */
    static class DeviceItem extends ListItem<Hardware> {
        public boolean showLoading = false;

        public DeviceItem(Hardware hardware) {
            super(hardware);
            this.type = 1;
        }

        /**
         * The display name is worked out by HardwareUtil on each call rather than stored, so it
         * always reflects the wrapped Hardware.
         */
        public String getDeviceName() {
            return HardwareUtil.getDeviceDisplayName(getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scanning runs only between onStart and onStop, with this activity receiving results as
        // the MatchCallback, so nothing arrives while the screen is hidden.
        HardwareMatcher.getInstance().startScan(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        HardwareMatcher.getInstance().stopScan();
    }

    /**
     * Rebuilds items from devices in order, one DeviceItem per entry, and leaves items empty when
     * devices is null or empty. An entry spins only when its bluetoothId is nonzero and equals
     * selectedDeviceId, so the selected row keeps its spinner across rescans. A null entry still
     * gets a row, with its spinner off.
     */
    private void buildList() {
        boolean showLoading;
        this.scanState.items.clear();
        if (this.scanState.devices != null && this.scanState.devices.size() > 0) {
            for (Hardware hardware : this.scanState.devices) {
                DeviceItem deviceItem = new DeviceItem(hardware);
                this.scanState.items.add(deviceItem);
                if (hardware == null || hardware.bluetoothId == 0 || hardware.bluetoothId != this.selectedDeviceId) {
                    showLoading = false;
                } else {
                    showLoading = true;
                }
                deviceItem.showLoading = showLoading;
            }
        }
    }

    /**
     * Receives the matched devices from the server query. On errCode 0 the list is replaced. With
     * no deviceIds filter, the incoming list itself becomes devices, which is null if the query
     * gave null. Otherwise only entries whose deviceid is in deviceIds are kept. Example:
     * deviceIds {5, 9} with incoming ids 5, 7 and 9 keeps 5 and 9. A nonzero errCode only reports
     * a statistic, and the shown list stays as it was.
     */
    protected void onScanResult(int errCode, List<Hardware> list) {
        if (errCode == 0) {
            if (this.scanState.devices == null) {
                this.scanState.devices = new ArrayList();
            } else {
                this.scanState.devices.clear();
            }
            if (this.param.deviceIds == null || this.param.deviceIds.length <= 0) {
                this.scanState.devices = list;
            } else if (list != null) {
                for (Hardware hardware : list) {
                    if (ArrayUtil.contains(hardware.deviceid, this.param.deviceIds)) {
                        this.scanState.devices.add(hardware);
                    }
                }
            }
            Logger.d("HardwareBluetoothFindActivity", "onScanResult", "size", this.scanState.devices == null ? "null" : Integer.valueOf(this.scanState.devices.size()));
            if (this.scanState.devices != null) {
                for (int i = 0; i < this.scanState.devices.size(); i++) {
                    Logger.d("HardwareBluetoothFindActivity", "onScanResult", HardwareUtil.deviceToString(this.scanState.devices.get(i)));
                }
            }
            this.viewController.refreshList();
            return;
        }
        SS.report(79503258, "hd_add_bt_typeerror", 1);
    }

    // Returns true when the click is handled here and must not go on
    protected boolean onItemClick(Hardware hardware) {
        return false;
    }

    ViewController viewController = new ViewController();
    ScanState scanState = new ScanState();
    /**
     * Set in onCreate and never left null there, so later code reads it without a null check.
     */
    Param param = null;
    /**
     * Bluetooth id of the device whose hand-shake or detail query is pending, where 0 means none.
     * Rows with bluetoothId 0 are never treated as selected.
     */
    long selectedDeviceId = 0;

    @Override
    public void finish() {
        super.finish();
        // The matcher is released here as well as in onDestroy, so it is released as soon as the
        // screen starts closing.
        HardwareMatcher.getInstance().release();
    }

    @Override
    public void onBackClick() {
        // The base class handles back first; with finishOnBack set, event 1006 is then broadcast
        // on TOPIC_HARDWARE.
        super.onBackClick();
        if (this.param.finishOnBack) {
            ResourceUtil.getEventCenter().sendEvent("TOPIC_HARDWARE", 1006, 0, 0, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ResourceUtil.getEventCenter().addListener(this, TOPICS);
        this.param = (Param) Param.fromIntent(getIntent());
        if (this.param == null) {
            this.param = new Param();
        }
        // update and refreshList come after init because they touch the views and adapter it
        // creates. The first refreshList shows an empty list until a scan result arrives.
        this.viewController.init();
        this.viewController.update();
        this.viewController.refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HardwareMatcher.getInstance().release();
        ResourceUtil.getEventCenter().removeListener(this, TOPICS);
    }

    @Override
    public void onResult(final int result, final List<HardwareMatchingItem> list) {
        Object[] logArgs = new Object[3];
        logArgs[0] = "startScan.onResult";
        logArgs[1] = Integer.valueOf(result);
        logArgs[2] = list == null ? "null" : Integer.valueOf(list.size());
        Logger.v("HardwareBluetoothFindActivity", logArgs);
        if (result == 1) {
            return;
        }
        if (result != 6) {
            SS.report(79503258, "hd_add_bt_typeerror", 1);
        } else if (list != null) {
            AppStoreService.getService().QueryHardwareMatchingInfo(1, list, new AppStoreService.QueryHardwareMatchingInfoCallback() {
                @Override
                public void onResult(int errCode, List<Hardware> list) {
                    Logger.v("HardwareBluetoothFindActivity", "QueryHardwareMatchingInfo.onResult", Integer.valueOf(errCode), list == null ? "null" : Integer.valueOf(list.size()));
                    HardwareBluetoothFindActivity.this.onScanResult(errCode, list);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.viewController.update();
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, what, arg1, arg2, data);
        if (topic.equals("TOPIC_HARDWARE")) {
            if (what == 1003) {
                if (!TextUtils.isEmpty(this.param.finishTopic)) {
                    finish();
                }
            } else if (what == 1005) {

                SS.report(79503258, "hd_add_bt_wifi_success", 1);
                finish();
            }
        }
    }
}
