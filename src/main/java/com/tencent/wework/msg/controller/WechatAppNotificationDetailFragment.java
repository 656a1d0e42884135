/*
 * Detail page for an app notification source. openAppPage hands the detail's wxaInfo to the
 * settings service, and initView adjusts the views after the parent's initView: top padding, a
 * right drawable on the summary, and text on the home-page and sticky rows when those rows are
 * visible. A view cache is emptied when the view is destroyed.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.api.ISetting;

import java.util.HashMap;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.ViewUtils;

@Keep
public final class WechatAppNotificationDetailFragment extends OpenApiDetailFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Emptied in onDestroyView; it may be null, so the clear is guarded.
     */
    private HashMap _$_findViewCache;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the static Companion field is created through it
         * with a null marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected void openAppPage(WwOpenapi.WSNewCorpAppDetail detail) {
        // A null detail opens nothing.
        if (detail != null) {
            ISetting.get().openWxApp(getContext(), IdKey_78503230.FromScene.PROFILE, detail.wxaInfo);
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.summaryView.setTitleRightDrawable(2131234972);
        ViewUtils.adjustTopPadding(this.mContentView);
        ViewUtils.isVisibleView((View) this.summaryView);
        ViewUtils.isVisibleView((View) this.descriptionView);
        // The home-page row gets its text only when the visibility check returns true.
        if (ViewUtils.isVisibleView((View) this.homePageItem)) {
            this.homePageItem.setContentInfo(ResourceUtil.getString(2131830775));
        }
        if (ViewUtils.isVisibleOrDefault(this.stickyItem, true)) {
            this.stickyItem.setContentInfo(ResourceUtil.getString(2131824473));
        }
        ViewUtils.isVisibleView((View) this.noDisturbItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown so cached view references do not outlive the destroyed
        // view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
