/*
 * Hosts a calendar setting screen whose layout holds a WeekMonthSwitchView and a top bar. onCreate
 * sets the layout, wires the top bar and registers an observer with CalendarProtocolService, and
 * onDestroy unregisters that observer. The WeekMonthSwitchView is refreshed on each onResume and
 * whenever the service reports a profile change. The top bar either closes the screen or opens
 * CalendarSettingActivity.
 */
package com.tencent.wework.enterprise.todo.calendar.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.todo.calendar.views.WeekMonthSwitchView;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.observer.ICalendarProtocolServiceObserver;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.TopBarStyler;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.NullChecks;

@Keep
public final class CalendarBridgeSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final CalendarBridgeSettingCompanion companion = new CalendarBridgeSettingCompanion(null);
    private final String TAG = "CalendarBridgeSettingActivity";
    /**
     * Only OnProfileChange reacts. The other two callbacks are empty, so event changes and
     * import-tip updates leave this screen untouched.
     */
    private final ICalendarProtocolServiceObserver observer = new ICalendarProtocolServiceObserver() {
        @Override
        public void OnCalendarEventChange() {
        }

        @Override
        public void OnRefreshImportMailAccountTipsType() {
        }

        @Override
        public void OnProfileChange() {
            Logger.d(CalendarBridgeSettingActivity.this.TAG, "mail - OnProfileChange");
            ((WeekMonthSwitchView) CalendarBridgeSettingActivity.this.findViewById(2131305506)).refresh();
        }
    };

    /**
     * Holds the static factory for launch intents. Its public constructor ignores its marker
     * argument, which is why the static field can pass null.
     */
    @Keep
    public static final class CalendarBridgeSettingCompanion {
        private CalendarBridgeSettingCompanion() {
        }

        public CalendarBridgeSettingCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Checks c for null, then builds an explicit Intent naming this activity with no extras.
         */
        public final Intent createIntent(Context c) {
            NullChecks.checkParameterNotNull(c, "c");
            Intent intent = new Intent();
            intent.setClass(c, CalendarBridgeSettingActivity.class);
            return intent;
        }
    }

    /**
     * Looks the same top bar up on each call. The listener it attaches routes presses to
     * onTopBarViewButtonClicked below.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener) this);
        TopBarView top_bar_view = (TopBarView) findViewById(2131304652);
        NullChecks.checkExpressionNotNull(top_bar_view, "top_bar_view");
        TopBarStyler.applyStyle(top_bar_view, this);
        ((TopBarView) findViewById(2131304652)).setButton(1, 2131236413, -1);
        ((TopBarView) findViewById(2131304652)).setButton(8, -1, 2131824070);
        ((TopBarView) findViewById(2131304652)).setButtonColor(1, ResourceUtil.getColor(2131100024));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initTopBarView runs, since that method finds the top bar
        // inside it.
        setContentView(2131492952);
        super.onCreate(savedInstanceState);
        initTopBarView();
        CalendarProtocolService.getService().addObserver(this.observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onCreate, so later profile changes no longer refresh
        // this activity's views.
        CalendarProtocolService.getService().removeObserver(this.observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((WeekMonthSwitchView) findViewById(2131305506)).refresh();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Button 1 closes this screen and button 8 opens CalendarSettingActivity on top of it. Any
        // other id is ignored.
        switch (buttonId) {
            case 1:
                finish();
                return;
            case 8:
                startActivity(CalendarSettingActivity.Companion.createIntent(this));
                return;
            default:
                return;
        }
    }
}
