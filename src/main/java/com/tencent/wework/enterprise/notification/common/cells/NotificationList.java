/*
 * A linked list of list items whose Object-typed lookups and removals first check the argument's
 * type. Anything that is not a ListItem, null included, gets false or -1 and the list is left
 * untouched. ListItem arguments pass through typed overloads to the plain LinkedList behaviour.
 * size() goes through getSize(), which reads super.size(), so the two always agree.
 */
package com.tencent.wework.enterprise.notification.common.cells;

import java.util.LinkedList;

import android.support.annotation.Keep;
import unnamed.ListItem;

@Keep
public final class NotificationList
  extends LinkedList<ListItem<? extends Object>>
{
  public NotificationList() {}
  
  public boolean contains(ListItem item)
  {
    return super.contains(item);
  }
  
  @Override
  public final boolean contains(Object o)
  {
    if ((o instanceof ListItem)) {
      return contains((ListItem)o);
    }
    return false;
  }
  
  public int getSize()
  {
    return super.size();
  }
  
  public int indexOf(ListItem item)
  {
    return super.indexOf(item);
  }
  
  @Override
  public final int indexOf(Object o)
  {
    if ((o instanceof ListItem)) {
      return indexOf((ListItem)o);
    }
    return -1;
  }
  
  public int lastIndexOf(ListItem item)
  {
    return super.lastIndexOf(item);
  }
  
  @Override
  public final int lastIndexOf(Object o)
  {
    if ((o instanceof ListItem)) {
      return lastIndexOf((ListItem)o);
    }
    return -1;
  }
  
  /**
   * Removes by position through removeAt and returns the removed item; an index outside 0..size-1
   * throws from LinkedList.
   */
  public final ListItem<? extends Object> removeAtIndex(int index)
  {
    return removeAt(index);
  }
  
  @Override
  public final boolean remove(Object o)
  {
    if ((o instanceof ListItem)) {
      return remove((ListItem)o);
    }
    return false;
  }
  
  public ListItem removeAt(int index)
  {
    return super.remove(index);
  }
  
  public boolean remove(ListItem item)
  {
    return super.remove(item);
  }
  
  @Override
  public final int size()
  {
    return getSize();
  }
}
