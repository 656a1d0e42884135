/*
 * Plain holder of system, network, corp, user, type and app id values, marked as IJsonData.
 */
package com.tencent.wework.common.web;

public class JsWwPerfConfigData implements IJsonData{
	public int system_type;
	public int network_type;
	
	public long ww_corpid;
	public long vid;
	public long type;
	public long appid;
}
