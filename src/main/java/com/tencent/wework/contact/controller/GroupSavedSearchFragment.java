/*
 * Search fragment for saved groups. Each non-empty key runs searchHelper with class id 110, and
 * only the department list from the result is kept as contactList. Tapping an item of type 3 opens
 * its message list at its last message. Returning from request 0 with result 1 repeats the current
 * search with the message flag set.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;

public class GroupSavedSearchFragment extends CommonSearchFragment {
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Set after super.initData so this icon replaces whatever default the base class chose.
        emptyIconResId = 2131236019;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ContactItem item = (ContactItem) listAdapter.getItem(position);
        // Taps on null items or items of other types do nothing.
        if (item != null && item.mType == 3) {
            IMsg$_CC.get().startActivityById_MessageListActivity(
                    getActivity(), item.getItemId(),
                    IMsg$_CC.get().getMessageId(item.getLastMessage()),
                    item.getLastMessage(), true);
        }
    }

    @Override
    public void setSearchResultList(List<ContactItem> contactItemList, List<ContactItem> departmentList, List<ContactItem> savedItemList) {
        // The contact and saved lists are not read, and a null or empty department list leaves the
        // result empty.
        List<ContactItem> searchResultList = new ArrayList<>();
        if (departmentList != null && departmentList.size() > 0) {
            for (ContactItem item : departmentList) {
                searchResultList.add(item);
            }
        }
        contactList = searchResultList;
    }

    @Override
    public void setSearchKey(String key) {
        super.setSearchKey(key);
        // Stored here because searchData and onActivityResult read mSearchKey later.
        mSearchKey = key;
        // An empty key clears the adapter and refreshes the view instead of searching.
        if (StringUtil.isEmpty(mSearchKey)) {
            listAdapter.setData(null);
            refreshView();
        } else {
            searchData(false);
        }
    }

    private void searchData(boolean isFromMsg) {
        try {
            int classId = 110;
            // isFromMsg is passed through: false for a typed key, true for the repeat after a
            // result comes back.
            searchHelper.search(mSearchKey, classId, false, isFromMsg);
        } catch (Exception e) {
            Logger.t("GroupSavedSearchFragment", new Object[]{"searchData e: ", e});
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("GroupSavedSearchFragment", new Object[]{"onActivityResult", "requestCode", requestCode, "resultCode", resultCode});
        super.onActivityResult(requestCode, resultCode, data);
        // The search repeats only for request 0 with result 1 and a non-empty key.
        if (0 == requestCode) {
            if (1 == resultCode) {
                if (!StringUtil.isEmpty(mSearchKey)) {
                    searchData(true);
                }
            }
        }
    }
}
