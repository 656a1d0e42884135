/*
 * Lets the user choose when all-day events remind: never, or at one of four fixed offsets. Each of
 * five rows calls applyAlldayReminder with an on/off flag and an offset. That call saves through
 * AlarmIdStore.instance, moves the checkmark and closes the screen. The four offsets are private
 * constants exposed through the companion's getters. CalendarRemindTimeConfigActivity compares the
 * stored setting with those same getters to pick its summary label, so both screens read one set
 * of values.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import unnamed.AlarmIdStore;
import unnamed.ResourceUtil;
import unnamed.TopBarStyler;

public final class CalendarWholedayScheduleConfigActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    // Reminder offsets in seconds relative to the start of the event day.
    private static final int PREV_DAY_TIME = -54000;
    private static final int SAME_DAY_TIME = 32400;
    private static final int TWO_DAYS_BEFORE_TIME = -140400;
    private static final int WEEK_BEFORE_TIME = -572400;
    /**
     * A single companion instance; its getters are how other screens read the offsets, and
     * createIntent builds the explicit intent that opens this screen.
     */
    public static final Companion companion = new Companion();
    private final String TAG = "CalendarWholedayScheduleConfigActivity";

    // The result of saving the reminder is ignored.
    private static final ICommonStringCallback IGNORE_RESULT_CALLBACK = new ICommonStringCallback() {
        @Override
        public final void onResult(int errorCode, String errMsg) {
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public final int getSameDayTime() {
            return CalendarWholedayScheduleConfigActivity.SAME_DAY_TIME;
        }

        public final int getPrevDayTime() {
            return CalendarWholedayScheduleConfigActivity.PREV_DAY_TIME;
        }

        public final int getTwoDaysBeforeTime() {
            return CalendarWholedayScheduleConfigActivity.TWO_DAYS_BEFORE_TIME;
        }

        public final int getWeekBeforeTime() {
            return CalendarWholedayScheduleConfigActivity.WEEK_BEFORE_TIME;
        }

        public final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, CalendarWholedayScheduleConfigActivity.class);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initTopBarView must run after it because it
        // looks up the top bar in that layout.
        setContentView(2131492968);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131823182);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        TopBarStyler.setup(top_bar_view, (SuperActivity) this);
    }

    @Override
    public void initView() {
        ((CommonItemView) findViewById(2131302072)).setContentInfo(ResourceUtil.getString(2131822951));
        ((CommonItemView) findViewById(2131302072)).setTopDividerType(0);
        ((CommonItemView) findViewById(2131302072)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302072)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The off row saves enable=false with time 0. The summary screen shows its off
                // label whenever the flag is false and never reads the time in that case.
                applyAlldayReminder(view, false, 0);
            }
        });
        ((CommonItemView) findViewById(2131304400)).setContentInfo(ResourceUtil.getString(2131822957));
        ((CommonItemView) findViewById(2131304400)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131304400)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131304400)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each enabling row passes its constant through the companion getter. That is the
                // same value that the initial-checkmark matching below and the summary screen
                // compare against.
                applyAlldayReminder(view, true, companion.getSameDayTime());
            }
        });
        ((CommonItemView) findViewById(2131302181)).setContentInfo(ResourceUtil.getString(2131822925));
        ((CommonItemView) findViewById(2131302181)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131302181)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302181)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyAlldayReminder(view, true, companion.getPrevDayTime());
            }
        });
        ((CommonItemView) findViewById(2131304846)).setContentInfo(ResourceUtil.getString(2131822933));
        ((CommonItemView) findViewById(2131304846)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131304846)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131304846)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyAlldayReminder(view, true, companion.getTwoDaysBeforeTime());
            }
        });
        ((CommonItemView) findViewById(2131302185)).setContentInfo(ResourceUtil.getString(2131822931));
        ((CommonItemView) findViewById(2131302185)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131302185)).setBottomDividerType(0);
        ((CommonItemView) findViewById(2131302185)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyAlldayReminder(view, true, companion.getWeekBeforeTime());
            }
        });
        // A disabled reminder marks the off row and returns before the time is examined, so the
        // stored time has no effect in that case.
        if (!AlarmIdStore.instance.getSetting().isAlldayRemind) {
            ((CommonItemView) findViewById(2131302072)).setRightIconResource(2131233322);
            return;
        }
        int alldayReminderTime = AlarmIdStore.instance.getSetting().alldayReminderTime;
        // Uses exact equality against the four constants. A stored time equal to none of them, for
        // instance any value other than these four, leaves every row unmarked.
        if (alldayReminderTime == SAME_DAY_TIME) {
            ((CommonItemView) findViewById(2131304400)).setRightIconResource(2131233322);
        } else if (alldayReminderTime == PREV_DAY_TIME) {
            ((CommonItemView) findViewById(2131302181)).setRightIconResource(2131233322);
        } else if (alldayReminderTime == TWO_DAYS_BEFORE_TIME) {
            ((CommonItemView) findViewById(2131304846)).setRightIconResource(2131233322);
        } else if (alldayReminderTime == WEEK_BEFORE_TIME) {
            ((CommonItemView) findViewById(2131302185)).setRightIconResource(2131233322);
        }
    }

    /**
     * Clears the checkmark from all five rows, so that only the tapped row ends up marked.
     */
    private final void reset() {
        ((CommonItemView) findViewById(2131302072)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131304400)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131302181)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131304846)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131302185)).setRightIconDrawable(null);
    }

    /**
     * Only taps on a CommonItemView save anything; other views are ignored and the screen stays
     * open. The setting is written before reset and finish, and IGNORE_RESULT_CALLBACK discards
     * the outcome, so the screen closes whether or not the save succeeds.
     */
    private final void applyAlldayReminder(View view, boolean enable, int time) {
        if (view instanceof CommonItemView) {
            AlarmIdStore.instance.setAlldayReminder(enable, time, IGNORE_RESULT_CALLBACK);
            reset();
            ((CommonItemView) view).setRightIconResource(2131233322);
            finish();
        }
    }

    /**
     * Top-bar button index 1 closes the screen without saving; other indexes do nothing.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            finish();
        }
    }
}
