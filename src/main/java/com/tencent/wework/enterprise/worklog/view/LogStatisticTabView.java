/*
 * A tab for a statistics tab bar that inflates its own layout holding a title, an underline, a dot
 * and a RedPoint badge. The constructor runs initData, initLayout, bindView and initView in that
 * order. bindView finds views that only exist after initLayout has inflated them. The setters
 * after construction only change those bound views: title text, badge count, dot visibility and
 * selection colours.
 */
package com.tencent.wework.enterprise.worklog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;
import com.tencent.wework.common.views.RedPoint;

import unnamed.ResourceUtil;

public class LogStatisticTabView extends CommonTabView
{
  private View underlineView = null;

  private View dotView = null;

  private RedPoint redPoint = null;
  private TextView mContentTv;

  public LogStatisticTabView(Context context)
  {
    super(context);

    this.mContentTv = null;

    this.underlineView = null;
    this.dotView = null;
    this.redPoint = null;

    // The order matters. initLayout must inflate before bindView looks views up, otherwise every
    // bound field stays null and the setters throw.
    initData(context, null);
    initLayout(null);
    bindView();
    initView();
  }

  public int getUnreadNumberCnt()
  {
    return 0;
  }

  @Override
  public void setImage(int resId)
  {
  }

  /**
   * The badge count is handed straight to the RedPoint view that bindView bound.
   */
  public void setUnreadNumber(int num)
  {
    this.redPoint.setUnreadNumber(num);
  }

  @Override
  public void setTitle(String title)
  {
    this.mContentTv.setText(title);
  }

  /**
   * The underline is made visible in both states, so only its colour tells a selected tab from an
   * unselected one. When selected, the title and the underline use the same colour resource.
   */
  public void setSelectedState(boolean selected)
  {
    this.mContentTv.setTextColor(ResourceUtil.getColor(selected ? 2131100779 : 2131100527));
    this.underlineView.setBackgroundColor(getContext().getResources().getColor(selected ? 2131100779 : 2131101677));

    this.underlineView.setVisibility(View.VISIBLE);
  }

  public void setDotVisible(boolean visible) {
    // GONE, so a hidden dot takes no space.
    this.dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  /**
   * The layout is inflated with attachToRoot set to true, so its views become children of this
   * tab. The inflater argument is not used; a new one is built from getContext(), and the method
   * returns null rather than the inflated view.
   */
  public View initLayout(LayoutInflater inflater)
  {
    LayoutInflater.from(getContext()).inflate(2131494774, this, true);

    return null;
  }

  /**
   * The lookups search this tab's own hierarchy, so they find views only after initLayout has run.
   */
  public void bindView()
  {
    this.mContentTv = ((TextView)findViewById(2131304241));

    this.underlineView = findViewById(2131304231);
    this.dotView = findViewById(2131304959);
    this.redPoint = ((RedPoint)findViewById(2131302961));
  }

  public void initView()
  {
  }
}
