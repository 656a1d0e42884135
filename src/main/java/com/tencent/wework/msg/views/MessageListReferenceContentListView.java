/*
 * ListView that reads an optional maximum width from its XML attributes and adds a title header
 * and an adapter once inflation finishes. It measures itself no wider than that maximum and up to
 * 32767 px tall. initData runs in the constructor and creates the header and the adapter, so both
 * exist before onFinishInflate calls initView.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import unnamed.AttrIds;
import unnamed.ViewUtils;
import unnamed.ReferenceContentListAdapter;

public class MessageListReferenceContentListView extends ListView
{
  private MessageListReferenceContentListHeaderView headerView = null;
  private ReferenceContentListAdapter adapter = null;
  /**
   * Used unchanged when the XML sets no maximum width.
   */
  private int mMaxWidth = 32767;

  public MessageListReferenceContentListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initData(context, attrs);
  }

  public void initData(Context context, AttributeSet attrs)
  {
    if (attrs != null)
    {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.contentListViewAttrs);
      for (int i = 0; i < typedArray.getIndexCount(); i++)
      {
        int attr = typedArray.getIndex(i);
        switch (attr)
        {
        case 0:
          // Only attribute index 0 is read, rounded to whole pixels, with 32767 as the fallback.
          this.mMaxWidth = Math.round(typedArray.getDimension(attr, 32767.0F));
          break;
        default:
          break;
        }
      }
      // Recycled after every attribute has been read.
      typedArray.recycle();
    }
    this.adapter = new ReferenceContentListAdapter(context);
    this.headerView = new MessageListReferenceContentListHeaderView(context);
  }

  public void initView()
  {
    // Sizes the header to wrap content before it is added, so it takes its own size in the list.
    ViewUtils.setLayoutSize(this, this.headerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    addHeaderView(this.headerView);
    setAdapter(this.adapter);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    initView();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The width becomes AT_MOST the smaller of the parent's size and mMaxWidth, whatever the
    // parent's mode. An EXACTLY 1080 spec with a maximum of 600 becomes AT_MOST 600, and a 400
    // spec stays AT_MOST 400. The height is always AT_MOST 32767.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.mMaxWidth), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(32767, View.MeasureSpec.AT_MOST));
  }

  /**
   * Forwards the title to the header created in initData.
   */
  public void setTitle(CharSequence title)
  {
    this.headerView.setTitle(title);
  }
}
