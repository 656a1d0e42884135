package com.tencent.wework.contact.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.TextView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.CommonInfoProfileView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import unnamed.AcceptApplicationCallback;
import unnamed.AppConfig;
import unnamed.ContactAdapter;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.ContactUtil;
import unnamed.DialogUtil;
import unnamed.FooterButtonListener;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.Logger;
import unnamed.MultiHeadParams;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class ContactDetailActivity
    extends SwipeBackStatBarActivity
    implements DialogInterface.OnDismissListener,
  AdapterView.OnItemClickListener,
  AdapterView.OnItemLongClickListener,
  TopBarView.OnTopBarButtonClickListener,
  ContactDetailListener
{
  protected ContactAdapter crmPresenter;
  protected CommonInfoCardView infoCardView;
  protected ContactDetailListFooterView footerView;
  protected ContactDetailActivity_Params params;
  protected ContactUserInfo contactInfo;
  protected long startServerTime;
  protected int addSource;
  private TextView hintView;
  protected int sourceType;
  protected long contactId;
  protected String mSearchKey;
  protected int mFriendTypeCome;
  private boolean isLikeRequesting;
  private Common.HolidayInfo holidayInfo;
  private Common.UserHolidayExtraInfo holidayExtraInfo;
  private String jobTitle;
  private boolean isCorpInfoUpdated;
  private boolean isDataLoaded;
  private ContactUserInfo pendingUserInfo;

  private void initInfoCardView() {
    this.infoCardView = ((CommonInfoCardView) findViewById(2131298062));
    this.infoCardView.getUserStatusLikeView().setVisibility(8);
    this.infoCardView.setAllTextOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(final View view) {
        Logger.v("ContactDetailActivity", new Object[]{"ContactDetailActivity.onLongClick", ""});
        List localList = new ArrayList();
        localList.add(new ListItem(ResourceUtil.getString(2131829821), ListItemType.COPY));

        // The cast assumes this listener is only attached to TextViews by
        // setAllTextOnLongClickListener.
        final TextView infoTextView = (TextView) view;
        DialogUtil.showItemsDialog(ContactDetailActivity.this, null, localList, new ListDialog.ListItemClickListener() {
          public void onListItemClick(ListItem listItem) {

            if (listItem == null) {
              return;
            }
            if (listItem.type == ListItemType.COPY) {
              ResourceUtil.putString("copy", infoTextView.getText().toString());
              ToastUtil.showToast(ResourceUtil.getString(2131828129), 1);
            }

          }
        });
        // Returns false, so the long click is not consumed and the view's own long-click handling
        // still runs after the dialog opens.
        return false;
      }
    });
    this.infoCardView.getUserStatusLikeView().setOnClickListener(new View.OnClickListener() {
      public void onClick(View paramAnonymousView) {
        // Blocks repeat taps while a like request is in flight. The flag is set once the request
        // is issued and cleared by its callback on any result code.
        if (isLikeRequesting)
        {
          return;
        }
        if ((holidayInfo == null) || (holidayExtraInfo == null))
        {
          Logger.t("ContactDetailActivity", new Object[]{"ContactDetailActivity.onClick", "is null"});
          return;
        }
        if (!holidayExtraInfo.bClickedByme)
        {
          SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_WHOLE, 1);
          SS.report(SS.EmCountReportItem.STATUS_LIKE_VIA_PROFILE, 1);
        }
        // Sends the opposite of the current state, so tapping a status already liked by this user
        // withdraws the like. The two counters above are reported only when liking.
        boolean bool = !holidayExtraInfo.bClickedByme;
        DepartmentService.getDepartmentService().clickUserHolidayInfo(contactId, holidayInfo.holidayInfoId, bool, new ICommonCallback()
        {
          public void call(int paramAnonymousInt, long paramAnonymousLong1, long paramAnonymousLong2, byte[] paramAnonymousArrayOfByte)
          {
            Logger.v("ContactDetailActivity", new Object[]{"ContactDetailActivity.call", Integer.valueOf(paramAnonymousInt)});
            isLikeRequesting = false;
            if (paramAnonymousInt == 0)
            {
              ISetting.get().animateHighlight(infoCardView.getUserStatusLikeView());
              // The reload waits 250 ms after the highlight animation starts, then fetches the
              // user again to show the new like state.
              infoCardView.postDelayed(new Runnable()
              {
                public void run()
                {
                  refreshUserInfo();
                }
              }, 250L);
            }
          }
        });
        isLikeRequesting = true;
      }
    });
    this.infoCardView.setFocusable(true);
    this.infoCardView.setFocusableInTouchMode(true);
    this.infoCardView.requestFocus();
  }

  private boolean isUserInfoReady()
  {
    if (((IAccount)MK.service(IAccount.class)).isProfileExist()) {
      // With a profile, the view is ready only when user data is loaded and, for outside friends,
      // the contact has already been added. Without a profile it is always ready.
      return (this.contactInfo != null) && (this.contactInfo.mUser != null) && ((!this.contactInfo.mUser.isOutFriend()) || (ContactService.getService().IsContactAdded(this.contactId)));
    }
    return true;
  }

  private void loadHolidayInfo()
  {
    if (!isUserInfoReady()) {
      return;
    }
    // Both holiday fields are replaced together. They keep their old values when the user's extras
    // are missing.
    if ((this.contactInfo != null) && (this.contactInfo.mUser != null) && (this.contactInfo.mUser.getInfo() != null) && (this.contactInfo.mUser.getInfo().extras != null)) {
      this.holidayExtraInfo = this.contactInfo.mUser.getHolidayExtraInfo();
      this.holidayInfo = this.contactInfo.mUser.getInfo().extras.holidayInfo;
      updateLikeView(this.holidayExtraInfo);
      return;
    }
  }

  private void refreshCrmEntry() {
    WwOpenapi.CorpAppAttrInfo localAppAttrInfo = ContactManager.getWechatContactCrmInfo();
    if (localAppAttrInfo != null) {
      // Type 1 needs urlInfo and type 2 needs appletInfo. Any other type or missing info leaves
      // the CRM entry untouched.
      if ((localAppAttrInfo.type == 1) && (localAppAttrInfo.urlInfo != null)) {
        this.crmPresenter.setEntryTitle(StringUtil.nonNullString(localAppAttrInfo.urlInfo.name));
        // `^ true` negates the flag: the contact is bound as usable only when the remote user is
        // not blocked.
        this.crmPresenter.bindContact(this.contactInfo, isFromSearchResult(), (isRemoteUserBlocked() ^ true));
        requestCrmInfo();
      }else if ((localAppAttrInfo.type == 2) && (localAppAttrInfo.appletInfo != null)) {
      this.crmPresenter.setEntryTitle(StringUtil.nonNullString(localAppAttrInfo.appletInfo.name));
      this.crmPresenter.bindContact(this.contactInfo, isFromSearchResult(), (isRemoteUserBlocked() ^ true));
      requestCrmInfo();
    }
    }
  }

  private void requestCrmInfo() {
    this.crmPresenter.loadCrmInfo(this.contactInfo, this.mSearchKey, new ContactManager.RemarkUpdateCallback() {
      public void onRemarkResult(int paramAnonymousInt, String paramAnonymousString) {
        // Any remark result, whatever its code, triggers a server refresh.
        refreshUserInfoFromServer();
      }
    });
    // The search key goes only to the first CRM load and is then cleared.
    this.mSearchKey = "";
  }

  private void refreshNameSubTitles() {
    if ((this.contactInfo == null) || (this.contactInfo.mUser == null) || (this.infoCardView == null)) {
      return;
    }
    String str1 = this.contactInfo.mUser.getDisplayName(false);
    String str2 = "";

    String str3 = this.contactInfo.mUser.getColleagueRealRemark();
    Logger.d("ContactDetailActivity", new Object[]{"configSecretInfo userInfo attr:", this.contactInfo.nickNameAttr});
    // With no remark, a second name is shown only when the nickname attribute is not blank and the
    // real name need not be shown. It is the English name outside English-name mode, otherwise
    // mName.
    if (TextUtils.isEmpty(str3)) {
      if (!IConversation.get().isNickNameBlank(this.contactInfo.nickNameAttr)) {
        if (!this.contactInfo.mUser.isNeedShowRealName()) {
          if (!ISetting.get().isEngNameMode()) {
            str2 = this.contactInfo.engName;
          }else{
            str2 = this.contactInfo.mName;
          }
        }
      }
    }
    else if ((IConversation.get().isNickNameBlank(this.contactInfo.nickNameAttr)) || (this.contactInfo.mUser.isNeedShowRealName()))
    {
      str2 = this.contactInfo.mName;
    }else if (StringUtil.isEmpty(this.contactInfo.engName)){
      str2 = this.contactInfo.mName;
    }else if (ISetting.get().isEngNameMode()){
      str2 = ResourceUtil.getString(2131829119, new Object[]{this.contactInfo.engName, this.contactInfo.mName});
    }else {
      str2 = ResourceUtil.getString(2131829119, new Object[]{this.contactInfo.mName, this.contactInfo.engName});
    }

    // Drops the subtitle when it would repeat the title's display name.
    if (str2.equals(str1))
    {
      str2 = "";
    }
    this.infoCardView.setSubTitle1(str2);
    // Restricted users who are not flagged show only the job title until data loads, or a
    // placeholder with an icon when there is no title.
    if ((this.isDataLoaded) || (isUserFlagSet(this.contactInfo.mUser)) || (!ContactUtil.isRestrictedUser(this.contactInfo.mUser))) {
      this.infoCardView.setSubTitle2(getSummaryText(), 32767);
    } else if (StringUtil.isEmpty(this.jobTitle)) {
      this.infoCardView.setSubTitle2WithRightDrawable(ResourceUtil.getString(2131830887), 32767, ResourceUtil.getDrawable(2131236057));
    } else {
      this.infoCardView.setSubTitle2WithRightDrawable(this.jobTitle, 32767, null);

    }
    if ((this.infoCardView instanceof CommonInfoProfileView)) {
      this.infoCardView.setSubtitle1TextViewColor(ResourceUtil.getColor(2131101639));
    }
  }

  private boolean isOperationAllowed()
  {
    // Returns false in every case, so the footer branches gated on it take their false path.
    return false;
  }

  private void initListFooter()
  {
    this.footerView = ((ContactDetailListFooterView) findViewById(2131298061));
    this.footerView.setListener(new FooterButtonListener()
    {
      public void onButtonClicked(View paramAnonymousView, int paramAnonymousInt)
      {
        switch (paramAnonymousInt)
        {
          default:
            return;
          // Button codes 1280 and 512 both reload the user.
          case 1280:
          case 512:
            reloadUserInfo();
            return;
          case 1024:
            openMessageList();
            return;
          case 768:
            // Only add sources 1 and 3 act on this button.
            if ((addSource == 1) || (addSource == 3))
            {
              if (!isOperationAllowed()) {
                return;
              }
              continueAddOutFriend();
              return;
            }return;
          case 256:
            // The inherit-switch handling takes precedence over every other action of this button.
            if (handleInheritSwitch(addSource)) {
              return;
            }if ((contactInfo.isCircleUser()) && (isAdminUser()))
          {
            sendInviteNotify(new long[]{contactInfo.mId});
            return;
          }if ((!isRemoteUserBlocked()) && (!ICustomerManager.get().isInnerCustomerServiceId(contactId)) && (!isCurrentUserCircleCorpUser2()) && (!DepartmentService.getDepartmentService().IsLimitSearchContact(contactInfo.mUser))) {
            switch (addSource)
            {
              default:
                return;
              case 1:
              case 3:
                // While isOperationAllowed is false, sources 1 and 3 always continue adding the
                // outside friend.
                if (isOperationAllowed())
                {
                  openMessageList();
                  return;
                }
                continueAddOutFriend();
                return;
              case 2:
                inviteFriendFromWx(contactInfo.mUser);
                return;
              case 100:
                checkAndAcceptApplication();
                return;
              // Source 4 falls through to the message list. Unlisted sources do nothing.
              case 4:
            }openMessageList();
            return;
          }openMessageList();
          return;
        }
      }
    });
    this.hintView = this.footerView.getLeaveInheritTv();
  }

  private void openRemarkEdit()
  {
    User localUser = this.contactInfo.mUser;
    int i = this.mFriendTypeCome;
    boolean bool1 = isFromSearchResult();
    boolean bool2;
    // The summary is editable only when summaries are enabled and the current user is not a
    // circle-corp user.
    if ((isSummaryEnabled()) && (!isCurrentUserCircleCorpUser2())) {
      bool2 = true;
    }else {
      bool2 = false;
    }

    Intent localIntent = ContactRemarkEditActivity.buildIntent(this, localUser, i, bool1, false, bool2, this.contactInfo.sourceKey, true, true);
    localIntent.putExtra("extra_key_is_support_wework_corp_remark", true);
    // Request code 5 identifies the remark editor's result.
    ResourceUtil.startActivityForResult(this, 5, localIntent);
  }

  private void refreshAllSections()
  {
    updateSubTitle3Display();
    updateTitle();
    refreshSubTitle0Pre();
    refreshSubTitle0();
    updateSubTitle01();

    refreshSubTitle1();
    updateSubTitle5();
    refreshFooterView();
    updateQusIcon();
    // The photo margin is updated after every text section has been set.
    this.infoCardView.updateTitlePhotoMargin();
  }

  private boolean isFromFriendScene()
  {
    return (this.mFriendTypeCome == 2) || (this.mFriendTypeCome == 3) || (this.mFriendTypeCome == 108) || (this.mFriendTypeCome == 109);
  }

  private boolean isFromFriendSceneWithFlag()
  {
    boolean bool1 = isFromFriendScene();
    // True only for sourceType 1 combined with one of the friend scenes 2, 3, 108 or 109.
    boolean bool2 = this.sourceType == 1;return bool2&&bool1;
  }

  private void refreshUserDetail()
  {
    if (this.contactInfo == null) {
      return;
    }
    // Skipped for non-circle users while normal users need verification, and for a zero vid.
    if ((IRedenvelope.get().IsNormalUserNeedVerify()) && (!this.contactInfo.isCircleUser())) {
      return;
    }
    long l = this.contactInfo.getVid();
    if (l == 0L) {
      return;
    }
    // For the current user's own vid, admins get nothing. Others see the invite button only for
    // circle users.
    if (l == ((IAccount)MK.service(IAccount.class)).getCurrentVid()) {
      if (((IAccount)MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
        return;
      }
      setInviteBtnVisible(this.contactInfo.isCircleUser());
      updateTipText(true, this.contactInfo.mUser);
      return;
    }
   // For other vids, only enterprise admins fetch the user, and the tip is skipped when the
   // fetched corp id is empty.
   if (!((IAccount)MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin()) {
      return;
    }
    IGetUserByIdCallback localIGetUserByIdCallback = new IGetUserByIdCallback()
    {
      public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser)
      {
        if (paramAnonymousInt == 0) {
          if (paramAnonymousArrayOfUser != null) {
            if (paramAnonymousArrayOfUser.length <= 0) {
              return;
            }
           if (ContactUserInfo.isCorpIdEmpty(paramAnonymousArrayOfUser[0].getCorpId())) {
              return;
            }
           updateTipText(false, paramAnonymousArrayOfUser[0]);

          }
        }
      }
    };
     ContactUtil.getUserByIdWithScene(new long[] { l }, 4, 0L, localIGetUserByIdCallback);

  }


  private void showDeleteContactDialog(){
    if (this.contactInfo == null) {return;}
    // The id is captured when the dialog opens, so the confirm acts on that contact even if
    // contactInfo changes meanwhile. Only the positive button acts.
    final long userId=this.contactInfo.mId;

    DialogUtil.showConfirmDialog(this,ResourceUtil.getString(2131824182, new Object[]{this.contactInfo.getNameWithSuffix("", false, false)}),null,ResourceUtil.getString(2131824181),ResourceUtil.getString(2131823783),new DialogInterface.OnClickListener(){
      public void onClick(DialogInterface di,int i){
        if (i==DialogInterface.BUTTON_POSITIVE){
          sendInviteNotify(new long[]{userId});
        }
      }
    });
  }

  private void checkValidityAndFinish()
  {
    if ((this.contactInfo == null) || (this.contactInfo.mUser == null)) {
      return;
    }
    if (this.isDataLoaded) {
      return;
    }
    IFriends.get().checkUserValidity(this, this.contactInfo.mUser, new Runnable()
    {
      public void run()
      {
        finish();
      }
    });
  }

  private void refreshCorpBriefInfo() {
    // Corp brief info is refreshed only after data has loaded and only for friends.
    if ((!this.isDataLoaded) || (!isFriend2())) {
      return;
    }
    IEnterpriseMgr.get().refreshCorpBriefInfoList(((IUser)MK.service(IUser.class)).getCorpId(this.contactInfo.mUser), null);
  }

  private void showHrAvatar()
  {
    SS.report(SS.EmCountReportItem.WORKPIC_HRPIC_CLICK, 1);
    MultiHeadParams localMultiHeadParams = new MultiHeadParams();
    // Shows a single avatar with an empty caption and no names.
    localMultiHeadParams.avatarUrls = new String[] { this.contactInfo.getRTXAvatarUrl() };
    localMultiHeadParams.avatarTexts = new String[] { "" };
    localMultiHeadParams.hasMore = false;
    localMultiHeadParams.showNames = false;
    localMultiHeadParams.title = ResourceUtil.getString(2131831764);

    Intent localIntent = IMsg.get().obtainIntent_ShowMultiHeadActivity(this, localMultiHeadParams);
    localIntent.putExtra("popupAnimation", true);
    startActivity(localIntent);
  }

  /**
   * False when the feature is off, no contact is loaded or the contact exists only locally.
   */
  private boolean isDisplayAllowed()
  {
    if (!AppConfig.isEnabled) {
      return false;
    }

    if (this.contactInfo == null) {
      return false;
    }
    return !this.contactInfo.isLocalOnly();
  }

  private void continueAddOutFriend()
  {
    boolean bool = false;
    Object[] arrayOfObject = new Object[3];
    arrayOfObject[0] = "continueUserOperation()";
    arrayOfObject[1] = Integer.valueOf(this.addSource);
    if (this.pendingUserInfo.mUser == null) {
      bool = true;
    }
    arrayOfObject[2] = Boolean.valueOf(bool);
    Logger.d("ContactDetailActivity", arrayOfObject);
    // Scene 101 stops adding once the estimated server time is more than 86400 past
    // startServerTime, which is one day if the times are in seconds.
    if ((this.mFriendTypeCome == 101) && (IConversation.get().estimateCurrentServerTime() - this.startServerTime > 86400L)) {
      IFriends.get().showNotAllowAddOutFriendTimeInValid(this);
      return;
    }
        if ((this.mFriendTypeCome == 1) || (this.mFriendTypeCome == 113) || (this.mFriendTypeCome == 2) || (this.mFriendTypeCome == 3))
        {
          SS.reportEvent(78502730, "ExternalContact_new_profile_add", 1);
        }
        // Statistics are reported before this check, so a tap is counted even when no request is
        // sent.
        if (this.pendingUserInfo.mUser == null)
        {
          return;
        }
        if (!IEnterpriseMgr.get().isCorpAllowOutFriend())
        {
          IFriends.get().showNotAllowAddOutFriendDialog2(this);
          return;
        }
        sendAddFriendRequest(this.contactInfo.mUser);
        // Card scanning follows the request only when the page was opened from a card.
        if (this.params.isFromCard) {
          SS.report(SS.EmCountReportItem.PAPERCARD_SENDREQUEST, 1);
          scanBusinessCard();
        }
  }

  private void refreshUserInfo()
  {
    if ((this.contactInfo == null) || (this.contactInfo.mUser == null)) {
      Logger.d("ContactDetailActivity", new Object[]{"refreshUserInfoForWorkStatus mUserInfo invalid"});
      return;
    }
    // Incomplete user records are not refreshed from the server.
    if (ContactUserInfo.isUserInfoIncomplete(this.contactInfo.mUser)) {
      Logger.d("ContactDetailActivity", new Object[]{"refreshUserInfoForWorkStatus mUserInfo invalid"});
      return;
    }
    long l = this.contactInfo.mUser.getRemoteId();
    IGetUserByIdCallback callback = new IGetUserByIdCallback()
    {
      public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser)
      {
        if (paramAnonymousInt == 0)
        {
          if (paramAnonymousArrayOfUser == null)
          {
            return;
          }
          if (paramAnonymousArrayOfUser.length <= 0)
          {
            return;
          }
          // The fetched user is applied at once, then again with a view refresh whenever
          // ContactUserInfo reports a later update.
          updateUserInfo(ContactUserInfo.create(paramAnonymousArrayOfUser[0], new ContactUserInfo.UserInfoCallback()
          {
            public void onUserInfoUpdate(User paramAnonymous2User, final ContactUserInfo paramAnonymous2ContactUserInfo)
            {
              updateUserInfo(paramAnonymous2ContactUserInfo, "forceRefreshUserInfo.onUserInfoUpdate");
              refreshView();
            }
          }, new UserSceneType(4, 0L)), "forceRefreshUserInfo");
        }
      }
    };
    ContactUtil.getUserByIdWithScene(new long[] { l }, 4, 0L, callback);
  }

  private void checkAndAcceptApplication()
  {
    if (!IFriends.get().checkUserValidity(this, this.contactInfo.mUser, null)) {
      return;
    }
    if (!IFriends.get().checkOutFriendValidity(this, this.contactInfo.mUser, null)) {
      return;
    }
    if (!NetworkUtil.isNetworkConnected())
    {
      ToastUtil.showToast(2131834023, 0);
      return;
    }
    IFriends.get().checkAcceptApplicationValidity(this, this.contactInfo.mUser, new AcceptApplicationCallback()
    {
      public void onAcceptCheck(int paramAnonymousInt)
      {
        if (paramAnonymousInt == 0) {
          addOrEditRemark();
        }
      }
    });
  }

  private void refreshChatRights() {
    Logger.d("ContactDetailActivity", new Object[]{"refreshChatRights", "mIsDepartmentHidden", Boolean.valueOf(isDepartmentHidden2())});
    refreshView();
  }

  private void hideSeeRtxAvatarGuide()
  {
    Logger.v("ContactDetailActivity", new Object[]{"hideSeeRTXAvatarGuideBubble"});
    final View localView = findViewById(2131303423);
    if (localView.getVisibility() == 8) {
      return;
    }
    // isCorpInfoUpdated is set when the fade starts, so later calls skip the guide during and
    // after the 400 ms fade.
    if (this.isCorpInfoUpdated) {
      return;
    }
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(400L);
    localAlphaAnimation.setFillEnabled(true);
    localAlphaAnimation.setFillBefore(false);
    // Keeps the guide at alpha 0 after the fade until onAnimationEnd sets it to GONE.
    localAlphaAnimation.setFillAfter(true);
    localAlphaAnimation.setAnimationListener(new Animation.AnimationListener()
    {
      public void onAnimationEnd(Animation paramAnonymousAnimation) {
        localView.setVisibility(8);
      }

      public void onAnimationRepeat(Animation paramAnonymousAnimation)
      {
      }

      public void onAnimationStart(Animation paramAnonymousAnimation)
      {
        isCorpInfoUpdated = true;
      }
    });
    localView.startAnimation(localAlphaAnimation);
  }
 }
