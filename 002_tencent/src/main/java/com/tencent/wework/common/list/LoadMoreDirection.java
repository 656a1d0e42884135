package com.tencent.wework.common.list;

import unnamed.Keep;

/**
 * Which end of the list checkLoadMore watches. BOTTOM is the default.
 */
@Keep
public enum LoadMoreDirection {
    BOTTOM,
    TOP
}
