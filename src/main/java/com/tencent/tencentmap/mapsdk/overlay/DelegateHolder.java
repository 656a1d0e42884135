/*
 * Holds one Releasable so callers can drop it with clear() and still call dispose() later; once
 * cleared, dispose() does nothing.
 */
package com.tencent.tencentmap.mapsdk.overlay;

/**
 * 代理holder类，将代理对象包裹，对外提供dispose，延时调用时需要对代理进行空判断
 */

public final class DelegateHolder {
	
	private Releasable delegate;
	
	/**
	 * 清楚代理对象
	 */
	public void clear(){
		if(delegate != null){
			delegate = null;
		}
	}
	
	/**
	 * 真正的dispose方法，立即生效
	 */
	public final void dispose(){
		if(delegate == null){
			return;
		}
		delegate.dispose();
	}
	

}
