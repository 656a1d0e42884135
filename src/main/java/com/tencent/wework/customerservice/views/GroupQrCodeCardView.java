/*
 * Card for a group QR code with three display states: loading shows only the empty view, error
 * shows the error view with a tip, and the QR state shows the content with a fixed avatar, name
 * and QR code. init inflates the layout and caches ten children in fields, all package-private
 * except contentView, so other classes in the package can fill them. Each show method first widens
 * one child and clears the background of another before it switches visibility.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ResourceUtil;

public class GroupQrCodeCardView
  extends FrameLayout
{
  PhotoImageView avatarImage;
  private View contentView;
  View emptyView;
  View errorView;
  View groupView;
  PhotoImageView memberAvatar;
  View memberView;
  TextView nameTv;
  View qrCodeView;
  TextView tipTv;
  
  public GroupQrCodeCardView(Context context)
  {
    super(context);
    init();
  }
  
  public GroupQrCodeCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public GroupQrCodeCardView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  private void init()
  {
    LayoutInflater.from(getContext()).inflate(2131494547, this);
    this.contentView = findViewById(2131301773);
    this.avatarImage = ((PhotoImageView)findViewById(2131302482));
    this.nameTv = ((TextView)findViewById(2131304374));
    this.qrCodeView = findViewById(2131302484);
    this.groupView = findViewById(2131298096);
    this.emptyView = findViewById(2131302755);
    this.memberAvatar = ((PhotoImageView)findViewById(2131302483));
    this.memberView = findViewById(2131302754);
    this.tipTv = ((TextView)findViewById(2131297255));
    this.errorView = findViewById(2131302683);
  }
  
  /**
   * Changes only the content, empty and error visibility and the tip text; qrCodeView, groupView
   * and the member views keep whatever an earlier state set.
   */
  public void showErrorState()
  {
    View child = findViewById(2131298141);
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    // Every state stretches this child to full width and makes another view's
    // background transparent.
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    child.setLayoutParams(layoutParams);
    findViewById(2131297222).setBackgroundColor(Color.TRANSPARENT);
    this.tipTv.setText(2131830502);
    this.contentView.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.VISIBLE);
  }
  
  /**
   * The only state that also hides the member avatar and the member view.
   */
  public void showLoadingState()
  {
    View child = findViewById(2131298141);
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    child.setLayoutParams(layoutParams);
    findViewById(2131297222).setBackgroundColor(Color.TRANSPARENT);
    this.contentView.setVisibility(View.GONE);
    this.qrCodeView.setVisibility(View.GONE);
    this.groupView.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.VISIBLE);
    this.memberAvatar.setVisibility(View.GONE);
    this.memberView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.GONE);
  }
  
  /**
   * Sets a fixed image with circular mode off and a name from a string resource; memberAvatar and
   * memberView are left as they were.
   */
  public void showQrCodeState()
  {
    View child = findViewById(2131298141);
    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    child.setLayoutParams(layoutParams);
    findViewById(2131297222).setBackgroundColor(Color.TRANSPARENT);
    this.contentView.setVisibility(View.VISIBLE);
    this.avatarImage.setImageResource(2131233784);
    this.avatarImage.setCircularMode(false);
    this.qrCodeView.setVisibility(View.VISIBLE);
    this.nameTv.setText(ResourceUtil.getString(2131827719));
    this.groupView.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.GONE);
    this.errorView.setVisibility(View.GONE);
  }
}
