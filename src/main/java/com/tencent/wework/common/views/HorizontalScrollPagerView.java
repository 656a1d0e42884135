/*
 * Wraps a ViewPager and a page indicator, both from an inflated layout, and keeps them in step.
 * initData reads indicator drawables and sizes from styled attributes and creates the adapter,
 * bindView looks up the two views, and initView wires the adapter and listeners, so initView needs
 * both earlier steps done. Page changes flow from the pager through onPageSelected to the
 * indicator and the optional PageListener, while indicator taps come back through onIndexClick to
 * setCurrentItem. setViewList fills the adapter and rebuilds the indicator.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.PagerViewAdapter;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class HorizontalScrollPagerView extends BaseRelativeLayout implements ViewPager.OnPageChangeListener,
        ViewPagerChangeIndicatorView.IndicatorListener {
    private PagerViewAdapter adapter;
    private ViewPagerChangeIndicatorView indicatorView;
    private int indicatorMargin;
    private int indicatorSpacing;
    private boolean scrollEnabled = true;
    private int normalDrawableRes;
    private int selectedDrawableRes;
    private int maxDrawableWidth;
    private float mPadding;
    private PageListener pageListener;
    /**
     * Set when the first onPageScrolled reaches a listener, so onFirstPageScrolled fires only once
     * per view.
     */
    private boolean mHasInit = false;
    private ViewPager viewPager;

    public HorizontalScrollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.viewPager = (ViewPager)this.findViewById(2131300371);
        this.indicatorView = (ViewPagerChangeIndicatorView)this.findViewById(2131302305);
    }

    public void setIndicatorVisible(boolean visible) {
        ViewPager pager = this.viewPager;
        float bottomMargin;
        // Only the second margin argument is given, 0dp while the indicator shows and 9dp while it
        // is hidden; the other three are passed as -1.
        if(visible) {
            bottomMargin = 0.0F;
        } else {
            bottomMargin = 9.0F;
        }
        ViewUtils.setMargins(pager, -1, ResourceUtil.dpToPx(bottomMargin), -1, -1);
        ViewUtils.setVisible(this.indicatorView, visible);

    }

    public int getCurrentItem() {
        return this.viewPager.getCurrentItem();
    }

    public View getView(int position) {
        return this.adapter.getView(position);
    }

    public int getViewCount() {
        return this.adapter.getCount();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.HorizontalScrollPagerView);
        // Only attributes set in XML are visited: indexes 2 and 4 are the normal and selected
        // indicator drawables, 3 the padding, 1 the spacing and 0 the margin.
        for(int i = 0; i < array.getIndexCount(); i++) {
            int index = array.getIndex(i);
            if(index == 2) {
                this.normalDrawableRes = array.getResourceId(index, this.normalDrawableRes);
                // maxDrawableWidth keeps the larger of the two drawables' widths as reported by
                // BitmapUtil.getDrawableSize.
                this.maxDrawableWidth = Math.max(BitmapUtil.getDrawableSize(this.normalDrawableRes).x, this.maxDrawableWidth);
            }else if(index == 4){
                this.selectedDrawableRes = array.getResourceId(index, this.selectedDrawableRes);
                this.maxDrawableWidth = Math.max(BitmapUtil.getDrawableSize(this.selectedDrawableRes).x, this.maxDrawableWidth);
            }else if(index == 3) {
                this.mPadding = array.getDimension(index, this.mPadding);
            }else if(index == 1) {
                this.indicatorSpacing = (int)array.getDimension(index, (float)this.indicatorSpacing);
            }else if(index == 0) {
                this.indicatorMargin = (int)array.getDimension(index, (float)this.indicatorMargin);
            }
        }
        Logger.d("HorizontalScrollImageView", new Object[]{"initData", "mMaxDrawbleWidth", this.maxDrawableWidth, "mPadding", Float.valueOf(this.mPadding)});
        // Recycled once read; the adapter created next is needed by initView and setViewList.
        array.recycle();
        this.adapter = new PagerViewAdapter(this.getContext());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494651, this);
    }

    @Override
    public void initView() {
        super.initView();
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(this);
        this.indicatorView.setSelectListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept;
        // Intercepts when scrolling is turned off, so touches stop at this view and never reach
        // the pager; otherwise the default decision stands.
        if(this.scrollEnabled && !super.onInterceptTouchEvent(event)) {
            intercept = false;
        } else {
            intercept = true;
        }

        return intercept;
    }

    @Override
    public void onIndexClick(int index) {
        this.setCurrentItem(index, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.d("HorizontalScrollImageView", new Object[]{"onPageScrollStateChanged", "state", state});
        if(this.pageListener != null) {
            this.pageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.trace("HorizontalScrollImageView", new Object[]{"onPageScrolled", "position", position, "positionOffset", positionOffset, "positionOffset", positionOffset});
        if(this.pageListener != null) {
            // Counts only once a listener is set; scroll callbacks that arrive before then do not
            // use up the first-scroll event.
            if(!this.mHasInit) {
                this.pageListener.onFirstPageScrolled();
                this.mHasInit = true;
            }

            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("HorizontalScrollImageView", new Object[]{"onPageSelected", "position", position});
        // Moves the indicator to the page the pager settled on, whether reached by swipe or by
        // setCurrentItem.
        this.indicatorView.setIndicator(position);
        if(this.pageListener != null) {
            this.pageListener.onPageSelected(position);
        }

    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        this.viewPager.setCurrentItem(item, smoothScroll);
        // The indicator moves at once rather than waiting for onPageSelected at the end of a
        // smooth scroll.
        this.indicatorView.setIndicator(item);
    }

    public void setOnPageChangeListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setViewList(List<View> views) {
        this.adapter.setViewList(views);
        // The indicator is rebuilt for the new count, with the padding rounded to whole pixels,
        // and then the first dot is selected.
        this.indicatorView.setupIndicators(this.normalDrawableRes, this.selectedDrawableRes, this.adapter.getCount(), Math.round(this.mPadding), this.indicatorSpacing, this.indicatorMargin);
        this.indicatorView.setIndicator(0);
    }

    /**
     * Adds a one-time hook to the pager callbacks, called before the first forwarded
     * onPageScrolled.
     */
    public interface PageListener extends ViewPager.OnPageChangeListener {
        void onFirstPageScrolled();
    }
}
