/*
 * Header for a red-envelope ranking. It shows the first-place avatar and name, a box with second
 * place's name, rank and count, and a spinning disk behind them. The constructor runs a fixed
 * sequence: build the animation, inflate the layout, look up the views, then attach the animation.
 * setSpinAnimation starts or cancels that one shared animation object.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.RedEnvelopeRankMember;
import unnamed.ResourceUtil;

public class RedEnvelopeRankHeaderView extends RelativeLayout {

  // 头像view
  private PhotoImageView avatarView;
  // 排行第一的名字
  private TextView firstNameTv;
  // 排行第二的名字
  private TextView secondNameTv;
  // 排行第二的排名
  private TextView orderTv;
  // 排行第二的个数
  private TextView countTv;

  // 装第二名信息的view
  private View secondContainerView;
  // 圆盘view
  private View spinView;
  // 圆盘旋转动画
  private RotateAnimation spinAnimation;

  private Context mContext;

  public RedEnvelopeRankHeaderView(Context context) {
    this(context, null);
  }

  public RedEnvelopeRankHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The order matters: initView needs both the animation made in initData and the views found in
   * bindView, and bindView needs the layout inflated first.
   */
  public RedEnvelopeRankHeaderView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }

  public void bindView() {
    avatarView = ((PhotoImageView) findViewById(2131302798));
    firstNameTv = ((TextView) findViewById(R.id.k2));
    secondNameTv = ((TextView) findViewById(R.id.bob));
    orderTv = ((TextView) findViewById(2131302802));
    countTv = ((TextView) findViewById(R.id.boc));
    secondContainerView = findViewById(2131302799);
    spinView = findViewById(R.id.bip);
  }

  public void initData(Context context, AttributeSet attrs) {
    mContext = context;

    // 初始化转盘旋转动画
    spinAnimation = new RotateAnimation(0, 360,
        Animation.RELATIVE_TO_SELF, 0.5F,
        Animation.RELATIVE_TO_SELF, 0.5F);

    spinAnimation.setInterpolator(new LinearInterpolator(mContext, null));
    spinAnimation.setDuration(6000);
    spinAnimation.setRepeatCount(-1);
  }

  /**
   * The return value is always null and the constructor ignores it; only the inflation into this
   * view matters.
   */
  public View initLayout(LayoutInflater inflater) {
    inflater.inflate(R.layout.ft, this);
    return null;
  }

  public void initView() {
    avatarView.setCircularMode(true);
    // setAnimation attaches the animation without starting it, so the disk only turns once
    // setSpinAnimation(true) is called.
    spinView.setAnimation(spinAnimation);
  }

  /**
   * A null first hides only the name; the avatar keeps whatever contact it showed before. A null
   * second hides its whole container.
   */
  public void setRankHeaderInfo(RedEnvelopeRankMember first, RedEnvelopeRankMember second) {
    if (first != null) {
      avatarView.setContact(first.headUrl);
      firstNameTv.setVisibility(VISIBLE);
      firstNameTv.setText(first.mName);
    } else {
      firstNameTv.setVisibility(GONE);
    }

    if (second == null) {
      secondContainerView.setVisibility(View.GONE);
    } else {
      secondContainerView.setVisibility(View.VISIBLE);
      secondNameTv.setText(second.mName);
      // Count and rank are each filled into a resource format string as an Integer argument.
      countTv.setText(ResourceUtil.getString(R.string.bjo,
          new Object[]{Integer.valueOf(second.mCount)}));
      orderTv.setText(ResourceUtil.getString(R.string.bjp,
          new Object[]{Integer.valueOf(second.mOrder)}));
    }
  }

  /**
   * start() makes the animation begin on its next drawn frame, and cancel() stops it. Both act on
   * the same instance attached in initView.
   */
  public void setSpinAnimation(boolean start) {
    if (start) {
      spinAnimation.start();
    } else {
      spinAnimation.cancel();
    }
  }

}
