/*
 * Shows an intro screen for customer service settings. It has a description built from a reply
 * count, an auto-reception item, a local toggle and a button to the auto-reply settings. The
 * auto-reception item opens its settings screen for a result with request code 1, and the returned
 * value is stored and redrawn. Top-bar button type 1 closes the screen.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

public class CustomerServiceIntroActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private ConfigurableTextView descriptionText = null;
    private CommonItemView autoReceptionItem = null;
    private CommonItemView toggleItem = null;
    private Button autoReplyButton = null;
    private TopBarView mTopBarView = null;
    /**
     * Shown as a count in the item text; -1 selects a separate string with no count.
     */
    private int autoReceptionValue = 5;
    /**
     * Only used to format the description; nothing in this class changes it from 10.
     */
    private int replyCount = 10;

    private void refreshAutoReceptionItem() {
        if (this.autoReceptionValue == -1) {
            this.autoReceptionItem.setButtonTwo(getString(2131824634));
        } else {
            // For example, the default 5 is inserted into the format string as an Integer.
            this.autoReceptionItem.setButtonTwo(String.format(getString(2131824635), Integer.valueOf(this.autoReceptionValue)));
        }
    }

    private void refreshDescription() {
        this.descriptionText.setText(String.format(getString(2131824648), Integer.valueOf(this.replyCount)));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CustomerServiceIntroActivity.class);
    }

    /**
     * Finds and sets up each view once from the layout set in onCreate, so it must run after
     * setContentView.
     */
    private void initUI() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131824646);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.descriptionText = (ConfigurableTextView) findViewById(2131298336);
        refreshDescription();
        this.autoReceptionItem = (CommonItemView) findViewById(2131297000);
        this.autoReceptionItem.setContentInfo(getString(2131824643));
        this.autoReceptionItem.showArrow(true);
        refreshAutoReceptionItem();
        this.autoReceptionItem.setOnClickListener(this);
        this.toggleItem = (CommonItemView) findViewById(2131304655);
        this.toggleItem.setContentInfo(getString(2131824647));
        // The toggle only flips its own checked state; its value is not read or saved anywhere
        // here.
        this.toggleItem.setAccessoryChecked(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceIntroActivity.this.toggleItem.setChecked(!CustomerServiceIntroActivity.this.toggleItem.isChecked());
            }
        });
        this.autoReplyButton = (Button) findViewById(2131298329);
        this.autoReplyButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A missing extra yields -1, which refreshAutoReceptionItem shows with the no-count
            // string.
            this.autoReceptionValue = data.getIntExtra("INTENT_KEY_AUTO_RECEPTION", -1);
            refreshAutoReceptionItem();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views with the toggle item's id return early; the toggle is flipped by its own accessory
        // listener instead.
        if (id == 2131304655) {
            return;
        }
        if (id == 2131297000) {
            startActivityForResult(CustomerServiceAutoReceptionSettingActivity.createIntent(this), 1);
        } else if (id == 2131298329) {
            startActivity(CustomerServiceAutoReplySettingActivity.createIntent(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492992);
        initUI();
    }

    /**
     * Other button types, including the text button set as type 2, are ignored.
     */
    public void onTopBarViewButtonClicked(View v, int type) {
        if (type == 1) {
            finish();
        }
    }
}
