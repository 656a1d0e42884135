/*
 * Shows one location on a map, with the device's own position and accuracy drawn beside it, and
 * offers route handoff to installed map apps, forwarding and favoriting. The static newIntent and
 * start helpers pack the location, message ids and origin type into Intent extras, and onCreate
 * and initData read them back into locationItem, locationMessage and the id fields.
 * LocationProvider reports fixes to mTencentLocationListener, which stores currentLatLng and
 * accuracy; refreshMarker and the navigation branches read them. The top bar's more button builds
 * a dropdown, and its forward choice opens a selector whose result comes back to onActivityResult
 * under request code 101, 102 or 103.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.os.Build;

import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.attendance.model.LocationHelper;
import com.tencent.wework.enterprise.attendance.view.MapView2;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.CollectionEntity;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.Logger;
import unnamed.LocationProvider;
import unnamed.MapOverlayHelper;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * The activity is its own listener for three interfaces: view clicks (relocate and navigate
 * buttons), dialog list picks (the navigation app chooser) and top-bar buttons. Each has its own
 * id space, so the same number can mean different things in each callback.
 */
public class ShowLocationActivity extends SuperActivity implements DialogInterface.OnClickListener,View.OnClickListener,TopBarView.OnTopBarButtonClickListener {


    private MapView2 mapView = null;
    private ConfigurableTextView titleText = null;
    private ConfigurableTextView addressText = null;
    private ImageView relocateButton = null;
    private ImageView navigateButton = null;
    private TencentMap mTencentMap = null;
    /**
     * Configured once in onCreate and kept, so that refreshMarker can add the destination marker
     * again after it clears every overlay.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Null until the first successful fix, and set back to null on any failed fix. The navigation
     * branches that need a starting point check it, and when it is null they request a fix
     * instead.
     */
    private LatLng currentLatLng = null;
    private LatLng destLatLng;
    private LocationDataItem locationItem = null;
    private WwRichmessage.LocationMessage locationMessage = null;
    /**
     * Each successful fix overwrites this before refreshMarker passes it to drawMarker.
     */
    private float accuracy = 150;
    protected long conversationId = 0;
    protected long messageId = 0;
    protected long messageSubId = 0;
    /**
     * Read from the "image_message_from_type" extra and defaults to 1 when absent. Its value picks
     * the forward request code, the favorite action and the dropdown entries.
     */
    private int fromType = 1;
    private int selectedIndex = -1;
    private boolean fromOpenLocation = false;
    private ShowLocationActivity_OpenLocation openLocation;
    private DropdownMenu mDropdownMenu = null;
    /**
     * Set only by the relocate button, so that the next successful fix also pans the camera. The
     * listener clears it after one pan, so later fixes only redraw markers.
     */
    private boolean relocating = false;
    private MapOverlayHelper mapHelper = null;
    private TopBarView mTopBarView = null;

    /**
     * Argument bundle for newIntent(Context, LaunchParams). Left at its defaults it yields from 0,
     * zero ids, no location payload and an empty action.
     */
    public final static class LaunchParams {

        public int from = 0;
        public long conversationId = 0;
        public long messageId = 0;
        public long messageSubId = 0;
        public LocationDataItem locationItem = null;
        public WwRichmessage.LocationMessage locationMessage = null;
        public String action = "";
    }

    /**
     * onCreate takes the open-location path only when from is 4; any other value makes it read a
     * LocationDataItem from the intent instead. Nothing is written under
     * "image_message_from_type", so fromType later falls back to 1.
     */
    public static Intent newIntent(Context context, int from, ShowLocationActivity_OpenLocation openLocation) {
        Intent it = new Intent();
        it.setClass(context, ShowLocationActivity.class);
        it.putExtra("key_from", from);
        it.putExtra("key_open_location", openLocation);
        return it;
    }

    /**
     * A null launchParams gives an intent that names only this activity, so onCreate reads
     * key_from as 0 and takes the LocationDataItem path. This overload also does not write
     * "image_message_from_type", so initData uses fromType 1.
     */
    public static Intent newIntent(Context context, LaunchParams launchParams) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        if (launchParams != null) {
            intent.putExtra("key_from", launchParams.from);
            intent.putExtra("extra_key_conversation_id", launchParams.conversationId);
            intent.putExtra("extra_key_message_id", launchParams.messageId);
            intent.putExtra("extra_key_message_sub_id", launchParams.messageSubId);
            if (launchParams.locationItem != null) {
                launchParams.locationItem.writeToIntent(intent);
            }
            if (launchParams.locationMessage != null) {
                // The message travels as MessageNano bytes, and initData parses the same bytes
                // back.
                intent.putExtra("extra_key_original_location_message", MessageNano.toByteArray(launchParams.locationMessage));
            }
            if (launchParams.action != null) {
                intent.setAction(launchParams.action);
            }
        }
        return intent;
    }

    /**
     * locationDataItem must not be null, because it is dereferenced directly. Unlike the other
     * overloads, fromType goes under "image_message_from_type" rather than key_from, so onCreate
     * treats the intent as a normal location item.
     */
    public static Intent newIntent(Context context, long conversationId, long messageId,
                                   long messageSubId, int fromType,
                                   LocationDataItem locationDataItem, WwRichmessage.LocationMessage locationMessage) {
        Intent intent = new Intent(context, ShowLocationActivity.class);
        locationDataItem.writeToIntent(intent);
        intent.setAction("com.tencent.wework.filedownloadpreview");
        intent.putExtra("extra_key_conversation_id", conversationId);
        intent.putExtra("extra_key_message_id", messageId);
        intent.putExtra("extra_key_message_sub_id", messageSubId);
        intent.putExtra("image_message_from_type", fromType);
        if (locationMessage != null) {
            intent.putExtra("extra_key_original_location_message", MessageNano.toByteArray(locationMessage));
        }
        return intent;
    }

    public static void start(Context context, long conversationId, long messageId,
                             long messageSubId, int fromType, LocationDataItem locationDataItem) {
        // Passing a null message makes initData rebuild locationMessage from the item's address,
        // name, coordinates and zoom.
        start(context, conversationId, messageId, messageSubId, fromType, locationDataItem, null);
    }

    public static void start(Context context, long conversationId, long messageId,
                             long messageSubId, int fromType, LocationDataItem locationDataItem,
                             WwRichmessage.LocationMessage locationMessage) {
        Intent intent = newIntent(context, conversationId, messageId, messageSubId, fromType, locationDataItem, locationMessage);
        context.startActivity(intent);
    }

    /**
     * Identity mapping: a stored zoom of 14 is passed to the map as 14.
     */
    public static int mapZoomMapController2TencentMap(int zoom) {
        return zoom;
    }

    /**
     * The order matters. locationItem must be set before initData, which copies its fields when no
     * message bytes were passed. initViews must run before mapView.onCreate, because it looks up
     * mapView. The location request comes last, so that its callback finds mTencentMap and
     * markerOptions ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("ShowLocationActivity:kross", "onCreate");
        mapHelper = new MapOverlayHelper();
        relocating = false;
        // Key 4 means the extras carry a parcelled open-location object, and
        // LocationDataItem.fromOpenLocation converts it into the same item type that the other
        // path builds from the intent.
        if (getIntent().getIntExtra("key_from", 0) == 4) {
            fromOpenLocation = true;
            openLocation = getIntent().getParcelableExtra("key_open_location");
            locationItem = LocationDataItem.fromOpenLocation(openLocation);
        } else {
            locationItem = LocationDataItem.fromIntent(getIntent());
        }
        Logger.v("ShowLocationActivity:kross", "onCreate param LocationDataItem: " + LocationDataItem.describe(locationItem));
        setContentView(2131495050);
        initViews();
        initData();

        mapView.onCreate(savedInstanceState);
        mTencentMap = mapView.getMap();
        // Hides any info window and returns false, so the map still runs its own default
        // marker-click handling.
        mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.hideInfoWindow();
                return false;
            }
        });

        destLatLng = new LatLng(locationItem.getLatitude(), locationItem.getLongitude());
        mTencentMap.setCenter(destLatLng);
        // The stored zoom is truncated to int first. For example 15.9 becomes 15, while 0.7
        // becomes 0 and so falls back to 16.
        int zoom = 16;
        if ((int) locationItem.getZoom() != 0) {
            zoom = mapZoomMapController2TencentMap((int) locationItem.getZoom());
        }
        mTencentMap.setZoom(zoom);

        // An empty name leaves whatever title text the layout already shows; the address is set
        // whatever its value.
        if (!StringUtil.isEmpty(locationItem.getName())) {
            titleText.setText(locationItem.getName());
        }
        addressText.setText(locationItem.getAddress());

        markerOptions.icon(BitmapDescriptorFactory.fromResource(2131233998));
        markerOptions.position(destLatLng);
        markerOptions.draggable(false);
        // An anchor of (0.5, 0.5) centres the icon on the destination coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.visible(true);

        mTencentMap.addMarker(markerOptions);

        // relocating is false here, so the first fix draws the position marker without moving the
        // camera away from the destination.
        LocationProvider.requestLocation(mTencentLocationListener);
    }

    /**
     * MapOverlayHelper draws the device position using the reported accuracy. refreshMarker clears
     * overlays before calling this, so only one position marker is shown.
     */
    private void drawMarker(LatLng latLng, float accuracy) {
        mapHelper.drawMarker(getResources(), mapView, latLng, accuracy, 2131234017, 0, true);
    }

    private void initViews() {
        mapView = (MapView2) findViewById(R.id.bor);
        titleText = (ConfigurableTextView) findViewById(R.id.brk);
        addressText = (ConfigurableTextView) findViewById(R.id.brb);

        relocateButton = (ImageView) findViewById(R.id.bi7);
        relocateButton.setOnClickListener(this);

        mTopBarView = (TopBarView) findViewById(R.id.bse);
        mTopBarView.setOnButtonClickedListener(this);
        // Buttons 1 and 8 are the ids onTopBarViewButtonClicked reacts to: 1 finishes the activity
        // and 8 opens the dropdown.
        mTopBarView.setButton(1,
                2131236417, 0);
        mTopBarView.setButton(2,
                0, 2131832595);
        mTopBarView.setButton(8,
                2131236441, 0);
        navigateButton = (ImageView) findViewById(R.id.bi_);
        navigateButton.setOnClickListener(this);
    }

    /**
     * Missing extras fall back to zero ids and fromType 1. When extras are entirely absent,
     * locationMessage stays null.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            conversationId = bundle.getLong("extra_key_conversation_id", 0);
            messageId = bundle.getLong("extra_key_message_id", 0);
            messageSubId = bundle.getLong("extra_key_message_sub_id", 0);
            fromType = bundle.getInt("image_message_from_type", 1);
            if (1 == fromType) {
                // Only when fromType is 1 are the message ids registered with ILaunch; the sub id
                // is narrowed to int for that call.
                ILaunch.get().setRelativeMessageID(this, messageId, (int) messageSubId);
            }
            byte[] locationBytes = bundle.getByteArray("extra_key_original_location_message");
            if (null != locationBytes) {
                // If parsing throws, the exception is dropped and locationMessage stays null;
                // getShareText then uses an empty title.
                try {
                    locationMessage = WwRichmessage.LocationMessage.parseFrom(locationBytes);
                } catch (Exception e) {
                }
            } else {
                // Building a message from locationItem when none was passed gives the forward and
                // favorite paths a message to work with.
                locationMessage = new WwRichmessage.LocationMessage();
                locationMessage.address = StringUtil.utf8Bytes(locationItem.getAddress());
                locationMessage.title = StringUtil.utf8Bytes(locationItem.getName());
                locationMessage.latitude = locationItem.getLatitude();
                locationMessage.longitude = locationItem.getLongitude();
                locationMessage.zoom = locationItem.getZoom();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to mapView so the map's rendering follows the
        // activity's state.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v("ShowLocationActivity:kross", "onDestroy");
        mapView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.bi7) {
            Logger.v("ShowLocationActivity:kross", "onClick re locate");
            // The flag is set before the request, so the fix it produces pans the camera to the
            // device position.
            relocating = true;
            LocationProvider.requestLocation(mTencentLocationListener);
        } else if (R.id.bi_ == id) {
            showNavigateDialog();
        }
    }

    private void showNavigateDialog() {
        Logger.v("ShowLocationActivity:kross", "onClick click navigate");
        // The three entries are added in the order of the which values 0, 1 and 2 handled in
        // onClick(DialogInterface, int).
        ArrayList<String> menu = new ArrayList<>();
        menu.add(getString(2131829210));
        menu.add(getString(2131829209));
        menu.add(getString(2131829211));
        DialogUtil.showListDialog(this, getString(2131829216), menu, this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each branch first checks whether its map app package is installed and shows a toast when
        // it is not. The last branch can also fall back to a web route page.
        switch (which) {
            case 0:// 高德地图导航
            {
                Logger.v("ShowLocationActivity:kross", "onClick user select gaode map");
                if (ResourceUtil.isAppInstalled("com.autonavi.minimap")) {
                    Logger.v("ShowLocationActivity:kross", "onClick user phone installed gaode map, open it");
                    // open with gaode map
                    Intent intent = new Intent();
                    intent.addCategory("android.intent.category.DEFAULT");
                    // Locale.US keeps '.' as the decimal separator in %f whatever the device
                    // locale is, and %f prints six decimals, so 39.9 becomes 39.900000.
                    String uri = String.format(Locale.US, "androidamap://navi?sourceApplication=wework&poiname=abc&lat=%f&lon=%f&dev=0&style=2", locationItem.getLatitude(), locationItem.getLongitude());
                    Logger.v("ShowLocationActivity:kross", "uri : " + uri);
                    intent.setData(Uri.parse(uri));
                    // Setting the package restricts resolution to com.autonavi.minimap.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Logger.v("ShowLocationActivity:kross", "onClick user phone no gaode map");
                    ToastUtil.showToast(getString(2131829213), 0);
                }
            }
            break;
            case 1:// 百度地图导航
            {
                Logger.v("ShowLocationActivity:kross", "onClick user select baidu map");
                if (ResourceUtil.isAppInstalled("com.baidu.BaiduMap")) {
                    Logger.v("ShowLocationActivity:kross", "onClick user phone installed baidu map, open it");
                    // open with baidu map
                    final LatLng origin = currentLatLng;
                    if (null == origin) {
                        LocationProvider.requestLocation(mTencentLocationListener);
                        ToastUtil.showToast(getString(2131829215), 0);
                        return;
                    }
                    try {
                        String uri = String.format(Locale.US, "intent://map/direction?origin=latlng:%f,%f|name:My Location&destination=latlng:%f,%f|name:目标位置&coord_type=gcj02&mode=driving&src=tencent|wework#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", origin.getLatitude(), currentLatLng.getLongitude(), locationItem.getLatitude(), locationItem.getLongitude());
                        Intent intent = Intent.parseUri(uri, 0);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        // Intent.setSelector exists only from API 15 (ICE_CREAM_SANDWICH_MR1),
                        // which is why the version check is here and why NewApi is suppressed on
                        // the method.
                        if (ResourceUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        Logger.v("ShowLocationActivity:kross", "uri : " + uri);
                        startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.v("ShowLocationActivity:kross", "onClick user phone no baidu map");
                    ToastUtil.showToast(getString(2131829212), 0);
                }
            }
            break;
            case 2:// 腾讯地图导航
            {
                Logger.v("ShowLocationActivity:kross", "onClick user select tencent map");
                if (ResourceUtil.isAppInstalled("com.tencent.map")) {
                    try {
                        // A blank name falls back to the fixed destination label.
                        String to = StringUtil.isBlank(locationItem.getName()) ? "目标位置" : locationItem.getName();
                        // The referer is the SDK key from LocationHelper. The starting point is
                        // left to the app as CurrentLocation, so this branch does not need
                        // currentLatLng.
                        String uri = String.format(Locale.US, "qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=CurrentLocation&to=%s&tocoord=%f,%f&referer=%s",
                                to, locationItem.getLatitude(), locationItem.getLongitude(), LocationHelper.INSTANCE.getTencentMapSdkKey());
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        intent.setPackage("com.tencent.map");
                        startActivity(intent);
                    } catch (Throwable e) {
                    }
                } else {
                    // Without com.tencent.map installed, the route opens as a web URL through
                    // ACTION_VIEW. Unlike the app route, this URL needs explicit starting
                    // coordinates, so a missing fix takes the same request, toast and return path
                    // as the second branch.
                    try {
                        if (null != currentLatLng) {
                            String uri = String.format(Locale.US, "https://apis.map.qq.com/uri/v1/routeplan?type=bus&from=我的位置&fromcoord=%f,%f&to=目标位置&tocoord=%f,%f&policy=1&referer=wework",
                                    currentLatLng.getLatitude(), currentLatLng.getLongitude(), locationItem.getLatitude(), locationItem.getLongitude());
                            Intent it = new Intent();
                            it.setAction(Intent.ACTION_VIEW);
                            it.setData(Uri.parse(uri));
                            startActivity(it);
                        } else {
                            LocationProvider.requestLocation(mTencentLocationListener);
                            ToastUtil.showToast(getString(2131829215), 0);
                            return;
                        }
                    } catch (Throwable e) {
                        Logger.v("ShowLocationActivity:kross", "onClick no tencent map");
                        ToastUtil.showToast(getString(2131829214), 0);
                        Logger.v("ShowLocationActivity:kross", e);
                    }

                }
            }
            break;
        }
    }

    /**
     * clearAllOverlays also removes the destination marker, so it is added back from markerOptions
     * after the position marker is drawn.
     */
    private void refreshMarker() {
        mTencentMap.clearAllOverlays();
        drawMarker(currentLatLng, accuracy);
        mTencentMap.addMarker(markerOptions);
    }

    TencentLocationListener mTencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            Logger.v("ShowLocationActivity:kross", "onLocationChanged error: " + error + " reason: " + reason);
            // An error of 0 is the only success case. Any other code clears currentLatLng, so
            // navigation asks for a new fix instead of using a stale one.
            if (0 == error) {
                currentLatLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                Logger.v("ShowLocationActivity:kross", "onLocationChanged: " + currentLatLng.toString());
                accuracy = tencentLocation.getAccuracy();
                // Only the fix requested by the relocate button moves the camera; the flag is
                // cleared so later fixes leave the view where the user put it.
                if (relocating) {
                    mTencentMap.animateTo(currentLatLng);
                    relocating = false;
                }
                refreshMarker();
            } else {
                currentLatLng = null;
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            Logger.v("ShowLocationActivity:kross", "onTopBarViewButtonClicked back");
            finish();
        } else if (buttonId == 8) {
            Logger.v("ShowLocationActivity:kross", "onTopBarViewButtonClicked more action");
            this.prepareDropdownMenu();
            // prepareDropdownMenu runs on every press, so the entries reflect the current favorite
            // state and fromType each time the menu opens.
            this.mDropdownMenu.show(view);
        }
    }

    /**
     * The result is a fixed prefix string followed by the title decoded from the message bytes. A
     * null locationMessage gives an empty title, so the result is just the prefix.
     */
    private CharSequence getShareText() {
        StringBuilder builder = new StringBuilder();
        builder.append(ResourceUtil.getString(2131824526));
        byte[] titleBytes;
        if (this.locationMessage == null) {
            titleBytes = "".getBytes();
        } else {
            titleBytes = this.locationMessage.title;
        }

        builder.append(StringUtil.fromBytes(titleBytes));
        return builder.toString();
    }

    public void collectMessage() {
        Logger.d("ShowLocationActivity", "onMessageCollect");
        // The favorite is identified by conversation and message ids, with the sub id narrowed to
        // int.
        ICollectionFile.get().addSingleFavoriteItem(conversationId, messageId, (int) messageSubId, null);
    }

    @Override
    public void doWhenMessageRevoked(long localId) {
        super.doWhenMessageRevoked(localId);
        // The activity closes when the shown message is revoked.
        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the ones the dropdown's forward action passes to the selector.
        // Code 101 needs RESULT_OK, while 102 and 103 act whenever result data is present,
        // whatever the result code.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Code 101 builds a fresh forward item from locationMessage, so a null
                    // locationMessage reaches createLocationMessageBaseItemForForward as null.
                    MessageItem msg = IMsg.get().createLocationMessageBaseItemForForward(locationMessage);
                    int forwardOpType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
                    IMsg.get().forwardMessageSingle(this, data, msg, false, forwardOpType);
                    ToastUtil.showToast(2131828134, 1);
                }
                break;
            case 102:
                if (data != null) {
                    ICollectionFile.get().forwardMessage(this, data);
                    ToastUtil.showToast(2131828134, 1);
                }
                break;
            case 103:
                if (data != null) {
                    // For 103, a temporary item of content type 6 is built from locationMessage
                    // and staged as the selected item before the forward call that reads it.
                    ICollectionFile.get().setSelectedImageItem(IMsg.get().buildTemp(6, this.locationMessage));
                    ICollectionFile.get().forwardMessage(this, data, true);
                    ToastUtil.showToast(2131828134, 1);
                }
                break;
        }
    }

    public void prepareDropdownMenu() {
        // favorited is true only when the collection reports the message as favorited and fromType
        // is 3 or 4. For example, a favorited state with fromType 1 still yields false.
        boolean favoriteState = ICollectionFile.get().checkSelectMessageFavoriteState(0L);
        boolean favorited;
        if (favoriteState) {
            if (this.fromType != 3 && this.fromType != 4) {
                favorited = false;
            } else {
                favorited = true;
            }
        } else {
            favorited = false;
        }

        // The menu and its click listener are created on the first call only; later calls just
        // replace the entries below.
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(this);
            final boolean isFavorited = favorited;
            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                    // The item ids are 1000 for forward, 1001 for favorite and 1003 for
                    // navigation, and they match the ids given to the DropdownMenuItem entries
                    // further down.
                    switch ((int) id) {
                        case 1000:
                            // fromType 2 or 3 forwards under request 102 with zero ids. fromType 4
                            // uses request 103, and every other value uses 101 with the real
                            // conversation and message ids. onActivityResult completes each case.
                            if (ShowLocationActivity.this.fromType != 3 && ShowLocationActivity.this.fromType != 2) {
                                if (ShowLocationActivity.this.fromType == 4) {
                                    ISelectFactory.get().openSelectForMsgForward(ShowLocationActivity.this, 103, 1, 0L, 0L, "", "", ShowLocationActivity.this.getShareText());
                                } else {
                                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(ShowLocationActivity.this, 101, 1, ShowLocationActivity.this.conversationId, ShowLocationActivity.this.messageId, String.valueOf(ShowLocationActivity.this.messageSubId), "", ShowLocationActivity.this.getShareText(), null);
                                }
                            } else {
                                ISelectFactory.get().openSelectForMsgForward(ShowLocationActivity.this, 102, 1, 0L, 0L, "", "", ShowLocationActivity.this.getShareText());
                            }
                            break;
                        case 1001:
                            // fromType 3 works on the collection entry currently selected; if
                            // there is none, nothing happens. A favorited entry is unfavorited and
                            // the activity closes, otherwise the entry is favorited.
                            if (ShowLocationActivity.this.fromType == 3) {
                                CollectionEntity collectionEntry = ICollectionFile.get().getSelectedMessageEntity();
                                if (collectionEntry == null) {
                                    return;
                                }

                                if (isFavorited) {
                                    ICollectionFile.get().cancelFavoriteByLocalId((int) collectionEntry.getLocalId());
                                    if (ShowLocationActivity.this.fromType == 3) {
                                        ShowLocationActivity.this.finish();
                                    }
                                } else {
                                    ICollectionFile.get().addSingleFavoriteItem(collectionEntry, 1, ShowLocationActivity.this);
                                }
                            } else if (ShowLocationActivity.this.conversationId != 0 || ShowLocationActivity.this.messageId != 0) {
                                ShowLocationActivity.this.collectMessage();
                            } else {
                                MessageItem msg = IMsg.get().initMsgItem();
                                msg.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                // The send time is seconds since the epoch, narrowed to int.
                                msg.setSendTime((int) (System.currentTimeMillis() / 1000L));
                                msg.setContentType(6);
                                msg.setLocationMessage(ShowLocationActivity.this.locationMessage);
                                ICollectionFile.get().addSingleFavoriteItem(msg, ShowLocationActivity.this, null);
                            }
                            break;
                        default:
                            break;
                        case 1003:
                            ShowLocationActivity.this.showNavigateDialog();
                            break;
                    }

                }
            });
        }

        List<DropdownMenuItem> commands = new ArrayList<>();
        // The open-location path offers forward and navigate with explicit ids. The other path
        // offers forward plus, unless fromType is 4, a favorite entry whose label depends on
        // whether fromType is not 1 and the message is favorited.
        if (this.fromOpenLocation) {
            commands.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131827057), 1000));
            commands.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131829763), 1003));
            this.mDropdownMenu.setItemsWithIds(commands, new int[]{1000, 1003});
        } else {
            commands.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131827057), 1000));
            if (this.fromType != 4) {
                if (this.fromType != 1 && favorited) {
                    commands.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131823223), 1001));
                } else {
                    commands.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131829754), 1001));
                }
            }

            // setData is called without an id array, unlike the open-location path, which passes
            // its ids through setItemsWithIds.
            this.mDropdownMenu.setData(commands);
        }
    }
}
