/*
 * Relative-layout card that inflates its own content, sets a background and the same padding from
 * a dimension resource on all four sides, and exposes setters that push text or a photo URL into
 * its cached children. bindView fills the fields that each setter dereferences, so it has to run
 * before any setter is called.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;

public class MessageListRedEnvelopeRankingListView extends BaseRelativeLayout {
  private TextView bottomDescriptionView;
  private TextView labelView;
  private TextView mainContentView;
  private PhotoImageView photoView;
  private TextView subContentView;
  private TextView topDescriptionView;

  public MessageListRedEnvelopeRankingListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void bindView() {
    super.bindView();
    this.photoView = ((PhotoImageView)findViewById(2131301645));
    this.mainContentView = ((TextView)findViewById(2131301643));
    this.subContentView = ((TextView)findViewById(2131301646));
    this.topDescriptionView = ((TextView)findViewById(2131301647));
    this.bottomDescriptionView = ((TextView)findViewById(2131301640));
    this.labelView = ((TextView)findViewById(2131301642));
  }

  public View initLayout(LayoutInflater inflater) {
    // Inflated with this as the root, so bindView can find the children directly.
    return inflater.inflate(2131495039, this);
  }

  @Override
  public void initView() {
    super.initView();
    // The same pixel size is applied to all four sides.
    int padding = ResourceUtil.getDimensionPixelSize(2131166603);
    setBackgroundResource(2131231781);
    setPadding(padding, padding, padding, padding);
  }

  public void setBottomDescription(CharSequence text) {
    this.bottomDescriptionView.setText(text);
  }

  public void setLabel(CharSequence text) {
    this.labelView.setText(text);
  }

  public void setMainContent(CharSequence text) {
    this.mainContentView.setText(text);
  }

  /**
   * A later call replaces the earlier contact, which is how the item view moves from the message
   * photo to the sender's photo.
   */
  public void setPhotoImage(String photoUrl) {
    this.photoView.setContact(photoUrl);
  }

  public void setSubContent(CharSequence text) {
    this.subContentView.setText(text);
  }

  public void setTopDescription(CharSequence text) {
    this.topDescriptionView.setText(text);
  }
}
