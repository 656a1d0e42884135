/*
 * Feeds a RecyclerView of card backgrounds from a list of ItemData, with stable ids taken from
 * each item's id. Each row shows a preview picked by item type: custom cards (type 2) from a
 * thumbnail path or fixed resources, other items from a URL, with the placeholder shown until an
 * image arrives. Rows show a check mark when their id, or their groupId for ids of 0 or less,
 * equals selectedId. In edit mode 1 custom cards get a delete button that removes the row from the
 * list and then tells the ItemActionListener. Clicks and long clicks go through shared listeners
 * that find the row from the holder stored as the view tag.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.friends.model.ElectronicCardCache;

import java.util.List;

import unnamed.CommonViewHolder;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;

class CardBackgroundListAdapter
  extends RecyclerView.Adapter<CommonViewHolder>
{
  protected Context mContext;
  protected List<ItemData> mDataList = null;
  protected final LayoutInflater mLayoutInflater;
  View.OnClickListener onClickListener = new View.OnClickListener()
  {
    public void onClick(View view)
    {
      // The tag is the holder set in onCreateViewHolder; a negative adapter position, as during
      // removal, is ignored.
      Object tag = view.getTag();
      if ((tag instanceof CommonViewHolder))
      {
        int position = ((RecyclerView.ViewHolder)tag).getAdapterPosition();
        if ((CardBackgroundListAdapter.this.itemListener != null) && (position >= 0))
        {
          CardBackgroundListAdapter adapter = CardBackgroundListAdapter.this;
          adapter.itemListener.onItemClick(view, position, adapter.getItem(position));
        }
      }
    }
  };
  View.OnLongClickListener onLongClickListener = new View.OnLongClickListener()
  {
    public boolean onLongClick(View view)
    {
      Object tag = view.getTag();
      if ((tag instanceof CommonViewHolder))
      {
        int position = ((RecyclerView.ViewHolder)tag).getAdapterPosition();
        // The last item takes no long click
        if ((CardBackgroundListAdapter.this.itemListener != null) && (position >= 0) && (position < CardBackgroundListAdapter.this.getItemCount() - 1))
        {
          CardBackgroundListAdapter adapter = CardBackgroundListAdapter.this;
          return adapter.itemListener.onItemLongClick(view, position, adapter.getItem(position));
        }
      }
      return false;
    }
  };
  protected ItemActionListener itemListener = null;
  private int selectedId = 0;
  
  /**
   * 1 shows delete buttons on custom cards; changing it through setEditMode rebinds every row.
   */
  private int editMode = 0;
  
  public CardBackgroundListAdapter(Context context)
  {
    this.mContext = context;
    this.mLayoutInflater = LayoutInflater.from(context);
    setHasStableIds(true);
  }
  
  /**
   * A cached image comes back at once and is set directly; otherwise the callback sets it later,
   * and a failed load leaves the earlier image in place.
   */
  private void loadImageByPath(final ImageView imageView, String path)
  {
    Logger.d("CardStyleListAdapter", new Object[] { "updateImageByPath():", path });
    if (StringUtil.isEmpty(path)) {
      return;
    }
    BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(path, 3, null, new ImageLoadCallback()
    {
      public void onCallBack(Object key, int result, BitmapDrawable loaded)
      {
        boolean failed = true;
        if (loaded != null) {
          failed = false;
        }
        Logger.d("CardStyleListAdapter", new Object[] { "updateImageByPath()-->onCallBack:", result, failed });
        if (loaded != null) {
          imageView.setImageDrawable(loaded);
        }
      }
    });
    if (drawable != null) {
      imageView.setImageDrawable(drawable);
    }
  }
  
  /**
   * Returns null when the list is null, empty or too short; only the upper bound is checked, so
   * callers pass a non-negative position.
   */
  public ItemData getItem(int position)
  {
    if ((this.mDataList != null) && (this.mDataList.size() > 0) && (this.mDataList.size() > position)) {
      return this.mDataList.get(position);
    }
    return null;
  }
  
  public void bindData(List<ItemData> dataList)
  {
    this.mDataList = dataList;
    notifyDataSetChanged();
  }
  
  public int getEditMode()
  {
    return this.editMode;
  }
  
  public int getItemCount()
  {
    List<ItemData> dataList = this.mDataList;
    if (dataList == null) {
      return 0;
    }
    return dataList.size();
  }
  
  /**
   * Missing items get id 0; with stable ids on, distinct items need distinct ids.
   */
  public long getItemId(int position)
  {
    ItemData itemData = getItem(position);
    if (itemData != null) {
      return itemData.id;
    }
    return 0L;
  }
  
  public int getItemViewType(int position)
  {
    return 0;
  }
  
  public void onBindViewHolder(final CommonViewHolder holder, final int position)
  {
    int viewType = getItemViewType(position);
    Logger.d("CardStyleListAdapter", new Object[] { "onBindViewHolder()", position, viewType });
    if (viewType != 0) {
      return;
    }
    ItemData data = getItem(position);
    if (data == null) {
      return;
    }
    final ImageView imageView = (ImageView)holder.findView(2131299043);
    ImageView checkView = (ImageView)holder.findView(2131299044);
    // The placeholder goes in first so a recycled row never shows the previous row's image while
    // loading.
    imageView.setImageResource(data.placeholderResId);
    ImageView deleteView = (ImageView)holder.findView(2131297588);
    // For custom cards a thumbnail path wins, then style 8 uses a fixed image, then ids up to 4
    // use the placeholder or an empty bitmap; a custom card with none of these keeps the
    // placeholder.
    if (data.mType == 2)
    {
      if ((data.customCard != null) && (!StringUtil.isEmpty(data.customCard.thumbPath)))
      {
        loadImageByPath(imageView, data.customCard.thumbPath);
      }
      else if ((data.customCard != null) && (data.customCard.styleId == 8))
      {
        imageView.setImageResource(2131232367);
      }
      else if ((data.customCard != null) && (data.customCard.id <= 4))
      {
        if (data.placeholderResId > 0) {
          imageView.setImageResource(data.placeholderResId);
        } else {
          imageView.setImageBitmap(null);
        }
      }
    }
    else if (!StringUtil.isEmpty(data.mUrl))
    {
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // On a failed load the callback falls back to a fixed error image, unlike loadImageByPath,
      // which leaves the image as is.
      BitmapDrawable drawable = ImageLoader2.getInstance().loadImage(data.mUrl, 1, null, new ImageLoadCallback()
      {
        public void onCallBack(Object key, int result, BitmapDrawable loaded)
        {
          if (loaded != null) {
            imageView.setImageDrawable(loaded);
          } else {
            imageView.setImageResource(2131231918);
          }
        }
      });
      if (drawable != null) {
        imageView.setImageDrawable(drawable);
      }
    }
    else
    {
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    Logger.d("CardStyleListAdapter", new Object[] { "onBindViewHolder()", position, data.id, data.groupId, this.selectedId });
    // Example: with selectedId 7, an item with id 0 and groupId 7 is checked, while an item with
    // id 3 and groupId 7 is not.
    if (data.id > 0)
    {
      if (data.id == this.selectedId) {
        checkView.setVisibility(View.VISIBLE);
      } else {
        checkView.setVisibility(View.GONE);
      }
    }
    else if (data.groupId == this.selectedId) {
      checkView.setVisibility(View.VISIBLE);
    } else {
      checkView.setVisibility(View.GONE);
    }
    if ((this.editMode == 1) && (data.mType == 2)) {
      deleteView.setVisibility(View.VISIBLE);
    } else {
      deleteView.setVisibility(View.GONE);
    }
    // The position is read from the holder at click time. Range-changing from the removed slot
    // rebinds later rows.
    deleteView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        int current = holder.getAdapterPosition();
        if ((CardBackgroundListAdapter.this.itemListener != null) && (current >= 0)) {
          try
          {
            // The item is read before removal so the listener gets the removed data and its old
            // position.
            ItemData removed = CardBackgroundListAdapter.this.getItem(current);
            CardBackgroundListAdapter.this.mDataList.remove(current);
            CardBackgroundListAdapter.this.notifyItemRemoved(current);
            CardBackgroundListAdapter adapter = CardBackgroundListAdapter.this;
            adapter.notifyItemRangeChanged(current, adapter.getItemCount());
            CardBackgroundListAdapter.this.itemListener.onItemDelete(view, current, removed);
          }
          catch (Exception e)
          {
            Logger.log("CardStyleListAdapter", new Object[] { "Exception. onDeleteItemClick()", e });
          }
        }
      }
    });
  }
  
  /**
   * Every row view shares the two click listeners and carries its holder as its tag, which is how
   * the listeners find the position.
   */
  public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    View view = LayoutInflater.from(this.mContext).inflate(2131494141, null);
    Logger.d("CardStyleListAdapter", new Object[] { "onCreateViewHolder() viewType=", viewType });
    CommonViewHolder holder = new CommonViewHolder(view);
    view.setTag(holder);
    view.setOnClickListener(this.onClickListener);
    view.setOnLongClickListener(this.onLongClickListener);
    return holder;
  }
  
  public void setEditMode(int editMode)
  {
    this.editMode = editMode;
    notifyDataSetChanged();
  }
  
  public void setItemListener(ItemActionListener itemListener)
  {
    this.itemListener = itemListener;
  }
  
  /**
   * Only stores the id; rows show the new check mark when they are next bound.
   */
  public void setSelectedId(int selectedId)
  {
    this.selectedId = selectedId;
  }
  
  public static class ItemData
    implements Parcelable
  {
    public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>()
    {
      public CardBackgroundListAdapter.ItemData createFromParcel(Parcel parcel)
      {
        return new CardBackgroundListAdapter.ItemData(parcel);
      }
      
      public CardBackgroundListAdapter.ItemData[] newArray(int size)
      {
        return new CardBackgroundListAdapter.ItemData[size];
      }
    };
    public ElectronicCardCache.CustomElectronicCard customCard;
    public int flags;
    public int groupId;
    public int id;
    public int mType;
    public String mUrl = "";
    public int placeholderResId;
    
    public ItemData() {}
    
    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other breaks the restored item.
     */
    protected ItemData(Parcel parcel)
    {
      this.id = parcel.readInt();
      this.groupId = parcel.readInt();
      this.placeholderResId = parcel.readInt();
      this.flags = parcel.readInt();
      this.mType = parcel.readInt();
      this.mUrl = parcel.readString();
      this.customCard = ((ElectronicCardCache.CustomElectronicCard)parcel.readParcelable(ElectronicCardCache.CustomElectronicCard.class.getClassLoader()));
    }
    
    public int describeContents()
    {
      return 0;
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeInt(this.id);
      parcel.writeInt(this.groupId);
      parcel.writeInt(this.placeholderResId);
      parcel.writeInt(this.flags);
      parcel.writeInt(this.mType);
      parcel.writeString(this.mUrl);
      parcel.writeParcelable(this.customCard, flags);
    }
  }
  
  public static abstract interface ItemActionListener
  {
    public abstract void onItemClick(View view, int position, CardBackgroundListAdapter.ItemData data);
    
    public abstract void onItemDelete(View view, int position, CardBackgroundListAdapter.ItemData data);
    
    public abstract boolean onItemLongClick(View view, int position, CardBackgroundListAdapter.ItemData data);
  }
}
