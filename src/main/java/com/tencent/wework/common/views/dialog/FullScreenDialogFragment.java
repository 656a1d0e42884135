package com.tencent.wework.common.views.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/** A dialog fragment that covers the whole screen, without a title. */
public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /** The fragment's view; only valid between onCreateView and onDestroyView. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
