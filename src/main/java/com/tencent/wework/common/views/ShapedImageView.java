package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;

import unnamed.StyleableAttrs;

/**
 * ImageView that clips its image to a rounded rectangle, can draw a ring of mStrokeColor just
 * inside that outline, and can erase an extra path supplied by an Extension.
 */
public class ShapedImageView extends ImageView {
	// ③ 扩展图层
    private Path mPath;
    private Paint mExtensionPaint;
    private Paint mBitmapPaint;
    private PorterDuffXfermode mDstOutXfermode;
    // ① 遮罩图层
	private int mShapeMode = 0;
	private float mRadius = 0.0f;
	private Paint mPaint;
    private Shape mShape;
    private boolean mShapeChanged;
	// ② 填充描边
	private int mStrokeColor = 0x26000000; // 衬底描边色
	private float mStrokeWidth = 0.0f;
	private Shape mStrokeShape;
	private Bitmap mStrokeBitmap;
    // ③ 扩展图层
    private Extension mExtension;

    public ShapedImageView(Context context) {
		super(context);

		initAttributes(null);
	}

	public ShapedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initAttributes(attrs);
	}

	public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
        // The hardware layer is set for every view. The DST_IN and DST_OUT
        // paints combine with the pixels already drawn, so they need an offscreen layer;
        // otherwise they would also act on what lies behind the view.
        this.setLayerType(LAYER_TYPE_HARDWARE, null);

		if (null != attrs) {

			// ① 遮罩图层
			TypedArray typedArry = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ShapedImageView);
			// Attribute indices follow the StyleableAttrs.ShapedImageView order. With mode 0
			// nothing is clipped. Mode 1 uses mRadius. Mode 2 replaces the radius in onLayout.
			mShapeMode = typedArry.getInt(1, 0x0);
			mRadius = typedArry.getDimension(0, 0.0f);
			// ② 填充描边
			mStrokeWidth = typedArry.getDimension(3, 0.0f);
			mStrokeColor = typedArry.getColor(2, mStrokeColor);

			typedArry.recycle();
		}

        // ① 遮罩图层
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        mPaint.setFilterBitmap(true);
        mPaint.setColor(0xff000000);
        // DST_IN keeps the image only where the shape is drawn. The colour is fully opaque, so
        // those pixels are kept whole.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setColor(0xff000000);

        mExtensionPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        mExtensionPaint.setFilterBitmap(true);
        mExtensionPaint.setColor(0xff000000);
        // One DST_OUT mode is shared by the extension paint and the stroke pass in onDraw.
        mDstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mExtensionPaint.setXfermode(mDstOutXfermode);
        mPath = new Path();
	}

	/**
	 * Fills the whole view with the stroke colour; onDraw later erases the inner shape from it so
	 * only the ring stays. It does nothing while the stroke width is 0 or before the view is
	 * measured.
	 */
	private void createStrokeBitmap() {
        // ② 填充图层
        // Shape --Bitmap--> DstOut(ImageViewBitmap, StrokeBitmap) --> ImageView
        // note: 这里创建一个全填充的 Bitmap，与上面的 Shape 组合之后可不必再留出 alpha 通道，而是只需要确保衬底能全填充到有效的形状区域，因为和 ImageView 的图像进行 DstOut 的时候只能保留形状以内的部分
		if(mStrokeWidth <= 0.0f)
			return;

		final int width = getMeasuredWidth(), height = getMeasuredHeight();
        if(width == 0 || height == 0)
            return;

        // The old bitmap is recycled before a new one replaces it, so its pixel memory is freed
        // now.
        recycleStrokeBitmap();
        mStrokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mStrokeBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿
        paint.setColor(mStrokeColor);
        canvas.drawRect(new RectF(0.0f, 0.0f, width, height), paint);
	}

	private void recycleStrokeBitmap() {
		if(null != mStrokeBitmap) {
			mStrokeBitmap.recycle();
			mStrokeBitmap = null;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// onDetachedFromWindow recycled the bitmap, so it is rebuilt when the view is attached
		// again.
		if(null == mStrokeBitmap)
			createStrokeBitmap();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		recycleStrokeBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        // note: MARK: [SaveLayer/SaveCount Layer]

        // ② 填充图层
		if(mStrokeWidth > 0.0f && null != mStrokeShape && null != mStrokeBitmap) {
			// ④ SaveLayer
			int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), null, Canvas.ALL_SAVE_FLAG);

			// ① ImageViewBitmap + StrokeBitmap
			mBitmapPaint.setXfermode(null);
			canvas.drawBitmap(mStrokeBitmap, 0.0f, 0.0f, mBitmapPaint); // 底图
			// note: 按照 Shape 覆盖到 StrokeBitmap，两者的不重合的部分会形成描边；这里实际上是擦出了 mStrokeShape 范围内的 mStrokeBitmap 像素，而非实际的缩小了 StrokeBitmap 的尺寸，因此，必须是 mStrokeBitmap 尺寸大于等于 mStrokeShape，否则无法正常显示描边，尤其不能在 mStrokeShape 一侧设置为 0，而只在另一侧绘制
			// note: base on the alpha transparent, to diff the new image that same with the img base on the shape with alpha transparent.
			canvas.translate(mStrokeWidth, mStrokeWidth); // 向内偏移一出一个描边宽度
			mBitmapPaint.setXfermode(mDstOutXfermode);
			mStrokeShape.draw(canvas, mBitmapPaint); // 描边渲染

			// ② Restore
			canvas.restoreToCount(saveCount);
		}

        // mPath is filled by Extension.updatePath in onLayout, and pixels inside it are erased.
        if (mExtension != null) {
            // 注意，由于使用了 DstOut，这里的前后图像并不是简单地覆盖，Extension 路径范围内原本的像素会被擦除
            canvas.drawPath(mPath, mExtensionPaint);
        }

        // ① 遮罩图层
		switch (mShapeMode) {
        case 0x1:
        case 0x2:
            if (null != mShape) {
                // note: 在将 Path 绘制到Canvas 的时候透明像素点没有显示效果，因此遮罩图层绘制之后的像素渲染将正常
                mShape.draw(canvas, mPaint);
            }
            break;
		case 0x0:
		default:
			break;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	        int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Shapes are rebuilt only on a size change or after setShape or setExtension has marked them changed.
		if (changed || mShapeChanged) {
            mShapeChanged = false;

			final int width = getMeasuredWidth(), height = getMeasuredHeight();
			switch (mShapeMode) {
            case 0x2:
                // Example: 100x60 gives a radius of 30, which makes fully round short sides.
                mRadius = Math.min(width, height) / 2.0f;
                break;
            case 0x0:
            case 0x1:
            default:
                break;
			}

            // When the radius is 0, existing shapes are kept and only resized.
            if (null == mShape || mRadius != 0.0f) {
                // note: “形状组合”，两个不同的 Shape 只需要保证其颜色不同，覆盖之后就能形成预期的效果 --- “抠图”
                final float[] radii = new float[8];
                Arrays.fill(radii, mRadius);
                mShape = new RoundRectShape(radii, null, null);

                mStrokeShape = new RoundRectShape(radii, null, null); // 在此基础上加粗了一圈的形状，之后和 mStrokeBitmap 一起参与绘制即可形成描边
            }

            mShape.resize(width, height); // note: 由于上面的 RoundRectShape 半径相同，因此刷新 Rect 即可完全显示出预期形状
            mStrokeShape.resize(width - mStrokeWidth * 2, height - mStrokeWidth * 2); // 形状向内偏移一圈的粗细插，用以绘制内圈

            // The bitmap must match the new measured size.
            createStrokeBitmap(); // 形状发生改变，重建填充位图
            
            if (mExtension != null) {
                // 图层变更
                mExtension.updatePath(mPath, width, height);
            }
		}
	}

    /**
     * The path is only built in onLayout, so a layout is requested here.
     */
    public void setExtension(Extension extension) {
        mExtension = extension;
        mShapeChanged = true;

        requestLayout(); // 尺寸变更
    }

    public void setShape(int shapeMode, float shapeRadius) {
        // Nothing happens when neither value changes. Otherwise the shapes are cleared so the next
        // layout rebuilds them.
        if (mShapeMode == shapeMode && mRadius == shapeRadius)
            return;
        mShapeChanged = true;

        mShapeMode = shapeMode;
        mRadius = shapeRadius;

        mShape = null; // 在布局的时候新建
        mStrokeShape = null;

        requestLayout(); // 图层变更
    }

    /**
     * Fills the given path in view coordinates for the given size. That area is erased from the
     * view.
     */
    public interface Extension {
        public void updatePath(Path path, int width, int height);
    }

	public void setShapeMode(int shapeMode) {
		setShape(shapeMode, mRadius);
	}

	public void setShapeRadius(float shapeRadius) {
        setShape(mShapeMode, shapeRadius);
	}

    public void setStroke(int strokeColor, float strokeWidth) {
        // 由于描边宽度和是否绘制填充图层有关，因此只在已经移除描边的情况下不允许轻易再次添加描边
        if (mStrokeWidth <= 0.0f)
            return;

        if (mStrokeWidth != strokeWidth) {
            mStrokeWidth = strokeWidth;

            final int width = getMeasuredWidth(), height = getMeasuredHeight();

            // Same inset rule as in onLayout: the inner shape is the view size minus twice the
            // width.
            if (null != mStrokeShape)
                mStrokeShape.resize(width - mStrokeWidth * 2, height - mStrokeWidth * 2);
            postInvalidate();
        }

        if (mStrokeColor != strokeColor) {
            mStrokeColor = strokeColor;

            createStrokeBitmap();
            postInvalidate();
        }
    }

	public void setStrokeColor(int strokeColor) {
        setStroke(strokeColor, mStrokeWidth);
	}

	public void setStrokeWidth(float strokeWidth) {
        setStroke(mStrokeColor, strokeWidth);
	}
}
