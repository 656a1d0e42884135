package unnamed;

/** A list row view whose bottom divider the list sets. */
public interface ItemViewContract {

    void setBottomDivider(int style);
}
