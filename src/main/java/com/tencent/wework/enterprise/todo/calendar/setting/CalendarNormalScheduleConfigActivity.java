/*
 * Shows a single-choice list of six reminder options for ordinary calendar events and saves the
 * chosen one through AlarmIdStore. initView labels each row, sets its dividers and attaches a
 * click handler. It then reads the stored settings and puts a checkmark icon on the row matching
 * isRemind and reminderTime. A tap goes through selectReminder to applyReminder, which stores the
 * choice, moves the checkmark to the tapped row and closes the screen. The stored value and the
 * row lookup both use the same offset constants, so those constants must stay in step.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.TopBarStyler;
import unnamed.AlarmIdStore;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.NullChecks;

@Keep
public final class CalendarNormalScheduleConfigActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * These reminder offsets are compared with the stored reminderTime by exact equality. Read as
     * seconds they match their names, e.g. 15 × 60 = 900 and 24 × 3600 = 86400. All but the
     * at-start offset are negative.
     */
    private static final int OFFSET_AT_START = 0;
    private static final int OFFSET_15_MIN = -900;
    private static final int OFFSET_1_DAY = -86400;
    private static final int OFFSET_1_HOUR = -3600;
    private static final int OFFSET_5_MIN = -300;
    public static final CalendarNormalScheduleConfigCompanion companion = new CalendarNormalScheduleConfigCompanion(null);
    private final String TAG = "CalendarNormalScheduleConfigActivity";

    /**
     * Exposes the five offsets and a launch-intent factory to code outside the class. Each getter
     * returns the matching private constant through a private static accessor.
     */
    @Keep
    public static final class CalendarNormalScheduleConfigCompanion {
        public CalendarNormalScheduleConfigCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private CalendarNormalScheduleConfigCompanion() {
        }

        public final int getAtStartOffset() {
            return CalendarNormalScheduleConfigActivity.getOFFSET_AT_START();
        }

        public final int getFiveMinOffset() {
            return CalendarNormalScheduleConfigActivity.getOFFSET_5_MIN();
        }

        public final int getFifteenMinOffset() {
            return CalendarNormalScheduleConfigActivity.getOFFSET_15_MIN();
        }

        public final int getOneHourOffset() {
            return CalendarNormalScheduleConfigActivity.getOFFSET_1_HOUR();
        }

        public final int getOneDayOffset() {
            return CalendarNormalScheduleConfigActivity.getOFFSET_1_DAY();
        }

        /**
         * Returns an explicit Intent for this activity with no extras, after checking c for null.
         */
        public final Intent createIntent(Context c) {
            NullChecks.checkParameterNotNull(c, "c");
            Intent intent = new Intent();
            intent.setClass(c, CalendarNormalScheduleConfigActivity.class);
            return intent;
        }
    }

    private static final int getOFFSET_1_DAY() {
        return OFFSET_1_DAY;
    }

    private static final int getOFFSET_1_HOUR() {
        return OFFSET_1_HOUR;
    }

    private static final int getOFFSET_15_MIN() {
        return OFFSET_15_MIN;
    }

    private static final int getOFFSET_5_MIN() {
        return OFFSET_5_MIN;
    }

    private static final int getOFFSET_AT_START() {
        return OFFSET_AT_START;
    }

    /**
     * Styles the top bar with a title resource and routes its presses to
     * onTopBarViewButtonClicked, where only button 1 is handled.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131823060);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener) this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        NullChecks.checkExpressionNotNull(top_bar_view, "top_bar_view");
        TopBarStyler.applyStyle(top_bar_view, (SuperActivity) this);
    }

    /**
     * Clears the right icon on all six option rows, so at most one row shows the checkmark once
     * applyReminder sets it again.
     */
    private final void reset() {
        ((CommonItemView) findViewById(2131302072)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131305535)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131299798)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131299705)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131302182)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131302181)).setRightIconDrawable(null);
    }

    /**
     * Public entry point for the row click handlers. It only forwards to applyReminder.
     */
    public final void selectReminder(View v, int offset, boolean isRemind) {
        applyReminder(v, offset, isRemind);
    }

    /**
     * Does nothing unless the tapped view is a CommonItemView. In that case nothing is stored and
     * the screen stays open.
     */
    private final void applyReminder(View v, int offset, boolean isRemind) {
        if (v instanceof CommonItemView) {
            // Saves isRemind and offset in one call. The result goes to a callback that ignores
            // it, so this screen behaves the same whatever the outcome.
            AlarmIdStore.instance.setReminder(isRemind, offset, CalendarNormalScheduleNoOpCallback.INSTANCE);
            reset();
            ((CommonItemView) v).setRightIconResource(2131233322);
            // Closes right after storing and re-marking. The stored settings, not the icons, carry
            // the choice to the next time initView runs.
            finish();
        }
    }

    @Override
    public void initView() {
        ((CommonItemView) findViewById(2131302072)).setContentInfo((CharSequence) ResourceUtil.getString(2131822951));
        ((CommonItemView) findViewById(2131302072)).setTopDividerType(0);
        ((CommonItemView) findViewById(2131302072)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302072)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The "no reminder" row passes offset 0, the same as the at-start row. Only
                // isRemind = false tells them apart, and initView checks that flag before the
                // offset.
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, 0, false);
            }
        });
        ((CommonItemView) findViewById(2131305535)).setContentInfo((CharSequence) ResourceUtil.getString(2131822941));
        ((CommonItemView) findViewById(2131305535)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131305535)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131305535)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, CalendarNormalScheduleConfigActivity.companion.getAtStartOffset(), true);
            }
        });
        ((CommonItemView) findViewById(2131299798)).setContentInfo((CharSequence) ResourceUtil.getString(2131822935));
        ((CommonItemView) findViewById(2131299798)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131299798)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131299798)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, CalendarNormalScheduleConfigActivity.companion.getFiveMinOffset(), true);
            }
        });
        ((CommonItemView) findViewById(2131299705)).setContentInfo((CharSequence) ResourceUtil.getString(2131822923));
        ((CommonItemView) findViewById(2131299705)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131299705)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131299705)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, CalendarNormalScheduleConfigActivity.companion.getFifteenMinOffset(), true);
            }
        });
        ((CommonItemView) findViewById(2131302182)).setContentInfo((CharSequence) ResourceUtil.getString(2131822929));
        ((CommonItemView) findViewById(2131302182)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131302182)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302182)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, CalendarNormalScheduleConfigActivity.companion.getOneHourOffset(), true);
            }
        });
        ((CommonItemView) findViewById(2131302181)).setContentInfo((CharSequence) ResourceUtil.getString(2131822927));
        ((CommonItemView) findViewById(2131302181)).setBottomDividerType(0);
        ((CommonItemView) findViewById(2131302181)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarNormalScheduleConfigActivity.this.selectReminder(view, CalendarNormalScheduleConfigActivity.companion.getOneDayOffset(), true);
            }
        });
        // When reminders are off, the first row is marked and the method returns without looking
        // at reminderTime. For example, isRemind false with reminderTime 0 marks the first row,
        // not the at-start row.
        if (!AlarmIdStore.instance.getSettings().isRemind) {
            ((CommonItemView) findViewById(2131302072)).setRightIconResource(2131233322);
            return;
        }
        // Maps the stored offset back to its row. For example, -3600 marks the row whose click
        // handler passes getOneHourOffset(). An offset equal to none of the five constants leaves
        // every row unmarked.
        int i = AlarmIdStore.instance.getSettings().reminderTime;
        if (i == OFFSET_AT_START) {
            ((CommonItemView) findViewById(2131305535)).setRightIconResource(2131233322);
        } else if (i == OFFSET_5_MIN) {
            ((CommonItemView) findViewById(2131299798)).setRightIconResource(2131233322);
        } else if (i == OFFSET_15_MIN) {
            ((CommonItemView) findViewById(2131299705)).setRightIconResource(2131233322);
        } else if (i == OFFSET_1_HOUR) {
            ((CommonItemView) findViewById(2131302182)).setRightIconResource(2131233322);
        } else if (i == OFFSET_1_DAY) {
            ((CommonItemView) findViewById(2131302181)).setRightIconResource(2131233322);
        }
    }

    /**
     * Only the top bar is set up here. The option rows are filled in initView, which this class
     * overrides but never calls itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout goes first, since initTopBarView looks the top bar up in it.
        setContentView(2131492961);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Button 1 closes the screen without saving anything. Other buttons do nothing.
        if (buttonId == 1) {
            finish();
        }
    }
}
