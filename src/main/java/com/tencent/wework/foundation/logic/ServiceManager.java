/*
 * Returns the per-profile service objects by asking native through this manager's handle, with one
 * native getter per service. The cloud disk is the exception: when Config.IS_CLOUD_DISK_ENABLED is
 * false, a CloudDiskServiceMock is built once, kept in a field under the object's lock and
 * returned instead. Nothing else is cached here, so each getter call crosses into native again.
 * Instances come from Profile.getServiceManager, which keeps one per profile.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.logic.mock.CloudDiskServiceMock;

/**
 * Hands out the services of one profile. Each service object is made by native around its own
 * handle; this class only asks for it.
 */
public class ServiceManager extends NativeHandleHolder {

    /**
     * Only touched while the cloud disk is switched off; once built it is kept and reused for the
     * life of this manager.
     */
    private ICloudDiskService mCloudDiskServiceMock = null;

    /**
     * Protected: native creates this object around its handle, and Profile.getServiceManager holds
     * the one for its profile.
     */
    protected ServiceManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * While the cloud disk is switched off (Config.IS_CLOUD_DISK_ENABLED), callers get a service
     * that refuses every operation instead of the native one.
     */
    public ICloudDiskService GetCloudDiskService() {
        // The flag is checked on each call rather than once, so the choice between mock and native
        // service follows its value at the time of the call.
        if (!Config.IS_CLOUD_DISK_ENABLED) {
            // Locking on this makes concurrent first callers agree on one mock instance instead of
            // each building its own.
            synchronized (this) {
                if (mCloudDiskServiceMock == null) {
                    mCloudDiskServiceMock = new CloudDiskServiceMock();
                }
                return mCloudDiskServiceMock;
            }
        }
        // The native path is not cached here; each call returns whatever object native hands back.
        return nativeGetCloudDiskService(mNativeHandle);
    }

    /**
     * Like every getter below, this asks native each time; a caller that needs the service
     * repeatedly can hold the result and skip the repeated native call.
     */
    public AppBrandNativeService GetAppBrandNativeService() {
        return nativeGetAppBrandNativeService(mNativeHandle);
    }

    public AppStoreService GetAppStoreService() {
        return nativeGetAppStoreService(mNativeHandle);
    }

    public AttendanceService GetAttendanceService() {
        return nativeGetAttendanceService(mNativeHandle);
    }

    public ColleagueBbsService GetColleagueBbsService() {
        return nativeGetColleagueBbsService(mNativeHandle);
    }

    public CollectionProtocol GetCollectionProtocol() {
        return nativeGetCollectionProtocol(mNativeHandle);
    }

    public ContactService GetContactService() {
        return nativeGetContactService(mNativeHandle);
    }

    public ConversationService GetConversationService() {
        return nativeGetConversationService(mNativeHandle);
    }

    public CorpGroupService GetCorpGroupService() {
        return nativeGetCorpGroupService(mNativeHandle);
    }

    public CorpService GetCorpService() {
        return nativeGetCorpService(mNativeHandle);
    }

    public CustomerMessageService GetCustomerMessageService() {
        return nativeGetCustomerMessageService(mNativeHandle);
    }

    public PstnService GetPstnService() {
        return nativeGetPstnService(mNativeHandle);
    }

    public DepartmentService GetDepartmentService() {
        return nativeGetDepartmentService(mNativeHandle);
    }

    /**
     * FuLiService.getService reaches the welfare service through this getter, by way of the
     * current profile's ServiceManager.
     */
    public FuLiService GetFuLiService() {
        return nativeGetFuLiService(mNativeHandle);
    }

    public InvoiceService GetInvoiceService() {
        return nativeGetInvoiceService(mNativeHandle);
    }

    public LoginService GetLoginService() {
        return nativeGetLoginService(mNativeHandle);
    }

    public MailService GetMailService() {
        return nativeGetMailService(mNativeHandle);
    }

    public MessageEncryptService GetMessageEncryptService() {
        return nativeGetMessageEncryptService(mNativeHandle);
    }

    /**
     * Start, Stop, ReportSepcialPush and XingeReceivedPackage on the returned service check for
     * the main thread, so those calls must be made there.
     */
    public PushService GetPushService() {
        return nativeGetPushService(mNativeHandle);
    }

    public PvMergeService GetPvMergeService() {
        return nativeGetPvMergeService(mNativeHandle);
    }

    public QYPayService GetQYPayService() {
        return nativeGetQYPayService(mNativeHandle);
    }

    public IDVerifyService GetIDVerifyService() {
        return nativeGetIDVerifyService(mNativeHandle);
    }

    public RedEnvelopesService GetRedEnvelopesService() {
        return nativeGetRedEnvelopesService(mNativeHandle);
    }

    public RemindService GetRemindService() {
        return nativeGetRemindService(mNativeHandle);
    }

    public AnnouncementService GetAnnouncementService() {
        return nativeGetAnnouncementService(mNativeHandle);
    }

    public TeamService GetTeamService() {
        return nativeGetTeamService(mNativeHandle);
    }

    public ToDoService GetToDoService() {
        return nativeGetToDoService(mNativeHandle);
    }

    public UserLabelService GetUserLabelService() {
        return nativeGetUserLabelService(mNativeHandle);
    }

    public VcardrecognizeService GetVcardrecognizeService() {
        return nativeGetVcardrecognizeService(mNativeHandle);
    }

    public WorkflowApplyService GetWorkflowApplyService() {
        return nativeGetWorkflowApplyService(mNativeHandle);
    }

    /**
     * From here on the getters start with a lowercase get, unlike the Get ones above; callers must
     * use each name exactly as written.
     */
    public CalendarProtocolService getCalendarProtocolService() {
        return nativeGetCalendarProtocolService(mNativeHandle);
    }

    /**
     * Separate from getCalendarProtocolService, with its own native getter; neither falls back to
     * the other.
     */
    public CalendarService getCalenderService() {
        return nativeGetCalenderService(mNativeHandle);
    }

    public CheckNetStatusService getCheckNetStatusService() {
        return nativeGetCheckNetStatusService(mNativeHandle);
    }

    public ConfigService getConfigService() {
        return nativeGetConfigService(mNativeHandle);
    }

    public CrmRoomService getCrmRoomService() {
        return nativeGetCrmRoomService(mNativeHandle);
    }

    public CustomerServiceToolService getCustomerServiceToolService() {
        return nativeGetCustomerServiceToolService(mNativeHandle);
    }

    public EmergencyService getEmergencyService() {
        return nativeGetEmergencyService(mNativeHandle);
    }

    public GrandSettingService getGrandSettingService() {
        return nativeGetGrandSettingService(mNativeHandle);
    }

    public HomeSchoolService getHomeSchoolService() {
        return nativeGetHomeSchoolService(mNativeHandle);
    }

    public MailDocService getMailDocService() {
        return nativeGetMailDocService(mNativeHandle);
    }

    public NewHomeSchoolService getNewHomeSchoolService() {
        return nativeGetNewHomeSchoolService(mNativeHandle);
    }

    public OpenApiService getOpenApiService() {
        return nativeGetOpenApiService(mNativeHandle);
    }

    public QyDiskService getQyDiskService() {
        return nativeGetQyDiskService(mNativeHandle);
    }

    public ReadConfirmService getReadConfrimService() {
        return nativeGetReadConfrimService(mNativeHandle);
    }

    public RtxRplcService getRtxRplcService() {
        return nativeGetRtxRplcService(mNativeHandle);
    }

    public TcntDocService getTcntDocService() {
        return nativeGetTcntDocService(mNativeHandle);
    }

    /**
     * TcntDocService2 is its own type with its own native getter, not a second instance of
     * TcntDocService.
     */
    public TcntDocService2 getTcntDocService2() {
        return nativeGetTcntDocService2(mNativeHandle);
    }

    public VoteService getVoteService() {
        return nativeGetVoteService(mNativeHandle);
    }

    public WcsecurityService getWcsecurityService() {
        return nativeGetWcsecurityService(mNativeHandle);
    }

    public WxFileBackupService getWxFileBackupService() {
        return nativeGetWxFileBackupService(mNativeHandle);
    }

    public WxTimelineService getWxTimelineService() {
        return nativeGetWxTimelineService(mNativeHandle);
    }

    public WxvoipService getWxvoipService() {
        return nativeGetWxvoipService(mNativeHandle);
    }

    /**
     * Declared to return the ICloudDiskService interface, which lets GetCloudDiskService return
     * either this result or the mock through one type.
     */
    private native ICloudDiskService nativeGetCloudDiskService(long handle);

    /**
     * Each native method is bound to the native side by its name and signature, so renaming or
     * retyping one here without the native side breaks that binding.
     */
    private native AppBrandNativeService nativeGetAppBrandNativeService(long handle);

    private native AppStoreService nativeGetAppStoreService(long handle);

    private native AttendanceService nativeGetAttendanceService(long handle);

    private native ColleagueBbsService nativeGetColleagueBbsService(long handle);

    private native CollectionProtocol nativeGetCollectionProtocol(long handle);

    private native ContactService nativeGetContactService(long handle);

    private native ConversationService nativeGetConversationService(long handle);

    private native CorpGroupService nativeGetCorpGroupService(long handle);

    private native CorpService nativeGetCorpService(long handle);

    private native CustomerMessageService nativeGetCustomerMessageService(long handle);
    private native PstnService nativeGetPstnService(long handle);

    private native DepartmentService nativeGetDepartmentService(long handle);

    /**
     * Native builds the FuLiService here; its constructor is protected, so code outside its
     * package and subclasses cannot make one directly.
     */
    private native FuLiService nativeGetFuLiService(long handle);

    private native InvoiceService nativeGetInvoiceService(long handle);

    private native LoginService nativeGetLoginService(long handle);

    private native MailService nativeGetMailService(long handle);

    private native MessageEncryptService nativeGetMessageEncryptService(long handle);

    private native PushService nativeGetPushService(long handle);

    private native PvMergeService nativeGetPvMergeService(long handle);

    private native QYPayService nativeGetQYPayService(long handle);

    private native IDVerifyService nativeGetIDVerifyService(long handle);

    private native RedEnvelopesService nativeGetRedEnvelopesService(long handle);

    private native RemindService nativeGetRemindService(long handle);

    private native AnnouncementService nativeGetAnnouncementService(long handle);

    private native TeamService nativeGetTeamService(long handle);

    private native ToDoService nativeGetToDoService(long handle);

    private native UserLabelService nativeGetUserLabelService(long handle);

    private native VcardrecognizeService nativeGetVcardrecognizeService(long handle);

    private native WorkflowApplyService nativeGetWorkflowApplyService(long handle);

    private native CalendarProtocolService nativeGetCalendarProtocolService(long handle);

    private native CalendarService nativeGetCalenderService(long handle);

    private native CheckNetStatusService nativeGetCheckNetStatusService(long handle);

    private native ConfigService nativeGetConfigService(long handle);

    private native CrmRoomService nativeGetCrmRoomService(long handle);

    private native CustomerServiceToolService nativeGetCustomerServiceToolService(long handle);

    private native EmergencyService nativeGetEmergencyService(long handle);

    private native GrandSettingService nativeGetGrandSettingService(long handle);

    private native HomeSchoolService nativeGetHomeSchoolService(long handle);

    private native MailDocService nativeGetMailDocService(long handle);

    private native NewHomeSchoolService nativeGetNewHomeSchoolService(long handle);

    private native OpenApiService nativeGetOpenApiService(long handle);

    private native QyDiskService nativeGetQyDiskService(long handle);

    private native ReadConfirmService nativeGetReadConfrimService(long handle);

    private native RtxRplcService nativeGetRtxRplcService(long handle);

    private native TcntDocService nativeGetTcntDocService(long handle);

    private native TcntDocService2 nativeGetTcntDocService2(long handle);

    private native VoteService nativeGetVoteService(long handle);

    private native WcsecurityService nativeGetWcsecurityService(long handle);

    private native WxFileBackupService nativeGetWxFileBackupService(long handle);

    private native WxTimelineService nativeGetWxTimelineService(long handle);

    private native WxvoipService nativeGetWxvoipService(long handle);
}
