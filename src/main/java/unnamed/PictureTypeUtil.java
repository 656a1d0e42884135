package unnamed;

/**
 * Picture types of a colleague post: type 0 is a picture stored by URL; any other type is kept on
 * the file server and opened by its file ids.
 */
public class PictureTypeUtil {

    public static boolean usesFileId(int type) {
        return type != 0;
    }
}
