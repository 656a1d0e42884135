/*
 * Hosts the member detail screen for one moment post. initData reads the post as protobuf bytes
 * and a dispatcher vid from the launching intent, initLayout sets the content view, and initView
 * adds a MomentsEnterpriseMembersMomentsDetailFragment carrying both values. Launcher.createIntent
 * writes the same two extra keys, so callers should build the intent through it. attachFragment
 * needs snsInfo to be set already, so initData must have run before initView.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class MomentsEnterpriseMembersMomentsDetailActivity extends SuperActivity {
    private static final String EXTRA_DISPATCHER_VID_KEY = "extra_key_dispatcher_vid";
    private static final String EXTRA_SNS_INFO_KEY = "extra_key_sns_info";
    /**
     * Shared Launcher instance, built through the constructor that takes a marker argument and is
     * passed null.
     */
    public static final Launcher Companion = new Launcher(null);
    private final String TAG = "MomentsEnterpriseMembersMomentsDetailActivity";
    /**
     * Dispatcher vid from the intent; 0 when the extra is absent.
     */
    private long vid;
    private Wxtimeline.SnsInfo snsInfo;

    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "supportFragmentManager.beginTransaction()");
        MomentsEnterpriseMembersMomentsDetailFragment momentsEnterpriseMembersMomentsDetailFragment = new MomentsEnterpriseMembersMomentsDetailFragment();
        Wxtimeline.SnsInfo currentSnsInfo = this.snsInfo;
        // If the intent carried no post bytes, snsInfo is still null here and this throws, so no
        // fragment is added.
        if (currentSnsInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snsInfo");
        }
        momentsEnterpriseMembersMomentsDetailFragment.setSnsInfo(currentSnsInfo);
        momentsEnterpriseMembersMomentsDetailFragment.setDispatcherVid(this.vid);
        // The fragment goes into the container inside the layout set by initLayout, so that layout
        // must be in place first.
        beginTransaction.add(2131299883, momentsEnterpriseMembersMomentsDetailFragment);
        beginTransaction.commit();
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // A missing extra leaves snsInfo unset rather than failing here; the failure only shows up
        // later in attachFragment.
        byte[] byteArrayExtra = getIntent().getByteArrayExtra(EXTRA_SNS_INFO_KEY);
        if (byteArrayExtra != null) {
            try {
            Wxtimeline.SnsInfo parseFrom = Wxtimeline.SnsInfo.parseFrom(byteArrayExtra);
            Intrinsics.checkNotNullExpressionValue(parseFrom, "Wxtimeline.SnsInfo.parseFrom(snsInfoBytes)");
            this.snsInfo = parseFrom;
            } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                // Bytes that do not parse as an SnsInfo stop the screen with an
                // IllegalStateException wrapping the parse error.
                throw new IllegalStateException(e);
            }
        }
        this.vid = getIntent().getLongExtra(EXTRA_DISPATCHER_VID_KEY, 0);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null instead of handing a view back to the base
        // class.
        setContentView(2131493162);
        return null;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        super.initView();
        attachFragment();
    }

    @Keep
    public static final class Launcher {
        private Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Serializes snsInfo with MessageNano.toByteArray so initData can parse it back; a null
         * snsInfo omits the extra, which makes the screen throw on attach.
         */
        public final Intent createIntent(Activity activity, Wxtimeline.SnsInfo snsInfo, long dispatcherVid) {
            Intent intent = new Intent(activity, MomentsEnterpriseMembersMomentsDetailActivity.class);
            if (snsInfo != null) {
                intent.putExtra(MomentsEnterpriseMembersMomentsDetailActivity.getSnsInfoExtraKey(), MessageNano.toByteArray(snsInfo));
            }
            // The vid is always written, so the receiver sees 0 only if the caller passed 0.
            intent.putExtra(MomentsEnterpriseMembersMomentsDetailActivity.getDispatcherVidExtraKey(), dispatcherVid);
            return intent;
        }
    }

    public static final String getSnsInfoExtraKey() {
        return EXTRA_SNS_INFO_KEY;
    }

    public static final String getDispatcherVidExtraKey() {
        return EXTRA_DISPATCHER_VID_KEY;
    }
}
