package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.ArrayList;
import java.util.List;
import unnamed.AppGlobals;
import unnamed.AttendanceManager;
import unnamed.AttendanceReporter;
import unnamed.BluetoothScanner;
import unnamed.CameraParams;
import unnamed.EventListener;
import unnamed.GlobalConfig;
import unnamed.Logger3;
import unnamed.StringUtils;
import unnamed.ToastUtil;

// Attendance check-in screen: entrance and pulse animations, check-in data preparation,
// photo capture, and the orientation sensor and Bluetooth checks.
public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {
  String LOG_TAG = "AttendanceFragment:";

  ViewHolder viewHolder = new ViewHolder();
  public CheckinState checkinState = new CheckinState();

  private AnimatorHolder animators = new AnimatorHolder();

  private BluetoothScanner bluetoothChecker;
  private BlueToothCheckCallback bluetoothCallback;
  private CreateAttendanceListener createAttendanceCallback;

  private SensorManager mSensorManager;
  private SensorListener sensorListener;


  /**
   * Holds every animator for this screen. All of them are built by initEnterAnimators and
   * initPulseAnimator.
   */
  static final class AnimatorHolder {
    static long animDuration = 300;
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
    AnimatorSet animatorSet9 = null;
    ObjectAnimator pulseAnimator = null;
    AnimatorSet animatorSet10 = null;

    /**
     * Target translationY, in pixels, for the check-in button in fadeInSet. At 0 the button does
     * not move.
     */
    int animationState = 0;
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
      animList.addAll(this.viewHolder.checkinButton.getTransitionAnimators(isCheckedIn()));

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
      String notesText = StringUtils.toSafeString(checkinState.checkinData.notes);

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
    return AppGlobals.context.getResources();
  }

  private String getCorpShortName() {
    return IEnterpriseMgr.get().getCurrentCorpShortName();
  }

  private void doRequestCreateAttendance() {
    CheckinData data = prepareCheckinData();

    Logger3.v(LOG_TAG, new Object[]{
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
      data = this.buildCheckInDataCopy(getCheckinTime(), getLocationOrDefault());
      if (data != null) {
        data.exceptionType = checkinState.exceptionId;
        data.checknormaldetail = checkinState.checkNormalDetail;
        if (((!checkinState.wifiInCorp) && (!checkinState.locationException))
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
    if (checkinState.photoFlag) {
      exceptionType = exceptionType | 0x100;
    }
    data.exceptionType = exceptionType;

    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.prepareCheckinData", Attendances.CheckinLogFormatter.toLogString(data)});

    return data;
  }


  private LocationDataItem getLocationItem() {
    if(checkinState.locationItem == null)
      return LocationDataItem.createDefault();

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
    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.isUseSupplyCheckinApplyLogic", hasLimit, isOpen});

    boolean result = hasLimit && isOpen;

    return result;
  }

  private boolean prepareSelectPhoto() {
    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto"});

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
        Logger3.t(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto", "get take photo Intent object is null"});
        ToastUtil.show(R.string.phone_no_camera_title, Toast.LENGTH_LONG);

        return false;
      }

    } catch (Throwable ignored) {
      Logger3.t(LOG_TAG, new Object[]{"AttendanceFragment.prepareSelectPhoto", ignored});
      return false;
    }
  }

  private void tryRequestCreateAttendance() {
    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.requestCreateAttendance", "start"});

    // Mode 1 submits at once. Mode 2 first demands a photo when isPhotoRequired is true and
    // photoData is null or empty. Any other mode submits nothing.
    switch (checkinState.checkinArgs.mode) {
      case 1:
        doRequestCreateAttendance();
        break;
      case 2:
        boolean isNewHoliday = getCheckinManager().isPhotoRequired();
        if (isNewHoliday) {
          if ((checkinState.photoData == null) || (checkinState.photoData.length == 0)) {
            // showTipIfNeeded returns whether a tip dialog was shown. If it was, the dialog's
            // click opens the camera; otherwise the camera opens here, so it opens once either
            // way.
            boolean willShowTip = AttendanceManager.showTipIfNeeded(false, getActivity(), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialogInterface, int i) {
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
    if (!canPerformCheckin(checkinState.wifiInCorp)) {
      Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleNavigateMap", "wifi is not in corp"});

      handleLocalLocationExceptionCheck();

      if (checkinState.nearestCorp != null) {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleNavigateMap", "nearest corp found"});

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

    mSensorManager = (SensorManager) AppGlobals.context.getSystemService(Context.SENSOR_SERVICE);
    if (mSensorManager != null) {
      Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
      if (sensor != null) {
        // The sampling period is in microseconds, so 500000 requests about two events per second.
        mSensorManager.registerListener(this.sensorListener, sensor, 500000);
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.startSensorIfNeed", "start sensor success"});
        checkinState.sensorStarted = true;
      } else {
        // Without an orientation sensor, sensorStarted stays false, so stopSensorIfNeed does
        // nothing.
        checkinState.hasOrientationSensor = false;
        Logger3.t(LOG_TAG, new Object[]{"AttendanceFragment.startSensorIfNeed", "no ORIENTATION sensor"});
      }
    }
  }

  private void stopSensorIfNeed() {
    if ((checkinState.checkinArgs.mode != 1) || (mSensorManager == null) || !checkinState.sensorStarted || (sensorListener == null)) {
      return;
    }

    mSensorManager.unregisterListener(sensorListener);
    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.stopSensorIfNeed", "stop sensor success"});
    checkinState.sensorStarted = false;
  }

  class SensorListener implements SensorEventListener {
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
      // Events are dropped while the activity is gone or this page is not selected.
      if (!isActivityAlive()) {
        return;
      }

      if (!isSelected()) {
        return;
      }

      if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
        float value = event.values[0];
        // The map is redrawn only when the azimuth moves more than 1 degree between two
        // consecutive events. Because lastSensorValue is updated on every event, readings of 10.0
        // then 10.8 cause no redraw, while 10.8 then 12.0 do. Crossing 359 to 1 gives a difference
        // of 358, so it also redraws.
        if ((Math.abs(checkinState.lastSensorValue - value) > 1) && (checkinState.locationItem != null)) {
          Logger3.v(LOG_TAG, new Object[]{"SensorListener.onSensorChanged", "update map"});
          updateMapView(checkinState.locationItem);
        }

        checkinState.lastSensorValue = value;
      }
    }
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
          Logger3.t(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck", "WTF", localLocationException, serverLocationException});
        }

        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck",
          "local locationException:", checkinState.locationException});
      } else {
        Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.handleLocalLocationExceptionCheck", "no found nearest corp"});
      }
    }
  }

  private void startBlueToothCheck() {
    Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.startBlueToothCheck"});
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
      Logger3.v(LOG_TAG, new Object[]{"AttendanceFragment.stopBlueToothCheck really stop it"});
      bluetoothChecker.stopScan();
    }

    // Both are cleared even when no scanner existed, so the next start always builds new
    // instances.
    bluetoothChecker = null;
    bluetoothCallback = null;
  }


  class BlueToothCheckCallback implements BluetoothScanner.BlueToothCallback {
    public void onResult(int result, WwAttendance.BluetoothCheckInfo info) {
      Logger3.v(LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", result});
      // The result and info are stored before updateView so the refresh reads the latest scan.
      checkinState.btResult = result;
      checkinState.btInfo = info;

      updateView();
    }
  }

}
