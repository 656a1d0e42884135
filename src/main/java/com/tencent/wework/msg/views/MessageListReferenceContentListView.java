package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.AttrIds;
import unnamed.ViewUtils;
import unnamed.ReferenceContentListAdapter;

/**
 * List whose width is capped by a styled attribute (default 32767 px) and whose height follows its
 * content.
 */
public class MessageListReferenceContentListView extends ListView
{
  private MessageListReferenceContentListHeaderView headerView = null;
  private ReferenceContentListAdapter adapter = null;
  private int mMaxWidth = 32767;

  public MessageListReferenceContentListView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initData(paramContext, paramAttributeSet);
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    if (paramAttributeSet != null)
    {
      TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, AttrIds.contentListViewAttrs);
      for (int i = 0; i < localTypedArray.getIndexCount(); i++)
      {
        int j = localTypedArray.getIndex(i);
        switch (j)
        {
        case 0:
          // Attribute index 0 sets the cap, rounded to whole pixels.
          this.mMaxWidth = Math.round(localTypedArray.getDimension(j, 32767.0F));
          break;
        default:
          break;
        }
      }
      localTypedArray.recycle();
    }
    // The adapter and header are created here. They are attached only in initView, which runs from
    // onFinishInflate, that is, when the list is inflated from XML.
    this.adapter = new ReferenceContentListAdapter(paramContext);
    this.headerView = new MessageListReferenceContentListHeaderView(paramContext);
  }

  public void initView()
  {
    // Header size is wrap_content in both directions.
    ViewUtils.setLayoutSize(this, this.headerView, -2, -2);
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
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    // Both specs are AT_MOST. Width is the smaller of the offered size and the cap, e.g. 1080
    // offered with a 600 cap gives at most 600. The height limit of 32767 ignores the parent's
    // limit, so the list can measure all of its rows.
    super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(paramInt1), this.mMaxWidth), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(32767, View.MeasureSpec.AT_MOST));
  }

  public void setTitle(CharSequence paramCharSequence)
  {
    this.headerView.setTitle(paramCharSequence);
  }
}
