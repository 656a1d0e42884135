package com.tencent.wework.wedoc.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.wedoc.controller.DocPreviewActivity;
import com.tencent.wework.wedoc.model.api.DocPreviewActivity_Params;

import unnamed.Logger;

/**
 * Keeps at most one document minimised to a floating icon. show() puts the icon up for a
 * document; tapping it opens that document again and removes the icon. hide() and reShow() take
 * the icon out of sight and back, e.g. while another screen covers it.
 */
public final class WeDocFloatViewCtrlFactory {
    private static final String TAG = "WeDocFloatViewCtrlFactory";
    private static final WeDocFloatViewCtrlFactory INSTANCE = new WeDocFloatViewCtrlFactory();

    private FloatingPreviewView floatView;
    private DocPreviewActivity_Params params;

    private WeDocFloatViewCtrlFactory() {
    }

    public static WeDocFloatViewCtrlFactory get() {
        return INSTANCE;
    }

    /** Minimises the document of params to the floating icon, replacing any earlier one. */
    public void show(Activity activity, DocPreviewActivity_Params params) {
        dismiss();
        final Context appContext = activity.getApplicationContext();
        this.params = params;
        FloatingPreviewView view = new FloatingPreviewView(appContext, WeDocFloatIcon.DOC);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reopen(appContext);
            }
        });
        view.attachToWindow();
        view.show();
        floatView = view;
        Logger.d(TAG, "show", params == null ? null : params.mailDocUrl);
    }

    public void hide() {
        if (floatView != null) {
            floatView.hide();
        }
    }

    public void reShow() {
        if (floatView != null) {
            floatView.show();
        }
    }

    private void reopen(Context context) {
        DocPreviewActivity_Params reopenParams = params;
        dismiss();
        if (reopenParams == null) {
            return;
        }
        Intent intent = DocPreviewActivity.obtainIntent(context, reopenParams);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void dismiss() {
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
        params = null;
    }
}
