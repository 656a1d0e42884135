// Stand-in for com.tencent.qbar.WwQbarNative (the maker's native QR code decoder):
// a decoder instance; the native decoder is not here.
package com.tencent.qbar;

public class WwQbarNative {
}
