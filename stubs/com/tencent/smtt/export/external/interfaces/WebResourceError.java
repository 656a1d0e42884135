// Stand-in for com.tencent.smtt.export.external.interfaces.WebResourceError (the maker's X5 web view SDK).
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();

    /** The platform's error, as the stand-in WebView hands it on. */
    public static final class Impl extends WebResourceError {
        private final android.webkit.WebResourceError mError;

        public Impl(android.webkit.WebResourceError error) {
            mError = error;
        }

        @Override
        public int getErrorCode() {
            return mError.getErrorCode();
        }

        @Override
        public CharSequence getDescription() {
            return mError.getDescription();
        }
    }
}
