package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import unnamed.CancelableTask;
import unnamed.DateFormatter;
import unnamed.EventListener;
import unnamed.ImagePicker;
import unnamed.Logger3;
import unnamed.CameraParams;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.GlobalConfig;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceManager;
import unnamed.AttendanceReporter;
import unnamed.BlueToothChecker;
import unnamed.LoginStateManager;
import unnamed.MessageItem;

public class AttendanceFragment extends SuperFragment
    implements Animator.AnimatorListener, View.OnClickListener,
    TencentLocationListener,
    AttendanceMainFragment.ModeVisibilityListener,
    Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {

    String LOG_TAG = "AttendanceFragment:";
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    private AnimatorHolder animators = new AnimatorHolder();
    TakePhotoCallback takePhotoCallback;
    private boolean flagUnused;
    Set<String> addedPhotoPaths;
    private CheckExceptionCallback checkExceptionCallback;
    private CheckExceptionCallback cameraListener;
    private CreateAttendanceCallback createAttendanceCallback;
    private AttendanceDataManager cacheHolder;

    /**
     * Animation state for the check-in page.
     */
    static final class AnimatorHolder {
        static long animDuration = 300L;
        /**
         * Delays are offsets from the first step: 0, 200, 250, 300, 350, 400 and 450 ms, each
         * paired with animDuration of 300 ms.
         */
        static final long[] animDelays = new long[]{
            300 - 300, 500 - 300, 550 - 300, 600 - 300, 650 - 300, 700 - 300, 750 - 300
        };

        AnimatorSet animatorSet0 = null;
        AnimatorSet animatorSet1 = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet animatorSet7 = null;
        AnimatorSet animatorSet8 = null;
        AnimatorSet animatorSet9 = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;
        int currentStep = 0;
    }

    /**
     * Stores the Bluetooth check result, meaning the error code and card info, and refreshes the
     * view. A null card is stored as is.
     */
    class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {
        @Override
        public void onResult3(int errorCode, WwAttendance.kjqInfo kjqCard) {
            Logger3.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", errorCode});
            checkinState.bluetoothErrorCode = errorCode;
            checkinState.bluetoothInfo = kjqCard;
            updateView();
        }
    }

    interface DoneCallback<T> {
        void onDone(T result);
    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean success, String photoPath);
    }

    /**
     * Handles the outcome of a check-in request. On success it records the returned CheckinData
     * and its exception flags. On failure it reports, shows the matching prompt and asks the main
     * page for the next check state. updateView() runs at the end in both cases.
     */
    public void handleCreateAttendanceResult(final int errorCode, Attendance attendance) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCreateAttendanceResult", "errorCode:", errorCode});
        Attendances.reportScene(Attendances.Scene.CreateCheckIn);
        // The ring keeps spinning for 999 - 333 = 666 ms whatever the result, so even a fast reply
        // shows some progress. The success animation starts only after the ring stops, and only
        // when errorCode is 0.
        viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.stopRingRotateAnimation"});
                viewHolder.checkinButton.stopRingRotate();
                if (errorCode == 0) {
                    playAnimations(false);
                }
            }
        }, 999 - 333);

        if (errorCode == 0) {
            // Cleared before parsing so that a missing Attendance, a null info blob or a parse
            // failure all end with checkinData null. That sends the flow to the error toast below
            // rather than reusing an older record.
            checkinState.checkinData = null;
            checkinState.checkedIn = true;
            try {
                if (attendance != null && attendance.nativeGetInfo() != null) {
                    checkinState.checkinData = WwAttendance.CheckinData.parseFrom(attendance.nativeGetInfo());
                }
            } catch (Throwable throwable) {
                Logger3.warn(LOG_TAG, new Object[]{throwable});
            }
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCreateAttendanceResult", "back package:", Attendances.CheckinLogFormatter.toLogString(checkinState.checkinData)});
            if (checkinState.checkinData != null) {
                SS.reportMetric(78503101, "Checkin_suc", 1);
                applyCheckinData(checkinState.checkinData);
                // The three flags are derived from the single exceptionType bit field returned by
                // the server. An exceptionType of 0 means no flag is set, which is reported as a
                // normal check-in below.
                checkinState.outOfTimeRange = Attendances.isTimeFlagSet(checkinState.checkinData.exceptionType);
                checkinState.abnormalLocation = Attendances.isLocationFlagSet(checkinState.checkinData.exceptionType);
                checkinState.locationException = Attendances.isWifiFlagSet(checkinState.checkinData.exceptionType);
                if (isOutAreaAllowed()) {
                    AttendanceMainFragment.sendAttendanceEvent();
                }
                if (isPhotoPunchEnabled() && cacheHolder.needPhotoPunch()) {
                    SS.reportMetric(78502610, "checkin_photo_punch_done", 1);
                }
                if (Attendances.isAnyGroupType(checkinState.checkinData.checkinType) || Attendances.isOvertimeType(checkinState.checkinData.checkinType)) {
                    AttendanceManager.getInstance().syncCheckinTime(checkinState.checkinData.checkinTime);
                }
                if (Attendances.isGeneralType(checkinState.checkinData.checkinType)) {
                    if (checkinState.location != null) {
                        checkinState.location.markUsed();
                    }
                    if (cacheHolder.needOutsidePhotoPunch()) {
                        SS.reportMetric(78502610, "checkin_photo_punch_done", 1);
                    }
                }
                // Check-in type 8 stops the rest timer just as the group-one types do.
                if (Attendances.isGroupOneType(checkinState.checkinData.checkinType) ||
                        checkinState.checkinData.checkinType == 8) {
                    stopRestTimer();
                }
                if (Attendances.isLocationFlagSet(checkinState.checkinData.exceptionType)) {
                    SS.reportEvent(78502610, "abnormal_location_attendance", 1);
                }
                if (checkinState.checkinData.exceptionType == 0) {
                    SS.reportEvent(78502610, "normal_attendance", 1);
                }
            } else {
                ToastUtil.showToast(2131822057, 0);
            }
        } else {
            SS.reportEvent(78502610, "checkin_user_fail", 1);
            SS.reportMetric(78503101, "Checkin_fail", 1);
            // 900 and 901 get dedicated handling. Every other nonzero code gets the generic toast.
            if (900 == errorCode) {
                AttendanceManager.handleCheckinForbidden(getActivity());
            } else if (901 == errorCode) {
                SS.reportEvent(78502610, "addpic_fail_attendance", 1);
                showCancelConfirmDialog();
            } else {
                ToastUtil.showToast(2131822057, 0);
            }
            AttendanceMainFragment mainPage = getAttendanceMainFragment();
            if (mainPage != null) {
                mainPage.requestNextCheckState();
            }
        }
        updateView();
    }

    /**
     * Location callback. A failure falls back to the last successful fix in currentLocation, which
     * may still be null, so the map and view always refresh.
     */
    public void onLocationResult(int errorCode, LocationDataItem locationItem, String source, boolean bool, String s) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onLocationResult2", "errorCode:", errorCode, "reason:", source, "useNetFix:", bool, "acc:", locationItem.accuracy, "src:", s, LocationDataItem.toLogString(locationItem)});
        // The callback can arrive after the activity is gone, so nothing is touched in that case.
        if (!isActivityAlive()) {
            return;
        }
        // The debug switches are applied before any branching, so a mocked failure or a low
        // accuracy of 120 follows the same paths as a real one.
        if (GlobalConfig.DebugSwitch.mockLocateFail) {
            errorCode = 999;
        }
        if (GlobalConfig.mockLowAccuracy) {
            locationItem.accuracy = 120.0f;
        }
        // Any running animatorSet10 is ended before the result is shown, whether the fix succeeded
        // or failed.
        if (animators.animatorSet10 != null) {
            animators.animatorSet10.end();
        }
        if (errorCode == 0 && locationItem != null) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onLocationResult2.onNewInstance", LocationDataItem.toLogString(locationItem)});
            checkinState.accuracy = locationItem.accuracy;
            checkinState.currentLocation = locationItem;
            SS.reportMetric(78503101, "Checkin_Locate_suc", 1);
            // A successful fix is routed only in location-only mode (2) or photo mode (1). In any
            // other mode it is stored but not forwarded.
            if (isLocationOnlyMode()) {
                onOutsideLocationResult(locationItem);
            } else if (isPhotoMode()) {
                onLocationResultDuty(locationItem);
            }
        } else {
            // The no-permission toast for 404 appears at most once per fragment instance, because
            // flagUnused is never reset here.
            if (errorCode == 404 && !flagUnused) {
                Attendances.showNoAuthToast(getActivity(), 1);
                flagUnused = true;
            }
            SS.reportEvent(78502610, "position_fail", 1);
            SS.reportMetric(78503101, "Checkin_Locate_fail", 1);
            checkinState.location = checkinState.currentLocation;
            logLocationAssign("onLocationResult2" + errorCode);
            updateMapView(checkinState.location);
            updateView();
        }
    }

    @Override
    public void onAttendanceChanged() {
        if (!isActivityAlive()) {
            return;
        }
        tryStartCheckException("onTimer");
        updateView();
    }

    public boolean isCheckedIn() {
        return checkinState.checkedIn;
    }

    /**
     * Returns null when no check-in record exists. Otherwise the record is serialized with
     * MessageNano for the caller's result.
     */
    public Intent getCheckinIntent() {
        if (checkinState.checkinData == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.putExtra("update_check_in_data", MessageNano.toByteArray(checkinState.checkinData));
        return intent;
    }

    public boolean canShowLocation() {
        // A logged-out user never sees the location, even if one is cached.
        if (isNotLoggedIn()) {
            return false;
        }
        return checkinState.location != null;
    }

    public boolean isNotLoggedIn() {
        return !LoginStateManager.getInstance().isLoggedIn();
    }

    /**
     * On the work page this reads the locating flag. Elsewhere it is true while either the
     * exception check task or the camera task is still running.
     */
    public boolean isLocating() {
        if (isWorkPageShown()) {
            return checkinState.locating;
        }
        return CancelableTask.isRunning(checkExceptionCallback) || CancelableTask.isRunning(cameraListener);
    }

    void showNotInCorpGuide() {
        SS.reportMetric(78502376, "checkin_app_outarea_help_click", 1);
        AttendanceNotInCorpGuideActivity.Param param = new AttendanceNotInCorpGuideActivity.Param();
        param.distance = checkinState.distance;
        param.placeName = getLocationDisplayText(checkinState.location);
        param.address = getLocationText(checkinState.locationInfo);
        startActivity(AttendanceNotInCorpGuideActivity.createIntent(getActivity(), param));
    }

    void openForwardSelector() {
        if (getActivity() != null) {
            startActivityForResult(ISelectFactory.get().obtainSelectForMsgForward(getActivity(), null, null, null), 8);
        }
    }

    void openModifyCommentPage() {
        AttendanceModifyActivity.ModifyParams params = new AttendanceModifyActivity.ModifyParams();
        params.type = 2;
        params.comment = checkinState.comment;
        params.imageList = checkinState.imageList;
        if (getActivity() != null) {
            startActivityForResult(AttendanceModifyActivity.createIntent(getActivity(), params), 5);
        }
    }

    public CheckinState getState() {
        return checkinState;
    }

    public boolean isReportEnabled() {
        return checkinState.reportEnabled;
    }

    public boolean isPhotoMode() {
        return 1 == checkinState.args.mode;
    }

    public boolean isLocationOnlyMode() {
        return 2 == checkinState.args.mode;
    }

    public boolean isPhotoPunchEnabled() {
        return checkinState.args.isUpdateCheckIn;
    }

    public boolean isOutAreaAllowed() {
        return checkinState.args.isOverTimeCheckIn;
    }

    public boolean isCustomRuleEnabled() {
        return checkinState.args.isNoRuleCheckIn;
    }

    /**
     * A stored time of 0 or less falls back to server time, converted from milliseconds to seconds
     * by integer division, so 5,999 ms gives 5.
     */
    public int getCheckinTime() {
        return checkinState.checkinTime <= 0 ? (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L) : checkinState.checkinTime;
    }

    public LocationDataItem getLocationOrDefault() {
        return checkinState.locationItem == null ? getLocationItem() : checkinState.locationItem;
    }

    public MapView getMapViewForCurrent() {
        // Location-only mode uses the plain map view. Other modes use the navigation map, and the
        // result is null when that is absent, so callers must null-check.
        return isLocationOnlyMode() ? viewHolder.mapView :
                viewHolder.navigateMapView != null ? viewHolder.navigateMapView.getMapView() : null;
    }

    public boolean canLeaveWorkPage() {
        // Outside photo mode, leaving is always allowed. In photo mode it is allowed when the work
        // page is missing or this fragment is its current page.
        if (!isPhotoMode()) {
            return true;
        }
        AttendanceWorkFragment workPage = getAttendanceWorkFragment();
        if (workPage != null) {
            return workPage.isCurrent(this);
        } else {
            return true;
        }
    }

    /**
     * The map is shrunk to 1x1 px instead of being removed or made invisible. setLayoutParams is
     * called again so the new size is laid out.
     */
    public void hideMapView() {
        if (getMapViewForCurrent() != null) {
            ViewGroup.LayoutParams layoutParams = getMapViewForCurrent().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = layoutParams.width = 1;
                getMapViewForCurrent().setLayoutParams(layoutParams);
            }
        }
    }

    public boolean needsLocationRetry() {
        // Never true when photo punch is enabled. Otherwise true while the data manager is not
        // prepared or has reported an error.
        return !isPhotoPunchEnabled() && (!getCheckinManager().isPrepared() || getCheckinManager().isError());
    }

    public boolean isCheckinLocked() {
        // No create task has been started yet, so nothing holds the lock.
        if (createAttendanceCallback == null) {
            return false;
        }
        return CancelableTask.isRunning(createAttendanceCallback);
    }

    public boolean isLocationException() {
        return checkinState.locationException;
    }

    public boolean isPhotoRequired() {
        return checkinState.photoRequired;
    }

    public boolean isLeaveWorkPending() {
        return checkinState.leaveWorkPending;
    }

    public CheckinArgs getMode() {
        return checkinState.args;
    }

    public boolean isOutOfTimeRange() {
        return checkinState.outOfTimeRange;
    }

    public boolean isAbnormalLocation() {
        return checkinState.abnormalLocation;
    }

    public int getRetryCount() {
        return checkinState.retryCount;
    }

    public LocationDataItem getCurrentLocation2() {
        return checkinState.location;
    }

    public float getAccuracy() {
        return checkinState.accuracy;
    }

    public boolean isSubmitting() {
        return checkinState.submitting;
    }

    void openModifyPage() {
        AttendanceModifyActivity.ModifyParams params = new AttendanceModifyActivity.ModifyParams();
        params.type = 2;
        if (getActivity() != null) {
            startActivityForResult(AttendanceModifyActivity.createIntent(getActivity(), params), 5);
        }
    }

    void openUpdatePage() {
        if (checkinState.checkinData == null) {
            Logger3.warn(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", "recentCheckInData is null"});
            return;
        }
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", Attendances.CheckinLogFormatter.toLogString(checkinState.checkinData)});
        AttendanceUpdateActivity.LaunchParams params = new AttendanceUpdateActivity.LaunchParams();
        params.checkinData = checkinState.checkinData;
        long correctTime = getCheckinManager().getCorrectCheckinTime();
        // The correct check-in time is in seconds and is multiplied by 1000 for the formatter.
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", "correctCheckinTime", DateFormatter.formatTime(1000 * correctTime)});
        AttendanceReporter.instance.applyTo(params);
        params.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivityForResult(AttendanceUpdateActivity.createIntent(getActivity(), params), 10);
        }
    }

    void reopenUpdatePage() {
        openUpdatePage();
    }

    public AttendanceDataManager getCheckinManager() {
        return cacheHolder;
    }

    public WwAttendance.CheckinData getCheckinData() {
        return checkinState.checkinData;
    }

    public boolean isNeedNotify() {
        return checkinState.needNotify;
    }

    @Override
    public void onSelectedChanged(boolean isSelected) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onSelect isSelected", isSelected});
        checkinState.isSelected = isSelected;
        // Deselecting cancels pending handler messages. A selected tab that fails
        // canLeaveWorkPage() also cancels them instead of scheduling a GPS check.
        if (!isSelected) {
            cancelHandlerMessages();
        } else if (canLeaveWorkPage()) {
            sendDelayedCheckGps("onSelect");
            SS.reportMetric(78503139, "daka_tab1_admin", 1);
        } else {
            cancelHandlerMessages();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, final Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", reqCode, resCode});
        switch (reqCode) {
            // A result code of -1 is Activity.RESULT_OK. On cancel, any waiting callback receives
            // (false, "") and is cleared.
            case 4:
            case 13:
                overridePendingTransition(2130772063, 2130772012);
                if (resCode != -1) {
                    if (this.takePhotoCallback != null) {
                        this.takePhotoCallback.onTakePhotoFinished(false, "");
                        this.takePhotoCallback = null;
                    }
                    return;
                }
                try {
                    String photoPath = null;
                    // Request 4 takes the custom camera's photo first. If there is none, it uses
                    // the first image picked from the album. Request 13 reads the fixed camera
                    // output file.
                    if (4 == reqCode) {
                        photoPath = IMsg.get().parsePhotoUrlFromIntent_CustomCameraActivity(data);
                        if (photoPath == null && data != null && data.hasExtra("album_extra_key_extra_data")) {
                            List selectedItems = (List) data.getSerializableExtra("album_extra_key_extra_data");
                            String[] selectedImageArray = ImagePicker.obtainSelectedImagePathArray(selectedItems, false);
                            if (selectedImageArray != null && selectedImageArray.length > 0) {
                                photoPath = selectedImageArray[0];
                            }
                        }
                    } else {
                        photoPath = CameraParams.getOutputFile().getPath();
                    }
                    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", "photoPath", photoPath});
                    // Without a pending callback the photo goes straight to compression. With one,
                    // the callback is used once and then cleared, so a later result cannot reach
                    // it.
                    if (this.takePhotoCallback == null) {
                        onPhotoCompressed(photoPath);
                    } else {
                        this.takePhotoCallback.onTakePhotoFinished(true, photoPath);
                        this.takePhotoCallback = null;
                    }
                } catch (Throwable throwable) {
                    Logger3.warn("AttendanceFragment", new Object[]{"ReqCode.FORCE_TAKE_PHOTO", throwable});
                }
                break;
            case 10:
                if (resCode == -1) {
                    WwAttendance.CheckinData checkInData = null;
                    try {
                        // The update page returns the modified record under the same key that
                        // getCheckinIntent() writes. If parsing fails, the current record and view
                        // are left unchanged.
                        checkInData = WwAttendance.CheckinData.parseFrom(data.getByteArrayExtra("update_check_in_data"));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                    if (checkInData != null) {
                        checkinState.checkinData = checkInData;
                        parseExceptionFlags(checkinState.checkinData.exceptionType);
                        updateView();
                    }
                }
                break;
            case 1:
                Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", "GET_LOCATION"});
                if (resCode == -1 && data != null) {
                    onLocationSelectedByUser(LocationDataItem.fromIntent(data));
                }
                break;
            case 8:
                if (resCode != -1) {
                    return;
                }
                // data is final because the share callback uses it asynchronously to forward the
                // built message.
                Attendances.buildShareMessage(checkinState.checkinData, new Attendances.ShareResultCallback() {
                    @Override
                    public void onMessageBuilt(MessageItem messageItem) {
                        if (IMsg.get().forwardMessageSingle(getActivity(), data, messageItem, false, -1)) {
                            ToastUtil.showIconToast(ResourceUtil.getString(2131822511), 2131234364);
                        } else {
                            ToastUtil.showIconToast(ResourceUtil.getString(2131822510), 2131234278);
                        }
                    }
                });
                break;
            case 5:
                if (resCode != -1) {
                    return;
                }
                // This replaces the comment and image list with whatever the modify page returned,
                // including null.
                checkinState.comment = data.getStringExtra("intent_key_comment");
                checkinState.imageList = data.getStringArrayExtra("intent_key_image_list");
                // Returned images count as added photos only in location-only mode with outside
                // photo punch required.
                if (isLocationOnlyMode() && cacheHolder.needOutsidePhotoPunch()) {
                    Collections.addAll(addedPhotoPaths, checkinState.imageList);
                }
                updateView();
                // An empty comment or an empty image list is not reported.
                if (checkinState.comment != null && !checkinState.comment.equals("")) {
                    SS.reportEvent(78502610, "addremark_outattendance", 1);
                }
                if (checkinState.imageList != null && checkinState.imageList.length > 0) {
                    SS.reportEvent(78502610, "addpic_outattendance", 1);
                }
                break;
            case 6:
                if (resCode != -1) {
                    return;
                }
                try {
                    // If parsing throws, checkinData keeps its previous value. That value is still
                    // applied, and the page is still marked as checked in.
                    checkinState.checkinData = WwAttendance.CheckinData.parseFrom(data.getByteArrayExtra("intent_key_check_in_data"));
                } catch (Throwable throwable) {
                    Logger3.warn(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", throwable});
                }
                applyCheckinData(checkinState.checkinData);
                if (!(checkinState.imageList == null || checkinState.imageList.length <= 0 || checkinState.picAddedBefore)) {
                    SS.reportEvent(78502610, "addpic_attendance", 1);
                }
                checkinState.checkedIn = true;
                updateView();
                break;
            case 7:
                if (resCode != -1) {
                    return;
                }
                // The list is cleared first, so the selection replaces the previous one. An empty
                // selection sends an empty list to the service.
                checkinState.selectedUsers.clear();
                IContactItem[] selectedResultFromIntent = ISelectFactory.get().getSelectedResultFromIntent(data);
                if (!(selectedResultFromIntent == null || selectedResultFromIntent.length == 0)) {
                    for (IContactItem iContactItem : selectedResultFromIntent) {
                        checkinState.selectedUsers.add(iContactItem.getUser());
                    }
                }
                AttendanceService.getService().modifyRandomReportList(Attendances.VisualRangeUtils.toUserArray(checkinState.selectedUsers), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.onResult", "modifyRandomReportList.onResult errorCode", errorCode});
                    }
                });
                updateView();
                break;
            case 11:
                if (data != null) {
                    int selectIndex = data.getIntExtra("select_index", -1);
                    int resultType = data.getIntExtra("result_type", -1);
                    // Result type 0 chooses a free schedule by index into FreeSchInfo.infos.
                    // Result type 1 previews the next check state at that index. A missing index
                    // (-1) falls through with no action.
                    if (resultType == 0 && selectIndex >= 0) {
                        WwAttendanceModel.FreeSchInfo info = AttendanceManager.getInstance().getFreeSchInfo();
                        long groupId = info.groupid;
                        int scheduleId = info.infos[selectIndex].scheduleId;
                        AttendanceService.getService().nativeSetFreeSchInfo(AttendanceService.getService().getNativeHandle(), groupId, scheduleId, new ICommonResultCallback() {
                            @Override
                            public void onResult(final int errorCode) {
                                Logger3.v("AttendanceFragment", new Object[]{"nativeSetFreeSchInfo result:" + errorCode});
                                if (errorCode == 0) {
                                    retryGetManageInfoAndRecord();
                                    final Toast toast = ToastUtil.showIconToast(ResourceUtil.getString(2131822498), 2131234364);
                                    // The success toast is cancelled after 1000 ms, so it stays up
                                    // for at most one second.
                                    viewHolder.root.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (toast != null) {
                                                toast.cancel();
                                                return;
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        });
                        return;
                    } else if (resultType == 1 && selectIndex >= 0) {
                        WwAttendanceModel.NextCheckState nextCheckState = (WwAttendanceModel.NextCheckState) AttendanceManager.getInstance().getNextCheckStateList().get(selectIndex);
                        viewHolder.showScheduleChanged(nextCheckState);
                        return;
                    }
                }
                break;
        }
    }
}
