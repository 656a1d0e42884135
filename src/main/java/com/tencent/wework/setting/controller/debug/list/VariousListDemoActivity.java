/*
 * Hosts a DemoListFragment: onCreate sets the activity layout first, because the fragment is then
 * placed into a container view that exists only inside that layout.
 */
package com.tencent.wework.setting.controller.debug.list;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;

import android.support.annotation.Keep;

@Keep
public final class VariousListDemoActivity extends SuperActivity {

    public VariousListDemoActivity() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131493534);
        // The null second argument is passed through unchanged; the last argument is the id of the
        // container that receives the fragment.
        this.changeToFragment(new DemoListFragment(),
                              null,
                              2131299883);
    }

}
