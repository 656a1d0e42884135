/*
 * Runs the external-contact search and shapes its results. searchData queries the search helper
 * with the current key. filterItems sorts a copy of the items with the comparator. isValidItem and
 * onItemClick consult the callback given through setCallback. initData must run before
 * filterItems, because that is where the comparator is created.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends$_CC;

import java.util.Collections;
import java.util.List;

import unnamed.ContactComparator;
import unnamed.ContactMultiSelectCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;

public class ExternalContactSearchFragment extends DepartmentSearchFragment {
    private ContactComparator comparator;
    private int fromPage = 0;
    public SelectResultCallback selectCallback = null;

    @Override
    protected List<ContactItem> filterItems(List<ContactItem> items) {
        // Results are sorted by the ContactComparator created in initData.
        List<ContactItem> list = ResourceUtil.copyList(items);
        Collections.sort(list, comparator);
        return list;
    }

    @Override
    protected void searchData(boolean isLoadMore) {
        try {
            // A failure in the search call is only logged, so the list keeps whatever it showed
            // before.
            searchHelper.search(mSearchKey, 111, false, isLoadMore);
        } catch (Exception e) {
            Logger.e("ExternalContactSearchFragment", "ExternalContactSearchFragment searchData e: ", e);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        comparator = new ContactComparator();
    }

    @Override
    protected boolean shouldShowLimitedTip() {
        return false;
    }

    @Override
    protected boolean isValidItem(ContactItem item) {
        // Items are valid unless the user is a circle- or group-corp friend who is not an out
        // friend. A null item or null user stays valid.
        boolean valid = true;
        if (item != null) {
            User user = item.getUser();
            if (user != null) {
                // A circle-corp friend who is not an out friend gives false. The same user counts
                // as valid once isOutFriend is true. A user who is neither circle-corp nor
                // group-corp is always valid here.
                if (IFriends$_CC.get().isOutFriend(user.getRemoteId()) ||
                        !user.isCircleCorpFriend() && !user.isGroupCorpFriend()) {
                    valid = true;
                } else {
                    valid = false;
                }
            }
        }
        // 有回调时以回调的排除结果为准
        if (selectCallback != null && selectCallback instanceof ContactMultiSelectCallback) {
            // This replaces the value computed above. A circle-corp non-out friend becomes valid
            // if isExcluded returns false for it.
            valid = !((ContactMultiSelectCallback) selectCallback).isExcluded(item);
        }
        // super.isValidItem can still reject an item that passed the checks above.
        return valid && super.isValidItem(item);
    }

    /**
     * Only a ContactMultiSelectCallback affects validity and clicks. Any other callback is stored
     * but never consulted in this class.
     */
    public void setCallback(SelectResultCallback callback) {
        selectCallback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's items are cast to ContactItem, so they must be of that type.
        ContactItem item = (ContactItem) listAdapter.getItem(position);
        // If the listener reports the click as handled, default item handling is skipped.
        if (selectCallback != null && selectCallback instanceof ContactMultiSelectCallback) {
            if (((ContactMultiSelectCallback) selectCallback).handleItemClick(getActivity(), item)) {
                return;
            }
        }
        super.onItemClick(adapterView, view, position, id);
    }

    public void setFromPage(int page) {
        fromPage = page;
    }
}
