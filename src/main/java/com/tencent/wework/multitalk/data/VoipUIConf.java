/*
 * Holds the measured width, height and control-area height of the grid call layout. It offers
 * value equality over those three ints, a copy built on Object.clone, and a compact toString such
 * as "VoipUIConf w=1080,h=1920,ctrlH=240".
 */
package com.tencent.wework.multitalk.data;

import com.tencent.wework.common.web.IJsonData;

public class VoipUIConf implements IJsonData, Cloneable {

    /**
     * All three sizes start at -1 until callers assign measured values.
     */
    public VoipUIConf() {
        //布局宽
        voipGridLayoutMeasuredWidth = -1;

        //网格视频布局高度
        voipGridLayoutMeasuredHeight = -1;
        voipGridLayoutMeasuredCtrlH = -1;
    }

    //布局宽
    public int voipGridLayoutMeasuredWidth;
    //网格视频布局高度
    public int voipGridLayoutMeasuredHeight;

    //布局的操作区高度
    public int voipGridLayoutMeasuredCtrlH;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public VoipUIConf copy() throws CloneNotSupportedException {
        // Object.clone copies the three int fields, so the copy shares no state with the original;
        // because the class implements Cloneable, the call does not throw.
        VoipUIConf o = (VoipUIConf) super.clone();
        return o;
    }

    @Override
    public boolean equals(Object other) {
        // Only instanceof is tested, so a subclass instance holding the same three values also
        // compares equal.
        if (other == null || !(other instanceof VoipUIConf)) {
            return false;
        }

        VoipUIConf o = (VoipUIConf) other;
        boolean isEquals = voipGridLayoutMeasuredWidth == o.voipGridLayoutMeasuredWidth &&
                voipGridLayoutMeasuredHeight == o.voipGridLayoutMeasuredHeight &&
                voipGridLayoutMeasuredCtrlH == o.voipGridLayoutMeasuredCtrlH;

        return isEquals;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VoipUIConf").
                append(" w=").append(voipGridLayoutMeasuredWidth).
                append(",h=").append(voipGridLayoutMeasuredHeight).
                append(",ctrlH=").append(voipGridLayoutMeasuredCtrlH)
        ;
        return sb.toString();
    }
}
