/*
 * Lets the user pick a place on a map and hands it back to the caller as an activity result,
 * optionally with the URL of an uploaded map screenshot. The "key_from" extra chooses a mode that
 * sets the send label, search radius, center pin and whether nearby places are filtered by
 * distance. onStart asks for a device fix, and the location listener passes it to handleLocation.
 * handleLocation centers the map, rebuilds the shared searchManager list and starts a paged HTTP
 * place search, whose pages onLocationResult appends. Moving the map or returning from the search
 * screen goes through requestAddress, which reverse-geocodes a point and rebuilds the list.
 * Sending returns the selected row at once inside China; elsewhere it first screenshots the map,
 * saves and uploads it through mHandler, with a 2-second fallback message.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.map.qywxgeolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.BottomLoadListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.api.ShareLocationActivity_Param;
import com.tencent.wework.enterprise.attendance.model.LocationDataItem_TencentPoi;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.views.ListView2;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import unnamed.GeoUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.LocationProvider;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LocationSearchCallback;
import unnamed.LocationAdapter;
import unnamed.LocationSearchManager;
import unnamed.LocationFormatter;
import unnamed.GeocoderClient;
import unnamed.MapOverlayHelper;

/**
 * The activity is its own listener for views, map, list, animation and search results, so every
 * one of these callbacks reads and writes the same fields below.
 */
public class ShareLocationActivity extends SuperActivity implements View.OnClickListener, Animation.AnimationListener, AdapterView.OnItemClickListener, TencentMap.OnMapCameraChangeListener, BottomLoadListView.OnTriggerLoadListener, TopBarView.OnTopBarButtonClickListener, MapView2.OnMapChangedListener, ListView2.ScrollCallback, LocationSearchCallback {

    private static final String TAG = "ShareLocationActivity";

    private TopBarView mTopBarView = null;

    private MapView2 mapView = null;

    private ImageView locateButton = null;

    private ListView2 listView = null;

    private View loadingView = null;

    /**
     * Parent of the map whose LinearLayout weight SlideAnimation changes to give the map more or
     * less room than the list.
     */
    private View mapPanel = null;

    private ImageView centerPin = null;

    private View checkinTipView = null;

    private TextView tipTextView = null;

    /**
     * Replaced in onCreate by an instance that has this activity as its listener; only that
     * instance updates the animating flag.
     */
    private SlideAnimation slideAnimation = new SlideAnimation();

    private TencentMap mTencentMap = null;

    private LocationAdapter locationAdapter = null;

    private LocationSearchManager searchManager = null;

    private TencentSearch tencentSearch = null;

    /**
     * Starts as a default city from resources. handleLocation, requestCityInfo and requestAddress
     * overwrite it, and it is sent to the search screen.
     */
    private String currentCity = ResourceUtil.getString(R.string.map_search_default_city);
    /**
     * Filled from reverse-geocoding by parseGeoInfo; sendLocation uses it to decide between
     * returning at once and taking a map screenshot first.
     */
    private boolean inChina = true;

    /**
     * Mode read from the "key_from" extra; 1 when the extra is absent. Most branches below switch
     * on it.
     */
    private int fromType = 1;

    /**
     * Label of top bar button 32; "done" for modes 2 to 5 and whenever a param object was passed,
     * otherwise "send".
     */
    private int sendTextResId = R.string.send;

    private ShareLocationActivity_Param shareParam;

    /**
     * Page of the HTTP place search: reset to 1 for each new center, increased by onTriggerLoad
     * for the next page.
     */
    private int pageIndex = 1;//请求附近的poi用到的参数
    private int mPageSize = 20;//每页20条数据

    /**
     * Radius in meters for place searches and distance filters. onCreate sets 1000 for modes 1 and
     * 4 and 300 for modes 2 and 3; mode 5 takes the param radius when positive, so 500 remains
     * only in mode 5 without a positive radius.
     */
    private int searchRadius = 500;

    /**
     * Vertical distance used by SlideAnimation, computed in onWindowFocusChanged once the views
     * have sizes.
     */
    private float slideDistance = 0;
    /**
     * The first fix centers and zooms the map at once; later fixes animate to the new point.
     */
    private boolean firstLocation = true;
    /**
     * True after an expand; slideMap uses it to ignore a second expand or collapse in a row.
     */
    private boolean slideUp = false;
    private boolean animating = false;
    /**
     * Set on every ACTION_DOWN and cleared when a slide starts, so at most one slide runs per
     * touch gesture.
     */
    private boolean touchDown = false;

    /**
     * Set when a list tap moves the map so the resulting camera change does not collapse the map;
     * cleared when that camera move finishes.
     */
    private boolean skipCameraChange = false;

    /**
     * Allows one HTTP place search at a time; onLocationResult clears it when a page arrives.
     */
    private boolean isSearching = false;
    private MapOverlayHelper mapOverlayHelper;

    TencentLocationListener mTencentLocationListener = new TencentLocationListener() {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            Logger.v(TAG, "ShareLocationActivity.onLocationChanged", "error", error, LocationFormatter.format(location), "reason", reason);

            // Error code 0 is success; a success with a null location is ignored without any
            // message.
            if (error == 0) {
                if (location == null) {
                    return;
                }

                // With the geocoder on, the fix is sent to GeocoderClient and the parsed answer
                // replaces it; a null response or an unparsable one falls back to the raw fix, so
                // handleLocation runs either way.
                if (Attendances.isGeocoderEnable()) {
                    Logger.v(TAG, "ShareLocationActivity.onLocationChanged", "use geocoder...");
                    SS.e(79503299, "fetch_poi_start", 1);
                    // Final copy so the asynchronous geocode callback can fall back to the raw
                    // fix.
                    final TencentLocation localLocation = location;
                    GeocoderClient.requestGeocode(location.getLatitude(), location.getLongitude(), new GeocoderClient.Callback() {
                        @Override
                        public void onGeocodeResult(JSONObject res) {
                            if (res != null) {
                                TencentLocation replace = GeocoderClient.parseGeocode(res);
                                if (replace != null) {
                                    Logger.v(TAG, "ShareLocationActivity.onLocationChanged", "geocoder success!!!");
                                    handleLocation(replace);
                                } else {
                                    handleLocation(localLocation);
                                }
                            } else {
                                handleLocation(localLocation);
                            }
                        }
                    });
                } else {
                    handleLocation(location);
                }
            } else {
                // On failure the locate button loses its selected state and a short toast is
                // shown; the list stays as it was.
                Logger.v(TAG, "onLocationChanged locate failure errorCode: " + error + " reason: " + reason);
                locateButton.setSelected(false);
                Toast.makeText(ShareLocationActivity.this, R.string.location_service_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    /**
     * Last fix given to handleLocation; used as the center of distance filters and of the
     * locate-button move.
     */
    private TencentLocation currentLocation = null;
    /**
     * Place handed in by the caller: read from the launching intent in modes 2 and 3, taken from
     * the param in mode 5 when valid. handleLocation lists it second when it lies within
     * searchRadius.
     */
    private LocationDataItem referenceItem;
    /**
     * Fixed marker used instead of the center pin in mode 3 and in mode 5 picking; created once in
     * handleLocation and moved by moveMarker.
     */
    private Marker mMarker = null;


    public ShareLocationActivity() {
    }

    /**
     * Runs the screenshot and upload steps of sendLocation; each message carries a ShotRequest
     * holding the picked item.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after the page is finishing are dropped, for example the
            // 2-second fallback after an upload has already finished the activity.
            if (isDestroyed() || isFinishing()) {
                Logger.w(TAG, "ShareLocationActivity.handleMessage", "page is deading");
                return;
            }

            if (msg == null) {
                return;
            }

            switch (msg.what) {
                // Saving the screenshot failed: sr.url is null, so the item is returned without a
                // screenshot URL.
                case ShareLocationActivity_onMapScreenShot_save_to_file_failed: {
                    if (msg.obj != null && msg.obj instanceof ShotRequest) {
                        ShotRequest sr = (ShotRequest) msg.obj;
                        finishWithResult(sr.item, sr.url);
                    }
                }
                break;
                // The saved file is uploaded; on errCode 0 the URL from the server is returned, on
                // any other code the item is returned with a null URL.
                case ShareLocationActivity_onMapScreenShot_save_to_file_success: {
                    if (msg.obj != null && msg.obj instanceof ShotRequest) {
                        final ShotRequest sr = (ShotRequest) msg.obj;

                        final long start = System.currentTimeMillis();
                        Logger.v(TAG, "ShareLocationActivity.handleMessage", "start upload image...");

                        if (DepartmentService.getDepartmentService() != null) {
                            DepartmentService.getDepartmentService().UploadImage(sr.url, new IUploadImageCallback() {
                                @Override
                                public void onResult(final int errCode, final String mapScreenShotUrl) {
                                    Logger.v(TAG, "ShareLocationActivity.UploadImage.onResult", errCode, mapScreenShotUrl);
                                    Logger.v(TAG, "ShareLocationActivity.UploadImage.onResult cast: ", System.currentTimeMillis() - start);
                                    if (errCode == 0) {
                                        finishWithResult(sr.item, mapScreenShotUrl);
                                    } else {
                                        finishWithResult(sr.item, null);
                                    }
                                }
                            });
                        } else {
                            Logger.w(TAG, "ShareLocationActivity.handleMessage", "department service is null");
                            finishWithResult(sr.item, null);
                        }
                    }
                }
                break;
                // Posted 2000 ms after the screenshot request; onMapScreenShot removes it when the
                // screenshot arrives, so it only fires if that callback never comes.
                case ShareLocationActivity_onMapScreenShot_blocked_do_finish_with_result: {
                    // result 拿不到的情况下延迟兜底
                    Logger.w(TAG, "ShareLocationActivity.handleMessage", "delay check! screen shot not callback!");
                    if (msg.obj != null && msg.obj instanceof ShotRequest) {
                        ShotRequest sr = (ShotRequest) msg.obj;
                        finishWithResult(sr.item, sr.url);
                    }
                }
                break;
            }
        }
    };

    /**
     * Order matters: the mode switch must run before setContentView and initViews, because
     * initViews reads sendTextResId and shareParam, and the map listeners can only be set after
     * mapView.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.v(TAG, "onCreate");

        mapOverlayHelper = new MapOverlayHelper();

        fromType = getIntent().getIntExtra("key_from", 1);
        shareParam = getIntent().getParcelableExtra("param");

        // Example: mode 3 gets the "done" label, a 300 m radius and the reference place from the
        // launching intent; mode 4 gets "done" and 1000 m.
        switch (fromType) {
            case 2:
            case 3: {
                sendTextResId = R.string.done;
                searchRadius = 300;

                referenceItem = getLocationItem(getIntent());
                Logger.v(TAG, "ShareLocationActivity.onCreate", LocationDataItem.describe(referenceItem));
            }
            break;
            case 4: {
                sendTextResId = R.string.done;
                searchRadius = 1000;
            }
            break;
            case 5: {
                sendTextResId = R.string.done;

                // In mode 5 a radius of zero or less keeps the field default of 500, and an
                // invalid location leaves referenceItem null.
                if (shareParam != null) {
                    if (shareParam.radius > 0) {
                        searchRadius = shareParam.radius;
                    }
                    if (shareParam.location.isValid()) {
                        referenceItem = shareParam.location;
                    }
                }
            }
            break;
            default: {
                sendTextResId = R.string.send;
                searchRadius = 1000;
            }
            break;
        }

        setContentView(R.layout.share_location_activity);

        this.tencentSearch = new TencentSearch(this);
        this.searchManager = LocationSearchManager.getInstance();
        this.locationAdapter = new LocationAdapter(this, 1);

        // Any param object forces the "done" label, even when the mode came from elsewhere.
        if (shareParam != null) {
            sendTextResId = R.string.done;
        }

        initViews();
        switch (fromType) {
            case 2: {
                Logger.v(TAG, "onCreate from duty checkin");
                // 员工零星打卡
                checkinTipView.setVisibility(View.GONE);
                mapView.setTouchMode(1);
            }
            break;
            case 3: {
                Logger.v(TAG, "onCreate from outside check in");
                // 外出打卡 - 客户拜访
                checkinTipView.setVisibility(View.VISIBLE);
            }
            break;
            case 5: {
                // Mode 5 without share mode is place picking: the tip shows the allowed range
                // formatted with searchRadius.
                if (shareParam != null && !shareParam.shareMode) {
                    checkinTipView.setVisibility(View.VISIBLE);
                    tipTextView.setText(ResourceUtil.getString(R.string.company_lbs_range_tips2, searchRadius));
                } else {
                    // 聊天详情
                    checkinTipView.setVisibility(View.GONE);
                }
            }
            break;
            default: {
                Logger.v(TAG, "onCreate from message chat");
                // 聊天详情
                checkinTipView.setVisibility(View.GONE);
            }
        }

        mapView.onCreate(savedInstanceState);
        mTencentMap = this.mapView.getMap();
        mTencentMap.setOnMapCameraChangeListener(this);

        // A marker tap only hides its info window; returning false leaves the click unconsumed.
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.hideInfoWindow();
                return false;
            }
        });


        mapView.getUiSettings().setScaleControlsEnabled(true);


        // Recreated with this activity as listener so that onAnimationStart and onAnimationEnd
        // keep the animating flag current.
        this.slideAnimation = new SlideAnimation();
        this.slideAnimation.setAnimationListener(this);

        // Starts in the loading state: list hidden and send disabled until a fix or address
        // arrives.
        updateView(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.v(TAG, "ShareLocationActivity.onStart");

        // Each start asks for a new fix and shows loading again; handleLocation then rebuilds the
        // list.
        LocationProvider.requestLocation(mTencentLocationListener);

        updateView(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.v(TAG, "onDestroy");

        this.mapView.onDestroy();
        // searchManager is a shared instance, so its list is emptied here to avoid rows from this
        // page showing up the next time.
        this.searchManager.getDataList().clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        this.mapView.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 根据地图面板和地图的总高度计算滑动距离
        float height = mapPanel.getHeight() + mapView.getHeight();
        slideDistance = 8f * height / 11f - height * 4f / 7f;
    }

    private void initViews() {
        this.mapView = (MapView2) this.findViewById(R.id.share_location_activity_mapView);
        this.mapView.setOnMapChangedListener(this, 15.0);

        this.mTopBarView = (TopBarView) this.findViewById(R.id.share_location_activity_TopBarView);
        this.mTopBarView.setOnButtonClickedListener(this);
        // Button ids: 1 back, 2 cancel, 16 search, 32 send; onTopBarViewButtonClicked acts on 1,
        // 16 and 32, and updateView enables or disables 32.
        this.mTopBarView.setButton(1, R.drawable.topbar_icon_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.cancel);
        this.mTopBarView.setButton(16, R.drawable.topbar_icon_search_more_nor, 0);
        this.mTopBarView.setButton(32, 0, sendTextResId);

        this.locateButton = (ImageView) this.findViewById(R.id.share_location_activity_locateButton);
        this.locateButton.setOnClickListener(this);
        this.listView = (ListView2) this.findViewById(R.id.share_location_activity_listView);
        this.listView.setBottomLoadingView(LayoutInflater.from(this).inflate(R.layout.list_item_bottom_loading, null));
        this.listView.setAdapter(this.locationAdapter);
        this.listView.setTriggerMode(1);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnScrollListener2(this);
        this.listView.setDrawingCacheEnabled(true);
        this.listView.setListener(this);
        this.loadingView = this.findViewById(R.id.share_location_activity_loadingLayout);

        this.mapPanel = this.findViewById(R.id.share_location_activity_MapPanel);
        this.checkinTipView = findViewById(R.id.share_location_activity_CheckInTipView);
        tipTextView = (TextView) this.findViewById(R.id.share_location_activity_CheckInTipTextView);
        this.centerPin = (ImageView) this.findViewById(R.id.share_location_activity_centerPin);

        // The center pin marks the pick when the map center is the chosen point; it is hidden in
        // mode 3 and in mode 5 picking, where mMarker shows the pick.
        switch (fromType) {
            case 3:
                // 固定位置
                centerPin.setVisibility(View.INVISIBLE);
                break;
            case 5:
                // 通过参数设置
                if (shareParam != null && !shareParam.shareMode) {
                    centerPin.setVisibility(View.INVISIBLE);//选择地点
                } else {
                    centerPin.setVisibility(View.VISIBLE);//分享位置
                }
                break;
            default:
                // 普通分享位置
                centerPin.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Turns a fix into the list and map state: centers the map, draws the own-location overlay,
     * rebuilds the list with the own location, reference place and the fix's places, then starts
     * page 1 of the HTTP search around the fix.
     */
    private void handleLocation(TencentLocation location) {
        Logger.v(TAG, "ShareLocationActivity.handleLocation");

        if (location == null) {
            return;
        }

        this.currentLocation = location;

        // Selected means the map shows the own location; onMoveStarted clears it when the user
        // drags.
        this.locateButton.setSelected(true);
        updateView(false);

        // 定位成功后使用定位得到的位置请求poi列表
        LatLng target = null;
        target = new LatLng(location.getLatitude(), location.getLongitude());

        // 请求城市
        requestCityInfo(target);

        // Example: the first fix jumps to the point at zoom 15; every later fix, such as one from
        // the locate button, animates there at the current zoom.
        if (firstLocation) {
            this.mTencentMap.setCenter(target);
            firstLocation = false;
            this.mTencentMap.setZoom(15);
        } else {
            this.mTencentMap.animateTo(target);
        }

        this.currentCity = location.getCity();
        showOverlay(target, location.getAccuracy());

        // 定位成功后，把结果加入到POI列表的第一个
        this.searchManager.getDataList().clear();

        // Share modes, meaning every mode except 3 and except mode 5 with a param outside share
        // mode, list the own location first, marked as my location and selected.
        if (this.fromType != 3 && (this.fromType != 5 || shareParam == null || shareParam.shareMode)) {
            LocationDataItem myLocation = LocationSearchManager.fromLocation(location).setMyLocation(true);
            this.searchManager.getDataList().add(myLocation);
            this.searchManager.setSelectedItem(this.searchManager.getDataList().get(0));
        } else {
            // Picking modes: the own location is row 0 without the my-location mark. Example with
            // a 300 m radius: a reference 250 m away becomes row 1 and is selected, and the marker
            // goes there; at 400 m it is left out and row 0 is selected. A reference equal to the
            // own location is not added twice.
            LatLng refer = null;
            LocationDataItem myLocation = LocationSearchManager.fromLocation(location);
            this.searchManager.getDataList().add(myLocation);
            if (referenceItem != null && GeoUtil.distance(
                    myLocation.getLatitude(),
                    myLocation.getLongitude(),
                    referenceItem.getLatitude(),
                    referenceItem.getLongitude()) <= searchRadius) {

                if (!referenceItem.equals(myLocation)) {
                    this.searchManager.getDataList().add(referenceItem);
                    refer = LocationSearchManager.toLatLng(referenceItem);
                    this.searchManager.setSelectedItem(this.searchManager.getDataList().get(1));
                } else {
                    refer = LocationSearchManager.toLatLng(myLocation);
                    this.searchManager.setSelectedItem(this.searchManager.getDataList().get(0));
                }
            } else {
                refer = LocationSearchManager.toLatLng(myLocation);
                this.searchManager.setSelectedItem(this.searchManager.getDataList().get(0));
            }

            // The marker is only created here; later fixes do not move it, moveMarker does.
            if (mMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.store_verify_icon_scanning));
                markerOptions.draggable(false);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.visible(true);
                markerOptions.position(refer);
                mMarker = mTencentMap.addMarker(markerOptions);
            }
        }

        // index starts at 1 and grows only for places that are added, so kept places carry
        // consecutive ranks 1, 2, 3 used later by the click report.
        if (location.getPoiList() != null) {
            int index = 1;
            for (TencentPoi tp : location.getPoiList()) {
                LocationDataItem data = LocationDataItem_TencentPoi.fromTencentPoi(tp, index).setMyLocation(false);

                // Picking modes drop places farther than searchRadius from the last fix, and the
                // place with the reference's name and address, since the reference is already
                // listed. If that comparison throws, the exception is swallowed and the place is
                // kept.
                if (this.fromType == 3 || (this.fromType == 5 && shareParam != null && !shareParam.shareMode)) {
                    if (currentLocation != null && GeoUtil.distance(
                            data.getLatitude(),
                            data.getLongitude(),
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude()
                    ) > searchRadius) {
                        Logger.v(TAG, "onLocationChanged " + data.getName() + " exceed 300 meters, skip");
                        continue;
                    }

                    try {
                        if (referenceItem.getName().equals(tp.getName())) {
                            if (referenceItem.getAddress().equals(tp.getAddress())) {
                                continue;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }

                this.searchManager.getDataList().add(data);

                index++;
            }
        }

        this.locationAdapter.notifyDataSetInvalidated();

        // If a search is already running, no new one starts, and that search's page is appended to
        // this rebuilt list when it arrives.
        if (!isSearching) {
            pageIndex = 1;
            isSearching = true;
            LocationHelper.INSTANCE.searchWithHttp(target.getLatitude(), target.getLongitude(), searchRadius, false, pageIndex, mPageSize, this);
        }
    }


    /**
     * Draws the own-location overlay at target, passing the fix accuracy and the current-location
     * icon to MapOverlayHelper.
     */
    private void showOverlay(LatLng target, float accuracy) {
        mapOverlayHelper.addLocationOverlay(getResources(), this.mapView, target, accuracy, R.drawable.chat_location_icon_current_nor, 0f, true);
    }

    /**
     * Redraws the own-location overlay at the last fix, then moves the fixed marker to target;
     * with no marker only the overlay changes.
     */
    private void moveMarker(LatLng target) {
        if (currentLocation != null) {
            LatLng old = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            showOverlay(old, currentLocation.getAccuracy());
        }


        if (mMarker != null) {
            mMarker.setPosition(target);
        }
    }


    /**
     * Reverse-geocodes target with places and rebuilds the list from the answer. preAddItem, a
     * place returned by the search screen, becomes row 0 and the address of target follows; row 0
     * is selected either way. move animates the map to target first.
     */
    private void requestAddress(final LatLng target, boolean move, final LocationDataItem preAddItem) {
        if (move) {
            mTencentMap.animateTo(target);
        }

        switch (fromType) {
            case 3: {
                moveMarker(target);
                break;
            }
            case 5: {
                if (shareParam != null && !shareParam.shareMode) {
                    moveMarker(target);
                }
                break;
            }
        }


        Geo2AddressParam param = new Geo2AddressParam();
        // Coordinates are narrowed to float for the request object.
        param.location(new com.tencent.lbssearch.object.Location().lat((float) target.getLatitude()).lng((float) target.getLongitude()));
        param.get_poi(true);

        tencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseObject bobject) {
                // Anything other than an address result is ignored and the list is left as it was.
                if (bobject == null || !(bobject instanceof Geo2AddressResultObject)) {
                    return;
                }

                updateView(false);

                Geo2AddressResultObject addressResult = (Geo2AddressResultObject) bobject;
                Geo2AddressResultObject.ReverseAddressResult result = addressResult.result;
                if (result == null) {
                    Logger.v(TAG, "ShareLocationActivity.requestAnyLocation.onSuccess", "ReverseAddressResult is null, return");
                    return;
                }

                // 解析城市信息
                GeoCityInfo geoInfo = parseGeoInfo(bobject);
                // Nation and city of the geocoded point replace the values from the last fix.
                inChina = geoInfo.inChina;
                currentCity = geoInfo.city;

                // 先把第一项加入到数组
                searchManager.getDataList().clear();
                if (preAddItem != null) {
                    searchManager.getDataList().add(preAddItem);
                }
                searchManager.getDataList().add(LocationSearchManager.fromAddressResult(result, target).setMyLocation(true).withZoom(getZoomLevel()));
                searchManager.setSelectedItem(searchManager.getDataList().get(0));

                if (result.pois != null) {
                    for (com.tencent.lbssearch.object.result.Geo2AddressResultObject.ReverseAddressResult.Poi poi : result.pois) {
                        if (poi == null) {
                            continue;
                        }

                        LocationDataItem dataItem = LocationDataItem.fromGeoPoi(poi).setMyLocation(false).withZoom(getZoomLevel());
                        // Only mode 3 drops geocoded places farther than searchRadius from target.
                        if (fromType == 3) {
                            if (GeoUtil.distance(
                                    dataItem.getLatitude(),
                                    dataItem.getLongitude(),
                                    target.getLatitude(),
                                    target.getLongitude()) > searchRadius) {
                                Logger.v(TAG, "onSuccess exceed 300 m, filter" + dataItem.getName());
                                continue;
                            }
                        }

                        searchManager.getDataList().add(dataItem);
                    }
                } else {
                    Logger.v(TAG, "pois is null");
                }


                // Scrolls back to the top so the selected row 0 is visible.
                listView.setSelection(0);
                locationAdapter.notifyDataSetInvalidated();

                // Page 1 of the HTTP search for the new point: mode 3 searches around the last fix
                // when there is one, other modes around the map center. Exceptions are swallowed;
                // isSearching is set only after the call returns, so a throw leaves it false and
                // later searches can still start.
                if (!isSearching) {
                    try {
                        pageIndex = 1;
                        LatLng sc = null;

                        switch (fromType) {
                            case 3: {
                                if (currentLocation != null) {
                                    sc = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                                } else {
                                    sc = mTencentMap.getMapCenter();
                                }
                            }
                            break;
                            default: {
                                sc = mTencentMap.getMapCenter();
                            }
                            break;
                        }

                        LocationHelper.INSTANCE.searchWithHttp(sc.getLatitude(), sc.getLongitude(), searchRadius, false, pageIndex, mPageSize, ShareLocationActivity.this);
                        isSearching = true;
                    } catch (Throwable e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }

        });
    }


    /**
     * Back finishes without a result; search opens the search screen with request code 1, handled
     * in onActivityResult; send goes to sendLocation.
     */
    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonID) {
        switch (buttonID) {
            case 1:
                Logger.v(TAG, "onTopBarViewButtonClicked back");
                finish();
                break;
            case 16: {
                Logger.v(TAG, "onTopBarViewButtonClicked search");
                Logger.v(TAG, "current region: " + currentCity);

                // Without a network connection the search button does nothing.
                if (NetworkUtil.isNetworkConnected()) {
                    switch (fromType) {
                        // Mode 3 always searches 300 m around the map center in search mode 2 and
                        // does not pass inChina; mode 5 uses searchRadius with mode 2 for picking
                        // and 3 for sharing; other modes use 1000 m and mode 3.
                        case 3: {
                            SearchLocationActivity.SearchParams searchParams = new SearchLocationActivity.SearchParams();
                            searchParams.latitude = mTencentMap.getMapCenter().getLatitude();
                            searchParams.longitude = mTencentMap.getMapCenter().getLongitude();
                            searchParams.radius = 300;
                            searchParams.city = currentCity;
                            searchParams.searchMode = 2;
                            startActivityForResult(SearchLocationActivity.createIntent(this, searchParams), 1);
                        }
                        break;
                        case 5: {
                            SearchLocationActivity.SearchParams searchParams = new SearchLocationActivity.SearchParams();
                            searchParams.latitude = mTencentMap.getMapCenter().getLatitude();
                            searchParams.longitude = mTencentMap.getMapCenter().getLongitude();
                            searchParams.radius = searchRadius;
                            searchParams.city = currentCity;
                            searchParams.inChina = isInChina();
                            searchParams.searchMode = shareParam.shareMode ? 3 : 2;
                            startActivityForResult(SearchLocationActivity.createIntent(this, searchParams), 1);
                        }
                        break;
                        default: {
                            SearchLocationActivity.SearchParams searchParams = new SearchLocationActivity.SearchParams();
                            searchParams.latitude = mTencentMap.getMapCenter().getLatitude();
                            searchParams.longitude = mTencentMap.getMapCenter().getLongitude();
                            searchParams.radius = 1000;
                            searchParams.city = currentCity;
                            searchParams.inChina = isInChina();
                            searchParams.searchMode = 3;
                            startActivityForResult(SearchLocationActivity.createIntent(this, searchParams), 1);
                        }
                        break;
                    }
                }

            }
            break;

            case 32:
                Logger.v(TAG, "onTopBarViewButtonClicked send");
                sendLocation();
                break;
            default:
                break;
        }
    }

    private boolean isInChina() {
        return inChina;
    }

    /**
     * Returns the selected row. Inside China it finishes at once; elsewhere it asks the map for a
     * screenshot, saves and uploads it through mHandler, and schedules a 2-second fallback in case
     * the screenshot never arrives.
     */
    private void sendLocation() {
        LocationDataItem dataItem = searchManager.getSelectedItem();
        if (dataItem == null) {
            ToastUtil.show(R.string.share_location_msg_no_pick, Toast.LENGTH_SHORT);
            return;
        }

        // In mode 3 a name that contains "(" and ends in ")" may be swapped for another row.
        // Example: "Tower A(North Gate)" gives the prefix "Tower A"; the first other row with the
        // full name wins, otherwise the first row named "Tower A".
        if (fromType == 3) {
            if (dataItem.getName().matches(".*?\\(.*\\)")) {
                ArrayList<LocationDataItem> dataSet = searchManager.getDataList();
                LocationDataItem sameNameItem = null;
                LocationDataItem prefixItem = null;
                if (dataSet != null) {
                    int idx = dataItem.getName().indexOf("(");
                    String prefix = null;
                    if(idx >= 0) {
                        prefix = dataItem.getName().substring(0, idx);
                    }

                    for (LocationDataItem data : dataSet) {
                        // Identity check, so only the selected object itself is skipped, not equal
                        // copies of it.
                        if (data == dataItem) continue;

                        if (dataItem.getName().equals(data.getName())) {
                            if (sameNameItem == null) {
                                sameNameItem = data;
                            }
                        }

                        if (prefix != null) {
                            if (prefix.equals(data.getName())) {
                                if (prefixItem == null) {
                                    prefixItem = data;
                                }
                            }
                        }
                    }

                    if (sameNameItem != null) {
                        dataItem = sameNameItem;
                    } else if (prefixItem != null) {
                        dataItem = prefixItem;
                    }
                }
            }
        }

        if (isInChina()) {
            finishWithResult(dataItem, null);
        } else {
            final LocationDataItem pickedItem = dataItem;
            // The screenshot is saved as a JPEG at quality 10 under a fixed temp file name on a
            // background thread, and the outcome goes back to mHandler; a null bitmap finishes at
            // once without a URL.
            TencentMap.OnScreenShotListener listener = new TencentMap.OnScreenShotListener() {
                @Override
                public void onMapScreenShot(final Bitmap bitmap) {
                    mHandler.removeMessages(ShareLocationActivity_onMapScreenShot_blocked_do_finish_with_result);
                    if (bitmap != null) {
                        ThreadUtil.runOnBackground(new Runnable() {
                            @Override
                            public void run() {
                                Logger.v(TAG, "ShareLocationActivity.onMapScreenShot", bitmap.getWidth(), bitmap.getHeight());
                                String dir = FileUtil.getTempDirPath();
                                String path = dir + File.separator + "temp_map_screen_shot.jpg";
                                boolean success = BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 10, path);
                                Logger.v(TAG, "screenshot save to:" + path + " " + success);

                                if (!success) {
                                    mHandler.obtainMessage(ShareLocationActivity_onMapScreenShot_save_to_file_failed, new ShotRequest(pickedItem, null)).sendToTarget();
                                } else {
                                    mHandler.obtainMessage(ShareLocationActivity_onMapScreenShot_save_to_file_success, new ShotRequest(pickedItem, path)).sendToTarget();
                                }
                            }
                        });
                        // Progress shows while the file is saved and uploaded; finishWithResult
                        // dismisses it.
                        showProgress(ResourceUtil.getString(R.string.share_location_msg_upload_picture));
                    } else {
                        finishWithResult(pickedItem, null);
                    }
                }
            };
            this.mapView.getMap().getScreenShot(listener);

            // result 拿不到的情况下做兜底
            final Message msg = mHandler.obtainMessage(ShareLocationActivity_onMapScreenShot_blocked_do_finish_with_result);
            msg.obj = new ShotRequest(dataItem, null);
            mHandler.sendMessageDelayed(msg, 2000);
        }
    }

    /**
     * Pairs the picked item with the saved screenshot path, or null when there is none, for the
     * handler messages.
     */
    public static class ShotRequest {
        public ShotRequest(LocationDataItem item, String url) {
            this.item = item;
            this.url = url;
        }

        LocationDataItem item;
        String url;
    }

    /**
     * Message codes for mHandler: save failed, save succeeded, and screenshot never arrived.
     */
    private final static int ShareLocationActivity_onMapScreenShot_save_to_file_failed = 1;
    private final static int ShareLocationActivity_onMapScreenShot_save_to_file_success = 2;
    private final static int ShareLocationActivity_onMapScreenShot_blocked_do_finish_with_result = 3;

    /**
     * Writes the item into the result, copies back the caller's "extra_key_saved_data" bundle when
     * present, adds the screenshot URL (null inside China or after a failure), then finishes with
     * RESULT_OK.
     */
    private void finishWithResult(LocationDataItem item, String mapScreenShotUrl) {
        Logger.v(TAG, "ShareLocationActivity.finishWithPutData", "mapScreenShotUrl", mapScreenShotUrl);
        dismissProgress(this);

        final Intent intent = new Intent();
        item.writeToIntent(intent);

        // 带回调用方保存的数据
        if (getIntent() != null) {
            Bundle extra = getIntent().getBundleExtra("extra_key_saved_data");
            if (extra != null) {
                intent.putExtra("extra_key_saved_data", extra);
            }
        }

        intent.putExtra("EXTRA_KEY_MAP_SCREEN_SHOT_URL", mapScreenShotUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Expand and collapse move the map panel's layout weight between 4 and 8; SlideAnimation adds
     * the difference to the current weight.
     */
    private void expandMap() {
        slideMap(4f, 8f);
    }

    private void collapseMap() {
        slideMap(8f, 4f);
    }

    /**
     * Ignored while an animation runs, when no touch started since the last slide, or when the
     * panel is already in the requested state. Example: after an expand, slideUp is true, so
     * another expand (4 < 8) returns and a collapse (8 > 4) runs and clears slideUp.
     */
    private void slideMap(float from, float to) {
        if (animating) {
            return;
        }

        if (!touchDown) {
            return;
        }

        if (slideUp && from < to) {
            return;
        }

        if (!slideUp && from > to) {
            return;
        }

        if (from < to) {
            slideUp = true;
        } else {
            slideUp = false;
        }

        this.slideAnimation.setDuration(300);
        this.slideAnimation.setScaleRange(from, to);
        this.mapPanel.startAnimation(slideAnimation);
        // Clearing touchDown makes the next slide wait for a new ACTION_DOWN.
        touchDown = false;
    }

    /**
     * A place picked on the search screen (request code 1) is reverse-geocoded with the map moved
     * to it and listed as row 0 and selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                LocationDataItem item = getLocationItem(data);
                requestAddress(LocationSearchManager.toLatLng(item), true, item);
                return;
            }
        }

    }

    /**
     * Animates the map panel's weight from its value at the start by toScale - fromScale and
     * slides mapView by half of slideDistance. Example with slideDistance 120: an expand moves the
     * map from 0 to -60 px and adds 4 to the weight; a collapse moves it from -60 back to 0 and
     * takes 4 away.
     */
    class SlideAnimation extends Animation {

        private float fromScale = 1f;
        private float toScale = 1f;
        private LinearLayout.LayoutParams layoutParams = null;
        private float startWeight = 0f;
        private float startTranslation = 0f;

        /**
         * A collapse (from > to) starts half of slideDistance up, where an expand ended.
         */
        public void setScaleRange(float from, float to) {
            this.fromScale = from;
            this.toScale = to;
            if (fromScale > toScale) {
                startTranslation = -slideDistance / 2;
            } else {
                startTranslation = 0;
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Layout params and the starting weight are read at time 0, so every step adds to the
            // weight the panel had when the animation began.
            if (interpolatedTime == 0f) {
                layoutParams = (LinearLayout.LayoutParams) mapPanel.getLayoutParams();
                startWeight = layoutParams.weight;
            }

            // A start of 0 means an expand, which moves up; otherwise the map moves back down
            // toward 0.
            if (startTranslation == 0) {
                mapView.setTranslationY(startTranslation - slideDistance / 2 * interpolatedTime);
            } else {
                mapView.setTranslationY(startTranslation + slideDistance / 2 * interpolatedTime);

            }
            layoutParams.weight = startWeight + (toScale - fromScale) * interpolatedTime;
            mapPanel.setLayoutParams(layoutParams);
            mapPanel.invalidate();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Tells the list an animation is running; together with slideMap's guard this keeps
        // animations from overlapping.
        animating = true;
        listView.setIsAnimationRunning(animating);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animating = false;
        listView.setIsAnimationRunning(animating);
    }

    /**
     * Records the touch-down before dispatching so that list scroll callbacks during the gesture
     * may slide the panel. An exception from dispatching is logged and the event counts as
     * handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
        }

        boolean ret = true;
        try {
            ret = super.dispatchTouchEvent(event);
        } catch (Throwable e) {
            Logger.v(TAG, "dispatchTouchEvent [EX] " + e);
        }
        return ret;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // A camera move collapses the map unless it came from a list tap.
        if (!skipCameraChange) {
            collapseMap();
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        skipCameraChange = false;
    }

    /**
     * Falls back to 15, the zoom set on the first fix, when the map is missing or the call throws.
     */
    private int getZoomLevel() {
        if (mTencentMap == null) {
            return 15;
        }

        try {
            return mTencentMap.getZoomLevel();
        } catch (Throwable e) {
        }

        return 15;
    }

    /**
     * Every mode asks for a new fix; mode 3 and mode 5 picking also animate at once to the last
     * fix, since moving the map does not rebuild the list in those modes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_location_activity_locateButton:
                switch (fromType) {
                    default:
                        LocationProvider.requestLocation(mTencentLocationListener);
                        break;
                    case 5:
                        LocationProvider.requestLocation(mTencentLocationListener);
                        if (shareParam != null && !shareParam.shareMode) {
                            TencentMap map = mapView.getMap();
                            if (currentLocation != null) {
                                map.animateTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            }
                        }
                        break;
                    case 3: {
                        // 固定摆放位置到 当前定位位置
                        LocationProvider.requestLocation(mTencentLocationListener);
                        TencentMap map = mapView.getMap();
                        if (currentLocation != null) {
                            map.animateTo(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                        }
                    }
                    break;
                }
        }
    }

    /**
     * true shows the loading view, hides the list and disables send; false does the opposite.
     */
    private void updateView(boolean loading) {
        if (loading) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.listView.setVisibility(View.GONE);
            this.mTopBarView.setButtonEnabled(32, false);
        } else {
            this.loadingView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            this.mTopBarView.setButtonEnabled(32, true);
        }
    }

    /**
     * Appends one page of HTTP search results. A null list counts as empty and only code 1 adds
     * rows; isSearching is cleared for every code so later searches can run. Picking modes drop
     * items farther than searchRadius from the last fix.
     */
    @Override
    public void onLocationResult(int code, boolean isLastPage, List<LocationDataItem> data) {
        isSearching = false;
        if (data == null) {
            data = new ArrayList<>();
        }
        Logger.v(TAG, "onLocationResult code: " + code + " isLastPage: " + isLastPage + " data.size: " + data.size());
        if (code == 1) {
            // The loading footer stays only while more pages exist, so onTriggerLoad can fetch the
            // next one.
            if (isLastPage) {
                Logger.v(TAG, "handleHttpSearch data not fill one page, dont show Footer View");
                listView.hideFooterView();
            } else {
                listView.showFooterView();
            }

            for (LocationDataItem item : data) {
                if (fromType == 3 || (fromType == 5 && shareParam != null && !shareParam.shareMode)) {
                    // 打卡时校验与当前位置的距离
                    if (currentLocation != null && GeoUtil.distance(
                            item.getLatitude(),
                            item.getLongitude(),
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude()
                    ) > searchRadius) {
                        Logger.v(TAG, "onLocationResult outside checkin exceed " + searchRadius + "meters, skip" + item.getName());
                        continue;
                    }
                }

                searchManager.getDataList().add(item);
            }
            locationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Positions past the end of the list, such as the footer row, are ignored. A tap selects the
     * row and animates the map there with skipCameraChange set; mode 3 and mode 5 picking also
     * move the marker.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Logger.v(TAG, "onItemClick index: " + position);

        LocationDataItem dataItem = null;
        switch (this.fromType) {
            default: {
                if (position >= searchManager.getDataList().size()) {
                    return;
                }

                dataItem = searchManager.getDataList().get(position);
                searchManager.setSelectedItem(dataItem);
                LatLng target = new LatLng(dataItem.getLatitude(), dataItem.getLongitude());
                Logger.v(TAG, "onItemClick: " + dataItem.toString());
                mTencentMap.animateTo(target);
                skipCameraChange = true;
                locationAdapter.notifyDataSetInvalidated();
            }
            break;
            case 5: {
                if (position >= searchManager.getDataList().size()) {
                    return;
                }

                dataItem = searchManager.getDataList().get(position);
                searchManager.setSelectedItem(dataItem);
                LatLng target = new LatLng(dataItem.getLatitude(), dataItem.getLongitude());

                if (shareParam != null && !shareParam.shareMode) {
                    moveMarker(target);
                }

                mTencentMap.animateTo(target);
                skipCameraChange = true;
                locationAdapter.notifyDataSetInvalidated();
            }
            break;
            case 3: {
                if (position >= searchManager.getDataList().size()) {
                    return;
                }

                dataItem = searchManager.getDataList().get(position);
                searchManager.setSelectedItem(dataItem);
                LatLng target = new LatLng(dataItem.getLatitude(), dataItem.getLongitude());

                moveMarker(target);
                mTencentMap.animateTo(target);
                skipCameraChange = true;
                locationAdapter.notifyDataSetInvalidated();
            }
            break;
        }

        // Taps on places that came from the fix are reported with their rank, coordinates, data
        // id, a new request id and the account's vid.
        if (dataItem instanceof LocationDataItem_TencentPoi && Attendances.isGeocoderEnable()) {
            GeocoderClient.Report report = new GeocoderClient.Report();
            LocationDataItem_TencentPoi poi = (LocationDataItem_TencentPoi) dataItem;
            report.poiIndex = poi.getIndex();
            report.lat = dataItem.getLatitude();
            report.lng = dataItem.getLongitude();
            report.requestId = GeocoderClient.newRequestId();
            report.dataId = poi.getDataId();
            report.userId = String.valueOf(MK.service(IAccount.class).getVid());
            GeocoderClient.reportPoiClick(report);
        }
    }

    /**
     * Loads the next page around the current map center; pageIndex only grows when no search is
     * running, so no page is skipped.
     */
    @Override
    public void onTriggerLoad() {
        Logger.v(TAG, "onTriggerLoad");

        if (!isSearching) {
            pageIndex++;
            LatLng sc = mTencentMap.getMapCenter();
            isSearching = true;
            LocationHelper.INSTANCE.searchWithHttp(sc.getLatitude(), sc.getLongitude(), searchRadius, false, pageIndex, mPageSize, this);
        }
    }

    /**
     * Intent for mode 5, configured by the given param.
     */
    public static Intent createIntent(Context context, ShareLocationActivity_Param param) {
        Intent intent = new Intent(context, ShareLocationActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("key_from", 5);
        return intent;
    }

    /**
     * 创建分享位置的入口
     */
    public static Intent createIntentWithSource(Context context, int from) {
        Intent intent = new Intent();
        intent.setClass(context, ShareLocationActivity.class);
        // Any mode number can be passed; values without a case in onCreate get the default share
        // setup.
        intent.putExtra("key_from", from);
        return intent;
    }

    /**
     * Reads a place written by LocationDataItem.writeToIntent, for both this page's result and the
     * search screen's.
     */
    public static LocationDataItem getLocationItem(Intent data) {
        return LocationDataItem.fromIntent(data);
    }

    /**
     * Empty string for a null intent; otherwise the stored URL, which is null when no screenshot
     * was uploaded.
     */
    public static String getMapScreenShotUrl(Intent data) {
        if (data == null) {
            return "";
        }

        return data.getStringExtra("EXTRA_KEY_MAP_SCREEN_SHOT_URL");
    }

    /**
     * Dragging the map means it no longer shows the own location.
     */
    @Override
    public void onMoveStarted() {
        this.locateButton.setSelected(false);
    }

    /**
     * The default modes and mode 5 in share mode reverse-geocode the new center; mode 3 and mode 5
     * without share mode or without a param do nothing, since their pick is the fixed marker.
     */
    @Override
    public void onMoveEnded() {
        switch (this.fromType) {
            default:
                onMapMoveEnd();
                break;
            case 5: {
                if (shareParam != null && shareParam.shareMode) {
                    onMapMoveEnd();
                }
            }
            break;
            case 3: {
                // 外出打卡
            }
            break;
        }
    }

    /**
     * Reaching the top of the list collapses the map; scrolling down expands it.
     */
    @Override
    public void onScrollToTop() {
        collapseMap();
    }

    @Override
    public void onScrollDown() {
        expandMap();
    }

    /**
     * Copies the new zoom to the manager and the selected row, so the returned item carries the
     * zoom shown when sending.
     */
    @Override
    public void onScaleChanged(float scaleX) {
        Logger.v(TAG, "onMapScale: " + getZoomLevel());
        searchManager.setZoomLevel(getZoomLevel());
        if (searchManager.getSelectedItem() != null) {
            searchManager.getSelectedItem().withZoom(getZoomLevel());
        }
    }

    /**
     * Shows loading and reverse-geocodes the new map center without moving the map;
     * requestAddress's success hides loading again.
     */
    private void onMapMoveEnd() {
        updateView(true);
        LatLng target = mTencentMap.getMapCenter();
        Logger.v(TAG, "ShareLocationActivity.onMapMoveEnd", target.getLatitude(), target.getLongitude());
        requestAddress(target, false, null);
    }

    /**
     * Result of parseGeoInfo: whether the point lies in China and its city name.
     */
    public static class GeoCityInfo {
        public GeoCityInfo(boolean inChina, String city) {
            this.inChina = inChina;
            this.city = city;
        }

        public boolean inChina = true;
        public String city = "";
    }

    /**
     * Defaults to in China with an empty city when the object is not an address result or has no
     * address parts. Example: nation "China" or the localized default nation gives true; "Japan"
     * gives false, and so does a null nation.
     */
    private static GeoCityInfo parseGeoInfo(BaseObject bobject) {
        boolean isInChina = true;
        String cityName = "";

        if (bobject != null && (bobject instanceof Geo2AddressResultObject)) {
            Geo2AddressResultObject addressResult = (Geo2AddressResultObject) bobject;
            Geo2AddressResultObject.ReverseAddressResult result = addressResult.result;
            if (result == null) {
                return new GeoCityInfo(isInChina, cityName);
            }

            if (result.address_component != null) {
                String nation = result.address_component.nation;
                isInChina = nation != null && (nation.equals(ResourceUtil.getString(R.string.defaut_nation)) || nation.toLowerCase().equals("china"));
                cityName = result.address_component.city;
                Logger.v(TAG, "ShareLocationActivity.isInChina", "address_component is not null", "isInChina", isInChina, "city", cityName);
            } else {
                cityName = "";
                Logger.v(TAG, "ShareLocationActivity.isInChina", "address_component is null", "isInChina", true, "city", cityName);
            }
        }

        return new GeoCityInfo(isInChina, cityName);
    }

    /**
     * Only updates currentCity and inChina from the geocoded point; a failed request leaves both
     * unchanged.
     */
    private void requestCityInfo(LatLng latLng) {
        Logger.v(TAG, "ShareLocationActivity.requestCurrentLocationToKnowNationAndCity");

        if (latLng == null) {
            return;
        }

        Geo2AddressParam param = new Geo2AddressParam();
        param.location(new com.tencent.lbssearch.object.Location().lat((float) latLng.getLatitude()).lng((float) latLng.getLongitude()));
        param.get_poi(true);

        tencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, BaseObject bobject) {
                GeoCityInfo info = parseGeoInfo(bobject);
                if (info != null) {
                    currentCity = info.city;
                    inChina = info.inChina;
                    Logger.v(TAG, "ShareLocationActivity.requestCurrentLocationToKnowNationAndCity.onSuccess", currentCity, inChina);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }
}
