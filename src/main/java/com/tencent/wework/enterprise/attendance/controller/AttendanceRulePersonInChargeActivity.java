package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AttendanceNavigator;
import unnamed.ChooseItem;
import unnamed.Logger;
import unnamed.BiResultCallback;

/**
 * The persons in charge of a rule: they are picked among the rule's members, and the rule comes
 * back with them (RESULT_OK, read with Rule.getRuleFromIntent). Leaving the picker without a
 * choice returns nothing.
 */
public class AttendanceRulePersonInChargeActivity extends SuperActivity {

    private static final String TAG = "AttendanceRulePersonInChargeActivity";
    private static final int MAX_MANAGERS = 20;

    public static final class Companion {

        private Companion() {
        }

        /** The rule whose persons in charge are edited; it travels in the intent as a rule. */
        public static final class Param extends AbsIntentParam {
            private Rule rule;

            public void setRule(Rule rule) {
                this.rule = rule;
            }

            @Override
            public Intent putIntent(Intent intent) {
                return Rule.putRuleIntoIntent(intent == null ? new Intent() : intent, rule);
            }

            /** The rule is carried by putIntent, not by the parcel. */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }
    }

    private Rule rule;
    private boolean pickerShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rule = Rule.getRuleFromIntent(getIntent());
        if (rule == null || rule.getRange() == null) {
            Logger.w(TAG, "onCreate", "no rule or no range");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        // Coming back from the picker without a choice closes this screen.
        if (pickerShown) {
            finish();
            return;
        }
        pickerShown = true;
        Set<Long> managers = new HashSet<>();
        WwAdminAttendance.GroupManageInfo info = rule.getGroupManageInfo();
        if (info != null && info.managers != null) {
            for (long vid : info.managers) {
                managers.add(vid);
            }
        }
        AttendanceRuleSettingActivity.openContactPicker(this, "", MAX_MANAGERS, this, managers, rule.getRange(),
                new BiResultCallback<Activity, List<ChooseItem>>() {
                    @Override
                    public boolean call(Activity activity, List<ChooseItem> selected) {
                        onManagersPicked(selected);
                        return false;
                    }
                });
    }

    private void onManagersPicked(List<ChooseItem> selected) {
        WwAdminAttendance.GroupManageInfo info = rule.getGroupManageInfo();
        if (info == null) {
            info = new WwAdminAttendance.GroupManageInfo();
        }
        int count = selected == null ? 0 : Math.min(selected.size(), MAX_MANAGERS);
        info.managers = new long[count];
        for (int i = 0; i < count; i++) {
            info.managers[i] = selected.get(i).getId();
        }
        rule.setGroupManageInfo(info);
        Logger.v(TAG, "onManagersPicked", count);
        AttendanceNavigator.finishWithRule(this, rule);
        finish();
    }
}
