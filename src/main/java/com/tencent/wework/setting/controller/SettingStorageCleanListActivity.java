/*
 * Hosts two storage-clean tabs for one conversation: a file list at index 0 and an image grid at
 * index 1. initData reads the conversation id from the extra_key_conversation_id parcelable and
 * allocates a two-slot fragment array. bindView finds the top bar and the tab switch, and initView
 * builds the tabs. Tab changes go through onTabChanged to switchFragment, which creates each
 * fragment on first use and passes it the activity's intent. Top bar button type 1 closes the
 * screen.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.CleanManager;
import unnamed.Logger;
import unnamed.StorageCleanTabView;

public class SettingStorageCleanListActivity extends SuperActivity
  implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener
{
  private ConversationID mConversationID = null;
  private TopBarView mTopBarView;
  /**
   * Two slots, filled on first use by getFragment; the array is null until initData runs.
   */
  private SettingStorageCleanListBaseFragment[] mfragments;
  private SwitchTab tabSwitch;

  /**
   * Index 0 gives the file list and index 1 gives the image grid. Each fragment is created once
   * and reused on later tab switches.
   */
  private SettingStorageCleanListBaseFragment getFragment(int index)
  {
    SettingStorageCleanListBaseFragment[] fragments = this.mfragments;
    if (fragments[index] == null)
    {
      switch (index)
      {
      case 0:
        fragments[index] = new SettingStorageCleanFileListFragment();
        break;
      case 1:
        fragments[index] = new SettingStorageCleanImageListFragment();
        break;
      default:
        break;
      }
    }
    return this.mfragments[index];
  }

  private void switchFragment(int index)
  {
    this.tabSwitch.setSelectedTab(index);
    changeToFragment(getFragment(index), getIntent());
  }

  /**
   * Puts the conversation id into a new intent; startActivityWithIntent sets the target class.
   */
  public static void start(Context context, ConversationID conversationID)
  {
    Intent intent = new Intent();
    intent.putExtra("extra_key_conversation_id", conversationID);
    startActivityWithIntent(context, intent);
  }

  /**
   * The tab indexes set here (0 for files, 1 for images) must match the indexes getFragment uses.
   */
  private void initTabs()
  {
    StorageCleanTabView fileTab = new StorageCleanTabView(this);
    fileTab.setTitle(ResourceUtil.getString(2131823870));
    fileTab.setTabIndex(0);
    StorageCleanTabView imageTab = new StorageCleanTabView(this);
    imageTab.setTitle(ResourceUtil.getString(2131823903));
    imageTab.setTabIndex(1);
    this.tabSwitch.addTabChangeListener(this);
    SwitchTab tabSwitch = this.tabSwitch;
    int initialTabIndex = getInitialTabIndex();
    tabSwitch.setTabView(new StorageCleanTabView[] { fileTab, imageTab }, initialTabIndex);
  }

  // Starts on the image tab only when the items contain no file message
  private int getInitialTabIndex()
  {
    // An empty list gives 0. For example, [image, file] returns 0 when it reaches the file item,
    // and [image, image] returns 1.
    List list = CleanManager.getInstance().getCleanItems(this.mConversationID);
    if (ResourceUtil.isEmpty(list))
      return 0;
    int index = 0;
    for (CleanManager.CleanItem item : (List<CleanManager.CleanItem>) list)
    {
      if (IMsg.get().isFileMessage(item.getMessageType()))
        return 0;
      index = 1;
    }
    return index;
  }

  /**
   * A null context falls back to the app context and a null intent to a new one. The target class
   * is always set here, replacing any component already in the intent.
   */
  public static void startActivityWithIntent(Context context, Intent intent)
  {
    Context launchContext = context;
    if (context == null)
      launchContext = ResourceUtil.appContext;
    Intent launchIntent = intent;
    if (intent == null)
      launchIntent = new Intent();
    launchIntent.setClass(launchContext, SettingStorageCleanListActivity.class);
    launchContext.startActivity(launchIntent);
  }

  public void onTabChanged(int preIndex, int curIndex)
  {
    Logger.d("SettingStorageCleanListActivity", new Object[] { "onTabChanged", "preIndex", Integer.valueOf(preIndex), "curIndex", Integer.valueOf(curIndex) });
    switchFragment(curIndex);
  }

  @Override
  public void bindView()
  {
    super.bindView();
    this.mTopBarView = ((TopBarView)findViewById(R.id.c8d));
    this.tabSwitch = ((SwitchTab)findViewById(R.id.b67));
  }

  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    Intent intent = getIntent();
    // Without an intent, mConversationID stays null, and that null is what gets passed to
    // CleanManager later.
    if (intent != null)
      this.mConversationID = ((ConversationID)intent.getParcelableExtra("extra_key_conversation_id"));
    this.mfragments = new SettingStorageCleanListBaseFragment[2];
  }

  @Override
  public android.view.View initLayout(LayoutInflater inflater)
  {
    // Sets the content view directly and returns null instead of a view.
    setContentView(2131495724);
    adjustSystemStatusBar(Boolean.valueOf(true), findViewById(R.id.b68), null, null);
    return null;
  }

  @Override
  public void initView()
  {
    super.initView();
    initTabs();
    this.mTopBarView.setDefaultStyle(2131832245, false);
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  public boolean isReplaceFragment()
  {
    return false;
  }

  public void onTabSelected(int index)
  {
  }

  public void onTabSelectFailed(int index)
  {
  }

  public void onTopBarViewButtonClicked(View view, int buttonType)
  {
    // Only button type 1 is handled; every other button type is ignored.
    if (buttonType == 1)
      finish();
  }
}
