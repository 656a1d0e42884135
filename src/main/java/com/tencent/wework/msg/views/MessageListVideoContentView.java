/*
 * The content view for a video message: a thumbnail photo, an overlap image, size and duration
 * labels, and an overlay that initView hides. The photo, overlap image and both labels are found
 * on first use through their getters and then cached. The overlay is found in bindView instead,
 * and initData reads the minimum width and height from styled attributes.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.AttrIds;
import unnamed.ViewUtils;

public class MessageListVideoContentView
  extends BaseRelativeLayout
{
  /**
   * Pixel size from attribute index 1 in initData; it stays 0 when the attribute is not set.
   */
  private int minHeight;
  private int minWidth;
  private View overlayView;
  private PhotoImageView photoView;
  private ImageView overlapImage;
  private TextView sizeView;
  private TextView durationView;
  
  public MessageListVideoContentView(Context context)
  {
    super(context);
  }
  
  public MessageListVideoContentView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  private TextView getDurationTextView()
  {
    if (this.durationView == null) {
      this.durationView = ((TextView)findViewById(2131298969));
    }
    return this.durationView;
  }
  
  private TextView getSizeTextView()
  {
    if (this.sizeView == null) {
      this.sizeView = ((TextView)findViewById(2131303867));
    }
    return this.sizeView;
  }
  
  public void bindView()
  {
    super.bindView();
    this.overlayView = findViewById(2131301697);
  }
  
  public ImageView getOverLapImageView()
  {
    if (this.overlapImage == null) {
      this.overlapImage = ((ImageView)findViewById(2131302287));
    }
    return this.overlapImage;
  }
  
  public PhotoImageView getPhotoImageView()
  {
    if (this.photoView == null) {
      this.photoView = ((PhotoImageView)findViewById(2131302460));
    }
    return this.photoView;
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.videoContentViewAttrs);
    int i = 0;
    // Only attributes actually present are visited; getIndex gives each one's position in
    // videoContentViewAttrs, where 0 is min width and 1 is min height, and any other index is
    // ignored.
    while (i < typedArray.length())
    {
      int attr = typedArray.getIndex(i);
      if (attr == 0) {
        this.minWidth = typedArray.getDimensionPixelSize(attr, 0);
      } else if (attr == 1) {
        this.minHeight = typedArray.getDimensionPixelSize(attr, 0);
      }
      i += 1;
    }
    // Recycling returns the TypedArray to its pool, so it must come after every read above.
    typedArray.recycle();
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495073, this);
  }
  
  public void initView()
  {
    super.initView();
    ViewUtils.hideView(this.overlayView);
  }
  
  public void setDuration(String duration)
  {
    getDurationTextView().setText(duration);
  }
  
  public void setSize(String size)
  {
    getSizeTextView().setText(size);
  }
}
