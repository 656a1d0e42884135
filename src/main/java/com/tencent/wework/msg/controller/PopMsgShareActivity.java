/*
 * Shows a dimmed full-screen pop-up built entirely in code: a header row with the sender's avatar,
 * a title and a subtitle, and below it a large picture read only from the image download cache.
 * start packs the five strings into intent extras, and onCreate reads them back under the same
 * keys to build the views. A tap that reaches the dark backdrop finishes the activity. Tapping the
 * picture opens the share URL in the web launcher when one is set. Nothing is downloaded here, so
 * an uncached picture leaves the image view empty.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.ImageDownloadEngine;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * Pops a summary card up over the chat: its large picture (from the image download cache), the
 * sender's avatar, title and subtitle. Tapping the picture opens the card's share page; tapping
 * outside closes the pop-up.
 */
public class PopMsgShareActivity extends SuperActivity {
    private static final String TAG = "PopMsgShareActivity";
    /**
     * start and onCreate share these keys. If a key changes on only one side, getStringExtra
     * returns null and that part of the card is hidden or skipped.
     */
    private static final String EXTRA_AVATAR_URL = "extra_avatar_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_SUB_TITLE = "extra_sub_title";
    private static final String EXTRA_IMAGE_URL = "extra_image_url";
    private static final String EXTRA_SHARE_URL = "extra_share_url";

    /**
     * A null activity returns without launching anything. Null strings are allowed and are stored
     * as null extras.
     */
    public static void start(Activity activity, String avatarUrl, String title, String subTitle, String imageUrl, String shareUrl) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PopMsgShareActivity.class);
        intent.putExtra(EXTRA_AVATAR_URL, avatarUrl);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUB_TITLE, subTitle);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String title = intent.getStringExtra(EXTRA_TITLE);
        final String shareUrl = intent.getStringExtra(EXTRA_SHARE_URL);
        String imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // The alpha byte 0xCC is 204 of 255, so the backdrop is about 80% opaque black.
        root.setBackgroundColor(0xCC000000);
        int padding = dp(24);
        root.setPadding(padding, padding, padding, padding);
        // The picture has its own click listener, so tapping it does not close the pop-up.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        PhotoImageView avatar = new PhotoImageView(this);
        avatar.setContact(intent.getStringExtra(EXTRA_AVATAR_URL));
        header.addView(avatar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(dp(10), 0, 0, 0);
        texts.addView(newText(title, 17));
        texts.addView(newText(intent.getStringExtra(EXTRA_SUB_TITLE), 13));
        header.addView(texts);
        root.addView(header);

        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cached file is decoded on the main thread. With a null bitmap the view has no
        // drawable and collapses to zero height, but its 16dp top margin remains.
        Bitmap bitmap = loadCachedImage(imageUrl);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty or null share URL the tap does nothing and the pop-up stays open.
                if (!StringUtil.isEmpty(shareUrl)) {
                    JsWebLauncher.open(PopMsgShareActivity.this, title, shareUrl);
                }
            }
        });
        // Full width together with adjustViewBounds and FIT_CENTER lets the height follow the
        // picture's aspect ratio.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.topMargin = dp(16);
        root.addView(image, imageParams);

        setContentView(root);
    }

    private TextView newText(String text, int sizeSp) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // A null or empty text is set to GONE so it leaves no blank line. For example, a missing
        // subtitle leaves only the title beside the avatar.
        view.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    /** The picture from the download cache (the chat item fetches it ahead), or null. */
    private static Bitmap loadCachedImage(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            return null;
        }
        String path = ImageDownloadEngine.getInstance().getCachePath(imageUrl);
        // Only a file already present at the cache path is used; no download is started on a miss.
        if (!FileUtil.isFileExist(path)) {
            Logger.d(TAG, "loadCachedImage not cached", imageUrl);
            return null;
        }
        // decodeFile returns null when the file cannot be decoded, and the caller handles that as
        // not cached.
        return BitmapFactory.decodeFile(path);
    }

    private int dp(float value) {
        // The cast truncates the result. For example, 10dp at density 1.33 gives 13.3, which
        // becomes 13 px, while 24dp at density 2.0 gives exactly 48 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
