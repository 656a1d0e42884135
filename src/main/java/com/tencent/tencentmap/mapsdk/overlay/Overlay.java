/*
 * Holds the OverlayListener interface, which declares no methods.
 */
package com.tencent.tencentmap.mapsdk.overlay;

public class Overlay {
    /** 覆盖物事件监听*/
    public interface OverlayListener {
    }
}
