/*
 * Lets the user pick one of five mobile-notice choices and stores the choice as an int in
 * AppContext. initData reads the stored value into mCurrentIndex, bindView looks up the five rows
 * and their check images, and initView labels the rows, makes this activity their click listener
 * and draws the current mark. Each tap maps the row id to a value, and updateCheckState both
 * redraws the marks and writes the value back, so the stored setting changes at once with no
 * separate save step.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.AppContext;

public class SettingPcOLMobileNoticeActivity extends SuperActivity implements View.OnClickListener, OnTopBarButtonClickListener {
    /**
     * Holds the stored notice value, not a list position: -1 for the off row, -2 for the always
     * row, and 300, 600 or 900 for the three timed rows.
     */
    private int mCurrentIndex = 0;
    private TopBarView mTopBarView = null;
    private CommonItemView noticeOffItem = null;
    private ImageView noticeOffCheck = null;
    private CommonItemView notice5MinItem = null;
    private ImageView notice5MinCheck = null;
    private CommonItemView notice10MinItem = null;
    private ImageView notice10MinCheck = null;
    private CommonItemView notice15MinItem = null;
    private ImageView notice15MinCheck = null;
    private CommonItemView noticeAlwaysItem = null;
    private ImageView noticeAlwaysCheck = null;

    public SettingPcOLMobileNoticeActivity() {
        this.notice15MinItem = null;
        this.notice15MinCheck = null;
        this.noticeAlwaysItem = null;
        this.noticeAlwaysCheck = null;
    }

    /**
     * Must run after bindView, since it dereferences every row and check view. The three timed
     * rows share one format string and differ only in the number passed in, 5, 10 or 15.
     */
    private void initItems() {
        this.noticeOffItem.setBlackTitle(ResourceUtil.getString(2131832406));
        this.notice5MinItem.setBlackTitle(String.format(ResourceUtil.getString(2131832408), new Object[]{Integer.valueOf(5)}));
        this.notice10MinItem.setBlackTitle(String.format(ResourceUtil.getString(2131832408), new Object[]{Integer.valueOf(10)}));
        this.notice15MinItem.setBlackTitle(String.format(ResourceUtil.getString(2131832408), new Object[]{Integer.valueOf(15)}));
        this.noticeAlwaysItem.setBlackTitle(ResourceUtil.getString(2131832409));
        this.noticeOffItem.setOnClickListener(this);
        this.notice5MinItem.setOnClickListener(this);
        this.notice10MinItem.setOnClickListener(this);
        this.notice15MinItem.setOnClickListener(this);
        this.noticeAlwaysItem.setOnClickListener(this);
        // Only the first row shows a top divider, and bottom dividers are hidden on the first four
        // rows, so only the always row's bottom divider is left as it is.
        this.noticeOffItem.setTopDividerVisible(true);
        this.noticeOffItem.setBottomDividerVisible(false);
        this.notice5MinItem.setBottomDividerVisible(false);
        this.notice10MinItem.setBottomDividerVisible(false);
        this.notice15MinItem.setBottomDividerVisible(false);
        updateCheckState();
    }

    /**
     * Every check mark is hidden before one is shown, so at most one is ever visible. A
     * value outside the five cases leaves all of them hidden.
     */
    private void updateCheckState() {
        this.noticeOffCheck.setVisibility(View.INVISIBLE);
        this.notice5MinCheck.setVisibility(View.INVISIBLE);
        this.notice10MinCheck.setVisibility(View.INVISIBLE);
        this.notice15MinCheck.setVisibility(View.INVISIBLE);
        this.noticeAlwaysCheck.setVisibility(View.INVISIBLE);
        switch (this.mCurrentIndex) {
            case -2:
                this.noticeAlwaysCheck.setVisibility(View.VISIBLE);
                break;
            case -1:
                this.noticeOffCheck.setVisibility(View.VISIBLE);
                break;
            case 300:
                this.notice5MinCheck.setVisibility(View.VISIBLE);
                break;
            case 600:
                this.notice10MinCheck.setVisibility(View.VISIBLE);
                break;
            case 900:
                this.notice15MinCheck.setVisibility(View.VISIBLE);
                break;
        }
        // Persists on every call, including the first one from initItems, which just writes back
        // the value read in initData.
        AppContext.getInstance().setMobileNotice(this.mCurrentIndex);
    }

    private void initTopBar() {
        this.mTopBarView.setDefaultStyle(2131832405);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.ol);
        this.noticeOffItem = (CommonItemView) findViewById(R.id.cg6);
        this.notice5MinItem = (CommonItemView) findViewById(R.id.cg5);
        this.notice10MinItem = (CommonItemView) findViewById(R.id.cg3);
        this.notice15MinItem = (CommonItemView) findViewById(R.id.cg4);
        this.noticeAlwaysItem = (CommonItemView) findViewById(R.id.cg7);
        this.noticeOffCheck = (ImageView) findViewById(R.id.f8);
        this.notice5MinCheck = (ImageView) findViewById(R.id.cfm);
        this.notice10MinCheck = (ImageView) findViewById(R.id.apj);
        this.notice15MinCheck = (ImageView) findViewById(R.id.cc4);
        this.noticeAlwaysCheck = (ImageView) findViewById(R.id.bzk);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // A stored value other than -2, -1, 300, 600 or 900 is kept unchanged and simply shows no
        // check mark until the user taps a row.
        this.mCurrentIndex = AppContext.getInstance().getMobileNotice();
        Logger.d("SettingPcOLMobileNoticeActivity", "initData mCurrentIndex", Integer.valueOf(this.mCurrentIndex));
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495707);
        return null;
    }

    @Override
    public void initView() {
        initTopBar();
        initItems();
    }

    @Override
    public void onClick(View view) {
        // Example: tapping the row with id cg3, whose title was built with 10, sets 600. An id
        // outside the five leaves mCurrentIndex unchanged, yet updateCheckState still runs and
        // stores the same value again.
        int id = view.getId();
        if (id == R.id.cg6) {
            this.mCurrentIndex = -1;
        } else if (id == R.id.cg5) {
            this.mCurrentIndex = 300;
        } else if (id == R.id.cg3) {
            this.mCurrentIndex = 600;
        } else if (id == R.id.cg4) {
            this.mCurrentIndex = 900;
        } else if (id == R.id.cg7) {
            this.mCurrentIndex = -2;
        }
        updateCheckState();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button id 1 closes the screen; any other top-bar button is ignored.
        if (buttonId == 1) {
            finish();
        }
    }
}
