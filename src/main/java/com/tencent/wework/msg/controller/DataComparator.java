package com.tencent.wework.msg.controller;

import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;

import java.util.Comparator;

import unnamed.ComparableUtils;
import android.support.annotation.Keep;

/**
 * Orders panel data ascending by getOrder. Elements of any other type fail the cast with
 * ClassCastException.
 */
@Keep
public final class DataComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparableUtils.compareValues((Comparable) ((MessageListToolPanelHelperDefine.MessageListToolPanelData) t).getOrder(),
                (Comparable) ((MessageListToolPanelHelperDefine.MessageListToolPanelData) t2).getOrder());
    }
}
