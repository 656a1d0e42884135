/** Stand-in for ILuaSrv of the maker's outside docs SDK: the doc service that the SDK's IDocSrv hands out. */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.model.pb.Tcntdoc;

public interface ILuaSrv {

    /** Looks up the basic info of the doc a mention names; the result comes to the callback. */
    void SearchBasicDocInfo(Tcntdoc.DocMention docMention, DocSearchDocBasicInfoResult callback);

    /** The result of SearchBasicDocInfo: an error code, its message, and a serialized SearchBasicDocInfoRsp. */
    interface DocSearchDocBasicInfoResult {
        void process(int code, String strErrMsg, byte[] dataList);
    }
}
