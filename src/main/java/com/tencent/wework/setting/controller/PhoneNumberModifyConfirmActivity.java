/*
 * Reads the login user's info when the screen is created and marks a number as bound or unbound.
 * That flag picks which of two layouts updateView shows and which flow the action button starts.
 * The button launches PhoneNumberModifyActivity for result with request code 1. onActivityResult
 * then passes its outcome on to this screen's caller and finishes. onUserInfoUpdated recomputes
 * the flag when new profile info arrives. The success event name is registered with the event
 * center in onCreate and unregistered in onDestroy, and onTPFEvent only forwards to the
 * superclass.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

/**
 * Shows the current binding state and launches PhoneNumberModifyActivity, either to change the
 * number or to bind one.
 */
public class PhoneNumberModifyConfirmActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    /**
     * Holds one event name. The same array instance is passed to both register and unregister.
     */
    private final String[] eventNames;
    /**
     * Set in initData from the intent extra. onClick forwards it to the modify screen only when it
     * equals 2.
     */
    private int fromPage = 0;
    /**
     * hasPhoneNumber stays false until onCreate evaluates userInfo, so the default is the unbound
     * layout.
     */
    private State state = new State();
    /**
     * Stays null when no login info is returned, and a null userInfo counts as unbound.
     */
    private UserInfo userInfo = null;
    private Views views = new Views();

    public PhoneNumberModifyConfirmActivity() {
        eventNames = new String[]{"mobile_phone_number_modify_success"};
    }

    /**
     * fromPage is stored under "extra_key_from_page", the key initData reads back.
     */
    public static Intent newIntent(Context context, int fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneNumberModifyConfirmActivity.class);
        intent.putExtra("extra_key_from_page", fromPage);
        return intent;
    }

    /**
     * Uses fromPage 0, which onClick forwards unchanged as 0.
     */
    public static Intent newLaunchIntent(Context context) {
        return newIntent(context, 0);
    }

    /**
     * In the bound branch userInfo is non-null, because hasPhoneNumber is only set true after a
     * null check.
     */
    private void updateView() {
        // The unbound branch hides the extra text and relabels both the action button and top-bar
        // button 2 with the bind label.
        if (!this.state.hasPhoneNumber) {
            this.views.iconView.setImageResource(2131235405);
            this.views.titleView.setText(2131830639);
            if (this.fromPage == 1) {
                this.views.descriptionView.setText(2131833002);
            } else {
                this.views.descriptionView.setText(2131833002);
            }
            this.views.extraView.setVisibility(View.GONE);
            this.views.actionButton.setText(2131824142);
            this.views.topBarView.setButton(2, 0, 2131824142);
        } else {
            // Bound layout: the title shows the display form of the user's number and the extra
            // text becomes visible.
            this.views.iconView.setImageResource(2131235404);
            this.views.titleView.setText(this.userInfo.getDisplayPhoneNumber());
            this.views.descriptionView.setText(2131833001);
            this.views.extraView.setVisibility(View.VISIBLE);
            this.views.actionButton.setText(2131829238);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Runs before onCreate has set up views. It only reads fromPage, defaulting to 0.
        if (getIntent() != null)
            this.fromPage = getIntent().getIntExtra("extra_key_from_page", 0);
    }

    /**
     * Must run after setContentView, because findViewById resolves these ids against that layout.
     * updateView dereferences these fields, which is why onCreate calls initUI first.
     */
    private void initUI() {
        this.views.topBarView = ((TopBarView) findViewById(2131304652));
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setButton(2, 0, 2131832389);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.iconView = ((ImageView) findViewById(2131302406));
        this.views.titleView = ((TextView) findViewById(2131298356));
        this.views.actionButton = ((WWIconButton) findViewById(2131296333));
        this.views.actionButton.setOnClickListener(this);
        this.views.descriptionView = ((TextView) findViewById(2131304455));
        this.views.extraView = ((TextView) findViewById(2131300831));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("PhoneNumberModifyConfirmActivity", new Object[]{"onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode)});
        // Only request code 1 is handled, matching both launches in onClick. RESULT_OK is -1 and
        // RESULT_CANCELED is 0, so result 1 is distinct from both. A cancel falls through both
        // branches and leaves this screen open.
        if (requestCode == 1) {
            // Result 1 relays the new number's extras to this screen's caller. When data is null
            // the result intent has no extras.
            if (resultCode == 1) {
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("extra_key_back_internationalcode", data.getStringExtra("extra_key_back_internationalcode"));
                    intent.putExtra("extra_key_back_phone_number", data.getStringExtra("extra_key_back_phone_number"));
                }
                setResult(1, intent);
                finish();
            } else if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131296333) {
            // Only fromPage 2 is forwarded; every other value becomes 0.
            int fromPage = 0;
            if (this.fromPage == 2)
                fromPage = 2;
            // A bound number opens the change flow (type 1), otherwise the bind flow (type 2).
            // Both use request code 1.
            if (this.state.hasPhoneNumber) {
                startActivityForResult(PhoneNumberModifyActivity.newIntent(this, 1, fromPage), 1);
            } else {
                startActivityForResult(PhoneNumberModifyActivity.newIntent(this, 2, fromPage), 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493186);
        initUI();
        // Paired with the unregister in onDestroy.
        ResourceUtil.getEventCenter().register(this, this.eventNames);
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        // A null or empty phone number counts as unbound.
        if ((this.userInfo != null) && (this.userInfo.phoneNumber != null) && (!this.userInfo.phoneNumber.equals(""))) {
            this.state.hasPhoneNumber = true;
        } else {
            this.state.hasPhoneNumber = false;
        }
        updateView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(this.eventNames, this);
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, what, arg1, arg2, obj);
    }

    /**
     * Only the back button (1) is handled. Clicks on button 2 do nothing here.
     */
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            finish();
        }
    }

    public void onUserInfoUpdated(User user, UserInfo profileInfo) {
        // A null profile is ignored and the current state is kept. Otherwise hasPhoneNumber is
        // recomputed with the same rule as onCreate before the view is redrawn.
        if (profileInfo != null) {
            this.userInfo = profileInfo;
            if ((this.userInfo != null) && (this.userInfo.phoneNumber != null) && (!this.userInfo.phoneNumber.equals(""))) {
                this.state.hasPhoneNumber = true;
            } else {
                this.state.hasPhoneNumber = false;
            }
            updateView();
        }
    }

    /**
     * Mutable flag shared by onCreate, onUserInfoUpdated, updateView and onClick.
     */
    static final class State {
        boolean hasPhoneNumber = false;

        private State() {
        }
    }

    /**
     * View references filled in by initUI and used by updateView.
     */
    static final class Views {
        WWIconButton actionButton;
        TextView descriptionView;
        TextView extraView;
        ImageView iconView;
        TopBarView topBarView;
        TextView titleView;

        private Views() {
        }
    }
}
