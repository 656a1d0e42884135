/*
 * Shows the sub-admins of one group conversation in a grid and opens a member's contact detail
 * page when tapped. Companion.createIntent puts a Param with the conversation id into the intent,
 * and initData reads it back. loadMembers resolves the conversation from that id and caches it in
 * a field. Between initView and onDestroy the screen listens for conversation update events and
 * reloads on each one. After a 500 ms delay it calls finishIfInvalid when the current user neither
 * owns nor manages the group.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.GroupSettingGridView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseMemberAdapter;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.GroupMemberAdapter;
import unnamed.ThreadUtil;
import unnamed.TpfEventListener;
import unnamed.UserAbstract;
import unnamed.ConversationInfo;

public abstract class GroupSubAdminActivity extends CommonActivity {
    /**
     * The only topic registered with the event center; the same array is passed to unregister.
     */
    private static final String[] TOPICS = { "event_topic_conversation_updata" };
    public static final Companion companion = new Companion();
    private GroupMemberAdapter adapter = new GroupMemberAdapter(this);
    private ConversationItem conversation;
    /**
     * Runs after conversation updates. With no loaded conversation it does nothing; otherwise it
     * calls finishIfInvalid only when the user is neither owner nor manager.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            ConversationItem conversation = GroupSubAdminActivity.this.getConversation();
            if (conversation != null && !conversation.isOwnedBySelf()) {
                ConversationItem currentConversation = GroupSubAdminActivity.this.getConversation();
                if (currentConversation != null && !currentConversation.isManagedBySelf()) {
                    GroupSubAdminActivity.this.finishIfInvalid();
                }
            }
        }
    };
    private Companion.Param param;

    /**
     * Returns the shared tag from CommonActivity, which onMemberClicked logs with; it is separate
     * from logTag.
     */
    public static final String getClassTag() {
        return CommonActivity.TAG;
    }

    /**
     * Closes the screen by default; subclasses can react differently when the user loses access.
     */
    protected void finishIfInvalid() {
        finish();
    }


    public static final class Companion {

        private Companion() {}

        /**
         * A null class falls back to GroupSubAdminSettingActivity. The key "extra_key_param" must
         * match the one initData reads.
         */
        public Intent createIntent(Context context, Class<? extends GroupSubAdminActivity> cls, Param param) {
            if (cls == null) {
                cls = GroupSubAdminSettingActivity.class;
            }
            Intent intent = new Intent(context, cls);
            intent.putExtra("extra_key_param", (Parcelable) param);
            return intent;
        }

        public static final class Param implements Parcelable {
            public static final ParamCreator CREATOR = new ParamCreator();
            /**
             * Starts as a ConversationID built from 0, so the getter returns null only if a caller
             * sets null.
             */
            private ConversationID conversation = new ConversationID(0);

            public Param() {}

            public final ConversationID getConversationID() {
                return this.conversation;
            }

            public final void setConversationID(ConversationID conversationID) {
                this.conversation = conversationID;
            }

            public static final class ParamCreator implements Parcelable.Creator<Param> {

                private ParamCreator() {}

                public Param[] newParamArray(int size) {
                    return new Param[size];
                }

                @Override
                public Param createFromParcel(Parcel parcel) {
                    return parseParam(parcel);
                }

                public Param parseParam(Parcel parcel) {
                    return new Param(parcel);
                }

                @Override
                public Param[] newArray(int size) {
                    return newParamArray(size);
                }
            }

            /**
             * A missing value or any error while reading falls back to the same default
             * ConversationID a new Param has, so unparceling does not throw.
             */
            public Param(Parcel parcel) {
                this();
                ConversationID conversationID;
                try {
                    Parcelable readParcelable = parcel.readParcelable(ConversationID.class.getClassLoader());
                    if (readParcelable == null) {
                        throw new NullPointerException();
                    }
                    conversationID = (ConversationID) readParcelable;
                } catch (Throwable th) {
                    conversationID = new ConversationID(0);
                }
                this.conversation = conversationID;
            }

            /**
             * Writes only the conversation id; the parcel constructor reads it back with
             * ConversationID's class loader.
             */
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeParcelable((Parcelable) this.conversation, flags);
            }

            public int describeContents() {
                return 0;
            }
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131494543;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Null when the intent carries no parameter; loadMembers and onMemberClicked both check
        // for that.
        this.param = (Companion.Param) getIntent().getParcelableExtra("extra_key_param");
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(2131827922);
        GroupSettingGridView groupSettingGridView = (GroupSettingGridView) findViewById(2131300093);
        groupSettingGridView.setAdapter((ListAdapter) this.adapter);
        this.adapter.setOnMemberClickListener(new BaseMemberAdapter.MemberClickListener() {
            public void onItemDeleteClick(View view, int position, long id) {
            }

            public void onItemClick(View view, int position, long id) {
                GroupSubAdminActivity.this.onMemberClicked(id);
            }

            public void onItemLongClick(View view, int position, long id) {
            }

            public void onAddClick(View view, long id) {
            }
        });
        updateListView();
        // This registration is paired with the unregister call in onDestroy.
        ResourceUtil.getEventCenter().register((TpfEventListener) this, TOPICS);
    }

    protected final void onMemberClicked(long memberId) {
        Logger.log(getClassTag(), new Object[]{"onItemClick memberId", memberId});
        IContact contact = IContact.get();
        Context context = this;
        // The user comes only from the cache; if it is not cached, null goes to the detail page.
        ConversationInfo userEntry = ConversationManager.getInstance().getCachedUser(memberId);
        User user = userEntry != null ? userEntry.getUser() : null;
        FriendAddType friendAddType = new FriendAddType(102);
        Companion.Param pageParam = this.param;
        ConversationID conversationID;
        long conversationLocalId;
        // Falls back to local id 0 when there is no parameter or no conversation id, and that
        // value goes into the UserSceneType.
        if (pageParam != null && (conversationID = pageParam.getConversationID()) != null) {
            conversationLocalId = conversationID.getConversationLocalId();
        } else {
            conversationLocalId = 0L;
        }
        contact.startByFriendType_ContactDetailActivity(context, user, friendAddType, -1, null, new UserSceneType(conversationLocalId), new ContactDetailActivity_Params());
    }

    public String logTag() {
        return "GroupSubAdminActivity";
    }

    protected final Companion.Param getPageParam() {
        return this.param;
    }

    protected final GroupMemberAdapter getAdapter() {
        return this.adapter;
    }

    protected final ConversationItem getConversation() {
        return this.conversation;
    }

    /**
     * Also updates the conversation field, so getConversation and refreshRunnable see what the
     * latest load found. Each sub-admin becomes one item, in list order, and a null entry gives an
     * item with null id, photo and name. Without a conversation or a sub-admin list the result is
     * an empty list.
     */
    protected List<BaseMemberAdapter.GroupMemberItem> loadMembers() {
        ConversationManager conversationManager = ConversationManager.getInstance();
        Companion.Param pageParam = this.param;
        ConversationID conversationID = pageParam != null ? pageParam.getConversationID() : null;
        ConversationItem conversationItem = conversationManager.getConversation(conversationID);
        this.conversation = conversationItem;
        if (conversationItem != null) {
            List memberList = conversationItem.getSubAdminList();
            if (memberList != null) {
                List<UserAbstract> list = (List<UserAbstract>) memberList;
                Collection memberItems = new ArrayList();
                for (UserAbstract userAbstract : list) {
                    memberItems.add(new BaseMemberAdapter.GroupMemberItem(userAbstract != null ? Long.valueOf(userAbstract.getUserId()) : null, userAbstract != null ? userAbstract.getPhotoUrl() : null, userAbstract != null ? userAbstract.getDisplayName() : null));
                }
                return (List) memberItems;
            }
        }
        return new ArrayList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(TOPICS, (TpfEventListener) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so changes made while the screen was in the background show up.
        updateListView();
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        boolean handled;
        // Only event 102 on this topic is handled here; anything else goes to the base class.
        if ("event_topic_conversation_updata".equals(topic)) {
            if (event != 102) {
                handled = false;
            } else {
                updateListView();
                // Removing the pending check before posting a new one debounces bursts: events at
                // 0 ms and 300 ms lead to a single check at 800 ms.
                ThreadUtil.removeCallbacks(this.refreshRunnable);
                ThreadUtil.postDelayed(this.refreshRunnable, 500);
                handled = true;
            }
        } else {
            handled = false;
        }
        if (!handled) {
            super.onTPFEvent(topic, event, arg1, arg2, data);
        }
    }

    /**
     * Loads the members on the calling thread and passes the result to the adapter.
     */
    protected final void updateListView() {
        this.adapter.setData(loadMembers());
    }
}
