package unnamed;

import android.view.View;

/**
 * Shows the video of a room's shared document in a view; a click on the view goes to the click
 * listener. The screens attach it to their view bundle while it shows.
 */
public class ShareDocCallback {

    protected final MeetingRoom mRoom;
    protected View.OnClickListener mOnClickListener;
    protected View mView;

    public ShareDocCallback(MeetingRoom room) {
        mRoom = room;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        if (mView != null) {
            mView.setOnClickListener(listener);
        }
    }

    /** Whether the room has video to show. */
    public boolean hasVideo() {
        return mRoom != null && mRoom.isAnyVideoOn();
    }

    /** The view the video shows in. */
    public void setGlView(View view) {
        mView = view;
        if (view != null) {
            view.setOnClickListener(mOnClickListener);
        }
    }
}
