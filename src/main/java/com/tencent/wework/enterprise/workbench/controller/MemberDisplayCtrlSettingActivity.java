/*
 * A settings screen with two switch rows: one controls whether non-admin users see
 * customer-service apps, the other controls whether they see the entrance row. initLayout sets the
 * content view and bindView looks up the views. initView then sets up the top bar and both rows
 * from the IAppStore and ISetting values. Each switch click flips its row's checked state and
 * writes the new value back to IAppStore.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.api.ISetting;

import java.util.List;

import unnamed.AppGroupUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class MemberDisplayCtrlSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
   private TopBarView mTopBarView = null;
   private CommonItemView thirdAppEntryView;
   private CommonItemView entranceItemView;

   private CommonItemView customerServiceItemView;
   private TextView customerServiceInfoView;

   private TextView entranceHintView;

   /**
    * The intent carries no extras, and nothing in this class reads any.
    */
   public static Intent createIntent(Context context) {
      return new Intent(context, MemberDisplayCtrlSettingActivity.class);
   }

   private void updateTopBarView() {
      // Button 1 is the only id acted on in onTopBarViewButtonClicked; button 2 only shows text.
      mTopBarView.setButton(1, 2131236417, null);
      mTopBarView.setButton(2, 0, ResourceUtil.getString(2131826538));
      mTopBarView.setOnButtonClickedListener(this);
   }

   private void updateView() {
      // The visibility set here from the corp flag can be overridden below, because an empty app
      // list hides the row even when the flag is true.
      ViewUtils.setVisible(customerServiceItemView, IAppStore.get().isCustomerServiceShowForCorp());
      String info = "";
      String infoHint = "";
      List customAppList = AppGroupUtil.getCustomerServiceAppList();
      List customAppIds = AppGroupUtil.getCustomerServiceAppIds();
      // With a null or empty list, info and infoHint stay empty strings, so the text set below
      // clears any earlier content.
      if (customAppList == null || customAppList.size() == 0) {
         ViewUtils.hide(customerServiceItemView);
      } else {
         info = AppGroupUtil.joinAppNames(customAppList, false);
         // The names used in the row come from the app list, while the hint below the row is
         // formatted from the joined app ids.
         infoHint = ResourceUtil.getString(2131826192, new Object[] {AppGroupUtil.joinAppNames(customAppIds, true)});
      }
      customerServiceInfoView.setText(infoHint);
      customerServiceItemView.setContentInfo(info);
      customerServiceItemView.setContentInfoVisible(true);
      customerServiceItemView.setSwitchVisible(true);
      customerServiceItemView.setBottomDividerType(1);
      customerServiceItemView.setAccessoryEnabled(false);
      // A click toggles the checked state on screen first and then saves isChecked(), so the
      // stored value always matches the shown state.
      customerServiceItemView.setAccessoryChecked(IAppStore.get().isCustomerServiceShowForNonAdminUser(), new View.OnClickListener() {
         public void onClick(View v) {
            customerServiceItemView.setChecked(!customerServiceItemView.isChecked());
            IAppStore.get().setCustomerServiceShowForNonAdminUser(customerServiceItemView.isChecked());
         }
      });

      if (ISetting.get().isCorpHideAddThirdAppEntry()) {
         // INVISIBLE keeps the rows' layout space, unlike GONE, so the views below them do not
         // shift.
         entranceItemView.setVisibility(View.INVISIBLE);
         entranceHintView.setVisibility(View.INVISIBLE);
      } else {
         entranceItemView.setVisibility(View.VISIBLE);
         entranceHintView.setVisibility(View.VISIBLE);
      }
      // The switch is set up even when the row is invisible, so it is ready if the hide flag
      // changes on a later updateView.
      entranceItemView.setSwitchVisible(true);
      entranceItemView.setBottomDividerType(0);
      entranceItemView.setAccessoryEnabled(false);
      entranceItemView.setAccessoryChecked(IAppStore.get().isEntranceShowForNonAdminUser(), new View.OnClickListener() {
         public void onClick(View v) {
            entranceItemView.setChecked(!entranceItemView.isChecked());
            IAppStore.get().setEntranceShowForNonAdminUser(entranceItemView.isChecked());
         }
      });
   }

   @Override
   public void bindView() {
      super.bindView();
      mTopBarView = (TopBarView) findViewById(2131304652);
      thirdAppEntryView = (CommonItemView) findViewById(2131301004);
      entranceItemView = (CommonItemView) findViewById(2131301001);
      customerServiceItemView = (CommonItemView) findViewById(2131300994);
      customerServiceInfoView = (TextView) findViewById(2131300995);
      entranceHintView = (TextView) findViewById(2131301002);
   }

   @Override
   public View initLayout(LayoutInflater inflater) {
      setContentView(2131494848);
      return null;
   }

   @Override
   public void initView() {
      super.initView();
      updateTopBarView();
      // Uses the fields assigned in bindView, so the views must already be bound when this runs.
      updateView();
   }

   @Override
   public void onTopBarViewButtonClicked(View v, int buttonID) {
      // Other button ids are ignored; an exception from finish is only logged.
      if(buttonID == 1){
         try {
            finish();
         }catch (Throwable mdsTh) {
            Logger.error("MemberDisplayCtrlSetting",new Object[]{"onTopBarViewButtonClicked",mdsTh});
         }
      }
   }
}
