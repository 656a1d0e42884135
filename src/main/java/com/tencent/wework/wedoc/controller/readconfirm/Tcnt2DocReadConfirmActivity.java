/*
 * Read-confirmation screen variant that reports its own document platform value. When a document
 * must be chosen, it opens TcntDocListActivity in selection mode for the current conversation and
 * waits for a result under request code 100. Companion.start and startTcnt2 launch it with a
 * DocReadConfirmActivity.Param.
 */
package com.tencent.wework.wedoc.controller.readconfirm;

import android.app.Activity;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.wedoc.controller.WeDocListActivity;
import com.tencent.wework.wedoc.tcntdoc2.TcntDocListActivity;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.KotlinClass;
import unnamed.NullChecks;

@KotlinClass
public final class Tcnt2DocReadConfirmActivity extends DocReadConfirmActivity {
    public static final Tcnt2DocReadConfirmActivity.Companion Companion = new Tcnt2DocReadConfirmActivity.Companion(null);

    @KotlinClass
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Activity activity, Param param) {
            NullChecks.checkParam(activity, "context");
            NullChecks.checkParam(param, "param");
            activity.startActivity(CommonActivity.obtainIntent(activity, Tcnt2DocReadConfirmActivity.class, param));
        }
    }

    @Override
    public int getDocPlatform() {
        return 3;
    }

    @Override
    public void goSelectDocPage() {
        WeDocListActivity.Params params = new WeDocListActivity.Params();
        params.isSelect = true;
        params.selectConversationId = getMParam().getConversationId();
        params.isFromReadConfirm = true;
        // The request is marked as a selection made from read confirmation and limited to this
        // screen's conversation, so the picked document returns to this activity under request
        // code 100.
        ResourceUtil.startActivityForResult(this, 100, TcntDocListActivity.Companion.getIntent(this, params));
    }

    /**
     * Static wrapper around Companion.start.
     */
    public static final void startTcnt2(Activity activity, DocReadConfirmActivity.Param param) {
        Companion.start(activity, param);
    }
}
