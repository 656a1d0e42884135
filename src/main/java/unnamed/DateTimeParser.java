package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds date-times in a text: an optional date (year/month/day, with '/' or '.') followed by a
 * clock time (hh:mm), or a clock time alone, which falls on the day of the reference time. Two
 * date-times joined by '=' or '~' make one range (start, end); a single one has a null end.
 */
public final class DateTimeParser {

    public static final class ParseResult {
        public int startIndex = -1;
        public int endIndex = -1;
        /** The time in milliseconds. */
        public long value = -1;
        /** The text found. */
        public String result;
    }

    private static final String DATE_TIME = "(?:(\\d{4})[/.](\\d{1,2})[/.](\\d{1,2})\\s*)?(\\d{1,2})[:\uff1a](\\d{2})";

    private static Pattern pattern;

    private DateTimeParser() {
    }

    /** Builds the rules from the built-in ones. */
    public static synchronized void loadFromHardCode(boolean isSrc) {
        pattern = Pattern.compile(DATE_TIME + "(?:\\s*[=~]\\s*" + DATE_TIME + ")?");
    }

    public static List<Pair<ParseResult, ParseResult>> parse(long serialTime, String content) {
        List<Pair<ParseResult, ParseResult>> list = new ArrayList<>();
        if (content == null) {
            return list;
        }
        Pattern p;
        synchronized (DateTimeParser.class) {
            if (pattern == null) {
                loadFromHardCode(true);
            }
            p = pattern;
        }
        Matcher m = p.matcher(content);
        while (m.find()) {
            ParseResult start = toResult(m, 1, serialTime);
            if (start == null) {
                continue;
            }
            ParseResult end = null;
            if (m.group(9) != null) {
                end = toResult(m, 6, start.value);
            }
            list.add(new Pair<ParseResult, ParseResult>(start, end));
        }
        return list;
    }

    /** The date-time of the groups from first on; null when its hour or minute is out of range. */
    private static ParseResult toResult(Matcher m, int first, long reference) {
        int hour = Integer.parseInt(m.group(first + 3));
        int minute = Integer.parseInt(m.group(first + 4));
        if (hour > 23 || minute > 59) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(reference);
        if (m.group(first) != null) {
            int month = Integer.parseInt(m.group(first + 1));
            int day = Integer.parseInt(m.group(first + 2));
            if (month < 1 || month > 12 || day < 1 || day > 31) {
                return null;
            }
            calendar.set(Integer.parseInt(m.group(first)), month - 1, day);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        ParseResult result = new ParseResult();
        int from = m.start(first) >= 0 ? m.start(first) : m.start(first + 3);
        result.startIndex = from;
        result.endIndex = m.end(first + 4);
        result.value = calendar.getTimeInMillis();
        result.result = m.group(0).substring(from - m.start(), result.endIndex - m.start());
        return result;
    }
}
