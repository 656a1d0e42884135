/*
 * Wraps one native user object, addressed by the long handle in mNativeHandle, and exposes it to
 * Java. Plain profile fields come from a protobuf copy that getInfo fetches from native and caches
 * until isChange is set again, and missing strings read back as "". Name, status and
 * classification queries skip that cache and call native on every use. The first AddObserver
 * registers one internal observer with native under the handle. finalize hands the handle to a
 * worker thread for release, and parceling passes a native copy so the receiving instance gets its
 * own handle.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;

import unnamed.Logger;
import unnamed.ThreadUtil;

/**
 * Java side of a native user (a contact, a colleague or a WeChat friend) held through
 * mNativeHandle. The protobuf info is cached and re-read after a change callback; plain fields
 * are read from it here, naming and classification rules stay in native.
 */
public class User extends NativeHandleHolder implements Parcelable {
    private static final String TAG = "User";

    /**
     * Name display switches, set from the debug settings.
     */
    public static boolean sIsForceRealName = false;
    public static boolean sSwitchNameMode = false;
    public static boolean sSwitchCircleCropNameMode = false;

    /**
     * Android's Parcelable contract looks up a static field with this exact name; writeToParcel
     * and the (Parcel, ClassLoader) constructor define the one-long format it has to read.
     */
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    /**
     * Text that matched the last search, kept for highlighting.
     */
    public String mSearchedMatchedStr = null;
    public String mNewContactApplyContent = null;
    public String mFullJobName = null;

    /**
     * Set by change callbacks; the next getInfo re-reads from native.
     */
    boolean isChange = true;
    /**
     * Created at most once, in AddObserver while holding the mOutObservers lock; no code in this
     * class sets it back to null, so later observers reuse the same native registration.
     */
    UserObserverInternal serviceModel = null;

    /**
     * Null until the first getInfo or setInfo; setInfo(null) also leaves it null, which makes the
     * next getInfo fetch from native again.
     */
    private WwUser.User mInfo = null;
    /**
     * Holds the outer observers and doubles as the lock for AddObserver and RemoveObserver, so
     * adding, removing and the one-time registration never interleave.
     */
    private final WeakObserverList<IUserObserver> mOutObservers = new WeakObserverList<IUserObserver>();

    /**
     * Wraps a handle that already exists; nothing is copied here, so this instance is the one that
     * later posts the release for it.
     */
    private User(long handle) {
        init(handle);
    }

    /**
     * Takes ownership of the handle that writeToParcel produced with nativeCopy.
     */
    User(Parcel in, ClassLoader loader) {
        // Reads the single long that writeToParcel wrote; both sides must keep the same type and
        // order or the handle read back will not match.
        init(in.readLong());
    }

    private void init(long handle) {
        // A zero handle is only logged, not rejected: it is still stored, later native calls
        // receive 0, and finalize skips the release for it.
        if (0 == handle) {
            Logger.logError(TAG, new Object[]{"handle = 0"});
        }
        mNativeHandle = handle;
    }

    /**
     * A new empty native user.
     */
    public static User getTemp() {
        return (User) NewObject(6);
    }

    /**
     * A temporary native user keyed by the given remote id, as for a robot or a searched contact
     * that is not in the contact list.
     */
    public static User getTemp(long remoteId) {
        return nativeGetTemp(remoteId);
    }

    /**
     * One slot shared by all threads without a lock; a second setCacheUser before the read
     * replaces the first user.
     */
    private static User sCacheUser = null;

    /**
     * One-slot hand-off between screens. getCacheUser returns the stored user and clears it.
     */
    public static void setCacheUser(User user) {
        sCacheUser = user;
    }

    public static User getCacheUser() {
        // Read-and-clear: after setCacheUser(u) the first getCacheUser returns u and a second one
        // returns null, so only one reader can take the user.
        User result = sCacheUser;
        sCacheUser = null;
        return result;
    }

    /**
     * Returns the live list rather than a copy, and that list is also the lock object used by
     * AddObserver and RemoveObserver.
     */
    WeakObserverList<IUserObserver> getObservers() {
        return mOutObservers;
    }

    /**
     * The internal observer is registered with native when the first outer observer arrives and
     * stays registered until the user is released.
     */
    public void AddObserver(IUserObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            if (serviceModel == null) {
                serviceModel = new UserObserverImpl(this);
                // The endpoint id is getSXId, which is the native handle itself, so the
                // registration belongs to this particular native object.
                registerServiceEndpoint(getSXId(), serviceModel);
            }
        }
    }

    public void RemoveObserver(IUserObserver observer) {
        synchronized (mOutObservers) {
            // No code in this method unregisters serviceModel, even when the list becomes empty.
            mOutObservers.removeObserver(observer);
        }
    }

    /**
     * Cached protobuf, re-read from native while isChange is set. Never null: a parse failure
     * yields an empty message.
     */
    public WwUser.User getInfo() {
        // Double-checked: the outer test skips the lock when the cache is current, and the inner
        // test keeps a thread that waited on the lock from fetching again right after another
        // thread refreshed it.
        if (isChange || mInfo == null) {
            synchronized (this) {
                if (isChange || mInfo == null) {
                    // The fetch happens before the flag is cleared, so inside this lock isChange
                    // only turns false once the new mInfo is already in place.
                    mInfo = requestInfo();
                    isChange = false;
                }
            }
        }
        return mInfo;
    }

    /**
     * Updates the cache and pushes the serialized bytes to native.
     */
    public void setInfo(WwUser.User info) {
        synchronized (this) {
            // Setting the cache and clearing isChange means the next getInfo returns this object
            // without a native round trip.
            mInfo = info;
            isChange = false;
        }
        // The native write runs outside the lock; a null info sends null bytes, and because mInfo
        // is then null the next getInfo reads whatever native now holds.
        nativeSetInfo(mNativeHandle, info == null ? null : MessageNano.toByteArray(info));
    }

    private WwUser.User requestInfo() {
        try {
            // Null bytes from native and any parse failure both end in a new empty message, so
            // getInfo callers never see null; the failure is only visible in the log.
            byte[] data = nativeGetInfo(mNativeHandle);
            if (data != null) {
                return WwUser.User.parseFrom(data);
            }
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"requestInfo", e.getMessage()});
        }
        return new WwUser.User();
    }

    private WwUser.UserExtras extras() {
        // Nano messages leave nested fields null when absent; the fallback is a fresh empty object
        // that is not stored, so setting fields on it changes nothing.
        WwUser.UserExtras extras = getInfo().extras;
        return extras != null ? extras : new WwUser.UserExtras();
    }

    private static String str(byte[] data) {
        // Decodes the bytes as UTF-8; null becomes "" so the getters that use it never return
        // null.
        return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String str(String value) {
        return value == null ? "" : value;
    }

    public long getRemoteId() {
        // Asked of native on every call rather than taken from the cached info, so it stays
        // current even while isChange is set.
        return nativeGetRemoteId(mNativeHandle);
    }

    public long getSXId() {
        return mNativeHandle;
    }

    public long getCorpId() {
        return getInfo().corpid;
    }

    /**
     * This getter and the field getters below read through getInfo, so each may cause one native
     * fetch after a change callback and is otherwise served from the cache.
     */
    public String getName() {
        return str(getInfo().name);
    }

    public String getEnglishName() {
        return str(getInfo().englishName);
    }

    public String getJob() {
        return str(getInfo().job);
    }

    public String getMobilePhone() {
        return str(getInfo().mobile);
    }

    public int getGender() {
        // Raw protobuf value; 0 when the field was never set, since nano messages default ints to
        // 0.
        return getInfo().gender;
    }

    public long getUserAttr() {
        return getInfo().attr;
    }

    public String getHeadUrlIgnoreRTX() {
        return str(getInfo().avatorUrl);
    }

    public String getApplyContent() {
        // The extras-based getters go through extras(), so a user without extras reads "" or 0
        // instead of throwing.
        return str(extras().newContactApplyContent);
    }

    public String getRealRemark() {
        return str(extras().realRemark);
    }

    public String getCorpRemark() {
        return str(extras().companyRemark);
    }

    public String getDescription() {
        return str(extras().customerDescription);
    }

    public String getExtraContactKey() {
        return str(extras().contactKey);
    }

    public int getExtraAttribute() {
        return extras().attribute;
    }

    public String getUserCorpAddress() {
        return str(extras().xcxCorpAddress);
    }

    public String getNewUserExternJob() {
        return str(extras().externPosition);
    }

    public int getCustomerAddTime() {
        return extras().customerAddTime;
    }

    /**
     * Null when the user is not a robot.
     */
    public Common.RobotProfile getRobotProfile() {
        return extras().robotProfile;
    }

    /**
     * The WeChat side of a merged contact; null when there is none.
     */
    public WwUser.User getWechatInfo() {
        return extras().contactInfoWx;
    }

    public boolean hasWechatInfo() {
        return getWechatInfo() != null;
    }

    public long getExtraWechatRemoteId() {
        WwUser.User wx = getWechatInfo();
        // 0 when there is no WeChat side, the same value an unset remoteId gives, so 0 does not
        // tell the two cases apart.
        return wx == null ? 0 : wx.remoteId;
    }

    public String getExtraWechatName() {
        WwUser.User wx = getWechatInfo();
        return wx == null ? "" : str(wx.name);
    }

    public String getExtraWechatHeadUrl() {
        WwUser.User wx = getWechatInfo();
        return wx == null ? "" : str(wx.avatorUrl);
    }

    public String getExtraWechatMobile() {
        WwUser.User wx = getWechatInfo();
        return wx == null ? "" : str(wx.mobile);
    }

    public int getExtraWechatAttribute() {
        WwUser.User wx = getWechatInfo();
        // Both the WeChat info and its own extras may be absent; either one missing gives 0.
        return (wx == null || wx.extras == null) ? 0 : wx.extras.attribute;
    }

    public String getExtraWechatRealRemark() {
        WwUser.User wx = getWechatInfo();
        return (wx == null || wx.extras == null) ? "" : str(wx.extras.realRemark);
    }

    public String getSearchedMatchedStr() {
        // Unlike the str-based getters this can return null, since the field starts as null and is
        // only assigned from outside.
        return mSearchedMatchedStr;
    }

    public String getDisplayName() {
        // Display names are built by native on each call and are not cached, so they follow
        // changes without waiting for isChange.
        return nativeGetDisplayName(mNativeHandle);
    }

    public String getDisplayName(boolean useRealName) {
        return nativeGetDisplayName2(mNativeHandle, useRealName);
    }

    public String getDisplayName(String conversationNick, boolean useRealName, int scene) {
        return nativeGetDisplayName3(mNativeHandle, conversationNick, useRealName, scene);
    }

    public String getDisplayName(String conversationNick, boolean useRealName, int scene, boolean showCorp,
            boolean showRemark) {
        return nativeGetDisplayName5(mNativeHandle, conversationNick, useRealName, scene, showCorp, showRemark);
    }

    public CharSequence getAtDisplayName(boolean useRealName, int scene, boolean showCorp) {
        return nativeGetAtDisplayName(mNativeHandle, useRealName, scene, showCorp);
    }

    public String getExternalDisplayName(String conversationNick, boolean useRealName) {
        // Same as the three-argument overload with showCorp false.
        return nativeGetExternalDisplayName(mNativeHandle, conversationNick, useRealName, false);
    }

    public String getExternalDisplayName(String conversationNick, boolean useRealName, boolean showCorp) {
        return nativeGetExternalDisplayName(mNativeHandle, conversationNick, useRealName, showCorp);
    }

    public String getNameOrEngName() {
        return nativeGetNameOrEngName(mNativeHandle);
    }

    public String getRealName() {
        return nativeGetRealName(mNativeHandle);
    }

    public String getUserRealName() {
        return nativeGetUserRealName(mNativeHandle);
    }

    public String getUnderVerifyName() {
        return nativeGetUnderVerifyName(mNativeHandle);
    }

    public String getZhName() {
        return nativeGetZhName(mNativeHandle);
    }

    public String getCorpName() {
        return nativeGetCorpName(mNativeHandle);
    }

    public String getHeadUrl() {
        return nativeGetHeadUrl(mNativeHandle);
    }

    public String getRTXAvatarUrl() {
        return nativeGetRTXAvatarUrl(mNativeHandle);
    }

    /**
     * As getRTXAvatarUrl, with "" in place of null.
     */
    public String getRTXAvatarUrlOrEmpty() {
        return str(getRTXAvatarUrl());
    }

    public String getExtraRecommendNickName() {
        return nativeGetExtraRecommendNickName(mNativeHandle);
    }

    public String getSearchFiledDesc() {
        return nativeGetSearchFiledDesc(mNativeHandle);
    }

    public String getUserStatusDesc() {
        return nativeGetUserStatusDesc(mNativeHandle);
    }

    public int getUserStatusIconIndex() {
        return nativeGetUserStatusIconIndex(mNativeHandle);
    }

    public String getWechatOpenId() {
        return nativeGetWechatOpenId(mNativeHandle);
    }

    public int getExtraAttr() {
        return nativeGetExtraAttr(mNativeHandle);
    }

    public long getExtraAttr2() {
        return nativeGetExtraAttr2(mNativeHandle);
    }

    public boolean hasExtraAttr2(int flag) {
        // Masks the native value with the flag: with getExtraAttr2 = 6 (binary 110), flag 4 gives
        // true and flag 1 gives false. The int flag is widened to long with sign extension, so a
        // negative flag also tests the upper 32 bits.
        return (getExtraAttr2() & flag) != 0;
    }

    public boolean hasAttr(int flag) {
        // Same mask test, but on attr from the cached info rather than a native call.
        return (getUserAttr() & flag) != 0;
    }

    public long getOpvid() {
        return nativeGetOpvid(mNativeHandle);
    }

    public int getUserStatus() {
        return nativeGetUserStatus(mNativeHandle);
    }

    public String getColleagueRealRemark() {
        return nativeGetColleagueRealRemark(mNativeHandle);
    }

    public boolean isTencentMember() {
        return nativeIsTencentMember(mNativeHandle);
    }

    public boolean isNickNameBlank() {
        return nativeIsNickNameBlank(mNativeHandle);
    }

    public int getRecommendReason() {
        return nativeGetRecommendReason(mNativeHandle);
    }

    public int getRecommendSource() {
        return nativeGetRecommendSource(mNativeHandle);
    }

    public int getSearchSrc() {
        return nativeGetSearchSrc(mNativeHandle);
    }

    public int getXidSearchUserSrc() {
        return nativeGetXidSearchUserSrc(mNativeHandle);
    }

    public void setXidSearchSrc(int src) {
        nativeSetXidSearchSrc(mNativeHandle, src);
    }

    public int getWxFriendFlag() {
        return nativeGetWxFriendFlag(mNativeHandle);
    }

    public long getUserHolidayId() {
        return nativeGetUserHolidayId(mNativeHandle);
    }

    /**
     * Null when the user has no holiday status or it cannot be parsed.
     */
    public Common.HolidayInfo getHolidayInfo() {
        // Unlike getInfo, this and the two parse helpers below return null for both absent and
        // unreadable data, so callers must test the result.
        byte[] data = nativeGetHolidayInfo(mNativeHandle);
        if (data == null) {
            return null;
        }
        try {
            return Common.HolidayInfo.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"getHolidayInfo", e.getMessage()});
            return null;
        }
    }

    /**
     * The user's own attribute list; null when there is none or it cannot be parsed.
     */
    public Common.SelfAttrInfo getSelfAttrInfo() {
        byte[] data = nativeGetSelfAttrInfo(mNativeHandle);
        if (data == null) {
            return null;
        }
        try {
            return Common.SelfAttrInfo.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"getSelfAttrInfo", e.getMessage()});
            return null;
        }
    }

    /**
     * Null when the user has no holiday extra info or it cannot be parsed.
     */
    public Common.UserHolidayExtraInfo getHolidayExtraInfo() {
        byte[] data = nativeGetHolidayExtraInfo(mNativeHandle);
        if (data == null) {
            return null;
        }
        try {
            return Common.UserHolidayExtraInfo.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"getHolidayExtraInfo", e.getMessage()});
            return null;
        }
    }

    public boolean isWeixinXidUser() {
        // Instance forms of the static natives, keyed by getRemoteId; each call crosses into
        // native twice, once for the id and once for the test.
        return isWeixinXidUser(getRemoteId());
    }

    public boolean isGroupRobot() {
        return isGroupRobot(getRemoteId());
    }

    public boolean isInnerCustomerServer() {
        return isInnerCustomerServer(getRemoteId());
    }

    public boolean isVipUser() {
        return nativeIsVipUser(mNativeHandle);
    }

    public boolean isOutFriend() {
        return nativeIsOutFriend(mNativeHandle);
    }

    public boolean isCircleCorpFriend() {
        return nativeIsCircleCorpFriend(mNativeHandle);
    }

    public boolean isGroupCorpFriend() {
        return nativeIsGroupCorpFriend(mNativeHandle);
    }

    public boolean isCircleCorpUserEngNameMode() {
        return nativeIsCircleCorpUserEngNameMode(mNativeHandle);
    }

    public boolean isConversationApi() {
        return nativeIsConversationApi(mNativeHandle);
    }

    public boolean isExternalCustomerServer() {
        return nativeIsExternalCustomerServer(mNativeHandle);
    }

    public boolean isFilterUser() {
        return nativeIsFilterUser(mNativeHandle);
    }

    public boolean isHasRealName() {
        return nativeIsHasRealName(mNativeHandle);
    }

    public boolean isInfoItemHide(int item) {
        return nativeIsInfoItemHide(mNativeHandle, item);
    }

    public boolean isNeedShowRealName() {
        return nativeIsNeedShowRealName(mNativeHandle);
    }

    public boolean isNickAvailable() {
        return nativeIsNickAvailable(mNativeHandle);
    }

    public boolean isUserActivated() {
        return nativeIsUserActivated(mNativeHandle);
    }

    public boolean isUserMobileFilterModeOn() {
        return nativeIsUserMobileFilterModeOn(mNativeHandle);
    }

    public boolean isUserResignation() {
        return nativeIsUserResignation(mNativeHandle);
    }

    public boolean isVerfiedUser() {
        return nativeIsVerfiedUser(mNativeHandle);
    }

    /** The member who invited the user when one did; 0 otherwise (see getInviterVids). */
    public long getInviterVid() {
        return nativeGetInviterVid(mNativeHandle);
    }

    /** The members who invited the user, when several did; null or empty otherwise. */
    public long[] getInviterVids() {
        return nativeGetInviterVids(mNativeHandle);
    }

    /** Whether the user is an administrator of the corp. */
    public boolean isCorpAdmin() {
        return nativeIsCorpAdmin(mNativeHandle);
    }

    /**
     * Static, so a bare remote id can be classified without a User instance.
     */
    public static native boolean isWeixinXidUser(long vid);

    public static native boolean isGroupRobot(long vid);

    public static native boolean isInnerCustomerServer(long vid);

    public static native boolean isWechatStranger(long vid);

    public static native boolean isEngNameMode();

    private static native User nativeGetTemp(long remoteId);

    /**
     * Releases on a worker thread: the internal observer is unregistered and freed before the
     * user's own native object (see ReleaseTask).
     */
    @Override
    protected void finalize() {
        // Handle 0 has nothing to release. The posted task holds this instance, which keeps it
        // reachable until the worker thread has run the release.
        if (0 != mNativeHandle) {
            ThreadUtil.post(new ReleaseTask(this));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Writes a fresh native copy, so the receiving instance owns its own handle.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries a new native copy, not this handle, so sender and receiver each own
        // and release a separate object; writing mNativeHandle directly would leave two instances
        // releasing the same one.
        dest.writeLong(nativeCopy(mNativeHandle));
    }

    /**
     * Called from AddObserver with getSXId and serviceModel.
     */
    native void registerServiceEndpoint(long sxId, UserObserverInternal observer);

    native void unregisterServiceEndpoint(long sxId, UserObserverInternal observer);

    private native long nativeCopy(long handle);

    private native byte[] nativeGetInfo(long handle);

    private native void nativeSetInfo(long handle, byte[] info);

    private native long nativeGetRemoteId(long handle);

    private native String nativeGetDisplayName(long handle);

    private native String nativeGetDisplayName2(long handle, boolean useRealName);

    private native String nativeGetDisplayName3(long handle, String conversationNick, boolean useRealName, int scene);

    private native String nativeGetDisplayName5(long handle, String conversationNick, boolean useRealName, int scene,
            boolean showCorp, boolean showRemark);

    private native CharSequence nativeGetAtDisplayName(long handle, boolean useRealName, int scene, boolean showCorp);

    private native String nativeGetExternalDisplayName(long handle, String conversationNick, boolean useRealName,
            boolean showCorp);

    private native String nativeGetNameOrEngName(long handle);

    private native String nativeGetRealName(long handle);

    private native String nativeGetUserRealName(long handle);

    private native String nativeGetUnderVerifyName(long handle);

    private native String nativeGetZhName(long handle);

    private native String nativeGetCorpName(long handle);

    private native String nativeGetHeadUrl(long handle);

    private native String nativeGetRTXAvatarUrl(long handle);

    private native String nativeGetExtraRecommendNickName(long handle);

    private native String nativeGetSearchFiledDesc(long handle);

    private native String nativeGetUserStatusDesc(long handle);

    private native int nativeGetUserStatusIconIndex(long handle);

    private native String nativeGetWechatOpenId(long handle);

    private native int nativeGetExtraAttr(long handle);

    private native long nativeGetExtraAttr2(long handle);

    private native int nativeGetRecommendReason(long handle);

    private native int nativeGetRecommendSource(long handle);

    private native int nativeGetSearchSrc(long handle);

    private native int nativeGetXidSearchUserSrc(long handle);

    private native byte[] nativeGetSelfAttrInfo(long handle);

    private native void nativeSetXidSearchSrc(long handle, int src);

    private native long nativeGetOpvid(long handle);

    private native int nativeGetUserStatus(long handle);

    private native String nativeGetColleagueRealRemark(long handle);

    private native boolean nativeIsTencentMember(long handle);

    private native boolean nativeIsNickNameBlank(long handle);

    private native int nativeGetWxFriendFlag(long handle);

    private native long nativeGetUserHolidayId(long handle);

    private native byte[] nativeGetHolidayInfo(long handle);

    private native byte[] nativeGetHolidayExtraInfo(long handle);

    private native boolean nativeIsVipUser(long handle);

    private native boolean nativeIsOutFriend(long handle);

    private native boolean nativeIsCircleCorpFriend(long handle);

    private native boolean nativeIsGroupCorpFriend(long handle);

    private native boolean nativeIsCircleCorpUserEngNameMode(long handle);

    private native boolean nativeIsConversationApi(long handle);

    private native boolean nativeIsExternalCustomerServer(long handle);

    private native boolean nativeIsFilterUser(long handle);

    private native boolean nativeIsHasRealName(long handle);

    private native boolean nativeIsInfoItemHide(long handle, int item);

    private native boolean nativeIsNeedShowRealName(long handle);

    private native boolean nativeIsNickAvailable(long handle);

    private native boolean nativeIsUserActivated(long handle);

    private native boolean nativeIsUserMobileFilterModeOn(long handle);

    private native boolean nativeIsUserResignation(long handle);

    private native boolean nativeIsVerfiedUser(long handle);

    private native long nativeGetInviterVid(long handle);

    private native long[] nativeGetInviterVids(long handle);

    private native boolean nativeIsCorpAdmin(long handle);
}
