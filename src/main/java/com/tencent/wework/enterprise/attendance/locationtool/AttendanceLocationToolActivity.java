/*
 * An attendance screen that shows the device's position on a map and submits the map's center
 * point as an attendance location. Location callbacks update LocationState and move the map and
 * accuracy marker. The confirm button reads that state and uploads only while the latest callback
 * succeeded. The upload sends the map center, scaled to integer micro-degrees, titled with the
 * last good fix's name, and onResult closes the progress and shows the outcome. The listener
 * registered in onCreate is removed in onDestroy, and each lifecycle step is forwarded to the map
 * view.
 */
package com.tencent.wework.enterprise.attendance.locationtool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.foundation.callback.ISubmitLocationListCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance.LocationInfo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.LocationConverter;
import unnamed.LocationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.LocationServiceHelper;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.LocationMarker;
import unnamed.CallbackRegistry;

public class AttendanceLocationToolActivity extends SuperActivity implements TencentLocationListener, ISubmitLocationListCallback   {

  /**
   * Carried through the intent under "key_address"; onCreate reads it back, getting null when the
   * extra was never set.
   */
  public static class StartParams {
    public String address = "";
  }

  /**
   * isFirstFix chooses between centering and animating. hasFix reflects only the most recent
   * callback, so one failure after a success blocks confirming. locationItem keeps the last
   * successful fix even after later failures.
   */
  class LocationState {
    boolean isFirstFix = true;
    boolean hasFix = false;
    LocationDataItem locationItem = null;
  }

  class ActivityViews implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    View confirmButton;
    TopBarView topBarView;
    MapView2 mapView;
    TencentMap map;
    View locationButton;
    
    /**
     * Must run before mapView.onCreate and before any location callback, since both use mapView
     * and map.
     */
    void init() {
      AttendanceLocationToolActivity.this.setContentView(R.layout.activity_controller_tencent);

      topBarView = (TopBarView)findViewById(R.id.fh1);
      topBarView.setButton(1,R.drawable.tqq,0);
      topBarView.setButton(2, 0, R.string.clt);
      topBarView.setOnButtonClickedListener(this);

      mapView = (MapView2)findViewById(R.id.mj4);
      mapView.setTouchMode(3);
      map = mapView.getMap();
      map.setZoom(16);

      locationButton = findViewById(R.id.k9d);
      locationButton.setOnClickListener(this);

      confirmButton = findViewById(R.id.hg2);
      confirmButton.setOnClickListener(this);
    }

    /**
     * The location button re-runs the settings prompt; the confirm button either uploads or shows
     * the no-fix dialog.
     */
    public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.k9d) {
        promptLocationSetting();
      } else if (id == R.id.hg2) {
        confirmUpload();
      }
    }

    /**
     * Only button 1 closes the screen; clicks on any other button id are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
      if (buttonId == 1) {
        finish();
      }
    }
  }

  private StartParams params = new StartParams();
  private ActivityViews views = new ActivityViews();
  private LocationState state = new LocationState();
  private LocationMarker locationMarker = new LocationMarker();

  /**
   * With null params no extra is added, so the started activity reads a null address.
   */
  public static Intent createIntent(Context context, StartParams params) {
    Intent intent = new Intent();
    if (params != null) {
      intent.putExtra("key_address", params.address);
    }
    intent.setClass(context, AttendanceLocationToolActivity.class);
    return intent;
  }

    public void onLocationChanged(TencentLocation location, int errno, String reason) {
        LatLng latlng;
        Logger.verbose("AttendanceLocationToolActivity", new Object[]{"AttendanceLocationToolActivity.onLocationChanged", Integer.valueOf(errno)});
        LocationDataItem item;
        // errno 0 is treated as a successful fix; any other value clears hasFix but keeps the
        // previous locationItem.
        if (errno == 0) {
            this.state.hasFix = true;
            item = LocationConverter.convert(location, true);
            this.state.locationItem = item;
            Logger.verbose("AttendanceLocationToolActivity", new Object[]{"AttendanceLocationToolActivity.onLocationChanged", LocationDataItem.describe(this.state.locationItem)});
        } else {
            this.state.hasFix = false;
        }
        // A failed callback may bring no position at all; then there is nothing to move to.
        if (location == null) {
            return;
        }
        // The first fix centers the map directly, later fixes animate to the new position
        if (this.state.isFirstFix) {
            latlng = new LatLng(location.getLatitude(), location.getLongitude());
            this.views.mapView.getMap().setCenter(latlng);
            this.state.isFirstFix = false;
        } else {
            this.views.mapView.getMap().animateTo(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // The map and marker still move on a failed callback that has a position. The marker is
        // drawn at the reported position with its accuracy radius.
        float acc = location.getAccuracy();
        latlng = new LatLng(location.getLatitude(), location.getLongitude());
        this.locationMarker.show(getResources(), this.views.mapView, latlng, acc, true);
    }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    params.address = getIntent().getStringExtra("key_address");

    views.init();
    // Runs after views.init() so that mapView exists.
    views.mapView.onCreate(savedInstanceState);
    promptLocationSetting();
    // Adds this activity as a location listener; onDestroy removes it so callbacks stop reaching a
    // destroyed map.
    LocationManager.getInstance().addListener(this);

    IAccount account = MK.service(IAccount.class);
    if (!account.isCurrentUserEnterpriseAdmin()) {
        account.isCurrentUserEnterpriseSubAdmin();
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters this activity from the callback registry and the location listeners before the
    // map view is destroyed.
    CallbackRegistry.getInstance().unregister(this);
    LocationManager.getInstance().removeListener(this);
    views.mapView.onDestroy();
    super.onDestroy();
  }

  public void onPause() {
    super.onPause();
    views.mapView.onPause();
  }

  public void onResume() {
    super.onResume();
    views.mapView.onResume();
  }

  public void onStatusUpdate(String name, int status, String desc) {

  }

  public void onStop() {
    super.onStop();
    views.mapView.onStop();
  }

  /**
   * Shows one of three toasts for the helper's state (-1, 0, or anything else) and then opens
   * location settings in every case, including from onCreate.
   */
  private void promptLocationSetting() {
    switch (LocationServiceHelper.getState()) {
    case -1:
      ToastUtil.show(R.string.cn4, Toast.LENGTH_SHORT);
      break;
    case 0:
      ToastUtil.show(R.string.cms, Toast.LENGTH_SHORT);
      break;
    default:
      ToastUtil.show(R.string.cn_, Toast.LENGTH_SHORT);
      break;
    }
    LocationServiceHelper.openLocationSettings(this);
  }

  /**
   * Submits the map center rather than the fix position, so panning the map changes what is sent.
   * Coordinates are multiplied by 1E6 and truncated toward zero, for example 22.5430967 becomes
   * 22543096. The title is set only when a fix has been stored.
   */
  private void uploadLocation() {
    LatLng target = views.map.getMapCenter();
    List<LocationInfo> info = new ArrayList<>();
    LocationInfo item = new LocationInfo();
    if (state.locationItem != null) {
      item.locationTitle = StringUtil.utf8Bytes(state.locationItem.getName());
    }
    item.latitude = (long)(target.getLatitude() * 1E6);
    item.longitude = (long)(target.getLongitude() * 1E6);
    info.add(item);

    // The progress is shown only when SubmitLocationList returns normally. If it throws, the error
    // is only logged and no progress appears.
    try {
      AttendanceService.getService().SubmitLocationList(info, this);
      showProgress(ResourceUtil.getString(R.string.clx));
    } catch (Throwable e) {
      Logger.verbose("AttendanceLocationToolActivity", new Object[]{"AttendanceLocationToolActivity.doUploadLocation", e});
    }
  }

  /**
   * Uploading requires the latest location callback to have succeeded; otherwise a dialog is shown
   * instead.
   */
  private void confirmUpload() {
    if (state.hasFix) {
      uploadLocation();
    } else {
      DialogUtil.showConfirmDialog(this, ResourceUtil.getString(R.string.d1d), null, ResourceUtil.getString(R.string.gp), null);
    }
  }



  /**
   * Result of SubmitLocationList: dismisses the progress opened in uploadLocation, and errno 0
   * picks the success toast.
   */
  public void onResult(int errno) {
    Logger.verbose("AttendanceLocationToolActivity", new Object[]{"AttendanceLocationToolActivity.onResult", Integer.valueOf(errno)});
    dismissProgress();
    if (errno == 0) {
      ToastUtil.show(R.string.d4e, Toast.LENGTH_SHORT);
    } else {
      ToastUtil.show(R.string.d4d, Toast.LENGTH_SHORT);
    }
  }
}
