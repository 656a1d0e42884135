/*
 * Conversation item that is not backed by a stored conversation. It is built from a temporary
 * Conversation stamped with the current time and is identified by a SpecialConversationID wrapping
 * an int. Its unread flag comes from scanning every conversation in ConversationManager, and items
 * equal each other when their IDs match.
 */
package com.tencent.wework.msg.model;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.ConversationID;

import java.util.Collection;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.ConversationManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.hmt;

/**
 * 特殊会话项，与普通会话项的区别在于会话Id不同
 */
@hmt
public abstract class SpecialConversationItem extends ConversationItem {
    public static final Companion Companion = new Companion(null);

    public SpecialConversationItem(Companion.SpecialConversationID id) {
        Intrinsics.checkParameterIsNotNull(id, "specialID");
        // A temporary Conversation object, which receives a freshly created info record below.
        this.mConversation = Conversation.getTemp();
        WwConversation.Conversation info = new WwConversation.Conversation();
        // Creation time in whole seconds: for example, 12345678 ms becomes 12345.
        info.createTime = System.currentTimeMillis() / 1000L;
        mConversation.setInfo(info);
        mConversationId = id;
    }

    /**
     * 检查是否未读
     */
    @Override
    public void updateUnreadState() {
        // The superclass runs first, but mHasUnread is then overwritten by the scan result below.
        super.updateUnreadState();
        ConversationManager manager = ConversationManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(manager, "ConversationEngine.getInstance()");
        List<ConversationItem> conversationList = manager.getConversationList();
        Intrinsics.checkExpressionValueIsNotNull(conversationList, "ConversationEngine.getInstance().conversationList");
        boolean hasUnread = false;
        Iterable items = conversationList;
        int flag = 0;
        // An empty list needs no iteration and leaves the item marked as read.
        if (items instanceof Collection && ((Collection) items).isEmpty()) {
            flag = 0;
        } else {
            for (Object element : items) {
                ConversationItem conversation = (ConversationItem) element;
                // A conversation counts only when isIncluded returns exactly true and it has
                // unread messages. The first match ends the scan.
                if (Intrinsics.areEqual(true, ConversationManager.isIncluded(conversation)) && conversation.hasUnread()) {
                    flag = 1;
                    break;
                }
                flag = 0;
            }
        }
        if (flag != 0) {
            hasUnread = true;
        }
        mHasUnread = hasUnread;
    }

    @Override
    public boolean equals(Object other) {
        Object otherItem = other;
        if (!(other instanceof SpecialConversationItem)) {
            otherItem = null;
        }
        SpecialConversationItem otherConversation = (SpecialConversationItem) otherItem;
        ConversationID otherId = otherConversation != null ? otherConversation.getConversationId() : null;

        // Special items are equal when their conversation IDs are equal; any other pairing is left
        // to ConversationItem.equals.
        return Intrinsics.areEqual(otherId, getConversationId()) || super.equals(other);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @hmt
    public static final class Companion {
        private Companion() {
        }

        @hmt
        public static final class SpecialConversationID extends ConversationID {
            private final int specialId;

            @Override
            public boolean equals(Object other) {
                Object otherValue = other;
                if (!(other instanceof Integer)) {
                    otherValue = null;
                }
                Integer value = (Integer) otherValue;
                return (value != null && value.intValue() == this.specialId) || super.equals(other);
            }

            @Override
            public int hashCode() {
                return 0;
            }

            public SpecialConversationID(int specialId) {
                // Every instance passes 0 to ConversationID, so specialId is the only value that
                // tells instances apart.
                super(0L);
                this.specialId = specialId;
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
