// Stand-in for org.wwchromium.base.Callback (the app's Chromium base library, outside SDK, not served by a
// registry): gets one result.
package org.wwchromium.base;

public abstract class Callback<T> {
    public abstract void onResult(T result);
}
