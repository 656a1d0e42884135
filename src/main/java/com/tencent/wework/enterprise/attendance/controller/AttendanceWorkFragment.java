/*
 * Hosts one child AttendanceFragment per NextCheckState and shows one of them at a time.
 * newInstance builds the children in the order of the given states, keeping them both in a list
 * and in a map keyed by state. onCreateView adds every child to the container hidden and then
 * shows the one at initialIndex. showFragment later switches to another child by state.
 * currentFragment tracks the shown child for isCurrent, and selection changes are passed on to
 * every child.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.support.v4.app.FragmentTransaction;
import unnamed.ResourceUtil;

public class AttendanceWorkFragment extends SuperFragment implements AttendanceMainFragment.ModeVisibilityListener{
    private Fragment currentFragment = null;
    public List<AttendanceFragment> fragments = new ArrayList<>();
    public Map<WwAttendanceModel.NextCheckState, AttendanceFragment> fragmentsByState = new HashMap<>();
    /**
     * The list position shown first; a position past the end of the list leaves every child
     * hidden.
     */
    private int initialIndex = 0;
    
    public static AttendanceWorkFragment newInstance(int from, boolean isGuideRuleCreate, List<WwAttendanceModel.NextCheckState> states, int initialIndex){
        AttendanceWorkFragment f = new AttendanceWorkFragment();
        f.initialIndex = initialIndex;
        if(f.fragments == null){
            f.fragments = new ArrayList<>();
        }else {
            f.fragments.clear();
        }
        if(states != null) {
            // Tags count from 1, so three states give the tags work_1, work_2 and work_3.
            int i = 1;
            for (WwAttendanceModel.NextCheckState state : states) {
                AttendanceFragment.CheckinArgs args = new AttendanceFragment.CheckinArgs();
                args.from = from;
                args.mode = 1;
                args.tag = "work_" +  (i++);
                args.isGuideRuleCreate = isGuideRuleCreate;
                args.nextCheckState = state;
                AttendanceFragment frag = AttendanceFragment.newInstance(args);
                // For a duplicate state the map keeps the later fragment while the list keeps
                // both, so showFragment reaches only the later one.
                f.fragmentsByState.put(state, frag);
                f.fragments.add(frag);
            }
        }
        return f;
    }
    
    /**
     * Compares references; gives false until some child has been shown.
     */
    public boolean isCurrent(AttendanceFragment fragment){
        if(currentFragment == null) {
            return false;
        }
        return currentFragment == fragment;
    }
    
    public List<AttendanceFragment> getFragments(){
        return this.fragments;
    }
    
    public Fragment getCurrentFragment(){
        return currentFragment;
    }

    /**
     * An unknown state changes nothing. A known one hides every child and shows the target in a
     * single transaction, so only that child stays visible.
     */
    public void showFragment(WwAttendanceModel.NextCheckState nextCheckState) {
        if (fragmentsByState == null){
            return;
        }
        if (fragmentsByState.containsKey(nextCheckState)){
            AttendanceFragment fragment = fragmentsByState.get(nextCheckState);
            FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            for (Fragment f : fragments) {
                tx.hide(f);
            }
            tx.show(fragment);
            currentFragment = fragment;
            ResourceUtil.commitTransaction(tx, getActivity());
        }
    }
    
    @Override
    public void onSelectedChanged(boolean selected) {
        if(fragments != null) {
            for (AttendanceFragment f : fragments) {
                f.onSelectedChanged(selected);;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.attendance_work, null);
        FragmentTransaction tx = getChildFragmentManager().beginTransaction();
        
        if (fragments != null) {
            // Each child is added hidden, so that at most one is shown below.
            for(Fragment fragment: fragments) {
                tx.add(R.id.fragment_container, fragment);
                tx.hide(fragment);
            }
        }
        
        // With three children, initialIndex 2 shows the third; initialIndex 3 shows none and
        // leaves currentFragment null.
        if(fragments != null && fragments.size() > 0 && fragments.size() > initialIndex) {
            Fragment fragment = fragments.get(initialIndex);
            tx.show(fragment);
            currentFragment = fragment;
        }
        ResourceUtil.commitTransaction(tx, getActivity());
        return view;
    }
}
