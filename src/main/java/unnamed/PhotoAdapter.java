package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.imgcache.ImageCache;

import java.util.List;

import moai.ocr.model.RoiBitmap;
import moai.ocr.view.edit.PhotoViewPager;

/**
 * The pages of a scan, one picture per page of the pager, read from the picture cache (the
 * upright cut when there is one). A tap shows or hides the screen's bars; in edit mode a long
 * press asks to delete the page.
 */
public class PhotoAdapter extends PagerAdapter {

    /** Hears what the pages ask of their screen. */
    public interface PhotoAdapterListener {
        void onShowLoading();

        void onHideLoading();

        void onDeleteClick();

        void onSystemUiVisibilityChanged(boolean visible);
    }

    private final PhotoViewPager pager;
    private final ImageCache cache;
    private final List<RoiBitmap> pages;
    private final boolean multiMode;
    private PhotoAdapterListener listener;
    private Drawable decorDrawable;
    private boolean editMode;
    private boolean systemUiVisible = true;
    private int topOffset;
    private int horizontalOffset;
    private int bottomOffset;

    public PhotoAdapter(PhotoViewPager pager, ImageCache cache, List<RoiBitmap> pages, boolean multiMode) {
        this.pager = pager;
        this.cache = cache;
        this.pages = pages;
        this.multiMode = multiMode;
    }

    public void setListener(PhotoAdapterListener listener) {
        this.listener = listener;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    /** The frame drawn behind each page (multi mode). */
    public void setDecorDrawable(Drawable decorDrawable) {
        this.decorDrawable = decorDrawable;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /** Shows page index again from the cache, as it was first shown. */
    public void resetPage(int index) {
        View view = pager.findViewWithTag(index);
        if (view instanceof ImageView && index >= 0 && index < getCount()) {
            bind((ImageView) view, pages.get(index));
        }
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made again on each change, so a deleted page does not stay on screen. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setPadding(horizontalOffset, topOffset, horizontalOffset, bottomOffset);
        if (multiMode && decorDrawable != null) {
            view.setBackground(decorDrawable.getConstantState() != null
                    ? decorDrawable.getConstantState().newDrawable() : decorDrawable);
        }
        view.setTag(position);
        bind(view, pages.get(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                systemUiVisible = !systemUiVisible;
                if (listener != null) {
                    listener.onSystemUiVisibilityChanged(systemUiVisible);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!editMode || listener == null) {
                    return false;
                }
                listener.onDeleteClick();
                return true;
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void bind(ImageView view, RoiBitmap page) {
        if (cache == null || page == null) {
            view.setImageBitmap(null);
            return;
        }
        Bitmap bitmap = cache.getBitmap(page.getUprightKey());
        if (bitmap == null) {
            bitmap = cache.getBitmap(page.getCacheKey());
        }
        view.setImageBitmap(bitmap);
    }
}
