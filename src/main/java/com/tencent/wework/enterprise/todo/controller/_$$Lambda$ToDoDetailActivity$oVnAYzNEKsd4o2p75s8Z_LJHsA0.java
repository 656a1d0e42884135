package com.tencent.wework.enterprise.todo.controller;

import unnamed.OptionItem;
import unnamed.OnListItemClickListener;

/**
 * List item click listener for the detail activity. The chosen option item is forwarded unchecked
 * to the static handler.
 */
public final class _$$Lambda$ToDoDetailActivity$oVnAYzNEKsd4o2p75s8Z_LJHsA0 implements OnListItemClickListener {
    private final ToDoDetailActivity f$0;

    public _$$Lambda$ToDoDetailActivity$oVnAYzNEKsd4o2p75s8Z_LJHsA0(ToDoDetailActivity toDoDetailActivity) {
        this.f$0 = toDoDetailActivity;
    }

    public final void onListItemClick(OptionItem optionItem) {
        this.f$0.onRemindOptionSelected(optionItem);
    }
}
