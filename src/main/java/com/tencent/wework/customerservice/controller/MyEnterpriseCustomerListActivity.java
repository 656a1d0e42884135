/*
 * Customer-list activity that sets its own layout and places a MyEnterpriseCustomerListFragment as
 * its content. Subclasses can supply another fragment by overriding createListFragment, because
 * initView calls it.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

public class MyEnterpriseCustomerListActivity extends EnterpriseCustomerSelectListActivity {
    protected EnterpriseCustomerListBaseFragment createListFragment() {
        return new MyEnterpriseCustomerListFragment();
    }

    /**
     * Passing a null cls targets this class, and passing any other value targets that subclass.
     * setClass replaces the class given to the Intent constructor.
     */
    public static Intent createIntent(Context context, Class<? extends MyEnterpriseCustomerListActivity> cls) {
        Intent intent = new Intent(context, MyEnterpriseCustomerListActivity.class);
        if (cls == null) {
            intent.setClass(context, MyEnterpriseCustomerListActivity.class);
        } else {
            intent.setClass(context, cls);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.ahn);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // The new fragment is given this activity's own intent, so any extras it was started with
        // reach the list.
        changeToFragment(createListFragment(), getIntent());
    }
}
