/*
 * Builds, once in its constructor, the road lines and road-name labels for one panorama described
 * by a StreetInfo. Each road that has vertices becomes one polyline model. Each end of the road
 * also becomes two-point segments to every link of the vpoint whose svid equals that end's svid.
 * Labels are added for the road's neighbouring points around the current svid and for each link of
 * the current panorama, each rotated by the bearing from the panorama origin. While the children
 * are drawn, the blend function is switched and then restored.
 */
package com.tencent.tencentmap.streetviewsdk.overlay;

import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.StringUtil3;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.data.Link;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.data.Road;
import com.tencent.tencentmap.streetviewsdk.data.StreetInfo;
import com.tencent.tencentmap.streetviewsdk.data.Vpoint;
import com.tencent.tencentmap.streetviewsdk.overlay.model.RoadOverlayModel;
import com.tencent.tencentmap.streetviewsdk.overlay.model.TextLabelOverlay;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class RoadOverlay extends Overlay {

    public RoadOverlay(StreetInfo info) {
        // Type 2 is the type controlled by OverlayManager's roadVisible flag.
        this.overLayType = 2;
        ArrayList<Road> roadList = info.roadList;
        ArrayList<Vpoint> vpointList = info.vpointList;
        // Road models are added before any label, so every label sits after all road models in
        // this overlay's children.
        addRoadModels(info, roadList, vpointList);
        addLinkLabels(info, roadList, vpointList);
    }

    /**
     * Linear search by id. When no road matches, it returns "na", which addLabel treats as "no
     * label".
     */
    private String findRoadName(String rid, ArrayList<Road> roads) {
        for (Road road : roads) {
            if (road.id.equals(rid)) {
                return road.name;
            }
        }
        return "na";
    }

    private ArrayList<RoadOverlayModel> buildLinkModels(StreetInfo info, Point source, ArrayList<Vpoint> vpoints, ArrayList<Road> roads) {
        ArrayList<RoadOverlayModel> ret = new ArrayList<RoadOverlayModel>();
        for (Vpoint vpoint : vpoints) {
            // An endpoint is linked only through the vpoint that has the same svid as that
            // endpoint.
            if (!vpoint.svid.equals(source.svid)) {
                continue; // Not interested in other panoramas except current one.
            }
            // In current panorama.
            for (Link link : vpoint.linkList) {
                // Link is added to a Point list, so each link target acts as the second vertex of
                // a straight segment from the endpoint.
                ArrayList<Point> vertices = new ArrayList<Point>();
                vertices.add(source);
                vertices.add(link);
                // Every model carries the panorama's svid and its origin orix/oriy, not the
                // endpoint's own.
                ret.add(new RoadOverlayModel(info.svid, vertices, info.orix, info.oriy));
            }
        }
        return ret;
    }

    private ArrayList<RoadOverlayModel> buildRoadModels(StreetInfo info, Road road, ArrayList<Vpoint> vpoints, ArrayList<Road> roads) {
        ArrayList<RoadOverlayModel> ret = new ArrayList<RoadOverlayModel>();
        ret.add(new RoadOverlayModel(info.svid, road.points, info.orix, info.oriy));
        // For a single-vertex road, first and last are the same point, so its links are built
        // twice: with 2 links that gives 1 + 2 + 2 = 5 models.
        Point first = road.points.get(0), last = road.points.get(road.points.size() - 1);
        ArrayList<RoadOverlayModel> linksOfFirst = buildLinkModels(info, first, vpoints, roads);
        ArrayList<RoadOverlayModel> linksOfLast = buildLinkModels(info, last, vpoints, roads);
        ret.addAll(linksOfFirst);
        ret.addAll(linksOfLast);
        return ret;
    }

    private void addRoadModels(StreetInfo info, ArrayList<Road> roads, ArrayList<Vpoint> vpoints) {
        for (Road road : roads) {
            // Skipping empty roads also protects buildRoadModels, whose points.get(0) would throw
            // on an empty list.
            if (road.points.size() == 0) {
                continue; // Ignore roads whose number of vertices is 0.
            }
            ArrayList<RoadOverlayModel> models = buildRoadModels(info, road, vpoints, roads);
            for (RoadOverlayModel model : models) {
                add(model);
            }
        }
    }

    private void addLabel(String text, double orix, double oriy, double destx, double desty) {
        // Empty text, or "na" in any letter case, adds nothing, so a road name that could not be
        // resolved leaves no label.
        if (StringUtil3.isEmpty(text) || text.equalsIgnoreCase("na")) {
            return;
        }
        // The label's angle is the bearing from the panorama origin to the target point, cast to
        // float.
        add(new TextLabelOverlay(text, (float) GeoMath.calculateBearing(orix, oriy, destx, desty)));
    }

    private void addLinkLabels(StreetInfo info, ArrayList<Road> roads, ArrayList<Vpoint> vpoints) {
        String svid = info.svid;
        double orix = info.orix;
        double oriy = info.oriy;
        for (Road road : roads) {
            // When the road has a next and/or previous point relative to this svid, a label with
            // the road's name is added for each, pointing toward that point.
            Point nextPoint = road.getNextPoint(svid);
            if (nextPoint != null) {
                addLabel(road.name, orix, oriy, nextPoint.x, nextPoint.y);
            }
            Point prevPoint = road.getPrevPoint(svid);
            if (prevPoint != null) {
                addLabel(road.name, orix, oriy, prevPoint.x, prevPoint.y);
            }
        }
        for (Vpoint vpoint : vpoints) {
            if (!vpoint.svid.equals(svid)) {
                continue;
            }
            // in this panorama.
            for (Link link : vpoint.linkList) {
                // The road name is resolved through the link's rdid. An unknown rdid yields "na",
                // so no label is added.
                final String roadName = findRoadName(link.rdid, roads);
                addLabel(roadName, orix, oriy, link.x, link.y);
            }
        }
    }

    @Override
    public void draw(GL10 gl, TextureCache cache) {
        // Children are blended with source factor GL_ONE, and afterwards blending is reset to
        // SRC_ALPHA/ONE_MINUS_SRC_ALPHA so the overlays drawn next do not inherit the change.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        super.draw(gl, cache);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }
}
