package com.tencent.wework.enterprise.notification.common.cells;

import java.util.LinkedList;

import android.support.annotation.Keep;
import unnamed.ListCell;

@Keep
public final class NotificationList
  extends LinkedList<ListCell<? extends Object>>
{
  public NotificationList() {}
  
  public boolean contains(ListCell paramListCell)
  {
    return super.contains(paramListCell);
  }
  
  @Override
  public final boolean contains(Object paramObject)
  {
    if ((paramObject instanceof ListCell)) {
      return contains((ListCell)paramObject);
    }
    return false;
  }
  
  public int getSize()
  {
    return super.size();
  }
  
  public int indexOf(ListCell paramListCell)
  {
    return super.indexOf(paramListCell);
  }
  
  @Override
  public final int indexOf(Object paramObject)
  {
    if ((paramObject instanceof ListCell)) {
      return indexOf((ListCell)paramObject);
    }
    return -1;
  }
  
  public int lastIndexOf(ListCell paramListCell)
  {
    return super.lastIndexOf(paramListCell);
  }
  
  @Override
  public final int lastIndexOf(Object paramObject)
  {
    if ((paramObject instanceof ListCell)) {
      return lastIndexOf((ListCell)paramObject);
    }
    return -1;
  }
  
  public final ListCell<? extends Object> removeAtIndex(int paramInt)
  {
    return removeAt(paramInt);
  }
  
  @Override
  public final boolean remove(Object paramObject)
  {
    if ((paramObject instanceof ListCell)) {
      return remove((ListCell)paramObject);
    }
    return false;
  }
  
  public ListCell removeAt(int paramInt)
  {
    return (ListCell)super.remove(paramInt);
  }
  
  public boolean remove(ListCell paramListCell)
  {
    return super.remove(paramListCell);
  }
  
  @Override
  public final int size()
  {
    return getSize();
  }
}
