package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprisemgr.controller.EnterpriseListActivity;
import com.tencent.wework.enterprisemgr.controller.EnterpriseSearchResultListActivity;
import com.tencent.wework.enterprisemgr.controller.LoginEnterpriseListActivity;
import com.tencent.wework.foundation.callback.IAcceptApplicationCallback;
import com.tencent.wework.foundation.callback.IApplicationRecordCallback;
import com.tencent.wework.foundation.callback.ICheckUserPassCallback;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateCorpInfoCallback;
import com.tencent.wework.foundation.callback.ICreateRealCorpCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpBriefInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IGetInvoiceListCallback;
import com.tencent.wework.foundation.callback.IInitVirtualCorpCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.InvoiceService;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Invoice;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.Team;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.login.api.IAccount;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's enterprises (corps): the list the login core keeps (GrandProfileService), creating,
 * joining, leaving and switching corps, and the current corp's settings (TeamService). Results
 * come back on the callbacks the core calls.
 */
public class EnterpriseManager {

    private static final String TAG = "EnterpriseManager";
    private static final EnterpriseManager INSTANCE = new EnterpriseManager();

    // corp config switches (TeamService.ModifyCorpConfig types)
    private static final int CONFIG_ALLOW_NEW_MEMBER = 0;
    private static final int CONFIG_JOIN_NEED_VERIFY = 1;
    private static final int CONFIG_DESCRIPTION = 10;

    /** Set by the debug settings: when not null, whether WeChat counts as bound. */
    public static Boolean bindWechatOverride;

    /** From and type of the login the next corp selection finishes (see login). */
    private int pendingLoginFrom;
    private int pendingLoginType;
    private boolean webPassCheckSuc;
    private String captchaEmail;
    /** The join application records of the last list load, by record key (the apply id). */
    private final Map<Long, TeamCommon.ApplicationRecord> applyRecords = new ConcurrentHashMap<>();

    public static EnterpriseManager getInstance() {
        return INSTANCE;
    }

    /** The manager under the names callers use for the corp service and the login data. */
    public static EnterpriseManager getEnterpriseService() {
        return INSTANCE;
    }

    public static EnterpriseManager getLoginData() {
        return INSTANCE;
    }

    private static GrandProfileService grand() {
        return GrandProfileService.getService();
    }

    public TeamService getTeamService() {
        return TeamService.getService();
    }

    public InvoiceService getInvoiceService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetInvoiceService();
    }

    // ---- the corp list

    /** Every corp of the user; aim tells what the list is for and does not filter it. */
    public ArrayList<EnterpriseEntity> getMyEnterpriseList(int aim) {
        return getMyEnterpriseList(aim, grand().GetCorpInfoList());
    }

    public ArrayList<EnterpriseEntity> getMyEnterpriseList(int aim, GrandLogin.CorpInfoList list) {
        ArrayList<EnterpriseEntity> result = new ArrayList<>();
        if (list != null && list.corps != null) {
            for (GrandLogin.CorpBriefInfo info : list.corps) {
                if (info != null) {
                    result.add(new EnterpriseEntity(info));
                }
            }
        }
        return result;
    }

    public List<EnterpriseEntity> getMyEnterpriseList() {
        return getMyEnterpriseList(0);
    }

    /** Fetches the corp list from the server; cb gets the fresh list. */
    public void refreshMyEnterpriseList(final EnterpriseListCallback cb) {
        grand().RefreshCorpInfoList(new IGetCorpInfoListCallback() {
            @Override
            public void onResult(int errorCode, byte[] entities) {
                GrandLogin.CorpInfoList list = entities != null ? GrandProfileService.parseCorpInfoList(entities) : null;
                if (cb != null) {
                    cb.onResult(errorCode, "", getMyEnterpriseList(0, list != null ? list : grand().GetCorpInfoList()));
                }
            }
        });
    }

    public EnterpriseEntity getEnterpriseById(long corpId) {
        for (EnterpriseEntity e : getMyEnterpriseList(0)) {
            if (e.getCorpId() == corpId) {
                return e;
            }
        }
        return null;
    }

    public EnterpriseEntity getEnterpriseByVid(long vid) {
        for (EnterpriseEntity e : getMyEnterpriseList(0)) {
            if (e.getVid() == vid) {
                return e;
            }
        }
        return null;
    }

    /** The corp corpId when the user is a member of it. */
    public EnterpriseEntity getJoinedEnterpriseEntity(long corpId) {
        EnterpriseEntity e = getEnterpriseById(corpId);
        return e != null && e.isJoined() ? e : null;
    }

    public EnterpriseEntity getCurrentEnterprise() {
        return getEnterpriseById(IAccount.get().getCorpId());
    }

    public EnterpriseEntity getCurrentEnterpriseEntity() {
        return getCurrentEnterprise();
    }

    public GrandLogin.VirtualRecommCorpVidInfo getRoomRecommCorpInfo() {
        return grand().GetRoomRecommCorpInfo();
    }

    public void getCorpBriefInfo(long corpId, IGetCorpBriefInfoCallback callback) {
        getTeamService().getCorpBriefInfoByCorpid(corpId, callback);
    }

    /** Fetches the corp's brief info again; cb gets a new entity for it. */
    public void refreshEnterprise(EnterpriseEntity entity, final EnterpriseResultCallback cb) {
        getTeamService().getCorpBriefInfoByCorpid(entity.getCorpId(), new IGetCorpBriefInfoCallback() {
            @Override
            public void onResult(int result, GrandLogin.CorpBriefInfo info) {
                if (cb != null) {
                    cb.onResult(result, info != null ? new EnterpriseEntity(info) : null);
                }
            }
        });
    }

    public void refreshEnterpriseInfo(EnterpriseEntity entity, EnterpriseResultCallback cb) {
        refreshEnterprise(entity, cb);
    }

    // ---- red points

    /** type 1: the join applications, type 2: the new corp notices. */
    public void clearEnterpriseRedPoint(EnterpriseEntity entity, int type) {
        if (entity == null) {
            return;
        }
        GrandLogin.CorpBriefInfo info = entity.getCorpBriefInfo();
        if (type == 1) {
            info.unreadNum = 0;
        } else if (type == 2) {
            info.newHelpselfCorp = false;
            info.newVirtualInvite = false;
        }
        grand().updateCorpInfo(info);
    }

    public void clearRedPoint(EnterpriseEntity entity, int type) {
        clearEnterpriseRedPoint(entity, type);
    }

    /** With count 0 the new corp notices of the corps are cleared. */
    public void setSelfHelpCount(List<EnterpriseEntity> entities, int count) {
        if (entities == null || count != 0) {
            return;
        }
        for (EnterpriseEntity e : entities) {
            clearEnterpriseRedPoint(e, 2);
        }
    }

    // ---- creating and joining

    public boolean canCreateCrop() {
        return grand().canCreateCrop();
    }

    public void createEnterprise(EnterpriseEntity entity, ICreateCorpInfoCallback callback) {
        grand().CreateCorp(entity.getCorpName(), entity.getDescription(), callback);
    }

    public void createRealCorp(GrandLogin.CreateRealCorp req, ICreateRealCorpCallback callback) {
        grand().CreateRealCorp(req, callback);
    }

    public void initInviteCorp(GrandLogin.InitInviteCorp req, IInitVirtualCorpCallback callback) {
        grand().InitInviteCorp(req, callback);
    }

    public void initVirtualCorp(GrandLogin.InitInviteCorp req, IInitVirtualCorpCallback callback) {
        grand().InitInviteCorp(req, callback);
    }

    public void ChangeVirtualCorp(long corpId, long vid, ISuccessCallback callback) {
        getTeamService().ChangeVirtualCorp(corpId, vid, callback);
    }

    /** Sends the application to corpId again with the new details. */
    public void reApply(long corpId, GrandLogin.AppliInfo info, final ICommonResultCallback callback) {
        grand().ReSendApplication(corpId, info, resultOf(callback));
    }

    /** Withdraws the application that vid made to corpId. */
    public void rollbackApply(long corpId, long vid, int reqType, boolean notify, long applyId, ICommonResultCallback callback) {
        Logger.d(TAG, "rollbackApply", corpId, vid, reqType, notify, applyId);
        grand().CancelCorp(vid, reqType, resultOf(callback));
    }

    public void sendClaimCorpMail(String mail, ICommonResultCallback callback) {
        getTeamService().SendClaimCorpMail(mail, callback);
    }

    public void uploadImage(String path, IUploadImageCallback callback) {
        grand().UploadImage(path, callback);
    }

    /** Checks the real name the user typed for a virtual corp. */
    public void handleRealNameCheckReq(String name, ICommonResultCallback callback) {
        grand().CheckRealName(name, callback);
    }

    public void getInviteContent(int type, int subType, IGetCorpInviteContentCallback callback) {
        getTeamService().GetInviteContent(type, subType, callback);
    }

    // ---- leaving

    /** Leaves corpId; the user's account there is vid. */
    public void exitEnterprise(long corpId, long vid, int reqType, boolean dismiss, boolean checkCode, ICommonResultCallback callback) {
        Logger.d(TAG, "exitEnterprise", corpId, vid, reqType, dismiss, checkCode);
        grand().CancelCorp(vid, reqType, resultOf(callback));
    }

    public void dismissEnterprise(long corpId, long vid, final BiResultCallback<Integer, String> callback) {
        grand().DismissCorp(vid, corpId, new ICreateCorpInfoCallback() {
            @Override
            public void onResult(int retCode, long nCorpId, String errmsg, int corpTypeSelect) {
                if (callback != null) {
                    callback.call(retCode, errmsg);
                }
            }
        });
    }

    /** Removes corpId from the user's list; reason goes with the request. */
    public void deleteMyEnterprise(long corpId, long vid, String reason, ICommonResultCallback callback) {
        grand().DeleteCorp(corpId, vid, reason, resultOf(callback));
    }

    public void deleteMyEnterprise(long corpId, ICommonResultCallback callback) {
        deleteMyEnterprise(corpId, 0, "", callback);
    }

    /** Tells the core that the user left a corp that was not theirs to keep. */
    public static void handleNotMyCorpExitReport(EnterpriseEntity entity) {
        if (entity == null) {
            return;
        }
        Logger.i(TAG, "handleNotMyCorpExitReport", entity.getCorpId(), entity.getVid());
        grand().ConfirmRejectApplication(entity.getVid(), resultOf(null));
    }

    // ---- the current corp's settings

    public void modifyCorpConfig(int type, Corpinfo.CorpConfig config, final ResultCallback2<Integer> callback) {
        getTeamService().ModifyCorpConfig(type, config, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    public void modifyCorpInfo(int type, Corpinfo.CorpConfig config, final BiResultCallback<Integer, String> callback) {
        getTeamService().ModifyCorpConfig(type, config, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                if (callback != null) {
                    callback.call(errorCode, errMsg);
                }
            }
        });
    }

    /** Saves the corp's switches together with which of them were changed. */
    public void modifyCorpSwitch(Team.HalfChangeInfo changeInfo, Corpinfo.CorpConfig config, ICommonStringCallback callback) {
        getTeamService().ModifyCorpConfigWithChangeInfo(changeInfo, config, callback);
    }

    /** A virtual corp's full name, short name, work card and logo. */
    public void modifyCorpInfo(String fullName, String shortName, String workCard, String logo, ICommonResultCallback callback) {
        getTeamService().ModifyVirtualCorpInfo(fullName, shortName, workCard, logo, callback);
    }

    public void modifyCorpInfo(long corpId, String name, String logoUrl, String workCard, ICommonResultCallback callback) {
        getTeamService().ModifyVirtualCorpInfo(name, name, workCard, logoUrl, callback);
    }

    public void setAllowNewMember(EnterpriseEntity entity, boolean allow, EnterpriseResultCallback cb) {
        Corpinfo.CorpConfig config = currentConfig();
        if (config == null) {
            cb.onResult(-1, entity);
            return;
        }
        config.isAccepted = allow;
        modifyAndRefresh(CONFIG_ALLOW_NEW_MEMBER, config, entity, cb);
    }

    public void setJoinNeedVerify(EnterpriseEntity entity, boolean needVerify, EnterpriseResultCallback cb) {
        Corpinfo.CorpConfig config = currentConfig();
        if (config == null) {
            cb.onResult(-1, entity);
            return;
        }
        config.joinNeedVerify = needVerify;
        modifyAndRefresh(CONFIG_JOIN_NEED_VERIFY, config, entity, cb);
    }

    public void modifyDescription(EnterpriseEntity entity, String description, EnterpriseResultCallback cb) {
        Corpinfo.CorpConfig config = currentConfig();
        if (config == null) {
            cb.onResult(-1, entity);
            return;
        }
        config.description = description;
        modifyAndRefresh(CONFIG_DESCRIPTION, config, entity, cb);
    }

    /** Sends the new logo; cb gets the corp as the server then has it. */
    public void modifyLogo(EnterpriseEntity entity, String logoPath, EnterpriseResultCallback cb) {
        getTeamService().ModifyCorpLogo(currentConfig(), logoPath, null);
        refreshEnterprise(entity, cb);
    }

    public void modifyCorpAdmin(int operation, long[] vids, ICommonLongArrayCallback callback) {
        getTeamService().opererationCorpAdmin(operation, vids, callback);
    }

    /** Marks the join applications read; the core reports no result for it, so callback is not called. */
    public void markApplyRecordRead(List<Long> ids, ICommonResultCallback callback) {
        getTeamService().MarkApplicationRecordsRead(ids, null);
    }

    /** Fetches the record anew; cb gets the result code and the refreshed record (null if none came back). */
    public void refreshApplicationRecord(TeamCommon.ApplicationRecord record, final ApplicationRecordCallback cb) {
        getTeamService().RefreshApplicationRecord(record, new IApplicationRecordCallback() {
            @Override
            public void onResult(int errorCode, byte[] recordData) {
                TeamCommon.ApplicationRecord updated = null;
                if (errorCode == 0 && recordData != null) {
                    try {
                        updated = TeamCommon.ApplicationRecord.parseFrom(recordData);
                        applyRecords.put(updated.key, updated);
                    } catch (Exception e) {
                        Logger.w(TAG, "refreshApplicationRecord: bad record", e);
                    }
                }
                if (cb != null) {
                    cb.onResult(errorCode, updated);
                }
            }
        });
    }

    /**
     * The corp's creator (the super admin of the corp config) and its super admins, loaded as
     * contacts; cb gets a null creator when the creator is not among the loaded users.
     */
    public void GetCorpCreatorAndAdminList(final CorpAdminListCallback cb) {
        Corpinfo.CorpConfig config = currentConfig();
        final long creatorVid = config != null ? config.superadminVid : 0;
        getTeamService().getCorpSuperAdmin(new ICommonLongArrayCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, long cookie, long[] vids) {
                List<Long> ids = new ArrayList<>();
                if (creatorVid != 0) {
                    ids.add(creatorVid);
                }
                if (vids != null) {
                    for (long vid : vids) {
                        if (!ids.contains(vid)) {
                            ids.add(vid);
                        }
                    }
                }
                long[] userIds = new long[ids.size()];
                for (int i = 0; i < userIds.length; i++) {
                    userIds[i] = ids.get(i);
                }
                IContact.get().loadUsersAndDepartments(userIds, new long[0], new ContactLoadCallback() {
                    @Override
                    public void onLoaded(Department department, List<IContactItem> items, long[] loadedIds) {
                        IContactItem creator = null;
                        List<IContactItem> admins = new ArrayList<>();
                        if (items != null) {
                            for (IContactItem item : items) {
                                User user = item == null ? null : item.getUser();
                                if (creator == null && user != null && creatorVid != 0 && user.getRemoteId() == creatorVid) {
                                    creator = item;
                                } else if (item != null) {
                                    admins.add(item);
                                }
                            }
                        }
                        if (cb != null) {
                            cb.onResult(creator, admins);
                        }
                    }
                });
            }
        });
    }

    // ---- join applications

    /** Fetches the corp's join applications again; cb gets them as entities. */
    public void getApplyMemberList(final ApplyMemberListCallback cb) {
        getTeamService().RefreshApplicationRecords(new IGetCorpAdminInfoCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                ArrayList<ApplyMemberEntity> list = new ArrayList<>();
                TeamCommon.CorpAdminInfo info = errorCode == 0 ? TeamService.parseCorpAdminInfo(data) : null;
                if (info != null && info.applications != null) {
                    for (TeamCommon.ApplicationRecord record : info.applications) {
                        if (record != null) {
                            applyRecords.put(record.key, record);
                            list.add(toApplyMember(record));
                        }
                    }
                }
                if (cb != null) {
                    cb.onResult(errorCode, list);
                }
            }
        });
    }

    public void agreeApply(Activity activity, ApplyMemberEntity member, ICommonResultCallback cb) {
        acceptApply(activity, true, member, cb);
    }

    public void refuseApply(Activity activity, ApplyMemberEntity member, ICommonResultCallback cb) {
        acceptApply(activity, false, member, cb);
    }

    /** Agrees to or refuses the application; on success the entity takes the record's new status. */
    private void acceptApply(Activity activity, boolean accept, final ApplyMemberEntity member, final ICommonResultCallback cb) {
        TeamCommon.ApplicationRecord record = member == null ? null : applyRecords.get(member.getApplyId());
        if (record == null) {
            Logger.w(TAG, "acceptApply: unknown application", member);
            if (cb != null) {
                cb.onResult(-1);
            }
            return;
        }
        if (activity != null) {
            DialogUtil.showLoading(activity, null);
        }
        getTeamService().AcceptApplication(accept, record, new IAcceptApplicationCallback() {
            @Override
            public void onResult(int errorCode, byte[] recordData) {
                DialogUtil.dismiss();
                if (errorCode == 0 && recordData != null) {
                    try {
                        TeamCommon.ApplicationRecord updated = TeamCommon.ApplicationRecord.parseFrom(recordData);
                        applyRecords.put(member.getApplyId(), updated);
                        member.setApplyStatus(updated.status);
                    } catch (Exception e) {
                        Logger.w(TAG, "acceptApply: bad record", e);
                    }
                }
                if (cb != null) {
                    cb.onResult(errorCode);
                }
            }
        });
    }

    private static ApplyMemberEntity toApplyMember(TeamCommon.ApplicationRecord record) {
        String reason = record.extra == null || record.extra.remark == null ? ""
                : new String(record.extra.remark, Charset.forName("UTF-8"));
        return new ApplyMemberEntity(record.key, record.vid, record.name, record.mobile, record.email,
                record.avatarUrl, "", reason, record.applyTime, record.status);
    }

    private void modifyAndRefresh(int type, Corpinfo.CorpConfig config, final EnterpriseEntity entity, final EnterpriseResultCallback cb) {
        getTeamService().ModifyCorpConfig(type, config, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                if (errorCode != 0) {
                    cb.onResult(errorCode, entity);
                } else {
                    refreshEnterprise(entity, cb);
                }
            }
        });
    }

    private static Corpinfo.CorpConfig currentConfig() {
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        return profile != null ? profile.getCorpInfo() : null;
    }

    // ---- invoices

    /** The invoices known now; cb gets the list once it is fetched again (refresh). */
    public Invoice[] requestInvoiceList(boolean refresh, IGetInvoiceListCallback callback) {
        return getInvoiceService().GetInvoiceList(refresh, callback);
    }

    // ---- login and switching corps

    /** Notes the login that the next corp selection finishes; cb is called by it. */
    public void login(int from, int type, ICommonLoginCallback cb) {
        pendingLoginFrom = from;
        pendingLoginType = type;
    }

    public void notifyLogin(int from, int type, ICommonLoginCallback cb) {
        login(from, type, cb);
    }

    public void setLoginState(int from, int type, ICommonLoginCallback cb) {
        login(from, type, cb);
    }

    public void prepareLogin(int from, int type, ICommonLoginCallback cb) {
        login(from, type, cb);
    }

    /** Makes entity the current corp and logs into it. */
    public void selectMyEnterprise(Activity activity, EnterpriseEntity entity, boolean showLoading, ICommonLoginCallback cb) {
        Logger.i(TAG, "selectMyEnterprise", entity.getCorpId(), entity.getVid(), pendingLoginFrom, pendingLoginType);
        if (showLoading && activity != null) {
            DialogUtil.showProgress(activity, "");
        }
        grand().ChangeCurrentProfile(entity.getVid());
        grand().LoginAfterSoc(cb);
    }

    public void enterEnterprise(Activity activity, EnterpriseEntity entity, boolean showLoading, boolean fromCreate, ICommonLoginCallback cb) {
        selectMyEnterprise(activity, entity, showLoading, cb);
    }

    /** Finishes an automatic login into corpId as vid. */
    public void handleAutoLoginSucc(int from, int vid, int corpId, ICommonLoginCallback cb) {
        EnterpriseEntity entity = getEnterpriseByVid(vid);
        Logger.i(TAG, "handleAutoLoginSucc", from, vid, corpId, entity != null);
        if (entity != null) {
            selectMyEnterprise(null, entity, false, cb);
        } else if (cb != null) {
            cb.onLogin(-1, 0, 0, "no corp for vid " + vid);
        }
    }

    /** Logs in again with the phone the user has (login type netType). */
    public static void freshUserLogin(int netType, String referrer, String utmTerm, ILoginCallback cb) {
        Logger.i(TAG, "freshUserLogin", netType, referrer, utmTerm);
        grand().FreshUserLogin(netType, new Common.PhoneItem(), cb);
    }

    /** Checks the phone of corp vid: code and phone it has, newCode and newPhone the user gave. */
    public void verifyCorpInfo(long vid, String code, String phone, String newCode, String newPhone, ILoginCallback cb) {
        grand().VerifyCorpInfo(phoneItem(newCode, newPhone), vid, phoneItem(code, phone), cb);
    }

    private static Common.PhoneItem phoneItem(String code, String phone) {
        Common.PhoneItem item = new Common.PhoneItem();
        item.internationalCode = StringUtil.toBytes(code);
        item.phoneNumber = StringUtil.toBytes(phone);
        return item;
    }

    /** Called before the app switches to another corp; nothing is kept across the switch. */
    public static void beforeEnterEnterprise() {
        INSTANCE.pendingLoginFrom = 0;
        INSTANCE.pendingLoginType = 0;
    }

    /** Clears the state of an earlier corp selection. */
    public static void prepare() {
        beforeEnterEnterprise();
    }

    public static void doLogout(ILogoutCallback cb) {
        grand().Logout(cb);
    }

    /** Logs out; keepData is logged (the core keeps what it keeps). */
    public static void logout(boolean keepData, ILogoutCallback cb) {
        Logger.i(TAG, "logout", keepData);
        doLogout(cb);
    }

    // ---- WeChat binding

    public boolean isBindWeixin() {
        if (bindWechatOverride != null) {
            return bindWechatOverride;
        }
        return grand().isBindWx();
    }

    /** True when the user may go on: the WeChat login has not expired; when it has, cb hears of it (result 1). */
    public boolean checkWeixinExpire(Activity activity, String from, String scene, String extra, CommonCallback cb) {
        boolean expired = grand().IsWXExpired();
        Logger.d(TAG, "checkWeixinExpire", from, scene, expired);
        if (expired && cb != null) {
            cb.commonCallback(1, 0, 0, scene, extra);
        }
        return !expired;
    }

    /**
     * Binds the user's WeChat. Binding needs WeChat's sign-in on this device, which the app does
     * not carry: an account already bound succeeds, any other fails (errorCode -1).
     */
    public void doBindWeixin(Context context, boolean fromForeground, ILoginCallback cb) {
        doBindWeixin(context, fromForeground, cb, null);
    }

    public void doBindWeixin(Context context, boolean fromForeground, ILoginCallback cb, DialogInterface.OnClickListener listener) {
        boolean bound = isBindWeixin();
        Logger.i(TAG, "doBindWeixin", fromForeground, bound);
        if (cb != null) {
            cb.onLogin(bound ? 0 : -1, 0, 0);
        }
    }

    // ---- second verification (web pass check)

    public boolean hasWebPassCheckSuc() {
        return webPassCheckSuc;
    }

    /** Whether the corp still asks for the second verification before it can be entered. */
    public static boolean checkDealWebPassCheck(EnterpriseEntity entity) {
        return entity != null && entity.isConfirmedCorp() && !INSTANCE.webPassCheckSuc;
    }

    public static void doStopSecondVerifyCheck() {
        grand().ReportQuitCheckUserPass(IAccount.get().getVid(), new ICheckUserPassCallback() {
            @Override
            public void onCheckUserPassResp(int errorCode, int status) {
                Logger.d(TAG, "doStopSecondVerifyCheck", errorCode, status);
            }
        });
    }

    /** Debug: marks the check as passed (isClear false) or not. */
    public void debugSetWebPassCheckStatus(final boolean isClear, final ICheckUserPassCallback callback) {
        grand().DebugSetWebPassCheckStatus(IAccount.get().getVid(), !isClear, new ICheckUserPassCallback() {
            @Override
            public void onCheckUserPassResp(int errorCode, int status) {
                if (errorCode == 0) {
                    webPassCheckSuc = !isClear;
                }
                if (callback != null) {
                    callback.onCheckUserPassResp(errorCode, status);
                }
            }
        });
    }

    /** A captcha was mailed to email while registering; the address is kept for the next step. */
    public static void handleCaptchaSent(Activity activity, String email) {
        Logger.i(TAG, "handleCaptchaSent", email);
        INSTANCE.captchaEmail = email;
    }

    /** The address the last registration captcha went to. */
    public String getCaptchaEmail() {
        return captchaEmail;
    }

    // ---- screens

    /** Opens the corp list; isMain: back leads to the home screen. */
    public static void jumpToEnterpriseView(Activity activity, boolean isMain) {
        jumpToEnterpriseView(activity, isMain, "", 0);
    }

    public static void jumpToEnterpriseView(Activity activity, boolean isMain, String registerEmail, int pageType) {
        activity.startActivity(LoginEnterpriseListActivity.newIntent(activity, false, isMain, pageType, 0, registerEmail, true));
    }

    public static void jumpToEnterpriseSearchResultView(Activity activity, List<EnterpriseEntity> result) {
        EnterpriseSelectionManager.getInstance().setEnterpriseList(result);
        activity.startActivity(new Intent(activity, EnterpriseSearchResultListActivity.class));
    }

    /** Hands cb the intent that opens the user's corps: the login list before login. */
    public static void getJumpIntentToEnterprise(Context context, EnterpriseJumpIntent cb) {
        Intent intent = IAccount.get().isCurrentProfileLogin()
                ? new Intent(context, EnterpriseListActivity.class)
                : LoginEnterpriseListActivity.newIntent(context, false, false, 0, 0, "", false);
        cb.onIntent(intent);
    }

    private static ICreateCorpInfoCallback resultOf(final ICommonResultCallback callback) {
        return new ICreateCorpInfoCallback() {
            @Override
            public void onResult(int retCode, long nCorpId, String errmsg, int corpTypeSelect) {
                if (callback != null) {
                    callback.onResult(retCode);
                }
            }
        };
    }
}
