/*
 * A list-row layout that shows a main label, a content text that can be collapsed and expanded, a
 * detail line and top and bottom dividers. The constructor inflates the layout, looks up the child
 * views and then attaches the expand click handler, in that order, because each step needs the
 * views from the one before. Callers feed text through the setters. The content setter remembers
 * the last text and a collapsed flag so that it binds the expandable text again only when the text
 * or state changes.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.TextViewStyler;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CommonListImageContentItemView extends RelativeLayout
{
  /**
   * Filled by bindView and null until then; the setters dereference most of these without checks.
   */
  private TextView contentTextView = null;
  private TextView detailTextView = null;
  private View bottomDivider = null;
  private View view_divider = null;
  /**
   * Last non-empty content bound; used to skip redundant rebinding and to rebind on expand.
   */
  private String content;
  private TextView mainTextView = null;
  private View expandButton = null;
  /**
   * Starts collapsed; only the expand click changes it, and only to false.
   */
  private boolean collapsed = true;
  
  public CommonListImageContentItemView(Context context)
  {
    this(context, null);
  }
  
  public CommonListImageContentItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflation must come before bindView, whose findViewById lookups need the inflated children;
    // initView then needs expandButton.
    initLayout(inflater);
    bindView();
    // The constructor's attrs are not forwarded; initData always receives null here.
    initData(context, null);
    initView();
    return;
  }
  
  /**
   * Types 1 and 3 share the same left dimension, and only type 3 also writes rightMargin, so a
   * right margin set by type 3 stays after switching to another type. Unknown types leave both
   * margins as they were.
   */
  private static void applyDividerMargin(int dividerType, ViewGroup.MarginLayoutParams marginLayoutParams)
  {
    switch (dividerType)
    {
    case 0:
      marginLayoutParams.leftMargin = 0;
      break;
    case 1:
      marginLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882);
      break;
    case 2:
      marginLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165885);
      break;
    case 3:
      marginLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882);
      marginLayoutParams.rightMargin = ResourceUtil.getDimensionPixelSize(2131165882);
      break;
    default:
      break;
    }
  }
  
  public void bindView()
  {
    contentTextView = ((TextView)findViewById(2131298140));
    mainTextView = ((TextView)findViewById(2131301264));
    detailTextView = ((TextView)findViewById(2131298706));
    expandButton = findViewById(2131298170);
    bottomDivider = findViewById(2131297208);
    view_divider = findViewById(2131304658);
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    inflater.inflate(2131493827, this);
    // AbsListView.LayoutParams lets the view be placed directly as a list row.
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
    return null;
  }
  
  public void initView()
  {
    expandButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Expanding is one-way: once collapsed is false, later clicks do nothing.
        if (collapsed)
        {
          collapsed = false;
          // force is required because content still equals this.content, so without it the
          // equality check would skip rebinding with the unlimited line count.
          setContentIntoWithToggle(content, true);
        }
      }
    });
  }
  
  public void setBottomDividerHidden(boolean hidden)
  {
    bottomDivider.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }
  
  public void setBottomDividerType(int dividerType)
  {
    if (bottomDivider == null) {
      // The method returns without changes if the divider was not found in the layout.
      return;
    }
    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)bottomDivider.getLayoutParams();
    CommonListImageContentItemView.applyDividerMargin(dividerType, marginLayoutParams);
    bottomDivider.setLayoutParams(marginLayoutParams);
  }
  
  public void setContentIntoWithToggle(String content, boolean force)
  {
    // Empty content returns early without updating this.content, so the previous text is kept for
    // later comparisons.
    if (StringUtil.isEmpty(content))
    {
      contentTextView.setVisibility(View.GONE);
      ((RelativeLayout.LayoutParams)detailTextView.getLayoutParams()).setMargins(ResourceUtil.dip2px(16.0F), ResourceUtil.dip2px(2.0F), 0, 0);
      return;
    }
    contentTextView.setVisibility(View.VISIBLE);
    ((RelativeLayout.LayoutParams)detailTextView.getLayoutParams()).setMargins(ResourceUtil.dip2px(16.0F), ResourceUtil.dip2px(8.0F), 0, 0);
    // For example, calling twice with the same text and force false binds only once, so the expand
    // state is not reset.
    if ((!content.equals(this.content)) || (force))
    {
      contentTextView.setText(content);
      this.content = content;
      // While collapsed the content is limited to six lines and the expand button is offered
      if (this.collapsed) {
        ViewUtils.bindExpandableText(contentTextView, expandButton, 6, content, null);
      } else {
        ViewUtils.bindExpandableText(contentTextView, expandButton, Integer.MAX_VALUE, content, null);
      }
      contentTextView.requestLayout();
    }
  }
  
  public void setDetailInfo(Spannable text)
  {
    // A null or empty text hides the detail line instead of showing a blank row.
    if ((text == null) || (StringUtil.isEmpty(text.toString())))
    {
      detailTextView.setVisibility(View.GONE);
      return;
    }
    detailTextView.setVisibility(View.VISIBLE);
    detailTextView.setText(text);
  }
  
  public void setDetailInfo(CharSequence text, int detailMaxLine)
  {
    if ((text == null) || (StringUtil.isEmpty(text.toString())))
    {
      detailTextView.setVisibility(View.GONE);
      return;
    }
    detailTextView.setVisibility(View.VISIBLE);
    // A detailMaxLine of 0 or 1 makes the line single-line; 2 or more does not.
    TextViewStyler.setSingleLine(detailTextView, detailMaxLine < 2);
    detailTextView.setText(text);
  }
  
  public void setDetailInfoOnClickListener(View.OnClickListener listener)
  {
    if (detailTextView != null) {
      detailTextView.setOnClickListener(listener);
    }
  }
  
  public void setMainInfo(CharSequence text)
  {
    // Only null hides the main label; an empty string keeps it visible but blank, unlike the
    // detail setters.
    if (text == null) {
      mainTextView.setVisibility(View.GONE);
    } else {
      mainTextView.setVisibility(View.VISIBLE);
      mainTextView.setText(text);
    }
  }
  
  public void setMainInfoWidth(int px)
  {
    mainTextView.setWidth(px);
  }
  
  public void setTopDividerHidden(boolean hidden)
  {
    view_divider.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }
}
