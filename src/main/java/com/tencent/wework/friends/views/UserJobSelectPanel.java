/*
 * Panel with two rows the user can choose between: one shows the job from a PrivacySettingHelper,
 * and the other shows a custom job the user can enter. selectedJobMode records which row is
 * chosen. refreshJobItems marks that row with a right icon and reloads both row texts from the
 * helper. Tapping the custom row opens an input dialog when no custom job is stored, or selects
 * the stored one; entered text is sent to the department service and selected only after a zero
 * result. setPrivateSettingHelper must be called before any refresh or click, since both read the
 * helper.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.PrivacySettingHelper;

public class UserJobSelectPanel extends BaseLinearLayout implements View.OnClickListener {
    private PrivacySettingHelper privateSettingHelper;

    /**
     * 0:职务列表的职务项  1：端内自定义的职务项
     */
    private int selectedJobMode = 0;
    private CommonItemView jobItemView;
    private CommonItemView customJobItemView;

    public UserJobSelectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A stored custom job is selected as it is. The dialog appears only while none exists, so this
     * path never edits an existing value.
     */
    private void editCustomJob() {
        String cjob = privateSettingHelper.getExternJob(false);
        if (StringUtil.isEmpty(cjob)) {
            showExternJobInputDialog();
        } else {
            selectCustomJob(cjob);
        }
    }

    private void selectStandardJob() {
        selectedJobMode = 0;
        refreshJobItems();
    }

    private void showExternJobInputDialog() {
        DialogUtil.showInputDialog(getContext(),
                ResourceUtil.getString(2131832393),
                null,
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                ResourceUtil.getString(2131832392),
                "",
                InputType.TYPE_CLASS_TEXT,
                new InputFinishListener() {

                    // Returns true in every case. Cancelling or entering empty text leaves the
                    // selection unchanged and submits nothing.
                    public boolean onInputFinish(boolean canceled, String input) {
                        if (canceled) {
                            return true;
                        }
                        if (StringUtil.isEmpty(input)) {
                            return true;
                        }
                        submitExternJob(input);
                        return true;
                    }
                });
    }

    private void onPrivateSettingHelperSet() {
        refreshJobItems();
    }

    /**
     * Empty text returns early. The new job is selected only inside the callback, so a failure
     * keeps the previous selection and shows a long toast.
     */
    private void submitExternJob(final String job) {
        if (StringUtil.isEmpty(job)) {
            return;
        }

        Logger.log("UserJobSelectPanel", "modifyExternJob()", job);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserExternJob(job,
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int nErrorCode) {
                        Logger.log("UserJobSelectPanel", "modifyExternJob()-->onResult:", nErrorCode, job);
                        if (0 == nErrorCode) {
                            // This call passes true after a successful change, while the other
                            // reads pass false. Its result is not used; selectCustomJob takes the
                            // submitted text instead.
                            privateSettingHelper.getExternJob(true);
                            selectCustomJob(job);
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131825479), Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    /**
     * After setting mode 1, refreshJobItems rewrites this row's text from the helper's stored
     * custom job, or from a placeholder string when that is empty.
     */
    private void selectCustomJob(String job) {
        if (StringUtil.isEmpty(job)) {
            return;
        }
        selectedJobMode = 1;
        customJobItemView.setContentStat(job);
        refreshJobItems();
    }

    @Override
    public void bindView() {
        super.bindView();
        jobItemView = findViewById(2131304941);
        customJobItemView = findViewById(2131304940);

        // Both rows get the same content styling and share this panel as click listener; onClick
        // tells them apart by id.
        jobItemView.setContentStatBackgroundResource(ResourceUtil.getColor(2131101677));
        jobItemView.setContentStatTextSize(2131166302);
        jobItemView.setContentStatTextColor(ResourceUtil.getColor(2131100478));

        customJobItemView.setContentStatBackgroundResource(ResourceUtil.getColor(2131101677));
        customJobItemView.setContentStatTextSize(2131166302);
        customJobItemView.setContentStatTextColor(ResourceUtil.getColor(2131100478));

        jobItemView.setOnClickListener(this);
        customJobItemView.setOnClickListener(this);
    }

    /**
     * The check icon appears on only one row. In mode 1 it goes on the custom row and resource 0
     * clears the standard row; any other mode does the reverse.
     */
    public void refreshJobItems() {
        jobItemView.setContentStat(privateSettingHelper.getJob());

        if (selectedJobMode == 1) {
            customJobItemView.setRightIconResource(2131233322);
            jobItemView.setRightIconResource(0);
        } else {
            jobItemView.setRightIconResource(2131233322);
            customJobItemView.setRightIconResource(0);
        }

        if (!StringUtil.isEmpty(privateSettingHelper.getExternJob(false))) {
            customJobItemView.setContentStat(privateSettingHelper.getExternJob(false));
        } else {
            customJobItemView.setContentStat(ResourceUtil.getString(2131829052));
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    public View initLayout(LayoutInflater mLayoutInflater) {
        // Inflating with this as the root attaches the layout and returns this panel.
        return mLayoutInflater.inflate(2131495859, this);
    }

    @Override
    public void initView() {
        super.initView();
        mLayoutHelper.setDividerMargin(ResourceUtil.getDimensionPixelSize(2131165761), 0);
        setBackgroundResource(2131231831);
    }

    @Override
    public void onClick(View v) {
        // The ids match the rows bound in bindView. Clicks from any other view fall through
        // unhandled.
        switch (v.getId()) {
            case 2131304940:
                editCustomJob();
                break;
            case 2131304941:
                selectStandardJob();
                break;
        }
    }

    /**
     * Setting the helper refreshes both rows at once, so they show its values as soon as it is
     * attached.
     */
    public void setPrivateSettingHelper(PrivacySettingHelper privateSettingHelper) {
        this.privateSettingHelper = privateSettingHelper;
        onPrivateSettingHelperSet();
    }
}
