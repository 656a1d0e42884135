package com.tencent.tencentmap.streetviewsdk;

/**
 * 对于街景的摄像头的一些参数
 *  
 */
public class StreetViewPanoramaCamera {
	/**
	 * Zoom level of the camera.
	 */
	public final float zoom;

	/**
	 * Direction that the camera is pointing in, in degrees.
	 */
	public final float bearing;

	/**
	 * Tilt angle of the camera.
	 */
	public final float tilt;

	/**
	 * The parameter order (zoom, tilt, bearing) differs from the field order, so arguments must be
	 * placed by name.
	 */
	public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}
}
