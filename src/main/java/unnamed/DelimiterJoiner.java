/*
 * Joins an array of texts, putting the delimiter only between neighbours.
 */
package unnamed;

/** Joins texts with a delimiter between them ("" by default). */
public class DelimiterJoiner {

    private String delimiter = "";

    public DelimiterJoiner setDelimiter(String delimiter) {
        // null is kept as an empty delimiter; returning this allows chaining.
        this.delimiter = delimiter == null ? "" : delimiter;
        return this;
    }

    public String join(String[] parts) {
        StringBuilder out = new StringBuilder();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    out.append(delimiter);
                }
                // E.g. a, b, c with delimiter , gives a,b,c; a null part adds the text null, and a
                // null array gives an empty string.
                out.append(parts[i]);
            }
        }
        return out.toString();
    }
}
