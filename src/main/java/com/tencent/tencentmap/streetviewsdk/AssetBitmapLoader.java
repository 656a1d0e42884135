/*
 * Loads images packaged in the app's assets under tencentmap/street/, either as ARGB_8888 bitmaps
 * or as their pixel size only. One lazily created instance takes its context from
 * StreetViewLayout.getViewContext() on first request. release() drops both the context and the
 * instance, so the next getInstance() reads the context again.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader
{
  private static AssetBitmapLoader instance;
  private Context context;
  
  private AssetBitmapLoader()
  {
    // If the layout has no context yet, this stays null and every call returns null or a zero size
    // until release() and a new getInstance().
    this.context = StreetViewLayout.getViewContext();
  }
  
  public static AssetBitmapLoader getInstance()
  {
    if (instance == null) {
      instance = new AssetBitmapLoader();
    }
    return instance;
  }
  
  public Bitmap loadBitmap(String entryName)
  {
    if (this.context == null) {
      return null;
    }
    BitmapFactory.Options op = new BitmapFactory.Options();
    op.inPreferredConfig = Bitmap.Config.ARGB_8888;
    op.inPurgeable = true;
    op.inInputShareable = true;
    // With inScaled false, the decoded bitmap keeps the file's pixel size and is not scaled for
    // screen density.
    op.inScaled = false;
    InputStream is;
    try
    {
      is = this.context.getAssets().open("tencentmap/street/" + entryName);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
    return BitmapFactory.decodeStream(is, null, op);
  }
  
  /**
   * Returns (0, 0) when there is no context but null when the asset cannot be opened.
   */
  public Point getImageSize(String entryName)
  {
    if (this.context == null) {
      return new Point(0, 0);
    }
    BitmapFactory.Options op = new BitmapFactory.Options();
    // Only the bounds are read: decodeStream returns no bitmap but fills outWidth and outHeight.
    op.inJustDecodeBounds = true;
    InputStream is;
    try
    {
      is = this.context.getAssets().open("tencentmap/street/" + entryName);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
    BitmapFactory.decodeStream(is, null, op);
    return new Point(op.outWidth, op.outHeight);
  }
  
  public void release()
  {
    this.context = null;
    instance = null;
  }
}
