// Stand-in for org.wwchromium.base.Callback (the maker's renamed build of the Chromium base library):
// gets one result.
package org.wwchromium.base;

public abstract class Callback<T> {
    public abstract void onResult(T result);
}
