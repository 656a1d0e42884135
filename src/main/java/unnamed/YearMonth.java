package unnamed;

/** A month of a year (month 1 to 12) with the name it is shown by; equal when year and month are. */
public final class YearMonth {

    public final int year;
    public final int month;
    private final String name;

    public YearMonth(int year, int month, String name) {
        this.year = year;
        this.month = month;
        this.name = name == null ? "" : name;
    }

    public String displayText() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YearMonth)) {
            return false;
        }
        YearMonth other = (YearMonth) o;
        return year == other.year && month == other.month;
    }

    @Override
    public int hashCode() {
        return year * 12 + month;
    }
}
