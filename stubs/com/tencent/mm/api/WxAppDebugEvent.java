// Stand-in for com.tencent.mm.api.WxAppDebugEvent (the maker's WeChat mini-program SDK):
// the event a debug package download posts; a listener may ask to stop it.
package com.tencent.mm.api;

public class WxAppDebugEvent {
    public String cdnUrl;
    public boolean shouldInterrupt;
}
