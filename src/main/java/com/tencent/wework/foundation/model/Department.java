/*
 * Wraps a native department handle and keeps its WwDepartment.Department protobuf in a cache that
 * is re-read from native only after a change marks it stale. Listeners sit in a weak list. The
 * first listener added creates a single internal observer, which is registered with native code.
 * Each of that observer's callbacks marks the cache stale and then forwards the event by name to
 * the listeners. Parceling passes a native copy of the handle, and finalization posts the
 * unregistering of the observer and the freeing of the handle. Equality and hashing both depend
 * only on the protobuf's remoteId.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.observer.IDepartmentObserver;

import unnamed.Logger;
import unnamed.ThreadUtil;

public class Department extends NativeHandleHolder implements Parcelable{
	/**
	 * Stays null until the first getInfo or setInfo. setInfo replaces it without clearing
	 * mInfoChanged, so a stale flag that is still set makes the next getInfo re-read native data
	 * over the value just set.
	 */
	private WwDepartment.Department mInfo = null;
    private boolean mInfoChanged = true;
	
	private Department(long handle) {
		init(handle);
	}

	private Department(Parcel in) {
        long handle = in.readLong();
        Logger.logInfo("AnrWork", new Object[]{"Department Parcel handle =",handle});
		init(handle);
	}
	
    private void init(long handle) {
        // A zero handle is logged and passed to Logger.fail before being stored.
        if (0 == handle) {
            Logger.logError("Model", new Object[]{"handle = 0"});
            Logger.fail("invalid handle", "");
        }
        mNativeHandle = handle;
    }
	
    public static Department NewObject() {
        return (Department) NewObject( 4 );
    }

    public void AddObserver(IDepartmentObserver observer) {
    	// Holding the list's lock makes the add and the lazy creation of the internal observer one
    	// step, so two concurrent first additions cannot each register an internal observer with
    	// native code.
    	synchronized (mOutObservers) {
    		mOutObservers.addObserver(observer);
    		updateInternalObserver();
		}
    }
    
    public void RemoveObserver (IDepartmentObserver observer) {
    	synchronized (mOutObservers) {
    		// Only the weak list shrinks here. updateInternalObserver creates an observer when
    		// listeners exist and never removes one, so the native registration lasts until
    		// finalize.
    		mOutObservers.removeObserver( observer );
    		updateInternalObserver();
		}
    }
    
    public int getChildDepartmentsCount() {
        return nativeGetChildDepartmentsCount(mNativeHandle);
    }
    
    /**
     * Cached protobuf, re-read from native only while mInfoChanged is set. Observer callbacks and
     * forceRefreshInfo set it, and this method clears it before the re-read.
     */
    public WwDepartment.Department getInfo() {
        // The unlocked test skips locking when the cache is fresh. The second test under the lock
        // stops two threads that both saw the flag from both reading native data.
        if (mInfoChanged) {
			synchronized (this) {
				if (mInfoChanged) {
					// Because the flag is cleared before the read, a callback that arrives while
					// requestInfo runs sets it again, and the next call reloads rather than losing
					// that change.
					mInfoChanged = false;
					mInfo = requestInfo();
				}
			}
        }
        return mInfo;
    }
	
    /**
     * Caches the given protobuf and writes its serialized bytes to the native object. This method
     * itself sets no flag and calls no listener.
     */
    public void setInfo( WwDepartment.Department info ) {
        mInfo = info;
        nativeSetInfo(mNativeHandle, MessageNano.toByteArray( mInfo ));
    }
    
    public long getRemoteId() {
        return nativeGetRemoteId(mNativeHandle);
    }
    
    public long getTotalUserCount() {
        return nativeGetTotalUserCount(mNativeHandle);
    }
    
    public long getTencentPartnerUserCount() {
        return nativeGetTencentPartnerUserCount(mNativeHandle);
    }

    static private Department mDepartment = null;
    /**
     * A one-slot static hand-off shared by all instances. getCacheDepartment returns the stored
     * department once and empties the slot, so a second call returns null until the next set.
     */
    static public void setCacheDepartment(Department department) {
    	mDepartment = department;
    }
    
    static public Department getCacheDepartment() {
    	Department result = mDepartment;
    	mDepartment = null;
    	return result;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Writes a native copy rather than this handle, so the department rebuilt from the parcel
        // owns a separate handle that this object's finalize does not release.
        long copy = nativeCopy(mNativeHandle);
        dest.writeLong(copy);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
		public Department createFromParcel(Parcel in) {
			return new Department(in);
		}

		public Department[] newArray(int size) {
			return new Department[size];
		}
	};
	
    private native int nativeGetChildDepartmentsCount(long handle);
    private native long nativeGetTotalUserCount(long handle);
    private native long nativeGetTencentPartnerUserCount(long handle);
    private native long nativeGetRemoteId(long handle);
    private native byte[] nativeGetInfo(long handle);
    private native void nativeSetInfo(long handle, byte[] bytes);
    private native long nativeCopy(long handle);
    
    private native void nativeAddObserver(long handle, DepartmentObserverInternal observer);
    private native void nativeRemoveObserver(long handle, DepartmentObserverInternal oberver);
    
    abstract class DepartmentObserverInternal extends NativeHandleHolder implements IDepartmentObserver {
    	private DepartmentObserverInternal() {}
    }
    
    /**
     * On any Throwable it logs and returns an empty protobuf with parentDepartmentRemoteId set to
     * -1. This method therefore returns non-null in both paths, and getInfo callers can read
     * fields directly.
     */
    protected WwDepartment.Department requestInfo() {
    	WwDepartment.Department info;
		try {
			info = WwDepartment.Department.parseFrom(nativeGetInfo(mNativeHandle));
		} catch (Throwable e) {
			Logger.logError("Department", new Object[]{e.getMessage()});
			info = new WwDepartment.Department();
			info.parentDepartmentRemoteId = -1;
		}
		return info;
    }
    
    private DepartmentObserverInternal mInternalObserver = null;
    private WeakObserverList<IDepartmentObserver> mOutObservers = new WeakObserverList<IDepartmentObserver>();

    private void updateInternalObserver() {
    	// Creates the internal observer only when at least one listener exists and none was made
    	// before, so native code receives one registration per department however many listeners
    	// join.
    	if (!mOutObservers.isEmpty() && null == mInternalObserver) {
    		mInternalObserver = new DepartmentObserverInternal() {

				@Override
				public void onChildsDepartmentChanged(
						long[] addChildDepartmentRemoteIdList) {
					mInfoChanged = true;
					mOutObservers.Notify("onChildsDepartmentChanged", (Object)addChildDepartmentRemoteIdList);			
				}

				@Override
				public void onMembersChanged(User[] addChildUserList) {
					mInfoChanged = true;
					// A null member list from native is replaced by an empty array, so listeners
					// always receive a non-null array.
					if (addChildUserList == null) {
						addChildUserList = new User[0];
					}
					mOutObservers.Notify("onMembersChanged", (Object)addChildUserList);
				}

				@Override
				public void onPropertyChanged(Department department) {
					mInfoChanged = true;
					mOutObservers.Notify("onPropertyChanged", department);
				}
    			
    		};
    		nativeAddObserver(mNativeHandle, mInternalObserver);
    	}
    }

    @Override
    public boolean equals(Object obj) {
    	if (obj instanceof Department) {
    		// Two departments are equal when their remoteIds match, even if they wrap different
    		// native handles. Either side's getInfo may reload from native first.
    		return (((Department) obj).getInfo().remoteId == getInfo().remoteId);
    	}
    	return false;
    }

	@Override
	protected void finalize() {		
		// Release is posted through ThreadUtil. The internal observer is unregistered and freed
		// before the department handle itself.
		if (mNativeHandle != 0) {
			ThreadUtil.post(new Runnable() {
				@Override
				public void run() {
					if (null != mInternalObserver) {
						nativeRemoveObserver(mNativeHandle, mInternalObserver);
						mInternalObserver.Free(8);
						mInternalObserver = null;
					}
					Free(4);
					mNativeHandle = 0;
				}			
			});
		}
	}


	public String mParentChainName = null;

    @Override
    public int hashCode() {
    	// Hashes the decimal text of remoteId, so equal remoteIds give equal hashes, as equals
    	// requires. For example, remoteId 42 hashes as the string "42".
    	return String.format("%d", getInfo().remoteId).hashCode();
    }

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Department remoteId: ");
		stringBuilder.append(getInfo().remoteId);
		return stringBuilder.toString();
	}
	
	/**
	 * For example, circleId 0 with extras.groupId 7 gives true, while circleId 0 with no extras
	 * gives false.
	 */
	public boolean isCircleOrGroupDepartment() {
	    if (this.getInfo() != null && 
	            (this.getInfo().circleId > 0 
	            || (this.getInfo().extras != null 
	                && this.getInfo().extras.groupId > 0))) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Calls getInfo right after setting the flag, so the reload happens now on the calling thread
	 * instead of at the next read.
	 */
	public void forceRefreshInfo() {
        mInfoChanged = true;
	    getInfo();
	}
}
