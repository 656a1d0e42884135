/*
 * Implements a horizontal editing toolbar for the document preview. It is a scrollable row of tool
 * icons plus three slide-out panels (font sizes, font colors and table edits), whose items are
 * extra children of this FrameLayout. Plain tools toggle their selected state and forward taps to
 * one ActionListener. The font, color and table panels open and close through a 160 ms
 * ValueAnimator: the panel fades in, onOtherAnimationUpdate pushes the row icons aside and offset
 * spreads the items. mIsAnimating allows one animation at a time, and scrolling is locked while a
 * panel is open. onStateChangeListener syncs the icons to editor state.
 */
package com.tencent.wework.docshare.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.docshare.model.DocPreviewState;
import com.tencent.wework.docshare.views.DocPreviewWebView;

import java.util.LinkedHashMap;

import unnamed.DisplayUtil;
import unnamed.StringUtil;
import unnamed.ColorUtil;
import unnamed.ViewUtils;
import com.tencent.wework.wedoc.view.ColorStyleView;

public class DocPreviewToolBar extends FrameLayout implements DocPreviewWebView.OnDecorationStateListener {
    private LinearLayout mToolContainer;
    /**
     * Set true by any scroll of the tool row and cleared by each down or up touch that reaches
     * onTouchEvent, so isScrollHappen tells whether the row scrolled since then.
     */
    private boolean mIsScrollHappen = false;

    /**
     * Length in milliseconds of every panel open and close animation.
     */
    private final static int DURATION = 160;
    private final static String TAG = "DocPreviewToolBar";
    /* 字号数组 */
    private static int[] FONT_SIZES = new int[] { 12, 14, 16, 18, 24, 30, 36 }; // 需要给出的字号数组
    /* 表格编辑图标数组 */
    private static int[] TABLE_EDIT_ICONS = new int[] {R.drawable.ve_icon_table_edit_add_row_down,R.drawable.ve_icon_table_edit_add_row_up,R.drawable.ve_icon_table_edit_insert_right,R.drawable.ve_icon_table_edit_add_col_left};

    /**
     * Told from onStateChangeListener whether the caret is in the title; null skips the call.
     */
    private onFocusChangeListener onFocusChangeListener;

    public interface onFocusChangeListener {
        public void setIsFocusTitle(boolean isFocusTitle);
    }
    
    /* 颜色 -> 图标 */
    private static LinkedHashMap<Integer, Integer> COLORS = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, so swatches are created in this order and the first
        // entry, 0xFF33312E, is the fallback in onStateChangeListener. Keys are opaque ARGB ints,
        // the form Color.parseColor returns for a six-digit hex string.
        COLORS.put(0xFF33312E, R.drawable.ve_select_color_1874);
        COLORS.put(0xFFFE2B23, R.drawable.ve_select_color_fe423f);
        COLORS.put(0xFFFF9900, R.drawable.ve_select_color_ffa937);
        COLORS.put(0xFF328FFA, R.drawable.ve_select_color_33ba3a);
        COLORS.put(0xFF0D8024, R.drawable.ve_select_color_10aefa);
        COLORS.put(0xFFD0D0D0, R.drawable.ve_select_color_d0d1d2);
    }

    /* 编辑模式 */
    private ImageView keyboardIv;
    private ImageView commentTv;
    private ImageView paragraphSpotTv;
    private ImageView todoIv;
    private ImageView undoIv;
    private ImageView redoIv;
    private ImageView formatFontIv;
    private ImageView formatColorTv;
    private ImageView formatBoldIv;
    private ImageView inlineImageIv;
    private ImageView tableIv;

    /* 分割线 */
    private View funcDivider;

    /**
     * Hidden with keyboardIv while any panel is open and shown again when that panel finishes
     * closing.
     */
    private View firstDivider;
    private View secondDivider; // 中分割线

    /**
     * Holds the tool icons; its scroll offset is subtracted from icon positions to get coordinates
     * in this FrameLayout, where the panel items live.
     */
    private ObservableHorizontalScrollView mScrollView;

    /**
     * Views that onOtherAnimationUpdate fades and moves aside for an opening panel; funcDivider is
     * not here because it fades in with the panel instead.
     */
    private View[] mAllToolIcon;

    /* 字号面板 */
    private TextView[] mFontTvArray;
    /**
     * Visible x of the font icon's right edge, where collapsed size items are stacked and where
     * the opening animation starts them; refreshed on scroll and in onLayout.
     */
    private int mFontTvArrayStartX;

    /* 字色面板 */
    private ColorStyleView[] mFontColorViewArray;
    private int mFontColorArrayStartX;
    private ImageView[] mTableEditIvArray;
    /**
     * Start x of the table panel, read from tableIv only at the moment the panel opens.
     */
    private int mTableEditIvArrayStartX;

    /**
     * True from an animator's start callback until its end or cancel callback; every open, close
     * and panel-item tap returns early while it is set, so taps during the animation are dropped.
     */
    private boolean mIsAnimating = false;
    /**
     * Only the latest animator is kept; each open or close call replaces it.
     */
    private ValueAnimator mCurrentAnimator;
    private ActionListener actionListener;

    public DocPreviewToolBar(Context context) {
        this(context, null);
    }

    public DocPreviewToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the tool row first; the panel items created below are added after it, so
        // FrameLayout draws them above the row.
        LayoutInflater.from(getContext()).inflate(R.layout.doc_preview_tool_bar, this);
        setBackgroundResource(R.drawable.doc_table_edit_tool_bar_bg);

        mScrollView = (ObservableHorizontalScrollView) findViewById(R.id.tool_scrollview);
        mToolContainer = (LinearLayout) findViewById(R.id.vv);
        keyboardIv = findViewById(R.id.ve_iv_keyboard);
        commentTv = findViewById(R.id.ve_iv_comment);
        paragraphSpotTv = findViewById(R.id.ve_iv_paragraph_spot);
        inlineImageIv = findViewById(R.id.ve_iv_inline_image);
        todoIv = findViewById(R.id.ve_iv_todo);
        undoIv = findViewById(R.id.ve_iv_undo);
        redoIv = findViewById(R.id.ve_iv_redo);
        tableIv = findViewById(R.id.ve_iv_insert_table);
        formatFontIv = findViewById(R.id.ve_iv_format_font);
        formatColorTv = findViewById(R.id.ve_iv_format_color);
        formatBoldIv = findViewById(R.id.ve_iv_format_bold);
        funcDivider = findViewById(R.id.ve_function_divider);
        firstDivider = findViewById(R.id.ve_first_divider);
        secondDivider = findViewById(R.id.ve_second_divider);

        // Shared handler for tools without a panel; the listener runs after the toggle, so
        // v.isSelected() already holds the new state.
        OnClickListener toolBarSelectListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                changeSelectIcon(v);

                if (actionListener != null) {
                    actionListener.onClick(v);
                }
            }
        };

        keyboardIv.setOnClickListener(toolBarSelectListener);
        commentTv.setOnClickListener(toolBarSelectListener);
        paragraphSpotTv.setOnClickListener(toolBarSelectListener);
        inlineImageIv.setOnClickListener(toolBarSelectListener);
        todoIv.setOnClickListener(toolBarSelectListener);
        undoIv.setOnClickListener(toolBarSelectListener);
        redoIv.setOnClickListener(toolBarSelectListener);
        formatBoldIv.setOnClickListener(toolBarSelectListener);

        // The table icon only toggles here like the plain tools; its panel opens through
        // extendTablePane.
        tableIv.setOnClickListener(toolBarSelectListener);

        formatFontIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selected means the font panel is open, so a tap closes it; otherwise the tap
                // opens it.
                if (mIsAnimating) return;
                if (formatFontIv.isSelected()) packUpFontPanel();
                else extendFontPanel();
            }
        });

        formatColorTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same open-or-close toggle for the color panel.
                if (mIsAnimating) return;
                if (formatColorTv.isSelected()) packUpColorPanel();
                else extendColorPanel();
            }
        });

        // 创建字号View列表
        mFontTvArray = new TextView[FONT_SIZES.length];
        for (int i = 0; i < FONT_SIZES.length; i++) {
            // Each size item closes the open font panel, becomes the only selected size and is
            // forwarded; its tag holds the int size read by onStateChangeListener.
            mFontTvArray[i] = createFontTv(FONT_SIZES[i], new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mIsAnimating) return;

                    if (formatFontIv.isSelected()) packUpFontPanel();

                    for (TextView textView : mFontTvArray) {
                        textView.setSelected(false);
                    }
                    view.setSelected(true);
                    if (actionListener != null) {
                        actionListener.onClick(view);
                    }
                }
            });
        }
        // 创建字体颜色view列表
        Object[] colorKeys = COLORS.keySet().toArray();
        // One swatch per map entry, in map order.
        mFontColorViewArray = new ColorStyleView[colorKeys.length];
        for (int i = 0; i < colorKeys.length; i++) {
            mFontColorViewArray[i] = createColorStyleView((int) colorKeys[i], new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mIsAnimating) return;

                    // With the panel open the tap closes it and the color icon switches to the
                    // drawable mapped to the swatch's tag; tags come from COLORS keys, so the
                    // lookup finds an entry.
                    if (formatColorTv.isSelected()) {
                        packUpColorPanel();
                        int key = (Integer) view.getTag();
                        formatColorTv.setImageResource(COLORS.get(key));
                    }
                    for (ColorStyleView colorTextView : mFontColorViewArray) {
                        colorTextView.setSelected(false);
                    }
                    view.setSelected(true);

                    if (actionListener != null) {
                        actionListener.onClick(view);
                    }
                }
            });
        }

        // 创建表格编辑面板
        mTableEditIvArray = new ImageView[TABLE_EDIT_ICONS.length];
        for (int i = 0; i < TABLE_EDIT_ICONS.length; i++) {
            // A table edit tap only marks the item selected and forwards it; unlike the size and
            // color items it does not close its panel.
            mTableEditIvArray[i] = createTableEditView(TABLE_EDIT_ICONS[i], new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsAnimating) {
                        return;
                    }
                    view.setSelected(true);

                    if (actionListener != null) {
                        actionListener.onClick(view);
                    }
                }
            });
        }

        // Array order does not affect movement; onOtherAnimationUpdate picks each view's direction
        // from its current position.
        mAllToolIcon = new View[] { /* 字体 颜色 加粗 */formatFontIv, formatColorTv, formatBoldIv,
                undoIv, redoIv, commentTv, paragraphSpotTv,
                /* 插入 */inlineImageIv, todoIv, keyboardIv, tableIv,
                /* 分割线 */firstDivider, secondDivider };

        mScrollView.addOnScrollChangedListener(new ObservableHorizontalScrollView.OnScrollChangedListener() {

            @Override
            public void onScrollChanged(ObservableHorizontalScrollView who, int l, int t, int oldl, int oldt) {
                // Panel items sit outside the scroll view, so their start x is the icon's right
                // edge minus the scroll, e.g. right edge 120 with scrollX 30 gives 90.
                mFontColorArrayStartX = formatColorTv.getRight() - who.getScrollX();
                mFontTvArrayStartX = formatFontIv.getRight() - who.getScrollX();

                mIsScrollHappen = true;
            }
        });
    }

    private void changeSelectIcon(View v) {
        v.setSelected(!v.isSelected());

        if (v instanceof ImageView) {
            switch (v.getId()) {
                case R.id.ve_iv_todo:
                    setTodo(v.isSelected());
                    break;
                case R.id.ve_iv_format_bold:
                    setBold(v.isSelected());
                    break;
                default:
                    break;
            }
        }

    }

    private void setParagraphSpot(boolean isSelected) {
        if (isSelected) {
            paragraphSpotTv.setImageResource(R.drawable.ve_tool_paragraph_spot_selected);
        } else {
            paragraphSpotTv.setImageResource(R.drawable.ve_tool_paragraph_spot);
        }
    }

    private void setBold(boolean isSelected) {
        if (isSelected) {
            formatBoldIv.setImageResource(R.drawable.doc_preview_btn_bold_selected);
        } else {
            formatBoldIv.setImageResource(R.drawable.doc_preview_btn_bold_normal);
        }
    }

    private void setTodo(boolean isSelected) {
        if (isSelected) {
            todoIv.setImageResource(R.drawable.doc_preview_btn_todo_selected);
        } else {
            todoIv.setImageResource(R.drawable.doc_preview_btn_todo_normal);
        }
    }

    /**
     * A disabled tool stays visible at alpha 128 of 255, about half opacity, and stops taking
     * taps.
     */
    private void setCanComment(boolean isCanComment) {
        commentTv.setClickable(isCanComment);
        commentTv.setEnabled(isCanComment);
        commentTv.setImageAlpha(isCanComment ? 255 : 128);
    }

    private void setRedo(boolean isCanRedo) {
        redoIv.setClickable(isCanRedo);
        redoIv.setEnabled(isCanRedo);
        redoIv.setImageAlpha(isCanRedo ? 255 : 128);
    }

    private void setUndo(boolean isCanUndo) {
        undoIv.setClickable(isCanUndo);
        undoIv.setEnabled(isCanUndo);
        undoIv.setImageAlpha(isCanUndo ? 255 : 128);
    }

    private void setInsertTable(boolean isCanInsert) {
        tableIv.setClickable(isCanInsert);
        tableIv.setEnabled(isCanInsert);
        tableIv.setImageAlpha(isCanInsert ? 255 : 128);
    }

    // 创建字体颜色视图
    private ColorStyleView createColorStyleView(int key, View.OnClickListener mOnClickListener) {
        // Swatches start gone, 20 dp square and vertically centered; the tag keeps the color int
        // so taps and state sync can compare it with COLORS keys.
        ColorStyleView colorStyleView = new ColorStyleView(getContext());
        colorStyleView.setColor(key);
        colorStyleView.setTag(key);
        colorStyleView.setOnClickListener(mOnClickListener);
        colorStyleView.setVisibility(View.GONE);
        int size = DisplayUtil.dp2px(getContext(), 20);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        this.addView(colorStyleView, layoutParams);
        return colorStyleView;
    }

    // 创建字号TextView
    private TextView createFontTv(int size, OnClickListener mOnClickListener) {
        // The label shows the size number but is always drawn at 15 sp; the tag keeps the int size
        // compared with state.getSize().
        TextView textView = new ConfigurableTextView(getContext());
        textView.setTextSize(15);
        textView.setTextColor(ColorUtil.getColorStateList(getContext(), R.color.doc_table_edit_tool_text_color_selector));
        textView.setText(String.valueOf(size));
        textView.setTag(size);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.VISIBLE);
        int paddingSize = DisplayUtil.dp2px(getContext(), 6);
        textView.setPadding(paddingSize, 0, paddingSize, 0);
        textView.setOnClickListener(mOnClickListener);
        // Starts gone; the font panel's open animation makes it visible.
        textView.setVisibility(View.GONE);
        // Each size item is as wide as its text plus padding.
        this.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private ImageView createTableEditView(int resourceId, OnClickListener mOnClickListener) {
        // Table items start gone, take the widget_tool_postion_width dimension as width and fill
        // the height; the tag keeps the icon resource id.
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resourceId);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setTag(resourceId);
        imageView.setOnClickListener(mOnClickListener);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.widget_tool_postion_width), LayoutParams.MATCH_PARENT);
        this.addView(imageView, layoutParams);
        return imageView;
    }

    /**
     * The start callback shows the items transparent, shows funcDivider at alpha 0, locks
     * scrolling and hides the keyboard icon and first divider; each frame then hands the 0 to 1
     * value to onTableEditAnimationUpdate.
     */
    private void extendTableEditPanel() {
        if (mIsAnimating) return;
        mTableEditIvArrayStartX = tableIv.getRight() - mScrollView.getScrollX();

        mCurrentAnimator = ValueAnimator.ofFloat(0, 1);
        mCurrentAnimator.setDuration(DURATION);
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;

                for (ImageView imageView : mTableEditIvArray) {
                    imageView.setVisibility(VISIBLE);
                    imageView.setAlpha(0f);
                }

                funcDivider.setVisibility(VISIBLE);
                funcDivider.setAlpha(0f);

                // Scrolling stays locked until the matching close ends, since item positions were
                // derived from the scroll offset at open time.
                mScrollView.setDisableScroll(true);

                keyboardIv.setVisibility(GONE);
                firstDivider.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();

                onTableEditAnimationUpdate(value);
            }
        });

        mCurrentAnimator.start();
    }

    // 扩展字色
    private void extendColorPanel() {
        // Same sequence as the table panel, but the start x is mFontColorArrayStartX as kept by
        // onLayout and scroll events.
        if (mIsAnimating) {
            return;
        }
        mCurrentAnimator = ValueAnimator.ofFloat(0, 1);
        mCurrentAnimator.setDuration(DURATION);

        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;

                for (ColorStyleView colorStyleView : mFontColorViewArray) {
                    colorStyleView.setVisibility(VISIBLE);
                    colorStyleView.setAlpha(0f);
                }
                funcDivider.setVisibility(VISIBLE);
                funcDivider.setAlpha(0f);

                mScrollView.setDisableScroll(true);

                keyboardIv.setVisibility(GONE);
                firstDivider.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                onColorAnimationUpdate(value);
            }
        });

        // Marked selected before start, so a second tap on the color icon and onLayout both treat
        // the panel as open.
        formatColorTv.setSelected(true);
        mCurrentAnimator.start();
    }

    // 扩展字号
    private void extendFontPanel() {
        // Font version of extendColorPanel; the selected formatFontIv is what makes onLayout keep
        // the panel open across relayouts.
        if (mIsAnimating) {
            return;
        }
        mCurrentAnimator = ValueAnimator.ofFloat(0, 1);
        mCurrentAnimator.setDuration(DURATION);

        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;

                for (TextView textView : mFontTvArray) {
                    textView.setVisibility(VISIBLE);
                    textView.setAlpha(0f);
                }
                funcDivider.setVisibility(VISIBLE);
                funcDivider.setAlpha(0f);

                mScrollView.setDisableScroll(true);

                keyboardIv.setVisibility(GONE);
                firstDivider.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                onFontAnimationUpdate(value);
            }
        });

        formatFontIv.setSelected(true);
        mCurrentAnimator.start();
    }

    // 编辑模式入口为字色时的动画
    private void onColorAnimationUpdate(float value) {
        // Frames that arrive after the end or cancel callback cleared mIsAnimating are ignored.
        if (!mIsAnimating) {
            return;
        }

        for (ColorStyleView colorStyleView : mFontColorViewArray) {
            colorStyleView.setAlpha(value);
        }

        funcDivider.setAlpha(value); // 开始的时候分割线淡入

        // Value 0 stacks the swatches at the color icon's right edge and 1 spreads them, so
        // opening runs 0 to 1 and closing 1 to 0 through this same method.
        offset(mFontColorViewArray, mFontColorArrayStartX, value);
        // The color icon stays opaque and slides to the left edge; paragraphSpotTv is the
        // reference for the icons pushed right.
        onOtherAnimationUpdate(value, mFontColorArrayStartX, formatColorTv, paragraphSpotTv);
    }

    // 编辑模式入口为字号时的动画
    private void onFontAnimationUpdate(float value) {
        if (!mIsAnimating) {
            return;
        }
        funcDivider.setAlpha(value); // 开始的时候分割线淡入

        for (TextView textView : mFontTvArray) {
            textView.setAlpha(value);
        }
        funcDivider.setAlpha(value); // 开始的时候分割线淡入

        offset(mFontTvArray, mFontTvArrayStartX, value);
        // formatFontIv stays opaque and slides left; formatBoldIv is the reference for the icons
        // pushed right.
        onOtherAnimationUpdate(value, mFontTvArrayStartX, formatFontIv, formatBoldIv);
    }

    private void onTableEditAnimationUpdate(float value) {

        if (!mIsAnimating) {
            return;
        }
        funcDivider.setAlpha(value); // 开始的时候分割线淡入

        for (ImageView imageView : mTableEditIvArray) {
            imageView.setAlpha(value);
        }
        funcDivider.setAlpha(value); // 开始的时候分割线淡入

        offset(mTableEditIvArray, mTableEditIvArrayStartX, value);
        // tableIv serves as both references: the left group moves by tableIv's offset and the
        // right group follows tableIv's origin.
        onOtherAnimationUpdate(value,mTableEditIvArrayStartX, tableIv, tableIv);
    }

    // 其他的控件的移动动画
    private void onOtherAnimationUpdate(float value, int itemsStartX, View secondLeftView, View firstRightView) {
        // Icons left of the panel start move as one block so secondLeftView's left goes from
        // itemsStartX minus its width down to 0: with itemsStartX 100 and width 40, S is 60, and
        // destX is 60 at value 0, 30 at 0.5 and 0 at 1.
        final int secondLeftViewWidth = secondLeftView.getWidth();
        int S = itemsStartX - secondLeftViewWidth;
        int destX = (int) (S - S * value);
        int scrollX = mScrollView.getScrollX() - mScrollView.getScrollX(); // 去除scrollX的影响
        int secondLeftViewOriginX = secondLeftView.getLeft() - mScrollView.getScrollX();
        int firstRightViewOriginX = firstRightView.getLeft() - mScrollView.getScrollX();

        // Icons at or right of the panel start move as one block so firstRightView's left goes
        // from itemsStartX to this view's width: with itemsStartX 100 and width 400 the target is
        // 100 at 0, 250 at 0.5 and 400 at 1, off the right edge.
        final int EXCHANGE_FLAG_S = itemsStartX;
        final int EXCHANGE_FLAG_E = getWidth();
        final int EXCHANGE_FLAG_D = EXCHANGE_FLAG_E - EXCHANGE_FLAG_S;
        int EXCHANGE_FLAG_X = (int) (EXCHANGE_FLAG_S + EXCHANGE_FLAG_D * value);

        for (View v : mAllToolIcon) { // 移动所有按钮
            // Every icon except the sliding anchor fades out as the panel fades in.
            if (v != secondLeftView) v.setAlpha(1.0f - value);
            
            // The side is chosen per frame from the icon's visible left compared with itemsStartX
            // less one pixel.
            if (v.getLeft() - mScrollView.getScrollX() < EXCHANGE_FLAG_S - 1) {
                ViewUtils.offsetHorizontally(v, destX - (secondLeftViewOriginX - scrollX));
            } else {
                ViewUtils.offsetHorizontally(v, EXCHANGE_FLAG_X - (firstRightViewOriginX - scrollX));
            }
        }
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    // 根据动画产生的影响对所有子项进行移动
    private void offset(View[] views, int itemStartX, float value) {
        // 一些固定的起始点和距离
        final int E = getWidth();
        // Items spread over the width right of funcDivider: the free space D minus their total
        // width is split into count + 1 equal gaps, one before each item and one after the last.
        final int S = funcDivider.getRight();
        final int D = E - S;

        // 子项个数和子项的总宽度
        final int count = views.length;
        int totalWidth = 0;
        for (int i = 0; i < count; i ++) {   
            totalWidth += views[i].getWidth();
        }

        // 子项间的间隔（动画开始的间距和结束时的间距是一样的）
        final int gap = (int) ((D - totalWidth) * 1.0f / (views.length + 1));

        // 此间距是算上最后一项和最前面的分割线的距离
        int gapStartX = S;

        // Example with width 400, funcDivider right edge 60 and seven 30-pixel items: D is 340,
        // total 210, gap (340 - 210) / 8 = 16, so targets are 76 and 122 for the first two; at
        // value 0.5 with itemStartX 40 the first item sits at 40 + (76 - 40) * 0.5 = 58.
        for (int i = 0; i < count; i ++) {
            View view = views[i];

            int gapEndX = gapStartX + gap;
            // dx is taken against the view's current left, so each frame puts the item at an
            // absolute interpolated position instead of adding to earlier offsets.
            int dx = (int) (itemStartX + (gapEndX - itemStartX) * value) - view.getLeft();
            ViewUtils.offsetHorizontally(view, dx);
            gapStartX = gapEndX + view.getWidth();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout re-places every child here, including the panel items, so their collapsed
        // and expanded positions are rebuilt after it.
        super.onLayout(changed, left, top, right, bottom);

        // A zero-width pass gives offset no width to spread items over, so it is skipped.
        if (right - left == 0) return;

        // funcDivider starts at the font icon's width, just right of where the sliding anchor icon
        // ends up.
        int x = formatFontIv.getWidth();
        funcDivider.layout(x, funcDivider.getTop(), x + funcDivider.getWidth(), funcDivider.getBottom());
        // All size items and swatches are stacked at their icon's visible right edge, the
        // collapsed start of the open animation; table items are not repositioned here.
        mFontTvArrayStartX = formatFontIv.getRight() - mScrollView.getScrollX();
        for (int i = 0; i < mFontTvArray.length; i++) {
            mFontTvArray[i].layout(mFontTvArrayStartX, mFontTvArray[i].getTop(), mFontTvArrayStartX + mFontTvArray[i].getWidth(), mFontTvArray[i].getBottom());
        }
        mFontColorArrayStartX = formatColorTv.getRight() - mScrollView.getScrollX();
        for (int i = 0; i < mFontColorViewArray.length; i++) {
            mFontColorViewArray[i].layout(mFontColorArrayStartX, mFontColorViewArray[i].getTop(), mFontColorArrayStartX +
                    mFontColorViewArray[i].getWidth(), mFontColorViewArray[i].getBottom());
        }

        // While an animation runs, its frames own the positions.
        if (mIsAnimating) return;
        if (formatFontIv.isSelected()) {
            // A positive left means the font icon has not yet reached the left edge, so the panel
            // is animated open; otherwise it was already open and its final spread is reapplied at
            // once.
            if (formatFontIv.getLeft() > 0) extendFontPanel();
            else {
                offset(mFontTvArray, mFontTvArrayStartX, 1.0F);
                mScrollView.setDisableScroll(true);
            }
        } else {
            // Size items still visible after the icon was deselected are closed by animation.
            if (mFontTvArray[0].getVisibility() == VISIBLE) packUpFontPanel();
        }
        if (formatColorTv.isSelected()) {
            if (formatColorTv.getLeft() > 0) extendColorPanel();
            else {
                offset(mFontColorViewArray, mFontColorArrayStartX, 1.0F);
                mScrollView.setDisableScroll(true);
            }
        } else {
            if (mFontColorViewArray[0].getVisibility() == VISIBLE) packUpColorPanel();
        }
    }

    // 回收右边更多扩展控件
    private void packUpColorPanel() {
        // Runs the color update from 1 to 0, so swatches shrink back to the icon and row icons
        // return. Only at the end are the swatches and funcDivider hidden and scrolling, the
        // keyboard icon and first divider restored.
        if (mIsAnimating) {
            return;
        }
        mCurrentAnimator = ValueAnimator.ofFloat(1, 0);
        mCurrentAnimator.setDuration(DURATION);
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so any later frame is ignored by onColorAnimationUpdate.
                mIsAnimating = false;
                for (ColorStyleView colorStyleView : mFontColorViewArray) {
                    colorStyleView.setVisibility(GONE);
                }
                funcDivider.setVisibility(GONE);

                mScrollView.setDisableScroll(false);

                keyboardIv.setVisibility(VISIBLE);
                firstDivider.setVisibility(VISIBLE);
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                onColorAnimationUpdate(value);
            }
        });

        // Deselected before start, so the panel counts as closed from this call on.
        formatColorTv.setSelected(false);
        mCurrentAnimator.start();
    }

    // 回收右边更多扩展控件
    private void packUpFontPanel() {
        // Font counterpart of packUpColorPanel.
        if (mIsAnimating) {
            return;
        }
        mCurrentAnimator = ValueAnimator.ofFloat(1, 0);
        mCurrentAnimator.setDuration(DURATION);
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                for (TextView textView : mFontTvArray) {
                    textView.setVisibility(GONE);
                }
                funcDivider.setVisibility(GONE);

                mScrollView.setDisableScroll(false);

                keyboardIv.setVisibility(VISIBLE);
                firstDivider.setVisibility(VISIBLE);
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                onFontAnimationUpdate(value);
            }
        });

        formatFontIv.setSelected(false);
        mCurrentAnimator.start();
    }

    /**
     * Closes the font panel if it is open, otherwise the color panel if that is open; with neither
     * open it does nothing.
     */
    public void packUpFontAndColorPane() {
        if (formatFontIv.isSelected()) packUpFontPanel();
        else if (formatColorTv.isSelected()) packUpColorPanel();
    }

    /**
     * Opens the table panel; like the other open methods it does nothing while an animation runs.
     */
    public void extendTablePane() {
        extendTableEditPanel();
    }

    /**
     * Table counterpart of packUpColorPanel; no icon selection is cleared, since opening the table
     * panel sets none.
     */
    private void packUpTableEditPanel() {
        if (mIsAnimating) return;

        mCurrentAnimator = ValueAnimator.ofFloat(1, 0);
        mCurrentAnimator.setDuration(DURATION);
        mCurrentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                for (ImageView imageView : mTableEditIvArray) {
                    imageView.setVisibility(GONE);
                }
                funcDivider.setVisibility(GONE);

                mScrollView.setDisableScroll(false);

                keyboardIv.setVisibility(VISIBLE);
                firstDivider.setVisibility(VISIBLE);
            }
        });

        mCurrentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                onTableEditAnimationUpdate(value);
            }
        });

        mCurrentAnimator.start();
    }

    // 收起表格面板
    public void packUpTablePane() {
        packUpTableEditPanel();
    }

    /**
     * Receives taps of plain tools, size items, swatches and table items; while it is null they
     * are not forwarded.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {

        void onClick(View v);
    }

    @Override
    public void onStateChangeListener(DocPreviewState state) {

        if (onFocusChangeListener != null) {
            onFocusChangeListener.setIsFocusTitle(state.isTitle());
        }

        setBold(state.isBold());
        setTodo(state.isToDo());
        setRedo(state.isCanReDo());
        setUndo(state.isCanUnDo());
        setCanComment(state.isCanComment());

        for (TextView textView : mFontTvArray) {
            int tag = (int) textView.getTag();
            if (tag == state.getSize()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }

        // With an empty color string the first key is used and its swatch is selected. A parsed
        // color that is not a key, such as #123456, shows the first color's icon but selects no
        // swatch; #FE2B23 parses to 0xFFFE2B23, a key, so its swatch is selected. Color.parseColor
        // throws IllegalArgumentException on strings it cannot read.
        int color = (int) COLORS.keySet().toArray()[0];
        boolean isCommonUsedColor = true;
        if (!StringUtil.isEmpty(state.getColor())) {
            color = Color.parseColor(state.getColor());
        }
        if (COLORS.get(color) == null) {
            color = (int) COLORS.keySet().toArray()[0];
            isCommonUsedColor = false;
        }
        formatColorTv.setImageResource(COLORS.get(color));

        for (ColorStyleView colorTextView : mFontColorViewArray) {
            int tag = (int) colorTextView.getTag();
            if (tag == color && isCommonUsedColor) {
                colorTextView.setSelected(true);
            } else {
                colorTextView.setSelected(false);
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer-index bits, so the multi-touch forms of an action compare as
        // the plain action.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            mIsScrollHappen = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Lets a caller check after a gesture whether the row scrolled during it, for example to tell
     * a scroll from a tap.
     */
    public boolean isScrollHappen() {
        return mIsScrollHappen;
    }

    public void setOnFocusChangeListener(onFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }
}
