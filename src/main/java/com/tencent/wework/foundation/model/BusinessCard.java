/*
 * Wraps a native card handle, parses its main record and its shared record into two caches with
 * separate stale flags, and bridges native update callbacks to weakly held outside observers. The
 * observer's OnUpdate marks both caches stale, so the next request for either record parses again.
 * As a Parcelable, writeToParcel stores a natively copied handle and then the local image path,
 * and the Parcel constructor reads them back in that order. finalize posts the cleanup so the
 * observer is removed and freed before Free(55) runs.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IBusinessCardObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class BusinessCard extends NativeHandleHolder implements Parcelable {
    private BusinessCardObserverInternal mInternalObserver;
    private WeakObserverList<IBusinessCardObserver> mOutObservers;
    private WwBusinesscard.BusinessCard mBusinessCard;
    private WwBusinesscard.SharedBusinessCard mSharedBusinessCard;
    /**
     * The constructors set mInfoChanged to true and the initializer sets mSharedInfoChanged to
     * true, so the first request of each record parses from native bytes.
     */
    private boolean mInfoChanged;
    private boolean mSharedInfoChanged = true;
    /**
     * Both constructors start this as empty, and writeToParcel writes null as the empty string.
     */
    public String localImagePath;

    public static final String TAG = "BusinessCard";

    public BusinessCard(long handle) {
        this.mOutObservers = new WeakObserverList<IBusinessCardObserver>();
        this.mBusinessCard = null;
        this.mSharedBusinessCard = null;
        this.localImagePath = "";
        this.mInfoChanged = true;

        this.init(handle);
    }

    public BusinessCard(final Parcel source) {
        this.mOutObservers = new WeakObserverList<IBusinessCardObserver>();
        this.mBusinessCard = null;
        this.mSharedBusinessCard = null;
        this.localImagePath = "";
        this.mInfoChanged = true;

        // The handle is read first and the path second, matching the order in which writeToParcel
        // writes them.
        this.init(source.readLong());
        this.localImagePath = source.readString();
    }

    private void init(final long handle) {
        // The handle is stored with no zero check; with a zero handle, finalize returns early and
        // posts nothing.
        this.mNativeHandle = handle;
    }

    protected long copy() {
        // Returns the value nativeCopy gives for this handle without storing it.
        return nativeCopy(mNativeHandle);
    }

    protected void finalize() {
        if (mNativeHandle == 0) {
            return;
        }
        // Any non-zero handle posts the cleanup, even when no observer exists.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // The observer is removed and freed with 57 first; the card is then freed with 55,
                // the value NewBusinessCard passes to NewObject.
                if (BusinessCard.this.mInternalObserver != null) {
                    BusinessCard.this.nativeRemoveObserver(BusinessCard.this.mInternalObserver);
                    BusinessCard.this.mInternalObserver.Free(57);
                    BusinessCard.this.mInternalObserver = null;
                }
                BusinessCard.this.Free(55);
                BusinessCard.this.mNativeHandle = 0;
            }
        });
    }

    public WwBusinesscard.ImageInfo getImageInfo() {
        // A card with no image gets a fresh empty ImageInfo, so callers never receive null here.
        if (requestBusinessCardInfo() == null || requestBusinessCardInfo().image == null) {
            return new WwBusinesscard.ImageInfo();
        }
        return requestBusinessCardInfo().image;
    }

    public long[] getBusinessVids() {
        if (requestBusinessCardInfo() == null) {
            return null;
        }
        // Returns the parsed record's own array, not a copy.
        return requestBusinessCardInfo().vidList;
    }

    public List<WwBusinesscard.FieldInfo> getAllFieldList() {
        final ArrayList<WwBusinesscard.FieldInfo> list = new ArrayList<WwBusinesscard.FieldInfo>();
        // Copies each field into a new list, so changing the list leaves the cached record's array
        // untouched.
        for (final WwBusinesscard.FieldInfo fieldInfo : requestBusinessCardInfo().fieldList) {
            list.add(fieldInfo);
        }
        return list;
    }

    public List<WwBusinesscard.FieldInfo> getFieldList(int type){
        List<WwBusinesscard.FieldInfo> FieldInfoList = new ArrayList<>();
        WwBusinesscard.FieldInfo[] fieldInfos = requestBusinessCardInfo().fieldList;
        // Keeps only fields whose type equals the argument, in record order; with no match the
        // list is empty.
        for (WwBusinesscard.FieldInfo fieldInfo :fieldInfos) {
            if (fieldInfo.type == type) {
                FieldInfoList.add(fieldInfo);
            }
        }
        return FieldInfoList;
    }

    // 获取logo图片的base64字符串，可判空
    public String getLogoImgBase64String() {
        // The native getter runs twice, once to test for a non-empty string and once to return it.
        if (StringUtil.bytesToString(nativeGetLogoImgBase64String()).length() > 0) {
            return StringUtil.bytesToString(nativeGetLogoImgBase64String());
        }
        return null;
    }

    public WwBusinesscard.BusinessCardId getBusinessCardId() {
        if (requestBusinessCardInfo() == null) {
            return null;
        }
        // cardId itself may be null when the record has none.
        return requestBusinessCardInfo().cardId;
    }

    // 是否是我
    public boolean isMyVidCard(long myVid) {
        WwBusinesscard.BusinessCard info = this.requestBusinessCardInfo();
        // For example, createrVid 1001 with myVid 1001 gives true.
        return info != null && info.createrVid == myVid;
    }

    // 名片是否已经被删除了. /** 0-正常 1-已删除 */
    public boolean isDelete() {
        final WwBusinesscard.BusinessCard info = this.requestBusinessCardInfo();
        return info != null && info.flag == 1;
    }

    // 是否共享名片
    public boolean isShared() {
        final WwBusinesscard.SharedBusinessCard share = this.requestSharedBusinessCardInfo();
        // Any flag other than 1 counts as shared, including 0.
        return share != null && share.flag != 1;
    }

    public WwBusinesscard.BusinessCard requestBusinessCardInfo() {
        // The cache is returned only while it is filled and not stale.
        if (mBusinessCard != null && !mInfoChanged) {
            return mBusinessCard;
        }

        try {
            mBusinessCard = WwBusinesscard.BusinessCard.parseFrom(nativeGetBusinessCardInfo());
            mInfoChanged = false;
        } catch (Throwable e) {
            Logger.e("requestBusinessCardInfo parseFrom Exception. ", new Object[]{e});
            // A failure caches an empty card and leaves mInfoChanged set, so the next call asks
            // native code again; because of this fallback, the method does not return null.
            mBusinessCard = new WwBusinesscard.BusinessCard();
        }

        return mBusinessCard;
    }

    /**
     * Null native bytes return the previous cache, which may be null, without clearing the flag.
     * mSharedInfoChanged is separate from mInfoChanged, so a successful parse here leaves the
     * main card flag alone.
     */
    public WwBusinesscard.SharedBusinessCard requestSharedBusinessCardInfo() {
        if (mSharedBusinessCard != null && !mSharedInfoChanged) {
            return mSharedBusinessCard;
        }

        try {
            byte[] bytes = nativeGetSharedBusinessCardInfo();
            if (bytes == null) {
                return mSharedBusinessCard;
            }
            mSharedBusinessCard = WwBusinesscard.SharedBusinessCard.parseFrom(bytes);
            mSharedInfoChanged = false;
        } catch (Throwable e) {
            Logger.e("requestSharedBusinessCardInfo parseFrom Exception. ", new Object[]{e});
            // A failure stores an empty record and leaves mSharedInfoChanged true, so the next
            // call retries.
            mSharedBusinessCard = new WwBusinesscard.SharedBusinessCard();
        }

        return mSharedBusinessCard;
    }

    public void setInfo(WwBusinesscard.BusinessCard info) {

        synchronized (this) {
            // mInfoChanged is not touched here; if it is still true, the next request reparses
            // from native code and replaces this value.
            mBusinessCard = info;
            nativeSetInfo(MessageNano.toByteArray(info));
        }

    }

    public static BusinessCard NewBusinessCard() {
        return (BusinessCard) NewObject(55);
    }

    public void AddObserver(final IBusinessCardObserver observer) {
        synchronized (this.mOutObservers) {
            this.mOutObservers.addObserver(observer);
            this.updateInternalObserver();
        }
    }

    public void RemoveObserver(final IBusinessCardObserver observer) {
        synchronized (this.mOutObservers) {
            this.mOutObservers.removeObserver(observer);
            // updateInternalObserver only ever creates the bridge, so removing the last observer
            // leaves it registered.
            this.updateInternalObserver();
        }
    }

    private void updateInternalObserver() {
        if (this.mOutObservers.isEmpty() || this.mInternalObserver != null) {
            return;
        }
        this.mInternalObserver = new BusinessCardObserverInternal() {
            public void OnUpdate(BusinessCard card) {
                // Both caches are marked stale before the callback is forwarded by name to the
                // outside observers.
                BusinessCard.this.mInfoChanged = true;
                BusinessCard.this.mSharedInfoChanged = true;
                BusinessCard.this.mOutObservers.Notify("OnUpdate", card);
                Logger.d("BusinessCard", new Object[]{"OnUpdate card: ", card});
            }
        };
        this.nativeAddObserver(this.mInternalObserver);
    }

    private native long nativeCopy(final long p0);

    private native byte[] nativeGetBusinessCardInfo();

    private native byte[] nativeGetSharedBusinessCardInfo();

    private native byte[] nativeGetLogoImgBase64String();

    private native void nativeSetInfo(byte[] bytes);

    private native void nativeAddObserver(BusinessCardObserverInternal o);

    private native void nativeRemoveObserver(BusinessCardObserverInternal o);

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel dest, final int flags) {
        // A native copy of the handle is written, not this handle; createFromParcel passes the
        // parcel to the constructor, which stores that value as its handle.
        dest.writeLong(nativeCopy(this.mNativeHandle));
        String path;
        if (this.localImagePath == null) {
            path = "";
        } else {
            path = this.localImagePath;
        }
        dest.writeString(path);
    }

    public boolean equals(Object other) {
        // Equality uses only cardId.id and cardId.gid; for example, id 7 and gid 3 on both cards
        // gives true whatever the other fields hold. A card without a cardId is not equal to
        // anything, itself included.
        if (!(other instanceof BusinessCard)) {
            return false;
        }
        BusinessCard card = (BusinessCard) other;
        if (card.requestBusinessCardInfo() == null) {
            return false;
        }
        if (this.requestBusinessCardInfo() == null) {
            return false;
        }
        if (this.requestBusinessCardInfo().cardId == null) {
            return false;
        }
        if (card.requestBusinessCardInfo().cardId == null) {
            return false;
        }

        if (this.requestBusinessCardInfo().cardId.id == card.requestBusinessCardInfo().cardId.id &&
                this.requestBusinessCardInfo().cardId.gid == card.requestBusinessCardInfo().cardId.gid) {
            return true;
        }

        return false;
    }

    public static final Creator<BusinessCard> CREATOR =
            new Creator<BusinessCard>() {
                public BusinessCard createFromParcel(Parcel source) {
                    return new BusinessCard(source);
                }

                public BusinessCard[] newArray(int size) {
                    return new BusinessCard[size];
                }
            };

    /**
     * Abstract base for the native bridge; it combines a native handle from NativeHandleHolder
     * with the IBusinessCardObserver callbacks.
     */
    abstract class BusinessCardObserverInternal extends NativeHandleHolder implements IBusinessCardObserver {
        private BusinessCardObserverInternal() {}
    }
}
