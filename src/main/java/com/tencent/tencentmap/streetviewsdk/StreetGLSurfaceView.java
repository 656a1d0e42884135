/*
 * A GLSurfaceView subclass whose only member passes the context up.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class StreetGLSurfaceView extends GLSurfaceView {

  public StreetGLSurfaceView(Context context) {
    super(context);
  }
}
