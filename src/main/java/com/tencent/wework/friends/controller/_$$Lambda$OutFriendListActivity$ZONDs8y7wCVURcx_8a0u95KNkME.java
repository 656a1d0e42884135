/*
 * List-item click listener that passes the clicked OptionItem straight to the held activity's
 * onSortTypeSelected.
 */
package com.tencent.wework.friends.controller;

import unnamed.ListDialogUtil.OnListItemClickListener;
import unnamed.OptionItem;

public final class _$$Lambda$OutFriendListActivity$ZONDs8y7wCVURcx_8a0u95KNkME implements OnListItemClickListener {
    private final OutFriendListActivity f$0;

    public _$$Lambda$OutFriendListActivity$ZONDs8y7wCVURcx_8a0u95KNkME(OutFriendListActivity outFriendListActivity) {
        this.f$0 = outFriendListActivity;
    }

    public final void onListItemClick(OptionItem optionItem) {
        this.f$0.onSortTypeSelected(optionItem);
    }
}
