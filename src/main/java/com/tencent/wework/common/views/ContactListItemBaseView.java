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
  private int mPhotoHeight;
  
  public ContactListItemBaseView(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.itemHelper = new ListItemViewHelper(this);
    this.mRootView = findViewById(2131301283);
    this.photoImage = ((ImageView)findViewById(2131303439));
  }
  
  public void setSelectedState(boolean paramBoolean)
  {
    this.itemHelper.setSelectedState(paramBoolean);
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
  
  public void setBottomDividerVisible(boolean paramBoolean)
  {
    this.itemHelper.setShowBottomDivide(paramBoolean);
  }
  
  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    // With a root given, inflate attaches the layout to this view and returns this view.
    return paramLayoutInflater.inflate(2131493917, this);
  }
  
  public void setItemStatus(boolean paramBoolean, int paramInt)
  {
    this.itemHelper.setItemStatus(paramBoolean, new String[0], paramInt);
  }
  
  public void setCallback(ItemCallback<T> paramItemCallback) {}
  
  public void setCheckable(boolean paramBoolean)
  {
    ListItemViewHelper localHelper = this.itemHelper;
    int i;
    if (paramBoolean) {
      i = View.VISIBLE;
    } else {
      i = View.GONE;
    }
    localHelper.setCheckboxVisible(i);
  }
  
  public void setChecked(boolean paramBoolean)
  {
    this.itemHelper.setItemChecked(paramBoolean);
  }
  
  public void setData(T paramT) {}
  
  public void setDetailForTag(ArrayList<String> paramArrayList)
  {
    this.itemHelper.setDetailForTag(paramArrayList);
  }
  
  public void setDividerWide(boolean paramBoolean)
  {
    this.itemHelper.setDividerWide(paramBoolean);
  }
  
  public void setHeader(CharSequence paramCharSequence)
  {
    this.itemHelper.setHeaderTitleTv(paramCharSequence);
  }
  
  public void setPhotoImage(String paramString, int paramInt)
  {
    this.itemHelper.photoView.setContact(paramString, paramInt);
  }
  
  public void setPhotoImage(String paramString, int paramInt, boolean paramBoolean)
  {
    this.itemHelper.photoView.setContact(paramString, paramInt, paramBoolean);
  }
  
  public void setPhotoImageVisible(boolean paramBoolean)
  {
    // Showing the photo sets the third margin from a dimension. Hiding it sets the height and that
    // margin to 0.
    if (paramBoolean)
    {
      ViewUtils.setHeight(this.itemHelper.photoView, this.mPhotoHeight != 0 ? this.mPhotoHeight : this.itemHelper.photoView.getHeight());
      ViewUtils.setMargins(this.itemHelper.photoView, -1, -1, ResourceUtil.getDimensionPixelSize(2131165952), -1);
    }
    else
    {
      if (this.itemHelper.photoView.getLayoutParams() != null && this.itemHelper.photoView.getLayoutParams().height != 0) {
        this.mPhotoHeight = this.itemHelper.photoView.getLayoutParams().height;
      }
      ViewUtils.setHeight(this.itemHelper.photoView, 0);
      ViewUtils.setMargins(this.itemHelper.photoView, -1, -1, 0, -1);
    }
  }
  
  public void setPosition(int paramInt)
  {
    this.mPosition = paramInt;
  }
  
  public void setRightButton(CharSequence paramCharSequence, View.OnClickListener paramOnClickListener)
  {
    this.itemHelper.setRightDescBtnStyle(true, paramOnClickListener, null);
    this.itemHelper.setRightDesc(paramCharSequence, null);
  }
  
  /**
   * paramInteger2 goes to the button style and paramInteger1 to the text.
   */
  public void setRightDesc(CharSequence paramCharSequence, Integer paramInteger1, Integer paramInteger2)
  {
    this.itemHelper.setRightDescBtnStyle(false, null, paramInteger2);
    this.itemHelper.setRightDesc(paramCharSequence, paramInteger1);
  }
  
  public void setRightIndicatorIcon(int paramInt)
  {
    setRightIndicatorIcon(paramInt, null);
  }
  
  public void setRightIndicatorIcon(int paramInt, View.OnClickListener paramOnClickListener)
  {
    this.itemHelper.setRightIndicatorIcon(paramInt, paramOnClickListener);
  }
  
  public void setRightRightDrawable(int paramInt)
  {
    this.itemHelper.setRightRightDrawable(paramInt);
  }
  
  public void setSubTitle(CharSequence paramCharSequence)
  {
    this.itemHelper.setDetail(paramCharSequence);
  }
  
  public void setSubTitle(CharSequence paramCharSequence, int paramInt)
  {
    this.itemHelper.setDetail(paramCharSequence);
    this.itemHelper.setDetailMaxWidth(paramInt);
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    this.itemHelper.setTitle(paramCharSequence, "", 0);
  }
  
  public void setTitle(CharSequence paramCharSequence1, CharSequence paramCharSequence2, int paramInt)
  {
    this.itemHelper.setTitle(paramCharSequence1, paramCharSequence2, paramInt);
  }
  
  public void setViewType(int paramInt)
  {
    this.mViewType = paramInt;
  }
}
