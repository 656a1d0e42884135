// Stand-in for com.tencent.mm.ipcinvoker.wx_extension.CommReqRespTransfer (the maker's WeChat IPC library):
// carries network request/response pairs across processes.
package com.tencent.mm.ipcinvoker.wx_extension;

import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;
import com.tencent.mm.protocal.protobuf.ResponseProtoBuf;

public class CommReqRespTransfer implements ObjectTypeTransfer.BaseTypeTransfer {
    @Override
    public boolean canTransfer(Object o) {
        return o instanceof ResponseProtoBuf;
    }
}
