/*
 * Wraps a native message behind a handle, caches its info as a parsed WebMsg, and bridges native
 * callbacks to weakly held outside observers. The first AddObserver creates a single internal
 * observer and registers it with native code. getInfo parses once and then reuses the cache, while
 * requestInfo parses again on every call and setInfo writes both the cache and the native copy.
 * finalize frees the handle inline when no observer exists; otherwise it posts a Runnable that
 * unregisters and frees the observer before freeing the message.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwWebmsg;
import com.tencent.wework.foundation.observer.IMessageObserver;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class AppMessage extends NativeHandleHolder {

    private AppMessage(){};

    private AppMessage(long handle) {
        init(handle);
    }

    public static AppMessage NewMessage() {
        // 5 is the same value finalize later passes to Free for this handle.
        return (AppMessage) NewObject(5);
    }

    public static AppMessage NewMessage(long msgExtId, byte[] extFields) {
        return null;
    }

    private void init(long handle){
        if (handle == 0) {
            Logger.e("AppMessage init", "handle = 0");
            Logger.assertFail("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    protected void finalize() {
        if (mNativeHandle == 0) {
            return;
        }

        // With no internal observer there is nothing to unregister, so the handle is freed
        // directly inside the finalizer.
        if (mInternalObserver == null) {
            Free(5);
            mNativeHandle = 0;
        } else {
            // With an observer registered, all cleanup is posted through ThreadUtil; inside the
            // Runnable the observer is removed and freed with 9 before the message handle is freed
            // with 5.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the Runnable runs, so removal and Free(9) are skipped if
                    // the field is already null by then.
                    if (mInternalObserver != null) {
                        nativeRemoveObserver(mInternalObserver);
                        mInternalObserver.Free(9);
                        mInternalObserver = null;
                    }

                    Free(5);
                    mNativeHandle = 0;
                }
            });
        }
    }

    public void AddObserver(IMessageObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            // Runs under the same lock as the add, so two concurrent first adds cannot both create
            // an internal observer.
            updateInternalObserver();
        }
    }

    public void RemoveObserver(IMessageObserver observer) {
        synchronized (mOutObservers) {
            // The internal observer stays registered even when this empties the list; only
            // finalize removes it.
            mOutObservers.removeObserver(observer);
        }
    }

    private void updateInternalObserver() {
        // Returns while nobody listens or once a bridge exists, so each message registers at most
        // one internal observer.
        if (mOutObservers.isEmpty() || mInternalObserver != null) {
            return;
        }

        // An empty anonymous subclass, because MessageObserverInternal is abstract.
        mInternalObserver = new MessageObserverInternal() {
        };

        nativeAddObserver(mInternalObserver);
    }

    public boolean IsEncrypt() {
        return nativeIsEncrypt();
    }

    public boolean CanRetrive() {
        return nativeCanRetrive();
    }

    public boolean IsRetrived() {
        return nativeIsRetrived();
    }

    public WwWebmsg.WebMsg getInfo() {
        // The unlocked check skips the lock once the cache is filled, and the second check under
        // the lock stops two threads from both parsing. Nothing in this class sets mInfoChanged
        // back to true, so later calls return whatever requestInfo or setInfo stored last.
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    mInfo = requestInfo();
                    mInfoChanged = false;
                }
            }
        }
        return mInfo;
    }

    public WwWebmsg.WebMsg requestInfo() {
        WwWebmsg.WebMsg info = null;
        synchronized (this) {
            try {
                // On failure info stays null, and that null then replaces mInfo below.
                info = WwWebmsg.WebMsg.parseFrom(nativeGetInfo());
            } catch (Exception e) {
                Logger.t("Message", "requestInfo: ", e);
            }
        }
        mInfo = info;
        return info;
    }

    public void setInfo(WwWebmsg.WebMsg info) {
        synchronized (this) {
            mInfo = info;
            // The cache is set before the native write, under the same instance lock that getInfo
            // and requestInfo take.
            nativeSetInfo(MessageNano.toByteArray(info));
        }
    }

    public String toString() {
        String info = "";
        // Returns the empty string when there is no info; otherwise every getInfo call reads the
        // same cached WebMsg.
        if (getInfo() != null) {
            info = StringUtil.concat(
                    "AppMessage msgid: ", getInfo().msgid,
                    " msgtype: ", getInfo().msgtype,
                    " appid: ", getInfo().appid,
                    " encrypt: ", getInfo().encrypt);
        }

        return info;
    }

    abstract class MessageObserverInternal extends NativeHandleHolder{
        private MessageObserverInternal() {}
    }

    private native byte[] nativeGetInfo();
    private native void nativeSetInfo(byte[] bytes);
    private native boolean nativeIsEncrypt();
    private native boolean nativeCanRetrive();
    private native boolean nativeIsRetrived();
    private native void nativeAddObserver(MessageObserverInternal observer);
    private native void nativeRemoveObserver(MessageObserverInternal observer);

    private MessageObserverInternal mInternalObserver = null;
    private WeakObserverList<IMessageObserver> mOutObservers =
            new WeakObserverList<IMessageObserver>();
    private WwWebmsg.WebMsg mInfo = null;
    private boolean mInfoChanged = true;

}
