/*
 * Shows the outcome of a network check given as the integer intent extra CHECK_RESULT, which
 * defaults to 0. onCreate sets the layout and top bar, reads the status, then sets up the bottom
 * button and the views, both of which switch on that status. Statuses 0 and 2 each show their own
 * text, icon and top-bar label with a bottom button that closes the screen. Status 1 opens
 * NoNetworkTipsActivity and closes this one, and any other value leaves the layout unchanged.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@hmt
public final class CheckNetworkResultActivity
        extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Holds no members; its public constructor ignores its argument and calls the private one.
     */
    public static final Companion Companion = new Companion(null);

    @hmt
    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final String LOG_TAG = "CheckNetworkResultActivity";
    /**
     * Set in onCreate before setupBottomButton and updateViewsByStatus read it; it must be read
     * first or both methods see the default 0.
     */
    private int networkStatus;

    /**
     * Looks the top bar up again for each call; updateViewsByStatus later sets button 2's label
     * again for statuses 0 and 2.
     */
    private void initTopBar() {
        ((TopBarView) this.findViewById(R.id.activity_top_bar_view))
                .setButton(
                        1,
                        2131236417,
                        0
                );
        ((TopBarView) this.findViewById(R.id.activity_top_bar_view))
                .setButton(
                        2,
                        0,
                        2131830581
                );
        ((TopBarView) this.findViewById(R.id.activity_top_bar_view))
                .setOnButtonClickedListener(this);
    }

    /**
     * Statuses 0 and 2 both make the bottom button close the screen. Any other status attaches no
     * listener, which for status 1 does not matter because the screen forwards and closes.
     */
    private void setupBottomButton() {
        switch (networkStatus) {
            case 0:
                Button bottom_btn = (Button) this.findViewById(R.id.bottom_btn);
                bottom_btn.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        CheckNetworkResultActivity.this.finish();
                    }
                });
                break;
            case 2:
                Button bottomButton = (Button) this.findViewById(R.id.bottom_btn);
                bottomButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        CheckNetworkResultActivity.this.finish();
                    }
                });
                break;
        }

    }

    /**
     * Each checkExpressionValueIsNotNull call throws if the layout lacks that view, so the layout
     * must contain main_text, tips, bottom_btn and icon.
     */
    private void updateViewsByStatus() {
        Logger.d(LOG_TAG, new Object[]{"mNetworkStatusRet", networkStatus});
        switch (networkStatus) {
            case 0:
                ConfigurableTextView main_text = (ConfigurableTextView) this.findViewById(R.id.main_text);
                Intrinsics.checkExpressionValueIsNotNull(main_text, "main_text");
                main_text.setText(ResourceUtil.getString(2131830584));
                ConfigurableTextView tips = (ConfigurableTextView) this.findViewById(R.id.tips);
                Intrinsics.checkExpressionValueIsNotNull(tips, "tips");
                tips.setText(ResourceUtil.getString(2131830585));
                Button bottom_btn = (Button) this.findViewById(R.id.bottom_btn);
                Intrinsics.checkExpressionValueIsNotNull(bottom_btn, "bottom_btn");
                bottom_btn.setVisibility(View.VISIBLE);
                bottom_btn = (Button) this.findViewById(R.id.bottom_btn);
                Intrinsics.checkExpressionValueIsNotNull(bottom_btn, "bottom_btn");
                bottom_btn.setText(ResourceUtil.getString(2131823994));
                ImageView icon = (ImageView) this.findViewById(R.id.icon);
                Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
                icon.setBackground(ResourceUtil.getDrawable(2131235283));
                ((TopBarView) this.findViewById(R.id.activity_top_bar_view)).setButton(2,
                        0, 2131830581);
                break;
            case 1:
                // Status 1 replaces this screen with NoNetworkTipsActivity instead of showing a
                // result here.
                startActivity(new Intent(this, NoNetworkTipsActivity.class));
                finish();
                break;
            case 2:
                // Uses the same views as status 0, but with different text, icon and top-bar label
                // resources.
                main_text = (ConfigurableTextView) this.findViewById(R.id.main_text);
                Intrinsics.checkExpressionValueIsNotNull(main_text, "main_text");
                main_text.setText(ResourceUtil.getString(2131830587));
                tips = (ConfigurableTextView) this.findViewById(R.id.tips);
                Intrinsics.checkExpressionValueIsNotNull(tips, "tips");
                tips.setText(ResourceUtil.getString(2131830588));
                bottom_btn = (Button) this.findViewById(R.id.bottom_btn);
                Intrinsics.checkExpressionValueIsNotNull(bottom_btn, "bottom_btn");
                bottom_btn.setVisibility(View.VISIBLE);
                bottom_btn = (Button) this.findViewById(R.id.bottom_btn);
                Intrinsics.checkExpressionValueIsNotNull(bottom_btn, "bottom_btn");
                bottom_btn.setText(ResourceUtil.getString(2131823994));
                icon = (ImageView) this.findViewById(R.id.icon);
                Intrinsics.checkExpressionValueIsNotNull(icon, "icon");
                icon.setBackground(ResourceUtil.getDrawable(2131235282));
                ((TopBarView) this.findViewById(R.id.activity_top_bar_view)).setButton(2,
                        0, 2131830638);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492971);
        this.initTopBar();
        // A missing extra gives 0, so the screen then shows the status 0 layout.
        this.networkStatus = this.getIntent().getIntExtra("CHECK_RESULT", 0);
        this.setupBottomButton();
        this.updateViewsByStatus();
    }

    /**
     * Only button 1 does something; button 2's click is ignored here.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            this.finish();
        }

    }
}
