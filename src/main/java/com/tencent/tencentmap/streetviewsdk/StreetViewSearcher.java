/*
 * Looks up a street-view panorama for a point and radius. The single shared instance builds a
 * query URL from projected x and y, sends it through RequestCallback with retries enabled, and
 * parses the JSON reply into a PanoramaInfo. The result goes to the last SearchListener given.
 * Each search replaces the listener, and a newer search's request id makes the older reply be
 * dropped.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

import org.json.JSONObject;

public class StreetViewSearcher extends RequestCallback
{
  private static StreetViewSearcher sInstance = null;
  private SearchListener listener;

  private StreetViewSearcher() {
  }

  public static StreetViewSearcher getInstance()
  {
    if (sInstance == null)
      sInstance = new StreetViewSearcher();
    return sInstance;
  }

  public void searchByLatLng(Context context, double longitude, double latitude, int radius, SearchListener searchListener)
  {
    // Longitude becomes x and latitude becomes y through MercatorUtil before the same query as
    // searchByXY.
    searchByXY(context, MercatorUtil.unshiftMercatorX(MercatorUtil.lonToMercatorX(longitude)), MercatorUtil.unshiftMercatorY(MercatorUtil.latToMercatorY(latitude)), radius, searchListener);
  }

  public void searchByXY(Context context, int x, int y, int radius, SearchListener searchListener)
  {
    this.listener = searchListener;
    StringBuilder url = new StringBuilder().append("http://streetview.example/xf");
    url = new StringBuilder().append(url.toString() + "?output=json&cb=QQMapLoader.StreetXF");
    url = new StringBuilder().append(url.toString() + "&x=" + x);
    url = new StringBuilder().append(url.toString() + "&y=" + y);
    url = new StringBuilder().append(url.toString() + "&r=" + radius);
    request(context, url.toString(), "Street View Client", true);
  }

  public void onResponse(boolean success, byte[] data, String charset)
  {
    PanoramaInfo info = new PanoramaInfo();
    // 0: found, 1: request failed, 2: unreadable response, 3: incomplete detail
    int result;
    // The listener always receives an info object. On any code but 0, fields set before the
    // failure remain and the rest stay null.
    if (!success)
    {
      result = 1;
    }
    else
    {
      result = 2;
      try
      {
        JSONObject detail = new JSONObject(new String(data, charset)).getJSONObject("detail");
        // result is raised step by step, so the code left when an exception escapes shows how far
        // parsing got. It is 2 if the text or its "detail" object is unreadable, and 3 if a field
        // is missing.
        result = 3;
        info.svid = detail.getString("svid");
        info.position = MercatorUtil.toGeoPoint((int)detail.getDouble("x"), (int)detail.getDouble("y"));
        info.roadName = detail.getString("road_name");
        result = 0;
      }
      catch (Exception e)
      {
      }
    }
    SearchListener searchListener = this.listener;
    if (searchListener != null)
      searchListener.onStreetViewSearchResult(result, info);
  }

  public static interface SearchListener
  {
    public abstract void onStreetViewSearchResult(int result, PanoramaInfo info);
  }
}
