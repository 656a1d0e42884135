package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.model.MessageEditInputDataDefine;

import java.io.File;

/**
 * Pictures put into the message edit box: where their thumbnails are written and the edit data
 * that holds them.
 */
public final class MessageEditImageHelper {

    private MessageEditImageHelper() {
    }

    /** The file of the thumbnail named by key, in the image cache directory. */
    public static String formatThumbPath(String key) {
        return FileUtil.getImageCacheDir() + File.separator + "edit_thumb_" + key + ".png";
    }

    /** The edit data of the picture at path, which stands for both source and thumbnail. */
    public static MessageEditInputDataDefine.EditImageHolder createImageData(String path) {
        MessageEditInputDataDefine.EditImageHolder holder = new MessageEditInputDataDefine.EditImageHolder();
        holder.imageData.srcPath = StringUtil.nullToEmpty(path);
        holder.imageData.thumbPath = holder.imageData.srcPath;
        return holder;
    }
}
