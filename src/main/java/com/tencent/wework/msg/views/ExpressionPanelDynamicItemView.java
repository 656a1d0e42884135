/*
 * An item view that shows one expression image with an optional caption, and keeps the image box
 * square. Images come from a URL, a resource, or a bitmap passed to onResult, which rescales it to
 * a fixed dimension before showing it. The caption sits in a view stub and is inflated only the
 * first time non-empty text is set. onMeasure squares the icon container on its height, and
 * onLayout then re-centres it on its former horizontal midpoint.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ExpressionPanelDynamicItemView extends RelativeLayout implements EmojiInfo.BitmapCallback
{
  private static final String TAG = "ExpressionPanelDynamicItemView";
  private TextView descText;
  private View iconContainer;
  private PhotoImageView photoView;
  
  public ExpressionPanelDynamicItemView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  /**
   * With create false this returns the field as it is, which stays null until a call with create
   * true has inflated the stub.
   */
  private TextView getDescText(boolean create)
  {
    if ((this.descText == null) && (create)) {
      this.descText = ((TextView)ViewUtils.inflateViewStub(this, 2131305304, 2131299392));
    }
    return this.descText;
  }
  
  public void bindView()
  {
    this.photoView = ((PhotoImageView)findViewById(2131299393));
    this.iconContainer = findViewById(2131299391);
  }
  
  public void onResult(String key, Bitmap bitmap)
  {
    // The bitmap must be non-null, since its size is read for the log before anything else.
    Logger.d(TAG, new Object[] { "onResult", key, Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()) });
    // Scales to a square of one dimension resource per side with filtering, so aspect ratio is not
    // kept: a 240x180 source with a 120 px dimension becomes 120x120.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ResourceUtil.getDimensionPixelSize(2131166172), ResourceUtil.getDimensionPixelSize(2131166172), true);
    if (scaledBitmap != null) {
      setImageBitmap(scaledBitmap);
    }
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494292, this);
  }
  
  public void initView()
  {
    // CENTER draws the image at its own size, centred, without scaling.
    this.photoView.setScaleType(ImageView.ScaleType.CENTER);
    this.photoView.setMaskType(3);
  }
  
  @Override
  protected void onLayout(boolean changed, int paramInt1, int paramInt2, int paramInt3, int bottom)
  {
    super.onLayout(changed, paramInt1, paramInt2, paramInt3, bottom);
    // Re-centers the square icon container horizontally
    paramInt1 = this.iconContainer.getMeasuredHeight();
    // Example: left 10, right 110 and measured height 60 give centre 60, so the new bounds run
    // from 30 to 90 and the box stays centred.
    paramInt3 = (this.iconContainer.getRight() + this.iconContainer.getLeft()) / 2;
    paramInt2 = paramInt1 / 2;
    paramInt2 = paramInt3 - paramInt2;
    this.iconContainer.layout(paramInt2, this.iconContainer.getTop(), paramInt2 + paramInt1, this.iconContainer.getBottom());
  }
  
  @Override
  protected void onMeasure(int paramInt1, int heightMeasureSpec)
  {
    super.onMeasure(paramInt1, heightMeasureSpec);
    // Makes the icon container square, using its measured height
    paramInt1 = this.iconContainer.getMeasuredHeight();
    // EXACTLY on both axes makes the width equal the height; this runs after super.onMeasure, so
    // the parent's own measured size is not recomputed.
    this.iconContainer.measure(View.MeasureSpec.makeMeasureSpec(paramInt1, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(paramInt1, View.MeasureSpec.EXACTLY));
  }
  
  public void setAsAddIcon()
  {
    this.photoView.setImageResource(2131233518);
  }
  
  public void setDesc(String desc)
  {
    // A null or empty desc hides the caption without inflating the stub; a non-empty one inflates
    // it, shows it and then sets the text.
    boolean hasDesc = !TextUtils.isEmpty(desc);
    ViewUtils.setVisible(getDescText(hasDesc), hasDesc);
    // The text is only set when the caption is visible, which follows a non-empty desc having
    // inflated and shown it.
    if (ViewUtils.isVisible(getDescText(false))) {
      getDescText(true).setText(desc);
    }
  }
  
  public void setImageBitmap(Bitmap bitmap)
  {
    this.photoView.setImageBitmapForOriginalSize(bitmap);
  }
  
  public void setImageUrl(String url)
  {
    this.photoView.setImage(url, PhotoImageView.DEFAULT_PLACEHOLDER, true, true, null);
  }
}
