package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.StyleableAttrs;

/**
 * Input field whose title label shows only while the field holds text.
 */
public class CommonInputView
  extends RelativeLayout
{
  private ClearableEditText editView;
  private TextWatcher textWatcher;
  private View topView;
  private ConfigurableTextView titleView;
  
  public CommonInputView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Inflation must come first because initView looks up children. Attributes come after initView
    // because they write to the bound views.
    LayoutInflater.from(paramContext).inflate(2131493809, this, true);
    initView();
    applyAttributes(paramContext, paramAttributeSet);
  }
  
  private void applyAttributes(Context paramContext, AttributeSet paramAttributeSet)
  {
    // Attribute index 2 is the title, 1 the hint, 0 whether the top view shows (default true).
    // Null or empty strings keep the layout's own text.
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.commonInputViewAttrs);
    String localString = localTypedArray.getString(2);
    String str = localTypedArray.getString(1);
    boolean bool = localTypedArray.getBoolean(0, true);
    if ((localString != null) && (localString.length() > 0)) {
      this.titleView.setText(localString);
    }
    if ((str != null) && (str.length() > 0)) {
      this.editView.setHint(str);
    }
    if (!bool) {
      this.topView.setVisibility(View.GONE);
    }
    if (localTypedArray != null) {
      localTypedArray.recycle();
    }
  }
  
  public void initView()
  {
    this.titleView = ((ConfigurableTextView)findViewById(2131300561));
    this.editView = ((ClearableEditText)findViewById(2131300549));
    this.topView = findViewById(2131300551);
    this.textWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable paramAnonymousEditable)
      {
        // Clearing the field hides the title as GONE, so the space collapses.
        if (paramAnonymousEditable.length() > 0)
        {
          CommonInputView.this.titleView.setVisibility(View.VISIBLE);
          return;
        }
        CommonInputView.this.titleView.setVisibility(View.GONE);
      }
      
      @Override
      public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
      
      @Override
      public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3) {}
    };
    this.editView.addTextChangedListener(this.textWatcher);
  }
  
  public void setEditSize(float paramFloat)
  {
    this.editView.setTextSize(paramFloat);
  }
  
  public void setTitleColor(int paramInt)
  {
    this.titleView.setTextColor(paramInt);
  }
  
  public void setTitleSize(float paramFloat)
  {
    this.titleView.setTextSize(paramFloat);
  }
}
