/*
 * Public facade for one panorama view. Marker calls and position requests go to a
 * StreetViewController, and display switches go to the view or its world object. Camera and
 * current-panorama values come from the StreetViewCameraController and StreetViewManager
 * instances. Position requests are asynchronous, and their outcome arrives through the finish
 * listener set on the controller. Thumbnails are fetched separately by the static
 * requestStreetThumb.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * 全景的控制类,用于和用户进行交互操作
 * 
 */
public class StreetViewPanorama {


	public static interface OnStreetViewPanoramaChangeListener {
		/**
		 * 街景发生变化的时候回调，当切换到这个街景时回调此接口
		 * 
		 * @param svid
		 *            当前街景的id
		 */
		public void onStreetViewPanoramaChange(String svid);

	}

	public static interface OnStreetViewPanoramaCameraChangeListener {
		/**
		 * camera发生变化的时候回调此接口
		 * 
		 * @param passiveCameraPosition
		 */
		public void onStreetViewPanoramaCameraChange(
				StreetViewPanoramaCamera passiveCameraPosition);

	}

	StreetViewController svc;

	private StreetViewPanoramaView sv;

	/**
	 * Created by StreetViewPanoramaView, which passes itself so the controller can register as its
	 * observer.
	 */
	StreetViewPanorama(Context context, StreetViewPanoramaView sv) {
		this.sv = sv;
		svc = new StreetViewController(context, this.sv);
	}

	public static void requestStreetThumb(final String svid, final StreetThumbListener listener){
		
		// Each call starts its own thread, so the listener methods run on that thread rather than
		// the caller's.
		Thread t = new Thread(){
			@Override
			public void run() {
				StreetViewManager2.getInstance().downloadMmThumb(svid, new DataCallback() {
					public boolean onInputStream(InputStream is) {
						return false;
					}
					// Each data delivery produces exactly one listener call, and it is
					// onGetThumbFail when TextureUtils cannot decode the bytes.
					public boolean onData(byte[] data) {
						Bitmap thumb = TextureUtils.decodeByteArray(data);
						if (null == thumb) {
							listener.onGetThumbFail();
						} else {
							listener.onGetThumb(thumb);
						}
						return true;
					}
					public void onException(Exception e) {
						listener.onGetThumbFail();
					}
				});
			}
		};
		t.start();
	}
	public void addMarker(Marker marker) {
		svc.addMarker(marker);
	}

	public void clearAllMarker() {
		svc.removeAll();
	}

	public StreetViewPanoramaInfo getCurrentStreetViewInfo() {
		return StreetViewManager.getInstance().getPanoramaInfo();
	}

	public float getPanoramaBearing() {
		return StreetViewCameraController.getInstance().getHeading();
	}

	public float getPanoramaTilt() {
		// Tilt is the camera pitch with its sign flipped, so a pitch of 10 reads as a tilt of -10.
		return -StreetViewCameraController.getInstance().getPitch();
	}

	public String getVersion() {
		return "1.1.0";
	}

	public float getZoomLevel() {
		return StreetViewCameraController.getInstance().getZoom();
	}

	public boolean isIndoorGuidanceEnabled() {
		return sv.getWorld().isIndoorGuidanceEnabled();
	}

	public boolean isIndoorLinkPoiEnabled() {
		return sv.getWorld().isIndoorLinkPoiEnabled();
	}

	public boolean isPanningGesturesEnabled() {
		return sv.getWorld().isPanningGesturesEnabled();
	}

	public boolean isScenceNameEnabled() {
		return sv.isScenceNameEnabled();
	}

	public boolean isStreetGalleryEnabled() {
		return sv.isStreetGalleryEnabled();
	}

	public boolean isStreetNamesEnabled() {
		return sv.getWorld().isStreetNamesEnabled();
	}

	public boolean isUserNavigationEnabled() {
		return sv.getWorld().isUserNavigationEnabled();
	}

	public boolean isZoomGesturesEnabled() {
		return sv.getWorld().isZoomGesturesEnabled();
	}

	public void removeMarker(Marker marker) {
		svc.removeMarker(marker);
	}

	public void setIndoorGuidanceEnabled(boolean indoorGuidance) {
		sv.getWorld().setIndoorGuidanceEnabled(indoorGuidance);
	}

	public void setIndoorLinkPoiEnabled(boolean indoorLinkPoi) {
		sv.getWorld().setIndoorLinkPoiEnabled(indoorLinkPoi);

	}

	/**
	 * 设置camera改编监听器
	 * 
	 * @param listener
	 */
	public final void setOnStreetViewPanoramaCameraChangeListener(
			OnStreetViewPanoramaCameraChangeListener listener) {
		StreetViewCameraController.getInstance().setCameraChangeListener(listener);
	}

	/**
	 * 设置全景放生改变的回调监听器
	 * 
	 * @param listner
	 *            回调监听器
	 */
	public final void setOnStreetViewPanoramaChangeListener(
			OnStreetViewPanoramaChangeListener listner) {
		StreetViewManager.getInstance().setChangeListener(listner);
	}
	
	/**
	 * 响应街景完成的事件类
	 * @param listner
	 */
	public final void setOnStreetViewPanoramaFinishListener( OnStreetViewPanoramaFinishListner listner){
		svc.setStreetViewPanoramaFinishListner(listner);
	}

	public void setPanningGesturesEnabled(boolean panningGestures) {
		sv.getWorld().setPanningGesturesEnabled(panningGestures);
	}

	public void setPanoramaBearing(float bearing) {
		// Java's remainder keeps the sign, so 370 becomes 10 but -30 stays -30.
		StreetViewCameraController.getInstance().setHeading(bearing % 360f);
	}

	public boolean setPanoramaTilt(float tilt) {
		// The result is always true; any range handling is left to setPitchChecked.
		StreetViewCameraController.getInstance().setPitchChecked(tilt);
		return true;
	}

	/**
	 * The double and int overloads lead to different searches in the controller. All of them start
	 * a search that reports back later rather than moving the view right away.
	 */
	public void setPosition(double longitude, double lantitude) {
		svc.startbyLocation(longitude, lantitude);
	}

	public void setPosition(double longitude, double lantitude, int radius) {
		svc.startByLocation(longitude, lantitude, radius);
	}

	public void setPosition(int longitude, int lantitude) {
		svc.startbyLocation(longitude, lantitude);
	}

	public void setPosition(int longitude, int lantitude, int radius) {
		svc.startByLocation(longitude, lantitude, radius);
	}

	public void setPosition(String svid) {
		// A known svid skips the search and starts that street directly, and it clears the pending
		// flag so a running location search's result is ignored.
		svc.startbySvid(svid);
	}

	public void setScenceNameEnabled(boolean enable) {
		sv.setScenceNameEnabled(enable);
	}

	public void setStreetGalleryEnabled(boolean galleryEnbled) {
		sv.setStreetGalleryEnabled(galleryEnbled);
	}

	public void setStreetNamesEnabled(boolean streetNames) {
		sv.getWorld().setStreetNamesEnabled(streetNames);
	}

	public void setUserNavigationEnabled(boolean userNavigation) {
		sv.getWorld().setUserNavigationEnabled(userNavigation);
	}

	public void setZoomGesturesEnabled(boolean zoomGestures) {
		sv.getWorld().setZoomGesturesEnabled(zoomGestures);
	}

	public void setZoomLevel(float zoom) {
		sv.getWorld().setZoomLevel(zoom);
	}
	
	public interface OnStreetViewPanoramaFinishListner {
		/**
		 * succ is true after a street loads, and false on a network, parser or search failure.
		 */
		void OnStreetViewPanoramaFinish(boolean succ);
	}
	
}
