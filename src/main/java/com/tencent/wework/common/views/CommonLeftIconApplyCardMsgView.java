/*
 * Builds a message card with a left icon, a title and up to three text lines from an inflated
 * layout, with chainable setters that each return this. reset restores empty text, default
 * colours, end ellipsizing and a visible, empty icon for the title and first two lines, but it
 * does not touch the third line. Many methods are alternate names that forward to the core
 * setters, so changing a core setter changes all of its aliases.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CommonLeftIconApplyCardMsgView
  extends FrameLayout
{
  private ImageView mIcon;
  private TextView mText1;
  private TextView mText2;
  private TextView mText3;
  private TextView mTitle;
  
  public CommonLeftIconApplyCardMsgView(Context context)
  {
    super(context);
    init();
  }
  
  public CommonLeftIconApplyCardMsgView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public CommonLeftIconApplyCardMsgView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  /**
   * Called by every constructor, so the child fields are set before any setter can run; the layout
   * is attached to this view.
   */
  private void init()
  {
    LayoutInflater.from(getContext()).inflate(2131493815, this);
    this.mTitle = ((TextView)findViewById(2131304482));
    this.mIcon = ((ImageView)findViewById(2131300386));
    this.mText1 = ((TextView)findViewById(2131304354));
    this.mText2 = ((TextView)findViewById(2131304355));
    this.mText3 = ((TextView)findViewById(2131304356));
  }
  
  public CommonLeftIconApplyCardMsgView reset()
  {
    setTitle("");
    setTitleColor(ResourceUtil.getColor(2131100498));
    // Ellipsize is reset too, so truncation changed through getText1 returns to END on the next
    // reset.
    this.mTitle.setEllipsize(TextUtils.TruncateAt.END);
    setText1("");
    setText1Color(ResourceUtil.getColor(2131100316));
    this.mText1.setEllipsize(TextUtils.TruncateAt.END);
    setText2("");
    setText2Color(ResourceUtil.getColor(2131100316));
    this.mText2.setEllipsize(TextUtils.TruncateAt.END);
    // Resource 0 clears the image while the icon stays visible.
    setIconResource(0);
    setIconVisible(true);
    return this;
  }
  
  /**
   * Returns the first line's TextView itself, so callers can style it beyond these setters; reset
   * later overwrites its text, colour and ellipsize.
   */
  public TextView getText1()
  {
    return this.mText1;
  }
  
  public CommonLeftIconApplyCardMsgView setIconResource(int resId)
  {
    this.mIcon.setImageResource(resId);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setIconVisible(boolean visible)
  {
    ImageView icon = this.mIcon;
    int visibility;
    // Hiding uses GONE, which removes the icon from layout instead of keeping an empty space.
    if (visible) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    icon.setVisibility(visibility);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setText1(CharSequence text)
  {
    this.mText1.setText(text);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setText1Color(int color)
  {
    this.mText1.setTextColor(color);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setText2(CharSequence text)
  {
    this.mText2.setText(text);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setText2Color(int color)
  {
    this.mText2.setTextColor(color);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setText3(CharSequence text)
  {
    // Null or empty text hides the third line as GONE but leaves its previous text in place; any
    // other text shows the line and replaces its text.
    if ((text == null) || (text.length() == 0))
    {
      ViewUtils.setVisibility(this.mText3, View.GONE);
      return this;
    }
    ViewUtils.setVisibility(this.mText3, View.VISIBLE);
    this.mText3.setText(text);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setTitle(CharSequence text)
  {
    this.mTitle.setText(text);
    return this;
  }
  
  public CommonLeftIconApplyCardMsgView setTitleColor(int color)
  {
    this.mTitle.setTextColor(color);
    return this;
  }

  // Other names callers use for the setters above.

  public CommonLeftIconApplyCardMsgView resetView()
  {
    return reset();
  }

  public CommonLeftIconApplyCardMsgView resetContent()
  {
    return reset();
  }

  public CommonLeftIconApplyCardMsgView setLeftIcon(int resId)
  {
    return setIconResource(resId);
  }

  public CommonLeftIconApplyCardMsgView setLeftIconVisible(boolean visible)
  {
    return setIconVisible(visible);
  }

  public CommonLeftIconApplyCardMsgView setRow1Text(CharSequence text)
  {
    return setText1(text);
  }

  public CommonLeftIconApplyCardMsgView setRow2Text(CharSequence text)
  {
    return setText2(text);
  }

  public CommonLeftIconApplyCardMsgView setRow3Text(CharSequence text)
  {
    return setText3(text);
  }

  public CommonLeftIconApplyCardMsgView resetViews()
  {
    return reset();
  }

  /** The subtitle line: text2. */
  public CommonLeftIconApplyCardMsgView setSubtitle(CharSequence text)
  {
    return setText2(text);
  }

  public CommonLeftIconApplyCardMsgView setSubtitleColor(int color)
  {
    return setText2Color(color);
  }

  public CommonLeftIconApplyCardMsgView setIcon(int resId)
  {
    return setIconResource(resId);
  }

  /** The colour of a receipt's status, on the subtitle line. */
  public CommonLeftIconApplyCardMsgView setReceiptStatusColor(int color)
  {
    return setText2Color(color);
  }

  /** The colour of a receipt's amount, on the content line. */
  public CommonLeftIconApplyCardMsgView setReceiptColor(int color)
  {
    return setText1Color(color);
  }

  /** The content line: text1. */
  public CommonLeftIconApplyCardMsgView setContent(CharSequence text)
  {
    return setText1(text);
  }

  /** The action line at the bottom: text3. */
  public CommonLeftIconApplyCardMsgView setButtonText(CharSequence text)
  {
    return setText3(text);
  }

  public CommonLeftIconApplyCardMsgView setButtonVisible(boolean visible)
  {
    // Changes only visibility, so showing the line again reveals whatever text setText3 last
    // stored.
    ViewUtils.setVisibility(this.mText3, visible ? View.VISIBLE : View.GONE);
    return this;
  }

  /**
   * A fourth line: the card has three, so it goes on a line of its own under the third (set the
   * third first). Empty text adds nothing.
   */
  public CommonLeftIconApplyCardMsgView setText4(CharSequence text)
  {
    if ((text == null) || (text.length() == 0)) {
      return this;
    }
    // A hidden third line counts as empty even if it still holds old text, so that stale text is
    // not joined.
    CharSequence third = this.mText3.getVisibility() == View.VISIBLE ? this.mText3.getText() : null;
    // Example: a visible third line reading "Paid" plus the text "Due today" becomes "Paid", a
    // newline, then "Due today"; with the third line hidden, "Due today" alone is shown through
    // setText3.
    return setText3((third == null) || (third.length() == 0) ? text : TextUtils.concat(third, "\n", text));
  }
}
