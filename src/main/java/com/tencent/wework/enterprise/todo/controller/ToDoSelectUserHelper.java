/*
 * Groups the to-do contact-picker and forwarding logic. Several static builders preset arguments
 * for buildSelectParamsFull, which picks recent contacts or group members from the conversation
 * and fills the picker's options and preselection. sendTodoToUsers opens a chat with the chosen
 * users, and once it exists, sendTodoCard posts a to-do card built from the record and toasts the
 * outcome. An instance remembers the chosen reminder users, and getSelectedUsers returns a list
 * chosen by the State field, merged with extra users where set.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.ContactConverters;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserSelectionHolder;

/**
 * 本类是用来在选取提醒人和转发待办的步骤中转移用户的数据
 */


public class ToDoSelectUserHelper implements UserSelectionHolder {

    /**
     * The hideMultiSelectView flag is passed through as the singleSelectAutoside argument.
     * Manager-only is off, the cap is 51, single select is on, and the current user's vid is the
     * special id.
     */
    public static CommonSelectFragment_CommonSelectParams buildSelectParams(long conversationId, List<User> multiSelectedElements, boolean hideMultiSelectView) {
        return buildSelectParamsFull(conversationId, multiSelectedElements,
                false, 51, true, hideMultiSelectView,
                new long[]{MK.service(IAccount.class).getCurrentVid()});
    }

    /**
     * The hideMultiSelectView flag is passed as onlySelectManager and param as the cap. Single
     * select is off and the multi-select view is always hidden.
     */
    public static CommonSelectFragment_CommonSelectParams buildSelectParamsWithType(long conversationId, List<User> multiSelectedElements, boolean hideMultiSelectView, int param) {
        return buildSelectParamsFull(conversationId, multiSelectedElements,
                hideMultiSelectView, param, false, true,
                new long[]{MK.service(IAccount.class).getCurrentVid()});
    }

    /**
     * Restricts the picker with onlySelectManager true and a cap of 10001, using the caller's ids
     * as the special users.
     */
    public static CommonSelectFragment_CommonSelectParams buildSelectParamsForVids(long conversationId, List<User> multiSelectedElements, boolean hideMultiSelectView, long[] specialUserIds) {
        return buildSelectParamsFull(conversationId, multiSelectedElements,
                true, 10001, true, hideMultiSelectView, specialUserIds);
    }


    /**
     * Like the typed builder, but with a caller-chosen cap and special ids and with single select
     * on.
     */
    public static CommonSelectFragment_CommonSelectParams buildSelectParamsWithIds(long conversationId, List<User> multiSelectedElements, boolean hideMultiSelectView, int maxCount, long[] selectedIds) {
        return buildSelectParamsFull(conversationId, multiSelectedElements,
                hideMultiSelectView, maxCount,
                true, // singleSelect
                true,
                selectedIds);
    }

    /**
     * Resolves to buildSelectParamsFull with onlySelectManager false, cap 51, single select off, a
     * hidden multi-select view and the current user's vid.
     */
    public static CommonSelectFragment_CommonSelectParams buildDefaultSelectParams(long conversationId, List<User> multiSelectedElements) {
        return buildSelectParamsWithType(conversationId, multiSelectedElements, false, 51);
    }

    public static CommonSelectFragment_CommonSelectParams buildSelectParamsFull(long conversationId, List<User> multiSelectedElements,
                                                                                boolean onlySelectManager, int maxSelectCount, boolean singleSelect, boolean singleSelectAutoside, long[] selectedAutoside) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;

        // For a real conversation, type 1 or 0 switches the index to group members with its own
        // title. It falls back to recent contacts when the conversation check fails, and unknown
        // types or a missing item keep recent contacts.
        if (conversationId > 0) {
            params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
            ConversationItem item = IConversation.get().getConversationItem(conversationId);
            if (item != null) {
                if (item.getConversationType() == 1) {
                    params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
                    params.indexTitle = ResourceUtil.getString(2131833085);
                    if (!IConversation.get().hasValid_ForToDoSelectUser(item)) {
                        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
                    }
                }else if(item.getConversationType() ==  0){
                    params.indexDataType = SelectFactoryConstant.IndexDataType.GroupMember.ordinal();
                    params.indexTitle = ResourceUtil.getString(2131833059);
                    if (IConversation.get().isFirstMemberForbiden(item)) {
                        params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
                    }
                }
            }
        } else {
            params.indexDataType = SelectFactoryConstant.IndexDataType.RecentContact.ordinal();
        }
        params.supportSearch = true;
        params.multiSelect = true;
        params.singleSelect = singleSelect;
        params.singleSelectEnabled = singleSelect;
        params.showFrameworkFolder = false;
        params.showRecentContact = true;
        params.recentContactCount = 20;
        params.maxSelectCount = maxSelectCount;
        // Formats the limit text with one less than the cap; with the default 51 the text receives
        // 50.
        params.maxSelectExceedLimitText = ResourceUtil.getString(2131829790, params.maxSelectCount - 1);
        params.showSelectedList = true;
        params.title = ResourceUtil.getString(2131833112);

        params.specialUserIds = selectedAutoside;
        // When false, hideMultiSelectView and the view state are left at the params object's
        // defaults rather than set.
        if (singleSelectAutoside) {
            params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.Invisible.ordinal();
            params.hideMultiSelectView = true;
        }

        params.includeExternal = false;

        // Flag bits combine with OR: single select turns 64 into 64 | 1024 = 1088.
        params.selectFlags = 64;
        if (singleSelect) {
            params.selectFlags |= 1024;
        }
        params.showGroupConvFolder = false;
        params.conversationId = conversationId;
        params.onlySelectManager = onlySelectManager;
        params.returnOnConfirm = true;
        params.entryType = 1;
        // Preselects the given users by converting them to contact items. A null list, or a null
        // conversion, leaves initData unset.
        if (multiSelectedElements != null) {
            ArrayList<IContactItem> ll = IContact.get().toArray_ContactItem(multiSelectedElements, ContactConverters.USER_TO_CONTACT_ITEM);
            if (ll != null) {
                params.initData = ll.toArray(new IContactItem[multiSelectedElements.size()]);
            }
        }
        params.returnOnConfirm = true;

        return params;
    }

    public static void sendTodoToUsers(final Context rootAct, final WwTodo.TodoRecord todoInfo, User[] users) {
        IMsg.get().startActivityByUser_MessageListActivity(users, StringUtil.fromBytes(todoInfo.content), "", new ConversationCallback() {
            @Override
            public void onResult(int errCode, long convId, String errMsg) {
                super.onResult(errCode, convId, errMsg);
                // errCode is not checked; the card is sent whenever the id resolves to a
                // conversation and a context was given.
                ConversationItem conv = IConversation.get().getConversationItem(convId);
                if (conv != null && rootAct != null) {
                    sendTodoCard(rootAct, conv, todoInfo);
                }


            }

            // This two-argument overload is empty, so results arriving through it send nothing.
            public void onResult(int errCode, final String errMsg) {
            }
        }, 1);
    }



    public static void sendTodoCard(Context rootAct, ConversationItem conv, WwTodo.TodoRecord todoInfo) {
        ISendMessageCallback cb = new ISendMessageCallback() {

            @Override
            public void onProgress(Message msg, long total, long current) {
            }

            @Override
            public void onResult(int errCode, Conversation conv, Message msg) {
                // Any non-zero code shows the first message and 0 shows the second; progress
                // updates are ignored.
                if (errCode != 0) {
                    ToastUtil.show(ResourceUtil.getString(2131832092), 0);
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131828134), 0);
                }

            }
        };
        IMsg.get().sendMessage(rootAct, conv.getConversation(), buildTodoCardMessage(todoInfo).getMessage(), null, cb);

    }

    private static MessageItem buildTodoCardMessage(WwTodo.TodoRecord todoInfo) {
        WwRichmessage.TodoCardMessage todoCard = new WwRichmessage.TodoCardMessage();
        // The title embeds the signed-in user's display name. Content, creator and store id are
        // copied unchanged from the record.
        todoCard.title = StringUtil.toBytes(ResourceUtil.getString(2131833116, IAccount.get().getLoginUser().getDisplayName()));
        todoCard.content = todoInfo.content;
        todoCard.creator = todoInfo.creator;
        todoCard.storeid = todoInfo.storeid;

        Message temp = IMsg.get().buildMessage(70, todoCard);
        return IMsg.get().buildTemp(temp);
    }


    /**
     * Candidate sources for the reminder list. In this class only selectedUsers is ever assigned,
     * through setSelectedUsers; the others keep their initial values unless other code changes
     * them.
     */
    private List<User> draftUsers;
    private List<User> serverUsers;
    private List<User> selectedUsers;
    private List<User> extraUsers = null;
    private long[] vids = null;

    /**
     * 记录当前提醒人来源的状态
     */
    private State state = State.EMPTY;

    /**
     * Matches by remote id rather than object identity, skipping null entries; a null list or user
     * gives false.
     */
    static boolean containsUser(List<User> users, User user) {
        if(users == null || user == null){
            return false;
        }
        for (User aUser : users) {
            if (aUser != null && user.getRemoteId() == aUser.getRemoteId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns a new list. Leader order comes first, then follower users whose id is not in
     * leader. For example, leader [A,B] and follower [B,C] give [A,B,C]; duplicates inside
     * follower itself are not removed.
     */
    static List<User> mergeUserLists(List<User> leader, List<User> follower) {
        List<User> result = new ArrayList<>();
        if (leader == null) {
            if (follower != null) {
                result.addAll(follower);
            }
        } else if (follower == null) {
            if (leader != null) {
                result.addAll(leader);
            }
        } else {
            result.addAll(leader);

            for (User u : follower) {
                if (!containsUser(leader, u)) {
                    result.add(u);
                }
            }
        }
        return result;
    }

    /**
     * 获取之前选择的所有人。
     */
    @Override
    public List<User> getSelectedUsers() {
        // USER_SELECTED and DRAFT_RESTORED merge extraUsers behind their own list, while
        // SERVER_CONFIG returns serverUsers itself, not a copy. A state whose list is null falls
        // to the last branch.
        List<User> result = null;
        if (state == State.USER_SELECTED && selectedUsers != null) {
            result = mergeUserLists(selectedUsers, extraUsers);
        } else if (state == State.SERVER_CONFIG && serverUsers != null) {
            result = serverUsers;
        } else if (state == State.DRAFT_RESTORED && draftUsers != null) {
            result = mergeUserLists(draftUsers, extraUsers);
        } else {
            // Fallback: serverUsers when present, otherwise a new empty list, so the result is
            // never null.
            if (serverUsers != null) {
                result = serverUsers;
            } else {
                result = new ArrayList<>(0);
            }
        }
        return result;
    }

    /**
     * Safe to size directly because getSelectedUsers never returns null.
     */
    public User[] getSelectedUserArray() {
        List<User> users = getSelectedUsers();
        return users.toArray(new User[users.size()]);
    }

    /**
     * 在选人页面选择人之后，要把选择的人设置到这里。以便以后使用
     */
    @Override
    public void setSelectedUsers(List<User> users) {
        // Switches the source for good; passing null makes getSelectedUsers fall back to
        // serverUsers or an empty list.
        this.state = State.USER_SELECTED;
        this.selectedUsers = users;
    }

    /**
     * Names where the current reminder list comes from, which getSelectedUsers uses to pick its
     * branch.
     */
    enum State {
        EMPTY,
        DRAFT_RESTORED,
        SERVER_CONFIG,
        USER_SELECTED,
    }
}
