package unnamed;

/**
 * Holds one value, so that an inner class or a later step can set what an outer one reads.
 */
public class ValueHolder<T> {
    public T value;

    public ValueHolder() {
    }

    public void setValue(T value) {
        this.value = value;
    }
}
