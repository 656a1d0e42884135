/*
 * Shows one enterprise handed over by a caller and lets the user enter it, leave it, or create a
 * new one. obtainIntent stores the entity in EnterpriseSelectionManager and puts the page type and
 * back-home flag in the intent. initData reads both back, and initView and updateView then build
 * the top bar, extra buttons and info card from them. Tapping enter may first bind Weixin, then
 * passes a captcha check for confirmed corps, then calls enterEnterprise, refreshes corp info,
 * checks the financial splash page under request 4097 and finally switches enterprise. With the
 * back-home flag set, back logs out and each resume reloads the enterprise list through handler
 * message 257.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.TpfEventListener;
import unnamed.ActivityConfig;
import unnamed.ChatIntentFactory;
import unnamed.ChannelHelper;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.DropdownMenuItem;

@ActivityConfig(1)
public class NormalEnterpriseInfoActivity extends SuperActivity
  implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, TpfEventListener
{
  private int bindEmailStatus;
  private TextView enterButton = null;
  private TextView extraButtonFirst = null;
  private TextView extraButtonSecond = null;
  /**
   * Photo source for the info card. initData takes it from staff info and, for one fixed corp id,
   * replaces it with the work card image bytes turned into a string.
   */
  private String headImageUrl = null;
  private CommonInfoCardView infoCard = null;
  private long corpId;
  /**
   * Page type from the intent extra, default 0. It picks the top bar layout (6 and 7, 65535, or
   * any other), whether the extra buttons show (22), the return path after exiting (2, 12, 13) and
   * an extra stats event (17 to 20).
   */
  private int fromPageType = 0;
  /**
   * When true, back logs out instead of closing, each resume refreshes the enterprise list, and
   * the 6/7 top bar may offer the create button.
   */
  private boolean isBackHome = false;
  /**
   * Receives the result of the captcha check that handleEnterBtnClick starts for confirmed corps.
   */
  private ILoginCallback loginCallback;
  private DropdownMenu mDropdownMenu = null;
  /**
   * Message 257 reloads the cached enterprise list on the looper of the thread that built the
   * activity, so the server refresh callback never touches the list directly.
   */
  private Handler mHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      if (msg.what == 257) {
        NormalEnterpriseInfoActivity.this.loadEnterpriseList();
      }
    }
  };
  private TopBarView mTopBarView = null;
  private EnterpriseEntity selectedEnterprise = null;
  private String staffMail = null;
  private String staffName = null;
  private String staffPhone = null;
  private String staffPosition = null;
  private String staffRank = null;
  private final String TAG = "NormalEnterpriseInfoActivity";
  /**
   * Topic observed from onCreate until onDestroy; onTPFEvent reacts to it.
   */
  private String[] topicNames = { "TOPIC_ENTERPRISE_WEB_PASS_CHECK" };
  
  public NormalEnterpriseInfoActivity()
  {
    this.loginCallback = new ILoginCallback()
    {
      public void onLogin(int errorCode, int vid, int extra)
      {
        Logger.d(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "mConfirmCorpCallback-->onLogin():", Integer.valueOf(errorCode), Integer.valueOf(extra) });
        NormalEnterpriseInfoActivity.this.dismissProgress();
        // On success, entry continues. Any other code shows an alert whose button re-enables the
        // enter button so the user can try again.
        if (errorCode == 0)
        {
          // The entity is fetched again by id instead of reusing selectedEnterprise, so entry uses
          // the manager's current copy. This callback is only passed from handleEnterBtnClick,
          // where selectedEnterprise was checked non-null and confirmed.
          EnterpriseEntity enterprise = EnterpriseManager.getInstance().getEnterpriseById(NormalEnterpriseInfoActivity.this.selectedEnterprise.getEnterpriseId());
          NormalEnterpriseInfoActivity.this.gotoConversationPage(enterprise);
          return;
        }
        DialogUtil.showAlert(NormalEnterpriseInfoActivity.this, null, ResourceUtil.getString(2131829283), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            NormalEnterpriseInfoActivity.this.resetEnterButton();
          }
        });
      }
    };
  }
  
  /**
   * The entity travels through the EnterpriseSelectionManager singleton rather than the intent
   * extras, and initData reads it back from there. For example, pageType 22, backHome false and
   * clearTop true give an intent with those extras plus FLAG_ACTIVITY_CLEAR_TOP.
   */
  public static Intent obtainIntent(Context context, EnterpriseEntity enterprise, int pageType, boolean backHome, int notifyType, boolean clearTop)
  {
    Logger.d("NormalEnterpriseInfoActivity", new Object[] { "obtainIntent():", Integer.valueOf(pageType) });
    EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterprise);
    Intent intent = new Intent(context, NormalEnterpriseInfoActivity.class);
    intent.putExtra("extra_from_page_type", pageType);
    intent.putExtra("extra_is_back_home", backHome);
    intent.putExtra("Notify_Type", notifyType);
    if (clearTop) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    return intent;
  }
  
  /**
   * Reads the account service's cached list rather than the server. It runs from handler message
   * 257 after refreshEnterpriseListFromServer completes.
   */
  private void loadEnterpriseList()
  {
    IAccount account = MK.service(IAccount.class);
    List enterprises = account.getMyEnterpriseList();
    handleEnterpriseList(enterprises);
  }
  
  private void registerTopicListener()
  {
    ResourceUtil.getEventCenter().addObserver(this, this.topicNames);
  }
  
  private void unregisterTopicListener()
  {
    ResourceUtil.getEventCenter().removeObserver(this.topicNames, this);
  }
  
  /**
   * Runs after the user accepts the binding prompt, with the enter button already disabled. Codes
   * 0 and 37 both continue into handleEnterBtnClick. Code 32 and every other code show different
   * alerts, and each alert's button restores the idle text and enables the button.
   */
  private void bindWeixinThenEnter()
  {
    EnterpriseManager.getInstance().doBindWeixin(this, true, new ILoginCallback()
    {
      public void onLogin(int errorCode, int vid, int extra)
      {
        Logger.d(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "doBindWx()-->doBindWeixin() -->onLogin(): ", Integer.valueOf(errorCode), Integer.valueOf(vid), Integer.valueOf(extra) });
        if ((errorCode == 0) || (errorCode == 37))
        {
          NormalEnterpriseInfoActivity.this.handleEnterBtnClick();
          return;
        }
        if (errorCode == 32)
        {
          DialogUtil.showAlert(NormalEnterpriseInfoActivity.this, ResourceUtil.getString(2131834024), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              NormalEnterpriseInfoActivity.this.enterButton.setText(NormalEnterpriseInfoActivity.this.getString(2131826296, new Object[] { "" }));
              NormalEnterpriseInfoActivity.this.enterButton.setEnabled(true);
            }
          });
          return;
        }
        DialogUtil.showAlert(NormalEnterpriseInfoActivity.this, ResourceUtil.getString(2131822702), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            NormalEnterpriseInfoActivity.this.enterButton.setText(NormalEnterpriseInfoActivity.this.getString(2131826296, new Object[] { "" }));
            NormalEnterpriseInfoActivity.this.enterButton.setEnabled(true);
          }
        });
      }
    });
  }
  
  /**
   * Callers use this flag to decide whether the full name or the short name leads on the card.
   */
  private boolean isCorpNameShown()
  {
    return this.selectedEnterprise.isShowCorpName();
  }
  
  /**
   * Deletes the membership using the entity's id, vid and corp flag behind a progress dialog. On
   * success it reports the exit, reopens the enterprise view for page types 2, 12 and 13, and
   * always finishes. On failure it only shows a toast and keeps the page open.
   */
  private void exitCorp()
  {
    Logger.d(this.TAG, new Object[] { "doExitCorp()" });
    if (this.selectedEnterprise == null) {
      return;
    }
    DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
    EnterpriseManager.getInstance().deleteMyEnterprise(this.selectedEnterprise.getEnterpriseId(), this.selectedEnterprise.getVid(), this.selectedEnterprise.getCorpFlag(), new ICommonResultCallback()
    {
      public void onResult(int errorCode)
      {
        Logger.d(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "doExitCorp()-->onResult:", Integer.valueOf(errorCode) });
        DialogUtil.dismissProgress(NormalEnterpriseInfoActivity.this);
        if (errorCode == 0)
        {
          EnterpriseManager.getInstance().handleNotMyCorpExitReport(NormalEnterpriseInfoActivity.this.selectedEnterprise);
          if ((NormalEnterpriseInfoActivity.this.fromPageType == 2) || (NormalEnterpriseInfoActivity.this.fromPageType == 13) || (NormalEnterpriseInfoActivity.this.fromPageType == 12)) {
            EnterpriseManager.getInstance().jumpToEnterpriseView(NormalEnterpriseInfoActivity.this, true, "", -1);
          }
          NormalEnterpriseInfoActivity.this.finish();
          return;
        }
        ToastUtil.showToast(2131830936);
      }
    });
  }
  
  /**
   * The menu object is created once, but its items are rebuilt before every show.
   */
  private void showDropdownMenu(View anchor)
  {
    initDropdownMenuOnce();
    this.mDropdownMenu.show(anchor);
  }
  
  /**
   * Shared by the hardware back key and top bar button 1, so both follow the same back-home rule.
   */
  private void handleBackPressed()
  {
    if (this.isBackHome)
    {
      doLogout();
      return;
    }
    onBackClick();
  }
  
  private void refreshEnterpriseListFromServer()
  {
    MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback()
    {
      public void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list)
      {
        // A null list is logged as count 0. The reload below is posted whatever the error code, so
        // the cached list is read even after a failed refresh.
        int count = 0;
        if (list != null) {
          count = list.size();
        }
        Logger.d(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "refreshMyEnterpriseList:", Integer.valueOf(errorCode), Integer.valueOf(count) });
        // Removing any pending 257 before sending keeps at most one reload queued when several
        // refresh results arrive close together.
        NormalEnterpriseInfoActivity.this.mHandler.removeMessages(257);
        NormalEnterpriseInfoActivity.this.mHandler.sendEmptyMessage(257);
      }
    });
  }
  
  /**
   * When logout completes, it notifies the account message, opens the login activity and finishes
   * this one. Back-home back presses and login errors 108, 109 and 112 all lead here.
   */
  private void doLogout()
  {
    Logger.d(this.TAG, new Object[] { "doLogout()" });
    EnterpriseManager.doLogout(new ILogoutCallback()
    {
      public void onLogout()
      {
        IAccount.get().notifyAccountMsg(2, -1);
        MK.service(IAccount.class).startLoginActivity(NormalEnterpriseInfoActivity.this, true, false);
        NormalEnterpriseInfoActivity.this.finish();
      }
    });
  }
  
  /**
   * Called from updateView, so the visibility follows fromPageType each time the view is
   * refreshed.
   */
  private void updateExtraButtons()
  {
    // Only page type 22 shows the extra buttons.
    if (this.fromPageType == 22)
    {
      this.extraButtonFirst.setText(ResourceUtil.getString(2131830648));
      this.extraButtonSecond.setText(ResourceUtil.getString(2131830647));
      this.extraButtonFirst.setVisibility(View.VISIBLE);
      this.extraButtonSecond.setVisibility(View.VISIBLE);
      return;
    }
    this.extraButtonFirst.setVisibility(View.GONE);
    this.extraButtonSecond.setVisibility(View.GONE);
  }
  
  /**
   * Returns true only for page types 6 and 7, and initView uses that result to pick the status bar
   * color. For 6/7, button 16 needs isBackHome and canCreateCrop, and button 2 needs a non-null
   * entity. Type 65535 gets a back button without an icon and no more button. Any other type gets
   * the back icon, plus button 8 when shouldShowMoreButton allows it. The listener is attached on
   * every path.
   */
  private boolean setupTopBarButtons()
  {
    int pageType = this.fromPageType;
    boolean result;
    if ((pageType != 7) && (pageType != 6))
    {
      if (pageType == 65535)
      {
        this.mTopBarView.setButton(1, 0, null);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
      }
      else
      {
        this.mTopBarView.setButton(1, 2131236414, null);
        this.mTopBarView.getButton(1).setBackgroundResource(0);
        this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
        if (shouldShowMoreButton()) {
          this.mTopBarView.setButton(8, 2131236439, 0);
        } else {
          this.mTopBarView.setButton(8, 0, 0);
        }
      }
      result = false;
    }
    else
    {
      this.mTopBarView.setButton(1, 2131236417, null);
      this.mTopBarView.getButton(1).setBackgroundColor(ResourceUtil.getColor(2131101669));
      if ((this.isBackHome) && (EnterpriseManager.getInstance().canCreateCrop())) {
        this.mTopBarView.setButton(16, 2131236410, 0);
      }
      result = true;
      if (this.selectedEnterprise != null) {
        this.mTopBarView.setButton(2, 0, 2131833148);
      }
    }
    this.mTopBarView.setOnButtonClickedListener(this);
    return result;
  }
  
  /**
   * The button is disabled with the in-progress text before any async work starts, so a second tap
   * cannot start another entry. Every failure path later re-enables it. When binding is needed,
   * only the positive dialog button proceeds, and cancelling leaves the button as it was.
   */
  private void onEnterButtonClick()
  {
    if (needsWeixinBinding())
    {
      DialogUtil.showAlert(this, null, ResourceUtil.getString(2131829373), ResourceUtil.getString(2131827613), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          if (which == DialogInterface.BUTTON_POSITIVE)
          {
            NormalEnterpriseInfoActivity.this.enterButton.setText(2131829442);
            NormalEnterpriseInfoActivity.this.enterButton.setEnabled(false);
            NormalEnterpriseInfoActivity.this.bindWeixinThenEnter();
          }
        }
      });
      return;
    }
    this.enterButton.setText(2131829442);
    this.enterButton.setEnabled(false);
    handleEnterBtnClick();
  }
  
  /**
   * Binding is needed only when the selection manager says this enterprise requires it and the
   * account is not bound yet.
   */
  private boolean needsWeixinBinding()
  {
    if (!EnterpriseSelectionManager.getInstance().requiresWeixinBinding(this.selectedEnterprise)) {
      return false;
    }
    return !EnterpriseManager.getInstance().isBindWeixin();
  }
  
  /**
   * The log shows the string null when there is no entity. Confirmed corps first pass a captcha
   * check through the account service with empty strings, and loginCallback then continues to
   * gotoConversationPage. Every other case goes there directly.
   */
  private void handleEnterBtnClick()
  {
    Object confirmed;
    if (this.selectedEnterprise != null) {
      confirmed = Boolean.valueOf(this.selectedEnterprise.isConfirmedCorp());
    } else {
      confirmed = "null";
    }
    Logger.d(this.TAG, new Object[] { "handleEnterBtnClick():", confirmed });
    if ((this.selectedEnterprise != null) && (this.selectedEnterprise.isConfirmedCorp()))
    {
      MK.service(IAccount.class).doCheckCaptchaByConfirmedCorp(this.selectedEnterprise.getEnterpriseId(), "", "", "", "", this.loginCallback);
      return;
    }
    gotoConversationPage(this.selectedEnterprise);
  }
  
  /**
   * With the corp name shown and a non-empty full name, the title is the full name and subtitle 1
   * is the short name; otherwise the two swap. The question icon shows only when the introduction
   * is empty and flag 131072 is set.
   */
  private void configBriefInfoTitle()
  {
    this.infoCard.setTitleRightArrowVisible(false);
    String title;
    if ((isCorpNameShown()) && (!StringUtil.isEmpty(this.selectedEnterprise.getFullName()))) {
      title = this.selectedEnterprise.getFullName();
    } else {
      title = this.selectedEnterprise.getShortName();
    }
    this.infoCard.setTitle(title);
    Logger.d(this.TAG, new Object[] { "configBriefInfoTitle():", this.selectedEnterprise.getIntroduction(), Boolean.valueOf(this.selectedEnterprise.hasFlag(131072)) });
    boolean showQusIcon = false;
    if ((StringUtil.isEmpty(this.selectedEnterprise.getIntroduction())) && (this.selectedEnterprise.hasFlag(131072))) {
      showQusIcon = true;
    }
    this.infoCard.setQusIconVisible(showQusIcon);
  }
  
  private void configBriefInfoSubTitle1()
  {
    if ((isCorpNameShown()) && (!StringUtil.isEmpty(this.selectedEnterprise.getFullName())))
    {
      this.infoCard.setSubTitle1(this.selectedEnterprise.getShortName());
      return;
    }
    this.infoCard.setSubTitle1(this.selectedEnterprise.getFullName());
  }
  
  /**
   * A non-empty position is passed with 32767 as the second argument; an empty or null position
   * clears the subtitle with an empty string.
   */
  private void configBriefInfoSubTitle2()
  {
    if (!StringUtil.isEmpty(this.staffPosition))
    {
      this.infoCard.setSubTitle2(this.staffPosition, 32767);
      return;
    }
    this.infoCard.setSubTitle2("");
  }
  
  /**
   * The fallback description is used when the primary one is empty. Authenticated enterprises get
   * one icon. Otherwise a second icon appears only when corp info exists and its licence is not
   * authed, and the value is 0 in any other case.
   */
  private void configBriefInfoSubTitle3()
  {
    String description = this.selectedEnterprise.getCorpDescription();
    if (StringUtil.isEmpty(description)) {
      description = this.selectedEnterprise.getCorpDescriptionFallback();
    }
    this.infoCard.setSubTitle3(description);
    this.infoCard.setSubTitle3ArrowVisible(false);
    int iconResId;
    if (EnterpriseSelectionManager.isAuthenticated(this.selectedEnterprise))
    {
      iconResId = 2131233369;
    }
    else
    {
      iconResId = 0;
      if ((this.selectedEnterprise.getCorpInfo() != null) && (!this.selectedEnterprise.getCorpInfo().bAuthedLicence)) {
        iconResId = 2131233359;
      }
    }
    this.infoCard.setmSubtitle3TextViewDrawable(iconResId);
  }
  
  /**
   * Decides both whether button 8 appears and whether the menu gets its exit item. Page types 6, 7
   * and 65535 return false. A null entity or a confirmed corp returns true. Any other entity
   * returns true only if it neither requires Weixin binding nor has exit disabled. For example, an
   * unconfirmed corp that requires binding returns false.
   */
  private boolean shouldShowMoreButton()
  {
    int pageType = this.fromPageType;
    if ((pageType == 7) || (pageType == 6)) {
      return false;
    }
    if (pageType == 65535) {
      return false;
    }
    if (this.selectedEnterprise != null)
    {
      if (this.selectedEnterprise.isConfirmedCorp()) {
        return true;
      }
      if (!EnterpriseSelectionManager.getInstance().requiresWeixinBinding(this.selectedEnterprise))
      {
        EnterpriseSelectionManager.getInstance();
        if (!EnterpriseSelectionManager.isExitDisabled(this.selectedEnterprise)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  /**
   * Only the positive button leads to exitCorp; dismissing the dialog leaves the membership
   * unchanged.
   */
  private void showExitConfirmDialog()
  {
    String message = ResourceUtil.getString(2131826299);
    ResourceUtil.getString(2131826387);
    DialogUtil.showDialog(this, null, message, ResourceUtil.getString(2131826103), ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]), null, ResourceUtil.getDrawable(2131234408), null, null, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          NormalEnterpriseInfoActivity.this.exitCorp();
        }
      }
    }, false);
  }
  
  /**
   * Restores the idle text, formatted with an empty argument, and enables the button. Used after
   * failures, after a cancelled splash and on the web pass check event.
   */
  private void resetEnterButton()
  {
    this.enterButton.setText(getString(2131826296, new Object[] { "" }));
    this.enterButton.setEnabled(true);
  }
  
  /**
   * Reports stats, with an extra event for page types 17 to 20, calls beforeEnterEnterprise and
   * then asks ConversationManager to switch enterprise. In this callback, only a negative result
   * clears all activities, opens the chat intent with the gesture password flag and finishes; a
   * non-negative result does nothing here.
   */
  private void enterEnterpriseHome()
  {
    int pageType = this.fromPageType;
    if ((pageType == 18) || (pageType == 20) || (pageType == 17) || (pageType == 19)) {
      SS.reportEvent(78502730, "login_find_v2r_unactive_verify_login_succ", 1);
    }
    SS.reportLogin(MK.service(IAccount.class).getGid(), 4L, ChannelHelper.getChannel());
    EnterpriseManager.getInstance();
    EnterpriseManager.beforeEnterEnterprise();
    ConversationManager.INSTANCE.changeEnterprise(this, new ICommonCallback2()
    {
      public void onResult(int result, int extra)
      {
        if (result < 0)
        {
          // If clearAllActivity throws, the error is logged and the chat page still opens.
          try
          {
            ILaunch.get().clearAllActivity();
          }
          catch (Throwable throwable)
          {
            Logger.t(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "changeEnterprise() clearAllActivity", throwable });
          }
          Intent intent = ChatIntentFactory.createIntent(true);
          intent.putExtra("extra_key_show_gesturepwd", true);
          ResourceUtil.startActivity(NormalEnterpriseInfoActivity.this, intent);
          NormalEnterpriseInfoActivity.this.finish();
        }
      }
    });
  }
  
  /**
   * Subtitle 3 is set before the title and subtitles 1 and 2. updateLayout runs last, once every
   * field is in place.
   */
  private void configBriefInfo()
  {
    this.infoCard.setShareIconVisibility(false);
    this.infoCard.setPhotoImage(this.headImageUrl, 2131231918, false);
    configBriefInfoSubTitle3();
    configBriefInfoTitle();
    configBriefInfoSubTitle1();
    configBriefInfoSubTitle2();
    this.infoCard.updateLayout();
  }
  
  /**
   * On code 0, corp info is refreshed and then the financial splash check runs with request 4097,
   * with enterEnterpriseHome as its continuation; onActivityResult handles the same request code.
   * Codes 108, 109 and 112 show alerts that lead to logout. Any other code only re-enables the
   * enter button.
   */
  private void gotoConversationPage(EnterpriseEntity enterprise)
  {
    Logger.v(this.TAG, new Object[] { "NormalEnterpriseInfoActivity.gotoConversationPage" });
    EnterpriseManager.getInstance().enterEnterprise(this, enterprise, false, false, new ICommonLoginCallback()
    {
      public void onLogin(int errorCode, int netHintCode, int netRetCode, String errorDesc)
      {
        Logger.d(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "gotoConversationPage(): errorCode=", Integer.valueOf(errorCode), Integer.valueOf(netHintCode), Integer.valueOf(netRetCode), Integer.valueOf(NormalEnterpriseInfoActivity.this.fromPageType), errorDesc });
        if (errorCode == 0)
        {
          Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback()
          {
            public void onResult(int errCode, byte[] data)
            {
              // errCode is not checked, so the splash check runs even when the corp info refresh
              // failed.
              Logger.v(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "NormalEnterpriseInfoActivity.gotoConversationPage", "go to check financial splash page" });
              ILaunch.get().checkFinancialSplashPage(NormalEnterpriseInfoActivity.this, 4097, new Runnable()
              {
                public void run()
                {
                  NormalEnterpriseInfoActivity.this.enterEnterpriseHome();
                }
              });
            }
          });
          return;
        }
        if (errorCode == 108)
        {
          NormalEnterpriseInfoActivity.this.handleLoginError108(errorDesc);
          return;
        }
        if (errorCode == 109)
        {
          NormalEnterpriseInfoActivity.this.handleLoginError109(errorDesc);
          return;
        }
        if (errorCode == 112)
        {
          NormalEnterpriseInfoActivity.this.handleLoginError112(errorDesc);
          return;
        }
        NormalEnterpriseInfoActivity.this.enterButton.setText(NormalEnterpriseInfoActivity.this.getString(2131826296, new Object[] { "" }));
        NormalEnterpriseInfoActivity.this.enterButton.setEnabled(true);
      }
    });
  }
  
  private void handleEnterpriseList(List<EnterpriseEntity> enterprises)
  {
    // Counts enterprises with status 2 and a positive vid. For example, three entries with
    // statuses 2, 2 and 1, all with positive vids, give a count of 2. With isBackHome set, that
    // count closes this page and opens the enterprise list view. A null or empty list only logs.
    if ((enterprises != null) && (enterprises.size() > 0))
    {
      new ArrayList();
      int activeCount = 0;
      for (EnterpriseEntity enterprise : enterprises) {
        if ((2 == enterprise.getStatus()) && (enterprise.getVid() > 0L)) {
          activeCount++;
        }
      }
      Logger.d(this.TAG, new Object[] { "notifyDataPrepared()... ", Integer.valueOf(enterprises.size()), Integer.valueOf(activeCount) });
      if ((activeCount > 1) && (this.isBackHome))
      {
        finish();
        EnterpriseManager.getInstance();
        EnterpriseManager.jumpToEnterpriseView(this, false);
      }
      return;
    }
    Logger.d(this.TAG, new Object[] { "notifyDataPrepared()... departmentList.size() <= 0" });
  }
  
  /**
   * The menu and its click listener are created on the first call only, while items are rebuilt on
   * every call. Item id 1 opens the exit confirm dialog. When shouldShowMoreButton is false the
   * new list is empty and setData is skipped, so the menu keeps the data it already had.
   */
  private void initDropdownMenuOnce()
  {
    if (this.mDropdownMenu == null)
    {
      this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131166170), 2131236338, 2131236337, 2131100331);
      this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          Logger.u(NormalEnterpriseInfoActivity.this.TAG, new Object[] { "onItemClick", Integer.valueOf(position), Long.valueOf(id) });
          if ((int)id == 1) {
            NormalEnterpriseInfoActivity.this.showExitConfirmDialog();
          }
        }
      });
    }
    ArrayList items = new ArrayList();
    if (shouldShowMoreButton()) {
      items.add(new DropdownMenuItem(0, ResourceUtil.getString(2131833346), 1));
    }
    if (items.size() <= 0) {
      return;
    }
    this.mDropdownMenu.setData(items);
  }
  
  /**
   * Refreshes the top bar, extra buttons and card, and sets the idle enter text without changing
   * whether the button is enabled.
   */
  private void updateView()
  {
    setupTopBarButtons();
    updateExtraButtons();
    configBriefInfo();
    this.enterButton.setText(getString(2131826296, new Object[] { "" }));
  }
  
  /**
   * An empty description falls back to a default string. The alert logs out only on the positive
   * button. The 109 and 112 handlers below follow the same pattern, each with its own default
   * text.
   */
  private void handleLoginError108(String message)
  {
    if (StringUtil.isEmpty(message)) {
      message = ResourceUtil.getString(2131829286);
    }
    DialogUtil.showMessageAlert(this, null, null, message, 32767, ResourceUtil.getString(2131823994), null, false, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          NormalEnterpriseInfoActivity.this.doLogout();
        }
      }
    });
  }
  
  private void handleLoginError109(String message)
  {
    if (StringUtil.isEmpty(message)) {
      message = ResourceUtil.getString(2131829285);
    }
    DialogUtil.showMessageAlert(this, null, null, message, 32767, ResourceUtil.getString(2131823994), null, false, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          NormalEnterpriseInfoActivity.this.doLogout();
        }
      }
    });
  }
  
  private void handleLoginError112(String message)
  {
    if (StringUtil.isEmpty(message)) {
      message = ResourceUtil.getString(2131829407);
    }
    DialogUtil.showMessageAlert(this, null, null, message, 32767, ResourceUtil.getString(2131823994), null, false, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          NormalEnterpriseInfoActivity.this.doLogout();
        }
      }
    });
  }
  
  /**
   * These lookups must happen before initView, because updateView writes to every one of these
   * views. The enter button id here is the one onClick checks.
   */
  @Override
  public void bindView()
  {
    super.bindView();
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.extraButtonFirst = ((TextView)findViewById(2131302113));
    this.extraButtonSecond = ((TextView)findViewById(2131302112));
    this.infoCard = ((CommonInfoCardView)findViewById(2131299300));
    this.enterButton = ((TextView)findViewById(2131299196));
    this.enterButton.setOnClickListener(this);
    this.infoCard.setBackGroundColor(2131101760);
  }
  
  /**
   * The entity comes from EnterpriseSelectionManager, where obtainIntent stored it. If the entity
   * or its corp info is null, the activity logs and finishes. Staff fields and the corp id are
   * copied only when staffInfo exists; otherwise they keep their null or 0 defaults.
   */
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
    if (getIntent() != null)
    {
      this.fromPageType = getIntent().getIntExtra("extra_from_page_type", 0);
      this.isBackHome = getIntent().getBooleanExtra("extra_is_back_home", false);
    }
    if ((this.selectedEnterprise != null) && (this.selectedEnterprise.getCorpInfo() != null))
    {
      Logger.d(this.TAG, new Object[] { "initData():", Integer.valueOf(this.fromPageType) });
      if (this.selectedEnterprise.getCorpInfo().staffInfo != null)
      {
        this.staffName = this.selectedEnterprise.getCorpInfo().staffInfo.name;
        this.staffPhone = this.selectedEnterprise.getCorpInfo().staffInfo.phone;
        this.staffMail = this.selectedEnterprise.getCorpInfo().staffInfo.corpMail;
        this.staffPosition = this.selectedEnterprise.getCorpInfo().staffInfo.corpPosition;
        this.staffRank = this.selectedEnterprise.getCorpInfo().staffInfo.corpRank;
        this.bindEmailStatus = this.selectedEnterprise.getCorpInfo().staffInfo.bindEmailStatus;
        this.corpId = this.selectedEnterprise.getCorpInfo().corpid;
        this.headImageUrl = this.selectedEnterprise.getCorpInfo().staffInfo.headImage;
        // for this corp the work card image replaces the head image
        if (this.corpId == 1970325010981265L) {
          // If reading the work card image fails, the error is logged and the staff head image
          // stays in place.
          try
          {
            byte[] workCardImage = Application.getInstance().GetProfileManager().GetWorkCardImage(this.selectedEnterprise.getCorpInfo().vid);
            if (!ResourceUtil.isEmpty(workCardImage)) {
              this.headImageUrl = StringUtil.bytesToString(workCardImage);
            }
          }
          catch (Exception e)
          {
            Logger.e(this.TAG, new Object[] { "GetWorkCardImage", e });
          }
        }
      }
      return;
    }
    Logger.t(this.TAG, new Object[] { "invalid data. entity == null! " });
    finish();
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // Sets the content view itself and returns null instead of an inflated view.
    super.initLayout(inflater);
    setContentView(2131495629);
    return null;
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // A true result (page types 6 and 7) gives one status bar color. Any other type gets another
    // color plus an extra true flag.
    if (setupTopBarButtons()) {
      adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101669)));
    } else {
      adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), Boolean.valueOf(true));
    }
    updateView();
  }
  
  public boolean isLoginActivity()
  {
    // Reports this screen as a login activity in every case.
    return true;
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Logger.v(this.TAG, new Object[] { "NormalEnterpriseInfoActivity.onActivityResult", "reqCode", Integer.valueOf(requestCode), "resultCODE", Integer.valueOf(resultCode) });
    // 4097 is the splash-page request from gotoConversationPage. RESULT_OK (-1) enters the
    // enterprise.
    if ((requestCode == 4097) && (resultCode == Activity.RESULT_OK))
    {
      enterEnterpriseHome();
      return;
    }
    // On cancel, entry still goes ahead if the financial tips page recorded a confirm click, and
    // the enter button is reset either way.
    if ((requestCode == 4097) && (resultCode == Activity.RESULT_CANCELED))
    {
      Logger.v(this.TAG, new Object[] { "NormalEnterpriseInfoActivity.onActivityResult", "FinancialTipsActivity.isClickConfirmBtn", Boolean.valueOf(ILaunch.get().isFinancialTipsActivity_isClickConfirmBtn()) });
      if (ILaunch.get().isFinancialTipsActivity_isClickConfirmBtn()) {
        enterEnterpriseHome();
      }
      resetEnterButton();
      return;
    }
    // Any other result code for 4097 is dropped here; only other request codes reach super.
    if (requestCode == 4097) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onClick(View view)
  {
    // bindView registers this listener only on the enter button.
    if (view.getId() == 2131299196) {
      onEnterButtonClick();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // An exception from super.onCreate is logged without being rethrown, and the topic listener is
    // still registered afterwards.
    try
    {
      super.onCreate(savedInstanceState);
    }
    catch (Exception e)
    {
      Logger.t(this.TAG, new Object[] { "onCreate Exception. ", e });
    }
    registerTopicListener();
  }
  
  @Override
  public void onDestroy()
  {
    // Removes the observer added in onCreate and stops the second-verify check.
    super.onDestroy();
    unregisterTopicListener();
    EnterpriseManager.doStopSecondVerifyCheck();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // KEYCODE_BACK is consumed so back follows handleBackPressed instead of the default
    // finish.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      handleBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onResume()
  {
    // With isBackHome set, every resume refreshes from the server, and the result can close this
    // page through handleEnterpriseList.
    super.onResume();
    if (this.isBackHome) {
      refreshEnterpriseListFromServer();
    }
  }
  
  @Override
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    // Only event 0 on the web pass check topic resets the enter button; other topics and events
    // are ignored.
    if (("TOPIC_ENTERPRISE_WEB_PASS_CHECK".equals(topic)) && (event == 0)) {
      resetEnterButton();
    }
  }
  
  /**
   * Button 1 is back, 8 opens the more menu and 16 creates an enterprise; other ids are ignored.
   * Creating requires Weixin binding. Without it, a prompt offers binding, and only a 0 result
   * from binding opens the create page. With binding already in place, the create page opens
   * directly.
   */
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    if (buttonId == 1)
    {
      handleBackPressed();
      return;
    }
    if (buttonId == 8)
    {
      showDropdownMenu(view);
      return;
    }
    if (buttonId != 16) {
      return;
    }
    if (!EnterpriseManager.getInstance().isBindWeixin())
    {
      DialogUtil.showAlert(this, null, ResourceUtil.getString(2131824619), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            EnterpriseManager.getInstance().doBindWeixin(NormalEnterpriseInfoActivity.this, false, new ILoginCallback()
            {
              public void onLogin(int errorCode, int vid, int extra)
              {
                if (errorCode == 0)
                {
                  Intent intent = new Intent(NormalEnterpriseInfoActivity.this, RealEnterpriseCreateActivity.class);
                  NormalEnterpriseInfoActivity.this.startActivity(intent);
                }
              }
            });
          }
        }
      });
      return;
    }
    startActivity(new Intent(this, RealEnterpriseCreateActivity.class));
  }
}
