/*
 * Kotlin function adapter that casts its one argument to a List and hands it to the wrapped
 * ShortcutReplyPanel's bindReplyList, returning that call's result.
 */
package com.tencent.wework.customerservice.views;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShortcutReplyPanelCallback implements Function1 {
    private final ShortcutReplyPanel panel;

    public ShortcutReplyPanelCallback(ShortcutReplyPanel shortcutReplyPanel) {
        this.panel = shortcutReplyPanel;
    }

    @Override
    public final Object invoke(Object t) {
        return this.panel.bindReplyList((List) t);
    }
}
