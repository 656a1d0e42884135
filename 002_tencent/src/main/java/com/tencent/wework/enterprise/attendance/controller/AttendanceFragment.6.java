package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.AttendanceCheckExceptionsPromise;
import com.tencent.wework.foundation.model.pb.WwAttendance$CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance$kjqInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel$SimpliedBinaryCheckinData;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.ArrayList;
import java.util.List;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceManager;
import unnamed.AttendanceReporter;
import unnamed.AttendanceStats;
import unnamed.BlueToothCallback;
import unnamed.ConfigFactory;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.EventListener;
import unnamed.InvalidCheckinDialog;
import unnamed.InvalidCheckinDialog.DialogTextHolder;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.Unit;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {
    String LOG_TAG = "AttendanceFragment:";

    String refactorTag = "Refactor_v27";

    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    private AnimatorHolder animators = new AnimatorHolder();
    private boolean dialogShowing = false;

    private AttendanceDataManager cacheHolder;

    static final class AnimatorHolder {
        /**
         * Static and shared by all instances; playAnimations sets it to zero when animation is
         * skipped and to the resource value otherwise.
         */
        static long animDuration = 300;
        /**
         * One delay per position in the play list built by playAnimations, in milliseconds.
         */
        static final long[] animDelays = {0, 200, 250, 300, 350, 400, 450};
        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet expandSet = null;
        AnimatorSet collapseSet = null;
        // The last set of the current play order.
        AnimatorSet animatorSet9 = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;
        int animationState = 0;
    }

    interface DoneCallback<T> {

        void onDone(T t);

    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean success, String path);
    }

    class BlueToothCheckCallback implements BlueToothCallback {
        public void onResult(final int i, final WwAttendance$kjqInfo kjqInfo) {
            Logger3.v(LOG_TAG, "BlueToothCheckCallback.onResult", i);
            // Both the result code and the info are stored before the refresh so updateView reads
            // them together.
            checkinState.bluetoothCheckResult = i;
            checkinState.bluetoothCheckInfo = kjqInfo;
            updateView();
        }
    }

    public interface ClickCallback {
        void onClick(int task_type, boolean hasException);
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
                    Logger3.v(LOG_TAG, "AttendanceFragment.doWorkCheckInClicked.onDone", "before", LocationDataItem.toLogString(checkinState.location));
                    Logger3.v(LOG_TAG, "AttendanceFragment.doWorkCheckInClicked.onDone", "after", LocationDataItem.toLogString(checkinState.location));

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
        switch (checkinState.args.mode) {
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

    public static void invokeDispatchDialogResult2(ClickCallback g1, Runnable runnable, int i, boolean z) {
        dispatchDialogResult2(g1, runnable, i, z);
    }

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

    public static void invokeDispatchDialogResult(ClickCallback g1, Runnable runnable, int i, boolean z) {
        dispatchDialogResult(g1, runnable, i, z);
    }

    public static void invokeReportAbnormalLocOrWifiPunchAltTwo() {
        reportAbnormalLocOrWifiPunchAltTwo();
    }

    public static void invokeReportAbnormalLocOrWifiPunchAlt() {
        reportAbnormalLocOrWifiPunchAlt();
    }

    public static void invokeEmptyReportFirst() {
        emptyReportFirst();
    }

    private void onFaceRecgFinished(final String errorMsg, final int i, final boolean isErrorResponse) {
        boolean isSuccess = false;
        // Error code 0 is the only success value.
        if (i == 0) {
            isSuccess = true;
        }

        Logger3.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionBinary_V27.face_recg_finished_callback","errorCode:" + i + ",response:" + isErrorResponse + ",isSuccess:" + isSuccess);
        // Nothing happens unless isErrorResponse is true; the face-check fragment is then told the
        // result whether it succeeded or not.
        if (isErrorResponse) {
            if (!isSuccess) {
                checkinState.isChecking = false;
                viewHolder.checkinButton.reset();
                updateView();
                if (!TextUtils.isEmpty(errorMsg) && getActivity() != null) {
                    DialogUtil.showDialog(getActivity(), "", ResourceUtil.getString(R.string.attendance_enterprise_error_face), ResourceUtil.getString(R.string.continue_to_punch), ResourceUtil.getString(R.string.cancel_to_punch), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i2) {
                            // -1 is DialogInterface.BUTTON_POSITIVE: continuing retries the
                            // check-in with no video path; any other button only dismisses.
                            if (i2 == -1) {
                                onCheckInButtonClicked(null);
                            } else {
                                dialogInterface.dismiss();
                            }
                        }
                    });
                }
            }

            AttendanceFaceCheckFragment.Companion.onFaceCheckFinished(AttendanceFragment.this, isSuccess);
        }
    }

    private void restoreFromBundle(Bundle bundle) {
        Logger3.v(LOG_TAG, "AttendanceFragment.parseFromRestoredBundle", "WTF");
        if (bundle != null) {
            // When the bundle lacks the key, the default key is looked up; a cache miss keeps the
            // current state.
            String key = bundle.getString("key_cache_location_in_type", "");
            CheckinState state = (CheckinState) AttendanceManager.getInstance().getCache(key);
            if (state != null) {
                checkinState = state;
                Logger3.v(LOG_TAG, "AttendanceFragment.parseFromRestoredBundle", "it works!");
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
            public void onCheckinData(WwAttendance$CheckinData data) {}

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
        Logger3.v(LOG_TAG, "AttendanceFragment.sendMessage_DelayCheckGPS", tag);

        if (mHandler != null) {
            // Removing first keeps a single pending message 999, so repeated calls push the GPS
            // check to 6 s after the latest call.
            mHandler.removeMessages(999);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(999), 6000);
        }
    }

    private void showInvalidCheckinDialog(String addr) {
        Logger3.v(LOG_TAG, "AttendanceFragment.showDialog_invalidCheckin");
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

    private void tryStartCheckException(String tag) {
        Logger3.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "reason:", tag);
        long timeDelta = Math.abs(System.currentTimeMillis() - checkinState.recentCheckExceptionTime);
        Logger3.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "recentCheckExceptionTimeDelta", timeDelta, "mode", checkinState.args.mode, "currentCheckInType", checkinState.currentCheckInType, "isPrepared", getCheckinManager().isPrepared(), "isCheckInFinishedJustNow", checkinState.isCheckInFinishedJustNow, "isConfigCorpPosition", getCheckinManager().isConfigCorpPosition(), "isConfigCorpWifi", getCheckinManager().isConfigCorpWifi(), "isLocateSuccess", canShowLocation());

        if (this.dialogShowing) {
            Logger3.v(LOG_TAG, "AttendanceFragment.tryStartCheckException", "exception dialog showing, return");
            return;
        }

        // Math.abs makes the 5000 ms throttle also hold when the clock has moved back since the
        // last check.
        if (timeDelta < 5000L) {
            return;
        }

        // Automatic checks run only in mode 1, with a known check-in type other than 3, a prepared
        // manager, and no check-in just finished.
        if (checkinState.args.mode != 1 || checkinState.currentCheckInType == 3 || !getCheckinManager().isPrepared() || checkinState.currentCheckInType == -1 || checkinState.isCheckInFinishedJustNow) {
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
        Logger3.v(LOG_TAG, "AttendanceFragment.onClick_checkInButton");

        AttendanceReporter.INSTANCE.reportCheckInClick(this);

        boolean isOnline = isNetworkAvailable();
        // Going offline returns before click time and location are recorded, so those keep their
        // previous values.
        if (!isOnline) {
            showNoNetworkDialog();
            return;
        }

        if (checkinState.args.mode == 1
                && Attendances.isBeforeDeadline(checkinState.currentCheckInType, (int) (checkinState.checkTimeMillis / 1000L))) {
            Attendances.showNoAuthDialog(getActivity());
            return;
        }

        // Server time in whole seconds as an int, e.g. 1700000000123 ms becomes 1700000000.
        checkinState.clickTime = (int) (AttendanceManager.getInstance().getCurrentServerTime() / 1000L);
        checkinState.clickLocation = getLocationItem();
        Logger3.v(LOG_TAG, "AttendanceFragment.onClick_checkInButton", "click time", checkinState.clickTime, DateFormatter.format(checkinState.clickTime * 1000L, DateFormatter.getDefaultFormat()));
        // Photo mode submits through doStartCheckin; location-only mode goes through startCheckin
        // instead.
        if (isPhotoMode()) {
            AttendanceReporter.INSTANCE.reportCheckInFrom(checkinState.args.from);
            AttendanceStats.markCheckInStart();
            AttendanceStats.markCheckInSubmit();
            doStartCheckin(videoPath);
        } else if (isLocationOnlyMode()) {
            AttendanceReporter.INSTANCE.reportLocationCheckIn(this);
            startCheckin(videoPath);
        } else {
            Logger3.t(LOG_TAG, "AttendanceFragment.onClick_checkInButton", "other page?", checkinState.args.mode);
        }
        updateView();
    }

    private void doStartCheckin(final String faceFileId) {
        Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27,faceFileId:" + faceFileId);
        Check.assertTrue((this.cacheHolder != null), "doStartCheckin_v27 helper is null!!!");
        Check.assertTrue((this.cacheHolder != null && this.cacheHolder.getNextCheckState() != null), "doStartCheckin_v27 helper.getNextCheckState is null!!!");
        // The assertions only report; this check still stops the check-in with a toast when state
        // or next check state is missing.
        if (this.checkinState == null || this.cacheHolder == null || this.cacheHolder.getNextCheckState() == null) {
            Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27", "helper is null!!!");
            ToastUtil.showToast(ResourceUtil.getString(R.string.attendance_status_network_ex), 0);
            return;
        }

        boolean isAllowOutside = ConfigFactory.getBoolean(false, IAccount$_CC.get().getGid());
        if (Attendances.isGroupTwoType(this.checkinState.currentCheckInType)) {
            ConfigFactory.putBoolean(isAllowOutside, IAccount$_CC.get().getGid());
        }

        WwAttendanceModel$SimpliedBinaryCheckinData dataV2 = new WwAttendanceModel$SimpliedBinaryCheckinData();
        if (checkinState.location != null) {
            dataV2.accuracy = checkinState.accuracy;
            dataV2.latitude = checkinState.location.getLatitude();
            dataV2.longitude = checkinState.location.getLongitude();
            dataV2.cheatingType = checkinState.location.cheatingType;
            Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27,set cheatingType:" + dataV2.cheatingType);

        } else {
            Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27", "location is null!!!");
        }

        dataV2.binaryOffBreak = false;
        // The off-break flag is set only for check-in types 2, 5, 7 and 9, and only when the
        // per-account allow-outside flag read above is true.
        if ((checkinState.currentCheckInType == 2 || checkinState.currentCheckInType == 7 || checkinState.currentCheckInType == 5 || checkinState.currentCheckInType == 9) && isAllowOutside) {
            dataV2.binaryOffBreak = true;
        }

        // Without Wi-Fi the three fields get the bytes of an empty string instead of being left
        // unset.
        if (NetworkUtil.isWifiConnected()) {
            Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27 WifiConnected");
            String ssid;
            String wifiMac;

            ssid = NetworkUtil.getSSID();
            wifiMac = Attendances.getWifiMac();
            dataV2.bssid = StringUtils.utf8Bytes(NetworkUtil.getBSSID());
            dataV2.wifimac = StringUtils.utf8Bytes(wifiMac);
            dataV2.wifiname = StringUtils.utf8Bytes(ssid);

        } else {
            Logger3.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v27 Wifi Not Connected");
            dataV2.bssid = StringUtils.utf8Bytes("");
            dataV2.wifimac = StringUtils.utf8Bytes("");
            dataV2.wifiname = StringUtils.utf8Bytes("");
        }

        // The local id comes from the next check state, which the guard above requires to be
        // present.
        AttendanceService.getService().remoteCheckExceptionBinary_V27(this.cacheHolder.getNextCheckState().localId, dataV2,

                (i1, l1, l2, s1, bs) -> this.handleRemoteCheckResult(i1, l1, l2, s1, bs),

                (promise, isSuccess, type) -> handleTakePhotoEvent(faceFileId, promise, isSuccess, type),

                (i, isErrResponse) -> onFaceRecgFinished(faceFileId, i, isErrResponse),

                new AttendanceService.ICheckExceptionV27Callback() {
                    @Override
                    public void onCheckExceptionEvent(final AttendanceCheckExceptionsPromise promise, final boolean response, final int errCode, final int exceptionType, final String msgFromRemote, final int checkinTime, final String ssid, final int checktype, final boolean isCheating) {
                        Logger3.v(LOG_TAG, refactorTag, "AttendanceFragment.remoteCheckExceptionBinary_V27.onCheckExceptionEvent", "response", response, "err_code", errCode, "exceptionType", exceptionType, Attendances.CheckinLogFormatter.exceptionTypeName(exceptionType), "remote_wording", msgFromRemote, "checkinTime", checkinTime, "wifiName", ssid, "checkinType", checktype, "is_cheating", isCheating);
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
                                            viewHolder.checkinButton.reset();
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

}
