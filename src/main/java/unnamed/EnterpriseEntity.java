package unnamed;

import android.text.TextUtils;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One enterprise (corp) the user belongs to, applies to or is invited to: a view over the corp's
 * brief info (GrandLogin.CorpBriefInfo). Its status is the user's membership status
 * (GrandLogin.ApplyOption.MBRSTAT_*).
 */
public class EnterpriseEntity {

    // membership status (GrandLogin.ApplyOption.MBRSTAT_*)
    private static final int MBRSTAT_APPLYING = 1;
    private static final int MBRSTAT_ACTIVE = 2;
    private static final int MBRSTAT_REJECTED = 3;
    private static final int MBRSTAT_CANCELED = 4;
    private static final int MBRSTAT_QUIT = 5;
    private static final int MBRSTAT_DISBANDED = 6;
    private static final int MBRSTAT_CONFIRMING = 7;
    private static final int MBRSTAT_CONFIRM_REJECTED = 8;
    private static final int MBRSTAT_WAIT_FOR_CONFIRM = 9;
    private static final int MBRSTAT_WAIT_FOR_CONFIRM_QYH = 10;
    private static final int MBRSTAT_VIRTUAL_INVITE = 12;

    private final GrandLogin.CorpBriefInfo info;

    public EnterpriseEntity() {
        this(null);
    }

    public EnterpriseEntity(GrandLogin.CorpBriefInfo info) {
        this.info = info != null ? info : new GrandLogin.CorpBriefInfo();
    }

    // ---- the corp record

    /** The corp's brief info; the same record under each name callers use. */
    public GrandLogin.CorpBriefInfo getCorpBriefInfo() {
        return info;
    }

    public GrandLogin.CorpBriefInfo getCorpInfo() {
        return info;
    }

    public GrandLogin.CorpBriefInfo getRealCorpInfo() {
        return info;
    }

    /** The user's account in the corp: its vid and staffInfo. */
    public GrandLogin.CorpBriefInfo getAccountInfo() {
        return info;
    }

    public GrandLogin.CorpBriefInfo getProfile() {
        return info;
    }

    public GrandLogin.CorpBriefInfo getStaffInfo() {
        return info;
    }

    public boolean hasStaffProfile() {
        return info.staffInfo != null;
    }

    /** The user's application to join, if any. */
    public GrandLogin.AppliInfo getApplyInfo() {
        return info.appliInfo;
    }

    public GrandLogin.AppliInfo getAppliInfo() {
        return info.appliInfo;
    }

    // ---- ids

    public long getCorpId() {
        return info.corpid;
    }

    public void setCorpId(long corpId) {
        info.corpid = corpId;
    }

    public long getEnterpriseId() {
        return info.corpid;
    }

    public long getId() {
        return info.corpid;
    }

    /** The corp's id as this device keeps it. */
    public long getLocalId() {
        return info.corpid;
    }

    /** How many staff the corp has. */
    public int getMemberCount() {
        return info.staffnum;
    }

    /** The user's vid in the corp; 0 when the user is not a member yet. */
    public long getVid() {
        return info.vid;
    }

    public long getCorpVid() {
        return info.vid;
    }

    /** The id of the user's application: the vid it was made under. */
    public long getApplyId() {
        return info.vid;
    }

    public long getAdminVid() {
        return info.adminVid;
    }

    public long getContactUserId() {
        return info.adminVid;
    }

    public long getCreatorVid() {
        return info.vSuperadminVid;
    }

    public boolean isValid() {
        return info.corpid != 0;
    }

    public boolean isInvalid() {
        return !isValid();
    }

    // ---- names

    /** The short name. */
    public String getCorpName() {
        return info.corpName;
    }

    public void setCorpName(String name) {
        info.corpName = name;
    }

    public void setEnterpriseShortName(String name) {
        info.corpName = name;
    }

    public String getName() {
        return info.corpName;
    }

    public String getShortName() {
        return info.corpName;
    }

    public String getCorpShortName() {
        return info.corpName;
    }

    public String getShortCorpName() {
        return info.corpName;
    }

    public String getEnterpriseName() {
        return info.corpName;
    }

    public String getCorpAlias() {
        return info.corpName;
    }

    /** The name as the corp signs; used to tell a corp apart when deleting it. */
    public String getCorpKey() {
        return info.corpName;
    }

    public String getCorpFlag() {
        return info.corpName;
    }

    public String getCorpFullName() {
        return info.corpFullName;
    }

    public String getFullName() {
        return info.corpFullName;
    }

    public String getFullCorpName() {
        return info.corpFullName;
    }

    /** The full name, else the short name. */
    public String getDisplayName() {
        return !TextUtils.isEmpty(info.corpFullName) ? info.corpFullName : info.corpName;
    }

    public String getCorpDisplayName() { return getDisplayName(); }

    public String fetchCorpName() {
        return getDisplayName();
    }

    /** The name a virtual corp was set up with, when it has no other. */
    public String getDefaultCorpName() {
        return info.virtualCorpClaimingName;
    }

    public String getClaimMailName() {
        return info.virtualCorpClaimingName;
    }

    public boolean isShowCorpName() {
        return !TextUtils.isEmpty(getDisplayName());
    }

    public List<String> getRecommendNames() {
        return toList(info.virtualCorpShortNameList);
    }

    public List<String> getRecommendFullNames() {
        return toList(info.virtualCorpFullNameList);
    }

    public boolean canModifyFullName() {
        return info.virtualCanChangeFullName;
    }

    public boolean needModifyConfirm() {
        return info.bNeedUpdateName;
    }

    // ---- description and logo

    public String getCorpDesc() {
        return info.corpDesc;
    }

    public String getDescription() {
        return info.corpDesc;
    }

    public String getCorpDescription() {
        return info.corpDesc;
    }

    public String getIntroduction() {
        return info.corpDesc;
    }

    /** What stands for a missing description: the corp's source info. */
    public String getCorpDescriptionFallback() {
        return info.coreateSourceInfo;
    }

    public String getJoinDesc() {
        return info.coreateSourceInfo;
    }

    public String getCorpJoinDesc() {
        return info.coreateSourceInfo;
    }

    public String getCorpLogo() {
        return info.corpLogo;
    }

    public String getLogo() {
        return info.corpLogo;
    }

    public String getLogoUrl() {
        return info.corpLogo;
    }

    public int getCreateTime() {
        return info.createTime;
    }

    // ---- name change under review (ModNameInfo)

    public String getVerifyCorpName() {
        return info.modNameInfo != null ? info.modNameInfo.modCorpFullName : null;
    }

    public String getVerifyCorpDesc() {
        return info.corpDesc;
    }

    /** Media id of the work card sent for review; 0 without one. */
    public long getVerifyCorpLogo() {
        if (info.modNameInfo == null || TextUtils.isEmpty(info.modNameInfo.workCardMediaId)) {
            return 0;
        }
        try {
            return Long.parseLong(info.modNameInfo.workCardMediaId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVerifySubmitTime() {
        return info.modNameInfo != null ? info.modNameInfo.submitTime : 0;
    }

    public int getSubmitTime() {
        return info.cmSubmitTime;
    }

    public String getUserName() {
        return info.modNameInfo != null ? info.modNameInfo.userName : null;
    }

    // ---- contact

    public String getMail() {
        return info.mail;
    }

    public String getEmail() {
        return info.emailNeedAuth;
    }

    public String getVerifyEmail() {
        return info.emailNeedAuth;
    }

    public String getMobile() {
        return info.mobileNeedAuth;
    }

    public String getPhone() {
        return info.mobileNeedAuth;
    }

    public String getPhoneNumber() {
        return info.mobileNeedAuth;
    }

    public String getVerifyPhone() {
        return info.mobileNeedAuth;
    }

    public String getCountryCode() {
        return info.internationCode;
    }

    public String getBackupPhoneNumber() {
        return info.staffInfo != null ? info.staffInfo.phone : null;
    }

    public String getBackupEmail() {
        return info.staffInfo != null ? info.staffInfo.mail : null;
    }

    public String getAdminName() {
        return info.ownername;
    }

    public void setAdminName(String name) {
        info.ownername = name;
    }

    public boolean hasFlag(int flag) {
        return info.staffInfo != null && (info.staffInfo.attr & flag) != 0;
    }

    // ---- application

    public String getApplicantName() {
        return info.appliInfo != null ? info.appliInfo.name : null;
    }

    public int getApplyTime() {
        return info.memAppliTime;
    }

    public String getRemarkHint() {
        return info.applyOption != null ? info.applyOption.remarkTips : null;
    }

    public int getJoinApplyCount() {
        return info.unreadNum;
    }

    public boolean hasApplyRedPoint() {
        return info.unreadNum > 0;
    }

    /** The corp's unread count as the corp list shows it. */
    public int getUnreadCount() {
        return info.unreadNum;
    }

    public boolean hasCreateRedPoint() {
        return info.newHelpselfCorp || info.newVirtualInvite;
    }

    public boolean isJoinNeedVerify() {
        return info.joinNeedVerify;
    }

    public boolean needJoinReview() {
        return info.joinNeedVerify;
    }

    /** Whether the corp takes new members (the corp config switch). */
    public boolean isAllowNewMember() {
        return info.isAccepted;
    }

    public boolean isJoinAllowed() {
        return isAllowNewMember();
    }

    /** The user may apply while neither a member nor waiting for an answer. */
    public boolean canApply() {
        int s = info.status;
        return s != MBRSTAT_ACTIVE && s != MBRSTAT_APPLYING && s != MBRSTAT_CONFIRMING;
    }

    // ---- status

    /** The user's membership status (MBRSTAT_*), under each name callers use. */
    public int getStatus() {
        return info.status;
    }

    public int getState() {
        return info.status;
    }

    public int getRegType() {
        return info.status;
    }

    public int getUserType() {
        return info.status;
    }

    public int getItemType() {
        return info.status;
    }

    public int getApplyStatus() {
        return info.status;
    }

    public int getCorpState() {
        return info.corpStat;
    }

    public int getExtraState() {
        return info.corpStat;
    }

    public String getStatusNote() {
        return info.verifyMsg;
    }

    public String getStateDesc() {
        return info.verifyMsg;
    }

    public String getExtraInfo() {
        return info.qyhInfo;
    }

    public boolean isJoined() {
        return info.status == MBRSTAT_ACTIVE;
    }

    /** A corp the user confirmed as theirs (a trusted corp). */
    public boolean isConfirmedCorp() {
        return info.trust;
    }

    public boolean isVirtual() {
        return info.status == MBRSTAT_VIRTUAL_INVITE;
    }

    public boolean isVirtualCorp() {
        return isVirtual();
    }

    public boolean isPendingCorp() {
        return info.status == MBRSTAT_WAIT_FOR_CONFIRM || info.status == MBRSTAT_WAIT_FOR_CONFIRM_QYH;
    }

    public static boolean isWaitVerify(EnterpriseEntity e) {
        return e != null && e.isPendingCorp();
    }

    public static boolean isWaitingVerify(EnterpriseEntity e) {
        return isWaitVerify(e);
    }

    public static boolean isApplying(EnterpriseEntity e) {
        return e != null && e.info.status == MBRSTAT_APPLYING;
    }

    public static boolean isJoinApplying(EnterpriseEntity e) {
        return isApplying(e);
    }

    public static boolean isPendingJoin(EnterpriseEntity e) {
        return isApplying(e);
    }

    public static boolean isPending(EnterpriseEntity e) {
        return isApplying(e) || isReviewing(e);
    }

    /** The user applied to join and waits for the corp to approve. */
    public static boolean isWaitingForApproval(EnterpriseEntity e) {
        return isPending(e);
    }

    /** The corp only invited the user (a virtual invitation). */
    public static boolean isWaitingForInvite(EnterpriseEntity e) {
        return e != null && e.isVirtual();
    }

    /** The user was added and has yet to confirm (activate) the membership. */
    public static boolean isWaitingForActivation(EnterpriseEntity e) {
        return isWaitVerify(e);
    }

    public static boolean isReviewing(EnterpriseEntity e) {
        return e != null && e.info.status == MBRSTAT_CONFIRMING;
    }

    /** The application was answered with a refusal. */
    public static boolean isJoinApplied(EnterpriseEntity e) {
        return e != null && e.info.status == MBRSTAT_REJECTED;
    }

    public static boolean isVerifyFailed(EnterpriseEntity e) {
        return e != null && e.info.status == MBRSTAT_CONFIRM_REJECTED;
    }

    public static boolean isRemoved(EnterpriseEntity e) {
        return e != null && (e.info.status == MBRSTAT_QUIT || e.info.status == MBRSTAT_CANCELED);
    }

    public static boolean isDismissed(EnterpriseEntity e) {
        return e != null && e.info.status == MBRSTAT_DISBANDED;
    }

    public static boolean isSuspended(EnterpriseEntity e) {
        return e != null && e.info.corpStat != 0;
    }

    /** Not a corp one belongs to: no corp, or only a virtual invitation. */
    public static boolean isHiddenType(EnterpriseEntity e) {
        return e == null || e.isInvalid() || e.info.status == MBRSTAT_VIRTUAL_INVITE;
    }

    /** A corp one has left or that was disbanded. */
    public static boolean isHiddenState(EnterpriseEntity e) {
        return isRemoved(e) || isDismissed(e);
    }

    /** A membership not (yet) in force: applying, waiting, refused. */
    public static boolean isHiddenStatus(EnterpriseEntity e) {
        return isPending(e) || isWaitVerify(e) || isJoinApplied(e) || isVerifyFailed(e);
    }

    // ---- roles

    public boolean isAdmin() {
        return info.vid != 0 && info.adminVid == info.vid;
    }

    public boolean isOwner() {
        return info.vid != 0 && info.vSuperadminVid == info.vid;
    }

    public boolean isManageable() {
        return isAdmin() || isOwner();
    }

    public boolean isDismissable() {
        return isOwner();
    }

    /** A virtual corp the user can claim under its own name. */
    public boolean isClaimable() {
        return isVirtual() && !TextUtils.isEmpty(info.virtualCorpClaimingName);
    }

    /** The current corp, when it is Tencent's. */
    public boolean isTencent() {
        return info.corpid != 0 && info.corpid == IAccount.get().getCorpId() && IEnterpriseMgr.get().isTencent();
    }

    // ---- verification and licence (read only)

    public boolean isVerified() {
        return info.isCorpVerify;
    }

    public int getCorpType() {
        return info.corpType;
    }

    public int getAuthStatus() {
        return info.corpType;
    }

    public int getPayAuthStatus() {
        return info.authCorpStatus;
    }

    public int getAuthLicenseStatus() {
        return info.authLicenceStatus;
    }

    public int getExpireTime() {
        return info.authExpireTime;
    }

    // ---- leaving

    /** Whether leaving asks for a check code first: a trusted corp does. */
    public boolean isCheckCode() {
        return info.trust;
    }

    public boolean getExitFlag() {
        return info.trust;
    }

    public boolean getExitExtra() {
        return info.trust;
    }

    private static List<String> toList(String[] items) {
        return items == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(items));
    }
}
