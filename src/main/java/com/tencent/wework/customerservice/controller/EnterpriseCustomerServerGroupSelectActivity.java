/*
 * Hosts a fragment for choosing a customer-service group. createIntent packs three extras: a
 * Params object holding the preselected id, the starting group as protobuf bytes, and a serialized
 * GroupCallback. initData reads them back and substitutes default Params when none arrive.
 * createFragment hands all three to the fragment. GroupCallback turns the Object[] result
 * delivered through SelectResultCallback into a single group for handleGroup.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

import unnamed.SelectResultCallbackWrapper;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;
import unnamed.ServerGroupAdapter.ServerGroupItem;

@LaunchMode(32)
public class EnterpriseCustomerServerGroupSelectActivity extends SuperActivity {
    private SuperFragment fragment;
    private GroupCallback callback;
    private Params params;
    private WwCustomer.ServiceGroupData groupData;

    /**
     * Params is put even when null; initData then substitutes a default instance. The other two
     * extras are added only when non-null.
     */
    public static Intent createIntent(Context context, Params params, WwCustomer.ServiceGroupData groupData, GroupCallback callback) {
        Intent intent = new Intent(context, EnterpriseCustomerServerGroupSelectActivity.class);
        intent.putExtra("intent_extra_params", params);
        if (groupData != null)
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(groupData));
        // Stored under the key that initData later passes to PendingMethod.getCallbackFromIntent.
        if (callback != null)
            intent.putExtra("intent_extra_intent_callback", SelectResultCallbackWrapper.serialize(callback));

        return intent;
    }

    /**
     * Creates the fragment once and returns the same instance afterwards.
     */
    protected final SuperFragment getOrCreateFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    /**
     * params is never null here, because initData replaces a missing value. groupData and callback
     * may be null.
     */
    protected SuperFragment createFragment() {
        EnterpriseCustomerServerGroupSelectFragment fragment = new EnterpriseCustomerServerGroupSelectFragment();
        fragment.setInitialGroup(groupData);
        fragment.setSelectedGroupId(params.selectedId);
        fragment.setGroupCallback(callback);
        return fragment;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // An exception at any step skips the remaining reads; a failed callback cast, for example,
        // leaves groupData null.
        try {
            params = getIntent().getParcelableExtra("intent_extra_params");
            // 从Intent 获取CallBack
            callback = (GroupCallback) PendingMethod.getCallbackFromIntent(getIntent(), "intent_extra_intent_callback");
            byte[] data = getIntent().getByteArrayExtra("intent_extra_service_group_data");
            if (!ResourceUtil.isEmptyBytes(data)) {
                groupData = WwCustomer.ServiceGroupData.parseFrom(data);
            }

        } catch (Exception e) {
            Logger.error("EnterpriseCustomerServerGroupSelectActivity", new Object[]{"initData Exception. ", e});
        }
        // Placed after the try so params is non-null even when reading failed; selectedId is then
        // 0.
        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        addFragment(getOrCreateFragment(), 2131299883);
    }

    /**
     * Receives a flag and a list of group items; the meaning of the flag is set by implementers.
     */
    public interface SelectCallback {
        void onSelected(int flag, List<ServerGroupItem> list);
    }

    /**
     * Adapts the generic callback to group handling; subclasses implement handleGroup and
     * handleGroupWithCallback.
     */
    public static abstract class GroupCallback implements SelectResultCallback {
        public abstract void handleGroupWithCallback(Activity activity, WwCustomer.ServiceGroupData group, SelectCallback selectCallback);

        public abstract boolean handleGroup(Activity activity, WwCustomer.ServiceGroupData group);

        @Override
        public void onCallback(Activity activity, Object[] data) {
            try {
                if (data == null || data.length == 0) {
                    handleGroup(activity, null);
                    return;
                }
                // The first element must be a ServiceGroupData, otherwise the result is null.
                // Only the first element is used.
                if (!(data[0] instanceof WwCustomer.ServiceGroupData)) {
                    handleGroup(activity, null);
                    return;
                }
                handleGroup(activity, (WwCustomer.ServiceGroupData) data[0]);
            } catch (Exception e) {
                Logger.error("EnterpriseCustomerServerGroupSelectActivity", new Object[]{"onCallback onCallback err: ", e});
            }
        }
    }

    /**
     * Carries only selectedId across the intent, written and read as one long, so write and read
     * order must stay matched if fields are added.
     */
    public static class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params[] createArray(int size) {
                return new Params[size];
            }

            @Override
            public Params createFromParcel(Parcel source) {
                return createFromParcelData(source);
            }

            // Builds through the Parcel constructor, which reads fields in the order writeToParcel
            // wrote them.
            public Params createFromParcelData(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return createArray(size);
            }
        };

        /**
         * 0 is the default when no group is preselected.
         */
        public long selectedId = 0;

        public Params() {
        }

        protected Params(Parcel data) {
            selectedId = data.readLong();
        }

        /**
         * Returns 0 because only a long is written, with no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.selectedId);
        }

    }
}
