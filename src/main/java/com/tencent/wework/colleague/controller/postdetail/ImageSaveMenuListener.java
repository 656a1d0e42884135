/*
 * Forwards a pick from the image long-press menu. Only an item of type SAVE_IMAGE saves the
 * captured ImageView through the owning PostBodyListener. Null items and other types are ignored.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.widget.ImageView;

import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.ListItemType;

class ImageSaveMenuListener implements ListItemClickListener {

  final PostBodyListener listener;
  final ImageView imageView;

  ImageSaveMenuListener(PostBodyListener listener, ImageView imageView) {
    this.listener = listener;
    this.imageView = imageView;
  }

  @Override
  public void onListItemClick(ListItem listItem) {
    if (listItem == null) {
      return;
    }

    if (listItem.type == ListItemType.SAVE_IMAGE) {
      listener.saveImage(imageView);
    }
  }
}
