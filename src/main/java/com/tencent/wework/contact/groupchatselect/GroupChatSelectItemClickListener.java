/*
 * Adapts the activity's static dropdown click handler to AdapterView.OnItemClickListener: it keeps
 * the activity given at construction and forwards it, with every click argument unchanged, to that
 * handler.
 */
package com.tencent.wework.contact.groupchatselect;

import android.view.View;
import android.widget.AdapterView;

public final class GroupChatSelectItemClickListener
        implements AdapterView.OnItemClickListener {
    private final GroupChatSelectActivity activity;

    public GroupChatSelectItemClickListener(final GroupChatSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long dataObject) {
        GroupChatSelectActivity.onDropdownItemClick(this.activity, parent, view, position, dataObject);
    }
}
