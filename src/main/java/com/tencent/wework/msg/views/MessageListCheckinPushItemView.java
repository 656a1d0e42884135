/*
 * Renders a check-in push message in the conversation list and opens attendance when it is tapped.
 * The value from getContentLayoutRes decides two things: the outer layout chosen in getLayoutRes,
 * and which branch bindConversationItem takes. One branch fills a title and content text pair from
 * the message; the other fills a card view with a fixed icon, title, text and button. onClick
 * starts the attendance screen only when the default app is enabled and app 10011 is open. If the
 * default app is enabled but app 10011 is not open, it shows an alert; if the default app is
 * disabled, it opens the app info page.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonLeftIconApplyCardMsgView;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListCheckinPushItemView extends MessageListBaseItemView
        implements OnClickListener {
    /**
     * Both text views are set only by the text-layout branch of bindConversationItem and stay null
     * otherwise.
     */
    TextView titleView;
    TextView contentView;

    public MessageListCheckinPushItemView(Context context) {
        super(context);
    }

    public MessageListCheckinPushItemView(Context context,
                                          AttributeSet attribute) {
        super(context, attribute);
    }

    @Override
    protected int getLayoutRes() {
        int contentLayoutRes = getContentLayoutRes();
        // Each known content layout maps to an outer layout, and any other value falls back to the
        // base one. Since getContentLayoutRes returns the first constant, this class itself takes
        // the base layout unless a subclass overrides it.
        if (contentLayoutRes == 2131494880) {
            return ViewIds.baseLayoutRes;
        } else if (contentLayoutRes == 2131494886) {
            return ViewIds.secondaryLayoutRes;
        }

        return ViewIds.baseLayoutRes;
    }

    @Override
    protected boolean isRightMouseEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494880;
    }

    @Override
    public int getType() {
        return 26;
    }

    @Override
    public void bindConversationItem(ConversationItem convItem,
                                     MessageItem msgItem) {
        super.bindConversationItem(convItem, msgItem);

        int contentLayoutRes = getContentLayoutRes();
        // The text views are looked up again on every bind, so they are valid only after a bind
        // that used this layout.
        if (contentLayoutRes == 2131494880) {
            titleView = (TextView) findViewById(R.id.ctl_message_item_txt_title);
            contentView = (TextView) findViewById(R.id.ctl_message_item_content);

            // The text does not auto-link or take taps itself; the container below carries the
            // click and long-click listeners for the whole row.
            contentView.setAutoLinkMask(0);
            contentView.setClickable(false);

            getContentView2().setOnClickListener(this);
            getContentView2().setOnLongClickListener(this);

            titleView.setText(msgItem.getTitle());
            contentView.setText(msgItem.getContent());
        } else if (contentLayoutRes == 2131494886) {
            // In the card branch the content view itself is the card, so it is cast rather than
            // searched, and resetViews clears it before the fixed values are set.
            CommonLeftIconApplyCardMsgView cardView = (CommonLeftIconApplyCardMsgView) getContentView2();

            cardView.resetViews();
            cardView.setIconResource(2131230913);
            cardView.setTitle("打卡提醒");
            cardView.setContent("09:00 上班打卡 09:00 ");
            cardView.setButtonText("立即打卡 ");
            cardView.setButtonVisible(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, before the attendance checks.
        super.onClick(v);

        if (ConversationListFragment.isDefaultAppEnabled) {
            if (ISetting.get().isAppOpenWithControlState(10011)) {
                SS.report(78502610, "enter_card", 1);

                // The param fields are set before the intent is obtained, because the intent is
                // built from this param.
                AttendanceActivity2_Param param = new AttendanceActivity2_Param();
                param.from = 2;
                param.fromPush = true;
                param.directCheckIn = true;
                getContext().startActivity(IAttendance.get().obtainIntent_AttendanceActivity2(getContext(), param));
            } else {
                DialogUtil.showAlert(getContext(), null,
                        ResourceUtil.getString(2131822292),
                        ResourceUtil.getString(2131823994), null);
            }
        } else {
            // Any Throwable from opening the info page is caught and ignored, so the click never
            // propagates an error from this path.
            try {
                IEnterprise.get().open_EnterpriseAppInfoActivity(
                        ResourceUtil.appContext,
                        IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(
                                10011L));
            } catch (Throwable e) {
            }
        }
    }

}
