// Stand-in for com.tencent.mm.plugin.mmsight.segment.ISegmentSeekBar (the maker's WeChat platform SDK):
// the seek bar that selects a segment of a video.
package com.tencent.mm.plugin.mmsight.segment;

public interface ISegmentSeekBar {
    interface OnSeekBarChangedListener {
        void onDown(boolean isLeftThumb, float thumbLeft, float thumbRight);

        void onMove(boolean isLeftThumb, float thumbLeft, float thumbRight);

        void onUp(boolean isLeftThumb, float thumbLeft, float thumbRight);

        void onRecyclerChanged(float leftRecycler, float rightRecycler);
    }
}
