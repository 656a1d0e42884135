/*
 * A RecyclerView whose touch handling can be switched off at run time by setEnableTouchEvent,
 * through a touch listener that reads a shared flag.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WwRecyclerView extends RecyclerView{

	/**
	 * Starts enabled and is read afresh on each touch event.
	 */
	private boolean touchEnabled = true;

	public WwRecyclerView(Context context) {
		super(context);
		init();
	}

	public WwRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WwRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init(){
		// Consumes all touch events while touch is disabled
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning true skips RecyclerView's own onTouchEvent, which drives its
				// scrolling.
				return touchEnabled ? false : true;
			}
		});
	}

	public void setEnableTouchEvent(boolean enableTouch){
		touchEnabled = enableTouch;
	}
}
