/*
 * Hosts a multi-message content child and folds it when it is too tall, using a shared TouchHelper
 * for the collapse height and the per-message expanded state. onMeasure measures the child first
 * and stores its height. getHasExpandMask compares that height with the collapse limit unless an
 * explicit override is set, and the result both shows a lazily inflated mask and caps this view's
 * height. onLayout calls refreshView, so mask visibility follows the latest measure, and clicking
 * the mask asks TouchHelper to expand the current message.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.msg.api.MessageID;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.TouchHelper;
import unnamed.ViewUtils;

@Keep
public final class MessageListPicTxtMessageContentView extends BaseRelativeLayout {
    public static final Companion companion = new Companion(null);

    /**
     * Key handed to TouchHelper, both to check whether this message is already expanded and to
     * expand it from the mask click.
     */
    private MessageID messageID;

    /**
     * Left (x) and right (y) margins for the mask; read only when the mask is first inflated, so
     * later edits do not move an existing mask.
     */
    private final Point maskLeftRightMargin = new Point(0, 0);
    private View maskView;

    /**
     * Explicit override for the mask decision; null means getHasExpandMask derives it from the
     * measured child height.
     */
    private Boolean hasExpandMask;
    /**
     * Child height from the latest onMeasure; until the first measure the height test compares 0
     * against the collapse limit.
     */
    private int contentViewMeasureHeight;

    public final MessageListMultipleMessageContentItemView getContentView() {
        return (MessageListMultipleMessageContentItemView) findViewById(R.id.b71);
    }

    public final Point getMaskLeftRightMargin() {
        return maskLeftRightMargin;
    }

    public MessageListPicTxtMessageContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final MessageID getMessageID() {
        return messageID;
    }

    public final void setMessageID(MessageID messageID) {
        this.messageID = messageID;
    }

    public View initLayout(LayoutInflater layoutInflater) {
        if (layoutInflater == null) {
            return null;
        } else {
            return layoutInflater.inflate(R.layout.atb, (ViewGroup) this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Re-applies mask visibility after every layout so it follows the height stored by the
        // preceding measure.
        refreshView();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WeakReference<TouchHelper> reference = TouchHelper.Companion.getInstanceRef();
        TouchHelper touchHelper = reference != null ? reference.get() : null;
        // Without a live TouchHelper there is no collapse limit, so the view measures normally and
        // the stored height is left untouched.
        if (touchHelper == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        MessageListMultipleMessageContentItemView contentView = getContentView();
        if (contentView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The child is measured with the unmodified specs so contentViewMeasureHeight holds its
        // full height, which getHasExpandMask needs before the cap below is chosen.
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        contentViewMeasureHeight = contentView.getMeasuredHeight();

        Logger.info("MessageListPicTxtMessageContentView", "onMeasure contentViewMeasureHeight", contentViewMeasureHeight);

        Boolean autoMask = contentView != null ? getHasExpandMask() : null;
        if (autoMask != null) {
            boolean showMask = autoMask.booleanValue();
            View maskView = updateMaskView(showMask);
            ViewUtils.setVisible(maskView, showMask);
            if (autoMask == null) {
                autoMask = false;
            }
        } else {
            autoMask = false;
        }

        // 需要折叠时，高度限制在折叠高度以内
        if (contentView != null && autoMask) {
            // Example: collapse limit 600 and child height 900 give an AT_MOST 600 height spec, so
            // this view is at most 600 tall while the mask is shown.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(touchHelper.getMaxCollapsedHeight(), MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private View updateMaskView(boolean show) {
        // Boolean.valueOf(false) unboxes as false, so shownFlag is null when show is false; the
        // mask is only inflated when it must be shown, and a hide request returns the cached mask
        // or null.
        Boolean shownFlag = Boolean.valueOf(show) ? Boolean.valueOf(show) : null;
        if (shownFlag != null) {
            shownFlag.booleanValue();
            if (maskView == null) {
                maskView = ViewUtils.inflateStub(this, 2131305344, R.id.bd1);
                if (maskView != null) {
                    maskView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            WeakReference<TouchHelper> reference = TouchHelper.Companion.getInstanceRef();
                            TouchHelper touchHelper = reference != null ? reference.get() : null;
                            if (touchHelper != null) {
                                touchHelper.expand(getMessageID());
                            }
                            // Re-evaluates the mask decision after the expand request, so the mask
                            // can be hidden once TouchHelper reports the message expanded.
                            refreshView();
                        }
                    });
                    ViewUtils.setMargins(maskView, maskLeftRightMargin.x, -1, maskLeftRightMargin.y, -1);
                }
            }
        }

        return maskView;
    }

    /**
     * An explicit hasExpandMask wins; otherwise the mask is needed only when TouchHelper and the
     * content child exist, the message is not expanded and the stored height exceeds the collapse
     * limit, e.g. 900 > 600 gives true while 600 > 600 gives false. The result is never null.
     */
    public final Boolean getHasExpandMask() {
        boolean autoMask = false;
        if (hasExpandMask == null) {
            WeakReference<TouchHelper> reference = TouchHelper.Companion.getInstanceRef();
            TouchHelper touchHelper = reference != null ? reference.get() : null;
            if (touchHelper != null) {
                MessageListMultipleMessageContentItemView contentView = getContentView();
                if (contentView != null) {
                    boolean tooHigh;
                    if (!touchHelper.isExpanded(messageID)) {
                        Logger.info("MessageListPicTxtMessageContentView", "hasExpandMask contentViewMeasureHeight", contentViewMeasureHeight);
                        tooHigh = contentViewMeasureHeight > touchHelper.getMaxCollapsedHeight();
                    } else {
                        tooHigh = false;
                    }

                    if (tooHigh) {
                        Logger.info("MessageListPicTxtMessageContentView", "hasExpandMask hasExpandMask", hasExpandMask);
                        autoMask = true;
                    }
                }
            }
        } else {
            autoMask = hasExpandMask.booleanValue();
        }

        return autoMask;
    }

    public final void setHasExpandMask(Boolean hasExpandMask) {
        this.hasExpandMask = hasExpandMask;
    }

    @Keep
    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        Boolean showMask = getHasExpandMask();
        if (showMask != null) {
            boolean visible = showMask.booleanValue();
            Logger.info("MessageListPicTxtMessageContentView", "refreshView visible", visible);
            View maskView = updateMaskView(visible);
            ViewUtils.setVisible(maskView, visible);
        }
    }
}
