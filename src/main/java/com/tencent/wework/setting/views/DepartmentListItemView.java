/*
 * A department row that shows the department's own name and its parent department's name, each set
 * through its own setter.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DepartmentListItemView extends RelativeLayout
{
  private View divider = null;
  private TextView parentDepartmentNameView = null;
  private TextView selfDepartmentNameView = null;

  /**
   * This is the only constructor. It inflates the row layout into this view and binds the name
   * views the setters write to.
   */
  public DepartmentListItemView(Context context)
  {
    super(context);
    LayoutInflater.from(getContext()).inflate(2131494069, this, true);

    this.selfDepartmentNameView = ((TextView)findViewById(2131303521));
    this.parentDepartmentNameView = ((TextView)findViewById(2131302329));
    this.divider = findViewById(2131297907);
  }

  public void setParentDepartmentName(String name)
  {
    this.parentDepartmentNameView.setText(name);
  }

  public void setSelfDepartmentName(String name)
  {
    this.selfDepartmentNameView.setText(name);
  }
}
