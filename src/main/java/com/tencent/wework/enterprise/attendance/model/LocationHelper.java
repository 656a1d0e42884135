/*
 * Provides location helpers for the attendance feature: a GPS-setting check, a map-bounds helper,
 * and three HTTP calls to a map web service. The calls turn a coordinate into one address item, or
 * into pages of nearby places or keyword suggestions. Each HTTP method builds its URL on the
 * caller's thread, then obtains, executes and releases an HttpResponse on a background thread.
 * Results reach the caller on the main thread, through the shared main-looper Handler or
 * ThreadUtil.runOnMainThread. The service key is read from the app manifest's meta-data and cached
 * in a static field that every request shares.
 */
package com.tencent.wework.enterprise.attendance.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.GeoUtil;
import unnamed.GpsUtil;
import unnamed.HttpManager;
import unnamed.HttpResponse;
import unnamed.LocationSearchCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

public enum LocationHelper {

    /**
     * Single-element enum, so this is the only instance; callers reach the instance methods
     * through it.
     */
    INSTANCE;
    private static final String LOG_TAG = "LocationHelper";
    /**
     * Placeholders take latitude, longitude, the get_poi flag, then the key, matching the argument
     * order in requestPoiWithHttp.
     */
    private static final String REQ_POI_URL_TEMPLATE = "https://apis.map.qq.com/ws/geocoder/v1/?location=%f,%f&get_poi=%d&key=%s";
    /**
     * Argument order is lat, lng, radius, page size, page index, key; a keyword is appended after
     * formatting, not through the template.
     */
    private static final String SEARCH_URL = "https://apis.map.qq.com/ws/place/v1/search?boundary=nearby(%f,%f,%d)&page_size=%d&page_index=%d&orderby=_distance&key=%s";
    /**
     * Takes region first, then lat, lng, page size, page index and key; there is no radius slot,
     * so radius only feeds the client-side filter in suggestionWithHttp.
     */
    private static final String SUGGESTION_URL = "https://apis.map.qq.com/ws/place/v1/suggestion?region=%s&location=%f,%f&page_size=%d&page_index=%d&key=%s";

    /**
     * Null or empty means not loaded yet, and getTencentMapSdkKey re-reads the manifest in either
     * case.
     */
    private static String sTencentMapSdkKey = null;

    /**
     * Called on the main thread; the item is null after an HTTP error, an empty body, a non-zero
     * service status or an exception.
     */
    public interface PoiCallback {
        void onPoiResult(LocationDataItem item);
    }

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Delivers a search result on the main thread: it calls directly when already there and
     * otherwise posts to mHandler. A null callback is ignored.
     */
    private void callbackOnMainThread(final LocationSearchCallback callback,
                                      final int errorNo,
                                      final boolean isEndPage,
                                      final List<LocationDataItem> items) {
        if (null != callback) {
            if (ThreadUtil.isMainThread()) {
                callback.onResult(errorNo, isEndPage, items);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(errorNo, isEndPage, items);
                    }
                });
            }
        }
    }

    /**
     * Reports whether location is switched on: true when either the GPS or the AGPS flag from
     * GpsUtil is set. Any exception is logged and leaves the false default.
     */
    public static boolean isGPSSettingOpen() {
        Logger.v(LOG_TAG, "isGPSSettingOpen");
        boolean bGpsEnabled, bAgpsEnabled;
        boolean bOpenGps = false;

        try {
            // Network type is only logged here and does not affect the result.
            Logger.v(LOG_TAG, "is wifi: " + NetworkUtil.isWifi(ResourceUtil.appContext) +
                    " is mobile: " + NetworkUtil.isMobile(ResourceUtil.appContext));
            GpsUtil.refreshState();

            bGpsEnabled = GpsUtil.isGpsEnabled();
            Logger.v(LOG_TAG, "gps:" + bGpsEnabled);

            bAgpsEnabled = GpsUtil.isAgpsEnabled();
            Logger.v(LOG_TAG, "agps:" + bAgpsEnabled);

            bOpenGps = bGpsEnabled || bAgpsEnabled;
        } catch (Exception e) {
            Logger.v(LOG_TAG, e);
        }

        return bOpenGps;
    }

    /**
     * Returns a bounds pair centred on locationSrc that still contains locationDst, with half the
     * offset as margin. Example: src (10,20), dst (12,24) gives diff (2,4) and mirror (8,16). The
     * first corner is (13,26) and the second is (7,14); their midpoint is src. Returns null if
     * either point is null.
     */
    public static LatLng[] mirrorTwoLatLng(LatLng locationSrc, LatLng locationDst) {
        if (locationSrc == null || locationDst == null) {
            return null;
        }

        double diffLat = locationDst.getLatitude() - locationSrc.getLatitude();
        double diffLng = locationDst.getLongitude() - locationSrc.getLongitude();

        LatLng locationSrcMirror = new LatLng(
                locationSrc.getLatitude() - diffLat,
                locationSrc.getLongitude() - diffLng
        );

        // Pushes half a diff past dst, and below past the mirror, so both points sit inside the
        // box rather than on its edge.
        LatLng screenLeftTop = new LatLng(locationDst.getLatitude() + diffLat / 2, locationDst.getLongitude() + diffLng / 2);
        LatLng screenRightBottom = new LatLng(locationSrcMirror.getLatitude() - diffLat / 2, locationSrcMirror.getLongitude() - diffLng / 2);
        return new LatLng[]{screenLeftTop, screenRightBottom};
    }

    /**
     * Returns the cached key, loading it from the manifest meta-data on first use. If the package
     * lookup fails, the field keeps its null or empty value and the next call tries again.
     */
    public String getTencentMapSdkKey() {
        if (null == sTencentMapSdkKey
                || sTencentMapSdkKey.equals("")) {
            //query SDK KEY from manifest

            ApplicationInfo appInfo = null;
            try {
                appInfo = (ResourceUtil.appContext.getPackageManager().getApplicationInfo(ResourceUtil.appContext.getPackageName(), PackageManager.GET_META_DATA));
                sTencentMapSdkKey = appInfo.metaData.getString("TencentMapSDK");
                Logger.v(LOG_TAG, "SDK KEY:" + sTencentMapSdkKey);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sTencentMapSdkKey;
    }


    /**
     * Reverse-geocodes one coordinate in the background and hands the parsed LocationDataItem, or
     * null on failure, to callback on the main thread.
     */
    public void requestPoiWithHttp(final double lat,
                                   final double lng, final PoiCallback callback) {
        // Locale.CHINA keeps '.' as the decimal separator in %f. get_poi=1 is sent in the
        // query.
        final String url = String.format(Locale.CHINA, REQ_POI_URL_TEMPLATE, lat, lng, 1, getTencentMapSdkKey());

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {

                HttpResponse httpResp = HttpManager.getInstance().obtain(url);
                // Without a response object the task ends here, before any callback is scheduled.
                if (null == httpResp) {
                    return;
                }

                // One shared failure path, so every error branch below reports the same null
                // result.
                Runnable emptyAddressCallback = new Runnable() {
                    @Override
                    public void run() {
                        if (null != callback) {
                            callback.onPoiResult(null);
                        }
                    }
                };

                try {
                    httpResp.execute();
                    final int code = httpResp.getResponseCode();
                    Logger.v(LOG_TAG, "requestPoiWithHttp http response code : " + code);
                    if (200 == code) {
                        byte[] dataBytes = httpResp.getResponseBytes();
                        if (null == dataBytes || dataBytes.length <= 0) {
                            Logger.error(LOG_TAG, "LocationHelper.requestPoiWithHttp.run", "data len error");
                            ThreadUtil.runOnMainThread(emptyAddressCallback);
                            return;
                        }

                        // Decoded with the platform default charset.
                        String jsonString = new String(dataBytes);

                        final JSONObject json = new JSONObject(jsonString);
                        int status = json.getInt("status");
                        Logger.v(LOG_TAG, "LocationHelper.requestPoiWithHttp.run", "status:", status);
                        // Only status 0 counts as success. The json object is final so the posted
                        // runnable can build the item on the main thread.
                        if (0 == status) {
                            ThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != callback) {
                                        callback.onPoiResult(LocationDataItem.fromLbsJson(lat, lng, json));
                                    }
                                }
                            });

                        } else {
                            Logger.error(LOG_TAG, "LocationHelper.requestPoiWithHttp.run", "json status:", status);
                            ThreadUtil.runOnMainThread(emptyAddressCallback);
                            return;
                        }
                    } else {
                        Logger.error(LOG_TAG, "LocationHelper.requestPoiWithHttp.run", "http resp code:", code);
                        ThreadUtil.runOnMainThread(emptyAddressCallback);
                        return;
                    }
                } catch (Exception e) {
                    // Also catches JSON errors, such as a body that is not an object or a missing
                    // status field.
                    ThreadUtil.runOnMainThread(emptyAddressCallback);
                } finally {
                    // Runs after every outcome, including the early returns above, so the response
                    // is always handed back to HttpManager.
                    HttpManager.getInstance().release(httpResp);
                }
            }
        });
    }

    /**
     * Overload without a keyword; the empty string fails the blank check in the full version, so
     * no keyword parameter is added.
     */
    public void searchWithHttp(final double lat,
                               final double lng,
                               final int radius,
                               final boolean forceRadiusFilter,
                               final int pageIndex,
                               final int pageSize,
                               LocationSearchCallback cb) {
        searchWithHttp(lat, lng, radius, forceRadiusFilter, pageIndex, pageSize, "", cb);

    }


    /**
     * Searches places near (lat, lng) within radius, one page at a time, and reports the page
     * through cb on the main thread. forceRadiusFilter also drops any returned item whose computed
     * distance exceeds radius.
     */
    public void searchWithHttp(final double lat,
                               final double lng,
                               final int radius,
                               final boolean forceRadiusFilter,
                               final int pageIndex,
                               final int pageSize,
                               String keyword,
                               final LocationSearchCallback cb) {
        Logger.v(LOG_TAG, "searchWithHttp lat lng: " + lat + ", " + lng + " radius: " + radius + " forceRadiusFilter: " + forceRadiusFilter + " pageIndex: " + pageIndex + " pageSize: " + pageSize);
        String kw = "";
        // Blank or whitespace-only keywords are ignored. The keyword is appended URL-encoded after
        // the formatted part.
        if (null != keyword
                && (!keyword.trim().equals(""))) {

            kw = ("&keyword=" + Uri.encode(keyword));
        }

        // The key comes last in the format arguments, and the keyword is concatenated afterwards,
        // so it is never run through String.format.
        final String url = String.format(Locale.CHINA,
                SEARCH_URL,
                lat, lng, radius, pageSize, pageIndex, getTencentMapSdkKey())
                + kw;
        Logger.v(LOG_TAG, "searchWithhttp url", url);

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {

                HttpResponse httpResp = HttpManager.getInstance().obtain(url);
                if (null == httpResp) {
                    return;
                }

                // Declared outside the try so the catch block can read the service status once the
                // body has parsed; if parsing failed it stays null and no toast is shown.
                JSONObject json = null;
                try {
                    httpResp.execute();
                    final int code = httpResp.getResponseCode();
                    Logger.v(LOG_TAG, "searchWithHttp http response code : " + code);
                    if (200 == code) {
                        byte[] dataBytes = httpResp.getResponseBytes();
                        if (null == dataBytes || dataBytes.length <= 0) {
                            Logger.v(LOG_TAG, "searchWithHttp data is empty");
                            // Code 2 is passed on every failure path and 1 only after a parsed
                            // response; the item list is null on failure.
                            callbackOnMainThread(cb,
                                    2,
                                    false, null);
                            return;
                        } else {
                            Logger.d("NETFLOW", "NETFLOW LocationHelper searchWithHttp download length :", dataBytes.length);
                        }

                        String jsonString = new String(dataBytes);
                        Logger.v(LOG_TAG, "LocationHelper.run json", jsonString);


                        json = new JSONObject(jsonString);
                        JSONArray dataArray = json.getJSONArray("data");
                        Logger.v(LOG_TAG, "LocationHelper.run data:",
                                (null == dataArray ? "null" : dataArray.length()));

                        final List<LocationDataItem> searchedItems =
                                new ArrayList<>();
                        if (null != dataArray) {
                            for (int index = 0; index < dataArray.length(); ++index) {
                                final LocationDataItem item =
                                        LocationDataItem.fromJson(
                                                dataArray.getJSONObject(index));
                                // The distance from GeoUtil is compared directly with radius, so
                                // both must use the same unit.
                                if (forceRadiusFilter &&
                                        GeoUtil.getDistance(
                                                item.getLatitude(), item.getLongitude(),
                                                lat, lng) > radius) {
                                    Logger.warn(LOG_TAG, "searchWithHttp exceed" +
                                            radius + ", skip" + item.getName());
                                    continue;
                                }
                                searchedItems.add(item);
                            }
                        }
                        // The end-page flag uses the raw count before filtering. With pageSize 20,
                        // a page of 20 means more may follow, while 13 means this is the last
                        // page, even if filtering kept fewer.
                        callbackOnMainThread(cb,
                                1,
                                dataArray.length() != pageSize,
                                searchedItems);
                    } else {
                        callbackOnMainThread(cb,
                                2,
                                false, null);
                    }
                } catch (Exception e) {
                    //请求失败时，若返回的状态码是121，则把返回的提示信息告诉用户
                    if (!AppConfig.isDebugMode() && null != json) {
                        final int statusCode = json.optInt("status");
                        String errorMsg = json.optString("message");
                        if (statusCode == 121) {
                            ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                        }
                    }
                    // Failure is reported to cb whether or not a toast was shown.
                    callbackOnMainThread(cb,
                            2,
                            false, null);

                } finally {
                    HttpManager.getInstance().release(httpResp);
                }
            }
        });
    }

    /**
     * Fetches keyword suggestions in region around (lat, lng) and follows the same background,
     * parse, filter and callback flow as searchWithHttp. Radius is not sent to the service and
     * only applies when forceRadiusFilter is set.
     */
    public void suggestionWithHttp(
            String region,
            final double lat,
            final double lng,
            final int radius,
            final boolean forceRadiusFilter,
            final int pageIndex,
            final int pageSize,
            String keyword,
            final LocationSearchCallback cb) {
        Logger.v(LOG_TAG, "suggestionWithHttp lat lng: " + lat + ", " + lng + " radius: " + radius + " forceRadiusFilter: " + forceRadiusFilter + " pageIndex: " + pageIndex + " pageSize: " + pageSize);
        String kw = "";
        if (null != keyword
                && (!keyword.trim().equals(""))) {

            kw = ("&keyword=" + Uri.encode(keyword));
        }

        // Region is URL-encoded before formatting because it is inserted as a raw query value,
        // unlike the keyword, which is encoded and appended after.
        final String url = String.format(Locale.CHINA,
                SUGGESTION_URL, Uri.encode(region), lat, lng, pageSize, pageIndex, getTencentMapSdkKey())
                + kw;
        Logger.v(LOG_TAG, "suggestionWithHttp url", url);

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {

                HttpResponse httpResp = HttpManager.getInstance().obtain(url);
                if (null == httpResp) {
                    return;
                }

                JSONObject json = null;
                try {
                    httpResp.execute();
                    final int code = httpResp.getResponseCode();
                    Logger.v(LOG_TAG, "suggestionWithHttp http response code : " + code);
                    if (200 == code) {
                        byte[] dataBytes = httpResp.getResponseBytes();
                        if (null == dataBytes || dataBytes.length <= 0) {
                            Logger.v(LOG_TAG, "suggestionWithHttp data is empty");
                            callbackOnMainThread(cb,
                                    2,
                                    false, null);
                            return;
                        } else {
                            Logger.d("NETFLOW", "NETFLOW LocationHelper suggestionWithHttp download length :", dataBytes.length);
                        }

                        String jsonString = new String(dataBytes);
                        Logger.v(LOG_TAG, "LocationHelper.run json", jsonString);


                        json = new JSONObject(jsonString);
                        JSONArray dataArray = json.getJSONArray("data");
                        Logger.v(LOG_TAG, "LocationHelper.run data:",
                                (null == dataArray ? "null" : dataArray.length()));

                        final List<LocationDataItem> searchedItems =
                                new ArrayList<>();
                        if (null != dataArray) {
                            for (int index = 0; index < dataArray.length(); ++index) {
                                // Suggestion entries go through fromJsonSimple, where search
                                // results use fromJson.
                                final LocationDataItem item =
                                        LocationDataItem.fromJsonSimple(
                                                dataArray.getJSONObject(index));
                                if (forceRadiusFilter &&
                                        GeoUtil.getDistance(
                                                item.getLatitude(), item.getLongitude(),
                                                lat, lng) > radius) {
                                    Logger.warn(LOG_TAG, "suggestionWithHttp exceed" +
                                            radius + ", skip" + item.getName());
                                    continue;
                                }
                                searchedItems.add(item);
                            }
                        }
                        // Same end-page rule as the search: the unfiltered entry count is compared
                        // with pageSize.
                        callbackOnMainThread(cb,
                                1,
                                dataArray.length() != pageSize,
                                searchedItems);
                    } else {
                        callbackOnMainThread(cb,
                                2,
                                false, null);
                    }
                } catch (Exception e) {
                    //请求失败时，若返回的状态码是121，则把返回的提示信息告诉用户
                    if (!AppConfig.isDebugMode() && null != json) {
                        final int statusCode = json.optInt("status");
                        String errorMsg = json.optString("message");
                        if (statusCode == 121) {
                            ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                        }
                    }
                    callbackOnMainThread(cb,
                            2,
                            false, null);

                } finally {
                    HttpManager.getInstance().release(httpResp);
                }
            }
        });
    }
}
