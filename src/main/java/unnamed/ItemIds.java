package unnamed;

/** Ids of the entries a picker chooser can offer. */
public final class ItemIds {
    public static final int MEDIA = 1;
    public static final int MEDIA_MULTI = 2;
    public static final int LOCAL_FILE = 3;
    public static final int FAVORITE = 4;
    public static final int CLOUD_DISK = 5;
    public static final int QY_DISK = 6;
    public static final int SOURCE = 7;
    public static final int LINK = 8;

    private ItemIds() {
    }
}
