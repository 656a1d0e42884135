/*
 * Turns a confirmed WeChat friend row in the search list into a member-import request and reports
 * the outcome to the user. A row action reaches onItemOperation: action 1 only counts a click,
 * while action 2 checks the network, wraps the item in a one-element list and passes it to
 * importWechatFriends, which builds one ImportMemberItem per friend and hands the array to
 * importContactsToDepartment. That method shows a progress dialog and then either sends a batch
 * verification request or imports into the department cached by initData, dismissing the dialog in
 * either callback. After a plain successful import, the first member's unionid is marked invited
 * and the adapter is refreshed so the row can redraw in its invited state.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.FriendAddWxEngine;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class WechatFriendSearchActivity extends FriendsAddSearchV3Activity {

    /**
     * Read once in initData; when it is null, imports target department id 0.
     */
    private Department cacheDepartment;

    /**
     * Returns false for a null or empty list, otherwise whatever importContactsToDepartment
     * returns, which is true once a request is sent. The array is filled index for index, so
     * importMemberItems[i] always describes wechatFriendItems.get(i), and needVerify is always
     * passed as true.
     */
    private boolean importWechatFriends(final Activity activity, final List<IWechatFriendItem> wechatFriendItems, final boolean needNotify) {
        if (wechatFriendItems == null) {
            return false;
        }
        if (wechatFriendItems != null && wechatFriendItems.size() > 0) {
            final Common.ImportMemberItem[] importMemberItems = new Common.ImportMemberItem[wechatFriendItems.size()];
            for (int i = 0; i < wechatFriendItems.size(); i++) {
                IWechatFriendItem item = wechatFriendItems.get(i);

                final Common.ImportMemberItem newMember = new Common.ImportMemberItem();
                final CharSequence displayName = FriendAddWxEngine.getInstance().getDisplayName(item, null);
                final String headUrl = item.getHeadUrl();

                // Items with view type 16 add one to a separate count report before they are
                // imported.
                if (item.getViewType() == 16) {
                    SS.countReport(SS.EmCountReportItem.CONTACT_ADDMEMBER_WXSUGGEST_SUSC, 1);
                }

                // The unionid stays empty unless the item has an extra contact, and each byte
                // field falls back to an empty string when its source is empty.
                String mobileFullNum = "";
                if (item.getExtraContact() != null) {
                    mobileFullNum = item.getUnionId();
                }

                //填写Item
                newMember.unionid = StringUtil.toUtf8Bytes((StringUtil.isEmpty(mobileFullNum) ? "" : mobileFullNum));
                newMember.headImage = StringUtil.toUtf8Bytes((StringUtil.isEmpty(headUrl) ? "" : headUrl));
                newMember.name = StringUtil.toUtf8Bytes((StringUtil.isEmptyText(displayName) ? "" : displayName.toString()));
                // Sex keeps the default of the new item when the user or its info is missing.
                if (item.getUser() != null && item.getUser().getInfo() != null) {
                    newMember.sex = item.getUser().getInfo().gender;
                }

                importMemberItems[i] = newMember;
            }

            // In the red-envelope add flow, the original friend items are stored as temporary
            // invited ids before any request is sent; the target array is sized to match the list.
            if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {//企业红包加人，记录下来
                IEnterpriseMgr.get().setTempInvitedIds(wechatFriendItems.toArray(IContact.get().initContactItems(wechatFriendItems.size())));
            }

            return importContactsToDepartment(activity, importMemberItems, needNotify, true);
        }
        return false;
    }

    /**
     * An empty or null array returns false before any report or dialog. Otherwise it returns true
     * as soon as a request is sent, before its result arrives, so the caller never learns the
     * outcome; only the callbacks show it.
     */
    private boolean importContactsToDepartment(final Activity activity, final Common.ImportMemberItem[] importMemberItems, final boolean needNotify, final boolean needVerify) {
        if (importMemberItems == null || importMemberItems.length <= 0) {
            return false;
        }
        // With no cached department, the id is 0, e.g. a null cacheDepartment sends the import to
        // department 0.
        final long departmentId = cacheDepartment == null ? 0 : cacheDepartment.getRemoteId();
        SS.reportValueByKey(78502730, "contact_batchInvite_addMember_manage", 1);
        SS.reportValueByKey(78502730, "contact_batchInvite_addMember", ResourceUtil.sizeOf(importMemberItems));
        Logger.t("WechatFriendSearchActivity", new Object[]{"doImportContactToDepartment():", Long.valueOf(departmentId), importMemberItems == null ? "null" : Integer.valueOf(importMemberItems.length)});
        // Each callback below dismisses this dialog first, so every path that sends a request also
        // closes it.
        DialogUtil.showProgress(activity, IContact.get().getInvitedWording(true, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));

        // The verification path runs only when the enterprise manager requires it for normal users
        // and the caller asked for it. It uses no department id and sends no notification.
        if (IEnterpriseMgr.get().IsNormalUserNeedVerify() && needVerify) {
            final ArrayList<WwRedenvelopes.ItilHBInviteMember> itilHBInviteMembers = new ArrayList<>();
            for (Common.ImportMemberItem memberItem : importMemberItems) {
                // Members without a unionid are skipped, e.g. three items whose unionids are
                // empty, x and y yield a list of two.
                if (memberItem == null || memberItem.unionid == null || memberItem.unionid.length <= 0) {
                    continue;
                }

                WwRedenvelopes.ItilHBInviteMember itilMem = new WwRedenvelopes.ItilHBInviteMember();
                itilMem.memberType = 1;
                itilMem.unionid = memberItem.unionid;
                itilHBInviteMembers.add(itilMem);
            }

            RedEnvelopesService.getService().IItilBatchInviteMemberVerify(itilHBInviteMembers, new ICommonCallback() {

                @Override
                public void call(int errCode, long corpId, long waterMark, final byte[] responseData) {
                    DialogUtil.dismissProgress(activity);
                    // Success here requires both errCode 0 and corpId 0. Any other result shows
                    // a retry toast.
                    if ((errCode == 0) && (corpId == 0)) {
                        ToastUtil.showToast(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                        // Marks the invited member list with true, unlike the import path below,
                        // which passes needVerify.
                        IEnterpriseMgr.get().ItilSetInvitedMemberList(true);
                    } else {
                        ToastUtil.showToastRes(R.string._invite_fail_please_retry);
                    }
                }
            });
        } else {
            // The callback's remoteIds are the ids of the imported members and are passed on for
            // notification.
            ContactService.getService().ImportContactsToDepartment(departmentId, importMemberItems, new IGetUserIdsCallback() {

                @Override
                public void onResult(int errCode, long[] remoteIds, String errStr) {
                    Logger.t("WechatFriendSearchActivity", new Object[]{"ImportContactsToDepartment()-->onResult():", Integer.valueOf(errCode), Long.valueOf(departmentId), remoteIds == null ? "null" : Integer.valueOf(remoteIds.length), errStr});
                    DialogUtil.dismissProgress(activity);
                    if (errCode == 0) {
                        // importWechatFriends is called with needNotify true from onItemOperation,
                        // so a confirmed add from this screen always sends the notification when
                        // ids come back.
                        if (needNotify) {
                            sendImportInviteNotify(remoteIds);
                        }
                        // The red-envelope flow returns early with its own toast, skipping
                        // onAddMemberSuccess3, so the row is not marked invited and the generic
                        // success toast is not shown.
                        if (IEnterpriseMgr.get().IsAddMemSpecailForRedEnvInvite()) {
                            IEnterpriseMgr.get().ItilSetInvitedMemberList(needVerify);
                            ToastUtil.showToast(IContact.get().getInvitedWording(false, MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()));
                            return;
                        }

                        // Only the first member's unionid is marked, which covers the one-item
                        // list built by onItemOperation; an empty array yields "", which
                        // onAddMemberSuccess3 ignores.
                        onAddMemberSuccess3(importMemberItems == null || ResourceUtil.sizeOf(importMemberItems) <= 0 ? "" : StringUtil.utf8ToString(importMemberItems[0].unionid));
                        ToastUtil.showToastRes(R.string._msg_invite_succeed);
                    } else if (!StringUtil.isEmpty(errStr)) {
                        DialogUtil.showAlertDialog(activity, null, errStr, ResourceUtil.getString(R.string._ok), null);
                        return;
                    } else {
                        ToastUtil.showToastRes(R.string._invite_fail_please_retry);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Does nothing for a null or empty id array; the result of the notify call is only logged.
     */
    private void sendImportInviteNotify(long[] remoteIds) {
        if (remoteIds == null || remoteIds.length <= 0) {
        } else {
            ContactService.getService().SendNotifyToContacts(remoteIds, 2, new ISuccessCallback() {

                @Override
                public void onResult(int errCode) {
                    Logger.t("WechatFriendSearchActivity", new Object[]{"doSendImportInviteNotify()-->onResult():", Integer.valueOf(errCode)});
                }
            });
        }
    }

    /**
     * The argument is the unionid string passed from the import callback, used as the key for
     * setWechatFriendInvited; an empty value skips both marking and refresh. notifyDataSetChanged
     * makes the adapter rebind rows, where bindFriendItem asks the engine whether each row is
     * invited.
     */
    private void onAddMemberSuccess3(String phoneNumber) {
        Logger.d("WechatFriendSearchActivity", new Object[]{"onAddMemberSuccess()", phoneNumber});
        if ((StringUtil.isEmpty(phoneNumber))) {
            return;
        }

        FriendAddWxEngine.getInstance().setWechatFriendInvited(phoneNumber);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an explicit intent for this activity that carries the friend type, search key, enter
     * type and animation flag under the extra keys shown, and returns null if building it throws.
     */
    public static Intent obtainIntent3(Activity context, String searchKey, int frienType, int invitedType, boolean smoothAnimEnable) {
        Logger.d("WechatFriendSearchActivity", new Object[]{" obtainIntent(): ", searchKey, frienType});
        try {
            Intent intent = new Intent();
            intent.setClass(context, WechatFriendSearchActivity.class);
            intent.putExtra("extra_key_friend_type", frienType);
            intent.putExtra("extra_key_search_key", searchKey);
            intent.putExtra("extra_key_enter_type", invitedType);
            intent.putExtra("popupAnimation", smoothAnimEnable);
            return intent;
        } catch (Exception e) {
            Logger.t("WechatFriendSearchActivity", new Object[]{"obtainIntent() Exception. searchKey: ", searchKey});
            return null;
        }
    }

    @Override
    protected void onItemOperation(int friendType, int actionClickType, IWechatFriendItem item) {
        // Action codes match the adapter: 1 is sent when the add button is tapped and the row
        // turns to confirm, and 2 when the confirm button is tapped.
        if (actionClickType == 1) {//显示添加
            SS.reportCountByKey(79503281, "contact_addMember_WX_click", 1);
        } else if (actionClickType == 2) {//确定添加
            // When offline, confirming shows a toast and sends nothing, so the row stays in its
            // confirm state.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showTypedToast(R.string.network_invalid, 2);
                return;
            }
            SS.reportCountByKey(79503281, "contact_addMember_WX_comfirm", 1);
            List<IWechatFriendItem> itemList = new ArrayList<>();
            itemList.add(item);
            importWechatFriends(this, itemList, true);
        }
    }

    @Override
    protected void initAdapter() {
        adapter = new WechatFriendSearchInnerAdapter(this);
        adapter.setItemActionListener(itemActionListener);
    }

    @Override
    protected void onSearchKeyChanged() {
        super.onSearchKeyChanged();
        // Clears the confirm selection so a new result list does not show confirm on whatever row
        // lands at the old position.
        if (adapter != null) {
            ((WechatFriendSearchInnerAdapter) adapter).setSelectedPosition(-1);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Cached after super.initData so that later imports use this department's remote id.
        cacheDepartment = Department.getCacheDepartment();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row click clears the confirm state and rebinds all rows, so a pending confirm button
        // reverts to add.
        if (adapter != null && adapter instanceof WechatFriendSearchInnerAdapter) {
            if (adapter != null) {
                ((WechatFriendSearchInnerAdapter) adapter).setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }
            ((WechatFriendSearchInnerAdapter) adapter).setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
        }
    }
}
