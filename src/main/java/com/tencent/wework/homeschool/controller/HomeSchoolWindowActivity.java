/*
 * Hosts one fragment obtained from the customer-service module inside its own layout. The fragment
 * is created on the first call to showFragment and then shown, receiving the activity's launching
 * intent.
 */
package com.tencent.wework.homeschool.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.customerservice.api.ICustomerService;

import android.support.annotation.Keep;

@Keep
public final class HomeSchoolWindowActivity extends SuperActivity {
    private final String TAG = "ApplicationActivity";
    private SuperFragment fragment;

    private final void showFragment() {
        // The fragment is reused once created, so repeated calls show the same instance rather
        // than building another.
        if (this.fragment == null) {
            this.fragment = ICustomerService.get().initHomeSchoolWindowFragment();
        }
        changeToFragment(this.fragment, getIntent());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493065);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after the base view setup, so the fragment is shown only once the layout is in
        // place.
        showFragment();
    }
}
