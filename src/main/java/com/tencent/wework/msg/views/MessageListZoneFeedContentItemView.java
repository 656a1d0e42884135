/*
 * Inflates a zone-feed content layout into itself and caches its title, summary, icon, source and
 * status children for later binding.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

public class MessageListZoneFeedContentItemView
  extends BaseRelativeLayout
  implements View.OnClickListener
{
  private TextView titleView;
  private TextView summaryView;
  private ImageView iconView;
  private TextView sourceView;
  private TextView statusView;
  
  public MessageListZoneFeedContentItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  public void bindView()
  {
    // Each lookup finds a child only once initLayout has attached the layout to this view; before
    // that, findViewById returns null.
    this.titleView = ((TextView)findViewById(2131304343));
    this.summaryView = ((TextView)findViewById(2131304344));
    this.iconView = ((ImageView)findViewById(2131299719));
    this.sourceView = ((TextView)findViewById(2131299749));
    this.statusView = ((TextView)findViewById(2131299714));
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    // Passing this as the root attaches the inflated layout, so the returned view is this layout
    // itself rather than the inflated child.
    return inflater.inflate(2131495082, this);
  }
  
  @Override
  public void initView()
  {
    super.initView();
  }
  
  @Override
  public void onClick(View view) {}
  
  @Override
  public void refreshView() {}
}
