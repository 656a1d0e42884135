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

/**
 * A place chosen on a map or from search results. It is passed between screens as a Parcelable or
 * as Intent extras, and the attendance location is kept in shared preferences.
 */
public class LocationDataItem implements Parcelable {
  public static final Parcelable.Creator<LocationDataItem> CREATOR = new Parcelable.Creator<LocationDataItem>() {
    @Override
    public LocationDataItem createFromParcel(Parcel paramParcel) {
      return new LocationDataItem(paramParcel);
    }

    @Override
    public LocationDataItem[] newArray(int paramInt) {
      return new LocationDataItem[paramInt];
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
   * Default accuracy is 30.0. The parcel carries it, but no factory method sets it.
   */
  public float accuracy = 30.0F;
  public double distance;
  /**
   * Coordinates stay 0.0 unless a factory or setter assigns them.
   */
  public double latitude = 0.0D;
  public double longitude = 0.0D;
  public double zoom;
  /** Where the fix came from, kept for the check-in record's log. */
  public String sourceInfo;
  /** The check-in service matched the place to a whitelisted location. */
  public boolean isWhiteList;

  /**
   * Strings start as "" rather than null. Zoom 15.0 is the default level that most factories keep.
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
  protected LocationDataItem(Parcel paramParcel) {
    // this() sets the defaults first. isRecordable is not in the parcel, so a parceled item always
    // comes back with isRecordable true.
    this();
    this.latitude = paramParcel.readDouble();
    this.longitude = paramParcel.readDouble();
    this.accuracy = paramParcel.readFloat();
    this.fakeReason = paramParcel.readInt();
    this.address = paramParcel.readString();
    this.name = paramParcel.readString();
    this.city = paramParcel.readString();
    this.zoom = paramParcel.readDouble();
    this.isSelected = paramParcel.readByte() != 0;
    this.infoUrl = paramParcel.readString();
    this.distance = paramParcel.readDouble();
    this.isHidden = paramParcel.readByte() != 0;
    this.isLocked = paramParcel.readByte() != 0;
    this.province = paramParcel.readString();
    this.catalog = paramParcel.readString();
    this.uid = paramParcel.readString();
  }

  public static LocationDataItem create() {
    return new LocationDataItem();
  }

  /** The file the map picture of the place is kept in: one per position and zoom. */
  public String getScreenShotFileName() {
    return "location_" + this.latitude + "_" + this.longitude + "_" + this.zoom + ".jpg";
  }

  /**
   * Zoom stays at the 15.0 default, and city is cleared to "".
   */
  public static LocationDataItem fromGeoPoi(Geo2AddressResultObject.ReverseAddressResult.Poi paramPoi) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.latitude = paramPoi.location.lat;
    localLocationDataItem.longitude = paramPoi.location.lng;
    localLocationDataItem.address = paramPoi.address;
    localLocationDataItem.name = paramPoi.title;
    localLocationDataItem.city = "";
    return localLocationDataItem;
  }

  /**
   * A missing string extra gives null. The getters later turn a null name, address or city into
   * "". A missing zoom gives 0.0, not the 15.0 default.
   */
  public static LocationDataItem fromIntent(Intent paramIntent) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.latitude = paramIntent.getDoubleExtra("attendance_latitude", 0.0D);
    localLocationDataItem.longitude = paramIntent.getDoubleExtra("attendance_longitude", 0.0D);
    localLocationDataItem.name = paramIntent.getStringExtra("attendance_name");
    localLocationDataItem.address = paramIntent.getStringExtra("attendance_address");
    localLocationDataItem.zoom = paramIntent.getDoubleExtra("attendance_zoom", 0.0D);
    localLocationDataItem.city = paramIntent.getStringExtra("attendance_city");
    localLocationDataItem.province = paramIntent.getStringExtra("attendance_province");
    return localLocationDataItem;
  }

  /**
   * Fields are filled in order. When a required key is missing, the JSONException stops the fill
   * at that point. Fields already set keep their values, and the rest keep the constructor
   * defaults.
   */
  public static LocationDataItem fromJson(JSONObject paramJSONObject) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    try {
      localLocationDataItem.name = paramJSONObject.getString("title");
      localLocationDataItem.address = paramJSONObject.getString("address");
      // "location" and "ad_info" are optional. Without them the coordinates stay 0.0 and the city
      // stays "".
      JSONObject localJSONObject = paramJSONObject.optJSONObject("location");
      if (localJSONObject != null) {
        localLocationDataItem.latitude = localJSONObject.getDouble("lat");
        localLocationDataItem.longitude = localJSONObject.getDouble("lng");
      }
      localLocationDataItem.zoom = 15.0D;
      JSONObject localAdInfo = paramJSONObject.optJSONObject("ad_info");
      if (localAdInfo != null) {
        localLocationDataItem.city = localAdInfo.getString("city");
      }
      localLocationDataItem.uid = paramJSONObject.getString("id");
      localLocationDataItem.catalog = paramJSONObject.getString("category");
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    return localLocationDataItem;
  }

  /**
   * City is read from the "location" object, not from "ad_info".
   */
  public static LocationDataItem fromJsonSimple(JSONObject paramJSONObject) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    try {
      localLocationDataItem.name = paramJSONObject.getString("title");
      localLocationDataItem.address = paramJSONObject.getString("address");
      JSONObject localJSONObject = paramJSONObject.optJSONObject("location");
      if (localJSONObject != null) {
        localLocationDataItem.latitude = localJSONObject.getDouble("lat");
        localLocationDataItem.longitude = localJSONObject.getDouble("lng");
      }
      localLocationDataItem.zoom = 15.0D;
      localLocationDataItem.city = localJSONObject.getString("city");
      localLocationDataItem.uid = paramJSONObject.getString("id");
      localLocationDataItem.province = paramJSONObject.getString("province");
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    return localLocationDataItem;
  }

  /**
   * The coordinates come from the arguments, not from the response.
   */
  public static LocationDataItem fromLbsJson(double paramDouble1, double paramDouble2, JSONObject paramJSONObject) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    try {
      JSONObject localJSONObject = paramJSONObject.getJSONObject("result");
      localLocationDataItem.name = localJSONObject.getJSONObject("formatted_addresses").getString("recommend");
      localLocationDataItem.address = localJSONObject.getString("address");
      // The result is discarded. A missing "location" still throws here, so the coordinates are
      // not set and the city stays "".
      localJSONObject.getJSONObject("location");
      localLocationDataItem.latitude = paramDouble1;
      localLocationDataItem.longitude = paramDouble2;
      localLocationDataItem.zoom = 15.0D;
      paramJSONObject = localJSONObject.getJSONObject("ad_info");
      localLocationDataItem.city = paramJSONObject.getString("city");
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
    }
    return localLocationDataItem;
  }

  /**
   * A null message gives an item with every default in place.
   */
  public static LocationDataItem fromLocationMessage(WwRichmessage.LocationMessage paramLocationMessage) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    if (paramLocationMessage == null) {
      return localLocationDataItem;
    }
    localLocationDataItem.name = new String(paramLocationMessage.title);
    localLocationDataItem.address = new String(paramLocationMessage.address);
    localLocationDataItem.latitude = paramLocationMessage.latitude;
    localLocationDataItem.longitude = paramLocationMessage.longitude;
    localLocationDataItem.zoom = paramLocationMessage.zoom;
    localLocationDataItem.city = "";
    return localLocationDataItem;
  }

  /**
   * The OpenLocation "scale" value becomes the zoom level.
   */
  public static LocationDataItem fromOpenLocation(ShowLocationActivity_OpenLocation paramShowLocationActivity_OpenLocation) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.address = paramShowLocationActivity_OpenLocation.address;
    localLocationDataItem.name = paramShowLocationActivity_OpenLocation.name;
    localLocationDataItem.latitude = paramShowLocationActivity_OpenLocation.latitude;
    localLocationDataItem.longitude = paramShowLocationActivity_OpenLocation.longitude;
    localLocationDataItem.zoom = paramShowLocationActivity_OpenLocation.scale;
    localLocationDataItem.infoUrl = paramShowLocationActivity_OpenLocation.infoUrl;
    return localLocationDataItem;
  }

  public static LocationDataItem fromPoiInfo(PoiInfo paramPoiInfo) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.latitude = paramPoiInfo.getLatitude();
    localLocationDataItem.longitude = paramPoiInfo.getLongitude();
    localLocationDataItem.address = paramPoiInfo.getAddress();
    localLocationDataItem.name = paramPoiInfo.getName();
    // This is the only factory that clears isRecordable.
    localLocationDataItem.isRecordable = false;
    localLocationDataItem.province = paramPoiInfo.getProvince();
    localLocationDataItem.city = paramPoiInfo.getCity();
    return localLocationDataItem;
  }

  public static LocationDataItem fromSearchData(SearchResultObject.SearchResultData paramSearchResultData) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.name = paramSearchResultData.title;
    localLocationDataItem.address = paramSearchResultData.address;
    localLocationDataItem.latitude = paramSearchResultData.location.lat;
    localLocationDataItem.longitude = paramSearchResultData.location.lng;
    localLocationDataItem.city = "";
    localLocationDataItem.uid = paramSearchResultData.id;
    localLocationDataItem.catalog = paramSearchResultData.category;
    return localLocationDataItem;
  }

  public static LocationDataItem fromSuggestionData(SuggestionResultObject.SuggestionData paramSuggestionData) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.name = paramSuggestionData.title;
    localLocationDataItem.address = paramSuggestionData.address;
    localLocationDataItem.latitude = paramSuggestionData.location.lat;
    localLocationDataItem.longitude = paramSuggestionData.location.lng;
    localLocationDataItem.uid = paramSuggestionData.id;
    localLocationDataItem.city = paramSuggestionData.city;
    return localLocationDataItem;
  }

  public static LocationDataItem fromTencentPoi(TencentPoi paramTencentPoi) {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.latitude = paramTencentPoi.getLatitude();
    localLocationDataItem.longitude = paramTencentPoi.getLongitude();
    localLocationDataItem.address = paramTencentPoi.getAddress();
    localLocationDataItem.name = paramTencentPoi.getName();
    localLocationDataItem.city = "";
    localLocationDataItem.distance = paramTencentPoi.getDistance();
    localLocationDataItem.catalog = paramTencentPoi.getCatalog();
    localLocationDataItem.uid = paramTencentPoi.getUid();
    return localLocationDataItem;
  }

  /**
   * Writes empty strings and 0 rather than removing the keys. commit() writes synchronously. The
   * keys match putDataToSharedPreference and the Intent extras.
   */
  public static void clearPreferences() {
    SharedPreferences.Editor localEditor = ConfigFactory.getInstance().getPreferences().getSharedPreferences().edit();
    localEditor.putString("attendance_address", "");
    localEditor.putString("attendance_name", "");
    localEditor.putString("attendance_city", "");
    localEditor.putFloat("attendance_latitude", 0.0F);
    localEditor.putFloat("attendance_longitude", 0.0F);
    localEditor.putFloat("attendance_zoom", 0.0F);
    localEditor.commit();
  }

  /**
   * The tolerance is 0.001 degrees. For example, 39.9041 and 39.9049 differ by 0.0008, so they
   * count as the same coordinate.
   */
  private static boolean isSameCoordinate(double paramDouble1, double paramDouble2) {
    return Math.abs(paramDouble1 - paramDouble2) < 0.001D;
  }

  /**
   * zoom, latitude and longitude all equal to -1.0 together mark an item as invalid. Otherwise the
   * item needs a non-empty name and a non-empty address. The getters replace a null name or
   * address with "" as a side effect.
   */
  public static boolean isValid(LocationDataItem paramLocationDataItem) {
    Logger.log("LocationDataItem", new Object[] { "isValid: " + paramLocationDataItem.toString() });
    if ((paramLocationDataItem.zoom == -1.0D) && (paramLocationDataItem.latitude == -1.0D) && (paramLocationDataItem.longitude == -1.0D)) {
      Logger.log("LocationDataItem", new Object[] { "isValid: false" });
      return false;
    }
    if ((paramLocationDataItem.getName() != null) && (!paramLocationDataItem.getName().equals("")) && (paramLocationDataItem.getAddress() != null) && (!paramLocationDataItem.getAddress().equals(""))) {
      Logger.log("LocationDataItem", new Object[] { "isValid: true" });
      return true;
    }
    Logger.log("LocationDataItem", new Object[] { "isValid: false" });
    return false;
  }

  public static String describe(LocationDataItem paramLocationDataItem) {
    if (paramLocationDataItem == null) {
      return "LocationDataItem: null";
    }
    return paramLocationDataItem.toString();
  }

  /**
   * null counts as blank. Otherwise the item is blank only when both the trimmed name and the
   * trimmed address are empty.
   */
  public static boolean isBlank(LocationDataItem paramLocationDataItem) {
    if (paramLocationDataItem == null) {
      return true;
    }
    if ((paramLocationDataItem.getName().trim().equals("")) && (paramLocationDataItem.getAddress().trim().equals(""))) {
      return true;
    }
    return false;
  }

  /**
   * True for null, for whitespace-only text, or when the lowercased text contains the resource
   * string 2131824526.
   */
  public static boolean isPlaceholderText(String paramString) {
    if ((paramString == null) || (paramString.toLowerCase().contains(ResourceUtil.getString(2131824526))) || (paramString.trim().equals(""))) {
      return true;
    }
    return false;
  }

  /**
   * The int is widened to double. Use setZoom for a fractional level.
   */
  public LocationDataItem withZoom(int paramInt) {
    this.zoom = paramInt;
    return this;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Returns a new item through copy() rather than a field-by-field shallow clone.
    return copy();
  }

  public int describeContents() {
    return 0;
  }

  public LocationDataItem copy() {
    LocationDataItem localLocationDataItem = new LocationDataItem();
    localLocationDataItem.latitude = this.latitude;
    localLocationDataItem.longitude = this.longitude;
    localLocationDataItem.accuracy = this.accuracy;
    localLocationDataItem.fakeReason = this.fakeReason;
    localLocationDataItem.address = this.address;
    localLocationDataItem.name = this.name;
    localLocationDataItem.city = this.city;
    localLocationDataItem.zoom = this.zoom;
    localLocationDataItem.isSelected = this.isSelected;
    localLocationDataItem.distance = this.distance;
    localLocationDataItem.isHidden = this.isHidden;
    localLocationDataItem.isLocked = this.isLocked;
    return localLocationDataItem;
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

  /**
   * Coordinates and zoom are stored as float. That keeps about 7 significant digits, so a
   * longitude of 116.397128 reads back as about 116.39713. Province is not stored.
   */
  public void putDataToSharedPreference() {
    Logger.log("LocationDataItem", new Object[] { "putDataToSharedPreference: " + toString() });
    ConfigFactory.getInstance().getPreferences().setString("attendance_address", this.address);
    ConfigFactory.getInstance().getPreferences().setString("attendance_name", this.name);
    ConfigFactory.getInstance().getPreferences().setString("attendance_city", this.city);
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_latitude", (float)this.latitude);
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_longitude", (float)this.longitude);
    ConfigFactory.getInstance().getPreferences().setFloat("attendance_zoom", (float)this.zoom);
  }

  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == null) {
      return false;
    }
    if (this == paramObject) {
      return true;
    }
    if (paramObject instanceof LocationDataItem) {
      LocationDataItem localLocationDataItem = (LocationDataItem) paramObject;
      // Only name, address and coordinates take part. Coordinates are compared with the 0.001
      // tolerance, so two items at slightly different points can be equal.
      if ((this.address.equals(localLocationDataItem.address)) && (this.name.equals(localLocationDataItem.name)) && (isSameCoordinate(this.latitude, localLocationDataItem.latitude)) && (isSameCoordinate(this.longitude, localLocationDataItem.longitude))) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * A null address is replaced with "" and stored, so later reads never see null.
   */
  public String getAddress() {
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

  public boolean isValid() {
    Logger.log("LocationDataItem", new Object[] { "isValid" });
    return isValid(this);
  }

  public LocationDataItem setSelected(boolean paramBoolean) {
    this.isSelected = paramBoolean;
    return this;
  }

  public LocationDataItem setMyLocation(boolean myLocation) {
    this.isMyLocation = myLocation;
    return this;
  }

  public void setAddress(String paramString) {
    this.address = paramString;
  }

  public void setLatitude(double paramDouble) {
    this.latitude = paramDouble;
  }

  public void setLongitude(double paramDouble) {
    this.longitude = paramDouble;
  }

  public void setName(String paramString) {
    this.name = paramString;
  }

  public void setZoom(double paramDouble) {
    this.zoom = paramDouble;
  }

  /**
   * Zoom is truncated to int. Latitude 39.9, longitude 116.4 and zoom 15.7 give
   * "#lat=39.9#lng=116.4#zm=15".
   */
  public String toMapUriFragment() {
    return "#lat=" + String.valueOf(this.latitude) + "#lng=" + String.valueOf(this.longitude) + "#zm=" + String.valueOf((int)this.zoom);
  }

  @Override
  public String toString() {
    return "LocationDataItem: (name: " + this.name + " address: " + this.address + " province: " + this.province + " city: " + this.city + " lat: " + this.latitude + " lng: " + this.longitude + " acc: " + this.accuracy + " zoom: " + this.zoom + " dst: " + this.distance + " fakereason: " + this.fakeReason + " uid: " + this.uid + " catalog: " + this.catalog + ")";
  }

  /**
   * The extra keys must match fromIntent. fromIntent reads all seven of them.
   */
  public void writeToIntent(Intent paramIntent) {
    paramIntent.putExtra("attendance_latitude", this.latitude);
    paramIntent.putExtra("attendance_longitude", this.longitude);
    paramIntent.putExtra("attendance_zoom", this.zoom);
    paramIntent.putExtra("attendance_name", this.name);
    paramIntent.putExtra("attendance_address", this.address);
    paramIntent.putExtra("attendance_city", this.city);
    paramIntent.putExtra("attendance_province", this.province);
  }

  /**
   * The write order must match the Parcel constructor field for field. A subclass or a new field
   * must append in the same order on both sides.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeDouble(this.latitude);
    paramParcel.writeDouble(this.longitude);
    paramParcel.writeFloat(this.accuracy);
    paramParcel.writeInt(this.fakeReason);
    paramParcel.writeString(this.address);
    paramParcel.writeString(this.name);
    paramParcel.writeString(this.city);
    paramParcel.writeDouble(this.zoom);
    paramParcel.writeByte((byte)(this.isSelected ? 1 : 0));
    paramParcel.writeString(this.infoUrl);
    paramParcel.writeDouble(this.distance);
    paramParcel.writeByte((byte)(this.isHidden ? 1 : 0));
    paramParcel.writeByte((byte)(this.isLocked ? 1 : 0));
    paramParcel.writeString(this.province);
    paramParcel.writeString(this.catalog);
    paramParcel.writeString(this.uid);
  }
}
