/*
 * Shows welcome, away and keyword auto-reply switches plus a help item, with each switch showing
 * or hiding the section under it. onCreate sets the layout and initUI looks up the views and
 * installs a click listener on each switch. Each listener flips its own flag and then calls the
 * matching refresh method, which writes that flag back to the switch and sets its container's
 * visibility. The three flags are independent, so toggling one never touches the other two
 * sections.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

/**
 * Three auto-reply switches, each showing or hiding its own container. The flags start true and
 * live only in this activity; nothing here saves or returns them.
 */
public class CustomerServiceAutoReplySettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private CommonItemView awayItem = null;
    private ConfigurableEditText awayEdit = null;
    private View awayContainer = null;
    private CommonItemView keywordItem = null;
    private View keywordContainer = null;
    private ConfigurableEditText helpEdit = null;
    private CommonItemView helpItem = null;
    private CommonItemView welcomeItem = null;
    private ConfigurableEditText welcomeEdit = null;
    private View welcomeContainer = null;
    /**
     * These start values are passed to setAccessoryChecked in initUI as the switches' first
     * checked state, so the switches begin on.
     */
    private boolean welcomeEnabled = true;
    private boolean awayEnabled = true;
    private boolean keywordEnabled = true;
    private TopBarView mTopBarView = null;

    /**
     * Explicit intent for this screen; no extras are passed in and none are read here.
     */
    public static Intent createIntent(Context activity) {
        return new Intent(activity, CustomerServiceAutoReplySettingActivity.class);
    }

    /**
     * Must run after setContentView, since every lookup here searches that layout. The resource
     * ids are held in locals only to be passed to setButton and getString below.
     */
    private void initUI() {
        int topBarIconResId = 2131236417;
        int topBarTitleResId = 2131824639;
        int welcomeItemTitleResId = 2131824642;
        int awayItemTitleResId = 2131824641;
        int keywordItemTitleResId = 2131824640;

        // Button 1 gets the icon and button 2 the text; onTopBarViewButtonClicked acts only on
        // type 1.
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setButton(1, topBarIconResId, 0);
        this.mTopBarView.setButton(2, 0, topBarTitleResId);
        this.mTopBarView.setOnButtonClickedListener(this);

        // The refresh methods are not called here, so each container keeps its layout visibility
        // until its switch is first toggled.
        this.welcomeItem = (CommonItemView) findViewById(2131298327);
        this.welcomeItem.setContentInfo(getString(welcomeItemTitleResId));
        // The flag is flipped first, then refreshWelcome syncs the switch and the container to it.
        // The away and keyword switches follow the same order.
        this.welcomeItem.setAccessoryChecked(this.welcomeEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceAutoReplySettingActivity activity = CustomerServiceAutoReplySettingActivity.this;
                // Worked example: welcomeEnabled true leaves enabled false, so the flag becomes
                // false and refreshWelcome hides the container; a second tap sets it back to true
                // and shows it again.
                boolean enabled = true;
                if (activity.welcomeEnabled) {
                    enabled = false;
                }
                activity.welcomeEnabled = enabled;
                CustomerServiceAutoReplySettingActivity.this.refreshWelcome();
            }
        });
        // The container is looked up after its listener is installed; this is fine because a tap
        // can only arrive after initUI returns, by which time refreshWelcome will find the field
        // set.
        this.welcomeContainer = findViewById(2131298325);
        this.welcomeEdit = (ConfigurableEditText) findViewById(2131298326);
        this.awayItem = (CommonItemView) findViewById(2131298324);
        this.awayItem.setContentInfo(getString(awayItemTitleResId));
        this.awayItem.setAccessoryChecked(this.awayEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceAutoReplySettingActivity activity = CustomerServiceAutoReplySettingActivity.this;
                boolean enabled = true;
                // Same toggle as the welcome listener, applied to awayEnabled only.
                if (activity.awayEnabled) {
                    enabled = false;
                }
                activity.awayEnabled = enabled;
                CustomerServiceAutoReplySettingActivity.this.refreshAway();
            }
        });
        this.awayContainer = findViewById(2131298322);
        this.awayEdit = (ConfigurableEditText) findViewById(2131298323);
        this.keywordItem = (CommonItemView) findViewById(2131298321);
        this.keywordItem.setContentInfo(getString(keywordItemTitleResId));
        this.keywordItem.setAccessoryChecked(this.keywordEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceAutoReplySettingActivity activity = CustomerServiceAutoReplySettingActivity.this;
                boolean enabled = true;
                if (activity.keywordEnabled) {
                    enabled = false;
                }
                activity.keywordEnabled = enabled;
                CustomerServiceAutoReplySettingActivity.this.refreshKeyword();
            }
        });
        this.keywordContainer = findViewById(2131298319);
        this.helpItem = (CommonItemView) findViewById(2131298328);
        this.helpItem.setContentInfo(getString(2131824637));
        // Clicks on the help item go to this activity's onClick, unlike the three switches, which
        // use their own listeners.
        this.helpItem.setButtonTwo(ResourceUtil.getString(2131827170));
        this.helpItem.showArrow(true);
        this.helpItem.setOnClickListener(this);
        this.helpEdit = (ConfigurableEditText) findViewById(2131298320);
    }

    /**
     * Keeps the switch and the container in step with welcomeEnabled. GONE removes the container
     * from the layout. The away and keyword methods below do the same.
     */
    public void refreshWelcome() {
        // Writing the flag back makes the field decide the switch state, whatever the item showed
        // before the tap.
        this.welcomeItem.setChecked(this.welcomeEnabled);
        if (this.welcomeEnabled) {
            this.welcomeContainer.setVisibility(View.VISIBLE);
        } else {
            this.welcomeContainer.setVisibility(View.GONE);
        }
    }

    public void refreshAway() {
        this.awayItem.setChecked(this.awayEnabled);
        if (this.awayEnabled) {
            this.awayContainer.setVisibility(View.VISIBLE);
        } else {
            this.awayContainer.setVisibility(View.GONE);
        }
    }

    public void refreshKeyword() {
        this.keywordItem.setChecked(this.keywordEnabled);
        if (this.keywordEnabled) {
            this.keywordContainer.setVisibility(View.VISIBLE);
        } else {
            this.keywordContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before initUI, whose lookups search this layout.
        setContentView(2131492994);
        initUI();
    }

    public void onTopBarViewButtonClicked(View v, int type) {
        // Type 1 is the icon button set in initUI; finishing here sets no result, so the caller
        // gets a cancel.
        if (type == 1) {
            finish();
        }
    }
}
