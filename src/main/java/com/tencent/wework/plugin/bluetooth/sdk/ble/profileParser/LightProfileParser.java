/*
 * Converts between raw GATT characteristic bytes and the fields of a light device: color, work
 * state, state-change flags and a control point message. parseFromRecvData picks the byte layout
 * by comparing the characteristic UUID case-insensitively and fills the public fields. The
 * set...Params methods choose mUuid, mProperty and the values that createSendDeviceData then
 * encodes. Parsing and sending share the same fields and mUuid, so a parse overwrites values
 * prepared for a send.
 */
package com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser;

import unnamed.Logger;
import unnamed.GattUuids;

public class LightProfileParser extends BaseProfileParser
{
  private static final String TAG = "com.tencent.wework.plugin.bluetooth.sdk.ble.profileParser.LightProfileParser";

  public static final String LIGHT_COLOR_CHARACTERISTIC = GattUuids.LIGHT_COLOR_CHARACTERISTIC;

  public static final String LIGHT_WORK_STATE_CHARACTERISTIC = GattUuids.LIGHT_WORK_STATE_CHARACTERISTIC;

  public static final String LIGHT_STATE_CHANGED_CHARACTERISTIC = GattUuids.LIGHT_STATE_CHANGED_CHARACTERISTIC;

  public static final String LIGHT_CONTROL_POINT_CHARACTERISTIC = GattUuids.LIGHT_CONTROL_POINT_CHARACTERISTIC;

  /**
   * Raw color components, one byte each, read from or written to the color characteristic in red,
   * green, blue order.
   */
  public byte mRed = 0;
  public byte mGreen = 0;
  public byte mBlue = 0;

  public byte mWorkState = 0;

  /**
   * First two bytes of the last state-changed packet; any later bytes in that packet are ignored.
   */
  public byte[] mFlag = { 0, 0 };

  /**
   * On receive this holds the length decoded from the first two bytes; on send it holds the full
   * frame size set by setSendControlPointParams. It stays -1 until either happens.
   */
  public int mCPLength = -1;
  public byte mErrCode = 0;
  public byte mOpCode = 0;
  public byte[] mParams = null;

  /**
   * No characteristic is selected at first, so createSendDeviceData needs a setter or a parse to
   * set mUuid before it is called.
   */
  public LightProfileParser()
  {
    this.mUuid = null;
    this.mProperty = 8;
    this.mProfileType = 16L;
  }

  @Override
  public boolean parseFromRecvData(String characteristicUuid, byte[] data)
  {
    if ((characteristicUuid == null) || (characteristicUuid.length() <= 0) || (data == null))
    {
      Logger.e(TAG, new Object[] { "characteristicUuid or data is null" });
      return false;
    }

    // mUuid is stored before any length check, so a rejected packet still changes the
    // characteristic that createSendDeviceData will encode.
    this.mUuid = characteristicUuid;

    if (this.mUuid.equalsIgnoreCase(LIGHT_COLOR_CHARACTERISTIC))
    {
      if (data.length != 3)
      {
        Logger.e(TAG, new Object[] { "Data length incorrect" });
        return false;
      }

      this.mRed = data[0];
      this.mGreen = data[1];
      this.mBlue = data[2];
    }
    else if (this.mUuid.equalsIgnoreCase(LIGHT_WORK_STATE_CHARACTERISTIC))
    {
      if (data.length != 1)
      {
        Logger.e(TAG, new Object[] { "Data length incorrect" });
        return false;
      }

      this.mWorkState = data[0];
    }
    else if (this.mUuid.equalsIgnoreCase(LIGHT_STATE_CHANGED_CHARACTERISTIC))
    {
      if (data.length < 2)
      {
        Logger.e(TAG, new Object[] { "Data length incorrect" });
        return false;
      }

      this.mFlag[0] = data[0];
      this.mFlag[1] = data[1];
    }
    else if (this.mUuid.equalsIgnoreCase(LIGHT_CONTROL_POINT_CHARACTERISTIC))
    {
      if (data.length < 4)
      {
        Logger.e(TAG, new Object[] { "Data length incorrect" });
        return false;
      }

      // little-endian 16-bit length
      this.mCPLength = ((data[0] & 0xFF) + ((data[1] & 0xFF) << 8));
      // Example: bytes 05 00 00 01 AA give length 5, error code 0, op code 1 and params {AA}.
      this.mErrCode = data[2];
      this.mOpCode = data[3];

      // Params are copied into a new array, and reset to null when the packet carries only the
      // four header bytes.
      if (data.length > 4)
      {
        this.mParams = new byte[data.length - 4];
        System.arraycopy(data, 4, this.mParams, 0, data.length - 4);
      }
      else
      {
        this.mParams = null;
      }
    }
    else
    {
      Logger.e(TAG, new Object[] { "characteristicUuid is incorrect" });
      return false;
    }

    return true;
  }

  @Override
  public byte[] createSendDeviceData()
  {
    if (this.mUuid.equalsIgnoreCase(LIGHT_COLOR_CHARACTERISTIC))
    {
      byte[] byData = new byte[3];
      byData[0] = this.mRed;
      byData[1] = this.mGreen;
      byData[2] = this.mBlue;
      return byData;
    }
    if (this.mUuid.equalsIgnoreCase(LIGHT_WORK_STATE_CHARACTERISTIC))
    {
      byte[] byData = new byte[1];
      byData[0] = this.mWorkState;
      return byData;
    }
    if (this.mUuid.equalsIgnoreCase(LIGHT_CONTROL_POINT_CHARACTERISTIC))
    {
      // The frame is two length bytes, then the op code, then the params, with no error code byte.
      // For paramsLen 2, mCPLength is 5 and the result is 05 00 op p0 p1. mParams must hold at
      // least mCPLength - 3 bytes.
      byte[] byData = new byte[this.mCPLength];
      byte byLow = (byte)(this.mCPLength & 0xFF);
      byte byHigh = (byte)(this.mCPLength >> 8 & 0xFF);
      byData[0] = byLow;
      byData[1] = byHigh;
      byData[2] = this.mOpCode;
      if (this.mCPLength > 3)
      {
        System.arraycopy(this.mParams, 0, byData, 3, this.mCPLength - 3);
      }

      return byData;
    }
    // State-changed and any other characteristic have no send encoding here.
    return null;
  }

  /**
   * Read setters change only the target characteristic and mProperty; the stored values stay as
   * they are.
   */
  public void setReadColorParams()
  {
    this.mUuid = LIGHT_COLOR_CHARACTERISTIC;
    this.mProperty = 2;
  }

  public void setSendColorParams(byte red, byte green, byte blue)
  {
    this.mUuid = LIGHT_COLOR_CHARACTERISTIC;
    this.mProperty = 8;
    this.mRed = red;
    this.mGreen = green;
    this.mBlue = blue;
  }

  public void setReadWorkStateParams()
  {
    this.mUuid = LIGHT_WORK_STATE_CHARACTERISTIC;
    this.mProperty = 2;
  }

  public void setSendWorkStateParams(byte workState)
  {
    this.mUuid = LIGHT_WORK_STATE_CHARACTERISTIC;
    this.mProperty = 8;
    this.mWorkState = workState;
  }

  public void setSendControlPointParams(byte params[], int paramsLen, byte opCode)
  {
    this.mUuid = LIGHT_CONTROL_POINT_CHARACTERISTIC;
    this.mProperty = 8;
    this.mParams = params;
    this.mOpCode = opCode;
    this.mCPLength = (paramsLen + 3);
  }
}
