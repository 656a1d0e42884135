/*
 * Hosts the customer list for one given user, passed in as a Params parcel. createIntent stores
 * the Params under the "param" extra, and initData reads it back from the same key, so the
 * fragment can reach params.user. createListFragment supplies the list fragment, already given the
 * service's statistics range info.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;

public class EnterpriseOtherCustomerListActivity extends AllEnterpriseCustomerListActivity {

    /**
     * Parcelable wrapper for the User whose customers are listed; user is its only field, written
     * and read back in the same order.
     */
    public static class Params implements Parcelable {
        public User user;

        public Params() {
        }

        protected Params(Parcel in) {
            this.user = in.readParcelable(User.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user, flags);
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

    protected Params params;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // Reads the same "param" key that createIntent writes.
            params = getIntent().getParcelableExtra("param");
        }
    }

    @Override
    protected EnterpriseCustomerListBaseFragment createListFragment() {
        EnterpriseOtherCustomerListFragment fragment = new EnterpriseOtherCustomerListFragment();
        // The filter info is set before the fragment is returned for attachment.
        fragment.initFilterInfo(CustomerServiceToolService.getService().GetStatisticsRangeInfo());
        return fragment;
    }

    public static Intent createIntent(Context context, Params params) {
        Intent intent = new Intent(context, EnterpriseOtherCustomerListActivity.class);
        intent.putExtra("param", params);
        return intent;
    }
}
