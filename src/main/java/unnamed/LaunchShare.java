package unnamed;

import java.util.List;

/** What another app shared into this one, held until it is sent or saved. */
public class LaunchShare {

    /** One shared item: its type, title, link and, for forwarded messages, the messages. */
    public static class SharedItem {
        public int type;
        public String mTitle;
        public String shareUrl;
        public List<?> forwardMessages;
        /** The shared text, or the description of a link or file. */
        public String text;
        public String mDesc;
        /** The shared file: its paths (several for a multi-file share), id, url, sizes and keys. */
        public List<String> files;
        public String filePath;
        public String fileId;
        public String fileUrl;
        public byte[] fileMd5;
        public long mFileSize;
        public long mFileEncryptSize;
        public String mAesKey;
        public byte[] mEncryptKey;
        public byte[] mRandomKey;
        public byte[] mSessionId;
        public int fileType;
        /** The content of a shared file that came in memory (a picture, a thumbnail). */
        public byte[] fileBytes;
    }
}
