package com.tencent.wework.common.controller;

public class SplashFragment extends BaseFragment {


    public SplashFragment() {
    }

    @Override
    public int baseContentLayout() {
        return R.layout.afq;
    }
}
