/*
 * Encodes and decodes step data for two characteristics, measurement and target, which share one
 * layout: a flags byte, then a 24-bit little-endian step count, then distance and calorie when
 * flagged. parseFromRecvData fills mStepCount, mStepDistance and mStepCalorie from a received
 * packet. setSendTargetParams or setUploadParams set these fields for createSendDeviceData, which
 * leaves out a negative distance or calorie.
 */
package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

import android.annotation.TargetApi;
import android.os.Build;

import unnamed.Logger;
import unnamed.GattUuids;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class StepProfileParser extends BaseProfileParser
{
  private static final String TAG = "com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser.StepProfileParser";

  public static String STEP_MEASUREMENT_CHARACTERISTIC = GattUuids.STEP_MEASUREMENT_CHARACTERISTIC;

  public static String STEP_TARGET_CHARACTERISTIC = GattUuids.STEP_TARGET_CHARACTERISTIC;

  /**
   * -1 marks a value as absent: createSendDeviceData refuses to encode a negative count and skips
   * a negative distance or calorie.
   */
  public int mStepCount = -1;
  public int mStepDistance = -1;
  public int mStepCalorie = -1;
  public long mFromTime = 0;
  public long mToTime = 0;

  public void setUploadParams(int stepCount, long fromTime, long toTime)
  {
    this.mStepCount = stepCount;
    this.mFromTime = fromTime;
    this.mToTime = toTime;
  }

  public StepProfileParser()
  {
    this.mUuid = null;
    this.mProperty = 8;
    this.mProfileType = 1L;
  }

  @Override
  public boolean parseFromRecvData(String characteristicUuid, byte[] data)
  {
    // Flag bit 0x1 must be set, because the step count is always decoded; an empty packet is
    // rejected as well.
    if ((data.length <= 0) || ((data[0] & 0x1) == 0))
    {
      Logger.e(TAG, new Object[] { "pase step data error" });
      return false;
    }

    // The UUID match here is case-sensitive, unlike the light and weight parsers.
    if ((characteristicUuid == null) || ((!characteristicUuid.equals(STEP_MEASUREMENT_CHARACTERISTIC)) && (!characteristicUuid.equals(STEP_TARGET_CHARACTERISTIC))))
    {
      Logger.e(TAG, new Object[] { "uuid is not correct" });
      return false;
    }

    this.mUuid = characteristicUuid;

    // The flags byte plus three count bytes, then three more bytes for each optional field: flags
    // 0x07 need 10 bytes.
    int parseLen = 4;

    if ((data[0] & 0x2) != 0)
    {
      parseLen += 3;
    }

    if ((data[0] & 0x4) != 0)
    {
      parseLen += 3;
    }

    if (parseLen > data.length)
    {
      Logger.e(TAG, new Object[] { "data len is not enough" });
      return false;
    }

    int step = 1;

    // Example: count bytes 10 27 00 give 0x002710 = 10000.
    this.mStepCount = 0;

    for (int i = 0; i < 3; i++)
    {
      this.mStepCount += ((data[step] & 0xFF) << i * 8);
      step++;
    }
    // Distance and calorie are overwritten only when flagged; otherwise they keep their earlier
    // values.
    if ((data[0] & 0x2) != 0)
    {
      this.mStepDistance = 0;

      for (int i = 0; i < 3; i++)
      {
        this.mStepDistance += ((data[step] & 0xFF) << i * 8);
        step++;
      }
    }

    if ((data[0] & 0x4) != 0)
    {
      this.mStepCalorie = 0;

      for (int i = 0; i < 3; i++)
      {
        this.mStepCalorie += ((data[step] & 0xFF) << i * 8);
        step++;
      }
    }

    return true;
  }

  @Override
  public byte[] createSendDeviceData()
  {
    if (this.mStepCount < 0)
    {
      Logger.e(TAG, new Object[] { "stepCount is invalid" });
      return null;
    }

    int dataLen = 4;

    if (this.mStepDistance >= 0)
    {
      dataLen += 3;
    }

    if (this.mStepCalorie >= 0)
    {
      dataLen += 3;
    }

    byte[] byData = new byte[dataLen];

    // Flag 0x1 is always set because the count is always written; 0x2 and 0x4 are ORed in below as
    // each field is added.
    byData[0] = 1;

    int step = 1;

    for (int i = 0; i < 3; i++)
    {
      // Only the low 24 bits are kept, so a count above 0xFFFFFF wraps.
      byData[step] = (byte)(this.mStepCount >> i * 8 & 0xFF);
      step++;
    }

    if (this.mStepDistance >= 0)
    {
      byData[0] = ((byte)(byData[0] | 0x2));

      for (int i = 0; i < 3; i++)
      {
        byData[step] = (byte)(this.mStepDistance >> i * 8 & 0xFF);
        step++;
      }

    }

    if (this.mStepCalorie >= 0)
    {
      byData[0] = ((byte)(byData[0] | 0x4));

      for (int i = 0; i < 3; i++)
      {
        byData[step] = (byte)(this.mStepCalorie >> i * 8 & 0xFF);
        step++;
      }
    }

    return byData;
  }

  /**
   * Read setters select the characteristic and set mProperty to 2 without touching the stored
   * values.
   */
  public void setReadStepParams()
  {
    this.mUuid = STEP_MEASUREMENT_CHARACTERISTIC;
    this.mProperty = 2;
  }

  public void setReadTargetParams()
  {
    this.mUuid = STEP_TARGET_CHARACTERISTIC;
    this.mProperty = 2;
  }

  public void setSendTargetParams(int stepCount, int distance, int calorie)
  {
    this.mUuid = STEP_TARGET_CHARACTERISTIC;
    this.mProperty = 8;
    this.mStepCount = stepCount;
    this.mStepDistance = distance;
    this.mStepCalorie = calorie;
  }
}
