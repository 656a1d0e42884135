package unnamed;

import android.view.View;

import com.tencent.wework.R;

/**
 * A meeting in a conversation's meeting history (view type 0): title, time, place, remarks,
 * attendees, creator and when it was made; tapping it opens the meeting.
 */
public class MeetingHistoryItem extends MeetingRowItem {

    private static final int[] IDS = {View.generateViewId(), View.generateViewId(), View.generateViewId(),
            View.generateViewId(), View.generateViewId(), View.generateViewId(), View.generateViewId()};

    private final String[] texts;

    public MeetingHistoryItem(String title, String timeRange, String address, String remarks, String attendees,
            String creatorName, String createTime) {
        super(0);
        this.texts = new String[]{title, timeRange, address, remarks, attendees, creatorName, createTime};
    }

    @Override
    protected int rootId() {
        return R.id.v_mt_history_main_layout;
    }

    @Override
    protected int[] viewIds() {
        return IDS;
    }

    @Override
    protected CharSequence textAt(int index) {
        return texts[index];
    }
}
