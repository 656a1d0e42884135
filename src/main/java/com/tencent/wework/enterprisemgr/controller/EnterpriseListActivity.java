/*
 * Hosts a single list fragment whose settings come from an EnterpriseListKey.Params parcelled
 * under "extra_key_params". initData reads the params from the launching intent, and initView
 * pushes them into a new EnterpriseListFragment. onNewIntent re-reads them and either reconfigures
 * the top fragment in place or swaps in a fresh one. In embedded mode, Back sends the task to the
 * background while at most one list fragment is visible. Between onCreate and onDestroy the
 * activity listens for "wework.login.event" and finishes itself on sub-key 1.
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

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprisemgr.api.EnterpriseListKey;
import com.tencent.wework.launch.api.ILaunch$_CC;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseListActivity extends SuperActivity {
    /**
     * Starts as defaults so the field is non-null before loadParams runs; loadParams also falls
     * back to defaults when the extra is absent.
     */
    private EnterpriseListKey.Params listParams = new EnterpriseListKey.Params();

    /**
     * Uses the same extra key that loadParams reads; the caller supplies its own context and any
     * flags.
     */
    public static Intent createIntent(Context context, EnterpriseListKey.Params params) {
        Intent intent = new Intent(context, EnterpriseListActivity.class);
        intent.putExtra("extra_key_params", params);
        return intent;
    }

    /**
     * The argument only gates the read; the params come from getIntent(). A missing extra yields
     * null, which is replaced by a default Params.
     */
    private void loadParams(Intent intent) {
        if (intent != null) {
            listParams = (EnterpriseListKey.Params) getIntent().getParcelableExtra("extra_key_params");
        }

        if (listParams == null) {
            listParams = new EnterpriseListKey.Params();
        }
    }

    /**
     * Launches from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK
     * is required. Any exception while building or starting the intent is logged and swallowed, so
     * the caller gets no signal of failure.
     */
    public static void startEnterpriseListActivity(boolean embedded, int pageType) {
        try {
            final Intent intent = new Intent(ResourceUtil.appContext, EnterpriseListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            EnterpriseListKey.Params params = new EnterpriseListKey.Params();
            params.flagA = embedded;
            params.mode = pageType;

            intent.putExtra("extra_key_params", params);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceUtil.appContext.startActivity(intent);
        } catch (Exception ex) {
            Logger.e("EnterpriseListActivity", ex);
        }
    }

    /**
     * 计算当前可见的 EnterpriseListFragment 的数量
     */
    public int countVisibleListFragments() {
        int result = 0;

        // Fragments of other types and hidden list fragments are skipped; a null fragment list
        // gives 0.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof EnterpriseListFragment) {
                    if (fragment != null && fragment.isVisible()) {
                        result++;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        loadParams(getIntent());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495600);
        return null;
    }

    @Override
    public void initView() {
        EnterpriseListFragment fragment = new EnterpriseListFragment();

        fragment.setPageType(this.listParams.mode);
        fragment.setEmbedded(this.listParams.flagA);
        fragment.setSelectedEnterpriseId(this.listParams.timeMillis);
        fragment.setPendingAutoClick(this.listParams.flagC);
        fragment.setAutoClickShowDetail(this.listParams.flagD);
        fragment.setAutoClickRequireLock(this.listParams.flagE);
        // The fragment is told which container id to use, the same id applied in onNewIntent.
        fragment.setFragmentContainer(R.id.ageml_container);

        changeToFragment(fragment, null);
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("EnterpriseListActivity", "onCreate ");
        // Paired with the unregister in onDestroy under the same event key; while registered,
        // onTPFEvent finishes the activity on sub-key 1.
        ResourceUtil.getEventCenter().registerEvents(this, new String[]{"wework.login.event"});
        ActivityTracker.trackActivity(this);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregisterEvents(new String[]{"wework.login.event"}, this);
        super.onDestroy();
        Logger.d("EnterpriseListActivity", "onDestroy ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获取当前可见的 EnterpriseListFragment 数量
        int instanceVisibleCount = countVisibleListFragments();

        // 嵌入模式下只剩 1 个可见的 EnterpriseListFragment 时按返回键, 将任务退到后台
        if (this.listParams.flagA && instanceVisibleCount <= 1 && keyCode == KeyEvent.KEYCODE_BACK) {

            // Example: embedded with one visible list fragment, Back lands here and returns true,
            // so default handling never runs; with two visible, it falls through to super. If
            // moveTaskToBack returns false or throws, finishTaskFallback is used instead.
            try {
                if (!moveTaskToBack(true)) {
                    ResourceUtil.finishTaskFallback(this);
                }
            } catch (Throwable t) {
                ResourceUtil.finishTaskFallback(this);
                Logger.t("login", "onKeyDown moveTaskToBack: ", t);
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent must come before loadParams, which reads getIntent() rather than its argument;
        // reversing them would reload the previous intent's params.
        setIntent(newIntent);
        loadParams(newIntent);
        Logger.d("EnterpriseListActivity", "onNewIntent ", this.listParams.flagB, this.listParams.flagA, this.listParams.mode);
        // With flagB the existing top fragment is updated and refreshed in place; if the top
        // fragment is null or another type, nothing is applied.
        if (this.listParams.flagB) {
            SuperFragment fragment = getTopFragment();
            if (fragment != null) {
                if (fragment instanceof EnterpriseListFragment) {
                    EnterpriseListFragment enterpriseListFragment = (EnterpriseListFragment) fragment;

                    enterpriseListFragment.setPageType(this.listParams.mode);
                    enterpriseListFragment.setEmbedded(this.listParams.flagA);
                    enterpriseListFragment.setPendingAutoClick(this.listParams.flagC);
                    enterpriseListFragment.setAutoClickShowDetail(this.listParams.flagD);
                    enterpriseListFragment.setAutoClickRequireLock(this.listParams.flagE);

                    enterpriseListFragment.setFragmentContainer(R.id.ageml_container);

                    enterpriseListFragment.refreshAll();
                }
            }
        } else {
            // Without flagB a fresh fragment replaces the current one, and the new intent is
            // passed on to changeToFragment.
            EnterpriseListFragment fragment = new EnterpriseListFragment();

            fragment.setPageType(this.listParams.mode);
            fragment.setEmbedded(this.listParams.flagA);
            fragment.setPendingAutoClick(this.listParams.flagC);
            fragment.setAutoClickShowDetail(this.listParams.flagD);
            fragment.setAutoClickRequireLock(this.listParams.flagE);

            fragment.setFragmentContainer(R.id.ageml_container);

            changeToFragment(fragment, newIntent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only after first creation.
        ILaunch$_CC.get().checkNeedShowDialog(this);
    }

    @Override
    public void onTPFEvent(String key, int subKey, int intValue, int intErr, Object objValue) {
        super.onTPFEvent(key, subKey, intValue, intErr, objValue);
        if ("wework.login.event".equals(key)) {
            // Other sub-keys of the login event get only the superclass handling.
            if (1 == subKey) {
                this.finish();
            }
        }
    }
}
