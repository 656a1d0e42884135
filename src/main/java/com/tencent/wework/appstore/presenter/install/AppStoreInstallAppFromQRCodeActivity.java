/*
 * Lets the user pick apps and templates carried in a QR-code install parameter and start
 * installing them. The parameter is read from the launching intent, and refreshData turns its app
 * and template lists into headered rows of one shared items list. Clicks toggle selection on rows
 * that need purchase, and the same AppListItem objects are mirrored in selectedItems for the
 * horizontal strip and the bottom bar count. The install button splits the selection into normal
 * and template apps and opens one of three install flows. An app-store event with id 202 closes
 * the page.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreInstallAppFromQRCodeActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.controller.AppStoreEngine;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.views.SafeLinearLayoutManager;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.AppListItem;
import unnamed.InstallAppListAdapter;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.HeaderItem;
import unnamed.ImageLoader;
import unnamed.ChatIntentFactory;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.SelectedAppAdapter;

/**
 * Receives top bar clicks and main-list row clicks; the selected strip gets its own anonymous
 * listener.
 */
public class AppStoreInstallAppFromQRCodeActivity extends AppStoreBaseActivity implements TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
  TopBarView mTopBarView;
  RecyclerView mList;
  InstallAppListAdapter adapter;
  RecyclerView selectedList;
  SelectedAppAdapter selectedAdapter;
  TextView installButton;
  View bottomBar;

  /**
   * Rows for the main list: HeaderItem and AppListItem entries in display order. onItemClick and
   * getSelectedApps index and scan it.
   */
  List<ListItem> items;
  /**
   * Holds the same AppListItem instances as items, in the order they were selected. A toggle on
   * either list therefore changes the row shown in both.
   */
  List<ListItem> selectedItems;
  private AppStoreInstallAppFromQRCodeActivity_Param param;

  /**
   * With a null param the intent carries only the target class, and fromIntent must then cope with
   * missing extras.
   */
  public static Intent createIntent(Context context, AppStoreInstallAppFromQRCodeActivity_Param param) {
    Intent intent = new Intent();
    intent.setClass(context, AppStoreInstallAppFromQRCodeActivity.class);
    if (param != null) {
      intent = param.putIntent(intent);
    }
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The subscription is removed in onDestroy so the destroyed activity no longer gets onTPFEvent
    // callbacks.
    ResourceUtil.getEventCenter().register(this, new String[]{"topic_appstore"});
    setContentView(R.layout.activity_appstore_install_from_qrcode);
    initData();
    initUI();
    refreshData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ResourceUtil.getEventCenter().unregister(new String[]{"topic_appstore"}, this);
  }

  @Override
  public void onTPFEvent(String topic, int notifyId, int notifyType, int result, Object extradata) {
    // Only notifyId 202 on this topic is handled. It finishes the page unless it is already
    // finishing, so a repeated event does not call finish twice.
    if (topic.equals("topic_appstore")) {
      switch (notifyId) {
        case 202:
          if (!isFinishing()) {
            finish();
          }
          break;
      }
    }
  }

  private void initData() {
    items = new ArrayList<ListItem>();
    selectedItems = new ArrayList<ListItem>();
    // initData must run before initUI, because the top bar title reads param through getAppList.
    param = AppStoreInstallAppFromQRCodeActivity_Param.fromIntent(getIntent());
  }

  private void initUI() {
    mTopBarView = (TopBarView) findViewById(R.id.appstore_install_top_bar);
    mTopBarView.setButton(1, R.drawable.top_bar_back_icon, 0);
    // getAppList returns null when param is null, so buildAppsTitle can be handed null here.
    mTopBarView.setButton(2, 0, ImageLoader.buildAppsTitle(getAppList()));
    mTopBarView.setOnButtonClickedListener(this);
    adapter = new InstallAppListAdapter();
    adapter.setListener(this);
    mList = (RecyclerView) findViewById(R.id.listview);
    mList.setLayoutManager(new LinearLayoutManager(this));
    mList.setAdapter(adapter);
    selectedAdapter = new SelectedAppAdapter();
    selectedList = (RecyclerView) findViewById(R.id.selected_list);
    // Horizontal strip for the selected icons. Rows without their own layout params get a square
    // of the icon size with a right margin.
    SafeLinearLayoutManager selectedListLayoutManager = new SafeLinearLayoutManager(this, SafeLinearLayoutManager.HORIZONTAL, false) {
      @Override
      public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams layoutParams = super.generateDefaultLayoutParams();
        layoutParams.height = ResourceUtil.getDimension(R.dimen.selected_app_icon_size);
        layoutParams.width = ResourceUtil.getDimension(R.dimen.selected_app_icon_size);
        layoutParams.rightMargin = ResourceUtil.getDimension(R.dimen.selected_app_icon_margin);
        return layoutParams;
      }

      @Override
      public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams;
        // A null lp falls back to the icon-sized defaults instead of being passed to the
        // superclass.
        if (lp == null) {
          layoutParams = generateDefaultLayoutParams();
        } else {
          layoutParams = super.generateLayoutParams(lp);
        }
        return layoutParams;
      }
    };
    selectedList.setLayoutManager(selectedListLayoutManager);
    selectedList.setAdapter(selectedAdapter);
    bottomBar = findViewById(R.id.selected_bottom_bar);
    installButton = (TextView) findViewById(R.id.bottom_confirm);
    installButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppStoreInstallAppFromQRCodeActivity.this.installSelectedApps();
      }
    });
    selectedAdapter.setListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position, View convertView, View childView) {
        // position indexes selectedItems, not items, because this adapter is bound to the
        // selection list.
        final AppListItem item = (AppListItem) selectedItems.get(position);
        // A tap in the strip deselects only rows that need purchase and are not installed. Other
        // rows ignore the tap.
        if (!item.getApp().needsPurchase() || item.getApp().isInstalled()) {
          return;
        }
        item.setSelected(!item.isSelected());
        // A full refresh is used because the row's index in the main list is not known from this
        // position.
        adapter.notifyDataSetChanged();
        // Remove-then-add keeps each item in the list at most once, and a reselected item moves to
        // the end.
        selectedItems.remove(item);
        if (item.isSelected()) {
          selectedItems.add(item);
        }
        updateSelectionUi();
      }

      @Override
      public boolean onItemLongClick(int position, View convertView, View childView) {
        return false;
      }
    });
    // The bar starts hidden because nothing is selected yet; updateSelectionUi shows it later.
    bottomBar.setVisibility(View.GONE);
  }

  private void updateSelectionUi() {
    if (selectedItems.size() > 0) {
      bottomBar.setVisibility(View.VISIBLE);
    } else {
      bottomBar.setVisibility(View.GONE);
    }
    // The label shows the current count; for example, three selected rows format the string with
    // 3.
    installButton.setText(getString(R.string.appstore_install_selected_count, selectedItems.size()));
    selectedAdapter.notifyDataSetChanged();
  }

  @Override
  public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
    // Only button 1, the back icon set in initUI, closes the page.
    if (buttonId == 1) {
      finish();
    }
  }

  private void installSelectedApps() {
    List<App> normalApps = getSelectedApps(false);
    List<App> templateApps = getSelectedApps(true);
    // With nothing selected the click does nothing, so no licence dialog or install screen
    // appears.
    if (normalApps.size() + templateApps.size() <= 0) {
      return;
    }
    // Without the corp licence a dialog is shown, and the method returns before registering or
    // launching anything.
    if (!ImageLoader.isCurrentCorpAuthLicence()) {
      ImageLoader.showLicenceDialog(this, 3, null);
      return;
    }
    ResourceUtil.getEventCenter().register(this, new String[]{"topic_appstore"});
    // Exactly one normal app and no templates installs directly through AppStoreEngine, without
    // opening a list screen.
    if (normalApps.size() == 1 && templateApps.size() < 1) {
      AppStoreInstallOneAppActivity_Params params = new AppStoreInstallOneAppActivity_Params();
      params.installInfo = new AppStoreInstallInfo(normalApps.get(0).getAppInfo());
      params.vendorInfo = new AppStoreVendorInfo(normalApps.get(0).getBrandInfo().getVendor());
      params.isChecked = true;
      params.code = param.code;
      params.codeType = param.codeType;
      params.sessionId = param.sessionId;
      params.listMode = param.scene.fromSource;
      params.searchKey = ImageLoader.buildAppsTitle(normalApps);
      params.sceneType = 2;
      AppStoreEngine.INSTANCE.installApp(this, params, null, -1);
    } else if (normalApps.size() < 1 && templateApps.size() > 0) {
      AppStoreInstallTemplateActivity_Params params = new AppStoreInstallTemplateActivity_Params();
      for (App app : templateApps) {
        params.installList.add(new AppStoreInstallInfo(app.getDetailInfo()));
      }
      params.isChecked = true;
      params.code = param.code;
      params.codeType = param.codeType;
      params.sessionId = param.sessionId;
      params.listMode = param.scene.fromSource;
      Intent intent = AppStoreInstallTemplateActivity.createIntent(params);
      ResourceUtil.startActivity(this, intent);
    } else {
      AppStoreInstallMultiAppActivity_Params params = new AppStoreInstallMultiAppActivity_Params();
      params.installList = new ArrayList<AppStoreInstallInfo>();
      params.altInstallList = new ArrayList<AppStoreInstallInfo>();
      for (App app : normalApps) {
        params.installList.add(new AppStoreInstallInfo(app.getAppInfo()));
      }
      for (App app : templateApps) {
        params.altInstallList.add(new AppStoreInstallInfo(app.getDetailInfo()));
      }
      // The vendor of the first normal app stands for the whole batch.
      params.vendorInfo = new AppStoreVendorInfo(normalApps.get(0).getBrandInfo().getVendor());
      params.isChecked = true;
      params.code = param.code;
      params.codeType = param.codeType;
      params.sessionId = param.sessionId;
      params.listMode = param.scene.fromSource;
      params.searchKey = ImageLoader.buildAppsTitle(normalApps);
      params.sceneType = 2;
      Intent intent = AppStoreInstallMultiAppActivity.createIntent(params);
      ResourceUtil.startActivity(this, intent);
    }
  }

  private List<App> getAppList() {
    if (param == null) {
      return null;
    }
    // The AppItem list is recast to List<App> through a raw type without copying, so the caller
    // sees param's own list.
    List<App> appList = (List<App>) (List) param.appList;
    return appList;
  }

  /**
   * Rebuilds items from param. Within the app section, apps not yet installed come before
   * installed ones, and the template section comes last.
   */
  private void refreshData() {
    items.clear();
    List<App> templateApps = collectApps(true);
    List<App> appList = collectApps(false);
    List<App> normalApps = new ArrayList<App>();
    List<App> freeApps = new ArrayList<App>();
    boolean hasPayApp = false;
    // The loop sorts apps into not-installed and installed, and flags the section as paid if any
    // app, installed or not, is not free.
    for (App app : appList) {
      if (!app.isInstalled()) {
        normalApps.add(app);
      } else {
        freeApps.add(app);
      }
      if (!app.isFreeApp()) {
        hasPayApp = true;
      }
    }
    // This clears only the fresh list that collectApps built, so param.appList keeps its entries
    // and order.
    appList.clear();
    appList.addAll(normalApps);
    appList.addAll(freeApps);
    // Each section header is added only when its section has rows, so an empty parameter gives an
    // empty list.
    if (appList.size() > 0) {
      String title = null;
      if (hasPayApp) {
        title = ResourceUtil.getString(R.string.appstore_install_paid_apps_title);
      } else {
        title = ResourceUtil.getString(R.string.appstore_install_apps_title);
      }
      HeaderItem header = new HeaderItem(title);
      items.add(header);
      // The header is marked highlighted only when the paid title was chosen.
      if (hasPayApp) {
        header.highlighted = true;
      }
      for (App app : appList) {
        AppListItem item = new AppListItem(app, app.needsPurchase(), false);
        items.add(item);
      }
    }
    if (templateApps.size() > 0) {
      String title = ResourceUtil.getString(R.string.appstore_install_templates_title);
      items.add(new HeaderItem(title));
      for (App app : templateApps) {
        // Template rows always pass true as the second argument, where app rows pass
        // needsPurchase().
        AppListItem item = new AppListItem(app, true, false);
        items.add(item);
      }
    }
    adapter.bindData(items);
    adapter.notifyDataSetChanged();
    // 刷新选中区域
    selectedAdapter.bindData(selectedItems);
    adapter.notifyDataSetChanged();
  }

  @Override
  public boolean onItemLongClick(int position, View convertView, View childView) {
    return false;
  }

  /**
   * Row types handled here: 2 toggles an app, 3 and 6 leave the page when exit_button is tapped,
   * and 4 starts the install.
   */
  @Override
  public void onItemClick(int position, View convertView, View childView) {
    int type = items.get(position).type;
    switch (type) {
      case 2:
        AppListItem item = (AppListItem) items.get(position);
        int viewId = convertView.getId();
        // Only the select control or the whole row toggles selection, and only for apps that need
        // purchase; other views inside the row are ignored.
        if ((viewId == R.id.app_item_select || viewId == R.id.app_item)
                && item.getApp().needsPurchase()) {
          item.setSelected(!item.isSelected());
          adapter.notifyItemChanged(position);
          // This uses the same remove-then-add step as the strip listener, so selectedItems
          // matches the rows' selected flags.
          selectedItems.remove(item);
          if (item.isSelected()) {
            selectedItems.add(item);
          }
          updateSelectionUi();
        }
        break;
      case 3:
        if (convertView.getId() == R.id.exit_button) {
          exitPage();
        }
        break;
      case 4:
        installSelectedApps();
        break;
      case 6:
        if (convertView.getId() == R.id.exit_button) {
          exitPage();
        }
        break;
    }
  }

  /**
   * Finishes this page and then launches the intent built by ChatIntentFactory.
   */
  private void exitPage() {
    finish();
    Intent intent = ChatIntentFactory.create(false, true, 3);
    ResourceUtil.launchIntent(intent);
  }

  /**
   * Each call returns a new list. For templates, each AppEntity is wrapped in a new App; plain
   * apps are cast from AppItem as they are.
   */
  private List<App> collectApps(boolean template) {
    List<App> apps = new ArrayList<App>();
    // A null app list gives an empty result rather than an error; param itself must be non-null.
    if (!template && param.appList != null) {
      for (AppItem app : param.appList) {
        apps.add((App) app);
      }
    }
    // 收集模板
    if (template && param.templateList != null) {
      for (AppEntity entity : param.templateList) {
        apps.add(new App(entity));
      }
    }
    return apps;
  }

  /**
   * Walks every type-2 row in items, so the result follows the display order, not the order of
   * selection.
   */
  private List<App> getSelectedApps(boolean template) {
    List<App> apps = new ArrayList<App>();
    for (ListItem item : items) {
      if (item.type != 2) {
        continue;
      }
      AppListItem appListItem = (AppListItem) item;
      // Rows whose App reports isValid() true count as templates, and the others count as normal
      // apps.
      if (appListItem.isSelected() && template == appListItem.getApp().isValid()) {
        apps.add(appListItem.getApp());
      }
    }
    return apps;
  }
}
