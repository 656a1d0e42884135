/*
 * Hosts a LoginEnterpriseListFragment in a single container and configures it from intent extras.
 * newSelectIntent and newIntent write extras under the private keys that parseIntentData reads
 * back. initData parses the launch intent, and initView builds the fragment from those fields.
 * onNewIntent either reconfigures and refreshes the top fragment or swaps in a new one, depending
 * on ignoreNewIntent. Between onCreate and onDestroy the activity listens for the login event and
 * finishes on event id 1.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;

import java.util.List;

import unnamed.ActivityConfig;
import unnamed.ActivityTracker;
import unnamed.CallbackCodec;
import unnamed.EnterpriseSelectCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;

@ActivityConfig(32)
public class LoginEnterpriseListActivity extends SuperActivity {
    private static final String TAG = "LoginEnterpriseListActivity";
    /**
     * The builders and parseIntentData share these keys, so renaming only one side makes that
     * value fall back to its parse default.
     */
    private static final String KEY_IS_BACK_HOME = "extra_key_is_back_home";
    private static final String KEY_PAGE_TYPE_ENTERPRISE_LIST = "enterprise_list_page_type";
    private static final String KEY_SELECTED_ENTERPRISE_ID = "extra_key_selected_enterprise_id";
    private static final String KEY_IGNORE_NEW_INTENT = "extra_key_ignore_new_intent";
    private static final String KEY_CORP_LIST = "extra_key_corp_list";
    private static final String KEY_REGISTER_EMAIL = "extra_key_register_email";
    /**
     * Holds the encoded callback written by newSelectIntent and read back through
     * PendingMethod.readFromIntent.
     */
    public static final String KEY_INTENT_CALLBACK = "extra_key_intent_callback";
    /**
     * These initial values match the parse defaults, so pageType is 1 and the selected id is 0
     * when extras are absent.
     */
    private int pageType = 1;
    private boolean backToHome = false;
    private long selectedEnterpriseId = 0;
    private boolean ignoreNewIntent = false;
    private byte[] corpListBytes = null;
    private String registerEmail = null;
    public EnterpriseSelectCallback intentCallback = null;

    /**
     * Writes no back-home or ignore flag, so both parse as false. A null callback leaves the
     * callback key absent.
     */
    public static Intent newSelectIntent(Context context, long selectedId, int pageType, byte[] corpListBytes, EnterpriseSelectCallback theCallback) {
        Intent intent = new Intent(context, LoginEnterpriseListActivity.class);
        intent.putExtra(KEY_PAGE_TYPE_ENTERPRISE_LIST, pageType);
        intent.putExtra(KEY_SELECTED_ENTERPRISE_ID, selectedId);
        intent.putExtra(KEY_CORP_LIST, corpListBytes);
        if (theCallback != null) {
            intent.putExtra(KEY_INTENT_CALLBACK, CallbackCodec.encode(theCallback));
        }
        return intent;
    }

    /**
     * startType goes under "Notify_Type", which parseIntentData never reads. clearTop uses
     * setFlags, which replaces any flags already on the intent instead of adding to them.
     */
    public static Intent newIntent(Context context, boolean ignoreNewIntent, boolean isBackHome, int pageType, int startType, String registerEmail, boolean clearTop) {
        Intent intent = new Intent(context, LoginEnterpriseListActivity.class);
        intent.putExtra(KEY_IS_BACK_HOME, isBackHome);
        intent.putExtra(KEY_IGNORE_NEW_INTENT, ignoreNewIntent);
        intent.putExtra(KEY_PAGE_TYPE_ENTERPRISE_LIST, pageType);
        intent.putExtra(KEY_REGISTER_EMAIL, registerEmail);
        intent.putExtra("Notify_Type", startType);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495600);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        parseIntentData(getIntent());
    }

    /**
     * Every value comes from getIntent(), not from the argument; the argument only decides whether
     * anything is read. Callers must therefore call setIntent first, as onNewIntent does. A null
     * argument leaves all fields at their previous values.
     */
    private void parseIntentData(Intent intent) {
        if (intent != null) {
            backToHome = getIntent().getBooleanExtra(KEY_IS_BACK_HOME, false);
            pageType = getIntent().getIntExtra(KEY_PAGE_TYPE_ENTERPRISE_LIST, 1);
            selectedEnterpriseId = getIntent().getLongExtra(KEY_SELECTED_ENTERPRISE_ID, 0);
            ignoreNewIntent = getIntent().getBooleanExtra(KEY_IGNORE_NEW_INTENT, false);
            registerEmail = getIntent().getStringExtra(KEY_REGISTER_EMAIL);
            ignoreNewIntent = getIntent().getBooleanExtra(KEY_IGNORE_NEW_INTENT, false);
            corpListBytes = getIntent().getByteArrayExtra(KEY_CORP_LIST);
            intentCallback = (EnterpriseSelectCallback) PendingMethod.readFromIntent(getIntent(), KEY_INTENT_CALLBACK);
        }
        Logger.d(TAG, "parseIntentData()", pageType, registerEmail);
    }

    @Override
    public void initView() {
        // The fragment receives every parsed field. The same container id is given both to the
        // fragment and to addFragment, so later fragment swaps target that container.
        LoginEnterpriseListFragment selectEnterpriseListFragment = new LoginEnterpriseListFragment();
        selectEnterpriseListFragment.setPageType(pageType);
        selectEnterpriseListFragment.setLoginFlow(backToHome);
        selectEnterpriseListFragment.setCorpId(selectedEnterpriseId);
        selectEnterpriseListFragment.setPendingCorpName(registerEmail);
        selectEnterpriseListFragment.setCorpInfoBytes(corpListBytes);
        selectEnterpriseListFragment.setCallback(intentCallback);
        selectEnterpriseListFragment.setFragmentContainer(2131299883);
        addFragment(selectEnterpriseListFragment, 2131299883);

    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is allowed only while the current profile is logged in; otherwise it is
        // disabled, so the login list cannot be swiped away.
        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            return super.isSwipeBackEnabled();
        }
        return false;
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate ");


        // Registered with the same event array that onDestroy unregisters; keeping the pair
        // matched stops events reaching a destroyed activity.
        ResourceUtil.getEventCenter().registerListener(this, new String[]{"wework.login.event"});
        ActivityTracker.track(this);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregisterListener(new String[]{"wework.login.event"}, this);
        super.onDestroy();
        Logger.d(TAG, "onDestroy ");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With backToHome set and at most one visible list fragment, Back sends the task to the
        // background instead of leaving the login list. Other keys, or more fragments, fall
        // through to super.
        int fragmentCount = countVisibleFragments();
        if (backToHome && fragmentCount <= 1) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    // If moveTaskToBack returns false or throws, goHome is used instead; all three
                    // paths consume the key by returning true.
                    boolean back = moveTaskToBack(true);
                    if (!back) {
                        ResourceUtil.goHome(this);
                    }
                    return true;
                } catch (Throwable tr) {
                    ResourceUtil.goHome(this);
                    Logger.t(TAG, "onKeyDown moveTaskToBack: ", tr);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must precede parseIntentData, which reads getIntent(); otherwise the old extras would
        // be parsed again.
        setIntent(intent);
        parseIntentData(intent);
        Logger.d(TAG, "onNewIntent ", backToHome, pageType, registerEmail);

        // When true, the existing top fragment is reused and refreshed. setCorpId and
        // setCorpInfoBytes are not reapplied, so it keeps its earlier corp id and bytes. If the
        // top fragment is null or another type, only the fields change.
        if (ignoreNewIntent) {
            SuperFragment fragment = getTopFragment();
            if (fragment != null && fragment instanceof LoginEnterpriseListFragment) {
                LoginEnterpriseListFragment selectEnterpriseListFragment = (LoginEnterpriseListFragment) fragment;
                selectEnterpriseListFragment.setPageType(pageType);
                selectEnterpriseListFragment.setLoginFlow(backToHome);
                selectEnterpriseListFragment.setPendingCorpName(registerEmail);
                selectEnterpriseListFragment.setCallback(intentCallback);
                selectEnterpriseListFragment.setFragmentContainer(2131299883);
                selectEnterpriseListFragment.requestRefresh();
            }
        } else {
            // Otherwise a new fragment replaces the current one through changeToFragment. It gets
            // neither selectedEnterpriseId nor corpListBytes.
            LoginEnterpriseListFragment selectEnterpriseListFragment = new LoginEnterpriseListFragment();
            selectEnterpriseListFragment.setPageType(pageType);
            selectEnterpriseListFragment.setLoginFlow(backToHome);
            selectEnterpriseListFragment.setPendingCorpName(registerEmail);
            selectEnterpriseListFragment.setCallback(intentCallback);
            selectEnterpriseListFragment.setFragmentContainer(2131299883);
            changeToFragment(selectEnterpriseListFragment, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume asks the launch service whether a dialog must be shown on this activity.
        ILaunch.get().checkNeedShowDialog(this);
    }

    /**
     * Counts only visible LoginEnterpriseListFragment instances; other fragment types and a null
     * list count nothing. For example, two list fragments with one hidden give 1.
     */
    public int countVisibleFragments() {
        int fragmentCount = 0;
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof LoginEnterpriseListFragment) {
                    if (fragment != null && fragment.isVisible()) {
                        fragmentCount += 1;
                    }
                }
            }
        }
        return fragmentCount;
    }

    @Override
    public void onTPFEvent(String event, int eventId, int arg1, int arg2, Object obj) {
        super.onTPFEvent(event, eventId, arg1, arg2, obj);
        // Only event id 1 of the login event finishes the activity; other events and ids just
        // reach super.
        if ("wework.login.event".equals(event) && 1 == eventId) {
            finish();
        }
    }
}
