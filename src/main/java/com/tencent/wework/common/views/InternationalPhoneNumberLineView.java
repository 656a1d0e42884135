/*
 * A one-line phone entry row with a tappable country-code title and a clearable number field. The
 * view listens to its own field and country area and forwards text changes, editor actions and
 * taps to single callbacks. Callers set those callbacks through the inner Controller, which is
 * also how the row is read and changed. The chosen CountryCode is kept in one field, shown as the
 * title and returned as the code string, which reads as empty until a country is set.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.tencent.wework.common.controller.InternationalCodeEngine;

import unnamed.CountryCode;
import unnamed.StringUtil;

/**
 * Implements the listener interfaces itself, so one object relays each event to whichever callback
 * the Controller installed.
 */
public final class InternationalPhoneNumberLineView extends RelativeLayout implements TextWatcher, OnClickListener, OnEditorActionListener {

    // ###################################################################################
    //  MEMBER
    // ###################################################################################
    final class Views {
        TextView titleView;
        ClearableEditText phoneEdit;

        View countryArea;
        View divider;
        
        /**
         * Both getCodeArrow and getAccessoryView return this view.
         */
        View extraView;
    }

    private Views views = new Views();

    private Controller controller = new Controller();

    /**
     * Stays null until setCountry gets a non-null code, and setCountry never clears it again.
     */
    private CountryCode country = null;

    /**
     * Holds a single delegate. Setting a new one replaces the old, and
     * Controller.addTextChangedListener does the same.
     */
    private TextWatcher textWatcher = null;

    public interface ClickCallback {
        public void onClearClick();
    }
    private ClickCallback clickListener = null;

    /** Told when the country area is tapped, to let the user pick a country code. */
    public interface OnPhoneNumberListener {
        void showCountryCodeSelector();
    }
    private OnPhoneNumberListener phoneNumberListener = null;

    /** Told when the country area is tapped, to let the user pick an area code. */
    public interface AreaCodeClickListener {
        void startAreaCodeSelector();
    }
    private AreaCodeClickListener areaCodeClickListener = null;

    private OnEditorActionListener editorActionListener = null;

    // ###################################################################################
    //  INIT
    // ###################################################################################
    public InternationalPhoneNumberLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflated layout supplies every child looked up below; the number field is cast to
        // ClearableEditText.
        LayoutInflater.from(context).inflate(2131494674, this);
        views.titleView = (TextView) this.findViewById(R.id.rf);
        views.phoneEdit = (ClearableEditText) this.findViewById(R.id.fcy);
        views.phoneEdit.addTextChangedListener(this);
        views.phoneEdit.setOnEditorActionListener(this);

        views.countryArea = findViewById(R.id.rb);
        views.extraView = findViewById(R.id.fh8);
        views.countryArea.setOnClickListener(this);
        views.divider = findViewById(R.id.g1y);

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
     * Only the country area is registered for clicks. Each tap there fires every callback that is
     * set, in order: the clear callback, then the country selector, then the area-code selector.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClearClick();
        }
        if (phoneNumberListener != null) {
            phoneNumberListener.showCountryCodeSelector();
        }
        if (areaCodeClickListener != null) {
            areaCodeClickListener.startAreaCodeSelector();
        }
    }

    /**
     * Returns the delegate's answer. With no delegate it returns false, so the event is not
     * consumed and the field's default handling goes on.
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
            InternationalPhoneNumberLineView.this.textWatcher = watch;
        }

        public void setClickCallback(ClickCallback callback) {
            InternationalPhoneNumberLineView.this.clickListener = callback;
        }

        /**
         * A null code is ignored, so the previous country and title stay as they are.
         */
        public void setCountry(CountryCode countryCode) {
            if (countryCode == null) {
                return;
            }

            InternationalPhoneNumberLineView.this.country = countryCode;
            if (InternationalPhoneNumberLineView.this.country != null) {
                // The title is a formatted string resource with the code as its only argument.
                views.titleView.setText(getResources().getString(2131832932, country.getCode()));
            }
        }

        /**
         * Returns "" until a country is set.
         */
        public String getCountryCode() {
            if (InternationalPhoneNumberLineView.this.country == null) {
                return "";
            }

            return InternationalPhoneNumberLineView.this.country.getCode();
        }

        public EditText getPhoneEdit() {
            return views.phoneEdit;
        }

        /**
         * Looks the view up on every call by an id other than the cached divider's, so it can
         * return a different view from getDivider.
         */
        public View getDividerView() {
            return findViewById(R.id.g1z);
        }

        public View getDivider() {
            return views.divider;
        }

        /**
         * Installs a focus listener that swaps the field's background between two drawables. It
         * replaces any focus listener set on the field before.
         */
        public void initFocusBackground() {
            views.phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        views.phoneEdit.setBackgroundResource(2131234643);
                    } else {
                        views.phoneEdit.setBackgroundResource(2131234642);
                    }
                }
            });
        }

        public String getPhoneNumber() {
            return views.phoneEdit.getText().toString();
        }

        /**
         * Enables or disables the country area, title and field together, so a disabled row takes
         * neither taps nor typing.
         */
        public void setEnable(final boolean enabled) {
            views.countryArea.setEnabled(enabled);
            views.titleView.setEnabled(enabled);
            views.phoneEdit.setEnabled(enabled);
        }

        public void setMobile(final String mobile) {
            // Text that StringUtil.isEmpty reports as empty is written as "". setText also fires
            // the forwarded text watcher.
            views.phoneEdit.setText(StringUtil.isEmpty(mobile) ? "" : mobile);
        }

        public void setOnEditorActionListener(final OnEditorActionListener listener) {
            editorActionListener = listener;
        }

        public void setOnPhoneNumberListener(OnPhoneNumberListener listener) {
            InternationalPhoneNumberLineView.this.phoneNumberListener = listener;
        }

        public void setAreaCodeClickListener(AreaCodeClickListener listener) {
            InternationalPhoneNumberLineView.this.areaCodeClickListener = listener;
        }

        /**
         * Replaces the one forwarded watcher, as setTextWatcher does.
         */
        public void addTextChangedListener(TextWatcher watch) {
            setTextWatcher(watch);
        }

        public void setCountryCode(CountryCode countryCode) {
            setCountry(countryCode);
        }

        /** Same as getCountryCode(). */
        public String getInternationalCode() {
            return getCountryCode();
        }

        /** Same as getCountryCode(). */
        public String getAreaCode() {
            return getCountryCode();
        }

        public EditText getPhoneEditText() {
            return views.phoneEdit;
        }

        /** The title, which shows the country code. */
        public TextView getCodeView() {
            return views.titleView;
        }

        /** The view beside the country code. */
        public View getCodeArrow() {
            return views.extraView;
        }

        public View getAccessoryView() {
            return views.extraView;
        }

        /** Makes the field take phone numbers. */
        public void initInput() {
            views.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        /** Shows the current country's code again. */
        public void refreshView() {
            // Calling setCountry again rebuilds the title text from the string resource.
            if (country != null) {
                setCountry(country);
            }
        }
    }

}
