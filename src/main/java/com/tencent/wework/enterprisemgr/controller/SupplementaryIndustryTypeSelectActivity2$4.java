package com.tencent.wework.enterprisemgr.controller;

import android.content.DialogInterface;

/**
 * The industry change check's answer under its compiled name, with the activity kept as this$0
 * for the alert dialog's click.
 */
class SupplementaryIndustryTypeSelectActivity2$4 {
    final SupplementaryIndustryTypeSelectActivity2 this$0;

    SupplementaryIndustryTypeSelectActivity2$4(SupplementaryIndustryTypeSelectActivity2 activity) {
        this.this$0 = activity;
    }

    /** Confirming the change alert finishes the screen with the chosen industry. */
    static void onChangeAlertClick(SupplementaryIndustryTypeSelectActivity2$4 owner, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            owner.this$0.finishWithResult();
        }
    }
}
