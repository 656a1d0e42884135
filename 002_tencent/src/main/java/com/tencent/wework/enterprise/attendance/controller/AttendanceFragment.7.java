package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack2;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.AttendanceCheckExceptionsPromise;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.StatisticsReporter;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CancelableTask;
import unnamed.StringUtils;
import unnamed.EventListener;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Log2;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.GlobalConfig;
import unnamed.AttendanceManager;
import unnamed.FaceStatus;
import unnamed.AttendanceStats;
import unnamed.BlueToothChecker;
import unnamed.Unit;
import unnamed.FaceDetectCallback;

public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {
    String LOG_TAG = "AttendanceFragment:";

    String refactorTag = "Refactor_v27";

    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();

    Set<String> addedPhotoPaths;

    private CreateAttendanceListener createAttendanceCallback;

    /**
     * The photo is compressed in place, since source and target are the same path. In
     * location-only mode it is appended and creation is requested at once. In photo mode it
     * replaces the single path and checkin starts. photoAdded is set in either case.
     */
    private void onPhotoCompressed(String imagePath) {
        Attendances.compressPhoto(imagePath, imagePath);

        Log2.v(LOG_TAG, "AttendanceFragment.onActivityResult", "FORCE_TAKE_PHOTO after compress", Attendances.getFileLogInfo(imagePath));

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

        StatisticsReporter.reportCount(78502610, "addpic_attendance", 1);

        checkinState.photoAdded = true;
        Log2.v(LOG_TAG, "AttendanceFragment.onActivityResult", "picturePath",checkinState.photoPath);
    }

    private void logLocationAssign(String from) {
        Log2.v(LOG_TAG,"AttendanceFragment.logCurrentLocationAssign", from, checkinState.location == null ? "null" : checkinState.location.toString());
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

        Log2.v(LOG_TAG, "AttendanceFragment.updateView",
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
        viewHolder.refreshCheckInButtonLabel();
        viewHolder.refreshGuideBanner();
        viewHolder.refreshLocationTip();
        viewHolder.updateButtonState();
        viewHolder.updateNavigateMap();
        viewHolder.updateMapVisibility();
        viewHolder.updateAdminPanel();
        viewHolder.refreshYellowBanner();
        viewHolder.refreshAutoCheckinBanner();
        viewHolder.refreshAddressViews();

        viewHolder.outsideCommentView.update(this);

        // Draw timing is logged only in non-release builds.
        if (!AppConfig.isRelease()) {
            Log2.u(LOG_TAG, "AttendanceFragment.updateView", "cost time", System.currentTimeMillis() - start);
        }
    }

    private void handleCheckInButtonClick( boolean hasException,int cheatingType) {
        Log2.v(LOG_TAG, "AttendanceFragment.handleCheckInButtonClick", "hasException:", hasException);

        if (hasException) {
//打卡异常
            StatisticsReporter.reportCount(78502610, "abnormal_attendance", 1);
        }
        Log2.d(LOG_TAG,"param.mode:",checkinState.param.mode);

        switch (checkinState.param.mode) {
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
                            Log2.v(LOG_TAG, "AttendanceFragment.onTakePhotoFinished", "isTakePhotoOk: ", isTakePhotoOk, "photo local path", localPath, Attendances.getFileLogInfo(localPath));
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
                StatisticsReporter.reportTime(78502376, "attendance_checkin_initial_time", time);
            }
        } else {
            long time = AttendanceStats.getManualCheckCost();
            if (errorCode == 0) {// 成功时
                if (time != -1) {
                    StatisticsReporter.reportTime(78502376, "attendance_checkin_manualjcsuccess", time);
                }
            } else {
                if (time != -1) {
                    StatisticsReporter.reportTime(78502376, "attendance_checkin_manualjcfail", time);
                }
            }
        }
    }

	@Override
	public void OnBinaryCheckDidMaked(int err, Attendance attendances) {
		Log2.v(LOG_TAG, "OnBinaryCheckDidMaked", "start errorCode:", err);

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
				Log2.v(LOG_TAG, "OnBinaryCheckDidMaked", "mock failure");
				err = 1555;
				if (GlobalConfig.forceUploadImageFail) {
					Log2.v(LOG_TAG, "OnBinaryCheckDidMaked", "IsForceUploadImageFailWhenCreateAttendanceFailure");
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
                StatisticsReporter.reportTime(78502376, "attendance_checkin_dk_time", time);
            }


			if (err == 0) {
				Log2.v(LOG_TAG, "OnBinaryCheckDidMaked");
                StatisticsReporter.reportCount(78502376, "attendance_checkin_success", 1);
			} else {
				// On failure the error code itself is sent as the count value.
				StatisticsReporter.reportCount(78502376, "attendance_checkin_errorcode", err);
			}

			handleCreateAttendanceResult(err, attendances);
		} else {
			Log2.e(LOG_TAG, "OnBinaryCheckDidMaked", "attendances == null");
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
     * This stores the Bluetooth check result and code on the shared state, then redraws.
     */
    class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {
        @Override
        public void onResult(int resultCode, WwAttendance.kjqInfo kjqInfo) {
            Log2.v(LOG_TAG, "BlueToothCheckCallback.onResult", resultCode);

            checkinState.resultCode = resultCode;
            checkinState.kjqInfo = kjqInfo;
            updateView();
        }
    }

    static final class AnimatorHolder {
        static long animDuration = 300L;

        static final long[] animDelays = new long[]{0L, 200L, 250L, 300L, 350L, 400L, 450L};

        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;

        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet cameraMapExpandSet = null;
        AnimatorSet cameraMapSelectorExpandSet = null;
        AnimatorSet cameraMapSelectorCollapseSet = null;
        AnimatorSet outsideCommentSafeInputSet = null;
        ObjectAnimator binaryRotateAnimator = null;
        AnimatorSet refreshAnimatorSet = null;
        int cancelShow = 0;
    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean isTakePhotoOk, String localPath);
    }

    public interface ClickCallback {
        void onClick(int which, boolean ignoreTodaySignIn);
    }

    /**
     * This builds the checkin request from the current state and hands the service five callbacks.
     * They cover face enrolment, exception confirmation, face checkin, face recognition and
     * creation of the attendance record.
     */
    private void startCheckin(final String faceFileId) {
        Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815,faceFileId:" + faceFileId);

        if (checkinState == null) {
            Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815", "mData is null!!!");
            ToastUtil.showText(ResourceUtil.getString(2131822526), 0);
            return;
        }
        boolean isNeedInputWifi = ConfigFactory.getFlag(false, IAccount.get().getGid());
        if (Attendances.isGroupTwoType(checkinState.groupType)) {
            ConfigFactory.setFlag(isNeedInputWifi, IAccount.get().getGid());
        }

        final WwAttendanceModel.SimpliedRamdonCheckinData input = new WwAttendanceModel.SimpliedRamdonCheckinData();

// 签到时间,地理位置
        if (checkinState.location != null) {
            input.location = Attendances.resolveCheckinTime(checkinState.location, checkinState.checkinTime);
            input.cheatingType = checkinState.location.cheatingType;
            Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815,set location:"+checkinState.location.toString() + " cheatingType:" + input.cheatingType);
        } else {
            Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815", "location is null!!!");
        }

// 设置wifi信息(bssid)
        if (NetworkUtil.isWifiConnected()) {
            Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815 WifiConnected");
            String wifiName = NetworkUtil.getWifiName();
            String wifimac = Attendances.getWifiMac();
            input.bssid = StringUtils.utf8Bytes(NetworkUtil.getBSSID());
            input.wifimac = StringUtils.utf8Bytes(wifimac);
            input.wifiname = StringUtils.utf8Bytes(wifiName);
        } else {
            Log2.v(LOG_TAG, "AttendanceFragment.doStartCheckin_v2815 Wifi Not Connected");
            input.bssid = StringUtils.utf8Bytes("");
            input.wifimac = StringUtils.utf8Bytes("");
            input.wifiname = StringUtils.utf8Bytes("");
        }
//设置用户输入信息

        input.notes = checkinState.comment.getBytes();

        // imagepathes stays unset when there are no photos, and each path is UTF-8 encoded.
        if (checkinState.photoPaths != null && checkinState.photoPaths.length > 0) {
            input.imagepathes = new byte[checkinState.photoPaths.length][];
            for (int i = 0; i < checkinState.photoPaths.length; i++) {
                String photoPath = checkinState.photoPaths[i];
                input.imagepathes[i] = StringUtils.utf8Bytes(photoPath);
            }
        }

        // This flag is shared with FaceCheckinCallback. It becomes true only when the user picks
        // ignoreTodaySignIn in the exception dialog.
        final AtomicBoolean cancelFlag = new AtomicBoolean(false);

        final ICommonCallback3 add_face_recg_photo_callback = new ICommonCallback3() {

            @Override
            public void call(int status, long uReportMsg, long key, String msg,byte[][] obj) {
                // The service reports these flags as longs, and any nonzero value counts as true.
                // The face dialog is shown only when both are set.
                boolean response = (uReportMsg != 0);
                boolean needFaceInfo = (key != 0);
                Log2.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815", "add_face_recg_photo_callback,response:" + response + " ,needFaceInfo:" + needFaceInfo);
                if (response && needFaceInfo) {
                    StatisticsReporter.reportEvent(78502610, "checkin_app_face_check_dialog_show", 1);
                    Attendances.showFaceCheckDialog(getActivity(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            checkinState.faceChecking = false;
                            updateView();
                        }
                    }, new FaceDetectCallback<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer result) {
                            // The face file id is read for the retry before it is cleared below.
                            // The id is cleared on every result, not only after enrolment.
                            if (result.intValue() == FaceStatus.INSTANCE.getEnrolledCode()) {
                                resetAndRefresh();
                                Log2.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815", "\u5f55\u5165\u5b8c\u6210\uff0c\u5f00\u59cb\u6253\u5361,faceFileId:" + FaceViewModel.Companion.getFaceFileId());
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
                Log2.v(LOG_TAG, refactorTag, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onCheckExceptionEvent", "response", response, "err_code", err_code, "exceptionType", exceptionType, Attendances.CheckinLogFormatter.format(exceptionType), "remote_wording", remote_wording, "checkinTime", checkinTime,"wifiName",wifiName,"checkinType",checkinType,"is_cheating",is_cheating);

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
                    AttendanceFaceCheckFragment.Companion.onFaceCheckResult(AttendanceFragment.this, isSuccess);
                }
                Log2.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.face_recg_finished_callback", "errorCode:" + errorCode + ",isSuccess:" + isSuccess + ",response:" + response);
            }
        };

        final ICreateAttendanceCallBack2 checkin_callback = new ICreateAttendanceCallBack2() {

            @Override
            public void onResult(boolean response, int errorCode, Attendance attendances) {
                checkinState.faceChecking = false;
                Log2.v(LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.ICreateAttendanceCallBack2", "errorCode:" + errorCode + ",response:" + response);
                if (response) {
                    handleCreateAttendanceResult(errorCode, attendances);
                } else {
                    // Without a response the spinner is stopped after a 666 ms delay rather than
                    // at once. No result is handled in that case.
                    viewHolder.root.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log2.v(LOG_TAG, "AttendanceFragment.stopRingRotateAnimation2");
                            viewHolder.checkinButton.stopRotateAnimation();
                        }
                    }, 666L);
                }
            }
        };

        AttendanceService.getService().remoteCheckExceptionRamdon_V2815(input, add_face_recg_photo_callback, pc_checkin_exception_callback, new FaceCheckinCallback(this, cancelFlag, faceFileId), attendance_face_recg_callback, checkin_callback);
        // faceChecking is raised only after the request is dispatched. The exception and checkin
        // callbacks and the face dialog's dismiss handler lower it again.
        checkinState.faceChecking = true;
    }
}
