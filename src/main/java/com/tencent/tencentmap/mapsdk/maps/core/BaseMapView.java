// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.BaseMapView (the maker's map SDK internals):
// the view of a map. No map tiles can be had here, so it shows a plain light grey area; its size,
// taps and touches go to the map behind it.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BaseMapView extends FrameLayout implements MapViewProvider {
    private final VectorMap map;

    public BaseMapView(Context context) {
        this(context, null);
    }

    public BaseMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new VectorMap(this);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
    }

    @Override
    public VectorMapDelegate getVectorMapDelegate() {
        return map;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.dispatchTap(event.getX(), event.getY(), true);
        }
        return true;
    }
}
