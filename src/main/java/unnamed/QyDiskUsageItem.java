package unnamed;

/** The row that shows how much of the enterprise disk is used, in bytes. */
public class QyDiskUsageItem extends QyDiskListItem {
    private final long used;
    private final long total;

    public QyDiskUsageItem(long used, long total) {
        this.used = used;
        this.total = total;
    }

    public long getUsed() {
        return used;
    }

    public long getTotal() {
        return total;
    }
}
