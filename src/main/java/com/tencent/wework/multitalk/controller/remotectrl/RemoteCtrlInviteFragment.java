/*
 * Shows the invite screen of a remote-control call. It inflates its layout, fills an avatar and a
 * name label from the meeting room returned by VoipSdkFactory.getSdk(), and binds the self
 * bindable from the activity's VoipUI bundle into the root view. On STATE_EXIT_ROOM it sets a
 * caption view to the room title, after the base class has handled the event.
 */
package com.tencent.wework.multitalk.controller.remotectrl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import unnamed.Bindable;
import unnamed.MeetingRoom;
import unnamed.MeetingViewBundle;
import unnamed.RoomViewHelper;
import unnamed.VoipSdkFactory;
import unnamed.ViewBinder;
import unnamed.ViewCallback;

public class RemoteCtrlInviteFragment extends VoipCallFragment {
    @Override
    public void bindView() {
        MeetingViewBundle bundles = getVoipActivity().getVoipUI();

        // Only the self side is bound on this screen; no peer bindable is attached.
        ViewBinder.bind(mRootView, (Bindable) bundles.selfBindable, 2131305156);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495942, null);
    }

    @Override
    public void initView() {
        super.initView();
        MeetingRoom voipSdk = VoipSdkFactory.getSdk();

        PhotoImageView imageView = mRootView.findViewById(2131302438);
        RoomViewHelper.bindAvatar(imageView, voipSdk.getAvatarUrl());
        TextView viewName = mRootView.findViewById(2131300494);
        RoomViewHelper.bindName(viewName, voipSdk);
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);

        // Enum equals is an identity check, so a null event simply fails the test instead of
        // throwing here.
        if (VoipEvent.STATE_EXIT_ROOM.equals(event)) {
            withView(2131303984, new ViewCallback<TextView>(){
                @Override
                public void setCaption(View view) {
                    showRoomTitle((TextView) view);
                }

                public void showRoomTitle(TextView textView) {
                    String caption = RoomViewHelper.getRoomTitle(VoipSdkFactory.getSdk());
                    // A null room title leaves the text unchanged.
                    if (caption != null)
                        textView.setText(caption);
                }
            });}
    }
}
