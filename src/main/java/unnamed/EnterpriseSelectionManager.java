/*
 * A process-wide singleton that screens ask about the current corp. Static getters read the
 * current profile's CorpConfig and its settings through profile(), settings() and config(), so
 * with no profile the flags read false and the strings read empty instead of throwing. The brief
 * infos of corps are cached in a map guarded by its own lock, filled on demand from the grand
 * profile service's corp list or by a team service fetch, and emptied when the list is refreshed.
 * Values one screen picks for the next (enterprise, member, invoice, recommendations) are kept as
 * plain fields until clear() drops them together with the caches.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LongSparseArray;
import android.text.TextUtils;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetCorpBriefInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IOperateMailBusinessCardCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current corp as the screens see it: its config (Profile.getCorpInfo), the brief infos of
 * known corps, the corp-scoped switches kept in the profile settings, and the selections that
 * screens hand to each other (the enterprise, application, invoice or recommendation a list
 * picked before the next screen opens).
 */
public class EnterpriseSelectionManager {

    /**
     * Logger tag for the red point, WeChat binding and report messages below.
     */
    private static final String TAG = "EnterpriseSelectionManager";
    /**
     * Created eagerly, so getInstance never returns null, and the static methods reach the
     * instance caches (briefInfos, corpExternalNames) through it.
     */
    private static final EnterpriseSelectionManager INSTANCE = new EnterpriseSelectionManager();

    // switches set from the debug settings; null means "use the corp's value"
    public static Boolean sIsShowNewMessageStateDebugEntry;
    public static Boolean sIsShowOldMessageStateDebugEntry;
    /**
     * A getter that reads one of these plain switches ORs it with the corp's own value, so setting
     * it true turns the feature on whatever the corp says; sIsManageCorpItemRedPointClicked works
     * the other way and hides the manage-corp red point.
     */
    public static boolean sIsPstnDirectCallEnabled;
    public static boolean sIsManageCorpItemRedPointClicked;
    public static boolean sDebugIsOutFriendGrouped;
    public static boolean sDebugIsOutFriendSelectCorpSort;
    public static boolean sDebugIsAddOutFriendNeedIdentify;
    public static boolean sDebugIsCorpAllowOutFriend;
    public static boolean sIsSupportDocConfirm;
    public static boolean sIsChatRecordSaveEnable;
    public static boolean sIsCurrentGeneralNumberEnabled;
    public static boolean sIsWeappShortcutEnable;

    /**
     * Changed only through their static setters; the first two are ORed with a corp config field
     * in their getters, and the third is returned as it stands.
     */
    private static boolean sPersonalMessageStateEnabled;
    private static boolean sConversationForceReceiptEntryVisible;
    private static boolean sSupportAutoReceiptForCreateConversation;

    // selections handed from one screen to the next
    private EnterpriseEntity selectedApplyEnterpriseEntity;
    private ApplyMemberEntity selectedApplyMemberEntity;
    private GrandLogin.VirtualRecommCorpVidInfo virtualRecommCorpVidInfo;
    private List<GrandLogin.RecommCorpVidInfo> recommCorpVidInfoList;
    private List<GrandLogin.RecommCorpVidInfo> recommCorpList;
    private List<EnterpriseEntity> enterpriseList;
    private Invoice selectedInvoice;
    private Common.IDCardInfo cachedIdCardInfo;

    /**
     * Corp id to brief info. Every read and write holds the map's own monitor. getBriefCorpInfo
     * fills it on demand; refreshCorpBriefInfoList and clear empty it, so the next read goes back
     * to the service's corp list.
     */
    private final Map<Long, GrandLogin.CorpBriefInfo> briefInfos = new HashMap<>();
    /**
     * Read with a default of 0 for an absent id, so a user who is not a full admin is denied any
     * id that has no entry.
     */
    private final LongSparseArray<Integer> subAdminPermissions = new LongSparseArray<>();
    /**
     * Replaced as a whole by fetchCorpExternalNameFromServer; GetCorpExternalNameList hands out
     * this list itself, not a copy.
     */
    private List<String> corpExternalNames = new ArrayList<>();
    /**
     * Both department maps are built lazily by their getters, replaced by a new empty map when
     * force is true, and set to null by clear.
     */
    private Map<Long, List<Department>> logicUserDeptMap;
    private Map<Long, Department> logicUserParentDeptMap;

    public static EnterpriseSelectionManager getInstance() {
        return INSTANCE;
    }

    // ---- the current corp

    private static Profile profile() {
        // Any Throwable from the application or profile manager becomes null, so every reader
        // built on profile() falls back to its default instead of failing.
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile();
        } catch (Throwable e) {
            return null;
        }
    }

    private static ProfileSettings settings() {
        // Null when there is no current profile; flag, setFlag and the option readers each check
        // for this.
        Profile profile = profile();
        return profile != null ? profile.getSettings() : null;
    }

    /** A corp switch kept in the profile settings under key. */
    private static boolean flag(String key) {
        // A key that is absent, or a missing profile, reads as false, so every switch read through
        // flag defaults to off.
        ProfileSettings settings = settings();
        return settings != null && settings.getBool(key);
    }

    private static void setFlag(String key, boolean value) {
        // With no profile the write is dropped without any error, and a later flag(key) still
        // reads false.
        ProfileSettings settings = settings();
        if (settings != null) {
            settings.setBool(key, value);
        }
    }

    /** The current corp's config, as the current profile keeps it until reloadCorpCache. */
    public static Corpinfo.CorpConfig getCurrentCorpInfo() {
        // May return null, for example when there is no current profile; config() is the null-free
        // form the getters use.
        Profile profile = profile();
        return profile != null ? profile.getCorpInfo() : null;
    }

    private static Corpinfo.CorpConfig config() {
        // A new CorpConfig stands in for a missing one, so each getter below can read a field
        // directly and gets the empty config's values. That is also why the array fields are still
        // null-checked before use.
        Corpinfo.CorpConfig config = getCurrentCorpInfo();
        return config != null ? config : new Corpinfo.CorpConfig();
    }

    /**
     * Called only for its side effect of asking the profile for its corp config; the result is
     * discarded. prepareCurrentCorp does the same.
     */
    public static void ensureLoaded() {
        getCurrentCorpInfo();
    }

    public static void prepareCurrentCorp() {
        ensureLoaded();
    }

    /**
     * Does nothing without a profile; after a refresh the getters see the profile's new config.
     */
    public static void reloadCorpCache() {
        Profile profile = profile();
        if (profile != null) {
            profile.refreshCorpInfo();
        }
    }

    public static void refreshCurrentCorpInfo() {
        reloadCorpCache();
    }

    /** Reloads the corp config and brief info that the manager screen shows. */
    public static void refreshEnterpriseState(Activity activity) {
        // Refreshes the config first and then the corp list; the list callback (null here) empties
        // briefInfos, so brief infos are read again from the new list. The activity argument is
        // not read.
        reloadCorpCache();
        INSTANCE.refreshCorpBriefInfoList(getCurrentCorpId(), null);
    }

    public static EnterpriseEntity getCurrentEnterpriseEntity() {
        // Comes from the account service rather than from the profile config read by the getters
        // below.
        return IAccount.get().getCurrentEnterpriseEntity();
    }

    public static long getCurrentCorpId() {
        return IAccount.get().getCorpId();
    }

    public static String getCurrentCorpShortName() {
        // A null short name comes back as "", so callers never see null.
        return StringUtil.nullToEmpty(config().name);
    }

    public static String getCurrentCorpFullName() {
        // An empty full name falls back to the short name: corpFullName "" with name "Acme"
        // returns "Acme".
        String full = config().corpFullName;
        return TextUtils.isEmpty(full) ? getCurrentCorpShortName() : full;
    }

    public static String getCurrentCorpDisplayName() {
        return getCurrentCorpShortName();
    }

    public static String getCurrentCorpLogoUrl() {
        return StringUtil.nullToEmpty(config().logo);
    }

    public static String getCorpAddress() {
        // The raw bytes are decoded with the platform's default charset; a null array gives "".
        byte[] address = config().corpAddress;
        return address == null ? "" : new String(address);
    }

    public static long getCurrentRealCorpCreatorVid() {
        // Prefers superadminVid and uses vSuperadminVid only when the first is 0; both 0 returns
        // 0.
        Corpinfo.CorpConfig config = config();
        return config.superadminVid != 0 ? config.superadminVid : config.vSuperadminVid;
    }

    public static boolean isCurrentEnterpriseAdmin() {
        return IAccount.get().isCurrentUserEnterpriseAdmin();
    }

    public static boolean isAdministrator() {
        return IAccount.get().isCurrentUserEnterpriseAdmin();
    }

    /** Whether the current corp is Tencent's: the core counts its login user a Tencent member. */
    public static boolean isTencent() {
        // Decided from the login user's membership rather than from a corp id, so it is false when
        // there is no login user.
        User user = IAccount.get().getLoginUser();
        return user != null && user.isTencentMember();
    }

    public static boolean isCurrentCorpTencent() {
        return isTencent();
    }

    public static boolean isCurrentEnterpriseTencent() {
        return isTencent();
    }

    public static boolean isSelfCorp(long corpId) {
        // A corpId of 0 never matches, even when the current corp id is also 0.
        return corpId != 0 && corpId == getCurrentCorpId();
    }

    public static boolean isMainEnterprise() {
        // The first entry of the account's enterprise list counts as the main one; an empty or
        // null list gives false.
        List<EnterpriseEntity> list = IAccount.get().getMyEnterpriseList();
        return list != null && !list.isEmpty() && list.get(0).getCorpId() == getCurrentCorpId();
    }

    public static boolean isCurrentCorpAllowNewMember() {
        EnterpriseEntity entity = getCurrentEnterpriseEntity();
        return entity != null && entity.isAllowNewMember();
    }

    public static boolean isCurrentCorpJoinNeedVerify() {
        return config().joinNeedVerify;
    }

    public static boolean isCurrentCorpAuthLicence() {
        return config().bAuthedLicence;
    }

    public static boolean isCurrentCorpCreatedFromApp() {
        return config().bCreateFromApp;
    }

    public static boolean isCorpVerified() {
        // Reads the cached or listed brief info rather than CorpConfig, so it is false until some
        // brief info for the current corp is known.
        GrandLogin.CorpBriefInfo info = INSTANCE.getCurrentBriefCorpInfo();
        return info != null && info.isCorpVerify;
    }

    public static boolean isCorpVerified(User user) {
        if (user == null) {
            return false;
        }
        // Looks up the user's own corp, which may differ from the current one; an unknown corp
        // gives false.
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(user.getCorpId());
        return info != null && info.isCorpVerify;
    }

    public static boolean isVerifiedCorpForWechatInterflow() {
        // Both must hold; interflow here means the corp has external contacts open.
        return isCorpVerified() && isWechatInterflowEnabled();
    }

    /** An enterprise counts as authenticated once its corp is verified and licensed. */
    public static boolean isAuthenticated(EnterpriseEntity entity) {
        if (entity == null || entity.getCorpInfo() == null) {
            return false;
        }
        // Reads the entity's own corp info, not the current corp's config, so it also works for
        // corps other than the current one.
        return entity.getCorpInfo().isCorpVerify && entity.getCorpInfo().bAuthedLicence;
    }

    /** Leaving is barred for the corp's creator. */
    public static boolean isExitDisabled(EnterpriseEntity entity) {
        // Only true when the entity has a non-zero creator vid that equals the current account's
        // vid; a creator vid of 0 never bars leaving.
        return entity != null && entity.getCreatorVid() != 0 && entity.getCreatorVid() == IAccount.get().getVid();
    }

    public boolean requiresWeixinBinding(EnterpriseEntity entity) {
        return entity != null && entity.isVirtual();
    }

    public static boolean hasBbs() {
        return config().hasBbs;
    }

    public static boolean hasVipMember() {
        // Inverted: a corp that limits how VIPs are shown is reported as having none.
        return !config().limitShowVip;
    }

    public static boolean isAnonymousMessageEnabled() {
        return config().anonymousmsgOpen;
    }

    /** Whether the corp lets members post on the colleague board anonymously. */
    public static boolean isBbsAnonymousEnabled() {
        return config().openBbsAnonymous;
    }

    /** Whether the corp lets members comment on the colleague board anonymously. */
    public static boolean isBbsAnonymousReplyEnabled() {
        return config().openBbsAnonymousReply;
    }

    public static boolean isContactWatermarkEnabled() {
        return config().isContactWatermaking;
    }

    public static boolean isChatWatermarkEnabled() {
        return config().isOpenRoomWatermaking;
    }

    public static boolean isOpenWxRoomInvite() {
        return config().isOpenWxRoomInvite;
    }

    public static boolean isOpenWxRoomColleagueInvitation() {
        // Needs both the corp config's invite switch and the profile setting, so either one alone
        // reads as false.
        return config().isOpenWxRoomInvite && flag("wx_room_colleague_invitation");
    }

    public static boolean isExternalContactOpened() {
        return config().isOpenExternalContact;
    }

    public static boolean IsExternalFeatureEnabled() {
        return config().isOpenExternalContact;
    }

    public static boolean isCorpAllowOutFriend() {
        // The debug switch wins; otherwise this follows the corp's external contact switch.
        return sDebugIsCorpAllowOutFriend || config().isOpenExternalContact;
    }

    public static boolean isBindCorpMail() {
        return config().hasBizmail;
    }

    public static boolean isBindCorpQYH() {
        return config().hasBind;
    }

    public static boolean isRedEnvelopeEnabled() {
        // Needs red envelopes on and invite red envelopes not closed; both fields come from the
        // same config.
        return config().hasHongbao && !config().invitehongbaoClose;
    }

    public static boolean isSupportForceContinuousReceipt() {
        return config().forceReceipt;
    }

    public static boolean isSupportForceContinuousReceipt(boolean isDepositSummary) {
        // For a plain message only forceReceipt counts; for a deposit summary continousReceipt
        // must also be set. With forceReceipt true and continousReceipt false, false returns true
        // and true returns false.
        return config().forceReceipt && (!isDepositSummary || config().continousReceipt);
    }

    public static boolean isSupportMixContinuousReceipt() {
        return config().continousReceipt;
    }

    public static boolean isSupportAttachmentContinuousReceipt() {
        return config().continousReceipt;
    }

    public static boolean isSupportMessageEditBarReceipt() {
        return config().roomReadReceipt;
    }

    public static boolean isMediaReceiptEnabled() {
        return config().roomReadReceipt;
    }

    public static boolean isConversationForceReceiptEntryVisible() {
        // The runtime switch can show the entry even when the corp does not force receipts.
        return sConversationForceReceiptEntryVisible || config().forceReceipt;
    }

    public static void setConversationForceReceiptEntryVisible(boolean visible) {
        sConversationForceReceiptEntryVisible = visible;
    }

    public static boolean isSupportAutoReceiptForCreateConversation() {
        return sSupportAutoReceiptForCreateConversation;
    }

    public static void setSupportAutoReceiptForCreateConversation(boolean support) {
        sSupportAutoReceiptForCreateConversation = support;
    }

    public static boolean isSupportDocConfirm(int sourceType) {
        return sIsSupportDocConfirm || flag("doc_confirm");
    }

    public static boolean isChatRecordSaveEnable() {
        return sIsChatRecordSaveEnable || flag("chat_record_save");
    }

    public static boolean isPstnDirectCallEnabled() {
        // The debug switch wins; otherwise the corp must not have closed PSTN and the profile flag
        // must be set.
        return sIsPstnDirectCallEnabled || (!config().isClosePstn && flag("pstn_direct_call"));
    }

    public static boolean isTencentOnlyPstnAsContactEnable() {
        // Only Tencent users get this, and only while the corp keeps PSTN open.
        return isTencent() && !config().isClosePstn;
    }

    public static boolean isVoipEntranceClose() {
        return config().isCloseChat;
    }

    public static boolean isFileTransferEntranceClose() {
        return flag("file_transfer_close");
    }

    public static boolean isExternalFieldClosed(int entranceType) {
        // A null list means no field is closed.
        int[] fields = config().externalDisplayFields;
        if (fields == null) {
            return false;
        }
        for (int field : fields) {
            // A type named in the list is displayed, so it is not closed.
            if (field == entranceType) {
                return false;
            }
        }
        // A non-empty list closes every type it leaves out, while an empty one closes none: with
        // {1, 3}, type 2 is closed and type 3 is open; with {}, every type is open.
        return fields.length > 0;
    }

    public static boolean isProfileSecurityMode(int infoType) {
        // A type listed in nonEditableId is locked; a null or empty list locks nothing.
        int[] ids = config().nonEditableId;
        if (ids != null) {
            for (int id : ids) {
                if (id == infoType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMobileSecurityMode() {
        return config().hideMobile;
    }

    public static boolean isNewPersonalMessageStateEnabled() {
        // The runtime switch or the corp's JS push-state field turns the new message state on.
        return sPersonalMessageStateEnabled || config().pushstateJs;
    }

    public static void setPersonalMessageStateEnabled(boolean enabled) {
        sPersonalMessageStateEnabled = enabled;
    }

    public static boolean isShowNewMessageStateDebugEntry() {
        // A null Boolean counts as false, so the entry only shows after debug settings set it to
        // true.
        return sIsShowNewMessageStateDebugEntry != null && sIsShowNewMessageStateDebugEntry;
    }

    public static boolean isShowOldMessageStateDebugEntry() {
        return sIsShowOldMessageStateDebugEntry != null && sIsShowOldMessageStateDebugEntry;
    }

    public static boolean isShowSettingDebugEntry() {
        return flag("setting_debug_entry");
    }

    public static boolean isGroupRobotOpen() {
        return flag("group_robot_open");
    }

    public static boolean isCorpDepartmentRoomOpened() {
        return flag("department_room_open");
    }

    public static boolean IsWeappShortcutEnable() {
        return sIsWeappShortcutEnable || flag("weapp_shortcut");
    }

    public boolean isCurrentCorpGeneralNumberEnabled() {
        return sIsCurrentGeneralNumberEnabled || flag("general_number");
    }

    public boolean isGeneralNumberEnabled(long toUserVid) {
        // A target vid of 0 never counts as enabled, whatever the corp switch says.
        return toUserVid != 0 && isCurrentCorpGeneralNumberEnabled();
    }

    public boolean isCurrentCorpEnableExternJob() {
        return config().openJobSummary;
    }

    public static boolean isCurrentCorpEducationIndustry() {
        // Industry markers are integer settings, and any non-zero value counts as a match.
        return getCorpInfo("industry_education") != 0;
    }

    public static boolean isFinancialCorp() {
        return getCorpInfo("industry_financial") != 0;
    }

    public static boolean isConfigDoor2DoorServiceReplaceRedPoint() {
        return flag("door2door_replace_redpoint");
    }

    public static boolean isInWhiteListToShowDoor2DoorService() {
        return flag("door2door_whitelist");
    }

    public static boolean canShowTcntDoc() {
        return flag("tcnt_doc");
    }

    public static boolean canShowTcnt2Doc() {
        return flag("tcnt2_doc");
    }

    public static boolean canShowMailDoc() {
        return config().hasBizmail;
    }

    public static boolean canShowWechatContact() {
        return isWechatInterflowEnabled();
    }

    public static boolean isWechatInterflowEnabled() {
        // Interflow is tied to the external contact switch, so every WeChat check built on this
        // follows that field.
        return config().isOpenExternalContact;
    }

    public static boolean isShowNewContact(boolean isSelf) {
        // Users always see their own new contacts; others only when the corp allows out friends.
        return isSelf || isCorpAllowOutFriend();
    }

    public static boolean isShowOpenDepartmentFolder() {
        return config().showRootDepartmentId != 0;
    }

    public static boolean isShowOutFriend(boolean isAdmin) {
        return isCorpAllowOutFriend() || isAdmin;
    }

    public static boolean isShowOutFriendFolder() {
        // The folder needs out friends allowed and the debug grouping switch on.
        return isCorpAllowOutFriend() && sDebugIsOutFriendGrouped;
    }

    public static boolean isShowWorkmate() {
        return !config().isCloseChat;
    }

    public static boolean isShowGroupCorpFolder() {
        return flag("group_corp_folder");
    }

    public static boolean isShowCircleCorpFolder() {
        return flag("circle_corp_folder");
    }

    public boolean isShowPartnerFolder() {
        return config().showTcntpartnerDepartmentId != 0;
    }

    public static String leaderItemDebugInfo() {
        // Builds one "id:idtype" line per leader item, for example "1001:2\n"; a null list gives
        // "".
        Corpinfo.LeaderItem[] items = config().leaderlist;
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Corpinfo.LeaderItem item : items) {
                sb.append(item.id).append(':').append(item.idtype).append('\n');
            }
        }
        return sb.toString();
    }

    public static String messageControlDebugInfo() {
        Corpinfo.MsgControlList list = config().msgcontrollist;
        return list == null ? "" : list.toString();
    }

    public static Corpinfo.ThirdApplication getTencentRTXSyncApp() {
        Corpinfo.ThirdApplication[] apps = config().thirdApp;
        // Only Tencent corps get the sync app, taken as the first third-party app; otherwise, or
        // when the list is empty, null.
        return apps != null && apps.length > 0 && isTencent() ? apps[0] : null;
    }

    public static WwOpenapi.CorpAppWxaInfo getCorpAppWxaInfo() {
        // Null until a brief info for the current corp is cached or listed.
        GrandLogin.CorpBriefInfo info = INSTANCE.getCurrentBriefCorpInfo();
        return info != null ? info.corpAppWxainfo : null;
    }

    // ---- corp options by name

    public static String getCorpConfigOptionValue(String name) {
        // A missing profile or a missing option both read as "".
        ProfileSettings settings = settings();
        return settings != null ? StringUtil.nullToEmpty(settings.getString(name)) : "";
    }

    public static boolean isCorpConfigOptionTrue(String name, boolean defVal) {
        // An empty value means unset and returns defVal. Only "1" and any case of "true" count as
        // true: "TRUE" gives true, while "0" and "yes" give false.
        String value = getCorpConfigOptionValue(name);
        if (TextUtils.isEmpty(value)) {
            return defVal;
        }
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static int getCorpInfo(String name) {
        ProfileSettings settings = settings();
        // Integer settings read as 0 without a profile.
        return settings != null ? settings.getInt(name) : 0;
    }

    public static int getSystemInfo(String name) {
        Profile profile = profile();
        // Reads the profile's system info rather than its settings.
        return profile != null ? profile.GetSystemInfoIntValueByKey(name) : 0;
    }

    /**
     * The stored operation type is returned as given to setClickFinanalAgreement, or 0 when none
     * is stored.
     */
    public static int isClickFinanalAgreement() {
        return getCorpInfo("financial_agreement");
    }

    public static void setClickFinanalAgreement(int operType) {
        ProfileSettings settings = settings();
        if (settings != null) {
            settings.setInt("financial_agreement", operType);
        }
    }

    /** cb gets 0 when members not yet active are reminded automatically, 1 when not. */
    public static void getAutoNotifyNonactivatedMember(ICommonResultCallback callback) {
        // Answered at once from the local setting, without a server call; a null callback is
        // skipped.
        if (callback != null) {
            callback.onResult(flag("auto_notify_nonactivated") ? 0 : 1);
        }
    }

    public static void setAutoNotifyNonactivatedMember(boolean isOpen) {
        setFlag("auto_notify_nonactivated", isOpen);
    }

    public static boolean ProfileNeedSoc() {
        // Stays true until ProfileDoneSoc writes false under the same key.
        return flag("profile_need_soc");
    }

    public static void ProfileDoneSoc() {
        setFlag("profile_need_soc", false);
    }

    // ---- brief infos of corps

    public GrandLogin.CorpBriefInfo getCurrentBriefCorpInfo() {
        return getBriefCorpInfo(getCurrentCorpId());
    }

    public GrandLogin.CorpBriefInfo getBriefCorpInfo(long corpId) {
        // The lock is let go before the service call, so a slow list read does not block other
        // cache users.
        synchronized (briefInfos) {
            GrandLogin.CorpBriefInfo info = briefInfos.get(corpId);
            if (info != null) {
                return info;
            }
        }
        // On a miss the service's corp list is scanned; the first entry with a matching corpid is
        // cached and returned.
        GrandLogin.CorpInfoList list = GrandProfileService.getService().GetCorpInfoList();
        if (list != null && list.corps != null) {
            for (GrandLogin.CorpBriefInfo info : list.corps) {
                if (info != null && info.corpid == corpId) {
                    putBriefInfo(info);
                    return info;
                }
            }
        }
        // A corp missing from both the cache and the list gives null, and this overload never
        // fetches.
        return null;
    }

    /** The known info; with force or none known, it is fetched and cb called once it is in. */
    public GrandLogin.CorpBriefInfo getBriefCorpInfo(final long corpId, boolean force, final CommonCallback cb) {
        // The known info is returned at once, even when force starts a fetch, so the caller may
        // get null now and the data only in cb.
        GrandLogin.CorpBriefInfo info = getBriefCorpInfo(corpId);
        if (info == null || force) {
            TeamService.getService().getCorpBriefInfoByCorpid(corpId, new IGetCorpBriefInfoCallback() {
                @Override
                public void onResult(int result, GrandLogin.CorpBriefInfo fetched) {
                    // Only a successful, non-null result is cached; cb still hears failures,
                    // getting the result code with data that may be null.
                    if (result == 0 && fetched != null) {
                        putBriefInfo(fetched);
                    }
                    if (cb != null) {
                        // The fetched info is passed as the last argument, with the two codes 0
                        // and the message null.
                        cb.commonCallback(result, 0, 0, null, fetched);
                    }
                }
            });
        }
        return info;
    }

    public void updateBriefCorpInfo(long[] corpIds, CommonCallback cb) {
        // Every id is fetched with force, so cb is called once for each id as its answer comes in;
        // a null array does nothing.
        if (corpIds == null) {
            return;
        }
        for (long corpId : corpIds) {
            getBriefCorpInfo(corpId, true, cb);
        }
    }

    public void refreshCorpBriefInfoList(long corpId, final IGetCorpInfoListCallback cb) {
        GrandProfileService.getService().RefreshCorpInfoList(new IGetCorpInfoListCallback() {
            @Override
            public void onResult(int errorCode, byte[] entities) {
                // The cache is emptied whatever errorCode says, so later reads go back to the
                // service's refreshed list.
                synchronized (briefInfos) {
                    briefInfos.clear();
                }
                if (cb != null) {
                    cb.onResult(errorCode, entities);
                }
            }
        });
    }

    private void putBriefInfo(GrandLogin.CorpBriefInfo info) {
        synchronized (briefInfos) {
            briefInfos.put(info.corpid, info);
        }
    }

    public static String getCorpInfoUrl(long corpId) {
        // "" for a corp with no known brief info or no card URL.
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(corpId);
        return info != null ? StringUtil.nullToEmpty(info.corpCardUrl) : "";
    }

    public static String getCorpAuthUrl() {
        GrandLogin.CorpBriefInfo info = INSTANCE.getCurrentBriefCorpInfo();
        // The URL bytes are decoded with the platform's default charset; "" when nothing is known.
        return info != null && info.customCheckUrl != null ? new String(info.customCheckUrl) : "";
    }

    public static void goCorpAuthH5Page(Context context) {
        String url = getCorpAuthUrl();
        // With no auth URL known, no page opens and nothing is reported to the caller.
        if (!TextUtils.isEmpty(url)) {
            JsWebLauncher.openUrl(context, "", url);
        }
    }

    public static void goOutFriendAuthPage(Context context) {
        goCorpAuthH5Page(context);
    }

    public static CommonGuideActivity.InitDataHolder buildGuideHolder() {
        // The guide screen gets the current corp's short name as its title and that corp's card
        // URL.
        CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();
        holder.mTopbarTitle = getCurrentCorpShortName();
        holder.mUrlStr = getCorpInfoUrl(getCurrentCorpId());
        return holder;
    }

    // ---- corp names

    public static String getCachedCorpName(long corpId) {
        // Reads only the cache, with no fallback to the service list, so a corp not yet cached
        // gives "".
        synchronized (INSTANCE.briefInfos) {
            GrandLogin.CorpBriefInfo info = INSTANCE.briefInfos.get(corpId);
            return info != null ? StringUtil.nullToEmpty(info.corpName) : "";
        }
    }

    public static String getCorpName(long corpId) {
        // Falls back to the service's corp list, but never fetches from the server.
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(corpId);
        return info != null ? StringUtil.nullToEmpty(info.corpName) : "";
    }

    public static String getCorpName(long corpId, CommonCallback callback) {
        // May return "" now and still deliver the brief info to callback later once the fetch is
        // in.
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(corpId, false, callback);
        return info != null ? StringUtil.nullToEmpty(info.corpName) : "";
    }

    public static String getMaskedCorpShortName(User user) {
        if (user == null) {
            return "";
        }
        // When the corp's brief info has no name, the name the user object carries is used.
        String name = getCorpName(user.getCorpId());
        return TextUtils.isEmpty(name) ? StringUtil.nullToEmpty(user.getCorpName()) : name;
    }

    public static String getMaskedCorpFullName(User user) {
        if (user == null) {
            return "";
        }
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(user.getCorpId());
        // A non-empty full name from the brief info wins; otherwise the short-name chain is used.
        if (info != null && !TextUtils.isEmpty(info.corpFullName)) {
            return info.corpFullName;
        }
        return getMaskedCorpShortName(user);
    }

    public static String getMaskedCorpName(User user, boolean isContact, String type) {
        return getMaskedCorpShortName(user);
    }

    public static String getMaskedCorpName(long vid, boolean isContact, String type) {
        return getMaskedCorpShortName(userOf(vid));
    }

    public static String getMaskedCorpName(User user, boolean isContact, String type, CommonCallback callback) {
        if (user == null) {
            return "";
        }
        // Like getMaskedCorpShortName, except an unknown corp triggers a fetch reported to
        // callback.
        String name = getCorpName(user.getCorpId(), callback);
        return TextUtils.isEmpty(name) ? StringUtil.nullToEmpty(user.getCorpName()) : name;
    }

    public static String getMaskedCorpNameByCorpInfo(User user, boolean isContact, String type, GrandLogin.CorpBriefInfo info) {
        // A non-empty name in the given info wins, with no lookup at all.
        if (info != null && !TextUtils.isEmpty(info.corpName)) {
            return info.corpName;
        }
        return getMaskedCorpName(user, isContact, type);
    }

    public static String getExternalCorpShortName(User user, CharSequence corpName) {
        return getExternalCorpShortName(user, corpName, false);
    }

    public static String getExternalCorpShortName(User user, long vid) {
        // A given user is preferred; the vid lookup is used only when user is null.
        return getMaskedCorpShortName(user != null ? user : userOf(vid));
    }

    public static String getExternalCorpShortName(long corpId, CharSequence corpName) {
        // A non-empty caller-supplied name wins; otherwise the brief info of corpId is used.
        return !TextUtils.isEmpty(corpName) ? corpName.toString() : getCorpName(corpId);
    }

    public static String getExternalCorpShortName(User user, CharSequence corpName, boolean isFull) {
        // A non-empty corpName wins; otherwise isFull picks between the full and short name chains
        // of user.
        if (!TextUtils.isEmpty(corpName)) {
            return corpName.toString();
        }
        return isFull ? getMaskedCorpFullName(user) : getMaskedCorpShortName(user);
    }

    public static void fetchCorpExternalNameFromServer(final ICommonResultCallback callback) {
        // Forces a fetch of the current corp's brief info; the names list is rebuilt only when the
        // answer comes in.
        INSTANCE.getBriefCorpInfo(getCurrentCorpId(), true, new CommonCallback() {
            @Override
            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                // The list holds the short name and then the full name, each only when non-empty;
                // a failed fetch with no data leaves it empty.
                List<String> names = new ArrayList<>();
                if (data instanceof GrandLogin.CorpBriefInfo) {
                    GrandLogin.CorpBriefInfo info = (GrandLogin.CorpBriefInfo) data;
                    if (!TextUtils.isEmpty(info.corpName)) {
                        names.add(info.corpName);
                    }
                    if (!TextUtils.isEmpty(info.corpFullName)) {
                        names.add(info.corpFullName);
                    }
                }
                // Replaced before callback runs, so the callback already sees the new list through
                // GetCorpExternalNameList.
                INSTANCE.corpExternalNames = names;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public static List<String> GetCorpExternalNameList() {
        return INSTANCE.corpExternalNames;
    }

    public String getGroupCorpNameByGroupId(long groupId) {
        return getCorpName(groupId);
    }

    public String getCircleCorpNameByCircleId(long circleId) {
        return getCorpName(circleId);
    }

    public String getRealName() {
        User user = IAccount.get().getLoginUser();
        return user != null ? user.getRealName() : "";
    }

    // ---- other users and their corps

    private static User userOf(long vid) {
        try {
            // Any Throwable becomes null, so each vid-based check below then answers false.
            return com.tencent.wework.msg.api.IConversation.get().getUserWithoutUpate(vid);
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isFriend(User user) {
        return user != null && user.isOutFriend();
    }

    public static boolean isFriend(long vid) {
        return isFriend(userOf(vid));
    }

    public static boolean isCircleCorpFriend(User user) {
        return user != null && user.isCircleCorpFriend();
    }

    public static boolean isExternalContact(User user) {
        // A user whose corp id is 0 is not counted as external, even though isWechatCorp treats
        // that id as WeChat.
        return user != null && user.getCorpId() != 0 && user.getCorpId() != getCurrentCorpId();
    }

    public static boolean isFromOthersWechatContact(long vid) {
        User user = userOf(vid);
        return user != null && user.isWeixinXidUser();
    }

    /** WeChat users belong to no corp. */
    public static boolean isWechatCorp(long corpId) {
        return corpId == 0;
    }

    public static boolean isOutUserCorpAuthLicence(long vid) {
        User user = userOf(vid);
        // The user's corp must have a known brief info with an authed licence.
        return user != null && isCorpLicensed(user.getCorpId());
    }

    public static boolean isOutUserCorpAuthLicence(UserInfo userInfo) {
        return userInfo != null && userInfo.mUser != null && isCorpLicensed(userInfo.mUser.getCorpId());
    }

    public static boolean isOutUserCorpInfoVerifyed(long vid) {
        return isOutUserCorpInfoVerifyed(userOf(vid));
    }

    public static boolean isOutUserCorpInfoVerifyed(User user) {
        return isCorpVerified(user);
    }

    private static boolean isCorpLicensed(long corpId) {
        // Uses the cached or listed brief info; an unknown corp counts as unlicensed.
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(corpId);
        return info != null && info.bAuthedLicence;
    }

    /** Whether mail's domain is the one the user's corp proved it owns. */
    public static boolean isAuthedDomain(UserInfo userInfo, String mail) {
        if (userInfo == null || userInfo.mUser == null || TextUtils.isEmpty(mail)) {
            return false;
        }
        GrandLogin.CorpBriefInfo info = INSTANCE.getBriefCorpInfo(userInfo.mUser.getCorpId());
        if (info == null || TextUtils.isEmpty(info.authedDomain)) {
            return false;
        }
        int at = mail.lastIndexOf('@');
        return at >= 0 && mail.substring(at + 1).equalsIgnoreCase(info.authedDomain);
    }

    public boolean isTencentExecutive(long vid) {
        // Leader ids are only checked for Tencent corps, so any other corp always gives false.
        Corpinfo.LeaderItem[] items = config().leaderlist;
        if (items != null && isTencent()) {
            for (Corpinfo.LeaderItem item : items) {
                if (item.id == vid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean syncFriendContactList() {
        return isCorpAllowOutFriend();
    }

    public void preloadTencentPartnerUserDualDept() {
        // Only resets the department map to a new empty one; nothing is loaded into it here.
        getLogicUserDeptMapCache(true);
    }

    public Map<Long, List<Department>> getLogicUserDeptMapCache(boolean force) {
        // With force a new empty map replaces the old one, so callers still holding the old map
        // keep their own entries.
        if (logicUserDeptMap == null || force) {
            logicUserDeptMap = new HashMap<>();
        }
        return logicUserDeptMap;
    }

    public Map<Long, Department> getLogicUserParentDeptMapCache(boolean force) {
        if (logicUserParentDeptMap == null || force) {
            logicUserParentDeptMap = new HashMap<>();
        }
        return logicUserParentDeptMap;
    }

    // ---- sub-admin permissions (a full admin manages everything)

    private boolean isFullAdmin() {
        // The admin or the creator of the corp counts as a full admin and skips every sub-admin
        // check.
        return IAccount.get().isCurrentUserEnterpriseAdmin() || IAccount.get().isCurrentUserEnterpriseCreator();
    }

    public int getDepartmentVisibilityForSubAdmin(long id) {
        // A full admin gets 1 for every id; others get the stored value, or 0 for an id without an
        // entry.
        if (isFullAdmin()) {
            return 1;
        }
        return subAdminPermissions.get(id, 0);
    }

    public boolean hasAuthorizationForSubAdmin(long id) {
        // Any non-zero visibility counts as authorized, so the four checks below give the same
        // answer for an id.
        return getDepartmentVisibilityForSubAdmin(id) != 0;
    }

    public boolean isUserManagableForSubAdmin(long id) {
        return hasAuthorizationForSubAdmin(id);
    }

    public boolean isDepartmentManagableForSubAdmin(long id) {
        return hasAuthorizationForSubAdmin(id);
    }

    public boolean isTagManagableForSubAdmin(long id) {
        return hasAuthorizationForSubAdmin(id);
    }

    public boolean isDepartmentVisibleForSubAdmin(long id) {
        return hasAuthorizationForSubAdmin(id);
    }

    public void getUserPermissionForSubAdmin(Collection<User> users, PermissionCallback callback) {
        // Users are mapped to their remote ids, and null users are skipped.
        List<Long> ids = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null) {
                    ids.add(user.getRemoteId());
                }
            }
        }
        GetDepartmentPermissionForSubAdmin(ids, callback);
    }

    public void GetDepartmentPermissionForSubAdmin(Collection<Long> ids, PermissionCallback callback) {
        // Worked out synchronously: each permitted id maps to 1 and the others are left out, so
        // the callback can test permission with get(id, 0).
        LongSparseArray<Integer> permitted = new LongSparseArray<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null && hasAuthorizationForSubAdmin(id)) {
                    permitted.put(id, 1);
                }
            }
        }
        if (callback != null) {
            // The result code is always 0, even for an empty or null id collection.
            callback.onResult(0, permitted);
        }
    }

    public void getTagListForSubAdmin(ICommonResultCallback callback) {
        if (callback != null) {
            // 0 when the user is a full admin, 1 otherwise; nothing is fetched.
            callback.onResult(isFullAdmin() ? 0 : 1);
        }
    }

    // ---- red points and guides

    private static boolean redPoint(String key) {
        // Any failure of the team service reads as no red point.
        try {
            return TeamService.getService().ShouldDisplyRedPoint(key);
        } catch (Throwable e) {
            return false;
        }
    }

    public static void clearShowAddFriendRedPoint() {
        try {
            // A failure is logged and ignored, so callers go on as if the point was cleared.
            TeamService.getService().ClearRedPoints("rp.contact.addfriend");
        } catch (Throwable e) {
            Logger.w(TAG, "clearShowAddFriendRedPoint", e);
        }
    }

    public static void checkShowRedPointOrIcon(String position, Callback2<Integer, BitmapDrawable> action) {
        if (action != null) {
            // The flag is 1 or 0, and the drawable is always null.
            action.call(redPoint(position) ? 1 : 0, null);
        }
    }

    public static void checkManageCorpItemShowSomething(Callback2<Integer, BitmapDrawable> callback) {
        if (callback != null) {
            // The local clicked switch suppresses the point before the service is asked.
            callback.call(!sIsManageCorpItemRedPointClicked && redPoint("rp.app.managecorp") ? 1 : 0, null);
        }
    }

    public static void checkManageCorpItemShowSomething2(Callback2<Integer, String> callback) {
        if (callback == null) {
            return;
        }
        // The description is fetched only when the point shows; otherwise the callback gets null
        // text.
        boolean show = !sIsManageCorpItemRedPointClicked && redPoint("rp.app.managecorp");
        callback.call(show ? 1 : 0, show ? TeamService.getService().RedPointDescForKey("rp.app.managecorp") : null);
    }

    public static void checkThirdStoreItemShowSomething(Callback2<Integer, String> callback) {
        if (callback == null) {
            return;
        }
        // Same scheme as the manage-corp item, for the third-party store key.
        boolean show = redPoint("rp.app.thirdstore");
        callback.call(show ? 1 : 0, show ? TeamService.getService().RedPointDescForKey("rp.app.thirdstore") : null);
    }

    /** True when WeChat is bound; else the user is sent to bind it, and the callback hears the binding (0 bound). */
    public static boolean checkWechatBind(Context context, String from) {
        return checkWechatBind(context, from, null);
    }

    public static boolean checkWechatBind(Context context, String from, final ICommonResultCallback callback) {
        // The result is the binding state at call time; binding goes on in the background, and its
        // outcome reaches callback only as an error code.
        boolean bound = EnterpriseManager.getInstance().isBindWeixin();
        if (!bound) {
            Logger.i(TAG, "guideWechatBind", from);
            EnterpriseManager.getInstance().doBindWeixin(context, true,
                    callback == null ? null : (errorCode, vid, param) -> callback.onResult(errorCode));
        }
        return bound;
    }

    /** True when the corp is not verified for WeChat interflow; the auth page then opens. */
    public static boolean checkCorpVerifiedForWechatInterflow(Context context, ICommonResultCallback callback) {
        // The auth page opens only when unverified; the callback gets 0 when verified and 1
        // otherwise, the opposite of the returned value.
        boolean verified = isVerifiedCorpForWechatInterflow();
        if (!verified) {
            goCorpAuthH5Page(context);
        }
        if (callback != null) {
            callback.onResult(verified ? 0 : 1);
        }
        return !verified;
    }

    public static void guideWechatBind(Context context, String position) {
        Logger.i(TAG, "guideWechatBind", position);
        // Starts binding without checking whether WeChat is already bound.
        EnterpriseManager.getInstance().doBindWeixin(context, true, null);
    }

    public static void guideWorkVerification(Context context) {
        goCorpAuthH5Page(context);
    }

    /** True (and the auth page opens) when departments are closed to an unverified corp. */
    public static boolean isForbiddenToEnterDepartmentForNotCorpAuthed(Activity activity) {
        // Only corps created from the app and not yet licensed are stopped; they are sent to the
        // auth page.
        if (isCurrentCorpCreatedFromApp() && !isCurrentCorpAuthLicence()) {
            goCorpAuthH5Page(activity);
            return true;
        }
        return false;
    }

    // ---- reports the server side takes (ad conversion); none here, so they are logged

    public void asyncGDTSpaReport() {
        Logger.i(TAG, "asyncGDTSpaReport");
    }

    public void asyncYYBOcpaReport() {
        Logger.i(TAG, "asyncYYBOcpaReport");
    }

    /**
     * No request is made: the call is logged and a non-null callback gets -1 with no data.
     */
    public void OperateMailBusinessCard(int corpId, IOperateMailBusinessCardCallback callback) {
        Logger.i(TAG, "OperateMailBusinessCard", corpId);
        if (callback != null) {
            callback.onResult(-1, null);
        }
    }

    // ---- selections

    public EnterpriseEntity getSelectedApplyEnterpriseEntity() {
        return selectedApplyEnterpriseEntity;
    }

    public void setSelectedApplyEnterpriseEntity(EnterpriseEntity entity) {
        selectedApplyEnterpriseEntity = entity;
    }

    public ApplyMemberEntity getSelectedApplyMemberEntity() {
        return selectedApplyMemberEntity;
    }

    public void setSelectedApplyMemberEntity(ApplyMemberEntity entity) {
        selectedApplyMemberEntity = entity;
    }

    public GrandLogin.VirtualRecommCorpVidInfo getVirtualRecommCorpVidInfo() {
        return virtualRecommCorpVidInfo;
    }

    public void setVirtualRecommCorpVidInfo(GrandLogin.VirtualRecommCorpVidInfo info) {
        virtualRecommCorpVidInfo = info;
    }

    public List<GrandLogin.RecommCorpVidInfo> getRecommCorpVidInfoList() {
        return recommCorpVidInfoList;
    }

    public void setRecommCorpVidInfoList(List<GrandLogin.RecommCorpVidInfo> list) {
        recommCorpVidInfoList = list;
    }

    public List<GrandLogin.RecommCorpVidInfo> getRecommCorpList() {
        return recommCorpList;
    }

    public void setRecommCorpList(List<GrandLogin.RecommCorpVidInfo> list) {
        recommCorpList = list;
    }

    public List<EnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<EnterpriseEntity> list) {
        enterpriseList = list;
    }

    public Invoice getSelectedInvoiceInfo() {
        return selectedInvoice;
    }

    public void setInvoice(Invoice invoice) {
        selectedInvoice = invoice;
    }

    public Common.IDCardInfo getCachededIdCardInfo() {
        return cachedIdCardInfo;
    }

    public void setCachededIdCardInfo(Common.IDCardInfo info) {
        cachedIdCardInfo = info;
    }

    /** Drops the selections and caches (on logout or a corp switch). */
    public void clear() {
        // Every cross-screen selection is dropped so the next flow starts empty.
        selectedApplyEnterpriseEntity = null;
        selectedApplyMemberEntity = null;
        virtualRecommCorpVidInfo = null;
        recommCorpVidInfoList = null;
        recommCorpList = null;
        enterpriseList = null;
        selectedInvoice = null;
        cachedIdCardInfo = null;
        // Emptied under the same lock that getBriefCorpInfo and putBriefInfo use.
        synchronized (briefInfos) {
            briefInfos.clear();
        }
        subAdminPermissions.clear();
        // Set to null so the next getter call creates new empty maps.
        logicUserDeptMap = null;
        logicUserParentDeptMap = null;
    }
}
