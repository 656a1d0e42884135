/*
 * Runs a booking form for an onsite service visit with three inputs: a province and city region, a
 * reservation time, and a free-text address. The confirm button is enabled only when all three are
 * filled. The region can come from several places: the server's position query, a device location
 * fix, the manual region picker, or the share-location screen. A device fix never replaces a
 * region chosen in the picker. Confirming sends the request through OpenApiService and, on
 * success, stacks the success fragment. The top-bar menu opens the service-code fragment, and the
 * refreshOnResume flag re-queries the service status when the user returns.
 */
package com.tencent.wework.admin;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.CommonResult;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.TimePicker;
import unnamed.TimePickCallback;
import unnamed.ActivityResultCallback;
import unnamed.CommonCallback;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.LocationHelper;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.LocationPickerView;
import unnamed.LocationSelectCallback;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

/**
 * Fragment state is shared by the callbacks below, all of which write into location or reserveTime
 * and then call the refresh methods, so the button state is recomputed after every change.
 */
public class OnsiteServiceInviteFragment extends SuperFragment {

    private TopBarView topBarView;
    private CommonItemView locationItem;
    private CommonItemView timeItem;
    private EditText addressEdit;
    private TextView confirmButton;

    private LocationPickerView locationPicker;
    private TimePicker timePicker;
    /**
     * Registered on the host activity in onCreateView; it receives the result of the
     * share-location screen opened from the location item's right icon.
     */
    private ActivityResultCallback activityResultCallback;

    private DropdownMenu mDropdownMenu;

    /**
     * Set before the service-code fragment is pushed, and cleared by onResume or onBackStackResume
     * after they run doQuery once.
     */
    private boolean refreshOnResume = false;

    /**
     * Reservation time in milliseconds; 0 means none has been picked, and isFormComplete treats 0
     * as missing.
     */
    private long reserveTime = 0;
    private final LocationInfo location = new LocationInfo();

    private WwOpenapi.ReserveServiceInfo serviceInfo;

    /**
     * Shared by the time item, the location item and the confirm button; each view id is routed to
     * its own action.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ceb:
                    openTimePicker();
                    break;
                case R.id.cec:
                    openLocationPicker();
                    break;
                case R.id.ceat:
                    // For a VIP corp a confirmation dialog comes first, and only its positive
                    // button reaches doInvite; other corps invite directly.
                    SS.report(79_503_256, "channel_vip_appointment_click", 1);
                    // 处理是否是vip帐号
                    if (IEnterpriseMgr$_CC.get().getCurrentCorpInfo().bVip) {
                        DialogUtil.showDialog(OnsiteServiceInviteFragment.this.getActivity(),
                                null, ResourceUtil.getString(2131830704),
                                ResourceUtil.getString(2131823994), "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                doInvite();
                                                break;
                                        }
                                    }
                                });
                    } else {
                        doInvite();
                    }
                    break;
            }
        }
    };

    /**
     * Region chosen for the visit. source records where it came from: 0 is the server position
     * query, 1 is a device location fix and 2 is the manual picker; -1 means it has not been set
     * yet.
     */
    private static class LocationInfo {
        /**
         * Static, so the string is resolved once, when LocationInfo is first initialized; both
         * form items use it as their hint.
         */
        private static final String hintText = ResourceUtil.getString(2131830712);

        String province = "";
        String city = "";
        String district = "";
        int source = -1;

        /**
         * The region is usable once province and city are both non-empty; district is not
         * required.
         */
        public boolean isValid() {
            if (StringUtil.isEmpty(province)) {
                return false;
            }
            if (StringUtil.isEmpty(city)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            if (isValid()) {
                if (TextUtils.equals(province, city)) {
                    return province;
                }
                return province + city;
            } else {
                return null;
            }
        }

    }

    /**
     * Asks the server for the customer-service status; a status code of 0 re-reads the cached
     * status info through updateView. Other codes only log.
     */
    private void doQuery() {
        Logger.debug("OnsiteServiceInviteFragment", new Object[]{"doQuery"});
        OpenApiService.getService().QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
            @Override
            public void onResult(int statusCode, String shareCode, String url, String extra) {
                Logger.debug("OnsiteServiceInviteFragment", new Object[]{"onResult", statusCode});
                if (statusCode == 0) {
                    // 查询成功，更新UI
                    updateView();
                }
            }
        });
    }

    /**
     * A manual pick always overwrites the region and marks it as source 2, which stops later
     * device fixes from replacing it.
     */
    private final LocationSelectCallback locationPickCallback = new LocationSelectCallback() {
        @Override
        public void onLocationSelected(String province, String city, String district) {
            location.province = province;
            location.city = city;
            location.district = district;
            location.source = 2;
            refreshLocationItem();
        }
    };

    private final TimePickCallback timePickCallback = new TimePickCallback() {
        @Override
        public void onTimePicked(String year, String month, long time) {
            // The picked time is stored as given; doInvite later divides it by 1000, so it is used
            // as milliseconds.
            reserveTime = time;
            refreshTimeItem();
        }
    };

    /**
     * Re-applies the title, hint, text and styling on every call, then re-evaluates the confirm
     * button because the region may have changed validity.
     */
    private void refreshLocationItem() {
        locationItem.setBlackTitle(ResourceUtil.getString(2131830711));
        locationItem.setContentHint(LocationInfo.hintText);
        locationItem.setContentInfo(location.toString());

        locationItem.getContentTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.toPx(17.0F));
        locationItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(2131100024));

        locationItem.getContentInfoTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.toPx(17.0F));
        locationItem.getContentInfoTv().setPadding(ResourceUtil.toPx(14.0F), 0, 0, 0);
        locationItem.getContentInfoTv().setTextColor(ResourceUtil.getColor(2131100024));

        refreshConfirmButton();
    }

    /**
     * A reserveTime of 0 or less clears the content text instead of formatting it.
     */
    private void refreshTimeItem() {
        timeItem.setBlackTitle(ResourceUtil.getString(2131830710));
        timeItem.setContentHint(LocationInfo.hintText);
        if (reserveTime > 0) {
            timeItem.setContentInfo(TimePicker.formatDate(reserveTime));
        } else {
            timeItem.setContentInfo(null);
        }

        timeItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(2131100024));
        timeItem.getContentTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.toPx(17.0F));

        timeItem.getContentInfoTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.toPx(17.0F));
        timeItem.getContentInfoTv().setPadding(ResourceUtil.toPx(14.0F), 0, 0, 0);
        timeItem.getContentInfoTv().setTextColor(ResourceUtil.getColor(2131100024));

        refreshConfirmButton();
    }

    /**
     * Guarded because the button is only assigned in onCreateView.
     */
    private void refreshConfirmButton() {
        if (confirmButton == null) {
            return;
        }
        if (!isFormComplete()) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    private boolean isFormComplete() {
        // Reads addressEdit, so it must not run before onCreateView has assigned it; an empty
        // address keeps the button disabled.
        return this.location.isValid() && this.reserveTime != 0 && addressEdit.getText().length() > 0;
    }

    /**
     * Runs on every resume. It fills the region only while none is valid and the cached service
     * status is 0.
     */
    private void preLocate() {
        if (location.isValid()) {
            return;
        }


        WwOpenapi.ReserveServiceInfo ssi = OpenApiService.getService().GetCustomerServiceStatusInfo();
        if (ssi.status != 0) {
            return;
        }

        Logger.debug("OnsiteServiceInviteFragment", new Object[]{"startPreLocate"});
        // The server position query is sent before the permission check, so it runs even when
        // location permission is missing.
        OpenApiService.getService().QueryPosition(new ICommonThreeStringCallback() {
            @Override
            public void onResult(int statusCode, String province, String city, String extra) {
                Logger.debug("OnsiteServiceInviteFragment"
                        , new Object[]{"onResult", statusCode, province, city, extra, location.isValid()});
                // Re-checked because the user or a device fix may have filled the region while the
                // query was in flight.
                if (location.isValid()) {
                    return;
                }

                // 解析一下返回的地址
                String[] address = locationPicker.resolveRegion(province, city);
                location.province = address[0];
                location.city = address[1];

                location.source = 0;

                refreshLocationItem();
            }
        });

        // 检查定位权限
        int noPermission = LocationHelper.checkLocationPermission();
        // Results -1 and 0 skip the device fix, leaving only the server query to fill the region.
        switch (noPermission) {
            case -1:
            case 0:
                Logger.verbose("OnsiteServiceInviteFragment", new Object[]{"startPreLocate skip noperm:", noPermission});
                return;
        }

        Logger.verbose("OnsiteServiceInviteFragment", new Object[]{"startPreLocate"});
        LocationHelper.startLocate(new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                Logger.info("OnsiteServiceInviteFragment", new Object[]{"startPreLocate onLocationResult error:", error, location.isValid()});
                if (error == 0) {
                    // A device fix replaces a server-derived region (source 0) or an earlier fix
                    // (source 1), but never a manual pick (source 2).
                    if (location.isValid() && location.source > 1) {
                        return;
                    }

                    location.province = tencentLocation.getProvince();
                    location.city = tencentLocation.getCity();
                    location.district = tencentLocation.getDistrict();
                    location.source = 1;

                    refreshLocationItem();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        });
    }

    /**
     * A valid region pre-selects the current province, city and district in the picker; otherwise
     * it opens with its own defaults.
     */
    private void openLocationPicker() {
        if (locationPicker == null) {
            return;
        }
        SuperActivity activity = myActivity();
        if (activity == null) {
            return;
        }
        if (location.isValid()) {
            locationPicker.show(activity, location.province, location.city, location.district, locationPickCallback);
        } else {
            locationPicker.show(activity, locationPickCallback);
        }
    }

    /**
     * Like openLocationPicker: an existing reservation time pre-selects the picker, otherwise the
     * picker opens with its defaults.
     */
    private void openTimePicker() {
        if (locationPicker == null) {
            return;
        }
        SuperActivity activity = myActivity();
        if (activity == null) {
            return;
        }
        if (reserveTime > 0) {
            timePicker.show(activity, reserveTime, timePickCallback);
        } else {
            timePicker.show(activity, timePickCallback);
        }
    }

    private void doInvite() {
        Logger.info("OnsiteServiceInviteFragment", new Object[]{"doInvite time, location=", reserveTime, location});
        WwOpenapi.ReserveServiceReq req = new WwOpenapi.ReserveServiceReq();
        // The server takes whole seconds in an int. For example, 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        req.reserveTime = (int) (reserveTime / 1000);
        req.province = location.province;
        req.city = location.city;
        // The request's district field carries the typed address text, not location.district.
        req.district = addressEdit.getText().toString();

        showProgress("");

        OpenApiService.getService().RequestCustomService(req).done(new DoneCallback<WwOpenapi.ReserveServiceRsp>() {
            @Override
            public void onDone(WwOpenapi.ReserveServiceRsp result) {
                Logger.info("OnsiteServiceInviteFragment", new Object[]{"doInvite onDone"});
                // The activity is fetched before the progress dialog is dismissed. The status is
                // refreshed even when the fragment has lost its activity; only the success screen
                // is skipped.
                OnsiteServiceActivity act = (OnsiteServiceActivity) myActivity();
                dismissProgress();

                updateView();

                if (act == null) {
                    Logger.info("OnsiteServiceInviteFragment", new Object[]{"doInvite onDone, ignore null act"});
                    return;
                }
                // The success fragment is added over the whole content area, on top of this form.
                act.addFragment(new OnsiteServiceInviteSuccFragment(), android.R.id.content);
            }
        }).fail(new FailCallback<CommonResult<WwOpenapi.ReserveServiceRsp>>() {
            @Override
            public void onFail(CommonResult<WwOpenapi.ReserveServiceRsp> result) {
                Logger.info("OnsiteServiceInviteFragment", new Object[]{"doInvite onFail, errcode=", result == null ? "null" : result.errCode});
                dismissProgress();
                // A null result, or a result with an empty errMsg, falls back to the generic
                // failure string; otherwise the server's message is shown.
                if (result == null) {
                    ToastUtil.showToast(ResourceUtil.getString(2131830735), 2131234278);
                } else {
                    if (!StringUtil.isEmpty(result.errMsg)) {
                        ToastUtil.showToast(result.errMsg, 2131234278);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131830735), 2131234278);
                    }
                }
            }
        });
    }

    /**
     * Builds a new DropdownMenu on every call, because showDropdownMenu calls it each time the
     * menu opens.
     */
    private void initDropdownMenuOnce() {
        mDropdownMenu = new DropdownMenu(getActivity(), ResourceUtil.getDimensionPixelSize(2131167086));
        mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long _id) {
                Logger.warn("OnsiteServiceInviteFragment", new Object[]{"onItemClick", position, _id});
                // The single menu entry has id 0, so only that case is handled.
                int id = (int) _id;

                if (id == 0) {
                    if (IEnterpriseMgr$_CC.get().getCurrentCorpInfo().bVip) {
                        DialogUtil.showDialog(OnsiteServiceInviteFragment.this.getActivity(),
                                null, ResourceUtil.getString(2131830704),
                                ResourceUtil.getString(2131823994), "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                SS.report(79_503_256, "channel_vip_service_code_click", 1);
                                                // The flag also makes the return to this screen
                                                // re-query, in case the code fragment finishes
                                                // without calling back.
                                                refreshOnResume = true;
                                                SuperFragment fragment = new OnsiteServiceCodeFragment();
                                                // The callback removes itself on its first call, so
                                                // one result from the code fragment triggers exactly
                                                // one doQuery.
                                                fragment.addCallback(new CommonCallback() {
                                                    @Override
                                                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                                                        fragment.removeCallback(this);
                                                        doQuery();
                                                    }
                                                });
                                                addFragment(fragment, android.R.id.content);
                                                break;
                                        }
                                    }
                                });
                    } else {
                        // 跳转到口令输入界面
                        SS.report(79_503_256, "channel_vip_service_code_click", 1);
                        refreshOnResume = true;
                        SuperFragment fragment = new OnsiteServiceCodeFragment();
                        fragment.addCallback(new CommonCallback() {
                            @Override
                            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                                fragment.removeCallback(this);
                                doQuery();
                            }
                        });
                        addFragment(fragment, android.R.id.content);
                    }
                }
            }
        });

        // One entry, whose id 0 matches the click handler above.
        List<DropdownMenuItem> list = new ArrayList<>();
        list.add(new DropdownMenuItem(2131234318, ResourceUtil.getString(2131830721), 0));
        mDropdownMenu.setData(list);
    }

    private void showDropdownMenu(View v) {
        initDropdownMenuOnce();
        mDropdownMenu.showAt(v);
    }

    private void updateTopBarView() {
        // Button slot 1 is back and slot 2 is the title text; slot 128 is the menu icon set below,
        // and the listener handles only 1 and 128.
        topBarView.setButton(1, 2131236417, -1);
        topBarView.setButton(2, -1, ResourceUtil.getString(2131829714));
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        onBackClick();
                        break;

                    case 128:
                        showDropdownMenu(view);
                        break;
                }
            }
        });
        topBarView.setButton(128, 2131236441, 0, false);
    }

    /**
     * Only caches the latest service status from OpenApiService; no view is redrawn here.
     */
    private void updateView() {
        serviceInfo = OpenApiService.getService().GetCustomerServiceStatusInfo();
    }

    @Override
    public void onBackStackResume() {
        Logger.debug("OnsiteServiceInviteFragment", new Object[]{"onBackStackResume", refreshOnResume});
        if (refreshOnResume) {
            doQuery();
            refreshOnResume = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the XML are not applied
        // against the container.
        final View view = inflater.inflate(2131495342, null);

        topBarView = (TopBarView) view.findViewById(R.id.a5v);
        locationItem = (CommonItemView) view.findViewById(R.id.cec);
        timeItem = (CommonItemView) view.findViewById(R.id.ceb);
        addressEdit = (EditText) view.findViewById(R.id.cea);
        // All fields must be assigned before the refresh calls further down, because
        // isFormComplete reads addressEdit.
        confirmButton = (TextView) view.findViewById(R.id.ceat);

        locationPicker = ISetting$_CC.get().initLocationPickerView();
        locationPicker.setShowDistrict(true);

        ViewUtils.bindClickListeners(view, clickListener, new int[]{
                R.id.cec, R.id.ceb, R.id.ceat, R.id.ce6
        });

        locationItem.setRightIconShown(true);
        locationItem.setRightIconResource(2131234299);
        locationItem.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开手动更新位置界面
                Intent intent = IAttendance$_CC.get().obtainIntent_ShareLocationActivity(getActivity(), 4);
                // Request code 1122 is matched by the activity-result callback below.
                getActivity().startActivityForResult(intent, 1122);
            }
        });

        final SuperActivity activity = (SuperActivity) getActivity();
        activityResultCallback = new ActivityResultCallback() {

            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Returns true for 1122 whatever the result code, so that request is consumed
                // here; other codes return false to fall through to other handlers.
                switch (requestCode){
                    case 1122:
                        if (resultCode == Activity.RESULT_OK) {
                            if(data != null) {
                                LocationDataItem item = LocationDataItem.fromIntent(data);

                                // 解析一下返回的地址
                                String[] address = locationPicker.parseAddress(item.getAddress());
                                location.province = address[0];
                                location.city = address[1];

                                addressEdit.setText(address[2]);
                                refreshLocationItem();
                            }
                        }
                        return true;
                }
                return false;
            }
        };
        activity.addActivityCallbacks(activityResultCallback);

        timePicker = new TimePicker();

        // Each edit re-evaluates the confirm button, so clearing the address disables it.
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmButton();
            }
        });

        // Initial draw of both items, which also sets the confirm button's first enabled state.
        updateTopBarView();
        refreshLocationItem();
        refreshTimeItem();

        updateView();

        // The status is queried at creation; onResume then uses the cached status in preLocate.
        doQuery();

        view.findViewById(R.id.x2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideKeyboard(addressEdit);
                // Returning false lets the touch continue to the view after the keyboard is
                // hidden.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // preLocate runs before the flagged refresh, so it reads the status cached before any
        // re-query.
        preLocate();

        Logger.debug("OnsiteServiceInviteFragment", new Object[]{"onResume", refreshOnResume});
        if (refreshOnResume) {
            doQuery();
            refreshOnResume = false;
        }
    }
}
