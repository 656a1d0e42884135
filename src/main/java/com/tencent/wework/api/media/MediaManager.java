package com.tencent.wework.api.media;

/** Owns the app's media player and recorder; managers of higher priority are preferred. */
public interface MediaManager {
    int getPriority();
}
