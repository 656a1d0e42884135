/*
 * Exposes configuration held by native code; its native methods take no handle argument.
 * Synchronous getters decode protobuf bytes on the spot. Asynchronous ones wrap the caller's
 * callback in an inner callback that parses the bytes first, then forwards the native error code
 * together with the parsed message. A null message can be forwarded when parsing fails, and the
 * caller's callback is skipped when it is null. getInstance returns null whenever the application
 * lookup throws.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetDockerListCallback;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import unnamed.Logger;

public class SettingManager extends NativeHandleHolder
{
  private static final String TAG = "SettingManager";

  protected SettingManager(long nativeHandle)
  {
    this.mNativeHandle = nativeHandle;
  }

  /**
   * Any Exception from the lookup is swallowed and turned into null, so callers must null-check
   * the result.
   */
  public static SettingManager getInstance()
  {
    SettingManager manager;
    try
    {
      manager = Application.getInstance().GetSettingManager();
      return manager;
    }
    catch (Exception e)
    {
      manager = null;
    }
    return manager;
  }

  private native void nativeClearDisasterNoticeData();

  private native void nativeClearDisasterNoticeShowData();

  private native void nativeCloseDisasterNoticeByPostion(int position);

  private native void nativeFetchDockerList(IInnerGetDockerListCallback callback);

  private native String nativeGetCurrentDockerId();

  private native byte[] nativeGetDisasterNoticeByPostion(int position);

  private native boolean nativeGetForceTrimUserInfo();

  private native void nativeGetGidConfig(ICommonResultDataCallback callback);

  private native void nativeGetGidIndustryInfo(ICommonResultDataCallback callback);

  private native void nativeGetIndustyInfo(ICommonResultDataCallback callback);

  private native byte[] nativeGetLocalGidConfig();

  private native void nativeGetSystemInfo(IInnerGetSystemInfoCallback callback, boolean refresh);

  private native byte[] nativeReadSystemInfo();

  private native void nativeSetDockerId(String dockerId);

  private native void nativeSetFroceTrimUserInfo(boolean force);

  public void ClearDisasterNoticeData()
  {
    nativeClearDisasterNoticeData();
  }

  public void ClearDisasterNoticeShowData()
  {
    nativeClearDisasterNoticeShowData();
  }

  public void CloseDisasterNoticeByPostion(int position)
  {
    nativeCloseDisasterNoticeByPostion(position);
  }

  /**
   * Starts from an empty DisasterNoticeInfo, so a parse failure is logged and returns an empty
   * message rather than null.
   */
  public WwAllconfig.DisasterNoticeInfo GetDisasterNoticeByPostion(int position)
  {
    byte[] data = nativeGetDisasterNoticeByPostion(position);
    WwAllconfig.DisasterNoticeInfo info = new WwAllconfig.DisasterNoticeInfo();
    try
    {
      WwAllconfig.DisasterNoticeInfo parsed = WwAllconfig.DisasterNoticeInfo.parseFrom(data);
      info = parsed;
      return info;
    }
    catch (InvalidProtocolBufferNanoException e)
    {
      Logger.e("SettingManager", new Object[] { "GetDisasterNoticeByPostion", e });
    }
    return info;
  }

  public void GetGidConfig(ICommonResultDataCallback callback)
  {
    nativeGetGidConfig(callback);
  }

  /**
   * Parses the same IndustryInfoList type as getIndustryInfo, but fetches it through a different
   * native call.
   */
  public void GetGidIndustryInfo(final IGetIndustryInfoListCallback callback)
  {
    nativeGetGidIndustryInfo(new ICommonResultDataCallback()
    {
      public void onResult(int errorCode, byte[] data)
      {
        WwAllconfig.IndustryInfoList list;
        try
        {
          // On a parse failure the list becomes null, but the errorCode from native is still
          // forwarded unchanged.
          list = WwAllconfig.IndustryInfoList.parseFrom(data);
        }
        catch (Exception e)
        {
          Logger.d("SettingManager", new Object[] { "getIndustryInfo Exception. ", e });
          list = null;
        }
        if (callback != null)
          callback.onResult(errorCode, list);
      }
    });
  }

  public String getCurrentDockerId()
  {
    return nativeGetCurrentDockerId();
  }

  public void getDockerList(final IGetDockerListCallback callback)
  {
    nativeFetchDockerList(new IInnerGetDockerListCallback()
    {
      public void onResult(int errorCode, byte[][] data)
      {
        WwAllconfig.DockerData[] dockers = null;
        // Null or zero-length data yields a null array, not an empty one.
        if ((data != null) && (data.length > 0))
        {
          dockers = new WwAllconfig.DockerData[data.length];
          for (int i = 0; i < data.length; i++)
          {
            // Each element is parsed in its own try block, so one bad entry only leaves its own
            // slot null: with three entries and the second malformed, the result is [d0, null,
            // d2].
            try
            {
              dockers[i] = WwAllconfig.DockerData.parseFrom(data[i]);
            }
            catch (Throwable e)
            {
              Logger.d("SettingManager", new Object[] { "getDockerList Exception. ", e });
            }
          }
        }
        if (callback != null)
          callback.onResult(errorCode, dockers);
      }
    });
  }

  public boolean getForceTrimUserInfo()
  {
    return nativeGetForceTrimUserInfo();
  }

  public void getIndustryInfo(final IGetIndustryInfoListCallback callback)
  {
    nativeGetIndustyInfo(new ICommonResultDataCallback()
    {
      public void onResult(int errorCode, byte[] data)
      {
        WwAllconfig.IndustryInfoList list;
        try
        {
          list = WwAllconfig.IndustryInfoList.parseFrom(data);
        }
        catch (Exception e)
        {
          Logger.d("SettingManager", new Object[] { "getIndustryInfo Exception. ", e });
          list = null;
        }
        if (callback != null)
          callback.onResult(errorCode, list);
      }
    });
  }

  /**
   * Null data and a parse failure both end in a null return.
   */
  public WwAllconfig.gidconfig getLocalGidConfig()
  {
    byte[] data = nativeGetLocalGidConfig();
    WwAllconfig.gidconfig config = null;
    if (data != null)
    {
      try
      {
        config = WwAllconfig.gidconfig.parseFrom(data);
      }
      catch (Exception e)
      {
        Logger.e("SettingManager", new Object[] { "getLocalGidConfig()", e });
        config = null;
      }
    }
    return config;
  }

  public void getSystemInfo(final IGetSystemInfoCallback callback, boolean refresh)
  {
    nativeGetSystemInfo(new IInnerGetSystemInfoCallback()
    {
      public void onResult(int errorCode, byte[] data)
      {
        WwAllconfig.systemconfig config = null;
        try
        {
          // config is assigned before the log call, so a failure while logging (for example,
          // readSystemInfo returning null) still delivers the parsed config; only a parse failure
          // leaves it null.
          config = WwAllconfig.systemconfig.parseFrom(data);
          Logger.t("SettingManager", new Object[] { "getSystemInfo", SettingManager.this.readSystemInfo().version, config.version });
        }
        catch (Throwable e)
        {
          Logger.e("SettingManager getSystemInfo", new Object[] { e });
        }
        if (callback != null)
          callback.onResult(errorCode, config);
      }
    }
    , refresh);
  }

  /**
   * Catching Throwable covers both native and parse errors; null data or any failure returns null.
   */
  public WwAllconfig.systemconfig readSystemInfo()
  {
    WwAllconfig.systemconfig config = null;
    try
    {
      byte[] data = nativeReadSystemInfo();
      if (data != null)
        config = WwAllconfig.systemconfig.parseFrom(data);
    }
    catch (Throwable e)
    {
      Logger.e("SettingManager readSystemInfo", new Object[] { e });
      config = null;
    }
    return config;
  }

  public void setDockerId(String dockerId)
  {
    nativeSetDockerId(dockerId);
  }

  public void setForceTrimUserInfo(boolean force)
  {
    nativeSetFroceTrimUserInfo(force);
  }

  /**
   * Raw-bytes callback shapes that the public methods wrap before results reach the caller's typed
   * callbacks.
   */
  abstract interface IInnerGetDockerListCallback
  {
    public abstract void onResult(int errorCode, byte[][] data);
  }

  abstract interface IInnerGetSystemInfoCallback
  {
    public abstract void onResult(int errorCode, byte[] data);
  }
}
