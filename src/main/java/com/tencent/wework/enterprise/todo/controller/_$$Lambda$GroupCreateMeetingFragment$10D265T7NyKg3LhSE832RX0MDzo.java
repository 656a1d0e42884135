/*
 * List-item listener that carries a boolean fixed at construction and passes it, followed by the
 * chosen OptionItem, to onMeetingTypeSelected on the captured fragment.
 */
package com.tencent.wework.enterprise.todo.controller;

import unnamed.OptionItem;
import unnamed.OnListItemClickListener;

public final class _$$Lambda$GroupCreateMeetingFragment$10D265T7NyKg3LhSE832RX0MDzo implements OnListItemClickListener {
    private final GroupCreateMeetingFragment f$0;
    private final boolean f$1;

    public _$$Lambda$GroupCreateMeetingFragment$10D265T7NyKg3LhSE832RX0MDzo(GroupCreateMeetingFragment groupCreateMeetingFragment, boolean initial) {
        this.f$0 = groupCreateMeetingFragment;
        this.f$1 = initial;
    }

    public final void onListItemClick(OptionItem optionItem) {
        // The flag comes first and never changes for this listener; only the item varies from
        // click to click.
        this.f$0.onMeetingTypeSelected(this.f$1, optionItem);
    }
}
