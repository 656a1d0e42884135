/*
 * Links the public panorama API to the view and the searcher. It registers itself as the view's
 * observer, adds its MarkerOverlay when overlays load, and turns location requests into a search
 * whose nearest result starts that street. Load, network, parser and search failures all end in
 * the finish listener, if one is set.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;

import com.tencent.tencentmap.streetviewsdk.overlay.OverlayManager;

/**
 * 全景的控制类,用于和用户进行交互操作
 * 
 */
class StreetViewController implements StreetLoadCallback,
		StreetViewSearcher.SearchListener {

	Context context;

	StreetViewPanoramaView sv;// 街景的view

	private StreetViewPanorama.OnStreetViewPanoramaFinishListner listener =null;
	private MarkerOverlay markerOverlay;
	// 是否开始了一次搜索
	private boolean hasPendingSearch = false;

	StreetViewController(Context con, StreetViewPanoramaView sv) {
		this.context = con;
		this.sv = sv;
		markerOverlay= new MarkerOverlay();
		this.sv.setStreetViewObserver(this);
	}

	public void addMarker(Marker marker) {
		markerOverlay.addMarker(marker);
	}

	@Override
	public void onLoadOverlay(OverlayManager overlayManager) {
		overlayManager.addOverlay(markerOverlay);
	}

	@Override
	public boolean onNetException() {
		if(listener!=null){
			listener.OnStreetViewPanoramaFinish(false);
		}
		return false;
	}

	@Override
	public boolean onParserException() {
		if(listener!=null){
			listener.OnStreetViewPanoramaFinish(false);
		}
		return false;
	}

	@Override
	public void onStreetLoaded() {
		if(listener!=null){
			listener.OnStreetViewPanoramaFinish(true);
		}
	}

	@Override
	public void onStreetViewSearchResult(int err, PanoramaInfo nearestviewid) {
		synchronized (this) {
			SdkLog.log("searchResult");
			switch (err) {
			case 0:
				SdkLog.log("searchResult: " + nearestviewid.svid);
				// A result is acted on only while a location search is pending, and startbySvid
				// clears the flag, so one search starts at most one street.
				if (hasPendingSearch) {
					startbySvid(nearestviewid.svid);
					hasPendingSearch = false;
				}
				break;
			// Codes 1, 2 and 3 all report failure; any other non-zero code is ignored.
			case 1:
			case 2:
				if(listener!=null){
					listener.OnStreetViewPanoramaFinish(false);
				}
				break;
			case 3:
				if(listener!=null){
					listener.OnStreetViewPanoramaFinish(false);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 移除所有覆盖物
	 */
	public void removeAll() {
		markerOverlay.removeAll();
	}

	public void removeMarker(Marker marker) {
		markerOverlay.removeMarker(marker);
	}

	// 以下是通过不同方式设置展现的全景点
	void setStreetViewPanoramaFinishListner(StreetViewPanorama.OnStreetViewPanoramaFinishListner l){
		this.listener = l;
	}
	void startbyLocation(double longitude, double latitude) {
		hasPendingSearch = true;
		// The searcher takes latitude first, so the arguments are swapped here; the two-argument
		// forms use a radius of 100.
		StreetViewSearcher.getInstance().searchByLatLng(context, latitude,
				longitude, 100, this);
	}

	void startByLocation(double longitude, double latitude, int radius) {
		hasPendingSearch = true;
		StreetViewSearcher.getInstance().searchByLatLng(context, latitude,
				longitude, radius, this);
	}

	void startByLocation(int longitude, int latitude, int radius) {
		hasPendingSearch = true;
		// Integer coordinates go to searchByXY instead of searchByLatLng, in the same
		// latitude-first order.
		StreetViewSearcher.getInstance().searchByXY(context, latitude,
				longitude, radius, this);
	}

	void startbyLocation(int longitude, int latitude) {
		hasPendingSearch = true;
		StreetViewSearcher.getInstance().searchByXY(context, latitude,
				longitude, 100, this);
	}

	void startbySvid(String svid) {
		sv.startStreet(svid);
		hasPendingSearch = false;
	}
}
