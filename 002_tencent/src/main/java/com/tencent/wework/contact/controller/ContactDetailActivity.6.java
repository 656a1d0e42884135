package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.StatisticsReporter;

import unnamed.AppConfig;
import unnamed.ContactAdapter;
import unnamed.ContactDetailHelper;
import unnamed.ContactDetailListener;
import unnamed.ContactListItem2;
import unnamed.ContactSummaryAdapter;
import unnamed.ContactUserInfo;
import unnamed.DetailActionHelper;
import unnamed.Logger3;
import unnamed.MultiLineTitleDialog;
import unnamed.Pair3;
import unnamed.ResourceUtil;
import unnamed.ServiceCallbacks;
import unnamed.StringUtil2;
import unnamed.StringUtil3;
import unnamed.StringUtils;

public class ContactDetailActivity extends SwipeBackStatBarActivity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener
{
  /**
   * Event topics this activity registers for in bindView.
   */
  private static final String[] TOPICS = { "event_data_changed", "event_data_action", "event_topic_corp_name_update", "event_topic_corp_name_update", "event_topic_app_manager_update", "event_topic_add_friend_after_modify_remark" };
  private ProgressBar loadingProgress;
  private TextView nameTextView;
  private TextView deptTextView;
  private TextView positionTextView;
  private boolean isDataLoaded;
  protected long contactId;
  protected UserSceneType sceneType;
  protected int sourceType;
  protected int addSource;
  protected boolean isBriefMode;
  protected boolean isInfoMasked;
  protected ContactUserInfo contactInfo;
  protected ContactDetailHelper actionHandler;
  protected TopBarView mTopBarView;
  protected TextView headerTextView;
  protected View headerView;
  protected ImageView headerImageView;
  protected ConversationID conversationId;
  protected FriendAddType addType;
  protected ContactDetailActivity_Params params;
  protected ContactAdapter crmPresenter;
  protected int mSearchType;
  protected int mFriendTypeCome;
  protected boolean isFromChat;
  protected CommonItemView customerAddTimeView;
  protected CommonItemView customerSourceView;
  protected CommonInfoCardView infoCardView;
  private SuperListView listView;
  private View emptyView;
  
  /**
   * Starts friend add verification. The add statistic is reported before the launch, so it also
   * counts attempts that fail. A null verifyActivityClass falls back to the IFriends default.
   */
  protected final void startFriendAddVerify(User user, Class<? extends Activity> verifyActivityClass)
  {
    StatisticsReporter.report(StatisticsReporter.EmCountReportItem.EXTERNAL_PROFILE_ADD_ALL, 1);
    Bundle bundle = new Bundle();
    bundle.putParcelable("extra_key_from_conversation", conversationId);
    bundle.putInt("extra_key_from_page", 1);
    if (verifyActivityClass == null) {
      verifyActivityClass = IFriends.get().getFriendAddVerifyActivityClass();
    }
    // Any Throwable while starting verification is swallowed, so a failed launch is silent.
    try
    {
      IFriends friends = IFriends.get();
      int friendTypeCome = mFriendTypeCome;
      int addSourceType;
      // Without addType the source is -1 and the sub-source is 0.
      if (addType == null) {
        addSourceType = -1;
      } else {
        addSourceType = addType.mSourceType;
      }
      int addSubSourceType;
      if (addType == null) {
        addSubSourceType = 0;
      } else {
        addSubSourceType = addType.mSubSourceType;
      }
      FriendAddType friendAddType = new FriendAddType(friendTypeCome, addSourceType, addSubSourceType);
      int searchType = mSearchType;
      int fromChatFlag;
      // Coming from a chat is passed as flag 2, otherwise 0.
      if (isFromChat) {
        fromChatFlag = 2;
      } else {
        fromChatFlag = 0;
      }
      friends.startFriendAddVerifyActivity(this, verifyActivityClass, user, friendAddType, searchType, 1, fromChatFlag, bundle);
    }
    catch (Throwable e) {}
  }
  
  protected void sendMail(ContactListItem2 item)
  {
    IMail.get().checkAndSendMail(this, contactInfo.getMailReceiverName("", false, false), item.value);
  }
  
  // Editable unless the loaded contact is not from source 4 and chatting is not allowed, or info items are hidden
  protected boolean isEditable()
  {
    // Until data has loaded, only isInfoItemHidden can turn editing off.
    return ((!isDataLoaded) || (addSource == 4) || (canChatWithUser())) && (!isInfoItemHidden());
  }
  
  protected void initTopBar()
  {
    mTopBarView.setButton(1, 2131236417, null);
    if (isEditable()) {
      mTopBarView.setButton(8, 2131236441, 0);
    } else {
      mTopBarView.setButton(8, 0, 0);
    }
    mTopBarView.setOnButtonClickedListener(this);
    if (mTopBarView != null) {
      onTopBarReady(mTopBarView);
    }
  }
  
  protected void onTopBarReady(TopBarView topBarView) {}
  
  protected void updateTopBarButtons()
  {
    if (mTopBarView != null)
    {
      String defaultText = ResourceUtil.getString(isCustomerServerContact() ? 2131824659 : 2131824196);
      String buttonText = defaultText;
      // The education-industry label replaces the default only for customer-server contacts.
      if (isCustomerServerContact())
      {
        buttonText = defaultText;
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          buttonText = ResourceUtil.getString(2131828726);
        }
      }
      mTopBarView.setButton(2, 0, buttonText);
      // Hidden detail always hides the edit button. When the detail is neither hidden nor
      // editable, the button keeps its earlier state.
      if (isDetailHidden()) {
        mTopBarView.setButton(8, 0, 0);
      } else if (isEditable()) {
        mTopBarView.setButton(8, 2131236441, 0);
      }
      onTopBarReady(mTopBarView);
    }
  }
  
  /**
   * Pushes params and contactInfo into crmPresenter, and does nothing while crmPresenter is null.
   * Non-empty position and department texts from params replace the bound ones.
   */
  protected final void refreshDetailData()
  {
    ContactAdapter presenter = crmPresenter;
    if (presenter != null)
    {
      presenter.setShowOperations(params.showOperations);
      crmPresenter.setExtraInfo(params.extraInfo);
      // Mask the contact's info for others when no real name is given and security rules apply
      boolean masked;
      // The user's own profile is never masked, and a non-empty params.realName turns masking off.
      if ((!IConversation.get().isSelf(contactId)) && (StringUtil3.isEmpty(params.realName)) && ((IEnterpriseMgr.get().isMobileSecurityMode()) || (isUserInfoRestricted(contactInfo.mUser)))) {
        masked = true;
      } else {
        masked = false;
      }
      isInfoMasked = masked;
      crmPresenter.setDisplayFlags(isInfoMasked, isBriefMode);
      if (!StringUtil3.isEmpty(params.positionText)) {
        crmPresenter.getBinding().positionText = params.positionText;
      }
      if (!StringUtil3.isEmpty(params.departmentText)) {
        crmPresenter.getBinding().departmentText = params.departmentText;
      }
      ContactAdapter adapter = crmPresenter;
      if ((Object) adapter instanceof ContactSummaryAdapter) {
        ((ContactSummaryAdapter) (Object) adapter).setSummaryText(getSummaryText());
      }
      ContactUserInfo info = contactInfo;
      // Hidden detail or a missing user binds null. onDetailDataRefreshed runs on both paths.
      if ((info != null) && (info.mUser != null) && (!isDetailHidden()))
      {
        crmPresenter.setFriendSource(mFriendTypeCome, mSearchType);
        crmPresenter.setSourceDescription(getSourceDescription());
        contactInfo.setExtraItems(buildExtraInfoList());
        // params.realName overrides the loaded real name only when details are shown, and before
        // bindData.
        if (!StringUtil3.isEmpty(params.realName)) {
          contactInfo.realName = params.realName;
        }
        crmPresenter.bindData(contactInfo, isFromSearchResult(), !isReadOnly());
        onDetailDataRefreshed();
      }
      else
      {
        crmPresenter.bindData(null, isFromSearchResult(), !isReadOnly());
        onDetailDataRefreshed();
      }
    }
  }
  
  /**
   * Copies the first custom attribute whose field name equals fieldName into the presenter's
   * customAttrs; later matches are ignored. A null user or info, or an empty fieldName, returns
   * silently, while missing or empty attrs are logged.
   */
  protected void updateSeeLimitCustomValue(String fieldName, User user)
  {
    if ((user == null) || (user.getInfo() == null) || (StringUtil3.isEmpty(fieldName))) {
      return;
    }
    WwUser.UserExtras extras = user.getInfo().extras;
    int i = 0;
    if ((extras == null) || (user.getInfo().extras.customInfo == null) || (user.getInfo().extras.customInfo.attrs == null) || (user.getInfo().extras.customInfo.attrs.length == 0))
    {
      Logger3.e("ContactDetailActivity", new Object[] { "updateSeeLimitCustomValue", "attrs is empty" });
      return;
    }
    Common.AttrInfo[] attrs = user.getInfo().extras.customInfo.attrs;
    int length = attrs.length;
    while (i < length)
    {
      Common.AttrInfo attrInfo = attrs[i];
      String attrFieldName = StringUtil3.getFieldName(attrInfo.fieldId);
      if (attrFieldName.equals(fieldName))
      {
        crmPresenter.getBinding().customAttrs.put(attrFieldName, attrInfo);
        return;
      }
      i += 1;
    }
  }
  
  /**
   * Returns 0 when the contact, user, info or extras is missing.
   */
  protected int getUserAttribute()
  {
    ContactUserInfo info = contactInfo;
    if ((info != null) && (info.mUser != null) && (contactInfo.mUser.getInfo() != null))
    {
      WwUser.UserExtras extras = contactInfo.mUser.getInfo().extras;
      if (extras != null) {
        return extras.attribute;
      }
    }
    return 0;
  }
  
  protected void updateSubTitle3()
  {
    String corpName = getCorpNameForDisplay(contactInfo, isNeedShowSubTitle3());
    infoCardView.setSubTitle3(corpName);
    infoCardView.setSubTitle3ArrowVisible(!StringUtil3.isEmpty(corpName));
    if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233369);
    } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233359);
    } else {
      infoCardView.setmSubtitle3TextViewDrawable(0);
    }
  }
  
  /**
   * If the contact can be added as a friend, subtitle 3 shows a fixed prompt with its own size,
   * color and left icon, and no arrow. Otherwise it shows the corp name at size 16 with a badge.
   */
  protected void updateSubTitle3Display()
  {
    if (canAddAsFriend())
    {
      infoCardView.setSubTitle3(ResourceUtil.getString(2131824339));
      infoCardView.setSubTitle3TextSize(15.0F);
      infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100570));
      infoCardView.setmSubtitle3TextViewLeftDrawable(2131236765);
      infoCardView.setSubTitle3ArrowVisible(false);
      infoCardView.setExtraTextsVisible(false);
      return;
    }
    infoCardView.setSubTitle3TextSize(16.0F);
    infoCardView.setSubTitle3Color(ResourceUtil.getColor(2131100873));
    infoCardView.setExtraTextsVisible(false);
    infoCardView.setSubTitle3ArrowVisible(true);
    String corpName = getCorpNameForDisplay(contactInfo, isNeedShowSubTitle3());
    if (StringUtil3.isEmpty(corpName)) {
      // When no corp name is available, the masked name is fetched asynchronously. Subtitle 3 is
      // rebuilt by updateSubTitle3 only on errorCode 0; on failure it stays as set above.
      IEnterpriseMgr.get().getMaskedCorpName(contactInfo.mUser, false, "", new ServiceCallbacks.CommonCallback()
      {
        @Override
        public void commonCallback(int errorCode, int arg1, int arg2, String message, Object result)
        {
          if (errorCode == 0) {
            ContactDetailActivity.this.updateSubTitle3();
          }
        }
      });
    } else {
      infoCardView.setSubTitle3(corpName);
      infoCardView.setSubTitle3ArrowVisible(!StringUtil3.isEmpty(corpName));
    }
    // Verified corp info takes precedence over an authorized licence, and drawable 0 clears the
    // badge.
    if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233369);
    } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
      infoCardView.setmSubtitle3TextViewDrawable(2131233359);
    } else {
      infoCardView.setmSubtitle3TextViewDrawable(0);
    }
  }
  
  /**
   * A hidden subtitle prefix is cleared unless the page comes from search or from a friend scene
   * with the flag.
   */
  protected final void refreshSubTitle0Pre()
  {
    if ((!isSubTitleHidden()) || (isFromSearchResult()) || (isFromFriendSceneWithFlag()))
    {
      infoCardView.setExtraText3Visible(false);
      updateSubTitle0Pre();
      return;
    }
    infoCardView.setSubTitle0Pre(null);
    infoCardView.setExtraText3Visible(false);
  }
  
  /**
   * In a search or friend scene with a non-empty nick, subtitle 0 is shown even when
   * isSubTitleHidden is true. With an empty nick the normal hidden rule applies. Extra text 3 is
   * hidden on every path.
   */
  protected final void refreshSubTitle0()
  {
    if ((!isFromSearchResult()) && (!isFromFriendSceneWithFlag()))
    {
      if (isSubTitleHidden())
      {
        infoCardView.setSubTitle0(null);
        infoCardView.setExtraText3Visible(false);
        return;
      }
      infoCardView.setExtraText3Visible(false);
      refreshInfoCardSubTitle0();
      return;
    }
    if (ContactUserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)
    {
      if (isSubTitleHidden())
      {
        infoCardView.setSubTitle0(null);
        infoCardView.setExtraText3Visible(false);
        return;
      }
      infoCardView.setExtraText3Visible(false);
      refreshInfoCardSubTitle0();
      return;
    }
    infoCardView.setExtraText3Visible(false);
    refreshInfoCardSubTitle0();
  }
  
  /**
   * The conversation nickname is used only when its type is not 1. A missing user or nickname
   * leaves subtitle 01 empty; otherwise the nickname is wrapped in a formatted resource string
   * together with a label.
   */
  public void updateSubTitle01()
  {
    String nickName = "";
    ContactUserInfo info = contactInfo;
    if ((info != null) && (info.mUser != null))
    {
      Pair3 nickNameWithType = IConversation.get().getConversationNickNameWithType(contactInfo.mId, conversationId);
      if ((nickNameWithType != null) && (nickNameWithType.second != null) && (((Integer) nickNameWithType.second).intValue() != 1)) {
        nickName = IConversation.get().getConversationNickName(contactInfo.mId, conversationId);
      }
    }
    String subTitle = nickName;
    if (!TextUtils.isEmpty(nickName)) {
      subTitle = TextUtils.concat(new CharSequence[] { ResourceUtil.getString(2131823797, new Object[] { ResourceUtil.getString(2131826642), nickName }) }).toString();
    }
    infoCardView.setSubTitle01(subTitle);
  }
  
  protected String getExternalDisplayName()
  {
    return ContactAdapter.getExternalContactDisplayName(contactInfo);
  }
  
  /**
   * Returns an empty default when contactInfo or its user is missing.
   */
  protected String getUserDisplayName()
  {
    String emptyName = "";
    String displayName = emptyName;
    if (contactInfo != null)
    {
      displayName = emptyName;
      if (contactInfo.mUser != null) {
        displayName = contactInfo.mUser.getDisplayName(false);
      }
    }
    return StringUtils.safeString(displayName);
  }
  
  /**
   * Title precedence is as follows. An added contact, friend type 5 or a workmate shows the
   * external display name. From search, or from a friend scene with sourceType 1, the English name
   * is used when a nick is available but empty. Other friend-scene sources and recommend sources 1
   * and 2 show the recommend name. Everything else shows the external display name.
   */
  protected void updateTitle()
  {
    boolean added = ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId());
    if (added)
    {
      infoCardView.setTitle(getExternalDisplayName());
      infoCardView.setGender(2 == contactInfo.gender);
    }
    else if ((mFriendTypeCome != 5) && (!IFriends.get().isWorkMate(contactInfo.mUser)))
    {
      if (isFromSearchResult())
      {
        if ((contactInfo != null) && (contactInfo.mUser != null) && (contactInfo.mUser.isNickAvailable()) && (ContactUserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)) {
          infoCardView.setTitle(contactInfo.mUser.getEnglishName());
        } else {
          infoCardView.setTitle(getExternalDisplayName());
        }
      }
      else if (isFromFriendScene())
      {
        if (sourceType == 1)
        {
          if ((contactInfo != null) && (contactInfo.mUser != null) && (contactInfo.mUser.isNickAvailable()) && (ContactUserInfo.getNickOrEmpty(contactInfo.mUser).length() == 0)) {
            infoCardView.setTitle(contactInfo.mUser.getEnglishName());
          } else {
            infoCardView.setTitle(getExternalDisplayName());
          }
        }
        else if (contactInfo.getRecommendType() == 100)
        {
          infoCardView.setTitle(contactInfo.getRecommendName());
        }
        else
        {
          infoCardView.setTitle(contactInfo.getRecommendName());
        }
      }
      else if (contactInfo.getRecommendSource() == 2)
      {
        infoCardView.setTitle(contactInfo.getRecommendName());
      }
      else if (contactInfo.getRecommendSource() == 1)
      {
        infoCardView.setTitle(contactInfo.getRecommendName());
      }
      else if (contactInfo.getRecommendSource() == 3)
      {
        infoCardView.setTitle(getExternalDisplayName());
      }
      else
      {
        infoCardView.setTitle(getExternalDisplayName());
      }
    }
    else
    {
      infoCardView.setTitle(getExternalDisplayName());
    }
    // Gender is set again for chattable contacts, so a contact that is not added shows it only
    // when canChatWithUser is true.
    if (canChatWithUser()) {
      infoCardView.setGender(2 == contactInfo.gender);
    }
  }
  
  protected void updateSubTitle0Pre()
  {
    infoCardView.setSubTitle0Pre(ContactAdapter.getExternalContactDisplaySubName(contactInfo));
  }
  
  /**
   * Routes a tapped detail row by its actionType. Call rows 98, 99 and 100 are ignored when both
   * title and value are blank or the row is not clickable. With a title they open an action
   * dialog; without one they dial directly.
   */
  protected void onDetailItemClick(ContactListItem2 item)
  {
    switch (item.actionType)
    {
    case 98: 
    case 100: 
    {
      if (((StringUtil2.isBlank(item.titleText)) && (StringUtil2.isBlank(item.value))) || (!item.clickable)) {
        return;
      }
      DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(sceneType);
      builder.setContactInfo(contactInfo);
      builder.setScene(2);
      // With single PSTN enabled the dialog offers action types 6 and 5, otherwise only 5. The
      // both-options statistic is reported only in the first case.
      boolean bothEnabled = IPstn.get().isSinglePstnEnabled();
      if (bothEnabled) {
        builder.setActionTypes(new int[] { 6, 5 });
      } else {
        builder.setActionTypes(new int[] { 5 });
      }
      if (!TextUtils.isEmpty(item.titleText))
      {
        builder.setTitle(sanitizeText(item.titleText));
        builder.setSubTitle(item.titleText);
        builder.setMultiLine(true);
        MultiLineTitleDialog dialog = DetailActionHelper.showDialogMultiLineTitle(this, builder);
        if (bothEnabled) {
          StatisticsReporter.report(StatisticsReporter.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
        }
        dialog.setOnDismissListener(this);
        actionHandler.handleActionItem(contactInfo, false);
        break;
      }
      Logger3.d("ContactDetailActivity", new Object[] { "onItemClick", "detailListData.mActionType", Integer.valueOf(item.actionType) });
      int callType;
      // Maps 98 to call type 2, and anything else reaching here, which is 100, to 0.
      switch (item.actionType)
      {
      case 98: 
        callType = 2;
        break;
      case 99: 
        callType = 1;
        break;
      default: 
        callType = 0;
        break;
      }
      IPstn.get().call(this, contactInfo, sceneType, callType, 2, false, null);
      break;
    }
    case 99: 
    {
      // The work-number click is counted before the blank and clickable checks, so ignored taps
      // are counted too.
      Logger3.d("ContactDetailActivity", new Object[] { "onItemClick", "ACTION_GENERAL_CALL", item.value, sceneType });
      StatisticsReporter.report(StatisticsReporter.EmCountReportItem.PSTN_WORKNUMBER_CLICK, 1);
      if (((StringUtil2.isBlank(item.titleText)) && (StringUtil2.isBlank(item.value))) || (!item.clickable)) {
        return;
      }
      DetailActionHelper.DetailActionBuilder builder = new DetailActionHelper.DetailActionBuilder(sceneType);
      builder.setContactInfo(contactInfo);
      builder.setScene(2);
      boolean bothEnabled = IPstn.get().isSinglePstnEnabled();
      if (bothEnabled) {
        builder.setActionTypes(new int[] { 6, 5 });
      } else {
        builder.setActionTypes(new int[] { 5 });
      }
      if (!TextUtils.isEmpty(item.titleText))
      {
        builder.setTitle(sanitizeText(item.titleText));
        builder.setSubTitle(item.titleText);
        // Unlike rows 98 and 100, this dialog is not set to multi-line.
        MultiLineTitleDialog dialog = DetailActionHelper.showDialogMultiLineTitle(this, builder);
        if (bothEnabled) {
          StatisticsReporter.report(StatisticsReporter.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
        }
        dialog.setOnDismissListener(this);
        actionHandler.handleActionItem(contactInfo, false);
        break;
      }
      Logger3.d("ContactDetailActivity", new Object[] { "onItemClick", "detailListData.mActionType", Integer.valueOf(item.actionType) });
      int callType;
      // Here actionType is always 99, so the call type is always 1.
      switch (item.actionType)
      {
      case 98: 
        callType = 2;
        break;
      case 99: 
        callType = 1;
        break;
      default: 
        callType = 0;
        break;
      }
      IPstn.get().call(this, contactInfo, sceneType, callType, 2, false, null);
      break;
    }
    case 101: 
      if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization()) {
        return;
      }
      if ((AppConfig.isTencentPartnerEnabled) && (((IAccount)ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner())) {
        return;
      }
      if ((CorpGroupService.getService().IsExistInGroup(contactInfo.mUser)) && (IEnterpriseMgr.get().isForbiddenToEnterDepartmentForNotCorpAuthed(this))) {
        return;
      }
      Logger3.d("ContactDetailActivity", new Object[] { "handleDepartmentItemClicked", Boolean.valueOf(((IAccount)ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner()) });
      // A partner user reaches this point only when the partner flag in AppConfig is off. Such a
      // user then goes through handleDepartmentClick instead of opening the department list.
      if (((IAccount)ServiceLocator.service(IAccount.class)).isCurrentLoginUserTencentPartner())
      {
        handleDepartmentClick(item.mDepartment);
        return;
      }
      ContactListActivity_Params listParams = new ContactListActivity_Params();
      listParams.mode = 7;
      listParams.scene = 0;
      listParams.fromType = 0;
      startActivity(ContactListActivity.newIntent(this, item.mDepartment, listParams));
      return;
    case 102: 
      sendMail(item);
      return;
    case 103: 
      // Clears the refreshing state before the data is rebound.
      crmPresenter.setRefreshing(false);
      refreshDetailData();
      return;
    case 105: 
      StatisticsReporter.reportWithName(78502730, "ExternalContact_profile_qyData", 1);
      IEnterpriseMgr.get().startEnterpriseInfoActivity(this, contactInfo.mUser);
      return;
    case 107: 
    {
      User user = contactInfo.mUser;
      int friendTypeCome = mFriendTypeCome;
      boolean fromSearchResult = isFromSearchResult();
      // The description is editable only when summary is enabled and chatting is not possible.
      boolean descriptionEditable = (isSummaryEnabled()) && (!canChatWithUser());
      ContactRemarkEditActivity.startEditActivity(this, user, friendTypeCome, fromSearchResult, false, descriptionEditable, 3, contactInfo.realName);
      return;
    }
    case 108: 
      startPstnCall(item);
      return;
    case 109: 
      showHrAvatar();
      return;
    case 110: 
      loadCrmDetail();
      return;
    case 113: 
      seeExternalUrl(item);
      return;
    case 114: 
      seeExternalApp(item);
      return;
    case 115: 
      onSeeLimitMobile(item);
      return;
    case 117: 
      openBusinessCardScan();
      return;
    case 118: 
      openCustomerTagSetting();
      return;
    case 120: 
      confirmPstnCall();
      return;
    case 121: 
      onSeeLimitField(item);
      return;
    case 122: 
      onSeeLimitCustomValue(item);
      return;
    case 123: 
      handleCustomItemClick(item);
      return;
    default: 
      return;
    }
  }
  
  @Override
  public void bindView()
  {
    mTopBarView = ((TopBarView)findViewById(2131304652));
    listView = ((SuperListView)findViewById(2131298063));
    loadingProgress = ((ProgressBar)findViewById(2131302618));
    emptyView = findViewById(2131297230);
    nameTextView = ((TextView)findViewById(2131297219));
    deptTextView = ((TextView)findViewById(2131297220));
    positionTextView = ((TextView)findViewById(2131297218));
    headerView = findViewById(2131297241);
    headerTextView = ((TextView)findViewById(2131297242));
    headerImageView = ((ImageView)findViewById(2131297240));
    customerAddTimeView = ((CommonItemView)findViewById(2131298412));
    customerSourceView = ((CommonItemView)findViewById(2131298413));
    initInfoCardView();
    initListFooter();
    // Event bus registration comes last, after every view lookup and init call; keep that order.
    ResourceUtil.getEventBus().register(this, TOPICS);
  }
  
  @Override
  public int getStatusBarColor()
  {
    return ResourceUtil.getColor(2131101669);
  }
}
