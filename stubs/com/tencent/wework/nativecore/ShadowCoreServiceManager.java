package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.logic.CheckNetStatusService;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.ConfigService;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.CustomerMessageService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.logic.FuLiService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.logic.IDVerifyService;
import com.tencent.wework.foundation.logic.InvoiceService;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.logic.MailDocService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.MessageEncryptService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.logic.PstnService;
import com.tencent.wework.foundation.logic.PushService;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.logic.QYPayService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.logic.ReadConfirmService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.logic.RemindService;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.logic.ServiceManager;
import com.tencent.wework.foundation.logic.TcntDocService;
import com.tencent.wework.foundation.logic.TcntDocService2;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.logic.ToDoService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.logic.WcsecurityService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.logic.WxFileBackupService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.logic.WxvoipService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native service manager of a profile: each service it is asked for is the core's one front of
 * that service. (The cloud disk, switched off, has no front; the services not named here get theirs from CoreAnswers.)
 */
@Implements(ServiceManager.class)
public class ShadowCoreServiceManager {

    @Implementation
    protected AppBrandNativeService nativeGetAppBrandNativeService(long handle) {
        return NativeCore.front(AppBrandNativeService.class);
    }

    @Implementation
    protected AppStoreService nativeGetAppStoreService(long handle) {
        return NativeCore.front(AppStoreService.class);
    }

    @Implementation
    protected AttendanceService nativeGetAttendanceService(long handle) {
        return NativeCore.front(AttendanceService.class);
    }

    @Implementation
    protected ColleagueBbsService nativeGetColleagueBbsService(long handle) {
        return NativeCore.front(ColleagueBbsService.class);
    }

    @Implementation
    protected CollectionProtocol nativeGetCollectionProtocol(long handle) {
        return NativeCore.front(CollectionProtocol.class);
    }

    @Implementation
    protected ContactService nativeGetContactService(long handle) {
        return NativeCore.front(ContactService.class);
    }

    @Implementation
    protected ConversationService nativeGetConversationService(long handle) {
        return NativeCore.front(ConversationService.class);
    }

    @Implementation
    protected CorpGroupService nativeGetCorpGroupService(long handle) {
        return NativeCore.front(CorpGroupService.class);
    }

    @Implementation
    protected CorpService nativeGetCorpService(long handle) {
        return NativeCore.front(CorpService.class);
    }

    @Implementation
    protected CustomerMessageService nativeGetCustomerMessageService(long handle) {
        return NativeCore.front(CustomerMessageService.class);
    }

    @Implementation
    protected PstnService nativeGetPstnService(long handle) {
        return NativeCore.front(PstnService.class);
    }

    @Implementation
    protected DepartmentService nativeGetDepartmentService(long handle) {
        return NativeCore.front(DepartmentService.class);
    }

    @Implementation
    protected FuLiService nativeGetFuLiService(long handle) {
        return NativeCore.front(FuLiService.class);
    }

    @Implementation
    protected InvoiceService nativeGetInvoiceService(long handle) {
        return NativeCore.front(InvoiceService.class);
    }

    @Implementation
    protected LoginService nativeGetLoginService(long handle) {
        return NativeCore.front(LoginService.class);
    }

    @Implementation
    protected MailService nativeGetMailService(long handle) {
        return NativeCore.front(MailService.class);
    }

    @Implementation
    protected MessageEncryptService nativeGetMessageEncryptService(long handle) {
        return NativeCore.front(MessageEncryptService.class);
    }

    @Implementation
    protected PushService nativeGetPushService(long handle) {
        return NativeCore.front(PushService.class);
    }

    @Implementation
    protected PvMergeService nativeGetPvMergeService(long handle) {
        return NativeCore.front(PvMergeService.class);
    }

    @Implementation
    protected QYPayService nativeGetQYPayService(long handle) {
        return NativeCore.front(QYPayService.class);
    }

    @Implementation
    protected IDVerifyService nativeGetIDVerifyService(long handle) {
        return NativeCore.front(IDVerifyService.class);
    }

    @Implementation
    protected RedEnvelopesService nativeGetRedEnvelopesService(long handle) {
        return NativeCore.front(RedEnvelopesService.class);
    }

    @Implementation
    protected RemindService nativeGetRemindService(long handle) {
        return NativeCore.front(RemindService.class);
    }

    @Implementation
    protected AnnouncementService nativeGetAnnouncementService(long handle) {
        return NativeCore.front(AnnouncementService.class);
    }

    @Implementation
    protected TeamService nativeGetTeamService(long handle) {
        return NativeCore.front(TeamService.class);
    }

    @Implementation
    protected ToDoService nativeGetToDoService(long handle) {
        return NativeCore.front(ToDoService.class);
    }

    @Implementation
    protected UserLabelService nativeGetUserLabelService(long handle) {
        return NativeCore.front(UserLabelService.class);
    }

    @Implementation
    protected VcardrecognizeService nativeGetVcardrecognizeService(long handle) {
        return NativeCore.front(VcardrecognizeService.class);
    }

    @Implementation
    protected WorkflowApplyService nativeGetWorkflowApplyService(long handle) {
        return NativeCore.front(WorkflowApplyService.class);
    }

    @Implementation
    protected CalendarProtocolService nativeGetCalendarProtocolService(long handle) {
        return NativeCore.front(CalendarProtocolService.class);
    }

    @Implementation
    protected CalendarService nativeGetCalenderService(long handle) {
        return NativeCore.front(CalendarService.class);
    }

    @Implementation
    protected CheckNetStatusService nativeGetCheckNetStatusService(long handle) {
        return NativeCore.front(CheckNetStatusService.class);
    }

    @Implementation
    protected ConfigService nativeGetConfigService(long handle) {
        return NativeCore.front(ConfigService.class);
    }

    @Implementation
    protected CrmRoomService nativeGetCrmRoomService(long handle) {
        return NativeCore.front(CrmRoomService.class);
    }

    @Implementation
    protected CustomerServiceToolService nativeGetCustomerServiceToolService(long handle) {
        return NativeCore.front(CustomerServiceToolService.class);
    }

    @Implementation
    protected EmergencyService nativeGetEmergencyService(long handle) {
        return NativeCore.front(EmergencyService.class);
    }

    @Implementation
    protected GrandSettingService nativeGetGrandSettingService(long handle) {
        return NativeCore.front(GrandSettingService.class);
    }

    @Implementation
    protected HomeSchoolService nativeGetHomeSchoolService(long handle) {
        return NativeCore.front(HomeSchoolService.class);
    }

    @Implementation
    protected MailDocService nativeGetMailDocService(long handle) {
        return NativeCore.front(MailDocService.class);
    }

    @Implementation
    protected NewHomeSchoolService nativeGetNewHomeSchoolService(long handle) {
        return NativeCore.front(NewHomeSchoolService.class);
    }

    @Implementation
    protected OpenApiService nativeGetOpenApiService(long handle) {
        return NativeCore.front(OpenApiService.class);
    }

    @Implementation
    protected QyDiskService nativeGetQyDiskService(long handle) {
        return NativeCore.front(QyDiskService.class);
    }

    @Implementation
    protected ReadConfirmService nativeGetReadConfrimService(long handle) {
        return NativeCore.front(ReadConfirmService.class);
    }

    @Implementation
    protected RtxRplcService nativeGetRtxRplcService(long handle) {
        return NativeCore.front(RtxRplcService.class);
    }

    @Implementation
    protected TcntDocService nativeGetTcntDocService(long handle) {
        return NativeCore.front(TcntDocService.class);
    }

    @Implementation
    protected TcntDocService2 nativeGetTcntDocService2(long handle) {
        return NativeCore.front(TcntDocService2.class);
    }

    @Implementation
    protected VoteService nativeGetVoteService(long handle) {
        return NativeCore.front(VoteService.class);
    }

    @Implementation
    protected WcsecurityService nativeGetWcsecurityService(long handle) {
        return NativeCore.front(WcsecurityService.class);
    }

    @Implementation
    protected WxFileBackupService nativeGetWxFileBackupService(long handle) {
        return NativeCore.front(WxFileBackupService.class);
    }

    @Implementation
    protected WxTimelineService nativeGetWxTimelineService(long handle) {
        return NativeCore.front(WxTimelineService.class);
    }

    @Implementation
    protected WxvoipService nativeGetWxvoipService(long handle) {
        return NativeCore.front(WxvoipService.class);
    }
}
