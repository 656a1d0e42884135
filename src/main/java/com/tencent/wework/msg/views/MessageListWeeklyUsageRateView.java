/*
 * Shows the weekly usage-rate summary card in the message list. bindConversationItem accepts only
 * WeeklyUsageRateMessage items, passes them to the WeeklyUsageRateView content view and wires two
 * click targets. The action button opens an invitation screen for the message's party, and its
 * confirm callback loads that party's non-activated contacts, notifies them and shows a toast for
 * the result. The info area opens an admin page for the same message. Each action also sends a
 * statistics report.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.WeeklyUsageRateView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.NonactivatedContactItem;
import unnamed.MessageItem;
import unnamed.ToastUtil;
import unnamed.WeeklyUsageRateMessage;

public class MessageListWeeklyUsageRateView extends MessageListBaseItemView {
    private TextView summaryView = null;
    /**
     * Listeners read this field at click time, so they always act on the most recently bound
     * message.
     */
    private WeeklyUsageRateMessage usageRate = null;

    public MessageListWeeklyUsageRateView(Context context) {
        super(context);
    }

    public MessageListWeeklyUsageRateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        if(messageItem == null) {
            return;
        }

        // Any other item type returns after the base binding without touching the rate view.
        if(! (messageItem instanceof WeeklyUsageRateMessage)) {
            return;
        }

        usageRate = (WeeklyUsageRateMessage)messageItem;
        WeeklyUsageRateView rateView = (WeeklyUsageRateView)getContentView2();

        rateView.setData(usageRate);

        // Replaced on every bind, so only one action listener is ever active on the button.
        rateView.getAction().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.report(SS.EmCountReportItem.YZXJ_CARDBTTN_CLICK_ADMIN, 1);
                final WwRichmessage.JobSummarySuperAdminMsg adminMsg = usageRate.getContentMessage();
                IContactManager.get().startNoJoinedAndNoUsedRecentInvitation(getActivity(), adminMsg.partyid, IEnterpriseMgr.get().getCurrentCorpShortName(), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Runs once the invitation screen's callback fires and loads the
                        // non-activated contacts of the same party.
                        IContactManager.get().getNonactivatedContact(adminMsg.partyid, new ContactManagerDefine.ContactsCallback() {
                            public void onContactsLoaded(final List<NonactivatedContactItem> list) {
                                SS.reportCount(78502730, "contact_batchInvite_notJoin_manage", 1);
                                // The second report counts the loaded contacts, taken with
                                // ResourceUtil.sizeOf.
                                SS.reportCount(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));

                                // Converts the contact items to ids, then to user ids, before
                                // sending the notification.
                                IContactManager.get().notifyNonactivatedMember(IUserManager.get().toUserIds(NonactivatedContactItem.extractIds(list)), new ISuccessCallback() {
                                    @Override
                                    public void onResult(final int errorCode) {
                                        // Any nonzero error code shows the failure toast; only 0
                                        // shows the success toast.
                                        if (errorCode != 0) {
                                            ToastUtil.showToast(R.string.b25);
                                        } else {
                                            ToastUtil.showToast(R.string.bux);
                                        }
                                    }
                                });
                            }
                        });
                    }
                }, 0, 0);
            }
        });
        // Sent on every bind, so rebinding the same message reports another show.
        SS.report(SS.EmCountReportItem.YZXJ_SMMARYMSG_SHOW_ADMIN, 1);

        rateView.getInfoContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SS.report(SS.EmCountReportItem.YZXJ_CARD_CLICK_ADMIN, 1);
                // Passes the whole content message to the admin page.
                IWeb.get().startAdminPage(usageRate.getContentMessage());
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.bb0;
    }

    @Override
    public int getType() {
        return 133;
    }
}
