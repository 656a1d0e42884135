package unnamed;

/** A stretch [start, end) of a text to be replaced by replacement; url is the address it held. */
public class ReplaceRange {
    public int start;
    public int end;
    public String url;
    public String replacement;
}
