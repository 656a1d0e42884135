/*
 * Wraps a native mail-folder handle as a Parcelable, with no cache and no observers. getInfo
 * parses native bytes into a WwMail.Folder on each call, and setInfo serializes one back.
 * Parceling writes a native copy of the handle, and finalize frees a nonzero handle directly.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.Logger;

public class MailFolder extends NativeHandleHolder  implements Parcelable{

	private MailFolder(long handle) {
		init( handle );
	}

	private MailFolder(Parcel in) {
		long handle = in.readLong();
        Logger.logInfo("AnrWork", new Object[]{"MailFolder Parcel handle =",handle});
        init( handle );
	}
	
    private void init(long handle) {
        // A zero handle is logged and passed to Logger.fail before being stored.
        if (0 == handle) {
            Logger.logError("Model", new Object[]{"handle = 0"});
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
		long copy = nativeCopy(mNativeHandle);
		dest.writeLong(copy);	
	}
	
    @Override
    protected void finalize() {
        if ( 0 != mNativeHandle ) {
            Logger.logInfo("AnrWork", new Object[]{"MailFolder finalize handle =",mNativeHandle});
            Free( 30 );
            mNativeHandle = 0;
        }
    }

	public static final Parcelable.Creator<MailFolder> CREATOR = new Parcelable.Creator<MailFolder>() {
		public MailFolder createFromParcel(Parcel in) {
			return new MailFolder(in);
		}

		public MailFolder[] newArray(int size) {
			return new MailFolder[size];
		}
	};
	

    /**
     * Each call reads and parses native data afresh. A parse failure prints the stack trace and
     * yields null.
     */
    public WwMail.Folder getInfo() {
    	WwMail.Folder folder;
		try {
			folder = WwMail.Folder.parseFrom( nativeGetInfo() );
		} catch (Exception e) {
			folder = null;
			e.printStackTrace();
		}
        return folder;
    }
    
    public void setInfo( WwMail.Folder info ) {
    	nativeSetInfo( MessageNano.toByteArray( info ) );
    }
    
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("MailFolder remoteId: ");
		// Calls getInfo twice, so the printed id comes from a second native read. When no info is
		// available it prints 0.
		stringBuilder.append((getInfo()!=null)?getInfo().remoteId:String.valueOf(0));
		return stringBuilder.toString();
	}
	
	private native long nativeCopy(long handle);
	private native byte[] nativeGetInfo();
	private native void nativeSetInfo(byte[] bytes);
}
