/*
 * A ClassCastException whose message is checked as non-null; @Keep protects it from code
 * shrinking.
 */
package com.tencent.wework.common.utils;

import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SafeClassCastException extends ClassCastException {
    public SafeClassCastException(String str) {
        super(str);
        Intrinsics.checkParameterIsNotNull(str, "str");
    }
}
