/*
 * Builds the install result page from the intent param. onCreate reads param and creates items,
 * initUI sets the back button and a title made from all succeeded and failed apps, and refreshData
 * fills items and binds them to the adapter. The click handler reads the row type from the same
 * items list, so positions the adapter reports must match it. The back button and the exit button
 * on a type 4 row both finish the page, and the exit button also opens a chat screen.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.appstore.api.AppStoreInstallAppQRcodeResultActivity_Param;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppItem;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ResultListAdapter;
import unnamed.ResultListAdapter.ResultAppItem;
import unnamed.ResultListAdapter.ResultErrorItem;
import unnamed.ResultListAdapter.ResultFooterItem;
import unnamed.ResultListAdapter.ResultHeaderItem;
import unnamed.ImageLoader;
import unnamed.ChatIntentFactory;
import unnamed.StringUtil;

/**
 * Shows the install result as a header, then failed apps, succeeded apps, an optional error row
 * and a footer.
 */
public class AppStoreInstallAppQRcodeResultActivity extends AppStoreBaseActivity implements TopBarView.OnTopBarButtonClickListener, OnItemClickListener {
  private ResultListAdapter adapter;

  List<ListItem> items;

  private AppStoreInstallAppQRcodeResultActivity_Param param;

  private TopBarView mTopBarView;
  RecyclerView mList;

  /**
   * A null param gives an intent with only the target class set and no extras.
   */
  public static Intent createIntent(Context context, AppStoreInstallAppQRcodeResultActivity_Param param) {
    Intent intent = new Intent();
    intent.setClass(context, AppStoreInstallAppQRcodeResultActivity.class);
    if (param != null) {
      intent = param.putIntent(intent);
    }
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appstore_install_qrcode_result);
    initData();
    // initUI creates the adapter that refreshData binds to, so the order matters.
    initUI();
    refreshData();
  }

  @Override
  public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
    if (buttonId == 1) {
      finish();
    }
  }

  @Override
  public void onItemClick(int position, View convertView, View childView) {
    // Positions index items, which refreshData filled in display order, so the row type decides
    // how the click is handled.
    int type = items.get(position).type;
    switch (type) {
      case 1:
        convertView.getId();
        break;
      case 4:
        // Only a click whose view is the exit button leaves the page, and other views on a type 4
        // row do nothing.
        if (convertView.getId() == R.id.exit_button) {
          exitPage();
        }
        break;
    }
  }

  @Override
  public boolean onItemLongClick(int position, View convertView, View childView) {
    return false;
  }

  //////////////// data ++++
  private List<App> getAppList() {
    // With no param the title is built from null rather than from an empty list.
    if (param == null) {
      return null;
    }
    // A raw List lets the AppItem lists be added to a list declared for App. Successes come before
    // failures, so one success and two failures give a title built from three apps in that order.
    List appList = new ArrayList<App>();
    if (param.successList != null) {
      appList.addAll(param.successList);
    }
    if (param.failList != null) {
      appList.addAll(param.failList);
    }
    return appList;
  }

  private void initData() {
    param = AppStoreInstallAppQRcodeResultActivity_Param.fromIntent(getIntent());
    items = new ArrayList<ListItem>();
  }

  private void refreshData() {
    items.clear();
    // The header always comes first and the footer always last, so even with no apps and no error
    // there are two rows.
    items.add(new ResultHeaderItem());

    boolean hasInvalid = false;
    boolean hasNormal = false;
    if (param.failList != null) {
      // Failed apps are marked false and do not affect the footer flags.
      for (AppItem item : param.failList) {
        items.add(new ResultAppItem((App) item, false));
      }
    }

    if (param.successList != null) {
      for (AppItem item : param.successList) {
        // Only succeeded apps decide the footer text, by their isValid() value.
        if (item.isValid()) {
          hasNormal = true;
        } else {
          hasInvalid = true;
        }
        items.add(new ResultAppItem((App) item, true));
      }
    }

    // The error row sits between the app rows and the footer, and is left out when errMsg is
    // empty.
    if(!StringUtil.isEmpty(param.errMsg)) {
      items.add(new ResultErrorItem(param.errMsg));
    }

    ResultFooterItem footerItem = new ResultFooterItem();
    // The footer is added before its text is set, and because items holds this same object, the
    // text set below is what the adapter sees.
    items.add(footerItem);
    // Valid plus invalid successes give the mixed text, and only valid ones give the valid text.
    // Anything else gives the default, including when there are no successes at all.
    if (hasInvalid && hasNormal) {
      footerItem.text = ResourceUtil.getString(R.string.appstore_install_result_mixed);
    } else if (hasNormal) {
      footerItem.text = ResourceUtil.getString(R.string.appstore_install_result_valid);
    } else {
      footerItem.text = ResourceUtil.getString(R.string.appstore_install_result_default);
    }

    adapter.bindData(items);
    adapter.notifyDataSetChanged();
  }

  //////////////// data ----

  //////////////// views ++++

  private void initUI(){
    mTopBarView = (TopBarView) findViewById(R.id.appstore_install_top_bar);
    mTopBarView.setButton(1, R.drawable.top_bar_back_icon, 0);
    // getAppList needs param, so initData must have run before this line.
    mTopBarView.setButton(2, 0, ImageLoader.buildAppsTitle(getAppList()));
    mTopBarView.setOnButtonClickedListener(this);
    adapter = new ResultListAdapter(this);
    adapter.setListener(this);
    mList = (RecyclerView) findViewById(R.id.listview);
    mList.setLayoutManager(new LinearLayoutManager(this));
    mList.setAdapter(adapter);
  }
  //////////////// views ----

  private void exitPage() {
    finish();

    // The chat intent is launched after finish, so this page is already closing when the chat
    // screen opens.
    Intent intent = ChatIntentFactory.create(false, true, 3);
    ResourceUtil.launchIntent(intent);
  }
}
