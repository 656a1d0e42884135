/*
 * Shows the detail of one dispatch record. IntentFactory writes the record as serialized protobuf
 * bytes into an intent extra, initData parses those bytes into dispatchData, and initView hands
 * the record to a MomentsEnterpriseDetailFragment placed in the layout's container. attachFragment
 * depends on two earlier steps: initData must already have filled dispatchData, and initLayout
 * must already have set the content view that holds the container. Finishing the activity clears
 * the shared MomentsEnterpriseState singleton.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;

import android.support.v4.app.FragmentTransaction;
import unnamed.MomentsEnterpriseState;
import unnamed.hmt;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class MomentsEnterpriseDetailActivity
        extends SuperActivity {
    private final String TAG
            = "MomentsEnterpriseDetailActivity";
    /**
     * The parsed record. It stays null until initData finds the extra, and attachFragment treats
     * null as an error.
     */
    private WxtimelineModel.MyDispatchDataL dispatchData;
    public static final IntentFactory intentFactory = new IntentFactory();
    /**
     * IntentFactory writes under this key and initData reads under it, so both sides always agree
     * on the name.
     */
    private static final String dispatchDataKey = "extra_key_dispatch_data";

    private final void attachFragment() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "supportFragmentManager.beginTransaction()");
        MomentsEnterpriseDetailFragment fragment = new MomentsEnterpriseDetailFragment();
        WxtimelineModel.MyDispatchDataL dataL = this.dispatchData;
        // If the activity was started without the dispatch extra, this throws instead of handing
        // the fragment null.
        if (dataL == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataL");
        }

        fragment.setDispatchData(dataL);
        // replace removes any fragment already in the container before adding the new one, so a
        // repeated call does not stack detail fragments. commit only schedules the transaction.
        fragmentTransaction.replace(2131299883, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void finish() {
        // The shared enterprise state is reset on every finish, before super.finish().
        MomentsEnterpriseState.instance.reset();
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A missing extra leaves dispatchData unset, which makes attachFragment throw later.
        // Malformed bytes throw a RuntimeException right here.
        byte[] dataLBytes = this.getIntent().getByteArrayExtra(dispatchDataKey);
        if (dataLBytes != null) {
            WxtimelineModel.MyDispatchDataL dataL;
            try {
                dataL = WxtimelineModel.MyDispatchDataL.parseFrom(dataLBytes);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new RuntimeException(e);
            }
            Intrinsics.checkExpressionValueIsNotNull(dataL, "WxtimelineModel.MyDispat\u2026taL.parseFrom(dataLBytes)");
            this.dispatchData = dataL;
        }

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout must contain the container id that attachFragment uses. Returning null means
        // initLayout supplies no second root view.
        this.setContentView(2131493162);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView() so that the content view, and with it the container, already
        // exists.
        this.attachFragment();
    }

    public static final String getDispatchDataKey() {
        return dispatchDataKey;
    }

    /**
     * The private constructor leaves the static intentFactory field as the only instance.
     */
    @hmt
    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * A null dataL still yields an intent, but the started activity will throw in
         * attachFragment.
         */
        public final Intent createIntent(Activity context, WxtimelineModel.MyDispatchDataL dataL) {
            Intent intent = new Intent(context, MomentsEnterpriseDetailActivity.class);
            if (dataL != null) {
                intent.putExtra(getDispatchDataKey(), MessageNano.toByteArray((MessageNano) dataL));
            }
            return intent;
        }
    }
}
