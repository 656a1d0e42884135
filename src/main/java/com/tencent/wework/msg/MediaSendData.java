/*
 * Holds one media item to send: a type code, a content file path, a thumbnail path and a
 * high-definition flag, with getters, setters and a readable toString. Being Serializable, it can
 * be put into a Bundle or Intent extras.
 */
package com.tencent.wework.msg;

import java.io.Serializable;

public class MediaSendData implements Serializable {
    private String contentPath;
    private boolean isHd;
    private String thumbnailPath;
    private int type;

    /**
     * Defaults the high-definition flag to false.
     */
    public MediaSendData(int type, String contentPath, String thumbnailPath) {
        this(type, contentPath, thumbnailPath, false);
    }

    /**
     * Fields are set through the setters, so a subclass override of a setter also applies during
     * construction.
     */
    public MediaSendData(int type, String contentPath, String thumbnailPath, boolean isHd) {
        setType(type);
        setContentPath(contentPath);
        setThumbnailPath(thumbnailPath);
        setHd(isHd);
    }

    public String getContentPath() {
        return this.contentPath;
    }

    public boolean getHd() {
        return this.isHd;
    }

    public String getThumbnailPath() {
        return this.thumbnailPath;
    }

    public int getType() {
        return this.type;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setHd(boolean isHd) {
        this.isHd = isHd;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: type 2, paths a.jpg and t.jpg, not HD gives MediaSendData{type=2,
     * contentPath='a.jpg', thumbnailPath='t.jpg', isHd=false}; a null path prints as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MediaSendData{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", contentPath='");
        stringBuilder.append(this.contentPath);
        stringBuilder.append('\'');
        stringBuilder.append(", thumbnailPath='");
        stringBuilder.append(this.thumbnailPath);
        stringBuilder.append('\'');
        stringBuilder.append(", isHd=");
        stringBuilder.append(this.isHd);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
