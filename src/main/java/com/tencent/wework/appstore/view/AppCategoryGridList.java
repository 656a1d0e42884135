/*
 * Shows app categories in a horizontally scrolling grid of at most two rows, with three cells
 * fitting across the screen. setData filters and reorders the categories, then sets the span count
 * from the computed row count. The "more" entry (categoryId -3) is moved to the end and -2 entries
 * are dropped. A cell tap sends the category at that position of the reordered list to the
 * OnCategoryClickListener, and the moreView tap sends the stored moreItem. columns and mRows are
 * computed in setData and shared with the item decoration and the snap helper, so setData must run
 * before layout.
 */
package com.tencent.wework.appstore.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.CategoryInfo;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder2;
import unnamed.ItemClickListener;

public class AppCategoryGridList extends FrameLayoutForRecyclerItemView {
    RecyclerView recyclerView;
    GridAdapter gridAdapter;
    private List<ListItem> items;
    View moreView = null;
    PhotoImageView icon1;
    PhotoImageView icon2;
    PhotoImageView icon3;

    /**
     * position indexes the reordered items list, which is the same list bound to the adapter, so
     * adapter positions and list positions agree. Only type 1 (CategoryItem) entries reach the
     * listener.
     */
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position, int groupPosition, View view, View child, ItemViewHolder2 holder) {
            if (listener != null && items != null && items.size() > 0 && items.get(position).type==1) {
                CategoryItem item = (CategoryItem) items.get(position);
                listener.onCategoryClick(item.getData());
            }
        }

        @Override
        public boolean onItemLongClick(int position, int groupPosition, View view, View child, ItemViewHolder2 holder) {
            return false;
        }
    };

    public AppCategoryGridList(Context context) {
        super(context);
        init();
    }

    public AppCategoryGridList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppCategoryGridList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public TextView textView;

    PagerSnapHelper snapHelper = new PagerSnapHelper() {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // A negative value from the superclass means there is no snap target, and it is passed
            // through unchanged.
            int snapPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (snapPos<0) {
                return snapPos;
            }
            int itemCount = layoutManager.getItemCount();

            int verOrHor;
            if (layoutManager.canScrollHorizontally()) {
                // 1 marks a fling toward later items (positive velocity) and 0 marks a fling back.
                verOrHor = velocityX > 0 ? 1 : 0;
            } else {
                verOrHor = velocityY > 0 ? 1 : 0;
            }

            boolean isRTL = false;
            if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider)
                        layoutManager;
                PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
                if (vectorForEnd != null) {
                    // A negative scroll vector toward the last item means positions grow in the
                    // negative direction, so the offsets below are mirrored.
                    isRTL = vectorForEnd.x < 0 || vectorForEnd.y < 0;
                }
            }

            // For a forward fling in the normal direction, this steps back one and then jumps
            // columns*3 ahead, which is roughly a page of cells. Backward flings keep the
            // superclass target. Example: columns 2, target 4, 7 items gives 4-1+6=9, which is
            // clamped to 6.
            snapPos = isRTL ?  (verOrHor==1?snapPos + 1:snapPos):(verOrHor==1?snapPos - 1:snapPos );
            snapPos = isRTL ?  (verOrHor==1?snapPos - columns*3:snapPos):(verOrHor==1?snapPos + columns*3:snapPos );

            snapPos = snapPos < 0?0:snapPos;
            snapPos = snapPos >= itemCount?itemCount-1:snapPos;
            return snapPos;
        }
    };

    /**
     * These are caps: the grid never shows more than maxRows rows, and maxColumns cells fill the
     * first screen width of each row.
     */
    final int maxRows = 2;
    final int maxColumns = 3;
    /**
     * mRows ends up as the number of grid columns along the scroll axis and columns as the span
     * count (the visible rows). Both stay 0 until setData runs.
     */
    int mRows = 0;
    int columns = 0;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ka, this);
        textView = (TextView)findViewById(R.id.edm);
        recyclerView = findViewById(R.id.cbi);
        // In a horizontal grid the span count is the number of rows. setData later replaces this
        // initial value with columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), maxRows);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new GridAdapter();
        gridAdapter.setListener(itemClickListener);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = ResourceUtil.dip2px(16.0f);
            int spacing = ResourceUtil.dip2px(10.0f);
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int p = spacing;
                int left = p/2;
                int right = p/2;
                // x is the grid column of the cell, because span count equals columns. This
                // division needs setData to have set columns to at least 1.
                int x = parent.getChildAdapterPosition(view)/columns;
                // The first grid column gets the full 16dp left margin and the last (mRows-1) gets
                // 16dp on the right. Inner gaps are 5dp on each side, and every cell gets 10dp on
                // top.
                if (x== 0) {
                    left = padding;
                }
                if (x== mRows-1) {
                    right = padding;
                }
                outRect.set(left, p, right, 0);
            }
        });
        moreView = findViewById(R.id.cq3);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // moreItem can be null here if the last setData found no -3 entry.
                    listener.onCategoryClick(moreItem);
                }
            }
        });
        icon1=findViewById(R.id.bil); icon2=findViewById(R.id.bim); icon3=findViewById(R.id.bin);
    }

    private void updateView() {
        // setData always hides moreView, so the "more" category is reached through its appended
        // grid cell.
        moreView.setVisibility(GONE);
    }

    public void setData(List<CategoryInfo> list) {
        items = new ArrayList<>();
        moreItem = null;

        if (list != null && list.size() > 0) {
            for (CategoryInfo categoryInfo : list) {
                // -2 entries are dropped. A -3 entry is held back and appended once at the end,
                // and if several appear the last one wins.
                if (categoryInfo.categoryId!= -2 && categoryInfo.categoryId!= -3) {
                    items.add(new CategoryItem(categoryInfo));
                }
                if (categoryInfo.categoryId== -3) {
                    moreItem = categoryInfo;
                }
            }
            if (moreItem !=null) {
                items.add(new CategoryItem(moreItem));
            }
        }

        // maxRow is ceil(n/3), clamped to 1..2. For n=7 that is 3, clamped to 2. For n=0 it is 0,
        // raised to 1.
        int maxRow = items.size()/ maxColumns +((items.size()+ maxColumns)% maxColumns >0 ? 1 : 0);
        maxRow = maxRow > maxRows?maxRows : maxRow;
        maxRow = maxRow <= 0?1:maxRow;
        // mRows is ceil(n/maxRow), the number of grid columns. For n=7 and maxRow=2 this gives 4.
        mRows = items.size()/maxRow + ((items.size()+maxRow)%maxRow>0?1:0);
        columns = maxRow;
        // 重排数据，使其符合横向网格的填充顺序
        List<ListItem> listT = new ArrayList<>();
        // For the first maxColumns grid columns, cell j takes item j*3+i, so the first 3 items
        // fill the top row and the next 3 the second row. Later grid columns take items in plain
        // order. For n=7 the bound order is [0,3,1,4,2,5,6]: top row 0,1,2,6 and bottom row 3,4,5.
        for (int i=0;i<Math.max(mRows, maxColumns);i++) {
            for (int j=0;j<columns;j++) {
                if (i >= maxColumns) {
                    int idx = i*columns+j;
                    if (idx < items.size()) {
                        listT.add(items.get(idx));
                    }
                } else {
                    int idx = j*maxColumns + i;
                    if (idx < items.size()) {
                        listT.add(items.get(idx));
                    }
                }
            }
        }
        items = listT;

        updateView();
        gridAdapter.bindData(items);
        gridAdapter.notifyDataSetChanged();
        GridLayoutManager mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The span count is set after binding, so the layout manager uses the new row count on its
        // next layout.
        mLayoutManager.setSpanCount(columns);
    }

    public static interface OnCategoryClickListener {
        void onCategoryClick(CategoryInfo categoryInfo);
    }

    private OnCategoryClickListener listener = null;
    private CategoryInfo moreItem = null;

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    class GridAdapter extends BaseRecyclerAdapter {

        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            switch (viewType) {
                case 1 : {
                    // Only view type 1 inflates a cell. Any other type passes a null view to the
                    // holder.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kb,parent,false);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams() ;
                    if (params == null) {
                        params = new GridLayoutManager.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                    // Each cell is a third of the screen width less 60dp, so three cells span one
                    // screen width.
                    int w = (ResourceUtil.getScreenWidth() - ResourceUtil.dip2px(60.0f))/3;
                    params.width = w;
                    view.setLayoutParams(params);
                }
                break;
            }
            return new CategoryViewHolder(view,this,viewType);
        }
    }

    public static class CategoryItem extends ListItem<CategoryInfo> {
        public CategoryItem(CategoryInfo categoryInfo) {
            // Type 1 is the one value that the adapter, the holder and the click listener all
            // switch on.
            super(1);
            data = categoryInfo;
        }
    }

    public static class CategoryViewHolder extends ItemViewHolder2 {
        public CategoryViewHolder(View view, BaseRecyclerAdapter adapter,int viewType) {
            super(view, adapter);
            switch (viewType) {
                case 1 :
                    installView(R.id.edm,false);
                    installView(R.id.bix,false);
                    // This id is a raw number rather than a resource constant.
                    installView(2131300642);
                    break;
            }
        }

        @Override
        public void setData(ListItem<?> item0,ListItem<?> item1, ListItem<?> item2) {
            super.setData(item0,item1,item2);
            // The middle argument is the item that is rendered. Types other than 1 leave the views
            // untouched.
            switch (item1.type) {
                case 1 : {
                    CategoryItem item = (CategoryItem) item1;
                    TextView textView = (TextView)getView(R.id.edm);
                    textView.setText(item.getData().name);

                    PhotoImageView icon = (PhotoImageView)getView(R.id.bix);
                    // The image loads from iconUrl only when the icon field is non-null. Otherwise
                    // the view keeps whatever it showed before.
                    if (item.getData().icon!= null) {
                        ImageLoader.setImage(icon, item.getData().iconUrl);
                    }
                    break;
                }
            }

        }
    }
}
