/*
 * Lets the user pick the Wi-Fi network a hardware device should join, then routes on to the
 * password page, the open-network setting page or the other-network page. onCreate reads the Param
 * from the intent, builds the WifiSelectPanel views, fills the BSSID line and registers on the
 * topic bus. onResume and network-change events rerun panel.update, which derives wifiState from
 * the current Wi-Fi connection; the action button later branches on that stored state and on
 * whether the network is secured. TOPIC_HARDWARE events 1001 and 1002, or top bar button 1, start
 * a server query that chooses between the hardware detail page and a fallback intent, and
 * queryInProgress keeps event 1005 from closing the page while that query is pending.
 */
package com.tencent.wework.hardwaremgr.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatIntentFactory;
import unnamed.Hardware;
import unnamed.HardwareDetail;
import unnamed.HardwareMatcher;
import unnamed.HardwareMatcherCallback;
import unnamed.HardwareMatchingItem;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.HardwareUtil;

public class HardwareWifiSelectActivity extends SuperActivity
{
  /**
   * onCreate registers and onDestroy unregisters this same array, so both calls cover the same set
   * of topics.
   */
  static final String[] TOPICS = { "topic_network_change", "TOPIC_HARDWARE" };
  /**
   * Never null after onCreate, which substitutes a default Param when the intent carries none; its
   * device may still be null.
   */
  Param intentParam = null;
  /**
   * True from the moment a matching query is sent until its callback has finished the page;
   * onTPFEvent checks it before acting on event 1005.
   */
  private boolean queryInProgress = false;
  /**
   * Its views are bound only in panel.init, so panel.update and anything that touches its views
   * must run after init.
   */
  WifiSelectPanel panel = new WifiSelectPanel();
  
  /**
   * Asks the server about this one device's binding and permissions, and leaves the page on every
   * answer; with no device or hardwareInfo it only logs and returns, so the page stays open and no
   * progress is shown.
   */
  private void gotoHardwareIfBound()
  {
    if ((this.intentParam == null) || (this.intentParam.device == null) || (this.intentParam.device.hardwareInfo == null))
    {
      Logger.debug("HardwareWifiSelectActivity", new Object[] { "checkGoto device is null" });
      return;
    }
    // Set before the request goes out, so a 1005 event that arrives meanwhile does not finish the
    // page under the pending callback.
    this.queryInProgress = true;
    showProgress(ResourceUtil.getString(2131824120));
    // The query is a one-element list keyed only by rotateDeviceId, and only the first Hardware in
    // the reply is read.
    HardwareMatchingItem matchingItem = new HardwareMatchingItem();
    matchingItem.rotateDeviceId = this.intentParam.device.hardwareInfo.rotateDeviceId;
    ArrayList matchingItems = new ArrayList();
    matchingItems.add(matchingItem);
    Logger.debug("HardwareWifiSelectActivity", new Object[] { "QueryHardwareMatchingInfo,rotateDeviceId", Long.valueOf(matchingItem.rotateDeviceId) });
    AppStoreService.getService().QueryHardwareMatchingInfo(1, matchingItems, new AppStoreService.QueryHardwareMatchingInfoCallback()
    {
      public void onResult(int errCode, List<Hardware> list)
      {
        Object listSize;
        if (list == null) {
          listSize = "null";
        } else {
          listSize = Integer.valueOf(list.size());
        }
        Logger.debug("HardwareWifiSelectActivity", new Object[] { "QueryHardwareMatchingInfo,onResult", Integer.valueOf(errCode), "size", listSize });
        // A non-zero error code, a null list or an empty list all lead to the fallback page.
        if ((errCode == 0) && (list != null) && (!list.isEmpty()))
        {
          Hardware hardware = list.get(0);
          Logger.debug("HardwareWifiSelectActivity", new Object[] { "QueryHardwareMatchingInfo,isBind", Boolean.valueOf(hardware.isBind), "hasManagePermission", Boolean.valueOf(hardware.hasManagePermission), "hasAddPermission", Boolean.valueOf(hardware.hasAddPermission) });
          // The detail page opens when the device is unbound and the user may add it, or bound and
          // the user may manage it; either permission missing gives the fallback page. Example:
          // isBind true with hasManagePermission false leads to startFallbackPage.
          if (!hardware.isBind) {
            if (hardware.hasAddPermission) {
              Intent intent;
              intent = MK.service(IHardware.class).obtainIntent_HardwareDetailActivity(HardwareWifiSelectActivity.this, HardwareWifiSelectActivity.this.intentParam.device);
              // With FLAG_ACTIVITY_CLEAR_TOP, pages above an existing detail page
              // in the task are cleared.
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              HardwareWifiSelectActivity.this.startActivity(intent);
            } else {
              HardwareWifiSelectActivity.this.startFallbackPage();
            }
          } else if (hardware.hasManagePermission) {
            Intent intent;
            intent = MK.service(IHardware.class).obtainIntent_HardwareDetailActivity(HardwareWifiSelectActivity.this, HardwareWifiSelectActivity.this.intentParam.device);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            HardwareWifiSelectActivity.this.startActivity(intent);
          } else {
            HardwareWifiSelectActivity.this.startFallbackPage();
          }
        }
        else
        {
          HardwareWifiSelectActivity.this.startFallbackPage();
        }
        // Runs after every branch, so the page always closes once a reply arrives; the flag is
        // cleared last, after finish.
        HardwareWifiSelectActivity.this.dismissProgress();
        HardwareWifiSelectActivity.this.finish();
        HardwareWifiSelectActivity.this.queryInProgress = false;
      }
    });
  }
  
  /**
   * Copies the scene only when it is 1 or 2; any other value leaves the target Param's own
   * default. skipDetail is passed on as isSetupMode.
   */
  private void openOtherNetworkPage()
  {
    HardwareOtherNetworkActivity.Param param = new HardwareOtherNetworkActivity.Param();
    if (this.intentParam.scene == 1) {
      param.scene = 1;
    }
    if (this.intentParam.scene == 2) {
      param.scene = 2;
    }
    param.isSetupMode = this.intentParam.skipDetail;
    param.deviceDetail = this.intentParam.device;
    startActivity(obtainIntent(this, HardwareOtherNetworkActivity.class, param));
  }
  
  /**
   * A preset BSSID from the Param wins and no device query is made; otherwise the BSSID is asked
   * from the device, using fallbackDeviceId when rotateDeviceId is 0.
   */
  private void showBssid()
  {
    if (!TextUtils.isEmpty(this.intentParam.presetBssid))
    {
      this.panel.bssidView.setText(getString(2131828074, new Object[] { this.intentParam.presetBssid }));
      return;
    }
    if ((this.intentParam.device == null) || (this.intentParam.device.hardwareInfo == null)) {
      return;
    }
    long rotateDeviceId = this.intentParam.device.hardwareInfo.rotateDeviceId;
    long deviceId = rotateDeviceId;
    if (rotateDeviceId == 0L) {
      deviceId = this.intentParam.device.fallbackDeviceId;
    }
    HardwareMatcher.getInstance().queryBssid(deviceId, new HardwareMatcherCallback()
    {
      public void onMatchResult(int errorCode, int subCode, int cmdId, byte[] data)
      {
        // A non-zero errorCode leaves the BSSID line as it was.
        if (errorCode == 0)
        {
          StringBuilder bssid = new StringBuilder(StringUtil.bytesToHex(data));
          // Separate every byte of the hex string with a colon
          if ((!TextUtils.isEmpty(bssid)) && (bssid.length() >= 8)) {
            for (int i = 2; i < bssid.length(); i = i + 1 + 2) {
              bssid.insert(i, ":");
            }
          }
          HardwareWifiSelectActivity.this.panel.bssidView.setText(HardwareWifiSelectActivity.this.getString(2131828074, new Object[] { bssid }));
        }
      }
    });
  }
  
  /**
   * Used whenever the device is unknown to the server, the query fails or the user lacks the
   * permission needed.
   */
  private void startFallbackPage()
  {
    ResourceUtil.startIntent(this, ChatIntentFactory.createIntent(true, 3));
  }
  
  /**
   * Order matters: the Param must be read before panel.init, which reads showMenu, and init must
   * precede update and showBssid, which write to the views it binds.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    SS.report(79503258, "hd_add_bt_wifi_show", 1);
    ResourceUtil.getTopicBus().register(this, TOPICS);
    this.intentParam = (Param)Param.fromIntent(getIntent());
    if (this.intentParam == null) {
      this.intentParam = new Param();
    }
    this.panel.init();
    this.panel.update();
    showBssid();
  }
  
  public void onDestroy()
  {
    super.onDestroy();
    ResourceUtil.getTopicBus().unregister(this, TOPICS);
  }
  
  public void onResume()
  {
    super.onResume();
    this.panel.update();
  }
  
  public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data)
  {
    super.onTPFEvent(topic, what, arg1, arg2, data);
    // A network change re-derives wifiState, the SSID text and the visibility of the other-network
    // row.
    if (topic.equals("topic_network_change"))
    {
      this.panel.update();
    }
    else if (topic.equals("TOPIC_HARDWARE"))
    {
      StringBuilder logText = new StringBuilder();
      logText.append("msgCode:");
      logText.append(what);
      Logger.debug("HardwareWifiSelectActivity", new Object[] { logText.toString() });
      // 1001 and 1002 start the matching query; 1005 closes the page only when no query is
      // pending; any other code is only logged.
      switch (what)
      {
      default: 
        break;
      case 1001: 
      case 1002: 
        gotoHardwareIfBound();
        break;
      case 1005: 
        if (!this.queryInProgress) {
          finish();
        }
        break;
      }
    }
  }
  
  /**
   * Set from the current Wi-Fi connection in WifiSelectPanel.update; the action button reads this
   * stored value rather than checking the connection again.
   */
  static enum UIState
  {
    NO_WIFI_CONNECT,  HAVE_WIFI_CONNECT;
    
    private UIState() {}
  }
  
  /**
   * writeToParcel and the Parcel constructor must keep the same field order: scene, showMenu,
   * device, skipDetail, presetBssid.
   */
  public static class Param
    extends AbsIntentParam
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      public HardwareWifiSelectActivity.Param[] newParamArray(int size)
      {
        return new HardwareWifiSelectActivity.Param[size];
      }
      
      public HardwareWifiSelectActivity.Param createFromParcel(Parcel source)
      {
        return readParam(source);
      }
      
      public HardwareWifiSelectActivity.Param readParam(Parcel source)
      {
        return new HardwareWifiSelectActivity.Param(source);
      }
      
      public HardwareWifiSelectActivity.Param[] newArray(int size)
      {
        return newParamArray(size);
      }
    };
    public HardwareDetail device = null;
    public String presetBssid = null;
    /**
     * openOtherNetworkPage and the password path forward only the values 1 and 2; the open-network
     * path copies the value as it is.
     */
    public int scene = 1;
    /**
     * When true, top bar button 8 is given a label; that button opens the device detail page and
     * closes this one.
     */
    public boolean showMenu = false;
    /**
     * Forwarded to the next page as isSetupMode or skipDetail.
     */
    public boolean skipDetail = false;
    
    public Param() {}
    
    public Param(Parcel parcel)
    {
      this.scene = parcel.readInt();
      this.showMenu = (parcel.readInt() == 1);
      this.device = ProtobufUtil.readMessage(parcel, HardwareDetail.class);
      // skipDetail is stored inverted: 0 means true
      this.skipDetail = (parcel.readInt() == 0);
      this.presetBssid = parcel.readString();
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeInt(this.scene);
      parcel.writeInt(this.showMenu ? 1 : 0);
      ProtobufUtil.writeMessage(parcel, this.device);
      parcel.writeInt(!this.skipDetail ? 1 : 0);
      parcel.writeString(this.presetBssid);
    }
  }
  
  /**
   * Holds this page's views: init binds them once, update refreshes them from the Wi-Fi state, and
   * it handles clicks from both the content views and the top bar.
   */
  class WifiSelectPanel
    implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
  {
    TextView bssidView;
    Button actionButton;
    TextView deviceNameView;
    View settingsRow;
    TextView ssidView;
    HardwareWifiSelectActivity.UIState wifiState = HardwareWifiSelectActivity.UIState.HAVE_WIFI_CONNECT;
    TopBarView topBarView;
    
    WifiSelectPanel() {}
    
    void init()
    {
      HardwareWifiSelectActivity.this.setContentView(2131493058);
      this.topBarView = ((TopBarView)HardwareWifiSelectActivity.this.findViewById(2131304652));
      this.topBarView.setButton(1, 2131236417, 0);
      this.topBarView.setButton(2, 0, 2131828113);
      if (HardwareWifiSelectActivity.this.intentParam.showMenu) {
        this.topBarView.setButton(8, 0, 2131821242);
      } else {
        this.topBarView.setButton(8, 0, 0);
      }
      this.topBarView.setOnButtonClickedListener(this);
      this.deviceNameView = ((TextView)HardwareWifiSelectActivity.this.findViewById(2131298749));
      this.actionButton = ((Button)HardwareWifiSelectActivity.this.findViewById(2131298044));
      this.actionButton.setOnClickListener(this);
      this.settingsRow = HardwareWifiSelectActivity.this.findViewById(2131298046);
      this.settingsRow.setOnClickListener(this);
      this.ssidView = ((TextView)HardwareWifiSelectActivity.this.findViewById(2131305550));
      this.bssidView = ((TextView)HardwareWifiSelectActivity.this.findViewById(2131301201));
    }
    
    /**
     * The other-network row opens its page directly; the action button first checks the wifiState
     * left by the last update.
     */
    public void onClick(View view)
    {
      switch (view.getId())
      {
      default: 
        return;
      case 2131304165: 
        HardwareWifiSelectActivity.this.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        return;
      case 2131298046: 
        HardwareWifiSelectActivity.this.openOtherNetworkPage();
        return;
      case 2131298044: 
        break;
      }
      // Without a Wi-Fi connection the user is sent to the other-network page to choose a network
      // by hand.
      switch (HardwareWifiSelectActivity.this.panel.wifiState)
      {
      default: 
        return;
      case NO_WIFI_CONNECT: 
        HardwareWifiSelectActivity.this.openOtherNetworkPage();
        return;
      case HAVE_WIFI_CONNECT: 
        break;
      }
      // An unsecured network needs no password, so the password page is skipped and
      // HardwareWifiSettingActivity starts at once with an empty password and the current SSID and
      // BSSID.
      if (!NetworkUtil.isWifiSecured(ResourceUtil.appContext))
      {
        HardwareWifiSettingActivity.Param settingParam = new HardwareWifiSettingActivity.Param();
        settingParam.bssid = NetworkUtil.getBSSID();
        settingParam.device = HardwareWifiSelectActivity.this.intentParam.device;
        settingParam.scene = HardwareWifiSelectActivity.this.intentParam.scene;
        settingParam.wifiSsid = NetworkUtil.getSSID();
        settingParam.wifiPassword = "";
        settingParam.skipDetail = HardwareWifiSelectActivity.this.intentParam.skipDetail;
        HardwareWifiSelectActivity.this.startActivity(SuperActivity.obtainIntent(HardwareWifiSelectActivity.this, HardwareWifiSettingActivity.class, settingParam));
        return;
      }
      // A secured network goes to the password page with the current SSID and BSSID; its scene is
      // set only for 1 and 2.
      HardwareWifiPwdActivity.Param pwdParam = new HardwareWifiPwdActivity.Param();
      switch (HardwareWifiSelectActivity.this.intentParam.scene)
      {
      case 1: 
        pwdParam.scene = 1;
        break;
      case 2: 
        pwdParam.scene = 2;
        break;
      default: 
        break;
      }
      pwdParam.deviceDetail = HardwareWifiSelectActivity.this.intentParam.device;
      pwdParam.ssid = NetworkUtil.getSSID();
      pwdParam.bssid = NetworkUtil.getBSSID();
      pwdParam.isSetupMode = HardwareWifiSelectActivity.this.intentParam.skipDetail;
      HardwareWifiSelectActivity.this.startActivity(SuperActivity.obtainIntent(HardwareWifiSelectActivity.this, HardwareWifiPwdActivity.class, pwdParam));
    }
    
    /**
     * Button 1 runs the matching query, which closes the page once answered but does nothing when
     * no device was passed; button 8 opens the detail page with method 1 and finishes this one.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
      switch (buttonId)
      {
      default: 
        return;
      case 1: 
        HardwareWifiSelectActivity.this.gotoHardwareIfBound();
        return;
      case 8: 
        break;
      }
      HardwareDetailActivity.Param param = new HardwareDetailActivity.Param();
      param.deviceDetail = HardwareWifiSelectActivity.this.intentParam.device;
      param.method = 1;
      HardwareWifiSelectActivity.this.startActivity(SuperActivity.obtainIntent(HardwareWifiSelectActivity.this, HardwareDetailActivity.class, param));
      HardwareWifiSelectActivity.this.finish();
    }
    
    /**
     * Both states give the action button the same text; they differ only in the SSID shown and in
     * whether the other-network row is visible.
     */
    void update()
    {
      if (NetworkUtil.isWifiConnected()) {
        this.wifiState = HardwareWifiSelectActivity.UIState.HAVE_WIFI_CONNECT;
      } else {
        this.wifiState = HardwareWifiSelectActivity.UIState.NO_WIFI_CONNECT;
      }
      // The row for other networks shows only while Wi-Fi
      // is connected.
      switch (this.wifiState)
      {
      case HAVE_WIFI_CONNECT: 
        this.ssidView.setText(NetworkUtil.getSSID());
        this.actionButton.setText(ResourceUtil.getString(2131828048));
        this.settingsRow.setVisibility(View.VISIBLE);
        break;
      case NO_WIFI_CONNECT: 
        this.ssidView.setText("");
        this.actionButton.setText(ResourceUtil.getString(2131828048));
        this.settingsRow.setVisibility(View.GONE);
        break;
      default: 
        break;
      }
      // Any exception, such as one from a missing device or hardwareInfo, is swallowed and leaves
      // the device name as it was.
      try
      {
        this.deviceNameView.setText(HardwareUtil.getDeviceDisplayName(HardwareWifiSelectActivity.this.intentParam.device.hardwareInfo));
      }
      catch (Throwable t) {}
    }
  }
}
