/*
 * Lists the two layout styles, MEETING and LINEAR_H.
 */
package com.tencent.wework.multitalk.viewmodel.recycle;

public enum LayoutStyle {
    MEETING, LINEAR_H
}
