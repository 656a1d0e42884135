/*
 * An EditText that colors code with regular expressions and draws a line-number gutter on its
 * left. The static highlight method clears color spans on an Editable, then adds color and bold
 * spans in a fixed order of pattern passes; setTextAndHighlight runs it on the editor's own text
 * and turns on gutter drawing. On each draw, onDraw counts the digits of the line count, and when
 * that changes, updatePadding widens the left padding so the text starts after the gutter.
 * setTextSize keeps the number paint and the padding in step with the text size, and touches are
 * refused until setmForbidenTouch(false) is called.
 */
package com.tencent.wework.common.views.codeview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResourceUtil;

public class SyntaxHighlightEditor extends EditText
{
	private static final Pattern newlinePattern = Pattern.compile(".*\\n");
	private static final Pattern literalPattern = Pattern.compile("\\b(true|false|null|undefined|boolean)\\b");
	/**
	 * Word boundaries limit matches to standalone numbers: "42" and "3.14" match, but the "1" in
	 * "x1" does not, because there is no boundary between x and 1.
	 */
	private static final Pattern numberPattern = Pattern.compile("\\b(\\d*[.]?\\d+)\\b");
	private static final Pattern keywordPattern = Pattern.compile("\\b(const|break|continue|Date|do|for|while|if|else|in|out|this|return|function|var|Math|Object|default|case|Arra|class|implements|static|final|interface|property|def|import|package|include|void)\\b");
	private static final Pattern builtinPattern = Pattern.compile("\\b(catch|try|sin|cos|log|sqrt|abs|floor|ceil|PI|length|equal|exec|find|next|ModPE|Block|Entity|Item|Player|Server|Level|new|useItem|newLevel|match|procCmd|chatHook|serverMessageReceiveHook|entityAddedHook|entityRemovedHook|destroyBlock|attackHook|selectLevelHook|leaveGame|modTick|deathHook|startDestroyBlock|blockEventHook|levelEventHook|chatReceiveHook|parseInt|run|ItemCathegory|ChatColor|ParticleType|ArmorType|switch|pop|push|shift|sort|unshift|reverse|splice|concat|indexOf|join|lastIndexOf|slice|toSource|toString|getText|valueOf|filter|every|map|some|forEach|acos|asin|atan|atan2|max|min|random|round|exp|pow|tan|charAt|charCodeAt|replace|search|split|toLocaleTimeString|toLowerCase|toUpperCase|eval|parseFloat|append|toArray|replaceAll|toPrecision|toUTCString|toLocaleString|toExponential|toFixed|substring|substr|SQRT2|LN2|SQRT1_2|LOG10E|LN10|LOG2E|LOG10E|caller|apply|constructor|arity|call|arguments|toLocaleDateString)\\b");
	/**
	 * Matches a block comment lazily up to the first closing marker, even across lines, or a line
	 * comment up to the end of its line.
	 */
	private static final Pattern commentPattern = Pattern.compile("/\\*(?:.|[\\n\\r])*?\\*/|//.*");
	private static final Pattern operatorPattern = Pattern.compile("[\\+\\-\\*\\^\\&\\?\\!\\=\\|\\<\\>\\:\\/]");
	private static final Pattern trailingSpacePattern = Pattern.compile("[\\t ]+$", Pattern.MULTILINE);
	/**
	 * The dot does not cross newlines, so a quoted string only matches when it closes on the same
	 * line.
	 */
	private static final Pattern stringPattern = Pattern.compile("\"(.*?)\"|'(.*?)\'");
	private static final Pattern modifierPattern = Pattern.compile("\\b(public|private|protected)\\b");
	private static final Pattern typePattern = Pattern.compile("\\b(int|long|float|char|byte|double|short)\\b");
	private static final Pattern genericPattern = Pattern.compile("<(.*?)>");
	private Paint paint;
	private Paint numberPaint;
	private Paint backgroundPaint;
	/**
	 * Digit count the gutter is currently sized for; it is 0 until the first draw, and onDraw
	 * compares against it to decide when to call updatePadding.
	 */
	private int mNumberLength;
	private String numberLengthKey = "_numberLength";
	private boolean hasLineNumbers;
	private boolean hasGridLines = true;
	float numberMargin;

	public boolean compactNumbers;
	/** Shown as a preview in a message (not for editing). */
	public boolean previewMode;
	public int numberAlign;

	private ScrollView mScrollView;
	private boolean initialized;
	/**
	 * Last size passed to setTextSize, in the unit that method takes; a repeated equal size is
	 * ignored.
	 */
	private float mTextSize;

	private Context context;

	/**
	 * Left padding in pixels, which equals the gutter width plus the gap before the text.
	 */
	private int gutterWidth;
	private boolean forbidTouch = true;

	public SyntaxHighlightEditor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.hasLineNumbers = true;
		this.compactNumbers = false;
		this.numberAlign = 0;
		this.context = context;

		init();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static float getLineSpacingExtraCompat(Context context, TextView v) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return v.getLineSpacingExtra();
		}
		// Before Jelly Bean the real spacing cannot be read, so a fixed 8dp is used instead.
		return ResourceUtil.dipToPx(8.0f);
	}

	/**
	 * Highlights in place and returns the same Editable; if any pass throws, the spans added so
	 * far stay on it.
	 */
	public static Editable highlight(Editable e)
	{
		try
		{
			clearSpans(e);
			// Empty text only needs its old spans cleared.
			if (e.length() == 0)
			{
				return e;
			}

			// The passes run in a fixed order, which matters where matches overlap (a keyword
			// inside a comment or string), because the spans from both passes stay on that text.
			Matcher m;

			m = numberPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFFBC0000), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = keywordPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFF0096FF), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				e.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = builtinPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFF0046A5), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = literalPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFFBC0000), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = operatorPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFF009B00), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = commentPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFF009B00), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = stringPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFFBC0000), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = modifierPattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFF1F7199), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				e.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			m = typePattern.matcher(e);
			while (m.find())
			{
				e.setSpan(new ForegroundColorSpan(0xFFBC6060), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				e.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		catch (Exception ignored)
		{

		}

		return e;
	}

	/**
	 * Removes only color spans, walking the span array from the last entry to the first.
	 */
	private static void clearSpans(Editable e)
	{
		// remove foreground color spans
		{
			ForegroundColorSpan spans[] = e.getSpans(0, e.length(), ForegroundColorSpan.class);
			for (int n = spans.length; n-- > 0; )
			{
				e.removeSpan(spans[n]);
			}
		}

		// remove background color spans
		{
			BackgroundColorSpan spans[] = e.getSpans(0, e.length(), BackgroundColorSpan.class);
			for (int n = spans.length; n-- > 0; )
			{
				e.removeSpan(spans[n]);
			}
		}
	}

	private void updatePadding()
	{
		// Example at density 2 with a 10px digit width and 2 digits: 30 + 10 + 20 = 60px, or 44px
		// with compactNumbers.
		gutterWidth = (int) (ResourceUtil.dipToPx(15.0f) + numberMargin + mNumberLength * measureDigitWidth(numberPaint));
		if (compactNumbers)
		{
			gutterWidth -= ResourceUtil.dipToPx(8.0f);
		}

		setPadding(gutterWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	/**
	 * Takes the width of "0" as the width of every digit when sizing and aligning the gutter.
	 */
	public static float measureDigitWidth(Paint p)
	{
		float[] widths = new float[1];
		p.getTextWidths("0", widths);
		return widths[0];
	}

	private void init()
	{

		// With grid lines forced off, the grid paint is never created, and the grid branch in
		// onDraw does not run.
		hasGridLines = false;

		if (hasGridLines)
		{
			paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(ResourceUtil.dipToPx(0.5f));
			paint.setColor(0xFF2782D7);
			paint.setAntiAlias(false);
		}

		hasLineNumbers = true;

		if (hasLineNumbers)
		{
			numberPaint = new Paint();
			numberPaint.setStyle(Paint.Style.FILL);
			numberPaint.setTextSize(32);
			numberPaint.setColor(0xFFB2B2B2);
			numberPaint.setAntiAlias(false);
			gutterWidth = getPaddingLeft();
			backgroundPaint = new Paint();
			backgroundPaint.setStyle(Paint.Style.FILL);
			backgroundPaint.setColor(ResourceUtil.getColor(R.color.code_bg));
		}

		// Has to be set before setTextSize below, because that call runs updatePadding, which
		// reads numberMargin.
		numberMargin = ResourceUtil.dipToPx(5.0f);
		// Goes through the override: mTextSize is still 0, so the number paint is resized to the
		// text's pixel size and the padding is computed.
		setTextSize(16);
		setTypeface(Typeface.MONOSPACE);
	}

	/**
	 * Zero and negative numbers give 0; 123 gives 3.
	 */
	private int countDigits(int number)
	{
		int ctr = 0;
		while (number > 0)
		{
			number /= 10;
			ctr++;
		}

		return ctr;
	}

	/**
	 * Empty text keeps whatever the editor already shows; the text is highlighted either way.
	 */
	public void setTextAndHighlight(CharSequence text)
	{
		if (!TextUtils.isEmpty(text))
		{
			setText(text);
		}
		// onDraw draws no gutter until this flag is set.
		initialized = true;
		highlight(getText());
	}

	@Override
	public Editable getText()
	{
		return super.getText();
	}

	public float getTextSizeSP()
	{
		return mTextSize;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The finally block makes super.onDraw run even on the early returns below.
		try
		{

			if (!hasGridLines && !hasLineNumbers)
			{
				return;
			}

			if (!initialized)
			{
				return;
			}

			int lineCount = getLineCount();
			int lineHeight = getLineHeight();
			int start = 0;

			if (mScrollView != null)
			{
				// begin a little above the visible area
				start = (mScrollView.getScrollY() - getPaddingTop()) / lineHeight - 50;
				if (start < 0) start = 0;
			}
			int displayCount = ResourceUtil.getScreenHeight() / lineHeight;

			if (hasLineNumbers)
			{
				int gutterDigits = countDigits(lineCount);
				// The gutter is always at least two digits wide: 7 lines still give 2, while going
				// from 99 to 100 lines widens it.
				if (gutterDigits <= 2)
				{
					gutterDigits = 2;
				}

				if (gutterDigits != mNumberLength)
				{

					mNumberLength = gutterDigits;
					updatePadding();
				}
				// The rectangle extends 600dp above the top and below the screen height, and stops
				// numberMargin short of the text.
				canvas.drawRect(new Rect(0, 0 - ResourceUtil.dipToPx(600.0f), gutterWidth - (int) numberMargin, ResourceUtil.getScreenHeight() + 0 + ResourceUtil.dipToPx(600.0f)), backgroundPaint);
				float numberWidth = measureDigitWidth(numberPaint);

				String c;
				for (int i = start; i < lineCount; i++)
				{
					c = i + 1 + "";

					canvas.drawText(c, (int) (gutterWidth - numberMargin - ResourceUtil.dipToPx(15.0f) / 2 - countDigits(i + 1) * numberWidth), getLineHeight() * (i + 1) - (getLineHeight() / 8), numberPaint);

				}
			}

			if (hasGridLines)
			{
				for (int i = start; i < lineCount; i++)
				{
					// Draws a line under each text line, moved up by half the extra line spacing.
					canvas.drawLine(0, getPaddingTop() - getLineSpacingExtraCompat(context, this) / 2 + lineHeight * (i + 1), getWidth(), lineHeight * (i + 1) + (getPaddingTop() - getLineSpacingExtraCompat(context, this) / 2), paint);
				}
			}
		}
		finally
		{
			super.onDraw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// With the default true, returning false leaves the touch unconsumed, so the view cannot
		// be edited or focused by touch.
		if(forbidTouch){
			return false;
		}else{
			return super.onTouchEvent(event);
		}
	}

	public void setScrollView(ScrollView mScrollView)
	{
		this.mScrollView = mScrollView;
	}

	@Override
	public void setTextSize(float size)
	{
		// This overrides only the float setter, which TextView takes as sp, while getTextSize
		// returns pixels, so the number paint gets the pixel size.
		if (size != mTextSize)
		{
			super.setTextSize(size);
			mTextSize = size;
			if (hasLineNumbers)
			{
				numberPaint.setTextSize(getTextSize());
				updatePadding();
			}
		}
	}

	public void setmForbidenTouch(boolean forbidenTouch){
		this.forbidTouch = forbidenTouch;
	}
}
