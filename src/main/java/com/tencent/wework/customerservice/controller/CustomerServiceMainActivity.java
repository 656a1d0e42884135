/*
 * Hosts the customer service home screen. Its tab views drive switchFragment, which keeps one
 * lazily created fragment per page in a 5×2 grid, where only page 1 uses both columns. It shows
 * the requested fragment and hides all the others in a single transaction. initData reads the
 * launch Params and the user's manage permission; initView relinks fragments the fragment manager
 * kept under "page_sub" tags and opens the default page. Customer update events, the customer stat
 * refresh and a corp info refresh after a result all end in notifyTopTipsStatus, which asks the
 * current fragment to redraw its banner.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.homeschool.controller.HomeSchoolNotificationSendGuideFragment;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.ConfigFactory;
import unnamed.KeyValueStore;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class CustomerServiceMainActivity extends SuperActivity implements View.OnClickListener, SwitchTab.OnTabChangeListener
{
  /**
   * Topic registered in initView and unregistered in onRelease; only status 102 on it is handled
   * here.
   */
  private static final java.lang.String[] TOPICS = {"enterprise_customer_update"};
  /**
   * Fragment cache indexed [page][sub-list]; a slot stays null until its page is first shown or
   * relinked by resumeFragments.
   */
  private SuperFragment[][] fragments = new SuperFragment[5][2];
  /**
   * 2 when the user may manage (admin or rule group owner), otherwise 1; only 2 shows the settings
   * tab and the tips view.
   */
  private int permissionLevel;
  protected Params params;
  private int selectedTab;
  /**
   * first holds the last page passed to switchFragment; second holds the sub-list last shown on
   * page 1, or null when none was chosen, so getDefaultTabIndex falls back to permissions.
   */
  private Pair2<Integer, Integer> tabState = new Pair2(Integer.valueOf(1), null);
  private View tipsView = null;
  View customerTab;
  View contactTab;
  private boolean hasManagePermission = true;
  View settingsTab;
  TextView titleText;
  View noticeTab;

  public static void launch(Context context, Params launchParams)
  {
    Intent intent = new Intent(context, CustomerServiceMainActivity.class);
    // With a null launchParams no extra is added, and initData then uses a default Params.
    if (launchParams != null)
      intent.putExtra("intent_extra_params", launchParams);
    context.startActivity(intent);
  }

  /**
   * After recreation the fragment manager still holds fragments added under tags such as "1_0".
   * Relinking them into the grid keeps switchFragment from adding a second copy, so this must run
   * before the first switch.
   */
  private void resumeFragments()
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    for (int i = 0; i < 5; i++)
    {
      int subIndex = 0;
      while (subIndex < 2)
      {
        SuperFragment fragment = (SuperFragment)fragmentManager.findFragmentByTag(i + "_" + subIndex);
        if (fragment != null)
        {
          Logger.info("CustomerServiceMainActivity", new java.lang.Object[] { "resumeFragment ", Integer.valueOf(i) });
          this.fragments[i][subIndex] = fragment;
        }
        subIndex++;
      }
    }
  }

  /**
   * Requires the current fragment to be a CustomerServiceSuperFragment; any other type throws
   * ClassCastException here. A fragment not yet resumed draws its banner in its own onResume.
   */
  private void notifyTopTipsStatus()
  {
    if (this.mCurrentFragment != null && this.mCurrentFragment.isResumed())
    {
      ((CustomerServiceSuperFragment)this.mCurrentFragment).refreshBanner();
      Logger.debug("CustomerServiceMainActivity", new java.lang.Object[] { "notifyTopTipsStatus" });
    }
  }

  /**
   * Called only for education corps, so noticeTab stays null otherwise; setSelectedTab checks the
   * same condition before touching it.
   */
  private void initNoticeTab(){
    this.noticeTab = findViewById(2131300312);
    this.noticeTab.setOnClickListener(this);
    ViewUtils.setVisible(this.noticeTab, true);
  }

  /**
   * Education corps open on the notice page (0, 0); others open on page 3, whose default sub-list
   * is always 0.
   */
  private void showDefaultTab() {
    if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      this.mCurrentFragment = switchFragment(3, getDefaultTabIndex(3));
      setSelectedTab(3);
    } else {
      this.mCurrentFragment = switchFragment(0, 0);
      setSelectedTab(0);
    }
  }

  /**
   * Marks only the view matching tab as selected, records tab, then refreshes the current
   * fragment's banner.
   */
  private void setSelectedTab(int tab) {
    this.customerTab.setSelected(tab == 2?true:false);
    this.contactTab.setSelected(tab == 3?true:false);
    this.settingsTab.setSelected(tab == 4?true:false);
    if(IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      noticeTab.setSelected(tab==0?true:false);
    }
    this.selectedTab = tab;
    notifyTopTipsStatus();
  }

  /**
   * Only page 1 has two sub-lists. With no stored choice it picks 1 when the user cannot view all
   * customers, else 0. A stored choice is clamped to 0..1, so a launch initialTab of 5 yields 1.
   * Every other page gets 0.
   */
  public int getDefaultTabIndex(int tab)
  {
    int subTabIndex = 0;
    if (tab == 1)
    {
      if (this.tabState.second == null) {
        if (!CustomerServiceManager.canViewAllCustomers())
          subTabIndex = 1;
      } else {
        subTabIndex = this.tabState.second.intValue();
      }
    }
    if (subTabIndex < 0)
      subTabIndex = 0;
    if (subTabIndex > 1)
      subTabIndex = 1;
    return subTabIndex;
  }

  public int getSelectedTab2()
  {
    return this.selectedTab;
  }

  @Override
  public void onTabChanged(int oldTab, int newTab)
  {
    // Uses the page's default sub-list; unlike onClick this leaves the selected tab views
    // unchanged.
    this.mCurrentFragment = switchFragment(newTab, getDefaultTabIndex(newTab));
  }

  @Override
  public void bindView()
  {
    super.bindView();
    this.tipsView = findViewById(2131297252);
    this.customerTab=findViewById(2131304598);
    this.customerTab.setOnClickListener(this);
    this.contactTab=findViewById(2131304001);
    this.contactTab.setOnClickListener(this);
    if (!AppConfig.isRelease()){
      // Debug helper: long press clears the welcome page and add-customer warning flags
      this.contactTab.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          if (!AppConfig.isRelease()) {
            KeyValueStore preferences=ConfigFactory.getInstance().getPreferences();

            StringBuilder builder=new StringBuilder();
            builder.append("CUSTOMER_SERVICE_SHOW_ADD_CUSTOMER_WARNING");
            // Appending the login user id makes the warning flag per user, so only the current
            // user's flag is cleared.
            builder.append(MK.service(IAccount.class).getLoginUserId());

            preferences.setBoolean(builder.toString(),false);
            CustomerServiceWelcomeActivity.setWelcomeShown(false);
            ToastUtil.showText("封面界面标记清理成功！顶部banner标记清除", 0);
          }
          // Returning false leaves the long press unconsumed.
          return false;
        }
      });
    }
    this.titleText = ((TextView)findViewById(2131304003));
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      this.titleText.setText(ResourceUtil.getString(2131828285));
    }
    this.settingsTab = findViewById(2131301304);
    this.settingsTab.setOnClickListener(this);
  }

  /**
   * Shows the fragment at [outIndex][inIndex], creating and adding it on first use, and hides
   * every other cached fragment in the same transaction. Returns null when outIndex is outside
   * 0..4 or no slot matches; pages other than 1 have only slot 0. Example: switchFragment(1, 1) on
   * an empty cache adds a MyEnterpriseCustomerListFragment, shows it and sets tabState to (1, 1).
   */
  public SuperFragment switchFragment(int outIndex, int inIndex) {
    int pageIndex;
    if ((outIndex < 0) || (outIndex >= 5)) {
      Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity", Integer.valueOf(outIndex) });
      return null;
    }
    SuperFragment fragment = null;
    SuperFragment shownFragment = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    for (pageIndex = 0; pageIndex < 5; pageIndex++)
    {
      int subIndex = 0;
      int cycle=0;
      if (1 == pageIndex) {
        cycle=2;
      } else {
        cycle=1;
      }

      for (subIndex = 0; subIndex < cycle; subIndex++) {
        fragment = this.fragments[pageIndex][subIndex];
        SuperFragment newFragment;
        // Only the requested empty slot is filled, so pages never visited are never built.
        if ((fragment == null) && (pageIndex == outIndex) && (subIndex == inIndex)) {
          switch (outIndex) {
            case 1:
              if (1 == subIndex) {
                newFragment = new MyEnterpriseCustomerListFragment();
              } else {
                newFragment = new AllEnterpriseCustomerListFragment();
              }
              break;
            case 2:
                newFragment = new CustomerServiceNewFragment();
              break;
            case 3:
              newFragment = new CustomerServiceCustomerContactNewFragment();
              ((CustomerServiceCustomerContactNewFragment)newFragment).setParams(this.params);
              break;
            case 4:
                newFragment = new CustomerManagerGuideFragment();
                break;
            case 0:
              newFragment = new HomeSchoolNotificationSendGuideFragment();
              break;
            default:
              Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity", "invalid index", Integer.valueOf(outIndex) });
              newFragment = fragment;
          }

          // Cached before adding, so later switches reuse this instance instead of creating
          // another.
          this.fragments[pageIndex][subIndex] = newFragment;
          Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity new fg:", newFragment });
          try {
            // The tag equals pageIndex + "_" + subIndex here, which matches the lookup in
            // resumeFragments.
            transaction.add(2131299883, newFragment, outIndex + "_" + inIndex);
          } catch (Throwable e) {
            Logger.info("CustomerServiceMainActivity", new Object[] { "add fragment ", e });
          }
          fragment = newFragment;
        }
        // Each cached fragment is either shown (the requested one) or hidden, so at most one page
        // is visible after the commit.
        if (fragment != null) {
          try {
            if ((outIndex == pageIndex) && (inIndex == subIndex)) {
              shownFragment = fragment;
              this.tabState.first = Integer.valueOf(outIndex);
              // Only page 1 stores its sub-list, so returning to page 1 through onTabChanged
              // reopens the last list shown there.
              if (1 == outIndex) {
                this.tabState.second = Integer.valueOf(inIndex);
              }
              transaction.show(fragment);
              fragment.showFragment();
            } else {
              transaction.hide(fragment);
              fragment.hideFragment();
            }
          } catch (Throwable e) {
            Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity index: ", Integer.valueOf(outIndex), e });
          }
        }
      }
    }
    try {
      // The synchronous commit applies the changes before returning. Allowing state loss keeps a
      // switch after onSaveInstanceState from throwing. If it still throws, the same transaction
      // is retried as an asynchronous commit.
      transaction.commitNowAllowingStateLoss();
    } catch (Throwable e) {
      Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity commitNowAllowingStateLoss index: ", Integer.valueOf(outIndex) });
      try {
        transaction.commitAllowingStateLoss();
      } catch (Throwable retryError) {
        Logger.info("CustomerServiceMainActivity", new Object[] { "showActivity commitAllowingStateLoss index: ", Integer.valueOf(outIndex), retryError });
      }
    }
    return shownFragment;
  }

  @Override
  public void finish()
  {
    // Before closing, the service's statistics range and the manager's range members are reset to
    // empty values.
    CustomerServiceToolService.getService().SetStatisticsRangeInfo(new WwCustomer.KFMemInfo());
    CustomerServiceManager.getInstance().setRangeMembers(new ArrayList<>());
    super.finish();
  }

  /**
   * The first call stores the tips view's current visibility in its tag. After that, true shows
   * the view and false restores the stored visibility instead of hiding it. On that first call the
   * local tag is still null, so false changes nothing. Example: a view first seen hidden is shown
   * by true and hidden again by false.
   */
  public void setTipsVisible(boolean visible)
  {
    Object tag = this.tipsView.getTag();
    if (tag == null) {
      this.tipsView.setTag(ViewUtils.isVisible(this.tipsView));
    }
    if (visible)
      ViewUtils.show(this.tipsView);
    else if ((tag instanceof Boolean))
      ViewUtils.setVisible(this.tipsView, ((Boolean)tag).booleanValue());
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    this.hasManagePermission = (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) || (CustomerServiceManager.isSelfRuleGroupOwner());

    try {
      // A missing or unreadable extra leaves params null, and a default Params is used below.
      this.params = ((Params)getIntent().getParcelableExtra("intent_extra_params"));
    } catch (Exception e) {
      Logger.info("CustomerServiceMainActivity", new Object[] { "initData Exception. ", e });
    }
    if (this.params == null) {
      this.params = new Params();
    }
    // The default initialTab of -1 becomes null, which leaves the page 1 sub-list to permissions.
    this.tabState.second = Integer.valueOf(this.params.initialTab);
    if (this.tabState.second.intValue() < 0) {
      this.tabState.second = null;
    }
    this.permissionLevel = (this.hasManagePermission ? 2 : 1);
    CustomerServiceManager.getInstance().sync();
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // The layout is set on the activity directly, so no view is returned.
    setContentView(2131493007);
    return null;
  }

  @Override
  public void initView()
  {
    super.initView();
    // The callback ignores result and count and only refreshes the banner.
    CustomerServiceManager.getInstance().refreshMyCustomerStat(new ICommonCallback2()
    {
      @Override
      public void onResult(int result, int count) {
        CustomerServiceMainActivity.this.notifyTopTipsStatus();
      }
    });

    // The notice tab must be wired before showDefaultTab, because setSelectedTab touches it for
    // education corps.
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      initNoticeTab();
    }

    // The back stack is cleared, surviving fragments are relinked, and only then is the default
    // page shown.
    clearFragmentBackStack();
    resumeFragments();
    showDefaultTab();

    // Settings and tips show only for managers; for education corps the tips view is then made
    // visible regardless.
    ViewUtils.setVisible(this.settingsTab, this.permissionLevel == 2);
    ViewUtils.setVisible(this.tipsView, this.permissionLevel == 2);
    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
      ViewUtils.setVisible(this.tipsView, true);
    }

    ResourceUtil.getEventCenter().register(this, TOPICS);
    CustomerServiceManager.getInstance().startObserver();
  }

  @Override
  public void onTabSelectFailed(int tab) {

  }

  @Override
  public void onTabDoubleTapped(int tab) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request code 1 triggers a corp info refresh. The banner refresh is posted 500 ms later and
    // is skipped when the callback arrives after the activity is finishing or destroyed.
    if (requestCode == 1)
      ISetting.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback()
      {
        @Override
        public void onResult(int result, byte[] bytes) {
          if ((CustomerServiceMainActivity.this.isDestroyed()) || (CustomerServiceMainActivity.this.isFinishing()))
          {
            Logger.info("CustomerServiceMainActivity", new Object[] { "CustomerServiceMainActivity finished" });
            return;
          }
          ThreadUtil.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              CustomerServiceMainActivity.this.notifyTopTipsStatus();
            }
          }
                  , 500L);
        }
      });
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onClick(View view)
  {
    // Each branch marks the tab before switching, so the banner refresh inside setSelectedTab
    // reaches the fragment that was current before the switch. Every click opens sub-list 0.
    if (view.getId() == 2131304598) {
      setSelectedTab(2);
      this.mCurrentFragment = switchFragment(2, 0);
    } else if (view.getId() == 2131304001) {
      setSelectedTab(3);
      this.mCurrentFragment = switchFragment(3, 0);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry())
        SS.reportEvent(79505458, "commu_contact", 1);
    }
    else if (view.getId() == 2131301304) {
      setSelectedTab(4);
      this.mCurrentFragment = switchFragment(4, 0);
      if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry())
        SS.reportEvent(79505458, "commu_settings", 1);
    } else if (view.getId() == 2131300312) {
      setSelectedTab(0);
      this.mCurrentFragment = switchFragment(0, 0);
      // Reported unconditionally because the notice tab is wired only for education corps.
      SS.reportEvent(79505458, "commu_notice", 1);
    }
  }

  @Override
  public void onRelease()
  {
    super.onRelease();
    // Undoes the observer and event registration made in initView.
    CustomerServiceManager.getInstance().clear();
    CustomerServiceManager.getInstance().removeObserver();
    ResourceUtil.getEventCenter().unregister(this, TOPICS);
  }

  @Override
  public void onResume() { super.onResume();
    // notifyTopTipsStatus does nothing unless the current fragment is itself resumed.
    notifyTopTipsStatus();
  }

  @Override
  public void onTPFEvent(java.lang.String topic, int status, int arg1, int arg2, java.lang.Object data)
  {
    super.onTPFEvent(topic, status, arg1, arg2, data);
    // Statuses other than 102 reach only the superclass handler.
    if (TextUtils.equals(topic, "enterprise_customer_update")) {
      switch (status) {
        case 102:
          notifyTopTipsStatus();
          break;
      }
    }
  }

  public static class Params
          implements Parcelable
  {
    /**
     * The helper methods only delegate, so createFromParcel reads fields through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>()
    {
      public CustomerServiceMainActivity.Params createParams(Parcel parcel) {
        return new CustomerServiceMainActivity.Params(parcel);
      }

      public CustomerServiceMainActivity.Params[] newParamsArray(int size) {
        return new CustomerServiceMainActivity.Params[size];
      }

      @Override
      public CustomerServiceMainActivity.Params createFromParcel(Parcel parcel) {
        return createParams(parcel);
      }

      @Override
      public CustomerServiceMainActivity.Params[] newArray(int size) {
        return newParamsArray(size);
      }
    };
    /**
     * -1 means no preselected sub-list; 0 or more becomes page 1's sub-list after clamping to
     * 0..1.
     */
    public int initialTab = -1;
    public int mode = 0;

    public Params()
    {
    }

    protected Params(Parcel parcel)
    {
      // Read order must match writeToParcel: mode first, then initialTab.
      this.mode = parcel.readInt();
      this.initialTab = parcel.readInt();
    }

    public int describeContents()
    {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeInt(this.mode);
      parcel.writeInt(this.initialTab);
    }
  }
}
