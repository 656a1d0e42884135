package com.tencent.wework.common.utils;

import unnamed.KeepClass;
import unnamed.NullCheckUtil;

@KeepClass
public final class SafeClassCastException extends ClassCastException {
    public SafeClassCastException(String str) {
        // super must be the first statement, so the null check on the message can only run after
        // it.
        super(str);
        NullCheckUtil.checkParamNotNull(str, "str");
    }
}
