/*
 * Backs a list of card style thumbnails that always ends with one extra "add" cell after the data
 * rows. Rows come from a list of ItemData; the trailing cell has view type 1 and no ItemData.
 * Every row view carries its holder as a tag, so the two shared listeners can read the live
 * adapter position and send it to an ItemListener. The last position becomes onAddClicked and the
 * others become onItemSelected. selectedId, matched against each item's mId, controls the
 * selection mark. editMode controls the delete icons. A delete tap removes the row from the list
 * before the listener hears of it.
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

import com.tencent.wework.R;
import com.tencent.wework.friends.model.ElectronicCardCache;

import java.util.List;

import unnamed.CardStyleViewHolder;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.StringUtil;

class CardStyleListAdapter extends RecyclerView.Adapter<CardStyleViewHolder> {
    private static final String TAG = "CardStyleListAdapter";

    /**
     * 1 shows delete icons on custom (mType 1) rows; any other value hides all of them.
     */
    private int editMode = 0;
    /**
     * May be null, which counts as an empty list; the add cell is still shown.
     */
    protected List<ItemData> mDataList = null;
    protected Context mContext;
    protected ItemListener itemListener = null;
    protected final LayoutInflater mLayoutInflater;
    /**
     * Holds an item id matched against ItemData.mId, not a list position.
     */
    private int selectedId = 0;

    /**
     * The holder comes from the view tag set in onCreateViewHolder. A negative adapter position
     * means the row is being removed or laid out, so the click is dropped. For example, with 3
     * data items the count is 4, so position 3 is the add cell.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof CardStyleViewHolder) {
                int position = ((CardStyleViewHolder) tag).getAdapterPosition();
                if (itemListener != null) {
                    if (position < 0) {
                        return;
                    }
                    int count = getItemCount() - 1;
                    if (position == count) {
                        // 最后一项为添加按钮
                        itemListener.onAddClicked(v);
                    } else {
                        itemListener.onItemSelected(v, position, getItemData(position));
                    }
                }
            }
        }
    };

    /**
     * Only data rows, not the add cell, pass their long press on. Returning false tells the
     * framework the long press was not consumed.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof CardStyleViewHolder) {
                int position = ((CardStyleViewHolder) tag).getAdapterPosition();
                if (itemListener != null) {
                    if (position >= 0 && position < getItemCount() - 1) {
                        return itemListener.onItemLongPressed(v, position, getItemData(position));
                    }
                }
            }
            return false;
        }
    };

    public CardStyleListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Ids come from ItemData.mId. The add cell gets id 0, because getItemData returns null at
        // a position past the end of the list.
        setHasStableIds(true);
    }


    /**
     * An empty path leaves the view's current image untouched. A drawable the loader returns at
     * once is set straight away; otherwise the callback sets it when loading ends.
     */
    private void loadImageByPath(final ImageView iv, String path) {
        Logger.d(TAG, "updateImageByPath():", path);
        if (StringUtil.isEmpty(path)) {
            return;
        }


        BitmapDrawable bmd = ImageLoader2.getInstance().loadImage(path,
                3, null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object aKey, int aWidth, BitmapDrawable aDrawable) {
                        Logger.d(TAG, "updateImageByPath()-->onCallBack:", aWidth, aDrawable == null);
                        if (aDrawable != null) {
                            iv.setImageDrawable(aDrawable);
                        }
                    }
                });

        if (bmd != null) {
            iv.setImageDrawable(bmd);
        }
    }

    // 设置选中电子名片
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Rebinds every row so the delete icons appear or vanish together.
     */
    public void setEditMode(int editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or empty, and for the add cell's position or any position
     * past the end.
     */
    public ItemData getItemData(int position) {
        if (mDataList == null || mDataList.size() <= 0 || mDataList.size() <= position) {
            return null;
        }

        return mDataList.get(position);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Does not notify the RecyclerView; the caller must issue a matching notify call.
     */
    public void setDataList(List<ItemData> dataList) {
        this.mDataList = dataList;
    }

    public void bindData(List<ItemData> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    public int getEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        // The +1 is the add cell, so 5 items give a count of 6 and a null list gives 1.
        return (mDataList == null ? 0 : mDataList.size()) + 1;
    }

    @Override
    public long getItemId(int position) {
        ItemData item = getItemData(position);
        return item != null ? item.mId : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            //添加按钮
            return 1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final CardStyleViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        Logger.d(TAG, "onBindViewHolder()", position, itemType);
        // The add cell only needs its button made visible; it has no item data to bind.
        if (itemType == 1) {
            //添加按钮
            ImageView btAddElectronicCard = (ImageView) holder.getView(R.id.bt_electronic_add_card);
            btAddElectronicCard.setVisibility(View.VISIBLE);
            return;
        } else if (itemType != 0) {
            return;
        }

        ItemData data = getItemData(position);
        if (data == null) {
            return;
        }

        //卡片选择
        ImageView iv = (ImageView) holder.getView(R.id.iv_style);

        // 选中标识
        ImageView ivSelected = (ImageView) holder.getView(R.id.iv_selected);

        ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

        // Built-in rows use a drawable resource; a resource id of 0 or less clears the image.
        // Custom rows load their thumbnail. Without one, only style 8 gets a fixed resource; other
        // cases keep whatever the recycled view last showed.
        if (data.mType == 0) {
            if (data.imageResId > 0) {
                iv.setImageResource(data.imageResId);
            } else {
                iv.setImageBitmap(null);
            }
        } else if (data.mType == 1) {
            if (data.cardInfo != null && !StringUtil.isEmpty(data.cardInfo.thumbPath)) {
                loadImageByPath(iv, data.cardInfo.thumbPath);
            } else {
                if (data.cardInfo != null && data.cardInfo.styleId == 8) {
                    iv.setImageResource(2131232367);
                }
            }
        } else {
            // For an unknown type, the selection mark and delete icon keep their state from the
            // last bind.
            return;
        }

        if (data.mId == selectedId) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }

        if (editMode == 1 && data.mType == 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }

        // The position is read from the holder at click time. The item is read before removal so
        // onDeleteItem receives the removed data. notifyItemRangeChanged rebinds the later rows.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (itemListener != null && current >= 0) {
                    try {
                        ItemData item = getItemData(current);
                        //移除
                        mDataList.remove(current);
                        notifyItemRemoved(current);
                        notifyItemRangeChanged(current, getItemCount());

                        itemListener.onDeleteItem(v, current, item);
                    } catch (Exception e) {
                        Logger.w(TAG, "Exception. onDeleteItemClick()", e);
                    }
                }
            }
        });
    }


    @Override
    public CardStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 inflates the add-cell layout; every other type uses the card style layout.
        if (viewType == 1) {
            //添加
            view = LayoutInflater.from(mContext).inflate(2131494150, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(2131494151, null);
        }
        Logger.d(TAG, "onCreateViewHolder() viewType=", viewType);
        CardStyleViewHolder viewHolder = new CardStyleViewHolder(view);
        // The tag lets the shared click and long-click listeners find the holder and its position.
        view.setTag(viewHolder);
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
        return viewHolder;
    }

    /**
     * Parcelable row model. writeToParcel and the Parcel constructor must keep the same field
     * order.
     */
    public static class ItemData implements Parcelable {
        public int mId;
        public int imageResId;
        public String mImagePath;
        public int mType = 0;//0 内置    1 自定义(可以删除的)
        public ElectronicCardCache.CustomElectronicCard cardInfo;

        protected ItemData() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the exact order writeToParcel writes: id, resource, path, type, card info.
         */
        protected ItemData(Parcel parcel) {
            mId = parcel.readInt();
            imageResId = parcel.readInt();
            mImagePath = parcel.readString();
            mType = parcel.readInt();
            cardInfo = parcel.readParcelable(ElectronicCardCache.CustomElectronicCard.class.getClassLoader());
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(mId);
            parcel.writeInt(imageResId);
            parcel.writeString(mImagePath);
            parcel.writeInt(mType);
            parcel.writeParcelable(cardInfo, flags);
        }

        public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
            @Override
            public ItemData createFromParcel(Parcel parcel) {
                return new ItemData(parcel);
            }

            @Override
            public ItemData[] newArray(int size) {
                return new ItemData[size];
            }
        };
    }

    /**
     * Receives row events. Positions are adapter positions at the time of the event.
     */
    public interface ItemListener {
        void onDeleteItem(View view, int position, ItemData item);

        void onItemSelected(View view, int position, ItemData item);

        boolean onItemLongPressed(View view, int position, ItemData item);

        void onAddClicked(View view);
    }
}
