package unnamed;

import com.tencent.wework.foundation.model.User;

/**
 * Sizes for decoding and showing images, the message type and enterprise last picked in the debug
 * menus, and the check for reserved (robot) accounts.
 */
public final class ImageConfig {

    /** Longest side, in pixels, a preview image is decoded to. */
    public static final float DEFAULT_SIZE = 1280f;
    public static final float DEFAULT_OPTIONS = DEFAULT_SIZE;

    /** Tallest image a view shows at full width; taller ones are capped (GL texture limit). */
    public static final int MAX_HEIGHT = 4096;
    public static final int maxHeight = MAX_HEIGHT;

    /** The message type last picked in the debug menu. */
    public static int selectedMessageType;

    /** The enterprise last picked in the debug menu, 0 for none. */
    public static long selectedEnterpriseId;

    private ImageConfig() {
    }

    /** True for a reserved account: a robot rather than a person. */
    public static boolean isReservedUserId(long vid) {
        return User.isGroupRobot(vid);
    }
}
