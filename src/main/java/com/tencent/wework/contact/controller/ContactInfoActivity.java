/*
 * Shows one contact's profile card, built from intent extras, with an add-friend button in the
 * list footer. bindView finds the views and creates the header card and footer, and initData
 * copies the extras into fields. initView then sets up the top bar, fills the card, puts the
 * header and footer into the list and configures the footer buttons. Pressing footer button 256
 * runs a real-name check and a corporate permission check before it opens the friend-add
 * verification screen, keyed by the union id. Top-bar button 1 closes the activity.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;

import unnamed.ContactAdapter;
import unnamed.UserInfo;
import unnamed.FooterButtonListener;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class ContactInfoActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener
{
  private TopBarView mTopBarView;
  private SuperListView listView = null;
  private CommonInfoCardView headerCard;
  private ContactDetailListFooterView footerView = null;
  private ContactAdapter adapter = null;
  private ProgressBar progressBar = null;
  private String mName = null;
  private String avatarUrl = null;
  private int gender;
  private int friendType = 0;
  private String openId = null;
  private String unionId = null;
  private int mStatus = 0;

  public ContactInfoActivity()
  {
    this.mTopBarView = null;
  }

  /**
   * Reads mName and avatarUrl, so it must run after initData has filled them and after
   * initHeaderCard has created headerCard.
   */
  private void bindCardData()
  {
    this.headerCard.setTitle(this.mName);
    this.headerCard.setPhotoImage(this.avatarUrl);

    this.headerCard.setSubTitle3ArrowVisible(false);

    this.headerCard.setExtraTextsVisible(true);
    this.headerCard.setExtraText3Visible(true);

    this.headerCard.setQusIconVisible(false);
  }

  private void initFooter()
  {
    // Code 256 is the button that initFooterView's listener turns into onAddFriendClicked. Button
    // 512 is set to GONE, so it takes no space in the footer.
    this.footerView.setButtonText(256, ResourceUtil.getString(2131827404), View.VISIBLE);
    this.footerView.setButtonText(512, "", View.GONE);
    this.footerView.setInfoVisible(true, false);
  }

  private void initFooterView()
  {
    this.footerView = new ContactDetailListFooterView(this);
    this.footerView.setListener(new FooterButtonListener(){

        @Override
        public void onButtonClicked(View v, int which)
        {
          // Any button code other than 256 is ignored.
          if (which == 256)
            ContactInfoActivity.this.onAddFriendClicked();
        }
      });
  }

  private void initHeaderCard()
  {
    this.headerCard = new CommonInfoCardView(this);
    // AbsListView params are used
    // because the card becomes a list header.
    AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    this.headerCard.setLayoutParams(params);
  }

  private void initTopBar()
  {
    // Button 1 is the one onTopBarViewButtonClicked turns into finish().
    this.mTopBarView.setButton(1, 2131236417, null);
    this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131824196));
    this.mTopBarView.setButton(8, 0, 0);
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  /**
   * Each failed check returns early. A failed real-name check stops silently here, and a
   * corporation that blocks outside friends gets the permission dialog instead of the add screen.
   */
  private void onAddFriendClicked()
  {
    UserInfo self = MK.service(IAccount.class).getLoginUserInfo(null);
    if (!IFriends.get().realNameCheck(this, self, 0, 2131827295, 2131825400)) {
      return;
    }

    if (!IEnterpriseMgr.get().isCorpAllowOutFriend()) {
      IFriends.get().showSelfAddPermissionDialog(this);
      return;
    }

    // Only extras.contactKey is filled in, from unionId, which stays null if the intent had no
    // "union_id" extra.
    WwUser.User corpInfo = new WwUser.User();
    corpInfo.extras = new WwUser.UserExtras();
    corpInfo.extras.contactKey = this.unionId;

    User corpUser = User.getTemp();
    corpUser.setInfo(corpInfo);

    // The verify activity class is taken from the same friends service that builds the intent.
    Intent intent = IFriends.get().obtainIntent_FriendAddVerifyActivity(this, corpUser, new FriendAddType(7), -1, IFriends.get().getFriendAddVerifyActivityClass());

    ResourceUtil.startActivity(this, intent);
  }

  private void setupListView()
  {
    // Uses headerCard, footerView and listView, so bindView must already have run.
    ViewUtils.setLayoutParams(this.listView, this.headerCard, -1, -2);
    this.listView.addHeaderView(this.headerCard);
    this.listView.addFooterView(this.footerView);
    this.listView.setAdapter(this.adapter);
  }

  @Override
  public void bindView()
  {
    // initView uses every view found or created here, so this has to run before it.
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.listView = ((SuperListView)findViewById(2131298063));
    this.progressBar = ((ProgressBar)findViewById(2131302618));

    initHeaderCard();
    initFooterView();
  }

  @Override
  public void initData(Context context, AttributeSet attr)
  {
    // Any missing extra leaves its String field null and its int field 0.
    if (getIntent() != null) {
      this.mName = getIntent().getStringExtra("name");
      this.avatarUrl = getIntent().getStringExtra("avatar_url");
      this.gender = getIntent().getIntExtra("gender", 0);
      this.friendType = getIntent().getIntExtra("friend_type", 0);
      this.openId = getIntent().getStringExtra("open_id");
      this.unionId = getIntent().getStringExtra("union_id");
      this.mStatus = getIntent().getIntExtra("status", 0);
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131493905);
    return null;
  }

  @Override
  public void initView()
  {
    // Order matters: initTopBar needs mTopBarView from bindView, and bindCardData fills the card
    // before setupListView adds it as the list header.
    initTopBar();
    bindCardData();
    setupListView();
    initFooter();
  }

  @Override
  public void onTopBarViewButtonClicked(View btn, int which)
  {
    // Only button 1 is handled; presses on any other top-bar button do nothing.
    if (which == 1)
      finish();
  }
}
