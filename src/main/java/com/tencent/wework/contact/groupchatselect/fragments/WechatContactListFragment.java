/*
 * Builds the WeChat contacts tab of group chat selection from two asynchronous sources started by
 * loadItems: top recommended WeChat friends, kept in recommendedContacts, and matched WeChat
 * friends, kept in wechatFriendContacts. Each arrival, and the friend-cache refresh that follows a
 * fetch, calls refreshListData. That call rebuilds mDataList as a header, a recommended section
 * and the remaining friends with index titles. The rebuild also runs checkWechatBindAuth, which
 * runs again on each visibility change and prompts to bind WeChat or change a privacy setting only
 * when the tab is visible, a fetch has succeeded and the list is empty. Friends whose key IFriends
 * reports as joined to the corp are shown disabled and are rejected by canSelectItem.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.contact.api.GroupChatSelectActivity_UiParam;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.contact.groupchatselect.GroupChatSelectActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContactIndexUtil;
import unnamed.ContactListItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.BiResultCallback;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

@SuppressLint("ValidFragment")
public class WechatContactListFragment extends BaseContactListFragment {
    /**
     * Recommendations from the latest successful request, own account excluded. refreshListData
     * looks them up by extra contact key, and loadItems has already replaced the first item's key
     * with a section string.
     */
    private List<IContactItem> recommendedContacts;
    private List<IContactItem> wechatFriendContacts;
    /**
     * Becomes true only after a successful friend fetch; until then checkWechatBindAuth never
     * prompts, so an empty list before data arrives shows no dialog.
     */
    private boolean friendsFetched;
    /**
     * Mirrors the last setUserVisibleHint value, so dialogs appear only while the tab is shown.
     */
    private boolean userVisible;

    public WechatContactListFragment(final GroupChatSelectActivity_UiParam uiParam) {
        super(uiParam);
        recommendedContacts = null;
        wechatFriendContacts = null;
        friendsFetched = false;
        userVisible = false;
    }

    /**
     * A failed or null result keeps the stored data and just redraws. Otherwise each friend gets
     * view type 13 and becomes a ContactItem before it is stored.
     */
    private void onWechatFriendsFetched(int result, final List<IWechatFriendItem> data, final int totalCount, final String continuation, final boolean hasMore) {
        if (result != 0 || data == null) {
            refreshList();
            return;
        }

        final List<IContactItem> newData = new ArrayList<>(100);
        for (final IWechatFriendItem wechatFriendItem : data) {
            wechatFriendItem.setViewType(13);
            newData.add(ContactItem.fromInterface(wechatFriendItem));
        }
        // friendsFetched is set after refreshListData, so the bind check inside that call still
        // sees the old value. With an empty result no cache refresh follows, so the prompt waits
        // for the next visibility change.
        wechatFriendContacts = newData;
        refreshWechatFriendCache(newData);
        refreshListData();
        friendsFetched = true;
    }

    /**
     * Top row of the list, view type 2 with id -1, added only when other rows exist.
     */
    private ContactListItem createHeaderItem() {
        ContactListItem item = new ContactListItem();
        item.setViewType(2);
        item.title = ResourceUtil.getString(2131827676);
        item.setId(-1L);
        return item;
    }

    /**
     * Splits friends by whether their key is among the recommended keys. Example: recommended keys
     * {a, b} and friends [a, c, d] give recommendData [a], labelled with the section title, and
     * otherData [c, d]; mDataList becomes header, a, c, d, and index titles come from c and d
     * alone. Recommendations that are not also friends are never shown.
     */
    private void refreshListData() {
        Map<String, IContactItem> map = new HashMap<>();
        if (!ResourceUtil.isEmpty(recommendedContacts)) {
            for (final IContactItem rItem : recommendedContacts) {
                map.put(rItem.getExtraContactKey(), rItem);
            }
        }

        List<ContactListItem> recommendData = new ArrayList<>();
        List<ContactListItem> otherData = new ArrayList<>();
        if (!ResourceUtil.isEmpty(wechatFriendContacts)) {
            for (final IContactItem contactItem : wechatFriendContacts) {
                if (map.containsKey(contactItem.getExtraContactKey())) {
                    final IContactItem iContactItem = map.get(contactItem.getExtraContactKey());
                    int reason = 0;
                    if (iContactItem != null && iContactItem.getUser() != null) {
                        reason = iContactItem.getUser().getRecommendReason();
                    }
                    // Matched friends are changed in place: view type 16, the recommender's reason
                    // (0 when that entry has no user) and a null key, so convertToItem below sees
                    // a null key.
                    contactItem.setViewType(16);
                    contactItem.setRecommendReason(reason);
                    contactItem.setExtraContactKey(null);
                    recommendData.add(convertToItem(contactItem));
                } else {
                    otherData.add(convertToItem(contactItem));
                }
            }
        }
        Logger.d("WechatContactListFragment", "refreshListData()", ResourceUtil.sizeOf(wechatFriendContacts), ResourceUtil.sizeOf(recommendData), ResourceUtil.sizeOf(otherData));

        indexTitles = ContactIndexUtil.buildIndexTitles(otherData, false);
        mDataList = new ArrayList<>();
        if (ResourceUtil.sizeOf(recommendData) > 0) {
            recommendData.get(0).section = ResourceUtil.getString(2131824028);
            mDataList.addAll(recommendData);
        }
        if (ResourceUtil.sizeOf(otherData) > 0) {
            mDataList.addAll(otherData);
        }
        // Because the header is added only when rows exist, an empty result leaves mDataList
        // empty, which is what checkWechatBindAuth tests.
        if (mDataList != null && mDataList.size() > 0) {
            mDataList.add(0, createHeaderItem());
        }

        checkWechatBindAuth();
        updateIndexTitles();
        refreshList();
    }

    /**
     * Shows nothing unless the tab is visible, a fetch has succeeded and mDataList is empty. If
     * WeChat is bound and not expired, the only prompt opens privacy settings, and only when the
     * view-by-WeChat-friend setting is off. If WeChat is unbound or expired, a confirm dialog
     * offers binding, with a different title when unbound; its positive button calls doBindWechat.
     */
    private void checkWechatBindAuth() {
        Logger.d("WechatContactListFragment", "checkWechatBindAuthIfNeed()", userVisible, friendsFetched, ResourceUtil.sizeOf(mDataList));
        if (!userVisible) {
            return;
        }
        if (friendsFetched && ResourceUtil.sizeOf(mDataList) <= 0) {
            String title = ResourceUtil.getString(2131830617);
            String message = ResourceUtil.getString(2131830618);
            // true is passed as the default for this setting.
            final boolean enableLookByWechatFriend = ProfileSettings.getService().getValueBool(Common.cMDBOOLGETMYWXFRIEND, true);
            Logger.d("WechatContactListFragment", "checkWechatBindAuthIfNeed()", IEnterpriseMgr.get().isBindWeixin(), IEnterpriseMgr.get().isWeixinExpried(), enableLookByWechatFriend);
            if (IEnterpriseMgr.get().isBindWeixin() && !IEnterpriseMgr.get().isWeixinExpried()) {
                if (!enableLookByWechatFriend) {
                    DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131832368), ResourceUtil.getString(2131823882), ResourceUtil.getString(2131823931), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    gotoSettingPage2(enableLookByWechatFriend);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                }
            } else {
                if (!IEnterpriseMgr.get().isBindWeixin()) {
                    title = ResourceUtil.getString(2131830619);
                    message = ResourceUtil.getString(2131830618);
                }
                DialogUtil.showConfirmDialog(getActivity(), null, title, message, ResourceUtil.getString(2131823931), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                doBindWechat();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * On success the account's WeChat info is updated and refreshData runs so the tab can reload;
     * any non-zero error code only shows a failure toast.
     */
    private void doBindWechat() {
        Logger.d("WechatContactListFragment", "doBindWx()");
        IEnterpriseMgr.get().doBindWeixin(getActivity(), false, new ILoginCallback() {
            public void onLogin(final int errorCode, final int extData, final int extData2) {
                if (errorCode == 0) {
                    ToastUtil.show(2131822820, 2);
                    MK.service(IAccount.class).updateWxInfo();
                    refreshData();
                } else {
                    ToastUtil.show(2131822706, 2);
                }
            }
        });
    }

    public static WechatContactListFragment newInstance(final GroupChatSelectActivity_UiParam uiParam) {
        return new WechatContactListFragment(uiParam);
    }

    /**
     * Asks IFriends to refresh its workmate WeChat friend cache for these keys, then rebuilds rows
     * in the callback so convertToItem's isWechatFriendJoinedCorp check runs again. An empty list
     * sends nothing and triggers no rebuild.
     */
    private void refreshWechatFriendCache(List<IContactItem> users) {
        if (ResourceUtil.sizeOf(users) <= 0) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (IContactItem c : users) {
            list.add(c.getExtraContactKey());
        }

        IFriends.get().refreshWorkmateWechatFriendCache(list, new BiResultCallback<Integer, String[]>() {

            @Override
            public boolean call(Integer ret, String[] values) {

                Logger.d("WechatContactListFragment", "", ret, ResourceUtil.sizeOf(users), ResourceUtil.describeArray(values));
                refreshListData();

                return false;
            }
        });

    }

    /**
     * privacy is only logged; the same settings page opens either way.
     */
    private void gotoSettingPage2(final boolean privacy) {
        Logger.d("WechatContactListFragment", "gotoSettingPage()", privacy);
        final Intent intent = ISetting.get().obtainIntent_SettingPrivateOldActivity(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * Starts two independent requests, recommendations and WeChat friends. Each result calls
     * refreshListData on its own.
     */
    @Override
    protected void loadItems(ContactListItem header, List<ContactListItem> sections, List<ContactListItem> rows, boolean clearList) {
        Logger.d("WechatContactListFragment", "loadData()", IEnterpriseMgr.get().isBindWeixin(), IEnterpriseMgr.get().isWeixinExpried());

        ContactService.getService().GetTopRecommandWXFriends(7, new IGetTopRecommandWXFriendsCallback() {

            @Override
            public void onResult(int errorCode, User[] infos, boolean isFromZero, byte[] body) {
                Logger.t("WechatContactListFragment", "requestWechatRecommendContactList()->onResult():", errorCode, infos == null ? "null" : infos.length);

                List<IContactItem> recommendList = new ArrayList<>();

                // On an error or a null array nothing is stored and no rebuild runs, so earlier
                // recommendations stay.
                if (errorCode == 0 && infos != null) {
                    boolean first = true;
                    long vid = MK.service(IAccount.class).getCurrentVid();
                    for (final User info : infos) {
                        // Entries whose remote id equals the current account's vid are skipped.
                        if (info.getRemoteId() == vid) {
                            continue;// 自己
                        }
                        final IContactItem item = new ContactItem(1, info, false);
                        item.setViewType(16);
                        // Only the first kept item receives the section string as its key.
                        if (first) {
                            item.setExtraContactKey(ResourceUtil.getString(2131824028));
                            first = false;
                        }

                        recommendList.add(item);
                    }
                    recommendedContacts = recommendList;
                    refreshListData();
                }
            }
        });

        // Results arrive independently of the recommendation request, so either one may rebuild
        // the list first.
        IFriends.get().getMatchedContactList_FriendAddWxEngine(13, (result, friendItems, totalCount, continuation, hasMore) -> onWechatFriendsFetched(result, friendItems, totalCount, continuation, hasMore));

    }

    /**
     * Disabled items are always reported as rejected. The joined-corp dialog is shown only for type
     * 1 items whose key is still known to IFriends. Enabled items get the same cap of 20 WeChat
     * contacts as the search screen.
     */
    @Override
    protected boolean canSelectItem(final ContactListItem item, final boolean checkSelectLimit) {
        boolean rejected = super.canSelectItem(item, checkSelectLimit);
        if (rejected) {
            return true;
        }
        // A disabled item returns true even when no dialog appears, for example when IFriends no
        // longer reports its key as joined.
        if (item.isDisabled()) {
            if (item.getContactItem() != null && item.getContactItem().getType() == 1) {
                if (IFriends.get().isWechatFriendJoinedCorp(item.getContactItem().getExtraContactKey())) {
                    rejected = true;
                    String title = ResourceUtil.getString(2131827668);
                    DialogUtil.showMessageDialog(getActivity(), null, title, ResourceUtil.getString(2131824089), "");
                }
            }
            return true;
        } else if (checkSelectLimit && getActivity() instanceof GroupChatSelectActivity) {
            final List<ContactListItem> selectedItems = ((GroupChatSelectActivity)getActivity()).getSelectedList();
            int wxContactCount = 0;
            // Counts selected type 1 contacts with WeChat info; with 20 already chosen, picking
            // another shows the limit dialog and returns true.
            for (final ContactListItem it : selectedItems) {
                if (it.getContactItem() != null) {
                    final IContactItem contactItem = it.getContactItem();
                    if (contactItem.getType() == 1 && contactItem.getUser().hasWechatInfo()) {
                        ++wxContactCount;
                    }
                }
            }
            if (wxContactCount >= 20) {
                rejected = true;
                DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(2131827669), ResourceUtil.getString(2131823885), "");
                return true;
            }
        }
        return rejected;
    }

    @Override
    protected void onSelectionLimitReached() {
        SS.StatReporter.report("newchat_click_wechat_tab_check");
    }

    @Override
    protected int getEmptyTitleResId() {
        return 2131235383;
    }

    @Override
    protected int getEmptyMessageResId() {
        return 2131830643;
    }

    /**
     * Clears the tag text and sets the disabled flag from IFriends' joined-corp check on the
     * item's key, so the flag reflects the cache at the moment rows are built.
     */
    @Override
    protected ContactListItem convertToItem(final IContactItem iContactItem) {
        final ContactListItem item = super.convertToItem(iContactItem);
        item.tagText = "";
        if (IFriends.get().isWechatFriendJoinedCorp(iContactItem.getExtraContactKey())) {
            item.setDisable(true);
        } else {
            item.setDisable(false);
        }

        return item;
    }

    /**
     * Records visibility before rechecking, so becoming visible with an empty list after a
     * successful fetch shows the prompt, and each later return to the tab can show it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.d("WechatContactListFragment", "setUserVisibleHint()", isVisibleToUser);
        userVisible = isVisibleToUser;
        checkWechatBindAuth();
    }
}
