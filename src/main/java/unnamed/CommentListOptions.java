package unnamed;

/** Options of a comment list's input: the longest comment, and the tip (string id) shown past it. */
public class CommentListOptions {

    public int maxLength = Integer.MAX_VALUE;
    public int overLengthTip;
    /** The hint of the empty input (string id); 0 keeps the input's own. */
    public int hintResId;
    /** Run instead of sending a comment longer than maxLength. */
    public Runnable onExceedLimit;
}
