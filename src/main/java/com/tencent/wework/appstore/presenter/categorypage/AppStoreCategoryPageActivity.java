/*
 * Opens one category's app list as a screen of its own. createIntent parcels the Params and hands
 * the CategoryInfo to ImageLoader; initData reads the Params back from the intent, reattaches that
 * CategoryInfo and reports the entry event. initView titles the top bar and creates the fragment
 * and a CategoryPagePresenter that point at each other. onResume asks the presenter to load the
 * category, and onDestroy clears the category stored in ImageLoader.
 */
package com.tencent.wework.appstore.presenter.categorypage;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.EventReporter;
import unnamed.RecommendPresenter;
import unnamed.CategoryPagePresenter;
import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;

public class AppStoreCategoryPageActivity extends AppStoreBaseActivity {

    public static Intent createIntent(Params params) {
        Intent intent = new Intent(ResourceUtil.appContext, AppStoreCategoryPageActivity.class);
        intent.putExtra("params", params);
        // the category itself is not parcelled; it is handed over here and taken back in initData
        ImageLoader.setCategory(params.categoryInfo);
        return intent;
    }

    private RecommendPresenter presenter;
    private Params params;
    private TopBarView topBarView;
    private AppStoreCategoryPageFragment fragment;

    /**
     * The fragment gets the top bar so it can retitle it once data arrives, so topBarView must
     * already be bound. The presenter is built from the fragment and then set on it, so each
     * references the other before the fragment resumes.
     */
    private void setupFragment() {
        this.fragment = AppStoreCategoryPageFragment.newInstance(params, topBarView);
        addFragment(this.fragment, 2131299883);

        this.presenter = new CategoryPagePresenter(this.fragment);
        this.fragment.setPresenter(this.presenter);
    }

    /**
     * The full CategoryInfo's name wins over the plain categoryName, and with no Params the title
     * is empty.
     */
    private String getTitleText() {
        if (this.params == null) {
            return "";
        } else if (this.params.categoryInfo != null) {
            return this.params.categoryInfo.name;
        } else {
            return this.params.categoryName;
        }
    }

    /**
     * Button 1 gets the icon that routes to onBackClick. Button 2 gets the title text, which the
     * fragment later overwrites with "name(count)".
     */
    private void initTopBarView() {
        topBarView.setButton(1,
                2131236417,
                -1);

        topBarView.setButton(2,
                -1,
                getTitleText());

        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int id) {
                if (id == 1) {
                    onBackClick();
                }
            }
        });
    }

    @Override
    public void bindView() {
        topBarView = (TopBarView) findViewById(2131304652);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        Intent intent = getIntent();
        // Only categoryId, categoryName and sceneType survive the parcel, so categoryInfo is null
        // until the next line sets it. If the intent has no "params" extra, params is null and the
        // next line throws.
        this.params = intent.getParcelableExtra("params");
        this.params.categoryInfo = ImageLoader.getCategory();

        // The reported value is the numeric categoryId, which is 0 unless the caller set it.
        new EventReporter()
                .setEventName("EnterCategoryPage")
                .setEventValue(String.valueOf(this.params.categoryId))
                .report();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493360);

        return null;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
        setupFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ImageLoader.clearCategory();
    }

    @Override
    public void onResume() {
        super.onResume();

        // presenter is assigned in setupFragment during initView, so this call relies on that
        // having run before the first resume.
        this.presenter.loadCategory(params.categoryInfo);
    }

    public static class Params implements Parcelable {
        @Deprecated
        public int categoryId;

        @Deprecated
        public String categoryName = "";

        /**
         * Defaults to 1 and is passed into every RecommendAppViewItem the fragment builds.
         */
        public int sceneType = 1;
        public CategoryInfo categoryInfo;


        public Params() {
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them (int, String, int), so
         * changing one side alone shifts every later value. categoryInfo is not parcelled.
         */
        protected Params(Parcel in) {
            categoryId = in.readInt();
            categoryName = in.readString();
            sceneType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(categoryId);
            dest.writeString(categoryName);
            dest.writeInt(sceneType);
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
