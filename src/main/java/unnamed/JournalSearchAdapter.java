/*
 * Shows journal search results in a RecyclerView whose rows are built in code, with no layout
 * files. Callers append entry rows with addItems and manage a trailing footer through DataList,
 * which shows loading or the end of the results. Each change calls the matching notify method, so
 * only the changed rows are redrawn. An entry row binds its creation time and a one-line
 * plain-text digest of the content, with each case-insensitive match of the search key coloured; a
 * click hands the entry to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the journal search: each entry shows its time and a digest of its content with the
 * search key marked; a footer row shows loading or the end of the results.
 */
public class JournalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the entry of a clicked row; it is called only for a non-null entry.
     */
    public interface OnEntryClickListener {
        void openEntryDetail(WwJournal.JournalEntry item);
    }

    /** The rows, with the footer operations. */
    public final class DataList {
        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        /** Removes a footer at the end, if there is one. */
        public void removeFooter() {
            // Only the last row is checked: any non-entry type there is taken off.
            int last = items.size() - 1;
            if (last >= 0 && items.get(last).type != JournalSearchItem.TYPE_ENTRY) {
                items.remove(last);
                notifyItemRemoved(last);
            }
        }

        public void addLoadingFooter() {
            setFooter(JournalSearchItem.TYPE_LOADING);
        }

        public void addNoMoreFooter() {
            setFooter(JournalSearchItem.TYPE_NO_MORE);
        }

        /**
         * Removing first means that switching from loading to no-more replaces the trailing footer
         * instead of adding a second one.
         */
        private void setFooter(int type) {
            removeFooter();
            items.add(new JournalSearchItem(type));
            notifyItemInserted(items.size() - 1);
        }
    }

    private static final int KEY_COLOR = 0xFF1E6FFF;

    private final List<JournalSearchItem> items = new ArrayList<>();
    private final DataList dataList = new DataList();
    private String searchKey = "";
    private OnEntryClickListener listener;

    public DataList getDataList() {
        return dataList;
    }

    /** The rows themselves (footers included). */
    public List<JournalSearchItem> getItems() {
        return items;
    }

    /**
     * Appends after the current last row, a footer included if one is there, and notifies just
     * that range. Null or an empty list changes nothing.
     */
    public void addItems(List<? extends JournalSearchItem> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Number of entry rows. */
    public int getDataCount() {
        // Counts only TYPE_ENTRY rows, so a footer never adds to the data count.
        int n = 0;
        for (JournalSearchItem item : items) {
            if (item.type == JournalSearchItem.TYPE_ENTRY) {
                n++;
            }
        }
        return n;
    }

    public void setSearchKey(String key) {
        // Null becomes empty, which turns highlighting off. Only later binds use the new key; rows
        // already shown keep their old marks.
        searchKey = key == null ? "" : key;
    }

    public void setOnEntryClickListener(OnEntryClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sizes in dp are turned into pixels by dp(). For example, 16 at density 2 gives 32 px of
        // horizontal padding and 16 px of vertical padding.
        int pad = dp(context, 16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        if (viewType == JournalSearchItem.TYPE_LOADING) {
            row.setGravity(Gravity.CENTER);
            row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        } else if (viewType == JournalSearchItem.TYPE_NO_MORE) {
            row.setGravity(Gravity.CENTER);
            TextView end = new TextView(context);
            end.setText("没有更多了");
            end.setTextColor(Color.GRAY);
            row.addView(end);
        } else {
            // An entry row holds the time at child 0 and the digest at child 1, and
            // onBindViewHolder reads them by these indexes.
            row.setOrientation(LinearLayout.VERTICAL);
            TextView time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView digest = new TextView(context);
            digest.setTextColor(Color.BLACK);
            digest.setMaxLines(3);
            digest.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(time);
            row.addView(digest);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JournalSearchItem item = items.get(position);
        // Footer rows have nothing to bind.
        if (!(item instanceof JournalSearchEntryItem)) {
            return;
        }
        final WwJournal.JournalEntry entry = ((JournalSearchEntryItem) item).entry;
        // createtime is read as seconds and multiplied by 1000 for Date, which takes milliseconds.
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(entry == null ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(entry.createtime * 1000L)));
        ((TextView) row.getChildAt(1)).setText(highlight(digest(entry)));
        // The listener is set again on each bind because holders are reused. The click uses the
        // entry captured at this bind, and it reads the listener field at click time.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && entry != null) {
                    listener.openEntryDetail(entry);
                }
            }
        });
    }

    /** The entry's content as plain text, on one line. */
    private static String digest(WwJournal.JournalEntry entry) {
        if (entry == null || entry.content == null) {
            return "";
        }
        String text = new String(entry.content, StandardCharsets.UTF_8);
        // Html.fromHtml runs only when the text holds a '<', so plain text skips the parse.
        if (text.indexOf('<') >= 0) {
            text = Html.fromHtml(text).toString();
        }
        // Collapses each run of whitespace to one space and trims, so "a\n\n b " becomes "a b".
        return text.replaceAll("\\s+", " ").trim();
    }

    private CharSequence highlight(String text) {
        // An empty key has to return here: indexOf("") finds index 0 and the loop step would never
        // move, so the loop would not end.
        if (searchKey.isEmpty()) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        String lower = text.toLowerCase(Locale.ROOT);
        String key = searchKey.toLowerCase(Locale.ROOT);
        // Matching is done on lower-cased copies. Each search resumes after the previous match, so
        // matches never overlap: key "aa" in "aaaa" marks 0–2 and 2–4.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            s.setSpan(new ForegroundColorSpan(KEY_COLOR), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private static int dp(Context context, int dp) {
        // Multiplies dp by the screen density and rounds to whole pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
