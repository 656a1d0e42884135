/*
 * Float activity that, after the parent's view setup, applies
 * CommonFloatActivity.setupCardAnimation to itself with 0, 1 and null.
 */
package com.tencent.wework.common.controller;

import android.support.annotation.Keep;

@Keep
public abstract class CommonFloatWithCardAnimationActivity extends CommonFloatActivity {

    @Override
    public void initView() {
        super.initView();
        CommonFloatActivity.setupCardAnimation(this, 0, 1, null);
    }

}
