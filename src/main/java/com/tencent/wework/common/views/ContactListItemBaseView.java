/*
 * Generic list row for items of type T. bindView builds a ListItemViewHelper around this view and
 * finds the root layout and photo image by id. Most setters then forward to that helper's title,
 * detail, right-side, checkbox, divider and photo parts. Position and view type are only stored
 * here for callers to read back. setData and setCallback are empty, and hiding the photo keeps its
 * layout height so that showing it again can restore that height.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.DataItemView;
import unnamed.ItemCallback;
import unnamed.ListItemData;
import unnamed.ListItemViewHelper;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

/**
 * Base list row that hands almost every setter to ListItemViewHelper. itemHelper is created in
 * bindView, so those setters need bindView to have run first.
 */
public abstract class ContactListItemBaseView<T extends ListItemData>
  extends BaseFrameLayout
  implements DataItemView<T>
{
  private ImageView photoImage;
  protected ListItemViewHelper itemHelper;
  private int mPosition;
  private View mRootView;
  private int mViewType;
  /**
   * Layout height saved when the photo was last hidden. 0 means nothing is saved, and
   * setPhotoImageVisible(true) then keeps the view's current height.
   */
  private int mPhotoHeight;
  
  public ContactListItemBaseView(Context context)
  {
    super(context);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // Each call to bindView creates a new helper, which replaces any earlier one and any state it
    // held.
    this.itemHelper = new ListItemViewHelper(this);
    this.mRootView = findViewById(2131301283);
    this.photoImage = ((ImageView)findViewById(2131303439));
  }
  
  public void setSelectedState(boolean selected)
  {
    this.itemHelper.setSelectedState(selected);
  }
  
  public ItemCallback<T> getCallback()
  {
    // There is no callback by default, and setCallback ignores its argument.
    return null;
  }
  
  public View getDetailForTag()
  {
    return this.itemHelper.getDetailForTag();
  }
  
  /**
   * Returns what setPosition last stored, or 0 before that. ContactListItemView's click listener
   * passes this value as the row position.
   */
  public int getPostion()
  {
    return this.mPosition;
  }
  
  public View getRootLayout()
  {
    return this.mRootView;
  }
  
  public int getViewType()
  {
    return this.mViewType;
  }
  
  public void setBottomDividerVisible(boolean visible)
  {
    this.itemHelper.setShowBottomDivide(visible);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // With a root given, inflate attaches the layout to this view and returns this view.
    return inflater.inflate(2131493917, this);
  }
  
  public void setItemStatus(boolean visible, int iconResId)
  {
    // Passes an empty String array along with the visibility and icon id.
    this.itemHelper.setItemStatus(visible, new String[0], iconResId);
  }
  
  public void setCallback(ItemCallback<T> callback) {}
  
  public void setCheckable(boolean checkable)
  {
    ListItemViewHelper helper = this.itemHelper;
    int visibility;
    // GONE rather than INVISIBLE, so a hidden checkbox takes up no space in the row.
    if (checkable) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    helper.setCheckboxVisible(visibility);
  }
  
  public void setChecked(boolean checked)
  {
    this.itemHelper.setItemChecked(checked);
  }
  
  public void setData(T data) {}
  
  public void setDetailForTag(ArrayList<String> tags)
  {
    this.itemHelper.setDetailForTag(tags);
  }
  
  public void setDividerWide(boolean wide)
  {
    this.itemHelper.setDividerWide(wide);
  }
  
  public void setHeader(CharSequence title)
  {
    this.itemHelper.setHeaderTitleTv(title);
  }
  
  public void setPhotoImage(String url, int defaultResId)
  {
    this.itemHelper.photoView.setContact(url, defaultResId);
  }
  
  public void setPhotoImage(String url, int defaultResId, boolean isThumb)
  {
    this.itemHelper.photoView.setContact(url, defaultResId, isThumb);
  }
  
  public void setPhotoImageVisible(boolean visible)
  {
    // Showing the photo sets the third margin from a dimension. Hiding it sets the height and that
    // margin to 0.
    if (visible)
    {
      // For example, hiding a photo whose layout height is 48 saves 48, and showing it again sets
      // the height back to 48.
      ViewUtils.setHeight(this.itemHelper.photoView, this.mPhotoHeight != 0 ? this.mPhotoHeight : this.itemHelper.photoView.getHeight());
      ViewUtils.setMargins(this.itemHelper.photoView, -1, -1, ResourceUtil.getDimensionPixelSize(2131165952), -1);
    }
    else
    {
      // A height of 0 is never saved. A second hide would read the 0 set by the first hide, and
      // this check keeps the earlier saved height.
      if (this.itemHelper.photoView.getLayoutParams() != null && this.itemHelper.photoView.getLayoutParams().height != 0) {
        this.mPhotoHeight = this.itemHelper.photoView.getLayoutParams().height;
      }
      ViewUtils.setHeight(this.itemHelper.photoView, 0);
      ViewUtils.setMargins(this.itemHelper.photoView, -1, -1, 0, -1);
    }
  }
  
  public void setPosition(int position)
  {
    this.mPosition = position;
  }
  
  public void setRightButton(CharSequence text, View.OnClickListener listener)
  {
    // Button style is turned on with the listener and no margin. The text is then set with no max
    // width.
    this.itemHelper.setRightDescBtnStyle(true, listener, null);
    this.itemHelper.setRightDesc(text, null);
  }
  
  /**
   * rightMargin goes to the button style and maxWidth to the text.
   */
  public void setRightDesc(CharSequence text, Integer maxWidth, Integer rightMargin)
  {
    // Passing false with a null listener turns the right side back into plain text, so a listener
    // from an earlier setRightButton no longer applies.
    this.itemHelper.setRightDescBtnStyle(false, null, rightMargin);
    this.itemHelper.setRightDesc(text, maxWidth);
  }
  
  public void setRightIndicatorIcon(int resId)
  {
    setRightIndicatorIcon(resId, null);
  }
  
  public void setRightIndicatorIcon(int resId, View.OnClickListener listener)
  {
    this.itemHelper.setRightIndicatorIcon(resId, listener);
  }
  
  public void setRightRightDrawable(int resId)
  {
    this.itemHelper.setRightRightDrawable(resId);
  }
  
  public void setSubTitle(CharSequence subTitle)
  {
    this.itemHelper.setDetail(subTitle);
  }
  
  public void setSubTitle(CharSequence subTitle, int maxWidth)
  {
    this.itemHelper.setDetail(subTitle);
    this.itemHelper.setDetailMaxWidth(maxWidth);
  }
  
  public void setTitle(CharSequence title)
  {
    // An empty subtitle and colour 0 are passed, so only the title is given.
    this.itemHelper.setTitle(title, "", 0);
  }
  
  public void setTitle(CharSequence title, CharSequence subTitle, int colorResId)
  {
    this.itemHelper.setTitle(title, subTitle, colorResId);
  }
  
  public void setViewType(int viewType)
  {
    this.mViewType = viewType;
  }
}
