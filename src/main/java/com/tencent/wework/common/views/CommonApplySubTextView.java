/*
 * A vertical stack of single TextView lines that shows one text or several texts, one per line.
 * Lines are created on demand and kept in a pool that only grows; lines that are not needed are
 * set to GONE and reused later. ensureLines prepares the first count lines and gives the last of
 * them whatever is left of the line budget. setText and setMultiText fill the prepared lines, and
 * clear empties them all. XML attributes can set the text style, the minimum and maximum line
 * counts and the spacing values.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import java.util.LinkedList;

import unnamed.StyleableAttrs;

public class CommonApplySubTextView extends LinearLayout {
    /**
     * Pool of line views in display order; entries are added to the pool and to this layout
     * together and are never removed.
     */
    private LinkedList<TextView> lines = new LinkedList<TextView>();
    private int minLines = 0;
    private int maxLines = 2;
    private int textStyle = R.style.s10;
    private float topSpacing = 0;
    private float bottomSpacing = 0;
    public CommonApplySubTextView(Context context) {
        super(context);
        init(context,null,0);
    }

    public CommonApplySubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs,0);
    }

    public CommonApplySubTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs,defStyle);
    }
    
    /**
     * Overflowing text ends with an ellipsis. The current style is applied when the line is
     * created, so lines made after setTextAppearance pick up the new style.
     */
    private TextView createLine() {
        TextView line = new ConfigurableTextView(getContext());
        line.setEllipsize(TextUtils.TruncateAt.END);
        applyTextStyle(line,textStyle);
        return line;
    }
    
    private void ensureLines(int count,int maxLines) {
        int currentCount = lines.size();
        if ( currentCount < count ) {
            for ( int i=currentCount;i<count;i++ ) {
                TextView line = createLine();
                lines.add(line);
                addView(line);
            }
        }
        currentCount = lines.size();
        // Lines past count stay in the pool but are collapsed.
        for(int i=count;i<currentCount;i++) {
            TextView line = lines.get(i);
            line.setVisibility(View.GONE);
        }
        // With count 0, no line is made visible.
        if ( count > 0 ) {
            for(int i=0;i<count;i++) {
                TextView line = lines.get(i);
                line.setVisibility(View.VISIBLE);
                line.setMaxLines(1);
                line.setSingleLine(true);
                // Text is cleared here so a reused line shows nothing stale until its caller sets
                // new text.
                line.setText("");
            }
            // 最后一行占用剩余的行数
            TextView line = lines.get(count-1);
            maxLines -= count - 1;
            // Single-line mode is set before the row limits, because turning it off lifts the
            // maximum. setMultiText passes the same number for both arguments, so its last line
            // gets n - (n - 1) = 1 row. setText passes count 1, so its only line gets the whole
            // budget.
            line.setSingleLine(maxLines <= 1);
            line.setMinLines(maxLines);
            line.setMaxLines(maxLines);
        }
    }
    
    private void applyTextStyle(TextView textView,int style) {
        // Style 0 means no style is applied.
        if ( style == 0 || textView == null) {
            return;
        }
        // The single-argument setTextAppearance exists from API 23 (M); older versions need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(style);
        } else {
            textView.setTextAppearance(getContext(), style);
        }
    }
    
    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);
        if ( attrs != null ) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.CommonApplySubTextView);
            // The numbers are positions in the styleable array. Each default is the field's
            // current value, so an attribute that is missing leaves the field unchanged.
            textStyle = a.getResourceId(4, textStyle);
            minLines = a.getInteger(1, minLines);
            maxLines = a.getInteger(0,maxLines);
            topSpacing = a.getDimension(3, topSpacing);
            bottomSpacing = a.getDimension(2, bottomSpacing);
            a.recycle();
        }
    }
    
    public void clear() {
        if ( lines != null ) {
            int size = lines.size();
            for(int i=0;i<size;i++) {
                TextView line = lines.get(i);
                line.setVisibility(i < minLines ? View.INVISIBLE:View.GONE);
                line.setMaxLines(1);
                line.setSingleLine(true);
                line.setText("");
            }
        }
    }
    
    public void setMaxLines(int maxLines) {
        // Stored only; the new value takes effect on the next setText or setMultiText call without
        // an explicit count.
        this.maxLines = maxLines;
    }
    
    public void setMinLines(int minLines) {
        // Read by clear and setText, so it takes effect on their next call.
        this.minLines = minLines;
    }

    public void setMultiText(CharSequence[] texts) {
        setMultiText(texts,maxLines);
    }
    
    public void setMultiText(CharSequence[] texts,int allowedLines) {
        // A null array empties every line instead of leaving old texts visible.
        if ( texts == null ) {
            clear();
            return;
        }
        ensureLines(allowedLines,allowedLines);
        // Texts beyond allowedLines are dropped. With fewer texts than lines, the remaining lines
        // stay visible but empty.
        int length = Math.min(allowedLines, texts.length);
        for(int i=0;i<length;i++) {
            lines.get(i).setText(texts[i]);
        }
    }
    
    public void setText(CharSequence text) {
        setText(text,maxLines);
    }

    public void setText(CharSequence text,int allowedLines) {
        if ( lines == null ) {
            clear();
            return;
        }
        ensureLines(1,allowedLines);
        TextView textView = lines.get(0);
        // ensureLines set this line's minimum to the full budget; it is replaced here by minLines,
        // so with a budget of 2 and minLines 0, a short text takes one row.
        textView.setMinLines(minLines);
        textView.setText(text);
    }
    
    public void setTextAppearance(int resid) {
        textStyle = resid;
        // Restyles the lines that already exist; lines created later read textStyle in createLine.
        for ( TextView line:lines ) {
            applyTextStyle(line,textStyle);
        }
    }
    
    public void setTextColor(int resid) {
        if ( lines != null ) {
            // The value is handed to TextView.setTextColor(int) on each existing line; lines
            // created later do not receive it.
            for ( TextView line:lines ) {
                line.setTextColor(resid);
            }
        }
    }

    public void setTextSize(float size) {
        if ( lines != null ) {
            for ( TextView line:lines ) {
                // Size is in sp and reaches only the lines that already exist.
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }
}
