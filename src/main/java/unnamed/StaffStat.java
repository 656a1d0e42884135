package unnamed;

/** A staff member's row of the customer statistics: name, customer total and change. */
public class StaffStat extends ListItem<Object> {

    public final String name;
    public final long total;
    public final int amplitude;
    public long vid;

    public StaffStat(String name, long total, int amplitude) {
        this.name = name;
        this.total = total;
        this.amplitude = amplitude;
        this.title = name;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
}
