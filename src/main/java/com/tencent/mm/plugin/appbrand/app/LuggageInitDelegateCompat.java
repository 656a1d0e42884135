package com.tencent.mm.plugin.appbrand.app;

import unnamed.LuggageInit;

/**
 * Stand-in for com.tencent.mm.plugin.appbrand.app.LuggageInitDelegateCompat (the maker's WeChat mini-program SDK):
 * passes the runtime's init steps on to a base listener, when
 * there is one, and then to the given listener.
 */
public class LuggageInitDelegateCompat implements LuggageInit.LuggageInitListener {
    private final LuggageInit.LuggageInitListener mBase;
    private final LuggageInit.LuggageInitListener mListener;

    public LuggageInitDelegateCompat(LuggageInit.LuggageInitListener base, LuggageInit.LuggageInitListener listener) {
        mBase = base;
        mListener = listener;
    }

    @Override
    public void onInitialize(LuggageInit.InitContext initContext) {
        if (mBase != null) {
            mBase.onInitialize(initContext);
        }
        if (mListener != null) {
            mListener.onInitialize(initContext);
        }
    }

    @Override
    public void onInitComponent(LuggageInit.ComponentInfo componentInfo) {
        if (mBase != null) {
            mBase.onInitComponent(componentInfo);
        }
        if (mListener != null) {
            mListener.onInitComponent(componentInfo);
        }
    }
}
