/*
 * Wraps a ClearableEditText with a title label that is shown only while the field holds text, plus
 * an optional top view. The constructor inflates the layout, looks up the child views in initView,
 * then applies the XML attributes. The attributes must come after the lookup because they write to
 * those views.
 */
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

public class CommonInputView
  extends RelativeLayout
{
  private ClearableEditText editView;
  private TextWatcher textWatcher;
  private View topView;
  private ConfigurableTextView titleView;
  
  public CommonInputView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    LayoutInflater.from(context).inflate(2131493809, this, true);
    initView();
    applyAttributes(context, attrs);
  }
  
  private void applyAttributes(Context context, AttributeSet attrs)
  {
    // Index 2 is the title, 1 the hint and 0 whether the top view shows (default true); a missing
    // or empty title or hint keeps the layout's own value.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.commonInputViewAttrs);
    String title = typedArray.getString(2);
    String hint = typedArray.getString(1);
    boolean showTop = typedArray.getBoolean(0, true);
    if ((title != null) && (title.length() > 0)) {
      this.titleView.setText(title);
    }
    if ((hint != null) && (hint.length() > 0)) {
      this.editView.setHint(hint);
    }
    // showTop set to true leaves the top view as the layout defines it; only false changes it.
    if (!showTop) {
      this.topView.setVisibility(View.GONE);
    }
    if (typedArray != null) {
      typedArray.recycle();
    }
  }
  
  public void initView()
  {
    this.titleView = ((ConfigurableTextView)findViewById(2131300561));
    this.editView = ((ClearableEditText)findViewById(2131300549));
    this.topView = findViewById(2131300551);
    // The watcher is stored and attached here, and initView runs from the constructor, so calling
    // initView again would look the views up again and add a second watcher.
    this.textWatcher = new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s)
      {
        // Clearing the field hides the title as GONE, so the space collapses.
        if (s.length() > 0)
        {
          CommonInputView.this.titleView.setVisibility(View.VISIBLE);
          return;
        }
        CommonInputView.this.titleView.setVisibility(View.GONE);
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };
    this.editView.addTextChangedListener(this.textWatcher);
  }
  
  public void setEditSize(float size)
  {
    this.editView.setTextSize(size);
  }
  
  public void setTitleColor(int color)
  {
    this.titleView.setTextColor(color);
  }
  
  public void setTitleSize(float size)
  {
    this.titleView.setTextSize(size);
  }
}
