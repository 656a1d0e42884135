// Stand-in for com.tencent.smtt.export.external.interfaces.SslError (the maker's X5 web view SDK):
// the platform's android.net.http.SslError, kept in a field.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public class SslError {
    private final android.net.http.SslError mError;

    public SslError(android.net.http.SslError error) {
        mError = error;
    }

    public int getPrimaryError() {
        return mError.getPrimaryError();
    }

    public boolean hasError(int error) {
        return mError.hasError(error);
    }

    public String getUrl() {
        return mError.getUrl();
    }

    public SslCertificate getCertificate() {
        return mError.getCertificate();
    }

    @Override
    public String toString() {
        return mError.toString();
    }
}
