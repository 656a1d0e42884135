/*
 * Holds the text of a meeting page's header row and hands it to MeetingRowItem by index. viewIds
 * supplies four generated view ids, and textAt maps index 0 to the title, 1 to the time, 2 to the
 * place and any other index to the memo. The cancelled flag can change after construction through
 * setCancelled; ended and role are fixed.
 */
package unnamed;

import android.view.View;

/**
 * The first row of a meeting's page (view type 0): its title, time, place and memo, and whether
 * it is cancelled or over, for the viewer's role.
 */
public class MeetingInfoItem extends MeetingRowItem {

    /**
     * Generated once for the class, so every instance shares the same four ids.
     */
    private static final int[] IDS = {View.generateViewId(), View.generateViewId(), View.generateViewId(),
            View.generateViewId()};

    private final String title;
    private final String timeText;
    private final String placeText;
    private final String memo;
    private boolean cancelled;
    private final boolean ended;
    private final int role;

    public MeetingInfoItem(String title, String timeText, String placeText, String memo, boolean cancelled,
            boolean ended, int role) {
        super(0);
        this.title = title;
        this.timeText = timeText;
        this.placeText = placeText;
        this.memo = memo;
        this.cancelled = cancelled;
        this.ended = ended;
        this.role = role;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    protected int[] viewIds() {
        return IDS;
    }

    @Override
    protected CharSequence textAt(int index) {
        switch (index) {
            case 0:
                return title;
            case 1:
                return timeText;
            case 2:
                return placeText;
            // Any index from 3 up returns the memo.
            default:
                return memo;
        }
    }
}
