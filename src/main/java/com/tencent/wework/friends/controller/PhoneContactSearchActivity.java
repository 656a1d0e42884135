/*
 * Hosts a PhoneContactFragment in search mode under a top bar with a search field, and forwards
 * every text change to the fragment's search. Callers build the launch intent with createIntent,
 * which packs a Params parcelable. initData unpacks it, falling back to defaults, and reads the
 * department from Department's static cache, which the caller must have set beforehand. initView
 * then sets up the top bar and creates and commits the fragment, storing it in mCurrentFragment
 * where onSearchTextChanged finds it.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.Department;

import unnamed.Logger;
import android.support.v4.app.FragmentTransaction;

public class PhoneContactSearchActivity extends SuperActivity implements
        TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener {

    protected TopBarView mTopBarView;

    public static class Params implements Parcelable {

        public Params() {
        }

        /**
         * Fields must be read in the same order writeToParcel writes them: int first, then string.
         */
        protected Params(Parcel in) {
            fromType = in.readInt();
            pageTitle = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(fromType);
            parcel.writeString(pageTitle);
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

        public int fromType = 0;

        public String pageTitle = "";
    }

    private Params params = new Params();
    private Department department;

    /**
     * Params travels under the same extra key that initData reads back.
     */
    public static Intent createIntent(Context context, Params params) {
        final Intent intent = new Intent(context, PhoneContactSearchActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) findViewById(2131304652);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            // A missing extra yields null, which is then replaced by default Params.
            this.params = ((Params) getIntent().getParcelableExtra("extra_key_intent_data_params"));
        }
        if (this.params == null) {
            this.params = new Params();
        }

        // The department comes from the static cache set by PhoneContactFragment.openSearchPage
        // before it starts this activity.
        department = Department.getCacheDepartment();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set directly, so null is returned instead of a view.
        setContentView(2131494465);
        return null;
    }

    @Override
    public void initView() {
        // The top bar is set up before the fragment exists, but text only reaches the fragment
        // after showFragment assigns mCurrentFragment.
        super.initView();
        initTopBar();
        showFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("PhoneContactSearchActivity", new Object[]{"onCreate()"});
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves editor actions to default handling.
        return false;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button id 1 is the one registered in initTopBar; tapping it closes the activity.
        if (buttonId == 1) {
            finish();
        }
    }

    private void initTopBar() {
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including deleting all text, triggers a new search with the full
                // current text.
                onSearchTextChanged(s.toString(), false);
            }
        }, "", 2131827436);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnEditorActionListener(this);
    }

    private void onSearchTextChanged(String key, boolean action) {
        // The cast relies on showFragment having stored a PhoneContactFragment in
        // mCurrentFragment.
        PhoneContactFragment phoneFragment = (PhoneContactFragment) mCurrentFragment;
        phoneFragment.search(key);
    }

    public void showFragment() {
        // true puts the fragment in search-page mode, which hides the index bar.
        PhoneContactFragment phoneFragment = new PhoneContactFragment(this, true, department);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(2131299884, phoneFragment, "");
        fragmentTransaction.show(phoneFragment);
        phoneFragment.showFragment();
        showStackFragment(fragmentTransaction, true);
        // Tries a synchronous commit first and falls back to an asynchronous commit if that
        // throws; a second failure is swallowed.
        try {
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Throwable fallbackError) {
            }
        }
        // Assigned last, so search text is only routed here once the fragment has been added.
        mCurrentFragment = phoneFragment;
    }
}
