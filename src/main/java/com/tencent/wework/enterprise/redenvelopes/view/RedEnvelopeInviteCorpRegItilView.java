/*
 * Shows an invitation to register a corp as a two-step guide: a corp title, an icon, title and
 * content for each step, and up to two optional invitation lines. bindView looks up every child
 * view from the layout that initLayout inflates into this view. Each public setter then writes to
 * those cached fields, so bindView must have run before any setter is called, or the setter will
 * dereference a null field.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseLinearLayout;

import unnamed.StringUtil;

public class RedEnvelopeInviteCorpRegItilView extends BaseLinearLayout {

  private TextView corpTitleTv;

  private ImageView step1IconView;
  private ImageView step2IconView;

  private TextView step1TitleTv;
  private TextView step2TitleTv;

  private TextView step1ContentTv;
  private TextView step2ContentTv;

  private TextView inviteContent1Tv;
  private TextView inviteContent2Tv;

  public RedEnvelopeInviteCorpRegItilView(Context context) {
    this(context, null);
  }

  public RedEnvelopeInviteCorpRegItilView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    // Each lookup searches this view's own children, so it only finds them after initLayout has
    // inflated the layout into this view.
    corpTitleTv = (TextView) findViewById(R.id.ti);
    step1IconView = (ImageView) findViewById(R.id.bfp);
    step2IconView = (ImageView) findViewById(R.id.bfs);
    step1TitleTv = (TextView) findViewById(R.id.bfq);
    step1ContentTv = (TextView) findViewById(R.id.bfo);
    step2TitleTv = (TextView) findViewById(R.id.bft);
    step2ContentTv = (TextView) findViewById(R.id.bfr);

    inviteContent1Tv = (TextView) findViewById(R.id.te);
    inviteContent2Tv = (TextView) findViewById(R.id.tf);
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
  }

  /**
   * Passing this as the root attaches the inflated children directly to this layout, which is what
   * lets bindView find them by id.
   */
  public View initLayout(LayoutInflater inflater) {
    return inflater
        .inflate(R.layout.fr, this);
  }

  @Override
  public void initView() {
    super.initView();
  }

  /**
   * Empty text hides the line with GONE, so it takes no space. Non-empty text makes the line
   * visible again, so a reused view can switch between the two states, for example from "" to
   * "Join now" and back.
   */
  public void setInviteContent1(String text) {
    if (StringUtil.isEmpty(text)) {
      inviteContent1Tv.setVisibility(View.GONE);
    } else {
      inviteContent1Tv.setVisibility(View.VISIBLE);
      inviteContent1Tv.setText(text);
    }
  }

  public void setInviteContent2(String text) {
    if (StringUtil.isEmpty(text)) {
      inviteContent2Tv.setVisibility(View.GONE);
    } else {
      inviteContent2Tv.setVisibility(View.VISIBLE);
      inviteContent2Tv.setText(text);
    }
  }

  /**
   * Unlike the invitation lines, the title is never hidden: empty text just leaves a blank line
   * that still takes up space.
   */
  public void setInviteCorpTitle(String title) {
    this.corpTitleTv.setText(title);
  }

  /**
   * Title and content are always replaced together, so updating only one of them means passing the
   * current value of the other again.
   */
  public void setStep1TitleAndContent(String titleStr, String contentStr) {
    this.step1TitleTv.setText(titleStr);
    this.step1ContentTv.setText(contentStr);
  }

  /**
   * Only step 2 has an icon setter. It swaps in one fixed drawable, and no method here sets a
   * different image afterwards.
   */
  public void setStep2IconCheck() {
    this.step2IconView.setImageResource(R.drawable.f_c);
  }

  public void setStep2TitleAndContent(String titleStr, String contentStr) {
    this.step2TitleTv.setText(titleStr);
    this.step2ContentTv.setText(contentStr);
  }
}
