/*
 * Search screen for external contacts that gets its settings and an optional multi-select callback
 * through the launch Intent. createIntent parcels a Params object and wraps the callback in a
 * CallbackHolder. initData reads both back, and initView hands fromPage and the callback to a new
 * search fragment, so initView uses the values that initData stored.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.common.intent.PendingMethod;

import unnamed.CallbackHolder;
import unnamed.ContactMultiSelectCallback;

public class ExternalContactSearchActivity extends CommonSearchActivity {

    /**
     * Starts as defaults so the field is never null, even before initData replaces it.
     */
    private Params params = new Params();
    public ContactMultiSelectCallback callback = null;

    public static Intent createIntent(Context context, Params params, ContactMultiSelectCallback callback) {
        Intent intent = new Intent(context, ExternalContactSearchActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        if (callback != null) {
            // A null callback writes no callback extra at all.
            intent.putExtra("extra_key_intent_callback", CallbackHolder.wrap(callback));
        }
        // popupAnimation is also copied into a plain extra, which can be read without unparcelling
        // Params.
        intent.putExtra("popupAnimation", params.popupAnimation);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // The extra may be missing, so params can be null here; the check below then puts
            // defaults back.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
            callback = (ContactMultiSelectCallback) PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_intent_callback");
        }
        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public void initView() {
        ExternalContactSearchFragment fragment = new ExternalContactSearchFragment();
        fragment.setFragmentContainer(R.id.shadow_container);
        fragment.setFromPage(params.fromPage);
        fragment.setCallback(callback);
        addFragment(fragment, R.id.shadow_container);
    }

    public static class Params implements Parcelable {
        public int fromPage = 0;
        public boolean popupAnimation = false;

        public Params() {
        }

        /**
         * Fields are read in the order writeToParcel writes them: fromPage as an int, then
         * popupAnimation as one byte.
         */
        protected Params(Parcel in) {
            this.fromPage = in.readInt();
            this.popupAnimation = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fromPage);
            // The boolean is sent as byte 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte((byte) (popupAnimation ? 1 : 0));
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
}
