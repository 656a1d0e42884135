/*
 * Holds the list of receiver records, which each setRecvData or setReceivers call replaces before
 * the list view is told to redraw. Every public setter passes into the private setReceivers, which
 * drops null entries and sorts by an id order only when one is given. getView builds a two-column
 * row once and reuses it. Subclasses add a mark through getMark, as the group adapter does for the
 * largest amount.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The receivers of a red envelope on its detail screen: one row per receiver with the name, the
 * time taken and the amount. An envelope to chosen members lists them in the order chosen.
 */
public class RedEnvelopeReceiverAdapter extends BaseAdapter {

    protected final Context context;
    protected final UserSceneType sceneType;
    /**
     * Filled only by setReceivers; getItem, getItemId and a subclass's getMark read positions from
     * it.
     */
    protected final List<WwRedenvelopes.HongBaoRecvInfo> receivers = new ArrayList<>();
    protected ConversationID conversationId;
    protected int envelopeType;
    protected int envelopeSubType;
    /**
     * The number of shares of the envelope. It is set by setRecvData and read by subclasses.
     */
    protected int totalNum;
    protected int state;

    public RedEnvelopeReceiverAdapter(Context context, UserSceneType sceneType) {
        this.context = context;
        this.sceneType = sceneType;
    }

    /** The conversation the envelope was sent in. */
    public void setConversationId(ConversationID conversationId) {
        this.conversationId = conversationId;
    }

    public void setRecvData(int type, RedEnvelopesRecvInfo[] infos, int totalNum) {
        // Subtype 0 is used when none is given.
        setRecvData(type, 0, infos, totalNum);
    }

    public void setRecvData(int type, int subType, RedEnvelopesRecvInfo[] infos, int totalNum) {
        this.envelopeType = type;
        this.envelopeSubType = subType;
        this.totalNum = totalNum;
        setReceivers(infos, null);
    }

    /** Receivers of an envelope to chosen members, in the order of sortVids. */
    public void setRecvData(int type, RedEnvelopesRecvInfo[] infos, long[] sortVids, int totalNum) {
        this.envelopeType = type;
        this.totalNum = totalNum;
        setReceivers(infos, sortVids);
    }

    public void setReceivers(int displayType, RedEnvelopesRecvInfo[] infos, int state) {
        setReceiversWithType(displayType, 0, infos, state);
    }

    public void setReceiversWithType(int displayType, int type, RedEnvelopesRecvInfo[] infos, int state) {
        this.envelopeType = type;
        this.state = state;
        setReceivers(infos, null);
    }

    /**
     * Clears the list first, so a new call never appends to the old rows.
     */
    private void setReceivers(RedEnvelopesRecvInfo[] infos, final long[] sortVids) {
        receivers.clear();
        if (infos != null) {
            for (RedEnvelopesRecvInfo info : infos) {
                // Entries that are null or carry no inner info are skipped, so positions count
                // only real receivers.
                if (info != null && info.getInfo() != null) {
                    receivers.add(info.getInfo());
                }
            }
        }
        if (sortVids != null) {
            // Example: sortVids {7, 3} and receivers with vids 3, 9, 7 get keys 1, 2, 0 and end up
            // as 7, 3, 9. An id missing from sortVids sorts last. Collections.sort is stable, so
            // such receivers keep their incoming order.
            Collections.sort(receivers, new Comparator<WwRedenvelopes.HongBaoRecvInfo>() {
                @Override
                public int compare(WwRedenvelopes.HongBaoRecvInfo a, WwRedenvelopes.HongBaoRecvInfo b) {
                    // Keys lie between 0 and sortVids.length, so the subtraction cannot overflow.
                    return indexOf(sortVids, a.vid) - indexOf(sortVids, b.vid);
                }
            });
        }
        notifyDataSetChanged();
    }

    private static int indexOf(long[] vids, long vid) {
        for (int i = 0; i < vids.length; i++) {
            if (vids[i] == vid) {
                return i;
            }
        }
        return vids.length;
    }

    @Override
    public int getCount() {
        return receivers.size();
    }

    @Override
    public WwRedenvelopes.HongBaoRecvInfo getItem(int position) {
        return receivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The receiver's vid serves as the row id.
        return getItem(position).vid;
    }

    /** A mark after the amount of the receiver at position; none by default. */
    protected String getMark(int position) {
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a LinearLayout, the only kind this adapter
        // makes. Child 0 holds the name and time, and child 1 holds the amount.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            int padding = ResourceUtil.dip2px(16);
            row.setPadding(padding, padding, padding, padding);
            // Width 0 with weight 1 lets the name column take all the space the amount column
            // leaves.
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context));
        }
        // amount is in cents and is shown with two decimals under Locale.US, so the separator is
        // always a dot: 1234 becomes 12.34, followed by any mark.
        WwRedenvelopes.HongBaoRecvInfo info = getItem(position);
        // When no User is found for the vid, the sender name stored in the record is shown
        // instead.
        User user = User.getTemp(info.vid);
        String name = user != null ? RedEnvelopeHelper.getRedEnvDisplayName(user) : StringUtil.asString(info.sendername);
        // recvtime is in seconds; the long literal keeps the millisecond product from overflowing
        // an int.
        String time = TimeFormatter.formatTime("MM-dd HH:mm", info.recvtime * 1000L);
        ((TextView) row.getChildAt(0)).setText(name + "\n" + time);
        ((TextView) row.getChildAt(1)).setText(String.format(Locale.US, "%.2f", info.amount / 100D) + getMark(position));
        return row;
    }
}
