/*
 * Frame layout that, each time it is attached to a window, shows itself only when VoipSdkFactory
 * reports isMeetingTencentCloudImpl and otherwise becomes GONE, taking no layout space; the check
 * is not repeated until the next attach.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.VoipSdkFactory;

public class VoipMeetingRenderStub extends FrameLayout {

    public VoipMeetingRenderStub(Context context) {
        super(context);
    }

    public VoipMeetingRenderStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoipMeetingRenderStub(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (VoipSdkFactory.getInstance().isMeetingTencentCloudImpl()) {
            setVisibility(View.VISIBLE);
        }
        else {
            setVisibility(View.GONE);
        }
    }

}
