/*
 * Wraps a conversation object held by the native core: the handle inherited from
 * NativeHandleHolder is passed to a native method by almost every public method, and byte results
 * are parsed as protobuf nano messages. Info, the member list, the last message and the fwId are
 * cached on the Java side. The first three caches are reloaded lazily after a dirty flag is set or
 * the cache is dropped, either by setMemberChanged or by callbacks arriving through one internal
 * observer registered with native. That observer is created on the first AddObserver and forwards
 * every callback to the external observers. finalize posts the unregistering of the observer and
 * the freeing of both native objects. Static helpers sort fwIds by their top 16 bits.
 */
package com.tencent.wework.foundation.model;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationObserver;

import unnamed.Logger;
import unnamed.ThreadUtil;

public class Conversation extends NativeHandleHolder {
    /**
     * Set to -1 to mean "not fetched yet"; getFwId loads it from native once. If native itself
     * returns -1, the lookup repeats on every call.
     */
    private long mFwId = -1;
    /**
     * A person of the customer service, not the automatic replies, serves the conversation now; the
     * native core sets it.
     */
    public boolean isKefuManual;
    /**
     * Cached parse of nativeGetInfo. It is only valid while mInfoChanged is false, and is written
     * by getInfo, requestInfo and setInfo.
     */
    private WwConversation.Conversation mInfo = null;
    /**
     * Starts true so the first getInfo call loads from native. Every internal observer callback
     * except the member add and remove ones sets it back to true.
     */
    private boolean mInfoChanged = true;
    /**
     * Starts true so the first getCacheMembers call parses from native. It is set true again by
     * onAddMembers, onRemoveMembers and setMemberChanged.
     */
    private boolean mMemberChanged = true;
    /**
     * Null means the next getLastMessage call reparses from native. Callbacks that touch messages,
     * drafts, read receipts, unread counts or properties null it.
     */
    private WwMessage.Message mLastMessage = null;

    /**
     * Stays null until an external observer is added. Once created it stays non-null until
     * finalize frees it.
     */
    private ConversationObserverInternal mInternalObserver = null;
    /**
     * Observers added by callers. The internal observer relays each native callback to them by
     * passing the callback's own name and arguments to Notify.
     */
    private WeakObserverList<IConversationObserver> mOutObservers = new WeakObserverList<IConversationObserver>();
    /**
     * Cached member list for getCacheMembers. It keeps its last good value when a later parse
     * fails.
     */
    private WwConversation.ConvMember[] mMembers = null;

    /**
     * The private constructor means only code in Conversation can subclass it. The single
     * anonymous subclass lives in updateInternalObserver, and the NativeHandleHolder base gives it
     * the Free call used in finalize.
     */
    abstract class ConversationObserverInternal extends NativeHandleHolder implements IConversationObserver {
        private ConversationObserverInternal() {
        }
    }

    /**
     * Creates and registers the internal observer at most once, and only when at least one
     * external observer exists. Every callback first invalidates the caches it affects and only
     * then notifies. This way, an external observer that calls getInfo or getLastMessage from its
     * callback already sees fresh data.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty() && mInternalObserver == null) {
            mInternalObserver = new ConversationObserverInternal() {
                @Override
                public void OnSetMark(Conversation conv) {
                    // A mark change invalidates info only; the cached last message is kept.
                    mInfoChanged = true;
                    mOutObservers.Notify("OnSetMark", conv);
                }

                @Override
                public void OnSetReadReceipt(Conversation conv) {
                    mInfoChanged = true;
                    // A read receipt drops both info and the cached last message, so both are
                    // reparsed on next access.
                    mLastMessage = null;
                    mOutObservers.Notify("OnSetReadReceipt", conv);
                }

                @Override
                public void onAddMembers(Conversation conv) {
                    // Member changes only invalidate the member cache; mInfo is left as is.
                    mMemberChanged = true;
                    mOutObservers.Notify("onAddMembers", conv);
                }

                @Override
                public void onAddMessages(Conversation conv, Message[] msgs, boolean fromPull) {
                    // New messages invalidate info and the last message before the array and the
                    // fromPull flag are passed on unchanged.
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onAddMessages", conv, msgs, fromPull);
                }

                @Override
                public void onChangeOwner(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onChangeOwner", conv);
                }

                @Override
                public void onDraftDidChange(Conversation conv) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onDraftDidChange", conv);
                }

                @Override
                public void onMessageStateChange(Conversation conv, Message msg, int errCode) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onMessageStateChange", conv, msg, errCode);
                }

                @Override
                public void onMessageUpdate(Conversation conversation, Message msg) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onMessageUpdate", conversation, msg);
                }

                @Override
                public void onModifyName(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onModifyName", conv);
                }

                @Override
                public void onPropertyChanged(Conversation conv) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onPropertyChanged", conv);
                }

                @Override
                public void onRemoveAllMessages(Conversation conv) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onRemoveAllMessages", conv);
                }

                @Override
                public void onRemoveMembers(Conversation conv) {
                    // Mirrors onAddMembers: only the member cache is marked stale.
                    mMemberChanged = true;
                    mOutObservers.Notify("onRemoveMembers", conv);
                }

                @Override
                public void onRemoveMessages(Conversation conv, Message[] msgs) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onRemoveMessages", conv, msgs);
                }

                @Override
                public void onSetAllBan(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetAllBan", conv);
                }

                @Override
                public void onSetCollect(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetCollect", conv);
                }

                @Override
                public void onSetConfirmAddMember(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetConfirmAddMember", conv);
                }

                @Override
                public void onSetMembersBan(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetMembersBan", conv);
                }

                @Override
                public void onSetOwnerManager(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetOwnerManager", conv);
                }

                @Override
                public void onSetShield(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetShield", conv);
                }

                @Override
                public void onSetTop(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onSetTop", conv);
                }

                @Override
                public void onTypingStateUpdate(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onTypingStateUpdate", conv);
                }

                @Override
                public void onUnReadCountChanged(Conversation conv, int unReadCount, int totalUnReadCount) {
                    mInfoChanged = true;
                    mLastMessage = null;
                    mOutObservers.Notify("onUnReadCountChanged", conv, unReadCount, totalUnReadCount);
                }

                @Override
                public void onMeetingBarUpdated(Conversation conv) {
                    mInfoChanged = true;
                    mOutObservers.Notify("onMeetingBarUpdated", conv);
                    // The log line runs after the external observers have been notified.
                    Logger.d("Conversation", "onMeetingBarUpdated");
                }
            };
            // Registration happens here and nowhere else; because of the null check above, it
            // occurs once per Conversation.
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * Adding the first external observer is what triggers creation and native registration of the
     * internal observer.
     */
    public void AddObserver(IConversationObserver observer) {
        mOutObservers.addObserver(observer);
        updateInternalObserver();
    }

    public long[] GetFinancialDefaultAgreeVids() {
        return nativeGetFinancialDefaultAgreeVids(mNativeHandle);
    }

    public long[] GetFinancialDisagreeVids() {
        return nativeGetFinancialDisagreeVids(mNativeHandle);
    }

    public long GetShowTime() {
        return nativeGetShowTime(mNativeHandle);
    }

    public long GetSortTime() {
        return nativeGetSortTime(mNativeHandle);
    }

    public User[] GetUserList(long[] ids) {
        return nativeGetUserList(mNativeHandle, ids);
    }

    public boolean IsActivateGreet() {
        return nativeIsActivateGreet(mNativeHandle);
    }

    public boolean IsAddMemberNeedConfirm() {
        return nativeIsAddMemberNeedConfirm(mNativeHandle);
    }

    public boolean IsAppConv() {
        return nativeIsAppConv(mNativeHandle);
    }

    public boolean IsBigExternalCRMRoom() {
        return nativeIsBigExternalCRMRoom(mNativeHandle);
    }

    public boolean IsExternalCRMRoomWWA() {
        return nativeIsExternalCRMRoomWWA(mNativeHandle);
    }

    public boolean IsExternalCRMRoomWWB() {
        return nativeIsExternalCRMRoomWWB(mNativeHandle);
    }

    public boolean IsExternalCRMRoomWX() {
        return nativeIsExternalCRMRoomWX(mNativeHandle);
    }

    public boolean IsExternalGroup() {
        return nativeIsExternalGroup(mNativeHandle);
    }

    public boolean IsFirstWxRoom() {
        return nativeIsFirstWxRoom(mNativeHandle);
    }

    public boolean IsMarked() {
        return nativeIsMarked(mNativeHandle);
    }

    public boolean IsRobotConv() {
        return nativeIsRobotConv(mNativeHandle);
    }

    /** The group hides its member list from its members. */
    public boolean IsMemberInfoHidden() {
        return nativeIsMemberInfoHidden(mNativeHandle);
    }

    /** The group's member list may not be opened. */
    public boolean IsMemberInfoLocked() {
        return nativeIsMemberInfoLocked(mNativeHandle);
    }

    /** The group's member list may be seen but not changed. */
    public boolean IsMemberInfoReadOnly() {
        return nativeIsMemberInfoReadOnly(mNativeHandle);
    }

    /** Adding people of other corps to the group is limited. */
    public boolean IsOutFriendLimited() {
        return nativeIsOutFriendLimited(mNativeHandle);
    }

    /** Adding people of other corps to the group is forbidden. */
    public boolean IsOutFriendForbidden() {
        return nativeIsOutFriendForbidden(mNativeHandle);
    }

    /** Adding external contacts to the group is limited. */
    public boolean IsExternalAddLimited() {
        return nativeIsExternalAddLimited(mNativeHandle);
    }

    /** A group its owner has dismissed. */
    public boolean IsDismissed() {
        return nativeIsDismissed(mNativeHandle);
    }

    public boolean IsWechatConversation() {
        return nativeIsWechatConversation(mNativeHandle);
    }

    /**
     * updateInternalObserver only ever registers. After the last external observer is removed, the
     * internal observer stays registered and keeps invalidating the caches until finalize.
     */
    public void RemoveObserver(IConversationObserver observer) {
        mOutObservers.removeObserver(observer);
        updateInternalObserver();
    }

    /**
     * Cleanup is posted via ThreadUtil rather than run inline. The internal observer is
     * unregistered from native before it is freed, so native never holds a freed observer. This
     * object's own handle is freed last and zeroed.
     */
    @Override
    protected void finalize() {
        // A zero handle means there is nothing to release, so no cleanup is posted.
        if (0 != mNativeHandle) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if (mInternalObserver != null) {
                        nativeRemoveObserver(mNativeHandle, mInternalObserver);
                        mInternalObserver.Free(7);
                        mInternalObserver = null;
                    }
                    Free(3);
                    mNativeHandle = 0;
                }
            });
        }
    }

    public String[] getAvatorList(long max) {
        return nativeGetAvatorList(mNativeHandle, max);
    }

    /**
     * Checks the flag once outside and once inside the lock, so concurrent callers parse at most
     * once per change. The flag is cleared before the native read, so a callback that sets it
     * during parsing forces another reload. On a parse failure the flag is restored and the
     * previous mMembers, null on the first call, is returned.
     */
    public WwConversation.ConvMember[] getCacheMembers() {
        if (mMemberChanged){
            synchronized (Conversation.this) {
                if (mMemberChanged) {
                    WwConversation.ConversationMemberList members = null;
                    mMemberChanged = false;
                    try {
                        members = WwConversation.ConversationMemberList.parseFrom(nativeGetMembersCache(mNativeHandle));
                        mMembers = members.memberList;
                    } catch (Throwable ex) {
                        mMemberChanged = true;
                    }
                }
            }
        }
        return mMembers;
    }

    /**
     * Parsed fresh on each call and not cached; returns null if the native bytes cannot be parsed.
     */
    public WwConversation.Extras getConvExtra() {
        WwConversation.Extras extra = null;
        try {
            extra = WwConversation.Extras.parseFrom(nativeGetConvExtra(mNativeHandle));
        } catch (Throwable ex) {
        }

        return extra;
    }

    public String getDefaultName(boolean hasMember) {
        return nativeGetConversationDefaultName(mNativeHandle, hasMember);
    }

    /**
     * Fetched fresh every time. Any parse failure yields a new zero-length array instead of null.
     */
    public WwConversation.ConvMember[] getForbidSpeakMembers() {
        WwConversation.ConversationMemberList members = null;
        try {
            members = WwConversation.ConversationMemberList.parseFrom(nativeGetForbidSpeakMembersNew(mNativeHandle));
            return members.memberList;
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember[0];
    }

    /**
     * Calls native only while the cached value is -1. setFwId can preload it so native is never
     * asked.
     */
    public long getFwId() {
        if (mFwId == -1) {
            mFwId = nativeGetConvFwId(mNativeHandle);
        }

        return mFwId;
    }

    /**
     * Same double-checked pattern as getCacheMembers. The flag is cleared before requestInfo runs,
     * so a change that arrives mid-load leaves it set for the next call. If requestInfo fails,
     * mInfo becomes null and stays null until a callback marks info stale again.
     */
    public WwConversation.Conversation getInfo() {
        if (mInfoChanged) {
            synchronized (Conversation.this) {
                if (mInfoChanged) {
                    mInfoChanged = false;
                    mInfo = requestInfo();
                }
            }
        }
        return mInfo;
    }

    public boolean getIsAllForbidSpeak() {
        return nativeIsAllForbidSpeak(mNativeHandle);
    }

    public boolean getIsExternalConv(long myVid) {
        return nativeIsExternalConv(mNativeHandle,myVid);
    }

    /**
     * Returns false when info or its extras are missing, and true whenever getIsShield is true.
     * Otherwise it returns extras.convergeRedPoint. getIsShield calls getInfo again, which hits
     * the cache.
     */
    public boolean getIsInactive() {
        WwConversation.Conversation conv = getInfo();
        if (conv == null || conv.extras == null) {
            Logger.t("Conversation", "isInActivity false is null");
            return false;
        }

        if (getIsShield()) {
            return true;
        }

        return conv.extras.convergeRedPoint;
    }

    public boolean getIsOwnerManagerOnly() {
        return nativeIsOwnerManagerOnly(mNativeHandle);
    }

    /**
     * shieldEndTime is compared with the current time in whole seconds since the epoch, and -1
     * counts as shielded with no end. For example, an end of 1000 at second 999 gives true and at
     * second 1000 gives false; 0 gives false.
     */
    public boolean getIsShield() {
        WwConversation.Conversation conv = getInfo();
        if (conv == null || conv.extras == null) {
            Logger.t("Conversation", "isInActivity false is null");
            return false;
        }

        long shieldTime = conv.extras.shieldEndTime;
        long curTime = System.currentTimeMillis() / 1000;
        if (shieldTime == -1 || shieldTime > curTime) {
            return true;
        }

        return false;
    }

    /**
     * A VIP conversation is one whose fwId has 32 in its top 16 bits; see IsVipService.
     */
    public boolean getIsVipConv() {
        return IsVipService(getFwId());
    }
    /**
     * Lazily parses and caches the last message. Callbacks null the cache to force a reload. A
     * parse failure leaves it null, so the next call retries. No lock is taken here.
     */
    public WwMessage.Message getLastMessage() {
        try {
            if (mLastMessage == null) {
                mLastMessage = WwMessage.Message.parseFrom(nativeGetLastMessage(mNativeHandle));
            }
        } catch (Throwable ex) {
            mLastMessage = null;
        }
        return mLastMessage;
    }

    public long getLocalId() {
        return nativeGetLocalId(mNativeHandle);
    }

    /**
     * On failure this returns a new default ConvMember rather than null, so callers cannot tell a
     * missing member from an empty one by a null check.
     */
    public WwConversation.ConvMember getMemberByVid(long vid) {
        try {
            return WwConversation.ConvMember.parseFrom(nativeGetMember(mNativeHandle, vid));
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember();
    }

    public int getMemberCount() {
        return nativeGetMembersCount(mNativeHandle);
    }

    /**
     * Unlike getCacheMembers, this reads and parses from native on each call and keeps nothing. It
     * returns a new zero-length array on failure.
     */
    public WwConversation.ConvMember[] getMembers() {
        try {
            return WwConversation.ConversationMemberList.parseFrom(nativeGetMembers(mNativeHandle)).memberList;
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember[0];
    }

    /**
     * Same fetch-and-parse pattern as getMembers, over the app-filtered list from native.
     */
    public WwConversation.ConvMember[] getMembersFilterApp() {
        try {
            return WwConversation.ConversationMemberList.parseFrom(nativeGetMembersFilterApp(mNativeHandle)).memberList;
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember[0];
    }

    public WwConversation.ConvMember[] getMembersFilterAppAndGroupRobot() {
        try {
            return WwConversation.ConversationMemberList.parseFrom(nativeGetMembersFilterAppAndGroupRobot(mNativeHandle)).memberList;
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember[0];
    }

    public int getMembersFilterAppAndRobotCount() {
        return nativeGetMembersFilterAppCount(mNativeHandle);
    }

    public int getMembersFilterGroupRobotCount() {
        return nativeGetMembersFilterGroupRobotCount(mNativeHandle);
    }

    public int getType() {
        return nativeGetType(mNativeHandle);
    }

    /**
     * Counterpart of getForbidSpeakMembers, with the same empty-array result on failure.
     */
    public WwConversation.ConvMember[] getUnForbidSpeakMembers() {
        WwConversation.ConversationMemberList members = null;

        try {
            members = WwConversation.ConversationMemberList.parseFrom(nativeGetUnForbidSpeakMembersNew(mNativeHandle));
            return members.memberList;
        } catch (Throwable ex) {
        }

        return new WwConversation.ConvMember[0];
    }

    public boolean hasMember(long vid) {
        return nativeHasMember(mNativeHandle, vid);
    }

    public boolean hasWechatMember() {
        return nativeIsXidContactConv(mNativeHandle);
    }

    /** Whether the member with the given remote id manages the group (its owner or an admin). */
    public boolean isGroupAdmin(long vid) {
        return nativeIsGroupAdmin(mNativeHandle, vid);
    }

    /** The group's notice, "" or null when it has none. */
    public String getNotification() {
        return nativeGetNotification(mNativeHandle);
    }

    /** Who set the group's notice and when; null when it has none or the native bytes cannot be parsed. */
    public WwConversation.Extras.ConvNotice getNotice() {
        try {
            byte[] data = nativeGetNotice(mNativeHandle);
            // A null or zero-length buffer returns null without calling parseFrom.
            return data == null || data.length == 0 ? null : WwConversation.Extras.ConvNotice.parseFrom(data);
        } catch (Throwable ex) {
            return null;
        }
    }

    /** Whether this is the group of the whole corp's staff. */
    public boolean IsAllStaffConv() {
        return nativeIsAllStaffConv(mNativeHandle);
    }

    /** Whether the native core marks the conversation with that attribute. */
    public boolean hasAttribute(int attribute) {
        return nativeHasAttribute(mNativeHandle, attribute);
    }

    /**
     * Delegates to the static check with this conversation's cached fwId.
     */
    public boolean isExternalCustomerService() {
        return isExternalCustomerService(getFwId());
    }
    public boolean isInnerCustomerService() {
        // A conversation type of 7 returns false before the fwId is even read.
        if (7 == getType()) {
            return false;
        }
        return isInnerCustomerService(getFwId());
    }

    public boolean isReceiverInternalCustomer() {
        return nativeIsReceiverInternalCustomer(mNativeHandle);
    }

    /**
     * The object comes from NativeHandleHolder.NewObject(3) and is cast to Conversation here.
     */
    public static Conversation getTemp() {
        Conversation conversation = (Conversation)NewObject(3);
        return conversation;
    }

    /**
     * Uses an arithmetic shift, so the top 16 bits become the type. For example, (33L << 48) | 42
     * shifts to 33 and returns true. Any negative fwId shifts to a negative type and returns
     * false.
     */
    public static boolean isExternalCustomerService(long fwId) {
        long type = fwId >> 48;
        return type == 33 || type == 34;
    }

    /**
     * True only when the top 16 bits equal 30. For example, (30L << 48) | 7 gives 30, so the
     * result is true.
     */
    public static boolean isInnerCustomerService(long fwId) {
        return (fwId >> 48 == 30);
    }

    /**
     * Same top-16-bit test as the two helpers above, matching 32.
     */
    public static boolean IsVipService(long fwId) {
        return (fwId >> 48 == 32);
    }

    /**
     * Both constructors are private, so code outside this class cannot create a Conversation with
     * new.
     */
    private Conversation() {
    }

    private Conversation(long handle) {
        init(handle);
    }

    /**
     * A zero handle is logged and passed to Logger.logAssert, after which the code stores it
     * anyway.
     */
    private void init(long handle) {
        if (0 == handle) {
            Logger.e("Model", "handle = 0");
            Logger.logAssert("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    /**
     * Each native method takes this object's handle as its first argument. Observers are added and
     * removed through the internal observer object itself.
     */
    private native void nativeAddObserver(long handle, ConversationObserverInternal observer);
    private native long[] nativeGetFinancialDefaultAgreeVids(long handle);
    private native long[] nativeGetFinancialDisagreeVids(long handle);
    private native long nativeGetShowTime(long handle);
    private native long nativeGetSortTime(long handle);
    private native User[] nativeGetUserList(long handle, long[] ids);
    private native boolean nativeIsActivateGreet(long handle);
    private native boolean nativeIsAddMemberNeedConfirm(long handle);
    private native boolean nativeIsAppConv(long handle);
    private native boolean nativeIsBigExternalCRMRoom(long handle);
    private native boolean nativeIsExternalCRMRoomWWA(long handle);
    private native boolean nativeIsExternalCRMRoomWWB(long handle);
    private native boolean nativeIsExternalCRMRoomWX(long handle);
    private native boolean nativeIsExternalGroup(long handle);
    private native boolean nativeIsFirstWxRoom(long handle);
    private native boolean nativeIsMarked(long handle);
    private native boolean nativeIsRobotConv(long handle);
    private native boolean nativeIsMemberInfoHidden(long handle);
    private native boolean nativeIsMemberInfoLocked(long handle);
    private native boolean nativeIsMemberInfoReadOnly(long handle);
    private native boolean nativeIsOutFriendLimited(long handle);
    private native boolean nativeIsOutFriendForbidden(long handle);
    private native boolean nativeIsExternalAddLimited(long handle);
    private native boolean nativeIsGroupAdmin(long handle, long vid);
    private native boolean nativeIsAllStaffConv(long handle);
    private native String nativeGetNotification(long handle);
    private native byte[] nativeGetNotice(long handle);
    private native boolean nativeIsDismissed(long handle);
    private native boolean nativeHasAttribute(long handle, int attribute);
    private native boolean nativeIsWechatConversation(long handle);
    private native void nativeRemoveObserver(long handle, ConversationObserverInternal observer);

    private native long nativeCopy(long handle);

    private native String[] nativeGetAvatorList(long handle, long max);

    private native byte[] nativeGetConvExtra(long handle);

    private native long nativeGetConvFwId(long handle);

    private native String nativeGetConversationDefaultName(long handle, boolean hasMember);

    private native byte[] nativeGetForbidSpeakMembersNew(long handle);

    private native byte[] nativeGetInfo(long handle);

    private native boolean nativeIsAllForbidSpeak(long handle);

    private native boolean nativeIsExternalConv(long handle,long myVid);
    private native byte[] nativeGetLastMessage(long handle);

    private native long nativeGetLocalId(long handle);

    private native byte[] nativeGetMember(long handle, long vid);

    private native byte[] nativeGetMembers(long handle);

    private native byte[] nativeGetMembersCache(long handle);

    private native int nativeGetMembersCount(long handle);

    private native byte[] nativeGetMembersFilterApp(long handle);

    private native byte[] nativeGetMembersFilterAppAndGroupRobot(long handle);

    private native int nativeGetMembersFilterAppCount(long handle);

    private native int nativeGetMembersFilterGroupRobotCount(long handle);

    private native int nativeGetType(long handle);

    private native byte[] nativeGetUnForbidSpeakMembersNew(long handle);

    private native boolean nativeHasMember(long handle, long vid);

    private native boolean nativeIsOwnerManagerOnly(long handle);

    private native boolean nativeIsReceiverInternalCustomer(long handle);

    private native boolean nativeIsXidContactConv(long handle);

    private native void nativeSetExtraInfo(long handle, byte[] info);

    private native void nativeSetInfo(long handle, byte[] info);

    private native long[] nativeContainsCorpIdList(long handle);

    /**
     * Returns a fixed string, so the output never includes handle or info details.
     */
    @Override
    public String toString() {
        return "Conversation";
    }

    /**
     * Serializes the extras and hands them to native. mInfo is not marked stale, so getInfo can
     * keep returning the older cached extras until a callback sets mInfoChanged.
     */
    public void setExtrasInfo(WwConversation.Extras info) {
        nativeSetExtraInfo(mNativeHandle, MessageNano.toByteArray(info));
    }

    /**
     * Overrides the cached fwId, so getFwId returns this value without asking native.
     */
    public void setFwId(long fwId) {
        mFwId = fwId;
    }

    /**
     * Updates the Java cache and native together. mInfoChanged is left alone, so a pending reload
     * from an earlier callback still happens on the next getInfo.
     */
    public void setInfo(WwConversation.Conversation info) {
        mInfo = info;
        nativeSetInfo(mNativeHandle, MessageNano.toByteArray(info));
    }

    /**
     * Forces the next getCacheMembers call to reparse from native.
     */
    public void setMemberChanged() {
        mMemberChanged = true;
    }

    /**
     * Always reads and parses from native, bypassing the dirty flag. It overwrites mInfo even with
     * null when parsing fails, and prints the exception.
     */
    public WwConversation.Conversation requestInfo() {
        WwConversation.Conversation info = null;
        try {
            info = WwConversation.Conversation.parseFrom(nativeGetInfo(mNativeHandle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInfo = info;
        return mInfo;
    }

    /**
     * Writes the info bytes back to native unchanged, then pushes the parsed extras back as well.
     * It then calls a series of native getters whose results are kept only in locals or dropped.
     * Nothing is cached or returned.
     */
    public void testInterface() {
        byte[] buffer = nativeGetInfo(mNativeHandle);
        nativeSetInfo(mNativeHandle, buffer);
        WwConversation.Conversation info = null;
        try {
            info = WwConversation.Conversation.parseFrom(nativeGetInfo(mNativeHandle));
        } catch (Exception e) {
            e.printStackTrace();
        }
        nativeSetExtraInfo(mNativeHandle, MessageNano.toByteArray(info.extras));
        int type = nativeGetType(mNativeHandle);
        boolean isExternal = nativeIsExternalConv(mNativeHandle,1);
        boolean isGroup = nativeIsAllForbidSpeak(mNativeHandle);
        boolean isSync = nativeIsOwnerManagerOnly(mNativeHandle);
        String defaultName = nativeGetConversationDefaultName(mNativeHandle, false);
        String[] avator = nativeGetAvatorList(mNativeHandle, 0);
        long[] corpIds = nativeContainsCorpIdList(mNativeHandle);
        boolean probablyUvid = nativeIsReceiverInternalCustomer(mNativeHandle);
        nativeGetUnForbidSpeakMembersNew(mNativeHandle);
        nativeGetForbidSpeakMembersNew(mNativeHandle);
        nativeGetUserList(mNativeHandle, new long[]{0,1});
        nativeGetLastMessage(mNativeHandle);
        nativeGetConvExtra(mNativeHandle);
        nativeGetConvFwId(mNativeHandle);
        nativeIsAppConv(mNativeHandle);
        nativeIsRobotConv(mNativeHandle);
        nativeIsAddMemberNeedConfirm(mNativeHandle);
        nativeIsExternalGroup(mNativeHandle);
        nativeGetMembersCache(mNativeHandle);
        nativeGetMembers(mNativeHandle);
        nativeGetMembersCount(mNativeHandle);
        nativeGetMembersFilterApp(mNativeHandle);
        nativeGetMembersFilterAppCount(mNativeHandle);
        nativeGetMembersFilterGroupRobotCount(mNativeHandle);
        nativeGetMember(mNativeHandle, 1);
    }
}
