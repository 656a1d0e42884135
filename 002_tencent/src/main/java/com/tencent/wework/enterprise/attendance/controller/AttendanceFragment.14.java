package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.attendance.view.AttendanceAutoCheckinOpenBannerView;
import com.tencent.wework.enterprise.attendance.view.AttendanceCheckinButtonView;
import com.tencent.wework.enterprise.attendance.view.AttendanceYellowBannerView;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.foundation.model.pb.WwAttendance.kjqInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.FreeSchInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.NextCheckState;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.OneSchInfo;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.statistics.SS;
import unnamed.AttendanceManager;
import unnamed.BlueToothCheckHelper;
import unnamed.EventListener;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener,
        TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener,
        IAttendanceServiceObserver, EventListener {

    final class ViewHolder {

        private boolean isButtonEnabled = false;

        View root = null;

        //地图
        MapView2 mapView;

        ConfigurableTextView addressView;

        AttendanceCheckinButtonView checkinButton;

        View bannerView;

        AttendanceYellowBannerView yellowBanner;
        AttendanceAutoCheckinOpenBannerView autoCheckinBanner;

        TextView checkinTypeText;
        TextView checkinTypeSubText;

        View extraContainerView;

        View bottomBar;

        View divider2;

        private void updateButtonState() {

            // A mode other than 1 or 2 keeps these defaults, so the type row is disabled and both
            // texts are hidden.
            boolean enabled = false;
            int subTextVisibilty = View.GONE;
            int typeVisibilty = View.GONE;

            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (!getCheckinManager().isPrepared()) {

                        enabled = false;
                        subTextVisibilty = View.GONE;

                        typeVisibilty = View.GONE;
                    } else {
                        if (checkinState.checkinArgs.isOverTimeCheckIn) {

                            enabled = false;
                            subTextVisibilty = View.GONE;

                            typeVisibilty = View.GONE;
                        } else {
                            final boolean hasFreeSchInfoSetting = (AttendanceManager.getInstance().hasFreeSchInfo());

                            typeVisibilty = getCheckinManager().canShowCheckinType() ? View.VISIBLE : View.GONE;

                            subTextVisibilty = (hasFreeSchInfoSetting) ? View.VISIBLE : View.GONE;

                            if (getCheckinManager().isPrepared()) {

                                enabled = true;
                            } else {
                                enabled = false;
                            }


                        }
                    }
                    break;
                case 2:

                    enabled = false;
                    subTextVisibilty = View.GONE;

                    typeVisibilty = View.GONE;
                    break;
            }

            // 查找当前选中的班次
            FreeSchInfo freeSchInfo = AttendanceManager.getInstance().getFreeSchInfo();

            boolean isNoSelect = true;
            OneSchInfo selectedInfo = null;
            if (freeSchInfo != null && freeSchInfo.infos != null && freeSchInfo.infos.length > 0) {
                // The first entry flagged isSelect wins, and any later flagged entries are
                // ignored.
                for (OneSchInfo oneSchInfo : freeSchInfo.infos) {
                    if (oneSchInfo.isSelect) {
                        isNoSelect = false;
                        selectedInfo = oneSchInfo;
                        break;
                    }
                }
            }
            // The sub text is rewritten only when it will be shown. While hidden, it keeps
            // whatever text it had before.
            if (subTextVisibilty == View.VISIBLE) {
                // isNoSelect is false only after selectedInfo has been set, so a selected entry is
                // always present here. A selected entry with scheduleId 0 falls to the generic
                // text below, the same as having no selection.
                if (!isNoSelect
                        && (selectedInfo == null
                        || selectedInfo.scheduleId != 0)
                ) {
                    String string = ResourceUtil.getString(2131822411, StringUtils.safeString(selectedInfo.scheduleTitle));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(string);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers only the schedule
                    // title. The space and the text appended after it keep the default color.
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(2131099995)), 0, string.length(), 33);
                    ssb.append(" ");
                    ssb.append(ResourceUtil.getString(2131822021));
                    viewHolder.checkinTypeSubText.setText(ssb);
                }else
                {
                    String string = ResourceUtil.getString(2131822501);
                    viewHolder.checkinTypeSubText.setText(string);
                }
            }

            // Overtime check-in type 9 selects the alternate title, and every other value uses the
            // default one.
            if (checkinState.overTimeCheckInType == 9) {
                viewHolder.checkinTypeText.setText(2131822352);
            } else {
                viewHolder.checkinTypeText.setText(2131822351);
            }
            // The enabled state is applied even when the rows are hidden, so they come back with
            // the right state.
            viewHolder.checkinTypeText.setEnabled(enabled);
            viewHolder.checkinTypeSubText.setEnabled(enabled);
            viewHolder.checkinTypeText.setVisibility(typeVisibilty);
            viewHolder.checkinTypeSubText.setVisibility(subTextVisibilty);

            // The divider separates the two rows, so it is shown only when both are visible.
            if (subTextVisibilty == View.VISIBLE && typeVisibilty == View.VISIBLE) {
                viewHolder.divider2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divider2.setVisibility(View.GONE);
            }
        }

        private void updateYellowBanner() {
            // The yellow banner may be absent, and binding is then skipped.
            if (yellowBanner != null) {
                yellowBanner.bindFragment(AttendanceFragment.this);
            }
        }

        /*
         * 隐藏/显示地图
         */
        private void updateMapVisibility() {
            // The map view may be absent, and then visibility is left alone.
            if (viewHolder.mapView == null) {
                return;
            }
            if (isLocationOnlyMode()) {
                viewHolder.mapView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the map's space in the layout so the views around it do not
                // shift.
                viewHolder.mapView.setVisibility(View.INVISIBLE);
            }
        }

        /*
         * 中间提示
         */
        private void updateInlineTipVisibility() {
            int visibility = View.GONE;
            switch (checkinState.checkinArgs.mode) {
                case 2:
                    visibility = View.GONE;
                    break;
                case 1:
                    // Before the check-in manager is prepared, the inline tip is always hidden.
                    if (!getCheckinManager().isPrepared()) {

                        visibility = View.GONE;
                    } else {
                        if (getCheckinManager().shouldShowInlineTip()) {
                            visibility = View.VISIBLE;
                        } else {
                            visibility = View.GONE;
                        }
                    }
                    break;
                default:

                    visibility = View.GONE;
                    break;
            }
            viewHolder.bannerView.setVisibility(visibility);
        }

        /*
         *无工作日时显示的文本
         */
        private void updateNoWorkDayView() {
            // Modes other than 1 and 2 leave the container's visibility unchanged.
            switch (checkinState.checkinArgs.mode) {

                case 2:
                    viewHolder.extraContainerView.setVisibility(View.GONE);
                    break;

                case 1:
                    // Before the check-in manager is prepared, or without a check-in rule, the
                    // extra text stays hidden.
                    if (!getCheckinManager().isPrepared()) {

                        viewHolder.extraContainerView.setVisibility(View.GONE);
                        break;
                    } else {
                        if (getCheckinManager().hasCheckinRule()) {
                            // An unknown checkinStatus leaves the visibility as it was.
                            switch (checkinState.checkinStatus) {

                                case 0:

                                    // For status 0, an overtime check-in hides the text even on a
                                    // non-work day.
                                    if (checkinState.checkinArgs.isOverTimeCheckIn) {

                                        viewHolder.extraContainerView.setVisibility(View.GONE);
                                    } else if (getCheckinManager().isWorkDay()) {
                                        viewHolder.extraContainerView.setVisibility(View.GONE);
                                    } else {

                                        viewHolder.extraContainerView.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 1:

                                    // While on duty (status 1), the manager decides whether the
                                    // no-work-day text still applies.
                                    if (getCheckinManager().shouldShowNoWorkDayOnDuty()) {

                                        viewHolder.extraContainerView.setVisibility(View.VISIBLE);
                                    } else {

                                        viewHolder.extraContainerView.setVisibility(View.GONE);
                                    }
                                    break;

                                case 2:
                                    viewHolder.extraContainerView.setVisibility(View.GONE);
                                    break;
                                default:

                                    break;
                            }
                        } else {
                            viewHolder.extraContainerView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

            // 只上报一次
            if (viewHolder.extraContainerView.getVisibility() == View.VISIBLE
                    && !isButtonEnabled
            ) {
                SS.reportCount(78502610, "checkin_no_work_day_show", 1);
                isButtonEnabled = true;
            }
        }

        /*
         * 班次变了的Toast
         */
        private void showScheduleChanged(NextCheckState nextCheckState) {
            updateWorkFragmentState(nextCheckState);
            final Toast scheduleToast = ToastUtil.show(ResourceUtil.getString(2131822498), 2131234364);
            SS.reportCount(78502610, "checkin_schedule_change", 1);
            // The toast is cancelled after 1000 ms, which is shorter than a normal toast duration.
            // The cancel is skipped when no toast came back.
            viewHolder.root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scheduleToast != null) {
                        scheduleToast.cancel();
                    }
                }
            }, 1000);
        }

        private void onRetryClick(View view) {
            refreshView();
        }

        /**
         * This method is not a pure query. In mode 1 it clears the address drawables, and in mode
         * 2 it makes the address view visible whenever the user is logged in. Callers get these
         * side effects on every call.
         */
        ShowWhat_AddressDetail getAddressDetail() {
            ShowWhat_AddressDetail showWhat = ShowWhat_AddressDetail.SHOW_GONE;
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    viewHolder.addressView.setCompoundDrawables(null, null, null, null);

                    if (!getCheckinManager().isPrepared()) {
                        showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                    } else if (getCheckinManager().hasCheckinRule()){

                        if (getCheckinManager().isBlueToothCheckin()) { // 考勤机打卡
                            boolean isBlueToothEnabled = BlueToothUtil.isBlueToothEnabled();
                            if (isBlueToothEnabled) {
                                // Result -2 asks to close the device, -1 asks to turn on
                                // Bluetooth, and 0 shows the company name. Any other result leaves
                                // the address hidden.
                                switch (checkinState.bluetoothResult) {

                                    case -2: {
                                        showWhat = ShowWhat_AddressDetail.SHOW_PLS_CLOSE_KQJ;
                                        break;
                                    }
                                    case -1: {
                                        showWhat = ShowWhat_AddressDetail.SHOW_PLS_OPEN_BLUE_TOOTH;
                                        break;
                                    }
                                    case 0: {
                                        showWhat = ShowWhat_AddressDetail.SHOW_CORP_NAME;
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            } else {
                                // With Bluetooth switched off, the stored bluetoothResult is not
                                // consulted.
                                showWhat = ShowWhat_AddressDetail.SHOW_PLS_OPEN_BLUE_TOOTH;
                            }

                        } else if (!isNotLoggedIn() && !isLocating()) {
                            if (!canShowLocation()) {
                                showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                            } else if (getCheckinManager().isWifiCheckin()){ // WiFi模式
                                // The company name is shown when no WiFi is available, unless
                                // out-of-range counts as an outer check-in.
                                if (!checkinState.isWifiAvailable
                                        && (checkinState.rangeInfo == null || !checkinState.rangeInfo.isOutRangeAsOuter)) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_CORP_NAME;

                                } else if (getCheckinManager().isWifiSwitchOn() && !checkinState.isLocationReady) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_CORP_NAME;

                                } else if (NetworkUtil.isWifi(getActivity())) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_WIFI_NAME;

                                } else if (checkinState.isLocationReady) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_ERROR_WIFI_AND_LOCATION;

                                } else {
                                    showWhat = ShowWhat_AddressDetail.SHOW_ERROR_WIFI;
                                }

                            } else if (!checkinState.isLocationEnabled) {
                                showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                            } else if (checkinState.isLocationReady) {
                                // A ready location with no currentLocation leaves the address
                                // hidden.
                                if (checkinState.currentLocation != null) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_CURRENT_LOCATION;
                                }

                            } else {
                                showWhat = ShowWhat_AddressDetail.SHOW_CORP_NAME;
                            }
                        } else if (isLocating()){ // 正在定位
                            showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                        } else if (!checkinState.isLocationEnabled) {
                            showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                        } else if (getCheckinManager().isWifiModeOn()) {
                            if (!checkinState.isWifiAvailable) {
                                showWhat = ShowWhat_AddressDetail.SHOW_CORP_NAME;

                            } else {
                                if (getCheckinManager().isWifiSwitchOn()) {
                                    showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                                } else {
                                    showWhat = ShowWhat_AddressDetail.SHOW_WIFI_NAME;
                                }
                            }

                        } else {
                            showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                        }
                    } else {
                        showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                    }
                    // The order of these adjustments matters. A no-rule check-in turns
                    // SHOW_CORP_NAME into SHOW_CURRENT_LOCATION first, so the out-of-range rule
                    // below no longer matches it.
                    if (checkinState.checkinArgs.isNoRuleCheckIn
                            && showWhat == ShowWhat_AddressDetail.SHOW_CORP_NAME
                    ) {
                        showWhat = ShowWhat_AddressDetail.SHOW_CURRENT_LOCATION;
                    }

                    // Out-of-range-as-outer suppresses the company name that the branches above
                    // chose.
                    if (checkinState.rangeInfo != null
                            && checkinState.rangeInfo.isOutRangeAsOuter
                            && showWhat == ShowWhat_AddressDetail.SHOW_CORP_NAME
                    ) {
                        showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                    }

                    // In WiFi-only mode with a location ready, the WiFi name is hidden rather than
                    // shown.
                    if (checkinState.isLocationReady
                            && checkinState.isWifiOnlyMode
                            && showWhat == ShowWhat_AddressDetail.SHOW_WIFI_NAME
                    ) {
                        showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                    }

                    break;
                case 2:
                    // Mode 2 ignores check-in rules and shows only the current location, when one
                    // exists and may be shown.
                    if (isNotLoggedIn()) {
                        showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                    } else {
                        viewHolder.addressView.setVisibility(View.VISIBLE);
                        if (canShowLocation()) {
                            if (checkinState.currentLocation != null) {
                                showWhat = ShowWhat_AddressDetail.SHOW_CURRENT_LOCATION;
                            } else {
                                showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                            }
                        } else {
                            showWhat = ShowWhat_AddressDetail.SHOW_GONE;
                        }
                    }
                    break;
                default:
                    break;
            }
            return showWhat;
        }

        void updateBottomBar() {
            // The bottom bar is never hidden in mode 2. INVISIBLE rather than GONE keeps its space
            // in the layout.
            boolean isHide = getCheckinManager().shouldHideBottomBar() && AttendanceFragment.this.checkinState.checkinArgs.mode != 2;
            if (isHide) {
                ViewUtil.setVisibility(viewHolder.bottomBar, View.INVISIBLE);
            } else {
                ViewUtil.setVisibility(viewHolder.bottomBar, View.VISIBLE);
            }
        }

        void refreshCheckinButton() {
            // The button may be absent, and the refresh is then skipped.
            if (viewHolder.checkinButton != null) {
                viewHolder.checkinButton.setData(AttendanceFragment.this);
            }
        }

        void refreshAutoCheckinBanner() {
            viewHolder.autoCheckinBanner.updateVisibility(AttendanceFragment.this);
        }
    }

    /**
     * ViewHolder reads this state on every update, so it must hold current values before any
     * update method runs.
     */
    public CheckinState checkinState = new CheckinState();

    interface DoneCallback<T> {
        void onDone(T t);
    }

    public interface TakePhotoCallback {
        public void onTakePhotoFinished(boolean success, String localPath);
    }


    /**
     * getAddressDetail picks one of these values, and SHOW_GONE is its default when no branch
     * applies.
     */
    enum ShowWhat_AddressDetail {
        SHOW_GONE,
        SHOW_CURRENT_LOCATION,
        SHOW_WIFI_NAME,
        SHOW_CORP_NAME,
        SHOW_ERROR_WIFI_AND_LOCATION,
        SHOW_ERROR_WIFI,
        SHOW_PLS_CLOSE_KQJ,
        SHOW_PLS_OPEN_BLUE_TOOTH
    }

    /*
     * 保存蓝牙检测结果后刷新界面
     */
    class BlueToothCheckCallback implements BlueToothCheckHelper.BlueToothCallback {
        @Override
        public void onResult3(int result, kjqInfo kjqInfo) {

            Logger3.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", result});
            // Both results are stored before updateView runs, so the refreshed view reads the new
            // Bluetooth state.
            checkinState.bluetoothResult = result;
            checkinState.kqjInfo = kjqInfo;

            updateView();
        }
    }


    /**
     * ViewHolder methods go through this field rather than their own instance. Both refer to the
     * same object because it is created once here.
     */
    ViewHolder viewHolder = new ViewHolder();
}
