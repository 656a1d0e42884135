package com.tencent.wework.api.media;

/** The media player a MediaManager owns. */
public interface MediaPlayer {
}
