/*
 * Describes the images placed inside a message edit box. The file pairs an ImageSpan subclass with
 * a record of the image's paths, size and emoji fields, and a holder ties one span to one record.
 */
package com.tencent.wework.msg.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.web.IJsonData;

import unnamed.StringUtil;

public interface MessageEditInputDataDefine {

    /**
     * Adds no behaviour of its own: one constructor passes a Bitmap to ImageSpan and the other
     * passes a drawable resource id.
     */
    public static class EditImageSpan extends ImageSpan {

        public EditImageSpan(Context context, Bitmap b, int verticalAlignment) {
            super(context, b, verticalAlignment);
        }

        public EditImageSpan(Context context, int resourceId, int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }
    }

    public static class EditImageHolder {
        /**
         * The record is created with the holder, so imageData is non-null from the start, while
         * imageSpan stays null until assigned.
         */
        public MessageEditInputImageBaseData imageData = new MessageEditInputImageBaseData();
        public EditImageSpan imageSpan;
    }

    public static class MessageEditInputImageBaseData implements IJsonData {

        public int hashCode = 0;
        public int height;
        public boolean hasSourceImage;
        public String emojiDesc;
        public String emojiUrl;
        /**
         * Both paths start as empty strings, and the constructor does the same for emojiUrl and
         * emojiDesc, so toString never passes a null path.
         */
        public String srcPath = "";
        public String thumbPath = "";
        public int width;

        public MessageEditInputImageBaseData() {
            this.emojiUrl = "";
            this.emojiDesc = "";
        }

        /**
         * The array alternates key and value. Both file sizes are looked up through
         * FileUtil.getFileSize from the current paths each time this runs.
         */
        public String toString() {
            return StringUtil.toKeyValueString(new Object[]{
                    "src size",
                    FileUtil.getFileSize(this.srcPath),
                    "emojiDesc",
                    this.emojiDesc,
                    "thumb size",
                    FileUtil.getFileSize(this.thumbPath),
                    "srcPath",
                    this.srcPath,
                    "thumbPath",
                    this.thumbPath,
                    "emojiUrl",
                    this.emojiUrl});
        }
    }
}
