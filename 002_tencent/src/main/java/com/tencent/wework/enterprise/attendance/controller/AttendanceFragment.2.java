package com.tencent.wework.enterprise.attendance.controller;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.AttendanceService.IGetOutsideCheckinLocationCallback;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.kjqInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.RamdonCheckLocationItem;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel.RamdonCheckLocationResult;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.BluetoothChecker.BlueToothCallback;
import unnamed.EventListener;
import unnamed.GlobalConfig;
import unnamed.InvalidCheckinDialog;
import unnamed.InvalidCheckinDialog.DialogTextHolder;
import unnamed.Logger3;
import unnamed.StringUtils;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public class AttendanceFragment extends SuperFragment implements AnimatorListener, OnClickListener,
        TencentLocationListener, AttendanceMainFragment.Callback, Attendances.Observer, IAttendanceServiceObserver,
        EventListener {
    String LOG_TAG = "AttendanceFragment:";
    String refactorTag = "Refactor_v27";
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    TakePhotoCallback takePhotoCallback;
    Set<String> addedPhotoPaths;

    static final class AnimatorHolder {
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

        static long animDuration = 300L;

        /**
         * These are per-step start delays in milliseconds, from 0 to 450 ms, used with the shared
         * 300 ms duration.
         */
        static final long[] animDelays = {0L, 200L, 250L, 300L, 350L, 400L, 450L};

        int animationState = 0;
    }

    class BlueToothCheckCallback implements BlueToothCallback {
        public void onResult(int result, kjqInfo info) {
            Logger3.v(AttendanceFragment.this.LOG_TAG, "BlueToothCheckCallback.onResult", result);
            // Both the result and the device info are stored before the refresh so that updateView
            // reads a consistent pair.
            AttendanceFragment.this.checkinState.bluetoothCheckResult = result;
            AttendanceFragment.this.checkinState.bluetoothKqjInfo = info;
            AttendanceFragment.this.updateView();
        }
    }

    interface DoneCallback<T> {
        void onDone(T result);
    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean isTakePhotoOk, String path);
    }

    public interface ClickCallback {
        void onClick(int type, boolean ok);
    }

    /**
     * Copies the current location and, when its title and address are empty, fills them by reverse geocoding.
     */
    private void fixEmptyTitleAddressIfNeed(DoneCallback<LocationDataItem> callback) {
        if (this.checkinState.location == null) {
            // With no location there is nothing to geocode: the callback gets an empty item and
            // fixedLocation is left unchanged.
            callback.onDone(LocationDataItem.createEmpty());
            return;
        }
        CheckinState state = this.checkinState;
        // All later fix-ups act on fixedLocation, and the location field itself is left as it was.
        state.fixedLocation = state.location.copy();
        if (GlobalConfig.clearLocationTitleForTest) {
            this.checkinState.fixedLocation.setName("");
            this.checkinState.fixedLocation.setAddress("");
        }
        if (LocationDataItem.isTitleAddressEmpty(this.checkinState.fixedLocation)) {
            SS.report(78502610, "attendance_location_empty_2_0", 1);
            Logger3.t(LOG_TAG, "AttendanceFragment.fixEmptyTitleAddressIfNeed", "location title address is empty");
            LocationHelper.INSTANCE.requestPoiWithHttp(this.checkinState.fixedLocation.getLatitude(),
                    this.checkinState.fixedLocation.getLongitude(), new LocationHelper.PoiCallback() {
                @Override
                public void onPoiResult(LocationDataItem poiItem) {
                    Logger3.t(AttendanceFragment.this.LOG_TAG,
                            "AttendanceFragment.fixEmptyTitleAddressIfNeed.onResult",
                            LocationDataItem.toLogString(poiItem));
                    // A null geocoding result keeps the copied location, and the empty check below
                    // then reports a failed fix.
                    if (poiItem != null) {
                        AttendanceFragment.this.checkinState.fixedLocation = poiItem;
                    }
                    if (LocationDataItem.isTitleAddressEmpty(AttendanceFragment.this.checkinState.fixedLocation)) {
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
            Logger3.v(LOG_TAG, "AttendanceFragment.fixEmptyTitleAddressIfNeed", "location title address is not empty");
            if (callback != null) {
                callback.onDone(this.checkinState.fixedLocation);
            }
        }
    }

    private void showLocationExceptionDialog(ClickCallback clickCallback) {
        Logger3.v(LOG_TAG, "AttendanceFragment.showDialog_locationException");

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
    private void onFacePhotoTaken(AttendanceTakePhotoPromise promise, boolean isTakePhotoOk, String path) {
        Logger3.v(LOG_TAG,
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
                    Logger3.v("AttendanceFragment",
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
                        AttendanceFragment.this.viewHolder.checkinButton.stopLoading();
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
        Logger3.v(LOG_TAG, "AttendanceFragment.updateMapView");

        // Map calls must run on the main thread. Off it, this check fires before any map work.
        Check.assertTrue(ThreadUtil.isMainThread(), "updateMapView 不在主线程执行！");

        try {
            if (item == null) {
                Logger3.t(LOG_TAG, "AttendanceFragment.updateMapView", "param obj is null");

                return;
            }

            Logger3.v(LOG_TAG, "AttendanceFragment.updateMapView", LocationDataItem.toLogString(item));

            // Mode 1 draws on the navigation map, using the stored target, zoom, padding and flag
            // instead of centering on the item.
            if (checkinState.checkinArgs.mode == 1) {
                if (viewHolder.navigateMapView != null) {
                    viewHolder.navigateMapView.updateLocation(checkinState.mapTarget, item, checkinState.mapZoom,
                            checkinState.mapPadding, checkinState.mapFlag);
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
            Logger3.t(LOG_TAG, "AttendanceFragment.updateMapView", throwable);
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

    /**
     * 处理拍照事件
     *
     * @param faceFileId    人脸文件ID
     * @param promise       拍照任务
     * @param response      拍照响应
     * @param takePhotoType 拍照类型
     */
    private void handleTakePhotoEvent(
            String faceFileId, AttendanceTakePhotoPromise promise, boolean response, int takePhotoType) {
        Logger3.v(LOG_TAG,
                refactorTag, "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent response: ",
                response, "type", takePhotoType);

        // Type 0 is the ordinary photo check-in. Any other type takes the face path below.
        if (takePhotoType == 0) {
            if (response) {
                boolean startTakePhotoCheck = startTakePhotoCheck(new TakePhotoCallback() {
                    @Override
                    public void onTakePhotoFinished(boolean isTakePhotoOk, String path) {
                        Logger3.v(AttendanceFragment.this.LOG_TAG,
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

                Logger3.v(LOG_TAG,
                        "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent",
                        "普通拍照打卡", startTakePhotoCheck);
            }
            return;
        }

        Logger3.v(LOG_TAG,
                "AttendanceFragment.remoteCheckExceptionBinary_V27.onTakePhotoEvent",
                "人脸拍照打卡", response);

        // For face photos, a negative response returns without resolving or rejecting the promise.
        if (!response) {
            return;
        }

        // An existing face file id resolves the promise at once, with no new photo and no upload.
        if (!TextUtils.isEmpty(faceFileId)) {
            Logger3.v(LOG_TAG,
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

    private boolean startTakePhotoCheck(TakePhotoCallback callback) {
        // The callback must be stored before the picker is prepared so that the photo result can
        // find it.
        takePhotoCallback = callback;
        return prepareSelectPhoto();
    }

    private CheckinData getCheckinDataForCheckException(int checkinTime, LocationDataItem item) {
        CheckinData data;
        // When an existing record is reused, its checkinId is zeroed. A missing record makes this
        // method return null, which callers must handle.
        if (checkinState.checkinArgs.reuseExistingRecord) {
            data = getCheckinDataAtTime(checkinTime, item);
            if (data != null) {
                data.checkinId = 0L;
            } else {
                Logger3.t(LOG_TAG, "AttendanceFragment.getCheckinDataForCheckException", "wtf");
                data = null;
            }
        } else {
            data = buildCheckinData(false, false, checkinTime, item);
        }
        Logger3.v(LOG_TAG, "getCheckinDataForCheckException", Attendances.CheckinLogFormatter.formatCheckinData(data));
        return data;
    }

    private void showBluetoothExceptionDialog(ClickCallback clickCallback) {
        Logger3.v(LOG_TAG, "AttendanceFragment.showDialog_blueToothKqjException");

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
            checkinState.comment = StringUtils.nullToEmpty(data.notes);
            checkinState.attachments = Attendances.CheckinDataHelper.getAttachments(data);
        }
    }

    private void onLocationResultOutside(LocationDataItem location) {
        Logger3.v(LOG_TAG, "AttendanceFragment.onLocationResult_Outside");
        if (location == null) {
            Logger3.t(LOG_TAG, "AttendanceFragment.onLocationResult_Outside", "param location obj is null");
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
                            Logger3.v(AttendanceFragment.this.LOG_TAG,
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
                                Logger3.v(AttendanceFragment.this.LOG_TAG,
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
                Logger3.v(LOG_TAG,
                        "AttendanceFragment.onLocationResult_Outside",
                        "send message MSG_CALLBACK_NOT_INVOKED_WITH_1_SEC_WAIT", 1002);
            }
        } catch (Throwable throwable) {
            Logger3.t(LOG_TAG, "AttendanceFragment.onLocationResult_Outside", throwable);
        }
    }

    private void removeServiceObserver() {
        AttendanceService.getService().RemoveObserver(this);
    }
}
