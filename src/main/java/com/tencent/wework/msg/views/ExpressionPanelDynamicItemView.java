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
   * Inflates the description stub only when asked to create it. Otherwise it returns null until
   * the first inflation.
   */
  private TextView getDescText(boolean paramBoolean)
  {
    if ((this.descText == null) && (paramBoolean)) {
      this.descText = ((TextView)ViewUtils.inflateViewStub(this, 2131305304, 2131299392));
    }
    return this.descText;
  }
  
  public void bindView()
  {
    this.photoView = ((PhotoImageView)findViewById(2131299393));
    this.iconContainer = findViewById(2131299391);
  }
  
  public void onResult(String paramString, Bitmap paramBitmap)
  {
    // The bitmap must not be null, because its size is read for the log.
    Logger.d(TAG, new Object[] { "onResult", paramString, Integer.valueOf(paramBitmap.getWidth()), Integer.valueOf(paramBitmap.getHeight()) });
    // Scales to a square, using the same dimension resource for both sides, with filtering.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(paramBitmap, ResourceUtil.getDimensionPixelSize(2131166172), ResourceUtil.getDimensionPixelSize(2131166172), true);
    if (scaledBitmap != null) {
      setImageBitmap(scaledBitmap);
    }
  }
  
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {}
  
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2131494292, this);
  }
  
  public void initView()
  {
    this.photoView.setScaleType(ImageView.ScaleType.CENTER);
    this.photoView.setMaskType(3);
  }
  
  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // Re-centers the square icon container horizontally
    paramInt1 = this.iconContainer.getMeasuredHeight();
    paramInt3 = (this.iconContainer.getRight() + this.iconContainer.getLeft()) / 2;
    paramInt2 = paramInt1 / 2;
    paramInt2 = paramInt3 - paramInt2;
    this.iconContainer.layout(paramInt2, this.iconContainer.getTop(), paramInt2 + paramInt1, this.iconContainer.getBottom());
  }
  
  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    // Makes the icon container square, using its measured height
    paramInt1 = this.iconContainer.getMeasuredHeight();
    this.iconContainer.measure(View.MeasureSpec.makeMeasureSpec(paramInt1, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(paramInt1, View.MeasureSpec.EXACTLY));
  }
  
  public void setAsAddIcon()
  {
    this.photoView.setImageResource(2131233518);
  }
  
  public void setDesc(String paramString)
  {
    // Empty text never inflates the stub, and the visibility check passes false so that it does
    // not inflate it either.
    boolean hasDesc = !TextUtils.isEmpty(paramString);
    ViewUtils.setVisible(getDescText(hasDesc), hasDesc);
    if (ViewUtils.isVisible(getDescText(false))) {
      getDescText(true).setText(paramString);
    }
  }
  
  public void setImageBitmap(Bitmap paramBitmap)
  {
    this.photoView.setImageBitmapForOriginalSize(paramBitmap);
  }
  
  public void setImageUrl(String paramString)
  {
    this.photoView.setImage(paramString, PhotoImageView.DEFAULT_PLACEHOLDER, true, true, null);
  }
}
