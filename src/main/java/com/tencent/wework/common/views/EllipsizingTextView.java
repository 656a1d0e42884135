/*
 * Shortens a TextView's text to its maximum line count, putting an ellipsis string at the start,
 * end or middle according to the ellipsize setting, and tells listeners when the shortened state
 * flips. Text from callers is recorded as originalText through onTextChanged and marks the view
 * dirty; size, max-lines and ellipsize changes mark it dirty too. On the next onDraw,
 * updateEllipsis measures originalText with a StaticLayout at the padded width and drops words
 * until the ellipsis plus the remaining text fits. It then writes the result back through setText
 * while settingText stops that write from being recorded as new original text.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView
{
  /**
   * Static, so one ellipsis string is shared by every instance, and each constructor reloads it
   * from a string resource.
   */
  private static String ellipsisText;
  /**
   * Last state reported to listeners; they are only called when a new computation differs from it.
   */
  private boolean ellipsized;
  private float lineSpacingExtra = 0.0F;
  private float lineSpacingMultiplier = 1.0F;
  /**
   * Notified in list order from updateEllipsis with the new state.
   */
  private final List<EllipsizeListener> listeners = new ArrayList();
  /**
   * Dirty flag; it starts true so the first draw computes the display text, and only
   * updateEllipsis clears it.
   */
  private boolean needsUpdate = true;
  /**
   * Untruncated caller text that every measurement starts from; the view's own truncating setText
   * never replaces it.
   */
  private String originalText;
  /**
   * True only while updateEllipsis calls setText, so onTextChanged can tell the view's own write
   * from a caller's.
   */
  private boolean settingText;
  
  public EllipsizingTextView(Context context)
  {
    super(context);
    ellipsisText = context.getString(2131825526);
  }
  
  public EllipsizingTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    ellipsisText = context.getString(2131825526);
  }
  
  public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    ellipsisText = context.getString(2131825526);
  }
  
  private Layout buildLayout(String text)
  {
    // Uses the view's paint, padded content width and line spacing so line counts match what the
    // TextView draws; spacing comes from fields that setLineSpacing fills.
    return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
  }
  
  private void updateEllipsis()
  {
    int maxLines = getMaxLines();
    String displayText = this.originalText;
    boolean ellipsize;
    // -1 means no line-based limit, so the text is shown unshortened.
    if (maxLines != -1)
    {
      Layout layout = buildLayout(displayText);
      int lineCount = layout.getLineCount();
      if (lineCount > maxLines)
      {
        if (getEllipsize() == TextUtils.TruncateAt.START)
        {
          String tail = this.originalText.substring(layout.getLineStart(lineCount - maxLines - 1)).trim();
          // Drop leading words (or characters) until the ellipsized text fits
          for (;;)
          {
            StringBuilder builder = new StringBuilder();
            builder.append(ellipsisText);
            builder.append(tail);
            if (buildLayout(builder.toString()).getLineCount() <= maxLines) {
              break;
            }
            // Drops the first word up to and including its space; with no space left, one
            // character at a time.
            int index = tail.indexOf(' ');
            if (index == -1)
            {
              tail = tail.substring(1);
            }
            else
            {
              tail = tail.substring(index + 1);
            }
          }
          StringBuilder builder = new StringBuilder();
          builder.append(ellipsisText);
          builder.append(tail);
          displayText = builder.toString();
        }
        else if (getEllipsize() == TextUtils.TruncateAt.END)
        {
          // Keeps the text of the first maxLines lines (maxLines 2 ends at getLineEnd(1)); the
          // loop then trims because appending the ellipsis can push it past the limit.
          String head = this.originalText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
          // Drop trailing words (or characters) until the ellipsized text fits
          for (;;)
          {
            StringBuilder builder = new StringBuilder();
            builder.append(head);
            builder.append(ellipsisText);
            if (buildLayout(builder.toString()).getLineCount() <= maxLines) {
              break;
            }
            // Cuts from the last space onward, or one trailing character when there is none.
            int index = head.lastIndexOf(' ');
            if (index == -1)
            {
              head = head.substring(0, head.length() - 1);
            }
            else
            {
              head = head.substring(0, index);
            }
          }
          StringBuilder builder = new StringBuilder();
          builder.append(head);
          builder.append(ellipsisText);
          displayText = builder.toString();
        }
        else if (getEllipsize() == TextUtils.TruncateAt.MIDDLE)
        {
          int headEnd = layout.getLineEnd(maxLines / 2);
          int lastLineEnd = layout.getLineEnd(lineCount - 1);
          String head = this.originalText.substring(0, headEnd).trim();
          // Tail starts at lastLineEnd - headEnd + 1; with lastLineEnd 100 and headEnd 40 it is
          // substring(61).
          String tail = this.originalText.substring(lastLineEnd - headEnd + 1).trim();
          // Alternately shorten the tail and the head until the ellipsized text fits
          boolean trimHead = false;
          for (;;)
          {
            StringBuilder builder = new StringBuilder();
            builder.append(head);
            builder.append(ellipsisText);
            builder.append(tail);
            if (buildLayout(builder.toString()).getLineCount() <= maxLines) {
              break;
            }
            if (trimHead)
            {
              int index = head.lastIndexOf(' ');
              if (index == -1)
              {
                head = head.substring(0, head.length() - 1);
              }
              else
              {
                head = head.substring(0, index);
              }
              trimHead = false;
            }
            else
            {
              int index = tail.indexOf(' ');
              if (index == -1)
              {
                tail = tail.substring(1);
              }
              else
              {
                tail = tail.substring(index + 1);
              }
              trimHead = true;
            }
          }
          StringBuilder builder = new StringBuilder();
          builder.append(head);
          builder.append(ellipsisText);
          builder.append(tail);
          displayText = builder.toString();
        }
        // Any text over the limit counts as ellipsized, even when the mode is none of the three
        // and displayText stays the original.
        ellipsize = true;
      }
      else
      {
        ellipsize = false;
      }
    }
    else
    {
      ellipsize = false;
    }
    // Skipping an identical setText avoids a needless relayout and text-change callback.
    if (!displayText.equals(getText()))
    {
      // The finally block resets the flag even if setText throws, so later caller text is still
      // recorded.
      this.settingText = true;
      try
      {
        setText(displayText);
      }
      finally
      {
        this.settingText = false;
      }
    }
    // Cleared after setText; the resulting onTextChanged leaves the flag alone because settingText
    // was set.
    this.needsUpdate = false;
    if (ellipsize != this.ellipsized)
    {
      this.ellipsized = ellipsize;
      for (EllipsizeListener listener : this.listeners) {
        listener.onEllipsizeChanged(ellipsize);
      }
    }
  }
  
  // Reads TextView's private max-lines state; returns -1 when the maximum is not given in lines
  @Override
  public int getMaxLines()
  {
    int i = -1;
    int maxMode;
    int maximum;
    int linesMode;
    try
    {
      Field field = TextView.class.getDeclaredField("mMaxMode");
      field.setAccessible(true);
      maxMode = field.getInt(this);
      field = TextView.class.getDeclaredField("mMaximum");
      field.setAccessible(true);
      maximum = field.getInt(this);
      field = TextView.class.getDeclaredField("LINES");
      field.setAccessible(true);
      linesMode = field.getInt(this);
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
      return -1;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
      return -1;
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
      return -1;
    }
    if (maxMode == linesMode) {
      i = maximum;
    }
    return i;
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // Work waits until draw time, when getWidth is known, and several changes fold into one pass.
    if (this.needsUpdate) {
      updateEllipsis();
    }
    super.onDraw(canvas);
  }
  
  @Override
  public void setMaxLines(int maxLines)
  {
    super.setMaxLines(maxLines);
    this.needsUpdate = true;
  }
  
  @Override
  public void setEllipsize(TextUtils.TruncateAt where)
  {
    super.setEllipsize(where);
    this.needsUpdate = true;
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // A new width changes where lines break, so the text must be measured again.
    this.needsUpdate = true;
  }
  
  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    if (!this.settingText)
    {
      // Only caller-supplied text becomes the basis for the next measurement.
      this.originalText = text.toString();
      this.needsUpdate = true;
    }
  }
  
  @Override
  public void setLineSpacing(float extra, float multiplier)
  {
    // Stored because buildLayout reads these fields rather than the TextView's own spacing.
    this.lineSpacingExtra = extra;
    this.lineSpacingMultiplier = multiplier;
    super.setLineSpacing(extra, multiplier);
  }
  
  /**
   * Callback fired when the view switches between full and shortened display.
   */
  public static abstract interface EllipsizeListener
  {
    public abstract void onEllipsizeChanged(boolean ellipsized);
  }
}
