/*
 * A call fragment that keeps the status bar colour unchanged and, once its activity is created,
 * hides the call activity and sets one animation resource for both transition directions.
 */
package com.tencent.wework.multitalk.controller.customer;

import android.os.Bundle;

import com.tencent.wework.multitalk.controller.VoipCallFragment;

public class CustomerServiceBackgroundFragment extends VoipCallFragment {
    @Override
    public void setStatusBarColor() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getVoipActivity().hide();
        overridePendingTransition(2130772055, 2130772055);
    }
}
