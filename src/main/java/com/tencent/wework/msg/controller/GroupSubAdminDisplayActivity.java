/*
 * Shows a read-only list of a group conversation's sub-admins, headed by the group creator, and
 * opens a contact detail screen when a row is tapped. initData resolves the conversation from the
 * parcelable param in the launching intent. initView installs the adapter and fills it through
 * refreshView, which rebuilds every row from the conversation each time it runs. A
 * conversation-update event rebuilds the list and schedules a delayed check that closes the screen
 * once the conversation reports itself invalid. The listener added in initView is removed in
 * onDestroy with the same topics, so the two calls must stay paired.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.CollectionUtil;
import unnamed.GroupSubAdminListAdapter;
import unnamed.MemberItem;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.UserAbstract;

public final class GroupSubAdminDisplayActivity extends CommonItemListActivity<MemberItem, GroupSubAdminListAdapter> {
    /**
     * The same array is passed to addListener and removeListener, and its entry must match the
     * topic string tested in onTPFEvent, spelling included.
     */
    private static final String[] TOPICS = {"event_topic_conversation_updata"};
    public static final Companion Companion = new Companion();
    private ConversationItem conversation;
    private GroupSubAdminActivity.Companion.Param param;
    /**
     * Runs 500 ms after an update event and closes the screen only when the conversation exists,
     * is not dismissed and is not valid; a null or dismissed conversation leaves the screen open.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public final void run() {
            ConversationItem conversationItem = GroupSubAdminDisplayActivity.this.conversation;
            if (conversationItem != null && !conversationItem.isDismissed()) {
                ConversationItem current = GroupSubAdminDisplayActivity.this.conversation;
                if (current != null && !current.isValid()) {
                    GroupSubAdminDisplayActivity.this.finish();
                }
            }
        }
    };

    public GroupSubAdminDisplayActivity() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null cls falls back to this class. The param is stored under "extra_key_param", the
         * key initData reads back.
         */
        public final Intent createIntent(Context context, Class<? extends GroupSubAdminDisplayActivity> cls, GroupSubAdminActivity.Companion.Param param) {
            if (cls == null) {
                cls = GroupSubAdminDisplayActivity.class;
            }
            Intent intent = new Intent(context, cls);
            intent.putExtra("extra_key_param", (Parcelable) param);
            return intent;
        }
    }

    /**
     * Turns each sub-admin into a row with id, photo and display name. A null entry gets id 0 and
     * is dropped by the id > 0 check, as is any user whose id is not positive. A missing
     * conversation or sub-admin list yields an empty list.
     */
    private final List<MemberItem> buildMemberItems() {
        String displayName;
        ArrayList<MemberItem> memberItems = new ArrayList<>();
        ConversationItem conversationItem = this.conversation;
        if (conversationItem != null) {
            List<UserAbstract> members = conversationItem.getSubAdminList();
            if (members != null) {
                for (UserAbstract next : members) {
                    MemberItem memberItem = new MemberItem();
                    memberItem.setId(next != null ? next.getUserId() : 0L);
                    memberItem.setImage(next != null ? next.getPhotoUrl() : null, PhotoImageView.DEFAULT_CONTACT_RES_ID);
                    if (next != null) {
                        displayName = next.getDisplayName(false);
                    } else {
                        displayName = null;
                    }
                    memberItem.setTitle(displayName);
                    if (memberItem.getId() > 0) {
                        memberItems.add(memberItem);
                    }
                }
            }
        }
        return memberItems;
    }

    private final List<MemberItem> buildDisplayItems() {
        List<MemberItem> memberItems = buildMemberItems();
        if (memberItems.size() > 1) {
            CollectionUtil.sort(memberItems, new TitlePinyinComparator<MemberItem>());
        }
        // Only the first sorted sub-admin carries the section header, so the header appears once
        // above the group.
        if (memberItems.size() > 0) {
            memberItems.get(0).setHeader(ResourceUtil.getString(2131827827));
        }
        // With no conversation the creator lookup uses id 0, and a null result adds no creator
        // row. Example: creator plus sub-admins "Wang" and "Li" gives creator (own header), then
        // Li (sub-admin header), then Wang.
        ConversationInfo conversationInfo = ConversationManager.getInstance().getConversationInfo(this.conversation != null ? this.conversation.getCreatorId() : 0L);
        if (conversationInfo != null) {
            MemberItem memberItem = new MemberItem();
            memberItem.setId(conversationInfo.getUserId());
            memberItem.setHeader(ResourceUtil.getString(2131827914));
            String displayName = conversationInfo.getDisplayName(false);
            // The creator row's title falls back to empty text rather than null.
            if (displayName == null) {
                displayName = "";
            }
            memberItem.setTitle(displayName);
            memberItem.setImage(conversationInfo.getPhotoUrl(), PhotoImageView.DEFAULT_CONTACT_RES_ID);
            memberItems.add(0, memberItem);
        }
        return memberItems;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // A missing extra leaves param null, and the conversation lookup is then made with a null
        // id.
        this.param = (GroupSubAdminActivity.Companion.Param) getIntent().getParcelableExtra("extra_key_param");
        this.conversation = ConversationManager.getInstance().getItemByConversationId(this.param != null ? this.param.getConversationID() : null);
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must be set before refreshView, because refreshView writes its items through
        // getAdapter().
        setAdapter(new GroupSubAdminListAdapter(this));
        refreshView();
        ResourceUtil.getEventCenter().addListener(this, TOPICS);
        getTopBar().setDefaultStyle(2131827915);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                long conversationLocalId;
                IContact iContact = IContact.get();
                Context viewContext = view != null ? view.getContext() : null;
                // The row id (id) is used as the user id for this lookup, the same kind of key used
                // for the creator row.
                ConversationInfo conversationInfo = ConversationManager.getInstance().getConversationInfo(id);
                User user = conversationInfo != null ? conversationInfo.getUser() : null;
                GroupSubAdminActivity.Companion.Param currentParam = GroupSubAdminDisplayActivity.this.param;
                ConversationID conversationID;
                // When param or its conversation id is missing, 0 is passed as the scene value.
                if (currentParam != null && (conversationID = currentParam.getConversationID()) != null) {
                    conversationLocalId = conversationID.getConversationLocalId();
                } else {
                    conversationLocalId = 0L;
                }
                iContact.startByFriendType_ContactDetailActivity(viewContext, user, new FriendAddType(102), -1, null, new UserSceneType(conversationLocalId), new ContactDetailActivity_Params());
            }
        });
    }

    public String logTag() {
        return "GroupSubAdminDisplayActivity";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().removeListener(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        // Only an update with event == 102 refreshes this screen. Every other event goes to the
        // parent.
        if ((!"event_topic_conversation_updata".equals(topic) || event != 102) ? false : true) {
            refreshView();
            // Removing before posting collapses a burst of updates into one validity check, 500 ms
            // after the last update.
            ThreadUtil.removeCallbacks(this.mRunnable);
            ThreadUtil.postDelayed(this.mRunnable, 500L);
            return;
        }
        super.onTPFEvent(topic, event, arg1, arg2, data);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Each refresh replaces the adapter's whole item list instead of patching single rows.
        getAdapter().setItems(buildDisplayItems());
    }
}
