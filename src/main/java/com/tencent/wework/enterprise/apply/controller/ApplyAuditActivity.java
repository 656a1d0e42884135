/*
 * Audit screen opened with an integer type in the ApplyAuditType extra. onCreate reads the type
 * and closes at once for any value of zero or below. Only otherwise does it inflate its layout and
 * look up the top bar and switch tab.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;

public class ApplyAuditActivity extends SuperActivity {
    private TopBarView topBarView = null;
    private SwitchTab switchTab = null;
    private int mType = 0;

	private void initUI() {
        topBarView = (TopBarView) findViewById(R.id.az3);
        switchTab = (SwitchTab) findViewById(R.id.ang);
	}

	/**
	 * ApplyExpenceActivity calls this with type 2, which passes the positive check in onCreate.
	 */
	public static void startAuditActivity(Activity act, int type) {
	    Intent intent = new Intent(act, ApplyAuditActivity.class);
	    intent.putExtra("ApplyAuditType", type);
	    act.startActivity(intent);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mType = getIntent().getIntExtra("ApplyAuditType", -1);

        // a missing or invalid audit type closes the page
        if (mType <= 0) {
            finish();
            return;
        }

        setContentView(R.layout.ahy);

        initUI();
    }
}
