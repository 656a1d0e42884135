/*
 * Hosts two child fragments in one FrameLayout and switches between them by hiding one and showing
 * the other. Each child is created the first time its sub-page is shown. setRuleSubPage stores the
 * wanted index and applies it at once only after onCreateView has built the container; otherwise
 * onCreateView applies it. After recreation the children are found again by tag, and the saved
 * container id lets them attach to the same view id. Each switch is reported to
 * AttendanceActivity2 when that activity is the host.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.tencent.wework.common.controller.SuperFragment;

/**
 * The rule tab of AttendanceActivity2: hosts the duty rule list (sub-page 0) and the
 * outside rule page (sub-page 1), as AttendanceActivity2.RulePageIndex orders them.
 */
public class AttendanceRuleFragment extends SuperFragment implements AttendanceActivity2.RuleTabListener {
    public static final Factory FACTORY = new Factory();

    public static class Factory {
        public AttendanceRuleFragment createFragment() {
            return new AttendanceRuleFragment();
        }
    }

    private FrameLayout container;
    private AttendanceRuleListFragment dutyRuleFragment;
    private AttendanceOutsideRuleFragment outsideRuleFragment;
    /**
     * Holds an ordinal, not an enum. Any value other than the OutsideRule ordinal shows the duty
     * rule list.
     */
    private int subPage = AttendanceActivity2.RulePageIndex.DutyRule.ordinal();
    private static final String KEY_CONTAINER_ID = "rule_container_id";
    private static final String TAG_DUTY_RULE = "duty_rule";
    private static final String TAG_OUTSIDE_RULE = "outside_rule";
    /**
     * Generated once and saved in onSaveInstanceState, because restored child fragments are put
     * back into the view whose id they were added to.
     */
    private int containerId = View.NO_ID;

    public AttendanceRuleFragment getRuleTabListener() {
        return this;
    }

    @Override
    public void onRuleTabSelected() {
        // Forwarded only while the duty list exists and is the current sub-page. A tab selection
        // while the outside page shows does nothing.
        if (dutyRuleFragment != null && subPage == AttendanceActivity2.RulePageIndex.DutyRule.ordinal()) {
            dutyRuleFragment.onRuleTabSelected();
        }
    }

    public void setRuleSubPage(int index) {
        subPage = index;
        // Before onCreateView the container is null, so the index is only stored here and
        // onCreateView applies it later.
        if (container != null) {
            showSubPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, containerId);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        container.setId(containerId);
        // After recreation the child manager may already hold the fragments. Looking them up by
        // tag first keeps showSubPage from adding a second copy.
        if (dutyRuleFragment == null) {
            dutyRuleFragment = (AttendanceRuleListFragment) getChildFragmentManager().findFragmentByTag(TAG_DUTY_RULE);
        }
        if (outsideRuleFragment == null) {
            outsideRuleFragment = (AttendanceOutsideRuleFragment) getChildFragmentManager().findFragmentByTag(TAG_OUTSIDE_RULE);
        }
        showSubPage();
        return container;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    private void showSubPage() {
        // Only an exact OutsideRule ordinal selects the outside page. For example, 5 or -1 falls
        // back to DutyRule.
        AttendanceActivity2.RulePageIndex index = subPage == AttendanceActivity2.RulePageIndex.OutsideRule.ordinal()
                ? AttendanceActivity2.RulePageIndex.OutsideRule : AttendanceActivity2.RulePageIndex.DutyRule;
        FragmentTransaction tran = getChildFragmentManager().beginTransaction();
        Fragment shown;
        if (index == AttendanceActivity2.RulePageIndex.OutsideRule) {
            if (outsideRuleFragment == null) {
                outsideRuleFragment = AttendanceOutsideRuleFragment.Companion.newInstance();
                tran.add(container.getId(), outsideRuleFragment, TAG_OUTSIDE_RULE);
            }
            if (dutyRuleFragment != null) {
                tran.hide(dutyRuleFragment);
            }
            shown = outsideRuleFragment;
        } else {
            if (dutyRuleFragment == null) {
                dutyRuleFragment = AttendanceRuleListFragment.newInstance();
                tran.add(container.getId(), dutyRuleFragment, TAG_DUTY_RULE);
            }
            if (outsideRuleFragment != null) {
                tran.hide(outsideRuleFragment);
            }
            shown = dutyRuleFragment;
        }
        tran.show(shown);
        // commitAllowingStateLoss lets a switch requested after the host saved its state still
        // run, instead of throwing.
        tran.commitAllowingStateLoss();
        if (getActivity() instanceof AttendanceActivity2) {
            ((AttendanceActivity2) getActivity()).setRulePageIndex(index);
        }
    }
}
