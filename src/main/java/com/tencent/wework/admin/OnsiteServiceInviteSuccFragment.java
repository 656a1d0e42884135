/*
 * Success screen shown after a booking request succeeds. The top-bar back button and the hardware
 * back key both finish the hosting activity, and the cdw view goes through onBackClick instead.
 */
package com.tencent.wework.admin;

import com.tencent.wework.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class OnsiteServiceInviteSuccFragment extends SuperFragment {

    private TopBarView topBarView;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cdw:
                    onBackClick();
                    break;
            }
        }
    };

    private void initTopBarView() {
        topBarView.setButton(1, 2131236417, -1);
        topBarView.setButton(2, -1, ResourceUtil.getString(2131830748));
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public boolean handleBackKeyClicked() {
        finish();
        return true;
    }

    @Override
    public boolean isInterruptFragmentOnBackClick() {
        // Returning true marks back presses as handled by this fragment.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(2131495343, null);

        topBarView = (TopBarView) view.findViewById(R.id.a5v);
        initTopBarView();

        ViewUtils.bindClickListeners(view, clickListener, new int[]{
                R.id.cdw
        });

        // An empty listener makes the root clickable, so taps do not pass through to the invite
        // form beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

}
