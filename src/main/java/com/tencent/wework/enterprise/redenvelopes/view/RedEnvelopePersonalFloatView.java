/*
 * Floating tab bar for personal statistics with two tabs and a year selector. Tab index 0 is the
 * tab bound to receivedTabTv and index 1 is the one bound to mSendTv. setCurrentType highlights
 * one tab by text colour and by which indicator is visible. Tab and year clicks are forwarded to a
 * FloatViewListener, and a tab's highlight only moves after that listener has been told.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

/**
 * 个人统计界面的分类选择浮动view
 */
public class RedEnvelopePersonalFloatView extends LinearLayout
    implements View.OnClickListener {

  private TextView mSendTv;
  private int mCurrentType;
  private TextView receivedTabTv;
  private View receivedIndicator;
  private View sendIndicator;
  private TextView yearSelectTv;

  private FloatViewListener floatViewListener;

  public RedEnvelopePersonalFloatView(Context context) {
    this(context, null);
  }

  public RedEnvelopePersonalFloatView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflating with this as root and attaching lets the findViewById calls below find the
    // children.
    LayoutInflater.from(this.getContext()).inflate(R.layout.fm, this, true);
    receivedTabTv = (TextView) findViewById(R.id.bdd);
    mSendTv = (TextView) findViewById(R.id.bbf);
    receivedIndicator = findViewById(R.id.bde);
    sendIndicator = findViewById(R.id.bbg);
    // Both indicators get the same colour, so only their visibility, set in setCurrentType, tells
    // the tabs apart.
    receivedIndicator.setBackgroundColor(Color.parseColor("#D84E43"));
    sendIndicator.setBackgroundColor(Color.parseColor("#D84E43"));
    receivedTabTv.setOnClickListener(this);
    mSendTv.setOnClickListener(this);

    // Tab 0 is highlighted initially. No listener exists yet at this point, so nothing is
    // notified.
    setCurrentType(0);

    // The year selector is looked up after setCurrentType, which is fine because setCurrentType
    // never touches it.
    yearSelectTv = (TextView) findViewById(R.id.bhb);
    yearSelectTv.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.bdd) {
      // With no listener set, tab clicks neither notify anyone nor move the highlight. With a
      // listener, it is notified before the highlight changes.
      if (this.floatViewListener != null) {
        this.floatViewListener.onTabSelected(0);
        setCurrentType(0);
      }
    } else if (id == R.id.bbf) {
      if (this.floatViewListener != null) {
        this.floatViewListener.onTabSelected(1);
        setCurrentType(1);
      }
    } else if (id == R.id.bhb) {
      if (this.floatViewListener != null) {
        this.floatViewListener.onYearSelectClick();
      }
    }
  }

  /**
   * Any value other than 0 selects the tab bound to mSendTv, so passing 2 behaves like passing 1.
   * Callers use this to sync the highlight without firing the listener.
   */
  public void setCurrentType(int type) {
    mCurrentType = type;
    if (mCurrentType == 0) {
      receivedTabTv.setTextColor(Color.parseColor("#DD574D"));
      mSendTv.setTextColor(Color.parseColor("#9599A3"));
      this.receivedIndicator.setVisibility(VISIBLE);
      this.sendIndicator.setVisibility(INVISIBLE);
    } else {
      receivedTabTv.setTextColor(Color.parseColor("#9599A3"));
      mSendTv.setTextColor(Color.parseColor("#DD574D"));
      this.receivedIndicator.setVisibility(INVISIBLE);
      this.sendIndicator.setVisibility(VISIBLE);
    }
  }

  public void setFloatViewListener(FloatViewListener listener) {
    this.floatViewListener = listener;
  }

  public void setYearSelectText(CharSequence txt) {
    yearSelectTv.setText(txt);
  }

  public static interface FloatViewListener {
    public void onTabSelected(int index);

    public void onYearSelectClick();
  }

  
}
