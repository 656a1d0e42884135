/*
 * Fills a meeting card's topic, members, time, remarks and address fields, and opens a meeting
 * screen when the card is tapped. bindView must have found the text views before
 * bindConversationItem fills them. Each binding stores the MeetingInfo that later clicks use,
 * registers the view for message-item operation events and starts the highlight animation; a
 * matching event for this screen and message starts it again. openMeetingDetail picks one of four
 * screens based on who created the meeting and whether tmMeetingInfo holds bytes.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.IMeeting;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;
import com.tencent.wework.msg.api.MessageID;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.DateFormatter;
import unnamed.ConversationItem;
import unnamed.Logger;
import unnamed.MeetingCardMessageItem;
import unnamed.MessageItem;
import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.ViewUtils;

public class MessageListMeetingBaseItemView extends MessageListCommonItemView implements TpfEventListener {

    /**
     * Topics registered with the event center at each binding; onTPFEvent acts only on this one.
     */
    private static final String[] TOPICS = {
            "event_topic_message_item_operation"
    };

    TextView topicView;
    TextView subtitleView;
    TextView membersView;
    TextView timeView;
    TextView remarksView;
    TextView addressView;

    /**
     * Set by the latest binding that carried meeting info and read by onContentClick; null until
     * then.
     */
    private RTXReplaceProtocol.MeetingInfo meetingInfo;
    private Context mContext;

    public MessageListMeetingBaseItemView(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * Does nothing for null info. The creator, meaning creatorvid equals the current account's
     * vid, gets a creator screen, and anyone else gets a user screen; each has a voip variant,
     * chosen when tmMeetingInfo has bytes, which are then passed along. Both param types carry the
     * meeting id and both conversation ids.
     */
    public static void openMeetingDetail(Context context, RTXReplaceProtocol.MeetingInfo info, long conversationId, long conversationRemoteId) {
        if (info == null)
            return;
        Intent intent;
        if (info.creatorvid == MK.service(IAccount.class).getCurrentVid()) {
            ViewMeetingByCreatorActivity_Param meetingParms = new ViewMeetingByCreatorActivity_Param();
            meetingParms.conversationId = conversationId;
            meetingParms.conversationRemoteId = conversationRemoteId;
            meetingParms.meetingId = info.meetingid;
            if (!ResourceUtil.isBytesEmpty(info.tmMeetingInfo)) {
                meetingParms.tmMeetingInfo = info.tmMeetingInfo;
                intent = IMeeting.get().obtainIntent_VoipMeetingByCreatorActivity(meetingParms, context);
            } else {
                intent = IMeeting.get().obtainIntent_ViewMeetingByCreatorActivity(meetingParms, context);
            }
        } else {
            ViewMeetingByUserActivity_Param meetingParams = new ViewMeetingByUserActivity_Param();
            meetingParams.meetingId = info.meetingid;
            meetingParams.conversationRemoteId = conversationRemoteId;
            meetingParams.conversationId = conversationId;

            if (!ResourceUtil.isBytesEmpty(info.tmMeetingInfo)) {
                meetingParams.tmMeetingInfo = info.tmMeetingInfo;
                intent = IMeeting.get().obtainIntent_VoipMeetingByUserActivity(meetingParams, context);
            } else {
                intent = IMeeting.get().obtainIntent_ViewMeetingByUserActivity(meetingParams, context);
            }
        }
        ResourceUtil.startActivity(context, intent);
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, final MessageItem messageItem) {

        // Supper设置公共数据
        super.bindConversationItem(conversationItem, messageItem);

        // Any Throwable inside, such as a ClassCastException when the item is not a
        // MeetingCardMessageItem, is caught and ends binding early, which skips event registration
        // and the highlight.
        try {
            RTXReplaceProtocol.WWMeetingCardMsg wwMeetingCardMsg = ((MeetingCardMessageItem) messageItem).getMeetingCardMsg();
            if (wwMeetingCardMsg != null){
                if (wwMeetingCardMsg.info != null){
                    meetingInfo = wwMeetingCardMsg.info;

                    topicView.setText(StringUtil.fromBytes(wwMeetingCardMsg.info.topic));

                    // allmember 1 shows the all-members text; otherwise the names load
                    // asynchronously and the callback sets the text.
                    if (wwMeetingCardMsg.info.allmember == 1){
                        membersView.setText(IMeeting.get().get_group_meeting_create_all_memebers(getContext()));
                    }else {
                        IUserManager.get().getUserByIdWithScene(wwMeetingCardMsg.info.vids, 4, 0L, new IGetUserByIdCallback() {
                            public void onResult(int errorCode, User[] users) {
                                // On an error code or a null array, the members text is left as it
                                // was.
                                if ((errorCode != 0) || (users == null))
                                    return;
                                // One user gives that name; two or more give the first two names
                                // joined by '、'. Both use the total vids.length, so with five vids
                                // whose first users are A and B the format receives "A、B" and 5.
                                if (users.length == 1) {
                                    membersView.setText(ResourceUtil.getString(2131827761, new Object[]{users[0].getDisplayName(), Integer.valueOf(wwMeetingCardMsg.info.vids.length)}));
                                    return;
                                }
                                if (users.length > 1) {
                                    membersView.setText(ResourceUtil.getString(2131827761, new Object[]{users[0].getDisplayName() + "、" + users[1].getDisplayName(), Integer.valueOf(wwMeetingCardMsg.info.vids.length)}));
                                }
                            }
                        });
                    }
                    ViewUtils.setVisible(membersView, false);

                    // Start and end are scaled by 1000 and formatted with the date-plus-time
                    // pattern; startTimeString holds the end time. When both fall on the same day,
                    // the end uses the time-only pattern, giving "<date time>-<time>".
                    String startDateString = DateFormatter.format(ResourceUtil.getString(2131827766) + ResourceUtil.getString(2131827775), Long.valueOf(wwMeetingCardMsg.info.starttime) * 1000L);
                    String startTimeString = DateFormatter.format(ResourceUtil.getString(2131827766) + ResourceUtil.getString(2131827775), Long.valueOf(wwMeetingCardMsg.info.endtime) * 1000L);
                    if (DateFormatter.isSameDay(Long.valueOf(wwMeetingCardMsg.info.starttime) * 1000L, Long.valueOf(wwMeetingCardMsg.info.endtime) * 1000L)) {
                        startDateString = DateFormatter.format(ResourceUtil.getString(2131827766) + ResourceUtil.getString(2131827775), Long.valueOf(wwMeetingCardMsg.info.starttime) * 1000L);
                        startTimeString = DateFormatter.format(ResourceUtil.getString(2131827775), Long.valueOf(wwMeetingCardMsg.info.endtime).longValue() * 1000L);
                    }

                    String timeString = startDateString + "-" + startTimeString;
                    timeView.setText(ResourceUtil.getString(2131827799) + ": " + timeString);
                    // Remarks are hidden when their bytes are empty; otherwise they are shown
                    // through a format string.
                    if (ResourceUtil.isBytesEmpty(wwMeetingCardMsg.info.remarks)) {
                        remarksView.setVisibility(View.GONE);
                    }else {
                        remarksView.setVisibility(View.VISIBLE);
                        remarksView.setText(ResourceUtil.getString(2131829788, new Object[]{StringUtil.fromBytes(wwMeetingCardMsg.info.remarks)}));
                    }

                    // Visibility uses StringUtil.isEmpty, while the fallback below uses
                    // StringUtil.isEmpty. An empty address hides the view, so the fallback text
                    // is set but not shown.
                    ViewUtils.setVisible(addressView, !StringUtil.isEmpty(StringUtil.fromBytes(wwMeetingCardMsg.info.address)));
                    String addressString;
                    if(StringUtil.isEmpty(StringUtil.fromBytes(wwMeetingCardMsg.info.address))){
                        addressString = ResourceUtil.getString(2131827752);
                    }else {
                        addressString = StringUtil.fromBytes(wwMeetingCardMsg.info.address);
                    }
                    addressView.setText(IMeeting.get().get_group_meeting_addr(getContext()) + ": " + addressString);
                }
            }
            // Registers with TOPICS on every successful binding, so operation events reach
            // onTPFEvent.
            ResourceUtil.getEventCenter().register(this, TOPICS);
            this.startHighlightAnimation(true);
        }catch (Throwable ex){}
    }

    @Override
    public void bindView() {
        super.bindView();

        // All six views are looked up inside the view returned by getContentView2.
        topicView = (TextView) getContentView2().findViewById(2131304354);
        subtitleView = (TextView) getContentView2().findViewById(2131304355);
        membersView = (TextView) getContentView2().findViewById(2131301365);
        timeView = (TextView) getContentView2().findViewById(2131301368);
        remarksView = (TextView) getContentView2().findViewById(2131301366);
        addressView = (TextView) getContentView2().findViewById(2131301354);
    }

    @Override
    protected void onContentClick() {

        // Uses the MeetingInfo from the latest binding; when none was stored, openMeetingDetail
        // returns without opening anything.
        openMeetingDetail(mContext, this.meetingInfo, getConversationItem().getLocalId(), getConversationItem().getRemoteId());
    }

    @Override
    public int[] getMoreOperationTypes() {
        return new int[] {109, 108, 105} ;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Starts the highlight again on every layout pass, not only after binding.
        startHighlightAnimation(true);
    }

    /**
     * Acts only on the operation topic, from the screen whose context hash equals hashOfCreator,
     * with code 104 and a MessageID whose remote id equals this view's mRemoteId; it then starts
     * the highlight again.
     */
    @Override
    public void onTPFEvent(String event, int code, int arg1, int hashOfCreator, Object object) {
        if (TextUtils.equals(event, "event_topic_message_item_operation")) {
            // An event raised from a different context carries a different hash and is dropped.
            if (getContext().hashCode() != hashOfCreator) {
                return;
            }

            if (code == 104) {

                Logger.d("MessageListMeetingBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", this.mRemoteId, object);

                if (!(object instanceof MessageID)) {
                    return;
                }
                MessageID mItemID = (MessageID) object;

                if (mItemID.getRemoteId() != this.mRemoteId) {
                    return;
                }

                this.startHighlightAnimation(true);
            }
        }
    }
}
