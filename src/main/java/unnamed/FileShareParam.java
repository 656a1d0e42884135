package unnamed;

/**
 * A file offered in the share dialog: where it is (local path, file id, url), its keys for the
 * file server, and the title and size line shown.
 */
public class FileShareParam {

    public String filePath;
    public String fileid;
    public String fileUrl;
    public byte[] fileMd5;
    public long filesize;
    public long fileEncryptSize;
    public String aeskey;
    public byte[] encryptKey;
    public byte[] randomKey;
    public byte[] sessionId;
    public String fileSizeDesc;
    public String titleStr;
    /** The file type of the share (set only for a file with an id). */
    public int type;
}
