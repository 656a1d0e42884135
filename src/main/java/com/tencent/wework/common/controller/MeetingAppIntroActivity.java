/*
 * Shows an intro screen for a corporate app, opened through an intent that carries a business id
 * under "extra_common_app_businessid". The description view gets a fixed title right away, and its
 * body text is filled later from an asynchronous detail lookup for app id 10085. After the base
 * view setup, the top, mute and hidden rows are hidden, and enter clicks are turned off.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.ByteUtils;
import unnamed.Logger;
import unnamed.BusinessUtils;
import unnamed.ResourceUtil;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class MeetingAppIntroActivity extends CommonAppConvMenuActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Set once in the static initializer, so access$createIntent can delegate to it from the first
     * use of the class.
     */
    public static final Companion companion;

    private final String TAG = "MeetingAppIntroActivity";

    /**
     * Lets the anonymous detail callback in updateDescriptionView read the private TAG for its log
     * line.
     */
    public static final String access$getTAG$p(MeetingAppIntroActivity activity) {
        return activity.TAG;
    }

    public static final Intent access$createIntent(Context context, long businessId) {
        return companion.createIntent(context, businessId);
    }

    static {
        Companion instance = new Companion(null);
        companion = instance;
    }

    @hmt
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context makes Intrinsics throw before any intent is built, and businessId is
         * stored as a long extra.
         */
        public final Intent createIntent(Context context, long businessId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, MeetingAppIntroActivity.class);
            intent.putExtra("extra_common_app_businessid", businessId);
            return intent;
        }
    }

    @Override
    protected void updateDescriptionView() {
        // A missing view, or one that is not a CommonDescriptionView, becomes null, so each later
        // step on it is skipped instead of failing on a cast.
        View findViewById = findViewById(R.id.b54);
        if (!(findViewById instanceof CommonDescriptionView)) {
            findViewById = null;
        }
        final CommonDescriptionView descriptionView = (CommonDescriptionView) findViewById;
        if (descriptionView != null) {
            descriptionView.setVisibility(View.VISIBLE);
        }
        if (descriptionView != null) {
            descriptionView.setTitle(ResourceUtil.getString(R.string.au3));
        }
        // The callback runs after the lookup finishes, so the title shows first. On a nonzero
        // result or a null detail, the content is left unset.
        BusinessUtils.getOneCorpAppDetail(10085, new OpenApiEngineKey.CorpAppDetailCallback() {

            @Override
            public void onResult(int result, WwOpenapi.WSNewCorpAppDetail detail) {
                Logger.i(MeetingAppIntroActivity.access$getTAG$p(MeetingAppIntroActivity.this), "onGetOneAppDetailList", Integer.valueOf(result));
                if (result != 0 || detail == null) {
                    return;
                }
                if (descriptionView != null) {
                    byte[] desc = detail.desc;
                    // Intrinsics throws if desc is null, so a detail without a description fails
                    // here rather than passing null on to the byte conversion.
                    Intrinsics.checkExpressionValueIsNotNull(desc, "detail.desc");
                    descriptionView.setContent(ByteUtils.bytesToString(desc));
                }
            }
        });
    }

    @Override
    protected boolean isEnterClickDisabled() {
        // Returning true turns off the enter action that the base conversation-menu screen would
        // otherwise offer.
        return true;
    }

    @Override
    public void initView() {
        // Base setup runs first. Each row is then set to GONE, and rows that are null are
        // skipped.
        super.initView();
        CommonItemView topItemView = getTopItemView();
        if (topItemView != null) {
            topItemView.setVisibility(View.GONE);
        }
        CommonItemView muteItemView = getMuteItemView();
        if (muteItemView != null) {
            muteItemView.setVisibility(View.GONE);
        }
        CommonItemView hiddenItemView = getHiddenItemView();
        if (hiddenItemView != null) {
            hiddenItemView.setVisibility(View.GONE);
        }
    }
}
