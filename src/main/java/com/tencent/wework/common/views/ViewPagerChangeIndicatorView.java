/*
 * Draws a horizontal row of clickable indicator icons, one per page, and marks one as selected.
 * setupIndicators rebuilds the icons and sizes each as a square; setIndicator then assigns the
 * selected or normal image. A tap reads the icon's stored index and reports it to the
 * IndicatorListener. The list is created in initData, and setupIndicators depends on it.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.ViewUtils;

/**
 * 可绑定ViewPager切换的图标指示组件
 * <p>
 * <p>{@link #setupIndicators(int, int, int, int, int, int)} 创建指示器图标
 * <p>{@link #setIndicator(int)} 显示当前项
 * <p>{@link #setSelectListener(IndicatorListener)} 设置指示器点击监听
 *
 */
public class ViewPagerChangeIndicatorView extends BaseLinearLayout implements OnClickListener {

    /** 选择监听 */
    private IndicatorListener mSelectListener;
    /** 图片列表 */
    private List<ImageView> mIndicatorViews;
    /** 选中资源 */
    private int mSelectedResId;
    /** 普通资源 */
    private int mNormalResId;

    public ViewPagerChangeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 创建指示器图标
     */
    public void setupIndicators(final int normalResId, final int selectedResId, final int size
            , final int padding, int topMargin, int bottomMargin) {
        // Rebuilds from scratch, so calling setup again replaces the old icons instead of adding
        // to them.
        mIndicatorViews.clear();

        for (int index = 0; index < size; index++) {
            final ImageView iv = new ImageView(getContext());
            iv.setScaleType(ScaleType.CENTER_INSIDE);
            mIndicatorViews.add(iv);
        }

        mNormalResId = normalResId;
        mSelectedResId = selectedResId;

        final Point normalSize = BitmapUtil.getImageSize(mNormalResId);
        final Point selectedSize = BitmapUtil.getImageSize(mSelectedResId);

        final int width = Math.max(normalSize.x, 0);
        // Side length is the larger of the two images' x sizes, never below 0. Example: normal 8
        // px, selected 12 px, padding 4 gives 12 + 4 * 2 = 20 px per icon.
        final int height = Math.max(selectedSize.x, width);

        final int desiredSize = height + padding * 2;

        // No image is set here; the icons stay blank until setIndicator is called.
        removeAllViews();
        int index = 0;
        for (final ImageView iv : mIndicatorViews) {
            addView(iv);

            // The index stored as the tag is what onClick sends back to the listener.
            iv.setTag(index);
            iv.setOnClickListener(this);

            ViewUtils.setSize(iv, desiredSize, desiredSize);
            index++;
        }

        // With a size of 0 no icons are added, but the margins are still applied.
        ViewUtils.setMargins(this, 0, topMargin, 0, bottomMargin);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mIndicatorViews = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onClick(View v) {
        Object tagObj = v.getTag();
        if (tagObj instanceof Integer) {

            if (null != mSelectListener) {
                mSelectListener.onIndexClick((int) tagObj);
            }
        }
    }

    /**
     * 显示当前项状态
     */
    public void setIndicator(int index) {
        int iterator = 0;
        for (final ImageView iv : mIndicatorViews) {
            // An index outside 0 to size - 1 matches no icon, so every icon shows the normal
            // image.
            if (iterator == index) {
                iv.setImageResource(mSelectedResId);
            } else {
                iv.setImageResource(mNormalResId);
            }
            iterator++;
        }
    }

    /**
     * 设置指示器点击监听
     */
    public void setSelectListener(IndicatorListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * 指示器选择监听
     */
    public interface IndicatorListener {
        /** 指示器点击监听 */
        void onIndexClick(int index);
    }
}
