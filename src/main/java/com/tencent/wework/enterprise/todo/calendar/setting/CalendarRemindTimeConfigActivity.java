/*
 * Shows a settings screen with two rows that summarize how calendar reminders are set up: one row
 * for timed events and one for all-day events. Each row opens its own picker screen. onResume
 * rewrites both labels from AlarmIdStore.instance.getSetting() each time the screen becomes
 * visible again, so a choice saved in a picker appears on return. Labels are picked by comparing
 * stored values with the offsets the two pickers expose through their companions, so this screen
 * and the pickers agree only while they share those values.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.AlarmIdStore;
import unnamed.ResourceUtil;
import unnamed.TopBarStyler;

public final class CalendarRemindTimeConfigActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent that opens this screen from the caller's context.
         */
        public final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, CalendarRemindTimeConfigActivity.class);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initTopBarView runs after it because it
        // looks up the top bar inside that layout.
        setContentView(2131492964);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When timed reminders are off, the row shows the same label that the all-day picker uses
        // for its row that turns reminders off.
        if (!AlarmIdStore.instance.getSetting().isRemind) {
            ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822951));
        } else {
            int reminderTime = AlarmIdStore.instance.getSetting().reminderTime;
            // Matching is by exact equality with the five offsets from the timed-event picker. A
            // stored value equal to none of them leaves the row's label as it was before this
            // call.
            if (reminderTime == CalendarNormalScheduleConfigActivity.companion.getAtStartOffset()) {
                ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822941));
            } else if (reminderTime == CalendarNormalScheduleConfigActivity.companion.getFiveMinOffset()) {
                ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822935));
            } else if (reminderTime == CalendarNormalScheduleConfigActivity.companion.getFifteenMinOffset()) {
                ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822923));
            } else if (reminderTime == CalendarNormalScheduleConfigActivity.companion.getOneHourOffset()) {
                ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822929));
            } else if (reminderTime == CalendarNormalScheduleConfigActivity.companion.getOneDayOffset()) {
                ((CommonItemView) findViewById(2131302108)).setButtonTwo(ResourceUtil.getString(2131822927));
            }
        }
        // The all-day row follows the same scheme. Its off case returns early, which only skips
        // the all-day matching, since that matching is the method's last step.
        if (!AlarmIdStore.instance.getSetting().isAlldayRemind) {
            ((CommonItemView) findViewById(2131305539)).setButtonTwo(ResourceUtil.getString(2131822951));
            return;
        }
        int alldayReminderTime = AlarmIdStore.instance.getSetting().alldayReminderTime;
        // Compared with the four constants of the all-day picker; as above, any other value leaves
        // the label unchanged.
        if (alldayReminderTime == CalendarWholedayScheduleConfigActivity.companion.getSameDayTime()) {
            ((CommonItemView) findViewById(2131305539)).setButtonTwo(ResourceUtil.getString(2131822957));
        } else if (alldayReminderTime == CalendarWholedayScheduleConfigActivity.companion.getPrevDayTime()) {
            ((CommonItemView) findViewById(2131305539)).setButtonTwo(ResourceUtil.getString(2131822925));
        } else if (alldayReminderTime == CalendarWholedayScheduleConfigActivity.companion.getTwoDaysBeforeTime()) {
            ((CommonItemView) findViewById(2131305539)).setButtonTwo(ResourceUtil.getString(2131822933));
        } else if (alldayReminderTime == CalendarWholedayScheduleConfigActivity.companion.getWeekBeforeTime()) {
            ((CommonItemView) findViewById(2131305539)).setButtonTwo(ResourceUtil.getString(2131822931));
        }
    }

    /**
     * Registers this activity as the top bar's button listener, so taps arrive in
     * onTopBarViewButtonClicked.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131823084);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        TopBarStyler.setup(top_bar_view, (SuperActivity) this);
    }

    /**
     * Sets the captions and click handlers of the two rows; their right-hand values are filled in
     * later by onResume.
     */
    @Override
    public void initView() {
        ((CommonItemView) findViewById(2131302108)).setContentInfo(ResourceUtil.getString(2131823060));
        ((CommonItemView) findViewById(2131302108)).setShowArrow(true);
        ((CommonItemView) findViewById(2131302108)).setShowIndicator(true);
        ((CommonItemView) findViewById(2131302108)).setTopDividerType(0);
        ((CommonItemView) findViewById(2131302108)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302108)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the timed-event picker; whatever it saves is shown here on the next
                // onResume.
                startActivity(CalendarNormalScheduleConfigActivity.companion.createIntent(CalendarRemindTimeConfigActivity.this));
            }
        });
        ((CommonItemView) findViewById(2131305539)).setContentInfo(ResourceUtil.getString(2131823182));
        ((CommonItemView) findViewById(2131305539)).setShowArrow(true);
        ((CommonItemView) findViewById(2131305539)).setBottomDividerType(0);
        ((CommonItemView) findViewById(2131305539)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131305539)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(CalendarWholedayScheduleConfigActivity.companion.createIntent(CalendarRemindTimeConfigActivity.this));
            }
        });
    }

    /**
     * Only top-bar button index 1 closes the screen; other indexes are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            finish();
        }
    }
}
