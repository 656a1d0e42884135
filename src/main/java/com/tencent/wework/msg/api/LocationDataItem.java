/*
 * Holds one chosen or reported place: its name, address, city, province, coordinates, zoom and
 * list flags. It also converts that place between the forms the app uses. The static from*
 * factories build an item from map search, suggestion, reverse-geocode and POI results, from raw
 * JSON, rich location messages and intents, each starting from the defaults the no-argument
 * constructor sets. The place leaves again through writeToIntent, putDataToSharedPreference, a
 * parcel or a map URI fragment, and intents and preferences share the attendance_* keys. equals
 * treats two items as one place when names and addresses match and both coordinates lie within
 * 0.001 degrees.
 */
package com.tencent.wework.msg.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.qywxgeolocation.TencentPoi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.PoiInfo;

public class LocationDataItem implements Parcelable {
  /**
   * Factory the platform uses to rebuild items from a parcel; createFromParcel goes through the
   * parcel constructor, so that constructor and writeToParcel must keep the same field order.
   */
  public static final Parcelable.Creator<LocationDataItem> CREATOR = new Parcelable.Creator<LocationDataItem>() {
    @Override
    public LocationDataItem createFromParcel(Parcel parcel) {
      return new LocationDataItem(parcel);
    }

    @Override
    public LocationDataItem[] newArray(int size) {
      return new LocationDataItem[size];
    }
  };
  public String address;
  public String city;
  public String catalog;
  public int fakeReason;
  public String infoUrl;
  public boolean isHidden;
  public boolean isLocked;
  public boolean isRecordable;
  public boolean isSelected;
  /** The item is the device's own location. */
  public boolean isMyLocation;
  public String name;
  public String province;
  public String uid;
  /**
   * Starts at 30 before any fix is known; only the parcel, copy and toString carry it.
   */
  public float accuracy = 30.0F;
  public double distance;
  public double latitude = 0.0D;
  public double longitude = 0.0D;
  /**
   * Map zoom level. The constructor and the JSON factories use 15, while fromIntent uses 0 when
   * the extra is absent. A zoom of -1 together with latitude and longitude of -1 is the marker
   * isValid rejects.
   */
  public double zoom;
  /** Where the fix came from, kept for the check-in record's log. */
  public String sourceInfo;
  /** The check-in service matched the place to a whitelisted location. */
  public boolean isWhiteList;

  /**
   * Gives every string field an empty value, so items built here start non-null; factories may
   * still store null from their sources, which getName, getAddress and getCity turn back into
   * empty strings.
   */
  public LocationDataItem() {
    this.address = "";
    this.name = "";
    this.zoom = 15.0D;
    this.isSelected = false;
    this.infoUrl = "";
    this.city = "";
    this.province = "";
    this.catalog = "";
    this.uid = "";
    this.distance = 0.0D;
    this.isHidden = false;
    this.isLocked = false;
    this.isRecordable = true;
  }

  // Read order must match writeToParcel.
  protected LocationDataItem(Parcel parcel) {
    // this() supplies defaults first. Every parcelled field is then overwritten, while
    // isRecordable (true), isMyLocation, sourceInfo and isWhiteList keep the values the
    // constructor and field initialisers gave them.
    this();
    this.latitude = parcel.readDouble();
    this.longitude = parcel.readDouble();
    this.accuracy = parcel.readFloat();
    this.fakeReason = parcel.readInt();
    this.address = parcel.readString();
    this.name = parcel.readString();
    this.city = parcel.readString();
    this.zoom = parcel.readDouble();
    this.isSelected = parcel.readByte() != 0;
    this.infoUrl = parcel.readString();
    this.distance = parcel.readDouble();
    this.isHidden = parcel.readByte() != 0;
    this.isLocked = parcel.readByte() != 0;
    this.province = parcel.readString();
    this.catalog = parcel.readString();
    this.uid = parcel.readString();
  }

  public static LocationDataItem create() {
    return new LocationDataItem();
  }

  /** The file the map picture of the place is kept in: one per position and zoom. */
  public String getScreenShotFileName() {
    // Java prints each double in full, so latitude 22.5, longitude 113.9 and zoom 15.0 give
    // location_22.5_113.9_15.0.jpg.
    return "location_" + this.latitude + "_" + this.longitude + "_" + this.zoom + ".jpg";
  }

  /**
   * Clears city and keeps the constructor's zoom of 15.
   */
  public static LocationDataItem fromGeoPoi(Geo2AddressResultObject.ReverseAddressResult.Poi poi) {
    LocationDataItem item = new LocationDataItem();
    item.latitude = poi.location.lat;
    item.longitude = poi.location.lng;
    item.address = poi.address;
    item.name = poi.title;
    item.city = "";
    return item;
  }

  public static LocationDataItem fromIntent(Intent intent) {
    LocationDataItem item = new LocationDataItem();
    // Reads the extras writeToIntent puts. Missing coordinates and zoom come back as 0, and
    // missing strings come back as null, which the getters later replace with empty strings.
    item.latitude = intent.getDoubleExtra("attendance_latitude", 0.0D);
    item.longitude = intent.getDoubleExtra("attendance_longitude", 0.0D);
    item.name = intent.getStringExtra("attendance_name");
    item.address = intent.getStringExtra("attendance_address");
    item.zoom = intent.getDoubleExtra("attendance_zoom", 0.0D);
    item.city = intent.getStringExtra("attendance_city");
    item.province = intent.getStringExtra("attendance_province");
    return item;
  }

  /**
   * All keys are read inside one try block, in order. The first required key that is missing
   * throws JSONException, which is printed and ends the filling, so the item keeps the fields read
   * so far and defaults for the rest. For example, without "category", every field but catalog is
   * filled.
   */
  public static LocationDataItem fromJson(JSONObject json) {
    LocationDataItem item = new LocationDataItem();
    try {
      item.name = json.getString("title");
      item.address = json.getString("address");
      // location and ad_info are optional: when either is absent, the coordinates stay 0 or the
      // city stays empty, and the later keys are still read.
      JSONObject location = json.optJSONObject("location");
      if (location != null) {
        item.latitude = location.getDouble("lat");
        item.longitude = location.getDouble("lng");
      }
      item.zoom = 15.0D;
      JSONObject adInfo = json.optJSONObject("ad_info");
      if (adInfo != null) {
        item.city = adInfo.getString("city");
      }
      item.uid = json.getString("id");
      item.catalog = json.getString("category");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return item;
  }

  /**
   * Unlike fromJson, reads city from inside the location object and province instead of category;
   * it also stops filling at the first missing key.
   */
  public static LocationDataItem fromJsonSimple(JSONObject json) {
    LocationDataItem item = new LocationDataItem();
    try {
      item.name = json.getString("title");
      item.address = json.getString("address");
      JSONObject location = json.optJSONObject("location");
      if (location != null) {
        item.latitude = location.getDouble("lat");
        item.longitude = location.getDouble("lng");
      }
      item.zoom = 15.0D;
      item.city = location.getString("city");
      item.uid = json.getString("id");
      item.province = json.getString("province");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return item;
  }

  /**
   * Takes the coordinates from the caller rather than the response, the name from the recommended
   * formatted address, and the city from ad_info.
   */
  public static LocationDataItem fromLbsJson(double latitude, double longitude, JSONObject json) {
    LocationDataItem item = new LocationDataItem();
    try {
      JSONObject result = json.getJSONObject("result");
      item.name = result.getJSONObject("formatted_addresses").getString("recommend");
      item.address = result.getString("address");
      result.getJSONObject("location");
      item.latitude = latitude;
      item.longitude = longitude;
      item.zoom = 15.0D;
      json = result.getJSONObject("ad_info");
      item.city = json.getString("city");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return item;
  }

  /**
   * A null message yields a default item: empty strings, zero coordinates and zoom 15.
   */
  public static LocationDataItem fromLocationMessage(WwRichmessage.LocationMessage message) {
    LocationDataItem item = new LocationDataItem();
    if (message == null) {
      return item;
    }
    item.name = new String(message.title);
    item.address = new String(message.address);
    item.latitude = message.latitude;
    item.longitude = message.longitude;
    item.zoom = message.zoom;
    item.city = "";
    return item;
  }

  /**
   * The only factory that sets infoUrl; zoom comes from the request's scale.
   */
  public static LocationDataItem fromOpenLocation(ShowLocationActivity_OpenLocation openLocation) {
    LocationDataItem item = new LocationDataItem();
    item.address = openLocation.address;
    item.name = openLocation.name;
    item.latitude = openLocation.latitude;
    item.longitude = openLocation.longitude;
    item.zoom = openLocation.scale;
    item.infoUrl = openLocation.infoUrl;
    return item;
  }

  /**
   * The only factory that clears isRecordable, so items built from a PoiInfo are marked as not
   * recordable.
   */
  public static LocationDataItem fromPoiInfo(PoiInfo poiInfo) {
    LocationDataItem item = new LocationDataItem();
    item.latitude = poiInfo.getLatitude();
    item.longitude = poiInfo.getLongitude();
    item.address = poiInfo.getAddress();
    item.name = poiInfo.getName();
    item.isRecordable = false;
    item.province = poiInfo.getProvince();
    item.city = poiInfo.getCity();
    return item;
  }

  public static LocationDataItem fromSearchData(SearchResultObject.SearchResultData data) {
    LocationDataItem item = new LocationDataItem();
    item.name = data.title;
    item.address = data.address;
    item.latitude = data.location.lat;
    item.longitude = data.location.lng;
    item.city = "";
    item.uid = data.id;
    item.catalog = data.category;
    return item;
  }

  public static LocationDataItem fromSuggestionData(SuggestionResultObject.SuggestionData data) {
    LocationDataItem item = new LocationDataItem();
    item.name = data.title;
    item.address = data.address;
    item.latitude = data.location.lat;
    item.longitude = data.location.lng;
    item.uid = data.id;
    item.city = data.city;
    return item;
  }

  /**
   * The only factory that fills distance; city is cleared.
   */
  public static LocationDataItem fromTencentPoi(TencentPoi poi) {
    LocationDataItem item = new LocationDataItem();
    item.latitude = poi.getLatitude();
    item.longitude = poi.getLongitude();
    item.address = poi.getAddress();
    item.name = poi.getName();
    item.city = "";
    item.distance = poi.getDistance();
    item.catalog = poi.getCatalog();
    item.uid = poi.getUid();
    return item;
  }

  /**
   * Blanks the attendance_* preferences putDataToSharedPreference writes, through a single editor.
   * commit writes them synchronously, so a read right after sees them cleared. attendance_province
   * is not touched, because neither method writes it.
   */
  public static void clearPreferences() {
    SharedPreferences.Editor editor = ConfigFactory.getInstance().getPreferences().getSharedPreferences().edit();
    editor.putString("attendance_address", "");
    editor.putString("attendance_name", "");
    editor.putString("attendance_city", "");
    editor.putFloat("attendance_latitude", 0.0F);
    editor.putFloat("attendance_longitude", 0.0F);
    editor.putFloat("attendance_zoom", 0.0F);
    editor.commit();
  }

  private static boolean isSameCoordinate(double a, double b) {
    // 0.001 degrees of latitude is roughly 111 metres. So 22.5000 and 22.5009 count as the same,
    // while 22.500 and 22.502 do not.
    return Math.abs(a - b) < 0.001D;
  }

  public static boolean isValid(LocationDataItem item) {
    Logger.log("LocationDataItem", new Object[] { "isValid: " + item.toString() });
    // -1 in all three of zoom, latitude and longitude is the unset marker; if only one of them is
    // -1, the item falls through to the name and address check.
    if ((item.zoom == -1.0D) && (item.latitude == -1.0D) && (item.longitude == -1.0D)) {
      Logger.log("LocationDataItem", new Object[] { "isValid: false" });
      return false;
    }
    // Goes through the getters, so a null name or address counts as empty and is replaced by an
    // empty string as a side effect.
    if ((item.getName() != null) && (!item.getName().equals("")) && (item.getAddress() != null) && (!item.getAddress().equals(""))) {
      Logger.log("LocationDataItem", new Object[] { "isValid: true" });
      return true;
    }
    Logger.log("LocationDataItem", new Object[] { "isValid: false" });
    return false;
  }

  /**
   * Null-safe form of toString, for logging.
   */
  public static String describe(LocationDataItem item) {
    if (item == null) {
      return "LocationDataItem: null";
    }
    return item.toString();
  }

  public static boolean isBlank(LocationDataItem item) {
    if (item == null) {
      return true;
    }
    // Blank means both name and address are whitespace only; for example, name " " with address ""
    // is blank, while name "" with address "A" is not.
    if ((item.getName().trim().equals("")) && (item.getAddress().trim().equals(""))) {
      return true;
    }
    return false;
  }

  public static boolean isPlaceholderText(String text) {
    // Null text, whitespace-only text, or text whose lower-case form contains the app string
    // resource all count as placeholder text.
    if ((text == null) || (text.toLowerCase().contains(ResourceUtil.getString(2131824526))) || (text.trim().equals(""))) {
      return true;
    }
    return false;
  }

  /**
   * Takes an int zoom and returns this, so it can be chained after a factory.
   */
  public LocationDataItem withZoom(int zoom) {
    this.zoom = zoom;
    return this;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns copy(), so it never actually throws CloneNotSupportedException.
    return copy();
  }

  public int describeContents() {
    return 0;
  }

  public LocationDataItem copy() {
    // Carries position, accuracy, fakeReason, address, name, city, zoom, distance and the
    // selected, hidden and locked flags. Every other field starts from the constructor defaults.
    LocationDataItem item = new LocationDataItem();
    item.latitude = this.latitude;
    item.longitude = this.longitude;
    item.accuracy = this.accuracy;
    item.fakeReason = this.fakeReason;
    item.address = this.address;
    item.name = this.name;
    item.city = this.city;
    item.zoom = this.zoom;
    item.isSelected = this.isSelected;
    item.distance = this.distance;
    item.isHidden = this.isHidden;
    item.isLocked = this.isLocked;
    return item;
  }

  /** The id of the place in the source it came from; the uid unless a subclass knows better. */
  public String getDataId() {
    return uid;
  }

  /** The place's position in the list it came from; 0 unless a subclass keeps one. */
  public int getIndex() {
    return 0;
  }

  public double getZoom() {
    return this.zoom;
  }

  public void putDataToSharedPreference() {
    Logger.log("LocationDataItem", new Object[] { "putDataToSharedPreference: " + toString() });
    ConfigFactory.getInstance().getPreferences().setString("attendance_address", this.address);
    ConfigFactory.getInstance().getPreferences().setString("attendance_name", this.name);
    ConfigFactory.getInstance().getPreferences().setString("attendance_city", this.city);
    // Coordinates and zoom are stored as floats, which keep only about seven significant digits;
    // for example, 22.123456789 comes back near 22.123457.
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_latitude", (float)this.latitude);
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_longitude", (float)this.longitude);
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_zoom", (float)this.zoom);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (obj instanceof LocationDataItem) {
      LocationDataItem other = (LocationDataItem) obj;
      if ((this.address.equals(other.address)) && (this.name.equals(other.name)) && (isSameCoordinate(this.latitude, other.latitude)) && (isSameCoordinate(this.longitude, other.longitude))) {
        return true;
      }
      return false;
    }
    return false;
  }

  public String getAddress() {
    // Writes the empty string back into the field, so later direct reads of address also see
    // non-null; getCity and getName do the same.
    if (this.address == null) {
      this.address = "";
    }
    return this.address;
  }

  public String getCity() {
    if (this.city == null) {
      this.city = "";
    }
    return this.city;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public double getLongitude() {
    return this.longitude;
  }

  public String getName() {
    if (this.name == null) {
      this.name = "";
    }
    return this.name;
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  /**
   * Logs, then applies the static check to this item.
   */
  public boolean isValid() {
    Logger.log("LocationDataItem", new Object[] { "isValid" });
    return isValid(this);
  }

  /**
   * Returns this so flags can be chained after a factory.
   */
  public LocationDataItem setSelected(boolean selected) {
    this.isSelected = selected;
    return this;
  }

  public LocationDataItem setMyLocation(boolean myLocation) {
    this.isMyLocation = myLocation;
    return this;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setZoom(double zoom) {
    this.zoom = zoom;
  }

  public String toMapUriFragment() {
    // Zoom is truncated to an int: latitude 22.5, longitude 113.9 and zoom 15.7 give
    // #lat=22.5#lng=113.9#zm=15.
    return "#lat=" + String.valueOf(this.latitude) + "#lng=" + String.valueOf(this.longitude) + "#zm=" + String.valueOf((int)this.zoom);
  }

  @Override
  public String toString() {
    return "LocationDataItem: (name: " + this.name + " address: " + this.address + " province: " + this.province + " city: " + this.city + " lat: " + this.latitude + " lng: " + this.longitude + " acc: " + this.accuracy + " zoom: " + this.zoom + " dst: " + this.distance + " fakereason: " + this.fakeReason + " uid: " + this.uid + " catalog: " + this.catalog + ")";
  }

  /**
   * Writes exactly the keys fromIntent reads, so name, address, city, province, coordinates and
   * zoom survive the round trip and the other fields are dropped.
   */
  public void writeToIntent(Intent intent) {
    intent.putExtra("attendance_latitude", this.latitude);
    intent.putExtra("attendance_longitude", this.longitude);
    intent.putExtra("attendance_zoom", this.zoom);
    intent.putExtra("attendance_name", this.name);
    intent.putExtra("attendance_address", this.address);
    intent.putExtra("attendance_city", this.city);
    intent.putExtra("attendance_province", this.province);
  }

  /**
   * Any field added here must be read at the same position in the parcel constructor; booleans
   * travel as single bytes, 1 or 0.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
    parcel.writeFloat(this.accuracy);
    parcel.writeInt(this.fakeReason);
    parcel.writeString(this.address);
    parcel.writeString(this.name);
    parcel.writeString(this.city);
    parcel.writeDouble(this.zoom);
    parcel.writeByte((byte)(this.isSelected ? 1 : 0));
    parcel.writeString(this.infoUrl);
    parcel.writeDouble(this.distance);
    parcel.writeByte((byte)(this.isHidden ? 1 : 0));
    parcel.writeByte((byte)(this.isLocked ? 1 : 0));
    parcel.writeString(this.province);
    parcel.writeString(this.catalog);
    parcel.writeString(this.uid);
  }
}
