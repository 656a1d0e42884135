/*
 * Shows an attendance check-in push message as a card in the message list and decides what a tap
 * opens. bindConversationItem fills the card from the CheckinPushMessage and copies its
 * dayBeginTime into a field, and onClick reads that field later. onClick reports a statistic,
 * builds an AttendanceActivity2_Param for that day, and checks whether the current user is an
 * enterprise admin, creator or sub-admin, or has the reporter flag in the cached manage info. If
 * none of these holds, it refreshes the manage info from the service and decides in the callback.
 * handleSummaryClick then opens the admin month report for type 1000000 messages, opens the
 * attendance activity for other messages, or shows a dialog to users who have none of these
 * rights.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

/**
 * 消息列表中的考勤消息
 */
public class MessageCommonCheckInSummaryItemView extends MessageListBaseItemView {
    /**
     * Day start in seconds, copied from the bound message; it is multiplied by 1000 wherever
     * milliseconds are needed. While it stays 0, onClick does nothing after reporting its
     * statistic.
     */
    private int dayBeginTime = 0;//函数用，点击的日期
    
    public MessageCommonCheckInSummaryItemView(Context context) {
        super(context);
    }

    /**
     * Called with the final reporter flag, either straight from onClick or from the manage-info
     * refresh callback. The message content is read again here because param only carries the day.
     */
    private void handleSummaryClick(boolean isBeingReporter, AttendanceActivity2_Param param) {
        Logger.v("MessageCommonCheckInSummaryItemView", "MessageListAttendanceSummaryItemView.onClick dayBeginTime: ", StringUtil.formatTime(dayBeginTime * 1000L)
                ,"isCurrentUserEnterpriseAdmin", MK.service(IAccount.class).isCurrentUserEnterpriseAdmin(),
                "isCurrentUserEnterpriseCreator",MK.service(IAccount.class).isCurrentUserEnterpriseCreator(),
                "isCurrentUserEnterpriseSubAdmin",MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin(),
                "isBeingReporter", isBeingReporter);
        // The three account checks are asked again because on the callback path only
        // isBeingReporter is new. Any one of the four conditions is enough to open a screen.
        if ((MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() || MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin() || isBeingReporter)) {
            WwRichmessage.CheckinPushMessage notifyContent = null;
            // If the cast fails, the exception is swallowed and notifyContent stays null.
            // isMonthReportMessage treats null as not a month message, so the else branch opens
            // the day view.
            try {
                notifyContent = (WwRichmessage.CheckinPushMessage) getMessageItem().getMessageContent();
                // Guards only the log line: if notifyContent is null, reading type throws, and
                // this catch drops just the log.
                try {
                    StringBuilder builder = new StringBuilder();
                    builder.append("notifyContent.type:");
                    builder.append(notifyContent.type);
                    Logger.v("MessageCommonCheckInSummaryItemView", new Object[] { builder.toString()});
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            if (isMonthReportMessage(notifyContent)) {
                // The message's day start is turned into milliseconds, and the two values from
                // getYearMonth are passed in order to the month report activity.
                int[] date = DateFormatter.getYearMonth(notifyContent.dayBeginTime * 1000l);
                StringBuilder builder = new StringBuilder();
                builder.append("gotoMonthReport,time:");
                builder.append(notifyContent.dayBeginTime);
                Logger.v("MessageCommonCheckInSummaryItemView", new Object[] { builder.toString() });
                IAttendance.get().startAttendanceAdminMonthReportActivity(getActivity(), date[0], date[1]);
                //考勤助手-消息会话页-点击查看月报数
                SS.report(78502610, "checkin_app_office_month_report_click", 1);
            } else {
                // The intent carries param, so the attendance activity opens with showDayDetail
                // set for the clicked day.
                Intent intent = IAttendance.get().obtainIntent_AttendanceActivity2(getActivity(), param);
                ResourceUtil.startActivity(intent);
            }
        } else {
            // Users without rights see a dialog built from two string resources. Its listener does
            // nothing, so closing the dialog leaves the user on the list.
            DialogUtil.showDialog(getActivity(), ResourceUtil.getString(2131822299), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            });
        }
    }
    
    private boolean isMonthReportMessage(WwRichmessage.CheckinPushMessage notifyContent) {
        // Null-safe: a missing or wrongly typed message content counts as not a month message.
        boolean  isMonthMessage = (notifyContent != null && notifyContent.type == 1000000);
        return isMonthMessage;
    }

    /**
     * Uses the same type test as the click path, so the icon and the screen a tap opens always
     * agree.
     */
    private int getIconResId() {
        WwRichmessage.CheckinPushMessage notifyContent = null;
        try {
            notifyContent = (WwRichmessage.CheckinPushMessage) getMessageItem().getMessageContent();
        } catch (Exception e) {
        }
        if (isMonthReportMessage(notifyContent)) {
            return 2131231194;
        }
        return 2131231168;
    }


    @Override
    public void bindConversationItem(ConversationItem conversation,
                                     MessageItem message) {
        super.bindConversationItem(conversation, message);
        
        // The cast assumes the content layout inflates a CommonLeftIconApplyCardMsgView.
        // resetContent runs before the null check, so a message without check-in content shows an
        // empty card and not text from an earlier bind.
        final CommonLeftIconApplyCardMsgView v = (CommonLeftIconApplyCardMsgView) getContentView2();
        v.resetContent();

        WwRichmessage.CheckinPushMessage notifyContent = null;
        try {
            notifyContent = (WwRichmessage.CheckinPushMessage) message.getMessageContent();
        } catch (Exception e) {
        }
        if (notifyContent != null) {
            dayBeginTime = notifyContent.dayBeginTime;
            v.setLeftIcon(getIconResId());
            v.setLeftIconVisible(true);
            // new String(byte[]) decodes with the platform default charset.
            v.setText1(new String(notifyContent.row1Text));
            v.setText2(new String(notifyContent.title));
            v.setText3(new String(notifyContent.text));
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
    public int getType() {
        return 81;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Logger.t("MessageCommonCheckInSummaryItemView", "onClick day time", dayBeginTime);

        // contentType comes from the base class. Only 55 and 71 report a statistic, each under its
        // own key; other values skip reporting but the click still goes on.
        if (contentType == 55) {
            // 考勤助手-消息会话页-点击户外打卡日报
            SS.report(78502610, "chekin_app_outdoor_report_click", 1);
        } else if (contentType == 71) {
            // 考勤助手-消息会话页-点击打卡日报
            SS.report(78502610, "chekin_app_office_report_click", 1);
        }
        // A day start of 0 or less means there is no day to open, so the tap ends here.
        if (dayBeginTime > 0) {
            final AttendanceActivity2_Param param = new AttendanceActivity2_Param();
            // Opens the attendance activity for one day without refreshing or starting a check-in.
            param.from = 2;
            param.needRefresh = false;
            param.needCheckIn = false;
            param.showDayDetail = true;
            param.dayBeginTime = dayBeginTime;
            boolean isBeingReporter = false;
            // Manage info can be null before it has been fetched; in that case the reporter flag
            // stays false.
            if (AttendanceService.getManageInfo() != null) {
                isBeingReporter = AttendanceService.getManageInfo().isBeingReporter;
            }
            // The service is asked only when none of the four rights holds locally, because the
            // cached reporter flag may be stale. The return stops handleSummaryClick from running
            // now and again in the callback.
            if (!isBeingReporter && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && !MK.service(IAccount.class).isCurrentUserEnterpriseCreator() && !MK.service(IAccount.class).isCurrentUserEnterpriseSubAdmin()) {
                Logger.v("MessageListBaseItemView", new Object[] { "isBeingReporter = false,RefreshManagerInfo" });
                AttendanceService.getService().RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
                    // err and flag are only logged; the decision reads the manage info cached
                    // after the refresh, and a null value counts as not a reporter.
                    public void onResult(int err, int flag, byte[] text) {
                        WwAttendance.ManageInfo manageInfo = AttendanceService.getManageInfo();
                        StringBuilder builder = new StringBuilder();
                        builder.append("RefreshManagerInfo,err:");
                        builder.append(err);
                        builder.append(",isnull=");
                        builder.append(manageInfo != null);
                        Logger.v("MessageListBaseItemView", new Object[] { builder.toString() });
                        if (manageInfo != null) {
                            handleSummaryClick(manageInfo.isBeingReporter, param);
                        } else {
                            handleSummaryClick(false, param);
                        }
                    }
                });
                return;
            }
            // At least one right already holds, so no refresh is needed.
            handleSummaryClick(isBeingReporter, param);
            
        } 
    }

    public MessageCommonCheckInSummaryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
