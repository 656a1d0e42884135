/*
 * WorkLogApiImpl implements IWorkLog, which names this class by its full name in its @ImplApi
 * annotation and hands it out through IWorkLog.get(). Each method forwards its arguments unchanged
 * to one of four kinds of target: a WorkLogUtils static helper, the AttachmentHelper or
 * TemplateManager singleton, a static intent factory on a log activity, or a constructor. The
 * class keeps no state of its own. Any shared state lives in the singletons, so attachment calls
 * affect each other only through the object that AttachmentHelper.getInstance() returns.
 */
package com.tencent.wework.enterprise.worklog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tencent.qmui.richeditor.QMUIRichEditor;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.enterprise.worklog.controller.LogDetailTemplateActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditActivity;
import com.tencent.wework.enterprise.worklog.controller.LogEditWebActivity;
import com.tencent.wework.enterprise.worklog.controller.LogGuideActivity;
import com.tencent.wework.enterprise.worklog.controller.LogListActivity4;
import com.tencent.wework.enterprise.worklog.controller.LogReportDetailNewActivity;
import com.tencent.wework.enterprise.worklog.controller.LogTemplateReportTypeActivity;
import com.tencent.wework.enterprise.worklog.controller.LogTemplateSettingActivity;
import com.tencent.wework.enterprise.worklog.view.LogStatisticsJsDatePicker;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.AttachmentCallback;
import unnamed.AttachmentHelper;
import unnamed.AttachmentItem;
import unnamed.AttachmentItemListener;
import unnamed.JournalTemplateCallback;
import unnamed.LogAutoLinkHandler;
import unnamed.LogAutoLinkHandlerImpl;
import unnamed.LogReportParams;
import unnamed.TemplateManager;
import unnamed.TemplateInfo;
import unnamed.WebSelectionHookHolder;
import unnamed.WorkLogUtils;

/**
 * There are no fields, so creating several instances changes nothing. Each instance behaves
 * exactly like the targets it calls.
 */
public class WorkLogApiImpl implements IWorkLog {

    @Override
    public void AttachmentHelper_OnAddNewItemClick() {
        // Each attachment method fetches AttachmentHelper.getInstance() afresh and holds no
        // reference to it. Whatever that call returns at the moment is what receives the call.
        AttachmentHelper.getInstance().onAddNewItemClick();
    }

    @Override
    public void AttactmentHelper_bindData(List<AttachmentItem> data) {
        AttachmentHelper.getInstance().bindData(data);
    }

    /**
     * The two-dimensional array comes straight from the helper. Nothing here checks, wraps or
     * converts it.
     */
    @Override
    public byte[][] AttactmentHelper_getAttachmentBytesList() {
        return AttachmentHelper.getInstance().getAttachmentBytesList();
    }

    @Override
    public List<AttachmentItem> AttactmentHelper_getDataList() {
        return AttachmentHelper.getInstance().getDataList();
    }

    /**
     * All six arguments pass through in the same order. attchmentType and readOnly are not
     * range-checked here, so any int or flag reaches the helper as given.
     */
    @Override
    public void AttactmentHelper_init(SuperActivity activity, RecyclerView rv, int attchmentType, boolean readOnly,
                                      AttachmentItemListener listener, AttachmentCallback callback) {
        AttachmentHelper.getInstance().init(activity, rv, attchmentType, readOnly, listener, callback);
    }

    /**
     * This takes plain strings, while bindData takes AttachmentItem objects. Both go to whichever
     * helper getInstance() returns at that moment.
     */
    @Override
    public void AttactmentHelper_updateData(List<String> dataUrlList) {
        AttachmentHelper.getInstance().updateData(dataUrlList);
    }

    /**
     * This and getTimeDigest make no null check on the JournalEntry, so a null log gets whatever
     * handling WorkLogUtils gives it.
     */
    @Override
    public String getContentDigest(WwJournal.JournalEntry log) {
        return WorkLogUtils.getContentDigest(log);
    }

    @Override
    public Intent getEntranceIntent(Context context) {
        return WorkLogUtils.getEntranceIntent(context);
    }

    /**
     * The journal entry is built entirely inside WorkLogUtils. This method adds no fallback for a
     * link message that holds none.
     */
    @Override
    public WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage linkMessage) {
        return WorkLogUtils.getJournalEntryFromLinkMsg(linkMessage);
    }

    /**
     * The list is delivered through the callback, not returned, and this method returns as soon as
     * TemplateManager's call does.
     */
    @Override
    public void getJournalTemplateList(JournalTemplateCallback callback) {
        TemplateManager.getInstance().getJournalTemplateList(callback);
    }

    @Override
    public QMUIRichEditor.WebSelectionCopyPasteHook getSharedWebSelectionCopyPasteHook() {
        // Returns the static field itself, not a copy or a new hook. Every caller gets whatever
        // object the field holds at call time.
        return WebSelectionHookHolder.sharedHook;
    }

    @Override
    public String getTimeDigest(WwJournal.JournalEntry log) {
        return WorkLogUtils.getTimeDigest(log);
    }

    @Override
    public LogAutoLinkHandler initLogAutoLinkHandler(SuperActivity activity, int logType) {
        // A new handler is built on every call despite the "init" name. The caller owns it, and
        // nothing here keeps a reference.
        return new LogAutoLinkHandlerImpl(activity, logType);
    }

    @Override
    public LogStatisticsJsDatePicker initLogStatisticsJsDatePicker(Context context) {
        // A fresh LogStatisticsJsDatePicker per call.
        return new LogStatisticsJsDatePicker(context);
    }

    /**
     * The mute state comes entirely from WorkLogUtils. It takes no argument, so any answer depends
     * on state held outside this class.
     */
    @Override
    public boolean isDailyReportMsgMute() {
        return WorkLogUtils.isDailyReportMsgMute();
    }

    @Override
    public boolean isDetailRichEdit(int logType) {
        return WorkLogUtils.isDetailRichEdit(logType);
    }

    @Override
    public boolean isNoticeMessage(Message msg) {
        return WorkLogUtils.isNoticeMessage(msg);
    }

    @Override
    public boolean isSystemTpl(int type) {
        return WorkLogUtils.isSystemTpl(type);
    }

    /**
     * Drafts also come back through a callback. The same TemplateManager singleton serves
     * getJournalTemplateList, loadDraft and release.
     */
    @Override
    public void loadDraft(IGetWorkLogDraftJavaCallback callback) {
        TemplateManager.getInstance().loadDraft(callback);
    }

    /**
     * The click handlers return nothing. Any navigation or other effect happens inside
     * WorkLogUtils.
     */
    @Override
    public void msgClick_dailyReport(int logType, long uid) {
        WorkLogUtils.msgClick_dailyReport(logType, uid);
    }

    @Override
    public void msgClick_notify(WwJournal.JournalAppMsgContent appMsg) {
        WorkLogUtils.msgClick_notify(appMsg);
    }

    @Override
    public Intent obtainCreateIntent_LogEditActivity(boolean editing) {
        // Unlike the other intent builders, no Context is taken or passed here.
        return LogEditActivity.getCreateIntent(editing);
    }

    /**
     * This and the next two builders take no Context. They pass their arguments straight to static
     * factories on the activity classes.
     */
    @Override
    public Intent obtainIntent_LogDetailActivity(WwJournal.JournalEntry log, boolean toComment) {
        return LogDetailActivity.createIntent(log, toComment);
    }

    /**
     * jstr is handed over as an opaque string. It is not parsed or checked here.
     */
    @Override
    public Intent obtainIntent_LogDetailTemplateActivity(int logType, long uid, String jstr) {
        return LogDetailTemplateActivity.createIntent(logType, uid, jstr);
    }

    /**
     * The five arguments keep their order. Swapping reporter and editing at a call site would go
     * unnoticed, because both are booleans.
     */
    @Override
    public Intent obtainIntent_LogEditWebActivity(int logType, String templateContent, String reviewerUids, boolean reporter, boolean editing) {
        return LogEditWebActivity.createIntent(logType, templateContent, reviewerUids, reporter, editing);
    }

    @Override
    public Intent obtainIntent_LogGuideActivity(Context context) {
        return LogGuideActivity.createIntent(context);
    }

    @Override
    public Intent obtainIntent_LogListActivity4(Context context) {
        // The second argument is always null through this API, and callers cannot supply it.
        return LogListActivity4.createIntent(context, null);
    }

    /**
     * The API method's name drops "New", but the intent comes from LogReportDetailNewActivity's
     * factory.
     */
    @Override
    public Intent obtainIntent_LogReportDetailActivity(Context context, LogReportParams logReportParams) {
        return LogReportDetailNewActivity.createIntent(context, logReportParams);
    }

    @Override
    public Intent obtainIntent_LogTemplateReportTypeActivity(Context context) {
        // The second argument is always null here, as with the list activity.
        return LogTemplateReportTypeActivity.createIntent(context, null);
    }

    /**
     * This is the one builder that calls newIntent rather than createIntent. The TemplateInfo is
     * passed on unchanged.
     */
    @Override
    public Intent obtainIntent_LogTemplateSettingActivity(Context context, TemplateInfo templateSettingParams) {
        return LogTemplateSettingActivity.newIntent(context, templateSettingParams);
    }

    /**
     * release goes to the same TemplateManager singleton that loadDraft and getJournalTemplateList
     * use.
     */
    @Override
    public void release(String templateId) {
        // Forwarded by id alone. No check is made here that the id was ever loaded.
        TemplateManager.getInstance().release(templateId);
    }
}
