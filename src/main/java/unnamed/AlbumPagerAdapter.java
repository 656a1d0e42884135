/*
 * Pages a list of ImageMediaData, building a fresh AlbumViewPagerItemView for each page that the
 * pager asks for. The listeners, zoom settings and loading flag are read only when a page is
 * built, so changes reach only pages built later. destroyItem recycles a page before it is
 * detached. Because getItemPosition always answers POSITION_NONE, notifyDataSetChanged rebuilds
 * every page.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.views.AlbumViewPagerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an album: one AlbumViewPagerItemView per picture or video, with the listeners and
 * settings given here applied to each page as it is made.
 */
public class AlbumPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<ImageMediaData> items;
    private AlbumViewPagerItemView.OnPagerItemClickListener itemClickListener;
    private ShowImageHelper.AlbumClickListener gestureListener;
    private AlbumViewPagerItemView.OnZoomHelperCreatedListener zoomHelperCallback;
    private AlbumViewPagerItemView.ZoomHelperType zoomHelperType = AlbumViewPagerItemView.ZoomHelperType.SHOW_IMAGE_HELPER;
    private boolean loadingEnabled;

    public AlbumPagerAdapter(Context context, List<ImageMediaData> items) {
        this.context = context;
        // The caller's list is held as is, not copied, so the caller's later changes to it show
        // after notifyDataSetChanged. A null list becomes an empty one.
        this.items = items != null ? items : new ArrayList<ImageMediaData>();
    }

    public ImageMediaData getItem(int position) {
        // An out-of-range position gives null, which instantiateItem passes on to setMediaData.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setOnPagerItemClickListener(AlbumViewPagerItemView.OnPagerItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnImageHeplerGestureListener(ShowImageHelper.AlbumClickListener listener) {
        gestureListener = listener;
    }

    public void setOnCreateImageViewZoomHelperCallback(AlbumViewPagerItemView.OnZoomHelperCreatedListener listener) {
        zoomHelperCallback = listener;
    }

    /** Applies to pages made from now on. */
    public void setZoomHelperType(AlbumViewPagerItemView.ZoomHelperType type) {
        zoomHelperType = type;
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The zoom helper type and callback go into the page's constructor, so an existing page
        // keeps the ones it was built with.
        AlbumViewPagerItemView page = new AlbumViewPagerItemView(context, zoomHelperType, zoomHelperCallback);
        page.setOnPagerItemClickListener(itemClickListener);
        page.setOnImageHeplerGestureListener(gestureListener);
        page.setLoadingEnabled(loadingEnabled);
        // The listeners and loading flag are set before the media data is given to the page.
        page.setMediaData(getItem(position));
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        AlbumViewPagerItemView page = (AlbumViewPagerItemView) object;
        // The page is recycled while still attached, then removed from the container.
        page.recycle();
        container.removeView(page);
    }

    /** Pages are made anew after notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
