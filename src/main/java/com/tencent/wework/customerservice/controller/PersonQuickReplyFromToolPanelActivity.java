/*
 * Extends the quick reply activity only to report one statistic when a certain result returns; the
 * static Companion is built through its marker-taking constructor, which delegates to the private
 * one.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.statistics.SS;

import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PersonQuickReplyFromToolPanelActivity extends PersonQuickReplyActivity {

    /**
     * Created once when the class loads; the null marker is ignored.
     */
    public static final Companion Companion = new Companion(null);

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base handling runs first, and the count follows it.
        super.onActivityResult(requestCode, resultCode, intent);
        // Counts only when request 0x102 returns RESULT_OK (-1); a cancel or any other request
        // reports nothing.
        if (requestCode == 0x102 && resultCode == Activity.RESULT_OK) {
            SS.reportCount(SS.EmCountReportItem.SIDEBAR_APP_KJHF_NEW, 1);
        }
    }
}
