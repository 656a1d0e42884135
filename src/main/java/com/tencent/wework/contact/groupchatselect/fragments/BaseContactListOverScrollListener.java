package com.tencent.wework.contact.groupchatselect.fragments;

import com.tencent.wework.common.views.SuperListView;

/**
 * Passes over-scroll events, arguments unchanged, to the static handler on BaseContactListFragment
 * for the held fragment.
 */
public final class BaseContactListOverScrollListener implements SuperListView.OverScrollListener {
    private final BaseContactListFragment fragment;

    public BaseContactListOverScrollListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        this.fragment.onListOverScrolled(i, i2, z, z2);
    }
}
