/*
 * Builds the customer-management menu screen: it inflates a layout, looks up its menu rows, then
 * shows, hides and retitles them depending on whether the current user is an enterprise admin and
 * whether the current corp is in the education industry. Clicks on rows and top-bar buttons are
 * routed to helpers that report statistics and start the matching activities. A count of
 * distributable customers is fetched asynchronously from CustomerServiceToolService, cached in
 * distributionCount and shown on the resignation row; it is fetched again on event 104 of
 * "enterprise_customer_update". initLayout must run before bindView and initView, since both look
 * views up in mRootView, and the event registration made in initView is undone in onRelease.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SpecialCustomerServiceScrollView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.customerservice.views.CustomerMenuItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ICustomerManager;
import com.tencent.wework.statistics.SS;

import unnamed.AppConfig;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ScrollGuide;
import unnamed.CustomerServiceManager;

/**
 * Serves as its own click listener for the menu rows and the top bar. The view fields stay null
 * until bindView assigns them, which is why several update methods return early on null.
 */
public class CustomerManagerGuideFragment extends CustomerServiceSuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  // Event topics this fragment subscribes to
  private String[] TOPICS = { "event_topic_user_info", "enterprise_customer_update" };
  private LinearLayout batchImportContainer;
  private CustomerMenuItemView batchImportItem;
  private CustomerMenuItemView allCustomerItem;
  /**
   * Last total returned by FetchListTotalCount with errCode 0. It starts at 0 and is handed to the
   * distributable-customer screen as customerCount.
   */
  private int distributionCount;
  private CustomerMenuItemView resignationDistributionItem;
  private CustomerMenuItemView welcomeMessageItem;
  private CustomerMenuItemView corpTagItem;
  private View toolPanelGuideView;
  private CustomerMenuItemView ownerAdminItem;
  private TextView ownerAdminDescriptionText;

  /**
   * Puts the count in the row's right-side text only when it is positive: 3 gives the formatted
   * string with 3 in it, while 0 or a negative value gives "". Returns early if the row has not
   * been bound yet.
   */
  private void updateResignationCount(int count)
  {
    Logger.d("CustomerManagerGuideFragment", "updateResignationDistributionItemView()", Integer.valueOf(count));

    if (this.resignationDistributionItem == null) {
      return;
    }
    // Defaulting to the empty string clears any count shown earlier.
    String countText = "";
    if (count > 0) {
      countText = ResourceUtil.getString(2131825093, new Object[] { Integer.valueOf(count) });
    }

    this.resignationDistributionItem.setRightStateText(countText);
  }

  private void openAllCustomerList()
  {
    SS.reportCount(SS.EmCountReportItem.COMPANY_CUSTOMERS_MOBILE, 1);

    Intent intent = AllEnterpriseCustomerListActivity.buildIntent(getContext(), null);

    ResourceUtil.startActivity(this, intent);
  }

  private void openCorpTagList()
  {
    // When the flag is off, a click on the corp-tag row does nothing.
    if (AppConfig.corpTagEnabled)
      ResourceUtil.startActivity(this, CustomerCorpTagListActivity.createIntent(getContext()));
  }

  private void openWelcomeMessageList()
  {
    SS.logEvent(79503294, "welcome_click", 1);
    Intent intent = SuperActivity.obtainIntent(getContext(), CustomerServiceWelcomeMessageListActivity.class, null);
    ResourceUtil.startActivity(this, intent);
  }

  /**
   * Sets the row title by industry, then asks the manager for the assignable customer list, but
   * only when the account vid is non-empty by ConfigFactory.isEmpty. The result is not handled in
   * this method.
   */
  private void refreshResignationItem() {
    if (this.resignationDistributionItem == null) {
      return;
    }

    String title = ResourceUtil.getString(2131824704);
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      title = ResourceUtil.getString(2131828707);
    }
    this.resignationDistributionItem.setTileText(title);

    if (!ConfigFactory.isEmpty(IAccount.get().getVid()))
      CustomerServiceManager.getInstance().requestAssignableCustomerList(0, null);
  }

  // Education corps show the batch import entry instead of the all-customer entry
  private void updateAllCustomerItem() {
    if (this.allCustomerItem == null) {
      return;
    }
    // Both entries are hidden first, so each branch below leaves exactly one of them visible.
    // Batch import appears only for education corps whose user is an admin or a self rule-group
    // owner; every other case shows the all-customer row, with the admin title only for
    // non-education admins.
    this.allCustomerItem.setVisibility(View.GONE);
    this.batchImportContainer.setVisibility(View.GONE);
    if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
      String leadString = ResourceUtil.getString(2131828677);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        this.batchImportContainer.setVisibility(View.VISIBLE);
        this.batchImportItem.setTileText(leadString);
        // The container's id is handled by the batch-import case in onClick.
        this.batchImportContainer.setOnClickListener(this);
      } else {
        this.allCustomerItem.setVisibility(View.VISIBLE);
        String title = ResourceUtil.getString(2131825981);
        this.allCustomerItem.setTileText(title);
      }
    } else if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      String leadString = ResourceUtil.getString(2131828677);
      if (CustomerServiceManager.isSelfRuleGroupOwner()) {
        this.batchImportContainer.setVisibility(View.VISIBLE);
        this.batchImportItem.setTileText(leadString);
        this.batchImportContainer.setOnClickListener(this);
      } else {
        this.allCustomerItem.setVisibility(View.VISIBLE);
        String title = ResourceUtil.getString(2131826107);
        this.allCustomerItem.setTileText(title);
      }
    } else {
      this.allCustomerItem.setVisibility(View.VISIBLE);
      String title = ResourceUtil.getString(2131826107);
      this.allCustomerItem.setTileText(title);
    }
  }

  /**
   * Reports a different event for admins and non-admins, then opens group management for the
   * default owner-admin group.
   */
  private void openServerGroupManage() {
    if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
      SS.reportEvent(79503205, "click_set_entrance_administrator", 1);
    } else {
      SS.reportEvent(79503205, "click_set_entrance_leader", 1);
    }

    WwCustomer.ServiceGroupData ownerAdminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

    Intent intent = EnterpriseCustomerServerGroupManageActivity.createIntent(getContext(), EnterpriseCustomerServerGroupManageActivity.class, null, ownerAdminGroup, null, 1);

    ResourceUtil.startActivity(this, intent);
  }

  /**
   * Users who are admins or hold authority 32 in their group get the full list, seeded with the
   * cached distributionCount. That count is still 0 if the fetch has not returned or failed.
   * Everyone else gets the no-permission activity.
   */
  private void openDistributableCustomerList() {
    if ((IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) || (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(32)))
    {
      EnterpriseDistributableCustomerListActivity.Param param = new EnterpriseDistributableCustomerListActivity.Param();
      param.customerCount = this.distributionCount;

      startActivity(EnterpriseDistributableCustomerListActivity.createIntent(getContext(), param));
    } else {
      Intent intent = new Intent(getContext(), EnterpriseDistributableCustomerListWithouPermissionActivity.class);
      ResourceUtil.startActivityByContext(getContext(), intent);
    }
  }

  /**
   * Covers three cases. In education corps, only admins get the guide set up with text, and
   * non-admins leave it untouched. In other corps, the guide is set up without text when
   * CustomerServiceManager enables it and is hidden otherwise. Nothing happens if the scroll view
   * is absent.
   */
  private void updateToolPanelGuide() {
    SpecialCustomerServiceScrollView scrollView = (SpecialCustomerServiceScrollView)this.mRootView.findViewById(2131303936);

    if (scrollView != null) {
      ScrollGuide scrollGuide = new ScrollGuide(scrollView);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
          String guideText = ResourceUtil.getString(2131828188);
          scrollGuide.setup(true, 48, guideText);
        }
      }
      else if (CustomerServiceManager.isScrollGuideEnabled())
        scrollGuide.setup(false, 0, "");
      else
        scrollGuide.setVisibility(View.GONE, true);
    }
  }

  /**
   * Admins get one title and a visible description, whose text switches for education corps. Other
   * users get another title with the description hidden.
   */
  private void updateOwnerAdminItem()
  {
    if (this.ownerAdminItem == null) {
      return;
    }

    if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
      this.ownerAdminItem.setTileText(ResourceUtil.getString(2131824779));
      if (this.ownerAdminDescriptionText != null) {
        this.ownerAdminDescriptionText.setVisibility(View.VISIBLE);
        String description = ResourceUtil.getString(2131824780);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
          description = ResourceUtil.getString(2131828774);
        }
        this.ownerAdminDescriptionText.setText(description);
      }
    } else {
      this.ownerAdminItem.setTileText(ResourceUtil.getString(2131824782));
      if (this.ownerAdminDescriptionText != null)
        this.ownerAdminDescriptionText.setVisibility(View.GONE);
    }
  }

  private void openRecentAddConfig()
  {
    CustomerServiceRecentAddConfigActivity.start(getActivity());
  }

  /**
   * Admins query group id 0. Other users query their default owner-admin group's id, or 0 when
   * there is none. Without authority 32 no fetch is made and the row's count text is cleared.
   */
  private void loadDistributionCount() {
    WwCustomer.ServiceGroupData data = null;

    if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
      data = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
    }

    // Computed once, so the anonymous callback can capture it as an effectively final local.
    long currentGroupId = data == null ? 0L : data.groupId;

    if (CustomerServiceManager.checkOwnerAdminAuthorityInGroup(32))
      CustomerServiceToolService.getService().FetchListTotalCount(currentGroupId, 2, new ICommonCallback2()
      {
        @Override
        public void onResult(int errCode, int totalCount) {
          Logger.d("CustomerManagerGuideFragment", "getDistributionData", Integer.valueOf(errCode), Long.valueOf(currentGroupId), Integer.valueOf(totalCount));
          // On a nonzero errCode, both the cached count and the shown text keep their previous
          // values.
          if (errCode == 0) {
            CustomerManagerGuideFragment.this.distributionCount = totalCount;
            CustomerManagerGuideFragment.this.updateResignationCount(totalCount);
          }
        }
      });
    else
      updateResignationCount(0);
  }

  /**
   * Button 1 gets an image, and button 2 gets text chosen by industry. Clicks come back through
   * onTopBarViewButtonClicked.
   */
  private void initTopBar()
  {
    if (getTopBar() == null) {
      return;
    }

    getTopBar().setButton(1, 2131236417, 0);

    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      getTopBar().setButton(2, 0, 2131828286);
    }
    else {
      getTopBar().setButton(2, 0, 2131825035);
    }

    getTopBar().setOnButtonClickedListener(this);
  }

  @Override
  protected boolean isCustomerLimitEnabled()
  {
    return true;
  }

  /**
   * Relies on mRootView from initLayout. The id list registers this fragment for the rows
   * dispatched in onClick, while the tool-panel guide and the batch-import container get their
   * listeners elsewhere, conditionally.
   */
  @Override
  public void bindView()
  {
    super.bindView();

    setTopBar((TopBarView)this.mRootView.findViewById(2131304652));

    this.resignationDistributionItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301439));

    this.welcomeMessageItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301445));

    this.corpTagItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301434));

    this.toolPanelGuideView = this.mRootView.findViewById(2131301435);

    this.allCustomerItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301432));

    this.batchImportContainer = ((LinearLayout)this.mRootView.findViewById(2131299257));

    this.batchImportItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301433));

    this.ownerAdminDescriptionText = ((TextView)this.mRootView.findViewById(2131301428));

    this.ownerAdminItem = ((CustomerMenuItemView)this.mRootView.findViewById(2131301427));

    ViewUtils.setOnClickListeners(this.mRootView, this, new int[] { 2131301432, 
      2131301439, 
      2131301445, 
      2131301426, 
      2131301434, 
      2131301426, 
      2131301429 });
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);

    // Starts the asynchronous count fetch. The result reaches the screen through
    // updateResignationCount.
    loadDistributionCount();
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // Stored in mRootView, where bindView, updateToolPanelGuide and initView look up their views.
    this.mRootView = ((ViewGroup)inflater.inflate(2131493976, null));

    return this.mRootView;
  }

  @Override
  public void initView()
  {
    // Each update reads the views bound in bindView. refreshView then sets corp-tag visibility and
    // the always-shown rows.
    initTopBar();

    updateToolPanelGuide();

    updateOwnerAdminItem();

    refreshResignationItem();

    // Paired with the unregister in onRelease, so events stop arriving once the fragment is
    // released.
    ResourceUtil.getEventCenter().register(this, this.TOPICS);

    updateAllCustomerItem();

    refreshView();

    // The guide view gets a click listener only when the tools-panel support flag makes it
    // visible.
    if ((ViewUtils.setVisible(this.toolPanelGuideView, CustomerServiceManager.isEnterpriseToolsPanelSupport())))
      this.toolPanelGuideView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v)
  {
    // Dispatches on the clicked view's id. The resignation row reports a count before opening its
    // list, and the batch-import case also reports an event before starting the home-school
    // activity.
    switch (v.getId()) {
    case 2131301426:
      Intent intent = EnterpriseCustomerServerManageActivity.createIntent(getContext(), 1);

      ResourceUtil.startActivity(this, intent);
      break;
    case 2131301439:
      SS.reportCount(SS.EmCountReportItem.ENTER_DIMISSION_ALLOT_APP, 1);
      openDistributableCustomerList();
      break;
    case 2131301445:
      openWelcomeMessageList();
      break;
    case 2131301432:
      openAllCustomerList();
      break;
    case 2131301429:
      openServerGroupManage();
      break;
    case 2131301434:
      openCorpTagList();
      break;
    case 2131301435:
      Intent guideIntent = ICustomerManager.get().obtainIntent_EnterpriseCustomerToolPanelGuideActivity(getContext());

      ResourceUtil.startActivity(this, guideIntent);
      break;
    case 2131299257:
      SS.reportEvent(79505458, "commu_settings_batch_import", 1);

      startActivity(IHomeSchool.get().obtainIntent_HomeSchoolParentBatchLeadActivity(getActivity()));
    }
  }

  @Override
  public void onRelease()
  {
    // Clears the manager's pending messages and stops event delivery to this fragment.
    super.onRelease();

    CustomerServiceManager.getInstance().clearMessage();

    ResourceUtil.getEventCenter().unregister(this, this.TOPICS);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onTPFEvent(String topic, int eventId, int arg1, int arg2, Object data)
  {
    Logger.d("CustomerManagerGuideFragment", "onTPFEvent()", topic, Integer.valueOf(eventId), Integer.valueOf(arg1), Integer.valueOf(arg2));

    super.onTPFEvent(topic, eventId, arg1, arg2, data);

    if (TextUtils.equals(topic, "enterprise_customer_update"))
      switch (eventId) {
      case 104:
        loadDistributionCount();
        break;
      case 105:
        refreshView();
        break;
      default:
        super.onTPFEvent(topic, eventId, arg1, arg2, data);
      }
  }

  @Override
  public void onTopBarViewButtonClicked(View button, int buttonId)
  {
    // Id 1 goes back and id 8 opens the recent-add config; any other id is ignored.
    switch (buttonId) {
    case 1:
      onBackClick();
      break;
    case 8:
      openRecentAddConfig();
      break;
    }
  }

  @Override
  public void refreshView()
  {
    // The corp-tag row is shown to admins or rule-group chargers and hidden for others, yet its
    // title is set either way, by industry. The welcome and resignation rows are always shown.
    super.refreshView();

    if ((MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) || (CustomerServiceToolService.getService().IsRuleGroupCharger())) {
      ViewUtils.show(this.corpTagItem);
    }
    else {
      ViewUtils.hide(this.corpTagItem);
    }

    String text = ResourceUtil.getString(2131824702);
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      text = ResourceUtil.getString(2131828824);
    }
    this.corpTagItem.setTileText(text);

    ViewUtils.show(this.welcomeMessageItem);

    ViewUtils.show(this.resignationDistributionItem);
  }
}
