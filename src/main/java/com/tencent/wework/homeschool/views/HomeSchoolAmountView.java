/*
 * Shows an integer amount between plus and minus buttons, kept between a minimum and a maximum.
 * Both constructors start amount, default and minimum at 1 and the maximum at 100, then initView
 * inflates the layout and wires up the buttons. Every change goes through updateView, whether it
 * comes from a click, resetAmount or setAmountRange. updateView refreshes the text and the enabled
 * state of both buttons, then notifies the listener if one is set.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class HomeSchoolAmountView extends RelativeLayout {

    private int defaultMinAmount = 1;
    private int defaultMaxAmount = 100;
    private int amount;
    private int minAmount;
    private int maxAmount;
    private int defaultAmount;

    private OnAmountChangeListener amountChangeListener;

    public HomeSchoolAmountView(Context context) {
        super(context);
        amount = defaultAmount = minAmount = defaultMinAmount;
        maxAmount = defaultMaxAmount;
        initView();
    }

    public HomeSchoolAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        amount = defaultAmount = minAmount = defaultMinAmount;
        maxAmount = defaultMaxAmount;
        initView();
    }

    private void updateAmountText() {
        TextView amountTxt = findViewById(2131296569);
        amountTxt.setText(String.valueOf(amount));
    }

    private void updatePlusState() {
        ImageView plusView = findViewById(2131302487);
        // Plus turns off once amount reaches maxAmount. For example, with a max of 3 and an amount
        // of 3 it is disabled, so clicks cannot go past the maximum.
        plusView.setEnabled(amount < maxAmount);
    }

    private void updateMinusState() {
        ImageView minusView = findViewById(2131301780);
        minusView.setEnabled(amount > minAmount);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(2131494590, this, true);
        ImageView plusView = findViewById(2131302487);
        // Clicks change amount by one and have no bounds check of their own. The button states set
        // by updateView are what keep amount in range.
        plusView.setOnClickListener(v -> {
            amount++;
            updateView();
        });
        ImageView minusView = findViewById(2131301780);
        minusView.setOnClickListener(v -> {
            amount--;
            updateView();
        });
        // This runs during construction, before any listener can be set, so the first update
        // notifies no one.
        updateView();
    }

    private void updateView() {
        updateAmountText();
        updatePlusState();
        updateMinusState();

        if (amountChangeListener != null) {
            amountChangeListener.onAmountChanged(amount);
        }
    }

    public void resetAmount() {
        amount = defaultAmount;
        updateView();
    }

    public void setAmountChangeListener(final OnAmountChangeListener listener) {
        // A null listener is rejected with an exception, so the listener cannot be cleared through
        // this method.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.amountChangeListener = listener;
    }

    public void setAmountDescTxt(final String desc) {
        Intrinsics.checkNotNullParameter(desc, "desc");

        TextView descTxt = findViewById(2131298668);
        descTxt.setText(desc);
    }

    /**
     * Applies the new bounds and moves amount to defaultAmount. It then refreshes the view and
     * notifies the listener, just as a click would.
     */
    public void setAmountRange(int minAmount, int maxAmount, int defaultAmount) {
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.defaultAmount = defaultAmount;
        this.amount = this.defaultAmount;
        updateView();
    }

    @Keep
    public interface OnAmountChangeListener {
        void onAmountChanged(int amount);
    }

}
