/*
 * A phone entry block that shows the country name and code in a title, an optional flag icon and a
 * number field whose hint comes from XML. The view registers itself on its field and country area
 * and forwards text changes, editor actions and country taps to single callbacks held in fields.
 * All of these are set and read through the inner Controller. The selected CountryCode lives in
 * one field and drives the title, and setPhoneInfo fills in the country and the number in one
 * call.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.tencent.wework.common.controller.InternationalCodeEngine;

import unnamed.CountryCode;
import unnamed.Logger;
import unnamed.PhoneNumberInfo;
import unnamed.StyleableAttrs;

public final class InternationalPhoneNumberView extends RelativeLayout implements TextWatcher,
        OnClickListener, OnEditorActionListener {

    // ###################################################################################
    //  MEMBER
    // ###################################################################################
    final class Views {
        TextView titleView;
        ImageView flagIcon;
        EditText phoneEdit;

        View countryArea;
        View divider;
    }

    private Views views = new Views();

    private Controller controller = new Controller();

    /**
     * Stays null until setCountry gets a non-null code; until then getCountryCode returns "".
     */
    private CountryCode country = null;

    private TextWatcher textWatcher = null;

    public interface ClickCallback {
        public void onClearClick();
    }
    private ClickCallback clickListener = null;

    private OnEditorActionListener editorActionListener = null;

    // ###################################################################################
    //  INIT
    // ###################################################################################
    public InternationalPhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated first, so the findViewById calls below can find the children.
        LayoutInflater.from(context).inflate(2131494675, this);

        // Resources.obtainAttributes reads only the attributes written on this element, without
        // theme or style defaults. Index 0 of the set becomes the field hint, and a missing value
        // gives a null hint.
        TypedArray a = getResources().obtainAttributes(attrs, StyleableAttrs.INTERNATIONAL_PHONE_NUMBER_VIEW);
        String hint = a.getString(0);

        views.titleView = (TextView) this.findViewById(R.id.rf);
        views.flagIcon = (ImageView) this.findViewById(R.id.rg);
        views.phoneEdit = (EditText) this.findViewById(R.id.fcy);
        views.phoneEdit.setHint(hint);
        views.phoneEdit.addTextChangedListener(this);
        views.phoneEdit.setOnEditorActionListener(this);

        views.countryArea = findViewById(R.id.rb);
        views.countryArea.setOnClickListener(this);
        views.divider = findViewById(R.id.g1y);

        // Recycled once the hint is read; the array must not be used after this.
        a.recycle();

        // Init data
        InternationalCodeEngine.INSTANCE.initData(this.getContext());
    }

    /**
     * The three TextWatcher methods pass each event from the number field, with the same
     * arguments, to the delegate if one is set.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * Taps on the country area go only to the clear callback, and do nothing when none is set.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClearClick();
        }
    }

    /**
     * Returns the delegate's answer, or false with no delegate so the field's default action
     * handling goes on.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (editorActionListener != null) {
            return editorActionListener.onEditorAction(v, actionId, event);
        }

        return false;
    }

    public Controller getController() {
        return controller;
    }

    public final class Controller {
        public void setTextWatcher(TextWatcher watch) {
            InternationalPhoneNumberView.this.textWatcher = watch;
        }

        public void setClickCallback(ClickCallback callback) {
            InternationalPhoneNumberView.this.clickListener = callback;
        }

        /**
         * A null code is logged through Logger.trace and ignored, so the title keeps its last
         * text.
         */
        public void setCountry(CountryCode countryCode) {
            if (countryCode == null) {
                Logger.trace("InternationalPhoneNumberView:devuser", "setDataAndUpdateView", countryCode);
                return;
            }

            InternationalPhoneNumberView.this.country = countryCode;
            // The format string takes the country name first and the code second.
            views.titleView.setText(getResources().getString(2131832931,
                    countryCode.getName(), countryCode.getCode()));
        }

        public String getCountryCode() {
            if (InternationalPhoneNumberView.this.country == null) {
                return "";
            }

            return InternationalPhoneNumberView.this.country.getCode();
        }

        public EditText getPhoneEdit() {
            return views.phoneEdit;
        }

        public View getDivider() {
            return views.divider;
        }

        public TextView getTitleView() {
            return views.titleView;
        }

        /**
         * Uses GONE rather than INVISIBLE, so the hidden flag takes no room in the layout.
         */
        public void setFlagVisible(final boolean visible) {
            views.flagIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public String getPhoneNumber() {
            return views.phoneEdit.getText().toString();
        }

        /**
         * Replaces the one forwarded watcher, as setTextWatcher does.
         */
        public void addTextWatcher(TextWatcher watch) {
            setTextWatcher(watch);
        }

        public void setCountryCode(CountryCode countryCode) {
            setCountry(countryCode);
        }

        /** Same as getCountryCode(). */
        public String getInternationalCode() {
            return getCountryCode();
        }

        public EditText getPhoneEditText() {
            return views.phoneEdit;
        }

        public EditText getPhoneNumberEditText() {
            return views.phoneEdit;
        }

        /** The title, which shows the country name and code. */
        public TextView getCountryCodeView() {
            return views.titleView;
        }

        /**
         * Returns the title view, the same view that getTitleView and getCountryCodeView return.
         */
        public TextView getHintView() {
            return views.titleView;
        }

        /** Lets the number be typed and the country be picked, or neither. */
        public void setEditable(boolean editable) {
            // Blocks typing in the field and taps on the country area together.
            views.phoneEdit.setEnabled(editable);
            views.countryArea.setEnabled(editable);
            views.countryArea.setClickable(editable);
        }

        /** Shows the country and the number of info; a null part keeps what is shown. */
        public void setPhoneInfo(PhoneNumberInfo info) {
            if (info == null) {
                return;
            }
            if (info.getCountryCode() != null) {
                setCountry(info.getCountryCode());
            }
            // setText fires the forwarded watcher, just as any edit of the field does.
            if (info.getPhoneNumber() != null) {
                views.phoneEdit.setText(info.getPhoneNumber());
            }
        }
    }

}
