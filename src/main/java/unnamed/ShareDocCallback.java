package unnamed;

import android.graphics.RectF;
import android.view.View;

import photoview.ZoomViewHelper;

/**
 * Shows the video of a room's shared document in a view; a click on the view goes to the click
 * listener. The screens attach it to their view bundle while it shows.
 */
public class ShareDocCallback {

    protected final MeetingRoom mRoom;
    protected View.OnClickListener mOnClickListener;
    protected View mView;
    protected ZoomViewHelper mZoomHelper;
    protected RectF mDisplayRect;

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

    public boolean isSharing() { return hasVideo(); }

    /** Whether the shown video can be zoomed: not by default. */
    public boolean isZoomEnabled() {
        return false;
    }

    /** The zoom helper of the shown video, once made. */
    public void onZoomHelperCreated(ZoomViewHelper helper) {
        mZoomHelper = helper;
    }

    /** Where the video frame shows in the view now. */
    public void onDisplayRectChanged(RectF rect) {
        mDisplayRect = rect;
    }

    /** The view the video shows in. */
    public void setGlView(View view) {
        mView = view;
        if (view != null) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    public void attachGlView(View view) { setGlView(view); }

    public void attachView(View view) { setGlView(view); }
}
