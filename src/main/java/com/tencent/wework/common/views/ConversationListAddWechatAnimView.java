/*
 * A frame that inflates a layout holding one image and plays the image's AnimationDrawable on
 * demand; startAnim shows the image and loops the drawable, and stopAnim stops it.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ConversationListAddWechatAnimView
  extends FrameLayout
{
  AnimationDrawable animDrawable;
  protected ImageView animImage;
  
  public ConversationListAddWechatAnimView(Context context)
  {
    super(context);
    init();
  }
  
  public ConversationListAddWechatAnimView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }
  
  public ConversationListAddWechatAnimView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }
  
  private void init()
  {
    LayoutInflater.from(getContext()).inflate(2131493934, this);
    this.animImage = ((ImageView)findViewById(2131296606));
  }
  
  public void startAnim()
  {
    this.animImage.setVisibility(View.VISIBLE);
    // The drawable is fetched again on each start, so a drawable replaced on the image is picked
    // up; it must be an AnimationDrawable or the cast throws.
    this.animDrawable = ((AnimationDrawable)this.animImage.getDrawable());
    // Looping is forced, so the animation runs until stopAnim is called.
    this.animDrawable.setOneShot(false);
    this.animDrawable.start();
  }
  
  public void stopAnim()
  {
    // Before any startAnim there is no drawable to stop, so the call does nothing; the image stays
    // visible after stopping.
    if ((this.animDrawable == null) || (this.animImage == null)) {
      return;
    }
    this.animDrawable.stop();
  }
}
