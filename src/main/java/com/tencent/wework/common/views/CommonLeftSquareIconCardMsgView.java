/*
 * Builds a message card with a square left icon, a title and two text lines from an inflated
 * layout, with chainable setters that return this. The two text lines hide themselves as GONE when
 * given empty text, so the card shrinks to the lines in use. setHighlightedTitle styles part of
 * the title with a colour and a 12dp size span. The alias methods at the end forward to the core
 * setters.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

public class CommonLeftSquareIconCardMsgView
  extends FrameLayout
{
  private ImageView mIcon;
  private TextView mText1;
  private TextView mText2;
  private TextView mTitle;
  
  public CommonLeftSquareIconCardMsgView(Context context)
  {
    super(context);
    init();
  }
  
  public CommonLeftSquareIconCardMsgView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public CommonLeftSquareIconCardMsgView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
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
  
  public CommonLeftSquareIconCardMsgView reset()
  {
    setTitle("");
    setTitleColor(ResourceUtil.getColor(2131100498));
    setText1("");
    // reset also restores the first line to a single line, undoing any setText1MaxLines call; the
    // second line gets a different default colour from the first.
    setText1MaxLines(1);
    setText1Color(ResourceUtil.getColor(2131100316));
    setText2("");
    setText2Color(ResourceUtil.getColor(2131100462));
    setIconResource(0);
    setIconVisible(true);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText1(CharSequence text)
  {
    // Text that StringUtil.isEmpty accepts hides the line but keeps its previous text; other text
    // is set before the line is shown.
    if (StringUtil.isEmpty(text))
    {
      this.mText1.setVisibility(View.GONE);
    }
    else
    {
      this.mText1.setText(text);
      this.mText1.setVisibility(View.VISIBLE);
    }
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText2(CharSequence text)
  {
    if (StringUtil.isEmpty(text))
    {
      this.mText2.setVisibility(View.GONE);
    }
    else
    {
      this.mText2.setText(text);
      this.mText2.setVisibility(View.VISIBLE);
    }
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText1MaxLines(int maxLines)
  {
    this.mText1.setMaxLines(maxLines);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText1Color(int color)
  {
    this.mText1.setTextColor(color);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setText2Color(int color)
  {
    this.mText2.setTextColor(color);
    return this;
  }
  
  // Colours and shrinks the title between start and end; out-of-range bounds fall back to 0.
  public CommonLeftSquareIconCardMsgView setHighlightedTitle(CharSequence title, int start, int end)
  {
    SpannableString spannable = new SpannableString(title);
    if (!StringUtil.isEmpty(title))
    {
      // A start at or past the length becomes 0, and so does an end at or past the length, which
      // leaves end not above start, so no span is added.
      if (title.length() <= start) {
        start = 0;
      }
      if (title.length() <= end) {
        end = 0;
      }
      // Example: the title "Report ready" with start 0 and end 6 passes the checks, so "Report"
      // gets the colour and the 12dp size while the rest keeps the view's style.
      if (end > start)
      {
        ResourceHelper.getDimensionPixelSize(getContext(), 2131166099);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(2131101395));
        // The second argument true makes 12 a size in dp rather than in pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // Text inserted at either edge is not styled.
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    // The title is always set, even when it is empty or no span applies, so this replaces any
    // earlier title.
    this.mTitle.setText(spannable);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setIconResource(int resId)
  {
    this.mIcon.setImageResource(resId);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setIconVisible(boolean visible)
  {
    ImageView icon = this.mIcon;
    int visibility;
    // Hiding uses GONE, not INVISIBLE, so a hidden icon takes no space.
    if (visible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    icon.setVisibility(visibility);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setTitle(CharSequence title)
  {
    this.mTitle.setText(title);
    return this;
  }
  
  public CommonLeftSquareIconCardMsgView setTitleColor(int color)
  {
    this.mTitle.setTextColor(color);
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
