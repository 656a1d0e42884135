package com.tencent.wework.api.media;

/** Hears that the media it listened to was released. */
public interface MediaCallbacks {
    void onRelease();
}
