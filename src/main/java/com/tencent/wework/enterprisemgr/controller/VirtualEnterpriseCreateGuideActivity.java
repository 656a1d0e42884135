/*
 * Guide screen offering two ways forward when creating a virtual enterprise: upload a work card or
 * re-enter registration info. Each button reports a statistics event before starting the next
 * activity, and this screen stays open underneath. The start extras carry the corporate mail,
 * which is passed on to the upload screen, and a flag that makes back send the app to the
 * background instead of closing. onCreate also subscribes the activity to the login event channel.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class VirtualEnterpriseCreateGuideActivity extends SuperActivity implements OnClickListener, OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private Button uploadCardButton = null;
    private Button reinputButton = null;
    private Handler mHandler;
    private String corpMail = null;
    private boolean isBackHome = false;

    public VirtualEnterpriseCreateGuideActivity() {
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    default:
                }
            }
        };
    }

    private void initTopBar() {
        // Button 1 gets an icon and button 2 a text label; only button 1 has handling in
        // onTopBarViewButtonClicked.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131829244);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void handleUploadWorkCard() {
        Logger.d("VirtualEnterpriseCreateGuideActivity.corefee", new Object[]{"handleUploadWorkCardClick()", this.corpMail});
        SS.report(78502731, "find_none_buttonclick_loadpic", 1);
        // Mode 1 and the corporate mail from the intent are forwarded to the upload screen.
        VirtualUploadCardActivity.start(this, 1, this.corpMail);
    }

    private void handleReInput() {
        Logger.d("VirtualEnterpriseCreateGuideActivity.corefee", new Object[]{"handleReInputClick()", this.corpMail});
        SS.report(78502731, "find_none_buttonclick_refill", 1);
        // Registration starts with empty strings and fixed flags; no data from this screen is
        // passed on.
        EnterpriseRegisterInfoActivity.start(this, 0, false, true, "", "", 0);
    }

    /**
     * Both values are read back in initData.
     */
    public static void start(Context context, String mail, boolean isBackHome) {
        Intent intent = new Intent(context, VirtualEnterpriseCreateGuideActivity.class);
        intent.putExtra("extra_corp_mail", mail);
        intent.putExtra("extra_is_back_home", isBackHome);
        context.startActivity(intent);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView)this.findViewById(2131304652);
        this.uploadCardButton = (Button)this.findViewById(2131297339);
        this.uploadCardButton.setOnClickListener(this);
        this.reinputButton = (Button)this.findViewById(2131297326);
        this.reinputButton.setOnClickListener(this);
    }

    @Override
    public void initData(Context contex, AttributeSet attr) {
        super.initData(contex, attr);
        if (this.getIntent() != null) {
            this.corpMail = this.getIntent().getStringExtra("extra_corp_mail");
            // Defaults to false, which keeps the normal back behavior.
            this.isBackHome = this.getIntent().getBooleanExtra("extra_is_back_home", false);
        }

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131495648);
        return null;
    }

    @Override
    public void initView() {
        this.initTopBar();
    }

    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131297339) {
            this.handleUploadWorkCard();
        } else if (id == 2131297326) {
            this.handleReInput();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers this activity under the "wework.login.event" key with the shared event center.
        ResourceUtil.getEventCenter().register(this, new String[]{"wework.login.event"});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened as the entry page, back sends the app to the background instead of closing
        if (this.isBackHome && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // moveTaskToBack returns false when the task cannot be moved; both that case and a
                // thrown error fall back to moveToHome, and the key is consumed either way.
                if (!this.moveTaskToBack(true)) {
                    ResourceUtil.moveToHome(this);
                }
            } catch (Throwable e) {
                ResourceUtil.moveToHome(this);
                Logger.info("login", new Object[]{"onKeyDown moveTaskToBack: ", e});
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every top bar button first hides the keyboard; id 1 goes through onBackClick instead of
     * finishing directly.
     */
    public void onTopBarViewButtonClicked(View v, int id) {
        ResourceUtil.hideSoftInput(v);
        switch(id) {
            case 1:
                this.onBackClick();
            case 2:
            default:
        }
    }
}
