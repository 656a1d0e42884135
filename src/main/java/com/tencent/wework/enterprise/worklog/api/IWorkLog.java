/*
 * Declares the work-log service interface that other code uses to reach work-log features without
 * depending on an implementation. The static get() looks the service up through MK.service, and
 * @ImplApi names the class that implements it. Through this interface, callers drive an attachment
 * list on a RecyclerView and build Intents for the log screens. They also read digests and flags
 * from journal entries and load drafts and templates through callbacks.
 */
package com.tencent.wework.enterprise.worklog.api;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.qmui.richeditor.QMUIRichEditor;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.MK;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.AttachmentCallback;
import unnamed.AttachmentItem;
import unnamed.AttachmentItemListener;
import unnamed.JournalTemplateCallback;
import unnamed.LogAutoLinkHandler;
import unnamed.LogReportParams;
import com.tencent.wework.enterprise.worklog.view.LogStatisticsJsDatePicker;
import unnamed.TemplateInfo;

@ImplApi(name = "com.tencent.wework.enterprise.worklog.WorkLogApiImpl")
public interface IWorkLog extends IApi {

    /**
     * Looks the service up by this interface's class on every call; nothing is cached in the
     * interface itself.
     */
    static IWorkLog get() {
        return MK.service(IWorkLog.class);
    }


    //IWorkLog_AttachmentHelper
    void AttachmentHelper_OnAddNewItemClick();
    void AttactmentHelper_bindData(List<AttachmentItem> data);
    byte[][] AttactmentHelper_getAttachmentBytesList();
    List<AttachmentItem> AttactmentHelper_getDataList();
    /**
     * Takes the host activity, the RecyclerView to show attachments in, an int attachment type, a
     * read-only flag, and a listener and callback for the implementation to call back into.
     */
    void AttactmentHelper_init(SuperActivity activity, RecyclerView rv, int attchmentType, boolean readOnly, AttachmentItemListener listener, AttachmentCallback callback);
    void AttactmentHelper_updateData(List<String> dataUrlList);

    //other
    String getContentDigest(WwJournal.JournalEntry log);

    Intent getEntranceIntent(Context context);

    WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage linkMessage);

    /**
     * Returns nothing; the template list goes to the supplied callback.
     */
    void getJournalTemplateList(JournalTemplateCallback callback);

    QMUIRichEditor.WebSelectionCopyPasteHook getSharedWebSelectionCopyPasteHook();

    String getTimeDigest(WwJournal.JournalEntry log);

    LogAutoLinkHandler initLogAutoLinkHandler(SuperActivity activity, int logType);

    LogStatisticsJsDatePicker initLogStatisticsJsDatePicker(Context context);

    boolean isDailyReportMsgMute();

    boolean isDetailRichEdit(int logType);

    boolean isNoticeMessage(Message msg);

    boolean isSystemTpl(int type);

    /**
     * Like the template list, the draft goes to the callback instead of a return value.
     */
    void loadDraft(IGetWorkLogDraftJavaCallback callback);

    void msgClick_dailyReport(int logType, long uid);

    void msgClick_notify(WwJournal.JournalAppMsgContent appMsg);

    /**
     * This builder and the next three take no Context, while the later obtainIntent methods do.
     */
    Intent obtainCreateIntent_LogEditActivity(boolean editing);

    Intent obtainIntent_LogDetailActivity(WwJournal.JournalEntry log, boolean toComment);

    Intent obtainIntent_LogDetailTemplateActivity(int logType, long uid, String jstr);

    Intent obtainIntent_LogEditWebActivity(int logType, String templateContent, String reviewerUids, boolean reporter, boolean editing);

    Intent obtainIntent_LogGuideActivity(Context context);

    Intent obtainIntent_LogListActivity4(Context context);

    Intent obtainIntent_LogReportDetailActivity(Context context, LogReportParams logReportParams);

    Intent obtainIntent_LogTemplateReportTypeActivity(Context context);

    Intent obtainIntent_LogTemplateSettingActivity(Context context, TemplateInfo templateSettingParams);

    /**
     * Identifies the template by a String id, whereas the other template checks here take an int
     * type.
     */
    void release(String templateId);
}
