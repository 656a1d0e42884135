/*
 * A transparent launcher activity for the message-list tool panel: it reads which tool or app was
 * picked from its launch intent, opens the matching screen once, and then lets its task close.
 * onCreate registers the task and subscribes to panel events, the first onResume calls load, and
 * load fills the fields that dispatchToTarget branches on. The handled flag links these steps: it
 * stops a later resume from dispatching again and lets that resume finish the activity instead.
 * finish undoes the task registration and tells the panel, over the same event topic, that the
 * launcher is gone.
 */
package com.tencent.wework.drawer.controller;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.api.IdKey_78503230;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.MailDocService;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData.Type;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.model.api.OnUrlReady;

import unnamed.AppItemData;
import unnamed.DialogUtil;
import android.support.v4.app.ActivityOptionsCompat;
import unnamed.Logger;
import unnamed.PluginManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TaskStackManager;
import unnamed.ToastUtil;

public class DrawerBottom extends SuperActivity {
    /**
     * Topic list handed to the event dispatcher in onCreate; onTPFEvent only reacts to events
     * whose source equals this single topic name.
     */
    private static final String[] TOPICS = {
            "MessageListToolPanel"
    };

    private WwOpenapi.WSNewCorpAppDetail appDetail; // 应用详情
    private int businessId;                         // 应用id
    private String businessUrl;                     // 应用入口地址
    private String contentUrl;                      // 应用内容地址
    private long openId;

    private long reportId;
    private long conversationId;
    /**
     * Set only at the end of dispatchToTarget, so if any branch there throws, it stays false and
     * the next onResume tries the whole dispatch again.
     */
    private boolean handled;

    /**
     * Captured in onCreate and read only by the first onResume, so the dispatch runs after the
     * activity is visible rather than during creation.
     */
    private Intent mLaunchIntent = null;

    public DrawerBottom() {
        handled = false;
    }

    /**
     * Picks the target from reportId by testing each fixed panel type in turn, and falls through
     * to the generic app branch for any other value. appItem is built first but is read only in
     * that final branch.
     */
    private void dispatchToTarget() {
        AppItemData appItem;
        // A parsed detail record wins over the loose extras; the extras are only the fallback when
        // no detail bytes were sent or they failed to parse.
        if (this.appDetail != null) {
            appItem = ISetting.get().transform(this.appDetail);
        } else {
            appItem = new AppItemData();
            appItem.mBusinessId = this.businessId;
            appItem.mUrlMobile = this.businessUrl;
            appItem.contentUrl = this.contentUrl;
            appItem.openApiId = this.openId;
        }

        if (reportId == MessageListToolPanelHelperDefine.MessageListToolPanelData.Type.TO_DO.getReportValue()) {
            // 待办
            Intent intent;
            // With the calendar feature on, the to-do list opens inside the calendar activity with
            // subType 1; otherwise the standalone to-do list activity opens.
            if (ISetting.get().calendarEnabled()) {
                SS.Tracker.trackEvent("cal_chattop_enter");
                TodoListFragment_ToDoListParam param = new TodoListFragment_ToDoListParam(2);
                param.subType = 1;
                intent = IEnterprise.get().obtainIntent_CalendarActivity(this, param);
            } else {
                ToDoListParam toDoListParam = new ToDoListParam(2);
                intent = IEnterprise.get().obtainIntent_ToDoListActivity(this, toDoListParam);
            }
            ResourceUtil.startActivity(this, intent);
        } else if (reportId == Type.CALENDAR.getReportValue()) {
            // 日程
            TodoListFragment_ToDoListParam param = new TodoListFragment_ToDoListParam(2);
            Intent intent = IEnterprise.get().obtainIntent_CalendarActivity(this, param);
            ResourceUtil.startActivity(this, intent);
        } else if (reportId == Type.CREATE_DOC.getReportValue()) {
            // 新建文档
            onCreateDoc(0, ResourceUtil.getString(2131830604));
        } else if (reportId == Type.CREATE_TODO.getReportValue()) {
            // 新建待办
            Intent intent;
            // Same calendar switch as the to-do list branch: the create form opens either inside
            // the calendar create activity, with its to-do switch off, or as the standalone to-do
            // create activity.
            if (ISetting.get().calendarEnabled()) {
                CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
                ToDoCreateFragment_ToDoCreateParam todoCreateParam = new ToDoCreateFragment_ToDoCreateParam(
                        "", -1, null, -1, -1, true, "",
                        ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single, false);
                params.todoParams = todoCreateParam;
                params.todoSwitchOn = false;
                intent = IEnterprise.get().obtainIntent_CalendarCreateActivity(this, params);
            } else {
                ToDoCreateParam createParam = new ToDoCreateParam("", -1, null, -1, -1, true,
                        "", ToDoCreateParam.ConvType.Conv_Single, false);
                intent = IEnterprise.get().obtainIntent_ToDoCreateActivity(this, createParam);
            }
            ResourceUtil.startActivity(this, intent);
        } else if (reportId == Type.CREATE_CALENDAR.getReportValue()) {
            // 新建日程
            long time = IEnterprise.get().CalendarUtil_getCurrentTime();
            CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
            CalendarCreateFragment_Params calendarCreateParams = new CalendarCreateFragment_Params(null, false, time, false, null, 6);
            params.fragmentParams = calendarCreateParams;
            params.todoSwitchOn = false;
            IEnterprise.get().start_CalendarCreateActivity(this, params);
        } else if (reportId == Type.CREATE_MAIL.getReportValue()) {
            // 新建邮件
            createMail();
        } else if (reportId == Type.FAVORITE.getReportValue()) {
            // 收藏
            Intent intent = ICollectionFile.get().obtainIntent_MyFavoriteActivity(this, 0, false, 0);
            ResourceUtil.startActivity(this, intent);
        } else {
            // 其他应用
            if (ISetting.get().hasSupported_EnterpriseAppItemPool(this.businessId)) {
                ISetting.get().onWorkbenchClick(this, appItem, 0);
            } else {
                if (appItem.isWxApp()) {
                    if (appItem.isH5Page()) {
                        // 是 小程序，但是预览的H5
                        ISetting.get().jumpToAppPage(this, appItem, 0);
                    } else {
                        // 是 小程序
                        ISetting.get().openWxApp(this, IdKey_78503230.FromScene.WORKSPACE, appItem.getWxAppId());
                    }
                } else {
                    // WEB
                    ISetting.get().jumpToAppPage(this, appItem, 0);
                }
            }
        }

        // Set even when the branch only began async work (document creation) or showed a dialog
        // (mail), so a later resume never dispatches twice.
        handled = true;
    }

    /**
     * Missing numeric extras read as 0 and missing strings as null. With a null intent the fields
     * keep their old values and no conversation is bound, yet dispatchToTarget still runs.
     */
    private void load(Intent intent) {
        if (intent != null) {
            reportId = intent.getLongExtra("EXTRA_KEY_REPORT_ID", 0);
            conversationId = intent.getLongExtra("EXTRA_KEY_CONVERSATION_ID", 0);
            businessId = intent.getIntExtra("EXTRA_KEY_BUSINESS_ID", 0);
            businessUrl = intent.getStringExtra("EXTRA_KEY_BUSINESS_URL");
            contentUrl = intent.getStringExtra("EXTRA_KEY_CONTENT_URL");
            openId = intent.getLongExtra("EXTRA_KEY_OPEN_ID", 0);
            byte[] data = intent.getByteArrayExtra("EXTRA_KEY_APP_DETAIL_DATA");
            if (data != null) {
                // A parse failure is only logged, leaving appDetail null, so dispatchToTarget
                // builds a AppItemData from the separate extras instead.
                try {
                    this.appDetail = WwOpenapi.WSNewCorpAppDetail.parseFrom(data);
                } catch (Exception e) {
                    Logger.e("DrawerBottom", e.getMessage());
                }
            }

            // Ties this task id to the conversation so the task manager can link the launcher's
            // task to the chat it was opened from.
            TaskStackManager.instance.bindConversation(getTaskId(), this.conversationId);
        }

        dispatchToTarget();
    }

    public void createMail() {
        // With corp mail available the composer opens directly; otherwise a dialog explains the
        // state, passing 2 as the jump origin.
        if (IMail.get().isCorpMailAvailabel()) {
            IMail.get().startComposeMailActivity(this, null);
        } else {
            showMailDialog(2);
        }
    }

    /**
     * Cleans up in reverse of onCreate: class and activity registrations, then the task record. It
     * then flags the session and sends event 2 on the panel topic, the same id that onTPFEvent
     * answers with moveTaskToBack.
     */
    @Override
    public void finish() {
        TaskStackManager.instance.unregisterClass(getClass());
        TaskStackManager.instance.unregisterActivity(this);
        TaskStackManager.instance.removeTask(getTaskId());
        PluginManager.instance.getCurrentSession().setFlag(true);
        ResourceUtil.getEventDispatcher().dispatchEvent("MessageListToolPanel", 2, 0, 0, null);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLaunchIntent = getIntent();

        TaskStackManager.instance.registerClass(getClass(), getTaskId());
        PluginManager.instance.getCurrentSession().onTaskStarted(getTaskId());
        ResourceUtil.getEventDispatcher().subscribe(this, TOPICS);
        handled = false;
    }

    /**
     * Without a network it shows a toast and finishes at once. Otherwise creation is async:
     * success reports the creation, parses the returned item and opens its preview once a
     * login-refreshed URL is ready, and an error code or null data finishes the activity and shows
     * a failure toast.
     */
    protected void onCreateDoc(final int docType, String docName) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131829089, 0);
            finish();
            return;
        }

        MailDocService.getService().CreateOneTcntDoc(docName, docType, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                Logger.d("DrawerBottom", "onCreateDoc", errCode, data != null);
                if (errCode == 0 && data != null) {
                    try {
                        // docType 0 reports under the document-creation key; any other type uses
                        // the other creation key.
                        if (docType == 0) {
                            SS.report(IWeDoc.get().getWeDocUtil().getReportId(), IWeDoc.get().get_REPORT_DOC_CREAT(), 1);
                        } else {
                            SS.report(IWeDoc.get().getWeDocUtil().getReportId(), IWeDoc.get().get_REPORT_XLS_CREAT(), 1);
                        }
                        final Tcntdoc.QQDocItem qqDocItem = Tcntdoc.QQDocItem.parseFrom(data);
                        IWeDoc.get().getWeDocUtil().doLoginAndRefreshSt(StringUtil.normalizeUrl(qqDocItem.url), new OnUrlReady() {
                            @Override
                            public void onReady(String url) {
                                // The "&isCreate=1" suffix marks the preview as a newly created
                                // document.
                                Intent i = IWeDoc.get().createIntentForMailDoc_DocPreviewActivity(DrawerBottom.this, qqDocItem, url + "&isCreate=1", false, 0, false, true);
                                ResourceUtil.startActivity(DrawerBottom.this, i);
                            }
                        });
                    } catch (Exception e) {
                        Logger.e("DrawerBottom", e);
                    }
                } else {
                    DrawerBottom.this.finish();
                    ToastUtil.showToastWithIcon(ResourceUtil.getString(2131832878), 2131236269);
                }
            }
        });
    }

    /**
     * First resume (handled false) runs the dispatch. Later resumes, e.g. coming back from the
     * opened screen, finish the activity when the task manager counts fewer than 2 activities in
     * this task: a count of 1 finishes, a count of 2 keeps it.
     */
    @Override
    public void onResume() {
        super.onResume();

        TaskStackManager.instance.onTaskResume(getTaskId());
        if (!handled) {
            load(mLaunchIntent);
            return;
        } else {
            if (TaskStackManager.getTaskCount(this, getTaskId()) < 2) {
                finish();
            }
        }
    }

    @Override
    public void onTPFEvent(String src, int eventId, int arg1, int arg2, Object data) {
        super.onTPFEvent(src, eventId, arg1, arg2, data);
        // Event ids 2 and 4 from the panel send the whole task to the back, without finishing,
        // instead of leaving this launcher in front.
        if (StringUtil.equals(src, "MessageListToolPanel") &&
                (eventId == 2 || eventId == 4)) {
            moveTaskToBack(true);
        }
    }

    /**
     * When the task manager holds an anchor view, every launch from here scales up from that view,
     * from its top-left corner (0, 0) across its full width and height. Without an anchor the
     * plain launch runs.
     */
    @Override
    public void startActivity(Intent intent) {
        View anchorView = TaskStackManager.instance.getAnchorView();
        if (anchorView != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getWidth(), anchorView.getHeight());
            Logger.d("DrawerBottom", "startActivity with optionsCompat");
            super.startActivity(intent, optionsCompat.toBundle());
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Same anchor-view scale-up as startActivity, kept separate so launches that expect a result
     * get the same animation.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        View anchorView = TaskStackManager.instance.getAnchorView();
        if (anchorView != null) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(anchorView, 0, 0, anchorView.getWidth(), anchorView.getHeight());
            Logger.d("DrawerBottom", "startActivity with optionsCompat");
            super.startActivityForResult(intent, requestCode, optionsCompat.toBundle());
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Two dialogs depending on mail state. If mail is invalid, the positive button runs the status
     * check and jump with jumpFrom. If it is valid, the dialog names the logged-in account and the
     * positive button opens the not-supported screen. In both, any other button finishes the
     * activity.
     */
    private void showMailDialog(final int jumpFrom) {
        if (IMail.get().isMailValid() == false) {
            String content = ResourceUtil.getString(2131829597);
            String positiveText = ResourceUtil.getString(2131829596);

            Dialog mainDialog = DialogUtil.showDialog(this,
                    ResourceUtil.getString(2131829617),
                    content,
                    positiveText,
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                IMail.get().checkMailSatusAndJump(DrawerBottom.this, true, jumpFrom);
                            } else {
                                finish();
                            }
                        }
                    });
            // Touching outside does not dismiss the dialog, so the user has to press a button; one
            // of the two either continues or finishes the launcher.
            mainDialog.setCanceledOnTouchOutside(false);
        } else {
            // The message is formatted with the current login user's account name, looked up
            // through the account service.
            String content = ResourceUtil.getString(2131829608, new Object[]{MK.service(IAccount.class).getLoginUserInfo(null).accountName});
            String positiveText = ResourceUtil.getString(2131829607);

            Dialog mainDialog = DialogUtil.showDialog(this,
                    ResourceUtil.getString(2131829616),
                    content,
                    positiveText,
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                IMail.get().startMailNotSupportActivity(DrawerBottom.this);
                            } else {
                                finish();
                            }
                        }
                    });
            mainDialog.setCanceledOnTouchOutside(false);
        }
    }
}
