/*
 * Search screen that hosts one GlobalSearchFragment in the activity body and can tell it which
 * search type to run.
 */
package com.tencent.wework.contact.controller;

import android.content.Intent;

import com.tencent.wework.R;

import unnamed.LaunchMode;
import unnamed.Logger;

/***
 * 全局搜索
 *
 */
@LaunchMode(32)
public class GlobalSearchActivity extends CommonSearchActivity {

    @Override
    public void initView() {
        Logger.d("GlobalSearchActivity", new Object[]{"initView"});
        Intent intent = getIntent();

        // Stays 0 when there is no intent or the extra is absent.
        int searchType = 0;

        if(intent != null) {
            searchType = intent.getIntExtra("GLOBAL_SEARCH_ACTIVITY_TYPE", 0);
        }

        GlobalSearchFragment globalSearchFragment = new GlobalSearchFragment();
        globalSearchFragment.setFragmentContainer(R.id.activity_body);

        // Only positive types reach the fragment, so 0 or a negative value leaves the fragment on
        // its own default.
        if(searchType > 0) {
            globalSearchFragment.setSearchType(searchType);
        }

        addFragment(globalSearchFragment, R.id.activity_body);
    }
}
