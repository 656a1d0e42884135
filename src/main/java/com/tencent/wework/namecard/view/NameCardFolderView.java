/*
 * Builds a folder entry from an inflated layout with setters for its header background, name,
 * count and bottom shadow. The four child views are found once during construction and cached by
 * id in a SparseArray, so setters read the cache instead of searching the view tree.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NameCardFolderView extends FrameLayout {
    private SparseArray<View> mViewMap = new SparseArray<>();

    public NameCardFolderView(Context context) {
        super(context);
        init(context);
    }

    public NameCardFolderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NameCardFolderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void cacheView(int viewId) {
        this.mViewMap.put(viewId, findViewById(viewId));
    }

    /**
     * Unchecked cast: the caller's type must match the cached view or a ClassCastException
     * follows; an uncached id gives null.
     */
    private <T extends View> T getView(int viewId) {
        return (T) this.mViewMap.get(viewId);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(2131495299, this);
        cacheView(2131300195);
        cacheView(2131299822);
        cacheView(2131298256);
        cacheView(2131297245);
    }

    public void setBottomShadowShow(boolean show) {
        // Hiding uses INVISIBLE, so the shadow keeps its space in the layout.
        getView(2131297245).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Concatenation picks the String overload of setText; a bare int would be read as a resource
     * id.
     */
    public void setCount(int count) {
        ((TextView) getView(2131298256)).setText(count + "");
    }

    public void setFolderName(String name) {
        ((TextView) getView(2131299822)).setText(name);
    }

    public void setHeaderStyle(boolean headerStyle) {
        View view = getView(2131300195);
        if (!headerStyle) {
            view.setBackgroundResource(2131235205);
        } else {
            view.setBackgroundResource(2131235207);
        }
    }
}
