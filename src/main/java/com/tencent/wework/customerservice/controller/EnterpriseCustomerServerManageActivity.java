/*
 * Hosts the member-management fragment and passes it the scene read from the intent extra "scene".
 * The fragment is created once and reused for the life of this activity.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

import unnamed.LaunchMode;

@LaunchMode(32)
public class EnterpriseCustomerServerManageActivity extends SuperActivity {

    /**
     * Stays 1 when the intent has no "scene" extra.
     */
    private int scene = 1;

    public static Intent createIntent(Context context, int scene) {
        Intent intent = new Intent(context, EnterpriseCustomerServerManageActivity.class);

        intent.putExtra("scene", scene);

        return intent;
    }


    protected SuperFragment createFragment() {
        return new EnterpriseCustomerServerManageFragment(scene);
    }

    private SuperFragment fragment;

    /**
     * Creates the fragment on the first call only, so later calls return the same instance.
     */
    protected final SuperFragment getOrCreateFragment() {
        SuperFragment tmp = fragment;
        if (tmp == null) {
            tmp = createFragment();
            fragment = tmp;
        }

        return tmp;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();

        if (getIntent() != null) {
            // Read before getOrCreateFragment, because createFragment passes scene to the
            // fragment's constructor.
            this.scene = getIntent().getIntExtra("scene", this.scene);
        }

        changeToFragment(getOrCreateFragment(), getIntent());
    }
}
