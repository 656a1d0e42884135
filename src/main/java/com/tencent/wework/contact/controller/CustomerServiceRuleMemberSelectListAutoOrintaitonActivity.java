/*
 * Same picker as its parent, but after the parent's setup it requests orientation value 4;
 * configuration changes are passed straight to the parent unchanged.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

public class CustomerServiceRuleMemberSelectListAutoOrintaitonActivity
        extends CustomerServiceRuleMemberSelectListActivity {
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.setRequestedOrientation(4);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
