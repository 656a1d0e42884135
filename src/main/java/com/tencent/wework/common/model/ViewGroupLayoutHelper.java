/*
 * Carries the extra measuring and drawing behaviour of a custom ViewGroup: size limits for measure
 * specs, top, bottom and right divider lines, and a clip shape with an optional border. The shape
 * is a rectangle, a rounded rectangle or a rounded box with a side arrow. It also adds a highlight
 * fill and a callback once all visible children have laid out. The public hooks follow a view's
 * lifecycle: onSizeChanged rebuilds the clip path and stores the size, beforeDraw clips,
 * beforeOnDraw fills the highlight and sets the border colour, and afterOnDraw draws dividers and
 * border. The clip type from setClipType2 drives the path, arrow padding, border paint and
 * highlight border colour.
 */
package com.tencent.wework.common.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnLayoutChangeListener;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class ViewGroupLayoutHelper {
    private int heightLimit;
    private int mWidthLimit;
    /**
     * Each divider paint copies this colour when it is created, so the colour must be final before
     * the paints are made.
     */
    private int mDividerColor = 0xffe5e5e5;
    private int topDividerHeight;
    private int bottomDividerHeight;
    private int rightDividerWidth;

    private int bottomDividerPadding;
    private Paint topDividerPaint;
    private int topDividerPadding = 0;
    private Paint bottomDividerPaint;
    private int dividerPadding = 0;
    private Paint rightDividerPaint;

    private boolean topEdgeHidden;
    /**
     * Weak, so the helper does not keep the listener alive; once it is collected the completion
     * callback is skipped.
     */
    private WeakReference<OnChildrenLayoutListener> layoutListener;
    /**
     * Children still waiting for their first non-zero layout, shared across the recursive calls so
     * nested groups count toward the same completion.
     */
    private Set<View> pendingViews;

    private int roundCornerRadius;
    private int roundCornerBorder = 1;

    private RectF clipRect;
    private Path clipPath;
    private Matrix clipMatrix;
    private Paint borderPaint;
    private PointF clipSize = new PointF();

    private Integer highlightColor;
    /**
     * 0 means no clipping, 1 a plain rectangle, 4 and 5 a rounded rectangle, and 2, 3, 6 and 7 the
     * arrow box, with 2 and 6 mirrored so the arrow sits on the left.
     */
    private int clipType = 0;
    /**
     * Static, so the arrow size loaded whenever an instance first sets up its clip resources is
     * shared by all instances.
     */
    private static int arrowWidth;
    private static int arrowHeight;

    public interface OnChildrenLayoutListener {
        public void onChildrenLayoutFinished();
    }

    public interface OnSelfLayoutListener extends OnChildrenLayoutListener {
        public void onSelfLayoutFinished();
    }

    public interface ClipController extends HighlightListener {
        public int getClipType();

        public void setClipType(int type, boolean forceRequest);

        public void setIgnoreSystemStatusBar();

        public void setWidthLimit(int widthLimit);
    }

    public interface LayoutCallbackHolder {
        public void setLayoutCallback(OnChildrenLayoutListener listener);
    }

    public interface HighlightListener {
        public void setHighlightColor(Integer color);
    }

    public ViewGroupLayoutHelper(Context context, AttributeSet attrs) {
        // Without attributes or a context every field keeps its default and no divider paint is
        // made.
        if (null == attrs || null == context) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.layoutHelperAttrs);
        final int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            final int attr = typedArray.getIndex(i);
            // Each index into StyleableAttrs.layoutHelperAttrs sets one field: 8 or 0 the width
            // limit, 5 the height limit, 7 and 2 the top and bottom divider heights, 1 the bottom
            // divider padding, 4 the divider colour and 3 the clip type.
            if (attr == 8 || attr == 0) {
                mWidthLimit = typedArray.getDimensionPixelSize(attr, mWidthLimit);
            } else if (attr == 5) {
                heightLimit = typedArray.getDimensionPixelSize(attr, heightLimit);
            } else if (attr == 7) {
                topDividerHeight = typedArray.getDimensionPixelSize(attr, topDividerHeight);
            } else if (attr == 2) {
                bottomDividerHeight = typedArray.getDimensionPixelSize(attr, bottomDividerHeight);
            } else if (attr == 1) {
                bottomDividerPadding = typedArray.getDimensionPixelSize(attr, bottomDividerPadding);
            } else if (attr == 4) {
                mDividerColor = typedArray.getColor(attr, mDividerColor);
            } else if (attr == 3) {
                setClipType2(typedArray.getInt(attr, clipType));
            }
        }
        if (null != typedArray) {
            typedArray.recycle();
        }

        // Paints are made after the loop so they use the final colour even when the colour
        // attribute came after a height.
        setDividerHeights(topDividerHeight, bottomDividerHeight);
    }

    private void initClipResources() {
        if (clipRect == null) {
            clipRect = new RectF(0, 0, 0, 0);
        }

        // clipPath serves as the set-up marker: later calls only ensure clipRect and keep any
        // radius set since.
        if (clipPath != null) {
            return;
        }

        // These overwrite roundCornerRadius, so a radius set before the first non-zero clip type
        // is lost.
        arrowWidth = ResourceUtil.getDimensionPixelSize(2131166377);
        arrowHeight = ResourceUtil.getDimensionPixelSize(2131166381);
        roundCornerRadius = ResourceUtil.getDimensionPixelSize(2131166378);

        borderPaint = new Paint();
        borderPaint.setColor(ResourceUtil.getColor(2131100110));
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);
        clipPath = new Path();
    }

    public static boolean hasVisibleSize(final int height, final int width, final int scrollX,
                                         final int scrollY) {
        // True only for an unscrolled view with a positive combined size: height 0, width 10 and
        // scroll (0, 0) give true, and any non-zero scroll gives false.
        return (0 == scrollX) && (0 == scrollY) && (height + width > 0);
    }

    public void watchChildrenLayout(ViewGroup group, OnChildrenLayoutListener listener) {
        // Only the first listener is kept; a later call with another listener still reports to the
        // first one.
        if (layoutListener == null) {
            layoutListener = new WeakReference<OnChildrenLayoutListener>(listener);
        }

        // Lets the group's onDraw run so the top and bottom dividers get drawn.
        if (bottomDividerHeight > 0 || topDividerHeight > 0) {
            group.setWillNotDraw(false);
        }

        final int childCount = group.getChildCount();
        if (pendingViews == null) {
            pendingViews = new HashSet<View>(childCount);
        }

        boolean removedIgnored = false;
        for (int i = 0; i < childCount; ++i) {
            final View child = group.getChildAt(i);
            // Children ViewUtils.isVisible rejects and children already pending are skipped, so
            // repeated calls add no second layout listener to the same child.
            if (!ViewUtils.isVisible(child) || pendingViews.contains(child)) {
                continue;
            }

            pendingViews.add(child);
            if (child instanceof ViewGroup) {
                // Grandchildren join the same pending set, so completion waits for the whole
                // visible subtree.
                watchChildrenLayout((ViewGroup) child, layoutListener.get());
            }
            // Children ignored for layout count as done at once. If one was the last pending view,
            // the callback fires synchronously after the loop.
            if (ViewUtils.isIgnoredForLayout(child)) {
                pendingViews.remove(child);
                removedIgnored = true;
            } else {
                // 子View第一次得到非零尺寸时视为布局完成
                child.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top,
                                               int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                               int oldBottom) {
                        if (Math.abs(bottom - top) > 0 || Math.abs(right - left) > 0) {
                            // Removing itself makes each child count once; later layouts of that
                            // child do not fire again.
                            v.removeOnLayoutChangeListener(this);
                            pendingViews.remove(v);
                            // Fires on the layout that empties the set: with three pending
                            // children, only on the first sized layout of the last of them.
                            if (ResourceUtil.isEmpty(pendingViews)) {
                                if (null != layoutListener.get()) {
                                    layoutListener.get()
                                            .onChildrenLayoutFinished();
                                }
                            }
                        }
                    }
                });
            }
        }
        // Ignored children get no layout listener, so when removing them empties the set nothing
        // else would fire the callback.
        if (removedIgnored && ResourceUtil.isEmpty(pendingViews)) {
            if (null != layoutListener.get()) {
                layoutListener.get().onChildrenLayoutFinished();
            }
        }

    }

    public void hideTopEdge() {
        topEdgeHidden = true;
    }

    public void applyClipPadding(final View self) {
        // Does nothing until some instance has loaded a positive arrowWidth. Types 2 and 6 set the
        // left padding to the arrow width and 3 and 7 the right padding, replacing the earlier
        // value; other types leave padding untouched.
        if (null == self || arrowWidth < 1) {
            return;
        }

        switch (clipType) {
            case 2: {
                ViewUtils.setPadding(self, arrowWidth, self.getPaddingTop(),
                        self.getPaddingRight(), self.getPaddingBottom());
            }
            break;

            case 6: {
                ViewUtils.setPadding(self, arrowWidth, self.getPaddingTop(),
                        self.getPaddingRight(), self.getPaddingBottom());
            }
            break;
            case 3: {
                ViewUtils.setPadding(self, self.getPaddingLeft(), self.getPaddingTop(),
                        arrowWidth, self.getPaddingBottom());
            }
            break;
            case 7: {
                ViewUtils.setPadding(self, self.getPaddingLeft(), self.getPaddingTop(),
                        arrowWidth, self.getPaddingBottom());
            }
            break;
        }
    }

    public void drawBottomDivider(Canvas canvas, int cw, int ch) {
        if (null == bottomDividerPaint || bottomDividerHeight <= 0) {
            return;
        }

        // Centred half a stroke above the bottom so the whole stroke lies inside: height 2 and ch
        // 100 give y 99, covering 98 to 100. The line runs from the padding to cw.
        canvas.drawLine(bottomDividerPadding, ch - bottomDividerHeight / 2.0f,
                cw, ch - bottomDividerHeight / 2.0f, bottomDividerPaint);
    }

    public void updateClipPath(int cw, int ch) {
        // Does nothing until a non-zero clip type created clipPath; type 0 and unlisted types keep
        // the previous path.
        if (null == clipPath) {
            return;
        }

        switch (clipType) {
            case 1:
                if (null != clipRect) {
                    clipRect.set(0, 0, cw, ch);
                    clipPath.reset();
                    clipPath.addRect(clipRect, Direction.CW);
                }
                break;
            case 4:
            case 5:
                if (null != clipRect) {
                    clipRect.set(0, 0, cw, ch);
                    clipPath.reset();
                    clipPath.addRoundRect(clipRect, roundCornerRadius,
                            roundCornerRadius, Direction.CW);
                }
                break;
            case 2:
            case 3:
            case 6:
            case 7:
                clipSize.x = cw;
                clipSize.y = ch;

                // The box body ends arrowWidth short of cw, and the arrow fills that strip on the
                // right.
                final float right = cw - arrowWidth;
                final float arcSize = roundCornerRadius * 2;
                final float arrowRadius = ResourceUtil.dip2px(3);
                // shift holds (1 - sin 45°) and sin 45° times the arrow radius: with a radius of 6
                // px they are about 1.76 and 4.24, placing the 45° arcs where the arrow edges meet
                // the box side.
                final Pair<Float, Float> shift = new Pair<Float, Float>(
                        (1 - (float) Math.sin((float) Math.PI / 4)) * arrowRadius,
                        (float) Math.sin((float) Math.PI / 4) * arrowRadius);
                final float dropSize = arrowWidth - shift.first;
                final float tailSize = ResourceUtil.dip2px(8.5f);
                final float tailRadius = tailSize / 2;
                clipPath.reset();
                // Traced clockwise from the top-left: top edge, top-right corner, down the right
                // side to the arrow, out to the tip and back, down to the bottom-right corner,
                // along the bottom, then up the left side.
                clipPath.moveTo(roundCornerRadius, 0);
                clipPath.lineTo(right - roundCornerRadius, 0);
                clipPath.arcTo(new RectF(right - arcSize, 0, right, arcSize),
                        270, 90);
                clipPath.lineTo(right, arrowHeight - shift.second);
                // arrow start
                clipPath.arcTo(new RectF(right, arrowHeight - shift.second
                        - arrowRadius, right + arrowRadius * 2, arrowHeight
                        - shift.second + arrowRadius), 180, -45);
                // x is right + shift.first + (arrowWidth - shift.first), which is right +
                // arrowWidth = cw, so the tip touches the view's right edge; y is the middle of
                // the tail span.
                PointF pointF = new PointF(right + shift.first + dropSize, arrowHeight
                        + tailRadius);
                // The tip is rounded by an arc from 315° through 0° to 45° in an 8 px box ending
                // at the tip point, in raw pixels not scaled by density.
                clipPath.lineTo(pointF.x - 4, pointF.y - 4);
                clipPath.arcTo(new RectF(pointF.x - 8, pointF.y - 4, pointF.x,
                        pointF.y + 4), 315, 90);

                // Back to the box side at the bottom of the tail, tailSize below arrowHeight, then
                // a 45° arc joins the side.
                clipPath.lineTo(right + shift.first, arrowHeight + tailSize);
                clipPath.arcTo(new RectF(right + shift.first + shift.second - arrowRadius,
                        arrowHeight + tailSize + shift.second - arrowRadius,
                        right + shift.first + shift.second + arrowRadius, arrowHeight
                        + tailSize + shift.second + arrowRadius),
                        225, -45);
                clipPath.lineTo(right, ch - roundCornerRadius);
                // arrow end

                clipPath.arcTo(new RectF(right - arcSize, ch - arcSize, right,
                        ch), 0, 90);
                clipPath.lineTo(roundCornerRadius, ch);
                clipPath.arcTo(new RectF(0, ch - arcSize, arcSize, ch), 90, 90);
                clipPath.lineTo(0, roundCornerRadius);
                clipPath.arcTo(new RectF(0, 0, arcSize, arcSize), 180, 90);
                clipPath.close();

                // 类型 2 和 6 将路径水平翻转
                if (2 == clipType
                        || 6 == clipType) {
                    if (null == clipMatrix) {
                        clipMatrix = new Matrix();
                    }
                    clipMatrix.reset();
                    // Mirrors about the vertical centre line, e.g. width 200 maps x 190 to 10,
                    // moving the arrow to the left; skipped while the size is zero.
                    if (clipSize.x > 0 && clipSize.y > 0) {
                        clipMatrix
                                .setScale(-1, 1, clipSize.x / 2, 0);
                        clipPath.transform(clipMatrix);
                    }
                }
                break;
        }
    }


    public void setDividerHeights(int topDividerHeight, int bottomDividerHeight) {
        this.topDividerHeight = topDividerHeight;
        this.bottomDividerHeight = bottomDividerHeight;

        // A paint is made only for a positive height. Setting a height to 0 leaves the old paint,
        // but the draw methods also check the height, so nothing is drawn.
        if (this.topDividerHeight > 0) {
            topDividerPaint = new Paint();
            topDividerPaint.setColor(mDividerColor);
            topDividerPaint.setStrokeWidth(this.topDividerHeight);
        }

        if (this.bottomDividerHeight> 0) {
            bottomDividerPaint = new Paint();
            bottomDividerPaint.setColor(mDividerColor);
            bottomDividerPaint.setStrokeWidth(this.bottomDividerHeight);
        }
    }
    public void setRightDividerWidth(int dividerColor , int rightDividerWidth) {
        this.rightDividerWidth = rightDividerWidth;

        if (this.rightDividerWidth > 0) {
            rightDividerPaint = new Paint();
            rightDividerPaint.setColor(mDividerColor);
            rightDividerPaint.setStrokeWidth(this.rightDividerWidth);
        }
    }

    public void drawTopDivider(Canvas canvas, int cw) {
        if (null == topDividerPaint || topDividerHeight <= 0) {
            return;
        }
        // Centred half a stroke below the top so the line lies inside the view.
        canvas.drawLine(topDividerPadding, topDividerHeight / 2.0f,
                cw, topDividerHeight / 2.0f, topDividerPaint);
    }

    public void drawRightDivider(Canvas canvas, int cw ,int ch) {
        if (null == rightDividerPaint || rightDividerWidth <= 0) {
            return;
        }

        // Likewise half a stroke inside the right edge, from top to ch.
        canvas.drawLine(cw - rightDividerWidth / 2.0f, 0, cw - rightDividerWidth / 2.0f,
                ch, rightDividerPaint);
    }

    public int getClipType() {
        return clipType;
    }

    public Rect applyTopEdgeHiding(Rect rect) {
        // Changes the passed rect in place and returns it; null passes through.
        if (topEdgeHidden && rect != null) {
            rect.top = 0;
        }
        return rect;
    }

    public void clipCanvas(Canvas canvas)
    {
        if (null == canvas || null == clipPath)
        {
            return;
        }

        canvas.clipPath(clipPath);
    }

    public void drawBorder(Canvas canvas) {
        if (null == canvas || null == borderPaint) {
            return;
        }

        // Types 4 and 5 outline clipRect with the corner radius while roundCornerBorder is
        // positive. Type 1 draws no border, and any other type strokes clipPath.
        switch (clipType) {
            case 4:
            case 5:
                if (null != clipRect && roundCornerBorder > 0) {
                    canvas.drawRoundRect(clipRect, roundCornerRadius,
                            roundCornerRadius, borderPaint);
                }
                break;
            case 1:
                break;
            default:
                if (null != clipPath) {
                    canvas.drawPath(clipPath, borderPaint);
                }
                break;
        }
    }

    public void drawHighlight(Canvas canvas) {
        // The fill comes before the view's content. The border colour set below is what drawBorder
        // later uses: the highlight border colour while highlighted, transparent for types 5, 2
        // and 3, else the default border colour.
        if (null != canvas && null != highlightColor) {
            canvas.drawColor(highlightColor);
        }

        if (null == borderPaint) {
            return;
        }

        if (null != highlightColor) {
            borderPaint.setColor(ResourceUtil.getColor(2131101108));
        } else {
            if (5 == clipType
                    || 2 == clipType
                    || 3 == clipType) {
                borderPaint.setColor(Color.TRANSPARENT);
            } else {
                borderPaint.setColor(ResourceUtil.getColor(2131100110));
            }
        }
    }


    public void setBottomDividerPadding(int bottomDividerPadding) {
        this.bottomDividerPadding = bottomDividerPadding;
    }

    public void setHeightLimit(int heightLimit) {
        this.heightLimit = heightLimit;
    }

    public void setHighlightColor(Integer highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setRoundCornerBorder(int roundCornerBorder) {
        this.roundCornerBorder = roundCornerBorder;
        // Applied at once when the clip resources exist; otherwise setClipType2 picks it up for
        // type 4.
        if (null != borderPaint) {
            borderPaint.setStrokeWidth(this.roundCornerBorder);
        }
    }

    public void setRoundCornerRadius(int roundCornerRadius) {
        this.roundCornerRadius = roundCornerRadius;
    }

    public void setWidthLimit(int widthLimit) {
        mWidthLimit = widthLimit;
    }

    /** Clips to a rounded rect with this corner radius; a positive border draws its outline. */
    public void setCornerRadius(int radius, int border) {
        setClipType2(4);
        // Set after setClipType2 because its first initClipResources call loads a radius from
        // resources and would overwrite this one.
        roundCornerRadius = radius;
        setRoundCornerBorder(border);
    }

    public void setDividerMargin(int radius, int border) { setCornerRadius(radius, border); }

    public int measureWidthSpec(int widthSpec)
    {
        // A limit replaces the parent's spec rather than combining with it: a limit of 300 gives
        // AT_MOST 300 even when the parent offered EXACTLY 500 or AT_MOST 200.
        return mWidthLimit > 0 ? MeasureSpec.makeMeasureSpec(mWidthLimit, MeasureSpec.AT_MOST) : widthSpec;
    }

    public int measureHeightSpec(int heightSpec)
    {
        // Same for height; a limit of 0 or less passes the spec through.
        return heightLimit > 0 ? MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.AT_MOST) : heightSpec;
    }

    public void setClipType2(int clipType) {
        this.clipType = clipType;
        // Type 0 creates nothing, so a helper that never gets a clip type keeps clipPath and
        // borderPaint null and skips clipping and borders.
        if (0 != this.clipType) {
            initClipResources();
        }

        if (null != borderPaint) {
            // Type 4 strokes with roundCornerBorder, types 2, 3 and 5 hide the border with a
            // transparent 0-width stroke, and all others use width 2; drawHighlight sets the
            // colour again on each call.
            switch (this.clipType) {
                case 4:
                    borderPaint.setStrokeWidth(roundCornerBorder);
                    break;
                case 2:
                case 3:
                case 5:
                    borderPaint.setColor(Color.TRANSPARENT);
                    borderPaint.setStrokeWidth(0);
                    break;
                default:
                    borderPaint.setStrokeWidth(2);
                    break;
            }
        }
    }

    public void setDividers(int topDividerHeight, int topDividerPadding, int bottomDividerHeight,
                            int bottomDividerPadding) {
        this.topDividerHeight = topDividerHeight;
        this.bottomDividerHeight = bottomDividerHeight;

        if (this.topDividerHeight > 0) {
            topDividerPaint = new Paint();
            topDividerPaint.setColor(mDividerColor);
            topDividerPaint.setStrokeWidth(this.topDividerHeight);
            // Padding is stored only with a positive height; otherwise the old padding stays.
            this.topDividerPadding = topDividerPadding;
        }

        if (this.bottomDividerHeight> 0) {
            bottomDividerPaint = new Paint();
            bottomDividerPaint.setColor(mDividerColor);
            bottomDividerPaint.setStrokeWidth(this.bottomDividerHeight);
            this.bottomDividerPadding = bottomDividerPadding;
        }
    }

    /** The size of the view, as the last onSizeChanged gave it. */
    private int viewWidth;
    private int viewHeight;

    /** The view's size changed: the clip shape follows it. */
    public void onSizeChanged(int w, int h) {
        // Stored for afterOnDraw, which gets no size from the canvas; before the first call the
        // dividers are drawn with width and height 0.
        viewWidth = w;
        viewHeight = h;
        updateClipPath(w, h);
    }

    /** Before the view draws anything: the canvas is clipped to the clip shape. */
    public void beforeDraw(Canvas canvas) {
        clipCanvas(canvas);
    }

    /** Before the view's own content: the highlight under it. */
    public void beforeOnDraw(Canvas canvas) {
        drawHighlight(canvas);
    }

    /** After the view's own content: the dividers and the border over it. */
    public void afterOnDraw(Canvas canvas) {
        // Dividers first and the border last, so the border lies over them.
        drawTopDivider(canvas, viewWidth);
        drawBottomDivider(canvas, viewWidth, viewHeight);
        drawRightDivider(canvas, viewWidth, viewHeight);
        drawBorder(canvas);
    }
}
