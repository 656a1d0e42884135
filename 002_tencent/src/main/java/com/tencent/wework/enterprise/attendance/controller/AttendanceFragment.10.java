package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.view.AttendanceAutoCheckinOpenBannerView;
import com.tencent.wework.enterprise.attendance.view.AttendanceCheckinButtonView;
import com.tencent.wework.enterprise.attendance.view.AttendanceNavigateMapView;
import com.tencent.wework.enterprise.attendance.view.AttendanceOutsideAddCommentView;
import com.tencent.wework.enterprise.attendance.view.AttendanceYellowBannerView;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.foundation.callback.ICheckAttendanceExceptionCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;

import unnamed.CancelableTask;
import unnamed.RandomHelper;
import unnamed.EventListener;
import unnamed.Logger3;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.GlobalConfig;
import unnamed.AttendanceManager;
import unnamed.AttendanceStats;
import unnamed.BlueToothChecker;
import unnamed.AttendanceExtraInfo;
import unnamed.ScheduleSelectDialog;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {

    String LOG_TAG = "AttendanceFragment:";
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    /**
     * These two fields select which check request is current, one for automatic checks and one for
     * button clicks.
     */
    private CheckExceptionRequest checkExceptionCallback;
    private CheckExceptionRequest cameraListener;
    /**
     * Only the instance held here may apply its create result. Replacing it makes earlier
     * callbacks drop their results.
     */
    private CreateAttendanceListener createAttendanceCallback;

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
     * Stores the Bluetooth result and info on the shared state, then redraws the view.
     */
    class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {
        @Override
        public void onResult(int result, WwAttendance.kjqInfo mResoutInfo) {
            Logger3.verbose(LOG_TAG, "BlueToothCheckCallback.onResult", result);
            checkinState.errorCode = result;
            checkinState.bluetoothInfo = mResoutInfo;
            updateView();
        }
    }

    public interface TakePhotoCallback {

        void onTakePhotoFinished(boolean result, String path);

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
                    Logger3.verbose(LOG_TAG, "ReqCheckException.onResult", "check exception with clicked callback is old, skip");
                    return true;
                }
            } else if (checkExceptionCallback != null && this != checkExceptionCallback) {
                Logger3.verbose(LOG_TAG, "ReqCheckException.onResult", "check exception callback is old, skip");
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
                Logger3.warning(LOG_TAG, "ReqCheckException.work", this.startTime, "manageInfo is null, skip");
                setStatus(200);
                return;
            } else {
                Logger3.verbose(LOG_TAG, "ReqCheckException.work", this.startTime, "start work isButtonClicked:", isButtonClicked);
            }
            // The start time is recorded on the shared state before either path runs. The local
            // path may reset it to 0.
            checkinState.startTime = System.currentTimeMillis();
            if (isButtonClicked) {
                Logger3.verbose(LOG_TAG, "ReqCheckException.work", this.startTime, "user click button, use server check");
                WwAttendance.CheckinData checkinData = getCheckinDataForException(getCheckinTime(), getLocationOrDefault());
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
                final WwAttendance.CheckinData checkinData = getCheckinDataForException(checkinTime, itemLocation);
                localCheckException(checkinData, new AttendanceService.ICheckLocationWifiExceptionCallback() {
                    @Override
                    public void onResult(final WwAttendanceModel.CheckLocationWifiResult result) {
                        Logger3.verbose(LOG_TAG, "ReqCheckException.onResult", "localCheckException", Attendances.CheckinLogFormatter.formatLocationResult(result));
                        checkinState.checkLocationResult = result;
                        // Neither a null result nor resultCode 3 posts anything, so onResult and
                        // its setStatus(200) are not reached from this path.
                        if (result == null) {
                            Logger3.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is null");
                        } else {
                            if (result.resultCode == 3) {
                                Logger3.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is RULE_CONFIG_ERR");
                            } else {
                                Logger3.warning(LOG_TAG, "ReqCheckException.onResult", "localCheckException result is ok, post it");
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
                Logger3.warning(LOG_TAG, "ReqCheckException.localCheckException", e);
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
                handleCheckExceptionOnCheckinClick(exceptionId, false, false, isCurrent, exceptionJson);
                return;
            }
            if (isCallbackStale()) {
                Logger3.verbose(LOG_TAG, "ReqCheckException.onResult is old, skip", this.startTime, "cost:", cost,
                        "isButtonClicked:", isButtonClicked, "error:", result);
                return;
            } else {
                Logger3.verbose(LOG_TAG, "ReqCheckException.onResult", this.startTime, "cost:", cost,
                        "isButtonClicked:", isButtonClicked, "error:", result, "exceptionId", exceptionId);
            }
            long costTime = AttendanceStats.getAutoCheckinCost();
            if (!isActivityAlive()) {
                Logger3.warning(LOG_TAG, "ReqCheckException.onResult", this.startTime, "this activity is dead, don't handle it");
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
                    Logger3.warning(LOG_TAG, "ReqCheckException.onResult", e);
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
            Logger3.verbose(LOG_TAG, "ReqCreateAttendance.work", "start", Attendances.CheckinLogFormatter.formatCheckinData(checkinData));
            Logger3.verbose(LOG_TAG, "ReqCreateAttendance.work", Attendances.NetworkGpsStateReporter.getNetworkState(), Attendances.NetworkGpsStateReporter.getGpsState());
            // The rotate animation starts, and the orientation sensor and blink stop, before the
            // request is sent.
            viewHolder.checkinButton.startRotateAnimation();
            stopSensorIfNeed();
            viewHolder.checkinButton.stopBlinkAnimation();
            if (Attendances.isGeneralType(checkinData.checkinType)) {
                Logger3.verbose(LOG_TAG, "ReqCreateAttendance.work", "CreateRandomAttendance");
            } else {
                Logger3.verbose(LOG_TAG, "ReqCreateAttendance.work", "CreateBinaryAttendance");
                AttendanceService.getService().CreateBinaryAttendance(checkinData);
            }

        }

        public void setCheckinData(WwAttendance.CheckinData checkinData) {
            this.checkinData = checkinData;
        }

        @Override
        public void onResult(int result, Attendance attendance) {
            setStatus(200);
            Logger3.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "start errorCode:", result);
            if (GlobalConfig.GlobalTestConfig.mockCreateFailure) {
                Logger3.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "mock failure");
                result = 1555;
                // This flag takes effect only together with mockCreateFailure. It then replaces
                // 1555 with 901.
                if (GlobalConfig.forceUploadImageFail) {
                    Logger3.verbose(LOG_TAG, "ReqCreateAttendance.onResult", "IsForceUploadImageFailWhenCreateAttendanceFailure");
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
                Logger3.verbose(LOG_TAG, "ReqCreateAttendance.onResult");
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

    class SensorListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (!isActivityAlive()) return;
            // Events that arrive while the activity is dead or the fragment is not selected are
            // ignored without updating lastAzimuth.
            if (!isSelected()) {
                return;
            }
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float angle = event.values[0];
                // The map is redrawn only when one event moves the azimuth by more than 1 degree.
                // lastAzimuth is updated on every event, so slow drift never redraws. For example,
                // 10.0 then 10.6 then 11.2 gives two steps of 0.6 and no redraw.
                if (Math.abs(checkinState.lastAzimuth - angle) > 1.0f) {
                    if (checkinState.currentLocation != null) {
                        Logger3.verbose(LOG_TAG, "SensorListener.onSensorChanged", "update map");
                        updateMapView(checkinState.currentLocation);
                    }
                }
                checkinState.lastAzimuth = angle;
            }
        }
    }

    final class ViewHolder {
        View contentView = null;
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
        MapView2 mapView = null;
        View addressLayout = null;
        ConfigurableTextView addressText = null;
        ConfigurableTextView addressDetailText = null;
        View refreshLocationView;
        ConfigurableTextView actionHintText = null;
        AttendanceCheckinButtonView checkinButton = null;
        TextView footerText;
        private boolean appStatusReported = false;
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
                Logger3.verbose(LOG_TAG, "ViewHolder.onSelected");
                dialog.dismiss();
                ViewHolder.this.showScheduleChanged(state);
            }
        };
        private int addressIconState = 3;
        private boolean isExpanded = false;
        private boolean isButtonEnabled = false;
        View.OnClickListener reloadClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttendanceFragment.this.reload();
            }
        };
        View.OnClickListener recordLinkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.reportCount(78502610, "checkin_not_check_time_link", 3);
                AttendanceFragment.this.startActivity(AttendanceRecordActivity.createIntent(AttendanceFragment.this.getActivity(),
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

        ViewHolder() {
        }

        private void updateBannerVisibility(boolean isBannerVisiable, View bannerContainer) {
            if (isBannerVisiable) {
                onAddRuleClick();
            } else {
                onContactManagerClick();
            }
        }
    }


}
