/*
 * Shows the waiting screen of a remote-control call. A button toggles a more-options popup. When a
 * STATE_VIDEO_FRAME_READY event arrives, the fragment calls notifyChangeFragment after the base
 * class has handled it.
 */
package com.tencent.wework.multitalk.controller.remotectrl;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import unnamed.MorePopup;
import unnamed.MorePopupConfig;
import unnamed.VoipSdkFactory;
import unnamed.ViewCallback;

public class RemoteCtrlWaitFragment extends VoipCallFragment {
    private void bindMorePopup() {
        withView(2131305156, new ViewCallback<View>(){
            @Override
            public void setCaption(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    // One popup per listener, reused across clicks, so isShowing reflects what the
                    // previous click did.
                    final MorePopup popup = new MorePopup(new MorePopupConfig(VoipSdkFactory.getSdk(), true));
                    @Override
                    public void onClick(View v) {
                        if (popup.isShowing()) {
                            popup.dismissDialog();
                        } else {
                            popup.show(v);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void bindView() {
        bindMorePopup();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495943, null);
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);

        if (VoipEvent.STATE_VIDEO_FRAME_READY.equals(event)) {
            notifyChangeFragment();
        }
    }
}
