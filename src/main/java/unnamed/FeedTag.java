package unnamed;

/**
 * The tag a cloud-disk feed card puts on a clickable view: what was tapped (0 a user, 1 a
 * comment) and that user or comment.
 */
public class FeedTag {

    public static final int TYPE_USER = 0;
    public static final int TYPE_COMMENT = 1;

    public final int type;
    public final Object data;

    public FeedTag(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
