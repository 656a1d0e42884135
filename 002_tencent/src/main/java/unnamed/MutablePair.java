package unnamed;

/**
 * Two values, left and right, that may both change.
 */
public class MutablePair<L, R> {
    public L left;
    public R right;

    public MutablePair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public String toString() {
        return "(" + left + ", " + right + ")";
    }
}
