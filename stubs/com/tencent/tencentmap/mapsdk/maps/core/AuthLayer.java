// Stand-in for com.tencent.tencentmap.mapsdk.maps.core.AuthLayer (the maker's map SDK internals):
// holds the callback that puts the map key's notice views on the map.
package com.tencent.tencentmap.mapsdk.maps.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public final class AuthLayer {
    public interface Callback {
        void showAuthBitmap(Bitmap bitmap, int surfaceWidth, int surfaceHeight);

        void showAuthView(View contentView, Rect bound, boolean showSignature);

        void showSecondAuthView(View contentView, Rect bound, boolean showSignature);
    }

    private AuthLayer() {
    }
}
