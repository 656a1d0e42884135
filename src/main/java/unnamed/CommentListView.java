/*
 * Shows a header and comments in one RecyclerView and routes comment traffic through the builder's
 * parts. The loader fills the comment list, the input handler's send goes to send() and the send
 * callback, and a long press goes to delete() and the delete callback. The comments list, the
 * states map and replyTo are shared by these paths and by the adapter, which shifts every row by
 * the header count. Rows are matched by key (keyOf), not by position. Failures from sending and
 * deleting both end in handleError.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of comments under a header, with a comment bar: loads its comments, sends new ones and
 * replies (tap a comment to answer it), deletes one on a long press, and shows chosen comments
 * highlighted. Error codes the builder named go to its handler first; the rest are logged.
 */
public class CommentListView {

    private static final String TAG = "CommentListView";
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int HIGHLIGHT_COLOR = 0x1F3D7BE0;

    private final RecyclerView recyclerView;
    /**
     * The builder's wildcard types are cast to Object, so comments, keys and results pass through
     * untyped.
     */
    private final CommentLoader<Object, Object> loader;
    private final CommentInputHandler inputHandler;
    private final CommentFilter filter;
    private final CommentSendCallback<Object, Object> sendCallback;
    private final CommentRequestCallback<Object, Object> deleteCallback;
    private final int[] errorCodes;
    private final CommentErrorHandler errorHandler;
    private final List<Object> comments = new ArrayList<>();
    /**
     * Keyed by keyOf(comment); a state stays set for a key even after its comment is removed or
     * reloaded.
     */
    private final Map<Object, CommentViewAdapter_CommentState> states = new HashMap<>();
    private final RowAdapter adapter = new RowAdapter();
    private View headerView;
    private CommentListOptions options;
    private boolean readOnly;
    /**
     * The comment the next send answers; null sends a new top-level comment.
     */
    private CommentItem replyTo;

    @SuppressWarnings("unchecked")
    CommentListView(CommentListBuilder builder) {
        recyclerView = builder.recyclerView;
        loader = (CommentLoader<Object, Object>) builder.loader;
        inputHandler = builder.inputHandler;
        filter = builder.filter;
        sendCallback = (CommentSendCallback<Object, Object>) builder.sendCallback;
        deleteCallback = (CommentRequestCallback<Object, Object>) builder.deleteCallback;
        errorCodes = builder.errorCodes;
        errorHandler = builder.errorHandler;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        if (inputHandler != null) {
            inputHandler.setOnSendListener(new CommentInputHandler.OnSendListener() {
                @Override
                public boolean canSend(String content) {
                    // Without a filter, any non-empty text may be sent.
                    return filter == null ? !TextUtils.isEmpty(content) : filter.isValid(content);
                }

                @Override
                public void onSend(CharSequence content) {
                    send(content);
                }
            });
        }
    }

    /** (Re)loads the comments; the list shows them once the loader hands them over. */
    public void load() {
        if (loader == null) {
            return;
        }
        loader.loadComments(new CommentValueHolder<List<Object>>(new CommentValueHolder.Receiver<List<Object>>() {
            @Override
            public void onValue(List<Object> value) {
                // Each load replaces the whole list rather than merging, so comments added locally
                // since the last load are dropped unless the loader returns them.
                comments.clear();
                if (value != null) {
                    comments.addAll(value);
                }
                adapter.notifyDataSetChanged();
            }
        }));
    }

    public void addHeaderView(View view) {
        headerView = view;
        adapter.notifyDataSetChanged();
    }

    public void setOptions(CommentListOptions options) {
        this.options = options;
        // A hint id of 0 leaves the input's own hint; a null options object is stored but changes
        // nothing on the input.
        if (inputHandler != null && options != null && options.hintResId != 0) {
            inputHandler.setHint(ResourceUtil.getString(options.hintResId));
        }
        if (inputHandler != null && options != null) {
            inputHandler.setInputLimit(options.maxLength,
                    options.overLengthTip == 0 ? null : ResourceUtil.getString(options.overLengthTip));
        }
    }

    public void setInputOptions(CommentListOptions options) { setOptions(options); }

    /** Shows the comment with this key in the state; a highlighted one is scrolled to. */
    public void setCommentState(Object key, CommentViewAdapter_CommentState state) {
        states.put(key, state);
        adapter.notifyDataSetChanged();
        int index = indexOf(key);
        if (index >= 0 && state == CommentViewAdapter_CommentState.HIGHLIGHT) {
            // Adapter positions count the header: with a header, the comment at index 2 is row 3.
            recyclerView.scrollToPosition(index + headerCount());
        }
    }

    public void onPause() {
        if (inputHandler != null) {
            inputHandler.hide();
        }
    }

    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    /** Loads the comments again. */
    public void refresh() {
        load();
    }

    /** A read-only list shows its comments but takes no new ones. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (inputHandler != null) {
            inputHandler.setVisible(!readOnly);
        }
    }

    private void send(CharSequence content) {
        if (sendCallback == null || readOnly) {
            return;
        }
        // This check runs only when onExceedLimit is set. For example, with maxLength 10, an
        // 11-character text runs it and is not sent.
        if (options != null && options.onExceedLimit != null && content != null && content.length() > options.maxLength) {
            options.onExceedLimit.run();
            return;
        }
        // replyTo is read once here, so a tap on another row while the request is pending does not
        // change whom this comment answers.
        CommentItem target = replyTo;
        sendCallback.onSend(target == null ? null : target.key, target == null ? null : target.getUser(), content,
                new CommentSender<Object, Object>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Object comment, int totalCount) {
                        // The new comment goes to the end of the list, not to its loader order;
                        // totalCount is not used.
                        comments.add(comment);
                        adapter.notifyDataSetChanged();
                        replyTo = null;
                        if (inputHandler != null) {
                            inputHandler.clear();
                        }
                        // The last row is the new comment, since getItemCount() includes the
                        // header.
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }

                    @Override
                    public void onError(int errorCode) {
                        handleError(errorCode);
                    }
                });
    }

    private void delete(final Object comment) {
        if (deleteCallback == null) {
            return;
        }
        deleteCallback.onDelete(new CommentRequest<Object, Object>(new CommentRequest.Outcome<Object>() {
            @Override
            public void onResolved(Object result) {
                // The row is found again by key when the result arrives, not by the position it
                // had when pressed. If a reload removed it meanwhile, index is -1 and nothing is
                // removed.
                int index = indexOf(keyOf(comment));
                if (index >= 0) {
                    comments.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRejected(int errorCode) {
                handleError(errorCode);
            }
        }), comment);
    }

    private void handleError(int errorCode) {
        if (errorHandler != null) {
            for (int code : errorCodes) {
                // Only the codes named to the builder reach the handler, and it must return true
                // to claim one. With no codes, or a false return, the error is only logged.
                if (code == errorCode && errorHandler.handleError(errorCode)) {
                    return;
                }
            }
        }
        Logger.w(TAG, "comment operation failed", errorCode);
    }

    private static Object keyOf(Object comment) {
        // A plain object that is no CommentItem is its own key, so matching falls back to its
        // equals().
        return comment instanceof CommentItem ? ((CommentItem) comment).key : comment;
    }

    private int indexOf(Object key) {
        for (int i = 0; i < comments.size(); i++) {
            Object k = keyOf(comments.get(i));
            // Null keys match each other, which avoids calling equals on null. The first match
            // wins if keys repeat.
            if (k == null ? key == null : k.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    private int headerCount() {
        // At most one header row, always at position 0.
        return headerView == null ? 0 : 1;
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : TYPE_COMMENT;
        }

        @Override
        public int getItemCount() {
            return headerCount() + comments.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEADER) {
                // The header row's holder wraps the one headerView instance itself rather than a
                // new view.
                view = headerView;
            } else {
                // Comment rows are plain TextViews built in code, with 12dp padding and 15sp text.
                TextView text = new TextView(parent.getContext());
                int padding = ResourceUtil.dip2px(12.0f);
                text.setPadding(padding, padding, padding, padding);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = text;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header is already filled by its owner, so binding leaves it alone.
            if (position < headerCount()) {
                return;
            }
            final Object comment = comments.get(position - headerCount());
            TextView text = (TextView) holder.itemView;
            text.setText(comment instanceof CommentItem ? ((CommentItem) comment).getContent() : String.valueOf(comment));
            // Rows without the HIGHLIGHT state get background 0, which also resets a recycled row
            // that was highlighted before.
            text.setBackgroundColor(states.get(keyOf(comment)) == CommentViewAdapter_CommentState.HIGHLIGHT
                    ? HIGHLIGHT_COLOR : 0);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped row that is no CommentItem clears replyTo, so the next send is a
                    // top-level comment.
                    replyTo = comment instanceof CommentItem ? (CommentItem) comment : null;
                    if (inputHandler != null) {
                        inputHandler.startReply();
                    }
                }
            });
            text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    delete(comment);
                    // Returning true consumes the long press, so it does not also count as a tap
                    // that would start a reply.
                    return true;
                }
            });
        }
    }
}
