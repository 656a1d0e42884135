// Stand-in for com.tencent.tencentmap.streetviewsdk.overlay.ArrowOverlay (the maker's street view SDK): the ground arrows
// of a panorama (overlay type 1), one toward each neighbouring panorama: the next and previous points of each
// road through it and the points it links to. Moving by an arrow walks that many points along its road.
package com.tencent.tencentmap.streetviewsdk.overlay;

import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.StreetViewManager;
import com.tencent.tencentmap.streetviewsdk.data.Link;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.data.Road;
import com.tencent.tencentmap.streetviewsdk.data.Vpoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArrowOverlay extends Overlay {
    /** Told to move the given number of panoramas along the arrow. */
    public interface ArrowCallback {
        void onMove(int step);
    }

    private final Set<String> targets = new HashSet<String>();

    public ArrowOverlay(String svid, int forwardStep, ArrayList<Road> roads, ArrayList<Vpoint> vpoints) {
        this.overLayType = 1;
        int step = Math.max(1, forwardStep);
        Point origin = findOrigin(svid, roads, vpoints);
        if (origin == null) {
            return;
        }
        for (Road road : roads) {
            int index = indexOf(road.points, svid);
            if (index < 0) {
                continue;
            }
            if (index + 1 < road.points.size()) {
                addArrow(origin, road.points.get(index + 1), road.points, index, 1, step);
            }
            if (index > 0) {
                addArrow(origin, road.points.get(index - 1), road.points, index, -1, step);
            }
        }
        for (Vpoint vpoint : vpoints) {
            if (!svid.equals(vpoint.svid)) {
                continue;
            }
            for (Link link : vpoint.linkList) {
                List<Point> path = new ArrayList<Point>();
                path.add(origin);
                path.add(link);
                addArrow(origin, link, path, 0, 1, 1);
            }
        }
    }

    private static int indexOf(List<? extends Point> points, String svid) {
        for (int i = 0; i < points.size(); i++) {
            if (svid.equals(points.get(i).svid)) {
                return i;
            }
        }
        return -1;
    }

    private static Point findOrigin(String svid, ArrayList<Road> roads, ArrayList<Vpoint> vpoints) {
        if (svid == null) {
            return null;
        }
        for (Vpoint vpoint : vpoints) {
            if (svid.equals(vpoint.svid)) {
                return vpoint;
            }
        }
        for (Road road : roads) {
            int i = indexOf(road.points, svid);
            if (i >= 0) {
                return road.points.get(i);
            }
        }
        return null;
    }

    /** One arrow toward dest; moving by it walks the path from index in direction dir (+1 or -1). */
    private void addArrow(final Point origin, Point dest, final List<Point> path, final int index, final int dir,
            int step) {
        if (dest.svid == null || !targets.add(dest.svid)) {
            return;
        }
        float angle = (float) GeoMath.calculateBearing(origin.x, origin.y, dest.x, dest.y);
        ArrowCallback callback = new ArrowCallback() {
            @Override
            public void onMove(int steps) {
                int target = index + dir * Math.max(1, steps);
                target = Math.max(0, Math.min(path.size() - 1, target));
                if (target != index) {
                    StreetViewManager.getInstance().moveToPoint(path.get(target));
                }
            }
        };
        add(new com.tencent.tencentmap.streetviewsdk.overlay.model.ArrowOverlay(callback, angle, step));
    }
}
