/*
 * Turns received or sent red envelope records into rows held in one list. Each setRecvData or
 * setSendData call clears the list, tells the listener the load started, and adds one RecordItem
 * per non-null entry. It then redraws and reports the finish with code 0. A received row's title
 * is the sender's name and its vid is the sender's. A sent row's title is taken/total and its vid
 * is the user's own. Each row shows the title above the time, with the amount on the right.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's red envelope records, received or sent: one row per envelope with who sent it (or
 * how many took it), the time and the amount. The listener hears when a list has been loaded.
 */
public class RecordListAdapter extends BaseAdapter {

    /** Hears the loading of a record list. */
    public interface RecordLoadListener {
        void onLoadStart();

        /**
         * In this adapter code is always 0.
         */
        void onLoadFinish(int code);
    }

    /** One record: what opens its detail (the envelope id as query key and its ticket), and its kind. */
    public static class RecordItem {
        public long vid;
        public String queryKey;
        /**
         * detailId holds the envelope's ticket bytes read as a string, and queryKey holds the
         * envelope id.
         */
        public String detailId;
        public int hongBaoType;
        /**
         * Every record built by this adapter keeps this at true.
         */
        public boolean fromList = true;
        String title;
        /**
         * time is in seconds, since getView multiplies it by 1000. amount is in hundredths of the
         * shown unit: 888 shows as "8.88".
         */
        int time;
        long amount;
    }

    private final Context context;
    private final List<RecordItem> items = new ArrayList<>();
    private RecordLoadListener recordLoadListener;

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    public void setRecordLoadListener(RecordLoadListener listener) {
        this.recordLoadListener = listener;
    }

    /** Shows the received envelopes; null shows none. */
    public void setRecvData(RedEnvelopesRecvInfo[] infos) {
        startLoad();
        if (infos != null) {
            for (RedEnvelopesRecvInfo recv : infos) {
                WwRedenvelopes.HongBaoRecvInfo info = recv == null ? null : recv.getInfo();
                if (info != null) {
                    items.add(newItem(info.vid, info.hongbaoid, info.hbticket, info.hongbaotype,
                            StringUtil.asString(info.sendername), info.recvtime, info.amount));
                }
            }
        }
        finishLoad();
    }

    /** Shows the sent envelopes; null shows none. */
    public void setSendData(RedEnvelopesSendInfo[] infos) {
        startLoad();
        if (infos != null) {
            // The user's vid is read once for the whole list and stored on every sent record.
            long selfVid = MK.service(IAccount.class).getVid();
            for (RedEnvelopesSendInfo send : infos) {
                WwRedenvelopes.HongBaoSendInfo info = send == null ? null : send.getInfo();
                if (info != null) {
                    // The title reads like "3/10": how many took the envelope out of how many
                    // shares it has.
                    items.add(newItem(selfVid, info.hongbaoid, info.hbticket, info.hongbaotype,
                            info.recvNum + "/" + info.totalnum, info.sendtime, info.amount));
                }
            }
        }
        finishLoad();
    }

    private static RecordItem newItem(long vid, String hongbaoId, byte[] ticket, int type, String title, int time, long amount) {
        RecordItem item = new RecordItem();
        item.vid = vid;
        item.queryKey = hongbaoId;
        item.detailId = StringUtil.asString(ticket);
        item.hongBaoType = type;
        item.title = title;
        item.time = time;
        item.amount = amount;
        return item;
    }

    private void startLoad() {
        // Each load replaces the previous one instead of appending to it.
        items.clear();
        if (recordLoadListener != null) {
            recordLoadListener.onLoadStart();
        }
    }

    private void finishLoad() {
        // The redraw comes before onLoadFinish, so the listener already sees the new count.
        notifyDataSetChanged();
        if (recordLoadListener != null) {
            recordLoadListener.onLoadFinish(0);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RecordItem getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a LinearLayout. A new row gets a weighted title
        // view that fills the width, followed by an amount view on the right.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(context);
            int padding = ResourceUtil.dip2px(16);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(new TextView(context));
        }
        // Unlike getItem, this has no bounds check; it relies on the list view passing only
        // positions below getCount.
        RecordItem item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.title + "\n" + TimeFormatter.formatTime("yyyy-MM-dd HH:mm", item.time * 1000L));
        ((TextView) row.getChildAt(1)).setText(String.format(Locale.US, "%.2f", item.amount / 100D));
        return row;
    }
}
