/*
 * Shows the attendance statistics example screen with a default-styled top bar. The work is split
 * across SuperActivity hooks. bindView finds the top bar, initData picks the statistics fragment,
 * initLayout sets the content view, and initView styles the bar, reports a show event and adds the
 * chosen fragment into its container. initView uses both fields, so it depends on bindView and
 * initData having run first.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.statistics.SS;

public class AttendanceDemoStatisticsActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;
    private SuperFragment statisticsFragment = null;

    /**
     * Builds a plain explicit intent with no extras; the caller starts it.
     */
    public static Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, AttendanceDemoStatisticsActivity.class);
        return intent;
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(R.id.cd0);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // On the first guide, an AttendanceStatisticsFragment is built with guideMode set to true.
        // Otherwise an AttendanceStatisticsFragment3 is used.
        if (Attendances.isFirstGuide()) {
            AttendanceStatisticsFragment.Param param = new AttendanceStatisticsFragment.Param();
            param.guideMode = true;
            statisticsFragment = AttendanceStatisticsFragment.newInstance(param);
        } else {
            statisticsFragment = new AttendanceStatisticsFragment3();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.cgc);
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        mTopBarView.setDefaultStyle(R.string.ds);
        mTopBarView.setOnButtonClickedListener(this);

        // Reports one "check_example_show" event each time initView runs.
        SS.report(78502610, "check_example_show", 1);

        addFragment(statisticsFragment, R.id.btc);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int button) {
        // Only button 1 finishes the screen; every other button is ignored.
        switch (button) {
            case 1:
                finish();
                break;
        }
    }
}
