/*
 * Shows an invite ranking in a RecyclerView, built from a mixed list that bindData filters down to
 * header and item objects. The view type picks between the header view and one shared row view,
 * which serves both the viewer's row and the ranked rows. Each row is turned into a
 * RedEnvelopeRankMember before binding. The header finds the viewer's row by scanning the whole
 * list each time it binds.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankHeaderView;
import com.tencent.wework.enterprise.redenvelopes.view.RedEnvelopeRankItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite ranking of red envelopes: the head (InviteRankHeader, type 3) with the first-placed
 * member and the viewer's own place, then the viewer's row (type 2) and the ranked rows (type 1),
 * each counting the members invited.
 */
public class RedEnvelopeInviteRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are compared with InviteRankItem.itemType: an item whose itemType is 2 becomes
     * the viewer's row, and any other value is shown as a ranked row.
     */
    private static final int TYPE_RANK = 1;
    private static final int TYPE_MINE = 2;
    private static final int TYPE_HEADER = 3;

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public RedEnvelopeInviteRankAdapter(Context context) {
        this.context = context;
    }

    /** Shows the rows (InviteRankHeader and InviteRankItem objects) in this order. */
    public void bindData(List<?> data) {
        items.clear();
        if (data != null) {
            for (Object o : data) {
                // Dropping every other object here is what lets getItemViewType cast each
                // non-header entry to InviteRankItem without a check.
                if (o instanceof InviteRankHeader || o instanceof InviteRankItem) {
                    items.add(o);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object o = items.get(position);
        if (o instanceof InviteRankHeader) {
            return TYPE_HEADER;
        }
        return ((InviteRankItem) o).itemType == TYPE_MINE ? TYPE_MINE : TYPE_RANK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the row view; only the header gets its own view.
        View view = viewType == TYPE_HEADER ? new RedEnvelopeRankHeaderView(context) : new RedEnvelopeRankItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object o = items.get(position);
        if (holder.itemView instanceof RedEnvelopeRankHeaderView && o instanceof InviteRankHeader) {
            InviteRankHeader header = (InviteRankHeader) o;
            // The first-placed member is built from the header's own fields with place 1 and no
            // User. The viewer's place comes from their row, or is null when the list has no row
            // of type 2.
            RedEnvelopeRankMember first = new RedEnvelopeRankMember(null, header.mName, header.inviteCount, 1);
            first.headUrl = header.headUrl;
            ((RedEnvelopeRankHeaderView) holder.itemView).setRankHeaderInfo(first, member(findMine()));
        } else if (holder.itemView instanceof RedEnvelopeRankItemView && o instanceof InviteRankItem) {
            ((RedEnvelopeRankItemView) holder.itemView).setRedEnvelopeRankInfo(member((InviteRankItem) o));
        }
    }

    /**
     * Returns the first item whose itemType is 2, or null when there is none.
     */
    private InviteRankItem findMine() {
        for (Object o : items) {
            if (o instanceof InviteRankItem && ((InviteRankItem) o).itemType == TYPE_MINE) {
                return (InviteRankItem) o;
            }
        }
        return null;
    }

    private static RedEnvelopeRankMember member(InviteRankItem item) {
        if (item == null) {
            return null;
        }
        // The count is the number of invited ids, so three ids give a count of 3 and a null array
        // gives 0. The place is taken from mIndex unchanged.
        RedEnvelopeRankMember member = new RedEnvelopeRankMember(null, item.mName,
                item.inviteVids == null ? 0 : item.inviteVids.length, item.mIndex);
        member.headUrl = item.headUrl;
        return member;
    }
}
