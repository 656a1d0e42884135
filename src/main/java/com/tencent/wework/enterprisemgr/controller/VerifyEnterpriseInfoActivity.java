/*
 * Shows one enterprise application, handed over by newIntent through EnterpriseSelectionManager
 * and read back in initData, together with the back-home flag and page type taken from the intent
 * extras. initView styles the top bar by page type, fills in the company and applicant fields,
 * then sets the status icon, text and button labels from the apply status. The primary and
 * secondary buttons either reopen the apply flow through SendApplyStep1Activity, delete the
 * enterprise, or show a notice that applying is not allowed. Going back either just finishes or
 * logs out and opens the login screen. bindView must run before initView, because initView and
 * every fill method use the views it finds.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.api.IAccount;

import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseSelectionManager;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

/**
 * Shows a pending or rejected enterprise application and lets the user resend, reapply or drop it.
 */
public class VerifyEnterpriseInfoActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener {

    /**
     * Root of the layout. Any touch on it hides the soft keyboard.
     */
    private View mRootView = null;
    private TopBarView mTopBarView = null;

    private ImageView statusIcon = null;
    private TextView statusText = null;

    private PhotoImageView logoImage = null;
    private TextView contactText = null;
    private TextView applyerText = null;
    private TextView applyTimeText = null;

    private TextView nameText = null;
    private TextView phoneText = null;
    private TextView mailText = null;
    private TextView remarkText = null;
    private View phoneRow = null;
    private View mailRow = null;
    private View remarkRow = null;
    /**
     * Application details taken from applyEntity. They may be null, and fillAppliInfo then leaves
     * those fields untouched.
     */
    private GrandLogin.AppliInfo appliInfo = null;

    private TextView primaryButton = null;
    private TextView secondaryButton =  null;

    private String TAG = "ApplyEnterpriseInfoActivity";

    /**
     * Decides whether back logs out, and is passed on unchanged to the apply flow.
     */
    private boolean isBackHome = false;
    /**
     * Stays 1 when the extra is missing. Only the value 2 changes the top bar style or the type
     * passed to the apply flow.
     */
    private int pageType = 1;

    /**
     * Read in initData and used without null checks in initView, onClick and the fill methods.
     */
    private EnterpriseEntity applyEntity = null;

    /**
     * The entity is handed over through EnterpriseSelectionManager, not the intent. initData reads
     * it back and dereferences it, so it must be non-null when the activity starts.
     */
    public static Intent newIntent(Context ctx, EnterpriseEntity applyEntity, boolean isbackHome, int pageType) {
        EnterpriseSelectionManager.getInstance().setSelectedApplyEnterpriseEntity(applyEntity);
        Intent i = new Intent(ctx, VerifyEnterpriseInfoActivity.class);
        // These keys must match the ones initData reads. A missing extra falls back to false and
        // 1.
        i.putExtra("extra_key_is_back_home", isbackHome);
        i.putExtra("extra_key_page_type", pageType);
        return i;
    }

    /**
     * Called at the end of initView, after every view has been bound and filled.
     */
    private void setupTouchToHideKeyboard() {
        mRootView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
    }

    /**
     * The apply time is in seconds and is turned into milliseconds for formatting. It is cast to
     * long before the multiplication, because an int product overflows once the value passes
     * 2,147,483 seconds. For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
     */
    private void fillEntityInfo() {
        logoImage.setContact(applyEntity.getLogo());

        contactText.setText(applyEntity.getCorpName());
        applyerText.setText(getString(R.string.str_applyer_name, applyEntity.getApplicantName()));
        applyTimeText.setText(getString(R.string.str_apply_time,
                StringUtil.formatTime("yyyy-MM-dd HH:mm:ss", ((long) applyEntity.getApplyTime()) * 1000)));
    }

    private void fillAppliInfo() {
        // Without application details, these fields keep their layout defaults.
        if (appliInfo == null) {
            return;
        }

        // A null name leaves the text view with its layout default.
        if (appliInfo.name != null) {
            nameText.setText(new String(appliInfo.name));
        }

        // Both rows start hidden and at most one is shown, with the phone taking precedence over
        // the mail.
        phoneRow.setVisibility(View.GONE);
        mailRow.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(appliInfo.phone)) {
            phoneText.setText(new String(appliInfo.phone));
            phoneRow.setVisibility(View.VISIBLE);
        } else if (!StringUtil.isEmpty(appliInfo.mail)) {
            mailText.setText(new String(appliInfo.mail));
            mailRow.setVisibility(View.VISIBLE);
        }
        // The remark row is shown only when the converted text is non-empty, and it is hidden
        // again otherwise. A row left visible from the layout is therefore reset either way.
        String remark = StringUtil.asString(appliInfo.remark);
        if(!StringUtil.isEmpty(remark)) {
            remarkText.setText(remark);
            remarkRow.setVisibility(View.VISIBLE);
        }
        else {
            remarkRow.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only from the top bar's left button.
     */
    private void handleBack () {
        // When back should lead home, it logs out and opens the login screen instead of just
        // closing.
        if (isBackHome) {
            logout();
        } else {
            finish();
        }
    }

    /**
     * Nothing happens on this page until the logout callback runs, so the page stays open while
     * the logout is in progress.
     */
    private void logout() {
        Logger.d(TAG, "doLogout()");
        EnterpriseManager.doLogout(new ILogoutCallback() {
            @Override
            public void onLogout() {
                // Runs in the logout callback: it notifies the account, opens login, then closes
                // this page.
                IAccount.get().notifyAccountMsg(2, -1);
                MK.service(IAccount.class).startLoginActivity(VerifyEnterpriseInfoActivity.this, true, false);
                VerifyEnterpriseInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void bindView() {
        // The ids can be found only because initLayout has already set the content view. Both
        // action buttons share this activity as their click listener, and onClick tells them apart
        // by id.
        super.bindView();

        mRootView = findViewById(R.id.rb);
        mTopBarView = (TopBarView) findViewById(R.id.d3m);

        statusIcon = (ImageView) this.findViewById(R.id.ao9);
        statusText = (TextView) this.findViewById(R.id.aop);

        logoImage = (PhotoImageView) this.findViewById(R.id.ad2);
        contactText = (TextView) this.findViewById(R.id.ek0);
        applyerText = (TextView) this.findViewById(R.id.e8z);
        applyTimeText = (TextView) this.findViewById(R.id.ell);
        nameText = (TextView) this.findViewById(R.id.ggv);
        phoneText = (TextView) this.findViewById(R.id.ggw);
        mailText = (TextView) this.findViewById(R.id.ggx);
        remarkText = (TextView) this.findViewById(R.id.ggy);
        remarkRow = this.findViewById(R.id.f6t);
        phoneRow = this.findViewById(R.id.gh0);
        mailRow = this.findViewById(R.id.ebs);
        primaryButton = (TextView) this.findViewById(R.id.ads);
        primaryButton.setOnClickListener(this);
        secondaryButton = (TextView) this.findViewById(R.id.fb5);
        secondaryButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            isBackHome = getIntent().getBooleanExtra("extra_key_is_back_home", false);
            pageType = getIntent().getIntExtra("extra_key_page_type", 1);
        }
        // This is read whether or not there is an intent, because the entity never travels in the
        // intent.
        applyEntity = EnterpriseSelectionManager.getInstance().getSelectedApplyEnterpriseEntity();
        appliInfo = applyEntity.getAppliInfo();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // The view ids looked up in bindView belong to this layout, so it has to be set first.
        setContentView(R.layout.ar7);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // pageType 2 uses a close icon on a coloured bar. Any other value uses a back arrow with
        // the company name as the title.
        if (pageType == 2) {
            mTopBarView.setButton(1, R.drawable.icon_topbar_close_22, null);
            mTopBarView.getButton(1).setBackgroundResource(0);
            mTopBarView.setBackgroundColor(getResources().getColor(R.color.ce));
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.ce), true);
        } else {
            mTopBarView.setButton(1, R.drawable.icon_topbar_return_22, null);
            mTopBarView.getButton(1).setBackgroundColor(ResourceUtil.getColor(R.color.da));
            // Button 2 serves as the title, filled with the company name.
            mTopBarView.setButton(2, 0, applyEntity.getCorpName());
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.da));
        }
        mTopBarView.setOnButtonClickedListener(this);

        fillEntityInfo();
        fillAppliInfo();

        // status 1: the application is still being verified
        if (applyEntity.getApplyStatus() == 1) {
            // The verifying state offers only one action, so the secondary button is hidden.
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.b2x));
            statusText.setText(ResourceUtil.getString(R.string.verifing));
            statusText.setTextColor(ResourceUtil.getColor(R.color.sb));
            primaryButton.setText(ResourceUtil.getString(R.string.resend));
            secondaryButton.setVisibility(View.GONE);
        } else if (EnterpriseEntity.isVerifyFailed(applyEntity)) {
            // A rejected application shows both buttons: OK on the primary one, and reapply
            // through the secondary one.
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.b2y));
            statusText.setText(ResourceUtil.getString(R.string.verify_no_pass));
            statusText.setTextColor(ResourceUtil.getColor(R.color.rh));
            primaryButton.setText(ResourceUtil.getString(R.string.ok));
            secondaryButton.setVisibility(View.VISIBLE);
        }

        setupTouchToHideKeyboard();
    }

    /**
     * 是否全局登录页
     */
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Any pageType other than 2 is passed on as 1.
        int type = pageType == 2 ? 2:1;
        // The intent is built before the switch on every click, including clicks that never start
        // it. It carries the same entity and back-home flag, and the type is mapped to 1 or 2.
        Intent toSend = SendApplyStep1Activity.createIntent(this,applyEntity,isBackHome,type);
        switch (view.getId()) {
        case R.id.ads:
            // While the application is under verification, the primary button reopens the apply
            // flow to resend.
            if (applyEntity.getApplyStatus() == 1) {
                startActivity(toSend);
            } else if (applyEntity.getApplyStatus() == 3) {
                // Status 3: the enterprise is deleted and the page closes without waiting for the
                // result. A failure is only logged.
                EnterpriseManager.getEnterpriseService().deleteMyEnterprise(applyEntity.getCorpId(), new ICommonResultCallback() {

                    @Override
                    public void onResult(int result) {
                        if (result != 0) {
                            Logger.e(TAG, "invoke deleteMyEnterprise,errorCode:", result);
                            return;
                        }
                    }
                });
                // finish runs at once, in the same click, before deleteMyEnterprise reports back.
                finish();
            }
            break;
        case R.id.fb5:
            // When applying is not allowed, a notice is shown, and its OK button (-1, the positive
            // button) closes the page.
            if (!applyEntity.canApply()) {
                // The message names the company. There is no negative button, so only the positive
                // button acts on the notice.
                DialogUtil.showDialog(this, ResourceUtil.getString(R.string.prohibition_apply_title),
                        getString(R.string.prohibition_apply_msg, applyEntity.getCorpName()),
                        getString(R.string.ok), null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dlg, int action) {
                                if (action == DialogInterface.BUTTON_POSITIVE) {
                                    VerifyEnterpriseInfoActivity.this.finish();
                                }
                            }
                        });
            } else {
                // Reapplying is only possible from a rejected application.
                if (EnterpriseEntity.isVerifyFailed(applyEntity)) {
                    startActivity(toSend);
                }
            }
            break;
        default:
            // Reached only for views other than the two action buttons.
            Logger.d(TAG, "click is un use");
            break;
        }

    }

    @Override
    public void onTopBarViewButtonClicked(View v, int actionId) {
        // Only the left button (1) is handled.
        switch (actionId) {
            case 1:
                // Other top bar buttons, including the title button 2, are ignored.
                handleBack();
                break;
        }
    }
}
