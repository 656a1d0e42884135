/*
 * Click listener that hands each click, with its view and the captured fragment, to a static
 * fragment handler.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$ToDoCreateFragment$ZZfQdnGkt0attbcT6aNZXxhDTvc implements View.OnClickListener {
    /**
     * Strong reference, so the fragment stays reachable while any view keeps this listener.
     */
    private final ToDoCreateFragment f$0;

    public _$$Lambda$ToDoCreateFragment$ZZfQdnGkt0attbcT6aNZXxhDTvc(ToDoCreateFragment toDoCreateFragment) {
        this.f$0 = toDoCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        ToDoCreateFragment.invokeOnSingleModeClick(this.f$0, view);
    }
}
