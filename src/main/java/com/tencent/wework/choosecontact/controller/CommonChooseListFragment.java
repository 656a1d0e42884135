/*
 * Default list fragment that CommonChooseListActivity creates; it only supplies a
 * ChooseListAdapter built on the host activity, and the parent fragment class does the rest.
 */
package com.tencent.wework.choosecontact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;

import unnamed.ChooseAdapter;
import unnamed.ChooseListAdapter;

@SuppressLint("ValidFragment")
public class CommonChooseListFragment extends CommonChooseLIstSuperFragment {

    public CommonChooseListFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected ChooseAdapter createAdapter() {
        return new ChooseListAdapter(activity);
    }

}
