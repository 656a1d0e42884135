/*
 * Detail screen for an emergency app notification, built on OpenApiDetailFragment. After the base
 * initView it applies the default top bar titled with mName and hides the summary, description and
 * no-disturb rows. The sticky item is shown only when hideStickyItem is false, and the view cache
 * is cleared when the view is destroyed.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import java.util.HashMap;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;

@hmt
public final class EmergencyAppNotificationDetailFragment extends OpenApiDetailFragment {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private HashMap findViewCache;

    /**
     * Empties the cached view lookups; nothing happens while the map is still null.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override // com.tencent.wework.msg.controller.OpenApiDetailFragment
    public void bindView() {
        super.bindView();
    }

    @Override // com.tencent.wework.msg.controller.OpenApiDetailFragment
    public void initView() {
        super.initView();
        mTopBarView.setDefaultStyle(mName, false);
        ViewUtils.setupContentView(mContentView);
        ViewUtils.hide((View) this.summaryView);
        ViewUtils.hide((View) this.descriptionView);
        // The caption is set only when setVisible returns true; the visibility passed in is the
        // inverse of hideStickyItem.
        if (ViewUtils.setVisible((View) this.stickyItem, !this.hideStickyItem)) {
            this.stickyItem.setContentInfo(ResourceUtil.getString(2131826093));
        }
        ViewUtils.setGone((View) this.noDisturbItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @hmt
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

}
