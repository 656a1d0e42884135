/*
 * Single row in the red-envelope ranking list, showing rank, circular avatar, name and count. As
 * in the rank header, the constructor creates the state, inflates the layout, binds the views,
 * then configures them. setRedEnvelopeRankInfo fills every field and colour on each call, so the
 * view can be reused for any member.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.RedEnvelopeRankMember;
import unnamed.ResourceUtil;

public class RedEnvelopeRankItemView extends RelativeLayout {

  // 头像view
  private PhotoImageView avatarView;
  // 名字view
  private TextView nameTv;
  // 个数view
  private TextView countTv;
  // 排名view
  private TextView orderTv;

  public RedEnvelopeRankItemView(Context context) {
    this(context, null);
  }

  public RedEnvelopeRankItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Views must be bound before initView, which makes the avatar circular, and bindView needs the
   * layout already inflated.
   */
  public RedEnvelopeRankItemView(Context context,
      AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }

  public void bindView() {
    orderTv = ((TextView) findViewById(2131302808));
    avatarView = ((PhotoImageView) findViewById(R.id.af3));
    nameTv = ((TextView) findViewById(R.id.boe));
    countTv = ((TextView) findViewById(R.id.bof));
  }

  /**
   * Intentionally empty: this row has no state to prepare before inflation.
   */
  public void initData(Context context, AttributeSet attrs) {

  }

  /**
   * Always returns null; the constructor only needs the side effect of inflating into this view.
   */
  public View initLayout(LayoutInflater inflater) {
    inflater.inflate(R.layout.fu, this);
    return null;
  }

  public void initView() {
    avatarView.setCircularMode(true);
  }

  /**
   * member must not be null, since its fields are read directly.
   */
  public void setRedEnvelopeRankInfo(RedEnvelopeRankMember member) {
    avatarView.setContact(member.headUrl);
    countTv.setText(ResourceUtil.getString(R.string.bjo,
        new Object[]{Integer.valueOf(member.mCount)}));
    nameTv.setText(member.mName);
    // The rank is shown as a bare number, for example "4", while the count uses a format string.
    orderTv.setText(String.valueOf(member.mOrder));

    // 前三名使用不同的字体颜色
    if (member.mOrder <= 3) {
      nameTv.setTextColor(ResourceUtil.getColor(R.color.ss));
      orderTv.setTextColor(ResourceUtil.getColor(R.color.ss));
      countTv.setTextColor(ResourceUtil.getColor(R.color.ss));
    } else {
      nameTv.setTextColor(ResourceUtil.getColor(R.color.g9));
      orderTv.setTextColor(ResourceUtil.getColor(R.color.g9));
      countTv.setTextColor(ResourceUtil.getColor(R.color.g9));
    }
  }

}
