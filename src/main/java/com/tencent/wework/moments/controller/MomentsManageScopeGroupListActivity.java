/*
 * Shows a service-group scope list in a fragment and passes timeline service callbacks on to the
 * event center. createIntent serializes up to three group protobufs into byte-array extras,
 * together with a scene value. initData parses them back, initView adds the fragment and registers
 * the activity as a WxTimelineService observer, and onDestroy removes that observer. Only the
 * service-group list and admin-groups callbacks publish on the auth-scope topic, with codes 105
 * and 106; the other callbacks only log or do nothing. Subclasses can swap the fragment by
 * overriding createFragment.
 */
package com.tencent.wework.moments.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.StringUtil;

@ActivityConfig(32)
public class MomentsManageScopeGroupListActivity extends SuperActivity implements IWxTimelineServiceObserver {
    private static final String TAG = "MomentsManageScopeGroupListActivity";
    private SuperFragment fragment;
    private WwCustomer.ServiceGroupData grandParentGroupData;
    private WwCustomer.ServiceGroupData parentGroupData;
    private WwCustomer.ServiceGroupData rootGroupData;
    /**
     * Defaults to 1, which is the same fallback initData uses when the scene extra is absent.
     */
    private int mScene = 1;

    /**
     * A non-null bindClass replaces the target class, so a subclass can be launched with the same
     * extras. A null group argument is left out of the intent, and initData then keeps that field
     * null.
     */
    public static Intent createIntent(Context context, Class<?> bindClass, WwCustomer.ServiceGroupData rootGroupData, WwCustomer.ServiceGroupData parentGroupData, WwCustomer.ServiceGroupData grandParentGroupData, int scene) {
        Intent intent = new Intent(context, MomentsManageScopeGroupListActivity.class);
        if (bindClass != null) {
            intent.setClass(context, bindClass);
        }
        if (rootGroupData != null) {
            intent.putExtra("intent_extra_service_root_group_data", MessageNano.toByteArray(rootGroupData));
        }
        if (parentGroupData != null) {
            intent.putExtra("intent_extra_service_parent_group_data", MessageNano.toByteArray(parentGroupData));
        }
        if (grandParentGroupData != null) {
            intent.putExtra("intent_extra_service_grand_parent_group_data", MessageNano.toByteArray(grandParentGroupData));
        }
        // Unlike the group extras, the scene is always written, even when no groups are given.
        intent.putExtra("INTENT_EXTRA_SERVICE_SCENE", scene);
        return intent;
    }

    public void OnNotifyMsgAdd() {
    }

    public void OnNotifyMsgCountChange(int count) {
    }

    public void OnHasFailTimelineChanged(int count) {
        Logger.info(TAG, "OnHasFailTimelineChanged()", Integer.valueOf(count));
    }

    public void OnTotalSentFeedsCntChanged(int count) {
    }

    public void OnServiceGroupListChanged() {
        Logger.info(TAG, "OnServiceGroupListChanged()");
        // Publishes code 105 with zero arguments and no payload. Code 106 from
        // OnMyAdminServiceGroupsChanged is what tells the two updates apart on the same topic.
        EventCenter.getInstance().publish("event_topic_moments_auth_scope_updated", 105, 0, 0, null);
    }

    public void OnMyAdminServiceGroupsChanged() {
        Logger.info(TAG, "OnServiceGroupListChanged()");
        EventCenter.getInstance().publish("event_topic_moments_auth_scope_updated", 106, 0, 0, null);
    }

    public void OnOneTimelineChanged(byte[] data) {
        Logger.info(TAG, "OnOneTimelineChanged()", StringUtil.bytesToString(data));
    }

    public void OnOneGroupTimelineChanged(byte[] data) {
    }

    public void OnSelfSnsPermitUpdated(boolean permit) {
        Logger.info(TAG, "OnSelfSnsPermitUpdated()", Boolean.valueOf(permit));
    }

    public void OnSnsPermitUpdated(byte[] data) {
        Logger.info(TAG, "OnSnsPermitUpdated()");
    }

    public void OnTaskSent(long taskId) {
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // One try covers all three parses and the scene read, so an exception stops the rest.
            // For example, if the root bytes fail to parse, the parent, grandparent and scene are
            // never read, and mScene stays 1.
            try {
                byte[] rootBytes = getIntent().getByteArrayExtra("intent_extra_service_root_group_data");
                // An empty or absent extra skips parsing and leaves the field null.
                if (!ResourceUtil.isEmpty(rootBytes)) {
                    this.rootGroupData = WwCustomer.ServiceGroupData.parseFrom(rootBytes);
                }
                byte[] parentBytes = getIntent().getByteArrayExtra("intent_extra_service_parent_group_data");
                if (!ResourceUtil.isEmpty(parentBytes)) {
                    this.parentGroupData = WwCustomer.ServiceGroupData.parseFrom(parentBytes);
                }
                byte[] grandParentBytes = getIntent().getByteArrayExtra("intent_extra_service_grand_parent_group_data");
                if (!ResourceUtil.isEmpty(grandParentBytes)) {
                    this.grandParentGroupData = WwCustomer.ServiceGroupData.parseFrom(grandParentBytes);
                }
                this.mScene = getIntent().getIntExtra("INTENT_EXTRA_SERVICE_SCENE", 1);
            } catch (Exception e) {
                Logger.error(TAG, "initData Exception. ", e);
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494441);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        addFragment(getOrCreateFragment(), 2131299883);
        // The observer is registered after the fragment is added and stays registered until
        // onDestroy removes it.
        WxTimelineService.getWxTimelineService().addObserver(this);
    }

    /**
     * Caches the fragment in a field so repeated calls return the same instance. createFragment
     * runs only on the first call.
     */
    protected final SuperFragment getOrCreateFragment() {
        SuperFragment superFragment = this.fragment;
        if (superFragment == null) {
            superFragment = createFragment();
            this.fragment = superFragment;
        }
        return superFragment;
    }

    protected SuperFragment createFragment() {
        return new MomentsManageScopeGroupListFragment(this.parentGroupData, this.parentGroupData, this.grandParentGroupData, this.mScene);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WxTimelineService.getWxTimelineService().removeObserver(this);
    }
}
