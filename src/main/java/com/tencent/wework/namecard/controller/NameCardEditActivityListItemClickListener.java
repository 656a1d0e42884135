/*
 * Binds a list item click to a position fixed at construction, so the name card edit activity
 * learns both the chosen item and where it was added.
 */
package com.tencent.wework.namecard.controller;

import unnamed.ListItem;
import unnamed.ListItemClickListener;

public final class NameCardEditActivityListItemClickListener implements ListItemClickListener {
    private final NameCardEditActivity activity;
    private final int position;

    public NameCardEditActivityListItemClickListener(NameCardEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onListItemClick(ListItem listItem) {
        this.activity.onAddFieldSelected(this.position, listItem);
    }
}
