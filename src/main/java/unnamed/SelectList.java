package unnamed;

/** A list the user picks entries from. */
public final class SelectList {

    /** One entry the list offers for picking. */
    public interface Item {
        /** The name shown for the entry; searchKey is what the user searched for, if anything. */
        String getDisplayName(String searchKey);

        String getPhotoUrl();

        /** The picture shown until (or instead of) the photo. */
        int getDefaultPhotoRes();
    }

    private SelectList() {
    }
}
