/*
 * Shows the attendance devices available to the user in a RecyclerView, optionally narrowed to
 * new-style or old-style devices, with an empty view offering a purchase entry. Arguments read in
 * initData set the filter, the scene and whether device rows react to taps. initData relies on the
 * RecyclerView that bindView found. Each onResume with network reloads the list through
 * AttendanceService, and showDevices rebuilds every row. Tapping a device opens either a hardware
 * detail page fetched from AppStoreService or AttendanceDeviceDetailActivity, both with request
 * code 1; an OK result from either raises an attendance event.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.setting.views.CommonListTipView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.HardwareDetail;
import unnamed.ListAdapter2;
import unnamed.ListItem;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ViewHolder;
import unnamed.AttendanceDeviceParams;

public class AttendanceDeviceListFragment extends SuperFragment {

    /**
     * Read from INTENT_KEY_DATA_FILTER; any value other than 1 or 2 shows the list exactly as the
     * service returned it.
     */
    private  int dataFilter = 0 ;           //  0：查询全部 1:新版 2:旧版
    /**
     * Scene 0 shows connection status per row and may append the buy row; scene 1 prepends a tip
     * row and shows a user count per row.
     */
    private  int scene = 0;
    /**
     * When false, device rows ignore taps, but the buy row still opens the purchase flow because
     * it is checked first.
     */
    private boolean itemClickable = true;
    private ListAdapter2 mAdapter;
    /**
     * View type the adapter gave the buy row, recorded when that row's holder is created and
     * compared in onItemClick to route purchase taps.
     */
    private  int buyViewType = 0;
    /**
     * Last list handed to showDevices, already filtered by dataFilter.
     */
    private List<WwAttendanceModel.OpenDeviceInfo> devices;
    /**
     * The same list instance is cleared and refilled on every rebuild, then bound to the adapter
     * again.
     */
    private List<ListItem> deviceItems = new ArrayList<>();
    private  RecyclerView recyclerView;
    private  EmptyViewStub mEmptyView;

    public void  bindView(){
        recyclerView = mRootView.findViewById(R.id.dvi);
        mEmptyView = (EmptyViewStub) mRootView.findViewById(R.id.l_);
        // The listener opens the purchase flow and reports the empty-state buy click.
        mEmptyView.setupTwoButtons(
                R.drawable.h_,
                R.string.i4,
                R.string.fo,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Attendances.startMiniProgramOrWeb(getActivity());
                        SS.report(79502610,"checkin_app_devices_empty_buy_click",1);
                    }
                });
        // Without a configured purchase entry, only the left button is hidden, so the empty view
        // offers no purchase link.
        if(!Attendances.hasConfigBuyDevice()){
            View v = mEmptyView.getViewById(EmptyViewStub.BUTTON_LEFT_ID);
            if(v!=null){
                v.setVisibility(View.GONE);
            }
        }
    }

    public void initData(Context context, AttributeSet attrs) {
        // If reading the arguments throws, for example when none were set, the defaults of 0, 0
        // and true stay in effect.
        try {
            this.dataFilter = getArguments().getInt("INTENT_KEY_DATA_FILTER",0);
            this.scene = getArguments().getInt("INTENT_KEY_SCENE",0);
            this.itemClickable = getArguments().getBoolean("INTENT_KEY_ITEM_CLICKABLE",true);
        } catch (Throwable throwable) {

        }
        Logger.v("AttendanceDeviceListFragment","AttendanceDeviceListFragment.initData","dataFilter",this.dataFilter);
        this.mAdapter = new ListAdapter2();
        this.recyclerView.setAdapter(this.mAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Taps are routed in order: buy row, clickable check, statistics, then new-style versus
        // old-style device.
        this.mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public boolean onItemLongClick(int position, int viewType, View childParent, View childView, ViewHolder holder, ListItem item) {
                return false;
            }

            @Override
            public void onItemClick(int position, int viewType, View childParent, View childView, ViewHolder holder, ListItem item) {
                if(viewType == buyViewType){
                    Attendances.startMiniProgramOrWeb(getActivity());
                    SS.report(79502610,"checkin_app_devices_list_buy_click",1);
                    return;
                }
                if(!itemClickable){
                    return;
                }
                // Scenes other than 0 and 1 report only the generic statistic below.
                if(scene == 0){
                    SS.report(79502610,"checkin_device_list_click",1);
                }else if(scene == 1){
                    SS.report(79502610,"checkin_app_rule_devive_detail_click",1);
                }

                SS.report(78502610,"checkin_device_list_click",1);
                WwAttendanceModel.OpenDeviceInfo deviceInfo = (WwAttendanceModel.OpenDeviceInfo)item.getData();
                // A row without device data is logged with its position and ignored.
                if(deviceInfo == null){
                    Logger.e("AttendanceDeviceListFragment","data null in pos:",position);
                    return;
                }
                // lookupDevice decides whether the device is new-style and supplies the hardwareId
                // used to fetch its detail.
                final Attendances.DeviceLookupResult deviceLookupResult = Attendances.lookupDevice(deviceInfo);
                if(deviceLookupResult.isNew){
                    Logger.v("AttendanceDeviceListFragment","AttendanceDeviceListFragment.onItemClick","request device detail");
                    // New-style devices need their hardware detail fetched first; the page opens
                    // from the asynchronous callback.
                    AppStoreService.getService().GetHardwareDetailInfo(1, deviceLookupResult.hardwareId, "", new AppStoreService.GetHardwareDetailInfoCallback() {
                        @Override
                        public void onResult(int error, String errorMsg, boolean gotData, HardwareDetail hardwareDetailInfo) {
                            Logger.v("AttendanceDeviceListFragment","onItemClick.GetHardwareDetailInfo.onResult",error,errorMsg,gotData);
                            // The reply can arrive after the host activity has gone, so nothing is
                            // started or toasted then.
                            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                return;
                            }
                            if (gotData) {
                                return;
                            }
                            // Error 0 opens the hardware detail page with request code 1 so its
                            // result reaches onActivityResult; other errors fall through to the
                            // toast.
                            if (error == 0) {
                                Intent intent = IHardware.get().obtainIntent_HardwareDetailActivity(getActivity(), hardwareDetailInfo);
                                startActivityForResult(intent, 1);
                                return;
                            }
                            ToastUtil.showToast(R.string.a__,0);
                        }
                    });
                }else{
                    Logger.v("AttendanceDeviceListFragment","AttendanceDeviceListFragment.onItemClick","start attendance device detail");
                    // Old-style devices open the attendance detail screen directly with the tapped
                    // device info and the same request code.
                    AttendanceDeviceParams params = new AttendanceDeviceParams();
                    params.deviceInfo = deviceInfo;
                    Intent i = AttendanceDeviceDetailActivity.createIntent(getActivity(),params);
                    startActivityForResult(i,1);
                }

            }
        });
        // Starts empty until the first load replaces it in showDevices.
        this.devices = new ArrayList<>();
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent; the fragment framework attaches the returned view.
        this.mRootView = inflater.inflate(R.layout.v7, null);
        mRootView.setBackgroundColor(ResourceUtil.getColor(R.color.ss));
        return this.mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 1 is used by both detail screens; only an OK result from them sends an
        // attendance event through AttendanceMainFragment.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                AttendanceMainFragment.sendAttendanceEvent();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no network no request is made: the empty view is shown and existing rows stay. With
        // network the empty view is hidden until showDevices decides again.
        if (NetworkUtil.isNetworkConnected()) {
            loadDevices();
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void loadDevices(){
        AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback() {
            @Override
            public void onResult(int errorCode, List<WwAttendanceModel.OpenDeviceInfo> list) {
                // Filters 1 and 2 drop null entries and keep only new-style or only old-style
                // devices; e.g. three devices with two new-style give two rows under filter 1 and
                // one under filter 2.
                if(dataFilter == 1){
                    List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList<>();
                    for(WwAttendanceModel.OpenDeviceInfo deviceInfo:list){
                        if(deviceInfo!=null && Attendances.lookupDevice(deviceInfo).isNew){
                            devices.add(deviceInfo);
                        }
                    }
                    showDevices(devices);
                }else if(dataFilter == 2){
                    List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList<>();
                    for(WwAttendanceModel.OpenDeviceInfo deviceInfo:list){
                        if(deviceInfo!=null && !Attendances.lookupDevice(deviceInfo).isNew){
                            devices.add(deviceInfo);
                        }
                    }
                    showDevices(devices);
                }else {
                    // The unfiltered list is passed as is; showDevices handles a null or empty
                    // list.
                    showDevices(list);
                }
            }
        });
    }

    private void showDevices(List<WwAttendanceModel.OpenDeviceInfo> list){
        this.devices = list;
        deviceItems.clear();
        // For a null or empty list the cleared deviceItems is still bound, so rows from an earlier
        // load disappear.
        if(this.devices == null || list.size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
            this.mAdapter.bindData(deviceItems);
            this.mAdapter.notifyDataSetChanged();
        }else{
            mEmptyView.setVisibility(View.GONE);
            // In scene 1 the tip row comes first, so device rows start at adapter position 1.
            if(scene == 1) {
                ListItem tipItem = new ListItem() {
                    @Override
                    public void onBindData(ViewHolder holder, ListItem itemPrev, ListItem item, ListItem itemNext) {
                        CommonListTipView view = (CommonListTipView) holder.itemView;
                        view.setText(ResourceUtil.getString(R.string.ait));

                    }

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ViewHolder(new CommonListTipView(parent.getContext()), viewType);
                    }
                };
                deviceItems.add(tipItem);
            }
            for (final WwAttendanceModel.OpenDeviceInfo deviceInfo : this.devices) {
                // Each row carries its device info as data, which onItemClick reads back.
                ListItem<WwAttendanceModel.OpenDeviceInfo> item = new ListItem<WwAttendanceModel.OpenDeviceInfo>(deviceInfo) {
                    @Override
                    public void onBindData(ViewHolder holder, ListItem itemPrev, ListItem item, ListItem itemNext) {
                        final WwAttendanceModel.OpenDeviceInfo deviceInfo = (WwAttendanceModel.OpenDeviceInfo)item.getData();
                        if(deviceInfo!=null){
                            // The header view shows only on a row with no previous item; in scene
                            // 1 the tip row precedes the first device, so no device row shows it.
                            holder.getView(R.id.aqc).setVisibility(itemPrev == null ? View.VISIBLE:View.GONE);
                            View divider = holder.getView(R.id.apg);
                            // Divider top margin is 12dp when the next row is another device row
                            // of the same view type, and 0 before a different row type or at the
                            // end; e.g. the last device followed by the buy row gets 0.
                            if(itemNext != null){
                                if(itemNext.getViewType() == item.getViewType()){
                                    ViewUtils.setMarginTop(divider, ResourceUtil.dp(12.0f));
                                }else{
                                    ViewUtils.setMarginTop(divider, ResourceUtil.dp(.0f));
                                }
                            }else{
                                ViewUtils.setMarginTop(divider, ResourceUtil.dp(.0f));
                            }
                            ((TextView)holder.getView(R.id.aob)).setText(StringUtil.orEmpty(deviceInfo.deviceName));
                            TextView stateView = (TextView) holder.getView(R.id.aod);
                            // Scene 0 maps connectStatus 0 and 1 to two strings and any other
                            // value to empty text; scene 1 shows the formatted userCntForCommonHw;
                            // other scenes leave the text untouched.
                            switch (scene){
                                case 0:
                                    if(deviceInfo.connectStatus == 0){
                                        stateView.setText(ResourceUtil.getString(R.string.f65));
                                    }else if(deviceInfo.connectStatus == 1){
                                        stateView.setText(ResourceUtil.getString(R.string.eo));
                                    }else {
                                        stateView.setText("");
                                    }
                                    break;
                                case 1:
                                    stateView.setText(ResourceUtil.getString(R.string.adi,deviceInfo.userCntForCommonHw));
                                    break;
                            }
                        }
                    }

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        ViewHolder holder = new ViewHolder(ListAdapter2.inflate(parent, R.layout.uw), viewType);
                        // Registers ano as the row's clickable child, the view whose taps reach
                        // the adapter's item click listener.
                        holder.setClickableChild(R.id.ano);
                        holder.setChildVisible(R.id.aob, false);
                        holder.setChildVisible(R.id.aod, false);
                        holder.setChildVisible(R.id.aoc, false);
                        holder.setChildVisible(R.id.apg, false);
                        holder.setChildVisible(R.id.aqc, false);
                        return holder;
                    }
                };
                deviceItems.add(item);
            }
            // The buy row is appended only in scene 0 with a configured purchase entry and a
            // non-empty list; an empty list relies on the empty view's button instead.
            if(this.scene == 0 && Attendances.hasConfigBuyDevice()) {
                ListItem createNew = new ListItem() {
                    @Override
                    public void onBindData(ViewHolder holder, ListItem itemPrev, ListItem item, ListItem itemNext) {
                        final CommonItemView settingItem = (CommonItemView) holder.getView(R.id.ae_);
                        settingItem.setBlackTitle(Attendances.getTabWording());
                        settingItem.setRightIconType(1);
                        // The tab drawable arrives asynchronously and is set on the captured
                        // settingItem when the callback fires.
                        Attendances.loadTabDrawable(new Callback<Drawable>() {
                            @Override
                            public void onResult(Drawable object) {
                                applyDrawable(object);
                            }

                            void applyDrawable(Drawable drawable){
                                settingItem.setRightTextDrawable(drawable,false);
                            }
                        });
                        ViewUtils.setMarginBottom(settingItem, ResourceUtil.dp(10.0f));
                    }

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Until this buy row's holder is first created, buyViewType keeps its
                        // initial value of 0.
                        buyViewType = viewType;
                        ViewHolder holder = new ViewHolder(ListAdapter2.inflate(parent, R.layout.uj), viewType);
                        holder.setClickableChild(R.id.ae_);
                        return holder;
                    }
                };
                deviceItems.add(createNew);
            }
            // Rows are rebuilt from scratch, so the whole data set is reported as changed.
            this.mAdapter.bindData(deviceItems);
            this.mAdapter.notifyDataSetChanged();
        }
    }
}
