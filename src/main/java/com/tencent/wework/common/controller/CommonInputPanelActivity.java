/*
 * Abstract activity base with its own base layout that inflates the subclass's input panel layout
 * into the root layout on first request and caches it.
 */
package com.tencent.wework.common.controller;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.tencent.wework.R;

import unnamed.LaunchMode;
import unnamed.ViewUtils;

@LaunchMode(1)
public abstract class CommonInputPanelActivity extends CommonActivity {

    private View inputPanel;

    @LayoutRes
    protected abstract int getInputPanelLayoutId();

    protected final View getInputPanel() {
        // Inflated once on the first call; later calls return the same view.
        if (inputPanel == null) {
            inputPanel = ViewUtils.inflate(
                    getRootLayout(),
                    R.id.c3n,
                    R.id.d7i,
                    getInputPanelLayoutId()
            );
        }
        return inputPanel;
    }

    @LayoutRes
    @Override
    protected int getBaseLayout() {
        return R.layout.blx;
    }

    @Override
    protected String logTag() {
        return "CommonInputPanelActivity";
    }

}
