/*
 * Bottom bar with a left button, a middle label and a right button; a click on either button
 * becomes an index handed to one OnButtonClickListener. bindView looks up the three text views
 * before initView attaches this view as their click listener. The text and enable setters likewise
 * need bindView to have run.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import unnamed.ViewUtils;

public class SettingStorageCleanBottomBar extends BaseRelativeLayout implements View.OnClickListener {

  private TextView leftButton;
  private TextView rightButton;
  private TextView mTextView;
  private OnButtonClickListener buttonClickListener;

  public interface OnButtonClickListener {

    void onButtonClick(int index);
  }

  public SettingStorageCleanBottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public View initLayout(LayoutInflater inflater) {
    return inflater.inflate(2131495718, this);
  }

  @Override
  public void bindView() {
    super.bindView();
    leftButton = (TextView) ViewUtils.findViewById(getRootView(), R.id.aog);
    mTextView = (TextView) ViewUtils.findViewById(getRootView(), R.id.aoi);
    rightButton = (TextView) ViewUtils.findViewById(getRootView(), R.id.aoh);
  }

  @Override
  public void initView() {
    super.initView();
    leftButton.setOnClickListener(this);
    rightButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    // Left maps to 0 and right to 1. A click from any other view keeps -1 and is still passed on,
    // so listeners must ignore that value.
    int clickIndex = -1;
    if (viewId == R.id.aog) {
      clickIndex = 0;
    } else if (viewId == R.id.aoh) {
      clickIndex = 1;
    }
    if (buttonClickListener != null) {
      buttonClickListener.onButtonClick(clickIndex);
    }
  }

  /**
   * Replaces any earlier listener; passing null stops clicks from being reported.
   */
  public void setCallback(OnButtonClickListener listener) {
    buttonClickListener = listener;
  }

  public void setLeftButtonText(String text) {
    leftButton.setText(text);
  }

  public void setMiddleText(String text) {
    mTextView.setText(text);
  }

  public void setRightButtonText(String text) {
    rightButton.setText(text);
  }

  public void setLeftButtonEnable(boolean enable) {
    ViewUtils.setEnabled(leftButton, enable);
  }

  public void setRightButtonEnable(boolean enable) {
    ViewUtils.setEnabled(rightButton, enable);
  }
}
