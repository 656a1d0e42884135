/*
 * Shows a splash with a skip view whose click hands control to the base class jump to the main
 * activity; this fragment posts no timer of its own. onCreate passes 0 and an animation resource
 * to overridePendingTransition, so the activity transition has no enter animation and uses that
 * resource as its exit animation.
 */
package com.tencent.wework.launch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

public class LaunchSplash3_0Fragment extends LaunchSplashBaseFragment {
    private View skipView;

    public LaunchSplash3_0Fragment() {
    }

    @Override
    public void bindView() {
        skipView = mRootView.findViewById(R.id.cqx);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(R.layout.gq, null);
        return mRootView;
    }

    @Override
    public void initView() {
        skipView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                jumpMainActivity2(0);
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.ar);
    }
}
