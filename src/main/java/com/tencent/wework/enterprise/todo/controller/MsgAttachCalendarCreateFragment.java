/*
 * Lets the user create a calendar event from a chat, with the chat's members preselected as
 * attendees and the chat's identifiers taken from the meeting parameter in the fragment arguments.
 * initData reads that parameter, then selectAll looks up the chat members asynchronously,
 * preselects everyone but the logged-in user and fills in the attendee summary. openSelectUser may
 * repeat that lookup before opening the member picker that getSelectParams configures.
 * updateAttendeeNames rebuilds memberVids from contactItems and sets the loadFromServer flag that
 * openSelectUser checks next time. Once the event detail is ready, it is sent back to the chat and
 * a statistic is reported by chat type.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CalendarBookType;
import unnamed.CalendarDateUtil;
import unnamed.ConversationItem;
import unnamed.ResourceUtil;

public class MsgAttachCalendarCreateFragment extends CalendarCreateFragment {
    /**
     * Read from the arguments by loadParams; every later use of conversationId or
     * conversationRemoteId assumes it is non-null.
     */
    protected AttachmentCreateCalendarActivity_Param meetingParam;
    /**
     * When true, openSelectUser reloads all chat members before opening the picker;
     * updateAttendeeNames clears it when the selection is empty or a subset of the group.
     */
    private boolean loadFromServer = true;
    /**
     * Appended to by the user lookups and rebuilt from contactItems in updateAttendeeNames, so its
     * size follows the current selection.
     */
    private List<Long> memberVids = new ArrayList<>();// 当前会话中的vid列表
    /**
     * Number of selected users when initData finished; hasAttendees compares against it.
     */
    private int initialMemberCount = 0;

    /**
     * Builds the fragment with two arguments: the create-event data, starting at the current time,
     * and the chat's meeting parameter, which loadParams later reads back.
     */
    public static MsgAttachCalendarCreateFragment newInstance(AttachmentCreateCalendarActivity_Param param) {
        // 初始时间为当前时间
        long currentTime = CalendarDateUtil.INSTANCE.getCurrentTime();

        // 传递编辑日程的数据
        Bundle args = new Bundle();

        // 创建Fragment
        MsgAttachCalendarCreateFragment fragment = new MsgAttachCalendarCreateFragment();
        args.putParcelable("extra_key_intent_data" /*编辑日程数据*/, new CalendarCreateFragment_Params(null, false, currentTime, false, null, 3));
        args.putParcelable("extra_key_meeting_param", param);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Adds a 10dp top margin, converted to pixels, on top of the layout set by the superclass.
        setMarginTop(ResourceUtil.dip2px(10.f));
    }


    // selectfragment 初始化时调取selectAll已以显示负责人信息
    private void selectAll() {
        // Filled inside the callback, which may run after this method has returned, so it is
        // declared final for the anonymous class.
        final ArrayList<IContactItem> contactList = new ArrayList<>();
        long[] vids = getMemberVids();
        Log.d("MsgAttachCalendar", "getAllLegalVids:" + Arrays.toString(vids));
        // Resolves the member ids to User objects; everything after this runs only when the
        // callback fires.
        IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] users) {
                List<User> validList = new ArrayList<>();
                for (int i = 0; i < users.length; i++) {
                    // Every returned user, including the logged-in one, becomes a contact item
                    // that the picker later shows as already selected.
                    IContactItem contactItem = IContact.get().initContactItem(1, users[i], false);
                    contactList.add(contactItem);
                }

                IContactItem[] selectContactItems = new IContactItem[contactList.size()];
                // Replaces the fragment's contactItems, the array updateAttendeeNames and
                // getSelectParams read.
                contactItems = contactList.toArray(selectContactItems);

                for (int k = 0; k != contactItems.length; k++) {
                    memberVids.add(IContact.get().getContactItemUser(contactItems[k]).getRemoteId());
                }

                // The logged-in user is dropped here, so only the other members end up as selected
                // attendees.
                for (User user : users) {
                    if (user.getRemoteId() != MK.service(IAccount.class).getCurrentVid()) {
                        validList.add(user);
                    }
                }
                Log.d("MsgAttachCalendar", "onResult: " + validList.toString());
                // Sets the selection first, then updates the summary text from it.
                selectUserHelper.setSelectedUsers(validList);
                updateAttendeeNames(validList);
            }
        });
    }

    @Override
    protected void onDetailPrepared(CalendarCgi.ScheduleDetail detail) {
        // If no conversation matches the remote id, no statistic is reported and nothing is sent
        // to the chat.
        ConversationItem item = IConversation.get().getConversationItemByRemoteId(meetingParam.conversationRemoteId);
        if (item != null) {
            if (item.isGroup()) {
                // 群聊日程
                SS.StatEventSender.reportEvent("cal_chatplus_new_group");
            } else {
                // 单聊日程
                SS.StatEventSender.reportEvent("cal_chatplus_new_single");
            }
            // 发送聊天总入口的日程信息
            this.sendEventToConversation(item, detail);
        }
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Overrides the source type set by super.readArguments, so this line must stay after that
        // call.
        sourceType = 7; // 设置日程来源
    }

    @Override
    protected String getSaveButtonText() {
        return ResourceUtil.getString(2131824061);
    }

    // 解析日程参数
    protected void loadParams() {
        // Without arguments meetingParam stays null.
        Bundle extras = getArguments();
        if (extras == null) {
            return;
        }
        // 读取参数
        meetingParam = extras.getParcelable("extra_key_meeting_param");
    }

    /**
     * Always binds the service's default calendar and its default type instead of loading the
     * user's calendar settings.
     */
    @Override
    protected void loadCalendarSettings() {
        // 使用默认日历
        super.bindCalendarBook(new CalendarBookType(CalendarService.getService().GetDefaultCalendar(), CalendarBookType.Companion.getDefaultType()));
    }


    /**
     * Builds one slot per conversation member and keeps each member's index, so the logged-in
     * user's slot is skipped and keeps the default long value.
     */
    protected long[] getMemberVids() {
        long[] vids = new long[IMsg.get().getConversationMembers().size()];
        List<WwConversation.ConvMember> members = IMsg.get().getConversationMembers();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).userRemoteId != MK.service(IAccount.class).getLoginUser().getRemoteId()) {
                vids[i] = members.get(i).userRemoteId;
            }
        }
        return vids;
    }

    @Override
    public CommonSelectFragment_CommonSelectParams getSelectParams() {
        // The superclass result is discarded; a new parameter set is built below.
        super.getSelectParams();

        CommonSelectFragment_CommonSelectParams selectParams = new CommonSelectFragment_CommonSelectParams();
        selectParams.maxShowCount = 9999;
        selectParams.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal(); // 群成员
        selectParams.singleSelect = false; // 设置为false 保证此选择控件为多选控件
        selectParams.showSelectedList = true; // 显示已选列表
        selectParams.showFrameworkFolder = true;
        selectParams.supportSearch = true;
        selectParams.title = ResourceUtil.getString(2131827762);
        selectParams.searchByPhone = true; // 是否匹配手机号码搜索联系人
        // Preselects the contact items loaded by selectAll or openSelectUser.
        selectParams.initData = contactItems; // 已经选中的用户
        selectParams.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal(); // 是否一直显示勾选样式
        selectParams.showInviteWidget = true; // 是否底部显示邀请同事下载企业微信的小部件
        selectParams.conversationId = meetingParam.conversationId; // 是否筛选会话
        selectParams.selectType = 2;
        selectParams.selectFlags = 128; //标记人员会话群设置状态
        // The picker accepts up to 100 people, while maxShowCount allows 9999 to be listed.
        selectParams.maxSelectCount = 100;//改变选择限制为100人
        return selectParams;
    }

    @Override
    protected boolean hasAttendees() {
        // True only when the selection size differs from the one recorded in initData; removing
        // one member and adding another leaves the size unchanged and gives false.
        if (initialMemberCount != selectUserHelper.getSelectedUsers().size()) {
            return true;
        }
        return false;
    }


    @Override
    public void openSelectUser() {
        // Set by updateAttendeeNames: when true, the member list is fetched again before the
        // picker opens; when false, the picker opens with the current contactItems.
        if (loadFromServer) {
            final ArrayList<IContactItem> contactList = new ArrayList<>();
            long[] vids = new long[IMsg.get().getConversationMembers().size()];
            List<WwConversation.ConvMember> members = IMsg.get().getConversationMembers();
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).userRemoteId != MK.service(IAccount.class).getLoginUser().getRemoteId()) {
                    vids[i] = members.get(i).userRemoteId;
                }
            }
            // Same member lookup as selectAll, but it does not touch the selected users; it only
            // refreshes contactItems and memberVids.
            IUserManager.get().getUserByIdWithScene(vids, 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    for (int i = 0; i < users.length; i++) {
                        IContactItem contactItem = IContact.get().initContactItem(1, users[i], false);
                        contactList.add(contactItem);
                    }

                    IContactItem[] selectContactItems = new IContactItem[contactList.size()];
                    contactItems = contactList.toArray(selectContactItems);

                    for (int k = 0; k != contactItems.length; k++) {
                        memberVids.add(IContact.get().getContactItemUser(contactItems[k]).getRemoteId());
                    }
                    // The picker opens only after the lookup returns, so it always sees the
                    // refreshed contactItems.
                    MsgAttachCalendarCreateFragment.super.openSelectUser();
                }
            });
        } else {
            // When the user picked a subset or nobody, the existing contactItems are kept as the
            // selection.
            super.openSelectUser();
        }
    }

    @Override
    protected void updateAttendeeNames(List<User> users) {
        // 根据已选联系人重建vid列表
        memberVids = new ArrayList<>();
        // The vid list comes from contactItems, not from the users argument.
        for (int k = 0; k != contactItems.length; k++) {
            memberVids.add(IContact.get().getContactItemUser(contactItems[k]).getRemoteId());
        }
        // 此会话过滤应用和机器人后的人数
        int count = IConversation.get().getGroupMemberCountFilterAppAndRobot(meetingParam.conversationId);
        // The branches below run in order: one-to-one chat, whole group, nobody, then a partial
        // list.
        ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(meetingParam.conversationRemoteId);
        // In a one-to-one chat with exactly one vid, the other person's display name is fetched
        // and shown.
        if (conversationItem != null && !conversationItem.isGroup()
                // 此处是单聊
                && memberVids.size() == 1) {
            loadFromServer = true;
            IUserManager.get().getUserByIdWithScene(Longs.toArray(memberVids), 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    // An empty result leaves the previous text in place.
                    if (ResourceUtil.isEmpty(users)) {
                        // 没有拿到用户，不更新
                        return;
                    }
                    String attendees = "";
                    User user = users[0];
                    attendees = user.getDisplayName();
                    attendeeItem.setRightText(attendees);
                }
            });
        } else if (memberVids.size() + 1 == count) {
            // 加一是因为memberVids不包含自己
            String attendees = ResourceUtil.getString(2131827756);
            // Example: a group of 5 after filtering apps and robots, with 4 vids selected, gives 4
            // + 1 == 5, so this fixed string is shown instead of names.
            attendeeItem.setRightText(attendees);
            loadFromServer = true;
        } else if (memberVids.size() == 0) {
            // With nobody selected, the next picker opening keeps the empty selection instead of
            // reloading all members.
            loadFromServer = false;
            attendeeItem.setRightText(ResourceUtil.getString(2131823178));
        } else {
            IUserManager.get().getUserByIdWithScene(Longs.toArray(memberVids), 4, 0, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {

                    // The count comes from memberVids, not from the returned users, so it can
                    // differ from users.length.
                    int count = memberVids.size();
                    String attendees = "";
                    // Example: three or more users A, B, C with 3 vids give the formatted string
                    // with "A,B" and 3; one or two users are shown by name, and zero users give an
                    // empty string.
                    if (users.length > 2) {
                        attendees = ResourceUtil.getString(2131827761, new Object[]{users[0].getDisplayName() + "," + users[1].getDisplayName(), count});
                    } else if (users.length == 1) {
                        attendees = users[0].getDisplayName();
                    } else if (users.length == 2) {
                        attendees = users[0].getDisplayName() + "," + users[1].getDisplayName();
                    }
                    attendeeItem.setRightText(attendees);
                    // A partial selection is kept as is when the picker is opened next time.
                    loadFromServer = false;
                }
            });
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Starts with an empty array so the superclass and getSelectParams never see null.
        contactItems = new IContactItem[0];
        // Must run before super.initData and selectAll, which use meetingParam.
        loadParams();
        super.initData(context, attrs); // 默认选中参与人为空
        // Starts the asynchronous member lookup; the selection it sets arrives in its callback.
        selectAll();
        // Takes the selection size at this moment, right after selectAll starts its lookup.
        initialMemberCount = selectUserHelper.getSelectedUsers().size();
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the system status bar color from a color resource after the base view is built.
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101669), false);
    }


}
