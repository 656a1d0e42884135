/*
 * Hosts one EnterpriseAppFragment, created in initData and shown in initView with the launching
 * intent, whose key_type extra comes from EnterpriseAppParams. When the back stack has entries, a
 * back click lets the top fragment consume the key before popping the stack; when it is empty, the
 * activity finishes. Activity results are also passed to that fragment.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.mail.api.IMail;

public class EnterpriseAppActivity extends SuperActivity {

    private EnterpriseAppFragment appFragment = null;

    public static Intent newIntent(Context context, EnterpriseAppParams vp) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseAppActivity.class);
        intent.putExtra("key_type", vp.type);
        return intent;
    }

    public static class EnterpriseAppParams {
        /**
         * Defaults to 1, and it is the only value newIntent puts into the intent.
         */
        int type = 1;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(2131494441);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        appFragment = new EnterpriseAppFragment();
    }

    @Override
    public void bindView() {
        super.bindView();

    }

    @Override
    public void initView() {
        // The fragment is shown before super.initView runs, and it relies on initData having
        // created it.
        changeToFragment(appFragment, this.getIntent());
        super.initView();
    }

    @Override
    public void onBackClick() {
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            SuperFragment sf = getTopFragment();
            if (sf == null) {
                this.getSupportFragmentManager().popBackStack();
            } else {
                // When the top fragment reports that it handled the key, nothing else happens and
                // the stack stays as it is.
                if (sf.handleBackKeyClicked()) {
                } else {
                    this.getSupportFragmentManager().popBackStack();
                }
            }

        } else {
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IMail.get().setBackToMainAfterUnbind(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        appFragment.onActivityResult(requestCode, resultCode, data);
    }
}
