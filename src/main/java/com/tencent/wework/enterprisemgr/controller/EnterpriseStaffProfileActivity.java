/*
 * Runs a profile screen where a signed-in user types a name, and in one mode a company name, then
 * creates a company, joins a recommended or invited one, or enters one already chosen. The launch
 * helpers store the chosen enterprise in EnterpriseSelectionManager and put a type code in the
 * intent. initData reads both back, and mType then picks the validation rule, the tip text and the
 * submit branch. Each submit branch disables the button and starts an asynchronous
 * EnterpriseManager or account call. Success ends in gotoConversationPage, which selects the
 * enterprise and refreshes corp info, and may open the financial tips page before
 * onEnterCorpSucceeded runs. Callbacks re-enable the button through updateButtonState, and
 * hasCreatedCorp and hasLoggedIn keep a repeated submit from creating or logging in a second time.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ChatIntentFactory;
import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ConversationManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.UserInfo;
import unnamed.DropdownMenuItem;

/**
 * The activity implements the click and top-bar listener interfaces itself, so initTopBarView and
 * initView register this activity directly on the top bar and the submit button.
 */
public class EnterpriseStaffProfileActivity
  extends SuperActivity
  implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback
{
  private final String TAG = "EnterpriseStaffProfileActivity";
  private TopBarView mTopBarView = null;
  private DropdownMenu mDropdownMenu = null;
  private PhotoImageView avatarView = null;
  private EditText nameEditText = null;
  private EmojiconEditText corpNameEditText = null;
  private TextView tipTextView = null;
  private TextView submitButton = null;
  private TextWatcher textWatcher = null;
  /**
   * When true, the top-bar back button logs out and opens the login screen instead of doing a
   * normal back. It is read from the is_back_home extra and defaults to false.
   */
  private boolean isBackHome = false;
  private UserInfo userInfo = null;
  private String wxHeadPhotoUrl = null;
  private String corpMail = null;
  /**
   * Mobile number passed by the caller. buildAppliInfo copies it into the reapply request only
   * when it is non-empty.
   */
  private String inputMobile = null;
  private String workCardFaceUrl = null;
  private String realName = null;
  /**
   * A value of 1 makes a successful entry also report a corp-switch event. It comes from
   * extra_from_page, which only buildIntentWithFromPage sets.
   */
  private int fromPage = 0;
  /**
   * The enterprise handed over through EnterpriseSelectionManager at launch. After a successful
   * create or init it is replaced by an entity parsed from the server's corp data.
   */
  private EnterpriseEntity selectedEnterprise = null;
  /**
   * Screen mode from extra_type, default 0. 0 creates a new corp from the typed name and company
   * name; 2 joins a recommended corp, possibly through a join review; 3 enters the selected corp
   * and then schedules a name update; any other value, reported as 1, goes through createCorp.
   */
  private int mType = 0;
  /**
   * Passed on to createPersonCorp and createVirtualCorp, which only write it to the log.
   */
  private boolean personalCorpFlag = true;
  
  public EnterpriseStaffProfileActivity()
  {
  }
  
  /**
   * Event-center topics this activity subscribes to from onCreate to onDestroy. onTPFEvent handles
   * the single topic listed here.
   */
  private String[] topicNames = { "TOPIC_ENTERPRISE_WEB_PASS_CHECK" };
  /**
   * Set after a create or init succeeds. A later submit then goes straight to gotoConversationPage
   * instead of sending a second create request.
   */
  private boolean hasCreatedCorp = false;
  /**
   * Set by loginCallback on success, so a repeated mode-3 submit skips the confirmed-corp login
   * and enters directly.
   */
  private boolean hasLoggedIn = false;
  /**
   * Handler tied to the thread that builds the activity. It debounces name updates: message 258
   * carries the name string to modifyUserName.
   */
  private Handler mHandler = new Handler()
  {
    @Override
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      // 258 is the only message code posted, by scheduleUpdateName, with the name as obj.
      case 258: 
        EnterpriseStaffProfileActivity.this.modifyUserName((String)message.obj);
        break;
      default: 
        break;
      }
    }
  };
  /**
   * Receives the result of the confirmed-corp captcha check started in enterCorpAndUpdateName. On
   * success it looks the enterprise up again in EnterpriseManager by corp id and enters that
   * entry, not the launch copy. On failure it recomputes the button state and shows a toast.
   */
  private ILoginCallback loginCallback = new ILoginCallback()
  {
    @Override
    public void onLogin(int errorCode, int vid, int extra)
    {
      Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "mConfirmCorpCallback-->onLogin():", Integer.valueOf(errorCode), Integer.valueOf(extra) });
      EnterpriseStaffProfileActivity.this.dismissProgress();
      if (errorCode == 0)
      {
        EnterpriseStaffProfileActivity.this.hasLoggedIn = true;

        EnterpriseEntity enterpriseEntity = EnterpriseManager.getInstance().getEnterpriseById(EnterpriseStaffProfileActivity.this.selectedEnterprise.getCorpId());
        EnterpriseStaffProfileActivity.this.gotoConversationPage(enterpriseEntity);
        return;
      }
      EnterpriseStaffProfileActivity.this.updateButtonState();
      ToastUtil.showToastRes(2131825896);
    }
  };
  
  /**
   * Sets button 8, the dropdown anchor handled in onTopBarViewButtonClicked, with an icon only
   * when isVirtualCorp holds. Otherwise it sets the button with zero resources.
   */
  private void updateTopBarButton()
  {
    if (this.mTopBarView == null) {
      return;
    }
    if (isVirtualCorp())
    {
      this.mTopBarView.setButton(8, 2131236439, 0);
      return;
    }
    this.mTopBarView.setButton(8, 0, 0);
  }
  
  /**
   * Pairs with unregisterTopicListener in onDestroy. Both use the same topicNames array, so the
   * subscription and its removal match.
   */
  private void registerTopicListener()
  {
    ResourceUtil.getEventCenter().register(this, this.topicNames);
  }
  
  private void unregisterTopicListener()
  {
    ResourceUtil.getEventCenter().unregister(this.topicNames, this);
  }
  
  /**
   * Action 1 comes from the company-name field and moves focus to the name field. Action 2 comes
   * from the name field and submits. Other values do nothing.
   */
  private void handleEditorAction(int action)
  {
    if (action == 1)
    {
      this.nameEditText.requestFocus();
      return;
    }
    if (action == 2) {
      submit();
    }
  }
  
  /**
   * Mode 0 needs both the name and the company name. Every other mode needs only the name: for
   * example, mode 2 with name "Li" and an empty company field is valid, but the same input in mode
   * 0 is not.
   */
  private boolean isInputValid()
  {
    boolean valid = true;
    if (this.mType == 0)
    {
      if ((StringUtil.isEmpty(this.nameEditText.getText().toString())) || (StringUtil.isEmpty(this.corpNameEditText.getText().toString()))) {
        valid = false;
      }
    }
    else if (this.mType == 2) {
      valid = !StringUtil.isEmpty(this.nameEditText.getText().toString());
    } else if (this.mType == 3) {
      valid = !StringUtil.isEmpty(this.nameEditText.getText().toString());
    } else {
      valid = !StringUtil.isEmpty(this.nameEditText.getText().toString());
    }
    return valid;
  }
  
  /**
   * Debounces the server-side name change. An empty name is ignored. Any earlier pending 258
   * message is removed before the new one is posted 500 ms ahead, so only the last name typed
   * within that window reaches modifyUserName.
   */
  private void scheduleUpdateName()
  {
    String userName = this.nameEditText.getText().toString();
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handleUpdateNameDelay() userName=", userName });
    if (StringUtil.isEmpty(userName)) {
      return;
    }
    Message message = this.mHandler.obtainMessage(258);
    // The message just obtained is not queued yet, so removing by its what code drops only an
    // older pending one.
    this.mHandler.removeMessages(258);
    message.obj = userName;
    this.mHandler.sendMessageDelayed(message, 500L);
  }
  
  /**
   * Used by the fallback mode and by mode 2 when no join review is needed. Once an init has
   * succeeded, a retry only re-enters the corp.
   */
  private void createCorp()
  {
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "createQyhOrCorpMailCorp()", Boolean.valueOf(this.hasCreatedCorp) });
    if (this.hasCreatedCorp)
    {
      gotoConversationPage(this.selectedEnterprise);
      return;
    }
    createVirtualCorp(this.personalCorpFlag);
  }
  
  /**
   * Handles the button click and the name field's editor action. Invalid input or an already
   * disabled button returns at once, so a second tap does not start a second request while one is
   * running. The button is disabled before dispatch, and the callbacks re-enable it through
   * updateButtonState.
   */
  private void submit()
  {
    if (!isInputValid()) {
      return;
    }
    if (!this.submitButton.isEnabled()) {
      return;
    }
    this.submitButton.setEnabled(false);
    // In mode 0, a retry after a successful create reuses the created corp instead of creating a
    // second one.
    if (this.mType == 0)
    {
      if (this.hasCreatedCorp)
      {
        gotoConversationPage(this.selectedEnterprise);
        return;
      }
      createPersonCorp(this.personalCorpFlag);
      return;
    }
    if (this.mType == 2)
    {
      enterRoomRecommendCorp();
      return;
    }
    if (this.mType == 3)
    {
      enterCorpAndUpdateName();
      return;
    }
    createCorp();
  }
  
  /**
   * Mode 3 path. For a confirmed corp not yet logged into, it shows progress, runs the account
   * captcha check with empty strings and continues in loginCallback. Otherwise, including a repeat
   * submit after login, it enters the selected enterprise directly. A null enterprise reaches
   * gotoConversationPage, which returns after logging.
   */
  private void enterCorpAndUpdateName()
  {
    Object confirmedState;
    if (this.selectedEnterprise == null) {
      confirmedState = "null";
    } else {
      confirmedState = Boolean.valueOf(this.selectedEnterprise.isConfirmedCorp());
    }
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handleEnterCorpAndUpdateName():", Boolean.valueOf(this.hasLoggedIn), confirmedState });
    if ((!this.hasLoggedIn) && (this.selectedEnterprise != null) && (this.selectedEnterprise.isConfirmedCorp()))
    {
      DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
      MK.service(IAccount.class).doCheckCaptchaByConfirmedCorp(this.selectedEnterprise.getCorpId(), "", "", "", "", this.loginCallback);
      return;
    }
    gotoConversationPage(this.selectedEnterprise);
  }
  
  /**
   * Leaves the selected enterprise after the exit dialog's positive button. The enterprise count
   * is read before the delete, so the callback can tell whether this was the user's only corp. A
   * null selection returns before any progress is shown.
   */
  private void exitVirtualCorp()
  {
    int count = 0;
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "doExitVirtualCorp()" });
    if (this.selectedEnterprise == null) {
      return;
    }
    DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
    List enterpriseList = MK.service(IAccount.class).getMyEnterpriseList();
    if (enterpriseList != null) {
      count = enterpriseList.size();
    }
    // Copied into a final local so the anonymous callback can read it.
    final int enterpriseCount = count;
    EnterpriseManager.getInstance().deleteMyEnterprise(this.selectedEnterprise.getCorpId(), this.selectedEnterprise.getVid(), this.selectedEnterprise.getCorpKey(), new ICommonResultCallback()
    {
      @Override
      public void onResult(int errorCode)
      {
        Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "doExitVirtualCorp()-->onResult:", Integer.valueOf(errorCode) });
        DialogUtil.dismissProgress(EnterpriseStaffProfileActivity.this);
        if (errorCode == 0)
        {
          EnterpriseManager.getInstance();
          EnterpriseManager.handleNotMyCorpExitReport(EnterpriseStaffProfileActivity.this.selectedEnterprise);
          // This branch runs when a virtual corp is left, no other profile is logged in, and at
          // most one corp existed before the delete. A WeChat login then goes to registration and
          // any other login to the login screen. Otherwise the enterprise list opens with
          // corpMail. The activity finishes in both cases; on failure it stays open and shows a
          // toast.
          if ((EnterpriseStaffProfileActivity.this.selectedEnterprise.isVirtual()) && (!MK.service(IAccount.class).isCurrentProfileLogin()) && (enterpriseCount <= 1))
          {
            if (MK.service(IAccount.class).isLoginByWx()) {
              EnterpriseRegisterInfoActivity.start(EnterpriseStaffProfileActivity.this, 0, true, true, "", "", 0);
            } else {
              MK.service(IAccount.class).startLoginActivity(EnterpriseStaffProfileActivity.this, true, false);
            }
          }
          else
          {
            EnterpriseManager.getInstance();
            EnterpriseManager.jumpToEnterpriseView(EnterpriseStaffProfileActivity.this, true, EnterpriseStaffProfileActivity.this.corpMail, -1);
          }
          EnterpriseStaffProfileActivity.this.finish();
          return;
        }
        ToastUtil.showToastRes(2131830936);
      }
    });
  }
  
  /**
   * Mode 2 path. Without a join review it behaves like the fallback mode through createCorp. With
   * a review it sends a reapply carrying the name and phone. Result 13 and any other non-zero code
   * recompute the button and show different toasts; result 0 reports the event and continues to
   * gotoVerifyCard.
   */
  private void enterRoomRecommendCorp()
  {
    Object needJoinReview;
    if (this.selectedEnterprise == null) {
      needJoinReview = "null";
    } else {
      needJoinReview = Boolean.valueOf(this.selectedEnterprise.needJoinReview());
    }
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handleEnterRoomRecommCorp()", Integer.valueOf(this.mType), this.inputMobile, needJoinReview });
    if (this.selectedEnterprise == null) {
      return;
    }
    if (!this.selectedEnterprise.needJoinReview())
    {
      createCorp();
    }
    else
    {
      SS.e(78502731, "login_wx_group_suggestion_join_review", 1);
      GrandLogin.AppliInfo appliInfo = buildAppliInfo();
      EnterpriseManager.getInstance().reApply(this.selectedEnterprise.getCorpId(), appliInfo, new ICommonResultCallback()
      {
        @Override
        public void onResult(int errorCode)
        {
          Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "invoke reApply(),errorCode:", Integer.valueOf(errorCode) });
          if (errorCode == 13)
          {
            EnterpriseStaffProfileActivity.this.updateButtonState();
            ToastUtil.showToastRes(2131829072);
            return;
          }
          if (errorCode != 0)
          {
            EnterpriseStaffProfileActivity.this.updateButtonState();
            ToastUtil.showToastText(ResourceUtil.getString(2131829071));
            return;
          }
          SS.e(78502731, "login_wx_group_suggestion_join_review_filled", 1);
          EnterpriseStaffProfileActivity.this.gotoVerifyCard(EnterpriseStaffProfileActivity.this.selectedEnterprise);
        }
      });
    }
  }
  
  /**
   * Fills only the fields that have values. For example, an empty inputMobile leaves phone unset
   * and sends only the name.
   */
  private GrandLogin.AppliInfo buildAppliInfo()
  {
    GrandLogin.AppliInfo appliInfo = new GrandLogin.AppliInfo();
    if ((this.nameEditText != null) && (!StringUtil.isEmpty(this.nameEditText.getText().toString()))) {
      appliInfo.name = this.nameEditText.getText().toString();
    }
    if (!StringUtil.isEmpty(this.inputMobile)) {
      appliInfo.phone = this.inputMobile;
    }
    return appliInfo;
  }
  
  /**
   * Shared end of a verification step that did not enter the corp: the tips page returned
   * cancelled, or the web pass check event arrived with what 0. It removes the progress dialog and
   * recomputes the button.
   */
  private void finishVerifyStep()
  {
    DialogUtil.dismissProgress(this);
    updateButtonState();
  }
  
  /**
   * Runs once the corp is selected and the tips step is passed or skipped. Mode 3 queues the name
   * update at this point, so ModifyUserInfo runs against the profile that is current after entry.
   * A conversation check result below 0 opens the chat intent with the gesture-password extra and
   * finishes; other results do nothing here.
   */
  private void onEnterCorpSucceeded()
  {
    reportLoginEnter();
    if (this.mType == 3) {
      scheduleUpdateName();
    }
    if (this.fromPage == 1) {
      SS.e(78502486, "succ_switch_corp", 1);
    }
    ConversationManager.instance.check(this, new ICommonCallback2()
    {
      @Override
      public void onResult(int errCode, int followCount)
      {
        if (errCode < 0)
        {
          Intent intent = ChatIntentFactory.createIntent(true);
          intent.putExtra("extra_key_show_gesturepwd", true);
          ResourceUtil.launchActivity(EnterpriseStaffProfileActivity.this, intent);
          EnterpriseStaffProfileActivity.this.finish();
        }
      }
    });
  }
  
  /**
   * enterSelectedEnterprise passes 4097, the same value that onActivityResult checks as its
   * request code.
   */
  private void openFinancialTips(int scene)
  {
    ILaunch.get().goFinancialTipsPage(this, scene);
  }
  
  /**
   * Common end point of every successful path. A null entity returns after logging; otherwise the
   * button is disabled while the selection request runs.
   */
  private void gotoConversationPage(EnterpriseEntity enterpriseEntity)
  {
    boolean isNull;
    if (enterpriseEntity == null) {
      isNull = true;
    } else {
      isNull = false;
    }
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "gotoConversationPage()", Boolean.valueOf(isNull) });
    if (enterpriseEntity == null) {
      return;
    }
    this.submitButton.setEnabled(false);
    enterSelectedEnterprise(enterpriseEntity);
  }
  
  /**
   * Reached from dropdown item id 1. The event is reported only for a virtual corp, and only the
   * dialog's positive button starts exitVirtualCorp.
   */
  private void showExitCorpDialog()
  {
    if ((this.selectedEnterprise != null) && (this.selectedEnterprise.isVirtual())) {
      SS.e(78502868, "login_not_my_company", 1);
    }
    String message = ResourceUtil.getString(2131826299);
    ResourceUtil.getString(2131826387);
    DialogUtil.showDialog(this, null, message, ResourceUtil.getString(2131826103), ResourceUtil.format(ResourceUtil.getString(2131823783), new Object[0]), null, ResourceUtil.getDrawable(2131234408), null, null, new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        if (which == DialogInterface.BUTTON_POSITIVE) {
          EnterpriseStaffProfileActivity.this.exitVirtualCorp();
        }
      }
    }, false);
  }
  
  /**
   * Creates the menu and its click listener on the first call only, but rebuilds the item list on
   * every call, so a change in isVirtualCorp between openings is picked up. With no items, setData
   * is skipped and the menu keeps whatever data it had.
   */
  private void initDropdownMenuOnce()
  {
    if (this.mDropdownMenu == null)
    {
      this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131166169), 2131236338, 2131236337, 2131100331);
      this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          Logger.verbose("EnterpriseStaffProfileActivity", new Object[] { "onItemClick", Integer.valueOf(position), Long.valueOf(id) });
          if ((int)id == 1) {
            EnterpriseStaffProfileActivity.this.showExitCorpDialog();
          }
        }
      });
    }
    ArrayList items = new ArrayList();
    if (EnterpriseStaffProfileActivity.this.isVirtualCorp()) {
      items.add(new DropdownMenuItem(0, ResourceUtil.getString(2131833346), 1));
    }
    if (items.size() <= 0) {
      return;
    }
    this.mDropdownMenu.setData(items);
  }
  
  /**
   * Button 1 gets the back icon with no background and routes to handleBackOrLogout, button 2 gets
   * a text resource, and updateTopBarButton sets button 8. The click listener is registered last.
   */
  private void initTopBarView()
  {
    this.mTopBarView.setButton(1, 2131236414, 0);
    this.mTopBarView.getButton(1).setBackgroundResource(0);
    this.mTopBarView.setBackgroundColor(getResources().getColor(2131101760));
    this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131824144));
    updateTopBarButton();
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  /**
   * Refreshes the user's enterprise list after a successful reapply. It opens the verification
   * screen for the entry whose corp id matches, so that screen gets the refreshed entity. An
   * error, an empty list or no match ends silently.
   */
  private void gotoVerifyCard(final EnterpriseEntity enterpriseEntity)
  {
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "gotoVerifyCard()" });
    MK.service(IAccount.class).refreshMyEnterpriseList(new EnterpriseListCallback()
    {
      public void onResult(int errorCode, String errMsg, ArrayList<EnterpriseEntity> list)
      {
        int listSize = 0;
        if (list != null) {
          listSize = list.size();
        }
        Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "refreshMyEnterpriseList:", Integer.valueOf(errorCode), Integer.valueOf(listSize) });
        if ((errorCode != 0) || (list == null) || (list.size() <= 0)) {
          return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          EnterpriseEntity entity = (EnterpriseEntity)iterator.next();
          if (entity.getCorpId() == enterpriseEntity.getCorpId())
          {
            EnterpriseStaffProfileActivity.this.startActivity(VerifyEnterpriseInfoActivity.newIntent(EnterpriseStaffProfileActivity.this, entity, true, 2));
            return;
          }
        }
      }
    });
  }
  
  /**
   * initView and updateView use these fields without null checks, so both rely on this lookup
   * having run first.
   */
  @Override
  public void bindView()
  {
    super.bindView();
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.avatarView = ((PhotoImageView)findViewById(2131303687));
    this.nameEditText = ((EditText)findViewById(2131301412));
    this.corpNameEditText = ((EmojiconEditText)findViewById(2131299251));
    this.submitButton = ((TextView)findViewById(2131299196));
    this.tipTextView = ((TextView)findViewById(2131301413));
  }
  
  /**
   * Ensures the fill event is reported at most once for each activity instance.
   */
  private boolean hasReportedFill = false;
  
  /**
   * Called by the text watcher on every edit and at the end of each asynchronous callback. The
   * first time input becomes valid under a non-WeChat login, it reports a fill event for modes 0
   * and 1. It then enables the button exactly when the input is valid. Any exception is logged and
   * not rethrown.
   */
  public void updateButtonState()
  {
    try
    {
      boolean valid = isInputValid();
      Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "updateBtnState()", Boolean.valueOf(this.hasReportedFill), Boolean.valueOf(MK.service(IAccount.class).isLoginByWx()), Boolean.valueOf(valid) });
      if ((!this.hasReportedFill) && (!MK.service(IAccount.class).isLoginByWx()) && (valid))
      {
        if (this.mType == 0) {
          SS.e(78502731, "phone_login_personal_fill", 1);
        } else if (this.mType == 1) {
          SS.e(78502731, "phone_login_mail_virtual_fill", 1);
        }
        this.hasReportedFill = true;
      }
      if (this.submitButton != null) {
        this.submitButton.setEnabled(valid);
      }
    }
    catch (Exception e)
    {
      Logger.info("EnterpriseStaffProfileActivity", new Object[] { "updateBtnState: ", e });
    }
  }
  
  /**
   * Reports entry only for non-WeChat logins and only in modes 0 and 1. Other modes report
   * nothing.
   */
  public void reportLoginEnter()
  {
    boolean isLoginByWx = MK.service(IAccount.class).isLoginByWx();
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handleLoginEnterVirtualCorpReport()", Boolean.valueOf(isLoginByWx), Integer.valueOf(this.mType) });
    if (isLoginByWx) {
      return;
    }
    if (this.mType == 0)
    {
      SS.e(78502731, "phone_login_personal_in", 1);
      return;
    }
    if (this.mType == 1) {
      SS.e(78502731, "phone_login_mail_virtual_in", 1);
    }
  }
  
  /**
   * Sets the content view directly and returns null instead of an inflated view.
   */
  @Override
  public View initLayout(LayoutInflater layoutInflater)
  {
    super.initLayout(layoutInflater);
    setContentView(2131495649);
    return null;
  }
  
  /**
   * Reads the launch extras and the enterprise that buildIntent stored in
   * EnterpriseSelectionManager. Missing extras keep the defaults; for example, no extra_type gives
   * mode 0. The prefilled real name also comes from the selection manager.
   */
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    if (getIntent() != null)
    {
      this.isBackHome = getIntent().getBooleanExtra("is_back_home", false);
      this.corpMail = getIntent().getStringExtra("extra_corp_mail");
      this.workCardFaceUrl = getIntent().getStringExtra("extra_work_card_face_url");
      this.mType = getIntent().getIntExtra("extra_type", 0);
      this.inputMobile = getIntent().getStringExtra("extra_input_mobile");
      this.fromPage = getIntent().getIntExtra("extra_from_page", 0);
    }
    this.selectedEnterprise = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
    this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
    this.wxHeadPhotoUrl = MK.service(IAccount.class).getWxNickPhotoUrl();
    this.realName = EnterpriseSelectionManager.getInstance().getRealName();
    // The watcher holds this activity only weakly.
    this.textWatcher = new WeakActivityTextWatcher(this);
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "initData mType: ", Integer.valueOf(this.mType), "mRealName:", this.realName, " mCorpEmail: ", this.corpMail, " mHeadUrl: ", this.wxHeadPhotoUrl });
  }
  
  /**
   * Forwards each completed edit to updateButtonState through a weak reference, so the listener
   * attached to the edit texts does not keep the activity reachable. Once the activity has been
   * collected, edits are ignored.
   */
  static class WeakActivityTextWatcher
    implements TextWatcher
  {
    private WeakReference<EnterpriseStaffProfileActivity> activityRef = null;
    
    public WeakActivityTextWatcher(EnterpriseStaffProfileActivity activity)
    {
      this.activityRef = new WeakReference(activity);
    }
    
    public void afterTextChanged(Editable s)
    {
      EnterpriseStaffProfileActivity activity = this.activityRef.get();
      if (activity == null) {
        return;
      }
      activity.updateButtonState();
    }
    
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
    
    public void onTextChanged(CharSequence text, int start, int count, int after) {}
  }
  
  /**
   * The order here matters. updateView fills the company field before its watcher is attached. The
   * realName prefill is set before the name watcher exists, so updateButtonState is called by hand
   * right after it.
   */
  @Override
  public void initView()
  {
    super.initView();
    initTopBarView();
    adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)), Boolean.valueOf(true));
    updateView();
    this.corpNameEditText.addTextChangedListener(this.textWatcher);
    this.corpNameEditText.setOnEditorActionListener(this.corpEditorActionListener);
    if (!StringUtil.isEmpty(this.realName))
    {
      this.nameEditText.setText(this.realName);
      updateButtonState();
    }
    this.nameEditText.addTextChangedListener(this.textWatcher);
    this.nameEditText.setOnEditorActionListener(this.nameEditorActionListener);
    // The name filter limits input to 32 characters and adds two patterns. Its callback shows one
    // toast for reasons 1 and 2 and another for reason 3.
    ViewUtils.applyInputFilter(this.nameEditText, InputFilterBuilder.newBuilder(new InputFilterBuilder.InputFilterCallback()
    {
      public void onFilter(int reason)
      {
        Logger.info("EnterpriseStaffProfileActivity", new Object[] { "mUserNameEditTextItem onFilter reason: ", Integer.valueOf(reason) });
        switch (reason)
        {
        case 1: 
        case 2: 
          ToastUtil.showToastWithDuration(2131833028, 0);
          break;
        case 3: 
          ToastUtil.showToastWithDuration(2131833027, 0);
          break;
        default: 
          break;
        }
      }
    }).withDefaults().setMaxLength(32).addPattern("[a-zA-Z0-9.\\-_ ]*", false).addPattern("[^\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdC\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]*", true).build());
    this.submitButton.setOnClickListener(this);
  }
  
  private TextView.OnEditorActionListener nameEditorActionListener = new TextView.OnEditorActionListener()
  {
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
      // Next, Done or the Enter key on the name field submits; returning true
      // consumes the event.
      if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE) || ((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
      {
        EnterpriseStaffProfileActivity.this.handleEditorAction(2);
        return true;
      }
      return false;
    }
  };
  /**
   * The same keys on the company field only move focus to the name field; they never submit.
   */
  private TextView.OnEditorActionListener corpEditorActionListener = new TextView.OnEditorActionListener()
  {
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
      if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE) || ((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
      {
        EnterpriseStaffProfileActivity.this.handleEditorAction(1);
        return true;
      }
      return false;
    }
  };
  private TextView.OnEditorActionListener thirdEditorActionListener = new TextView.OnEditorActionListener()
  {
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
      if ((actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_DONE) || ((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
      {
        EnterpriseStaffProfileActivity.this.handleEditorAction(3);
        return true;
      }
      return false;
    }
  };
  private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener()
  {
    public void onFocusChange(View view, boolean hasFocus) {}
  };
  
  public boolean isLoginActivity()
  {
    return true;
  }
  
  /**
   * Request 4097 is the financial tips step. OK continues into onEnterCorpSucceeded, cancelled
   * ends with finishVerifyStep, and any other result code is dropped without reaching the
   * superclass. All other requests go to the superclass.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == 4097)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        onEnterCorpSucceeded();
        return;
      }
      if (resultCode == Activity.RESULT_CANCELED)
      {
        finishVerifyStep();
        return;
      }
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  public void onClick(View view)
  {
    if (view.getId() == 2131299196) {
      submit();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    registerTopicListener();
  }
  
  /**
   * Stops EnterpriseManager's second verify check and removes the event subscription taken in
   * onCreate.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EnterpriseManager.doStopSecondVerifyCheck();
    unregisterTopicListener();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
  }
  
  /**
   * Handles only the web pass check topic with what 0. The arguments and the data object are
   * ignored.
   */
  @Override
  public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data)
  {
    if (("TOPIC_ENTERPRISE_WEB_PASS_CHECK".equals(topic)) && (what == 0)) {
      finishVerifyStep();
    }
  }
  
  /**
   * Hides the soft keyboard before handling any button. Button 1 goes back or logs out, button 8
   * opens the dropdown, and other ids are ignored.
   */
  public void onTopBarViewButtonClicked(View view, int buttonId)
  {
    ResourceUtil.hideSoftInput(view);
    if (buttonId != 1)
    {
      if (buttonId == 8) {
        showDropdownMenu(view);
      }
    }
    else {
      handleBackOrLogout();
    }
  }
  
  private void showDropdownMenu(View anchor)
  {
    initDropdownMenuOnce();
    this.mDropdownMenu.show(anchor);
  }
  
  /**
   * Stores the new info and reruns updateView, which reads the avatar URL, mode and enterprise
   * rather than userInfo.
   */
  public void onUserInfoUpdate(User user, UserInfo info)
  {
    Logger.info("EnterpriseStaffProfileActivity", new Object[] { "onUserInfoUpdate", info });
    this.userInfo = info;
    updateView();
  }
  
  /**
   * Parses the recommendation payload; a parse failure counts as no payload. With at least one
   * recommended corp, it copies them into a list, opens the recommendation list screen and returns
   * true so the caller finishes. Null, unparseable or empty data returns false. For example, a
   * payload with two corps gives a list of size 2 and true.
   */
  private boolean handleVirtualCreateOk(int sourceType, byte[] recommData, EnterpriseEntity enterpriseEntity, String userName, String email)
  {
    int i = 0;
    GrandLogin.RecommCorpInfoList recommCorpInfoList;
    try
    {
      recommCorpInfoList = GrandLogin.RecommCorpInfoList.parseFrom(recommData);
    }
    catch (Exception e)
    {
      Logger.info("EnterpriseStaffProfileActivity", new Object[] { "handleVirtualCreateOk()" });
      recommCorpInfoList = null;
    }
    Object corpCountText;
    if (recommCorpInfoList == null) {
      corpCountText = "null";
    } else {
      corpCountText = Integer.valueOf(recommCorpInfoList.corps.length);
    }
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handleVirtualCreateOk()", corpCountText });
    if ((recommCorpInfoList != null) && (recommCorpInfoList.corps.length > 0))
    {
      List recommCorpList = new ArrayList();
      GrandLogin.RecommCorpVidInfo[] corps = recommCorpInfoList.corps;
      int count = corps.length;
      for (; i < count; i++) {
        recommCorpList.add(corps[i]);
      }
      startActivity(LoginEnterpriseRecommendListActivity.createIntent(this, sourceType, recommCorpList, enterpriseEntity, userName, email));
      return true;
    }
    return false;
  }
  
  /**
   * Mode 0 path. Builds the owner and staff info from the typed name, adds corpMail when present,
   * and sets both company names from the company field. It then sends a create-real-corp request
   * with recommendation type 1. The locally built entity goes only to the recommendation screen;
   * on success selectedEnterprise is replaced by the entity parsed from corpData.
   */
  private void createPersonCorp(boolean personalCorp)
  {
    GrandLogin.CorpBriefInfo corpBriefInfo = new GrandLogin.CorpBriefInfo();
    GrandLogin.StaffInfo staffInfo = new GrandLogin.StaffInfo();
    final String userName = this.nameEditText.getText().toString();
    String corpName = this.corpNameEditText.getText().toString();
    staffInfo.name = userName;
    corpBriefInfo.ownername = userName;
    if (!StringUtil.isEmpty(this.corpMail))
    {
      String mail = this.corpMail;
      staffInfo.corpMail = mail;
      corpBriefInfo.mail = mail;
    }
    corpBriefInfo.staffInfo = staffInfo;
    if (!StringUtil.isEmpty(corpName))
    {
      corpBriefInfo.corpFullName = corpName;
      corpBriefInfo.corpName = corpName;
    }
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "createPersonCorp()", Boolean.valueOf(personalCorp), userName, corpName, this.corpMail, this.workCardFaceUrl });
    this.submitButton.setEnabled(false);
    final EnterpriseEntity enterpriseEntity = new EnterpriseEntity(corpBriefInfo);
    DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
    GrandLogin.CreateRealCorp createRealCorp = new GrandLogin.CreateRealCorp();
    createRealCorp.corpName = corpBriefInfo.corpName;
    createRealCorp.mail = corpBriefInfo.mail;
    createRealCorp.ownerName = corpBriefInfo.ownername;
    createRealCorp.recommType = 1;
    EnterpriseManager.getInstance().createRealCorp(createRealCorp, new ICreateRealCorpCallback()
    {
      @Override
      public void onResult(int errCode, String errorMsg, byte[] corpData, byte[] recommData)
      {
        boolean noCorpData;
        if (corpData == null) {
          noCorpData = true;
        } else {
          noCorpData = false;
        }
        Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "createPersonCorp()->onResult", Integer.valueOf(errCode), Boolean.valueOf(noCorpData), MK.service(IAccount.class).getGid() });
        DialogUtil.dismissProgress(EnterpriseStaffProfileActivity.this);
        EnterpriseStaffProfileActivity.this.updateButtonState();
        // A recommendation payload wins over the result code. If it lists at least one corp, the
        // recommendation screen opens and this activity finishes without looking at
        // errCode.
        if (recommData != null)
        {
          EnterpriseStaffProfileActivity activity = EnterpriseStaffProfileActivity.this;
          if (activity.handleVirtualCreateOk(0, recommData, enterpriseEntity, userName, activity.corpMail))
          {
            EnterpriseStaffProfileActivity.this.finish();
            return;
          }
        }
        // Codes 0 and 48 both parse the returned corp and enter it, but only 0 sets
        // hasCreatedCorp. After 48, a later submit sends a new create request.
        if (errCode == 0)
        {
          try
          {
            GrandLogin.CorpBriefInfo corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpData);
            EnterpriseStaffProfileActivity.this.selectedEnterprise = new EnterpriseEntity(corpBriefInfo);
            EnterpriseManager.getInstance().notifyLogin(0, 0, (ICommonLoginCallback)null);
            EnterpriseStaffProfileActivity.this.hasCreatedCorp = true;
            EnterpriseStaffProfileActivity.this.gotoConversationPage(EnterpriseStaffProfileActivity.this.selectedEnterprise);
          }
          catch (Exception e)
          {
            Logger.info("EnterpriseStaffProfileActivity", new Object[] { "handleCreateVirtualEnterprise Exception. ", e });
            ToastUtil.showToastRes(2131833332);
            return;
          }
        }
        else if (errCode == 48)
        {
          try
          {
            GrandLogin.CorpBriefInfo corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpData);
            EnterpriseStaffProfileActivity.this.selectedEnterprise = new EnterpriseEntity(corpBriefInfo);
            EnterpriseManager.getInstance().notifyLogin(0, 0, (ICommonLoginCallback)null);
            EnterpriseStaffProfileActivity.this.gotoConversationPage(EnterpriseStaffProfileActivity.this.selectedEnterprise);
          }
          catch (Exception e)
          {
            Logger.info("EnterpriseStaffProfileActivity", new Object[] { "createPersonCorp() Exception. ", e });
            ToastUtil.showToastRes(2131833332);
            return;
          }
        }
        else
        {
          // Code 53 opens the WeChat auth screen and 110 shows a message dialog. Any other code
          // shows the server message if it has one, or a default text.
          if (errCode == 53)
          {
            Intent intent = MK.service(IAccount.class).obtainIntent_SimpleWxAuthActivity(EnterpriseStaffProfileActivity.this, true);
            EnterpriseStaffProfileActivity.this.startActivity(intent);
            return;
          }
          if (errCode == 110)
          {
            DialogUtil.showMessageDialog(EnterpriseStaffProfileActivity.this, null, ResourceUtil.getString(2131824597), ResourceUtil.getString(2131823745), null);
            return;
          }
          if (!StringUtil.isEmpty(errorMsg)) {
            ToastUtil.showToastText(errorMsg);
          } else {
            ToastUtil.showToastRes(2131833332);
          }
        }
      }
    });
  }
  
  /**
   * Joins the selected corp under the typed name. Nothing happens unless there is a selected
   * enterprise with brief info. reportFirstEnter is captured here because the callback replaces
   * selectedEnterprise before it reads the flag.
   */
  private void createVirtualCorp(boolean personalCorp)
  {
    if ((this.selectedEnterprise != null) && (this.selectedEnterprise.getCorpBriefInfo() != null))
    {
      GrandLogin.CorpBriefInfo corpBriefInfo = this.selectedEnterprise.getCorpBriefInfo();
      String userName = this.nameEditText.getText().toString();
      final int reportFirstEnter = this.selectedEnterprise.isVirtual() ? 1 : 0;
      Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handlerCreateVirtualCorp()", Boolean.valueOf(personalCorp), this.selectedEnterprise.getCorpKey(), this.selectedEnterprise.getMail(), this.corpMail, this.selectedEnterprise.getExtraInfo(), this.selectedEnterprise.getExtraState(), userName });
      // The corp's mail is filled from corpMail only when the corp has none.
      if ((StringUtil.isEmpty(this.selectedEnterprise.getMail())) && (!StringUtil.isEmpty(this.corpMail))) {
        corpBriefInfo.mail = this.corpMail;
      }
      this.submitButton.setEnabled(false);
      DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
      GrandLogin.InitInviteCorp initInviteCorp = new GrandLogin.InitInviteCorp();
      initInviteCorp.corpid = corpBriefInfo.corpid;
      initInviteCorp.name = userName;
      EnterpriseManager.getInstance().initVirtualCorp(initInviteCorp, new IInitVirtualCorpCallback()
      {
        @Override
        public void onResult(int errCode, byte[] corpData, byte[] extraData, String errMsg)
        {
          boolean noCorpData;
          if (corpData == null) {
            noCorpData = true;
          } else {
            noCorpData = false;
          }
          Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "handlerCreateVirtualCorp()->onResult:", Integer.valueOf(errCode), Boolean.valueOf(noCorpData), errMsg });
          EnterpriseStaffProfileActivity.this.updateButtonState();
          DialogUtil.dismissProgress(EnterpriseStaffProfileActivity.this);
          // The default toast is kept only for the fallback mode; other modes switch to a
          // different text. A non-empty server message takes priority on a failed result.
          int toastRes = 2131825896;
          if (errCode == 0)
          {
            try
            {
              GrandLogin.CorpBriefInfo corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpData);
              EnterpriseStaffProfileActivity.this.selectedEnterprise = new EnterpriseEntity(corpBriefInfo);
              EnterpriseManager.getInstance().notifyLogin(0, 0, (ICommonLoginCallback)null);
              if (reportFirstEnter == 1) {
                SS.e(78502868, "login_first_enter_success", 1);
              }
              EnterpriseStaffProfileActivity.this.hasCreatedCorp = true;
              EnterpriseStaffProfileActivity.this.gotoConversationPage(EnterpriseStaffProfileActivity.this.selectedEnterprise);
            }
            catch (Exception e)
            {
              Logger.info("EnterpriseStaffProfileActivity", new Object[] { "handleCreateVirtualEnterprise Exception. ", e });
              if (EnterpriseStaffProfileActivity.this.mType != 1) {
                toastRes = 2131833332;
              }
              ToastUtil.showToastRes(toastRes);
              return;
            }
          }
          else if (!StringUtil.isEmpty(errMsg))
          {
            ToastUtil.showToastText(errMsg);
          }
          else
          {
            if (EnterpriseStaffProfileActivity.this.mType != 1) {
              toastRes = 2131833332;
            }
            ToastUtil.showToastRes(toastRes);
          }
        }
      });
    }
  }
  
  /**
   * Selects the enterprise and, on success, refreshes corp info before deciding on the financial
   * tips page. A failed selection only removes progress and recomputes the button. The refresh
   * result code is not checked.
   */
  private void enterSelectedEnterprise(EnterpriseEntity enterpriseEntity)
  {
    DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
    EnterpriseManager.getInstance().selectMyEnterprise(this, enterpriseEntity, false, new ICommonLoginCallback()
    {
      @Override
      public void onLogin(int error, int netHintCode, int netRetCode, String errorDesc)
      {
        Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "gotoConversationPage(): errorCode=", Integer.valueOf(error), Integer.valueOf(netRetCode) });
        DialogUtil.dismissProgress(EnterpriseStaffProfileActivity.this);
        EnterpriseStaffProfileActivity.this.updateButtonState();
        if (error == 0) {
          Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback()
          {
            @Override
            public void onResult(int errCode, byte[] bytes)
            {
              // The tips check runs when chat record saving is enabled and the agreement state is
              // not 1, or when ConfigFactory has the current vid flagged. If the user is in the
              // chat record range, the flag is updated and the tips page opens with 4097, and
              // onActivityResult continues the flow. Otherwise entry continues directly.
              int agreementState = EnterpriseSelectionManager.isClickFinanalAgreement();
              int agreed = 1;
              if (agreementState != 1) {
                agreed = 0;
              }
              if (((EnterpriseSelectionManager.isChatRecordSaveEnable()) && (agreed == 0)) || (ConfigFactory.isFlagged(IAccount.get().getVid())))
              {
                ILaunch.get().checkIsSelfInChatRecordRange(new Callback3<Boolean>()
                {
                  @Override
                  public void call(Boolean inRange)
                  {
                    if (inRange)
                    {
                      ConfigFactory.updateFlag(IAccount.get().getVid());
                      EnterpriseStaffProfileActivity.this.openFinancialTips(4097);
                      return;
                    }
                    EnterpriseStaffProfileActivity.this.onEnterCorpSucceeded();
                  }
                });
                return;
              }
              EnterpriseStaffProfileActivity.this.onEnterCorpSucceeded();
            }
          });
        }
      }
    });
  }
  
  /**
   * Modes 1 to 3 with a selected enterprise show its name in a locked company field. Mode 0 leaves
   * the field editable for the new corp name. Mode 0 has its own tip text, and every other mode
   * shares one.
   */
  private void updateView()
  {
    this.avatarView.setContact(this.wxHeadPhotoUrl);
    if ((this.mType == 1) && (this.selectedEnterprise != null))
    {
      this.corpNameEditText.setText(this.selectedEnterprise.getCorpName());
      this.corpNameEditText.setEnabled(false);
    }
    else if ((this.mType == 2) && (this.selectedEnterprise != null))
    {
      this.corpNameEditText.setText(this.selectedEnterprise.getCorpName());
      this.corpNameEditText.setEnabled(false);
    }
    else if ((this.mType == 3) && (this.selectedEnterprise != null))
    {
      this.corpNameEditText.setText(this.selectedEnterprise.getCorpName());
      this.corpNameEditText.setEnabled(false);
    }
    if (this.mType == 0) {
      this.tipTextView.setText(2131832790);
    } else if (this.mType == 2) {
      this.tipTextView.setText(2131832789);
    } else if (this.mType == 3) {
      this.tipTextView.setText(2131832789);
    } else {
      this.tipTextView.setText(2131832789);
    }
    updateTopBarButton();
  }
  
  /**
   * Sends only the new name through the current profile's department service, with the other
   * arguments null or fixed. Result 5100 shows a dialog; other results are only logged.
   */
  private void modifyUserName(String userName)
  {
    if (StringUtil.isEmpty(userName)) {
      return;
    }
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserInfo(null, null, null, 0, userName, null, 5, new IModifyUserInfoCallback()
    {
      @Override
      public void onResult(int errCode)
      {
        Logger.info("EnterpriseStaffProfileActivity", new Object[] { "ModifyUserInfo()->onResult():", Integer.valueOf(errCode) });
        if (errCode == 5100) {
          DialogUtil.showMessageDialog(EnterpriseStaffProfileActivity.this, null, ResourceUtil.getString(2131833226), ResourceUtil.getString(2131823745), null);
        }
      }
    });
  }
  
  /**
   * Nothing happens until the logout callback fires. It then notifies the account module, opens
   * the login screen and finishes this activity.
   */
  private void logoutAndOpenLogin()
  {
    Logger.debug("EnterpriseStaffProfileActivity", new Object[] { "doLogout()" });
    EnterpriseManager.doLogout(new ILogoutCallback()
    {
      @Override
      public void onLogout()
      {
        IAccount.get().notifyAccountMsg(2, -1);
        MK.service(IAccount.class).startLoginActivity(EnterpriseStaffProfileActivity.this, true, false);
        EnterpriseStaffProfileActivity.this.finish();
      }
    });
  }
  
  private void handleBackOrLogout()
  {
    if (this.isBackHome)
    {
      logoutAndOpenLogin();
      return;
    }
    onBackClick();
  }
  
  /**
   * Mode 3 counts as virtual whatever the enterprise is, so in that mode the top bar always offers
   * the menu button and its exit item.
   */
  private boolean isVirtualCorp()
  {
    return ((this.selectedEnterprise != null) && (this.selectedEnterprise.isVirtual())) || (this.mType == 3);
  }
  
  public static void startProfile(Context context, String corpMail, String inputMobile, EnterpriseEntity enterpriseEntity, int type, boolean isBackHome)
  {
    context.startActivity(buildIntent(context, corpMail, inputMobile, enterpriseEntity, type, isBackHome));
  }
  
  /**
   * The enterprise travels through EnterpriseSelectionManager, not the intent, so it must be
   * stored before initData reads it. If two intents are built, the last call wins. The work-card
   * URL extra is always empty here.
   */
  public static Intent buildIntent(Context context, String corpMail, String inputMobile, EnterpriseEntity enterpriseEntity, int type, boolean isBackHome)
  {
    EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
    Intent intent = new Intent(context, EnterpriseStaffProfileActivity.class);
    intent.putExtra("extra_corp_mail", corpMail);
    intent.putExtra("extra_type", type);
    intent.putExtra("extra_work_card_face_url", "");
    intent.putExtra("is_back_home", isBackHome);
    intent.putExtra("extra_input_mobile", inputMobile);
    return intent;
  }
  
  /**
   * Same as buildIntent plus extra_from_page. initData reads 0 when that extra is absent.
   */
  public static Intent buildIntentWithFromPage(Context context, String corpMail, String inputMobile, EnterpriseEntity enterpriseEntity, int type, int fromPage, boolean isBackHome)
  {
    EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(enterpriseEntity);
    Intent intent = new Intent(context, EnterpriseStaffProfileActivity.class);
    intent.putExtra("extra_corp_mail", corpMail);
    intent.putExtra("extra_type", type);
    intent.putExtra("extra_work_card_face_url", "");
    intent.putExtra("is_back_home", isBackHome);
    intent.putExtra("extra_input_mobile", inputMobile);
    intent.putExtra("extra_from_page", fromPage);
    return intent;
  }
}
