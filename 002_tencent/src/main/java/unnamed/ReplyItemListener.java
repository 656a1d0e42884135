package unnamed;

import android.view.View;
import android.widget.ListView;

/** Hears taps on a comment row of a post's detail. */
public interface ReplyItemListener {

    void onItemClick(ListView listView, View view, CommentItem2 comment, int position);

    void onDeleteClick(CommentItem2 comment);

    void onAuthorClick(CommentItem2 comment);

    void onAuthorNameClick(CommentItem2 comment);

    void onReplyTargetClick(CommentItem2 comment);

    void onItemLongClick(CommentItem2 comment);
}
