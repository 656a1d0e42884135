package com.tencent.wework.api.media;

/** The media recorder a MediaManager owns. */
public interface MediaRecorder {
}
