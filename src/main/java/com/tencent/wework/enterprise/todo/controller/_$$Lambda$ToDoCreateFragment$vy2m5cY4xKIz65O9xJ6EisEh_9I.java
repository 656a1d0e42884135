/*
 * Click listener that passes the captured fragment and the clicked view to the static
 * invokeOnConvModeClick handler.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$ToDoCreateFragment$vy2m5cY4xKIz65O9xJ6EisEh_9I implements View.OnClickListener {
    private final ToDoCreateFragment f$0;

    public _$$Lambda$ToDoCreateFragment$vy2m5cY4xKIz65O9xJ6EisEh_9I(ToDoCreateFragment toDoCreateFragment) {
        this.f$0 = toDoCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is debounced or moved to another thread, so every tap reaches the handler on the
        // thread that calls onClick.
        ToDoCreateFragment.invokeOnConvModeClick(this.f$0, view);
    }
}
