package unnamed;

import android.view.View;
import android.widget.ListView;

/** Hears taps on a comment row of a post's detail. */
public interface ReplyItemListener {

    void onItemClick(ListView listView, View view, PostCommentItem comment, int position);

    void onDeleteClick(PostCommentItem comment);

    void onAuthorClick(PostCommentItem comment);

    void onAuthorNameClick(PostCommentItem comment);

    void onReplyTargetClick(PostCommentItem comment);

    void onItemLongClick(PostCommentItem comment);
}
