/*
 * Handles pictures picked in the album preview for business-card scanning. For each item of type 3
 * whose file exists, it decodes the image and tries to detect the card's corners. If that works,
 * it warps the card region to a flat rectangle and saves it as a JPEG temp file. The resulting
 * path is passed to the name-card upload screen, or the original path if detection or saving did
 * not happen. The activity then reports RESULT_OK and finishes, so only the first existing type-3
 * item is ever processed.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.namecard.api.INameCard$_CC;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.PictureFileUtil;
import unnamed.ToastUtil;
import unnamed.ImageSize;
import unnamed.BitmapRotator;
import unnamed.CornerUtils;

public class NameCardAlbumPreviewActivity extends AlbumPreviewActivity {
    @Override
    protected void sendResult(List<MediaSendData> mediaSendDatas, Intent data) {
        // A null list means nothing to send, and the activity stays open.
        if (mediaSendDatas == null) {
            return;
        }
        for (MediaSendData mediaSendData : mediaSendDatas) {
            // Items of any other type are skipped without feedback.
            if (mediaSendData.getType() == 3) {
                if (FileUtil.isFileExist(mediaSendData.getContentPath())) {
                    // Starts as the original file, so any failed or skipped step below still
                    // uploads the unprocessed picture.
                    String path = mediaSendData.getContentPath();
                    try {
                        Bitmap bitmap = BitmapUtil.decodeBitmap(mediaSendData.getContentPath(), 2048.0f, null);
                        // Filled by detectCorners and then converted to Points.
                        int[] array = new int[8];
                        // Crop the card to its detected corners and save the result to a temp file
                        if (BitmapRotator.detectCorners(bitmap, array, null)) {
                            Point[] points = CornerUtils.toPoints(array);
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The rotator reads the image size from these static fields, so they
                            // must be set before computeTargetSize and warpPerspective run for
                            // this bitmap.
                            BitmapRotator.imageHeight = height;
                            BitmapRotator.imageWidth = width;
                            BitmapRotator.imageSize = BitmapRotator.computeTargetSize(new ImageSize(width, height));
                            Bitmap croppedBitmap = BitmapRotator.warpPerspective(bitmap, CornerUtils.sortPoints(points), false);
                            if (bitmap != null) {
                                // The source bitmap is released right after warping and must not
                                // be touched afterwards.
                                bitmap.recycle();
                            }
                            File tempFile = PictureFileUtil.createTempFile();
                            if (tempFile != null) {
                                if (tempFile.exists()) {
                                    // The cropped JPEG (quality 90) is written, and the upload
                                    // path is switched, only when a temp file was created and
                                    // exists.
                                    BitmapUtil.saveBitmap(croppedBitmap, Bitmap.CompressFormat.JPEG, 90, tempFile.getAbsolutePath());
                                    if (croppedBitmap != null) {
                                        croppedBitmap.recycle();
                                    }
                                    path = tempFile.getAbsolutePath();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any error, including decode or memory errors, is only logged, and the
                        // upload still starts with the original path.
                        Logger.trace("NameCardAlbumPreviewActivity", "process fail", e.getMessage());
                    }
                    // The upload screen also receives the card-stack and scan-type fields
                    // inherited from the base preview activity.
                    startActivity(INameCard$_CC.get().obtainIntent_NameCardUpLoadActivity(NameCardAlbumPreviewActivity.this, path, true, this.isCardStack, this.scanType, this.scanBusicardFromType));
                    SS.logEvent(78502870, "card_mobile_local", 1);
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                // A type-3 item whose file is missing shows a toast, and the loop moves on to the
                // next item.
                ToastUtil.show("file not exist", 1);
            }
        }
    }
}
