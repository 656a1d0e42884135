/*
 * Hosts a customer-service group management fragment. createIntent packs the root, parent and
 * grandparent groups as protobuf bytes, plus a scene number. initData parses them back into
 * fields, and initView adds the fragment built from those fields to the container. The fields must
 * therefore be set before initView. The fragment is created once and cached; subclasses can
 * override createFragment and can be launched through createIntent's class argument.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.ResourceUtil;

@LaunchMode(32)
public class EnterpriseCustomerServerGroupManageActivity extends SuperActivity {
    private SuperFragment fragment;
    private WwCustomer.ServiceGroupData rootGroupData;
    private WwCustomer.ServiceGroupData grandParentGroupData;
    private WwCustomer.ServiceGroupData parentGroupData;
    /**
     * Defaults to 1, the same value createIntent's short overload passes and initData falls back
     * to.
     */
    private int mScene = 1;

    /**
     * Shortcut that launches with scene 1.
     */
    public static Intent createIntent(Context context, Class<?> cls, WwCustomer.ServiceGroupData data,
                                      WwCustomer.ServiceGroupData parentData, WwCustomer.ServiceGroupData grandParentGroupData) {
        return createIntent(context, cls, data, parentData, grandParentGroupData,
                1);
    }

    public static Intent createIntent(Context context, Class<?> cls, WwCustomer.ServiceGroupData data,
                                      WwCustomer.ServiceGroupData parentData, WwCustomer.ServiceGroupData grandParentGroupData,
                                      int scene) {
        Intent intent = new Intent(context, EnterpriseCustomerServerGroupManageActivity.class);
        // A non-null cls replaces the target class, so a subclass receives the same extras.
        if (cls != null) {
            intent.setClass(context, cls);
        }
        if (data != null) {
            intent.putExtra("intent_extra_service_root_group_data", MessageNano.toByteArray(data));
        }
        if (parentData != null) {
            intent.putExtra("intent_extra_service_parent_group_data", MessageNano.toByteArray(parentData));
        }
        if (grandParentGroupData != null) {
            intent.putExtra("intent_extra_service_grand_parent_group_data", MessageNano.toByteArray(grandParentGroupData));
        }
        intent.putExtra("INTENT_EXTRA_SERVICE_SCENE", scene);
        return intent;
    }

    /**
     * Returns the cached fragment, creating it on first use so repeated calls return one instance.
     */
    protected final SuperFragment getOrCreateFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    /**
     * Reads the fields filled by initData; any group that was absent or failed to parse is passed
     * as null.
     */
    protected SuperFragment createFragment() {
        return new EnterpriseCustomerServerGroupManageFragment(rootGroupData,
                parentGroupData, grandParentGroupData, mScene);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            try {
                byte[] data = getIntent().getByteArrayExtra("intent_extra_service_root_group_data");
                // A null or empty array is skipped, leaving that field null.
                if (!ResourceUtil.isEmptyBytes(data)) {
                    rootGroupData = WwCustomer.ServiceGroupData.parseFrom(data);
                }
                data = getIntent().getByteArrayExtra("intent_extra_service_parent_group_data");
                if (!ResourceUtil.isEmptyBytes(data)) {
                    parentGroupData = WwCustomer.ServiceGroupData.parseFrom(data);
                }
                data = getIntent().getByteArrayExtra("intent_extra_service_grand_parent_group_data");
                if (!ResourceUtil.isEmptyBytes(data)) {
                    grandParentGroupData = WwCustomer.ServiceGroupData.parseFrom(data);
                }
                mScene = getIntent().getIntExtra("INTENT_EXTRA_SERVICE_SCENE",
                        1);
            } catch (Exception e) {
                // A failing parse skips the reads after it; bad parent bytes, for example, leave
                // the grandparent null and mScene at 1.
                Logger.error("EnterpriseCustomerServerGroupManageActivity", new Object[]{"initData Exception. ", e});
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);
        // Sets the container layout, then defers to the superclass for the returned view.
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        addFragment(getOrCreateFragment(), 2131299883);
    }
}
