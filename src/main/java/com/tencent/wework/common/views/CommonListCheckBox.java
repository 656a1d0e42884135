/*
 * Wraps a CheckBox inflated from a layout and keeps its own checked and checkable flags, pushing
 * them to the box through updateCheckState. The constructor reads the XML attributes and inflates
 * the layout. onFinishInflate then binds the CheckBox, applies the drawable and syncs the state. A
 * setChecked call before that binding only stores the flag.
 */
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

public class CommonListCheckBox
  extends RelativeLayout
{
  private boolean checkable = true;
  private boolean checked = false;
  private int mDrawableRes = 2131231774;
  private CheckBox mCheckBox = null;
  
  public CommonListCheckBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
  }
  
  private void updateCheckState()
  {
    if (this.mCheckBox == null) {
      return;
    }
    ViewUtils.show(this.mCheckBox);
    // A checkable box is shown with the stored state; an uncheckable one is shown only while
    // checked and is hidden otherwise.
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
  
  public void initData(Context context, AttributeSet attrs)
  {
    if (attrs != null)
    {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.commonListCheckBoxAttrs);
      int count = typedArray.getIndexCount();
      int index = 0;
      while (index < count)
      {
        int attr = typedArray.getIndex(index);
        // Attribute index 0 overrides the button drawable and index 1 the checkable flag; each
        // falls back to the current field value.
        if (attr == 0) {
          this.mDrawableRes = typedArray.getResourceId(attr, this.mDrawableRes);
        } else if (attr == 1) {
          this.checkable = typedArray.getBoolean(attr, this.checkable);
        }
        index += 1;
      }
      typedArray.recycle();
    }
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493820, this);
  }
  
  public void initView()
  {
    // A non-positive resource id keeps the CheckBox's own drawable.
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
  
  public void setChecked(boolean checked)
  {
    this.checked = checked;
    updateCheckState();
  }
}
