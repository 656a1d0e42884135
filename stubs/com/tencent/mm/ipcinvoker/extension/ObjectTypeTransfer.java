// Stand-in for com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer (the maker's WeChat IPC library):
// the converters that carry objects across processes.
package com.tencent.mm.ipcinvoker.extension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObjectTypeTransfer {
    /** Carries objects of some types across processes. */
    public interface BaseTypeTransfer {
        boolean canTransfer(Object o);
    }

    private static final List<BaseTypeTransfer> sTransfers = new CopyOnWriteArrayList<>();

    public static void addTypeTransfer(BaseTypeTransfer transfer) {
        if (transfer != null && !sTransfers.contains(transfer)) {
            sTransfers.add(transfer);
        }
    }
}
