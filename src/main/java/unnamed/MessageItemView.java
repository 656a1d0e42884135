package unnamed;

/** A row of the message list that shows its sender's picture. */
public interface MessageItemView {

    void setImageResource(int resId);
}
