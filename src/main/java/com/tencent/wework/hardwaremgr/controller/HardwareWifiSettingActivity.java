/*
 * Sends the chosen Wi-Fi credentials to a hardware device when it needs them, then uploads the
 * resulting WifiInfo to the server, showing a connecting spinner or a failure view with a retry
 * control. onCreate reads the Param, builds the views through WifiSettingPanel.init and starts
 * uploadWifiInfo at once; the retry control reruns that method. What happens after the upload
 * depends on the Param's scene, and finishing with a result dispatches TOPIC_HARDWARE codes 1001
 * and 1005, which HardwareWifiSelectActivity listens for. finish is overridden, so leaving the
 * page by any path cancels pending device-matcher work.
 */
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

public class HardwareWifiSettingActivity extends SuperActivity
{
  /**
   * Created in panel.init and used by showConnecting, so init must run before the first upload.
   */
  CircleProgressDrawable progressDrawable;
  Placeholder placeholder = new Placeholder();
  /**
   * Never null after onCreate; uploadWifiInfo reads device.hardwareInfo without checks, so callers
   * must supply a device with hardwareInfo.
   */
  Param param = null;
  WifiSettingPanel panel = new WifiSettingPanel();
  
  /**
   * 1001, carrying the WifiInfo, is dispatched before 1005; a select page that handles them in
   * that order starts its query and marks it pending before 1005 arrives, so 1005 does not close
   * it early.
   */
  private void finishWithResult(WifiInfo wifiInfo)
  {
    setResult(Activity.RESULT_OK);
    finish();
    ResourceUtil.getTopicBus().dispatch("TOPIC_HARDWARE", 1001, 0, 0, wifiInfo);
    ResourceUtil.getTopicBus().dispatch("TOPIC_HARDWARE", 1005, 0, 0, null);
  }
  
  /**
   * Shows the connecting view in place of the failure view; the drawable is reset before start on
   * every attempt, retries included.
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
  
  /**
   * The WifiInfo starts with the Param's SSID as UTF-8 bytes and an empty MAC address; a device
   * reply may replace both before the upload.
   */
  private void uploadWifiInfo()
  {
    final WifiInfo wifiInfo = new WifiInfo();
    wifiInfo.deviceid = this.param.device.hardwareInfo.deviceid;
    wifiInfo.ssid = StringUtil.utf8Bytes(this.param.wifiSsid);
    wifiInfo.macAddress = "".getBytes();
    // Wrapped in a Runnable so the upload can run straight away, or from the device callback once
    // the device reports a connection.
    final Runnable uploadTask = new Runnable()
    {
      public void run()
      {
        AppStoreService.getService().UploadWifiInfo(HardwareWifiSettingActivity.this.param.device.hardwareInfo, wifiInfo, new AppStoreService.UploadWifiInfoCallback()
        {
          public void onResult(int errCode)
          {
            Logger.v("HardwareWifiSettingActivity", new Object[] { "UploadWifiInfo.onResult", Integer.valueOf(errCode) });
            // Scene 1: success shows a toast and finishes with the result, failure shows the retry
            // view and keeps the page open. Scene 2 always finishes and stores the WifiInfo in the
            // device only on success. Any other scene does nothing here and leaves the connecting
            // view up.
            if (HardwareWifiSettingActivity.this.param.scene == 1)
            {
              if (errCode == 0)
              {
                ToastUtil.show(2131828117, 0);
                HardwareWifiSettingActivity.this.finishWithResult(wifiInfo);
              }
              else
              {
                HardwareWifiSettingActivity.this.showFailure();
              }
            }
            else if (HardwareWifiSettingActivity.this.param.scene == 2)
            {
              // detailParam holds the same device object, and the WifiInfo is stored in it before
              // obtainIntent builds the intent.
              HardwareDetailActivity.Param detailParam = new HardwareDetailActivity.Param();
              detailParam.deviceDetail = HardwareWifiSettingActivity.this.param.device;
              detailParam.method = 1;
              if (errCode == 0)
              {
                HardwareWifiSettingActivity.this.param.device.hardwareInfo.wifiInfo = wifiInfo;
                ToastUtil.show(2131828117, 0);
              }
              else
              {
                ToastUtil.show(2131828116, 0);
              }
              // With skipDetail set no detail page opens, but the page still finishes with the
              // result.
              if (!HardwareWifiSettingActivity.this.param.skipDetail) {
                HardwareWifiSettingActivity.this.startActivity(SuperActivity.obtainIntent(HardwareWifiSettingActivity.this, HardwareDetailActivity.class, detailParam));
              }
              HardwareWifiSettingActivity.this.finishWithResult(wifiInfo);
            }
          }
        });
      }
    };
    showConnecting();
    // Devices that need Wi-Fi configuration receive it first; the upload follows on success
    if (HardwareUtil.isNeedConfigWifi(this.param.device))
    {
      // Same id choice as the select page's BSSID query: rotateDeviceId, or fallbackDeviceId when
      // that is 0.
      long rotateDeviceId = this.param.device.hardwareInfo.rotateDeviceId;
      long deviceId = rotateDeviceId;
      if (rotateDeviceId == 0L) {
        deviceId = this.param.device.fallbackDeviceId;
      }
      HardwareUtil.sendWifiInfoToDevice(deviceId, this.param.wifiSsid, this.param.bssid, this.param.wifiPassword, this.param.wifiCredential, new HardwareMatcherCallback()
      {
        public void onMatchResult(int errorCode, int subCode, int cmdId, byte[] data)
        {
          if (errorCode == 0)
          {
            // The reply must be JSON whose wifi_connected is the string "true"; a missing key or
            // any other value shows the failure view and skips the upload.
            String json = StringUtil.bytesToString(data);
            Logger.v("HardwareWifiSettingActivity", new Object[] { "setWifiInfoToBluetoothDevice,cmdId", Integer.valueOf(cmdId), "data", json });
            try
            {
              JSONObject jsonObject = JSONObject.parseObject(json);
              if (!TextUtils.equals(jsonObject.getString("wifi_connected"), "true"))
              {
                HardwareWifiSettingActivity.this.showFailure();
                return;
              }
              // If parsing throws, or mac_address or wifi_name is absent so getBytes throws, the
              // exception is swallowed and the upload still runs with the fields set so far.
              // Example: no mac_address keeps the empty MAC and the Param's SSID.
              wifiInfo.macAddress = jsonObject.getString("mac_address").getBytes();
              wifiInfo.ssid = jsonObject.getString("wifi_name").getBytes();
            }
            catch (Throwable t) {}
            uploadTask.run();
            return;
          }
          // A non-zero errorCode from the device shows the failure view without uploading.
          HardwareWifiSettingActivity.this.showFailure();
        }
      });
      return;
    }
    uploadTask.run();
  }
  
  /**
   * Runs on every exit, including finishWithResult and top bar button 1; the null checks cover a
   * Param without a device.
   */
  public void finish()
  {
    super.finish();
    if ((this.param != null) && (this.param.device != null) && (this.param.device.hardwareInfo != null)) {
      HardwareMatcher.getInstance().cancelPending(this.param.device.hardwareInfo.rotateDeviceId);
    }
  }
  
  /**
   * param must be set before panel.init, which shows its SSID, and init must precede
   * uploadWifiInfo, which needs the progress drawable.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.param = (Param)Param.fromIntent(getIntent());
    if (this.param == null) {
      this.param = new Param();
    }
    this.panel.init();
    this.panel.update();
    uploadWifiInfo();
  }
  
  /**
   * writeToParcel and the Parcel constructor must keep the same order: scene, wifiSsid, bssid,
   * wifiPassword, device, skipDetail, wifiCredential.
   */
  public static class Param
    extends AbsIntentParam
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public HardwareWifiSettingActivity.Param[] newParamArray(int size)
      {
        return new HardwareWifiSettingActivity.Param[size];
      }
      
      public HardwareWifiSettingActivity.Param createFromParcel(Parcel source)
      {
        return readParam(source);
      }
      
      public HardwareWifiSettingActivity.Param readParam(Parcel source)
      {
        return new HardwareWifiSettingActivity.Param(source);
      }
      
      public HardwareWifiSettingActivity.Param[] newArray(int size)
      {
        return newParamArray(size);
      }
    };
    public String bssid = "";
    public HardwareDetail device = null;
    /**
     * Scene 1 keeps the page open when the upload fails; scene 2 always leaves, opening the detail
     * page unless skipDetail is set.
     */
    public int scene = 1;
    public boolean skipDetail = false;
    /**
     * Sent to the device along with the password; nothing on this page shows it.
     */
    public String wifiCredential = "";
    public String wifiPassword = "";
    public String wifiSsid = "";
    
    public Param() {}
    
    public Param(Parcel parcel)
    {
      this.scene = parcel.readInt();
      this.wifiSsid = parcel.readString();
      this.bssid = parcel.readString();
      this.wifiPassword = parcel.readString();
      this.device = ProtobufUtil.readMessage(parcel, HardwareDetail.class);
      // skipDetail is stored inverted: 0 means true
      this.skipDetail = (parcel.readInt() == 0);
      this.wifiCredential = parcel.readString();
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeInt(this.scene);
      parcel.writeString(this.wifiSsid);
      parcel.writeString(this.bssid);
      parcel.writeString(this.wifiPassword);
      ProtobufUtil.writeMessage(parcel, this.device);
      parcel.writeInt(!this.skipDetail ? 1 : 0);
      parcel.writeString(this.wifiCredential);
    }
  }
  
  class Placeholder {}
  
  /**
   * afterTextChanged calls update, whose body is empty, so text changes have no effect here.
   */
  class WifiSettingPanel
    implements TextWatcher, TopBarView.OnTopBarButtonClickListener
  {
    TopBarView topBarView;
    
    WifiSettingPanel() {}
    
    public void afterTextChanged(Editable s)
    {
      update();
    }
    
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    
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
      // Retry reruns the whole sequence from the start, including the device step when the device
      // needs it.
      HardwareWifiSettingActivity.this.findViewById(2131303110).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HardwareWifiSettingActivity.this.uploadWifiInfo();
        }
      });
      ProgressBar progressBar = (ProgressBar)HardwareWifiSettingActivity.this.findViewById(2131301052);
      HardwareWifiSettingActivity.this.progressDrawable = new CircleProgressDrawable();
      HardwareWifiSettingActivity.this.progressDrawable.setTrackColor(Color.parseColor("#F2F5FA"));
      HardwareWifiSettingActivity.this.progressDrawable.setGradientColors(Color.parseColor("#35acf9"), Color.parseColor("#2a82f0"));
      HardwareWifiSettingActivity.this.progressDrawable.setShowTrack(true);
      progressBar.setIndeterminateDrawable(HardwareWifiSettingActivity.this.progressDrawable);
    }
    
    public void onTextChanged(CharSequence text, int start, int before, int count) {}
    
    /**
     * Only button 1 acts, closing the page through the overridden finish so pending matcher work
     * is cancelled.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
      switch (buttonId)
      {
      default: 
        return;
      case 1: 
        break;
      }
      HardwareWifiSettingActivity.this.finish();
    }
    
    void update() {}
  }
}
