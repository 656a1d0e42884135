/*
 * Wraps the paint pad editor. createIntent builds a launch intent for this subclass. When an edit
 * is saved, the result path goes back to the caller together with the source path; the result is
 * first copied to the gallery when auto-save is on. Closing with edits shows a two-item list
 * dialog, and closing without edits finishes at once.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.pb.paintpad.PaintPadActivity;
import com.tencent.pb.paintpad.PaintPadFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ColorIds;
import unnamed.DialogUtil;
import unnamed.FileTypeUtils;
import unnamed.PictureFileUtil;
import unnamed.ListItem;
import unnamed.ListItemClickListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

@ActivityConfig(1)
public class WwPaintPadActivity extends PaintPadActivity {
    /**
     * Returns null when the base builder returns null; otherwise the intent is retargeted to this
     * subclass.
     */
    public static Intent createIntent(Context context, Uri uri, String configText, boolean configFlag) {
        PaintPadFragment.LaunchConfig config = new PaintPadFragment.LaunchConfig();
        config.configText = configText;
        config.configFlag = configFlag;
        Intent intent = PaintPadActivity.buildIntent(context, uri, config);
        if (intent == null) {
            return null;
        }
        intent.setClass(context, WwPaintPadActivity.class);
        return intent;
    }

    public static String getResultImagePath(Intent intent) {
        // A null intent yields an empty string; an intent without the extra yields null, as
        // getStringExtra does.
        if (intent == null) {
            return "";
        }
        return intent.getStringExtra("key_result_image_path");
    }

    public void onSaveImageResult(String srcPath, String editedPath) {
        String normalizePath = StringUtil.normalizePath(editedPath);
        if (ISetting.get().isAutoSaveImage()) {
            // With auto-save on, the gallery path returned here replaces the normalized path, and
            // the edited file is then deleted because the copy stands in for it.
            normalizePath = FileTypeUtils.copyToGallery(this, normalizePath);
            FileUtil.deleteFile(editedPath);
            Logger.info("WwPaintPadActivity", "onSaveImageResult delete");
            // Effectively final copy so the delayed Runnable can capture the gallery path.
            final String savedPath = normalizePath;
            // Let the copied image settle before asking the media scanner to index it
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PictureFileUtil.refreshMediaScanner(savedPath, WwPaintPadActivity.this);
                }
            }, 2000);
        }
        Logger.info("WwPaintPadActivity", "onSaveImageResult result", editedPath, "resultPath", normalizePath);
        Intent intent = new Intent();
        // Records the edit against the original editedPath, not the gallery or normalized path.
        BitmapUtil.recordImageEdit(srcPath, editedPath, true);
        intent.putExtra("key_src_image_path", srcPath);
        // This is the gallery copy when auto-save ran, otherwise the normalized edited path.
        intent.putExtra("key_result_image_path", normalizePath);
        // The caller receives both the source and the result paths.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onCloseRequested() {
        // Close handling is left entirely to the base class.
        handleCloseRequest();
    }

    public void onConfirmResult(boolean hasEdits) {
        // With edits, the user chooses from the dialog; without edits, the screen closes at once.
        if (hasEdits) {
            showExitDialog();
        } else {
            finish();
        }
    }

    protected void showExitDialog() {
        ArrayList exitOptions = new ArrayList();
        exitOptions.add(new ListItem(ResourceUtil.getString(2131829825), ColorIds.ITEM_DISCARD));
        exitOptions.add(new ListItem(ResourceUtil.getString(2131829820), ColorIds.ITEM_SAVE));
        // No title is shown; the ColorIds values double as the item ids checked in the click
        // handler.
        DialogUtil.showListDialog(this, (CharSequence) null, exitOptions, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                // A null item does nothing.
                if (listItem == null) {
                    return;
                }
                if (listItem.value == ColorIds.ITEM_DISCARD) {
                    WwPaintPadActivity.this.finish();
                    return;
                }
                if (listItem.value != ColorIds.ITEM_SAVE) {
                }
            }
        });
    }
}
