// Stand-in for org.xwalk.core.XWalkEnvironment (XWalk web engine, outside SDK, not served by a registry): the
// engine's setup; web views here use the platform's engine, so there is nothing to load.
package org.xwalk.core;

import android.content.Context;

public class XWalkEnvironment {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
