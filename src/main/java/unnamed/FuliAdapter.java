package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.fuli.view.FuliGroupZanView;
import com.tencent.wework.fuli.view.FuliHongbaoPagerItemView;
import com.tencent.wework.fuli.view.FuliLiuliangView;
import com.tencent.wework.fuli.view.FuliMailHBView;
import com.tencent.wework.fuli.view.FuliWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare cards, one page each: a red-packet card (type 1), a data-flow card (2), a mail
 * red-packet card (5), a group-like card (6); invite cards and any other card show their h5Url
 * in a web page.
 */
public class FuliAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Taps inside a card: the card type, the tapped view, the card's position, the card view. */
    public interface FuliItemClickListener {
        void onItemClick(int type, View view, int position, View subView, FuliItem data);

        default void onAction(int type, View view, int position, View subView, FuliItem data) { onItemClick(type, view, position, subView, data); }

        default void onItemAction(int type, View view, int position, View subView, FuliItem data) { onItemClick(type, view, position, subView, data); }

        default void onCardClick(int type, View view, int position, View subView, FuliItem data) { onItemClick(type, view, position, subView, data); }
    }

    /**
     * One card. mType is the card type; the card's data is read as union, cardUnion or cardInfo,
     * all the same object.
     */
    public static class FuliItem {
        public int mType;
        public WwFuli.WelfareCardDetailUnion union;
        public WwFuli.WelfareCardDetailUnion cardUnion;
        public WwFuli.WelfareCardDetailUnion cardInfo;

        public FuliItem(int type, WwFuli.WelfareCardDetailUnion union) {
            this.mType = type;
            this.union = union;
            this.cardUnion = union;
            this.cardInfo = union;
        }
    }

    public static class HongBaoCardItem extends FuliItem {
        public HongBaoCardItem(WwFuli.WelfareCardDetailUnion union) {
            super(1, union);
        }
    }

    public static class FuliCardItem extends FuliItem {
        public FuliCardItem(WwFuli.WelfareCardDetailUnion union) {
            super(2, union);
        }
    }

    public static class InviteCardItem extends FuliItem {
        public InviteCardItem(WwFuli.WelfareCardDetailUnion union) {
            super(4, union);
        }
    }

    public static class MailInviteData extends FuliItem {
        public MailInviteData(WwFuli.WelfareCardDetailUnion union) {
            super(5, union);
        }
    }

    public static class ExtraCardItem extends FuliItem {
        public ExtraCardItem(WwFuli.WelfareCardDetailUnion union) {
            super(6, union);
        }
    }

    public static class H5CardItem extends FuliItem {
        public H5CardItem(WwFuli.WelfareCardDetailUnion union) {
            super(union.carditem.cardtype, union);
        }
    }

    private final Context context;
    private List<FuliItem> items = new ArrayList<>();
    private FuliItemClickListener itemClickListener;
    private int highlightIndex = -1;
    private String phoneNumber;

    public FuliAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(FuliItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindData(List<FuliItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Marks the card now in front; the card views show it as selected. */
    public void highlightItem(int position) {
        int old = this.highlightIndex;
        this.highlightIndex = position;
        if (old >= 0 && old < getItemCount()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    /** The number the data-flow card charges, as returned by the phone binding screen. */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyDataSetChanged();
    }

    /** A welfare notification redraws the cards. */
    public void onNotify(int nid, NotificationInfo info) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FuliItem item = items.get(position);
        if (item instanceof H5CardItem || item instanceof InviteCardItem) {
            return 0;
        }
        return item.mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = new FuliHongbaoPagerItemView(context, itemClickListener);
                break;
            case 2:
                view = new FuliLiuliangView(context, itemClickListener);
                break;
            case 5:
                view = new FuliMailHBView(context, itemClickListener);
                break;
            case 6:
                view = new FuliGroupZanView(context, itemClickListener);
                break;
            default:
                view = new FuliWebView(context);
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FuliItem item = items.get(position);
        View view = holder.itemView;
        view.setSelected(position == highlightIndex);
        if (view instanceof FuliHongbaoPagerItemView) {
            ((FuliHongbaoPagerItemView) view).setPosition(position);
            ((FuliHongbaoPagerItemView) view).setData(item);
        } else if (view instanceof FuliLiuliangView) {
            ((FuliLiuliangView) view).setPosition(position);
            if (phoneNumber != null) {
                ((FuliLiuliangView) view).setPhoneNumber(phoneNumber);
            }
            ((FuliLiuliangView) view).setData((FuliCardItem) item);
        } else if (view instanceof FuliMailHBView) {
            ((FuliMailHBView) view).setPosition(position);
            ((FuliMailHBView) view).setData((MailInviteData) item);
        } else if (view instanceof FuliGroupZanView) {
            ((FuliGroupZanView) view).setPosition(position);
            ((FuliGroupZanView) view).setData((ExtraCardItem) item);
        } else if (view instanceof FuliWebView) {
            ((FuliWebView) view).setPosition(position);
            ((FuliWebView) view).setData(item);
        }
    }
}
