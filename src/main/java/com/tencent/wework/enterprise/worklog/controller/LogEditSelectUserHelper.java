/*
 * Decides which member list an edit page shows, choosing among server configuration, a restored
 * draft and manual picks through a state field that starts as EMPTY. restoreDraft takes effect
 * only in EMPTY or DRAFT_RESTORED. updateFromServer moves to SERVER_CONFIG unless the user has
 * already chosen, and setUserSelected overrides every state. getUsers merges manual or draft lists
 * with the server users whose remote ids were listed in the page's remoteIds, removing duplicates
 * by remote id. Otherwise it falls back to the server list or an empty list.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.google.common.primitives.Longs;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑日志页面选择用户辅助类.
 * 统一协调草稿箱数据/后台配置数据/用户手动修改后的选择结果.
 */
public class LogEditSelectUserHelper
{
    /**
     * Matches by remote id and skips null items; a null list or user gives false.
     */
    static boolean containsUser(List<User> list, User user)
    {
        if (list == null || user == null) return false;

        for (User item : list)
        {
            if (item == null)
            {
                continue;
            }

            if (user.getRemoteId() == item.getRemoteId()) return true;
        }

        return false;
    }

    /**
     * Keeps all of first in order, then appends members of second whose remote id is not in first;
     * duplicates inside first stay. Example: ids [1,2] and [2,3] give [1,2,3]. If either list is
     * null the result is a copy of the other, and if both are null it is empty.
     */
    static List<User> mergeUsers(List<User> first, List<User> second)
    {
        ArrayList<User> listRet = new ArrayList<User>();
        if (first == null)
        {
            if (second != null)
            {
                listRet.addAll(second);
            }

            return listRet;
        }

        if (second == null)
        {
            if (first != null)
            {
                listRet.addAll(first);
            }

            return listRet;
        }

        listRet.addAll(first);

        for (User user : second)
        {
            if (containsUser(first, user)) continue;

            listRet.add(user);
        }

        return listRet;
    }

    // 服务器配置的用户列表
    private List<User> serverUsers;

    // 草稿箱里面的用户列表
    private List<User> draftUsers;

    // 用户手动选择的用户列表
    private List<User> selectedUsers;

    // remoteIds对应的用户列表
    private List<User> matchedSelectedUsers;

    // 页面配置信息里面的remoteids
    private long[] remoteIds;

    // 实际用户列表状态
    private State state;

    /**
     * 状态定义.
     */
    static enum State
    {
        EMPTY,
        DRAFT_RESTORED,
        SERVER_CONFIG,
        USER_SELECTED
    }

    public LogEditSelectUserHelper()
    {
        state = State.EMPTY;
        matchedSelectedUsers = null;
        remoteIds = null;
    }

    /**
     * 更新服务器配置的用户列表. remoteIds不为空时, 记录其中对应的用户.
     * 用户已手动选择时不改变状态.
     *
     * @param updateToState 是否切换到SERVER_CONFIG状态
     * @param serverUsers 服务器配置的成员列表
     * @param remoteIds 页面配置信息里面的remoteids
     */
    public void updateFromServer(boolean updateToState, List<User> serverUsers, long[] remoteIds)
    {
        // Any exception in the loop, such as from a null serverUsers, is swallowed, leaving the
        // earlier remoteIds and matched users unchanged.
        if (remoteIds != null)
        {
            try
            {
                ArrayList<User> matchedSelectedUsers = new ArrayList<User>();

                // Example: remoteIds {7,9} with server users 5, 7 and 9 records users 7 and 9.
                for (User user : serverUsers)
                {
                    if (!Longs.contains(remoteIds, user.getRemoteId())) continue;

                    matchedSelectedUsers.add(user);
                }

                this.remoteIds = remoteIds;
                this.matchedSelectedUsers = matchedSelectedUsers;
            }catch(Exception ex){}
        }

        // 缓存服务器数据, 以便使用
        this.serverUsers = serverUsers;

        // serverUsers is cached even when the state is not changed.
        if (!updateToState) return;

        if (state == State.USER_SELECTED) return;

        state = State.SERVER_CONFIG;
    }

    /**
     * 本地草稿箱恢复完成时间点可能面临3种状态，因此对应的处理场景如下：
     *
     * 1、已进入SERVER_CONFIG服务器配置状态，直接退出；
     * 2、已进入USER_SELECTED用户手动选择状态，直接退出；
     * 3、进入EMPTY/DRAFT_RESTORED初次恢复草稿，或者草稿拉取更新；
     *
     * @param selectedUsers 草稿中保存的成员列表
     */
    public void restoreDraft(List<User> selectedUsers)
    {
        // Once server config or a manual pick has applied, any later draft is ignored.
        if (state == State.USER_SELECTED) return;
        if (state == State.SERVER_CONFIG) return;

        state = State.DRAFT_RESTORED;
        this.draftUsers = selectedUsers;
    }

    /**
     * 设置用户手动选中的成员列表.
     *
     * @param selectedUsers 用户手动选中的成员列表
     */
    public void setUserSelected(List<User> selectedUsers)
    {
        // A manual selection replaces any state and is never overridden by later server or draft
        // updates.
        state = State.USER_SELECTED;
        this.selectedUsers = selectedUsers;
    }

    /**
     * 获取最终展示的用户列表.
     * @return 用户列表.
     */
    public List<User> getUsers()
    {
        // 用户操作后返回最终的用户列表
        if (state == State.USER_SELECTED && this.selectedUsers != null)
        {
            // Manual picks always include the matched remote-id users, appended if they are
            // missing.
            return mergeUsers(this.selectedUsers, this.matchedSelectedUsers);
        }

        // 已获取服务器配置，直接返回
        if (state == State.SERVER_CONFIG)
        {
            // The server list is returned as it is, without merging; a null list drops through to
            // the fallback.
            if (this.serverUsers != null) return this.serverUsers;
        }

        // 已恢复草稿，合并remoteIds对应的用户
        if (state == State.DRAFT_RESTORED)
        {
            // A null draft in DRAFT_RESTORED drops through to the server list.
            if (this.draftUsers != null) return mergeUsers(this.draftUsers, this.matchedSelectedUsers);
        }

        // 兜底处理
        List<User> users = this.serverUsers;
        if (users == null) {
            users = new ArrayList<User>(0);
        }

        return users;
    }

    public User[] getUserArray()
    {
        List<User> systemUsers = getUsers();
        // Never null, since getUsers always returns a list.
        return systemUsers.toArray(new User[systemUsers.size()]);
    }

    public long[] getRemoteIds()
    {
        return this.remoteIds;
    }

}
