/*
 * Forwards a dialog button click to SupplementaryIndustryTypeSelectActivity2$4.onChangeAlertClick,
 * along with the stored outer instance, the dialog and the button index.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.DialogInterface;

/* compiled from: lambda */
public final /* synthetic */ class _$$Lambda$SupplementaryIndustryTypeSelectActivity2$4$G3XtgROKYq4pyEAn5kjQ8SFkh64 implements DialogInterface.OnClickListener {
    /**
     * The outer instance handed to onChangeAlertClick on every click.
     */
    private final /* synthetic */ SupplementaryIndustryTypeSelectActivity2$4 f$0;

    public /* synthetic */ _$$Lambda$SupplementaryIndustryTypeSelectActivity2$4$G3XtgROKYq4pyEAn5kjQ8SFkh64(SupplementaryIndustryTypeSelectActivity2$4 outer) {
        this.f$0 = outer;
    }

    public final void onClick(DialogInterface dialog, int which) {
        SupplementaryIndustryTypeSelectActivity2$4.onChangeAlertClick(this.f$0, dialog, which);
    }
}
