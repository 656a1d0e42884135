/*
 * List-item click listener that passes the clicked OptionItem straight to the held activity's
 * onTagOptionClicked.
 */
package com.tencent.wework.friends.controller;

import unnamed.ListDialogUtil.OnListItemClickListener;
import unnamed.OptionItem;

public final class _$$Lambda$CustomerTagContactsListActivity$s5X0bhy35MT8yJcGygoqrqJU2f8 implements OnListItemClickListener {
    private final CustomerTagContactsListActivity f$0;

    public _$$Lambda$CustomerTagContactsListActivity$s5X0bhy35MT8yJcGygoqrqJU2f8(CustomerTagContactsListActivity customerTagContactsListActivity) {
        this.f$0 = customerTagContactsListActivity;
    }

    public final void onListItemClick(OptionItem optionItem) {
        this.f$0.onTagOptionClicked(optionItem);
    }
}
