/*
 * Handler bound to a Looper the caller chooses. It routes every message it receives to its
 * BaseFragment's dispatchMessage, so the fragment handles those messages on that looper's thread.
 */
package com.tencent.wework.wecast.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class BaseFragment$MessageHandler extends Handler {
    final BaseFragment fragment;

    BaseFragment$MessageHandler(BaseFragment baseFragment, Looper looper) {
        super(looper);
        this.fragment = baseFragment;
    }

    public void handleMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.fragment.dispatchMessage(msg);
    }
}
