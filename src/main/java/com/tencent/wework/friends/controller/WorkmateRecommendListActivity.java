/*
 * Shows a list of recommended contacts for one friend type and lets the user invite a listed
 * contact into a department. createIntent puts the friend and enter types into the intent extras
 * and the department into Department's cache. initData reads these back, builds the adapter and
 * calls updateData, which asks ContactGroupHelper for the matched list.
 * matchedContactListenerCallback receives the list asynchronously, stores it in contactItems,
 * hands it to the adapter and decides whether the list or the empty view shows. A login event
 * reloads the list through a delayed handler message, and action 2 on a row imports that contact
 * and then sends a notify.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventCenter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MatchedContactListener;
import unnamed.FriendAddWxEngine;
import unnamed.ContactGroupHelper;
import unnamed.UserInfo;
import unnamed.ConversationItem;

/**
 * Implements four listener interfaces: list item clicks, editor actions, top bar buttons, and user
 * info updates through onUserInfoUpdate.
 */
public class WorkmateRecommendListActivity extends SuperActivity implements
        AdapterView.OnItemClickListener,
        TextView.OnEditorActionListener,
        OnTopBarButtonClickListener,
        UserInfo.UserInfoCallback {
    private static final String TAG = "WorkmateRecommendListActivity";

    /**
     * Built in initData; the adapter.setContactList calls in the callback, updateAdapterList and
     * checkNetworkAndShowCache dereference it without a null check.
     */
    protected WorkmateRecommendListAdapter adapter = null;

    /**
     * Read from the extras. Types 1, 2 and 3 get the progress dialog and the calculation-aware
     * empty view, type 2 is never pushed by updateAdapterList, type 5 always shows the list, and
     * type 17 sets the title.
     */
    protected int friendType = 0;
    protected EmptyView emptyView;
    protected SuperListView listView;
    protected TopBarView mTopBarView;
    protected String mTitle = "";
    private Context mContext = null;

    /**
     * Passed to the adapter as its page mode; values 0 and 1 select which event name a row action
     * reports.
     */
    private Integer enterType = 0;
    private int loadState = 0;


    /**
     * Last matched list from the callback, with the header row at index 0 when non-empty; null
     * until the first result arrives.
     */
    private List<IContactItem> contactItems = null;
    private String[] unusedNames = null;
    private UserInfo userInfo = null;


    /**
     * Registered in onStart and unregistered in onStop, so login events reach onTPFEvent only
     * while the activity is started.
     */
    private String[] eventNames = {"wework.login.event",};

    private EventCenter mEventCenter = null;
    // message 103 reloads the list after a login event
    private Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case 103:
                    updateData();
                    break;
            }

        };
    };


    /**
     * The department is handed over through Department's cache rather than the intent, and
     * initData reads it back with getCacheDepartment.
     */
    public static Intent createIntent(Context context, int friendType, int enterType, Department department) {
        Intent intent = new Intent(context, WorkmateRecommendListActivity.class);

        intent.putExtra("extra_key_friend_type", friendType);
        intent.putExtra("extra_key_enter_type", enterType);

        Department.setCacheDepartment(department);

        return intent;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.dm);
        listView = (SuperListView) findViewById(R.id.aai);
        emptyView = (EmptyView) findViewById(R.id.aif);
    }

    /**
     * Shows a cancelable progress dialog only for friend types 1, 2 and 3, and only while the
     * service still reports recommendations as calculating for that type.
     */
    protected void showLoadingProgress() {
        Logger.d(TAG, "showLoadingProgress isRecommendCalculating", ContactService.getService().isRecommendCalculating(friendType));
        if(friendType == 2 || friendType == 3 || friendType == 1){
            if(ContactService.getService().isRecommendCalculating(friendType)) {
                this.showProgress(ResourceUtil.getString(R.string.d8v)).setCancelable(true);
            }
        }
    }

    /**
     * Attaches the adapter only when none is set, so repeated initView calls keep the existing
     * one.
     */
    private void setupListAdapter() {
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only type 17 gets a title; other types keep the empty string that setupTopBarButtons puts in
     * button 2.
     */
    protected void initTitle() {
        if (friendType == 17) {
            mTitle = ResourceUtil.getString(R.string.dj2);
        }
    }

    /**
     * Every exit through finish, including top bar button 1, clears the new-recommend count for
     * this friend type.
     */
    @Override
    public void finish() {
        super.finish();

        Logger.d(TAG, "finish");
        ContactGroupHelper.clearNewRecommendNum(friendType);
    }

    /**
     * listView must already be bound here, and friendType must be read before updateData because
     * loadMatchedContacts passes it on.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mContext = context;

        this.department = Department.getCacheDepartment();
        friendType = getIntent().getIntExtra("extra_key_friend_type", 0);
        enterType = getIntent().getIntExtra("extra_key_enter_type", 0);

        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);

        adapter = new WorkmateRecommendListAdapter(context);
        adapter.setPageMode(enterType);
        adapter.setListener(adapterListener);

        listView.setOnItemClickListener(this);

        // Starts the asynchronous load. For types other than 2, an offline device shows whatever
        // is cached at once; an online one shows the progress dialog until the callback.
        updateData();

        Logger.d(TAG, "initData mSourceType", friendType);
        if(friendType != 2) {
            if(checkNetworkAndShowCache()){
                showLoadingProgress();
            }
        }

    }

    /**
     * Sets the content view directly and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.ahn);

        return null;
    }

    @Override
    public void initView() {

        initTitle();

        setupTopBarButtons();
        setupListAdapter();

        refreshView();
        this.mTopBarView.setOnEditorActionListener(this);
    }

    /**
     * Only logs; returning false leaves the key event to default handling.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.d(TAG, "onEditorAction ", actionId, "getAction");
        return false;
    }

    /**
     * waitAnimate forces the dismiss even while calculating. The callback passes true only for a
     * non-empty result, so for type 1 with an empty result during calculation the dialog stays up.
     */
    protected void hideLoadingProgress(boolean waitAnimate) {
        Logger.d(TAG, "hideLoadingProgress isRecommendCalculating", ContactService.getService().isRecommendCalculating(friendType), waitAnimate);
        if(friendType == 2 || friendType == 3 || friendType == 1){
            if(waitAnimate || !ContactService.getService().isRecommendCalculating(friendType)) {
                Logger.d(TAG, "hideLoadingProgress");
                this.dismissProgress();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    /**
     * A row click only clears the adapter's fast-mode position by setting it to -1 and redraws the
     * rows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (adapter != null) {
            adapter.setFastModePosition(-1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-pushes the stored list and refreshes user info. It then marks read the conversation with
     * the same 10066 id that openCommonAppConvMenu uses, if that conversation exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        ResourceUtil.hideSoftInput(this);
        this.updateAdapterList(false);
        this.forceRefreshUserInfo4(null);

        ConversationItem item = IConversation.get().getConversationItem(new ConversationID(3, 0L, 10066L));
        if(item != null){
            IMsg.get().markRead(item.getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mEventCenter == null) {
            mEventCenter = ResourceUtil.getEventCenter();
        }
        mEventCenter.register(this, eventNames);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mEventCenter != null) {
            mEventCenter.unregister(eventNames, this);
        }
    }

    /**
     * Login event 15 drops any pending message 103 and posts a new one 500 ms later. A burst of
     * events within that window therefore causes a single updateData.
     */
    @Override
    public void onTPFEvent(String key, int eventId, int arg1, int arg2, Object obj) {
        super.onTPFEvent(key, eventId, arg1, arg2, obj);
        if (TextUtils.equals("wework.login.event", key) && eventId == 15) {
            mHandler.removeMessages(103);
            mHandler.sendEmptyMessageDelayed(103, 500);
        }
    }

    /**
     * Button ids match those set in setupTopBarButtons: 1 hides the keyboard and closes, and 8
     * opens the menu.
     */
    public void onTopBarViewButtonClicked(View view, int btnId) {
        switch (btnId) {
            case 1: {
                ResourceUtil.hideSoftInput(this);
                finish();
            }
            break;
            case 8: {
                openCommonAppConvMenu();
            }
            break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

    }

    /**
     * Refreshes recommendation 17 whatever the friend type, then requests the matched list; the
     * result arrives later in matchedContactListenerCallback.
     */
    @Override
    public void updateData() {
        super.updateData();

        FriendAddWxEngine.getInstance().refreshRecommend(17);
        loadMatchedContacts();
    }

    protected void updateEmptyView(boolean waitAnimate) {
        updateListVisibility(waitAnimate, false);
    }

    /**
     * The empty view can show only when the friend type is not 5, loadState is 0 and contactItems
     * is empty. Example: type 3 with an empty list, still calculating and waitAnimate false,
     * leaves the list GONE and the empty view INVISIBLE, so neither shows.
     */
    protected void updateListVisibility(boolean waitAnimate, boolean showTopTip) {

        if(friendType != 5
            && loadState == 0
            && ResourceUtil.isEmpty(contactItems)
                ){//是否有联系人数据
            emptyView.setVisibility(android.view.View.INVISIBLE);

            if((friendType == 2
                || friendType == 3
                    || friendType == 1)){

                if(friendType == 1){
                    emptyView.setDescText(ResourceUtil.getString(R.string.d6t));
                }

                // keep the empty view hidden while recommendations are still being calculated
                if(!ContactService.getService().isRecommendCalculating(friendType) || waitAnimate) {
                    emptyView.setVisibility(android.view.View.VISIBLE);
                }
            }else {
                emptyView.setVisibility(android.view.View.VISIBLE);
            }
            listView.setVisibility(android.view.View.GONE);
        } else {
            listView.setVisibility(android.view.View.VISIBLE);
            emptyView.setVisibility(android.view.View.GONE);
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    WorkmateRecommendListAdapter.OnItemActionListener adapterListener = new WorkmateRecommendListAdapter.OnItemActionListener() {

        // viewId 1 only reports an event. viewId 2 needs a network connection, sends the import,
        // and marks the row added right away; the import callback marks it again on success.
        @Override
        public void onItemAction(int position, int viewId, IContactItem item) {
            if(viewId == 1) {
                if(enterType == 0) {
                    SS.e(79503281, "add_SNSsuggest_comfirm", 1);;
                }else if(enterType == 1){
                    SS.e(79503281, "folder_SNSsuggest_comfirm", 1);
                }
            }else if(viewId == 2){
                if(!NetworkUtil.isNetworkConnected()){
                    ToastUtil.showTip(R.string.d1z, 2);
                    return;
                }

                handleSendInviteRequest(item);

                if (adapter != null) {
                    adapter.markWorkmateAdded(item);
                }
                if(enterType == 0){
                    SS.e(79503281, "add_SNSsuggest_comfirm2", 1);
                }else if(enterType == 1){
                    SS.e(79503281, "folder_SNSsuggest_comfirm2", 1);
                }
            }

        }
    };

    /**
     * Read from Department's cache in initData; when null, handleSendInviteRequest imports into
     * department id 0.
     */
    private Department department = null;
    /**
     * Errors and exceptions thrown inside the callback are logged and swallowed, so the screen
     * keeps its previous state.
     */
    protected MatchedContactListener matchedContactListenerCallback = new MatchedContactListener() {
        @Override
        public void onGetMatchedContactList(int errCode, String errMsg, List<IContactItem> contactItems, int fromContactType, String isFirstSyncPhoneContacts, boolean isHavePhoneContact) {
            Logger.d(TAG, "mMatchedContactListCallback -> onGetMatchedContactList:",
                    errCode, (contactItems == null ? 0 : contactItems.size()),
                    " contact_type: ", fromContactType, friendType, " isHavePhoneContact: ", isHavePhoneContact);

            // A non-empty result dismisses the dialog even if calculation is still reported as
            // running.
            hideLoadingProgress(contactItems != null && contactItems.size() > 0);

            try {
                // An error, a null list or an empty list all give the adapter a fresh empty list.
                // contactItems is then still set to the received value, which can be null.
                if (errCode != 0 || contactItems == null || contactItems.size() <= 0) {
                    setupTopBarButtons();
                    adapter.setContactList(new ArrayList());
                }else {
                    setupTopBarButtons();
                    // header row placed above the matched contacts
                    contactItems.add(0, IContact.get().initContactItem(-1108, 0, ResourceUtil.getString(2131827257)));
                    adapter.setContactList(contactItems);
                }
                // Stored after the header insert, so the empty check in updateListVisibility
                // counts the header row too.
                WorkmateRecommendListActivity.this.contactItems = contactItems;
                updateAdapterList(isHavePhoneContact);
                refreshView();
                updateEmptyView(false);
            }catch (Exception e){
                Logger.t(TAG, "onGetMatchedContactList: ", e);
            }

        }
    };

    /**
     * For types other than 2, hands the same stored list to the adapter again; type 2 keeps
     * whatever the callback already set.
     */
    protected void updateAdapterList(boolean isHavePhoneContact) {
        if(friendType != 2){
            adapter.setContactList(contactItems);
        }
    }

    /**
     * Imports a single contact by wrapping its one built item in an array. Success shows a toast,
     * sends the notify for the returned user ids and marks the row added; failure only dismisses
     * the progress.
     */
    private void handleSendInviteRequest(IContactItem contactItem) {
        Logger.d(TAG, "handleSendInviteRequest()");
        if (contactItem == null) {
            return;
        }

        Common.ImportMemberItem item = buildImportMemberItem(contactItem);
        if (item == null) {
            return;
        }

        // Declared final so the callback can log the id it imported into.
        final long departmentId = department == null ? 0 : department.getRemoteId();
        List<Common.ImportMemberItem> itemList = new ArrayList();
        itemList.add(item);

        ContactService.getService().ImportContactsToDepartment(departmentId, itemList.toArray(new Common.ImportMemberItem[itemList.size()]), new IGetUserIdsCallback() {
            @Override
            public void onResult(int errCode, long[] userIds, String errMsg) {
                Logger.t(TAG, "ImportContactsToDepartment()-->onResult():", errCode, (userIds == null ? "null" : userIds.length), departmentId, errMsg);

                DialogUtil.dismissProgress(WorkmateRecommendListActivity.this);
                if (errCode == 0) {
                    ToastUtil.showToast(R.string.avx);
                    doSendImportInviteNotify(userIds);
                    if (adapter != null) {
                        adapter.markWorkmateAdded(contactItem);
                    }
                }

            }

        });
    }


    /**
     * Empty or missing union id, head image and name are replaced by empty strings before
     * encoding. The gender is copied only when the contact has a user with info; otherwise the
     * item's default remains.
     */
    private Common.ImportMemberItem buildImportMemberItem(IContactItem contactItem) {
        if (contactItem == null) {
            return null;
        }

        Common.ImportMemberItem item = new Common.ImportMemberItem();
        CharSequence itemName = contactItem.getDisplayNameWithCorp(false);
        String headImage = contactItem.getHeadImageUrl();
        String unionId = contactItem.getUnionId();
        item.unionid = StringUtil.encode(StringUtil.isEmpty(unionId) ? "" : unionId);
        item.headImage = StringUtil.encode(StringUtil.isEmpty(headImage) ? "" : headImage);
        item.name = StringUtil.encode(StringUtil.isEmptyText(itemName) ? "" : itemName.toString());

        if (contactItem.getUser() != null && contactItem.getUser().getInfo() != null) {
            item.sex = contactItem.getUser().getInfo().gender;
        }

        return item;
    }

    /**
     * Asynchronous; completion goes through matchedContactListenerCallback, which updates the
     * adapter and visibility.
     */
    private void loadMatchedContacts() {
        ContactGroupHelper.getMatchedContactList(friendType, matchedContactListenerCallback);
    }



    /**
     * Called from init, every callback and the offline path; each call resets all three buttons
     * and the listener. The title comes from mTitle, so initTitle must run first.
     */
    protected void setupTopBarButtons() {

        mTopBarView.setButton(1, R.drawable.bottom_nav_back, null);
        mTopBarView.setButton(2, 0, mTitle);
        mTopBarView.setButton(8, R.drawable.bf7, 0);

        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Skips the request when there are no user ids; the result code is only logged.
     */
    private void doSendImportInviteNotify(long[] uids) {
        Logger.d(TAG, "doSendImportInviteNotify()", (uids != null ? uids.length : "null"));
        if (uids == null || uids.length <= 0) {
            return;
        }

        ContactService.getService().SendNotifyToContacts(uids, 2, new ISuccessCallback() {
            @Override
            public void onResult(int errCode) {
                Logger.t(TAG, "doSendImportInviteNotify()-->onResult():", errCode);

            }
        });
    }

    /**
     * Replaces the stored info even when the update is null.
     */
    @Override
    public void onUserInfoUpdate(User user, UserInfo userInfo) {
        if (userInfo != null) {
            Logger.t(TAG, "onUserInfoUpdate", userInfo);
        }
        this.userInfo = userInfo;
    }

    /**
     * Needs a stored user; without one it does nothing. forceRefresh's return value is stored at
     * once, and the callback overwrites it when fresh info arrives and then runs the optional
     * runnable.
     */
    private void forceRefreshUserInfo4(final Runnable runnable) {
        if (this.userInfo == null || this.userInfo.mUser == null) {
            return;
        }
        this.userInfo = UserInfo.forceRefresh(this.userInfo.mUser, new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdate(User user, UserInfo userInfo) {
                WorkmateRecommendListActivity.this.userInfo = userInfo;
                if (userInfo != null) {
                    Logger.t(TAG, "forceRefreshUserInfo()", userInfo);
                }

                if (runnable != null) {
                    runnable.run();
                }

            }
        }, new UserSceneType(7, 0));
    }

    private void openCommonAppConvMenu() {
        IMsg.get().startActivityForResult_CommonAppConvMenuActivity(this, 10066L, 0);
    }

    /**
     * Offline, it shows the stored list (null on the first call from initData) and evaluates the
     * empty view with waitAnimate true, so a running calculation cannot hide it. It returns false
     * so the caller skips the progress dialog.
     */
    private boolean checkNetworkAndShowCache() {
        if (!NetworkUtil.isNetworkConnected()) {
            setupTopBarButtons();
            adapter.setContactList(contactItems);
            updateAdapterList(false);
            updateEmptyView(true);
            return false;
        }
        return true;
    }

}
