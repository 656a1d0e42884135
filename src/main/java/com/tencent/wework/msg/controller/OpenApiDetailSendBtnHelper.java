package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.setting.views.CommonItemButton;

import unnamed.ConversationManager;
import unnamed.Logger;

/**
 * The "send message" button of an app's detail page. init puts it where the page's old send
 * button (R.id.bzc) stands, with that button's text; bind makes it open the app's conversation,
 * or, when the page was opened from that conversation, just close the page.
 */
public class OpenApiDetailSendBtnHelper {
    private static final String TAG = "OpenApiDetailSendBtnHelper";
    private CommonItemButton button;

    public void init(View rootView) {
        if (rootView == null || button != null) {
            return;
        }
        View oldButton = rootView.findViewById(R.id.bzc);
        if (oldButton == null || !(oldButton.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) oldButton.getParent();
        button = new CommonItemButton(rootView.getContext());
        if (oldButton instanceof TextView) {
            button.setText(((TextView) oldButton).getText());
        }
        parent.addView(button, parent.indexOfChild(oldButton) + 1, oldButton.getLayoutParams());
    }

    public void bind(final Activity activity, final long appId, final boolean fromConversation) {
        if (button == null) {
            return;
        }
        button.setVisibility(appId == 0 ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d(TAG, "onClick", appId, fromConversation);
                if (activity == null) {
                    return;
                }
                if (fromConversation) {
                    activity.finish();
                } else {
                    ConversationManager.openAppConversation(activity, appId, 0, true);
                }
            }
        });
    }
}
