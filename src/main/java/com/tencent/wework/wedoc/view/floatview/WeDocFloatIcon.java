/*
 * Enum constants bundle the drawables, margins and vertical offset for a floating preview icon,
 * converting the dp values to pixels once in the constructor. FloatingPreviewView reads these
 * values through the getters when it is built.
 */
package com.tencent.wework.wedoc.view.floatview;

import com.tencent.wework.R;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
public enum WeDocFloatIcon {
    /**
     * Argument order is background, loading, foreground, horizontal margin, vertical margin, y
     * offset; a loading id of 0 means setLoading starts no spin for this icon.
     */
    DOC(R.drawable.aiy, 0, R.drawable.aiz, 0, 0, 0)
    ;

    private int backgroundId;
    private int loadingId;
    private int foregroundId;
    private int vMargin;
    private int hMargin;
    private int yOffset;

    /**
     * A constant declared with no arguments keeps every field at 0.
     */
    WeDocFloatIcon() {
    }

    WeDocFloatIcon(int backgroundId, int loadingId, int foregroundId,
                   int hMarginDP, int vMarginDP, int yOffset) {
        this.backgroundId = backgroundId;
        this.loadingId = loadingId;
        this.foregroundId = foregroundId;
        // Zero skips ResourceUtil.dip2px. Nonzero values go through it once, when the enum is initialised.
        this.vMargin = (vMarginDP == 0 ? 0 : ResourceUtil.dip2px(vMarginDP));
        this.hMargin = (hMarginDP == 0 ? 0 : ResourceUtil.dip2px(hMarginDP));
        this.yOffset = (yOffset == 0 ? 0 : ResourceUtil.dip2px(yOffset));
    }

    public final int getBackgroundId() {
        return backgroundId;
    }

    public final int getLoadingId() {
        return loadingId;
    }

    public final int getForegroundId() {
        return foregroundId;
    }

    public final int getVMargin() {
        return vMargin;
    }

    public final int getHMargin() {
        return hMargin;
    }

    public final int getYOffset() {
        return yOffset;
    }

    /**
     * These setters change the shared constant for every later view, and their values are stored
     * without going through ResourceUtil.dip2px.
     */
    public final void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public final void setForegroundId(int foregroundId) {
        this.foregroundId = foregroundId;
    }

    public final void setHMargin(int hMargin) {
        this.hMargin = hMargin;
    }

    public final void setLoadingId(int loadingId) {
        this.loadingId = loadingId;
    }

    public final void setVMargin(int vMargin) {
        this.vMargin = vMargin;
    }

    public final void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }
}
