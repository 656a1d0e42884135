/*
 * Wraps a native chat message handle and caches its WwMessage.Message protobuf, re-reading native
 * data only after one of the internal observer's callbacks sets the stale flag. The state and
 * receipt getters skip the cache and query native code on every call. Listeners live in a weak
 * list guarded by its own lock. The first listener creates a single internal observer registered
 * with native code. notifyUpdated lets Java code fire that observer's onMsgUpdate in the same way
 * a native event would. finalize frees the handle at once when no observer exists; otherwise it
 * posts observer removal and both frees through ThreadUtil.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IMessageObserver;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class Message extends NativeHandleHolder {
	
    private Message( long handle ) {
        init( handle );
    }
    
    /**
     * Leaves mNativeHandle unset and skips the zero check in init.
     */
    private Message() {
    }

    private void init(long handle) {
        if (0 == handle) {
            Logger.logError("Model", new Object[]{"handle = 0"});
            Logger.fail("invalid handle", "");
        }
        mNativeHandle = handle;
    }
    
    /**
     * Creates a native-backed message through the inherited NewObject factory with the argument 5.
     */
    public static Message NewMessage() {
        return (Message) NewObject( 5 );
    }
    
    /**
     * Builds the message from a local id and serialized bytes through ConversationService rather
     * than from a handle.
     */
    public static Message NewMessage(long localId, byte[] data) {
        return ConversationService.convertToModelMessage(localId, data);
    }

    public void AddObserver(IMessageObserver observer) {
    	// The lock covers the add and the lazy creation of the internal observer, so concurrent
    	// first additions register only one observer with native code.
    	synchronized (mOutObservers) {
    		mOutObservers.addObserver(observer);
    		updateInternalObserver();
		}

    }
    
    public void RemoveObserver (IMessageObserver observer) {
    	// Only drops the listener. The internal observer stays registered with native code and is
    	// released in finalize.
    	synchronized (mOutObservers) {
    		mOutObservers.removeObserver( observer );
    	}
    }
    
    public void SetSourceType (int type) {
    	nativeSetSourceType( mNativeHandle, type);
    }

    @Override
    protected void finalize() {
        if ( 0 != mNativeHandle ) {
        	// With no internal observer there is nothing to unregister, so the handle is freed at
        	// once on the finalizer's thread. Otherwise the removal and both frees are posted
        	// through ThreadUtil, with the observer handled first.
        	if (null == mInternalObserver) {
                Free( 5 );
                mNativeHandle = 0;			
			}else{
	            ThreadUtil.post(new Runnable() {		
	                @Override
	                public void run() {
	                	if (null != mInternalObserver) {
	                        nativeRemoveObserver( mNativeHandle, mInternalObserver );
	                        mInternalObserver.Free( 9 );
		                    mInternalObserver = null;			
						}
	                    Free( 5 );
	                    mNativeHandle = 0;
	                }		
	            });
			}
        }
    }
    
    public WwMessage.Message getInfo() {
        // The flag is cleared before requestInfo runs, so a callback during the read marks the
        // cache stale again. If the read fails, the null result is cached and not retried until
        // the next callback.
        if ( mInfoChanged ) {
        	synchronized (this) {
        		if ( mInfoChanged ) {
    				mInfoChanged = false;
    				mInfo = requestInfo();
    			}		
			}
        }
        
        return mInfo;
    }
    
    public boolean isFileMessage () {
        return nativeIsFileMessage( mNativeHandle );
    }
    
    /** Whether the sender took the message back. */
    public boolean isRevoked() {
        return nativeIsRevoked(mNativeHandle);
    }

    /** Whether the message was removed. */
    public boolean isDeleted() {
        return nativeIsDeleted(mNativeHandle);
    }

    /** Whether the message is kept but not shown. */
    public boolean isHidden() {
        return nativeIsHidden(mNativeHandle);
    }

    /** Whether the message waits to be sent. */
    public boolean isPending() {
        return nativeIsPending(mNativeHandle);
    }

    /** Whether the message can no longer be sent: its receiver is out of reach. */
    public boolean isExpired() {
        return nativeIsExpired(mNativeHandle);
    }

    /** Whether sending failed because the receiver is no longer a contact. */
    public boolean isNotFriend() {
        return nativeIsNotFriend(mNativeHandle);
    }

    /** Whether sending failed because the receiver's account is deactivated. */
    public boolean isUserDeactivated() {
        return nativeIsUserDeactivated(mNativeHandle);
    }

    /** Whether sending failed because the group robot is down. */
    public boolean isRobotDown() {
        return nativeIsRobotDown(mNativeHandle);
    }

    /** Whether the attachment of the message failed to upload. */
    public boolean isUploadFailed() {
        return nativeIsUploadFailed(mNativeHandle);
    }

    /** Whether the sender asks for read receipts. */
    public boolean isReceiptRequired() {
        return nativeIsReceiptRequired(mNativeHandle);
    }

    /** Whether every receiver has read the message. */
    public boolean isReceiptDone() {
        return nativeIsReceiptDone(mNativeHandle);
    }

    /** The receivers the read receipt asks of; an id 0 stands for everyone. */
    public long[] getReceiptReceiverIds() {
        return nativeGetReceiptReceiverIds(mNativeHandle);
    }

    /** The receivers who have read the message. */
    public long[] getReceiptReadUserIds() {
        return nativeGetReceiptReadUserIds(mNativeHandle);
    }

    /** The receivers who have not read it yet. */
    public long[] getReceiptUnreadUserIds() {
        return nativeGetReceiptUnreadUserIds(mNativeHandle);
    }

    /** Whether a received voice message has not been played yet. */
    public boolean isVoiceUnRead() {
        return nativeIsVoiceUnRead(mNativeHandle);
    }

    /** Whether the message has not been marked read by the login user (a red envelope not opened). */
    public boolean isNotMarkRead() {
        return nativeIsNotMarkRead(mNativeHandle);
    }

    /**
     * Holds this object's lock, so the cache update and native write cannot interleave with a
     * reload in getInfo or requestInfo.
     */
    public void setInfo( WwMessage.Message info ) {
    	synchronized (this) {
    		mInfo = info;
            nativeSetInfo(mNativeHandle, MessageNano.toByteArray(mInfo));			
		}
    }
    
    /**
     * Reads the field once into a local. If no listener was ever added there is no internal
     * observer and nothing happens. Otherwise onMsgUpdate marks the cache stale and forwards the
     * event to the listeners.
     */
    public void notifyUpdated () {
    	MessageObserverInternal observer = mInternalObserver;
    	if (null != observer) {
			observer.onMsgUpdate(this);
		}
    }
    
    @Override
    public String toString() {
        // Returns fixed text when info cannot be loaded. Otherwise StringUtil.describe receives
        // alternating label and value entries read from the cached info.
        if ( null == getInfo() )
            return "empty info of message";
        else {
            return StringUtil.describe( new Object[] {
                    "lId", getInfo().id,
                    "rId", getInfo().remoteId,
                    "cId", getInfo().conversationId,
                    "mType", getInfo().contentType,
                    "cType", getInfo().convType,
                    "sender", getInfo().sender,
                    "time", getInfo().sendTime,
                    "flag", getInfo().flag,
            		"seq", getInfo().seq} );
        }
    }

    /**
     * requestInfo also writes this field directly, so it can change without going through getInfo.
     */
    private WwMessage.Message mInfo = null;
    private boolean mInfoChanged = true;
    
    /**
     * Parses under this object's lock and stores the result in mInfo itself. A direct call
     * therefore refreshes the cache but leaves mInfoChanged as it was. On failure it logs, then
     * stores and returns null.
     */
    public WwMessage.Message requestInfo() {
    	WwMessage.Message info;
    	synchronized (this) {
    		try {
				info = WwMessage.Message.parseFrom(nativeGetInfo( mNativeHandle ));
			} catch (Exception e) {
				Logger.logInfo("Message", new Object[]{"requestInfo: ",e});
				info = null;
			}	
		}
    	mInfo = info;
        return info;
    }
    
    private native boolean nativeIsFileMessage(long handle);
    private native boolean nativeIsRevoked(long handle);
    private native boolean nativeIsDeleted(long handle);
    private native boolean nativeIsHidden(long handle);
    private native boolean nativeIsPending(long handle);
    private native boolean nativeIsExpired(long handle);
    private native boolean nativeIsNotFriend(long handle);
    private native boolean nativeIsUserDeactivated(long handle);
    private native boolean nativeIsRobotDown(long handle);
    private native boolean nativeIsUploadFailed(long handle);
    private native boolean nativeIsReceiptRequired(long handle);
    private native boolean nativeIsReceiptDone(long handle);
    private native long[] nativeGetReceiptReceiverIds(long handle);
    private native long[] nativeGetReceiptReadUserIds(long handle);
    private native long[] nativeGetReceiptUnreadUserIds(long handle);
    private native boolean nativeIsVoiceUnRead(long handle);
    private native boolean nativeIsNotMarkRead(long handle);
    private native byte[] nativeGetInfo(long handle);
    private native void nativeSetInfo(long handle, byte[] info);
    private native void nativeAddObserver( long handle, MessageObserverInternal observer );
    private native void nativeRemoveObserver( long handle, MessageObserverInternal observer );
    private native long nativeCopy(long handle);
    private native void nativeSetSourceType(long handle, int sourceType);
    
    private MessageObserverInternal mInternalObserver = null;
    private WeakObserverList<IMessageObserver> mOutObservers = new WeakObserverList<IMessageObserver>();
    
    /**
     * Called only from AddObserver while the list lock is held. It creates the internal observer
     * only when listeners exist and none was made before.
     */
    private void updateInternalObserver() {
    	if (!mOutObservers.isEmpty() && null == mInternalObserver) {
    		mInternalObserver = new MessageObserverInternal() {

				@Override
				public void onSendProgress(Message messageInfo, long progress,
						long total) {
					// Each callback sets the stale flag before notifying, so a listener that calls
					// getInfo during the callback gets reloaded data.
					mInfoChanged = true;
					mOutObservers.Notify("onSendProgress",messageInfo, Long.valueOf(progress), Long.valueOf(total));
				}

				@Override
				public void onMsgUpdate(Message messageInfo) {
					mInfoChanged = true;
					mOutObservers.Notify("onMsgUpdate",messageInfo);
				}

				@Override
				public void onMessageStateChange(Message messageInfo, int flag) {
					mInfoChanged = true;
					mOutObservers.Notify("onMessageStateChange",messageInfo, Integer.valueOf(flag));					
				}
    			
    		};
    		nativeAddObserver(mNativeHandle, mInternalObserver);
    	}
    }
    
    /**
     * Java base for the callback object passed to nativeAddObserver and nativeRemoveObserver. Its
     * private constructor limits subclasses to code within Message.
     */
    abstract class MessageObserverInternal extends NativeHandleHolder implements IMessageObserver {
    	private MessageObserverInternal() {}
    }

}
