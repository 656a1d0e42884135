/*
 * Shows a title and a description in two text views; each setter stores its value in State, then
 * updateView copies both State fields to the views.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

/**
 * Two-line header with a title and a description; null inputs are shown as empty text.
 */
public class AttendanceRecordNewTitleItemView
  extends FrameLayout
{
  private State state = new State();
  private Views views = new Views();
  
  /**
   * Unlike the setters, the constructor does not call updateView, so the layout's own text stays
   * visible until the first setter runs.
   */
  public AttendanceRecordNewTitleItemView(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2131493569, this);
    this.views.titleView = ((ConfigurableTextView)findViewById(2131304496));
    this.views.descView = ((ConfigurableTextView)findViewById(2131298668));
  }
  
  /**
   * Both views are reset on every call, so setting one line also re-applies the other line's
   * stored text.
   */
  private void updateView()
  {
    this.views.titleView.setText(this.state.title);
    this.views.descView.setText(this.state.desc);
  }
  
  public void setTextDesc(String desc)
  {
    String text = desc;
    // Mapping null to "" keeps State free of nulls.
    if (desc == null) {
      text = "";
    }
    this.state.desc = text;
    updateView();
  }
  
  public void setTextTitle(String title)
  {
    String text = title;
    if (title == null) {
      text = "";
    }
    this.state.title = text;
    updateView();
  }
  
  static final class State
  {
    /**
     * Both fields start as empty strings, so updateView never passes null.
     */
    String desc = "";
    String title = "";
  }
  
  static final class Views
  {
    ConfigurableTextView descView;
    ConfigurableTextView titleView;
  }
}
