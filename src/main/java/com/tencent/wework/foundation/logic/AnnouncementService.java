/*
 * Wraps a native announcement module reached through a nonzero handle: the data calls forward to
 * native methods with that handle, and the list, fresh, history and sync calls first assert they
 * run on the main thread. Listeners registered here sit in a weak list. One internal observer is
 * created when the first listener arrives and is registered with native code, and its four
 * callbacks pass each event name and its arguments to that list. The internal observer can be
 * unregistered and reinstalled, and finalize frees it and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IGetAnnouncementDetailCallback;
import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.callback.ISendAnnouncementCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.observer.IAnnouncementServiceObserver;

public class AnnouncementService extends NativeHandleHolder {
    /**
     * The single bridge object that native code calls back into. It stays null until the first
     * listener is added or reinstallObserver runs, and finalize releases it.
     */
    private AnnouncementServiceObserverInternal mInternalObserver = null;
    /**
     * External listeners; this list is also the lock that AddObserver and RemoveObserver take.
     */
    private WeakObserverList<IAnnouncementServiceObserver> mOutObservers = new WeakObserverList<>();

    /**
     * Combines the handle-holder base with the observer interface so that one object can be given
     * to nativeAddObserver. The private constructor limits subclasses to code inside
     * AnnouncementService.
     */
    abstract class AnnouncementServiceObserverInternal extends NativeHandleHolder
            implements IAnnouncementServiceObserver {
        private AnnouncementServiceObserverInternal() {
        }
    }

    private native void nativeAddObserver(long nativeHandle, AnnouncementServiceObserverInternal observer);

    private native void nativeClear(long nativeHandle);

    private native void nativeDeleteDraftAnnouncement(long nativeHandle, Announcement announcement);

    private native void nativeDeleteMsgByAnnounceId(long nativeHandle, long msgid, ISuccessCallback callback);

    private native void nativeDeleteStoreAnnounceById(long nativeHandle, long id, long deleteTime, ISuccessCallback callback);

    private native void nativeGetAnnouncementDetails(long nativeHandle, String announcementId, IGetAnnouncementDetailCallback callback);

    private native void nativeGetAnnouncementList(long nativeHandle, IGetAnnouncementListCallback callback);

    private native byte[] nativeGetComposeAnnounceAttachment(long nativeHandle);

    private native Announcement nativeGetComposeAnnouncement(long nativeHandle);

    private native void nativeGetFreshAnnouncement(long nativeHandle);

    private native void nativeGetHistoryAnnouncement(long nativeHandle, Announcement announcement);

    private native void nativeGetLocalDraftAnnouncementList(long nativeHandle, IGetAnnouncementListCallback callback);

    private native boolean nativeMayHasMoreAnnounce(long nativeHandle);

    private native void nativeRemoveObserver(long nativeHandle, AnnouncementServiceObserverInternal observer);

    private native void nativeSaveDraftAnnouncement(long nativeHandle, Announcement announcement);

    private native void nativeSendAnnouncement(long nativeHandle, Announcement announcement, ISendAnnouncementCallback callback);

    private native void nativeSync(long nativeHandle, boolean force);

    /**
     * A zero handle fails the Check.checkTrue assertion, and the handle is stored only after the
     * check.
     */
    protected AnnouncementService(long nativeHandle) {
        boolean hasHandle = false;
        if (nativeHandle != 0) {
            hasHandle = true;
        }
        Check.checkTrue(hasHandle, "");
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Each callback runs the named event on mOutObservers. The three array events wrap the array
     * in a one-element Object[], while the sync event passes its boolean directly.
     */
    private AnnouncementServiceObserverInternal newInternalObserver() {
        return new AnnouncementServiceObserverInternal() {
            public void onUpdateAnnouncements(Announcement[] announcements) {
                AnnouncementService.this.mOutObservers.Notify("onUpdateAnnouncements", new Object[]{announcements});
            }

            public void onAddAnnouncements(Announcement[] announcements) {
                AnnouncementService.this.mOutObservers.Notify("onAddAnnouncements", new Object[]{announcements});
            }

            public void onNotifySyncStateChanged(boolean bFinished) {
                AnnouncementService.this.mOutObservers.Notify("onNotifySyncStateChanged", bFinished);
            }

            public void onDeleteAnnouncements(Announcement[] announcements) {
                AnnouncementService.this.mOutObservers.Notify("onDeleteAnnouncements", new Object[]{announcements});
            }
        };
    }

    @Override
    protected void finalize() {
        // This block is skipped once the handle is zero, so a second run does nothing. Free(19) is
        // called on the internal observer before the reference and the handle are cleared.
        if (this.mNativeHandle != 0) {
            if (this.mInternalObserver != null) {
                this.mInternalObserver.Free(19);
                this.mInternalObserver = null;
            }
            this.mNativeHandle = 0;
        }
    }

    /**
     * Only ever adds. When listeners exist and no internal observer does, it creates one and
     * registers it with native code. With no listeners, or with an observer already present, it
     * does nothing.
     */
    private void updateInternalObserver() {
        if (!this.mOutObservers.isEmpty() && this.mInternalObserver == null) {
            this.mInternalObserver = newInternalObserver();
            nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
        }
    }

    public void AddObserver(IAnnouncementServiceObserver observer) {
        Check.ensureInMainThread();
        // Holding the list's lock across the add and updateInternalObserver stops two callers from
        // both creating and registering an internal observer.
        synchronized (this.mOutObservers) {
            this.mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    public void RemoveObserver(IAnnouncementServiceObserver observer) {
        Check.ensureInMainThread();
        synchronized (this.mOutObservers) {
            this.mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Registers with native code unconditionally, reusing the existing internal observer if there
     * is one, even when no listener is present.
     */
    protected void reinstallObserver() {
        if (this.mInternalObserver == null) {
            this.mInternalObserver = newInternalObserver();
        }
        nativeAddObserver(this.mNativeHandle, this.mInternalObserver);
    }

    /**
     * Unregisters but keeps the reference, so a later reinstallObserver registers the same object
     * again and updateInternalObserver will not create a new one.
     */
    public void removeInernalObserver() {
        if (this.mInternalObserver != null) {
            nativeRemoveObserver(this.mNativeHandle, this.mInternalObserver);
        }
    }

    public void GetAnnouncementList(IGetAnnouncementListCallback callback) {
        Check.ensureInMainThread();
        nativeGetAnnouncementList(this.mNativeHandle, callback);
    }

    public void GetFreshAnnouncement() {
        Check.ensureInMainThread();
        nativeGetFreshAnnouncement(this.mNativeHandle);
    }

    /**
     * Has no main-thread check, unlike GetAnnouncementList; the result comes back through the
     * callback.
     */
    public void DeleteMsgByAnnounceId(long msgid, ISuccessCallback callback) {
        nativeDeleteMsgByAnnounceId(this.mNativeHandle, msgid, callback);
    }

    public void GetHistoryAnnouncement(Announcement lastAnnouncm) {
        Check.ensureInMainThread();
        nativeGetHistoryAnnouncement(this.mNativeHandle, lastAnnouncm);
    }

    public void DeleteStoreAnnounceById(long id, long deleteTime, ISuccessCallback callback) {
        nativeDeleteStoreAnnounceById(this.mNativeHandle, id, deleteTime, callback);
    }

    /**
     * Answers synchronously from native state, without a main-thread check.
     */
    public boolean HasMoreAnnouncement() {
        return nativeMayHasMoreAnnounce(this.mNativeHandle);
    }

    public void Sync(boolean bForce) {
        Check.ensureInMainThread();
        nativeSync(this.mNativeHandle, bForce);
    }

    public void clear() {
        nativeClear(this.mNativeHandle);
    }
}
