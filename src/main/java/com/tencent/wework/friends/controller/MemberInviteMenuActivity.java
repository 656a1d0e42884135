/*
 * Hosts MemberAddMenuFragment under a top bar whose title comes from the parcelable params, or
 * from a default string when they give none. createIntent puts the params in the intent and stores
 * the department in the static cache, which the fragment reads in its initData. initData restores
 * the params, and initView then sets up the top bar and adds the fragment.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.friends.api.MemberInviteMenuActivity_Params;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentTransaction;

public class MemberInviteMenuActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private MemberInviteMenuActivity_Params inviteParams;
    protected TopBarView mTopBarView;

    public MemberInviteMenuActivity() {
        this.inviteParams = new MemberInviteMenuActivity_Params();
    }

    /**
     * The department is cached when the intent is created, not when the activity starts, so a
     * later createIntent call overwrites it.
     */
    public static Intent createIntent(final Context context, final MemberInviteMenuActivity_Params params, final Department department) {
        final Intent intent = new Intent(context, MemberInviteMenuActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        Department.setCacheDepartment(department);
        return intent;
    }

    private void initTopBar() {
        String title = ResourceUtil.getString(2131827335);
        // A missing or empty pageTitle keeps the default title.
        if (this.inviteParams != null && !StringUtil.isEmpty(this.inviteParams.pageTitle)) {
            title = this.inviteParams.pageTitle;
        }
        // Button 1 gets an icon and closes the activity in onTopBarViewButtonClicked; button 2
        // carries the title text.
        this.mTopBarView.setButton(1, 2131236417, (String)null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Protected, so a subclass can override it to host a different MemberAddMenuFragment subclass.
     */
    protected MemberAddMenuFragment createFragment() {
        return new MemberAddMenuFragment();
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.findViewById(2131304652);
    }

    @Override
    public void initData(final Context context, final AttributeSet set) {
        if (this.getIntent() != null) {
            this.inviteParams = (MemberInviteMenuActivity_Params)this.getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        // Falls back to default params when the extra is missing, so inviteParams is never null
        // after this.
        if (this.inviteParams == null) {
            this.inviteParams = new MemberInviteMenuActivity_Params();
        }
    }

    @Override
    public View initLayout(final LayoutInflater layoutInflater) {
        this.setContentView(2131494465);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        this.initTopBar();
        this.showFragment();
    }

    public void onTopBarViewButtonClicked(final View view, final int button) {
        if (button == 1) {
            this.finish();
        }
    }

    public void showFragment() {
        final MemberAddMenuFragment fragment = this.createFragment();
        final FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(2131299884, fragment, "");
        transaction.show(fragment);
        fragment.showFragment();
        this.showStackFragment(transaction, true);
        // Tries an immediate commit first. If that throws, it tries a queued commit, and a second
        // failure is swallowed while mCurrentFragment is still set.
        try {
            transaction.commitNowAllowingStateLoss();
        }
        catch (Throwable t) {
            try {
                transaction.commitAllowingStateLoss();
            }
            catch (Throwable t2) {}
        }

        this.mCurrentFragment = fragment;
    }
}
