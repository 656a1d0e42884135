/*
 * Builds a notice banner with a title, a close button and a clickable content area. Both
 * constructors inflate the same layout and then call bindView, which looks up the children,
 * consumes content clicks, widens the close button's touch target and posts the delayed report.
 * Callers then supply the close behaviour with setCloseButtonOnClickListener and the message with
 * setContentText.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewUtils;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;

/**
 * Inflates its layout in every constructor, and each construction schedules a one-off timeout
 * report.
 */
public class ErrorNoticeView
        extends RelativeLayout
{
  private ViewGroup mContentView = null;
  private TextView mTitle = null;
  private ImageView closeButton = null;
  
  public ErrorNoticeView(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2131494288, this);
    // bindView must run after inflation, because findViewById finds the children only once the
    // layout is attached to this view.
    bindView();
  }
  
  public ErrorNoticeView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    LayoutInflater.from(context).inflate(2131494288, this);
    bindView();
  }
  
  private void bindView()
  {
    this.mTitle = ((TextView)findViewById(2131304342));
    this.closeButton = ((ImageView)findViewById(2131300438));
    this.mContentView = ((ViewGroup)findViewById(2131298166));
    // Consumes clicks on the notice content
    this.mContentView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view) {}
    });
    // Enlarges the close button's touch target by 20 dp.
    ViewUtils.expandTouchArea(this.closeButton, ResourceUtil.dipToPx(20.0F));
    // Each bindView call posts its own runnable, so every constructed instance reports once.
    scheduleTimeoutReport();
  }
  
  private void scheduleTimeoutReport()
  {
    // 7,200,000 ms is two hours after this view is constructed.
    ThreadUtil.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        // The event is reported with three zero values and a null final argument.
        ResourceUtil.getReporter().report("tpf_error_notice_time_out", 0, 0, 0, null);
      }
    }, 7200000L);
  }
  
  public void setCloseButtonOnClickListener(View.OnClickListener listener)
  {
    // Replaces any earlier listener. The close button has no click listener until this is called.
    this.closeButton.setOnClickListener(listener);
  }
  
  public void setContentText(String text)
  {
    // mTitle stays null if the layout lacks that id, and the text is then dropped.
    if (this.mTitle != null) {
      this.mTitle.setText(text);
    }
  }
}
