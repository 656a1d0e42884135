/*
 * Shows the meetings of one conversation as a list, and opens a meeting's detail screen when a row
 * is tapped. initData reads the launch parameters and calls requestMeetingList, whose callback
 * parses the response and passes each meeting to addMeetingItem. That method looks up the attendee
 * names and then the creator's name in two nested lookups. Only inside the inner callback does it
 * append the row to meetingItems and the meeting to meetingInfos, after which refreshList rebinds
 * the adapter. Both lists are appended together, so a row position also indexes its meeting in
 * meetingInfos, which onItemClick relies on.
 */
package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.primitives.Longs;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.MeetingHistoryActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;
import com.tencent.wework.meeting.api.ViewMeetingByUserActivity_Param;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentViewHolder;
import unnamed.DateFormatter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MeetingHistoryAdapter;
import unnamed.MeetingHistoryItem;
import unnamed.OnAttachmentItemListener;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * Lists the meetings fetched for param.conversationRemoteId. Each meeting becomes a row only after
 * two nested asynchronous user lookups have both returned.
 */
public class MeetingHistoryActivity extends SuperActivity implements OnTopBarButtonClickListener, OnAttachmentItemListener {

    private final String LOG_TAG = "MeetingHistoryActivity";
    private MeetingHistoryActivity_Param param;
    private TopBarView topBar;
    private EmptyViewStub emptyView;

    private MeetingHistoryAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds only the last parsed response; rows are built from its info array.
     */
    private RTXReplaceProtocol.GetMeetingListRsp meetingListRsp;
    /**
     * Rows handed to the adapter; it grows by one entry per completed pair of lookups and is never
     * cleared in this class.
     */
    List<ListItem> meetingItems = new ArrayList<>();
    /**
     * Runs parallel to meetingItems: entry i is the meeting behind row i.
     */
    private final List<RTXReplaceProtocol.MeetingInfo> meetingInfos = new ArrayList<>();

    /**
     * A null param yields an intent that sets only the target class.
     */
    public static Intent newIntent(MeetingHistoryActivity_Param param, Context context){
        Intent intent = new Intent();
        intent.setClass(context, MeetingHistoryActivity.class);
        return param != null ? param.putIntent(intent) : intent;
    }

    /**
     * Turns one meeting into a row asynchronously, adding the row only when both lookups call
     * back; rows therefore appear in the order the lookups finish, which need not be the response
     * order.
     */
    private void addMeetingItem(final RTXReplaceProtocol.MeetingInfo info) {
        final String titleText = StringUtil.nullToEmpty(info.topic);
        final String address = StringUtil.nullToEmpty(info.address);
        // The stored times are seconds, and multiplying by 1000L in long arithmetic gives the
        // milliseconds the formatter takes, e.g. 60 becomes 60000.
        final String startTime = DateFormatter.format("MM月dd日 HH:mm", info.starttime * 1000L);
        final String endTime = DateFormatter.format("MM月dd日 HH:mm", info.endtime * 1000L);
        final String remarks = StringUtil.nullToEmpty(info.remarks);
        final String createTime = DateFormatter.format("MM月dd日 HH:mm", info.createtime * 1000L);
        int tempCount = 0;
        // With allmember == 1 the count is the conversation size minus one for the creator, e.g. 8
        // members gives 7; otherwise it is the number of invited vids.
        if (info.allmember == 1) {
            tempCount = IMsg$_CC.get().getMemberNumber() - 1;
        } else {
            tempCount = info.vids.length;
        }

        // The creator is filtered out so the lookup covers attendees only; userIds is used only in
        // the allmember case.
        final List<WwConversation.ConvMember> members =
                IMsg$_CC.get().getConversationMembers();
        List<Long> userIds = new ArrayList<>();
        //排除创建者
        for (WwConversation.ConvMember member : members) {
            if (member.userRemoteId != info.creatorvid) {
                userIds.add(member.userRemoteId);
            }
        }
        // Copied into a final local so the anonymous callback can capture it.
        final int memberCount = tempCount;
        // Looks up the attendees: the member IDs without the creator when everyone is invited,
        // otherwise info.vids.
        IUserManager$_CC.get().getUserByIdWithScene(info.allmember == 1 ?
                        Longs.toArray(userIds) : info.vids,
                4,0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int ret, User[] users) {

                        // Stays empty when users is null or has no entries.
                        String attendeeText = "";
                        if(users!=null){
                            // With two or more users, the first two display names joined by a
                            // comma fill the format string together with memberCount; a single
                            // user fills it with that one name.
                            if(users.length>1){
                                attendeeText = ResourceUtil.getString(2131827761,new Object[]{users[0].getDisplayName()+","+users[1].getDisplayName(),memberCount});
                            }else if(users.length==1){
                                attendeeText = ResourceUtil.getString(2131827761,new Object[]{users[0].getDisplayName(),memberCount});
                            }
                            // Replaces the name-based text with a fixed string when the returned
                            // user count equals the conversation size minus one, e.g. 4 users in a
                            // 5-member conversation.
                            if(users.length == IMsg$_CC.get().getMemberNumber()-1){
                                attendeeText = ResourceUtil.getString(2131827756);
                            }
                        }
                        final String finalAttendeeText = attendeeText;
                        // The creator lookup starts only after the attendee lookup returns, so the
                        // row can carry both texts.
                        IUserManager$_CC.get().getUserByIdWithScene(info.creatorvid,
                                4,0L, new IGetUserCallback() {
                            @Override
                            public void onResult(int ret, User user) {
                                // A missing creator gives an empty creator name rather than
                                // skipping the row.
                                MeetingHistoryItem item = new MeetingHistoryItem(titleText, startTime + "~" + endTime, address, remarks, finalAttendeeText,
                                        user == null ? "" : user.getDisplayName(), createTime);
                                // Both lists are appended in the same step so their positions stay
                                // aligned for onItemClick.
                                meetingItems.add(item);
                                meetingInfos.add(info);
                                refreshList();
                            }
                        });
                    }
                });
    }

    /**
     * Rebinds the whole list on every call, then shows either the list or the empty view depending
     * on whether any row exists.
     */
    private void refreshList() {
        adapter.bindData(meetingItems);
        adapter.notifyDataSetChanged();
        if (meetingItems != null && meetingItems.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the list from the start (lastmeetingid 0) for the conversation in param. On a
     * nonzero error code, null bytes or a parse failure, nothing is added and the list is not
     * refreshed.
     */
    private void requestMeetingList() {
        RTXReplaceProtocol.GetMeetingListReq req = new RTXReplaceProtocol.GetMeetingListReq();
        req.lastmeetingid = 0;
        RtxRplcService.getService().GetMeetInviteList(param.conversationRemoteId, req, new ICommonResponseCallback() {
            @Override
            public void onResult(int localErrorCode, int svrErrorCode, byte[] bytes) {
                Logger.info(LOG_TAG, "localErrorCode:", localErrorCode, "svrErrorCode:", svrErrorCode);
                if (localErrorCode == 0 && svrErrorCode == 0 && bytes != null) {
                    try {
                        meetingListRsp = RTXReplaceProtocol.GetMeetingListRsp.parseFrom(bytes);
                        if (meetingListRsp != null) {
                            // Each meeting starts its own lookup chain, and the loop does not wait
                            // for any of them.
                            for (int j=0;j<meetingListRsp.info.length;j++) {
                                addMeetingItem(meetingListRsp.info[j]);
                            }
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.error(LOG_TAG, e.getMessage());
                    }
                }
            }
        });
    }

    private void doBack() {
        finish();
    }

    private void initTopBar() {
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, 2131827777);
        topBar.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = (TopBarView) this.findViewById(R.id.top_bar);
        mRecyclerView = findViewById(2131300982);
        // The recycler needs a layout manager before it can show any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = (EmptyViewStub) this.findViewById(R.id.empty_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // requestMeetingList below reads param.conversationRemoteId, so param has to be set before
        // that call.
        this.param = MeetingHistoryActivity_Param.parseFromIntent(getIntent());
        // The adapter and its listener are set before the request so that refreshList, reached
        // from the callbacks, finds a non-null adapter; mRecyclerView must already be bound by
        // bindView.
        adapter = new MeetingHistoryAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
        requestMeetingList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131493152);

        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        this.emptyView.setType(EmptyViewStub.TYPE_DEFAULT);
        this.emptyView.getConfig()
                .setIconRes(EmptyViewStub.ATTR_ICON, 2131234748)
                .setTextRes(EmptyViewStub.ATTR_TEXT, 2131827774);
    }

    /**
     * Only button 1, the one set with an icon in initTopBar, goes back; other ids are ignored.
     */
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        if (buttonId == 1) {
            this.doBack();
        }
    }

    @Override
    public void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        // A detail screen opens only for item view type 0 when the tap lands on the main row
        // layout.
        if (itemViewType == 0) {
            int id = itemView.getId();
            switch (id) {
                case R.id.v_mt_history_main_layout:
                    if (this.param != null) {
                        Intent intent = null;
                        // Meetings created by the current account open the creator screen and all
                        // others open the user screen; both receive the same conversation IDs and
                        // meeting ID.
                        if (this.meetingInfos.get(position).creatorvid == MK.service(IAccount.class).getCurrentVid()) {
                            ViewMeetingByCreatorActivity_Param viewMeetingByCreatorActivity_Param = new ViewMeetingByCreatorActivity_Param();
                            viewMeetingByCreatorActivity_Param.conversationId = this.param.conversationId;
                            viewMeetingByCreatorActivity_Param.conversationRemoteId = this.param.conversationRemoteId;
                            viewMeetingByCreatorActivity_Param.meetingId = this.meetingInfos.get(position).meetingid;
                            intent = ViewMeetingByCreatorActivity.createIntent(viewMeetingByCreatorActivity_Param, this);
                        } else {
                            ViewMeetingByUserActivity_Param viewMeetingByUserActivity_Param = new ViewMeetingByUserActivity_Param();
                            viewMeetingByUserActivity_Param.conversationId = this.param.conversationId;
                            viewMeetingByUserActivity_Param.conversationRemoteId = this.param.conversationRemoteId;
                            viewMeetingByUserActivity_Param.meetingId = this.meetingInfos.get(position).meetingid;
                            intent = ViewMeetingByUserActivity.createIntent(viewMeetingByUserActivity_Param, this);
                        }
                        ResourceUtil.startActivity(this, intent);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Returns false so long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        return false;
    }
}
