package unnamed;

import android.support.v7.widget.RecyclerView;

/** Puts together a comment list on a RecyclerView: where its comments come from, how they are written, sent and deleted. */
public class CommentListBuilder {

    final RecyclerView recyclerView;
    CommentLoader<?, ?> loader;
    CommentInputHandler inputHandler;
    CommentFilter filter;
    CommentSendCallback<?, ?> sendCallback;
    CommentRequestCallback<?, ?> deleteCallback;
    int[] errorCodes = new int[0];
    CommentErrorHandler errorHandler;

    private CommentListBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static CommentListBuilder with(RecyclerView recyclerView) {
        return new CommentListBuilder(recyclerView);
    }

    public CommentListBuilder setLoader(CommentLoader<?, ?> loader) {
        this.loader = loader;
        return this;
    }

    public CommentListBuilder setInputHandler(CommentInputHandler inputHandler) {
        this.inputHandler = inputHandler;
        return this;
    }

    public CommentListBuilder setInput(CommentInputHandler inputHandler) { return setInputHandler(inputHandler); }

    public CommentListBuilder setFilter(CommentFilter filter) {
        this.filter = filter;
        return this;
    }

    public CommentListBuilder setSendCallback(CommentSendCallback<?, ?> sendCallback) {
        this.sendCallback = sendCallback;
        return this;
    }

    public CommentListBuilder setDeleteCallback(CommentRequestCallback<?, ?> deleteCallback) {
        this.deleteCallback = deleteCallback;
        return this;
    }

    /** The handler hears only these error codes; the list handles the others itself. */
    public CommentListBuilder setErrorHandler(int[] errorCodes, CommentErrorHandler errorHandler) {
        this.errorCodes = errorCodes == null ? new int[0] : errorCodes;
        this.errorHandler = errorHandler;
        return this;
    }

    /** Builds the list and starts loading its comments. */
    public CommentListView build() {
        CommentListView view = new CommentListView(this);
        view.load();
        return view;
    }
}
