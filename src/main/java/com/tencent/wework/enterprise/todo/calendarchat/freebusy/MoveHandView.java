/*
 * A draggable marker that shows a start time and the time one hour later, styled as busy or free.
 * dispatchTouchEvent consumes every non-null event itself, so child views never receive touches.
 * On down it records the pointer's screen Y and the current translation; on move it reports the
 * proposed translation to the MoveListener; on up it reports the translation actually reached; on
 * cancel it snaps back. It never sets its own translation while dragging, so the listener set with
 * setMoveTimeLisener must apply it, and without a listener drags do nothing.
 */
package com.tencent.wework.enterprise.todo.calendarchat.freebusy;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import unnamed.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import unnamed.MoveListener;
import unnamed.ResourceUtil;
import kotlin.jvm.internal.StringCompanionObject;

@Metadata
public final class MoveHandView extends RelativeLayout
{
    private final String TAG;
    /**
     * Translation at the last ACTION_DOWN. Move offsets are added to it, and cancel restores it.
     */
    private float lastTranslationY;
    /**
     * Screen Y of the pointer at the last ACTION_DOWN.
     */
    private float lastY;
    private float max;
    private MoveListener moveListener;
    private float min;
    
    public MoveHandView(final Context context) {
        super(context);
        this.TAG = "MoveHandView";
        this.init();
    }
    
    public MoveHandView(final Context context, final AttributeSet set) {
        super(context, set);
        this.TAG = "MoveHandView";
        this.init();
    }
    
    public MoveHandView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.TAG = "MoveHandView";
        this.init();
    }
    
    private final void init() {
        View.inflate(this.getContext(), 2131495888, (ViewGroup)this);
        // With clipping turned off, the content can draw outside this view's bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165650)));
    }
    
    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        if (motionEvent == null) {
            return super.dispatchTouchEvent(motionEvent);
        }
        // Raw screen Y is used because the view moves while it is dragged, so a coordinate
        // relative to the view would shift under the finger.
        final float rawY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            // Other actions, such as extra pointers, are consumed with no effect.
            default: {
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel restores the translation from the down event, which undoes whatever the
                // listener applied during the drag.
                this.setTranslationY(this.lastTranslationY);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final float lastY = this.lastY;
                final MoveListener moveListener = this.moveListener;
                if (moveListener != null) {
                    // Example: a down at rawY 500 with translation 120, then a move to rawY 530,
                    // reports onMove(150).
                    moveListener.onMove(this.lastTranslationY + (rawY - lastY));
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                final MoveListener moveListener = this.moveListener;
                if (moveListener != null) {
                    // The end position is the view's current translation, meaning whatever the
                    // listener applied, not a value computed from the pointer.
                    moveListener.onMoveEnd(this.getTranslationY());
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                this.lastY = rawY;
                this.lastTranslationY = this.getTranslationY();
                return true;
            }
        }
    }
    
    public final float getLastTranslationY() {
        return this.lastTranslationY;
    }
    
    public final float getLastY() {
        return this.lastY;
    }
    
    public final void setBusy(final boolean busy) {
        // Both branches set the same views: background, label, both time colours, the selected
        // state of the label and the icon, and the label background. Each call therefore fully
        // replaces the previous style.
        if (busy) {
            final RelativeLayout contentRl = (RelativeLayout)this.findViewById(2131298144);
            Intrinsics.checkNotNullExpressionValue(contentRl, "contentRl");
            contentRl.setBackground(ResourceUtil.getDrawable(2131231069));
            final TextView busyTxt = (TextView)this.findViewById(2131297376);
            Intrinsics.checkNotNullExpressionValue(busyTxt, "busyTxt");
            busyTxt.setText(ResourceUtil.getString(2131821468));
            ((TextView)this.findViewById(2131304616)).setTextColor(ResourceUtil.getColor(2131099948));
            ((TextView)this.findViewById(2131297170)).setTextColor(ResourceUtil.getColor(2131099948));
            final TextView textView2 = (TextView)this.findViewById(2131297376);
            Intrinsics.checkNotNullExpressionValue(textView2, "busyTxt");
            textView2.setSelected(true);
            final ImageView busyImg = (ImageView)this.findViewById(2131297371);
            Intrinsics.checkNotNullExpressionValue(busyImg, "busyImg");
            busyImg.setSelected(true);
            ((TextView)this.findViewById(2131297376)).setBackgroundColor(ResourceUtil.getColor(2131099948));
            return;
        }
        final RelativeLayout contentRl = (RelativeLayout)this.findViewById(2131298144);
        Intrinsics.checkNotNullExpressionValue(contentRl, "contentRl");
        contentRl.setBackground(ResourceUtil.getDrawable(2131231070));
        final TextView busyTxt = (TextView)this.findViewById(2131297376);
        Intrinsics.checkNotNullExpressionValue(busyTxt, "busyTxt");
        busyTxt.setText(ResourceUtil.getString(2131821473));
        ((TextView)this.findViewById(2131304616)).setTextColor(ResourceUtil.getColor(2131099950));
        ((TextView)this.findViewById(2131297170)).setTextColor(ResourceUtil.getColor(2131099950));
        final TextView textView4 = (TextView)this.findViewById(2131297376);
        Intrinsics.checkNotNullExpressionValue(textView4, "busyTxt");
        textView4.setSelected(false);
        final ImageView busyImg = (ImageView)this.findViewById(2131297371);
        Intrinsics.checkNotNullExpressionValue(busyImg, "busyImg");
        busyImg.setSelected(false);
        ((TextView)this.findViewById(2131297376)).setBackgroundColor(ResourceUtil.getColor(2131099950));
    }
    
    /**
     * Changing these during a drag shifts the base that later move offsets are added to; the next
     * down event overwrites both.
     */
    public final void setLastTranslationY(final float lastTranslationY) {
        this.lastTranslationY = lastTranslationY;
    }
    
    public final void setLastY(final float lastY) {
        this.lastY = lastY;
    }
    
    public final void setMaxMinTranslationX(final float min, final float max) {
        this.min = min;
        this.max = max;
    }
    
    /**
     * A null listener throws; otherwise the listener is kept and called for every later move and
     * up event.
     */
    public final void setMoveTimeLisener(final MoveListener moveListener) {
        Intrinsics.checkNotNullParameter(moveListener, "listener");
        this.moveListener = moveListener;
    }
    
    public final void setTimeMillis(long timestamp) {
        // the argument is in seconds
        timestamp *= 1000L;
        final Time time = new Time();
        // Time.set(long) splits the instant into fields in the default local time zone.
        time.set(timestamp);
        final int minute = time.minute;
        // Hour 0 is written by hand as 0 plus two-digit minutes, so 00:05 shows "0:05"; every
        // other hour goes through the h:mm pattern.
        if (time.hour == 0) {
            final TextView topTimeTxt = (TextView)this.findViewById(2131304616);
            Intrinsics.checkNotNullExpressionValue(topTimeTxt, "topTimeTxt");
            final StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            final Object[] args = { 0, minute };
            final String format = String.format("%1$d:%2$02d", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            topTimeTxt.setText(format);
        }
        else {
            final TextView topTimeTxt = (TextView)this.findViewById(2131304616);
            Intrinsics.checkNotNullExpressionValue(topTimeTxt, "topTimeTxt");
            topTimeTxt.setText(DateFormatter.format("h:mm", timestamp));
        }
        final TextView bottomTimeTxt = (TextView)this.findViewById(2131297170);
        Intrinsics.checkNotNullExpressionValue(bottomTimeTxt, "bottomTimeTxt");
        // The bottom label is always exactly one hour (3,600,000 ms) after the top time and always
        // uses the h:mm pattern, even when it falls in hour 0.
        bottomTimeTxt.setText(DateFormatter.format("h:mm", timestamp + 3600000L));
    }
}
