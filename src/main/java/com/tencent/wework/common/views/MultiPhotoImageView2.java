/*
 * Draws up to nine avatar images as one composite grid, or a single image clipped to a rounded
 * rectangle. Callers pass a URL list through setUrls or setUrlsWithCenterMode. reloadImages trims
 * that list, chooses the grid shape, starts the loads and stores each result in bitmaps as a
 * URL/soft-reference pair. Loads that finish later arrive in onCallBack, which swaps in the
 * matching bitmap, decrements pendingCount and redraws. onMeasure must run before onDraw, because
 * it computes the cell size in itemSize from the measure spec; onDraw then picks the cached
 * composite, the grid or the single image.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoadCallback;
import unnamed.ImageUtil;
import unnamed.ImageLoader;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class MultiPhotoImageView2 extends View implements ImageLoadCallback {
  private int cornerRadius = ResourceUtil.getDimensionPixelSize(R.dimen.im_contact_avatar_radius);

  /**
   * Holds at least one entry after any setter, with "" as the placeholder. trimUrlList replaces it
   * with a new list, so a reference taken before a reload may be stale.
   */
  public List<String> urls = null;
  private int columnCount = 1;
  private int mRowCount = 1;

  /**
   * Shared by drawCachedBitmap and drawGrid and overwritten for every cell, so no rectangles are
   * allocated while drawing.
   */
  private Rect srcRect = new Rect(0, 0, 0, 0);
  private Rect dstRect = new Rect(0, 0, 0, 0);

  private BitmapShader shader;
  private final Paint paint;
  private static final int dividerPx = ResourceUtil.dip2px(1.0F);

  // 创建图片缩放矩阵，提高效率，避免重复创建
  private final Matrix shaderMatrix;
  private int mBackgroundResId = R.color.im_bg_color;

  private boolean singleCenterMode;

  private int defaultAvatarRes = R.drawable.default_icon_group_round;
  private static final int DEFAULT_PADDING = dividerPx;
  private int mPadding;

  private int mDividerWidth;
  /**
   * Each pair keeps the requested URL so onCallBack can find its slot. A soft reference can be
   * cleared by the collector, so readers must handle a null bitmap.
   */
  private ArrayList<Pair<String, SoftReference<Bitmap>>> bitmaps;
  private boolean needsCompose; // 是否有图片需要合成
  private boolean useOriginal;
  private SoftReference<Bitmap> cachedBitmap;
  /**
   * Starts at the URL count and drops once per image that is available immediately or delivered by
   * callback; zero means every image is in.
   */
  public int pendingCount = 0;

  public MultiPhotoImageView2(Context context, final AttributeSet attrs) {
    super(context, attrs);

    mPadding = DEFAULT_PADDING;
    mDividerWidth = dividerPx;
    paint = new Paint();
    shaderMatrix = new Matrix();

    // cache bitmaps
    itemSize = null;
    bitmaps = null;
    cachedBitmap = null;
    needsCompose = false;
    useOriginal = false;
    singleCenterMode = false;

    // initData creates urls, bitmaps and itemSize, so it must run before any setter is called; the
    // other three hooks are empty here.
    initLayout(LayoutInflater.from(context));
    bindView();
    initData(context, null);
    initView();
  }

  private boolean reloadImages(boolean isSingleCenterMode) {
    // 把原来的bitmaps清理
    bitmaps.clear();
    cachedBitmap = null;
    // 默认无照片需要合成，下面逻辑可能会修改此状态
    needsCompose = false;
    singleCenterMode = isSingleCenterMode;

    // Trimming first means pendingCount and the grid shape reflect at most nine URLs and never
    // zero.
    trimUrlList();

    pendingCount = urls.size();
    // 如果没有清理缓存, 那么复用cachedBitmap
    if (!hasCachedBitmap()) {
      updateLayoutCounts();
      loadBitmaps();
      // Runs after loadBitmaps so that pendingCount already counts the images that were returned
      // synchronously.
      updateComposeState();
    } else {
      Logger.info(
          "MultiPhotoImageView2",
          new Object[] {
            "use BitmapCache urlSize:"
                + urls.size()
          });
    }

    // updateBackground also resets mPadding and mDividerWidth, which computeItemSize reads, hence
    // the requestLayout that follows.
    updateBackground();
    requestLayout();
    invalidate();
    return true;
  }

  private static String logTag = "ImageLoadDebug";

  /**
   * A non-null drawable from the loader means the image is ready now, so pendingCount drops. A
   * null drawable means the loader will answer through onCallBack later, and a placeholder is
   * returned meanwhile.
   */
  private Bitmap loadBitmap(
      final String url,
      final int defaultResid,
      boolean isSquare,
      boolean isClutter,
      boolean isUseSrcUrl,
      byte[] extraData) {
    Bitmap bitmap = null;
    if (url != null && url.length() > 0) {
      Logger.debug(
          "MultiPhotoImageView2",
          new Object[] {
            logTag, "refreahView", url, " isUserSrcUrl: ", isUseSrcUrl
          });
      BitmapDrawable drawable = null;
      if (isClutter) {
        drawable = ImageLoader.getInstance().loadImage(url, isSquare, false, false, extraData, this);
      } else if (isUseSrcUrl) {
        drawable = ImageLoader2.getInstance().loadSourceImage(url, extraData, this);
      } else {
        drawable =
            ImageLoader2.getInstance()
                .loadImage(url, isSquare ? 3 : 1, extraData, this);
      }

      boolean addRequest = (drawable == null);

      if (addRequest) {
        if (url != null && url.startsWith("android.resource://")) {
          String strs[] = url.split("/+");
          if (4 == strs.length) {
            bitmap =
                BitmapFactory.decodeResource(
                    getResources(),
                    getResources().getIdentifier(strs[3], strs[2], strs[1]));
          } else {
            bitmap = ImageUtil.decodeBitmap(defaultResid);
          }
        } else {
          if (defaultResid > 0) {
            // Square requests get no placeholder, so that cell stays blank until the callback
            // fills it; drawGrid skips null bitmaps.
            if (isSquare && url != null) {
              bitmap = null;
            } else {
              bitmap = ImageUtil.decodeBitmap(defaultResid);
            }
          } else {
            bitmap = ImageUtil.decodeBitmap(PhotoImageView.DEFAULT_CONTACT_RES_ID);
          }
        }
      } else {
        --pendingCount;
        bitmap = drawable.getBitmap();
      }
    } else {
      // A null or empty URL starts no request, so it counts as done at once and shows a default
      // image.
      --pendingCount;

      if (defaultResid == -1) {
        bitmap = ImageUtil.decodeBitmap(PhotoImageView.DEFAULT_CONTACT_RES_ID);
      } else {
        bitmap = ImageUtil.decodeBitmap(defaultResid);
      }
    }

    return bitmap;
  }

  /**
   * Tests whether the key of the callback URL, after one trailing slash is removed, appears inside
   * the requested URL; a null on either side never matches.
   */
  private static boolean isUrlMatch(String url, String prefix) {
    if (url == null) {
      return false;
    }
    if (prefix == null) {
      return false;
    }
    String key = ImageUtil.getUrlKey(trimTrailingSlash(url));
    String trimmedPrefix = trimTrailingSlash(prefix);
    return trimmedPrefix.contains(key);
  }

  private void trimUrlList() {
    // 限制只能9个照片，多了就不要了
    if (urls.size() > 9) {
      List<String> newUrls = urls;
      // The subList view is copied into a new ArrayList, so the list keeps no link to its source.
      // For example, 12 URLs become the first 9.
      urls = new ArrayList<String>(newUrls.subList(0, Math.min(newUrls.size(), 9))); // 取子串
    } else if (urls.size() < 1) {
      urls.add(""); // 防止数组为空
    }
  }

  /**
   * Grid shape by count: 1 gives 1x1, 2 gives 2 columns by 1 row, 3–4 give 2x2, 5–6 give 3 columns
   * by 2 rows, and 7–9 give 3x3.
   */
  private void updateLayoutCounts() {
    if (1 == urls.size()) {
      columnCount = 1;
    } else if (urls.size() <= 4) {
      columnCount = 2;
    } else {
      columnCount = 3;
    }

    if (urls.size() <= 2) {
      mRowCount = 1;
    } else if (urls.size() <= 6) {
      mRowCount = 2;
    } else {
      mRowCount = 3;
    }
  }

  private void loadBitmaps() {
    for (int i = 0; i < urls.size(); i++) {
      Bitmap b;
      if (useOriginal) {
        b = loadBitmap(urls.get(i), defaultAvatarRes, true, false, true, null);
      } else {
        b = loadBitmap(urls.get(i), defaultAvatarRes, false, true, false, null);
      }
      Pair<String, SoftReference<Bitmap>> item = new Pair<String, SoftReference<Bitmap>>(urls.get(i), new SoftReference<Bitmap>(b));
      bitmaps.add(item);
    }
  }

  /**
   * A single image fills the view with no padding or divider and shows the background only in
   * center mode. Several images get the default padding and divider, and the background colour
   * shows through the gaps.
   */
  private void updateBackground() {
    if (1 == urls.size()) {
      if (singleCenterMode) {
        setBackgroundResource(mBackgroundResId);
      } else {
        setBackgroundResource(0);
      }
      mPadding = 0;
      mDividerWidth = 0;
    } else {
      mPadding = mDividerWidth = DEFAULT_PADDING;
      setBackgroundResource(mBackgroundResId);
    }
  }

  private boolean hasCachedBitmap() {
    // All three checks are needed: the reference may never have been set, the collector may have
    // cleared it, or the bitmap may have been recycled.
    return (cachedBitmap != null && cachedBitmap.get() != null && !cachedBitmap.get().isRecycled());
  }

  private void updateComposeState() {
    // Only sets the flag; reloadImages is where it is cleared.
    if (pendingCount == 0 && !hasCachedBitmap() && urls.size() > 1) {
      needsCompose = true;
    }
  }

  /**
   * Removes only one slash, so "a//" becomes "a/".
   */
  private static String trimTrailingSlash(String url) {
    String trimmed = url;
    if (url.endsWith("/")) {
      trimmed = url.substring(0, url.length() - 1);
    }

    return trimmed;
  }

  // 点阵照片显示的照片大小
  private Point itemSize;

  /**
   * Example: a width of 100, padding 1, divider 1 and 3 columns give (100 - 2 - 4) / 3 = 31. Both
   * axes divide by columnCount. Center mode uses half of each size.
   */
  private void computeItemSize(int widthSize, int heightSize) {
    int width = 0;
    int height = 0;

    if (singleCenterMode) {
      width = widthSize / 2;
      height = heightSize / 2;
    } else {
      width =
          (widthSize - mPadding * 2 - mDividerWidth * (columnCount + 1)) / columnCount;
      height =
          (heightSize - mPadding * 2 - mDividerWidth * (columnCount + 1)) / columnCount;
    }

    itemSize.x = width;
    itemSize.y = height;
  }

  /**
   * Stretches the cached composite over the whole view.
   */
  private void drawCachedBitmap(Canvas canvas) {
    srcRect.set(0, 0, cachedBitmap.get().getWidth(), cachedBitmap.get().getWidth());
    dstRect.set(0, 0, getWidth(), getHeight());
    canvas.drawBitmap(cachedBitmap.get(), srcRect, dstRect, null);
  }

  /**
   * The clamped shader, positioned by setShaderMatrix, center-crops the bitmap into the padded
   * bounds. The rounded rect then clips the corners, and the optional grey filter is applied.
   */
  private void drawSingleImage(Canvas canvas) {
    Bitmap bmp = bitmaps.get(0).second.get();
    // Null when the soft reference was cleared or the placeholder was null; nothing is drawn then.
    if (bmp != null) {
      final RectF dstRect =
          new RectF(
              mPadding,
              mPadding,
              getWidth() - mPadding,
              getHeight() - mPadding);

      shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      setShaderMatrix(bmp, dstRect);

      paint.setAlpha(255);
      paint.setAntiAlias(true);
      paint.setShader(shader);
      paint.setColorFilter(mColorMatrixColorFilter);

      canvas.drawRoundRect(dstRect, cornerRadius, cornerRadius, paint);
    }
  }

  /**
   * Keeps only the size part of the spec and ignores its mode.
   */
  private int getSpecSize(int measureSpec) {
    int result = 0;
    result = MeasureSpec.getSize(measureSpec);
    return result;
  }

  private void drawGrid(Canvas canvas) {
    int totalCount = urls.size();
    // 获取实际的width，除去padding的宽度
    final int widthActual = getWidth() - 2 * mPadding;

    final int heightActual = getHeight() - 2 * mPadding;

    int imageCount = 0;

    for (int row = 0; row < columnCount && imageCount < bitmaps.size() && imageCount < 9; row++) {
      //	计算每行元素个数
      int colums = Math.min(totalCount % columnCount, columnCount);
      colums = (colums == 0) ? columnCount : colums;
      int lineTop = 0;
      int left = 0;
      if (singleCenterMode) {
        left = (widthActual / 2) / 2;
      } else {
        // Centers the row. With a width of 100, 2 cells of 31 and padding 1: widthActual is 98,
        // (98 - 62 - 1) / 2 = 17, and adding the padding gives a left edge of 18.
        left =
          mPadding
              + (widthActual - colums * itemSize.x - mDividerWidth * (colums - 1)) / 2;
      }

      if (singleCenterMode) {
        lineTop = (heightActual / 2) / 2;
      } else {
        // Centers the whole block of rows vertically. With 2 rows of 31 in a height of 100: (98 -
        // 62 - 1) / 2 = 17, so row 0 starts at 18 and row 1 at 1 + 1 + 17 + 31 = 50.
        lineTop =
          mPadding
              + mDividerWidth * row
              + ((heightActual - mRowCount * itemSize.y - mDividerWidth * (mRowCount - 1)) / 2)
              + (row * itemSize.y);
      }

      int bottom = lineTop + itemSize.y;

      for (int col = 0; col < colums && imageCount < bitmaps.size(); col++, imageCount++) {
        int right = left + itemSize.x;
        Bitmap bitmap = bitmaps.get(imageCount).second.get();
        if (bitmap == null) continue;
        int widthBmp = bitmap.getWidth();
        int heightBmp = bitmap.getHeight();
        // Non-square bitmaps are center-cropped to a square. For 200x100, diff is 100 and the
        // source spans x from 50 to 150.
        if (!(widthBmp == heightBmp)) {
          int diff = Math.abs(heightBmp - widthBmp);
          if (widthBmp > heightBmp) { // 横屏
            srcRect.set(diff / 2, 0, widthBmp - diff / 2, heightBmp);
            dstRect.set(left, lineTop, right, bottom);
          } else { // 竖屏||长屏
            srcRect.set(0, diff / 2, widthBmp, heightBmp - diff / 2); // 取中间
            dstRect.set(left, lineTop, right, bottom);
          }
          canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        } else {
          srcRect.set(0, 0, widthBmp, widthBmp);
          dstRect.set(left, lineTop, right, bottom);
          canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
        // Steps past the cell and one divider to reach the next column.
        left = right + mDividerWidth;
      }
      totalCount = totalCount - colums;
    }
  }

  public String getKeyFromUrlList() {
    return ImageLoader.getKeyFromUrls(urls);
  }

  /**
   * Copies into the existing list; a null or empty input leaves one "" entry, which draws a
   * default image. Center mode is always switched off.
   */
  public boolean setUrls(List<String> strnUrls) {
    this.urls.clear();

    if (strnUrls != null && strnUrls.size() >= 1) {
      this.urls.addAll(strnUrls);
    } else {
      this.urls.add(""); // 防止数组为空
    }

    return reloadImages(false);
  }

  public boolean setUrlsWithCenterMode(List<String> urls, boolean isSingleCenterMode) {
    this.urls.clear();
    if (urls != null && urls.size() >= 1) {
      this.urls.addAll(urls);
    } else {
      this.urls.add(""); // 防止数组为空
    }
    boolean ret = false;

    // Center mode is honoured only when there is exactly one URL.
    if (1 == this.urls.size() && isSingleCenterMode) {
      ret = true;
    } else {
      ret = false;
    }

    return reloadImages(ret);
  }

  /**
   * Takes effect only at the next reload, when updateBackground runs.
   */
  public void setBackgroundRes(int resid) {
    this.mBackgroundResId = resid;
  }

  /**
   * Read by loadBitmaps, so it affects only loads started after this call.
   */
  public void setUseOri(boolean useOriginal) {
    this.useOriginal = useOriginal;
  }

  /**
   * The cookie is taken as the requested URL string. Only the first matching slot is updated. A
   * null drawable leaves the placeholder in place and pendingCount unchanged, but the compose
   * state is still rechecked.
   */
  @Override
  public void onCallBack(Object cookie, int defaultImageResid, BitmapDrawable bd) {
    boolean needsInvalidate = false;
    final String urlEhco = (String) cookie;
    int idx = 0;
    for (idx = 0; idx < bitmaps.size(); idx++) {
      final String urlReq = bitmaps.get(idx).first;
      if (!isUrlMatch(urlEhco, urlReq)) {
        continue;
      }
      if (null != bd) {
        bitmaps.set(idx, new Pair<String, SoftReference<Bitmap>>(urlEhco, new SoftReference<Bitmap>(bd.getBitmap())));
        --pendingCount;
        needsInvalidate = true;
      }
      break;
    }

    updateComposeState();

    if (needsInvalidate) {
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // With one URL the grid is still used in center mode; the rounded single image is drawn only
    // outside center mode.
    if (hasCachedBitmap()) {
      drawCachedBitmap(canvas);
    } else if (singleCenterMode || 1 != urls.size()) {
      drawGrid(canvas);
    } else {
      drawSingleImage(canvas);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int w = getSpecSize(widthMeasureSpec);
    int h = getSpecSize(heightMeasureSpec);

    // Uses the spec sizes rather than the measured dimensions, so the cells follow what the parent
    // offers.
    computeItemSize(w, h);
  }

  /**
   * Center-crop: scale until the bitmap covers the rect, then offset by half the overflow. A
   * 200x100 bitmap into 100x100 gets scale 1 and dx = (100 - 200) / 2 = -50, which shows the
   * middle. The shader must already exist, because the matrix is set on it.
   */
  private void setShaderMatrix(Bitmap bitmap, RectF rect) {
    float scale;
    float dx = 0;
    float dy = 0;

    int bitmapHeight = bitmap.getHeight();
    int bitmapWidth = bitmap.getWidth();
    RectF bounds = new RectF();
    bounds.set(rect);

    shaderMatrix.set(null);

    if (bitmapWidth * bounds.height() > bounds.width() * bitmapHeight) {
      scale = bounds.height() / (float) bitmapHeight;
      dx = (bounds.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = bounds.width() / (float) bitmapWidth;
      dy = (bounds.height() - bitmapHeight * scale) * 0.5f;
    }

    shaderMatrix.setScale(scale, scale);
    shaderMatrix.postTranslate((int) (dx + 0.5f) + getPaddingLeft(), (int) (dy + 0.5f) + getPaddingTop());

    shader.setLocalMatrix(shaderMatrix);
  }

  /**
   * Null means full colour. Only drawSingleImage applies it; drawGrid draws with no paint.
   */
  private ColorMatrixColorFilter mColorMatrixColorFilter;

  /**
   * A saturation of 0 gives greyscale. The filter is built once and reused until colour is turned
   * back on.
   */
  public void setUncolored(boolean isGrey, boolean needsInvalidate) {
    if (isGrey) {
      if (mColorMatrixColorFilter == null) {
        final ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        mColorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
      }
    } else {
      mColorMatrixColorFilter = null;
    }
    if (needsInvalidate) {
      invalidate();
    }
  }

  // 设置是否是半透明模式
  public void setTranslucent(boolean isTranslucent) {
    // The 0.01 tolerance skips setAlpha when the alpha already matches.
    if (isTranslucent && Math.abs(getAlpha() - 0.3f) > 0.01) {
      setAlpha(0.3f);
    } else if (!isTranslucent && Math.abs(getAlpha() - 1.0f) > 0.01) {
      setAlpha(1.0f);
    }
  }

  /**
   * 设置默认的头像Resource，取不到网络或者本地图片时使用
   * @param defaultAvatarRes
   */
  public void setDefaultAvataRes(int defaultAvatarRes) {
    this.defaultAvatarRes = defaultAvatarRes;
  }

  /**
   * Switches the drawing path at once, but without a reload, so the background and padding stay as
   * they were.
   */
  public void setIsSingleCenterMode(boolean isCenterMode) {
    this.singleCenterMode = isCenterMode;
  }

  public View initLayout(LayoutInflater inflater) {
    return null;
  }

  public void bindView() {}

  /**
   * The attrs argument is not read, and the constructor passes null for it.
   */
  public void initData(Context context, AttributeSet attrs) {
    urls = new ArrayList<String>(4);
    bitmaps = new ArrayList<Pair<String, SoftReference<Bitmap>>>();
    itemSize = new Point();
  }

  public void initView() {}
}
