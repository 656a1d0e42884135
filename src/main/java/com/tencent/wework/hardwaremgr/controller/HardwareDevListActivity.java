/*
 * Shows the hardware devices returned for a list request carried in the launching intent, one row
 * per device. onCreate reads Param from the intent, has ListPresenter set up the views and the
 * top-bar title, then asks AppStoreService for the device list. The callback stores the devices in
 * the shared ListState and either finishes the screen when none come back or rebuilds the rows
 * through buildList and the adapter. Tapping a device row fetches its detail and opens
 * HardwareDetailActivity with request code 1, and a result code of 901 from that screen triggers a
 * fresh load.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemAdapter;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareListRequest;
import unnamed.ListItem;
import unnamed.AttachmentViewHolder;
import unnamed.OnAttachmentItemListener;
import unnamed.HardwareUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class HardwareDevListActivity extends SuperActivity {

    /**
     * Owns the views and click handling; its init must run before update or refreshList, since
     * both use the views and adapter that init creates.
     */
    ListPresenter listPresenter = new ListPresenter();
    /**
     * Filled in onCreate from the launching intent; both the title in update and the request in
     * loadDevices read its deviceListRequest.
     */
    Param param = null;
    /**
     * Holds the raw device list from the service and the rows derived from it; refreshList hands
     * this same items list to the adapter.
     */
    ListState state = new ListState();

    /**
     * 获取设备名称
     */
    static String getDeviceName(Hardware device) {
        // Used by the row holder to set each device row's title.
        return HardwareUtil.getDeviceDisplayName(device);
    }

    /**
     * Clears first so a reload replaces the old rows instead of appending to them; a null or empty
     * device list leaves no rows at all.
     */
    private void buildList() {
        this.state.items.clear();
        if (state.devices != null && state.devices.size() > 0) {
            for (Hardware device : state.devices) {
                state.items.add(new DeviceItem(device));
            }
        }
    }

    private void loadDevices() {

        // The request from Param is passed as is; a nonzero error code falls through the check
        // below and leaves the current devices and rows untouched.
        AppStoreService.getService().GetHardwareList(param.deviceListRequest, new AppStoreService.GetHardwareListCallback() {
            @Override
            public void onResult(int errorcode, List<Hardware> list) {
                Logger.v("HardwareDevListActivity",
                        "HardwareDevListActivity.onResult",
                        errorcode,
                        "list", (list == null?"null":list.size()));
                if (errorcode == 0) {

                    state.devices = list;

                    // A null or empty result closes the screen, so a reload after the detail
                    // screen that returns no devices also leaves this list.
                    if ((state.devices == null) || (state.devices.size() == 0)) {
                        finish();
                    } else {
                        listPresenter.refreshList();
                    }
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when a row opens the detail screen; only result code 901
        // from it reloads the list, and other results are ignored.
        if (requestCode == 1) {
            if (resultCode == 901) {
                loadDevices();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fromIntent returns the base param type, hence the cast; this must come before update,
        // which reads param for the title.
        param = (Param) Param.fromIntent(getIntent());

        // init sets the content view and builds the adapter; update then needs topBarView to
        // exist.
        listPresenter.init();
        listPresenter.update();

        // The load is asynchronous, so the list stays empty until the callback calls refreshList.
        loadDevices();

    }

    /**
     * Type 1 is the only view type the adapter inflates, and setData and its divider logic key on
     * it.
     */
    static class DeviceItem extends ListItem<Hardware> {
        public DeviceItem(Hardware device) {
            super(device);
            this.type = 1;
        }
    }

    class ListPresenter implements TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {
        TopBarView topBarView;
        RecyclerView recyclerView;

        ItemAdapter adapter;

        void init() {

            setContentView(R.layout.hardware_dev_list_view);

            topBarView = (TopBarView) findViewById(R.id.title_bar);
            topBarView.setButton(1, R.drawable.icon_nav_back, 0);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.down_list_view);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(HardwareDevListActivity.this);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new ItemAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onItemClick(int groupPos, int childPos, View view, View dragedView, AttachmentViewHolder holder) {
            // Only a value of 1, the device row type, is handled; groupPos indexes state.items to
            // find the tapped device.
            if (childPos == 1) {
                final Hardware device = (Hardware) state.items.get(groupPos).getData();

                AppStoreService.getService().GetHardwareDetailInfo(1, device, "", new AppStoreService.GetHardwareDetailInfoCallback() {
                    @Override
                    public void onResult(int errorcode, String errormsg, boolean cancel, HardwareDetail deviceDetail) {
                        Logger.v("HardwareDevListActivity",
                                "ViewHolder.GetHardwareDetailInfo.onResult",
                                errorcode,
                                errormsg,
                                cancel);
                        // The detail request is asynchronous; returning here avoids starting an
                        // activity or toast after the screen has gone away.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        if (cancel) {
                        } else if (errorcode == 0) {
                            // Opened with request code 1 so that a 901 result from the detail
                            // screen reloads this list in onActivityResult.
                            HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
                            param.deviceDetail = deviceDetail;
                            startActivityForResult(obtainIntent(HardwareDevListActivity.this, HardwareDetailActivity.class, param), 1);
                        } else {
                            // Every nonzero code shows the same fixed message; errormsg is only
                            // logged.
                            ToastUtil.showToast(R.string.hardware_rest_error_str_invalid_command, 0);
                        }

                    }
                });
            }
        }

        @Override
        public boolean onItemLongClick(int groupPos, int childPos, View view, View dragedView, AttachmentViewHolder holder) {
            return false;
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int button) {
            // Button 1 is the back icon set in init.
            if (button == 1) {
                finish();
            }
        }

        /**
         * Rebuilds the rows, rebinds the items list and redraws every row at once, with no per-row
         * change tracking.
         */
        void refreshList() {
            buildList();
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
        }

        void update() {
            if ((param != null) && (param.deviceListRequest != null)) {
                // Button slot 2 holds the title text formatted from the request's type; with no
                // request, update sets no title.
                topBarView.setButton(2, 0, StringUtil.format(param.deviceListRequest.type));
            }
        }
    }

    static class ItemAdapter extends BaseItemAdapter {
        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1: {
                    // Each row is inflated from the item layout without attaching to the parent,
                    // as RecyclerView requires.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hardware_dev_list_item_view, parent, false);
                    return new ItemViewHolder(view, this, viewType);
                }
            }
            return null;
        }

        static class ItemViewHolder extends AttachmentViewHolder {
            public ItemViewHolder(View itemView, BaseItemAdapter adapter, int type) {
                super(itemView, adapter, type);

                switch (type) {
                    case 1:
                        // Registers the name bar so getView can return it in setData.
                        installView(R.id.hardware_detial_dev_name_bar);
                        break;
                }
            }

            @Override
            public void setData(ListItem<?> prev, ListItem<?> current, ListItem<?> next) {
                super.setData(prev, current, next);

                if (current.type == 1) {

                    CommonItemView commonItemView = (CommonItemView) getView(R.id.hardware_detial_dev_name_bar);
                    ViewUtils.setWidth(commonItemView, ResourceUtil.dpToPx(66.0F));

                    DeviceItem deviceItem = (DeviceItem) current;

                    commonItemView.setBlackTitle(getDeviceName(deviceItem.getData()));

                    // Bound devices show online or offline; unbound ones get empty text so a
                    // reused row never keeps an earlier device's status.
                    commonItemView.setRightIconType(1);
                    if (deviceItem.getData().bound) {
                        commonItemView.setRightText(ResourceUtil.getString(
                                HardwareUtil.isOnline(deviceItem.getData()) ? R.string.hardware_online : R.string.hardware_offline)
                        );
                    } else {
                        commonItemView.setRightText("");
                    }

                    // A top divider is drawn unless the previous row is also a device, so adjacent
                    // devices share one line; with three devices only the first gets a top
                    // divider.
                    if (prev == null) {
                        commonItemView.showTopDivider(true);
                    } else {
                        if (prev.type == 1) {
                            commonItemView.showTopDivider(false);
                        } else {
                            commonItemView.showTopDivider(true);
                        }
                    }

                    // The bottom divider is always shown, and only its type varies: with three
                    // devices, rows one and two get type 1 and the last row gets type 0.
                    if ((next == null) || (next.type != 1)) {
                        commonItemView.showBottomDivider(true);
                        commonItemView.setBottomDividerType(0);
                    } else {
                        commonItemView.showBottomDivider(true);
                        commonItemView.setBottomDividerType(1);
                    }
                }
            }
        }
    }

    /**
     * Carried in the intent that opens this screen; the request it holds drives both the load and
     * the title.
     */
    public static class Param extends AbsIntentParam {
        public HardwareListRequest deviceListRequest = new HardwareListRequest();
        public WwAttendanceModel.OpenDeviceInfoList deviceInfoList = new WwAttendanceModel.OpenDeviceInfoList();

        public Param() {

        }

        public Param(Parcel parcel) {
            // Reads must follow the order writeToParcel uses: the list request first, then the
            // device info list.
            deviceListRequest = ProtobufUtil.readFromParcel(parcel, HardwareListRequest.class);
            deviceInfoList = ProtobufUtil.readFromParcel(parcel, WwAttendanceModel.OpenDeviceInfoList.class);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (deviceListRequest != null) {
                ProtobufUtil.writeToParcel(out, deviceListRequest);
            }
            if (deviceInfoList != null) {
                ProtobufUtil.writeToParcel(out, deviceInfoList);
            }
        }

        /**
         * Creator used by the platform to rebuild Param from a parcel when the intent is read.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

    }

    /**
     * Shared by the load callback, buildList and the click handler; devices stays null until the
     * first successful load.
     */
    class ListState {
        List<ListItem> items = new ArrayList<>();
        List<Hardware> devices = null;
    }
}
