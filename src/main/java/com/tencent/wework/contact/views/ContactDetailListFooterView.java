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

/**
 * Footer with up to three configurable buttons plus info, extra and link-capable auth text. Button
 * codes are 256, 512 and 768 for the three fields, and 1024 and 1280 for two click-only buttons.
 */
public class ContactDetailListFooterView extends LinearLayout implements View.OnClickListener
{
  private MessageItemTextView authTextView;
  private TextView firstButton = null;
  private TextView infoTextView = null;
  private FooterButtonListener listener;
  private TextView leaveInheritTv = null;
  private TextView extraTextView = null;
  private TextView secondButton = null;
  private TextView thirdButton = null;
  
  public ContactDetailListFooterView(Context paramContext)
  {
    this(paramContext, null);
  }
  
  /**
   * Order matters: the layout must be inflated before bindView looks up children, and initView
   * dereferences the bound fields. initData receives null rather than the attribute set.
   */
  public ContactDetailListFooterView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initData(paramContext, null);
    initView();
  }
  
  /**
   * Null text is shown as an empty string. Anything thrown by either call is caught and dropped,
   * so if setText throws, the visibility is not applied.
   */
  static void setTextSafely(TextView paramTextView, CharSequence paramCharSequence, int paramInt)
  {
    CharSequence localCharSequence = paramCharSequence;
    if (paramCharSequence == null) {
      localCharSequence = "";
    }
    try
    {
      paramTextView.setText(localCharSequence);
      paramTextView.setVisibility(paramInt);
    }
    catch (Throwable localThrowable) {}
  }
  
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
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    paramLayoutInflater.inflate(2131493906, this);
    return null;
  }
  
  public void initView()
  {
    // The two extra buttons are not kept in fields. They are reachable only through onClick, under
    // codes 1024 and 1280.
    this.firstButton.setOnClickListener(this);
    this.secondButton.setOnClickListener(this);
    this.thirdButton.setOnClickListener(this);
    ((TextView)findViewById(2131297381)).setOnClickListener(this);
    ((TextView)findViewById(2131297382)).setOnClickListener(this);
    this.authTextView.setAutoLinkMaskCompat(256);
    this.authTextView.setLinkColor(ResourceUtil.getColor(2131100770), LinkConstants.LINK_BACKGROUND_COLOR);
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Maps the clicked button to its button code
    int i = paramView.getId();
    int j;
    // An unrecognised id yields code 0. Without a listener the click is dropped.
    if (i == 2131297378) {
      j = 256;
    } else if (i == 2131297379) {
      j = 512;
    } else if (i == 2131297380) {
      j = 768;
    } else if (i == 2131297381) {
      j = 1024;
    } else if (i == 2131297382) {
      j = 1280;
    } else {
      j = 0;
    }
    if (this.listener != null) {
      this.listener.onButtonClicked(paramView, j);
    }
  }
  
  /**
   * Null or empty text hides the view instead of showing it blank.
   */
  public void setAuthText(String paramString)
  {
    if (StringUtil.isEmpty(paramString))
    {
      this.authTextView.setVisibility(View.GONE);
      return;
    }
    this.authTextView.setVisibility(View.VISIBLE);
    this.authTextView.setText(paramString);
  }
  
  public void setAuthTextOnMessageIntentSpanLisener(IntentSpanClickListener paramMessageSpanListener)
  {
    this.authTextView.setOnMessageIntentSpanLisener(paramMessageSpanListener);
  }
  
  /**
   * Only codes 256, 512 and 768 have a field here. Any other code, including 1024 and 1280, is
   * silently ignored; the same holds for the setters below.
   */
  public void setButtomBackground(int paramInt1, int paramInt2)
  {
    switch (paramInt1)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setBackgroundResource(paramInt2);
      return;
    case 512: 
      this.secondButton.setBackgroundResource(paramInt2);
      return;
    case 768: 
      this.thirdButton.setBackgroundResource(paramInt2);
      return;
    }
  }
  
  public void setButtonEnable(int paramInt, boolean paramBoolean)
  {
    switch (paramInt)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setEnabled(paramBoolean);
      return;
    case 512: 
      this.secondButton.setEnabled(paramBoolean);
      return;
    case 768: 
      this.thirdButton.setEnabled(paramBoolean);
      return;
    }
  }
  
  public void setButtonText(int paramInt1, CharSequence paramCharSequence, int paramInt2)
  {
    switch (paramInt1)
    {
    default: 
      return;
    case 256: 
      setTextSafely(this.firstButton, paramCharSequence, paramInt2);
      return;
    case 512: 
      setTextSafely(this.secondButton, paramCharSequence, paramInt2);
      return;
    case 768: 
      setTextSafely(this.thirdButton, paramCharSequence, paramInt2);
      return;
    }
  }
  
  public void setButtonTextColor(int paramInt1, int paramInt2)
  {
    switch (paramInt1)
    {
    default: 
      return;
    case 256: 
      this.firstButton.setTextColor(paramInt2);
      return;
    case 512: 
      this.secondButton.setTextColor(paramInt2);
      return;
    case 768: 
      this.thirdButton.setTextColor(paramInt2);
      return;
    }
  }
  
  public void setExtraText(String paramString)
  {
    if (StringUtil.isEmpty(paramString))
    {
      this.extraTextView.setVisibility(View.GONE);
      return;
    }
    this.extraTextView.setText(paramString);
    this.extraTextView.setVisibility(View.VISIBLE);
  }
  
  public void setInfoText(CharSequence paramCharSequence)
  {
    this.infoTextView.setText(paramCharSequence);
  }
  
  /**
   * The second flag is not read. Showing the info view replaces any text from setInfoText with a
   * fixed resource string, so call setInfoText after this to keep custom text.
   */
  public void setInfoVisible(boolean paramBoolean1, boolean paramBoolean2)
  {
    TextView localTextView = this.infoTextView;
    int i;
    if (paramBoolean1) {
      i = View.VISIBLE;
    } else {
      i = View.GONE;
    }
    localTextView.setVisibility(i);
    if (paramBoolean1) {
      this.infoTextView.setText(2131827357);
    }
  }
  
  public void setListener(FooterButtonListener paramFooterButtonListener)
  {
    this.listener = paramFooterButtonListener;
  }
  
  /**
   * The section view is looked up on every call rather than cached.
   */
  public void setSectionVisible(boolean paramBoolean)
  {
    int i;
    if (paramBoolean) {
      i = View.VISIBLE;
    } else {
      i = View.GONE;
    }
    findViewById(2131304889).setVisibility(i);
  }
}
