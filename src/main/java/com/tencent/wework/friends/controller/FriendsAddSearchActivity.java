/*
 * Search variant of the add-friend screen: typed keys are debounced through a main-looper Handler
 * and passed to AddFriendRouter.search, with results going to the inherited matched-contact
 * callback. init runs after super.onCreate and sets search mode and the starting key from the
 * params; initView installs the top bar search field, whose text changes feed loadMatchedContacts.
 * onResume forces a search for a non-empty key. mSearchKey is shared state: loadMatchedContacts
 * compares against it, and handleMessage overwrites it just before each search.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.wework.friends.api.FriendsAddActivity_Params;

import unnamed.AddFriendRouter;
import unnamed.Logger;
import unnamed.StringUtil;

public class FriendsAddSearchActivity extends FriendsAddActivity implements Handler.Callback {
    private Handler mHandler;
    private AddFriendRouter searchManager;

    public static Intent createIntent(Context context, FriendsAddActivity_Params params) {
        Intent intent = new Intent(context, FriendsAddSearchActivity.class);
        // The params travel under "extra_key_intent_data_params".
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    private void init() {
        // Bound to the main looper with this activity as callback, so handleMessage runs on the UI
        // thread.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.mIsSearchMode = true;
        // Null params or a null key both become "".
        this.mSearchKey = this.mParams == null ? null : this.mParams.mSearchKey;
        if (this.mSearchKey == null) {
            this.mSearchKey = "";
        }
        this.searchManager = new AddFriendRouter();
    }

    @Override
    protected void loadMatchedContacts(String searchKey, boolean isForce) {
        Logger.debug("FriendsAddSearchActivity", "updateContactData searchKey: ", searchKey, " mSourceType: ", Integer.valueOf(this.mSourceType));
        // Null is treated as an empty key so the comparison and the message payload always hold a
        // string.
        if (searchKey == null) {
            searchKey = "";
        }
        // A forced call, or a key that differs from the last one searched, schedules a search. An
        // unchanged key only drops a pending search for a key typed since.
        if (isForce || !StringUtil.isSame(this.mSearchKey, searchKey)) {
            // Debounce: only the latest key within 200 ms gets searched.
            this.mHandler.removeMessages(1);
            // Example: typing "a" and then "ab" 100 ms later removes the first message, so only
            // "ab" is searched, 200 ms after the second keystroke.
            Message msg = this.mHandler.obtainMessage();
            msg.what = 1;
            // The force flag rides in arg1 so handleMessage can search the same key again.
            msg.arg1 = isForce ? 1 : 0;
            msg.obj = searchKey;
            this.mHandler.sendMessageDelayed(msg, 200);
            return;
        }
        // initData looks up the same key before onCreate makes the handler: nothing is pending then.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
        Logger.info("FriendsAddSearchActivity", "updateContactData searchKey is same: ", this.mSearchKey);
    }

    @Override
    protected void showLoadingProgress() {
    }

    @Override
    protected void initTopBarButtons() {
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, null);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    protected void exitSearchMode() {
        if (this.mAdapter != null) {
            this.mAdapter.updateSearchMode(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Rechecked when the message fires: an unforced key equal to the current
                // mSearchKey is skipped and the message is reported as not handled.
                if (msg.arg1 == 1 || !StringUtil.isSame(this.mSearchKey, (String) msg.obj)) {
                    // mSearchKey changes only here, when a search is actually sent, so the
                    // comparison in loadMatchedContacts is against the last key searched.
                    this.mSearchKey = (String) msg.obj;
                    Logger.debug("FriendsAddSearchActivity", "handleMessage searchKey: ", this.mSearchKey, " mSourceType: ", Integer.valueOf(this.mSourceType), getSearchSceneType());
                    if (this.searchManager != null) {
                        this.searchManager.search(this.mSourceType, this.mSearchKey, false, getSearchSceneType(), this.mMatchedContactListCallback);
                    }
                    return true;
                }
                Logger.info("FriendsAddSearchActivity", "handleMessage searchKey is same: ", this.mSearchKey);
                return false;
            default:
                return false;
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                FriendsAddSearchActivity.this.loadMatchedContacts(s.toString(), false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }, this.mSearchKey, this.mSourceType == -2 ? 2131827465 : 2131827436);
        this.mTopBarView.setOnEditorActionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow super.onCreate; until it runs, mHandler is null, which the null check
        // in loadMatchedContacts allows for.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forced, so the same non-empty key is searched again on every resume.
        if (!TextUtils.isEmpty(this.mSearchKey)) {
            loadMatchedContacts(this.mSearchKey, true);
        }
    }

    @Override
    protected void updateEmptyView(boolean isEmpty) {
        // Passes true as the second argument of the base empty-state update.
        super.updateEmptyState(isEmpty, true);
    }
}
