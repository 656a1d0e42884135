/*
 * A search screen for adding contacts that runs its parent list activity in search mode. Text
 * typed into the top bar reaches updateContactData, which debounces it by posting a delayed
 * message to a main-looper handler. handleMessage then stores the key and asks FriendAddWxEngine
 * to search contacts of the current friend type, with results going to the inherited
 * matchedContactListener. onResume re-runs any non-empty search with the force flag so the list
 * refreshes on return. The handler is created in init, called from onCreate, so messages can only
 * be posted after that.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.wework.R;

import unnamed.FriendAddWxEngine;
import unnamed.Logger;
import unnamed.StringUtil;

public class FriendsAddSearchV3Activity extends FriendsAddList3rdActivity implements Handler.Callback {
    private Handler mHandler;

    /**
     * Builds the launch intent; the search key and friend type go under the extras that init and
     * the parent read back. If building fails, it logs and returns null instead of throwing.
     */
    public static Intent obtainIntent3(Activity activity, String searchKey, int friendType, int enterType, boolean popupAnimation) {
        Logger.info("FriendsAddSearchV3Activity", new Object[]{" obtainIntent(): ", searchKey, Integer.valueOf(friendType)});
        try {
            Intent intent = new Intent();
            intent.setClass(activity, FriendsAddSearchV3Activity.class);
            intent.putExtra("extra_key_friend_type", friendType);
            intent.putExtra("extra_key_search_key", searchKey);
            intent.putExtra("extra_key_enter_type", enterType);
            intent.putExtra("popupAnimation", popupAnimation);
            return intent;
        } catch (Exception e) {
            Logger.warn("FriendsAddSearchV3Activity", new Object[]{"obtainIntent() Exception. searchKey: ", searchKey});
            return null;
        }
    }

    /**
     * Creates the handler on the main looper so handleMessage runs on the UI thread. A missing
     * search key becomes an empty string so later equality checks never compare against null.
     */
    private void init() {
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        isSearchMode = true;
        this.mSearchKey = getIntent().getStringExtra("extra_key_search_key");
        if (this.mSearchKey == null) {
            this.mSearchKey = "";
        }
    }

    @Override
    protected void setupTopBar() {
        this.mTopBarView.setButton(1, R.drawable.bhu, null);
        this.mTopBarView.setButton(2, 0, null);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Schedules a search only when forced or when the key differs from the one last searched,
     * treating null as empty. Example: typing "a" then "ab" quickly posts "a", removes it and
     * posts "ab", so only "ab" is searched 200 ms later.
     */
    @Override
    protected void updateContactData(String searchKey, boolean forceUpdate) {
        Logger.info("FriendsAddSearchV3Activity", new Object[]{"updateContactData searchKey: ", searchKey, " mSourceType: ", Integer.valueOf(this.friendType)});
        if (searchKey == null) {
            searchKey = "";
        }
        if (forceUpdate || !StringUtil.isEqual(this.mSearchKey, searchKey)) {
            // Debounce input: only the last key within 200 ms is searched.
            this.mHandler.removeMessages(1);
            Message msg = this.mHandler.obtainMessage();
            msg.what = 1;
            // The force flag travels in arg1 because handleMessage repeats the same-key check and
            // a forced refresh must pass it.
            msg.arg1 = forceUpdate ? 1 : 0;
            msg.obj = searchKey;
            this.mHandler.sendMessageDelayed(msg, 200);
            return;
        }
        // initData looks up the same key before onCreate makes the handler: nothing is pending then.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
        Logger.warn("FriendsAddSearchV3Activity", new Object[]{"updateContactData searchKey is same: ", this.mSearchKey});
    }

    @Override
    protected void onSearchClicked() {
    }

    /**
     * Keeps the adapter in search mode whenever the parent resets it; nothing happens before the
     * adapter exists.
     */
    @Override
    protected void resetSearchMode() {
        if (this.adapter != null) {
            this.adapter.updateSearchMode(true);
        }
    }

    /**
     * Hook run just before each search starts; empty here.
     */
    protected void onSearchKeyChanged() {
    }

    /**
     * Only code 1, the debounced search, is handled. The key is checked again on delivery because
     * mSearchKey may have changed meanwhile; an unforced message carrying the current key is
     * dropped and returns false, as does any other code.
     */
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case 1:
                if (msg.arg1 == 1 || !StringUtil.isEqual(this.mSearchKey, (String) msg.obj)) {
                    this.mSearchKey = (String) msg.obj;
                    Logger.info("FriendsAddSearchV3Activity", new Object[]{"handleMessage searchKey: ", this.mSearchKey, " mSourceType: ", Integer.valueOf(this.friendType), 0});
                    onSearchKeyChanged();
                    // Results arrive later through matchedContactListener, not through this call.
                    FriendAddWxEngine.getInstance().searchContacts(this.friendType, this.mSearchKey, false, this.matchedContactListener);
                    break;
                }
                Logger.warn("FriendsAddSearchV3Activity", new Object[]{"handleMessage searchKey is same: ", this.mSearchKey});
                return false;
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * The hint is chosen by friend type: -2 uses one string, every other type the other. The box
     * is pre-filled with the intent's key, and each edit calls updateContactData unforced, so the
     * debounce and same-key check filter it.
     */
    @Override
    public void initView() {
        super.initView();
        int searchHintResId;
        if (this.friendType == -2) {
            searchHintResId = R.string.bti;
        } else {
            searchHintResId = R.string.afw;
        }
        this.mTopBarView.setSearchMode(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                FriendsAddSearchV3Activity.this.updateContactData(s.toString(), false);
            }
        }, this.mSearchKey, searchHintResId);
        this.mTopBarView.setOnEditorActionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Forces a search for a non-empty key even if unchanged, so results refresh when the page
     * comes back; an empty key triggers no search.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(this.mSearchKey)) {
            updateContactData(this.mSearchKey, true);
        }
    }

    @Override
    protected void updateEmptyView(boolean listHasData) {
        super.showEmptyState(listHasData, true);
    }
}
