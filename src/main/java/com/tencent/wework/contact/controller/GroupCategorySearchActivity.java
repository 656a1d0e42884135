/*
 * Selection screen that hosts a GroupCategorySearchFragment and replaces the window animations
 * when it opens and when it finishes.
 */
package com.tencent.wework.contact.controller;

import android.os.Bundle;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class GroupCategorySearchActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new GroupCategorySearchFragment(this, params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate so the opening transition uses these animation
        // resources.
        overridePendingTransition(2130772109, 2130772017);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so these animations replace the closing transition.
        overridePendingTransition(2130772104, 2130772017);
    }
}
