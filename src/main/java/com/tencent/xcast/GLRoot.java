/*
 * Hosts a GLView content pane: its Android View, render-thread locking, render and layout
 * requests, rotation compensation, and freezing.
 */
package com.tencent.xcast;

import android.graphics.Matrix;
import android.view.View;

public interface GLRoot {
    View getView();

    void lockRenderThread();

    void unlockRenderThread();

    void requestRender();

    void setContentPane(GLView content);

    int getDisplayRotation();

    int getCompensation();

    Matrix getCompensationMatrix();

    void freeze();

    void unfreeze();

    void requestLayoutContentPane();
}
