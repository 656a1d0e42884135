/*
 * A form row that pairs a label with an editable text field, plus top and bottom dividers, an
 * optional right icon and a highlight overlay. The constructor inflates the row layout, binds the
 * child views and then applies XML attributes through the same public setters that callers use.
 * Those setters therefore work only after the views are bound. The highlight overlay and its
 * animation are created lazily on the first setHighlight call, and onSizeChanged keeps the overlay
 * as tall as the row.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import unnamed.BaseHighlightAnimation;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;

public class CommonEditTextItemView extends RelativeLayout {
    private TextView labelView = null;
    private EditText contentEditText = null;
    private View topDivider = null;
    private View bottomDivider = null;
    /**
     * Null until the first setHighlight call inflates it from a stub.
     */
    private View highlightView;
    /**
     * Created once by setHighlight and reused on later calls; its listener hides highlightView
     * when a run ends.
     */
    private Animation mAnimation;
    private ImageView rightIconView;

    public CommonEditTextItemView(Context context) {
        this(context, null);
    }

    public CommonEditTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so the findViewById calls below find the row's children.
        LayoutInflater.from(getContext()).inflate(R.layout.void_common_edittext_item_view, this, true);
        topDivider = findViewById(R.id.czu);
        labelView = (TextView) findViewById(R.id.chr);
        contentEditText = (EditText) findViewById(R.id.chq);
        rightIconView = (ImageView) findViewById(R.id.cia);
        bottomDivider = findViewById(R.id.chm);
        setBackgroundRes(R.drawable.bpb);
        // Attributes are applied after the children are bound because every setter called in the
        // loop dereferences a child view.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.CommonEditTextItemView, 0, 0);
        int count = a.getIndexCount();
        // Only attributes set in XML are visited, and each styleable index maps to one setter. For
        // example, index 6 is read as a pixel size for the label width, and index 2 is the length
        // limit with 32767 as the fallback value.
        for (int i = 0; i < count; i++) {
            int attribute = a.getIndex(i);
            if (attribute == 6) {
                setLableWidth(a.getDimensionPixelSize(attribute, 0));
            } else if (attribute == 5) {
                setLabel(a.getString(attribute));
            } else if (attribute == 3) {
                setContentEditText(a.getString(attribute));
            }  else if (attribute == 4) {
                setContentEditTextHint(a.getString(attribute));
            } else if (attribute == 1) {
                setContentInputType(a.getString(attribute));
            } else if (attribute == 0) {
                setContentImeOptions(a.getInteger(attribute, 0));
            } else if (attribute == 2) {
                setContentLengthLimit(a.getInteger(attribute, 32767));
            }
        }
        // The typed array goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    /**
     * Maps an input-type name from XML to the integer passed to EditText.setInputType, and empty
     * or unrecognised names give 1. Example: "textPhoneNumber" returns 195, while "number" falls
     * through to 1.
     */
    private int resolveInputType(String inputTypeString) {
        if (StringUtil.isEmpty(inputTypeString)) {
            return 1;
        }
        if (inputTypeString.equals("textPassword")) {
            return 129;
        }
        if (inputTypeString.equals("textPhoneNumber")) {
            return 195;
        }
        if (inputTypeString.equals("textEmailAddress")) {
            return 33;
        }
        return 1;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        contentEditText.addTextChangedListener(watcher);
    }

    public void setTopDividerVisible(boolean visible) {
        if (visible) {
            topDivider.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the divider's left margin from one of two dimension resources and writes the params
     * back with setLayoutParams so the change takes effect in the next layout pass.
     */
    public void setBottomDividerIndent(boolean indented) {
        if (labelView == null && contentEditText == null) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) bottomDivider.getLayoutParams();
        if (indented) {
            params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.aaz);
        } else {
            params.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.ab0);
        }
        bottomDivider.setLayoutParams(params);
    }

    /**
     * Shows the bottom divider in its indented form (fullWidth false) or hides it.
     */
    public void setBottomDividerShown(boolean show) {
        setBottomDividerVisible(show, false);
    }

    /**
     * Never returns null: a missing edit text or a null Editable yields an empty string.
     */
    public String getContentEditText() {
        if (contentEditText == null) {
            return "";
        }
        if (contentEditText.getText() == null) {
            return "";
        }
        return contentEditText.getText().toString();
    }

    public EditText getContentEditTextView() {
        return contentEditText;
    }

    public CharSequence getLabel() {
        return labelView.getText();
    }

    /**
     * Keeps the highlight overlay as tall as the row on every resize, since setHighlight sizes it
     * only once, when it is inflated.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ViewUtils.setHeight(highlightView, h);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundDrawable(ResourceUtil.getDrawable(resId));
    }

    public void setBottomDividerColor(int color) {
        bottomDivider.setBackgroundColor(color);
    }

    /**
     * Null and empty input both clear the field to an empty string.
     */
    public void setContentEditText(CharSequence contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            contentEditText.setText(contentText);
        } else {
            contentEditText.setText("");
        }
    }

    public void setContentEditTextColor(int color) {
        contentEditText.setTextColor(color);
    }

    public void setContentEditTextHint(String hint) {
        contentEditText.setHint(hint);
    }

    public void setContentEditTextHintColor(int color) {
        contentEditText.setHintTextColor(color);
    }

    /**
     * Converts margin with ResourceUtil.toPixels, then drops the RIGHT_OF rule so the edit text no
     * longer follows the label and pins it to the parent's left edge. Here -1 is RelativeLayout's
     * value for a true rule.
     */
    public void setContentEditTextLeftMargin(int margin) {
        RelativeLayout.LayoutParams editTextLayoutParams = (RelativeLayout.LayoutParams) contentEditText.getLayoutParams();
        editTextLayoutParams.leftMargin = ResourceUtil.toPixels(margin);
        editTextLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
        editTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        contentEditText.setLayoutParams(editTextLayoutParams);
    }

    public void setContentImeOptions(int imeOptions) {
        contentEditText.setImeOptions(imeOptions);
    }

    public void setContentInputType(String inputTypeString) {
        int inputType = resolveInputType(inputTypeString);
        contentEditText.setInputType(inputType);
    }

    /**
     * Replaces the whole filter array with a single length filter, so any filter set earlier on
     * the edit text is dropped.
     */
    public void setContentLengthLimit(int length) {
        if (contentEditText == null) {
            return;
        }
        LengthFilter[] filters = {new LengthFilter(length)};
        contentEditText.setFilters(filters);
    }

    /**
     * Places the cursor at the length of content, not where content occurs, capped at the current
     * text length. Example: content "hello" (5) with field text "hi" (2) puts the cursor at 2, and
     * null or empty content puts it at 0. Exceptions are logged rather than thrown.
     */
    public void setContentSelection(String content) {
        try {
            int length;
            if (StringUtil.isEmpty(content)) {
                length = 0;
            } else {
                length = content.length();
            }
            if (length > contentEditText.getText().length()) {
                length = contentEditText.getText().length();
            }
            contentEditText.setSelection(length);
        } catch (Exception e) {
            Logger.t("CommonEditTextItemView", new Object[]{"setContentSelection: ", e});
        }
    }

    /**
     * Recolours label and content with one colour resource; the views remain enabled.
     */
    public void setDisableType() {
        setLabelColor(ResourceUtil.getColor(R.color.iz));
        setContentEditTextColor(ResourceUtil.getColor(R.color.iz));
    }

    /**
     * Only the label and edit text change state; super.setEnabled is not called, so this layout's
     * own enabled flag is left as it was.
     */
    public void setEnabled(boolean enable) {
        labelView.setEnabled(enable);
        contentEditText.setEnabled(enable);
    }

    public void setHighlight(boolean isHighlight) {
        if (mAnimation == null) {
            mAnimation = new HighlightAnimation();
            mAnimation.setAnimationListener(new AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    ViewUtils.hideView(CommonEditTextItemView.this.highlightView);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
        if (highlightView == null) {
            // The overlay comes from a stub and is sized to the row's current measured height,
            // which is 0 if the row has not been measured yet; onSizeChanged corrects it later.
            highlightView = ViewUtils.inflateStub(this, 2131305322, R.id.bbs);
            ViewUtils.setHeight(highlightView, getMeasuredHeight());
        }
        if (highlightView != null) {
            highlightView.setBackgroundResource(R.color.gs);
        }
        // The animation is started or cleared only when ViewUtils.showView returns true, and the
        // end listener above hides the overlay again after a run.
        if (ViewUtils.showView(highlightView)) {
            if (isHighlight) {
                highlightView.startAnimation(mAnimation);
            } else {
                highlightView.clearAnimation();
            }
        }
    }

    public void setLabel(String labelText) {
        labelView.setText(labelText);
    }

    public void setLabelColor(int color) {
        labelView.setTextColor(color);
    }

    public void setLabelShow(boolean visible) {
        labelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLableWidth(int width) {
        labelView.setWidth(width);
    }

    /**
     * Wraps the listener so that a null listener makes every editor action report false (not
     * handled).
     */
    public void setOnContentEditorActionListener(final OnEditorActionListener actionListener) {
        contentEditText.setOnEditorActionListener(new OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionListener != null) {
                    return actionListener.onEditorAction(v, actionId, event);
                }
                return false;
            }
        });
    }

    public void setOnContentEditorFocusChangeListener(OnFocusChangeListener listener) {
        contentEditText.setOnFocusChangeListener(listener);
    }

    public void setOnRightIconClickListener(OnClickListener listener) {
        rightIconView.setOnClickListener(listener);
    }

    /**
     * A positive id sets and shows the icon; 0 or a negative id only hides it and keeps the
     * previous image.
     */
    public void setRightIconView(int resId) {
        if (resId > 0) {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(View.VISIBLE);
            return;
        }
        rightIconView.setVisibility(View.GONE);
    }

    /**
     * When visible, fullWidth chooses between ViewUtils.setMargins with a first argument of 0 and
     * the indented margin from setBottomDividerIndent. When hidden, the margin is left as it was.
     */
    public void setBottomDividerVisible(boolean visible, boolean fullWidth) {
        if (visible) {
            bottomDivider.setVisibility(View.VISIBLE);
            if (fullWidth) {
                ViewUtils.setMargins(bottomDivider, 0, -1, -1, -1);
            } else {
                setBottomDividerIndent(true);
            }
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public static class HighlightAnimation extends BaseHighlightAnimation {}

    /** Same as setBottomDividerShown. */
    public void setDividerVisible(boolean visible) {
        setBottomDividerShown(visible);
    }

    /** Turns the keyboard's auto-correction and suggestions off (true) or back on. */
    public void setAutoCorrectDisabled(boolean disabled) {
        // Edits the existing input-type bit flags so the class and variation set by
        // setContentInputType are kept.
        EditText edit = getContentEditTextView();
        int type = edit.getInputType();
        if (disabled) {
            type = (type & ~android.text.InputType.TYPE_TEXT_FLAG_AUTO_CORRECT) | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        } else {
            type = type & ~android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }
        edit.setInputType(type);
    }

    /** Aligns the content to the left (true) or to the right. */
    public void setContentAlignLeft(boolean left) {
        // START and END follow the layout direction, so in a right-to-left layout the left-aligned
        // content sits on the right; vertical centring is kept in both cases.
        getContentEditTextView().setGravity((left ? android.view.Gravity.START : android.view.Gravity.END) | android.view.Gravity.CENTER_VERTICAL);
    }
}
