package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A view of a call screen that follows whether the room's session is on: a primary view stays
 * and is only disabled when the session ends, a secondary one is hidden then. A model that has a
 * text for the room (text) shows it on its text view; a click on the view does its action.
 */
public class MeetingStateViewModel implements Bindable<View> {

    private final MeetingRoom mRoom;
    private final boolean mPrimary;
    private View mView;
    private Runnable mAction;

    public MeetingStateViewModel(MeetingRoom room, boolean primary) {
        mRoom = room;
        mPrimary = primary;
    }

    @Override
    public void bindView(View view) {
        mView = view;
        if (mAction != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAction.run();
                }
            });
        }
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
        CharSequence text = text(mRoom);
        if (text != null && mView instanceof TextView) {
            ((TextView) mView).setText(text);
        }
    }

    /** The text the view shows for the room; null leaves the view's own. */
    protected CharSequence text(MeetingRoom room) {
        return null;
    }

    /** What a click on the bound view does. */
    public MeetingStateViewModel setAction(Runnable action) {
        mAction = action;
        return this;
    }

    public void refresh() {
        updateView();
    }
}
