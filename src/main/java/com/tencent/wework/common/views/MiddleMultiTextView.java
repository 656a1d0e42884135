/*
 * Cuts text that runs past one line out of its middle, putting " ... " in place of the removed run
 * so the start and end stay visible. It runs after the normal measure pass, and any link span set
 * through setExtraLinkSpan is held aside and appended again so it stays at the end.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

public class MiddleMultiTextView extends TextView {
	/**
	 * Matches the five characters of the " ... " marker put in by ellipsizeMiddle.
	 */
	private final int reservedLength = 5; /* 预留空位长度(字符长度)，用于截取中间换行 */
	private SpannableString extraLinkSpan = null;

	public MiddleMultiTextView(Context context) {
		this(context, null);
	}

	public MiddleMultiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/* 获取控件中可见文本长度 */
	private int getVisibleLength() {
		int lineStart = getLayout().getLineStart(0);
		int lineCount = getLayout().getLineCount();
		int maxLines = getMaxLines();
		// Counts lines up to maxLines when that is positive and smaller than the line count,
		// otherwise all lines.
		int lastLine = (maxLines > 0 && maxLines < lineCount) ? maxLines : lineCount;
		int lineEnd = getLayout().getLineEnd(lastLine - 1);
		String visible = getText().toString().substring(lineStart, lineEnd);
		return visible.length();
	}

	private String ellipsizeMiddle(String text, int strLenMax, int appendLen) {
		if (text == null)
			return null;
		else if (strLenMax < 1)
			return text;
		else if (text.length() <= strLenMax)
			return text;
		else if(strLenMax == 1)
			return new StringBuilder().append(text.substring(0, 1)).append("...").toString();
		else {
			// Removes tailLen characters around the middle; e.g. length 20 with strLenMax 10 keeps
			// substring(0, 5) and substring(15), giving 5 + 5 characters plus the marker.
			int headLen = (int) Math.ceil(text.length() / 2);
			int tailLen = text.length() - strLenMax;
			
			StringBuilder sb = new StringBuilder();
			sb.append(text.substring(0, headLen - (int) Math.ceil(tailLen / 2)));
			sb.append(" ... ");
			sb.append(text.substring(headLen + (tailLen - (int) Math.ceil(tailLen / 2))));
			return sb.toString();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 需要在这里判断是否超过了一行，将超出的部分用省略号表示
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Text that fits on one line is left as it is.
		if (getLineCount() > 1) {
			
			// 为了将附加的链接文本一直保持在末尾，截取时保留该部分
			int appendLen = 0;
			if(this.extraLinkSpan != null){
				appendLen = this.extraLinkSpan.toString().length();
			}
			
			int mTextLength = getText().length();
			int mVisibleLength = getVisibleLength();
			if(mTextLength > mVisibleLength){
				// Example: 40 visible characters and a 6-character link leave 40 - 5 - 6 = 29 for
				// the shortened plain text.
				int strLenMax = mVisibleLength - reservedLength - appendLen;
				String plainText = getText().toString().substring(0, mTextLength - appendLen);
				// The link is cut off before shortening and appended back afterwards, so it is
				// never split.
				setText(ellipsizeMiddle(plainText, strLenMax, appendLen)); // 按新的字符串长度重新设置
				if(this.extraLinkSpan != null){
					append(extraLinkSpan);
				}
			}
		}
	}

	public void setExtraLinkSpan(SpannableString s) {
		extraLinkSpan = s;
	}
}
