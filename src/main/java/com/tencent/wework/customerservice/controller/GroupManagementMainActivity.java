/*
 * Hosts two tab pages, a group management page and a settings page, in one container and swaps
 * between them with hide and show transactions, so a page already added is shown again rather than
 * recreated. initData builds the fragment list. initView shows page 0, wires both tab buttons and
 * decides whether the bottom tab bar is visible, and selectedPos records the page currently shown.
 * A group management observer is started in initView and removed in onRelease, so the two stay
 * paired over the activity's life.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import android.support.v4.app.FragmentTransaction;
import unnamed.GroupManagementObserver;

public final class GroupManagementMainActivity extends SuperActivity {
    public static final Companion companion = new Companion();
    /**
     * Index 0 is the main page and index 1 the settings page. Positions passed to the tab methods
     * index into this list.
     */
    private final ArrayList<SuperFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, matching the page shown first. Only switchFragment changes it.
     */
    private int selectedPos;

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, GroupManagementMainActivity.class);
        }
    }

    /**
     * Used for the first display. It adds the page under its position as tag if it is not attached
     * yet, otherwise just shows it, and leaves selectedPos unchanged.
     */
    private final void showFragment(int position) {
        SuperFragment fragment = this.fragments.get(position);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(2131299883, this.fragments.get(this.selectedPos), String.valueOf(position)).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        setTabSelected(position);
    }

    /**
     * Hides the current page and shows the target, adding it under its position tag on first use.
     * selectedPos is updated afterwards so the next switch hides the page that is now visible.
     */
    private final void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SuperFragment previousFragment = this.fragments.get(this.selectedPos);
        SuperFragment fragment = this.fragments.get(position);
        if (fragment.isAdded()) {
            transaction.hide(previousFragment).show(fragment).commit();
        } else {
            transaction.hide(previousFragment).add(2131299883, this.fragments.get(position), String.valueOf(position)).commit();
        }
        this.selectedPos = position;
        setTabSelected(position);
    }

    /**
     * True whenever the customer service tool returns any default owner admin group at all. The
     * group's contents are not examined.
     */
    private final boolean hasDefaultOwnerAdminGroup() {
        return CustomerServiceToolService.getService().DefaultOwnerAdminGroup() != null;
    }

    /**
     * Order matters: the tab handlers and setTabSelected treat position 0 as the main page and
     * position 1 as settings.
     */
    private final void addFragments() {
        this.fragments.add(new GroupManagementMainFragment());
        this.fragments.add(new GroupManagementSettingFragment());
    }

    public static final Intent createIntent(Context context) {
        return companion.createIntent(context);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        addFragments();
    }

    /**
     * Marks exactly one tab as selected for position 0 or 1. Any other position leaves both tabs
     * unselected.
     */
    private final void setTabSelected(int position) {
        LinearLayout groupManageTab = (LinearLayout) findViewById(2131300064);
        boolean selected = true;
        groupManageTab.setSelected(position == 0);
        LinearLayout settingTab = (LinearLayout) findViewById(2131303616);
        if (position != 1) {
            selected = false;
        }
        settingTab.setSelected(selected);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493043);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void initView() {
        super.initView();
        // Relies on addFragments having run in initData, since showFragment(0) reads index 0 of
        // the list.
        showFragment(0);
        ((LinearLayout) findViewById(2131300064)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switchFragment(0);
                SS.report(79503205, "customer_group_app_group_tab", 1);
            }
        });
        ((LinearLayout) findViewById(2131303616)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switchFragment(1);
                SS.report(79503205, "customer_group_app_set_tab", 1);
            }
        });
        LinearLayout bottomTab = (LinearLayout) findViewById(2131297252);
        IEnterpriseMgr enterpriseMgr = IEnterpriseMgr.get();
        // Admins always see the bottom tabs; non-admins
        // see them only when a default owner admin group exists.
        int visibility = View.VISIBLE;
        if (!enterpriseMgr.isCurrentEnterpriseAdmin()) {
            visibility = View.GONE;
            if (hasDefaultOwnerAdminGroup()) {
                visibility = View.VISIBLE;
            }
        }
        bottomTab.setVisibility(visibility);
        // Paired with removeObserver in onRelease.
        GroupManagementObserver.getInstance().startObserver();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        GroupManagementObserver.getInstance().removeObserver();
    }
}
