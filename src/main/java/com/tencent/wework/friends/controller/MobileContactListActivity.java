/*
 * Shows the server-matched contacts for one friend type, keeping only those whose mobile number is
 * also in the device phone contact map. initData starts a preload of device contacts and registers
 * this activity for call-log reload and contact-data events. It then reads the friend type from
 * the intent and, for types 1 to 3, requests the matched list. The matched-list callback and
 * finished contact loads both lead to refreshData, which rebuilds the adapter data from
 * matchedContacts and the current phone contact map. onDestroy removes both registrations.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CallLogReloadedListener;
import unnamed.BaseContactAdapter;
import unnamed.ContactDataListener;
import unnamed.ContactDataManager;
import unnamed.ContactEntry;
import unnamed.ContactGroupHelper;
import unnamed.MatchedContactListener;
import unnamed.IPhoneContact;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class MobileContactListActivity extends SuperActivity implements ContactDataListener, CallLogReloadedListener, TopBarView.OnTopBarButtonClickListener {
    private SuperListView contactListView;
    private BaseContactAdapter contactAdapter = null;
    /**
     * Read from the intent extra, defaulting to 0; only values 1 to 3 request a matched list and
     * get a title.
     */
    private int friendType = 0;
    /**
     * Holds the last list delivered for source type 0 and stays null until then, so refreshData
     * shows an empty list before the first delivery.
     */
    private List<IContactItem> matchedContacts = null;
    MatchedContactListener matchedContactCallback = new MatchedContactListener() {
        @Override
        public void onGetMatchedContactList(int sourceType, String nextKey, List<IContactItem> contactList, int all, String corpId, boolean IsRefreshList) {
            Logger.d("MobileContactListActivity", "mMatchedContactListCallback -> onGetMatchedContactList:", Integer.valueOf(sourceType), Integer.valueOf(contactList.size()));
            // Only source type 0 replaces the stored list; other source types are logged and
            // otherwise ignored.
            if (sourceType == 0) {
                MobileContactListActivity.this.matchedContacts = contactList;
                MobileContactListActivity.this.refreshData();
            }
        }
    };
    // Items on this list have no operations.
    BaseContactAdapter.OnItemOperateListener adapterListener = new BaseContactAdapter.OnItemOperateListener() {
        public void onItemOperate(int id, int type, IContactItem item) {
        }
    };
    private TopBarView mTopBarView;

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495185);
        // Returns null because the layout is set directly on the activity through setContentView.
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.contactListView = (SuperListView) findViewById(2131299942);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The preload starts before this activity is added as a listener, and the manager's
        // current phone contacts are applied right after registration.
        preLoadContacts();
        IPstn$_CC.get().registerCallLogReloadedListener(this);
        ContactDataManager.getInstance().addListener(this);
        updatePhoneContacts(ContactDataManager.getInstance().getPhoneContacts());
        this.friendType = getIntent().getIntExtra("extra_key_friend_type", 0);
        this.contactAdapter = new BaseContactAdapter(context);
        this.contactAdapter.setOnItemOperateListener(this.adapterListener);
        this.contactListView.setAdapter(this.contactAdapter);
        // Any other friend type, including the default 0, never requests matches, so the list
        // stays empty.
        if (this.friendType >= 1 && this.friendType <= 3) {
            ContactGroupHelper.getMatchedContactList(this.friendType, this.matchedContactCallback);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from initData so the singleton managers stop calling back into
        // this activity.
        IPstn$_CC.get().unregisterCallLogReloadedListener(this);
        ContactDataManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        initTopBarButtons();
        initViewListeners();
    }

    private void initViewListeners() {
    }

    private void preLoadContacts() {
        Logger.d("MobileContactListActivity", "preLoadContactsList()");
        ContactDataManager.getInstance().loadContacts(ContactDataManager.LOAD_TYPE_PRELOAD, null);
    }

    private void initTopBarButtons() {
        // Stays empty for any friend type other than 1, 2 or 3.
        String title = "";
        if (this.friendType == 1) {
            title = ResourceUtil.getString(2131827477);
        } else if (this.friendType == 2) {
            title = ResourceUtil.getString(2131827446);
        } else if (this.friendType == 3) {
            title = ResourceUtil.getString(2131827444);
        }
        this.mTopBarView.setButton(1, 2131236417, (String) null);
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int id) {
        // Button 1 is the left button set in initTopBarButtons, and it closes the screen.
        if (1 == id) {
            finish();
        }
    }

    @Override
    public void onContactsChanged() {
    }

    @Override
    public void onLoadContactsFinished(int dataSource, List<ContactEntry> phoneContacts, boolean isLoadFinished) {
        Logger.v("MobileContactListActivity", "onLoadContacFinished: ", Integer.valueOf(dataSource), Boolean.valueOf(isLoadFinished), phoneContacts == null ? "null" : Integer.valueOf(phoneContacts.size()));
        // Unfinished loads with no entries are skipped; a finished load goes through even when its
        // list is null or empty, and updatePhoneContacts then ignores a null list.
        if (!isLoadFinished && (phoneContacts == null || phoneContacts.size() <= 0)) {
            return;
        }
        // Only reload and preload results update the list; other load types are dropped.
        if (dataSource == ContactDataManager.LOAD_TYPE_RELOAD || dataSource == ContactDataManager.LOAD_TYPE_PRELOAD) {
            updatePhoneContacts(phoneContacts);
        }
    }

    private void updatePhoneContacts(List<ContactEntry> contacts) {
        // Does nothing while the adapter does not exist yet or when no contact list is given.
        if (this.contactAdapter != null && contacts != null) {
            Logger.d("MobileContactListActivity", "updatePhoneContact()", Integer.valueOf(contacts.size()));
            List<IContactItem> contactItemList = new ArrayList<>();
            for (int i = 0; i < contacts.size(); i++) {
                contactItemList.add(IContact$_CC.get().initContactItem(5, IContact$_CC.get().initPhoneContactProxy((IPhoneContact) contacts.get(i), i), false));
            }
            try {
                // Any failure from the sync is logged and swallowed so the refresh below still
                // runs.
                ContactDataManager.getInstance().syncPhoneContact();
            } catch (Throwable th) {
                Logger.t("MobileContactListActivity", "syncPhoneContact() Exception.", th);
            }
            refreshData();
        }
    }

    /**
     * Filters the matched items by mobile number against the phone contact map, keeping matched
     * order. Example: matched mobiles A, B and C with a map holding A and C give a list of A and
     * C.
     */
    private void refreshData() {
        List<IContactItem> listData = new ArrayList<>();
        Map<String, ContactEntry> phoneContactMap = ContactDataManager.getInstance().getPhoneContactMap();
        if (this.matchedContacts != null && this.matchedContacts.size() > 0 && phoneContactMap != null) {
            for (IContactItem matchedContact : this.matchedContacts) {
                if (phoneContactMap.containsKey(matchedContact.getMobile())) {
                    listData.add(matchedContact);
                }
            }
        }
        // The adapter gets the map and the filtered list on every call, replacing its earlier
        // data.
        this.contactAdapter.setPhoneContactMap(phoneContactMap);
        this.contactAdapter.setData(ContactItem.toContactItems(listData));
    }
}
