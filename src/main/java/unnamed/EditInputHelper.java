package unnamed;

import android.content.Context;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.model.MessageEditInputDataDefine;

/**
 * Turns pictures and stickers into the data the message edit box holds for them, and that data
 * into the text that stands for it in copied text: its JSON between the marks \uFFF5 and \uFFF0.
 */
public final class EditInputHelper {

    public static final EditInputHelper INSTANCE = new EditInputHelper();

    /** Makes the edit data of pictures and stickers. */
    public interface EditInputCreator {

        /** Hears the edit data once it is made. */
        interface EditInputCallback {
            void onDataReady(MessageEditInputDataDefine.EditImageHolder data);
        }
    }

    private EditInputHelper() {
    }

    /** The edit data of a picture message; hasSourceImage: the original picture is at hand. Null without an item. */
    public MessageEditInputDataDefine.MessageEditInputImageBaseData createImageData(ImageMessageItem item, boolean hasSourceImage) {
        if (item == null) {
            return null;
        }
        MessageEditInputDataDefine.MessageEditInputImageBaseData data = new MessageEditInputDataDefine.MessageEditInputImageBaseData();
        data.srcPath = StringUtil.nullToEmpty(item.getImagePath());
        data.thumbPath = StringUtil.nullToEmpty(item.getImagePath());
        data.width = item.getPreviewWidth();
        data.height = item.getPreviewHeight();
        data.hasSourceImage = hasSourceImage;
        return data;
    }

    /** The edit data of a sticker, handed to the callback. */
    public void buildEmojiData(Context context, EmojiInfo emojiInfo, EditInputCreator.EditInputCallback callback) {
        if (callback == null) {
            return;
        }
        if (emojiInfo == null) {
            callback.onDataReady(null);
            return;
        }
        MessageEditInputDataDefine.EditImageHolder holder = new MessageEditInputDataDefine.EditImageHolder();
        holder.imageData.srcPath = StringUtil.nullToEmpty(emojiInfo.getFullFormatedPath());
        holder.imageData.thumbPath = holder.imageData.srcPath;
        holder.imageData.emojiUrl = StringUtil.nullToEmpty(emojiInfo.getEmoUrl());
        holder.imageData.emojiDesc = StringUtil.nullToEmpty(emojiInfo.getName());
        holder.imageData.width = emojiInfo.getDisplayWidth();
        holder.imageData.height = emojiInfo.getDisplayHeight();
        callback.onDataReady(holder);
    }

    /** The text that stands for the held picture in copied text; "" without one. */
    public String buildImageString(MessageEditInputDataDefine.EditImageHolder holder) {
        if (holder == null || holder.imageData == null) {
            return "";
        }
        return "\uFFF5" + IOpenApi.get().toJSON(holder.imageData) + "\uFFF0";
    }
}
