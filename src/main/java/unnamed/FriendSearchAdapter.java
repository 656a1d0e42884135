package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/** The users a friend search found: each row the avatar, the name and the company. */
public class FriendSearchAdapter extends BaseListAdapter<FriendSearchItem> {

    private final List<FriendSearchItem> items = new ArrayList<>();

    public FriendSearchAdapter(Context context) {
        super(context);
    }

    public void setItems(List<FriendSearchItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FriendSearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(2131494458, null);
        view.setTag(new SearchItemHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        SearchItemHolder holder = (SearchItemHolder) view.getTag();
        holder.reset();
        User user = getItem(position).getUser();
        if (user == null) {
            return;
        }
        holder.photoView.setContact(user.getHeadUrl());
        holder.contentView.setText(user.getDisplayName());
        holder.subDescView.setText(user.getCorpName());
        holder.subDescView.setVisibility(StringUtil.isEmpty(user.getCorpName()) ? View.GONE : View.VISIBLE);
    }
}
