/*
 * Footer for the group edit list: it inflates its layout and exposes an owner row, an authority
 * row and a bottom button, which the owning screen fills and wires through the getters.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.setting.views.SimpleItemView;

public class EnterpriseCustomerServerEditGroupListFooterView
  extends BaseLinearLayout
{
  private TextView bottomButton;
  private SimpleItemView ownerItemView;
  private SimpleItemView authorityItemView;
  
  public EnterpriseCustomerServerEditGroupListFooterView(Context context)
  {
    super(context);
  }
  
  public EnterpriseCustomerServerEditGroupListFooterView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * All three getters return null until initView has run, because the fields are assigned only
   * there.
   */
  public SimpleItemView getAuthorityItemView()
  {
    return authorityItemView;
  }
  
  public TextView getBottomButton()
  {
    return bottomButton;
  }
  
  public SimpleItemView getOwnerItemView()
  {
    return ownerItemView;
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493979, this);
  }
  
  /**
   * The three views are looked up after super.initView, in the layout that initLayout inflated
   * into this view.
   */
  @Override
  public void initView()
  {
    super.initView();
    ownerItemView = ((SimpleItemView)findViewById(2131300116));
    authorityItemView = ((SimpleItemView)findViewById(2131300065));
    bottomButton = ((TextView)findViewById(2131300039));
  }
}
