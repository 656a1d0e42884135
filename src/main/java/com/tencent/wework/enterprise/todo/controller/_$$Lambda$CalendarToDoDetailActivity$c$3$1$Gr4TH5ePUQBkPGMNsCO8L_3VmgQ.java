/*
 * Stateless click listener shared through INSTANCE, with a private constructor so no other object
 * of this type exists. A click passes only the view to the static
 * CalendarToDoDetailActivity$DetailController$3$1.onFailedMessageClick.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

public final class _$$Lambda$CalendarToDoDetailActivity$c$3$1$Gr4TH5ePUQBkPGMNsCO8L_3VmgQ implements View.OnClickListener {
    public static final _$$Lambda$CalendarToDoDetailActivity$c$3$1$Gr4TH5ePUQBkPGMNsCO8L_3VmgQ INSTANCE = new _$$Lambda$CalendarToDoDetailActivity$c$3$1$Gr4TH5ePUQBkPGMNsCO8L_3VmgQ();

    private _$$Lambda$CalendarToDoDetailActivity$c$3$1$Gr4TH5ePUQBkPGMNsCO8L_3VmgQ() {
    }

    @Override
    public final void onClick(View view) {
        CalendarToDoDetailActivity$DetailController$3$1.onFailedMessageClick(view);
    }
}
