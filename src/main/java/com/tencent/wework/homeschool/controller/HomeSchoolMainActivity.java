/*
 * Runs a two-tab home-school screen. Slot 0 holds a notification-send guide fragment and slot 1
 * holds a notice-manage fragment; both come from ICustomerService. Fragments are created lazily
 * into the fragments array, and each switch shows one and hides the other in a single transaction.
 * initData sets tabMode from the admin flag and loads optional Params. initView restores fragments
 * already held by the fragment manager (tagged "0" and "1") before selecting tab 0. Clicks and tab
 * changes both go through switchFragment. The manage tab is only visible in tabMode 2.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ViewUtils;

@Keep
public final class HomeSchoolMainActivity extends SuperActivity implements OnClickListener, SwitchTab.OnTabChangeListener {

    private static final String LOG_TAG = "HomeSchoolMainActivity";
    /**
     * Holds start, used by launch.
     */
    public static final HomeSchoolMainActivity.Companion companion = new HomeSchoolMainActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Never null after initData; a default Params replaces a missing or unreadable extra.
     */
    private Params params;
    private boolean isEnterpriseAdmin = true;
    /**
     * 2 shows the manage tab and one more view; 1 hides both.
     */
    private int tabMode;
    /**
     * Index last passed to setSelectedTab.
     */
    private int currentTab;
    private final int fragmentCount = 2;
    /**
     * Slots stay null until switchFragment creates them or restoreFragments finds them.
     */
    private final SuperFragment[] fragments;

    public HomeSchoolMainActivity() {
        this.fragments = new SuperFragment[this.fragmentCount];
    }

    /**
     * params may be null; start then sends no extra.
     */
    public static final void launch(Context context, Params params) {
        companion.start(context, params);
    }

    /**
     * Fragments added earlier under tags "0" and "1" can still be in the manager. Reusing them
     * stops switchFragment from adding a second copy on top. Slots with no match stay null and are
     * created on demand.
     */
    private final void restoreFragments() {
        FragmentManager fm = this.getSupportFragmentManager();
        int i = 0;

        for (int n = this.fragmentCount; i < n; ++i) {
            SuperFragment fragment = (SuperFragment) fm.findFragmentByTag("" + i);
            if (fragment != null) {
                Logger.log(LOG_TAG, new Object[]{"resumeFragment ", i});
                this.fragments[i] = fragment;
            }
        }

    }

    private final void setupNotificationTab() {
        // The activity itself handles clicks for this tab and the manage tab.
        LinearLayout notificationTab = (LinearLayout) this.findViewById(2131300312);
        OnClickListener listener = this;
        notificationTab.setOnClickListener(listener);
        ViewUtils.setVisible((LinearLayout) this.findViewById(2131300312), true);
    }

    /**
     * Fragment first, then highlight, so tab 0 is both shown and marked.
     */
    private final void selectDefaultTab() {
        this.mCurrentFragment = this.switchFragment(0);
        this.setSelectedTab(0);
    }

    /**
     * Index 1 selects only the manage tab and index 0 selects only the notification tab; any other
     * value deselects both.
     */
    private final void setSelectedTab(int index) {
        LinearLayout manageTab = (LinearLayout) this.findViewById(2131300308);
        Intrinsics.checkNotNullExpressionValue(manageTab, "home_school_manage");
        LinearLayout tab = manageTab;
        boolean isNotificationSelected = true;
        boolean isManageSelected;
        if (index == 1) {
            isManageSelected = true;
        } else {
            isManageSelected = false;
        }

        tab.setSelected(isManageSelected);
        LinearLayout notificationTab = (LinearLayout) this.findViewById(2131300312);
        Intrinsics.checkNotNullExpressionValue(notificationTab, "home_school_notification");
        tab = notificationTab;
        if (index != 0) {
            isNotificationSelected = false;
        }

        tab.setSelected(isNotificationSelected);
        this.currentTab = index;
    }

    /**
     * Walks every slot, creating only the requested one if missing, then shows it and hides the
     * rest in one transaction. Example: index 1 with slot 0 filled and slot 1 null builds the
     * manage fragment and adds it with tag "1". It then shows that fragment, hides slot 0, and
     * returns the new fragment. An out-of-range index is logged and returns null with no
     * transaction.
     */
    public final SuperFragment switchFragment(int index) {
        if (index >= 0 && index < this.fragmentCount) {
            SuperFragment fragment = (SuperFragment) null;
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
            int i = 0;

            for (int n = this.fragmentCount; i < n; ++i) {
                SuperFragment sf = this.fragments[i];
                // Other empty slots are left null and skipped below.
                if (sf == null && i == index) {
                    switch (index) {
                        case 0:
                            sf = ICustomerService.get().initHomeSchoolNotificationSendGuideFragment();
                            break;
                        case 1:
                            sf = ICustomerService.get().initHomeSchoolNoticeManageFragment();
                            break;
                        default:
                            sf = fragment;
                            Logger.log(LOG_TAG, new Object[]{"showActivity", "invalid index", index});
                    }

                    // Stored before adding so later switches reuse the same instance.
                    this.fragments[i] = sf;
                    Logger.log(LOG_TAG, new Object[]{"showActivity new fg:", sf});

                    try {
                        // Fails into the log below when no fragment exists for this index.
                        if (sf == null) {
                            Intrinsics.throwNpe();
                        }
                        // The tag matches the lookup in restoreFragments.
                        ft.add(2131299883, sf, "" + index);
                    } catch (Throwable e) {
                        Logger.log(LOG_TAG, new Object[]{"add fragment ", e});
                    }
                }

                // A null slot is skipped, so if creation failed nothing is shown and null is
                // returned.
                if (sf != null) {
                    try {
                        if (index == i) {
                            fragment = sf;
                            ft.show(sf);
                            sf.showFragment();
                        } else {
                            ft.hide(sf);
                            sf.hideFragment();
                        }
                    } catch (Throwable e) {
                        Logger.log(LOG_TAG, new Object[]{"showActivity index: ", index, e});
                    }
                }
            }

            try {
                // The immediate commit makes the show/hide visible before returning, and it
                // proceeds even after state is saved. If it throws, the asynchronous commit is
                // tried instead.
                ft.commitNowAllowingStateLoss();
            } catch (Throwable e) {
                Logger.log(LOG_TAG, new Object[]{"showActivity commitNowAllowingStateLoss index: ", index});

                try {
                    ft.commitAllowingStateLoss();
                } catch (Throwable fallbackError) {
                    Logger.log(LOG_TAG, new Object[]{"showActivity commitAllowingStateLoss index: ", index, fallbackError});
                }
            }

            // Callers store this as mCurrentFragment; it is null when the requested slot could not
            // be filled.
            return fragment;
        } else {
            Logger.log(LOG_TAG, new Object[]{"showActivity", index});
            return null;
        }
    }

    @Override
    public void onTabChanged(int fromIndex, int index) {
        // Switches fragments only; the tab highlight is not updated here.
        this.mCurrentFragment = this.switchFragment(index);
    }

    /**
     * The notification tab's listener is set in setupNotificationTab instead.
     */
    public void bindView() {
        super.bindView();
        LinearLayout manageTab = (LinearLayout) this.findViewById(2131300308);
        OnClickListener listener = this;
        manageTab.setOnClickListener(listener);
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        IApi api = MK.service(IAccount.class);
        Intrinsics.checkNotNullExpressionValue(api, "MK.service(IAccount::class.java)");
        this.isEnterpriseAdmin = ((IAccount) api).isCurrentUserEnterpriseAdmin();

        try {
            // Any exception while reading the extra is swallowed and handled by the default below.
            this.params = (Params) this.getIntent().getParcelableExtra(IntentKeys.keys.getParamsExtraKey());
        } catch (Exception ignored) {
            ;
        }

        if (this.params == null) {
            this.params = new HomeSchoolMainActivity.Params();
        }

        // Admin mode is forced off, so the manage tab stays hidden.
        this.isEnterpriseAdmin = false;
        // tabMode follows the admin flag as left by the line above.
        if (this.isEnterpriseAdmin) {
            this.tabMode = 2;
        } else {
            this.tabMode = 1;
        }

    }

    /**
     * Sets the content view directly and returns null rather than an inflated view.
     */
    public View initLayout(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.setContentView(2131493097);
        return null;
    }

    public void initView() {
        super.initView();
        this.setupNotificationTab();
        // Restoring before selecting the default tab lets switchFragment reuse existing fragments.
        this.clearFragmentBackStack();
        this.restoreFragments();
        this.selectDefaultTab();
        // Visibility of both views depends only on tabMode.
        LinearLayout tab = (LinearLayout) this.findViewById(2131300308);
        boolean isVisible;
        if (this.tabMode == 2) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        ViewUtils.setVisible(tab, isVisible);
        tab = (LinearLayout) this.findViewById(2131297252);
        if (this.tabMode == 2) {
            isVisible = true;
        } else {
            isVisible = false;
        }

        ViewUtils.setVisible(tab, isVisible);
    }

    public void onTabSelectStart(int index) {
    }

    public void onTabSelectEnd(int index) {
    }

    /**
     * Each tab highlights itself, switches fragment and reports a statistics event with its own
     * label.
     */
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        switch (view.getId()) {
            case 2131300308:
                this.setSelectedTab(1);
                this.mCurrentFragment = this.switchFragment(1);
                SS.reportEvent(79505458, "commu_settings", 1);
                break;
            case 2131300312:
                this.setSelectedTab(0);
                this.mCurrentFragment = this.switchFragment(0);
                SS.reportEvent(79505458, "commu_notice", 1);
        }

    }

    public void onRelease() {
        super.onRelease();
    }

    public void onResume() {
        super.onResume();
    }

    @Keep
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * No extra is added when params is null; initData then falls back to a default Params.
         */
        public final void start(Context fromContext, Params params) {
            Intrinsics.checkNotNullParameter(fromContext, "fromContext");
            Intent intent = new Intent(fromContext, HomeSchoolMainActivity.class);
            if (params != null) {
                intent.putExtra(IntentKeys.keys.getParamsExtraKey(), (Parcelable) params);
            }

            fromContext.startActivity(intent);
        }
    }

    @Keep
    public static final class Params implements Parcelable {

        /**
         * Creator that the Parcelable framework looks up by the CREATOR name.
         */
        public static final HomeSchoolMainActivity.Params.ParamsCreator CREATOR = new HomeSchoolMainActivity.Params.ParamsCreator((DefaultConstructorMarker) null);

        public Params() {
        }

        /**
         * Reads nothing, matching writeToParcel, which writes nothing; Params carries no fields.
         */
        protected Params(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
        }

        @Keep
        public static final class ParamsCreator implements Creator<HomeSchoolMainActivity.Params> {

            private ParamsCreator() {
            }

            public ParamsCreator(DefaultConstructorMarker constructorMarker) {
                this();
            }

            public HomeSchoolMainActivity.Params[] newArray(int size) {
                return new HomeSchoolMainActivity.Params[size];
            }

            public HomeSchoolMainActivity.Params createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new HomeSchoolMainActivity.Params(parcel);
            }
        }
    }

    @Keep
    public interface IntentKeys {

        KeyHolder keys = KeyHolder.INSTANCE;

        @Keep
        public static final class KeyHolder {

            /**
             * Shared by start and initData so the write and read keys match.
             */
            private static final String EXTRA_KEY_PARAMS = "intent_extra_params";
            static final KeyHolder INSTANCE = new KeyHolder();

            private KeyHolder() {
            }

            public final String getParamsExtraKey() {
                return EXTRA_KEY_PARAMS;
            }
        }
    }
}
