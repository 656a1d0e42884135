/*
 * Forwards over-scroll events from a SuperListView to the owning BaseContactListFragment. The
 * scroll offsets and clamp flags reach onListOverScrolled unchanged, so the fragment holds the
 * handling.
 */
package com.tencent.wework.contact.groupchatselect.fragments;

import com.tencent.wework.common.views.SuperListView;

public final class BaseContactListOverScrollListener implements SuperListView.OverScrollListener {
    private final BaseContactListFragment fragment;

    public BaseContactListOverScrollListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        this.fragment.onListOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
