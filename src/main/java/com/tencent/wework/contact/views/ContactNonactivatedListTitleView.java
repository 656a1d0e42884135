/*
 * A title row showing a member count text, a department text, a switch item and one clickable
 * region. It overrides the initLayout, bindView and initView hooks of BaseRelativeLayout. initView
 * needs bindView to have set clickableView first. A click on that region goes to the single
 * ActionCallback if one is set. The switch gets its own click listener through setAutoNotify.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemView;

import unnamed.ViewUtils;

public class ContactNonactivatedListTitleView
  extends BaseRelativeLayout
  implements View.OnClickListener
{
  /**
   * Stays null until setCallback is called. While it is null, clicks on the clickable region do
   * nothing.
   */
  private ActionCallback callback;
  private View clickableView;
  private TextView departmentView;
  private TextView memberCountView;
  private CommonItemView switchView;
  
  public ContactNonactivatedListTitleView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.memberCountView = ((TextView)findViewById(2131298107));
    this.departmentView = ((TextView)findViewById(2131298102));
    this.switchView = ((CommonItemView)findViewById(2131298100));
    this.clickableView = findViewById(2131298109);
  }
  
  public boolean isSwitchChecked()
  {
    return this.switchView.isChecked();
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493922, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    this.clickableView.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the clickable region is handled, because it is the only child registered with this
    // listener.
    if ((view.getId() == 2131298109) && (this.callback != null)) {
      this.callback.onCallbackClick();
    }
  }
  
  /**
   * Sets the switch state and the switch's click listener in one call. Taps on the switch go to
   * that listener, not to onClick here.
   */
  public void setAutoNotify(boolean checked, View.OnClickListener switchClickListener)
  {
    this.switchView.setAccessoryChecked(checked, switchClickListener);
  }
  
  public void setCallback(ActionCallback callback)
  {
    this.callback = callback;
  }
  
  public void setDepartmentText(CharSequence text)
  {
    this.departmentView.setText(text);
  }
  
  public void setMemberCountText(CharSequence text)
  {
    this.memberCountView.setText(text);
  }
  
  public void setSwitchVisible(boolean visible)
  {
    ViewUtils.setVisible(this.switchView, visible);
  }
  
  public static abstract interface ActionCallback
  {
    public abstract void onCallbackClick();
  }
}
