/*
 * Shows emoji and expression groups as horizontally paged grids, with a row of dots for the pages
 * of the current group and a scrolling strip of group icons. Group contents live in
 * groupExpressions, keyed by group index. Pages are numbered globally across groups, and
 * getGroupIndex, getInnerPageIndex and getGroupStartPage convert between a global page and a group
 * plus a page inside it, using per-group page counts (21 items per page below the favorite offset,
 * 8 from it on). When the SmileyCreator reports a change, the observer resizes the grid list to
 * the page count, gives each grid an adapter over its slice, re-adds the grids to the pager and
 * resyncs the dots. The lists that setupGrid and the refresh paths use are created only in
 * onFinishInflate, so that has to run before them.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.AbsHScrollExpressionPanel;
import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonHorizontalScrollView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AttrIds;
import unnamed.ChatPageCallback;
import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.EmojiAttachOperate;
import unnamed.EmojiGridAdapter;
import unnamed.EmojiGroup;
import unnamed.EmojiUtil;
import unnamed.EmojiUtil.EmojiEntry;
import unnamed.EmojiUtil.EmojiItem;
import unnamed.Logger;
import unnamed.SmileyCreator;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class HScrollExpressionPanel extends AbsHScrollExpressionPanel implements Handler.Callback, ChatPageCallback, CommonHorizontalScrollView.ItemClickCallback {

    /**
     * Side length of each page dot: 6dp, converted to pixels once when the class loads.
     */
    private static final int indicatorSize = ResourceUtil.dp2px(6F);
    /**
     * Remembered page within each group, keyed by group index. It is static, so every panel
     * instance shares it and it outlives any one panel; putInnerPageIndex creates it on first use.
     */
    private static HashMap<Integer, Integer> innerPageIndexMap;
    /**
     * Global page last shown by any instance; getLastPageIndex falls back to 0 when it is beyond
     * the current page count.
     */
    private static int lastSelectedPage;

    /**
     * Requested wrap-around mode; updatePageState copies it into circulateInner on every data
     * change.
     */
    protected boolean circulate;
    /**
     * Effective wrap-around flag. When it is true the page count carries two extra pages, which
     * refreshNavigate and getCurrentPageCount subtract again.
     */
    @Deprecated
    private boolean circulateInner;
    /**
     * When true there is one group: the static group sits at index 0, the favorite offset is 1,
     * and the group strip is hidden.
     */
    private boolean singleGroupMode = false;
    private boolean hasGroupIndicator = true;
    private boolean drawTopLine = false;

    private Paint linePaint;
    private View favoriteIndicatorView = null;
    private View staticIndicatorView = null;
    /**
     * First (x) and last (y) pager child index that holds a static-group page, or -1 for both when
     * there is none; it is rebuilt on each data change and limits scrolling in
     * setOnlySelectStaticExpression.
     */
    private Point staticExpressionRange = new Point(-1, -1);
    protected SmileyCreator smileyCreator;
    protected ArrayList<MyGridView> gridViews;
    private CommonHorizontalScrollView groupIndicatorScroll;
    protected ArrayList<ImageView> navigateViews;
    /**
     * Items of each group keyed by group index: the static entries at the static offset, then one
     * list per favorite group from the favorite offset upward.
     */
    private SparseArray<List<EmojiEntry>> groupExpressions;
    private HashMap<String, ArrayList<EmojiEntry>> searchResults;
    private String searchKey;

    protected boolean inWindow;
    protected int columnCount;
    protected int mRow;
    protected int navigationSelectResId;
    protected int navigationUnselectResId;
    protected LinearLayout navigateLayout;
    protected HScrollLayout pagerLayout;
    protected EmojiAttachOperate attachOperate;
    private int currentGroupIndex = EmojiUtil.staticPageOffset;
    /**
     * Global index of the page on screen, counted across all groups; the page adapters return
     * items only for the grid whose index equals it.
     */
    private int currentPage;
    private int innerPageCount;

    protected int mViewHeight;
    private Handler mHandler;
    private ChatPageCallback expressionSelectedListener;
    /**
     * Observer registered on the SmileyCreator; each change notification rebuilds the paging from
     * groupExpressions.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
        // Makes gridViews match getPageCount by adding grids through addGridView or trimming from
        // the end. It then gives every grid a fresh adapter for its slice and re-adds all grids to
        // the pager in page order.
        private void rebuildGridViews() {
            int gridCount = gridViews.size();
            int realPageCount = getPageCount();
            if (gridCount < realPageCount) {
                for (int i = 0; i < realPageCount - gridCount; i++) {
                    addGridView();
                }
            } else if (gridCount > realPageCount) {
                for (int i = 0; i < gridCount - realPageCount; i++) {
                    gridViews.remove(gridViews.size() - 1);
                }
            }
            // point and staticExpressionRange are the same object, so these two lines reset the
            // range to (-1, -1) before it is recomputed below.
            Point point = staticExpressionRange;
            staticExpressionRange.y = -1;
            point.x = -1;
            List<MyGridView> at = new ArrayList();
            for (int grid = 0; grid < realPageCount; grid++) {
                EmojiGridAdapter adapter = new EmojiGridAdapter(getContext(), grid, isFavoritePage(grid));
                int realPage = getGroupIndex(grid);
                int innerCount = groupExpressions.get(realPage).size();
                int inRealPage = getInnerPageIndex(grid);
                // Groups below the favorite offset hold 21 items per page and later groups hold 8,
                // matching getPageCountOfGroup.
                int pageSize = realPage    < getFavoritePageIndexOffset() ? 21 : 8;
                // A full page gets pageSize items and the last partial page gets the remainder:
                // with 30 static items at 21 per page, page 0 shows 21 and page 1 shows 30 % 21 =
                // 9.
                int countInPage = (inRealPage + 1) * pageSize <= innerCount ? pageSize : innerCount % pageSize;

                adapter.setPageAdapter(new PageAdapter() {
                    @Override
                    public int getCount() {
                        return countInPage;
                    }

                    @Override
                    public Object getItem(int position) {
                        Object expression = null;
                        int pageIndex = adapter.getPageIndex();
                        // A difference below 1 means the page indexes are equal, so only the
                        // current page yields items. Other grids see null entries until
                        // onPageChanged makes them current and notifies them.
                        if (Math.abs(currentPage - pageIndex) < 1) {
                            // The list index is the page within the group times the page size,
                            // plus the position: page 1 of the static group at position 4 reads
                            // item 21 + 4 = 25.
                            expression = groupExpressions.get(realPage).get(inRealPage * pageSize + position);
                        }
                        return expression;
                    }
                });
                MyGridView gridView = gridViews.get(grid);
                // Grids of the static group are collected so their pager positions can be recorded
                // below.
                if (realPage == getStaticPageIndexOffset()) {
                    at.add(gridView);
                }
                gridView.setAdapter(adapter);
            }

            // Re-adding every grid after removeAllViews keeps pager child order equal to global
            // page order, so a page index is also a child index.
            pagerLayout.removeAllViews();
            for (MyGridView gridView : gridViews) {
                // The first static grid added sets x, and every static grid overwrites y, so y
                // ends on the last one. With three static pages at the front, the range ends as
                // (0, 2).
                if (at.contains(gridView) && staticExpressionRange.x < 0) {
                    staticExpressionRange.x = pagerLayout.getChildCount();
                }
                if (at.contains(gridView)) {
                    staticExpressionRange.y = pagerLayout.getChildCount();
                }
                pagerLayout.addView(gridView);
            }

            Logger.info("HScrollExpressionPanel", "initGridViewAfterDataChange mStaticExpressionIndexRange", staticExpressionRange);
        }

        // Redraws the dots for the group of the page that onChanged scrolls to next.
        private void refreshNavigateAfterChange() {
            refreshNavigate(getLastPageIndex());
        }

        // Applies the wrap-around setting and clamps currentPage before the grids are rebuilt.
        private void updatePageState() {
            groupExpressions.get(currentGroupIndex).size();
            int rowCount = mRow;
            int columnCount = HScrollExpressionPanel.this.columnCount;
            int realPageCount = getPageCount();
            // Reapplied on each change, so an earlier fallback to false is undone while circulate
            // is set.
            setCirculateInner(circulate);
            if (circulateInner) {
                // Wrap-around adds two pages to the count; with one page or fewer it is switched
                // off instead.
                if (HScrollExpressionPanel.this.innerPageCount > 1) {
                    HScrollExpressionPanel.this.innerPageCount = innerPageCount + 2;
                } else {
                    setCirculateInner(false);
                }
            }
            if (currentPage >= realPageCount) {
                currentPage = 0;
            }

            // In wrap-around mode, a current page at either end of the padded count is moved to 1.
            if (circulateInner && (currentPage == 0 || currentPage == innerPageCount - 1)) {
                currentPage = 1;
            }
        }

        // Order matters here. The grids are rebuilt from the clamped state, then refreshNavigate
        // sizes navigateViews for the target group before setCurrentPage looks up its dot by
        // index.
        @Override
        public void onChanged() {
            Logger.debug("HScrollExpressionPanel", "onChanged");
            updatePageState();
            rebuildGridViews();
            refreshNavigateAfterChange();
            setCurrentPage(getLastPageIndex());
        }
    };


    /**
     * Builds the panel from code. The layout is inflated first, and singleGroupMode is set
     * afterwards; when true, it also turns off the group strip.
     */
    public HScrollExpressionPanel(Context context, boolean singleGroupMode) {
        super(context);
        this.navigationSelectResId = 2131236132;
        this.navigationUnselectResId = 2131236131;
        initLayout(LayoutInflater.from(context));
        this.singleGroupMode = singleGroupMode;
        this.hasGroupIndicator = !singleGroupMode;
    }

    /**
     * Builds the panel from XML; after inflation the hasGroupIndicator attribute is read, and it
     * decides singleGroupMode.
     */
    public HScrollExpressionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.navigationSelectResId = 2131236132;
        this.navigationUnselectResId = 2131236131;
        initLayout(LayoutInflater.from(context));
        initData(context, attrs);
    }

    /**
     * The static emoji entries always occupy the key given by getStaticPageIndexOffset.
     */
    private void initGroupData() {
        this.groupExpressions.put(getStaticPageIndexOffset(), EmojiUtil.getInstance().getStaticEntries());
    }

    /**
     * Resizes the dot row to the page count of pageIndex's group and marks the dot for pageIndex's
     * position within that group as selected.
     */
    private void refreshNavigate(int pageIndex) {
        int groupIndex = getGroupIndex(pageIndex);
        int inGroupCount = getPageCountOfGroup(groupIndex);
        Logger.debug("HScrollExpressionPanel", "refreshNavigateView", "pageIndex", Integer.valueOf(pageIndex), "groupIndex", Integer.valueOf(groupIndex), "navigateCount", Integer.valueOf(inGroupCount));
        // Circular paging counts two extra pages that get no dot.
        if (circulateInner) {
            inGroupCount -= 2;
        }

        // At least one dot is kept, so navigateViews is never emptied here.
        if (inGroupCount <= 0) {
            inGroupCount = 1;
        }

        int count = navigateViews.size();
        int countInPageFinal = inGroupCount;
        if (count < inGroupCount) {
            for (int i = 0; i < inGroupCount - count; i++) {
                addNavigateView();
            }
        } else if (count > inGroupCount) {
            int delta = count - inGroupCount;
            for (int i = 0; i < delta; i++) {
                navigateViews.remove(navigateViews.size() - 1);
            }
            // Views are removed from the layout in step with the list, which keeps navigateViews
            // and navigateLayout's children aligned by index; onPageChanged relies on that when it
            // calls getChildAt.
            navigateLayout.removeViews(inGroupCount, delta);
        }

        // A single page needs no dots; INVISIBLE keeps the row's space.
        if (inGroupCount <= 1) {
            navigateLayout.setVisibility(View.INVISIBLE);
        } else {
            navigateLayout.setVisibility(View.VISIBLE);
        }

        int innerSize = getInnerPageIndex(pageIndex);
        for (int i = 0; i < navigateViews.size(); i++) {
            ImageView view = this.navigateViews.get(i);
            if (i == innerSize) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(this.navigationSelectResId);
            } else if (i < countInPageFinal) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(this.navigationUnselectResId);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Paging loops run from getGrpStartIndex up to this count.
     */
    private int getExpressionGroupCount() {
        if (singleGroupMode) {
            return 1;
        }
        return EmojiUtil.getInstance().getExpressionGroupCount();
    }

    private void putInnerPageIndex(int groupIndex, int index) {
        if (innerPageIndexMap == null) {
            innerPageIndexMap = new HashMap<>();
        }
        innerPageIndexMap.put(groupIndex, index);
    }

    /**
     * Total global pages is the sum of getPageCountOfGroup over the groups from the static offset
     * to the group count. For example, 45 static items (3 pages) plus 17 favorites (3 pages) give
     * 6.
     */
    private int getPageCount() {
        int pageCount = 0;
        for (int i = getGrpStartIndex(); i < getExpressionGroupCount(); i++) {
            pageCount += getPageCountOfGroup(i);
        }
        return pageCount;
    }

    /**
     * Returns the global page where the group at the favorite offset begins, that is, the total
     * pages of all paged groups before it.
     */
    private int getFavoriteInnerPageIndex() {
        int pageIndex = 0;
        getGrpStartIndex();
        for (int i = getGrpStartIndex(); i < getFavoritePageIndexOffset(); ++i) {
            pageIndex += getPageCountOfGroup(i);
        }
        return pageIndex;
    }

    private int getFavoritePageIndexOffset() {
        if (singleGroupMode) {
            return 1;
        }
        return EmojiUtil.favoritePageOffset;
    }

    /**
     * Returns the vertical padding for a grid: the view height minus two copies of one dimension
     * for four-column pages or three of another for seven-column pages, halved and applied to top
     * and bottom. If the dimension were 50px, a 400px view on a four-column page would give (400 -
     * 100) / 2 = 150.
     */
    protected static int calcItemHeight(boolean fourColumnPage, int viewHeight) {
        if (fourColumnPage) {
            viewHeight -= ResourceUtil.getDimensionPixelSize(2131166173) * 2;
        } else {
            viewHeight -= ResourceUtil.getDimensionPixelSize(2131166247) * 3;
        }

        return viewHeight / 2;
    }

    private void notifyPagesDataChanged(int... pageIndex) {
        for (int page : pageIndex) {
            notifyPageDataChanged(page);
        }
    }

    /**
     * Out-of-range indexes are ignored, such as -1 or one past the last page, which onPageChanged
     * passes at the ends.
     */
    private void notifyPageDataChanged(int pageIndex) {
        if (!ResourceUtil.inRange(0L, gridViews.size() - 1, pageIndex)) {
            return;
        }

        ListAdapter adapter = gridViews.get(pageIndex).getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Every group at or past the favorite offset counts as a favorite page, and the grid adapter
     * receives this as a flag.
     */
    private boolean isFavoritePage(int pageIndex) {
        return getGroupIndex(pageIndex) >= getFavoritePageIndexOffset();
    }

    /**
     * Walks the cumulative page counts and returns the first group whose running total exceeds
     * pageIndex. With group pages [3, 2], page 4 passes 3 and stops at 5, giving the second group;
     * a page beyond the total falls back to the start group.
     */
    private int getGroupIndex(int pageIndex) {
        int groupIndex = getGrpStartIndex();
        int pageCount = 0;
        for (int i = getGrpStartIndex(); i < getExpressionGroupCount(); i++) {
            pageCount += getPageCountOfGroup(i);
            if (pageIndex < pageCount) {
                return i;
            }
        }
        return groupIndex;
    }

    /**
     * Subtracts whole groups from pageIndex until the remainder would go negative. With group
     * pages [3, 2], page 4 leaves 4 - 3 = 1, then 4 - 5 < 0 stops, so it is page 1 of the second
     * group; a page beyond the total keeps the last non-negative remainder.
     */
    private int getInnerPageIndex(int pageIndex) {
        int innerIndex = pageIndex;
        int sum = 0;
        for (int i = getGrpStartIndex(); i < getExpressionGroupCount(); i++) {
            sum += getPageCountOfGroup(i);
            int remaining = pageIndex - sum;
            if (remaining < 0) {
                return innerIndex;
            }
            innerIndex = remaining;
        }
        return innerIndex;
    }

    /**
     * Sums the pages of the groups before groupIndex, then adds the page remembered for that group
     * if it still lies inside the group. With [3, 2] and page 1 remembered for the second group
     * the result is 4; a remembered 5 would be ignored, giving 3.
     */
    private int getGroupStartPage(int groupIndex) {
        int sum = 0;
        for (int i = getGrpStartIndex(); i < getExpressionGroupCount(); i++) {
            if (i >= groupIndex) {
                break;
            }
            sum += getPageCountOfGroup(i);
        }

        if (innerPageIndexMap != null) {
            Integer innerIndex = innerPageIndexMap.get(groupIndex);
            if (innerIndex == null) {
                return sum;
            }
            if (innerIndex.intValue() >= getPageCountOfGroup(groupIndex)) {
                return sum;
            }
            return sum + innerIndex.intValue();
        }
        return sum;
    }

    /**
     * Pages a group needs: none below the static offset, 21 items per page below the favorite
     * offset and 8 after it, rounded up. 45 items at 21 per page need 3 pages; 17 items at 8 per
     * page also need 3.
     */
    private int getPageCountOfGroup(int index) {
        int itemCount = ResourceUtil.listSize(groupExpressions.get(index));
        if (index < getFavoritePageIndexOffset()) {
            if (index < getStaticPageIndexOffset()) {
                return 0;
            }
            return 0 + ((int) Math.ceil((itemCount * 1.0D) / 21.0D));
        }
        return 0 + ((int) Math.ceil((itemCount * 1.0D) / 8.0D));
    }

    /**
     * Jumps without animation, moves the selected dot from the old page to the new one, and
     * records the page as both current and last selected. navigateViews must already hold an entry
     * at each page's position in its group, since get is called for both.
     */
    private void setCurrentPage(int page) {
        this.pagerLayout.scrollToScreenInstant(page);
        int indexInGroup = getInnerPageIndex(this.currentPage);
        ImageView imageView = this.navigateViews.get(indexInGroup);
        if (imageView != null) {
            imageView.setImageResource(this.navigationUnselectResId);
        }

        indexInGroup = getInnerPageIndex(page);
        imageView = navigateViews.get(indexInGroup);
        if (imageView != null) {
            imageView.setImageResource(this.navigationSelectResId);
        }

        // currentPage is written before currentGroupIndex is derived, because the next line reads
        // it.
        HScrollExpressionPanel.lastSelectedPage = currentPage = page;
        this.currentGroupIndex = getGroupIndex(this.currentPage);
        this.groupIndicatorScroll.setSelectedItem(this.currentGroupIndex);
    }

    /**
     * Creates one page grid. Grids added while there are fewer grids than the static group has
     * pages get 7 columns; later ones get 4, matching the 21- and 8-item page sizes.
     */
    private void addGridView() {
        boolean liststyle = false;
        if (gridViews.size() >= getPageCountOfGroup(getStaticPageIndexOffset())) {
            liststyle = true;
        }

        // The padding comes from the pager height measured now; setHeight recomputes it later for
        // every grid.
        int viewHeight = calcItemHeight(liststyle, ViewUtils.getViewHeight(pagerLayout));
        MyGridView gridView = new MyGridView(getContext(), mRow, columnCount);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(liststyle ? 4 : 7);
        gridView.setHorizontalSpacing(0);
        gridView.setPadding(ResourceUtil.getDimensionPixelSize(2131166661), viewHeight, ResourceUtil.getDimensionPixelSize(2131166661), viewHeight);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSelector(2131236469);
        gridView.setExpressionSelectedListener(this);
        gridViews.add(gridView);
        // The attach operation runs only while the panel is marked as in a window and an operation
        // has been set.
        if (attachOperate != null && inWindow) {
            attachOperate.attach(gridView);
        }
    }

    /**
     * Adds one dot, indicatorSize square with 3dp side margins, to both the list and the layout so
     * they stay aligned.
     */
    private void addNavigateView() {
        ImageView image = new ImageView(getContext());
        navigateViews.add(image);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        int padding = ResourceUtil.dp2px(3F);
        layoutParams.setMargins(padding, 0, padding, 0);
        navigateLayout.addView(image, layoutParams);
    }

    /**
     * Paging starts at the static group; groups below it have no pages.
     */
    private int getGrpStartIndex() {
        return getStaticPageIndexOffset();
    }

    /**
     * Returns the page to restore: the last selected one, or 0 when that page no longer exists or
     * when there is no group strip.
     */
    private int getLastPageIndex() {
        int tempLast = lastSelectedPage;
        if (lastSelectedPage >= getPageCount()) {
            tempLast = 0;
        }
        if (!hasGroupIndicator) {
            return 0;
        }
        return tempLast;
    }

    /**
     * Pages needed for the results stored under searchKey at 8 per page, rounded up: 17 results
     * give 17 / 8 + 1 = 3, 16 give 2, and an empty key or no results give 0.
     */
    private int getSearchPageCount() {
        if (StringUtil.isEmpty(searchKey)) {
            return 0;
        }

        if (searchResults.get(searchKey) != null && searchResults.get(searchKey).size() > 0) {
            int size = searchResults.get(searchKey).size();
            if (size % 8 == 0) {
                return size / 8;
            }
            return size / 8 + 1;
        }

        return 0;
    }

    /**
     * Single-group mode puts the static group at index 0; otherwise EmojiUtil supplies the offset.
     */
    private int getStaticPageIndexOffset() {
        if (singleGroupMode) {
            return 0;
        }
        return EmojiUtil.staticPageOffset;
    }

    /**
     * Called from onFinishInflate before initView. It creates the lists the other methods use and
     * loads the static and favorite groups; the handler runs on the main looper and delivers its
     * messages to handleMessage.
     */
    private void initData() {
        currentGroupIndex = getStaticPageIndexOffset();
        mHandler = new Handler(Looper.getMainLooper(), this);
        gridViews = new ArrayList<>();
        navigateViews = new ArrayList<>();
        groupExpressions = new SparseArray<>();
        initGroupData();
        loadFavoriteData();
    }

    /**
     * Does nothing when favorites are disabled or none exist. Each favorite group takes the next
     * key from the favorite offset; an existing list is cleared and refilled in place, and only
     * the first group gets an add icon at its front. If the offset were 2 with three groups, keys
     * 2, 3 and 4 would be filled and key 2 would start with the add icon.
     */
    private void loadFavoriteData() {
        if (!EmojiUtil.favoriteEnabled) {
            return;
        }

        List<EmojiGroup> groups = EmojiUtil.getInstance().getFavoriteGroups();
        if (ResourceUtil.isEmpty(groups)) {
            return;
        }

        int groupIndex = getFavoritePageIndexOffset();
        for (EmojiGroup group : groups) {
            List<EmojiEntry> entries = groupExpressions.get(groupIndex);
            if (entries == null) {
                entries = new ArrayList<>();
                groupExpressions.put(groupIndex, entries);
            } else {
                entries.clear();
            }

            if (getFavoritePageIndexOffset() == groupIndex) {
                entries.add(EmojiItem.createAddIcon());
            }

            if (!ResourceUtil.isEmpty(group.emojis)) {
                for (EmojiInfo emojiInfo : group.emojis) {
                    entries.add(new EmojiItem(emojiInfo));
                }
            }

            ++groupIndex;
        }

    }

    private boolean shouldShowGroupIndicator() {
        if (hasGroupIndicator && EmojiUtil.favoriteEnabled) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the group strip with one view per index below the favorite offset plus one per
     * favorite group. Indexes below the static offset are kept as staticIndicatorView, indexes
     * between the two offsets as favoriteIndicatorView, and each later index shows its favorite
     * group's icon URL.
     */
    private void initGroupIndicator() {
        ViewUtils.setVisible(groupIndicatorScroll, shouldShowGroupIndicator());
        List<EmojiGroup> favoriteGroups = null;
        // Favorite groups are fetched only when the strip is wanted and favorites are enabled;
        // otherwise favoriteGroups stays null.
        if (hasGroupIndicator && EmojiUtil.favoriteEnabled) {
            favoriteGroups = EmojiUtil.getInstance().getFavoriteGroups();
        }
        int favoriteCount = ResourceUtil.listSize(favoriteGroups);
        ExpressionPanelGroupIndicatorView[] indicatorViews = new ExpressionPanelGroupIndicatorView[getFavoritePageIndexOffset() + favoriteCount];
        favoriteIndicatorView = null;
        staticIndicatorView = null;
        for (int i = 0; i < getFavoritePageIndexOffset() + favoriteCount; ++i) {
            indicatorViews[i] = new ExpressionPanelGroupIndicatorView(getContext());
            try {
                // The index is stored as the content description; any failure there is swallowed
                // so it cannot stop the strip from being built.
                indicatorViews[i].setContentDescription(String.valueOf(i));
            } catch (Throwable e) {
            }

            if (i < getFavoritePageIndexOffset()) {
                if (i < getStaticPageIndexOffset()) {
                    staticIndicatorView = indicatorViews[i];
                    indicatorViews[i].setImageResource(2131233523);
                    if (ConfigFactory.isHighlightIconEnabled()) {
                        indicatorViews[i].setShowHightlightIcon(true);
                    }
                    ViewUtils.setSize(indicatorViews[i].getImageView(), ResourceUtil.dp2px(17F), ResourceUtil.dp2px(17F));
                } else {
                    favoriteIndicatorView = indicatorViews[i];
                    indicatorViews[i].setImageResource(2131233525);
                }
            } else {
                // Strip position i shows favorite group i minus the favorite offset.
                EmojiGroup group = favoriteGroups.get(i - getFavoritePageIndexOffset());
                indicatorViews[i].setResourceUrl(group.iconUrl);
            }

            // The last view in the strip shows no divider.
            if (i == getFavoritePageIndexOffset() + favoriteCount - 1) {
                indicatorViews[i].setDividerShow(false);
            }
        }

        groupIndicatorScroll.setMode(0);
        // The strip reports taps back through onItemClick.
        groupIndicatorScroll.setCallback(this);
        groupIndicatorScroll.setViews(indicatorViews, ResourceUtil.getDimensionPixelSize(2131166249));
    }

    private void openEmotionStore() {
        onOpenEmotionStore(true);
    }

    @Override
    public void onInputText(CharSequence text) {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onInputText(text);
        }
    }

    /**
     * Handles a tap on the group strip. Index 0 opens the emotion store when that is enabled
     * outside single-group mode; any other index jumps the pager to that group's start page or its
     * remembered page. Indexes at or beyond the group count are ignored.
     */
    public void onItemClick(View view, int index) {
        Logger.debug("HScrollExpressionPanel", "onHorizontalScollItemViewClicked", Integer.valueOf(index), groupIndicatorScroll.getSelectedIndexSet());
        if (index >= getExpressionGroupCount()) {
            return;
        }

        if (DebugFlags.emotionStoreEnabled && !singleGroupMode && index == 0) {
            /*
             * 点击【表情商店】
             */
            SS.report(SS.EmCountReportItem.EMOTION_ONLINE, 1);
            openEmotionStore();
            ConfigFactory.recordEmotionStoreEntry();
            // The entry's highlight is cleared once it has been tapped.
            if (view instanceof ExpressionPanelGroupIndicatorView) {
                ((ExpressionPanelGroupIndicatorView) view).setShowHightlightIcon(false);
            }
        } else {
            /*
             * 点击普通图片或者表情
             */
            pagerLayout.setVisibility(View.VISIBLE);
            int groupStartPage = getGroupStartPage(index);
            pagerLayout.setToScreen(groupStartPage);
        }
    }

    @Override
    public void onEmojiSelected(EmojiInfo emojiInfo, int itemPos) {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onEmojiSelected(emojiInfo, itemPos);
        }
    }

    /**
     * While a preview shows, pager scrolling is locked and the current grid enters preview mode,
     * so finger moves update the preview instead of turning pages; both are undone when isShow is
     * false.
     */
    @Override
    public void onEmojiPreview(boolean isShow, Rect rect, EmojiInfo emojiInfo) {
        pagerLayout.setLockScroll(isShow);
        gridViews.get(currentPage).setPreviewMode(isShow);
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onEmojiPreview(isShow, rect, emojiInfo);
        }
    }

    @Override
    public void onAddEmojiClick() {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onAddEmojiClick();
        }
    }

    @Override
    public void onEmotionStoreClick() {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onEmotionStoreClick();
        }
    }

    /**
     * Looks up the child views in the inflated layout; initView and later calls use them.
     */
    public void bindView() {
        pagerLayout = (HScrollLayout) findViewById(R.id.expression_page_layout);
        navigateLayout = (LinearLayout) findViewById(R.id.navigate_layout);
        groupIndicatorScroll = (CommonHorizontalScrollView) findViewById(R.id.horizontal_scroll);
    }

    @Override
    public void onOpenEmotionStore(boolean isFromNotNew) {
        if (expressionSelectedListener != null) {
            expressionSelectedListener.onOpenEmotionStore(isFromNotNew);
        }
    }


    /**
     * Draws a line across the top edge when enabled; onDraw runs only because initLayout calls
     * setWillNotDraw(false).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawTopLine) {
            canvas.drawLine(0.0f, 0.0f, (float) getWidth(), 0.0f, linePaint);
        }
    }

    // Public Methods

    public void refreshSmileyData() {
        // Without a SmileyCreator nothing happens. With one, favorites are reloaded into
        // groupExpressions and its change notification reaches mDataSetObserver, which rebuilds
        // the pages.
        boolean changed = smileyCreator != null;
        if (changed) {
            loadFavoriteData();
            smileyCreator.notifyDataSetChanged();
        }
    }

    /**
     * Shows the entry kept as staticIndicatorView only when the emotion store is enabled and the
     * strip is visible.
     */
    public void showStaticIndicator() {
        if (!DebugFlags.emotionStoreEnabled || !ViewUtils.isViewVisible(groupIndicatorScroll)) {
            return;
        }
        ViewUtils.showView(staticIndicatorView);
    }

    public void updateStaticIndicatorVisibility() {
        View view = staticIndicatorView;
        boolean shouldShow = false;
        if (DebugFlags.emotionStoreEnabled && ViewUtils.isViewVisible(groupIndicatorScroll)) {
            shouldShow = true;
        }
        ViewUtils.setVisible(view, shouldShow);
    }

    /**
     * Resets the remembered page of the first favorite group to 0, rebuilds the strip and jumps to
     * that group's first page.
     */
    public void refreshFavoriteGroup() {
        putInnerPageIndex(getFavoritePageIndexOffset(), 0);
        initGroupIndicator();
        setCurrentPage(getFavoriteInnerPageIndex());
    }

    public void scrollToLastPage() {
        setCurrentPage(getLastPageIndex());
    }

    /**
     * Rows, columns and itemHeight must be positive, or IllegalArgumentException is thrown. It
     * stores the grid shape, applies the height, and resets to one grid and one dot; the full set
     * is built on the next data change. Returns the clamped view height.
     */
    public int setupGrid(int rowCount, int columnCount, int itemHeight, int gapHeight, int gridHeight, int viewHeight) {
        if (rowCount <= 0 || columnCount <= 0 || itemHeight <= 0) {
            throw new IllegalArgumentException("parameter is invalid");
        }

        mRow = rowCount;
        this.columnCount = columnCount;
        setHeight(viewHeight);
        gridViews.clear();
        addGridView();
        navigateViews.clear();
        navigateLayout.removeAllViews();
        addNavigateView();
        return this.mViewHeight;
    }

    /**
     * Passes gapHeight into setupGrid's gridHeight slot with 0 as the gap, and returns 0 whatever
     * setupGrid returns.
     */
    public int initByItemHeight(int rowCount, int columnCount, int itemHeight, int viewHeight, int gapHeight) {
        Logger.debug("HScrollExpressionPanel", "initByItemHeight", Integer.valueOf(rowCount), Integer.valueOf(columnCount), Integer.valueOf(itemHeight), Integer.valueOf(viewHeight), Integer.valueOf(gapHeight), Integer.valueOf(0));
        setupGrid(rowCount, columnCount, itemHeight, 0, gapHeight, viewHeight);
        return 0;
    }

    /**
     * Leaves out the two padding pages counted in wrap-around mode.
     */
    public int getCurrentPageCount() {
        if (circulateInner) {
            return innerPageCount - 2;
        }
        return innerPageCount;
    }

    public int getCurrentScreen() {
        return pagerLayout.getCurrentScreen();
    }

    /**
     * Message 100 triggers refreshSmileyData and returns true; for other messages, returning false
     * lets the Handler's own handleMessage run.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        if (msg.what == 100) {
            result = true;
            refreshSmileyData();
        }
        return result;
    }

    /**
     * The attribute at index 0 of the style array sets hasGroupIndicator, and singleGroupMode is
     * always its inverse. Errors are logged, and the array is recycled in every case.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.HScrollExpressionPanel);
        try {
            for (int i = 0; i < typedArray.getIndexCount(); ++i) {
                int index = typedArray.getIndex(i);
                if (index == 0) {
                    hasGroupIndicator = typedArray.getBoolean(index, hasGroupIndicator);
                    singleGroupMode = !hasGroupIndicator;
                    Logger.debug("HScrollExpressionPanel", "initData", "HScrollExpressionPanel_hasGroupIndicator", Boolean.valueOf(hasGroupIndicator));
                }
            }
        } catch (Exception ex) {
            Logger.error("HScrollExpressionPanel", "initData", ex);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Inflates the panel layout into this view, using an inflater from the view's own context in
     * place of the one passed in, and prepares the paint for the top line. Returns null.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(2131494294, this);
        linePaint = new Paint();
        linePaint.setStrokeWidth(1.0F);
        linePaint.setColor(ContextCompat.getColor(getContext(), 2131100867));
        linePaint.setStyle(Paint.Style.STROKE);
        // LinearLayout skips onDraw by default; clearing this flag lets the top line be drawn.
        setWillNotDraw(false);
        setBackgroundResource(2131101218);
        return null;
    }

    /**
     * Configures pager scrolling, listens for page changes and builds the group strip; bindView
     * and initData must have run first.
     */
    @Override
    public void initView() {
        pagerLayout.setScrollTimeFactor(0.2F);
        pagerLayout.setSnapVelocity(100);
        pagerLayout.setPageChangeListener(new HScrollLayout.PageChangeListener() {
            // On a page change, the dots are rebuilt when the group changes; within a group only
            // the old and new dots swap images.
            @Override
            public void onPageChanged(int originalPage, int targetPage) {
                int originalPageOuter = getInnerPageIndex(originalPage);
                int originalGroupIndex = getGroupIndex(originalPage);
                int indexInGroup = getInnerPageIndex(targetPage);
                currentGroupIndex = getGroupIndex(targetPage);
                Logger.debug(
                        "HScrollExpressionPanel",
                        "onPageChanged", "originalPage", Integer.valueOf(originalPage),
                        "targetPage", Integer.valueOf(targetPage),
                        "originalPageOuter", Integer.valueOf(originalPageOuter),
                        "originalGroupIndex", Integer.valueOf(originalGroupIndex),
                        "mCurrentInnerGroupIndex", Integer.valueOf(currentGroupIndex)
                );
                if (originalGroupIndex != currentGroupIndex) {
                    refreshNavigate(targetPage);
                } else {
                    ImageView imageView = (ImageView) navigateLayout.getChildAt(originalPageOuter);
                    if (imageView != null) {
                        imageView.setImageResource(navigationUnselectResId);
                    }

                    imageView = (ImageView) navigateLayout.getChildAt(indexInGroup);
                    if (imageView != null) {
                        imageView.setImageResource(navigationSelectResId);
                    }
                }

                groupIndicatorScroll.setSelectedItem(currentGroupIndex);
                // currentPage is set before the neighbors are notified, because each page adapter
                // returns items only when its page equals currentPage; the new page fills in and
                // the pages beside it requery.
                HScrollExpressionPanel.lastSelectedPage = currentPage = targetPage;
                notifyPagesDataChanged(currentPage - 1, currentPage, currentPage + 1);
                // Remembers the position within this group so a later strip tap can return to it.
                putInnerPageIndex(currentGroupIndex, indexInGroup);
            }

            @Override
            public void onPageChanging(int originalPage, int targetPage) {
            }
        });
        initGroupIndicator();
    }

    /**
     * Wiring order: views first, then the data lists, then the listeners and the strip that depend
     * on both.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindView();
        initData();
        initView();
    }

    @Override
    public void onTabSelected(int index) {
        if (this.expressionSelectedListener != null) {
            this.expressionSelectedListener.onTabSelected(index);
        }
    }

    public void setAttachOperate(EmojiAttachOperate attachOperate) {
        this.attachOperate = attachOperate;
    }

    /**
     * Sets both the requested and effective wrap-around flags and the pager's cycle effect; the
     * next data change may turn the effective flag off again.
     */
    public void setCirculate(boolean circulate) {
        this.circulate = circulate;
        this.circulateInner = circulate;
        this.pagerLayout.setCycleEffect(circulate);
    }

    protected void setCirculateInner(boolean circulateInner) {
        this.circulateInner = circulateInner;
        this.pagerLayout.setCycleEffect(circulateInner);
    }

    public void setDrawTopLine(boolean drawTopLine) {
        if (this.drawTopLine != drawTopLine) {
            this.drawTopLine = drawTopLine;
            invalidate();
        }
    }

    /**
     * An unchanged height is ignored. Otherwise the height is clamped to a minimum dimension, the
     * pager gets that height minus two fixed dimensions, and each grid's vertical padding is
     * recomputed from its column count. mViewHeight stores the clamped value, which the early
     * return compares against.
     */
    public void setHeight(int height) {
        if (this.mViewHeight == height) {
            return;
        }

        Logger.debug("HScrollExpressionPanel", "setHeight", height);
        int realHeight = Math.max(height, ResourceUtil.getDimensionPixelSize(2131166660));
        ViewGroup.LayoutParams layoutParams = this.pagerLayout.getLayoutParams();
        layoutParams.height = realHeight - ResourceUtil.getDimensionPixelSize(2131166250) - ResourceUtil.getDimensionPixelSize(2131166248);
        this.pagerLayout.setLayoutParams(layoutParams);
        this.mViewHeight = realHeight;
        for (MyGridView gridView : this.gridViews) {
            int viewHeight = calcItemHeight(gridView.getNumColumns() == 4, layoutParams.height);
            gridView.setPadding(ResourceUtil.getDimensionPixelSize(2131166661), viewHeight, ResourceUtil.getDimensionPixelSize(2131166661), viewHeight);
        }
    }

    public void setIsWindow(boolean isWindow) {
        this.inWindow = isWindow;
    }

    public void setNavigationSelectPointResId(int resId) {
        this.navigationSelectResId = resId;
    }

    public void setNavigationUnSelectPointResId(int resId) {
        this.navigationUnselectResId = resId;
    }

    public void setOnExpressionSelectedListener(ChatPageCallback listener) {
        this.expressionSelectedListener = listener;
    }

    /**
     * Limits paging to the static group's pages; (-1, -1) removes the limit.
     */
    public void setOnlySelectStaticExpression(boolean isOnlyStaticEntry) {
        if (isOnlyStaticEntry && staticExpressionRange != null) {
            this.pagerLayout.setScrollRange(staticExpressionRange.x, staticExpressionRange.y);
            return;
        }

        this.pagerLayout.setScrollRange(-1, -1);
    }

    /**
     * The observer is moved from any previous creator to the new one, so only the current creator
     * drives rebuilds.
     */
    public void setSmileyCreator(SmileyCreator smileyCreator) {
        if (this.smileyCreator != null) {
            this.smileyCreator.unregisterDataSetObserver(mDataSetObserver);
        }
        this.smileyCreator = smileyCreator;
        this.smileyCreator.registerDataSetObserver(mDataSetObserver);
    }

    /**
     * Page grid that turns touches into item taps, long-press previews and preview updates while
     * the finger moves, and reports them to a ChatPageCallback.
     */
    public static class MyGridView extends GridView implements GestureDetector.OnGestureListener {

        private ChatPageCallback expressionListener;
        private GestureDetector mGestureDetector = null;
        /**
         * Grid position under the finger, -1 when there is none; a preview update is sent only
         * when it changes.
         */
        private int pressedPosition = -1;
        /**
         * Set by the panel while a preview is showing; only then do move events update the
         * preview.
         */
        private boolean previewMode = false;

        public MyGridView(Context context, int rowCount, int columnCount) {
            super(context);
            setFadingEdgeLength(0);
            setOverScrollMode(GridView.OVER_SCROLL_NEVER);
            initGestureDetector();
            // Every event goes to the gesture detector first so taps and long presses are
            // recognized; moves are then handled here.
            setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    int position = -1;
                    boolean result = false;
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            position = getPositionAt(event.getX(), event.getY());
                            if (pressedPosition != position) {
                                View over = ViewUtils.findViewAt(MyGridView.this, event.getRawX(), event.getRawY());
                                Rect relativeRect = ViewUtils.getViewRect(over);
                                Logger.verbose("HScrollExpressionPanel", "onTouch", "ACTION_MOVE", pressedPosition, position, previewMode, relativeRect);
                                pressedPosition = position;
                                if (MyGridView.this.expressionListener != null && previewMode) {
                                    setItemSelected(over);
                                    EmojiItem item = getEmojiItem(pressedPosition);
                                    MyGridView.this.expressionListener.onEmojiPreview(true, relativeRect, item != null ? item.getEmojiInfo() : null);
                                }
                            }
                            // Move events are consumed so the GridView itself does not scroll;
                            // down, up and cancel return false and still reach the grid.
                            result = true;
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            Logger.verbose("HScrollExpressionPanel", "onTouch", action == MotionEvent.ACTION_UP ? "ACTION_UP" : "ACTION_CANCEL");
                            // Lifting or cancelling clears the highlight and ends any preview.
                            setItemSelected(null);
                            if (MyGridView.this.expressionListener != null) {
                                MyGridView.this.expressionListener.onEmojiPreview(false, null, null);
                            }
                            break;
                    }
                    return result;
                }
            });
        }

        /**
         * Looks up the tapped entry and routes it by kind: store entry, text entry or emoji entry.
         * A delete entry reports tab 1, an add-icon item in group 3 asks to add an emoji, and any
         * other emoji is reported as selected with its grid position. Empty or out-of-range
         * positions do nothing.
         */
        private void dispatchItemClick(int index) {
            EmojiEntry groupItem = getGroupItem(index);
            if (groupItem == null) {
                return;
            }

            if (groupItem.isStoreEntry()) {
                expressionListener.onEmotionStoreClick();
            } else if (groupItem.isTextEntry()) {
                expressionListener.onInputText(groupItem.text);
            } else if (groupItem.isEmojiEntry()) {
                if (groupItem.isDeleteEntry()) {
                    expressionListener.onTabSelected(1);
                } else {
                    EmojiItem emojiInfo = (EmojiItem) groupItem;
                    if (emojiInfo.getGroup() == 3 && emojiInfo.getType() == EmojiInfo.TYPE_ADD_ICON) {
                        expressionListener.onAddEmojiClick();
                        return;
                    }
                    // Entries whose group id is "102" are also counted in statistics before
                    // selection.
                    if (StringUtil.equals("102", emojiInfo.getEmojiInfo().getGroupId())) {
                        SS.report(SS.EmCountReportItem.SEND_WECHAT_FACE, 1);
                    }
                    expressionListener.onEmojiSelected(emojiInfo.getEmojiInfo(), index);
                }
            }
        }

        /**
         * Returns the item at a grid position, or null when the position is out of range
         * (pointToPosition gives -1 off the items) or the item is not an EmojiItem, as on
         * non-current pages where the adapter yields null.
         */
        private EmojiItem getEmojiItem(int index) {
            if (ResourceUtil.inRange(0L, getAdapter().getCount() - 1, index)) {
                Object object = getAdapter().getItem(index);
                if (object instanceof EmojiItem) {
                    return (EmojiItem) object;
                }
            }
            return null;
        }

        /**
         * Same lookup as getEmojiItem, but it accepts any EmojiEntry.
         */
        private EmojiEntry getGroupItem(int index) {
            if (ResourceUtil.inRange(0L, getAdapter().getCount() - 1, index)) {
                Object object = getAdapter().getItem(index);
                if (object instanceof EmojiEntry) {
                    return (EmojiEntry) object;
                }
            }
            return null;
        }

        /**
         * Coordinates are rounded to the nearest pixel before hit-testing.
         */
        private int getPositionAt(float posX, float posY) {
            return pointToPosition(Math.round(posX), Math.round(posY));
        }

        private void initGestureDetector() {
            this.mGestureDetector = new GestureDetector(getContext(), this);
            this.mGestureDetector.setIsLongpressEnabled(true);
        }

        /**
         * Marks only selectedView as selected and pressed among the visible children; null clears
         * them all.
         */
        private void setItemSelected(View selectedView) {
            int count = getChildCount();
            for (int i = 0; i < count; ++i) {
                View view = getChildAt(i);
                boolean selected = view == selectedView;
                view.setSelected(selected);
                view.setPressed(selected);
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        /**
         * Starts a preview for the pressed emoji unless it is the add icon. pressedPosition is
         * recorded so that later moves update the preview only when the finger reaches another
         * item.
         */
        @Override
        public void onLongPress(MotionEvent e) {
            if (expressionListener != null) {
                pressedPosition = getPositionAt(e.getX(), e.getY());
                EmojiItem emojiItem = getEmojiItem(pressedPosition);
                Logger.debug("HScrollExpressionPanel", "onLongPress", Integer.valueOf(pressedPosition), emojiItem);
                if (emojiItem != null && !emojiItem.isAddIcon()) {
                    View pressedView = ViewUtils.findViewAt(this, e.getRawX(), e.getRawY());
                    Rect relativeRect = ViewUtils.getViewRect(pressedView);
                    expressionListener.onEmojiPreview(true, relativeRect, emojiItem.getEmojiInfo());
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * A tap selects the item under it; false is returned to the detector.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.debug("HScrollExpressionPanel", "onSingleTapUp");
            dispatchItemClick(getPositionAt(e.getX(), e.getY()));
            return false;
        }

        public void setExpressionSelectedListener(ChatPageCallback listener) {
            this.expressionListener = listener;
        }

        public void setPreviewMode(boolean preview) {
            this.previewMode = preview;
        }
    }

    /**
     * Supplies one page's item count and items to an EmojiGridAdapter; rebuildGridViews creates
     * one per page over a slice of a group's list.
     */
    public interface PageAdapter {
        public int getCount();

        public Object getItem(int position);
    }

}
