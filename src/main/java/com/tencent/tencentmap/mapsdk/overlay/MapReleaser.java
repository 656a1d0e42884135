/*
 * Tears down a vector map and its renderer: dispose stops the renderer, destroys and releases the
 * map, then drops the renderer so later calls return early.
 */
package com.tencent.tencentmap.mapsdk.overlay;

import com.tencent.tencentmap.mapsdk.maps.core.VectorMap;

/**
 * 用于释放对象内部资源的辅助类
 */
public class MapReleaser implements Releasable {
	
	/**
	 * 底图引擎实例
	 */
	private VectorMap vectorMapRef;
	
	/**
	 * 绘制器
	 */
	private Renderer renderer;
	
	
	public void clearMap(){
		this.vectorMapRef = null;
	}

	@Override
	public void dispose() {
		if(this.renderer == null){
			return;
		}
		this.renderer.stop();
		this.vectorMapRef.onDestroy();
		this.vectorMapRef.release();
		this.renderer = null;
	}

}
