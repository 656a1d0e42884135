/*
 * Lays out up to four moment media items as a centered grid of PhotoImageView children, and reuses
 * the child views between updates. setMediaList normalizes the incoming list, and
 * setSingleCenterMode caps it and derives the column and row counts. updatePhotoImageViews then
 * attaches, loads and detaches children and picks the padding and background. onMeasure derives
 * one item size from the measure spec, and onLayout places the children row by row at that size,
 * while every child's load callback comes back to onLoadFinished, which forwards one combined
 * result.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MomentsMultiPhotoImageView extends ViewGroup implements PhotoImageView.OnUrlLoadListener {
    /**
     * 图片布局参数
     */
    private static final int dividerWidthPx = ResourceUtil.dip2px(1.0F);
    /**
     * Child views kept across updates; entries past the current media count stay here, detached
     * from the layout, so a later update can reuse them.
     */
    public ArrayList<PhotoImageView> photoViews = null;
    private int columnCount = 1;
    private int loadedCount;
    private int mBackgroundResId;
    private int mDividerWidth;
    private int mPadding;
    private int mRowCount;
    /**
     * Status pushed to every child; it starts at -1, so the first setImageStatus call with any
     * other value triggers an update.
     */
    private int mStatus;
    private boolean useOri;
    private int defaultAvatarRes = 0;
    private String text;
    public List<String> photoUrls = null;
    /**
     * Media currently shown; it is created in initData and holds one to four entries after
     * setMediaList.
     */
    public List<Wxtimeline.SnsMediaInfo> mediaInfos = null;
    private int photoSize;
    private static final int DEFAULT_PADDING = MomentsMultiPhotoImageView.dividerWidthPx;
    /**
     * Size of one photo, written by computeItemSize during measure and read during layout, so
     * layout relies on a prior measure pass.
     */
    private Point itemSize;
    private boolean singleCenterMode;
    private MultiPhotoImageView.OnLayoutListener layoutListener;
    private PhotoImageView.OnUrlLoadListener urlLoadListener;


    public MomentsMultiPhotoImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.photoViews = null;
        this.columnCount = 1;
        this.mRowCount = 1;
        this.defaultAvatarRes = 0;
        this.mPadding = DEFAULT_PADDING;
        this.mDividerWidth = dividerWidthPx;
        this.singleCenterMode = false;
        this.loadedCount = 0;
        this.urlLoadListener = null;
        this.layoutListener = null;
        this.itemSize = null;
        this.mStatus = -1;
        this.useOri = false;
        this.mBackgroundResId = 2131231753;
        this.photoSize = ResourceUtil.getDimensionPixelSize(2131166721);
        // initData must run before the other methods use the view, because it creates the lists
        // and the item size point that they dereference.
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    /**
     * Places the children row by row inside the padded box, centering the block of rows vertically
     * and each row horizontally. Example: three photos in two columns give a first row of 3 % 2 =
     * 1 photo centered alone, then a full row of two, with remaining going 3, 2, 0.
     */
    private void layoutPhotoViews(int left, int top, int right, int bottom) {
        int remaining = this.mediaInfos.size();
        int contentWidth = right - left - this.mPadding * 2;
        int contentHeight = bottom - top - this.mPadding * 2;
        int viewIndex = 0;
        for (int row = 0; row < this.columnCount && viewIndex < this.photoViews.size() && viewIndex < 4; ++row) {
            // the first row takes the remainder when the photos do not fill every row
            int rowColumns = this.columnCount;
            if (remaining % this.columnCount != 0) {
                rowColumns = remaining % this.columnCount;
            }
            // Row start is half the width left over after this row's items and gaps, plus padding;
            // in single-center mode it is a quarter of the content width, which centers an item
            // that computeItemSize made half as wide.
            int x = this.singleCenterMode ? contentWidth / 2 / 2 : (contentWidth - (this.itemSize.x * rowColumns + this.mDividerWidth * (rowColumns - 1))) / 2 + this.mPadding;
            // Vertical start is half the height left over by the whole block of mRowCount rows,
            // plus one item height and gap for each row already placed, plus padding.
            int y = this.singleCenterMode ? contentHeight / 2 / 2 : (contentHeight - (this.mRowCount * this.itemSize.y + this.mDividerWidth * (this.mRowCount - 1))) / 2 + row * (this.itemSize.y + this.mDividerWidth) + this.mPadding;
            int itemHeight = this.itemSize.y;
            for (int column = 0; column < rowColumns && viewIndex < this.photoViews.size(); ++column, ++viewIndex) {
                int itemRight = this.itemSize.x + x;
                this.photoViews.get(viewIndex).layout(x, y, itemRight, itemHeight + y);
                x = itemRight + this.mDividerWidth;
            }
            remaining -= rowColumns;
        }
    }

    /**
     * 更新PhotoImageViews
     * <p>
     * 处理photoView的添加到Layout, 设置背景资源, 设置Padding, 设置ImageUrl
     * <p>
     * 多余的photoView将被remove掉
     */
    private boolean updatePhotoImageViews() {
        // Becomes true when a child is added to or removed from this layout, and is returned to
        // the caller.
        boolean changed = false;
        // An existing first child gets the caption again here; a newly created first child gets it
        // in the loop below.
        if (this.mediaInfos.size() > 0 && this.text != null && !this.photoViews.isEmpty()) {
            this.photoViews.get(0).setText(this.text);
        }
        for (int index = 0; index < this.mediaInfos.size(); ++index) {
            PhotoImageView photoImageView;
            // The pool grows only when there is more media than cached views; existing views are
            // reused.
            if (index >= this.photoViews.size()) {
                photoImageView = new PhotoImageView(this.getContext());
                if (index == 0) {
                    photoImageView.setText(this.text);
                }
                ViewUtils.setLayoutSize(photoImageView, -1, -1);
                this.photoViews.add(photoImageView);
            }
            photoImageView = this.photoViews.get(index);
            photoImageView.setImageStatus(this.mStatus);
            photoImageView.setMaskType(3);
            // A failure on one item is logged and the loop moves on, so the remaining items still
            // load.
            try {
                if (photoImageView.getParent() == null) {
                    this.addView(photoImageView);
                    changed = true;
                }
                // The loader depends on storeType and type. storeType 1 with type 1 loads by file
                // id, either as a full image when useOri is set or through setContact. storeType 0
                // with type 1 loads a 256*256 thumbnail, and type 3 loads by file id with the
                // item's size. Any other combination loads nothing but still gets the listener.
                if (this.mediaInfos.get(index).storeType == 1 && this.mediaInfos.get(index).type == 1) {
                    String fileId = StringUtil.getString(this.mediaInfos.get(index).fileid);
                    if (this.useOri) {
                        photoImageView.setImage(fileId, this.defaultAvatarRes, true, true, null);
                    } else {
                        photoImageView.setContact(fileId, this.defaultAvatarRes);
                    }
                } else if (this.mediaInfos.get(index).storeType == 0 && this.mediaInfos.get(index).type == 1) {
                    String fileId = StringUtil.getString(this.mediaInfos.get(index).fileid);
                    photoImageView.setImageThumbByFileId(this.defaultAvatarRes, fileId, "256*256");
                } else if (this.mediaInfos.get(index).type == 3) {
                    String fileId = StringUtil.getString(this.mediaInfos.get(index).fileid);
                    photoImageView.setImageByFileId(this.defaultAvatarRes, fileId, this.mediaInfos.get(index).size, null, 0, null, null, null, null);
                }
                photoImageView.setOnUrlLoadListener(this);
            }
            catch (Exception exception) {
                Logger.error("MomentsMultiPhotoImageView", "updatePhotoImageViews", "addView", exception);
            }
        }

        // A single photo gets no padding or gaps and shows the frame background only in
        // single-center mode; several photos get the default padding and gaps plus the frame
        // background. These values feed the next measure and layout.
        if (1 == this.mediaInfos.size()) {
            if (this.singleCenterMode) {
                this.setBackgroundResource(this.mBackgroundResId);
            } else {
                this.setBackgroundResource(0);
            }
            this.mPadding = 0;
            this.mDividerWidth = 0;
        } else {
            int padding = DEFAULT_PADDING;
            this.mPadding = padding;
            this.mDividerWidth = padding;
            this.setBackgroundResource(this.mBackgroundResId);
        }
        // Surplus children are detached but kept in photoViews, so a later, longer list can
        // reattach them.
        for (int index = this.mediaInfos.size(); index < this.photoViews.size(); ++index) {
            PhotoImageView photoImageView = this.photoViews.get(index);
            try {
                if (photoImageView.getParent() != null) {
                    this.removeView(photoImageView);
                    changed = true;
                }
            } catch (Exception exception) {
                Logger.error("MomentsMultiPhotoImageView", "updatePhotoImageViews", "removeView", exception);
            }
        }
        return changed;
    }

    /**
     * 计算单张图片的大小
     */
    private void computeItemSize(int width, int height) {
        if (this.singleCenterMode) {
            width /= 2;
            height /= 2;
        } else {
            // The width is split into columnCount cells after removing both paddings and
            // columnCount + 1 gaps; the height uses the same column count. Example: 300 by 300
            // with padding and gap of 2 in two columns gives (300 - 4 - 6) / 2 = 145 for each
            // side.
            int itemWidth = (width - this.mPadding * 2 - (this.columnCount + 1) * this.mDividerWidth) / this.columnCount;
            height = (height - this.mPadding * 2 - this.mDividerWidth * (this.columnCount + 1)) / this.columnCount;
            width = itemWidth;
        }
        this.itemSize.x = width;
        this.itemSize.y = height;
    }

    /**
     * 设置SingleCenterMode
     * <p>
     * 处理是否需要在photoView周围添加背景资源以及设置Padding
     */
    private boolean setSingleCenterMode(boolean singleCenterMode) {
        this.singleCenterMode = singleCenterMode;
        // More than four items are cut to the first four and an empty list gets one blank entry,
        // so the count is one to four afterward.
        if (this.mediaInfos.size() > 4) {
            List<Wxtimeline.SnsMediaInfo> list = this.mediaInfos;
            this.mediaInfos = new ArrayList<Wxtimeline.SnsMediaInfo>(list.subList(0, Math.min(list.size(), 4)));
        } else if (this.mediaInfos.size() < 1) {
            this.mediaInfos.add(new Wxtimeline.SnsMediaInfo());
        }
        if (1 == this.mediaInfos.size()) {
            this.columnCount = 1;
        } else if (this.mediaInfos.size() <= 4) {
            this.columnCount = 2;
        } else {
            this.columnCount = 3;
        }
        if (this.mediaInfos.size() <= 2) {
            this.mRowCount = 1;
        } else if (this.mediaInfos.size() <= 6) {
            this.mRowCount = 2;
        } else {
            this.mRowCount = 3;
        }
        // A new list restarts the count that onLoadFinished compares against the media count.
        this.loadedCount = 0;
        Logger.info("MomentsMultiPhotoImageView", "setPhotoUrl", this.hashCode(), "isSingleCenterMode", singleCenterMode, "photo count:", ResourceUtil.sizeOf(this.photoUrls));
        return this.updatePhotoImageViews();
    }

    /**
     * Returns only the size part of the spec and ignores its mode.
     */
    private int getSpecSize(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }

    public void onImageReset() {
    }

    /**
     * Replaces the shown media and returns whether any children were added or removed. Null or
     * empty input yields one blank entry, and a two-item list whose second item has type 3 keeps
     * only that second item.
     */
    public boolean setMediaList(ArrayList<Wxtimeline.SnsMediaInfo> list) {
        this.mediaInfos.clear();
        if (list != null && list.size() >= 1) {
            if (list.size() == 2 && list.get(1).type == 3) {
                this.mediaInfos.add(list.get(1));
            } else {
                this.mediaInfos.addAll(list);
            }
        } else {
            this.mediaInfos.add(new Wxtimeline.SnsMediaInfo());
        }
        return this.setSingleCenterMode(false);
    }

    @Override
    public void onLoadFinished(boolean success) {
        this.loadedCount++;
        if (this.loadedCount >= this.mediaInfos.size()) {
            Logger.info("MomentsMultiPhotoImageView", "onUrlLoadEnd", this.hashCode(), "isSuccess", success, "photo count:", ResourceUtil.sizeOf(this.mediaInfos));
            if (this.urlLoadListener != null) {
                this.urlLoadListener.onLoadFinished(success);
            }
        }
    }

    public void bindView() {
    }

    public void initData(Context context, AttributeSet attributeSet) {
        this.photoUrls = new ArrayList<String>(4);
        this.photoViews = new ArrayList<PhotoImageView>(4);
        this.itemSize = new Point();
        this.mediaInfos = new ArrayList<Wxtimeline.SnsMediaInfo>(4);
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return null;
    }

    public void initView() {
    }

    /**
     * layoutPhotoViews uses only right minus left and bottom minus top, so only the size of these
     * bounds matters.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.layoutPhotoViews(left, top, right, bottom);
        if (this.layoutListener != null) {
            this.layoutListener.onLayoutFinished();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The item size is recomputed on each measure, using the padding and gap chosen by the
        // last updatePhotoImageViews.
        this.computeItemSize(this.getSpecSize(widthMeasureSpec), this.getSpecSize(heightMeasureSpec));
    }

    public void setBackgroundRes(int backgroundResId) {
        this.mBackgroundResId = backgroundResId;
    }

    public void setDefaultAvataRes(int defaultAvatarRes) {
        this.defaultAvatarRes = defaultAvatarRes;
    }

    /**
     * Acts only on a real change, and then reruns the whole update, including the image loads.
     */
    public void setImageStatus(int status) {
        if (this.mStatus != status) {
            this.mStatus = status;
            this.updatePhotoImageViews();
        }
    }

    public void setOnLayoutListener(MultiPhotoImageView.OnLayoutListener listener) {
        this.layoutListener = listener;
    }

    public void setOnUrlLoadListener(PhotoImageView.OnUrlLoadListener listener) {
        this.urlLoadListener = listener;
    }

    /**
     * Only stored here; the first child shows it on the next media update.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Affects only storeType 1 images, and only on the next media update.
     */
    public void setUseOri(boolean useOri) {
        this.useOri = useOri;
    }

}
