/*
 * Callback contract that receives a payload as bytes or a stream, or the exception that ended it.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.io.InputStream;

public interface DataCallback {
    public boolean onData(byte[] data);
    public boolean onInputStream(InputStream is);
    public void onException(Exception e);
}
