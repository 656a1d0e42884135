package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetDepartmentUserIDMapCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Deptuser;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The details of a user as the profile, card and mail screens show them, taken from the User and
 * its departments. The static loaders hand out what is known at once and tell the callback when
 * the departments (or, for a refresh, the user itself) have been loaded. The department-to-users
 * map of the corp is kept here once loaded (loadFullDepartmentUsers).
 */
public class UserInfo {

    private static final String TAG = "UserInfo";

    /**
     * Hears that a user's details are loaded. Callers take it under any of these names; the loader
     * calls onUserInfoUpdate, and each name passes it on to the next unless overridden.
     */
    public interface UserInfoCallback {
        default void onUserInfoUpdate(User user, UserInfo info) {
            onUserInfoUpdated(user, info);
        }

        default void onUserInfoUpdated(User user, UserInfo info) {
            onUserInfoChanged(user, info);
        }

        default void onUserInfoChanged(User user, UserInfo info) {
            onUserInfo(user, info);
        }

        default void onUserInfo(User user, UserInfo info) {
            onUserInfoLoaded(user, info);
        }

        default void onUserInfoLoaded(User user, UserInfo info) {
            onLoginUserInfo(user, info);
        }

        default void onLoginUserInfo(User user, UserInfo info) {
            onUserResult(user, info);
        }

        default void onUserResult(User user, UserInfo info) {
            onUserLoaded(user, info);
        }

        default void onUserLoaded(User user, UserInfo info) {
            updateLoginUserInfo(user, info);
        }

        default void updateLoginUserInfo(User user, UserInfo info) {
            setLoginUserInfo(user, info);
        }

        default void setLoginUserInfo(User user, UserInfo info) {
            updateAccountInfo(user, info);
        }

        default void updateAccountInfo(User user, UserInfo info) {
            onResult(user, info);
        }

        default void onResult(User user, UserInfo info) {
            onProfileLoaded(user, info);
        }

        default void onProfileLoaded(User user, UserInfo info) {
        }
    }

    /**
     * Hears the end of loading the corp's department users; ret 0 on success. The loader calls
     * onLoaded, which passes it on to the other names unless overridden.
     */
    public interface DepartmentLoadCallback {
        default void onLoaded(int ret) {
            onResult(ret);
        }

        default void onResult(int ret) {
            onDepartmentLoaded(ret);
        }

        default void onDepartmentLoaded(int ret) {
        }
    }

    /** One department of the user, with the job held there. */
    public static class DepartmentItem {
        public final long departmentId;
        public final String job;
        public final int attr;
        Department department;

        DepartmentItem(long departmentId, String job, int attr) {
            this.departmentId = departmentId;
            this.job = job != null ? job : "";
            this.attr = attr;
        }

        /** The department, or null while it is not loaded. */
        public Department getDepartment() {
            return department;
        }

        /** The department's name as last loaded, "" while it is not. */
        public String getContentInfo() {
            DepartmentEntry entry = getDepartmentEntry(departmentId);
            return entry != null ? entry.getDisplayName() : "";
        }

        /** The chain of parent departments as last loaded, "" while it is not. */
        public String getDetailInfo() {
            DepartmentEntry entry = getDepartmentEntry(departmentId);
            return entry != null ? entry.getParentChain() : "";
        }
    }

    /** Users of each department (by id), from the last loadFullDepartmentUsers. */
    private static final Map<Long, long[]> sDepartmentUsers = new HashMap<>();
    /** The departments' names and parent chains by id, from the details loaded so far. */
    private static final Map<Long, DepartmentEntry> sDepartmentEntries = new HashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public User mUser;
    public long mId;
    /** The user and corp ids as text, "" when unknown. */
    public String userId = "";
    public String corpId = "";
    public String mName = "";
    public String name = "";
    public String userName = "";
    public String maskedName = "";
    public String externalName = "";
    public String mAlias = "";
    public int gender;
    public String avatarUrl = "";
    public String mobile = "";
    public String countryCode = "";
    public String phoneNumber = "";
    /** The user's mail address, under each name the screens read it by. */
    public String email = "";
    public String mailAddress = "";
    public String corpMail = "";
    public String account = "";
    public String accountName = "";
    /** Null when the user has no address of its own for outside contacts; email applies then. */
    public String externalEmail;
    public String corpName = "";
    public String enterpriseName = "";
    /** Null when the corp shows no other name; corpName applies then. */
    public String displayCorpName;
    public String corpWebsite = "";
    /** Null when the user set none; corpWebsite applies then. */
    public String customCorpWebsite;
    public String corpExtraInfo;
    public String extraInfo;
    public String profileValue = "";
    public int profileFlag;
    public Common.CustomAttrInfo profileExtra;
    public List<DepartmentItem> departments = new ArrayList<>();
    /** The user's departments once loaded, with their display names and parent chains. */
    public List<DepartmentEntry> departmentEntries = new ArrayList<>();
    /** The same id as mId, under the names the contact screens read it by. */
    public long mVid;
    public long userRef;
    public String engName = "";
    public String englishName = "";
    public String realName = "";
    public String internationalCode = "";
    public String mobilePhone = "";
    public String phone = "";
    public String telephone = "";
    public String accountId = "";
    public long attr;
    public Common.CustomAttrInfo customAttrInfo;
    /** Where the contact was found, as the detail-setting screen passes it on. */
    public String sourceTag;
    private long mDeptId = -1L;
    private final List<UserInfoCallback> mCallbacks = new ArrayList<>();

    public UserInfo() {
    }

    public UserInfo(User user) {
        mUser = user;
        if (user == null) {
            return;
        }
        mId = user.getRemoteId();
        userId = String.valueOf(mId);
        corpId = String.valueOf(user.getCorpId());
        WwUser.User info = user.getInfo();
        if (info != null) {
            mName = nonNull(info.name);
            gender = info.gender;
            avatarUrl = nonNull(info.avatorUrl);
            mobile = nonNull(info.mobile);
            countryCode = nonNull(info.internationCode);
            phoneNumber = nonNull(info.phone);
            email = nonNull(info.emailAddr);
            accountName = nonNull(info.acctid);
            mAlias = nonNull(info.alias);
            if (info.extras != null) {
                profileExtra = info.extras.customInfo;
                if (info.extras.corpExternalName != null && info.extras.corpExternalName.length > 0) {
                    displayCorpName = new String(info.extras.corpExternalName, StandardCharsets.UTF_8);
                }
            }
            if (info.userDeptInfoList != null) {
                for (WwUser.UserDepartmentInfo d : info.userDeptInfoList) {
                    if (d != null) {
                        departments.add(new DepartmentItem(d.partyid, d.job, d.attr));
                    }
                }
            }
        } else {
            mName = nonNull(user.getName());
            avatarUrl = nonNull(user.getHeadUrl());
            mobile = nonNull(user.getMobilePhone());
        }
        mVid = mId;
        userRef = mId;
        if (info != null) {
            engName = nonNull(info.englishName);
            englishName = engName;
            internationalCode = countryCode;
            phone = phoneNumber;
            telephone = phoneNumber;
            accountId = accountName;
            attr = info.attr;
            customAttrInfo = profileExtra;
        }
        mobilePhone = mobile;
        realName = nonNull(user.getUserRealName());
        name = mName;
        userName = mName;
        externalName = mName;
        maskedName = mask(mName);
        mailAddress = email;
        corpMail = email;
        account = email;
        corpName = nonNull(user.getCorpName());
        enterpriseName = corpName;
        initProfileFields(user);
        initDetailFields();
    }

    // ---- details

    public String getUserRealName() {
        return mUser != null ? mUser.getUserRealName() : mName;
    }

    public String getNickName() {
        return mName;
    }

    public String getDisplayName(boolean useRealName) {
        return mUser != null ? mUser.getDisplayName(useRealName) : mName;
    }

    public String getNewUserExternJob() {
        return mUser != null ? nonNull(mUser.getNewUserExternJob()) : "";
    }

    public String getUserCorpAddress() {
        return mUser != null ? nonNull(mUser.getUserCorpAddress()) : "";
    }

    /**
     * The job shown for the user: in the department departmentId, or the user's own job for a
     * negative id; external asks for the job shown to outside contacts when one is set.
     */
    public String getPosition(long departmentId, boolean external) {
        if (external) {
            String job = getNewUserExternJob();
            if (!job.isEmpty()) {
                return job;
            }
        }
        if (departmentId >= 0) {
            for (DepartmentItem item : departments) {
                if (item.departmentId == departmentId && !item.job.isEmpty()) {
                    return item.job;
                }
            }
        }
        return mUser != null ? nonNull(mUser.getJob()) : "";
    }

    /** The user's departments; kind is not used to narrow them. */
    public List<DepartmentItem> getDepartments(int kind) {
        return new ArrayList<>(departments);
    }

    /** The first department listed for the user, 0 when none. */
    public long getMainDepartmentId() {
        return departments.isEmpty() ? 0L : departments.get(0).departmentId;
    }

    public boolean isRealNameSet() {
        return mUser != null && !TextUtils.isEmpty(mUser.getRealName());
    }

    public boolean isRealNameConfirmed() {
        return mUser != null && mUser.isHasRealName();
    }

    /** No new real name is waiting to be checked. */
    public boolean isRealNameComplete() {
        return mUser == null || TextUtils.isEmpty(mUser.getUnderVerifyName());
    }

    public boolean hasRealName() {
        return isRealNameConfirmed();
    }

    /** Bit 29 of the user's attributes, the bit the login flags use for it too. */
    public boolean isTencentPartner() {
        return mUser != null && (mUser.getUserAttr() & 536870912L) != 0;
    }

    // ---- static helpers

    /** Whether the user is a partner contact (bit 29 of the user's attributes). */
    public static boolean isPartnerContact(User user) {
        return user != null && (user.getUserAttr() & 536870912L) != 0;
    }

    /** Whether the user leads the department: bit 0 of the user's entry for it. */
    public static boolean isDepartmentLeader(User user, long departmentId) {
        WwUser.User info = user == null ? null : user.getInfo();
        if (info == null || info.userDeptInfoList == null) {
            return false;
        }
        for (WwUser.UserDepartmentInfo d : info.userDeptInfoList) {
            if (d != null && d.partyid == departmentId) {
                return (d.attr & 1) != 0;
            }
        }
        return false;
    }

    /** Whether the user with this id is among the added contacts. */
    public static boolean isFriend(long remoteId) {
        return remoteId != 0 && ContactService.getService().IsContactAdded(remoteId);
    }

    public static boolean isAdded(User user) {
        return user != null && isFriend(user.getRemoteId());
    }

    /** Whether the user is the product's own system account (a fixed remote id). */
    public static boolean isSpecialUser(User user) {
        return user != null && user.getInfo() != null && user.getInfo().remoteId == 1688852792312821L;
    }

    public static boolean shouldShowRealName(User user) {
        return user != null && user.isNeedShowRealName();
    }

    public static long getUserId(User user) {
        return user != null ? user.getRemoteId() : 0L;
    }

    /**
     * The name to show: the English name in English-name mode, or "name (englishName)" when both
     * are asked for; the name alone otherwise or when there is no English name.
     */
    public static String formatName(String name, String englishName, boolean both, boolean engNameMode) {
        String n = nonNull(name);
        if (TextUtils.isEmpty(englishName)) {
            return n;
        }
        if (both) {
            return n + " (" + englishName + ")";
        }
        return engNameMode ? englishName : n;
    }

    // ---- loaders: the info known now; the callback hears of it once the departments are loaded

    public static UserInfo obtain(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo obtain(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo getUserInfo(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo getUserInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo obtainWithScene(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo load(User user, UserInfoCallback cb, UserSceneType scene) {
        final UserInfo info = new UserInfo(user);
        if (cb != null && user != null) {
            loadDepartments(info, cb);
        }
        return info;
    }

    /** As load, but the user is fetched again first (for the scene), then its details. */
    public static UserInfo requestUserInfo(User user, final UserInfoCallback cb, UserSceneType scene) {
        UserInfo info = new UserInfo(user);
        if (user == null) {
            return info;
        }
        UserSceneType s = scene != null ? scene : new UserSceneType(0, 0L);
        IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()}, s, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                User fresh = errorCode == 0 && users != null && users.length > 0 && users[0] != null ? users[0] : info.mUser;
                loadDepartments(new UserInfo(fresh), cb);
            }
        });
        return info;
    }

    public static UserInfo fetch(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    public static UserInfo forceRefresh(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    private static void loadDepartments(final UserInfo info, final UserInfoCallback cb) {
        DepartmentService.getDepartmentService().GetUserDepartments(info.mUser, new IGetUserDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] all) {
                if (errorCode == 0 && all != null) {
                    for (Department d : all) {
                        if (d == null) {
                            continue;
                        }
                        DepartmentItem item = find(info, d.getRemoteId());
                        if (item == null) {
                            item = new DepartmentItem(d.getRemoteId(), "", 0);
                            info.departments.add(item);
                        }
                        item.department = d;
                        for (int i = info.departmentEntries.size() - 1; i >= 0; i--) {
                            Department old = info.departmentEntries.get(i).getDepartment();
                            if (old != null && old.getRemoteId() == d.getRemoteId()) {
                                info.departmentEntries.remove(i);
                            }
                        }
                        info.departmentEntries.add(info.new DepartmentEntry(d, d.getInfo() != null ? nonNull(d.getInfo().name) : "",
                                d.mParentChainName != null ? d.mParentChainName : d.getInfo() != null ? nonNull(d.getInfo().fullPath) : ""));
                        synchronized (sDepartmentEntries) {
                            sDepartmentEntries.put(d.getRemoteId(), info.departmentEntries.get(info.departmentEntries.size() - 1));
                        }
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onUserInfoUpdate(info.mUser, info);
                        }
                        for (UserInfoCallback each : new ArrayList<>(info.mCallbacks)) {
                            each.onUserInfoUpdate(info.mUser, info);
                        }
                    }
                });
            }
        });
    }

    /** The department's names as last loaded for a user's details; null when not loaded. */
    public static DepartmentEntry getDepartmentEntry(long departmentId) {
        synchronized (sDepartmentEntries) {
            return sDepartmentEntries.get(departmentId);
        }
    }

    public static DepartmentEntry getParentChain(long departmentId) { return getDepartmentEntry(departmentId); }

    /** Keeps the department's parent chain name for getDepartmentEntry. */
    public static void cacheParentChain(Department department, String parentChain) {
        if (department == null) {
            return;
        }
        String name = department.getInfo() != null ? nonNull(department.getInfo().name) : "";
        synchronized (sDepartmentEntries) {
            sDepartmentEntries.put(department.getRemoteId(), new UserInfo().new DepartmentEntry(department, name, parentChain));
        }
    }

    /** Remote ids of the users that came up in a search. */
    private static final Set<Long> sSearchedUserIds = new HashSet<>();

    /** Notes that the user came up in a search. */
    public static void markSearched(User user) {
        if (user == null) {
            return;
        }
        synchronized (sSearchedUserIds) {
            sSearchedUserIds.add(user.getRemoteId());
        }
    }

    /**
     * The ids a rule may name the user by besides the user's own: the departments the user is in;
     * empty for a null user.
     */
    public static Set<Long> getRelatedIds(User user) {
        Set<Long> ids = new HashSet<>();
        UserInfo info = user == null ? null : get(user);
        if (info != null) {
            for (DepartmentItem item : info.departments) {
                ids.add(item.departmentId);
            }
        }
        return ids;
    }

    public static Set<Long> getUserIds(User user) { return getRelatedIds(user); }

    /** The corp line (subtitle 3 of a detail card) is shown when the user carries a corp name. */
    public boolean shouldShowSubTitle3() {
        return mUser != null && !StringUtil.isBlank(mUser.getCorpName());
    }

    /** The departments where the user is a leader (bit 1 of the department's attributes). */
    public List<Long> getLeaderDepartmentIds() {
        List<Long> ids = new ArrayList<>();
        for (DepartmentItem item : departments) {
            if ((item.attr & 1) != 0) {
                ids.add(item.departmentId);
            }
        }
        return ids;
    }

    private static DepartmentItem find(UserInfo info, long departmentId) {
        for (DepartmentItem item : info.departments) {
            if (item.departmentId == departmentId) {
                return item;
            }
        }
        return null;
    }


    // ---- as the contact screens take it

    /** One department of the user as the detail screens list it. */
    public class DepartmentEntry {
        private final Department department;
        private final String displayName;
        private final String parentChain;

        public DepartmentEntry(Department department, String displayName, String parentChain) {
            this.department = department;
            this.displayName = nonNull(displayName);
            this.parentChain = nonNull(parentChain);
        }

        public Department getDepartment() {
            return department;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getParentChain() {
            return parentChain;
        }

        public String getChainName() { return getParentChain(); }
    }

    /** Loads the user's info; the callback gets (0, info) each time it is loaded. */
    public static UserInfo getUserInfoFromUser(User user, kotlin.jvm.functions.Function2<Integer, UserInfo, kotlin.Unit> cb) {
        return getUserInfo(user, toCallback(cb));
    }

    public static UserInfo getUserInfoFromUser(User user, kotlin.jvm.functions.Function2<Integer, UserInfo, kotlin.Unit> cb,
            UserSceneType scene) {
        return getUserInfo(user, toCallback(cb), scene);
    }

    private static UserInfoCallback toCallback(final kotlin.jvm.functions.Function2<Integer, UserInfo, kotlin.Unit> cb) {
        return new UserInfoCallback() {
            @Override
            public void onProfileLoaded(User loaded, UserInfo info) {
                cb.invoke(0, info);
            }
        };
    }

    public static UserInfo create(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo create(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo from(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo of(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo fromUser(User user, UserInfoCallback cb) {
        return load(user, cb, null);
    }

    public static UserInfo fromUser(User user) {
        return new UserInfo(user);
    }

    public static UserInfo get(User user) {
        return new UserInfo(user);
    }

    public static UserInfo fetchUserInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    public static UserInfo refreshUserInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    /** Fetches the user again for the scene; cb hears the fresh user. */
    public static void fetchUser(User user, UserSceneType scene, IGetUserByIdCallback cb) {
        if (user == null) {
            return;
        }
        IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()},
                scene != null ? scene : new UserSceneType(0, 0L), cb);
    }

    public static void loadUser(User user, UserSceneType scene, IGetUserByIdCallback cb) {
        fetchUser(user, scene, cb);
    }

    /** cb hears each later load of this user's details, the first of which starts now. */
    public void addUserInfoCallback(UserInfoCallback cb) {
        if (cb != null && !mCallbacks.contains(cb)) {
            mCallbacks.add(cb);
        }
        if (mUser != null) {
            loadDepartments(this, null);
        }
    }

    public long getRemoteId() {
        return mId;
    }

    public long getVid() {
        return mId;
    }

    public long getUserId() {
        return mId;
    }

    public long getCorpId() {
        return mUser != null ? mUser.getCorpId() : 0L;
    }

    /** The photo shown for the user. */
    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getRTXAvatarUrl() {
        return mUser != null ? nonNull(mUser.getRTXAvatarUrl()) : avatarUrl;
    }

    public String getRecommendName() {
        return mUser != null ? nonNull(mUser.getExtraRecommendNickName()) : "";
    }

    public int getRecommendSource() {
        return mUser != null ? mUser.getRecommendSource() : 0;
    }

    public String getExternalPosition() {
        return getNewUserExternJob();
    }

    public boolean isSyncInnerPosition() {
        WwUser.User info = mUser != null ? mUser.getInfo() : null;
        return info != null && info.extras != null && info.extras.isSyncInnerPosition;
    }

    /** Remembers the department the screen shows the user in; getJob(-1) then answers for it. */
    public void setDeptId(long deptId) {
        mDeptId = deptId;
    }

    public String getJob(long departmentId) {
        return getPosition(departmentId < 0 ? mDeptId : departmentId, false);
    }

    public WwUser.UserDepartmentInfo getUserDepartmentInfo(long departmentId) {
        WwUser.User info = mUser != null ? mUser.getInfo() : null;
        if (info != null && info.userDeptInfoList != null) {
            for (WwUser.UserDepartmentInfo d : info.userDeptInfoList) {
                if (d != null && d.partyid == departmentId) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The name shown for the user: the conversation nickname or the remark where set. */
    public String buildDisplayName(String conversationNick, boolean useRealName, boolean withCompanyRemark) {
        return mUser != null ? nonNull(mUser.getDisplayName(nonNull(conversationNick), useRealName, 0, false, withCompanyRemark)) : mName;
    }

    public String getDisplayTitle(String conversationNick, boolean useRealName, boolean withCompanyRemark) {
        return buildDisplayName(conversationNick, useRealName, withCompanyRemark);
    }

    public String getNameWithSuffix(String conversationNick, boolean useRealName, boolean withCompanyRemark) {
        return buildDisplayName(conversationNick, useRealName, withCompanyRemark);
    }

    public String getMailReceiverName(String conversationNick, boolean useRealName, boolean withCompanyRemark) {
        return buildDisplayName(conversationNick, useRealName, withCompanyRemark);
    }

    /** The nickname, or the user's name when it is empty; with the English name when asked. */
    public String formatName(String nickName, boolean withEnglishName) {
        return formatName(TextUtils.isEmpty(nickName) ? mName : nickName, engName, withEnglishName, false);
    }

    public boolean useRealName() {
        return mUser != null && mUser.isNeedShowRealName();
    }

    public boolean isValid() {
        WwUser.User info = mUser != null ? mUser.getInfo() : null;
        return info != null && info.isValid;
    }

    public boolean isSelf() {
        return mId != 0 && mId == IAccount.get().getLoginUserId();
    }

    public boolean isWeixinXidUser() {
        return mUser != null && mUser.isWeixinXidUser();
    }

    public boolean isCircleCorpFriend() {
        return mUser != null && mUser.isCircleCorpFriend();
    }

    public boolean isGroupCorpFriend() {
        return mUser != null && mUser.isGroupCorpFriend();
    }

    public boolean isUserActivated() {
        return mUser != null && mUser.isUserActivated();
    }

    /** A user of the current corp. */
    public boolean isCorpUser() {
        return mUser != null && isCurrentCorp(mUser.getCorpId());
    }

    public boolean isExternalUser() {
        return isExternalUser(mUser);
    }

    public static boolean isCorpIdEmpty(long corpId) {
        return corpId == 0L;
    }

    public static boolean isCurrentCorp(long corpId) {
        return !isCorpIdEmpty(corpId) && corpId == IAccount.get().getCorpId();
    }

    public static boolean isExternalCorp(long corpId) {
        return !isCorpIdEmpty(corpId) && !isCurrentCorp(corpId);
    }

    /** A user of another corp. */
    public static boolean isExternalUser(User user) {
        return user != null && isExternalCorp(user.getCorpId());
    }

    public static boolean isExternal(User user) {
        return isExternalUser(user);
    }

    public static boolean isInnerUser(User user) {
        return user != null && isCurrentCorp(user.getCorpId());
    }

    public static boolean isLoginUser(User user) {
        return user != null && user.getRemoteId() == IAccount.get().getLoginUserId();
    }

    public static boolean isWechatContact(User user) {
        return user != null && ContactManager.isWechatContact(user);
    }

    public static long getRemoteId(User user) {
        return user != null ? user.getRemoteId() : 0L;
    }

    public static long getContactId(User user) {
        return getRemoteId(user);
    }

    public static String getCorpName(User user) {
        return user != null ? nonNull(user.getCorpName()) : "";
    }

    public static String getCompanyName(User user) {
        return getCorpName(user);
    }

    public static String getCorpRemark(User user) {
        return user != null ? nonNull(user.getCorpRemark()) : "";
    }

    public static String getDescription(User user) {
        return user != null ? nonNull(user.getDescription()) : "";
    }

    public static String getRemark(User user) {
        return user != null ? nonNull(user.getRealRemark()) : "";
    }

    public static String getNickOrEmpty(User user) {
        return user != null ? nonNull(user.getName()) : "";
    }

    public static String getNameText(User user) {
        return getNickOrEmpty(user);
    }

    /** The user's id as logs show it. */
    public static String idForLog(User user) {
        return user != null ? String.valueOf(user.getRemoteId()) : "null";
    }

    public static String getUserLogKey(User user) {
        return idForLog(user);
    }

    public static String toLogString(User user) {
        return user != null ? "User{id=" + user.getRemoteId() + ", corp=" + user.getCorpId() + "}" : "User{null}";
    }

    // ---- as the setting and profile screens take it

    /** The English name, which the RTX corps show as the nick; the nickname of the name picker. */
    public String rtxNick = "";
    public String nickName = "";
    public String mobileCountryCode = "";
    /** The mail as the mine-info, mail and group screens read it. */
    public String mail = "";
    public String enterpriseMail = "";
    public String bizMail = "";
    public String displayText = "";
    /** Null when the user has no work address of its own; email applies then. */
    public String workEmail;
    public long userAttr;
    public Common.CustomAttrInfo customInfo;
    public Common.SelfAttrInfo externalInfo;
    public String mEmail = "";
    public String mPhone = "";
    public String mCountryCode = "";
    public String mPhotoUrl = "";
    private long mUserSeq;

    private void initProfileFields(User user) {
        rtxNick = engName;
        nickName = engName;
        mobileCountryCode = countryCode;
        mail = email;
        enterpriseMail = corpMail;
        bizMail = corpMail;
        displayText = email;
        userAttr = attr;
        customInfo = profileExtra;
        WwUser.User info = user.getInfo();
        if (info != null && info.extras != null) {
            externalInfo = info.extras.externalCustomInfo;
        }
        mEmail = email;
        mPhone = mobile;
        mCountryCode = countryCode;
        mPhotoUrl = avatarUrl;
    }

    public int getStatusId() {
        return mUser != null ? mUser.getUserStatus() : 0;
    }

    public int getStatusIcon() {
        return mUser != null ? mUser.getUserStatusIconIndex() : 0;
    }

    public CharSequence getStatusText() {
        return mUser != null ? nonNull(mUser.getUserStatusDesc()) : "";
    }

    public int getHolidayStatus() {
        Common.HolidayInfo h = mUser != null ? mUser.getHolidayInfo() : null;
        return h != null ? h.holidayStatus : 0;
    }

    public int getHolidayIconIndex() {
        Common.HolidayInfo h = mUser != null ? mUser.getHolidayInfo() : null;
        return h != null ? h.holidayIconIndex : 0;
    }

    public CharSequence getHolidayStatusDesc() {
        Common.HolidayInfo h = mUser != null ? mUser.getHolidayInfo() : null;
        return h != null && h.holidayDesc != null ? new String(h.holidayDesc, StandardCharsets.UTF_8) : "";
    }

    /** What the header shows after the name: the English name. */
    public String getNameExtra() {
        return engName;
    }

    /** The job in the department (-1: the one set by setDeptId); external as for getPosition. */
    public String getJobDisplay(long departmentId, boolean external) {
        return getPosition(departmentId < 0 ? mDeptId : departmentId, external);
    }

    /** The job outside contacts see: the external job where the corp enables one, else the job. */
    public String getExternJob(boolean externJobEnabled) {
        return getPosition(mDeptId, externJobEnabled);
    }

    /** The mail outside contacts see where external is asked and one is set; the mail otherwise. */
    public String getEmail(long departmentId, boolean external) {
        return external && externalEmail != null ? externalEmail : email;
    }

    public String getMobile(int kind, boolean external) {
        return mobile;
    }

    public String getDisplayPhone() {
        return TextUtils.isEmpty(mobile) ? "" : StringUtil.formatPhone(countryCode, mobile);
    }

    public String getDisplayPhoneNumber() {
        return getDisplayPhone();
    }

    public boolean isMailVerified() {
        WwUser.User info = mUser != null ? mUser.getInfo() : null;
        return !TextUtils.isEmpty(email) && info != null && info.extras != null && info.extras.bindEmailStatus != 0;
    }

    /** Items 1 (name), 2 (mobile) and 4 (mail) of the corp's editable profile items. */
    public boolean canEditName() {
        return ISetting.get().isItemEditable(1);
    }

    public boolean canEditMobile() {
        return ISetting.get().isItemEditable(2);
    }

    public boolean canEditEmail() {
        return ISetting.get().isItemEditable(4);
    }

    public String getDescription() {
        return getDescription(mUser);
    }

    public String getDebugInfo() {
        return toLogString(mUser) + " name=" + mName + " corpName=" + corpName;
    }

    public void setUserSeq(long seq) {
        mUserSeq = seq;
    }

    public long getUserSeq() {
        return mUserSeq;
    }

    public void setDepartmentItems(List<DepartmentEntry> items) {
        departmentEntries = items != null ? new ArrayList<>(items) : new ArrayList<DepartmentEntry>();
    }

    /** Adds the department to the login user's details when the user belongs to it. */
    public static void initDepartmentItem(Department department, DepartmentEntry item) {
        UserInfo login = IAccount.get().getLoginUserInfo();
        if (department == null || login == null || find(login, department.getRemoteId()) == null) {
            return;
        }
        find(login, department.getRemoteId()).department = department;
    }

    public static String formatMobile(String countryCode, String mobile) {
        return StringUtil.formatMobile(countryCode, mobile);
    }

    public static String formatPhone(String countryCode, String phone) {
        return StringUtil.formatPhone(countryCode, phone);
    }

    public static long getUserRemoteId(User user) {
        return getRemoteId(user);
    }

    public static boolean isExternal(long corpId) {
        return isExternalCorp(corpId);
    }

    public static String getDisplayName(User user) {
        return user != null ? nonNull(user.getDisplayName(false)) : "";
    }

    /** No paid call plan is known here: calls are never unlimited and none remain. */
    public static boolean isUnlimitedCall() {
        return false;
    }

    public static boolean useShortCallTitle() { return isUnlimitedCall(); }

    public static int getRemainingCallCount(long vid) {
        return 0;
    }

    public static int getLineCount(long vid) { return getRemainingCallCount(vid); }

    public static UserInfo loadUserInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo loadProfile(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo loadProfileInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return load(user, cb, scene);
    }

    public static UserInfo fetchProfileInfo(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    public static UserInfo refresh(User user, UserInfoCallback cb, UserSceneType scene) {
        return requestUserInfo(user, cb, scene);
    }

    public static UserInfo requestProfile(User user, UserSceneType scene, UserInfoCallback cb) {
        return requestUserInfo(user, cb, scene);
    }

    // ---- users of departments

    /** Loads which users are in each department of the corp; the result is kept here. */
    public static void loadFullDepartmentUsers(Department scope, final DepartmentLoadCallback cb) {
        DepartmentService.getDepartmentService().GetDepartmentFramework(0, new IGetDepartmentUserIDMapCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                int ret = errCode;
                if (ret == 0) {
                    try {
                        Deptuser.DepartUserMap map = Deptuser.DepartUserMap.parseFrom(bytes);
                        synchronized (sDepartmentUsers) {
                            sDepartmentUsers.clear();
                            if (map.departUsers != null) {
                                for (Deptuser.KeyValueItem item : map.departUsers) {
                                    if (item != null && item.userIds != null) {
                                        sDepartmentUsers.put(item.deptId, item.userIds);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "loadFullDepartmentUsers", e);
                        ret = -1;
                    }
                }
                final int result = ret;
                if (cb != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onLoaded(result);
                        }
                    });
                }
            }
        });
    }

    public static void loadFullDeptMembers(Department scope, final DepartmentLoadCallback cb) { loadFullDepartmentUsers(scope, cb); }

    public static void loadAllDepartmentUsers(Department scope, DepartmentLoadCallback cb) {
        loadFullDepartmentUsers(scope, cb);
    }

    public static void loadDepartment(Department scope, DepartmentLoadCallback cb) { loadAllDepartmentUsers(scope, cb); }

    /** The users of the departments, from the loaded map; null when none of them is known. */
    public static Set<Long> getDepartmentUserIds(long[] departmentIds) {
        if (departmentIds == null) {
            return null;
        }
        Set<Long> ids = null;
        synchronized (sDepartmentUsers) {
            for (long departmentId : departmentIds) {
                long[] users = sDepartmentUsers.get(departmentId);
                if (users == null) {
                    continue;
                }
                if (ids == null) {
                    ids = new HashSet<>();
                }
                for (long id : users) {
                    ids.add(id);
                }
            }
        }
        return ids == null ? null : Collections.unmodifiableSet(ids);
    }

    public static Set<Long> getDepartmentUserIds(long departmentId) {
        return getDepartmentUserIds(new long[]{departmentId});
    }

    /** The users of the department, from the loaded map; empty when they are not loaded. */
    public static long[] getDepartmentMemberIds(long departmentId) {
        synchronized (sDepartmentUsers) {
            long[] users = sDepartmentUsers.get(departmentId);
            return users == null ? new long[0] : users.clone();
        }
    }

    public static long[] getDepartmentIds(long departmentId) { return getDepartmentMemberIds(departmentId); }

    /**
     * How much of the department's loaded users the selected keys (user ids) hold: 1 all of them,
     * 2 some, 0 none (also when its users are not loaded).
     */
    public static int getDepartmentSelectState(long departmentId, Set<?> selectedKeys) {
        long[] users = getDepartmentMemberIds(departmentId);
        if (users.length == 0 || selectedKeys == null) {
            return 0;
        }
        int selected = 0;
        for (long id : users) {
            if (selectedKeys.contains(id)) {
                selected++;
            }
        }
        return selected == users.length ? 1 : selected > 0 ? 2 : 0;
    }

    public static Set<Long> collectUserIds(long[] departmentIds) {
        return getDepartmentUserIds(departmentIds);
    }

    public static Set<Long> getUserIdsOfDepartments(long[] departmentIds) {
        return getDepartmentUserIds(departmentIds);
    }

    // ----

    // ---- as the contact detail screen takes it

    /** The id under which the user's nickname state is kept (the user's id). */
    public long nickNameAttr;
    /** The id of the user as the conversation screens look up its deletion. */
    public long conversationId;
    /** The id under which the editability of the user's account id is kept (the user's id). */
    public long accountIdState;
    /** The phone number the remark editor starts from, under both names the screens read. */
    public String sourceKey = "";
    public String remarkEditData = "";
    private List<Long> mInviterIds;

    private void initDetailFields() {
        nickNameAttr = mId;
        conversationId = mId;
        accountIdState = mId;
        sourceKey = mobile;
        remarkEditData = mobile;
    }

    public boolean isTencentMember() {
        return mUser != null && mUser.isTencentMember();
    }

    /** Invited to the corp but not yet joined. */
    public boolean isPendingActivation() {
        return mUser != null && mUser.getInfo() != null && !mUser.isUserActivated() && !mUser.isUserResignation();
    }

    /** A user of a corp linked with the login user's corp (a circle corp). */
    public boolean isCircleUser() {
        return mUser != null && mUser.isCircleCorpFriend();
    }

    public boolean isCorpAdmin() {
        return mUser != null && mUser.isCorpAdmin();
    }

    /** Known on this device only: no user, or one the server has not confirmed. */
    public boolean isLocalOnly() {
        return mUser == null || mUser.getInfo() == null || !mUser.getInfo().isValid;
    }

    /** Nothing is known of the user: no user or no remote id. */
    public boolean isUnknown() {
        return mUser == null || mId == 0;
    }

    /** The name line of the card: the real name where it is to be shown, else the name. */
    public String getSubTitle0Text(long departmentId) {
        return useRealName() ? getUserRealName() : mName;
    }

    /** The job line of the card, in the department (-1: the one set by setDeptId). */
    public String getSubTitle1Text(long departmentId, boolean external) {
        return getJobDisplay(departmentId, external);
    }

    /** The title a recommended contact is shown under: the recommending name, else the display title. */
    public String getRecommendReason() {
        String name = getRecommendName();
        return !TextUtils.isEmpty(name) ? name : getDisplayTitle("", false, false);
    }

    /** How the contact was recommended (100: by name), from the user's info. */
    public int getRecommendType() {
        WwUser.User info = mUser != null ? mUser.getInfo() : null;
        return info != null ? info.recommendContactSource : 0;
    }

    /** The card's status line: the status itself, then its icon. */
    public int getStatusIconRes() {
        return getStatusId();
    }

    public int getStatusTextColor() {
        return getStatusIcon();
    }

    /** Loads the corp of the user into the cache of the enterprise manager. */
    public void loadCorpInfo() {
        if (mUser != null && isExternalCorp(mUser.getCorpId())) {
            IEnterpriseMgr.get().refreshCorpBriefInfoList(mUser.getCorpId(), null);
        }
    }

    /** The departments the page shows for the user, from the corp's and the linked corps' chains. */
    public void setExtraItems(List<DepartmentEntry> items) {
        setDepartmentItems(items);
    }

    public long getInviterVid() {
        return mUser != null ? mUser.getInviterVid() : 0L;
    }

    /** The inviters when several invited the user; empty otherwise. */
    public List<Long> getInviterVids() {
        List<Long> ids = new ArrayList<>();
        long[] vids = mUser != null ? mUser.getInviterVids() : null;
        if (vids != null) {
            for (long vid : vids) {
                ids.add(vid);
            }
        }
        return ids;
    }

    public boolean isMultiInviter() {
        return getInviterVids().size() > 1;
    }

    /** The inviters as last read (refreshInviterIds reads them again). */
    public List<Long> getInviterIds() {
        if (mInviterIds == null) {
            refreshInviterIds();
        }
        return mInviterIds;
    }

    public void refreshInviterIds() {
        mInviterIds = getInviterVids();
    }

    /** Some of the user's details are missing: no info, or an info not confirmed by the server. */
    public static boolean isUserInfoIncomplete(User user) {
        return user == null || user.getInfo() == null || !user.getInfo().isValid;
    }

    /** A user of another corp, not the login user, whom the login user may report. */
    public static boolean isComplainable(User user) {
        return isExternalUser(user) && !isLoginUser(user);
    }

    public static boolean isExternalContact(User user) {
        return user != null && IEnterpriseMgr.get().isExternalContact(user);
    }

    /** Sets or clears the user's flag (attribute bit 32768) in its info. */
    public static void updateUserFlag(User user, boolean set) {
        WwUser.User info = user != null ? user.getInfo() : null;
        if (info == null) {
            return;
        }
        info.attr = set ? (info.attr | 32768) : (info.attr & ~32768);
        user.setInfo(info);
    }

    /** No remark numbering is kept on this client, so titles carry no remark index. */
    public static boolean isRemarkHintDisabled() {
        return true;
    }

    public static int getRemarkIndex(long vid) {
        return 0;
    }

    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sMainHandler.post(r);
        }
    }

    private static String nonNull(String s) {
        return s != null ? s : "";
    }

    /** The name with every character after the first shown as "*". */
    private static String mask(String name) {
        if (name == null || name.length() <= 1) {
            return nonNull(name);
        }
        StringBuilder sb = new StringBuilder(name.length());
        sb.append(name.charAt(0));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Told when a preload is done, with its result code. */
    public interface SelectListener {
        void onResult(int errorCode);
    }

    /** Fetches the user's details ahead (see preload(User)); the listener hears when that is done. */
    public static void preload(User user, final SelectListener listener) {
        if (user == null) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()}, new UserSceneType(0, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (listener != null) {
                    listener.onResult(errorCode);
                }
            }
        });
    }

    /** The ids of the users of the department (see getDepartmentUserIds). */
    public static long[] getPartyUserIds(long departmentId) {
        Set<Long> ids = getDepartmentUserIds(departmentId);
        long[] out = new long[ids == null ? 0 : ids.size()];
        int i = 0;
        if (ids != null) {
            for (Long id : ids) {
                out[i++] = id;
            }
        }
        return out;
    }

    /** Fetches the user's details ahead, so the rows shown next find them at hand. */
    public static void preload(User user) {
        if (user == null) {
            return;
        }
        IUserManager.get().getUserByIdWithScene(new long[]{user.getRemoteId()}, new UserSceneType(0, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
            }
        });
    }

    /**
     * How far the users of the departments (from the loaded map) are picked: 1 all of them, -1 some,
     * 0 none or no users known.
     */
    public static int checkSelectState(long[] departmentIds, Set<Long> selectedIds) {
        Set<Long> userIds = getDepartmentUserIds(departmentIds);
        if (userIds == null || userIds.isEmpty() || selectedIds == null) {
            return 0;
        }
        if (selectedIds.containsAll(userIds)) {
            return 1;
        }
        for (Long id : userIds) {
            if (selectedIds.contains(id)) {
                return -1;
            }
        }
        return 0;
    }

    public static int checkDeptSelectState(long departmentId, Set<Long> selectedIds) {
        return checkSelectState(new long[]{departmentId}, selectedIds);
    }
}
