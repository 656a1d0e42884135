/*
 * Passes open id, key and device state requests to the native wxvoip service of the current
 * profile, and turns native call notifications into event-center messages. Native events arrive at
 * one internal observer, which relays them to the observers in mOutObservers. After initObserver
 * the service is among them, and its own handlers publish each payload on the event_topic_wxvoip
 * topic. Observer changes must happen on the main thread, and the internal observer is created
 * once, on the first add.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.callback.GetWxOpenIdCallBack;
import com.tencent.wework.foundation.callback.GetWxVoipKeyCallBack;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.Wxvoip;
import com.tencent.wework.foundation.observer.IWxVoipServiceObserver;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class WxvoipService extends NativeHandleHolder implements IWxVoipServiceObserver {

    public static final String TAG = "WxvoipService";
    /**
     * Same topic string that the notify handlers below publish to through
     * Event.EVENT_TOPIC_WXVOIP.
     */
    public static String[] TOPICS = {"event_topic_wxvoip"};

    /**
     * Created on the first add and never replaced by updateInternalObserver; only finalize clears
     * it.
     */
    private WxVoipServiceObserverInternal mInternalObserver = null;
    private WeakObserverList<IWxVoipServiceObserver> mOutObservers = new WeakObserverList<>();

    protected WxvoipService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Must run on the main thread, as Check.ensureInMainThread enforces; after adding, it makes
     * sure the internal observer exists.
     */
    private void addObserver(IWxVoipServiceObserver observer) {
        Check.ensureInMainThread();

        synchronized (mOutObservers){
            mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Takes an already serialized request; the public overload below builds it from a user id.
     */
    private void getWxOpenId(byte[] msg, GetWxOpenIdCallBack callback) {
        nativeGetWxOpenId(mNativeHandle, msg, callback);
        Logger.info(TAG, "nativeGetWxOpenId");
    }

    public static WxvoipService getWxvoipService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getWxvoipService();
    }

    public native void nativeGetWxOpenId(long nativeHandle, byte[] msg, GetWxOpenIdCallBack callback);

    public native void nativeGetWxVoipKey(long nativeHandle, byte[] msg, GetWxVoipKeyCallBack callback);

    public native void nativeReportWxVoipDeviceState(long nativeHandle, byte[] msg, CommonResultCallBack callback);

    private native void nativeAddObserver(long nativeHandle, WxVoipServiceObserverInternal observer);

    private native void nativeRemoveObserver(long nativeHandle, WxVoipServiceObserverInternal observer);

    /**
     * Each relay logs the payload length, then hands the method name and data to Notify on
     * mOutObservers.
     */
    private WxVoipServiceObserverInternal newInternalObserver() {
        return new WxVoipServiceObserverInternal() {
            @Override
            public void onWxVoipInviteNotify(byte[] data) {
                Logger.info(TAG, "WxVoipServiceObserverInternal onWxVoipInviteNotify ", ResourceUtil.getLength(data));
                mOutObservers.Notify("onWxVoipInviteNotify", new Object[]{data});
            }

            @Override
            public void onWxVoipdMultiDeviceNotify(byte[] data) {
                Logger.info(TAG, "WxVoipServiceObserverInternal onWxVoipdMultiDeviceNotify ", ResourceUtil.getLength(data));
                mOutObservers.Notify("onWxVoipdMultiDeviceNotify", new Object[]{data});
            }
        };
    }

    /**
     * Removing does not unregister the internal observer, because updateInternalObserver only ever
     * creates one.
     */
    private void removeObserver(IWxVoipServiceObserver observer) {
        Check.ensureInMainThread();

        synchronized (mOutObservers){
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * The early return covers two cases, no observers to serve or one already registered, so this
     * path registers at most one internal observer.
     */
    private void updateInternalObserver() {
        if (mOutObservers.isEmpty() || mInternalObserver != null) return;

        mInternalObserver = newInternalObserver();
        nativeAddObserver(mNativeHandle, mInternalObserver);
    }

    /**
     * Frees the internal observer only while the handle is still set, then zeroes the handle.
     */
    @Override
    protected void finalize() {
        if (mNativeHandle != 0 && mInternalObserver != null) {
            mInternalObserver.Free(64);
            mInternalObserver = null;
        }
        mNativeHandle = 0;
    }

    /**
     * Wraps the single user id in a one-element wwid array and serializes the request; if building
     * or sending throws, the error is only logged and this method never passes on the callback.
     */
    public void getWxOpenId(long wwUserVid, GetWxOpenIdCallBack callback) {
        try {
            Wxvoip.CSGetWXOpenIdReq req = new Wxvoip.CSGetWXOpenIdReq();
            req.wwid = new long[]{wwUserVid};
            byte[] msg = MessageNano.toByteArray(req);
            getWxOpenId(msg, callback);
            Logger.info(TAG, "getWxOpenId vid: ", wwUserVid);
        } catch (Throwable throwable) {
            Logger.warn(TAG, "getWxOpenId vid: ", wwUserVid, throwable);
        }
    }

    public void getWxVoipKey(byte[] msg, GetWxVoipKeyCallBack callback) {
        nativeGetWxVoipKey(mNativeHandle, msg, callback);
    }

    /**
     * Registers this service as an observer of itself, so native notifications reach the
     * publishing handlers below; call it on the main thread.
     */
    public void initObserver() {
        addObserver(this);
    }

    @Override
    public void onWxVoipInviteNotify(byte[] data) {
        Logger.info(TAG, "onWxVoipInviteNotify ", ResourceUtil.getLength(data));
        // Republishes the raw payload as MSG_CODE_INCALL_NOTIFY with both integer arguments set to
        // 0.
        ResourceUtil.getEventCenter().publish(Event.EVENT_TOPIC_WXVOIP, Event.MSG_CODE_INCALL_NOTIFY, 0, 0, data);
    }

    @Override
    public void onWxVoipdMultiDeviceNotify(byte[] data) {
        Logger.info(TAG, "onWxVoipdMultiDeviceNotify ", ResourceUtil.getLength(data));
        ResourceUtil.getEventCenter().publish(Event.EVENT_TOPIC_WXVOIP, Event.MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY, 0, 0, data);
    }

    /**
     * Unregisters from native code but keeps the reference, so updateInternalObserver will not
     * register again afterwards.
     */
    public void removeInernalObserver() {
        if(mInternalObserver != null) nativeRemoveObserver(mNativeHandle, mInternalObserver);
    }

    public void reportWxVoipDeviceState(byte[] msg, CommonResultCallBack callback) {
        nativeReportWxVoipDeviceState(mNativeHandle, msg, callback);
    }

    /**
     * The private constructor limits creation to the anonymous subclass in newInternalObserver.
     */
    abstract class WxVoipServiceObserverInternal extends NativeHandleHolder implements IWxVoipServiceObserver {
        private WxVoipServiceObserverInternal() {
        }
    }

    /**
     * Message codes on the wxvoip topic; in this file only INCALL_NOTIFY and
     * WXVOIP_MULTIDEVICE_NOTIFY are published.
     */
    public  class  Event {
        public static final String EVENT_TOPIC_WXVOIP = "event_topic_wxvoip";
        public static final int MSG_CODE_INCALL_NOTIFY = 1;
        public static final int MSG_CODE_SPEAKER_CHANGE = 2;
        public static final int MSG_CODE_VIDEO_DECODE_READY = 3;
        public static final int MSG_CODE_END_CALL = 4;
        public static final int MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY = 5;
        public static final int MSG_CODE_WXVOIP_AUDIO_FAIL = 6;
    }
}
