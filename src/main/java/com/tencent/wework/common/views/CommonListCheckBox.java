package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

/**
 * Row check box that can be made non-checkable. In that state it shows only while checked.
 */
public class CommonListCheckBox
  extends RelativeLayout
{
  private boolean checkable = true;
  private boolean checked = false;
  private int mDrawableRes = 2131231774;
  private CheckBox mCheckBox = null;
  
  public CommonListCheckBox(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
  }
  
  /**
   * mCheckBox is bound in onFinishInflate. Before that, setChecked only stores the flag, and
   * initView applies it later.
   */
  private void updateCheckState()
  {
    if (this.mCheckBox == null) {
      return;
    }
    ViewUtils.show(this.mCheckBox);
    // A non-checkable box stays visible while checked; once unchecked it is hidden.
    if ((this.checkable) || (this.checked)) {
      this.mCheckBox.setChecked(this.checked);
    } else {
      ViewUtils.hide(this.mCheckBox);
    }
  }
  
  public void bindView()
  {
    this.mCheckBox = ((CheckBox)findViewById(2131297676));
  }
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    if (paramAttributeSet != null)
    {
      TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.commonListCheckBoxAttrs);
      int k = localTypedArray.getIndexCount();
      int j = 0;
      while (j < k)
      {
        int i = localTypedArray.getIndex(j);
        // Index 0 is the button drawable and 1 is checkable. Only attributes present in XML are
        // visited, so absent ones keep the field defaults.
        if (i == 0) {
          this.mDrawableRes = localTypedArray.getResourceId(i, this.mDrawableRes);
        } else if (i == 1) {
          this.checkable = localTypedArray.getBoolean(i, this.checkable);
        }
        j += 1;
      }
      localTypedArray.recycle();
    }
  }
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131493820, this);
  }
  
  public void initView()
  {
    // A non-positive resource keeps the layout's own button drawable.
    if (this.mDrawableRes > 0) {
      this.mCheckBox.setButtonDrawable(this.mDrawableRes);
    }
    updateCheckState();
  }
  
  public boolean isChecked()
  {
    return this.checked;
  }
  
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    bindView();
    initView();
  }
  
  public void setChecked(boolean paramBoolean)
  {
    this.checked = paramBoolean;
    updateCheckState();
  }
}
