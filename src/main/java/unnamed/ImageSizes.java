package unnamed;

/** Longest sides, in pixels, that pictures are decoded to for showing. */
public final class ImageSizes {

    /** A document image (card, certificate) shown full width. */
    public static final float IMAGE_SIZE = 1280f;
    /** A photo shown in a form. */
    public static final float PHOTO_SIZE = 720f;

    private ImageSizes() {
    }
}
