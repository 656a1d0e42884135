/*
 * Shows a hardware management list of device models, plus an optional attendance-device entry and
 * an optional banner, and sends taps to the detail, add and mini-program pages. onCreate builds
 * the views through ViewController and then starts asynchronous loads: models always, and
 * attendance devices only for enterprise admins. Each load callback stores its result in
 * DataHolder, calls buildList to rebuild the flat items list, and hands that list to ModelAdapter
 * through refreshList. The adapter picks a row layout from each ListItem's type: 1 for model or
 * attendance-entry rows, 2 for the banner row. Hardware-topic events 1003 and 1004 reload both
 * lists.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.HardwareListRequest;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.AttachmentAdapter;
import unnamed.AttachmentViewHolder;
import unnamed.OnAttachmentItemListener;
import unnamed.HardwareFlags;
import unnamed.ShareManager;
import unnamed.ShareManager.WxSdkRespListener;

public class HardwareModelListActivity extends SuperActivity {
    /**
     * Event-center topics registered in onCreate and unregistered in onDestroy; onTPFEvent checks
     * the subject against the same string before acting.
     */
    private static final String[] TOPICS = new String[]{"TOPIC_HARDWARE"};

    ViewController viewController = new ViewController();

    DataHolder dataHolder = new DataHolder();

    /**
     * State shared by the load callbacks, buildList, update and onItemClick. modelList and
     * deviceList stay null until their first successful load.
     */
    class DataHolder {
        /**
         * buildList clears and refills this same list instance, and refreshList binds it to the
         * adapter, so adapter positions index it directly.
         */
        List<ListItem> items = new ArrayList<>();

        // 设备品类列表
        List<HardwareListRequest> modelList = null;

        // 考勤设备列表
        List<WwAttendanceModel.OpenDeviceInfo> deviceList = null;
    }

    /**
     * Row of type 1. It either wraps one HardwareListRequest model or, when built with isAddEntry
     * true, is the attendance-device entry, which carries no data.
     */
    static class ModelItem extends ListItem<HardwareListRequest> {
        private boolean isAddEntry = false;

        public ModelItem(HardwareListRequest data) {
            super(data);
            this.type = 1;
        }

        /**
         * Used by buildList with true to create the attendance entry row; onItemClick and setData
         * both test isAddEntry before reading getData.
         */
        public ModelItem(boolean isAddEntry) {
            this.isAddEntry = isAddEntry;
            this.type = 1;
        }
    }

    /**
     * Row of type 2 whose data is the banner title string that ModelViewHolder shows.
     */
    static class BannerItem extends ListItem<String> {
        public BannerItem(String data) {
            super(data);
            this.type = 2;
        }
    }

    /**
     * Holds the screen's views and handles clicks from the top bar, the empty-state add button,
     * the header banner text and the list rows; init must run before update or refreshList touch
     * its fields.
     */
    class ViewController implements OnClickListener, OnTopBarButtonClickListener, OnAttachmentItemListener {
        TopBarView topBarView;

        RecyclerView recyclerView;

        ModelAdapter adapter;

        View emptyView;

        TextView bannerText;

        View addButton;

        void init() {
            // The layout is set first because every findViewById below depends on it.
            HardwareModelListActivity.this.setContentView(R.layout.hardware_model_list);

            topBarView = (TopBarView) HardwareModelListActivity.this.findViewById(R.id.top_bar);
            // Button 1 is the back button handled in onTopBarViewButtonClicked; button 8, the add
            // button, gets its content later in update.
            topBarView.setButton(1, R.drawable.top_bar_back, 0);
            topBarView.setButton(2, 0, ResourceUtil.getString(R.string.hardware_model_list_title));
            topBarView.setOnButtonClickedListener(this);

            emptyView = HardwareModelListActivity.this.findViewById(R.id.empty_view);
            addButton = HardwareModelListActivity.this.findViewById(R.id.empty_add_button);
            addButton.setOnClickListener(this);

            recyclerView = (RecyclerView) HardwareModelListActivity.this.findViewById(R.id.model_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(HardwareModelListActivity.this));

            adapter = new ModelAdapter();
            recyclerView.setAdapter(adapter);
            // Row taps from the adapter come back to this controller's onItemClick and
            // onItemLongClick.
            adapter.setListener(this);

            bannerText = (TextView) HardwareModelListActivity.this.findViewById(R.id.banner_text);
            bannerText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int vid = v.getId();

            // The empty-page add passes true, so openAddMethodPage starts the add screen for a
            // result; the top-bar add passes false.
            if (vid == R.id.empty_add_button) {
                // 空页面添加设备
                SS.report(79503258, "hd_hdmanagement_empty_add_click", 1);

                openAddMethodPage(true);
            } else if (vid == R.id.banner_text) {
                // 专属Banner
                launchMiniProgram();
            }
        }

        @Override
        public void onItemClick(int position, int itemType, View view, View rawView, AttachmentViewHolder viewHolder) {
            // A type 1 row opens the attendance device list when it is the add entry, or otherwise
            // the device list for that model's request; a type 2 row launches the banner target.
            switch (itemType) {
                case 1: {
                    ModelItem modelItemItem = (ModelItem) dataHolder.items.get(position);
                    if (modelItemItem.isAddEntry) {
                        HardwareModelListActivity.this.startActivity(SuperActivity.obtainIntent(HardwareModelListActivity.this, HardwareAttendanceDevListActivity.class, null));
                    } else {
                        HardwareDevListActivity.Param intentParam = new HardwareDevListActivity.Param();
                        intentParam.deviceListRequest = modelItemItem.getData();
                        HardwareModelListActivity.this.startActivity(SuperActivity.obtainIntent(HardwareModelListActivity.this, HardwareDevListActivity.class, intentParam));
                    }

                } break;

                case 2:
                    launchMiniProgram();
                    break;
            }
        }

        @Override
        public boolean onItemLongClick(int position, int itemType, View view, View rawView, AttachmentViewHolder viewHolder) {
            // Returning false leaves long clicks unhandled.
            return false;
        }

        @Override
        public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
            switch (buttonId) {
                case 1 :
                    HardwareModelListActivity.this.finish();
                    break;

                case 8 :
                    // update sets a label on button 8 only while models exist; in the empty state
                    // the button is set with no icon and no text.
                    SS.report(79503258, "hd_hdmanagement_list_add_click", 1);

                    HardwareModelListActivity.this.openAddMethodPage(false);
                    break;
            }
        }

        void refreshList() {
            // Rebinds the whole items list and redraws every row; each load callback calls it
            // after buildList.
            adapter.bindData(dataHolder.items);
            adapter.notifyDataSetChanged();
        }

        void update() {
            // 根据modelList显示为空白页还是列表页
            if (dataHolder.modelList == null || dataHolder.modelList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                topBarView.setButton(8, 0, 0);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                topBarView.setButton(8, 0, ResourceUtil.getString(R.string.hardware_add));
            }

            // The header banner text follows the same rule as the banner row in buildList: it
            // shows when market info is missing or isShowHwBanner is true, and is blank when the
            // flag is false.
            final WwAllconfig.ThirdPartyMarketInfo marketInfo = ISetting.get().getSystemConfig().thirdpartyMarketInfo;
            if (marketInfo != null) {
                if (marketInfo.isShowHwBanner) {
                    bannerText.setText(R.string.hardware_banner_text);
                } else {
                    bannerText.setText("");
                }
            } else {
                bannerText.setText(R.string.hardware_banner_text);
            }
        }
    }

    static class ModelAdapter extends AttachmentAdapter {

        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AttachmentViewHolder viewHolder = null;
            // The view type is the ListItem.type set by ModelItem (1) or BannerItem (2).
            switch (viewType) {
                case 1:
                    viewHolder = new ModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hardware_model_list_item, parent, false), this, viewType);
                    break;
                case 2:
                    viewHolder = new ModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hardware_model_banner_item, parent, false), this, viewType);
                    break;
            }

            return viewHolder;
        }

        static class ModelViewHolder extends AttachmentViewHolder {

            public ModelViewHolder(View itemView, AttachmentAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);

                // installView registers the child ids that setData later reads through getView:
                // the six row views for type 1, only the banner item for type 2.
                switch (viewType) {
                    case 1:
                        this.installView(R.id.item_content);
                        this.installView(R.id.device_logo, false);
                        this.installView(R.id.device_name, false);
                        this.installView(R.id.device_manufacturer, false);
                        this.installView(R.id.line_top, false);
                        this.installView(R.id.line_bottom, false);
                        break;

                    case 2:
                        this.installView(R.id.banner_item);
                        break;
                }
            }

            @Override
            public void setData(ListItem<?> preItem, ListItem<?> curItem, ListItem<?> nextItem) {
                // preItem and nextItem are the neighbouring rows, with null at either end of the
                // list, and they decide where dividers go.
                super.setData(preItem, curItem, nextItem);

                switch (curItem.type) {
                    case 1: {
                        View convertView = getView(R.id.item_content);
                        PhotoImageView deviceLogo = (PhotoImageView) getView(R.id.device_logo);
                        TextView deviceNameText = (TextView) getView(R.id.device_name);
                        TextView manufacturerText = (TextView) getView(R.id.device_manufacturer);
                        View lineTop = getView(R.id.line_top);
                        View lineBottom = getView(R.id.line_bottom);

                        ModelItem item = (ModelItem) curItem;

                        lineTop.setVisibility(View.VISIBLE);
                        // The attendance entry hides the manufacturer, uses a local icon, indents
                        // its content by 16dp and draws its top divider at full width.
                        if (item.isAddEntry) {
                            deviceNameText.setText(ResourceUtil.getString(R.string.attendance_device_entry));
                            manufacturerText.setText("");
                            manufacturerText.setVisibility(View.GONE);
                            deviceLogo.setImageResource(R.drawable.attendance_device_icon);

                            ViewUtils.setLeftPadding(convertView, ResourceUtil.dip2px(16.f));
                            ViewUtils.setLeftMargin(lineTop, ResourceUtil.dip2px(0.f));
                        } else {
                            HardwareListRequest data = item.getData();
                            deviceNameText.setText(StringUtil.asString(data.name));
                            manufacturerText.setText(StringUtil.asString(data.manufacturer));
                            manufacturerText.setVisibility(View.VISIBLE);
                            deviceLogo.setImage(StringUtil.asString(data.logoUrl), null);

                            // A model row has no content padding. Its top divider is full width
                            // only on the first row (preItem null) and is inset 16dp below another
                            // row; with two models, the first gets 0dp and the second 16dp.
                            ViewUtils.setLeftPadding(convertView, ResourceUtil.dip2px(0.0f));
                            if (preItem == null) {
                                ViewUtils.setLeftMargin(lineTop, ResourceUtil.dip2px(0.f));
                            } else {
                                ViewUtils.setLeftMargin(lineTop, ResourceUtil.dip2px(16.f));
                            }
                        }

                        // The bottom divider shows only when the next row is missing or is the
                        // banner, and then spans full width; between two type 1 rows, the lower
                        // row's top divider does the separating.
                        if (nextItem == null || nextItem.type == 2){
                            lineBottom.setVisibility(View.VISIBLE);
                            ViewUtils.setLeftMargin(lineBottom, ResourceUtil.dip2px(0.f));
                        } else {
                            lineBottom.setVisibility(View.GONE);
                        }

                    } break;

                    case 2: {
                        // The banner row shows its title with right icon type 1, 16dp left padding
                        // and a 66dp height, and its right icon gets 16dp right padding while
                        // keeping the item's other paddings.
                        CommonItemView infoItem = (CommonItemView) getView(R.id.banner_item);
                        String bannerText = (String) curItem.getData();
                        infoItem.setBlackTitle(bannerText);
                        infoItem.setRightIconType(1);
                        ViewUtils.setLeftPadding(infoItem, ResourceUtil.dip2px(16.f));
                        ViewUtils.setHeight(infoItem, ResourceUtil.dip2px(66.f));
                        infoItem.getRightIcon().setPadding(infoItem.getPaddingLeft(), infoItem.getPaddingTop(), ResourceUtil.dip2px(16.f), infoItem.getPaddingBottom());
                    } break;
                }

            }
        }
    }

    /**
     * Builds rows in a fixed order: the model rows in modelList order, then at most one attendance
     * entry, then at most one banner. For example, two models, three devices and no market info
     * give four rows: two models, the entry and the banner.
     */
    private void buildList() {
        dataHolder.items.clear();

        if (dataHolder.modelList != null && dataHolder.modelList.size() > 0) {
            for (HardwareListRequest model : dataHolder.modelList) {
                dataHolder.items.add(new ModelItem(model));
            }
        }

        // 有可用考勤设备时添加考勤设备入口
        if (dataHolder.deviceList != null && dataHolder.deviceList.size() > 0) {
            dataHolder.items.add(new ModelItem(true));
        }

        final WwAllconfig.ThirdPartyMarketInfo marketInfo = ISetting.get().getSystemConfig().thirdpartyMarketInfo;
        if (marketInfo != null) {
            if (marketInfo.isShowHwBanner) {
                dataHolder.items.add(new BannerItem(ResourceUtil.getString(R.string.hardware_banner_item_title)));
            }
        } else {
            dataHolder.items.add(new BannerItem(ResourceUtil.getString(R.string.hardware_banner_item_title)));
        }
    }

    private void loadHardwareModels() {
        AppStoreService.getService().GetHardwareModelList(new AppStoreService.GetHardwareModelListCallback() {
            @Override
            public void onResult(int errCode, boolean fromCache, List<HardwareListRequest> data) {
                // A non-zero errCode returns without touching any state, so the rows already shown
                // stay on screen.
                Logger.v("HardwareModelListActivity", "HardwareModelListActivity.onResult", errCode, fromCache, "list", data == null? "null" : data.size());
                if (errCode != 0) {
                    return;
                }
                // On success modelList is replaced, even by null or an empty list; the rows are
                // rebuilt, an empty-show or list-show event is reported, and update then switches
                // between the empty and list views.
                HardwareModelListActivity.this.dataHolder.modelList = data;
                HardwareModelListActivity.this.buildList();

                if (HardwareModelListActivity.this.dataHolder.modelList == null || HardwareModelListActivity.this.dataHolder.modelList.size() == 0){
                    SS.report(79503258, "hd_hdmanagement_empty_show", 1);
                } else {
                    SS.report(79503258, "hd_hdmanagement_list_show", 1);
                }
                HardwareModelListActivity.this.viewController.refreshList();
                HardwareModelListActivity.this.viewController.update();
            }
        }, false);

    }
    /**
     * This callback rebuilds items and binds the new rows to the adapter through refreshList.
     */
    private void loadAttendanceDevices() {
        // Error results are ignored. On success only deviceList changes and modelList is kept;
        // update is not called because the empty state depends only on modelList.
        AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback() {

            @Override
            public void onResult(int errCode, List<WwAttendanceModel.OpenDeviceInfo> devices) {
                if (errCode != 0) {
                    return;
                }

                HardwareModelListActivity.this.dataHolder.deviceList = devices;
                HardwareModelListActivity.this.buildList();
                HardwareModelListActivity.this.viewController.refreshList();
            }
        });
    }

    private void launchMiniProgram() {
        // The target depends on the system config's market info para.type: 0 launches through
        // IWxAppApi, 1 launches through ShareManager, 2 opens urlPath in a web page, and any other
        // type does nothing.
        final WwAllconfig.ThirdPartyMarketInfo marketInfo = ISetting.get().getSystemConfig().thirdpartyMarketInfo;

        if (marketInfo != null) {
            switch (marketInfo.para.type) {
                case 0:
                    IWxAppApi.get().AppBrandLauncher_launch(HardwareModelListActivity.this, marketInfo.para.username,
                            "", marketInfo.para.urlPath,
                            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, 0, 1119, IdKey_78503230.FromScene.WORKSPACE, new FutureCallback() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    Logger.v("HardwareModelListActivity", "jump to wework program error", errorCode);
                                }
                            });
                    break;
                case 1:
                    // Type 1 builds the mini-program request from para.username and para.urlPath
                    // and calls registerApp before the launch.
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = marketInfo.para.username;
                    Logger.v("HardwareModelListActivity", "wx username", marketInfo.para.username);
                    req.path = marketInfo.para.urlPath;
                    Logger.v("HardwareModelListActivity", "wx path", marketInfo.para.urlPath);
                    ShareManager.getInstance().registerApp();
                    ShareManager.getInstance().launchMiniProgram(req, new WxSdkRespListener() {
                        @Override
                        public void onWxSdkRespCallback(int errCode, String msg) {
                            Logger.v("HardwareModelListActivity", "jump to wx program result", errCode, msg);
                        }
                    });
                    break;
                case 2:
                    JsWebLauncher.launch(HardwareModelListActivity.this, "", marketInfo.para.urlPath);
                    break;
                default:
                    break;
            }
        } else {
            // Without market info it falls back to ShareManager with a fixed user name and no
            // path.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "MINI_PROGRAM_USERNAME";

            ShareManager.getInstance().registerApp();
            ShareManager.getInstance().launchMiniProgram(req, new WxSdkRespListener() {
                @Override
                public void onWxSdkRespCallback(int errCode, String msg) {
                    Logger.v("HardwareModelListActivity", "jump to wx program result", errCode, msg);
                }
            });
        }

    }

    private void openAddMethodPage(boolean isEmpty) {
        // Without add-manage permission, both entry points open the no-permission page. With it,
        // the empty-page path starts the add screen with request code 1 and the top-bar path
        // starts it without a result.
        if (OpenApiService.getService().HasManageAddPermission()) {
            if (isEmpty) {
                startActivityForResult(HardwareAddMethodActivity.obtainIntent(this, HardwareAddMethodActivity.class, null), 1);
            } else {
                startActivity(HardwareAddMethodActivity.obtainIntent(this, HardwareAddMethodActivity.class, null));
            }
        } else {
            startActivity(new Intent(this, HardwareNoPermissionActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        // init must come before update, which uses the views; update runs before any data arrives,
        // so the empty view shows until models load.
        viewController.init();
        viewController.update();

        loadHardwareModels();
        // For users who are not enterprise admins, deviceList stays null after onCreate, so
        // buildList adds no attendance entry.
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            loadAttendanceDevices();
        }

        // Clears the shared HardwareFlags.dirty flag once this screen has started its loads.
        HardwareFlags.dirty = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String subject, int topic, int source, int code, Object msgObject) {
        super.onTPFEvent(subject, topic, source, code, msgObject);
        if (!subject.equals("TOPIC_HARDWARE")) {
            return;
        }

        switch (topic) {
            // Topics 1003 and 1004 reload both lists; on this path loadAttendanceDevices is called
            // without the admin check used in onCreate.
            case 1003:
            case 1004:
                loadHardwareModels();
                loadAttendanceDevices();
                break;
        }
    }
}
