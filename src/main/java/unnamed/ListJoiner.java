/*
 * Turns items into one text joined by a separator. A ListJoiner is immutable: withFormatter
 * returns a new joiner and leaves the receiver as it was. The Builder holds a separator, a
 * formatter and two skip flags; its own join drops items by those flags and then hands the rest to
 * a joiner it builds on the spot.
 */
package unnamed;

/**
 * Joins items into one text with a separator, each item made text by a formatter (toString when
 * there is none).
 */
public final class ListJoiner {

    /** The separator of names in a list. */
    public static final String SEPARATOR = "\u3001";
    /**
     * The same string as SEPARATOR.
     */
    public static final String DEFAULT_SEPARATOR = SEPARATOR;

    /** Makes the text of one item. */
    public interface Formatter<T> {
        String toString(T element);
    }

    public interface ItemFormatter<T> extends Formatter<T> {
    }

    private final String separator;
    private final Formatter<?> formatter;

    private ListJoiner(String separator, Formatter<?> formatter) {
        // A null separator, from withSeparator or from the Builder, falls back to SEPARATOR.
        this.separator = separator == null ? SEPARATOR : separator;
        this.formatter = formatter;
    }

    public static ListJoiner withSeparator(String separator) {
        return new ListJoiner(separator, null);
    }

    public ListJoiner withFormatter(Formatter<?> formatter) {
        return new ListJoiner(separator, formatter);
    }

    public ListJoiner formatter(Formatter<?> formatter) {
        return withFormatter(formatter);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public String join(Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // A separator goes in only once the text is non-empty, so leading empty items add
                // none: with "," the items "", "a", "b" give "a,b", while "a", "", "b" give
                // "a,,b".
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                // Without a formatter a null item becomes "null"; a formatter gets every item,
                // null included, and one written for another type fails with ClassCastException
                // here.
                sb.append(formatter != null ? ((Formatter) formatter).toString(item) : String.valueOf(item));
            }
        }
        return sb.toString();
    }

    /**
     * A null array gives "".
     */
    public String join(Object[] items) {
        return items == null ? "" : join(java.util.Arrays.asList(items));
    }

    /** Sets the separator and the formatter. */
    public static class Builder {
        private String separator = SEPARATOR;
        private Formatter<?> formatter;

        public Builder separator(String separator) {
            this.separator = separator;
            return this;
        }

        public Builder setSeparator(String separator) {
            return separator(separator);
        }

        public Builder setFormatter(Formatter<?> formatter) {
            this.formatter = formatter;
            return this;
        }

        public ListJoiner build() {
            return new ListJoiner(separator, formatter);
        }

        /**
         * Only the Builder's own join reads these flags; build() does not pass them on, so a built
         * joiner keeps every item.
         */
        private boolean skipNulls;
        private boolean skipEmpty;

        /** Leaves null items out of the join. */
        public Builder skipNulls() {
            this.skipNulls = true;
            return this;
        }

        /** Leaves items whose text is empty out of the join. */
        public Builder skipEmpty() {
            this.skipEmpty = true;
            return this;
        }

        public String join(Object[] items) {
            java.util.List<Object> kept = new java.util.ArrayList<>();
            if (items != null) {
                for (Object item : items) {
                    // Emptiness is tested on String.valueOf of the item, not on the formatter's
                    // output. A null item is kept unless skipNulls is set, and it is then joined
                    // as "null" or as whatever the formatter makes of it.
                    if (item == null ? skipNulls : (skipEmpty && String.valueOf(item).isEmpty())) {
                        continue;
                    }
                    kept.add(item);
                }
            }
            return build().join(kept);
        }
    }
}
