// Stand-in for com.tencent.pb.paintpad.PaintPadActivity (the maker's PhoneBook paint pad library): the screen of the paint pad. It opens
// the image of the intent's uri in a PaintPadFragment. Confirming saves the drawing as a PNG next to the app's
// cache and hands both paths on (shareScreenshot, then onSaveImageResult); closing asks onConfirmResult whether
// there is a drawing to keep.
package com.tencent.pb.paintpad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PaintPadActivity extends FragmentActivity {
    static final String EXTRA_URI = "paintpad_uri";
    static final String EXTRA_CONFIRM_TEXT = "paintpad_confirm_text";
    static final String EXTRA_CONFIRM_ENABLED = "paintpad_confirm_enabled";
    static final String EXTRA_DRAW_ENABLED = "paintpad_draw_enabled";
    private static final int CONTAINER_ID = 0x7f0f0001;

    private PaintPadFragment fragment;
    private Uri uri;

    private static Intent intentFor(Context context, Uri uri, String confirmText, boolean confirmEnabled,
            boolean drawEnabled) {
        if (context == null || uri == null) {
            return null;
        }
        Intent intent = new Intent(context, PaintPadActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_CONFIRM_TEXT, confirmText);
        intent.putExtra(EXTRA_CONFIRM_ENABLED, confirmEnabled);
        intent.putExtra(EXTRA_DRAW_ENABLED, drawEnabled);
        return intent;
    }

    /** The intent that opens the pad on the image at uri; null without a context or uri. */
    public static Intent buildIntent(Context context, Uri uri, PaintPadFragment.LaunchConfig config) {
        return intentFor(context, uri, config == null ? null : config.configText, config != null && config.configFlag,
                true);
    }

    public static Intent buildIntent(Context context, Uri uri, PaintPadFragment.Options options) {
        return intentFor(context, uri, options == null ? null : options.text, options != null && options.flag,
                options == null || options.enabled);
    }

    /** Same as buildIntent, for editing an image. */
    public static Intent createEditIntent(Context context, Uri uri, PaintPadFragment.Options options) {
        return buildIntent(context, uri, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        uri = getIntent().getParcelableExtra(EXTRA_URI);
        fragment = (PaintPadFragment) getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        if (fragment == null) {
            fragment = new PaintPadFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        onCloseRequested();
    }

    public void onCloseRequested() {
        handleCloseRequest();
    }

    /** Asks onConfirmResult what to do, telling it whether something was drawn. */
    protected void handleCloseRequest() {
        onConfirmResult(fragment != null && fragment.hasEdits());
    }

    /** hasEdits: whether there is a drawing that would be lost. Here the screen just closes. */
    public void onConfirmResult(boolean hasEdits) {
        finish();
    }

    /** The confirm button: saves the drawing and hands it on. */
    public void onShareRequested() {
        startShare();
    }

    /** Saves the drawing, then calls shareScreenshot with the source and saved paths. */
    public void startShare() {
        String src = uri == null ? null : uri.getPath();
        String saved = saveDrawing();
        if (saved != null) {
            shareScreenshot(src, saved);
        }
    }

    /** What is done with a saved drawing; here it is the screen's result. */
    public void shareScreenshot(String originalPath, String imagePath) {
        onSaveImageResult(originalPath, imagePath);
    }

    public void onSaveImageResult(String srcPath, String editedPath) {
        Intent result = new Intent();
        result.putExtra("key_src_image_path", srcPath);
        result.putExtra("key_result_image_path", editedPath);
        setResult(RESULT_OK, result);
        finish();
    }

    private String saveDrawing() {
        Bitmap bitmap = fragment == null ? null : fragment.renderImage();
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getCacheDir(), "paintpad");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "paint_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
