// Stand-in for com.tencent.youtu.youtudemo.common.sufaceHolder.DemoSurfaceHolder (demo code of the maker's Youtu face-liveness SDK): runs the
// fragment's camera steps as its preview surface is created, changed and destroyed.
package com.tencent.youtu.youtudemo.common.sufaceHolder;

import android.view.SurfaceHolder;

import com.tencent.youtu.youtudemo.common.fragment.BaseFragment;

public class DemoSurfaceHolder implements SurfaceHolder.Callback {
    private final BaseFragment fragment;
    private SurfaceHolder holder;

    public DemoSurfaceHolder(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        if (this.holder != null) {
            this.holder.removeCallback(this);
        }
        this.holder = holder;
        if (holder != null) {
            holder.addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        fragment.openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        fragment.startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.closeCamera();
    }
}
