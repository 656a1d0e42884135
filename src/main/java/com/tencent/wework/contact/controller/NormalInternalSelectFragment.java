/*
 * Contact picker fragment that filters both the converted list and each item's visibility.
 * toContactItems keeps only type-3 items whose conversation item is selectable. isItemVisible
 * first requires the inherited rule to pass. It then shows type-1 users only when they are from
 * the same corp and are not inner customer servers, and shows type-3 items according to their
 * conversation's selectability. Creating a chat opens
 * NormalInternalCreateConversationSelectActivity, and sub-fragments are new instances of this
 * class with the same params.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

@Keep
@SuppressLint({"ValidFragment"})
public final class NormalInternalSelectFragment extends InternalSelectFragment {
    // Companion holder created with a null DefaultConstructorMarker, which its public constructor
    // passes on to the private one.
    public static final Companion companion3 = new Companion(null);
    private HashMap _$_findViewCache;

    // Keeps only type-3 items whose conversation is selectable; falls back to the full list.
    @Override
    protected List<ContactItem> toContactItems(Collection<? extends IContactItem> contactList) {
        List list = super.toContactItems(contactList);
        if (list != null) {
            Iterable iterable = (Iterable) list;
            Collection filtered = new ArrayList();
            for (Object element : iterable) {
                ContactItem it = (ContactItem) element;
                boolean selectable = true;
                // An item passes only if it is non-null, has mType 3, and its conversationItem
                // reports isSelectable as true. A type-1 user item is therefore dropped here, even
                // though isItemVisible could show it.
                if (it == null || it.mType != 3 || it.conversationItem == null || true != it.conversationItem.isSelectable()) {
                    selectable = false;
                }
                if (selectable) {
                    filtered.add(element);
                }
            }
            // If CollectionUtil.toList gives null, control falls to the base conversion below.
            List result = CollectionUtil.toList((List) filtered);
            if (result != null) {
                return result;
            }
        }
        return super.toContactItems(contactList);
    }

    public NormalInternalSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    protected CommonSelectFragment createSubFragment() {
        return new NormalInternalSelectFragment((SuperActivity) getActivity(), this.params);
    }

    @Override
    protected void openCreateChat() {
        super.startCreateConversation(NormalInternalCreateConversationSelectActivity.class);
    }

    @Override
    protected boolean isItemVisible(ContactItem item, boolean isShowMyself) {
        // Items hidden by the base rule stay hidden whatever their type.
        if (!super.isItemVisible(item, isShowMyself)) {
            return false;
        }
        boolean result;
        switch (item != null ? item.getType() : -1) {
            case 1:
                IConversation iConversation = IConversation$_CC.get();
                User user = null;
                if (item != null) {
                    user = item.mUser;
                }
                if (iConversation.isSameCorp(user) && item != null) {
                    User sameCorpUser = item.mUser;
                    if (sameCorpUser != null && true != sameCorpUser.isInnerCustomerServer()) {
                        result = true;
                        break;
                    }
                    result = false;
                    break;
                }
                result = false;
                break;
            // A type-3 item with a null conversationItem falls through to the default branch,
            // which returns the base rule again.
            case 3:
                if (!(item == null || item.conversationItem == null)) {
                    return item.conversationItem.isSelectable();
                }
            default:
                return super.isItemVisible(item, isShowMyself);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing the cache drops any views held from the destroyed hierarchy.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
