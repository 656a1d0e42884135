// Stand-in for com.tencent.pb.emoji.storage.EmojiInfo (the maker's emoji library, of its PhoneBook code base):
// what is known of one emoji (custom, searched or stored): its files, urls, size and display size.
package com.tencent.pb.emoji.storage;

import android.content.res.Resources;
import android.graphics.Bitmap;

import java.io.Serializable;

public class EmojiInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A still image. */
    public static final int TYPE_STATIC = 1;
    /** An animated GIF. */
    public static final int TYPE_GIF = 2;
    /** The "add" cell of an emoji panel, not an emoji. */
    public static final int TYPE_ADD_ICON = 3;

    /** Edge of a dynamic emoji shown at its default size, in dp. */
    private static final int DEFAULT_DYNAMIC_EMOJI_SIZE_DP = 120;

    /** Gets the bitmap of an emoji cell. */
    public interface BitmapCallback {
        void onResult(String key, Bitmap bitmap);
    }

    public String mCollectionId;
    public int imageWidth;
    public int imageHeight;

    private String mMd5;
    private String mName;
    private String mDesc;
    private int mType = TYPE_STATIC;
    private int mGroup;
    private String mGroupId;
    private String mDocId;
    private int mSize;
    private String mFullFormatedPath;
    private String mEmoUrl;
    private String mCoverUrl;
    private String mFromDesc;
    private String mFromUrl;
    private boolean mDecoded;
    private boolean mFromSearch;
    private float mDisplayScale = 1.0f;

    public static String getMd5(EmojiInfo info) {
        return info == null ? null : info.mMd5;
    }

    /** Edge of a dynamic emoji shown at its default size, in pixels. */
    public static int getDefaultDynamicEmojiSize() {
        return (int) (DEFAULT_DYNAMIC_EMOJI_SIZE_DP * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    /** The sticker's description; null when it has none. */
    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public boolean isGif() {
        return mType == TYPE_GIF;
    }

    public boolean isAddIcon() {
        return mType == TYPE_ADD_ICON;
    }

    public int getGroup() {
        return mGroup;
    }

    public void setGroup(int group) {
        mGroup = group;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getDocId() {
        return mDocId;
    }

    public void setDocId(String docId) {
        mDocId = docId;
    }

    /** Size of the emoji file in bytes. */
    public int getSize() {
        return mSize;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public String getFullFormatedPath() {
        return mFullFormatedPath;
    }

    public void setFullFormatedPath(String path) {
        mFullFormatedPath = path;
    }

    public String getEmoUrl() {
        return mEmoUrl;
    }

    public void setEmoUrl(String url) {
        mEmoUrl = url;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public void setCoverUrl(String url) {
        mCoverUrl = url;
    }

    public String getFromDesc() {
        return mFromDesc;
    }

    public void setFromDesc(String desc) {
        mFromDesc = desc;
    }

    public String getFromUrl() {
        return mFromUrl;
    }

    public void setFromUrl(String url) {
        mFromUrl = url;
    }

    public boolean isDecoded() {
        return mDecoded;
    }

    public void setDecoded(boolean decoded) {
        mDecoded = decoded;
    }

    public boolean isFromSearch() {
        return mFromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        mFromSearch = fromSearch;
    }

    public void setDisplayScale(float scale) {
        mDisplayScale = scale;
    }

    /** Scales the emoji to fill the screen's width, keeping its aspect. */
    public void setDisplayScaleToScreen() {
        if (imageWidth > 0) {
            mDisplayScale = (float) Resources.getSystem().getDisplayMetrics().widthPixels / imageWidth;
        }
    }

    public int getDisplayWidth() {
        return Math.round((imageWidth > 0 ? imageWidth : getDefaultDynamicEmojiSize()) * mDisplayScale);
    }

    public int getDisplayHeight() {
        return Math.round((imageHeight > 0 ? imageHeight : getDefaultDynamicEmojiSize()) * mDisplayScale);
    }
}
