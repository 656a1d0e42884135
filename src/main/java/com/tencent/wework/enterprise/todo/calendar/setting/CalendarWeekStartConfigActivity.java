/*
 * Lets the user choose the weekday the calendar week starts on, from three options supplied by
 * AlarmIdStore.instance. initView builds the three rows and wires each one to applyWeekStart with
 * its own option. It also marks the row whose option equals the stored week start. A tap saves the
 * option through AlarmIdStore, moves the checkmark to the tapped row and closes the screen without
 * waiting for the save's result.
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

public final class CalendarWeekStartConfigActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion companion = new Companion();
    private final String TAG = "CalendarWeekStartConfigActivity";

    // The result of saving the week start is ignored.
    private static final ICommonStringCallback IGNORE_RESULT_CALLBACK = new ICommonStringCallback() {
        @Override
        public final void onResult(int errorCode, String errMsg) {
        }
    };

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent that opens this screen.
         */
        public final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, CalendarWeekStartConfigActivity.class);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout comes first, so initTopBarView can find the top bar after super.onCreate.
        setContentView(2131492967);
        super.onCreate(savedInstanceState);
        initTopBarView();
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setDefaultStyle(2131823180);
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        TopBarStyler.setup(top_bar_view, (SuperActivity) this);
    }

    @Override
    public void initView() {
        ((CommonItemView) findViewById(2131304133)).setContentInfo(ResourceUtil.getString(2131832808));
        ((CommonItemView) findViewById(2131304133)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131304133)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131304133)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each row passes its own option to applyWeekStart. This row-to-option mapping
                // must match the checkmark mapping below, or the marked row would differ from the
                // saved value.
                applyWeekStart(view, AlarmIdStore.instance.getMiddleWeekStartOption());
            }
        });
        ((CommonItemView) findViewById(2131301882)).setContentInfo(ResourceUtil.getString(2131830390));
        ((CommonItemView) findViewById(2131301882)).setTopDividerType(0);
        ((CommonItemView) findViewById(2131301882)).setBottomDividerType(1);
        ((CommonItemView) findViewById(2131301882)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyWeekStart(view, AlarmIdStore.instance.getFirstWeekStartOption());
            }
        });
        ((CommonItemView) findViewById(2131303249)).setContentInfo(ResourceUtil.getString(2131831811));
        ((CommonItemView) findViewById(2131303249)).setTopDividerType(1);
        ((CommonItemView) findViewById(2131303249)).setBottomDividerType(0);
        ((CommonItemView) findViewById(2131303249)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                applyWeekStart(view, AlarmIdStore.instance.getLastWeekStartOption());
            }
        });
        // The stored value is reduced modulo 7 before the comparison, so a stored 7 marks the same
        // row as a stored 0. A result equal to none of the three options leaves every row
        // unmarked.
        int weekStart = AlarmIdStore.instance.getSetting().weekStart % 7;
        if (weekStart == AlarmIdStore.instance.getFirstWeekStartOption()) {
            ((CommonItemView) findViewById(2131301882)).setRightIconResource(2131233322);
        } else if (weekStart == AlarmIdStore.instance.getLastWeekStartOption()) {
            ((CommonItemView) findViewById(2131303249)).setRightIconResource(2131233322);
        } else if (weekStart == AlarmIdStore.instance.getMiddleWeekStartOption()) {
            ((CommonItemView) findViewById(2131304133)).setRightIconResource(2131233322);
        }
    }

    /**
     * Clears the checkmark from all three rows, so that applyWeekStart can leave exactly one row
     * marked.
     */
    private final void reset() {
        ((CommonItemView) findViewById(2131301882)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131303249)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131304133)).setRightIconDrawable(null);
    }

    /**
     * The instanceof check guards the cast; a click from any other view type saves nothing and
     * keeps the screen open. The save is sent before the screen finishes, and
     * IGNORE_RESULT_CALLBACK drops its result, so the screen closes whatever the outcome.
     */
    private final void applyWeekStart(View view, int weekStart) {
        if (view instanceof CommonItemView) {
            AlarmIdStore.instance.setWeekStart(weekStart, IGNORE_RESULT_CALLBACK);
            reset();
            ((CommonItemView) view).setRightIconResource(2131233322);
            finish();
        }
    }

    /**
     * Only top-bar button index 1 closes the screen, without saving anything.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            finish();
        }
    }
}
