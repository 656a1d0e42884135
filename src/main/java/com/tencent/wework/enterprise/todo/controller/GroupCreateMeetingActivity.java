/*
 * Hosts a meeting-creation screen whose content is a GroupCreateMeetingFragment. createIntent
 * copies a CreateMeetingActivity_Param into the Intent. onCreate parses it back and passes it to
 * the fragment, which is added into a container of the layout set in initLayout. The back image
 * routes to onBackClick. An editor-action listener consumes only IME_NULL actions.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;

import unnamed.Logger;
import unnamed.StatusBarHost;

public class GroupCreateMeetingActivity extends SuperActivity implements TextView.OnEditorActionListener, StatusBarHost {

    private ImageView backButton;
    private CreateMeetingActivity_Param meetingParam;
    /**
     * Set only through markFinished; nothing in this class reads it.
     */
    public boolean finished;

    @Override
    public void onFocusLost(){

    }

    @Override
    public void onFocusGained(){

    }

    public void markFinished() {
        finished = true;
    }

    /**
     * A null meetingParam yields an Intent that only names this activity, and onCreate then parses
     * the param from that bare Intent.
     */
    public static Intent createIntent(CreateMeetingActivity_Param meetingParam, Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GroupCreateMeetingActivity.class);

        if (meetingParam != null) {
            // The Intent returned by putIntent replaces the local one, so the returned object is
            // whatever putIntent gives back.
            intent = meetingParam.putIntent(intent);
        }

		return intent;
	}

    /* PUBLIC */

    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        Logger.log("GroupCreateMeetingActivity", "CollectionViewHolder.onEditorAction", actionId);
        // IME_NULL, sent for a hardware Enter key, returns true and is consumed; all other actions
        // return false so default handling continues.
        if (actionId == EditorInfo.IME_NULL) {
            return true;
        }

        return false;
    }

    @Override
    public void bindView()
    {
        super.bindView();

        backButton = (ImageView)findViewById(2131297050);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater)
    {
        setContentView(2131493044);
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();

        // backButton is set in bindView, which must run before this listener is attached.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackButtonClicked(v);
            }
        });
    }

    void onBackButtonClicked(View v)
    {
        onBackClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The fragment gets the param parsed here, so the meeting data depends on what
        // createIntent put into the Intent.
        meetingParam = CreateMeetingActivity_Param.parseFromIntent(getIntent());
        mCurrentFragment = GroupCreateMeetingFragment.newInstance(meetingParam);
        // The fragment is kept in the inherited mCurrentFragment field and added into the
        // container view of the layout set in initLayout.
        addFragment(mCurrentFragment, 2131299883);
    }

}
