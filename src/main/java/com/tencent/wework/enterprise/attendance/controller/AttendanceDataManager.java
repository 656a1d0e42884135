package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.msg.api.LocationDataItem;

import unnamed.CheckinLocationState;
import unnamed.LocationConverter;
import unnamed.LocationHelper;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * What one check-in page shows, read from the next check state the server sent for it and the
 * check-in rule (manage info). prepare hands both in; until then the page is not prepared and
 * every answer is the "nothing to do" one. Under a rule with places, prepare also asks for the
 * device's location, and the range answers come from the fix against the rule's places.
 */
public class AttendanceDataManager implements CheckinLocationState {

    private static final String TAG = "AttendanceDataManager";

    private WwAttendanceModel.NextCheckState nextCheckState;
    private WwAttendance.ManageInfo manageInfo;
    /** The device's last fix, null until one came; locateError: the last request's error, 0 when it worked. */
    private LocationDataItem location;
    private int locateError;
    private boolean locating;

    private final TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation fix, int error, String reason) {
            Logger.d(TAG, "onLocationChanged", error, reason);
            locating = false;
            locateError = fix == null && error == 0 ? -1 : error;
            if (error == 0 && fix != null) {
                location = LocationConverter.convert(fix, true);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    public void prepare(WwAttendanceModel.NextCheckState nextCheckState, WwAttendance.ManageInfo manageInfo) {
        this.nextCheckState = nextCheckState;
        this.manageInfo = manageInfo;
        if (requiresLocation() && !locating) {
            locating = true;
            LocationHelper.requestLocation(locationListener);
        }
    }

    /** The device's last fix; null while none came. */
    public LocationDataItem getLocation() {
        return location;
    }

    /** A state that lets the user check in now: a duty check-in still open or a random one. */
    public static boolean hasCheckin(WwAttendanceModel.NextCheckState state) {
        if (state == null) {
            return false;
        }
        switch (state.resultCode) {
            case WwAttendanceModel.NextCheckState.Binary:
            case WwAttendanceModel.NextCheckState.BinarySecOnDutyFinish:
            case WwAttendanceModel.NextCheckState.OnlyRamdon:
            case WwAttendanceModel.NextCheckState.SuperAdminOnlyRamdon:
                return true;
            default:
                return false;
        }
    }

    private int resultCode() {
        return nextCheckState == null ? WwAttendanceModel.NextCheckState.Unknown_Error : nextCheckState.resultCode;
    }

    public WwAttendanceModel.NextCheckState getNextCheckState() {
        return nextCheckState;
    }

    public WwAttendance.ManageInfo getManageInfo() {
        return manageInfo;
    }

    /** The rule the page checks in under. */
    public WwAttendance.ManageInfo getCurrentRule() {
        return manageInfo;
    }

    @Override
    public boolean isPrepared() {
        return nextCheckState != null && manageInfo != null;
    }

    public boolean isError() {
        return resultCode() == WwAttendanceModel.NextCheckState.Unknown_Error
                || (manageInfo != null && manageInfo.errcode != 0);
    }

    public boolean canCheckin() {
        return hasCheckin(nextCheckState);
    }

    @Override
    public boolean canCheckIn() {
        return canCheckin();
    }

    public boolean isCheckinAvailable() {
        return isPrepared() && canCheckin();
    }

    public boolean isCheckinReady() {
        return isCheckinAvailable();
    }

    public boolean isCheckinUnavailable() {
        return !isCheckinAvailable();
    }

    /** The rule is off for this user. */
    public boolean isCheckinDisabled() {
        return manageInfo != null && !manageInfo.openCheckin;
    }

    /** Only the check-in machine may record this check-in. */
    public boolean isCheckinBlocked() {
        return resultCode() == WwAttendanceModel.NextCheckState.Checkin_Hardware;
    }

    public boolean isCheckinRestricted() {
        return isCheckinBlocked();
    }

    public boolean isCheckinFinished() {
        int code = resultCode();
        return code == WwAttendanceModel.NextCheckState.All_Finish
                || code == WwAttendanceModel.NextCheckState.BinarySecOffDutyFinish;
    }

    @Override
    public boolean isFinished() {
        return isCheckinFinished();
    }

    public boolean isRestDay() {
        return resultCode() == WwAttendanceModel.NextCheckState.NonWorkDay;
    }

    public boolean isWorkday() {
        return isPrepared() && !isRestDay();
    }

    public boolean isWorkDay() {
        return isWorkday();
    }

    public boolean isNewHoliday() {
        return isRestDay();
    }

    public boolean shouldShowNoWorkDayOnDuty() {
        return isRestDay() && nextCheckState.nextBinaryUI != null && nextCheckState.nextBinaryUI.binaryNonworkAllowOT;
    }

    public boolean isNotCheckinTime() {
        return resultCode() == WwAttendanceModel.NextCheckState.NotReachSec;
    }

    public boolean hasRule() {
        return manageInfo != null && manageInfo.openCheckin;
    }

    public boolean hasCheckinRule() {
        return hasRule();
    }

    public boolean hasNoRule() {
        return isPrepared() && !hasRule();
    }

    public boolean isFreeMode() {
        return manageInfo != null && manageInfo.freeCheckin;
    }

    /** A free-mode check-in still goes through the exception check when the rule has places. */
    public boolean needsExceptionCheck(Activity activity) {
        return hasLocationRange();
    }

    public boolean isPhotoRequired() {
        return manageInfo != null
                && (manageInfo.needPhoto || (manageInfo.generalSetting != null && manageInfo.generalSetting.needPhoto));
    }

    public boolean needPhotoPunch() {
        return isPhotoRequired();
    }

    public boolean needOutsidePhotoPunch() {
        return isPhotoRequired();
    }

    public boolean supportsPhotoCheckin() {
        return manageInfo != null
                && (manageInfo.noteCanUseLocalPic || (manageInfo.generalSetting != null && manageInfo.generalSetting.noteCanUseLocalPic));
    }

    public boolean shouldShowBanner() {
        return isPhotoRequired();
    }

    public boolean isWifiCheckRequired() {
        return manageInfo != null && manageInfo.needWifi;
    }

    public boolean isConfigCorpWifi() {
        return manageInfo != null && manageInfo.wifiInfos != null && manageInfo.wifiInfos.length > 0;
    }

    public boolean isWifiSwitchOn() {
        return isWifiCheckRequired();
    }

    public boolean isWifiModeOn() {
        return isWifiCheckRequired() && isConfigCorpWifi();
    }

    public boolean isWifiCheckin() {
        return isWifiModeOn() && !hasLocationRange();
    }

    public boolean hasCorpLocationConfig() {
        return manageInfo != null && manageInfo.locInfos != null && manageInfo.locInfos.length > 0;
    }

    public boolean isConfigCorpPosition() {
        return hasCorpLocationConfig();
    }

    public boolean hasLocationRange() {
        return hasCorpLocationConfig();
    }

    public boolean isAreaLimited() {
        return hasCorpLocationConfig() && manageInfo.optionOutRange != 1;
    }

    public boolean isLocationCheckinEnabled() {
        return hasCorpLocationConfig();
    }

    @Override
    public boolean requiresLocation() {
        return hasCorpLocationConfig();
    }

    @Override
    public boolean isLocationEnabled(Context context) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** The rule limits check-ins to its places, and the fix lies outside all of them. */
    public boolean isOutOfCheckinRange() {
        return isAreaLimited() && location != null && !isRangeMatched();
    }

    /** A fix is there, or the rule needs none. */
    public boolean isLocationReady() {
        return !requiresLocation() || location != null;
    }

    public boolean isRangeReady() {
        return isPrepared();
    }

    /** The fix lies within the allowed distance of one of the rule's places (true when the rule has none). */
    public boolean isRangeMatched() {
        if (!requiresLocation()) {
            return true;
        }
        Attendances.NearestLocationResult nearest = Attendances.findNearestCorp(this, location);
        return nearest.corp != null && nearest.distance <= nearest.corp.distance;
    }

    /** The device's location was asked for and has not come yet. */
    public boolean isLocating() {
        return locating;
    }

    /** A fix came that names neither an address nor a place. */
    public boolean hasAddressError() {
        return location != null && StringUtil.isEmpty(location.getAddress()) && StringUtil.isEmpty(location.getName());
    }

    /** 0: no location needed; 1: location needed. */
    public int getLocationState() {
        return requiresLocation() ? 1 : 0;
    }

    /**
     * Why the location is an exception: 2 the device won't locate (no permission or location
     * service), 1 outside the places under a rule that lets the user check in outside (a go-out
     * check-in), 0 any other location or Wi-Fi exception.
     */
    public int getLocationExceptionType() {
        if (locateError == LocationHelper.ERROR_NO_PERMISSION || locateError == LocationHelper.ERROR_NO_PROVIDER) {
            return 2;
        }
        if (hasLocationRange() && !isAreaLimited() && location != null && !isRangeMatched()) {
            return 1;
        }
        return 0;
    }

    public boolean shouldHideAddress() {
        return !requiresLocation() && !isWifiCheckRequired();
    }

    public boolean needBlueToothCheck() {
        return manageInfo != null && manageInfo.matchKjqIds != null && manageInfo.matchKjqIds.length > 0;
    }

    public boolean isBlueToothCheckin() {
        return isCheckinBlocked() || (manageInfo != null && manageInfo.onlyEnableKqj);
    }

    public boolean isBluetoothCheckin() {
        return isBlueToothCheckin();
    }

    public boolean isRequesting() {
        return !isPrepared();
    }

    public boolean isCheckinInProgress() {
        return false;
    }

    public boolean hasPendingCheckin() {
        return getRecentCheckinData() != null;
    }

    public boolean hasReported() {
        return manageInfo != null && manageInfo.isBeingReporter;
    }

    public boolean isSupplyCheckinApplyOpen() {
        return Attendances.isSupplyEnabled(manageInfo);
    }

    /** 1 when supply check-in goes through the corp's application page, else 0. */
    public int getSupplyMode() {
        return isSupplyCheckinApplyOpen() ? 1 : 0;
    }

    public int getCheckinStatus() {
        return resultCode();
    }

    public int getCheckinType() {
        return nextCheckState == null || nextCheckState.nextBinaryData == null ? 0 : nextCheckState.nextBinaryData.checkinType;
    }

    /** Seconds. */
    public long getCorrectCheckinTime() {
        return nextCheckState == null || nextCheckState.nextBinaryData == null ? 0 : nextCheckState.nextBinaryData.correctCheckinTime;
    }

    /** The record this check-in would update, if any. */
    public WwAttendance.CheckinData getRecentCheckinData() {
        return nextCheckState == null || nextCheckState.nextBinaryData == null ? null : nextCheckState.nextBinaryData.toUpdateData;
    }

    public WwAttendance.ScheduleInfo[] getScheduleInfo() {
        return manageInfo == null ? null : manageInfo.scheduleinfo;
    }

    public WwAttendance.LocationInfo[] getRuleLocations() {
        return manageInfo == null ? null : manageInfo.locInfos;
    }

    /** The duty check-in's wording, which also says whether overtime is allowed on a rest day. */
    public WwAttendanceModel.CheckNextBinaryUIInfo getOvertimeInfo() {
        return nextCheckState == null ? null : nextCheckState.nextBinaryUI;
    }

    public boolean shouldShowTimeBar() {
        return isWorkday() && !isCheckinFinished();
    }

    public boolean shouldShowLastCheckinTime() {
        return getRecentCheckinData() != null;
    }

    public boolean shouldShowContent() {
        return isPrepared() && hasRule();
    }

    public boolean shouldShowInlineTip() {
        return getSubTitle().length() > 0;
    }

    public boolean shouldHideBottomBar() {
        return hasNoRule();
    }

    public boolean canShowActionText() {
        return getActionText().length() > 0;
    }

    public boolean canShowCheckinType() {
        return isPrepared() && getCheckinType() != 0;
    }

    /** The server's wording under the check-in button. */
    public String getSubTitle() {
        return nextCheckState == null || nextCheckState.nextBinaryUI == null ? ""
                : StringUtil.decode(nextCheckState.nextBinaryUI.binaryBottomWording);
    }

    public String getActionText() {
        return getSubTitle();
    }

    public String getModeTipText() {
        return getSubTitle();
    }

    /** The server's wording of the duty check-in button. */
    public String getNormalDutyCheckinBtnText() {
        return nextCheckState == null || nextCheckState.nextBinaryUI == null ? ""
                : StringUtil.decode(nextCheckState.nextBinaryUI.binaryButtonWording);
    }

    /** The server's wording of the random (location only) check-in button. */
    public String getLocationOnlyCheckinBtnText() {
        return nextCheckState == null ? "" : StringUtil.decode(nextCheckState.randomButtonWording);
    }
}
