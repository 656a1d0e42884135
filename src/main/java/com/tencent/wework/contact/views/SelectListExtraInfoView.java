/*
 * A list row with a check box, a main text and a sub text, which reports taps through a Callback.
 * A tap on the main text or on the check box asks onCheckedChanged, passing the current checked
 * state, and sets the box to the returned value. A tap on the sub text calls onSubContentClicked.
 * Children are looked up by id on each call, and each step is skipped when a child is absent.
 * Click listeners are attached only in setCallback.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonListCheckBox;
import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;

public final class SelectListExtraInfoView extends BaseRelativeLayout implements View.OnClickListener {
    /**
     * Holds the Callback type; the private constructor makes this field the only instance.
     */
    public static final Companion Companion = new Companion();
    private static final String TAG = "SelectListChatRecordView";
    private Companion.Callback callback;

    public final Companion.Callback getCallback() {
        return this.callback;
    }

    public static final class Companion {
        private Companion() {
        }

        public interface Callback {
            /**
             * The returned value becomes the check box's new state, so returning the argument
             * unchanged leaves it as it was.
             */
            boolean onCheckedChanged(boolean checked);

            void onSubContentClicked();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(2131495667, (ViewGroup) this);
    }

    @Override
    public void initView() {
        super.initView();
        setDivider(0, ResourceUtil.getDimensionPixelSize(2131165917), 0, 0);
    }

    public SelectListExtraInfoView(Context context) {
        super(context);
    }

    public SelectListExtraInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Does nothing if the layout has no check box.
     */
    public final void setChecked(boolean checked) {
        CommonListCheckBox commonListCheckBox = (CommonListCheckBox) findViewById(R.id.ak_);
        if (commonListCheckBox != null) {
            commonListCheckBox.setChecked(checked);
        }
    }

    /**
     * Taps do nothing until this runs, since it is what attaches the listeners. Passing null keeps
     * the listeners, but onClick then forces the box to unchecked on each toggle tap.
     */
    public final void setCallback(Companion.Callback callback) {
        this.callback = callback;
        ConfigurableTextView mainContentView = (ConfigurableTextView) findViewById(R.id.ak9);
        if (mainContentView != null) {
            mainContentView.setOnClickListener(this);
        }
        ConfigurableTextView subContentView = (ConfigurableTextView) findViewById(R.id.aka);
        if (subContentView != null) {
            subContentView.setOnClickListener(this);
        }
        CommonListCheckBox commonListCheckBox = (CommonListCheckBox) findViewById(R.id.ak_);
        if (commonListCheckBox != null) {
            commonListCheckBox.setOnClickListener(this);
        }
    }

    public final void setMainContent(CharSequence mainContent) {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.ak9);
        if (configurableTextView != null) {
            configurableTextView.setText(mainContent);
        }
    }

    public final void setSubContent(CharSequence subContent) {
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.aka);
        if (configurableTextView != null) {
            configurableTextView.setText(subContent);
        }
    }

    /**
     * A missing check box counts as unchecked.
     */
    public final boolean isChecked() {
        CommonListCheckBox commonListCheckBox = (CommonListCheckBox) findViewById(R.id.ak_);
        if (commonListCheckBox != null && commonListCheckBox.isChecked()) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        boolean checked = false;
        // A null view gives a null id, which matches no branch, so nothing happens.
        Integer clickedId = view != null ? Integer.valueOf(view.getId()) : null;
        int toggleId = R.id.ak9;
        if (clickedId != null && clickedId.intValue() == toggleId) {
            Companion.Callback current = this.callback;
            // For example, with the box unchecked and a callback that returns true, the box
            // becomes checked. With no callback, checked stays false and the box is cleared.
            if (current != null && current.onCheckedChanged(isChecked())) {
                checked = true;
            }
            setChecked(checked);
        } else {
            int subContentId = R.id.aka;
            if (clickedId != null && clickedId.intValue() == subContentId) {
                Companion.Callback current = this.callback;
                if (current != null) {
                    current.onSubContentClicked();
                }
            } else {
                int secondToggleId = R.id.ak_;
                // Same rule as the main-text tap: the callback's answer, or false, sets the box.
                if (clickedId != null && clickedId.intValue() == secondToggleId) {
                    Companion.Callback current = this.callback;
                    if (current != null && current.onCheckedChanged(isChecked())) {
                        checked = true;
                    }
                    setChecked(checked);
                }
            }
        }
    }
}
