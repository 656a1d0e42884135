/*
 * Receiver list that extends ScrollListView and forwards each scroll-position change to one
 * optional listener, after the superclass has handled it. Setting a new listener replaces the
 * previous one, and setting null stops the notifications.
 */
package com.tencent.wework.enterprise.redenvelopes.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ScrollListView;

/**红包领取清单*/
public class RedEnvelopReceiverListView extends ScrollListView{
	
	public RedEnvelopReceiverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrollChanged2(l, t, oldl, oldt);
		}
	}
	
	private OnScrollChangedListener scrollListener;
	
	public void setSupportedOnScrollChangedListener(OnScrollChangedListener listener){
		this.scrollListener = listener;
	}
	/**滚动变动通知接口*/
	public static interface OnScrollChangedListener{
		public void onScrollChanged2(int l, int t, int oldl, int oldt);
	}
	
}
