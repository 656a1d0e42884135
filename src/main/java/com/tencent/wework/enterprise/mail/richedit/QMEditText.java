package com.tencent.wework.enterprise.mail.richedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.wework.common.utils.FileUtil;

import java.io.IOException;
import java.io.InputStream;

import unnamed.BitmapUtil;
import unnamed.Logger;

/**
 * The mail body editor. Its text holds pictures as "image:ADDRESS;" tokens, each shown by a
 * picture span over the token; getHtmlContent gives the body as HTML, each picture an img tag
 * with its address. Audio tokens ("audio:...;") stay in the text as written.
 */
public class QMEditText extends EditText {

    private static final String TAG = "QMEditText";
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /** The file name start of the mail signature's card picture (its class in the mail). */
    private static final String SIGNATURE_IMAGE_NAME = "sig_card";

    public QMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether path is the picture of the mail signature's card. */
    public static boolean isSignatureImage(String path) {
        return path != null && FileUtil.getFileName(path).startsWith(SIGNATURE_IMAGE_NAME);
    }

    /** Shows the picture file at path over [start, end). */
    public void addLocalImage(String path, int start, int end, boolean pending) {
        Bitmap bitmap = BitmapUtil.decodeThumbnail(path, maxImageWidth(), null);
        setImageSpan(bitmap, "file://localhost" + path, start, end);
    }

    /** Shows the picture of the app's assets at src ("file:///android_asset/NAME") over [start, end). */
    public void addAssetImage(String src, int start, int end) {
        Bitmap bitmap = null;
        String name = src.startsWith(ASSET_PREFIX) ? src.substring(ASSET_PREFIX.length()) : src;
        try (InputStream in = getContext().getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.w(TAG, "addAssetImage", src, e);
        }
        setImageSpan(bitmap, src, start, end);
    }

    /** A picture the mail names by attachment id ("cid:"): held over [start, end) with a blank box until shown. */
    public void addCidImage(String src, int start, int end) {
        setImageSpan(null, src, start, end);
    }

    /** A picture on the web: held over [start, end) with a blank box. */
    public void addRemoteImage(int type, String url, int start, int end, boolean pending) {
        setImageSpan(null, url, start, end);
    }

    /** An audio token: it stays in the text as written. */
    public void addAudio(String name, long size, String src, int start, int end, boolean pending) {
        Logger.d(TAG, "addAudio", name, size, src, start, end);
    }

    /** Puts the picture file at path in at the cursor. */
    public void insertImage(String path) {
        String token = "image:file://localhost" + path + ";";
        Editable text = getText();
        int start = Math.max(getSelectionStart(), 0);
        text.insert(start, token);
        addLocalImage(path, start, start + token.length(), false);
        setSelection(start + token.length());
    }

    /** The body as HTML; each picture an img tag with its address. */
    public String getHtmlContent() {
        return Html.toHtml(getText());
    }

    private float maxImageWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    private void setImageSpan(Bitmap bitmap, String source, int start, int end) {
        Editable text = getText();
        if (start < 0 || end > text.length() || start >= end) {
            return;
        }
        Drawable drawable;
        if (bitmap != null) {
            drawable = new BitmapDrawable(getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            int size = (int) getTextSize() * 4;
            drawable = new ColorDrawable(Color.LTGRAY);
            drawable.setBounds(0, 0, size, size);
        }
        text.setSpan(new ImageSpan(drawable, source), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
