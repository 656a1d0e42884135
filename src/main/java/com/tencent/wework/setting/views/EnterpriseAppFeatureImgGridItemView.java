package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.PhotoImageView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

/**
 * Grid variant. It shares view ids and click handling with the list variant and differs only in
 * its layout and setIsGrid(true).
 */
@Keep
public final class EnterpriseAppFeatureImgGridItemView extends EnterpriseAppFeatureImgBaseItemView
{
  public EnterpriseAppFeatureImgGridItemView(Context context)
  {
    super(context);
  }

  public EnterpriseAppFeatureImgGridItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Looked up on every call rather than cached. initView, applyMode and the setters all go through
   * it.
   */
  @Override
  public PhotoImageView getImageViewItem()
  {
    View localView = findViewById(2131299677);
    Intrinsics.checkExpressionValueIsNotNull(localView, "findViewById(R.id.feature_img)");
    return (PhotoImageView)localView;
  }

  @Override
  public EnterpriseAppFeatureTitleItem getTitleViewItem()
  {
    View localView = findViewById(2131299680);
    Intrinsics.checkExpressionValueIsNotNull(localView, "findViewById(R.id.feature_title)");
    return (EnterpriseAppFeatureTitleItem)localView;
  }

  /**
   * Inflating with this as the root attaches the layout here and returns this item itself.
   */
  public View initLayout(LayoutInflater inflater)
  {
    if (inflater == null) {
      Intrinsics.throwNpe();
    }
    View localView = inflater.inflate(2131494194, (ViewGroup)this);
    Intrinsics.checkExpressionValueIsNotNull(localView, "inflater!!.inflate(R.lay\u2026ture_img_grid_warp, this)");
    return localView;
  }

  @Override
  public void initView()
  {
    // The base class binds the title and image click listeners first, and then the title is
    // switched to grid mode.
    super.initView();
    getTitleViewItem().setIsGrid(true);
  }
}
