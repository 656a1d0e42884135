/*
 * Searches messages inside one conversation, which the hosting activity sets before any search key
 * arrives. Each setSearchKey call stores the key and passes it, together with the conversation and
 * mode 105, to the inherited search helper. Of the result lists handed back, only the third is
 * kept. Tapping a result opens that item's conversation at its last message.
 */
package com.tencent.wework.contact.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.List;

import unnamed.ContactListAdapter;
import unnamed.ResourceUtil;
import unnamed.Logger;

public class MessageSearchFragment extends CommonSearchFragment {
    private Conversation conversation = null;

    /**
     * Exceptions from the search helper are logged and not rethrown, so a failed search never
     * reaches the caller of setSearchKey.
     */
    private void searchMessages(String searchKey) {
        try {
            this.searchHelper.search(searchKey, this.conversation, 105);
        } catch (Exception e) {
            Logger.log("MessageSearchFragment", "MessageSearchFragment searchData e: ", e);
        }
    }

    @Override
    public void setSearchResultList(List<ContactItem> list, List<ContactItem> recentMessageList, List<ContactItem> contactList) {
        this.contactList = contactList;
    }

    @Override
    protected void handleBackClick() {
        ResourceUtil.handleBackPress(getActivity());
    }

    @Override
    public void createAdapters() {
        this.listAdapter = new ContactListAdapter(getActivity());
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void setSearchKey(String key) {
        this.mSearchKey = key;
        searchMessages(key);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null item is ignored. Otherwise ci.conversationItem is dereferenced without a check.
        ContactItem ci = (ContactItem) this.listAdapter.getItem(position);
        if (ci == null) {
            return;
        }
        IMsg$_CC.get().startActivityById_MessageListActivity(getActivity(), ci.conversationItem.getId(), ci.getLastMessageTime(), ci.getLastMessage(), false, false, false, false, Integer.valueOf(3), null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
