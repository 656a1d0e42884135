package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mm.plugin.bluetooth.sdk.util.BlueToothUtil;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.enterprise.apply.api.IApply$_CC;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.enterprise.attendance.view.AttendanceAutoCheckinOpenBannerView;
import com.tencent.wework.enterprise.attendance.view.AttendanceCheckinButtonView;
import com.tencent.wework.enterprise.attendance.view.AttendanceNavigateMapView;
import com.tencent.wework.enterprise.attendance.view.AttendanceOutsideAddCommentView;
import com.tencent.wework.enterprise.attendance.view.AttendanceYellowBannerView;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICheckAttendanceExceptionCallback;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack2;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.AttendanceService.IGetOutsideCheckinLocationCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.AttendanceCheckExceptionsPromise;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.LocationInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance.kjqInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.FreeSchInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.NextCheckState;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.OneSchInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.RamdonCheckLocationItem;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.RamdonCheckLocationResult;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.AdminSelectCallback;
import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.AttendanceExtraInfo;
import unnamed.AttendanceLocator;
import unnamed.AttendanceStats;
import unnamed.BluetoothScanner.BlueToothCallback;
import unnamed.CameraParams;
import unnamed.CancelableTask;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.GlobalConfig;
import unnamed.ImagePicker;
import unnamed.LinkMovementHelper;
import unnamed.LocationConverter;
import unnamed.LocationEngine;
import unnamed.LocationServiceHelper;
import unnamed.Logger;
import com.tencent.wework.login.api.IAccount;
import unnamed.MessageItem;
import unnamed.NoNetworkDialog;
import unnamed.PageTracker;
import unnamed.RandomHelper;
import unnamed.ResultCallback2;
import unnamed.ScheduleSelectDialog;
import unnamed.StringUtil;
import unnamed.ClickableLinkSpan;
import unnamed.TpfEventListener;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.InvalidCheckinDialog;
import unnamed.InvalidCheckinDialog.DialogTextHolder;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceManager;
import unnamed.FaceStatus;
import unnamed.AttendanceReporter;
import unnamed.BluetoothScanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.UrlUtil;
import unnamed.ViewUtils;

/**
 * Attendance check-in screen: entrance and pulse animations, check-in data preparation,
 * photo capture, and the orientation sensor and Bluetooth checks.
 * <p>
 * Check-in page fragment with two modes: photo mode (isPhotoMode) and location-only mode
 * (isLocationOnlyMode). It listens for location, animation, refresh and attendance service events,
 * and all page data lives in checkinState.
 * <p>
 * Check-in screen fragment. It routes clicks, location fixes, attendance service events and the
 * check-in animation into one CheckinState, then redraws with updateView().
 * <p>
 * Check-in page fragment. Location, bluetooth, refresh and service callbacks write into
 * checkinState, and the ViewHolder refresh methods read it to set views.
 * <p>
 * Fragment that renders one check-in screen from checkinState and re-renders through updateView()
 * when location, Bluetooth or service callbacks change that state.
 */
public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener,
        View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener,
        Attendances.OnRefreshListener, IAttendanceServiceObserver, TpfEventListener {

    enum HandleExceptionResult {
        ShowDialogCannotContinueCheckin,
        NoShowDialog,
        NoShowDialog_butException,
        ShowDialogWaitingUserResponse,
        Unknown
    }

    /**
     * Holds every animator for this screen. All of them are built by initEnterAnimators and
     * initPulseAnimator.
     */
    static final class AnimatorHolder {
        /**
         * The values are in milliseconds, the unit Animator delays and durations use. animDuration
         * is static and shared by all holders.
         */
        static final long[] animDelays = new long[]{0, 200L, 250L, 300L, 350L, 400L, 450L};
        static long animDuration = 300L;
        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet expandSet = null;
        AnimatorSet collapseSet = null;
        AnimatorSet animatorSet9 = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;
        int animationState = 0;

        AnimatorHolder() {
        }
    }

    /**
     * Stores the Bluetooth check outcome in checkinState before calling updateView, because the
     * redraw reads these two fields.
     */
    class BlueToothCheckCallback implements BluetoothScanner.BlueToothCallback {

        @Override
        public void onResult(int resultCode, kjqInfo info) {
            Logger.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", resultCode});

            // Both result fields are stored before updateView so the view reads a consistent pair.
            checkinState.bluetoothResult = resultCode;
            checkinState.bluetoothInfo = info;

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
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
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
                    Logger.v(LOG_TAG, new Object[]{"SensorListener.onSensorChanged", "update map"});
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
    /**
     * Static, so one span instance is shared by every fragment. It marks the trailing clickable
     * field of the mode-switch tip.
     */
    static ClickableLinkSpan highlightSpan;

    /*------------------------------------成员声明-----------------------------------------*/
    String LOG_TAG = "AttendanceFragment:";
    String refactorTag = "Refactor_v27";

    ReportListCallback commonCallback = new ReportListCallback();

    /**
     * ViewHolder methods go through this field rather than their own instance. Both refer to the
     * same object because it is created once here.
     */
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
    /**
     * These two fields select which check request is current, one for automatic checks and one for
     * button clicks.
     */
    private CheckExceptionRequest checkExceptionCallback = null;
    private CheckExceptionRequest cameraListener = null;
    /**
     * Only the instance held here may apply its create result. Replacing it makes earlier
     * callbacks drop their results.
     */
    private CreateAttendanceListener createAttendanceCallback = new CreateAttendanceListener();
    private SensorListener sensorListener = new SensorListener();
    private AttendanceDataManager dataManager = new AttendanceDataManager();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleMessage",
                    "msg.what", msg.what});
            switch (msg.what) {
                case 999:
                    if (!isActivityAlive()) {
                        break;
                    }

                    Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleMessage",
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
    Set<String> addedPhotoPaths = new HashSet<>();
    ReportListCallback reportListCallback = new ReportListCallback();
    /**
     * Local photo files removed by doDeleteRecentTokenPhotoFileIfNeed; may be null.
     */
    Set<String> recentTokenPhotoPaths;

    private AttendanceDataManager cacheHolder;
    private boolean flagUnused;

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
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog", "exceptionId", exceptionId,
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
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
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
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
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
                            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                    "wifi and location exception, show location exception dialog"});
                            showLocationExceptionDialog(callback);
                            return HandleExceptionResult.ShowDialogWaitingUserResponse;
                        }
                        // With a corp location configured, a wifi exception alone is not blocking,
                        // because the location check is enough.
                        if (getCheckinManager().hasCorpLocationConfig()) {
                            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                    "wifi exception, config corp and not location exception, go on"});
                            return HandleExceptionResult.NoShowDialog;
                        }
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "wifi exception, not config corp, show wifi exception dialog"});
                        showWifiExceptionDialog(callback);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                    if (isBluetoothException) {
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                                "show bluetooth exception dialog"});
                        showBluetoothExceptionDialog(callback);
                        return HandleExceptionResult.ShowDialogWaitingUserResponse;
                    }
                    if (isLocationException) {
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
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
                            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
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
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleExceptionToShowDialog",
                    "checkinOver and aHeadTime"});
            new InvalidCheckinDialog(getActivity(), DialogTextHolder.fromWording(wording)).show();
        }
        return HandleExceptionResult.ShowDialogCannotContinueCheckin;
    }

    public static AttendanceFragment newInstance(CheckinArgs args) {
        AttendanceFragment fragment = new AttendanceFragment();
        // The args are written to the arguments bundle and also kept directly in checkinState.
        // With null args neither is set.
        if (args != null) {
            Bundle bundle = new Bundle();
            args.writeToBundle(bundle);
            fragment.setArguments(bundle);
            try {
                fragment.checkinState.checkinArgs = args;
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
            data = CheckinData.parseFrom(MessageNano.toByteArray(checkinState.checkinArgs.oldCheckinData));
            data.location = Attendances.toLocationInfo(item, checkinState.checkinFlag);
            data.checkinTime = checkinTime;
            data = Attendances.normalizeCheckinData(data);
        } catch (Throwable e) {
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.getUpdatedCheckInDataCopy", e});
        }
        return data;
    }

    private CheckinData buildBaseCheckInData(boolean needSetComment, boolean needSetImage, int checkinTime,
                                             LocationDataItem item) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.buildBaseCheckInData", "needSetComment", needSetComment,
                "needSetImage", needSetImage});
        // checkinState.args and checkinState.comment must be non-null. The comment is encoded with
        // the platform default charset.
        return Attendances.buildCheckinData(needSetComment, needSetImage, checkinState.checkinArgs.mode, item,
                checkinState.checkinType, checkinState.mediaIds, checkinState.checkinFlag,
                checkinState.comment.getBytes(), checkinState.photoPaths, checkinState.wifiInfo, getCheckinManager(),
                checkinState.bluetoothInfo, checkinState.locationException, checkinState.wifiException,
                checkinState.checkNormal, checkinTime);
    }

    // 优先取详细地址，为空时取地点标题
    static String getLocationText(LocationInfo info) {
        // A null info or empty fields give "", never null.
        String text = "";
        if (info != null) {
            text = StringUtil.getString(info.locationDetail);
            if (StringUtil.isEmpty(text)) {
                text = StringUtil.getString(info.locationTitle);
            }
        }
        return text;
    }

    private void handleCheckExceptionResult(int errorCode, int exceptionId, String wording, LocationInfo info,
                                            boolean isButtonClicked, int checkNormal, boolean isCheating) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult", "errorCode:", errorCode,
                "exceptionId:", exceptionId, "wording", wording, "loc:", Attendances.Printer.locationToString(info),
                "isButtonClicked:", isButtonClicked, "checkNormal", checkNormal, "is_cheating", isCheating});
        // Runs before the error check, so timing is reported for failed requests as well.
        reportCheckinTime(isButtonClicked, errorCode);
        if (errorCode == 0) {
            checkinState.exceptionId = exceptionId;
            checkinState.checkNormal = checkNormal;
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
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
            if (checkinState.checkinArgs.mode == 1 && info != null && info.locationTitle != null) {
                String title = StringUtil.getString(info.locationTitle);
                if (!title.equals("")) {
                    Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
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
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionResult",
                    "isLocationException true, get in"});
            handleLocationException();
        }
        updateView();
    }

    void onAddFaceRecgPhotoResult(int errorCode, long response, long needFaceInfo, String message,
                                          byte[][] data) {
        if (errorCode != 0) {
            ToastUtil.show(2131822057, 0);
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
                    "add_face_recg_photo_callback,errorcode:" + errorCode});
            return;
        }
        boolean hasResponse = response != 0L;
        boolean isNeedFaceInfo = needFaceInfo != 0L;
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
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
            }, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer result) {
                    // Checkin starts only for the enroll-finished code. The face file id must be
                    // read before it is cleared below, because it is cleared after every result,
                    // success or not.
                    if (result.intValue() == FaceStatus.instance.getEnrollFinishedCode()) {
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.remoteCheckExceptionBinary_V27",
                                "\u5f55\u5165\u5b8c\u6210\uff0c\u5f00\u59cb\u6253\u5361,faceFileId:"
                                        + FaceViewModel.Companion.getFaceFileId()});
                        prepareCheckin();
                        onCheckInButtonClicked(FaceViewModel.Companion.getFaceFileId());
                    }
                    FaceViewModel.Companion.setFaceFileId(null);
                    return null;
                }
            });
        }
    }

    private void handleCheckExceptionWhenCheckinBtnClicked(final int exceptionId, boolean isExceptionCheckinOver,
                                                           boolean isExceptionAheadTime, boolean isCheating,
                                                           String wording) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCheckExceptionWhenCheckinBtnClicked",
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
                    Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.postCheckInFinishedAnimation",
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
                    Logger.trace(LOG_TAG, new Object[]{"AttendanceFragment.postCheckInFinishedAnimation", e});
                }
            }
        }, delay);
    }

    /**
     * Copies the current location and, when its title and address are empty, fills them by reverse geocoding.
     */
    private void fixEmptyTitleAddressIfNeed(DoneCallback<LocationDataItem> callback) {
        if (this.checkinState.location == null) {
            // With no location there is nothing to geocode: the callback gets an empty item and
            // fixedLocation is left unchanged.
            callback.onDone(LocationDataItem.create());
            return;
        }
        CheckinState state = this.checkinState;
        // All later fix-ups act on fixedLocation, and the location field itself is left as it was.
        state.fixedLocation = state.location.copy();
        if (GlobalConfig.clearLocationTitleForTest) {
            this.checkinState.fixedLocation.setName("");
            this.checkinState.fixedLocation.setAddress("");
        }
        if (LocationDataItem.isBlank(this.checkinState.fixedLocation)) {
            SS.report(78502610, "attendance_location_empty_2_0", 1);
            Logger.t(LOG_TAG, "AttendanceFragment.fixEmptyTitleAddressIfNeed", "location title address is empty");
            LocationHelper.INSTANCE.requestPoiWithHttp(this.checkinState.fixedLocation.getLatitude(),
                    this.checkinState.fixedLocation.getLongitude(), new LocationHelper.PoiCallback() {
                @Override
                public void onPoiResult(LocationDataItem poiItem) {
                    Logger.t(AttendanceFragment.this.LOG_TAG,
                            "AttendanceFragment.fixEmptyTitleAddressIfNeed.onResult",
                            LocationDataItem.describe(poiItem));
                    // A null geocoding result keeps the copied location, and the empty check below
                    // then reports a failed fix.
                    if (poiItem != null) {
                        AttendanceFragment.this.checkinState.fixedLocation = poiItem;
                    }
                    if (LocationDataItem.isBlank(AttendanceFragment.this.checkinState.fixedLocation)) {
                        SS.report(78502610, "attendance_location_empty_fix_fail_2_0", 1);
                    } else {
                        SS.report(78502610, "attendance_location_empty_fix_ok_2_0", 1);
                    }
                    LocationDataItem fixed = AttendanceFragment.this.checkinState.fixedLocation;
                    // Name and address fill each other. For example, a name of "" with an address
                    // of "A" gives both "A". If both are empty, both stay empty.
                    if (TextUtils.isEmpty(fixed.getName()) && !TextUtils.isEmpty(fixed.getAddress())) {
                        fixed.setName(fixed.getAddress());
                    }
                    if (!TextUtils.isEmpty(fixed.getName()) && TextUtils.isEmpty(fixed.getAddress())) {
                        fixed.setAddress(fixed.getName());
                    }
                    if (callback != null) {
                        callback.onDone(AttendanceFragment.this.checkinState.fixedLocation);
                    }
                }
            });
        } else {
            SS.report(78502610, "attendance_location_not_empty_2_0", 1);
            Logger.v(LOG_TAG, "AttendanceFragment.fixEmptyTitleAddressIfNeed", "location title address is not empty");
            if (callback != null) {
                callback.onDone(this.checkinState.fixedLocation);
            }
        }
    }

    private void showLocationExceptionDialog(ClickCallback clickCallback) {
        Logger.v(LOG_TAG, "AttendanceFragment.showDialog_locationException");

        // Without an activity, no dialog is shown and clickCallback is never called. Callers must
        // not rely on always getting an answer.
        if (getActivity() != null) {
            DialogTextHolder dialogTextHolder;
            Runnable defaultRunnable;
            switch (getCheckinManager().getLocationExceptionType()) {
                case 0:
                    dialogTextHolder = DialogTextHolder.forLocationOrWifiException();
                    SS.reportEvent(78502610, "checkin_abnormal_loc_or_wifi_pop", 1);
                    defaultRunnable = () -> {
                    };
                    break;

                case 1:
                    dialogTextHolder = DialogTextHolder.forGoOutCheck();
                    SS.reportEvent(78502610, "checkin_go_out_check_pop", 1);
                    defaultRunnable = () -> {
                    };
                    break;

                case 2:
                    dialogTextHolder = DialogTextHolder.forLocationForbidden();
                    SS.reportEvent(78502610, "checkin_abnormal_loc_forbidden_pop", 1);
                    defaultRunnable = () -> {
                    };
                    break;

                default:
                    dialogTextHolder = DialogTextHolder.forLocationOrWifiException();
                    SS.reportEvent(78502610, "checkin_abnormal_loc_or_wifi_pop", 1);
                    defaultRunnable = () -> {
                    };
                    break;
            }

            InvalidCheckinDialog attendanceRevokeDialog = new InvalidCheckinDialog(getActivity(), dialogTextHolder);
            // Dialog type 0 is passed for every exception type, so clickCallback always receives
            // type 0 here, whatever getLocationExceptionType returned.
            setupDialogButtons(
                    attendanceRevokeDialog,
                    0,
                    (type, ok) -> dispatchDialogResult(clickCallback, defaultRunnable, type, ok));
            attendanceRevokeDialog.show();
        }
    }

    private static void dispatchDialogResult(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) {
        if (clickCallback != null) {
            clickCallback.onClick(type, ok);
        }

        // The default action runs after the caller's callback, and only on a negative answer.
        if (!ok) {
            defaultRunnable.run();
        }
    }

    /**
     * Handles the result of the face photo: uploads it and starts the face check.
     */
    void onFacePhotoTaken(AttendanceTakePhotoPromise promise, boolean isTakePhotoOk, String path) {
        Logger.v(LOG_TAG,
                "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoFinished",
                "isTakePhotoOk: ", isTakePhotoOk, "photo local path", path, Attendances.getFileLogInfo(path));

        if (isTakePhotoOk) {
            // Compression writes over the source file because input and output are the same path.
            Attendances.compressPhoto(path, path);
            addedPhotoPaths.add(path);
            AttendanceService service = AttendanceService.getService();
            ICommonStringArrayCallback uploadCallback = new ICommonStringArrayCallback() {
                @Override
                public void onResult(int result, String errorMsg, String[] strArray) {
                    Logger.v("AttendanceFragment",
                            "AttendanceFragment.remoteCheckExceptionBinary_V27.uploadImages,errorCode:"
                                    + result + ",strArray:" + Arrays.toString(strArray));
                    // Success needs result 0 and at least one id. Only the first returned id is
                    // used as faceFileId.
                    if (result == 0 && strArray != null && strArray.length != 0) {
                        promise.resolve(true, strArray[0]);
                        AttendanceFragment.this.checkinState.faceFileId = strArray[0];
                    } else {
                        promise.reject("uploadImages,errorCode:" + result);
                        ToastUtil.showToast(2131830589, 0);
                        AttendanceFaceCheckFragment.Companion.setFaceChecking(AttendanceFragment.this, false);
                        AttendanceFragment.this.checkinState.checkinInProgress = false;
                        AttendanceFragment.this.viewHolder.checkinButton.stopRotateAnimation();
                        AttendanceFragment.this.updateView();
                    }
                }
            };
            // The upload and the face check start together. Only the upload callback sets
            // faceFileId, and an upload failure undoes the in-progress state, the loading button
            // and the face-checking flag.
            service.uploadImages(new String[] {path}, true, uploadCallback);
            AttendanceFaceCheckFragment.Companion.startFaceCheck(this, path, () -> updateView());
            resetAndRefresh();
        } else {
            promise.reject("cancel");
            checkinState.checkinInProgress = false;
            updateView();
        }
    }

    private void updateMapView(LocationDataItem item) {
        Logger.v(LOG_TAG, "AttendanceFragment.updateMapView");

        // Map calls must run on the main thread. Off it, this check fires before any map work.
        Check.assertTrue(ThreadUtil.isMainThread(), "updateMapView 不在主线程执行！");

        try {
            if (item == null) {
                Logger.t(LOG_TAG, "AttendanceFragment.updateMapView", "param obj is null");

                return;
            }

            Logger.v(LOG_TAG, "AttendanceFragment.updateMapView", LocationDataItem.describe(item));

            // Mode 1 draws on the navigation map, using the stored target, zoom, padding and flag
            // instead of centering on the item.
            if (checkinState.checkinArgs.mode == 1) {
                if (viewHolder.navigateMapView != null) {
                    viewHolder.navigateMapView.updateLocation(checkinState.nearestCorp, item, checkinState.sensorStarted,
                            checkinState.lastSensorValue, checkinState.mapFlag);
                }

                return;
            }

            if ((getMapViewForCurrent() != null) && (getMapViewForCurrent().getMap() != null)) {
                LatLng center = new LatLng(item.getLatitude(), item.getLongitude());
                getMapViewForCurrent().getMap().setCenter(center);
                // The default view centers on the item at a fixed zoom of 15, replacing any zoom
                // the user set.
                getMapViewForCurrent().getMap().setZoom(15);
            }

        } catch (Throwable throwable) {
            Logger.t(LOG_TAG, "AttendanceFragment.updateMapView", throwable);
        }
    }

    private static void setupDialogButtons(
            InvalidCheckinDialog attendanceRevokeDialog, int dialogType, ClickCallback clickCallback) {

        // counts button clicks so that a dismiss without any click still reports once
        AtomicInteger clickCount = new AtomicInteger(0);
        attendanceRevokeDialog.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final int id = view.getId();

                if (id == 2131297378) {
                    if (clickCallback != null) {
                        clickCount.addAndGet(1);
                        clickCallback.onClick(dialogType, true);
                    }

                } else if (id == 2131297379) {
                    if (clickCallback != null) {
                        clickCount.addAndGet(1);
                        clickCallback.onClick(dialogType, false);
                    }
                }
            }
        });

        attendanceRevokeDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A dismiss with no recorded click is reported as a positive answer (ok = true),
                // so closing the dialog by back or touching outside acts like the confirm button.
                // Clicks are counted only when a callback exists, and views with other ids neither
                // count nor report.
                if (clickCallback != null && clickCount.get() == 0) {
                    clickCallback.onClick(dialogType, true);
                }
            }
        });
    }

    private static void setDialogCallback(InvalidCheckinDialog attendanceRevokeDialog, int dialogType, ClickCallback clickCallback) { setupDialogButtons(attendanceRevokeDialog, dialogType, clickCallback); }

    /**
     * 处理拍照事件
     *
     * @param faceFileId    人脸文件ID
     * @param promise       拍照任务
     * @param response      拍照响应
     * @param takePhotoType 拍照类型
     */
    void handleTakePhotoEvent(
            String faceFileId, AttendanceTakePhotoPromise promise, boolean response, int takePhotoType) {
        Logger.v(LOG_TAG,
                refactorTag, "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent response: ",
                response, "type", takePhotoType);

        // Type 0 is the ordinary photo check-in. Any other type takes the face path below.
        if (takePhotoType == 0) {
            if (response) {
                boolean startTakePhotoCheck = startTakePhotoCheck(new TakePhotoCallback() {
                    @Override
                    public void onTakePhotoFinished(boolean isTakePhotoOk, String path) {
                        Logger.v(AttendanceFragment.this.LOG_TAG,
                                "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoFinished",
                                "isTakePhotoOk: ", isTakePhotoOk, "photo local path", path,
                                Attendances.getFileLogInfo(path));

                        if (isTakePhotoOk) {
                            Attendances.compressPhoto(path, path);
                            promise.resolve(true, path);
                            AttendanceFragment.this.resetAndRefresh();

                            AttendanceFragment.this.addedPhotoPaths.add(path);

                        } else {
                            promise.reject("cancel");

                            AttendanceFragment.this.checkinState.checkinInProgress = false;
                            AttendanceFragment.this.updateView();
                        }
                    }
                });

                Logger.v(LOG_TAG,
                        "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent",
                        "普通拍照打卡", startTakePhotoCheck);
            }
            return;
        }

        Logger.v(LOG_TAG,
                "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent",
                "人脸拍照打卡", response);

        // For face photos, a negative response returns without resolving or rejecting the promise.
        if (!response) {
            return;
        }

        // An existing face file id resolves the promise at once, with no new photo and no upload.
        if (!TextUtils.isEmpty(faceFileId)) {
            Logger.v(LOG_TAG,
                    "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoFinished",
                    "faceFileId: ", faceFileId);
            promise.resolve(true, faceFileId);
            checkinState.faceFileId = faceFileId;

            return;
        }

        Attendances.overridePageTransition(this, 4);
        // The face result comes back later through takePhotoCallback. Only the most recent
        // assignment to this shared field is called, so a newer photo request replaces this one.
        takePhotoCallback = (isTakePhotoOk, path) -> onFacePhotoTaken(promise, isTakePhotoOk, path);
    }

    boolean startTakePhotoCheck(TakePhotoCallback callback) {
        // The callback must be stored before the picker is prepared so that the photo result can
        // find it.
        takePhotoCallback = callback;
        return prepareSelectPhoto();
    }

    private CheckinData getCheckinDataForCheckException(int checkinTime, LocationDataItem item) {
        CheckinData data;
        // When an existing record is reused, its checkinId is zeroed. A missing record makes this
        // method return null, which callers must handle.
        if (checkinState.checkinArgs.isUpdateCheckIn) {
            data = getUpdatedCheckInDataCopy(checkinTime, item);
            if (data != null) {
                data.checkinId = 0L;
            } else {
                Logger.t(LOG_TAG, "AttendanceFragment.getCheckinDataForCheckException", "wtf");
                data = null;
            }
        } else {
            data = buildBaseCheckInData(false, false, checkinTime, item);
        }
        Logger.v(LOG_TAG, "getCheckinDataForCheckException", Attendances.CheckinLogFormatter.formatCheckinData(data));
        return data;
    }

    private void showBluetoothExceptionDialog(ClickCallback clickCallback) {
        Logger.v(LOG_TAG, "AttendanceFragment.showDialog_blueToothKqjException");

        // As with the location dialog, no activity means no dialog and no callback. This path
        // reuses the location/Wi-Fi exception texts.
        if (getActivity() != null) {
            InvalidCheckinDialog attendanceRevokeDialog =
                    new InvalidCheckinDialog(getActivity(), DialogTextHolder.forLocationOrWifiException());

            setupDialogButtons(attendanceRevokeDialog, 0, clickCallback);

            attendanceRevokeDialog.show();
        }
    }

    private static void forwardDialogResult(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) {
        if (clickCallback != null) {
            clickCallback.onClick(type, ok);
        }

        // Same contract as dispatchDialogResult: the caller is told first, and the default runs
        // only when ok is false.
        if (!ok) {
            defaultRunnable.run();
        }
    }

    private void applyCheckinData(CheckinData data) {
        // A null record leaves comment and attachments as they were. A null notes value becomes an
        // empty comment.
        if (data != null) {
            checkinState.comment = StringUtil.nullToEmpty(data.notes);
            checkinState.attachments = Attendances.CheckinDataHelper.getAttachments(data);
        }
    }

    private void onLocationResultOutside(LocationDataItem location) {
        Logger.v(LOG_TAG, "AttendanceFragment.onLocationResult_Outside");
        if (location == null) {
            Logger.t(LOG_TAG, "AttendanceFragment.onLocationResult_Outside", "param location obj is null");
            return;
        }
        try {
            RamdonCheckLocationItem checkItem = Attendances.toRandomCheckLocationItem(location);
            if (checkItem == null) {
                return;
            }
            AttendanceService.getService()
                    .getOutsideCheckinLocation(checkItem, new IGetOutsideCheckinLocationCallback() {
                @Override
                public void onResult(RamdonCheckLocationResult result) {
                    // The service answer is handled through mHandler, so state updates and map and
                    // view refreshes run there, not on the service's callback thread.
                    AttendanceFragment.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger.v(AttendanceFragment.this.LOG_TAG,
                                    "AttendanceFragment.onLocationResult_Outside callback",
                                    Attendances.CheckinLogFormatter.formatLocationResult(result));
                            CheckinState state = AttendanceFragment.this.checkinState;
                            if (result != null && result.item != null) {
                                state.location = Attendances.toLocationDataItem(result.item);
                                // The converted item keeps the source info of the raw fix that
                                // started the request.
                                state.location.sourceInfo = location.sourceInfo;
                                AttendanceFragment.this.logLocationAssign("getOutsideCheckinLocation 1");
                                if (state.location == null) {
                                    state.location = location;
                                    AttendanceFragment.this.logLocationAssign("getOutsideCheckinLocation 2");
                                }
                                if (state.location != null) {
                                    // Only source type 2 marks the location as whitelisted. Every
                                    // other type clears the flag, so a stale true never survives a
                                    // new result.
                                    if (result.locationSourceType == 2) {
                                        state.location.isWhiteList = true;
                                    } else {
                                        state.location.isWhiteList = false;
                                    }
                                    if (GlobalConfig.showLocationSourceTag) {
                                        switch (result.locationSourceType) {
                                            case 0:
                                                state.location.setName("(定位)" + state.location.getName());
                                                break;
                                            case 1:
                                                state.location.setName("(历史)" + state.location.getName());
                                                break;
                                            case 2:
                                                state.location.setName("(白)" + state.location.getName());
                                                break;
                                            case 3:
                                                state.location.setName("(手选)" + state.location.getName());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            // With a null result, a null item or a failed conversion, the raw fix
                            // from the caller is used. After this point, state.location is
                            // non-null.
                            if (state.location == null) {
                                state.location = location;
                                AttendanceFragment.this.logLocationAssign("getOutsideCheckinLocation 3");
                            }
                            if (AttendanceFragment.this.mHandler != null) {
                                // Drop the pending 1-second fallback so the raw fix cannot later
                                // overwrite the location just chosen from the server result.
                                AttendanceFragment.this.mHandler.removeMessages(1002);
                                Logger.v(AttendanceFragment.this.LOG_TAG,
                                        "AttendanceFragment.onLocationResult_Outside",
                                        "remove message MSG_CALLBACK_NOT_INVOKED_WITH_1_SEC_WAIT", 1002);
                            }
                            AttendanceFragment.this.updateMapView(state.location);
                            AttendanceFragment.this.updateView();
                        }
                    });
                }
            });
            if (mHandler != null) {
                // This is the fallback when the server answer is slow: message 1002 carries the
                // raw fix and fires after 1000 ms. The result callback removes it, so it takes
                // effect only if no answer has been handled within that second.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1002, location), 1000L);
                Logger.v(LOG_TAG,
                        "AttendanceFragment.onLocationResult_Outside",
                        "send message MSG_CALLBACK_NOT_INVOKED_WITH_1_SEC_WAIT", 1002);
            }
        } catch (Throwable throwable) {
            Logger.t(LOG_TAG, "AttendanceFragment.onLocationResult_Outside", throwable);
        }
    }

    private void removeServiceObserver() {
        AttendanceService.getService().RemoveObserver(this);
    }

    private void initEnterAnimators() {
      {
        this.animators.fadeInSet = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.addressText, "alpha", 1.0f, 0.0f));
        // fadeInSet lifts the header views by one iconNormalWidth while fading them out, and slides
        // the notice container in from that offset.
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.addressText, "translationY", 0, -getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth)));

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.addressView, "alpha", 1.0f, 0.0f));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.addressView, "translationY", 0, -getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth)));

        // The map container is optional; without it no animators are added for it.
        if (this.viewHolder.mapContainerView != null) {
          animList.add(ObjectAnimator.ofFloat(this.viewHolder.mapContainerView, "alpha", 1.0f, 0.0f));
          animList.add(ObjectAnimator.ofFloat(this.viewHolder.mapContainerView, "translationY", 0, -getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth)));
        }

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.titleView, "alpha", 1.0f, 0.0f));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.titleView, "translationY", 0, -getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth)));

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.outsideCommentView, "alpha", 1.0f, 0.0f));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.outsideCommentView, "translationY", 0, -getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth)));


        // The button's own transition animators depend on whether the user is already checked in.
        animList.addAll(this.viewHolder.checkinButton.createEnterAnimators(isCheckedIn()));

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.checkinButton, "translationY", 0, animators.animationState));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.checkinButton, "scaleX", 1.0f, 0.8f));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.checkinButton, "scaleY", 1.0f, 0.8f));

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.noticeContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.noticeContainerView, "alpha", 0, 1.0f));

        this.animators.fadeInSet.playTogether(animList);
        // This fragment listens to every set, so its callbacks must tell the sets apart by instance.
        this.animators.fadeInSet.addListener(this);
      }

      {
        this.animators.fadeOutSet = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();

        // Each following set slides one container up from one iconNormalWidth below while fading it
        // in.
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.wifiContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.wifiContainerView, "alpha", 0, 1.0f));

        this.animators.fadeOutSet.playTogether(animList);
        this.animators.fadeOutSet.addListener(this);
      }

      {
        this.animators.animatorSet2 = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.locationContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.locationContainerView, "alpha", 0, 1.0f));

        this.animators.animatorSet2.playTogether(animList);
        this.animators.animatorSet2.addListener(this);
      }

      {
        this.animators.animatorSet3 = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();

        animList.add(ObjectAnimator.ofFloat(this.viewHolder.remarkContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.remarkContainerView, "alpha", 0, 1.0f));

        this.animators.animatorSet3.playTogether(animList);
        this.animators.animatorSet3.addListener(this);
      }

      {
        this.animators.animatorSet4 = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bannerContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bannerContainerView, "alpha", 0, 1.0f));
        this.animators.animatorSet4.playTogether(animList);
        this.animators.animatorSet4.addListener(this);
      }

      {
        this.animators.animatorSet5 = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.checkInButton, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.checkInButton, "alpha", 0, 1.0f));
        this.animators.animatorSet5.playTogether(animList);
        this.animators.animatorSet5.addListener(this);
      }

      {
        this.animators.animatorSet6 = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.photoContainer, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.photoContainer, "alpha", 0, 1.0f));
        this.animators.animatorSet6.playTogether(animList);
        this.animators.animatorSet6.addListener(this);
      }

      {
        this.animators.expandSet = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bottomContainerView, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        // For a no-rule check-in the bottom container ends fully transparent instead of visible.
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bottomContainerView, "alpha", 0, checkinState.checkinArgs.isNoRuleCheckIn ? 0.0f : 1.0f));
        this.animators.expandSet.playTogether(animList);
        this.animators.expandSet.addListener(this);
      }

      {
        this.animators.collapseSet = new AnimatorSet();
        List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bottomDivider, "translationY", getAppResources().getDimensionPixelSize(R.dimen.iconNormalWidth), 0));
        animList.add(ObjectAnimator.ofFloat(this.viewHolder.bottomDivider, "alpha", 0, 1.0f));
        this.animators.collapseSet.playTogether(animList);
        this.animators.collapseSet.addListener(this);
      }
    }

    private void initPulseAnimator() {
      this.animators.pulseAnimator = new ObjectAnimator();
      // The child repeats forever between alpha 1.0 and 0.9, so animatorSet10 never ends unless
      // cancelled.
      this.animators.pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      this.animators.pulseAnimator.setPropertyName("alpha");
      this.animators.pulseAnimator.setFloatValues(1.0f, 0.9f, 1.0f);
      this.animators.pulseAnimator.setTarget(this.viewHolder.avatarImage);

      this.animators.animatorSet10 = new AnimatorSet();
      this.animators.animatorSet10.playTogether(this.animators.pulseAnimator);
      // The set's duration overrides the child's, so each pulse cycle lasts 1000 ms.
      this.animators.animatorSet10.setDuration(1000);
    }

    /**
     * A null checkinData is never valid. Outside the new-holiday rule, notes alone suffice, or else
     * a non-empty celllist. Under the new-holiday rule, only non-empty notes count.
     */
    private boolean hasValidCheckin() {
      if (checkinState.checkinData != null) {
        String notesText = StringUtil.toSafeString(checkinState.checkinData.notes);

        boolean isNewHolliday = this.getCheckinManager().isNewHoliday();

        if (!isNewHolliday) {
          if (TextUtils.isEmpty(notesText)) {
            return (checkinState.checkinData.celllist != null) && (checkinState.checkinData.celllist.length != 0);
          }

          return true;
        }

        if (checkinState.checkinData != null) {
          return !TextUtils.isEmpty(notesText);
        }
      }
      return false;
    }

    private Resources getAppResources() {
      if (isAdded()) {
        // Once attached, the activity's resources are used. Before that, the global context keeps
        // animator setup from failing.
        return getActivity().getResources();
      }
      return ResourceUtil.appContext.getResources();
    }

    private String getCorpShortName() {
      return IEnterpriseMgr.get().getCurrentCorpShortName();
    }

    private void doRequestCreateAttendance() {
      CheckinData data = prepareCheckinData();

      Logger.v(LOG_TAG, new Object[]{
          "AttendanceFragment.doRequestCreateAttendance",
          Attendances.CheckinLogFormatter.toLogString(data)});

      // A new listener is created for each request and carries that request's data.
      createAttendanceCallback = new CreateAttendanceListener();
      createAttendanceCallback.setCheckinData(data);
      createAttendanceCallback.start();
    }

    private CheckinData prepareCheckinData() {
      CheckinData data = null;
      if (checkinState.checkinArgs.isUpdateCheckIn) {
        // An update check-in starts from a copy of the existing record; a new one is built from
        // scratch.
        data = this.getUpdatedCheckInDataCopy(getCheckinTime(), getLocationOrDefault());
        if (data != null) {
          data.exceptionType = checkinState.exceptionId;
          data.checknormaldetail = checkinState.checkNormal;
          if (((!checkinState.wifiException) && (!checkinState.locationException))
            || (getCheckinManager().getManageInfo().optionOutRange != 1)) {
            data.isOutRangeAsOuter = false;
          } else {
            // Out-of-range is treated as an outer check-in only when optionOutRange is 1 and either
            // wifiInCorp or locationException is set. The 2 and 8 bits are then cleared, e.g. 0x10A
            // becomes 0x100.
            data.exceptionType &= (~(2 | 8));
            data.isOutRangeAsOuter = true;
          }

          CheckinData result = data;

          boolean isNewHolliday = getCheckinManager().isNewHoliday();
          if (isNewHolliday) {
            result = Attendances.applyVisualRange(result, checkinState.visualRange, false);
          }

          // Any throwable from setting the type, such as a null location, is printed and swallowed
          // so the check-in data is still returned.
          if (Attendances.CheckinDataUtils.shouldSetLocationType(result)) {
            try {
              result.location.type = 1;
            } catch (Throwable ignored) {
              ignored.printStackTrace();
            }
          }

          // A check-in built here from an update is always marked as not automatic.
          result.isAutoBinary = false;

          if (checkinState.cheatingInfo != null) {
            result.cheatingType = checkinState.cheatingInfo.cheatingType;
          }

          data = result;
        }
      } else {
        data = this.buildBaseCheckInData(true, true, getCheckinTime(), getLocationOrDefault());
      }

      // When no data could be built, the photo bit and logging are skipped and null is returned.
      if (data == null) {
        return null;
      }

      // bit 0x100 marks a photo check-in
      int exceptionType = data.exceptionType;
      // The photo bit is cleared first and set again only from photoFlag, so a bit copied from
      // earlier data never survives. For example, 0x10A with photoFlag false becomes 0x00A.
      exceptionType = exceptionType & (~0x100);
      if (checkinState.extraException) {
        exceptionType = exceptionType | 0x100;
      }
      data.exceptionType = exceptionType;

      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.prepareCheckinData", Attendances.CheckinLogFormatter.toLogString(data)});

      return data;
    }


    private LocationDataItem getLocationItem() {
      if(checkinState.locationItem == null)
        return LocationDataItem.create();

      // A copy is kept in locationCopy so callers can change it without touching locationItem. When
      // locationItem is null, a fresh default is returned and locationCopy is left as it was.
      checkinState.locationCopy = checkinState.locationItem.copy();
      return checkinState.locationCopy;
    }

    private boolean isUseSupplyCheckinApplyLogic() {
      // A null checkinData counts as exceptionType 0, which carries no limit flags, so the result is
      // false.
      int exceptionType = checkinState.checkinData == null ? 0 : checkinState.checkinData.exceptionType;

      boolean hasLimit = Attendances.hasAnyLimitFlag(exceptionType);
      boolean isOpen = getCheckinManager().isSupplyCheckinApplyOpen();
      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.isUseSupplyCheckinApplyLogic", hasLimit, isOpen});

      boolean result = hasLimit && isOpen;

      return result;
    }

    private boolean prepareSelectPhoto() {
      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto"});

      if (!CameraParams.hasCameraPermission()) {
        ToastUtil.show(R.string.attendance_reject_visit_camera, 1);
      }

      SS.report(78502610, "checkin_photo_punch_show", 1);

      if (Attendances.isSpecialAccount()) {
        Intent intent = CameraParams.getInstance().createCaptureIntent();
        if (intent != null) {
          // Separate request codes, 13 here and 4 below, let the result handler tell the two capture
          // paths apart.
          startActivityForResult(intent, 13);
          return true;
        } else {
          ToastUtil.show(R.string.phone_no_camera_title, Toast.LENGTH_LONG);
          return false;
        }
      }

      try {
        Intent intent = Attendances.startCamera(this.getActivity());
        if (intent != null) {
          startActivityForResult(intent, 4);
          overridePendingTransition(R.anim.camera_open_enter, R.anim.camera_open_exit);
          return true;
        } else {
          Logger.t(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto", "get take photo Intent object is null"});
          ToastUtil.show(R.string.phone_no_camera_title, Toast.LENGTH_LONG);

          return false;
        }

      } catch (Throwable ignored) {
        Logger.t(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto", ignored});
        return false;
      }
    }

    private void tryRequestCreateAttendance() {
      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.requestCreateAttendance", "start"});

      // Mode 1 submits at once. Mode 2 first demands a photo when isPhotoRequired is true and
      // photoData is null or empty. Any other mode submits nothing.
      switch (checkinState.checkinArgs.mode) {
        case 1:
          doRequestCreateAttendance();
          break;
        case 2:
          boolean isNewHoliday = getCheckinManager().isPhotoRequired();
          if (isNewHoliday) {
            if ((checkinState.photoPaths == null) || (checkinState.photoPaths.length == 0)) {
              // showTipIfNeeded returns whether a tip dialog was shown. If it was, the dialog's
              // click opens the camera; otherwise the camera opens here, so it opens once either
              // way.
              boolean willShowTip = AttendanceManager.showTipIfNeeded(false, getActivity(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                  prepareSelectPhoto();
                }
              });
              if (!willShowTip) {
                prepareSelectPhoto();
              }
            } else {
              doRequestCreateAttendance();
            }
          } else {
            doRequestCreateAttendance();
          }
          break;
      }
    }

    private void handleNavigateMap() {
      // Map handling runs only when check-in is not allowed on the current wifi state.
      if (!canPerformCheckin(checkinState.wifiException)) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleNavigateMap", "wifi is not in corp"});

        handleLocalLocationExceptionCheck();

        if (checkinState.nearestCorp != null) {
          Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleNavigateMap", "nearest corp found"});

          checkinState.nearestCorpFound = true;
          startSensorIfNeed();
          updateMapView(checkinState.locationItem);

        }
      }
    }

    private void startSensorIfNeed() {
      // The orientation sensor is used only in mode 1. The sensorStarted flag keeps the listener
      // from being registered twice.
      if ((checkinState.checkinArgs.mode != 1) || checkinState.sensorStarted) {
        return;
      }

      mSensorManager = (SensorManager) ResourceUtil.appContext.getSystemService(Context.SENSOR_SERVICE);
      if (mSensorManager != null) {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
          // The sampling period is in microseconds, so 500000 requests about two events per second.
          mSensorManager.registerListener(this.sensorListener, sensor, 500000);
          Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.startSensorIfNeed", "start sensor success"});
          checkinState.sensorStarted = true;
        } else {
          // Without an orientation sensor, sensorStarted stays false, so stopSensorIfNeed does
          // nothing.
          checkinState.hasOrientationSensor = false;
          Logger.t(LOG_TAG, new Object[]{"AttendanceFragment.startSensorIfNeed", "no ORIENTATION sensor"});
        }
      }
    }

    private void stopSensorIfNeed() {
      if ((checkinState.checkinArgs.mode != 1) || (mSensorManager == null) || !checkinState.sensorStarted || (sensorListener == null)) {
        return;
      }

      mSensorManager.unregisterListener(sensorListener);
      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.stopSensorIfNeed", "stop sensor success"});
      checkinState.sensorStarted = false;
    }

    private void handleLocalLocationExceptionCheck() {
      if (checkinState.localCheckDone) {
        return;
      }

      // The nearest-corp comparison runs only in photo mode when a local location exception is
      // already set.
      if (isPhotoMode() && (checkinState.locationException)) {
        Attendances.NearestLocationResult result = Attendances.findNearestCorp(getCheckinManager(), checkinState.locationItem);
        checkinState.nearestCorp = result.corp;
        checkinState.distanceToLocation = result.distance;

        if (checkinState.nearestCorp != null) {
          if (GlobalConfig.isTestMode) {
            // In test mode the corp distance is replaced with a random value in the range 0 to 300.
            checkinState.nearestCorp.distance = (long) (300 * Math.random());
          }

          boolean localLocationException = checkinState.locationException;
          // This is the server-style rule: an exception when the measured distance exceeds the
          // corp's distance field plus the clamped threshold. For example, 100 + 200 against 350
          // gives true.
          boolean serverLocationException = (checkinState.distanceToLocation > (checkinState.nearestCorp.distance
            + Attendances.clampLocationThreshold(checkinState.locationThreshold)));

          AttendanceReporter.instance.reportLocationResult(localLocationException, serverLocationException);

          // A disagreement between the local and server-style results is only logged and reported.
          // locationException itself is left unchanged.
          if (localLocationException != serverLocationException) {
            Logger.t(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck", "WTF", localLocationException, serverLocationException});
          }

          Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck",
            "local locationException:", checkinState.locationException});
        } else {
          Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck", "no found nearest corp"});
        }
      }
    }

    private void handleLocationException() { handleLocalLocationExceptionCheck(); }

    private void startBlueToothCheck() {
      Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.startBlueToothCheck"});
      // The scanner and callback are created lazily and reused until stopBlueToothCheck clears them.
      if (bluetoothChecker == null) {
        bluetoothChecker = new BluetoothScanner();
      }

      if (bluetoothCallback == null) {
        bluetoothCallback = new BlueToothCheckCallback();
      }

      bluetoothChecker.startScan(Attendances.ManageInfoUtils.toScanConfig(getCheckinManager().getManageInfo()), bluetoothCallback);
    }

    private void stopBlueToothCheck() {
      if (bluetoothChecker != null) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.stopBlueToothCheck really stop it"});
        bluetoothChecker.stopScan();
      }

      // Both are cleared even when no scanner existed, so the next start always builds new
      // instances.
      bluetoothChecker = null;
      bluetoothCallback = null;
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

    /**
     * Only two banner types react to a click; every other type does nothing.
     */
    private void onClickGuideBanner() {
        switch (checkinState.guideBannerType) {
            case OpenWifiForLocate:
                // Any failure to open the system Wi-Fi settings screen is swallowed, so the click
                // never crashes the page.
                try {
                    SS.report(78502610, "wifi_guide_click", 1);
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    break;
                } catch (Throwable e) {
                    break;
                }
            case OutsideCheckInSummaryMsg:
                {
                    SS.report(78502254, "app_guide_bannerclick", 1);
                    // When offline, shows the same dialog the 3-second timeout would show, and
                    // sends no request and starts no timer.
                    if (!NetworkUtil.isNetworkConnected()) {
                        DialogUtil.show(getActivity(), null, ResourceUtil.getString(2131822229),
                                ResourceUtil.getString(2131822228), null);
                        break;
                    }
                    WorkflowApplyService.getService().SendAppDemoExperience(3, new SendAppDemoExperienceCallback() {
                        public void onResult(boolean isSucc) {
                            Logger.verbose(AttendanceFragment.this.LOG_TAG,
                                    new Object[]{"AttendanceFragment.onResult", "isSucc", isSucc, "isDelayTipShow",
                                    AttendanceFragment.this.checkinState.isDelayTipShow});
                            AttendanceFragment.this.checkinState.isGuiderSuccess = isSucc;
                            // If the timeout dialog is already up, a late success is only recorded
                            // and does not navigate away. A failed result also stays on the page,
                            // but the view is still refreshed.
                            if (!AttendanceFragment.this.checkinState.isDelayTipShow && isSucc) {
                                IApply$_CC.get().SetAppDemoExperienceFlag(3, 1);
                                SS.report(78502254, "app_guide_nowclick", 1);
                                ConversationItem conversationItemByRemoteId = IConversation$_CC.get()
                                        .getConversationItemByRemoteId(10011L);
                                // The conversation with remote id 10011 may not exist locally yet.
                                // In that case it is created first and opened by the localId
                                // passed to the callback.
                                if (conversationItemByRemoteId == null) {
                                    IConversation$_CC.get().createSpecialConversation(3, 10011L, new ConversationCallback() {
                                        public void onConversationCreated(int errorCode, long localId) {
                                            IMsg$_CC.get()
                                                    .startActivityByConversation_MessageListActivity(AttendanceFragment.this.getActivity(),
                                                    localId, false);
                                        }
                                    });
                                } else {
                                    IMsg$_CC.get()
                                            .startActivityByConversation_MessageListActivity(AttendanceFragment.this.getActivity(),
                                            conversationItemByRemoteId.getLocalId(), false);
                                }
                            }
                            AttendanceFragment.this.updateView();
                        }
                    });
                    // Shows the no-network tip if the guide request has not succeeded within 3 seconds
                    viewHolder.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Three seconds later the fragment may be gone, so nothing is shown
                            // then.
                            if (!AttendanceFragment.this.isActivityAlive()) {
                                return;
                            }
                            Logger.verbose(AttendanceFragment.this.LOG_TAG,
                                    new Object[]{"AttendanceFragment.run", "postDelayed.run isGuiderSuccess",
                                    AttendanceFragment.this.checkinState.isGuiderSuccess});
                            if (!AttendanceFragment.this.checkinState.isGuiderSuccess) {
                                // Set before the dialog so that a success callback arriving
                                // afterwards skips navigation.
                                AttendanceFragment.this.checkinState.isDelayTipShow = true;
                                DialogUtil.show(AttendanceFragment.this.getActivity(), null, ResourceUtil.getString(2131822229),
                                        ResourceUtil.getString(2131822228), null);
                            }
                        }
                    }, 3000L);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Returns null when there is no main fragment or it has no locator.
     */
    private LocationDataItem getLocationFromMainFragment() {
        AttendanceMainFragment fragment = getAttendanceMainFragment();
        if (fragment != null) {
            AttendanceLocator locator = fragment.getLocator();
            if (locator != null) {
                return locator.getCurrentLocation();
            }
        }
        return null;
    }

    /**
     * Loads page state from fragmentParam or the check-in manager. In photo mode there are three
     * cases: editing an existing record, overtime check-in (isOutAreaAllowed), or a regular
     * check-in. Location-only mode then overrides the type. LOG_TAG is extended only at the end,
     * so every log line in here uses the base tag.
     */
    private void initDatas() {
        if (isPhotoMode()) {
            if (isPhotoPunchEnabled()) {
                if (this.checkinState.checkinArgs.oldCheckinData != null) {
                    Logger.verbose(LOG_TAG, new Object[]{"AttendanceFragment.initDatas",
                            Attendances.Printer.checkinDataToString(this.checkinState.checkinArgs.oldCheckinData)});
                    CheckinState checkinState = this.checkinState;
                    checkinState.checkinType = checkinState.checkinArgs.oldCheckinData.checkinType;
                    String[] imageUrls = Attendances.ImageHelper.getImageUrls(this.checkinState.checkinArgs.oldCheckinData);
                    if (imageUrls != null && imageUrls.length > 0) {
                        this.checkinState.defaultImageUrl = imageUrls[0];
                    }
                    sendDelayedCheckGps("initDatas updateCheckin");
                } else {
                    Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.initDatas", "oldCheckInDataForUpdate is null"});
                    // The edit page has nothing to edit without the old record, so it closes.
                    finish();
                }
            } else if (isOutAreaAllowed()) {
                CheckinState checkinState = this.checkinState;
                checkinState.checkinType = checkinState.checkinArgs.overTimeCheckInType;
                sendDelayedCheckGps("initDatas overtime");
                Logger.verbose(LOG_TAG,
                        new Object[]{"AttendanceFragment.initDatas", "overtime checkin page: overtime checkin type:",
                        this.checkinState.checkinType});
            } else {
                this.checkinState.checkinStatus = getCheckinManager().getCheckinStatus();
                this.checkinState.checkinType = getCheckinManager().getCheckinType();
                this.checkinState.scheduleInfo = getCheckinManager().getScheduleInfo();
                this.checkinState.ruleLocations = getCheckinManager().getRuleLocations();
                this.checkinState.recentCheckinData = getCheckinManager().getRecentCheckinData();
                if (this.checkinState.recentCheckinData != null) {
                    CheckinState checkinState = this.checkinState;
                    // exceptionId and the exception flags come only from the most recent record;
                    // without one they keep their previous values.
                    checkinState.exceptionId = checkinState.recentCheckinData.exceptionType;
                }
                this.checkinState.overtimeInfo = getCheckinManager().getOvertimeInfo();
                if (this.checkinState.recentCheckinData != null) {
                    parseExceptionFlags(this.checkinState.recentCheckinData.exceptionType);
                }
                if (getCheckinManager().needBlueToothCheck()) {
                    startBlueToothCheck();
                }
                // Result codes 5, 2 and 3 each report once; any other code reports nothing.
                if (getCheckinManager().getNextCheckState() != null) {
                    int resultCode = getCheckinManager().getNextCheckState().resultCode;
                    if (resultCode != 5) {
                        switch (resultCode) {
                            case 2:
                                SS.reportOnce(78502610, "checkin_on_finished_show", 1);
                                break;
                            case 3:
                                SS.reportOnce(78502610, "checkin_off_finished_show", 1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        SS.reportOnce(78502610, "checkin_all_finished_show", 1);
                    }
                }
            }
        }
        if (isLocationOnlyMode()) {
            CheckinState checkinState = this.checkinState;
            // Type 3 is forced and recent data cleared even if a photo-mode branch above has
            // already set them.
            checkinState.checkinType = 3;
            checkinState.recentCheckinData = null;
            // Location is borrowed from the main fragment only when logged in and none is held
            // yet, so a fix already obtained is never overwritten.
            if (!isNotLoggedIn() && this.checkinState.currentLocation == null) {
                this.checkinState.currentLocation = getLocationFromMainFragment();
                logLocationAssign("initDatas");
            }
            this.checkinState.reportPeople = AttendanceManager.getInstance().getReportPeople();
            AttendanceService.getService().getRandomNotifyUsers(reportListCallback);
        }
        // The page state is loaded: updateView may draw from here on.
        this.checkinState.dataReady = true;
        // Each call appends another suffix to LOG_TAG.
        StringBuilder builder = new StringBuilder();
        builder.append(LOG_TAG);
        builder.append(this.checkinState.checkinArgs.tag);
        builder.append(" ");
        builder.append(hashCode());
        LOG_TAG = builder.toString();
        tryStartCheckException("initDatas");
    }

    /**
     * Only applies in mode 1. On a finished or rest day it returns early and the previous tip
     * state stays as it was.
     */
    private void updateAccuracyTip() {
        if (isActivityAlive() && checkinState.checkinArgs.mode == 1) {
            if (getCheckinManager().isCheckinFinished() || getCheckinManager().isRestDay()) {
                return;
            }
            // The tip shows once accuracy is worse than the limit. For example, 620 is above 500
            // in a normal build; in debug mode anything above 10 shows it.
            float accuracyLimit;
            if (GlobalConfig.isDebugMode) {
                accuracyLimit = 10.0F;
            } else {
                accuracyLimit = 500.0F;
            }
            // Accuracy counts only after a fix (isLocated) and when location may be shown;
            // otherwise the tip is hidden.
            if (canShowLocation() && checkinState.isLocated && checkinState.accuracy > accuracyLimit) {
                checkinState.showAccuracyTip = true;
            } else {
                checkinState.showAccuracyTip = false;
            }
            viewHolder.updateTipViews();
        }
    }

    private void updateLoginTip() {
        if (isActivityAlive() && isPhotoMode()) {
            // The early return needs isPrepared(), so before the manager is prepared the login tip
            // is always updated.
            if (getCheckinManager().isPrepared() && (getCheckinManager().isCheckinFinished() || getCheckinManager().isRestDay())) {
                return;
            }
            if (isNotLoggedIn()) {
                checkinState.showLoginTip = true;
            } else {
                checkinState.showLoginTip = false;
            }
            viewHolder.updateTipViews();
        }
    }

    private void stopRefreshTimer() {
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            // Message 999 drives the periodic refresh; removing it is harmless when none is
            // pending.
            mHandler.removeMessages(999);
        }
    }

    private void addServiceObserver() {
        AttendanceService.getService().AddObserver(this);
    }

    /**
     * True only when prepared, status 0, a workday, check-in finished, not yet reported, and a
     * recent record exists. Once the not-reported step is reached it also makes exceptionTipView
     * visible, even when it then returns false.
     */
    private boolean shouldShowReportReason() {
        if (!getCheckinManager().isPrepared()) {
            return false;
        }
        if (checkinState.checkinStatus == 0) {
            if (getCheckinManager().isWorkday()) {
                if (getCheckinManager().isCheckinFinished()) {
                    if (getCheckinManager().hasReported()) {
                        return false;
                    }
                    viewHolder.exceptionTipView.setVisibility(View.VISIBLE);
                    if (checkinState.recentCheckinData != null) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the image of the last cell in the recent record. It falls back to defaultImageUrl (the
     * first image of the record being edited) when there is no cell or the URL is empty.
     */
    private String getRecentImageUrl() {
        String imageUrl;
        if (checkinState.recentCheckinData != null && checkinState.recentCheckinData.celllist != null
                && checkinState.recentCheckinData.celllist.length > 0) {
            imageUrl = StringUtil.bytesToString(
                    checkinState.recentCheckinData.celllist[checkinState.recentCheckinData.celllist.length - 1].imageurl);
        } else {
            imageUrl = null;
        }
        String result = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            result = checkinState.defaultImageUrl;
        }
        return result;
    }

    /**
     * In location-only mode, being selected is enough. Photo mode also requires
     * canLeaveWorkPage(). Any other mode counts as not visible.
     */
    private boolean isCurrentFragmentVisible() {
        boolean selected;
        if (isLocationOnlyMode()) {
            selected = isSelected();
        } else if (isPhotoMode()) {
            if (isSelected() && canLeaveWorkPage()) {
                selected = true;
            } else {
                selected = false;
            }
        } else {
            selected = false;
        }
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceFragment.isCurrentFragmentVisible", selected});
        return selected;
    }

    private boolean isFragmentVisible() { return isCurrentFragmentVisible(); }

    // Text for the debug panel: location accuracy, screen, Wi-Fi and check-in state details
    private CharSequence getDebugInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("\u5b9a\u4f4d\u7cbe\u5ea6: ");
        builder.append(checkinState.accuracy);
        builder.append("\u670d\u52a1\u5668\u914d\u7f6emin,max\u7cbe\u5ea6\uff1a");
        builder.append(Attendances.getMinAccuracy());
        builder.append(",");
        builder.append(Attendances.getMaxAccuracy());
        builder.append("\n");
        builder.append("\u5c4f\u5e55dpi:");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().densityDpi);
        builder.append("\n");
        builder.append("\u5206\u8fa8\u7387:");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().widthPixels);
        builder.append("*");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().heightPixels);
        builder.append("\n");
        builder.append("\u5f53\u524d\u8fde\u63a5Wifi\u4fe1\u606f:\n");
        builder.append("BSSID: ");
        builder.append(NetworkUtil.getBSSID());
        builder.append("\nMAC ADDR: ");
        builder.append(NetworkUtil.getMacAddress());
        builder.append("\n");
        builder.append("v2.7.8 \u540e\u53f0\u4e0b\u53d1\uff1a\u4e0b\u73ed\u81ea\u52a8\u6253\u5361\u5f00\u5173\u662f\u5426\u5f00\u542f\uff1a");
        builder.append(Attendances.isAutoOffCheckinEnabled());
        builder.append("\n");
        builder.append("\u4e0b\u53d1\u7684NextCheckState: ");
        List nextCheckStates = AttendanceManager.getInstance().getNextCheckStates();
        // A null list and an empty list both print a count of 0.
        if (nextCheckStates != null && nextCheckStates.size() != 0) {
            builder.append("\u6570\u91cf\uff1a");
            builder.append(nextCheckStates.size());
            builder.append("\n");
        } else {
            builder.append("\u6570\u91cf\uff1a0");
            builder.append("\n");
        }
        if (nextCheckStates != null) {
            for (WwAttendanceModel.NextCheckState state : (List<WwAttendanceModel.NextCheckState>) nextCheckStates) {
                // Compared by reference, so only the exact object the manager holds is marked as
                // current.
                if (state == getCheckinManager().getNextCheckState()) {
                    builder.append("\u5f53\u524d\uff1a");
                } else {
                    builder.append("\u975e\u5f53\u524d\uff1a");
                }
                builder.append(Attendances.Printer.nextCheckStateToString(state));
                builder.append("\n\n");
            }
        }
        builder.append("\n");
        builder.append(Attendances.Printer.manageInfoToString(AttendanceService.getManageInfo()));
        builder.append("\n\u5f53\u524d\u5730\u70b9:\n");
        String locationText;
        if (checkinState.currentLocation == null) {
            locationText = "null";
        } else {
            locationText = checkinState.currentLocation.toString();
        }
        builder.append(locationText);
        builder.append("\n\u5730\u70b9\u5f02\u5e38\u68c0\u6d4b\u7ed3\u679c:\n");
        builder.append(Attendances.Printer.locationCheckResultToString(checkinState.wifiResult));
        return builder.toString();
    }

    /**
     * Ignored while a request is running. Location state 2 opens the system location settings,
     * state 8 retries loading manage info, and any other state may open the Wi-Fi guide.
     */
    private void onClickRelocate() {
        if (getCheckinManager().isRequesting()) {
            return;
        }
        int locationState = viewHolder.getAddressTitleIconShowWhat();
        if (locationState != 2) {
            if (locationState != 8) {
                SS.report(78502610, "relocate_outattendance", 1);
                startWifiGuideActivityIfNeed();
            } else {
                retryGetManageInfoAndRecord();
            }
        } else {
            LocationServiceHelper.openLocationSettings(getActivity());
        }
    }

    private void retryGetManageInfoAndRecord() {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceFragment.retryGetManageInfoAndRecord"});
        AttendanceMainFragment fragment = getAttendanceMainFragment();
        if (fragment != null) {
            fragment.requestNextCheckState();
        }
    }

    /**
     * The parent is either the main fragment itself or a work fragment nested directly inside it.
     * Any other layout, or any exception, gives null.
     */
    private AttendanceMainFragment getAttendanceMainFragment() {
        try {
            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                return null;
            }
            if (parentFragment instanceof AttendanceWorkFragment) {
                Fragment grandParentFragment = parentFragment.getParentFragment();
                if (grandParentFragment != null && grandParentFragment instanceof AttendanceMainFragment) {
                    return (AttendanceMainFragment) grandParentFragment;
                }
                return null;
            }
            if (!(parentFragment instanceof AttendanceMainFragment)) {
                return null;
            }
            return (AttendanceMainFragment) parentFragment;
        } catch (Throwable e) {
            Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.getAttendanceMainFragment", e});
            return null;
        }
    }

    /**
     * Only meaningful in photo mode, where the parent may be a work fragment; otherwise null.
     */
    private AttendanceWorkFragment getAttendanceWorkFragment() {
        if (isPhotoMode()) {
            try {
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null || !(parentFragment instanceof AttendanceWorkFragment)) {
                    return null;
                }
                return (AttendanceWorkFragment) parentFragment;
            } catch (Throwable e) {
                Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.getAttendanceMainFragment", e});
                return null;
            }
        }
        return null;
    }

    /**
     * Only in mode 1. Without a rule it opens rule setup with scene 0; with a rule it may open the
     * Wi-Fi guide.
     */
    private void onClickRuleEntry() {
        if (checkinState.checkinArgs.mode == 1) {
            if (!getCheckinManager().hasRule()) {
                AttendanceRuleSettingActivity.LaunchParams param = new AttendanceRuleSettingActivity.LaunchParams();
                param.scene = 0;
                getActivity().startActivity(AttendanceRuleSettingActivity.createIntent(getActivity(), param));
            } else {
                startWifiGuideActivityIfNeed();
            }
        }
    }

    /**
     * Does nothing unless the address line shows a Wi-Fi name or a Wi-Fi error. SSID and BSSID are
     * filled only while Wi-Fi is connected and stay null otherwise.
     */
    private void startWifiGuideActivityIfNeed() {
        ShowWhat_AddressDetail detail = viewHolder.getAddressDetail();
        if (detail == ShowWhat_AddressDetail.SHOW_WIFI_NAME || detail == ShowWhat_AddressDetail.SHOW_ERROR_WIFI) {
            AttendanceReporter.INSTANCE.reportWifiGuideEnter();
            AttendanceWifiGuideActivity.Param param = new AttendanceWifiGuideActivity.Param();
            boolean isWifiConnected = NetworkUtil.isWifiConnected();
            if (isWifiConnected) {
                param.ssid = NetworkUtil.getSSID();
                param.bssid = NetworkUtil.getBSSID();
            }
            String tag = LOG_TAG;
            StringBuilder builder = new StringBuilder();
            builder.append("startWifiGuideActivityIfNeed,isWifiConnected:");
            builder.append(isWifiConnected);
            builder.append(" name:");
            builder.append(param.ssid);
            builder.append(" bssid:");
            builder.append(param.bssid);
            Logger.debug(tag, new Object[]{builder.toString()});
            startActivity(AttendanceWifiGuideActivity.createIntent(getActivity(), param));
        }
    }

    /**
     * With the supply-check-in logic, an existing detail URL is opened. Otherwise a new supply
     * request starts from the recent record, or nothing happens without one. The other path opens
     * the modify page for a result under request code 6.
     */
    private void onClickReportReason() {
        if (isUseSupplyCheckinApplyLogic()) {
            if (Attendances.hasSupplyDetailUrl(checkinState.recentCheckinData)) {
                String url = UrlUtil.bytesToUrl(checkinState.recentCheckinData.bkDetailurl);
                Attendances.openUrl(getActivity(), url);
            } else if (checkinState.recentCheckinData != null) {
                int supplyMode = getCheckinManager().getSupplyMode();
                int supplyScene = Attendances.calcSupplyScene(checkinState.recentCheckinData, supplyMode);
                int usedCount = AttendanceManager.getInstance().getSupplyUsedCount();
                int limitCount = AttendanceManager.getInstance().getSupplyLimitCount();
                Attendances.startSupplyCheckin(getActivity(), checkinState.recentCheckinData,
                        getCheckinManager().getManageInfo(), supplyScene, usedCount, limitCount);
                SS.report(78502376, "checkin_supplement_click", 1);
                AttendanceManager.getInstance().setSupplyEntryFlag(1);
            }
        } else {
            if (checkinState.recentCheckinData == null) {
                Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_reportReason", "recentCheckinData is null"});
                return;
            }
            if (getActivity() == null) {
                Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_reportReason", "getActivity() is null"});
                return;
            }
            AttendanceModifyActivity.ModifyParam param = new AttendanceModifyActivity.ModifyParam();
            param.type = 3;
            param.checkinData = checkinState.recentCheckinData;
            param.comment = StringUtil.bytesToString(checkinState.recentCheckinData.notes);
            param.imageList = Attendances.ImageHelper.getImageUrls(checkinState.recentCheckinData);
            param.reportReason = hasValidCheckin();
            startActivityForResult(AttendanceModifyActivity.newIntent(getActivity(), param), 6);
        }
    }

    private void showNoNetworkDialog() {
        // Falls back to the application context when detached. The show call is guarded because
        // showing a dialog can throw when there is no live window.
        Context activity = getActivity();
        if (activity == null) {
            activity = ResourceUtil.appContext;
        }
        NoNetworkDialog dialog = new NoNetworkDialog(activity, 2, 0L, null);
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.showDialog_noNetwork", e});
        }
    }

    /**
     * The radar animation is stopped before the sensor and reset after it.
     */
    final void resetSensorAnimation() {
        viewHolder.checkinButton.stopRotateAnimation();
        stopSensorIfNeed();
        viewHolder.checkinButton.startRotateAnimation();
    }

    /**
     * Defaults to the manager's next check state. Inside a work fragment it uses instead the state
     * key mapped to this very fragment in stateFragments. The result arrives under request code
     * 11.
     */
    private void onClickChangeCheckInPlan() {
        SS.reportOnce(78502610, "checkin_app_select_plan_enter_click", 1);
        List nextCheckStates = AttendanceManager.getInstance().getNextCheckStates();
        WwAttendanceModel.FreeSchInfo info = AttendanceManager.getInstance().getFreeSchInfo();
        WwAttendanceModel.NextCheckState state = AttendanceManager.getInstance().getNextCheckState();
        if (getParentFragment() instanceof AttendanceWorkFragment) {
            for (Map.Entry entry : ((AttendanceWorkFragment) getParentFragment()).fragmentsByState.entrySet()) {
                if (entry.getValue() == this) {
                    state = (WwAttendanceModel.NextCheckState) entry.getKey();
                }
            }
        }
        AttendanceChangeCheckInActivity.Companion.launch(this, state, nextCheckStates, info, 11);
    }

    private void onClickOvertimeCheckInEntry() {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceFragment.onClick_overtimeCheckInEntry"});
        AttendanceOvertimeActivity.OvertimeParam param = new AttendanceOvertimeActivity.OvertimeParam();
        param.overtimeInfo = checkinState.overtimeInfo;
        param.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivity(AttendanceOvertimeActivity.createIntent(getActivity(), param));
        } else {
            Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_overtimeCheckInEntry", "getActivity() is null"});
        }
    }

    /**
     * Result arrives under request code 12; nothing is started while detached.
     */
    private void onClickNoRuleCheckInEntry() {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceFragment.onClick_noRuleCheckInEntry"});
        AttendanceNoRuleCheckInActivity.NoRuleCheckInParam param = new AttendanceNoRuleCheckInActivity.NoRuleCheckInParam();
        param.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivityForResult(AttendanceNoRuleCheckInActivity.newIntent(getActivity(), param), 12);
        } else {
            Logger.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_noRuleCheckInEntry", "getActivity() is null"});
        }
    }

    private boolean shouldShowPhotoMode() {
        if (isPhotoMode()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes only non-empty paths whose file exists. The token photo store entry is cleared only
     * when the set was non-empty, and the set itself is left unchanged.
     */
    private void doDeleteRecentTokenPhotoFileIfNeed() {
        Set photoPaths = this.recentTokenPhotoPaths;
        if (photoPaths != null && photoPaths.size() > 0) {
            for (String path : this.recentTokenPhotoPaths) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Logger.verbose(LOG_TAG,
                                new Object[]{"AttendanceFragment.doDeleteRecentTokenPhotoFileIfNeed", "File.delete", path});
                        file.delete();
                    }
                }
            }
            Attendances.TokenPhotoStore.delete(Attendances.TokenPhotoStore.getKey());
        }
    }

    private void showCancelConfirmDialog() {
        DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(2131822057), ResourceUtil.getString(2131822283), ResourceUtil.getString(2131824024), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The negative button cancels the pending create request and refreshes the view.
                // The positive button sends the create request again, and any other button does
                // nothing.
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        createAttendanceCallback.cancel();
                        updateView();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        doRequestCreateAttendance();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Records count as present when the check-in text is non-empty or the item list has at least
     * one entry. Null check-in data gives false.
     */
    private boolean hasAttendanceRecords() {
        if (checkinState.checkinData != null) {
            if (!TextUtils.isEmpty(Attendances.CheckinDataUtils.getCheckinText(checkinState.checkinData))) {
                return true;
            }
            List p = Attendances.CheckinDataUtils.getCheckinItems(checkinState.checkinData);
            if (p != null && p.size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void stopRestTimer() {
        ISetting.get().stopRest(null);
    }

    private boolean isActivityAlive() {
        boolean destroyed;
        try {
            if (getActivity() == null) {
                return false;
            }
            if (getActivity().isFinishing()) {
                return false;
            }
            // isDestroyed is only available from API 17. Below that, an activity that exists and
            // is not finishing counts as alive.
            if (ResourceUtil.getSdkInt() < 17) {
                return true;
            }

            destroyed = getActivity().isDestroyed();
        } catch (Throwable tr) {
            Logger.v(LOG_TAG, "AttendanceFragment.isActivityAlive", tr);
            return true;
        }

        if (destroyed) {
            return false;
        }
        return true;
    }

    private boolean shouldShowWifiGuide() {
        boolean shouldShow = false;
        // The guide needs a location, an accuracy value of 100 or more, and no Wi-Fi connection.
        // Mode 1 also needs hasWifiFlag, mode 2 needs nothing more, and any other mode never shows
        // it unless forced.
        if (checkinState.locationItem != null && checkinState.accuracy >= 100f && !NetworkUtil.isWifiConnected(getActivity())) {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.hasWifiFlag) {
                        shouldShow = true;
                    }
                    break;

                case 2:
                    shouldShow = true;
                    break;

                default:
                    break;
            }
        }

        // The forced flag overrides every condition above, even when there is no location yet.
        if (GlobalConfig.forceWifiGuide) {
            shouldShow = true;
        }

        // Deciding to show the guide also records it, so callers must not call this just to peek
        // at the result.
        if (shouldShow) {
            markWifiGuideShown();
        }

        return shouldShow;
    }

    /**
     * The toast is shown at most once while hintShown stays true.
     */
    private void showAttendanceHint() {
        if (checkinState.hintShown) {
            return;
        }
        checkinState.hintShown = true;
        Attendances.showNoAuthToast(getActivity(), 1);
    }

    /**
     * The statistics event is sent only the first time the guide is shown for this state.
     */
    private void markWifiGuideShown() {
        if (!checkinState.wifiGuideShown) {
            SS.e(78502610, "wifi_guide_show", 1);
            checkinState.wifiGuideShown = true;
        }
    }

    /**
     * A retry re-enters the normal check-in click path with a null argument. The null Unit return
     * only satisfies the callback type.
     */
    private Unit onFaceRecogRetryClick() {
        Logger.v(LOG_TAG, "AttendanceFragment.take_face_recg_photo_callback.onRetryClick");
        onCheckInButtonClicked(null);
        return null;
    }

    private static void reportAbnormalLocOrWifiPunch() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void emptyReportFirst() {
    }

    private static void reportGoOutCheckPunch() {
        SS.f(78502610, "checkin_go_out_check_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAlt() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAltTwo() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    private static void emptyReportSecond() {
    }

    private static void reportGoOutCheckPunchAlt() {
        SS.f(78502610, "checkin_go_out_check_punch", 1);
    }

    private static void reportAbnormalLocOrWifiPunchAltThree() {
        SS.f(78502610, "checkin_abnormal_loc_or_wifi_punch", 1);
    }

    /**
     * This only acts in photo mode when the parent is an AttendanceWorkFragment. Errors from the
     * parent are logged, not rethrown.
     */
    private void updateWorkFragmentState(WwAttendanceModel.NextCheckState state) {
        if (isPhotoMode()) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                try {
                    if (parentFragment instanceof AttendanceWorkFragment) {
                        ((AttendanceWorkFragment) parentFragment).showFragment(state);
                    }
                } catch (Throwable t) {
                    Logger.t(LOG_TAG, "AttendanceFragment.changeWorkAttendanceFragment", t);
                }
            }
        }
    }

    /*
     定位回调
     */
    private void onLocationResultDuty(final LocationDataItem item) {
        // This has to be read before locationItem is overwritten below. The first fix sets up the
        // navigation map, and later fixes only rerun a pending local exception check.
        boolean firstTry = checkinState.locationItem == null;

        Logger.v(LOG_TAG, "AttendanceFragment.onLocationResult_Duty", "param",
                LocationDataItem.describe(item));

        checkinState.locationItem = item;
        logLocationAssign("onLocationResult_Duty");

        // 获取是否弹出打卡异常弹窗
        if (!checkinState.pendingAutoCheckin && (!getCheckinManager().isFreeMode()
                || getCheckinManager().needsExceptionCheck(getActivity()))) {
            tryStartCheckException("onLocationResult");
        }

        if (firstTry) {
            handleNavigateMap();
        } else if (checkinState.locationException) {
            handleLocalLocationExceptionCheck();
        }

        updateMapView(checkinState.locationItem);

        updateView();
    }

    /**
     * The address is preferred, with the name as a fallback. A null item gives an empty string.
     */
    static String getLocationDisplayText(LocationDataItem item) {
        String addr = "";
        if (item != null) {
            addr = item.getAddress();
            if (StringUtil.isEmpty(addr)) {
                addr = item.getName();
            }
        }
        return addr;
    }

    /*
     用户选择地址
      */
    private void onLocationSelectedByUser(LocationDataItem item) {
        // A null selection is only logged, and the current location is kept.
        if (item != null) {
            checkinState.locationItem = item;
            logLocationAssign("onLocationSelected");

            WwAttendanceModel.RamdonCheckLocationItem selectedItem = Attendances.toCheckLocationItem(
                    item);

            if (selectedItem != null) {
                AttendanceService.getService().setOutsideCheckinLocationByUserSelect(selectedItem);
            }

            Logger.v(LOG_TAG, "AttendanceFragment.onLocationSelected",
                    LocationDataItem.describe(item));
            // The map and views below are touched directly, so this must run on the main thread.
            Check.assertTrue(ThreadUtil.isMainThread(),
                    "onLocationSelected 不在主线程执行！");

            // The map can be absent outside location-only mode, so centering is skipped then.
            if (getMapViewForCurrent() != null && getMapViewForCurrent().getMap() != null) {
                getMapViewForCurrent().getMap()
                        .setCenter(LocationConverter.toLatLng(item));
            }

            updateView();
        } else {
            Logger.t(LOG_TAG, "AttendanceFragment.onLocationSelected",
                    "param is null");
        }
    }

    private void initUI() {
        // viewsReady stays false until every view below is bound. If binding throws, it stays
        // false.
        checkinState.viewsReady = false;

        // The map stub is inflated only in location-only mode. Otherwise mapContainerView and
        // mapView stay unset and mapView() callers must check for null.
        if (isLocationOnlyMode()) {
            ((ViewStub) viewHolder.root.findViewById(2131302286)).inflate();
            viewHolder.mapContainerView = viewHolder.root.findViewById(2131301317);
            viewHolder.mapView = viewHolder.root.findViewById(2131301316);
            // 不显示地图的比例尺
            viewHolder.mapView.getUiSettings().setScaleControlsEnabled(false);
            viewHolder.mapView.setTouchMode(3);
        }
        viewHolder.addressText = viewHolder.root.findViewById(2131296468);
        viewHolder.addressText.setOnClickListener(this);
        viewHolder.addressView = viewHolder.root.findViewById(2131296461);
        viewHolder.addressView.setOnClickListener(this);
        viewHolder.addressView2 = viewHolder.root.findViewById(2131304455);
        viewHolder.checkinButton = viewHolder.root.findViewById(2131297684);
        viewHolder.checkinButton.setListener(new AttendanceCheckinButtonView.CheckinClickListener() {
            @Override
            public void onClick() {
                onCheckInButtonClicked(null);
            }
        });
        viewHolder.noticeText = (ConfigurableTextView) viewHolder.root.findViewById(2131296588);
        viewHolder.wifiContainerView = viewHolder.root.findViewById(2131296602);
        viewHolder.checkinTimeText = viewHolder.root.findViewById(2131296590);
        viewHolder.locationText = viewHolder.root.findViewById(2131296589);
        viewHolder.outsideCommentView = viewHolder.root.findViewById(2131302283);
        viewHolder.outsideCommentView.setListener(new AttendanceOutsideAddCommentView.CommentListener() {
            @Override
            public void onAddCommentClick() {
                openModifyPage();
            }

            @Override
            public void onCommentAreaClick() {
                openModifyCommentPage();
            }
        });
        viewHolder.buttonHintText = viewHolder.root.findViewById(2131296600);
        viewHolder.buttonHintText.setOnClickListener(this);
        viewHolder.bottomDivider = viewHolder.root.findViewById(2131303069);
        viewHolder.extraContainerView = viewHolder.root.findViewById(2131303024);
        viewHolder.legacyTimeText = viewHolder.root.findViewById(2131296601);
        viewHolder.avatarImage = viewHolder.root.findViewById(2131301079);
        viewHolder.photoImage = viewHolder.root.findViewById(2131301080);
        viewHolder.avatarLayout = viewHolder.root.findViewById(2131301081);
        viewHolder.contentView = viewHolder.root.findViewById(2131305536);
        viewHolder.footerView = viewHolder.root.findViewById(2131301269);
        // The debug page is reachable only in non-publish builds. Returning false leaves the long
        // click unconsumed.
        if (!AppConfig.IS_PUBLISH) {
            viewHolder.footerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!AppConfig.IS_PUBLISH) {
                        AttendanceDebugInfoActivity.start(getActivity(), getDebugInfo());
                    }
                    return false;
                }
            });
        }
        viewHolder.footerContainer = viewHolder.root.findViewById(2131296593);
        viewHolder.addressContainerView = viewHolder.root.findViewById(2131297690);
        viewHolder.clockTimeText = viewHolder.root.findViewById(2131297692);
        viewHolder.locationContainerView = viewHolder.root.findViewById(2131296591);
        viewHolder.remarkContainerView = viewHolder.root.findViewById(2131296596);
        viewHolder.photoContainer = viewHolder.root.findViewById(2131296599);
        viewHolder.checkinPhotoImage = viewHolder.root.findViewById(2131296598);
        viewHolder.bottomContainerView = viewHolder.root.findViewById(2131296603);
        viewHolder.shiftContainerView = viewHolder.root.findViewById(2131296587);
        viewHolder.shiftContainerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect shiftRect = new Rect();
                Rect buttonRect = new Rect();

                viewHolder.shiftContainerView.getGlobalVisibleRect(shiftRect);
                viewHolder.checkinButton.getGlobalVisibleRect(buttonRect);

                // Vertical offset between the top of the shift container and the top of the
                // check-in button, both in screen coordinates. For example, a container top at 900
                // and a button top at 600 give 300. It is read inside a layout callback because
                // both rects are still empty before the first layout pass.
                animators.animationState = shiftRect.top - buttonRect.top;

                initEnterAnimators();

                // The listener removes itself, so the offset and the enter animators are computed
                // once. Later layout changes do not rebuild them.
                viewHolder.shiftContainerView.removeOnLayoutChangeListener(this);

                // A pending auto check-in in photo mode starts its animation here. This has to
                // come after initEnterAnimators, because it plays the sets built there.
                if (checkinState.pendingAutoCheckin && isPhotoMode()) {
                    playAnimations(true);
                }
            }
        });
        viewHolder.bannerContainerView = viewHolder.root.findViewById(2131296604);
        viewHolder.checkInButton = viewHolder.root.findViewById(2131296595);
        viewHolder.checkInButton.setOnClickListener(this);

        initPulseAnimator();

        viewHolder.divider = viewHolder.root.findViewById(2131300157);
        viewHolder.divider.setOnClickListener(this);
        viewHolder.buttonContainerView = viewHolder.root.findViewById(2131296594);
        viewHolder.actionText = viewHolder.root.findViewById(2131304901);
        viewHolder.actionText2 = viewHolder.root.findViewById(2131304458);
        viewHolder.checkinTypeText = viewHolder.root.findViewById(2131302291);
        viewHolder.checkinTypeSubText = viewHolder.root.findViewById(2131303440);
        viewHolder.divider2 = viewHolder.root.findViewById(2131303441);
        viewHolder.selectorLayout = viewHolder.root.findViewById(2131303442);
        viewHolder.checkinTypeText.setOnClickListener(this);
        viewHolder.checkinTypeSubText.setOnClickListener(this);

        viewHolder.dateText = viewHolder.root.findViewById(2131300149);
        viewHolder.guideSubtitle = viewHolder.root.findViewById(2131300148);

        viewHolder.checkinTypeContainerView = viewHolder.root.findViewById(2131300150);
        viewHolder.checkinTypeView = viewHolder.root.findViewById(2131300152);
        viewHolder.selectorArrowView = viewHolder.root.findViewById(2131302306);
        viewHolder.bannerView = viewHolder.root.findViewById(2131297146);

        viewHolder.titleView = viewHolder.root.findViewById(2131300413);
        viewHolder.yellowBanner = viewHolder.root.findViewById(2131305607);
        viewHolder.bannerText = viewHolder.root.findViewById(2131296592);
        viewHolder.bannerText.setOnClickListener(this);
        viewHolder.noticeContainerView = viewHolder.root.findViewById(2131296479);
        viewHolder.noticeSubText = viewHolder.root.findViewById(2131296480);
        viewHolder.buttonHintContainer = viewHolder.root.findViewById(2131303070);
        viewHolder.autoCheckinStub = viewHolder.root.findViewById(2131302011);
        // The navigation map view exists only in photo mode without a custom rule. In every other
        // case navigateMapView stays unset.
        if (isPhotoMode() && !isCustomRuleEnabled()) {
            viewHolder.autoCheckinStub.inflate();
            viewHolder.navigateMapView = viewHolder.root.findViewById(2131302010);
            viewHolder.navigateMapView.setListener(new AttendanceNavigateMapView.NavigateListener() {
                @Override
                public void onTipClick() {
                    showNotInCorpGuide();
                }

                @Override
                public void onTipTimeout() {
                    updateAccuracyTip();
                }
            });
        }
        // mapView() is null when the map stub was not inflated.
        if (getMapViewForCurrent() != null) {
            Logger.v(LOG_TAG, "AttendanceFragment.initUI", "tencentMap version:",
                    getMapViewForCurrent().getMap().getVersion());
        }
        viewHolder.navigateIcon = viewHolder.root.findViewById(2131297691);
        viewHolder.autoCheckinBanner = viewHolder.root.findViewById(2131296994);
        viewHolder.autoCheckinBanner.setListener(bannerCallback);

        viewHolder.adminPanel = viewHolder.root.findViewById(2131302074);
        viewHolder.adminIcon = viewHolder.root.findViewById(2131302076);
        viewHolder.adminTitle = viewHolder.root.findViewById(2131302077);
        viewHolder.contactManagerButton = viewHolder.root.findViewById(2131302075);
        viewHolder.exceptionText = viewHolder.root.findViewById(2131302073);
        viewHolder.bottomBar = viewHolder.root.findViewById(2131301263);

        checkinState.viewsReady = true;
    }

    private boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkConnected();
    }

    private boolean isSelected() {
        return checkinState.isSelected;
    }

    /**
     * Check-in is allowed only when the manager is prepared and available and the location has not
     * changed. A changed location always blocks it.
     */
    private boolean canPerformCheckin(boolean locationChanged) {
        if (!getCheckinManager().isPrepared()) {
            return false;
        }

        if (!getCheckinManager().isCheckinAvailable()) {
            return false;
        }

        if (locationChanged) {
            return false;
        }

        return true;
    }

    /**
     * Each flag value keeps its own request field, so starting one kind of request does not
     * replace the reference to the other kind.
     */
    private void startCheckTask(boolean canLocationChanged) {
        if (canLocationChanged) {
            cameraListener = new CheckExceptionRequest(canLocationChanged);
            cameraListener.start();
        } else {
            checkExceptionCallback = new CheckExceptionRequest(canLocationChanged);
            checkExceptionCallback.start();
        }
    }

    private void doWorkCheckIn(boolean isEasyVersion) {
        // Without a location the check starts at once; otherwise the address is filled in first
        // and the check starts in the callback.
        if (checkinState.location == null) {
            if(isEasyVersion){
                tryRequestCreateAttendance();
            }else {
                startCheckTask(true);
            }
            updateView();
        } else {
            fixEmptyTitleAddressIfNeed(new DoneCallback<LocationDataItem>() {
                @Override
                public void onDone(LocationDataItem tencentLocation) {
                    Logger.v(LOG_TAG, "AttendanceFragment.doWorkCheckInClicked.onDone", "before", LocationDataItem.describe(checkinState.location));
                    Logger.v(LOG_TAG, "AttendanceFragment.doWorkCheckInClicked.onDone", "after", LocationDataItem.describe(checkinState.location));

                    // The location is replaced only after fixEmptyTitleAddressIfNeed returns, so
                    // the check below uses the fixed-up item.
                    checkinState.location = tencentLocation;
                    logLocationAssign("doWorkCheckInClicked.fixEmptyTitleAddressIfNeed callback onDone");

                    if (isEasyVersion) {
                        tryRequestCreateAttendance();
                    } else {
                        startCheckTask(true);
                    }
                    updateView();
                }
            });
        }
    }

    // With skipAnimation the sets run at zero duration and without delay.
    private void playAnimations(final boolean skipAnimation) {
        if (skipAnimation) {
            checkinState.isAnimating = false;
            AnimatorHolder.animDuration = 0;
        } else {
            checkinState.isAnimating = true;
            AnimatorHolder.animDuration = getAppResources().getInteger(R.integer.attendance_checkin_animation_duration);
        }

        // Position in this list picks the start delay from animDelays, so order sets the stagger.
        // A null entry is skipped but still uses up its delay slot.
        final List<AnimatorSet> sets = new ArrayList<>();
        sets.add(animators.fadeInSet);
        sets.add(animators.fadeOutSet);
        sets.add(animators.animatorSet2);
        sets.add(animators.animatorSet3);

        // Mode 1 can add three sets, for seven in all, which is exactly the length of animDelays;
        // adding another set here needs another delay entry or the index runs past the array.
        switch (checkinState.checkinArgs.mode) {
            case 1:
                if (getCheckinManager().isPrepared()) {
                    sets.add(animators.animatorSet6);
                }
                sets.add(animators.expandSet);
                sets.add(animators.collapseSet);
                break;
            case 2:
                // Mode 2 plays animatorSet6 only when the check-in data has items or non-empty
                // text.
                if (checkinState.checkinData != null && Attendances.CheckinDataUtils.getItemList(checkinState.checkinData).size() > 0) {
                    sets.add(animators.animatorSet6);
                } else {
                    if (!TextUtils.isEmpty(Attendances.CheckinDataUtils.getText(checkinState.checkinData))) {
                        sets.add(animators.animatorSet6);
                    }
                }
                break;
            default:
                break;
        }

        // animatorSet9 records the last list entry even when that entry is null, so it may be null
        // after this.
        if (sets.size() > 0) {
            animators.animatorSet9 = sets.get(sets.size() - 1);
        }

        for (int i = 0; i < sets.size(); i++) {
            AnimatorSet set = sets.get(i);

            if (set == null) {
                continue;
            }

            set.setDuration(AnimatorHolder.animDuration);

            if (skipAnimation) {
                set.start();
                set.setStartDelay(0);
            } else {
                postCheckInFinishedAnimation(set, AnimatorHolder.animDelays[i]);
            }
        }
    }

    public static void invokeDispatchDialogResult2(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) {
        forwardDialogResult(clickCallback, defaultRunnable, type, ok);
    }

    public static void onForwardDialogClick(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) { invokeDispatchDialogResult2(clickCallback, defaultRunnable, type, ok); }

    public static void invokeReportGoOutCheckPunchAlt() {
        reportGoOutCheckPunchAlt();
    }

    public static void invokeEmptyReportSecond() {
        emptyReportSecond();
    }

    public static Unit invokeOnFaceRecogRetryClick(AttendanceFragment fragment) {
        return fragment.onFaceRecogRetryClick();
    }

    public static void invokeReportAbnormalLocOrWifiPunch() {
        reportAbnormalLocOrWifiPunch();
    }

    public static void invokeReportAbnormalLocOrWifiPunchAltThree() {
        reportAbnormalLocOrWifiPunchAltThree();
    }

    public static void invokeReportGoOutCheckPunch() {
        reportGoOutCheckPunch();
    }

    public static void invokeDispatchDialogResult(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) {
        dispatchDialogResult(clickCallback, defaultRunnable, type, ok);
    }

    public static void onDispatchDialogClick(ClickCallback clickCallback, Runnable defaultRunnable, int type, boolean ok) { invokeDispatchDialogResult(clickCallback, defaultRunnable, type, ok); }

    public static void invokeReportAbnormalLocOrWifiPunchAltTwo() {
        reportAbnormalLocOrWifiPunchAltTwo();
    }

    public static void invokeReportAbnormalLocOrWifiPunchAlt() {
        reportAbnormalLocOrWifiPunchAlt();
    }

    public static void invokeEmptyReportFirst() {
        emptyReportFirst();
    }

    void onFaceRecgFinished(final String errorMsg, final int errorCode, final boolean isErrorResponse) {
        boolean isSuccess = false;
        // Error code 0 is the only success value.
        if (errorCode == 0) {
            isSuccess = true;
        }

        Logger.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionBinary_V27.face_recg_finished_callback","errorCode:" + errorCode + ",response:" + isErrorResponse + ",isSuccess:" + isSuccess);
        // Nothing happens unless isErrorResponse is true; the face-check fragment is then told the
        // result whether it succeeded or not.
        if (isErrorResponse) {
            if (!isSuccess) {
                checkinState.isChecking = false;
                viewHolder.checkinButton.stopRotateAnimation();
                updateView();
                if (!TextUtils.isEmpty(errorMsg) && getActivity() != null) {
                    DialogUtil.showDialog(getActivity(), "", ResourceUtil.getString(R.string.attendance_enterprise_error_face), ResourceUtil.getString(R.string.continue_to_punch), ResourceUtil.getString(R.string.cancel_to_punch), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE: continuing retries the
                            // check-in with no video path; any other button only dismisses.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                onCheckInButtonClicked(null);
                            } else {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            }

            AttendanceFaceCheckFragment.Companion.updateCheckResult(AttendanceFragment.this, isSuccess);
        }
    }

    private void restoreFromBundle(Bundle bundle) {
        Logger.v(LOG_TAG, "AttendanceFragment.parseFromRestoredBundle", "WTF");
        if (bundle != null) {
            // When the bundle lacks the key, the default key is looked up; a cache miss keeps the
            // current state.
            String key = bundle.getString("key_cache_location_in_type", "");
            CheckinState state = (CheckinState) AttendanceManager.getInstance().getCache(key);
            if (state != null) {
                checkinState = state;
                Logger.v(LOG_TAG, "AttendanceFragment.parseFromRestoredBundle", "it works!");
            }
        }
    }

    private void requestCheckinInfo(String addr) {
        // No request is sent once the range is ready.
        if (getCheckinManager().isRangeReady()) {
            return;
        }

        // Only the range update is used; failure and data callbacks are ignored.
        Attendances.requestCheckinRange(addr, checkinState.checkinData, new Attendances.SupplyApplyCallback() {
            @Override
            public void onFailure() {}

            @Override
            public void onCheckinData(WwAttendance.CheckinData data) {}

            @Override
            public void onRangeUpdated(String checkinRange) {
                checkinState.checkinRange = checkinRange;
            }
        });
        // Runs right away and does not wait for the range callback, so the new range shows up on a
        // later refresh.
        updateView();
    }

    private void sendDelayedCheckGps(String tag) {
        Logger.v(LOG_TAG, "AttendanceFragment.sendMessage_DelayCheckGPS", tag);

        if (mHandler != null) {
            // Removing first keeps a single pending message 999, so repeated calls push the GPS
            // check to 6 s after the latest call.
            mHandler.removeMessages(999);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(999), 6000);
        }
    }

    private void showInvalidCheckinDialog(String addr) {
        Logger.v(LOG_TAG, "AttendanceFragment.showDialog_invalidCheckin");
        // The statistic is reported even when there is no activity and so no dialog.
        SS.report(78502610, "checkin_wrong_statu_punch_tips", 1);
        if (getActivity() != null) {
            final InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(), DialogTextHolder.create(addr));
            dialog.setButtonClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }

    private void showInvalidExceptionDialog(String addr) { showInvalidCheckinDialog(addr); }

    private void tryStartCheckException(String tag) {
        Logger.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "reason:", tag);
        long timeDelta = Math.abs(System.currentTimeMillis() - checkinState.startTime);
        Logger.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "recentCheckExceptionTimeDelta", timeDelta, "mode", checkinState.checkinArgs.mode, "currentCheckInType", checkinState.checkinType, "isPrepared", getCheckinManager().isPrepared(), "isCheckInFinishedJustNow", checkinState.checkedIn, "isConfigCorpPosition", getCheckinManager().isConfigCorpPosition(), "isConfigCorpWifi", getCheckinManager().isConfigCorpWifi(), "isLocateSuccess", canShowLocation());

        if (this.dialogShowing) {
            Logger.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "exception dialog showing, return");
            return;
        }

        // Math.abs makes the 5000 ms throttle also hold when the clock has moved back since the
        // last check.
        if (timeDelta < 5000L) {
            return;
        }

        // Automatic checks run only in mode 1, with a known check-in type other than 3, a prepared
        // manager, and no check-in just finished.
        if (checkinState.checkinArgs.mode != 1 || checkinState.checkinType == 3 || !getCheckinManager().isPrepared() || checkinState.checkinType == -1 || checkinState.checkedIn) {
            return;
        }

        if (!canLeaveWorkPage()) {
            return;
        }

        // With a configured corp position, a check needs either a shown location or configured
        // corp Wi-Fi.
        if (getCheckinManager().isConfigCorpPosition()) {
            if (!canShowLocation() && !getCheckinManager().isConfigCorpWifi()) {
                return;
            }
        }
        // false marks this as an automatic check; the check-in button path passes true.
        startCheckTask(false);
    }

    final void onCheckInButtonClicked(String videoPath) {
        Logger.v(LOG_TAG, "AttendanceFragment.onClick_checkInButton");

        AttendanceReporter.INSTANCE.reportCheckInClick(this);

        boolean isOnline = isNetworkAvailable();
        // Going offline returns before click time and location are recorded, so those keep their
        // previous values.
        if (!isOnline) {
            showNoNetworkDialog();
            return;
        }

        if (checkinState.checkinArgs.mode == 1
                && Attendances.isBeforeDeadline(checkinState.checkinType, (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L))) {
            Attendances.showNoAuthDialog(getActivity());
            return;
        }

        // Server time in whole seconds as an int, e.g. 1700000000123 ms becomes 1700000000.
        checkinState.clickTime = (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L);
        checkinState.clickLocation = getLocationItem();
        Logger.v(LOG_TAG, "AttendanceFragment.onClick_checkInButton", "click time", checkinState.clickTime, DateFormatter.format(checkinState.clickTime * 1000L, DateFormatter.getDefaultFormat()));
        // Photo mode submits through doStartCheckin; location-only mode goes through startCheckin
        // instead.
        if (isPhotoMode()) {
            AttendanceReporter.INSTANCE.reportCheckInFrom(checkinState.checkinArgs.from);
            AttendanceStats.markCheckInStart();
            AttendanceStats.markCheckInSubmit();
            doStartCheckin(videoPath);
        } else if (isLocationOnlyMode()) {
            AttendanceReporter.INSTANCE.reportLocationCheckIn(this);
            startCheckin(videoPath);
        } else {
            Logger.t(LOG_TAG, "AttendanceFragment.onClick_checkInButton", "other page?", checkinState.checkinArgs.mode);
        }
        updateView();
    }

    private void doStartCheckin(final String faceFileId) {
        Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27,faceFileId:" + faceFileId);
        Check.assertTrue((this.cacheHolder != null), "doStartCheckin_v27 helper is null!!!");
        Check.assertTrue((this.cacheHolder != null && this.cacheHolder.getNextCheckState() != null), "doStartCheckin_v27 helper.getNextCheckState is null!!!");
        // The assertions only report; this check still stops the check-in with a toast when state
        // or next check state is missing.
        if (this.checkinState == null || this.cacheHolder == null || this.cacheHolder.getNextCheckState() == null) {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27", "helper is null!!!");
            ToastUtil.showToast(ResourceUtil.getString(R.string.attendance_status_network_ex), 0);
            return;
        }

        boolean isAllowOutside = ConfigFactory.getBoolean(false, IAccount$_CC.get().getGid());
        if (Attendances.isGroupTwoType(this.checkinState.checkinType)) {
            ConfigFactory.putBoolean(isAllowOutside, IAccount$_CC.get().getGid());
        }

        WwAttendanceModel.SimpliedBinaryCheckinData dataV2 = new WwAttendanceModel.SimpliedBinaryCheckinData();
        if (checkinState.location != null) {
            dataV2.accuracy = checkinState.accuracy;
            dataV2.latitude = checkinState.location.getLatitude();
            dataV2.longitude = checkinState.location.getLongitude();
            dataV2.cheatingType = checkinState.location.fakeReason;
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27,set cheatingType:" + dataV2.cheatingType);

        } else {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27", "location is null!!!");
        }

        dataV2.binaryOffBreak = false;
        // The off-break flag is set only for check-in types 2, 5, 7 and 9, and only when the
        // per-account allow-outside flag read above is true.
        if ((checkinState.checkinType == 2 || checkinState.checkinType == 7 || checkinState.checkinType == 5 || checkinState.checkinType == 9) && isAllowOutside) {
            dataV2.binaryOffBreak = true;
        }

        // Without Wi-Fi the three fields get the bytes of an empty string instead of being left
        // unset.
        if (NetworkUtil.isWifiConnected()) {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27 WifiConnected");
            String ssid;
            String wifiMac;

            ssid = NetworkUtil.getSSID();
            wifiMac = Attendances.getWifiMac();
            dataV2.bssid = StringUtil.utf8Bytes(NetworkUtil.getBSSID());
            dataV2.wifimac = StringUtil.utf8Bytes(wifiMac);
            dataV2.wifiname = StringUtil.utf8Bytes(ssid);

        } else {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27 Wifi Not Connected");
            dataV2.bssid = StringUtil.utf8Bytes("");
            dataV2.wifimac = StringUtil.utf8Bytes("");
            dataV2.wifiname = StringUtil.utf8Bytes("");
        }

        // The local id comes from the next check state, which the guard above requires to be
        // present.
        AttendanceService.getService().remoteCheckExceptionBinary_V27(this.cacheHolder.getNextCheckState().localId, dataV2,

                (errorCode, response, needFaceInfo, message, data) -> this.onAddFaceRecgPhotoResult(errorCode, response, needFaceInfo, message, data),

                (promise, isSuccess, type) -> handleTakePhotoEvent(faceFileId, promise, isSuccess, type),

                (errorCode, isErrResponse) -> onFaceRecgFinished(faceFileId, errorCode, isErrResponse),

                new AttendanceService.ICheckExceptionV27Callback() {
                    @Override
                    public void onCheckExceptionEvent(final AttendanceCheckExceptionsPromise promise, final boolean response, final int errCode, final int exceptionType, final String msgFromRemote, final int checkinTime, final String ssid, final int checktype, final boolean isCheating) {
                        Logger.v(LOG_TAG, refactorTag, "AttendanceFragment.remoteCheckExceptionBinary_V27.onCheckExceptionEvent", "response", response, "err_code", errCode, "exceptionType", exceptionType, Attendances.CheckinLogFormatter.exceptionTypeName(exceptionType), "remote_wording", msgFromRemote, "checkinTime", checkinTime, "wifiName", ssid, "checkinType", checktype, "is_cheating", isCheating);
                        // When response is false the event is only logged and the view is left as
                        // it is.
                        if (response) {
                            checkinState.isChecking = false;
                            if (errCode == 0) {
                                parseExceptionFlags(exceptionType);
                                handleExceptionToShowDialog(exceptionType, msgFromRemote, checktype, isCheating, new ClickCallback() {
                                    @Override
                                    public void onClick(int type, boolean isFinished) {
                                        // Name and address fall back to empty strings when there
                                        // is no current location.
                                        final String locationName = (getCurrentLocation2() == null ? "" : getCurrentLocation2().getName());

                                        final String substring;
                                        if (getCurrentLocation2() == null) {
                                            substring = "";
                                        } else {
                                            substring = getCurrentLocation2().getAddress();
                                        }

                                        // true rejects the promise with "cancel" and resets the
                                        // button; false resolves it with the name and address so
                                        // the check-in goes on.
                                        if (isFinished) {
                                            promise.reject("cancel");
                                            checkinState.isChecking = false;
                                            viewHolder.checkinButton.stopRotateAnimation();
                                            updateView();
                                        } else {
                                            promise.resolve(true, locationName, substring);
                                        }
                                    }
                                });
                            } else {
                                // A non-zero error code shows a toast and leaves the promise
                                // unanswered.
                                ToastUtil.showToastRes(R.string.attendance_unusual_situation, 0);
                            }
                            updateView();
                        }
                    }
                }
        );

        checkinState.isChecking = true;
    }

    /**
     * The photo is compressed in place, since source and target are the same path. In
     * location-only mode it is appended and creation is requested at once. In photo mode it
     * replaces the single path and checkin starts. photoAdded is set in either case.
     */
    private void onPhotoCompressed(String imagePath) {
        Attendances.compressPhoto(imagePath, imagePath);

        Logger.v(LOG_TAG, "AttendanceFragment.onActivityResult", "FORCE_TAKE_PHOTO after compress", Attendances.getFileLogInfo(imagePath));

        addedPhotoPaths.add(imagePath);
        if (isLocationOnlyMode()) {
            if (checkinState.photoPaths == null) {
                checkinState.photoPaths = new String[1];
                checkinState.photoPaths[0] = imagePath;
            } else {
                // The array grows by one with the new path last. For example, two stored paths
                // become three, with imagePath at index 2.
                String[] paths = new String[checkinState.photoPaths.length + 1];
                for (int i = 0; i < checkinState.photoPaths.length; i++) {
                    paths[i] = checkinState.photoPaths[i];
                }
                paths[paths.length - 1] = imagePath;
                checkinState.photoPaths = paths;
            }
            updateView();

            doRequestCreateAttendance();
        } else if (isPhotoMode()) {
            checkinState.photoPath = imagePath;
            doWorkCheckIn(true);
        }

        SS.reportCount(78502610, "addpic_attendance", 1);

        checkinState.photoAdded = true;
        Logger.v(LOG_TAG, "AttendanceFragment.onActivityResult", "picturePath",checkinState.photoPath);
    }

    private void logLocationAssign(String from) {
        Logger.v(LOG_TAG,"AttendanceFragment.logCurrentLocationAssign", from, checkinState.location == null ? "null" : checkinState.location.toString());
    }

    final void updateView() {
        long start = System.currentTimeMillis();

        // Nothing is drawn before the data is ready or while the fragment is detached. The UI is
        // built lazily on the first draw.
        if (!checkinState.dataReady) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (viewHolder.selectorArrowView == null) {
            initUI();
        }

        viewHolder.selectorArrowView.setVisibility(View.GONE);

        Logger.v(LOG_TAG, "AttendanceFragment.updateView",
                "isRequestingLocation:", isNotLoggedIn(),
                "creating:", CancelableTask.isRunning(createAttendanceCallback),
                "checking:", isLocating());

        viewHolder.updateBottomBar();
        viewHolder.updateInlineTipVisibility();
        viewHolder.updateNoWorkDayView();
        viewHolder.updateCheckinStatus();
        viewHolder.updateFooterVisibility();
        viewHolder.updatePhotoView();
        viewHolder.refreshCheckinButton();
        viewHolder.updateAddressTitle();
        viewHolder.updateStatusText();
        viewHolder.updateTitleAndSubtitle();
        viewHolder.updateCheckinTime();
        viewHolder.updateLocationText();
        viewHolder.updateRemarkView();
        viewHolder.refreshCheckInButton();
        viewHolder.refreshGuideBanner();
        viewHolder.refreshLocationTip();
        viewHolder.updateButtonState();
        viewHolder.updateNavigateMap();
        viewHolder.updateMapVisibility();
        viewHolder.updateAdminPanel();
        viewHolder.updateYellowBanner();
        viewHolder.refreshAutoCheckinBanner();
        viewHolder.refreshAddressViews();

        viewHolder.outsideCommentView.updateForFragment(this);

        // Draw timing is logged only in non-release builds.
        if (!AppConfig.isRelease()) {
            Logger.u(LOG_TAG, "AttendanceFragment.updateView", "cost time", System.currentTimeMillis() - start);
        }
    }

    private void handleCheckInButtonClick( boolean hasException,int cheatingType) {
        Logger.v(LOG_TAG, "AttendanceFragment.handleCheckInButtonClick", "hasException:", hasException);

        if (hasException) {
//打卡异常
            SS.reportCount(78502610, "abnormal_attendance", 1);
        }
        Logger.d(LOG_TAG,"param.mode:",checkinState.checkinArgs.mode);

        switch (checkinState.checkinArgs.mode) {
            case 1:
                // When showNoticeIfNeeded returns true, photo selection is left to the notice's
                // click handler. Otherwise it starts directly.
                if (getCheckinManager().isPhotoRequired()) {
                    if (AttendanceManager.showNoticeIfNeeded(true, getActivity(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prepareSelectPhoto();
                        }
                    })) {
                        return;
                    }
                    prepareSelectPhoto();
                } else {
                    tryRequestCreateAttendance();
                }
                break;
            case 2:
                // Only when the 128 flag is set in cheatingType does this mode take a photo first.
                // The view resets only if the photo succeeded.
                if (ResourceUtil.hasFlag(cheatingType, 128L)) {
                    startTakePhotoCheck(new TakePhotoCallback() {

                        @Override
                        public void onTakePhotoFinished(boolean isTakePhotoOk, String localPath) {
                            Logger.v(LOG_TAG, "AttendanceFragment.onTakePhotoFinished", "isTakePhotoOk: ", isTakePhotoOk, "photo local path", localPath, Attendances.getFileLogInfo(localPath));
                            if (isTakePhotoOk) {
                                resetAndRefresh();
                            }
                        }
                    });
                } else {
                    tryRequestCreateAttendance();
                }
                break;
            // Modes other than 1 and 2 do nothing on click.
            default: {
            }
            break;
        }
    }

    private void reportCheckinTime(boolean isCheckingIn, int errorCode) {
        if (!isCheckingIn) {
            long time = AttendanceStats.getInitialCost();

            // A cost of -1 means no measurement was taken, so nothing is reported.
            if (time != -1) {
                SS.reportTime(78502376, "attendance_checkin_initial_time", time);
            }
        } else {
            long time = AttendanceStats.getManualCheckCost();
            if (errorCode == 0) {// 成功时
                if (time != -1) {
                    SS.reportTime(78502376, "attendance_checkin_manualjcsuccess", time);
                }
            } else {
                if (time != -1) {
                    SS.reportTime(78502376, "attendance_checkin_manualjcfail", time);
                }
            }
        }
    }

    @Override
    public void OnBinaryCheckDidMaked(int err, Attendance attendances) {
        Logger.v(LOG_TAG, "OnBinaryCheckDidMaked", "start errorCode:", err);

        // Results are dropped in location-only mode, while the checkin entry is shown, and in
        // photo mode while the work page cannot be left. This filters OnBinaryCheckDidUpdate too.
        if (isLocationOnlyMode()) {
            return;
        }

        if (shouldShowCheckinEntry()) {
            return;
        }

        if (isPhotoMode() && !canLeaveWorkPage()) {
            return;
        }

        if (attendances != null) {
            // The mock flags only override the error code when an attendance object arrived. A
            // null attendance is logged and never reaches the result handler.
            if (GlobalConfig.MockFlags.mockCheckinFailure) {
                Logger.v(LOG_TAG, "OnBinaryCheckDidMaked", "mock failure");
                err = 1555;
                if (GlobalConfig.forceUploadImageFail) {
                    Logger.v(LOG_TAG, "OnBinaryCheckDidMaked", "IsForceUploadImageFailWhenCreateAttendanceFailure");
                    err = 901;
                }
            }
            // Nothing is reported or handled once the activity is gone, including the mocked codes
            // above.
            if (!isActivityAlive()) {
                return;
            }

            long time = AttendanceStats.getCheckinCost();
            if (time != -1) {
                SS.reportTime(78502376, "attendance_checkin_dk_time", time);
            }


            if (err == 0) {
                Logger.v(LOG_TAG, "OnBinaryCheckDidMaked");
                SS.reportCount(78502376, "attendance_checkin_success", 1);
            } else {
                // On failure the error code itself is sent as the count value.
                SS.reportCount(78502376, "attendance_checkin_errorcode", err);
            }

            handleCreateAttendanceResult(err, attendances);
        } else {
            Logger.e(LOG_TAG, "OnBinaryCheckDidMaked", "attendances == null");
        }
    }

    /**
     * Updates go through exactly the same filters and handling as new checkins.
     */
    @Override
    public void OnBinaryCheckDidUpdate(int err, Attendance attendances) {
        OnBinaryCheckDidMaked(err, attendances);
    }

    /**
     * This builds the checkin request from the current state and hands the service five callbacks.
     * They cover face enrolment, exception confirmation, face checkin, face recognition and
     * creation of the attendance record.
     */
    private void startCheckin(final String faceFileId) {
        Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815,faceFileId:" + faceFileId);

        if (checkinState == null) {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815", "mData is null!!!");
            ToastUtil.showText(ResourceUtil.getString(2131822526), 0);
            return;
        }
        boolean isNeedInputWifi = ConfigFactory.getFlag(false, IAccount.get().getGid());
        if (Attendances.isGroupTwoType(checkinState.checkinType)) {
            ConfigFactory.setFlag(isNeedInputWifi, IAccount.get().getGid());
        }

        final WwAttendanceModel.SimpliedRamdonCheckinData input = new WwAttendanceModel.SimpliedRamdonCheckinData();

// 签到时间,地理位置
        if (checkinState.location != null) {
            input.location = Attendances.resolveCheckinTime(checkinState.location, checkinState.clickTime);
            input.cheatingType = checkinState.location.fakeReason;
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815,set location:"+checkinState.location.toString() + " cheatingType:" + input.cheatingType);
        } else {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815", "location is null!!!");
        }

// 设置wifi信息(bssid)
        if (NetworkUtil.isWifiConnected()) {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815 WifiConnected");
            String wifiName = NetworkUtil.getWifiName();
            String wifimac = Attendances.getWifiMac();
            input.bssid = StringUtil.utf8Bytes(NetworkUtil.getBSSID());
            input.wifimac = StringUtil.utf8Bytes(wifimac);
            input.wifiname = StringUtil.utf8Bytes(wifiName);
        } else {
            Logger.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815 Wifi Not Connected");
            input.bssid = StringUtil.utf8Bytes("");
            input.wifimac = StringUtil.utf8Bytes("");
            input.wifiname = StringUtil.utf8Bytes("");
        }
//设置用户输入信息

        input.notes = checkinState.comment.getBytes();

        // imagepathes stays unset when there are no photos, and each path is UTF-8 encoded.
        if (checkinState.photoPaths != null && checkinState.photoPaths.length > 0) {
            input.imagepathes = new byte[checkinState.photoPaths.length][];
            for (int i = 0; i < checkinState.photoPaths.length; i++) {
                String photoPath = checkinState.photoPaths[i];
                input.imagepathes[i] = StringUtil.utf8Bytes(photoPath);
            }
        }

        // This flag is shared with FaceCheckinCallback. It becomes true only when the user picks
        // ignoreTodaySignIn in the exception dialog.
        final AtomicBoolean cancelFlag = new AtomicBoolean(false);

        final ICommonCallback3 add_face_recg_photo_callback = new ICommonCallback3() {

            @Override
            public void call(int status, long responseFlag, long needFaceInfoFlag, String msg,byte[][] bytesList) {
                // The service reports these flags as longs, and any nonzero value counts as true.
                // The face dialog is shown only when both are set.
                boolean response = (responseFlag != 0);
                boolean needFaceInfo = (needFaceInfoFlag != 0);
                Logger.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815", "add_face_recg_photo_callback,response:" + response + " ,needFaceInfo:" + needFaceInfo);
                if (response && needFaceInfo) {
                    SS.reportEvent(78502610, "checkin_app_face_check_dialog_show", 1);
                    Attendances.showFaceCheckDialog(getActivity(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            checkinState.faceChecking = false;
                            updateView();
                        }
                    }, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer result) {
                            // The face file id is read for the retry before it is cleared below.
                            // The id is cleared on every result, not only after enrolment.
                            if (result.intValue() == FaceStatus.INSTANCE.getEnrolledCode()) {
                                resetAndRefresh();
                                Logger.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815", "\u5f55\u5165\u5b8c\u6210\uff0c\u5f00\u59cb\u6253\u5361,faceFileId:" + FaceViewModel.Companion.getFaceFileId());
                                onCheckInButtonClicked(FaceViewModel.Companion.getFaceFileId());
                            }
                            FaceViewModel.Companion.setFaceFileId(null);
                            return null;
                        }
                    });
                }
            }
        };

        final AttendanceService.ICheckExceptionV27Callback pc_checkin_exception_callback = new AttendanceService.ICheckExceptionV27Callback() {

            @Override
            public void onCheckExceptionEvent(final AttendanceCheckExceptionsPromise promise, boolean response, int err_code, int exceptionType, String remote_wording, int checkinTime,String wifiName,int checkinType,boolean is_cheating) {
                Logger.v(LOG_TAG, refactorTag, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onCheckExceptionEvent", "response", response, "err_code", err_code, "exceptionType", exceptionType, Attendances.CheckinLogFormatter.format(exceptionType), "remote_wording", remote_wording, "checkinTime", checkinTime,"wifiName",wifiName,"checkinType",checkinType,"is_cheating",is_cheating);

                checkinState.faceChecking = false;

                if (response) {
                    if (err_code == 0) {
                        parseExceptionFlags(exceptionType);
                        handleExceptionToShowDialog(exceptionType, remote_wording, checkinType, is_cheating,new ClickCallback() {

                            @Override
                            public void onClick(int which, boolean ignoreTodaySignIn) {
                                // A rejected promise ends this attempt and stops the button
                                // spinner. A resolved one continues with the current location's
                                // name and address, or empty strings when there is no location.
                                cancelFlag.set(ignoreTodaySignIn);
                                String name = getCurrentLocation2() == null ? "" : getCurrentLocation2().getName();
                                String address = getCurrentLocation2() == null ? "" : getCurrentLocation2().getAddress();
                                if (ignoreTodaySignIn) {
                                    promise.reject("cancel");
                                    checkinState.faceChecking = false;
                                    viewHolder.checkinButton.stopRotateAnimation();
                                    updateView();
                                } else {
                                    promise.resolve(true, name, address);
                                }
                            }
                        });
                    } else {
                        // A response with a nonzero error shows a toast. Without a response, only
                        // the view is redrawn.
                        ToastUtil.showTextRes(2131822057, 0);
                    }
                }
                updateView();
            }
        };


        final ICommonBooleanCallback2 attendance_face_recg_callback = new ICommonBooleanCallback2() {

            @Override
            public void onResult(int errorCode,boolean response) {
                boolean isSuccess = (errorCode == 0);
                if (response) {
                    // The retry prompt appears only on failure, and only when this attempt carried
                    // a face file id and an activity is still attached. Retrying passes null, so
                    // the next attempt runs without a face file.
                    if (!isSuccess && !TextUtils.isEmpty(faceFileId) && getActivity() != null) {
                        DialogUtil.showConfirmDialog(getActivity(),
                                "",
                                ResourceUtil.getString(2131822054),
                                ResourceUtil.getString(2131822056),
                                ResourceUtil.getString(2131822055),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            onCheckInButtonClicked(null);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                    }
                    // The face check result is forwarded whenever a response arrived, whether or
                    // not it succeeded.
                    AttendanceFaceCheckFragment.Companion.updateCheckResult(AttendanceFragment.this, isSuccess);
                }
                Logger.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.face_recg_finished_callback", "errorCode:" + errorCode + ",isSuccess:" + isSuccess + ",response:" + response);
            }
        };

        final ICreateAttendanceCallBack2 checkin_callback = new ICreateAttendanceCallBack2() {

            @Override
            public void onResult(boolean response, int errorCode, Attendance attendances) {
                checkinState.faceChecking = false;
                Logger.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.ICreateAttendanceCallBack2", "errorCode:" + errorCode + ",response:" + response);
                if (response) {
                    handleCreateAttendanceResult(errorCode, attendances);
                } else {
                    // Without a response the spinner is stopped after a 666 ms delay rather than
                    // at once. No result is handled in that case.
                    viewHolder.root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.v(LOG_TAG, "AttendanceFragment.stopRingRotateAnimation2");
                            viewHolder.checkinButton.stopRotateAnimation();
                        }
                    }, 666L);
                }
            }
        };

        AttendanceService.getService().remoteCheckExceptionRamdon_V2815(input, add_face_recg_photo_callback, pc_checkin_exception_callback, new AttendanceFragment$28(this, cancelFlag, faceFileId), attendance_face_recg_callback, checkin_callback);
        // faceChecking is raised only after the request is dispatched. The exception and checkin
        // callbacks and the face dialog's dismiss handler lower it again.
        checkinState.faceChecking = true;
    }

    /**
     * Handles the outcome of a check-in request. On success it records the returned CheckinData
     * and its exception flags. On failure it reports, shows the matching prompt and asks the main
     * page for the next check state. updateView() runs at the end in both cases.
     */
    public void handleCreateAttendanceResult(final int errorCode, Attendance attendance) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCreateAttendanceResult", "errorCode:", errorCode});
        Attendances.reportScene(Attendances.Scene.CreateCheckIn);
        // The ring keeps spinning for 999 - 333 = 666 ms whatever the result, so even a fast reply
        // shows some progress. The success animation starts only after the ring stops, and only
        // when errorCode is 0.
        viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.stopRingRotateAnimation"});
                viewHolder.checkinButton.stopRotateAnimation();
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
                Logger.warn(LOG_TAG, new Object[]{throwable});
            }
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.handleCreateAttendanceResult", "back package:", Attendances.CheckinLogFormatter.toLogString(checkinState.checkinData)});
            if (checkinState.checkinData != null) {
                SS.reportMetric(78503101, "Checkin_suc", 1);
                applyCheckinData(checkinState.checkinData);
                // The three flags are derived from the single exceptionType bit field returned by
                // the server. An exceptionType of 0 means no flag is set, which is reported as a
                // normal check-in below.
                checkinState.outOfTimeRange = Attendances.isTimeFlagSet(checkinState.checkinData.exceptionType);
                checkinState.abnormalLocation = Attendances.isLocationFlagSet(checkinState.checkinData.exceptionType);
                checkinState.wifiException = Attendances.isWifiFlagSet(checkinState.checkinData.exceptionType);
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
                        checkinState.location.putDataToSharedPreference();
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
    public void onLocationResult(int errorCode, LocationDataItem locationItem, String source, boolean useNetFix, String src) {
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onLocationResult2", "errorCode:", errorCode, "reason:", source, "useNetFix:", useNetFix, "acc:", locationItem.accuracy, "src:", src, LocationDataItem.describe(locationItem)});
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
            Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onLocationResult2.onNewInstance", LocationDataItem.describe(locationItem)});
            checkinState.accuracy = locationItem.accuracy;
            checkinState.currentLocation = locationItem;
            checkinState.isLocated = true;
            SS.reportMetric(78503101, "Checkin_Locate_suc", 1);
            // A successful fix is routed only in location-only mode (2) or photo mode (1). In any
            // other mode it is stored but not forwarded.
            if (isLocationOnlyMode()) {
                onLocationResultOutside(locationItem);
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
        return !IAccount.get().isCurrentProfileLogin();
    }

    /**
     * On the work page this reads the locating flag. Elsewhere it is true while either the
     * exception check task or the camera task is still running.
     */
    public boolean isLocating() {
        if (isWorkPageShown()) {
            return getCheckinManager().isLocating();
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
        AttendanceModifyActivity.ModifyParam params = new AttendanceModifyActivity.ModifyParam();
        params.type = 2;
        params.comment = checkinState.comment;
        params.imageList = checkinState.imageList;
        if (getActivity() != null) {
            startActivityForResult(AttendanceModifyActivity.newIntent(getActivity(), params), 5);
        }
    }

    public CheckinState getState() {
        return checkinState;
    }

    public boolean isReportEnabled() {
        return checkinState.reportEnabled;
    }

    public boolean isPhotoMode() {
        return 1 == checkinState.checkinArgs.mode;
    }

    public boolean isLocationOnlyMode() {
        return 2 == checkinState.checkinArgs.mode;
    }

    public boolean isPhotoPunchEnabled() {
        return checkinState.checkinArgs.isUpdateCheckIn;
    }

    public boolean isOutAreaAllowed() {
        return checkinState.checkinArgs.isOverTimeCheckIn;
    }

    public boolean isCustomRuleEnabled() {
        return checkinState.checkinArgs.isNoRuleCheckIn;
    }

    /**
     * A stored time of 0 or less falls back to server time, converted from milliseconds to seconds
     * by integer division, so 5,999 ms gives 5.
     */
    public int getCheckinTime() {
        return checkinState.clickTime <= 0 ? (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L) : checkinState.clickTime;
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
        return getCheckinManager().isPhotoRequired();
    }

    public boolean isLeaveWorkPending() {
        return checkinState.leaveWorkPending;
    }

    /** The page state, for the views that draw from it. */
    public CheckinState getData() {
        return checkinState;
    }

    public CheckinArgs getMode() {
        return checkinState.checkinArgs;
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
        return checkinState.isChecking;
    }

    void openModifyPage() {
        AttendanceModifyActivity.ModifyParam params = new AttendanceModifyActivity.ModifyParam();
        params.type = 2;
        if (getActivity() != null) {
            startActivityForResult(AttendanceModifyActivity.newIntent(getActivity(), params), 5);
        }
    }

    void openUpdatePage() {
        if (checkinState.checkinData == null) {
            Logger.warn(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", "recentCheckInData is null"});
            return;
        }
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", Attendances.CheckinLogFormatter.toLogString(checkinState.checkinData)});
        AttendanceUpdateActivity.LaunchParams params = new AttendanceUpdateActivity.LaunchParams();
        params.checkinData = checkinState.checkinData;
        long correctTime = getCheckinManager().getCorrectCheckinTime();
        // The correct check-in time is in seconds and is multiplied by 1000 for the formatter.
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.startUpdateCheckinPage", "correctCheckinTime", DateFormatter.formatTime(1000 * correctTime)});
        AttendanceReporter.instance.applyTo(params);
        params.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivityForResult(AttendanceUpdateActivity.createIntent(getActivity(), params), 10);
        }
    }

    void reopenUpdatePage() {
        openUpdatePage();
    }

    /** Bridge of the deferred redraw class: redraws the page once the data has loaded. */
    static Unit invokeUpdateView(AttendanceFragment fragment) {
        fragment.updateView();
        return Unit.INSTANCE;
    }

    void resetAndRefresh() {
        updateView();
    }

    void prepareCheckin() { resetAndRefresh(); }

    private void refreshLocationState() {
        updateView();
    }

    private void showWifiExceptionDialog(ClickCallback clickCallback) {
        Logger.v(LOG_TAG, "AttendanceFragment.showDialog_wifiException");
        if (getActivity() != null) {
            InvalidCheckinDialog dialog = new InvalidCheckinDialog(getActivity(), DialogTextHolder.forLocationOrWifiException());
            setupDialogButtons(dialog, 0, clickCallback);
            dialog.show();
        }
    }

    /**
     * True while the page shows the no-rule entry (admin panel) instead of a check-in.
     */
    private boolean shouldShowCheckinEntry() {
        return getCheckinManager().hasNoRule() && checkinState.checkinArgs.mode != 2;
    }

    private boolean isWorkPageShown() {
        return getAttendanceWorkFragment() != null;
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
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onSelect isSelected", isSelected});
        checkinState.isSelected = isSelected;
        // Deselecting cancels pending handler messages. A selected tab that fails
        // canLeaveWorkPage() also cancels them instead of scheduling a GPS check.
        if (!isSelected) {
            stopRefreshTimer();
        } else if (canLeaveWorkPage()) {
            sendDelayedCheckGps("onSelect");
            SS.reportMetric(78503139, "daka_tab1_admin", 1);
        } else {
            stopRefreshTimer();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, final Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", reqCode, resCode});
        switch (reqCode) {
            // A result code of -1 is Activity.RESULT_OK. On cancel, any waiting callback receives
            // (false, "") and is cleared.
            case 4:
            case 13:
                overridePendingTransition(2130772063, 2130772012);
                if (resCode != Activity.RESULT_OK) {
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
                    Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", "photoPath", photoPath});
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
                    Logger.warn("AttendanceFragment", new Object[]{"ReqCode.FORCE_TAKE_PHOTO", throwable});
                }
                break;
            case 10:
                if (resCode == Activity.RESULT_OK) {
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
                Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", "GET_LOCATION"});
                if (resCode == Activity.RESULT_OK && data != null) {
                    onLocationSelectedByUser(LocationDataItem.fromIntent(data));
                }
                break;
            case 8:
                if (resCode != Activity.RESULT_OK) {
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
                if (resCode != Activity.RESULT_OK) {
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
                if (resCode != Activity.RESULT_OK) {
                    return;
                }
                try {
                    // If parsing throws, checkinData keeps its previous value. That value is still
                    // applied, and the page is still marked as checked in.
                    checkinState.checkinData = WwAttendance.CheckinData.parseFrom(data.getByteArrayExtra("intent_key_check_in_data"));
                } catch (Throwable throwable) {
                    Logger.warn(LOG_TAG, new Object[]{"AttendanceFragment.onActivityResult", throwable});
                }
                applyCheckinData(checkinState.checkinData);
                if (!(checkinState.imageList == null || checkinState.imageList.length <= 0 || checkinState.photoAdded)) {
                    SS.reportEvent(78502610, "addpic_attendance", 1);
                }
                checkinState.checkedIn = true;
                updateView();
                break;
            case 7:
                if (resCode != Activity.RESULT_OK) {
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
                        Logger.v(LOG_TAG, new Object[]{"AttendanceFragment.onResult", "modifyRandomReportList.onResult errorCode", errorCode});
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
                                Logger.v("AttendanceFragment", new Object[]{"nativeSetFreeSchInfo result:" + errorCode});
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
                        WwAttendanceModel.NextCheckState nextCheckState = AttendanceManager.getInstance().getNextCheckStateList().get(selectIndex);
                        viewHolder.showScheduleChanged(nextCheckState);
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == 2131296592) {
            reopenUpdatePage();
        } else if (viewId == 2131302008) {
            showNotInCorpGuide();
        } else if (viewId == 2131300157) {
            onClickGuideBanner();
        } else if (viewId == 2131296595) {
            openForwardSelector();
        } else if (viewId == 2131296600) {
            onClickReportReason();
        } else if (viewId == 2131296461) {
            onClickRuleEntry();
        } else if (viewId == 2131302291) {
            onClickOvertimeCheckInEntry();
        } else if (viewId == 2131303440) {
            onClickChangeCheckInPlan();
        } else if (viewId == 2131296468) {
            // What this button does depends on the check-in mode. Mode 1 handles the location
            // result, mode 2 lets the user pick a location, and any other mode does nothing.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    onClickRelocate();
                    break;
                case 2:
                    if (canShowLocation()) {
                        SS.e(78502610, "modify_location__outattendance", 1);
                        // The picker opens with request code 1 and is pre-filled with the current
                        // selection when one exists.
                        Intent shareLocationIntent = ShareLocationActivity.createIntentWithSource(getActivity(), 3);
                        if (checkinState.selectedLocation != null) {
                            checkinState.selectedLocation.writeToIntent(shareLocationIntent);
                        }
                        // A failed launch is swallowed so the click never crashes the screen.
                        // Nothing else happens in that case.
                        try {
                            startActivityForResult(shareLocationIntent, 1);
                        } catch (Throwable ex) {
                        }
                    } else {
                        updateView();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cacheHolder == null) {
            cacheHolder = new AttendanceDataManager();
        }
        Logger.v(LOG_TAG, "AttendanceFragment.onCreate",
                "argments", getArguments() == null ? "null" : "has Data",
                "savedState", savedInstanceState == null ? "null" : "has data");
        IApply.get().setShowAttendanceBanner(true);
        // checkinArgs must be parsed before prepare() reads nextCheckState and before initDatas()
        // runs.
        checkinState.checkinArgs = CheckinArgs.fromBundle(getArguments());
        cacheHolder.prepare(checkinState.checkinArgs.nextCheckState, AttendanceService.getManageInfo());
        Logger.v(LOG_TAG, "AttendanceFragment.onCreate", getDebugInfo());
        initDatas();
        // Restoring runs after initDatas(), so saved values are applied on top of freshly
        // initialised ones.
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        }
        // Registered here at creation. onStop unregisters it and onStart registers it again.
        addServiceObserver();

        // Event listening starts 1000 ms later, and only if the activity is still alive by then.
        // onDestroy removes the same two topics.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AttendanceFragment.this.isActivityAlive()) {
                    ResourceUtil.getInstance().addListener(AttendanceFragment.this,
                            new String[]{"event_topic_attendance", "onSupplyCheckInApplyStatusChanged"});
                }
            }
        }, 1000);
        // Any queued message with what 1000 is dropped first, so at most one is pending. It fires
        // after 8 * 1000 = 8000 ms.
        mHandler.removeMessages(1000);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1000), 8 * 1000);
    }

    public void onLocationChanged(TencentLocation location, final int nStatus, String reason) {
        Logger.v(LOG_TAG, "AttendanceFragment.onLocationChanged", "fakeReason", location != null ? location.getFakeReason() : "null");
        // location may be null. The log line above allows for that, and conversion happens before
        // the result is handled.
        AttendanceFragment.this.onLocationResult(nStatus, LocationConverter.convert(location, true), reason, false, "");
    }

    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's own layout_* attributes are not applied.
        viewHolder.root = inflater.inflate(2131494428, null);
        initUI();
        // The map view needs every lifecycle callback forwarded. Here it gets the saved state on
        // creation.
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onCreate(savedInstanceState);
        }

        viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                AttendanceFragment.this.viewHolder.reportAppStatus();
            }
        }, 1000);
        return viewHolder.root;
    }

    @Override
    public void onDestroy() {
        Logger.v(LOG_TAG, "AttendanceFragment.onDestroy");
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onDestroy();
        }
        removeServiceObserver();
        ResourceUtil.getInstance().removeListener(new String[]{"event_topic_attendance", "onSupplyCheckInApplyStatusChanged"}, this);
        stopSensorIfNeed();
        stopBlueToothCheck();
        doDeleteRecentTokenPhotoFileIfNeed();
        // Any failure here is swallowed so super.onDestroy() always runs.
        try {
            AttendanceService.getService().clearOutsideCheckinLocationByUserSelect();
        } catch (Throwable ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(LOG_TAG, "AttendanceFragment.onPause");
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onPause();
        }

        // The sensor is stopped while paused. onResume restarts it only when needsSensorStart is
        // set and photo mode is on.
        stopSensorIfNeed();
        stopRefreshTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onResume();
        }
        updateView();
        // updateView() runs first so the screen is current before the sensor or GPS check starts.
        if (checkinState.needsSensorStart && isPhotoMode()) {
            startSensorIfNeed();
        }
        // The delayed GPS check is scheduled only when the fragment is visible.
        if (isCurrentFragmentVisible()) {
            sendDelayedCheckGps("onResume");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.v(LOG_TAG, "AttendanceFragment.onSaveInstanceState");
        if (checkinState != null) {
            // Only a key goes into the Bundle. The state object itself stays in
            // AttendanceManager's cache under that key, which is CheckinState's identity-based
            // Object.toString() because the class defines no toString().
            AttendanceManager.getInstance().putCache(checkinState.toString(), checkinState);
            if (outState != null) {
                outState.putString("key_cache_location_in_type", checkinState.toString());
            }
            Logger.v(LOG_TAG, "AttendanceFragment.onSaveInstanceState", "it works");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.v(LOG_TAG, "AttendanceFragment.onStart");

        PageTracker.onPageStart(this);
        this.addServiceObserver();

        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.v(LOG_TAG, "AttendanceFragment.onStop");
        // Location updates stop at onStop, so no fixes arrive while the screen is stopped.
        LocationEngine.getInstance().removeListener(this);
        removeServiceObserver();
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onStop();
        }
    }

    @Override
    public void onTPFEvent(String nEventTopicName, int msgID, int iWParam, int iLParam, final Object pObject) {
        super.onTPFEvent(nEventTopicName, msgID, iWParam, iLParam, pObject);
        Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "topic", nEventTopicName, "msgCode", msgID);
        if (!isActivityAlive()) {
            return;
        }
        // Events are handled only while the activity is alive and the mode is 1. Every other mode
        // ignores them.
        if (this.checkinState.checkinArgs.mode != 1) {
            return;
        }
        if (nEventTopicName.equals("event_topic_attendance")) {
            switch (msgID) {
                case 1: // 打卡信息变更
                    Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkInData modified");
                    if (pObject == null) {
                        Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "data is null");
                    } else if (pObject instanceof WwAttendance.CheckinData) {
                        WwAttendance.CheckinData cd = (WwAttendance.CheckinData) pObject;
                        // An update is applied only when it has the same checkinId as the record
                        // on screen. If no record is loaded yet, the update is dropped.
                        if (checkinState.checkinData != null) {
                            if (checkinState.checkinData.checkinId == cd.checkinId) {
                                Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkinData id same, update UI");
                                checkinState.checkinData = cd;
                                checkinState.comment = new String(checkinState.checkinData.notes);
                                checkinState.statusTexts = Attendances.CheckinDataUtils.buildStatusTexts(checkinState.checkinData);
                                this.updateView();
                            } else {
                                Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkinData id not same, skip");
                            }
                        }
                    } else {
                        Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "data is not CheckinData class");
                    }
                    break;
                case 2: // 补卡申请状态变更
                    Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "apply status changed");
                    if (AttendanceManager.getInstance().getEntryScene() != 1) {
                        Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "打卡主界面：审批回调不是从主界面启动的，跳过");
                        return;
                    }
                    // A supply-status change is ignored while a check-in is running, so the
                    // running flow is not disturbed.
                    if (getCheckinManager().isCheckinInProgress()) {
                        return;
                    }
                    // pObject must be a String here. Any other type throws ClassCastException. All
                    // three callbacks are no-ops.
                    Attendances.handleSupplyApplyStatus((String) pObject, checkinState.checkinData, new Attendances.SupplyApplyCallback() {
                        @Override
                        public void onCheckinDataChanged(WwAttendance.CheckinData args) {
                            // do nothing
                        }

                        @Override
                        public void onUnchanged() {
                            // do nothing
                        }

                        @Override
                        public void onFailed(String content) {
                            // do nothing
                        }
                    });
                    break;
                case 5: {
                    // In no-rule check-in, this fragment does not retry fetching manage info and
                    // records. onAnimationEnd still sends this event for types 13 and 14, so only
                    // other listeners act on it then.
                    if (!checkinState.checkinArgs.isNoRuleCheckIn) {
                        retryGetManageInfoAndRecord();
                    }
                }
                break;
            }
        } else if (nEventTopicName.equals("onSupplyCheckInApplyStatusChanged")) {
            if (AttendanceManager.getInstance().getEntryScene() != 1) {
                Logger.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "打卡主界面：审批回调不是从主界面启动的，跳过");
                return;
            }
            // The request is posted rather than run inline, and pObject is expected to be a
            // String.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    requestCheckinInfo((String) pObject);
                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On Android, a cancelled animator still calls onAnimationEnd, which clears isAnimating.
        Logger.v(LOG_TAG, "AttendanceFragment.onAnimationCancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the check-in-done animation drives the exit. The exit modes are checked in order:
        // finishWithResult, then finishOnDone, then no-rule check-in. Only the first that is set
        // applies.
        if (animation == animators.animatorSet9) {
            checkinState.isAnimating = false;
            updateView();
            if (getActivity() instanceof AttendanceActivity2) {
                ((AttendanceActivity2) getActivity()).showStatisticsBubble();
            }
            if (checkinState.checkinArgs.isUpdateCheckIn) {
                // The screen closes only when no request, dialog, update or supply flow is
                // pending. Otherwise it stays open.
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, getCheckinIntent());
                        activity.finish();
                    }
                }
            } else if (checkinState.checkinArgs.isOverTimeCheckIn) {
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    finish();
                }
            } else if (checkinState.checkinArgs.isNoRuleCheckIn) {
                if (checkinState.checkinData != null
                        && (checkinState.checkinData.checkinType == 13 || checkinState.checkinData.checkinType == 14)) {
                    ResourceUtil.getInstance().sendEvent("event_topic_attendance", 5, 0, 0, null);
                }
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == animators.animatorSet9) {
            // isAnimating stays true from the start of this animation until its end, so
            // updateView() can reflect the animation.
            checkinState.isAnimating = true;
            updateView();
        }
    }

    // 打卡页顶部引导条的类型
    enum GuideBannerType {
        OutsideCheckInSummaryMsg, Nothing, OpenWifiForLocate
    }

    class ReportListCallback implements ICheckinReportListCallback {
        @Override
        public void onResult(int errorCode, byte[] data) {
            Logger.v(LOG_TAG, "GetReportListCallback.onResult", "err:", errorCode, "data:", data == null ? "null" : "ok");
            // Only a successful call with a body is parsed. On an error or missing data, the
            // current report users are kept.
            if (errorCode == 0 && data != null) {
                try {
                    WwAttendanceModel.CheckInNotifyUserList reportData = WwAttendanceModel.CheckInNotifyUserList.parseFrom(data);
                    if (reportData != null && reportData.reportVids != null) {
                        final long[] vids = reportData.reportVids;
                        Logger.v(LOG_TAG, "GetReportListCallback.onResult", "count:", vids.length, "vids:", Arrays.toString(vids));
                        if (vids == null || vids.length == 0) {
                            // An empty vid list clears the report users without a user lookup.
                            checkinState.reportUsers.clear();
                            updateView();
                        } else {
                            IUserManager.get().getUserByIdWithScene(reportData.reportVids, 4, 0, new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errorCode, User[] users) {
                                    // The list is replaced only on a successful lookup. A failed
                                    // lookup keeps the previous users.
                                    if (errorCode == 0) {
                                        checkinState.reportUsers.clear();
                                        if (users != null) {
                                            for (User user : users) {
                                                checkinState.reportUsers.add(user);
                                                AttendanceManager.getInstance().setReportUsers(checkinState.reportUsers);
                                            }
                                        }
                                        updateView();
                                        Logger.v(LOG_TAG, "GetReportListCallback.onResult", "get user count:", checkinState.reportUsers.size());
                                    }
                                }
                            });
                        }
                    }
                } catch (Throwable tr) {
                    Logger.e(LOG_TAG, "GetReportListCallback.onResult", tr);
                }
            }
        }
    }

    /**
     * Mutable per-screen state. It is saved across recreation through the AttendanceManager cache
     * keyed by its toString().
     */
    public static final class CheckinState {
        int exceptionId = 0;
        int exceptionType = 0;

        List<User> reportUsers = new ArrayList<>();

        /**
         * All four pending flags must be false before the check-in animation's end may close the
         * activity.
         */
        boolean hasPendingDialog = false;
        boolean hasPendingRequest = false;
        boolean hasPendingUpdate = false;
        boolean hasPendingSupply = false;

        boolean isMapReady = false;
        boolean isCheckFinished = false;
        boolean isOutsideChecked = false;
        boolean isFaceChecked = false;
        boolean isCheckInRunning = false;
        float radius = 150;
        LocationDataItem lastLocation = null;
        String lastWifiName = null;
        int lastStatus = -1;
        long lastUpdateTime = 0;
        public CheckinArgs checkinArgs = new CheckinArgs();
        WwAttendance.CheckinData checkinData = null;
        LocationDataItem selectedLocation = null;
        int viewState = 0;
        boolean isDataLoaded = false;
        /**
         * Starts empty rather than null, so it can be read before any check-in data arrives.
         */
        public String[] statusTexts = new String[0];
        public String comment = "";
        int tipIndex = 0;
        public String wifiName = "";
        boolean isAnimating = false;
        boolean isWaitingLocation = false;
        boolean isLocationReady = false;
        boolean isLocationTimeout = false;
        int locationType = 8;
        WwAttendance.LocationInfo locationInfo;
        /**
         * Starts at -1 until a distance is set.
         */
        double distance = -1;
        boolean needsSensorStart = false;

        LocationDataItem fallbackLocation = null;

        String addressText = "";
        boolean isLocationFailed = false;
        float accuracy = 0.0f;
        boolean showLocation = true;
        GuideBannerType guideBannerType = GuideBannerType.Nothing;
        boolean isBannerShown = false;
        boolean isPhotoPending = false;
        long lastCheckTime = -1;
        boolean isLocationRequested = false;
        boolean isWifiChecked = false;
        boolean isBluetoothChecked = false;
        boolean isSupplyShown = false;
        boolean isSaved = false;

        int bluetoothResult;
        WwAttendance.kjqInfo bluetoothInfo;

        WwAttendanceModel.CheckLocationWifiResult wifiResult = null;

        int wifiRetryCount = 0;
        LocationDataItem pendingLocation = null;
        boolean isSelected = false;
        boolean isRetrying = false;

        WwAttendance.CheckinData pendingCheckinData = null;
        boolean isSyncing = false;

        // Location, exception and page flags read and written by the fragment and its ViewHolder.
        LocationDataItem location = null;
        LocationDataItem locationItem = null;
        LocationDataItem currentLocation = null;
        LocationDataItem fixedLocation = null;
        LocationDataItem locationCopy = null;
        LocationDataItem clickLocation = null;
        WwAttendance.LocationInfo nearestCorp = null;
        WwAttendance.LocationInfo mapTarget = null;
        WwAttendance.LocationInfo[] ruleLocations = null;
        WwAttendance.ScheduleInfo[] scheduleInfo = null;
        WwAttendance.CheckinData recentCheckinData = null;
        WwAttendance.CheckinData rangeInfo = null;
        WwAttendance.CheckinData cheatingInfo = null;
        WwAttendance.WifiInfo wifiInfo = null;
        WwAttendanceModel.CheckNextBinaryUIInfo overtimeInfo = null;
        com.tencent.wework.common.model.OpenApiEngineKey.VisualRange visualRange = null;
        User contact = null;
        List<User> reportPeople = null;
        List<User> selectedUsers = new ArrayList<>();
        List<String> attachments = null;
        String[] imageList = null;
        String[] photoPaths = null;
        String[] photoData = null;
        String[] photos = null;
        String[] mediaIds = null;
        String photoPath = null;
        String photoUrl = null;
        String defaultImageUrl = null;
        String faceFileId = null;
        String checkinRange = null;
        int checkinType = 0;
        int checkinFlag = 0;
        int checkinStatus = 0;
        int checkinTime = 0;
        int clickTime = 0;
        int checkNormal = 0;
        int checkNormalDetail = 0;
        int actionTextState = 0;
        int retryCount = 0;
        long startTime = 0L;
        long recentCheckExceptionTime = 0L;
        double distanceToLocation = -1;
        float locationThreshold = 0f;
        float lastSensorValue = 0f;
        float mapPadding = 0f;
        float mapFlag = 0f;
        boolean mapZoom = false;
        boolean locationException = false;
        boolean wifiException = false;
        boolean timeException = false;
        boolean deviceException = false;
        boolean bluetoothException = false;
        boolean extraException = false;
        boolean abnormalLocation = false;
        boolean outOfTimeRange = false;
        boolean locationExceptionPending = false;
        boolean wifiInCorp = false;
        boolean isInRange = false;
        boolean isOutsideRange = false;
        boolean isLate = false;
        boolean isLocated = false;
        boolean isLocationEnabled = false;
        boolean isLocationMode = false;
        boolean isWifiMode = false;
        boolean isWifiOnlyMode = false;
        boolean isWifiAvailable = false;
        boolean isNavigating = false;
        boolean isBlocked = false;
        boolean isPendingSync = false;
        boolean isPhotoHidden = false;
        boolean isChecking = false;
        boolean isCheckInFinishedJustNow = false;
        boolean isDelayTipShow = false;
        boolean isGuiderSuccess = false;
        boolean hasCheckinData = false;
        boolean hasCheckinStatus = false;
        boolean hasLocationError = false;
        boolean hasOrientationSensor = false;
        boolean hasWifiFlag = false;
        boolean checkedIn = false;
        boolean checkInEnabled = false;
        boolean checkinInProgress = false;
        boolean autoCheckinSuccess = false;
        boolean pendingAutoCheckin = false;
        boolean bannerDismissed = false;
        boolean guideTipShown = false;
        boolean hintShown = false;
        boolean wifiGuideShown = false;
        boolean showAccuracyTip = false;
        boolean showLoginTip = false;
        boolean faceChecking = false;
        boolean faceCheckShowing = false;
        boolean photoAdded = false;
        boolean photoFlag = false;
        boolean photoReady = false;
        boolean photoRequired = false;
        boolean picAddedBefore = false;
        boolean sensorStarted = false;
        boolean localCheckDone = false;
        boolean locateOutReported = false;
        boolean locating = false;
        boolean locationChecked = false;
        boolean nearestCorpFound = false;
        boolean needNotify = false;
        boolean needRecheck = false;
        boolean leaveWorkPending = false;
        boolean reportEnabled = false;
        boolean submitting = false;
        boolean dataReady = false;
        boolean viewsReady = false;

        /** The images added to the comment (local paths or URLs). */
        public String[] getCommentImageList() {
            return imageList;
        }

        public CheckinState() {
        }
    }


    public static class CheckinArgs {
        public int from = 3;
        public int mode = 1;
        public AttendanceExtraInfo extraInfo = null;
        public boolean isUpdateCheckIn = false;
        public WwAttendance.CheckinData oldCheckinData = null;
        public String tag = "";
        public boolean isOverTimeCheckIn = false;
        public int overTimeCheckInType = 8;
        public boolean isGuideRuleCreate = false;
        public WwAttendanceModel.NextCheckState nextCheckState = null;
        public boolean isNoRuleCheckIn = false;

        public CheckinArgs() {
        }

        /**
         * Missing int keys read as 0 from Bundle.getInt, not as the field defaults (from 3, mode
         * 1, overTimeCheckInType 8). Missing or unparsable protobuf bytes leave oldCheckinData and
         * nextCheckState null. A null bundle throws.
         */
        public static CheckinArgs fromBundle(Bundle bundle) {
            CheckinArgs result = new CheckinArgs();
            result.mode = bundle.getInt("check_in_mode_key");
            result.from = bundle.getInt("key_from");
            result.extraInfo = AttendanceExtraInfo.fromBundle(bundle);
            result.isUpdateCheckIn = bundle.getBoolean("key_is_update_check_in", false);
            byte[] oldCheckinDataBytes = bundle.getByteArray("key_old_check_in_data");
            if (oldCheckinDataBytes != null) {
                try {
                    result.oldCheckinData = WwAttendance.CheckinData.parseFrom(oldCheckinDataBytes);
                } catch (Throwable ignored) {
                }
            }
            result.tag = bundle.getString("key_tag", "");
            result.isOverTimeCheckIn = bundle.getBoolean("key_is_over_time_check_in");
            result.overTimeCheckInType = bundle.getInt("key_over_time_check_in_type");
            result.isGuideRuleCreate = bundle.getBoolean("KEY_isGuideRuleCreate");
            byte[] nextCheckStateBytes = bundle.getByteArray("KEY_nextCheckState");
            if (nextCheckStateBytes != null) {
                try {
                    result.nextCheckState = WwAttendanceModel.NextCheckState.parseFrom(nextCheckStateBytes);
                } catch (Throwable ignored) {
                }
            }
            result.isNoRuleCheckIn = bundle.getBoolean("KEY_isNoRuleCheckIn");
            return result;
        }

        /**
         * Writes into the given bundle and returns it, or into a new bundle when extra is null.
         * The keys must match those read in fromBundle.
         */
        public Bundle toBundle(Bundle extra) {
            Bundle result = null;
            result = extra == null ? new Bundle() : extra;
            result.putInt("check_in_mode_key", mode);
            result.putInt("key_from", from);
            result.putBoolean("key_is_update_check_in", isUpdateCheckIn);
            result.putBoolean("key_is_over_time_check_in", isOverTimeCheckIn);
            // The bytes are written only when the message is non-null. An absent key reads back as
            // null in fromBundle.
            if (this.oldCheckinData != null) {
                result.putByteArray("key_old_check_in_data", MessageNano.toByteArray(oldCheckinData));
            }
            // extraInfo is written only when non-null, but fromBundle always calls
            // AttendanceExtraInfo.fromBundle.
            if (this.extraInfo != null) {
                this.extraInfo.toBundle(result);
            }
            result.putString("key_tag", tag);
            result.putInt("key_over_time_check_in_type", overTimeCheckInType);
            result.putBoolean("KEY_isGuideRuleCreate", isGuideRuleCreate);
            if (nextCheckState != null) {
                result.putByteArray("KEY_nextCheckState", MessageNano.toByteArray(nextCheckState));
            }
            result.putBoolean("KEY_isNoRuleCheckIn", isNoRuleCheckIn);
            return result;
        }

        public Bundle writeToBundle(Bundle extra) { return toBundle(extra); }
    }

    final class CheckExceptionRequest extends CancelableTask implements ICheckAttendanceExceptionCallback {

        private boolean isButtonClicked = false;
        private long startTime = 0;
        private long workStartTime = 0L;

        /**
         * startTime marks this request in the logs, and isButtonClicked chooses between the server
         * path and the local check.
         */
        public CheckExceptionRequest(boolean isButtonClicked) {
            super();
            this.isButtonClicked = isButtonClicked;
            startTime = System.currentTimeMillis();
        }

        /**
         * A result counts as stale only when a newer request of the same kind has replaced the
         * stored one. Button-click requests are compared with cameraListener, others with
         * checkExceptionCallback. If that field is null, the result is never treated as stale.
         */
        private boolean isCallbackStale() {
            if (isButtonClicked) {
                if (cameraListener != null && this != cameraListener) {
                    Logger.verbose(LOG_TAG, "ReqCheckException.onResult", "check exception with clicked callback is old, skip");
                    return true;
                }
            } else if (checkExceptionCallback != null && this != checkExceptionCallback) {
                Logger.verbose(LOG_TAG, "ReqCheckException.onResult", "check exception callback is old, skip");
                return true;
            }
            return false;
        }

        @Override
        public void work() {
            workStartTime = System.currentTimeMillis();
            // If the manager is not prepared, the task is marked finished and onResult is never
            // called.
            if (!getCheckinManager().isPrepared()) {
                Logger.warning(LOG_TAG, "ReqCheckException.work", this.startTime, "manageInfo is null, skip");
                setStatus(200);
                return;
            } else {
                Logger.verbose(LOG_TAG, "ReqCheckException.work", this.startTime, "start work isButtonClicked:", isButtonClicked);
            }
            // The start time is recorded on the shared state before either path runs. The local
            // path may reset it to 0.
            checkinState.startTime = System.currentTimeMillis();
            if (isButtonClicked) {
                Logger.verbose(LOG_TAG, "ReqCheckException.work", this.startTime, "user click button, use server check");
                WwAttendance.CheckinData checkinData = getCheckinDataForCheckException(getCheckinTime(), getLocationOrDefault());
                // The button path keeps the built data on the shared state. The local path does
                // not.
                checkinState.checkinData = checkinData;
                if (GlobalConfig.enableDebugToast) {
                    ToastUtil.showDebugToast("调用CheckAttendanceException，去服务器检测异常...");
                }
            } else {
                // Server time in milliseconds is truncated to whole seconds; for example, 5250 ms
                // becomes 5.
                final int checkinTime = (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L);
                final LocationDataItem itemLocation = getLocationItem();
                final WwAttendance.CheckinData checkinData = getCheckinDataForCheckException(checkinTime, itemLocation);
                localCheckException(checkinData, new AttendanceService.ICheckLocationWifiExceptionCallback() {
                    @Override
                    public void onResult(final WwAttendanceModel.CheckLocationWifiResult result) {
                        Logger.verbose(LOG_TAG, "ReqCheckException.onResult", "localCheckException", Attendances.CheckinLogFormatter.formatLocationResult(result));
                        checkinState.wifiResult = result;
                        checkinState.isInRange = result != null && result.resultCode == WwAttendanceModel.CheckLocationWifiResult.IN_CORP;
                        checkinState.isOutsideRange = result != null && result.resultCode == WwAttendanceModel.CheckLocationWifiResult.NOT_IN_CORP_LOCATION;
                        // Neither a null result nor resultCode 3 posts anything, so onResult and
                        // its setStatus(200) are not reached from this path.
                        if (result == null) {
                            Logger.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is null");
                        } else {
                            if (result.resultCode == 3) {
                                Logger.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is RULE_CONFIG_ERR");
                            } else {
                                Logger.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is ok, post it");
                                // When the location cannot be shown and both flag 8 and flag 2 are
                                // set, flag 2 is cleared and startTime is reset. For example,
                                // exceptionId 10 (8|2) becomes 8, and an exceptionId of 2 alone is
                                // left as it is.
                                if (!canShowLocation() && ResourceUtil.hasFlag(result.exceptionId, 8L) && ResourceUtil.hasFlag(result.exceptionId, 2L)) {
                                    result.exceptionId = result.exceptionId & (~2);
                                    checkinState.startTime = 0L;
                                }
                                // The local result is replayed through onResult on mHandler with
                                // an empty JSON string, no location bytes and isCurrent false.
                                // This makes it pass the same stale, activity and stats checks as
                                // a server result.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CheckExceptionRequest.this.onResult(0, result.exceptionId, "", null, result.checknormaldetail, false);
                                    }
                                });
                                if (GlobalConfig.enableDebugToast) {
                                    ToastUtil.showDebugToast("调用底层接口检查异常，成功");
                                }
                            }
                        }
                    }
                });
            }
        }

        /**
         * Any Throwable is logged and not rethrown, including one from a null data.location.
         */
        void localCheckException(WwAttendance.CheckinData data, final AttendanceService.ICheckLocationWifiExceptionCallback callback) {
            try {
                AttendanceService.getService().checkLocationWifiException(
                        Attendances.microToCoordinate(data.location.latitude),
                        Attendances.microToCoordinate(data.location.longitude),
                        data.location.accuracy,
                        data.wifiInfo,
                        callback);
            } catch (Throwable e) {
                Logger.warning(LOG_TAG, "ReqCheckException.localCheckException", e);
            }
        }

        @Override
        public void onResult(int result, int exceptionId, String exceptionJson, byte[] locationInfo, final int checknormaldetail, final boolean isCurrent) {
            // The task is marked finished first, so it is finished even when the result is dropped
            // as stale or because the activity is gone.
            setStatus(200);
            // With this debug flag set, about half of the results are replaced by error 123, so
            // the failure path runs.
            if (GlobalConfig.mockRandomError && RandomHelper.isHit(0.5f)) {
                result = 123;
            }
            long cost = System.currentTimeMillis() - workStartTime;
            // Location-only mode is handled before the staleness and activity-alive checks, so
            // even results from replaced requests reach handleCheckExceptionOnCheckinClick.
            if (isLocationOnlyMode()) {
                handleCheckExceptionWhenCheckinBtnClicked(exceptionId, false, false, isCurrent, exceptionJson);
                return;
            }
            if (isCallbackStale()) {
                Logger.verbose(LOG_TAG, "ReqCheckException.onResult is old, skip", this.startTime, "cost:", cost,
                        "isButtonClicked:", isButtonClicked, "error:", result);
                return;
            } else {
                Logger.verbose(LOG_TAG, "ReqCheckException.onResult", this.startTime, "cost:", cost,
                        "isButtonClicked:", isButtonClicked, "error:", result, "exceptionId", exceptionId);
            }
            long costTime = AttendanceStats.getAutoCheckinCost();
            if (!isActivityAlive()) {
                Logger.warning(LOG_TAG, "ReqCheckException.onResult", this.startTime, "this activity is dead, don't handle it");
                return;
            }
            if (result == 0) {
                // autoCheckinSuccess only ever moves to true here. A later failure does not clear
                // it.
                if (!checkinState.autoCheckinSuccess) {
                    checkinState.autoCheckinSuccess = true;
                }
                // A cost of -1 means no duration was recorded, so the timing report is skipped.
                // The error code is still reported.
                if (costTime != -1) {
                    SS.reportLong(78502376, "attendance_checkin_autojcsuccess", costTime);
                }
            } else {
                SS.reportInt(78502376, "attendance_checkin_errorcode", result);
                if (costTime != -1) {
                    SS.reportLong(78502376, "attendance_checkin_autojcfail", costTime);
                }
            }
            WwAttendance.LocationInfo info = null;
            // Unparsable location bytes are logged and leave info null, and handling continues.
            if (locationInfo != null) {
                try {
                    info = WwAttendance.LocationInfo.parseFrom(locationInfo);
                } catch (Throwable e) {
                    Logger.warning(LOG_TAG, "ReqCheckException.onResult", e);
                }
            }
            handleCheckExceptionResult(result, exceptionId, exceptionJson, info, isButtonClicked, checknormaldetail, isCurrent);
        }

        @Override
        public void onTimeout() {
        }

    }

    final class CreateAttendanceListener extends CancelableTask implements ICreateAttendanceCallBack {

        private WwAttendance.CheckinData checkinData = null;

        /**
         * setCheckinData must be called before work runs, because checkinData.checkinType is read
         * here.
         */
        @Override
        public void work() {
            Logger.verbose(LOG_TAG, "ReqCreateAttendance.work", "start", Attendances.CheckinLogFormatter.formatCheckinData(checkinData));
            Logger.verbose(LOG_TAG, "ReqCreateAttendance.work", Attendances.NetworkGpsStateReporter.getNetworkState(), Attendances.NetworkGpsStateReporter.getGpsState());
            // The rotate animation starts, and the orientation sensor and blink stop, before the
            // request is sent.
            viewHolder.checkinButton.startRotateAnimation();
            stopSensorIfNeed();
            viewHolder.checkinButton.stopBlinkAnimation();
            if (Attendances.isGeneralType(checkinData.checkinType)) {
                Logger.verbose(LOG_TAG, "ReqCreateAttendance.work", "CreateRandomAttendance");
            } else {
                Logger.verbose(LOG_TAG, "ReqCreateAttendance.work", "CreateBinaryAttendance");
                AttendanceService.getService().CreateBinaryAttendance(checkinData);
            }

        }

        public void setCheckinData(WwAttendance.CheckinData checkinData) {
            this.checkinData = checkinData;
        }

        @Override
        public void onResult(int result, Attendance attendance) {
            setStatus(200);
            Logger.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "start errorCode:", result);
            if (GlobalConfig.GlobalTestConfig.mockCreateFailure) {
                Logger.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "mock failure");
                result = 1555;
                // This flag takes effect only together with mockCreateFailure. It then replaces
                // 1555 with 901.
                if (GlobalConfig.forceUploadImageFail) {
                    Logger.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "IsForceUploadImageFailWhenCreateAttendanceFailure");
                    result = 901;
                }
            }
            // The mock overrides apply before this check. After it, only the current
            // createAttendanceCallback with a live activity reports stats and updates the UI.
            // Older callbacks are marked finished and dropped.
            if (!isActivityAlive() || this != createAttendanceCallback) {
                return;
            }
            long costTime = AttendanceStats.getDkTime();
            if (costTime != -1) {
                SS.reportLong(78502376, "attendance_checkin_dk_time", costTime);
            }
            if (result == 0) {
                Logger.verbose(LOG_TAG, "ReqCreateAttendance.onResult");
                SS.reportInt(78502376, "attendance_checkin_success", 1);
            } else {
                SS.reportInt(78502376, "attendance_checkin_errorcode", result);
            }
            handleCreateAttendanceResult(result, attendance);
        }

        @Override
        public void onTimeout() {
        }
    }

    /**
     * This is an inner class, so its methods read the enclosing fragment's checkinState and
     * helpers directly.
     */
    final class ViewHolder {
        View contentView = null;
        View mapContainerView = null;
        View titleView = null;
        View noticeContainerView = null;
        View remarkContainerView = null;
        View bottomContainerView = null;
        View selectorLayout = null;
        View selectorArrowView = null;
        View buttonHintContainer = null;
        View exceptionTipView = null;
        ViewStub autoCheckinStub = null;
        Handler uiHandler = new Handler();

        /**
         * The tip flags live in checkinState; the page is redrawn from it.
         */
        void updateTipViews() {
            updateView();
        }
        AttendanceOutsideAddCommentView outsideCommentView = null;
        ImageView avatarImage = null;
        PhotoImageView photoImage = null;
        View avatarLayout = null;
        View photoLayout = null;
        View shiftContainerView = null;
        View locationContainerView = null;
        View wifiContainerView = null;
        TextView locationTitleText;
        TextView actionText = null;
        View adminPanel = null;
        View adminDivider;
        TextView adminTitle;
        TextView adminActionText;
        View bottomBar = null;
        View bottomDivider = null;
        ConfigurableTextView locationText = null;
        View wifiLayout = null;
        ConfigurableTextView wifiText = null;
        View photoContainerView = null;
        PhotoImageView attachedPhoto = null;
        View commentLayout = null;
        View extraContainerView = null;
        ConfigurableTextView extraText = null;
        View dateLayout;
        @Deprecated
        TextView legacyTimeText = null;
        //地图
        MapView2 mapView = null;
        View addressLayout = null;
        ConfigurableTextView addressText = null;
        ConfigurableTextView addressDetailText = null;
        View refreshLocationView;
        ConfigurableTextView actionHintText = null;
        AttendanceCheckinButtonView checkinButton = null;
        TextView footerText;
        private boolean appStatusReported = false;
        /**
         * Holds 9999 until the value has been fetched from IApply.
         */
        private int demoExperienceFlag = 9999;
        View.OnClickListener scheduleChangeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before the dialog opens.
                SS.reportCount(78502610, "checkin_schedule_change_enter_click", 1);
                ScheduleSelectDialog.show(AttendanceFragment.this.getActivity(), AttendanceFragment.this.getCheckinManager().getCurrentRule(),
                        AttendanceManager.getInstance().getCheckinDate(), ViewHolder.this.scheduleSelectListener);
            }
        };
        ScheduleSelectDialog.ScheduleSelectListener scheduleSelectListener = new ScheduleSelectDialog.ScheduleSelectListener() {
            // The dialog is dismissed before the new schedule is shown.
            public void onSelected(Dialog dialog, WwAttendanceModel.NextCheckState state) {
                Logger.verbose(LOG_TAG, "ViewHolder.onSelected");
                dialog.dismiss();
                ViewHolder.this.showScheduleChanged(state);
            }
        };
        /**
         * Last code returned by getAddressTitleIconShowWhat.
         */
        private int addressIconState = 3;
        private boolean isExpanded = false;
        private boolean isButtonEnabled = false;
        View.OnClickListener reloadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttendanceFragment.this.retryGetManageInfoAndRecord();
            }
        };
        View.OnClickListener recordLinkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.reportCount(78502610, "checkin_not_check_time_link", 3);
                AttendanceFragment.this.startActivity(AttendanceRecordActivity.buildIntent(AttendanceFragment.this.getActivity(),
                        null));
            }
        };
        View bannerContainer = null;
        View ruleBannerView = null;
        View noRuleView = null;
        View noRuleAddButton = null;
        View noRuleContactButton;
        TextView noRuleTitle;
        TextView noRuleDesc;
        View scheduleLayout;
        View scheduleChangeView;
        TextView scheduleText;
        TextView scheduleChangeText;
        View notCheckTimeLayout;
        LinearLayout notCheckTimeContainer;
        View loadingView;
        View errorView;
        AttendanceYellowBannerView yellowBannerView;
        TextView yellowBannerText;
        ViewStub navigateMapStub;
        AttendanceNavigateMapView navigateMapView;
        ImageView navigateIcon;
        AttendanceAutoCheckinOpenBannerView autoCheckinOpenBanner;
        View overtimeLayout;
        View overtimeDivider;
        ImageView overtimeIcon;
        TextView overtimeTitle;
        TextView overtimeDesc;

        View root = null;
        TextView noticeText;
        TextView noticeSubText;
        ConfigurableTextView buttonHintText;
        ConfigurableTextView addressView;
        PhotoImageView checkinPhotoImage;
        ConfigurableTextView checkinTimeText;
        TextView bannerText;
        View remarkDivider;
        View photoContainer;
        View buttonContainerView;
        View addressView2;
        ConfigurableTextView actionText2;
        View.OnClickListener clickListener;
        View bannerContainerView;
        View checkInButton;
        View divider;
        TextView dateText;
        TextView guideSubtitle;
        View checkinTypeContainerView;
        View checkinTypeView;
        TextView checkinTypeText;
        TextView checkinTypeSubText;

        View footerContainer;
        View footerView;
        ImageView adminIcon;
        TextView contactManagerButton;
        TextView exceptionText;
        TextView clockTimeText;
        View.OnClickListener checkinTimeClickListener;
        View.OnClickListener actionClickListener;

        View addressContainerView;

        View bannerView;

        AttendanceYellowBannerView yellowBanner;
        AttendanceAutoCheckinOpenBannerView autoCheckinBanner;

        View divider2;

        ViewHolder() {
        }

        void updateBannerVisibility(boolean isBannerVisiable, View bannerContainer) {
            if (isBannerVisiable) {
                onAddRuleClick();
            } else {
                onContactManagerClick();
            }
        }

        boolean sendRuleGuideLink(IContactItem contactItem, Activity activity) {
            String senderName = IAccount.get().getLoginUserName();
            try {
                // The name is URL-encoded only for the link query. If encoding throws, the raw
                // name is used. UTF-8 is a charset every Java runtime must support.
                senderName = URLEncoder.encode(senderName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String linkUrl = String.format("https://work.weixin.qq.com/wework_admin/attendance/guide/settingRule?senderName=%s", senderName);
            // Title and description take the unencoded login name, because they are display text
            // rather than part of the URL.
            IAppStore.get().sendLinkMessageWithDialog(contactItem, activity,
                    ResourceUtil.getString(2131822095, IAccount.get().getLoginUserName()),
                    ResourceUtil.getString(2131822094, IAccount.get().getLoginUserName()),
                    linkUrl,
                    "http://p.qpic.cn/pic_wework/468769143/71778a7ea31305f06dfe0330bdb14b3d8f5557be70751e2b/0",
                    new ResultCallback2<Boolean>() {
                        @Override
                        public boolean onResult(Boolean ret) {
                            // Only a true result is reported and toasted. Nothing is shown when
                            // the send fails or is cancelled.
                            if (ret) {
                                SS.report(78502610, "checkin_app_no_rule_contact_mnger_msg_send", 1);
                                ToastUtil.show(2131828134, 0);
                            }
                            return false;
                        }
                    }
            );
            // This always returns false, whatever the send outcome, and so does the callback
            // above.
            return false;
        }

        private void updateLocationText() {
            int locationTextColor = ResourceUtil.getColor(2131099966);
            int locationTextColorWhite = ResourceUtil.getColor(2131100012);
            if (checkinState.checkinData != null) {
                // Only modes 1 and 2 are handled. Any other mode leaves the location text
                // untouched.
                switch (checkinState.checkinArgs.mode) {
                    case 1:
                        if (checkinState.checkinData != null) {
                            // Branch order sets precedence. Unknown location wins first, then
                            // exception flag 4, wifi, location, no-rule and out-of-range. Only the
                            // first match applies.
                            if (Attendances.CheckinDataUtils.isLocationUnknown(checkinState.checkinData)) {
                                // This returns without setting a color, so the text keeps whatever
                                // color it had from an earlier call.
                                viewHolder.locationText.setText(2131822237);
                                return;
                            } else if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                                viewHolder.locationText.setText(ResourceUtil.getString(2131823987));
                                viewHolder.locationText.setTextColor(ResourceUtil.getColor(2131100012));
                                return;
                            } else if (checkinState.wifiException) {
                                String wifiName;
                                // When wifi and location modes are both on, the location detail is
                                // shown instead of the SSID.
                                if (checkinState.locationException) {
                                    if (checkinState.checkinData == null || checkinState.checkinData.location == null) {
                                        wifiName = "";
                                    } else {
                                        wifiName = StringUtil.toSafeString(checkinState.checkinData.location.locationDetail);
                                    }
                                    viewHolder.locationText.setText(wifiName);
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    return;
                                }
                                String ssid = "";
                                //wifi模式
                                if (checkinState.checkinData != null && checkinState.checkinData.wifiInfo != null) {
                                    ssid = StringUtil.toSafeString(checkinState.checkinData.wifiInfo.wifiname);
                                }
                                // An empty or missing SSID falls back to a fixed string. Both
                                // branches use the same color.
                                if (TextUtils.isEmpty(ssid)) {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    viewHolder.locationText.setText(2131822316);
                                } else {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                    viewHolder.locationText.setText(ssid);
                                }
                                return;
                            } else if (checkinState.locationException) {
                                if (checkinState.checkinData != null && checkinState.checkinData.location != null) {
                                    viewHolder.locationText.setText(StringUtil.toSafeString(checkinState.checkinData.location.locationDetail));
                                } else {
                                    viewHolder.locationText.setText("");
                                }

                                if (checkinState.checkinData != null && checkinState.checkinData.isOutRangeAsOuter) {
                                    viewHolder.locationText.setTextColor(locationTextColor);
                                } else {
                                    viewHolder.locationText.setTextColor(locationTextColorWhite);
                                }
                            } else if (checkinState.checkinArgs.isNoRuleCheckIn && checkinState.checkinData.location != null) {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(StringUtil.toSafeString(checkinState.checkinData.location.locationTitle));
                            } else if (checkinState.checkinData != null && checkinState.checkinData.isOutRangeAsOuter
                                    && checkinState.checkinData.location != null) {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(StringUtil.toSafeString(checkinState.checkinData.location.locationTitle));
                            } else {
                                viewHolder.locationText.setTextColor(locationTextColor);
                                viewHolder.locationText.setText(2131822237);
                            }
                        }
                        break;
                    // Mode 2 always shows locationTitle in the default color, or empty text when
                    // location is absent.
                    case 2:
                        if (checkinState.checkinData != null && checkinState.checkinData.location != null) {
                            viewHolder.locationText.setText(StringUtil.toSafeString(checkinState.checkinData.location.locationTitle));
                        } else {
                            viewHolder.locationText.setText("");
                        }
                        viewHolder.locationText.setTextColor(locationTextColor);
                        break;
                }
            }
        }

        private void updatePhotoView() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                case 2:
                    // Without check-in data, photo visibility is left unchanged.
                    if (checkinState.checkinData != null) {
                        // The photo stays hidden until the manager is prepared, even if a URL is
                        // known.
                        if (!getCheckinManager().isPrepared()) {
                            viewHolder.photoContainer.setVisibility(View.GONE);
                            return;
                        }
                        if (!hasAttendanceRecords()) {
                            viewHolder.photoContainer.setVisibility(View.GONE);
                        } else {
                            String photoUrl = Attendances.CheckinDataUtils.getPhotoUrl(checkinState.checkinData);
                            // The URL from the check-in data takes priority. The state's photoUrl
                            // is only a fallback.
                            if (TextUtils.isEmpty(photoUrl)) {
                                photoUrl = checkinState.photoPath;
                            }
                            if (!TextUtils.isEmpty(photoUrl)) {
                                viewHolder.photoContainer.setVisibility(View.VISIBLE);
                                AttendanceManager.loadPhoto(photoUrl, viewHolder.checkinPhotoImage);
                            } else {
                                // With records but no URL, the container stays visible and shows
                                // the cell image instead of the photo.
                                viewHolder.photoContainer.setVisibility(View.VISIBLE);
                                viewHolder.checkinPhotoImage.setImage(getRecentImageUrl(), null);
                            }
                        }
                    }
                    break;
            }
        }

        private void updateStatusText() {
            ShowWhat_AddressDetail detail = getAddressDetail();
            switch (detail) {
                case SHOW_ERROR_WIFI_AND_LOCATION:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText(2131822317);
                    int red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_ERROR_WIFI:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(2131231231, 0, 0, 0);
                    viewHolder.addressView.setText(2131822644);
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_WIFI_NAME:
                    String wifiName = NetworkUtil.getWifiName(ResourceUtil.getString(2131822045));
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(2131231231, 0, 0, 0);
                    viewHolder.addressView.setText(wifiName);

                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_CURRENT_LOCATION:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // This prefers locationItem and falls back to currentLocation, which is set
                    // whenever location-only mode chooses this detail.
                    viewHolder.addressView.setText(checkinState.locationItem != null
                            ? checkinState.locationItem.getAddress()
                            : checkinState.currentLocation.getAddress());
                    viewHolder.addressView.setTextColor(getAppResources().getColor(2131099957));
                    break;
                case SHOW_PLS_CLOSE_KQJ:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    // With the int overload, 0 means no drawable, which matches passing null in
                    // the Drawable overload.
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.addressView.setText(ResourceUtil.getString(2131822379));
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_PLS_OPEN_BLUE_TOOTH:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.addressView.setText(ResourceUtil.getString(2131822380));
                    red = ResourceUtil.getColor(2131099995);
                    viewHolder.addressView.setTextColor(red);
                    break;
                case SHOW_CORP_NAME:
                    viewHolder.addressView.setVisibility(View.VISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText(getCorpShortName());
                    viewHolder.addressView.setTextColor(getAppResources().getColor(2131099957));
                    break;
                case SHOW_GONE:
                    // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views
                    // do not shift.
                    viewHolder.addressView.setVisibility(View.INVISIBLE);
                    viewHolder.addressView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    viewHolder.addressView.setText("");
                    break;


            }


        }


        private void updateTitleAndSubtitle() {
            int gray = ResourceUtil.getColor(2131099977);
            String statusText = ResourceUtil.getString(2131822076);
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    int darkGray = getAppResources().getColor(2131099977);
                    String checkinTypeText = ResourceUtil.getString(2131822512);
                    if (checkinState.checkinData != null) {
                        String checkinType;
                        switch (checkinState.checkinData.checkinType) {
                            case 1 /*1*/:
                            case 4 /*4*/:
                            case 6 /*6*/:
                            case 8 /*8*/:
                            case 13 /*13*/:
                                checkinType = ResourceUtil.getString(2131822334);
                                break;
                            case 2 /*2*/:
                            case 5 /*5*/:
                            case 7 /*7*/:
                            case 9 /*9*/:
                            case 14 /*14*/:
                                checkinType = ResourceUtil.getString(2131822323);
                                break;
                            default:
                                checkinType = ResourceUtil.getString(2131822058);
                                break;
                        }
                        String autoStr;
                        String msg_1 = "";
                        if (checkinState.checkinData.isAutoBinary) {
                            autoStr = ResourceUtil.getString(2131821996);
                        } else {
                            autoStr = "";
                        }
                        if (checkinState.wifiException || checkinState.locationException) {
                            darkGray = getAppResources().getColor(2131100024);
                            msg_1 = ResourceUtil.getString(2131822344);
                        }
                        // Out-of-range replaces the wifi/location text instead of adding to it,
                        // and it does not switch to the highlight color on its own.
                        if (checkinState.checkinData.isOutRangeAsOuter) {
                            msg_1 = ResourceUtil.getString(2131822073);
                        }
                        String statusTextType = msg_1;
                        // Exception flag 4 appends to msg_1 instead of replacing it, so an earlier
                        // wifi/location or out-of-range text stays in front.
                        if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                            darkGray = getAppResources().getColor(2131100024);
                            msg_1 = msg_1 + ResourceUtil.getString(2131822561);
                            statusTextType = msg_1;
                        }
                        // The late suffix is built from msg_1, so it keeps any flag-4 text. Types
                        // 13 and 14 share labels with 1 and 2 above but get no late suffix, so
                        // they keep the previous statusTextType.
                        if (checkinState.timeException) {
                            darkGray = getAppResources().getColor(2131100024);
                            switch (checkinState.checkinData.checkinType) {
                                case 1 /*1*/:
                                case 4 /*4*/:
                                case 6 /*6*/:
                                case 8 /*8*/:
                                    statusTextType = msg_1 + ResourceUtil.getString(2131822562);
                                    break;
                                case 2 /*2*/:
                                case 5 /*5*/:
                                case 7 /*7*/:
                                case 9 /*9*/:
                                    statusTextType = msg_1 + ResourceUtil.getString(2131822560);
                                    break;
                            }
                        }
                        // A no-rule check-in discards every status built above, including late and
                        // flag-4 text.
                        if (checkinState.checkinArgs.isNoRuleCheckIn) {
                            statusTextType = ResourceUtil.getString(2131822305);
                        }

                        String statusRight = statusTextType;
                        // An empty status falls back to a default string, so the label never ends
                        // with an empty status part.
                        if (TextUtils.isEmpty(statusTextType)) {
                            statusRight = ResourceUtil.getString(2131822559);
                        }
                        // Label order is type, optional auto marker, fixed middle text, then
                        // status. For type 4, not auto, wifi mode, not late, flag 4 clear, the
                        // parts are the type-4 label, "", the middle text, and the wifi/location
                        // string.
                        statusText = checkinType + autoStr + checkinTypeText + statusRight;
                    }
                    gray = darkGray;
                    break;
                case 2:
                    // Mode 2 reassigns the same defaults the method started with, so its label
                    // never depends on check-in data.
                    gray = getAppResources().getColor(2131099977);
                    statusText = ResourceUtil.getString(2131822076);
                    break;
            }
            // The same color is used for title and subtitle. In mode 1 it becomes the highlight
            // color if wifi/location, flag 4 or lateness applied.
            viewHolder.noticeText.setTextColor(gray);
            viewHolder.noticeText.setText(statusText);

            viewHolder.noticeSubText.setTextColor(gray);
            // Both checks run in order. If a mode counts as both photo and location-only, the
            // later GONE wins. If neither applies, subtitle visibility is left as it was.
            if (isPhotoMode()) {
                // 拍照模式
                viewHolder.noticeSubText.setVisibility(View.VISIBLE);
                viewHolder.noticeSubText.setText(getCheckinManager().getSubTitle());
            }
            if (isLocationOnlyMode()) {
                // 简易模式
                viewHolder.noticeSubText.setVisibility(View.GONE);
                viewHolder.noticeSubText.setText("");
            }
        }

        private void updateCheckinTime() {
            switch (checkinState.checkinArgs.mode) {
                case 2:
                    if (checkinState.checkinData != null) {
                        // checkinTime is in seconds; the 1000L multiplier makes the product a long
                        // before the value reaches millisecond range. For example, 1,700,000,000 s
                        // times 1000 is 1.7e12, which is far past the int limit of about 2.1e9.
                        viewHolder.checkinTimeText.setText(DateFormatter.format("HH:mm", checkinState.checkinData.checkinTime * 1000L, DateFormatter.currentTimeZone()));
                        int color = ResourceUtil.getColor(2131099966);
                        viewHolder.checkinTimeText.setTextColor(color);
                    }
                    break;
                case 1:
                    if (checkinState.checkinData != null) {
                        // With flag 4 set, the time is replaced by a fixed string in the highlight
                        // color.
                        if (ResourceUtil.hasFlag(checkinState.checkinData.exceptionType, 4L)) {
                            viewHolder.checkinTimeText.setText(ResourceUtil.getString(2131823987));
                            int color = ResourceUtil.getColor(2131100012);
                            viewHolder.checkinTimeText.setTextColor(color);
                        } else {
                            // Same seconds-to-milliseconds conversion as mode 2. The long literal
                            // keeps the product from overflowing int.
                            viewHolder.checkinTimeText.setText(DateFormatter.format("HH:mm", checkinState.checkinData.checkinTime * 1000L, DateFormatter.currentTimeZone()));
                            int color = ResourceUtil.getColor(2131099966);
                            viewHolder.checkinTimeText.setTextColor(color);
                            // A late check-in keeps the formatted time but is recolored with the
                            // highlight color.
                            if (checkinState.timeException) {
                                color = ResourceUtil.getColor(2131100012);
                                viewHolder.checkinTimeText.setTextColor(color);
                            }
                        }
                    }
                    break;
            }
        }


        private void updateNavigateMap() {
            // The map view may be absent, and then binding is skipped.
            if (viewHolder.navigateMapView != null) {
                viewHolder.navigateMapView.bindState(checkinState.checkinArgs, checkinState.nearestCorpFound, getCheckinManager(), checkinState.checkinData != null, checkinState.locationException);
            }
        }

        private void updateRemarkView() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    // In mode 1 the divider is hidden when photo punch is enabled, and mode 2
                    // always hides it.
                    if (isPhotoPunchEnabled()) {
                        viewHolder.bottomDivider.setVisibility(View.GONE);
                    } else {
                        viewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    viewHolder.bottomDivider.setVisibility(View.GONE);
                    break;
            }

            // and button hint
            viewHolder.buttonHintText.setTextColor(checkedTextColor);
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.checkinData != null) {
                        // This reads checkinData directly, so hasCheckinData being true is relied
                        // on to mean checkinData is non-null.
                        if (checkinState.timeException || checkinState.locationException
                                || checkinState.wifiException
                                || checkinState.isBlocked || checkinState.checkinData.isOutRangeAsOuter
                                || checkinState.isPendingSync) {
                            viewHolder.buttonHintText.setVisibility(View.VISIBLE);
                            // Which text is shown depends on whether the supply-check-in apply
                            // flow is in use, not on which condition made the hint visible.
                            if (isUseSupplyCheckinApplyLogic()) { // 如果需要走补卡申请逻辑
                                if (Attendances.isSupplyCheckinApply(checkinState.checkinData)) {
                                    viewHolder.buttonHintText.setText(2131822260);
                                } else {
                                    viewHolder.buttonHintText.setText(2131822082);
                                }
                            } else {
                                if (hasValidCheckin()) {
                                    viewHolder.buttonHintText.setText(2131822261);
                                } else {
                                    viewHolder.buttonHintText.setText(2131822429);

                                }
                            }
                        } else {
                            // 正常打卡状态, 无补卡申请等若干提示
                            viewHolder.buttonHintText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.buttonHintText.setVisibility(View.GONE);
                    break;
            }
            // The banner is reset to GONE on every call, so it only shows when all four conditions
            // below hold.
            bannerText.setVisibility(View.GONE);
            bannerText.setTextColor(checkedTextColor);
            if(isPhotoMode() && !isPhotoPunchEnabled() && !checkinState.isPhotoHidden && getCheckinManager().shouldShowBanner()){
                bannerText.setVisibility(View.VISIBLE);
                // With no check-in data, the banner is made visible but keeps whatever text it had
                // before.
                if (checkinState.checkinData != null) {
                    switch (checkinState.checkinData.checkinType) {
                        case 1 /*1*/:
                        case 6 /*6*/:
                            bannerText.setText(2131822620);
                            break;
                        case 2 /*2*/:
                        case 7 /*7*/:
                            bannerText.setText(2131822619);
                            break;
                        default:
                            // Other check-in types get an empty banner. The divider check below
                            // then hides the divider because the text is blank.
                            String temp="";
                            bannerText.setText(temp);
                            break;
                    }
                }
            }
            // The divider is shown only when both the hint and the banner are visible and the
            // banner has non-blank text. A visible but empty banner gives no divider.
            if (buttonHintText.getVisibility() == View.VISIBLE && bannerText.getVisibility() == View.VISIBLE) {
                if (bannerText.getText().toString().trim().isEmpty()) {
                    remarkDivider.setVisibility(View.GONE);
                } else {
                    remarkDivider.setVisibility(View.VISIBLE);
                }
            } else {
                remarkDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Picks the icon code for the address title and stores it in addressIconState as a side
         * effect, so each call also changes that field. In mode 1 the checks run in priority
         * order: location retry, readiness, blocked, bluetooth, then location state. Mode 2 yields
         * 1, 4 or 2, and any other mode yields 1.
         */
        private int getAddressTitleIconShowWhat() {
            int result;
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    // Checked before readiness, so a pending location retry shows 8 even while the
                    // manager is not ready. When the manager is not ready the result is 5.
                    if (needsLocationRetry()) {
                        // Each log entry carries a branch number and then the code chosen, so a
                        // trace shows which path decided the icon.
                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 4, 8});
                        result = 8;
                    } else if (getCheckinManager().isCheckinReady()) {
                        if (getCheckinManager().isCheckinBlocked()) {
                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 5, 5});
                            result = 5;
                        } else if (getCheckinManager().isBluetoothCheckin()) {
                            // Status stored by the bluetooth callback: -2 and -1 give 6, 0 gives
                            // 3, and any other value gives 1.
                            switch (checkinState.bluetoothResult) {
                                case -2:
                                case -1:
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 6, 6});
                                    result = 6;
                                    break;
                                case 0:
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 7, 3});
                                    result = 3;
                                    break;
                                default:
                                    result = 1;
                                    break;
                            }

                        } else if (isNotLoggedIn()) {
                            if (isLocating() == true) {
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 8, 1});
                                result = 1;
                            } else if (checkinState.isLocationReady) {
                                if (getCheckinManager().hasLocationRange()) {
                                    if (checkinState.isInRange) {
                                        if (getCheckinManager().isRangeMatched()) {
                                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 9, 1});
                                            result = 1;
                                        } else {
                                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 10, 7});
                                            result = 7;
                                        }
                                    } else {
                                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 11, 3});
                                        result = 3;
                                    }
                                } else {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 12, 1});
                                    result = 1;
                                }
                            } else {
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 13, 1});
                                result = 1;
                            }
                        } else if (isLocating() == true) {
                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 14, 1});
                            result = 1;
                        } else if (canShowLocation()) {
                            if (getCheckinManager().isAreaLimited()) {
                                if (checkinState.isInRange) {
                                    if (getCheckinManager().isRangeMatched()) {
                                        // Being in range with a matched range is not enough: if
                                        // isOutsideRange is also set, that flag wins and the icon
                                        // is 6.
                                        if (checkinState.isOutsideRange) {
                                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 15, 6});
                                            result = 6;
                                        } else {
                                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 16, 3});
                                            result = 3;
                                        }
                                    } else {
                                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 17, 7});
                                        result = 7;
                                    }
                                } else {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 18, 3});
                                    result = 3;
                                }
                            } else if (getCheckinManager().hasAddressError()) {
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 19, 2});
                                result = 2;
                            } else if (checkinState.isLocationReady) {
                                if (checkinState.isOutsideRange) {
                                    // currentLocation must be non-null whenever locationReady and
                                    // isOutsideRange both hold here. StringBuilder appends the
                                    // text "null" for a null part, so only two empty strings fall
                                    // through to 2.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(checkinState.currentLocation.getAddress());
                                    stringBuilder.append(checkinState.currentLocation.getName());
                                    if (!StringUtil.isEmpty(stringBuilder.toString())) {
                                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 20, 6});
                                        result = 6;
                                    } else {
                                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 21, 2});
                                        result = 2;
                                    }
                                } else if (getCheckinManager().hasLocationRange() && checkinState.isInRange) {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 32, 7});
                                    result = 7;
                                } else {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 22, 3});
                                    result = 3;
                                }
                            } else {
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 23, 1});
                                result = 1;
                            }
                        } else if (getCheckinManager().hasLocationRange()) {
                            if (checkinState.isInRange) {
                                if (isNotLoggedIn()) {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 24, 1});
                                    result = 1;
                                } else {
                                    Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 25, 7});
                                    result = 7;
                                }
                            } else {
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 26, 3});
                                result = 3;
                            }
                        } else if (isNotLoggedIn()) {
                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 27, 1});
                            result = 1;
                        } else {
                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 28, 2});
                            result = 2;
                        }
                    } else {
                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 29, 5});
                        result = 5;
                    }

                    // The no-rule check-in turns 3 into 4. This runs before the out-of-range
                    // override below, so that override can still replace it.
                    if (checkinState.checkinArgs.isNoRuleCheckIn && result == 3) {
                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 30, 4});
                        result = 4;
                    }

                    // 区域外记录按管理配置覆盖图标
                    boolean isUpdateCheckIn = checkinState.checkinArgs.isUpdateCheckIn;
                    // Applies only when showing an existing record, not when updating one. With
                    // manage option 1, a record flagged out-of-range-as-outer shows 7 for a normal
                    // detail and 6 otherwise. This replaces any earlier result, including 5 or 8.
                    if (!isUpdateCheckIn && checkinState.checkinData != null) {
                        if (checkinState.checkinData.isOutRangeAsOuter) {
                            if (getCheckinManager().getManageInfo().optionOutRange == 1) {
                                if (AttendanceRecordDetailActivity.isNormalDetail(checkinState.checkinData)) {
                                    result = 7;
                                } else {
                                    result = 6;
                                }
                                Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 31, result});
                            }
                        }
                    }

                    break;
                case 2:
                    if (isNotLoggedIn()) {
                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 1, 1});
                        result = 1;
                    } else if (canShowLocation()) {
                        if (checkinState.currentLocation != null) {
                            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 2, 4});
                            result = 4;
                        } else {
                            // With location shown but no current location yet, the result is 1 and
                            // nothing is logged.
                            result = 1;
                        }
                    } else {
                        Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", 3, 2});
                        result = 2;
                    }
                    break;
                default:
                    result = 1;
                    break;
            }

            // Stored on every path, so addressIconState always matches the last returned code.
            addressIconState = result;

            Logger.v(LOG_TAG, new Object[]{"ViewHolder.getAddressTitleIconShowWhat", "result", result});
            return result;
        }

        /**
         * 刷新顶部的引导条
         */
        private void refreshGuideBanner() {
            // The wifi guide wins in every mode. Otherwise mode 2 falls back to the outside
            // check-in summary and other modes to no banner.
            if (checkinState.checkinArgs.mode == 2) {
                if (shouldShowWifiGuide()) {
                    checkinState.guideBannerType = GuideBannerType.OpenWifiForLocate;
                } else {
                    checkinState.guideBannerType = GuideBannerType.OutsideCheckInSummaryMsg;
                }
            } else {
                if (shouldShowWifiGuide()) {
                    checkinState.guideBannerType = GuideBannerType.OpenWifiForLocate;
                } else {
                    checkinState.guideBannerType = GuideBannerType.Nothing;
                }
            }

            switch (checkinState.guideBannerType) {
                case Nothing:
                    viewHolder.divider.setVisibility(View.GONE);
                    break;
                case OpenWifiForLocate:
                    viewHolder.divider.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) viewHolder.checkinTypeContainerView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                    viewHolder.dateText.setText(R.string.attendance_geo_guide_banner_title13);
                    viewHolder.guideSubtitle.setVisibility(View.GONE);
                    viewHolder.checkinTypeView.setVisibility(View.VISIBLE);

                    // guideTipShown makes the no-wifi count report at most once per checkinState,
                    // however often the banner refreshes.
                    if (checkinState.guideTipShown == false) {
                        SS.reportCount(78502610, "checkin_tips_no_wifi", 1);
                        checkinState.guideTipShown = true;
                    }

                    break;
                case OutsideCheckInSummaryMsg:
                    ((RelativeLayout.LayoutParams) viewHolder.checkinTypeContainerView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    viewHolder.checkinTypeView.setVisibility(View.GONE);
                    viewHolder.dateText.setText(R.string.attendance_checkin_fragment_text_date_outside_record);
                    viewHolder.guideSubtitle.setVisibility(View.VISIBLE);
                    viewHolder.guideSubtitle.setText(R.string.attendance_checkin_fragment_text_date_outside_record_sub);
                    // forceGuideBanner shows the divider without the demo-flag and admin checks.
                    if (GlobalConfig.forceGuideBanner) {
                        viewHolder.divider.setVisibility(View.VISIBLE);
                    } else {
                        // The flag is fetched from IApply only while it holds 9999. Any other
                        // value is reused as it stands.
                        if (demoExperienceFlag == 9999) {
                            demoExperienceFlag = IApply.get().GetAppDemoExperienceFlag(3);
                        }

                        // The divider shows only for demo flag 0, an admin of the current
                        // enterprise, and IApply allowing the banner. The show event is reported
                        // on every refresh that reaches this point.
                        if (demoExperienceFlag == 0 && IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
                            if (IApply.get().isShowAttendanceBanner()) {
                                SS.reportEvent(78502254, "app_guide_bannershow", 1);
                                viewHolder.divider.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.divider.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.divider.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

        }

        /**
         * 刷新位置提示信息
         */
        private void refreshLocationTip() {
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.isOutsideRange || checkinState.isInRange || checkinState.isRetrying) {
                        viewHolder.buttonContainerView.setVisibility(View.GONE);
                    } else {
                        if (checkinState.hasCheckinStatus) {
                            if (hasValidCheckin()) {
                                viewHolder.buttonContainerView.setVisibility(View.GONE);
                            } else {
                                viewHolder.buttonContainerView.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.buttonContainerView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.buttonContainerView.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * 刷新打卡按钮
         */
        private void refreshCheckInButton() {
            // Mode 1 hides both the button and the banner container. Mode 2 only toggles enabled
            // from checkInEnabled. Other modes leave the button untouched.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    viewHolder.checkInButton.setVisibility(View.GONE);
                    viewHolder.bannerContainerView.setVisibility(View.GONE);
                    break;
                case 2:
                    if (canShowLocation()) {
                        viewHolder.checkInButton.setEnabled(true);
                    } else {
                        viewHolder.checkInButton.setEnabled(false);
                    }
                    break;
            }
        }

        /**
         * 刷新地址显示
         */
        private void refreshAddressViews() {
            // Visibility set here can still be overridden at the end of this method when a
            // check-in type text is visible.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    if (checkinState.checkinArgs.isUpdateCheckIn) {
                        viewHolder.addressView2.setVisibility(View.GONE);
                    } else {
                        if (getCheckinManager().shouldHideAddress()) {
                            viewHolder.addressView2.setVisibility(View.GONE);
                        } else {
                            viewHolder.addressView2.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    viewHolder.addressView2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            switch (checkinState.checkinArgs.mode) {
                case 1: {

                    // Cleared first so that only the mode-switch tip path ends up with a click
                    // listener. Without this, a listener from an earlier refresh would stay on the
                    // text.
                    viewHolder.actionText2.setOnClickListener(null);

                    // An unprepared manager hides the text and leaves the case before any text is
                    // set.
                    if (!getCheckinManager().isPrepared()) {
                        viewHolder.actionText2.setVisibility(View.GONE);
                        break;
                    }

                    // Default text. The no-rule branch and the mode-switch tip replace it, and the
                    // remaining branches keep it.
                    viewHolder.actionText2.setText(getCheckinManager().getActionText());

                    if (checkinState.checkinArgs.isOverTimeCheckIn) {
                        viewHolder.actionText2.setVisibility(View.GONE);
                    } else if (checkinState.checkinArgs.isNoRuleCheckIn) {
                        viewHolder.actionText2.setVisibility(View.VISIBLE);
                        viewHolder.actionText2.setText(R.string.attendance_not_use_rule_msg);
                    } else {

                        // Shared by state 0 and by state 1 when mode switching is off. Disabled or
                        // unavailable check-in, or action text not allowed, hides it. Otherwise
                        // the text is visible exactly when check-in is not enabled.
                        Runnable runChange = new Runnable() {
                            @Override
                            public void run() {

                                if (getCheckinManager().canShowActionText()) {
                                    if (getCheckinManager().isCheckinDisabled() || getCheckinManager().isCheckinUnavailable()) {
                                        viewHolder.actionText2.setVisibility(View.GONE);
                                        return;
                                    } else if (Attendances.isGroupOneType(checkinState.checkinType)) {
                                        if (canShowLocation()) {
                                            viewHolder.actionText2.setVisibility(View.GONE);
                                        } else {
                                            viewHolder.actionText2.setVisibility(View.VISIBLE);
                                        }
                                    } else if (canShowLocation()) {
                                        viewHolder.actionText2.setVisibility(View.GONE);
                                    } else {
                                        viewHolder.actionText2.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    viewHolder.actionText2.setVisibility(View.GONE);
                                }
                            }
                        };

                        // 0 applies the default rules, 1 shows the mode-switch tip when allowed,
                        // and 2 hides the text. Any other value leaves visibility as the earlier
                        // steps set it.
                        switch (checkinState.actionTextState) {
                            case 0:
                                runChange.run();
                                break;
                            case 1:

                                if (AttendanceManager.getInstance().isModeSwitchEnabled()) {
                                    viewHolder.actionText2.setVisibility(View.VISIBLE);
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                    spannableStringBuilder.append(getCheckinManager().getModeTipText());
                                    spannableStringBuilder.append(" ");
                                    String clickField = ResourceUtil.getString(R.string.attendance_mode_position2);
                                    spannableStringBuilder.append(clickField);
                                    // The span covers only the appended clickable field. For
                                    // example, a 3-char tip, a space and a 4-char field give
                                    // length 8, so the span runs from 4 to 8.
                                    spannableStringBuilder.setSpan(highlightSpan, spannableStringBuilder.length() - clickField.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    viewHolder.actionText2.setText(spannableStringBuilder);
                                    // Span, movement method and listener are set together only on
                                    // this path.
                                    viewHolder.actionText2.setMovementMethod(LinkMovementHelper.getInstance());
                                    viewHolder.actionText2.setOnClickListener(clickListener);
                                } else {
                                    runChange.run();
                                }
                                break;
                            case 2:
                                viewHolder.actionText2.setVisibility(View.GONE);
                                break;
                        }

                    }


                    break;
                }
                case 2:
                    viewHolder.actionText2.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


            // Runs last so that a visible check-in type text always hides the address view,
            // whatever the mode branches set above.
            if (viewHolder.checkinTypeSubText.getVisibility() == View.VISIBLE || viewHolder.checkinTypeText.getVisibility() == View.VISIBLE) {
                viewHolder.addressView2.setVisibility(View.GONE);
            }
        }

        /**
         * Stores the computed state before rendering so reportAppStatus reads the value actually
         * shown; an unknown state still gets stored but leaves the views as they were.
         */
        private void updateAddressTitle() {
          int state = getAddressTitleIconShowWhat();
          ColorStateList colorDefault =
              getAppResources().getColorStateList(R.color.app_text_color_h2_n2);
          ColorStateList colorHint =
              getAppResources().getColorStateList(R.color.app_text_color_h2_bold);
          ColorStateList colorError = getAppResources().getColorStateList(R.color.app_color_cr);

          ViewHolder.this.addressIconState = state;
          switch (state) {
            // Each case sets text, color, line limit, trailing icon and which of avatarImage or
            // avatarLayout is visible, because the previous state's settings otherwise stay on the
            // view.
            case 1:
              Logger.v(LOG_TAG, "ViewHolder.updateView_addressTitle_locationIcon", "show locating");
              viewHolder.addressText.setTextColor(colorHint);
              viewHolder.addressText.setText(R.string.attendance_00125);
              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
              viewHolder.addressText.setClickable(false);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_photo_dark);
              break;
            case 2:
              Logger.v(LOG_TAG, "ViewHolder.updateView_addressTitle_locationIcon", "show locate fail");
              viewHolder.addressText.setTextColor(colorError);
              viewHolder.addressText.setText(R.string.attendance_00120);
              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_refresh_location, 0);
              viewHolder.addressText.setClickable(true);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              // Only the locate-failed state picks its icon from the punch mode: a camera in photo
              // mode, a map pin otherwise.
              if (isPhotoMode()) {
                viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
              } else {
                viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin);
              }
              break;
            case 3:
              viewHolder.addressText.setText(R.string.attendance_04012);

              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
              viewHolder.addressText.setClickable(false);
              viewHolder.addressText.setTextColor(colorDefault);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              if (checkinState.checkinArgs.isUpdateCheckIn) {
                viewHolder.addressText.setTextColor(ResourceUtil.getColor(R.color.app_color_cg));
              }
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin_dark);

              break;
            // State 4 shows the contact name and may need two lines; no-rule check-in keeps the pin,
            // other modes show the user's avatar with a drop-down hint.
            case 4:
              viewHolder.addressText.setTextColor(colorDefault);
              viewHolder.addressText.setClickable(true);
              viewHolder.addressText.setText(checkinState.currentLocation.getName());
              if (checkinState.checkinArgs.isNoRuleCheckIn) {
                viewHolder.avatarImage.setVisibility(View.VISIBLE);
                viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_map_pin_dark);
                viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                viewHolder.avatarLayout.setVisibility(View.GONE);
              } else {
                viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0, R.drawable.attendance_drop_down, 0);
                viewHolder.avatarImage.setVisibility(View.GONE);
                viewHolder.photoImage.setCircularMode(true);
                viewHolder.photoImage.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
                viewHolder.avatarLayout.setVisibility(View.VISIBLE);
              }

              viewHolder.addressText.setMaxLines(2);
              viewHolder.addressText.setSingleLine(false);
              break;
            case 5:
              viewHolder.addressText.setTextColor(colorHint);
              viewHolder.addressText.setText(R.string.attendance_00140);
              viewHolder.addressText.setMaxLines(2);
              viewHolder.addressText.setSingleLine(false);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_default_photo_dark);
              break;
            case 6:
              viewHolder.addressText.setTextColor(colorError);
              viewHolder.addressText.setText(R.string.attendance_04001);
              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_drop_down_circle, 0);
              viewHolder.addressText.setClickable(true);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
              break;
            // Renders exactly like state 6; the two differ only in the value reportAppStatus sends (2
            // versus 3).
            case 7:
              viewHolder.addressText.setTextColor(colorError);
              viewHolder.addressText.setText(R.string.attendance_04001);
              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.attendance_drop_down_circle, 0);
              viewHolder.addressText.setClickable(true);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
              break;
            case 8:
              viewHolder.addressText.setTextColor(colorError);
              viewHolder.addressText.setText(R.string.attendance_00118);
              viewHolder.addressText.setCompoundDrawablesWithIntrinsicBounds(
                  0, 0, R.drawable.attendance_refresh_location, 0);
              viewHolder.addressText.setClickable(true);
              viewHolder.addressText.setMaxLines(1);
              viewHolder.addressText.setSingleLine(true);
              viewHolder.avatarImage.setVisibility(View.VISIBLE);
              viewHolder.avatarLayout.setVisibility(View.GONE);
              viewHolder.avatarImage.setImageResource(R.drawable.attendance_camera_icon);
              break;
            default:
              break;
          }
        }

        // Reports the shown status once; retries every second until a reportable state is reached
        private void reportAppStatus() {
          // Polling only runs in mode 1; if the mode changes, the next retry returns without
          // rescheduling, which ends the loop.
          if (checkinState.checkinArgs.mode == 1) {
            if (appStatusReported) {
              return;
            }

            if (addressIconState == 3) {
              SS.report(78502610,
                  "checkin_app_status_show", 1);

              appStatusReported = true;
            } else if (addressIconState == 6) {
              SS.report(78502610,
                  "checkin_app_status_show", 2);

              appStatusReported = true;
            } else if (addressIconState == 7) {
              SS.report(78502610,
                  "checkin_app_status_show", 3);

              appStatusReported = true;
            } else {
              // Any other state, including still locating, is retried after 1000 ms on the root view
              // until state 3, 6 or 7 appears.
              viewHolder.root.postDelayed(new Runnable() {
                @Override
                public void run() {
                  reportAppStatus();
                }
              }, 1000);
            }
          }
        }

        // 更新下班卡/打卡结果/打卡文案
        private void updateCheckinStatus() {
          // Reset first so only the not-checkin-time branch shows the down arrow; otherwise a previous
          // call's arrow would stay.
          viewHolder.navigateIcon.setImageResource(R.drawable.attendance_button_middle);

          switch (checkinState.checkinArgs.mode) {
            case 1:
              viewHolder.clockTimeText.setText(R.string.attendance_00168);

              // Branch order sets priority: photo punch hides the bar even when the time bar or
              // not-checkin-time would show it.
              if (isPhotoPunchEnabled()) {
                viewHolder.addressContainerView.setVisibility(View.GONE);
              } else if (getCheckinManager().shouldShowTimeBar()) {
                viewHolder.addressContainerView.setVisibility(View.VISIBLE);
              } else if (getCheckinManager().isNotCheckinTime()) {
                // isExpanded only gates this report, so it fires once per ViewHolder however often the
                // view refreshes.
                if (isExpanded == false) {
                  SS.report(78502610,
                      "checkin_not_check_time_show", 3);
                  isExpanded = true;
                }

                viewHolder.addressContainerView.setVisibility(View.VISIBLE);
                viewHolder.clockTimeText.setText(R.string.attendance_00096);
                viewHolder.navigateIcon.setImageResource(R.drawable.attendance_button_down);
              } else {
                viewHolder.addressContainerView.setVisibility(View.GONE);
              }

              break;
            case 2:
              viewHolder.addressContainerView.setVisibility(View.GONE);
              break;
            default:
              break;
          }

          // Cleared and recolored first so a listener or color from a previous mode or branch never
          // survives into this one.
          viewHolder.actionText.setOnClickListener(null);
          viewHolder.actionText.setTextColor(ResourceUtil.getColor(R.color.attendance_text_color_forth));
          switch (checkinState.checkinArgs.mode) {
            case 1:
              if (getCheckinManager().isNotCheckinTime()) {
                viewHolder.actionText.setVisibility(View.VISIBLE);
                viewHolder.actionText.setText(R.string.attendance_00110);
                viewHolder.actionText.setOnClickListener(actionClickListener);

                viewHolder.actionText.setTextColor(checkedTextColor);
              } else if (getCheckinManager().shouldShowLastCheckinTime()) {
                if (checkinState.checkinData != null) {
                  viewHolder.actionText.setVisibility(View.VISIBLE);

                  // Scaled by 1000 as a long so large values do not overflow int, e.g. 1,700,000,000
                  // gives 1,700,000,000,000.
                  String timeBeginText = DateFormatter.format(
                      ResourceUtil.getString(R.string.attendance_00177),
                      1000L * checkinState.checkinData.checkinTime, DateFormatter.getDefaultLocale());
                  String beginText = ResourceUtil.getString(R.string.attendance_00178) + timeBeginText;
                  String endText = ResourceUtil.getString(R.string.attendance_00179);

                  SpannableStringBuilder ssb = new SpannableStringBuilder(beginText + endText);
                  // Highlights only the trailing part: with a 10-character beginText and a 4-character
                  // endText the span covers [10, 14); 0x21 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed
                  // at either edge does not extend it.
                  ssb.setSpan(AttendanceFragment.highlightSpan, beginText.length(), beginText.length() + endText.length(), 0x21);
                  viewHolder.actionText.setText(ssb);
                  viewHolder.actionText.setOnClickListener(checkinTimeClickListener);
                } else {
                  // Without check-in data there is no time to format, so the line is hidden rather
                  // than left with old text.
                  viewHolder.actionText.setVisibility(View.GONE);
                }
              } else {
                viewHolder.actionText.setVisibility(View.GONE);
              }
              break;
            case 2:
              viewHolder.actionText.setVisibility(View.GONE);
              break;
            default:
              break;
          }
        }

        private void updateAdminPanel() {
          // The panel appears only when no rule exists and the mode is not 2; otherwise it is hidden.
          if (getCheckinManager().hasNoRule() && checkinState.checkinArgs.mode != 2) {
            viewHolder.adminPanel.setVisibility(View.VISIBLE);

            viewHolder.adminIcon.setImageResource(2131231197);
            viewHolder.adminTitle.setText(R.string.attendance_00202);

            viewHolder.contactManagerButton.setTextColor(checkedTextColor);

            // Read once here; the click listener captures this value, so a click acts on the admin
            // status at render time.
            boolean isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin();

            if (isAdmin) {
              viewHolder.contactManagerButton.setText(R.string.attendance_00189);
            } else {
              viewHolder.contactManagerButton.setText(R.string.attendance_00055);
              // For non-admins the button's visibility follows the service flag.
              viewHolder.contactManagerButton.setVisibility(AttendanceService.getService().noRuleShowContactManagerButton() ? View.VISIBLE : View.GONE);
            }

            viewHolder.contactManagerButton.setOnClickListener(v -> {
              if (isAdmin) {
                onAddRuleClick();
              } else {
                onContactManagerClick();
              }
            });

            viewHolder.exceptionText.setVisibility(AttendanceService.getService().noRuleShowMakeCheckin() ? View.VISIBLE : View.GONE);
            viewHolder.exceptionText.setOnClickListener(v -> refreshView());
          } else {
            viewHolder.adminPanel.setVisibility(View.GONE);
          }
        }

        private void refreshView() {
          // Enters the fragment's no-rule check-in flow.
          AttendanceFragment.this.onClickNoRuleCheckInEntry();
        }

        private void onAddRuleClick() {
          // Reports and resets only when hosted by AttendanceActivity2; any other host makes the click
          // do nothing.
          if (AttendanceFragment.this.getActivity() instanceof AttendanceActivity2) {
            SS.report(78502610,
                "checkin_app_no_rule_add_rule_click", 1);
            ((AttendanceActivity2) AttendanceFragment.this.getActivity()).resetRuleSubPage();
          }
        }

        private void onContactManagerClick() {
          // Returns before reporting when the fragment is detached, so the cast below never sees a
          // null activity.
          if (AttendanceFragment.this.getActivity() == null) {
            return;
          }
          SS.report(78502610,
              "checkin_app_no_rule_contact_mnger_click", 1);
          IAppStore
              .get()
              .openSelectOneAdminAndDoSomething(
                  (SuperActivity) AttendanceFragment.this.getActivity(),
                  new AdminSelectCallback() {
                    @Override
                    public int getMsgType() {
                      return 0;
                    }

                    @Override
                    public void onClickStart() {

                    }

                    @Override
                    public void onFetchAdminUserFailNoPerm() {

                    }

                    @Override
                    public void onSendStart() {

                    }

                    @Override
                    public void onSelectAdmin() {

                    }

                    @Override
                    public void onClickReason() {

                    }

                    @Override
                    public void onRecommendSucc() {

                    }

                    @Override
                    public void onComplete() {

                    }
                  }, (item, activity) -> { updateView(); return true; });
        }

        private void updateFooterVisibility() {
          // Content and footer are mutually exclusive: the footer, its container and actionText2 show
          // whenever content is hidden, including before the manager is prepared and always in mode 2.
          switch (checkinState.checkinArgs.mode) {
            case 1:
              if (getCheckinManager().isPrepared() == false) {
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.footerContainer.setVisibility(View.VISIBLE);
                viewHolder.actionText2.setVisibility(View.VISIBLE);
              } else if (getCheckinManager().shouldShowContent()) {
                viewHolder.contentView.setVisibility(View.VISIBLE);
                viewHolder.footerView.setVisibility(View.GONE);
                viewHolder.footerContainer.setVisibility(View.GONE);
                viewHolder.actionText2.setVisibility(View.GONE);
              } else {
                viewHolder.contentView.setVisibility(View.GONE);
                viewHolder.footerView.setVisibility(View.VISIBLE);
                viewHolder.footerContainer.setVisibility(View.VISIBLE);
                viewHolder.actionText2.setVisibility(View.VISIBLE);
              }

              break;
            case 2:
              viewHolder.contentView.setVisibility(View.GONE);
              viewHolder.footerView.setVisibility(View.VISIBLE);
              viewHolder.footerContainer.setVisibility(View.VISIBLE);
              viewHolder.actionText2.setVisibility(View.VISIBLE);
              break;
            default:
              break;
          }
        }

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
                    String titleText = ResourceUtil.getString(2131822411, StringUtil.safeString(selectedInfo.scheduleTitle));
                    SpannableStringBuilder ssb = new SpannableStringBuilder(titleText);
                    // The color covers only the schedule title. The space and the text appended
                    // after it keep the default color.
                    ssb.setSpan(new ForegroundColorSpan(getResources().getColor(2131099995)), 0, titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(" ");
                    ssb.append(ResourceUtil.getString(2131822021));
                    viewHolder.checkinTypeSubText.setText(ssb);
                }else
                {
                    String subText = ResourceUtil.getString(2131822501);
                    viewHolder.checkinTypeSubText.setText(subText);
                }
            }

            // Overtime check-in type 9 selects the alternate title, and every other value uses the
            // default one.
            if (checkinState.checkinArgs.overTimeCheckInType == 9) {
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

        void onRetryClick(View view) {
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
                                if (!NetworkUtil.isWifiConnected(getActivity())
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

                            } else if (!getCheckinManager().isLocationEnabled(getActivity())) {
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

                        } else if (!getCheckinManager().isLocationEnabled(getActivity())) {
                            showWhat = ShowWhat_AddressDetail.SHOW_GONE;

                        } else if (getCheckinManager().isWifiModeOn()) {
                            if (!NetworkUtil.isWifiConnected(getActivity())) {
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
                            && getCheckinManager().isWifiCheckin()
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
                ViewUtils.setVisibility(viewHolder.bottomBar, View.INVISIBLE);
            } else {
                ViewUtils.setVisibility(viewHolder.bottomBar, View.VISIBLE);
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
}
