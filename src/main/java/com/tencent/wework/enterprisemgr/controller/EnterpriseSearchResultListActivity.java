/*
 * Hosts one search-result list fragment, configured from two intent extras read in initData and
 * created in initView. While alive it listens for the login event and closes itself when that
 * event arrives with offset 1. The back key is intercepted when the screen was opened with
 * Is_Back_Home set and at most one list fragment is visible, and then it moves the whole task to
 * the background instead of finishing.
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

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.launch.api.ILaunch;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseSearchResultListActivity extends SuperActivity {

    private int pageType = 1;
    private boolean backToHome = false;

    /**
     * Missing extras fall back to page type 1 and backToHome false, the same values the fields
     * start with.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            backToHome = getIntent().getBooleanExtra("Is_Back_Home", false);
            pageType = getIntent().getIntExtra("enterprise_list_page_type", 1);
        }
    }

    /**
     * Counts only visible EnterpriseListFragment instances held by the support fragment manager,
     * and returns 0 when it reports no fragment list; onKeyDown uses the count to decide whether
     * back leaves the task.
     */
    public int countVisibleListFragments() {
        int retVal = 0;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof EnterpriseListFragment) {
                    if (fragment != null && fragment.isVisible()) {
                        ++retVal;
                    }
                }
            }
        }
        return retVal;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        readIntentExtras(getIntent());
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495600);
        return null;
    }

    @Override
    public void initView() {
        // Relies on initData having filled pageType and backToHome; the container ID given to the
        // fragment is the same one it is added into.
        EnterpriseSearchResultListFragment fragment = new EnterpriseSearchResultListFragment();
        fragment.setPageType(pageType);
        fragment.setStandalone(backToHome);
        fragment.setFragmentContainer(2131299883);
        addFragment(fragment, 2131299883);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("EnterpriseSearchResultListActivity", new Object[]{"onCreate "});
        // Paired with the unregister call in onDestroy, so login events stop reaching this
        // activity once it is destroyed.
        ResourceUtil.getEventCenter().registerListener(this, new String[]{"wework.login.event"});

        ActivityTracker.add(this);
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregisterListener(new String[]{"wework.login.event"}, this);

        super.onDestroy();

        Logger.d("EnterpriseSearchResultListActivity", new Object[]{"onDestroy "});
    }

    @Override
    public void onTPFEvent(String action, int offset, int count, int reqId, Object arg) {
        super.onTPFEvent(action, offset, count, reqId, arg);
        // Any other action, or the login event with a different offset, is handled by the
        // superclass alone.
        if ("wework.login.event".equals(action) && 1 == offset) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ILaunch.get().checkNeedShowDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        int visibleListFragmentCount = countVisibleListFragments();
        // When opened from home, back sends the task to the background instead of finishing
        if (backToHome && visibleListFragmentCount <= 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                boolean isMoved = moveTaskToBack(true);
                if (!isMoved) {
                    ResourceUtil.goToLauncher(this);
                }
            } catch (Throwable e) {
                ResourceUtil.goToLauncher(this);
                Logger.t("login", new Object[]{"onKeyDown moveTaskToBack: ", e});
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isLoginActivity() {
        return false;
    }
}
