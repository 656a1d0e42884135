/*
 * Lets the user pick weekdays and set two toggles, repeat and skip, for a RuleDateSetting read
 * from the launch intent, then returns the edited setting with RESULT_OK. onCreate loads param,
 * init builds the views and marks the stored days, and update draws the checkmarks. Choices live
 * in the views' selected and checked states until saveAndFinish copies them back into param. Both
 * the back action and top-bar button 1 save and finish.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;


import unnamed.ResourceUtil;
import unnamed.RuleDateSetting;

@Deprecated
public class AttendanceRuleSettingDateActivity extends SuperActivity {
    /**
     * Holds one RuleDateSetting instance; saving resets and refills this same object and returns
     * it.
     */
    private DateParamHolder paramHolder = new DateParamHolder();
    private DateViewHolder viewHolder = new DateViewHolder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.paramHolder.param = RuleDateSetting.fromIntent(getIntent());
        this.viewHolder.init();
        this.viewHolder.update();
    }

    @Override
    public void onBackClick() {
        saveAndFinish();
    }

    class DateViewHolder implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
        CommonItemView dayItem1;
        CommonItemView dayItem2;
        CommonItemView dayItem3;
        CommonItemView dayItem4;
        CommonItemView dayItem5;
        CommonItemView dayItem6;
        CommonItemView dayItem7;
        View[] dayItems;
        CommonItemView repeatItem;
        CommonItemView skipItem;
        TopBarView topBarView;

        DateViewHolder() {
        }

        /**
         * Must run after paramHolder.param is set, because it reads weekDays, repeat and skip to
         * set the starting view states.
         */
        void init() {
            AttendanceRuleSettingDateActivity.this.setContentView(R.layout.azz);
            this.topBarView = (TopBarView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.fvs);
            this.topBarView.setButton(1, R.drawable.bo4, 0);
            this.topBarView.setButton(2, 0, R.string.bi6);
            this.topBarView.setOnButtonClickedListener(this);
            this.dayItem1 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0b);
            this.dayItem1.setOnClickListener(this);
            this.dayItem2 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0c);
            this.dayItem2.setOnClickListener(this);
            this.dayItem3 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0d);
            this.dayItem3.setOnClickListener(this);
            this.dayItem4 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0e);
            this.dayItem4.setOnClickListener(this);
            this.dayItem5 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0f);
            this.dayItem5.setOnClickListener(this);
            this.dayItem6 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0g);
            this.dayItem6.setOnClickListener(this);
            this.dayItem7 = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.a0h);
            this.dayItem7.setOnClickListener(this);
            // dayItems[i] holds day row i+1, so a stored day d maps to index d-1.
            AttendanceRuleSettingDateActivity.this.viewHolder.dayItems = new View[]{this.dayItem1, this.dayItem2, this.dayItem3, this.dayItem4, this.dayItem5, this.dayItem6, this.dayItem7};
            // stored days are 1-based
            for (int day : AttendanceRuleSettingDateActivity.this.paramHolder.param.weekDays) {
                // weekDays must hold only values from 1 to 7: day 3 selects dayItems[2], while 0
                // or 8 would throw ArrayIndexOutOfBoundsException.
                AttendanceRuleSettingDateActivity.this.viewHolder.dayItems[day - 1].setSelected(true);
            }
            this.repeatItem = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.g99);
            // The accessory click only flips the checked state; param.repeat is not written until
            // collectResult runs.
            this.repeatItem.setAccessoryChecked(AttendanceRuleSettingDateActivity.this.paramHolder.param.repeat, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DateViewHolder.this.repeatItem.setChecked(!DateViewHolder.this.repeatItem.isChecked());
                }
            });
            this.skipItem = (CommonItemView) AttendanceRuleSettingDateActivity.this.findViewById(R.id.g9_);
            this.skipItem.setAccessoryChecked(AttendanceRuleSettingDateActivity.this.paramHolder.param.skip, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DateViewHolder.this.skipItem.setChecked(!DateViewHolder.this.skipItem.isChecked());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Any of the seven day rows toggles its own selection, then update redraws every
            // checkmark.
            switch (v.getId()) {
                case R.id.a0b:
                case R.id.a0c:
                case R.id.a0d:
                case R.id.a0e:
                case R.id.a0f:
                case R.id.a0g:
                case R.id.a0h:
                    v.setSelected(!v.isSelected());
                    update();
                    return;
                default:
                    return;
            }
        }

        /**
         * Selected rows show the checkmark drawable as button one; unselected rows clear it.
         */
        private void refreshItemIcon(CommonItemView commonItemView) {
            if (commonItemView.isSelected()) {
                commonItemView.setButtonOne(ResourceUtil.getDrawable(R.drawable.bvm));
            } else {
                commonItemView.setButtonOne(null);
            }
        }

        void update() {
            refreshItemIcon(this.dayItem1);
            refreshItemIcon(this.dayItem2);
            refreshItemIcon(this.dayItem3);
            refreshItemIcon(this.dayItem4);
            refreshItemIcon(this.dayItem5);
            refreshItemIcon(this.dayItem6);
            refreshItemIcon(this.dayItem7);
        }

        @Override // com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            // Only button 1 saves and finishes; button 2, the text button, is not handled here.
            if (buttonId == 1) {
                AttendanceRuleSettingDateActivity.this.saveAndFinish();
            }
        }
    }

    /**
     * Writes the collected setting into a new Intent, sets RESULT_OK and closes the screen.
     */
    private void saveAndFinish() {
        RuleDateSetting result = collectResult();
        setResult(Activity.RESULT_OK, RuleDateSetting.putToIntent(new Intent(), result));
        finish();
    }

    /**
     * Resets param before refilling it. Row i adds day i+1, so selecting the first and fifth rows
     * gives weekDays 1 then 5 in ascending order. The repeat and skip values are read from the
     * toggle views.
     */
    private RuleDateSetting collectResult() {
        this.paramHolder.param.reset();
        // Same row order as dayItems, so the index-to-day mapping matches the one used in init.
        View[] dateItems = {this.viewHolder.dayItem1, this.viewHolder.dayItem2, this.viewHolder.dayItem3, this.viewHolder.dayItem4, this.viewHolder.dayItem5, this.viewHolder.dayItem6, this.viewHolder.dayItem7};
        for (int i = 0; i < dateItems.length; i++) {
            if (dateItems[i].isSelected()) {
                this.paramHolder.param.weekDays.add(Integer.valueOf(i + 1));
            }
        }
        this.paramHolder.param.repeat = this.viewHolder.repeatItem.isChecked();
        this.paramHolder.param.skip = this.viewHolder.skipItem.isChecked();
        return this.paramHolder.param;
    }

    class DateParamHolder {
        RuleDateSetting param = new RuleDateSetting();

        DateParamHolder() {
        }
    }
}
