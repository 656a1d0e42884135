/*
 * Shows four duration rows and saves the one the user taps. initView labels each row and gives it
 * a click listener that reads its value in seconds from a companion getter and passes it to
 * selectDuration, then applyDuration. applyDuration saves the value through AlarmIdStore.instance,
 * moves the checkmark to the tapped row and closes the screen. On opening, initView reads the
 * saved duration from the same store and marks the matching row. The top bar's button 1 also
 * closes the screen.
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

/**
 * Lets the user pick one of four durations: 30 minutes or 1, 2 or 3 hours. A pick is saved and the
 * screen closes.
 */
@Keep
public final class CalendarRemindDurationConfigActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Values are seconds: 1800 = 30 × 60, 3600 = 60 × 60, 7200 = 2 × 3600 and 10800 = 3 × 3600.
     */
    private static final int ONE_HOUR = 3600;
    private static final int DURATION_30_MIN = 1800;
    private static final int DURATION_2_HOURS = 7200;
    private static final int DURATION_3_HOURS = 10800;
    /**
     * Callers open this screen with companion.createIntent(context). The intent carries no extras,
     * so every value shown comes from AlarmIdStore.
     */
    public static final CalendarRemindDurationCompanion companion = new CalendarRemindDurationCompanion(null);
    private final String TAG = "CalendarRemindDurationConfigActivity";

    @Keep
    public static final class CalendarRemindDurationCompanion {
        /**
         * The marker argument is ignored. This constructor only forwards to the private one, which
         * is how the static companion field above is built with null.
         */
        public CalendarRemindDurationCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private CalendarRemindDurationCompanion() {
        }

        /**
         * These getters expose the private constants to the row click listeners.
         */
        public final int getDuration30Min() {
            return CalendarRemindDurationConfigActivity.getDURATION_30_MIN();
        }

        public final int getDuration1Hour() {
            // The one-hour row uses ONE_HOUR (3600). No DURATION_1_HOUR constant exists, so a
            // search by that pattern will miss this value.
            return CalendarRemindDurationConfigActivity.getONE_HOUR();
        }

        public final int getDuration2Hours() {
            return CalendarRemindDurationConfigActivity.getDURATION_2_HOURS();
        }

        public final int getDuration3Hours() {
            return CalendarRemindDurationConfigActivity.getDURATION_3_HOURS();
        }

        /**
         * c is checked for null before use, and the returned intent names this class explicitly.
         */
        public final Intent createIntent(Context c) {
            NullChecks.checkParameterNotNull(c, "c");
            Intent intent = new Intent();
            intent.setClass(c, CalendarRemindDurationConfigActivity.class);
            return intent;
        }
    }

    private static final int getDURATION_2_HOURS() {
        return DURATION_2_HOURS;
    }

    private static final int getDURATION_30_MIN() {
        return DURATION_30_MIN;
    }

    private static final int getDURATION_3_HOURS() {
        return DURATION_3_HOURS;
    }

    private static final int getONE_HOUR() {
        return ONE_HOUR;
    }

    /**
     * Sets the title style and registers this activity as the button listener so that button 1
     * reaches onTopBarViewButtonClicked. Shared styling is applied last.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131823083);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener) this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        // Checks that the top bar lookup is not null before the view is handed to TopBarStyler.
        NullChecks.checkExpressionNotNull(top_bar_view, "top_bar_view");
        TopBarStyler.applyStyle(top_bar_view, (SuperActivity) this);
    }

    /**
     * Clears the checkmark on all four rows, so at most one row shows it after a pick.
     */
    private final void reset() {
        ((CommonItemView) findViewById(2131304406)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131302182)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131304847)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131304408)).setRightIconDrawable(null);
    }

    /**
     * Entry point for every row listener. It only delegates to applyDuration.
     */
    public final void selectDuration(View v, int duration) {
        applyDuration(v, duration);
    }

    /**
     * Views that are not CommonItemView are ignored, and nothing is saved for them. The save
     * result goes to a no-op callback, so a failed save is not shown, and the screen closes right
     * away either way.
     */
    private final void applyDuration(View v, int duration) {
        if (v instanceof CommonItemView) {
            // Saves the tapped row's value in seconds. For example, the 2-hour row passes 7200.
            // The shared no-op callback discards the error code and message.
            AlarmIdStore.instance.setDuration(duration, CalendarRemindDurationNoOpCallback.INSTANCE);
            // Must run before the new icon is set, or the selected row would be cleared as well.
            reset();
            ((CommonItemView) v).setRightIconResource(2131233322);
            // The screen closes straight after the save call and does not wait for its callback.
            finish();
        }
    }

    /**
     * Labels the four rows and sets their dividers: the first row has top type 0, the last has
     * bottom type 0, and all inner edges use type 1. It wires the listeners, then marks the stored
     * value. Only the 30-minute row gets setItemFlag(true).
     */
    @Override
    public void initView() {
        ((CommonItemView) findViewById(2131304406)).setContentInfo((CharSequence) ResourceUtil.getString(2131822859));
        ((CommonItemView) findViewById(2131304406)).setItemFlag(true);
        ((CommonItemView) findViewById(2131304406)).setTopDividerType(0);
        ((CommonItemView) findViewById(2131304406)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131304406)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes 1800 through getDuration30Min.
                CalendarRemindDurationConfigActivity.this.selectDuration(view, CalendarRemindDurationConfigActivity.companion.getDuration30Min());
            }
        });
        ((CommonItemView) findViewById(2131302182)).setContentInfo((CharSequence) ResourceUtil.getString(2131822857));
        ((CommonItemView) findViewById(2131302182)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131302182)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131302182)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes 3600 through getDuration1Hour.
                CalendarRemindDurationConfigActivity.this.selectDuration(view, CalendarRemindDurationConfigActivity.companion.getDuration1Hour());
            }
        });
        ((CommonItemView) findViewById(2131304847)).setContentInfo((CharSequence) ResourceUtil.getString(2131822858));
        ((CommonItemView) findViewById(2131304847)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131304847)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131304847)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalendarRemindDurationConfigActivity.this.selectDuration(view, CalendarRemindDurationConfigActivity.companion.getDuration2Hours());
            }
        });
        ((CommonItemView) findViewById(2131304408)).setContentInfo((CharSequence) ResourceUtil.getString(2131822860));
        ((CommonItemView) findViewById(2131304408)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131304408)).setBottomDividerType(0);
        ((CommonItemView) findViewById(2131304408)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes 10800 through getDuration3Hours.
                CalendarRemindDurationConfigActivity.this.selectDuration(view, CalendarRemindDurationConfigActivity.companion.getDuration3Hours());
            }
        });
        // Matches against literal numbers rather than the constants, so changing a constant needs
        // the same change here. A stored duration outside these four values leaves every row
        // unmarked.
        int i = AlarmIdStore.instance.getSettings().duration;
        // For example, a stored value of 3600 fails the first test and marks the one-hour row. A
        // stored 0 or 5400 matches nothing, so no row is checked.
        if (i == 1800) {
            ((CommonItemView) findViewById(2131304406)).setRightIconResource(2131233322);
        } else if (i == 3600) {
            ((CommonItemView) findViewById(2131302182)).setRightIconResource(2131233322);
        } else if (i == 7200) {
            ((CommonItemView) findViewById(2131304847)).setRightIconResource(2131233322);
        } else if (i == 10800) {
            ((CommonItemView) findViewById(2131304408)).setRightIconResource(2131233322);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTopBarView runs, because that method finds the top bar
        // by id in this layout.
        setContentView(2131492963);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1 is handled. Any other id does nothing.
        if (buttonId == 1) {
            finish();
        }
    }
}
