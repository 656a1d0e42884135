/*
 * Shows the attendance check-in rules as a RecyclerView list with an empty-state view, and opens
 * the rule setting screens from it. onCreateView sets up the view holder and draws an empty list
 * at once, then asks AttendanceService for rules and for devices. Each callback rebuilds
 * listState.items with buildList and redraws through listHolder. ListState is the model shared by
 * the fragment and its inner ListViewHolder, and buildList must run before refreshList because the
 * adapter is bound to listState.items. Rules are fetched again when the fragment is shown after
 * being hidden, or when a setting screen returns RESULT_OK.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.AddRuleListItem;
import unnamed.DialogUtil;
import unnamed.InputPanelHelper;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.RuleListAdapter;
import unnamed.RuleListItem;

public class AttendanceRuleListFragment extends SuperFragment implements AttendanceActivity2.RuleTabListener {
    /**
     * Holds the views and adapter and handles clicks; its root must be assigned before init is
     * called.
     */
    private ListViewHolder listHolder = new ListViewHolder();
    /**
     * Shared model: the sorted rules, the device list and the flat item list that the adapter
     * shows.
     */
    private ListState listState = new ListState();

    /**
     * Logs only the array length, not the rules themselves; three groups give "groups.size:3".
     */
    static String describeRules(WwAdminAttendance.CheckinRule[] groups) {
        if (groups == null) {
            return "null";
        }
        StringBuilder append = new StringBuilder().append("groups.size:");
        return append.append(groups.length).toString();
    }

    /**
     * A row with type 5; onItemClick has no case for 5, so a tap on it falls to the default
     * branch.
     */
    public static class AddRuleItem extends ListItem {
        public AddRuleItem() {
            this.type = 5;
        }
    }

    public static AttendanceRuleListFragment newInstance() {
        return new AttendanceRuleListFragment();
    }

    /**
     * Selecting the tab starts no reload here; rules are fetched again from onHiddenChanged and
     * onActivityResult.
     */
    @Override // com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2.RuleTabListener
    public void onRuleTabSelected() {
    }

    /**
     * Fetches the rules for the current account's vid. A nonzero err leaves all state untouched.
     * With err 0 and null groups, the rules are cleared and the list and empty view are rebuilt
     * in this callback.
     */
    private void requestRules() {
        WwAdminAttendance.GetAttendOptionReq req = new WwAdminAttendance.GetAttendOptionReq();
        req.operatorid = MK.service(IAccount.class).getVid();
        AttendanceService.getService().GetAttendOption(req, new AttendanceService.IGetAttendListCallback() {

            @Override // com.tencent.wework.foundation.logic.AttendanceService.IGetAttendListCallback
            public void onResult(int err, int entranceType, WwAdminAttendance.CheckinRule[] groups) {
                Logger.v("AttendanceRuleListFragment", "AttendanceRuleListFragment.onResult", "err:", Integer.valueOf(err), "entranceType:", Integer.valueOf(entranceType), "groups:", AttendanceRuleListFragment.describeRules(groups));
                if (err == 0) {
                    // Set before the rows are rebuilt so that every new RuleListItem gets the
                    // current web-rule flag.
                    AttendanceRuleListFragment.this.listState.isWebRule = Attendances.hasWebRule(entranceType);
                    // Clearing first means a successful reply replaces the earlier rules rather
                    // than adding to them.
                    AttendanceRuleListFragment.this.listState.rules.clear();
                    if (groups != null) {
                        for (WwAdminAttendance.CheckinRule checkinRule : groups) {
                            // Null entries are logged and skipped, so the rule list can be shorter
                            // than the groups array.
                            if (checkinRule != null) {
                                Logger.t("AttendanceService GetAttendOptionReq", checkinRule.groupid, Attendances.CheckinLogFormatter.format(checkinRule));
                                AttendanceRuleListFragment.this.listState.rules.add(Rule.wrapRawRule(checkinRule));
                            } else {
                                Logger.t("AttendanceService GetAttendOptionReq", "group is null");
                            }
                        }
                        // Sorts ascending by group id using explicit comparisons; ids 7 and 3
                        // compare as 1, so rule 3 is listed first.
                        Collections.sort(AttendanceRuleListFragment.this.listState.rules, new Comparator<Rule>() {

                            @Override
                            public int compare(Rule g1, Rule g2) {
                                if (g1.getGroupId() < g2.getGroupId()) {
                                    return -1;
                                }
                                if (g1.getGroupId() > g2.getGroupId()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    }
                    // Order matters: items are rebuilt, update chooses list or empty view from the
                    // rules, and refreshList(true) also resets the swipe helper.
                    AttendanceRuleListFragment.this.buildList();
                    AttendanceRuleListFragment.this.listHolder.update();
                    AttendanceRuleListFragment.this.listHolder.refreshList(true);
                    AttendanceRuleListFragment.this.listState.loaded = true;
                }
            }
        });
    }

    /**
     * On a nonzero err the previous device list is kept, but the list is still rebuilt and
     * redrawn, without resetting the swipe state.
     */
    private void requestDevices() {
        AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback() {

            @Override // com.tencent.wework.foundation.logic.AttendanceService.IGetDevicesListCallback
            public void onResult(int err, List<WwAttendanceModel.OpenDeviceInfo> devices) {
                if (err == 0) {
                    AttendanceRuleListFragment.this.listState.devices = devices;
                }
                AttendanceRuleListFragment.this.buildList();
                AttendanceRuleListFragment.this.listHolder.update();
                AttendanceRuleListFragment.this.listHolder.refreshList(false);
            }
        });
    }

    /**
     * Rebuilds items in place, reusing the list object the adapter was given. The result is one
     * RuleListItem per rule in sorted order, then the shared addRuleItem, then a new AddRuleItem,
     * so two rules give four items.
     */
    private void buildList() {
        if (this.listState.items == null) {
            this.listState.items = new ArrayList();
        } else {
            this.listState.items.clear();
        }
        // Tells the host whether at least one rule exists; this step is skipped when the activity
        // is not an AttendanceActivity2.
        if (!(getActivity() == null || !(getActivity() instanceof AttendanceActivity2))) {
            ((AttendanceActivity2) getActivity()).setRuleEditable(this.listState.rules != null && this.listState.rules.size() > 0);
        }
        if (this.listState.rules != null) {
            for (Rule g : this.listState.rules) {
                this.listState.items.add(new RuleListItem(g, this.listState.isWebRule, this.listState.devices));
            }
        }
        ((List) this.listState.items).add(this.listState.addRuleItem);
        this.listState.items.add(new AddRuleItem());
    }

    /**
     * Records a click statistic, then opens the rule setting screen in scene 0 with request code
     * 1, so a RESULT_OK return fetches the rules again.
     */
    public void openAddRule(int from) {
        SS.f(78502610, "check_add_rules_click", 1);
        AttendanceRuleSettingActivity.LaunchParams params = new AttendanceRuleSettingActivity.LaunchParams();
        params.scene = 0;
        params.from = 1;
        startActivityForResult(AttendanceRuleSettingActivity.createIntent(getActivity(), params), 1);
    }

    class ListViewHolder implements View.OnClickListener, InputPanelHelper.OnStateChangeListener, OnItemClickListener {
        RuleListAdapter adapter;
        View bottomButton;
        EmptyViewStub emptyView;
        LinearLayoutManager layoutManager;
        RecyclerView recyclerView;
        View root;
        InputPanelHelper swipeHelper;

        ListViewHolder() {
        }

        void hideBottomButton() {
            // INVISIBLE, so the button keeps its layout space.
            this.bottomButton.setVisibility(View.INVISIBLE);
        }

        /**
         * Needs root to be set. It wires the adapter to this holder, sets up the two-button empty
         * view and creates the swipe helper on the RecyclerView.
         */
        void init() {
            this.adapter = new RuleListAdapter();
            this.adapter.setListener(this);
            this.recyclerView = (RecyclerView) this.root.findViewById(R.id.a0x);
            this.layoutManager = new LinearLayoutManager(AttendanceRuleListFragment.this.getActivity());
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setAdapter(this.adapter);
            this.emptyView = (EmptyViewStub) this.root.findViewById(R.id.aa_);
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
            this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.abx).setTextResource(EmptyViewStub.TEXT_ID, R.string.bhb).setTextResource(EmptyViewStub.BUTTON_LEFT_ID, R.string.bgp).setClickListener(EmptyViewStub.BUTTON_LEFT_ID, this);
            // The left empty-view button keeps its label only in not-check-in-rule mode; otherwise
            // its text is blanked, and onClick acts on it only in that mode.
            if (Attendances.isNotCheckinRuleMode()) {
                this.emptyView.setTextResource(EmptyViewStub.BUTTON_LEFT_ID, R.string.bgp);
            } else {
                this.emptyView.setText(EmptyViewStub.BUTTON_LEFT_ID, "");
            }
            View inflateRootView = this.emptyView.getInflateRootView();
            if (inflateRootView != null) {
                inflateRootView.setBackgroundColor(ResourceUtil.getColor(R.color.aer));
            }
            // The 45 dp threshold is converted to pixels; expand and collapse changes come back
            // through onExpandChanged.
            this.swipeHelper = new InputPanelHelper(this.recyclerView, ResourceUtil.dip2px(45.0f), this);
            this.bottomButton = this.root.findViewById(R.id.f5_);
            // The bottom button starts invisible, and update hides it again on every call.
            this.bottomButton.setVisibility(View.INVISIBLE);
            this.bottomButton.setOnClickListener(this);
        }

        /**
         * Rebinds the current items and redraws the whole list; passing true also resets the swipe
         * helper.
         */
        void refreshList(boolean needScrollTop) {
            this.adapter.bindData(AttendanceRuleListFragment.this.listState.items);
            if (needScrollTop) {
                this.swipeHelper.reset();
            }
            this.adapter.notifyDataSetChanged();
        }

        @Override // unnamed.OnItemClickListener
        public void onItemClick(final int position, final View v, View secondView) {
            // -1 means no valid adapter position, so the click is ignored.
            if (position == -1) {
                return;
            }
            // Dispatches on the row type: 1 is a rule row, 2 adds a rule, 3 reacts only to one
            // child view, 4 opens help, and any other type does nothing.
            switch (AttendanceRuleListFragment.this.listState.items.get(position).type) {
                case 1:
                    final RuleListItem item = (RuleListItem) AttendanceRuleListFragment.this.listState.items.get(position);
                    // Only rule type 1 with permission bit 1 gets the two-choice dialog; rules of
                    // that type without the permission, and all other types, go straight to the
                    // setting screen.
                    if (item.getData().getRuleType() == 1) {
                        if (!item.getData().hasPermission(1L)) {
                            openRuleSetting(position, v);
                            return;
                        }
                        List<String> items = new ArrayList<>(2);
                        items.add(ResourceUtil.getString(R.string.bgi));
                        items.add(ResourceUtil.getString(R.string.bgh));
                        DialogUtil.showListDialog(AttendanceRuleListFragment.this.getActivity(), "", items, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choice 0 (the first string) edits the shift through
                                // editShiftRule; any other choice opens the rule setting screen.
                                if (which == 0) {
                                    ListViewHolder.this.editShiftRule(position);
                                    SS.f(78502610, "checkin_app_schedule_rule_edit_shift", 1);
                                    return;
                                }
                                ListViewHolder.this.openRuleSetting(position, v);
                                SS.f(78502610, "checkin_app_schedule_rule_change_rule", 1);
                            }
                        });
                        return;
                    }
                    openRuleSetting(position, v);
                    return;
                case 2:
                    openAddRule(0);
                    return;
                case 3:
                    // Only a tap on child view dqw opens the help center; other taps on a type-3
                    // row are ignored.
                    if (v.getId() == R.id.dqw) {
                        if (Attendances.isFirstGuideLaunchedActivity()) {
                            SS.e(78502610, "checkin_app_newcorp_rules_help_click", 1);
                        }
                        Attendances.startHelpCenter(AttendanceRuleListFragment.this.getActivity());
                        return;
                    }
                    return;
                case 4:
                    Attendances.startHelpCenter(AttendanceRuleListFragment.this.getActivity());
                    return;
                default:
                    return;
            }
        }

        /**
         * First fetches the vids for the rule's tags and departments. Only when that callback
         * fires is the rule submitted through the schedule setting screen; the Integer result is
         * only logged. The host activity is cast to SuperActivity here.
         */
        private void editShiftRule(int position) {
            final RuleListItem item = (RuleListItem) AttendanceRuleListFragment.this.listState.items.get(position);
            Logger.d("AttendanceRuleListFragment", "requestVidsWithTagDepartIdAndCacheIt");
            item.getData().fetchVidsByTagAndDept(new Callback<Integer>() {

                @Override // org.wwchromium.base.Callback
                public void onResult(Integer result) {
                    Logger.v("AttendanceRuleListFragment", "Data.init.requestVidsWithTagDepartIdAndCacheIt.onResult", result);
                    AttendanceScheduleSettingActivity.Companion.submitRule((SuperActivity) AttendanceRuleListFragment.this.getActivity(), item.getData(), true);
                }
            });
        }

        /**
         * Taps whose view id is aqv do nothing. Any other tap opens the setting screen in scene 1
         * for this rule with request code 2.
         */
        private void openRuleSetting(int position, View secondView) {
            RuleListItem item = (RuleListItem) AttendanceRuleListFragment.this.listState.items.get(position);
            if (secondView.getId() != R.id.aqv) {
                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.e(78502610, "checkin_app_newcorp_rules_edit_click", 1);
                }
                SS.f(78502610, "check_view_rules_click", 1);
                AttendanceRuleSettingActivity.LaunchParams params = new AttendanceRuleSettingActivity.LaunchParams();
                params.scene = 1;
                params.rule = item.getData();
                AttendanceRuleListFragment.this.startActivityForResult(AttendanceRuleSettingActivity.createIntent(AttendanceRuleListFragment.this.getActivity(), params), 2);
            }
        }

        @Override // unnamed.OnItemClickListener
        public boolean onItemLongClick(int position, View v, View secondView) {
            return false;
        }

        /**
         * Stores the expand state and updates visibility. When the helper expands, the list is
         * rebuilt and rebound without resetting the swipe state.
         */
        @Override // unnamed.InputPanelHelper.OnStateChangeListener
        public void onExpandChanged(boolean expand) {
            Logger.v("AttendanceRuleListFragment", "ViewHolder.onState", Boolean.valueOf(expand));
            AttendanceRuleListFragment.this.listState.editing = expand;
            update();
            if (expand) {
                AttendanceRuleListFragment.this.buildList();
                refreshList(false);
                AttendanceRuleListFragment.this.listHolder.recyclerView.scrollBy(0, 0);
            }
        }

        /**
         * A null or empty rules list shows the empty view instead of the list; the bottom button
         * is hidden in both cases.
         */
        void update() {
            if (AttendanceRuleListFragment.this.listState.rules == null || AttendanceRuleListFragment.this.listState.rules.size() == 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
            }
            hideBottomButton();
        }

        @Override
        public void onClick(View v) {
            // The empty view's left button opens a new rule only in not-check-in-rule mode, using
            // the same request code 1 as openAddRule.
            if (v.getId() == EmptyViewStub.BUTTON_LEFT_ID) {
                if (Attendances.isNotCheckinRuleMode()) {
                    AttendanceRuleSettingActivity.LaunchParams params = new AttendanceRuleSettingActivity.LaunchParams();
                    params.scene = 0;
                    AttendanceRuleListFragment.this.startActivityForResult(AttendanceRuleSettingActivity.createIntent(AttendanceRuleListFragment.this.getActivity(), params), 1);
                }
            } else if (v.getId() == R.id.f5_) {
                Attendances.startHelpCenter(AttendanceRuleListFragment.this.getActivity());
            }
        }
    }

    class ListState {
        /**
         * Stays null until the first buildList call, which creates it.
         */
        List<ListItem> items;
        boolean isWebRule = false;
        /**
         * Starts as true and is set to true again after each successful rule fetch.
         */
        boolean loaded = true;
        AddRuleListItem addRuleItem = new AddRuleListItem();
        List<WwAttendanceModel.OpenDeviceInfo> devices = new ArrayList();
        boolean editing = false;
        List<Rule> rules = new ArrayList();

        ListState() {
        }
    }

    /**
     * Request codes 1 (add rule) and 2 (open an existing rule) both fetch the rules again on
     * RESULT_OK; any other result leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    requestRules();
                    return;
                }
                return;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    requestRules();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.listHolder.root = inflater.inflate(R.layout.azx, null);
        this.listHolder.init();
        // The first draw happens before any reply arrives: with no rules the empty view is shown,
        // although items already holds the two add rows.
        buildList();
        this.listHolder.update();
        this.listHolder.refreshList(true);
        requestRules();
        requestDevices();
        return this.listHolder.root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, both rules and devices are fetched again.
        if (!hidden) {
            requestRules();
            requestDevices();
        }
    }
}
