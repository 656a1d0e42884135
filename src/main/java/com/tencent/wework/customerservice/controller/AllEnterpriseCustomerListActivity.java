/*
 * Hosts a customer list fragment in its own layout. The static builders create an intent for this
 * class or a given subclass, and the filter variant adds the file filter type as an extra.
 * initView swaps in the fragment from createListFragment, passing the launching intent.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

public class AllEnterpriseCustomerListActivity extends EnterpriseCustomerSelectListActivity {

    public static Intent buildIntentWithFilter(final Context context, final int fileType, Class<? extends AllEnterpriseCustomerListActivity> cls) {
        if (cls == null) {
            cls = AllEnterpriseCustomerListActivity.class;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("collection_file_filter_type", fileType);
        return intent;
    }

    public static Intent buildIntent(final Context context, Class<? extends AllEnterpriseCustomerListActivity> cls) {
        if (cls == null) {
            cls = AllEnterpriseCustomerListActivity.class;
        }
        Intent intent = new Intent(context, cls);
        return intent;
    }

    protected EnterpriseCustomerListBaseFragment createListFragment() {
        return new AllEnterpriseCustomerListFragment();
    }


    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.kf_all_customers_list);
        // The layout is set directly with setContentView, and null is returned instead of a view.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(createListFragment(), getIntent());

    }

}
