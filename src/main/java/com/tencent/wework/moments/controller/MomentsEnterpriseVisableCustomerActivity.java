/*
 * Shows one fragment listing enterprise-visible customers, set up from launch extras. Callers
 * build the launch intent through the static launcher, which writes the sid, member vid and
 * profile-view flag under the three extra keys. initData reads these back into fields, and
 * attachFragment passes the three values to the new fragment. Because attachFragment reads the
 * fields, initData must fill them before initView runs.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentTransaction;
import android.support.annotation.Keep;

@Keep
public final class MomentsEnterpriseVisableCustomerActivity extends SuperActivity {
    private static final String EXTRA_KEY_CAN_VIEW_PROFILE = "extra_key_can_view_profile";
    private static final String EXTRA_KEY_MEM_VID = "extra_key_mem_vid";
    private static final String EXTRA_KEY_SID = "extra_key_sid";
    /**
     * This is one shared builder. The DefaultConstructorMarker argument only exists to reach the
     * private constructor, so null is passed.
     */
    public static final IntentBuilder launcher = new IntentBuilder(null);
    private final String TAG = "MomentsEnterpriseVisableCustomerActivity";
    private boolean canViewProfile;
    private long memVid;
    private long sid;

    public static final String getExtraKeySid() {
        return EXTRA_KEY_SID;
    }

    public static final String getExtraKeyMemVid() {
        return EXTRA_KEY_MEM_VID;
    }

    public static final String getExtraKeyCanViewProfile() {
        return EXTRA_KEY_CAN_VIEW_PROFILE;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Missing extras fall back to defaults, so a bare intent gives sid 0, memVid 0 and
        // canViewProfile false.
        this.sid = getIntent().getLongExtra(EXTRA_KEY_SID, 0);
        this.memVid = getIntent().getLongExtra(EXTRA_KEY_MEM_VID, 0);
        this.canViewProfile = getIntent().getBooleanExtra(EXTRA_KEY_CAN_VIEW_PROFILE, false);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly and null is returned instead of an inflated view. The
        // fragment is added to container 2131299883 later, in initView.
        setContentView(2131493165);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        attachFragment();
    }

    /**
     * Each call adds a new fragment to container 2131299883. The fragment's clickable state
     * follows canViewProfile, so without the extra it is false.
     */
    private final void attachFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        MomentsEnterpriseVisableCustomerFragment momentsEnterpriseVisableCustomerFragment = new MomentsEnterpriseVisableCustomerFragment();
        momentsEnterpriseVisableCustomerFragment.setSid(this.sid);
        momentsEnterpriseVisableCustomerFragment.setMemVid(this.memVid);
        momentsEnterpriseVisableCustomerFragment.setClickable(this.canViewProfile);
        beginTransaction.add(2131299883, momentsEnterpriseVisableCustomerFragment);
        beginTransaction.commit();
    }

    @Keep
    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        public /* synthetic */ IntentBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Activity activity, Long sid, boolean canViewProfile, long memVid) {
            Intent intent = new Intent(activity, MomentsEnterpriseVisableCustomerActivity.class);
            // sid is a boxed Long that may be null, and it goes through the Serializable overload.
            // memVid and the flag use the primitive overloads.
            intent.putExtra(MomentsEnterpriseVisableCustomerActivity.getExtraKeySid(), (Serializable) sid);
            intent.putExtra(MomentsEnterpriseVisableCustomerActivity.getExtraKeyMemVid(), memVid);
            intent.putExtra(MomentsEnterpriseVisableCustomerActivity.getExtraKeyCanViewProfile(), canViewProfile);
            return intent;
        }

        // Bit 3 of the mask means memVid was omitted and defaults to 0.
        public static /* synthetic */ Intent createIntent$default(IntentBuilder intentBuilder, Activity activity, Long sid, boolean canViewProfile, long memVid, int mask, Object marker) {
            // For example, a mask of 8 with memVid 42 passes 0 on, while a mask of 0 keeps 42.
            if ((mask & 8) != 0) {
                memVid = 0;
            }
            return intentBuilder.createIntent(activity, sid, canViewProfile, memVid);
        }
    }
}
