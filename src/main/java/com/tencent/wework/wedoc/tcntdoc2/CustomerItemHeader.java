/*
 * Wraps one non-null name for a list entry built with ListItem constant 2, fixed at construction
 * and returned unchanged by getName.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;

@Metadata
public final class CustomerItemHeader extends ListItem<Object> {

    private final String name;

    public CustomerItemHeader(String name) {
        super(2);
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
