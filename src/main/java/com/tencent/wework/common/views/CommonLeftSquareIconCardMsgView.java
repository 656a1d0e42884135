package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.resource.ResourceHelper;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

/**
 * Card message row with a square icon, a title and two text lines. Setters return this for
 * chaining.
 */
public class CommonLeftSquareIconCardMsgView
  extends FrameLayout
{
  private ImageView mIcon;
  private TextView mText1;
  private TextView mText2;
  private TextView mTitle;
  
  public CommonLeftSquareIconCardMsgView(Context paramContext)
  {
    super(paramContext);
    init();
  }
  
  public CommonLeftSquareIconCardMsgView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }
  
  public CommonLeftSquareIconCardMsgView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }
  
  private void init()
  {
    LayoutInflater.from(getContext()).inflate(2131493816, this);
    this.mTitle = ((TextView)findViewById(2131304482));
    this.mIcon = ((ImageView)findViewById(2131300386));
    this.mText1 = ((TextView)findViewById(2131304354));
    this.mText2 = ((TextView)findViewById(2131304355));
  }
  
  /**
   * Empty text1/text2 end up GONE, not blank. Text1 returns to one line. Text2 takes a different
   * default colour from text1.
   */
  public CommonLeftSquareIconCardMsgView reset()
  {
    setTitle("");
    setTitleColor(ResourceUtil.getColor(2131100498));
    setText1("");
    setText1MaxLines(1);
    setText1Color(ResourceUtil.getColor(2131100316));
    setText2("");
    setText2Color(ResourceUtil.getColor(2131100462));
    setIconResource(0);
    setIconVisible(true);
    return this;
  }
  
  /**
   * Empty text hides the line so it takes no space; non-empty text makes it visible again.
   */
  public CommonLeftSquareIconCardMsgView setText1(CharSequence paramCharSequence)
  {
    if (StringUtil.isEmpty(paramCharSequence))
    {
      this.mText1.setVisibility(View.GONE);
    }
    else
    {
      this.mText1.setText(paramCharSequence);
      this.mText1.setVisibility(View.VISIBLE);
    }
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText2(CharSequence paramCharSequence)
  {
    if (StringUtil.isEmpty(paramCharSequence))
    {
      this.mText2.setVisibility(View.GONE);
    }
    else
    {
      this.mText2.setText(paramCharSequence);
      this.mText2.setVisibility(View.VISIBLE);
    }
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText1MaxLines(int paramInt)
  {
    this.mText1.setMaxLines(paramInt);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText1Color(int paramInt)
  {
    this.mText1.setTextColor(paramInt);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText2Color(int paramInt)
  {
    this.mText2.setTextColor(paramInt);
    return this;
  }
  
  // Colours and shrinks the title between paramInt1 and paramInt2; out-of-range bounds fall back to 0.
  public CommonLeftSquareIconCardMsgView setHighlightedTitle(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    SpannableString localSpannableString = new SpannableString(paramCharSequence);
    if (!StringUtil.isEmpty(paramCharSequence))
    {
      // An index equal to or beyond the length resets to 0, so the last character can never be
      // highlighted. Example: "abcdef" with 2,4 marks characters 2 and 3. With 2,6 the end becomes
      // 0 and nothing is marked. The start must not be negative.
      if (paramCharSequence.length() <= paramInt1) {
        paramInt1 = 0;
      }
      if (paramCharSequence.length() <= paramInt2) {
        paramInt2 = 0;
      }
      if (paramInt2 > paramInt1)
      {
        ResourceHelper.getDimensionPixelSize(getContext(), 2131166099);
        ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(2131101395));
        // 12 is in dip because the second argument is true.
        AbsoluteSizeSpan localAbsoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
        localSpannableString.setSpan(localForegroundColorSpan, paramInt1, paramInt2, 33);
        localSpannableString.setSpan(localAbsoluteSizeSpan, paramInt1, paramInt2, 33);
      }
    }
    this.mTitle.setText(localSpannableString);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setIconResource(int paramInt)
  {
    this.mIcon.setImageResource(paramInt);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setIconVisible(boolean paramBoolean)
  {
    ImageView localImageView = this.mIcon;
    int i;
    if (paramBoolean) {
      i = View.VISIBLE;
    } else {
      i = View.GONE;
    }
    localImageView.setVisibility(i);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setTitle(CharSequence paramCharSequence)
  {
    this.mTitle.setText(paramCharSequence);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setTitleColor(int paramInt)
  {
    this.mTitle.setTextColor(paramInt);
    return this;
  }

  public CommonLeftSquareIconCardMsgView resetViews()
  {
    return reset();
  }

  /** The line under the title: text1. */
  public CommonLeftSquareIconCardMsgView setSubTitle(CharSequence text)
  {
    return setText1(text);
  }

  /** The description: text2. */
  public CommonLeftSquareIconCardMsgView setDescription(CharSequence text)
  {
    return setText2(text);
  }

  /** The wording style of the description (1 or 2); both look the same on this card. */
  public CommonLeftSquareIconCardMsgView setDescriptionStyle(int style)
  {
    return this;
  }
}
