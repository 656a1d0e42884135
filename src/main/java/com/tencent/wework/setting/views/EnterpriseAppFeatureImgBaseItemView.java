/*
 * Base for an app feature item made of a title row and one image. setData records the app open id
 * and fills the title. setCustomData then accepts only custom data with that same id and type 2,
 * takes its first image item and loads that item's image url, and it skips the load when the url
 * matches the last one. initView wires title and image clicks to an ItemClickListener, while
 * subclasses provide the layout and the two child views.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;

@Keep
public abstract class EnterpriseAppFeatureImgBaseItemView extends EnterpriseAppFeatureBaseItemView
{
  public static final Companion Companion = new Companion(null);
  private ItemClickListener clickListener;
  /**
   * The first image item of the last accepted custom data; the image click reads its path or its
   * jump url.
   */
  private WwOpenapi.UserCorpAppCustomImageItem customImageItem;
  /**
   * The url last sent to the image view, kept so an identical url is not loaded again.
   */
  private String lastImageUrl = "";

  public EnterpriseAppFeatureImgBaseItemView(Context context) {
    super(context);
  }

  public EnterpriseAppFeatureImgBaseItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Hands the stored edit and hide flags to the title row.
   */
  @Override
  public void applyMode()
  {
    getTitleViewItem().setEditMode(getMIsEdit(), getMIsHide());
  }

  public abstract PhotoImageView getImageViewItem();

  public abstract EnterpriseAppFeatureTitleItem getTitleViewItem();

  /**
   * getTitleViewItem and getImageViewItem must find their views here, so the subclass layout has
   * to be inflated before initView runs.
   */
  @Override
  public void initView()
  {
    super.initView();

    getTitleViewItem().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The listener is read at click time, so a later setButtonClickListener takes effect
        // without rebinding. While view is null, clicks do nothing.
        EnterpriseAppFeatureImgBaseItemView.ItemClickListener listener = EnterpriseAppFeatureImgBaseItemView.this.clickListener;
        if (listener != null) {
          listener.onTitleClick();
        }
      }
    });
    getImageViewItem().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        EnterpriseAppFeatureImgBaseItemView.ItemClickListener listener = EnterpriseAppFeatureImgBaseItemView.this.clickListener;
        if (listener != null) {
          // Mini programs open by path, other apps by jump url
          if (EnterpriseAppFeatureImgBaseItemView.this.getMIsWeixinApp()) {
            listener.onImgClick(StringUtil.utf8String(EnterpriseAppFeatureImgBaseItemView.this.customImageItem != null ? EnterpriseAppFeatureImgBaseItemView.this.customImageItem.path : null));
          }
          else
          {
            listener.onImgClick(StringUtil.utf8String(EnterpriseAppFeatureImgBaseItemView.this.customImageItem != null ? EnterpriseAppFeatureImgBaseItemView.this.customImageItem.jumpUrl : null));
          }
        }
      }
    });
  }

  public final void setButtonClickListener(ItemClickListener clickListener) {
    this.clickListener = clickListener; }

  @Override
  public void setCustomData(WwOpenapi.UserCorpAppCustomInfo data) { if (data == null) return;
    int appOpenId = data.appOpenId;
    int type = data.type;
    Logger.log("EnterpriseAppFeatureImgBaseItemView", new Object[] { "setCustomData", Integer.valueOf(appOpenId), Integer.valueOf(type) });

    // Data for another app open id or of another type is dropped. The id comes from setData, so
    // while it is still the int default 0, only data whose own id is 0 passes.
    if ((getMAppOpenId() != appOpenId) || (type != 2)) {
      return;
    }
    // Only the first image item is used; an empty items array counts as no item.
    this.customImageItem = ((data.userImage != null) && (data.userImage.items != null) && (data.userImage.items.length > 0) ? data.userImage.items[0] : null);

    // A missing item yields utf8String(null), and the check on the next line throws if the result
    // is null.
    String imageUrl = StringUtil.utf8String(this.customImageItem != null ? this.customImageItem.imageUrl : null);
    Intrinsics.checkExpressionValueIsNotNull(imageUrl, "StringUtil.utf8String(mImageItem?.imageUrl)");
    // Skip reloading when the image url has not changed
    Boolean sameUrl;
    // lastImageUrl is only ever set to its initializer or to a url already checked for null, so
    // the throwNpe branch is not reached.
    if (this.lastImageUrl != null) {
      sameUrl = Boolean.valueOf(this.lastImageUrl.equals(imageUrl));
    }
    else {
      sameUrl = null; }
    if (sameUrl == null)
      Intrinsics.throwNpe();
    if (sameUrl.booleanValue())
    {
      return;
    }
    // Only a changed url is remembered and loaded, so repeated identical custom data does no image
    // work.
    this.lastImageUrl = imageUrl; getImageViewItem().setImage(this.lastImageUrl, null); }

  @Override
  public void setData(WwOpenapi.WSNewCorpAppDetail data, boolean isWeixinApp)
  {
    if (data == null) return;

    // setData must run before setCustomData, because it stores the open id that setCustomData
    // matches against.
    setMAppOpenId(data.appOpenId);

    EnterpriseAppFeatureTitleItem titleItem = getTitleViewItem();
    String logoUrl = StringUtil.utf8String(data.imgid);
    Intrinsics.checkExpressionValueIsNotNull(logoUrl, "StringUtil.utf8String(detail.imgid)");
    String name = StringUtil.utf8String(data.name);
    Intrinsics.checkExpressionValueIsNotNull(name, "StringUtil.utf8String(detail.name)");
    titleItem.setData(logoUrl, name, isWeixinApp);

    // The isWeixinApp argument goes only to the title item; the mini-app icon follows the stored
    // flag set by setIsWeixinApp or setMIsWeixinApp.
    getTitleViewItem().setMiniAppIconVisible(getMIsWeixinApp());
  }

  @Override
  public void setEditItemClickListener(View.OnClickListener listener, int position) {
    getTitleViewItem().setEditClickListener(listener, position);
  }

  @Keep
  public static abstract interface ItemClickListener
  {
    public abstract void onImgClick(String url);

    public abstract void onTitleClick();
  }

  @Keep
  public static final class Companion
  {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
