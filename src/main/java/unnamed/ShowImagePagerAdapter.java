/*
 * Supplies a ViewPager with one newly built view per bound ShowImageData. instantiateItem builds
 * each page through createPage and adds it to the container, and destroyItem frees the page's
 * resources by its kind before removing it. The page view itself is the key object that
 * isViewFromObject compares against. bindData replaces the list and notifies the pager, but the
 * flag setters do not notify, so pages already built keep the settings they were made with.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.msg.controller.ShowImageFileViewPagerItemView;
import com.tencent.wework.msg.controller.ShowImageViewPagerItemView;
import com.tencent.wework.msg.views.ShowVideoViewPagerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the image viewer, one per ShowImageData: a video page for a video, a file page when
 * the viewer shows files (file type 3, mail attachments, or 4, a file list), else a picture page.
 * The listener and the flags given here are applied to each page as it is made.
 */
public class ShowImagePagerAdapter extends PagerAdapter {

    protected final Context context;
    /**
     * The adapter's own list: bindData copies the entries in, so later changes to the caller's
     * list are not seen until the next bind.
     */
    private final List<ShowImageData> items = new ArrayList<ShowImageData>();
    /**
     * Only the values 3 and 4 matter: they turn every non-video page into a file page. Any other
     * value gives picture pages.
     */
    private int fileType;
    /**
     * Only stored and returned; page creation does not read it.
     */
    private int currentIndex;
    private OnPagerItemEventListener listener;
    private boolean toolBarVisible = true;
    private boolean showLongClickMenu = true;
    private boolean showDeleteBtn;

    public ShowImagePagerAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the pages; a null list leaves none. */
    public void bindData(List<ShowImageData> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ShowImageData getItem(int position) {
        // A position outside 0..size-1 yields null rather than throwing, and createPage then
        // builds a page with no data.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /** The page shown. */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnPagerItemEventListener(OnPagerItemEventListener listener) {
        this.listener = listener;
    }

    /** The delete button of a video page sits in the tool bar, so it shows only with it. */
    public void setToolBarVisible(boolean visible) {
        toolBarVisible = visible;
    }

    public void setShowLongClickMenu(boolean show) {
        showLongClickMenu = show;
    }

    public void setShowDeleteBtn(boolean show) {
        showDeleteBtn = show;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(getItem(position), position);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    protected View createPage(ShowImageData data, int position) {
        // The video check comes before the fileType check, so a video stays a video page even in a
        // file list. Null data never becomes a video page.
        if (data != null && data.isVideo()) {
            ShowVideoViewPagerItemView page = new ShowVideoViewPagerItemView(context);
            page.setOnPagerItemEventListener(listener);
            page.setPosition(position);
            // Both flags are needed: with showDeleteBtn true and toolBarVisible false, the button
            // stays hidden.
            page.setDeleteBtnVisiable(showDeleteBtn && toolBarVisible);
            page.setVideoInfo(data);
            return page;
        }
        if (fileType == 3 || fileType == 4) {
            ShowImageFileViewPagerItemView page = new ShowImageFileViewPagerItemView(context);
            page.setOnPagerItemEventListener(listener);
            page.setPosition(position);
            page.setShowLongClickMenu(showLongClickMenu);
            // Null data leaves the page without image info instead of failing.
            if (data != null) {
                page.setImageInfo(data);
            }
            return page;
        }
        ShowImageViewPagerItemView page = new ShowImageViewPagerItemView(context);
        page.setOnPagerItemEventListener(listener);
        page.setPosition(position);
        page.setShowLongClickMenu(showLongClickMenu);
        if (data != null) {
            page.setImageInfo(data);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // Video pages are released and the other two kinds are recycled. A view of any other type
        // is only removed.
        if (page instanceof ShowImageViewPagerItemView) {
            ((ShowImageViewPagerItemView) page).recycle();
        } else if (page instanceof ShowImageFileViewPagerItemView) {
            ((ShowImageFileViewPagerItemView) page).recycle();
        } else if (page instanceof ShowVideoViewPagerItemView) {
            ((ShowVideoViewPagerItemView) page).release();
        }
        container.removeView(page);
    }
}
