package unnamed;

/** Takes a value that arrives later and passes it on to whoever waits for it. */
public class CommentValueHolder<T> {

    public interface Receiver<T> {
        void onValue(T value);
    }

    private final Receiver<T> receiver;
    private T value;

    public CommentValueHolder(Receiver<T> receiver) {
        this.receiver = receiver;
    }

    public void setValue(T value) {
        this.value = value;
        if (receiver != null) {
            receiver.onValue(value);
        }
    }

    public T getValue() {
        return value;
    }
}
