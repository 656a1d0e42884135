/*
 * Fragment that only supplies R.layout.afq as its base content layout, through baseContentLayout.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.R;

public class SplashFragment extends BaseFragment {


    public SplashFragment() {
    }

    @Override
    public int baseContentLayout() {
        return R.layout.afq;
    }
}
