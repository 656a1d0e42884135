/*
 * Shows an external group's member list and adds a search mode that can filter members by company
 * or list only WeChat members. While a key is typed, a second list (memberListView, fed by
 * memberAdapter2) offers search options, and showListView and showEmptyView swap which of the two
 * lists is visible. Picking an option sets mSearchKey, isCorpSearch and isWechatSearch, which
 * shouldSkipItem and searchMembers then read. Leaving the group may first pass through an
 * admin-transfer screen whose result returns in onActivityResult. A corp-name update event
 * rebuilds the members and the options.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DeviceFeature;
import unnamed.DialogUtil;
import unnamed.ExternalMemberListAdapter;
import unnamed.Logger;
import unnamed.GroupMemberListAdapter;
import unnamed.SearchOptionsAdapter;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class ExternalGroupMemberActivity extends GroupMemberActivity {
    /**
     * Feeds memberListView; setOptions receives the searchOptions list.
     */
    private SearchOptionsAdapter memberAdapter2;
    private SuperListView memberListView;
    /**
     * Three states: null means no company filter. onItemClick sets it true, shouldSkipItem sets it
     * false on its first filtered item, and onSearchKeyChanged turns false back to null.
     */
    private Boolean isCorpSearch;
    /**
     * True only when the option picked in onItemClick is the WeChat entry at position 1.
     */
    private boolean isWechatSearch = false;
    /**
     * Subscribed in initData and unsubscribed in onDestroy; onTPFEvent reacts to this topic.
     */
    private String[] eventTopics = {"event_topic_corp_name_update"};
    /**
     * Reused buffer: loadWechatMemberItems clears it, refills it and returns this same instance.
     */
    private List<IContactItem> contactItems;
    private HashMap<String, List<IContactItem>> memberMap = null;
    /**
     * Index order matters: onItemClick reads the key from the same position and treats position 1
     * as the WeChat entry.
     */
    private List<String> searchOptions;

    /**
     * 显示搜索选项列表，隐藏成员列表
     */
    private void showListView() {
        memberListView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // This runs after the list is made visible, because refreshSearchOptions returns early
        // while memberListView is hidden.
        refreshSearchOptions();
    }

    /**
     * 显示成员列表，隐藏搜索选项列表
     */
    private void showEmptyView() {
        listView.setVisibility(View.VISIBLE);
        memberListView.setVisibility(View.GONE);
    }

    /**
     * Builds the WeChat-only result from the conversation's current members. Users that cannot be
     * found, are hidden or are not Weixin XID users are dropped, so an empty or all-internal group
     * gives an empty list.
     */
    private List<IContactItem> loadWechatMemberItems() {
        contactItems.clear();
        final List<WwConversation.ConvMember> members = ConversationManager.getInstance().getConversationMembers();
        for (final WwConversation.ConvMember member : members) {
            final User user = ConversationManager.getInstance().getUserWithoutUpate(member.userRemoteId);
            if (user == null || ConversationInfo.isHiddenUser(user) || !user.isWeixinXidUser()) {
                continue;
            }

            // Each kept user becomes a contact item of type 1 that carries a single SearchedUser
            // for that user.
            IContactItem item = IContact.get().initContactItem(1, user, true);
            final SearchedUser searchedUser = new SearchedUser(user);
            item.setSearchedUsers(1, new SearchedUser[]{searchedUser});
            contactItems.add(item);
        }

        // Sorting is done in place with the creator id and the conversation id passed in, so the
        // returned buffer is already ordered.
        IContactManager.get().sortByAZComparator(contactItems, ConversationManager.getInstance().getCreatorId(), new ConversationID(conversationId));
        return contactItems;
    }

    private void refreshSearchOptions() {
        // The options are only rebuilt while the option list is on screen.
        if (!ViewUtils.isViewShown(memberListView)) {
            return;
        }

        // Rebuilt from scratch each time. Position 0 is the by-name entry, the WeChat entry
        // follows only when the group has WeChat members, and the company names come after it.
        searchOptions.clear();
        searchOptions.add(ResourceUtil.getString(R.string.group_setting_member_search_option_by_wechat_name));
        if (hasWechatMember()) {
            searchOptions.add(ResourceUtil.getString(R.string.group_setting_member_search_option_wechat));
        }
        searchOptions.addAll(corpNames);

        memberAdapter2.setOptions(searchOptions);
    }

    /**
     * Reads the flag live from the current ConversationItem on each call and returns false when
     * the item is missing.
     */
    private boolean hasWechatMember() {
        boolean hasWechat = false;
        final ConversationItem convItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (convItem != null && convItem.hasWechatMember()) {
            hasWechat = true;
        }
        return hasWechat;
    }

    /**
     * Adds a company filter on top of the parent's filter while isCorpSearch is non-null. A null
     * item or user skips no further filtering. An item is skipped when its corp name is non-empty
     * and neither that name nor the user's own corp name contains mSearchKey. During a WeChat
     * search, only users that are not Weixin XID users are skipped. Example: with the key "Acme"
     * and the corp "Beta", a non-WeChat user is skipped.
     */
    @Override
    protected boolean shouldSkipItem(IContactItem item) {
        boolean shouldSkipInternalItem = false;
        if (isCorpSearch != null) {
            // The flag drops to false but stays non-null, so every later item is still filtered
            // until onSearchKeyChanged clears it.
            isCorpSearch = false;
            if (item == null) {
                shouldSkipInternalItem = false;
            } else {
                User user = item.getUser();
                if (user == null) {
                    shouldSkipInternalItem = false;
                } else {
                    String corpName = IEnterpriseMgr.get().getCorpName(user.getCorpId());
                    if ((TextUtils.isEmpty(corpName) || corpName.contains(mSearchKey) || user.getCorpName().contains(mSearchKey)) ? false : true) {
                        if (isWechatSearch) {
                            shouldSkipInternalItem = !user.isWeixinXidUser();
                        } else {
                            shouldSkipInternalItem = true;
                        }
                    }
                }
            }
        }
        // Items this filter keeps still go through the parent's filter.
        return !shouldSkipInternalItem ? super.shouldSkipItem(item) : true;
    }

    @Override
    protected boolean isWechatGroupConversation() {
        return false;
    }

    @Override
    protected GroupMemberListAdapter createMemberAdapter() {
        return new ExternalMemberListAdapter(this);
    }

    /**
     * Editing needs both an external group and the current user still being in the conversation.
     */
    @Override
    protected boolean canEditMembers() {
        return ConversationManager.getInstance().isExternalGroup() && ConversationManager.getInstance().isSelfExist(conversationId);
    }

    /**
     * Only external groups use the parent's add flow. Other groups get a dialog whose text
     * includes the member-count threshold for this conversation.
     */
    @Override
    protected void addMember() {
        if (ConversationManager.getInstance().isExternalGroup()) {
            super.addMember();
            return;
        }
        DialogUtil.showDialog(this, null, ResourceUtil.getString(R.string.group_setting_external_wechat_group_add_member_disable, ConversationManager.getWechatInterflowGroupMemberCountThreshold(ConversationID.obtainByLocalId(ConversationManager.getInstance().getConversationId()))), ResourceUtil.getString(R.string.alert_dialog_got_it), null);
    }

    /**
     * Users from another corp, and the current user, open an external contact detail page with the
     * chat button hidden. Same-corp users use the parent's page.
     */
    @Override
    protected void openUserDetail(User user) {
        if (!ConversationInfo.isSameCorp(user) || ConversationInfo.isSelf(user)) {
            final ContactDetailActivity_Params params = new ContactDetailActivity_Params();
            params.conversationId = conversationId;
            params.showChatBtn = false;
            // pageType 2 marks the select page. That path passes -1 and no activity class, while
            // the normal path passes 127 and the external group detail class.
            params.fromSelectPage = pageType == 2;
            if (params.fromSelectPage) {
                IContact.get().startByFriendType_ContactDetailActivity(this, user, new FriendAddType(102), -1, null, new UserSceneType(conversationId), params);
                return;
            }
            IContact.get().startByFriendType_ContactDetailActivity(this, user, new FriendAddType(102), 127, IContact.get().getClassExternalGroupContactDetailActivity(), new UserSceneType(conversationId), params);
            return;
        }
        super.openUserDetail(user);
    }

    @Override
    public void bindView() {
        super.bindView();
        // memberListView must be bound here before initData, which sets its adapter.
        this.memberListView = (SuperListView) findViewById(R.id.member_listview);
    }

    /**
     * The member list is always shown first. A WeChat search on a supported device bypasses the
     * parent search and shows the sorted WeChat members under the current key.
     */
    @Override
    protected void searchMembers() {
        showEmptyView();
        if (DeviceFeature.isSupported() && isCorpSearch != null && isWechatSearch) {
            dataSearchHelper.setSearchKey(mSearchKey);
            showSearchResult(loadWechatMemberItems(), null, null);
            return;
        }
        super.searchMembers();
    }

    /**
     * The option list appears only in search mode with a non-empty key and at least one company
     * name. Otherwise the members are shown.
     */
    @Override
    protected void onPrepareItems() {
        super.onPrepareItems();
        if (StringUtil.isNotEmpty(mSearchKey) && !ResourceUtil.isEmpty(corpNames) && inSearchMode) {
            showListView();
        } else {
            showEmptyView();
        }
    }

    /**
     * The callback decides the exit path. Result 1 reports a count and opens the admin-transfer
     * screen for request code 10000. Any other result falls back to the parent's exit
     * confirmation.
     */
    @Override
    protected void exitGroupConfirm() {
        ConversationManager.getInstance().checkTransferBeforeExit(this, new ICommonResultCallback() {
            public void onResult(int result) {
                if (result != 1) {
                    ExternalGroupMemberActivity.super.exitGroupConfirm();
                    return;
                }
                SS.report(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER_QUIT, 1);
                ConversationManager.launchForResult(ExternalGroupMemberActivity.this, GroupAdminTransformWithExitActivity.class, 10000);
            }
        });
    }


    /**
     * Asks the enterprise manager to update brief info for the given corp ids, and skips the call
     * for a null or empty list.
     */
    @Override
    protected void onCorpNamesReady(List<Long> corpIdList) {
        if (!ResourceUtil.isEmpty(corpIdList)) {
            IEnterpriseMgr.get().updateBriefCorpInfo(Longs.toArray(corpIdList), null);
        }
    }

    /**
     * Wraps the list before the parent receives it. A null list becomes empty. In search mode with
     * results, an extra item built with type -1001 is placed first, so three results become four
     * entries.
     */
    @Override
    protected void updateAdapterList(List<IContactItem> adapterList) {
        List<IContactItem> tempAdapterList = new ArrayList<>();
        if (!ResourceUtil.isEmpty(adapterList) && inSearchMode) {
            tempAdapterList.add(IContact.get().initContactItem(-1001, 0));
        }
        if (adapterList != null) {
            tempAdapterList.addAll(adapterList);
        }
        super.updateAdapterList(tempAdapterList);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The lists and the adapter are created before super.initData, so overrides run from the
        // parent's setup find them non-null.
        searchOptions = new ArrayList<>();
        memberMap = new HashMap<>();
        contactItems = new ArrayList<>();
        memberAdapter2 = new SearchOptionsAdapter(this);
        memberListView.setAdapter(memberAdapter2);
        memberListView.setOnItemClickListener(this);
        ResourceUtil.getEventCenter().subscribe(this, eventTopics);
        super.initData(context, attrs);
    }

    /**
     * Request 10000 with result 2 comes from the transfer screen and exits the conversation,
     * reporting success when the exit result is 0. Every other case goes to the parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (resultCode == 2) {
                exitConversation(new ISuccessCallback() {
                    public void onResult(int result) {
                        if (result == 0) {
                            SS.report(SS.EmCountReportItem.EXTERNALGROUP_MANAGE_TRANSFER_QUIT_SUCCESS, 1);
                        }
                    }
                });
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick() {
        // The member list is restored before the parent handles the back press.
        if (inSearchMode) {
            showEmptyView();
        }
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the subscribe call in initData, so events stop after destruction.
        ResourceUtil.getEventCenter().unsubscribe(eventTopics, this);
    }


    /**
     * Handles clicks on the option list for positions 1 and up. Position 0, and clicks made while
     * the option list is hidden, go to the parent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (ViewUtils.isViewShown(memberListView) && position > 0) {
            SS.report(SS.EmCountReportItem.EXTERNALGROUP_MEMBERS_SEARCH_BYCOMPANY, 1);
            // The option text itself, trimmed, becomes the search key. A company entry filters by
            // that company's name.
            mSearchKey = StringUtil.trimText(this.searchOptions.get(position));
            boolean wechatSearch = true;
            isCorpSearch = Boolean.valueOf(true);
            // Position 1 counts as the WeChat search only when the group currently has WeChat
            // members, which matches the layout built by refreshSearchOptions.
            if (!hasWechatMember() || position != 1) {
                wechatSearch = false;
            }
            this.isWechatSearch = wechatSearch;
            // Pushing the key into the top bar sets the displayed search text.
            mTopBarView.setSearchKey(mSearchKey);
            Logger.debug("ExternalGroupMemberActivity",
                    "onItemClick", "searchMember", Integer.valueOf(position), this.mSearchKey);
            return;
        }
        super.onItemClick(parent, v, position, id);
    }

    @Override
    protected void onSearchClicked() {
        super.onSearchClicked();
        // A count is reported after the parent has entered search.
        SS.report(SS.EmCountReportItem.EXTERNALGROUP_MEMBERS_SEARCH, 1);
    }

    @Override
    public void onTPFEvent(String topic, int eventId, int iparam1, int iparam2, Object objValue) {
        super.onTPFEvent(topic, eventId, iparam1, iparam2, objValue);
        // Only event id 100 on the corp-name topic triggers this. The member list is rebuilt and
        // the options are refreshed, since they include company names.
        if ("event_topic_corp_name_update".equals(topic) && eventId == 100) {
            buildMemberList();
            refreshSearchOptions();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The options are refreshed after every parent refresh. This does nothing while the option
        // list is hidden.
        refreshSearchOptions();
    }

    @Override
    protected boolean isFromSelectPage() {
        // Always true for this screen.
        return true;
    }

    @Override
    protected void onSearchKeyChanged(String searchKey) {
        super.onSearchKeyChanged(searchKey);
        Logger.info("ExternalGroupMemberActivity",
                "onSearchFilterChagned searchKey", searchKey,
                "mIsCorpSearch", isCorpSearch);
        // Only a filter that has already run, shown by the false value, is cleared to null. A
        // value of true survives a key change.
        if (isCorpSearch != null && !isCorpSearch.booleanValue()) {
            isCorpSearch = null;
        }
    }
}
