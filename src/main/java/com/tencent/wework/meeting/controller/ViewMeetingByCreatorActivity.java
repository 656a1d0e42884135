/*
 * Shows a meeting invitation to its creator and lets them forward or cancel it. Meeting data is
 * read first from MeetingCache and then, when the current user is in the conversation, from a
 * server request whose reply is cached and drawn again. Each load runs buildSummary for the header
 * row and buildMemberGroups, which resolves names through chained user lookups and ends in
 * buildList. buildList turns the PageData source lists into the rows the adapter shows: answer
 * groups or undecided attendees, depending on showByVid. Item clicks flip that flag, open member
 * or contact screens and rebuild the list, while the top bar's more menu leads to the forward and
 * cancel confirmations.
 */
package com.tencent.wework.meeting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.ViewMeetingByCreatorActivity_Param;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.MeetingCache;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.AttachmentViewHolder;
import unnamed.OnAttachmentItemListener;
import unnamed.MeetingInfoItem;
import unnamed.EmptyItem;
import unnamed.MemberGroupItem;
import unnamed.MeetingSummaryItem;
import unnamed.AttendeeItem;
import unnamed.MeetingListAdapter;

/**
 * Serves as its own top bar listener and as the adapter's item listener, so both button taps and
 * row taps end in methods of this class.
 */
public class ViewMeetingByCreatorActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {

    private final String LOG_TAG = "ViewMeetingByCreatorActivity";

    /**
     * Parsed from the launching intent in initData. It supplies the meeting id for the cache and
     * for requests, and the conversation ids.
     */
    protected ViewMeetingByCreatorActivity_Param param;
    /**
     * Latest meeting reply, from the cache or the server. It is null until one is found, and
     * refresh does nothing while it is null.
     */
    protected RTXReplaceProtocol.GetMeetingInfoRsp meetingInfo;
    /**
     * Passed unchanged into each MeetingInfoItem; nothing in this class changes it from 0.
     */
    protected int meetingRole = 0;

    private TopBarView topBar;
    private RecyclerView mRecyclerView;
    private TextView deleteButton;
    private TextView forwardButton;
    private RelativeLayout contentLayout;

    protected MeetingListAdapter listAdapter;
    /**
     * Source lists for the rows, plus items, the list the adapter actually shows.
     */
    protected PageData pageData;

    /**
     * False lists the answer groups; true lists undecided attendees one per row. Only the summary
     * row's two anchors in onItemClick change it.
     */
    private boolean showByVid;

    /**
     * A null param yields a bare intent aimed at this class. Otherwise the intent returned by
     * putIntent replaces the one built here.
     */
    public static Intent createIntent(ViewMeetingByCreatorActivity_Param viewMeetingByCreatorActivity_Param, Context context) {
        Intent result = new Intent();
        result.setClass(context, ViewMeetingByCreatorActivity.class);
        if (viewMeetingByCreatorActivity_Param != null) {
            result = viewMeetingByCreatorActivity_Param.putIntent(result);
        }
        return result;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so null is returned instead of a view.
        setContentView(2131493154);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.topBar = (TopBarView) this.findViewById(2131304701);
        this.mRecyclerView = (RecyclerView) this.findViewById(2131300982);
        // initData attaches the adapter to this same RecyclerView, so it relies on bindView having
        // found it first.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.deleteButton = (TextView) this.findViewById(2131297534);
        this.forwardButton = (TextView) this.findViewById(2131303075);
        this.contentLayout = (RelativeLayout) this.findViewById(2131297222);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // Everything later reads meeting and conversation ids from this parsed param.
        this.param = ViewMeetingByCreatorActivity_Param.parseFromIntent(this.getIntent());

        listAdapter = new MeetingListAdapter();
        mRecyclerView.setAdapter(listAdapter);
        // With this activity as listener, row taps reach onItemClick and onItemLongClick.
        listAdapter.setListener(this);
        // pageData must exist before loadData, because a cached reply leads straight into
        // buildSummary and buildMemberGroups, which fill it.
        pageData = new PageData();
        loadData();
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForwardDialog();
            }
        });
    }

    private void initTopBar() {
        // Slots 1 and 8 are the ones onTopBarViewButtonClicked answers, as back and the more menu.
        // buildSummary later resets slot 8 according to meeting status.
        topBar.setButton(1, 2131236417, 0);
        topBar.setButton(2, 0, 2131827781);
        topBar.setButton(8, 2131236441, 0);
        topBar.setOnButtonClickedListener(this);
    }

    protected void loadData() {
        loadMeetingInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads param, which must already have been parsed by initData when this line runs.
        Logger.info(LOG_TAG, "conversationId", param.conversationId);
    }

    protected void refresh() {
        if (meetingInfo == null) {
            return;
        }
        // buildSummary goes first because buildList, reached at the end of buildMemberGroups,
        // reads infoItems.get(0), which only buildSummary fills.
        buildSummary();
        buildMemberGroups();
    }

    private boolean isInConversation() {
        // Selects the conversation in IMsg before asking for the current user in it.
        // getMemberNumber and getConversationMembers in buildMemberGroups also take no
        // conversation argument.
        IMsg.get().setConversation(param.conversationId);

        // True only when the current account's vid is found among the conversation's users.
        return IMsg.get().getConversationUserById(MK.service(IAccount.class).getVid()) != null;
    }

    private void showForwardDialog() {
        DialogUtil.show(
                this,
                null,
                ResourceUtil.getString(2131827797),
                ResourceUtil.getString(2131824061),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Without meeting info, the positive button returns early, so
                                // nothing is sent and the screen stays open.
                                if (meetingInfo == null || meetingInfo.info == null) {
                                    return;
                                }

                                sendMeetingMessage();

                                // After the message is sent, the viewer closes itself.
                                ViewMeetingByCreatorActivity.this.finish();
                                break;
                        }
                    }
                }
        );
    }

    private void showDeleteDialog() {
        DialogUtil.show(
                this,
                null,
                ResourceUtil.getString(2131827755),
                ResourceUtil.getString(2131827790),
                ResourceUtil.getString(2131827787),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                // Confirming starts the cancel request; its result is handled in
                                // cancelMeeting's callback, not here.
                                cancelMeeting();
                                break;
                        }
                    }
                }
        );
    }

    private void refreshList() {
        // Rebinds the whole list and redraws every row, since buildList may change any row count.
        listAdapter.bindData(pageData.items);
        listAdapter.notifyDataSetChanged();
    }

    private void buildList() {
        // Rebuilt from scratch on each call. Row 0 is the info item and row 1 the summary item,
        // which is why cancelMeeting edits items.get(0) and onItemClick indexes rows by position.
        // Both get(0) calls need buildSummary and buildMemberGroups to have filled those lists
        // first.
        pageData.items.clear();
        pageData.items.add(pageData.infoItems.get(0));
        pageData.items.add(pageData.summaryItems.get(0));


        // Only the first group with each title becomes a row. If two runs of buildMemberGroups
        // (from the cached reply and then the server reply) both add to memberGroups, groups
        // titled A, B, C, A give rows A, B, C.
        if (!showByVid) {
            Set set = new HashSet();
            for (int i = 0; i < pageData.memberGroups.size(); i++) {
                Logger.info("devtag", i + ":" + pageData.memberGroups.get(i).getTitle());
                if (!set.contains(pageData.memberGroups.get(i).getTitle())) {
                    pageData.items.add(pageData.memberGroups.get(i));
                    set.add(pageData.memberGroups.get(i).getTitle());
                }
            }
        } else {
            // Attendees are deduplicated the same way, by vid. Vids 7, 8, 7 give two rows.
            Set set = new HashSet();
            for (int i = 0; i < pageData.attendees.size(); i++) {
                Logger.info("devtag", i + ":" + pageData.attendees.get(i).getVid());
                if (!set.contains(pageData.attendees.get(i).getVid())) {
                    pageData.items.add(pageData.attendees.get(i));
                    set.add(pageData.attendees.get(i).getVid());
                }
            }
            // The placeholder row appears only in attendee mode, when no attendee row exists and
            // buildMemberGroups recorded an EmptyItem.
            if (pageData.attendees.size() == 0 && pageData.emptyItems.size() != 0) {
                pageData.items.add(pageData.emptyItems.get(0));
            }
        }
        refreshList();
    }

    private void buildSummary() {
        pageData.infoItems.clear();
        String title = StringUtil.asString(meetingInfo.info.topic);
        // Yields empty text when the address is empty, so placeText below can test one value.
        String place = StringUtil.isEmpty(StringUtil.asString(meetingInfo.info.address)) ? "" : StringUtil.asString(meetingInfo.info.address);
        String memo = StringUtil.asString(meetingInfo.info.remarks);
        boolean cancelled = false;
        boolean ended = false;
        // Status 5 is the value cancelMeeting sends, and status 6 marks an ended meeting. Slot 8
        // gets zero resources for cancelled or ended meetings, or when the user is not in the
        // conversation. It keeps its icon only for other meetings the user belongs to.
        if (meetingInfo.status == 5) {
            cancelled = true;
            topBar.setButton(8, 0, 0);
        } else if (meetingInfo.status == 6) {
            ended = true;
            topBar.setButton(8, 0, 0);
        } else if (!isInConversation()) {
            topBar.setButton(8, 0, 0);
        } else {
            topBar.setButton(8, 2131236441, 0);
        }

        // A label, a full-width colon and the place; with no place the line is left empty rather
        // than showing a bare label.
        String placeText = StringUtil.isEmpty(place) ? "" : ResourceUtil.getString(2131827751) + "：" + place;
        // infoItems was cleared above, so each call leaves exactly one header item for buildList
        // to read.
        pageData.infoItems.add(new MeetingInfoItem(
                title,
                ResourceUtil.getString(2131827799) + "：" + formatTime(meetingInfo),
                placeText,
                memo,
                cancelled,
                ended,
                meetingRole
        ));
    }

    private void buildMemberGroups() {
        // Leaves the previous groups in place when the reply lacks member status.
        if (meetingInfo == null || meetingInfo.memsatus == null) return;

        pageData.memberGroups.clear();
        pageData.attendees.clear();

        final int refuseCount = meetingInfo.memsatus.refusevids.length;
        final int attendCount = meetingInfo.memsatus.attendvids.length;
        final int tbdCount = meetingInfo.memsatus.tbdvids.length;
        final int totalCount;
        // allmember 1 invites the whole conversation, so the total is the member count minus one:
        // a conversation of 10 gives 9. Otherwise it is the number of listed invitees.
        if (meetingInfo.info.allmember == 1) {
            totalCount = IMsg.get().getMemberNumber() - 1;
        } else {
            totalCount = meetingInfo.info.vids.length;
        }

        // Filled by the first lookup's callback and captured by it, which is why it is final.
        final StringBuilder attendNames = new StringBuilder();
        // The three lookups are chained so that groups always land in memberGroups as attend, tbd,
        // refuse. The summary and the list are built only in the
        // innermost callback, once all three groups exist.
        IUserManager.get().getUserByIdWithScene(meetingInfo.memsatus.attendvids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                // Display names are joined with 、 and no separator follows the last, so three
                // users give "A、B、C".
                for (int i = 0; i < users.length; i++) {
                    attendNames.append(users[i].getDisplayName());
                    if (i != users.length - 1) {
                        attendNames.append("、");
                    }
                }

                // The group carries both its own count and the shared total. setVids keeps the
                // vids so a tap can open the member list.
                MemberGroupItem attendGroup = new MemberGroupItem(
                        ResourceUtil.getString(2131827792),
                        attendNames.toString(),
                        attendCount,
                        totalCount
                );
                attendGroup.setVids(meetingInfo.memsatus.attendvids);
                pageData.memberGroups.add(attendGroup);

                final StringBuilder tbdNames = new StringBuilder();
                // Started only from inside the attend callback, so the tbd group is added after
                // the attend group.
                IUserManager.get().getUserByIdWithScene(meetingInfo.memsatus.tbdvids, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        for (int i = 0; i < users.length; i++) {
                            tbdNames.append(users[i].getDisplayName());
                            if (i != users.length - 1) {
                                tbdNames.append("、");
                            }
                        }

                        MemberGroupItem tbdGroup = new MemberGroupItem(
                                ResourceUtil.getString(2131827794),
                                tbdNames.toString(),
                                tbdCount,
                                totalCount
                        );
                        tbdGroup.setVids(meetingInfo.memsatus.tbdvids);
                        pageData.memberGroups.add(tbdGroup);

                        final StringBuilder refuseNames = new StringBuilder();
                        // Started only from inside the tbd callback, so the refuse group is added
                        // last.
                        IUserManager.get().getUserByIdWithScene(meetingInfo.memsatus.refusevids, 4, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errCode, User[] users) {
                                for (int i = 0; i < users.length; i++) {
                                    refuseNames.append(users[i].getDisplayName());
                                    if (i != users.length - 1) {
                                        refuseNames.append("、");
                                    }
                                }

                                MemberGroupItem refuseGroup = new MemberGroupItem(
                                        ResourceUtil.getString(2131827793),
                                        refuseNames.toString(),
                                        refuseCount,
                                        totalCount
                                );
                                refuseGroup.setVids(meetingInfo.memsatus.refusevids);
                                pageData.memberGroups.add(refuseGroup);

                                // Starts as the server's undecided list; when the whole
                                // conversation is invited, it is recomputed from the conversation
                                // below.
                                long[] undecidedVids = meetingInfo.memsatus.undecidedvids;

                                if (meetingInfo.info.allmember == 1) {
                                    // everyone in the conversation except the current user, minus those who already answered
                                    List<WwConversation.ConvMember> convMembers = IMsg.get().getConversationMembers();
                                    List<Long> memberVids = new ArrayList<>();

                                    for (WwConversation.ConvMember conversationMember : convMembers) {
                                        // The current user is compared by remote id and left out,
                                        // matching the minus one in totalCount.
                                        if (conversationMember.userRemoteId != MK.service(IAccount.class).getLoginUser().getRemoteId()) {
                                            memberVids.add(conversationMember.userRemoteId);
                                        }
                                    }

                                    // Thanks to the break, each answered vid removes at most one
                                    // matching member entry. With members B, C, D left after
                                    // dropping the current user, attend [B] and refuse [D] leave
                                    // [C] once tbd is also removed.
                                    for (int i = 0; i < meetingInfo.memsatus.attendvids.length; i++) {
                                        for(Iterator<Long> it = memberVids.iterator(); it.hasNext();) {
                                            if (it.next().longValue() == meetingInfo.memsatus.attendvids[i]) {
                                                it.remove();
                                                break;
                                            }
                                        }

                                    }

                                    for (int i = 0; i < meetingInfo.memsatus.tbdvids.length; i++) {
                                        for(Iterator<Long> it = memberVids.iterator(); it.hasNext();) {
                                            if (it.next().longValue() == meetingInfo.memsatus.tbdvids[i]) {
                                                it.remove();
                                                break;
                                            }
                                        }
                                    }

                                    for (int i = 0; i < meetingInfo.memsatus.refusevids.length; i++) {
                                        for(Iterator<Long> it = memberVids.iterator(); it.hasNext();) {
                                            if (it.next().longValue() == meetingInfo.memsatus.refusevids[i]) {
                                                it.remove();
                                                break;
                                            }
                                        }
                                    }


                                    // The remaining members become the undecided array used for
                                    // the attendee rows and the summary count.
                                    undecidedVids = Longs.toArray(memberVids);
                                }

                                // One lookup per undecided vid. A lookup with a nonzero errCode or
                                // a null user adds no row, so attendees can hold fewer entries
                                // than undecidedVids.length, while the summary count uses the
                                // length.
                                for (int i = 0; i < undecidedVids.length; i++) {
                                    IUserManager.get().getUserByIdWithScene(undecidedVids[i], 4, 0L, new IGetUserCallback() {
                                        @Override
                                        public void onResult(int errCode, User user) {
                                            if (errCode == 0 && user != null) {
                                                AttendeeItem attendee = new AttendeeItem(user.getRTXAvatarUrl(), user.getDisplayName());
                                                attendee.setVid(user.getRemoteId());
                                                pageData.attendees.add(attendee);
                                            }
                                        }
                                    });
                                }

                                // The replied figure is the sum of the three answer counts: 3
                                // attending, 1 tbd and 2 refused show 6. The undecided figure is
                                // the array length.
                                pageData.summaryItems.clear();
                                pageData.summaryItems.add(new MeetingSummaryItem(
                                        ResourceUtil.getString(2131827795, refuseCount + attendCount + tbdCount),
                                        ResourceUtil.getString(2131827800, undecidedVids.length),
                                        true,
                                        false
                                ));

                                // emptyItems is not cleared here. Repeated runs can add more
                                // entries, but buildList only ever shows the first.
                                if (undecidedVids.length == 0) {
                                    pageData.emptyItems.add(new EmptyItem());
                                }

                                // Runs once the attendee lookups have been issued. Rows from
                                // callbacks that arrive after this point appear at the next
                                // buildList, which every item click triggers.
                                buildList();
                            }
                        });
                    }
                });
            }
        });
    }

    private void loadMeetingInfo() {
        // The cached reply is drawn before any request, so the screen can show data without
        // waiting for the network.
        this.meetingInfo = MeetingCache.getInstance().get(this.param.meetingId, RTXReplaceProtocol.GetMeetingInfoRsp.class);
        refresh();

        if (param == null) {
            return;
        }

        // 更新状态
        RTXReplaceProtocol.GetMeetingInfoReq stateReq = new RTXReplaceProtocol.GetMeetingInfoReq();
        stateReq.meetingid = this.param.meetingId;

        // The server is asked only when the current user is in the conversation; otherwise the
        // cached view is all that is shown.
        if (isInConversation()) {
            RtxRplcService.getService().GetMeetInviteInfo(param.conversationRemoteId, stateReq, new ICommonResponseCallback() {
                @Override
                public void onResult(int localErrcode, int svrErrCode, byte[] rsp) {
                    Logger.info("ViewMeetingByCreatorActivity", "localErrorCode:", localErrcode, "svrErrorCode:", svrErrCode);

                    // Any nonzero local or server code, or a null body, leaves the current data on
                    // screen.
                    if (localErrcode == 0 && svrErrCode == 0) {
                        if (rsp == null) {
                            return;
                        }

                        try {
                            // parseFrom throws before the assignment on bad bytes, so a parse
                            // failure keeps the old meetingInfo and is only logged.
                            meetingInfo = RTXReplaceProtocol.GetMeetingInfoRsp.parseFrom(rsp);
                            if ((meetingInfo == null) || (meetingInfo.info == null)) {
                                return;
                            }
                            // Cached under the meeting id from the reply itself, then drawn
                            // through refresh.
                            MeetingCache.getInstance().put(meetingInfo.info.meetingid, meetingInfo);
                            refresh();
                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.error("ViewMeetingByCreatorActivity", new Object[]{e.getMessage()});
                        }
                    }
                }
            });
        }
    }

    protected void cancelMeeting() {
        if (this.param == null) {
            return;
        }

        // Stays up until the callback dismisses it, on success and on failure alike.
        this.showProgress(ResourceUtil.getString(2131824120));

        RTXReplaceProtocol.UpdateMeetingStatusReq req = new RTXReplaceProtocol.UpdateMeetingStatusReq();
        req.roomid = this.param.conversationRemoteId;
        req.meetingid = param.meetingId;
        // Status 5 is the value buildSummary treats as cancelled.
        req.status = 5;

        RtxRplcService.getService().UpdateMeetInviteStatus(req, new ICommonResponseCallback() {
            @Override
            public void onResult(int localErrcode, int svrErrCode, byte[] rsp) {
                Logger.info(LOG_TAG,
                        "View Meeting", "localErrorCode", Integer.valueOf(localErrcode), "svrErrorCode", Integer.valueOf(svrErrCode));

                ViewMeetingByCreatorActivity.this.dismissProgress();

                // Any failure shows a toast and leaves the screen unchanged.
                if (rsp == null || localErrcode != 0 || svrErrCode != 0) {
                    ToastUtil.show(ResourceUtil.getString(2131827791), 0);
                    return;
                }

                // The statistic is reported only after a successful cancel.
                SS.report(79505324, "cancel_invite", Integer.valueOf(1));

                // Marks the header row cancelled in place and redraws only row 0 instead of
                // reloading. If the list was never built, nothing changes on screen.
                if (!pageData.items.isEmpty()) {
                    ((MeetingInfoItem) pageData.items.get(0)).setCancelled(true);
                    listAdapter.notifyItemRangeChanged(0, 1);
                }
            }
        });
    }

    protected void sendMeetingMessage() {
        // showForwardDialog checks meetingInfo and its info before calling this, and sends the
        // message to the conversation from param.
        IMsg.get().sendMeetingMessage(this, this.param.conversationId, this.meetingInfo.info);
    }

    private void onMoreButtonClick(View view) {
        showDialog();
    }

    private void doBack() {
        finish();
    }

    private void showDialog() {
        final List<String> dataList = new ArrayList<>();
        // The list order sets the indices the click listener matches: 0 for forward, 1 for delete.
        dataList.add(ResourceUtil.getString(2131827796));
        dataList.add(ResourceUtil.getString(2131827754));

        DialogUtil.show(
                this,
                null,
                dataList,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // which is the tapped entry's index in dataList.
                            case 0:
                                showForwardDialog();
                                break;
                            case 1:
                                showDeleteDialog();
                        }
                    }
                }
        );
    }

    public static String formatTime(RTXReplaceProtocol.GetMeetingInfoRsp item) {
        // 中英文时间格式转换
        String dateText;
        // Only the language code "en" takes the English patterns; every other language gets the
        // month-day pattern below.
        if (ResourceUtil.appContext.getResources().getConfiguration().locale.getLanguage().equals("en")) {
            // The cast comes before the multiplication, so seconds become milliseconds in long
            // arithmetic. 1,700,000,000 seconds gives 1,700,000,000,000 ms, beyond the int limit
            // of 2,147,483,647.
            String startDate = DateFormatter.format("HH:mm EEE, MMM dd,yyyy", (long) item.info.starttime * 1000);
            String endDate = DateFormatter.format("HH:mm EEE, MMM dd,yyyy", (long) item.info.endtime * 1000);
            dateText = "from " + startDate + " to " + endDate;
            // On a single day, the date is written once, so 09:00 to 10:00 gives "<day> from 09:00
            // to 10:00".
            if (TimeFormatter.isSameDay((long)item.info.starttime * 1000, (long)item.info.endtime * 1000)) {
                String startDateDay = DateFormatter.format("EEE,MMM dd,yyyy", (long)item.info.starttime * 1000);
                String startDateTime = DateFormatter.format("HH:mm", (long)item.info.starttime * 1000);
                String endDateTime = DateFormatter.format("HH:mm", (long)item.info.endtime * 1000);
                dateText = startDateDay + " from " + startDateTime + " to " + endDateTime;
            }
        } else {
            String startDate = DateFormatter.format("MM月dd日 EEE HH:mm", (long)item.info.starttime * 1000);
            String endDate = DateFormatter.format("MM月dd日 EEE HH:mm", (long)item.info.endtime * 1000);
            // On the same day, only the end changes, to the time alone, e.g. "<start date and
            // time>-10:00".
            if (TimeFormatter.isSameDay((long)item.info.starttime * 1000, (long)item.info.endtime * 1000)) {
                startDate = DateFormatter.format("MM月dd日 EEE HH:mm", (long)item.info.starttime * 1000);
                endDate = DateFormatter.format("HH:mm", (long)item.info.endtime * 1000);
            }

            // Start and end are joined with a plain hyphen.
            dateText = startDate + "-" + endDate;

        }
        return dateText;
    }
    @Override
    public void onTopBarViewButtonClicked(View v, int which) {
        // The slot numbers match those set in initTopBar; other slots are ignored.
        switch (which) {
            case 1:
                doBack();
                break;
            case 8:
                onMoreButtonClick(v);
                break;
        }
    }

    /**
     * items holds the shown rows; the other lists are sources that buildList copies from.
     * infoItems and summaryItems are read only at index 0.
     */
    static class PageData {
        public List<ListItem> items = new ArrayList();
        public List<MeetingInfoItem> infoItems = new ArrayList();
        public List<MemberGroupItem> memberGroups = new ArrayList();
        public List<MeetingSummaryItem> summaryItems = new ArrayList();
        public List<AttendeeItem> attendees = new ArrayList();
        public List<EmptyItem> emptyItems = new ArrayList();
    }

    @Override
    public boolean onItemLongClick(int groupPosition, int type, View anchorView, View childView, AttachmentViewHolder viewHolder) {
        // Returns false, so long presses are not consumed here.
        return false;
    }

    @Override
    public void onItemClick(int groupPosition, int type, View anchorView, View childView, AttachmentViewHolder viewHolder) {
        switch (type) {
            case 1:
                // Each anchor switches to its own mode only when the other mode is active. Tapping
                // the active one changes nothing, though the list is still rebuilt.
                if (anchorView.getId() == 2131300927 && showByVid) {
                    showByVid = false;
                    pageData.summaryItems.get(0).setShowNames(true);
                    pageData.summaryItems.get(0).setShowVids(false);
                }

                if (anchorView.getId() == 2131303175 && !showByVid) {
                    showByVid = true;
                    pageData.summaryItems.get(0).setShowNames(false);
                    pageData.summaryItems.get(0).setShowVids(true);
                }
                break;
            case 2:
                // Taps on any of these three views of a group row open its members.
                if (anchorView.getId() == 2131301286 || anchorView.getId() == 2131296894 || anchorView.getId() == 2131301415) {
                    // groupPosition indexes items, the rows buildList shows, so the tapped group
                    // is read from there. A group with count 0 opens no list.
                    if (((MemberGroupItem) pageData.items.get(groupPosition)).getCount() == 0) {
                        return;
                    }

                    MeetingMemberListActivity.Param param = new MeetingMemberListActivity.Param();
                    param.vids = ((MemberGroupItem) pageData.items.get(groupPosition)).getVids();
                    // The member list receives exactly the vids stored on the tapped group by
                    // buildMemberGroups.
                    ResourceUtil.startActivity(this, MeetingMemberListActivity.createIntent(param, this));
                }
                break;
            case 3:
                if (anchorView.getId() == 2131303201 || anchorView.getId() == 2131297006 || anchorView.getId() == 2131301986) {
                    // As for member groups, the tapped attendee is read from the shown rows.
                    IContact.get().startContactDetailActivity(this, 4, 0, ((AttendeeItem) pageData.items.get(groupPosition)).getVid());
                }
                break;
        }
        // Every click ends here, so even a tap that changes nothing rebuilds and redraws the list.
        // Only the count-0 return above skips it.
        buildList();
    }
}
