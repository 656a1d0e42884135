/*
 * Shows one person's two identities side by side as cards: one built from the contact info nested
 * in the cached User's extras (wxContact), and one from the User itself. Each card has an add
 * button whose text, style and clickability depend on friend state. createIntent passes the User
 * through User's static cache, and initData reads it back together with the parcelled Params.
 * initView draws both sections, and onClick sends taps to detail screens or to the add flows.
 * onActivityResult marks buttons after an add flow returns, and a "has_changed_remark" event
 * reloads the user and redraws everything.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ContactGroupHelper;
import unnamed.ContactActions;
import unnamed.UserInfo;

public class FriendAddMultiIdentityActivity extends SuperActivity implements
    View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  /**
   * Starts as a default instance; initData replaces it with the intent's Params, or with a new
   * default when the extra is absent.
   */
  private Params params = new Params();

  /**
   * Shared by both sections, the click handlers and the async callbacks. It is reassigned in the
   * circle-corp fetch callback and in onTPFEvent, so later reads see the merged or refreshed user.
   */
  private User user = null;
  private WwUser.User wxContact = null;
  /**
   * Filled lazily by updateNameText from the company remark, but only while it is still null. Once
   * it holds a non-null value, later redraws keep it.
   */
  private String corpName = null;

  /* ui */
  private TopBarView mTopBarView;
  private PhotoImageView wechatAvatarView;
  private PhotoImageView corpAvatarView;
  private View wechatCardView;
  private View corpCardView;
  private TextView nameText;
  private TextView subtitleText;
  private TextView displayNameText;
  private TextView corpFriendHintText;
  private TextView wechatAddButton;
  private TextView corpAddButton;
  private View wechatAddedView;
  private View corpAddedView;

  /**
   * The User is not put in the intent extras; it goes into User's static cache, which initData
   * reads with User.getCacheUser. Launch this screen only through this method, or initData finds
   * no user.
   */
  public static Intent createIntent(Context ctx, Params params, User user) {
    Intent intent = new Intent(ctx, FriendAddMultiIdentityActivity.class);
    intent.putExtra("extra_key_intent_data_params", params);
    User.setCacheUser(user);
    return intent;
  }

  private boolean isNotFriend() {
    return !UserInfo.isFriend(user.getRemoteId());
  }

  /**
   * When params.fromWechatInfo is set, the add button is hidden and the "added" view is shown.
   * Otherwise the button has three states: already a friend by the extra wechat remote id, extra
   * wechat attribute equal to 6, or addable. Only the addable state gets a click listener.
   */
  private void updateWechatSection() {
    wechatAvatarView.setContact(wxContact.avatorUrl);
    updateNameText();
    subtitleText.setVisibility(View.GONE);
    if (params.fromWechatInfo) {
      wechatAddButton.setVisibility(View.GONE);
      wechatAddedView.setVisibility(View.VISIBLE);
    } else {
      wechatAddButton.setVisibility(View.VISIBLE);
      wechatAddedView.setVisibility(View.GONE);
      if (UserInfo.isFriend(user.getExtraWechatRemoteId())) {
        wechatAddButton.setText(ResourceUtil.getString(2131827409));
        applyAddedStyle(wechatAddButton);
      } else {
        if (6 == user.getExtraWechatAttribute()) {
          wechatAddButton.setText(ResourceUtil.getString(2131827411));
          applyAddedStyle(wechatAddButton);
        } else {
          wechatAddButton.setText(ResourceUtil.getString(2131827407));
          applyAddStyle(wechatAddButton);
          wechatAddButton.setOnClickListener(FriendAddMultiIdentityActivity.this);
        }
      }
    }
    // The card opens the detail screen in every state, including when the add button is hidden.
    wechatCardView.setOnClickListener(this);
  }

  /**
   * Mirrors updateWechatSection but keys off the user's own remote id and extra attribute. It also
   * hides corpFriendHintText once the user is already a friend. It then starts an async refresh
   * for circle-corp users.
   */
  private void updateCorpSection() {
    corpAvatarView.setContact(user.getHeadUrl());
    updateDisplayName();
    if (params.fromWechatInfo) {
      corpAddButton.setVisibility(View.GONE);
      corpAddedView.setVisibility(View.VISIBLE);
      if (UserInfo.isFriend(user.getRemoteId())) {
        corpFriendHintText.setVisibility(View.GONE);
      }
    } else {
      corpAddButton.setVisibility(View.VISIBLE);
      corpAddedView.setVisibility(View.GONE);
      if (UserInfo.isFriend(user.getRemoteId())) {
        corpAddButton.setText(ResourceUtil.getString(2131827409));
        applyAddedStyle(corpAddButton);
        corpFriendHintText.setVisibility(View.GONE);
      } else {
        if (6 == user.getExtraAttribute()) {
          corpAddButton.setText(ResourceUtil.getString(2131827411));
          applyAddedStyle(corpAddButton);
        } else {
          corpAddButton.setText(ResourceUtil.getString(2131827407));
          applyAddStyle(corpAddButton);
          corpAddButton.setOnClickListener(FriendAddMultiIdentityActivity.this);
        }
      }
    }
    corpCardView.setOnClickListener(this);
    // For circle-corp users the cached User may lack fields, so the user is fetched again with a
    // scene type: 26 when isGroupCorpFriend, else 21.
    boolean isCircleCorpFriend = ContactGroupHelper.isCurrentUserCircleCorpUser(user);
    if (isCircleCorpFriend) {
      IUserManager manager = IUserManager.get();
      long remoteId = user.getRemoteId();
      int type = user.isGroupCorpFriend() ? 26 : 21;
      UserSceneType sceneType = new UserSceneType(type, 0L);
      IGetUserByIdCallback callback = new IGetUserByIdCallback() {
        public void onResult(int errCode, User[] u) {
          // Only the first returned user is merged in through fillUserInfo. Only the display name
          // is redrawn, so this can update the text after initView has already run.
          if (errCode == 0 && u != null && u[0] != null) {
            user = IUser.get().fillUserInfo(user, u[0]);
            updateDisplayName();
          }
        }
      };
      manager.getUserByIdWithScene(new long[]{remoteId}, sceneType, callback);
    }
  }

  /**
   * Picks the header text. The realRemark from wxContact.extras overrides the contact name, and a
   * literal "null" stands in when the name is empty. A non-empty corpName is then appended after a
   * separator, for example name "Ann", remark "A.", corpName "Acme" gives "A." + separator +
   * "Acme".
   */
  private void updateNameText() {
    String wechatName = wxContact.name;
    String showName = wechatName;
    String remarkName = "";
    String corpRemarkName = "";
    if (wxContact.extras != null) {
      // companyRemark is read only when realRemark is non-null, so corpName stays unset from this
      // source otherwise.
      if (wxContact.extras.realRemark != null) {
        remarkName = StringUtil.bytesToString(wxContact.extras.realRemark);
        corpRemarkName = StringUtil.bytesToString(wxContact.extras.companyRemark);
      }
    }
    if (StringUtil.isEmpty(showName)) {
      showName = "null";
    }
    if (corpName == null) {
      corpName = corpRemarkName;
    }
    if (!StringUtil.isEmpty(remarkName)) {
      showName = remarkName;
    }
    if (!StringUtil.isEmpty(corpName)) {
      String sepName = ResourceUtil.getString(2131824054);
      CharSequence showNameEx = TextUtils.concat(showName, sepName, corpName);
      showName = StringUtil.asString(showNameEx);
    }
    nameText.setText(showName);
  }

  /**
   * Chooses the corp card's name. A non-empty realRemark on the user's info wins; next comes the
   * English name when isNickAvailable. For circle-corp users the English name is used only in
   * eng-name mode. When no such name is found, the display name is shown, with non-friend
   * formatting for non-friends outside the circle corp.
   */
  private void updateDisplayName() {
    String name = user.getDisplayName("", false, 2131824167);
    String englishName = "";
    if (user.getInfo() != null && user.getInfo().extras != null && user.getInfo().extras.realRemark != null
            && user.getInfo().extras.realRemark.length > 0) {
      englishName = StringUtil.bytesToString(user.getInfo().extras.realRemark);
    } else if (user.isNickAvailable()) {
      englishName = user.getEnglishName();
    } else if (ContactGroupHelper.isCurrentUserCircleCorpUser(user)) {
      if (user.isCircleCorpUserEngNameMode()) {
        englishName = user.getEnglishName();
      }
    }

    CharSequence spannableName = name;
    // Falls back to the literal "null". Non-empty names only get non-friend formatting, which is
    // skipped for circle-corp users.
    if (StringUtil.isEmpty(spannableName)) {
      spannableName = "null";
    } else {
      if (isNotFriend()) {
        if (!ContactGroupHelper.isCurrentUserCircleCorpUser(user)) {
          spannableName = ResourceUtil.formatNonFriendName(name);
        }
      }
    }
    displayNameText.setText(StringUtil.isEmpty(englishName) ? spannableName : englishName);
  }

  /**
   * An existing friend via the extra wechat remote id is first fetched with scene type 6, and the
   * external detail screen opens from the callback. A non-friend instead opens the info screen
   * with the relevant Params fields copied across.
   */
  private void startWechatContactDetail() {
    if (UserInfo.isFriend(user.getExtraWechatRemoteId())) {
      IUserManager userManager = IUserManager.get();
      long remoteId = user.getExtraWechatRemoteId();
      IGetUserByIdCallback callback = new IGetUserByIdCallback() {
        public void onResult(int errCode, User[] user) {
          if (errCode == 0 && user != null && user[0] != null) {
            // The source code defaults to 109. fromSearch takes precedence over fromWechatInfo, so
            // a search hit reports 126 even when it came from wechat info.
            int from = 109;
            if (params.fromSearch) {
              from = 126;
            } else if (params.fromWechatInfo) {
              from = 4;
            }
            // The callback parameter shadows the field, so the outer corp User is reached through
            // the qualified this and passed alongside the fetched user.
            IContact.get().startByHasWechatInfoUser_ExternalWechatContactDetailActivity(FriendAddMultiIdentityActivity.this, user[0], FriendAddMultiIdentityActivity.this.user, from, 0, new UserSceneType(6, 0L), params.searchKey, new ContactDetailActivity_Params());
          } else {
            Logger.error("FriendAddMultiIdentityActivity", "WechatInfo get user");
          }
        }
      };
      userManager.getUserByIdWithScene(new long[]{remoteId}, new UserSceneType(6, 0L), callback);
    } else {
      SS.e(79503252, "new_contacts_profile", 1);
      WechatContactInfoActivity_Params contactInfoParams = new WechatContactInfoActivity_Params();
      contactInfoParams.allowEdit = this.params.needVerify;
      contactInfoParams.fromType = this.params.contactSource;
      contactInfoParams.mSourceType = this.params.mSourceType;
      contactInfoParams.sceneType = this.params.recommendReason;
      contactInfoParams.fromWechatInfo = this.params.fromWechatInfo;
      contactInfoParams.searchKey = this.params.searchKey;
      contactInfoParams.fromSearch = this.params.fromSearch;
      contactInfoParams.businessCard = this.params.businessCard;
      startActivity(IContact.get().obtainIntent_WechatContactInfoActivity(FriendAddMultiIdentityActivity.this, contactInfoParams, user));
    }
  }

  /**
   * The source code is overridden the same way as the wechat path: search gives 126, then wechat
   * info gives 4. The search flag and business card are forwarded only when the user is not
   * already a friend.
   */
  private void startContactDetail() {
    int contactSource = this.params.contactSource;
    if (this.params.fromSearch) {
      contactSource = 126;
    } else if (params.fromWechatInfo) {
      contactSource = 4;
    }
    ContactDetailActivity_Params cParams = new ContactDetailActivity_Params();
    cParams.showChatBtn = false;
    cParams.fromPage = 1;
    if (!UserInfo.isFriend(user.getRemoteId())) {
      cParams.fromSearch = this.params.fromSearch;
      cParams.businessCard = this.params.businessCard;
    }
    IContact.get().startByFriendTypeWithSearchKey_ContactDetailActivity(FriendAddMultiIdentityActivity.this, user, new FriendAddType(contactSource, 125, this.params.recommendReason), -1, IContact.get().getContactDetailActivityClass(), new UserSceneType(11, 0L), cParams, this.params.searchKey);
  }

  private void onWechatCardClick() {
    startWechatContactDetail();
  }

  private void onCorpCardClick() {
    startContactDetail();
  }

  /**
   * If the corp is not verified for wechat interflow, this just opens the detail screen. Otherwise
   * the corp must allow outside friends, the account must pass the bind check and the real-name
   * check, each returning early on failure. Only then is the stat logged and the verify screen
   * started with request code 2, which onActivityResult handles.
   */
  private void onWechatAddClick() {
    if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
      startWechatContactDetail();
    } else {
      if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
        ContactActions.showNotAllowAddOutFriendDialog2(this);
        return;
      }
      if (!IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(2131822821))) {
        return;
      }
      if (!ContactActions.realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null), 0, 2131827296, 2131825400)) {
        return;
      }
      SS.e(79503252, "new_contacts_add", 1);
      int from = this.params.mSourceType;
      if (params.fromSearch) {
        from = 126;
      } else if (params.fromWechatInfo) {
        from = 4;
      }
      WechatContactSendVerifyActivity_Params sendVerifyParams = new WechatContactSendVerifyActivity_Params();
      sendVerifyParams.needGreeting = this.params.needVerify;
      sendVerifyParams.needVerify = this.params.fromWechatInfo;
      sendVerifyParams.sourceType = from;
      sendVerifyParams.recommendReason = this.params.recommendReason;
      Intent intent = WechatContactSendVerifyActivity.createIntent(this, sendVerifyParams, user);
      startActivityForResult(intent, 2);
    }
  }

  /**
   * Unlike the wechat path, this has no bind or real-name check. Passing the verified-corp and
   * out-friend checks leads directly to FriendAddVerifyActivity.startVerify with an empty extras
   * Bundle.
   */
  private void onCorpAddClick() {
    if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
      startContactDetail();
    } else {
      if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
        ContactActions.showNotAllowAddOutFriendDialog2(this);
        return;
      }
      Bundle extras = new Bundle();
      FriendAddVerifyActivity.startVerify(FriendAddMultiIdentityActivity.this, FriendAddVerifyActivity.class, user, new FriendAddType(params.contactSource, 125, this.params.recommendReason), 0, 1, 0, extras);
    }
  }

  /**
   * Button 1 is the icon handled in onTopBarViewButtonClicked. Button 2 only carries text, and no
   * handling for it is shown.
   */
  private void initTopBarView() {
    mTopBarView.setButton(1,
            2131236417, null);
    mTopBarView.setButton(2,
            0, 2131824196);
    mTopBarView.setOnButtonClickedListener(this);
  }

  /**
   * The add-button and card ids looked up here are the same ids that onClick switches on.
   */
  @Override
  public void bindView() {
    mTopBarView = (TopBarView) super.findViewById(2131304652);
    wechatAvatarView = (PhotoImageView) super.findViewById(2131298647);
    corpAvatarView = (PhotoImageView) super.findViewById(2131298655);
    wechatCardView = super.findViewById(2131298654);
    corpCardView = super.findViewById(2131298662);
    nameText = (TextView) super.findViewById(2131298649);
    subtitleText = (TextView) super.findViewById(2131298648);
    displayNameText = (TextView) super.findViewById(2131298657);
    corpFriendHintText = (TextView) super.findViewById(2131298656);
    wechatAddButton = (TextView) super.findViewById(2131298651);
    corpAddButton = (TextView) super.findViewById(2131298659);
    wechatAddedView = super.findViewById(2131298652);
    corpAddedView = super.findViewById(2131298660);
  }

  @Override
  public void initData(Context ctx, AttributeSet attrs) {
    super.initData(ctx, attrs);

    if (getIntent() != null) {
      // getParcelableExtra returns null when the extra is missing, which the following check
      // covers.
      params = getIntent().getParcelableExtra("extra_key_intent_data_params");
    }

    if (params == null) {
      params = new Params();
    }

    user = User.getCacheUser();
    if (user == null) {
      finish();
    }
    // Any null along user.getInfo().extras.contactInfoWx throws here; it is caught and logged,
    // leaving wxContact null for the check below.
    try {
      wxContact = user.getInfo().extras.contactInfoWx;
    } catch (Exception e) {
      Logger.error("FriendAddMultiIdentityActivity", e);
    }
    if (wxContact == null) {
      finish();
    }

    // Paired with the unregister in onDestroy; events arrive in onTPFEvent.
    ResourceUtil.getEventCenter().registerObserver(this, new String[]{
            "has_changed_remark"});
  }

  @Override
  public View initLayout(LayoutInflater inflator) {
    setContentView(2131493036);
    return null;
  }

  @Override
  public void initView() {
    initTopBarView();
    updateWechatSection();
    updateCorpSection();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Result code 2 relabels the add button with the same string and style used for attribute 6.
    // This happens only if the person is still not a friend. The corp case also posts
    // "out_friend_changed" so other listeners can react.
    switch (requestCode) {
      case 1:
        if (resultCode == 2) {
          if (!UserInfo.isFriend(user.getRemoteId())) {
            corpAddButton.setText(ResourceUtil.getString(2131827411));
            applyAddedStyle(corpAddButton);
            ResourceUtil.getEventCenter().postEvent("out_friend_changed", 0, 0, 0, null);
          }
        }
        break;
      case 2:
        if (resultCode == 2) {
          if (!UserInfo.isFriend(user.getExtraWechatRemoteId())) {
            wechatAddButton.setText(ResourceUtil.getString(2131827411));
            applyAddedStyle(wechatAddButton);
          }
        }
        break;
    }
  }

  @Override
  public void onClick(View view) {
    // The cases match the ids bound in bindView. Clicks from any other view are ignored.
    switch (view.getId()) {
      case 2131298651:
        onWechatAddClick();
        break;
      case 2131298659:
        onCorpAddClick();
        break;
      case 2131298654:
        onWechatCardClick();
        break;
      case 2131298662:
        onCorpCardClick();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    ResourceUtil.getEventCenter().unregisterObserver(
            new String[]{"has_changed_remark"}, this);
  }

  /**
   * On a remark change the user is refreshed from ContactService and wxContact is reread. initView
   * then redraws both sections, which also starts the circle-corp fetch again.
   */
  @Override
  public void onTPFEvent(String action, int nUId, int chatid, int nReserved, Object objArgs) {
    super.onTPFEvent(action, nUId, chatid, nReserved, objArgs);
    Logger.info("FriendAddMultiIdentityActivity", "onTPFEvent", action);
    if (TextUtils.equals("has_changed_remark", action)) {
      if (user != null) {
        user = ContactService.getService().RefreshExtraUserInfo(user);
        try {
          wxContact = user.getInfo().extras.contactInfoWx;
        } catch (Exception e) {
          Logger.error("FriendAddMultiIdentityActivity", e);
        }
        this.initView();
      }
    }
  }

  @Override
  public void onTopBarViewButtonClicked(View vButton, int buttonPos) {
    // Only position 1 is acted on; it goes back.
    if (buttonPos == 1) {
      onBackClick();
    }
  }

  /**
   * Marks a button as done: right-aligned text with the "added" color and background.
   */
  public void applyAddedStyle(TextView tv) {
    tv.setTextColor(ResourceUtil.getColor(2131101485));
    tv.setBackgroundDrawable(ResourceUtil.getDrawable(2131236469));
    tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
  }

  /**
   * Marks a button as actionable: centered text with the "add" color and background.
   */
  public void applyAddStyle(TextView tv) {
    tv.setBackgroundDrawable(ResourceUtil.getDrawable(2131233704));
    tv.setTextColor(ResourceUtil.getColor(2131101099));
    tv.setGravity(Gravity.CENTER);
  }

  /**
   * Launch options read by both sections and all navigation paths. Both source codes default to
   * 105 and recommendReason to 0.
   */
  public static class Params implements Parcelable {
    public boolean fromWechatInfo = false;
    public boolean needVerify = false;
    public int contactSource = 105;
    public int mSourceType = 105;
    public int recommendReason = 0;
    public String searchKey;
    public BusinessCardItem businessCard;
    public boolean fromSearch = false;

    public Params() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. A new field must be added at
     * the same position in both places, or every later field reads wrong bytes.
     */
    protected Params(Parcel in) {
      fromWechatInfo = in.readByte() != 0;
      needVerify = in.readByte() != 0;
      contactSource = in.readInt();
      mSourceType = in.readInt();
      recommendReason = in.readInt();
      searchKey = in.readString();
      businessCard = in.readParcelable(BusinessCardItem.class.getClassLoader());
      fromSearch = in.readByte() != 0;
    }

    public static final Creator<Params> CREATOR = new Creator<Params>() {
      @Override
      public Params createFromParcel(Parcel in) {
        return new Params(in);
      }

      @Override
      public Params[] newArray(int size) {
        return new Params[size];
      }
    };

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte((byte) (fromWechatInfo ? 1 : 0));
      dest.writeByte((byte) (needVerify ? 1 : 0));
      dest.writeInt(contactSource);
      dest.writeInt(mSourceType);
      dest.writeInt(recommendReason);
      dest.writeString(searchKey);
      dest.writeParcelable(businessCard, flags);
      dest.writeByte((byte) (fromSearch ? 1 : 0));
    }
  }
}
