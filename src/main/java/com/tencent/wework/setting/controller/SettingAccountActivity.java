/*
 * Shows the account settings page with two rows: the mobile number and the wx binding state.
 * initData loads the login UserInfo, passing this activity, which implements UserInfoCallback, and
 * registers the red-point keys. initView then fills both rows. The mobile row opens
 * PhoneNumberModifyConfirmActivity for a result with request code 1, and onActivityResult either
 * shows the returned number or reloads the user info. The binding row starts binding only while
 * unbound. onUserInfoUpdated replaces the cached info and redraws both rows.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;
import unnamed.AppContext;

public class SettingAccountActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener, UserInfoCallback {
    /**
     * Must be set by initData before initView, because getMobileText dereferences it when the rows
     * are filled.
     */
    private UserInfo loginUserInfo = null;

    /**
     * Red-point keys handed to the superclass through mSuperSettingCanShowRedItem in initData.
     */
    protected String[] redItemKeys;
    private TopBarView mTopBarView;
    private View dividerView;
    private CommonItemView wxBindItem;
    private CommonItemView mobileItem;
    /**
     * Last phone text shown on the mobile row; every update path writes it before setting the row.
     */
    private String mobileText = "";

    public SettingAccountActivity() {
        redItemKeys = new String[]{"rp.setting.mobile"};
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(2131304652);
        wxBindItem = (CommonItemView) findViewById(2131303622);
        mobileItem = (CommonItemView) findViewById(2131303620);
        dividerView = findViewById(2131296306);
    }

    /**
     * When bound, the binding row shows the nickname and no arrow; when unbound, it shows a label
     * and an arrow. updateView repeats this branch, so the two must stay in sync.
     */
    private void initItems() {
        Drawable inarrow = getResources().getDrawable(2131236057);
        wxBindItem.setContentInfo(ResourceUtil.getString(2131832203));
        wxBindItem.setBottomDividerType(1);

        if (IEnterpriseMgr.get().isBindWeixin()) {
            wxBindItem.setButtonTwo(MK.service(IAccount.class).getWxNickName());
            wxBindItem.setArrowVisible(false);
        } else {
            wxBindItem.setButtonTwo(ResourceUtil.getString(2131823989));
            wxBindItem.setArrowVisible(true);
        }
        wxBindItem.setOnClickListener(this);

        mobileItem.setContentInfo(ResourceUtil.getString(2131832202));
        mobileText = getMobileText();
        mobileItem.setButtonTwo(mobileText);
        mobileItem.setButtonOne(inarrow);
        mobileItem.setOnClickListener(this);

        refreshRedPoint();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);

        mSuperSettingCanShowRedItem = redItemKeys;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495676);
        return null;
    }

    private void closePage() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initItems();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131832200);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Handles only request code 1 from the mobile row. A result code of 1 with data shows the
     * returned number, formatted by UserInfo.formatPhone, but only when both the country code and
     * the number are non-empty. If either is empty, nothing changes. Any other result reloads the
     * user info and redraws both rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1 && data != null) {
                String countryCode = data.getStringExtra("extra_key_back_internationalcode");
                String phoneNumer = data.getStringExtra("extra_key_back_phone_number");
                Logger.d("SettingAccountActivity", "Mobile Modify Successed! ", countryCode, phoneNumer);
                if (mobileItem != null && !StringUtil.isEmpty(countryCode) && !StringUtil.isEmpty(phoneNumer)) {
                    mobileText = UserInfo.formatPhone(countryCode, phoneNumer);
                    mobileItem.setButtonTwo(mobileText);
                }
            } else {
                loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(this);
                updateView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == 2131303622) {
            if (!IEnterpriseMgr.get().isBindWeixin()) {
                // Skipped when already bound. In the callback, a non-zero errType shows a failure
                // toast and changes nothing; otherwise the wx info is refreshed and both rows are
                // redrawn.
                IEnterpriseMgr.get().doBindWeixin(this, false, new ILoginCallback() {

                    @Override
                    public void onLogin(int errType, int errCode, int userVid) {
                        Logger.d("SettingAccountActivity", "doBindWeixin()...", errType, userVid);

                        if (errType != 0) {
                            ToastUtil.showMessage(ResourceUtil.getString(2131822675));
                            return;
                        }

                        MK.service(IAccount.class).updateWxInfo();
                        updateView();
                    }
                });
            }
        } else if (id == 2131303620) {
            startActivityForResult(PhoneNumberModifyConfirmActivity.newIntent(this, 2), 1);
            // The mobile red point is cleared only when the row is clicked; refreshRedPoint below
            // then hides it.
            AppContext.getRedPointManager().setItemRedClicked("rp.setting.mobile");
        }

        // Runs after every click, including clicks on the binding row, so the mobile red point
        // always reflects the manager's current state.
        refreshRedPoint();
    }

    private void updateView() {
        mobileText = getMobileText();
        mobileItem.setButtonTwo(mobileText);
        if (IEnterpriseMgr.get().isBindWeixin()) {
            wxBindItem.setButtonTwo(MK.service(IAccount.class).getWxNickName());
            wxBindItem.setArrowVisible(false);
        } else {
            wxBindItem.setButtonTwo(ResourceUtil.getString(2131823989));
            wxBindItem.setArrowVisible(true);
        }
    }

    private String getMobileText() {
        return loginUserInfo.getDisplayPhone();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            closePage();
        }
    }

    /**
     * Leaving the page marks the parent "rp.setting.account" key read, separately from the per-row
     * "rp.setting.mobile" key.
     */
    @Override
    public void onPause() {
        super.onPause();
        markRedRead("rp.setting.account");
    }

    @Override
    public void onUserInfoUpdated(User user, UserInfo newInfo) {
        // A pushed update replaces the cached info, so the next getMobileText reads the new phone.
        Logger.t("SettingAccountActivity", "update");
        loginUserInfo = newInfo;
        updateView();
    }

    @Override
    public void refreshRedPoint() {
        mobileItem.setRedPointVisible(AppContext.getRedPointManager().isShowItemRed("rp.setting.mobile"));
    }
}
