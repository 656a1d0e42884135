/*
 * Serves group-conversation settings to IGroupSetting callers by reading the current
 * conversation's id, type, members and notification text from ConversationManager, and reports a
 * fixed member-sort limit.
 */
package com.tencent.wework.msg.temp;

import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.IGroupSetting;

import java.util.List;

import unnamed.ConversationManager;

/**
 * Holds no state of its own. Every getter reads from the shared ConversationManager instance, so
 * results follow whatever that instance holds at call time.
 */
public class GroupSettingApiImpl implements IGroupSetting {

    /**
     * Only exposed through get_MEMBER_SORT_COUNT_LIMIT; no method in this class compares a list's
     * size against it.
     */
    private static final int MEMBER_SORT_COUNT_LIMIT = 500;

    @Override
    public long getConversationId() {
        return ConversationManager.getInstance().getConversationId();
    }

    @Override
    public int getConversationType() {
        return ConversationManager.getInstance().getConversationType();
    }

    @Override
    public List<WwConversation.ConvMember> getConversationMembers() {
        return ConversationManager.getInstance().getConversationMembers();
    }

    @Override
    public CharSequence getNotificationContent() {
        return ConversationManager.getInstance().getNotificationContent();
    }

    @Override
    public List<WwConversation.ConvMember> sortConversationMemberByAZComparator(List<WwConversation.ConvMember> members) {
        return ConversationManager.sortConversationMemberByAZComparator(members);
    }

    @Override
    public int get_MEMBER_SORT_COUNT_LIMIT() {
        return MEMBER_SORT_COUNT_LIMIT;
    }
}
