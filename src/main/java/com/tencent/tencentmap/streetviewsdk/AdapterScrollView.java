/*
 * Lays out views from a BaseAdapter in one horizontal scrolling row. setAdapter adds the view for
 * adapter position 0, and that view stays as child 0. refreshViews rebuilds positions 1 and up
 * after it, passing up to ten cached views back to the adapter as convert views. A click on any
 * child is turned into its container position and passed to the adapter, but only if the adapter
 * also implements OnItemClickListener. selectItem asks the adapter to redraw the old and the new
 * selected child.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AdapterScrollView extends HorizontalScrollView implements View.OnClickListener {

  private BaseAdapter adapter;
  /**
   * Entry k holds the view first created for adapter position k + 1, so it can be passed back to
   * getView as convertView; the list never grows beyond ten entries.
   */
  private ArrayList<View> childViews;
  private LinearLayout container;
  /**
   * A container child position, already shifted by one in selectItem, or -1 when nothing is
   * selected.
   */
  private int selectedIndex = -1;
  
  public AdapterScrollView(Context context) {
    super(context);
    initLayout(context);
  }

  private void initLayout(Context context) {
    container = new LinearLayout(context);
    container.setOrientation(LinearLayout.HORIZONTAL);
    container.setGravity(Gravity.CENTER_VERTICAL);
    addView(container);
    childViews = new ArrayList<View>();
  }

  public void refreshViews() {
    if (adapter != null && adapter.getCount() > 0) {
      // Child 0 is kept and every later child is dropped, so the loop below can append positions 1
      // and up without duplicates.
      removeExtraViews();
      selectedIndex = -1;
      for (int i = 1; i < adapter.getCount(); i++) {
        View convertView = null;
        // A cached view for this position is offered for reuse; positions past the cache get null,
        // so the adapter has to build a new view.
        if (i - 1 < childViews.size()) {
          convertView = childViews.get(i - 1);
        }
        View itemView = adapter.getView(i, convertView, container);
        if (itemView != null) {
          itemView.setOnClickListener(this);
          container.addView(itemView);
          // Only views for positions that are not cached yet are stored, and only up to cache
          // index 9. For example, position 11 maps to index 10, is never cached, and gets a null
          // convertView on every refresh.
          if (i - 1 == childViews.size()) {
            if (i - 1 < 10) {
              childViews.add(itemView);
            }
          }
        }
      }
    }
  }

  public void setAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    // The adapter must not be null, because it is used at once; getView runs here with a null
    // parent.
    View itemView = adapter.getView(0, null, null);
    if (itemView == null) {
      return;
    }
    itemView.setOnClickListener(this);
    container.addView(itemView);
  }

  public void refreshItem(int index) {
    if (adapter != null && adapter.getCount() > 0) {
      // index is a container child position. The view returned by getView is discarded, so the
      // adapter has to update the convertView it is given in place.
      if (index < container.getChildCount()) {
        adapter.getView(index, container.getChildAt(index), container);
      }
    }
  }

  public void removeExtraViews() {
    if (container.getChildCount() == 0) {
      return;
    }
    // Removes children 1 to the end and leaves child 0 in place.
    container.removeViews(1, container.getChildCount() - 1);
  }

  public void selectItem(int index) {
    // The previous selection is redrawn before selectedIndex changes, so its view is rebuilt once
    // the selection moves away.
    if (selectedIndex != -1) {
      refreshItem(selectedIndex);
    }
    // A negative index only clears the selection, after the old item has already been refreshed.
    if (index <= -1) {
      selectedIndex = -1;
      return;
    }
    index = index + 1;//0项是根站点
    refreshItem(index);
    selectedIndex = index;
  }

  public boolean hasMultipleItems() {
    return container != null ? container.getChildCount() > 1 : false;
  }

  @Override
  public void onClick(View view) {
    // Clicks are ignored unless the adapter also implements the item-click listener.
    if (!(adapter instanceof AdapterView.OnItemClickListener)) {
      return;
    }
    int index = -1;
    for (int i = 0; i < container.getChildCount(); i++) {
      if (view == container.getChildAt(i)) {
        index = i;
        break;
      }
    }
    // The position is a container index, so 0 means the setAdapter item. The same index is also
    // passed as the id, with null for the parent and the view.
    if (index != -1) {
      ((AdapterView.OnItemClickListener) adapter).onItemClick(null, null, index, index);
    }
  }
}
