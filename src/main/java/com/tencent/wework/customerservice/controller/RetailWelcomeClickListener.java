package com.tencent.wework.customerservice.controller;

import android.view.View;

/**
 * The action button of a welcome page seen before: the click is reported, and the page leaves for
 * the customer service main page.
 */
public class RetailWelcomeClickListener implements View.OnClickListener {

    private final CustomerServiceWelcomeActivity activity;

    public RetailWelcomeClickListener(CustomerServiceWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reportClick();
        activity.openMainPage();
        activity.finish();
    }
}
