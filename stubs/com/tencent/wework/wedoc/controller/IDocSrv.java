/**
 * Stand-in for IDocSrv of the maker's outside docs SDK: the entry to the SDK's doc services.
 * The SDK is not here, so its doc service answers no request.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.model.pb.Tcntdoc;

public class IDocSrv {

    private static final IDocSrv INSTANCE = new IDocSrv();

    private final ILuaSrv tDocService = new ILuaSrv() {
        @Override
        public void SearchBasicDocInfo(Tcntdoc.DocMention docMention, DocSearchDocBasicInfoResult callback) {
        }
    };

    public static IDocSrv get() {
        return INSTANCE;
    }

    public ILuaSrv getTDocService() {
        return tDocService;
    }
}
