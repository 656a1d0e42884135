/*
 * Shows a guide screen built from a parcelable MoreSettingGuideActivity_Param carried in the
 * launching intent under extra_key_param. initData reads the parameter. initView then uses it to
 * style the top bar with guideType, set the title from guideStep, fill a vertical RecyclerView
 * with its items and push the footer down by guideStyle dp. When the parameter is absent, initView
 * stops early and the list stays empty.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;
import com.tencent.wework.setting.views.MoreApplicationFooterView1;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MoreSettingGuideAdapter;

public class MoreSettingGuideActivity extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener {

  /**
   * Falls back to ResourceUtil.appContext when context is null; the param is stored under the same
   * key that initData reads back.
   */
  public static Intent buildIntent(Context context, MoreSettingGuideActivity_Param param) {
    if (context == null) {
      context = ResourceUtil.appContext;
    }
    Intent intent = new Intent(context, MoreSettingGuideActivity.class);
    intent.putExtra("extra_key_param", param);
    return intent;
  }

  private TopBarView mTopBarView;
  private TextView tvTitle;
  private RecyclerView recyclerView;
  private MoreSettingGuideAdapter listAdapter;
  private MoreApplicationFooterView1 footerView;

  private List<MoreSettingListAdapter_ItemData> itemList = new ArrayList<>();
  private MoreSettingGuideActivity_Param guideParam = null;

  private void updateTitle() {
    if (tvTitle != null && guideParam != null) {
      tvTitle.setText(guideParam.guideStep);
    }
  }

  private void updateFooterMargin() {
    // guideStyle is read as a top margin in dp and applied only when positive; for example, 16
    // becomes dp2px(16) pixels above the footer.
    if (guideParam != null && guideParam.guideStyle > 0) {
      LayoutParams layoutParams = (LayoutParams) footerView.getLayoutParams();
      layoutParams.topMargin = ResourceUtil.dp2px(guideParam.guideStyle);
    }
  }

  private void initListView() {
    listAdapter = new MoreSettingGuideAdapter(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter((RecyclerView.Adapter) listAdapter);

    if (guideParam != null) {
      listAdapter.bindData(guideParam.items);
    }
  }

  @Override
  public void bindView() {
    super.bindView();
    tvTitle = findViewById(R.id.ebz);
    recyclerView = findViewById(R.id.dsj);
    footerView = findViewById(R.id.ebs);
  }

  /**
   * Looks up the top bar from the window's root view on first use and registers this activity for
   * its buttons; initView then replaces the empty default style with guideType.
   */
  public TopBarView getTopBar() {
    if (mTopBarView == null) {
      mTopBarView = (TopBarView) ViewUtils.findView(
              getWindow().getDecorView().getRootView(),
              R.id.fra);
      mTopBarView.setDefaultStyle("");
      mTopBarView.setOnButtonClickedListener(this);
    }
    return mTopBarView;
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet) {
    super.initData(context, attributeSet);
    if (getIntent() != null) {
      guideParam = getIntent().getParcelableExtra("extra_key_param");
    }
  }

  @Override
  public View initLayout(LayoutInflater inflater) {
    setContentView(R.layout.a8w);
    return null;
  }

  @Override
  public void initView() {
    super.initView();

    // Without a parameter the top bar is never looked up, so its button listener is never
    // registered.
    if (guideParam == null) {
      return;
    }

    TopBarView topBarView = getTopBar();
    topBarView.setDefaultStyle(guideParam.guideType);

    updateTitle();

    initListView();

    updateFooterMargin();
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int res) {
    if (res == 1) {
      finish();
    }
  }
}
