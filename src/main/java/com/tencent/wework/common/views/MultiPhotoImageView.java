/*
 * Arranges up to nine photos as a centered grid inside one view group. Callers pass URLs through
 * setPhotoUrl or setPhotoUrlsWithMode. updatePhotos then trims the list and picks column and row
 * counts, and updatePhotoImageViews attaches and configures one PhotoImageView per URL. onMeasure
 * derives a shared cell size from the spec sizes, and onLayout places the children row by row and
 * then notifies the layout listener. Each child reports its load back to this view, and the
 * owner's listener is called once the number of callbacks reaches the URL count.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MultiPhotoImageView extends ViewGroup implements PhotoImageView.OnUrlLoadListener {
    /**
     * One dip in pixels, used as both the default divider width and the default padding.
     */
    private static final int defaultDividerWidth = ResourceUtil.dip2px(1.0f);
    private static final int DEFAULT_PADDING = defaultDividerWidth;
    /**
     * Row count used only to center the grid vertically; set by updatePhotos together with
     * columnCount.
     */
    private int mRowCount = 1;
    public List<String> photoUrls = null;
    /**
     * Matched by index with photoUrls, but it can hold more entries: surplus views are detached
     * and kept for reuse.
     */
    public ArrayList<PhotoImageView> photoImageViews = null;
    private int columnCount = 1;
    private int defaultAvatarRes = 2131231918;
    private int mPadding = DEFAULT_PADDING;
    private int mDividerWidth = defaultDividerWidth;
    private int mStatus = -1;
    private boolean singleCenterMode = false;
    /**
     * Number of child load callbacks since the last updatePhotos; compared against the URL count.
     */
    private int loadedCount = 0;
    private PhotoImageView.OnUrlLoadListener onUrlLoadListener = null;
    private OnLayoutListener onLayoutListener = null;
    /**
     * Size of one cell, written in onMeasure and read in layoutItems, so layout depends on a prior
     * measure.
     */
    private Point itemSize = null;

    private boolean useOri = false;
    private int mBackgroundResId = 2131235172;
    private String text;

    private int roundedCornerRadius = ResourceUtil.getDimensionPixelSize(2131166721);

    public interface OnLayoutListener {
        public void onLayoutFinished();
    }

    /**
     * initData must run before any setter, because it allocates the URL list, the view pool and
     * itemSize; the other hooks do nothing here.
     */
    public MultiPhotoImageView(Context context, AttributeSet attributes) {
        super(context, attributes);

        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void bindView() {
    }

    public View initLayout(final LayoutInflater inflater) {
        return null;
    }

    public void initData(Context context, AttributeSet attributes) {
        photoUrls = new ArrayList<>(4);
        photoImageViews = new ArrayList<>(4);
        itemSize = new Point();
    }

    public void initView() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(l, t, r, b);
        if (onLayoutListener != null) {
            onLayoutListener.onLayoutFinished();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cell size comes from the raw spec sizes, not from the measured size that
        // super.onMeasure stored.
        updateItemSize(getSizeFromSpec(widthMeasureSpec), getSizeFromSpec(heightMeasureSpec));
    }

    /**
     * The short row goes first. With 5 URLs and 3 columns, row 0 gets 5 % 3 = 2 cells (indices 0
     * and 1) and row 1 gets the remaining 3 (indices 2 to 4).
     */
    private void layoutItems(int l, int t, int r, int b) {
        int count = photoUrls.size();

        int total = r - l - mPadding * 2;
        int totalHeight = b - t - mPadding * 2;
        int x0, y0, y;

        int remainCount = count;
        int columnCount;
        PhotoImageView imageView = null;
        View temp;
        int index = 0;
        int photoItemHeight;
        for (int row = 0; row < this.columnCount && index < photoImageViews.size() && index < 9; ++row) {
            imageView = photoImageViews.get(index);

            columnCount = this.columnCount;
            int mod = remainCount % columnCount;
            if (0 != mod) {
                columnCount = mod;
            }

            if (singleCenterMode) {
                // Only one URL reaches center mode, and then padding is 0 and the cell is half the
                // width. So a quarter of the width leaves equal margins on both sides.
                x0 = total / 2 / 2 + 0;
            } else {
                // Centers this row's cells and dividers in the padded width. For example, with a
                // width of 100, cells of 30, a divider of 2 and 2 columns: (100 - 62) / 2 = 19,
                // plus padding.
                x0 = (total - (itemSize.x * columnCount + mDividerWidth * (columnCount - 1))) / 2 + mPadding;
            }
            if (singleCenterMode) {
                y0 = totalHeight / 2 / 2 + 0;
            } else {
                // Centers the whole block of mRowCount rows vertically, then steps down one cell
                // plus one divider per row.
                y0 = (totalHeight - (mRowCount * itemSize.y + mDividerWidth * (mRowCount - 1))) / 2 + (itemSize.y + mDividerWidth) * row + mPadding;
            }
            y = y0;
            photoItemHeight = itemSize.y;
            for (int column = 0; column < columnCount && index < photoImageViews.size(); ++column, ++index) {
                temp = photoImageViews.get(index);

                temp.layout(x0, y, x0 + itemSize.x, y + photoItemHeight);
                // Each cell has the same size and the next one starts after one divider.
                x0 = x0 + itemSize.x + mDividerWidth;
            }

            remainCount -= columnCount;
        }
    }

    /**
     * Returns true when any child was attached or detached, so the caller can tell that the view
     * hierarchy changed.
     */
    private boolean updatePhotoImageViews() {
        boolean isAddedViewDone = false;

        // Reapplies the caption to an existing first child; a newly created first child gets it
        // below instead.
        if (photoImageViews.size() > 0 && text != null) {
            photoImageViews.get(0).setText(text);
        }

        {// update photo image views
            PhotoImageView photoImageView = null;
            for (int index = 0; index < photoUrls.size(); ++index) {
                // Grows the pool lazily; a pooled view is reused rather than recreated.
                if (index >= photoImageViews.size()) {
                    photoImageView = new PhotoImageView(getContext());
                    if (index == 0) {
                        photoImageView.setText(text);
                    }
                    ViewUtils.setLayoutSize(photoImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    photoImageViews.add(photoImageView);
                }

                photoImageView = photoImageViews.get(index);
                photoImageView.setImageStatus(mStatus);

                try {
                    // Reattaches views that were detached earlier and leaves views that are
                    // already attached alone.
                    if (null == photoImageView.getParent()) {
                        addView(photoImageView);
                        isAddedViewDone = true;
                    }

                    String url = photoUrls.get(index);
                    // Rounded corners apply only to a lone photo outside center mode.
                    photoImageView.setRoundedCornerModeNotInvalid(!singleCenterMode && 1 == photoUrls.size(), roundedCornerRadius);
                    photoImageView.setOnUrlLoadListener(this);

                    // useOri chooses setImage instead of setContact; both fall back to
                    // defaultAvatarRes.
                    if (useOri) {
                        photoImageView.setImage(url, defaultAvatarRes, true, true, null);
                    } else {
                        photoImageView.setContact(url, defaultAvatarRes);
                    }
                } catch (Exception e) {
                    // An exception from one child is logged and the loop moves on to the next URL.
                    Logger.error("MultiPhotoImageView", "updatePhotoImageViews", "addView", e);
                }

            }
        }

        if (1 == photoUrls.size()) {
            if (singleCenterMode) {
                setBackgroundResource(mBackgroundResId);
            } else {
                setBackgroundResource(0);
            }

            // A single photo fills the whole view. onMeasure reads these values next, so the cell
            // becomes the full size, or half in center mode.
            mDividerWidth = mPadding = 0;
        } else {
            mPadding = DEFAULT_PADDING;
            mDividerWidth = defaultDividerWidth;
            setBackgroundResource(mBackgroundResId);
        }


        {// remove un-used view
            // Surplus views are detached but stay in the pool for reuse.
            for (int index = photoUrls.size(); index < photoImageViews.size(); ++index) {
                PhotoImageView view = photoImageViews.get(index);
                try {
                    if (null != view.getParent()) {
                        removeView(view);
                        isAddedViewDone = true;
                    }
                } catch (Exception e) {
                    Logger.error("MultiPhotoImageView", "updatePhotoImageViews", "removeView", e);
                }
            }
        }

        return isAddedViewDone;
    }

    @Override
    public void onLoadFinished(boolean isSuccess) {
        // Success and failure count alike, and only the isSuccess of the callback that reaches the
        // count is forwarded.
        ++loadedCount;
        if (loadedCount >= photoUrls.size()) {
            Logger.info("MultiPhotoImageView", "onUrlLoadEnd", hashCode(), "isSuccess", isSuccess, "photo count:", ResourceUtil.sizeOf(photoUrls));
            if (onUrlLoadListener != null) {
                onUrlLoadListener.onLoadFinished(isSuccess);
            }
        }
    }

    @Override
    public void onImageReset() {
    }

    /**
     * In normal mode it reserves padding on both sides and columnCount + 1 dividers. For example,
     * with a width of 100, padding 1, divider 1 and 2 columns: (100 - 2 - 3) / 2 = 47. The height
     * is divided by columnCount as well.
     */
    private void updateItemSize(int width, int height) {
        int itemWidth;
        int itemHeight;

        if (singleCenterMode) {
            itemWidth = width / 2;
            itemHeight = height / 2;
        } else {
            itemWidth = (width - mPadding * 2 - (columnCount + 1) * mDividerWidth) / columnCount;
            itemHeight = (height - mPadding * 2 - mDividerWidth * (columnCount + 1)) / columnCount;
        }

        itemSize.x = itemWidth;
        itemSize.y = itemHeight;
    }

    private boolean updatePhotos(boolean isSingleCenterMode) {
        singleCenterMode = isSingleCenterMode;

        // keep at most 9 photos and never an empty list
        if (photoUrls.size() > 9) {
            photoUrls = new ArrayList<>(photoUrls.subList(0, Math.min(photoUrls.size(), 9)));
        } else if (photoUrls.size() < 1) {
            // An empty string keeps one cell, so the column and row counts below are never zero.
            photoUrls.add("");
        }

        // For 1 URL this gives 1x1, for 2 it gives 2 columns and 1 row, for 3 to 4 it gives 2x2,
        // for 5 to 6 it gives 3 columns and 2 rows, and for 7 to 9 it gives 3x3.
        columnCount =
                photoUrls.size() == 1 ? 1 :
                        photoUrls.size() <= 4 ? 2
                                : 3;
        mRowCount =
                photoUrls.size() <= 2 ? 1 :
                        photoUrls.size() <= 6 ? 2
                                : 3;

        // Restarts the load count for the new list.
        loadedCount = 0;

        Logger.info("MultiPhotoImageView", "setPhotoUrl", hashCode(), "isSingleCenterMode", isSingleCenterMode, "photo count:", ResourceUtil.sizeOf(photoUrls));
        return updatePhotoImageViews();
    }

    private int getSizeFromSpec(int widthSpec) {
        return MeasureSpec.getSize(widthSpec);
    }

    /**
     * A null or empty URL becomes an empty string, and normal mode is always used.
     */
    public boolean setPhotoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        photoUrls.clear();
        photoUrls.add(url);

        return updatePhotos(false);
    }

    public boolean setPhotoUrlsNormal(List<String> photoUrls) {
        return setPhotoUrlsWithMode(photoUrls, false);
    }

    public boolean setSingleCenterPhotoUrls(List<String> photoUrls) {
        return setPhotoUrlsWithMode(photoUrls, true);
    }

    public boolean setPhotoUrlsWithMode(List<String> photoUrls, boolean isSingleCenterMode) {
        // The caller's list is copied element by element and is never kept.
        this.photoUrls.clear();
        if (null == photoUrls || photoUrls.size() < 1) {
            this.photoUrls.add("");
        } else {
            this.photoUrls.addAll(photoUrls);
        }

        // center mode only applies to a single photo
        boolean isForceSingleCenterMode = 1 == this.photoUrls.size() && isSingleCenterMode;
        return updatePhotos(isForceSingleCenterMode);
    }

    public void setBackgroundRes(int backgroundRes) {
        // Takes effect at the next photo update, not immediately.
        mBackgroundResId = backgroundRes;
    }

    public void setDefaultAvataRes(int resId) {
        defaultAvatarRes = resId;
    }

    public void setImageStatus(int status) {
        // The full update runs again only when the status actually changes.
        if (mStatus != status) {
            mStatus = status;
            updatePhotoImageViews();
        }
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    public void setOnUrlLoadListener(PhotoImageView.OnUrlLoadListener listener) {
        onUrlLoadListener = listener;
    }

    public void setText(String text) {
        // Stored only; the first child shows it at the next update.
        this.text = text;
    }

    public void setUseOri(boolean useOri) {
        // Read at the next update to choose how each child loads its URL.
        this.useOri = useOri;
    }
}
