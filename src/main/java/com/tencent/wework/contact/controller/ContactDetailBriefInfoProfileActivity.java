/*
 * A contact-detail screen that hands its layout, summary refresh and extra item count to a
 * BriefInfoHelper, and can run in a popup style chosen by the launching intent. The popup flag is
 * read in updateData. When it is set, the top bar gets a different left button, swipe-back is
 * turned off and finishing applies a custom transition.
 */
package com.tencent.wework.contact.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.BriefInfoHelper;
import unnamed.Logger;

public class ContactDetailBriefInfoProfileActivity extends ContactDetailActivity {
    /**
     * Starts false and only updateData changes it, so the top bar, swipe-back and exit checks see
     * false until updateData has run.
     */
    private boolean popupStyle = false;
    private BriefInfoHelper briefInfoHelper = new BriefInfoHelper(this);

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // The top bar may not exist yet, so the button is only replaced when it is present and the
        // screen is a popup.
        if (popupStyle && mTopBarView != null) {
            mTopBarView.setButton(1, 2131236456, null);
        }
    }

    @Override
    protected void updateSummaryView() {
        super.updateSummaryView();
        briefInfoHelper.updateSummaryView();
    }

    @Override
    protected int getExtraItemCount() {
        return briefInfoHelper.getExtraItemCount();
    }

    @Override
    public void finish() {
        // The custom transition is requested before the parent finishes, and only in popup style.
        applyPopupExitAnimation();
        super.finish();
    }

    private void applyPopupExitAnimation() {
        if (popupStyle) {
            overridePendingTransition(2130772063, 2130772083);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return briefInfoHelper.createLayout();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return !popupStyle;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // When the launching intent asks for no saved state, the screen closes itself once the
            // system saves its state. A NullPointerException is dropped silently, and any other
            // error is logged.
            if (getIntent().getBooleanExtra("EXTRA_NO_SAVE_STATE", false)) {
                finish();
            }
        } catch (NullPointerException ignore) {

        } catch (Throwable e) {
            Logger.warn(ContactDetailBriefInfoProfileActivity.class.getSimpleName(), "onSaveInstanceState fail:", e);
        }
    }

    @Override
    public void updateData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The current value is the default, so a missing extra keeps the flag as it was.
            this.popupStyle = intent.getBooleanExtra("EXTRA_POPUP_STYLE", this.popupStyle);
        }

        // The parent update runs after the flag is set, so anything it triggers sees the final
        // style.
        super.updateData();
    }
}
