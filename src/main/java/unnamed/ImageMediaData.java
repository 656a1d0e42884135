package unnamed;

import com.tencent.wework.common.model.ImageEncryptPack;

/**
 * One image shown in an image pager: a local path, or a remote url / file id with its thumbnail
 * id and, for encrypted images, the keys to open it.
 */
public class ImageMediaData {

    /** Media type; 3 is an image. */
    public int type;
    public String mImagePath;
    public String url;
    public String fileId;
    public String fileTumId;
    public ImageEncryptPack encryptPack;
    // the album's media: a picture or a video picked or taken on the device
    public int mImageId;
    public String mVideoPath;
    public long mDuration;
    public long mSize;
    public String encryptedOriginPath;
    public String encryptedThumbPath;
    public boolean isOriginal;
    public boolean isSelected;
    public boolean selected;
}
