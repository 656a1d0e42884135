/*
 * Draws an image clipped to a shape chosen by the integer mMaskType: rounded rectangle (0), circle
 * (1), plain rectangle (the default branch, used for 2, 3 and unknown values), a speech bubble
 * with an arrow and dot on the left (4, 7) or right (5, 8), or a rectangle with four separate
 * corner radii (6). Every setImage call turns the current drawable into mBitmap, and setup wraps
 * it in a BitmapShader whose matrix updateShaderMatrix computes, so onDraw only fills shapes with
 * bitmapPaint. A mask drawable is pre-rendered by updateMasks into a normal and a pressed bitmap,
 * and onDraw paints the one that matches the pressed state over the image. Borders, a highlight
 * fill, a status label bar and a watermark are drawn on top. setup and updateMasks need the view
 * size, so onSizeChanged runs both again.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import java.util.HashSet;
import java.util.Set;

import unnamed.StyleableAttrs;
import unnamed.StringUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.WaterMarkDrawable;
import unnamed.ResourceUtil;

/**
 * Implements HighlightListener through setHighlightColor, which sets or clears the fill drawn over
 * the image in most modes.
 */
public class MaskedImageView extends ImageView implements ViewGroupLayoutHelper.HighlightListener {
    // punctuation skipped when picking the initials shown for the text
    static Set<Character> separatorChars;
    /**
     * 3 dp in pixels, computed once when the class loads; used as the corner radius when no
     * attribute or setter gives one.
     */
    private static final float defaultRadius = ResourceUtil.dp2px(3.0f);
    /**
     * Rebuilt by setup for each new mBitmap; updateShaderMatrix writes its local matrix, so it
     * must exist before that call.
     */
    private BitmapShader bitmapShader;
    private final Matrix shaderMatrix;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Area the image fills in modes 0 and 6; setContentBounds recomputes it on every draw, and for
     * CENTER_INSIDE it becomes a centered square.
     */
    private RectF contentRect;
    private int borderWidth;
    private boolean isCircular;
    /**
     * setup returns at once while this is false.
     */
    private boolean needsSetup;
    private boolean ignoreAlpha;
    /**
     * Alpha from 0 to 255, applied to the background and to bitmapPaint at the start of every
     * onDraw.
     */
    private int customAlpha;
    private float imageRotation;
    private boolean centerFit;
    private final RectF drawRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Paint shaderPaint;
    /**
     * The two mask bitmaps and their shaders are produced together by updateMasks at the view's
     * size.
     */
    private Bitmap normalMaskBitmap;
    private Bitmap pressedMaskBitmap;
    private BitmapShader normalShader;
    private BitmapShader pressedShader;
    private WaterMarkDrawable waterMarkDrawable;
    private String waterMarkText;
    private Drawable maskDrawable;
    private boolean touchEnabled;
    private boolean defaultClicked;
    /**
     * Compared with getDrawableState in onDraw to choose between the pressed and the normal mask
     * shader.
     */
    private final int[] pressedState;
    private final int[] emptyState;
    private Point viewSize;
    private int maskResId;
    public boolean uncolored;
    /**
     * Four radii in the order top-left, top-right, bottom-right, bottom-left; mode 6 falls back to
     * mode 0 when fewer than four are present.
     */
    private float[] roundCorners;
    private Path roundCornerPath;
    private float dotCenterX;
    private float dotCenterY;
    private final Paint bitmapPaint;
    private final Paint mBorderPaint;
    private BitmapDrawable textDrawable;
    private float mBorderRadius;
    private Paint highlightPaint;
    private RectF highlightRect;
    private float circleRadius;
    private int mBorderColor;
    /**
     * -1 at start; 1 makes drawLabelBar draw its bar, and 2 makes the image translucent.
     */
    private int imageStatus;
    private Bitmap mBitmap;
    /**
     * True scales the bitmap to the content area; false draws it at 1:1, centered.
     */
    private boolean scaleMode;
    private Paint outlinePaint;
    private RectF bodyRect;
    private Path arrowPath;
    protected float mRadius;
    /**
     * Set by setText when the text changes and cleared only by renderTextBitmap.
     */
    private boolean textDirty;
    protected String mText;
    /**
     * Size of the initials bitmap, 128 by 128 pixels; bitmapBounds is built from these values.
     */
    int textWidth;
    int textHeight;
    /**
     * The arrow geometry defaults below are replaced by dimension resources in initResources.
     */
    private int arrowWidth;
    private int cornerRadius;
    private int edgeInset;
    private int dotRadius;
    private int arrowY;
    private int arrowHeight;
    /**
     * Reused for every initials render; renderTextBitmap points it at the target bitmap each time.
     */
    Canvas maskCanvas;
    RectF textBounds;
    Rect bitmapBounds;
    private boolean originalSize;
    private float scaleWidth;
    private float scaleHeight;
    int mTextColor;
    private Paint mTextPaint;
    private int mMaskType;

    /**
     * Defaults for a view built in code: no attributes are read, so the mask type stays 0 with
     * defaultRadius.
     */
    public MaskedImageView(final Context context) {
        super(context);
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.mBorderPaint = new Paint();
        this.shaderPaint = new Paint();
        this.mMaskType = 0;
        this.maskDrawable = null;
        this.pressedState = View.PRESSED_ENABLED_STATE_SET;
        this.emptyState = View.EMPTY_STATE_SET;
        this.normalMaskBitmap = null;
        this.pressedMaskBitmap = null;
        this.normalShader = null;
        this.pressedShader = null;
        this.roundCorners = null;
        this.roundCornerPath = null;
        this.mRadius = MaskedImageView.defaultRadius;
        this.textDirty = true;
        this.mText = "";
        this.contentRect = new RectF();
        this.textWidth = 128;
        this.textHeight = 128;
        this.arrowWidth = 50;
        this.arrowY = 20;
        this.arrowHeight = 20;
        this.cornerRadius = 12;
        this.edgeInset = 1;
        this.dotRadius = 1;
        this.dotCenterX = 1.0f;
        this.dotCenterY = 1.0f;
        this.bodyRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.arrowPath = new Path();
        this.outlinePaint = null;
        this.mTextColor = Color.parseColor("#91a7c2");
        this.mTextPaint = new Paint(1);
        this.maskCanvas = new Canvas();
        this.bitmapBounds = new Rect(0, 0, this.textWidth, this.textHeight);
        this.textBounds = new RectF();
        this.borderWidth = 0;
        this.needsSetup = true;
        this.defaultClicked = false;
        this.customAlpha = 255;
        this.imageRotation = 0.0f;
        this.centerFit = true;
        this.viewSize = new Point();
        this.touchEnabled = true;
        this.originalSize = false;
        this.mBorderColor = -16777216;
        this.imageStatus = -1;
        this.scaleMode = true;
        this.ignoreAlpha = false;
        // Runs after all field defaults, so the resource values replace the pixel defaults for the
        // arrow geometry.
        this.initResources();
    }

    /**
     * All field setup happens in the three-argument constructor, which already ends with
     * initResources.
     */
    public MaskedImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        this.initResources();
    }

    public MaskedImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.mBorderPaint = new Paint();
        this.shaderPaint = new Paint();
        this.mMaskType = 0;
        this.maskDrawable = null;
        this.pressedState = View.PRESSED_ENABLED_STATE_SET;
        this.emptyState = View.EMPTY_STATE_SET;
        this.normalMaskBitmap = null;
        this.pressedMaskBitmap = null;
        this.normalShader = null;
        this.pressedShader = null;
        this.roundCorners = null;
        this.roundCornerPath = null;
        this.mRadius = MaskedImageView.defaultRadius;
        this.textDirty = true;
        this.mText = "";
        this.contentRect = new RectF();
        this.textWidth = 128;
        this.textHeight = 128;
        this.arrowWidth = 50;
        this.arrowY = 20;
        this.arrowHeight = 20;
        this.cornerRadius = 12;
        this.edgeInset = 1;
        this.dotRadius = 1;
        this.dotCenterX = 1.0f;
        this.dotCenterY = 1.0f;
        this.bodyRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.arrowPath = new Path();
        this.outlinePaint = null;
        this.mTextColor = Color.parseColor("#91a7c2");
        this.mTextPaint = new Paint(1);
        this.maskCanvas = new Canvas();
        this.bitmapBounds = new Rect(0, 0, this.textWidth, this.textHeight);
        this.textBounds = new RectF();
        this.borderWidth = 0;
        this.defaultClicked = false;
        this.customAlpha = 255;
        this.imageRotation = 0.0f;
        this.centerFit = true;
        this.viewSize = null;
        this.touchEnabled = true;
        this.originalSize = false;
        this.mBorderColor = -16777216;
        this.imageStatus = -1;
        this.scaleMode = true;
        this.ignoreAlpha = false;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.maskedImageView);
        // Attribute index 2 selects the mask type; 0 to 3 are kept, and anything else, including
        // the missing-attribute default -1, becomes 0.
        switch (typedArray.getInt(2, -1)) {
            case 3: {
                this.mMaskType = 3;
                break;
            }
            case 1: {
                this.mMaskType = 1;
                break;
            }
            case 0: {
                this.mMaskType = 0;
                break;
            }
            case 2: {
                this.mMaskType = 2;
                break;
            }
            default: {
                this.mMaskType = 0;
                break;
            }
        }
        // The radius attribute at index 3 is read only for rounded rectangles; other types keep
        // defaultRadius.
        if (this.mMaskType == 0) {
            this.mRadius = typedArray.getDimension(3, MaskedImageView.defaultRadius);
        }
        this.defaultClicked = typedArray.getBoolean(1, this.defaultClicked);
        // Runs while viewSize is still null; setMask calls updateMasks with the measured size,
        // which is zero before layout, so it returns before touching viewSize.
        this.setDefaultClickedMask(this.defaultClicked);
        // isCircular must track mMaskType because setup reads it to choose circleRadius.
        this.isCircular = (this.mMaskType == 1);
        typedArray.recycle();
        this.viewSize = new Point();
        this.needsSetup = true;
        this.initResources();
    }

    /**
     * Fills the bubble body, arrow path and tip dot with one paint, so the bitmap and the
     * highlight share the bubble outline; onDraw cases 4, 5, 7 and 8 must set bodyRect, arrowPath
     * and the dot first.
     */
    private void drawShape(final Canvas canvas, final Paint paint) {
        if (canvas != null && paint != null) {
            canvas.drawRoundRect(this.bodyRect, this.cornerRadius, this.cornerRadius, paint);
            canvas.drawPath(this.arrowPath, paint);
            canvas.drawCircle(this.dotCenterX, this.dotCenterY, this.dotRadius, paint);
        }
    }

    /**
     * Loads the bubble geometry and builds outlinePaint, which drawWithMask draws under the image
     * as a frame.
     */
    private void initResources() {
        this.arrowWidth = this.getContext().getResources().getDimensionPixelSize(2131166377);
        this.arrowY = this.getContext().getResources().getDimensionPixelSize(2131166381);
        this.arrowHeight = this.getContext().getResources().getDimensionPixelSize(2131166379);
        this.cornerRadius = this.getContext().getResources().getDimensionPixelSize(2131166378);
        this.edgeInset = this.getContext().getResources().getDimensionPixelSize(2131166376);
        this.dotRadius = this.getResources().getDimensionPixelSize(2131166380);
        this.outlinePaint = new Paint();
        this.outlinePaint.setColor(this.getResources().getColor(2131100110));
        this.outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE makes the outline spread half the stroke width past the shape, so a rim
        // stays visible around the bitmap drawn over it.
        this.outlinePaint.setStrokeWidth(this.getContext().getResources().getDimensionPixelSize(2131166375));
        this.outlinePaint.setAntiAlias(true);
    }

    /**
     * Runs before every draw; mode 6 without four radii is switched to 0 by overwriting mMaskType,
     * so the change lasts.
     */
    private void validateRoundCorners() {
        if (this.mMaskType != 6) {
            return;
        }
        if (this.roundCorners == null || this.roundCorners.length < 4) {
            this.mMaskType = 0;
        }
    }

    /**
     * Modes 7 and 8 use the same geometry as 4 and 5 but with an invisible outline; the paint
     * keeps these values after a later switch to another mode.
     */
    private void hideOutline() {
        if (this.mMaskType != 8 && this.mMaskType != 7) {
            return;
        }
        this.outlinePaint.setColor(Color.TRANSPARENT);
        this.outlinePaint.setStrokeWidth(0.0f);
    }

    /**
     * Draws the initials of mText in white at 64 px on an mTextColor background and shows that
     * bitmap. It calls super.setImageDrawable so that this class's override does not replace
     * mBitmap or run setup again. The base shouldRenderText returns false, so this runs only where
     * an override returns true.
     */
    private void renderTextBitmap() {
        if (!this.textDirty) {
            return;
        }
        this.mTextPaint.setColor(Color.WHITE);
        this.mTextPaint.setTextSize(64.0f);
        Bitmap createBitmap;
        // The current bitmap is reused only when it is mutable and exactly textWidth by
        // textHeight; otherwise a new RGB_565 bitmap is drawn into.
        if (this.mBitmap == null || !this.mBitmap.isMutable() || this.mBitmap.getWidth() != this.textWidth || this.mBitmap.getHeight() != this.textHeight) {
            createBitmap = Bitmap.createBitmap(this.textWidth, this.textHeight, Bitmap.Config.RGB_565);
        }
        else {
            createBitmap = this.mBitmap;
        }
        this.maskCanvas.setBitmap(createBitmap);
        this.maskCanvas.drawColor(this.mTextColor);
        final String capitalizeInitial = capitalizeInitial(this.mText);
        this.textBounds.right = this.mTextPaint.measureText(capitalizeInitial, 0, capitalizeInitial.length());
        this.textBounds.bottom = this.mTextPaint.descent() - this.mTextPaint.ascent();
        // Centers the text box in the bitmap: for text 80 px wide, left is (128 - 80) / 2 = 24.
        this.textBounds.left = (this.bitmapBounds.width() - this.textBounds.right) / 2.0f;
        this.textBounds.top = (this.bitmapBounds.height() - this.textBounds.bottom) / 2.0f;
        // The baseline is top minus ascent, since ascent is negative, so the tops of the glyphs
        // land at textBounds.top.
        this.maskCanvas.drawText(capitalizeInitial, this.textBounds.left, this.textBounds.top - this.mTextPaint.ascent(), this.mTextPaint);
        // A new BitmapDrawable is made only when the bitmap changed or none exists; a reused
        // bitmap has been redrawn in place.
        if (this.mBitmap != createBitmap || this.textDrawable == null) {
            this.mBitmap = createBitmap;
            this.textDrawable = new BitmapDrawable(this.getContext().getResources(), createBitmap);
        }
        this.textDirty = false;
        super.setImageDrawable(this.textDrawable);
    }

    /**
     * False for a null or recycled mBitmap, with the recycled case logged; every draw of
     * bitmapPaint is guarded by this check.
     */
    private boolean hasValidBitmap() {
        final boolean hasBitmap = this.mBitmap != null;
        boolean valid = hasBitmap;
        if (hasBitmap) {
            if (this.mBitmap.isRecycled()) {
                Logger.log("MaskedImageView", new Object[] { "checkBitmapPaint isRecycled" });
                valid = false;
            }
            else {
                valid = hasBitmap;
            }
        }
        return valid;
    }

    /**
     * Maps bitmap pixels to view coordinates for bitmapShader. The result depends on scaleMode,
     * the scale type and centerFit, and is fixed until setup runs again.
     */
    private void updateShaderMatrix() {
        this.shaderMatrix.set(null);
        float scale;
        float dy;
        float dx;
        if (this.scaleMode) {
            // Fit inside: content 100x100 with a 200x100 bitmap gives scale min(0.5, 1.0) = 0.5,
            // dx = 0 and dy = (100 - 50) / 2 = 25.
            if (this.getScaleType() == ScaleType.CENTER_INSIDE) {
                this.scaleWidth = this.contentRect.width() / this.bitmapWidth;
                this.scaleHeight = this.contentRect.height() / this.bitmapHeight;
                scale = this.scaleWidth;
                if (scale > this.scaleHeight) {
                    scale = this.scaleHeight;
                }
                dx = (this.contentRect.width() - this.bitmapWidth * scale) * 0.5f;
                dy = (this.contentRect.height() - this.bitmapHeight * scale) * 0.5f;
            }
            else if (this.bitmapWidth * this.contentRect.height() > this.contentRect.width() * this.bitmapHeight) {
                scale = this.contentRect.height() / this.bitmapHeight;
                dy = 0.0f;
                dx = (this.contentRect.width() - this.bitmapWidth * scale) * 0.5f;
            }
            else {
                // Relatively taller or equal: scale by width and center vertically.
                scale = this.contentRect.width() / this.bitmapWidth;
                dx = 0.0f;
                dy = (this.contentRect.height() - this.bitmapHeight * scale) * 0.5f;
            }
        }
        else {
            // No scaling: a 60x40 bitmap in 100x80 content gets dx = 20 and dy = 20.
            scale = 1.0f;
            dx = (this.contentRect.width() - this.bitmapWidth) * 0.5f;
            dy = (this.contentRect.height() - this.bitmapHeight) * 0.5f;
        }
        this.shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels by adding 0.5 and truncating, then shifted by the
        // padding; without centerFit the bitmap sits at the view origin.
        if (this.centerFit) {
            this.shaderMatrix.postTranslate((int) (dx + 0.5f) + this.getPaddingLeft(), (int) (dy + 0.5f) + this.getPaddingTop());
        }
        this.bitmapShader.setLocalMatrix(this.shaderMatrix);
    }

    /**
     * Renders maskDrawable twice at width by height, in the pressed state and then the empty
     * state, and wraps each bitmap in a CLAMP shader. It does nothing without a mask or with a
     * non-positive size, and onSizeChanged calls it again once a size is known.
     */
    private void updateMasks(final int width, final int height) {
        if (this.maskDrawable == null || width <= 0 || height <= 0) {
            return;
        }
        // The view is clickable only when the mask reacts to state, so that a press can swap in
        // the pressed mask.
        this.setClickable(this.maskDrawable.isStateful());
        try {
            this.maskDrawable.setState(this.pressedState);
            this.pressedMaskBitmap = BitmapUtil.drawableToBitmap(this.maskDrawable, width, height, true);
            this.pressedShader = new BitmapShader(this.pressedMaskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Leaves the drawable in the empty state after the pressed render.
            this.maskDrawable.setState(EMPTY_STATE_SET);
            this.normalMaskBitmap = BitmapUtil.drawableToBitmap(this.maskDrawable, width, height, true);
            this.normalShader = new BitmapShader(this.normalMaskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        catch (Throwable t) {
            // On failure only a log entry is written; shaders from an earlier call, or null,
            // remain, and onDraw skips a null shader.
            Logger.log("MaskedImageView", new Object[] { "updateMask", t });
        }
        this.shaderPaint.setAntiAlias(true);
        this.viewSize.set(width, height);
    }

    /**
     * Returns at most two characters. "ann" gives "An", "-x" gives "X", text whose first counted
     * character is above U+0100 gives only that character upper-cased, and null gives "".
     */
    static String capitalizeInitial(String text) {
        if (text != null && text.length() >= 0) {
            final int length = text.length();
            char c = '\0';
            char second = '\0';
            // Collects the first two characters that are not in separatorChars, wherever they
            // occur, not the first letters of words.
            for (int i = 0; i != length; ++i) {
                final char charAt = text.charAt(i);
                if (!MaskedImageView.separatorChars.contains(charAt)) {
                    if (c != '\0') {
                        second = charAt;
                        break;
                    }
                    c = charAt;
                }
            }
            // Empty text or text made only of separators comes back unchanged.
            if (c == '\0') {
                return text;
            }
            if (second == '\0') {
                return String.valueOf(Character.toUpperCase(c));
            }
            // Both characters below U+0100: the first is upper-cased and the second is kept as it
            // is.
            if (c < '\u0100' && second < '\u0100') {
                final char upperCase = Character.toUpperCase(c);
                final StringBuilder sb = new StringBuilder(2);
                sb.append(upperCase);
                sb.append(second);
                return sb.toString();
            }
            if (c > '\u0100') {
                return String.valueOf(Character.toUpperCase(c));
            }
            // The first is below U+0100 but the second is above it: only the second is returned.
            if (second > '\u0100') {
                return String.valueOf(Character.toUpperCase(second));
            }
        }
        return "";
    }

    /**
     * Read only by the default branch of onDraw; no redraw is requested.
     */
    public void setOriginalSize(final boolean originalSize) {
        this.originalSize = originalSize;
    }

    /**
     * Does nothing for the same instance or one with the same hash code; otherwise it renders at
     * the measured size, which is zero before layout, leaving the work to onSizeChanged.
     */
    private void setMask(final Drawable maskDrawable) {
        if (this.maskDrawable == maskDrawable || (this.maskDrawable != null && maskDrawable != null && this.maskDrawable.hashCode() == maskDrawable.hashCode())) {
            return;
        }
        this.maskDrawable = maskDrawable;
        this.updateMasks(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * Builds bitmapPaint and mBorderPaint from mBitmap and derives the geometry from the current
     * size and padding. It returns early without a bitmap. It runs from each setImage call,
     * onSizeChanged and setBorderWidth.
     */
    private void setup() {
        if (!this.needsSetup) {
            return;
        }
        if (this.mBitmap == null) {
            return;
        }
        // A recycled bitmap is only logged; the shader is still built, and the draws are stopped
        // by hasValidBitmap.
        if (this.mBitmap.isRecycled()) {
            Logger.log("MaskedImageView", new Object[] { "setup mBitmap isRecycled" });
        }
        this.bitmapShader = new BitmapShader(this.mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setShader(this.bitmapShader);
        // Saturation 0 turns the image grey; the same filter is set by setUncolored.
        if (this.uncolored) {
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.0f);
            this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
        else {
            this.bitmapPaint.setColorFilter(null);
        }
        this.mBorderPaint.setStyle(Paint.Style.STROKE);
        this.mBorderPaint.setAntiAlias(true);
        this.mBorderPaint.setColor(this.mBorderColor);
        this.mBorderPaint.setStrokeWidth(this.borderWidth);
        this.bitmapHeight = this.mBitmap.getHeight();
        this.bitmapWidth = this.mBitmap.getWidth();
        // View bounds minus padding; before layout the width is 0, so onSizeChanged runs setup
        // again with real sizes.
        this.viewRect.set(this.getPaddingLeft(), this.getPaddingTop(), this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
        this.setContentBounds(this.viewRect.left, this.viewRect.top, this.viewRect.right, this.viewRect.bottom);
        // Half the shorter side less half the border: 100x80 with a 4 px border gives min(38, 48)
        // = 38.
        this.mBorderRadius = Math.min((this.viewRect.height() - this.borderWidth) / 2.0f, (this.viewRect.width() - this.borderWidth) / 2.0f);
        // Only the circle branch of onDraw reads circleRadius; it is half the shorter side, e.g.
        // 40 for 100x80.
        if (this.isCircular) {
            this.drawRect.set(0.0f, 0.0f, this.viewRect.width(), this.viewRect.height());
            this.circleRadius = Math.min(this.drawRect.height() / 2.0f, this.drawRect.width() / 2.0f);
        }
        else {
            this.drawRect.set(0.0f, 0.0f, this.viewRect.width(), this.viewRect.height());
            this.circleRadius = Math.min(this.drawRect.height(), this.drawRect.width());
        }
        this.updateShaderMatrix();
        this.invalidate();
    }

    /**
     * Redraws on state changes so that a press swaps the normal and pressed mask shaders.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.maskDrawable != null) {
            this.invalidate();
        }
    }

    /**
     * Arguments follow the stored order, so callers must pass bottom-right before bottom-left.
     */
    private boolean matchesRoundCorners(final float topLeft, final float topRight, final float bottomRight, final float bottomLeft) {
        return this.roundCorners != null && this.roundCorners.length >= 4 && this.roundCorners[0] == topLeft && this.roundCorners[1] == topRight && this.roundCorners[2] == bottomRight && this.roundCorners[3] == bottomLeft;
    }

    public int getBorderColor() {
        return this.mBorderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public int getMaskType() {
        return this.mMaskType;
    }

    /**
     * Drops the shader reference and the mask bitmap fields; normalShader and pressedShader are
     * kept, and new mask bitmaps come only from updateMasks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.shaderPaint.setShader(null);
        if (this.normalMaskBitmap != null) {
            if (this.normalMaskBitmap.isRecycled()) {
                this.normalMaskBitmap.recycle();
            }
            this.normalMaskBitmap = null;
        }
        if (this.pressedMaskBitmap != null) {
            if (this.pressedMaskBitmap.isRecycled()) {
                this.pressedMaskBitmap.recycle();
            }
            this.pressedMaskBitmap = null;
        }
    }

    /**
     * With CENTER_INSIDE scaling, the area is squared around its center: 100 wide by 60 tall gives
     * insetX = 20 and a 60x60 area. Otherwise the bounds are used as given.
     */
    private void setContentBounds(final float left, final float top, final float right, final float bottom) {
        if (this.scaleMode && this.getScaleType() == ScaleType.CENTER_INSIDE) {
            final float width = right - left;
            final float height = bottom - top;
            float insetX;
            float insetY;
            if (width < height) {
                insetX = 0.0f;
                insetY = (height - width) / 2.0f;
            }
            else if (width > height) {
                insetX = (width - height) / 2.0f;
                insetY = 0.0f;
            }
            else {
                insetY = (insetX = 0.0f);
            }
            this.contentRect.left = left + insetX;
            this.contentRect.top = top + insetY;
            this.contentRect.right = right - insetX;
            this.contentRect.bottom = bottom - insetY;
            return;
        }
        this.contentRect.left = left;
        this.contentRect.top = top;
        this.contentRect.right = right;
        this.contentRect.bottom = bottom;
    }

    /**
     * Draws a semi-opaque bar with a centered text label along the bottom of contentRect, only
     * when imageStatus is 1.
     */
    private void drawLabelBar(final Canvas canvas) {
        if (this.imageStatus != 1) {
            return;
        }
        final Paint paint = new Paint();
        paint.reset();
        paint.setTextAlign(Paint.Align.LEFT);
        // The text size starts from a dimension value, gains 2 when the content is wider than 42
        // dp, and is then converted as dp to pixels.
        int dimension = ResourceUtil.getDimensionInt(2131166478);
        if (this.contentRect.width() > ResourceUtil.dp2px(42.0f)) {
            dimension += 2;
        }
        paint.setTextSize(ResourceUtil.dp2px(dimension));
        paint.setAntiAlias(true);
        final Rect rect = new Rect();
        final String label = ResourceUtil.getString(2131833175);
        paint.getTextBounds(label, 0, label.length(), rect);
        paint.getFontMetricsInt();
        final float abs = Math.abs(paint.ascent() + paint.descent()) / 2.0f;
        final RectF rectF = new RectF();
        // The bar is the text height plus 16 px tall and sits at the bottom of the content.
        rectF.set(this.contentRect.left, this.contentRect.bottom - rect.height() - 16, this.contentRect.right, this.contentRect.bottom);
        final RectF barRect = new RectF();
        barRect.set(rectF);
        // The rounded rectangle is extended 20 px upward and then clipped to the bar, so only its
        // bottom corners show as rounded.
        rectF.top -= 20.0f;
        canvas.save();
        canvas.clipRect(barRect);
        paint.setColor(ResourceUtil.getColor(2131100024));
        // 178 of 255 gives the bar about 70% opacity.
        paint.setAlpha(178);
        canvas.drawRoundRect(rectF, this.mRadius, this.mRadius, paint);
        canvas.drawRect(rectF.left, rectF.top, this.mRadius, this.mRadius, paint);
        canvas.drawRect(rectF.right - this.mRadius, rectF.top, rectF.right, this.mRadius, paint);
        canvas.restore();
        // x centers the text across the content width; y puts the baseline half the bar height
        // above the content bottom, raised by half of |ascent + descent| to center the glyphs.
        final float textX = (this.contentRect.width() - rect.width()) / 2.0f;
        final float textY = this.contentRect.height() - barRect.height() / 2.0f + abs;
        paint.setColor(ResourceUtil.getColor(2131101760));
        paint.setAlpha(255);
        canvas.drawText(label, textX, textY, paint);
    }

    /**
     * Order matters: the outline goes first so that the bitmap covers its inner part, then the
     * highlight over the image, then the mask over everything.
     */
    private void drawWithMask(final Canvas canvas) {
        canvas.drawRoundRect(this.bodyRect, this.cornerRadius, this.cornerRadius, this.outlinePaint);
        canvas.drawPath(this.arrowPath, this.outlinePaint);
        canvas.drawCircle(this.dotCenterX, this.dotCenterY, this.dotRadius, this.outlinePaint);
        if (this.hasValidBitmap()) {
            this.drawShape(canvas, this.bitmapPaint);
            if (this.highlightPaint != null) {
                this.drawShape(canvas, this.highlightPaint);
            }
        }
        if (this.maskDrawable != null) {
            // Not pressed and a normal shader exists: draw the normal mask. Pressed: the pressed
            // mask, if one was built.
            if (!StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.normalShader != null) {
                this.shaderPaint.setShader(this.normalShader);
                canvas.drawRoundRect(this.bodyRect, this.cornerRadius, this.cornerRadius, this.shaderPaint);
                canvas.drawPath(this.arrowPath, this.shaderPaint);
            }
            else if (StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.pressedShader != null) {
                this.shaderPaint.setShader(this.pressedShader);
                canvas.drawRoundRect(this.bodyRect, this.cornerRadius, this.cornerRadius, this.shaderPaint);
                canvas.drawPath(this.arrowPath, this.shaderPaint);
            }
        }
    }

    /**
     * Hook that makes the setImage methods render initials instead of converting the drawable;
     * this version returns false.
     */
    protected boolean shouldRenderText() {
        return false;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // With no drawable nothing is drawn, not even the background.
        if (this.getDrawable() == null) {
            return;
        }
        final Drawable background = this.getBackground();
        if (background != null) {
            // The background is drawn here with customAlpha, so alpha changes fade it together
            // with the image.
            background.setAlpha(this.customAlpha);
            background.draw(canvas);
        }
        final int paddingLeft = this.getPaddingLeft();
        final int paddingTop = this.getPaddingTop();
        final int right = this.getWidth() - this.getPaddingRight();
        final int bottom = this.getHeight() - this.getPaddingBottom();
        if (this.hasValidBitmap()) {
            this.bitmapPaint.setAlpha(this.customAlpha);
        }
        // These two checks may rewrite mMaskType or the outline paint before the switch reads
        // them.
        this.validateRoundCorners();
        this.hideOutline();
        switch (this.mMaskType) {
            case 0: {
                // Mode 0: rounded rectangle at mRadius inside the padding, rotated around its
                // center by imageRotation.
                this.setContentBounds(paddingLeft, paddingTop, right, bottom);
                canvas.save();
                canvas.rotate(this.imageRotation, this.contentRect.centerX(), this.contentRect.centerY());
                if (this.hasValidBitmap()) {
                    canvas.drawRoundRect(this.contentRect, this.mRadius, this.mRadius, this.bitmapPaint);
                }
                canvas.restore();
                if (this.borderWidth != 0) {
                    // The border rectangle is inset by half the stroke so the whole stroke stays
                    // inside the content: a 4 px border is inset 2 px.
                    this.viewRect.set(this.contentRect);
                    this.viewRect.inset(this.borderWidth / 2.0f, this.borderWidth / 2.0f);
                    canvas.drawRoundRect(this.viewRect, this.mRadius, this.mRadius, this.mBorderPaint);
                }
                if (this.maskDrawable != null) {
                    if (!StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.normalShader != null) {
                        this.shaderPaint.setShader(this.normalShader);
                        canvas.drawRoundRect(this.contentRect, this.mRadius, this.mRadius, this.shaderPaint);
                    }
                    else if (StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.pressedShader != null) {
                        this.shaderPaint.setShader(this.pressedShader);
                        canvas.drawRoundRect(this.contentRect, this.mRadius, this.mRadius, this.shaderPaint);
                    }
                }
                this.drawLabelBar(canvas);
                if (this.highlightPaint != null) {
                    // The highlight uses viewRect, which holds the border rectangle when a border
                    // was drawn and otherwise the padded bounds stored by setup.
                    canvas.drawRoundRect(this.viewRect, this.mRadius, this.mRadius, this.highlightPaint);
                    break;
                }
                break;
            }
            default: {
                // Plain rectangle for mask types 2, 3 and any value without its own case; rotation
                // is about half the content width and height.
                canvas.save();
                canvas.rotate(this.imageRotation, (right - paddingLeft) / 2.0f, (bottom - paddingTop) / 2.0f);
                int insetX = 0;
                int insetY = 0;
                // Original size centers the bitmap's own size: content 100x80 with a 60x40 bitmap
                // gives insets 20 and 20. Because of abs, a larger bitmap also shrinks the
                // rectangle: a 120-wide bitmap in 100 gives an inset of 10.
                if (this.originalSize) {
                    insetX = Math.abs((right - paddingLeft) - this.mBitmap.getWidth()) / 2;
                    insetY = Math.abs((bottom - paddingTop) - this.mBitmap.getHeight()) / 2;
                }
                if (this.hasValidBitmap()) {
                    canvas.drawRect(paddingLeft + insetX, paddingTop + insetY, right - insetX, bottom - insetY, this.bitmapPaint);
                    if (this.highlightPaint != null) {
                        if (this.highlightRect == null) {
                            this.highlightRect = new RectF(paddingLeft + insetX, paddingTop + insetY, right - insetX, bottom - insetY);
                        }
                        else {
                            this.highlightRect.set(paddingLeft + insetX, paddingTop + insetY, right - insetX, bottom - insetY);
                        }
                        canvas.drawRoundRect(this.highlightRect, this.mRadius, this.mRadius, this.highlightPaint);
                    }
                }
                canvas.restore();
                if (this.maskDrawable != null) {
                    if (!StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.normalShader != null) {
                        this.shaderPaint.setShader(this.normalShader);
                        canvas.drawRect(paddingLeft, paddingTop, right, bottom, this.shaderPaint);
                        break;
                    }
                    if (StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.pressedShader != null) {
                        this.shaderPaint.setShader(this.pressedShader);
                        canvas.drawRect(paddingLeft, paddingTop, right, bottom, this.shaderPaint);
                        break;
                    }
                    break;
                }
                break;
            }
            case 1: {
                // The circle is centered on the view itself, ignoring padding.
                final int centerX = this.getWidth() / 2;
                final int centerY = this.getHeight() / 2;
                if (this.hasValidBitmap()) {
                    canvas.drawCircle(centerX, centerY, this.circleRadius, this.bitmapPaint);
                }
                if (this.borderWidth != 0) {
                    // The border circle's center is moved by half the border width, and its radius
                    // is mBorderRadius from setup.
                    canvas.drawCircle((this.getWidth() - this.borderWidth) / 2.0f, (this.getHeight() - this.borderWidth) / 2.0f, this.mBorderRadius, this.mBorderPaint);
                }
                if (this.maskDrawable != null) {
                    if (!StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.normalShader != null) {
                        this.shaderPaint.setShader(this.normalShader);
                        canvas.drawCircle(centerX, centerY, this.circleRadius, this.shaderPaint);
                        break;
                    }
                    if (StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.pressedShader != null) {
                        this.shaderPaint.setShader(this.pressedShader);
                        canvas.drawCircle(centerX, centerY, this.circleRadius, this.shaderPaint);
                        break;
                    }
                    break;
                }
                break;
            }
            case 4:
            case 7: {
                // The body starts after the arrow; the arrow narrows from the body edge to a tip 2
                // * dotRadius high next to the left edge, where the dot rounds it off.
                this.bodyRect.left = this.arrowWidth + this.edgeInset;
                this.bodyRect.top = this.edgeInset;
                this.bodyRect.right = this.getMeasuredWidth() - this.edgeInset;
                this.bodyRect.bottom = this.getMeasuredHeight() - this.edgeInset;
                this.arrowPath.reset();
                this.arrowPath.moveTo(this.arrowWidth + this.edgeInset, this.arrowY);
                this.arrowPath.lineTo(this.edgeInset + 0 + this.dotRadius, this.arrowY + this.arrowHeight / 2 - this.dotRadius);
                this.arrowPath.lineTo(this.edgeInset + 0 + this.dotRadius, this.arrowY + this.arrowHeight / 2 + this.dotRadius);
                this.arrowPath.lineTo(this.arrowWidth + this.edgeInset, this.arrowY + this.arrowHeight);
                this.dotCenterX = this.edgeInset + this.dotRadius;
                this.dotCenterY = this.arrowY + this.arrowHeight / 2;
                this.drawWithMask(canvas);
                break;
            }
            case 5:
            case 8: {
                // Mirror of the left bubble: the body ends arrowWidth before the right edge and
                // the arrow points right.
                this.bodyRect.left = this.edgeInset;
                this.bodyRect.top = this.edgeInset;
                this.bodyRect.right = this.getMeasuredWidth() - this.arrowWidth - this.edgeInset;
                this.bodyRect.bottom = this.getMeasuredHeight() - this.edgeInset;
                this.arrowPath.reset();
                this.arrowPath.moveTo(this.getMeasuredWidth() - this.arrowWidth - this.edgeInset, this.arrowY);
                this.arrowPath.lineTo(this.getMeasuredWidth() - this.edgeInset - this.dotRadius, this.arrowY + this.arrowHeight / 2 - this.dotRadius);
                this.arrowPath.lineTo(this.getMeasuredWidth() - this.edgeInset - this.dotRadius, this.arrowY + this.arrowHeight / 2 + this.dotRadius);
                this.arrowPath.lineTo(this.getMeasuredWidth() - this.arrowWidth - this.edgeInset, this.arrowY + this.arrowHeight);
                this.dotCenterX = this.getMeasuredWidth() - this.edgeInset - this.dotRadius;
                this.dotCenterY = this.arrowY + this.arrowHeight / 2;
                this.drawWithMask(canvas);
                break;
            }
            case 6: {
                this.setContentBounds(paddingLeft, paddingTop, right, bottom);
                canvas.save();
                if (this.roundCorners != null && this.roundCorners.length >= 4 && this.roundCornerPath != null) {
                    this.roundCornerPath.reset();
                    // Each corner radius is used for both x and y; the clip keeps the bitmap
                    // within the custom corners.
                    this.roundCornerPath.addRoundRect(this.contentRect, new float[] { this.roundCorners[0], this.roundCorners[0], this.roundCorners[1], this.roundCorners[1], this.roundCorners[2], this.roundCorners[2], this.roundCorners[3], this.roundCorners[3] }, Path.Direction.CW);
                    canvas.clipPath(this.roundCornerPath);
                }
                if (this.hasValidBitmap() && this.roundCornerPath != null) {
                    canvas.drawPath(this.roundCornerPath, this.bitmapPaint);
                }
                canvas.restore();
                if (this.maskDrawable != null) {
                    if (!StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.normalShader != null) {
                        this.shaderPaint.setShader(this.normalShader);
                        // The mask here is drawn as a plain rectangle over contentRect, not
                        // clipped to the corners.
                        canvas.drawRect(this.contentRect, this.shaderPaint);
                    }
                    else if (StateSet.stateSetMatches(this.pressedState, this.getDrawableState()) && this.pressedShader != null) {
                        this.shaderPaint.setShader(this.pressedShader);
                        canvas.drawRect(this.contentRect, this.shaderPaint);
                    }
                }
                this.drawLabelBar(canvas);
                break;
            }
        }
        // The watermark is drawn last, over every mode.
        if (this.waterMarkDrawable != null) {
            this.waterMarkDrawable.drawWaterMark(canvas);
        }
    }

    /**
     * Returning true tells View that this view applies alpha itself, and the alpha reaches drawing
     * through customAlpha unless ignoreAlpha is set.
     */
    protected boolean onSetAlpha(final int customAlpha) {
        if (!this.ignoreAlpha) {
            this.customAlpha = customAlpha;
        }
        return true;
    }

    /**
     * A new size invalidates the shader geometry, the watermark size and the mask bitmaps, so all
     * three are rebuilt.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.setup();
        if (!TextUtils.isEmpty(this.waterMarkText)) {
            (this.waterMarkDrawable = new WaterMarkDrawable(w, h)).setWaterMarkText(this.waterMarkText);
            this.invalidate();
        }
        this.updateMasks(w, h);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Touch events always reach super, so press state and clicks are still processed; only the
        // returned result reports unhandled when touch is off.
        return super.onTouchEvent(motionEvent) && this.touchEnabled;
    }

    /**
     * The paint is updated directly, so no setup is needed.
     */
    public void setBorderColor(final int mBorderColor) {
        if (mBorderColor == this.mBorderColor) {
            return;
        }
        this.mBorderColor = mBorderColor;
        this.mBorderPaint.setColor(this.mBorderColor);
        this.invalidate();
    }

    /**
     * setup picks up the new stroke width and border radius, and it redraws only when a bitmap
     * exists.
     */
    public void setBorderWidth(final int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        this.borderWidth = borderWidth;
        this.setup();
    }

    /**
     * Takes effect at the next updateShaderMatrix, which runs in setup.
     */
    public void setCenterFit(final boolean centerFit) {
        this.centerFit = centerFit;
    }

    /**
     * Off switches to the plain rectangle type 3; circleRadius is recomputed only on the next
     * setup.
     */
    public void setCircularMode(final boolean circular) {
        if (circular) {
            this.setMaskType(1);
        }
        else {
            this.setMaskType(3);
        }
    }

    /**
     * touchEnabled decides what onTouchEvent reports.
     */
    public void setClickedMask(final boolean touchEnabled, final int maskResId) {
        this.setMask(maskResId);
        this.touchEnabled = touchEnabled;
    }

    /**
     * Values outside 0 to 1 are ignored; 0.3 becomes (int) 76.5 = 76. Nothing is redrawn here.
     */
    public void setCustomAlpha(final float alpha) {
        if (alpha >= 0.0f && alpha <= 1.0f) {
            this.customAlpha = (int)(alpha * 255.0f);
        }
    }

    /**
     * The radii are stored as {topLeft, topRight, bottomRight, bottomLeft}, and onDraw passes them
     * to Path.addRoundRect in that order. So the arguments mean top-left, top-right, bottom-left,
     * bottom-right. The change check uses the same order, and it
     * invalidates only when the radii or the on/off state differ.
     */
    public void setCustomedRoundCornerMask(final boolean enabled, final float topLeft, final float topRight, final float bottomLeft, final float bottomRight) {
        // Unchanged means the same radii and already in, or already out of, mode 6; e.g. enabling
        // with the stored radii while in mode 6 skips the redraw.
        final boolean changed = !(this.matchesRoundCorners(topLeft, topRight, bottomRight, bottomLeft) && (enabled ? this.mMaskType == 6 : this.mMaskType != 6));
        if (enabled) {
            this.setMaskType(6);
            this.roundCorners = new float[] { topLeft, topRight, bottomRight, bottomLeft };
            // A new Path on each enable; onDraw's mode 6 needs a non-null path to clip and draw.
            this.roundCornerPath = new Path();
        }
        else {
            this.setMaskType(3);
            this.roundCorners = null;
        }
        if (changed) {
            this.invalidate();
        }
    }

    /** Rounds the corners by radii given in dp: top-left, top-right, bottom-left, bottom-right. */
    public void setCornerRadiiDP(final int topLeft, final int topRight, final int bottomLeft, final int bottomRight) {
        // The dp values are converted to pixels, so the stored radii are always pixels.
        this.setCustomedRoundCornerMask(true, ResourceUtil.dp2px((float) topLeft), ResourceUtil.dp2px((float) topRight), ResourceUtil.dp2px((float) bottomLeft), ResourceUtil.dp2px((float) bottomRight));
    }

    public void setDefaultClickedMask(final boolean showMask) {
        // Shorthand that keeps touch handling enabled.
        this.setDefaultClickedMask(true, showMask);
    }

    public void setDefaultClickedMask(final boolean touchEnabled, final boolean showMask) {
        int maskResId = 0;
        if (showMask) {
            // Without a mask the id is 0; setMask(int) acts only when the id differs from the
            // current one.
            maskResId = 2131231871;
        }
        this.setMask(maskResId);
        this.touchEnabled = touchEnabled;
    }

    @Override
    public void setHighlightColor(final Integer color) {
        // Null removes the highlight paint; any other color creates or reuses the paint as a fill.
        if (color == null) {
            this.highlightPaint = null;
        }
        else {
            if (this.highlightPaint == null) {
                this.highlightPaint = new Paint();
            }
            this.highlightPaint.setStyle(Paint.Style.FILL);
            this.highlightPaint.setColor(color);
            this.highlightPaint.setAntiAlias(true);
            this.invalidate();
        }
    }

    @Override
    public void setImageBitmap(final Bitmap bitmap) {
        this.setImageBitmap(bitmap, true);
    }

    public void setImageBitmap(final Bitmap bitmap, final boolean scaleMode) {
        // super runs first so that getDrawable returns the new image before it is converted.
        super.setImageBitmap(bitmap);
        if (this.shouldRenderText()) {
            this.renderTextBitmap();
        }
        else {
            // The drawable is converted into mBitmap at the current view size.
            this.mBitmap = BitmapUtil.getBitmapFromDrawable(this.getDrawable(), this.getWidth(), this.getHeight());
        }
        // scaleMode must be set before setup, because updateShaderMatrix reads it there.
        this.scaleMode = scaleMode;
        this.setup();
    }

    public void setImageBitmapForOriginalSize(final Bitmap imageBitmap) {
        // setup runs with the old mask type before the switch to 3; original size affects only the
        // default branch of onDraw.
        this.setImageBitmap(imageBitmap, false);
        this.setMaskType(3);
        this.setOriginalSize(true);
    }

    @Override
    public void setImageDrawable(final Drawable imageDrawable) {
        super.setImageDrawable(imageDrawable);
        if (this.shouldRenderText()) {
            this.renderTextBitmap();
        }
        else {
            this.mBitmap = BitmapUtil.getBitmapFromDrawable(this.getDrawable(), this.getWidth(), this.getHeight());
        }
        // Drawables set this way are always scaled to the content area.
        this.scaleMode = true;
        this.setup();
    }

    @Override
    public void setImageResource(final int resId) {
        this.setImageResource(resId, true);
    }

    /**
     * Same flow as setImageBitmap, starting from a resource.
     */
    public void setImageResource(final int imageResource, final boolean scaleMode) {
        super.setImageResource(imageResource);
        if (this.shouldRenderText()) {
            this.renderTextBitmap();
        }
        else {
            this.mBitmap = BitmapUtil.getBitmapFromDrawable(this.getDrawable(), this.getWidth(), this.getHeight());
        }
        this.scaleMode = scaleMode;
        this.setup();
    }

    /**
     * Degrees about the content center, applied in modes 0 and the default branch at the next
     * draw; no redraw is requested.
     */
    public void setImageRotation(final float imageRotation) {
        this.imageRotation = imageRotation;
    }

    public void setImageStatus(final int imageStatus) {
        if (this.imageStatus == imageStatus) {
            return;
        }
        this.imageStatus = imageStatus;
        // Status 2 gives 30% alpha (76); every other status restores 255.
        if (this.imageStatus != 2) {
            this.setTranslucent(false);
        }
        else {
            this.setTranslucent(true);
        }
        this.invalidate();
    }

    public void setMask(final int maskResId) {
        // Loads and renders a drawable only when the id changes.
        if (this.maskResId != maskResId) {
            this.maskResId = maskResId;
            this.setMask(ResourceUtil.getDrawable(this.maskResId));
        }
    }

    /**
     * Keeps isCircular in step with the type; it neither redraws nor runs setup.
     */
    public void setMaskType(final int mMaskType) {
        this.mMaskType = mMaskType;
        this.isCircular = (this.mMaskType == 1);
    }

    public void setRoundedCornerMode(final boolean enabled, final float mRadius) {
        // No redraw when both the radius and the mode are unchanged: already in mode 0 with radius
        // 8, a call of (true, 8) skips invalidate.
        final boolean changed = !(this.mRadius == mRadius && (enabled ? this.mMaskType == 0 : this.mMaskType != 0));
        if (enabled) {
            this.setMaskType(0);
            this.mRadius = mRadius;
        }
        else {
            this.setMaskType(3);
            this.mRadius = 0.0f;
        }
        if (changed) {
            this.invalidate();
        }
    }

    /**
     * Same state changes as setRoundedCornerMode without invalidate; the caller must request a
     * redraw.
     */
    public void setRoundedCornerModeNotInvalid(final boolean enabled, final float mRadius) {
        if (enabled) {
            this.setMaskType(0);
            this.mRadius = mRadius;
        }
        else {
            this.setMaskType(3);
            this.mRadius = 0.0f;
        }
    }

    /**
     * Read by updateShaderMatrix, so it takes effect at the next setup.
     */
    public void setScaleMode(final boolean scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setText(String mText) {
        if (mText == null) {
            mText = "";
        }
        // Only a real change marks the text dirty; the initials are redrawn by renderTextBitmap
        // from the setImage methods.
        if (!this.mText.equals(mText)) {
            this.textDirty = true;
        }
        this.mText = mText;
        if (this.textDirty) {
            this.invalidate();
        }
    }

    /**
     * When true, onSetAlpha leaves customAlpha alone but still tells View that alpha is handled.
     */
    public void setTransformAlphaIgnore(final boolean ignoreAlpha) {
        this.ignoreAlpha = ignoreAlpha;
    }

    public void setTranslucent(final boolean translucent) {
        if (translucent) {
            // 0.3 gives alpha 76 and 1.0 gives 255; no redraw is requested.
            this.setCustomAlpha(0.3f);
        }
        else {
            this.setCustomAlpha(1.0f);
        }
    }

    public void setUncolored(final boolean uncolored) {
        this.setUncolored(uncolored, false);
    }

    /**
     * The grey filter is applied at once only when a bitmap exists; setup applies it from the
     * uncolored field later otherwise. The alpha becomes 178, or 255 when turned off. The view
     * redraws only when redraw is true.
     */
    public void setUncolored(final boolean uncolored, final boolean redraw) {
        this.uncolored = uncolored;
        if (this.hasValidBitmap()) {
            if (this.uncolored) {
                final ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0.0f);
                this.bitmapPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
            else {
                this.bitmapPaint.setColorFilter(null);
            }
        }
        if (uncolored) {
            this.setCustomAlpha(0.7f);
        }
        else {
            this.setCustomAlpha(1.0f);
        }
        if (redraw) {
            this.invalidate();
        }
    }

    public void setWaterMask(final String text) {
        this.waterMarkText = StringUtil.normalize(text);
        // The watermark can be made only once the view is measured; until then onSizeChanged
        // builds it from waterMarkText.
        if (this.waterMarkDrawable == null && this.getMeasuredWidth() * this.getMeasuredHeight() > 0) {
            this.waterMarkDrawable = new WaterMarkDrawable(this.getMeasuredWidth(), this.getMeasuredHeight());
        }
        if (this.waterMarkDrawable != null) {
            this.waterMarkDrawable.setWaterMarkText(this.waterMarkText);
        }
        this.invalidate();
    }

    static {
        // The loop bound 32 equals the length of the separator string, so every character,
        // including the space, is added once.
        separatorChars = new HashSet<Character>();
        for (int i = 0; i != 32; ++i) {
            MaskedImageView.separatorChars.add(">=<+~}|{`_]\\[@?;:/.,*) (&%$#\"!-'".charAt(i));
        }
    }
}
