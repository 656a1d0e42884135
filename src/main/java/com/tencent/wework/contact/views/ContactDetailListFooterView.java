/*
 * A footer strip for a contact detail list with an info line, an extra line, an auth line that
 * detects links, and three addressable buttons. The constructor inflates the layout, looks up the
 * children, and then attaches click handlers. Later calls to the setters show, hide or restyle
 * these children. Buttons are addressed by the integer codes 256, 512 and 768. onClick turns each
 * of five clickable children into a code from 256 to 1280, or 0 for any other view, and passes it
 * to the one FooterButtonListener if one is set. The setters accept only the first three codes.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.FooterButtonListener;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.IntentSpanClickListener;
import unnamed.LinkConstants;

public class ContactDetailListFooterView extends LinearLayout implements View.OnClickListener
{
  private MessageItemTextView authTextView;
  private TextView firstButton = null;
  private TextView infoTextView = null;
  /**
   * Receives every button click together with its code. It stays null until setListener is called,
   * and clicks are dropped while it is null.
   */
  private FooterButtonListener listener;
  private TextView leaveInheritTv = null;
  private TextView extraTextView = null;
  private TextView secondButton = null;
  private TextView thirdButton = null;
  
  public ContactDetailListFooterView(Context context)
  {
    this(context, null);
  }
  
  public ContactDetailListFooterView(Context context, AttributeSet attrs)
  {
    // The order of these calls matters. initLayout inflates the children into this view, bindView
    // finds them, and initView attaches handlers to the views it found. If these steps were
    // reordered, the fields would still be null when they are used.
    super(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initData(context, null);
    initView();
  }
  
  /**
   * A null text is replaced by an empty string before it is set, and then the visibility is
   * applied. Any Throwable from either call is caught and dropped, so a failure can leave the text
   * set but the visibility unchanged, with no error reported.
   */
  static void setTextSafely(TextView textView, CharSequence text, int visibility)
  {
    CharSequence safeText = text;
    if (text == null) {
      safeText = "";
    }
    try
    {
      textView.setText(safeText);
      textView.setVisibility(visibility);
    }
    catch (Throwable e) {}
  }
  
  /**
   * Stores the children of the inflated layout in fields. Each id must be present in that layout,
   * or the later setters will dereference null.
   */
  public void bindView()
  {
    this.infoTextView = ((TextView)findViewById(2131300519));
    this.firstButton = ((TextView)findViewById(2131297378));
    this.secondButton = ((TextView)findViewById(2131297379));
    this.thirdButton = ((TextView)findViewById(2131297380));
    this.extraTextView = ((TextView)findViewById(2131303182));
    this.authTextView = ((MessageItemTextView)findViewById(2131296985));
    this.leaveInheritTv = ((TextView)findViewById(2131300897));
  }
  
  public TextView getLeaveInheritTv()
  {
    return this.leaveInheritTv;
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  /**
   * Inflates with this view as the parent, so the children attach to it directly. The return value
   * is always null, and only the side effect counts.
   */
  public View initLayout(LayoutInflater inflater)
  {
    inflater.inflate(2131493906, this);
    return null;
  }
  
  public void initView()
  {
    this.firstButton.setOnClickListener(this);
    this.secondButton.setOnClickListener(this);
    // The fourth and fifth clickable children are looked up here only and are not kept in fields,
    // so no setter can reach them.
    this.thirdButton.setOnClickListener(this);
    ((TextView)findViewById(2131297381)).setOnClickListener(this);
    ((TextView)findViewById(2131297382)).setOnClickListener(this);
    // Passes the mask 256 to the auth line and then sets its link colours. This needs bindView to
    // have filled authTextView first.
    this.authTextView.setAutoLinkMaskCompat(256);
    this.authTextView.setLinkColor(ResourceUtil.getColor(2131100770), LinkConstants.LINK_BACKGROUND_COLOR);
  }
  
  @Override
  public void onClick(View view)
  {
    // Maps the clicked button to its button code
    int id = view.getId();
    int buttonCode;
    if (id == 2131297378) {
      buttonCode = 256;
    } else if (id == 2131297379) {
      buttonCode = 512;
    } else if (id == 2131297380) {
      buttonCode = 768;
    } else if (id == 2131297381) {
      buttonCode = 1024;
    } else if (id == 2131297382) {
      buttonCode = 1280;
    } else {
      // An unknown id gives code 0, and that code is still forwarded to the listener.
      buttonCode = 0;
    }
    if (this.listener != null) {
      this.listener.onButtonClicked(view, buttonCode);
    }
  }
  
  public void setAuthText(String text)
  {
    // Empty text, as judged by StringUtil.isEmpty, hides the auth line instead of showing a blank
    // line.
    if (StringUtil.isEmpty(text))
    {
      this.authTextView.setVisibility(View.GONE);
      return;
    }
    this.authTextView.setVisibility(View.VISIBLE);
    this.authTextView.setText(text);
  }
  
  public void setAuthTextOnMessageIntentSpanLisener(IntentSpanClickListener listener)
  {
    this.authTextView.setOnMessageIntentSpanLisener(listener);
  }
  
  /**
   * Only codes 256, 512 and 768 reach a button. Any other code, including the 1024 and 1280 that
   * onClick can report, returns with no change. setButtonEnable, setButtonText and
   * setButtonTextColor follow the same rule.
   */
  public void setButtomBackground(int buttonCode, int resId)
  {
    switch (buttonCode)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setBackgroundResource(resId);
      return;
    case 512: 
      this.secondButton.setBackgroundResource(resId);
      return;
    case 768: 
      this.thirdButton.setBackgroundResource(resId);
      return;
    }
  }
  
  public void setButtonEnable(int buttonCode, boolean enabled)
  {
    switch (buttonCode)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setEnabled(enabled);
      return;
    case 512: 
      this.secondButton.setEnabled(enabled);
      return;
    case 768: 
      this.thirdButton.setEnabled(enabled);
      return;
    }
  }
  
  /**
   * Goes through setTextSafely, so a null text becomes empty. For example, setButtonText(512,
   * null, View.VISIBLE) shows the second button with no label.
   */
  public void setButtonText(int buttonCode, CharSequence text, int visibility)
  {
    switch (buttonCode)
    {
    default: 
      return;
    case 256: 
      setTextSafely(this.firstButton, text, visibility);
      return;
    case 512: 
      setTextSafely(this.secondButton, text, visibility);
      return;
    case 768: 
      setTextSafely(this.thirdButton, text, visibility);
      return;
    }
  }
  
  public void setButtonTextColor(int buttonCode, int color)
  {
    switch (buttonCode)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setTextColor(color);
      return;
    case 512: 
      this.secondButton.setTextColor(color);
      return;
    case 768: 
      this.thirdButton.setTextColor(color);
      return;
    }
  }
  
  public void setExtraText(String text)
  {
    if (StringUtil.isEmpty(text))
    {
      this.extraTextView.setVisibility(View.GONE);
      return;
    }
    this.extraTextView.setText(text);
    this.extraTextView.setVisibility(View.VISIBLE);
  }
  
  public void setInfoText(CharSequence text)
  {
    // Changes only the text and leaves the visibility as it was.
    this.infoTextView.setText(text);
  }
  
  public void setInfoVisible(boolean visible, boolean isFemale)
  {
    TextView infoView = this.infoTextView;
    int visibility;
    if (visible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    infoView.setVisibility(visibility);
    // When the line is shown, a fixed string resource replaces its text, overwriting anything set
    // earlier with setInfoText. To show custom text, call setInfoText after this method.
    if (visible) {
      this.infoTextView.setText(2131827357);
    }
  }
  
  public void setListener(FooterButtonListener listener)
  {
    this.listener = listener;
  }
  
  public void setSectionVisible(boolean visible)
  {
    int visibility;
    if (visible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    // The section container is not stored in a field, so it is looked up again on every call.
    findViewById(2131304889).setVisibility(visibility);
  }
}
