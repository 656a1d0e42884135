/*
 * Lets the user pick contacts from several tabbed lists in a ViewPager, gathers the picks in a
 * multi-select bar, and hands the result to a callback that travels inside the launching Intent.
 * createIntent packs the UI params and the wrapped callback, and initData unpacks them, falling
 * back to default params. initView then wires the select bar, top bar, pages and dropdown. Tab
 * fragments change the selection through addSelectedItems and removeSelectedItems, and
 * refreshContactLists pushes deselections back to every list fragment. On confirm, the selection
 * passes a Wx-friend check and then either existing-conversation checks or create-conversation
 * checks before finishWithSelection calls the callback.
 */
package com.tencent.wework.contact.groupchatselect;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CreateExternalGroupPreviewActivity_Param;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.groupchatselect.fragments.BaseContactListFragment;
import com.tencent.wework.contact.groupchatselect.fragments.CommonUseContactListFragment;
import com.tencent.wework.contact.groupchatselect.fragments.ConsumerContactListFragment;
import com.tencent.wework.contact.groupchatselect.fragments.ContactContactListFragment;
import com.tencent.wework.contact.groupchatselect.fragments.GroupChatContactSearchFragment;
import com.tencent.wework.contact.groupchatselect.fragments.WechatContactListFragment;
import com.tencent.wework.contact.groupchatselect.views.ContactTabScrollView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.MultiSelectView;
import unnamed.SelectableItem;
import unnamed.MultiSelectCallback;
import unnamed.SelectResultCallbackWrapper;
import unnamed.DialogUtil;
import unnamed.ResultCallback;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.ContactPagerAdapter;
import unnamed.ContactListItem;
import unnamed.ContactItemHelper;
import unnamed.ContactUtil;
import unnamed.UserInfo;
import unnamed.ConversationItem;
import unnamed.DropdownMenuItem;

/**
 * 包含多个联系人tab的统一选择界面
 */
public class GroupChatSelectActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Selected-items bar; its list is the only record of the current selection, read through
     * getSelectedList, and the bar is hidden whenever that list is empty.
     */
    private MultiSelectView<ContactListItem> contactSelectView = null;
    private ContactTabScrollView tabScrollView;

    private ViewPager viewPager;
    /**
     * Starts as a default instance so the field is usable before initData, which replaces it with
     * the Intent's parcel or, when that is absent, a new default.
     */
    private GroupChatSelectActivity_UiParam uiParam = new GroupChatSelectActivity_UiParam();
    protected TopBarView mTopBarView = null;

    private DropdownMenu mDropdownMenu;
    /**
     * Receives the final selection; it stays null when the Intent carried no callback, and then
     * onConfirm returns right after reading the selection.
     */
    public SelectFactoryConstant.SelectResultBooleanAdapter selectResultCallback = null;

    /**
     * Each extra is added only when non-null, so initData must cope with either being absent; the
     * callback is stored wrapped and read back with PendingMethod.getCallbackFromIntent under the
     * same key.
     */
    public static Intent createIntent(Activity context, GroupChatSelectActivity_UiParam uiParam, SelectFactoryConstant.SelectResultBooleanAdapter callback) {
        Intent intent = new Intent(context, GroupChatSelectActivity.class);
        if (uiParam != null) {
            intent.putExtra("select_extra_key_params", uiParam);
        }
        if (callback != null) {
            intent.putExtra("select_extra_key_on_select_result", SelectResultCallbackWrapper.wrap(callback));
        }
        return intent;
    }

    /**
     * Every dropdown item takes this path: the click arguments are ignored and the Wx group flow
     * starts. initDropdownMenu adds a single item.
     */
    private void onDropdownItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        reportWechatGroupChoice();
        SS.StatReporter.reportEvent("newchat_externalgroup_click_confirm");
    }

    /**
     * The confirm button is kept enabled, so confirm can run with nothing selected;
     * finishWithSelection then passes null to the callback.
     */
    private void setupSelectView() {
        contactSelectView.setConfirmBtnText(R.string.csl, 2131823995);
        contactSelectView.setMaxCountLimit(0);
        contactSelectView.setMultiSelectCallback(new MultiSelectCallback<ContactListItem>() {
            // Clears the item's own flag first, then asks every list fragment to refresh, so all
            // tabs show the item as unselected.
            public void onItemUnselected(ContactListItem item) {
                item.setSelected(false);
                refreshContactLists();
            }

            @Override
            public void onConfirm() {
                // The selection is read once here; the result callback, the Wx dialog and the
                // direct finish all use this same list.
                final List<ContactListItem> selectedList = getSelectedList();
                SS.StatReporter.reportValue("newchat_confirm_membercount", selectedList == null ? 0 : selectedList.size());
                if (selectResultCallback == null) {
                    return;
                }

                // Used only on the convert-to-external path in checkUserForConversation. Result
                // code 0 finishes with the captured selection, and any other code leaves the
                // screen open; the boolean from handleCode is ignored.
                ResultCallback<Integer> callback = new ResultCallback<Integer>() {
                    @Override
                    public void onResult(Integer result) {
                        this.handleCode(result);
                    }

                    public boolean handleCode(Integer result) {
                        if (result == 0) {
                            finishWithSelection(selectedList);
                        }
                        return false;
                    }
                };
                // 允许微信好友进微信群逻辑
                if (checkFirstWxFriendDialog(selectedList)) {
                    return;
                }
                // True means the checks passed at once; false means a dialog or an asynchronous
                // check took over, and that flow may finish the screen later.
                if (checkCreateConversation(callback)) {
                    finishWithSelection(selectedList);
                }
            }

            @Override
            public void onItemDeselected(SelectableItem selectableItem) {
                // Routes deselection from the bar to the same handler, so both paths clear the
                // flag and refresh the lists.
                onItemUnselected((ContactListItem) selectableItem);
            }

            @Override
            public void onSelectionCountChanged(int selectionCount) {
                // Hides the bar when the last item goes; updateConfirmButtonVisibility shows it
                // again once items are added.
                if (selectionCount == 0) {
                    contactSelectView.setVisibility(View.GONE);
                }
            }
        });

        // The listener gets false for every item, because shouldNotInterrupt never returns
        // anything else.
        contactSelectView.setOnInterruptItemClickListener(item -> shouldNotInterrupt(item));

        contactSelectView.setConfirmBtnAlwaysEnable(true);
    }

    /**
     * Precondition: selectResultCallback is non-null, which onConfirm checks before any path leads
     * here. The activity finishes only when onSelectFilter returns false; a true result keeps it
     * open.
     */
    private void finishWithSelection(List<ContactListItem> selectedList) {
        boolean query;
        if (ResourceUtil.sizeOf(selectedList) > 0) {
            query = selectResultCallback.onSelectFilter(this, false, false, toContactItems(selectedList));
        } else {
            query = selectResultCallback.onSelectFilter(this, false, false, null);
        }
        if (!query) {
            finish();
        }
    }

    /**
     * A positive conversationId means the picks join an existing chat. Otherwise the selected
     * contact items, with null ones skipped, are checked for creating a new conversation.
     */
    private boolean checkCreateConversation(ResultCallback<Integer> callback) {
        if (uiParam.conversationId > 0) {
            return checkUserForConversation(callback);
        } else {
            final List<ContactListItem> items = getSelectedList();
            List<IContactItem> userItems = new ArrayList<>();
            if (ResourceUtil.sizeOf(items) > 0) {
                for (ContactListItem item : items) {
                    if (item.getContactItem() != null) {
                        userItems.add(item.getContactItem());
                    }
                }
            }
            return IConversation.get().checkUserForCreateConversation(this, userItems, null);
        }
    }

    /**
     * Status 2 selects the consumer fragment's type argument (18 rather than 4) in initViewPager
     * and tab mode 2 in getOtherTabMode.
     */
    private boolean isCustomerServiceUser() {
        return CustomerServiceToolService.getService().GetMyCustomerStat() == 2;
    }

    /**
     * Builds a one-item menu; onTopBarViewButtonClicked shows it for button code 8, anchored at
     * the top bar.
     */
    private void initDropdownMenu() {
        mDropdownMenu =
                new DropdownMenu(this, getResources()
                        .getDimensionPixelSize(R.dimen.fl));
        mDropdownMenu.setOnItemClickListener(((parent, view, position, id)
                -> onDropdownItemClick(parent, view, position, id)));
        List<DropdownMenuItem> items = new ArrayList<>();
        items.add(new DropdownMenuItem(R.drawable.ao4,
                ResourceUtil.getString(R.string.cv0), 0, 0, false, null));
        mDropdownMenu.setData(items);
    }

    /**
     * A null selected list counts as empty, so the bar is shown only while at least one item is
     * selected.
     */
    private void updateConfirmButtonVisibility() {
        if (contactSelectView.getSelectedList() == null || contactSelectView.getSelectedList().size() == 0) {
            contactSelectView.setVisibility(View.GONE);
        } else {
            contactSelectView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false for every item, whatever its state.
     */
    static boolean shouldNotInterrupt(SelectableItem item) {
        return false;
    }

    /**
     * Returns null for a null or empty list. Otherwise it keeps one entry per item in order, and
     * unlike checkCreateConversation it does not skip null contact items.
     */
    private IContactItem[] toContactItems(List<ContactListItem> listItems) {
        if (ResourceUtil.sizeOf(listItems) <= 0) {
            return null;
        }

        List<IContactItem> items = new ArrayList<>();
        for (ContactListItem listItem : listItems) {
            items.add(listItem.getContactItem());
        }

        return items.toArray(new IContactItem[items.size()]);
    }

    /**
     * Returns true only when it has shown the confirm dialog, which needs a non-empty selection
     * and account support. Only the first item whose user has Wx info is inspected, and it counts
     * only when getCount() is 16 or 13. Example: for [A without Wx info, B with Wx info and count
     * 13], A is skipped and B shows the dialog. If B had count 5, the loop would stop at B and
     * return false.
     */
    private boolean checkFirstWxFriendDialog(List<ContactListItem> selectedList) {
        // This value is only logged; the condition below queries the account again.
        boolean isSupportWxListForTries = IAccount.get().isSupportImportWxRommMember();
        Logger.d("GroupChatSelectActivity", "checkFirstWxFriendDialog()",
                ResourceUtil.sizeOf(selectedList), false, isSupportWxListForTries);
        //如果成员个数大于0，判断是否包含微信好友
        if (ResourceUtil.sizeOf(selectedList) > 0 && IAccount.get().isSupportImportWxRommMember()) {
            boolean hasWechat = false;
            // 只检查第一个带微信信息的成员
            for (final ContactListItem item : selectedList) {
                if (item.getContactItem() != null && item.getContactItem().getUser() != null && item.getContactItem().getUser().hasWechatInfo()) {
                    if (item.getContactItem().getCount() == 16 || item.getContactItem().getCount() == 13) {
                        hasWechat = true;
                        break;
                    }
                    break;
                }
            }
            if (hasWechat) {
                DialogUtil.showConfirm(
                        this,
                        null,
                        ResourceUtil.getString(R.string.dqa),
                        ResourceUtil.getString(R.string.bq1),
                        ResourceUtil.getString(R.string.cxv),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    finishWithSelection(selectedList);
                                }
                            }
                        }
                );
                // The shown flag is stored for the current vid as soon as the dialog appears,
                // before the user presses any button.
                ConfigFactory.init();
                ConfigFactory.setWxFriendDialogShown(true, IAccount.get().getVid());
                return true;
            }
        }
        return false;
    }

    /**
     * Pages are added in this order: common, contacts, a third page only when showSearch is set,
     * and a consumer page only when isConsumerTabVisible is true. initView removes the matching
     * tabs under the same conditions.
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(CommonUseContactListFragment.newInstance(uiParam));

        ContactContactListFragment contactlistFragment = ContactContactListFragment.newInstance(uiParam);
        // This is the same container that openSearch fills, so the fragment's sub-screens and the
        // search screen share one area.
        contactlistFragment.setFragmentContainer(R.id.ai6);
        fragments.add(contactlistFragment);

        //是否显示微信好友联系人
        if (uiParam.showSearch) {
            fragments.add(WechatContactListFragment.newInstance(uiParam));
        }

        if (isConsumerTabVisible()) {
            ConsumerContactListFragment fragment = ConsumerContactListFragment.newInstance(isCustomerServiceUser() ?
                    18 : 4, uiParam);
            fragment.setFragmentContainer(R.id.ai6);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new ContactPagerAdapter(getSupportFragmentManager(), fragments));

        viewPager.setCurrentItem(0);

        // With at most four pages, a limit of three keeps every page alive, so refreshContactLists
        // reaches all of them through the fragment manager.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; tab clicks drive the pager the other
                // way, through the listener set in bindView.
                tabScrollView.setCurrentChosed(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void openSearch() {
        addFragment(GroupChatContactSearchFragment.newInstance(uiParam), R.id.ai6);
    }

    @Override
    public void bindView() {
        super.bindView();

        getWindow().setBackgroundDrawable(null);

        contactSelectView = (MultiSelectView<ContactListItem>) findViewById(R.id.ago);
        tabScrollView = (ContactTabScrollView) findViewById(R.id.bzm);
        mTopBarView = (TopBarView) findViewById(R.id.c39);
        mTopBarView.setOnButtonClickedListener(this);

        viewPager = (ViewPager) findViewById(R.id.c81);

        // Tab clicks move the pager. The indices in onTabSelected follow the page order in
        // initViewPager, and index 3 picks its event by getOtherTabMode.
        tabScrollView.setTabListener(new ContactTabScrollView.TabSelectListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabSelected(int position) {
                switch (position) {
                    case 0:
                        SS.StatReporter.reportEvent("newchat_click_commontab");
                        break;

                    case 1:
                        SS.StatReporter.reportEvent("newchat_click_cont_tab");
                        break;

                    case 2:
                        SS.StatReporter.reportEvent("newchat_click_wechat_tab");
                        break;

                    case 3:
                        if (getOtherTabMode() == 0) {
                            SS.StatReporter.reportEvent("newchat_click_external_tab");
                        } else {
                            SS.StatReporter.reportEvent("newchat_click_myclient_tab");
                        }

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the message list for the conversation from sInviteConv; nothing happens when there is
     * none.
     */
    protected final void openInvitedConversation() {
        Conversation conversation = IConversation.get().sInviteConv();
        if (conversation != null) {
            IMsg.get().startActivityByConversation_MessageListActivity(this,
                    IConversation.get().getLocalId(conversation.getInfo()), true);
        }
    }

    /**
     * The education-industry check comes first, so a customer-service user in such a corp still
     * gets mode 1. Mode 2 is for customer-service users, and 0 covers everyone else.
     */
    public int getOtherTabMode() {
        return IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 1 :
                isCustomerServiceUser() ? 2 :
                        0;
    }

    /**
     * The tab needs all three conditions: out-friends are allowed, out-friends are shown, and the
     * screen is in multi-select mode.
     */
    public boolean isConsumerTabVisible() {
        return IEnterpriseMgr.get().isCorpAllowOutFriend()
                && IEnterpriseMgr.get().isShowOutFriend(true)
                && uiParam.multiSelect;
    }

    /**
     * 点击建立微信互通群
     */
    protected void reportWechatGroupChoice() {
        // Counts the click as verified or unverified, then starts the Wx group flow with the tries
        // flag. The tips flag is set only when both the tips query and the tries flag are true.
        if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
            SS.reportCount(SS.EmCountReportItem.VERIFIED_CHOOSE_WECHAT_GROUP, 1);
        } else {
            SS.reportCount(SS.EmCountReportItem.UNVERIFIED_CHOOSE_WECHAT_GROUP, 1);
        }

        createWXGroup(IMsg.get().isWechatInterflowGroupTries());

        if (IMsg.get().shouldShowChooseWXRoomTips() && IMsg.get().isWechatInterflowGroupTries()) {
            IMsg.get().setShowChooseWXRoomTips(true);
        }
    }

    public GroupChatSelectActivity_UiParam getUiParam() {
        return uiParam;
    }

    /**
     * Asks each fragment the fragment manager holds; others, such as the search fragment, are
     * skipped by the type check.
     */
    public void refreshContactLists() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment item : fragments) {
            //有可能是其他Fragmnet
            if (item instanceof BaseContactListFragment) {
                ((BaseContactListFragment) item).refreshList();
            }
        }
    }

    /**
     * Returns true when the selection can be passed on directly, and false when a limit alert, a
     * dialog or an asynchronous check took over. A missing conversation item also returns true.
     */
    protected boolean checkUserForConversation(final ResultCallback<Integer> callback) {
        final ConversationItem conversationItem = IConversation.get().getConversationItem(uiParam.conversationId);
        Logger.d("GroupChatSelectActivity", "checkUserForConversation conversationItem", conversationItem);
        if (conversationItem != null) {
            //选中的user
            final List<ContactListItem> selectedlist = ResourceUtil.safeList(getSelectedList());
            // Only items of type 1 with a user are collected, and the HashSet drops users picked
            // twice.
            final Collection<User> newUsers = new HashSet<User>();
            boolean hasExternal = false;
            for (ContactListItem item : selectedlist) {
                if (item.getContactItem() != null && 1 == item.getContactItem().getType() && item.getContactItem().getUser() != null) {
                    if (UserInfo.isExternalUser(item.getContactItem().getUser())) {
                        hasExternal = true;
                    }
                    newUsers.add(item.getContactItem().getUser());
                }
            }

            Logger.d("GroupChatSelectActivity", "checkUserForConversation hasExternal",
                    hasExternal, "newUsers count", newUsers.size());

            // For an external group, two limits are checked in turn: a current member count at or
            // above the group limit, then more new users than the per-invite limit. If both pass,
            // the asynchronous check sends the invitation and finishes the screen directly,
            // bypassing the selection callback.
            if (conversationItem.isExternalGroup()) {
                //外部群邀请成员限制
                if (conversationItem.getMemberCount() >= IConversation.get().getExternalGroupMemberLimit()) {
                    DialogUtil.showAlert(
                            this,
                            null,
                            ResourceUtil.getString(R.string.lv,
                                    IConversation.get().getExternalGroupMemberLimit()),
                            ResourceUtil.getString(R.string.bqo),
                            null);
                    return false;
                } else if (newUsers.size() > IConversation.get().getExternalGroupAddMemberOnceLimit()) {// 一次性邀请的外部人数上限
                    DialogUtil.showAlert(
                            this,
                            null,
                            ResourceUtil.getString(R.string.lq,
                                    IConversation.get().getExternalGroupAddMemberOnceLimit()),
                            ResourceUtil.getString(R.string.bqo),
                            null);
                    return false;
                }

                return IMsg.get().checkInviteMemberForExternalConversation(this, uiParam.conversationId, newUsers, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        if (errCode == 0) {
                            IConversation.get().sendInvitation(GroupChatSelectActivity.this, conversationItem.takePendingConversation(), newUsers.toArray(new User[newUsers.size()]),
                                    new IConversationAddMemberCallback() {
                                        @Override
                                        public void onResult(int result, Conversation conversation, byte[] extra) {
                                            if (result == 0) {
                                                GroupChatSelectActivity.this.finish();
                                            }
                                        }
                                    });
                        }
                    }
                });

            }
            // 判断是否需要创建外部联系人群聊
            else if (IMsg.get().needCreateExternalConversation(uiParam.conversationId, newUsers)) {
                // 检查用户实名认证信息
                if (!IConversation.get().checkSelfRealNameForCreateExternalConversation(this, ResourceUtil.getString(R.string.cup), null)) {
                    // A failed real-name check stops here; the check itself handles any prompt.
                    return false;
                }

                // The same two limits as for external groups apply before any conversion. Only the
                // alert texts differ, and the first one has a title.
                if (conversationItem.getMemberCount() >= IConversation.get().getExternalGroupMemberLimit()) {
                    DialogUtil.showAlert(
                            this,
                            ResourceUtil.getString(R.string.culu),
                            ResourceUtil.getString(R.string.cul2,
                                    IConversation.get().getExternalGroupMemberLimit()),
                            ResourceUtil.getString(R.string.bqo),
                            null);
                    return false;
                } else if (newUsers.size() > IConversation.get().getExternalGroupAddMemberOnceLimit()) {// 一次性邀请的外部人数上限
                    DialogUtil.showAlert(
                            this,
                            null,
                            ResourceUtil.getString(R.string.lq,
                                    IConversation.get().getExternalGroupAddMemberOnceLimit()),
                            ResourceUtil.getString(R.string.bqo),
                            null);
                    return false;
                }

                // For a convertible chat, the existing member ids, the new user ids and the user's
                // own vid form the proposed group. Example: 30 members, 5 new users and self give
                // 36 ids, assuming the ids are distinct. That size must pass the Wx interflow
                // restriction whenever any member has Wx (a non-empty message means it fails) and
                // must not exceed the create limit.
                if (conversationItem.canConvertToExternal()) {
                    Collection<Long> userIds = ContactUtil.toUserIds(conversationItem.getMemberList());
                    userIds.addAll(ContactUtil.toUserIds(newUsers));
                    userIds.add(MK.service(IAccount.class)
                            .getCurrentVid());// 加上自己的vid
                    //判断微信互通群成员限制
                    if (IUserManager.get().hasWechat(userIds)) {
                        String res = IMsg.get().checkMemberRestrictionForCreateWechatInterflowGroup(this,
                                userIds.size());
                        if (!TextUtils.isEmpty(res)) {
                            return false;
                        }
                    }
                    if (userIds.size() > IConversation.get().getCreateExternalGroupMemberLimit()) {
                        DialogUtil.showAlert(
                                this,
                                ResourceUtil.getString(R.string.culu),
                                ResourceUtil.getString(R.string.cul2,
                                        IConversation.get().getCreateExternalGroupMemberLimit()),
                                ResourceUtil.getString(R.string.bqo),
                                null);
                        return false;
                    }
                    return true;
                }
                // For a chat that cannot convert, a confirm dialog is shown. Its positive button
                // runs the click check, whose error code reaches callback, and code 0 then
                // finishes with the selection; this method returns false at once.
                DialogUtil.showConfirm(this, null,
                        ResourceUtil.getString(R.string.cua),
                        ResourceUtil.getString(R.string.bpw),
                        ResourceUtil.getString(R.string.bmu), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    IMsg.get().checkUserForCreateExternalGroupOnClick(GroupChatSelectActivity.this, uiParam.conversationId, newUsers, new ICommonResultCallback() {

                                        @Override
                                        public void onResult(int errCode) {
                                            if (callback != null) {
                                                callback.onResult(errCode);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                return false;
            }
        }
        // Reached when the conversation item is missing, or when the chat is neither external nor
        // needs to become external.
        return true;
    }

    /**
     * Fragments call these to change the selection; each call updates the bar's visibility
     * afterwards.
     */
    public void addSelectedItems(List<ContactListItem> items) {
        contactSelectView.addItems(items);
        updateConfirmButtonVisibility();
    }

    public void removeSelectedItems(List<ContactListItem> items) {
        contactSelectView.removeItems(items);
        updateConfirmButtonVisibility();
    }

    public List<ContactListItem> getSelectedList() {
        return contactSelectView.getSelectedList();
    }

    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The Intent can lack either extra, as createIntent skips null values; a missing params
        // parcel is replaced just below.
        if (getIntent() != null) {
            uiParam = getIntent().getParcelableExtra("select_extra_key_params");
            selectResultCallback = (SelectFactoryConstant.SelectResultBooleanAdapter)
                    PendingMethod.getCallbackFromIntent(getIntent(), "select_extra_key_on_select_result");
        }

        if (uiParam == null) {
            uiParam = new GroupChatSelectActivity_UiParam();
        }

        UserInfo.loadDepartment((Department) null, (UserInfo.DepartmentLoadCallback) null);
        if (IEnterpriseMgr.get().isShowOutFriend(false)) {
            // Type 19 is enabled only when out-friends are shown.
            ContactItemHelper.setTypeEnabled(19, true);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.a3z);
        return null;
    }

    /**
     * Sets buttons 1, 2 and 16; onTopBarViewButtonClicked handles codes 1, 8 and 16.
     */
    public void initTopBar() {
        mTopBarView.setButton(1, R.drawable.ao0, null);
        mTopBarView.setButton(2, -1, ResourceUtil.getString(R.string.d00));
        mTopBarView.setButton(16, R.drawable.bcm, null);
    }

    @Override
    public void initView() {
        super.initView();

        // setupSelectView runs before the pages are built, and initDropdownMenu must run before
        // button code 8 can show the menu.
        setupSelectView();

        initTopBar();

        initViewPager();

        initDropdownMenu();

        SS.StatReporter.reportEvent("newchat_open_showcommon");

        // The third tab is removed under the same showSearch condition that left out the third
        // page in initViewPager.
        if (!uiParam.showSearch) {
            tabScrollView.removeThirdTab();
        } else {
            SS.StatReporter.reportEvent("newchat_open_showwechat");
        }

        // The fourth tab follows the same visibility test as the consumer page; when it is shown,
        // the event depends on the tab mode, and mode 1 records none.
        if (!isConsumerTabVisible()) {
            tabScrollView.removeFourthTab();
        } else if (getOtherTabMode() == 2) {
            SS.StatReporter.reportEvent("newchat_open_showmyclient");
        } else if (getOtherTabMode() == 0) {
            SS.StatReporter.reportEvent("newchat_open_showexternal");
        }

        tabScrollView.setOtherTabMode(getOtherTabMode());
    }

    @Override
    public boolean isRootFragmentActivity() {
        return true;
    }

    /**
     * Passes null as the second argument, with the tries flag unchanged.
     */
    protected boolean checkMemberInviteFromWx2(Boolean isForTries) {
        return IConversation.get().checkMemberInviteFromWx(this, null, isForTries);
    }

    /**
     * Stops with a toast when offline, and silently when the invite check fails. The pending
     * request type is set just before the invite call.
     */
    protected void createWXGroup(Boolean isForTries) {

        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.ezb);
            return;
        }

        Logger.d("GroupChatSelectActivity", "onCreateWXGroupClick isForTries", isForTries);
        if (!checkMemberInviteFromWx2(isForTries)) {
            return;
        }

        WXEntryActivity.pendingRequestType = -2;

        IConversation.get().inviteMemberFromWx(GroupChatSelectActivity.this,
                0, isForTries, new GetWxRoomInviteInfoCallback() {
                    @Override
                    public void onResult(int errCode, String chatName, String chatId, String openChatId, String logoUrl, String jsApiTicket, Conversation conversation) {

                        // An error shows a toast. On success the names go into the preview param
                        // with null values turned into empty strings, openChatId becomes chatDesc,
                        // and the returned conversation is stored as pending before the invited
                        // conversation opens.
                        if (errCode != 0) {
                            ToastUtil.show(R.string.bnt);
                        } else {
                            CreateExternalGroupPreviewActivity_Param param = new CreateExternalGroupPreviewActivity_Param();
                            param.chatName = StringUtil.nonNull(chatName);
                            param.chatId = StringUtil.nonNull(chatId);
                            param.chatDesc = StringUtil.nonNull(openChatId);

                            CreateExternalGroupPreviewActivity_Param.setPendingConversation(conversation);

                            openInvitedConversation();
                        }
                    }
                }
        );
    }

    @Override
    public void onTopBarViewButtonClicked(View topbar, int btnCode) {
        // Code 1 goes back, 8 shows the dropdown anchored at the top bar, and 16 opens search in
        // the shared container; other codes are ignored.
        switch (btnCode) {
            case 1:
                onBackClick();
                break;

            case 8:
                SS.StatReporter.reportEvent("newchat_externalgroup_click");
                mDropdownMenu.showAt(topbar);
                break;
            case 16:
                SS.StatReporter.reportEvent("newchat_click_search");
                openSearch();
                break;
            default:
                break;
        }
    }

    /** A click on the dropdown menu, for the click listener class beside this one. */
    static void onDropdownItemClick(GroupChatSelectActivity activity, AdapterView<?> parent, View view, int position, long id) {
        // Static entry point that delegates to the private handler on the given activity.
        activity.onDropdownItemClick(parent, view, position, id);
    }
}
