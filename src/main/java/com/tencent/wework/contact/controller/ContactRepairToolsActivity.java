/*
 * Debug screen with two rows: one clears department data through DepartmentService and the other
 * forces a full department sync. Both show a progress dialog that a delayed task dismisses after 5
 * seconds. onCreate sets the layout before super.onCreate, then wires the top bar, whose button 1
 * closes the screen; initView attaches the two row handlers. Companion supplies the intent factory
 * that the static createIntent delegates to.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.DepartmentService;

import unnamed.DialogUtil;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

@Keep
public final class ContactRepairToolsActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion();
    private final String TAG = "ContactRepairToolsActivity";

    @Keep
    public static final class Companion {
        public final Intent createIntent(Context context) {
            return new Intent(context, ContactRepairToolsActivity.class);
        }

        private Companion() {
        }
    }

    public ContactRepairToolsActivity() {
    }

    /**
     * The progress dialog shows before the clear call. Its dismissal is purely time-based, 5000 ms
     * later, and not tied to when the call completes.
     */
    private final void debugForceResetDepartment() {
        Logger.trace(this.TAG, "debugForceResetDepartment()");
        DialogUtil.showProgress((Context) this, ResourceUtil.getString(2131830960));
        DepartmentService.getDepartmentService().ClearAllArchDatasAndQuit();
        // Hide the progress dialog after a fixed delay.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public final void run() {
                DialogUtil.dismissProgress((Context) ContactRepairToolsActivity.this);
            }
        }, 5000L);
    }

    /**
     * Same timed progress as the reset, but the sync is started before the dialog is shown.
     */
    public final void debugForceSyncDepartment() {
        Logger.trace(this.TAG, "debugForceSyncDepartment()");
        DepartmentService.getDepartmentService().ForceSyncAllDepartment();
        DialogUtil.showProgress((Context) this, ResourceUtil.getString(2131830960));
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public final void run() {
                DialogUtil.dismissProgress((Context) ContactRepairToolsActivity.this);
            }
        }, 5000L);
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131824347);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
    }

    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    @Override
    public void initView() {
        super.initView();
        ((CommonItemView) findViewById(2131303079)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactRepairToolsActivity.this.debugForceResetDepartment();
            }
        });
        ((CommonItemView) findViewById(2131302983)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContactRepairToolsActivity.this.debugForceSyncDepartment();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The layout is set first so initTopBarView can find the top bar.
        setContentView(2131493926);
        super.onCreate(bundle);
        initTopBarView();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1 is handled; other buttons are ignored.
        if (buttonId == 1) {
            finish();
        }
    }
}
