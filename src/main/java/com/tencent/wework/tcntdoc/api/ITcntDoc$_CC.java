/*
 * Gets the ITcntDoc implementation by passing the interface class to MK.service.
 */
package com.tencent.wework.tcntdoc.api;

import com.tencent.wecomponent.MK;

public final
class ITcntDoc$_CC
{

	public static ITcntDoc get()
	{ return MK.service(ITcntDoc.class); }

}
