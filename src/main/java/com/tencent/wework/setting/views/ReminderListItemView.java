/*
 * Builds one reminder row for a list. The constructors inflate a layout into the view, look up its
 * date, title, content and divider children, and set a background. setData then fills and styles
 * those children, and updateContent replaces only the content text.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class ReminderListItemView extends RelativeLayout
{
  private Context   mContext   = null;

  private TextView  mContentTv = null;
  private TextView  mDateTv    = null;
  private TextView  titleTv    = null;
  private View      dividerView= null;

  public ReminderListItemView(Context context)
  {
    this(context, null);
  }

  public ReminderListItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public ReminderListItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    init(context);
  }

  private void init(Context context)
  {
    mContext = context;

    // Inflation must come before bindView, because findViewById only finds children already added
    // to this view; initView runs last so the background applies to the finished row.
    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
    initLayout(layoutInflater);
    bindView();
    initData(mContext, null);
    initView();
  }

  /**
   * Only title and content change colour; the date keeps the colour it got from the layout.
   */
  private void setTextColors(int color)
  {
    titleTv.setTextColor(color);
    mContentTv.setTextColor(color);
  }

  public void setData(String date, String title, String content, boolean hasDivide, boolean isRemind)
  {
    // An empty or null date hides the date view with GONE, so it takes no space; a non-empty date
    // makes it visible again, which undoes an earlier hide when setData is called again on the
    // same view.
    if (StringUtil.isNullOrEmpty(date)) {
      mDateTv.setVisibility(View.GONE);
    } else {
      mDateTv.setText(date);
      mDateTv.setVisibility(View.VISIBLE);
    }

    titleTv.setText(title);
    mContentTv.setText(content);

    if (hasDivide) {
      dividerView.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the divider's space, so the row has the same height with
      // or without it.
      dividerView.setVisibility(View.INVISIBLE);
    }

    // isRemind picks one of two colour resources for both title and content.
    if (isRemind) {
      setTextColors(ResourceUtil.getColor(2131101502));
    } else {
      setTextColors(ResourceUtil.getColor(2131100024));
    }
  }

  public void bindView()
  {
    mDateTv = ((TextView) findViewById(R.id.itemreminder_date));
    titleTv = ((TextView) findViewById(R.id.name));
    mContentTv = ((TextView) findViewById(R.id.itemreminder_desc));
    dividerView = findViewById(R.id.divider);
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public View initLayout(LayoutInflater layoutInflater)
  {
    // Inflating with this as parent makes the layout's views direct children; the AbsListView
    // params let the view be used as a list row.
    layoutInflater.inflate(R.layout.listview_item_reminder, this);
    setLayoutParams(new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    return null;
  }

  public void initView()
  {
    setBackgroundResource(2131231825);
  }

  public void updateContent(String content)
  {
    mContentTv.setText(content);
  }
}
