/*
 * Shows a hardware device's detail screen and handles binding, renaming, unbinding and the app
 * install flow that follows a bind. The activity reads a Param from its intent and renders a
 * RecyclerView whose rows buildList derives from param.deviceDetail, appList and enterpriseApp. It
 * refreshes that detail through AppStoreService callbacks, which replace param.deviceDetail and
 * rebuild the rows. ViewManager owns the views and routes row taps by view type to sub-screens or
 * hardware operations. After a successful bind, collectUninstalledApps and installNextGroup chain
 * install screens through onActivityResult until a success screen opens and the activity finishes.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDetail;
import unnamed.AppGroup;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppManagerCallback;
import unnamed.ConfigFactory;
import unnamed.AttachmentAdapter;
import unnamed.AttachmentViewHolder;
import unnamed.DialogUtil;
import unnamed.HardwareUtil;
import unnamed.GetVisibleRangeTextWithPermitRequest;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareLink;
import unnamed.HardwareMatcher;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnAttachmentItemListener;
import unnamed.ProtobufUtil;
import unnamed.ReportHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WifiInfo;

/**
 * 硬件设备详情页：展示设备信息和关联应用，并处理绑定、改名和解绑。
 */
public class HardwareDetailActivity extends SuperActivity {
    /**
     * Topics registered in onCreate and unregistered in onDestroy; onTPFEvent acts only on this
     * one.
     */
    public static final String[] TOPICS = {"TOPIC_HARDWARE"};

    /**
     * UTF-8 bytes of a name typed on the rename screen, kept until the rename operation reports 0.
     * While non-null, every refreshed detail for an unbound device has its deviceName overwritten
     * with these bytes, so a reload that lands before a successful save cannot bring the old name
     * back.
     */
    private byte[] comment = null;
    ViewManager viewManager = new ViewManager();

    /**
     * Intent payload; its deviceDetail is replaced by every successful detail response and is what
     * buildList, the click handlers and finish read from.
     */
    Param param = null;

    ListState listState = new ListState();

    /**
     * Set once the enterprise app step of the install chain is done or skipped; installNextGroup
     * opens the enterprise app screen only while this is false.
     */
    private boolean enterpriseAppShown = false;
    /**
     * Flattened list of the device's direct apps plus every non-null group's apps, rebuilt from
     * scratch by loadAppLists.
     */
    private List<AppInfo> appList = new ArrayList<>();
    /**
     * Entry stored by loadEnterpriseApps, null until that load returns. A non-null value adds an
     * enterprise row and can add a pending step to the install chain.
     */
    private AppDetail enterpriseApp;

    /**
     * Install steps for the post-bind flow; collectUninstalledApps adds at most one list to it,
     * holding every app that is not installed.
     */
    private List<List<AppInfo>> uninstalledGroups = new ArrayList<>();
    /**
     * Index of the next step in uninstalledGroups; installNextGroup reads it and then
     * post-increments it.
     */
    private int groupIndex = 0;
    private boolean addCustomerChecked = true; //子帐户默认选中
    /**
     * allowUserConfigWifi from the previous detail response, starting false. A response equal to
     * it is treated as unchanged, and the local flag is kept instead.
     */
    private boolean allowConfigWifiCache;

    /**
     * Opens the recommended app list for several apps with request code 902, so onActivityResult
     * continues the chain. isBack false sets continueFlow, single selection is forced, and each
     * AppInfo is wrapped by IAppStore.initApp. A null or empty list only logs and opens nothing,
     * so no result comes back to advance the chain.
     */
    private void startAppInstallList(List<AppInfo> list, boolean isBack) {
        if (list == null || list.size() == 0) {
            Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.startAppInstall", "not app");
        } else {
            RecommendAppListActivity_Param param = new RecommendAppListActivity_Param();
            param.appList = new ArrayList<>();
            param.title = ResourceUtil.getString(2131828034);
            param.continueFlow = !isBack;
            for (AppInfo app : list) {
                param.appList.add(IAppStore.get().initApp(app, null, null));
            }
            param.multiSelect = false;
            param.source = 3;

            startActivityForResult(IAppStore.get().obtainIntent_RecommendAppListActivity(this, param), 902);
        }
    }

    /**
     * Single-app counterpart of startAppInstallList: hands one AppInfo to IAppStore.installApp
     * with the same source value and request code 902, so its result also flows into
     * onActivityResult.
     */
    private void installSingleApp(AppInfo app, boolean isBack) {
        AppStoreInstallOneAppActivity_Params param = new AppStoreInstallOneAppActivity_Params();
        param.installInfo = new AppStoreInstallInfo(app);
        param.title = ResourceUtil.getString(2131828033);
        param.continueFlow = !isBack;
        param.source = 3;
        IAppStore.get().installApp(this, param, null, 902);
    }

    /**
     * Parcelable intent payload. writeToParcel and the Parcel constructor must keep the same field
     * order (detail, method, qrcodeUrl); a field added on one side but not at the same position on
     * the other shifts every later read.
     */
    public static class Param extends AbsIntentParam {
        public HardwareDetail deviceDetail = null;
        public int method = 0; // 0: sn, 1:bt, 2:qrcode
        public String qrcodeUrl;

        public Param() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeParcelable(dest, deviceDetail);
            dest.writeInt(method);
            dest.writeString(qrcodeUrl);
        }

        /**
         * Rebuilds a Param in writeToParcel's order; CREATOR calls this.
         */
        public Param(Parcel source) {
            deviceDetail = ProtobufUtil.readParcelable(source, HardwareDetail.class);
            method = source.readInt();
            qrcodeUrl = source.readString();
        }

        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    // 下面是网络请求的部分
    private void requestDeviceDetail() {
        // Asks the service for fresh detail and, on success, swaps it into param and rebuilds the
        // screen. qrcodeUrl stays empty except for an unbound device reached with method 2.
        String qrcodeUrl = "";

        try {
            // Bound devices use scene 1; unbound ones map method 0 to 4, 1 to 3, 2 to 2, 3 to 5
            // and anything else to 1. Example: an unbound device found with method 1 is requested
            // with scene 3, and on failure retried with scene 1.
            int requestScene = param.deviceDetail.bound ? 1 : (param.method == 0 ? 4 : (param.method == 1 ? 3 : (param.method == 2 ? 2 : (param.method == 3 ? 5 : 1))));
            if (!param.deviceDetail.bound && param.method == 2) {
                qrcodeUrl = param.qrcodeUrl;
            }

            Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.requestDeviceDetail", "scene", requestScene);
            AppStoreService.getService().GetHardwareDetailInfo(requestScene, param.deviceDetail.hardware, qrcodeUrl, new AppStoreService.GetHardwareDetailInfoCallback() {
                @Override
                public void onResult(int result, String errMsg, boolean isNetDevice, HardwareDetail detail) {
                    Logger.error("HardwareDetailActivity", "requestDeviceDetail.GetHardwareDetailInfo.onResult", result, errMsg, isNetDevice);

                    // For scene 2 a network device ends the callback here: no state change, no
                    // refresh and no retry.
                    if (requestScene == 2 && isNetDevice) {
                        return;
                    }

                    if (result == 0) {
                        // When the returned flag equals the cached value, the response's flag is
                        // replaced by the one in the current param, so a switch toggled locally is
                        // not reset by a response that did not change. Example: cache false,
                        // response false, local true gives a new detail holding true, with the
                        // cache still false. A differing response value is accepted and cached.
                        if (detail != null && allowConfigWifiCache == detail.hardware.allowUserConfigWifi) {
                            allowConfigWifiCache = detail.hardware.allowUserConfigWifi;
                            detail.hardware.allowUserConfigWifi = param.deviceDetail.hardware.allowUserConfigWifi;
                            Logger.verbose("HardwareDetailActivity", "requestDeviceDetail.GetHardwareDetailInfo.onResult,接口返回的allowUserConfigWifi无变化，替换为本地值", param.deviceDetail.hardware.allowUserConfigWifi);
                        } else if (detail != null) {
                            allowConfigWifiCache = detail.hardware.allowUserConfigWifi;
                        }

                        // Whole-object replacement; rows built earlier still point to the old
                        // detail until refreshList rebuilds them.
                        param.deviceDetail = detail;
                        // A pending rename from the comment field wins over the server name, but
                        // only while the device is unbound.
                        if (comment != null && !param.deviceDetail.bound) {
                            param.deviceDetail.hardware.deviceName = comment;
                        }
                        Logger.verbose("HardwareDetailActivity", "requestDeviceDetail.GetHardwareDetailInfo.onResult", HardwareUtil.describe(param.deviceDetail));

                        // update and refreshList need the views set up by init; loadAppLists then
                        // rebuilds appList from the new detail and refreshes again, possibly only
                        // after the enterprise list arrives.
                        viewManager.update();
                        viewManager.refreshList();
                        loadAppLists();
                    } else if (requestScene != 1) {
                        Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.onResult", "request detail failed, re-try with detail scene");
                        // The retry repeats the first callback's success handling, without the
                        // scene 2 network-device check.
                        AppStoreService.getService().GetHardwareDetailInfo(1, param.deviceDetail.hardware, "", new AppStoreService.GetHardwareDetailInfoCallback() {
                            @Override
                            public void onResult(int result, String errMsg, boolean isNetDevice, HardwareDetail detail) {
                                Logger.error("HardwareDetailActivity", "re-try requestDeviceDetail.GetHardwareDetailInfo.onResult", result, errMsg, isNetDevice);
                                if (result == 0) {
                                    if (detail != null && allowConfigWifiCache == detail.hardware.allowUserConfigWifi) {
                                        allowConfigWifiCache = detail.hardware.allowUserConfigWifi;
                                        detail.hardware.allowUserConfigWifi = param.deviceDetail.hardware.allowUserConfigWifi;
                                        Logger.verbose("HardwareDetailActivity", "re-try requestDeviceDetail.GetHardwareDetailInfo.onResult,接口返回的allowUserConfigWifi无变化，替换为本地值", param.deviceDetail.hardware.allowUserConfigWifi);
                                    } else if (detail != null) {
                                        allowConfigWifiCache = detail.hardware.allowUserConfigWifi;
                                    }

                                    param.deviceDetail = detail;
                                    if (comment != null && !param.deviceDetail.bound) {
                                        param.deviceDetail.hardware.deviceName = comment;
                                    }
                                    Logger.verbose("HardwareDetailActivity", "re-try requestDeviceDetail.GetHardwareDetailInfo.onResult", HardwareUtil.describe(param.deviceDetail));

                                    viewManager.update();
                                    viewManager.refreshList();
                                    loadAppLists();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Rebuilds appList from appInfos followed by each non-null group's apps, in that order.
     * Clearing first keeps repeated calls from duplicating rows. Example: 2 direct apps and groups
     * of 1 and 3 apps give 6 app rows.
     */
    private void loadAppLists() {
        appList.clear();
        if (!ResourceUtil.isEmpty(param.deviceDetail.appInfos)) {
            appList.addAll(Arrays.asList(param.deviceDetail.appInfos));
        }
        if (!ResourceUtil.isEmpty(param.deviceDetail.appGroups)) {
            for (AppGroup appGroup : param.deviceDetail.appGroups) {
                if (appGroup != null) {
                    if (!ResourceUtil.isEmpty(appGroup.apps)) {
                        appList.addAll(Arrays.asList(appGroup.apps));
                    }
                }
            }
        }
        // With an enterprise app the refresh is left to loadEnterpriseApps' callback, so the new
        // app rows appear only once that list arrives.
        if (param.deviceDetail.hasEnterpriseApp) {
            // 有应用时才请求应用管理接口
            loadEnterpriseApps();
        } else {
            viewManager.refreshList();
        }
    }

    /**
     * Stores the entry ISetting.findData picks with 10011L from the returned list, then refreshes
     * so the enterprise row, the app heading and the activation padding reflect it.
     */
    private void loadEnterpriseApps() {
        // 加载应用管理中的应用
        IOpenApi.get().getEnterpriseManageAppList(new AppManagerCallback() {
            @Override
            public void onGetManageAppList(int retCode, List<AppDetail> appDetails) {
                enterpriseApp = ISetting.get().findData(10011L, appDetails);
                viewManager.refreshList();
            }
        });
    }

    /**
     * Decides whether update shows the list or the install-success view.
     */
    enum State {
        Default,
        InstallSucc,
    }

    /**
     * Rows currently bound to the adapter. Click handlers index into items by adapter position, so
     * items should only change through buildList followed by bindData.
     */
    class ListState {
        State state = State.Default;
        List<ListItem> items = new ArrayList<ListItem>();
    }

    /**
     * Owns the top bar, RecyclerView and adapter. init must run before update or refreshList,
     * because both use views it looks up. Receives top bar taps and row taps, the latter
     * dispatched by view type.
     */
    class ViewManager implements OnTopBarButtonClickListener, OnAttachmentItemListener {
        /**
         * Set when a link row is tapped; onResume clears it and reloads the detail, so returning
         * from the web page refreshes the screen.
         */
        private boolean webOpened = false;
        TopBarView topBarView;
        RecyclerView recyclerView;
        AppListAdapter adapter;
        View installSuccView;

        void init() {
            // The layout must be set before the findViewById lookups below.
            HardwareDetailActivity.this.setContentView(2131493051);
            topBarView = (TopBarView) HardwareDetailActivity.this.findViewById(2131304652);
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131828032);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) HardwareDetailActivity.this.findViewById(2131300982);
            recyclerView.setLayoutManager(new LinearLayoutManager(HardwareDetailActivity.this));
            adapter = new AppListAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            installSuccView = HardwareDetailActivity.this.findViewById(2131300512);
        }

        void update() {
            // Relabels top bar button 2 with a different string from the one init set; update runs
            // on create and after each successful detail load or bind.
            topBarView.setButton(2, 0, 2131828054);

            if (listState.state == State.Default) {
                installSuccView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else if (listState.state == State.InstallSucc) {
                installSuccView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * Rebuilds listState.items from current state, hands that same list to the adapter and
         * redraws every row.
         */
        void refreshList() {
            recyclerView.setPadding(0, ResourceUtil.dpToPx(16), 0, 0);
            recyclerView.setClipToPadding(true);
            buildList();
            adapter.bindData(listState.items);
            adapter.notifyDataSetChanged();
        }

        /**
         * Returns the checkbox state only when the detail asks for a sub-account; otherwise false
         * whatever addCustomerChecked holds.
         */
        private boolean canAddCustomer() {
            boolean canAddCustomer = false;

            if (param.deviceDetail.needAddCustomer) {
                canAddCustomer = addCustomerChecked;
            }

            return canAddCustomer;
        }

        @Override
        public void onTopBarViewButtonClicked(View topBar, int id) {
            // Only button 1 finishes; taps on button 2 do nothing here.
            if (id == 1) {
                finish();
            }
        }

        @Override
        public void onItemClick(int position, int viewType, View attachView, View content, AttachmentViewHolder holder) {
            Logger.verbose("HardwareDetailActivity", "ViewHolder.onItemClick", position, viewType);

            switch (viewType) {
                case ViewType.TYPE_DEVICE: {
                    // Only taps on the child view registered for device rows open the about page;
                    // other taps on the row do nothing.
                    if (attachView.getId() == 2131300511) {
                        HardwareAboutActivity.Param param = new HardwareAboutActivity.Param();
                        param.deviceInfo = HardwareDetailActivity.this.param.deviceDetail;
                        HardwareDetailActivity.this.startActivity(SuperActivity.obtainIntent(HardwareDetailActivity.this, HardwareAboutActivity.class, param));
                    }
                    break;
                }
                case ViewType.TYPE_NAME: {//设置标题名称
                    // The edited name comes back with request code 1 and is applied in
                    // onActivityResult.
                    Intent intent = IAttendance.get().obtainIntent_AttendanceCommonEditTextActivity(HardwareDetailActivity.this, ResourceUtil.getString(2131828114), getDeviceName(), true);
                    intent.putExtra("KEY_maxInputLength", 20);
                    HardwareDetailActivity.this.startActivityForResult(intent, 1);
                    break;
                }
                case ViewType.TYPE_WIFI: {
                    HardwareNetConnectFragment.launch(HardwareDetailActivity.this, param.deviceDetail);
                    break;
                }
                case ViewType.TYPE_APP: {
                    AppDetailActivity_Param appDetailParam = new AppDetailActivity_Param();
                    // buildList creates only AppItem rows for this type, so the cast holds.
                    appDetailParam.appId = ((AppItem) listState.items.get(position)).getData().thirdappId;
                    appDetailParam.source = 3;
                    startActivityForResult(IAppStore.get().obtainIntent_AppDetailActivity(HardwareDetailActivity.this, appDetailParam), 902);
                    break;
                }
                case ViewType.TYPE_ENTERPRISE_APP: {
                    // Request code 903 lets onActivityResult either continue the install chain or
                    // reload the detail.
                    IEnterprise.get().startEnterpriseSystemAppManagerDetailActivity(HardwareDetailActivity.this, 903, enterpriseApp.getId(), enterpriseApp.getPackageName());
                    break;
                }
                case ViewType.TYPE_ACTIVATION: {
                    if (param.deviceDetail.hardware != null) {
                        // Copies the sub-account choice onto the hardware before the bind call
                        // sends it.
                        param.deviceDetail.hardware.addCustomer = canAddCustomer();
                        Logger.verbose("HardwareDetailActivity", "ViewHolder.onItemClick", "addCustomer", param.deviceDetail.hardware.addCustomer);
                        // Operation 1 binds. The progress dialog is shown after the call is issued
                        // and dismissed first in the callback, on success and failure alike.
                        AppStoreService.getService().OperateHardware(1, param.deviceDetail.hardware, new AppStoreService.OperateHardwareCallback() {
                            @Override
                            public void onResult(int result) {
                                Logger.verbose("HardwareDetailActivity", "OperateHardware.onResult", "bind", result);
                                dismissProgress();
                                if (result == 0) {
                                    // Both bound flags are set, so buildList and later reads agree
                                    // before any new detail arrives.
                                    param.deviceDetail.bound = true;
                                    param.deviceDetail.hardware.bound = true;
                                    ToastUtil.showToast(2131828040, Toast.LENGTH_SHORT);
                                    // Notifies other TOPIC_HARDWARE listeners with message 1003.
                                    ResourceUtil.getEventBus().post("TOPIC_HARDWARE", 1003, 0, 0, null);

                                    // Methods 0 to 2 each report their own success key; method 3
                                    // and any other value report nothing.
                                    switch (param.method) {
                                        case 0:
                                            SS.report(79503258, "hd_add_sn_success", 1);
                                            break;
                                        case 1:
                                            SS.report(79503258, "hd_add_bt_success", 1);
                                            break;
                                        case 2:
                                            SS.report(79503258, "hd_add_scan_success", 1);
                                            break;
                                        default:
                                            break;
                                    }
                                    // Starts the install chain, which may open another screen; the
                                    // list is still rebuilt here, so it shows the bound-state
                                    // rows.
                                    collectUninstalledApps();
                                    viewManager.update();
                                    viewManager.refreshList();
                                } else {
                                    ToastUtil.showToast(2131828038, Toast.LENGTH_SHORT);
                                }
                            }
                        });
                        showProgress(ResourceUtil.getString(2131824120));
                    }
                    break;
                }
                case ViewType.TYPE_ADD_CUSTOMER: {
                    HardwareAboutActivity.Param aboutParam = new HardwareAboutActivity.Param();
                    aboutParam.deviceInfo = HardwareDetailActivity.this.param.deviceDetail;
                    HardwareDetailActivity.this.startActivity(SuperActivity.obtainIntent(HardwareDetailActivity.this, HardwareAboutActivity.class, aboutParam));
                    break;
                }
                case ViewType.TYPE_RESET: {
                    // Confirmation first; only the positive button issues operation 2.
                    DialogUtil.showConfirmDialog(HardwareDetailActivity.this, null, ResourceUtil.getString(2131828053), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                AppStoreService.getService().OperateHardware(2, param.deviceDetail.hardware, new AppStoreService.OperateHardwareCallback() {
                                    @Override
                                    public void onResult(int result) {
                                        Logger.verbose("HardwareDetailActivity", "ViewHolder.OperateHardware.onResult", "reset, unbind dev", result);
                                        dismissProgress();
                                        // On success the caller gets result code 901, listeners
                                        // get event 1004 and the screen closes; a failure only
                                        // shows a toast and stays.
                                        if (result == 0) {
                                            ToastUtil.showToast(ResourceUtil.getString(2131823829), Toast.LENGTH_SHORT);
                                            HardwareDetailActivity.this.setResult(901);
                                            ResourceUtil.getEventBus().post("TOPIC_HARDWARE", 1004, 0, 0, null);
                                            HardwareDetailActivity.this.finish();
                                        } else {
                                            ToastUtil.showToast(ResourceUtil.getString(2131823828), Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                                showProgress(ResourceUtil.getString(2131821593));
                            }
                        }
                    });
                    break;
                }
                case ViewType.TYPE_LINK: {
                    // The flag is set even when the URL is empty and nothing opens, so the next
                    // onResume reloads the detail anyway.
                    webOpened = true;
                    LinkItem item = (LinkItem) listState.items.get(position);
                    if(!TextUtils.isEmpty(item.getData().url)){
                        JsWebLauncher.open(HardwareDetailActivity.this, null, item.getData().url);
                    }
                    break;
                }
                case ViewType.TYPE_FIRMWARE_VERSION: {
                    ((RedCountItem) listState.items.get(position)).setData(false);
                    // The row's red mark is cleared in place, and the latest firmware version is
                    // stored through ConfigFactory before the firmware info page opens.
                    markFirmwareUpgradeSeen();
                    // This returns an empty string only when hasFirmwareInfoUrl is false, and
                    // buildList adds this row only when it is true.
                    String url = getFirmwareInfoUrl();
                    JsWebLauncher.open(HardwareDetailActivity.this, ResourceUtil.getString(2131828059), url);
                    break;
                }
                case ViewType.TYPE_CHECK_ADD_CUSTOMER: {
                    // Only the check view toggles. The new state goes both into the row and into
                    // addCustomerChecked, so the next buildList recreates the row with the same
                    // choice.
                    if (attachView.getId() == 2131297667) {
                        if (listState.items.get(position) instanceof CustomerCheckItem) {
                            CustomerCheckItem customerCheckItem = (CustomerCheckItem) listState.items.get(position);
                            customerCheckItem.isSelected = !customerCheckItem.isSelected;
                            addCustomerChecked = customerCheckItem.isSelected;
                            // Rebinds just this row, so its background follows the new state.
                            adapter.notifyItemChanged(position);
                        }

                        Logger.verbose("HardwareDetailActivity", "ViewHolder.onItemClick", "mIsCheckedAddCustomer", addCustomerChecked);
                    }
                    break;
                }
            }

            // Runs after every tap, whatever the row type, whenever the detail has a firmware URL.
            // It redraws all rows, and that is how the cleared firmware mark appears.
            if (hasFirmwareInfo()) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onItemLongClick(int position, int viewType, View attachView, View content, AttachmentViewHolder holder) {
            // Long presses are not consumed.
            return false;
        }

    }

    /**
     * True when identity exists and at least one of vid, serialNo or tagid is non-blank. Example:
     * only tagid set gives true; all three blank gives false. The activation row uses it to enable
     * its button for devices with status 1.
     */
    public static boolean hasDeviceIdentity(GetVisibleRangeTextWithPermitRequest identity) {
        if (identity == null) {
            return false;
        }
        if (StringUtil.isBlank(identity.vid)
                && StringUtil.isBlank(identity.serialNo) && StringUtil.isBlank(identity.tagid)) {
            return false;
        }
        return true;
    }

    /**
     * Row type codes shared by buildList, onItemClick, onCreateViewHolder and ItemViewHolder; each
     * value must stay distinct, since every switch on them picks one branch per value.
     */
    static class ViewType {
        static final int TYPE_DEVICE = 1;
        static final int TYPE_NAME = 2;
        static final int TYPE_TIP = 3;
        static final int TYPE_APP = 4;
        static final int TYPE_ACTIVATION = 5;
        static final int TYPE_ADD_CUSTOMER = 6;
        static final int TYPE_RESET = 7;
        static final int TYPE_WIFI = 8;
        static final int TYPE_ENTERPRISE_APP = 9;
        static final int TYPE_LINK = 10;
        static final int TYPE_FIRMWARE_VERSION = 11;
        static final int TYPE_CHECK_ADD_CUSTOMER = 13;
        static final int TYPE_CONFIG_NEWWORK = 14;
    }

    static class DeviceInfoItem extends ListItem<HardwareDetail> {
        public DeviceInfoItem(HardwareDetail data) {
            super(data);
            type = ViewType.TYPE_DEVICE;
        }
    }

    static class NameItem extends ListItem<String> {
        public NameItem(String data) {
            super();
            this.type = ViewType.TYPE_NAME;
            this.data = data;
        }
    }

    static class NetworkItem extends ListItem<WifiInfo> {
        public NetworkItem(WifiInfo data) {
            super();
            this.data = data;
            this.type = ViewType.TYPE_WIFI;
        }
    }

    static class DeleteDeviceItem extends ListItem {
        public DeleteDeviceItem() {
            super();
            this.type = ViewType.TYPE_RESET;
        }
    }

    /**
     * deviceInfo decides in setData whether the activation button is enabled; paddingPx is 0 below
     * an app section and 16dp otherwise.
     */
    static class ActivationItem extends ListItem {
        public int paddingPx = 0;
        public HardwareDetail deviceInfo;

        public ActivationItem(HardwareDetail deviceInfo, int paddingPx) {
            super();
            this.deviceInfo = deviceInfo;
            this.type = ViewType.TYPE_ACTIVATION;
            this.paddingPx = paddingPx;
        }
    }

    static class AppItem extends ListItem<AppInfo> {
        public AppItem(AppInfo data) {
            super(data);
            this.type = ViewType.TYPE_APP;
        }
    }

    static class EnterpriseAppItem extends ListItem<AppDetail> {
        public EnterpriseAppItem(AppDetail data) {
            super(data);
            this.type = ViewType.TYPE_ENTERPRISE_APP;
        }
    }

    /**
     * Text and paddings are applied through View_TipText.setData.
     */
    static class TipItem extends ListItem {
        public String mText = "";
        public int paddingTop = 0;
        public int paddingBottom = 0;

        public TipItem(String text, int paddingTop, int paddingBottom) {
            super();
            this.type = ViewType.TYPE_TIP;
            this.mText = text;
            this.paddingTop = paddingTop;
            this.paddingBottom = paddingBottom;
        }
    }


    /**
     * wifiInfo receives the hardware identity object from buildList; the row binder shown reads
     * only the HardwareLink.
     */
    static class LinkItem extends ListItem<HardwareLink> {
        GetVisibleRangeTextWithPermitRequest wifiInfo;

        public LinkItem(HardwareLink data, GetVisibleRangeTextWithPermitRequest wifiInfo) {
            super();
            this.type = ViewType.TYPE_LINK;
            setData(data);
            this.wifiInfo = wifiInfo;
        }
    }

    /**
     * data says whether a firmware row sits above: false gives this row its own 16dp gap and top
     * divider, true keeps it flush under the firmware row.
     */
    static class AddCustomerSwitchItem extends ListItem {
        public AddCustomerSwitchItem(boolean show) {
            super();
            this.data = show;
            this.type = ViewType.TYPE_ADD_CUSTOMER;
        }
    }

    /**
     * Holds the Hardware object that param.deviceDetail pointed to at build time; the switch
     * toggle writes to that instance.
     */
    static class WifiConfigItem extends ListItem {
        Hardware deviceConfig;

        public WifiConfigItem(Hardware hardware) {
            super();
            this.type = ViewType.TYPE_CONFIG_NEWWORK;
            this.deviceConfig = hardware;
        }
    }

    /**
     * isSelected is seeded from addCustomerChecked and flipped in place on tap.
     */
    static class CustomerCheckItem extends ListItem {
        public int paddingPx = 0;
        public boolean isSelected = true;
        public HardwareDetail deviceInfo;

        public CustomerCheckItem(HardwareDetail deviceInfo, int paddingPx, boolean isSelected) {
            super();

            this.deviceInfo = deviceInfo;
            this.type = ViewType.TYPE_CHECK_ADD_CUSTOMER;
            this.paddingPx = paddingPx;
            this.isSelected = isSelected;
        }
    }

    /**
     * data says whether the firmware row shows its red mark, taken from needFirmwareUpgrade when
     * the list was built.
     */
    static class RedCountItem extends ListItem {

        public RedCountItem(boolean hasRedCount) {
            super();
            this.data = hasRedCount;
            this.type = ViewType.TYPE_FIRMWARE_VERSION;
        }
    }

    /**
     * Reads the name through StringUtil.nullToEmpty; a null param, detail or hardware gives an
     * empty name.
     */
    private String getDeviceName() {
        if (param != null && param.deviceDetail != null && param.deviceDetail.hardware != null) {
            return StringUtil.nullToEmpty(param.deviceDetail.hardware.deviceName);
        } else {
            return "";
        }
    }

    /**
     * True only when a detail exists and its firmwareInfoUrl is non-empty; it gates the firmware
     * row, the add-customer row spacing and the extra redraw after taps.
     */
    private boolean hasFirmwareInfoUrl() {
        return (param != null && param.deviceDetail != null && !StringUtil.isEmpty(StringUtil.nullToEmpty(param.deviceDetail.firmwareInfoUrl)));
    }

    private String getFirmwareInfoUrl() {
        if (hasFirmwareInfoUrl()) {
            return StringUtil.nullToEmpty(param.deviceDetail.firmwareInfoUrl);
        } else {
            return "";
        }
    }

    /**
     * Gathers every app that is not installed, direct ones first and then group ones, into a
     * single step list that is added only if non-empty. Then it decides whether the enterprise
     * step is needed and runs the first step. Example: A installed, B and C not, gives
     * uninstalledGroups of [[B, C]] and the list screen opens.
     */
    private void collectUninstalledApps() {
        uninstalledGroups.clear();
        List<AppInfo> directUninstalledApps = new ArrayList<>();

        if (!ResourceUtil.isEmpty(param.deviceDetail.appInfos)) {
            for (AppInfo app : param.deviceDetail.appInfos) {
                if (!app.isInstalled) {
                    directUninstalledApps.add(app);
                }
            }
        }

        if (!ResourceUtil.isEmpty(param.deviceDetail.appGroups)) {
            for (AppGroup group : param.deviceDetail.appGroups) {
                if (group != null) {
                    if (!ResourceUtil.isEmpty(group.apps)) {
                        for (AppInfo app : group.apps) {
                            if (!app.isInstalled) {
                                directUninstalledApps.add(app);
                            }
                        }
                    }
                }
            }
        }

        if (directUninstalledApps.size() > 0) {
            uninstalledGroups.add(directUninstalledApps);
        }

        // enterpriseApp is whatever loadEnterpriseApps has stored by now; if that load has not
        // returned, it is null and the enterprise step is marked done.
        if (enterpriseApp == null || enterpriseApp.isEnabled()) {
            // 直接跳过安装企业版的步骤
            enterpriseAppShown = true;
        }

        installNextGroup();
    }

    /**
     * Advances the post-bind chain by one step; each screen it opens reports back through
     * onActivityResult, where result 1 calls this again. The order is app steps by groupIndex,
     * then the enterprise app screen once, then the success screen and finish. Example with one
     * step and an enabled enterprise app: the first call opens the step and moves the index from 0
     * to 1; the next finds no step with enterpriseAppShown true and opens the success screen.
     */
    private void installNextGroup() {
        if (groupIndex < uninstalledGroups.size()) {
            List<AppInfo> appInfos = uninstalledGroups.get(groupIndex++);
            // One app goes to the single-install screen; more go to the list screen.
            if (appInfos.size() == 1) {
                installSingleApp(appInfos.get(0), false);
            } else {
                startAppInstallList(appInfos, false);
            }
        } else if (!enterpriseAppShown) {
            // 所有组都跳转过后跳转企业版的应用安装列表
            IEnterprise.get().startEnterpriseSystemAppManagerDetailActivity(this, 903, enterpriseApp.getId(), enterpriseApp.getPackageName());
            enterpriseAppShown = true;
        } else { // 所有页面跳转后进入安装成功页
            // finish also releases the device in HardwareMatcher.
            startActivity(obtainIntent(this, IAppStore.get().getAppStoreInstallSuccForHardwareActivityClass(), null));
            finish();
        }
    }

    /**
     * Rebuilds rows top to bottom: device, name, the optional Wi-Fi pair, links, the app section,
     * then either the bind controls (unbound) or the firmware, add-customer and delete rows
     * (bound). Row order matters, because the row binders look at neighbouring rows for spacing
     * and dividers.
     */
    private void buildList() {
        listState.items.clear();
        listState.items.add(new DeviceInfoItem(param.deviceDetail));

        listState.items.add(new NameItem(getDeviceName()));

        // The same check adds both the network row and the config switch, so they appear together.
        if (HardwareUtil.isNeedConfigWifi(param.deviceDetail)) {
            listState.items.add(new NetworkItem(param.deviceDetail.hardware.wifi));
        }

        if (HardwareUtil.isNeedConfigWifi(param.deviceDetail)) {
            listState.items.add(new WifiConfigItem(param.deviceDetail.hardware));
        }

        if (param.deviceDetail.links != null && param.deviceDetail.links.length > 0) {
            for (HardwareLink link : param.deviceDetail.links) {
                // Every link row carries the same hardware identity object.
                listState.items.add(new LinkItem(link, param.deviceDetail.hardware.identity));
            }
        }

        // The app heading appears when there is at least one app or an enterprise app; the extra
        // tip after the apps is added only for unbound devices.
        if (hasAppsOrEnterpriseApp()) {
            listState.items.add(new TipItem(ResourceUtil.getString(2131821857), ResourceUtil.dpToPx(16), ResourceUtil.dpToPx(0)));
            for (AppInfo app : appList) {
                listState.items.add(new AppItem(app));
            }

            if (enterpriseApp != null) {
                listState.items.add(new EnterpriseAppItem(enterpriseApp));
            }

            if (!param.deviceDetail.bound) {
                listState.items.add(new TipItem(ResourceUtil.getString(2131828036), ResourceUtil.dpToPx(16), ResourceUtil.dpToPx(0)));
            }
        }

        if (!param.deviceDetail.bound) {
            if (param.deviceDetail.needAddCustomer) {
                //增加子帐户
                try {
                    Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.buildList", "needAddCustomer", param.deviceDetail.needAddCustomer);
                } catch (Throwable e) {
                }
                listState.items.add(new CustomerCheckItem(param.deviceDetail, ResourceUtil.dpToPx(0), addCustomerChecked));
            }

            // Without an app section above, the activation row gets a 16dp gap instead of 0.
            if (hasAppsOrEnterpriseApp()) {
                listState.items.add(new ActivationItem(param.deviceDetail, ResourceUtil.dpToPx(0)));
            } else {
                listState.items.add(new ActivationItem(param.deviceDetail, ResourceUtil.dpToPx(16)));
            }

        } else {
            // The firmware row comes first, so the add-customer row can tell from
            // hasFirmwareInfoUrl whether it follows one.
            if (hasFirmwareInfoUrl()) {
                listState.items.add(new RedCountItem(needFirmwareUpgrade()));
            }

            listState.items.add(new AddCustomerSwitchItem(hasFirmwareInfoUrl()));

            listState.items.add(new DeleteDeviceItem());
        }

    }

    /**
     * Drives both the app section and the activation padding; its answer can change once
     * loadEnterpriseApps returns.
     */
    private boolean hasAppsOrEnterpriseApp() {
        return (appList.size() > 0 || enterpriseApp != null);
    }

    /**
     * Creates row views by type; rows of one type share a layout, so recycled holders can be
     * rebound by setData. Name, app, Wi-Fi, enterprise and config rows share a CommonItemView
     * whose height comes from a dimension resource.
     */
    static class AppListAdapter extends AttachmentAdapter {
        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AttachmentViewHolder holder = null;

            switch (viewType) {
                case ViewType.TYPE_DEVICE:
                    holder = new AppListAdapter.ItemViewHolder(new HardwareDetailActivity.View_DeviceItem(parent.getContext()), this, viewType);
                    break;
                case ViewType.TYPE_NAME:
                case ViewType.TYPE_APP:
                case ViewType.TYPE_WIFI:
                case ViewType.TYPE_ENTERPRISE_APP:
                case ViewType.TYPE_CONFIG_NEWWORK: {
                    CommonItemView itemView = new CommonItemView(parent.getContext());
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(2131165877)));
                    holder = new AppListAdapter.ItemViewHolder(itemView, this, viewType);
                    break;
                }
                case ViewType.TYPE_TIP:
                    holder = new AppListAdapter.ItemViewHolder(new HardwareDetailActivity.View_TipText(parent.getContext()), this, viewType);
                    break;
                case ViewType.TYPE_ACTIVATION:
                    holder = new AppListAdapter.ItemViewHolder(new HardwareDetailActivity.View_Button(parent.getContext()), this, viewType);
                    break;
                case ViewType.TYPE_ADD_CUSTOMER: {
                    // Add-customer and firmware rows inflate the same layout, and their setData
                    // branches fetch the same child id.
                    View linearLayout = LayoutInflater.from(parent.getContext()).inflate(2131494573, parent, false);
                    holder = new AppListAdapter.ItemViewHolder(linearLayout, this, viewType);
                    break;
                }
                case ViewType.TYPE_RESET:
                    holder = new AppListAdapter.ItemViewHolder(new HardwareDetailActivity.View_DeleteDevice(parent.getContext()), this, viewType);
                    break;
                case ViewType.TYPE_LINK:
                    holder = new AppListAdapter.ItemViewHolder(inflate(parent, 2131493535), this, viewType);
                    break;
                case ViewType.TYPE_FIRMWARE_VERSION: {
                    View linearLayout = LayoutInflater.from(parent.getContext()).inflate(2131494573, parent, false);
                    holder = new AppListAdapter.ItemViewHolder(linearLayout, this, viewType);
                    break;
                }
                case 12: // 与 TYPE_LINK 使用相同的布局
                    holder = new AppListAdapter.ItemViewHolder(inflate(parent, 2131493535), this, viewType);
                    break;
                case ViewType.TYPE_CHECK_ADD_CUSTOMER:
                    holder = new AppListAdapter.ItemViewHolder(new HardwareDetailActivity.View_CheckAddCustomer(parent.getContext()), this, viewType);
                    break;
                default:
                    break;
            }

            return holder;
        }

        /**
         * The constructor wires tap sources per type: installView marks a child id, which
         * onItemClick sees as attachView, while setOnClickListener makes the whole row the source.
         * Tip and config rows register nothing here; the config switch gets its own accessory
         * listener in setData.
         */
        static class ItemViewHolder extends AttachmentViewHolder {

            public ItemViewHolder(View itemView, AttachmentAdapter adapter, int viewType) {
                super(itemView, adapter, viewType);
                switch (viewType) {
                    case ViewType.TYPE_DEVICE: {
                        installView(2131300511);
                        break;
                    }
                    case ViewType.TYPE_NAME:
                    case ViewType.TYPE_WIFI: {
                        itemView.setOnClickListener(this);
                        break;
                    }
                    case ViewType.TYPE_APP:
                    case ViewType.TYPE_ENTERPRISE_APP: {
                        itemView.setOnClickListener(this);
                        break;
                    }
                    case ViewType.TYPE_ACTIVATION: {
                        installView(2131297290);
                        break;
                    }
                    case ViewType.TYPE_ADD_CUSTOMER: {
                        installView(2131297751);
                        break;
                    }
                    case ViewType.TYPE_RESET: {
                        itemView.setOnClickListener(this);
                        break;
                    }
                    case ViewType.TYPE_LINK: {
                        installView(2131297943);
                        break;
                    }
                    case ViewType.TYPE_FIRMWARE_VERSION: {
                        installView(2131297751);
                        break;
                    }
                    case 12: {
                        installView(2131297943);
                        break;
                    }
                    case ViewType.TYPE_CHECK_ADD_CUSTOMER: {
                        installView(2131297667);
                        break;
                    }
                    default:
                        break;
                }
            }

            /**
             * Flips the switch from its current visual state and writes the new value into the
             * item's Hardware through HardwareUtil.
             */
            static void toggleNetworkConfig(CommonItemView view, HardwareDetailActivity.WifiConfigItem wifiConfigItem, View v) {
                boolean allowConfig = !view.isChecked();
                view.setChecked(allowConfig);
                Logger.debug("HardwareDetailActivity", "TYPE_CONFIG_NEWWORK set to:" + allowConfig);
                HardwareUtil.setAllowUserConfigWifi(wifiConfigItem.deviceConfig, allowConfig);
            }

            @Override
            public void setData(ListItem<?> previousItem, ListItem<?> item, ListItem<?> nextItem) {
                super.setData(previousItem, item, nextItem);
                switch (item.type) {
                    case ViewType.TYPE_DEVICE: {
                        View_DeviceItem deviceItem = (View_DeviceItem) itemView;
                        deviceItem.bindDevice(((DeviceInfoItem) item).getData());
                        break;
                    }
                    case ViewType.TYPE_NAME: {
                        CommonItemView view = (CommonItemView) itemView;
                        view.setBlackTitle(ResourceUtil.getString(2131828114));
                        view.setRightIconType(1);
                        // The CharSequence cast relies on NameItem always holding a String.
                        view.setRightText((CharSequence) item.getData());
                        break;
                    }
                    case ViewType.TYPE_TIP: {
                        View_TipText tipText = (View_TipText) itemView;
                        TipItem tipItem = (TipItem) item;
                        tipText.setData(tipItem.mText, tipItem.paddingTop, tipItem.paddingBottom);
                        break;
                    }
                    case ViewType.TYPE_APP: {
                        CommonItemView view = (CommonItemView) itemView;
                        AppInfo app = (AppInfo) item.getData();
                        view.setBlackTitleWithItemIcon(app.appName, app.logo, true);
                        view.setRightIconType(1);
                        // Installed apps show a status string on the right; the others show
                        // nothing.
                        view.setRightText(app.isInstalled
                                ? ResourceUtil.getString(2131821691)
                                : "");
                        // The first row gets a top divider of type 0, a row after another app
                        // none, and any other predecessor type 1. The bottom divider is type 1
                        // when an app follows and type 0 otherwise. Example: tip, A, B, enterprise
                        // gives A a type 1 top and bottom, and B no top divider with a type 0
                        // bottom.
                        if (previousItem == null) {
                            view.setTopDividerVisible(true);
                            view.setTopDividerType(0);
                        } else if (previousItem.type == ViewType.TYPE_APP) {
                            view.setTopDividerVisible(false);
                        } else {
                            view.setTopDividerVisible(true);
                            view.setTopDividerType(1);
                        }

                        if (nextItem == null) {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(0);
                        } else if (nextItem.type == ViewType.TYPE_APP) {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(1);
                        } else {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(0);
                        }
                        break;
                    }
                    case ViewType.TYPE_ACTIVATION: {
                        Button button = (Button) getView(2131297290);
                        ActivationItem activationItem = (ActivationItem) item;
                        // For status 1 the button is enabled only when the identity has a vid,
                        // serial number or tag id, and a Throwable while reading it also enables
                        // it. Any other status, or no deviceInfo, leaves it enabled.
                        if (activationItem.deviceInfo != null && activationItem.deviceInfo.status == 1) {
                            try {
                                if (hasDeviceIdentity(activationItem.deviceInfo.hardware.identity)) {
                                    button.setEnabled(true);
                                } else {
                                    button.setEnabled(false);
                                }
                            } catch (Throwable e) {
                                button.setEnabled(true);
                            }
                        } else {
                            button.setEnabled(true);
                        }
                        break;
                    }
                    case ViewType.TYPE_ADD_CUSTOMER: {
                        CommonItemView view = (CommonItemView) getView(2131297751);
                        // data false (no firmware row above) adds a 16dp gap and top divider; true
                        // keeps the row flush with no top divider.
                        if (!(Boolean) ((AddCustomerSwitchItem) item).getData()) {
                            ViewUtils.setPaddingTop(view, ResourceUtil.dpToPx(16));
                            view.setTopDividerVisible(true);
                        } else {
                            ViewUtils.setPaddingTop(view, ResourceUtil.dpToPx(0));
                            view.setTopDividerVisible(false);
                        }
                        view.setBlackTitle(ResourceUtil.getString(2131828031));
                        view.setRightIconType(1);
                        break;
                    }
                    case ViewType.TYPE_WIFI: {
                        CommonItemView view = (CommonItemView) itemView;
                        view.setBlackTitle(ResourceUtil.getString(2131828115));
                        view.setRightIconType(1);
                        break;
                    }
                    case ViewType.TYPE_ENTERPRISE_APP: {
                        CommonItemView view = (CommonItemView) itemView;
                        AppDetail app = (AppDetail) item.getData();
                        view.setBlackTitleWithItemIcon(app.getTitle(), app.getImage(), true, false, app.getDefaultImage());
                        view.setRightIconType(1);
                        // Enabled enterprise apps show a status string on the right.
                        view.setRightText(app.isEnabled()
                                ? ResourceUtil.getString(2131823860)
                                : "");
                        // Same divider rules as app rows; an enterprise row right after the last
                        // app gets no top divider.
                        if (previousItem == null) {
                            view.setTopDividerVisible(true);
                            view.setTopDividerType(0);
                        } else if (previousItem.type == ViewType.TYPE_APP) {
                            view.setTopDividerVisible(false);
                        } else {
                            view.setTopDividerVisible(true);
                            view.setTopDividerType(1);
                        }

                        if (nextItem == null) {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(0);
                        } else if (nextItem.type == ViewType.TYPE_APP) {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(1);
                        } else {
                            view.setBottomDividerVisible(true);
                            view.setBottomDividerType(0);
                        }
                        break;
                    }
                    case ViewType.TYPE_LINK: {
                        CommonItemView view = (CommonItemView) getView(2131297943);
                        LinkItem linkItem = (LinkItem) item;
                        view.setBlackTitle(linkItem.getData().name);
                        view.setRightText(linkItem.getData().desc);

                        // The first link in a run gets a 16dp gap, except at the very top of the
                        // list; the top divider is type 0 at a run start and type 1 inside a run;
                        // the bottom line is hidden between consecutive links. Example: name,
                        // link1, link2, tip gives link1 a 16dp gap, type 0 and no bottom line, and
                        // link2 no gap, type 1 and a bottom line.
                        if (previousItem != null && previousItem.type != ViewType.TYPE_LINK) {
                            ViewUtils.setPaddingTop(view, ResourceUtil.dpToPx(16));
                        } else {
                            ViewUtils.setPaddingTop(view, 0);
                        }

                        if (previousItem == null || (previousItem != null && previousItem.type != ViewType.TYPE_LINK)) {
                            view.setTopDividerType(0);
                            view.setTopDividerVisible(true);
                        }

                        if (previousItem != null && previousItem.type == ViewType.TYPE_LINK) {
                            view.setTopDividerVisible(true);
                            view.setTopDividerType(1);
                        }

                        if (nextItem == null) {
                            view.setBottomLineVisible(true);
                        } else if (nextItem.type == ViewType.TYPE_LINK) {
                            view.setBottomLineVisible(false);
                        } else {
                            view.setBottomLineVisible(true);
                        }

                        // The arrow shows only when there is a URL, matching the click handler,
                        // which opens only non-empty URLs.
                        if (TextUtils.isEmpty(linkItem.getData().url)) {
                            view.setRightIconType(0);
                        } else {
                            view.setRightIconType(1);
                        }

                        break;
                    }
                    case ViewType.TYPE_FIRMWARE_VERSION: {
                        CommonItemView commonItemView = (CommonItemView) getView(2131297751);
                        {
                            ViewUtils.setPaddingTop(commonItemView, ResourceUtil.dpToPx(16));
                            commonItemView.setBlackTitle(ResourceUtil.getString(2131828059));
                            commonItemView.setRightIconType(1);
                            commonItemView.setTopDividerVisible(true);
                            RedCountItem redCountItem = (RedCountItem) item;
                            try {
                                // Passes -1 when an upgrade is pending and 0 otherwise; a null
                                // data value falls into the catch.
                                commonItemView.setRedCountText((Boolean) redCountItem.getData() ? -1 : 0);
                            } catch (Throwable e) {
                            }
                        }
                        break;
                    }
                    case ViewType.TYPE_CHECK_ADD_CUSTOMER: {
                        View checkView = getView(2131297667);
                        CustomerCheckItem customerCheckItem = (CustomerCheckItem) item;
                        // The selection state picks one of two background drawables.
                        checkView.setSelected(customerCheckItem.isSelected);
                        if (checkView.isSelected()) {
                            checkView.setBackgroundResource(2131236158);
                        } else {
                            checkView.setBackgroundResource(2131236157);
                        }
                        break;
                    }
                    case ViewType.TYPE_CONFIG_NEWWORK: {
                        HardwareDetailActivity.WifiConfigItem wifiConfigItem = (HardwareDetailActivity.WifiConfigItem) item;
                        CommonItemView view = (CommonItemView) itemView;
                        view.setBlackTitle(ResourceUtil.getString(2131828047));

                        view.setRightIconType(2);
                        // The switch state is read from the stored Hardware on every bind, and the
                        // lambda captures this row's view and item, so each bind hands over a
                        // listener for the row being shown.
                        boolean allowConfig = HardwareUtil.isAllowUserConfigWifi(wifiConfigItem.deviceConfig);
                        Logger.debug("HardwareDetailActivity", "TYPE_CONFIG_NEWWORK:" + allowConfig);
                        view.setAccessoryChecked(allowConfig, v -> {

                            toggleNetworkConfig(view, wifiConfigItem, v);
                        });
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Header row showing the icon, model, version and, for bound devices, a status line; all three
     * constructors inflate the same layout.
     */
    static class View_DeviceItem extends FrameLayoutForRecyclerItemView {
        View root;
        View divider;
        PhotoImageView iconImage;
        TextView modelText;
        TextView versionText;
        TextView statusText;

        public View_DeviceItem(Context context) {
            super(context);
            init();
        }

        public View_DeviceItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_DeviceItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(2131494579, this, true);
            this.root = findViewById(2131300173);
            this.divider = findViewById(2131300511);
            this.iconImage = (PhotoImageView) findViewById(2131298741);
            this.modelText = (TextView) findViewById(2131304354);
            this.versionText = (TextView) findViewById(2131304355);
            this.statusText = (TextView) findViewById(2131304356);
        }

        public void bindDevice(HardwareDetail device) {
            if (device == null || device.hardware == null) {
                return;
            }

            root.setBackgroundColor(ResourceUtil.getColor(2131100756));
            modelText.setText(StringUtil.nullToEmpty(device.hardware.deviceModel));
            versionText.setText(StringUtil.nullToEmpty(device.hardware.version));
            // Status text appears only for bound devices with hardware status 1; its string
            // depends on HardwareUtil.isNetworkConnected.
            if (device.bound && device.hardware.status == 1) {
                statusText.setVisibility(VISIBLE);
                statusText.setText(ResourceUtil.getString((HardwareUtil.isNetworkConnected(device.hardware))
                        ? 2131828051
                        : 2131828082));
            } else {
                statusText.setVisibility(GONE);
            }

            // This view has the id registered as the device row's tap target; it is invisible for
            // bound devices and visible for unbound ones.
            if (device.bound) {
                divider.setVisibility(INVISIBLE);
            } else {
                divider.setVisibility(VISIBLE);
            }

            iconImage.setImage(StringUtil.nullToEmpty(device.hardware.iconUrl), 2131233856, null);
        }

    }

    /**
     * Wraps the activation button layout; setData finds the button by id 2131297290.
     */
    static class View_Button extends FrameLayoutForRecyclerItemView {
        public View_Button(Context context) {
            super(context);
            init();
        }

        public View_Button(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_Button(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            inflate(2131494575);
        }
    }

    /**
     * Delete row; the whole row is the tap source, as set in ItemViewHolder.
     */
    static class View_DeleteDevice extends FrameLayoutForRecyclerItemView {
        TextView deleteText;

        public View_DeleteDevice(Context context) {
            super(context);
            init();
        }

        public View_DeleteDevice(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_DeleteDevice(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(2131494576, this, true);
            deleteText = (TextView) findViewById(2131297290);
            deleteText.setText(2131828104);
        }
    }

    /**
     * Check row; checkButton has the id registered as the tap target and restyled in setData.
     */
    static class View_CheckAddCustomer extends FrameLayoutForRecyclerItemView {
        TextView textView;
        View contentRoot;
        Button checkButton;

        public View_CheckAddCustomer(Context context) {
            super(context);
            init();
        }

        public View_CheckAddCustomer(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_CheckAddCustomer(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(2131494577, this, true);
            textView = (TextView) findViewById(2131304342);
            contentRoot = findViewById(2131298171);
            checkButton = (Button) findViewById(2131297667);
        }

    }

    static class View_TipText extends FrameLayoutForRecyclerItemView {
        TextView textView;
        View contentRoot;

        public View_TipText(Context context) {
            super(context);
            init();
        }

        public View_TipText(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public View_TipText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(2131494574, this, true);
            textView = (TextView) findViewById(2131304342);
            contentRoot = findViewById(2131298171);
        }

        /**
         * Paddings are pixel values; buildList passes dpToPx results.
         */
        public void setData(String text, int paddingTop, int paddingBottom) {
            textView.setText(text);
            ViewUtils.setPaddingTop(contentRoot, paddingTop);
            ViewUtils.setPaddingBottom(contentRoot, paddingBottom);
        }
    }

    /**
     * True only when the server flags an upgrade and the local version from ConfigFactory is empty
     * or differs from lastestUpgradeFirmware, null counted as empty. Example: flag set, local
     * "2.0" and latest "2.1" give true; local "2.1" gives false.
     */
    private boolean needFirmwareUpgrade() {
        if (param != null && param.deviceDetail != null && param.deviceDetail.needUpgradeFirmware) {
            String mine = ConfigFactory.getLocalFirmwareVersion();
            if (StringUtil.isEmpty(mine)) {
                return true;
            } else {
                String latest = StringUtil.nullToEmpty(param.deviceDetail.lastestUpgradeFirmware);
                if (!mine.equals(latest)) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    public boolean hasFirmwareInfo() {
        return hasFirmwareInfoUrl();
    }

    /**
     * Stores lastestUpgradeFirmware through ConfigFactory, with null stored as empty; the firmware
     * row tap calls this.
     */
    private void markFirmwareUpgradeSeen() {
        if (param != null && param.deviceDetail != null) {
            ConfigFactory.saveLastUpgradeFirmware(StringUtil.nullToEmpty(param.deviceDetail.lastestUpgradeFirmware));
        }
    }

    /**
     * Also releases the device in HardwareMatcher: hardware.id is used when non-zero, otherwise
     * hardwareId, so id 0 and hardwareId 42 release 42. Reset success, the end of the install
     * chain and event 1007 all close the screen through here.
     */
    @Override
    public void finish() {
        super.finish();
        long id = param.deviceDetail.hardware.id;
        if (id == 0) {
            id = param.deviceDetail.hardwareId;
        }
        HardwareMatcher.getInstance().release(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 902: // 要求安装应用
                if (resultCode == 1) {
                    installNextGroup();
                } else {
                    requestDeviceDetail();
                }
                break;
            case 903: // 要求安装应用
                if (resultCode == 1) {
                    installNextGroup();
                } else {
                    requestDeviceDetail();
                }
                break;
            case 1: {
                if (resultCode == HardwareDetailActivity.RESULT_OK) {
                    String inputText = IAttendance.get().parseFromResultData_AttendanceCommonEditTextActivity(data);
                    Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.onActivityResult", "set name", inputText);

                    // The name goes into both the hardware and comment before the call, so the
                    // list shows it at once, and for an unbound device a detail reload keeps it
                    // until operation 3 succeeds.
                    comment = param.deviceDetail.hardware.deviceName = StringUtil.utf8Bytes(inputText);
                    viewManager.refreshList();

                    AppStoreService.getService().OperateHardware(3, param.deviceDetail.hardware, new AppStoreService.OperateHardwareCallback() {
                        @Override
                        public void onResult(int result) {
                            if (result == 0) {
                                // Only success clears the pending name; after a failure it keeps
                                // overriding detail responses for an unbound device.
                                comment = null;
                            }

                            Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.OperateHardware.onResult", "changeName", result);
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: param must exist before any detail access, the views must exist before
        // update and refreshList, and the first refresh renders the intent's detail before the
        // service responds. loadAppLists then fills app rows from that same detail, and runs again
        // when the request succeeds.
        super.onCreate(savedInstanceState);
        ResourceUtil.getEventBus().register(this, TOPICS);
        param = (Param) Param.fromIntent(getIntent());
        // A missing intent payload falls back to an empty Param.
        if (param == null) {
            param = new Param();
        }
        Logger.verbose("HardwareDetailActivity", "HardwareDetailActivity.onCreate", HardwareUtil.describe(param.deviceDetail));

        ReportHelper.report(this,  HardwareUtil.describe(param.deviceDetail));

        viewManager.init();
        viewManager.update();
        viewManager.refreshList();

        requestDeviceDetail();

        loadAppLists();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventBus().unregister(this, TOPICS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from a link tap reloads the detail; the flag is cleared first, so one tap
        // gives one reload.
        if (viewManager.webOpened) {
            viewManager.webOpened = false;
            requestDeviceDetail();
        }
    }

    @Override
    public void onTPFEvent(String eventName, int msgId, int param1, int param2, Object data) {
        super.onTPFEvent(eventName, msgId, param1, param2, data);
        // Event 1001 replaces the hardware's Wi-Fi info with the payload and refreshes; 1007
        // closes the screen; other message ids are ignored.
        if (eventName.equals("TOPIC_HARDWARE")) {
            switch (msgId) {
                case 1001: {
                    param.deviceDetail.hardware.wifi = (WifiInfo) data;
                    viewManager.refreshList();
                }
                break;
                case 1007: {
                    finish();
                }
                break;
            }
        }
    }
}
