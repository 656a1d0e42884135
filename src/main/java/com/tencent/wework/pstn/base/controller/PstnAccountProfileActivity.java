/*
 * Shows a PSTN account profile: a header built from getAccountConfig, an item whose right text
 * shows PstnAccountManager's count, and an admin guide item that is visible only when
 * isEnterpriseAdmin is true. bindView caches the views and attaches clickListener to the two
 * clickable items. initView then fills the header, starts loading, hides the extra item and sets
 * the admin item's visibility. refreshView runs on every resume and on a refresh result with code
 * 0; each run asks the manager to reload and adds a new listener that writes the count when a
 * non-null result arrives.
 */
package com.tencent.wework.pstn.base.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.DebugLogger;
import unnamed.PstnAccountManager;
import unnamed.PstnAccountRefreshListener;
import unnamed.PstnAccountResult;
import unnamed.ViewUtils;

public class PstnAccountProfileActivity extends PstnAccountBasePresenter implements PstnAccountRefreshListener
{
  private CommonSummaryView summaryView;
  private CommonDescriptionView descriptionView;
  private CommonItemView superItemView;
  private CommonItemView hiddenItemView;
  private CommonItemView adminGuideItemView;
  /**
   * Both branches open a screen for getBizId(); only enterprise admins send the count report, but
   * non-admins still navigate. Any other id returns without doing anything.
   */
  final View.OnClickListener clickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      PstnAccountProfileActivity activity = PstnAccountProfileActivity.this;
      switch (view.getId())
      {
      default: 
        return;
      // This is the id superItemView is looked up by in bindView; 2131302656 below is
      // adminGuideItemView's.
      case 2131302657: 
        if (PstnAccountProfileActivity.this.isEnterpriseAdmin()) {
          SS.reportCount(SS.EmCountReportItem.PSTN_ACCOUNT_SUPER_CLICK, 1);
        }
        ResourceUtil.startActivity(activity, PstnAccountInfoActivity.newIntent(activity, PstnAccountProfileActivity.this.getBizId()));
        return;
      case 2131302656: 
        if (PstnAccountProfileActivity.this.isEnterpriseAdmin()) {
          SS.reportCount(SS.EmCountReportItem.PSTN_MORE_POWER_CLICK, 1);
        }
        ResourceUtil.startActivity(activity, PstnAccountAdminGuideActivity.newIntent(activity, PstnAccountProfileActivity.this.getBizId()));
        return;
      }
    }
  };
  
  // Sub-admins are routed to their own profile screen.
  public static Intent createIntent(Context context)
  {
    Intent intent = new Intent(context, PstnAccountProfileActivity.class);
    // setClass keeps the intent built above and only swaps its target, so callers get the right
    // screen without checking the role themselves.
    if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
      intent.setClass(context, SubAdminPstnAccountProfileActivity.class);
    }
    return intent;
  }
  
  /**
   * hiddenItemView is always set to GONE, and the view with id 2131302658 is then given the same
   * visibility, keeping the pair in step.
   */
  private void hideExtraItem()
  {
    this.hiddenItemView.setVisibility(View.GONE);
    View view = findViewById(2131302658);
    ViewUtils.setVisible(view, ViewUtils.isVisible(this.hiddenItemView));
  }
  
  private void loadAccountInfo()
  {
    refreshAccountInfo();
  }
  
  /**
   * Runs on each refreshView, so every call issues another load and registers another listener;
   * the title is set at once, while the count appears only when the manager calls back.
   */
  private void refreshAccountInfo()
  {
    PstnAccountManager.getInstance().loadData();
    this.superItemView.setBlackTitle(ResourceUtil.getString(2131831039));
    PstnAccountManager.getInstance().addRefreshListener(new PstnAccountRefreshListener()
    {
      public void onRefreshResult(int code, PstnAccountResult result)
      {
        DebugLogger.log("PstnAccountProfileActivity", new Object[] { "postRefreshView null resp?=", Boolean.valueOf(result == null) });
        // A null result leaves the previous right text; the number shown is read from the
        // manager's getCount, not from result.
        if (result != null) {
          PstnAccountProfileActivity.this.superItemView.setRightText(ResourceUtil.getString(2131823972, new Object[] { Integer.valueOf(PstnAccountManager.getInstance().getCount()) }));
        }
      }
    });
  }
  
  /**
   * SubAdminPstnAccountProfileActivity overrides isEnterpriseAdmin to return true, so the guide
   * item always shows on that screen.
   */
  private void updateAdminItemVisibility()
  {
    boolean isAdmin = isEnterpriseAdmin();
    ViewUtils.setVisible(this.adminGuideItemView, isAdmin);
  }
  
  private void updateHeader()
  {
    String title = getAccountConfig().getTitle();
    String description = getAccountConfig().getDescription();
    TopBarView topBarView = (TopBarView)findViewById(2131304652);
    if (topBarView != null) {
      topBarView.setDefaultStyle(title);
    }
    this.summaryView.setPhoto(null, getAccountConfig().getIcon());
    this.summaryView.setTitle(title);
    this.descriptionView.setTitle(ResourceUtil.getString(2131830756));
    this.descriptionView.setContent(description);
  }
  
  public void bindView()
  {
    super.bindView();
    this.summaryView = ((CommonSummaryView)findViewById(2131302661));
    this.descriptionView = ((CommonDescriptionView)findViewById(2131302660));
    this.superItemView = ((CommonItemView)findViewById(2131302657));
    this.superItemView.setArrowVisible(true);
    this.superItemView.setOnClickListener(this.clickListener);
    this.hiddenItemView = ((CommonItemView)findViewById(2131302659));
    this.adminGuideItemView = ((CommonItemView)findViewById(2131302656));
    this.adminGuideItemView.setArrowVisible(true);
    this.adminGuideItemView.setOnClickListener(this.clickListener);
  }
  
  /**
   * Asks the account service on every call, so there is no cached role.
   */
  protected boolean isEnterpriseAdmin()
  {
    return ((IAccount)MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin();
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    // The layout is set before super.initLayout runs, and super's return value is passed through.
    setContentView(2131495393);
    return super.initLayout(inflater);
  }
  
  public void initView()
  {
    super.initView();
    // The header comes from getAccountConfig first; the count is filled in when the listener added
    // by refreshAccountInfo receives its callback.
    updateHeader();
    loadAccountInfo();
    hideExtraItem();
    updateAdminItemVisibility();
  }
  
  public void onRefreshResult(int code, PstnAccountResult result)
  {
    // Any nonzero code is ignored and the view keeps its current content.
    if (code == 0) {
      refreshView();
    }
  }
  
  public void onResume()
  {
    super.onResume();
    // Reloads each time the screen resumes, and each reload adds another refresh listener.
    refreshView();
  }
  
  public void refreshView()
  {
    // The base refresh runs first, then the account data is reloaded.
    super.refreshView();
    refreshAccountInfo();
  }
}
