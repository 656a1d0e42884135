/*
 * Hosts a single fragment that shows and edits the sender range of a home-school notification auth
 * rule. newIntent packs the params as a Parcelable, the rule as protobuf-nano bytes and the result
 * callback in encoded form into the intent, and initData unpacks them during startup.
 * createFragment then hands all three to the fragment, so initData must have run before the
 * fragment is first built in initView.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.customerservice.api.HomeSchoolServiceNotificationTeacherSettingActivity_Params;
import com.tencent.wework.foundation.model.pb.WwHomeschool;

import unnamed.CallbackCodec;
import unnamed.Logger;

public class HomeSchoolServiceNotificationTeacherSettingActivity extends SuperActivity {
    private static final String TAG = "HomeSchoolServiceNotificationTeacherSettingActivity";
    protected HomeSchoolServiceNotificationTeacherSettingActivity_Params params;
    private SuperFragment fragment;
    private WwHomeschool.SendMsgAuthRule rule;
    private HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback callback;

    /**
     * Every argument is optional: a null one is simply not put into the intent, and initData then
     * has to cope with that extra being absent.
     */
    public static Intent newIntent(Context context, HomeSchoolServiceNotificationTeacherSettingActivity_Params param, WwHomeschool.SendMsgAuthRule sendMsgAuthRule, HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback callback) {
        Intent intent = new Intent(context, HomeSchoolServiceNotificationTeacherSettingActivity.class);

        if (param != null) {
            intent.putExtra("intent_extra_params", param);
        }

        if (sendMsgAuthRule != null) {
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(sendMsgAuthRule));
        }

        if (callback != null) {
            intent.putExtra("intent_extra_intent_callback", CallbackCodec.encode(callback));
        }

        return intent;
    }

    /**
     * Builds the fragment on first call and caches it, so later calls return the same instance
     * carrying the params, rule and callback as they were at that first call.
     */
    protected final SuperFragment getFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }

        return fragment;
    }

    /**
     * Reads the fields that initData fills, so calling it before initData would hand the fragment
     * nulls.
     */
    protected SuperFragment createFragment() {
        final HomeSchoolServiceNotificationTeacherSettingFragment fragment = new HomeSchoolServiceNotificationTeacherSettingFragment();
        fragment.setParams(params);
        fragment.setRule(rule);
        fragment.setCallback(callback);
        return fragment;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Each extra is read in its own try block, so a failure on one does not stop the
            // others from being read.
            try {
                params = getIntent().getParcelableExtra("intent_extra_params");
            } catch (Exception e) {
                Logger.t(TAG, "initData Exception. ", e);
            }

            // If parsing throws, the exception is logged and rule keeps its previous value, which
            // is null on a fresh activity.
            try {
                rule = WwHomeschool.SendMsgAuthRule.parseFrom(getIntent().getByteArrayExtra("intent_extra_service_group_data"));
            } catch (Exception e) {
                Logger.t(TAG, "initData Exception. ", e);
            }

            callback = (HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback) PendingMethod.fromIntent(getIntent(), "intent_extra_intent_callback");
        }

        // Guarantees a non-null params, because the fragment dereferences params.editable and
        // params.pageType without a null check.
        if (params == null) {
            params = new HomeSchoolServiceNotificationTeacherSettingActivity_Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.activity_single_fragment);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // By this point initData has filled the fields, so the fragment built here carries the
        // decoded intent data.
        changeToFragment(getFragment(), getIntent());
    }
}
