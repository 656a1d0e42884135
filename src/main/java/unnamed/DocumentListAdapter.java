/*
 * Builds two kinds of rows for a list of document messages. DateHeaderItem rows (view type 0)
 * carry a date string; DocumentItem rows (view type 1) wrap a Message together with the
 * MessageItem made from it. Each row makes its own plain TextView holder and binds only its title.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * The rows of a conversation's document list: a date header before each day's documents, and one
 * row per document message, whose title (view 2131303201) takes the taps.
 */
public class DocumentListAdapter extends ListAdapter3 {

    private final Context context;

    public DocumentListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The date that heads a day's documents. */
    public static class DateHeaderItem extends ListItem<String> {
        public DateHeaderItem(String date) {
            // This is view type 0. Both data and title hold the date, and onBindData shows the
            // title.
            super(0);
            this.data = date;
            this.title = date;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = DensityUtils.dip2px(8);
            // The padding is derived from 8 dp: doubled at the sides and halved at the bottom. At
            // density 2 that gives 32 px at the sides, 16 at the top and 8 at the bottom.
            view.setPadding(pad * 2, pad, pad * 2, pad / 2);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
            ((TextView) holder.itemView).setText(title);
        }
    }

    /** A document message; type 1. */
    public static class DocumentItem extends ListItem<Message> {
        public final MessageItem messageItem;

        public DocumentItem(Message message) {
            super(1);
            this.data = message;
            // A null message leaves messageItem null, and titleOf then returns an empty title.
            this.messageItem = message == null ? null : MessageItem.fromMessage(message);
            this.title = titleOf(messageItem);
        }

        /** The link's title, or its description when the title is empty. */
        private static CharSequence titleOf(MessageItem item) {
            if (item != null && item.getRichContent() instanceof WwRichmessage.LinkMessage) {
                WwRichmessage.LinkMessage link = (WwRichmessage.LinkMessage) item.getRichContent();
                return StringUtil.toText(link.title != null && link.title.length > 0 ? link.title : link.description);
            }
            // Rows with no MessageItem, or whose rich content is not a link, show an empty title.
            return "";
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setId(2131303201);
            int pad = DensityUtils.dip2px(16);
            view.setPadding(pad, pad, pad, pad);
            ViewHolder holder = new ViewHolder(view, viewType);
            // The TextView is both the row and the view with this id, so registering the id as
            // clickable makes the whole row take taps.
            holder.addClickableView(2131303201);
            return holder;
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> data, ListItem<?> next) {
            ((TextView) holder.itemView).setText(title);
        }
    }
}
