/*
 * Groups child Animation2 instances so that one clock drives them all: the set's own start and
 * update run the base timing, and its applyInterpolation forwards the same progress to every
 * non-null child. In shared mode each child is eased with the set's interpolator, otherwise with
 * its own. A value listener given to the set is passed down only to the children present at that
 * moment, so children should be added before setValueListener is called.
 */
package com.tencent.tencentmap.mapsdk.maps.core;

import android.view.animation.Interpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画集合，可以保存多个动画并同时应用这些动画
 */
public class AnimationSet2 extends Animation2 {
    /**
     * True makes children use the set's interpolator; false keeps each child's own interpolator.
     */
    protected boolean playTogether = true; //是否统一使用集合的插值器
    protected List<Animation2> animations = null;

    public AnimationSet2(boolean same) {
        playTogether = same;
        if (animations == null) {
            animations = new ArrayList<>();
        }
    }

    @Override
    protected void applyInterpolation(float progress, Interpolator interpolator) {
        if (animations == null) {
            return;
        }
        int size = animations.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            Animation2 animation = animations.get(i);
            if (animation != null) {
                if (playTogether) {
                    animation.applyInterpolation(progress, interpolator);
                } else {
                    animation.applyInterpolation(progress, animation.getInterpolator());
                }
            }
        }
    }

    @Override
    public void setValueListener(ValueListener listener) {
        super.setValueListener(listener);

        if (animations == null) {
            return;
        }
        int size = animations.size();
        if (size == 0) {
            return;
        }
        // Only children already added receive the listener; children added later keep whatever
        // listener they had.
        for (int i = 0; i < size; i++) {
            Animation2 animation = animations.get(i);
            if (animation != null) {
                animation.setValueListener(listener);
            }
        }
    }

    /**
     * 添加动画
     */
    public void add(Animation2 animation) {
        if (animation == null) {
            return;
        }
        animations.add(animation);
    }

    @Override
    public boolean start(GeoPoint from, GeoPoint to) {
        // The base start runs first, stamping the set's clock and firing the set's onStart before
        // any child starts.
        boolean started = super.start(from, to);
        if (!started) {
            return false;
        }
        if (animations == null) {
            return false;
        }
        int size = animations.size();
        // An empty set reports false even though the base start has already run.
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Animation2 animation = animations.get(i);
            if (animation != null) {
                // The result is true only if every non-null child starts; because &&
                // short-circuits, once one child fails the remaining children are not started.
                if (started && animation.start(from, to)) {
                    started = true;
                } else {
                    started = false;
                }
            }
        }
        return started;
    }

    public void clear() {
        if (animations == null) {
            return;
        }
        animations.clear();
    }
}
