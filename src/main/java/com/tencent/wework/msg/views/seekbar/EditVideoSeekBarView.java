/*
 * Selects a segment of a video file on a strip of its frames. loadVideo reads the duration on the
 * calling thread, derives maxSpan and resets the selection. It then starts a background thread
 * that pulls FRAME_COUNT frames and posts each one to the UI thread, where it lands in frames and
 * the inner SegmentBar redraws. SegmentBar shares left, right, maxSpan, durationMillis and frames
 * with the outer view. Touches on the strip move the nearer thumb and report onDown, onMove and
 * onUp to the listener with both fractions. release stops the loader and clears frames, and
 * loadVideo calls it first, so a new video never mixes with the previous one's frames.
 */
package com.tencent.wework.msg.views.seekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar;
import com.tencent.wework.R;

import java.io.InputStream;

import unnamed.Logger;

/**
 * Video trimming bar: a strip of frames of the whole video with two thumbs that select a segment
 * (as fractions 0..1 of the duration, at most maxSelectMillis long), over a row with a cancel
 * button (id 2131299007) and a finish button (id 2131299010).
 */
public class EditVideoSeekBarView extends LinearLayout {
    private static final String TAG = "EditVideoSeekBarView";
    /**
     * The number of cells in the strip and of frames pulled from the video, one per equal slice of
     * its length.
     */
    private static final int FRAME_COUNT = 10;

    private final SegmentBar segmentBar;
    private final ImageView cancelButton;
    private final ImageView finishButton;
    private ISegmentSeekBar.OnSeekBarChangedListener seekListener;

    private String videoPath;
    private long durationMillis;
    /**
     * The longest selectable segment as a fraction of the duration; it is 1 when there is no limit
     * or the length is unknown.
     */
    private float maxSpan = 1.0f;
    /**
     * Written only by runnables posted to the UI thread and read by SegmentBar.onDraw, so no
     * locking is used.
     */
    private final Bitmap[] frames = new Bitmap[FRAME_COUNT];
    /**
     * The loader currently allowed to deliver frames; frames posted by any other loader thread are
     * dropped.
     */
    private Thread frameLoader;

    public EditVideoSeekBarView(Context context) {
        this(context, null);
    }

    public EditVideoSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.BLACK);

        segmentBar = new SegmentBar(context);
        // The strip is 56dp tall with 16dp side margins; the button row below it is 46dp.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(56));
        barParams.setMargins(dp(16), dp(8), dp(16), 0);
        addView(segmentBar, barParams);

        FrameLayout buttons = new FrameLayout(context);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, dp(46)));
        cancelButton = newButton(context, 2131299007, R.raw.mmsight_camera_icon_close);
        buttons.addView(cancelButton, new FrameLayout.LayoutParams(dp(46), dp(46), Gravity.START | Gravity.CENTER_VERTICAL));
        finishButton = newButton(context, 2131299010, R.raw.mmsight_camera_preview_icon_done);
        buttons.addView(finishButton, new FrameLayout.LayoutParams(dp(46), dp(46), Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private ImageView newButton(Context context, int id, int rawIcon) {
        ImageView button = new ImageView(context);
        button.setId(id);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        // try-with-resources closes the stream; if decoding fails, the button stays without an
        // icon and the error is only logged.
        try (InputStream in = getResources().openRawResource(rawIcon)) {
            button.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            Logger.w(TAG, "newButton icon", e);
        }
        return button;
    }

    public void setCancelButtonClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setFinishButtonClickListener(View.OnClickListener listener) {
        finishButton.setOnClickListener(listener);
    }

    public void setThumbBarSeekListener(ISegmentSeekBar.OnSeekBarChangedListener listener) {
        this.seekListener = listener;
    }

    public void setVideoPath(String path, int maxSelectMillis) {
        loadVideo(path, maxSelectMillis);
    }

    /**
     * Reads the video's length and frames (in the background) and selects its start, as much of it
     * as maxSelectMillis allows.
     */
    public void loadVideo(final String path, int maxSelectMillis) {
        // Stops the previous loader and clears its frames before anything about the new file is
        // read.
        release();
        this.videoPath = path;
        this.durationMillis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key gives milliseconds as text; a missing value, a bad path or an
            // unparsable number all leave the duration at 0.
            durationMillis = duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            Logger.w(TAG, "loadVideo", path, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Example: a 60000 ms video with maxSelectMillis 15000 gives 0.25. With 90000 the ratio
        // 1.5 is capped at 1, and an unknown duration or a non-positive limit also gives 1.
        maxSpan = durationMillis <= 0 || maxSelectMillis <= 0 ? 1.0f : Math.min(1.0f, maxSelectMillis / (float) durationMillis);
        reset();
        // With a duration of 0 no loader starts, so the strip shows no frames.
        startFrameLoader(path, durationMillis);
    }

    private void startFrameLoader(final String path, final long duration) {
        if (duration <= 0) {
            return;
        }
        final Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // The interrupt flag is checked between frames, so after release the thread
                    // stops once its current extraction returns.
                    for (int i = 0; i < FRAME_COUNT && !Thread.currentThread().isInterrupted(); i++) {
                        // The time in microseconds at the middle of slice i. A 10000 ms video
                        // gives 10,000,000 x 1 / 20 = 500000 us for the first frame and 9500000 us
                        // for the last.
                        long timeUs = (duration * 1000L * (2 * i + 1)) / (2 * FRAME_COUNT);
                        // CLOSEST_SYNC takes the nearest sync frame, which can lie away from the
                        // requested time; the result can be null.
                        final Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        final int index = i;
                        // Captured so the UI-thread runnable can tell whether this loader is still
                        // the current one when it runs.
                        final Thread self = Thread.currentThread();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // release and loadVideo set frameLoader to null or to a newer
                                // thread, so late frames from a stopped loader are ignored here.
                                if (frameLoader != self || frame == null) {
                                    return;
                                }
                                frames[index] = frame;
                                segmentBar.invalidate();
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "frame loader", path, e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }, TAG);
        // Assigned before the thread starts, so the identity check in the posted runnables can
        // match this loader.
        frameLoader = loader;
        loader.start();
    }

    /** Selects the start of the video again, as long a segment as allowed. */
    public void reset() {
        segmentBar.left = 0f;
        // The selection starts at the very beginning and is as long as maxSpan allows.
        segmentBar.right = maxSpan;
        segmentBar.invalidate();
    }

    /** Stops loading frames and drops the loaded ones. */
    public void release() {
        if (frameLoader != null) {
            // interrupt does not wait for the thread; clearing the field is what makes any frames
            // it still posts get dropped.
            frameLoader.interrupt();
            frameLoader = null;
        }
        for (int i = 0; i < frames.length; i++) {
            // The bitmaps are only dereferenced here, not recycled; onDraw skips null cells.
            frames[i] = null;
        }
        segmentBar.invalidate();
    }

    public String getVideoPath() {
        return videoPath;
    }

    private int dp(float value) {
        // The result is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The frame strip with its two thumbs. */
    private class SegmentBar extends View {
        final Paint shadePaint = new Paint();
        final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Rect src = new Rect();
        final RectF dst = new RectF();
        /**
         * The selection ends as fractions of the strip, written by reset and moveThumb and read
         * when drawing and reporting.
         */
        float left = 0f;
        float right = 1f;
        private int dragging = 0; // 0 none, 1 left thumb, 2 right thumb

        SegmentBar(Context context) {
            super(context);
            shadePaint.setColor(0x99000000);
            thumbPaint.setColor(Color.WHITE);
        }

        private float thumbWidth() {
            return dp(12);
        }

        /**
         * The strip is inset by one thumb width on each side, so thumbs drawn outside the
         * selection stay inside the view.
         */
        private float stripLeft() {
            return thumbWidth();
        }

        private float stripWidth() {
            // At least 1, so the touch maths never divides by zero before layout.
            return Math.max(1f, getWidth() - 2 * thumbWidth());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x0 = stripLeft();
            float w = stripWidth();
            float h = getHeight();
            float frameWidth = w / FRAME_COUNT;
            for (int i = 0; i < FRAME_COUNT; i++) {
                Bitmap frame = frames[i];
                if (frame == null || frame.isRecycled()) {
                    continue;
                }
                // Crop the frame to the cell's aspect ratio around its centre.
                float cellRatio = frameWidth / h;
                int fw = frame.getWidth();
                int fh = frame.getHeight();
                // Example: a 300 px strip 56 px tall gives 30 px cells and a ratio of about 0.536.
                // A 1280x720 frame is wider than that, so a centred slice 385 px wide, from x 447
                // to 832, is drawn.
                if (fw / (float) fh > cellRatio) {
                    int cw = (int) (fh * cellRatio);
                    src.set((fw - cw) / 2, 0, (fw + cw) / 2, fh);
                } else {
                    int ch = (int) (fw / cellRatio);
                    src.set(0, (fh - ch) / 2, fw, (fh + ch) / 2);
                }
                dst.set(x0 + i * frameWidth, 0, x0 + (i + 1) * frameWidth, h);
                canvas.drawBitmap(frame, src, dst, null);
            }
            float lx = x0 + left * w;
            float rx = x0 + right * w;
            // The parts of the strip outside the selection are shaded; the thumbs sit just outside
            // the selected range and are joined by 2dp bars along the top and bottom.
            canvas.drawRect(x0, 0, lx, h, shadePaint);
            canvas.drawRect(rx, 0, x0 + w, h, shadePaint);
            float tw = thumbWidth();
            canvas.drawRect(lx - tw, 0, lx, h, thumbPaint);
            canvas.drawRect(rx, 0, rx + tw, h, thumbPaint);
            float border = dp(2);
            canvas.drawRect(lx, 0, rx, border, thumbPaint);
            canvas.drawRect(lx, h - border, rx, h, thumbPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touch x as a fraction of the strip; it can fall outside 0..1 and is clamped later in
            // moveThumb.
            float fraction = (event.getX() - stripLeft()) / stripWidth();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    // The grab distance is two thumb widths as a fraction: a 600 px strip with 36
                    // px thumbs gives 0.12. A touch farther than that from both thumbs is not
                    // consumed, so the rest of the gesture goes elsewhere; an equal distance picks
                    // the left thumb.
                    float slop = (thumbWidth() * 2) / stripWidth();
                    float toLeft = Math.abs(fraction - left);
                    float toRight = Math.abs(fraction - right);
                    if (Math.min(toLeft, toRight) > slop) {
                        return false;
                    }
                    dragging = toLeft <= toRight ? 1 : 2;
                    // Keeps the parent from taking over the gesture while a thumb is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (seekListener != null) {
                        seekListener.onDown(dragging == 1, left, right);
                    }
                    return true;
                }
                case MotionEvent.ACTION_MOVE:
                    if (dragging == 0) {
                        return false;
                    }
                    moveThumb(fraction);
                    if (seekListener != null) {
                        seekListener.onMove(dragging == 1, left, right);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging == 0) {
                        return false;
                    }
                    // The release position counts as a final move before the listener hears which
                    // thumb was let go.
                    moveThumb(fraction);
                    boolean wasLeft = dragging == 1;
                    dragging = 0;
                    if (seekListener != null) {
                        seekListener.onUp(wasLeft, left, right);
                    }
                    return true;
                default:
                    // Other actions, such as extra pointers, are consumed only during a drag.
                    return dragging != 0;
            }
        }

        /** Moves the dragged thumb; the other one follows when the segment would grow too long. */
        private void moveThumb(float fraction) {
            // The shortest segment is one second as a fraction, capped at maxSpan, or 0.05 when
            // the length is unknown.
            float minSpan = Math.min(maxSpan, durationMillis > 0 ? 1000f / durationMillis : 0.05f);
            fraction = Math.max(0f, Math.min(1f, fraction));
            if (dragging == 1) {
                // Example with a 20000 ms video and maxSpan 0.25, so minSpan is 0.05: dragging the
                // left thumb to 0.9 with right at 0.5 stops it at 0.45. Dragging the right thumb
                // to 0.95 with left at 0.45 would make the span 0.5, so the left thumb follows to
                // 0.70.
                left = Math.min(fraction, right - minSpan);
                left = Math.max(0f, left);
                if (right - left > maxSpan) {
                    right = left + maxSpan;
                }
            } else if (dragging == 2) {
                right = Math.max(fraction, left + minSpan);
                right = Math.min(1f, right);
                if (right - left > maxSpan) {
                    left = right - maxSpan;
                }
            }
            invalidate();
        }
    }
}
