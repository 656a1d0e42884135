/*
 * Shows a closing screen for a print flow, with its behaviour split on params.type. When the type
 * is 1, both the close button and the back key call performBackClick twice; otherwise they call
 * finish. The title and label strings switch on the same value. The label names the device at
 * params.printerIndex in params.printerInfo.devices, so params must be set through newInstance,
 * with a valid index, before the view is built.
 */
package com.tencent.wework.print;

import android.view.View;
import android.widget.TextView;

import com.tencent.wework.hardwaremgr.api.IHardware$_CC;

import unnamed.ResourceUtil;

public class PrintSuccesFragment extends PrintFragment {
    @Override
    protected String[] getTopBarTexts() {
        int resId = params.type == 1 ? 2131830914 : 2131830394;
        return new String[]{ResourceUtil.format(ResourceUtil.getString(resId)), null};
    }

    @Override
    protected void initExtra() {
        rootView.findViewById(2131297312).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.type == 1) {
                    navigateBackTwice();
                } else {
                    finish();
                }
            }
        });
        TextView label = (TextView) rootView.findViewById(2131300843);
        int resId = params.type == 1 ? 2131830925 : 2131830924;
        label.setText(ResourceUtil.getString(resId, IHardware$_CC.get().getDeviceDisplayName(params.printerInfo.devices[params.printerIndex])));
    }

    @Override
    protected int getLayoutId() {
        return 2131495384;
    }

    @Override
    public boolean handleBackKeyClicked() {
        // Both branches return true, so the back key counts as handled whichever way the screen
        // closes.
        if (params.type == 1) {
            navigateBackTwice();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Calls performBackClick twice in a row, used for type 1 in place of finish.
     */
    private void navigateBackTwice() {
        performBackClick();
        performBackClick();
    }

    public static PrintSuccesFragment newInstance(PrintActivity.Params params) {
        PrintSuccesFragment fragment = new PrintSuccesFragment();
        fragment.params = params;
        return fragment;
    }

    public boolean isInterruptFragmentOnBackClick() {
        return true;
    }
}
