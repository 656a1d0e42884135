/*
 * Wraps a native invoice handle as a Parcelable. Parceling writes a native copy of the handle, and
 * the receiving side wraps that copy. getInfo parses native bytes into a protobuf on every call
 * without caching, and finalize frees a nonzero handle directly.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class Invoice extends NativeHandleHolder  implements Parcelable{
	
	private Invoice(long handle) {
		init( handle );
	}
	
	private Invoice(Parcel in) {
		long handle = in.readLong();
        Logger.logInfo("AnrWork", new Object[]{"Invoice Parcel handle =",handle});
        init( handle );
	}
	
    private void init( long handle ) {
        // A zero handle is only logged, then stored as it is.
        if ( 0 == handle ) {
            Logger.logError( "Model", new Object[]{"handle = 0"} );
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

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
		public Invoice createFromParcel(Parcel in) {
			return new Invoice(in);
		}

		public Invoice[] newArray(int size) {
			return new Invoice[size];
		}
	};
	
	private native long nativeCopy(long handle);
	private native byte[] nativeGetInfo();
	
    @Override
    protected void finalize() {
        if ( 0 != mNativeHandle ) {
            Logger.logInfo("AnrWork", new Object[]{"Invoice finalize handle =",mNativeHandle});
            Free( 58 );
            mNativeHandle = 0;
        }
    }
    
    /**
     * Returns null after printing the stack trace when parsing fails, so callers must check the
     * result.
     */
    public com.tencent.wework.foundation.model.pb.Invoice.invoice getInfo() {
    	com.tencent.wework.foundation.model.pb.Invoice.invoice info = null;
		try {
			info = com.tencent.wework.foundation.model.pb.Invoice.invoice.parseFrom(nativeGetInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return info;
    }
}
