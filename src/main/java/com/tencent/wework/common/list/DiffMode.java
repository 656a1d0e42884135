package com.tencent.wework.common.list;

import android.support.annotation.Keep;

/**
 * Adapter的判断模式
 */
@Keep
public enum DiffMode {
    //item相同只判断对象是否相同
    UNIQUE,
    //item相同需要判断对象内数据是否相同
    DATA
}
