/*
 * Immutable record of a panorama's id, longitude and latitude, as returned by
 * getCurrentStreetViewInfo.
 */
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanoramaInfo{
	
	final public String panoId;
	final public double longitude;
	final public double latitude;
	
	public StreetViewPanoramaInfo(String panoId, double longitude,
			double latitude) {
		super();
		this.panoId = panoId;
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
