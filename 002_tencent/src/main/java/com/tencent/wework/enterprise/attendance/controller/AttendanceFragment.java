package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.attendance.view.AttendanceAutoCheckinOpenBannerView;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.LocationInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance.kjqInfo;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.HashSet;
import java.util.Set;
import unnamed.StringUtils;
import unnamed.ClickableLinkSpan;
import unnamed.EventListener;
import unnamed.Logger3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.InvalidCheckinDialog;
import unnamed.InvalidCheckinDialog.DialogTextHolder;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceManager;
import unnamed.FaceStatus;
import unnamed.AttendanceReporter;
import unnamed.BluetoothScanner;
import unnamed.Unit;
import unnamed.FaceDetectCallback;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener,
        View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener,
        Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {

    enum HandleExceptionResult {
        ShowDialogCannotContinueCheckin,
        NoShowDialog,
        NoShowDialog_butException,
        ShowDialogWaitingUserResponse,
        Unknown
    }

    static final class AnimatorHolder {
        static long animDuration = 300;
        static final long[] animDelays =
                new long[]{0, 200, 250, 300, 350, 400, 450};

        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet showResultSet = null;
        AnimatorSet hideResultSet = null;
        AnimatorSet showButtonSet = null;
        AnimatorSet hideButtonSet = null;
        AnimatorSet showTipSet = null;
        AnimatorSet expandSet = null;
        AnimatorSet collapseSet = null;
        AnimatorSet rippleSet = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet finishSet = null;
        int animationState = 0;
    }

    class BlueToothCheckCallback implements BluetoothScanner.BlueToothCallback {

        @Override
        public void onResult(int resultCode, kjqInfo info) {
            Logger3.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", resultCode});

            // Both result fields are stored before updateView so the view reads a consistent pair.
            checkinState.btResultCode = resultCode;
            checkinState.btInfo = info;

            updateView();
        }
    }

    interface DoneCallback<T> {

        void onDone(T result);
    }

    // 接口回调，拍照完成通知上面一级处理
    public interface TakePhotoCallback {

        void onTakePhotoFinished(boolean isExceptionContinueCheck, String photoPath);
    }

    public interface ClickCallback {

        void onClick(int code, boolean isDialogStillShowing);
    }

    class SensorListener implements SensorEventListener {

        @Override
        public void onAccuracyChanged(Sensor sensor, int arg1) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Orientation updates are dropped while the activity is dead or this page is not
            // selected, so no map redraw happens off-screen.
            if (!isActivityAlive() || !isSelected()) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float mOrientation = event.values[0];
                // 方向变化超过1度时刷新地图
                if (Math.abs(checkinState.lastSensorValue - mOrientation) > 1 && checkinState.locationItem != null) {
                    Logger3.v(LOG_TAG, new Object[]{"SensorListener.onSensorChanged", "update map"});
                    updateMapView(checkinState.locationItem);
                }
                // Stored on every event, not just on redraws, so the 1-degree threshold compares
                // consecutive readings. A drift of 0.5 degree per event never redraws, while a
                // wrap from 359 to 0 counts as 359 degrees and does.
                checkinState.lastSensorValue = mOrientation;
            }
        }
    }

    static ColorStateList checkedTextColor; // 文字颜色效果
    static ClickableLinkSpan highlightSpan;

    /*------------------------------------成员声明-----------------------------------------*/
    String LOG_TAG = "AttendanceFragment:";
    String refactorTag = "Refactor_v27";

    ReportListCallback commonCallback = new ReportListCallback();

    ViewHolder viewHolder = new ViewHolder();

    // 打卡结果返回后公用的显示界面所需的状态变量
    public CheckinState checkinState = new CheckinState();

    // 视图动画
    private AnimatorHolder animators = new AnimatorHolder();

    // 蓝牙打卡检查
    private BluetoothScanner bluetoothChecker;

    private AttendanceAutoCheckinOpenBannerView.BannerClickListener bannerCallback =
            new AttendanceAutoCheckinOpenBannerView.BannerClickListener() {

                @Override
                public void onIconClick() {
                    // Both banner taps dismiss it. Only the text tap also opens the self-settings
                    // screen.
                    checkinState.bannerDismissed = true;
                    viewHolder.refreshAutoCheckinBanner();
                }

                @Override
                public void onTextClick() {
                    checkinState.bannerDismissed = true;
                    viewHolder.refreshAutoCheckinBanner();
                    startActivity(AttendanceSelfSettingActivity.createIntent(getActivity()));
                }
            };

    TakePhotoCallback takePhotoCallback = null;

    // 是否正在显示等待用户响应的异常弹框
    private boolean dialogShowing = false;

    private BlueToothCheckCallback bluetoothCallback;

    private boolean extraFlag = false;
    Set<String> photoPaths = new HashSet<>();
    private CheckExceptionRequest checkExceptionCallback = null;
    private CheckExceptionRequest cameraListener = null;
    private CreateAttendanceListener createAttendanceCallback = new CreateAttendanceListener();
    private SensorListener sensorListener = new SensorListener();
    private AttendanceDataManager dataManager = new AttendanceDataManager();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleMessage",
                    "msg.what", msg.what});
            switch (msg.what) {
                case 999:
                    if (!isActivityAlive()) {
                        break;
                    }

                    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleMessage",
                            "isCurrentFragmentVisible", isFragmentVisible()});
                    // In photo mode this branch always ends handling, so the location-only check
                    // below runs only outside photo mode.
                    if (isPhotoMode() && isFragmentVisible()) {
                        // 若当前处于定位状态，则不再弹框提醒
                        if (getCheckinManager().isLocating()) {
                            return;
                        }

                        // 若地址解析错误，则不再弹框提醒
                        if (getCheckinManager().hasAddressError()) {
                            return;
                        }

                        if (!canShowLocation() && getCheckinManager().hasCorpLocationConfig()
                                && !checkinState.locationChecked) {
                            // On a recheck where wifi is required, the hint is shown only if a
                            // wifi exception has already been found.
                            if (checkinState.needRecheck) {
                                if (getCheckinManager().isWifiCheckRequired() && !checkinState.wifiException) {
                                    break;
                                }
                                showAttendanceHint();
                                break;
                            }

                            showAttendanceHint();
                        }
                        break;
                    }

                    if (isLocationOnlyMode() && isFragmentVisible() && !canShowLocation()) {
                        showAttendanceHint();
                    }

                    break;
                case 1000:
                    refreshLocationState();
                    break;
                case 1002:
                    // Only a LocationDataItem payload redraws. Any other payload is ignored.
                    if (msg.obj != null && msg.obj instanceof LocationDataItem) {
                        updateMapView((LocationDataItem) msg.obj);
                        updateView();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private SensorManager mSensorManager;

    static {
        // 未按下与按下状态的文字颜色
        int normalColor = ResourceUtil.getColor(2131099973);
        int pressedColor = ResourceUtil.getColor(2131099972);
        // The first matching state set wins. A negative attribute id means "state absent", so the
        // first row is the not-pressed color.
        checkedTextColor = new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed}
        }, new int[]{
                normalColor, pressedColor
        });

        highlightSpan = new ClickableLinkSpan(
                ResourceUtil.getColor(2131099973),
                ResourceUtil.getColor(2131099972), 0, 0) {
            @Override
            public void onLinkClick(View widget) {
            }
        };
    }

    public AttendanceFragment() {
    }

    /*--------------------------原始定位相关-------------------------------*/

    private void parseExceptionFlags(int exceptionId) {
        checkinState.exceptionId = exceptionId;
        long flags = exceptionId;
        if (ResourceUtil.hasFlag(flags, 1024L)) {
            checkinState.bluetoothException = true;
        } else {
            checkinState.bluetoothException = false;
        }

        if (ResourceUtil.hasFlag(flags, 1L)) {
            checkinState.timeException = true;
        } else {
            checkinState.timeException = false;
        }

        if (ResourceUtil.hasFlag(flags, 2L)) {
            checkinState.locationException = true;
        } else {
            checkinState.locationException = false;
        }

        if (ResourceUtil.hasFlag(flags, 8L)) {
            checkinState.wifiException = true;
        } else {
            checkinState.wifiException = false;
        }

        if (ResourceUtil.hasFlag(flags, 128L)) {
            checkinState.deviceException = true;
        } else {
            checkinState.deviceException = false;
        }

        if (ResourceUtil.hasFlag(flags, 256L)) {
            checkinState.extraException = true;
        } else {
            checkinState.extraException = false;
        }
    }

    private HandleExceptionResult handleExceptionToShowDialog(int exceptionId, String wording, int checkinType,
                                                              boolean isCheating, ClickCallback callback) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog", "exceptionId", exceptionId,
                "wording", wording, "isCheating", isCheating});
        long flags = exceptionId;
        boolean isCheckinOver = ResourceUtil.hasFlag(flags, 32L);
        boolean isAheadTime = ResourceUtil.hasFlag(flags, 16L);
        boolean isWifiException = ResourceUtil.hasFlag(flags, 8L);
        boolean isLocationException = ResourceUtil.hasFlag(flags, 2L);
        boolean isBluetoothException = ResourceUtil.hasFlag(flags, 1024L);
        boolean isTimeException = ResourceUtil.hasFlag(flags, 1L);
        boolean isDeviceException = ResourceUtil.hasFlag(flags, 128L);
        // The invalid flag outranks every other bit, including checkin-over and ahead-of-time, and
        // always ends the checkin.
        if (ResourceUtil.hasFlag(flags, 2048L)) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                    "exceptionId has exception_invalid"});
            showInvalidExceptionDialog(wording);
            return HandleExceptionResult.ShowDialogCannotContinueCheckin;
        }
        if (!isCheckinOver && !isAheadTime) {
            // Operator precedence groups this as (no wifi and no location exception) or location
            // state not 2. The later branch is reached only when a wifi or location exception
            // exists and the location state is 2; there the cheating and device checks are
            // skipped.
            if (!isWifiException && !isLocationException || getCheckinManager().getLocationState() != 2) {
                if (isCheating) {
                    InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(),
                            DialogTextHolder.illegalAppText());
                    setDialogCallback(dialog, 1, callback);
                    dialog.show();
                    SS.reportEvent(78502610, "checkin_app_illegal_pop_show", 1);
                    return HandleExceptionResult.ShowDialogWaitingUserResponse;
                }
                // If getActivity() is null, no dialog is shown and control skips the else chain,
                // so the method returns Unknown rather than checking wifi, bluetooth or location.
                if (isDeviceException) {
                    if (getActivity() != null) {
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "device exception dialog"});
                        InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(),
                                DialogTextHolder.deviceExceptionText());
                        setDialogCallback(dialog, 2, callback);
                        dialog.show();
                        SS.reportEvent(78502610, "checkin_app_abnormal_phone_show", 1);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                } else {
                    if (isWifiException) {
                        if (isLocationException) {
                            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                    "wifi and location exception, show location exception dialog"});
                            showLocationExceptionDialog(callback);
                            return HandleExceptionResult.ShowDialogWaitingUserResponse;
                        }
                        // With a corp location configured, a wifi exception alone is not blocking,
                        // because the location check is enough.
                        if (getCheckinManager().hasCorpLocationConfig()) {
                            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                    "wifi exception, config corp and not location exception, go on"});
                            return HandleExceptionResult.NoShowDialog;
                        }
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "wifi exception, not config corp, show wifi exception dialog"});
                        showWifiExceptionDialog(callback);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                    if (isBluetoothException) {
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "show bluetooth exception dialog"});
                        showBluetoothExceptionDialog(callback);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                    if (isLocationException) {
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "no wifi exception, show location exception dialog"});
                        showLocationExceptionDialog(callback);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                    // With no exception bit left to act on, the checkin proceeds without a dialog.
                    if (!isTimeException) {
                        return HandleExceptionResult.NoShowDialog;
                    }
                    if (Attendances.shouldShowTimeExceptionDialog(checkinType)) {
                        if (getActivity() != null) {
                            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                    "time exception, show dialog"});
                            InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(),
                                    DialogTextHolder.timeExceptionText(checkinType));
                            setDialogCallback(dialog, 0, callback);
                            dialog.show();
                            return HandleExceptionResult.ShowDialogWaitingUserResponse;
                        }
                    } else if (Attendances.shouldIgnoreTimeException(checkinType)) {
                        // The callback runs synchronously before this method returns, so a caller
                        // treating NoShowDialog_butException as "already handled" must not
                        // continue the checkin again itself.
                        if (callback != null) {
                            callback.onClick(0, false);
                        }
                        return HandleExceptionResult.NoShowDialog_butException;
                    }
                }
                // Reached when a time exception is neither shown nor ignored for this checkin
                // type, or when the activity is gone. The caller then takes no further action.
                return HandleExceptionResult.Unknown;
            }
            // This path prefers the wifi dialog when both wifi and location are flagged, the
            // reverse of the chain above, where both flags give the location dialog.
            if (isWifiException) {
                showWifiExceptionDialog(callback);
            } else {
                showLocationExceptionDialog(callback);
            }
            return HandleExceptionResult.ShowDialogWaitingUserResponse;
        }
        // Checkin-over or ahead-of-time always blocks the checkin. The dialog appears only when
        // there is wording and an activity, so an empty wording blocks silently.
        if (!TextUtils.isEmpty(wording) && getActivity() != null) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                    "checkinOver and aHeadTime"});
            new InvalidCheckinDialog(getActivity(), DialogTextHolder.fromWording(wording)).show();
        }
        return HandleExceptionResult.ShowDialogCannotContinueCheckin;
    }

    public static AttendanceFragment newInstance(FragmentArgs args) {
        AttendanceFragment fragment = new AttendanceFragment();
        // The args are written to the arguments bundle and also kept directly in checkinState.
        // With null args neither is set.
        if (args != null) {
            Bundle bundle = new Bundle();
            args.writeToBundle(bundle);
            fragment.setArguments(bundle);
            try {
                fragment.checkinState.args = args;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    private CheckinData getUpdatedCheckInDataCopy(int checkinTime, LocationDataItem item) {
        CheckinData data = null;
        try {
            // A serialize-and-parse round trip gives an independent copy, so the location and time
            // set below do not change args.checkinData. Any failure is logged and null is
            // returned, so callers must handle null.
            data = CheckinData.parseFrom(MessageNano.toByteArray(checkinState.args.checkinData));
            data.location = Attendances.toLocationInfo(item, checkinState.checkinFlag);
            data.checkinTime = checkinTime;
            data = Attendances.normalizeCheckinData(data);
        } catch (Throwable e) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.getUpdatedCheckInDataCopy", e});
        }
        return data;
    }

    private CheckinData buildBaseCheckInData(boolean needSetComment, boolean needSetImage, int checkinTime,
                                             LocationDataItem item) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.buildBaseCheckInData", "needSetComment", needSetComment,
                "needSetImage", needSetImage});
        // checkinState.args and checkinState.comment must be non-null. The comment is encoded with
        // the platform default charset.
        return Attendances.buildCheckinData(needSetComment, needSetImage, checkinState.args.mode, item,
                checkinState.checkinType, checkinState.mediaIds, checkinState.checkinFlag,
                checkinState.comment.getBytes(), checkinState.photos, checkinState.wifiInfo, getCheckinManager(),
                checkinState.btInfo, checkinState.locationException, checkinState.wifiException,
                checkinState.checkNormal, checkinTime);
    }

    // 优先取详细地址，为空时取地点标题
    static String getLocationText(LocationInfo info) {
        // A null info or empty fields give "", never null.
        String text = "";
        if (info != null) {
            text = StringUtils.getString(info.locationDetail);
            if (StringUtils.isEmpty(text)) {
                text = StringUtils.getString(info.locationTitle);
            }
        }
        return text;
    }

    private void handleCheckExceptionResult(int errorCode, int exceptionId, String wording, LocationInfo info,
                                            boolean isButtonClicked, int checkNormal, boolean isCheating) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult", "errorCode:", errorCode,
                "exceptionId:", exceptionId, "wording", wording, "loc:", Attendances.Printer.locationToString(info),
                "isButtonClicked:", isButtonClicked, "checkNormal", checkNormal, "is_cheating", isCheating});
        // Runs before the error check, so timing is reported for failed requests as well.
        reportCheckinTime(isButtonClicked, errorCode);
        if (errorCode == 0) {
            checkinState.exceptionId = exceptionId;
            checkinState.checkNormal = checkNormal;
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
                    Attendances.Printer.exceptionToString(checkinState.exceptionId)});
            long flags = exceptionId;
            checkinState.bluetoothException = ResourceUtil.hasFlag(flags, 1024L);
            checkinState.timeException = ResourceUtil.hasFlag(flags, 1L);
            checkinState.wifiException = ResourceUtil.hasFlag(flags, 8L);
            checkinState.deviceException = ResourceUtil.hasFlag(flags, 128L);
            // 已出现的该异常保持不变
            checkinState.extraException = ResourceUtil.hasFlag(flags, 256L) || checkinState.extraException;
            // The previous value is captured before it is overwritten, so the reporter sees the
            // transition, for example false to true.
            boolean lastLocationException = checkinState.locationException;
            if (ResourceUtil.hasFlag(flags, 2L)) {
                checkinState.locationException = true;
                SS.reportKv(78502610, "abnormal_location", 1);
                // The locate-out event is sent at most once for this state object. The
                // abnormal_location counter above is sent on every result.
                if (!checkinState.locateOutReported) {
                    SS.reportEvent(78503101, "Checkin_Locate_Out", 1);
                    checkinState.locateOutReported = true;
                }
            } else {
                checkinState.locationException = false;
                SS.reportKv(78502610, "normal_location", 1);
            }
            AttendanceReporter.instance.reportLocationException(lastLocationException, checkinState.locationException);
            boolean isCheckinOver = ResourceUtil.hasFlag(flags, 32L);
            boolean isAheadTime = ResourceUtil.hasFlag(flags, 16L);
            // In mode 1 a non-empty server title replaces the address of
            // checkinState.locationItem, which must already be set.
            if (checkinState.args.mode == 1 && info != null && info.locationTitle != null) {
                String title = StringUtils.getString(info.locationTitle);
                if (!title.equals("")) {
                    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
                            "use new title: ", title});
                    checkinState.locationItem.setAddress(title);
                }
            }
            if (isButtonClicked) {
                handleCheckExceptionWhenCheckinBtnClicked(exceptionId, isCheckinOver, isAheadTime, isCheating,
                        wording);
            }
        } else {
            // On a failed check only exceptionId is reset. The boolean flags keep their last
            // values, so a previous location exception still triggers handleLocationException
            // below.
            checkinState.exceptionId = 0;
            if (900 == errorCode) {
                // Error code 900 gets a dedicated error dialog. Other errors show nothing here.
                AttendanceManager.showErrorDialog(getActivity());
            } else {
                getCheckinManager().isLocating();
            }
        }
        if (checkinState.locationException) {
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
                    "isLocationException true, get in"});
            handleLocationException();
        }
        updateView();
    }

    private void onAddFaceRecgPhotoResult(int errorCode, long response, long needFaceInfo, String message,
                                          byte[][] data) {
        if (errorCode != 0) {
            ToastUtil.show(2131822057, 0);
            Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
                    "add_face_recg_photo_callback,errorcode:" + errorCode});
            return;
        }
        boolean hasResponse = response != 0L;
        boolean isNeedFaceInfo = needFaceInfo != 0L;
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
                "add_face_recg_photo_callback,response:" + hasResponse + " ,needFaceInfo:" + isNeedFaceInfo});
        // The face check dialog opens only when both values are non-zero. Otherwise the result is
        // only logged.
        if (hasResponse && isNeedFaceInfo) {
            SS.reportEvent(78502610, "checkin_app_face_check_dialog_show", 1);
            Attendances.showFaceCheckDialog(getActivity(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cleared on dismiss so updateView no longer treats the face check as in
                    // progress.
                    checkinState.faceCheckShowing = false;
                    updateView();
                }
            }, new FaceDetectCallback<Integer, Unit>() {
                @Override
                public Unit invoke(Integer result) {
                    // Checkin starts only for the enroll-finished code. The face file id must be
                    // read before it is cleared below, because it is cleared after every result,
                    // success or not.
                    if (result.intValue() == FaceStatus.instance.getEnrollFinishedCode()) {
                        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
                                "\u5f55\u5165\u5b8c\u6210\uff0c\u5f00\u59cb\u6253\u5361,faceFileId:"
                                        + FaceViewModel.instance.getFaceFileId()});
                        prepareCheckin();
                        startCheckinWithFace(FaceViewModel.instance.getFaceFileId());
                    }
                    FaceViewModel.instance.setFaceFileId(null);
                    return null;
                }
            });
        }
    }

    private void handleCheckExceptionWhenCheckinBtnClicked(final int exceptionId, boolean isExceptionCheckinOver,
                                                           boolean isExceptionAheadTime, boolean isCheating,
                                                           String wording) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionWhenCheckinBtnClicked",
                "exceptionId", exceptionId, "isExceptionCheckinOver", isExceptionCheckinOver,
                "isExceptionAheadTime", isExceptionAheadTime, "wording", wording});
        HandleExceptionResult result = handleExceptionToShowDialog(exceptionId, wording, checkinState.checkinType,
                isCheating, new ClickCallback() {

                    @Override
                    public void onClick(int code, boolean isDialogStillShowing) {
                        dialogShowing = false;
                        // dialogShowing is cleared on every click, but the checkin continues only
                        // once the dialog has closed. The click code is reported only in that
                        // case.
                        if (!isDialogStillShowing) {
                            AttendanceReporter.instance.reportExceptionDialogClick(code);
                            handleCheckInButtonClick(true, exceptionId);
                        }
                    }
                });
        // Only NoShowDialog continues here. For NoShowDialog_butException the callback has already
        // called handleCheckInButtonClick, and Unknown and ShowDialogCannotContinueCheckin stop
        // the checkin.
        if (result == HandleExceptionResult.NoShowDialog) {
            handleCheckInButtonClick(true, exceptionId);
        }
        if (result == HandleExceptionResult.ShowDialogWaitingUserResponse) {
            // Marks a blocking dialog as open until its ClickCallback clears the flag.
            dialogShowing = true;
        }
    }

    private void postCheckInFinishedAnimation(final AnimatorSet animatorSet, long delay) {
        // The delay is counted from when the post happens, and the activity is checked again at
        // run time because it may have died during the delay.
        viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityAlive()) {
                    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.postCheckInFinishedAnimation",
                            "activity is dead, return"});
                    return;
                }
                if (animatorSet == null) {
                    return;
                }
                // A failing start is logged and swallowed, so a broken animation never ends the
                // checkin flow.
                try {
                    animatorSet.start();
                } catch (Throwable e) {
                    Logger3.trace(LOG_TAG, new Object[]{"AttendanceFragment.postCheckInFinishedAnimation", e});
                }
            }
        }, delay);
    }
}
