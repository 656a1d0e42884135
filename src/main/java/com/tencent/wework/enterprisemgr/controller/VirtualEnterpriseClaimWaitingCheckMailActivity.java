/*
 * Shows a mail address passed in through start and nothing more. initData reads "extra_mail_name",
 * and initView puts it in the text view and sets up two top-bar buttons. The screen sends no
 * request and takes no input.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

/**
 * Read-only screen showing the mail passed in as "extra_mail_name". Of its top-bar buttons only id
 * 1 closes the page.
 */
public class VirtualEnterpriseClaimWaitingCheckMailActivity extends SuperActivity implements OnTopBarButtonClickListener {
    private TopBarView topBarView = null;
    private ConfigurableTextView mailNameText;
    private String mailName;

    public VirtualEnterpriseClaimWaitingCheckMailActivity() {
    }

    public static void start(Context context, String mailName) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimWaitingCheckMailActivity.class);
        // The extra key is the same one the verify-mail screen reads. A null mailName is stored
        // and later displayed unchanged.
        intent.putExtra("extra_mail_name", mailName);
        context.startActivity(intent);
    }

    @Override
    public void bindView() {
        this.mailNameText = (ConfigurableTextView)this.findViewById(2131301232);
        this.topBarView = (TopBarView)this.findViewById(2131304652);
    }

    @Override
    public void initData(Context contex, AttributeSet attr) {
        super.initData(contex, attr);
        this.mailName = this.getIntent().getStringExtra("extra_mail_name");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // bindView looks up its views in this layout, and initView dereferences both of them, so
        // both ids must be present.
        this.setContentView(2131495602);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Button 1 is the back icon, which the listener turns into finish().
        this.topBarView.setButton(1, 2131236417, null);
        // The second top-bar button gets a text label. Id 2 falls into the no-op branch of
        // onTopBarViewButtonClicked.
        this.topBarView.setButton(2, -1, 2131824571);
        this.topBarView.setOnButtonClickedListener(this);
        this.mailNameText.setText(this.mailName);
    }

    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                this.finish();
            case 2:
            default:
        }
    }
}
