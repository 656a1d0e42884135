package unnamed;

/** Where the list demo fetches each entry from: the entries are held in memory. */
public final class DemoDataSource {

    private DemoDataSource() {
    }

    public static DemoInfo fetch(DemoInfo entry) {
        return entry;
    }
}
