/*
 * Shows a static page from layout vf with a top bar holding a back icon and the title string akv.
 * Only the back button is handled, and it calls onBackClick. Companion.start opens the page by
 * having BaseContentActivity host this fragment by class name, with no extra intent setup.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class AttendanceFaceNoPermissionFragment extends SuperFragment {

    /**
     * Static entry point that callers use to launch this page.
     */
    public static final Companion companion = new Companion(null);

    @hmt
    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // Throws if context is null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            BaseContentActivity.Companion baseCompanion = BaseContentActivity.Companion;
            String name = AttendanceFaceNoPermissionFragment.class.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "AttendanceFaceNoPermissi…Fragment::class.java.name");
            // The lambda leaves the launch intent unchanged.
            baseCompanion.startFragment(context, name, intent -> kotlin.Unit.INSTANCE);
        }

        /**
         * Delegates to the private constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated against container without attaching, which the fragment framework does itself.
        return inflater.inflate(R.layout.vf, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((TopBarView) ((Fragment) this).getView().findViewById(R.id.aql)).setButton(1, R.drawable.aui, null);
        ((TopBarView) ((Fragment) this).getView().findViewById(R.id.aql)).setButton(2, -1, ResourceUtil.getString(R.string.akv));
        ((TopBarView) ((Fragment) this).getView().findViewById(R.id.aql)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener) new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // Button 2, the title, gets no handling.
                if (buttonId == 1) {
                    AttendanceFaceNoPermissionFragment.this.onBackClick();
                }
            }
        });
    }
}
