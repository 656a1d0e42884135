/*
 * Creates IWWAPI objects; each createWWAPI call returns a new WWAPIImpl built on the given
 * Context.
 */
package com.tencent.wework.api;

import android.content.Context;

public class WWAPIFactory
{
  private static final String TAG = "WWAPI.WWAPIFactory";

  public static IWWAPI createWWAPI(Context context)
  {
    return new WWAPIImpl(context);
  }

  private WWAPIFactory()
  {
    // Throws so that even construction through reflection fails.
    throw new RuntimeException(getClass().getSimpleName() + " should not be instantiated");
  }
}
