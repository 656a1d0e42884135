package unnamed;

import android.view.View;

/**
 * A view of a call screen that follows whether the room's session is on: a primary view stays
 * and is only disabled when the session ends, a secondary one is hidden then.
 */
public class MeetingStateViewModel implements Bindable<View> {

    private final MeetingRoom mRoom;
    private final boolean mPrimary;
    private View mView;

    public MeetingStateViewModel(MeetingRoom room, boolean primary) {
        mRoom = room;
        mPrimary = primary;
    }

    @Override
    public void bindView(View view) {
        mView = view;
        updateView();
    }

    public void updateView() {
        if (mView == null || mRoom == null) {
            return;
        }
        boolean valid = mRoom.isSessionValid();
        mView.setEnabled(valid);
        if (!mPrimary) {
            mView.setVisibility(valid ? View.VISIBLE : View.GONE);
        }
    }

    public void refresh() {
        updateView();
    }
}
