/*
 * Adapts a RepeatMessageWarningPopLayout to View.OnClickListener: each click is handed to the
 * static handleFirstClick, together with the captured layout and the view that was clicked.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.view.View;

public final class RepeatMessageWarningPopLayoutFirstClickListener implements View.OnClickListener {
    private final RepeatMessageWarningPopLayout layout;

    public RepeatMessageWarningPopLayoutFirstClickListener(RepeatMessageWarningPopLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        RepeatMessageWarningPopLayout.handleFirstClick(this.layout, view);
    }
}
