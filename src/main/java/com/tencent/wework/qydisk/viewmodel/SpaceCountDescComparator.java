/*
 * Comparator that orders disk space items by their count from largest to smallest by comparing the
 * second item's count against the first.
 */
package com.tencent.wework.qydisk.viewmodel;

import java.util.Comparator;

import unnamed.ComparableUtils;
import unnamed.QyDiskSpaceItem;

public final class SpaceCountDescComparator<T> implements Comparator<T> {

  @Override
  public final int compare(T first, T second) {
    return ComparableUtils.compareValues((Comparable) ((QyDiskSpaceItem) second).getSpaceInfo().count, (Comparable) ((QyDiskSpaceItem) first).getSpaceInfo().count);
  }
}
