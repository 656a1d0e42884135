// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.Overlay (the maker's street view SDK): a layer of models
// drawn over the panorama (type 1 arrows, 2 roads, 3 entrances, 4 linked places). Later models are drawn over
// earlier ones and get taps and touches first.
package com.tencent.tencentmap.streetviewsdk.overlay;

import android.view.MotionEvent;

import com.tencent.tencentmap.streetviewsdk.TextureCache;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Overlay {
    public int overLayType;
    protected final ArrayList<ModelOverlay> models = new ArrayList<ModelOverlay>();

    public void add(ModelOverlay model) {
        synchronized (models) {
            models.add(model);
        }
    }

    public void clear() {
        synchronized (models) {
            models.clear();
        }
    }

    public void draw(GL10 gl, TextureCache cache) {
        synchronized (models) {
            for (ModelOverlay model : models) {
                model.draw(gl, cache);
            }
        }
    }

    public boolean onTap(float x, float y) {
        synchronized (models) {
            for (int i = models.size() - 1; i >= 0; i--) {
                if (models.get(i).onTap(x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean onTouch(MotionEvent event) {
        synchronized (models) {
            for (int i = models.size() - 1; i >= 0; i--) {
                if (models.get(i).onTouchEvent(event)) {
                    return true;
                }
            }
        }
        return false;
    }
}
