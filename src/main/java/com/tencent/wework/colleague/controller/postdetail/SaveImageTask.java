/*
 * Saves the bitmap shown in an ImageView to storage as a background task. It passes the new file's
 * path to notifyMediaScanner and toasts success or failure. A drawable that is not a
 * BitmapDrawable, or any other error, is caught and only logged.
 */
package com.tencent.wework.colleague.controller.postdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import unnamed.ImageSaveUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

class SaveImageTask implements Runnable {

  final PostBodyListener listener;
  final ImageView imageView;

  SaveImageTask(PostBodyListener listener, ImageView imageView) {
    this.listener = listener;
    this.imageView = imageView;
  }

  @Override
  public void run() {
    try {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
      if (bitmapDrawable == null) {
        return;
      }

      Bitmap bitmap = bitmapDrawable.getBitmap();

      String filepath = ImageSaveUtil.saveBitmap(listener.activity, bitmap);
      // A null or empty path from saveBitmap counts as failure, so no scan is requested.
      if (!TextUtils.isEmpty(filepath)) {
        ImageSaveUtil.notifyMediaScanner(listener.activity, filepath);

        ToastUtil.show(ResourceUtil.getString(2131828948), 1);
      } else {
        ToastUtil.show(ResourceUtil.getString(2131826798), 1);
      }
    } catch (Throwable e) {
      Logger.e("PostDetailActivity", new Object[]{"saveImage err: ", e});
    }
  }
}
