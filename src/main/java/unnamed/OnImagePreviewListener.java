package unnamed;

import com.tencent.wework.common.model.ImageEncryptPack;

/** Told when the user opens one of the picked images to look at it. */
public interface OnImagePreviewListener {

    /** The images (paths and their encryption keys) and the one opened first. */
    void onPreview(String[] paths, ImageEncryptPack[] packs, int position);
}
