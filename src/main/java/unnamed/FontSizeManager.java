package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The text size the user picked: a level from 0 (small) to 4 (largest), 1 being standard, kept in
 * preferences; each level stands for a scale of the normal text size.
 */
public final class FontSizeManager {

    public static final int LEVEL_STANDARD = 1;
    private static final float[] SCALES = {0.875f, 1.0f, 1.125f, 1.25f, 1.375f};
    private static final String KEY_LEVEL = "font_level";

    private static final FontSizeManager INSTANCE = new FontSizeManager();

    private FontSizeManager() {
    }

    public static FontSizeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ResourceUtil.appContext.getSharedPreferences("font_size", Context.MODE_PRIVATE);
    }

    /** The number of levels. */
    public int getLevelCount() {
        return SCALES.length;
    }

    public int getFontLevel() {
        int level = prefs().getInt(KEY_LEVEL, LEVEL_STANDARD);
        return level >= 0 && level < SCALES.length ? level : LEVEL_STANDARD;
    }

    public static int getFontEngineFontSize() { return getInstance().getFontLevel(); }

    /** Stores the level; one out of range is ignored. */
    public void setFontLevel(int level) {
        if (level >= 0 && level < SCALES.length) {
            prefs().edit().putInt(KEY_LEVEL, level).apply();
        }
    }

    /** The scale of the level. */
    public float getScale(int level) {
        return level >= 0 && level < SCALES.length ? SCALES[level] : SCALES[LEVEL_STANDARD];
    }

    /** The scale of the stored level. */
    public float getFontScale() {
        return getScale(getFontLevel());
    }

    public float getScale() {
        return getFontScale();
    }
}
