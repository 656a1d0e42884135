/*
 * Reuses the camera activity's editing flow to trim an existing video instead of recording a new
 * one. initData points the media info at the param's videoPath and reads that file's rotation. The
 * camera state is set to 6, the permission check always passes, and the ROI preview is hidden.
 * When the preview is hidden, showing the trim panel is posted. Finishing pauses playback, syncs
 * the selected range, then cuts and sends; cancelling just finishes.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Parcelable;
import android.view.View;

import com.tencent.mm.plugin.mmsight.MMSightUtil;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.filescan.api.BasicCameraPreview;

import unnamed.Logger;
import unnamed.ThreadUtil;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class CutVideoActivity extends CustomCameraActivity {

    private final String TAG = "CutVideoActivity";

    public static final Companion Companion = new Companion(null);

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Intrinsics throws if either argument is null. The param is stored under "param".
         */
        public final Intent createIntent(Context context, CustomCameraActivity_Param param) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(param, "param");
            Intent intent = new Intent(context, CutVideoActivity.class);
            intent.putExtra("param", (Parcelable) param);
            return intent;
        }

    }

    /**
     * Pushes the base class's current start and end ratios into syncCorpInfo before setting the
     * play range, so the cut uses the range the user picked.
     */
    private final void resetPlayerLayout() {
        syncCorpInfo(super.rangeStartRatio, super.rangeEndRatio);
        setPlayRange(3);
    }

    /**
     * Falls back to 90 when the data source cannot be set or the rotation value is not a number,
     * since parseInt throws on both. The retriever is released in finally on every path.
     */
    private final int readVideoRotation() {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int b = 90;
        try {
            retriever.setDataSource(mediaInfo.mVideoPath);
            b = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            Logger.d(TAG, new Object[]{"getRotationValueByMediaData", b, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return b;
    }

    @Override
    protected boolean isPortrait(int orientation)
    {
        // Rotations of 90, -90 and 270 count as portrait; 0 and 180 do not.
        return orientation == 90 || orientation == -90 || orientation == 270;
    }

    @Override
    protected boolean hasCameraPermission() {
        return true;
    }

    @Override
    protected void initCameraPreview() {
        super.initCameraPreview();
        BasicCameraPreview roiPreview = views.roiPreview;
        Intrinsics.checkExpressionValueIsNotNull(roiPreview, "mViews.roiPreview");
        roiPreview.setVisibility(View.GONE);
    }

    @Override
    protected void initCameraState() {
        cameraState = (6);
    }

    /**
     * Scales the video height to the display width. For example, a 1280x720 video on a 1080-wide
     * display gives 720 * 1080 / 1280 = 607.5, truncated to 607. If the metadata cannot be read
     * before the height is parsed, the result stays 1920.
     */
    @Override
    protected int computePreviewHeight() {
        int b = 1920;
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaInfo.mVideoPath );
            final int rW = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            final int rH = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            b = rH;
            Logger.d(TAG, new Object[]{"getHoriVideoPreviewHeight", Integer.valueOf(rW), Integer.valueOf(rH), Integer.valueOf(MMSightUtil.getDisplaySize(this).x), Integer.valueOf(MMSightUtil.getDisplaySize(this).y)});
            b  = (int) ((float) rH * ((float) MMSightUtil.getDisplaySize(this).x / rW));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        Logger.d(TAG, new Object[]{"getHoriVideoPreviewHeight" + b});
        return b;
    }

    @Override
    protected void onCancelEdit()
    {
        finish();
    }

    @Override
    protected void onFinishEdit()
    {
        // Playback is paused before the range is synced and the cut starts.
        mMediaPlayer.pause();
        resetPlayerLayout();
        cutAndSendVideo();
    }

    @Override
    protected void hidePreview()
    {
        super.hidePreview();
        // Posted through ThreadUtil so that the trim panel appears after the base hidePreview has
        // returned.
        ThreadUtil.post(new Runnable() {
            @Override
            public final void run() {
                showTrimPanel();
            }
        });
    }

    @Override
    protected void initData() {
        // videoPath must be set before readVideoRotation, which reads mediaInfo.mVideoPath.
        super.initData();
        this.mediaInfo.mVideoPath = this.param.videoPath;
        this.orientationWhenRecording = readVideoRotation();
    }
}
