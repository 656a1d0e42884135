/*
 * Turns GBK-encoded JSON from a stream into street-view data. parse builds a StreetInfo from the
 * "detail" object, and parseScenes builds a list of Scene objects from detail.scenes.
 * fillStreetInfo first copies "basic" into the StreetInfo's own fields. Then each parse helper
 * walks one optional array, maps every element onto a data class with JsonObjectMapper and appends
 * it to the matching StreetInfo list. Roads and vpoints get a second pass that fills their nested
 * points and links.
 */
package com.tencent.tencentmap.streetviewsdk;

import com.tencent.tencentmap.streetviewsdk.data.EntranceInfo;
import com.tencent.tencentmap.streetviewsdk.data.Link;
import com.tencent.tencentmap.streetviewsdk.data.LinkStreetPoi;
import com.tencent.tencentmap.streetviewsdk.data.Poi;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.data.Pojo;
import com.tencent.tencentmap.streetviewsdk.data.Road;
import com.tencent.tencentmap.streetviewsdk.data.Scene;
import com.tencent.tencentmap.streetviewsdk.data.StreetInfo;
import com.tencent.tencentmap.streetviewsdk.data.Vpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetInfoParser {

	public Pojo parse(InputStream is) {
		return parseStreet(is);
	}

	private void parseRoads(JSONObject jsObjectParent, StreetInfo streetInfo) throws JSONException {

		// Each section is optional at the top level, but once the section is present every road
		// must carry a "points" array, or a JSONException ends the whole parse.
		if (!jsObjectParent.has("roads")) return;

		JSONArray jsArr = jsObjectParent.getJSONArray("roads");
		int len = jsArr.length();
		for (int i = 0; i < len; i++) {
			JSONObject jsRoad = jsArr.getJSONObject(i);

			Road road = parseRoad(jsRoad);
			streetInfo.roadList.add(road);

			// <points> in the road json
			JSONArray jsPointArr = jsRoad.getJSONArray("points");
			for (int j = 0; j < jsPointArr.length(); j++) {
				JSONObject js = jsPointArr.getJSONObject(j);
				Point point = parsePoint(js);
				road.points.add(point);
			}

		}
	}

	private void parseVpoints(JSONObject jsObjectParent, StreetInfo streetInfo) throws JSONException {

		if (!jsObjectParent.has("vpoints")) return;

		JSONArray jsArr = jsObjectParent.getJSONArray("vpoints");
		int len = jsArr.length();
		for (int i = 0; i < len; i++) {
			JSONObject js = jsArr.getJSONObject(i);

			Vpoint vpoint = parseVpoint(js);
			streetInfo.vpointList.add(vpoint);

			// links
			JSONArray jsLinkArr = js.getJSONArray("link");

			// A vpoint without a "link" array throws and aborts parsing, just like a road without
			// points.
			for (int j = 0; j < jsLinkArr.length(); j++) {
				JSONObject jsLink = jsLinkArr.getJSONObject(j);
				Link link = parseLink(jsLink);
				vpoint.linkList.add(link);
			}
		}
	}

	private void parseLinkPois(JSONObject jsObjectParent, StreetInfo streetInfo) throws JSONException {
		if (!jsObjectParent.has("linkpois")) return;

		JSONArray jsArr = jsObjectParent.getJSONArray("linkpois");
		for (int i = 0; i < jsArr.length(); i++) {
			JSONObject js = jsArr.getJSONObject(i);
			LinkStreetPoi linkPoi = (LinkStreetPoi) JsonObjectMapper.newFromJson(js, LinkStreetPoi.class);
			streetInfo.linkPoiList.add(linkPoi);
		}
	}

	private void parseEntrances(JSONObject jsObjectParent, StreetInfo streetInfo) throws JSONException {
		// Entrances sit two levels down, under region.entrances, and if either level is missing
		// nothing is added.
		if (!jsObjectParent.has("region")) return;

		JSONObject jsRegion = jsObjectParent.getJSONObject("region");

		if (!jsRegion.has("entrances")) return;

		JSONArray jsEntranceArr = jsRegion.getJSONArray("entrances");
		for (int i = 0; i < jsEntranceArr.length(); i++) {
			JSONObject js = jsEntranceArr.getJSONObject(i);
			EntranceInfo en = (EntranceInfo) JsonObjectMapper.newFromJson(js, EntranceInfo.class);
			streetInfo.entranceList.add(en);
		}
	}

	private void parseParkPoints(JSONObject jsObjectParent, StreetInfo streetInfo) throws JSONException {
		// These top-level points go to parkPointList and are separate from the per-road points
		// read in parseRoads.
		if (!jsObjectParent.has("points")) return;

		JSONArray jsPointsArr = jsObjectParent.getJSONArray("points");
		for (int i = 0; i < jsPointsArr.length(); i++) {
			JSONObject js = jsPointsArr.getJSONObject(i);
			Point point = (Point) JsonObjectMapper.newFromJson(js, Point.class);
			streetInfo.parkPointList.add(point);
		}
	}

	public static ArrayList<Scene> parseScenes(InputStream is) throws JSONException {

		String jsonText = null;
		try {
			jsonText = readText(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null stream and a read failure both leave jsonText null, so the caller gets null
		// instead of a list.
		if (jsonText == null) return null;

		JSONObject js = new JSONObject(jsonText);
		// Both "detail" and "scenes" are required, and if either is missing a JSONException goes
		// to the caller.
		js = js.getJSONObject("detail");

		JSONArray jsArr = js.getJSONArray("scenes");
		ArrayList<Scene> list = new ArrayList<Scene>();
		for (int i = 0; i < jsArr.length(); i++) {
			JSONObject jsObject = jsArr.getJSONObject(i);

			Scene scene = (Scene) JsonObjectMapper.newFromJson(jsObject, Scene.class);

			list.add(scene);
		}

		return list;
	}

	private void parsePois(JSONObject jsObject, StreetInfo streetInfo) throws JSONException {

		if (!jsObject.has("pois")) return;

		JSONArray poisArr = jsObject.getJSONArray("pois");

		for (int i = 0; i < poisArr.length(); i++) {
			JSONObject js = poisArr.getJSONObject(i);
			Poi poi = (Poi) JsonObjectMapper.newFromJson(js, Poi.class);
			streetInfo.poiList.add(poi);
		}
	}

	private boolean fillStreetInfo(JSONObject jsObject, StreetInfo streetInfo) throws JSONException {

		// <basic>
		JSONObject js = jsObject.getJSONObject("basic");
		// Only "basic" is fetched unconditionally, so a detail object without it fails the whole
		// parse. The sections are then parsed in the order pois, roads, vpoints, linkpois, region,
		// points. A JSONException in any of them skips the rest, and parseStreet returns null.
		JsonObjectMapper.fillFields(js, streetInfo);

		/*
		 * <pois> 部分解析
		 */
		parsePois(jsObject, streetInfo);

		/*
		 * <roads> 部分解析
		 */
		parseRoads(jsObject, streetInfo);

		/*
		 * <vpoints> 部分解析
		 */
		parseVpoints(jsObject, streetInfo);

		/*
		 * <linkpois> 部分解析
		 */
		parseLinkPois(jsObject, streetInfo);

		/*
		 * <region> 部分解析
		 */
		parseEntrances(jsObject, streetInfo);

		/*
		 * <points> 部分解析
		 */
		parseParkPoints(jsObject, streetInfo);

		// Always true; failures show up only as thrown exceptions.
		return true;
	}

	private Point parsePoint(JSONObject js) throws JSONException {

		Point point = (Point) JsonObjectMapper.newFromJson(js, Point.class);

		return point;
	}

	private Road parseRoad(JSONObject js) throws JSONException {

		Road road = (Road) JsonObjectMapper.newFromJson(js, Road.class);

		return road;
	}

	private Link parseLink(JSONObject js) throws JSONException {

		Link link = (Link) JsonObjectMapper.newFromJson(js, Link.class);

		return link;
	}

	private Vpoint parseVpoint(JSONObject js) throws JSONException {

		Vpoint vpoint = (Vpoint) JsonObjectMapper.newFromJson(js, Vpoint.class);

		return vpoint;
	}

	private static String readText(InputStream inputStream) throws IOException {
		if (inputStream == null) return null;

		byte[] bytes = IoUtils.readAllBytes(inputStream);

		// The bytes are decoded as GBK, so text in another charset would come out as wrong
		// characters or as a JSON error.
		return new String(bytes, "gbk");
	}

	private Pojo parseStreet(InputStream is) {

		StreetInfo streetInfo = new StreetInfo();

		try {
			String jsonText = readText(is);
			// A null stream gives null here, and a JSONException below also gives null.
			if (jsonText == null) return null;

			JSONObject json = new JSONObject(jsonText);

			json = json.getJSONObject("detail");

			fillStreetInfo(json, streetInfo);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			// An IOException from reading is only printed, and the new, still-empty StreetInfo is
			// returned.
			e.printStackTrace();
		}

		return streetInfo;
	}
}
