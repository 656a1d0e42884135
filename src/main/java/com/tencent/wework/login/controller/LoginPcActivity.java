/*
 * Drives the phone-side screen that either confirms or refuses a desktop QR-code login, or shows a
 * desktop session that is already signed in and can be signed out. Launch extras hold the code,
 * the device type and the login type, and initData reads them. refreshView then builds every view
 * from loginType and deviceType. Confirming a type-2 login goes through loginByQrCode, whose
 * callback moves loginState and either closes the screen or turns the confirm button into a
 * rescan. Type-3 actions, the sign-out and the push-stop switch, run as confirm dialogs that call
 * the profile's services and then finish the screen or redraw it.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.IKickPcOutCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import unnamed.ActivityConfig;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

@ActivityConfig(1)
public class LoginPcActivity extends SuperActivity implements View.OnClickListener, OnTopBarButtonClickListener
{
  private final String TAG = "loginPc";
  private TopBarView mTopBarView = null;

  private int deviceType;
  private ImageView deviceIconView;
  private WWIconButton confirmButton = null;
  private WWIconButton cancelButton = null;
  /**
   * Raw code from the "login_qr_code" extra; it is null when that extra is absent, and it is
   * passed unchanged to both the accept and the refuse requests.
   */
  private String mCode = null;
  private TextView errorTipView = null;
  private TextView descriptionView = null;
  private TextView hintView = null;
  private CommonItemView stopPushItemView = null;
  private static final int LOGIN_STATE_START = 1;
  private static final int LOGIN_STATE_SUCESS = 2;
  private static final int LOGIN_STATE_FAILURE = 3;
  private TextView extraItemView = null;

  /**
   * Builds the launch intent from the application context rather than an activity, which is why
   * FLAG_ACTIVITY_NEW_TASK is required; CLEAR_TOP reuses an existing instance by clearing the
   * activities above it. Its parameter order is (deviceType, loginType), the reverse of
   * startLoginPcActivity.
   */
  public static Intent createIntent(String code, int deviceType, int loginType) {
    Intent intent = new Intent(ResourceUtil.appContext, LoginPcActivity.class);
    intent.putExtra("login_qr_code", code);
    intent.putExtra("extra_login_device_type", deviceType);
    intent.putExtra("extra_login_type", loginType);
    intent.putExtra("popupAnimation", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }
  
  /**
   * Returns false without starting anything when a type-2 login has no code or there is no
   * activity; the extras match createIntent, but no task flags are added because an activity
   * context is used.
   */
  public static boolean startLoginPcActivity(Activity activity, String code, int loginType, int deviceType) {
    if ((code == null) && (loginType == 2)) {
      return false;
    }
    if (activity == null) {
      return false;
    }
    Intent intent = new Intent(activity, LoginPcActivity.class);
    intent.putExtra("login_qr_code", code);
    intent.putExtra("extra_login_device_type", deviceType);
    intent.putExtra("extra_login_type", loginType);
    intent.putExtra("popupAnimation", true);
    activity.startActivity(intent);
    return true;
  }

  private int loginType = 2;
  /**
   * -1 means no attempt yet; loginByQrCode and handleLoginFailure then move it through the
   * LOGIN_STATE_* values, and performConfirm reads it to decide what a confirm tap does.
   */
  private int loginState = -1;

  /**
   * Always records the failure so that the next confirm reopens the scanner, but only type-2
   * screens show the error tip.
   */
  private void handleLoginFailure(int errCode) {
    loginState = LOGIN_STATE_FAILURE;
    if (loginType == 2) {
      showErrorTip(errCode);
    }
  }

  /**
   * Error 19 gets its own message and every other code gets a generic one; the confirm button is
   * relabelled to match the rescan action that performConfirm now takes.
   */
  private void showErrorTip(int errCode) {
    String tip;
    
    if (errCode == 19) {
      tip = ResourceUtil.getString(2131829278);
    } else {
      tip = ResourceUtil.getString(2131829355);
    }

    errorTipView.setText(tip);
    errorTipView.setVisibility(View.VISIBLE);
    confirmButton.setText(2131829342);
  }

  /**
   * Button 1 is the left icon that onTopBarViewButtonClicked treats as refuse-and-close; the title
   * text in slot 2 depends on the login type.
   */
  private void updateTopBarButtons() {
    mTopBarView.setButton(1, 2131236456, -1);
    if (loginType == 2) {
      mTopBarView.setButton(2,
          -1, 2131829335);
    } else {
      mTopBarView.setButton(2,
          -1, 2131829339);
    }
  }

  private void openScanner() {
    MK.service(IAccount.class).startScanner(this);
    finish();
  }

  /**
   * Refuses by sending the same code through LoginByQrCode with type 3; the result is only logged,
   * so callers finish the screen without waiting for it.
   */
  private void refuseLogin() {
    Application.getInstance().GetProfileManager().GetCurrentProfile()
        .getServiceManager().GetLoginService().LoginByQrCode(mCode, 3, new ILoginByQrCodeCallback() {
          @Override
          public void onResult(int erro, int deviceType) {
            Logger.d("loginPc", "login refuse erro:",erro);
          }
        });
  }

  private void loadStopPushSetting() {
    if (loginType == 3) {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_STOP_APP_PUSH");
    }
  }

  /**
   * Maps the two known device types to their own names, and any other value to a generic name; the
   * description, confirm label and kick-out prompt all reuse this name.
   */
  private String getDeviceTypeName () {
    String name;
    switch (deviceType) {
      case 65538:
        name = ResourceUtil.getString(2131829474);
        break;
      case 131075:
        name = ResourceUtil.getString(2131829049);
        break;
      default:
        name = ResourceUtil.getString(2131830835);
        break;
    }

    return name;
  }

  /**
   * Sets loginState to LOGIN_STATE_START before the request, so a repeated confirm tap matches
   * neither branch of performConfirm and sends no second request.
   */
  private void loginByQrCode() {
    LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile()
            .getServiceManager().GetLoginService();
    loginState = LOGIN_STATE_START;
    Logger.d("loginPc", "loginByQrCode mLoginType: ", loginType, " mCode: ", mCode);
    loginService.LoginByQrCode(mCode, loginType, new ILoginByQrCodeCallback() {
      @Override
      public void onResult(int erro, int deviceType) {
        Logger.d("loginPc", "loginByQrCode erro:", erro, " deviceType: ", deviceType,
                " mLoginType: ", loginType, " mCode: ", mCode);
        dismissProgress();
        // Error 0 and error 20 both count as success, but only for type 2; in every other case,
        // including any error on a type-3 screen, control goes to handleLoginFailure.
        if ((erro == 0 || erro == 20) && loginType == 2) {
          loginState = LOGIN_STATE_SUCESS;
          // Success asks the account service to recheck the desktop status before the screen
          // closes.
          MK.service(IAccount.class).checkPcStatus(null);

          finish();
        } else {
          handleLoginFailure(erro);
        }
      }
    });
  }

  @Override
  public void bindView() {
    super.bindView();
    mTopBarView = ((TopBarView) findViewById(2131304701));
    deviceIconView = (ImageView) findViewById(2131302359);
    confirmButton = ((WWIconButton) findViewById(2131301169));
    cancelButton = ((WWIconButton) findViewById(2131301148));
    descriptionView = ((TextView) findViewById(2131302357));
    hintView = ((TextView) findViewById(2131302358));
    errorTipView = ((TextView) findViewById(2131301157));
    stopPushItemView = ((CommonItemView) findViewById(2131302410));
    extraItemView = ((TextView) findViewById(2131302411));
  }

  private static class RawInnerEvent {
    public static final int TERMINATE_FEEDBACK_ACTIVITY = 6;
    private static final int PUSH_LOGOUT_EVENT = 4;
  }

  @Override
  public void finish() {
    super.finish();
  }

  @Override
  public void initData(Context c, AttributeSet attrs) {
    super.initData(c, attrs);
    mCode = getIntent().getStringExtra("login_qr_code");
    loginType = getIntent().getIntExtra("extra_login_type", 2);
    deviceType = getIntent().getIntExtra("extra_login_device_type", 65538);
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(2131494797);
    return null;
  }

  @Override
  public void initView() {
    super.initView();
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    cancelButton.setVisibility(View.GONE);
    mTopBarView.setOnButtonClickedListener(this);
    stopPushItemView.setOnClickListener(this);
    refreshView();
  }

  @Override
  public void onClick(View v) {
    if (confirmButton == v) {
      if (!NetworkUtil.isNetworkConnected()) {
        DialogUtil.showMessageDialog(this, null, ResourceUtil.getString(2131829408), ResourceUtil.getString(2131823994), null);
        return;
      }
      if (loginType == 2) {
        performConfirm();
      } else if (loginType == 3) {
        showKickOutDialog();
      }
    } else if ((cancelButton == v) && (loginType == 2)) {
      refuseLogin();
      finish();
    }
  }

  @Override
  public void onTPFEvent(String event, int notiId, int intParam1, int intParam2, Object objParam) {
    super.onTPFEvent(event, notiId, intParam1, intParam2, objParam);
    if ("wework.login.event".equals(event)) {
      if ((RawInnerEvent.TERMINATE_FEEDBACK_ACTIVITY == notiId) && (loginType == 2)) {
        finish();
      } else if ((RawInnerEvent.PUSH_LOGOUT_EVENT == notiId) && (loginType == 3)) {
        finish();
      }
    }
  }

  /**
   * Button 1 refuses and closes for either login type.
   */
  public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
    if (buttonId == 1) {
      refuseLogin();
      finish();
    }
  }

  @Override
  public void refreshView() {
    updateDescription();
    updateTopBarButtons();
    updateConfirmButton();
    updateCancelButton();
    updateDeviceIcon();
    loadStopPushSetting();
    updateStopPushItem();
  }

  private void updateDeviceIcon() {
    // 判断当前设备是否处于安静模式
    ISetting logic = MK.service(ISetting.class);
    boolean isInSilentMode = false;
    if (logic != null) {
      isInSilentMode = logic.isSilent();
    }
    Logger.u("loginPc", "updateLoginPcICon mDeviceType", deviceType);
    // The silent flag picks between two icons for 65538 and for unknown types, while 131075 has a
    // single icon.
    switch (deviceType) {
      case 65538:
        if (isInSilentMode) {
          deviceIconView.setImageResource(2131234646);
        } else {
          deviceIconView.setImageResource(2131234645);
        }

        break;

      case 131075:
        deviceIconView.setImageResource(2131234644);

        break;
      default:
        if (isInSilentMode) {
          deviceIconView.setImageResource(2131234653);
        } else {
          deviceIconView.setImageResource(2131234652);
        }
    }
  }

  private void updateConfirmButton() {
    // The margin is changed on the button's existing layout params; login types other than 2 and 3
    // keep the layout's default margin and text.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
    if (loginType == 2) {
      params.topMargin = ResourceUtil.getDimensionPixelSize(2131166446);
      confirmButton.setText(2131829296);
    } else if (loginType == 3) {
      params.topMargin = ResourceUtil.getDimensionPixelSize(2131166447);
      confirmButton.setText(ResourceUtil.getString(2131829336, getDeviceTypeName()));
    }
  }

  private void updateDescription() {
    String deviceTypeName = getDeviceTypeName();
    String description = null;
    if (loginType == 2) {
      description = ResourceUtil.getString(2131829334, deviceTypeName);
    } else if (loginType == 3) {
      description = ResourceUtil.getString(2131829351, deviceTypeName);
    }

    descriptionView.setText(description);
  }

  private void updateCancelButton() {
    // The text is set only when the button is visible, and the button is visible only for type 2.
    ViewUtils.setVisible(cancelButton, (loginType == 2));
    if (ViewUtils.isVisible(cancelButton)) {
      cancelButton.setText(2131829333);
    }
  }

  private void updateStopPushItem() {
    if (loginType == 2) {
      stopPushItemView.setVisibility(View.GONE);
      extraItemView.setVisibility(View.GONE);
    } else if (loginType == 3) {
      extraItemView.setVisibility(View.GONE);
      stopPushItemView.setShowSwitch(true);
      stopPushItemView.setSwitchEnabled(true);
      stopPushItemView.setContentInfo(ResourceUtil.getString(2131829349));
      stopPushItemView.setVisibility(View.GONE);

      cancelButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(2131234641), null);

      // The switch state is read fresh from the profile setting, and tapping its accessory opens
      // the confirm dialog rather than toggling the switch directly.
      boolean isStopPush = Application.getInstance().GetProfileManager().GetCurrentProfile()
              .getSettings().getBool("KEY_STOP_APP_PUSH");
      stopPushItemView.setAccessoryChecked(isStopPush, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showStopPushDialog();
        }
      });
    }



  }
  
  /**
   * Drives the confirm button for type 2: the first tap (state -1) sends the login, and after a
   * failure (state 3) it opens the scanner and closes this screen. While a request is running or
   * after success, it does nothing.
   */
  private void performConfirm() {
    if (loginState == 3) {
      openScanner();
    } else if (loginState == -1) {
      loginByQrCode();
    }
  }

  private void showKickOutDialog() {
    DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131829337, getDeviceTypeName()), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          kickPcOut();
        }
      }
    });
  }

  /**
   * Passes this screen's deviceType with an empty string; on code 0 it sends account message 4 and
   * closes, and on any other code it shows a toast and leaves the screen open.
   */
  private void kickPcOut() {
    Logger.d("loginPc", "sendLogout");
    Application.getInstance().GetProfileManager().GetCurrentProfile()
        .getServiceManager().GetDepartmentService().KickPCOut(deviceType, "", new IKickPcOutCallback() {
          @Override
          public void onResult(int errorCode) {
            Logger.d("loginPc", "sendLogout() KickPCOut errorCode", errorCode);
            if (errorCode == 0) {
              MK.service(IAccount.class).notifyAccountMsg(4, -1);
              finish();
            } else {
              ToastUtil.showToast(2131829338, 3);
            }
          }
        });
  }

  private void showStopPushDialog() {
    // This value is captured by the dialog listener, so the value written back is the inverse of
    // the one shown, even if the setting changed while the dialog was open.
    boolean isStopPush = Application.getInstance().GetProfileManager().GetCurrentProfile()
            .getSettings().getBool("KEY_STOP_APP_PUSH");
    String title;
    String message;

    if (isStopPush) {
      message = ResourceUtil.getString(2131829344);
    } else {
      message = ResourceUtil.getString(2131829350);
    }

    if (isStopPush) {
      title = ResourceUtil.getString(2131829343);
    } else {
      title = ResourceUtil.getString(2131829349);
    }

    DialogUtil.showConfirmDialog(this, title, message, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          // After storing the flipped value, refreshView redraws the switch and checkPcStatus asks
          // the account service to recheck.
          Application.getInstance().GetProfileManager().GetCurrentProfile()
              .getSettings().setBool("KEY_STOP_APP_PUSH", !isStopPush);
          refreshView();

          MK.service(IAccount.class).checkPcStatus(null);
        }
      }
    });
  }
}
