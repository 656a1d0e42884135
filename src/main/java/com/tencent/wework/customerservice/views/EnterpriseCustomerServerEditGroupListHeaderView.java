/*
 * Header for the group edit list that holds a group-name input, a parent-group row and its label;
 * the owner reads the typed name through getInputGroupName and wires the other views through the
 * getters.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.setting.views.SimpleItemView;

public class EnterpriseCustomerServerEditGroupListHeaderView
  extends BaseLinearLayout
{
  private EditText groupNameEditText;
  private SimpleItemView groupParentItemView;
  private TextView groupParentLabelTv;
  
  public EnterpriseCustomerServerEditGroupListHeaderView(Context context)
  {
    super(context);
  }
  
  public EnterpriseCustomerServerEditGroupListHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Like the other two getters, this returns null until initView assigns the field.
   */
  public EditText getGroupNameEditText()
  {
    return groupNameEditText;
  }
  
  public SimpleItemView getGroupParentItemView()
  {
    return groupParentItemView;
  }
  
  public TextView getGroupParentLabelTv()
  {
    return groupParentLabelTv;
  }
  
  /**
   * Returns an empty string while the EditText is still unbound, as before initView, so callers
   * need no null check; otherwise it returns the current text, which may itself be empty.
   */
  public String getInputGroupName()
  {
    if (groupNameEditText == null) {
      return "";
    }
    return groupNameEditText.getText().toString();
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493980, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    groupParentLabelTv = ((TextView)findViewById(2131304684));
    groupNameEditText = ((EditText)findViewById(2131298993));
    groupParentItemView = ((SimpleItemView)findViewById(2131300117));
  }
}
