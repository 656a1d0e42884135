/*
 * Wraps a native mail handle and caches its WwMail.Mail protobuf until an observer callback marks
 * the cache stale. Listeners are added and removed on the main thread and kept in a weak list. The
 * first listener creates a single internal observer that is registered with native code; its four
 * callbacks mark the cache stale and forward each event by name. Send state, error code and
 * compose path are read directly from native on each call. getTipInfo builds a new-mail tip from
 * the cached info. finalize posts the release of the observer and the handle.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class Mail extends NativeHandleHolder  implements Parcelable{
	private WwMail.Mail mInfo = null;
	/**
	 * Starts true so the first getInfo loads from native. Every internal observer callback sets it
	 * again.
	 */
	private boolean mInfoChanged = true;
	
    private Mail(long handle) {
    	init( handle );
    }

	private Mail(Parcel in) {
		long handle = in.readLong();
        Logger.logInfo("AnrWork", new Object[]{"Mail Parcel handle =",handle});
        init( handle );
	}
	
    private void init( long handle ) {
        if ( 0 == handle ) {
            Logger.logError( "Model", new Object[]{"handle = 0"} );
            Logger.fail("invalid handle", "");
        }
        mNativeHandle = handle;
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes a native copy, so the Mail rebuilt from the parcel owns a handle separate from
		// this one.
		long copy = nativeCopy(mNativeHandle);
		dest.writeLong(copy);		
	}
	
    @Override
    protected void finalize() {
        // Release is posted through ThreadUtil. The internal observer is removed and freed before
        // the mail handle.
        if ( 0 != mNativeHandle ) {
            ThreadUtil.post(new Runnable() {		
                @Override
                public void run() {
                	if (null != mInternalObserver) {
                        nativeRemoveObserver( mNativeHandle, mInternalObserver );
                        mInternalObserver.Free( 32 );
	                    mInternalObserver = null;			
					}
                    Free( 31 );
                    mNativeHandle = 0;
                }		
            });
        }
    }

	public static final Parcelable.Creator<Mail> CREATOR = new Parcelable.Creator<Mail>() {
		public Mail createFromParcel(Parcel in) {
			return new Mail(in);
		}

		public Mail[] newArray(int size) {
			return new Mail[size];
		}
	};
	

    public static final class SendState {
        public static final int Start = 0;
        public static final int Success = Start + 1;
        public static final int Fail = Start + 2;
        public static final int Cancel = Start + 3;
    }
	/**
	 * requestInfo returns null when parsing fails, so this can return null. Because the flag is
	 * already cleared by then, a failed read is not retried until the next change callback.
	 */
	public WwMail.Mail getInfo() {
        if (mInfoChanged) {
	        synchronized (this) {
	            if (mInfoChanged) {
	                mInfoChanged = false;
	                mInfo = requestInfo();
	            }
            }
        }
        return mInfo;
    }
	
	/**
	 * Ignores mInfoChanged, so it never triggers a native read and may return stale or null data.
	 */
	public WwMail.Mail getLastInfo() {
		synchronized (this) {
			return mInfo;
		}
    }
	
	/**
	 * Lets a caller change fields of the protobuf returned by getInfo and write them back. With
	 * nothing cached, it does nothing.
	 */
	public void saveInfo() {
		WwMail.Mail info = mInfo;
    	if (null != info) {
    		setInfo( info);
		}	
    }
    
    /**
     * Locks on this, as the reload in getInfo does, so a concurrent reload cannot interleave with
     * this method's cache update and native write.
     */
    public void setInfo( WwMail.Mail info ) {
    	synchronized (this) {
    		mInfo = info;
            nativeSetInfo(mNativeHandle, MessageNano.toByteArray(mInfo));
		}
    }
    
    private MailObserverInternal mInternalObserver = null;
    private WeakObserverList<IMailObserver> mOutObservers = new WeakObserverList<IMailObserver>();
    
    public void AddObserver(IMailObserver observer) {
    	// Observer changes are confined to the main thread by Check.ensureInMainThread rather than
    	// guarded by a lock on the list.
    	Check.ensureInMainThread();
    	mOutObservers.addObserver(observer);
		updateInternalObserver();
    }
    
    public void RemoveObserver (IMailObserver observer) {
    	Check.ensureInMainThread();
    	mOutObservers.removeObserver( observer );
		updateInternalObserver();
    }
    
    private void updateInternalObserver() {
    	// Creates one internal observer per mail when the first listener arrives. Removing
    	// listeners leaves it registered until finalize.
    	if (!mOutObservers.isEmpty() && null == mInternalObserver) {
    		mInternalObserver = new MailObserverInternal() {

				@Override
				public void onSendMailStateChanged(Mail mail, String curProgress,
						String progressExtra) {
					mInfoChanged = true;
					mOutObservers.Notify("onSendMailStateChanged", mail, curProgress, progressExtra);
					
				}

				@Override
				public void onSendMailProgressChanged(Mail mail) {
					mInfoChanged = true;
					mOutObservers.Notify("onSendMailProgressChanged", mail);
				}

				@Override
				public void onAttacheDownloadProgressChanged(Mail mail, int precent) {
					mInfoChanged = true;
					mOutObservers.Notify("onAttacheDownloadProgressChanged", mail, precent);
					
				}

				@Override
				public void onAttachmentDownloadStateChanged(Mail mail, int downloadState) {
					mInfoChanged = true;
					mOutObservers.Notify("onAttachmentDownloadStateChanged", mail, downloadState);
				}
    			
    		};
    		nativeAddObserver(mNativeHandle, mInternalObserver);
    	}
    }

    /**
     * Public, so a caller can fetch fresh native data without touching the cache or the flag.
     * Prints the stack trace and returns null if parsing fails.
     */
    public WwMail.Mail requestInfo() {
        try {
			return WwMail.Mail.parseFrom(nativeGetInfo( mNativeHandle ));
		} catch (Exception e) {
			e.printStackTrace();
		}
        return null;
    }
    
    public int getSendMailErrorCode() {
        return nativeGetSendMailErrorCode( mNativeHandle );
    }
    
    public String getComposePath() {
    	return nativeGetComposePath( mNativeHandle );
    }
    
    public int getSendMailState() {
        return nativeGetSendMailState( mNativeHandle );
    }
    
    /**
     * Returns a tip object in every case, with default fields when no info loads. A missing sender
     * gives empty byte arrays for both address and name, and the date is narrowed by the int cast.
     */
    public WwMail.NewMailTips getTipInfo() {
        WwMail.NewMailTips info = new WwMail.NewMailTips();
        if (getInfo() != null) {
        	info.abstract_ = getInfo().abstract_;
        	info.attachments = (getInfo().attachList);   
        	info.fromAddr = (getInfo().from == null ? StringUtil.toBytes("") : getInfo().from.address);
        	info.mailid = (getInfo().remoteId);
        	info.subject = (getInfo().subject);
        	info.senderName = (getInfo().from == null ? StringUtil.toBytes("") : getInfo().from.name);
			info.recvTime = (int)getInfo().date;            
			info.tipsContent = getInfo().content;
        }
        
          
        return info;
    }
    
    
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Mail remoteId: ");
		// Prints "null" in place of an id when no info could be loaded.
		stringBuilder.append((getInfo()!=null)?getInfo().remoteId:"null");
		return stringBuilder.toString();
	}
	
	private native long nativeCopy( long handle );
	private native byte[] nativeGetInfo( long handle );
	private native void nativeSetInfo(long handle, byte[] info);
	private native int nativeGetSendMailErrorCode (long handle);
	private native int nativeGetSendMailState (long handle);
	private native void nativeAddObserver(long handle, MailObserverInternal observer);
	private native void nativeRemoveObserver(long handle, MailObserverInternal oberver);
	private native String nativeGetComposePath(long handle);

    abstract class MailObserverInternal extends NativeHandleHolder implements IMailObserver {
    	private MailObserverInternal() {}
    }
}
