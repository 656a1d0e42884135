/*
 * Routes clicks on the post body view to the owning PostDetailActivity. Plain clicks and long
 * clicks are dispatched by view id to activity methods. A long press on an image opens a one-entry
 * menu whose save choice runs SaveImageTask in the background. A tap on an image opens the shared
 * image pager, using either file-server ids or plain URLs taken from the activity's current post.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.colleague.view.PostBodyView;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.Logger;
import unnamed.PostUtils;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

class PostBodyListener implements PostBodyView.PostBodyClickListener {

  final PostDetailActivity activity;

  PostBodyListener(PostDetailActivity activity) {
    this.activity = activity;
  }

  /**
   * Saving runs off the main thread; SaveImageTask reads the bitmap and reports the outcome with a
   * toast.
   */
  final void saveImage(ImageView imageView) {
    ThreadUtil.runInBackground(new SaveImageTask(this, imageView));
  }

  @Override
  public void onViewClicked(View view, int id) {
    // Ids without a case here are ignored, including 4, which only matters as a long click.
    switch (id) {
      case 2:
        activity.openAuthorProfile();
        break;
      case 3:
        activity.showPostActions();
        break;
      case 5:
        activity.togglePostFollow();
        break;
      case 6:
        activity.showShareDialog();
        break;
      case 7:
        activity.openLinkUrl();
        break;
      default:
        break;
    }
  }

  @Override
  public void onViewLongClicked(View view, int id) {
    switch (id) {
      case 4:
        activity.showPostMenu();
        break;
    }
  }

  @Override
  public void onImageLongClicked(View view, int index) {
    Logger.d("PostDetailActivity", new Object[]{"onPostImageLongClicked", index});

    if (view == null) {
      return;
    }

    // The cast assumes the long-pressed view is an ImageView; any other view type throws
    // ClassCastException here.
    final ImageView imageView = (ImageView) view;

    List<ListItem> menu = new ArrayList<ListItem>();
    menu.add(new ListItem(ResourceUtil.getString(2131829827), ListItemType.SAVE_IMAGE));

    DialogUtil.showMenu(activity, null, menu, new ImageSaveMenuListener(this, imageView));
  }

  @Override
  public void onImageClicked(View view, int index, String fileId, String fileTumId, int file_serid) {
    // There are two sources of ids. File-server images pass file ids together with thumbnail ids,
    // while other images pass URLs and no thumbnails. In both cases a null array means nothing
    // opens.
    if (PostUtils.isFileServerImage(file_serid)) {
      String[] fileids = PostUtils.getImageFileIds(activity.pageState.detail.getPostInfo());
      String[] fileTumids = PostUtils.getThumbFileIds(activity.pageState.detail.getPostInfo());

      Logger.d("PostDetailActivity", new Object[]{"onPostImageClicked index=", index, " fileids.size=",
              fileids == null ? "null" : fileids.length, " fileTumids.size=", fileTumids == null ? "null" : fileTumids.length});

      if (fileids == null) {
        return;
      }

      IMsg.get().startCommonImagePagerActivity(activity, fileids, fileTumids, index, false, true, true);
    } else {
      String[] urls = PostUtils.getImageUrls(activity.pageState.detail.getPostInfo());
      Logger.d("PostDetailActivity", new Object[]{"onPostImageClicked index=", index, " urls.size=", urls == null ? "null" : urls.length});
      if (urls == null) {
        return;
      }

      IMsg.get().startCommonImagePagerActivity(activity, 0, urls, null, index, false, true, true);
    }
  }
}
