/*
 * Hosts the app order flow: IntentFactory packs an AppOderActivity_Params into the "params" extra,
 * initData reads it back, and initView picks the first fragment from its type. When no type
 * matches, initView finishes the activity at once. The params field is shared by initView and
 * onActivityResult, so initData must run first. Fragments are swapped in through
 * showTransientFragment, which adds the new one right away and records a back stack entry 80 ms
 * later. A result for request 1002 closes the activity with the same result code, unless a
 * cancelled result should keep it open.
 */
package com.tencent.wework.appstore.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;

import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.AppStoreProtos.ActionParam;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.LaunchMode;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

@LaunchMode(32)
@Keep
public final class AppOderActivity extends SuperActivity {
    /**
     * Built with a null marker; the marker constructor only delegates to the private one.
     */
    public static final IntentFactory FACTORY = new IntentFactory(null);
    /**
     * Null until initData runs, and stays null when the intent has no "params" extra; the code
     * below treats null as matching no type or action.
     */
    private AppOderActivity_Params params;

    /**
     * Detaches fgo and adds fg into container resId in one transaction, then posts the back stack
     * step separately. The tag joins fg's class text with the current back stack count, so
     * repeated pushes of one class get distinct tags. For example, a count of 2 gives the class
     * string followed by "_2".
     */
    public final void showTransientFragment(Fragment fgo, Fragment fg, int resId) {
        Intrinsics.checkNotNullParameter(fgo, "fgo");
        Intrinsics.checkNotNullParameter(fg, "fg");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        int count = supportFragmentManager.getBackStackEntryCount();
        final String tag = fg.getClass().toString() + "_" + String.valueOf(count);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager\n …      .beginTransaction()");
        beginTransaction.detach(fgo);
        beginTransaction.add(resId, fg, tag);
        // A commit failure is swallowed, so the caller gets no sign that fg was not shown.
        try {
            beginTransaction.commitAllowingStateLoss();
        } catch (Throwable unused) {
        }
        // After a short delay, register a back stack entry under the same tag.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Pops the current top entry, if there is one, before the entry tagged for fg is
                // committed.
                AppOderActivity.this.getSupportFragmentManager().popBackStackImmediate();
                FragmentTransaction beginTransaction = AppOderActivity.this.getSupportFragmentManager().beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager\n …      .beginTransaction()");
                beginTransaction.addToBackStack(tag);
                try {
                    beginTransaction.commitAllowingStateLoss();
                } catch (Throwable unused) {
                }
            }
        }, 80L);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() to set the enter and exit animations for leaving this screen.
        overridePendingTransition(2130772063, 2130772017);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Reads the same "params" key that IntentFactory.createIntent writes.
        this.params = (AppOderActivity_Params) getIntent().getParcelableExtra("params");
    }

    @Override
    public void initView() {
        super.initView();
        AppOderActivity_Params appOderActivity_Params = this.params;
        // Types 0, -2, -4, -3 and -5 all open AppEditionListFragment, -1 opens
        // AppOrderChangeFragment and 2 opens AppOrderSubmitFragment. Any other type, or null
        // params, finishes the activity with no fragment added. For example, type -3 makes this
        // whole condition false and falls through to the edition list.
        if ((appOderActivity_Params == null || appOderActivity_Params.type != 0) && ((appOderActivity_Params == null || appOderActivity_Params.type != -2) && ((appOderActivity_Params == null || appOderActivity_Params.type != -4) && ((appOderActivity_Params == null || appOderActivity_Params.type != -3) && (appOderActivity_Params == null || appOderActivity_Params.type != -5))))) {
            AppOderActivity_Params appOderActivity_Params2 = this.params;
            if (appOderActivity_Params2 == null || appOderActivity_Params2.type != -1) {
                AppOderActivity_Params appOderActivity_Params3 = this.params;
                if (appOderActivity_Params3 == null || appOderActivity_Params3.type != 2) {
                    finish();
                    return;
                } else {
                    addFragment(AppOrderSubmitFragment.Companion.createFragment(this.params), 16908290);
                    return;
                }
            } else {
                addFragment(AppOrderChangeFragment.Factory.newInstance(this.params), 16908290);
                return;
            }
        }
        addFragment(AppEditionListFragment.Factory.create(this.params), 16908290);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // Forwards every result to the top fragment first; any exception there is ignored, so
            // the 1002 handling below still runs.
            getTopFragment().onActivityResult(requestCode, resultCode, intent);
        } catch (Throwable unused) {
        }
        if (requestCode == 1002) {
            ActionParam actionParam = null;
            // A cancelled 1002 result is ignored when the params action type is 1, which leaves
            // the activity open. Any other result code or action type is passed on through
            // setResult and closes the activity.
            if (resultCode == Activity.RESULT_CANCELED) {
                AppOderActivity_Params appOderActivity_Params = this.params;
                ActionParam actionParam2 = appOderActivity_Params != null ? appOderActivity_Params.actionParam : null;
                if (actionParam2 != null) {
                    AppOderActivity_Params appOderActivity_Params2 = this.params;
                    if (appOderActivity_Params2 != null) {
                        actionParam = appOderActivity_Params2.actionParam;
                    }
                    if (actionParam != null && actionParam.actionType == 1) {
                        return;
                    }
                }
            }
            setResult(resultCode);
            finish();
        }
    }

    @Keep
    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(AppOderActivity_Params appOderActivity_Params) {
            // Non-null params are required; the check throws before any intent is built.
            Intrinsics.checkNotNullParameter(appOderActivity_Params, "params");
            Intent intent = new Intent(ResourceUtil.appContext, AppOderActivity.class);
            intent.putExtra("params", (Parcelable) appOderActivity_Params);
            return intent;
        }
    }
}
