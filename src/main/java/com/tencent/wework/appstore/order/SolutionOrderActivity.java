/*
 * Runs the solution ordering flow in one activity: initData stores the
 * SolutionOrderActivity_Params taken from the "params" extra, initView reads it to choose the
 * first fragment added into container 16908290, and onActivityResult hands results to the top
 * fragment and then decides whether request 1002 ends the activity. finish plays a custom
 * transition pair, and IntentFactory builds the launch intent.
 */
package com.tencent.wework.appstore.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.common.controller.SuperActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.AppStoreProtos.Edition;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.LaunchMode;
import unnamed.ResourceUtil;

@LaunchMode(32)
@Keep
public final class SolutionOrderActivity extends SuperActivity {
    public static final IntentFactory FACTORY = new IntentFactory(null);
    /**
     * Null when the extra is absent; initView then falls through every check and closes the
     * activity.
     */
    private SolutionOrderActivity_Params params;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772063, 2130772017);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The cast fails if the extra holds a Parcelable of another class.
        this.params = (SolutionOrderActivity_Params) getIntent().getParcelableExtra("params");
    }

    @Override
    public void initView() {
        super.initView();
        SolutionOrderActivity_Params solutionOrderActivity_Params = this.params;
        // Same routing as the app order activity: 0, -2, -3, -4 and -5 open the edition list, -1
        // opens the change screen, 2 opens the submit screen, and anything else or missing params
        // closes.
        if ((solutionOrderActivity_Params == null || solutionOrderActivity_Params.type != 0) && ((solutionOrderActivity_Params == null || solutionOrderActivity_Params.type != -2) && ((solutionOrderActivity_Params == null || solutionOrderActivity_Params.type != -4) && ((solutionOrderActivity_Params == null || solutionOrderActivity_Params.type != -3) && (solutionOrderActivity_Params == null || solutionOrderActivity_Params.type != -5))))) {
            SolutionOrderActivity_Params solutionOrderActivity_Params2 = this.params;
            if (solutionOrderActivity_Params2 == null || solutionOrderActivity_Params2.type != -1) {
                SolutionOrderActivity_Params solutionOrderActivity_Params3 = this.params;
                if (solutionOrderActivity_Params3 == null || solutionOrderActivity_Params3.type != 2) {
                    finish();
                    return;
                } else {
                    // Only type 2 reaches the submit screen.
                    addFragment(SolutionOrderSubmitFragment.Companion.createFragment(this.params), 16908290);
                    return;
                }
            } else {
                // Only type -1 reaches the change screen.
                addFragment(SolutionOrderChangeFragment.FACTORY.create(this.params), 16908290);
                return;
            }
        }
        // Reached for types 0, -2, -3, -4 and -5, which all start from the edition list.
        addFragment(SolutionEditionListFragment.Companion.newInstance(this.params), 16908290);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The top fragment always gets the result first, and its errors are ignored.
            getTopFragment().onActivityResult(requestCode, resultCode, intent);
        } catch (Throwable unused) {
        }
        if (requestCode == 1002) {
            Edition edition = null;
            // For request 1002 the activity stays open only on result code 0 with a selected
            // edition whose state is 1. Otherwise it returns the result code and closes.
            if (resultCode == Activity.RESULT_CANCELED) {
                SolutionOrderActivity_Params solutionOrderActivity_Params = this.params;
                // Example: result code 0 with a selected edition in state 1 returns here and the
                // activity stays open; result code -1 (RESULT_OK), or 0 with no edition selected,
                // goes on to return the code and close.
                Edition edition2 = solutionOrderActivity_Params != null ? solutionOrderActivity_Params.selectedSku : null;
                if (edition2 != null) {
                    SolutionOrderActivity_Params solutionOrderActivity_Params2 = this.params;
                    if (solutionOrderActivity_Params2 != null) {
                        edition = solutionOrderActivity_Params2.selectedSku;
                    }
                    if (edition != null && edition.state == 1) {
                        return;
                    }
                }
            }
            // The result is set before finish so that it is delivered to the caller.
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

        /**
         * The params object is required; a null argument throws before any intent is built.
         */
        public final Intent createIntent(SolutionOrderActivity_Params solutionOrderActivity_Params) {
            Intrinsics.checkNotNullParameter(solutionOrderActivity_Params, "params");
            Intent intent = new Intent(ResourceUtil.appContext, SolutionOrderActivity.class);
            // The key must match the "params" read in initData.
            intent.putExtra("params", (Parcelable) solutionOrderActivity_Params);
            return intent;
        }
    }
}
