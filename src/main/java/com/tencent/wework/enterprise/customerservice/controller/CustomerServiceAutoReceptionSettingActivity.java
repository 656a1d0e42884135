/*
 * Lets the user pick an auto reception value from four fixed options and hands the choice back to
 * the starting activity as an activity result. onCreate sets the layout and initUI looks up the
 * top bar and the four option views, registering this activity as their listener. onClick maps the
 * tapped view id to a value, and returnResult puts it in the reply intent under
 * INTENT_KEY_AUTO_RECEPTION and closes the screen.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

/**
 * Picker for the auto reception value. Tapping an option finishes with that value. Top bar button
 * 1 finishes without setResult, so the caller gets a cancel and keeps its value.
 */
public class CustomerServiceAutoReceptionSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private ConfigurableTextView optionFifteenView = null;
    private ConfigurableTextView optionFiveView = null;
    private ConfigurableTextView optionOffView = null;
    private ConfigurableTextView optionTenView = null;
    private TopBarView mTopBarView = null;

    /**
     * -1 is RESULT_OK, the only code the intro screen reads a value from.
     */
    private void returnResult(int autoReception) {
        // The value goes back as an int extra, so a caller reading INTENT_KEY_AUTO_RECEPTION needs
        // its own default for a cancel, when no intent comes back. The off value -1 equals
        // RESULT_OK only by number; one is the extra and the other the result code.
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_AUTO_RECEPTION", autoReception);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Builds an explicit intent and nothing more; the caller must start it for a result to receive
     * the chosen value.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerServiceAutoReceptionSettingActivity.class);
        return intent;
    }

    /**
     * Must run after setContentView, since every findViewById here searches the inflated layout; a
     * missing id would return null and the setOnClickListener after it would throw.
     */
    private void initUI() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131824636);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.optionOffView = (ConfigurableTextView) findViewById(2131298335);
        this.optionOffView.setOnClickListener(this);
        this.optionFiveView = (ConfigurableTextView) findViewById(2131298334);
        this.optionFiveView.setOnClickListener(this);
        this.optionTenView = (ConfigurableTextView) findViewById(2131298332);
        this.optionTenView.setOnClickListener(this);
        this.optionFifteenView = (ConfigurableTextView) findViewById(2131298333);
        this.optionFifteenView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id not in this chain matches nothing, so the screen stays open and no result is set.
        int id = view.getId();
        if (id == 2131298335) {
            // -1 means off. The other options return 5, 10 or 15.
            returnResult(-1);
        } else if (id == 2131298334) {
            returnResult(5);
        } else if (id == 2131298332) {
            returnResult(10);
        } else if (id == 2131298333) {
            returnResult(15);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492993);
        initUI();
    }

    public void onTopBarViewButtonClicked(View v, int type) {
        // Any other button type, including 2, is ignored.
        if (type == 1) {
            finish();
        }
    }
}
