/*
 * A one-line title row: setText stores the text in State and refreshes the single text view.
 */
package com.tencent.wework.enterprise.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

public class AttendanceRecordTitleItemView
  extends FrameLayout
{
  private State state = new State();
  private Views views = new Views();
  
  public AttendanceRecordTitleItemView(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2131493571, this);
    this.views.textView = ((ConfigurableTextView)findViewById(2131304342));
  }
  
  private void updateView()
  {
    this.views.textView.setText(this.state.text);
  }
  
  public void setText(String text)
  {
    String shownText = text;
    // A null argument is stored as "", so the view shows empty text and State.text is never null.
    if (text == null) {
      shownText = "";
    }
    this.state.text = shownText;
    updateView();
  }
  
  static final class State
  {
    String text = "";
  }
  
  static final class Views
  {
    ConfigurableTextView textView;
  }
}
