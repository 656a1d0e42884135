/*
 * Base for log edit pages: it checks the system journal template, then loads the template for the
 * subclass's journal type, and sends failures to the subclass's handleError with codes 1000 or
 * 1001. A successful check with retcode 0 leads to loadTemplate. A nonzero retcode shows the
 * server message and closes the page. A failed call or a null response falls back to checking
 * whether app 10041 is open. onCreate records a statistic for enterprise creators and admins, and
 * showSelectedUsers shows an alert that lists the chosen members.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.content.DialogInterface;
import android.os.Bundle;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICheckSysJournalTemplateCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.Arrays;

import unnamed.DialogUtil;
import unnamed.WorkLogUtils;
import unnamed.ListJoiner;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TemplateLoader;

/**
 * 编辑日志页面抽象类.
 */
public abstract class LogEditAbstractActivity extends SuperActivity {
    private static final String TAG = "LogEditAbstractActivity";

    /**
     * 模板管理.
     */
    protected final TemplateLoader templateLoader = new TemplateLoader();

    /**
     * 错误代码.
     */
    protected int errorCode = 0;

    /**
     * 显示错误并且关闭页面.
     * @param errorMessage 错误提示信息.
     */
    private void showErrorAndFinish(String errorMessage) {
        // The listener passed last closes the page once the alert is clicked through.
        DialogUtil.showAlert(LogEditAbstractActivity.this, null, errorMessage, ResourceUtil.getString(R.string.public_i_see), null, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        finish();
                                    }
                                }
        );
    }

    /**
     * 处理应用没有打开的操作.
     */
    protected void handleAppNotOpen() {
        // An error is raised only when the check is false; if the app is open nothing further
        // happens and no template is loaded from here.
        if (!ISetting$_CC.get().isAppOpenWithControlState(10041)) {
            handleError(1000, 0, "isAppOpenWithControlState false");
        }
    }

    /**
     * 检查系统日志模板.
     */
    protected void checkSysJournalTemplate() {
        // The callback's errorCode parameter hides the field of the same name.
        WorkflowApplyService.getService().CheckSysJournalTemplate(new ICheckSysJournalTemplateCallback()
        {
            @Override
            public void onResult(int errorCode, WwJournal.CheckSysJournalTemplateResp resp)
            {
                Logger.verbose(TAG, "LogEditAbstractActivity.onResult", errorCode);

                // Branches: a failed call or null response goes to handleAppNotOpen, retcode 0
                // goes to loadTemplate, and any other retcode shows the server message and
                // finishes the page.
                if (errorCode == 0) {
                    if (resp != null) {
                        if (resp.retcode == 0) {
                            // 开始加载模板.
                            loadTemplate();
                        } else {
                            String message = StringUtil.toDisplayString(resp.retmsg);
                            Logger.verbose(TAG, "LogEditAbstractActivity.onResult", message);
                            showErrorAndFinish(message);
                        }
                    } else {
                        handleAppNotOpen();
                    }
                } else {
                    handleAppNotOpen();
                }
            }
        });
    }

    /**
     * 加载模板.
     */
    protected void loadTemplate() {
        // A successful load is only logged.
        templateLoader.load(getJournalType(), new TemplateLoader.Callback()
        {
            @Override
            public void onLoaded(WwWorkflow.CommAppList result) {
                Logger.debug(TAG, "onComplete null?", result == null);
            }

            @Override
            public void onError() {
                Logger.debug(TAG, "onError");
                // A load failure becomes error 1001 only for journal types that isDetailRichEdit
                // accepts; for other types it is only logged.
                if (WorkLogUtils.isDetailRichEdit(getJournalType())) {
                    handleError(1001, 0, "loadTemplate onError");
                }
            }
        });
    }

    /**
     * 获取日志类型.
     * @return 日志类型.
     */
    protected abstract int getJournalType();

    /**
     * 处理错误.
     *
     * @param errorCode 错误码.
     * @param message 额外信息.
     */
    protected abstract boolean handleError(int errorCode, int errorType, String message);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The statistic is recorded on each creation by a creator or admin; ordinary members
        // record nothing.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseCreator() || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            SS.f(79500026, "report_write_sadmin", 1);
        }
    }

    /**
     * 显示选中的用户列表.
     * @param users 用户列表.
     */
    protected final void showSelectedUsers(User[] users) {
        String message = null;
        String positiveText = null;
        String negativeText = null;

        // A null or empty array shows the no-member text instead of names.
        if (users == null || users.length == 0) {
            message = ResourceUtil.getString(R.string.wr_edit_log_no_member);
            positiveText = ResourceUtil.getString(R.string.public_iknow);
        } else if (users.length > 5) {
            // 最多显示前5个成员.

            // 取显示名后拼接.
            String userString = new ListJoiner.Builder().separator(ListJoiner.SEPARATOR).build().formatter(new ListJoiner.ItemFormatter<User>()
            {
                @Override
                public String toString(User item)
                {
                    return item.getDisplayName();
                }
            }).join(Arrays.copyOfRange(users, 0, 5));

            // Example: 8 users show the first five display names joined, with the total 8 passed
            // into the "more" string, which is then wrapped in the member string.
            message = ResourceUtil.getString(R.string.wr_edit_log_member, ResourceUtil.getString(R.string.wr_edit_log_member_more, userString, users.length));
            positiveText = ResourceUtil.getString(R.string.public_iknow);
        } else {
            // 取显示名后拼接.
            String userString = new ListJoiner.Builder().separator(ListJoiner.SEPARATOR).build().formatter(new ListJoiner.ItemFormatter<User>()
            {
                @Override
                public String toString(User item)
                {
                    return item.getDisplayName();
                }
            }).join(users);

            // Five or fewer users are all named, without truncation.
            message = ResourceUtil.getString(R.string.wr_edit_log_member, userString);
            positiveText = ResourceUtil.getString(R.string.public_iknow);
        }

        // negativeText is null in every branch.
        DialogUtil.showAlert(LogEditAbstractActivity.this, null, message, positiveText, negativeText, null);
    }
}
