// Stand-in for com.tencent.mm.ipcinvoker.wx_extension.ParcelTransfer (the maker's WeChat IPC library):
// carries Parcelable objects across processes.
package com.tencent.mm.ipcinvoker.wx_extension;

import android.os.Parcelable;

import com.tencent.mm.ipcinvoker.extension.ObjectTypeTransfer;

public class ParcelTransfer implements ObjectTypeTransfer.BaseTypeTransfer {
    @Override
    public boolean canTransfer(Object o) {
        return o instanceof Parcelable;
    }
}
