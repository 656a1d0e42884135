/*
 * Comparator that orders disk space items by their numeric type, smallest first, comparing the
 * first item's type against the second's.
 */
package com.tencent.wework.qydisk.viewmodel;

import java.util.Comparator;

import unnamed.ComparableUtils;
import unnamed.QyDiskSpaceItem;

public final class SpaceTypeComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return ComparableUtils.compareValues((Comparable) ((QyDiskSpaceItem) first).getSpaceInfo().type, (Comparable) ((QyDiskSpaceItem) second).getSpaceInfo().type);
  }
}
