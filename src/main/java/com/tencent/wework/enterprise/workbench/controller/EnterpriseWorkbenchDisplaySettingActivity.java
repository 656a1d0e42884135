/*
 * Settings screen for how the enterprise workbench is shown. ItemViewHolder builds the rows in
 * init and fills their right-hand texts in update. SettingsState holds the group count and
 * show-mode flag, which both the holder and the asynchronous callbacks write. refreshData loads
 * the group count from the local store and from the server, updating the rows on each success, and
 * rereads corp info. Tapping the off or on row sets the flag at once, sends the change, and on a
 * zero result refreshes profile data and corp info.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.AppGroupUtil;
import unnamed.ResourceUtil;

public class EnterpriseWorkbenchDisplaySettingActivity extends SuperActivity {
  /**
   * Created with the activity, but its views stay null until init runs in onCreate.
   */
  private EnterpriseWorkbenchDisplaySettingActivity.ItemViewHolder itemsHolder = new EnterpriseWorkbenchDisplaySettingActivity.ItemViewHolder();
  private EnterpriseWorkbenchDisplaySettingActivity.SettingsState settings = new EnterpriseWorkbenchDisplaySettingActivity.SettingsState();

  /**
   * config is ignored; the Intent only targets this class.
   */
  public static Intent createIntent(Context context, LaunchParams config) {
    Intent intent = new Intent();
    intent.setClass(context, EnterpriseWorkbenchDisplaySettingActivity.class);
    return intent;
  }

  /**
   * A show mode of 1 means on. With no corp info the flag keeps its previous value, and the icons
   * are refreshed either way.
   */
  private void refreshCorpInfo() {
    Corpinfo.CorpConfig corpInfo = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();
    if (corpInfo != null) {
      settings.displayModeOn = (corpInfo.workbenchShowMode == 1);
    }
    itemsHolder.refreshItemIcons();
  }

  /**
   * Both requests share the same handling, so whichever successful callback runs last sets
   * groupCount. A nonzero error code leaves the previous count shown.
   */
  private void refreshData() {
    OpenApiService.getService().GetAdminCorpAppGroupsFromDB(new OpenApiService.IGetAdminCorpAppGroupsCallback() {
      @Override
      public void onResult(int errorCode, WwOpenapi.WSNewCorpAppGroupInfoList wsNewCorpAppGroupInfoList) {
        if (errorCode == 0) {
          settings.groupCount = AppGroupUtil.getGroupCount(wsNewCorpAppGroupInfoList);
          itemsHolder.update();
        }
      }
    });

    OpenApiService.getService().GetAdminCorpAppGroups(new OpenApiService.IGetAdminCorpAppGroupsCallback() {
      @Override
      public void onResult(int errorCode, WwOpenapi.WSNewCorpAppGroupInfoList wsNewCorpAppGroupInfoList) {
        if (errorCode == 0) {
          settings.groupCount = AppGroupUtil.getGroupCount(wsNewCorpAppGroupInfoList);
          itemsHolder.update();
        }
      }
    });

    refreshCorpInfo();
  }

  boolean isWorkbenchShowModeOn() {
    return settings.displayModeOn;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init must come first, because update writes to the views it looks up.
    itemsHolder.init();
    itemsHolder.update();

    refreshData();
  }

  @Override
  public void onResume() {
    super.onResume();
    // On first launch both onCreate and onResume run, so the rows are updated and the data
    // requested twice.
    itemsHolder.update();
    refreshData();
  }

  /**
   * Carries no fields; callers pass null.
   */
  public static class LaunchParams {
  }

  /**
   * Shared by the holder and the request callbacks; the zero and false defaults show an empty
   * group count until data arrives.
   */
  class SettingsState {
    int groupCount = 0;
    boolean displayModeOn = false;
  }

  class ItemViewHolder implements TopBarView.OnTopBarButtonClickListener {
    TopBarView topBarView;
    CommonItemView offItem;
    CommonItemView onItem;
    CommonItemView displayModeItem;
    CommonItemView groupSortItem;
    CommonItemView memberCtrlItem;

    /**
     * Both items are hidden. Their icons are still kept in step with
     * displayModeOn.
     */
    void refreshItemIcons() {
      offItem.setVisibility(View.GONE);
      onItem.setVisibility(View.GONE);

      offItem.setRightIconResource(isWorkbenchShowModeOn() ? R.drawable.icon_access_hook_list_select : R.drawable.entmgr_check_btn_off);
      onItem.setRightIconResource(isWorkbenchShowModeOn() ? R.drawable.entmgr_check_btn_off : R.drawable.icon_access_hook_list_select);
    }

    void openDisplayModeSetting() {
      // Reports a statistics event under the given key before opening the next screen.
      SS.report(78502730, "managecorp_appgroup_display", 1);
      EnterpriseWorkbenchDisplaySettingActivity.this.startActivity(WorkbenchDisplayModeSettingActivity.getLaunchIntent(EnterpriseWorkbenchDisplaySettingActivity.this, null));
    }

    /**
     * The flag and icons change before the request is sent. On a nonzero result nothing resets
     * them, until a later refreshCorpInfo rereads the mode from corp info.
     */
    void setDisplayModeOff() {
      settings.displayModeOn = false;
      refreshItemIcons();
      IEnterpriseMgr$_CC.get().modifyCorpWorkbenchMode(false, (result) -> {
        if ((int) result == 0) {
          IAccount accountService = MK.service(IAccount.class);
          // The profile refresh is skipped when no profile exists, but corp info is still reread
          // on success.
          if (accountService.isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
            IOpenApi$_CC.get().doForceGetAllCorpAppDetailList();
          }

          refreshCorpInfo();
        }
        return false;
      });
    }

    /**
     * Same flow as setDisplayModeOff, with the flag and request set to true.
     */
    void setDisplayModeOn() {
      settings.displayModeOn = true;
      refreshItemIcons();
      IEnterpriseMgr$_CC.get().modifyCorpWorkbenchMode(true, (result) -> {
        if ((int) result == 0) {
          IAccount accountService = MK.service(IAccount.class);
          if (accountService.isProfileExist()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
            IOpenApi$_CC.get().doForceGetAllCorpAppDetailList();
          }

          refreshCorpInfo();
        }
        return false;
      });
    }

    void openGroupSort() {
      SS.report(78502730, "managecorp_appgroup_sort", 1);
      EnterpriseWorkbenchDisplaySettingActivity.this.startActivity(WorkbenchGroupListActivity.createIntent(EnterpriseWorkbenchDisplaySettingActivity.this, null));
    }

    void init() {
      EnterpriseWorkbenchDisplaySettingActivity.this.setContentView(R.layout.activity_enterprise_workbench_display_setting);
      topBarView = (TopBarView) EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131304652);
      topBarView.setButton(1, 2131236417, 0);
      topBarView.setButton(2, 0, 2131826511);
      // The holder listens for top bar taps; onTopBarViewButtonClicked handles them.
      topBarView.setOnButtonClickedListener(this);
      offItem = EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131301857);
      offItem.setOnClickListener((v) -> {
        setDisplayModeOff();
      });
      onItem = EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131301856);
      onItem.setOnClickListener((v) -> {
        setDisplayModeOn();
      });
      // Called only after both offItem and onItem are assigned, since it touches both.
      refreshItemIcons();
      displayModeItem = EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131298778);
      displayModeItem.setBlackTitle(ResourceUtil.getString(2131826520));
      displayModeItem.setOnClickListener((v) -> {
        openDisplayModeSetting();
      });
      groupSortItem = EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131296787);
      groupSortItem.setBlackTitle(ResourceUtil.getString(2131826512));
      groupSortItem.setOnClickListener((v) -> {
        openGroupSort();
      });
      memberCtrlItem = EnterpriseWorkbenchDisplaySettingActivity.this.findViewById(2131299333);
      memberCtrlItem.setBlackTitle(ResourceUtil.getString(2131826533));
      memberCtrlItem.setOnClickListener((v) -> {
        EnterpriseWorkbenchDisplaySettingActivity.this.startActivity(MemberDisplayCtrlSettingActivity.createIntent(EnterpriseWorkbenchDisplaySettingActivity.this));
      });
    }

    void update() {
      if (IEnterpriseMgr$_CC.get().getCurrentCorpInfo() != null) {
        // Right text depends on isWorkbenchSquared; when there is no corp info the row keeps its
        // earlier text.
        displayModeItem.setRightText(ResourceUtil.getString(IEnterpriseMgr$_CC.get().getCurrentCorpInfo().isWorkbenchSquared ? 2131826521 : 2131826522));
      }

      // A zero count shows a blank; otherwise a formatted string holding the count, for example
      // with 3 groups.
      if (settings.groupCount == 0) {
        groupSortItem.setRightText("");
      } else {
        groupSortItem.setRightText(ResourceUtil.getString(2131826555, new Object[] { Integer.valueOf(settings.groupCount) }));
      }

      List groups = AppGroupUtil.getMemberDisplayList();
      // False for both a null and an empty list.
      boolean hasGroup = (groups != null) && (groups.size() > 0);
      String names = AppGroupUtil.joinNames(groups, false);
      // Cleared first, so the row ends up blank when none of the cases below matches.
      memberCtrlItem.setRightText("");
      if (hasGroup) {
        // With groups: both flags give a formatted string holding the names, only the customer
        // service flag gives the names alone, only the entrance flag gives a fixed string, and
        // neither leaves it blank.
        if (IAppStore$_CC.get().isCustomerServiceShowForNonAdminUser() && IAppStore$_CC.get().isEntranceShowForNonAdminUser()) {
          memberCtrlItem.setRightText(ResourceUtil.getString(2131826536, new Object[] { names }));
        } else if (IAppStore$_CC.get().isCustomerServiceShowForNonAdminUser()) {
          memberCtrlItem.setRightText(names);
        } else if (IAppStore$_CC.get().isEntranceShowForNonAdminUser()) {
          memberCtrlItem.setRightText(ResourceUtil.getString(2131832189));
        }
      } else if (IAppStore$_CC.get().isEntranceShowForNonAdminUser()) {
        memberCtrlItem.setRightText(ResourceUtil.getString(2131832189));
      }

      refreshItemIcons();
    }

    /**
     * Only button type 1 is handled, and it closes the screen; other types do nothing.
     */
    public void onTopBarViewButtonClicked(View view, int buttonType) {
      switch (buttonType) {
        case 1:
          EnterpriseWorkbenchDisplaySettingActivity.this.finish();
          break;
      }
    }
  }
}
