/*
 * A screen that shows a fixed set of item views plus a footer, where a status text and the
 * footer's operation links depend on the corp config. The static helpers decide whether the
 * operation buttons apply. A corp with an active auth licence never qualifies. Otherwise the
 * current config must set bNeedShowMoreBar, and the given config's licence info must have
 * isEverPopRegister false. initView applies the item visibility and then the text and footer from
 * the current corp info. onResume fetches the corp config again and reapplies them with the parsed
 * result.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.MoreApplicationFooterView2;
import com.tencent.wework.common.views.MoreApplicationItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.FooterClickHandler;
import unnamed.Logger;
import unnamed.UserInfo;
import unnamed.ViewUtils;

public class MoreApplicationActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    /**
     * Set from the account service in initData and onActivityResult, and from the callback in
     * onUserInfoUpdate; hasUserInfo is true only when userId is non-null and not empty.
     */
    private UserInfo loginUserInfo = null;
    private boolean hasUserInfo = false;
    private TopBarView mTopBarView;

    private TextView operationTextView;
    private MoreApplicationItemView moreItemView;
    private MoreApplicationItemView hiddenItemView;
    private MoreApplicationItemView secondItemView;
    private MoreApplicationItemView thirdItemView;
    private MoreApplicationItemView fourthItemView;
    private MoreApplicationFooterView2 footerView;

    private FooterClickHandler footerClickHandler = null;


    /**
     * A null argument falls back to the current corp info, but hasMoreAppGuideEntry2 always reads
     * the current corp info itself. Example: licence inactive, bNeedShowMoreBar true and
     * isEverPopRegister false gives true; the same with isEverPopRegister true gives false. A
     * missing config or licence info gives false.
     */
    public static boolean isOperationBtnNeeded(Corpinfo.CorpConfig cci) {
        if (null == cci) {
            cci = IEnterpriseMgr.get().getCurrentCorpInfo();
        }

        if (null == cci || null == cci.corpLicenseInfo || !hasMoreAppGuideEntry2()) {
            return false;
        }

        Logger.d("MoreApplicationActivity", "needShowOperationBtn()", cci.corpLicenseInfo.isEverPopRegister);
        if (!cci.corpLicenseInfo.isEverPopRegister) {
            return true;
        }

        return false;
    }

    /**
     * Returns early when the view is null, so a null view leaves the text unset; a null cci is
     * resolved inside isOperationBtnNeeded.
     */
    private void updateOperationText(Corpinfo.CorpConfig cci) {
        if (null == operationTextView) {
            return;
        }

        if (isOperationBtnNeeded(cci)) {
            operationTextView.setText(ResourceUtil.getString(2131832262));
        } else {
            operationTextView.setText(ResourceUtil.getString(2131832261));
        }
    }

    /**
     * Item visibility is fixed here and does not depend on corp config: the hidden item is removed
     * from layout and the other three are shown.
     */
    private void updateItemVisibility() {
        hiddenItemView.setVisibility(View.GONE);
        secondItemView.setVisibility(View.VISIBLE);
        thirdItemView.setVisibility(View.VISIBLE);
        fourthItemView.setVisibility(View.VISIBLE);
    }

    private void updateFooterButtons(Corpinfo.CorpConfig cci) {
        if (null == footerView) {
            return;
        }

        // Resetting first clears links left from an earlier call, so a later call that finds the
        // buttons not needed leaves the footer without them.
        footerView.reset();

        if (isOperationBtnNeeded(cci)) {
            footerView.setLeftLinkBtn(ResourceUtil.getString(2131832269));
            footerView.setRightLinkBtn(ResourceUtil.getString(2131832270));
            footerView.setOperationBtnsVisible(View.VISIBLE);
            // Uses the handler built in initData; if it were still null, clicks on the footer
            // would reach no handler.
            footerView.setOnItemClickListener(footerClickHandler);
        }
    }


    /**
     * A null context falls back to the application context, so callers without one still get a
     * usable intent.
     */
    public static Intent createIntent(Context context) {
        if (null == context) {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, MoreApplicationActivity.class);
        return intent;
    }

    public static boolean hasMoreAppGuideEntry2() {
        boolean showMoreBar = false;
        Corpinfo.CorpConfig cc = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (null != cc) {
            showMoreBar = cc.bNeedShowMoreBar;
        }
        // isCorpAuthLicenceActive is queried twice, once for the log and once for the decision.
        Logger.d("MoreApplicationActivity", "hasMoreAppGuideEntry()", isCorpAuthLicenceActive(), showMoreBar);
        // An active licence wins over bNeedShowMoreBar, so such a corp never gets the entry even
        // when the bar is requested.
        if (isCorpAuthLicenceActive()) {
            return false;
        }

        if (showMoreBar) {
            return true;
        }

        return false;
    }

    public static boolean isCorpAuthLicenceActive() {
        return (IEnterpriseMgr.get().isCurrentCorpAuthLicence()) ? true : false;
    }

    /**
     * Either argument may be null; a null intent is built from the resolved context, so
     * launch(null, null) opens this screen from the application context.
     */
    public static void launch(Context context, Intent intent) {
        if (null == context) {
            context = ResourceUtil.appContext;
        }

        if (null == intent) {
            intent = createIntent(context);
        }
        ResourceUtil.startActivity(context, intent);
    }

    @Override
    public void onUserInfoUpdate(User user, UserInfo profileInfo) {
        // A null profileInfo leaves both fields unchanged rather than clearing them.
        if (null != profileInfo) {
            loginUserInfo = profileInfo;
            if ((null != loginUserInfo && null != loginUserInfo.userId) && !loginUserInfo.userId.equals("")) {
                hasUserInfo = true;
            } else {
                hasUserInfo = false;
            }
        }
    }


    @Override
    public void bindView() {
        super.bindView();
        operationTextView = (TextView)findViewById(R.id.d9o);
        moreItemView = (MoreApplicationItemView)findViewById(R.id.d9s);
        hiddenItemView = (MoreApplicationItemView)findViewById(R.id.d9q);
        secondItemView = (MoreApplicationItemView)findViewById(R.id.d9p);
        thirdItemView = (MoreApplicationItemView)findViewById(R.id.d9m);
        fourthItemView = (MoreApplicationItemView)findViewById(R.id.d9n);
        footerView = (MoreApplicationFooterView2)findViewById(R.id.d9i);
    }

    public TopBarView getTopBar() {
        if (this.mTopBarView == null) {
            // Looked up once from the window's root view; later calls return the cached view, so
            // the listener is registered only once.
            mTopBarView = (TopBarView)ViewUtils.findView(getWindow().getDecorView().getRootView(), R.id.hqr);
            mTopBarView.setDefaultStyle("");
            mTopBarView.setOnButtonClickedListener(this);
        }
        return this.mTopBarView;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        footerClickHandler = new FooterClickHandler(MoreApplicationActivity.this);
        this.loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(MoreApplicationActivity.this);
        if (null != loginUserInfo && null != loginUserInfo.userId && !loginUserInfo.userId.equals("")) {
            hasUserInfo = true;
        } else {
            hasUserInfo = false;
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly here, so null is returned instead of an inflated view.
        setContentView(2131495704);
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        // Applied after the empty default style that getTopBar sets on first lookup, replacing it
        // with this title style.
        getTopBar().setDefaultStyle(2131832255);

        updateItemVisibility();
        updateOperationText(null);
        updateFooterButtons(null);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        // Button index 1 closes the screen; every other index is ignored.
        if (1 == buttonIndex) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.d("MoreApplicationActivity", "onActivityResult()", requestCode, resultCode);
        // Request codes 1 and 2 are handled the same way: reload the login user and let the footer
        // handler refresh its guide entry; other codes only log.
        if (1 == requestCode) {
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(MoreApplicationActivity.this);
            footerClickHandler.refreshGuideEntry();
        } else if (2 == requestCode) {
            loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(MoreApplicationActivity.this);
            footerClickHandler.refreshGuideEntry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The corp config is fetched on each resume, so the text and footer reflect changes made
        // while the screen was hidden.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().refreshCorpInfo(new ICommonResultDataCallback() {
            public void onResult(int errorCode, byte[] resultData) {
                boolean nullData = (null == resultData) ? true : false;
                Logger.d("MoreApplicationActivity", "refreshCorpInfo()", errorCode, nullData);

                // Any non-zero error code leaves the views as they were.
                if (0 == errorCode) {
                    // The current profile is refreshed only when one exists.
                    if (MK.service(IAccount.class).isProfileExist()) {
                        Application.getInstance().GetProfileManager().RefreshCurrentProfile();
                    }

                    // A config that fails to parse falls back to the current corp info
                    Corpinfo.CorpConfig cci = null;
                    try {
                        cci = Corpinfo.CorpConfig.parseFrom(resultData);
                    } catch (Throwable e) {
                    }

                    // A null cci here makes both updates read the current corp info instead of the
                    // fetched bytes.
                    updateOperationText(cci);
                    updateFooterButtons(cci);
                }
            }
        });
    }
}
