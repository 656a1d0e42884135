/*
 * Shows a shareable jump link for a document and lets the user copy it. onCreate sets up the top
 * bar and the copy button, then loadJumpUrl reads DOC_ID from the intent and asks TcntDocService
 * for the link. The callback writes the link into the text view only when the error code is 0 and
 * the link is non-null. The copy button reads whatever that view holds at click time, so before a
 * successful callback it copies the layout's own text.
 */
package com.tencent.wework.tcntdoc.controllers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ITcntGetJumpUrlCallback;
import com.tencent.wework.foundation.logic.TcntDocService;

import unnamed.ResourceUtil;
import unnamed.Logger;

public final class TcntDocLinkGainActivity extends SuperActivity implements OnTopBarButtonClickListener {
    private final String TAG;
    public static final Companion companion;
    private String mDocId;

    static {
        companion = new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public TcntDocLinkGainActivity() {
        this.TAG = "TcntDocLinkGainActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131495795);
        this.initTopBar();
        this.setViews();
        this.loadJumpUrl();
    }

    private final void doBack() {
        this.finish();
    }

    // View id 2131300972 is link_text
    private final void loadJumpUrl() {
        // A missing extra is passed on to the service call as null.
        this.mDocId = this.getIntent().getStringExtra("DOC_ID");

        TcntDocService.getService().GenDocJumpUrl(this.mDocId, 0, new ITcntGetJumpUrlCallback() {
            public void onResult(int errCode, String jumpurl, boolean exposeDomain) {
                Logger.e(TcntDocLinkGainActivity.this.TAG, new Object[]{"GenDocJumpUrl error code", errCode});
                // On any other outcome the text view keeps its layout text, and nothing else is
                // shown to the user.
                if (errCode == 0 && jumpurl != null) {
                    ConfigurableTextView linkTextview = (ConfigurableTextView) TcntDocLinkGainActivity.this.findViewById(2131300972);
                    linkTextview.setText(jumpurl);
                }
            }
        });
    }

    private final void initTopBar() {
        TopBarView topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setButton(1, 2131236417, 0);
        topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setButton(2, 0, 2131832870);
        topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setOnButtonClickedListener(this);
    }

    private final void setViews() {
        Button copyBtn = (Button) this.findViewById(2131298215);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ConfigurableTextView linkTextview = (ConfigurableTextView) TcntDocLinkGainActivity.this.findViewById(2131300972);
                // Copies the displayed text rather than a stored link, so it holds the link only
                // after a successful callback.
                ResourceUtil.copyToClipboard("", linkTextview.getText().toString());
            }
        });
    }

    /**
     * Only index 1 closes the screen, and doBack finishes without setting a result.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            this.doBack();
        }

    }
}
