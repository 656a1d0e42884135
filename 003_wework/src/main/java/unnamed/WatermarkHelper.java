package unnamed;

/**
 * A watermark laid over an image of the given size: the text written across it and the encoded
 * image it goes on.
 */
public class WatermarkHelper {

    private final int width;
    private final int height;
    private String text;
    private byte[] image;

    public WatermarkHelper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }
}
