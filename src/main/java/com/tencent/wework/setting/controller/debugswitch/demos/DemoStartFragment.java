/*
 * Fragment that sets its top bar title and writes the same caption into its content view when that
 * view is a TextView. Its view cache is cleared when the view is destroyed.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.widget.TextView;

import com.tencent.wework.common.controller.BaseFragment;

import java.util.HashMap;

import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DemoStartFragment extends BaseFragment {
    private HashMap _$_findViewCache;
    /**
     * Static instance of Companion, which has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);

    public int baseContentLayout() {
        return 2131493876;
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle("快速启动一个Fragment");

        // The cast requires the content view to be a TextView, and any other view type throws
        // ClassCastException. A null content view passes the cast and is skipped by the check.
        TextView textView = (TextView) getBaseContentView();
        if (textView != null) textView.setText("快速启动一个Fragment");
    }
    



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown so cached entries go away with the view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this public constructor only delegates to the private
         * one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
