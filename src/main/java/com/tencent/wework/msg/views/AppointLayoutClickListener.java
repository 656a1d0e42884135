/*
 * Forwards each click to MsgAttachmentAppointLayout's static click handler, passing along the
 * layout captured at construction and the view that was clicked.
 */
package com.tencent.wework.msg.views;

import android.view.View;
import android.view.View.OnClickListener;

public final class AppointLayoutClickListener implements OnClickListener {

    private final MsgAttachmentAppointLayout layout;

    public AppointLayoutClickListener(MsgAttachmentAppointLayout appointLayout) {
        layout = appointLayout;
    }

    @Override
    public final void onClick(View view) {
        MsgAttachmentAppointLayout.handleAppointClick(layout, view);
    }
}
