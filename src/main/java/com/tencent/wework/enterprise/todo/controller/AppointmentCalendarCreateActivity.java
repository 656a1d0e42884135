/*
 * Hosts the appointment variant of the calendar-create screen. A meeting parameter written into
 * the launching intent by createIntent is read back in onCreate and passed to
 * AppointmentCalendarCreateFragment, which is added to the layout's container. The top bar gets an
 * icon button and a text button, but only the icon button reacts, by going back. Editor actions
 * are logged, and only IME_NULL is consumed.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;

import unnamed.Logger;
import unnamed.StatusBarHost;

public class AppointmentCalendarCreateActivity extends SuperActivity implements TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener, StatusBarHost {
    private static final String TAG = "MsgAttachCalendarCreateActivity";
    private TopBarView topBar;
    public boolean contentChanged;
    private AttachmentCreateCalendarActivity_Param meetingParam;

    /**
     * When the param is null, the intent only names this activity. Otherwise param.putIntent
     * writes the param into it, and whatever that call returns is what the caller gets.
     */
    public static Intent createIntent(AttachmentCreateCalendarActivity_Param attachmentCreateCalendarActivity_Param, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppointmentCalendarCreateActivity.class);
        return attachmentCreateCalendarActivity_Param != null ? attachmentCreateCalendarActivity_Param.putIntent(intent) : intent;
    }

    /**
     * Uses topBar, so bindView must already have assigned it. Slot 1 is the one
     * onTopBarViewButtonClicked handles.
     */
    private void initTopBar() {
        this.topBar.setButton(1, R.drawable.as, 0);
        this.topBar.setButton(2, 0, R.string.cjx);
        this.topBar.setOnButtonClickedListener(this);
    }

    public void markChanged() {
        this.contentChanged = true;
    }

    public void onAttachStart() {
    }

    public void onAttachEnd() {
    }

    @Override
    public void bindView() {
        super.bindView();
        this.topBar = (TopBarView) findViewById(R.id.arr);
    }

    /**
     * Returns null because the layout is installed here directly through setContentView.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.dm);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The param from the intent goes straight to newInstance, which reads its startTime with
        // no null check, so the intent must carry a param.
        this.meetingParam = AttachmentCreateCalendarActivity_Param.fromIntent(getIntent());
        this.mCurrentFragment = AppointmentCalendarCreateFragment.newInstance(this.meetingParam);
        addFragment(this.mCurrentFragment, R.id.ari);
    }

    /**
     * Returns true, consuming the event, only for IME_NULL. Every other action id returns false
     * and is left to default handling.
     */
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        Logger.log(TAG, "CollectionViewHolder.onEditorAction", Integer.valueOf(actionId));
        return actionId == EditorInfo.IME_NULL;
    }

    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // Only the icon button in slot 1 triggers back navigation, and clicks on the slot 2 text
        // button do nothing here.
        if (buttonType == 1) {
            onBackClick();
        }
    }
}
