package com.tencent.wework.common.controller;

import unnamed.Keep2;

@Keep2
public abstract class CommonFloatWithCardAnimationActivity extends CommonFloatActivity {

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, so the card animation is applied to views that already exist.
        CommonFloatActivity.setupCardAnimation(this, 0, 1, null);
    }

}
