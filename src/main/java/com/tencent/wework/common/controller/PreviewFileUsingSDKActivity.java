/*
 * Opens a file preview described by a Param that travels in the intent extra "data". onCreate
 * first tries the known-file preview and, if needed, reports the preview for the message.
 * Otherwise it falls back to the unknown-file preview, shows a toast if that also fails and the
 * flag asks for it, and then finishes. A static field points to the live instance between onCreate
 * and onDestroy. A resume that follows a pause finishes the screen when the package
 * com.tencent.mtt is installed.
 */
package com.tencent.wework.common.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.FilePathUtil;
import unnamed.MessageManager;

public class PreviewFileUsingSDKActivity extends SuperActivity {
    public static PreviewFileUsingSDKActivity currentInstance = null;
    static List<Activity> activityStack = new ArrayList<>();
    /**
     * Set in onPause and never cleared, so every resume after the first pause takes the finish
     * check in onResume.
     */
    private boolean isPause = false;
    private Param param = null;

    public PreviewFileUsingSDKActivity() {
    }

    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, PreviewFileUsingSDKActivity.class);
        // The caller's Param is parceled under "data", which is the key Param.fromIntent reads
        // back.
        return param.putIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.w("PreviewFileUsingSDKActivity", "PreviewFileUsingSDKActivity.onCreate");
        currentInstance = this;
        // fromIntent never returns null, so a launch without the extra runs with default fields:
        // an empty path, zero ids and both flags false.
        this.param = Param.fromIntent(getIntent());

        if (FilePathUtil.previewX5KnownFile(this, this.param.filePath, true)) {
            if (this.param.needForward) {
                // Reached only when the known-file preview succeeded. The long fileType is
                // narrowed to int for the report.
                MessageManager.onFilePreviewed(this.param.messageId, (int) this.param.fileType);
            }
        } else {
            // The toast needs both a failed fallback and showFailToast. The finish below runs in
            // every outcome of this branch, success included.
            if (!FilePathUtil.previewUnknownFile(this, this.param.filePath, this.param.messageId, (int) this.param.fileType, this.param.conversationId) && this.param.showFailToast) {
                ToastUtil.showToast(R.string.aei, 1);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentInstance = null;
        Logger.i("PreviewFileUsingSDKActivity", "PreviewFileUsingSDKActivity.onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPause = true;
        Logger.i("PreviewFileUsingSDKActivity", "QQBROWSER_PACKAGE_NAME PreviewFileUsingSDKActivity.onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume that is not preceded by a pause, such as the first one after onCreate, never
        // finishes the screen.
        if (this.isPause && ResourceUtil.isPackageInstalled("com.tencent.mtt")) {
            finish();
            Logger.i("PreviewFileUsingSDKActivity", "QQBROWSER_PACKAGE_NAME PreviewFileUsingSDKActivity.onResume finish");
        }
    }

    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {

            public Param readFromParcel(Parcel source) {
                return new Param(source);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel parcel) {
                return readFromParcel(parcel);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
        public long conversationId = 0;
        public String filePath = "";

        public long fileType = 0;
        public long messageId = 0;
        public boolean needForward = false;
        public boolean showFailToast = false;

        public Param() {
        }

        public static Param fromIntent(Intent intent) {
            // A null intent, a missing extra or a null value all fall through to a new default
            // Param.
            Param param = intent != null ? (Param) intent.getParcelableExtra("data") : null;
            return param == null ? new Param() : param;
        }

        public Intent putIntent(Intent intent) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("data", this);
            return intent;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the read order in Param(Parcel): string, messageId,
         * fileType, conversationId, then two flag bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.filePath);
            dest.writeLong(this.messageId);
            dest.writeLong(this.fileType);
            dest.writeLong(this.conversationId);
            // Each boolean is written as 1 or 0, and the reader treats any nonzero byte as true.
            dest.writeByte(this.needForward ? (byte) 1 : 0);
            dest.writeByte(this.showFailToast ? (byte) 1 : 0);
        }

        protected Param(Parcel in) {
            super();
            this.filePath = in.readString();
            this.messageId = in.readLong();
            this.fileType = in.readLong();
            this.conversationId = in.readLong();
            this.needForward = in.readByte() != 0;
            this.showFailToast = in.readByte() != 0;
        }
    }
}
