/*
 * RecyclerView adapter that shows a list of address strings, one row per ItemData, and reports
 * taps through an optional ItemClickListener. bindData replaces the backing list and refreshes the
 * rows, and getItem returns null for positions past the end. Each created row view stores its
 * holder as its tag. A single shared click listener reads that tag to recover the adapter position
 * before calling the client listener. onBindViewHolder sets divider visibility and margin by
 * whether a row is first, last or in between.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.AddressViewHolder;
import unnamed.ResourceUtil;

 class ElectronicCardCorpAddressListAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    protected final LayoutInflater mLayoutInflater;
    /**
     * Null until bindData is called, and getItemCount then reports 0. The list is kept by
     * reference, so changes made to it later need another bindData to show.
     */
    protected List<ItemData> mDataList = null;
    protected Context mContext;
    protected ItemClickListener clickListener = null;

    /**
     * Parcelable holder for one row's text. Equality and hash use only content, and two null
     * contents count as equal.
     */
    public static class ItemData implements Parcelable{
        public String content;
        protected ItemData(){}
        /**
         * Reads the single string that writeToParcel writes.
         */
        protected ItemData(Parcel in){
            content=in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }

        @Override
        public boolean equals(Object o) {
            if(this==o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ItemData itemData = (ItemData) o;

            return content != null ? content.equals(itemData.content) : itemData.content == null;
        }

        @Override
        public int hashCode() {
            return content != null ? content.hashCode() : 0;
        }

        public static final Parcelable.Creator<ItemData> CREATOR = new Parcelable.Creator<ItemData>() {
            public ItemData createTyped(Parcel parcel) {
                return new ItemData(parcel);
            }

            public ItemData[] newArrayTyped(int size) {
                return new ItemData[size];
            }

            @Override
            public ItemData[] newArray(int size) {
                return newArrayTyped(size);
            }

            @Override
            public ItemData createFromParcel(Parcel parcel) {
                return createTyped(parcel);
            }
        };
    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position, ItemData data);
    }

    /**
     * Returns null for a null or empty list and for a position at or past the end; a negative
     * position is not checked here and goes straight to List.get.
     */
    public ItemData getItem(int position) {
        if (mDataList == null
                || mDataList.size() <= 0
                || mDataList.size() <= position) {
            return null;
        }
        return mDataList.get(position);
    }

    public ElectronicCardCorpAddressListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setClickListener(ItemClickListener l) {
        this.clickListener = l;
    }

    public void bindData(List<ItemData> dataList) {
        mDataList = dataList;
        // Rebinds all rows, since no finer change range is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        ItemData itemData = getItem(position);

        // Rows without data keep whatever their recycled view last showed.
        if(itemData==null)
            return;
        TextView nameText = (TextView) holder.findView(2131298180);
        View divideView = holder.findView(2131304658);
        View leftDiv=holder.findView(2131298794);

        // first row shows the top divider; the last row's bottom divider spans the full width
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) leftDiv.getLayoutParams();
        // With three rows, row 0 gets a 12dp margin and a visible divider, row 1 gets 12dp and a
        // hidden divider, and row 2 gets 0 and a hidden divider. With a single row, row 0 keeps
        // the visible divider but its margin is reset to 0, because it is also the last row.
        if(position==0){
            params.leftMargin= ResourceUtil.dpToPx(12f);
            divideView.setVisibility(View.VISIBLE);

            if(mDataList.size()==1){
                params.leftMargin=0;
            }
        }else if(position==mDataList.size()-1){
            params.leftMargin=0;
            divideView.setVisibility(View.INVISIBLE);
        }else{
            params.leftMargin= ResourceUtil.dpToPx(12f);
            divideView.setVisibility(View.INVISIBLE);
        }
        leftDiv.setVisibility(View.VISIBLE);
        // Every branch sets the margin and visibility, so a recycled view never keeps values from
        // its previous position; setLayoutParams applies the changed margin.
        leftDiv.setLayoutParams(params);
        nameText.setText(itemData.content);
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position;
            // The tag is the holder set in onCreateViewHolder; a click on a view with any other
            // tag is ignored.
            final Object object = v.getTag();
            if (object instanceof AddressViewHolder) {
                position = ((RecyclerView.ViewHolder) object).getAdapterPosition();
            } else {
                return;
            }
            final ItemData item;
            // getAdapterPosition is negative while the row has no valid position, for example
            // during a refresh, so such clicks are dropped. The item passed on can still be null
            // if the position is past the end of the list.
            if (clickListener != null && position >= 0) {
                item = getItem(position);
                clickListener.onItemClick(v, position, item);
            }
        }
    };

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(2131494140, viewGroup, false);
        AddressViewHolder holder=new AddressViewHolder(view);
        // Tagging the view with its holder lets one shared listener find the position, so each row
        // does not need its own listener.
        view.setTag(holder);
        view.setOnClickListener(itemClickListener);
        return holder;
    }
}
