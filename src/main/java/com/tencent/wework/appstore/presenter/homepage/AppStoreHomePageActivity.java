/*
 * Hosts the app store home screen and swaps its content area between the home fragment, a category
 * fragment and a search fragment. One Params object, starting at category -1 for home, records the
 * current pick. setCategories fills the picker, a pick updates that Params and calls showCategory,
 * and leaving search calls showCategory with it again to restore the page. initData reports the
 * entry and starts loadOrderCount, whose callback adds the orders button. All top-bar buttons
 * route through one click listener, and back presses through onBackClick.
 */
package com.tencent.wework.appstore.presenter.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.appstore.controller.AppStoreOrderListActivity;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.appstore.presenter.categorypage.AppStoreCategoryPageActivity;
import com.tencent.wework.appstore.presenter.categorypage.AppStoreCategoryPageFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringSplitter;
import unnamed.ReportHelper;
import unnamed.CategoryPagePresenter;
import unnamed.CategoryFragmentMarker;
import unnamed.HomePageFragmentPresenter;
import unnamed.SearchPresenter;
import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.PickerHelper;
import unnamed.PickerItem;

public class AppStoreHomePageActivity extends AppStoreBaseActivity {
    /**
     * Static and package-visible, so every instance shares it; it only selects which of two hint
     * strings the search box shows.
     */
    static boolean searchHintFlag = false;

    public static Intent newIntent() {
        return new Intent(ResourceUtil.appContext, AppStoreHomePageActivity.class);
    }

    private TopBarView topBarView;
    /**
     * Picker rows as built by setCategories, with the id -1 entry at index 0. It stays null until
     * categories arrive.
     */
    private PickerItem[] categoryItems;
    private ViewGroup contentContainer;
    /**
     * The same instance is handed to every category fragment that showCategory creates, so later
     * picks also change what those fragments see through it.
     */
    private AppStoreCategoryPageActivity.Params params;
    private PickerHelper categoryPicker;
    /**
     * Stays 0 until loadOrderCount's callback reports a positive count, and only decides whether
     * button 8 is added.
     */
    private int orderCount;

    public AppStoreHomePageActivity() {
        params = new AppStoreCategoryPageActivity.Params();
        params.categoryId = -1; // -1 shows the home page
        orderCount = 0;
    }

    /**
     * True when the current fragment carries CategoryFragmentMarker; both back handling and button
     * 16 use it to decide to leave search.
     */
    private boolean isCategoryPageShowing() {
        return mCurrentFragment != null && mCurrentFragment instanceof CategoryFragmentMarker;
    }

    private boolean isPickerShowing() {
        return categoryPicker != null && categoryPicker.isShow();
    }

    private void togglePicker() {
        if (isPickerShowing()) {
            dismissPicker(0);
        } else {
            showPicker();
        }
    }

    /**
     * The picker and its listeners are built once, on first use, and reused after that. With no
     * items the picker is closed instead of shown, and one already showing is left alone.
     * Otherwise it is refilled, anchored to the content container and opened with the current
     * categoryId selected.
     */
    private void showPicker() {
        if (categoryPicker == null) {
            categoryPicker = ISetting.get().initPickerHelper(this);
            categoryPicker.setOnPickListener(new PickerHelper.OnPickListener() {
                @Override
                public void onPick(int position) {
                    try {
                        // A position outside the array throws here; the catch logs it and the
                        // finally still closes the picker.
                        PickerItem categoryItem = categoryItems[position];
                        // Picking the category already shown changes nothing, though the finally
                        // below still closes the picker.
                        if (categoryItem.id == params.categoryId) {
                            return;
                        }
                        params.categoryId = categoryItem.id;
                        // Labels read "name · total" (see buildCategoryLabel), so the text before
                        // the first " · " is the name: "Tools · 12" gives "Tools". A name that
                        // itself contains " · " is cut at that point.
                        params.categoryName = StringSplitter
                                .on(" · ")
                                .split(categoryItem.name.toString())
                                .iterator()
                                .next();
                        showCategory(params);
                    } catch (Exception e) {
                        Logger.log("AppStoreHomePageActivity",
                                "showCategoryPicker onPick err:",
                                e);
                    } finally {
                        // Runs on every path, including the early return and errors, and closes
                        // the picker after a 500 ms delay.
                        dismissPicker(500);
                    }
                }
            });

            categoryPicker.setOnStateListener(new PickerHelper.Listener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onCancel() {
                    // A cancel closes the picker at once, with no delay.
                    dismissPicker(0);
                }
            });
        }

        if (categoryItems == null || categoryItems.length == 0) {
            dismissPicker(0);
            return;
        }

        if (categoryPicker.isShow()) {
            return;
        }

        categoryPicker.setItems(categoryItems);
        categoryPicker.setAnchor(contentContainer);
        categoryPicker.show(params.categoryId);
    }

    private void openSearch() {
        ReportHelper.report("SearchClickStart");

        AppStoreHomePageSearchFragment fragment = new AppStoreHomePageSearchFragment();
        // The search fragment and SearchPresenter are wired to each other before the search box
        // receives the presenter's text watcher, so typed text reaches that presenter.
        SearchPresenter searchPresenter = new SearchPresenter(fragment);
        fragment.setPresenter(searchPresenter);

        // searchBox
        topBarView.setSearchMode(searchPresenter.getTextWatcher(),
                "",
                searchHintFlag ? 2131821871 : 2131821870);

        changeToFragment(fragment, null, 2131299883);
    }

    /**
     * Restores the normal buttons, then shows the category held in params again, or the home page
     * while its id is still -1.
     */
    private void exitSearch() {
        // exit search
        topBarView.setNoneSearchMode();
        updateTopBarView();
        showCategory(params);
    }

    private void loadOrderCount() {
        // In view-only mode nothing is requested, so orderCount stays 0 and the orders button
        // never appears.
        if (ImageLoader.isViewOnly()) {
            return;
        }

        ImageLoader.isOrderExist(new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                // A positive result is taken as the order count; zero or negative results leave
                // both the count and the top bar unchanged.
                if (errCode > 0) {
                    orderCount = errCode;

                    // The top bar is not rebuilt while the marked search fragment is showing.
                    if (!isCategoryPageShowing()) {
                        updateTopBarView();
                    }
                }
            }
        });
    }

    /**
     * For example, name "Tools" with total 12 gives "Tools · 12", with the color span from 5 to 10
     * covering only the separator and the count.
     */
    private static CharSequence buildCategoryLabel(String name, int total) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(name);
        int start = ssb.length();
        ssb.append(" · " + total);
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100525)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private void showCategory(AppStoreCategoryPageActivity.Params params) {
        // Any id other than -1 builds a new category fragment with its own presenter. The second
        // changeToFragment call, with its fourth argument true, runs only when the first call
        // returns true.
        if (-1 != params.categoryId) {
            AppStoreCategoryPageFragment categoryFragment = AppStoreCategoryPageFragment.newInstance(params, topBarView);
            categoryFragment.setPresenter(new CategoryPagePresenter(categoryFragment));

            if (changeToFragment(categoryFragment, null, 2131299883, false, true)) {
                changeToFragment(categoryFragment, null, 2131299883, true, true);
            }
        } else {
            // The home branch resets button 2 to the same title initTopBarView sets, then shows a
            // fresh home fragment with its own presenter.
            topBarView.setButton(2,
                    -1,
                    2131821654);
            AppStoreHomePageFragment homeFragment = new AppStoreHomePageFragment();
            homeFragment.setPresenter(new HomePageFragmentPresenter(homeFragment));
            changeToFragment(homeFragment, null, 2131299883);
        }
    }

    /**
     * Does nothing before the picker has been created; ms delays the dismissal.
     */
    private void dismissPicker(long ms) {
        if (categoryPicker == null) {
            return;
        }
        categoryPicker.setDismissDelay(ms).dismiss();
    }

    /**
     * Button 2 is set once here, while updateTopBarView handles the back, search and orders
     * buttons and is called again whenever they need restoring.
     */
    private void initTopBarView() {
        topBarView.setButton(2,
                -1,
                2131821654);
        updateTopBarView();

        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int id) {
                switch (id) {
                    case 1: {
                        onBackClick();
                        break;
                    }

                    case 8: {
                        Intent intent = new Intent(AppStoreHomePageActivity.this, AppStoreOrderListActivity.class);
                        startActivity(intent);
                        SS.e(79505328,
                                "third_buy_sorder_click",
                                1);
                        break;
                    }

                    // This is the same test onBackClick uses: while a marked fragment is current,
                    // this button leaves search instead of opening it again.
                    case 16: {
                        if (isCategoryPageShowing()) {
                            exitSearch();
                        } else {
                            openSearch();
                        }
                        break;
                    }

                    case 128: {
                        togglePicker();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only adds buttons: the orders button appears once orderCount is positive, and nothing here
     * removes it.
     */
    private void updateTopBarView() {
        topBarView.setButton(1,
                2131236417,
                -1);
        topBarView.setButton(16,
                2131236457,
                -1);
        if (this.orderCount > 0) {
            topBarView.setButton(8,
                    2131235379,
                    -1);
        }
    }

    @SuppressWarnings("WeakerAccess")
    void setCategories(List<CategoryInfo> categories) {
        // For example, ids 3 (total 4), -1 (total 9) and 5 (total 2) give three items. The first
        // is the -1 entry with total 6, followed by 3 and 5. The incoming -1 is dropped so that
        // the prepended entry alone owns that id. A null list yields only that first entry, with
        // total 0.
        List<PickerItem> list = new ArrayList<>();
        int total = 0;
        if (categories != null) {
            for (CategoryInfo category : categories) {
                if (-1 == category.categoryId) {
                    continue;
                }
                total += category.total;
                list.add(new PickerItem(category.categoryId,
                        buildCategoryLabel(category.name, category.total)));
            }
        }

        list.add(0, new PickerItem(-1, buildCategoryLabel(ResourceUtil.getString(2131821653), total)));

        this.categoryItems = list.toArray(new PickerItem[list.size()]);

        // A picker that already exists gets the new items at once; before it exists, showPicker
        // sets them when the picker first opens.
        if (categoryPicker != null) {
            categoryPicker.setItems(categoryItems);
            if (categoryItems == null || categoryItems.length == 0) {
                dismissPicker(0);
            }
        }
    }

    @Override
    public void bindView() {
        topBarView = (TopBarView) findViewById(2131304652);
        contentContainer = (ViewGroup) findViewById(2131299857);

        // The home fragment is added at bind time, so the home page is the first content shown.
        AppStoreHomePageFragment homeFragment = new AppStoreHomePageFragment();
        homeFragment.setPresenter(new HomePageFragmentPresenter(homeFragment));
        addFragment(homeFragment, 2131299883);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        ReportHelper.report("EntranceClickTotal");
        // Reports one total entrance event, plus one event split by whether the current user is an
        // enterprise admin.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            ReportHelper.report("EntranceClickAdminUser");
        } else {
            ReportHelper.report("EntranceClickUser");
        }


        SettingManager settingManager = SettingManager.getInstance();
        settingManager.getSystemInfo(null, true);

        loadOrderCount();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493369);

        return null;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBarView();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off while the top bar is in search mode.
        return !topBarView.isSearchMode();
    }

    /**
     * Back closes the marked search page first, then an open picker, and only then leaves the
     * activity.
     */
    @Override
    public void onBackClick() {
        if (isCategoryPageShowing()) {
            exitSearch();
        } else {
            if (isPickerShowing()) {
                dismissPicker(0);
            } else {
                super.onBackClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
