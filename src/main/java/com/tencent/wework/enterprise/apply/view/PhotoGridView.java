/*
 * Shows a list of image paths in a six-column grid, optionally followed by an "add" tile, and
 * forwards taps on the grid to an OnPhotoGridListener. setImageList and addImages keep imageList
 * within maxImageCount and record the resulting count in mCount. Both then call
 * refreshAdapterData, which turns the paths into adapter items. The add tile appears only if
 * setAddBtn and setAddModel(true) were called before that refresh.
 */
package com.tencent.wework.enterprise.apply.view;

import com.tencent.wework.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridAdapter.AddPhotoItem;
import unnamed.PhotoGridAdapter.OnPhotoGridItemListener;
import unnamed.PhotoGridAdapter.PhotoGridItem;
import unnamed.PhotoGridAdapter.PhotoItem;

public class PhotoGridView extends LinearLayout implements OnPhotoGridItemListener {
    private PhotoGridAdapter adapter = null;
    /**
     * The add tile is built only when this drawable is non-null and addMode is true.
     */
    private Drawable addButton = null;
    private boolean addMode = false;
    private List<String> imageList = new ArrayList();
    private OnPhotoGridListener listener = null;
    /**
     * Changing this through setImageMaxCount neither trims the current list nor refreshes the
     * grid.
     */
    private int maxImageCount = 6;
    /**
     * Count recorded by the last setImageList or addImages call, compared with maxImageCount to
     * decide whether the add tile fits.
     */
    private int mCount = 0;
    private RecyclerView mRecyclerView = null;
    private LinearLayout mRootView = null;

    public interface OnPhotoGridListener {
        void onAddClick();

        void onImageClick(String url, int position);
    }

    public PhotoGridView(Context context) {
        this(context, null);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds one PhotoItem per path, then an add tile if there is room. Example: max 6 with 4
     * images, addMode on and a drawable set, gives 5 items.
     */
    private void refreshAdapterData() {
        if (this.imageList != null) {
            List<PhotoGridItem> photoItemList = new ArrayList<>();
            for (String path : this.imageList) {
                photoItemList.add(new PhotoItem(path));
            }
            if (this.mCount < this.maxImageCount && this.addMode && this.addButton != null) {
                photoItemList.add(new AddPhotoItem(this.addButton));
            }
            this.adapter.bindData(photoItemList);
        }
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wwapply_layout_photo_grid, this);
        this.adapter = new PhotoGridAdapter(context);
        this.mRootView = (LinearLayout) findViewById(R.id.photo_grid_view);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The span count is fixed at six columns whatever maxImageCount is.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
    }

    @Override // unnamed.PhotoGridAdapter.OnPhotoGridItemListener
    public void onPhotoGridItemClick(int type, int position, PhotoGridItem item, View view) {
        Logger.d("PhotoGridView", "onPhotoGridItemClicked", Integer.valueOf(type), Integer.valueOf(position));
        // Without a listener, the click is only logged and then dropped.
        if (this.listener == null) {
            Logger.t("PhotoGridView", "onPhotoGridItemClicked", "mListener == null");
            return;
        }
        // Type 1 is the add tile and type 2 a photo; the adapter's position is passed on
        // unchanged.
        switch (type) {
            case 1:
                this.listener.onAddClick();
                return;
            case 2:
                if (item instanceof PhotoItem) {
                    this.listener.onImageClick(((PhotoItem) item).mUrl, position);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void addImages(List<String> images) {
        if (images != null) {
            int currentCount = getImageCount();
            // Adds only as many images as still fit. Example: max 6 with 4 present and 5 incoming:
            // 5 > 2, so only the first 2 are added and mCount becomes 6. Math.max keeps the
            // subList end from going negative when the list already exceeds the limit.
            if (images.size() > this.maxImageCount - currentCount) {
                this.imageList.addAll(images.subList(0, Math.max(0, this.maxImageCount - currentCount)));
                this.mCount = this.maxImageCount;
            } else {
                this.imageList.addAll(images);
                this.mCount = this.imageList.size();
            }
            refreshAdapterData();
        }
    }

    public int getImageCount() {
        // Recreates the list if it is null, so callers always get a list.
        if (this.imageList == null) {
            this.imageList = new ArrayList();
        }
        return this.imageList.size();
    }

    public List<String> getImageList() {
        if (this.imageList == null) {
            this.imageList = new ArrayList();
        }
        // Returns the live list; changes a caller makes through it do not reach the grid until the
        // next setImageList or addImages.
        return this.imageList;
    }

    public void setAddBtn(Drawable drawable) {
        this.addButton = drawable;
    }

    public void setAddModel(boolean flag) {
        this.addMode = flag;
    }

    public void setImageList(List<String> imageFilePathList) {
        if (imageFilePathList != null) {
            // Copying first means that passing getImageList()'s own list here is not emptied by
            // the clear() below.
            imageFilePathList = new ArrayList<>(imageFilePathList);
            this.imageList.clear();
            // Keeps only the first maxImageCount paths; with max 6, a list of 8 keeps 6 and sets
            // mCount to 6.
            if (imageFilePathList.size() > this.maxImageCount) {
                this.imageList.addAll(imageFilePathList.subList(0, this.maxImageCount));
                this.mCount = this.maxImageCount;
            } else {
                this.imageList.addAll(imageFilePathList);
                this.mCount = imageFilePathList.size();
            }
            refreshAdapterData();
        }
    }

    /**
     * Takes effect only at the next setImageList, addImages or refresh.
     */
    public void setImageMaxCount(int count) {
        this.maxImageCount = count;
    }

    public void setListener(OnPhotoGridListener listener) {
        this.listener = listener;
    }
}
