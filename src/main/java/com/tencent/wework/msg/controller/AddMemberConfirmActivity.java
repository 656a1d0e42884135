/*
 * Shows the members invited into a group session so the invitation can be confirmed. The list is a
 * header for the inviter, then the members, then a footer. initData reads Param and builds the
 * list from the session's member ids. initView lays the list out on a 30-span grid and calls
 * refreshView, which asks ConversationManager for user data for the members and the inviter. When
 * that request completes, onResult rebuilds the list with the loaded member info. A corp-name
 * update event only redraws the existing items.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.GroupSession;
import unnamed.ListAdapter2;
import unnamed.MemberConfirmAdapter;
import unnamed.MemberItem;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.TpfEventListener;

public class AddMemberConfirmActivity extends CommonActivity implements IGetUserByIdCallback, TpfEventListener {

    /**
     * Packs param into the intent through obtainIntent so that initData can read it back with
     * getParam.
     */
    public static void startActivity(Context context, Param param) {
        final Intent intent = obtainIntent(context, AddMemberConfirmActivity.class,
                param);

        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Returns without opening anything if memberItem is null or its member info is not loaded.
     */
    public static void startContactDetail(Context context, MemberItem memberItem) {
        if (memberItem == null) {
            return;
        }

        final ConversationManager conversationManager = ConversationManager.getInstance();
        final ConversationInfo conversationInfo = conversationManager.getMemberInfo(memberItem.getId());

        if (conversationInfo == null) {
            return;
        }

        Class<?> externalContactAddDetailActivityPClass = null;

        try {
            // The WeChat add-detail page is chosen only when all of these hold: the user is not
            // yet an added contact, the conversation exists, and the user is not already in it.
            // Otherwise the class stays null and the ordinary detail page opens.
            if (conversationInfo.isWechat()) {
                final ConversationItem conversationItem = conversationManager.getConversation(memberItem.param.messageId.getConversationID());
                if (!ContactService.getService().IsContactAdded(conversationInfo.getUserId()) && conversationItem != null && !conversationItem.hasMember(conversationInfo.getUserId())) {
                    externalContactAddDetailActivityPClass = IContact.get().getClassExternalWechatContactAddDetailActivity();
                }
            }
        } catch (Exception e) {
            // 出错时打开普通的联系人详情
        } finally {
            // Sits in finally, so the detail page still opens when the lookups above throw, with
            // externalContactAddDetailActivityPClass left null.
            IContact.get().startContactDetail_ContactDetailActivity(context, externalContactAddDetailActivityPClass, getSceneType(memberItem), new FriendAddType(102), conversationInfo.getUser());
        }
    }

    /**
     * Returns null when memberItem, its param or its messageId is missing, or when the
     * conversation is not found. Otherwise it maps the conversation's type and remote id to a
     * scene type.
     */
    static UserSceneType getSceneType(MemberItem memberItem) {
        if (memberItem == null || memberItem.param == null || memberItem.param.messageId == null) {
            return null;
        }

        final ConversationManager conversationManager = ConversationManager.getInstance();
        final ConversationItem conversationItem = conversationManager.getConversation(memberItem.param.messageId.getConversationID());
        if (conversationItem != null) {
            return IUserManager.get().converToSceneType(conversationItem.getConversationType(), conversationItem.getRemoteId());
        }

        return null;
    }

    /**
     * Created in initData; setupRecyclerView in initView attaches it, so initData must run first.
     */
    private ListAdapter2<MemberItem> adapter;
    private RecyclerView mRecyclerView;

    private Param param;

    @Override
    public void bindView() {
        super.bindView();
        this.mRecyclerView = (RecyclerView) findViewById(2131297965);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // param must be set before initAdapter, because buildItems reads param.messageId.
        param = ResourceUtil.cast(getParam());
        initAdapter();
    }

    @Override
    public void initView() {
        super.initView();
        SS.reportCount(SS.EmCountReportItem.INVITATION_PAGE_OPEN,1);

        setupRecyclerView();
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131820677));

        refreshView();
    }

    private void setupRecyclerView() {
        // 30 spans let five 6-span member cells fill a row, while the header and footer take the
        // full 30.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5 * 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final MemberItem memberItem = adapter.getItem(position);
                if (memberItem != null) {
                    // 1: 头部, 2: 尾部, 3: 居中占位
                    switch (memberItem.getViewType()) {
                        case 1:
                            return 6 * 5;
                        case 2:
                            return 6 * 5;
                        case 3:
                            // Filler width comes from buildItems, where it is sized to centre the
                            // last partial row.
                            return memberItem.spanSize;
                    }
                }

                // Regular members, and any position with no item, take 6 spans, which gives five
                // per row.
                return 6;
            }
        });

        getBaseContentView().setBackgroundResource(2131100846);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    protected MemberConfirmAdapter createAdapter() {
        return new MemberConfirmAdapter(this);
    }

    private void initAdapter() {
        // Any subclass that overrides createAdapter must still return a ListAdapter2<MemberItem>,
        // or this cast fails.
        adapter = (ListAdapter2<MemberItem>) createAdapter();
        adapter.setData(buildItems());
    }

    private List<MemberItem> buildItems() {
        final List<MemberItem> memberItems = new ArrayList<>();

        final MessageManager messageManager = MessageManager.getInstance();
        // If the message is not a GroupSession, only the footer is returned.
        final MessageItem messageItem = messageManager.getMessage(param.messageId);

        if (messageItem instanceof GroupSession) {
            final GroupSession session = ResourceUtil.cast(messageItem);

            final MemberItem header = new MemberItem();
            header.setViewType(1);
            header.setId(session.getInviterId());
            header.param = param;

            memberItems.add(header);

            final long[] userIds = session.getMemberIds();

            final List<MemberItem> wxUserItems = new ArrayList<>();
            final LongSparseArray<List<MemberItem>> corpUserItemsMap = new LongSparseArray<>();
            final List<MemberItem> customUserItems = new ArrayList<>();
            final List<MemberItem> result = new ArrayList<>();

            final int length = ResourceUtil.length(userIds);

            for (int i = 0; i < length; i++) {
                final long id = userIds[i];
                final MemberItem memberItem = new MemberItem();
                memberItem.setId(id);
                memberItem.param = param;

                final ConversationInfo conversationInfo = ConversationManager.getInstance().getMemberInfo(id);

                // Members with no loaded info are grouped with same-corp members, so before user
                // data arrives every member lands in this first group.
                if (conversationInfo == null || conversationInfo.isSameCorp()) {
                    customUserItems.add(memberItem);
                } else if (conversationInfo.isWechat()) {
                    wxUserItems.add(memberItem);
                } else {
                    final long corpId = conversationInfo.getCorpId();

                    // get with a default hands back a fresh list that is not yet stored. The put
                    // below stores it for the first member of each corp.
                    List<MemberItem> corpItems = corpUserItemsMap.get(corpId, new ArrayList<MemberItem>());
                    corpItems.add(memberItem);

                    corpUserItemsMap.put(corpId, corpItems);
                }
            }

            // 依次添加其他成员、微信用户、各企业成员
            result.addAll(customUserItems);
            result.addAll(wxUserItems);

            // LongSparseArray iterates in ascending key order, so corp groups appear sorted by
            // corp id.
            for (int i = 0; i < corpUserItemsMap.size(); i++) {
                result.addAll(corpUserItemsMap.valueAt(i));
            }

            final int size = ResourceUtil.size(result);

            for (int i = 0; i < size; i++) {
                // size/5*5 is the index where the last, partial row starts. With 7 members that is
                // index 5, and the filler gets (30 - 6*2)/2 = 9 spans, which centres the two
                // remaining cells. With 10 members, index 10 is never reached, so no filler is
                // added.
                if (size / 5 * 5 == i) {
                    final MemberItem filler = new MemberItem();
                    filler.setViewType(3);

                    filler.spanSize = (6 * 5 - 6 * (size % 5)) / 2;

                    memberItems.add(filler);
                }

                memberItems.add(result.get(i));
            }
        }

        // The footer is added in every case, including when the message is not a GroupSession.
        final MemberItem footer = new MemberItem();
        footer.setViewType(2);
        footer.param = param;

        memberItems.add(footer);

        return memberItems;
    }

    @Override
    public String logTag() {
        return "AddMemberConfirmActivity";
    }

    @Override
    public void refreshView() {
        super.refreshView();

        final MessageManager messageManager = MessageManager.getInstance();
        final MessageItem messageItem = messageManager.getMessage(param.messageId);

        if (messageItem instanceof GroupSession) {
            final GroupSession session = ResourceUtil.cast(messageItem);

            final long[] memberIds = session.getMemberIds();
            // The inviter is appended so that the header's user is requested along with the
            // members.
            final long[] inviterIds = {session.getInviterId()};

            final long[] userIds = Longs.concat(memberIds, inviterIds);

            final ConversationManager conversationManager = ConversationManager.getInstance();
            // Passes this as the callback, so onResult fires when the users have been requested.
            conversationManager.requestUsers(userIds, param.messageId.getConversationLocalId(), this);
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131493863;
    }

    @Override
    public void onResult(int errorCode, User[] resultList) {
        // Rebuilds the whole list from ConversationManager state whatever the errorCode, without
        // reading resultList.
        adapter.setData(buildItems());
    }

    @Override
    public void onTPFEvent(String topicName, int eventId, int param1, int param2, Object data) {
        // Only event 100 on this topic triggers a redraw of the existing items; the list is not
        // rebuilt.
        if (TextUtils.equals("event_topic_corp_name_update", topicName)) {
            if (eventId == 100) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds the MessageID that identifies the group session whose members are listed.
     */
    public static class Param implements Parcelable {

        public MessageID messageId;

        public Param() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.messageId, flags);
        }

        protected Param(Parcel in) {
            this.messageId = in.readParcelable(MessageID.class.getClassLoader());
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
