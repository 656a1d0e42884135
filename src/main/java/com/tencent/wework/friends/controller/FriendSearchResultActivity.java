/*
 * Shows a list of users handed over by a static launcher and routes a tapped user to a profile or
 * add-friend page. start stores the user array in a static field and sends only the parameter
 * object in the intent; initData reads both back, and initView fills the adapter through
 * refreshView. When exactly one row results and auto-open is not disabled, that row is opened at
 * once and the list closes. handleItemClick picks the destination from the user's WeChat info,
 * remote id and friend status, and one branch fetches the user asynchronously before opening the
 * detail page.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendRouter;
import unnamed.AppConfig;
import unnamed.FriendSearchAdapter;
import unnamed.FriendSearchItem;
import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.UserInfo;

public class FriendSearchResultActivity extends CommonItemListActivity<FriendSearchItem, FriendSearchAdapter> implements AdapterView.OnItemClickListener {
    /**
     * Static handoff shared by every instance: start writes it before the intent is sent and
     * initData reads it, so an instance gets whatever array the latest start call stored.
     */
    protected static User[] presetUsers;
    private FriendSearchAdapter adapter;
    private FriendSearchResultActivity_Param param;
    private User[] users;

    /**
     * Must be called before the activity is created, because initData reads presetUsers; the user
     * array does not travel in the intent, only the parameter object under "extra_key_param".
     */
    public static void start(Context context, User[] users, FriendSearchResultActivity_Param param) {
        presetUsers = users;
        Intent intent = new Intent(context, FriendSearchResultActivity.class);
        intent.putExtra("extra_key_param", param);
        ResourceUtil.launch(context, intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.param = (FriendSearchResultActivity_Param) getParam();
        // If start never stored an array this is null, and refreshView then skips building items.
        this.users = presetUsers;
        this.adapter = new FriendSearchAdapter(this);
    }

    public String logTag() {
        return "FriendSearchResultActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setAdapter(this.adapter);
        setOnItemClickListener(this);
        getTopBar().setDefaultStyle("");
        // refreshView must fill the adapter first, because the single-result check that follows
        // counts its rows.
        refreshView();
        finishIfSingleResult();
    }

    private void finishIfSingleResult() {
        // Example: a search that yields one user opens that user's page right away and finishes
        // this list; with AppConfig.disableAutoOpen set, the single row stays on screen.
        if (1 == this.adapter.getCount() && !AppConfig.disableAutoOpen) {
            handleItemClick(0);
            finish();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // A null array leaves the adapter as it was.
        if (this.users != null) {
            List<FriendSearchItem> items = new ArrayList<>();
            User[] currentUsers = this.users;
            int length = currentUsers.length;
            for (int i = 0; i < length; i++) {
                FriendSearchItem item = new FriendSearchItem(currentUsers[i]);
                item.setSearchKey(this.param.getSearchKey());
                // Every item starts with an empty separator so that only the last one gets " "
                // below; with three users, items 0 and 1 keep "" and item 2 gets " ".
                item.setSeparatorText("");
                items.add(item);
            }
            FriendSearchItem item = ResourceUtil.lastOf(items);
            // The null check covers the case where lastOf returns no item.
            if (item != null) {
                item.setSeparatorText(" ");
            }
            this.adapter.setItems(items);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(position);
    }

    /**
     * Called from list taps and with position 0 from the auto-open path. With WeChat info, a
     * nonzero remote id for a non-xid user outside the current enterprise goes to the
     * multi-identity add page; else a friend's WeChat remote id goes to the detail page; else the
     * WeChat contact info page opens. Without WeChat info, friends and non-friends both go to
     * openUserPage, with business card details only for non-friends.
     */
    private void handleItemClick(int position) {
        FriendSearchItem item = this.adapter.getItem(position);
        if (item.getUser().hasWechatInfo()) {
            if (item.getUser().getRemoteId() != 0 && !item.getUser().isWeixinXidUser() && !MK.service(IAccount.class).isCurrentEnterpriseUser(item.getUser())) {
                FriendAddMultiIdentityActivity.Params params = new FriendAddMultiIdentityActivity.Params();
                params.fromWechatInfo = true;
                params.needVerify = false;
                // The same choice is made in every branch: 126 when the parameter has a business
                // card, 4 otherwise.
                params.contactSource = this.param.hasBusinessCard ? 126 : 4;
                params.mSourceType = this.param.hasBusinessCard ? 126 : 4;
                params.searchKey = this.param.mSearchKey;
                params.fromSearch = this.param.hasBusinessCard;
                params.businessCard = this.param.businessCardItem;
                startActivity(FriendAddMultiIdentityActivity.createIntent(this, params, item.getUser()));
            } else if (UserInfo.isFriend(item.getUser().getWechatInfo().remoteId)) {
                IUserManager iUserManager = IUserManager.get();
                long remoteId = item.getUser().getWechatInfo().remoteId;
                UserSceneType userSceneType = new UserSceneType(6, 0);
                // Final copy so the callback below can read the tapped item.
                final FriendSearchItem friendSearchItem = item;
                // The detail page opens only from this callback, after the lookup by the WeChat
                // info's remote id with scene (6, 0) returns; an error code, null array or null
                // first user only logs a warning and leaves this list shown.
                iUserManager.getUserByIdWithScene(new long[]{remoteId}, userSceneType, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        if (errCode != 0 || users == null || users[0] == null) {
                            Logger.warn(FriendSearchResultActivity.TAG, "WechatInfo get user");
                            return;
                        }
                        IContact iContact = IContact.get();
                        FriendSearchResultActivity activity = FriendSearchResultActivity.this;
                        User user = users[0];
                        User wechatUser = friendSearchItem.getUser();
                        int i = FriendSearchResultActivity.this.param.hasBusinessCard ? 126 : 4;
                        // Both the fetched user and the list item's own user are passed, together
                        // with the same source value and search key as the other branches.
                        iContact.startByHasWechatInfoUser_ExternalWechatContactDetailActivity(activity, user, wechatUser, i, 0, new UserSceneType(6, 0), FriendSearchResultActivity.this.param.mSearchKey, new ContactDetailActivity_Params());
                    }
                });
            } else {
                WechatContactInfoActivity_Params wechatContactInfoActivity_Params = new WechatContactInfoActivity_Params();
                wechatContactInfoActivity_Params.fromWechatInfo = true;
                wechatContactInfoActivity_Params.allowEdit = false;
                wechatContactInfoActivity_Params.mSourceType = this.param.hasBusinessCard ? 126 : 4;
                wechatContactInfoActivity_Params.searchKey = this.param.mSearchKey;
                wechatContactInfoActivity_Params.fromSearch = this.param.hasBusinessCard;
                wechatContactInfoActivity_Params.businessCard = this.param.businessCardItem;
                startActivity(IContact.get().obtainIntent_WechatContactInfoActivity(this, wechatContactInfoActivity_Params, item.getUser()));
            }
        } else if (UserInfo.isFriend(item.getUser().getRemoteId())) {
            AddFriendRouter.openUserPage(this, item.getSearchKey(), item.getUser());
        } else {
            // Non-friends also get the business card flag and item from the parameter.
            AddFriendRouter.openUserPage(this, item.getSearchKey(), item.getUser(), this.param.hasBusinessCard, this.param.businessCardItem);
        }
    }
}
