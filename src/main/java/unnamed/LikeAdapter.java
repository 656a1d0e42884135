package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.clouddisk.view.CloudDiskFeedCommentView;
import com.tencent.wework.clouddisk.view.CloudDiskFeedLikeListView;

/**
 * The rows under a cloud-disk feed card: the likers' row (LikeItem) and the comments
 * (CommentItem). Taps on a row go to the listener given to setListener with the row's view.
 */
public class LikeAdapter extends BaseRecyclerAdapter {

    public static final int TYPE_LIKE = 0;
    public static final int TYPE_COMMENT = 1;

    /** The users who liked the feed, and whether the current user is one of them. */
    public static class LikeItem extends ListItem<long[]> {
        public final String feedId;
        public final boolean liked;

        public LikeItem(String feedId, long[] userIds, boolean liked) {
            super(TYPE_LIKE);
            this.data = userIds;
            this.feedId = feedId;
            this.liked = liked;
        }
    }

    public static class CommentItem extends ListItem<CloudComment> {
        public CommentItem(CloudComment comment) {
            super(TYPE_COMMENT);
            this.data = comment;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_COMMENT
                ? new CloudDiskFeedCommentView(parent.getContext())
                : new CloudDiskFeedLikeListView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ItemViewHolder2 holder = new ItemViewHolder2(view, this, viewType);
        view.setOnClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder2 holder, int position) {
        ListItem<?> item = mList.get(position);
        if (item instanceof CommentItem) {
            ((CloudDiskFeedCommentView) holder.itemView).setData(((CommentItem) item).getData(), getItem(position - 1));
        } else if (item instanceof LikeItem) {
            LikeItem like = (LikeItem) item;
            ((CloudDiskFeedLikeListView) holder.itemView).setData(like.feedId, like.getData(), like.liked);
        }
    }
}
