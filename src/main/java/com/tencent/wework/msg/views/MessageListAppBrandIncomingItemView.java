/*
 * Incoming mini-program row, reporting view type 87 and using the base layout with its own content
 * layout. initView looks up the icon, title, description, screenshot and bottom bar views. render
 * then passes them to the shared helpers of the base class, which skip null views, so nothing is
 * drawn until initView has run.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageListAppBrandIncomingItemView extends MessageListAppBrandBaseItemView
{
  private ImageView iconView;
  private TextView titleView;
  private TextView descView;
  private ImageView screenshotView;
  private MessageListItemViewBottomBar bottomBar;

  public MessageListAppBrandIncomingItemView(Context context)
  {
    super(context);
  }

  @Override
  protected int getLayoutRes() {
    return MessageListBaseItemView.ViewIds.baseLayoutRes; } 
  @Override
  protected int getContentLayoutRes() { return 2131494930; }

  @Override
  public int getType()
  {
    return 87;
  }

  @Override
  public void initView()
  {
    super.initView();
    this.iconView = ((ImageView)findViewById(R.id.ku));
    this.titleView = ((TextView)findViewById(R.id.b8k));
    this.descView = ((TextView)findViewById(R.id.cfm));
    this.screenshotView = ((ImageView)findViewById(R.id.aoh));
    this.bottomBar = ((MessageListItemViewBottomBar)findViewById(R.id.mb));
  }

  @Override
  protected void render()
  {
    // The app name goes into the title view, while renderTitle puts the message title into the
    // description view.
    renderIconAndTitle(this.iconView, this.titleView);
    renderTitle(this.descView);
    renderScreenshot(this.screenshotView);
    renderBottomBar(this.bottomBar);
  }
}
