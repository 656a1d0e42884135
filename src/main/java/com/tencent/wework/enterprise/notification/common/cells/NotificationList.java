package com.tencent.wework.enterprise.notification.common.cells;

import java.util.LinkedList;

import android.support.annotation.Keep;
import unnamed.ListItem;

@Keep
public final class NotificationList
  extends LinkedList<ListItem<? extends Object>>
{
  public NotificationList() {}
  
  public boolean contains(ListItem paramListCell)
  {
    return super.contains(paramListCell);
  }
  
  @Override
  public final boolean contains(Object paramObject)
  {
    if ((paramObject instanceof ListItem)) {
      return contains((ListItem)paramObject);
    }
    return false;
  }
  
  public int getSize()
  {
    return super.size();
  }
  
  public int indexOf(ListItem paramListCell)
  {
    return super.indexOf(paramListCell);
  }
  
  @Override
  public final int indexOf(Object paramObject)
  {
    if ((paramObject instanceof ListItem)) {
      return indexOf((ListItem)paramObject);
    }
    return -1;
  }
  
  public int lastIndexOf(ListItem paramListCell)
  {
    return super.lastIndexOf(paramListCell);
  }
  
  @Override
  public final int lastIndexOf(Object paramObject)
  {
    if ((paramObject instanceof ListItem)) {
      return lastIndexOf((ListItem)paramObject);
    }
    return -1;
  }
  
  public final ListItem<? extends Object> removeAtIndex(int paramInt)
  {
    return removeAt(paramInt);
  }
  
  @Override
  public final boolean remove(Object paramObject)
  {
    if ((paramObject instanceof ListItem)) {
      return remove((ListItem)paramObject);
    }
    return false;
  }
  
  public ListItem removeAt(int paramInt)
  {
    return (ListItem)super.remove(paramInt);
  }
  
  public boolean remove(ListItem paramListCell)
  {
    return super.remove(paramListCell);
  }
  
  @Override
  public final int size()
  {
    return getSize();
  }
}
