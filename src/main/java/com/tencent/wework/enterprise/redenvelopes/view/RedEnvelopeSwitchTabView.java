/*
 * A tab that switches between red envelope views. Its constructor runs initData, initLayout,
 * bindView and initView in that order, so the text, indicator and badge views are looked up only
 * after the layout is inflated. Selection recolours the title and indicator, while the badge and
 * unread calls keep the badge hidden and report zero.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonTabView;

import unnamed.ResourceUtil;

/**
 * 红包切换时使用的tabview
 */
public class RedEnvelopeSwitchTabView extends CommonTabView {
  /**
   * These three stay null until bindView runs, and every setter here relies on them.
   */
  private TextView mContentTv = null;
  private View indicatorView = null;
  private View badgeView = null;

  public RedEnvelopeSwitchTabView(Context context) {
    super(context);
    initData(context, null);
    // initLayout ignores its argument and inflates from getContext(), so passing null works.
    initLayout(null);
    bindView();
    initView();
  }

  public void bindView() {
    mContentTv = (TextView) findViewById(R.id.boq);
    indicatorView = findViewById(R.id.bol);
    badgeView = findViewById(R.id.boo);
  }

  /**
   * Both states keep the indicator visible. Only the indicator and text colours tell them apart.
   */
  public void setSelectedState(boolean flag) {
    if (flag) {
      mContentTv.setTextColor(ResourceUtil.getColor(R.color.sw));
      indicatorView.setBackgroundColor(getContext().getResources().getColor(R.color.sw));
      indicatorView.setVisibility(View.VISIBLE);
      return;
    }
    indicatorView.setBackgroundColor(getContext().getResources().getColor(R.color.su));
    mContentTv.setTextColor(ResourceUtil.getColor(R.color.g4));
    indicatorView.setVisibility(View.VISIBLE);
  }

  /**
   * The argument is ignored, so the badge is hidden whether show is true or false.
   */
  public void setRedDotVisible(boolean show) {
    badgeView.setVisibility(View.GONE);
  }

  /**
   * Always reports zero, since setUnreadNumber stores nothing.
   */
  public int getUnreadNumberCnt() {
    return 0;
  }

  public void initData(Context context, AttributeSet attrs) {

  }

  public View initLayout(LayoutInflater inflater) {
    // attachToRoot is true, so the inflated layout becomes this tab's children.
    LayoutInflater.from(getContext()).inflate(R.layout.fv, this, true);
    return null;
  }

  public void initView() {

  }

  @Override
  public void setImage(int resId) {

  }

  @Override
  public void setTitle(String title) {
    mContentTv.setText(title);
  }

  public void setUnreadNumber(int numberCount) {

  }
}
