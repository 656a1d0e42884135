/*
 * Hosts one of two resignation list fragments, chosen by Params.pageType. initData reads the
 * Params extra and falls back to a default of page type 0 when it is missing. initView then
 * creates ResignationDistributionListFragment for 0 or ResignationDistributedListFragment for 1.
 * It hands the fragment all of the intent's extras as arguments and adds it to the layout's
 * container. Any other page type is logged, and no fragment is added.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

import unnamed.Logger;

// 离职分配列表页面
public class ResignationDistributedListActivity extends SuperActivity {
    /**
     * Starts as a default instance, and initData also replaces a null extra with a fresh one, so
     * initView always has Params to read.
     */
    private Params params = new Params();

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // Returns null when the intent lacks this extra. The check below covers that case.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
        }

        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);

        setContentView(2131495549);
        return null;
    }

    @Override
    public void initView() {
        SuperFragment targetFragment = null;
        // The mapping is 0 for the distribution list and 1 for the distributed list. The comment
        // on pageType records the same mapping.
        if (params.pageType == 0) {
            targetFragment = new ResignationDistributionListFragment();
        } else if (params.pageType == 1) {
            targetFragment = new ResignationDistributedListFragment();
        } else {
            Logger.error("ResignationDistributedListActivity", "initView", "invalid pageType.", params.pageType);
            return;
        }

        if (getIntent() != null) {
            // The whole extras bundle is forwarded, including the Params parcel, so the fragment
            // can read the same keys the activity got.
            targetFragment.setArguments(getIntent().getExtras());
        }
        addFragment(targetFragment, 2131299883);
    }

    public static Intent createIntent(Activity activity, Params params) {
        Intent intent = new Intent(activity, ResignationDistributedListActivity.class);
        // A null params still produces a working intent, because initData then falls back to page
        // type 0.
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    public static class Params implements Parcelable {
        // 0=>ResignationDistributionListFragment 1=>ResignationDistributedListFragment
        public int pageType = 0;

        public Params() {

        }

        protected Params(Parcel in) {
            // Only pageType is parceled, as a single int, matching writeToParcel.
            pageType = in.readInt();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pageType);
        }
    }
}
