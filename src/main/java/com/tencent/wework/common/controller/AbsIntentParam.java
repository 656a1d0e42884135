/*
 * Lets a parcelable parameter object travel in an Intent extra under one fixed key. putIntent
 * stores it and creates a new Intent when given null. fromIntent and parse read it back, returning
 * null for a null Intent.
 */
package com.tencent.wework.common.controller;

import android.content.Intent;
import android.os.Parcelable;

public abstract class AbsIntentParam implements Parcelable
{
	public Intent putIntent(Intent intent)
	{
		Intent theIntent = intent;
		if (theIntent == null)
			theIntent = new Intent();
		theIntent.putExtra("intent_key_data", this);
		return theIntent;
	}

	@SuppressWarnings("unchecked")
	public static <T extends AbsIntentParam> T fromIntent(Intent intent)
	{
		return (T) ((intent == null) ? null : (AbsIntentParam) intent.getParcelableExtra("intent_key_data"));
	}

	/** Same as fromIntent. */
	public static <T extends AbsIntentParam> T parse(Intent intent)
	{
		return fromIntent(intent);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
