/*
 * Builds one screen from a fixed layout: onCreate finds the footer and hides its operation
 * buttons, sets two top-bar buttons, and attaches a listener that finishes the activity on button
 * 1.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.MoreApplicationFooterView2;
import com.tencent.wework.common.views.TopBarView;

/**
 * Static info page. Only top-bar button 1 does anything: it closes the page. Button 2 is shown,
 * but clicks on it are ignored.
 */
public class AttendanceLearnMore extends SuperActivity {
    MoreApplicationFooterView2 footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131495705);
        this.footerView = (MoreApplicationFooterView2) findViewById(2131301899);
        // View.GONE hides the footer's buttons and also frees their layout space, which INVISIBLE
        // would keep.
        this.footerView.setOperationBtnsVisible(View.GONE);
        TopBarView topBarView = (TopBarView) findViewById(2131304652);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, 2131822274);
        // The anonymous listener reaches the activity through AttendanceLearnMore.this, since its
        // own this is the listener.
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int btnID) {
                switch (btnID) {
                    case 1:
                        AttendanceLearnMore.this.finish();
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
