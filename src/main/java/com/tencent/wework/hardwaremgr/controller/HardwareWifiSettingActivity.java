package com.tencent.wework.hardwaremgr.controller;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CircleProgressDrawable;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;

import unnamed.HardwareDetail;
import unnamed.HardwareMatcher;
import unnamed.HardwareMatcherCallback;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.WifiInfo;
import unnamed.HardwareUtil;

/**
 * Sends the chosen Wi-Fi to the device when it needs configuring, then uploads the Wi-Fi info. The
 * flow starts in onCreate, and the retry view reruns all of it.
 */
public class HardwareWifiSettingActivity extends SuperActivity
{
  CircleProgressDrawable progressDrawable;
  Placeholder placeholder = new Placeholder();
  Param param = null;
  WifiSettingPanel panel = new WifiSettingPanel();
  
  private void finishWithResult(WifiInfo paramWifiInfo)
  {
    setResult(Activity.RESULT_OK);
    finish();
    // 1001 is dispatched before 1005 so a listening select page can start its bind check, and mark
    // it in progress, before the close request arrives.
    ResourceUtil.getTopicBus().dispatch("TOPIC_HARDWARE", 1001, 0, 0, paramWifiInfo);
    ResourceUtil.getTopicBus().dispatch("TOPIC_HARDWARE", 1005, 0, 0, null);
  }
  
  /**
   * Resetting before start restarts the animation on every retry.
   */
  private void showConnecting()
  {
    findViewById(2131296287).setVisibility(View.VISIBLE);
    findViewById(2131297037).setVisibility(View.GONE);
    this.progressDrawable.reset();
    this.progressDrawable.start();
  }
  
  private void showFailure()
  {
    findViewById(2131296287).setVisibility(View.GONE);
    findViewById(2131297037).setVisibility(View.VISIBLE);
  }
  
  private void uploadWifiInfo()
  {
    final WifiInfo localWifiInfo = new WifiInfo();
    localWifiInfo.deviceid = this.param.device.hardwareInfo.deviceid;
    localWifiInfo.ssid = StringUtil.utf8Bytes(this.param.wifiSsid);
    // Stays empty unless the device reports its MAC address.
    localWifiInfo.macAddress = "".getBytes();
    // Kept as a task so it can run directly, or only after the device confirms the Wi-Fi
    // connection.
    final Runnable localUploadTask = new Runnable()
    {
      public void run()
      {
        AppStoreService.getService().UploadWifiInfo(HardwareWifiSettingActivity.this.param.device.hardwareInfo, localWifiInfo, new AppStoreService.UploadWifiInfoCallback()
        {
          public void onResult(int paramAnonymous2Int)
          {
            Logger.v("HardwareWifiSettingActivity", new Object[] { "UploadWifiInfo.onResult", Integer.valueOf(paramAnonymous2Int) });
            // Scene 1 stays on the page after a failed upload so the user can retry. Scene 2
            // always finishes, and it stores the Wi-Fi info on the device only on success. Other
            // scenes leave the connecting view showing.
            if (HardwareWifiSettingActivity.this.param.scene == 1)
            {
              if (paramAnonymous2Int == 0)
              {
                ToastUtil.show(2131828117, 0);
                HardwareWifiSettingActivity.this.finishWithResult(localWifiInfo);
              }
              else
              {
                HardwareWifiSettingActivity.this.showFailure();
              }
            }
            else if (HardwareWifiSettingActivity.this.param.scene == 2)
            {
              HardwareDetailActivity.Param localParam = new HardwareDetailActivity.Param();
              localParam.deviceDetail = HardwareWifiSettingActivity.this.param.device;
              localParam.method = 1;
              if (paramAnonymous2Int == 0)
              {
                HardwareWifiSettingActivity.this.param.device.hardwareInfo.wifiInfo = localWifiInfo;
                ToastUtil.show(2131828117, 0);
              }
              else
              {
                ToastUtil.show(2131828116, 0);
              }
              // With skipDetail the detail page is not opened, but the result events still go out.
              if (!HardwareWifiSettingActivity.this.param.skipDetail) {
                HardwareWifiSettingActivity.this.startActivity(SuperActivity.obtainIntent(HardwareWifiSettingActivity.this, HardwareDetailActivity.class, localParam));
              }
              HardwareWifiSettingActivity.this.finishWithResult(localWifiInfo);
            }
          }
        });
      }
    };
    showConnecting();
    // Devices that need Wi-Fi configuration receive it first; the upload follows on success
    if (HardwareUtil.isNeedConfigWifi(this.param.device))
    {
      // A rotateDeviceId of 0 falls back to fallbackDeviceId.
      long l2 = this.param.device.hardwareInfo.rotateDeviceId;
      long l1 = l2;
      if (l2 == 0L) {
        l1 = this.param.device.fallbackDeviceId;
      }
      HardwareUtil.sendWifiInfoToDevice(l1, this.param.wifiSsid, this.param.bssid, this.param.wifiPassword, this.param.wifiCredential, new HardwareMatcherCallback()
      {
        public void onMatchResult(int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3, byte[] paramAnonymousArrayOfByte)
        {
          if (paramAnonymousInt1 == 0)
          {
            String localString = StringUtil.bytesToString(paramAnonymousArrayOfByte);
            Logger.v("HardwareWifiSettingActivity", new Object[] { "setWifiInfoToBluetoothDevice,cmdId", Integer.valueOf(paramAnonymousInt3), "data", localString });
            try
            {
              JSONObject localJSONObject = JSONObject.parseObject(localString);
              // Only the string "true" counts as connected. Any other value, or a missing key,
              // shows the failure view and skips the upload.
              if (!TextUtils.equals(localJSONObject.getString("wifi_connected"), "true"))
              {
                HardwareWifiSettingActivity.this.showFailure();
                return;
              }
              localWifiInfo.macAddress = localJSONObject.getString("mac_address").getBytes();
              localWifiInfo.ssid = localJSONObject.getString("wifi_name").getBytes();
            }
            catch (Throwable localThrowable) {}
            localUploadTask.run();
            return;
          }
          // A failed device command never reaches the upload.
          HardwareWifiSettingActivity.this.showFailure();
        }
      });
      return;
    }
    localUploadTask.run();
  }
  
  public void finish()
  {
    super.finish();
    // finish() can run with no device, so the lookup is guarded before pending matcher work for
    // this device is cancelled.
    if ((this.param != null) && (this.param.device != null) && (this.param.device.hardwareInfo != null)) {
      HardwareMatcher.getInstance().cancelPending(this.param.device.hardwareInfo.rotateDeviceId);
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.param = (Param)Param.fromIntent(getIntent());
    if (this.param == null) {
      this.param = new Param();
    }
    this.panel.init();
    this.panel.update();
    // Runs after init(), because showConnecting() needs the progressDrawable created there.
    uploadWifiInfo();
  }
  
  public static class Param
    extends AbsIntentParam
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public HardwareWifiSettingActivity.Param[] newParamArray(int paramAnonymousInt)
      {
        return new HardwareWifiSettingActivity.Param[paramAnonymousInt];
      }
      
      public HardwareWifiSettingActivity.Param createFromParcel(Parcel paramAnonymousParcel)
      {
        return readParam(paramAnonymousParcel);
      }
      
      public HardwareWifiSettingActivity.Param readParam(Parcel paramAnonymousParcel)
      {
        return new HardwareWifiSettingActivity.Param(paramAnonymousParcel);
      }
      
      public HardwareWifiSettingActivity.Param[] newArray(int paramAnonymousInt)
      {
        return newParamArray(paramAnonymousInt);
      }
    };
    public String bssid = "";
    public HardwareDetail device = null;
    public int scene = 1;
    public boolean skipDetail = false;
    public String wifiCredential = "";
    public String wifiPassword = "";
    public String wifiSsid = "";
    
    public Param() {}
    
    /**
     * Read order must match writeToParcel: scene, SSID, BSSID, password, device, skipDetail,
     * credential.
     */
    public Param(Parcel paramParcel)
    {
      this.scene = paramParcel.readInt();
      this.wifiSsid = paramParcel.readString();
      this.bssid = paramParcel.readString();
      this.wifiPassword = paramParcel.readString();
      this.device = ProtobufUtil.readMessage(paramParcel, HardwareDetail.class);
      // skipDetail is stored inverted: 0 means true
      this.skipDetail = (paramParcel.readInt() == 0);
      this.wifiCredential = paramParcel.readString();
    }
    
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      paramParcel.writeInt(this.scene);
      paramParcel.writeString(this.wifiSsid);
      paramParcel.writeString(this.bssid);
      paramParcel.writeString(this.wifiPassword);
      ProtobufUtil.writeMessage(paramParcel, this.device);
      paramParcel.writeInt(!this.skipDetail ? 1 : 0);
      paramParcel.writeString(this.wifiCredential);
    }
  }
  
  class Placeholder {}
  
  class WifiSettingPanel
    implements TextWatcher, TopBarView.OnTopBarButtonClickListener
  {
    TopBarView topBarView;
    
    WifiSettingPanel() {}
    
    public void afterTextChanged(Editable paramEditable)
    {
      update();
    }
    
    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
    
    void init()
    {
      HardwareWifiSettingActivity.this.setContentView(2131493059);
      this.topBarView = ((TopBarView)HardwareWifiSettingActivity.this.findViewById(2131304652));
      this.topBarView.setButton(1, 2131236417, 0);
      this.topBarView.setButton(2, 0, ResourceUtil.getString(2131828120));
      this.topBarView.setButton(8, 0, 0);
      this.topBarView.setOnButtonClickedListener(this);
      ((TextView)HardwareWifiSettingActivity.this.findViewById(2131301986)).setText(HardwareWifiSettingActivity.this.param.wifiSsid);
      ((TextView)HardwareWifiSettingActivity.this.findViewById(2131301987)).setText(HardwareWifiSettingActivity.this.param.wifiSsid);
      // Retry reruns the full flow, including the device step.
      HardwareWifiSettingActivity.this.findViewById(2131303110).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HardwareWifiSettingActivity.this.uploadWifiInfo();
        }
      });
      ProgressBar localProgressBar = (ProgressBar)HardwareWifiSettingActivity.this.findViewById(2131301052);
      HardwareWifiSettingActivity.this.progressDrawable = new CircleProgressDrawable();
      HardwareWifiSettingActivity.this.progressDrawable.setTrackColor(Color.parseColor("#F2F5FA"));
      HardwareWifiSettingActivity.this.progressDrawable.setGradientColors(Color.parseColor("#35acf9"), Color.parseColor("#2a82f0"));
      HardwareWifiSettingActivity.this.progressDrawable.setShowTrack(true);
      localProgressBar.setIndeterminateDrawable(HardwareWifiSettingActivity.this.progressDrawable);
    }
    
    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
    
    public void onTopBarViewButtonClicked(View paramView, int paramInt)
    {
      switch (paramInt)
      {
      default: 
        return;
      // Only button 1 closes the page.
      case 1: 
        break;
      }
      HardwareWifiSettingActivity.this.finish();
    }
    
    /**
     * Empty, so text changes have no effect.
     */
    void update() {}
  }
}
