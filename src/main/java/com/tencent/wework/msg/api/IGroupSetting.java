/*
 * Declares no-argument reads of a conversation's id, type, members and notification text, plus a
 * method that sorts a given member list and returns it. It has no static get(), so callers reach
 * it through IGroupSetting$_CC.get().
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.pb.WwConversation;

import java.util.List;

@ImplApi(name = "com.tencent.wework.msg.temp.GroupSettingApiImpl")
public interface IGroupSetting extends IApi {
    long getConversationId();

    int getConversationType();

    List<WwConversation.ConvMember> getConversationMembers();

    int get_MEMBER_SORT_COUNT_LIMIT();

    List<WwConversation.ConvMember> sortConversationMemberByAZComparator(List<WwConversation.ConvMember> list);

    CharSequence getNotificationContent();
}
