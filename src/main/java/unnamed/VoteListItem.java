package unnamed;

import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.vote.api.Vote;

/** A vote of the conversation's vote list (view type 1): its title and the day it was made. A tap on the row goes to the list's listener. */
public class VoteListItem extends ListItem<Vote> {

    public static final int TYPE = 1;

    public VoteListItem(Vote vote) {
        super(TYPE);
        setData(vote);
    }

    public Vote getVote() {
        return getData();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int padding = ResourceUtil.dip2px(16);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        ViewHolder holder = new ViewHolder(row, viewType);
        row.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
        LinearLayout row = (LinearLayout) holder.itemView;
        Vote vote = getVote();
        ((TextView) row.getChildAt(0)).setText(vote == null ? "" : StringUtil.nullToEmpty(vote.getTitle()));
        ((TextView) row.getChildAt(1)).setText(vote == null ? "" : DateUtils.formatDateTime(row.getContext(),
                vote.getCreateTime() * 1000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }
}
