/*
 * Wraps a native department and member service behind the long handle kept in mNativeHandle. Each
 * public method passes that handle and its arguments to a matching private native method, then
 * either returns the native result at once or returns nothing and leaves the answer to the
 * callback it was given. Nano protobuf arguments are turned into byte arrays on the Java side
 * before the native call, and the byte arrays that come back are parsed into messages here.
 * Observers are kept in mOutObservers. The first AddObserver also builds one internal adapter
 * around this service and hands that adapter, not the caller's observer, to native.
 */
package com.tencent.wework.foundation.logic;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonRawDataListCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateMemberCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetDepartmentUserIDMapCallback;
import com.tencent.wework.foundation.callback.IGetHolidayInfoListCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainString2Callback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUsersDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetVerifyCodeCallback;
import com.tencent.wework.foundation.callback.IKickPcOutCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.callback.IModifyMobileNumberCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.SetUserEmailCallback;
import com.tencent.wework.foundation.callback.VerifyBizmailCodePasswordCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;

import unnamed.Logger;

/**
 * Java front of the native department and member service: the organisation tree, the login user
 * and the edits of one's own profile. Each call forwards to native with mNativeHandle first;
 * results come back through the given callback.
 */
public class DepartmentService extends NativeHandleHolder {
    /**
     * Log tag for the parse failures reported by getCacheHolidayClickList, the only place in this
     * class that logs.
     */
    private static final String TAG = "DepartmentService";

    /**
     * Plain int codes. No method in this class checks an operation code against either set, so a
     * caller must take the value from the set that matches the call.
     */
    public static class MemberOperType {
        /**
         * Modify is 3 and Delete is 2, the reverse of PartyOperType, so keep the two sets apart.
         */
        public static final int MemberOper_Create = 1;
        /**
         * Both sets use exactly 1 to 3, so a range check of 1..3 accepts either set and cannot
         * tell a member code from a party code.
         */
        public static final int MemberOper_Modify = 3;
        public static final int MemberOper_Delete = 2;
    }

    public static class PartyOperType {
        /**
         * Modify is 2 and Delete is 3, the reverse of MemberOperType, so never mix the two sets.
         */
        public static final int PartyOper_Create = 1;
        public static final int PartyOper_Modify = 2;
        public static final int PartyOper_Delete = 3;
    }

    /**
     * Nested here but called by no method of this class. Its list and QR code arrive as
     * already-built message objects, not as the byte arrays the native methods below take.
     */
    public interface IMultiDeviceLoginStateCallback {
        /**
         * total arrives separately, so nothing here ties it to the size of onlineInfoList.
         */
        void onResult(int errorCode, List<Common.OnlineInfo> onlineInfoList, int total, Common.QrCodeInfo qrCodeInfo);
    }

    /**
     * Abstract base for the department observer adapter, with no members of its own.
     */
    abstract class DepartmentServiceObserverInternal extends NativeHandleHolder implements IDepartmentServiceObserver {
    }

    /**
     * Both AddObserver and RemoveObserver lock on this list. Any new code that reads or sets
     * mInternalObserver should hold the same monitor so that it cannot race the first
     * registration.
     */
    WeakObserverList<IDepartmentServiceObserver> mOutObservers = new WeakObserverList<IDepartmentServiceObserver>();
    /**
     * Null until the first AddObserver and never set back to null in this class. Because it is
     * tested and set under the mOutObservers lock, nativeAddObserver runs at most once per service
     * instance.
     */
    private DepartmentServiceObserverInternal mInternalObserver = null;

    /**
     * Stores the handle only. Every call below passes this value to native unchanged, so the
     * instance is usable only while that native object is.
     */
    protected DepartmentService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns null instead of throwing when any step of the chain fails.
     */
    public static DepartmentService getDepartmentService() {
        // Catching Throwable makes every failure in the chain look the same to the caller: a
        // missing profile, a null link or an error thrown inside a getter all end in null. Each
        // call site must check for null.
        try {
            // Nothing is cached. Each call walks the chain again from the profile that is current
            // at that moment.
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetDepartmentService();
        } catch (Throwable tr) {
            return null;
        }
    }

    /**
     * The internal observer is created and registered with native on the first add; it stays
     * registered while the service lives.
     */
    public void AddObserver(IDepartmentServiceObserver observer) {
        // The check-then-create below must be atomic. Without the lock, two threads adding their
        // first observers at once could each see null, build two adapters and register both with
        // native.
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            if (mInternalObserver == null) {
                // The adapter is given this service rather than any caller's observer. The adapter
                // is the only object native holds, whatever observers are added later.
                mInternalObserver = new DepartmentServiceObserverAdapter(this);
                // Runs inside the lock, so a concurrent AddObserver waits until native has the
                // adapter before it returns.
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }

    public void RemoveObserver(IDepartmentServiceObserver observer) {
        synchronized (mOutObservers) {
            // Removing the last observer leaves mInternalObserver set. A later AddObserver
            // therefore finds it non-null and does not register with native again.
            mOutObservers.removeObserver(observer);
        }
    }

    /**
     * This call and CheckUserRealName have the same shape: name, two image ids and a fourth
     * string. Here the fourth string is a country code and there it is an id number, so the two
     * calls are easy to swap by mistake.
     */
    public void CheckOverseaUserRealName(String name, String frontImageId, String backImageId, String countryCode, ICommonResultCallback callback) {
        nativeCheckOverseaUserRealName(mNativeHandle, name, frontImageId, backImageId, countryCode, callback);
    }

    public void CheckUserRealName(String name, String frontImageId, String backImageId, String idNumber, ICommonResultCallback callback) {
        nativeCheckUserRealName(mNativeHandle, name, frontImageId, backImageId, idNumber, callback);
    }

    /**
     * Takes no callback and returns nothing, so the Java side gets no sign of when the clearing
     * ends.
     */
    public void ClearAllArchDatasAndQuit() {
        nativeClearAllArchDatasAndQuit(mNativeHandle);
    }

    /**
     * Passes the Java User object itself to native. managerMember and modifyMember instead
     * serialize a WwUser.User message to bytes.
     */
    public void CreateMember(User user, ICreateMemberCallback callback) {
        nativeCreateMember(mNativeHandle, user, callback);
    }

    public void FetchExternJobEnable(ICommonResultCallback callback) {
        nativeFetchExternJobEnable(mNativeHandle, callback);
    }

    public void ForceSyncAllDepartment() {
        nativeForceSyncAllDepartment(mNativeHandle);
    }

    /**
     * Synchronous, and it reads whatever native already holds. getHotUserHolidayList asks for the
     * list and reports it through a callback.
     */
    public User[] GetCacheHotUserHolidayList() {
        return nativeGetCacheHotUserHolidayList(mNativeHandle);
    }

    public void GetChildrenDepartsIdChain(long[] longs, ICommonLongArrayCallback callback) {
        nativeGetChildrenDepartsIdChain(mNativeHandle, longs, callback);
    }

    /**
     * Returns an int, while the unjoined count below is a long. Keep the types apart when
     * combining the two.
     */
    public int GetCorpMembersCount() {
        return nativeGetCorpMembersCount(mNativeHandle);
    }

    public long GetCorpUnjoinedMembersCount() {
        return nativeGetCorpUnjoinedMembersCount(mNativeHandle);
    }

    /**
     * The int and the callback go to native as they are, in the same order.
     */
    public void GetDepartmentFramework(int value, IGetDepartmentUserIDMapCallback callback) {
        nativeGetDepartmentFramework(mNativeHandle, value, callback);
    }

    public void GetEmailType(String email, GetEmailTypeCallback callback) {
        nativeGetEmailType(mNativeHandle, email, callback);
    }

    public void GetFriendWechatInfo(long[] longs, ICommonRawDataListCallback callback) {
        nativeGetFriendWechatInfo(mNativeHandle, longs, callback);
    }

    public void GetIDCardInfo(IGetIDCardInfoCallback callback) {
        nativeGetIDCardInfo(mNativeHandle, callback);
    }

    /**
     * The callback comes before the int here and in GetRecursionInactiveDepartmentsData, unlike
     * most methods, where it is last. Mind the order when adding arguments.
     */
    public void GetInactiveUserRemoteids(long id, ICommonLongArrayCallback callback, int value) {
        nativeGetInactiveUserRemoteids(mNativeHandle, id, callback, value);
    }

    public void GetMainDepartmentWithUser(User user, IGetMainDepartmentWithUserCallback callback) {
        nativeGetMainDepartmentWithUser(mNativeHandle, user, callback);
    }

    /**
     * The only lookup in this class that returns a String synchronously instead of through a
     * callback.
     */
    public String GetMainPartyWithSearchLimitContacts(User user) {
        return nativeGetMainPartyWithSearchLimitContacts(mNativeHandle, user);
    }

    public void GetMemberAnalysisData(boolean flag, ICommonLoginCallback callback) {
        nativeGetMemberAnalysisData(mNativeHandle, flag, callback);
    }

    public void GetParentDepartment(Department department, IGetParentDepartmentCallback callback) {
        nativeGetParentDepartment(mNativeHandle, department, callback);
    }

    /**
     * The overload is chosen by the static type of the first argument. A single Department reports
     * through the chain callback, and an array uses the string-chain callback of the next
     * overload.
     */
    public void GetParentDepartmentsChain(Department department, IGetParentDepartmentsChainCallback callback) {
        nativeGetParentDepartmentsChain(mNativeHandle, department, callback);
    }

    public void GetParentDepartmentsChain(Department[] departments, IGetParentDepartmentsChainStringCallback callback) {
        nativeGetParentDepartmentsChain(mNativeHandle, departments, callback);
    }

    /**
     * Takes department ids instead of Department objects and calls a separate native method. It
     * shares its callback type with the array overload above.
     */
    public void GetParentDepartmentsChainUseCache(long[] longs, IGetParentDepartmentsChainStringCallback callback) {
        nativeGetParentDepartmentsChainUseCache(mNativeHandle, longs, callback);
    }

    public void GetParentDepartmentsChains(Department[] departments, IGetParentDepartmentsChainString2Callback callback) {
        nativeGetParentDepartmentsChains(mNativeHandle, departments, callback);
    }

    public void GetRecursionInactiveDepartmentsData(long id, long[] longs, ICommonDataCallback callback, int value) {
        nativeGetRecursionInactiveDepartmentsData(mNativeHandle, id, longs, callback, value);
    }

    public void GetRecursionUnjoinedDepartmentsData(long id, ICommonDataCallback callback) {
        nativeGetRecursionUnjoinedDepartmentsData(mNativeHandle, id, callback);
    }

    public int GetSyncState() {
        return nativeGetSyncState(mNativeHandle);
    }

    public void GetUserDepartments(User user, IGetUserDepartmentsCallback callback) {
        nativeGetUserDepartments(mNativeHandle, user, callback);
    }

    public void GetUsersDepartments(User[] users, IGetUsersDepartmentsCallback callback) {
        nativeGetUsersDepartments(mNativeHandle, users, callback);
    }

    public void GetVerifyCode(Common.PhoneItem phoneItem, IGetVerifyCodeCallback callback) {
        // The guard means a null phone item reaches native as a null array, not as a failure
        // during serialization on the Java side.
        nativeGetVerifyCode(mNativeHandle, phoneItem == null ? null : MessageNano.toByteArray(phoneItem), callback);
    }

    public boolean IsLimitDisplayOrganization() {
        return nativeIsLimitDisplayOrganization(mNativeHandle);
    }

    public boolean IsLimitSearchContact(User user) {
        return nativeIsLimitSearchContact(mNativeHandle, user);
    }

    public boolean IsUserHiddenInArch(User user) {
        return nativeIsUserHiddenInArch(mNativeHandle, user);
    }

    /**
     * The int and the device id go to native as they are; the outcome comes back only through the
     * kick callback.
     */
    public void KickPCOut(int value, String deviceId, IKickPcOutCallback callback) {
        nativeKickPCOut(mNativeHandle, value, deviceId, callback);
    }

    /**
     * Synchronous. The User comes straight from native with no copying or checking here.
     */
    public User LoginUser() {
        return nativeLoginUser(mNativeHandle);
    }

    /**
     * Two overloads share the native name but not the signature. This one sends only the
     * serialized phone item; the other also sends a flag and a captcha and reports to a different
     * callback type.
     */
    public void ModifyMobileNumber(Common.PhoneItem phoneItem, ICommonResultCallback callback) {
        nativeModifyMobileNumber(mNativeHandle, phoneItem == null ? null : MessageNano.toByteArray(phoneItem), callback);
    }

    public void ModifyMobileNumber(boolean flag, Common.PhoneItem phoneItem, String captcha, IModifyMobileNumberCallback callback) {
        nativeModifyMobileNumber(mNativeHandle, flag, phoneItem == null ? null : MessageNano.toByteArray(phoneItem), captcha, callback);
    }

    public void ModifyUserAvatar(String avatarPath, IModifyAvatarCallback callback) {
        nativeModifyUserAvatar(mNativeHandle, avatarPath, callback);
    }

    public void ModifyUserCorpAddress(String address, ICommonResultCallback callback) {
        nativeModifyUserCorpAddress(mNativeHandle, address, callback);
    }

    public void ModifyUserEnglishName(String englishName, IModifyUserInfoCallback callback) {
        nativeModifyUserEnglishName(mNativeHandle, englishName, callback);
    }

    public void ModifyUserExternJob(String externJob, ICommonResultCallback callback) {
        nativeModifyUserExternJob(mNativeHandle, externJob, callback);
    }

    public void ModifyUserInfo(String email, Common.PhoneItem phoneItem, String phoneNumber, int gender, String job, Common.CustomAttrInfo customAttrInfo, int editType, IModifyUserInfoCallback callback) {
        // The two messages are guarded separately, so either may be null on its own. Native
        // receives email, phone bytes, phone number, gender, job, attribute bytes and edit type in
        // that order.
        nativeModifyUserInfo(mNativeHandle, email, phoneItem == null ? null : MessageNano.toByteArray(phoneItem), phoneNumber, gender, job, customAttrInfo == null ? null : MessageNano.toByteArray(customAttrInfo), editType, callback);
    }

    public void ModifyUserJob(String job, ICommonResultCallback callback) {
        nativeModifyUserJob(mNativeHandle, job, callback);
    }

    public void RefreshAllDepartmentsName() {
        nativeRefreshAllDepartmentsName(mNativeHandle);
    }

    public void RevokeIDCardInfo(ICommonResultCallback callback) {
        nativeRevokeIDCardInfo(mNativeHandle, callback);
    }

    public void SearchUserByMobileNumber(String mobileNumber, int value, IGetUserByIdCallback callback) {
        nativeSearchUserByMobileNumber(mNativeHandle, mobileNumber, value, callback);
    }

    public void SendBusinessCardMail(String mailAddress, ICommonStringCallback callback) {
        nativeSendBusinessCardMail(mNativeHandle, mailAddress, callback);
    }

    public void SetDepartmentLeader(long id, long[] longs, ICommonResultCallback callback) {
        nativeSetDepartmentLeader(mNativeHandle, id, longs, callback);
    }

    /**
     * The int comes before the boolean here, but SetUserEmail takes the boolean first. Check the
     * order when switching between the two calls.
     */
    public void SetEmailBind(String email, int value, boolean flag, boolean differentEmail, int authType, SetUserEmailCallback callback) {
        nativeSetEmailBind(mNativeHandle, email, value, flag, differentEmail, authType, callback);
    }

    public void SetEmailUnBind(String account, ISuccessCallback callback) {
        nativeSetEmailUnBind(mNativeHandle, account, callback);
    }

    /**
     * The boolean comes before the int here, the reverse of SetEmailBind. Both report through the
     * same callback type.
     */
    public void SetUserEmail(String email, boolean flag, int value, SetUserEmailCallback callback) {
        nativeSetUserEmail(mNativeHandle, email, flag, value, callback);
    }

    /**
     * The flag is kept only in native. Nothing on the Java side records it or undoes it.
     */
    public void SimulateDBError(boolean flag) {
        nativeSimulateDBError(mNativeHandle, flag);
    }

    public void SortDepartmentsByParentChain(Department[] departments, IGetChildDepartmentsCallback callback) {
        nativeSortDepartmentsByParentChain(mNativeHandle, departments, callback);
    }

    /**
     * Takes a flag and no callback. ForceSyncAllDepartment is a separate native entry that takes
     * no flag.
     */
    public void SyncDepartment(boolean flag) {
        nativeSyncDepartment(mNativeHandle, flag);
    }

    public void UploadAvatar(String avatarPath, IUploadImageCallback callback) {
        nativeUploadAvatar(mNativeHandle, avatarPath, callback);
    }

    public void UploadIdCardImage(String imagePath, IUploadImageCallback callback) {
        nativeUploadIdCardImage(mNativeHandle, imagePath, callback);
    }

    public void UploadImage(String imagePath, IUploadImageCallback callback) {
        nativeUploadImage(mNativeHandle, imagePath, callback);
    }

    public void UploadImagesForCode(String imagePath, String inviteUrl, IUploadImageCallback callback) {
        nativeUploadImagesForCode(mNativeHandle, imagePath, inviteUrl, callback);
    }

    public void VerifyBizmailPassword(String mailAddress, String password, String answer, String codeKey, int authType, VerifyBizmailCodePasswordCallback callback) {
        nativeVerifyBizmailPassword(mNativeHandle, mailAddress, password, answer, codeKey, authType, callback);
    }

    public void VerifyCorpDefaultMail(String mail, ICommonCallback callback) {
        nativeVerifyCorpDefaultMail(mNativeHandle, mail, callback);
    }

    /**
     * The name is used as it stands. It reports users through the same callback type as the other
     * user lookups.
     */
    public void batchGetHolidyInfo(long[] longs, IGetUserByIdCallback callback) {
        nativeBatchGetHolidyInfo(mNativeHandle, longs, callback);
    }

    /**
     * The two id arrays go to native as they are. Nothing here checks that they are non-null or
     * that their lengths match.
     */
    public void batchMoveMember(long[] memberIds, long[] contactIds, IDepartmentManagerCallback callback) {
        nativeBatchMoveMember(mNativeHandle, memberIds, contactIds, callback);
    }

    public void clickUserHolidayInfo(long userRemoteId, long holidayInfoId, boolean isIncrease, ICommonCallback callback) {
        nativeClickUserHolidayInfo(mNativeHandle, userRemoteId, holidayInfoId, isIncrease, callback);
    }

    /**
     * Builds a fresh list on each call, so callers may change the result without touching any
     * cache.
     */
    public List<Common.HolidayClickInfo> getCacheHolidayClickList() {
        List<Common.HolidayClickInfo> result = new ArrayList<Common.HolidayClickInfo>();
        byte[][] datas = nativeGetCacheHolidayClickList(mNativeHandle);
        // A null result from native becomes an empty list, so callers never need a null check.
        if (datas == null) {
            return result;
        }
        for (byte[] data : datas) {
            // Each entry is parsed on its own. For example, with three arrays where the second
            // fails to parse, the list holds the first and third messages, and the error is logged
            // once.
            try {
                result.add(Common.HolidayClickInfo.parseFrom(data));
            } catch (Throwable e) {
                // Only the message text is logged, and it may be null. The failed bytes and their
                // position are not recorded.
                Logger.logError(TAG, new Object[]{"getCacheHolidayClickList", e.getMessage()});
            }
        }
        return result;
    }

    public void getDepartmentsByIds(long[] longs, IGetChildDepartmentsCallback callback) {
        nativeGetDepartmentsByIds(mNativeHandle, longs, callback);
    }

    /** The departments of the keys (a department of another corp is known by its key). */
    public void getDepartmentsByKeys(WwDepartment.DepartmentKey[] keys, IGetChildDepartmentsCallback callback) {
        // The caller's array is wrapped in a new container message, so native gets one serialized
        // DepartmentKeys and not one byte array per key.
        WwDepartment.DepartmentKeys list = new WwDepartment.DepartmentKeys();
        list.keys = keys;
        // Unlike the single-message calls above, there is no null guard. The container always
        // exists, even when keys itself is null.
        nativeGetDepartmentsByKeys(mNativeHandle, MessageNano.toByteArray(list), callback);
    }

    public void getHolidayClickInfoList(long id, IGetHolidayInfoListCallback callback) {
        nativeGetHolidayClickInfoList(mNativeHandle, id, callback);
    }

    public void getHotUserHolidayList(int value, long id, IGetUserByIdCallback callback) {
        nativeGetHotUserHolidayList(mNativeHandle, value, id, callback);
    }

    /**
     * All six values go to native in the order op code, id, name, extra, parent id. The outcome
     * comes only through the manager callback.
     */
    public void managerDepartment(int value, long id, String departName, String departExtra, long parentId, IDepartmentManagerCallback callback) {
        nativeManagerDepartment(mNativeHandle, value, id, departName, departExtra, parentId, callback);
    }

    public void managerMember(int value, WwUser.User user, boolean flag, IDepartmentManagerCallback callback) {
        // managerMember sends the op code before the user bytes, while modifyMember sends the user
        // bytes first. The native signatures differ in the same way.
        nativeManagerMember(mNativeHandle, value, user == null ? null : MessageNano.toByteArray(user), flag, callback);
    }

    public void modifyMember(WwUser.User user, int value, boolean flag, IDepartmentManagerCallback callback) {
        nativeModifyMember(mNativeHandle, user == null ? null : MessageNano.toByteArray(user), value, flag, callback);
    }

    public void updateHolidayListReadTime() {
        nativeUpdateHolidayListReadTime(mNativeHandle);
    }

    public void GetMediaImage(long mediaId, ICommonResultDataCallback callback) {
        nativeGetMediaImage(mNativeHandle, mediaId, callback);
    }

    /** Same as the media-id form, for an image named by its url. */
    public void GetMediaImage(String mediaUrl, ICommonResultDataCallback callback) {
        // Reaches a different native method from the media-id overload, though both report through
        // the same callback type.
        nativeGetMediaImageByUrl(mNativeHandle, mediaUrl, callback);
    }

    public void ModifyUserHolidayInfo(Common.HolidayInfo holidayInfo, IModifyUserInfoCallback callback) {
        // A null holiday message reaches native as a null array, the same guard used for the other
        // single messages.
        nativeModifyUserHolidayInfo(mNativeHandle, holidayInfo == null ? null : MessageNano.toByteArray(holidayInfo), callback);
    }

    /**
     * Each pair is serialized on its own; native gets one byte array per member and per party.
     */
    public void batchMoveMemberPair(WwUser.MemberPair[] memberPairs, WwUser.PartyPair[] partyPairs, long[] dstDepartmentIds,
            ICommonStringCallback callback) {
        // Through toByteArrays, a null pair array reaches native as an empty outer array, not
        // null. The destination ids go through unchanged.
        nativeBatchMoveMemberPair(mNativeHandle, toByteArrays(memberPairs), toByteArrays(partyPairs), dstDepartmentIds, callback);
    }

    public void SetMainDepartment(long vid, long mainDepartmentId, ICommonResultCallback callback) {
        nativeSetMainDepartment(mNativeHandle, vid, mainDepartmentId, callback);
    }

    public void GetDepartmentUserMap(long[] departmentIds, IGetUserByIdCallback callback) {
        nativeGetDepartmentUserMap(mNativeHandle, departmentIds, callback);
    }

    /**
     * Loads the users by id for the scene they are viewed in (sceneType with its ids or text);
     * the callback hears the users as the server or the cache has them.
     */
    public void GetUserByIdWithScene(long[] vids, int sceneType, long sceneId, long sceneId2, String sceneText,
            IGetUserByIdCallback callback) {
        // The ids and all three scene values go to native unchanged. No checks are made on the
        // Java side.
        nativeGetUserByIdWithScene(mNativeHandle, vids, sceneType, sceneId, sceneId2, sceneText, callback);
    }

    /** Fetches one field (mobile, job, ...) of the user that the list shows limited. */
    public void GetUserFieldByField(long vid, int sceneType, int field, IGetUserByIdCallback2 callback) {
        nativeGetUserFieldByField(mNativeHandle, vid, sceneType, field, callback);
    }

    /** Fetches the custom attribute fieldId of the user that the list shows limited. */
    public void GetUserCustomField(long vid, int sceneType, String fieldId, IGetUserByIdCallback2 callback) {
        nativeGetUserCustomField(mNativeHandle, vid, sceneType, fieldId, callback);
    }

    /**
     * Keeps positions aligned with the input. For example, {a, null, b} becomes three arrays: the
     * bytes of a, an empty array, then the bytes of b.
     */
    private static byte[][] toByteArrays(MessageNano[] messages) {
        if (messages == null) {
            // Returns an empty outer array, not null. This differs from the single-message guards
            // above, which pass null to native.
            return new byte[0][];
        }
        byte[][] result = new byte[messages.length][];
        for (int i = 0; i < messages.length; i++) {
            // A null element becomes an empty array. A message with every field at its default
            // also serializes to zero bytes, so native cannot tell the two apart.
            result[i] = messages[i] == null ? new byte[0] : MessageNano.toByteArray(messages[i]);
        }
        return result;
    }

    /**
     * The native methods below are called only through the public wrappers, each with
     * mNativeHandle as its first argument.
     */
    private native void nativeGetMediaImage(long handle, long mediaId, ICommonResultDataCallback callback);

    private native void nativeGetMediaImageByUrl(long handle, String mediaUrl, ICommonResultDataCallback callback);

    private native void nativeModifyUserHolidayInfo(long handle, byte[] holidayInfo, IModifyUserInfoCallback callback);

    /**
     * Two arrays of serialized pairs, each as long as the Java array it came from.
     */
    private native void nativeBatchMoveMemberPair(long handle, byte[][] memberPairs, byte[][] partyPairs, long[] dstDepartmentIds,
            ICommonStringCallback callback);

    private native void nativeSetMainDepartment(long handle, long vid, long mainDepartmentId, ICommonResultCallback callback);

    private native void nativeGetDepartmentUserMap(long handle, long[] departmentIds, IGetUserByIdCallback callback);

    private native void nativeGetUserByIdWithScene(long handle, long[] vids, int sceneType, long sceneId, long sceneId2,
            String sceneText, IGetUserByIdCallback callback);

    private native void nativeGetUserFieldByField(long handle, long vid, int sceneType, int field, IGetUserByIdCallback2 callback);

    private native void nativeGetUserCustomField(long handle, long vid, int sceneType, String fieldId, IGetUserByIdCallback2 callback);

    /**
     * Takes the internal observer type, so only the adapter built in AddObserver can be registered
     * this way.
     */
    private native void nativeAddObserver(long handle, DepartmentServiceObserverInternal observer);

    private native void nativeCheckOverseaUserRealName(long handle, String str, String str2, String str3, String str4, ICommonResultCallback callback);

    private native void nativeCheckUserRealName(long handle, String str, String str2, String str3, String str4, ICommonResultCallback callback);

    private native void nativeClearAllArchDatasAndQuit(long handle);

    /**
     * Receives the Java User object, not bytes, unlike nativeManagerMember and nativeModifyMember.
     */
    private native void nativeCreateMember(long handle, User user, ICreateMemberCallback callback);

    private native void nativeFetchExternJobEnable(long handle, ICommonResultCallback callback);

    private native void nativeForceSyncAllDepartment(long handle);

    /**
     * Returns Java objects built in native, and nativeLoginUser does the same.
     */
    private native User[] nativeGetCacheHotUserHolidayList(long handle);

    private native void nativeGetChildrenDepartsIdChain(long handle, long[] longs, ICommonLongArrayCallback callback);

    private native int nativeGetCorpMembersCount(long handle);

    private native long nativeGetCorpUnjoinedMembersCount(long handle);

    private native void nativeGetDepartmentFramework(long handle, int value, IGetDepartmentUserIDMapCallback callback);

    private native void nativeGetEmailType(long handle, String str, GetEmailTypeCallback callback);

    private native void nativeGetFriendWechatInfo(long handle, long[] longs, ICommonRawDataListCallback callback);

    private native void nativeGetIDCardInfo(long handle, IGetIDCardInfoCallback callback);

    private native void nativeGetInactiveUserRemoteids(long handle, long id, ICommonLongArrayCallback callback, int value);

    private native void nativeGetMainDepartmentWithUser(long handle, User user, IGetMainDepartmentWithUserCallback callback);

    private native String nativeGetMainPartyWithSearchLimitContacts(long handle, User user);

    private native void nativeGetMemberAnalysisData(long handle, boolean flag, ICommonLoginCallback callback);

    private native void nativeGetParentDepartment(long handle, Department department, IGetParentDepartmentCallback callback);

    private native void nativeGetParentDepartmentsChain(long handle, Department department, IGetParentDepartmentsChainCallback callback);

    private native void nativeGetParentDepartmentsChain(long handle, Department[] departments, IGetParentDepartmentsChainStringCallback callback);

    private native void nativeGetParentDepartmentsChainUseCache(long handle, long[] longs, IGetParentDepartmentsChainStringCallback callback);

    private native void nativeGetParentDepartmentsChains(long handle, Department[] departments, IGetParentDepartmentsChainString2Callback callback);

    private native void nativeGetRecursionInactiveDepartmentsData(long handle, long id, long[] longs, ICommonDataCallback callback, int value);

    private native void nativeGetRecursionUnjoinedDepartmentsData(long handle, long id, ICommonDataCallback callback);

    private native int nativeGetSyncState(long handle);

    private native void nativeGetUserDepartments(long handle, User user, IGetUserDepartmentsCallback callback);

    private native void nativeGetUsersDepartments(long handle, User[] users, IGetUsersDepartmentsCallback callback);

    /**
     * Phone items always cross into native as serialized bytes, here and in both
     * nativeModifyMobileNumber overloads.
     */
    private native void nativeGetVerifyCode(long handle, byte[] phoneItem, IGetVerifyCodeCallback callback);

    private native boolean nativeIsLimitDisplayOrganization(long handle);

    private native boolean nativeIsLimitSearchContact(long handle, User user);

    private native boolean nativeIsUserHiddenInArch(long handle, User user);

    private native void nativeKickPCOut(long handle, int value, String str, IKickPcOutCallback callback);

    private native User nativeLoginUser(long handle);

    /**
     * This overload and the next differ in arity and callback type, which is how the two
     * ModifyMobileNumber wrappers reach different native code.
     */
    private native void nativeModifyMobileNumber(long handle, byte[] phoneItem, ICommonResultCallback callback);

    private native void nativeModifyMobileNumber(long handle, boolean flag, byte[] phoneItem, String str, IModifyMobileNumberCallback callback);

    private native void nativeModifyUserAvatar(long handle, String str, IModifyAvatarCallback callback);

    private native void nativeModifyUserCorpAddress(long handle, String str, ICommonResultCallback callback);

    private native void nativeModifyUserEnglishName(long handle, String str, IModifyUserInfoCallback callback);

    private native void nativeModifyUserExternJob(long handle, String str, ICommonResultCallback callback);

    /**
     * The two byte arrays are the serialized phone item and custom attribute, and either may be
     * null.
     */
    private native void nativeModifyUserInfo(long handle, String str, byte[] phoneItem, String str2, int value, String str3, byte[] customAttrInfo, int value2, IModifyUserInfoCallback callback);

    private native void nativeModifyUserJob(long handle, String str, ICommonResultCallback callback);

    private native void nativeRefreshAllDepartmentsName(long handle);

    private native void nativeRevokeIDCardInfo(long handle, ICommonResultCallback callback);

    private native void nativeSearchUserByMobileNumber(long handle, String str, int value, IGetUserByIdCallback callback);

    private native void nativeSendBusinessCardMail(long handle, String str, ICommonStringCallback callback);

    private native void nativeSetDepartmentLeader(long handle, long id, long[] longs, ICommonResultCallback callback);

    /**
     * Two booleans sit between two ints. The wrapper passes them in its own parameter order, which
     * has to stay in step with this signature.
     */
    private native void nativeSetEmailBind(long handle, String str, int value, boolean flag, boolean flag2, int value2, SetUserEmailCallback callback);

    private native void nativeSetEmailUnBind(long handle, String str, ISuccessCallback callback);

    private native void nativeSetUserEmail(long handle, String str, boolean flag, int value, SetUserEmailCallback callback);

    private native void nativeSimulateDBError(long handle, boolean flag);

    private native void nativeSortDepartmentsByParentChain(long handle, Department[] departments, IGetChildDepartmentsCallback callback);

    private native void nativeSyncDepartment(long handle, boolean flag);

    private native void nativeUploadAvatar(long handle, String str, IUploadImageCallback callback);

    private native void nativeUploadIdCardImage(long handle, String str, IUploadImageCallback callback);

    private native void nativeUploadImage(long handle, String str, IUploadImageCallback callback);

    private native void nativeUploadImagesForCode(long handle, String str, String str2, IUploadImageCallback callback);

    private native void nativeVerifyBizmailPassword(long handle, String str, String str2, String str3, String str4, int value, VerifyBizmailCodePasswordCallback callback);

    private native void nativeVerifyCorpDefaultMail(long handle, String str, ICommonCallback callback);

    private native void nativeBatchGetHolidyInfo(long handle, long[] longs, IGetUserByIdCallback callback);

    private native void nativeBatchMoveMember(long handle, long[] longs, long[] longs2, IDepartmentManagerCallback callback);

    private native void nativeClickUserHolidayInfo(long handle, long id, long id2, boolean flag, ICommonCallback callback);

    /**
     * Each inner array is one serialized message. getCacheHolidayClickList parses them and drops
     * any that fail.
     */
    private native byte[][] nativeGetCacheHolidayClickList(long handle);

    private native void nativeGetDepartmentsByIds(long handle, long[] longs, IGetChildDepartmentsCallback callback);

    /**
     * Receives one serialized DepartmentKeys container built by getDepartmentsByKeys.
     */
    private native void nativeGetDepartmentsByKeys(long handle, byte[] keys, IGetChildDepartmentsCallback callback);

    private native void nativeGetHolidayClickInfoList(long handle, long id, IGetHolidayInfoListCallback callback);

    private native void nativeGetHotUserHolidayList(long handle, int value, long id, IGetUserByIdCallback callback);

    private native void nativeManagerDepartment(long handle, int value, long id, String str, String str2, long id2, IDepartmentManagerCallback callback);

    /**
     * The user arrives as serialized bytes after the op code. nativeModifyMember takes the same
     * bytes first.
     */
    private native void nativeManagerMember(long handle, int value, byte[] user, boolean flag, IDepartmentManagerCallback callback);

    private native void nativeModifyMember(long handle, byte[] user, int value, boolean flag, IDepartmentManagerCallback callback);

    /**
     * Takes no callback and returns nothing. The read time is updated only on the native side.
     */
    private native void nativeUpdateHolidayListReadTime(long handle);
}
