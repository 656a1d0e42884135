/*
 * An item view that inflates its layout into itself and exposes the GIF view and the progress bar
 * as public fields for its owner to drive directly.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tencent.pb.emoji.ui.EmojiGifView;

public class ExpressionSearchBarItem
  extends LinearLayout
{
  public EmojiGifView gifView;
  public ProgressBar progressBar;
  
  public ExpressionSearchBarItem(Context context)
  {
    super(context);
    initView();
  }
  
  public ExpressionSearchBarItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }
  
  private void initView()
  {
    // With this view passed as root the layout is attached to it and root is this view, so the
    // lookups search the inflated children; both constructors run this, so the fields are set on
    // either path.
    View root = LayoutInflater.from(getContext()).inflate(2131494303, this);
    this.gifView = ((EmojiGifView)root.findViewById(2131299408));
    this.progressBar = ((ProgressBar)root.findViewById(2131299410));
  }
}
