/*
 * Wraps a native settings store reached through a long handle, exchanging settings as serialized
 * Common.GlobalItem protobuf messages keyed by the field number of a nano extension. getService
 * finds the instance through the current profile's service manager. getValue reads bytes natively
 * and parses them, while setValue writes bytes natively and then starts an upload.
 * UpdateFromServer and UploadToServer hand callbacks to native sync calls. Every instance method
 * relies on the handle set by the constructor.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;

import unnamed.Logger;

public class GrandSettingService extends NativeHandleHolder {
    private static final String TAG = "GrandSettingService";

    /**
     * Returns null instead of throwing when the application, profile or service manager lookup
     * fails, so callers must check for null.
     */
    public static GrandSettingService getService() {
        GrandSettingService service = null;

        try {
            service = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().getGrandSettingService();
        } catch (Throwable e) {
            Logger.l(TAG, "GrandSettingService.getService", e);
            service = null;
        }

        return service;
    }

    private native byte[] nativeGet(long handle, int cmd);

    private native void nativeSet(long handle, int cmd, byte[] data);

    private native void nativeUpdateFromServer(long handle, ICommonBooleanCallback callback);

    private native void nativeUploadToServer(long handle, ICommonBooleanCallback callback);

    private native byte[] nativeGidUpdateVidInfo(long gid, String corp_vid,
                                                 ICommonBooleanCallback callback);

    protected GrandSettingService(long handle) {
        // Rejects a zero handle, since every native call receives mNativeHandle.
        Check.checkTrue(handle != 0, "");
        mNativeHandle = handle;
    }

    @Override
    protected void finalize() {
        long handle = mNativeHandle;
        mNativeHandle = 0;
    }

    public <T> T getValue(Extension<Common.GlobalItem, T> ext) {
        // The command id is the extension's field number, taken from its wire tag by dropping the
        // low three wire-type bits; for example, tag 82 (10 << 3 | 2) gives cmd 10.
        int cmd = WireFormatNano.getTagFieldNumber(ext.tag);
        byte[] data = nativeGet(mNativeHandle, cmd);

        // Null or empty data means the setting is absent, which is reported as null.
        if (data == null || data.length == 0) {
            Logger.m("getValue cmd not found", cmd);
            return null;
        }
        Common.GlobalItem in;
        try {
            in = Common.GlobalItem.parseFrom(data);
        } catch (Exception e) {
            Logger.m(TAG, "getValue", e);
            in = new Common.GlobalItem();
        }

        // Returns null when the native side yields an item stored under a different command than
        // the one requested.
        if (in.cmd != cmd) {
            Logger.m("getValue Common.GlobalItem.cmd", in.cmd, "in.cmd" + cmd);
            return null;
        }

        return in.getExtension(ext);
    }

    public void GidUpdateVidInfo(long gid, String corp_vid, ICommonBooleanCallback callback) {
        nativeGidUpdateVidInfo(gid, corp_vid,callback);
    }

    public void UpdateFromServer(final ICommonBooleanCallback callback) {
        Logger.k(TAG, "UpdateFromServer");

        // Wraps the caller's callback so the result is logged first; a null callback is tolerated.
        nativeUpdateFromServer(mNativeHandle, new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succ) {
                Logger.k(TAG, "UpdateFromServer onResult b", succ);
                if (callback != null) {
                    callback.onResult(succ);
                }
            }
        });
    }

    public void UploadToServer(ICommonBooleanCallback callback) {
        // Passes the callback straight through, so unlike UpdateFromServer it adds no null check
        // or logging.
        nativeUploadToServer(mNativeHandle, callback);
    }

    public <T extends  MessageNano> void setValue(Extension<Common.GlobalItem, T> ext, final T value) {
        final int cmd = WireFormatNano.getTagFieldNumber(ext.tag);
        nativeSet(mNativeHandle, cmd, MessageNano.toByteArray(value));
        Logger.d(TAG, "setValue cmd", cmd, "value", value);
        // The stored value is written locally before this upload starts; the upload outcome is
        // only logged and never reported to the caller.
        UploadToServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succ) {
                Logger.d(TAG, "setValue cmd", cmd, " b", succ);
            }
        });
    }

    /**
     * Starts a download and then an upload, each with a logging-only callback; nothing on the Java
     * side waits for one to finish before the other.
     */
    public void testInterfaceFunction() {
        UpdateFromServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succ) {
                Logger.k(TAG, "UpdateFromServer", succ);
            }
        });

        UploadToServer(new ICommonBooleanCallback() {
            @Override
            public void onResult(boolean succ) {
                Logger.k(TAG, "UpdateFromServer", succ);
            }
        });
    }
}
