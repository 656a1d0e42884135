package unnamed;

/** One text size of the font size list: its level and scale. */
public class FontSizeItem {

    private final int fontLevel;
    private final float scale;

    public FontSizeItem(int fontLevel, float scale) {
        this.fontLevel = fontLevel;
        this.scale = scale;
    }

    public int getFontLevel() {
        return fontLevel;
    }

    public float getScale() {
        return scale;
    }

    /** The scale as a percentage, for the list ("112%"). */
    public String getLabel() {
        return Math.round(scale * 100) + "%";
    }
}
