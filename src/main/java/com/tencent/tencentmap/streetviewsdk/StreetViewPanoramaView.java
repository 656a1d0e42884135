/*
 * Layout view that owns one StreetViewPanorama. Building the panorama in the constructor also
 * creates its controller, so getStreetViewPanorama is usable as soon as the view exists.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.util.AttributeSet;

public class StreetViewPanoramaView extends StreetViewLayout {
	StreetViewPanorama panorma;

	public StreetViewPanoramaView(Context context) {
		this(context, null);
	}
	public StreetViewPanoramaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		panorma = new StreetViewPanorama(context, this);
	}

	public final StreetViewPanorama getStreetViewPanorama() {
		return panorma;
	}
}
