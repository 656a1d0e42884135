/*
 * Lets the user pick one of two ways to create a class group and returns the choice to the caller.
 * A caller builds the launch intent with Companion.createIntent, which stores the way under
 * "GROUP_CREATE_WAY". initData reads the way back, and initView marks the matching row and sets
 * the tip text. Tapping a row updates createWay and swaps the marker and the tip. Both the top-bar
 * back button and the back key go through doBack, which hands createWay back under the same key.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;

public final class HomeSchoolClassGroupCreateWayActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Shared factory instance; its constructor is private, so this field is the way to reach
     * createIntent.
     */
    public static final CreateWayIntentFactory Companion = new CreateWayIntentFactory();
    /**
     * 0 selects the first row and 1 the second; the click handlers store only these two values,
     * while initData stores whatever the caller passed.
     */
    private int createWay = 0;

    public static final class CreateWayIntentFactory {
        private CreateWayIntentFactory() {
        }

        public final Intent createIntent(Context context, int createWay) {
            Intent intent = new Intent(context, HomeSchoolClassGroupCreateWayActivity.class);
            intent.putExtra("GROUP_CREATE_WAY", createWay);
            return intent;
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the layout directly and returns null instead of an inflated view.
        setContentView(2131493091);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Defaults to 0 when the extra is absent, so a plain intent opens with the first row
        // selected.
        this.createWay = getIntent().getIntExtra("GROUP_CREATE_WAY", 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after setContentView in initLayout, since it looks the top bar up by id.
        initTopBarView();
        ((CommonItemView) findViewById(2131296998)).setBlackTitle(ResourceUtil.getString(2131828230));
        ((CommonItemView) findViewById(2131301313)).setBlackTitle(ResourceUtil.getString(2131828557));
        ((CommonItemView) findViewById(2131296998)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((CommonItemView) findViewById(2131301313)).setRightIconDrawable(null);
                ((CommonItemView) findViewById(2131296998)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
                createWay = 0;
                ConfigurableTextView createTips = (ConfigurableTextView) findViewById(2131298306);
                createTips.setText(ResourceUtil.getString(2131828473));
            }
        });
        ((CommonItemView) findViewById(2131301313)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((CommonItemView) findViewById(2131296998)).setRightIconDrawable(null);
                ((CommonItemView) findViewById(2131301313)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
                createWay = 1;
                ConfigurableTextView createTips = (ConfigurableTextView) findViewById(2131298306);
                createTips.setText(ResourceUtil.getString(2131828474));
            }
        });
        // Any value other than 0, not just 1, shows the second row as selected, while createWay
        // keeps the passed value until a row is tapped.
        if (this.createWay == 0) {
            ((CommonItemView) findViewById(2131296998)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
            ((CommonItemView) findViewById(2131301313)).setRightIconDrawable(null);
            ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131298306);
            configurableTextView.setText(ResourceUtil.getString(2131828473));
            return;
        }
        ((CommonItemView) findViewById(2131296998)).setRightIconDrawable(null);
        ((CommonItemView) findViewById(2131301313)).setRightIconDrawable(ResourceUtil.getDrawable(2131233889));
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(2131298306);
        configurableTextView.setText(ResourceUtil.getString(2131828474));
    }

    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131828245);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    private final void doBack() {
        Intent intent = new Intent();
        intent.putExtra("GROUP_CREATE_WAY", this.createWay);
        // The result code is RESULT_OK on every exit, so the caller reads GROUP_CREATE_WAY whether
        // or not a row was tapped.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1, the icon button set in initTopBarView, is handled; the text button 2 does
        // nothing here.
        if (buttonId == 1) {
            doBack();
        }
    }

    @Override
    public void onBackClick() {
        doBack();
    }
}
