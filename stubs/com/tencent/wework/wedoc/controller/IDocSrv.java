/**
 * Stand-in for IDocSrv of the maker's outside docs SDK: the entry to the SDK's doc services.
 * The SDK is not here, so its doc service answers each request "not available", later, on the main thread.
 */
package com.tencent.wework.wedoc.controller;

import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.foundation.model.pb.Tcntdoc;

public class IDocSrv {

    /** The error code of a request the missing SDK can't serve. */
    private static final int NOT_AVAILABLE = -1;

    private static final IDocSrv INSTANCE = new IDocSrv();

    private final ILuaSrv tDocService = new ILuaSrv() {
        @Override
        public void SearchBasicDocInfo(Tcntdoc.DocMention docMention, final DocSearchDocBasicInfoResult callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.process(NOT_AVAILABLE, "doc service not available", null);
                }
            });
        }
    };

    public static IDocSrv get() {
        return INSTANCE;
    }

    public ILuaSrv getTDocService() {
        return tDocService;
    }
}
