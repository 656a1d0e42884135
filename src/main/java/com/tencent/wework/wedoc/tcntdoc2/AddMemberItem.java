/*
 * Holds the title text of a list entry built with ListItem constant 3. A null title is rejected at
 * construction, and the value never changes afterwards.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;

@Metadata
public final class AddMemberItem extends ListItem<Object> {

    private final String title;

    public AddMemberItem(String title) {
        super(3);
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
