/*
 * Adds a bottom gap of 24 dp, converted to pixels, under every item of the list it decorates; the
 * category grid uses it to separate its rows.
 */
package com.tencent.wework.msg.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    SpacingDecoration() {}

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // Left, top and right stay zero, so horizontal spacing comes only from the layout.
        outRect.set(0, 0, 0, ResourceUtil.dipToPx(24.0f));
    }
}
