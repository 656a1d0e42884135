package com.tencent.pb.emoji.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.pb.emoji.storage.EmojiInfo;

import unnamed.EmojiFileLoadListener;

/**
 * Stand-in for com.tencent.pb.emoji.ui.EmojiGifView (the maker's emoji library, of its PhoneBook code base):
 * shows an emoji from its local file, as a still image (the first
 * frame of a GIF), and tells the decode callback whether the file could be decoded.
 */
public class EmojiGifView extends ImageView {
    /** Hears when an emoji file has been decoded; implement the method you use. */
    public interface DecodeCallback {
        default void onDecoded(boolean success, EmojiInfo info) {
        }

        default void onDecodeFinish(boolean success, EmojiInfo info) {
        }
    }

    private EmojiInfo mEmojiInfo;
    private EmojiFileLoadListener mCallback;
    private DecodeCallback mDecodeCallback;

    public EmojiGifView(Context context) {
        super(context);
    }

    public EmojiGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(EmojiFileLoadListener callback) {
        mCallback = callback;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        mDecodeCallback = callback;
    }

    public EmojiInfo getEmojiInfo() {
        return mEmojiInfo;
    }

    public void setEmojiInfo(EmojiInfo info) {
        mEmojiInfo = info;
        Bitmap bitmap = null;
        if (info != null && !TextUtils.isEmpty(info.getFullFormatedPath())) {
            bitmap = BitmapFactory.decodeFile(info.getFullFormatedPath());
        }
        setImageBitmap(bitmap);
        boolean success = bitmap != null;
        if (info != null) {
            info.setDecoded(success);
        }
        if (mDecodeCallback != null) {
            mDecodeCallback.onDecoded(success, info);
            mDecodeCallback.onDecodeFinish(success, info);
        }
    }
}
