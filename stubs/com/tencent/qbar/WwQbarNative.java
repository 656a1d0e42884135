// Stand-in for com.tencent.qbar.WwQbarNative (Tencent QR code decoder, native, outside SDK, not served by a
// registry): a decoder instance; the native decoder is not here.
package com.tencent.qbar;

public class WwQbarNative {
}
