package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tencent.wework.colleague.view.ReplyItemView;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments of a post, one row each (ReplyItemView), oldest first and one per comment id. Taps
 * on a row go to the reply item listener.
 */
public class ReplyListAdapter extends BaseAdapter {

    /** Hears taps on the parts of a reply row. */
    public interface OnReplyItemClickListener {
        void onPhotoClick(BbsReply reply);

        void onCreatorTagClick(BbsReply reply);

        void onItemLongClick(BbsReply reply);

        void onItemClick(ListView listView, View view, BbsReply reply, int position);

        void onNameClick(BbsReply reply);

        void onReplyToNameClick(BbsReply reply);
    }

    private final Context context;
    private final List<PostCommentItem> comments = new ArrayList<>();
    private final Map<Long, Boolean> readCommentIds = new LinkedHashMap<>();
    private PostCompleteInfo postInfo;
    private ReplyItemListener listener;
    private boolean touchScrolling;

    private final OnReplyItemClickListener rowListener = new OnReplyItemClickListener() {
        @Override
        public void onPhotoClick(BbsReply reply) {
            if (listener != null) {
                listener.onAuthorClick((PostCommentItem) reply);
            }
        }

        @Override
        public void onCreatorTagClick(BbsReply reply) {
            if (listener != null) {
                listener.onAuthorClick((PostCommentItem) reply);
            }
        }

        @Override
        public void onItemLongClick(BbsReply reply) {
            if (listener != null) {
                listener.onItemLongClick((PostCommentItem) reply);
            }
        }

        @Override
        public void onItemClick(ListView listView, View view, BbsReply reply, int position) {
            if (listener != null) {
                listener.onItemClick(listView, view, (PostCommentItem) reply, position);
            }
        }

        @Override
        public void onNameClick(BbsReply reply) {
            if (listener != null) {
                listener.onAuthorNameClick((PostCommentItem) reply);
            }
        }

        @Override
        public void onReplyToNameClick(BbsReply reply) {
            if (listener != null) {
                listener.onReplyTargetClick((PostCommentItem) reply);
            }
        }
    };

    public ReplyListAdapter(Context context) {
        this.context = context;
    }

    public void setOnReplyItemClickListener(ReplyItemListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the post's info and the ids of read comments, and merges the comments (a null list
     * leaves the rows as they are).
     */
    public void setData(List<PostCommentInfo> list, PostCompleteInfo postInfo, Map<Long, Boolean> readIds) {
        this.postInfo = postInfo;
        readCommentIds.clear();
        if (readIds != null) {
            readCommentIds.putAll(readIds);
        }
        if (list != null) {
            for (PostCommentInfo info : list) {
                put(info);
            }
            sort();
        }
        notifyDataSetChanged();
    }

    public boolean isRead(long commentId) {
        return Boolean.TRUE.equals(readCommentIds.get(commentId));
    }

    private void put(PostCommentInfo info) {
        if (info == null || info.id == null) {
            return;
        }
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getCommentId() == info.id.commentId) {
                comments.set(i, new PostCommentItem(info));
                return;
            }
        }
        comments.add(new PostCommentItem(info));
    }

    private void sort() {
        Collections.sort(comments, new Comparator<PostCommentItem>() {
            @Override
            public int compare(PostCommentItem a, PostCommentItem b) {
                return a.getCommentId() < b.getCommentId() ? -1 : (a.getCommentId() == b.getCommentId() ? 0 : 1);
            }
        });
    }

    public void addComment(PostCommentInfo info) {
        put(info);
        sort();
        notifyDataSetChanged();
    }

    public void removeComment(PostCommentItem comment) {
        if (comment != null && comments.remove(comment)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getCommentItem(position);
    }

    @Override
    public long getItemId(int position) {
        return getCommentIdAt(position);
    }

    public PostCommentItem getCommentItem(int position) {
        return position >= 0 && position < comments.size() ? comments.get(position) : null;
    }

    /** The id of the comment at the position; 0 outside the list. */
    public long getCommentIdAt(int position) {
        PostCommentItem item = getCommentItem(position);
        return item == null ? 0 : item.getCommentId();
    }

    /** The position of the comment, or of the first later one; the list's size when none is later. */
    public int getPositionOfComment(long commentId) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getCommentId() >= commentId) {
                return i;
            }
        }
        return comments.size();
    }

    /** Whether the visible rows reach the end of the list, so more comments should be loaded. */
    public boolean shouldLoadRange(int firstVisible, int lastVisible) {
        return lastVisible >= comments.size() - 1;
    }

    public void setTouchScrolling(boolean touchScrolling) {
        this.touchScrolling = touchScrolling;
    }

    public boolean isTouchScrolling() {
        return touchScrolling;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyItemView view = convertView instanceof ReplyItemView ? (ReplyItemView) convertView : new ReplyItemView(context);
        view.setOnReplyItemClickListener(rowListener);
        view.bindData(comments.get(position), position, postInfo == null ? null : postInfo.userInfo);
        return view;
    }
}
