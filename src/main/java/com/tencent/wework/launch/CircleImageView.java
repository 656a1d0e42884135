/*
 * Shows its image cropped to a circle, optionally ringed by a border stroke. Every way of setting
 * the image turns the drawable into a bitmap. setup() then rebuilds a clamped bitmap shader, the
 * border paint and the circle geometry from the current view size, and onDraw only paints circles
 * with those paints. Calls to setup() made before init() has run are deferred through a pending
 * flag. Only CENTER_CROP is accepted as scale type, and the shader matrix performs that crop
 * itself.
 */
package com.tencent.wework.launch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.StyleableAttrs;

public class CircleImageView extends ImageView {
    /**
     * The one supported scale type; getScaleType always reports it and setScaleType rejects any
     * other.
     */
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE;
    private static final Bitmap.Config BITMAP_CONFIG;
    private final Paint imagePaint;
    private final Paint mBorderPaint;
    private final Matrix shaderMatrix;
    private final RectF drawableRect;
    private final RectF viewRect;
    /**
     * Defaults to opaque black in both constructors when no color attribute is given.
     */
    private int mBorderColor;
    private int borderWidth;
    /**
     * Radius of the image circle: half the smaller side of drawableRect.
     */
    private float imageRadius;
    /**
     * Radius on which the border stroke is centred, from the view size less the stroke width.
     */
    private float mBorderRadius;
    private BitmapShader shader;
    private Bitmap mBitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * ImageView's constructor can set the image before this class's fields are assigned, so
     * setup() checks this flag and defers until init() sets it.
     */
    private boolean initialized;
    /**
     * Set by setup() when it runs too early; init() then replays the setup once and clears it.
     */
    private boolean pendingSetup;

    public CircleImageView(Context context) {
        super(context);
        this.drawableRect = new RectF();
        this.viewRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.mBorderPaint = new Paint();
        this.mBorderColor = -16777216;
        this.borderWidth = 0;
        this.init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.drawableRect = new RectF();
        this.viewRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.imagePaint = new Paint();
        this.mBorderPaint = new Paint();
        this.mBorderColor = -16777216;
        this.borderWidth = 0;
        // Index 1 of the styleable array is read as the border width in pixels and index 0 as the
        // border color; the TypedArray is recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.CircleImageView, defStyleAttr, 0);
        this.borderWidth = typedArray.getDimensionPixelSize(1, 0);
        this.mBorderColor = typedArray.getColor(0, -16777216);
        typedArray.recycle();
        this.init();
    }

    // Scales the bitmap to cover the drawable rect and centers it (center crop)
    private void updateShaderMatrix() {
        // Reset to identity first so repeated setups do not compound the scale.
        this.shaderMatrix.set((Matrix) null);
        float scale;
        float dx = 0.0F;
        float dy = 0.0F;
        // Compares aspect ratios by cross-multiplying. A bitmap relatively wider than the rect is
        // fitted by height and centred horizontally; otherwise it is fitted by width and centred
        // vertically. Example: 200x100 into 100x100 gives 20000 > 10000, so scale = 1 and dx =
        // (100 - 200) / 2 = -50.
        if ((float) this.bitmapWidth * this.drawableRect.height() > this.drawableRect.width() * (float) this.bitmapHeight) {
            scale = this.drawableRect.height() / (float) this.bitmapHeight;
            dx = (this.drawableRect.width() - (float) this.bitmapWidth * scale) * 0.5F;
        } else {
            scale = this.drawableRect.width() / (float) this.bitmapWidth;
            dy = (this.drawableRect.height() - (float) this.bitmapHeight * scale) * 0.5F;
        }

        this.shaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating toward zero, then shifted by
        // borderWidth because drawableRect starts at (borderWidth, borderWidth).
        this.shaderMatrix.postTranslate((float) ((int) (dx + 0.5F) + this.borderWidth), (float) ((int) (dy + 0.5F) + this.borderWidth));
        this.shader.setLocalMatrix(this.shaderMatrix);
    }

    private void init() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        this.initialized = true;
        if (this.pendingSetup) {
            this.setup();
            this.pendingSetup = false;
        }

    }

    private void setup() {
        if (!this.initialized) {
            this.pendingSetup = true;
        } else if (this.mBitmap != null) {
            this.shader = new BitmapShader(this.mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.imagePaint.setAntiAlias(true);
            this.imagePaint.setShader(this.shader);
            this.mBorderPaint.setStyle(Paint.Style.STROKE);
            this.mBorderPaint.setAntiAlias(true);
            this.mBorderPaint.setColor(this.mBorderColor);
            this.mBorderPaint.setStrokeWidth((float) this.borderWidth);
            this.bitmapHeight = this.mBitmap.getHeight();
            this.bitmapWidth = this.mBitmap.getWidth();
            this.viewRect.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            // Subtracting the stroke width keeps the centred stroke inside the view. For a 100x100
            // view with a 4px border the radius is (100 - 4) / 2 = 48, so the stroke spans 46 to
            // 50.
            this.mBorderRadius = Math.min((this.viewRect.height() - (float) this.borderWidth) / 2.0F, (this.viewRect.width() - (float) this.borderWidth) / 2.0F);
            // Inset by borderWidth on every side. In the same example the rect is 92x92, so
            // imageRadius is 46 and meets the inner edge of the stroke.
            this.drawableRect.set((float) this.borderWidth, (float) this.borderWidth, this.viewRect.width() - (float) this.borderWidth, this.viewRect.height() - (float) this.borderWidth);
            this.imageRadius = Math.min(this.drawableRect.height() / 2.0F, this.drawableRect.width() / 2.0F);
            this.updateShaderMatrix();
            this.invalidate();
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                // ColorDrawables and drawables with no intrinsic size are rendered into a 1x1
                // bitmap, which the shader matrix then scales up to fill the circle.
                if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }

                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    public int getBorderColor() {
        return this.mBorderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.getDrawable() != null) {
            // Both circles share the view centre, computed with integer halves of width and
            // height; the border is drawn only for a non-zero width.
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.imageRadius, this.imagePaint);
            if (this.borderWidth != 0) {
                canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.mBorderRadius, this.mBorderPaint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getWidth() and getHeight() are 0 before the first layout, so the geometry is recomputed
        // here once the real size is known.
        this.setup();
    }

    public void setBorderColor(int borderColor) {
        // Color alone does not affect geometry, so only the paint is updated and the view redrawn,
        // without setup().
        if (borderColor != this.mBorderColor) {
            this.mBorderColor = borderColor;
            this.mBorderPaint.setColor(this.mBorderColor);
            this.invalidate();
        }

    }

    public void setBorderWidth(int borderWidth) {
        // A new width changes both radii and the shader offset, so the full setup() runs.
        if (borderWidth != this.borderWidth) {
            this.borderWidth = borderWidth;
            this.setup();
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.mBitmap = bm;
        this.setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.mBitmap = this.drawableToBitmap(drawable);
        this.setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.mBitmap = this.drawableToBitmap(this.getDrawable());
        this.setup();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.mBitmap = this.drawableToBitmap(this.getDrawable());
        this.setup();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // CENTER_CROP is accepted silently without calling super; any other value throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    static {
        DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
        BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    }
}
