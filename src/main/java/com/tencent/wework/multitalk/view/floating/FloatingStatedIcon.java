/*
 * Presets for floating call windows. Each one bundles the background, loading and foreground
 * drawable ids with margins and a vertical offset given in dp, and 0 marks a drawable that is not
 * used.
 */
package com.tencent.wework.multitalk.view.floating;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public enum FloatingStatedIcon {
    // 语音通话浮窗
    VoipAudio(R.drawable.floatingview_bg_green, 0, R.drawable.floatingview_icon_audio_call, 0, 0, 0),
    // 视频通话浮窗
    VoipVideo(R.drawable.floatingview_bg_green, 0, R.drawable.floatingview_icon_video_call, 0, 0, 0),
    CustomerService(R.drawable.floatingview_bg_meeting, R.drawable.floatingview_icon_meeting_loading, R.drawable.floatingview_icon_video_call_mute, 6, 0, 48),
    // 远程协助浮窗
    RemoteCtrl(R.drawable.floatingview_bg_blue, R.drawable.floatingview_icon_remotectrl_loading, R.drawable.floatingview_icon_remotectrl_pause, 6, 0, 48),;

    public final int backgroundId;
    public final int loadingId;
    public final int foregroundId;
    public final int vMargin, hMargin;
    public final int yOffset;

    /**
     * Arguments come in hMargin, vMargin, yOffset order, so CustomerService gets a 6 dp horizontal
     * margin, no vertical margin and a 48 dp offset. Nonzero values are converted to pixels once,
     * when the enum is initialised.
     */
    FloatingStatedIcon(int backgroundId, int loadingId, int foregroundId, int hMargin, int vMargin, int yOffset) {
        this.backgroundId = backgroundId;
        this.loadingId = loadingId;
        this.foregroundId = foregroundId;
        this.vMargin = vMargin == 0 ? 0 : ResourceUtil.dipToPx(vMargin);
        this.hMargin = hMargin == 0 ? 0 : ResourceUtil.dipToPx(hMargin);
        this.yOffset = yOffset == 0 ? 0 : ResourceUtil.dipToPx(yOffset);
    }

}
