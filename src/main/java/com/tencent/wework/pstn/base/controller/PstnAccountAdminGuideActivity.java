/*
 * Opens a guide screen that shows a layout and offers only a way back. newIntent builds an
 * explicit intent and stores the biz id through the inherited putBizId. onCreate inflates the
 * layout id supplied by getAccountConfig, sets the top bar title, routes top-bar button 1 to
 * onBackClick, and makes the footer's operation buttons invisible. The top bar and footer are both
 * looked up by id and skipped when the layout lacks them.
 */
package com.tencent.wework.pstn.base.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.views.MoreApplicationFooterView2;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public class PstnAccountAdminGuideActivity extends PstnAccountBasePresenter {
    public static Intent newIntent(Context context, long j) {
        Intent intent = new Intent();
        intent.setClass(context, PstnAccountAdminGuideActivity.class);
        putBizId(intent, j);

        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout comes from the account config rather than a fixed id, so the null checks
        // below cover layouts without these views.
        setContentView(getAccountConfig().getLayoutId());

        TopBarView topBarView = (TopBarView) findViewById(2131304652);
        if (topBarView != null) {
            topBarView.setDefaultStyle(ResourceUtil.getString(2131830996));
            topBarView.setOnButtonClickedListener(new OnTopBarButtonClickListener() {
                @Override
                public void onTopBarViewButtonClicked(View view, int buttonId) {
                    // Only button 1 is handled; any other button id is ignored.
                    switch (buttonId) {
                        case 1:
                            onBackClick();
                            break;
                    }
                }
            });
        }

        MoreApplicationFooterView2 footerView = (MoreApplicationFooterView2) findViewById(2131301899);
        if (footerView != null) {
            // INVISIBLE rather than GONE, so the buttons keep their space in the footer.
            footerView.setOperationBtnsVisible(View.INVISIBLE);
        }
    }
}
