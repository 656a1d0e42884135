/*
 * Builds the rows of a corp group send's detail screen from a list of typed items. bindData keeps
 * the list and getItemViewType reads each item's type. onCreateViewHolder makes a
 * CommonListItemView, or an 8 dp Space for spacers, and gives it a fixed view id per type, and
 * onBindViewHolder fills the text according to the item's class. Each row's click reaches the
 * OnItemClickListener with the position it holds at tap time.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivity;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a corp group send's detail: the message card (InfoItem), the senders still to send
 * with a remind action (SenderCountItem), section headers, the "show more" row (ExpandItem), the
 * recipients (SendItem, CustomerSendItem) and a spacer (EmptyItem). A tap on a row goes to the
 * listener with the row's action view id.
 */
public class GroupSendDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_INFO = 1;
    public static final int TYPE_SENDER_COUNT = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_EXPAND = 4;
    public static final int TYPE_SEND = 5;
    public static final int TYPE_CUSTOMER_SEND = 6;
    public static final int TYPE_EMPTY = 7;

    /** The view ids the detail screen tells the rows' actions apart by. */
    private static final int ID_INFO = 2131299271;
    /**
     * These ids are set on rows in onCreateViewHolder, and the clicked view carries one of them,
     * so changing a value changes what the listener receives for that kind of row.
     */
    private static final int ID_REMIND = 2131303176;
    private static final int ID_EXPAND = 2131300177;
    private static final int ID_CUSTOMER = 2131301283;

    /** The message card. */
    public static class InfoItem extends CustomerManageDefine.GroupSendListCommonItem {
        public boolean isLast;

        public InfoItem(WwCustomer.GroupMsgListData data) {
            super(data, TYPE_INFO);
        }
    }

    /** How many senders still have to send, with the remind action (sending: still in progress). */
    public static class SenderCountItem extends ListItem<Object> {
        public final int count;
        public final boolean sending;
        public final int senderNums;

        public SenderCountItem(int count, boolean sending, int senderNums) {
            this.count = count;
            this.sending = sending;
            this.senderNums = senderNums;
            this.type = TYPE_SENDER_COUNT;
        }
    }

    /** A section header: its title text and the number of rows under it. */
    public static class HeaderItem extends ListItem<Object> {
        public final int count;
        /**
         * Zero by default, which shows the bare count; when set after construction, the row shows
         * this string resource with the count as its argument.
         */
        public int titleResId;

        public HeaderItem(int count) {
            this.count = count;
            this.type = TYPE_HEADER;
        }
    }

    /** The row that shows or hides the remaining count rows. */
    public static class ExpandItem extends ListItem<Object> {
        public final int count;
        private final boolean expanded;
        public final boolean sending;

        public ExpandItem(int count, boolean expanded, boolean sending) {
            this.count = count;
            this.expanded = expanded;
            this.sending = sending;
            this.type = TYPE_EXPAND;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /** A recipient with its send state. */
    public static class SendItem extends ListItem<Object> {
        public final CustomerServiceGroupSendCorpDetailActivity.SendDetail detail;

        public SendItem(CustomerServiceGroupSendCorpDetailActivity.SendDetail detail) {
            this.detail = detail;
            this.type = TYPE_SEND;
        }
    }

    /** A recipient customer. */
    public static class CustomerSendItem extends ListItem<Object> {
        public final CustomerManageDefine_Customer customer;

        public CustomerSendItem(CustomerServiceGroupSendCorpDetailActivity.SendDetail detail) {
            // A null detail gives a null customer, which bindCustomer shows as an empty picture
            // and title.
            this.customer = detail == null ? null : detail.customer;
            this.type = TYPE_CUSTOMER_SEND;
        }

        public CustomerSendItem(CustomerManageDefine_Customer customer) {
            this.customer = customer;
            this.type = TYPE_CUSTOMER_SEND;
        }
    }

    /** A spacer. */
    public static class EmptyItem extends ListItem<Object> {
        public EmptyItem() {
            this.type = TYPE_EMPTY;
        }
    }

    private final Context context;
    /**
     * The caller's list is kept as given; bindData replaces null with an empty list so the count
     * and type lookups never meet null.
     */
    private List<ListItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupSendDetailAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<ListItem> items) {
        this.items = items == null ? new ArrayList<ListItem>() : items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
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
        View row;
        // Spacers are a plain Space with a minimum height of 8 dp, converted to pixels by
        // ResourceUtil.dip2px, instead of a list row. For this reason onBindViewHolder checks the
        // view's class before casting.
        if (viewType == TYPE_EMPTY) {
            row = new Space(context);
            row.setMinimumHeight(ResourceUtil.dip2px(8f));
        } else {
            row = new CommonListItemView(context);
        }
        // TYPE_HEADER and TYPE_EMPTY rows get no id, so a tap on them reaches the listener with
        // View.NO_ID.
        switch (viewType) {
            case TYPE_INFO:
                row.setId(ID_INFO);
                break;
            case TYPE_SENDER_COUNT:
                row.setId(ID_REMIND);
                break;
            case TYPE_EXPAND:
                row.setId(ID_EXPAND);
                break;
            case TYPE_SEND:
            case TYPE_CUSTOMER_SEND:
                row.setId(ID_CUSTOMER);
                break;
            default:
                break;
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /**
     * Takes a detail text, where null clears the line; both callers here pass null, so recipient
     * rows show no detail.
     */
    private static void bindCustomer(CommonListItemView row, CustomerManageDefine_Customer customer, CharSequence detail) {
        List<String> photos = new ArrayList<>();
        photos.add(customer == null ? "" : customer.getImage());
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(customer == null ? "" : customer.getTitle());
        row.setDetailInfo(detail == null ? "" : detail);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Only list rows get text; a Space row goes straight to getting the click listener.
        if (holder.itemView instanceof CommonListItemView) {
            CommonListItemView row = (CommonListItemView) holder.itemView;
            if (item instanceof InfoItem) {
                row.setMainInfo(((InfoItem) item).getContent());
                row.setDetailInfo(((InfoItem) item).getFormattedTime());
            } else if (item instanceof SenderCountItem) {
                SenderCountItem s = (SenderCountItem) item;
                // For example, count 3 and senderNums 10 show "3/10".
                row.setMainInfo(s.count + "/" + s.senderNums);
                row.setDetailInfo("");
            } else if (item instanceof HeaderItem) {
                HeaderItem h = (HeaderItem) item;
                row.setMainInfo(h.titleResId == 0 ? String.valueOf(h.count) : ResourceUtil.getString(h.titleResId, h.count));
                row.setDetailInfo("");
            } else if (item instanceof ExpandItem) {
                ExpandItem e = (ExpandItem) item;
                // The + binds tighter than ?:, so the count is appended only in the collapsed
                // case: expanded shows "▲" alone, and count 5 collapsed shows "▼ 5".
                row.setMainInfo(e.isExpanded() ? "\u25b2" : "\u25bc " + e.count);
                row.setDetailInfo("");
            } else if (item instanceof SendItem) {
                SendItem s = (SendItem) item;
                bindCustomer(row, s.detail == null ? null : s.detail.customer, null);
            } else if (item instanceof CustomerSendItem) {
                bindCustomer(row, ((CustomerSendItem) item).customer, null);
            }
        }
        // The listener is set on every row, spacers included, and the position is read at tap time
        // so it follows changes made after the bind. Here the tapped view comes second and
        // itemView third, but both are the same view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), v, holder.itemView);
                }
            }
        });
    }
}
