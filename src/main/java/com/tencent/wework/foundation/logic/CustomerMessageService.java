/*
 * Wraps a native customer-message service through a handle. Each query or update goes to a private
 * native method, which returns its User, byte or String result or takes a callback. It also
 * bridges native events to Java observers. External observers are kept in mOutObservers, and the
 * first AddObserver creates one internal observer and registers it with native code. That observer
 * re-sends each native event to the list through Notify, using the event method's name. Adding and
 * removing hold the list's lock, and the internal observer stays registered until
 * removeInernalObserver is called.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetCustomerConversationCallback;
import com.tencent.wework.foundation.callback.IGetCustomerMessageCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.ICustomerMessageServiceObserver;

public class CustomerMessageService extends NativeHandleHolder {

    /**
     * Unlike CrmRoomService.getService there is no try/catch, so a failure anywhere in the profile
     * chain reaches the caller.
     */
    public static CustomerMessageService getService() {
        return Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager()
                .GetCustomerMessageService();
    }

    public CustomerMessageService(long nativeHandle) {
        super();
        mNativeHandle = nativeHandle;
    }

    /**
     * Unregisters from native code only if an internal observer was ever created.
     */
    public void removeInernalObserver() {
        if (mInternalObserver != null) {
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }

    private static final String TAG = "CustomerMessageService";

    /**
     * conversation and firstMsg are passed as Java objects; the result arrives through
     * IGetCustomerMessageCallback.
     */
    public void GetHistoryCustomerMessageOfConversation(Conversation conversation, Message firstMsg, IGetCustomerMessageCallback callback) {
        nativeGetHistoryCustomerMessageOfConversation(mNativeHandle, conversation, firstMsg, callback);
    }

    public void GetCustomerConversationList(Conversation customer, IGetCustomerConversationCallback callback) {
        nativeGetCustomerConversationList(mNativeHandle, customer, callback);
    }

    public boolean HasCustomerConversationList(Conversation customer) {
        return nativeHasCustomerConversationList(mNativeHandle, customer);
    }

    public int GetMessageLimit() {
        return nativeGetMessageLimit(mNativeHandle);
    }

    public String GetExterCustomerServiceSource(long vid) {
        return nativeGetExterCustomerServiceSource(mNativeHandle, vid);
    }

    /**
     * bTryFetch is forwarded as is, and the returned array comes straight from native code.
     */
    public User[] GetInnerCustomerList(boolean bTryFetch) {
        return nativeGetInnerCustomerList(mNativeHandle, bTryFetch);
    }

    public User[] GetMyInnerCustomerIdentityList(boolean bTryFetch) {
        return nativeGetMyInnerCustomerServiceIdentityList(mNativeHandle, bTryFetch);
    }

    /**
     * Delegates to the private native overload of the same name, which takes the handle as an
     * extra first parameter.
     */
    public User GetMyInnerCustomerServiceIdentityByFwId(long fw_id) {
        return GetMyInnerCustomerServiceIdentityByFwId(mNativeHandle, fw_id);
    }

    /**
     * Same delegation pattern; the byte[][] is returned unparsed.
     */
    public byte[][] GetMyInnerCustomerServiceLeaderIdentityList(boolean bTryFetch) {
        return GetMyInnerCustomerServiceLeaderIdentityList(mNativeHandle, bTryFetch);
    }

    public byte[] GetInnerCustomerInfoById(long vid) {
        return nativeGetInnerCustomerServiceInfoById(mNativeHandle, vid);
    }

    public void SetMyInnerCustomerIdentityAvatar(String avatar, User inner_attr, ICommonResultCallback callback) {
        nativeSetMyInnerCustomerServiceIdentityAvatar(mNativeHandle, avatar, inner_attr, callback);
    }

    /**
     * flag reaches native code as the parameter named field; completion is reported through
     * ICommonResultCallback.
     */
    public void SetMyInnerCustomerIdentityInfo(int flag, User inner_attr, ICommonResultCallback callback) {
        nativeSetMyInnerCustomerServiceIdentityInfo(mNativeHandle, flag, inner_attr, callback);
    }

    /**
     * The add and the lazy registration run under one lock on mOutObservers, so two concurrent
     * adds cannot create and register two internal observers.
     */
    public void AddObserver(ICustomerMessageServiceObserver observer) {
        synchronized (this.mOutObservers) {
            mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Removing never unregisters the internal observer, because updateInternalObserver only
     * registers; an empty list leaves it in place.
     */
    public void RemoveObserver(ICustomerMessageServiceObserver observer) {

        synchronized (this.mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Created lazily by updateInternalObserver and kept afterwards; null means this service has
     * not registered an observer with native code.
     */
    private CustomerMessageServiceObserverInternal mInternalObserver = null;

    private WeakObserverList<ICustomerMessageServiceObserver> mOutObservers = new WeakObserverList();

    /**
     * Registers only when at least one external observer exists and none is registered yet; both
     * callers hold the mOutObservers lock.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = newInternalObserver();
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * Each event is forwarded by passing the observer method's name and its arguments to
     * mOutObservers.Notify.
     */
    private CustomerMessageServiceObserverInternal newInternalObserver() {
        return new CustomerMessageServiceObserverInternal() {
            @Override
            public void OnMyInnerCustomerServiceIdentityChanged() {

                mOutObservers.Notify("OnMyInnerCustomerServiceIdentityChanged");
            }

            @Override
            public void OnInnerCustomerServiceListChanged() {

                mOutObservers.Notify("OnInnerCustomerServiceListChanged");
            }

            @Override
            public void OnExterCustomerSourceInfoChanged(long vid) {

                mOutObservers.Notify("OnExterCustomerSourceInfoChanged", vid);
            }

            @Override
            public void OnExterCustomerInfoChanged(long vid) {

                mOutObservers.Notify("OnExterCustomerInfoChanged", vid);
            }

            @Override
            public void OnCustomerConversationListChanged(byte[] conversation_data) {

                // Observers get a fresh empty byte array as the single argument, not
                // conversation_data.
                mOutObservers.Notify("OnCustomerConversationListChanged", new Object[]{new byte[0]});
            }

            @Override
            public void OnCustomerConversationMessageChanged(byte[] message_data) {

                // Likewise message_data is not forwarded; an empty byte array is sent instead.
                mOutObservers.Notify("OnCustomerConversationMessageChanged", new Object[]{new byte[0]});
            }
        };
    }

    /**
     * Some natives are static and some are instance methods, but all receive the handle
     * explicitly.
     */
    private native static void nativeGetHistoryCustomerMessageOfConversation(long nativeHandle, Conversation conversation, Message firstMsg, IGetCustomerMessageCallback callback);

    private native static void nativeGetCustomerConversationList(long nativeHandle, Conversation customer, IGetCustomerConversationCallback callback);

    native private boolean nativeHasCustomerConversationList(long nativeHandle, Conversation customer);

    native private static String nativeGetExterCustomerServiceSource(long nativeHandle, long vid);

    private native void nativeAddObserver(long nativeHandle, CustomerMessageServiceObserverInternal observer);

    private native void nativeRemoveObserver(long nativeHandle, CustomerMessageServiceObserverInternal observer);

    private native static void nativeSetMyInnerCustomerServiceIdentityInfo(long nativeHandle, int field, User inner_attr, ICommonResultCallback callback);

    private native static void nativeSetMyInnerCustomerServiceIdentityAvatar(long nativeHandle, String photo_url, User inner_attr, ICommonResultCallback callback);

    private native static User[] nativeGetInnerCustomerList(long nativeHandle, boolean bTryFetch);

    private native static byte[] nativeGetInnerCustomerServiceInfoById(long nativeHandle, long vid);

    private native static User[] nativeGetMyInnerCustomerServiceIdentityList(long nativeHandle, boolean bTryFetch);

    private native User GetMyInnerCustomerServiceIdentityByFwId(long nativeHandle, long fw_id);

    private native static byte[][] GetMyInnerCustomerServiceLeaderIdentityList(long nativeHandle, boolean bTryFetch);

    private native static int nativeGetMessageLimit(long nativeHandle);

    /**
     * The type the native add and remove calls accept: a native handle holder that implements the
     * public observer interface and declares nothing of its own.
     */
    public static abstract class CustomerMessageServiceObserverInternal extends NativeHandleHolder implements ICustomerMessageServiceObserver {
    }
}
