/*
 * Chooses which end of the list checkLoadMore watches before loading more items.
 */
package com.tencent.wework.common.list;

import android.support.annotation.Keep;

@Keep
public enum LoadMoreDirection {
    BOTTOM,
    TOP
}
