package unnamed;

/** Options of a comment list's input: the longest comment, and the tip (string id) shown past it. */
public class CommentListOptions {

    public int maxLength = Integer.MAX_VALUE;
    public int overLengthTip;
}
