/*
 * List form of the app feature image item. It inflates its own layout into this view, finds the
 * image and title children by id each time they are asked for, and after the base click wiring it
 * marks the title row as not grid style.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class EnterpriseAppFeatureImgListItemView extends EnterpriseAppFeatureImgBaseItemView
{
  public EnterpriseAppFeatureImgListItemView(Context context)
  {
    super(context);
  }

  public EnterpriseAppFeatureImgListItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The view is looked up again on every call instead of being cached. The null check throws if
   * the layout has no view with this id, and the cast expects a PhotoImageView.
   */
  @Override
  public PhotoImageView getImageViewItem()
  {
    View imageView = findViewById(2131299677);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "findViewById(R.id.feature_img)");
    return (PhotoImageView)imageView;
  }

  @Override
  public EnterpriseAppFeatureTitleItem getTitleViewItem()
  {
    View titleView = findViewById(2131299680);
    Intrinsics.checkExpressionValueIsNotNull(titleView, "findViewById(R.id.feature_title)");
    return (EnterpriseAppFeatureTitleItem)titleView;
  }

  /**
   * A null inflater throws at once. Otherwise the layout is attached to this view, and the
   * returned root is checked for null as well.
   */
  public View initLayout(LayoutInflater inflater)
  {
    if (inflater == null) {
      Intrinsics.throwNpe();
    }
    View root = inflater.inflate(2131494196, this);
    Intrinsics.checkExpressionValueIsNotNull(root, "inflater!!.inflate(R.lay\u2026ture_img_list_warp, this)");
    return root;
  }

  /**
   * The base initView wires the title and image clicks first; then setIsGrid(false) sets the title
   * row to the list style.
   */
  @Override
  public void initView()
  {
    super.initView();
    getTitleViewItem().setIsGrid(false);
  }
}
