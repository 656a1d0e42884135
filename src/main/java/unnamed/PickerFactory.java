/*
 * Predefined entry keys, each pairing an item id with the factory that PickerBuilder.register
 * calls to make the entry, plus create, which gives an empty builder.
 */
package unnamed;

/** The picker entries offered out of the box, and the builder that offers them. */
public final class PickerFactory {
    public static final ItemKey MEDIA = new ItemKey(ItemIds.MEDIA, new MediaSource());
    public static final ItemKey MEDIA_MULTI = new ItemKey(ItemIds.MEDIA_MULTI, new MultiMediaSource());
    public static final ItemKey LOCAL_FILE = new ItemKey(ItemIds.LOCAL_FILE, new LocalFileSource());
    public static final ItemKey FAVORITE = new ItemKey(ItemIds.FAVORITE, FavoritePicker.SOURCE);
    public static final ItemKey CLOUD_DISK = new ItemKey(ItemIds.CLOUD_DISK, CloudFilePicker.CLOUD_DISK);
    public static final ItemKey QY_DISK = new ItemKey(ItemIds.QY_DISK, CloudFilePicker.QY_DISK);

    private PickerFactory() {
    }

    /**
     * Returns a new builder on each call, so registrations never carry over between picks.
     */
    public static PickerBuilder create() {
        return new PickerBuilder();
    }
}
