// Stand-in for com.tencent.tencentmap.streetviewsdk.data.StreetInfo (the maker's street view SDK):
// one panorama: its id, position and direction, its tile versions, the scenic spot it belongs to, and the roads,
// linked points, entrances, places and park points around it.
package com.tencent.tencentmap.streetviewsdk.data;

import java.util.ArrayList;

public class StreetInfo extends Pojo {
    public String svid;
    public String name;
    /** Position of the panorama, Mercator. */
    public double x;
    public double y;
    /** Origin of the panorama's scene, Mercator. */
    public double orix;
    public double oriy;
    /** Heading of the panorama's north, degrees. */
    public float dir;
    /** Best heading and pitch to look at a scenic spot, -1 when there is none. */
    public float best_dir = -1;
    public float best_pitch;
    /** Panoramas one tap on an arrow moves forward. */
    public int forward_step = 1;
    public int proj_type;
    public float zoom;
    /** Tile grids ("rows*cols") of the sphere (mlevel) and cube (mclevel) projections, per level. */
    public String mlevel0;
    public String mlevel1;
    public String mclevel0;
    public String mclevel1;
    public String scenic_id;
    public String scenic_name;
    /** Panorama to go back to when leaving a scenic spot. */
    public String quit_svid;
    public ArrayList<Road> roadList = new ArrayList<Road>();
    public ArrayList<Vpoint> vpointList = new ArrayList<Vpoint>();
    public ArrayList<LinkStreetPoi> linkPoiList = new ArrayList<LinkStreetPoi>();
    public ArrayList<EntranceInfo> entranceList = new ArrayList<EntranceInfo>();
    public ArrayList<Point> parkPointList = new ArrayList<Point>();
    public ArrayList<Poi> poiList = new ArrayList<Poi>();

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The street's name, else the name of the road this panorama lies on, else "". */
    public String getDisplayName() {
        if (!isEmpty(name)) {
            return name;
        }
        for (Road road : roadList) {
            if (road.getNextPoint(svid) != null || road.getPrevPoint(svid) != null) {
                return road.name == null ? "" : road.name;
            }
        }
        return "";
    }

    /** The zoom the panorama opens at; 5 when it gives none. */
    public float getDefaultZoom() {
        return zoom > 0 ? zoom : 5;
    }

    /** A plain street panorama, not part of a scenic spot. */
    public boolean isPlainStreet() {
        return isEmpty(scenic_id);
    }

    public boolean hasScenes() {
        return !isEmpty(scenic_id);
    }

    public boolean hasEntrances() {
        return !entranceList.isEmpty();
    }

    public boolean hasLinkPois() {
        return !linkPoiList.isEmpty();
    }

    public boolean hasParkPoints() {
        return !parkPointList.isEmpty();
    }
}
