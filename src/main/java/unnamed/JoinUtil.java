package unnamed;

/** Joins items into one string with a separator, each item turned into text by a converter. */
public class JoinUtil {

    /** Turns one item into text. */
    public interface Converter<T> {
        String toString(T item);
    }

    public static class Joiner {
        private String separator = ",";
        private Converter<Object> converter;

        public Joiner setSeparator(String separator) {
            this.separator = separator == null ? "" : separator;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Joiner setConverter(Converter<?> converter) {
            this.converter = (Converter<Object>) converter;
            return this;
        }

        /** The items in order, separated; a null item is "null" unless the converter says otherwise. */
        public String join(Object[] items) {
            StringBuilder sb = new StringBuilder();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    if (i > 0) {
                        sb.append(separator);
                    }
                    sb.append(converter != null ? converter.toString(items[i]) : String.valueOf(items[i]));
                }
            }
            return sb.toString();
        }
    }

    public static class Builder {
        private final Joiner joiner = new Joiner();

        public Builder converter(Converter<?> converter) {
            joiner.setConverter(converter);
            return this;
        }

        public Builder separator(String separator) {
            joiner.setSeparator(separator);
            return this;
        }

        public Joiner build() {
            return joiner;
        }
    }
}
