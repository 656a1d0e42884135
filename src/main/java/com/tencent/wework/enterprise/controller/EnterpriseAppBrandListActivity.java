/*
 * Lists the chat shortcuts of the company's mini-program apps, newest first. A tapped shortcut is
 * either handed back to the caller or launched. initData reads the launch params and starts a sync
 * of app details, and initView wires the views and calls loadCachedApps. loadCachedApps builds the
 * list from the cache and then picks the empty-view state, which reads the adapter data just set.
 * With an external contact id in the params, a launch first fetches the contact's data and open id
 * asynchronously. Returning from the app manager reloads the list.
 */
package com.tencent.wework.enterprise.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxApp$_CC;
import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.EnterpriseAppBrandListActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.setting.views.MoreApplicationFooterView1;
import com.tencent.wework.statistics.SS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.Callback3;
import unnamed.ResourceUtil;
import unnamed.AppBrandShortcutAdapter;
import unnamed.ProfileData;
import unnamed.AppItemData;

public class EnterpriseAppBrandListActivity extends SuperActivity
  implements TopBarView.OnTopBarButtonClickListener, AppBrandShortcutAdapter.OnItemClickListener
{
  /**
   * Starts hidden and is made visible only in updateEmptyView's admin branch when no cached apps
   * exist; nothing here hides it again.
   */
  private MoreApplicationFooterView1 footerView;
  /**
   * Written only by updateEmptyView, from the cached list fetched with argument false.
   */
  private boolean hasApps = false;
  private EmptyViewStub mEmptyView;
  private RecyclerView mRecyclerView;
  private TopBarView mTopBarView;
  /**
   * Never left null: initData replaces it from the intent and recreates a default if the extra is
   * absent.
   */
  private EnterpriseAppBrandListActivity_Params launchParams = new EnterpriseAppBrandListActivity_Params();
  private AppBrandShortcutAdapter shortcutAdapter;

  public static Intent newIntent(Context context, EnterpriseAppBrandListActivity_Params params)
  {
    Intent intent = new Intent(context, EnterpriseAppBrandListActivity.class);
    // The key must match the one initData reads in getParcelableExtra.
    intent.putExtra("extra_key_intent_data_params", params);
    return intent;
  }

  /**
   * Converts the byte-array user name and app id to strings and builds the share-ticket bundle
   * from the contact id, open id and flag. The launch scene comes from getVisitScene; completion
   * only logs the app id.
   */
  private void launchAppBrand(long externalVid, String openId, String enterPath, boolean shareTicketFlag, WwOpenapi.CorpAppWxaInfo wxaInfo)
  {
    String userName = StringUtil.bytesToString(wxaInfo.userName);
    final String appId = StringUtil.bytesToString(wxaInfo.appid);
    int versionType = wxaInfo.versionType;
    int version = wxaInfo.version;
    Bundle extra = IWxApp$_CC.get().AppBrand_ShareTicketInfo_Bundle(externalVid, openId, shareTicketFlag);
    IWxAppApi$_CC.get().AppBrandLauncher_launch(this, userName, appId, enterPath, versionType, version, AppBrandVisitScene.transformScene(false, getVisitScene()), IdKey_78503230.FromScene.CONVERSATION, extra, new FutureCallback()
    {
      public void onComplete()
      {
        Logger.info("EnterpriseAppBrandListActivity", new Object[] { "onItemClick launch onComplete, appid=", appId });
      }

      public void onError(int errCode, String errMsg)
      {
      }
    });
  }

  private void returnSelectedShortcut(AppBrandShortcutAdapter.Item item)
  {
    // Packs the shortcut's app id, page path and title into an AppletInfo, serializes it under
    // "data" with RESULT_OK and closes. Any exception leaves no result set and the screen open.
    try
    {
      Intent data = new Intent();
      Common.AppletInfo appletInfo = new Common.AppletInfo();
      appletInfo.appId = item.wxaInfo.appid;
      // getBytes uses the platform default charset for the path and title.
      appletInfo.pagePath = item.enterPath.getBytes();
      appletInfo.name = item.name.getBytes();
      appletInfo.username = getUsername(appletInfo);
      data.putExtra("data", MessageNano.toByteArray(appletInfo));
      setResult(Activity.RESULT_OK, data);
      finish();
    }
    catch (Throwable e)
    {
    }
  }

  /**
   * Any failure in the lookup, or no user name found, yields an empty array, so this never throws.
   */
  public static byte[] getUsername(Common.AppletInfo appletInfo)
  {
    try
    {
      byte[] username = IWxAppApi$_CC.get().getUsernameByAppid(StringUtil.bytesToString(appletInfo.appId));
      // A null lookup result is normalised to an empty array so the serialized message always has
      // a user name field.
      return username == null ? new byte[0] : username;
    }
    catch (Throwable e)
    {
      return new byte[0];
    }
  }

  private void loadCachedApps()
  {
    List apps = IOpenApi$_CC.get().GetCachedWeappAppList(true);
    // showShortcuts must run before updateEmptyView, whose visibility choice depends on the
    // adapter data set here.
    showShortcuts(apps);
    updateEmptyView();
  }

  private void openAppManager()
  {
    // Request code 257 is the one onActivityResult reacts to by reloading the list.
    ResourceUtil.startActivityForResult(this, 257, EnterpriseAppManagerActivity.newIntent(this, true));
    SS.report(SS.EmCountReportItem.MINIPROGRAM_ATTACHMENT_ENTER_MANAGE, 1);
  }

  private void showShortcuts(List<WwOpenapi.WSNewCorpAppDetail> apps)
  {
    ArrayList items = new ArrayList();
    // Apps are skipped when transform gives null or a non-mini-program app, when chat shortcuts
    // are off, or when the shortcut array is null or empty. Each remaining shortcut becomes its
    // own item sharing the app's icon, name and wxaInfo; two apps with 2 and 1 shortcuts give 3
    // items.
    if ((apps != null) && (apps.size() > 0))
    {
      for (WwOpenapi.WSNewCorpAppDetail detail : apps)
      {
        AppItemData appItem = ISetting$_CC.get().transform(detail);
        if ((appItem == null) || (!appItem.isWeapp()))
          continue;
        WwOpenapi.CorpAppWxaInfo wxaInfo = appItem.getWxaInfo();
        if ((wxaInfo == null) || (!wxaInfo.bChatShortcut) || (wxaInfo.shortcutItems == null) || (wxaInfo.shortcutItems.length <= 0))
          continue;
        for (WwOpenapi.CorpAppWxaInfo.ChatShortcutItem shortcut : wxaInfo.shortcutItems)
        {
          AppBrandShortcutAdapter.Item item = new AppBrandShortcutAdapter.Item();
          item.iconUrl = appItem.iconUrl;
          item.name = shortcut.title;
          item.appName = appItem.appName;
          item.wxaInfo = wxaInfo;
          item.enterPath = shortcut.path;
          item.createTime = shortcut.createTime;
          items.add(item);
        }
      }
    }
    // Collections.sort is stable, so shortcuts with equal create times keep their original order.
    // Times 100, 300, 200 come out as 300, 200, 100.
    Collections.sort(items, new ContactItemCreateTimeComparator());
    // Added after sorting so the manager entry always sits last. It appears only when there is at
    // least one shortcut, shortcuts are enabled for the company, and the user is an admin.
    if ((items.size() > 0) && (IEnterpriseMgr$_CC.get().IsWeappShortcutEnable()) && (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()))
    {
      // trailing entry that opens the app manager
      AppBrandShortcutAdapter.Item item = new AppBrandShortcutAdapter.Item();
      item.viewType = 1;
      items.add(item);
    }
    this.shortcutAdapter.setData(items, true);
  }

  private int getVisitScene()
  {
    // A fixed scene value, converted by AppBrandVisitScene.transformScene before the launch.
    return 1121;
  }

  private void initFooterView()
  {
    this.footerView.setTitle(ResourceUtil.getString(2131833834));
    this.footerView.setVisibility(View.GONE);
  }

  private void initEmptyView()
  {
    this.mEmptyView.setVisibility(View.GONE);
  }

  private void initRecyclerView()
  {
    this.shortcutAdapter = new AppBrandShortcutAdapter(this);
    this.shortcutAdapter.setOnItemClickListener(this);
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    this.mRecyclerView.setAdapter(this.shortcutAdapter);
  }

  private void initTopBarView()
  {
    this.mTopBarView.setButton(1, 2131236368, 0);
    this.mTopBarView.setButton(2, 0, 2131829855);
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  public void bindView()
  {
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.mRecyclerView = ((RecyclerView)findViewById(2131302909));
    this.mEmptyView = ((EmptyViewStub)findViewById(2131299151));
    this.footerView = ((MoreApplicationFooterView1)findViewById(2131301899));
  }

  public void finish()
  {
    super.finish();
    // Uses the same transition pair as initData, so the screen enters and leaves with one
    // animation.
    overridePendingTransition(2130772011, 2130772012);
  }

  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    if (getIntent() != null)
      this.launchParams = ((EnterpriseAppBrandListActivity_Params)getIntent().getParcelableExtra("extra_key_intent_data_params"));
    if (this.launchParams == null)
      this.launchParams = new EnterpriseAppBrandListActivity_Params();
    // Only triggers a sync; the list shown comes from the cache, and the next reload happens on
    // return from the app manager.
    IOpenApi$_CC.get().syncCorpAppDetail();
    overridePendingTransition(2130772011, 2130772012);
  }

  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131493022);
    return null;
  }

  public void initView()
  {
    initTopBarView();
    initRecyclerView();
    initEmptyView();
    initFooterView();
    loadCachedApps();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Reloads whatever the result code, since the manager may have changed shortcuts even when
    // cancelled.
    if (requestCode == 257)
      loadCachedApps();
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onShortcutItemClick(int position, int viewType, View itemView, View clickedView, final AppBrandShortcutAdapter.Item item)
  {
    // Selection mode is checked before anything else, so every tap returns the item to the caller
    // instead of launching.
    if ((this.launchParams != null) && (this.launchParams.selected))
    {
      returnSelectedShortcut(item);
      return;
    }
    // viewType 1 marks the trailing manager entry created in showShortcuts.
    if (item.viewType == 1)
    {
      openAppManager();
      return;
    }
    if (item == null)
      return;
    final WwOpenapi.CorpAppWxaInfo wxaInfo = item.wxaInfo;
    if (wxaInfo == null)
      return;
    SS.report(SS.EmCountReportItem.MINIPROGRAM_ATTACHMENT_LIST_CLICK, 1);
    // With a contact id, the launch waits for that contact's data. On success, the share flag
    // comes from the contact flag and the id is converted to an open id before launching. An error
    // or null data launches with an empty open id and flag false, and a parse exception is logged
    // with no launch.
    if ((this.launchParams != null) && (this.launchParams.mExternalVid > 0L))
    {
      ContactService.getService().GetFriendMultiData(this.launchParams.mExternalVid, new ICommonResultDataCallback()
      {
        public void onResult(int errCode, byte[] data)
        {
          if ((errCode == 0) && (data != null))
          {
            try
            {
              Contact.MultiData multiData = Contact.MultiData.parseFrom(data);
              // bit 0x100 of the contact flag is passed on as the share-ticket flag
              final boolean shareTicketFlag;
              // A flag of 0x101 gives 0x100 and sets the share flag; 0x0FF gives 0 and leaves it
              // false.
              if ((0x100 & Contact.MultiDataContact.parseFrom(multiData.content).flag) > 0)
                shareTicketFlag = true;
              else
                shareTicketFlag = false;
              IOpenApi$_CC.get().TransferExternalVidToOpenId(EnterpriseAppBrandListActivity.this.launchParams.mExternalVid, ProfileData.parseCorpId(MK.service(IAccount.class).getCorpId()), new Callback3<String>()
              {
                public void call(String openId)
                {
                  EnterpriseAppBrandListActivity.this.launchAppBrand(EnterpriseAppBrandListActivity.this.launchParams.mExternalVid, openId, item.enterPath, shareTicketFlag, wxaInfo);
                }
              });
            }
            catch (Exception e)
            {
              Logger.error("EnterpriseAppBrandListActivity", new Object[] { "onCrmDetail->GetFriendMultiData", e });
            }
          }
          else
            launchAppBrand(EnterpriseAppBrandListActivity.this.launchParams.mExternalVid, "", item.enterPath, false, wxaInfo);
        }
      });
      return;
    }
    if (this.launchParams == null)
      return;
    // Without a contact id, the launch uses an empty open id and no share-ticket flag.
    launchAppBrand(this.launchParams.mExternalVid, "", item.enterPath, false, wxaInfo);
  }

  @Override
  public boolean onShortcutItemLongClick(int position, int viewType, View itemView, View clickedView, AppBrandShortcutAdapter.Item item)
  {
    // Returning false leaves long presses unconsumed.
    return false;
  }

  public void onTopBarViewButtonClicked(View view, int button)
  {
    if (button == 1)
      finish();
  }

  private void updateEmptyView()
  {
    // Uses argument false, unlike loadCachedApps, so the text reflects whether any cached app
    // exists even when none has shortcuts.
    List apps = IOpenApi$_CC.get().GetCachedWeappAppList(false);
    boolean appsExist;
    if ((apps != null) && (apps.size() > 0))
      appsExist = true;
    else
      appsExist = false;
    this.hasApps = appsExist;
    String text;
    if (IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin())
    {
      // Admins whose apps have no shortcuts get a button that opens the app manager. Admins with
      // no apps get plain text plus the footer, and non-admins get plain text only.
      if (this.hasApps)
      {
        text = ResourceUtil.getString(2131833832);
        this.mEmptyView.setStyle(EmptyViewStub.STYLE_WITH_BUTTON);
        this.mEmptyView.getBuilder().setText(EmptyViewStub.VIEW_TEXT, text).setImage(EmptyViewStub.VIEW_IMAGE, 2131231032).setTextRes(EmptyViewStub.VIEW_BUTTON, 2131833827);
        this.mEmptyView.setClickListener(EmptyViewStub.VIEW_BUTTON, new View.OnClickListener()
        {
          public void onClick(View view)
          {
            EnterpriseAppBrandListActivity.this.openAppManager();
          }
        });
      }
      else
      {
        text = ResourceUtil.getString(2131833833);
        this.mEmptyView.setStyle(EmptyViewStub.STYLE_NORMAL);
        this.mEmptyView.getBuilder().setText(EmptyViewStub.VIEW_TEXT, text).setImage(EmptyViewStub.VIEW_IMAGE, 2131231032);
        this.footerView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      text = ResourceUtil.getString(2131833831);
      this.mEmptyView.setStyle(EmptyViewStub.STYLE_NORMAL);
      this.mEmptyView.getBuilder().setText(EmptyViewStub.VIEW_TEXT, text).setImage(EmptyViewStub.VIEW_IMAGE, 2131231032);
    }
    // Visibility depends only on the adapter, so the styled empty view stays hidden whenever any
    // row, including the manager entry, exists.
    if ((this.shortcutAdapter != null) && (this.shortcutAdapter.getData() != null) && (this.shortcutAdapter.getData().size() > 0))
    {
      this.mEmptyView.setVisibility(View.GONE);
      return;
    }
    this.mEmptyView.setVisibility(View.VISIBLE);
  }

  /**
   * Orders items by descending createTime, so newer shortcuts come first.
   */
  public static class ContactItemCreateTimeComparator
    implements Serializable, Comparator<AppBrandShortcutAdapter.Item>
  {
    public int compare(AppBrandShortcutAdapter.Item item1, AppBrandShortcutAdapter.Item item2)
    {
      int time1 = item1.createTime;
      int time2 = item2.createTime;
      // Compares values instead of subtracting them, so extreme create times cannot overflow the
      // result.
      if (time1 == time2)
        return 0;
      if (time1 > time2)
        return -1;
      return 1;
    }
  }
}
