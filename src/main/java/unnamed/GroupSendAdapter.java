/*
 * Builds the rows of a corp group send's detail screen from a list of typed items that the caller
 * prepares. bindData keeps that list, and getItemViewType reads each item's type constant.
 * onCreateViewHolder makes a CommonListItemView and tags it with a view id chosen by type, and
 * onBindViewHolder fills in the text according to the item's class. Each row's click goes to the
 * OnItemClickListener, which is read only at tap time, so setListener and bindData may be called
 * in either order.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.controller.CustomerServiceGroupSendCorpDetailActivityV2;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a corp group send's detail (second version): the message card (HeaderItem), the
 * count of recipients with the remind action (CountItem), the scheduled time (TimerItem), the
 * "show more" row (ShowHasSendBtnItem) and the recipients (CustomerCorpItem, CustomerPersonItem).
 * A tap on a row goes to the listener; the row carries the id of its action view.
 */
public class GroupSendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these constants and onCreateViewHolder switches on them. Each item
     * class below sets its own constant, or passes it to its super constructor, so the class
     * tested in onBindViewHolder matches the type the row was created for.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_COUNT = 2;
    public static final int TYPE_TIMER = 3;
    public static final int TYPE_SHOW_MORE = 4;
    public static final int TYPE_CUSTOMER_CORP = 5;
    public static final int TYPE_CUSTOMER_PERSON = 6;

    /** The message card, from the list entry or from the chat card. */
    public static class HeaderItem extends CustomerManageDefine.GroupSendListCommonItem {
        public final CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper wrapper;

        public HeaderItem(CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper wrapper) {
            // A wrapper with no list entry passes null data up. onBindViewHolder reads the
            // wrapper's message item first and falls back to this item's own content and time only
            // when there is no message item.
            super(wrapper.getGroupSendListCommonItem() == null ? null : wrapper.getGroupSendListCommonItem().getData(), TYPE_HEADER);
            this.wrapper = wrapper;
        }
    }

    /** How many customers the message goes to; the text resource (0: the count alone) may take it. */
    public static class CountItem extends ListItem<Object> {
        public final int count;
        /**
         * Zero, the default until setTextRes is called, shows the bare count; any other value is a
         * string resource fetched with the count as its argument.
         */
        private int textRes;

        public CountItem(int count) {
            this.count = count;
            this.type = TYPE_COUNT;
        }

        public void setTextRes(int textRes) {
            this.textRes = textRes;
        }
    }

    /** The time a scheduled send goes out. */
    public static class TimerItem extends ListItem<Object> {
        /**
         * The send time is read from the wrapper's list entry at bind time, so a wrapper without a
         * list entry gives a row with empty text.
         */
        public final CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper wrapper;

        public TimerItem(CustomerServiceGroupSendCorpDetailActivityV2.HeaderViewDataWrapper wrapper) {
            this.wrapper = wrapper;
            this.type = TYPE_TIMER;
        }
    }

    /** The row that shows or hides the customers the message already went to. */
    public static class ShowHasSendBtnItem extends ListItem<Object> {
        private final boolean expanded;

        public ShowHasSendBtnItem(boolean expanded) {
            this.expanded = expanded;
            this.type = TYPE_SHOW_MORE;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /** A recipient of a corp send with its send state; timer: the send is still scheduled. */
    public static class CustomerCorpItem extends ListItem<Object> {
        public final CustomerServiceGroupSendCorpDetailActivityV2.SendData sendData;
        public final int sendType;
        public final boolean timer;

        public CustomerCorpItem(CustomerServiceGroupSendCorpDetailActivityV2.SendData sendData, int sendType) {
            this(sendData, sendType, false);
        }

        public CustomerCorpItem(CustomerServiceGroupSendCorpDetailActivityV2.SendData sendData, int sendType, boolean timer) {
            this.sendData = sendData;
            this.sendType = sendType;
            this.timer = timer;
            this.type = TYPE_CUSTOMER_CORP;
        }
    }

    /** A recipient customer of a personal send. */
    public static class CustomerPersonItem extends ListItem<Object> {
        public final CustomerManageDefine_Customer customer;

        public CustomerPersonItem(CustomerManageDefine_Customer customer) {
            this.customer = customer;
            this.type = TYPE_CUSTOMER_PERSON;
        }
    }

    private final Context context;
    /**
     * The caller's list is kept as given, not copied; bindData turns null into an empty list so
     * getItemCount and getItemViewType never dereference null.
     */
    private List<? extends ListItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupSendAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<? extends ListItem> items) {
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
        // Every type uses the same row view, and only the id differs. Because the click listener
        // reports the tapped view, the id is what tells a tap on the card, the count row, the
        // show-more row or a recipient apart. TYPE_TIMER rows keep View.NO_ID.
        View row = new CommonListItemView(context);
        switch (viewType) {
            case TYPE_HEADER:
                row.setId(R.id.unsent_more_btn_tv);
                break;
            case TYPE_COUNT:
                row.setId(R.id.pull_btn);
                break;
            case TYPE_SHOW_MORE:
                row.setId(R.id.show_more_btn);
                break;
            case TYPE_CUSTOMER_CORP:
            case TYPE_CUSTOMER_PERSON:
                row.setId(R.id.user_name_label);
                break;
            default:
                break;
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; everything
        // shown lives in the CommonListItemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /**
     * Shared by both kinds of recipient row. A null customer gives an empty picture slot and
     * title, and the detail line is always cleared so a reused row shows no text left from its
     * last item.
     */
    private static void bindCustomer(CommonListItemView row, CustomerManageDefine_Customer customer) {
        List<String> photos = new ArrayList<>();
        photos.add(customer == null ? "" : customer.getImage());
        row.setPhotoList(photos, 0, false, -1);
        row.setMainInfo(customer == null ? "" : customer.getTitle());
        row.setDetailInfo("");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        CommonListItemView row = (CommonListItemView) holder.itemView;
        if (item instanceof HeaderItem) {
            HeaderItem h = (HeaderItem) item;
            // When a message item is present, its content is shown with no time; otherwise the
            // list entry's content and formatted send time are used.
            if (h.wrapper.getMessageItem() != null) {
                row.setMainInfo(h.wrapper.getMessageItem().getContent());
                row.setDetailInfo("");
            } else {
                row.setMainInfo(h.getContent());
                row.setDetailInfo(h.getFormattedTime());
            }
        } else if (item instanceof CountItem) {
            CountItem c = (CountItem) item;
            // For example, count 12 with textRes 0 shows "12"; with a resource set, the text is
            // ResourceUtil.getString(textRes, 12).
            row.setMainInfo(c.textRes == 0 ? String.valueOf(c.count) : ResourceUtil.getString(c.textRes, c.count));
            row.setDetailInfo("");
        } else if (item instanceof TimerItem) {
            CustomerManageDefine.GroupSendListCommonItem common = ((TimerItem) item).wrapper.getGroupSendListCommonItem();
            WwCustomer.GroupMsgListData data = common == null ? null : common.getData();
            // The timestamp is treated as seconds and formatDateTime takes milliseconds, hence the
            // factor 1000. The L suffix makes the product long, so an int timestamp above
            // 2,147,483 cannot wrap.
            row.setMainInfo(data == null ? "" : DateUtils.formatDateTime(context, data.laterTimestamp * 1000L,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            row.setDetailInfo("");
        } else if (item instanceof ShowHasSendBtnItem) {
            // Up arrow while the customers already sent to are shown, down arrow while they are
            // hidden.
            row.setMainInfo(((ShowHasSendBtnItem) item).isExpanded() ? "\u25b2" : "\u25bc");
            row.setDetailInfo("");
        } else if (item instanceof CustomerCorpItem) {
            CustomerServiceGroupSendCorpDetailActivityV2.SendData sendData = ((CustomerCorpItem) item).sendData;
            // A null SendData is shown like a null customer: an empty picture and title.
            bindCustomer(row, sendData == null ? null : sendData.getCustomer());
        } else if (item instanceof CustomerPersonItem) {
            bindCustomer(row, ((CustomerPersonItem) item).customer);
        }
        // The position is read at tap time, so getAdapterPosition follows inserts and removals
        // made after the bind, and it is -1 while the row is being removed. Both view arguments
        // are the same row, because the listener sits on itemView.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), holder.itemView, v);
                }
            }
        });
    }
}
