/*
 * Shows a work-log message as a card with a left icon and four text rows, and sends a tap to a
 * screen chosen by subtype. bindConversationItem stores the JournalAppMsgContent, which
 * getIconResId and onContentClick read later. For subtype 1 with notify.jumptype 1, a tap looks
 * through the service's cached situation items for one whose item id matches the notify event
 * type. It opens the log report detail with that item and time range, or in its default state if
 * no item matches. Other subtype-1 messages go to msgClick_dailyReport, subtypes 2 and 3 go to
 * msgClick_notify, and any other subtype does nothing.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.LogReportParams;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageCommonJournalItemView extends MessageListBaseItemView {
    private WwJournal.JournalAppMsgContent journalContent = null;

    public MessageCommonJournalItemView(Context context) {
        super(context);
    }

    public MessageCommonJournalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Only subtype 3 gets a different icon; null content, subtype 2 and every other subtype share
     * the default one.
     */
    private int getIconResId() {
        if (journalContent == null) {
            return 2131236822;
        }
        switch (journalContent.subtype) {
            case 2:
                return 2131236822;
            case 3:
                return 2131236811;
            default:
                return 2131236822;
        }
    }
    

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        CommonLeftIconApplyCardMsgView v = (CommonLeftIconApplyCardMsgView) getContentView2();
        journalContent = (WwJournal.JournalAppMsgContent) message.getMessageContent();
        // The card is cleared before the null check, so a message without journal content shows an
        // empty card.
        v.resetContent();
        
        if (journalContent != null) {
            v.setLeftIcon(getIconResId());
            v.setLeftIconVisible(true);
            // Middle ellipsizing keeps both the start and the end of a long first row visible.
            v.getText1().setEllipsize(TextUtils.TruncateAt.MIDDLE);
            v.setText1(StringUtil.bytesToString(journalContent.row1Text));
            v.setText2(StringUtil.bytesToString(journalContent.row2Text));
            v.setText3(StringUtil.bytesToString(journalContent.row3Text));
            v.setText4(StringUtil.bytesToString(journalContent.row4Text));
        }
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }
    
    @Override
    protected int getContentLayoutRes() {
        return 2131494886;
    }
    
    @Override
    protected void onContentClick() {
        super.onContentClick();

        if(journalContent != null) {

            switch (journalContent.subtype) {
                case 1:
                    if (journalContent != null && journalContent.notify != null && journalContent.notify.jumptype == 1) {

                        // If the cached list is empty, the report opens in its default state
                        // without searching.
                        List<WwJournal.WorkLogSituationResultItem> list = WorkflowApplyService.getService().GetCachedtWorkLogSituationResultList();

                        if (list.size() > 0) {
                            boolean isFind = false;
                            // Placeholder that the loop replaces on a match; it is used only when
                            // isFind is true.
                            WwJournal.WorkLogSituationResultItem tempItem = new WwJournal.WorkLogSituationResultItem();

                            for (WwJournal.WorkLogSituationResultItem item : list) {
                                // The item id bytes are decoded and compared with the event type
                                // written in decimal. For example, eventType 12 matches an item
                                // whose id decodes to "12". The first match wins.
                                if (StringUtil.bytesToString(item.itemid).equals(String.valueOf(journalContent.notify.eventType))) {
                                    isFind = true;
                                    tempItem = item;
                                    break;
                                }
                            }
                            if (isFind) {
                                LogReportParams initParam = new LogReportParams();
                                initParam.situationItem = tempItem;
                                // The notify start and end times are passed on unchanged. The
                                // daily-report path below scales endtime by 1000 instead.
                                initParam.startTime = journalContent.notify.starttime;
                                initParam.endTime = journalContent.notify.endtime;
                                // The intent is started with the application context and not the
                                // hosting activity.
                                ResourceUtil.startActivity(IWorkLog.get().obtainIntent_LogReportDetailActivity(ResourceUtil.appContext, initParam));
                            } else {
                                LogReportParams initParam = new LogReportParams();
                                initParam.showDefault = true;
                                ResourceUtil.startActivity(IWorkLog.get().obtainIntent_LogReportDetailActivity(ResourceUtil.appContext, initParam));
                            }

                        } else {
                            LogReportParams initParam = new LogReportParams();
                            initParam.showDefault = true;
                            ResourceUtil.startActivity(IWorkLog.get().obtainIntent_LogReportDetailActivity(ResourceUtil.appContext, initParam));
                        }

                        // Reported once for each jumptype-1 tap, whichever of the three screens
                        // opened.
                        SS.report(79500026, "jump_reporter_stats", 1);
                    } else if (journalContent != null && journalContent.notify != null) {

                        // Any subtype-1 notify whose jumptype is not 1 opens the daily report for
                        // its event type, with endtime scaled by 1000.
                        IWorkLog.get().msgClick_dailyReport(journalContent.notify.eventType, journalContent.notify.endtime * 1000L);

                    }

                    break;
                case 2:
                    IWorkLog.get().msgClick_notify(journalContent);
                    break;
                case 3:
                    IWorkLog.get().msgClick_notify(journalContent);
                    break;
            }
        }
    }
    
    @Override
    public int getType() {
        return 80;
    }
}
