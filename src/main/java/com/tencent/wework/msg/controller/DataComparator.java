/*
 * Orders tool-panel entries by their getOrder() values through ComparableUtils.compareValues;
 * every element must be panel data, since any other element fails the cast with
 * ClassCastException.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;

import java.util.Comparator;

import unnamed.ComparableUtils;
import android.support.annotation.Keep;

@Keep
public final class DataComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T o1, T o2) {
        return ComparableUtils.compareValues((Comparable) ((MessageListToolPanelHelperDefine.MessageListToolPanelData) o1).getOrder(),
                (Comparable) ((MessageListToolPanelHelperDefine.MessageListToolPanelData) o2).getOrder());
    }
}
