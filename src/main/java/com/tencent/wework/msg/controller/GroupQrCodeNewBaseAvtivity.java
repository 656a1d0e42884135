/*
 * Abstract base for a group QR code screen that adjusts its layout once views have been measured.
 * layoutChangeListener, once attached to a view, pushes contentView down below that view's new
 * bottom edge. adjustLayoutOnPreDraw sizes contentContainer from how many lines the group name and
 * subtitle wrap to. onCreate must run before qrCodeImageView is used, since that is where it is
 * looked up.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.ViewUtils;

public abstract class GroupQrCodeNewBaseAvtivity extends GroupQrCodeAvtivity {
	
	 /**
	  * On each layout change, sets contentView's top margin to the changed view's new bottom, plus
	  * 12dp, plus a measured size of qrCodeView.
	  */
	 protected OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener()
	  {
	    public void onLayoutChange(View v, int left, int top, int right, final int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	    {
	      Logger.d("GroupQrCodeNewBaseAvtivity", new Object[] { "onLayoutChange", Integer.valueOf(Math.abs(bottom - top)) });
	      // The margin change is posted rather than applied at once, so the new layout request is
	      // made after the current layout pass finishes.
	      GroupQrCodeNewBaseAvtivity.this.contentView.post(new Runnable()
	      {
	        public void run()
	        {
	          ViewUtils.setMargins(GroupQrCodeNewBaseAvtivity.this.contentView, -1, bottom + ResourceUtil.dipToPixel(12.0F) + ViewUtils.getMeasuredSize(GroupQrCodeNewBaseAvtivity.this.qrCodeView, 1), -1, -1);
	        }
	      });
	    }
	  };
	  protected ImageView qrCodeImageView;
	  protected View rightView;
	  protected View topView;
	  protected View bottomView;
	  protected View contentView;
	  protected View leftView;
	  protected View headerView;
	  
	  /** The QR code card, the view that is saved as the image. */
	  protected final View getQrCodeContainer()
	  {
	    return this.qrCodeView;
	  }
	  
	  /**
	   * adjustLayoutOnPreDraw uses this as the starting height for contentContainer, in pixels.
	   */
	  protected int getBaseTextWidth()
	  {
	    return ResourceUtil.dipToPixel(160.0F);
	  }
	  
	  protected final TextView getSubtitleView()
	  {
	    return (TextView)findViewById(2131299435);
	  }
	  
	  protected final void adjustLayoutOnPreDraw()
	  {
	    // The listener runs before the first draw, after the text views have been laid out and
	    // their line counts are known.
	    getGroupNameView().getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener()
	    {
	      public boolean onPreDraw()
	      {
	        // Removing itself first makes this a one-shot adjustment; otherwise it would run again
	        // before every frame.
	        GroupQrCodeNewBaseAvtivity.this.getGroupNameView().getViewTreeObserver().removeOnPreDrawListener(this);
	        int height = GroupQrCodeNewBaseAvtivity.this.getBaseTextWidth();
	        // Extra height is added for each text that wraps, converted separately. For example,
	        // if both texts wrap: 160dp + 22dp + 14dp = 196dp.
	        if (GroupQrCodeNewBaseAvtivity.this.getGroupNameView().getLineCount() > 1) {
	          height += ResourceUtil.dipToPixel(22.0F);
	        }
	        if (GroupQrCodeNewBaseAvtivity.this.getSubtitleView().getLineCount() > 1) {
	          height += ResourceUtil.dipToPixel(14.0F);
	        }
	        ViewUtils.setHeight(GroupQrCodeNewBaseAvtivity.this.contentContainer, height);
	        GroupQrCodeNewBaseAvtivity.this.getExpireTextView().requestLayout();
	        // Returning false cancels this frame's draw, so the screen is next drawn with the new
	        // height.
	        return false;
	      }
	    });
	  }
	  
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    this.qrCodeImageView = ((ImageView)findViewById(2131299433));
	  }
}
