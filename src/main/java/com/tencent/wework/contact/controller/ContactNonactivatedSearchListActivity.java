/*
 * Lets the user search the selected, not-yet-activated contacts and toggle one from the results.
 * Each text change schedules handler message 101 after 800 ms, unless one is already pending. When
 * it fires, handleMessage sends the search key and the selected contacts' user ids to
 * ContactManager.searchCustomUser, and the answer comes back to onResult. setListHidden switches
 * between the inherited list and resultListView, entering or leaving search mode on the top bar. A
 * result click toggles the contact in both adapters, leaves search mode, and posts message 102 to
 * scroll the main list to that contact.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.NonactivatedContactItem;
import unnamed.ContactSearchAdapter;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

@LaunchMode(1)
public class ContactNonactivatedSearchListActivity extends ContactNonactivatedListActivity implements TextWatcher, AdapterView.OnItemClickListener, IGetUserByIdCallback {
    /**
     * Holds only search results; its items are replaced on each successful onResult and cleared
     * whenever search mode ends.
     */
    private ContactSearchAdapter searchAdapter;
    private SuperListView resultListView;

    /**
     * Both overloads build the same intent and differ only in where the launching context comes
     * from.
     */
    public static Intent createIntent(Activity activity, long defaultSelecteddepartmentId) {
        Intent intent = new Intent(activity, ContactNonactivatedSearchListActivity.class);
        intent.putExtra("extra_key_department_id", defaultSelecteddepartmentId);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    public static Intent createIntent(SuperFragment fragment, long defaultSelecteddepartmentId) {
        Intent intent = new Intent(fragment.getActivity(), ContactNonactivatedSearchListActivity.class);
        intent.putExtra("extra_key_department_id", defaultSelecteddepartmentId);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    public static void startFromFragment(SuperFragment fragment, Intent intent) {
        ResourceUtil.startActivityFromFragment(fragment, intent);
    }

    public static void startFromActivity(Activity activity, Intent intent) {
        ResourceUtil.startActivityFromActivity(activity, intent);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Passing this as the callback routes the answer to onResult; the ids restrict the
                // search to contacts already selected in this screen.
                ContactManager.searchCustomUser(getTopBar().getSearchKey(), NonactivatedContactItem.toUserIds(getSelectedContacts()), this);
                break;
            case 102:
                // arg1 already includes the list's header count, added in onItemClick.
                getListView().setSelection(msg.arg1);
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // debounce: search once the input has settled
        if (!mHandler.hasMessages(101)) {
            mHandler.sendEmptyMessageDelayed(101, 800l);
        }
    }

    @Override
    public String logTag() {
        return "ContactNonactivatedSearchListActivity";
    }

    @Override
    public void bindView() {
        super.bindView();
        resultListView = (SuperListView) findViewById(2131298108);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        searchAdapter = new ContactSearchAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setupTopBar(getTopBar());
        resultListView.setAdapter(searchAdapter);
        resultListView.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick() {
        // In search mode, back only leaves search and keeps the screen open.
        if (getTopBar().isSearchMode()) {
            setListHidden(false);
        } else {
            super.onBackClick();
        }
    }

    @Override
    protected void setListHidden(boolean hidden) {
        super.setListHidden(hidden);

        // Passes hidden as the result list's visibility flag, so the results show while the main
        // list is hidden and vice versa.
        ViewUtils.setVisible(resultListView, hidden);

        if (hidden) {
            getTopBar().setSearchMode(this);

            // Copies the main adapter's checked state in so results open with the same checks.
            searchAdapter.syncCheckedItems(getAdapter().getCheckedItems());
        } else {
            // Dropping the pending search keeps a debounced query from firing after search mode
            // has ended.
            mHandler.removeMessages(101);
            getTopBar().setNoneSearchMode();
            updateTopBarButtons();

            // Emptying the adapter means the next search session never starts by showing stale
            // results.
            searchAdapter.setItems(new ArrayList<>());
            searchAdapter.refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NonactivatedContactItem contact = null;
        // Rows that aren't a NonactivatedContactItem toggle nothing and just leave search mode.
        Object row = resultListView.getAdapter().getItem(position);
        if (row instanceof NonactivatedContactItem) {
            contact = (NonactivatedContactItem) row;
        }

        int pos = -1;
        if (contact != null) {
            // Toggling in both adapters keeps their check states in step; the main adapter's state
            // is what later gets synced back into searchAdapter.
            toggleItemChecked(super.getAdapter(), contact);
            toggleItemChecked(searchAdapter, contact);
            // Stays -1 when the contact isn't found in the main adapter, which skips the scroll
            // below.
            pos = super.getAdapter().indexOfItem(contact);
            Logger.d(TAG, new Object[]{"onItemClick pos", pos});
        }

        setListHidden(false);
        refreshView();

        if (pos > -1) {
            Message msg = mHandler.obtainMessage();
            msg.what = 102;
            // Example: contact at index 3 with one header view gives setSelection(4). The message
            // is delayed 100 ms, so it runs after the refreshView call above rather than during
            // it.
            msg.arg1 = pos + super.getListView().getHeaderViewsCount();
            mHandler.sendMessageDelayed(msg, 100L);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int tag) {
        switch (tag) {
            case 1:
                // Tag 1 leaves search mode when it is active, like back; every other tag goes to
                // the superclass.
                if (getTopBar().isSearchMode()) {
                    setListHidden(false);
                } else {
                    super.onTopBarViewButtonClicked(view, tag);
                }
                break;
            default:
                super.onTopBarViewButtonClicked(view, tag);
        }
    }

    @Override
    public void onResult(int errorCode, User[] users) {
        Logger.d(TAG, new Object[]{"onResult errorCode", errorCode, "users size", ResourceUtil.sizeOf(users)});
        // A non-zero code leaves the previous results on screen.
        if (errorCode == 0) {
            List searchResult = NonactivatedContactItem.fromUsers(users);
            List selectedContact = new ArrayList(getSelectedContacts());
            // Shows only selected contacts that appear in the results, matched by NonactivatedContactItem
            // equality and kept in selection order. All of them are shown checked.
            selectedContact.retainAll(searchResult);

            // Example: selected A, B, C and results C, A, D show A then C.
            searchAdapter.setItems(selectedContact);
            searchAdapter.setCheckedItems(selectedContact);
        }
    }
}
