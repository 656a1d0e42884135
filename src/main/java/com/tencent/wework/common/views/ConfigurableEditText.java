/*
 * An EditText whose text, text size and compound drawables go through a TextViewStyler, while a
 * ViewGroupLayoutHelper draws dividers around it and adjusts its measure specs. init builds both
 * helpers, applies the max-length attribute from XML, and then calls the initData and initView
 * hooks. The Raw methods reach plain EditText behavior, bypassing the styler. Pasting first offers
 * an image or file intent from the clipboard to a ContextActionListener; otherwise it flattens the
 * clipboard to plain text for the normal paste. A date-appoint mode keeps the caret from resting
 * before a set character index.
 */
package com.tencent.wework.common.views;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView.BufferType;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.ConfigurableText;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;
import unnamed.TextViewStyler;

public class ConfigurableEditText extends EditText implements ConfigurableText {
    private boolean dateAppointEnabled = false; // 开启时不允许修改之前的内容
    /**
     * Character index before which the caret may not rest while date-appoint mode is on; the
     * default 0 never triggers, since selection indices are never negative.
     */
    private int selectionLimit = 0;
    private TextViewStyler configurableHelper;
    private float drawableSpanScaleRate = 1.2F;
    private ViewGroupLayoutHelper layoutHelper;
    private ContextActionListener contextActionListener;
    /**
     * Stays Integer.MAX_VALUE, with no length filter installed, unless the XML sets the max-length
     * attribute.
     */
    private int maxLength = Integer.MAX_VALUE;

    public ConfigurableEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ConfigurableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ConfigurableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        configurableHelper = new TextViewStyler(this, context, attrs, defStyle);
        layoutHelper = new ViewGroupLayoutHelper(context, attrs);

        if ((attrs != null) && (context != null)) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.CONFIGURABLE_EDIT_TEXT);

            int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    // max length attribute
                    case 3:
                        // The value defaults to the current maxLength, and the new LengthFilter
                        // replaces every filter set before; with 20, input beyond 20 characters is
                        // dropped.
                        maxLength = a.getInt(attr, maxLength);
                        setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                maxLength)});
                        break;
                }
            }

            // recycle returns the TypedArray for reuse, so it must not be read afterwards.
            a.recycle();
        }
        initData(context, attrs);
        initView();
    }

    public void setRawCompoundDrawables(Drawable left, Drawable top, Drawable right,
                                        Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setRawText(CharSequence text, BufferType type) {
        // Null text is ignored, leaving the current text in place; a null type uses the
        // single-argument setText.
        if (text == null) {
            return;
        }

        if (type == null) {
            super.setText(text);
        } else {
            super.setText(text, type);
        }
    }

    public void setExtraPadding(boolean hasExtraPaddingStart, int paddingTop,
                                boolean hasExtraPaddingEnd, int paddingBottom) {
        int paddingLeft = hasExtraPaddingStart ? ResourceUtil.dip2px(0.3f)
                : 0;
        int paddingRight = hasExtraPaddingEnd ? ResourceUtil.dip2px(0.3f)
                : 0;

        // The values go to the layout helper's divider sizes, not to the view's own padding; each
        // enabled side gets 0.3 dp.
        setPaddingValues(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public float getRawTextSize() {
        return super.getTextSize();
    }

    public CharSequence getRawText() {
        return super.getText();
    }

    /** The text the user typed. */
    public CharSequence getInputText() {
        return getText();
    }

    public Drawable[] getRawCompoundDrawables() {
        return super.getCompoundDrawables();
    }

    public boolean pasteFromClipboard() {
        Logger.d("ConfigurableEditText" ,"onContentPaste");

        ClipboardManager clipboard = ResourceUtil.getClipboardManager();
        ClipData cd = clipboard.getPrimaryClip();

        // When getPrimaryClip gives null, this returns false with nothing changed.
        if (cd == null) {
            return false;
        }

        ClipDescription description = cd.getDescription();
        // dataInfo only collects a description of the clip for the log line at the end.
        String dataInfo = StringUtil.join(new Object []{
                "cd.getDescription()", description,
                "cd.getItemCount()", String.valueOf(cd.getItemCount()),
        });

        boolean matched = false;

        try {
            // Intents are searched for only when the clip declares an image or file MIME type.
            if ((description != null)
                    && (description.hasMimeType("image/*")
                    || description.hasMimeType("file/*"))) {
                for (int i = 0; i < cd.getItemCount(); ++i) {
                    ClipData.Item item = cd.getItemAt(i);

                    dataInfo = StringUtil.join(new Object []{
                            dataInfo,
                            "item.getIntent()", item.getIntent() == null ? "(null)" : item.getIntent().toString(),
                            "item.getText()", item.getText(),
                            "item.getUri()", item.getUri() == null ? "(null)" : item.getUri().toString()
                    });

                    Intent intent = item.getIntent();
                    // Only the first item whose intent has a non-empty type and carries the
                    // styler's clip-data extra is handled, and only when a listener is set.
                    // Finding it counts as a match and ends the loop.
                    if ((contextActionListener != null)
                            && (intent != null)
                            && !TextUtils.isEmpty(intent.getType())
                            && intent.hasExtra(TextViewStyler.EXTRA_CLIP_DATA)) {
                        if (ClipDescription.compareMimeTypes(intent.getType(), "image/*")) {
                            contextActionListener.onIntentReceived(intent);
                        } else if (ClipDescription.compareMimeTypes(intent.getType(), "file/*")) {
                            contextActionListener.onIntentReceived(intent);
                        }
                        matched = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while reading items falls back to the plain-text path below.
            matched = false;
            Logger.d("ConfigurableEditText" ,"onContentPaste: ", e);
        }

        // When nothing matched, the text of every item is joined and written back as one
        // plain-text clip. False is then returned, so onTextContextMenuItem lets the normal paste
        // insert it; items "ab", a non-text item and "cd" give "abcd".
        if (!matched) {
            CharSequence text = "";
            for (int i = 0; i < cd.getItemCount(); ++i) {
                CharSequence itemText = cd.getItemAt(i).getText();
                if (itemText != null) {
                    text = TextUtils.concat(new CharSequence[]{text, itemText});
                }
            }

            clipboard.setPrimaryClip(ClipData.newPlainText("ConfigurableEditText", text));
        }

        Logger.d("ConfigurableEditText" ,"onContentPaste", dataInfo);

        return matched;
    }

    public void setSpacing(int paddingTop, int paddingBottom) {
        layoutHelper.setDividerHeights(paddingTop, paddingBottom);
        invalidate();
    }

    /** Shows the top and bottom dividers: each one shown is 0.3 dp high, a hidden one 0. */
    public void setDividersVisible(boolean top, boolean bottom) {
        setSpacing(top ? ResourceUtil.dip2px(0.3f) : 0, bottom ? ResourceUtil.dip2px(0.3f) : 0);
    }

    public float getDrawableSpanScalRate() {
        return drawableSpanScaleRate;
    }

    public int getFontLevel() {
        return configurableHelper.getFontLevel();
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
    }


    public void setRawTextSize(int unit, float size) {
        super.setTextSize(unit, size);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dividers are drawn after the text, so they lie on top of it.
        layoutHelper.drawTopDivider(canvas, getMeasuredWidth());
        layoutHelper.drawBottomDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
        layoutHelper.drawRightDivider(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs pass through the layout helper before the normal measure, so the helper
        // decides what the normal measure receives.
        super.onMeasure(layoutHelper.measureWidthSpec(widthMeasureSpec), layoutHelper.measureHeightSpec(heightMeasureSpec));
    }

    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Logger.d("dev_user" ,"onSelectionChanged:,start:" + selStart + ",end:" + selEnd);

        // Example: with a limit of 5, a tap at index 2 moves the caret to the end of the text; a
        // selection whose ends are both at or past 5 is left alone.
        if (dateAppointEnabled && (selStart < selectionLimit || selEnd < selectionLimit)) {
            setSelection(getText().length());
        }
    }

    public boolean onTextContextMenuItem(int id) {
        boolean consumed = false;
        switch (id) {
            // Only paste is intercepted. If pasteFromClipboard handled an intent, the event is
            // consumed; otherwise the standard handler runs, which also pastes the flattened text.
            case android.R.id.paste:
                consumed = pasteFromClipboard();
                break;
        }

        if (consumed) {
            return true;
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The helper is still null while the EditText super constructor runs, since TextView can
        // call these overridden methods before init, so the plain path is used then.
        if (configurableHelper == null) {
            super.setCompoundDrawables(left, top, right, bottom);
        } else {
            configurableHelper.setCompoundDrawables(left, top, right, bottom);
        }
    }

    public void setConfigurable(boolean configurable) {
        configurableHelper.setConfigurable(configurable);
    }

    public void setDateAppointStatus(boolean enabled, int leastInt) {
        dateAppointEnabled = enabled;
        // Both values are read only in onSelectionChanged, so they take effect on the next caret
        // move.
        selectionLimit = leastInt;
    }

    public void setDrawableConfigurable(boolean configurable) {
        if (configurableHelper != null) {
            configurableHelper.setDrawableConfigurable(configurable);
        }
    }

    public void setDrawableSpanScalRate(float rate) {
        this.drawableSpanScaleRate = rate;
    }

    public void setFontLevel(int fontEnum) {
        configurableHelper.setFontLevel(fontEnum);
    }

    public void setOnContextActionCallback(ContextActionListener listener) {
        this.contextActionListener = listener;
    }

    public void setText(CharSequence text, BufferType type) {
        // Null is dropped, so setText(null) leaves the old text rather than clearing it.
        if (text == null) {
            return;
        }

        if (configurableHelper == null) {
            super.setText(text, type);
        } else {
            configurableHelper.setText(text, type);
        }

        Logger.info("ConfigurableEditText" ,"setText", type, getTextSize(), text);
    }

    public void setTextSize(int unit, float size) {
        if (configurableHelper == null) {
            super.setTextSize(unit, size);
        } else {
            configurableHelper.setTextSize(unit, size);
        }
    }

    public void setPaddingValues(final int paddingLeft, final int paddingTop, final int paddingRight, final int paddingBottom) {
        // Like setExtraPadding, this stores divider sizes in the helper rather than view padding,
        // and invalidate redraws them.
        layoutHelper.setDividers(paddingLeft, paddingTop, paddingRight, paddingBottom);
        invalidate();
    }

    public void setExtraSpacing(final boolean hasExtraSpacingTop, final boolean hasExtraSpacingBottom) {
        int paddingTop = hasExtraSpacingTop ? ResourceUtil.dip2px(0.3f) : 0;
        int paddingBottom = hasExtraSpacingBottom ? ResourceUtil.dip2px(0.3f) : 0;

        setSpacing(paddingTop, paddingBottom);
    }

    public interface ContextActionListener {
        void onIntentReceived(Intent intent);
    }


}
