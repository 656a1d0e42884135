// Stand-in for com.tencent.youtu.youtudemo.common.component.CustomDialog (demo code of the maker's Youtu face-liveness SDK): a dialog with a
// title, a tip and an OK button.
package com.tencent.youtu.youtudemo.common.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CustomDialog {
    public interface DialogListener {
        void onYesClick();

        void onNoClick();
    }

    private final Context context;
    private String title;
    private String tips;
    private String positiveText = "OK";
    private DialogListener listener;
    private AlertDialog dialog;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public CustomDialog setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public void setOnClickListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(tips)
                    .setCancelable(false)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (listener != null) {
                                listener.onYesClick();
                            }
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
