/*
 * Displays the address a claim mail was sent to, read once from the "extra_mail_name" extra in
 * initData and written into the text view in initView. Tapping the help link opens a two-item list
 * dialog: the first item resends the claim mail to the same address through
 * EnterpriseManager.sendClaimCorpMail behind a progress dialog, and the second opens a help web
 * page. Apart from the bound views, mailName is the only state, and it is used both for display
 * and as the resend target.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonResultCallback;

import java.util.ArrayList;
import java.util.List;

import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.DialogUtil;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.EnterpriseManager;

/**
 * Shows the mail a claim mail was sent to. Its help link offers to resend that mail or open a help
 * page.
 */
public class VirtualEnterpriseClaimVerifyMailActivity extends SuperActivity implements View.OnClickListener, OnTopBarButtonClickListener {
    private TopBarView topBarView = null;
    private ConfigurableTextView mailNameText;
    /**
     * Set once in initData and never changed afterwards, so every resend goes to the address that
     * was shown.
     */
    private String mailName;
    private TextView helpLink = null;

    public VirtualEnterpriseClaimVerifyMailActivity() {
    }

    /**
     * Item ids 0 and 1 pick the action in the click listener. A null item or any other id does
     * nothing.
     */
    private void showActionOptions() {
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem(ResourceUtil.getString(2131831606), 0));
        items.add(new OptionItem(ResourceUtil.getString(2131831607), 1));
        // The dialog gets a null title. The anonymous listener reaches the activity through the
        // outer-class reference and reads mailName at click time.
        DialogUtil.showListDialog(this, null, items, new ListDialog.OnListItemClickListener() {
            public void onListItemClick(OptionItem item) {
                if (item != null) {
                    switch(item.itemId) {
                        case 0:
                            VirtualEnterpriseClaimVerifyMailActivity.this.requestClaimMail(VirtualEnterpriseClaimVerifyMailActivity.this.mailName);
                            break;
                        case 1:
                            VirtualEnterpriseClaimVerifyMailActivity.this.openVerifyHelpPage2();
                    }
                }

            }
        });
    }

    private void openVerifyHelpPage2() {
        Logger.d("VirtualEnterpriseClaimVerifyMailActivity", new Object[]{"openVerifyHelpPage()"});
        // The page title comes from a string resource, but the page address is a fixed literal
        // rather than a resource.
        JsWebLauncher.openUrl(this.getString(2131829392), "https://support.example/touch/faq/verify-mail.html?platform=15");
    }

    /**
     * A null mailName is stored as is and comes back as null from getStringExtra in initData.
     */
    public static void start(Context context, String mailName) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimVerifyMailActivity.class);
        intent.putExtra("extra_mail_name", mailName);
        context.startActivity(intent);
    }

    /**
     * This is the same request as on the check-mail screen, but success keeps the user here and
     * only failure shows a toast. An empty address or no network sends nothing.
     */
    private void requestClaimMail(final String mailAddress) {
        Logger.d("VirtualEnterpriseClaimVerifyMailActivity", new Object[]{"getFetchCorpMail()", mailAddress});
        if (!StringUtil.isEmpty(mailAddress)) {
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.show(2131829408, 0);
            } else {
                // The progress dialog opens before the asynchronous request, and onResult
                // dismisses it first on every result code.
                DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
                EnterpriseManager.getInstance().sendClaimCorpMail(mailAddress, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        Logger.d("VirtualEnterpriseClaimVerifyMailActivity", new Object[]{"getFetchCorpMail()->onResult:", errorCode});
                        DialogUtil.dismissProgress(VirtualEnterpriseClaimVerifyMailActivity.this);
                        // Zero needs no handling because the screen already shows this address.
                        if (errorCode != 0) {
                            ToastUtil.showShort(2131832088);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void bindView() {
        this.mailNameText = (ConfigurableTextView)this.findViewById(2131301232);
        this.topBarView = (TopBarView)this.findViewById(2131304652);
        this.helpLink = (TextView)this.findViewById(2131301233);
        // The click is routed to onClick, which matches on this view's id.
        this.helpLink.setOnClickListener(this);
    }

    @Override
    public void initData(Context contex, AttributeSet attr) {
        super.initData(contex, attr);
        // mailName comes only from the intent and may be null when the extra is missing. Resend
        // then skips the request whenever StringUtil.isEmpty holds.
        this.mailName = this.getIntent().getStringExtra("extra_mail_name");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(2131495628);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        this.topBarView.setButton(1, 2131236417, null);
        this.topBarView.setOnButtonClickedListener(this);
        // mailName is shown exactly as it arrived, including when it is null.
        this.mailNameText.setText(this.mailName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the help link's id is handled. Clicks on any other view do nothing.
            case 2131301233:
                this.showActionOptions();
            default:
        }
    }

    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            // Id 1 is the back icon set in initView. The check-mail screen finishes itself after
            // starting this one, so closing returns to whatever was below it.
            case 1:
                this.finish();
            case 2:
            default:
        }
    }
}
