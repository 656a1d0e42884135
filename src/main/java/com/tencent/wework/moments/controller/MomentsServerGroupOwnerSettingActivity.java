/*
 * Hosts a single fragment that edits the owner setting of a service group. newIntent stores Params
 * as a parcel, the two ServiceGroupData messages as serialized bytes and the callback through
 * CallbackHolder. initData decodes each in its own try, so a failure is logged and leaves only
 * that field unset. initView builds the fragment through getFragment, which hands it params, both
 * messages and the callback, and shows it with changeToFragment. OwnerCallback turns the generic
 * callback array into one onOwnerSelected call.
 */
package com.tencent.wework.moments.controller;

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

import unnamed.CallbackHolder;
import unnamed.ContactItem;
import unnamed.Logger;
import unnamed.SelectResultCallback;

/**
 * 承载群主设置 Fragment 的页面
 */
public class MomentsServerGroupOwnerSettingActivity extends SuperActivity {

    // Logger
    private final static String TAG = "MomentsServerGroupOwnerSettingActivity";

    // Data:
    protected Params params;

    /**
     * Stays null if decoding in initData throws.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;
    private WwCustomer.ServiceGroupData parentServiceGroupData;
    /**
     * Handed to the fragment as its complete listener; this activity never calls it itself.
     */
    private OwnerCallback callback;
    /**
     * Cached by getFragment so only one fragment is built per activity instance.
     */
    private SuperFragment fragment;

    public static Intent newIntent(Context context, Params params, WwCustomer.ServiceGroupData serviceGroupData,
            WwCustomer.ServiceGroupData parentServiceGroupData, OwnerCallback callback) {
        Intent intent = new Intent(context, MomentsServerGroupOwnerSettingActivity.class);
        if (params != null) {
            intent.putExtra("intent_extra_params", params);
        }
        if(serviceGroupData != null) {
            // Sent as bytes and parsed back with ServiceGroupData.parseFrom in initData.
            intent.putExtra("intent_extra_service_group_data", MessageNano.toByteArray(serviceGroupData));

        }

        if(parentServiceGroupData != null) {
            intent.putExtra("intent_extra_parent_service_group_data", MessageNano.toByteArray(parentServiceGroupData));
        }

        if (callback != null) {
            intent.putExtra("intent_extra_intent_callback", CallbackHolder.wrap(callback));
        }

        return intent;
    }

    /**
     * The first call must come after initData, since createFragment reads the decoded fields;
     * later calls return the cached fragment even if those fields change.
     */
    protected final SuperFragment getFragment() {
        return fragment != null ? fragment : (fragment = createFragment());
    }

    /**
     * Protected, so a subclass may supply another fragment; getFragment caches whatever it
     * returns.
     */
    protected SuperFragment createFragment() {
        final MomentsServerGroupOwnerSettingFragment fragment = new MomentsServerGroupOwnerSettingFragment();
        fragment.setParams(params);
        fragment.setServiceGroupData(serviceGroupData);
        fragment.setScopeGroupData(parentServiceGroupData);
        fragment.setCompleteListener(callback);

        return fragment;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {

            // Separate try blocks keep one bad extra from stopping the others.
            try {
                params = getIntent().getParcelableExtra("intent_extra_params");
            } catch (Exception e) {
                Logger.error(TAG, "initData Exception. ", e);
            }

            try {
                serviceGroupData = WwCustomer.ServiceGroupData.parseFrom(getIntent().getByteArrayExtra("intent_extra_service_group_data"));
            } catch (Exception e) {
                Logger.error(TAG, "initData Exception. ", e);
            }

            try {
                parentServiceGroupData = WwCustomer.ServiceGroupData.parseFrom(getIntent().getByteArrayExtra("intent_extra_parent_service_group_data"));
            } catch (Exception e) {
                Logger.error(TAG, "initData Exception. ", e);
            }

            callback = (OwnerCallback) PendingMethod.fromIntent(getIntent(), "intent_extra_intent_callback");
        }

        // Default Params has a null title, pageType 0 and enabled false.
        if (params == null) {
            params = new Params();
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

        // The launching Intent is passed along with the fragment.
        changeToFragment(getFragment(), getIntent());
    }

    /**
     * writeToParcel writes title, pageType, then one byte for enabled, and the parcel constructor
     * reads them in that order.
     */
    public static class Params implements Parcelable {

        public String title;
        public int pageType;
        public boolean enabled;

        public Params() {
        }

        protected Params(Parcel in) {
            title = in.readString();
            pageType = in.readInt();
            enabled = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(pageType);
            dest.writeByte((byte) (enabled ? 1 : 0));
        }

        public final static Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel source) {
                return new Params(source);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
    }

    public static abstract class OwnerCallback implements SelectResultCallback {

        @Override
        public void onCallback(Activity activity, Object[] objects) {
            try {
                // An empty or missing array is reported as cancel true, with empty data and null
                // payloads.
                if (objects == null || objects.length == 0) {
                    // ? 认为是 true
                    onOwnerSelected(activity, true, "", null, null);
                    return;
                }

                // Checks the runtime array type, so an Object[] holding a UsersAndPartiesData is
                // also reported as cancel.
                if (!(objects instanceof WwCustomer.UsersAndPartiesData[])) {
                    onOwnerSelected(activity, true, "", null, null);
                    return;
                }

                // Only the first element is used, and the contact list argument is null on every
                // path here.
                onOwnerSelected(activity, false, "", (WwCustomer.UsersAndPartiesData) objects[0], null);
            } catch (Exception e) {
                // Exceptions thrown by onOwnerSelected are caught and logged here as well.
                Logger.error(TAG, "onCallback onCallback err: ", e);
            }
        }

        /**
         * @param activity 当前 Activity
         */
        public abstract boolean onOwnerSelected(Activity activity, boolean cancel, String data, WwCustomer.UsersAndPartiesData usersAndPartiesData,
                List<ContactItem> list);
    }
}
