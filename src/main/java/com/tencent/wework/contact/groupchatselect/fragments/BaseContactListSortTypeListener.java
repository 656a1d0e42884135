/*
 * Adapts SortSpinView's sort-type selection to BaseContactListFragment by handing the chosen sort
 * type, unchanged, to the fragment's onIndexSelected as its index.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import com.tencent.wework.contact.groupchatselect.views.SortSpinView;

public final class BaseContactListSortTypeListener implements SortSpinView.OnSortTypeSelectedListener {
    private final BaseContactListFragment fragment;

    public BaseContactListSortTypeListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSortTypeSelected(int sortType) {
        this.fragment.onIndexSelected(sortType);
    }
}
