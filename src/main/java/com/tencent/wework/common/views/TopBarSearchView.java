/*
 * Wraps a search field and a delete icon inflated into this layout, and passes the field's text
 * events on to one outside TextWatcher while showing the delete icon only when the field has text.
 * The constructor inflates and binds the two views, but listeners are attached only in initView,
 * which runs from onFinishInflate. The focusCleared flag is shared by the focus listener,
 * clearInputFocus, requestSearchFocus and setTextWatcher, and it decides whether gaining focus
 * pops up the soft keyboard. clear() swaps the outside watcher out briefly, and in onTextChanged
 * the watcher is called after the icon update.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceUtil;

public class TopBarSearchView extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    private EditText mEditText = null;
    private ImageView deleteView = null;
    /**
     * Outside listener that receives every text event forwarded from the field; while null, events
     * stop here.
     */
    private TextWatcher mTextWatcher = null;
    /**
     * When false, gaining focus and setTextWatcher leave the keyboard down; requestSearchFocus
     * still shows it.
     */
    private boolean mIsAutoShowSoftInput = true;
    // Set when focus is cleared on purpose, so regaining focus does not pop up the soft keyboard
    private boolean focusCleared = false;
    private OnTopBarIconClickListener topBarIconClickListener;
    private OnTouchListener mOnTouchListener = null;

    public TopBarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(getContext()));
        this.focusCleared = false;
        bindView();
        initData(getContext(), attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(2131495657, this);
        return null;
    }

    public void bindView() {
        this.mEditText = (EditText) findViewById(2131303349);
        this.deleteView = (ImageView) findViewById(2131303348);
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        this.deleteView.setOnClickListener(this);
        // Gaining focus shows the keyboard unless focus was cleared on purpose or auto-show is
        // off; losing focus always hides it.
        this.mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TopBarSearchView.this.focusCleared && TopBarSearchView.this.mIsAutoShowSoftInput) {
                        ResourceUtil.showSoftInput(TopBarSearchView.this.mEditText);
                        return;
                    }
                    return;
                }
                ResourceUtil.hideSoftInput(TopBarSearchView.this.mEditText);
            }
        });
        this.mEditText.addTextChangedListener(this);
        this.mEditText.setOnTouchListener(this);
    }

    /**
     * Sets the flag before clearing focus, so if the field regains focus later the listener keeps
     * the keyboard down. Does nothing when the field was not bound.
     */
    public void clearInputFocus() {
        if (this.mEditText != null) {
            this.focusCleared = true;
            this.mEditText.clearFocus();
        }
    }

    /**
     * Resets the flag first so the focus listener may show the keyboard too, then shows it
     * explicitly, which happens even when auto-show is off.
     */
    public void requestSearchFocus() {
        if (this.mEditText != null) {
            this.focusCleared = false;
            this.mEditText.requestFocus();
            ResourceUtil.showSoftInput(this.mEditText);
        }
    }

    public void setIsAutoShowSoftInput(boolean isAutoShow) {
        this.mIsAutoShowSoftInput = isAutoShow;
    }

    public interface OnTopBarIconClickListener {
        void onTopBarIconClick();
    }

    public void onClick(View v) {
        // Only the delete icon sends clicks here. Emptying through setText notifies the outside
        // watcher, unlike clear(), and then the icon listener is told.
        if (v.getId() == 2131303348) {
            this.mEditText.setText("");
            if (this.topBarIconClickListener != null) {
                this.topBarIconClickListener.onTopBarIconClick();
            }
        }
    }

    public ImageView getDeleteView() {
        return this.deleteView;
    }

    public EditText getEditText() {
        return this.mEditText;
    }

    /**
     * Replaces the watcher, re-arms keyboard auto-show, and opens the keyboard at once when the
     * field is empty and auto-show is on. A hintId of -1 keeps the current hint; any other value
     * goes to setHint as a resource id.
     */
    public void setTextWatcher(TextWatcher textWatcher, int hintId) {
        this.mTextWatcher = textWatcher;
        this.focusCleared = false;
        if (this.mEditText.getText().length() <= 0 && this.mIsAutoShowSoftInput) {
            ResourceUtil.showSoftInput(this.mEditText);
        }
        if (hintId != -1) {
            this.mEditText.setHint(hintId);
        }
    }

    public String getSearchKey() {
        return this.mEditText.getText().toString();
    }

    public void setSearchKey(String searchKey) {
        this.mEditText.setText(searchKey);
        // Moves the cursor to the end, e.g. "abc" puts it at 3; a null key skips this step.
        if (searchKey != null) {
            this.mEditText.setSelection(searchKey.length());
        }
    }

    /**
     * Detaches the outside watcher while emptying the field, so it hears none of the three
     * callbacks; onTextChanged still runs and hides the delete icon. The watcher is restored
     * afterwards.
     */
    public void clear() {
        TextWatcher watcher = this.mTextWatcher;
        this.mTextWatcher = null;
        if (this.mEditText != null) {
            this.mEditText.setText("");
        }
        this.mTextWatcher = watcher;
    }

    public void setEditTextColor(int color) {
        this.mEditText.setTextColor(color);
    }

    public void afterTextChanged(Editable s) {
        if (this.mTextWatcher != null) {
            this.mTextWatcher.afterTextChanged(s);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.mTextWatcher != null) {
            this.mTextWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility follows the EditText's whole text, not the changed range.
        if (this.mEditText.getText().length() > 0) {
            this.deleteView.setVisibility(View.VISIBLE);
        } else {
            this.deleteView.setVisibility(View.GONE);
        }
        if (this.mTextWatcher != null) {
            this.mTextWatcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * initView needs the views bound in the constructor, so listener setup waits until inflation
     * has finished.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setOnTopBarIconClickListener(OnTopBarIconClickListener listener) {
        this.topBarIconClickListener = listener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        if (this.mEditText != null) {
            this.mEditText.setOnEditorActionListener(listener);
        }
    }

    public void setSearchTextOnTouchListener(OnTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    /**
     * Returning false when no listener is set lets the field handle the touch as usual.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (this.mOnTouchListener != null) {
            return this.mOnTouchListener.onTouch(v, event);
        }
        return false;
    }
}
