/*
 * A map marker placed by latitude and longitude that supplies its bitmap, its size and a
 * time-based UID to the overlay through an adapter, and that shrinks with distance.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Bitmap;

import com.tencent.tencentmap.streetviewsdk.overlay.model.ItemModel;

public class Marker extends ItemModel{
	
	String uid="";
	Bitmap icon;
	public Marker(double lat , double lng){
		// Degrees become truncated integer microdegrees, so 22.5 gives 22500000.
		super((int)(lat * 1E6), (int)(lng * 1E6));
		icon = AssetBitmapLoader.getInstance().loadBitmap("marker_big.png");
		setAdapter();
	}
	public Marker(double lat , double lng , Bitmap marker ){
		super((int)(lat * 1E6), (int)(lng * 1E6));
		icon = marker;
		setAdapter();
	}
	private void setAdapter(){
		uid = System.currentTimeMillis()+"";
		setAdapter(new IItemMarkerAdapter() {

			@Override
			public void onGetMarker(boolean isImage) {
			}

			@Override
			public Bitmap getMarker(int markerType) {
				return icon;
			}

			@Override
			public String getMarkerUID() {
				return uid;
			}

			@Override
			public int getMarkerWidth() {
				return icon.getWidth();
			}

			@Override
			public int getMarkerHeight() {
				return icon.getHeight();
			}
		});
	}
	
	public void updateIcon(Bitmap newIcon){
		icon= newIcon;
		refresh();
		// The UID is renewed along with the new icon before reDrawItem runs.
		uid = System.currentTimeMillis()+"";
		reDrawItem();
	}
	@Override
	public float onGetItemScale(double distance, float scale) {
		
		SdkLog.log("scale:"+distance);
		
		if (distance < 100) return 1f;
		if (distance > 5000) return SCALE_INVISIBLE;
		
		// Between 100 and 5000 the scale falls as 0.1 + 90/distance, so 100 gives 1.0, 900 gives
		// 0.2 and 5000 gives about 0.118.
		return  (float)(0.1 + (90 / distance));
	}

}
