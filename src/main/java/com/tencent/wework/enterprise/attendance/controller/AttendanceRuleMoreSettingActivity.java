/*
 * Shows the secondary settings of one attendance rule. onCreate reads a Rule from the launching
 * intent, ViewHolder.init builds one row per setting, and ViewHolder.update fills in the rows'
 * summary texts. Tapping a row, when the rule's permission bits allow it, opens a sub-screen or
 * picker. Results come back either through onActivityResult, keyed by the request-code constants,
 * or through callbacks handed to the pickers; each path writes into the shared ruleHolder.rule and
 * then refreshes the rows. Remind times are stored in the rule as seconds but passed to the remind
 * screen as indexes, and four helpers convert between the two.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.enterprise.attendance.view.AttendancePickerView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.BiResultCallback;
import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.ContactPickSession;
import unnamed.ItemPickCallback;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;

/**
 * Leaving through doBack hands the possibly edited rule back to the caller inside the result
 * intent.
 */
public class AttendanceRuleMoreSettingActivity extends SuperActivity {
    private static final String TAG = "AttendanceRuleMoreSettingActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to decide which
     * part of the rule the returned data updates, so each value must stay distinct from the
     * others.
     */
    private static final int REQ_CODE_PAGE1 = 1;
    private static final int REQ_CODE_PAGE2 = 2;
    private static final int REQ_CODE_PAGE3_EXTRA = 4;
    private static final int REQ_CODE_SET_REPORTER = 5;
    private static final int REQ_CODE_VISUAL_RANGE = 6;
    /**
     * Used only to launch the generic reporter selector; onActivityResult has no case for it,
     * because that selector delivers its picks to params.onSelectResult instead.
     */
    private static final int REQ_CODE_RESPONSIBLE_WHITE_LIST = 7;
    private static final int REQ_CODE_SET_REPORTER_2 = 14;
    private static final int REQUEST_CODE_EDIT_TAKE_PHOTO_RULE = 15;

    /**
     * Owns the row views and their click handling. As an inner class, every handler reads and
     * writes the enclosing activity's ruleHolder.rule, so init must run only after ruleHolder has
     * been set.
     */
    class ViewHolder implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        TopBarView topBarView;
        CommonItemView whiteListItem;
        CommonItemView specialDayItem;
        CommonItemView reportItem;
        CommonItemView remindItem;
        CommonItemView takePhotoItem;
        CommonItemView switchItem;
        CommonItemView extraItem;
        CommonItemView dayCountItem;
        CommonItemView personInChargeItem;
        AttendancePickerView pickerView;
        ViewGroup rootView;

        private void openVisualRangeEditor(final WwAttendanceCommon.CheckinRange user) {
            // The stored white-user range is fetched asynchronously, so the display screen starts
            // only once this callback fires; a null result is replaced by an empty VisualRange.
            ruleHolder.rule.getWhiteUserVisualRange(new Callback<OpenApiEngineKey.VisualRange>() {
                @Override
                public void onResult(OpenApiEngineKey.VisualRange vr) {

                    EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener paramListener =
                        new EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener() {
                        @Override
                        public void onAddBtnClicked(final Activity activity) {

                            Logger.v(TAG,
                                "AttendanceRuleSettingActivity.onAddBtnClicked");
                            // Adding is refused without permission 2 or without a range, because
                            // the chooser built below is limited to the range's vid, partyId and
                            // tagid.
                            if (!ruleHolder.rule.hasPermission(2L) || user == null) {
                                return;
                            }
                            final CommonChooseParams chooseParam = new CommonChooseParams();
                            chooseParam.title = ResourceUtil.getString(2131822627);
                            chooseParam.multiSelect = true;
                            chooseParam.showSelectAll = false;
                            chooseParam.allowEmptySelection = true;
                            chooseParam.confirmBtnTextResId = 2131823994;
                            chooseParam.confirmBtnCountTextResId = 2131823995;
                            chooseParam.selectedMode = 1;

                            ContactItemChooseDataProvider_Params dataProviderChooseOption =
                                new ContactItemChooseDataProvider_Params();
                            dataProviderChooseOption.chooseParams = chooseParam;
                            dataProviderChooseOption.showTags = false;//不显示标签
                            // Pre-selects the current white users, so the chooser opens with them
                            // already ticked.
                            dataProviderChooseOption.selectedIds = ruleHolder.rule.getWhiteUserIdSet();

                            Intent intent = MK.service(ICommonChoose.class).obtainIntent(AttendanceRuleMoreSettingActivity.this,
                                chooseParam,
                                IContact.get().initCommonSpecifiedRangeChooseDataProvider(AttendanceRuleMoreSettingActivity.this,
                                    dataProviderChooseOption,
                                    1000,
                                    user.vid,
                                    user.partyId,
                                    user.tagid,
                                    new ChooseCallback<ChooseItem>() {
                                        @Override
                                        public boolean onPreItemSelected(Activity fromActivity,
                                                                         ChooseItem item,
                                                                         boolean selected,
                                                                         List<ChooseItem> selectedList) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onSelectReulst(Activity fromActivity,
                                                                      boolean isCancel,
                                                                      boolean isOperationSuceess,
                                                                      List<ChooseItem> selectResultList) {
                                            Logger.v(TAG, "onSelectReulst ",
                                                selectResultList == null ? "null" : selectResultList.size());
                                            // Acts only when the activity that triggered the add
                                            // is the range display screen started below. The
                                            // picked items are merged into the range that screen
                                            // shows, the screen is redrawn, and the rule's white
                                            // users are replaced by the picked list before this
                                            // screen's rows refresh.
                                            if (IEnterprise.get().instanceofEnterpriseAppManagerVisualRangeActivity(activity) && selectResultList != null) {
                                                final OpenApiEngineKey.VisualRange vr = Attendances.VisualRangeUtils.addToVisualRange(IEnterprise.get().getVisualRange_EnterpriseAppManagerVisualRangeActivity(
                                                    activity),
                                                    selectResultList);
                                                IEnterprise.get().updateView_EnterpriseAppManagerVisualRangeActivity(activity,
                                                    vr);
                                                ruleHolder.rule.setWhiteUsersFromList(selectResultList);
                                                viewHolder.update();
                                            }

                                            return false;
                                        }

                                        @Override
                                        public void loadDataList(
                                            ChooseItem parentItem,
                                            List<ChooseItem> items,
                                            List<ChooseItem> selectedItems,
                                            int level,
                                            ChooseHolder<ChooseItem> holder) {

                                        }
                                    }));
                            AttendanceRuleMoreSettingActivity.this.startActivity(intent);
                        }
                    };

                    // Started for result with REQ_CODE_VISUAL_RANGE; the range the user finally
                    // keeps there comes back through onActivityResult and is written into the rule
                    // again. Whether the screen is editable follows permission 2.
                    IEnterprise.get().start_AttendanceRuleRangeDisplayActivity(AttendanceRuleMoreSettingActivity.this,
                        ResourceUtil.getString(2131822627),
                        vr != null ? vr : new OpenApiEngineKey.VisualRange(),
                        REQ_CODE_VISUAL_RANGE,
                        ruleHolder.rule.hasPermission(2L),
                        paramListener
                    );
                }
            });
        }

        /**
         * True when the white-list row can be opened: either the user may edit it (permission 2)
         * or there are white users to view. For example, with no permission and an empty id array
         * the result is false, and tapping the row does nothing.
         */
        private boolean hasVisualRange() {
            return ruleHolder.rule.hasPermission(2L)
                || (ruleHolder.rule.getWhiteUserIds() != null
                && ruleHolder.rule.getWhiteUserIds().length > 0);
        }

        /**
         * Gives the row right icon type 1 only when permission 32 allows editing; otherwise the
         * row gets type 0.
         */
        private void applyEditability(CommonItemView item) {
            if (ruleHolder.rule.hasPermission(32L)) {
                item.setRightIconType(1);
            } else {
                item.setRightIconType(0);
            }
        }

        /**
         * Chooses one of two fixed strings depending on whether the rule has group managers. It is
         * called from update, so the text follows the rule returned by the person-in-charge
         * screen.
         */
        void refreshManagerText() {
            this.personInChargeItem.setRightText(ResourceUtil.getString(ruleHolder.rule.hasGroupManagers() ? 2131822232
                : 2131824108));
        }

        /**
         * Keeps the day-count row in step with the off-workday switch: the row is shown and
         * enabled only while applying on off-workdays is allowed, and the switch row draws its own
         * bottom divider only when the day-count row below it is hidden. This method reads
         * dayCountItem, so it must not run before init assigns that field.
         */
        void refreshDayCountItem() {
            if (ruleHolder.rule.isAllowApplyOffworkday()) {
                dayCountItem.setVisibility(View.VISIBLE);
                this.switchItem.setBottomDividerShown(false);
            } else {
                dayCountItem.setVisibility(View.GONE);
                this.switchItem.setBottomDividerShown(true);
                this.switchItem.setBottomDividerType(0);
            }

            // A count of -1 or less shows the same text as picker entry 0; any other count is
            // formatted into the text, so a count of 3 shows the same text as picker entry 3.
            dayCountItem.setRightText(ruleHolder.rule.getAllowApplyBkCnt() <= -1 ?
                ResourceUtil.getString(2131822670)
                : ResourceUtil.getString(2131822597, ruleHolder.rule.getAllowApplyBkCnt()));
            dayCountItem.setEnabled(ruleHolder.rule.isAllowApplyOffworkday());
        }

        /**
         * Finds every row and sets its visibility, icon, style and click handler from the rule and
         * its permissions. Texts that change with edits are left to update, which onCreate calls
         * right after this method.
         */
        void init() {
            AttendanceRuleMoreSettingActivity.this.setContentView(2131492929);
            rootView = findViewById(2131303203);
            this.topBarView = findViewById(2131304652);
            this.topBarView.setButton(1, 2131236417, 0);
            this.topBarView.setButton(2, 0, 2131826396);
            this.topBarView.setOnButtonClickedListener(this);

            this.personInChargeItem = findViewById(2131302380);
            // The person-in-charge row exists only when the attendance service reports manager
            // options for a checkin rule built from this rule. Its screen returns a whole new Rule
            // under REQ_CODE_SET_REPORTER.
            if (AttendanceService.getService().showDeleteOrRuleManagerOptionInRuleSettings(
                Rule.buildCheckinRule(ruleHolder.rule, true))) {
                personInChargeItem.setVisibility(View.VISIBLE);
                refreshManagerText();
                personInChargeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AttendanceRulePersonInChargeActivity.Companion.Param param =
                            new AttendanceRulePersonInChargeActivity.Companion.Param();
                        param.setRule(ruleHolder.rule);
                        AttendanceRuleMoreSettingActivity.this.startActivityForResult(
                            SuperActivity.obtainIntent(AttendanceRuleMoreSettingActivity.this, AttendanceRulePersonInChargeActivity.class, param),
                            REQ_CODE_SET_REPORTER);
                    }
                });
            } else {
                personInChargeItem.setVisibility(View.GONE);
            }

            this.reportItem = findViewById(2131303485);
            // The reporter row gets icon type 1 when the user can edit reporters (permission 16)
            // or when there is a valid reporter description to view; onClick applies the same test
            // before opening the picker.
            if (ruleHolder.rule.hasPermission(16L)) {
                reportItem.setRightIconType(1);
            } else {
                if (ruleHolder.rule.getReporterDesc().valid) {
                    reportItem.setRightIconType(1);
                } else {
                    reportItem.setRightIconType(0);
                }
            }
            reportItem.setRightText(ruleHolder.rule.getReporterDesc().desc);
            Attendances.ItemViewStyler.applyEditableStyle(reportItem, ruleHolder.rule.hasPermission(16L));
            reportItem.setOnClickListener(this);

            this.whiteListItem = findViewById(2131305536);
            whiteListItem.setOnClickListener(this);
            // Uses the same test as the fallback path in onClick, so the icon shows exactly when a
            // tap can open the range editor there.
            if (hasVisualRange()) {
                whiteListItem.setRightIconType(1);
            } else {
                whiteListItem.setRightIconType(0);
            }
            Attendances.ItemViewStyler.applyEditableStyle(whiteListItem, ruleHolder.rule.hasPermission(2L));

            this.remindItem = findViewById(2131303041);
            this.remindItem.setOnClickListener(this);
            applyEditability(remindItem);
            Attendances.ItemViewStyler.applyEditableStyle(remindItem, ruleHolder.rule.hasPermission(32L));

            this.specialDayItem = findViewById(2131303939);
            specialDayItem.setOnClickListener(this);
            applyEditability(specialDayItem);
            Attendances.ItemViewStyler.applyEditableStyle(specialDayItem, ruleHolder.rule.hasPermission(32L));

            // Rule types 0 and 2 give the special-day row a different title.
            if (ruleHolder.rule.getRuleType() == 0
                || ruleHolder.rule.getRuleType() == 2) {
                specialDayItem.setTitle(ResourceUtil.getString(2131822528));
            }

            this.takePhotoItem = findViewById(2131304299);
            this.takePhotoItem.setOnClickListener(this);
            applyEditability(takePhotoItem);
            Attendances.ItemViewStyler.applyEditableStyle(takePhotoItem, ruleHolder.rule.hasPermission(32L));
            takePhotoItem.setTitle(AttendanceTakePhotoConfigFragment.Companion.getTitle());
            takePhotoItem.setRightText(AttendanceTakePhotoConfigFragment.Companion.getSummary(ruleHolder.rule));

            this.extraItem = findViewById(2131297728);
            this.extraItem.setOnClickListener(this);
            applyEditability(extraItem);

            // The out-of-range row applies only to checkin types 0 and 3, the same types that show
            // the remind and photo rows at the end of init.
            boolean showExtraItem = ruleHolder.rule.getCheckinType() == 0
                || ruleHolder.rule.getCheckinType() == 3;
            this.extraItem.setVisibility(showExtraItem ? View.VISIBLE : View.GONE);

            Attendances.ItemViewStyler.applyEditableStyle(this.extraItem,
                ruleHolder.rule.hasPermission(32L));

            this.switchItem = findViewById(2131296548);
            // The handler flips the rule flag itself, then sets the switch from the rule and
            // re-evaluates the day-count row. Without permission 32 a tap leaves the rule
            // unchanged.
            this.switchItem.setAccessoryChecked(ruleHolder.rule.isAllowApplyOffworkday(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ruleHolder.rule.hasPermission(32L)) {
                        return;
                    }
                    ruleHolder.rule.setAllowApplyOffworkday(!ruleHolder.rule.isAllowApplyOffworkday());
                    switchItem.setChecked(ruleHolder.rule.isAllowApplyOffworkday());
                    refreshDayCountItem();
                }
            });
            // Starts with no divider; refreshDayCountItem, reached through update after init, sets
            // the final divider state.
            this.switchItem.setBottomDividerShown(false);

            Attendances.ItemViewStyler.applyEditableStyle(this.switchItem,
                ruleHolder.rule.hasPermission(32L));

            this.pickerView = findViewById(2131296842);
            // A picker position maps straight to the stored count: position 0 is stored as -1, and
            // any position n above 0 is stored as n, so picking 7 stores 7. The day-count row is
            // then refreshed so it shows the new count.
            pickerView.setListener(new AttendancePickerView.PickerListener() {
                @Override
                public void onValueChosen(int value) {
                    ruleHolder.rule.setApplyBkCount(value > 0 ? value : -1);
                    pickerView.hidePicker();
                    refreshDayCountItem();
                }

                @Override
                public void onCancel() {
                    pickerView.hidePicker();
                }
            });

            // This row is found after the switch and picker listeners are set. That works because
            // those listeners read the field only when tapped or chosen, which happens after init
            // has finished.
            this.dayCountItem = findViewById(2131297883);
            this.dayCountItem.setRightIconType(1);

            applyEditability(dayCountItem);
            dayCountItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ruleHolder.rule.hasPermission(32L)) {
                        return;
                    }

                    // Builds 100 picker entries. Entry 0 uses the same text as a count of -1 or
                    // less, and entries 1 to 99 format their own index, so 99 is the largest count
                    // that can be picked.
                    final String[] text = new String[100];
                    text[0] = ResourceUtil.getString(2131822670);
                    for (int i = 1; i < text.length; i++) {
                        text[i] = ResourceUtil.getString(2131822597, i);
                    }

                    pickerView.showPicker(text, 0);
                }
            });
            Attendances.ItemViewStyler.applyEditableStyle(this.dayCountItem,
                ruleHolder.rule.hasPermission(32L));

            // The remind and photo rows appear only for checkin types 0 and 3, and the remind row
            // also needs rule type 0 or 1. For example, checkin type 3 with rule type 2 shows the
            // photo row but hides the remind row.
            if (ruleHolder.rule.getCheckinType() == 0
                || ruleHolder.rule.getCheckinType() == 3) {
                remindItem.setVisibility(View.VISIBLE);
                takePhotoItem.setVisibility(View.VISIBLE);
                if (ruleHolder.rule.getRuleType() == 0
                    || ruleHolder.rule.getRuleType() == 1
                ) {
                    remindItem.setVisibility(View.VISIBLE);
                } else {
                    remindItem.setVisibility(View.GONE);
                }
            } else {
                remindItem.setVisibility(View.GONE);
                takePhotoItem.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id. The special-day, remind and out-of-range branches return
            // early without permission 32; the white-list and reporter branches have their own
            // tests, and the photo branch launches without a test.
            int id = view.getId();
            if (id == 2131305536) {
                // When manager options are allowed, the identity from the attendance service picks
                // the editor. Identity 2 edits within the service's responsible range; any other
                // identity opens the contact selector seeded with the current white users.
                if (AttendanceService.getService().showDeleteOrRuleManagerOptionInRuleSettings(
                    Rule.buildCheckinRule(ruleHolder.rule, true))) {
                    int checkinManageRuleIndenity = AttendanceService.getService().getCheckinManageRuleIndenity();
                    Logger.v(TAG, "ViewHolder.onClick", "white_list", checkinManageRuleIndenity);
                    SS.f(78502610,
                        "checkin_app_rule_whitelist_click", 1);

                    switch (checkinManageRuleIndenity) {
                        // 打开 可视范围 Activity
                        case 2: {
                            WwAttendanceCommon.CheckinRange user = AttendanceService.getService().getCheckinResponsibleRange();
                            openVisualRangeEditor(user);
                            break;
                        }
                        default:
                            AttendanceRuleMoreSettingActivity.this.startActivity(ISelectFactory.get().obtainIntent(
                                AttendanceRuleMoreSettingActivity.this,
                                IContact.get().AttendanceRuleWhiteListSet(ruleHolder.rule.getWhiteUsers()),
                                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                                    @Override
                                    public void onSelectReulst(Activity context, boolean cancel, IContactItem[] result) {
                                        // A cancelled selection leaves the white users unchanged.
                                        if (cancel) {
                                            return;
                                        }
                                        ruleHolder.rule.setWhiteUsers(result);
                                        viewHolder.update();
                                    }
                                }));
                            break;
                    }
                } else {
                    // Without manager options, the range editor opens only if hasVisualRange
                    // holds, and it is limited to the rule's own range, which may be null; with a
                    // null range the editor's add button does nothing.
                    if (hasVisualRange()) {
                        WwAttendanceCommon.CheckinRange user = null;
                        if (ruleHolder.rule.getRange() != null) {
                            user = ruleHolder.rule.getRange();
                        }
                        openVisualRangeEditor(user);
                    }
                }
            } else if (id == 2131303939) {
                if (!ruleHolder.rule.hasPermission(32L)) {
                    return;
                }
                SS.f(78502610, "checkin_app_rule_special_click", 1);
                // Passes the current special workdays and off days together with the rule type,
                // checkin type and highest timeline id; the edited lists come back under
                // REQ_CODE_PAGE1.
                AttendanceRuleTimeListActivity.Param param = AttendanceRuleTimeListActivity.Param.createSpecial(
                    ruleHolder.rule.getRuleType(),
                    ruleHolder.rule.getSpeWorkdays(),
                    ruleHolder.rule.getSpeOffdays(),
                    ruleHolder.rule.getCheckinType(),
                    ruleHolder.rule.getMaxTimeLineId()
                );
                param.flexEnabled = ruleHolder.rule.isAllowCheckinOffworkday();
                param.syncHolidays = ruleHolder.rule.isSyncHolidays();
                param.editable = ruleHolder.rule.hasPermission(32L);
                startActivityForResult(AttendanceRuleTimeListActivity.newIntent(AttendanceRuleMoreSettingActivity.this, param), REQ_CODE_PAGE1);
            } else if (id == 2131303041) {
                if (!ruleHolder.rule.hasPermission(32L)) {
                    return;
                }
                SS.f(78502610,
                    "checkin_app_rule_remind_click", 1);
                // The remind screen takes indexes, not seconds. getRemindIndex and
                // getRemindOffIndex convert the stored seconds, and the chosen indexes return
                // under REQ_CODE_PAGE2.
                AttendanceRemindFragment.Companion.start(AttendanceRuleMoreSettingActivity.this,
                    ruleHolder.rule.hasPermission(32L),
                    getRemindIndex(),
                    getRemindOffIndex(),
                    REQ_CODE_PAGE2);
            } else if (id == 2131297728) {
                if (!ruleHolder.rule.hasPermission(32L)) {
                    return;
                }
                AttendanceCommonTextListActivity.Param param = new AttendanceCommonTextListActivity.Param();
                param.buttonText = ResourceUtil.getString(2131822064);
                // Single choice over the three textOptions entries, pre-selecting the rule's
                // stored out-range option as an index into that array; the choice returns under
                // REQ_CODE_PAGE3_EXTRA.
                param.texts = textOptions;
                param.selectedIndexes = new int[]{ruleHolder.rule.getOptionOutRange()};
                param.multiSelect = false;
                startActivityForResult(SuperActivity.obtainIntent(AttendanceRuleMoreSettingActivity.this, AttendanceCommonTextListActivity.class, param), REQ_CODE_PAGE3_EXTRA);
            } else if (id == 2131303485) {
                // Same test as the icon set in init: the row opens when reporters are editable
                // (permission 16) or when the reporter description is valid to view.
                if (!ruleHolder.rule.hasPermission(16L)
                    && !ruleHolder.rule.getReporterDesc().valid) {
                    return;
                }
                openReporterPicker();
                SS.f(78502610, "checkin_app_rule_report_click", 1);
            } else if (id == 2131304299) {
                // 弹出选择拍照配置
                AttendanceTakePhotoConfigFragment.Companion
                    .launch(AttendanceRuleMoreSettingActivity.this, ruleHolder.rule, REQUEST_CODE_EDIT_TAKE_PHOTO_RULE);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int id) {
            // Only top bar button 1, set up in init, is handled; it leaves through doBack, so the
            // edited rule is returned to the caller.
            if (id == 1) {
                doBack();
            }
        }

        /**
         * Rewrites the summary texts of the rows from the current rule. It runs after init and
         * after most results that change the rule. The photo result refreshes only its own row,
         * and the off-workday switch refreshes only the day-count row.
         */
        void update() {
            remindItem.setRightText(AttendanceRemindFragment.Companion.formatRemindText(getRemindIndex(), getRemindOffIndex()));
            whiteListItem.setRightText(ruleHolder.rule.getWhiteUsersDesc());
            specialDayItem.setRightText(ruleHolder.rule.getSpecialDaysDesc());
            extraItem.setRightText(ruleHolder.rule.getOutRangeDesc());
            reportItem.setRightText(ruleHolder.rule.getReporterDesc().desc);
            refreshDayCountItem();
            refreshManagerText();
        }
    }

    /**
     * Converts a remind-screen index into seconds: indexes 1 to 4 give 5, 10, 15 and 20 minutes,
     * so index 3 gives 900, and any other index, including 0, gives 0. getRemindIndex maps the
     * seconds back.
     */
    private int remindIndexToSeconds(int remindIndex) {
        int value = 0;
        switch (remindIndex) {
            case 1:
                value = 5 * 60;
                break;
            case 2:
                value = 10 * 60;
                break;
            case 3:
                value = 15 * 60;
                break;
            case 4:
                value = 20 * 60;
                break;
        }

        return value;
    }

    /**
     * Same for the off-work remind: indexes 1 to 4 give 10, 20, 30 and 60 minutes, so index 4
     * gives 3600, and any other index gives 0. getRemindOffIndex maps the seconds back.
     */
    private int remindOffIndexToSeconds(int remindOffIndex) {
        int value = 0;
        switch (remindOffIndex) {
            case 1:
                value = 10 * 60;
                break;
            case 2:
                value = 20 * 60;
                break;
            case 3:
                value = 30 * 60;
                break;
            case 4:
                value = 60 * 60;
                break;
        }

        return value;
    }

    /**
     * Carries the rule between intents: fromIntent reads it and putIntent writes it, both through
     * Rule's intent helpers. fromIntent always returns a holder, and its rule is whatever
     * Rule.getRuleFromIntent returned.
     */
    public static class RuleHolder {
        public Rule rule = null;

        public static RuleHolder fromIntent(Intent intent) {
            RuleHolder holder = new RuleHolder();
            holder.rule = Rule.getRuleFromIntent(intent);
            return holder;
        }

        public Intent putIntent(Intent intent) {
            return Rule.putRuleIntoIntent(intent, this.rule);
        }
    }

    /**
     * With a null holder the intent still targets this screen but carries no rule.
     */
    public static Intent createIntent(Context context, RuleHolder rh) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRuleMoreSettingActivity.class);
        if (rh != null) {
            return rh.putIntent(intent);
        }
        return intent;
    }

    /**
     * Reads the rule that a finished instance put into its result intent, for example in the
     * caller's onActivityResult; a null intent gives null.
     */
    public static Rule getRuleFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }

        RuleHolder ruleHolder = RuleHolder.fromIntent(intent);
        if (ruleHolder != null) {
            return ruleHolder.rule;
        }

        return null;
    }

    /**
     * Created together with the activity; its views are looked up only in init.
     */
    ViewHolder viewHolder = new ViewHolder();
    /**
     * Set in onCreate from the launching intent, and its rule is replaced wholesale when the
     * person-in-charge or photo screen returns a new Rule. Every handler reads the rule through
     * this field, so none of them may run before onCreate.
     */
    RuleHolder ruleHolder = null;

    /**
     * Packs the current rule, with all edits made so far, into a fresh result intent; ruleHolder
     * must already be set.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        return ruleHolder.putIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case acts only on RESULT_OK, so cancelling a sub-screen leaves the rule as it was.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_PAGE1: {
                if (resultCode == RESULT_OK) {
                    // Both lists replace the rule's previous lists as a whole. The sync-holidays
                    // flag changes only if the screen sent it; otherwise the old value stays.
                    WwAdminAttendance.SpecialDay[] specialDays = AttendanceRuleTimeListActivity.getSpecialWorkDays(data);
                    WwAdminAttendance.SpecialDay[] changedSpecialDays = AttendanceRuleTimeListActivity.getSpecialRestDays(data);
                    ruleHolder.rule.setSpeWorkdays(specialDays);
                    ruleHolder.rule.setSpeOffdays(changedSpecialDays);
                    viewHolder.update();

                    if (data.hasExtra("syncHolidays")) {
                        boolean syncHolidays = data.getBooleanExtra("syncHolidays", true);
                        Logger.v(TAG, "syncHolidays:" + syncHolidays);
                        ruleHolder.rule.setSyncHolidays(syncHolidays);
                    }
                }
                break;
            }
            case REQ_CODE_PAGE2: {
                if (resultCode == RESULT_OK && data != null) {
                    // A missing extra counts as index 0, which converts to 0 seconds. For example,
                    // remindIndex 2 and remindOffIndex 3 store 600 and 1800 seconds.
                    int remindIndex = data.getIntExtra("remindIndex", 0);
                    int remindOfftime = data.getIntExtra("remindOffIndex", 0);

                    ruleHolder.rule.setRemindTime(remindIndexToSeconds(remindIndex), remindOffIndexToSeconds(remindOfftime));
                    viewHolder.update();
                }
                break;
            }
            case REQ_CODE_PAGE3_EXTRA: {
                if (resultCode == RESULT_OK) {
                    ArrayList<Integer> indexes =
                        AttendanceCommonTextListActivity.getSelectedIndexes(data);
                    // Only the first selected index is kept, since the list was opened for single
                    // choice; an empty or null list changes nothing.
                    if (indexes != null && indexes.size() > 0) {
                        int index = indexes.get(0);
                        ruleHolder.rule.setOptionOutRange(index);
                        viewHolder.update();
                    }
                }
                break;
            }
            case REQ_CODE_SET_REPORTER: {
                if (resultCode == RESULT_OK) {
                    // The person-in-charge screen returns a whole rule that replaces the local
                    // one. If no rule is present the old rule stays, but the rows are refreshed
                    // either way.
                    Rule rule = Rule.getRuleFromIntent(data);
                    if (rule != null) {
                        ruleHolder.rule = rule;
                    }

                    viewHolder.update();
                }
                break;
            }
            case REQ_CODE_VISUAL_RANGE: {
                if (resultCode == Activity.RESULT_OK) {
                    // The range kept in the display screen is turned into white users
                    // asynchronously, so the rows refresh only when that callback fires.
                    OpenApiEngineKey.VisualRange vr = IWeb.get().parseFromActivityResultIntent_VisualRangeWebActivity(data);
                    ruleHolder.rule.setWhiteUsersFromRange(vr, new Callback<Void>() {
                        @Override
                        public void onResult(Void var) {
                            viewHolder.update();
                        }
                    });
                }
                break;
            }
            case REQ_CODE_SET_REPORTER_2:
                if (resultCode == RESULT_OK) {
                    // The people list screen reports the vids still listed after the user removed
                    // some entries, and the rule's reporters are passed through filterByVids with
                    // those vids.
                    long[] initVid = ICustomerService.get().parseRemainVidsFromResultIntent_CommonPeopleDisplayListActivity(data);
                    Logger.v(TAG, "AttendanceRuleSettingActivity.onActivityResult", "REQ_CODE_SET_REPORTER_2", Arrays.toString(initVid));
                    ruleHolder.rule.setReporters(Attendances.VisualRangeUtils.filterByVids(ruleHolder.rule.getReporters(), initVid));
                    viewHolder.update();
                }
            case REQUEST_CODE_EDIT_TAKE_PHOTO_RULE: {
                if (resultCode == RESULT_OK && null != data) {
                    // The photo screen returns a whole rule. Only the photo row's summary is
                    // redrawn, and that row is found again by its view id.
                    Rule rule = Rule.getRuleFromIntent(data);
                    if (rule != null) {
                        ruleHolder.rule = rule;
                    }

                    ((CommonItemView) findViewById(2131304299))
                        .setRightText(AttendanceTakePhotoConfigFragment.Companion.getSummary(ruleHolder.rule));
                }
            }

            break;
        }
    }

    @Override
    public void onBackClick() {
        doBack();
    }

    /**
     * Reports RESULT_OK with the current rule even when nothing changed; the caller gets the rule
     * back through getRuleFromIntent on the result.
     */
    private void doBack() {
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    /**
     * Reverses remindOffIndexToSeconds: 600, 1200, 1800 and 3600 seconds map to indexes 1 to 4,
     * and any other stored value, for example 900, maps to 0.
     */
    private int getRemindOffIndex() {
        int value = ruleHolder.rule.getOffRemindTime();
        int remindOfftime = 0;
        switch (value) {
            case 10 * 60:
                remindOfftime = 1;
                break;
            case 20 * 60:
                remindOfftime = 2;
                break;
            case 30 * 60:
                remindOfftime = 3;
                break;
            case 60 * 60:
                remindOfftime = 4;
                break;
        }
        return remindOfftime;
    }

    /**
     * Reverses remindIndexToSeconds: 300, 600, 900 and 1200 seconds map to indexes 1 to 4, and any
     * other value, for example 1800, maps to 0.
     */
    private int getRemindIndex() {
        int value = ruleHolder.rule.getOnRemindTime();
        int remindIndex = 0;

        switch (value) {
            case 5 * 60:
                remindIndex = 1;
                break;
            case 10 * 60:
                remindIndex = 2;
                break;
            case 15 * 60:
                remindIndex = 3;
                break;
            case 20 * 60:
                remindIndex = 4;
                break;
        }
        return remindIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rule must be read before init, because init reads ruleHolder.rule for every row;
        // update then fills in the texts that init leaves out.
        ruleHolder = RuleHolder.fromIntent(getIntent());
        viewHolder.init();
        viewHolder.update();
    }

    /**
     * Appends the picked items' contact data to the list the people screen holds, and pushes that
     * list back to the screen when an activity is given. It then replaces the rule's reporters
     * with the whole list. Null items are skipped, and a null pick list still rewrites the
     * reporters from the saved list.
     */
    private void appendContactItems(
        Activity callbackActivity,
        List<IContactItem> savedContacts,
        List<ChooseItem> list) {
        if (list != null) {
            for (ChooseItem chooseItem : list) {
                if (chooseItem != null) {
                    savedContacts.add((IContactItem) chooseItem.getData());
                }
            }
        }

        if (null != callbackActivity) {
            ICustomerService.get().updateList_CommonPeopleDisplayListActivity(
                callbackActivity, savedContacts
            );
        }
        ruleHolder.rule.setReporters(savedContacts.toArray(new IContactItem[0]));
    }

    /**
     * 弹出联系人选择窗口
     */
    private void openReporterPicker() {
        // Opens the people list with the current reporters; editing and adding there both follow
        // permission 16. Removals come back under REQ_CODE_SET_REPORTER_2, and additions go
        // through onAddClick below.
        final ArrayList<IContactItem> alreadySelectContacts = new ArrayList<>();
        Collections.addAll(alreadySelectContacts, ruleHolder.rule.getReporterItems());
        final String title = ResourceUtil.getString(2131822503);
        final String infoText = ResourceUtil.getString(2131823749);
        ICustomerService.get().startCommonPeopleDisplayListActivity(
            AttendanceRuleMoreSettingActivity.this,
            title,
            alreadySelectContacts,
            ruleHolder.rule.hasPermission(16L),
            ruleHolder.rule.hasPermission(16L),
            infoText,
            ResourceUtil.getString(2131822435),
            new ItemPickCallback() {
                @Override
                public void onItemsRemoved(List<MemberDataItem> datas) {
                }

                @Override
                public void onItemsChanged(ContactPickSession callbackActivity, List<MemberDataItem> datas) {
                    // An empty list sends the user straight to adding reporters.
                    if (datas == null || datas.isEmpty()) {
                        onAddClick(callbackActivity);
                    }
                }

                @Override
                public void onAddClick(final ContactPickSession callbackActivity) {
                    if (!ruleHolder.rule.hasPermission(16L)) {
                        return;
                    }

                    // The identity picks the contact source: 2 limits picks to the service's
                    // responsible range, 3 to the rule's own range, and any other identity opens
                    // the generic selector.
                    int checkinManageRuleIndenity = AttendanceService.getService().getCheckinManageRuleIndenity();

                    switch (checkinManageRuleIndenity) {
                        case 2: {
                            WwAttendanceCommon.CheckinRange users = AttendanceService.getService().getCheckinResponsibleRange();
                            // Passes a limit of 20 and the ids already in the people list as fixed
                            // ids; the picks are appended to that list and become the rule's
                            // reporters.
                            AttendanceRuleSettingActivity.openContactPicker(
                                AttendanceRuleMoreSettingActivity.this, ResourceUtil.getString(2131822503),
                                20,
                                (Activity) callbackActivity,
                                Attendances.IdArrayUtils.toIdSet(callbackActivity.getFixedIds()),
                                users,
                                new BiResultCallback<Activity, List<ChooseItem>>() {
                                    @Override
                                    public boolean call(Activity activity, List<ChooseItem> selectResultList) {
                                        Logger.v(TAG, "AttendanceRuleSettingActivity.onCallback app pic");
                                        appendContactItems(
                                            activity,
                                            callbackActivity.getContactList(),
                                            selectResultList);
                                        return false;
                                    }
                                }
                            );
                            break;
                        }
                        case 3: {
                            WwAttendanceCommon.CheckinRange users = ruleHolder.rule.getRange() == null ? null
                                : ruleHolder.rule.getRange();
                            AttendanceRuleSettingActivity.openContactPicker(
                                AttendanceRuleMoreSettingActivity.this, ResourceUtil.getString(2131822503),
                                20,
                                (Activity) callbackActivity,
                                Attendances.IdArrayUtils.toIdSet(callbackActivity.getFixedIds()),
                                users,
                                new BiResultCallback<Activity, List<ChooseItem>>() {
                                    @Override
                                    public boolean call(Activity activity, List<ChooseItem> selectResultList) {
                                        Logger.v(TAG, "AttendanceRuleSettingActivity.onCallback rule pic");
                                        appendContactItems(
                                            activity,
                                            callbackActivity.getContactList(),
                                            selectResultList);
                                        return false;
                                    }
                                }
                            );
                            break;
                        }
                        default: {
                            CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
                            // Multi-select capped at 20, with an over-limit message formatted from
                            // that cap; the ids already in the people list are passed as fixed
                            // items.
                            params.selectSense = 124;
                            params.multiSelect = true;
                            params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
                            params.forAttendance = true;
                            params.itemFilterType = 64;
                            // 汇报人不能超过20个
                            params.maxSelectCount = 20;
                            params.maxSelectExceedLimitText = ResourceUtil.getString(2131834126,
                                params.maxSelectCount);

                            params.fixedItemIds = callbackActivity.getFixedIds();

                            // Adds the returned contacts to the people list, hands the list back
                            // to that screen and makes it the rule's new reporter set; entries
                            // that are not contacts are skipped, and a null result keeps the list
                            // as it was.
                            params.onSelectResult = new SelectResultCallback() {
                                @Override
                                public void onCallback(Activity fromActivity, Object[] resultSet) {
                                    Logger.v(TAG, "AttendanceRuleSettingActivity.onCallback");

                                    List<IContactItem> savedContacts = callbackActivity.getContactList();
                                    if (resultSet != null) {
                                        for (Object o : resultSet) {
                                            if (o instanceof IContactItem) {
                                                savedContacts.add((IContactItem) o);
                                            }
                                        }
                                    }

                                    callbackActivity.setContactList(savedContacts);
                                    ruleHolder.rule.setReporters(savedContacts.toArray(new IContactItem[0]));
                                }
                            };

                            Intent intent = ISelectFactory.get().obtainIntent(
                                AttendanceRuleMoreSettingActivity.this,
                                params);

                            // Launched for result, but the selection is delivered through
                            // onSelectResult above.
                            startActivityForResult(intent, REQ_CODE_RESPONSIBLE_WHITE_LIST);
                            break;
                        }
                    }

                }
            }, REQ_CODE_SET_REPORTER_2
        );
    }

    /**
     * The three out-of-range choices offered by the out-of-range row; the rule's stored out-range
     * option is an index into this array. It is static and is built from resource strings when the
     * class loads.
     */
    public static String[] textOptions = new String[]{
        ResourceUtil.getString(2131822065),
        ResourceUtil.getString(2131822067),
        ResourceUtil.getString(2131822069)
    };

}
