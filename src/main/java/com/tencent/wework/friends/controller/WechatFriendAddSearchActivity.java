/*
 * Runs a debounced contact search for adding friends: each edit of the top bar's search box is
 * queued on a main-looper Handler for 200 ms, and when that message fires the key is committed to
 * params.searchKey and passed through contactCallback. The callback rebuilds matchedContacts,
 * sometimes putting a search item first, and showSearchResults shows that list and starts
 * ContactSearcher. The searcher's onSearchResult reply appends its own rows under a header item.
 * params.searchKey is the shared current key that each stage compares against. Row taps and the
 * keyboard's search action can start a network search through AddFriendRouter.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendRouter;
import unnamed.ContactSearchCallback;
import unnamed.ContactSearcher;
import unnamed.TextCheckUtil;
import unnamed.Logger;
import unnamed.MatchedContactListener;
import unnamed.ResourceUtil;
import unnamed.FriendContactListAdapter;
import unnamed.StringUtil;

public class WechatFriendAddSearchActivity extends SuperActivity implements Handler.Callback, TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener, ContactSearchCallback, FriendContactListAdapter.ContactItemListener {

    /**
     * Receives the matched contacts for a key; handleMessage calls it directly with null contacts,
     * so for typed keys the list starts empty.
     */
    protected MatchedContactListener contactCallback;
    /**
     * The rows on screen: matchedContacts, followed by the searcher's rows once onSearchResult has
     * run. It is null until the first result, and updateEmptyView treats null like empty.
     */
    private List<IContactItem> displayContacts;
    private EmptyViewStub mEmptyView;
    private Handler mHandler;
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    /**
     * Top rows of every display rebuild. onSearchResult reads it, which works because
     * showSearchResults starts the searcher only after this field is set.
     */
    private List<IContactItem> matchedContacts;
    private AddFriendRouter networkSearcher;
    /**
     * Holds the committed search key; it starts as "", is replaced from the intent in initData,
     * and is changed only in handleMessage.
     */
    private Params params;
    private ContactSearcher contactSearcher;
    private FriendContactListAdapter resultAdapter;

    public WechatFriendAddSearchActivity() {
        this.params = new Params();
        this.matchedContacts = null;
        this.displayContacts = null;
        this.contactCallback = new MatchedContactListener() {
            @Override
            public void onGetMatchedContactList(int errorCode, String errorMsg, List<IContactItem> contacts, int contactType, String searchKey, boolean isHavePhoneContact) {
                Logger.d("WechatFriendAddSearchActivity", "mMatchedContactListCallback -> onGetMatchedContactList:", errorCode, contacts == null ? 0 : contacts.size(), " contact_type: ", contactType, " searchKey: ", searchKey, " isHavePhoneContact: ", isHavePhoneContact);
                try {
                    // A reply for a key that has since been replaced is dropped, so a late answer
                    // can't overwrite newer results.
                    if (!StringUtil.isEqual(searchKey, WechatFriendAddSearchActivity.this.params.searchKey)) {
                        Logger.warn("WechatFriendAddSearchActivity", "onGetMatchedContactList searchKey is not same searchKey", searchKey, " mSearchKey: ", WechatFriendAddSearchActivity.this.params.searchKey);
                        return;
                    }
                    // Errors, null and empty replies all become a new empty ArrayList, so the
                    // insert below has a list to add to.
                    if (errorCode != 0 || contacts == null || contacts.size() <= 0) {
                        WechatFriendAddSearchActivity.this.matchedContacts = new ArrayList<>();
                    } else {
                        WechatFriendAddSearchActivity.this.matchedContacts = contacts;
                    }
                    StringUtil.isPhoneNumber(searchKey);
                    TextCheckUtil.isEmail(searchKey);
                    IMsg.get().isWechatID(searchKey);
                    // Only a key that getWechatIdType rates above 0 gets the extra item at index
                    // 0, ahead of all matches.
                    boolean isWechatID = StringUtil.getWechatIdType(searchKey) > 0;
                    if (isWechatID) {
                        IContactItem searchItem = IContact.get().initContactItem(-200008, 1, ResourceUtil.getString(2131827470, searchKey));
                        searchItem.setIconResId(2131234180);
                        WechatFriendAddSearchActivity.this.matchedContacts.add(0, searchItem);
                    }
                    WechatFriendAddSearchActivity.this.showSearchResults(isHavePhoneContact);
                } catch (Exception e) {
                    Logger.warn("WechatFriendAddSearchActivity", "onGetMatchedContactList: ", e);
                }
            }
        };
    }

    /**
     * Stores params under the same extra key that initData reads back, so the two strings must
     * stay equal.
     */
    public static Intent newIntent(Context context, Params params) {
        Intent intent = new Intent(context, WechatFriendAddSearchActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);
        return intent;
    }

    private void initEmptyView() {
        this.mEmptyView.setEmptyType(EmptyViewStub.TYPE_DEFAULT);
        this.mEmptyView.getBuilder().setTextRes(EmptyViewStub.KEY_TEXT, 2131824056).setImageRes(EmptyViewStub.KEY_IMAGE, 2131234191);
        updateEmptyView();
    }

    private void initRecyclerView() {
        this.resultAdapter = new FriendContactListAdapter(this);
        this.resultAdapter.setListener(this);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setAdapter(this.resultAdapter);
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setOnButtonClickedListener(this);
        // The watcher sends every edit through updateContactData, never straight to a search. If
        // it fires for the initial text given here, that text equals params.searchKey and nothing
        // is scheduled.
        this.mTopBarView.setSearchMode(new TextWatcher() {
            public void afterTextChanged(Editable text) {
                WechatFriendAddSearchActivity.this.updateContactData(text.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }, this.params.searchKey, 2131833967);
        this.mTopBarView.setOnEditorActionListener(this);
    }

    /**
     * Shows the matched rows at once, then starts the searcher with this activity as the callback.
     * The empty view is updated only when onSearchResult answers.
     */
    private void showSearchResults(boolean isHavePhoneContact) {
        this.displayContacts = new ArrayList();
        this.displayContacts.addAll(this.matchedContacts);
        this.resultAdapter.setData(this.displayContacts, true);
        this.contactSearcher.search(this.params.searchKey, this);
    }

    /**
     * The empty view shows only when the key is non-empty and nothing is displayed. For example,
     * key "" hides it even with no rows, while key "zz" with a null or empty displayContacts shows
     * it.
     */
    private void updateEmptyView() {
        if (StringUtil.isEmpty(this.params.searchKey) || (this.displayContacts != null && this.displayContacts.size() != 0)) {
            this.mEmptyView.setVisibility(View.GONE);
        } else {
            this.mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Debounces typing. Any pending message 1 is removed, so only the last change within 200 ms
     * commits. For example, typing "abc" quickly searches once, for "abc". A null key is treated
     * as "", and a key equal to the current one only drops a pending one typed since.
     */
    private void updateContactData(String searchKey) {
        Logger.d("WechatFriendAddSearchActivity", "updateContactData searchKey: ", searchKey);
        if (searchKey == null) {
            searchKey = "";
        }
        if (StringUtil.isEqual(this.params.searchKey, searchKey)) {
            this.mHandler.removeMessages(1);
            Logger.warn("WechatFriendAddSearchActivity", "updateContactData searchKey is same: ", this.params.searchKey);
            return;
        }
        this.mHandler.removeMessages(1);
        Message msg = this.mHandler.obtainMessage();
        msg.what = 1;
        msg.obj = searchKey;
        this.mHandler.sendMessageDelayed(msg, 200);
    }

    /**
     * The key is used as given, so the type 5 branch of onItemClick can search a key other than
     * the typed one.
     */
    private void searchNetwork(String searchKey) {
        AddFriendRouter.searchNetWorkContact(this, searchKey, IMsg.get().isWechatAddMemberV3Enable(), 3);
    }

    /**
     * Type 1 rows open contact details when an intent can be built. The type 4 row with id -200008
     * searches the network for the committed key, and type 5 rows search with their own key. Null
     * items and any other type do nothing.
     */
    @Override
    public void onItemClick(int adapterIndex, int sectionIndex, View sectionView, View itemView, IContactItem item) {
        Logger.d("WechatFriendAddSearchActivity", "onItemClick", Integer.valueOf(adapterIndex), Integer.valueOf(sectionIndex), Boolean.valueOf(item != null));
        if (item != null) {
            if (item.getType() == 1) {
                Intent intent = IContact.get().obtainIntent_ContactDetailActivity(this, item.getUser(), -1, IUserManager.get().getUserSceneType(item.getUser()));
                if (intent != null) {
                    startActivity(intent);
                }
            } else if (item.getType() == 4 && item.getItemId() == -200008L) {
                searchNetwork(this.params.searchKey);
            } else if (item.getType() == 5) {
                searchNetwork(item.getSearchKey());
            }
        }
    }

    @Override
    public boolean onItemLongClick(int adapterIndex, int sectionIndex, View sectionView, View itemView, IContactItem item) {
        return false;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.awe);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.ajs);
        this.mEmptyView = (EmptyViewStub) findViewById(R.id.agu);
    }

    /**
     * Rebuilds from matchedContacts each time, so rows from an earlier reply are not carried over.
     * A non-empty result first gets a header item inserted at index 0 of the received list itself;
     * for example, 2 matches and 3 results give 6 rows.
     */
    @Override
    public void onSearchResult(String searchKey, List<IContactItem> items) {
        this.displayContacts = new ArrayList();
        this.displayContacts.addAll(this.matchedContacts);
        if (items != null && items.size() > 0) {
            items.add(0, IContact.get().initContactItem(-1108, 4, ResourceUtil.getString(2131827446)));
            this.displayContacts.addAll(items);
        }
        this.resultAdapter.setData(this.displayContacts, true);
        updateEmptyView();
    }

    /**
     * Runs on the main thread because the Handler uses the main looper. Message 1 commits its key
     * and feeds it to contactCallback with errorCode 0, no contacts and isHavePhoneContact true. A
     * message whose key is already committed is dropped, and any other what value returns false.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (StringUtil.isEqual(this.params.searchKey, (String) msg.obj)) {
                    Logger.warn("WechatFriendAddSearchActivity", "handleMessage searchKey is same: ", this.params.searchKey);
                    return false;
                }
                this.params.searchKey = (String) msg.obj;
                Logger.d("WechatFriendAddSearchActivity", "handleMessage searchKey: ", this.params.searchKey);
                this.contactCallback.onGetMatchedContactList(0, "", null, -1, this.params.searchKey, true);
                return true;
            default:
                return false;
        }
    }

    /**
     * A missing intent or extra falls back to a new Params, which leaves the key as "". The
     * Handler created here is the one that updateContactData posts to and handleMessage serves.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            this.params = (Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
        }
        if (this.params == null) {
            this.params = new Params();
        }
        this.networkSearcher = new AddFriendRouter();
        this.contactSearcher = new ContactSearcher(this);
        this.mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493239);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
        initEmptyView();
    }

    /**
     * The null check skips the release when initData never created the searcher.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.contactSearcher != null) {
            this.contactSearcher.release();
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger.d("WechatFriendAddSearchActivity", "onEditorAction ", Integer.valueOf(actionId), "getAction");
        // Other actions are left to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        // Only a list of exactly one item that is a search item triggers a network search for the
        // committed key; the search action is consumed in every case.
        if (1 == this.resultAdapter.getItemCount() && IContact.get().isSearchItem(this.resultAdapter.getItemAt(0))) {
            searchNetwork(this.params.searchKey);
        }
        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // Button type 1 is the one registered in initTopBarView; the keyboard is hidden before
        // going back.
        if (buttonType == 1) {
            ResourceUtil.hideSoftInput(this);
            onBackClick();
        }
    }

    /**
     * Parcelable carrier for the initial search key; writeToParcel and the Parcel constructor must
     * write and read the same single string.
     */
    public static class Params implements Parcelable {
        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params[] createArray(int size) {
                return new Params[size];
            }

            @Override
            public Params createFromParcel(Parcel in) {
                return parseParcel(in);
            }

            public Params parseParcel(Parcel parcel) {
                return new Params(parcel);
            }

            @Override
            public Params[] newArray(int size) {
                return createArray(size);
            }
        };
        public String searchKey;

        public Params() {
            this.searchKey = "";
        }

        protected Params(Parcel in) {
            this.searchKey = "";
            this.searchKey = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.searchKey);
        }
    }
}
