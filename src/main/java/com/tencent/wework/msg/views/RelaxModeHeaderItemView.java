/*
 * Shows one conversation as a header row in a conversation list, filling the base item view from a
 * ConversationItem. The sub-text line carries the logged-in user's work status icon, sized to the
 * sub-text font and cleared while rest mode is on. A finished image load rebuilds that icon.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.IWorkStatus;

import unnamed.ConversationItem;
import unnamed.ImageLoadCallback;

public class RelaxModeHeaderItemView extends ConversationListBaseItemView implements ImageLoadCallback {
    public RelaxModeHeaderItemView(Context context) {
        super(context);
    }

    public void bindConversation(ConversationItem conversationInfo) {
        // A null item returns early and leaves whatever the row showed before.
        if (conversationInfo == null) {
            return;
        }

        setConversationType(conversationInfo.getConversationType());
        setPhotoImage(conversationInfo.getPhotoUrl(), conversationInfo.getDefaultPhotoResId(), false);
        setMainText(conversationInfo.getName(), 0, "", 0);
        setSubText(conversationInfo.getSummary());
        refreshLastMessageIcon();
        setStickied(conversationInfo.isStickied());
        setUnreadNumber(conversationInfo.getUnreadNumber());
    }

    @Override
    protected void refreshLastMessageIcon() {
        // Passes this view, which implements ImageLoadCallback; onCallBack below responds by
        // rebuilding the icon.
        Drawable d = IWorkStatus.get().getWorkStatusIcon(MK.service(IAccount.class).getLoginUser(), this);
        updateDrawable(d);
    }

    @Override
    public int getViewType() {
        return 2;
    }

    private void updateDrawable(Drawable d) {
        // In rest mode the icon becomes null, and passing null to the setter removes any start
        // drawable shown before.
        d = ISetting.get().isInRestMode() ? null : d;
        if (d != null) {
            // Square bounds with a side equal to the rounded sub-text size: a 14.6px font gives 15
            // by 15.
            int w = Math.round(subTextView.getTextSize());
            d.setBounds(new Rect(0, 0, w, w));
        }
        subTextView.setCompoundDrawablesRelative(d, null, null, null);
    }

    @Override
    public void onCallBack(Object cookie, int errorId, BitmapDrawable drawable) {
        // Ignores the callback arguments and requests the icon again, passing null in place of
        // this view.
        Drawable d = IWorkStatus.get().getWorkStatusIcon(MK.service(IAccount.class).getLoginUser(), null);
        updateDrawable(d);
    }
}
