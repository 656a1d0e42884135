/*
 * Contact selection fragment that narrows the common select list to items a user may pick for an
 * internal chat. buildContactItems filters the list the base class builds down to available
 * conversations. isItemVisible applies a per-item rule that requires the same corp for type 1
 * users and an available conversation for type 3 items. createSubFragment and openCreateChat keep
 * to the internal variants, so the same filtering holds on every sub-page and in the create-chat
 * flow. The view cache is emptied in onDestroyView.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ConversationItem;
import android.support.annotation.Keep;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
@SuppressLint({"ValidFragment"})
public class InternalSelectFragment extends CommonSelectFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    // Both arguments go to the base unchanged; params is read again by createSubFragment to build
    // sub-pages.
    public InternalSelectFragment(SuperActivity superActivity, CommonSelectFragment_CommonSelectParams commonSelectFragment_CommonSelectParams) {
        super(superActivity, commonSelectFragment_CommonSelectParams);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = this._$_findViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected void openCreateChat() {
        // Create chat opens the internal create-conversation activity.
        super.startCreateConversation(InternalCreateConversationSelectActivity.class);
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        // Sub-pages use this class, so the same filtering applies at every level.
        return new InternalSelectFragment((SuperActivity) getActivity(), this.params);
    }

    @Override
    protected List<ContactItem> buildContactItems(Collection<? extends IContactItem> collection) {
        // Keeps only type 3 items whose conversation is available. If the base list or the copy is
        // null, the base list is built again unfiltered. The result is never null.
        List<ContactItem> baseItems = super.buildContactItems(collection);
        List<ContactItem> result;
        if (baseItems != null) {
            // 只保留可用的会话项
            Collection<ContactItem> availableItems = new ArrayList<>();
            // For base items [type 3 with an available conversation, type 3 with an unavailable
            // one, type 1], only the first one is kept; other types never pass.
            for (ContactItem item : baseItems) {
                // Assigned inside the condition so isAvailable is called only on a non-null
                // conversation item.
                ConversationItem conversationItem;
                if (item != null && item.mType == 3
                        && (conversationItem = item.conversationItem) != null
                        && conversationItem.isAvailable()) {
                    availableItems.add(item);
                }
            }
            List<ContactItem> availableList = CollectionUtil.copyToList(availableItems);
            if (availableList != null) {
                result = availableList;
            } else {
                result = super.buildContactItems(collection);
            }
        } else {
            result = super.buildContactItems(collection);
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    @Override
    protected boolean isItemVisible(ContactItem contactItem, boolean searching) {
        boolean isSelectAbleItemTypeValid;
        // Type 1 requires the same corp. Type 3 uses conversation availability and falls back to
        // the base rule when there is no conversation item. All other types use the base rule.
        int type = contactItem != null ? contactItem.getType() : -1;
        if (type == 1) {
            isSelectAbleItemTypeValid = IConversation.get().isSameCorp(contactItem != null ? contactItem.mUser : null);
        } else if (type != 3) {
            // A null item also lands here, with its type taken as -1, so the base class decides
            // how null is handled.
            isSelectAbleItemTypeValid = super.isItemVisible(contactItem, searching);
        } else {
            // For example, a type 3 item with an unavailable conversation is hidden, while one
            // without a conversation item gets the base verdict.
            ConversationItem conversationItem = contactItem != null ? contactItem.conversationItem : null;
            if (conversationItem == null) {
                isSelectAbleItemTypeValid = super.isItemVisible(contactItem, searching);
            } else {
                isSelectAbleItemTypeValid = conversationItem.isAvailable();
            }
        }
        return isSelectAbleItemTypeValid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after the base teardown, so the cache is emptied once the view is gone.
        _$_clearFindViewByIdCache();
    }

    // The public constructor ignores its marker argument and delegates to the private one; the
    // static Companion field is built through it.
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
