/*
 * 工作台显示模式设置页：用户在列表模式和方形模式之间选择. onCreate reads the current corp's mode into DisplayModeState, then
 * the controller builds the views and highlights the active option. Tapping an option logs a
 * statistic and calls setWorkbenchDisplayMode. That method sends the request through
 * OpenApiService and shows a progress dialog while it waits. On success the callback refreshes the
 * profile's corp info, stores the new mode in the shared state and re-highlights the options; on
 * failure it shows a toast and leaves the state unchanged.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.workbench.view.WorkbenchDisplayModeView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * 工作台 显示模式设置
 */
public class WorkbenchDisplayModeSettingActivity extends SuperActivity {

   /**
    * Empty; getLaunchIntent ignores the params it is given.
    */
   public static class LaunchParams {

   }

   public static Intent getLaunchIntent(Context context, LaunchParams params) {
      Intent intent = new Intent();
      intent.setClass(context, WorkbenchDisplayModeSettingActivity.class);
      return intent;
   }

   /**
    * The default of false means list mode, and it stays false when no corp info is available.
    */
   class DisplayModeState {
      boolean workbenchSquared = false;
   }

   class DisplayModeController implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

      TopBarView topBarView;

      // 列表模式
      WorkbenchDisplayModeView listModeView;

      // 方形模式
      WorkbenchDisplayModeView squareModeView;

      /**
       * 选择列表显示模式
       */
      void selectListMode() {
         // Both choices report the same statistic with the same value, so it does not record which
         // mode was picked.
         SS.f(78502730, "managecorp_appgroup_display_switch", 1);
         setWorkbenchDisplayMode(false);
      }

      /**
       * 选择方形显示模式
       */
      void selectSquareMode() {
         SS.f(78502730, "managecorp_appgroup_display_switch", 1);
         setWorkbenchDisplayMode(true);
      }

      void init() {
         // Sets the outer activity's content view, so it must run after super.onCreate and before
         // update, which uses the views found here.
         setContentView(2131493029);

         topBarView = (TopBarView) findViewById(2131304652);
         topBarView.setButton(1, 2131236417, 0);
         topBarView.setButton(2, 0, 2131826520);
         topBarView.setOnButtonClickedListener(this);

         listModeView = (WorkbenchDisplayModeView) findViewById(2131301007);
         listModeView.setImage(2131236846);
         listModeView.setText(ResourceUtil.getString(2131826522));
         listModeView.setOnClickListener(this);

         squareModeView = (WorkbenchDisplayModeView) findViewById(2131300012);
         squareModeView.setImage(2131236844);
         squareModeView.setText(ResourceUtil.getString(2131826521));
         squareModeView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
         int viewId = view.getId();

         // These ids match the ones passed to findViewById in init; clicks on any other view do
         // nothing.
         if (viewId == 2131301007) {
            selectListMode();
         } else if (viewId == 2131300012) {
            selectSquareMode();
         }
      }

      @Override
      public void onTopBarViewButtonClicked(View v, int buttonID) {
         if (buttonID == 1) {
            finish();
         }
      }

      void update() {
         // Exactly one option is active at a time; the state flag alone decides which.
         if (state.workbenchSquared) {
            listModeView.setActive(false);
            squareModeView.setActive(true);
         } else {
            listModeView.setActive(true);
            squareModeView.setActive(false);
         }
      }
   }

   /**
    * Field initializers run before onCreate, so controller and state exist before init; the
    * controller reads state through the outer instance.
    */
   private DisplayModeController controller = new DisplayModeController();

   private DisplayModeState state = new DisplayModeState();

   /**
    * 根据相应状态设置工作台显示模式
    *
    * @param squared 是否为方形显示模式
    */
   private void setWorkbenchDisplayMode(final boolean squared) {
      OpenApiService.getService().setWorkbenchDisplayMode(squared, new ICommonStringCallback() {
         @Override
         public void onResult(int errorCode, String errorStr) {
            dismissProgress();
            // Only errorCode 0 changes the state, so after a failed request the earlier option
            // stays highlighted.
            if (errorCode == 0) {
               if (MK.service(IAccount.class).isProfileExist()) {
                  Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
               }
               // Example: tapping square while in list mode sets workbenchSquared to true here,
               // and update then makes squareModeView active and listModeView inactive.
               state.workbenchSquared = squared;
               controller.update();
            } else {
               ToastUtil.showToast(2131826544, 0);
            }
         }
      });
      // The progress dialog is shown after the request is sent, and the callback dismisses it
      // first for every result.
      showProgress(ResourceUtil.getString(2131824120), 200);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // If there is no corp info, the default list mode is kept.
      if (IEnterpriseMgr.get().getCurrentCorpInfo() != null) {
         state.workbenchSquared = IEnterpriseMgr.get().getCurrentCorpInfo().isWorkbenchSquared;
      }
      controller.init();
      controller.update();
   }
}
