/*
 * Gives a ViewPager one ImageView per page URL, loaded through ImageLoader and added to the
 * container at full size. The shapes of each page are kept here by page index for callers to read
 * and store. The touch listener tells the page listener where the image actually lies within the
 * view, and the click listener passes on the view's size.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pages of a shared document, one image each, with the shapes drawn on every page. Touches
 * and clicks on a page go to the page listener.
 */
public class ShareDocPagerAdapter extends PagerAdapter {

    private final List<String> mPageUrls = new ArrayList<String>();
    /**
     * Page index to that page's shapes, each map keyed by nth and kept in insertion order.
     */
    private final Map<Integer, LinkedHashMap<Integer, ShareDocPageInfo>> mPageShapes =
            new HashMap<Integer, LinkedHashMap<Integer, ShareDocPageInfo>>();
    private ShareDocPageListener mPageListener;

    public void setPageListener(ShareDocPageListener listener) {
        mPageListener = listener;
    }

    public void bindData(List<String> pageUrls) {
        mPageUrls.clear();
        if (pageUrls != null) {
            mPageUrls.addAll(pageUrls);
        }
        notifyDataSetChanged();
    }

    /** The shapes of the page by their nth; an empty map when it has none yet. */
    public LinkedHashMap<Integer, ShareDocPageInfo> getPageShapes(int pageIndex) {
        LinkedHashMap<Integer, ShareDocPageInfo> shapes = mPageShapes.get(pageIndex);
        // The new empty map isn't stored, so a caller must call putPageShapes to keep what it
        // adds.
        return shapes == null ? new LinkedHashMap<Integer, ShareDocPageInfo>() : shapes;
    }

    public void putPageShapes(int pageIndex, LinkedHashMap<Integer, ShareDocPageInfo> shapes) {
        mPageShapes.put(pageIndex, shapes);
    }

    @Override
    public int getCount() {
        return mPageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, since instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final String url = mPageUrls.get(position);
        final ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(page, url);
        page.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPageListener != null) {
                    Drawable drawable = page.getDrawable();
                    RectF rect = null;
                    int width = 0;
                    int height = 0;
                    // Before the image has loaded there is no drawable, so the listener gets 0 by
                    // 0 and a null rectangle.
                    if (drawable != null) {
                        width = drawable.getIntrinsicWidth();
                        height = drawable.getIntrinsicHeight();
                        // The image's own bounds are mapped through the image matrix and then
                        // shifted by the padding. For example, a 1000x500 image in a 500x500 view
                        // with no padding scales by 0.5 and centers to (0,125)-(500,375).
                        rect = new RectF(0, 0, width, height);
                        page.getImageMatrix().mapRect(rect);
                        rect.offset(page.getPaddingLeft(), page.getPaddingTop());
                    }
                    // The page's URL is passed as its page id.
                    mPageListener.onPhotoTouch(position, url, width, height, rect, event);
                }
                // Returning false leaves the event to the view, so the click listener below can
                // still fire.
                return false;
            }
        });
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageListener != null) {
                    mPageListener.onPhotoClick(v, v.getWidth(), v.getHeight());
                }
            }
        });
        container.addView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }
}
