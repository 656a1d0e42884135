// Stand-in for com.tencent.mm.plugin.appbrand.app.LuggageInitDelegateCompat (WeChat mini-program / platform SDK, outside SDK, not served by a registry).
package com.tencent.mm.plugin.appbrand.app;

public class LuggageInitDelegateCompat {
}
