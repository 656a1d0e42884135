/*
 * Builds and drives a general settings list. initData assembles an ordered list of SettingItem
 * rows, adding some rows only when a device, account, enterprise or feature check allows them.
 * initView binds the list view and calls refreshView, which hands the list to the adapter and
 * attaches it. Clicks are dispatched on the item's type: navigation rows open other screens, and
 * toggle rows flip the item's checked flag, store the new value, report a count and update the row
 * view. Handlers change mData's items in place, and updateData passes that same list back to the
 * adapter.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.DeviceFeature;
import unnamed.RelaxModeHelper;
import unnamed.SettingListAdapter;
import unnamed.SettingListAdapter.SettingItem;

public class GeneralSettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {
  private SuperListView listView;
  /**
   * onItemClick reads this list by click position, so each add, removal or reorder in initData
   * changes which row a position maps to.
   */
  private List<SettingItem> mData;
  private SettingListAdapter adapter;
  
  public int baseContentLayout() {
    return 2131493610;
  }
  
  @Override
  public void initData(Context cxt, AttributeSet attri) {
    super.initData(cxt, attri);
    // The order of the adds below is the display order; type 0 rows with an empty title serve as
    // section gaps, and onItemClick returns at once for them.
    this.mData = new ArrayList();
    // The language row appears only when the device feature check passes, and it brings its own
    // leading gap row.
    if (DeviceFeature.isLanguageSettingEnabled()) {
      this.mData.add(new SettingItem(0, ""));
      this.mData.add(new SettingItem(5, ResourceUtil.getString(2131832375)));
    }
    this.mData.add(new SettingItem(0, ""));
    this.mData.add(new SettingItem(1, ResourceUtil.getString(2131832313)));
    this.mData.add(new SettingItem(2, ResourceUtil.getString(2131823294)));
    this.mData.add(new SettingItem(9, ResourceUtil.getString(2131827598)));
    this.mData.add(new SettingItem(3, ResourceUtil.getString(2131824489)));
    this.mData.add(new SettingItem(0, ""));
    if (IAccount$_CC.get().IsOpenApplock()) {
      // This row carries the gesture password text as its title and the password state as its
      // detail; onActivityResult reloads both from the same service.
      this.mData.add(new SettingItem(11, MK.service(IAccount.class).getGesturePasswordText(), MK.service(IAccount.class).getGesturePasswordState(), false));
    }
    // A system info value of 0 or less leaves out the message transfer row.
    if (IEnterpriseMgr$_CC.get().getSystemInfo("is_open_message_transfer") > 0) {
      this.mData.add(new SettingItem(12, ResourceUtil.getString(2131824409)));
    }
    this.mData.add(new SettingItem(0, ""));
    // Toggle rows pass an empty detail and take their starting checked state from the current
    // stored setting.
    this.mData.add(new SettingItem(8, ResourceUtil.getString(2131833369), "", AppContext.getInstance().isVoicePlayReceiverMode()));
    if (AppContext.isShortcutDockSupport()) {
      this.mData.add(new SettingItem(10, ResourceUtil.getString(2131827600), "", IMsg$_CC.get().isMessageListToolPanelSupport()));
    }
    this.mData.add(new SettingItem(7, ResourceUtil.getString(2131824510), "", AppContext.getInstance().isMergedShieldConversation()));
    if (ISetting$_CC.get().isSupportAddMemberShareMessage()) {
      this.mData.add(new SettingItem(13, ResourceUtil.getString(2131820687), "", AppContext.isAddMemberShareHistoryMessageDefaultSelected()));
    }
    this.mData.add(new SettingItem(0, ""));
    this.mData.add(new SettingItem(4, ResourceUtil.getString(2131832757)));
    this.mData.add(new SettingItem(0, ""));
    // The adapter gets no data until updateData runs, so initView must follow initData.
    this.adapter = new SettingListAdapter(getActivity());
  }
  
  @Override
  public void initView() {
    super.initView();
    getTopBar().setDefaultStyle(2131823879);
    // The base content view is cast to SuperListView, so a different view type would throw here.
    this.listView = ((SuperListView)getBaseContentView());
    this.listView.setOnItemClickListener(this);
    this.listView.setBackgroundColor(ResourceUtil.getColor(2131100759));
    refreshView();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Returning from the gesture password settings: refresh that item's text and state
    if (requestCode == 100) {
      // The loop does not stop at the first match; refreshView runs once for each type 11 item,
      // and initData adds at most one.
      Iterator<SettingItem> iterator = this.mData.iterator();
      while (iterator.hasNext()) {
        SettingItem settingItem = iterator.next();
        if (settingItem.mType == 11) {
          settingItem.mTitle = MK.service(IAccount.class).getGesturePasswordText();
          settingItem.mDetail = MK.service(IAccount.class).getGesturePasswordState();
          refreshView();
        }
      }
    }
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The click position is used directly as an index into mData.
    SettingItem item = this.mData.get(position);
    switch (item.mType) {
    case 0: 
    default: 
      return;
    case 6: 
      startActivity(SettingTencentWorkCardActivity.createIntent(getActivity()));
      return;
    case 5: 
      startActivity(SettingLanguageListActivity.createIntent(getActivity()));
      return;
    case 1: 
      AppContext.getInstance().setItemRedClicked("rp.setting.font");
      startActivity(new Intent(getActivity(), SettingFontSizeActivity.class));
      return;
    case 2: 
      AppContext.getInstance().setItemRedClicked("rp.setting.bg");
      startActivity(IConversation$_CC.get().obtainIntent_ConversationBackgroundSettingEntryActivity(getActivity(), 2, 0L));
      return;
    case 8: 
      onVoicePlayReceiverClick(item, view);
      return;
    case 7: 
      onMuteFolderClick(item, view);
      return;
    case 4: 
      AppContext.getInstance().setItemRedClicked("rp.setting.common.clear");
      SettingStorageActivity.Companion.launch(getActivity());
      return;
    case 3: {
      AppContext.getInstance().setItemRedClicked("rp.setting.function.relax");
      // When relax mode is enabled, the relax mode reset screen opens instead of the plain reset
      // screen.
      Class<?> activityClass = RelaxModeHelper.isRelaxModeEnabled() ? RelaxModeSettingResetActivity.class : SettingResetActivity.class;
      startActivity(new Intent(getActivity(), activityClass));
      return;
    }
    case 9: 
      ResourceUtil.startActivity(getContext(), new Intent(getContext(), PictureAndVideoSettingActivity.class));
      return;
    case 10: 
      onMessageToolPanelClick(item, view);
      return;
    case 11: {
      // A null intent opens nothing. Request code 100 is what onActivityResult checks to refresh
      // this row.
      Intent gestureConfigIntent = MK.service(IAccount.class).getSettingGestureConfigIntent();
      if (gestureConfigIntent != null) {
        startActivityForResult(gestureConfigIntent, 100);
      }
      return;
    }
    case 12: 
      ResourceUtil.startActivity(getContext(), ConversationTransferOutActivity.launcher.createIntent(new ConversationTransferOutActivity.Param()));
      return;
    case 13: 
      onShareHistoryClick(item, view);
      return;
    }
  }
  
  private void onVoicePlayReceiverClick(SettingItem item, View view) {
    if (item == null) {
      return;
    }
    // The stored mode is set to !selected, which equals the new item.checked. For example, false
    // becomes true and the headphone count is reported.
    boolean selected = item.checked;
    item.checked = (!selected);
    if (item.checked) {
      SS.reportCount(SS.EmCountReportItem.VOICEMODE_HEADPHONE_INSTALL, 1);
    } else {
      SS.reportCount(SS.EmCountReportItem.VOICEMODE_PLAYER_INSTALL, 1);
    }
    AppContext.getInstance().setVoicePlayReceiverMode(!selected);
    // The row view is set directly afterwards, so it shows the new state without waiting for a
    // rebind.
    updateData();
    if ((view instanceof CommonItemView)) {
      ((CommonItemView)view).setChecked(item.checked);
    }
  }
  
  private void onMuteFolderClick(SettingItem item, View view) {
    if (item == null) {
      return;
    }
    boolean selected = item.checked;
    item.checked = (!selected);
    if (item.checked) {
      SS.reportCountById(79500010, "mute_folder_switch_on", 1);
    } else {
      SS.reportCountById(79500010, "mute_folder_switch_off", 1);
    }
    AppContext.getInstance().setMergedShieldConversation(!selected);
    updateData();
    if ((view instanceof CommonItemView)) {
      ((CommonItemView)view).setChecked(item.checked);
    }
    // This handler also asks the conversation list to refresh once the merged setting changes.
    IConversation$_CC.get().notifyConversationListRefresh();
  }
  
  private void onShareHistoryClick(SettingItem item, View view) {
    // This handler changes nothing unless the clicked view is a CommonItemView.
    if ((item == null) || (!(view instanceof CommonItemView))) {
      return;
    }
    item.checked = (!item.checked);
    AppContext.setAddMemberShareHistoryMessageDefaultSelected(item.checked);
    ((CommonItemView)view).setChecked(AppContext.isAddMemberShareHistoryMessageDefaultSelected());
    if (item.checked) {
      SS.reportCount(SS.EmCountReportItem.CHAT_GROUPADD_SHARECHATHISTORY_SETTING_OPEN, 1);
    } else {
      SS.reportCount(SS.EmCountReportItem.CHAT_GROUPADD_SHARECHATHISTORY_SETTING_CLOSE, 1);
    }
  }
  
  private void onMessageToolPanelClick(SettingItem item, View view) {
    // This toggle flips the view first and copies the view's new state into the item, the reverse
    // of the other toggle handlers. A view that is not a CommonItemView makes the click do
    // nothing.
    if ((view instanceof CommonItemView)) {
      CommonItemView commonItemView = (CommonItemView)view;
      commonItemView.setChecked(!commonItemView.isChecked());
      item.checked = commonItemView.isChecked();
      IMsg$_CC.get().setMessageListToolPanelSupport(item.checked);
      if (item.checked) {
        SS.reportCount(SS.EmCountReportItem.DOCK_ON, 1);
      } else {
        SS.reportCount(SS.EmCountReportItem.DOCK_OFF, 1);
      }
      updateData();
    }
  }
  
  @Override
  public void refreshRedPoint() {
    super.refreshRedPoint();
  }
  
  @Override
  public void refreshView() {
    super.refreshView();
    updateData();
    // The adapter is attached again on every refresh, which makes the list rebind its rows.
    this.listView.setAdapter(this.adapter);
  }
  
  @Override
  public void updateData() {
    super.updateData();
    // The same mData list is passed on each call, so in-place changes to items reach the adapter
    // through it.
    this.adapter.setData(this.mData);
  }
}
