/*
 * An EditText that draws a fixed prefix string in the hint color at the start of the text area and
 * a line of configurable color and width along the bottom of its visible area. onMeasure measures
 * the prefix plus a two-space gap into prefixBounds, and getCompoundPaddingLeft adds that width to
 * the left padding so typed text starts after the prefix. onDraw draws the prefix inside that
 * extra space, then the line, borrowing the view's own text paint and restoring its color, stroke
 * width and style afterwards. XML attributes, when present, set the prefix, suffix, line color and
 * line width.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.Logger;
import unnamed.StyleableAttrs;

public class ExtendedEditText extends EditText {
	String mPrefix = "";
	String suffix = "";
	int lineColor;
	int lineWidth;

	Rect prefixBounds = new Rect();
	Rect suffixBounds = new Rect();
	Rect mRect = new Rect();
	
	public ExtendedEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		
		// Defaults that stand when there are no attributes; the same values are the fallbacks
		// passed to getColor and getLayoutDimension below.
		lineColor = 0x26000000;
		lineWidth = 1;
		
		if(null == attrs){
			return ;
		}
		
		// Any failure while reading attributes is logged and keeps the defaults plus whatever was
		// set before the failure.
		try {
			final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.EXTENDED_EDIT_TEXT);
			
			// A missing prefix becomes an empty string, because onMeasure calls mPrefix.length()
			// and would throw on null.
			final String prefix = a.getString(0);
			setPrefix(prefix != null ? prefix : "");
			setSuffix(a.getString(3));
			lineColor = a.getColor(1, 0x26000000);
			lineWidth = a.getLayoutDimension(2, 1);
			
			a.recycle();
		}catch(Throwable e){
			Logger.t("ExtendedEditText", e);
		}
	}
	
	@Override
	public int getCompoundPaddingLeft(){
		// prefixBounds is filled in onMeasure, so before the first measure pass this adds nothing.
		return super.getCompoundPaddingLeft() + prefixBounds.width();
	}
	
	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		// getPaint() is the paint used for the text itself, so each setting changed below must be
		// put back or the next text draw would use the hint color and stroke style.
		final int savedColor = getPaint().getColor();
		final float savedStrokeWidth = getPaint().getStrokeWidth();
		final Paint.Style savedStyle = getPaint().getStyle();
		
		getPaint().setColor(getHintTextColors().getDefaultColor());
		
		// The prefix sits at the unextended padding, inside the space added by
		// getCompoundPaddingLeft; adding getScrollX() keeps it in place when the text scrolls
		// horizontally.
		canvas.drawText(mPrefix, getScrollX() + super.getCompoundPaddingLeft(), getBaseline(), getPaint());
		
		// draw bottom line
		canvas.getClipBounds(mRect);
		getPaint().setStrokeWidth(lineWidth);
		getPaint().setStyle(Paint.Style.STROKE);
		getPaint().setColor(lineColor);
		
		canvas.drawLine(super.getCompoundPaddingLeft(), mRect.bottom - lineWidth, mRect.right, mRect.bottom, getPaint());
		
		getPaint().setColor(savedColor);
		getPaint().setStrokeWidth(savedStrokeWidth);
		getPaint().setStyle(savedStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured before super.onMeasure so layout uses the current prefix width; setPrefix
		// requests no layout, so a new prefix only shifts the text at the next measure.
		getPaint().getTextBounds(mPrefix, 0, mPrefix.length(), prefixBounds);
		prefixBounds.right += getPaint().measureText("  ");
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setPrefix(String prefix){
		mPrefix = prefix;
	}
	
	public void setSuffix(String suffix){
		this.suffix = suffix;
	}
}
