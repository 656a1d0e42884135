// Stand-in for com.tencent.mm.ipcinvoker.wx_extension.MMProtoBufTransfer (the maker's WeChat IPC library):
// carries protobuf messages across processes.
package com.tencent.mm.ipcinvoker.wx_extension;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;

public class MMProtoBufTransfer implements ObjectTypeTransfer.BaseTypeTransfer {
    @Override
    public boolean canTransfer(Object o) {
        return o instanceof MessageNano;
    }
}
