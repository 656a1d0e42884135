/*
 * Renders an attendance check-in card from a check-in push message. A click leads to that day's
 * record, to the attendance page, or to the app's info page. Binding decodes the message and
 * stores its day start time, its result type and the push-source flag in fields; both the icon
 * choice and the click routing read these fields, so they follow the last successful bind. App id
 * 10011 is used both to check whether the app is open and to look up its info page.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.AppItemData;
import unnamed.ResourceUtil;
import unnamed.RecordParam;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;

public class MessageCommonCheckInItemView extends MessageListBaseItemView {
    /**
     * Day start in seconds, since openAttendanceRecord multiplies it by 1000 to get milliseconds;
     * 0 means there is none, which changes both the icon and the click target.
     */
    private int dayBeginTime;
    /**
     * Copied from the message's autoResultException; how it maps to an icon depends on isKqjPush
     * and dayBeginTime.
     */
    private int checkInType;
    private boolean isKqjPush;

    public MessageCommonCheckInItemView(Context context) {
        super(context);
        // Starting from zero makes a view that never decodes a message behave as having no day
        // start and no special source.
        checkInType = 0;
        dayBeginTime = 0;
        isKqjPush = false;
    }

    public MessageCommonCheckInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkInType = 0;
        dayBeginTime = 0;
        isKqjPush = false;
    }

    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        CommonLeftIconApplyCardMsgView view = (CommonLeftIconApplyCardMsgView) this.getContentView2();
        view.resetView();
        WwRichmessage.CheckinPushMessage checkinPushMessage = null;
        try {
            // On a parse failure the fields keep their previous values and the card stays reset.
            checkinPushMessage = WwRichmessage.CheckinPushMessage.parseFrom(message.getMessage().getInfo().content);
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }

        if (checkinPushMessage != null) {
            dayBeginTime = checkinPushMessage.dayBeginTime;
            checkInType = checkinPushMessage.autoResultException;
            Logger.d("MessageListBaseItemView", new Object[]{"checkinPushMessage", Integer.valueOf(dayBeginTime), Integer.valueOf(checkInType)});
            isKqjPush = checkinPushMessage.iskqjpush;
            view.setLeftIcon(getCheckInIconRes());
            view.setLeftIconVisible(true);
            view.setRow1Text(StringUtil.bytesToString(checkinPushMessage.row1Text));
            view.setRow2Text(StringUtil.bytesToString(checkinPushMessage.row2Text));
            view.setRow3Text(StringUtil.bytesToString(checkinPushMessage.row3Text));
        }
    }

    private int getCheckInIconRes() {
        // For this source, 0 selects one icon and any other value selects the alternative.
        if(isKqjPush){
            if (checkInType == 0) {
                return 2131231238;
            }
            return 2131231237;
        }

        // Without a day start, a neutral icon is used.
        if (dayBeginTime == 0) {
            return 2131236811;

        }

        // Below this threshold, the values 1 and 2 select the two result icons and anything else
        // gets the neutral one; from the threshold on, 0 selects the first icon and every other
        // value the second. For example, type 1 with dayBeginTime 1542470399 gives 2131231238,
        // while the same type with 1542470400 gives 2131231237.
        if (dayBeginTime < 1542470400) {
            if (checkInType == 1) {
                return 2131231238;
            } else if (checkInType == 2) {
                return 2131231237;
            }
            return 2131236811;
        } else {
            if (checkInType == 0) {
                return 2131231238;
            }
            return 2131231237;
        }
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.secondaryLayoutRes;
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
        // This source reports the click even without a day start, but opens the record only when a
        // day start is present.
        if (isKqjPush) {
            SS.reportKeyCountNow(78502610, "chekin_app_auto_done_card_click", 1);
            if (dayBeginTime > 0) {
                openAttendanceRecord();
            }
        } else if (dayBeginTime > 0) {
            SS.reportKeyCountNow(78502610, "chekin_app_auto_done_card_click", 1);
            openAttendanceRecord();
        } else {
            // With no day start, a global flag decides between opening attendance directly and
            // showing the app's info page.
            boolean isOpen = ConversationListFragment.isDefaultAppEnabled;
            if (isOpen) {
                // If the app is not open under its control state, a message dialog is shown
                // instead of launching attendance.
                boolean hasOpen = ISetting$_CC.get().isAppOpenWithControlState(10011);
                if (hasOpen) {
                    SS.reportKeyCount(78502610, "enter_card", 1);
                    AttendanceActivity2_Param attendanceActivity2_param = new AttendanceActivity2_Param();
                    // Marks the launch as coming from a conversation message card, with source
                    // value 2.
                    attendanceActivity2_param.from = 2;
                    attendanceActivity2_param.fromMessageCard = true;
                    attendanceActivity2_param.fromConversation = true;
                    getContext().startActivity(IAttendance$_CC.get().obtainIntent_AttendanceActivity2(getContext(), attendanceActivity2_param));
                } else {
                    DialogUtil.showMessageDialog(getContext(), null, ResourceUtil.getString(2131822292), ResourceUtil.getString(2131823994), null);
                }
            } else {
                AppItemData appItemData = IEnterprise$_CC.get().obtainAppItemData_EnterpriseAppInfoActivity(10011L);
                // Nothing happens if no app item data is found.
                if (appItemData != null) {
                    IEnterprise$_CC.get().open_EnterpriseAppInfoActivity(ResourceUtil.appContext, appItemData);
                }
            }
        }
    }

    private void openAttendanceRecord() {
        RecordParam recordParam = new RecordParam();
        // Widening to long before multiplying avoids int overflow; for example, 1542470400 times
        // 1000 exceeds the int range.
        long dayTimeMs = ((long)dayBeginTime) * 1000;
        // The first three entries of the returned array are read as year, month and day, in that
        // order.
        int[] ymd = DateFormatter.toYearMonthDay(dayTimeMs);
        recordParam.year = ymd[0];
        recordParam.month = ymd[1];
        recordParam.day = ymd[2];
        ResourceUtil.startActivity(IAttendance$_CC.get().obtainIntent_AttendanceRecordActivity(getContext(), recordParam));
    }
}
