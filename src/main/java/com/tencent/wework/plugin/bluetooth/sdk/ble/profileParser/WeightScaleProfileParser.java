/*
 * Decodes weight scale data received over GATT from two characteristics. One is a feature bitmask
 * describing what the scale supports; the other carries weight measurements with optional
 * timestamp, user id, BMI and height. parseFromRecvData dispatches on the UUID case-insensitively
 * and, on each successful parse, replaces mFeatureParams or mWeightMeasurementParams with a new
 * object that callers read afterwards. The nested Timestamp class decodes a seven-byte date and
 * time. Nothing is sent, so createSendDeviceData yields no data.
 */
package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

import unnamed.Logger;
import unnamed.GattUuids;

public class WeightScaleProfileParser extends BaseProfileParser
{
  public static final String TAG = "com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser.WeightScaleProfileParser";

  public static String WEIGHT_SCALE_FEATURE_CHARACTERISTIC = GattUuids.WEIGHT_SCALE_FEATURE_CHARACTERISTIC;

  public static String WEIGHT_MEASUREMENT_CHARACTERISTIC = GattUuids.WEIGHT_MEASUREMENT_CHARACTERISTIC;

  /**
   * Null until a feature packet parses; a later failed parse leaves the previous object in place.
   */
  FeatureParams mFeatureParams = null;

  WeightMeasurement mWeightMeasurementParams = null;

  public void setReadFeatureParams()
  {
    this.mUuid = WEIGHT_SCALE_FEATURE_CHARACTERISTIC;
    this.mProperty = 2;
  }

  public WeightScaleProfileParser()
  {
    this.mProfileType = 2L;
    this.mUuid = null;
    this.mProperty = 2;
  }

  @Override
  public boolean parseFromRecvData(String characteristicUuid, byte[] data)
  {
    // Empty data is rejected here, so every branch below can read the flags byte data[0].
    if ((characteristicUuid == null) || (characteristicUuid.length() <= 0) || (data == null) || (data.length <= 0))
    {
      Logger.e(TAG, new Object[] { "characteristicUuid or data is null or nil" });
      return false;
    }

    // An unknown UUID matches neither branch and still returns true, with no field changed except
    // mUuid.
    this.mUuid = characteristicUuid;

    if (this.mUuid.equalsIgnoreCase(WEIGHT_SCALE_FEATURE_CHARACTERISTIC))
    {
      // Only the first two bytes are decoded, but four are required.
      if (4 > data.length)
      {
        Logger.e(TAG, new Object[] { "weight scale feature characteristic data is a 32bit value, but current value len is %d", Integer.valueOf(data.length) });

        return false;
      }

      this.mFeatureParams = new FeatureParams();

      this.mFeatureParams.mTimestampSupported = ((data[0] & 0x1) != 0);

      this.mFeatureParams.mMultipleUsersSupported = ((data[0] & 0x2) != 0);

      this.mFeatureParams.mBmiSupported = ((data[0] & 0x4) != 0);

      // Weight resolution is bits 3-6 of byte 0. Height resolution joins bit 7 of byte 0 with bits
      // 0-1 of byte 1 as a 3-bit value. Example: bytes 8D 02 give timestamp and BMI support,
      // weight resolution 1 and height resolution 1 + 4 = 5.
      this.mFeatureParams.mWeightResolution = ((byte)((data[0] & 0x78) >> 3));

      this.mFeatureParams.mHeightResolution = ((byte)((data[0] & 0x80) >> 7));
      this.mFeatureParams.mHeightResolution = ((byte)(this.mFeatureParams.mHeightResolution + ((data[1] & 0x3) << 1)));

      Logger.d(TAG, new Object[] { "timestampSupported = %s, multipleUsersSupported = %s, BMISupported = %s, weightResolution = %d, heightResolution = %d", this.mFeatureParams.mTimestampSupported ? "true" : "false", this.mFeatureParams.mMultipleUsersSupported ? "true" : "false", this.mFeatureParams.mBmiSupported ? "true" : "false", Byte.valueOf(this.mFeatureParams.mWeightResolution), Byte.valueOf(this.mFeatureParams.mHeightResolution) });
    }
    else if (this.mUuid.equalsIgnoreCase(WEIGHT_MEASUREMENT_CHARACTERISTIC))
    {
      // The flags byte plus a 16-bit weight come first, then 7 timestamp bytes for 0x2, 1 user id
      // byte for 0x4, and 4 BMI and height bytes for 0x8. Flags 0x0A need 14 bytes.
      int parseLen = 3;

      if ((data[0] & 0x2) != 0)
      {
        parseLen += 7;
      }

      if ((data[0] & 0x4) != 0)
      {
        parseLen++;
      }

      if ((data[0] & 0x8) != 0)
      {
        parseLen += 4;
      }

      if (parseLen > data.length)
      {
        Logger.e(TAG, new Object[] { "data len is not enough for parse. current len = %d, needed len = %d", Integer.valueOf(data.length), Integer.valueOf(parseLen) });

        return false;
      }

      this.mWeightMeasurementParams = new WeightMeasurement();

      // Bit 0x1 selects imperial units; the log below pairs it with lb and inch, and the metric
      // case with kg and meter.
      this.mWeightMeasurementParams.mImperialUnit = ((data[0] & 0x1) != 0);

      int decodeIndex = 1;

      // Weight, BMI and height are kept as raw unsigned 16-bit little-endian values, with no
      // resolution scaling applied.
      this.mWeightMeasurementParams.mWeight = (data[(decodeIndex++)] & 0xFF);
      this.mWeightMeasurementParams.mWeight += ((data[(decodeIndex++)] & 0xFF) << 8);

      if ((data[0] & 0x2) != 0)
      {
        // decodeIndex advances by 7 whatever parseTimestamp returns; the earlier length check
        // already covers these bytes.
        this.mWeightMeasurementParams.mTimestamp = new Timestamp();
        this.mWeightMeasurementParams.mTimestamp.parseTimestamp(data, decodeIndex, 7);
        decodeIndex += 7;
      }

      if ((data[0] & 0x4) != 0)
      {
        // When flag 0x4 is clear, mUserId keeps its default of 255 because the object is new.
        this.mWeightMeasurementParams.mUserId = (data[(decodeIndex++)] & 0xFF);
      }

      if ((data[0] & 0x8) != 0)
      {
        this.mWeightMeasurementParams.mBmi = (data[(decodeIndex++)] & 0xFF);
        this.mWeightMeasurementParams.mBmi += ((data[(decodeIndex++)] & 0xFF) << 8);

        this.mWeightMeasurementParams.mHeight = (data[(decodeIndex++)] & 0xFF);
        this.mWeightMeasurementParams.mHeight += ((data[(decodeIndex++)] & 0xFF) << 8);
      }

      Logger.d(TAG, new Object[] { "WeightAndHeightUnit = %s, Weight = %d, TimeStamp = %s, UserId = %d, BMI = %d, Height = %d", this.mWeightMeasurementParams.mImperialUnit ? "lb&inch" : "kg&meter", Integer.valueOf(this.mWeightMeasurementParams.mWeight), this.mWeightMeasurementParams.mTimestamp == null ? "null" : "object", Integer.valueOf(this.mWeightMeasurementParams.mUserId), Integer.valueOf(this.mWeightMeasurementParams.mBmi), Integer.valueOf(this.mWeightMeasurementParams.mHeight) });
    }

    return true;
  }

  @Override
  public byte[] createSendDeviceData()
  {
    return null;
  }

  public static class Timestamp
  {
    /**
     * These defaults remain when parseTimestamp rejects its input.
     */
    public int mYear = 1582;

    public int mMonth = 0;
    public int mDay = 1;
    public int mHours = 0;
    public int mMinutes = 0;
    public int mSeconds = 0;

    /**
     * Reads seven bytes from offset: the year as 16-bit little-endian, then month, day, hours,
     * minutes and seconds, one byte each. For example, year bytes 01 02 give 0x0201 = 513. A
     * lenght below 7, a negative offset or too few bytes left returns false without changing any
     * field.
     */
    public boolean parseTimestamp(byte[] data, int offset, int lenght)
    {
      Logger.d(WeightScaleProfileParser.TAG, new Object[] { "data size = %d, offset = %d, lenght = %d", Integer.valueOf(data == null ? 0 : data.length), Integer.valueOf(offset), Integer.valueOf(lenght) });

      if ((data == null) || (offset < 0) || (7 > lenght) || (data.length < offset + lenght))
      {
        Logger.e(WeightScaleProfileParser.TAG, new Object[] { "data input error" });

        return false;
      }

      this.mYear = (data[offset] & 0xFF);
      offset++;
      this.mYear += ((data[offset] & 0xFF) << 8);
      offset++;

      this.mMonth = (data[offset] & 0xFF);
      offset++;

      this.mDay = (data[offset] & 0xFF);
      offset++;

      this.mHours = (data[offset] & 0xFF);
      offset++;

      this.mMinutes = (data[offset] & 0xFF);
      offset++;

      this.mSeconds = (data[offset] & 0xFF);

      Logger.d(WeightScaleProfileParser.TAG, new Object[] { "year = %d, month = %d, day = %d, hours = %d, minutes = %d, seconds = %d", Integer.valueOf(this.mYear), Integer.valueOf(this.mMonth), Integer.valueOf(this.mDay), Integer.valueOf(this.mHours), Integer.valueOf(this.mMinutes), Integer.valueOf(this.mSeconds) });

      return true;
    }
  }

  /**
   * Result of one measurement parse; fields whose flags are absent keep the defaults shown.
   */
  public static class WeightMeasurement
  {
    public boolean mImperialUnit = false;

    public int mWeight = 0;

    public Timestamp mTimestamp = null;

    public int mUserId = 255;

    public int mBmi = 0;

    public int mHeight = 0;
  }

  /**
   * Capabilities decoded from the feature characteristic's bitmask.
   */
  public static class FeatureParams
  {
    public boolean mTimestampSupported = false;

    public boolean mMultipleUsersSupported = false;

    public boolean mBmiSupported = false;

    public byte mWeightResolution = 0;
    public byte mHeightResolution = 0;
  }
}
