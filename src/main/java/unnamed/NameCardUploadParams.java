package unnamed;

/** Told how the upload of a business card picture ended: error code (0 ok), the file's id and md5. */
public interface NameCardUploadParams {

    void onResult(int errCode, String fileId, String md5);
}
