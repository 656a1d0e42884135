/*
 * Hosts CustomerServerGroupOwnerSettingFragment and supplies it with launch data taken from the
 * Intent. createIntent stores a Parcelable Params, the group and its parent as protobuf nano byte
 * arrays, and a registered callback. initData decodes each piece in its own try block, so one bad
 * extra is logged and leaves only that field null, then defaults params. initView creates the
 * fragment once through getFragment, hands it these values and the callback, and switches to it.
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
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

import unnamed.CallbackRegistry;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.SelectResultCallback;

/**
 * 分组负责人选择页
 */

public class CustomerServerGroupOwnerSettingActivity extends SuperActivity {

    /**
     * After initData this is never null, since a missing or unreadable extra is replaced by an
     * empty Params.
     */
    protected Params params;

    private OwnerSettingCallback callback;

    /**
     * Parsed from protobuf bytes in initData; stays null when parsing throws.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;
    private WwCustomer.ServiceGroupData parentServiceGroupData;

    private SuperFragment fragment;

    /**
     * The groups travel as MessageNano byte arrays and initData parses them back with
     * ServiceGroupData.parseFrom under the same keys; null arguments add no extra, and the
     * callback goes in through CallbackRegistry.register.
     */
    public static Intent createIntent(final Context context, final Params params, WwCustomer.ServiceGroupData groupData, WwCustomer.ServiceGroupData parentServiceGroupData, OwnerSettingCallback callback) {
        final Intent intent = new Intent(context, CustomerServerGroupOwnerSettingActivity.class);

        if (null != params) {
            intent.putExtra("intent_extra_params", params);
        }

        if (null != groupData) {
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(groupData));
        }

        if (null != parentServiceGroupData) {
            intent.putExtra("intent_extra_parent_service_group_data", MessageNano.toByteArray(parentServiceGroupData));
        }

        if (null != callback) {
            intent.putExtra("intent_extra_intent_callback", CallbackRegistry.register(callback));
        }
        return intent;
    }

    /**
     * Creates the fragment on the first call and returns the same instance afterward;
     * createFragment reads the fields initData fills, so the first call must come after initData.
     */
    protected final SuperFragment getFragment() {
        if (null == fragment) {
            this.fragment = createFragment();
        }
        return fragment;
    }

    /**
     * Being protected and non-final, this can be overridden to supply another fragment;
     * getFragment caches whatever it returns.
     */
    protected SuperFragment createFragment() {
        CustomerServerGroupOwnerSettingFragment fragment = new CustomerServerGroupOwnerSettingFragment();
        fragment.setParams(params);
        fragment.setServiceGroupData(serviceGroupData);
        fragment.setInitialGroupData(parentServiceGroupData);
        fragment.setCompleteListener(callback);
        return fragment;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            // Each extra is read in its own try, so a failure in one still lets the others load.
            try {
                params = getIntent().getParcelableExtra("intent_extra_params");
            } catch (Exception e) {
                Logger.t("CustomerServerGroupOwnerSettingActivity", "initData Exception. ", e);
            }
            try {
                serviceGroupData = WwCustomer.ServiceGroupData.parseFrom(getIntent().getByteArrayExtra("intent_extra_service_group_data"));
            } catch (Exception e) {
                Logger.t("CustomerServerGroupOwnerSettingActivity", "initData Exception. ", e);
            }
            try {
                parentServiceGroupData = WwCustomer.ServiceGroupData.parseFrom(getIntent().getByteArrayExtra("intent_extra_parent_service_group_data"));
            } catch (Exception e) {
                Logger.t("CustomerServerGroupOwnerSettingActivity", "initData Exception. ", e);
            }

            callback = (OwnerSettingCallback) PendingMethod.getCallbackFromIntent(getIntent(), "intent_extra_intent_callback");
        }

        // Only params gets a default; both groups and the callback may remain null when handed to
        // the fragment.
        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.cbz);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // The fragment is built here on first use, after initData has filled params, the groups
        // and the callback.
        changeToFragment(getFragment(), getIntent());
    }

    public static class Params implements Parcelable {

        public String title;
        /**
         * 页面类型
         */
        public int pageType;

        /**
         * 是否只读
         */
        public boolean readOnly;

        public Params() {
        }

        /**
         * Reads title, pageType, then readOnly as one byte, the same order writeToParcel writes;
         * the two must change together.
         */
        protected Params(Parcel in) {
            title = in.readString();
            pageType = in.readInt();
            readOnly = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(pageType);
            dest.writeByte((byte) (readOnly ? 1 : 0));
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    /**
     * Maps the generic result array to onUsersSelected: a non-empty UsersAndPartiesData[] gives
     * cancel false with its first element, while null, empty or another array type gives cancel
     * true with null data. On this path answer is always an empty string and extraData always
     * null, and exceptions are logged, not rethrown.
     */
    public static abstract class OwnerSettingCallback implements SelectResultCallback {

        /**
         * 返回选择结果
         *
         * @param cancel 是否取消
         * @param data   选择的成员与部门
         */
        public abstract boolean onUsersSelected(Activity params, boolean cancel, String answer, WwCustomer.UsersAndPartiesData data, List<MemberDataItem> extraData);

        @Override
        public void onCallback(Activity activity, Object[] objects) {
            try {
                if (null == objects || 0 == objects.length) {
                    onUsersSelected(activity, true, "", null, null);
                } else if (!(objects instanceof WwCustomer.UsersAndPartiesData[])) {
                    onUsersSelected(activity, true, "", null, null);
                } else {
                    onUsersSelected(activity, false, "", (WwCustomer.UsersAndPartiesData) objects[0], null);
                }
            } catch (Exception e) {
                Logger.t("CustomerServerGroupOwnerSettingActivity", "onCallback onCallback err: ", e);
            }
        }
    }
}
