package unnamed;

/**
 * One time found in a text: where it stands in the text (startIndex to endIndex, -1 when not
 * found), the time it means in milliseconds (-1 when unknown) and the recognized text.
 */
public class TimeParseResult {
    public int startIndex = -1;
    public int endIndex = -1;
    public long timeMillis = -1;
    public String result;
}
