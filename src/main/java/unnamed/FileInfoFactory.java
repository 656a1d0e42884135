package unnamed;

import java.util.HashMap;

/** The description of a picked file that goes back to a mini program: its type, id, name, size and md5. */
public final class FileInfoFactory {

    private FileInfoFactory() {
    }

    public static Object create(int contentType, String fileId, String name, long fileSize, byte[] md5) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("contentType", contentType);
        info.put("fileId", fileId);
        info.put("name", name);
        info.put("size", fileSize);
        info.put("md5", StringUtil.bytesToString(md5));
        return info;
    }
}
