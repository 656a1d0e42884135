/*
 * Empty companion holder for AddCastFragment; the public constructor that takes a marker only
 * delegates to the private no-argument one.
 */
package com.tencent.wework.wecast.activity;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata
public final class AddCastFragment$Companion {
    private AddCastFragment$Companion() {
    }

    public AddCastFragment$Companion(DefaultConstructorMarker marker) {
        this();
    }
}
