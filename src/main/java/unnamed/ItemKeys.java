package unnamed;

/** Keys of list items. */
public final class ItemKeys {

    private ItemKeys() {
    }

    /** Gives each item of a list its key; size: how many items are keyed. */
    public abstract static class ItemKeyFunction<T> {

        private final int size;

        public ItemKeyFunction(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        /** The key of the item. */
        public abstract String getKey(Object item);

        protected abstract String keyOf(T item);
    }
}
