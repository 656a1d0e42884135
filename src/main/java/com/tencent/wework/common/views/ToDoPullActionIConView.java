/*
 * View holding a Paint and a colour that setDrawState moves from startColor toward endColor as a
 * step runs from 0 to 100.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ToDoPullActionIConView extends View{

	Paint mPaint;
	
	int startColor = 0xFFFFFF;
	int endColor = 0x477CB8;
	
	/**
	 * Starts equal to startColor, the value for step 0.
	 */
	int currentColor = startColor;
	
	
	public ToDoPullActionIConView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ToDoPullActionIConView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ToDoPullActionIConView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context){
		mPaint=new Paint();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		
	}

	/**
	 * 
	 * @param step 0~100
	 */
	public void setDrawState(int step){
		// Interpolates the whole packed colour int, not each channel: step 0 gives startColor and
		// step 100 gives exactly endColor, and multiplying before dividing by 100 confines integer
		// truncation to that one division.
		float c = startColor -(startColor-endColor)*step/100;
		currentColor = (int)(c*1f);
	}
}
