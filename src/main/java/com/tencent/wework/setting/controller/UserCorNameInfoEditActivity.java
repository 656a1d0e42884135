/*
 * Shows the user's corporation name read-only in the user info editor. The field is disabled and
 * filled from the user record or the current enterprise, and the confirm button is kept off.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ResourceUtil;
import unnamed.EnterpriseEntity;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class UserCorNameInfoEditActivity extends UserInfoEditActivity {

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Forcing editing off makes initEditText disable the field and show the not-editable tip.
        this.editing = false;
        this.mTitle = ResourceUtil.getString(R.string.corp_name_edit_title);
    }

    @Override
    protected void initEditText() {
        super.initEditText();

        inputEdit.setEnabled(editing);

        String corpName = "";
        if (null != userInfo && null != userInfo.mUser) {
            corpName = userInfo.mUser.getCorpName();
        }
        // Falls back to the current enterprise's name when the user record is missing or its name
        // is empty; stays empty if both are.
        if (StringUtil.isEmpty(corpName)) {
            final EnterpriseEntity enterpriseInfo = IEnterpriseMgr.get().getCurrentEnterpriseEntity();
            if (null != enterpriseInfo) {
                corpName = enterpriseInfo.getCorpName();
            }
        }
        inputEdit.setText(corpName);

        if (this.editing) {
            //Naming restrictions32characters
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        } else {
            ViewUtils.show(adminTipText);
            adminTipText.setText(R.string.corp_name_not_editable_tip);
        }
    }

    @Override
    protected void updateConfirmBtnStatus() {
        super.updateConfirmBtnStatus();
        // Runs after the base update, so the top-bar button identified by 32 stays disabled
        // whatever the base computed.
        mTopBarView.setButtonEnabled(32, false);
    }
}
