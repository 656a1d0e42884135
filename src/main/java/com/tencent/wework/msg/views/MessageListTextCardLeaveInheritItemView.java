/*
 * Text-card item whose tap either quick-switches to an enterprise or opens the leave-inherit
 * notification screen for the card's vids. onClick replaces the inherited click handling entirely:
 * it never calls super, so handleCardClick is not reached from here.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.wework.enterprisemgr.api.EnterpriseListKey;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.LeaveInheritNotifyActivity;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class MessageListTextCardLeaveInheritItemView extends MessageListTextCardItemView
{
    public MessageListTextCardLeaveInheritItemView(final Context context) {
        super(context);
    }

    /**
     * Logs, reports a quick-switch click and opens the enterprise list directly on the info page
     * of corpId, with source and scene both 1.
     */
    private static void jumpToEnterpriseInfoPage(final Activity activity, final long corpId) {
        Logger.d("MessageListTextCardLeaveInheritItemView", "jumpToEnterpriseInfoPage()", corpId);
        SS.reportEvent(78502486, "quick_switch_click", 1);
        final EnterpriseListKey.Params params = new EnterpriseListKey.Params();
        params.jumpToEnterpriseInfo = true;
        params.corpId = corpId;
        params.source = (params.scene = 1);
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_EnterpriseListActivity(activity, params));
    }

    @Override
    public void onClick(final View view) {
        // Casts the rich content without a type check, so it must be an API_TextCard or null for
        // the cast to succeed; null makes the click a no-op.
        final WwRichmessage.API_TextCard textCard = (WwRichmessage.API_TextCard)this.getMessageItem().getRichContent();
        if (textCard != null) {
            // Action 101 jumps only for a positive corp id and, unlike the base class, reports no
            // switch count.
            if (textCard.actionType == 101) {
                final long longValue = (long)textCard.getExtension(WwRichmessage.corpid);
                if (longValue > 0L) {
                    jumpToEnterpriseInfoPage(this.getActivity(), longValue);
                }
            }
            else {
                // Every other action opens LeaveInheritNotifyActivity, and only when vids is
                // non-empty, passing the vids and the message content as text.
                final long[] vids = textCard.vids;
                if (vids != null && vids.length > 0) {
                    ResourceUtil.startActivity(LeaveInheritNotifyActivity.createIntent(this.getActivity(), textCard.vids, this.getMessageItem().getContent().toString()));
                }
            }
        }
    }

    @Override
    public void setMessageListTextCardContent(final CharSequence title, final CharSequence desc, final CharSequence detail, final String url) {
        // super already fed the card view the card's hideBtn; this second call passes false, so
        // the detail row and divider are always shown.
        super.setMessageListTextCardContent(title, desc, detail, url);
        this.getTextCardView().setMessageListTextCardContent(title, desc, detail, url, false);
    }
}
