/*
 * Stateless singleton for the interrupt-click check: it passes each item to a static method of
 * GroupChatSelectActivity and returns that result unchanged, and its private constructor leaves
 * INSTANCE as the only instance created.
 */
package com.tencent.wework.contact.groupchatselect;

import unnamed.InterruptClickListener;
import unnamed.SelectableItem;

public final class GroupChatSelectInterruptListener
        implements InterruptClickListener {

    public static final GroupChatSelectInterruptListener INSTANCE = new GroupChatSelectInterruptListener();

    private GroupChatSelectInterruptListener() {
    }

    @Override
    public final boolean shouldInterruptItemClick(final SelectableItem item) {
        return GroupChatSelectActivity.shouldNotInterrupt(item);
    }
}
